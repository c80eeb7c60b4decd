/*
 * registerSkins does nothing and only gives the pre-init call a target.
 */
package ctb.handlers.api;

/**
 * The soldier skin sets. CTB registers them at the end of pre-init; nothing in the mod reads them
 * back (a soldier's skin is rolled where it is drawn), so there is nothing to keep.
 */
public class SkinRegistry
{
	public static void registerSkins()
	{
	}
}
