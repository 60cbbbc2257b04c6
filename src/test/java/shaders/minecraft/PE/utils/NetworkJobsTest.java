/*
 * Runs the app's network jobs against a JDK HttpServer on a free local port: RssAsyncTask parsing
 * a feed, RedirectURL walking redirects, and RequestTask fetching the catalog. Each test gets a
 * fresh server from start, and stop shuts it down and clears the proxy properties that one test
 * sets. RSS loads wait on the task's future and then idle the main looper so the results reach
 * Caller. The redirect and catalog checks poll with await, because their work ends on other
 * threads.
 */
package shaders.minecraft.PE.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import shaders.minecraft.PE.interfaces.IAsyncTask;
import shaders.minecraft.PE.models.rss.RSSEntry;

/** RSS, redirects and the catalog download against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    /**
     * Two items in a fixed order, whose title, link and description the first test reads back.
     */
    private static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>News</title>"
            + "<item><title>First</title><link>http://example.com/1</link><description>One</description></item>"
            + "<item><title>Second</title><link>http://example.com/2</link><description>Two</description></item>"
            + "</channel></rss>";

    private HttpServer server;
    private String base;
    /**
     * The status the catalog route answers with; set it to 500 to make a load fail.
     */
    private final AtomicInteger catalogStatus = new AtomicInteger(200);
    /**
     * Counted as each request arrives, before the gate, so a test can wait for a request that has
     * not been answered yet.
     */
    private final AtomicInteger catalogRequests = new AtomicInteger();
    /**
     * Holds each catalog answer until counted down; at zero, await returns at once. It is volatile
     * because server threads read it after a test replaces it.
     */
    private volatile CountDownLatch catalogGate = new CountDownLatch(0);

    /**
     * Registers a route that answers with the given status, body and optional Location header,
     * where BASE in the location becomes this server's address.
     */
    private void serve(String path, int status, String location, String body) {
        server.createContext(path, exchange -> {
            if (location != null) {
                exchange.getResponseHeaders().set("Location", location.replace("BASE", base));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, as the empty redirects need; 0
            // would instead mean a chunked body of unknown length.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the second 0 selects the default backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        serve("/feed", 200, null, FEED);
        serve("/page", 200, null, "this is no feed");
        serve("/r1", 302, "BASE/r2", "");
        serve("/r2", 301, "BASE/final", "");
        serve("/final", 200, null, "done");
        serve("/store", 302, "market://details?id=com.example.game", "");
        // The last test routes HTTP through this server as a proxy, so the catalog request arrives
        // here and only its path has to match.
        server.createContext("/cb2/minecraft.json", exchange -> {
            catalogRequests.incrementAndGet();
            try {
                // Waits at most ten seconds; the request has already been counted by then.
                catalogGate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            byte[] bytes = "{\"games\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(catalogStatus.get(), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        // Proxy properties are JVM-wide, so if they were left set, later HTTP in this JVM would go
        // to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /**
     * Binds a free port and closes it on return, giving an address with no listener, where
     * connections are refused.
     */
    private static String closedAddress() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /**
     * Polls every 10 ms until the condition holds or ten seconds pass; a timeout does not fail
     * here, so the assertion that follows reports it.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /**
     * Records what the RSS task reports; entries stay null unless a load delivers them.
     */
    private static class Caller implements IAsyncTask {
        List<RSSEntry> entries;
        boolean failed;

        @Override
        public void onConnectionInternet() {
            failed = true;
        }

        @Override
        public void onLoadFinished(List<RSSEntry> results) {
            entries = results;
        }
    }

    private Caller loadFeed(String url) throws Exception {
        Caller caller = new Caller();
        // get waits only for the background part; idling the main looper afterwards runs the
        // UI-thread part, which calls Caller.
        new RssAsyncTask(url, caller, RuntimeEnvironment.getApplication()).execute().get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return caller;
    }

    @Test
    public void feedItemsReachTheCallerInOrder() throws Exception {
        Caller caller = loadFeed(base + "/feed");
        assertEquals(2, caller.entries.size());
        assertEquals("First", caller.entries.get(0).getTitle());
        assertEquals("http://example.com/1", caller.entries.get(0).getLink());
        assertEquals("One", caller.entries.get(0).getDescription());
        assertEquals("Second", caller.entries.get(1).getTitle());
    }

    @Test
    public void noAnswerOrNoFeedEndsInConnectionFailure() throws Exception {
        // A refused connection and a page that is not RSS must both end in onConnectionInternet,
        // with no entries delivered.
        for (String url : new String[] {closedAddress(), base + "/page"}) {
            Caller caller = loadFeed(url);
            // The url serves as the assertion message, naming the case that failed.
            assertEquals(url, true, caller.failed);
            assertNull(caller.entries);
        }
    }

    private String resolve(String url) throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RedirectURL redirect = new RedirectURL();
        redirect.exec(activity, url);
        // The walk ends by posting to the UI thread.
        await(() -> !shadowOf(Looper.getMainLooper()).isIdle());
        // Runs the posted end of the walk so the result URL is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return redirect.getResultUrl();
    }

    @Test
    public void redirectsAreFollowedToTheEndOrToAStoreLink() throws Exception {
        // r1 answers 302 to r2, r2 answers 301 to /final, and its 200 ends the walk.
        assertEquals(base + "/final", resolve(base + "/r1"));
        // The store route's market link is expected as the result itself.
        assertEquals("market://details?id=com.example.game", resolve(base + "/store"));
        String nowhere = closedAddress();
        // With nothing listening, the starting URL comes back unchanged.
        assertEquals(nowhere, resolve(nowhere));
    }

    @Test
    public void catalogLandsInResultAndAFailedLoadKeepsIt() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // result is static and outlives tests, so it is cleared for the poll below.
        RequestTask.result = null;
        RequestTask task = new RequestTask(RuntimeEnvironment.getApplication());
        task.execute();
        await(() -> RequestTask.result != null);
        assertEquals("{\"games\":[]}", RequestTask.result);

        // A sentinel that a failed load must leave in place.
        RequestTask.result = "previous";
        catalogStatus.set(500);
        task.execute();
        // Waits only until the failing request arrives, not until it is answered.
        await(() -> catalogRequests.get() == 2);
        // One thread runs the loads in turn: when the next one asks, the failed one has ended.
        task.execute();
        await(() -> catalogRequests.get() == 3);
        // The status is still 500, so the third load failed too, and result keeps the sentinel.
        assertEquals("previous", RequestTask.result);

        // A restart while a load waits for its answer still loads once that one has ended.
        catalogGate = new CountDownLatch(1);
        task.execute();
        await(() -> catalogRequests.get() == 4);
        task.execute();
        // Releasing the gate lets the fourth answer go out; only after that is the fifth request
        // expected.
        catalogGate.countDown();
        await(() -> catalogRequests.get() == 5);
        // Exactly five: the restart during the held load added one request and no more.
        assertEquals(5, catalogRequests.get());
    }
}
