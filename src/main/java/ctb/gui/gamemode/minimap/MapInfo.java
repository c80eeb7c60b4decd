/*
 * Collects what one map render produced, so a screen can test clicks against it afterwards. Every
 * list starts empty and is filled by the renderer.
 */
package ctb.gui.gamemode.minimap;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen rectangles of the clickable map objects drawn by one RenderMap.renderMinimap call.
 * A spawnpoint's place in its list is its spawn index.
 */
public class MapInfo
{
	/**
	 * Must follow the order of CTBDataHandler.bases, because GuiMapSpawn turns a hit here into an
	 * index into that list.
	 */
	public List<MapObjectBase> bases = new ArrayList<MapObjectBase>();
	public List<MapObjectSpawnpoint> baseSpawnpoints = new ArrayList<MapObjectSpawnpoint>();
	public List<MapObjectSpawnpoint> ftlSpawnpoints = new ArrayList<MapObjectSpawnpoint>();
	/**
	 * Each entry's index is a squad, and its extraData is the driver's slot.
	 */
	public List<MapObjectSpawnpoint> vehicleSpawnpoints = new ArrayList<MapObjectSpawnpoint>();
	public List<MapObjectSpawnpoint> standardSpawnpoints = new ArrayList<MapObjectSpawnpoint>();
	public List<MapObjectSpawnpoint> fpSpawnpoints = new ArrayList<MapObjectSpawnpoint>();
	public List<MapObjectSpawnpoint> attackSpawnpoints = new ArrayList<MapObjectSpawnpoint>();
	public List<MapObjectSpawnpoint> defendSpawnpoints = new ArrayList<MapObjectSpawnpoint>();
}
