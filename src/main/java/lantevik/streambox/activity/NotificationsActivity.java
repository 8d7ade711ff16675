/*
 * Binds a vertical RecyclerView to EpgNotificationAdapter over the items field, then decides once
 * in onCreate whether the list or the empty view is shown, depending on whether items is empty.
 */
package lantevik.streambox.activity;

import android.os.Bundle;
import android.view.View;

import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EpgNotificationAdapter;
import app.handlers.InsetPaddingListener;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import androidx.activity.EdgeToEdge;

import java.util.ArrayList;

import androidx.core.view.ViewCompat;

/**
 * Notifications screen opened from the home screens: the notification rows of
 * EpgNotificationAdapter, or the empty view while there are none. No push message is delivered
 * here, so the list stays empty.
 */
public class NotificationsActivity extends BaseActivity {

    /**
     * Shared by reference with the adapter. Visibility is only decided in onCreate, so rows added
     * later would not switch the empty view off by themselves.
     */
    public final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public View emptyContainer;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_notifications;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing is enabled before the inset listener is set, so theme_bg gets the
        // system-bar insets it pads against.
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(27));
        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new EpgNotificationAdapter(items, null));
        emptyContainer = findViewById(R.id.fl_empty);
        // Exactly one of the list and the empty container is visible.
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        emptyContainer.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
