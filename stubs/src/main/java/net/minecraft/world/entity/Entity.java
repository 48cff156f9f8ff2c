// Stand-in for Minecraft 26.3: Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps position, rotation and removal state as plain fields. In this stub, tick does nothing and
 * isCurrentlyGlowing always gives false. The eye is always 1.62 above the feet, unlike Minecraft,
 * where eye height depends on entity type and pose. Saved data uses separate X, Y and Z entries, a
 * Yaw entry and a UUID string, not Minecraft's Pos and Rotation lists and integer-array UUID.
 */
public abstract class Entity {
  private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
  private final EntityType<?> type;
  private int id = ENTITY_COUNTER.incrementAndGet();
  protected UUID uuid = UUID.randomUUID();
  private Level level;
  private double x, y, z;
  private float yRot, xRot;
  private RemovalReason removalReason;
  private boolean invisible;
  private boolean shiftKeyDown;

  protected Entity(EntityType<?> type, Level level) {
    this.type = type;
    this.level = level;
  }

  public EntityType<?> getType() { return type; }
  public int getId() { return id; }
  public void setId(int id) { this.id = id; }
  public UUID getUUID() { return uuid; }
  public void setUUID(UUID uuid) { this.uuid = uuid; }
  public Level level() { return level; }
  public void setLevel(Level level) { this.level = level; }
  public RegistryAccess registryAccess() { return level.registryAccess(); }
  public double getX() { return x; }
  public double getY() { return y; }
  public double getZ() { return z; }
  public Vec3 position() { return new Vec3(x, y, z); }
  public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
  public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
  public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
  public float getYRot() { return yRot; }
  public void setYRot(float yRot) { this.yRot = yRot; }
  public float getXRot() { return xRot; }
  public Direction getDirection() { return Direction.fromYRot(yRot); }
  public Vec3 getEyePosition() { return new Vec3(x, y + 1.62, z); }
  public double distanceToSqr(Entity other) { return position().distanceToSqr(other.position()); }
  public boolean isInvisible() { return invisible; }
  public void setInvisible(boolean invisible) { this.invisible = invisible; }
  public boolean isCurrentlyGlowing() { return false; }
  public boolean isShiftKeyDown() { return shiftKeyDown; }
  public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
  public boolean isAlive() { return !isRemoved(); }
  public boolean isRemoved() { return removalReason != null; }
  public void tick() {}
  public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

  public void remove(RemovalReason reason) { setRemoved(reason); }
  public void discard() { remove(RemovalReason.DISCARDED); }
  public void kill(ServerLevel level) { remove(RemovalReason.KILLED); }

  public void setRemoved(RemovalReason reason) {
    if (removalReason != null) return;
    removalReason = reason;
    if (level != null) level.onEntityRemoved(this);
  }

  public void saveWithoutId(ValueOutput output) {
    output.putDouble("X", x);
    output.putDouble("Y", y);
    output.putDouble("Z", z);
    output.putFloat("Yaw", yRot);
    output.putString("UUID", uuid.toString());
    output.putBoolean("Invisible", invisible);
  }

  public void load(ValueInput input) {
    setPos(input.getDoubleOr("X", 0), input.getDoubleOr("Y", 0), input.getDoubleOr("Z", 0));
    yRot = input.getFloatOr("Yaw", 0);
    input.getString("UUID").ifPresent(text -> uuid = UUID.fromString(text));
    invisible = input.getBooleanOr("Invisible", false);
  }

  public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK }
}
