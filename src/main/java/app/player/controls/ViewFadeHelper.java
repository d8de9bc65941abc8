/*
 * Wraps a view so that a ViewPropertyAnimatorCompat on it can report the end of an animation.
 * FadeHolder creates the animator and registers a FadeListener that points back at the holder; the
 * holder's callback stays null until someone sets it. When an animation ends and a callback is
 * present, the listener hides the player's info text, while start and cancel do nothing.
 */
package app.player.controls;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.velsario.livestraming.LiveCricetStramingMyVideoPlayer.LiveCricetStramingMyVideoPlayer;

public class ViewFadeHelper {
    public View view;

    public ViewFadeHelper(View view) {
        this.view = view;
    }

    public static class FadeHolder {
        public AnimationCallback callback;
        public final ViewPropertyAnimatorCompat animator;

        public FadeHolder(ViewFadeHelper viewHelper) {
            this.animator = ViewCompat.animate(viewHelper.view);
            this.animator.setListener(new FadeListener(this));
        }
    }

    public static class FadeListener implements ViewPropertyAnimatorListener {

        public FadeHolder holder;

        public FadeListener(FadeHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {

        }

        @Override
        public void onAnimationEnd(View view) {

            // The callback is cast to InfoFader.FadeCallback, so a callback of any other
            // AnimationCallback type would throw ClassCastException here.
            if (holder != null && holder.callback != null) {
                LiveCricetStramingMyVideoPlayer.getInfoText(
                        ((LiveCricetStramingMyVideoPlayer.InfoFader.FadeCallback) holder.callback).parent.player)
                        .setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(View view) {

        }
    }
}
