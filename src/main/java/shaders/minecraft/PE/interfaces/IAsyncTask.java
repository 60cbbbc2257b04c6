package shaders.minecraft.PE.interfaces;

import java.util.List;

import shaders.minecraft.PE.models.rss.RSSEntry;

/**
 * Interface is used in AsyncTasks catchers
 * Define start of async tasks and complete
 */
public interface IAsyncTask {

    /**
     * Checks on loading process
     */
    void onConnectionInternet();

    /**
     * Action that must performed after load data from RSS is finished
     *
     * @param results Results of async task loading
     */
    void onLoadFinished(List<RSSEntry> results);

}
