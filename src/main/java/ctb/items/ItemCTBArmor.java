/*
 * Armor item that chooses its texture and builds a ModelArmor per entity class on the client,
 * loading it like ItemArmband but with the model type taken from the armor slot. Textures whose
 * name contains "gas" in any case are marked transparent and load as .png instead of .jpg.
 * reloadModels empties the cache, so the next getArmorModel call rebuilds models from file. Each
 * instance registers in CTB.itemList and the static armors list.
 */
package ctb.items;

import ctb.CTB;
import ctb.models.ModelArmor;
import ctb.models.ModelBeardieBase;
import ctb.renders.ModelReader;
import ctb.renders.utility.OBJLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemCTBArmor extends ItemArmor
{
	public String icon;
	public String texture;
	public String model;
	public boolean transparent;

	public ItemCTBArmor(ArmorMaterial par2EnumArmorMaterial, int par3,
			EntityEquipmentSlot par4, String ic, String tex, String mel) {
		super(par2EnumArmorMaterial, par3, par4);
		icon = ic;
		texture = tex;
		model = mel;
		// For example, a texture named "GasMask" becomes transparent.
		transparent = texture.toLowerCase().contains("gas");
		this.func_77637_a(CTB.tabarmor);
		CTB.itemList.add(this);
		armors.add(this);
	}
	
	public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) {
		// A transparent "GasMask" with the default namespace gives
		// "ctb:textures/model/armor/GasMask.png".
		return getResourceLocation() + ":textures/model/armor/" + texture + (transparent ? ".png" : ".jpg");
	}
	
	/**
	 * Read once per instance when LOCAL_ARMOR_RESOURCE_LOCATION is initialised, both here and in
	 * ItemArmband, so changing it affects only items created afterwards.
	 */
	public static String GLOBAL_ARMOR_RESOURCE_LOCATION = "ctb";
	
    public static ArrayList<ItemCTBArmor> armors = new ArrayList<ItemCTBArmor>();
	
    private String LOCAL_ARMOR_RESOURCE_LOCATION = GLOBAL_ARMOR_RESOURCE_LOCATION;
    
    @SideOnly(Side.CLIENT)
    private ModelBiped modelBase;
    @SideOnly(Side.CLIENT)
    public ModelArmor armor;
    @SideOnly(Side.CLIENT)
    public ModelArmor fparmor;
    
    private boolean loadingArmor = false;
    
    @SideOnly(Side.CLIENT)
    private ModelArmor ragdollArmor;
	
    @Override
    @SideOnly(Side.CLIENT)
    public ModelBiped getArmorModel(EntityLivingBase entityLiving, ItemStack itemStack, EntityEquipmentSlot armorSlot, ModelBiped _default)
    {
    	
		// FEET maps to 0, LEGS to 1, CHEST to 2, and any other slot to 3; a CHEST piece thus gets
		// the same type as an armband.
		int type = this.field_77881_a==EntityEquipmentSlot.FEET ? 0
				: this.field_77881_a==EntityEquipmentSlot.LEGS ? 1 : this.field_77881_a==EntityEquipmentSlot.CHEST ? 2 : 3;
    	// The cache is keyed only by entity class, so the first model built for a class serves
    	// every later call for that class.
    	if(!modelArmor.containsKey(entityLiving.getClass()))
    	{
    		modelBase = new ModelArmor(this);
    		armor = new ModelArmor(this, false, null);
    		ModelBeardieBase mbb = ModelReader.readModel(new ResourceLocation(getResourceLocation() + ":models/armor/" + model + ".bmodel"));
    		// A .bmodel with no pieces falls back to the extension-less OBJ path; an IOException
    		// is printed and model_bmod stays unset.
    		if(mbb.pieces.isEmpty()) { //OBJ MODEL
    			try {
					mbb.model_bmod = OBJLoader.loadModel(new ResourceLocation(getResourceLocation() + ":models/armor/" + model + ""));
				} catch (IOException e) {
					e.printStackTrace();
				}
    		}
    		((ModelArmor) modelBase).armor = mbb;
    		((ModelArmor) modelBase).type = type;
        	if(!modelArmor.containsKey(entityLiving.getClass()))
    			modelArmor.put(entityLiving.getClass(), modelBase);
    	}
        
        return modelArmor.get(entityLiving.getClass());
    }
	
    public void reloadModels(){
    	// Clearing forces the next getArmorModel for each entity class to re-read the .bmodel or
    	// OBJ file.
    	modelArmor.clear();
    }
    
    private HashMap<Class, ModelBiped> modelArmor = new HashMap<Class, ModelBiped>();
    
    public String getResourceLocation(){
        return LOCAL_ARMOR_RESOURCE_LOCATION;
    }
}
