// Stand-in: a library's default registered value (shrunk); only the unused
// MediaDefaults.defaultHandler holds one.
package registry;

public final class DefaultHandler implements Value {
}
