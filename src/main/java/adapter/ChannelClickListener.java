package adapter;

/**
 * A live channel list's click target: opens the player for the channel at a position. The same
 * role as {@link action.ActionListener}, which channel adapters take.
 */
public interface ChannelClickListener extends action.ActionListener {
}
