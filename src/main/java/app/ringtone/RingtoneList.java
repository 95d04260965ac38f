package app.ringtone;

import java.util.ArrayList;

import model.RingtoneItem;

public final class RingtoneList {
    /**
     * Appends one item to the caller's list; duplicates are not checked.
     */
    public static void addRingtone(String name, int res, int rawRes, int category, ArrayList<RingtoneItem> list) {
        list.add(new RingtoneItem(name, res, rawRes, category));
    }
}
