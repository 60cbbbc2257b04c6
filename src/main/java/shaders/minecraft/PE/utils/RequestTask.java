/*
 * Downloads text from one of three fixed endpoints, chosen by the sub_app integer resource, and
 * stores it in the static result field that every instance shares. Each instance owns one
 * single-thread executor and reuses it: execute submits load and first cancels a load already in
 * progress, and load cancels its own future when it finishes. result stays null until a download
 * succeeds, and a later failure leaves the previous text in place.
 */
package shaders.minecraft.PE.utils;

import android.content.Context;
import android.net.Uri;

import com.inappertising.ads.utils.Close;
import com.inappertising.ads.utils.StreamUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import shaders.minecraft.PE.R;

public class RequestTask {
    /**
     * Static and volatile, because the worker thread of any instance writes it and other code
     * reads it without a lock.
     */
    public static volatile String result;
    private Future longRunningTaskFuture;
    /**
     * Created once per instance and never shut down in this class, so restarts reuse the same
     * worker thread.
     */
    private final ExecutorService threadPoolExecutor;

    private final Context context;

    private final Runnable longRunningTask;
    /**
     * Set true when a load begins and cleared by cancel. Volatile because the worker thread and
     * the caller of execute both touch it.
     */
    private volatile boolean isStarted = false;


    public RequestTask(final Context context){

        this.context = context;

        threadPoolExecutor = Executors.newSingleThreadExecutor();

        longRunningTask = new Runnable() {
            public void run() {
                load();
            }

        };

    }

    /**
     * Needs a prior execute, since only execute assigns the future. cancel(true) interrupts a load
     * that is running.
     */
    public void cancel(){
        longRunningTaskFuture.cancel(true);
        isStarted = false;
    }

    /**
     * Synchronized on the same monitor as the block at the end of load, so a restart and a
     * finishing load cannot interleave their checks of isStarted.
     */
    public synchronized void execute(){

        if(isStarted){
            cancel();
        }

        // On a single-thread executor the new load waits in the queue until a cancelled load that
        // is still unwinding has returned.
        longRunningTaskFuture = threadPoolExecutor.submit(longRunningTask);
    }

    protected void load(){

        // Set on the worker thread rather than in execute, so it reports only a load that has
        // actually begun.
        isStarted = true;
        InputStream is = null;
        Uri.Builder builder;

        // Values 1 and 2 each pick a fixed JSON file. Any other value, such as 0 or 3, picks the
        // wall endpoint with type=app and incent=false added as query parameters.
        switch (context.getResources().getInteger(R.integer.sub_app)) {
            case 1:
                builder = Uri.parse("http://games.catalog-host.example/cb2/minecraft.json").buildUpon();
                break;
            case 2:
                builder = Uri.parse("http://games.catalog-host.example/cb2/gta.json").buildUpon();
                break;
            default:
                builder = Uri.parse("http://wall.catalog-host.example:1628/appwall").buildUpon();
                builder.appendQueryParameter("type", "app");
                builder.appendQueryParameter("incent", "false");
                break;
        }

        try {
            is = new URL(builder.build().toString()).openStream();
            // Assigned only when the whole stream has been read. On any exception the earlier text
            // stays and only the stack trace is printed.
            result = StreamUtils.streamToString(is);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Also runs on failure, when is may still be null because openStream threw.
            Close.safeClose(is);
        }

        // Cancels this task's own future after the work is done. After a restart, execute has
        // already cleared isStarted and the future is the new load's, which must still run.
        synchronized (this) {
            if (isStarted) {
                cancel();
            }
        }
    }


}
