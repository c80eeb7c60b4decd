/* Stand-in for Forge: base of all events. */
package net.minecraftforge.fml.common.eventhandler;

/**
 * Forge's Event also carries a Result; this stub has none.
 */
public class Event
{
    private boolean canceled;

    public boolean isCancelable()
    {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled()
    {
        return canceled;
    }

    public void setCanceled(boolean cancel)
    {
        if (!isCancelable())
        {
            throw new UnsupportedOperationException("Attempted to cancel an uncancelable event: " + getClass().getName());
        }
        canceled = cancel;
    }
}
