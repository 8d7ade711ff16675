package lantevik.streambox.activity;

public class FilterPlaylistActivity extends androidx.nemosofts.BaseActivity {
}
