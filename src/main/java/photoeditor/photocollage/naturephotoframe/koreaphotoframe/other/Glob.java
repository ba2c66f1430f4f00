package photoeditor.photocollage.naturephotoframe.koreaphotoframe.other;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Glob {
    public static Bitmap bitmap;
    public static Bitmap final_bitmap;
    public static int imgpos;
    /**
     * The saved pictures that the start screen lists; DetailActivity reads the one at imgpos.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
}
