/* Stand-in for Forge: a settings file of "category { key=value }" blocks. */
package net.minecraftforge.common.config;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

public class Configuration
{
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<String, Map<String, Property>>();

    public Configuration(File file)
    {
        // Forge's constructor loads the file at once; this one reads nothing until load() is
        // called.
        this.file = file;
    }

    public void load()
    {
        categories.clear();
        if (!file.exists())
        {
            return;
        }
        try
        {
            Map<String, Property> category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
            {
                line = line.trim();
                if (line.endsWith("{"))
                {
                    category = category(line.substring(0, line.length() - 1).trim());
                }
                else if (line.equals("}"))
                {
                    category = null;
                }
                else if (category != null && line.indexOf('=') > 0 && !line.startsWith("#"))
                {
                    int eq = line.indexOf('=');
                    // A key keeps any type prefix, so Forge's line I:count=3 is stored under
                    // I:count; Forge strips the prefix.
                    category.put(line.substring(0, eq).trim(), new Property(line.substring(eq + 1).trim()));
                }
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public void save()
    {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Map<String, Property>> c : categories.entrySet())
        {
            sb.append(c.getKey()).append(" {\n");
            for (Map.Entry<String, Property> p : c.getValue().entrySet())
            {
                // Lines are written untyped and without comments; Forge prefixes each key with its
                // type.
                sb.append("    ").append(p.getKey()).append('=').append(p.getValue().getString()).append('\n');
            }
            sb.append("}\n\n");
        }
        try
        {
            if (file.getParentFile() != null)
            {
                file.getParentFile().mkdirs();
            }
            Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public Property get(String category, String key, boolean defaultValue)
    {
        return get(category, key, String.valueOf(defaultValue));
    }

    public Property get(String category, String key, int defaultValue)
    {
        return get(category, key, String.valueOf(defaultValue));
    }

    public Property get(String category, String key, double defaultValue)
    {
        return get(category, key, String.valueOf(defaultValue));
    }

    public Property get(String category, String key, String defaultValue)
    {
        Map<String, Property> c = category(category);
        Property p = c.get(key);
        if (p == null)
        {
            p = new Property(defaultValue);
            c.put(key, p);
        }
        return p;
    }

    private Map<String, Property> category(String name)
    {
        Map<String, Property> c = categories.get(name);
        if (c == null)
        {
            c = new LinkedHashMap<String, Property>();
            categories.put(name, c);
        }
        return c;
    }
}
