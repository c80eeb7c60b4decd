/*
 * Describes an item a player class can pick: the item, a display name and a short name, a supply
 * cost fixed at construction, and a required level that can be changed later. getDescription wraps
 * the free-text description into lines for display.
 */
package ctb.progression;

import java.util.ArrayList;

import net.minecraft.item.Item;

public class CTBClassItem
{
    public static String eol = System.getProperty("line.separator");
    public String displayName;
    public String shortName;
    public String description;
    public boolean special = false;
    protected Item item;
    private double supplyCost;
    protected int level;

    /**
     * Delegates with a required level of 0.
     */
    public CTBClassItem(Item it, String name, String sName, double supply)
    {
        this(it, name, sName, supply, 0);
    }

    public CTBClassItem(Item it, String name, String sName, double supply, int l)
    {
        item = it;
        displayName = name;
        shortName = sName;
        supplyCost = supply;
        level = l;
    }

    public void setDescription(String desc)
    {
        description = desc;
    }

    public Item getItem()
    {
        return item;
    }

    public void setRequiredLevel(int l)
    {
        level = l;
    }

    public int getRequiredLevel()
    {
        return level;
    }

    public double getSupplyCost()
    {
        return supplyCost;
    }

    /**
     * Each pass looks back from offset index+34 for a space and cuts just after it, so lines keep
     * their trailing space and hold at most 35 characters. Example: 40 characters with a space at
     * offset 30 give lines of 31 and 9 characters. Throws if setDescription was never called.
     */
    public ArrayList<String> getDescription()
    {
        ArrayList<String> desc = new ArrayList<String>();
        String remaining = description.toString();
        int x = 0;
        int index = 0;
        while (remaining.length() > 34)
        {
            int trim = 0;
            while (34 - trim > 0 && index + 36 - trim < description.length() && !description.substring(index + 34 - trim, index + 35 - trim).equalsIgnoreCase(" "))
            {
                trim++;
            }
            // With no space in the line, it is cut at 35 characters.
            if (trim == 34)
            {
                trim = 0;
            }
            if (index + 35 - trim > description.length())
            {
                String s = description.substring(index);
                desc.add(s);
                remaining = "";
            }
            else
            {
                String s = description.substring(index, index + 35 - trim);
                desc.add(s);
                remaining = remaining.substring(35 - trim);
                index += 35 - trim;
                x++;
            }
        }
        desc.add(remaining);
        return desc;
    }
}
