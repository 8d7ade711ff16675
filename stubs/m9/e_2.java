// Stand-in: a dependency module (shrunk dagger shape).
package m9;

public class e_2 {
}
