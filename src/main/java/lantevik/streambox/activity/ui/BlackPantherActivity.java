package lantevik.streambox.activity.ui;

public class BlackPantherActivity extends androidx.appcompat.app.AppCompatActivity {
}
