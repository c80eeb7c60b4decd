/* Stand-in for Forge: a chat message reaches the client; canceling hides it. */
package net.minecraftforge.client.event;

import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class ClientChatReceivedEvent extends Event
{
    /**
     * Final here; Forge's event lets a handler replace the message through setMessage.
     */
    private final ITextComponent message;

    public ClientChatReceivedEvent(ITextComponent message)
    {
        this.message = message;
    }

    public ITextComponent getMessage()
    {
        return message;
    }
}
