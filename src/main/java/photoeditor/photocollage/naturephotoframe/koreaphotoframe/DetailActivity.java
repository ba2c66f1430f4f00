/*
 * Decodes the file at Glob.imagePaths[Glob.imgpos] and shows it in a plain ImageView that is the
 * whole content. The list is filled by StartingActivity.onResume, and imgpos must point into it
 * before this activity starts.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.Glob;

/**
 * Shows the saved picture that was tapped on the start screen.
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(Glob.imagePaths.get(Glob.imgpos)));
        setContentView(imageView);
    }
}
