package operations;

/** One queued change that rebuilds or updates the state of a player record. */
public interface Operation {
}
