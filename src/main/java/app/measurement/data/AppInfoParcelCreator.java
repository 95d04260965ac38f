/*
 * Turns a SafeParcelable-format Parcel back into an AppInfoParcel. It reads the object header to
 * find where this object ends. It then reads one field header at a time and switches on the field
 * id to pick the typed reader for that field, until the position reaches that end. The collected
 * values then go to the constructor in the constructor's own argument order.
 */
package app.measurement.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/**
 * Reads back the numbered fields AppInfoParcel.writeToParcel writes. Absent fields keep their
 * defaults (null, 0, false); unknown ones are skipped.
 */
public final class AppInfoParcelCreator implements Parcelable.Creator<AppInfoParcel> {

    @Override
    public AppInfoParcel createFromParcel(Parcel parcel) {
        // This is the offset just past this object. The loop stops there, not at the parcel's end,
        // since the parcel may hold more data after it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String appId = null, name = null, gmpAppId = null, appName = null, origin = null;
        String versionName = null, fieldValue = null, pageTitle = null, pageUrl = null;
        long createdTime = 0, installedTime = 0, firstOpenTime = 0, minTime = 0, maxTime = 0;
        long sessionStart = 0;
        int sessionCount = 0;
        boolean analyticsEnabled = false, adsEnabled = false, dataCollectionEnabled = false;
        boolean sdkEnabled = false;
        // A Boolean object, so an absent field 21 stays null instead of false.
        Boolean optOut = null;
        List<String> tokens = null;
        while (parcel.dataPosition() < end) {
            // The header carries the field id and the payload size, which the typed readers use to
            // consume exactly this field.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: appId = SafeParcelReader.createString(parcel, header); break;
                case 3: name = SafeParcelReader.createString(parcel, header); break;
                case 4: gmpAppId = SafeParcelReader.createString(parcel, header); break;
                case 5: appName = SafeParcelReader.createString(parcel, header); break;
                case 6: createdTime = SafeParcelReader.readLong(parcel, header); break;
                case 7: installedTime = SafeParcelReader.readLong(parcel, header); break;
                case 8: origin = SafeParcelReader.createString(parcel, header); break;
                case 9: analyticsEnabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 10: adsEnabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 11: firstOpenTime = SafeParcelReader.readLong(parcel, header); break;
                case 12: versionName = SafeParcelReader.createString(parcel, header); break;
                case 13: minTime = SafeParcelReader.readLong(parcel, header); break;
                case 14: maxTime = SafeParcelReader.readLong(parcel, header); break;
                case 15: sessionCount = SafeParcelReader.readInt(parcel, header); break;
                case 16: dataCollectionEnabled = SafeParcelReader.readBoolean(parcel, header); break;
                // There is no case 17 or 20, so those ids take the default branch and are skipped.
                case 18: sdkEnabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 19: fieldValue = SafeParcelReader.createString(parcel, header); break;
                case 21: optOut = SafeParcelReader.readBooleanObject(parcel, header); break;
                case 22: sessionStart = SafeParcelReader.readLong(parcel, header); break;
                case 23: tokens = SafeParcelReader.createStringList(parcel, header); break;
                case 24: pageTitle = SafeParcelReader.createString(parcel, header); break;
                case 25: pageUrl = SafeParcelReader.createString(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        // Throws unless the position is exactly at end, so a bad length is reported rather than
        // shifting later reads.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order differs from the field ids: firstOpenTime, field 11, comes fourth,
        // right after gmpAppId, field 4.
        return new AppInfoParcel(appId, name, gmpAppId, firstOpenTime, appName, createdTime, installedTime, origin, analyticsEnabled, adsEnabled, versionName, minTime, maxTime, sessionCount, dataCollectionEnabled, sdkEnabled, fieldValue, optOut, sessionStart, tokens, pageTitle, pageUrl);
    }

    @Override
    public AppInfoParcel[] newArray(int size) {
        return new AppInfoParcel[size];
    }
}
