package lantevik.streambox.activity;

public class CatchUpEpgActivity extends androidx.nemosofts.BaseActivity {
}
