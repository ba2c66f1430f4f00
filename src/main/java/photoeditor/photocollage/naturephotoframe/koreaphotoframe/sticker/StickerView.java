/*
 * Wraps one content view and two small controls in a FrameLayout. The content fills the item
 * inside a half-handle margin, the controls sit in opposite corners, and a border is drawn round
 * the content while the controls are shown. onTouchEvent fixes at each press whether the gesture
 * drags, resizes or targets the opacity control. Once the finger passes the touch slop, it changes
 * the translation or the layout size. A release without moving opens the opacity panel or counts
 * as a click; the panels and the seek bar are shared with the editor and are rewired to this item.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.R;

/**
 * An item on the editor's canvas: a drag moves it, the handle at its lower right corner resizes
 * it, and the control at its upper left corner opens the opacity panel for it. A tap is a click.
 */
public class StickerView extends FrameLayout {
    /**
     * Kinds of gesture, fixed at the press by where it lands.
     */
    private static final int DRAG = 0, RESIZE = 1, OPACITY = 2;
    private final DiscreteSeekBar seekBar;
    private final LinearLayout opacityLayout, navLayout, shapeLayout, frameLayout;
    private final ImageView resizeHandle, opacityControl;
    private final Paint borderPaint = new Paint();
    /**
     * 24 dp, the side of each control. The content margin is half of it, and the smallest item
     * side is twice it.
     */
    private final int handleSize;
    private View mainView;
    /**
     * moved becomes true once the finger leaves the touch slop and stays true until the next
     * press.
     */
    private boolean controlsShown, moved;
    private int touchMode, startWidth, startHeight;
    /**
     * Raw screen position and the item's state at the press; each move is applied relative to
     * these, not event by event.
     */
    private float downX, downY, startTranslationX, startTranslationY;

    public StickerView(Context context, DiscreteSeekBar seekBar, LinearLayout opacityLayout, LinearLayout navLayout,
                       LinearLayout shapeLayout, LinearLayout frameLayout) {
        super(context);
        this.seekBar = seekBar;
        this.opacityLayout = opacityLayout;
        this.navLayout = navLayout;
        this.shapeLayout = shapeLayout;
        this.frameLayout = frameLayout;
        // At density 2 this gives handleSize 48 px, a border of 4.8 px, a content margin of 24 px
        // and a minimum side of 96 px.
        handleSize = (int) (24 * getResources().getDisplayMetrics().density);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(handleSize / 10f);
        borderPaint.setColor(Color.rgb(25, 118, 210));
        // added to the canvas without layout params, an item starts in its middle
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
        // The controls are added before the content, which setMainView inserts at index 0 so the
        // controls stay drawn above it.
        resizeHandle = addControl(R.drawable.ic_resize, Gravity.BOTTOM | Gravity.END);
        opacityControl = addControl(R.drawable.ic_opacity, Gravity.TOP | Gravity.START);
        // Items start without controls; the first press shows them.
        setControlItemsHidden();
    }

    private ImageView addControl(int drawableId, int gravity) {
        ImageView control = new ImageView(getContext());
        control.setImageResource(drawableId);
        addView(control, new LayoutParams(handleSize, handleSize, gravity));
        return control;
    }

    /**
     * The item's content, set once by the subclass; it lies inside the border, under the controls.
     */
    protected void setMainView(View view) {
        mainView = view;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A half-handle margin on every side lets each control overhang its corner, so a control
        // covers the content with only a quarter of its square.
        params.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(view, 0, params);
    }

    public void setControlItemsHidden() {
        setControls(false);
    }

    /**
     * Same as setControlItemsHidden: both hide the border and both controls.
     */
    public void hideControls() {
        setControlItemsHidden();
    }

    private void setControls(boolean shown) {
        controlsShown = shown;
        // INVISIBLE keeps the controls laid out, so their bounds stay where hits checks them.
        resizeHandle.setVisibility(shown ? VISIBLE : INVISIBLE);
        opacityControl.setVisibility(shown ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (controlsShown) {
            // The border follows the content's bounds, half a handle inside the item's edges.
            canvas.drawRect(mainView.getLeft(), mainView.getTop(), mainView.getRight(), mainView.getBottom(), borderPaint);
        }
    }

    /**
     * Hidden controls are never hit, so the first press on an item without controls is always a
     * drag or a tap.
     */
    private boolean hits(View control, MotionEvent event) {
        return controlsShown && event.getX() >= control.getLeft() && event.getX() < control.getRight()
                && event.getY() >= control.getTop() && event.getY() < control.getBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves and resizes during the
        // gesture, and its local coordinates would shift under the finger.
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The resize handle is checked first, then the opacity control, and anything else
                // is a drag.
                touchMode = hits(resizeHandle, event) ? RESIZE : hits(opacityControl, event) ? OPACITY : DRAG;
                downX = x;
                downY = y;
                startWidth = getWidth();
                startHeight = getHeight();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                moved = false;
                // The press shows this item's controls at once, before any move.
                setControls(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // |= keeps moved true once set, so coming back near the start point still moves
                // the item; the slop is in pixels for this device.
                moved |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (moved && touchMode == RESIZE) {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // The size grows by the finger's travel since the press, floored at two
                    // handles. With startWidth 300 and a drag of -250 at density 2, the width is
                    // max(96, 50) = 96.
                    params.width = Math.max(2 * handleSize, startWidth + (int) (x - downX));
                    params.height = Math.max(2 * handleSize, startHeight + (int) (y - downY));
                    setLayoutParams(params);
                } else if (moved && touchMode == DRAG) {
                    // Translation moves the drawing without touching the layout params, starting
                    // from the translation at the press.
                    setTranslationX(startTranslationX + x - downX);
                    setTranslationY(startTranslationY + y - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release on the opacity control counts only if the finger never left the slop.
                if (!moved && touchMode == OPACITY) {
                    showOpacityPanel();
                } else if (!moved) {
                    // the editor's listener hides every item's controls; this item's show again
                    performClick();
                    setControls(true);
                }
                break;
        }
        // Consuming every event keeps the whole gesture on this item.
        return true;
    }

    private void showOpacityPanel() {
        // The other three panels are hidden so that only the opacity panel shows.
        navLayout.setVisibility(GONE);
        shapeLayout.setVisibility(GONE);
        frameLayout.setVisibility(GONE);
        opacityLayout.setVisibility(VISIBLE);
        // the listener comes first, so the progress of this item is not applied to the previous one
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress 0 to 255 maps to alpha, so 128 gives about 0.5.
                mainView.setAlpha(progress / 255f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // The bar starts at the item's own alpha: 0.4 becomes round(102.0) = 102.
        seekBar.setProgress(Math.round(mainView.getAlpha() * 255));
    }
}
