package lantevik.streambox.activity;

public class RadioActivity extends androidx.appcompat.app.AppCompatActivity {
}
