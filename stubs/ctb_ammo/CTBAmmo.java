/* Stand-in for the maker's companion mod "ctb_ammo": the one flag the mod reads. */
package ctb_ammo;

public class CTBAmmo
{
    public static boolean placeholder_mode = false;
}
