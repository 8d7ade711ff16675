/*
 * Scales an 874x402 design to the given size and places each tagged child of the root from its
 * comma-separated tag. It then registers a looping animation set on the activity through
 * addLoopAnimator. The same uniform scale sizes the pixel offsets used in the animation. The final
 * loop walks the activity's animators list, starting each one, or freezing it at one frame when
 * system animations are off.
 */
package app.handlers;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.LauncherActivity;

public final class SplashLayoutRunnable implements Runnable {

    public final LauncherActivity activity;
    public final ViewGroup root;
    public final int width;
    public final int height;

    public SplashLayoutRunnable(LauncherActivity activity, ViewGroup root, int width, int height) {
        this.activity = activity;
        this.root = root;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        int viewWidth = this.width;
        float scaleX = viewWidth / 874.0f;
        int viewHeight = this.height;
        float scaleY = viewHeight / 402.0f;
        // The smaller ratio makes the whole design fit. For example, at 1920x1080 scaleX is 2.1968
        // and scaleY is 2.6866, so min is 2.1968. That gives offsetX 0 and offsetY (1080 −
        // 883.1)/2 ≈ 98.4, leaving bands above and below.
        float min = Math.min(scaleX, scaleY);
        // Offsets that center the 874x402 design inside the view
        float offsetX = (viewWidth - (874.0f * min)) / 2.0f;
        float offsetY = (viewHeight - (402.0f * min)) / 2.0f;
        int childCount = this.root.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = this.root.getChildAt(index);
            // The tag holds the kind of view followed by its position and size in design units
            if (child.getTag() instanceof String) {
                // A "b" tag needs numeric fields at indexes 1 and 2, and other kinds need fields 1
                // to 4. Too few fields throw ArrayIndexOutOfBoundsException and non-numbers throw
                // NumberFormatException. The child's params must be FrameLayout params for the
                // cast.
                String[] parts = ((String) child.getTag()).split(",");
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
                // 51 is Gravity.TOP | Gravity.LEFT, so the margins below count from the root's
                // top-left corner.
                layoutParams.gravity = 51;
                // A "b" band spans the full width and is anchored to the real bottom edge, not the
                // centred design. For example, "b,362,40" at 1920x1080 gets height
                // round(40·2.1968) = 88 and top round(1080 − 40·2.1968) = 992.
                if ("b".equals(parts[0])) {
                    layoutParams.width = this.width;
                    layoutParams.height = Math.max(1, Math.round(Float.parseFloat(parts[2]) * min));
                    layoutParams.leftMargin = 0;
                    layoutParams.topMargin = Math.round((this.height - ((402.0f - Float.parseFloat(parts[1])) * min)));
                } else {
                    boolean squareLayout = "o".equals(parts[0]);
                    float tagWidth = Float.parseFloat(parts[3]), tagHeight = Float.parseFloat(parts[4]);
                    // The design centre (x + w/2, y + h/2) is scaled and shifted by the offsets.
                    // The margins then step back half the scaled size, which keeps the child
                    // centred on the same point.
                    float pComponent1 = (((Float.parseFloat(parts[1]) + (tagWidth / 2)) * min) + offsetX), pComponent2 = (((Float.parseFloat(parts[2]) + (tagHeight / 2)) * min) + offsetY);
                    // An "o" child is laid out square, with its height set from its width, and is
                    // then squashed to the design height by setScaleY(h/w). For example, w 80 and
                    // h 40 give a square of 80·min drawn at half height.
                    float scaledWidth = tagWidth * min, scaledHeight = min * (squareLayout ? tagWidth : tagHeight);
                    // The max keeps each size at one pixel or more, so a tiny design size never
                    // rounds to zero.
                    layoutParams.width = Math.max(1, Math.round(scaledWidth));
                    layoutParams.height = Math.max(1, Math.round(scaledHeight));
                    layoutParams.leftMargin = Math.round(pComponent1 - scaledWidth / 2);
                    layoutParams.topMargin = Math.round(pComponent2 - scaledHeight / 2);
                    if (squareLayout) {
                        child.setScaleY(tagHeight / tagWidth);
                    }
                }
                child.setLayoutParams(layoutParams);
            }
        }
        float scale = Math.min(scaleX, scaleY);
        LauncherArrayInterpolator arrayInterpolator = LauncherActivity.splashHelper;
        PathInterpolator scaling = LauncherActivity.EASE_IN_OUT;
        PathInterpolator easeOut = LauncherActivity.EASE_OUT;
        // Earlier animators are cancelled before this run registers its own set.
        this.activity.cancelAnimators();
        // Keyframe times are fractions of one loop. Each cell fades in to its amplitude by its own
        // delay, holds until 0.75, and is hidden from 0.91667 on. Its rotation settles from 10.03
        // to 0 by delay + 0.03333. The delay and amplitude arrays must be at least as long as
        // CELL_IDS.
        for (int cell = 0; cell < LauncherActivity.CELL_IDS.length; cell++) {
            float cellDelay = LauncherActivity.CELL_DELAYS[cell];
            float cellAlpha = LauncherActivity.CELL_AMPLITUDES[cell];
            this.activity.addLoopAnimator(
                    this.root.findViewById(LauncherActivity.CELL_IDS[cell]),
                    LauncherActivity.createKeyframeHolder(View.ALPHA, new float[]{0.0f, cellDelay, 0.75f, 0.91667f, 1.0f}, new float[]{0.0f, cellAlpha, cellAlpha, 0.0f, 0.0f}, easeOut, null, scaling),
                    LauncherActivity.createKeyframeHolder(View.ROTATION, new float[]{0.0f, cellDelay + 0.03333f, 1.0f}, new float[]{10.03f, 0.0f, 0.0f}, arrayInterpolator));
        }

