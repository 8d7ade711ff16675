// Stand-in: a dependency of Firebase's event transport (shrunk), which is not served here.
package b6;

public interface e_2 {
}
