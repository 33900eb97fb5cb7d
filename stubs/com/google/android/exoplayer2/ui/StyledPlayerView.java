// Stand-in for the media library's player view; the served module lacks members that the code calls (c()), and a class of its name cannot sit beside it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import w1.v0_2;

/**
 * A video area with a controller placeholder (a bar at the bottom) that a tap shows or hides.
 */
public class StyledPlayerView extends FrameLayout {

    /** Told each time the controller shows (View.VISIBLE) or hides (View.GONE). */
    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    private final View content;
    private final View controller;
    private v0_2 player;
    private boolean useController = true;
    private int resizeMode;
    private ControllerVisibilityListener controllerVisibilityListener;

    public StyledPlayerView(Context context) {
        this(context, null);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new View(context);
        content.setBackgroundColor(0xFF263238);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller = new View(context);
        controller.setBackgroundColor(0x80FFFFFF);
        int barHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        setClickable(true);
    }

    public void setPlayer(v0_2 player) {
        // The player is only stored and nothing is drawn from it, whereas the library's view
        // attaches it to its video surface and controls.
        this.player = player;
    }

    /** With false the controller hides now and never shows. */
    public void setUseController(boolean useController) {
        this.useController = useController;
        setControllerShown(useController);
    }

    /** The placeholder controller has no next button. */
    public void setShowNextButton(boolean show) {
    }

    /** The placeholder controller has no previous button. */
    public void setShowPreviousButton(boolean show) {
    }

    /** 3 fills the view; 0 fits a 16:9 video area inside it. */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    /** Hides the controller. */
    public void c() {
        setControllerShown(false);
    }

    /** A tap toggles the controller. */
    @Override
    public boolean performClick() {
        super.performClick();
        setControllerShown(controller.getVisibility() != VISIBLE);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        // Fit uses a fixed 16:9 ratio rather than the video's own aspect, and every mode but 3
        // acts as fit; e.g. 1080x1920 gives a 1080x607 area.
        params.width = resizeMode == 3 ? width : Math.min(width, height * 16 / 9);
        params.height = resizeMode == 3 ? height : params.width * 9 / 16;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void setControllerShown(boolean shown) {
        int visibility = shown && useController ? VISIBLE : GONE;
        if (controller.getVisibility() == visibility) {
            return;
        }
        controller.setVisibility(visibility);
        if (controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChanged(visibility);
        }
    }
}
