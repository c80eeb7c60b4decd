package ctb.packet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class MessageRoundTripTest
{
	/**
	 * Every message registered on the mod's channel, its fields filled, reads back what it wrote:
	 * writing the received copy again gives the same bytes.
	 */
	@Test
	@SuppressWarnings("unchecked")
	public void everyRegisteredMessageReadsBackWhatItWrote() throws Exception
	{
		Boot.server(null);
		Field handlers = SimpleNetworkWrapper.class.getDeclaredField("handlers");
		handlers.setAccessible(true);
		int count = 0;
		for (Map<Class<?>, ?> side : ((Map<?, Map<Class<?>, ?>>) handlers.get(CTB.ctbChannel)).values())
		{
			for (Class<?> type : side.keySet())
			{
				Constructor<?> make = type.getDeclaredConstructor();
				make.setAccessible(true);
				IMessage sent = (IMessage) make.newInstance();
				fill(sent, new Random(type.getName().hashCode()));
				IMessage received = (IMessage) make.newInstance();
				byte[] first = write(sent);
				received.fromBytes(Unpooled.wrappedBuffer(first));
				assertArrayEquals(first, write(received), type.getSimpleName());
				count++;
			}
		}
		assertEquals(57, count);
	}

	private static void fill(IMessage message, Random random) throws IllegalAccessException
	{
		for (Field f : message.getClass().getDeclaredFields())
		{
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			f.setAccessible(true);
			Class<?> t = f.getType();
			if (t == int.class)
				f.setInt(message, random.nextInt(1000));
			else if (t == boolean.class)
				f.setBoolean(message, random.nextBoolean());
			else if (t == float.class || t == double.class)
				f.set(message, t == float.class ? (Object) (random.nextInt(1000) / 4F) : (Object) (random.nextInt(1000) / 4D));
			else if (t == long.class)
				f.setLong(message, random.nextInt());
			else if (t == String.class)
				f.set(message, "s" + random.nextInt(100));
			else if (t == ArrayList.class)
				f.set(message, new ArrayList<Object>());
		}
	}

	private static byte[] write(IMessage message)
	{
		ByteBuf buf = Unpooled.buffer();
		message.toBytes(buf);
		byte[] bytes = new byte[buf.readableBytes()];
		buf.readBytes(bytes);
		return bytes;
	}
}
