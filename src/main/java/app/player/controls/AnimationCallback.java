/*
 * Marker type with no methods; FadeHolder holds one, and FadeListener casts it to the player's
 * FadeCallback.
 */
package app.player.controls;

public interface AnimationCallback {
}
