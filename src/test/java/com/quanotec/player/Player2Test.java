/*
 * Exercises Player2, a WebView screen that plays url2 through one of several servers. It checks
 * numbered buttons per comma-separated URL, a marked chosen server, HTML embedding for some hosts
 * and direct loads with a desktop user agent for others. It also covers a progress bar hidden on
 * page finish or after 8 s, a server bar that hides 3.5 s after the last touch, URL blocking,
 * error toasts for missing URLs, and list reordering.
 */
package com.quanotec.player;
import static com.quanotec.player.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import common.StringCipher;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Player2Test {
    /**
     * Player2 reorders this list, so server 1 loads the govad entry, the third one written here.
     */
    static final String LIST = "https://a.example/e/1,https://uqload.com/x,https://govad.example/y,https://viidshar.example/z";
    /**
     * The desktop user agent that Player2 sends with direct loads.
     */
    static final String UA = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36";

    static ActivityController<Player2> build(String url2, String... flags) {
        Intent intent = new Intent();
        if (url2 != null) intent.putExtra("url2", url2);
        // Each flag is only present, always with the value "1".
        for (String flag : flags) intent.putExtra(flag, "1");
        return Robolectric.buildActivity(Player2.class, intent).setup();
    }
    static Player2 start(String url2, String... flags) { return build(url2, flags).get(); }
    /**
     * Buttons are numbered from 1, while serverIds is indexed from 0.
     */
    static View server(Player2 p, int n) { return p.findViewById(p.serverIds[n - 1]); }
    static ShadowWebView web(Player2 p) { return shadowOf(p.webView); }
    /**
     * The resource id a button's background was created from, which tells a selected button from
     * an unselected one.
     */
    static int mark(Player2 p, int n) { return shadowOf(server(p, n).getBackground()).getCreatedFromResId(); }
    static void finish(Player2 p) { web(p).getWebViewClient().onPageFinished(p.webView, ""); }
    /**
     * An ACTION_DOWN at (1,1) sent through normal dispatch, so the page's touch listener runs.
     */
    static void touch(Player2 p) { p.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)); }
    /**
     * Every method of this WebResourceRequest, getUrl included, returns the parsed URL.
     */
    static boolean blocks(Player2 p, String url) {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(Player2.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        return web(p).getWebViewClient().shouldOverrideUrlLoading(p.webView, request);
    }
    /**
     * Clicks each visible button, at most ten, with isUnknown set so each one loads its URL
     * directly. The loaded URLs are returned joined by commas, which gives the order Player2
     * arranged them in.
     */
    static String order(String url2) {
        Player2 p = start(url2, "isUnknown");
        String loaded = "";
        for (int n = 1; n <= 10 && server(p, n).isShown(); n++) {
            server(p, n).performClick();
            loaded += "," + web(p).getLastLoadedUrl();
        }
        return loaded.substring(1);
    }

    @Test
    public void showsServersAndLoadsFirst() {
        Player2 p = start(LIST);
        assertEquals(List.of("1", "2", "3", "4"), TestSupport.texts(p.serversLayout));
        // Server 1 is the govad entry, loaded as HTML that embeds it by src.
        assertTrue(web(p).getLastLoadDataWithBaseURL().data.contains("src=\"https://govad.example/y\""));
        assertEquals(R.drawable.select_option2, mark(p, 1));
        for (int n = 2; n <= 4; n++) assertEquals(R.drawable.unselect_option2, mark(p, n));
    }

    @Test
    public void loadModes() throws Exception {
        // With isUnknown the URL loads directly with only the desktop user agent.
        Player2 p = start("http://x", "isUnknown");
        assertEquals("http://x", web(p).getLastLoadedUrl());
        assertEquals(Map.of("User-Agent", UA), web(p).getLastAdditionalHttpHeaders());
        // With no flags, uptostream moves to the front, and direct loads send a referer along with
        // the user agent.
        p = start("http://x?b=1&c=\"<,http://uptostream,http://uqload");
        assertEquals("http://uptostream", web(p).getLastLoadedUrl());
        Map<String, String> both = Map.of("User-Agent", UA, "referer", "https://wecima.tube/");
        assertEquals(both, web(p).getLastAdditionalHttpHeaders());
        server(p, 2).performClick();
        // Server 2 is the x URL, embedded as HTML with its query HTML-escaped in src: & becomes
        // &amp;, " becomes &quot; and < becomes &lt;.
        assertTrue(web(p).getLastLoadDataWithBaseURL().data.contains("src=\"http://x?b=1&amp;c=&quot;&lt;\""));
        server(p, 3).performClick();
        assertEquals("http://uqload", web(p).getLastLoadedUrl());
        assertEquals(both, web(p).getLastAdditionalHttpHeaders());
        MainActivity.cipher = new StringCipher();
        p = start("http://x", "isFoofoo");
        assertEquals("error!", ShadowToast.getTextOfLatestToast());
        assertNull(web(p).getLastLoadedUrl());
    }

    @Test
    public void pressSwitchesServerAndBarHides() {
        Player2 p = start(LIST);
        // Once the page has finished, clicking the already chosen server 1 leaves the progress bar
        // hidden, while switching to server 2 shows it again.
        finish(p);
        server(p, 1).performClick();
        assertFalse(p.progressBar.isShown());
        server(p, 2).performClick();
        assertEquals("https://uqload.com/x", web(p).getLastLoadedUrl());
        assertEquals(R.drawable.select_option2, mark(p, 2));
        assertEquals(R.drawable.unselect_option2, mark(p, 1));
        assertTrue(p.progressBar.isShown());
        // The touch at 3000 ms resets the 3.5 s hide: the bar is still up 3000 ms after the touch
        // and gone 500 ms later.
        idle(3000);
        touch(p);
        idle(3000);
        assertTrue(p.serversLayout.isShown());
        idle(500);
        assertFalse(p.serversLayout.isShown());
        touch(p);
        assertTrue(p.serversLayout.isShown());
    }

    @Test
    public void pageFinishedOrTimeoutHidesProgress() {
        Player2 p = start(LIST);
        finish(p);
        assertFalse(p.progressBar.isShown());
        // The page finish also removes the pending timeout, so it cannot fire later.
        assertFalse(p.timeoutHandler.hasCallbacks(p.timeoutRunnable));
        p = start(LIST);
        // With no page finish, the bar is still up at 7900 ms and gone at 8000 ms.
        idle(7900);
        assertTrue(p.progressBar.isShown());
        idle(100);
        assertFalse(p.progressBar.isShown());
    }

    @Test
    public void blocksOtherHosts() {
        Player2 p = start(LIST);
        // A URL on another host passes while govad is chosen; after switching to server 2, the
        // govad URL is blocked, while uqload.io and about:blank pass.
        assertFalse(blocks(p, "https://govad.other/p"));
        server(p, 2).performClick();
        assertFalse(blocks(p, "https://uqload.io/e"));
        assertTrue(blocks(p, "https://govad.example/y"));
        assertFalse(blocks(p, "about:blank"));
    }

    @Test
    public void badUrlToastsAndWebViewIsReleased() {
        // A missing url2 and the literal string "null" both toast "error!" and load nothing.
        for (String url2 : new String[] {null, "null"}) {
            ShadowToast.reset();
            Player2 p = start(url2, "isUnknown");
            assertEquals("error!", ShadowToast.getTextOfLatestToast());
            assertNull(web(p).getLastLoadedUrl());
        }
        Player2 p = start(LIST);
        ShadowWebView webView = web(p);
        // Both Back and destroying through the controller destroy the WebView.
        p.onBackPressed();
        assertTrue(webView.wasDestroyCalled() && p.isFinishing());
        ActivityController<Player2> controller = build(LIST);
        webView = web(controller.get());
        controller.destroy();
        assertTrue(webView.wasDestroyCalled());
        // This part asserts nothing; it passes as long as nothing posted during the 2 s after Back
        // throws.
        p = start(LIST, "isFoofoo");
        web(p).getWebViewClient().onPageCommitVisible(p.webView, "");
        p.onBackPressed();
        idle(2000);
    }

    @Test
    public void setupServersReorders() {
        assertEquals("uptostream,http://uqload,b,viidshar", order("viidshar,b,uptostream,http://uqload"));
        assertEquals("govad,uptostream,http://uqload,b,c", order("b,govad,c,uptostream,http://uqload"));
        // Each of these lists comes back in exactly the order given.
        for (String same : new String[] {"viidshar,govad", "a,b,http://uqload", "a,b,c,https://uqload.com/embed-https:.html"}) assertEquals(same, order(same));
        // order reads at most ten buttons, and for eleven entries all ten are shown.
        assertEquals(10, order(String.join(",", Collections.nCopies(11, "a"))).split(",").length);
    }
}
