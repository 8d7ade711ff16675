package lantevik.streambox.activity;

public class EPGTwoActivity extends androidx.nemosofts.BaseActivity {
}
