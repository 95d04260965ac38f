/*
 * Holds one immutable snapshot of an app's identity, timing and collection settings, and writes it
 * into a Parcel in SafeParcel form; CREATOR handles the reverse. Two constructors fill the same
 * public final fields. One stores every argument as given. The other rejects an empty appId and
 * turns an empty name into null. writeToParcel wraps all fields in one object header and tags each
 * with a field id. It leaves out null strings, a null optOut and a null tokens list, so a reader
 * must treat a missing field as absent.
 */
package app.measurement.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class AppInfoParcel extends AbstractSafeParcelable {
    /**
     * The Android framework uses this to rebuild instances from a Parcel, so its field ids have to
     * match the ones writeToParcel writes.
     */
    public static final Parcelable.Creator<AppInfoParcel> CREATOR = new AppInfoParcelCreator();
    public final boolean adsEnabled;
    public final String appId;
    public final String appName;
    public final boolean analyticsEnabled;
    public final long createdTime;
    public final String gmpAppId;
    public final long installedTime;
    public final long firstOpenTime;
    public final String origin;
    public final String versionName;
    public final long minTime;
    public final long maxTime;
    public final long sessionStart;
    public final int sessionCount;
    public final boolean sdkEnabled;
    public final boolean dataCollectionEnabled;
    public final String fieldValue;
    /**
     * Boxed so an unset value can be told apart from false; writeToParcel writes it only when it
     * is non-null.
     */
    public final Boolean optOut;
    public final String pageTitle;
    public final String pageUrl;

    public final List<String> tokens;

    /**
     * The checking constructor stores null rather than an empty string here, so an argument of ""
     * becomes null.
     */
    public final String name;

    /**
     * Stores every argument without checks, so appId and name may be null or empty here.
     * firstOpenTime is the tenth argument here but the fourth in the checking constructor, so
     * arguments copied from one call to the other must be reordered.
     */
    public AppInfoParcel(String appId, String name, String gmpAppId, String appName, long createdTime, long installedTime, String origin, boolean analyticsEnabled, boolean adsEnabled, long firstOpenTime, String versionName, long minTime, long maxTime, int sessionCount, boolean dataCollectionEnabled, boolean sdkEnabled, String fieldValue, Boolean optOut, long sessionStart, List<String> tokens, String pageTitle, String pageUrl) {
        this.appId = appId;
        this.name = name;
        this.gmpAppId = gmpAppId;
        this.firstOpenTime = firstOpenTime;
        this.appName = appName;
        this.createdTime = createdTime;
        this.installedTime = installedTime;
        this.origin = origin;
        this.analyticsEnabled = analyticsEnabled;
        this.adsEnabled = adsEnabled;
        this.versionName = versionName;
        this.minTime = minTime;
        this.maxTime = maxTime;
        this.sessionCount = sessionCount;
        this.dataCollectionEnabled = dataCollectionEnabled;
        this.sdkEnabled = sdkEnabled;
        this.fieldValue = fieldValue;
        this.optOut = optOut;
        this.sessionStart = sessionStart;
        this.tokens = tokens;
        this.pageTitle = pageTitle;
        this.pageUrl = pageUrl;
    }

    public AppInfoParcel(String appId, String name, String gmpAppId, long firstOpenTime, String appName, long createdTime, long installedTime, String origin, boolean analyticsEnabled, boolean adsEnabled, String versionName, long minTime, long maxTime, int sessionCount, boolean dataCollectionEnabled, boolean sdkEnabled, String fieldValue, Boolean optOut, long sessionStart, List<String> tokens, String pageTitle, String pageUrl) {
        // Fails before any field is set when appId is null or empty.
        Preconditions.checkNotEmpty(appId);
        this.appId = appId;
        this.name = !TextUtils.isEmpty(name) ? name : null;
        this.gmpAppId = gmpAppId;
        this.firstOpenTime = firstOpenTime;
        this.appName = appName;
        this.createdTime = createdTime;
        this.installedTime = installedTime;
        this.origin = origin;
        this.analyticsEnabled = analyticsEnabled;
        this.adsEnabled = adsEnabled;
        this.versionName = versionName;
        this.minTime = minTime;
        this.maxTime = maxTime;
        this.sessionCount = sessionCount;
        this.dataCollectionEnabled = dataCollectionEnabled;
        this.sdkEnabled = sdkEnabled;
        this.fieldValue = fieldValue;
        this.optOut = optOut;
        this.sessionStart = sessionStart;
        this.tokens = tokens;
        this.pageTitle = pageTitle;
        this.pageUrl = pageUrl;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Remembers where the header starts. finishObjectHeader needs this position to record the
        // object's length, so every field must be written between the two calls.
        int n = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null string is skipped instead of being written as a null marker.
        SafeParcelWriter.writeString(parcel, 2, this.appId, false);
        SafeParcelWriter.writeString(parcel, 3, this.name, false);
        SafeParcelWriter.writeString(parcel, 4, this.gmpAppId, false);
        SafeParcelWriter.writeString(parcel, 5, this.appName, false);
        long createdTime = this.createdTime;
        // Each primitive field is written straight to the parcel as a header int followed by its
        // value, without going through SafeParcelWriter.
        parcel.writeInt(524294);
        parcel.writeLong(createdTime);
        long installedTime = this.installedTime;
        parcel.writeInt(524295);
        parcel.writeLong(installedTime);
        SafeParcelWriter.writeString(parcel, 8, this.origin, false);
        boolean analyticsEnabled = this.analyticsEnabled;
        parcel.writeInt(262153);
        parcel.writeInt(analyticsEnabled ? 1 : 0);
        boolean adsEnabled = this.adsEnabled;
        parcel.writeInt(262154);
        parcel.writeInt(adsEnabled ? 1 : 0);
        long firstOpenTime = this.firstOpenTime;
        // firstOpenTime goes out here, after the two booleans, even though the checking
        // constructor takes it as its fourth argument.
        parcel.writeInt(524299);
        parcel.writeLong(firstOpenTime);
        SafeParcelWriter.writeString(parcel, 12, this.versionName, false);
        long minTime = this.minTime;
        parcel.writeInt(524301);
        parcel.writeLong(minTime);
        long maxTime = this.maxTime;
        parcel.writeInt(524302);
        parcel.writeLong(maxTime);
        int sessionCount = this.sessionCount;
        parcel.writeInt(262159);
        parcel.writeInt(sessionCount);
        boolean dataCollectionEnabled = this.dataCollectionEnabled;
        parcel.writeInt(262160);
        parcel.writeInt(dataCollectionEnabled ? 1 : 0);
        boolean sdkEnabled = this.sdkEnabled;
        parcel.writeInt(262162);
        parcel.writeInt(sdkEnabled ? 1 : 0);
        SafeParcelWriter.writeString(parcel, 19, this.fieldValue, false);
        Boolean optOut = this.optOut;
        // Written only when set, so a null optOut leaves nothing in the parcel.
        if (optOut != null) {
            parcel.writeInt(262165);
            parcel.writeInt(optOut ? 1 : 0);
        }
        long sessionStart = this.sessionStart;
        parcel.writeInt(524310);
        parcel.writeLong(sessionStart);
        List<String> list = this.tokens;
        // A null list is left out entirely, the same way as optOut.
        if (list != null) {
            SafeParcelWriter.writeStringList(parcel, 23, list, false);
        }
        SafeParcelWriter.writeString(parcel, 24, this.pageTitle, false);
        SafeParcelWriter.writeString(parcel, 25, this.pageUrl, false);
        // Closes the header opened at the start using n; without this the object's length would
        // never be recorded.
        SafeParcelWriter.finishObjectHeader(parcel, n);
    }
}
