/*
 * Runs Player against a local MockWebServer and checks what it sends and how it reacts. HLS, DASH,
 * plain files and films play; the user agent and header extra reach the server; a proxy's 407
 * challenge gets Basic credentials. Failing URLs are tried in order before a hand-off to Player2
 * with url2. Exit or Back releases the player and its HTTP client, and a master playlist's video
 * variants become quality labels.
 */
package com.quanotec.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.net.InetAddress;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    static final String PLAYLIST = "#EXTM3U\n";
    final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, which url and proxy then read through getPort.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    void answer(int code, String body) {
        // Answers are served one per request in the order queued, so each test queues as many as
        // the requests it expects.
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    String proxy() {
        // Host, port, user and password separated by commas, the form the proxy extra takes here;
        // the mock server itself acts as the proxy.
        return "127.0.0.1," + server.getPort() + ",user,pass";
    }

    /** Starts Player with the extras MainActivity passes: the decrypted ones ("" when unset) and the rest. */
    static ActivityController<Player> start(String... extras) {
        Bundle bundle = new Bundle();
        // The four extras are set to "" first, so Player sees empty strings rather than missing
        // extras; later pairs overwrite them.
        for (String name : new String[]{"user", "header", "proxy", "cha_name"}) bundle.putString(name, "");
        for (int i = 0; i < extras.length; i += 2) bundle.putString(extras[i], extras[i + 1]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player.class).putExtras(bundle);
        return Robolectric.buildActivity(Player.class, intent).setup();
    }

    /** Starts Player and waits for state 3 (playing) and the tracks. */
    static ActivityController<Player> playing(String... extras) throws Exception {
        ActivityController<Player> controller = start(extras);
        Player player = controller.get();
        // The test fails if idleUntil gives up before both conditions hold.
        assertTrue(TestSupport.idleUntil(() -> player.player.E() && player.tracksReady));
        return controller;
    }

    /** Waits for state 1 to hand off to Player2 (once) and returns the url2 it got. */
    static String handedOff(Player player) throws Exception {
        // Waits for Player to finish, then checks that exactly one activity was started and that
        // the quality button is hidden.
        assertTrue(TestSupport.idleUntil(player::isFinishing));
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(Player2.class.getName(), next.getComponent().getClassName());
        // A second started activity would mean the hand-off happened more than once.
        assertNull(shadowOf(player).getNextStartedActivity());
        assertEquals(View.GONE, player.qualityButton.getVisibility());
        return next.getStringExtra("url2");
    }

    @Test
    public void hlsTriesEachUrlThenHandsOff() throws Exception {
        // Three 404s, one for each URL in the comma list, so every URL is tried before the
        // hand-off.
        for (int i = 0; i < 3; i++) answer(404, "");
        Player player = start("url", url("/a") + "," + url("/b") + "," + url("/c"), "url2", "http://second/").get();
        assertEquals("http://second/", handedOff(player));
        // takeRequest returns requests in arrival order, which proves the order /a, /b, /c.
        for (String path : new String[]{"/a", "/b", "/c"}) assertEquals(path, server.takeRequest().getPath());
    }

    @Test
    public void hlsSendsUserAgentAndHeader() throws Exception {
        answer(200, PLAYLIST);
        // One playlist for each of the two Player starts below; each start uses one request.
        answer(200, PLAYLIST);
        playing("url", url("/a"), "user", "TestAgent");
        assertEquals("TestAgent", server.takeRequest().getHeader("User-Agent"));
        // The second start adds the header extra; the user agent and X-Test must arrive on the
        // same request.
        playing("url", url("/a"), "user", "TestAgent", "header", "X-Test:1");
        RecordedRequest request = server.takeRequest();
        assertEquals("TestAgent", request.getHeader("User-Agent"));
        assertEquals("1", request.getHeader("X-Test"));
    }

    @Test
    public void hlsAnswersProxyChallenge() throws Exception {
        for (String header : new String[]{"", "X-Test:1"}) {
            // One round with no header and one with X-Test:1; each round queues a 407 with a Basic
            // challenge, then a playlist.
            server.enqueue(new MockResponse().setResponseCode(407).addHeader("Proxy-Authenticate", "Basic realm=\"p\""));
            answer(200, PLAYLIST);
            playing("url", "http://media.test/live.m3u8", "proxy", proxy(), "header", header);
            RecordedRequest challenged = server.takeRequest();
            RecordedRequest answered = server.takeRequest();
            // The first request goes out without credentials, and only the retry carries them.
            assertNull(challenged.getHeader("Proxy-Authorization"));
            // This is the Basic credential built from the user and pass given in proxy().
            assertEquals("Basic dXNlcjpwYXNz", answered.getHeader("Proxy-Authorization"));
            // The absolute URL in the request line shows the request went through the mock server
            // as a proxy, not to media.test directly.
            assertEquals("GET http://media.test/live.m3u8 HTTP/1.1", answered.getRequestLine());
            for (RecordedRequest request : new RecordedRequest[]{challenged, answered}) {
                // The header extra is on both the challenged request and the retried one, and
                // absent when the extra is empty.
                assertEquals(header.isEmpty() ? null : "1", request.getHeader("X-Test"));
            }
        }
    }

    @Test
    public void filmPlaysWithAndWithoutHeader() throws Exception {
        answer(200, "film");
        answer(200, "film");
        // With isFilm set and no header extra, the request carries no X-Test.
        playing("url", url("/film.mp4"), "isFilm", "1");
        assertNull(server.takeRequest().getHeader("X-Test"));
        // A URL with no file extension still plays when isFilm is set, and both the user agent and
        // the header arrive.
        playing("url", url("/film"), "isFilm", "1", "user", "TestAgent", "header", "X-Test:1");
        RecordedRequest request = server.takeRequest();
        assertEquals("1", request.getHeader("X-Test"));
        assertEquals("TestAgent", request.getHeader("User-Agent"));
    }

    @Test
    public void dashAndPlainFilePlayAndNotFoundHandsOff() throws Exception {
        // Three answers in order: a DASH manifest, a plain body, then a 404 for the third start.
        answer(200, "<MPD/>");
        answer(200, "file");
        answer(404, "");
        playing("url", url("/live.mpd"));
        playing("url", url("/clip.mp4"));
        // A single URL that gets a 404 hands off at once with its url2.
        assertEquals("u2", handedOff(start("url", url("/gone.mp4"), "url2", "u2").get()));
        for (String path : new String[]{"/live.mpd", "/clip.mp4", "/gone.mp4"}) assertEquals(path, server.takeRequest().getPath());
    }

    @Test
    public void pauseResumeAndExitOrBackRelease() throws Exception {
        for (int exit = 0; exit < 2; exit++) {
            answer(200, PLAYLIST);
            // With a proxy, Player holds an OkHttpClient, and one pooled connection is open once
            // playback is going.
            ActivityController<Player> controller = playing("url", "http://media.test/a.m3u8", "proxy", proxy());
            Player player = controller.get();
            // Kept in a local variable because player.httpClient is null after exit, but its pool
            // must still be checked.
            okhttp3.OkHttpClient client = player.httpClient;
            assertEquals(1, client.connectionPool().connectionCount());
            controller.pause();
            assertFalse(player.player.E());
            controller.resume();
            assertTrue(player.player.E());
            // Round 0 exits with the button and round 1 with Back; both must null player and
            // httpClient, empty the pool and finish.
            if (exit == 0) player.exitButton.performClick(); else player.onBackPressed();
            assertNull(player.player);
            assertNull(player.httpClient);
            assertEquals(0, client.connectionPool().connectionCount());
            assertTrue(player.isFinishing());
        }
    }

    @Test
    public void hlsFallbackStopsAtMasterPlaylistAndListsVideoTracks() throws Exception {
        answer(404, "");
        // /a fails, then /b returns a master playlist with two video variants and one audio-only
        // variant.
        answer(200, PLAYLIST + "#EXT-X-STREAM-INF:BANDWIDTH=9,RESOLUTION=1280x720,CODECS=\"avc1.4d401f,mp4a.40.2\"\nhi.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1,RESOLUTION=426x240,CODECS=\"hvc1.1.6.L93\"\nlo.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1,CODECS=\"mp4a.40.2\"\naudio.m3u8\n");
        Player player = playing("url", url("/a") + "," + url("/b") + "," + url("/c")).get();
        // Exactly two requests: /c is never tried, and no variant playlist is fetched.
        assertEquals(2, server.getRequestCount());
        // Labels cover only the two variants with a RESOLUTION, in playlist order, each ending in
        // its width x height; the audio-only variant gets no label.
        assertEquals(List.of("جودة عالية 1280x720", "جودة ضعيفة 426x240"), player.trackLabels);
        assertEquals(View.VISIBLE, player.qualityButton.getVisibility());
    }
}
