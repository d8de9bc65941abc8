/*
 * Gives press feedback on a category card: it shrinks the card to 92% in 50 ms on touch down and
 * restores full size on touch up or on any other action except a move, such as the cancel sent
 * when the grid starts scrolling. Every path returns false, so the touch is never consumed and the
 * card's click listener still runs.
 */
package app.category.ui;

import android.view.MotionEvent;
import android.view.View;

public class CategoryScaleTouchListener implements View.OnTouchListener {
    public final CategoryFragment.CategoryAdapter.CategoryViewHolder holder;

    public CategoryScaleTouchListener(CategoryFragment.CategoryAdapter adapter, CategoryFragment.CategoryAdapter.CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                    // clearAnimation drops any view Animation first, and both scale calls go
                    // through the card's single ViewPropertyAnimator.
                    holder.mainCard.clearAnimation();
                    holder.mainCard.animate()
                            .scaleX(0.92f)
                            .setDuration(50)
                            .start();
                    holder.mainCard.animate()
                            .scaleY(0.92f)
                            .setDuration(50)
                            .start();
                    return false;
                }
                case MotionEvent.ACTION_UP: {

                    holder.mainCard.clearAnimation();
                    holder.mainCard.animate()
                            .scaleX(1f)
                            .setDuration(50)
                            .start();
                    holder.mainCard.animate()
                            .scaleY(1f)
                            .setDuration(50)
                            .start();


                    return false;
                }

            }

            // Reached only for actions other than down and up; a move keeps the pressed size,
            // while a cancel restores it.
            if (MotionEvent.ACTION_MOVE == event.getAction()) {
                // do nothing , if there is a move event or most of them

            } else {
                holder.mainCard.clearAnimation();
                holder.mainCard.animate()
                        .scaleX(1f)
                        .setDuration(50)
                        .start();
                holder.mainCard.animate()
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
