/*
 * Plans moving stacks from a source list into a destination list without modifying either, generic
 * over the stack type through Ops for counts, resized copies, sameness and max size, and through
 * Rules for per-destination acceptance and limits. With matchingOnly, only non-empty sources whose
 * item already appears in a non-empty destination may move. The first pass tops up non-empty
 * destinations holding the same item, and the second fills empty destinations. The result holds
 * the updated source and destination lists and the total moved.
 */
package dev.welvolin.sorting;

import java.util.ArrayList;
import java.util.List;

public final class MatchingTransfer {
    private MatchingTransfer() {}

    public interface Ops<T> {
        int count(T stack);
        T withCount(T stack, int count);
        boolean same(T left, T right);
        int max(T stack);
    }

    public interface Rules<T> {
        boolean accepts(int destination, T stack);
        int limit(int destination, T stack);
    }

    /**
     * Both lists in the result are unmodifiable copies; moved is a long sum over all placements.
     */
    public record Result<T>(List<T> sources, List<T> destinations, long moved) {}

    public static <T> Result<T> plan(List<T> sources, List<T> destinations, Ops<T> ops, Rules<T> rules, boolean matchingOnly) {
        List<T> source = new ArrayList<>(sources.size());
        List<T> target = new ArrayList<>(destinations.size());
        // Working lists are built here so the caller's lists stay unchanged while the plan is
        // computed.
        for (T stack : sources) source.add(ops.withCount(stack, ops.count(stack)));
        for (T stack : destinations) target.add(ops.withCount(stack, ops.count(stack)));
        boolean[] canMove = new boolean[sources.size()];
        for (int i = 0; i < sources.size(); i++) {
            T stack = sources.get(i);
            // Eligibility is fixed from the destinations before planning, so items placed during
            // the passes never make another source eligible.
            canMove[i] = !matchingOnly;
            if (matchingOnly && ops.count(stack) > 0) {
                for (T existing : destinations) {
                    if (ops.count(existing) > 0 && ops.same(stack, existing)) {
                        canMove[i] = true;
                        break;
                    }
                }
            }
        }
        long moved = 0;
        // First complete existing stacks, then use compatible empty slots.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < source.size(); i++) {
                if (!canMove[i]) continue;
                T stack = source.get(i);
                int remaining = ops.count(stack);
                for (int j = 0; j < target.size() && remaining > 0; j++) {
                    T existing = target.get(j);
                    int have = ops.count(existing);
                    // Pass 0 skips empty or different destinations; pass 1 skips non-empty ones,
                    // so a slot filled in pass 1 cannot be topped up later in that pass.
                    if (pass == 0 ? (have <= 0 || !ops.same(stack, existing)) : have > 0) continue;
                    if (!rules.accepts(j, stack)) continue;
                    // Example: max 64, rule limit 16, destination already holding 10 and 20
                    // remaining moves 6.
                    int accepted = Math.max(0, Math.min(ops.max(stack), rules.limit(j, stack)));
                    int amount = Math.min(remaining, Math.max(0, accepted - have));
                    if (amount <= 0) continue;
                    // An empty destination has no stack to resize, so the source stack is used as
                    // the template.
                    target.set(j, ops.withCount(have > 0 ? existing : stack, have + amount));
                    remaining -= amount;
                    moved += amount;
                }
                source.set(i, ops.withCount(stack, remaining));
            }
        }
        return new Result<>(List.copyOf(source), List.copyOf(target), moved);
    }
}
