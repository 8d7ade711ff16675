/*
 * A Runnable that delivers one player event for an EventDispatcher, picked by kind. Kind 0 passes
 * the player to its init listener. Kinds 1, 2 and 3 notify every registered listener of ready,
 * playing or paused, and any other kind notifies them that playback ended. Each listener receives
 * the player's getInstance() value.
 */
package youtube.player.events

class PlayerEventRunnable(val holder: EventDispatcher, val kind: Int) : Runnable {

    /**
     * The float value is accepted but discarded; only holder and kind are kept.
     */
    constructor(holder: EventDispatcher, value: Float, kind: Int) : this(holder, kind)

    override fun run() {

        when (kind) {
            0 -> {
                val initListener = holder.player.youTubePlayerInitListener

                if (initListener != null) {
                    initListener.invoke(holder.player.youTubePlayer)
                } else {
                    // A missing init listener raises UninitializedPropertyAccessException instead
                    // of being skipped.
                    throw UninitializedPropertyAccessException("lateinit property youTubePlayerInitListener has not been initialized")
                }
            }
            1 -> {
                // Listeners are called in iteration order, and getInstance() is called again for
                // each listener.
                val iterator = holder.player.getListeners().iterator()

                while (iterator.hasNext()) {
                    iterator.next().onReady(holder.player.getInstance())
                }
            }
            2 -> {
                val iterator = holder.player.getListeners().iterator()

                while (iterator.hasNext()) {
                    iterator.next().onPlaying(holder.player.getInstance())
                }
            }
            3 -> {
                val iterator = holder.player.getListeners().iterator()

                while (iterator.hasNext()) {
                    iterator.next().onPaused(holder.player.getInstance())
                }

            }
            else -> {
                val iterator = holder.player.getListeners().iterator()

                while (iterator.hasNext()) {
                    iterator.next().onEnded(holder.player.getInstance())
                }
            }
        }
    }

}
