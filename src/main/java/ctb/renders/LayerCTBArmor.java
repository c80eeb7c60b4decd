/*
 * Draws an entity's armband, when it has one, and then the inherited armor layer, while supplying
 * ModelCTBPlayer models for armor slots. The render method records the entity in curEntity, takes
 * the armband from a CTBPlayer or an EntitySoldier, renders it, and then defers to the superclass.
 * func_188360_a answers model lookups through getModelFromSlot. That method only hands out the CTB
 * models once a render call has set curEntity and both models exist.
 */
package ctb.renders;

import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.items.ItemArmband;
import ctb.models.ModelCTBPlayer;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public class LayerCTBArmor<T extends ModelBase> extends LayerBipedArmor
{
    protected ModelCTBPlayer modelLeggingsCTB;
    protected ModelCTBPlayer modelArmorCTB;
    private final RenderLivingBase<?> renderer;
    /**
     * Stays null until the first render call, so getModelFromSlot keeps returning the inherited
     * models before then.
     */
    protected EntityLivingBase curEntity = null;

    public LayerCTBArmor(RenderLivingBase<?> rendererIn)
    {
        super(rendererIn);
        this.renderer = rendererIn;
        // Running the model setup again here makes sure both CTB models exist once construction
        // ends: 0.5F for legs and 1.0F for the other slots.
        this.func_177177_a();
    }

    @Override
    protected void func_177177_a()
    {
        super.func_177177_a();
        this.modelLeggingsCTB = new ModelCTBPlayer(0.5F);
        this.modelArmorCTB = new ModelCTBPlayer(1.0F);
    }

    public void func_177141_a(EntityLivingBase entitylivingbaseIn, float limbSwing, float limbSwingAmount,
	    float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
	// With no renderer nothing is drawn, not even the inherited armor.
	if (this.renderer == null)
		return;
	this.curEntity = entitylivingbaseIn;
	ItemStack stack = ItemStack.field_190927_a;
	if (entitylivingbaseIn instanceof EntityPlayer)
	{
		CTBPlayer ctbPlayer = CTBPlayer.get((EntityPlayer)entitylivingbaseIn);
		stack = ctbPlayer.getArmband();
	}
	// This is checked after the player case, so an entity matching both takes the soldier's
	// armband.
	if (entitylivingbaseIn instanceof EntitySoldier)
	{
		stack = ((EntitySoldier)entitylivingbaseIn).getArmband();
	}
	if (stack.func_77973_b() instanceof ItemArmband)
	{
		ItemArmband armband = (ItemArmband) stack.func_77973_b();
		ModelBiped modelBiped = armband.getArmbandModel(entitylivingbaseIn);
		// The armband model is set up from the renderer's model, then animated and drawn, all
		// before the superclass draws the armor.
		modelBiped.func_178686_a(this.renderer.func_177087_b());
		modelBiped.func_78086_a(entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks);
		modelBiped.func_78088_a(entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
	}
	super.func_177141_a(entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public ModelBiped getModelFromSlot(EntityEquipmentSlot slotIn)
    {
	// If any piece is missing, the lookup falls back to the inherited field_177189_c for legs or
	// field_177186_d for the other slots.
	if (curEntity == null || modelLeggingsCTB == null || modelArmorCTB == null)
	    return this.isLegSlot(slotIn) ? (ModelBiped)this.field_177189_c : (ModelBiped)this.field_177186_d;
	else
        return this.isLegSlot(slotIn) ? this.modelLeggingsCTB : this.modelArmorCTB;
    }

    private boolean isLegSlot(EntityEquipmentSlot slotIn)
    {
        return slotIn == EntityEquipmentSlot.LEGS;
    }

    @Override
	public ModelBase func_188360_a(EntityEquipmentSlot slot)
	{
    	return getModelFromSlot(slot);
	}
}
