// Stand-in: a clock of transport-runtime (shrunk), only handed on by a component provider.
package y5;

public interface k {
}
