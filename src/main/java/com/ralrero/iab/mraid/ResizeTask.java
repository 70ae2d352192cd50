/*
 * Computes a target size from the view's current screen position and the close-button style's
 * width and height, then asks MraidView to apply that resize, handing over the callback and a
 * follow-up runnable built from this task and the size.
 */
package com.ralrero.iab.mraid;

import android.graphics.Point;

import com.ralrero.iab.utils.Assets;
import com.ralrero.iab.utils.IabElementStyle;
import com.ralrero.iab.utils.Utils;

public class ResizeTask implements Runnable {

    public final MraidView mraidView;

    public final MraidCallback mraidCallback;

    public ResizeTask(MraidView mraidView, MraidCallback mraidCallback) {
        this.mraidView = mraidView;
        this.mraidCallback = mraidCallback;
    }

    @Override
    public void run() {
        // The style is resolved against the view's context on each run.
        IabElementStyle closeDrawableStyle = Assets.resolveStyle(mraidView.getContext(), MraidView.getCloseStyle(this.mraidView));
        Point size = Utils.computeSize(MraidView.getScreenMetrics(this.mraidView).getCurrentPosition(), closeDrawableStyle.getWidth(), closeDrawableStyle.getHeight());

        // Resize to the computed size, then notify through the follow-up runnable
        SizeReadyRunnable sizeReadyRunnable = new SizeReadyRunnable(this, size);
        // The size's x and y are passed as width and height.
        MraidView.applyResize(mraidView, size.x, size.y, mraidCallback, sizeReadyRunnable);
    }
}
