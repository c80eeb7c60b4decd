package ctb.items;

/**
 * Marks an item that fits on a gun.
 */
public interface IAttach
{
}
