// Stand-in: a library's value registered for a class (shrunk); only the unused StringUtils.mapOf
// names it.
package registry;

public interface Value {
}
