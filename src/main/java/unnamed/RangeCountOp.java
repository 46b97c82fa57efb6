package unnamed;

public final class RangeCountOp extends EditOp {
    public static final RangeCountOp INSTANCE = new RangeCountOp(0, 2, 1);

    @Override
    public final void execute(OpArgs args, NodeApplier stack, SlotEditor strings, RememberTracker nNodes, ErrorContext stack2) {
        IntHolder x = (IntHolder) args.get(0);
        int end = strings.indexOf((Marker) args.get(1));
        // The range must be non-empty. current has to lie before the end marker's index.
        if (strings.current >= end) {
            Failures.illegalState("Check failed");
        }

        SlotMoves.advanceTo(strings, stack, end);
        int start = strings.current;
        int parent;
        // walk up to the nearest enclosing node group
        for (parent = strings.parent; parent >= 0 && !strings.isNode(parent); parent = strings.parentOf(strings.groups, parent)) {
        }

        // Counts the nodes from the enclosing node group up to start. A node group that contains
        // start resets the count to 0, and any other group adds its stored low-26-bit node count
        // before being skipped whole.
        int index = parent + 1;
        int count = 0;
        while (index < start) {
            if (strings.inGroup(start, index)) {
                if (strings.isNode(index)) {
                    count = 0;
                }
                index++;
                continue;
            }
            count += strings.isNode(index) ? 1 : strings.groups[strings.address(index) * 5 + 1] & 0x3ffffff;
            index += strings.sizeOf(index);
        }

        int current;
        while (true) {
            current = strings.current;
            if (current >= end) {
                break;
            }
            if (strings.inGroup(end, current)) {
                int group = strings.current;
                // A group flagged with 0x40000000 is entered as a node, and the count restarts
                // inside it.
                if (group < strings.limit && (strings.groups[strings.address(group) * 5 + 1] & 0x40000000) != 0) {
                    stack.down(strings.nodeAt(strings.current));
                    count = 0;
                }
                strings.skip();
                continue;
            }
            count += strings.skipAndCount();
        }

        // The walk must land exactly on the end marker, not past it.
        if (current != end) {
            Failures.illegalState("Check failed");
        }
        // Stores the result in the first argument, for example 3 when three nodes lie between the
        // parent and end.
        x.value = count;
    }

    public RangeCountOp(int intCount, int objectCount, int variant) {
        super(intCount, objectCount, variant);
    }
}
