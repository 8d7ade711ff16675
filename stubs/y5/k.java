// Stand-in: a clock of Firebase's event transport (shrunk), which is not served here.
package y5;

public interface k {
}
