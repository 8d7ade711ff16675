/*
 * Shrinks a view on the data-sync screen so it fits the parent's padded width, and the parent's
 * padded height minus the view's own top margin and the sync logo's top margin. The view is never
 * enlarged. On each layout change, the view is measured at its natural size and scaled from its
 * top centre. If the layout params differ from the measured size, they are updated and an
 * AnimationEndAction is posted with them.
 */
package app.handlers;

import android.view.View;
import android.view.ViewGroup;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.DataSyncActivity;
import app.task.dispatch.AnimationEndAction;

public final class ScaleOnLayoutChangeListener implements View.OnLayoutChangeListener {

    public final DataSyncActivity activity;
    public final View parentView;
    public final View scaledView;

    public ScaleOnLayoutChangeListener(DataSyncActivity activity, View parentView, View scaledView) {
        this.activity = activity;
        this.parentView = parentView;
        this.scaledView = scaledView;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        int parentWidth = parentView.getWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight();
        // Before the parent is laid out, its width is 0, so nothing is scaled.
        if (parentWidth <= 0) return;

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) scaledView.getLayoutParams();
        View logo = activity.findViewById(R.id.iv_sync_logo);
        ViewGroup.MarginLayoutParams logomarginParams = (ViewGroup.MarginLayoutParams) logo.getLayoutParams();

        int parentHeight = parentView.getHeight() - parentView.getPaddingTop() - parentView.getPaddingBottom() - lp.topMargin - logomarginParams.topMargin;
        int availableHeight = Math.max(parentHeight, 1);

        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        scaledView.measure(measureSpec, measureSpec);

        int width = scaledView.getMeasuredWidth();
        int height = scaledView.getMeasuredHeight();
        if (width <= 0 || height <= 0) return;

        // Example: with 800 wide by 500 high available and a natural size of 1000 by 400, the
        // scale is min(1, 0.8, 1.25) = 0.8. A view that already fits gets a scale of 1.
        float scale = Math.min(1f, Math.min((float) parentWidth / width, (float) availableHeight / height));

        scaledView.setPivotX(width / 2f);
        scaledView.setPivotY(0f);
        scaledView.setScaleX(scale);
        scaledView.setScaleY(scale);

        if (lp.width != width || lp.height != height) {
            lp.width = width;
            lp.height = height;
            scaledView.post(new AnimationEndAction(23, scaledView, lp));
        }
    }
}
