package ctb.loading;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class ItemLoaderTest
{
	/**
	 * After pre-init, every item or block field of CTB that the mod's code reads (CTB.name, or a
	 * thickness entry in CTB itself) holds its item or block.
	 */
	@Test
	public void everyItemAndBlockFieldTheCodeReadsIsSetAfterPreInit() throws Exception
	{
		Boot.server(null);
		Set<String> read = namesRead();
		List<String> unset = new ArrayList<String>();
		for (Field f : CTB.class.getFields())
		{
			boolean item = Item.class.isAssignableFrom(f.getType()) || Block.class.isAssignableFrom(f.getType());
			if (item && Modifier.isStatic(f.getModifiers()) && read.contains(f.getName()) && f.get(null) == null)
				unset.add(f.getName());
		}
		assertEquals(new ArrayList<String>(), unset);
	}

	private static Set<String> namesRead() throws IOException
	{
		Set<String> names = new TreeSet<String>();
		Pattern read = Pattern.compile("(?:\\bCTB\\.|thickness\\.put\\()(\\w+)");
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java")))
		{
			for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator)
			{
				Matcher m = read.matcher(new String(Files.readAllBytes(p), "UTF-8"));
				while (m.find())
					names.add(m.group(1));
			}
		}
		return names;
	}
}
