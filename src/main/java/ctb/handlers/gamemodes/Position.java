/*
 * Holds a 3D point as doubles plus an int time counter, with helpers to split a list of points
 * into one int list per axis and to rebuild the list from them, to write and read the coordinates
 * in an NBT compound under a shared key prefix, and to compare or measure points. Writing a list
 * needs writeAxisToArray once per axis, and rebuilding it needs readAxisFromArray once per axis on
 * the same target list.
 */
package ctb.handlers.gamemodes;

import java.util.ArrayList;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class Position
{
	public double x,y,z;
	public int time=0;
	
	public Position()
	{
		this(0,0,0);
	}
	
	public Position(double x, double y, double z) {
		super();
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public Position(BlockPos pos) {
		super();
		this.x = pos.func_177958_n();
		this.y = pos.func_177956_o();
		this.z = pos.func_177952_p();
	}
	
	/**
	 * Axis 0 picks x, 1 picks y and any other value picks z; the int cast truncates toward zero,
	 * so 2.7 becomes 2 and -2.7 becomes -2.
	 */
	public static ArrayList<Integer> writeAxisToArray(ArrayList<Position> array, int axis)
	{
		ArrayList<Integer> list = new ArrayList<Integer>();
		for(int i = 0;i<array.size();i++)
		{
			Position pos = array.get(i);
			list.add((int) (axis==0?pos.x:axis==1?pos.y:pos.z));
		}
		return list;
	}
	
	/**
	 * Overwrites one axis of the existing positions in place; a null read list returns the array
	 * unchanged, and positions past read.size() keep their old values.
	 */
	public static ArrayList<Position> readAxisFromArray(ArrayList<Position> array, ArrayList<Integer> read, int axis)
	{
		if(read==null)
			return array;
		// Pads with zero positions so that every index in read has a target; the other axes of new
		// entries stay 0 until later calls fill them.
		while(array.size()<read.size())
		{
			array.add(new Position(0,0,0));
		}
		for(int i = 0;i<read.size();i++)
		{
			Integer value = read.get(i);
			Position pos = array.get(i);
			if(axis==0)
			{
				pos.x = value;
			}
			else if(axis==1)
			{
				pos.y = value;
			}
			else
			{
				pos.z = value;
			}
			array.set(i, pos);
		}
		return array;
	}
	
	/**
	 * Each coordinate goes under its own key, the prefix plus "_x", "_y" or "_z"; time is not
	 * written, and readFromNBT uses the same three keys.
	 */
	public void writeToNBT(String s, NBTTagCompound nbt)
	{
		nbt.func_74780_a(s+"_x",x);
		nbt.func_74780_a(s+"_y",y);
		nbt.func_74780_a(s+"_z",z);
	}
	
	public void readFromNBT(String s, NBTTagCompound nbt)
	{
		x = nbt.func_74769_h(s+"_x");
		y = nbt.func_74769_h(s+"_y");
		z = nbt.func_74769_h(s+"_z");
	}
	
	public boolean isZero()
	{
		return x==0&&y==0&&z==0;
	}

	@Override
	public String toString() 
	{
		return x+" - "+y+" - "+z;
	}
	
	public boolean isEqualTo(Position position)
	{
		// Compares truncated coordinates, so 1.2 and 1.9 match, and -0.5 and 0.5 match as well
		// because both truncate to 0.
		return ((int)position.x)==((int)this.x)&&((int)position.y)==((int)this.y)&&((int)position.z)==((int)this.z);
	}
	
	public double distanceFrom(Position position)
	{
		// Sum of absolute axis differences, e.g. (0,0,0) to (1,-2,3) gives 1+2+3 = 6.
		return Math.abs((position.x-x))+Math.abs((position.y-y))+Math.abs((position.z-z));
	}
}
