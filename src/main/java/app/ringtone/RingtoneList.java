/*
 * Appends one RingtoneItem built from title, duration, resource id and icon to the caller's list.
 */
package app.ringtone;

import java.util.ArrayList;

import model.RingtoneItem;

public final class RingtoneList {
    public static void addRingtone(String title, int duration, int resId, int icon, ArrayList<RingtoneItem> list) {
        list.add(new RingtoneItem(title, duration, resId, icon));
    }
}
