// Stand-in for the base activity of the UI kit library, which is not served here.
package androidx.nemosofts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompatActivity (back-press dispatcher, fragments) that sets the
 * content view from the subclass's layout in onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The layout this screen shows; read once in onCreate. */
    public abstract int getLayoutResourceId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
    }
}
