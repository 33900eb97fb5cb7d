/*
 * Plays one stream chosen from the launch extras and can hand off to Player2 when a second URL
 * exists. onCreate reads the intent bundle, builds player and picks one of three source paths from
 * the url text: a progressive film source, an HLS source with a comma-separated fallback list, or
 * a DASH or plain media item. Each path attaches its own listener that reacts to the int state,
 * sizes the watermark and may launch Player2 once. A shared listener then gathers video tracks
 * into four parallel lists that selectQuality turns into a dialog. Exit, onBackPressed and
 * onDestroy drop player and httpClient, and serversOpened and switchingToServers coordinate the
 * Player2 hand-off across the listeners and onResume.
 */
package com.quanotec.player;

import a2.f_2;
import a2.k_2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import c7.r0_2;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import e3.d_2;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import listadapter.ItemAdapter;

import menuitems.MenuEntry;
import menuitems.SectionItem;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import playback.FilmDataSourceFactory;
import playback.HeaderDataSourceFactory;
import playback.PlainDataSourceFactory;
import playback.PlayerControllerVisibilityListener;
import playback.ProxyDataSourceFactory;
import playback.ProxyInterceptor;
import playback.QualitySelectionListener;
import playback.WaitNoticeRunnable;

import t3.t_2;

import v3.j_2;
import v3.r_2;
import v3.u_2;

import w1.k3_2;
import w1.m0_2;
import w1.o_2;
import w1.s1_2;
import w1.t2_2;
import w1.u2_2;
import w1.v0_2;
import w1.v1_2;
import w1.w_2;

import w3.l0_2;

/**
 * Reads these intent extras: url, url2, isFilm, user, header, proxy, cha_name, isLogo, isUnknown
 * and isFoofoo. Each optional one is treated as absent when it is missing, and most are also
 * treated as absent when they hold "none" or an empty string.
 */
public class Player extends Activity {

    public static final int DEFAULT_VALUE = 0;
    public LinearLayout serversButton;
    /**
     * The HLS url extra split on commas. urlIndex points at the entry now loaded. It only moves
     * forward, so an entry that failed is not loaded again.
     */
    public String[] urls;
    public int urlIndex;
    /**
     * Connect and read timeouts in milliseconds, 8000 each. They are copied into the c and d
     * fields of httpDataSourceFactory on the film and HLS paths.
     */
    public int connectTimeoutMs;
    public int readTimeoutMs;
    /**
     * Set by the first state-3 callback on the HLS path. Once it is set, a state-1 callback calls
     * c() and x0(true) on the current source instead of moving on to the next URL.
     */
    public boolean firstFrameRendered;
    /**
     * hasSecondUrl is true only when url2 is present and is neither "none" nor "null". secondUrl
     * is then the value that OpenServers forwards.
     */
    public boolean hasSecondUrl;
    public String secondUrl;
    /**
     * Once true, no listener launches Player2 again. It is set by OpenServers, by the isFoofoo
     * extra and by the first automatic hand-off.
     */
    public boolean serversOpened;
    /**
     * Set only by OpenServers and cleared by the next onResume. While it is true, every path
     * listener calls player.e() when it receives state 3.
     */
    public boolean switchingToServers;
    /**
     * The cha_name text is kept here so rotaionScreen can restore the title after clearing it in
     * portrait.
     */
    public String channelNameText;
    public LinearLayout qualityButton;
    /**
     * In watermark mode the player controls are off and a watermark is sized from the video area.
     * Player controls are disabled by playerView.setUseController(false) in onCreate.
     */
    public boolean hasWatermark;
    /**
     * The four ratios are divisors of the width and height passed to k0. For example, 1920x1080
     * with the defaults gives a 204x52 watermark with right margin 132 and top margin 74. The int
     * cast truncates each result.
     */
    public float watermarkWidthRatio;
    public float watermarkHeightRatio;
    public float watermarkRightMarginRatio;
    public float watermarkTopMarginRatio;
    /**
     * Both views are looked up only when isLogo is present, so they stay null otherwise. Every use
     * of them is guarded by hasWatermark.
     */
    public RelativeLayout watermarkSpace;
    public RelativeLayout watermark;
    /**
     * An alias of this, used as the Context for intents, toasts and drawables, including from
     * inside the anonymous listeners.
     */
    public Player self;
    /**
     * Created in onCreate from a w_2 builder. Each teardown path calls r0() and sets it to null,
     * which is why onPause and onResume check for null.
     */
    public v0_2 player;
    public StyledPlayerView playerView;
    public TextView channelNameView;
    public ImageView exitButton;
    public ImageView fitButton;
    /**
     * The last HLS source built. Each fallback URL replaces it, and teardown clears it.
     */
    public HlsMediaSource hlsSource;
    /**
     * The orientation last requested through rotaionScreen. It starts true, so the first tap
     * requests portrait.
     */
    public boolean landscape;
    /**
     * Resize mode values applied in turn by cycleResizeMode. Index 0 matches the mode 3 that
     * onCreate sets on playerView, so the first cycle moves to mode 0.
     */
    public int[] resizeModes;
    public int resizeModeIndex;
    public ImageView rotationButton;
    /**
     * Four parallel lists filled together by the tracks listener: the group's p, the track index
     * in that group, the display label and the initial selection flag. Entry i of each list
     * describes the same track. selectQuality walks trackIndices and reads the other lists at the
     * same index.
     */
    public ArrayList trackGroups;
    public ArrayList trackIndices;
    public ArrayList trackLabels;
    public ArrayList trackSelected;
    /**
     * A new builder is made on every selectQuality call. The old dialog is not reused.
     */
    public QualityDialog.QualityDialogBuilder qualityDialog;
    /**
     * Set by the first tracks callback, or by any state-1 callback. The tracks listener fills the
     * lists only while this is false. If a state-1 callback comes first, the lists stay empty.
     * selectQuality shows a wait toast until it is true.
     */
    public boolean tracksReady;
    /**
     * True only after more than one track was collected. Without it, selectQuality returns without
     * opening the dialog.
     */
    public boolean hasMultipleQualities;
    /**
     * Built only on the HLS path when a proxy extra is given. Teardown evicts its connection pool
     * and then drops the reference.
     */
    public OkHttpClient httpClient;
    /**
     * Shared with every HLS factory built here, including the fallback ones. A null value makes
     * those factories use e3.i.a instead.
     */
    public d_2 drmSessionManagerProvider;
    /**
     * Its b, c, d and e fields are set from the user extra and the timeouts on the film and HLS
     * paths.
     */
    public r_2.a_2 httpDataSourceFactory;
    public boolean hasChannelName;

