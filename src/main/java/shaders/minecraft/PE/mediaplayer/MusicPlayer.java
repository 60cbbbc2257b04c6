/*
 * Plays a queue of sounds packed in the app's assets through a MediaPlayer subclass and mirrors
 * the current track in an ongoing status-bar notification. The caller sets the queue with
 * setSounds, then init selects a track and starts it. After that, onCompletion, next and back move
 * the index currentSound and call loadTrack, which resets and reloads the player and restarts it
 * only if playback was running. The static started flag is shared with the nested
 * SwitchButtonListener, whose static listener points at the most recently constructed player, so
 * notification button broadcasts drive back, next, startPlay, stopPlay and pause. A
 * MusicPlayerListener set by the caller is told of track and play-state changes.
 */
package shaders.minecraft.PE.mediaplayer;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import shaders.minecraft.PE.R;
import shaders.minecraft.PE.activities.MediaPlayerActivity;
import shaders.minecraft.PE.db.tables.items.Sound;
import shaders.minecraft.PE.interfaces.OnButtonsClickListener;

/**
 * Class that implements using MediaPlayer for music playing
 * Contains additional functions
 * 1.Repeate music(single or repeate queue)
 * 2.Shuffle enabling (for playing random sound from queue)
 * 3.In performed when track is ended calls MusicPlayerListener listener to refresh UI for current track
 * 4.Next and back buttons actions(play prevoius or next track)
 * 5.Set notification for controlling track from status bar for API 16 and higher
 */
public class MusicPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener, OnButtonsClickListener {
    /**
     * Repeat modes stored in repeateMode. Only SINGLE_TRACK_REPEATE turns on MediaPlayer looping;
     * the other two are handled in onCompletion.
     */
    public static final int NO_REPEATE = 0;
    public static final int SINGLE_TRACK_REPEATE = 1;
    public static final int REPEATE_ALL = 2;
    /**
     * Broadcast actions sent by the notification buttons. The same strings feed the constructor's
     * IntentFilter and the PendingIntents built in addNotification16, so changing one side alone
     * stops that button from reaching the receiver.
     */
    public static final String WIDGET_BUTTON = "shaders.minecraft.PE.WIDGET_BUTTON";
    public static final String WIDGET_BUTTON_NEXT = "shaders.minecraft.PE.WIDGET_BUTTON_NEXT";
    public static final String WIDGET_BUTTON_CLOSE = "shaders.minecraft.PE.WIDGET_BUTTON_CLOSE";
    public static final String WIDGET_BUTTON_BACK = "shaders.minecraft.PE.WIDGET_BUTTON_BACK";
    /**
     * Static so SwitchButtonListener can read it. It is true after start or startPlay, and false
     * after stop, pause, stopPlay or reaching the end of the queue with NO_REPEATE. loadTrack
     * restarts playback only when it is true.
     */
    private static boolean started;
    private final Context context;


    /**
     * Queue of sounds whose getValue is an asset path; currentSound indexes into it and must stay
     * within 0 to size-1.
     */
    private List<Sound> sounds;
    private int currentSound = 0;


    private MusicPlayerListener musicPlayerListener;
    /**
     * Kept open after loading so callers can read the current track's metadata through
     * getMediaMetadataRetriever; it is released only when the next track replaces it.
     */
    private MediaMetadataRetriever mmr;
    /**
     * Opens MediaPlayerActivity on top of its declared parent stack when the notification body is
     * tapped.
     */
    private PendingIntent resultPendingIntent;

    private int repeateMode = 0;
    public boolean shuffleEnabled = false;

    private Notification musicNotification;
    /**
     * Expanded notification layout reused across tracks. loadTrack and init rewrite its cover,
     * title and artist, and the play/pause icon is swapped in place.
     */
    private RemoteViews view;
    private NotificationManager mNotificationManager;

    private String artist;
    private String track;
    private String name;
    private Random random = new Random();
    private final SwitchButtonListener buttonReceiver;

