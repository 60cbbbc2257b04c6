/*
 * Robolectric tests that drive MediaPlayerActivity and the shared MusicPlayer over two real asset
 * tracks. setUp inserts the tracks as Sound rows, registers a title for each one with the shadow
 * metadata reader, and makes every track last 1000 ms. The shared player is rebuilt for each test.
 * Tests pick tracks from the list, press the screen and notification buttons, and let time run so
 * tracks end. They check the shown title, the play state and the notifications.
 */
package shaders.minecraft.PE.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import shaders.minecraft.PE.R;
import shaders.minecraft.PE.db.DatabaseHelper;
import shaders.minecraft.PE.mediaplayer.MusicPlayer;
import shaders.minecraft.PE.mediaplayer.MusicPlayerHelper;
import shaders.minecraft.PE.sharedpreferences.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {
    /**
     * Asset paths and their titles, matched by index. TRACKS[1] is stored as sound "s1" and shows
     * as "Tone B".
     */
    private static final String[] TRACKS = {"music/tone_a.wav", "music/tone_b.wav"};
    private static final String[] TITLES = {"Tone A", "Tone B"};

    private final Application app = RuntimeEnvironment.getApplication();
    private MusicPlayer player;

    @Before
    public void setUp() throws Exception {
        // The host's media player and metadata reader learn each track, keyed by its place in the package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Every source reports a duration of 1000 ms and no preparation delay, so idling for 1000
        // ms runs a track to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        DatabaseHelper helper = new DatabaseHelper(app);
        for (int i = 0; i < TRACKS.length; i++) {
            // Inserts rows s0 and s1, in that order, so list position i holds TRACKS[i].
            helper.getSoundDao().executeRaw("INSERT INTO sound (idSound, value) VALUES (?, ?)", "s" + i, TRACKS[i]);
            // Opens the asset the same way the player does, so the metadata key matches the one
            // the player's source produces. The try block closes the descriptor.
            try (AssetFileDescriptor afd = app.getAssets().openFd(TRACKS[i])) {
                ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength()), MediaMetadataRetriever.METADATA_KEY_TITLE, TITLES[i]);
            }
        }
        helper.close();
        // A new process starts without the shared player of the last test.
        ReflectionHelpers.setStaticField(MusicPlayerHelper.class, "musicPlayer", null);
        // Builds a fresh shared player after the static field is cleared, as MainActivity would in
        // a new process.
        MusicPlayerHelper.initMusicPlayer(app);
        player = MusicPlayerHelper.getMusicPlayer();
    }

    /** Opens the screen and picks the sound at that position of its list. */
    private MediaPlayerActivity openAndPick(int position) {
        MediaPlayerActivity activity = Robolectric.setupActivity(MediaPlayerActivity.class);
        ListView list = activity.findViewById(R.id.sound_list);
        // Creates the list's row views so the item click has rows to act on, and first checks that
        // there is one row per track.
        shadowOf(list).populateItems();
        assertEquals(TRACKS.length, list.getAdapter().getCount());
        shadowOf(list).performItemClick(position);
        return activity;
    }

    private String shown(MediaPlayerActivity activity) {
        return ((TextView) activity.findViewById(R.id.track_info)).getText().toString();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void click(MediaPlayerActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private void endOfTrack() {
        // Advances the main looper by one track's length, 1000 ms, so the playing track completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Presses a button of the notification's view, which sends the button's pending intent. */
    private void press(int button) {
        // Builds the notification's big view, so the buttons and pending intents it holds can be
        // clicked like real views.
        shadowOf(notifications()).getNotification(0).bigContentView.apply(app, new FrameLayout(app))
                .findViewById(button).performClick();
        // Runs the main looper, so the broadcast sent by the button reaches the player before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickingASoundPlaysItRemembersItAndPostsTheNotification() throws Exception {
        // Position 1 is sound s1, "Tone B".
        MediaPlayerActivity activity = openAndPick(1);

        assertTrue(player.isPlaying());
        assertEquals("s1", new SharedPrefs(app).getSoundID());
        assertTrue(shown(activity).startsWith("Tone B"));
        Notification notification = shadowOf(notifications()).getNotification(0);
        View buttons = notification.bigContentView.apply(app, new FrameLayout(app));
        for (int id : new int[] {R.id.notificationPlay, R.id.notificationNext, R.id.notificationBack, R.id.notificationClose}) {
            assertTrue(buttons.findViewById(id).hasOnClickListeners());
        }

        // Sending the notification's content intent must reopen the player screen.
        notification.contentIntent.send();
        assertEquals(MediaPlayerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextAndBackWrapAndTrackEndFollowsRepeatAndShuffle() {
        MediaPlayerActivity activity = openAndPick(1);

        // With two tracks, next from B wraps to A, and back returns to B.
        click(activity, R.id.next);
        assertTrue(shown(activity).startsWith("Tone A"));
        click(activity, R.id.back);
        assertTrue(shown(activity).startsWith("Tone B"));

        // One click moves the mode from no repeat to single-track repeat, so B's end restarts B.
        click(activity, R.id.repeat);
        assertEquals(MusicPlayer.SINGLE_TRACK_REPEATE, player.getRepeateMode());
        endOfTrack();
        assertTrue(shown(activity).startsWith("Tone B"));
        assertTrue(player.isPlaying());

        // Repeat-all moves the end of B on to A and keeps playing.
        click(activity, R.id.repeat);
        assertEquals(MusicPlayer.REPEATE_ALL, player.getRepeateMode());
        endOfTrack();
        assertTrue(shown(activity).startsWith("Tone A"));
        assertTrue(player.isPlaying());

        // With no repeat, the end of A plays B. The end of B then moves to A and stops.
        click(activity, R.id.repeat);
        assertEquals(MusicPlayer.NO_REPEATE, player.getRepeateMode());
        endOfTrack();
        assertTrue(shown(activity).startsWith("Tone B"));
        assertTrue(player.isPlaying());
        endOfTrack();
        assertTrue(shown(activity).startsWith("Tone A"));
        assertFalse(player.isPlaying());

        // With shuffle on and play resumed, the next track ending leaves either track playing.
        click(activity, R.id.shuffle);
        click(activity, R.id.play_pause);
        endOfTrack();
        assertTrue(player.isPlaying());
        assertTrue(shown(activity).startsWith("Tone A") || shown(activity).startsWith("Tone B"));
    }

    @Test
    public void notificationButtonsControlThePlayerAndStopClearsIt() {
        // A second shared player replaces the first, whose receiver must no longer act.
        MusicPlayerHelper.initMusicPlayer(app);
        player = MusicPlayerHelper.getMusicPlayer();
        MediaPlayerActivity activity = openAndPick(0);

        // The first press pauses the playing track and the second resumes it.
        press(R.id.notificationPlay);
        assertFalse(player.isPlaying());
        press(R.id.notificationPlay);
        assertTrue(player.isPlaying());
        press(R.id.notificationNext);
        assertTrue(shown(activity).startsWith("Tone B"));
        press(R.id.notificationBack);
        assertTrue(shown(activity).startsWith("Tone A"));
        // Close must stop playback and remove the notification.
        press(R.id.notificationClose);
        assertFalse(player.isPlaying());
        assertEquals(0, shadowOf(notifications()).size());

        // The screen's play button still works after close. stopMusicPlayer then stops it again
        // and leaves no notification.
        click(activity, R.id.play_pause);
        assertTrue(player.isPlaying());
        MusicPlayerHelper.stopMusicPlayer();
        assertFalse(player.isPlaying());
        assertEquals(0, shadowOf(notifications()).size());
    }
}
