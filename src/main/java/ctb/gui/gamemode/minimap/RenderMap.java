/*
 * Draws the game-mode map for the local player, either the whole battlefield or, when clamp is
 * set, a 100-block window that follows the player, and returns a MapInfo holding the screen
 * rectangles of bases and deploy points for the caller. renderMinimap runs in a fixed order: it
 * picks and caches the map texture, sizes the map, and draws it with the out-of-bounds mask. It
 * then draws Frontline points and fills, capture points, AI and squad markers, spawn-screen deploy
 * points and finally the player arrow. getMapCoordsFor turns the sorted forward points into screen
 * coordinates keyed by list index, while getLeftPoint, getRightPoint and getBDistance pick each
 * point's neighbours along the front. Besides reading CTBDataHandler and CTBClientTicker, the
 * method writes shared state: it clears or sorts CTBDataHandler.forwardPoints, overwrites squad
 * player positions, and can change GuiMapSpawn.selectedBase and selectedSpawn.
 */
package ctb.gui.gamemode.minimap;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ClientProxy;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.api.SquadPlayerPosition;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.ForwardPoint;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import ctb.items.ItemSpecialGun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.opengl.GL11;

/**
 * Every member is static, so the cached texture choice below lasts across frames and is shared by
 * every caller of renderMinimap.
 */
public class RenderMap {

	protected static final Minecraft mc = Minecraft.func_71410_x();
	private static final ResourceLocation placeholder = new ResourceLocation("ctb:textures/gui/maps/minimaps/placeholder.jpg");
	private static final ResourceLocation player_marker = new ResourceLocation("ctb:textures/gui/player_marker.png");
	private static final ResourceLocation map_overlay = new ResourceLocation("ctb:textures/gui/overlay/map_overlay.png");
	private static final ResourceLocation outside_bounds = new ResourceLocation("ctb:textures/gui/overlay/outside_bounds.png");
	/**
	 * Texture bound for the map itself, either the map's own minimap or placeholder; it is kept
	 * between calls and replaced only by the reload check at the top of renderMinimap.
	 */
	private static ResourceLocation map;
	/**
	 * Map name the cached texture was chosen for; a different CTBDataHandler.mapName on the next
	 * call forces the texture to be chosen again.
	 */
	private static String prevMap;
	/**
	 * True only while map holds the map's own minimap texture, false while it holds placeholder.
	 */
	public static boolean mapTextureLoaded = false;

