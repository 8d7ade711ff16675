package lantevik.streambox.activity;

public class MyApplication extends android.app.Application {
}
