// Stand-in host: the saved and network form of chat components (text, translation with arguments, siblings).
package standin;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.chat.contents.TranslatableContents;

public final class ComponentCodec {
  public static final Codec<Component> CODEC = new TagCodec<>(ComponentCodec::encode, ComponentCodec::decode);

  private ComponentCodec() {}

  public static CompoundTag encode(Component component) {
    CompoundTag tag = new CompoundTag();
    if (component instanceof MutableComponent mutable && mutable.getContents() instanceof TranslatableContents translatable) {
      tag.putString("translate", translatable.getKey());
      ListTag args = new ListTag();
      for (Object arg : translatable.getArgs())
        args.add(arg instanceof Component nested ? encode(nested) : StringTag.valueOf(String.valueOf(arg)));
      if (!args.isEmpty()) tag.put("with", args);
    } else {
      // Minecraft's component codec keeps style, siblings and content type; this stub flattens any
      // non-translatable component to plain text and drops styles.
      tag.putString("text", component.getString());
    }
    return tag;
  }

  public static Component decode(Tag tag) {
    CompoundTag compound = (CompoundTag) tag;
    if (!compound.contains("translate")) return Component.literal(compound.getStringOr("text", ""));
    List<Object> args = new ArrayList<>();
    for (Tag arg : compound.getListOrEmpty("with")) args.add(arg instanceof CompoundTag nested ? decode(nested) : arg.asString().orElse(""));
    return Component.translatable(compound.getStringOr("translate", ""), args.toArray());
  }
}
