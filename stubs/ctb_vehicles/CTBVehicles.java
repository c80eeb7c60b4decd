/* Stand-in for the maker's companion mod "ctb_vehicles": its version query. */
package ctb_vehicles;

public class CTBVehicles
{
    public static String getVehiclesVersion()
    {
        return "stand-in";
    }
}
