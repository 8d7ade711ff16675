/*
 * Captures List<VpnProfile> as a runtime type so that Gson can decode a JSON array into VpnProfile
 * objects.
 */
package lantevik.streambox.utils.helper;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.VpnProfile;

class ProfileListType extends TypeToken<List<VpnProfile>> {

    public ProfileListType() {}
}
