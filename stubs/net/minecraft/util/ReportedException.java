/* Stand-in for the game (Minecraft 1.12.2): an exception that carries a crash report. */
package net.minecraft.util;

import net.minecraft.crash.CrashReport;

public class ReportedException extends RuntimeException
{
    private final CrashReport report;

    public ReportedException(CrashReport report)
    {
        super(report.func_71501_a(), report.func_71505_b());
        this.report = report;
    }

    public CrashReport func_71575_a()
    {
        return report;
    }
}
