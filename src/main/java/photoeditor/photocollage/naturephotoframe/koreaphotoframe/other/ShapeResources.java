/*
 * Drawable ids for the shape feature and the clip arts. shapeMaskIds and shapeThumbIds hold four
 * ids each, numbered alike. The eight clipArtCategory arrays are the rows that SmileyActivity
 * shows, in that order.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe.other;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.R;

public class ShapeResources {
    /**
     * Masks are applied by their alpha; the first covers the whole picture.
     */
    public static Integer[] shapeMaskIds = {R.drawable.shape_mask1, R.drawable.shape_mask2,
            R.drawable.shape_mask3, R.drawable.shape_mask4};
    public static Integer[] shapeThumbIds = {R.drawable.shape_thumb1, R.drawable.shape_thumb2,
            R.drawable.shape_thumb3, R.drawable.shape_thumb4};

    /**
     * Each category holds two ids, so SmileyActivity reports position 0 or 1 within it.
     */
    public static int[] clipArtCategory1 = {R.drawable.clipart1_1, R.drawable.clipart1_2};
    public static int[] clipArtCategory2 = {R.drawable.clipart2_1, R.drawable.clipart2_2};
    public static int[] clipArtCategory3 = {R.drawable.clipart3_1, R.drawable.clipart3_2};
    public static int[] clipArtCategory4 = {R.drawable.clipart4_1, R.drawable.clipart4_2};
    public static int[] clipArtCategory5 = {R.drawable.clipart5_1, R.drawable.clipart5_2};
    public static int[] clipArtCategory6 = {R.drawable.clipart6_1, R.drawable.clipart6_2};
    public static int[] clipArtCategory7 = {R.drawable.clipart7_1, R.drawable.clipart7_2};
    public static int[] clipArtCategory8 = {R.drawable.clipart8_1, R.drawable.clipart8_2};
}
