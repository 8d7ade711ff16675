package lantevik.streambox.activity;

public class YouTubePlayerActivity extends androidx.nemosofts.BaseActivity {
}
