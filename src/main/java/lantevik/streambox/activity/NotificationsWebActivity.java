package lantevik.streambox.activity;

/**
 * A notification's web page inside the app: the same page view as {@link WebActivity}, with its
 * "web_url" and "page_title" extras.
 */
public class NotificationsWebActivity extends WebActivity {
}
