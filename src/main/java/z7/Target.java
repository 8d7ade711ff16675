package z7;

/** Something a value can be applied to by a property animator. */
public interface Target {
}
