// Stand-in: a dependency of transport-runtime (shrunk), only handed on by a component provider.
package b6;

public interface e_2 {
}
