/*
 * Extends the platform route provider so that each system route's descriptor, once the base class
 * has built it, also carries that route's device type under the "deviceType" key.
 */
package app.media;

import android.content.Context;
import android.os.Bundle;

import auth.SessionStore2;

public final class DeviceRouteProvider extends PlatformRouteProvider {

    public DeviceRouteProvider(Context context, CategoryFilter categoryFilter) {
        super(context, categoryFilter);
    }

    @Override
    public final void buildRouteDescriptor(SystemRouteEntry mDeviceRouteController, SessionStore2 builder) {
        super.buildRouteDescriptor(mDeviceRouteController, builder);
        int deviceType = mDeviceRouteController.routeInfo.getDeviceType();
        ((Bundle) builder.bundle).putInt("deviceType", deviceType);
    }
}
