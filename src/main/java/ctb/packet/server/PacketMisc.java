/*
 * Carries several unrelated client requests in one message whose integer id picks both the wire
 * layout and the server action. The constructors fill only the fields one kind needs, toBytes
 * writes them, fromBytes reads them back in the same order, and the nested Handler acts on them on
 * the server. Actions include crafting a nation recipe, healing with a held item, handing out full
 * stacks, a bayonet-charge attribute modifier, taking weapons from crate entities or tiles, seat
 * and entity interaction, ammo resupply and toggling VideoTools recording. The acting player
 * always comes from the MessageContext, not from the packet.
 */
package ctb.packet.server;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityFallschirmjagerCrate;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.items.AmmoType;
import ctb.items.InventoryHelper;
import ctb.items.ItemAmmo;
import ctb.items.ItemGun;
import ctb.items.ItemGun.GunType;
import ctb.items.ItemHeal;
import ctb.packet.client.PacketUpdateEntity;
import ctb.progression.ProgressionSystem;
import ctb.recipes.Recipe;
import ctb.recipes.Recipes;
import ctb.renders.utility.VideoTools;
import ctb.tileentity.TileFallschirmjagerCrate;

import io.netty.buffer.ByteBuf;

import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Instances are short-lived: one per send on the client, and one filled by fromBytes on the
 * server.
 */
public class PacketMisc implements IMessage {

	/**
	 * Selects both the byte layout and the handler branch; sender and receiver must agree on each
	 * number's meaning.
	 */
	private int id;
	/**
	 * Never written or read by the shown code; the entity ids travel in sID and hID instead.
	 */
	private Entity shooter,eHit;
	/**
	 * Values taken from func_145782_y of the shooter and hit entities; serialized only when id is
	 * 0.
	 */
	private int sID,hID;
	/**
	 * Float payload shared by kinds: id 0 carries a damage amount, and for id 8 any non-zero value
	 * turns the modifier on.
	 */
	private float damage;
	
	/**
	 * Assigned on the server from the context player at the start of each handler branch; never
	 * serialized.
	 */
	private EntityPlayer player;
	/**
	 * Written for most kinds but never read by readMessage, which uses the context player for
	 * every action.
	 */
	private int pid;
	
	/**
	 * recID is an index or id whose meaning depends on id: recipe index (1), entity id (3, 11, 12,
	 * 13, 14), item id (4) or mode (16); count is a nation index (1) or crate category (11, 1123).
	 */
	private int recID,count;
	/**
	 * Block coordinates for the tile crate request, id 1123.
	 */
	private int x,y,z;
	
	/**
	 * Required so the network layer can create an empty instance before calling fromBytes.
	 */
	public PacketMisc(){
		
	}
	
	/**
	 * Builds an id 0 payload; both entities must be non-null because func_145782_y is called on
	 * each.
	 */
	public PacketMisc(int index,Entity shot,Entity hit,float dmg){
		id=index;
		sID=shot.func_145782_y();
		hID=hit.func_145782_y();
		damage=dmg;
	}
	
	/**
	 * Used for the recipe and entity-id kinds; a null player leaves pid at 0, and playerName stays
	 * empty unless set through the public field.
	 */
	public PacketMisc(int index,EntityPlayer p,int r,int c){
		id=index;
		if(p!=null){
			pid=p.func_145782_y();
		}
		recID=r;
		count=c;
	}
	
