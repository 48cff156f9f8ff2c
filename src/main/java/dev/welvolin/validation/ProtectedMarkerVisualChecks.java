package dev.welvolin.validation;

import com.mojang.logging.LogUtils;

import dev.welvolin.client.ProtectedSlotMarker;

/** Paints the protected-slot marker into an 18x18 slot once at client start and checks its shape. */
public final class ProtectedMarkerVisualChecks {
    private static final int SIZE = 18;

    private ProtectedMarkerVisualChecks() {
    }

    public static void register() {
        ClientMixinChecks.atClientStart(ProtectedMarkerVisualChecks::run);
    }

    private static void run() {
        int[] pixels = new int[SIZE * SIZE];
        // Fills [x0, x1) x [y0, y1), clipped to the slot.
        ProtectedSlotMarker.paint(0, 0, (x0, y0, x1, y1, color) -> {
            for (int y = Math.max(0, y0); y < Math.min(SIZE, y1); y++) {
                for (int x = Math.max(0, x0); x < Math.min(SIZE, x1); x++) {
                    pixels[y * SIZE + x] = color;
                }
            }
        });
        boolean ok = true;
        // The corner itself and the ends of both strokes.
        for (int[] corner : new int[][] {{0, 0}, {1, 1}, {4, 0}, {0, 4}, {5, 1}, {1, 5}}) {
            if (pixels[corner[1] * SIZE + corner[0]] == 0) {
                LogUtils.getLogger().error("Protected slot marker leaves corner pixel ({}, {}) blank", corner[0], corner[1]);
                ok = false;
            }
        }
        int covered = 0;
        for (int y = 6; y <= 15; y++) {
            for (int x = 6; x <= 15; x++) {
                if (pixels[y * SIZE + x] != 0) covered++;
            }
        }
        if (covered > 0) {
            LogUtils.getLogger().error("Protected slot marker paints {} pixels over the item area", covered);
            ok = false;
        }
        if (ok) LogUtils.getLogger().debug("Protected slot marker checks passed");
    }
}
