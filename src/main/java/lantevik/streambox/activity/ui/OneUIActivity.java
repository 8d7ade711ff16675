package lantevik.streambox.activity.ui;

public class OneUIActivity extends androidx.appcompat.app.AppCompatActivity {
}