	/**
	 * Used for kinds 6 and 8, which send pid plus a single float.
	 */
	public PacketMisc(int index,EntityPlayer p,float tato){
		id=index;
		if(p!=null){
			pid=p.func_145782_y();
		}
		damage=tato;
	}
	/**
	 * Builds a 1123 payload; pid is set but the 1123 layout does not serialize it.
	 */
	public PacketMisc(int index,EntityPlayer p,int x,int y,int z,int c){
		id=index;
		if(p!=null){
			pid=p.func_145782_y();
		}
		this.x=x;
		this.y=y;
		this.z=z;
		count=c;
	}
	/**
	 * Must read exactly the sequence toBytes writes for the same id, or every later field shifts.
	 */
	@Override
	public void fromBytes(ByteBuf buf) {
		// The id is always the first int, so the layout can be chosen before anything else is
		// read.
		id=buf.readInt();
		// For example, an id 0 message is four 4-byte values: id, sID, hID, damage.
		if(id==0){
			sID=buf.readInt();
			hID=buf.readInt();
			damage=buf.readFloat();
		}else if(id==6 || id==8){
			// Kinds 6 and 8 share one layout: pid then a float.
			pid=buf.readInt();
			damage=buf.readFloat();
		}else if(id==1123){
			// 1123 carries only coordinates and the category, with no player id or name.
			x=buf.readInt();
			y=buf.readInt();
			z=buf.readInt();
			count=buf.readInt();
		}else{
			// Any id not matched above, including 1, 3, 4, 11–16 and unknown values, uses this
			// fallback layout with a trailing UTF-8 name.
			pid=buf.readInt();
			recID=buf.readInt();
			count=buf.readInt();
					
			// playerName is only used by the id 3 handler as a fallback lookup key.
			playerName=ByteBufUtils.readUTF8String(buf);
		}
	}
	
	/**
	 * Starts as an empty string so toBytes never writes a null name in the fallback layout.
	 */
	public String playerName="";

