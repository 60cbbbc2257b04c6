package shaders.minecraft.PE.mediaplayer;

import android.content.Context;

/**
 * A helper to access a single shared MusicPlayer instance
 */
public class MusicPlayerHelper {

    /**
     * Holds one shared player for the whole app.
     */
    private static MusicPlayer musicPlayer;

    public static void initMusicPlayer(Context context) {
        // Each call creates a new player; the one it replaces is released with its receiver.
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        musicPlayer = new MusicPlayer(context);
    }

    public static MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    public static void stopMusicPlayer() {
        // initMusicPlayer must be called first.
        musicPlayer.stop();
    }

}
