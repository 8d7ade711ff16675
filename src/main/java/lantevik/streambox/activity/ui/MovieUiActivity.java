package lantevik.streambox.activity.ui;

public class MovieUiActivity extends androidx.appcompat.app.AppCompatActivity {
}
