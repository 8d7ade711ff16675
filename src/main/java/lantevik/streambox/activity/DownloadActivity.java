package lantevik.streambox.activity;

public class DownloadActivity extends androidx.appcompat.app.AppCompatActivity {
}
