package lantevik.streambox.activity;

public class NotificationsActivity extends androidx.appcompat.app.AppCompatActivity {
}
