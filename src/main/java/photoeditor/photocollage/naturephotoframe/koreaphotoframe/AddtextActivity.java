/*
 * Builds the text screen: rows of colour swatches, font samples, pattern tiles and gradient strips
 * are filled from COLORS and AppState, and every tap goes through choose, which updates the chosen
 * positions and the preview and then re-fades all four rows. A pattern and a gradient exclude each
 * other, and -1 in patternPos or shaderPos means none. Done returns the text with the chosen
 * values as extras. The pattern, font and gradient extras are positions into the same AppState
 * arrays that StickerTextView's setshader and setColorCombinationShaderAddText index.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.AppState;

/**
 * The text, its colour and font, and either a pattern or a colour gradient to fill it; a second
 * tap on the chosen pattern or gradient drops it.
 */
public class AddtextActivity extends AppCompatActivity {

    /**
     * Done sends the colour value itself, COLORS[colorPos], not its position.
     */
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835};
    EditText editText;
    /**
     * Positions within each row. Colour and font start at the first item, while -1 for pattern and
     * gradient means nothing is chosen.
     */
    int colorPos = 0, fontPos = 0, patternPos = -1, shaderPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtext);
        editText = (EditText) findViewById(R.id.edit_text);
        for (int color : COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            addChoice(R.id.text_colors, swatch);
        }
        for (String fontName : AppState.fontNames) {
            TextView font = new TextView(this);
            font.setText("Aa");
            font.setGravity(Gravity.CENTER);
            // Each sample is drawn in its own font, loaded from assets under "style/" plus the
            // name. choose later copies this typeface to the edit box instead of loading it again.
            font.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + fontName));
            addChoice(R.id.text_fonts, font);
        }
        for (int patternId : AppState.patternIds) {
            ImageView pattern = new ImageView(this);
            pattern.setImageResource(patternId);
            pattern.setScaleType(ImageView.ScaleType.FIT_XY);
            addChoice(R.id.text_patterns, pattern);
        }
        for (int[] colors : AppState.shaderColors) {
            View gradient = new View(this);
            gradient.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
            addChoice(R.id.text_shaders, gradient);
        }
        // Marks the first colour and sets the edit box to COLORS[0]; the pattern and gradient rows
        // come out fully faded because their positions are -1.
        choose(R.id.text_colors, 0);
        findViewById(R.id.btn_text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("TEXT", editText.getText().toString());
                data.putExtra("TEXT_COLOR", COLORS[colorPos]);
                data.putExtra("TEXT_TYPEFACE_POS", fontPos);
                // With nothing chosen, -1 becomes position 0 and the enabled flag false, so a
                // reader must check the flag before using the position.
                data.putExtra("TEXT_PATTERN_POS", Math.max(patternPos, 0));
                data.putExtra("TEXT_PATTERN_ENABLED", patternPos >= 0);
                data.putExtra("TEXT_SHADER_POS", Math.max(shaderPos, 0));
                data.putExtra("TEXT_SHADER_ENABLED", shaderPos >= 0);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void addChoice(final int rowId, View choice) {
        LinearLayout row = (LinearLayout) findViewById(rowId);
        // The child count before the add is the new item's position, so items get 0, 1, 2 in the
        // order added, matching the array they came from.
        final int index = row.getChildCount();
        // Items are 48 dp squares with a quarter of that, 12 dp, as the gap on the right; at
        // density 2 that is 96 px and 24 px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(0, 0, size / 4, 0);
        row.addView(choice, params);
        choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(rowId, index);
            }
        });
    }

    /**
     * Colour and font taps always select. Pattern and gradient taps toggle: tapping pattern 1
     * twice gives patternPos 1, then -1, and either choice resets the other to -1.
     */
    private void choose(int rowId, int index) {
        switch (rowId) {
            case R.id.text_colors:
                colorPos = index;
                editText.setTextColor(COLORS[index]);
                break;
            case R.id.text_fonts:
                fontPos = index;
                // The typeface comes from the font sample at the same index, since that row holds
                // the TextViews built in onCreate in the order of AppState.fontNames.
                editText.setTypeface(((TextView) ((LinearLayout) findViewById(rowId)).getChildAt(index)).getTypeface());
                break;
            case R.id.text_patterns:
                patternPos = patternPos == index ? -1 : index;
                shaderPos = -1;
                break;
            case R.id.text_shaders:
                shaderPos = shaderPos == index ? -1 : index;
                patternPos = -1;
                break;
        }
        // All four rows are re-marked because a pattern tap also clears the gradient, and the
        // other way round.
        mark(R.id.text_colors, colorPos);
        mark(R.id.text_fonts, fontPos);
        mark(R.id.text_patterns, patternPos);
        mark(R.id.text_shaders, shaderPos);
    }

    /**
     * The chosen item of a row stands out; the others are faded.
     */
    private void mark(int rowId, int chosen) {
        LinearLayout row = (LinearLayout) findViewById(rowId);
        for (int i = 0; i < row.getChildCount(); i++) {
            // -1 matches no index, so a row with nothing chosen shows every item at 0.4.
            row.getChildAt(i).setAlpha(i == chosen ? 1f : 0.4f);
        }
    }
}
