/* Stand-in for the game (Minecraft 1.12.2): the player model: the biped with sleeve and jacket layers. */
package net.minecraft.client.model;

public class ModelPlayer extends ModelBiped
{
    public ModelRenderer field_178734_a, field_178732_b, field_178730_v;

    public ModelPlayer(float size, boolean smallArms)
    {
        super(size, 64);
        // Slim arms narrow only the sleeves here; the game narrows the arms too.
        int armWidth = smallArms ? 3 : 4;
        field_178734_a = part(48, 48, -1, -2, -2, armWidth, 12, 4, size + 0.25F, 5, 2);
        field_178732_b = part(40, 32, -armWidth + 1, -2, -2, armWidth, 12, 4, size + 0.25F, -5, 2);
        field_178730_v = part(16, 32, -4, 0, -2, 8, 12, 4, size + 0.25F, 0, 0);
    }
}
