/*
 * Tests the start screen's photo pick that opens the editor, how the editor shows its photo and
 * its strip of frames, the frame panel, and the back key. The pick result is decoded into the
 * static Glob.bitmap, which the editor reads when it is built; Flows.openEditor sets it directly
 * and clears AppState.shapes, so each editor test starts from one known photo or none.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.AppState;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.Glob;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.shape.ShapeView;

/** The start, the editor with its photo, frames, and back. */
@RunWith(RobolectricTestRunner.class)
public class StartAndEditorTest {

    @Test
    public void startPicksAPhotoAndOpensTheEditor() throws Exception {
        Activity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        ShadowActivity shadow = shadowOf(start);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(Flows.savePng(Flows.solid(30, 20, Color.RED)))));
        assertEquals(30, Glob.bitmap.getWidth());
        assertEquals(Color.RED, Glob.bitmap.getPixel(5, 5));
        assertEquals(EditActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editorShowsThePhotoWholeAndFillsTheFrameStrip() {
        EditActivity editor = Flows.openEditor(Flows.solid(80, 60, Color.BLUE));
        // Child 1 is the photo, above child 0.
        assertEquals(2, editor.editLayout.getChildCount());
        ShapeView photo = (ShapeView) editor.editLayout.getChildAt(1);
        Bitmap shown = ((BitmapDrawable) photo.getImageView().getDrawable()).getBitmap();
        // Both the first pixel (0, 0) and the last (79, 59) are blue, so the whole 80 by 60 photo
        // is shown.
        assertEquals(Color.BLUE, shown.getPixel(0, 0));
        assertEquals(Color.BLUE, shown.getPixel(79, 59));
        // The base photo is recorded once, with shape 0.
        assertEquals(1, AppState.shapes.size());
        assertEquals(0, AppState.shapes.get(0).getShapeIndex());
        // The strip has one item per entry in frameIds.
        assertEquals(editor.frameIds.length, editor.frameRecycler.getAdapter().getItemCount());
    }

    @Test
    public void editorWithoutAPhotoSaysSoAndAddsNothing() {
        EditActivity editor = Flows.openEditor(null);
        // A null photo gives this toast, adds no photo child and records no shape.
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(1, editor.editLayout.getChildCount());
        assertEquals(0, AppState.shapes.size());
    }

    @Test
    public void tappedFrameShowsAndBackArrowClosesThePanel() {
        EditActivity editor = Flows.openEditor(Flows.solid(80, 60, Color.BLUE));
        editor.frameButton.performClick();
        assertEquals(View.VISIBLE, editor.frameLayout.getVisibility());
        assertEquals(View.GONE, editor.navLayout.getVisibility());
        Flows.idle();

        // Strip position 2 is expected to show the frame3 drawable.
        editor.frameRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        Bitmap frame = ((BitmapDrawable) editor.frameImage.getDrawable()).getBitmap();
        Bitmap frame3 = ((BitmapDrawable) editor.getResources().getDrawable(R.drawable.frame3, null)).getBitmap();
        assertTrue(frame3.sameAs(frame));
        // The frame is drawn inside the canvas, so it is part of what the canvas holds.
        assertEquals(editor.editLayout, editor.frameImage.getParent());

        editor.backFrameButton.performClick();
        assertEquals(View.GONE, editor.frameLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.navLayout.getVisibility());

        // the next editor takes the same frame too
        EditActivity next = Flows.openEditor(Flows.solid(80, 60, Color.BLUE));
        next.frameButton.performClick();
        Flows.idle();
        next.frameRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(frame3.sameAs(((BitmapDrawable) next.frameImage.getDrawable()).getBitmap()));
    }

    @Test
    public void backKeyInTheEditorOpensTheStartScreen() {
        EditActivity editor = Flows.openEditor(Flows.solid(80, 60, Color.BLUE));
        // Both the down and the up of the back key are sent, so the editor sees a whole key press.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(StartingActivity.class.getName(), next.getComponent().getClassName());
    }
}
