package lantevik.streambox.activity;

public class FilterCategoriesActivity extends androidx.nemosofts.BaseActivity {
}
