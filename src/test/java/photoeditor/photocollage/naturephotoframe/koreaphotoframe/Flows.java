/*
 * Steps shared by the tests: building solid bitmaps and PNG temp files, opening the editor with a
 * given photo, running or answering the screens it starts, and sending touches. Robolectric
 * records but does not run started activities, so runScreen, answer and addPhoto take the pending
 * request from ShadowActivity, build the screen or fake its reply, and hand the result back with
 * receiveResult. Each step then advances the main looper's clock so posted and delayed work runs
 * before the next assertion. openEditor resets the static AppState.shapes and Glob.bitmap that the
 * editor reads, and MediaProvider resolves the content URIs that galleryResult builds from temp
 * file paths.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.AppState;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.Glob;

/** The steps a user takes, shared by the tests. */
final class Flows {

    /**
     * Polls up to 200 rounds, each advancing the looper clock 50 ms and sleeping 20 ms of real
     * time so background threads can post their work; that is at most about 10 s of looper time
     * and 4 s of real time before the assertion fails.
     */
    static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    static void idle() {
        // 100 ms of looper time runs posted work and short delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static Bitmap solid(int width, int height, int color) {
        // ARGB_8888 keeps full alpha and colour, so getPixel can be compared with Color constants
        // exactly.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static File savePng(Bitmap bitmap) throws IOException {
        // Each call makes a new file with a unique name in the app's cache directory.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so decoded pixels match the bitmap.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The editor as the start screen opens it, once its photo is loaded (or the load failed). */
    static EditActivity openEditor(Bitmap photo) {
        // AppState.shapes is static and would keep entries from earlier tests, and Glob.bitmap is
        // the photo the editor loads on creation, so both are set before building it.
        AppState.shapes.clear();
        Glob.bitmap = photo;
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        // The editor is ready once its shape adapter exists after a successful load, or once a
        // toast has appeared after a failed one, as with a null photo.
        idleUntil(() -> editor.shapeAdapter != null || ShadowToast.shownToastCount() > 0);
        idle();
        return editor;
    }

    /** A nav button whose screen answers with the given result. */
    static void answer(EditActivity editor, View button, int resultCode, Intent data) {
        button.performClick();
        // Answers the request the click made without running its screen; if the click started
        // nothing, getNextStartedActivityForResult returns null and this throws.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, resultCode, data);
        idle();
    }

    /** The screen that the editor started last, run until it finishes; its result goes back. */
    static <T extends Activity> T runScreen(EditActivity editor, Class<T> screen, Consumer<T> steps) {
        // Takes the most recent pending request, so each call consumes one and a second call needs
        // a new request.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), request.getComponent().getClassName());
        // Built with the request intent, so the screen sees the extras the editor sent.
        T activity = Robolectric.buildActivity(screen, request).setup().get();
        idle();
        steps.accept(activity);
        // The steps must end the screen, else this assertion fails.
        assertTrue(activity.isFinishing());
        // The result code and intent are whatever the screen set before finishing, including a
        // cancel.
        shadowOf(editor).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        idle();
        return activity;
    }

    /** Add button, a photo picked in the gallery, and the crop confirmed as it is. */
    static void addPhoto(EditActivity editor, Bitmap photo) throws IOException {
        ShadowActivity shadow = shadowOf(editor);
        shadow.receiveResult(pickThroughAddButton(editor), Activity.RESULT_OK, galleryResult(photo));
        // The first answer makes the editor request the crop screen; this second answer returns OK
        // with no data to that request.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
    }

    static Intent pickThroughAddButton(EditActivity editor) {
        editor.addButton.performClick();
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    /** What the gallery returns for the photo: a content URI that the media provider resolves. */
    static Intent galleryResult(Bitmap photo) throws IOException {
        // Registers the provider on each call; the URI path is the file's path, which
        // MediaProvider returns as the DATA column.
        Robolectric.setupContentProvider(MediaProvider.class, "media.test");
        return new Intent().setData(Uri.parse("content://media.test" + savePng(photo).getPath()));
    }

    /** A tap, or a drag when the end differs from the start, in the view's own coordinates. */
    static void touch(View view, float x, float y, float toX, float toY) {
        // All events share one timestamp, so the gesture takes no time.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves are sent only for a drag, first at the midpoint and then at the end; from (0, 0)
        // to (20, 10) they go to (10, 5) and (20, 10).
        if (x != toX || y != toY) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, toX, toY, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    static void tap(View view) {
        // Taps the view's centre in its own coordinates.
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** The device's media provider: a content URI's path is the file's path (the DATA column). */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // The single row holds the URI's path, which galleryResult built from the temp file's
            // absolute path.
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Always PNG, matching what savePng writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives null, delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