    /**
     * @param context Activity context
     */
    public MusicPlayer(Context context) {
        this.context = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        sounds = new ArrayList<>();
        setLooping(false);
        setOnCompletionListener(this);
        buttonReceiver = new SwitchButtonListener();
        // The receiver's listener is static, so the player constructed last handles all button
        // broadcasts.
        SwitchButtonListener.setListener(this);
        // Receive the notification button broadcasts
        IntentFilter filter = new IntentFilter();
        filter.addAction(WIDGET_BUTTON);
        filter.addAction(WIDGET_BUTTON_NEXT);
        filter.addAction(WIDGET_BUTTON_CLOSE);
        filter.addAction(WIDGET_BUTTON_BACK);
        // Each constructed player registers one more receiver on this context, until release.
        context.registerReceiver(buttonReceiver, filter);
        Intent resultIntent = new Intent(context, MediaPlayerActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MediaPlayerActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        view = new RemoteViews(context.getPackageName(), R.layout.player_notification);
    }

    /**
     * Chooses the next track when one ends. Shuffle picks any index, possibly the same one again.
     * Without shuffle, NO_REPEATE and REPEATE_ALL both advance and wrap to 0: with 3 sounds and
     * currentSound 2, the index becomes 0. NO_REPEATE also clears started first, so loadTrack
     * prepares the first track without playing it. Any other mode value matches no case and
     * nothing happens. Shuffle needs a non-empty queue, and musicPlayerListener must be set.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Single track repeat is handled by looping
        if (repeateMode != SINGLE_TRACK_REPEATE) {
            // Shuffle enabled
            if (shuffleEnabled) {
                // Get random next track
                currentSound = random.nextInt(sounds.size());
                try {
                    loadTrack();
                    // Skipped when loadTrack throws, so the UI is not told about a track that
                    // failed to load.
                    musicPlayerListener.onTrackChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                switch (repeateMode) {
                    // Disable repeate
                    case NO_REPEATE:
                        if (currentSound < sounds.size() - 1) {
                            currentSound++;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            currentSound = 0;
                            // Cleared before loadTrack so that loadTrack does not call start;
                            // playback stops on the first track.
                            started = false;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case REPEATE_ALL:
                        if (currentSound < sounds.size() - 1) {
                            currentSound++;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            currentSound = 0;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }

    }

    /**
     * Set sounds from activity to mediaplayer
     *
     * @param sounds List of sounds
     */
    public void setSounds(List<Sound> sounds) {
        // The reference is stored as given and currentSound is not reset, so it must still fit the
        // new list before the next load.
        this.sounds = sounds;
    }

    public boolean isEmpty() {
        return sounds.size() == 0;
    }

    /**
     * Function gets specific sound from queue list by id
     *
     * @param id Sound id
     */
    private void selectSound(String id) {
        // Linear search. The first sound with a matching id wins, and if none matches,
        // currentSound keeps its previous value.
        for (int i = 0; i < sounds.size(); i++) {
            if (sounds.get(i).getSoundId().equals(id)) {
                currentSound = i;
                break;
            }
        }
    }

    /**
     * Initialize player when play next or back track
     *
     * @throws IOException
     */
    private void loadTrack() throws IOException {
        // Shared path of onCompletion, next and back. The asset descriptor is used twice, first
        // for metadata and then for the player, and it is closed only after the player has taken
        // its data source.
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        if (mmr != null) {
            mmr.release();
        }
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        // Metadata is read first. reset() then returns the player to the Idle state, the only
        // state in which setDataSource is accepted. reset() also clears looping, so the repeat
        // mode is applied again.
        reset();
        setRepeateMode(repeateMode);
        this.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        prepare();
        // Runs before the notification texts below, so for tracks with missing tags the
        // notification shows the placeholders.
        setName();
        // Embedded cover art, if any, becomes the notification cover; otherwise a default disk
        // image is shown.
        byte[] coverImage = mmr.getEmbeddedPicture();
        if (coverImage != null) {
            InputStream in = new ByteArrayInputStream(coverImage);
            Bitmap bm = BitmapFactory.decodeStream(in);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        // Playback resumes only if it was running before; start also reposts the notification.
        if (started) {
            start();
        }
    }

    /**
     * Initialize player when open list item
     *
     * @param id Id file sound
     */
    public void init(String id) throws IOException {
        // A null or empty id keeps currentSound unchanged.
        if (!TextUtils.isEmpty(id)) {
            selectSound(id);
        }
        // Unlike loadTrack, this path does no reset, so the player must already be Idle (new or
        // reset), since setDataSource is accepted only in that state.
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        if (mmr != null) {
            mmr.release();
        }
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        byte[] coverImage = mmr.getEmbeddedPicture();
        if (coverImage != null) {
            InputStream in = new ByteArrayInputStream(coverImage);
            Bitmap bm = BitmapFactory.decodeStream(in);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        // These texts are set before setName, so here they carry the raw metadata without
        // placeholders.
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        this.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        prepare();
        setVolume(1f, 1f);
        // A reset by the caller has cleared looping.
        setRepeateMode(repeateMode);
        setName();
        // Always starts playback, which sets started and posts the notification.
        start();
    }

    /**
     * Returns the metadata retriever of the current track
     *
     * @return MediaMetadataRetriever object
     */
    public MediaMetadataRetriever getMediaMetadataRetriever() {
        // Null before the first init or loadTrack.
        return mmr;
    }

    /**
     * Listener which is setted in an Activity with MusicPlayer, necessary to catch play state and track changes
     *
     * @param musicPlayerListener MusicPlayerListener
     */
    public void setMusicPlayerListener(MusicPlayerListener musicPlayerListener) {
        this.musicPlayerListener = musicPlayerListener;
    }

    /**
     * Build the display name from artist and track
     */
    public void setName() {
        // Null or empty tags become placeholders and are written back into artist and track. With
        // artist "A" and no title, name becomes "A - Unknown track".
        if (TextUtils.isEmpty(artist)) {
            artist = "Unknown artist";
        }
        if (TextUtils.isEmpty(track)) {
            track = "Unknown track";
        }
        name = artist + " - " + track;
    }

    /**
     * Set the repeat mode of the player
     *
     * @param repeateMode NO_REPEATE, SINGLE_TRACK_REPEATE or REPEATE_ALL
     */
    public void setRepeateMode(int repeateMode) {
        // Any value other than SINGLE_TRACK_REPEATE disables looping but is still stored as given.
        this.repeateMode = repeateMode;
        switch (repeateMode) {
            case SINGLE_TRACK_REPEATE:
                setLooping(true);
                break;
            default:
                setLooping(false);
                break;
        }
    }

    /**
     * Enable the shuffle mode
     *
     * @param enabled True if shuffle is enabled
     */
    public void enableShuffleRepeate(boolean enabled) {
        // Read only when choosing the next track in onCompletion, next and back; the current track
        // is unaffected.
        shuffleEnabled = enabled;
    }

    public boolean isShuffleEnabled() {
        return shuffleEnabled;
    }

    public int getRepeateMode() {
        return repeateMode;
    }

    /**
     * Start playing track in queue
     */
    @Override
    public void start() {
        // Below API 16 a text-only notification is posted; from API 16 the expanded layout with
        // buttons is used. Both post with id 0, replacing the previous notification.
        super.start();
        if (Build.VERSION.SDK_INT < 16) {
            addNotification();
        } else {
            addNotification16();
        }
        started = true;
    }

    /**
     * Wires each notification button to a broadcast of its own action. All four use request code 0
     * but stay distinct because their intents differ in action. The notification is rebuilt on
     * every start, taking its ticker and text from name, and the play button shows the pause icon.
     */
    @TargetApi(16)
    private void addNotification16() {
        Intent buttonIntent = new Intent(WIDGET_BUTTON);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, buttonIntent, 0);
        view.setOnClickPendingIntent(R.id.notificationPlay, pendingIntent);

        Intent buttonIntentNext = new Intent(MusicPlayer.WIDGET_BUTTON_NEXT);
        pendingIntent = PendingIntent.getBroadcast(context, 0, buttonIntentNext, 0);
        view.setOnClickPendingIntent(R.id.notificationNext, pendingIntent);

        Intent buttonIntentClose = new Intent(MusicPlayer.WIDGET_BUTTON_CLOSE);
        pendingIntent = PendingIntent.getBroadcast(context, 0, buttonIntentClose, 0);
        view.setOnClickPendingIntent(R.id.notificationClose, pendingIntent);

        Intent buttonIntentBack = new Intent(MusicPlayer.WIDGET_BUTTON_BACK);
        pendingIntent = PendingIntent.getBroadcast(context, 0, buttonIntentBack, 0);
        view.setOnClickPendingIntent(R.id.notificationBack, pendingIntent);

        musicNotification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.player)
                .setContentTitle("Now playing:")
                .setTicker(name)
                .setContentText(name)
                .setContentIntent(resultPendingIntent)
                .setOngoing(true)
                .build();
        view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
        // bigContentView holds the expanded layout; the collapsed notification keeps the builder's
        // title and text.
        musicNotification.bigContentView = view;
        mNotificationManager.notify(0, musicNotification);
    }

    /**
     * Fetches the notification service again and posts a text-only notification with no buttons.
     */
    private void addNotification() {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.player)
                        .setContentTitle("Now playing:")
                        .setContentText(name).setOngoing(true);
        mBuilder.setContentIntent(resultPendingIntent);

        mNotificationManager.notify(0, mBuilder.build());
    }

