// Compose runtime change-list internals: Operation, its arguments, Anchor, a gap-less SlotWriter and Applier
package unnamed;

abstract class EditOp {
    final int ints;
    final int objects;
    final int variant;

    EditOp(int ints, int objects, int variant) {
        this.ints = ints;
        this.objects = objects;
        this.variant = variant;
    }

    abstract void execute(OpArgs args, NodeApplier applier, SlotEditor slots, RememberTracker tracker, ErrorContext context);
}

final class OpArgs {
    final Object[] values;

    OpArgs(Object... values) {
        this.values = values;
    }

    Object get(int index) {
        return values[index];
    }
}

final class IntHolder {
    int value;
}

/** Anchor: the group index it marks. */
final class Marker {
    final int location;

    Marker(int location) {
        this.location = location;
    }
}

interface NodeApplier {
    void down(Object node);

    void up();
}

interface RememberTracker {
}

interface ErrorContext {
}

/** Slot writer without a gap: groups holds 5 ints per group (key, info: bit 30 node and low 26 bits node count, parent, size, data). */
final class SlotEditor {
    final int[] groups;
    final Object[] nodes;
    final int limit;
    int current;
    int parent = -1;

    SlotEditor(int[] groups, Object[] nodes) {
        this.groups = groups;
        this.nodes = nodes;
        this.limit = groups.length / 5;
    }

    int indexOf(Marker marker) {
        return marker.location;
    }

    int address(int group) {
        return group;
    }

    boolean isNode(int group) {
        return (groups[group * 5 + 1] & 0x40000000) != 0;
    }

    int parentOf(int[] groups, int group) {
        return groups[group * 5 + 2];
    }

    int sizeOf(int group) {
        return group < 0 ? limit + 1 : groups[group * 5 + 3];
    }

    boolean inGroup(int index, int group) {
        return index > group && index < group + sizeOf(group);
    }

    boolean inParent(int index) {
        return inGroup(index, parent);
    }

    Object nodeAt(int group) {
        return nodes[group];
    }

    void skip() {
        parent = current++;
    }

    int skipAndCount() {
        int count = isNode(current) ? 1 : groups[current * 5 + 1] & 0x3ffffff;
        current += sizeOf(current);
        return count;
    }

    void skipToGroupEnd() {
        current = parent + sizeOf(parent);
    }

    void endGroup() {
        parent = parentOf(groups, parent);
    }
}

final class SlotMoves {
    /** Leaves groups until index lies in the current parent, moving the applier up out of node groups. */
    static void advanceTo(SlotEditor slots, NodeApplier applier, int index) {
        while (!slots.inParent(index)) {
            slots.skipToGroupEnd();
            if (slots.isNode(slots.parent)) {
                applier.up();
            }
            slots.endGroup();
        }
    }
}
