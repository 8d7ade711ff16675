// Stand-in: the object a float property (like dynamicanimation's FloatPropertyCompat) sets a value
// on (shrunk); only the abstract glide d_2.z names it.
package z7;

public interface Target {
}
