// Stand-in: a downstream stage of a shrunk library that is not served here; only its type is used.
package z7;

public interface d_2 {
}
