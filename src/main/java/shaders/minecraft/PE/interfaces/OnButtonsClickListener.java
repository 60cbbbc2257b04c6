package shaders.minecraft.PE.interfaces;

/**
 * Interface is used in MusicPlayer class to start or stop player and move in queue
 */
public interface OnButtonsClickListener {

    /**
     * Go back in queue
     */
    void back();

    /**
     * Go next in queue
     */
    void next();

    /**
     * Pause track
     */
    void pause();

    /**
     * Start playing track in queue
     */
    void startPlay();

    /**
     * Stop play current track
     */
    void stopPlay();
}
