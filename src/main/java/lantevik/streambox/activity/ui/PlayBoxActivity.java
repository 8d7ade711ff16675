package lantevik.streambox.activity.ui;

public class PlayBoxActivity extends androidx.appcompat.app.AppCompatActivity {
}
