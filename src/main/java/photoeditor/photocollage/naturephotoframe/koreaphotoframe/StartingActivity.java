/*
 * Runs the start screen. A button picks an image through the system picker, decodes it into
 * Glob.bitmap and opens EditActivity. A horizontal list shows promoted apps read from the bundled
 * ads.json, and a grid lists the pictures in the app's external pictures folder. Glob.imagePaths,
 * which backs that grid, is rebuilt on each resume, and DetailActivity reads the same list by
 * position.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Scanner;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.adapter.AdListAdapt;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.adapter.Gallary_Adapter;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.Glob;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.pojo.Ad;

public class StartingActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult checks to tell the picker's answer from other results.
     */
    private static final int PICK_IMAGE = 1;
    GridView savedGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);
        savedGrid = (GridView) findViewById(R.id.grid_saved);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        RecyclerView adRecycler = (RecyclerView) findViewById(R.id.recycler_ads);
        adRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adRecycler.setAdapter(new AdListAdapt(this, loadAds()));
    }

    /**
     * The promoted apps, from the feed file that ships with the app.
     */
    private ArrayList<Ad> loadAds() {
        ArrayList<Ad> ads = new ArrayList<>();
        try (Scanner scanner = new Scanner(getAssets().open("ads.json"), "UTF-8")) {
            // The \A delimiter matches only the start of input, so next() returns the whole file
            // as one string. Each entry needs the strings "image" and "link". The first missing
            // one throws, the catch logs it, and the entries read so far are kept.
            JSONArray feed = new JSONArray(scanner.useDelimiter("\\A").next());
            for (int i = 0; i < feed.length(); i++) {
                JSONObject ad = feed.getJSONObject(i);
                ads.add(new Ad(ad.getString("image"), ad.getString("link")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // If the file can't be opened, the list is empty and the ad row shows nothing.
        return ads;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Newest first; refreshed each time, so a picture saved meanwhile is listed.
        Glob.imagePaths.clear();
        // listFiles returns null when the folder can't be listed; the grid is then set over an
        // empty list.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            // File's natural order compares path names as text. With names of IMG_ plus
            // milliseconds of equal digit count, the reverse order puts the newest first.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                Glob.imagePaths.add(file.getPath());
            }
        }
        // A new adapter each time, over the same list object that was just refilled.
        savedGrid.setAdapter(new Gallary_Adapter(this, Glob.imagePaths));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick goes on; a cancel leaves Glob.bitmap as it was.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
                Glob.bitmap = BitmapFactory.decodeStream(stream);
                // EditActivity is started inside the try, so it opens only when the stream opened
                // without error.
                startActivity(new Intent(this, EditActivity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
