package lantevik.streambox.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Notifications screen opened from the home screens. Its content (where the notifications come
 * from and its layout) is not in the code yet.
 */
public class NotificationsActivity extends AppCompatActivity {

    /** Read by InsetPaddingListener for this screen's case. */
    public static final int DEFAULT_VALUE = 0;
}
