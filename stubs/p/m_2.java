// Stand-in: appcompat's menu presenter callback marker (shrunk).
package p;

public interface m_2 {
}
