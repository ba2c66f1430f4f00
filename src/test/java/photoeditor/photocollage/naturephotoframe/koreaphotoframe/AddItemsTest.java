/*
 * Tests that drive the editor under Robolectric to add items to its canvas: a gallery photo that
 * passes through the crop screen, clip arts from the smiley screen, and text from the text screen.
 * Each test opens a fresh editor through Flows.openEditor, which clears AppState.shapes and sets
 * Glob.bitmap, so the canvas starts with two children and the base photo at index 1. Robolectric
 * does not run the screens the editor asks for, so each step takes the pending request and answers
 * it with ShadowActivity.receiveResult or Flows.runScreen. Every added item becomes the last child
 * of editor.editLayout, which is why the tests count children or read the last one.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.AppState;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.ClipArt;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.Glob;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.shape.ShapeView;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.sticker.StickerTextView;

/** Adding a photo, a sticker and a text. */
@RunWith(RobolectricTestRunner.class)
public class AddItemsTest {

    @Test
    public void pickedAndCroppedPhotoIsAddedAtTheCroppedSize() throws Exception {
        EditActivity editor = Flows.openEditor(Flows.solid(50, 50, Color.BLUE));
        Bitmap photo = Flows.solid(200, 100, Color.RED);
        ShadowActivity shadow = shadowOf(editor);
        // Glob.bitmap then holds the picked picture; a width of 200 shows that the 200 by 100
        // pick, not the 50 by 50 base, is what the crop screen gets.
        shadow.receiveResult(Flows.pickThroughAddButton(editor), Activity.RESULT_OK, Flows.galleryResult(photo));
        assertEquals(200, Glob.bitmap.getWidth());

        // runScreen fails unless the editor's last request names CropActivity, then runs it and
        // passes its result back to the editor.
        Flows.runScreen(editor, CropActivity.class, crop -> {
            View cropView = crop.findViewById(R.id.crop_view);
            // the picture fills the view's width, centred in its height
            float scale = cropView.getWidth() / 200f, top = (cropView.getHeight() - 100 * scale) / 2;
            // The drag runs from picture point (110, 10) to (190, 90), an 80 by 80 square in
            // picture pixels, which the assertions below expect to be the size of the added photo.
            Flows.touch(cropView, 110 * scale, top + 10 * scale, 190 * scale, top + 90 * scale);
            crop.findViewById(R.id.btn_crop_done).performClick();
        });
        // The base photo sits at index 1, so the cropped photo is expected at index 2.
        assertEquals(3, editor.editLayout.getChildCount());
        Bitmap added = ((BitmapDrawable) ((ShapeView) editor.editLayout.getChildAt(2)).getImageView().getDrawable()).getBitmap();
        // A delta of 1 allows for rounding when screen coordinates are mapped back to picture
        // pixels.
        assertEquals(80, added.getWidth(), 1);
        assertEquals(80, added.getHeight(), 1);
    }

