package checks;

/** Passed along with an in-app message display request; checks the message's local files. */
public interface FileChecker {
}
