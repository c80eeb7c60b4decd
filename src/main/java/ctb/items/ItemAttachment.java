/*
 * Describes a gun attachment item: the guns it fits, its type, zoom, sensitivity, fire-mode
 * override, weight and recoil. The constructors chain down to the six-argument one. That one
 * registers the item in the static attachments list, CTB.itemList and ItemLoader, and marks it as
 * a scope when zoom is non-zero. On the client, getModelForGun loads and caches one
 * ModelBeardieBase per gun and, when that .bmodel is empty, stores an OBJ Model in bmod_models,
 * which getBMODModelForGun reads. func_77624_a writes tooltip lines listing the fitting guns four
 * per line, then the type and any delay change.
 */
package ctb.items;

import ctb.CTB;
import ctb.loading.ItemLoader;
import ctb.models.ModelBeardieBase;
import ctb.renders.ModelReader;
import ctb.renders.item.AttachmentTraits;
import ctb.renders.utility.Model;
import ctb.renders.utility.OBJLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemAttachment extends CTBItem implements IAttach
{
	/**
	 * Guns this attachment fits; null entries are skipped when building the tooltip.
	 */
	public Item[] guns;
	public AttachmentType type;
	public float zoom;
	public String tpath;
	public boolean scope;
	public boolean isBipod;
	
	public double[][] gunPos;
	public double[][] rotation;
	public double[][] scale;
	public double[][] sightOff;
	public float sensitivity;
	/**
	 * When true, model paths include the gun's extra suffix, so each gun variant gets its own
	 * model folder.
	 */
	public boolean unique = false;
	/**
	 * Shown in the tooltip with the sign flipped: delay -2 gives "+2 Firing Speed", delay 3 gives
	 * "-3 Firing Speed".
	 */
	public int delay = 0;
	public float rpm = 0;
	public boolean allowClips = false;
	public boolean allowSights = true;
	public String desc;
	public String resourceName;
	public GunBuilder.FireModes fMode;
	
	public float weight = 0.05f;
	public float[] recoil = new float[] {0.1f, 0.0f};
	
	/**
	 * Per-gun caches filled by getModelForGun; bmod_models only gains an entry when the .bmodel
	 * was empty and OBJLoader returned a model.
	 */
	public HashMap<ItemGun, ModelBeardieBase> models = new HashMap<ItemGun, ModelBeardieBase>();
	public HashMap<ItemGun, Model> bmod_models = new HashMap<ItemGun, Model>();
	public HashMap<ItemGun, HashMap<String, Integer>> bmodDisplayList = new HashMap<ItemGun, HashMap<String, Integer>>();
	/**
	 * Set in the main constructor for every attachment, scope or not, from
	 * textures/gui/scopes/<resourceName>.png.
	 */
	public ResourceLocation lowScope;

	
	public boolean suppressor;
	
	public boolean gl = false;
	
	public boolean nightVision;
	/**
	 * Set only by setNightVisionType, which also turns nightVision on.
	 */
	private int nightVisionType;
	
	/**
	 * Delegates with zoom 0, so attachments made this way are never scopes.
	 */
	public ItemAttachment(AttachmentType asight, Item usedFor, String sName, String name){
		this(asight, usedFor, 0, sName, name);
	}
	
	public ItemAttachment(AttachmentType asight, Item[] usedFor, String sName, String name){
		this(asight, usedFor, 0, sName, name);
	}
	
	public ItemAttachment(AttachmentType asight, Item usedFor, float zoom, String sName, String name){
		this(asight, usedFor, zoom, 0, sName, name);
	}
	
	/**
	 * Wraps the single gun in a one-element array so all constructors end in the array form.
	 */
	public ItemAttachment(AttachmentType asight, Item usedFor, float zoom, float sense, String sName, String name){
		this(asight, new Item[] {usedFor}, zoom, sense, sName, name);
	}
	
	public ItemAttachment(AttachmentType a, Item[] uF, float z, String sName, String name){
		this(a, uF, z, 0, sName, name);
	}
	
	public ItemAttachment(AttachmentType a, Item[] uF, float z, float sens, String sName, String name){
		// The item's registry name is sName under the gun namespace.
		super(new ResourceLocation(ItemGun.GLOBAL_GUN_RESOURCE_LOCATION, sName), CTB.tabweapons);
		this.resourceName = sName;
		this.type = a;
		this.guns = uF;
		this.zoom = z;
		// Any non-zero zoom, negative included, marks a scope; zoom 0 leaves scope false.
		if(zoom > 0 || zoom < 0)
			this.scope = true;
		lowScope = new ResourceLocation("ctb:textures/gui/scopes/" + resourceName + ".png");
		this.sensitivity = sens;
		this.func_77625_d(1);
		attachments.add(this);
		CTB.itemList.add(this);
		ItemLoader.addName(ItemGun.GLOBAL_GUN_RESOURCE_LOCATION, resourceName, sName);
	}
	
	public void setFireMode(GunBuilder.FireModes mod, int del, int rpm) {
		this.fMode = mod;
		this.delay = del;
		// Stored per second with float division: rpm 450 gives 7.5.
		this.rpm = rpm / 60f;
	}
		
	public void setBipod(boolean bool){
		this.isBipod = bool;
	}
	
	public void setWeight(float w){
		this.weight = w;
	}
	
	@SideOnly(Side.CLIENT)
	public ModelBeardieBase getModelForGun(ItemGun item){
		if(models == null)
			return null;
		ModelBeardieBase model = models.get(item);
		// On a miss the path is
		// ctb:models/attachments/<gType>/<baseName>[extra]/<resourceName>.bmodel, with extra only
		// when unique is true.
		if(model == null){
			model = ModelReader.readModel(new ResourceLocation("ctb:models/attachments/" + item.gType.toString() + "/" + item.baseName + (unique ? item.extra : "") + "/" + this.resourceName + ".bmodel"));
			// An empty .bmodel triggers an OBJ lookup under the gun's own namespace; only a
			// non-null result gets traits applied by AttachmentTraits and is cached in
			// bmod_models.
			if(model.pieces.isEmpty()) {
				try {
					ResourceLocation loc = new ResourceLocation(item.getResourceLocation() + ":models/attachments/" + item.gType.toString() + "/" + item.baseName + (unique ? item.extra : "") + "/" + this.resourceName);
					Model model_bmod = OBJLoader.loadModel(loc);
					if(model_bmod != null) {
						AttachmentTraits.SetModelTraitsFor(model, model_bmod, item, this);
						this.bmod_models.put(item, model_bmod);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The ModelBeardieBase is cached even when empty or when the OBJ load failed, so each
			// gun's files are read once.
			models.put(item, model);
		}
		
		return model;
	}
	
	@SideOnly(Side.CLIENT)
	public Model getBMODModelForGun(ItemGun item){
		// Null until getModelForGun has run for this gun and found an OBJ model.
		return this.bmod_models.getOrDefault(item, null);
	}
	
	@Override
	public void func_77624_a(ItemStack itemStack, @Nullable World worldIn, List<String> list, ITooltipFlag flagIn) {
		String gs = "";
		int i = 0;
		boolean alreadyFor = false;
		for(Item gun : this.guns) {
			// Skips null entries and ItemSpecialGun entries whose getKitID is -1000 or whose kit
			// name is empty.
			if(gun == null || gun instanceof ItemSpecialGun && (((ItemSpecialGun)gun).getKitID() == -1000 || ((ItemSpecialGun)gun).getKitName().isEmpty())) continue;
			if(gun.func_77640_w() == null) continue;
			// Every entry reaching this point is cast to ItemGun, so guns must hold ItemGun
			// instances.
			if(i == 0) gs += ((ItemGun)gun).getShortName();
			else gs += ", " + ((ItemGun)gun).getShortName();
			
			// Every fourth name flushes a line and only the first line is prefixed: six guns give
			// "For: A, B, C, D" then "E, F".
			if(++i == 4) {
				list.add("For: " + gs);
				alreadyFor = true;
				gs = "";
				i = 0;
			}
		}
		// Leftover names get the "For: " prefix only if no full line of four was written.
		if(!gs.isEmpty())
			list.add((alreadyFor ? "" : "For: ") + gs);
		
		list.add("Type: " + type.toString());
		list.add("");	
		
		if(delay != 0) {
			int del = delay;
			list.add((delay < 0 ? "+" + -del : "-" + del) + " Firing Speed");
		}
		super.func_77624_a(itemStack, worldIn, list, flagIn);
	}
	
	public static final ArrayList<ItemAttachment> attachments = new ArrayList<ItemAttachment>();

	public String getDesc() {
		// Falls back to func_77653_i(null) when desc is null or empty.
		return desc != null && !desc.isEmpty() ? desc : this.func_77653_i(null);
	}
	
	public void setNightVisionType(int i) {
		nightVision = true;
		nightVisionType = i;
	}
}