    @Test
    public void photoFromAProviderWithoutAPathIsReadFromItsStream() throws Exception {
        EditActivity editor = Flows.openEditor(Flows.solid(50, 50, Color.BLUE));
        // Registers StreamProvider under the authority photos.test for this test alone.
        Robolectric.setupContentProvider(StreamProvider.class, "photos.test");
        // The URI's path is the temp file's absolute path, which StreamProvider.openFile opens
        // again; its query gives no path column, so the editor has to read the 30 by 20 picture
        // from the stream.
        Uri photo = Uri.parse("content://photos.test" + Flows.savePng(Flows.solid(30, 20, Color.RED)).getPath());
        shadowOf(editor).receiveResult(Flows.pickThroughAddButton(editor), Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(30, Glob.bitmap.getWidth());
        // Confirms the crop without touching it, so the photo is added whole.
        Flows.runScreen(editor, CropActivity.class, crop -> crop.findViewById(R.id.btn_crop_done).performClick());
        assertEquals(3, editor.editLayout.getChildCount());
    }

    /** A provider that gives no file path, only the picture's stream. */
    public static class StreamProvider extends Flows.MediaProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only a DISPLAY_NAME column, holding the file name, so no DATA column
            // can give a path.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Authority prepended, the URI path is unchanged, so it names the temp file written by
            // savePng.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Test
    public void cancelledPickOrCropAddsNothing() throws Exception {
        EditActivity editor = Flows.openEditor(Flows.solid(50, 50, Color.BLUE));
        ShadowActivity shadow = shadowOf(editor);
        // pickThroughAddButton has already consumed the pick request, so a null here means the
        // cancelled pick did not ask for the crop screen.
        shadow.receiveResult(Flows.pickThroughAddButton(editor), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivityForResult());

        shadow.receiveResult(Flows.pickThroughAddButton(editor), Activity.RESULT_OK,
                Flows.galleryResult(Flows.solid(20, 20, Color.RED)));
        // Back finishes the crop screen with the result it has set; the count staying at 2 shows
        // nothing was added.
        Flows.runScreen(editor, CropActivity.class, Activity::onBackPressed);
        assertEquals(2, editor.editLayout.getChildCount());
    }

    @Test
    public void clipArtsPickedFromTwoCategoriesAreAdded() {
        EditActivity editor = Flows.openEditor(Flows.solid(50, 50, Color.BLUE));
        // Each row holds a 1-based category, which is why the list row is pick[0] - 1, then the
        // item's place in that row and the drawable it should show; {3, 1, clipart3_2} taps the
        // second item of the third row.
        int[][] picks = {{3, 1, R.drawable.clipart3_2}, {8, 0, R.drawable.clipart8_1}};
        for (int[] pick : picks) {
            editor.stickerButton.performClick();
            Flows.runScreen(editor, SmileyActivity.class, smiley -> {
                ViewGroup list = (ViewGroup) smiley.findViewById(R.id.smiley_list);
                ((ViewGroup) list.getChildAt(pick[0] - 1)).getChildAt(pick[1]).performClick();
            });
            ClipArt added = (ClipArt) editor.editLayout.getChildAt(editor.editLayout.getChildCount() - 1);
            Bitmap shown = ((BitmapDrawable) ((ImageView) added.getChildAt(0)).getDrawable()).getBitmap();
            // sameAs compares size, config and every pixel, so the shown clip art must be the
            // resource as decoded.
            assertTrue(BitmapFactory.decodeResource(editor.getResources(), pick[2]).sameAs(shown));
        }
        // Two children at the start plus the two clip arts.
        assertEquals(4, editor.editLayout.getChildCount());

        editor.stickerButton.performClick();
        // Leaving the smiley screen with back must add nothing, so the count stays at 4.
        Flows.runScreen(editor, SmileyActivity.class, Activity::onBackPressed);
        assertEquals(4, editor.editLayout.getChildCount());
    }

    /**
     * Each tap is a container id and a child index, applied in order after the text is typed;
     * returns the TextView that the added StickerTextView holds as its child 0.
     */
    private static TextView addText(EditActivity editor, String text, int[]... taps) {
        editor.textButton.performClick();
        Flows.runScreen(editor, AddtextActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.edit_text)).setText(text);
            for (int[] tap : taps) {
                ((ViewGroup) screen.findViewById(tap[0])).getChildAt(tap[1]).performClick();
            }
            screen.findViewById(R.id.btn_text_done).performClick();
        });
        StickerTextView added = (StickerTextView) editor.editLayout.getChildAt(editor.editLayout.getChildCount() - 1);
        return (TextView) added.getChildAt(0);
    }

    @Test
    public void textIsAddedInTheChosenColourAndFont() {
        EditActivity editor = Flows.openEditor(Flows.solid(50, 50, Color.BLUE));
        // Colour index 2 is expected to be red and font index 1 to be AppState.fontNames[1].
        TextView text = addText(editor, "Hello", new int[]{R.id.text_colors, 2}, new int[]{R.id.text_fonts, 1});
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        // With no shader the solid text colour paints the letters.
        assertNull(text.getPaint().getShader());
        // A copy of the text's own paint keeps its size and settings, so only the typeface
        // differs; an equal width with font 1 and a different width with font 0 show that font 1
        // was applied.
        Paint font = new Paint(text.getPaint());
        font.setTypeface(Typeface.createFromAsset(editor.getAssets(), "style/" + AppState.fontNames[1]));
        assertEquals(font.measureText("Hello"), text.getPaint().measureText("Hello"), 0.01f);
        font.setTypeface(Typeface.createFromAsset(editor.getAssets(), "style/" + AppState.fontNames[0]));
        assertNotEquals(font.measureText("Hello"), text.getPaint().measureText("Hello"), 0.01f);
    }

    @Test
    public void patternOrGradientFillsTheLetters() {
        EditActivity editor = Flows.openEditor(Flows.solid(50, 50, Color.BLUE));
        // Pattern index 1 is expected to fill the letters with a BitmapShader.
        assertTrue(addText(editor, "A", new int[]{R.id.text_patterns, 1}).getPaint().getShader() instanceof BitmapShader);
        // a gradient replaces the pattern chosen before it
        assertTrue(addText(editor, "B", new int[]{R.id.text_patterns, 0}, new int[]{R.id.text_shaders, 2})
                .getPaint().getShader() instanceof LinearGradient);
        // a second tap drops the gradient
        assertNull(addText(editor, "C", new int[]{R.id.text_shaders, 0}, new int[]{R.id.text_shaders, 0})
                .getPaint().getShader());
    }
}
