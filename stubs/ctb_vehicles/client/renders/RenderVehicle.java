/* Stand-in for the maker's companion mod "ctb_vehicles": its vehicle renderer, which draws nothing here. */
package ctb_vehicles.client.renders;

public class RenderVehicle
{
    public static void refreshModels()
    {
    }
}
