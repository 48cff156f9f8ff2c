/*
 * Records where a backpack menu was opened from (a hand, the equipped slot, a placed block or an
 * armor stand) and writes it to a network buffer. Factories fill unused fields with placeholders,
 * so every kind encodes all four fields.
 */
package dev.welvolin.menu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;

public record BackpackOpenContext(Kind kind,InteractionHand hand,BlockPos position,int entityId){
 public enum Kind{HAND,EQUIPPED,PLACED,ARMOR_STAND}
 public static BackpackOpenContext hand(InteractionHand hand){return new BackpackOpenContext(Kind.HAND,hand,BlockPos.ZERO,-1);}
 public static BackpackOpenContext equipped(){return new BackpackOpenContext(Kind.EQUIPPED,InteractionHand.MAIN_HAND,BlockPos.ZERO,-1);}
 /**
  * immutable() keeps a caller's mutable position from changing this record afterwards.
  */
 public static BackpackOpenContext placed(BlockPos pos){return new BackpackOpenContext(Kind.PLACED,InteractionHand.MAIN_HAND,pos.immutable(),-1);}
 public static BackpackOpenContext armorStand(int id){return new BackpackOpenContext(Kind.ARMOR_STAND,InteractionHand.MAIN_HAND,BlockPos.ZERO,id);}
 public void encode(FriendlyByteBuf buf){buf.writeEnum(kind);buf.writeEnum(hand);buf.writeBlockPos(position);buf.writeVarInt(entityId);}
 /**
  * Reads fields in the order encode writes them, so both orders must change together.
  */
 public static BackpackOpenContext decode(FriendlyByteBuf buf){return new BackpackOpenContext(buf.readEnum(Kind.class),buf.readEnum(InteractionHand.class),buf.readBlockPos(),buf.readVarInt());}
}
