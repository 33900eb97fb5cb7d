/*
 * Robolectric tests of the saved-URL screens. MainActivity lists one row per JSON file in the
 * saves folder of the app's external files dir, AddNewItem writes such files, and the More panel
 * leads to the privacy, share and rate actions. Tests drive the UI by visible text through find
 * and click, follow each started intent into a fresh activity, and answer alert dialogs by message
 * and button. saveAlphaBeta plants two files named after their titles, so sets of file names can
 * be asserted exactly.
 */
package com.quanotec.player;

import static com.quanotec.player.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SavedUrlsTest {
    /**
     * The web store page; the shared text must contain it, and Rate falls back to it when no
     * market handler resolves.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.quanotec.player";

    static File saves() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "saves");
    }

    /**
     * File.list gives null when the folder is missing, and Arrays.asList then throws, so call this
     * only after a save has created the folder.
     */
    static Set<String> files() {
        return new TreeSet<>(Arrays.asList(saves().list()));
    }

    /**
     * Each file holds the same three keys the app writes, fileName, title and url, but with a
     * readable name instead of the app's ten-character one.
     */
    static void saveAlphaBeta() throws Exception {
        saves().mkdirs();
        for (String title : List.of("Alpha", "Beta")) {
            String json = new JSONObject().put("fileName", title + ".txt").put("title", title).put("url", "http://" + title).toString();
            Files.write(new File(saves(), title + ".txt").toPath(), json.getBytes());
        }
    }

    static ActivityController<MainActivity> start() {
        // A launcher intent, with setup taking the activity all the way to resumed.
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    static Intent started(Activity from, Class<?> expected) {
        // getNextStartedActivity consumes the intent, so each started activity can be read once.
        // When nothing started, the null fails the test with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The new activity gets the very intent that was started, so its extras reach it unchanged.
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /**
     * Depth-first search for the first shown TextView whose text equals text exactly; it returns
     * null when none matches. isShown also needs every ancestor visible, so rows inside a hidden
     * panel are skipped.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        View found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    static void click(Activity activity, String text) {
        // performClick returns false when the view has no click listener, which fails with the
        // searched text as the message.
        assertTrue(text, find(activity.getWindow().getDecorView(), text).performClick());
    }

    /**
     * Sets both fields, then clicks Save, and returns the same activity so a test can click Save
     * on it again.
     */
    static AddNewItem fill(AddNewItem add, String title, String url) {
        add.titleField.setText(title);
        add.urlField.setText(url);
        click(add, "Save");
        return add;
    }

    static Set<String> titles(MainActivity main) {
        // idle(0) runs list updates already posted to the main looper. The Delete label, shown
        // once in every row, is dropped, and the TreeSet collapses equal titles.
        idle(0);
        Set<String> titles = new TreeSet<>(TestSupport.texts(main.urlList));
        titles.remove("Delete");
        return titles;
    }

    static View row(MainActivity main, String title) {
        // A row is the parent of its title view, so its delete button can be found with
        // findViewById.
        return (View) find(main.urlList, title).getParent();
    }

    /**
     * Checks the latest alert's message before pressing, then runs the looper so the button's work
     * is applied.
     */
    static void answer(String message, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle(0);
    }

    static boolean panelOpen(MainActivity main) {
        // The panel and the Add URL button must never be shown, or hidden, at the same time.
        assertNotEquals(main.moreSettingsPanel.isShown(), main.addUrlButton.isShown());
        return main.moreSettingsPanel.isShown();
    }

    @Test
    public void launcherStartShowsEmptyViewOrOneRowPerSave() throws Exception {
        MainActivity empty = start().get();
        assertTrue(empty.emptyView.isShown());
        assertFalse(empty.urlList.isShown());
        saveAlphaBeta();
        MainActivity main = start().get();
        assertFalse(main.emptyView.isShown() || main.blackScreen.isShown());
        assertEquals(Set.of("Alpha", "Beta"), titles(main));
    }

    @Test
    public void addUrlSavesFileAndListShowsIt() throws Exception {
        ActivityController<MainActivity> main = start();
        click(main.get(), "Add URL");
        AddNewItem add = follow(main.get(), AddNewItem.class);
        // Empty fields give a toast and do not even create the saves folder.
        fill(add, "", "");
        assertEquals("Please fill the fields!", ShadowToast.getTextOfLatestToast());
        assertFalse(saves().exists());
        fill(add, "News", "http://x/live.m3u8");
        assertEquals("URL Saved!", ShadowToast.getTextOfLatestToast());
        String name = saves().list()[0];
        // The app names the file with ten lowercase letters or digits and stores that same name
        // under fileName.
        assertTrue(name.matches("[0-9a-z]{10}\\.txt"));
        JSONObject saved = new JSONObject(new String(Files.readAllBytes(new File(saves(), name).toPath())));
        assertEquals(name + " News http://x/live.m3u8", saved.get("fileName") + " " + saved.get("title") + " " + saved.get("url"));
        // AddNewItem finishes 500 ms after a save: not yet at 400, done at 500.
        idle(400);
        assertFalse(add.isFinishing());
        idle(100);
        assertTrue(add.isFinishing());
        // Returning to the list reloads it from the folder, giving one row.
        main.pause().resume();
        assertEquals(1, main.get().urlList.getCount());
        assertEquals(Set.of("News"), titles(main.get()));
    }

    @Test
    public void saveNeedsTitleOrUrlOverThreeCharsAndWritesOnce() {
        // A save needs a non-empty title or a url longer than three characters: "abc" alone fails,
        // "abcd" passes, and so does "T" with no url.
        AddNewItem add = fill(Robolectric.setupActivity(AddNewItem.class), "", "abc");
        assertEquals("Please fill the fields!", ShadowToast.getTextOfLatestToast());
        // A second Save on the same activity writes no second file, so the count stays at 1.
        click(fill(add, "", "abcd"), "Save");
        assertEquals(1, files().size());
        // A new AddNewItem gets a new name, so its save adds a second file.
        fill(Robolectric.setupActivity(AddNewItem.class), "T", "");
        assertEquals(2, files().size());
    }

    @Test
    public void tappingRowStartsPlayerWithItsUrl() throws Exception {
        saveAlphaBeta();
        MainActivity main = start().get();
        row(main, "Beta").performClick();
        assertEquals("http://Beta", started(main, Player.class).getStringExtra("url"));
    }

    @Test
    public void deleteAsksThenRemovesThatFile() throws Exception {
        saveAlphaBeta();
        MainActivity main = start().get();
        String ask = "Do you want to delete the URL?";
        // No keeps both files, and Yes removes only Beta.txt. The row leaves the list once the
        // looper has run.
        row(main, "Beta").findViewById(R.id.delete).performClick();
        answer(ask, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Set.of("Alpha.txt", "Beta.txt"), files());
        row(main, "Beta").findViewById(R.id.delete).performClick();
        answer(ask, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Set.of("Alpha.txt"), files());
        idle(100);
        assertEquals(Set.of("Alpha"), titles(main));
    }

    @Test
    public void morePanelTogglesAndPrivacyPageShowsPolicy() throws Exception {
        MainActivity main = start().get();
        click(main, "More");
        assertTrue(panelOpen(main));
        click(main, "Close");
        assertFalse(panelOpen(main));
        click(main, "More");
        // Back with the panel open only closes it; no exit dialog appears.
        main.onBackPressed();
        assertFalse(panelOpen(main));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(main, "More");
        click(main, "Privacy");
        PrivacyPage page = follow(main, PrivacyPage.class);
        assertEquals("file:///android_asset/Privacy.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(page.getAssets().open("Privacy.html").available() > 0);
        click(page, "Exit");
        assertTrue(page.isFinishing());
    }

    @Test
    public void rateOpensStoreAndShareSendsLink() {
        MainActivity main = start().get();
        click(main, "More");
        click(main, "Share");
        // Share starts a chooser, whose EXTRA_INTENT holds the text/plain send intent.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(main.getString(R.string.app_name)) && text.contains(STORE));
        click(main, "More");
        click(main, "Rate");
        // Rate first tries the market: URI. Robolectric does not check handlers by default, so
        // this start succeeds.
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.quanotec.player", market.getDataString());
        // With handler checks on and only the web store URL resolvable, the market start fails and
        // Rate opens STORE instead.
        shadowOf(main.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), new ResolveInfo());
        click(main, "More");
        click(main, "Rate");
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity main = start().get();
        String ask = "Do you want to exit the app?";
        // No keeps the app open even 1000 ms later; Yes finishes it only after another 100 ms, not
        // at once.
        main.onBackPressed();
        answer(ask, AlertDialog.BUTTON_NEGATIVE);
        idle(1000);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        answer(ask, AlertDialog.BUTTON_POSITIVE);
        assertFalse(main.isFinishing());
        idle(100);
        assertTrue(main.isFinishing());
    }
}
