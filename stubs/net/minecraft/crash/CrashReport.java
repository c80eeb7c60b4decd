/* Stand-in for the game (Minecraft 1.12.2): a crash description with named sections. */
package net.minecraft.crash;

public class CrashReport
{
    private final String description;
    private final Throwable cause;

    public CrashReport(String description, Throwable cause)
    {
        this.description = description;
        this.cause = cause;
    }

    public static CrashReport func_85055_a(Throwable cause, String description)
    {
        return cause instanceof net.minecraft.util.ReportedException ? ((net.minecraft.util.ReportedException) cause).func_71575_a() : new CrashReport(description, cause);
    }

    public CrashReportCategory func_85058_a(String name)
    {
        // The section is not kept here, whereas the game adds it to the report's sections.
        return new CrashReportCategory(name);
    }

    public String func_71501_a() { return description; }
    public Throwable func_71505_b() { return cause; }
}
