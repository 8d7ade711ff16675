/*
 * Lists saved VPN profiles from VpnProfileStore in a vertical RecyclerView, with an empty-state
 * label when there are none. The activity keeps one list object that the adapter reads from.
 * refreshProfiles refills that list in place and notifies the adapter. refreshProfiles runs in
 * onCreate and again in every onResume, so a profile saved on another screen shows up on return.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActivityClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import java.util.ArrayList;

import app.adapter.CastAdapter;

import app.handlers.InsetPaddingListener;

import app.media.MultiCallback;

import model.VpnProfile;

import lantevik.streambox.utils.helper.VpnProfileStore;

import setup.ActivityInitializer;

import theme.ThemeHelper;

public class OpenVPNProfileActivity extends BaseActivity {

    public String source = "";
    public VpnProfileStore profileStore;
    /**
     * Final and passed to CastAdapter, so it must be changed in place (clear and addAll) and never
     * replaced, or the adapter would keep showing the old list.
     */
    public final ArrayList<VpnProfile> profiles = new ArrayList<>();
    public CastAdapter profileAdapter;
    public TextView emptyView;
    public RecyclerView profileList;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_open_vpn_profiles;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.apply(this);
        View root = findViewById(R.id.theme_bg);
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetPaddingListener(1));

        if (getIntent().hasExtra("from")) {
            source = getIntent().getStringExtra("from");
        }

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupSystemUi(this);
        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        profileStore = new VpnProfileStore(this);
        profileList = findViewById(R.id.rv_profiles);
        emptyView = findViewById(R.id.tv_empty_state);

        profileList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter gets the shared profile list, a MultiCallback tied to this activity, and the
        // mode value 2.
        profileAdapter = new CastAdapter(profiles, new MultiCallback(this, 17), 2);
        profileList.setAdapter(profileAdapter);

        w0_2 backPressedCallback = new w0_2(this, 11);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // The add-profile button is handled by ActivityClickListener with index 18.
        findViewById(R.id.btn_add_profile).setOnClickListener(new ActivityClickListener(this, 18));

        refreshProfiles();
    }

    public final void refreshProfiles() {
        // Protects against a call before onCreate has created the store.
        if (profileStore == null) {
            return;
        }
        profiles.clear();
        profiles.addAll(profileStore.loadProfiles()); // newest first (prepended in store)
        // A full rebind is used because the whole list is replaced, not single items.
        profileAdapter.notifyDataSetChanged();
        // For example, a store that returns zero profiles shows the empty label; any profile hides
        // it.
        emptyView.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onResume() {
        // Refreshing here also repeats the load done in onCreate on first launch, so the list
        // always matches the store when shown.
        super.onResume();
        refreshProfiles();
    }

}
