/* Stand-in for the maker's companion mod "ctb_vehicles": its vehicle choice screen, an empty object here. */
package ctb_vehicles.client;

public class GuiChooseVehicle
{
    public GuiChooseVehicle(boolean isAA)
    {
    }
}
