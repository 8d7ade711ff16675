package media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.compat.ParcelCreator;

/** A custom action a media session offers: its id, label, icon and extras. */
public final class CustomActionParcel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(22);

    public final String action;
    public final CharSequence name;
    public final int icon;
    public final Bundle extras;

    public CustomActionParcel(String action, CharSequence name, int icon, Bundle extras) {
        this.action = action;
        this.name = name;
        this.icon = icon;
        this.extras = extras;
    }

    public CustomActionParcel(Parcel in) {
        this.action = in.readString();
        this.name = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.icon = in.readInt();
        this.extras = in.readBundle(CustomActionParcel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(action);
        TextUtils.writeToParcel(name, out, flags);
        out.writeInt(icon);
        out.writeBundle(extras);
    }
}
