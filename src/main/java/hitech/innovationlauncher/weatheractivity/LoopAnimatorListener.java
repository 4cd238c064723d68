/*
 * Restarts a stored ObjectAnimator each time an animation this listener observes ends, either
 * chaining it or repeating it.
 */
package hitech.innovationlauncher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class LoopAnimatorListener extends AnimatorListenerAdapter {
    final ObjectAnimator animator;

    LoopAnimatorListener(ObjectAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Attached to its own animator, this restarts it after every end, including the end that
        // cancel() reports.
        animator.start();
    }
}
