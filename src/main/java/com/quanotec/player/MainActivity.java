/*
 * Shows the saved URL entries as a list, or, when started with a "url" extra, decrypts the
 * incoming extras and passes them straight to Player. onCreate picks one of these two modes
 * through launchedFromUrl; in list mode it also builds the banner view, schedules an interstitial
 * load and may ask once for a review after several launches. refreshList, loadItems, readSavedFile
 * and findSavedFilePath read every JSON file in the external "saves" directory into items, which
 * SavedItemAdapter draws and deletes from. onResume uses firstResume, skipNextResume and
 * resumeAdPending to choose whether a return triggers the interstitial, a delayed AfterResumeTask,
 * a list refresh or finish().
 */
package com.quanotec.player;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import a7.p_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.play.core.review.ReviewInfo;

import common.AfterResumeTask;
import common.BannerFailureTask;
import common.ItemViewHolder;
import common.StringCipher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import x6.d_2;

import z3.f_2;
import z3.j_2;

public class MainActivity extends Activity {

    // decrypts the encoded extras and ad unit ids
    public static StringCipher cipher;

    // points to the main Context (itself)
    public MainActivity activity = this;

    // interstitial Ad
    public i4.a_2 interstitialAd;
    // banner Ad
    public z3.g_2 adView;
    /**
     * Built once in onCreate and reused if already set; only the banner uses it, while
     * loadInterstitial builds a new request on each call.
     */
    public z3.e_2 adRequest;

    // are we launched from URL or from launcher?
    public boolean launchedFromUrl = false;

    // main list view
    public ListView urlList;
    /**
     * Shown in place of urlList whenever there is nothing to list or reading fails.
     */
    public TextView emptyView;
    // List Items
    public ArrayList items = new ArrayList();
    // List Filenames
    public ArrayList fileNames;

    // areas and buttons on screen
    public RelativeLayout adContainer, moreSettingsPanel, blackScreen;
    public Button addUrlButton;

    //onResume management v*****************************************
    public boolean resumeAdPending = true;
    /**
     * The resume that comes right after onCreate only clears this flag, so the ad and refresh
     * logic run only on later returns.
     */
    public boolean firstResume = true;
    /**
     * Set when leaving for the store, the share sheet or the interstitial, so the next resume only
     * clears it instead of treating the return as a new visit.
     */
    public boolean skipNextResume = false;
    // Ad Mobile unit id
    public String adUnitId = null;
    /**
     * Both unit ids start null and are filled by the first successful decrypt, so later loads on
     * this instance reuse the plain value.
     */
    public String interstitialAdUnitId = null;
    //onResume management ^*****************************************


    // Buttons and Menu items
    // Hide More Menu Click
    public void HideInfoMoreCall(View view) {
        // The panel and the add button are toggled as a pair, here, in the menu handlers that
        // close the panel, and in onBackPressed.
        moreSettingsPanel.setVisibility(GONE);
        addUrlButton.setVisibility(VISIBLE);
    }

    // More Menu Button Click
    public void ShowMoreSettings(View view) {
        moreSettingsPanel.setVisibility(VISIBLE);
        addUrlButton.setVisibility(GONE);
    }

    // Add URL Button Click
    public void AddUrl(View view) {
        // No skip flag is set, so coming back from AddNewItem is a normal resume, whose
        // refreshList picks up the new file.
        startActivity(new Intent(activity, AddNewItem.class));
    }

    // Info Menu Button Click
    public void PrivacyButton(View view) {
        // Unlike RateApp and ShareApp this sets no skip flag, so returning from the privacy page
        // can trigger the interstitial branch of onResume.
        startActivity(new Intent(activity, PrivacyPage.class));
        moreSettingsPanel.setVisibility(GONE);
        addUrlButton.setVisibility(VISIBLE);
    }

    // Rate Menu Button Click
    public void RateApp(View view) {
        String appPackageName = getPackageName();
        try {
            // The market: URI needs an app that handles it; if none does, the catch retries with
            // the web page address.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        moreSettingsPanel.setVisibility(GONE);
        addUrlButton.setVisibility(VISIBLE);
        // Makes the return from the store take the skip branch of onResume instead of the
        // interstitial branch.
        skipNextResume = true;
    }

    // Share Menu Button Click
    public void ShareApp(View view) {
        String appPackageName = this.getPackageName();
        String linkApp = new StringBuilder("Download app : ")
                .append(this.getResources().getString(R.string.app_name))
                .append(" \ud83d\udc47\ud83c\udffb \nhttps://play.google.com/store/apps/details?id=")
                .append(appPackageName)
                .toString();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, linkApp);
        Intent shareIntent = Intent.createChooser(sendIntent, "Share");
        startActivity(shareIntent);
        moreSettingsPanel.setVisibility(GONE);
        addUrlButton.setVisibility(VISIBLE);
        // Same reason as in RateApp: the chooser leaves the activity, and its return should not
        // count as a new visit.
        skipNextResume = true;
    }

