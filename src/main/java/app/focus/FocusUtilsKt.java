/*
 * Helpers that read focus facts from a FocusTargetNode: the owner's current focused node, the
 * node's bounds in root coordinates, whether it has a placed and attached layout, and a
 * depth-first search for a focused node below it. findFocusableChild is the search that
 * FocusTraversalKt uses to follow an ActiveParent down to its focused child. It uses an explicit
 * stack rather than recursion.
 */
package app.focus;

import androidx.compose.ui.Modifier;

import collection.MutableVector;

import coordinates.CoordinateUtils;

import diagnostics.DebugLog;

import geometry.Rect;

import kotlin.NoWhenBranchMatchedException;

import nodes.DelegatableNodes;
import nodes.DelegatingNode;
import nodes.LayoutNode;
import nodes.NodeCoordinator;

public final class FocusUtilsKt {

    /**
     * The given node serves only to reach the owner. The owner's active target is returned when
     * its o field is true, and null is returned when o is false or there is no target.
     */
    public static final FocusTargetNode getFocusedChild(FocusTargetNode $this$focusedChild) {
        FocusTargetNode focusedNode = DelegatableNodes.requireOwner($this$focusedChild).getFocusOwner().getActiveFocusTargetNode();
        if (focusedNode != null) {
            boolean detached = true;
            if (focusedNode.o) {
                detached = false;
            }
            if (!detached) {
                return focusedNode;
            }
            return null;
        }
        return null;
    }

    /**
     * The bounds come from the i coordinator, measured against its root coordinates. With no
     * coordinator the result is Rect.Zero.
     */
    public static final Rect getFocusRect(FocusTargetNode $this$focusRect) {
        NodeCoordinator focusRectCoordinator = $this$focusRect.i;
        if (focusRectCoordinator != null) {
            NodeCoordinator coordinator = focusRectCoordinator;
            return CoordinateUtils.findRootCoordinates(coordinator).localBoundingBoxOf(coordinator, false);
        }
        return Rect.Zero;
    }

    /**
     * Returns the first node found below this one, in stack order, that is a FocusTargetNode with
     * b.o true and a state of Active, ActiveParent or Captured; Inactive targets are passed over.
     * It returns null at once when b.o is false, and also when the stack empties without a match.
     */
    public static final FocusTargetNode findFocusableChild(FocusTargetNode $this$findFocusableChild) {
        boolean attached = $this$findFocusableChild.b.o;
        if (attached) {
            if (!attached) {
                DebugLog.error("visitChildren called on an unattached node");
            }
            MutableVector stack = new MutableVector<>(new Modifier.Node[16]);
            Modifier.Node elementNode = $this$findFocusableChild.b;
            // The search starts from b.g when it is present, and otherwise from the nodes that
            // addLayoutNodeChildren puts on the stack.
            Modifier.Node backwardsCompatElement = elementNode.g;
            if (backwardsCompatElement == null) {
                DelegatableNodes.addLayoutNodeChildren(stack, elementNode);
            } else {
                stack.add(backwardsCompatElement);
            }
            while (true) {
                int size = stack.size;
                if (size == 0) {
                    return null;
                }
                size--;
                // Removing the last element makes the stack last-in first-out, so the most
                // recently added node is examined next.
                Modifier.Node delegatableNode = (Modifier.Node) stack.removeAt(size);
                // A node without bit 0x400 in e contributes only the nodes that
                // addLayoutNodeChildren adds for it.
                if ((delegatableNode.e & 0x400) == 0) {
                    DelegatableNodes.addLayoutNodeChildren(stack, delegatableNode);
                    continue;
                }
                for (; delegatableNode != null; delegatableNode = delegatableNode.g) {
                    if ((delegatableNode.d & 0x400) != 0) {
                        MutableVector delegates = null;
                        while (delegatableNode != null) {
                            if (delegatableNode instanceof FocusTargetNode) {
                                FocusTargetNode child = (FocusTargetNode) delegatableNode;
                                if (child.b.o) {
                                    FocusState state = child.getFocusState();
                                    switch (state) {
                                        case Active:
                                        case ActiveParent:
                                        case Captured:
                                            return child;
                                        case Inactive:
                                            break;
                                        default:
                                            throw new NoWhenBranchMatchedException();
                                    }
                                }
                            } else if ((delegatableNode.d & 0x400) != 0 && delegatableNode instanceof DelegatingNode) {
                                // Delegates are expanded as in the ancestor walks: a single
                                // matching delegate is followed in place, and several go onto the
                                // delegates stack.
                                Modifier.Node delegate = ((DelegatingNode) delegatableNode).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.g) {
                                    if ((delegate.d & 0x400) != 0) {
                                        if (++count == 1) {
                                            delegatableNode = delegate;
                                        } else {
                                            if (delegates == null) {
                                                delegates = new MutableVector<>(new Modifier.Node[16]);
                                            }
                                            if (delegatableNode != null) {
                                                delegates.add(delegatableNode);
                                                delegatableNode = null;
                                            }
                                            delegates.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            delegatableNode = DelegatableNodes.pop(delegates);
                        }
                        // Only the first node along g with bit 0x400 in d is searched. After it,
                        // the outer loop pops the next stack entry without calling
                        // addLayoutNodeChildren for that node.
                        break;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only when i is set and its layoutNode is both placed and attached; a missing
     * coordinator or layout node gives false.
     */
    public static final boolean hasFocusRect(FocusTargetNode $this$hasFocusRect) {
        NodeCoordinator coordinator = $this$hasFocusRect.i;
        if (coordinator != null) {
            LayoutNode layoutNode = coordinator.layoutNode;
            if (layoutNode != null && layoutNode.isPlaced()) {
                NodeCoordinator coordinator2 = $this$hasFocusRect.i;
                if (coordinator2 != null) {
                    LayoutNode layoutNode2 = coordinator2.layoutNode;
                    if (layoutNode2 != null && layoutNode2.isAttached()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
