/*
 * Acts as a bound function reference whose invoke picks one action by kind. The actions are:
 * wrapping a view's content capture session, reading a value source, flushing pending focus
 * events, reading the root focus state, sending one of several remote key commands, shutting down
 * an app session, recording that a service warning was accepted, or listing the IPv4 subnets of
 * active network interfaces. Apart from platform lookups, the branches read only the inherited
 * receiver. Whatever a branch throws, checked or not, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Runs one of several unrelated actions picked by kind. The inherited field receiver is cast to the type
 * that kind expects, so a kind paired with a value of another type fails with ClassCastException.
 */
public final class TypedTask extends FunctionReferenceImpl implements Function0 {
    /**
     * Selects the branch in invoke; kind 21 and every other value outside 0 to 20 take the default
     * branch.
     */
    public final byte kind;

    /**
     * All arguments except kind go to FunctionReferenceImpl unchanged; kind is fixed for the life of the task.
     */
    public TypedTask(int id, Object value, Class type, String name, String description, int flags, byte kind) {
        super(id, value, type, name, description, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            Unit unit = Unit.INSTANCE;
            // Bound object held by the function-reference superclass; every branch except 15 casts
            // it before use.
            Object receiver = this.receiver;
            switch (kind) {
                case 0: {
                    // A receiver that is not a View fails here, before any SDK check runs.
                    View view = (View) receiver;
                    int sdk = Build.VERSION.SDK_INT;
                    // On SDK 30 and above, Api30Impl.setImportantForContentCapture runs on the view before the session lookup.
                    if (sdk >= Build.VERSION_CODES.R) {
                        Api30Impl.setImportantForContentCapture(view);
                    }
                    // ContentCaptureSession exists only from SDK 29, so older devices get null and
                    // never reach Api29Impl.getContentCaptureSession.
                    if (sdk < Build.VERSION_CODES.Q) {
                        return null;
                    }
                    ContentCaptureSession session = Api29Impl.getContentCaptureSession(view);
                    if (session == null) {
                        return null;
                    }
                    // The wrapper keeps both the session and the view it came from.
                    ContentCaptureSessionCompat compat = new ContentCaptureSessionCompat();
                    compat.mWrappedObj = session;
                    compat.mView = view;
                    return compat;
                }
                case 1:
                    return ((ValueSource) receiver).currentValue();
                case 2: {
                    // scope holds pending focus target nodes and nodes holds pending focus event
                    // nodes. Events are delivered from nodes, and both sets are emptied at the
                    // end.
                    FocusInvalidationManager manager = (FocusInvalidationManager) receiver;
                    MutableScatterSet scope = manager.focusTargetNodes;
                    MutableScatterSet nodes = manager.focusEventNodes;
                    FocusOwner owner = manager.focusOwner;
                    FocusTargetNode focused = owner.getActiveFocusTargetNode();
                    FocusStateImpl inactive = FocusStateImpl.Inactive;
                    // With no active focus target, every pending event node is simply told it is
                    // Inactive.
                    if (focused == null) {
                        // Visit every occupied slot of the set, group by group
                        Object[] elements = nodes.elements;
                        long[] metadata = nodes.metadata;
                        // Groups are indexed 0 to metadata.length - 2, so a metadata array of
                        // length 1 gives -1 and the scan is skipped.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                // A group whose test against the constant matches is passed over
                                // without touching its slots.
                                if ((((~slots) << 7) & slots & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // Every group before the last reads 8 slots, and at lastGroup
                                    // the expression gives 8 - 1 = 7. For example, with lastGroup
                                    // 1, group 0 reads 8 slots and group 1 reads 7.
                                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // Each slot's byte sits in the low 8 bits in turn, and a
                                        // value below 128 marks an element to notify. The element
                                        // index is group * 8 + slot, so group 1 slot 2 is element
                                        // 10.
                                        if ((slots & 255) < 128) {
                                            ((FocusEventModifierNode) elements[(group << 3) + slot]).onFocusEvent(inactive);
                                        }
                                        slots >>= 8;
                                    }
                                    // Only the last group reads fewer than 8 slots, so this break
                                    // ends the scan right after it.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    } else {
                        // Nothing in this branch runs when focused.isAttached is false; scope and nodes are
                        // still cleared below.
                        if (focused.isAttached) {
                            // The focused target is invalidated only when it is itself pending in
                            // scope.
                            if (scope.contains(focused)) {
                                focused.invalidateFocus();
                            }
                            // Read once before the walk; the event nodes nearest the focused
                            // target receive this state.
                            FocusStateImpl state = focused.getFocusState();
                            // The message is emitted when focused.node.isAttached is false, and the walk still
                            // starts from focused.node.
                            if (!focused.node.isAttached) {
                                Failures.illegalState("visitAncestors called on an unattached node");
                            }
                            ModifierNode node = focused.node;
                            // Counts nodes carrying flag 1024 met so far on the way up, starting
                            // at focused.node.
                            int targetCount = 0;
                            LayoutNode parent = DelegatableNodes.requireLayoutNode(focused);
                            while (parent != null) {
                                // Mask 5120 is flag 1024 plus 4096. A parent's nodes are walked
                                // only when parent.nodes.head.aggregateChildKindSet has either bit.
                                if ((parent.nodes.head.aggregateChildKindSet & 5120) != 0) {
                                    while (node != null) {
                                        if ((node.kindSet & 5120) != 0) {
                                            if ((node.kindSet & 1024) != 0) {
                                                targetCount++;
                                            }
                                            if (node instanceof FocusEventModifierNode) {
                                                FocusEventModifierNode target = (FocusEventModifierNode) node;
                                                if (nodes.contains(target)) {
                                                    // Event nodes met before a second 1024-flagged node
                                                    // get the focused state, and those beyond it get
                                                    // ActiveParent. For example, the sequence target,
                                                    // event A, target, event B gives A the state and B
                                                    // ActiveParent.
                                                    if (targetCount <= 1) {
                                                        target.onFocusEvent(state);
                                                    } else {
                                                        target.onFocusEvent(FocusStateImpl.ActiveParent);
                                                    }
                                                    // Removing a notified node keeps it out of the
                                                    // Inactive sweep below, so it is notified only once.
                                                    nodes.remove(target);
                                                }
                                            }
                                        }
                                        // Moves up the modifier chain within the current layout
                                        // node until it runs out.
                                        node = node.parent;
                                    }
                                }
                                // After the first parent, the walk restarts at the head node
                                // chain.tail of each next parent; a null parent or chain ends it.
                                parent = parent.getParent();
                                NodeChain chain;
                                node = (parent == null || (chain = parent.nodes) == null) ? null : chain.tail;
                            }
                            // Pending event nodes still left were not reached on the walk, and
                            // they are told Inactive using the same slot scan as above.
                            Object[] remaining = nodes.elements;
                            long[] remainingMetadata = nodes.metadata;
                            int remainingLastGroup = remainingMetadata.length - 2;
                            if (remainingLastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long slots = remainingMetadata[group];
                                    if ((((~slots) << 7) & slots & (-9187201950435737472L)) != -9187201950435737472L) {
                                        int slotCount = 8 - ((~(group - remainingLastGroup)) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            if ((slots & 255) < 128) {
                                                ((FocusEventModifierNode) remaining[(group << 3) + slot]).onFocusEvent(inactive);
                                            }
                                            slots >>= 8;
                                        }
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == remainingLastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        }
                    }
                    // The owner's focus state is refreshed when focus ended up nowhere or the root
                    // is inactive, and this also happens when the focused target was unattached.
                    if (owner.getActiveFocusTargetNode() == null || owner.rootFocusNode.getFocusState() == inactive) {
                        owner.invalidateOwnerFocusState();
                    }
                    // Both sets are emptied and e is cleared on every path through this branch,
                    // including when focused.isAttached is false.
                    scope.clear();
                    nodes.clear();
                    // Marks no invalidation as scheduled once both sets are empty.
                    manager.isInvalidationScheduled = false;
                    return unit;
                }
                case 3:
                    // Returns the focus state of the root focus node, not that of the active
                    // target.
                    return FocusTargetNode.focusStateOf(((FocusOwnerImpl) receiver).rootFocusNode);
                case 4: {
                    RemoteController controller = (RemoteController) receiver;
                    // Kinds 4 to 12 and 16 to 20 each send one key command, and several share a
                    // command byte. Kinds 4 and 16 send 12, 5 and 18 send 23, 6 and 20 send 11, 7
                    // and 9 send 24, 11 and 19 send 17, and 12 and 17 send 14.
                    controller.perform(new RemoteKeyCommand(controller, (byte) 12));
                    return unit;
                }
                case 5: {
                    RemoteController controller = (RemoteController) receiver;
                    controller.perform(new RemoteKeyCommand(controller, (byte) 23));
                    return unit;
                }
                case 6: {
                    RemoteController controller = (RemoteController) receiver;
                    controller.perform(new RemoteKeyCommand(controller, (byte) 11));
                    return unit;
                }
                case 7: {
                    RemoteController controller = (RemoteController) receiver;
                    controller.perform(new RemoteKeyCommand(controller, (byte) 24));
                    return unit;
                }
                case 8: {
                    RemoteController controller = (RemoteController) receiver;
                    controller.perform(new RemoteKeyCommand(controller, (byte) 25));
                    return unit;
                }
                case 9: {
                    RemoteController controller = (RemoteController) receiver;
                    // Sends the same command as kind 7.
                    controller.perform(new RemoteKeyCommand(controller, (byte) 24));
                    return unit;
                }
                case 10: {
                    RemoteController controller = (RemoteController) receiver;
                    controller.perform(new RemoteKeyCommand(controller, (byte) 10));
                    return unit;
                }
                case 11: {
                    RemoteController controller = (RemoteController) receiver;
                    controller.perform(new RemoteKeyCommand(controller, (byte) 17));
                    return unit;
                }
                case 12: {
                    RemoteController controller = (RemoteController) receiver;
                    controller.perform(new RemoteKeyCommand(controller, (byte) 14));
                    return unit;
                }
                case 13: {
                    AppState session = (AppState) receiver;
                    CoroutineScope coroutineScope = session.scope;
                    // The scope goes to CoroutineScopeKt.cancel before release, and the channel is closed last.
                    if (coroutineScope != null) {
                        CoroutineScopeKt.cancel(coroutineScope, null);
                        session.release();
                        ConnectionManager connectionManager = session.connectionManager;
                        if (connectionManager != null) {
                            connectionManager.channel.close();
                            return unit;
                        }
                        // Reached only when the field is null.
                        // Intrinsics.throwUninitializedPropertyAccessException receives the field name,
                        // and this branch never completes normally.
                        Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                    throw null;
                }
                case 14: {
                    AppSettings settings = (AppSettings) receiver;
                    SharedPreferences sharedPreferences = settings.preferences;
                    // The flag is written with apply, which stores it asynchronously, and the
                    // in-memory state is set to true right after without waiting.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("service_warning_accepted", true);
                    editor.apply();
                    settings.serviceWarningAccepted.updateState(null, Boolean.TRUE);
                    return unit;
                }
                case 15: {
                    Object result;
                    try {
                        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                        ArrayList<NetworkInterface> interfaces = Collections.list(networkInterfaces);
                        ArrayList<NetworkInterface> activeInterfaces = new ArrayList<>();
                        for (NetworkInterface networkInterface : interfaces) {
                            // Only interfaces that are up and are not loopback contribute
                            // addresses.
                            if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                                activeInterfaces.add(networkInterface);
                            }
                        }
                        ArrayList<InterfaceAddress> addresses = new ArrayList<>();
                        for (NetworkInterface networkInterface : activeInterfaces) {
                            List<InterfaceAddress> interfaceAddresses = networkInterface.getInterfaceAddresses();
                            // The addresses of all kept interfaces go into one flat list, in
                            // interface order.
                            IterableUtils.addAllTo(interfaceAddresses, addresses);
                        }
                        ArrayList<SubnetInfo> subnets = new ArrayList<>();
                        result = subnets;
                        for (InterfaceAddress address : addresses) {
                            InetAddress inetAddress = address.getAddress();
                            Inet4Address ipv4Address = inetAddress instanceof Inet4Address ? (Inet4Address) inetAddress : null;
                            SubnetInfo subnet = null;
                            InetAddress broadcast;
                            // Only IPv4 addresses that report a broadcast address become entries;
                            // IPv6 addresses and IPv4 addresses without a broadcast address are
                            // skipped.
                            if (ipv4Address != null && (broadcast = address.getBroadcast()) != null) {
                                String hostAddress = ipv4Address.getHostAddress();
                                short prefixLength = address.getNetworkPrefixLength();
                                String broadcastAddress = broadcast.getHostAddress();
                                // Each entry holds the prefix length, the host address and the
                                // broadcast address as text.
                                subnet = new SubnetInfo(prefixLength, hostAddress, broadcastAddress);
                            }
                            if (subnet != null) {
                                subnets.add(subnet);
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure, including during interface enumeration, lands here; the
                        // entries collected so far are discarded in favour of EmptyList.INSTANCE.
                        result = new kotlin.Result.Failure(e);
                    }
                    // On success this yields the collected list, which is empty when no address
                    // qualifies.
                    return (List) (result instanceof kotlin.Result.Failure ? EmptyList.INSTANCE : result);
                }
                case 16: {
                    RemoteController controller = (RemoteController) receiver;
                    controller.perform(new RemoteKeyCommand(controller, (byte) 12));
                    return unit;
                }
                case 17: {
                    RemoteController controller = (RemoteController) receiver;
                    controller.perform(new RemoteKeyCommand(controller, (byte) 14));
                    return unit;
                }
                case 18: {
                    RemoteController controller = (RemoteController) receiver;
                    controller.perform(new RemoteKeyCommand(controller, (byte) 23));
                    return unit;
                }
                case 19: {
                    RemoteController controller = (RemoteController) receiver;
                    controller.perform(new RemoteKeyCommand(controller, (byte) 17));
                    return unit;
                }
                case 20: {
                    RemoteController controller = (RemoteController) receiver;
                    controller.perform(new RemoteKeyCommand(controller, (byte) 11));
                    return unit;
                }
                default: {
                    RemoteController controller = (RemoteController) receiver;
                    controller.perform(new RemoteKeyCommand(controller, (byte) 22));
                    // Covers kind 21 and any other value, sending command 22.
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including a ClassCastException from a mismatched receiver, leaves
            // invoke as the same object. Because sneakyThrow never returns normally, this throw is
            // never reached.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is,
        // without wrapping.
        throw (T) thrown;
    }
}
