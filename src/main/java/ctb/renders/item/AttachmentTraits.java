/*
 * Adjusts a gun model's placement values for a fitted attachment. The attachment's resource name,
 * lower-cased, picks which setters run, and for two attachments the gun itself decides the values.
 * An attachment with no matching case leaves the model unchanged.
 */
package ctb.renders.item;

import ctb.CTB;
import ctb.items.ItemAttachment;
import ctb.items.ItemGun;
import ctb.models.ModelBeardieBase;
import ctb.renders.utility.Model;

public class AttachmentTraits
{
	public static void SetModelTraitsFor(ModelBeardieBase model, Model gzModel, ItemGun gun, ItemAttachment att)
	{
		// Only the attachment name is lower-cased, so every case label has to be written in lower
		// case to match.
		switch(att.resourceName.toLowerCase())
		{
		case "soloscope":
			model.setSPos(-0.5f, 6.5f, -3.25f);
		break;
		case "t3grip":
			model.setLeftHandPos(7.0f, 8.0f, 4.0f);
			model.setLeftHandRot(-10.0f, 0.0f, 0.0f);
		break;
		
		case "ari2x":
			model.setSPos(4.0f, -2.635f, -1.29f);
		break;
		
		case "weaver":
			model.setSPos(2.0f, 3.61f, 0.0f);
		break;
		
		case "t3scope":
			model.setSPos(5.0f, -0.5f, 0.0f);
			model.setLeftHandPos(7.0f, 8.0f, 4.0f);
			model.setLeftHandRot(-10.0f, 0.0f, 0.0f);
		break;
		
		case "vampirscope":
			// With any other gun this attachment changes nothing.
			if(gun == CTB.gerat06h)
			{
				model.setSPos(10.0f, 7.85f, -0.4f);
			}
		break;
		
		case "zf41":
			if(gun == CTB.vk98)
			{
				model.setSPos(0.0f, -1.675f, 0.0f);
			}
			else
			{
				model.setSPos(-8.0f, -1.15f, 0.0f);
			}
		break;
		
		case "otoscope":
			model.setSPos(9.0f, 1.15f, -0.45f);
		break;
		
		case "unertl":
			model.setSPos(5.5f, 9.45f, -1.28f);
		break;
		
		case "zz4xscope":
			model.setSPos(-0.5f, 5.0268f, 0.015f);
		break;
		
		case "phscope":
			model.setSPos(-2.75f, 1.665f, -2.62f);
		break;
		}
	}
}
