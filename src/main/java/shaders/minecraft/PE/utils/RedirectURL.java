package shaders.minecraft.PE.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RedirectURL {

    /**
     * Volatile because the worker thread writes it and other threads read it through getResultUrl.
     * It is null until a walk starts.
     */
    private volatile String resultUrl  = null;
    /**
     * Replaced by each exec call, so destroyThread and the final UI-thread cancel act on the
     * newest walk.
     */
    private Future longRunningTaskFuture;

    /**
     * The context must be an Activity, because it is cast to one when the walk ends. Each call
     * creates a new single-thread executor, which ends once its walk is done.
     */
    public void exec(final Context context, final String strUrl) {
        final ExecutorService threadPoolExecutor = Executors.newSingleThreadExecutor();

        Runnable longRunningTask = new Runnable() {
            public void run() {

                // Seeds the result with the start URL, so a URL with no redirect, or one whose
                // first connect fails, yields itself.
                resultUrl = strUrl;
                try {
                    URL url = new URL(strUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // With automatic following off, each 3xx response exposes its Location header
                    // to this loop instead of being followed inside HttpURLConnection.
                    urlConnection.setInstanceFollowRedirects(false);
                    urlConnection.connect();
                    // Trace: if A answers with Location B, B with Location C, and C with none,
                    // resultUrl goes A, B, C and the loop stops on C. There is no hop count, so
                    // only the three exits above end it.
                    while(urlConnection != null && urlConnection.getHeaderField("Location") != null) {

                        String rightUrl = urlConnection.getHeaderField("Location");
                        // Stores the raw header value first. For a non-market link it is replaced
                        // below by the resolved absolute form.
                        resultUrl = rightUrl;
                        urlConnection.disconnect();

                        // a Play Market link ends the redirect chain
                        if (rightUrl.contains("market://")) {
                            // A null connection ends the loop and also skips the final disconnect,
                            // because this connection was already disconnected above.
                            urlConnection = null;
                        } else {
                            // A relative Location is resolved against the URL that sent it.
                            url = new URL(url, rightUrl);
                            // For example, a Location of "/b" received from a page on some host
                            // becomes that host's scheme and host with path /b.
                            resultUrl = url.toString();
                            // If a Location resolves to a scheme whose connection is not an
                            // HttpURLConnection, this cast throws and the catch below ends the
                            // walk.
                            urlConnection = (HttpURLConnection) url.openConnection();

                            urlConnection.setInstanceFollowRedirects(false);
                            urlConnection.connect();
                        }
                    }
                    if (urlConnection != null) {
                        // Closes the last connection, the one that had no Location header.
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    // Whatever fails, resultUrl keeps the last hop reached, and this log line
                    // reports it.
                    Log.e("RedirectURL", "redirect walk failed at " + resultUrl, e);
                }



                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread after the redirect work has finished, so the
                        // cancel mainly marks the future as done from there.
                        longRunningTaskFuture.cancel(true);
                    }
                });

            }

        };

        // Submits before shutdown. shutdown blocks only new submissions, so this task still runs
        // and the executor's thread ends after it.
        longRunningTaskFuture = threadPoolExecutor.submit(longRunningTask);
        threadPoolExecutor.shutdown();

    }

    /**
     * A walk that is still running overwrites this value again at its next hop.
     */
    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void destroyThread() {
        // Has no effect once the walk has completed.
        longRunningTaskFuture.cancel(true);
    }

}
