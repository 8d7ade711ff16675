package lantevik.streambox.activity;

public class GetActivity extends androidx.nemosofts.BaseActivity {
}
