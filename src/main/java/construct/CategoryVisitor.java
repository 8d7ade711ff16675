package construct;

/** Creates a new instance of some type. */
public interface CategoryVisitor {
    Object createInstance();
}