	/**
	 * height sets the border offset and mmSize the outer square size in pixels, both border
	 * margins included. With clamp false the whole map is drawn and stretched to the bounds'
	 * aspect ratio; with clamp true a 100 by 100 block window around the player is shown, and the
	 * player arrow sits in the centre unless the window is pushed against a map edge.
	 */
	public static MapInfo renderMinimap(int width, int height, boolean clamp, int mmSize) {

		MapInfo mapInfo = new MapInfo();
		EntityPlayer player = mc.field_71439_g;
		CTBPlayer ctbPlayer = CTBPlayer.get(player);
		// When this is true, the vehicle variants of every spawn list are chosen further down, for
		// a vehicle-class player or for line formation before CTBDataHandler.shotsFired is set.
		boolean vehicle = ctbPlayer.isVehicleClass() || CTBDataHandler.useLineFormation() && !CTBDataHandler.shotsFired;
		// The texture is chosen again when nothing is cached, when the map name changed, or when
		// the cached texture looks up as TextureUtil.field_111001_a. Once placeholder is in use
		// and loads, it is kept until the name changes.
		if (map == null || !CTBDataHandler.mapName.equals(prevMap) || mc.field_71446_o.func_110581_b(map) == TextureUtil.field_111001_a) {
			
			ResourceLocation localmap = new ResourceLocation("ctb:textures/gui/maps/minimaps/" + CTBDataHandler.mapName + ".png");
			ResourceLocation minimap = new ResourceLocation("ctb:textures/gui/maps/minimaps/" + CTBDataHandler.mapName + ".png");
			// If the map's own texture looks up as TextureUtil.field_111001_a, placeholder is used
			// instead, and mapTextureLoaded records which of the two was taken.
			if(mc.field_71446_o.func_110581_b(minimap) != TextureUtil.field_111001_a) {
				map = minimap;
				mapTextureLoaded = true;
			} else {
				map = placeholder;
				mapTextureLoaded = false;
			}
			
			prevMap = CTBDataHandler.mapName;
		}

		// The border margin scales with screen height. For example, height 480 gives (int) 13.71 =
		// 13, so an mmSize of 200 becomes 200 - 26 = 174 drawable pixels.
		int offset = (int) (height / 35F);
		mmSize -= offset * 2;
		int baseSize = mmSize;
		// baseSize stays square for the frame and the mask, while mmSize and mmSizeZ may shrink
		// below to keep the map's proportions.
		int mmSizeZ = mmSize;

		Position minBounds = CTBDataHandler.minBounds;
		Position maxBounds = CTBDataHandler.maxBounds;

		double minX;
		double maxX;

		// Bounds may be stored with either corner first, so each axis is reordered to guarantee
		// minX <= maxX and minZ <= maxZ for every later fraction.
		if (minBounds.x > maxBounds.x) {
			minX = maxBounds.x;
			maxX = minBounds.x;
		} else {
			minX = minBounds.x;
			maxX = maxBounds.x;
		}

		double minZ;
		double maxZ;

		if (minBounds.z > maxBounds.z) {
			minZ = maxBounds.z;
			maxZ = minBounds.z;
		} else {
			minZ = minBounds.z;
			maxZ = maxBounds.z;
		}

		// Only the whole-map view on a real texture is reshaped. The shorter world axis scales its
		// side by the ratio of the extents; for example, diffX 400 and diffZ 200 turn mmSizeZ 174
		// into (int) 87.0 = 87. Equal extents leave both sizes alone.
		if (!clamp && map != placeholder) {
			double diffX = Math.abs(maxX - minX);
			double diffZ = Math.abs(maxZ - minZ);

			// Slightly adjusts the map to be proportional to the real width,
			if (diffZ < diffX) {
				mmSizeZ *= (diffZ / diffX);
			} else if (diffZ > diffX) {
				mmSize *= (diffX / diffZ);
			}
		}

		int px = 0;
		int pz = 0;

		// The player's share of the X range scales to pixels. For example, minX 0, maxX 400,
		// field_70165_t 100 and mmSize 174 give 0.25 * 174 = 43. Beyond maxX the value sits 5
		// pixels inside the far side; at or below minX, and exactly at maxX, it stays 0.
		if (player.field_70165_t > minX && player.field_70165_t < maxX) {
			double mtp = (player.field_70165_t - minX) / (maxX - minX);
			px = Math.abs((int) (mtp * mmSize));
		} else if (player.field_70165_t > maxX) {
			px = mmSize - 5;
		}

		if (player.field_70161_v > minZ && player.field_70161_v < maxZ) {
			double mtp = (player.field_70161_v - minZ) / (maxZ - minZ);
			pz = Math.abs((int) (mtp * mmSizeZ));
		} else if (player.field_70161_v > maxZ) {
			pz = mmSizeZ - 5;
		}

		// The axis is flipped, so a larger world coordinate lands nearer the left or top. In the
		// example above, 43 becomes 174 - 43 = 131.
		px = mmSize - px;
		pz = mmSizeZ - pz;

		// In the windowed view the marker starts at the centre, since the window is centred on the
		// player; the edge corrections below move it off centre.
		if (clamp) {
			px = mmSize / 2;
			pz = mmSizeZ / 2;
		}

		// The 2 axis which map tiles are cut and rendered (percentage wise)
		double clampMinX;
		double clampMaxX;
		double clampMinZ;
		double clampMaxZ;

		// The window spans the player's coordinate plus or minus 50, converted through
		// GuiMap.getMultiplyerFor into values that are then treated as texture coordinates between
		// 0 and 1.
		if (clamp) {

			clampMinX = GuiMap.getMultiplyerFor((player.field_70165_t - 50), minX, maxX);
			clampMaxX = GuiMap.getMultiplyerFor(player.field_70165_t + 50, minX, maxX);
			clampMinZ = GuiMap.getMultiplyerFor((player.field_70161_v - 50), minZ, maxZ);
			clampMaxZ = GuiMap.getMultiplyerFor(player.field_70161_v + 50, minZ, maxZ);

			// Each overflow past 0 or 1 shifts both ends of the window by the same amount, keeping
			// its width while stopping it at the map edge, and moves the marker by a matching
			// pixel amount.
			if (clampMinX < 0) {
				double off = -clampMinX;
				clampMinX += off;
				clampMaxX += off;
				// Recalculate px and pz by offset
				px += (int) (GuiMap.getMultiplyerFor(player.field_70165_t, minX + 50, minX - 50) * mmSize);
			}
			if (clampMaxX > 1) {
				double off = clampMaxX - 1;
				clampMinX -= off;
				clampMaxX -= off;
				px -= (int) (GuiMap.getMultiplyerFor(player.field_70165_t, maxX - 50, maxX + 50) * mmSize);
			}
			if (clampMinZ < 0) {
				double off = -clampMinZ;
				clampMinZ += off;
				clampMaxZ += off;
				pz += (int) (GuiMap.getMultiplyerFor(player.field_70161_v, minZ + 50, minZ - 50) * mmSize);
			}
			if (clampMaxZ > 1) {
				double off = clampMaxZ - 1;
				clampMinZ -= off;
				clampMaxZ -= off;
				pz -= (int) (GuiMap.getMultiplyerFor(player.field_70161_v, maxZ - 50, maxZ + 50) * mmSizeZ);
			}

			// The corrections above can overshoot, so the marker is pinned inside the drawn map
			// area on both axes.
			if (px > mmSize)
				px = mmSize;
			if (px < 0)
				px = 0;
			if (pz > mmSizeZ)
				pz = mmSizeZ;
			if (pz < 0)
				pz = 0;

		} else {
			// The whole-map view samples the full texture.
			clampMinX = 0;
			clampMinZ = 0;
			clampMaxX = 1;
			clampMaxZ = 1;
		}

		/**
		 * Draw Map
		 */
		GuiMap.func_73734_a(offset - 4, offset - 4, offset + baseSize + 4, offset + baseSize + 4, 0xFF000000);
		GL11.glColor4f(1F, 1F, 1F, 1F);
		mc.field_71446_o.func_110577_a(map);
		// The map quad is mmSize by mmSizeZ at the border offset, sampling only the window
		// computed above; the black frame drawn just before is always the square baseSize plus 4
		// pixels on each side.
		ClientProxy.drawFullRectUV(offset, offset, mmSize, mmSizeZ, true, clampMinX, clampMaxX, clampMinZ, clampMaxZ);

		GL11.glEnable(GL11.GL_NORMALIZE);
		// Blending stays on for the rest of the method so the mask, area fills and icons drawn
		// afterwards can be translucent; it is turned off again at the very end.
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(770, 771);
		
		/**
		 * Render the mask overlay over the competitive map and clip to inner zone
		 */
		GL11.glColor4f(1F, 1F, 1F, 1F);
		mc.field_71446_o.func_110577_a(outside_bounds);
		// The playable area depends on whether the player is in a vehicle seat, which is only
		// checked when CTB.ctbvInstalled is set.
		AxisAlignedBB curMapBounds = CTBClientTicker.getCurrentBounds(ctbPlayer, CTB.ctbvInstalled && CTBVConnector.inSeat(player));
		// The corner built from field_72336_d and field_72334_f gives the mask's origin and the
		// opposite corner gives its far side; the Z calls pass field_72336_d only as an X value
		// that the Z conversion is given but not asked for.
		int innerBoundsMaxX = GuiMap.getScreenXFromPosition(new Position(curMapBounds.field_72336_d, 0, minBounds.z), minX, maxX, 0, mmSize);
		int innerBoundsMinX = GuiMap.getScreenXFromPosition(new Position(curMapBounds.field_72340_a, 0, minBounds.z), minX, maxX, 0, mmSize);
		int innerBoundsMaxZ = GuiMap.getScreenZFromPosition(new Position(curMapBounds.field_72336_d, 0, curMapBounds.field_72334_f), minZ, maxZ, 0, mmSizeZ);
		int innerBoundsMinZ = GuiMap.getScreenZFromPosition(new Position(curMapBounds.field_72336_d, 0, curMapBounds.field_72339_c), minZ, maxZ, 0, mmSizeZ);
		
		// The windowed view converts the same corners against the 100-block window instead of the
		// whole map. The window is the player's position plus or minus 50, moved to start at minX
		// (or minZ) when it would cross the low edge, or to end at maxX (or maxZ) when it would
		// cross the high edge. The same window is rebuilt for bases, AI, squad players and forward
		// points, and these copies must stay in step.
		if(clamp) {
			double bx1 = player.field_70165_t - 50;
			double bx2 = player.field_70165_t + 50;
			double bz1 = player.field_70161_v - 50;
			double bz2 = player.field_70161_v + 50;
			if((player.field_70165_t - 50) < minX) {
				bx1 = minX;
				bx2 = minX + 100;
			} else if((player.field_70165_t + 50) > maxX) {
				bx1 = maxX - 100;
				bx2 = maxX;
			}
			if((player.field_70161_v - 50) < minZ) {
				bz1 = minZ;
				bz2 = minZ + 100;
			} else if((player.field_70161_v + 50) > maxZ) {
				bz1 = maxZ - 100;
				bz2 = maxZ;
			}
			innerBoundsMaxX = GuiMap.getScreenXFromPosition(new Position(curMapBounds.field_72336_d, 0, minBounds.z), bx1, bx2, 0, mmSize);
			innerBoundsMinX = GuiMap.getScreenXFromPosition(new Position(curMapBounds.field_72340_a, 0, minBounds.z), bx1, bx2, 0, mmSize);
			innerBoundsMaxZ = GuiMap.getScreenZFromPosition(new Position(curMapBounds.field_72336_d, 0, curMapBounds.field_72334_f), bz1, bz2, 0, mmSizeZ);
			innerBoundsMinZ = GuiMap.getScreenZFromPosition(new Position(curMapBounds.field_72336_d, 0, curMapBounds.field_72339_c), bz1, bz2, 0, mmSizeZ);
		}
		
		// The mask covers the whole baseSize square at the border offset; the inner rectangle is
		// passed as an origin plus a size, Min minus Max on each axis.
		ClientProxy.drawMaskedRectUV(offset, offset, baseSize, baseSize, offset + innerBoundsMaxX, offset + innerBoundsMaxZ, innerBoundsMinX - innerBoundsMaxX, innerBoundsMinZ - innerBoundsMaxZ, 32);
		
		// The decorative overlay is drawn only on the whole-map view.
		if(!clamp) {
			mc.field_71446_o.func_110577_a(map_overlay);
			ClientProxy.drawFullRectUV(offset, offset, baseSize, baseSize, false, clampMinX, clampMaxX, clampMinZ, clampMaxZ);
			GL11.glColor4f(1F, 1F, 1F, 1F);
		}

		/**
		 * Draw forward points/advanced frontline points
		 */
		ArrayList<ForwardPoint> forwardPoints = CTBDataHandler.forwardPoints;

		// Only render the points for Frontline
		if (CTBDataHandler.gameType != GameType.FRONTLINE)
			forwardPoints.clear();

		// Sort points
		int battleDirection = CTBDataHandler.getBattleDirection();

		// Points are ordered along the front, descending by X when the battle direction is 1 and
		// descending by Z otherwise, because the neighbour search and the point_ keys below depend
		// on list order. Any exception from the sort is swallowed, leaving the list unsorted for
		// this frame.
		try {
			forwardPoints.sort((lhs, rhs) -> battleDirection == 1 ? 
					Double.compare(rhs.position.x, lhs.position.x) 
					: Double.compare(rhs.position.z, lhs.position.z));
		} catch (Exception e) { }

		// The average line of each side is used both to orient the area fills and to measure how
		// far each point has advanced.
		Position avgAlliedLine = CTBDataHandler.getAverageAlliedLine();
		Position avgAxisLine = CTBDataHandler.getAverageAxisLine();

		// List of bx and bz values
		HashMap<String, int[]> pointHashMap = getMapCoordsFor(forwardPoints, minX, minZ, maxX, maxZ, mmSize, mmSizeZ, clamp);

		// Area opacity grows with the number of points a side controls, with a floor of 10%
		float allyOpacity = CTBDataHandler.getAlliedPoints().size() / 5F / 2.5F;
		float axisOpacity = CTBDataHandler.getAxisPoints().size() / 5F / 2.5F;
		
		if(allyOpacity <= .1F) allyOpacity = .1F;
		if(axisOpacity <= .0F) axisOpacity = .1F;
		
		// Counts the player's own-side points in sorted order so a point can be matched to
		// GuiMapSpawn.selectedSpawn when spawnType is 4.
		int sideI = 0;
		
		// Render frontline points
		for (int i = 0; i < forwardPoints.size(); i++) {
			
			// pointHashMap was built from this same sorted list, so point_ plus i is this point's
			// screen position; the sort must come before getMapCoordsFor.
			ForwardPoint point = forwardPoints.get(i);
			
			// Get position
			int[] main_point_data = pointHashMap.get("point_" + i);
			
			// Only render points that have screen coordinates
			if(main_point_data != null) {
				
				int bx = main_point_data[0];
				int bz = main_point_data[1];
			
				GL11.glPushMatrix();
				
				// Get the squad name and format it
				String squadName = point.squad + "";
				// A non-negative squad with a name shows the name's first character. A squad index
				// past the array keeps its number text, so 12 shows as 1. A negative squad shows
				// its whole number, such as -1.
				if(point.squad >= 0) {
					if(point.side == 2) {
						if(point.squad < CTBDataHandler.axisSquads.length)
							squadName = CTBDataHandler.axisSquads[point.squad].name;
					}
					else {
						if(point.squad < CTBDataHandler.allySquads.length)
							squadName = CTBDataHandler.allySquads[point.squad].name;
					}
					// Only the first character is kept so it fits inside the 10-pixel icon.
					squadName = squadName.substring(0, 1);
				}
				
				/**
				 * Render the points
				 */
				mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/" + (point.side != ctbPlayer.side ? "enemy_" : (point.squad == ctbPlayer.squad ? "squad_" : "")) + "forward_point" + (mc.field_71462_r instanceof GuiMapSpawn && point.side == ctbPlayer.side && GuiMapSpawn.spawnType == 4 && GuiMapSpawn.selectedSpawn == sideI ? "_selected" : "") + ".png"));
				// The icon texture just bound is enemy_, squad_ or plain forward_point, with
				// _selected added on the spawn screen for the chosen own-side point; for example,
				// ctb:textures/gui/squad_forward_point_selected.png. zLevel is raised by 10 only
				// for the icon and restored from the saved value afterwards.
				int pzLevel = ClientProxy.zLevel;
				ClientProxy.zLevel = ClientProxy.zLevel + 10;
				
				ClientProxy.drawFullRect(offset + bx - 5, offset + bz - 5, 10, 10);

				// The label is pushed 150 units forward so it draws above the icon, and the
				// translation is undone at once so later drawing is not shifted.
				GL11.glTranslatef(0, 0, 150F);
				mc.field_71466_p.func_78276_b(squadName, offset + bx - (mc.field_71466_p.func_78256_a(squadName) / 2), offset + bz - (mc.field_71466_p.field_78288_b / 2), 0xFFFFFF);
				GL11.glTranslatef(0, 0, -150F);
				
				ClientProxy.zLevel = pzLevel;
				
				/**
				 * Get the points opacity based on the amount of points controlled for the
				 * point side
				 */
				GL11.glColor4f(1F, 1F, 1F, 1F);
				// The enable bits are saved so lighting and texturing can be switched off for the
				// plain-colour lines and fills, then restored by the matching pop near the end of
				// the loop.
				GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
				GL11.glDisable(GL11.GL_LIGHTING);
				GL11.glDisable(GL11.GL_TEXTURE_2D);
				GL11.glLineWidth(3F);
				// Fills use the owning side's opacity, while the outlines are drawn at full alpha.
				float opacity = (point.side == 2 ? axisOpacity : allyOpacity);
				int area;
				
				// area is the map edge, in pixels along the battle axis, that this side's shaded
				// region reaches toward: the full width or height, or 0 for the near edge. Which
				// one is used depends on which side's average line lies at the larger coordinate,
				// and the two sides always get opposite edges.
				if (point.side == 2) {
					if (battleDirection == 0)
						area = avgAlliedLine.x > avgAxisLine.x ? mmSize : 0;
					else
						area = avgAlliedLine.z > avgAxisLine.z ? mmSizeZ : 0;
				} else {
					if (battleDirection == 0)
						area = avgAlliedLine.x > avgAxisLine.x ? 0 : mmSize;
					else
						area = avgAlliedLine.z > avgAxisLine.z ? 0 : mmSizeZ;
				}

				// Get left and right points to see if they are anything but the opposed side
				double distance = getBDistance(point.side == 2 ? avgAxisLine : avgAlliedLine, point.position);

				// Neighbours are searched outward in list order. A point counts as a neighbour
				// when it belongs to the same side or lies closer to this side's average line than
				// the current point.
				ForwardPoint prevPoint = getLeftPoint(i, distance, forwardPoints, point.side == 2 ? avgAxisLine : avgAlliedLine, point.side);
				ForwardPoint nextPoint = getRightPoint(i, distance, forwardPoints, point.side == 2 ? avgAxisLine : avgAlliedLine, point.side);

				// Line colour: blue for the player's side, red for the enemy
				if (point.side == ctbPlayer.side)
					GL11.glColor4f(.3F, .4F, .9F, 1F);
				else
					GL11.glColor4f(.9F, .3F, .3F, 1F);

				// Adds the left points
				if (prevPoint != null) {
					
					// When the left neighbour is friendly, the code checks whether that
					// neighbour's own right neighbour is some other point and links to that one
					// instead, so the outline does not skip a point lying between them.
					if(point.side == prevPoint.side) {
						// Check if anything to the right has a position greater than left
						ForwardPoint rightPoint = getRightPoint(forwardPoints.indexOf(prevPoint), getBDistance(point.side == 2 ? avgAxisLine : avgAlliedLine, prevPoint.position), forwardPoints, point.side == 2 ? avgAxisLine : avgAlliedLine, point.side);
						
						if(rightPoint != null && rightPoint != point) {
							prevPoint = rightPoint;
						}
					}
					
					// forwardPoints.indexOf finds the list position for the key; prevPoint always
					// comes from this list, so the key exists.
					int[] point_data = pointHashMap.get("point_" + forwardPoints.indexOf(prevPoint));
					
					// A left neighbour from the other side means the front bends around enemy
					// points. The walk goes left from that point, drawing a purple link per step,
					// until it reaches a point of this side; any exception during the walk ends it
					// silently.
					if(prevPoint.side != point.side) {
						int prevIndex = -1;
						try {
							// prevIndex is -1 only on the first step, so the first link joins the
							// current point and later links join consecutive points of the walk.
							for(int j = forwardPoints.indexOf(prevPoint); j >= 0; j--) {
								
								point_data = pointHashMap.get("point_" + j);
								
								GL11.glColor4f(.7F, .3F, .7F, 1F);
								
								// Draw opposer line
								if(prevIndex == -1) {
									
									// After each purple outline segment, the colour is switched to
									// the side's translucent colour so the quad strip between the
									// segment and the area edge fills that side's territory.
									GL11.glBegin(GL11.GL_LINE_STRIP);
									GL11.glVertex3d(offset + bx, offset + bz, 0);
									GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
									GL11.glEnd(); 
									
									if (point.side == ctbPlayer.side)
										GL11.glColor4f(.3F, .4F, .9F, opacity);
									else
										GL11.glColor4f(.9F, .3F, .3F, opacity);
									
									GL11.glBegin(GL11.GL_QUAD_STRIP);
									 
									if(battleDirection == 0) {
										if (area > 0) {
											GL11.glVertex3d(offset + area, offset + point_data[1], 0);
											GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
											GL11.glVertex3d(offset + area, offset + bz, 0);
											GL11.glVertex3d(offset + bx, offset + bz, 0);
										} else {
											GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
											GL11.glVertex3d(offset, offset + point_data[1], 0);
											GL11.glVertex3d(offset + bx, offset + bz, 0);
											GL11.glVertex3d(offset, offset + bz, 0);
										}
									} else {
										if (area > 0) {
											GL11.glVertex3d(offset + point_data[0], offset + area, 0);
											GL11.glVertex3d(offset + bx, offset + area, 0);
											GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
											GL11.glVertex3d(offset + bx, offset + bz, 0);
										} else {
											GL11.glVertex3d(offset + point_data[0], offset, 0);
											GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
											GL11.glVertex3d(offset + bx, offset, 0);
											GL11.glVertex3d(offset + bx, offset + bz, 0);
										}
									}
									GL11.glEnd();
								} else {
									
									// Later steps link the previous walk point (prevIndex, which
									// is j + 1) to point j.
									int[] point_data2 = pointHashMap.get("point_" + prevIndex);
									
									GL11.glBegin(GL11.GL_LINE_STRIP);
									GL11.glVertex3d(offset + point_data2[0], offset + point_data2[1], 0);
									GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
									GL11.glEnd();
									
									if (point.side == ctbPlayer.side)
										GL11.glColor4f(.3F, .4F, .9F, opacity);
									else
										GL11.glColor4f(.9F, .3F, .3F, opacity);
									
									GL11.glBegin(GL11.GL_QUAD_STRIP);
									 
									if(battleDirection == 0) {
										if (area > 0) {
											GL11.glVertex3d(offset + area, offset + point_data[1], 0);
											GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
											GL11.glVertex3d(offset + area, offset + point_data2[1], 0);
											GL11.glVertex3d(offset + point_data2[0], offset + point_data2[1], 0);
										} else {
											GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
											GL11.glVertex3d(offset, offset + point_data[1], 0);
											GL11.glVertex3d(offset + point_data2[0], offset + point_data2[1], 0);
											GL11.glVertex3d(offset, offset + point_data2[1], 0);
										}
									} else {
										if (area > 0) {
											GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
											GL11.glVertex3d(offset + point_data[0], offset + area, 0);
											GL11.glVertex3d(offset + point_data2[0], offset + point_data2[1], 0);
											GL11.glVertex3d(offset + point_data2[0], offset + area, 0);
										} else {
											GL11.glVertex3d(offset + point_data[0], offset + area, 0);
											GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
											GL11.glVertex3d(offset + point_data2[0], offset + area, 0);
											GL11.glVertex3d(offset + point_data2[0], offset + point_data2[1], 0);
										}
									}
									GL11.glEnd();
								}
								
								// The walk stops after drawing the link to the first point of this
								// side, because that point draws its own connections when the
								// outer loop reaches it.
								if(forwardPoints.get(j).side == point.side) break;
								
								prevIndex = j;
							}
						} catch(Exception e) {}
					} else {
						// Draw a straight line to the previous point
						GL11.glBegin(GL11.GL_LINE_STRIP);
						// Same-side neighbours are joined directly, and the strip fills from that
						// segment to the area edge.
						GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
						GL11.glVertex3d(offset + bx, offset + bz, 0);
						GL11.glEnd();
						
						if (point.side == ctbPlayer.side)
							GL11.glColor4f(.3F, .4F, .9F, opacity);
						else
							GL11.glColor4f(.9F, .3F, .3F, opacity);
						
						GL11.glBegin(GL11.GL_QUAD_STRIP);
						 
						if(battleDirection == 0) {
							if (area > 0) {
								GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
								GL11.glVertex3d(offset + bx, offset + bz, 0);
								GL11.glVertex3d(offset + area, offset + point_data[1], 0);
								GL11.glVertex3d(offset + area, offset + bz, 0);
							} else {
								GL11.glVertex3d(offset, offset + point_data[1], 0);
								GL11.glVertex3d(offset, offset + bz, 0);
								GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
								GL11.glVertex3d(offset + bx, offset + bz, 0);
							}
						} else {
							if (area > 0) {
								GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
								GL11.glVertex3d(offset + point_data[0], offset + area, 0);
								GL11.glVertex3d(offset + bx, offset + bz, 0);
								GL11.glVertex3d(offset + bx, offset + area, 0);
							} else {
								GL11.glVertex3d(offset + point_data[0], offset, 0);
								GL11.glVertex3d(offset + point_data[0], offset + point_data[1], 0);
								GL11.glVertex3d(offset + bx, offset, 0);
								GL11.glVertex3d(offset + bx, offset + bz, 0);
							}
						}
						GL11.glEnd();
					}
					
					// Render right points
					if(nextPoint == null) {
						
						// With no right neighbour, the outline runs from this point to the far map
						// edge across the front, and the region beside it is filled so the side's
						// territory closes off at the border.
						if (point.side == ctbPlayer.side)
							GL11.glColor4f(.3F, .4F, .9F, 1F);
						else
							GL11.glColor4f(.9F, .3F, .3F, 1F);
						
						GL11.glBegin(GL11.GL_LINE_STRIP);
						GL11.glVertex3d(offset + bx, offset + bz, 0);
						// A front along Z (battle direction 0) ends at the bottom edge; otherwise
						// it ends at the right edge.
						if (battleDirection == 0) 
							GL11.glVertex3d(offset + bx, offset + mmSizeZ, 0);
						 else 
							GL11.glVertex3d(offset + mmSize, offset + bz, 0);
						
						GL11.glEnd();
						
						if (point.side == ctbPlayer.side)
							GL11.glColor4f(.3F, .4F, .9F, opacity);
						else
							GL11.glColor4f(.9F, .3F, .3F, opacity);
						
						GL11.glBegin(GL11.GL_QUAD_STRIP);
						
						if(battleDirection == 0) {
							if (area > 0) {
								GL11.glVertex3d(offset + bx, offset + bz, 0);
								GL11.glVertex3d(offset + bx, offset + mmSizeZ, 0);
								GL11.glVertex3d(offset + area, offset + bz, 0);
								GL11.glVertex3d(offset + area, offset + mmSizeZ, 0);
							} else {
								GL11.glVertex3d(offset, offset + bz, 0);
								GL11.glVertex3d(offset, offset + mmSizeZ, 0);
								GL11.glVertex3d(offset + bx, offset + bz, 0);
								GL11.glVertex3d(offset + bx, offset + mmSizeZ, 0);
							}
						} else {
							if (area > 0) {
								GL11.glVertex3d(offset + bx, offset + bz, 0);
								GL11.glVertex3d(offset + bx, offset + area, 0);
								GL11.glVertex3d(offset + mmSize, offset + bz, 0);
								GL11.glVertex3d(offset + mmSize, offset + area, 0);
							} else {
								GL11.glVertex3d(offset + bx, offset, 0);
								GL11.glVertex3d(offset + bx, offset + bz, 0);
								GL11.glVertex3d(offset + mmSize, offset, 0);
								GL11.glVertex3d(offset + mmSize, offset + bz, 0);
							}
						}
						GL11.glEnd();
					}
				} else {
					
					// Draw the line
					GL11.glBegin(GL11.GL_LINE_STRIP);
					// With no left neighbour the line instead runs to the near map edge, the top
					// or the left, and that strip is filled.
					GL11.glVertex3d(offset + bx, offset + bz, 0);
					if (battleDirection == 0) 
						GL11.glVertex3d(offset + bx, offset, 0);
					 else 
						GL11.glVertex3d(offset, offset + bz, 0);
					
					GL11.glEnd();
					
					if (point.side == ctbPlayer.side)
						GL11.glColor4f(.3F, .4F, .9F, opacity);
					else
						GL11.glColor4f(.9F, .3F, .3F, opacity);
					
					GL11.glBegin(GL11.GL_QUAD_STRIP);
					
					if(battleDirection == 0) {
						if (area > 0) {
							GL11.glVertex3d(offset + area, offset, 0);
							GL11.glVertex3d(offset + bx, offset, 0);
							GL11.glVertex3d(offset + area, offset + bz, 0);
							GL11.glVertex3d(offset + bx, offset + bz, 0);
						} else {
							GL11.glVertex3d(offset + bx, offset, 0);
							GL11.glVertex3d(offset, offset, 0);
							GL11.glVertex3d(offset + bx, offset + bz, 0);
							GL11.glVertex3d(offset, offset + bz, 0);
						}
					} else {
						if (area > 0) {
							GL11.glVertex3d(offset, offset + bz, 0);
							GL11.glVertex3d(offset, offset + area, 0);
							GL11.glVertex3d(offset + bx, offset + bz, 0);
							GL11.glVertex3d(offset + bx, offset + area, 0);
						} else {
							GL11.glVertex3d(offset, offset, 0);
							GL11.glVertex3d(offset, offset + bz, 0);
							GL11.glVertex3d(offset + bx, offset, 0);
							GL11.glVertex3d(offset + bx, offset + bz, 0);
						}
					}
					GL11.glEnd();
				}
				// The pop restores lighting and texturing for the icons drawn next, and the colour
				// is reset to white, which the icons need.
				GL11.glPopAttrib();
				GL11.glColor4f(1, 1, 1, 1);
				GL11.glPopMatrix();
				
				// Only drawn own-side points advance the counter, keeping it aligned with the
				// spawn screen's numbering of forward points.
				if(point.side == ctbPlayer.side) sideI++;
			}
		}
		// The whole-map Frontline view adds a full-length line at each side's average position;
		// the player's own side is light blue and the other light red.
		if(!clamp && CTBDataHandler.gameType == GameType.FRONTLINE) {
			// Draw Line for front
			GL11.glPushMatrix();
			GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glLineWidth(3F);

			// Render the alliedside
			if (ctbPlayer.side == 1)
				GL11.glColor4f(.6F, .8F, 1F, 1F);
			else
				GL11.glColor4f(1F, 0.6F, 0.6F, 1F);

			// Positions are converted with a margin argument of 8, the same value used for forward
			// points, so the lines line up with the point icons.
			int avgbx = GuiMap.getScreenXFromPosition(avgAlliedLine, minX, maxX, 8, mmSize);
			int avgbz = GuiMap.getScreenZFromPosition(avgAlliedLine, minZ, maxZ, 8, mmSizeZ);

			GL11.glBegin(GL11.GL_LINE_STRIP);

			if (battleDirection == 0) {
				GL11.glVertex3d(offset + avgbx, offset, 0);
				GL11.glVertex3d(offset + avgbx, offset + mmSizeZ, 0);
			} else {
				GL11.glVertex3d(offset, offset + avgbz, 0);
				GL11.glVertex3d(offset + mmSize, offset + avgbz, 0);
			}

			GL11.glEnd();

			// Render the axisside
			if (ctbPlayer.side == 2)
				GL11.glColor4f(.6F, .8F, 1F, 1F);
			else
				GL11.glColor4f(1F, 0.6F, 0.6F, 1F);

			// The Z conversion is always computed but only used when the battle direction is not
			// 0, and the X conversion only when it is.
			int avgbx2 = GuiMap.getScreenXFromPosition(avgAxisLine, minX, maxX, 8, mmSize);
			int avgbz2 = GuiMap.getScreenZFromPosition(avgAxisLine, minZ, maxZ, 8, mmSizeZ);

			GL11.glBegin(GL11.GL_LINE_STRIP);

			if (battleDirection == 0) {
				GL11.glVertex3d(offset + avgbx2, offset, 0);
				GL11.glVertex3d(offset + avgbx2, offset + mmSizeZ, 0);
			} else {
				GL11.glVertex3d(offset, offset + avgbz2, 0);
				GL11.glVertex3d(offset + mmSize, offset + avgbz2, 0);
			}

			GL11.glEnd();
			GL11.glPopAttrib();
			GL11.glColor4f(1, 1, 1, 1);
			GL11.glPopMatrix();
		}
		
		/**
		 * Take ally and axis bases to show which flag the attacker should go for.
		 */
		ArrayList<CTBBase> nextBases = new ArrayList<CTBBase>();
		// The list is only queried with contains, so the repeated entries from sides 1 and 2 do no
		// harm. Under FINALSTAND only sides 1 and 2 count.
		if (CTBDataHandler.gameType != GameType.FINALSTAND) {
			nextBases.addAll(CTBClientTicker.getNextCP(0));
			nextBases.addAll(CTBClientTicker.getNextCP(1));
			nextBases.addAll(CTBClientTicker.getNextCP(2));
		}

		nextBases.addAll(CTBClientTicker.getNextCP(1));
		nextBases.addAll(CTBClientTicker.getNextCP(2));

		/**
		 * Render capture points on the map
		 */
		ArrayList<CTBBase> bases = CTBDataHandler.bases;
		try {
			for (int i = 0; i < bases.size(); i++) {
				CTBBase base = bases.get(i);
				// Base icons use a margin argument of 16 in the whole-map conversion, replaced in
				// the windowed view by the shared 100-block window.
				int bx = GuiMap.getScreenXFromPosition(base.position, minX, maxX, 16, mmSize);
				int bz = GuiMap.getScreenZFromPosition(base.position, minZ, maxZ, 16, mmSizeZ);
				if(clamp) {
					double bx1 = player.field_70165_t - 50;
					double bx2 = player.field_70165_t + 50;
					double bz1 = player.field_70161_v - 50;
					double bz2 = player.field_70161_v + 50;
					if((player.field_70165_t - 50) < minX) {
						bx1 = minX;
						bx2 = minX + 100;
					} else if((player.field_70165_t + 50) > maxX) {
						bx1 = maxX - 100;
						bx2 = maxX;
					}
					if((player.field_70161_v - 50) < minZ) {
						bz1 = minZ;
						bz2 = minZ + 100;
					} else if((player.field_70161_v + 50) > maxZ) {
						bz1 = maxZ - 100;
						bz2 = maxZ;
					}
					bx = GuiMap.getScreenXFromPosition(base.position, bx1, bx2, 16, mmSize);
					bz = GuiMap.getScreenZFromPosition(base.position, bz1, bz2, 16, mmSizeZ);
				}
				
				GL11.glPushMatrix();
				// Active bases, the next capture targets, are drawn in full colour and flagged
				// active in MapInfo; the rest are tinted grey.
				boolean active = nextBases.contains(base);
				
				// Deploy points are drawn only for the base currently selected in the base-spawn
				// mode (spawnType 0) of the spawn screen.
				if (mc.field_71462_r instanceof GuiMapSpawn && GuiMapSpawn.spawnType == 0 && i == GuiMapSpawn.selectedBase) {

					// By default, a base captured from its original owner by the player's side
					// uses its en lists and any other base uses its own lists; the vehicle flag
					// swaps in the vehicle variants.
					ArrayList<Position> spawns = base.side != base.originalSide && base.side == ctbPlayer.side ? vehicle ? base.enVehicleSpawns : base.enSpawns : vehicle ? base.vehicleSpawns : base.spawns;

					if (CTBDataHandler.gameType == GameType.WARZONE) {
						// In Warzone a base that was originally side 0 gives side 2 players the en
						// lists and everyone else the plain ones; other bases follow the default
						// rule.
						spawns = base.originalSide == 0 ? 
								ctbPlayer.side == 2 ? vehicle ? base.enVehicleSpawns : base.enSpawns : vehicle ? base.vehicleSpawns : base.spawns 
								: (base.side != base.originalSide && base.side == ctbPlayer.side ? vehicle ? base.enVehicleSpawns : base.enSpawns : vehicle ? base.vehicleSpawns : base.spawns);
					}

					// In KOTH the choice depends only on the player's side: side 2 gets the en
					// lists.
					if (CTBDataHandler.gameType == GameType.KOTH) {
						spawns = ctbPlayer.side == 2 ? vehicle ? base.enVehicleSpawns : base.enSpawns : vehicle ? base.vehicleSpawns : base.spawns;
					}

					// Render Deploy Point Locations
					for (int sindex = 0; sindex < spawns.size(); sindex++) {
						Position spawn = spawns.get(sindex);

						int sx = GuiMap.getScreenXFromPosition(spawn, minX, maxX, 16, mmSize);
						int sz = GuiMap.getScreenZFromPosition(spawn, minZ, maxZ, 16, mmSizeZ);
						GL11.glColor4f(.4F, .6F, 1F, 1F);
						GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
						GL11.glDisable(GL11.GL_LIGHTING);
						GL11.glDisable(GL11.GL_TEXTURE_2D);
						GL11.glDisable(GL11.GL_DEPTH_TEST);
						GL11.glBegin(GL11.GL_LINE_STRIP);
						// The connector starts 4 pixels from the deploy icon's centre toward the
						// base and 12 pixels up to match the raised icon, then ends at the base's
						// centre.
						GL11.glVertex3d(offset + sx + (bx > sx ? 4 : -4), offset + sz + (bz > sz ? 4 : -4) - 12, 0);
						GL11.glVertex3d(offset + bx, offset + bz, 0);
						GL11.glEnd();
						GL11.glPopAttrib();

						GL11.glColor4f(1F, 1F, 1F, 1F);

						if (sindex == GuiMapSpawn.selectedSpawn) {
							mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/deploy_selected.png"));
						} else {
							mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/deploy.png"));
						}
						ClientProxy.zLevel = 1;
						// The 24-pixel deploy icon sits above its point rather than centred on it,
						// and zLevel is then set to 0 instead of restoring a saved value.
						ClientProxy.drawFullRect(offset + sx - 12, offset + sz - 24, 24, 24);

						// Each recorded deploy rectangle carries the base's list index i, so a
						// click can be traced back to its base.
						MapObjectSpawnpoint spawnpoint = new MapObjectSpawnpoint(offset + sx - 12, offset + sz - 24, 24, 24, i);
						mapInfo.baseSpawnpoints.add(spawnpoint);
						ClientProxy.zLevel = 0;
					}
				}

				if (!nextBases.contains(base)) {
					GL11.glColor4f(.5F, .5F, .5F, 1F);
				}
				
				// Every base gets a MapInfo entry, even one whose icon is not drawn under
				// FINALSTAND below.
				mapInfo.bases.add(new MapObjectBase(offset + bx - 12, offset + bz - 12, 24, 24, base.side, active));

				// Under FINALSTAND the attacking side's bases are hidden unless they belong to the
				// player's side and are active; other modes draw every base.
				if (CTBDataHandler.gameType != GameType.FINALSTAND || base.side != CTBDataHandler.attackingSide || ctbPlayer.side == base.side && nextBases.contains(base)) {
					// The icon file name ends in base.png. For example, an allied base with
					// allyIcon uk loads ctb:textures/gui/countries/ukbase.png, and KOTH always
					// uses hillbase.png.
					mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/" + (CTBDataHandler.gameType == GameType.KOTH ? "hill" : base.side == 0 ? "wut" : base.side == 1 ? CTBDataHandler.allyIcon : CTBDataHandler.axisIcon) + "base.png"));
					ClientProxy.drawFullRect(offset + bx - 12, offset + bz - 12, 24, 24);
				}
				GL11.glColor4f(1, 1, 1, 1);
				GL11.glPopMatrix();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		/**
		 * Render other players on the map
		 */
		try {
			// Positions reported for squad players are replaced by the live entity positions of
			// any loaded player with a matching name, ignoring case. Only a
			// ConcurrentModificationException from the world lists is caught around this section,
			// ending the remaining player drawing for the frame.
			for (Object pObj : mc.field_71441_e.field_73010_i) {

				EntityPlayer squadPlayer = (EntityPlayer) pObj;

				if(squadPlayer != mc.field_71439_g) {
					
					for(SquadPlayerPosition playerPosition : CTBClientTicker.playerPositions.squadPlayerPositions) {
						if(playerPosition.playerName.equalsIgnoreCase(squadPlayer.func_70005_c_())) {
							playerPosition.posX = squadPlayer.field_70165_t;
							playerPosition.posY = squadPlayer.field_70163_u;
							playerPosition.posZ = squadPlayer.field_70161_v;
							break;
						}
					}
				}
			}
			
			/**
			 * Render AI on the map
			 */
			for (Object bot : mc.field_71441_e.field_72996_f) {
				// Soldiers are always converted against the whole map first; the windowed view
				// recomputes them only when they are near the window.
				if(bot instanceof EntitySoldier) {
					EntitySoldier temp = (EntitySoldier) bot;
	
					Position pPos = new Position(temp.field_70165_t, temp.field_70163_u, temp.field_70161_v);
					int opX = GuiMap.getScreenXFromPosition(pPos, minX, maxX, 16, mmSize);
					int opZ = GuiMap.getScreenZFromPosition(pPos, minZ, maxZ, 16, mmSizeZ);
					
					// Debug view applies when the player's name is in ItemSpecialGun.devs and
					// field_75098_d is set; it shows soldiers of both sides, each with its side's
					// sprite.
					boolean debug = Arrays.asList(ItemSpecialGun.devs).contains(mc.field_71439_g.func_70005_c_()) && mc.field_71439_g.field_71075_bZ.field_75098_d;
					if(debug) {
						String sprite = temp.getSide() == 1 ? "allyAI" : "axisAI";
						if(clamp) {
							double bx1 = player.field_70165_t - 50;
							double bx2 = player.field_70165_t + 50;
							double bz1 = player.field_70161_v - 50;
							double bz2 = player.field_70161_v + 50;
							// In the windowed view a soldier is drawn only within 20 blocks of the
							// unshifted window, checked before the window is moved against the map
							// edge.
							if(pPos.x > (bx1 - 20) && pPos.x < (bx2 + 20) && pPos.z > (bz1 - 20) && pPos.z < (bz2 + 20)) {
								if((player.field_70165_t - 50) < minX) {
									bx1 = minX;
									bx2 = minX + 100;
								} else if((player.field_70165_t + 50) > maxX) {
									bx1 = maxX - 100;
									bx2 = maxX;
								}
								if((player.field_70161_v - 50) < minZ) {
									bz1 = minZ;
									bz2 = minZ + 100;
								} else if((player.field_70161_v + 50) > maxZ) {
									bz1 = maxZ - 100;
									bz2 = maxZ;
								}
								opX = GuiMap.getScreenXFromPosition(pPos, bx1, bx2, 16, mmSize);
								opZ = GuiMap.getScreenZFromPosition(pPos, bz1, bz2, 16, mmSizeZ);
								mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/classes/" + sprite + ".png"));
								ClientProxy.drawFullRect(offset + opX - 8, offset + opZ - 8, 16, 16);
							}
						} else {
							mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/classes/" + sprite + ".png"));
							ClientProxy.drawFullRect(offset + opX - 8, offset + opZ - 8, 16, 16);
							
						}
					} else if(temp.getSide() == ctbPlayer.side) {
						// Outside debug view, only soldiers on the player's side are shown, all
						// with the map_ally icon.
						if(clamp) {
							double bx1 = player.field_70165_t - 50;
							double bx2 = player.field_70165_t + 50;
							double bz1 = player.field_70161_v - 50;
							double bz2 = player.field_70161_v + 50;
							if(pPos.x > (bx1 - 20) && pPos.x < (bx2 + 20) && pPos.z > (bz1 - 20) && pPos.z < (bz2 + 20)) {
								if((player.field_70165_t - 50) < minX) {
									bx1 = minX;
									bx2 = minX + 100;
								} else if((player.field_70165_t + 50) > maxX) {
									bx1 = maxX - 100;
									bx2 = maxX;
								}
								if((player.field_70161_v - 50) < minZ) {
									bz1 = minZ;
									bz2 = minZ + 100;
								} else if((player.field_70161_v + 50) > maxZ) {
									bz1 = maxZ - 100;
									bz2 = maxZ;
								}
								opX = GuiMap.getScreenXFromPosition(pPos, bx1, bx2, 16, mmSize);
								opZ = GuiMap.getScreenZFromPosition(pPos, bz1, bz2, 16, mmSizeZ);
								mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/classes/map_ally.png"));
								ClientProxy.drawFullRect(offset + opX - 8, offset + opZ - 8, 16, 16);
							}
						} else {
							mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/classes/map_ally.png"));
							ClientProxy.drawFullRect(offset + opX - 8, offset + opZ - 8, 16, 16);
						}
					}
				}
			}
		
			/**
			 * Render other players
			 */
			for(SquadPlayerPosition playerPosition : CTBClientTicker.playerPositions.squadPlayerPositions) {
				// Only same-side players other than the local one, compared by name ignoring case,
				// are drawn.
				if(playerPosition.playerSide == ctbPlayer.side && !playerPosition.playerName.equalsIgnoreCase(mc.field_71439_g.func_70005_c_())) {
					Position pPos = new Position(playerPosition.posX, playerPosition.posY, playerPosition.posZ);
					int opX = GuiMap.getScreenXFromPosition(pPos, minX, maxX, 16, mmSize);
					int opZ = GuiMap.getScreenZFromPosition(pPos, minZ, maxZ, 16, mmSizeZ);
					
					if(clamp) {
						double bx1 = player.field_70165_t - 50;
						double bx2 = player.field_70165_t + 50;
						double bz1 = player.field_70161_v - 50;
						double bz2 = player.field_70161_v + 50;
						if(pPos.x > (bx1 - 20) && pPos.x < (bx2 + 20) && pPos.z > (bz1 - 20) && pPos.z < (bz2 + 20)) {
							if((player.field_70165_t - 50) < minX) {
								bx1 = minX;
								bx2 = minX + 100;
							} else if((player.field_70165_t + 50) > maxX) {
								bx1 = maxX - 100;
								bx2 = maxX;
							}
							if((player.field_70161_v - 50) < minZ) {
								bz1 = minZ;
								bz2 = minZ + 100;
							} else if((player.field_70161_v + 50) > maxZ) {
								bz1 = maxZ - 100;
								bz2 = maxZ;
							}
							opX = GuiMap.getScreenXFromPosition(pPos, bx1, bx2, 16, mmSize);
							opZ = GuiMap.getScreenZFromPosition(pPos, bz1, bz2, 16, mmSizeZ);
							
							String icon = ctbPlayer.squad == playerPosition.playerSquad ? "squad_member" : "ally";
							
							// Players within 5 blocks of the lobby spawn are skipped, and they get
							// no spawnpoint entry either.
							if(getDistance(CTBDataHandler.lobbySpawn.x, CTBDataHandler.lobbySpawn.y, CTBDataHandler.lobbySpawn.z, playerPosition.posX, playerPosition.posY, playerPosition.posZ) < 5) {
								continue;
							} else {
								
								// The player's squad leader, slot 0, becomes a squad-spawn target
								// with id 0 and is highlighted while spawnType is 2.
								if(ctbPlayer.squad == playerPosition.playerSquad && playerPosition.playerSquadSlot == 0) {
									
									icon = "squad_leader" + (GuiMapSpawn.spawnType == 2 ? "_selected" : "");
									MapObjectSpawnpoint spawnpoint = new MapObjectSpawnpoint(offset + opX - 8, offset + opZ - 8, 16, 16, 0);
									mapInfo.ftlSpawnpoints.add(spawnpoint);
								} else if(playerPosition.drivingVehicle && CTBDataHandler.gameType != GameType.KOTH) {
									
									// A driver outside KOTH, in any squad, becomes a vehicle-spawn
									// target identified by squad and slot, highlighted in
									// spawnType 7 when both match the selection.
									MapObjectSpawnpoint spawnpoint = new MapObjectSpawnpoint(offset + opX - 8, offset + opZ - 8, 16, 16, playerPosition.playerSquad);
									spawnpoint.extraData = playerPosition.playerSquadSlot;
									
									boolean selected = GuiMapSpawn.selectedSpawn == playerPosition.playerSquad && GuiMapSpawn.selectedSquadSpawn == playerPosition.playerSquadSlot;
									// The role name is lower-cased and spaces become underscores;
									// for example, Machine Gunner gives squad_membermachine_gunner
									// and the file map_squad_membermachine_gunner.png.
									icon = "squad_member" + (playerPosition.roleName.toLowerCase().replace(" ", "_")) + (GuiMapSpawn.spawnType == 7 && selected ? "_selected" : "");
									
									mapInfo.vehicleSpawnpoints.add(spawnpoint);
								} else if(ctbPlayer.squad == playerPosition.playerSquad && playerPosition.playerSquadSlot != 0) {
									// This role's slash would end up inside the texture path, so
									// it is mapped to a fixed icon name.
									if(playerPosition.roleName.equalsIgnoreCase("Assault/Technician")) {
										icon = "squad_memberassaulttechnician";
									} else {
										icon = "squad_member" + (playerPosition.roleName.toLowerCase().replace(" ", "_"));
									}
								} else {
									icon = "ally";
								}
							}
							mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/classes/map_" + icon + ".png"));
							ClientProxy.drawFullRect(offset + opX - 8, offset + opZ - 8, 16, 16);
						}
					} else {
						String icon = ctbPlayer.squad == playerPosition.playerSquad ? "squad_member" : "ally";
						
						if(getDistance(CTBDataHandler.lobbySpawn.x, CTBDataHandler.lobbySpawn.y, CTBDataHandler.lobbySpawn.z, playerPosition.posX, playerPosition.posY, playerPosition.posZ) < 5) {
							continue;
						} else {
							
							if(ctbPlayer.squad == playerPosition.playerSquad && playerPosition.playerSquadSlot == 0) {
								
								icon = "squad_leader" + (GuiMapSpawn.spawnType == 2 ? "_selected" : "");
								MapObjectSpawnpoint spawnpoint = new MapObjectSpawnpoint(offset + opX - 8, offset + opZ - 8, 16, 16, 0);
								mapInfo.ftlSpawnpoints.add(spawnpoint);
							} else if(playerPosition.drivingVehicle && CTBDataHandler.gameType != GameType.KOTH) {
								
								MapObjectSpawnpoint spawnpoint = new MapObjectSpawnpoint(offset + opX - 8, offset + opZ - 8, 16, 16, playerPosition.playerSquad);
								spawnpoint.extraData = playerPosition.playerSquadSlot;
								
								boolean selected = GuiMapSpawn.selectedSpawn == playerPosition.playerSquad && GuiMapSpawn.selectedSquadSpawn == playerPosition.playerSquadSlot;
								icon = "squad_member" + (playerPosition.roleName.toLowerCase().replace(" ", "_")) + (GuiMapSpawn.spawnType == 7 && selected ? "_selected" : "");
								
								mapInfo.vehicleSpawnpoints.add(spawnpoint);
							} else if(ctbPlayer.squad == playerPosition.playerSquad && playerPosition.playerSquadSlot != 0) {
								if(playerPosition.roleName.equalsIgnoreCase("Assault/Technician")) {
									icon = "squad_memberassaulttechnician";
								} else {
									icon = "squad_member" + (playerPosition.roleName.toLowerCase().replace(" ", "_"));
								}
							} else {
								icon = "ally";
							}
						}
						mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/classes/map_" + icon + ".png"));
						ClientProxy.drawFullRect(offset + opX - 8, offset + opZ - 8, 16, 16);
					}
				}
			}
		} catch (ConcurrentModificationException e) { }

		GL11.glColor4f(1, 1, 1, 1);

		// Deploy points and spawn-selection rules apply only while the spawn screen is open; the
		// branches below are exclusive and depend on game mode, side and match state.
		if (mc.field_71462_r instanceof GuiMapSpawn) {

			/**
			 * Render available spawn points for KOTH/Frontline
			 */
			if (CTBDataHandler.gameType == GameType.KOTH) {
				// KOTH has a single hill, so the base selection is pinned to index 0 on every
				// frame.
				GuiMapSpawn.selectedBase = 0;
			} else if (CTBDataHandler.gameType == GameType.FRONTLINE) {
				// Frontline: side 2 uses axisSpawns, or attackSpawns with the vehicle flag; other
				// sides use allySpawns, or defendSpawns with the vehicle flag. These icons are
				// centred on their points and highlighted only in spawnType 3.
				ArrayList<Position> spawns = ctbPlayer.side == 2 ? 
						vehicle ? CTBDataHandler.attackSpawns : CTBDataHandler.axisSpawns
						: vehicle ? CTBDataHandler.defendSpawns : CTBDataHandler.allySpawns;

				for (int sindex = 0; sindex < spawns.size(); sindex++) {
					Position spawn = spawns.get(sindex);

					int sx = GuiMap.getScreenXFromPosition(spawn, minX, maxX, 16, mmSize);
					int sz = GuiMap.getScreenZFromPosition(spawn, minZ, maxZ, 16, mmSizeZ);

					if (sindex == GuiMapSpawn.selectedSpawn && GuiMapSpawn.spawnType == 3) {
						mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/deploy_selected.png"));
					} else {

						mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/deploy.png"));
					}

					ClientProxy.drawFullRect(offset + sx - 12, offset + sz - 12, 24, 24);
					
					MapObjectSpawnpoint spawnpoint = new MapObjectSpawnpoint(offset + sx - 12, offset + sz - 12, 24, 24, -1);
					mapInfo.standardSpawnpoints.add(spawnpoint);
				}

				// The own-side forward points are only recorded, not drawn, because their icons
				// were drawn earlier. Sorting with the same comparator as the full list keeps
				// these indexes in step with the sideI numbering, as long as their coordinates are
				// distinct.
				ArrayList<ForwardPoint> forwardPoints1 = ctbPlayer.side == 2 ? CTBDataHandler.getAxisPoints() : CTBDataHandler.getAlliedPoints();

				Collections.sort(forwardPoints1, (lhs, rhs) -> battleDirection == 1 ? Double.compare(rhs.position.x, lhs.position.x) : Double.compare(rhs.position.z, lhs.position.z));

				for (int sindex = 0; sindex < forwardPoints1.size(); sindex++) {
					Position spawn = forwardPoints1.get(sindex).position;

					int sx = GuiMap.getScreenXFromPosition(spawn, minX, maxX, 16, mmSize);
					int sz = GuiMap.getScreenZFromPosition(spawn, minZ, maxZ, 16, mmSizeZ);

					MapObjectSpawnpoint spawnpoint = new MapObjectSpawnpoint(offset + sx - 12, offset + sz - 12, 24, 24, -1);
					mapInfo.fpSpawnpoints.add(spawnpoint);
				}
			} 
			/**
			 * WARZONE
			 */
			else if (CTBDataHandler.gameType == GameType.WARZONE) {
				// In Warzone, with no held bases, a selection that isn't a base the player's side
				// originally owned (none, or one chosen in an earlier life or on the other side)
				// becomes a random one of those; a base's deploy point goes with it, any other choice
				// keeps its point.
				{
					ArrayList<Integer> ogBaseIndexes = new ArrayList<Integer>();
					boolean noBases = true;
					for (int index = 0; index < CTBDataHandler.bases.size(); index++) {
						CTBBase base = CTBDataHandler.bases.get(index);
						if (base.side == ctbPlayer.side)
							noBases = false;
						else if (base.originalSide == ctbPlayer.side)
							ogBaseIndexes.add(index);
					}

					// If we have no current bases Force Deploy from original
					if (noBases && !ogBaseIndexes.isEmpty() && !ogBaseIndexes.contains(GuiMapSpawn.selectedBase)) {
						// Once a random base is picked it is in ogBaseIndexes, so later frames
						// keep it instead of rolling again.
						Random rand = new Random();
						GuiMapSpawn.selectedBase = ogBaseIndexes.get(rand.nextInt(ogBaseIndexes.size()));
						if (GuiMapSpawn.spawnType == 0)
							GuiMapSpawn.selectedSpawn = -1;
					}
				}
			} 
			/**
			 * Classic maps which show attackers spawns once they're captured all flags.
			 */
			else if (ctbPlayer.side == CTBDataHandler.attackingSide && CTBClientTicker.getNextCP(ctbPlayer.side).isEmpty()) {
				// Attack spawns are shown once shots are fired or when line formation is not used;
				// before that the selection is pinned to base 0. The highlight here ignores
				// spawnType.
				if (CTBDataHandler.shotsFired || !CTBDataHandler.useLineFormation()) {
					ArrayList<Position> spawns = CTBDataHandler.attackSpawns;
					for (int sindex = 0; sindex < spawns.size(); sindex++) {
						Position spawn = spawns.get(sindex);
						int sx = GuiMap.getScreenXFromPosition(spawn, minX, maxX, 16, mmSize);
						int sz = GuiMap.getScreenZFromPosition(spawn, minZ, maxZ, 16, mmSizeZ);

						if (sindex == GuiMapSpawn.selectedSpawn) {
							mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/deploy_selected.png"));
						} else {
							mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/deploy.png"));
						}
						
						ClientProxy.drawFullRect(offset + sx - 12, offset + sz - 12, 24, 24);
						
						MapObjectSpawnpoint spawnpoint = new MapObjectSpawnpoint(offset + sx - 12, offset + sz - 12, 24, 24, -1);
						mapInfo.attackSpawnpoints.add(spawnpoint);
					}
				} else {
					GuiMapSpawn.selectedBase = 0;
				}
			} 
			/**
			 * Defender spawns while the match timer is above 21300
			 */
			else if (ctbPlayer.side != CTBDataHandler.attackingSide && CTBClientTicker.matchTimer > 21300) {
				ArrayList<Position> spawns = CTBDataHandler.defendSpawns;
				for (int sindex = 0; sindex < spawns.size(); sindex++) {
					Position spawn = spawns.get(sindex);
					int sx = GuiMap.getScreenXFromPosition(spawn, minX, maxX, 16, mmSize);
					int sz = GuiMap.getScreenZFromPosition(spawn, minZ, maxZ, 16, mmSizeZ);

					// Defender spawn icons are highlighted only in spawnType 6, and their
					// rectangles go to defendSpawnpoints.
					if (sindex == GuiMapSpawn.selectedSpawn && GuiMapSpawn.spawnType == 6) {
						mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/deploy_selected.png"));
					} else {
						mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/deploy.png"));
					}
					ClientProxy.drawFullRect(offset + sx - 12, offset + sz - 12, 24, 24);
					MapObjectSpawnpoint spawnpoint = new MapObjectSpawnpoint(offset + sx - 12, offset + sz - 12, 24, 24, -1);
					mapInfo.defendSpawnpoints.add(spawnpoint);
				}
			}
		}
		
		/**
		 * Draw Player Marker
		 */
		GL11.glColor4f(1F, 1F, 1F, 1F);
		mc.field_71446_o.func_110577_a(player_marker);
		// The spawn screen hides the player arrow. Elsewhere the arrow is drawn at px and pz,
		// rotated about the screen axis by field_70177_z wrapped below 360, and centred by drawing
		// from -8.
		if(!(mc.field_71462_r instanceof GuiMapSpawn)) {
			GL11.glPushMatrix();
			GL11.glTranslatef(offset + px, offset + pz, 0);
	        GL11.glRotatef(mc.field_71439_g.field_70177_z % 360, 0.0F, 0.0F, 1.0F);
			ClientProxy.drawFullRect(-8, -8, 16, 16);
			GL11.glPopMatrix();
		}
		
		// NORMALIZE and blending are switched off and the colour reset, so the GL state enabled
		// earlier in this method does not leak into later rendering.
		GL11.glDisable(GL11.GL_NORMALIZE);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glColor4f(1F, 1F, 1F, 1F);

		return mapInfo;
	}

	/**
	 * Returns the screen position of every forward point, keyed point_ plus its list index, so the
	 * caller must pass the list in the order it will iterate. Whole-map positions use margin 8;
	 * the windowed view recomputes them against the same 100-block window used elsewhere.
	 */
	private static HashMap<String, int[]> getMapCoordsFor(ArrayList<ForwardPoint> forwardPoints, double minX, double minZ, double maxX, double maxZ, int mmSize, int mmSizeZ, boolean clamp) {
		HashMap<String, int[]> pointHashMap = new HashMap<String, int[]>();
		
		EntityPlayer player = mc.field_71439_g;
		
		for (int i = 0; i < forwardPoints.size(); i++) {
			ForwardPoint point = forwardPoints.get(i);
			int bx = GuiMap.getScreenXFromPosition(point.position, minX, maxX, 8, mmSize);
			int bz = GuiMap.getScreenZFromPosition(point.position, minZ, maxZ, 8, mmSizeZ);
			
			if(clamp) {
				double bx1 = player.field_70165_t - 50;
				double bx2 = player.field_70165_t + 50;
				double bz1 = player.field_70161_v - 50;
				double bz2 = player.field_70161_v + 50;
				if((player.field_70165_t - 50) < minX) {
					bx1 = minX;
					bx2 = minX + 100;
				} else if((player.field_70165_t + 50) > maxX) {
					bx1 = maxX - 100;
					bx2 = maxX;
				}
				if((player.field_70161_v - 50) < minZ) {
					bz1 = minZ;
					bz2 = minZ + 100;
				} else if((player.field_70161_v + 50) > maxZ) {
					bz1 = maxZ - 100;
					bz2 = maxZ;
				}
				bx = GuiMap.getScreenXFromPosition(point.position, bx1, bx2, 8, mmSize);
				bz = GuiMap.getScreenZFromPosition(point.position,  bz1, bz2, 8, mmSize);
			}
			
			// An empty list yields an empty map, and every lookup in the drawing loop then returns
			// null.
			pointHashMap.put("point_" + i, new int[] { bx, bz });
		}
		return pointHashMap;
	}

	/**
	 * Scans from index - 1 down to 0 and returns the first point that is on the given side or
	 * whose distance along the battle axis from line is less than distance; it returns null if
	 * none matches, including when index is 0.
	 */
	private static ForwardPoint getLeftPoint(int index, double distance, ArrayList<ForwardPoint> forwardPoints, Position line, int side) {
		int lIndex = index;
		while (lIndex > 0) {
			lIndex--;
			if (lIndex > forwardPoints.size()) continue;
			
			ForwardPoint p1 = forwardPoints.get(lIndex);
			if (p1.side == side || getBDistance(line, p1.position) < distance) {
				return p1;
			}
		}

		return null;
	}

	/**
	 * Mirror of getLeftPoint, scanning from index + 1 up to the end of the list; it returns null
	 * when index is the last position.
	 */
	private static ForwardPoint getRightPoint(int index, double distance, ArrayList<ForwardPoint> forwardPoints, Position line, int side) {
		int lIndex = index;
		while ((lIndex + 1) < forwardPoints.size()) {
			lIndex++;
			ForwardPoint p1 = forwardPoints.get(lIndex);
			if (p1.side == side || getBDistance(line, p1.position) < distance) {
				return p1;
			}
		}

		return null;
	}

	/**
	 * Measures only along the battle axis: the Z difference when the direction is 1, otherwise the
	 * X difference. For example, a line at x 100 and a point at x 130 with direction 0 give 30,
	 * whatever their Z values.
	 */
	private static double getBDistance(Position line, Position point) {
		return CTBDataHandler.getBattleDirection() == 1 ? Math.abs(line.z - point.z) : Math.abs(line.x - point.x);
	}
	
	/**
	 * Squares and sums the three coordinate differences and passes the total to
	 * MathHelper.func_76133_a; the squad loop compares the result against 5.
	 */
	private static double getDistance(double x, double y, double z, double posX, double posY, double posZ) {
        double d3 = posX - x;
        double d4 = posY - y;
        double d5 = posZ - z;
        return (double) MathHelper.func_76133_a(d3 * d3 + d4 * d4 + d5 * d5);
    }
}