    @Override
    public void release() {
        // Undoes the registration made in the constructor before the player itself is released.
        context.unregisterReceiver(buttonReceiver);
        super.release();
    }

    @Override
    public void stop() {
        // cancelAll removes every notification this app has posted, not only id 0.
        mNotificationManager.cancelAll();
        super.stop();
        if (Build.VERSION.SDK_INT >= 16) {
            // Only the cached layout changes here; nothing is reposted, so the new icon appears on
            // the next notify.
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }
        started = false;
    }

    @Override
    public void pause() {
        mNotificationManager.cancelAll();
        super.pause();
        if (Build.VERSION.SDK_INT >= 16) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }
        musicPlayerListener.onStateChanged(true);
        started = false;
    }


    @Override
    public void next() {
        // Wraps forward: with 3 sounds, index 2 goes to 0. Shuffle may pick the current index
        // again. The listener is notified even when loadTrack failed.
        if (shuffleEnabled) {
            currentSound = random.nextInt(sounds.size());
        } else {
            if (currentSound < sounds.size() - 1) {
                currentSound++;
            } else {
                currentSound = 0;
            }
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    @Override
    public void back() {
        // Wraps backward: with 3 sounds, index 0 goes to 2. The queue must not be empty.
        if (shuffleEnabled) {
            currentSound = random.nextInt(sounds.size());
        } else {
            if (currentSound > 0) {
                currentSound--;
            } else {
                currentSound = sounds.size() - 1;
            }
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();

    }

    @Override
    public void startPlay() {
        // Uses super.start, so the notification is not rebuilt. Instead it reposts the existing
        // musicNotification with the pause icon, which requires start to have run once on API 16
        // and above so that musicNotification is set.
        super.start();
        if (Build.VERSION.SDK_INT >= 16) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(false);
        started = true;
    }

    @Override
    public void stopPlay() {
        // Uses super.pause, so the notification is not cancelled; it stays visible with the play
        // icon so playback can be resumed from it.
        super.pause();
        if (Build.VERSION.SDK_INT >= 16) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    /**
     * Callbacks the player uses to keep the caller's UI in step. The listener must be set before
     * any track or state change, because the player calls it without a null check.
     */
    public interface MusicPlayerListener {

        /**
         * Called when the current track changes
         */
        void onTrackChanged();

        /**
         * Receives true after pausing (pause, stopPlay) and false after resuming (startPlay).
         */
        void onStateChanged(boolean state);
    }

    /**
     * Dispatches the four notification actions to the static clickListener; while no listener is
     * set, each action does nothing.
     */
    public static class SwitchButtonListener extends BroadcastReceiver {

        private static OnButtonsClickListener clickListener;

        private static void setListener(OnButtonsClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The play button toggles, reading the shared started flag to choose between stopPlay
            // and startPlay.
            if (intent.getAction().equals(MusicPlayer.WIDGET_BUTTON)) {
                if (started) {
                    if (clickListener != null) {
                        clickListener.stopPlay();
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.startPlay();
                    }
                }
            } else if (intent.getAction().equals(MusicPlayer.WIDGET_BUTTON_NEXT)) {
                if (clickListener != null) {
                    clickListener.next();
                }
            } else if (intent.getAction().equals(MusicPlayer.WIDGET_BUTTON_BACK)) {
                if (clickListener != null) {
                    clickListener.back();
                }
            } else if (intent.getAction().equals(MusicPlayer.WIDGET_BUTTON_CLOSE)) {
                // Close maps to pause, which also removes the notification.
                if (clickListener != null) {
                    clickListener.pause();
                }
            }
            // Every received action is logged, including unmatched ones.
            Log.d("BUTTON_INTENT", intent.getAction());
        }
    }
}
