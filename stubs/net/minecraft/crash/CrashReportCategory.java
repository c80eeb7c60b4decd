/* Stand-in for the game (Minecraft 1.12.2): a named section of a crash report. */
package net.minecraft.crash;

public class CrashReportCategory
{
    private final StringBuilder text;

    public CrashReportCategory(String name)
    {
        this.text = new StringBuilder("\n-- ").append(name).append(" --\n");
    }

    public void func_71507_a(String name, Object value)
    {
        text.append("\t").append(name).append(": ").append(value).append('\n');
    }

    public String toString()
    {
        return text.toString();
    }
}
