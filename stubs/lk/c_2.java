// Stand-in: kotlinx.coroutines' FlowCollector (shrunk).
package lk;

public interface c_2 {
}
