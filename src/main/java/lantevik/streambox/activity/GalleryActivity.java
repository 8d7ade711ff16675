package lantevik.streambox.activity;

public class GalleryActivity extends androidx.nemosofts.BaseActivity {
}
