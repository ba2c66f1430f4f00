// Stand-in for the DiscreteSeekBar library (not served by any registry here): a plain SeekBar,
// whose range the layout sets (0 to 255 in the editor).
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {
    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
