/*
 * Runs when an animator finishes. It hides two views and shows a third, then starts a slide
 * animation on HomeFragment.repeatPanel and starts the fade animator. All five objects come in
 * through the constructor, so a new listener is needed for each distinct switch.
 */
package hitech.innovationlauncher.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.TranslateAnimation;

class AnimationEndListener extends AnimatorListenerAdapter {

    final View firstView;
    final View secondView;
    final View shownView;
    final TranslateAnimation slideAnimation;
    final ObjectAnimator fadeAnimator;

    AnimationEndListener(View firstView, View secondView, View shownView, TranslateAnimation slideAnimation, ObjectAnimator fadeAnimator) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.shownView = shownView;
        this.slideAnimation = slideAnimation;
        this.fadeAnimator = fadeAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Both outgoing views are hidden before shownView is made visible, so only shownView stays
        // on screen.
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.GONE);
        shownView.setVisibility(View.VISIBLE);
        // The slide runs on the static repeatPanel, not on any of the three views passed in.
        HomeFragment.repeatPanel.startAnimation(slideAnimation);
        fadeAnimator.start();
    }
}
