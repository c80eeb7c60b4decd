package ctb.ctbplayer;

/**
 * The capability type under which every player's CTBPlayer is attached.
 */
public interface ICTBPlayer
{
}
