package registry;

/** The value registered for a type when nothing more specific is. */
public final class DefaultHandler implements Value {
}
