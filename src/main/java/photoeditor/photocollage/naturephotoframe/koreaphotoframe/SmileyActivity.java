/*
 * Fills the list layout with one LinearLayout per category array, each holding an ImageView for
 * every drawable id in that array. Each image gets its own SmileyClickListener, which holds the
 * pair it reports. A tap ends the activity with RESULT_OK and that pair in the extras
 * "CATAGORY_NAME" and "SELECT_SMILEY_POSITION".
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.ShapeResources;

/**
 * Lists the clip arts, a row for each category "1" to "8"; a tap returns the category and the
 * position in it.
 */
public class SmileyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smiley);
        LinearLayout list = (LinearLayout) findViewById(R.id.smiley_list);
        // The order of this array fixes the category names: index 0 is sent as "1", so reordering
        // it changes what each name means to the caller.
        int[][] categories = {ShapeResources.clipArtCategory1, ShapeResources.clipArtCategory2,
                ShapeResources.clipArtCategory3, ShapeResources.clipArtCategory4, ShapeResources.clipArtCategory5,
                ShapeResources.clipArtCategory6, ShapeResources.clipArtCategory7, ShapeResources.clipArtCategory8};
        for (int c = 0; c < categories.length; c++) {
            LinearLayout row = new LinearLayout(this);
            for (int i = 0; i < categories[c].length; i++) {
                ImageView item = new ImageView(this);
                item.setImageResource(categories[c][i]);
                item.setPadding(8, 8, 8, 8);
                // The category goes out as the string c + 1, while the position stays zero-based:
                // the second image of the first row gives "1" and 1.
                item.setOnClickListener(new SmileyClickListener(String.valueOf(c + 1), i));
                row.addView(item);
            }
            list.addView(row);
        }
    }

    /**
     * Holds its values per image, so nothing is looked up from the view when it is tapped.
     */
    class SmileyClickListener implements View.OnClickListener {
        final String category;
        final int position;

        SmileyClickListener(String category, int position) {
            this.category = category;
            this.position = position;
        }

        public void onClick(View v) {
            Intent data = new Intent();
            data.putExtra("CATAGORY_NAME", category);
            data.putExtra("SELECT_SMILEY_POSITION", position);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
