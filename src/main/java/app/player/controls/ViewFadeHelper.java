package app.player.controls;

import android.view.View;

import b.i.l.q;
import b.i.l.v;
import b.i.l.w;

import com.velsario.livestraming.LiveCricetStramingMyVideoPlayer.LiveCricetStramingMyVideoPlayer;

public class ViewFadeHelper {
    public View view;

    public ViewFadeHelper(View view) {
        this.view = view;
    }

    public static class FadeHolder {
        public AnimationCallback callback;
        public final v animator;

        public FadeHolder(ViewFadeHelper viewHelper) {
            this.animator = q.a(viewHelper.view);
            this.animator.a(new FadeListener(this));
        }
    }

    public static class FadeListener implements w {

        public FadeHolder holder;

        public FadeListener(FadeHolder holder) {
            this.holder = holder;
        }

        @Override
        public void a(View view) {

        }

        @Override
        public void b(View view) {

            if (holder != null && holder.callback != null) {
                LiveCricetStramingMyVideoPlayer.getControlsView(
                        ((LiveCricetStramingMyVideoPlayer.ControlsFader.FadeCallback) holder.callback).parent.player)
                        .setVisibility(View.GONE);
            }
        }

        @Override
        public void c(View view) {

        }
    }
}
