/*
 * Lets the user enter a title and a URL, stores them as a small JSON file in the app's external
 * "saves" directory, then closes itself. onCreate binds the two text fields, which SaveURL reads
 * later. SaveURL builds a random ten-character name, puts that name and the two fields into JSON,
 * and writes it to the path getSaveFilePath builds. The canSave flag blocks a second write while a
 * save runs or after it succeeds, until the activity finishes. MainActivity reads the same
 * directory to list, open and delete these entries.
 */
package com.quanotec.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Random;

import org.json.JSONObject;

public class AddNewItem extends Activity {

    public AddNewItem activity = this;

    public EditText titleField, urlField;
    /**
     * Cleared just before a write starts and set back only if the write throws, so taps during the
     * 500 ms before finish() are ignored.
     */
    public boolean canSave = true;

    // Exit Button Click
    public void ExitNow(View view) {
        finish();
    }

    // Save Url Button Click
    public void SaveURL(View view) {
        if (!canSave) return;

        String titleText = titleField.getText().toString();
        String urlText = urlField.getText().toString();
        // Goes ahead when the title is non-empty or the URL has at least four characters; e.g. an
        // empty title with URL "abcd" saves, while an empty title with "abc" shows the fill-in
        // toast.
        if(titleText.length() > 0 || urlText.length() > 3) {
            // Builds a 10-character name from these 36 letters and digits; that name plus ".txt"
            // is both the file name and the stored fileName that MainActivity matches when
            // deleting.
            final String RANDOM_STRING = "0123456789qwertyuiopasdfghjklzxcvbnm";
            Random random = new Random();
            StringBuilder stringBuilder = new StringBuilder(10);
            for (int i = 0; i < 10; i++) {
                stringBuilder.append(RANDOM_STRING.charAt(random.nextInt(RANDOM_STRING.length())));
            }
            String fName = stringBuilder.toString();

            // resultText stays null if any JSON put throws; then nothing is written and no toast
            // is shown.
            String resultText = null;
            try {
                JSONObject resultObject = new JSONObject();
                resultObject.put("fileName", fName + ".txt");
                resultObject.put("title", titleText);
                resultObject.put("url", urlText);
                resultText = resultObject.toString();
            } catch (Exception ignored) {}
            if (resultText != null) {
                canSave = false;
                try {
                    String filePath = getSaveFilePath(fName);
                    File createFile = new File(filePath);
                    // createNewFile returns false for a name that already exists; the write is
                    // then skipped and control still reaches the success toast.
                    if (createFile.createNewFile()) {
                        FileOutputStream fOut = new FileOutputStream(createFile);
                        OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
                        myOutWriter.write(resultText);
                        myOutWriter.close();
                    }
                } catch (Exception e) {
                    // Any failure in this block, including path or directory setup, re-enables
                    // saving and keeps the screen open so the user can try again.
                    Log.e("Exception", new StringBuilder("File write failed: ").append(e.toString()).toString());
                    canSave = true;
                    Toast.makeText(activity, "URL not saved!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "URL Saved!", Toast.LENGTH_SHORT).show();
                // The short delay lets the toast appear before the activity closes; canSave stays
                // false until then.
                new Handler().postDelayed(this::finish, 500);
            }
        }else{
            Toast.makeText(activity, "Please fill the fields!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the saves directory when it is missing, because createNewFile needs the parent to
     * exist, then returns that directory's path joined with fName and ".txt".
     */
    public final String getSaveFilePath(String fName) {
        File path = getApplicationContext().getExternalFilesDir("");
        File saveDirectory = new File(path, "saves");
        if (!saveDirectory.exists()) saveDirectory.mkdirs();
        return saveDirectory.getAbsolutePath() + "/" + fName + ".txt";
    }

    // Device Events
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_item);
        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both fields must be bound here before SaveURL can run, since it reads them without a
        // null check.
        titleField = findViewById(R.id.editTitle);
        urlField = findViewById(R.id.editURL);
    }

}
