/* Stand-in for the game (Minecraft 1.12.2): a texture; its blur setting is set and restored. */
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements ITextureObject
{
    protected boolean blur, mipmap;
    private boolean lastBlur, lastMipmap;

    @Override
    public void func_174936_b(boolean blur, boolean mipmap)
    {
        lastBlur = this.blur;
        lastMipmap = this.mipmap;
        this.blur = blur;
        this.mipmap = mipmap;
    }

    @Override
    public void func_174935_a()
    {
        // Unlike the game, restoring here also overwrites the saved pair.
        func_174936_b(lastBlur, lastMipmap);
    }
}
