/*
 * Gives press feedback on a subcategory card: on touch down it shrinks the card to 92% in 50 ms,
 * and on touch up it returns the card to full size. Any other action except a move, for example
 * the cancel sent when the list takes over the gesture for scrolling, also restores full size.
 * Every path returns false, so the touch is not consumed and the card's click listener still
 * receives the tap.
 */
package app.video.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.velsario.livestraming.activity.actsubcat;

public class ScaleTouchListener implements View.OnTouchListener {
    public final actsubcat.CategoryAdapter.CategoryViewHolder holder;

    public ScaleTouchListener(actsubcat.CategoryAdapter host, actsubcat.CategoryAdapter.CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                    // clearAnimation stops any view Animation on the card first, and the two scale
                    // calls share the card's one ViewPropertyAnimator.
                    holder.cardView.clearAnimation();
                    holder.cardView.animate()
                            .scaleX(0.92f)
                            .setDuration(50)
                            .start();
                    holder.cardView.animate()
                            .scaleY(0.92f)
                            .setDuration(50)
                            .start();
                    // Returning false leaves the event to the view's own handling, which the click
                    // listener needs.
                    return false;
                }
                case MotionEvent.ACTION_UP: {

                    holder.cardView.clearAnimation();
                    holder.cardView.animate()
                            .scaleX(1f)
                            .setDuration(50)
                            .start();
                    holder.cardView.animate()
                            .scaleY(1f)
                            .setDuration(50)
                            .start();


                    return false;
                }

            }

            // Reached only for actions other than down and up; a move leaves the card shrunk, and
            // a cancel restores it.
            if (MotionEvent.ACTION_MOVE == event.getAction()) {
                // do nothing , if there is a move event or most of them

            } else {

                holder.cardView.clearAnimation();
                holder.cardView.animate()
                        .scaleX(1f)
                        .setDuration(50)
                        .start();
                holder.cardView.animate()
                        .scaleY(1f)
                        .setDuration(50)
                        .start();
            }

            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

}
