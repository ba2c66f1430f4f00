/*
 * Record for one photo shape on the canvas: an id, the ImageView showing it, the picture before
 * and after masking, the bitmap in use and a shape index. Every setter only stores its value, so
 * keeping the bitmaps consistent with each other is up to the code that fills the record.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe.other;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ShapeData {
    private int id;
    private ImageView imageView;
    private Bitmap originalBitmap;
    private Bitmap maskedBitmap;
    private Bitmap currentBitmap;
    private int shapeIndex;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public void setMaskedBitmap(Bitmap maskedBitmap) {
        this.maskedBitmap = maskedBitmap;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public void setCurrentBitmap(Bitmap currentBitmap) {
        this.currentBitmap = currentBitmap;
    }

    public int getShapeIndex() {
        return shapeIndex;
    }

    public void setShapeIndex(int shapeIndex) {
        this.shapeIndex = shapeIndex;
    }
}
