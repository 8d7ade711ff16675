/*
 * Loads the VPN profile list, which is saved as one JSON string in a private SharedPreferences
 * file, and decodes it with Gson through ProfileListType. loadProfiles always returns a new
 * mutable ArrayList, and it is empty when nothing usable is stored.
 */
package lantevik.streambox.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.nemosofts.BaseActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import model.VpnProfile;

public final class VpnProfileStore {

    public final Gson gson = new Gson();
    public final SharedPreferences prefs;

    public VpnProfileStore(BaseActivity activity) {
        this.prefs = activity.getSharedPreferences("open_vpn_profiles_store",
                Context.MODE_PRIVATE);
    }

    public ArrayList<VpnProfile> loadProfiles()  {
        // The null default lets an absent key take the same empty-list path as an empty string.
        String json = this.prefs.getString("open_vpn_profiles", null);
        if (TextUtils.isEmpty(json))
            return new ArrayList<>();

        List<VpnProfile> profiles = gson.fromJson(
                json, new ProfileListType().getType());
        // Gson can yield null, for example for the JSON literal null, so that case also becomes an
        // empty list.
        if (profiles == null) {
            return new ArrayList<>();
        }
        // Copying into an ArrayList makes the result a plain mutable list, whatever List type Gson
        // created.
        return new ArrayList<>(profiles);
    }
}