    /**
     * Sets the defaults before onCreate runs. The launch extras can later replace the watermark
     * ratios, the URL list and the second URL.
     */
    public Player() {
        self = this;
        new c2.g_2();
        firstFrameRendered = false;
        hasSecondUrl = false;
        serversOpened = false;
        switchingToServers = false;
        channelNameText = "";
        hasChannelName = false;
        hasWatermark = false;
        watermarkWidthRatio = 9.4f;
        watermarkHeightRatio = 20.5f;
        watermarkRightMarginRatio = 14.5f;
        watermarkTopMarginRatio = 14.5f;
        trackGroups = new ArrayList();
        trackIndices = new ArrayList();
        trackLabels = new ArrayList();
        trackSelected = new ArrayList();
        tracksReady = false;
        hasMultipleQualities = false;
        urlIndex = 0;
        drmSessionManagerProvider = new d_2();
        httpDataSourceFactory = new r_2.a_2();
        connectTimeoutMs = 8000;
        readTimeoutMs = 8000;
        resizeModes = new int[]{3, 0};
        landscape = true;
        resizeModeIndex = 0;
    }

    /**
     * Click handler. It calls r0() on player and drops it, evicts and drops the OkHttp client,
     * then finishes. The empty catch keeps an eviction failure from skipping finish(). hlsSource
     * is cleared only when a client existed.
     */
    public void Exit(View v) {
        if (player != null) {
            player.r0();
            player = null;
        }
        if (httpClient != null) {
            try {
                httpClient.connectionPool().evictAll();
            } catch (Exception e) {
            }
            httpClient = null;
            hlsSource = null;
        }
        finish();
    }

