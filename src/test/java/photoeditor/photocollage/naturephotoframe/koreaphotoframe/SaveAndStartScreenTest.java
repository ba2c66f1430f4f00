/*
 * Tests saving and sharing from the editor, the start screen's grid of saved pictures, and its row
 * of promoted apps. The confirm button shows a dialog; its positive button starts SharingActivity,
 * which writes Glob.final_bitmap into the app's external Pictures directory, and the tests read
 * those files back through savedPictures. The start screen lists saved pictures when it comes back
 * to the front, and tapping one sets Glob.imgpos and starts DetailActivity. Glob.final_bitmap is
 * static, so the grid test sets it before each SharingActivity it builds.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.Glob;

/** Saving and sharing, the saved pictures, the promoted apps. */
@RunWith(RobolectricTestRunner.class)
public class SaveAndStartScreenTest {

    private static File[] savedPictures(Activity activity) {
        // listFiles returns null if the directory does not exist.
        return activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
    }

    /**
     * button is a DialogInterface constant such as BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    private static AlertDialog confirm(EditActivity editor, int button) {
        editor.confirmButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        Flows.idle();
        return dialog;
    }

    @Test
    public void confirmedPictureIsSavedWithItsFrameAndShared() throws Exception {
        EditActivity editor = Flows.openEditor(Flows.solid(100, 100, Color.RED));
        editor.frameButton.performClick();
        Flows.idle();
        // Frame position 1 is expected to be the frame2 drawable.
        editor.frameRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        editor.backFrameButton.performClick();
        Flows.idle();
        confirm(editor, DialogInterface.BUTTON_POSITIVE);

        Intent next = shadowOf(editor).getNextStartedActivity();
        // The sharing screen is built from the intent the editor started and is expected to have
        // written exactly one file.
        Activity sharing = Robolectric.buildActivity(SharingActivity.class, next).setup().get();
        File[] saved = savedPictures(sharing);
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // A pixel of frame2 at (0, 50) is compared with the saved picture 2 pixels from its left
        // edge at half height, so the frame must be drawn along the edge while the centre stays
        // red.
        int frameColor = BitmapFactory.decodeResource(editor.getResources(), R.drawable.frame2).getPixel(0, 50);
        assertEquals(frameColor, picture.getPixel(2, picture.getHeight() / 2));
        assertEquals(Color.RED, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        ImageView shown = (ImageView) sharing.findViewById(R.id.img_final);
        // The shown bitmap is expected to be the one Glob.final_bitmap holds.
        assertEquals(Glob.final_bitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        sharing.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser, whose EXTRA_INTENT carries the send intent.
        Intent send = shadowOf(sharing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = sharing.getContentResolver().openInputStream(stream)) {
            // One pixel read through the shared URI must match the saved file.
            assertEquals(picture.getPixel(60, 60), BitmapFactory.decodeStream(in).getPixel(60, 60));
        }
    }

    @Test
    public void cancelSavesNothing() {
        EditActivity editor = Flows.openEditor(Flows.solid(100, 100, Color.RED));
        AlertDialog dialog = confirm(editor, DialogInterface.BUTTON_NEGATIVE);
        // Negative dismisses the dialog and starts no screen.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void savedPicturesAreListedAndTheTappedOneIsShown() throws Exception {
        ActivityController<StartingActivity> controller = Robolectric.buildActivity(StartingActivity.class).setup();
        Activity start = controller.get();
        GridView grid = (GridView) start.findViewById(R.id.grid_saved);
        // Nothing has been saved yet in this test, so the grid starts empty.
        assertEquals(0, grid.getAdapter().getCount());
        int[] colors = {Color.GREEN, Color.MAGENTA};
        for (int color : colors) {
            Glob.final_bitmap = Flows.solid(40, 40, color);
            // Each sharing screen saves the current Glob.final_bitmap; the 5 ms sleep keeps the
            // two saves apart in time.
            Robolectric.buildActivity(SharingActivity.class).setup();
            Thread.sleep(5);
        }
        // Cycling the start screen through stop and restart makes it list the files again.
        controller.pause().stop().restart().start().resume();
        assertEquals(2, grid.getAdapter().getCount());
        // newest first
        for (int position = 0; position < 2; position++) {
            grid.getAdapter().getView(position, null, grid).findViewById(R.id.imgIcon).performClick();
            // Glob.imgpos records the tapped position.
            assertEquals(position, Glob.imgpos);
            Intent detail = shadowOf(start).getNextStartedActivity();
            Activity shown = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
            ImageView image = (ImageView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
            // Newest first, position 0 is magenta, saved second, and position 1 green, hence
            // colors[1 - position].
            assertEquals(colors[1 - position], ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(20, 20));
        }
    }

    @Test
    public void promotedAppsShowTheirImagesAndOpenTheirLinks() {
        Activity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
        RecyclerView ads = (RecyclerView) start.findViewById(R.id.recycler_ads);
        // Rows and their images load in the background; waiting for the third row's progress view
        // to hide means all three are shown.
        Flows.idleUntil(() -> ads.getChildCount() == 3
                && ads.getChildAt(2).findViewById(R.id.winterprogress).getVisibility() == View.GONE);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, ads.getChildAt(i).findViewById(R.id.winterprogress).getVisibility());
            assertNotNull(((ImageView) ads.getChildAt(i).findViewById(R.id.DispImg_WinterRec)).getDrawable());
        }
        // Tapping the second promoted image opens a VIEW intent with its store link.
        ads.getChildAt(1).findViewById(R.id.DispImg_WinterRec).performClick();
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.example.photoframes.seasons", open.getDataString());
    }
}
