package lantevik.streambox.activity;

public class NetworkSpeedActivity extends androidx.nemosofts.BaseActivity {
}
