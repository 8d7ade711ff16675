package lantevik.streambox.activity;

public class FilterActivity extends androidx.nemosofts.BaseActivity {
}
