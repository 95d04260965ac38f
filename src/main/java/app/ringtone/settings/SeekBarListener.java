/*
 * Seek bar listener that remembers the last position the user dragged to and seeks the player
 * there when the touch ends. It raises MainActivity's isSeeking flag when the touch starts and
 * clears it when the touch ends.
 */
package app.ringtone.settings;

import android.widget.SeekBar;

import com.seldelia.emre.ringtones.activity.MainActivity;

import player.MusicPlayer;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    /**
     * Starts at 0 and keeps its last value, so a touch with no user progress change seeks to 0 the
     * first time, or to the previous drag position later.
     */
    public int progress;

    public SeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        if (fromUser) {
            progress = value;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MainActivity activity = this.activity;
        if (activity.isSeeking) {
            activity.isSeeking = false;
            MusicPlayer musicPlayer = activity.musicPlayer;
            if (musicPlayer != null) {
                musicPlayer.seekTo(this.progress);
            }
        }
    }
}
