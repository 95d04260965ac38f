/*
 * Runnable that sets the play/pause button image to the given drawable resource; it touches a
 * view, so it must run on the main thread.
 */
package app.ringtone.settings;

import com.seldelia.emre.ringtones.activity.MainActivity;

public final class ImageResourceTask implements Runnable{
    public final MainActivity activity;
    public final int imageRes;
    public ImageResourceTask(MainActivity activity, int imageRes){
        this.activity = activity;
        this.imageRes = imageRes;
    }
    @Override
    public final void run() {
        activity.getBinding().includeContentMain.includeControl.buttonPlayPause.setImageResource(imageRes);
    }
}
