/* Stand-in for the game (Minecraft 1.12.2): a texture that can be bound. */
package net.minecraft.client.renderer.texture;

public interface ITextureObject
{
    void func_174936_b(boolean blur, boolean mipmap);

    void func_174935_a();
}
