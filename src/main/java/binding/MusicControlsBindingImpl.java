/*
 * Finds the player controls inside the layout that ContentMainBindingImpl passes in: the panel,
 * seek bar, three image buttons and title. Each is looked up once, so later updates need no
 * search.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seldelia.emre.ringtones.R;

/**
 * Binding of music_controls: the player panel (hidden at start), seek bar, buttons and title.
 */
public class MusicControlsBindingImpl extends LayoutBinding {
    /**
     * A plain View, so any container type fits.
     */
    public final View playerPanel;
    public final SeekBar seekBar;
    /**
     * The buttons are ImageViews; an ImageButton there also fits the cast.
     */
    public final ImageView buttonPlayPause;
    public final ImageView buttonNext;
    public final ImageView buttonPrevious;
    public final TextView songTitle;

    public MusicControlsBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.playerPanel = root.findViewById(R.id.player_panel);
        this.seekBar = (SeekBar) root.findViewById(R.id.seek_bar);
        this.buttonPlayPause = (ImageView) root.findViewById(R.id.button_play_pause);
        this.buttonNext = (ImageView) root.findViewById(R.id.button_next);
        this.buttonPrevious = (ImageView) root.findViewById(R.id.button_previous);
        this.songTitle = (TextView) root.findViewById(R.id.song_title);
    }
}
