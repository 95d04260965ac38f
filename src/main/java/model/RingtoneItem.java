package model;

/**
 * One tone of the list: its display title, its duration in ms, its raw resource id and the icon
 * shown on its row.
 */
public final class RingtoneItem {
    public final String title;
    public final int duration;
    public final int resId;
    public final int icon;

    public RingtoneItem(String title, int duration, int resId, int icon) {
        this.title = title;
        this.duration = duration;
        this.resId = resId;
        this.icon = icon;
    }
}
