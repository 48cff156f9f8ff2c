/*
 * Entities cast to this type hand out their backpack equipment state.
 */
package dev.welvolin.platform;

import dev.welvolin.equipment.BackpackEquipmentState;

public interface BackpackEquipmentHolder {
    BackpackEquipmentState welvolin$getEquipment();
}