    /**
     * Click handler. serversOpened is set before the check, so no listener hands off later. With a
     * second URL it starts Player2 with url2 and no transition, but does not finish this activity.
     * When Player2 returns, onResume clears switchingToServers.
     */
    public void OpenServers(View v) {
        serversOpened = true;
        if (!hasSecondUrl) {
            return;
        }
        switchingToServers = true;
        Intent intent = new Intent(self, Player2.class);
        Bundle extras = new Bundle();
        extras.putString("url2", secondUrl);
        intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Layout click handler that delegates to cycleResizeMode.
     */
    public void fitScreen(View view) {
        cycleResizeMode();
    }

    /**
     * The same teardown as Exit, except that hlsSource is also cleared whenever player exists.
     * finish() is called before the superclass handles back.
     */
    @Override
    public final void onBackPressed() {
        if (player != null) {
            player.r0();
            player = null;
            hlsSource = null;
        }
        if (httpClient != null) {
            try {
                httpClient.connectionPool().evictAll();
            } catch (Exception e) {
            }
            httpClient = null;
            hlsSource = null;
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Builds the whole setup inside one try. Any exception, such as a null bundle, a missing url,
     * or a malformed isLogo or proxy value, stops setup at that point and shows the "error!"
     * toast. Views and listeners attached before the failure remain in place.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // The try block keeps a failure in hiding system bars from aborting setup.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            // getWindowInsetsController exists only from API 30. On older versions the fullscreen
            // flag above is the only request.
            WindowInsetsController controller = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getWindow().getDecorView().getWindowInsetsController() : null;
            if (controller != null) {
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                controller.hide(WindowInsets.Type.systemBars());
            }
        } catch (Exception e) {
        }
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_player);
        // The screen stays on during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        playerView = findViewById(R.id.player_video);
        channelNameView = findViewById(R.id.cha_name);
        exitButton = findViewById(R.id.exit_buttun);
        fitButton = findViewById(R.id.fit_buttun);
        rotationButton = findViewById(R.id.rotaion_buttun);
        qualityButton = findViewById(R.id.qualityButton);
        serversButton = findViewById(R.id.serversButton);
        // getExtras can return null when the activity is started without extras. The first
        // getString call would then throw, and the catch at the end shows the error toast.
        Bundle extras = getIntent().getExtras();
        try {
            // Any isUnknown value other than "none" forwards url to Player2 as url2, together with
            // an isUnknown marker, and finishes this activity.
            if (!extras.getString("isUnknown", "none").equals("none")) {
                Intent intent = new Intent(self, Player2.class);
                Bundle extras3 = new Bundle();
                extras3.putString("url2", extras.getString("url"));
                extras3.putString("isUnknown", "1");
                intent.putExtras(extras3);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
            // Same forward for isFoofoo. serversOpened is set first so that no listener here
            // starts a second Player2.
            if (!extras.getString("isFoofoo", "none").equals("none")) {
                serversOpened = true;
                Intent intent = new Intent(self, Player2.class);
                Bundle extras3 = new Bundle();
                extras3.putString("url2", extras.getString("url"));
                extras3.putString("isFoofoo", "1");
                intent.putExtras(extras3);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
            // isLogo holds four floats joined by ",,": the width, height, right-margin and
            // top-margin divisors, in that order. For example, "9.4,,20.5,,14.5,,14.5" reproduces
            // the defaults. Fewer parts or a non-number throws into the outer catch.
            if (!extras.getString("isLogo", "none").equals("none")) {
                hasWatermark = true;
                playerView.setUseController(false);
                String[] arr = extras.getString("isLogo").split(",,");
                watermarkWidthRatio = Float.parseFloat(arr[0]);
                watermarkHeightRatio = Float.parseFloat(arr[1]);
                watermarkRightMarginRatio = Float.parseFloat(arr[2]);
                watermarkTopMarginRatio = Float.parseFloat(arr[3]);
                watermarkSpace = findViewById(R.id.watermark_space);
                watermark = findViewById(R.id.watermark);
            }
            // The first call returns "none" for a missing key, and the second also rejects a
            // literal "null". Only a real value enables the servers button.
            if (!extras.getString("url2", "none").equals("none") && !extras.getString("url2", "null").equals("null")) {
                secondUrl = extras.getString("url2");
                hasSecondUrl = true;
                // The servers button is only shown when a second URL exists.
                serversButton.setVisibility(View.VISIBLE);
            }
            // The check on builder.t runs before it is set to true. player is then built from that
            // builder.
            w_2 builder = new w_2(self);
            w3.a_2.e(!builder.t);
            builder.t = true;
            player = new v0_2(builder);
            playerView.setShowNextButton(false);
            playerView.setShowPreviousButton(false);
            // Mode 3 is resizeModes[0], which keeps resizeModeIndex 0 consistent with the view.
            playerView.setResizeMode(3);
            playerView.setPlayer(player);
            // The branch is chosen from the url text. With isFilm set and a url without .m3u8 or
            // .mpd, the progressive path runs. Otherwise a url without .mp4 and .mpd goes to HLS,
            // and the rest go to the last path. So a film link containing .m3u8 plays as HLS, and
            // a plain .mp4 without isFilm takes the last path.
            boolean notFilm = extras.getString("isFilm", "none").equals("none");
            a2.c_2 drmManager = null;
            if (!notFilm && !extras.getString("url").contains(".m3u8") && !extras.getString("url").contains(".mpd")) {
                // A non-empty user extra is stored in field b. Both arms set the same timeouts and
                // the same e flag.
                if (!extras.getString("user", "none").equals("none") && !extras.getString("user", "").equals("")) {
                    httpDataSourceFactory.b = extras.getString("user");
                    httpDataSourceFactory.c = connectTimeoutMs;
                    httpDataSourceFactory.d = readTimeoutMs;
                    httpDataSourceFactory.e = true;
                } else {
                    httpDataSourceFactory.c = connectTimeoutMs;
                    httpDataSourceFactory.d = readTimeoutMs;
                    httpDataSourceFactory.e = true;
                }
                // A non-empty header extra selects HeaderDataSourceFactory, which is given the
                // whole bundle. Otherwise FilmDataSourceFactory is used.
                j_2.a_2 dataSourceFactory = !extras.getString("header", "none").equals("none") && !extras.getString("header", "").equals("")
                        ? new HeaderDataSourceFactory(this, extras) : new FilmDataSourceFactory(this);
                String url = extras.getString("url");
                s1_2.a_2 mediaItemBuilder = new s1_2.a_2();
                // A null url leaves b null instead of parsing it.
                mediaItemBuilder.b = url == null ? null : Uri.parse(url);
                s1_2 mediaItem = mediaItemBuilder.a();
                c2.g_2 extractorsFactory = new c2.g_2();
                m0_2 progressiveFactory = new m0_2(extractorsFactory);
                Object lock = new Object();
                u_2 loadErrorPolicy = new u_2();
                mediaItem.p.getClass();
                Object tag = mediaItem.p.g;
                mediaItem.p.getClass();
                s1_2.d_2 drmConfiguration = mediaItem.p.c;
                k_2 drmSessionManager;
                // The DRM configuration of the item is used only when it exists and l0_2.a is at
                // least 18. Otherwise k_2.a is passed to the source.
                if (drmConfiguration != null && l0_2.a >= 18) {
                    synchronized (lock) {
                        if (!l0_2.a(drmConfiguration, null)) {
                            drmManager = f_2.b(drmConfiguration);
                        }
                        drmManager.getClass();
                        drmSessionManager = drmManager;
                    }
                } else {
                    drmSessionManager = k_2.a;
                }
                z2.l0_2 mediaSource = new z2.l0_2(mediaItem, dataSourceFactory, progressiveFactory, drmSessionManager, loadErrorPolicy, 1048576);
                // The source is set, x0(true) is called and c() follows. The HLS path also calls
                // p() in between.
                player.u0(mediaSource);
                player.x0(true);
                player.c();
                // The wait notice is shown on the first two film starts only.
                SharedPreferences sharedPreferences = getSharedPreferences("app", MODE_PRIVATE);
                // The count lives in the private "app" preferences under beforeShowWait. Counts 0
                // and 1 post the notice after 2.5 s and store 1 and 2. From the third film start
                // on, nothing is posted.
                int waitShownCount = sharedPreferences.getInt("beforeShowWait", 0);
                if (waitShownCount < 2) {
                    new Handler().postDelayed(new WaitNoticeRunnable(this), 2500L);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("beforeShowWait", waitShownCount + 1);
                    editor.apply();
                }
                // Film listener. On state 3 during a server switch it calls player.e(). On state 1
                // it hides the quality button and sets tracksReady so selectQuality stops asking
                // the user to wait. If url2 exists and no hand-off has happened yet, it starts
                // Player2 and finishes.
                player.l.a(new u2_2.c_2() {
                    @Override
                    public final void R(int state) {
                        if (state == 3) {
                            if (Player.this.switchingToServers) {
                                Player.this.player.e();
                            }
                        }
                        if (state == 1) {
                            Player.this.qualityButton.setVisibility(View.GONE);
                            Player.this.hasMultipleQualities = false;
                            Player.this.tracksReady = true;
                            if (Player.this.hasSecondUrl && !Player.this.serversOpened) {
                                Player.this.serversOpened = true;
                                Intent intent = new Intent(Player.this.self, Player2.class);
                                Bundle extras4 = new Bundle();
                                // url2 is read from the captured launch bundle. It holds the same
                                // value as secondUrl.
                                extras4.putString("url2", extras.getString("url2"));
                                intent.putExtras(extras4);
                                Player.this.startActivity(intent);
                                Player.this.overridePendingTransition(0, 0);
                                Player.this.finish();
                            }
                        }
                    }

                    @Override
                    public final void k0(int width, int height) {
                        if (Player.this.hasWatermark) {
                            RelativeLayout.LayoutParams spaceParams = (RelativeLayout.LayoutParams) Player.this.watermarkSpace.getLayoutParams();
                            RelativeLayout.LayoutParams watermarkParams = (RelativeLayout.LayoutParams) Player.this.watermark.getLayoutParams();
                            spaceParams.width = width;
                            spaceParams.height = height;
                            Player.this.watermarkSpace.setLayoutParams(spaceParams);
                            Player.this.watermarkSpace.requestLayout();
                            watermarkParams.width = (int) ((float) width / Player.this.watermarkWidthRatio);
                            watermarkParams.height = (int) ((float) height / Player.this.watermarkHeightRatio);
                            // The same params object is applied again after the margins change, so
                            // the margins take effect on the view.
                            Player.this.watermark.setLayoutParams(watermarkParams);
                            watermarkParams.rightMargin = (int) ((float) width / Player.this.watermarkRightMarginRatio);
                            watermarkParams.topMargin = (int) ((float) height / Player.this.watermarkTopMarginRatio);
                            Player.this.watermark.setLayoutParams(watermarkParams);
                            Player.this.watermark.requestLayout();
                        }
                    }

                    @Override
                    public final void y() {
                        if (Player.this.hasWatermark) {
                            Player.this.watermarkSpace.setVisibility(View.VISIBLE);
                        }
                    }

                    // The remaining callbacks of this listener have empty bodies.
                    @Override
                    public final void C() {
                    }

                    @Override
                    public final void L(int value) {
                    }

                    @Override
                    public final void M(v1_2 info) {
                    }

                    @Override
                    public final void N(boolean flag) {
                    }

                    @Override
                    public final void O(int value, boolean flag) {
                    }

                    @Override
                    public final void P(t_2 info) {
                    }

                    @Override
                    public final void Q(u2_2.a_2 info) {
                    }

                    @Override
                    public final void T(o_2 info) {
                    }

                    @Override
                    public final void V(boolean flag) {
                    }

                    @Override
                    public final void W(w1.p_2 info) {
                    }

                    @Override
                    public final void X(u2_2.b_2 info) {
                    }

                    @Override
                    public final void Y(w1.p_2 info) {
                    }

                    @Override
                    public final void Z(s1_2 item, int value) {
                    }

                    @Override
                    public final void a0(int value, boolean flag) {
                    }

                    @Override
                    public final void b(x3.v_2 info) {
                    }

                    @Override
                    public final void b0(int value) {
                    }

                    @Override
                    public final void e0(int value) {
                    }

                    @Override
                    public final void f(j3.c_2 info) {
                    }

                    @Override
                    public final void f0(List list) {
                    }

                    @Override
                    public final void g0(k3_2 tracks) {
                    }

                    @Override
                    public final void h0(int value, boolean flag) {
                    }

                    @Override
                    public final void j0(t2_2 info) {
                    }

                    @Override
                    public final void m0(int value, u2_2.d_2 oldInfo, u2_2.d_2 newInfo) {
                    }

                    @Override
                    public final void p0(boolean flag) {
                    }

                    @Override
                    public final void s() {
                    }

                    @Override
                    public final void t(p2.a_2 info) {
                    }

                    @Override
                    public final void w() {
                    }

                    @Override
                    public final void z(boolean flag) {
                    }
                });
            } else if (!extras.getString("url").contains(".mp4") && !extras.getString("url").contains(".mpd")) {
                if (!extras.getString("user", "none").equals("none") && !extras.getString("user", "").equals("")) {
                    httpDataSourceFactory.b = extras.getString("user");
                    httpDataSourceFactory.c = connectTimeoutMs;
                    httpDataSourceFactory.d = readTimeoutMs;
                    httpDataSourceFactory.e = true;
                } else {
                    httpDataSourceFactory.c = connectTimeoutMs;
                    httpDataSourceFactory.d = readTimeoutMs;
                    httpDataSourceFactory.e = true;
                }
                j_2.a_2 dataSourceFactory;
                // Header with proxy builds an OkHttp client with the proxy, a Basic proxy
                // authenticator and ProxyInterceptor. Header alone uses ProxyDataSourceFactory.
                // Proxy alone uses the Alt authenticator and adds no interceptor. With neither,
                // PlainDataSourceFactory is used.
                if (!extras.getString("header", "none").equals("none") && !extras.getString("header", "").equals("")) {
                    if (!extras.getString("proxy", "none").equals("none") && !extras.getString("proxy", "").equals("")) {
                        ProxyCredentialsAuthenticator authenticator = new ProxyCredentialsAuthenticator(extras);
                        ProxyInterceptor proxyInterceptor = new ProxyInterceptor(extras);
                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                        Proxy.Type type = Proxy.Type.HTTP;
                        // The proxy extra is read as "host,port,user,password". For example,
                        // "h,8080,u,p" routes through h on port 8080, and the authenticator later
                        // uses u and p. A non-numeric port throws into the outer catch.
                        String host = extras.getString("proxy").split(",")[0];
                        int portVal = Integer.parseInt(extras.getString("proxy").split(",")[1]);
                        InetSocketAddress socket = new InetSocketAddress(host, portVal);
                        Proxy proxy = new Proxy(type, socket);
                        clientBuilder.proxy(proxy);
                        clientBuilder.proxyAuthenticator(authenticator);
                        // Keeps up to 5 idle connections, each for at most one minute.
                        clientBuilder.connectionPool(new ConnectionPool(5, 1L, TimeUnit.MINUTES));
                        clientBuilder.interceptors().add(proxyInterceptor);
                        // The client is also stored in httpClient so that teardown can evict its
                        // pool.
                        OkHttpClient client = httpClient = clientBuilder.build();
                        dataSourceFactory = new b2.b_2.a_2(client);
                    } else {
                        dataSourceFactory = new ProxyDataSourceFactory(this, extras);
                    }
                } else if (!extras.getString("proxy", "none").equals("none") && !extras.getString("proxy", "").equals("")) {
                    // Same client setup as the header case, but with
                    // ProxyCredentialsAuthenticatorAlt and without ProxyInterceptor.
                    ProxyCredentialsAuthenticatorAlt authenticator = new ProxyCredentialsAuthenticatorAlt(extras);
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    Proxy.Type type = Proxy.Type.HTTP;
                    String host = extras.getString("proxy").split(",")[0];
                    int portVal = Integer.parseInt(extras.getString("proxy").split(",")[1]);
                    InetSocketAddress socket = new InetSocketAddress(host, portVal);
                    Proxy proxy = new Proxy(type, socket);
                    clientBuilder.proxy(proxy);
                    clientBuilder.proxyAuthenticator(authenticator);
                    clientBuilder.connectionPool(new ConnectionPool(5, 1L, TimeUnit.MINUTES));
                    OkHttpClient client = httpClient = clientBuilder.build();
                    dataSourceFactory = new b2.b_2.a_2(client);
                } else {
                    dataSourceFactory = new PlainDataSourceFactory(this);
                }
                s1_2.a_2 mediaItemBuilder = new s1_2.a_2();
                // Only this path splits url on commas. The entry at urlIndex 0 loads now, and the
                // rest are fallbacks for the listener below. A url with no comma gives a one-entry
                // list.
                String[] splitUrls = extras.getString("url").split(",");
                urls = splitUrls;
                String currentUrl = splitUrls[urlIndex];
                mediaItemBuilder.b = currentUrl != null ? Uri.parse(currentUrl) : null;
                s1_2 mediaItem = mediaItemBuilder.a();
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
                d_2 drmProvider = drmSessionManagerProvider;
                // The shared provider goes into the factory's b field, and h is set to true. The
                // fallback builder below repeats both settings, so every URL is loaded the same
                // way.
                hlsFactory.b = drmProvider == null ? e3.i.a : drmProvider;
                hlsFactory.h = true;
                HlsMediaSource mediaSource = hlsSource = hlsFactory.b(mediaItem);
                player.u0(mediaSource);
                player.x0(true);
                player.p();
                player.c();
                // Captured so that fallback sources reuse the same data source factory, including
                // any proxy client.
                final j_2.a_2 retryDataSourceFactory = dataSourceFactory;
                player.l.a(new u2_2.c_2() {
                    @Override
                    public final void R(int state) {
                        if (state == 3) {
                            if (!Player.this.firstFrameRendered) {
                                Player.this.firstFrameRendered = true;
                            }
                            if (Player.this.hasWatermark) {
                                Player.this.watermarkSpace.setVisibility(View.VISIBLE);
                            }
                            if (Player.this.switchingToServers) {
                                Player.this.player.e();
                            }
                        } else {
                            // After one successful start, state 1 calls c() and x0(true) on the
                            // same source and returns early. The URL does not change.
                            if (state == 1 && Player.this.firstFrameRendered) {
                                Player.this.player.c();
                                Player.this.player.x0(true);
                                Player.this.playerView.c();
                                return;
                            }
                            if (state == 1 && !Player.this.firstFrameRendered) {
                                if (Player.this.hasWatermark) {
                                    Player.this.watermarkSpace.setVisibility(View.GONE);
                                }
                                // Before the first successful start, try the next comma-separated URL.
                                String[] urls = Player.this.urls;
                                // Trace for url "a,b,c": a fails, urlIndex becomes 1 and b loads.
                                // b fails, urlIndex becomes 2 and c loads. c fails, urlIndex
                                // becomes 3, which is not below 3, so the else branch runs. With a
                                // single URL the length test fails first, so urlIndex is not
                                // advanced.
                                if (urls.length > 1 && ++Player.this.urlIndex < urls.length) {
                                    s1_2.a_2 nextBuilder = new s1_2.a_2();
                                    String nextUrl = Player.this.urls[Player.this.urlIndex];
                                    nextBuilder.b = nextUrl == null ? null : Uri.parse(nextUrl);
                                    s1_2 nextMedia = nextBuilder.a();
                                    HlsMediaSource.Factory nextFactory = new HlsMediaSource.Factory(retryDataSourceFactory);
                                    d_2 nextProvider = Player.this.drmSessionManagerProvider;
                                    nextFactory.b = nextProvider == null ? e3.i.a : nextProvider;
                                    nextFactory.h = true;
                                    Player.this.hlsSource = nextFactory.b(nextMedia);
                                    Player.this.player.u0(Player.this.hlsSource);
                                    Player.this.player.x0(true);
                                    Player.this.player.p();
                                    Player.this.player.c();
                                    Player.this.playerView.c();
                                } else {
                                    Player.this.qualityButton.setVisibility(View.GONE);
                                    Player.this.hasMultipleQualities = false;
                                    Player.this.tracksReady = true;
                                    if (Player.this.hasSecondUrl && !Player.this.serversOpened) {
                                        Player.this.serversOpened = true;
                                        Intent intent = new Intent(Player.this.self, Player2.class);
                                        Bundle extras4 = new Bundle();
                                        extras4.putString("url2", extras.getString("url2"));
                                        intent.putExtras(extras4);
                                        Player.this.startActivity(intent);
                                        Player.this.overridePendingTransition(0, 0);
                                        Player.this.finish();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public final void k0(int width, int height) {
                        if (Player.this.hasWatermark) {
                            RelativeLayout.LayoutParams spaceParams = (RelativeLayout.LayoutParams) Player.this.watermarkSpace.getLayoutParams();
                            RelativeLayout.LayoutParams watermarkParams = (RelativeLayout.LayoutParams) Player.this.watermark.getLayoutParams();
                            spaceParams.width = width;
                            spaceParams.height = height;
                            Player.this.watermarkSpace.setLayoutParams(spaceParams);
                            Player.this.watermarkSpace.requestLayout();
                            watermarkParams.width = (int) ((float) width / Player.this.watermarkWidthRatio);
                            watermarkParams.height = (int) ((float) height / Player.this.watermarkHeightRatio);
                            Player.this.watermark.setLayoutParams(watermarkParams);
                            watermarkParams.rightMargin = (int) ((float) width / Player.this.watermarkRightMarginRatio);
                            watermarkParams.topMargin = (int) ((float) height / Player.this.watermarkTopMarginRatio);
                            Player.this.watermark.setLayoutParams(watermarkParams);
                            Player.this.watermark.requestLayout();
                        }
                    }

                    @Override
                    public final void y() {
                        if (Player.this.hasWatermark) {
                            Player.this.watermarkSpace.setVisibility(View.VISIBLE);
                        }
                    }

                    // The remaining callbacks of this listener have empty bodies.
                    @Override
                    public final void C() {
                    }

                    @Override
                    public final void L(int value) {
                    }

                    @Override
                    public final void M(v1_2 info) {
                    }

                    @Override
                    public final void N(boolean flag) {
                    }

                    @Override
                    public final void O(int value, boolean flag) {
                    }

                    @Override
                    public final void P(t_2 info) {
                    }

                    @Override
                    public final void Q(u2_2.a_2 info) {
                    }

                    @Override
                    public final void T(o_2 info) {
                    }

                    @Override
                    public final void V(boolean flag) {
                    }

                    @Override
                    public final void W(w1.p_2 info) {
                    }

                    @Override
                    public final void X(u2_2.b_2 info) {
                    }

                    @Override
                    public final void Y(w1.p_2 info) {
                    }

                    @Override
                    public final void Z(s1_2 item, int value) {
                    }

                    @Override
                    public final void a0(int value, boolean flag) {
                    }

                    @Override
                    public final void b(x3.v_2 info) {
                    }

                    @Override
                    public final void b0(int value) {
                    }

                    @Override
                    public final void e0(int value) {
                    }

                    @Override
                    public final void f(j3.c_2 info) {
                    }

                    @Override
                    public final void f0(List list) {
                    }

                    @Override
                    public final void g0(k3_2 tracks) {
                    }

                    @Override
                    public final void h0(int value, boolean flag) {
                    }

                    @Override
                    public final void j0(t2_2 info) {
                    }

                    @Override
                    public final void m0(int value, u2_2.d_2 oldInfo, u2_2.d_2 newInfo) {
                    }

                    @Override
                    public final void p0(boolean flag) {
                    }

                    @Override
                    public final void s() {
                    }

                    @Override
                    public final void t(p2.a_2 info) {
                    }

                    @Override
                    public final void w() {
                    }

                    @Override
                    public final void z(boolean flag) {
                    }
                });
            } else {
                // The last path covers any .mpd url, and any url containing .mp4 that did not take
                // the film path. index drives the loop over the wrapped items.
                int index = 0;
                if (extras.getString("url").contains(".mpd")) {
                    // DASH uses a new r_2.a_2. None of the user, timeout, header or proxy settings
                    // used on the other paths are applied to it.
                    r_2.a_2 dashHttpFactory = new r_2.a_2();
                    DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(dashHttpFactory);
                    String dashUrl = extras.getString("url");
                    s1_2.a_2 dashMediaItemBuilder = new s1_2.a_2();
                    dashMediaItemBuilder.b = dashUrl != null ? Uri.parse(dashUrl) : null;
                    DashMediaSource dashSource = dashFactory.b(dashMediaItemBuilder.a());
                    player.u0(dashSource);
                    player.c();
                    player.x0(true);
                } else {
                    String url = extras.getString("url");
                    s1_2.a_2 mediaItemBuilder = new s1_2.a_2();
                    mediaItemBuilder.b = url != null ? Uri.parse(url) : null;
                    s1_2 mediaItem = mediaItemBuilder.a();
                    // The single item is wrapped by c7.w_2.t. Each entry, bounded by list.r, is
                    // passed through player.q.b, and the resulting list goes to v0. D0() is called
                    // before the conversion.
                    r0_2 list = c7.w_2.t(mediaItem);
                    player.D0();
                    ArrayList mediaSources = new ArrayList<>();
                    for (; index < list.r; index++) {
                        mediaSources.add(player.q.b((s1_2) list.get(index)));
                    }
                    player.v0(mediaSources);
                    player.p();
                    player.c();
                    player.x0(true);
                }
                // Same state and watermark handling as the film listener. There is no URL fallback
                // on this path.
                player.l.a(new u2_2.c_2() {
                    @Override
                    public final void R(int state) {
                        if (state == 3) {
                            if (Player.this.switchingToServers) {
                                Player.this.player.e();
                            }
                        }
                        if (state == 1) {
                            Player.this.qualityButton.setVisibility(View.GONE);
                            Player.this.hasMultipleQualities = false;
                            Player.this.tracksReady = true;
                            if (Player.this.hasSecondUrl && !Player.this.serversOpened) {
                                Player.this.serversOpened = true;
                                Intent intent = new Intent(Player.this.self, Player2.class);
                                Bundle extras4 = new Bundle();
                                extras4.putString("url2", extras.getString("url2"));
                                intent.putExtras(extras4);
                                Player.this.startActivity(intent);
                                Player.this.overridePendingTransition(0, 0);
                                Player.this.finish();
                            }
                        }
                    }

                    @Override
                    public final void k0(int width, int height) {
                        if (Player.this.hasWatermark) {
                            RelativeLayout.LayoutParams spaceParams = (RelativeLayout.LayoutParams) Player.this.watermarkSpace.getLayoutParams();
                            RelativeLayout.LayoutParams watermarkParams = (RelativeLayout.LayoutParams) Player.this.watermark.getLayoutParams();
                            spaceParams.width = width;
                            spaceParams.height = height;
                            Player.this.watermarkSpace.setLayoutParams(spaceParams);
                            Player.this.watermarkSpace.requestLayout();
                            watermarkParams.width = (int) ((float) width / Player.this.watermarkWidthRatio);
                            watermarkParams.height = (int) ((float) height / Player.this.watermarkHeightRatio);
                            Player.this.watermark.setLayoutParams(watermarkParams);
                            watermarkParams.rightMargin = (int) ((float) width / Player.this.watermarkRightMarginRatio);
                            watermarkParams.topMargin = (int) ((float) height / Player.this.watermarkTopMarginRatio);
                            Player.this.watermark.setLayoutParams(watermarkParams);
                            Player.this.watermark.requestLayout();
                        }
                    }

                    @Override
                    public final void y() {
                        if (Player.this.hasWatermark) {
                            Player.this.watermarkSpace.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public final void C() {
                    }

                    @Override
                    public final void L(int value) {
                    }

                    @Override
                    public final void M(v1_2 info) {
                    }

                    @Override
                    public final void N(boolean flag) {
                    }

                    @Override
                    public final void O(int value, boolean flag) {
                    }

                    @Override
                    public final void P(t_2 info) {
                    }

                    @Override
                    public final void Q(u2_2.a_2 info) {
                    }

                    @Override
                    public final void T(o_2 info) {
                    }

                    @Override
                    public final void V(boolean flag) {
                    }

                    @Override
                    public final void W(w1.p_2 info) {
                    }

                    @Override
                    public final void X(u2_2.b_2 info) {
                    }

                    @Override
                    public final void Y(w1.p_2 info) {
                    }

                    @Override
                    public final void Z(s1_2 item, int value) {
                    }

                    @Override
                    public final void a0(int value, boolean flag) {
                    }

                    @Override
                    public final void b(x3.v_2 info) {
                    }

                    @Override
                    public final void b0(int value) {
                    }

                    @Override
                    public final void e0(int value) {
                    }

                    @Override
                    public final void f(j3.c_2 info) {
                    }

                    @Override
                    public final void f0(List list) {
                    }

                    @Override
                    public final void g0(k3_2 tracks) {
                    }

                    @Override
                    public final void h0(int value, boolean flag) {
                    }

                    @Override
                    public final void j0(t2_2 info) {
                    }

                    @Override
                    public final void m0(int value, u2_2.d_2 oldInfo, u2_2.d_2 newInfo) {
                    }

                    @Override
                    public final void p0(boolean flag) {
                    }

                    @Override
                    public final void s() {
                    }

                    @Override
                    public final void t(p2.a_2 info) {
                    }

                    @Override
                    public final void w() {
                    }

                    @Override
                    public final void z(boolean flag) {
                    }
                });
            }
            // The visibility listener is attached after the source, whichever path was taken.
            playerView.setControllerVisibilityListener(new PlayerControllerVisibilityListener(this));
            // A non-empty cha_name becomes the title and is remembered in channelNameText for
            // rotaionScreen.
            if (!extras.getString("cha_name", "none").equals("none") && !extras.getString("cha_name", "").equals("")) {
                channelNameText = extras.getString("cha_name", "");
                channelNameView.setText(extras.getString("cha_name", ""));
                hasChannelName = true;
            }
            // Posted on a Handler for the current thread. It calls playerView.c() once, 1000 ms
            // after setup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Player.this.playerView.c();
                }
            }, 1000L);
            // Added on every path, after that path's own listener. It collects the tracks once. A
            // track counts when its E and F, used as width and height, are not -1 and its z is
            // non-null and not "application". For each counted track it appends the group's p, the
            // track index, a label and the group's s flag for that track.
            player.l.a(new u2_2.c_2() {
                @Override
                public final void g0(k3_2 tracks) {
                    try {
                        if (!Player.this.tracksReady) {
                            Player.this.tracksReady = true;
                            for (int groupIndex = 0; groupIndex < tracks.o.size(); groupIndex++) {
                                for (int trackIndex = 0; trackIndex < tracks.o.get(groupIndex).o; trackIndex++) {
                                    if (tracks.o.get(groupIndex).a(trackIndex).E != -1 && tracks.o.get(groupIndex).a(trackIndex).F != -1
                                            && tracks.o.get(groupIndex).a(trackIndex).z != null) {
                                        try {
                                            if (!tracks.o.get(groupIndex).a(trackIndex).z.equals("application")) {
                                                Player.this.trackGroups.add(tracks.o.get(groupIndex).p);
                                                Player.this.trackIndices.add(Integer.valueOf(trackIndex));
                                                int width = tracks.o.get(groupIndex).a(trackIndex).E;
                                                int height = tracks.o.get(groupIndex).a(trackIndex).F;
                                                // The label depends on height. Up to 300 gives the
                                                // low label and 301 to 600 the medium label. 601 to
                                                // 900 gives the high label, and above 900 the FHD
                                                // label. For example, 1280x720 gets the high label
                                                // followed by "1280x720".
                                                String label = "جودة متوسطة ";
                                                if (height <= 300) {
                                                    label = "جودة ضعيفة ";
                                                } else if (height > 400 && height > 600) {
                                                    label = height <= 900
                                                            ? "جودة عالية "
                                                            : "جودة عالية FHD ";
                                                }
                                                Player.this.trackLabels.add(label + width + "x" + height);
                                                Player.this.trackSelected.add(Boolean.valueOf(tracks.o.get(groupIndex).s[trackIndex]));
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            // With two or more tracks, the selection flags may be reset and the
                            // dialog is enabled. With zero or one track, the quality button is
                            // hidden.
                            if (Player.this.trackIndices.size() > 1) {
                                Player.this.resetTrackSelection();
                                Player.this.hasMultipleQualities = true;
                            } else {
                                Player.this.qualityButton.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public final void C() {
                }

                @Override
                public final void L(int value) {
                }

                @Override
                public final void M(v1_2 info) {
                }

                @Override
                public final void N(boolean flag) {
                }

                @Override
                public final void O(int value, boolean flag) {
                }

                @Override
                public final void P(t_2 info) {
                }

                @Override
                public final void Q(u2_2.a_2 info) {
                }

                @Override
                public final void R(int state) {
                }

                @Override
                public final void T(o_2 info) {
                }

                @Override
                public final void V(boolean flag) {
                }

                @Override
                public final void W(w1.p_2 info) {
                }

                @Override
                public final void X(u2_2.b_2 info) {
                }

                @Override
                public final void Y(w1.p_2 info) {
                }

                @Override
                public final void Z(s1_2 item, int value) {
                }

                @Override
                public final void a0(int value, boolean flag) {
                }

                @Override
                public final void b(x3.v_2 info) {
                }

                @Override
                public final void b0(int value) {
                }

                @Override
                public final void e0(int value) {
                }

                @Override
                public final void f(j3.c_2 info) {
                }

                @Override
                public final void f0(List list) {
                }

                @Override
                public final void h0(int value, boolean flag) {
                }

                @Override
                public final void j0(t2_2 info) {
                }

                @Override
                public final void k0(int width, int height) {
                }

                @Override
                public final void m0(int value, u2_2.d_2 oldInfo, u2_2.d_2 newInfo) {
                }

                @Override
                public final void p0(boolean flag) {
                }

                @Override
                public final void s() {
                }

                @Override
                public final void t(p2.a_2 info) {
                }

                @Override
                public final void w() {
                }

                @Override
                public final void y() {
                }

                @Override
                public final void z(boolean flag) {
                }
            });
        } catch (Exception e) {
            // Any failure during setup ends here with a long toast. The activity stays open.
            Toast.makeText(self, "error!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Repeats the teardown. After Exit or back has already run it, player and httpClient are null
     * and both blocks are skipped.
     */
    @Override
    public final void onDestroy() {
        if (player != null) {
            player.r0();
            player = null;
        }
        if (httpClient != null) {
            try {
                httpClient.connectionPool().evictAll();
            } catch (Exception e) {
            }
            httpClient = null;
            hlsSource = null;
        }
        finish();
        super.onDestroy();
    }

    /**
     * Calls player.e() only when player.E() is true. onResume mirrors this with f() when it is
     * false.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (player != null && player.E()) {
            player.e();
        }
    }

    /**
     * Returning from an OpenServers hand-off lands here. Clearing switchingToServers stops the
     * state-3 callbacks from calling player.e().
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (player != null && !player.E()) {
            player.f();
        }
        if (switchingToServers) {
            switchingToServers = false;
        }
    }

    /**
     * Keeps the collected flags only when some flag is false and at most one is true. Otherwise it
     * replaces them with all-false flags, one per track. Traces: [F,T,F] is kept. [T,T,T] and
     * [T,T,F] become all false. An empty list keeps allSelected at 1, so it is rebuilt with
     * trackIndices.size() entries.
     */
    public final void resetTrackSelection() {
        int allSelected = 1;
        int selectedCount = 0;
        for (int i = 0; i < trackSelected.size(); i++) {
            if (trackSelected.get(i).equals(Boolean.FALSE)) {
                allSelected = 0;
            }
            if (trackSelected.get(i).equals(Boolean.TRUE)) {
                selectedCount++;
            }
        }
        if (allSelected == 0 && selectedCount <= 1) {
            return;
        }
        trackSelected = new ArrayList();
        int j = 0;
        while (j < trackIndices.size()) {
            trackSelected.add(Boolean.FALSE);
            j++;
        }
    }

    /**
     * Advances through resizeModes and wraps to 0. From index 0 (mode 3) it goes to index 1 (mode
     * 0). From index 1 the next value, 2, is out of range, so it returns to index 0 and mode 3. It
     * does nothing before playerView is set.
     */
    public final void cycleResizeMode() {
        if (playerView == null) {
            return;
        }
        int i = resizeModeIndex + 1;
        resizeModeIndex = i;
        if (i < 0 || i >= resizeModes.length) {
            resizeModeIndex = 0;
        }
        playerView.setResizeMode(resizeModes[resizeModeIndex]);
    }

    /**
     * Toggles between orientation 1 (portrait in Android's constants) and 6 (sensor landscape).
     * Going to portrait clears the title and, if the mode is 3, cycles to 0. Going back restores
     * channelNameText and, if the mode is 0, cycles back to 3. Exceptions are swallowed.
     */
    public void rotaionScreen(View view) {
        boolean z = landscape;
        try {
            if (z) {
                setRequestedOrientation(1);
                landscape = false;
                channelNameView.setText("");
                if (playerView.getResizeMode() == 3) {
                    cycleResizeMode();
                    return;
                }
                return;
            }
            setRequestedOrientation(6);
            landscape = true;
            channelNameView.setText(channelNameText);
            if (playerView.getResizeMode() == 0) {
                cycleResizeMode();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows a wait toast until tracksReady is set. Without multiple qualities it returns silently.
     * Otherwise it builds a new dialog with one entry per collected track, checked or unchecked
     * according to trackSelected, and attaches QualitySelectionListener after show().
     */
    public void selectQuality(View v) {
        if (!tracksReady) {
            Toast.makeText(self, "الرجاء الانتظار..", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!hasMultipleQualities) {
            return;
        }
        qualityDialog = new QualityDialog.QualityDialogBuilder(this);
        qualityDialog.dialog.setTitle("جودات المشاهدة:");
        for (int i = 0; i < trackIndices.size(); i++) {
            CharSequence label = (CharSequence) trackLabels.get(i);
            Drawable iconDrawable;
            if ((Boolean) trackSelected.get(i)) {
                iconDrawable = self.getDrawable(R.drawable.check_qua);
            } else {
                iconDrawable = self.getDrawable(R.drawable.unchecked_qua);
            }
            QualityDialog itemDialog = qualityDialog.dialog;
            // Entry id i matches the index into the parallel track lists. An entry with an icon
            // raises iconCount. sectionCount moves only for a SectionItem without an icon.
            MenuEntry entry = new MenuEntry(i, label, true);
            entry.icon = iconDrawable;
            ItemAdapter adapter = itemDialog.adapter;
            adapter.items.add(entry);
            if (entry.icon != null) {
                adapter.iconCount++;
            } else if (entry instanceof SectionItem) {
                adapter.sectionCount++;
            }
            // After each add, cachedItems is cleared, the adapter is notified when notifyOnChange
            // is set, and refresh() runs on the dialog.
            adapter.cachedItems = null;
            if (adapter.notifyOnChange) {
                adapter.notifyDataSetChanged();
            }
            itemDialog.refresh();
        }
        QualityDialog d = qualityDialog.dialog;
        d.show();
        // The listener is set only after show(), so selections cannot reach it before this line.
        d.listener = new QualitySelectionListener(this);
    }
}