    /**
     * Empty click handlers; a click that reaches either one has no effect.
     */
    public void nothing(View view){}

    public void notihngs(View view){}


    // Device Events

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so back only closes the panel or opens the exit
        // prompt; in URL mode with the panel hidden it does nothing.
        if (moreSettingsPanel.getVisibility() == VISIBLE) {
            moreSettingsPanel.setVisibility(GONE);
            addUrlButton.setVisibility(VISIBLE);
        } else if (!launchedFromUrl) {
            // Yes runs finish() 100 ms after the click; ExitCancelListener does nothing, so no
            // just closes the dialog.
            new AlertDialog.Builder(this).setMessage("Do you want to exit the app?").setCancelable(true)
                    .setPositiveButton("yes", (dialog, which) -> new Handler().postDelayed(this::finish, 100))
                    .setNegativeButton("no", new ExitCancelListener()).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A construction failure is only logged and leaves cipher as it was; later decrypt calls
        // then throw into their catch blocks, which show an error toast or use the unit id "none".
        try {
            cipher = new StringCipher();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        urlList = findViewById(R.id.listView);
        emptyView = findViewById(R.id.noFound);
        moreSettingsPanel = findViewById(R.id.moresettings);
        addUrlButton = findViewById(R.id.addurl);
        blackScreen = findViewById(R.id.blackScreen);

        Intent dataIntent = getIntent();
        // A url extra switches the activity into pass-through mode: the list, banner and rating
        // prompt are never set up.
        if (dataIntent.hasExtra("url")) {
            launchedFromUrl = true;

            // Loads the interstitial when show is absent or equals "1"; any other show value skips
            // the load.
            if (dataIntent.hasExtra("show")) {
                if (dataIntent.getStringExtra("show").equals("1")) {
                    //ad loader 1
                    loadInterstitial(activity);
                }
            } else {
                //ad loader 1
                loadInterstitial(activity);
            }

            // if app was entered with an URL -> Try to play that
            try {
                Intent playIntent = new Intent(activity, Player.class);
                Bundle extraData = new Bundle();
                // All five extras go through decrypt; if any call throws, Player is not started
                // and only the error toast appears.
                extraData.putString("url", cipher.decrypt(dataIntent.getStringExtra("url")));
                extraData.putString("user", cipher.decrypt(dataIntent.getStringExtra("user")));
                extraData.putString("header", cipher.decrypt(dataIntent.getStringExtra("header")));
                extraData.putString("proxy", cipher.decrypt(dataIntent.getStringExtra("proxy")));
                extraData.putString("cha_name", cipher.decrypt(dataIntent.getStringExtra("cha_name")));
                // These flags and url2 are copied as plain strings, while isUnknown and isFoofoo
                // are reduced to "1" whatever value they carried.
                if (dataIntent.hasExtra("isFilm")) extraData.putString("isFilm", dataIntent.getStringExtra("isFilm"));
                if (dataIntent.hasExtra("isLogo")) extraData.putString("isLogo", dataIntent.getStringExtra("isLogo"));
                if (dataIntent.hasExtra("url2")) extraData.putString("url2", dataIntent.getStringExtra("url2"));
                if (dataIntent.hasExtra("isUnknown")) extraData.putString("isUnknown", "1");
                if (dataIntent.hasExtra("isFoofoo")) extraData.putString("isFoofoo", "1");

                playIntent.putExtras(extraData);
                startActivity(playIntent);
            } catch (Exception e) {
                // launchedFromUrl stays true after a failure, so the black screen stays visible
                // and no list is built.
                Toast.makeText(activity, "error!", Toast.LENGTH_LONG).show();
            }
        }
        if (!launchedFromUrl) {
            blackScreen.setVisibility(GONE);
            addUrlButton.setVisibility(VISIBLE);

            // show url list view
            refreshList();

            adContainer = findViewById(R.id.Ad_mobile);
            // Admob mobile banner ad
            adView = new z3.g_2(this);
            adView.setAdSize(f_2.i);
            String usedAdMobUnitId;
            // adUnitId is null on a new instance, so this decrypts; if decrypt throws, "none" is
            // passed to the banner instead.
            if (adUnitId != null){
                usedAdMobUnitId = adUnitId;
            }else{
                try {
                    adUnitId = cipher.decrypt("JuKnjL3QJLYP4eBsh/sQK1q0bI3ewuHNriDD3NJ1Yswmzv3y/ADLcSshVlPF5NK2");
                    usedAdMobUnitId = adUnitId;
                } catch (Exception e) {
                    e.printStackTrace();
                    usedAdMobUnitId = "none";
                }
            }
            adView.setAdUnitId(usedAdMobUnitId);
            adContainer.addView(adView);
            if (adRequest != null) {
                adView.b(adRequest);
            } else {
                z3.e_2.a_2 builder = new z3.e_2.a_2();
                adRequest = new z3.e_2(builder);
                adView.b(adRequest);
            }

            // listen for ad events
            adView.setAdListener(new z3.c_2() {
                @Override
                public final void c(j_2 e) {
                    // a failed banner load runs the failure task after 2 sec
                    new Handler().postDelayed(new BannerFailureTask(activity), 2000);
                }
                @Override
                public final void e() {}
            });

            // just after main activity shows, start intersititial ad load
            new Handler().postDelayed(() -> loadInterstitial(activity), 500);

            //ratings
            try {
                // Counts list-mode launches; the count is raised and written on every such
                // onCreate.
                final SharedPreferences sharedPref = getSharedPreferences("app", MODE_PRIVATE);
                long CounterUsrEnter = sharedPref.getLong("CounterUsrEnter", 0L);
                CounterUsrEnter = CounterUsrEnter + 1L;
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putLong("CounterUsrEnter", CounterUsrEnter);
                editor.apply();
                int beforeShowRev = sharedPref.getInt("beforeShowRev", 0);
                // The prompt appears on the first launch where the count reaches 4 (counts 1, 2
                // and 3 show nothing, 4 shows it); beforeShowRev is set to 1 right after show()
                // whatever the answer, so it does not appear again for the same preferences.
                if (CounterUsrEnter >= 4L && beforeShowRev == 0) {
                    new AlertDialog.Builder(this).setMessage("Did you like the app?").setCancelable(true).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int id) {
                            try {
                                Context context = activity;
                                Context applicationContext = context.getApplicationContext();
                                // The object built below gets the application context when one
                                // exists, otherwise the activity itself.
                                Context objectContext = applicationContext != null ? applicationContext : context;
                                reviewManager = new d_2(new x6.g_2(objectContext));
                                p_2 reviewRequest = reviewManager.a();
                                reviewRequest.b.a(new a7.g_2(a7.e_2.a, new ReviewRequestListener(MainActivity.this)));
                                reviewRequest.c();
                            }catch (Exception e){}
                        }
                    }).setNegativeButton("No", new ReviewDeclineListener()).show();

                    SharedPreferences.Editor _editor = sharedPref.edit();
                    _editor.putInt("beforeShowRev", 1);
                    _editor.apply();
                }
            }catch (Exception e){}
        }
    }

    /**
     * Assigned only when the user taps Yes in the rating prompt.
     */
    public d_2 reviewManager;
    public ReviewInfo reviewInfo;
    /**
     * adView is created only in list mode and stays null in URL mode, hence the null checks here
     * and in onPause and onResume.
     */
    @Override
    public final void onDestroy() {
        //destroy our banner ad
        if (adView != null) adView.a();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        //pause our banner ad
        if (adView != null) adView.c();
        super.onPause();
    }

    @Override
    public final void onResume() {
        //resume our banner ad
        if (adView != null) adView.d();

        // Trace in list mode with an ad loaded: resume 1 clears firstResume; resume 2 calls
        // interstitialAd.e and sets skipNextResume; resume 3 (back from it) clears skipNextResume;
        // resume 4 finds resumeAdPending false and sets it again; resume 5 reaches the ad call
        // again if interstitialAd is still set.
        if (!firstResume) {
            if (!skipNextResume) {

                // Interstitial ad time to show on app enters back from minimize state
                if (resumeAdPending) {
                    // With no ad loaded, resumeAdPending stays true, so every later eligible
                    // resume tries again.
                    if (interstitialAd != null) {
                        resumeAdPending = false; // began to show Interstitial Ad
                        skipNextResume = true; // set skip flag for whole interstitial ad process
                        interstitialAd.e(this);
                        // run the after-resume task in 2 sec
                        if (!launchedFromUrl) new Handler().postDelayed(new AfterResumeTask(this, activity), 2000);
                    } else {
                        if (launchedFromUrl) finish(); // just finish the app if launched from URL
                        else new Handler().postDelayed(new AfterResumeTask(this, activity), 2000);
                    }
                    // next onResume should show interstitial ad (Also on normal state, resume app also through this way)
                } else resumeAdPending = true;

                // Runs after both branches of the pending check, so the list picks up files added
                // or deleted while away.
                refreshList(); // refresh url items
            } else {
                skipNextResume = false; // just go back to normal position. next resume should show interstitial ad
                if (launchedFromUrl) finish(); // just finish the app if launched from URL
            }
        } else {
            firstResume = false; // pass the first resume
        }

        super.onResume();
    }

    // Show url files
    public final void refreshList() {
        try {
            // This only checks that the directory has any entry; items can still be empty if every
            // file fails to read or parse, which the size check below handles.
            File path = getApplicationContext().getExternalFilesDir("");
            File saveDirectory = new File(path, "saves");
            boolean hasItem = false;
            if (saveDirectory.exists()) {
                String[] saves = saveDirectory.list();
                if (saves != null) {
                    if (saves.length > 0) {
                        hasItem = true;
                    }
                }
            }
            if (hasItem) {
                urlList.invalidateViews();
                urlList.refreshDrawableState();
                // items is loaded before the adapter is set, as setAdapter reads its count at once.
                items = loadItems();
                urlList.setAdapter(new SavedItemAdapter(activity));
                if (items.size() > 0) {
                    urlList.setVisibility(VISIBLE);
                    emptyView.setVisibility(GONE);
                } else {
                    urlList.setVisibility(GONE);
                    emptyView.setVisibility(VISIBLE);
                }
            } else {
                urlList.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            // Any exception while reading or binding falls back to the empty state.
            urlList.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        }
    }

    // load interstitial ads
    public final void loadInterstitial(Context context){
        // Cleared first so onResume cannot use an older ad while this load is pending; f stores
        // the loaded object and e leaves the field null.
        interstitialAd = null;
        z3.e_2.a_2 builder = new z3.e_2.a_2();
        // A new request is built for each load, unlike the banner's cached adRequest.
        z3.e_2 request = new z3.e_2(builder);
        String usedAdMobUnitId;
        if (interstitialAdUnitId != null){
            usedAdMobUnitId = interstitialAdUnitId;
        }else{
            try {
                interstitialAdUnitId = cipher.decrypt("JuKnjL3QJLYP4eBsh/sQK/MkW6WtSyf7CtT3Mif2s0KAfaJgFJXuVaWHt0HiFr4q");
                usedAdMobUnitId = interstitialAdUnitId;
            } catch (Exception e) {
                e.printStackTrace();
                usedAdMobUnitId = "none";
            }
        }
        // Called from onCreate in URL mode, and 500 ms after onCreate in list mode.
        i4.a_2.b(context,
                usedAdMobUnitId
                , request, new i4.b_2() {
                    @Override
                    public final void f(Object interstitialAd) {
                        // Interstitial ad is loaded, so now it's ready
                        (MainActivity.this).interstitialAd = (i4.a_2) interstitialAd;
                    }
                    @Override
                    public final void e(j_2 loadAdError) {
                        // Interstitial ad is NOT loaded, so it's NOT ready
                        (MainActivity.this).interstitialAd = null;
                    }
                });
    }

    // file variables and handling
    public final String findSavedFilePath(String saveFile) {
        try {
            // Looks the name up in the same saves directory that AddNewItem writes to; returns
            // null if the directory or the file is missing or anything throws.
            File root = activity.getExternalFilesDir("");
            File saveDirectory = new File(root, "saves");
            if (saveDirectory.exists()) {
                File saveFileLoc = new File(saveDirectory.getAbsolutePath() + "/" + saveFile);
                if (saveFileLoc.exists()) {
                    return saveFileLoc.getAbsolutePath();
                }
            }
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * Each line is prefixed with a newline, so a file holding {"a":1} comes back as "\n{"a":1}",
     * and JSONObject skips that leading whitespace. An empty file gives "", which loadItems then
     * fails to parse and skips; a file that is not found gives null.
     */
    public final String readSavedFile(String saveFile) {
        try {
            String saveDirectoryPath = findSavedFilePath(saveFile);
            if (saveDirectoryPath != null) {
                File filePath = new File(saveDirectoryPath);
                InputStream inputStream = new FileInputStream(filePath);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder();
                String receiveString;
                while ((receiveString = bufferedReader.readLine()) != null) {
                    sb.append("\n").append(receiveString);
                }
                inputStream.close();
                return sb.toString();
            }
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * Returns parsed items in the reverse of File.list() order, which is unspecified. Unreadable
     * files and files with invalid JSON are skipped.
     */
    public final ArrayList loadItems() {
        ArrayList valid = new ArrayList();
        try {
            ArrayList fileList = new ArrayList();
            File root = getApplicationContext().getExternalFilesDir("");
            File saveDirectory = new File(root, "saves");
            if (saveDirectory.exists()) {
                String[] saves = saveDirectory.list();
                if (saves != null) fileList.addAll(Arrays.asList(saves));
            }
            // Keeps the raw directory listing, including files that later fail to parse, so its
            // size can be larger than that of the returned list.
            this.fileNames = fileList;
            if (fileNames.size() > 0) {
                // Walks the listing backwards; e.g. a listing [a, b, c] gives items parsed from c,
                // then b, then a.
                for (int i = fileNames.size() - 1; i >= 0; i--) {
                    String content = readSavedFile((String) fileNames.get(i));
                    try {
                        // The inner catch lets one malformed file be skipped without dropping the
                        // files still to come.
                        if (content != null) valid.add(new JSONObject(content));
                    } catch (Exception ignored) {}
                }
            }
        } catch (Exception ignored) {}
        return valid;
    }

    // item adapter management
    public final class SavedItemAdapter extends BaseAdapter {
        /**
         * Used only to get the layout inflater.
         */
        public Context context;

        public SavedItemAdapter(MainActivity activity) {
            context = activity;
        }

        @Override
        public final int getCount() {
            // Count and rows come straight from MainActivity.items, not from a copy held by the
            // adapter.
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The position doubles as the id, so ids shift when rows before it are removed.
            return position;
        }

        @Override
        @SuppressLint({"InflateParams", "SetTextI18n"})
        public final View getView(int position, View v, ViewGroup parent) {
            ItemViewHolder holder;
            // Inflates only when the list supplies no recycled row; recycled rows carry their
            // holder in the tag, which saves the findViewById calls.
            if (v == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                v = layoutInflater.inflate(R.layout.cell_file, parent, false);
                holder = new ItemViewHolder();
                holder.rootView = v.findViewById(R.id.ciRootView);
                holder.title = v.findViewById(R.id.title);
                holder.deleteButton = v.findViewById(R.id.delete);
                v.setTag(holder);
            } else {
                holder = (ItemViewHolder) v.getTag();
            }
            try {
                JSONObject item = (JSONObject) items.get(position);
                // If title is missing, getString throws and the catch below only logs it, leaving
                // the row's text and listeners as they were.
                holder.title.setText(item.getString("title"));
                // Listeners are set again on every call because recycled rows move between
                // positions; each one captures the item for this position.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        try {
                            Intent playIntent = new Intent(activity, Player.class);
                            Bundle extraData = new Bundle();
                            // Player gets only the url here, while URL mode passes several
                            // decrypted extras.
                            extraData.putString("url", item.getString("url"));
                            playIntent.putExtras(extraData);
                            startActivity(playIntent);
                        } catch (Exception e) {
                            Toast.makeText(activity, "error!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        new AlertDialog.Builder(activity)
                                .setMessage("Do you want to delete the URL?")
                                .setCancelable(true)
                                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Matches the item's stored fileName against the
                                            // directory entries and deletes the first equal name,
                                            // then stops; if no name matches, nothing is removed
                                            // and the list is not refreshed.
                                            File root = getApplicationContext().getExternalFilesDir("");
                                            File saveDirectory = new File(root, "saves");
                                            if (saveDirectory.exists()) {
                                                String[] saves = saveDirectory.list();
                                                if (saves != null) {
                                                    for (String file_s : saves) {
                                                        if (item.getString("fileName").equals(file_s)) {
                                                            File file = new File(saveDirectory, file_s);
                                                            file.delete();
                                                            // refreshList rereads the directory 100 ms later, so
                                                            // the deleted entry drops out of items and the
                                                            // adapter.
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public final void run() {
                                                                    refreshList();
                                                                }
                                                            }, 100);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e){}
                                    }
                                })
                                .setNegativeButton("no", new DeleteCancelListener())
                                .show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }
    }
}
