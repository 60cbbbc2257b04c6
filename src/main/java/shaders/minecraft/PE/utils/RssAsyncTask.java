/*
 * Fetches an RSS feed from a URL and parses it with RSSParser on AsyncTask's background thread,
 * then reports back on the main thread through IAsyncTask. It calls onLoadFinished with the
 * entries on success and onConnectionInternet on any failure. The exception field carries the
 * outcome from doInBackground to onPostExecute.
 */
package shaders.minecraft.PE.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.xml.sax.InputSource;

import com.inappertising.ads.utils.Close;

import shaders.minecraft.PE.interfaces.IAsyncTask;
import shaders.minecraft.PE.models.rss.RSSEntry;

public class RssAsyncTask extends AsyncTask<Void, Void, List<RSSEntry>> {

    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask runs these in that order and
     * publishes the background result to the main thread.
     */
    private Exception exception = null;
    private String urlStr;
    private RSSParser parser;
    private URL url;
    private IAsyncTask asyncTask;
    private Context context;

    public RssAsyncTask(String urlStr, IAsyncTask asyncTask, Context context) {
        super();
        this.urlStr = urlStr;
        this.asyncTask = asyncTask;
        this.context = context;
    }

    /**
     * Sets no fields, so the URL string, the callback and the context all stay null.
     */
    public RssAsyncTask() {

    }

    @Override
    protected List<RSSEntry> doInBackground(Void... voids) {

        List<RSSEntry> rssEntryList = null;
        InputStream is = null;
        try {
            parser = new RSSParser();
            url = new URL(urlStr);
            is = url.openStream();
            // Any failure here, whether a malformed URL, a network error or a parse error, lands
            // in the catch block.
            rssEntryList = parser.parse(new InputSource(is));
        } catch (Exception e) {
            exception = e;
        } finally {
            Close.safeClose(is);
        }
        // Null whenever an exception was caught.
        return rssEntryList;
    }

    @Override
    protected void onPostExecute(List<RSSEntry> rssEntryList) {
        // Branches on the stored exception, not on a null list, so a successful call passes on
        // whatever the parser returned.
        if (exception == null)
            asyncTask.onLoadFinished(rssEntryList);
        else
            asyncTask.onConnectionInternet();
    }
}
