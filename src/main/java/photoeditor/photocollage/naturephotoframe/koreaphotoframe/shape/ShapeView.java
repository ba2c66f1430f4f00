/*
 * Puts a bitmap in an ImageView, makes it the content of a StickerView, and exposes that ImageView
 * through getImageView. The item gets the same drag, resize and opacity handling as every canvas
 * item.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.sticker.StickerView;

/**
 * A photo on the canvas, masked by its shape.
 */
public class ShapeView extends StickerView {
    private final ImageView imageView;

    public ShapeView(Context context, Bitmap bitmap, DiscreteSeekBar seekBar, LinearLayout opacityLayout,
                     LinearLayout navLayout, LinearLayout shapeLayout, LinearLayout frameLayout) {
        // This constructor already takes opacityLayout before navLayout, the order StickerView
        // expects.
        super(context, seekBar, opacityLayout, navLayout, shapeLayout, frameLayout);
        imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        // the editor sets this background's alpha when it reshapes the photo
        imageView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        setMainView(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
