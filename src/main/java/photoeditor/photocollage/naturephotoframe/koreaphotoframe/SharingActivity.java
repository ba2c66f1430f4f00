/*
 * Shows Glob.final_bitmap, writes it at once as a PNG into the app's external pictures folder, and
 * shares that file through a FileProvider. Because the file is written in onCreate, the share
 * button sends a file that already exists. StartingActivity lists the same folder on its next
 * resume.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.Glob;

/**
 * Shows the finished picture, saves it among the saved pictures and shares it.
 */
public class SharingActivity extends AppCompatActivity {

    private File savedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing);
        ImageView finalImage = (ImageView) findViewById(R.id.img_final);
        finalImage.setImageBitmap(Glob.final_bitmap);
        // The name carries the current time in milliseconds, which the start screen's reverse name
        // sort relies on to list the newest first.
        savedFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(savedFile)) {
            // PNG is lossless, so the quality value 100 has no effect.
            Glob.final_bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The authority must match the provider declared for the app, which is the package
                // name plus ".files". The read grant lets the receiving app open the content URI.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SharingActivity.this,
                        getPackageName() + ".files", savedFile));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
    }
}
