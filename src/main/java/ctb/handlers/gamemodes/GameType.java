/*
 * Names each game mode; fromString matches a saved name, and createGamemode builds the rules
 * object for it.
 */
package ctb.handlers.gamemodes;

/**
 * The game modes. Names are saved with a map and matched without regard to case.
 */
public enum GameType
{
	ARMSRACE, ASSAULT, ENGAGEMENT, FINALSTAND, FRONTLINE, ISOLATION, KOTH, QUICKSKIRMISH, WARZONE, ZOMBIEASSAULT, ZOMBIESURV;

	/**
	 * @throws IllegalArgumentException for a name that is no game type (such as "none")
	 */
	public static GameType fromString(String name)
	{
		// "koth" and "Koth" both give KOTH.
		for (GameType type : values())
			if (type.name().equalsIgnoreCase(name))
				return type;
		throw new IllegalArgumentException("No game type " + name);
	}

	public Gamemode createGamemode()
	{
		switch (this)
		{
		case FRONTLINE: return new GamemodeFrontline();
		case ISOLATION: return new GamemodeIsolation();
		case QUICKSKIRMISH: return new GamemodeQuickSkirmish();
		// Every other type runs the shared rules, which branch on this type.
		default: return new Gamemode(this);
		}
	}
}
