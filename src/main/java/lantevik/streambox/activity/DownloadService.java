package lantevik.streambox.activity;

public class DownloadService extends android.app.Service {
 public android.os.IBinder onBind(android.content.Intent i){return null;}
}