        // Glows
        View outerGlow = this.root.findViewById(R.id.splash_glow_outer);
        // The scale-Y keyframes end at the tag's height over width, the same factor an "o" tag
        // applies through setScaleY. This keeps the design aspect while the glow grows from 75% to
        // full size.
        String[] outerParts = ((String) outerGlow.getTag()).split(",");
        float outerRatio = Float.parseFloat(outerParts[4]) / Float.parseFloat(outerParts[3]);
        this.activity.addLoopAnimator(
                outerGlow,
                LauncherActivity.createKeyframeHolder(View.ALPHA, new float[]{0.0f, 0.26667f, 0.75f, 0.93333f, 1.0f}, new float[]{0.0f, 0.12f, 0.12f, 0.0f, 0.0f}, easeOut, null, scaling),
                LauncherActivity.createKeyframeHolder(View.SCALE_X, new float[]{0.0f, 0.31667f, 1.0f}, new float[]{0.75f, 1.0f, 1.0f}, arrayInterpolator),
                LauncherActivity.createKeyframeHolder(View.SCALE_Y, new float[]{0.0f, 0.31667f, 1.0f}, new float[]{0.75f * outerRatio, outerRatio, outerRatio}, arrayInterpolator));

        View innerGlow = this.root.findViewById(R.id.splash_glow_inner);
        String[] innerParts = ((String) innerGlow.getTag()).split(",");
        // The inner glow follows the outer glow's pattern, with a later peak and alpha 0.18
        // instead of 0.12.
        float innerRatio = Float.parseFloat(innerParts[4]) / Float.parseFloat(innerParts[3]);
        this.activity.addLoopAnimator(
                innerGlow,
                LauncherActivity.createKeyframeHolder(View.ALPHA, new float[]{0.0f, 0.31f, 0.75f, 0.93333f, 1.0f}, new float[]{0.0f, 0.18f, 0.18f, 0.0f, 0.0f}, easeOut, null, scaling),
                LauncherActivity.createKeyframeHolder(View.SCALE_X, new float[]{0.0f, 0.36f, 1.0f}, new float[]{0.75f, 1.0f, 1.0f}, arrayInterpolator),
                LauncherActivity.createKeyframeHolder(View.SCALE_Y, new float[]{0.0f, 0.36f, 1.0f}, new float[]{0.75f * innerRatio, innerRatio, innerRatio}, arrayInterpolator));

        // Pool
        this.activity.addLoopAnimator(
                this.root.findViewById(R.id.splash_pool),
                LauncherActivity.createKeyframeHolder(View.ALPHA, new float[]{0.0f, 0.3f, 0.78333f, 0.93333f, 1.0f}, new float[]{0.0f, 0.75f, 0.75f, 0.0f, 0.0f}, easeOut, null, scaling),
                LauncherActivity.createKeyframeHolder(View.SCALE_X, new float[]{0.0f, 0.1f, 0.35f, 1.0f}, new float[]{0.20f, 0.20f, 1.00f, 1.00f}, null, arrayInterpolator));

