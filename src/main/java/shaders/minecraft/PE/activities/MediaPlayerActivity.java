/*
 * Loads every Sound row once in onCreate and hands the list to the shared MusicPlayer. It fills
 * the list view with the sounds' values and wires each button to the player. The activity
 * registers itself as the player's listener, so track and play-state changes come back through
 * onTrackChanged and onStateChanged to refresh the title line and the play icon. Picking a track
 * always goes through play, which stores the sound id in SharedPrefs; the play button falls back
 * on that id when no track is loaded yet.
 */
package shaders.minecraft.PE.activities;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import shaders.minecraft.PE.R;
import shaders.minecraft.PE.db.DatabaseHelper;
import shaders.minecraft.PE.db.tables.items.Sound;
import shaders.minecraft.PE.mediaplayer.MusicPlayer;
import shaders.minecraft.PE.mediaplayer.MusicPlayerHelper;
import shaders.minecraft.PE.sharedpreferences.SharedPrefs;

/**
 * Lists the sounds of the database and controls the shared MusicPlayer.
 */
public class MediaPlayerActivity extends Activity implements MusicPlayer.MusicPlayerListener {

    /**
     * Tag for the log lines written when reading or playing fails.
     */
    private static final String TAG = MediaPlayerActivity.class.getSimpleName();
    /**
     * Indexed by the player's repeat mode. The array's length of three also sets how the repeat
     * button cycles.
     */
    private static final int[] REPEAT_LABELS = {R.string.repeat_off, R.string.repeat_one, R.string.repeat_all};

    /**
     * The shared player from MusicPlayerHelper. This screen does not own it, so closing the screen
     * does not release it.
     */
    private MusicPlayer player;
    /**
     * Starts as an empty list, so a failed read leaves the screen with no rows instead of a null
     * list.
     */
    private List<Sound> sounds = new ArrayList<>();
    private TextView trackInfo;
    private ImageButton playButton;
    private Button repeatButton;
    private Button shuffleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        trackInfo = findViewById(R.id.track_info);
        playButton = findViewById(R.id.play_pause);
        repeatButton = findViewById(R.id.repeat);
        shuffleButton = findViewById(R.id.shuffle);

        // The helper is opened only for this read and closed in the finally block, whether or not
        // the query throws.
        DatabaseHelper helper = new DatabaseHelper(this);
        try {
            sounds = helper.getSoundDao().getAllSounds();
        } catch (SQLException e) {
            Log.e(TAG, "can't read the sounds", e);
        } finally {
            helper.close();
        }
        // Relies on the shared player already existing; MainActivity creates it before this screen
        // can be opened.
        player = MusicPlayerHelper.getMusicPlayer();
        player.setSounds(sounds);
        // Routes the player's track and state changes back to this screen's callbacks.
        player.setMusicPlayerListener(this);

        // The names are added in the same order as the sounds, so a row's position in the list is
        // also its index in sounds.
        List<String> names = new ArrayList<>();
        for (Sound sound : sounds) {
            names.add(sound.getValue());
        }
        ListView list = findViewById(R.id.sound_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position picks the Sound directly, e.g. position 1 plays the second
                // row's idSound.
                play(sounds.get(position).getSoundId());
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no sounds there is nothing to play or toggle, so the click is ignored.
                if (player.isEmpty()) {
                    return;
                }
                if (player.getMediaMetadataRetriever() == null) {
                    // Nothing loaded yet: play the remembered sound.
                    play(new SharedPrefs(MediaPlayerActivity.this).getSoundID());
                } else if (player.isPlaying()) {
                    // A loaded track that is playing gets paused, and a loaded track that is not
                    // playing is resumed.
                    player.stopPlay();
                } else {
                    player.startPlay();
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and next only move through the list when it has sounds.
                if (!player.isEmpty()) {
                    player.back();
                }
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!player.isEmpty()) {
                    player.next();
                }
            }
        });
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps to the next mode and wraps around, e.g. mode 2 gives (2 + 1) % 3 = 0.
                player.setRepeateMode((player.getRepeateMode() + 1) % REPEAT_LABELS.length);
                showModes();
            }
        });
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips shuffle, then relabels both mode buttons.
                player.enableShuffleRepeate(!player.isShuffleEnabled());
                showModes();
            }
        });

        // Rebuilds the controls from the player's current state, since the player can already be
        // playing when this screen opens. onTrackChanged runs only when a track is loaded, because
        // it reads that track's metadata.
        showModes();
        onStateChanged(!player.isPlaying());
        if (player.getMediaMetadataRetriever() != null) {
            onTrackChanged();
        }
    }

    /**
     * Remembers the sound and plays it; init needs an idle player, so one that holds a track is
     * reset first.
     */
    private void play(String soundId) {
        // The id is saved before init, so it stays remembered even if loading fails.
        new SharedPrefs(this).setSoundID(soundId);
        try {
            if (player.getMediaMetadataRetriever() != null) {
                player.reset();
            }
            player.init(soundId);
        } catch (IOException e) {
            // On failure it returns before the title or icon change, so the screen keeps showing
            // the previous track.
            Log.e(TAG, "can't play " + soundId, e);
            return;
        }
        // Refreshes the screen directly after init. Passing false shows the pause icon for the
        // track that has just started.
        onTrackChanged();
        onStateChanged(false);
    }

    private void showModes() {
        // Uses the repeat mode as the label index, so the mode must stay in the range 0 to 2.
        repeatButton.setText(REPEAT_LABELS[player.getRepeateMode()]);
        shuffleButton.setText(player.isShuffleEnabled() ? R.string.shuffle_on : R.string.shuffle_off);
    }

    @Override
    public void onTrackChanged() {
        // Reads the loaded track's title and artist. Either one that is missing is shown through
        // orUnknown.
        MediaMetadataRetriever mmr = player.getMediaMetadataRetriever();
        trackInfo.setText(orUnknown(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE))
                + " - " + orUnknown(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)));
    }

    @Override
    public void onStateChanged(boolean paused) {
        // A paused player shows the play icon; a playing one shows the pause icon.
        playButton.setImageResource(paused ? R.drawable.play_button_bg : R.drawable.pause_button_bg);
    }

    private String orUnknown(String value) {
        // Treats both null and an empty string as missing and shows the unknown label for either.
        return value == null || value.isEmpty() ? getString(R.string.unknown) : value;
    }
}
