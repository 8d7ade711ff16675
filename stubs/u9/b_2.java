// Stand-in for Firebase's Provider (Firebase is not served here): hands out a component.
package u9;

public interface b_2 {
    Object get();
}
