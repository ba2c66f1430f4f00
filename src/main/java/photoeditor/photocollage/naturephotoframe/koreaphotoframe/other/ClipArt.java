/*
 * Wraps a drawable in an ImageView and makes it the content of a StickerView, so a clip art gets
 * the same move, resize and opacity controls as every canvas item.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.sticker.StickerView;

/**
 * A sticker on the canvas.
 */
public class ClipArt extends StickerView {

    public ClipArt(Context context, Drawable drawable, DiscreteSeekBar seekBar, LinearLayout navLayout,
                   LinearLayout opacityLayout, LinearLayout shapeLayout, LinearLayout frameLayout) {
        // This constructor takes navLayout before opacityLayout, but it passes them on in
        // StickerView's order, with opacity first.
        super(context, seekBar, opacityLayout, navLayout, shapeLayout, frameLayout);
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(drawable);
        setMainView(imageView);
    }
}
