/*
 * An edit operation that advances the slot editor to the group of the marker in its second
 * argument. It counts the nodes from the nearest enclosing node group up to that point and stores
 * the count in the IntHolder given as its first argument.
 */
package unnamed;

public final class RangeCountOp extends EditOp {
    public static final RangeCountOp INSTANCE = new RangeCountOp(0, 2, 1);

    @Override
    public final void execute(OpArgs args, NodeApplier applier, SlotEditor slots, RememberTracker tracker, ErrorContext context) {
        IntHolder nodeIndex = (IntHolder) args.get(0);
        int end = slots.indexOf((Marker) args.get(1));
        // The marked group must lie after the current slot; otherwise this fails.
        if (slots.current >= end) {
            Failures.illegalState("Check failed");
        }

        SlotMoves.advanceTo(slots, applier, end);
        int start = slots.current;
        int parent;
        // walk up to the nearest enclosing node group
        for (parent = slots.parent; parent >= 0 && !slots.isNode(parent); parent = slots.parentOf(slots.groups, parent)) {
        }

        // Counting starts just after the enclosing node group, or at 0 when the walk up ends at
        // -1.
        int index = parent + 1;
        int count = 0;
        while (index < start) {
            // A group that contains start is stepped into, and if it is a node the count restarts
            // from 0. Any other group is skipped whole; it adds 1 if it is a node and otherwise
            // adds a count read from its record.
            if (slots.inGroup(start, index)) {
                if (slots.isNode(index)) {
                    count = 0;
                }
                index++;
                continue;
            }
            count += slots.isNode(index) ? 1 : slots.groups[slots.address(index) * 5 + 1] & 0x3ffffff;
            index += slots.sizeOf(index);
        }

        int current;
        while (true) {
            current = slots.current;
            if (current >= end) {
                break;
            }
            // The same scheme runs from current to end, and the applier also moves down into node
            // groups it enters.
            if (slots.inGroup(end, current)) {
                int group = slots.current;
                if (group < slots.limit && (slots.groups[slots.address(group) * 5 + 1] & 0x40000000) != 0) {
                    applier.down(slots.nodeAt(slots.current));
                    count = 0;
                }
                slots.skip();
                continue;
            }
            count += slots.skipAndCount();
        }

        // Skipping has to land exactly on end.
        if (current != end) {
            Failures.illegalState("Check failed");
        }
        nodeIndex.value = count;
    }

    public RangeCountOp(int intCount, int objectCount, int variant) {
        super(intCount, objectCount, variant);
    }
}
