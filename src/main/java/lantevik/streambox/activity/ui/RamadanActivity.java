package lantevik.streambox.activity.ui;

public class RamadanActivity extends androidx.appcompat.app.AppCompatActivity {
}
