/*
 * Opening data sent to the client for a backpack menu. The codec writes the context, the tier as
 * an enum and the session as a long, then reads them back in that same order.
 */
package dev.welvolin.menu;

import dev.welvolin.item.BackpackItem;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record BackpackMenuData(BackpackOpenContext context, BackpackItem.Tier tier, long session) {
    public static final StreamCodec<RegistryFriendlyByteBuf, BackpackMenuData> STREAM_CODEC = StreamCodec.of((buffer, data) -> {
        data.context.encode(buffer);
        buffer.writeEnum(data.tier);
        buffer.writeLong(data.session);
    }, buffer -> new BackpackMenuData(BackpackOpenContext.decode(buffer), buffer.readEnum(BackpackItem.Tier.class), buffer.readLong()));
}
