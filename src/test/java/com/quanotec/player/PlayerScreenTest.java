/*
 * Robolectric tests of the Player activity against a loopback MockWebServer that answers every
 * request with the HLS master playlist held in body. The dispatcher reads body and gate at request
 * time, so a test reassigns body before starting a player, or swaps in a closed gate to hold the
 * playlist back. start launches Player with a url extra plus extra key/value pairs, and play also
 * waits until tracksReady. rows reads the quality dialog's list as mark-and-label text, so each
 * test asserts on plain strings.
 */
package com.quanotec.player;

import static com.quanotec.player.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.*;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import w1.u2_2;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    /**
     * The labels that the quality rows and toasts show. Each quality label keeps its trailing
     * space because a row reads label then resolution, e.g. HIGH + "1280x720".
     */
    static final String WAIT = "الرجاء الانتظار..", LOW = "جودة ضعيفة ", MID = "جودة متوسطة ",
            HIGH = "جودة عالية ", FHD = "جودة عالية FHD ";
    MockWebServer server = new MockWebServer();
    String body = master("426x240", "1280x720", "1920x1080");
    /**
     * A count of zero lets await return at once. Tests that must hold the playlist back replace it
     * with a latch of one before starting the player.
     */
    CountDownLatch gate = new CountDownLatch(0);

    @Before
    public void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Runs on the server's thread, so a closed gate stalls only the player's playlist
                // load while the test thread keeps clicking. Every path, media playlists included,
                // gets this same body.
                gate.await();
                return new MockResponse().setBody(body);
            }
        });
        // Port 0 takes any free port, which url reads back from the server once it has started.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Each size adds one variant with equal bandwidth and codecs, pointing at a playlist named
     * after it. For example, master("426x240") gives the header, an EXT-X-STREAM-INF line with
     * RESOLUTION=426x240, and then 426x240.m3u8.
     */
    static String master(String... sizes) {
        String text = "#EXTM3U\n";
        for (String size : sizes) text += "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=" + size + ",CODECS=\"avc1.4d401f,mp4a.40.2\"\n" + size + ".m3u8\n";
        return text;
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + "/" + path;
    }

    /**
     * Extras come as key, value pairs, so an odd count throws. A later url pair replaces the
     * default live.m3u8, as the film test does. setup drives the activity through create, start
     * and resume.
     */
    Player start(String... extras) {
        Intent intent = new Intent().putExtra("url", url("live.m3u8"));
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(Player.class, intent).setup().get();
    }

    Player play(String... extras) throws Exception {
        Player player = start(extras);
        // idleUntil gives up after about 10 s, so a player whose tracks never load fails here
        // instead of hanging.
        assertTrue(TestSupport.idleUntil(() -> player.tracksReady));
        return player;
    }

    /**
     * One letter per view, in order: V for VISIBLE and G for anything else, INVISIBLE included.
     */
    static String shown(View... views) {
        String text = "";
        for (View view : views) text += view.getVisibility() == View.VISIBLE ? "V" : "G";
        return text;
    }

    /**
     * Takes the first child of the latest dialog's content frame and asserts that the dialog still
     * shows, so rows only works while the quality dialog is open.
     */
    static ListView list() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Builds each row with a fresh adapter view and prefixes + when its start drawable came from
     * check_qua, or - otherwise. This gives strings such as "|-" + LOW + "426x240|+" + HIGH +
     * "1280x720".
     */
    static String rows() {
        String rows = "";
        for (int i = 0; i < list().getCount(); i++) {
            TextView row = (TextView) list().getAdapter().getView(i, null, list());
            rows += (shadowOf(row.getCompoundDrawablesRelative()[0]).getCreatedFromResId() == R.drawable.check_qua ? "|+" : "|-") + row.getText();
        }
        return rows;
    }

    @Test
    public void qualityDialogPlaysAndMarksTappedTrack() throws Exception {
        // With the playlist held back, tapping quality before the tracks are ready only shows the
        // WAIT toast; countDown then releases the load.
        gate = new CountDownLatch(1);
        Player player = start();
        player.qualityButton.performClick();
        assertEquals(WAIT, ShadowToast.getTextOfLatestToast());
        gate.countDown();
        assertTrue(TestSupport.idleUntil(() -> player.tracksReady));
        var sizes = new ArrayList<String>();
        // The proxy implements u2_2.c_2, records the first two arguments of each k0 call as "WxH",
        // and returns null from every method, so the test can wait for 1280x720 after the tap.
        player.player.l.a((u2_2.c_2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{u2_2.c_2.class}, (proxy, method, args) -> {
            if (method.getName().equals("k0")) sizes.add(args[0] + "x" + args[1]);
            return null;
        }));
        player.qualityButton.performClick();
        assertEquals("|-" + LOW + "426x240|-" + HIGH + "1280x720|-" + FHD + "1920x1080", rows());
        // Tapping row 1 picks 1280x720 and closes the dialog. Reopening the dialog shows that row
        // alone with the + mark.
        list().performItemClick(list().getAdapter().getView(1, null, list()), 1, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestSupport.idleUntil(() -> sizes.contains("1280x720")));
        player.qualityButton.performClick();
        assertEquals("|-" + LOW + "426x240|+" + HIGH + "1280x720|-" + FHD + "1920x1080", rows());
        // A single variant leaves nothing to choose, so a second player started on this body hides
        // the quality button.
        body = master("1280x720");
        assertEquals(View.GONE, play().qualityButton.getVisibility());
    }

    @Test
    public void qualityLabelsFollowHeightAndSkipUnknownTracks() throws Exception {
        // Labels follow height: up to 300 is LOW, 301 to 600 MID, 601 to 900 HIGH, and above 900
        // FHD, as the six sizes show at each edge. The entry with no RESOLUTION and the 640x480
        // one with no BANDWIDTH get no row.
        body = master("640x300", "640x301", "640x600", "640x601", "640x900", "640x901")
                + "#EXT-X-STREAM-INF:BANDWIDTH=1\na.m3u8\n#EXT-X-STREAM-INF:RESOLUTION=640x480\nb.m3u8\n";
        play().qualityButton.performClick();
        assertEquals("|-" + LOW + "640x300|-" + MID + "640x301|-" + MID + "640x600|-" + HIGH + "640x601|-"
                + HIGH + "640x900|-" + FHD + "640x901", rows());
    }

    @Test
    public void resetTrackSelectionClearsAllOrSeveralMarks() {
        // Two or three marks are all cleared, while a single mark, as in false, true, false, is
        // kept.
        assertEquals("[false, false, false]", reset(true, true, false));
        assertEquals("[false, false, false]", reset(true, true, true));
        assertEquals("[false, true, false]", reset(false, true, false));
    }

    static String reset(Boolean... marks) {
        // A bare Player with no lifecycle call. Only trackIndices and trackSelected are set before
        // the reset.
        Player player = new Player();
        player.trackIndices.addAll(Arrays.asList(0, 1, 2));
        player.trackSelected = new ArrayList<>(Arrays.asList(marks));
        player.resetTrackSelection();
        return player.trackSelected.toString();
    }

    @Test
    public void controllerHidesAfterOneSecondWithItsButtons() throws Exception {
        Player player = play("cha_name", "News");
        View[] views = {player.exitButton, player.fitButton, player.rotationButton, player.channelNameView};
        // The four views are still visible at 900 ms and all gone at 1000 ms; a tap on playerView
        // brings them back.
        idle(900);
        assertEquals("VVVV", shown(views));
        idle(100);
        assertEquals("GGGG", shown(views));
        player.playerView.performClick();
        assertEquals("VVVV", shown(views));
    }

    @Test
    public void rotationAndFitSwitchResizeModes() throws Exception {
        Player player = play("cha_name", "News");
        // At start, only the channel name and the quality button show non-empty text.
        assertEquals("[News, Quality]", TestSupport.texts(player.getWindow().getDecorView()).toString());
        String modes = "";
        for (View button : new View[]{player.rotationButton, player.rotationButton, player.fitButton, player.fitButton}) {
            button.performClick();
            modes += " " + player.getRequestedOrientation() + player.channelNameView.getText() + player.playerView.getResizeMode();
        }
        // Each entry is orientation, channel name and resize mode after one click. The first
        // rotation click gives 1 with an empty name and mode 0. The second gives 6, News and 3.
        // Each fit click then flips the mode, to 0 and back to 3.
        assertEquals(" 10 6News3 6News0 6News3", modes);
    }

    @Test
    public void watermarkSizedFromLogoRatios() throws Exception {
        body = master("1920x1080");
        // isLogo holds four numbers split by ",,". With the 1920x1080 space, the asserts fit 204 =
        // 1920/9.4, 52 = 1080/20.5, top 74 = 1080/14.5 and right 132 = 1920/14.5, each rounded
        // down. A part that is not a number, as at the end of this test, gives the "error!" toast.
        Player player = play("isLogo", "9.4,,20.5,,14.5,,14.5");
        ViewGroup.LayoutParams space = player.watermarkSpace.getLayoutParams();
        RelativeLayout.LayoutParams mark = (RelativeLayout.LayoutParams) player.watermark.getLayoutParams();
        assertTrue(TestSupport.idleUntil(() -> mark.topMargin == 74));
        assertEquals("1920x1080 V 204x52 132", space.width + "x" + space.height + " " + shown(player.watermarkSpace)
                + " " + mark.width + "x" + mark.height + " " + mark.rightMargin);
        idle(1000);
        // With a logo, the three buttons still show after the 1000 ms that hides them in
        // controllerHidesAfterOneSecondWithItsButtons.
        assertEquals("VVV", shown(player.exitButton, player.fitButton, player.rotationButton));
        start("isLogo", "9.4,,20.5,,x");
        assertEquals("error!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the servers button, even when it is GONE, and returns its V/G state plus the started
     * activity's short class name and extras, or the state alone when nothing starts.
     */
    static String openServers(Player player) {
        player.serversButton.performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        return shown(player.serversButton) + (next == null ? "" : next.getComponent().getShortClassName() + next.getExtras());
    }

    @Test
    public void player2GetsUrl2OrUrl() throws Exception {
        // url2 shows the button and is passed on unchanged. No url2, or the text "null", hides the
        // button and starts nothing. isUnknown or isFoofoo also hides it, yet a click still starts
        // Player2 with that flag and the page's own url as url2.
        assertEquals("V.Player2Bundle[{url2=u1,u2}]", openServers(play("url2", "u1,u2")));
        assertEquals("G", openServers(play()));
        assertEquals("G", openServers(play("url2", "null")));
        for (String flag : new String[]{"isUnknown", "isFoofoo"}) {
            assertEquals("G.Player2Bundle[{" + flag + "=1, url2=" + url("live.m3u8") + "}]", openServers(play(flag, "1")));
        }
    }

    @Test
    public void filmWaitNoticeOnFirstTwoStartsOnly() throws Exception {
        // The notice depends on earlier starts across activity instances: after each start there
        // is no toast by 2400 ms, and WAIT appears at 2500 ms on the first two starts only.
        for (int i = 0; i < 3; i++) {
            play("isFilm", "1", "url", url("film.mp4"));
            // Drops the toasts left from starting, so the asserts below see only the delayed
            // notice.
            ShadowToast.reset();
            idle(2400);
            assertNull(ShadowToast.getTextOfLatestToast());
            idle(100);
            assertEquals(i < 2 ? WAIT : null, ShadowToast.getTextOfLatestToast());
        }
    }
}
