/*
 * Finds every concrete IMessage class in the built mod by walking the compiled class files, fills
 * each with field values from a seeded Random, and checks it against the channel's registration
 * and for a byte-exact round trip through toBytes and fromBytes. The seed is the hash of the class
 * name, so a failure repeats with the same values on every run.
 */
package ctb.packet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class MessageRoundTripTest
{
	/**
	 * Every message class of the mod is registered on its channel (sending an unregistered one
	 * throws) and, its fields filled, reads back what it wrote: writing the received copy again
	 * gives the same bytes.
	 */
	@Test
	public void everyMessageIsRegisteredAndReadsBackWhatItWrote() throws Exception
	{
		Boot.server(null);
		for (Class<?> type : messages())
		{
			// Each message needs a no-argument constructor, which may be private; setAccessible
			// lets the test call it.
			Constructor<?> make = type.getDeclaredConstructor();
			make.setAccessible(true);
			IMessage sent = (IMessage) make.newInstance();
			fill(sent, new Random(type.getName().hashCode()));
			// nobody is in this dimension: the channel writes the message and hands it to no one
			CTB.ctbChannel.sendToDimension(sent, Integer.MIN_VALUE);
			IMessage received = (IMessage) make.newInstance();
			// Comparing bytes rather than fields means fields toBytes never writes don't matter,
			// while any field read back wrongly or in another order changes the second write.
			byte[] first = write(sent);
			received.fromBytes(Unpooled.wrappedBuffer(first));
			assertArrayEquals(first, write(received), type.getSimpleName());
		}
	}

	/** The concrete message classes of the mod, as built. */
	private static List<Class<?>> messages() throws Exception
	{
		// Two parents up from CTB.class, which sits in package ctb, is the classes root, so a
		// relativized path turns into a binary class name. new File(URI) needs a file: URI, so
		// this works only with the classes in a directory, not in a jar.
		Path root = new File(CTB.class.getResource("CTB.class").toURI()).getParentFile().getParentFile().toPath();
		List<Class<?>> types = new ArrayList<Class<?>>();
		try (Stream<Path> files = Files.walk(root.resolve("ctb")))
		{
			for (Path p : files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList()))
			{
				// Nested classes keep their $ names, which Class.forName accepts; passing false
				// skips static initializers of classes that are only inspected.
				Class<?> c = Class.forName(root.relativize(p).toString().replace(File.separatorChar, '.').replace(".class", ""), false, CTB.class.getClassLoader());
				// Interfaces and abstract classes are skipped because they can't be built.
				if (IMessage.class.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers()))
					types.add(c);
			}
		}
		return types;
	}

	/**
	 * Only fields declared on the message's own class are filled; inherited ones and other types,
	 * such as arrays or item stacks, keep their defaults. Floats and doubles are quarters under
	 * 250, exact in binary, so they read back without rounding; longs stay within int range,
	 * strings are "s" plus 0 to 99, and an ArrayList field gets an empty list rather than null.
	 */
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
		// Only the readable bytes, those toBytes wrote, are copied, so the array length is the
		// message's size.
		byte[] bytes = new byte[buf.readableBytes()];
		buf.readBytes(bytes);
		return bytes;
	}
}
