// Stand-in for the MDToast library (not served by any registry here): a plain Toast whose
// background colour tells its type (0 info, 1 success, 2 warning, 3 error).
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class MDToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    private static final int[] TYPE_COLORS = {0xFF1565C0, 0xFF2E7D32, 0xFFEF6C00, 0xFFC62828};
    private final Toast toast;

    private MDToast(Toast toast) {
        this.toast = toast;
    }

    public static MDToast makeText(Context context, String message, int duration, int type) {
        Toast toast = Toast.makeText(context, message, duration);
        View view = toast.getView();
        if (view != null) {
            view.setBackgroundColor(TYPE_COLORS[type]);
        }
        return new MDToast(toast);
    }

    public void show() {
        toast.show();
    }
}
