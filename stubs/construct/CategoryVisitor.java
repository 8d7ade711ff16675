// Stand-in: Gson's ObjectConstructor (shrunk; construct is createInstance); only the unused
// TaskDispatcher implements it.
package construct;

public interface CategoryVisitor {
    Object createInstance();
}
