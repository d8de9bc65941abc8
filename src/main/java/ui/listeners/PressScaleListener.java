/*
 * Gives a donation card a pressed feel. On touch down the card shrinks to 92% of its size over 50
 * ms, and on release or cancel it grows back to full size.
 */
package ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.velsario.livescore.activity.DonateActivity;

public class PressScaleListener implements android.view.View.OnTouchListener {
    public final DonateActivity.DonateAdapter.DonateViewHolder holder;

    public PressScaleListener(DonateActivity.DonateAdapter donateAdapter, DonateActivity.DonateAdapter.DonateViewHolder donateViewHolder) {
        this.holder = donateViewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                holder.mainCard.clearAnimation();
                holder.mainCard.animate().scaleX(0.92f).setDuration(50).start();
                holder.mainCard.animate().scaleY(0.92f).setDuration(50).start();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                holder.mainCard.clearAnimation();
                holder.mainCard.animate().scaleX(1.0f).setDuration(50).start();
                holder.mainCard.animate().scaleY(1.0f).setDuration(50).start();
            } else if (MotionEvent.ACTION_MOVE != event.getAction()) {
                holder.mainCard.clearAnimation();
                holder.mainCard.animate().scaleX(1.0f).setDuration(50).start();
                holder.mainCard.animate().scaleY(1.0f).setDuration(50).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}
