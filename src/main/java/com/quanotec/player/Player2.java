package com.quanotec.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import handlers.HideServersRunnable;
import handlers.LoadTimeoutRunnable;
import handlers.WebViewTouchListener;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Player2 extends Activity {

    public Player2 activity = this;
    public WebView webView;
    public ProgressBar progressBar;
    public RelativeLayout serversLayout;
    public static final int ZERO = 0;
    public int selectedIndex = ZERO;
    public boolean isUnknownMode = false;
    public boolean isFoofooMode = false;
    // Index into encodedHeaders, chosen once per activity
    public int randomKeyIndex = -1;

    // Encoded values for the X-Requested-With header
    public String[] encodedHeaders = {
        "CFIP+2yBVikauVeloT3USFBd5IFgMBrj3EKnoIzM6mc=",
        "1o/jzIOXTH+eoQaRcng2pcapMlUuKWosr4T+FARlyAA=",
        "/iHuLVu4+cnpaU+sOIdMuCnHpsb8yD0a1nvvxcdZYjE=",
        "os9GOrD+jutNuYWfIDiKy4TEgBVB9nv2wZ6g8RHTbuo="
    };
    public HashMap headers = new HashMap();
    public Handler timeoutHandler = new Handler();
    public LoadTimeoutRunnable timeoutRunnable = new LoadTimeoutRunnable(this);
    public Handler hideHandler = new Handler();
    public HideServersRunnable hideRunnable = new HideServersRunnable(this);
    public ArrayList urls = new ArrayList();
    public ArrayList serverButtons = new ArrayList();

    public String htmlTemplate = "<html>\n"
            + "<head>\n"
            + "  <title>video player</title>\n"
            + "  <meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">\n"
            + "</head>\n"
            + "\n"
            + "<body>\n"
            + "\n"
            + "  <div><iframe class=\"con_frame\\\" style=\"background-color:#000000\" src=\"video_space\" allow=\"accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen=\"\" sandbox=\"allow-scripts\" width=\"100%\" height=\"100%\" frameborder=\"0\"></iframe>\n"
            + "  </div>\n"
            + "\n"
            + "</body>\n"
            + "\n"
            + "</html>";

    public int[] serverIds = {R.id.server_1, R.id.server_2, R.id.server_3, R.id.server_4, R.id.server_5, R.id.server_6, R.id.server_7, R.id.server_8, R.id.server_9, R.id.server_10};

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen: hide the system bars
        try {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowInsetsController fullScreenController = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getWindow().getDecorView().getWindowInsetsController() : null;
            if (fullScreenController != null) {
                fullScreenController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                fullScreenController.hide(WindowInsets.Type.systemBars());
            }
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_player2);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progress);
        serversLayout = findViewById(R.id.servers_space);

        Bundle extras = getIntent().getExtras();
        try {
            if (!extras.getString("isUnknown", "none").equals("none")) {
                isUnknownMode = true;
            }
            if (!extras.getString("isFoofoo", "none").equals("none")) {
                isFoofooMode = true;
                webView.setVisibility(View.INVISIBLE);
            }
            if (extras.getString("url2", "none").equals("none") || extras.getString("url2", "none").equals("null")) {
                Toast.makeText(activity, "error!", Toast.LENGTH_LONG).show();
                return;
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
            webView.setOnTouchListener(new WebViewTouchListener(this));
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageCommitVisible(WebView webView, String str) {
                    if (isFoofooMode) {
                        // Hide the page's surroundings and stretch the player, then show the view
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Back or destroy within the delay has already released the view.
                                if (Player2.this.webView == null) return;
                                webView.loadUrl("javascript:(function() { document.getElementsByTagName('header')[0].style.display='none'; document.getElementById('ads').style.display='none'; document.getElementsByClassName('oui9share')[0].style.display='none'; document.getElementsByTagName('footer')[0].style.display='none'; document.getElementById('ALERT').style.display='none'; document.getElementsByClassName('AR-Ddisc1')[0].parentElement.style.display='none'; document.getElementsByClassName('AR-Hdisc')[0].parentElement.style.display='none'; document.getElementsByTagName('html')[0].style.height = '100%';   document.getElementById('content').style.height = '100%';   document.getElementsByClassName('oui9Channel')[0].style.height = '100%';   document.getElementsByTagName('main')[0].style.height = '100%';   document.getElementById('ch').style.height = '100%';   document.getElementById('videohtml5').style.height = '100%';   const frames = document.getElementsByTagName('iframe');\n" +
"for(var i=0; i<frames.length; i++){\n" +
"    frames[i].style.height = '100%'; \n" +
"} \n})()");
                                Player2.this.webView.setVisibility(View.VISIBLE);
                            }
                        }, 2000);
                    }
                }

                @Override
                public void onPageFinished(WebView webView, String str) {
                    timeoutHandler.removeCallbacks(timeoutRunnable);
                    progressBar.setVisibility(View.GONE);
                }

                // Block navigation to a host whose first label differs from the current server's
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                    try {
                        return !new URL((String) activity.urls.get(selectedIndex)).getHost().split("\\.")[0].equals(webResourceRequest.getUrl().getHost().split("\\.")[0]);
                    } catch (Exception e) {
                        return false;
                    }
                }
            });
            setupServers(extras.getString("url2").split(","));
        } catch (Exception e) {
            Toast.makeText(activity, "error!", Toast.LENGTH_LONG).show();
        }
    }

    public final void setupServers(String[] servers_list) {
        for (int i = 0; i < servers_list.length; i++) {
            try {
                RelativeLayout serverView = findViewById(serverIds[i]);
                serverView.setVisibility(View.VISIBLE);
                serverButtons.add(serverView);
                urls.add(servers_list[i]);
            } catch (Exception e) {
            }
        }

        // Reorder servers: preferred hosts first, viidshar last
        if (urls.size() > 2) {
            boolean isGov = false;
            boolean isUp = false;
            
            // Pin the first govad server to the top
            for (int i = 0; i < urls.size(); i++) {
                if (((String) urls.get(i)).contains("govad")) {
                    String url = (String) urls.get(i);
                    String firstUrl = (String) urls.get(0);
                    if (!url.equals(firstUrl)) {
                        urls.set(0, url);
                        urls.set(i, firstUrl);
                    }
                    isGov = true;
                    break;
                }
            }
            
            // Pin the first uptostream server right after it
            for (int i = 0; i < urls.size(); i++) {
                if (((String) urls.get(i)).contains("uptostream")) {
                    String url = (String) urls.get(i);
                    int pos = isGov ? 1 : 0;
                    String compareUrl = (String) urls.get(pos);
                    if (!url.equals(compareUrl)) {
                        urls.set(pos, url);
                        urls.set(i, compareUrl);
                    }
                    isUp = true;
                    break;
                }
            }
            
            // Pin the first valid uqload server after the pinned ones
            for (int i = 0; i < urls.size(); i++) {
                if (((String) urls.get(i)).contains("uqload")) {
                    String url = (String) urls.get(i);
                    boolean isValidUq = false;
                    if (!url.equals("https://uqload.com/embed-https:.html")) {
                        try { new URL(url).getHost(); isValidUq = true; } catch(Exception e){}
                    }
                    if (isValidUq && urls.size() > 3) {
                        int pos = 2;
                        if (!isGov) pos--;
                        if (!isUp) pos--;
                        String compareUrl = (String) urls.get(pos);
                        if (!url.equals(compareUrl)) {
                            urls.set(pos, url);
                            urls.set(i, compareUrl);
                        }
                    }
                    break;
                }
            }
            
            // Move viidshar servers to the end
            int last = urls.size() - 1;
            for (int i = last; i >= 0; i--) {
                if (((String) urls.get(i)).contains("viidshar")) {
                    if (i != last) {
                        String url = (String) urls.get(i);
                        String lastUrl = (String) urls.get(last);
                        if (!url.equals(lastUrl)) {
                            urls.set(last, url);
                            urls.set(i, lastUrl);
                        }
                    }
                    last--;
                }
            }
        }

        selectServer(ZERO);
    }

    @Override
    public final void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        releaseWebView();
        super.onBackPressed();
    }

    public final void selectServer(int index) {
        selectedIndex = index;
        hideHandler.removeCallbacks(hideRunnable);
        serversLayout.setVisibility(View.VISIBLE);
        hideHandler.postDelayed(hideRunnable, 3500);

        for (int i = 0; i < serverButtons.size(); i++) {
            ((RelativeLayout) serverButtons.get(i)).setBackgroundResource(getResources().getIdentifier("unselect_option2", "drawable", getPackageName()));
        }
        ((RelativeLayout) serverButtons.get(index)).setBackgroundResource(getResources().getIdentifier("select_option2", "drawable", getPackageName()));

        String url = (String) urls.get(index);
        progressBar.setVisibility(View.VISIBLE);
        timeoutHandler.postDelayed(timeoutRunnable, 8000);

        if (isUnknownMode) {
            headers = new HashMap();
            headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36");
            webView.loadUrl(url, headers);
        } else if (isFoofooMode) {
            headers = new HashMap();
            if (randomKeyIndex == -1) {
                randomKeyIndex = new Random().nextInt(encodedHeaders.length);
            }
            headers.put("X-Requested-With", MainActivity.cipher.decrypt(encodedHeaders[randomKeyIndex]));
            headers.put("Referer", MainActivity.cipher.decrypt("iaLbpBYcXKgsDxtbczb6qTn2I39BJnce9uvOD2pYPhg="));
            webView.loadUrl(url, headers);
        } else if (url.contains("uptostream") || url.contains("uqload")) {
            headers = new HashMap();
            headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36");
            headers.put("referer", "https://wecima.tube/");
            webView.loadUrl(url, headers);
        } else {
            webView.loadDataWithBaseURL(null, htmlTemplate.replace("video_space", TextUtils.htmlEncode(url)), "text/html", "utf-8", null);
        }
    }

    public void nothing(View view) {
    }

    public void press_s1(View view) {
        if (ZERO != selectedIndex) {
            selectServer(ZERO);
        }
    }

    public void press_s2(View view) {
        if (1 != selectedIndex) {
            selectServer(1);
        }
    }

    public void press_s3(View view) {
        if (2 != selectedIndex) {
            selectServer(2);
        }
    }

    public void press_s4(View view) {
        if (3 != selectedIndex) {
            selectServer(3);
        }
    }

    public void press_s5(View view) {
        if (4 != selectedIndex) {
            selectServer(4);
        }
    }

    public void press_s6(View view) {
        if (5 != selectedIndex) {
            selectServer(5);
        }
    }

    public void press_s7(View view) {
        if (6 != selectedIndex) {
            selectServer(6);
        }
    }

    public void press_s8(View view) {
        if (7 != selectedIndex) {
            selectServer(7);
        }
    }

    public void press_s9(View view) {
        if (8 != selectedIndex) {
            selectServer(8);
        }
    }

    public void press_s10(View view) {
        if (9 != selectedIndex) {
            selectServer(9);
        }
    }

    public final void releaseWebView() {
        if (webView != null) {
            try {
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadUrl("about:blank");
                webView.destroy();
            } catch (Exception e) {
            }
        }
        webView = null;
    }
}
