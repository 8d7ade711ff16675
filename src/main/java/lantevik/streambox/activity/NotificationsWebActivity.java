package lantevik.streambox.activity;

public class NotificationsWebActivity extends androidx.nemosofts.BaseActivity {
}
