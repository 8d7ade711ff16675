// Stand-in: a dependency provider (shrunk dagger Provider shape).
package i9;

public interface b_2 {
}
