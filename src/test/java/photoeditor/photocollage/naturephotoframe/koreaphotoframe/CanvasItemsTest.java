/*
 * Tests the editor's shape panel and how items on the canvas are selected, resized, faded and
 * moved, in an 800 by 1000 dp configuration that gives items room to be dragged 300 pixels. Photos
 * are ShapeViews whose child 1 marks the selected one, and AppState.shapes keeps a shape index for
 * each photo in the order they were added. Stickers and text are tapped to select, dragged by
 * their lower-right corner to resize, tapped again for the opacity panel, and dragged to move, all
 * through touches on editor.editLayout.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.AppState;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.shape.ShapeView;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.sticker.StickerView;

/** Reshaping a photo; moving, resizing and fading the items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1000dp")
public class CanvasItemsTest {

    @Test
    public void tappedPhotoIsReshapedByTheTappedShape() throws Exception {
        // Green base photo at index 1; the red photo added next becomes index 2.
        EditActivity editor = Flows.openEditor(Flows.solid(100, 100, Color.GREEN));
        Flows.addPhoto(editor, Flows.solid(100, 100, Color.RED));
        editor.shapeButton.performClick();
        // With photos present but none selected, the shape button only shows a toast and leaves
        // the panel hidden.
        assertEquals("Please Tap to Select Image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.shapeLayout.getVisibility());

        ShapeView first = (ShapeView) editor.editLayout.getChildAt(1);
        ShapeView second = (ShapeView) editor.editLayout.getChildAt(2);
        // Tapping a photo selects it: its child 1 turns visible while the other photo's stays
        // invisible.
        Flows.tap(second);
        assertEquals(View.VISIBLE, second.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, first.getChildAt(1).getVisibility());
        editor.shapeButton.performClick();
        assertEquals(View.VISIBLE, editor.shapeLayout.getVisibility());
        // Idling lets the recycler lay out its rows; findViewHolderForAdapterPosition returns null
        // for a position that has not been laid out.
        Flows.idle();
        editor.shapeRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();

        Bitmap reshaped = ((BitmapDrawable) second.getImageView().getDrawable()).getBitmap();
        // A transparent corner and a red centre show that shape 1 masked the photo's edges while
        // keeping its middle.
        assertEquals(Color.TRANSPARENT, reshaped.getPixel(2, 2));
        assertEquals(Color.RED, reshaped.getPixel(50, 50));
        // Only the selected photo, the second one added, takes shape 1; the base photo keeps shape
        // 0.
        assertEquals(1, AppState.shapes.get(1).getShapeIndex());
        assertEquals(0, AppState.shapes.get(0).getShapeIndex());

        editor.backShapeButton.performClick();
        assertEquals(View.GONE, editor.shapeLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.navLayout.getVisibility());
    }

    @Test
    public void shapeButtonWithoutAPhotoAsksForOne() {
        // A null photo leaves AppState.shapes empty, which is when the toast asks for a photo
        // instead.
        EditActivity editor = Flows.openEditor(null);
        editor.shapeButton.performClick();
        assertEquals("Please Add More Shape", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.shapeLayout.getVisibility());
    }

    @Test
    public void photoStickerAndTextAreDraggedResizedAndFaded() {
        EditActivity editor = Flows.openEditor(Flows.solid(100, 100, Color.GREEN));
        // answer skips the sticker and text screens, sending back the extras they would: category
        // "1", position 0, and the text "Hi".
        Flows.answer(editor, editor.stickerButton, Activity.RESULT_OK,
                new Intent().putExtra("CATAGORY_NAME", "1").putExtra("SELECT_SMILEY_POSITION", 0));
        Flows.answer(editor, editor.textButton, Activity.RESULT_OK, new Intent().putExtra("TEXT", "Hi"));
        // Children 1 to 3 are the photo, the sticker and the text; the loop casts each to
        // StickerView.
        assertEquals(4, editor.editLayout.getChildCount());

        // the topmost first, each moved away from those below once done
        for (int i = 3; i > 0; i--) {
            StickerView item = (StickerView) editor.editLayout.getChildAt(i);
            float left = item.getX(), top = item.getY();
            int width = item.getWidth(), height = item.getHeight();
            Flows.tap(item);
            // Pressing 3 pixels inside the lower-right corner and releasing 25 right and 15 down
            // should grow the item by 25 by 15 pixels.
            Flows.touch(editor.editLayout, left + width - 3, top + height - 3, left + width + 22, top + height + 12);
            // Idling lets layout apply the new size before getWidth and getHeight are read.
            Flows.idle();
            assertEquals(width + 25, item.getWidth());
            assertEquals(height + 15, item.getHeight());

            // A tap just inside the top-left corner opens the opacity panel and hides the nav bar.
            Flows.touch(editor.editLayout, left + 3, top + 3, left + 3, top + 3);
            assertEquals(View.VISIBLE, editor.opacityLayout.getVisibility());
            assertEquals(View.GONE, editor.navLayout.getVisibility());
            // Progress 100 is expected to give the item's content an alpha of 100 / 255, about
            // 0.392.
            editor.opacitySeekBar.setProgress(100);
            assertEquals(100 / 255f, item.getChildAt(0).getAlpha(), 0.001f);

            // a resized text stays centred, so it is found again
            left = item.getX();
            top = item.getY();
            // The drag from (left + 50, top + 50) to (left + 350, top + 350) moves the item 300
            // pixels each way; 0.5 allows for float rounding.
            Flows.touch(editor.editLayout, left + 50, top + 50, left + 350, top + 350);
            assertEquals(left + 300, item.getX(), 0.5f);
            assertEquals(top + 300, item.getY(), 0.5f);
        }

        // A tap near the canvas's bottom-left corner, clear of the moved items, deselects them
        // all: their children 1 and 2 hide, the opacity panel closes and the nav bar returns,
        // while the faded alpha stays.
        Flows.touch(editor.editLayout, 5, editor.editLayout.getHeight() - 5, 5, editor.editLayout.getHeight() - 5);
        for (int i = 1; i < 4; i++) {
            StickerView item = (StickerView) editor.editLayout.getChildAt(i);
            assertEquals(100 / 255f, item.getChildAt(0).getAlpha(), 0.001f);
            assertEquals(View.INVISIBLE, item.getChildAt(1).getVisibility());
            assertEquals(View.INVISIBLE, item.getChildAt(2).getVisibility());
        }
        assertEquals(View.GONE, editor.opacityLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.navLayout.getVisibility());
    }
}