	/**
	 * Mirrors fromBytes branch for branch; a new id must be added to both with identical order and
	 * types.
	 */
	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(id);
		if(id==0){
			buf.writeInt(sID);
			buf.writeInt(hID);
			buf.writeFloat(damage);
		}else if(id==6 || id==8){
			buf.writeInt(pid);
			buf.writeFloat(damage);
		}else if(id==1123){
			buf.writeInt(x);
			buf.writeInt(y);
			buf.writeInt(z);
			buf.writeInt(count);
		}else{
			buf.writeInt(pid);
			buf.writeInt(recID);
			buf.writeInt(count);
			ByteBufUtils.writeUTF8String(buf,playerName);
		}
	}

	/**
	 * Runs on the receiving server; every branch trusts only the context player as the actor.
	 */
	public static class Handler implements IMessageHandler<PacketMisc, IMessage> {

		/**
		 * Returns null, so no reply message is sent.
		 */
		@Override
		public IMessage onMessage(PacketMisc message, MessageContext ctx) {
			// The sender is taken from the server-side connection, so ctx must come from a
			// server-bound message.
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			// The work is handed to the server as a scheduled task so world and inventory changes
			// happen there rather than on the network thread.
			player.func_184102_h().func_152344_a(() -> {
	            readMessage(message, player, ctx);
	        });
			return null;
		}
		
		/**
		 * Dispatches on message.id; ids with no branch, such as 0 or 6, are received and ignored.
		 */
		private static void readMessage(PacketMisc message, EntityPlayerMP player, MessageContext ctx)
		{

			// Order matters: requirements are checked first, the result is given next, and inputs
			// are consumed last, so a failed check gives and takes nothing.
			if(message.id==1){//Crafting recipe
				message.player=player;
				
				// A count of 1000 is a special case outside the nations array; for example 2
				// selects CTB.nations[2], 1000 selects "Mexico", and -1 does nothing.
				if(message.player!=null && ((message.count>=0 && message.count<CTB.nations.length) || (message.count==1000)) ){
					String country="";
					if(message.count==1000){
						country="Mexico";
					}else{
						country=CTB.nations[message.count];
					}
					if(Recipes.countryHasRecipies(country)){
						// recID indexes the nation's recipe list directly.
						Recipe recipe=(Recipe)Recipes.getRecipies(country).get(message.recID);
						// The requirement check is skipped when field_75098_d is set, so such
						// players craft without owning inputs.
						if(!message.player.field_71075_bZ.field_75098_d){
							for(int j3 = 0; j3 < recipe.getRequirements().length; j3++) {
								if(message.player.field_71071_by.func_174925_a(recipe.getRequirements()[j3].func_77973_b(), -1, 0, null)<recipe.getRequirements()[j3].func_190916_E()){
									return;
								}
							}
						}
					    // When func_70441_a returns false the copy is passed to func_70099_a
					    // instead; func_77946_l supplies a fresh copy each time so the recipe's
					    // own stack is not handed out.
					    if (!message.player.field_70170_p.field_72995_K)
					    {
					      if (!message.player.field_71071_by.func_70441_a(recipe.getCrafted().func_77946_l())) {
					        message.player.func_70099_a(recipe.getCrafted().func_77946_l(),0.0F);
					      }
					    }
					    // Removes inputs one unit per call; a requirement of 3 makes three calls
					    // with a count of 1.
					    if(!message.player.field_71075_bZ.field_75098_d){
								
							for(int j3 = 0; j3 < recipe.getRequirements().length; j3++) {
								for(int j4 = 0; j4 < recipe.getRequirements()[j3].func_190916_E(); j4++) {
									message.player.field_71071_by.func_174925_a(recipe.getRequirements()[j3].func_77973_b(), -1,1,null);
									// Each consumed unit of Items.field_151117_aB gives back one
									// Items.field_151133_ar, dropped if the inventory will not
									// take it.
									if(recipe.getRequirements()[j3].func_77973_b()==Items.field_151117_aB){
										ItemStack is=new ItemStack(Items.field_151133_ar);
					                    if (!message.player.field_71071_by.func_70441_a(is)) {
					                      message.player.func_70099_a(is,0.0F);
					                    }
									}
								}
							}
						}
					}
				}
			}else if(message.id==3){//Use Held Medical Item
				// The target is found by entity id (recID) in every loaded world; if several
				// worlds match, the last one wins.
				EntityLivingBase mOv=null;
			
				message.player=player;
				
				
				for(int s=0;s<FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c.length;s++){
					if(FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[s].func_73045_a(message.recID)  instanceof EntityLivingBase){
						mOv=(EntityLivingBase)FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[s].func_73045_a(message.recID);
					}
				}

				// Falls back to a case-insensitive name match among online players when the id
				// lookup fails.
				if(mOv==null){
					if(!message.playerName.isEmpty()){
						PlayerList list = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al();
						for(EntityPlayerMP p : list.func_181057_v()){
							if(p.func_70005_c_().equalsIgnoreCase(message.playerName)){
								mOv=p;
								break;
							}
						}
					}
				}

				if(message.player!=null && mOv!=null){
					// Only targets below 20 from func_110143_aJ are treated; players go through
					// affectPlayer, other living entities through affectLiving.
					if(mOv.func_110143_aJ()<20){
						if(message.player.func_184614_ca()!=ItemStack.field_190927_a){
							if(message.player.func_184614_ca().func_77973_b() instanceof ItemHeal){
								if(mOv instanceof EntityPlayer){
									((ItemHeal)message.player.func_184614_ca().func_77973_b()).affectPlayer((EntityPlayer)mOv);
								}else{
									((ItemHeal)message.player.func_184614_ca().func_77973_b()).affectLiving((EntityLivingBase)mOv);
								}
								// XP is granted only if this use brings the target to 20 or more;
								// 15 raised to 20 earns it, 15 raised to 18 does not.
								if(mOv.func_110143_aJ()>=20){
									ProgressionSystem.addXP(message.player, "heal");
								}
							}
						}
					}
				}
			}else if(message.id==4){//Give a full stack of an item, guns with ammo
				message.player=player;
        		// Allowed when field_75098_d is set or the player list's func_152596_g accepts the
        		// sender's profile; otherwise nothing is given.
        		if(message.player!=null && (message.player.field_71075_bZ.field_75098_d || FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_152596_g(message.player.func_146103_bH()))){
	            	// recID is used as a raw item id; Items.field_190931_a as the result means no
	            	// item and stops the branch.
	            	Item item= Item.func_150899_d(message.recID);
		            if(item!=Items.field_190931_a){
		                ItemStack is=new ItemStack(item);
		                // The stack is sized to the item's own limit, e.g. 64 for a typical item
		                // and often 1 for a gun.
		                int res=item.getItemStackLimit(is);
		                ItemStack ammo=null;
		                
		                is.func_190920_e(res);
		                
		                if(item instanceof ItemGun){
		                	// Guns only get loaded NBT and bonus ammo when CTBDataHandler.western
		                	// is true; otherwise the bare stack is given.
		                	if(CTBDataHandler.western){
		                		ItemGun gun=(ItemGun)is.func_77973_b();
			                	gun.createNBTData(is);
								
			                	// Loaded ammo uses the last ammo entry's maxAmmo when it is
			                	// positive, else getMaxAmmo(); for example entries with maxAmmo 0
			                	// and 30 give 30.
			                	is.func_77978_p().func_74768_a("ammo", gun.ammo.length>0 && gun.ammo[gun.ammo.length-1].maxAmmo>0?gun.ammo[gun.ammo.length-1].maxAmmo:gun.getMaxAmmo());
			                	is.func_77978_p().func_74768_a("ammoType", 0);
								is.func_77978_p().func_74757_a("bolted", true);
								
			                	if(gun.ammo.length>0){
			                		// Inside this block western is already true, so the ammo stack
			                		// is gun.ammo[1] for CTB.enfieldRev and gun.ammo[0] for every
			                		// other gun.
			                		if(CTBDataHandler.western){
			                			if(gun==CTB.enfieldRev){
			                				ammo=new ItemStack(gun.ammo[1]);
			                			}else{
			                				ammo=new ItemStack(gun.ammo[0]);
			                			}
			                		}else if(gun==CTB.gewehr43 || gun==CTB.m1carbine){
			                			ammo=new ItemStack(gun.ammo[0]);
			                		}else{
			                			ammo=new ItemStack(gun.ammo[gun.ammo.length-1]);
			                		}
			                		
			                		// The bonus ammo is filled to its own maximum stack size from
			                		// func_77976_d.
			                		ammo.func_190920_e(ammo.func_77976_d());
				                }
		                	}
		                }
		                
		                if (!message.player.field_71071_by.func_70441_a(is)) {
		                    message.player.func_70099_a(is,0.0F);
		                }

						// Unlike the gun, ammo that func_70441_a cannot place is not dropped.
						if(ammo!=null){
							message.player.field_71071_by.func_70441_a(ammo);
						}
		            }
        		}
			}else if(message.id==8){//Bayonet charge
				message.player=player;
				if(message.player!=null){
					CTBPlayer ctbPlayer=CTBPlayer.get(message.player);
					// A fixed UUID keys the modifier so each packet can find and replace the one
					// added before.
					UUID stanceUUID=UUID.fromString("B6366B59-9566-4112-BC6F-2AA2A276D831");
					// The old modifier is always removed first, so repeated packets never stack
					// and a damage of 0 simply clears the effect.
					AttributeModifier remove=message.player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(stanceUUID);
					if(remove!=null){
						message.player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111124_b(remove);
					}
					
					if(message.damage!=0){
						// The side name "Japan" gets 0.04 and every other side 0.02, with
						// operation 0.
						AttributeModifier modifier=new AttributeModifier(stanceUUID, "ctbbayonetcharge", CTBDataHandler.getSide(ctbPlayer.side).equalsIgnoreCase("Japan")?0.04F:0.02F, 0);
						modifier.func_111168_a(false);
						message.player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111121_a(modifier);
					}
					
				}
			}else if(message.id==11){//take from fallschirmjager crate entity
				// Hands out at most one weapon from a crate entity found by id (recID) in any
				// loaded world.
				message.player=player;
				
				EntityFallschirmjagerCrate crate=null;
				
				for(int s=0;s<FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c.length;s++){
					if(FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[s].func_73045_a(message.recID)  instanceof EntityFallschirmjagerCrate){
						crate=(EntityFallschirmjagerCrate)FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[s].func_73045_a(message.recID);
					}
				}
				
				// count selects the category; values outside 0–3 match no gun in the selection
				// test below.
				int type=message.count;
				//0: rifle
				//1: smg
				//2: lmg/mg
				//3: FT/RL

				ItemStack firstSlot=message.player.field_71071_by.func_70301_a(0);
				// Players of an airborneOnly side who already hold a gun in slot 0 cannot take
				// another non-category-3 weapon.
				if(firstSlot.func_77973_b() instanceof ItemGun && type!=3){
					if(CTBDataHandler.airborneOnly(CTBPlayer.get(message.player).side)){
						return;
					}
				}
				
				if(crate!=null){
					for(int i=0;i<crate.func_70302_i_();i++){
			            ItemStack stack = crate.func_70301_a(i);

			            if(stack!=ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun){
				            ItemStack newStack=null;
				            ItemGun gun=(ItemGun)stack.func_77973_b();
				            GunType gunType=((ItemGun)stack.func_77973_b()).gType;
				            // Category rules: 0 is rifles plus CTB.fp45 but never CTB.sturmgewehr,
				            // 1 is SMGs plus CTB.sturmgewehr, 2 is MGs and LMGs, 3 is
				            // flamethrowers and rockets.
				            if(type==0 ? (gunType==GunType.rifle || gun==CTB.fp45) && stack.func_77973_b()!=CTB.sturmgewehr : type==1 ? (gunType==GunType.smg) || (stack.func_77973_b()==CTB.sturmgewehr) : type==2 ? (gunType==GunType.mg || gunType==GunType.lmg) : type==3 ? (gunType==GunType.flamethrower || gunType==GunType.rocket) : false){
				            	newStack=crate.func_70301_a(i);
				            	crate.func_70304_b(i);
				            }
				            
				            // Only the first matching slot is taken, because every path inside
				            // this block ends in break.
				            if(newStack!=null){
				            	boolean specialFG=false;
				            	// A CTB.fp45 from the crate is swapped for a fresh CTB.fg42 that
				            	// fires in mode 1 with CTB.fgMag10 and has a 1 in 4 chance of the
				            	// CTB.zf4Scope sight.
				            	if(newStack.func_77973_b()==CTB.fp45){
				            		newStack=new ItemStack(CTB.fg42);
				            		gun=(ItemGun) newStack.func_77973_b();
				            		specialFG=true;
				            		
				            		gun.createNBTData(newStack);
				            		Random random=new Random();
									if(random.nextInt(4)==0){
					            		newStack.func_77978_p().func_74778_a("rsightAttach", ((ResourceLocation) Item.field_150901_e.func_177774_c(CTB.zf4Scope)).toString());
					            	}
				            	}else{
				            		gun.createNBTData(newStack);

				            		// A genuine CTB.fg42 has a 1 in 7 chance of the CTB.zfg42Scope
				            		// sight instead.
				            		if(gun==CTB.fg42){
					            		Random random=new Random();
										if(random.nextInt(7)==0){
						            		newStack.func_77978_p().func_74778_a("rsightAttach", ((ResourceLocation) Item.field_150901_e.func_177774_c(CTB.zfg42Scope)).toString());
						            	}
					            	}
				            	}

								if(gun.ammo.length>0){
									ItemAmmo ammo=null;
									// The loop leaves the last non-bullet entry selected; for
									// example ammo [bullet, mag, sclip] ends on index 2. If every
									// entry is a bullet, ammo stays null and no ammo or ammo count
									// is set.
									gun.setAmmoType(newStack, 0);
				            		if(specialFG){
				            			ammo=(ItemAmmo)CTB.fgMag10;
				            			newStack.func_77978_p().func_74768_a("mode", 1);
				            		}else{
										for(int i2=0;i2<gun.ammo.length;i2++){
											if(gun.ammo[i2].type!=AmmoType.bullet){
												gun.setAmmoType(newStack, i2);
												ammo=gun.ammo[i2];
											}
										}
				            		}
				            		
									if(ammo!=null){
										// Spare ammo amounts: belt 1, mag 4, sclip 12, anything
										// else 64.
										int stackSize=64;
										
										if(ammo.type==AmmoType.belt){
											stackSize=1;
										}else if(ammo.type==AmmoType.mag){
											stackSize=4;
										}else if(ammo.type==AmmoType.sclip){
											stackSize=12;
										}
										
										if(ammo.type!=AmmoType.bullet){
											gun.setAmmoCount(newStack, ammo.maxAmmo);
										}else{
											gun.setAmmoCount(newStack, gun.getMaxAmmo());
										}
										
										// CTB.kar98 also gets the CTB.karaBayo barrel attachment,
										// but only when an ammo type was found.
										if(gun==CTB.kar98){
											newStack.func_77978_p().func_74778_a("barrelAttach", ((ResourceLocation) Item.field_150901_e.func_177774_c(CTB.karaBayo)).toString());
										}
										

										// Spare ammo goes through
										// InventoryHelper.addItemStackPastHotbar rather than the
										// normal add.
										InventoryHelper.addItemStackPastHotbar(new ItemStack(ammo,stackSize), message.player.field_71071_by);
									}
								}
								// Category 3 is added to the inventory; other categories overwrite
								// slot 0, replacing whatever was there.
								if(type==3){
									message.player.field_71071_by.func_70441_a(newStack);
									break;
								}
					            message.player.field_71071_by.func_70299_a(0, newStack);
					            break;
				            }
			            }else{
							// A non-gun stack is taken only for category 3, so such a request
							// takes the first non-empty slot holding a non-gun item or a
							// flamethrower or rocket.
							if(stack!=ItemStack.field_190927_a){
								if(type==3){
				            		ItemStack newStack=crate.func_70301_a(i);
					            	crate.func_70304_b(i);
					            	message.player.field_71071_by.func_70441_a(newStack);
									break;
								}
							}
			            }
			        }
					// Broadcast to every client so they see the crate's new contents.
					CTB.ctbChannel.sendToAll(new PacketUpdateEntity(crate));
				}
			}else if(message.id==1123){//take from fallschirmjager crate tile
				// Same selection and outfitting as branch 11, but for a crate tile; changes to one
				// branch need matching changes in the other.
				message.player=player;
				
				TileFallschirmjagerCrate crate=null;
				
				// Stops when the block at x, y, z is not loaded or func_70092_e to the block
				// centre exceeds 64.
				if(!message.player.field_70170_p.func_175667_e(new BlockPos(message.x,message.y,message.z)) || message.player.func_70092_e(message.x+0.5D,message.y+0.5D,message.z+0.5D)>64.0D){
					return;
				}
				
				if(message.player.field_70170_p.func_175625_s(new BlockPos(message.x,message.y,message.z)) instanceof TileFallschirmjagerCrate){
					crate=(TileFallschirmjagerCrate)message.player.field_70170_p.func_175625_s(new BlockPos(message.x,message.y,message.z));
				}
				
				int type=message.count;
				//0: rifle
				//1: smg
				//2: lmg/mg
				//3: FT/RL

				ItemStack firstSlot=message.player.field_71071_by.func_70301_a(0);
				// Unlike branch 11, an empty slot 0 is checked here before its item is read.
				if(firstSlot!=ItemStack.field_190927_a){
					if(firstSlot.func_77973_b() instanceof ItemGun && type!=3){
						if(CTBDataHandler.airborneOnly(CTBPlayer.get(message.player).side)){
							return;
						}
					}
				}
				
				if(crate!=null){
					for(int i=0;i<crate.func_70302_i_();i++){
			            ItemStack stack = crate.func_70301_a(i);

			            if(stack!=ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun){
				            ItemStack newStack=null;
				            ItemGun gun=(ItemGun)stack.func_77973_b();
				            GunType gunType=((ItemGun)stack.func_77973_b()).gType;
				            // Category test identical to branch 11: 0 rifle or fp45 but not
				            // sturmgewehr, 1 SMG or sturmgewehr, 2 MG or LMG, 3 flamethrower or
				            // rocket.
				            if(type==0 ? (gunType==GunType.rifle || gun==CTB.fp45) && stack.func_77973_b()!=CTB.sturmgewehr : type==1 ? (gunType==GunType.smg) || (stack.func_77973_b()==CTB.sturmgewehr) : type==2 ? (gunType==GunType.mg || gunType==GunType.lmg) : type==3 ? (gunType==GunType.flamethrower || gunType==GunType.rocket) : false){
				            	newStack=crate.func_70301_a(i);
				            	crate.func_70304_b(i);
				            }
				            
				            if(newStack!=null){
				            	boolean specialFG=false;
				            	if(newStack.func_77973_b()==CTB.fp45){
				            		newStack=new ItemStack(CTB.fg42);
				            		gun=(ItemGun) newStack.func_77973_b();
				            		specialFG=true;
				            		
				            		gun.createNBTData(newStack);
				            		Random random=new Random();
									if(random.nextInt(4)==0){
					            		newStack.func_77978_p().func_74778_a("rsightAttach", ((ResourceLocation) Item.field_150901_e.func_177774_c(CTB.zf4Scope)).toString());
					            	}
				            	}else{
				            		gun.createNBTData(newStack);

				            		if(gun==CTB.fg42){
					            		Random random=new Random();
										if(random.nextInt(7)==0){
						            		newStack.func_77978_p().func_74778_a("rsightAttach", ((ResourceLocation) Item.field_150901_e.func_177774_c(CTB.zfg42Scope)).toString());
						            	}
					            	}
				            	}

								if(gun.ammo.length>0){
									ItemAmmo ammo=null;
									gun.setAmmoType(newStack, 0);
				            		if(specialFG){
				            			ammo=(ItemAmmo)CTB.fgMag10;
				            			newStack.func_77978_p().func_74768_a("mode", 1);
				            		}else{
										for(int i2=0;i2<gun.ammo.length;i2++){
											if(gun.ammo[i2].type!=AmmoType.bullet){
												gun.setAmmoType(newStack, i2);
												ammo=gun.ammo[i2];
											}
										}
				            		}
				            		
									if(ammo!=null){
										int stackSize=64;
										
										if(ammo.type==AmmoType.belt){
											stackSize=1;
										}else if(ammo.type==AmmoType.mag){
											stackSize=4;
										}else if(ammo.type==AmmoType.sclip){
											stackSize=12;
										}
										
										if(ammo.type!=AmmoType.bullet){
											gun.setAmmoCount(newStack, ammo.maxAmmo);
										}else{
											gun.setAmmoCount(newStack, gun.getMaxAmmo());
										}
										
										if(gun==CTB.kar98){
											newStack.func_77978_p().func_74778_a("barrelAttach", ((ResourceLocation) Item.field_150901_e.func_177774_c(CTB.karaBayo)).toString());
										}
										

										InventoryHelper.addItemStackPastHotbar(new ItemStack(ammo,stackSize), message.player.field_71071_by);
									}
								}
								if(type==3){
									message.player.field_71071_by.func_70441_a(newStack);
									break;
								}
					            message.player.field_71071_by.func_70299_a(0, newStack);
					            break;
				            }
			            }else{
							if(stack!=ItemStack.field_190927_a){
								if(type==3){
				            		ItemStack newStack=crate.func_70301_a(i);
					            	crate.func_70304_b(i);
					            	message.player.field_71071_by.func_70441_a(newStack);
									break;
								}
							}
			            }
			        }
					// After the loop the tile is marked through func_70296_d and its update packet
					// from func_189518_D_ is sent to every player, since it is not synced
					// otherwise.
					crate.func_70296_d();
					if(message.player instanceof EntityPlayerMP){
			        	Packet pkt=crate.func_189518_D_();
			        	if(pkt!=null){
							FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(pkt);
						}
			        }
				}
			}else if(message.id==12){//interact with vehicle seat
				// Does nothing unless CTB.ctbvInstalled is true; recID is the seat's entity id.
				if(CTB.ctbvInstalled){
					for(int s=0;s<FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c.length;s++){
						Entity e=FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[s].func_73045_a(message.recID);
						// The interaction runs once for every world whose entity with this id
						// passes CTBVConnector.isSeat.
						if(CTBVConnector.isSeat(e)){
							e.func_184230_a(player, EnumHand.MAIN_HAND);
						}
					}
				}
			}else if(message.id==13){//resupply ammo
				// The sender gives one ammo item to the player whose entity id is recID.
				message.player=player;
				EntityPlayer p=null;
				
				for(int s=0;s<FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c.length;s++){
					if(FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[s].func_73045_a(message.recID)  instanceof EntityPlayer){
						p=(EntityPlayer)FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[s].func_73045_a(message.recID);
					}
				}
				
				if(p!=null){
					CTBPlayer otherPlayer=CTBPlayer.get(p);
					
					// The class checked is the receiver's, not the sender's, matched without
					// regard to case.
					if(otherPlayer.getClassName().equalsIgnoreCase("Support") || otherPlayer.getClassName().equalsIgnoreCase("Paratrooper")){
						ItemStack stack=p.func_184614_ca();

						if(stack!=ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun){
							ItemGun gun=(ItemGun)stack.func_77973_b();

							// Pistols, revolvers and guns without ammo entries cannot be
							// resupplied.
							if(gun.ammo!=null && gun.ammo.length>0 && gun.gType!=GunType.pistol && gun.gType!=GunType.revolver){
								ItemAmmo ammo=null;
								
								// Uses the first entry of the gun's ammo list that the sender
								// holds, so list order decides priority.
								for(int i=0;i<gun.ammo.length;i++){
									if(message.player.field_71071_by.func_70431_c(new ItemStack(gun.ammo[i]))){
										ammo=gun.ammo[i];
										break;
									}
								}
								
								// One item is added to the receiver without a drop fallback, one
								// is removed from the sender, and both players are told.
								if(ammo!=null){
									ItemStack ammoStack=new ItemStack(ammo);
									p.field_71071_by.func_70441_a(ammoStack);
									message.player.field_71071_by.func_174925_a(ammo,-1,1,null);
									
									message.player.func_145747_a(new TextComponentString(TextFormatting.ITALIC+"Gave a "+ammo.sName+" to "+p.func_70005_c_()));
									p.func_145747_a(new TextComponentString(TextFormatting.ITALIC+message.player.func_70005_c_()+" gave you a "+ammo.sName));

									// Belt ammo awards "resupply_belt" XP; every other type awards
									// "resupply".
									ProgressionSystem.addXP(message.player, ammo.type==AmmoType.belt?"resupply_belt":"resupply");
								}
							}
						}
					}
				}
			}else if(message.id==14){//interact with living entity
				// Lets the sender interact, main hand, with a living entity found by id (recID) in
				// any loaded world; the last matching world wins.
				EntityLivingBase elb=null;
				
				for(int s=0;s<FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c.length;s++){
					if(FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[s].func_73045_a(message.recID)  instanceof EntityLivingBase){
						elb=(EntityLivingBase)FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[s].func_73045_a(message.recID);
					}
				}
				
				if(elb!=null){
					elb.func_184230_a(player, EnumHand.MAIN_HAND);
				}
			}else if(message.id==16){//video recording
				// Recording is refused during a running game and when field_75098_d is false.
				if(CTBDataHandler.hasGame()){
					player.func_145747_a(new TextComponentString("Can't record when there's a game running!"));
					return;
				}
				if(!player.field_71075_bZ.field_75098_d){
					player.func_145747_a(new TextComponentString("Can only record in creative!"));
					return;
				}
				// The sender becomes recordedPlayer even when recID is 1 or 2, which otherwise
				// change nothing.
				VideoTools.recordedPlayer=player;
				
				switch(message.recID){
					case 1:
					case 2:
						break;
					// Any other recID toggles recording; VideoTools.stop() runs first on every
					// toggle.
					default:
						VideoTools.stop();
						VideoTools.recording=!VideoTools.recording;
						// Stopping moves curPData on to the next slot and resets vidTime to 0;
						// starting begins in the sender's world.
						if(!VideoTools.recording){
							VideoTools.curPData++;
							VideoTools.vidTime=0;
						}else{
							VideoTools.start(player.field_70170_p);
						}
							
						player.func_145747_a(new TextComponentString("Recording: "+VideoTools.recording));
						break;
				}
			}
			
		}

		/**
		 * Returns true when none of the checked slots holds a non-null stack with a non-null item.
		 */
		public static boolean isEmpty(EntityPlayer p){
			// The last four inventory slots are left out of the scan; for a 40-slot inventory,
			// slots 0–35 are checked.
			for(int i=0;i<p.field_71071_by.func_70302_i_()-4;i++){
				if(p.field_71071_by.func_70301_a(i)!=null && p.field_71071_by.func_70301_a(i).func_77973_b()!=null){
					return false;
				}
			}
			return true;
		}
	}

}