        // Logo
        float[] logoTimes = {0.0f, 0.26f, 0.35f, 0.71667f, 0.93333f, 1.0f};
        // The logo overshoots from 0.72 to 1.04 at 0.26, settles at 1.0 by 0.35 and holds until
        // 0.71667. It then grows to 1.18 while fading out. Its drift from 18 to −10 design units
        // is multiplied by scale, so 18 becomes about 39.5 px at 1920x1080.
        float[] logoScales = {0.72f, 1.04f, 1.0f, 1.0f, 1.18f, 1.18f};
        this.activity.addLoopAnimator(
                this.root.findViewById(R.id.iv_splash_logo),
                LauncherActivity.createKeyframeHolder(View.ALPHA, new float[]{0.0f, 0.20667f, 0.71667f, 0.93333f, 1.0f}, new float[]{0.0f, 1.0f, 1.0f, 0.0f, 0.0f}, easeOut, null, scaling),
                LauncherActivity.createKeyframeHolder(View.TRANSLATION_Y, new float[]{0.0f, 0.25f, 0.71667f, 0.93333f, 1.0f}, new float[]{18.0f * scale, 0.0f, 0.0f, -10.0f * scale, -10.0f * scale}, arrayInterpolator, null, scaling),
                LauncherActivity.createKeyframeHolder(View.SCALE_X, logoTimes, logoScales, LauncherActivity.OVERSHOOT, scaling, null, arrayInterpolator),
                LauncherActivity.createKeyframeHolder(View.SCALE_Y, logoTimes, logoScales, LauncherActivity.OVERSHOOT, scaling, null, arrayInterpolator));

        // Sparkles
        for (int sparkle = 0; sparkle < LauncherActivity.SPARKLE_IDS.length; sparkle++) {
            // Starts are staggered by 0.03 per index, so index 2 starts at 0.31. Each sparkle
            // peaks 0.06667 after its start, drops to a quarter of that by start + 0.18333, and
            // pops in scale from 0.35 to 1.25. Times stay increasing only for indexes 0 to 11.
            // SPARKLE_SCALES must be at least as long as SPARKLE_IDS.
            float sparkleStart = 0.25f + ((float) sparkle * 0.03f);
            float sparkleAlpha = LauncherActivity.SPARKLE_SCALES[sparkle];
            this.activity.addLoopAnimator(
                    this.root.findViewById(LauncherActivity.SPARKLE_IDS[sparkle]),
                    LauncherActivity.createKeyframeHolder(View.ALPHA, new float[]{0.0f, sparkleStart, 0.06667f + sparkleStart, (sparkleStart + 0.18333f), 0.78333f, 0.9f, 1.0f}, new float[]{0.0f, 0.0f, sparkleAlpha, sparkleAlpha / 4.0f, sparkleAlpha / 4.0f, 0.0f, 0.0f}, null, easeOut, scaling, null, scaling),
                    LauncherActivity.createKeyframeHolder(View.SCALE_X, new float[]{0.0f, sparkleStart, 0.08333f + sparkleStart, (sparkleStart + 0.18333f), 1.0f}, new float[]{0.35f, 0.35f, 1.25f, 1.0f, 1.0f}, null, arrayInterpolator, scaling),
                    LauncherActivity.createKeyframeHolder(View.SCALE_Y, new float[]{0.0f, sparkleStart, 0.08333f + sparkleStart, (sparkleStart + 0.18333f), 1.0f}, new float[]{0.35f, 0.35f, 1.25f, 1.0f, 1.0f}, null, arrayInterpolator, scaling));
        }
        // With system animations off, show a fixed frame instead of running the loop
        boolean animate = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled();
        // areAnimatorsEnabled exists only from API 26, so older devices always animate. Frozen
        // animators sit at fraction 0.65, where the glows, pool and logo have reached their
        // resting values.
        for (ObjectAnimator animator : this.activity.animators) {
            if (animate) {
                animator.start();
            } else {
                animator.setCurrentFraction(0.65f);
            }
        }
    }
}
