/*
 * Lets a player equip this item as an armband through func_77659_a, then shows it with a cached 3D
 * model. Where field_72995_K is false, it stores a fresh single stack of itself as the armband in
 * the player's CTBPlayer and sends a PacketCTBPlayerClient for that player to every client. On the
 * client, getArmbandModel builds one ModelArmor per entity class, loading a .bmodel file or an OBJ
 * model when the .bmodel has no pieces. Each instance adds itself to CTB.itemList and the static
 * armbands list.
 */
package ctb.items;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.models.ModelArmor;
import ctb.models.ModelBeardieBase;
import ctb.packet.client.PacketCTBPlayerClient;
import ctb.renders.ModelReader;
import ctb.renders.utility.OBJLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemArmband extends Item
{
	public String icon;
	public String texture;
	public String model;

	/**
	 * ic, tex and mel are kept as icon, texture and model: texture names the .jpg that
	 * getArmorTexture returns, and model names the file under models/armor that getArmbandModel
	 * loads.
	 */
	public ItemArmband(String ic, String tex, String mel) {
		this.func_77625_d(1);
		icon = ic;
		texture = tex;
		model = mel;
		this.func_77637_a(CTB.tabarmor);
		CTB.itemList.add(this);
		armbands.add(this);
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
    {
        ItemStack stack = playerIn.func_184586_b(handIn);
        // State changes happen only where field_72995_K is false; on the other side the call just
        // returns SUCCESS with the held stack untouched.
        if(!worldIn.field_72995_K){

        	CTBPlayer ctbPlayer = CTBPlayer.get(playerIn);
        	ItemStack oldStack = ctbPlayer.getArmband();
        	// The old armband goes to func_71019_a and one item is taken from the held stack only
        	// when field_75098_d is false; otherwise the previous armband is overwritten and
        	// nothing is consumed.
        	if(!playerIn.field_71075_bZ.field_75098_d) {
        		// The func_190926_b check keeps an empty old armband, as on first use, from being
        		// passed to func_71019_a.
        		if(!oldStack.func_190926_b()) {
        			playerIn.func_71019_a(oldStack, false);
        		}
    			stack.func_190918_g(1);
        	}
        	// A new one-item stack is stored rather than the held stack, so the stored armband
        	// does not share the count change made just above.
        	ctbPlayer.setArmband(new ItemStack(this));
        	CTB.ctbChannel.sendToAll(new PacketCTBPlayerClient(playerIn));
        }
        
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
    }
	
	public String getResourceLocation(){
        return LOCAL_ARMOR_RESOURCE_LOCATION;
    }  
    
    /**
     * With the default namespace "ctb" and texture "red", this returns
     * "ctb:textures/model/armor/red.jpg"; armbands always use .jpg.
     */
    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) {
        return getResourceLocation() + ":textures/model/armor/" + texture + ".jpg";
    }
    
    /**
     * Cache of built models keyed by the entity's class, so all entities of one class share one
     * ModelBiped.
     */
    private HashMap<Class, ModelBiped> modelArmor = new HashMap<Class, ModelBiped>();
    /**
     * Copied from ItemCTBArmor's static value when this instance is created, so later changes to
     * that static do not reach this item.
     */
    private String LOCAL_ARMOR_RESOURCE_LOCATION = ItemCTBArmor.GLOBAL_ARMOR_RESOURCE_LOCATION;
    
    @SideOnly(Side.CLIENT)
    private ModelBiped modelBase;
    @SideOnly(Side.CLIENT)
    public ModelArmor armor;

    @SideOnly(Side.CLIENT)
    public ModelBiped getArmbandModel(EntityLivingBase entityLiving)
    {
    	// A model is built only on the first call for an entity class; later calls for that class
    	// return the cached instance.
    	if(!modelArmor.containsKey(entityLiving.getClass()))
    	{
    		// The armor field is replaced on every cache miss, but only modelBase goes into the
    		// cache, with its type fixed at 2.
    		modelBase = new ModelArmor(this);
    		armor = new ModelArmor(this, false, null);
    		ModelBeardieBase mbb = ModelReader.readModel(new ResourceLocation(getResourceLocation() + ":models/armor/" + model + ".bmodel"));
    		// When the .bmodel has no pieces, the same path with no extension is tried through
    		// OBJLoader; an IOException is only printed, leaving model_bmod unset.
    		if(mbb.pieces.isEmpty()) { //OBJ MODEL
    			try {
					mbb.model_bmod = OBJLoader.loadModel(new ResourceLocation(getResourceLocation() + ":models/armor/" + model + ""));
				} catch (IOException e) {
					e.printStackTrace();
				}
    		}
    		((ModelArmor) modelBase).armor = mbb;
    		((ModelArmor) modelBase).type = 2;
        	if(!modelArmor.containsKey(entityLiving.getClass()))
    			modelArmor.put(entityLiving.getClass(), modelBase);
    	}
        
        return modelArmor.get(entityLiving.getClass());
    }
	
	/**
	 * Every constructed armband, in construction order.
	 */
	public static ArrayList<ItemArmband> armbands = new ArrayList<ItemArmband>();

}
