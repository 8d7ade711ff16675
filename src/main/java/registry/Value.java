package registry;

/** An entry that can be registered for a class in a type-to-value map. */
public interface Value {
}
