/*
 * One Parcelable.Creator serves many types, chosen by kind. createFromParcel and newArray switch
 * on the same numbers, so both must map each kind to the same type. Each branch reads fields in
 * exactly the order the matching writer wrote them, and a mismatch shifts every later read. Some
 * branches delegate to library creators or to constructors that take the parcel, while others fill
 * public fields directly. Any kind outside 0 to 26 falls to the default branch.
 */
package app.compat;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;

import androidx.fragment.app.c1_2;
import androidx.fragment.app.h1_2;
import androidx.fragment.app.l1_2;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.Objects;

import media.CustomActionParcel;
import media.MediaDescriptionParcel;
import media.MediaMetadataParcel;
import media.PlaybackStateParcel;
import media.QueueItemParcel;
import media.RatingParcel;
import media.SessionToken;

import recycler.FullSpanItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once in the constructor, it decides the type that both methods produce; for example,
     * kind 0 gives BundleParcelable.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                Bundle bundle = null;
                // validateObjectHeader reads the object's length and returns the absolute position
                // where the object ends, and the loop below stays within it.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Only field id 2 is known, matching BundleParcelable.writeToParcel. Other ids
                    // are skipped by their own size, so data with added fields still reads. If
                    // field 2 never appears, the bundle stays null.
                    if (SafeParcelReader.getFieldId(header) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                // Throws unless the read position sits exactly at the declared end, which catches
                // data that does not match its header.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BundleParcelable(bundle);
            case 1:
                return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel);
            case 2:
                // The platform MediaDescription is read first and then converted to the compat
                // form.
                return MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel));
            case 3:
                return MediaMetadataCompat.CREATOR.createFromParcel(parcel);
            case 4:
                return RatingCompat.CREATOR.createFromParcel(parcel);
            case 5:
                return new androidx.fragment.app.b_2(parcel);
            case 6:
                return new androidx.fragment.app.c_2(parcel);
            case 7:
                // Fields are read in the order they were written: a string, then an int.
                c1_2 launchedInfo = new c1_2();
                launchedInfo.s = parcel.readString();
                launchedInfo.t = parcel.readInt();
                return launchedInfo;
            case 8:
                h1_2 managerState = new h1_2();
                managerState.w = null;
                managerState.x = new ArrayList();
                managerState.y = new ArrayList();
                // The reads follow the writer's order: two string lists, a typed array of b_2, an
                // int, a string, a string list and then two typed lists.
                managerState.s = parcel.createStringArrayList();
                managerState.t = parcel.createStringArrayList();
                managerState.u = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR);
                managerState.v = parcel.readInt();
                managerState.w = parcel.readString();
                managerState.x = parcel.createStringArrayList();
                managerState.y = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR);
                managerState.z = parcel.createTypedArrayList(c1_2.CREATOR);
                return managerState;
            case 9:
                return new l1_2(parcel);
            case 10:
                androidx.nemosofts.material.MaterialSavedState materialState = new androidx.nemosofts.material.MaterialSavedState(parcel);
                // Here only a positive byte counts as true, whereas case 24 accepts any nonzero
                // byte.
                materialState.flag = parcel.readByte() > 0;
                return materialState;
            case 11:
                ipc.ReceiverHolder receiverHolder = new ipc.ReceiverHolder();
                // A null binder leaves the holder without a receiver.
                IBinder binder = parcel.readStrongBinder();
                int transactionCode = ipc.RemoteReceiverStub.transactionCode;
                if (binder == null) {
                    receiverHolder.receiver = null;
                } else {
                    // queryLocalInterface returns the object itself when the binder lives in this
                    // process, so calls skip IPC; otherwise a proxy wraps the binder and forwards
                    // calls through it.
                    IInterface localInterface = binder.queryLocalInterface(ipc.RemoteReceiver.DESCRIPTOR);
                    if (localInterface == null || !(localInterface instanceof ipc.RemoteReceiver)) {
                        ipc.RemoteReceiverProxy proxy = new ipc.RemoteReceiverProxy();
                        proxy.remote = binder;
                        receiverHolder.receiver = proxy;
                    } else {
                        receiverHolder.receiver = (ipc.RemoteReceiver) localInterface;
                    }
                }
                return receiverHolder;
            case 12:
                recycler.LinearSavedState linearState = new recycler.LinearSavedState();
                linearState.anchorPosition = parcel.readInt();
                linearState.anchorOffset = parcel.readInt();
                // Booleans travel as ints, and only 1 means true.
                linearState.anchorLayoutFromEnd = parcel.readInt() == 1;
                return linearState;
            case 13:
                FullSpanItem spanItem = new FullSpanItem();
                spanItem.position = parcel.readInt();
                spanItem.gapDir = parcel.readInt();
                spanItem.hasUnwantedGapAfter = parcel.readInt() == 1;
                // The count comes before the array. With a count of zero or less, no array is read
                // and gapPerSpan is left untouched, so the writer must not emit array data for
                // such a count.
                int gapCount = parcel.readInt();
                if (gapCount > 0) {
                    int[] gaps = new int[gapCount];
                    spanItem.gapPerSpan = gaps;
                    parcel.readIntArray(gaps);
                }
                return spanItem;
            case 14:
                recycler.StaggeredSavedState staggeredState = new recycler.StaggeredSavedState();
                staggeredState.anchorPosition = parcel.readInt();
                staggeredState.visibleAnchorPosition = parcel.readInt();
                // Each array is preceded by its size, and a size of 0 means no array follows; for
                // example, sizes 3 and 0 read three offsets and no lookup entries.
                staggeredState.spanOffsetsSize = parcel.readInt();
                int offsetsSize = staggeredState.spanOffsetsSize;
                if (offsetsSize > 0) {
                    int[] offsets = new int[offsetsSize];
                    staggeredState.spanOffsets = offsets;
                    parcel.readIntArray(offsets);
                }
                staggeredState.spanLookupSize = parcel.readInt();
                int lookupSize = staggeredState.spanLookupSize;
                if (lookupSize > 0) {
                    int[] lookup = new int[lookupSize];
                    staggeredState.spanLookup = lookup;
                    parcel.readIntArray(lookup);
                }
                staggeredState.reverseLayout = parcel.readInt() == 1;
                staggeredState.anchorLayoutFromEnd = parcel.readInt() == 1;
                staggeredState.lastLayoutRtl = parcel.readInt() == 1;
                // readArrayList uses FullSpanItem's class loader to rebuild the list items.
                staggeredState.fullSpanItems = parcel.readArrayList(FullSpanItem.class.getClassLoader());
                return staggeredState;
            case 15:
                // getClass on a null parcel throws NullPointerException, so it acts as a null
                // check before any read.
                parcel.getClass();
                int resultCode = parcel.readInt();
                // A nonzero int marks that an Intent follows, and 0 gives a result with no data
                // intent.
                return new ActivityResult(resultCode, parcel.readInt() != 0 ? Intent.CREATOR.createFromParcel(parcel) : null);
            case 16:
                parcel.getClass();
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // A missing IntentSender fails here with NullPointerException. The Intent read
                // next may be null, and the two trailing ints go to the constructor in the order
                // they were written.
                senderParcelable.getClass();
                return new IntentSenderRequest((IntentSender) senderParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 17:
                MediaDescription mediaDescription = MediaDescription.CREATOR.createFromParcel(parcel);
                String mediaId = mediaDescription.getMediaId();
                CharSequence title = mediaDescription.getTitle();
                CharSequence subtitle = mediaDescription.getSubtitle();
                CharSequence description = mediaDescription.getDescription();
                Bitmap iconBitmap = mediaDescription.getIconBitmap();
                Uri iconUri = mediaDescription.getIconUri();
                // The extras are copied, so the key removals below leave the bundle taken from the
                // platform description unchanged.
                Bundle extras = android.support.v4.media.session.MediaSessionCompat.unparcelWithClassLoader(mediaDescription.getExtras());
                Bundle descriptionExtras = extras != null ? new Bundle(extras) : null;
                // A URI stored in extras under this key takes precedence; getMediaUri is consulted
                // only when that key yields nothing.
                Uri uri = descriptionExtras != null ? (Uri) descriptionExtras.getParcelable("android.support.v4.media.description.MEDIA_URI") : null;
                if (descriptionExtras != null) {
                    if (uri != null) {
                        // Exactly two keys, the URI and the null marker, mean the extras held
                        // nothing else, so they become null; otherwise both helper keys are
                        // removed and the rest are kept. For example, extras {MEDIA_URI,
                        // NULL_BUNDLE_FLAG} give null extras, while one more key leaves a bundle
                        // holding just that key.
                        if (descriptionExtras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && descriptionExtras.size() == 2) {
                            descriptionExtras = null;
                        } else {
                            descriptionExtras.remove("android.support.v4.media.description.MEDIA_URI");
                            descriptionExtras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                }
                if (uri == null) {
                    uri = mediaDescription.getMediaUri();
                }
                MediaDescriptionParcel descriptionParcel = new MediaDescriptionParcel(mediaId, title, subtitle, description, iconBitmap, iconUri, descriptionExtras, uri);
                // The platform object is kept alongside the compat copy.
                descriptionParcel.platformDescription = mediaDescription;
                return descriptionParcel;
            case 18:
                return new MediaMetadataParcel(parcel);
            case 19:
                return new QueueItemParcel(parcel);
            case 20:
                // readParcelable with a null loader uses the default one, and a missing token
                // throws NullPointerException instead of producing a SessionToken.
                return new SessionToken(Objects.requireNonNull((MediaSession.Token) parcel.readParcelable(null)), null);
            case 21:
                return new PlaybackStateParcel(parcel);
            case 22:
                return new CustomActionParcel(parcel);
            case 23:
                // Reads the int and then the float, the order the writer must use.
                return new RatingParcel(parcel.readInt(), parcel.readFloat());
            case 24:
                widget.WidgetSavedState widgetState = new widget.WidgetSavedState(parcel);
                widgetState.flag = parcel.readByte() != 0;
                return widgetState;
            case 25:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 26:
                view.IntegerSavedState integerState = new view.IntegerSavedState(parcel);
                // readValue rebuilds a boxed Integer, so the value can be null.
                integerState.value = (Integer) parcel.readValue(view.IntegerSavedState.class.getClassLoader());
                return integerState;
            default:
                // Every kind without its own case, including negative ones, ends up here.
                layout.PositionSavedState positionState = new layout.PositionSavedState(parcel);
                positionState.position = parcel.readInt();
                return positionState;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Must map each kind to the same type as createFromParcel, so the arrays hold what that
        // method returns.
        switch (kind) {
            case 0:
                return new BundleParcelable[i];
            case 1:
                return new MediaBrowserCompat.MediaItem[i];
            case 2:
                return new MediaDescriptionCompat[i];
            case 3:
                return new MediaMetadataCompat[i];
            case 4:
                return new RatingCompat[i];
            case 5:
                return new androidx.fragment.app.b_2[i];
            case 6:
                return new androidx.fragment.app.c_2[i];
            case 7:
                return new c1_2[i];
            case 8:
                return new h1_2[i];
            case 9:
                return new l1_2[i];
            case 10:
                return new androidx.nemosofts.material.MaterialSavedState[i];
            case 11:
                return new ipc.ReceiverHolder[i];
            case 12:
                return new recycler.LinearSavedState[i];
            case 13:
                return new FullSpanItem[i];
            case 14:
                return new recycler.StaggeredSavedState[i];
            case 15:
                return new ActivityResult[i];
            case 16:
                return new IntentSenderRequest[i];
            case 17:
                return new MediaDescriptionParcel[i];
            case 18:
                return new MediaMetadataParcel[i];
            case 19:
                return new QueueItemParcel[i];
            case 20:
                return new SessionToken[i];
            case 21:
                return new PlaybackStateParcel[i];
            case 22:
                return new CustomActionParcel[i];
            case 23:
                return new RatingParcel[i];
            case 24:
                return new widget.WidgetSavedState[i];
            case 25:
                return new ParcelImpl[i];
            case 26:
                return new view.IntegerSavedState[i];
            default:
                return new layout.PositionSavedState[i];
        }
    }
}
