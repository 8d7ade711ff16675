package lantevik.streambox.activity;

public class CatchUpLiveActivity extends androidx.nemosofts.BaseActivity {
}
