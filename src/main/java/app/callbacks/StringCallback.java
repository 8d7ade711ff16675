/*
 * Callback that receives a single String value.
 */
package app.callbacks;

public interface StringCallback {
    void onValue(String s);
}
