/*
 * Static data shared by the shape and text features: the list of shapes, plus the fonts, patterns
 * and gradient colours that AddtextActivity offers and StickerTextView applies, both by position.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe.other;

import java.util.ArrayList;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.R;

public class AppState {
    public static ArrayList<ShapeData> shapes = new ArrayList<>();
    /**
     * Font files under the assets folder "style/".
     */
    public static String[] fontNames = {"DejaVuSansMono-Oblique.ttf", "DejaVuSerifCondensed-Bold.ttf"};
    public static int[] patternIds = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3};
    public static int[][] shaderColors = {{0xFFE53935, 0xFFFDD835}, {0xFF1E88E5, 0xFF43A047},
            {0xFF8E24AA, 0xFFFB8C00, 0xFF00ACC1}};
}
