/*
 * Crops the shared Glob.bitmap. CropView shows the picture, takes a rectangle dragged with one
 * finger and draws it in yellow. On Done it maps that rectangle back to bitmap pixels and cuts out
 * that part, which replaces Glob.bitmap before the activity finishes with RESULT_OK. Glob.bitmap
 * must be set before this screen starts.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.Glob;

/**
 * Shows Glob.bitmap; the rectangle dragged over it is the part that Done keeps in Glob.bitmap.
 * Without a rectangle the whole picture is kept.
 */
public class CropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        final CropView cropView = (CropView) findViewById(R.id.crop_view);
        cropView.setImageBitmap(Glob.bitmap);
        findViewById(R.id.btn_crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glob.bitmap = cropView.getCroppedBitmap();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public static class CropView extends ImageView {
        /**
         * Selection in view coordinates, kept with left ≤ right and top ≤ bottom; it stays empty
         * until a drag spans some area.
         */
        private final RectF selection = new RectF();
        private final Paint paint = new Paint();
        private float startX, startY;

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.YELLOW);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A press sets the anchor corner, and every event then spans the rectangle from the
            // anchor to the finger. A drag from (200,300) to (50,100) gives left 50, top 100,
            // right 200, bottom 300. The press alone gives a zero-size rectangle, which is not
            // drawn.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
            }
            selection.set(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
                    Math.max(startX, event.getX()), Math.max(startY, event.getY()));
            invalidate();
            // Returning true keeps the move and up events coming to this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (!selection.isEmpty()) {
                canvas.drawRect(selection, paint);
            }
        }

        Bitmap getCroppedBitmap() {
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            // from the view's coordinates to the bitmap's
            RectF part = new RectF(selection);
            // The image matrix maps the drawable into the content area inside the padding. The
            // padding is therefore removed first, and then the inverse takes the rectangle into
            // bitmap pixels.
            part.offset(-getPaddingLeft(), -getPaddingTop());
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            inverse.mapRect(part);
            Rect area = new Rect();
            // Rounds to whole pixels. The part can still reach outside the bitmap when the drag
            // covered margins around the picture.
            part.round(area);
            // intersect clips the area to the bitmap and returns false when they don't overlap, so
            // a drag that lies wholly outside the picture also keeps it whole.
            if (selection.isEmpty() || !area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                return bitmap;
            }
            return Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        }
    }
}
