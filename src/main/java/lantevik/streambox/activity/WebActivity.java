package lantevik.streambox.activity;

public class WebActivity extends androidx.appcompat.app.AppCompatActivity {
}
