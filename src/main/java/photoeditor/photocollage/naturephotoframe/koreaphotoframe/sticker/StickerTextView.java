/*
 * Makes a centred 36 sp TextView the content of a StickerView and lets the caller set its text,
 * colour and font. It can also fill the glyphs with a pattern or a gradient, chosen by position in
 * AppState's arrays. Both fills go onto the TextView's paint as a shader, which paints the glyphs
 * in place of the text colour.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe.sticker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.AppState;

/**
 * A text on the canvas, in one colour or filled with a pattern or a colour gradient.
 */
public class StickerTextView extends StickerView {
    private final TextView textView;

    public StickerTextView(Context context, DiscreteSeekBar seekBar, LinearLayout opacityLayout, LinearLayout navLayout,
                           LinearLayout shapeLayout, LinearLayout frameLayout) {
        super(context, seekBar, opacityLayout, navLayout, shapeLayout, frameLayout);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(36);
        setMainView(textView);
    }

    public void settext(String text) {
        textView.setText(text);
    }

    public void settextcolor(int color) {
        textView.setTextColor(color);
    }

    public void settypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setshader(int position, boolean enabled) {
        // Only an enabled call changes the paint; a disabled one leaves it as it is.
        if (enabled) {
            // The pattern bitmap repeats in both directions, so a pattern smaller than the text
            // tiles across it.
            textView.getPaint().setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    AppState.patternIds[position]), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    public void setColorCombinationShaderAddText(int position, boolean enabled) {
        if (enabled) {
            // The gradient spans one text width measured now, so settext must come first. Math.max
            // keeps the width at least 1 px for empty text, and MIRROR reflects the colours beyond
            // that width.
            float width = Math.max(1, textView.getPaint().measureText(textView.getText().toString()));
            // A null positions array spreads the colours evenly: a three-colour entry sits at 0,
            // width/2 and width.
            textView.getPaint().setShader(new LinearGradient(0, 0, width, 0, AppState.shaderColors[position], null,
                    Shader.TileMode.MIRROR));
        }
    }
}
