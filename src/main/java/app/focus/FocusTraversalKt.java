/*
 * Changes focus between FocusTargetNode objects and decides where a focus exit or entry goes.
 * clearFocus and requestFocus change state: they read and set the owner's active focus target,
 * reached through DelegatableNodes.requireOwner, and call dispatchFocusCallbacks with each
 * affected node's old and new FocusState. focusCancellation walks down the focused path,
 * ancestorFocusState walks up to the nearest ancestor focus target, and redirectFocus runs the
 * onEnter check; these three return a CustomDestinationResult. Each upward walk scans a layout
 * node's chain for nodes with bit 0x400 in d, expands DelegatingNode delegates, then moves to the
 * parent layout node.
 */
package app.focus;

import androidx.compose.ui.Modifier;

import collection.MutableVector;

import common.Unit;

import diagnostics.DebugLog;

import kotlin.NoWhenBranchMatchedException;

import nodes.DelegatableNodes;
import nodes.DelegatingNode;
import nodes.LayoutNode;
import nodes.NodeChain;
import nodes.ObserverNodes;

public final class FocusTraversalKt {

    /**
     * Returns true when the node ends Inactive, and false when a Captured node, this one or one
     * below it, would not let go.
     */
    public static final boolean clearFocus(FocusTargetNode $this$clearFocus, boolean forced) {
        FocusState state = $this$clearFocus.getFocusState();
        switch (state) {
            case Active:
                // The owner's active target is cleared before the callback runs, so the callback
                // already sees no active target.
                DelegatableNodes.requireOwner($this$clearFocus).getFocusOwner().setActiveFocusTargetNode(null);
                $this$clearFocus.dispatchFocusCallbacks(FocusState.Active, FocusState.Inactive);
                return true;
            // Captured keeps focus unless forced, and the return value is forced itself:
            // clearFocus(node, false) leaves the node Captured and returns false.
            case Captured:
                if (forced) {
                    DelegatableNodes.requireOwner($this$clearFocus).getFocusOwner().setActiveFocusTargetNode(null);
                    $this$clearFocus.dispatchFocusCallbacks(FocusState.Captured, FocusState.Inactive);
                }
                return forced;
            // The focused child is cleared first, depth first. This node moves from ActiveParent
            // to Inactive only if that succeeds or no child is found. For example, an ActiveParent
            // over a Captured child with forced false leaves both unchanged and returns false.
            case ActiveParent: {
                FocusTargetNode focusTarget = FocusUtilsKt.findFocusableChild($this$clearFocus);
                if (focusTarget != null ? clearFocus(focusTarget, forced) : true) {
                    $this$clearFocus.dispatchFocusCallbacks(FocusState.ActiveParent, FocusState.Inactive);
                    return true;
                }
                return false;
            }
            // Nothing changes, so no callback is sent.
            case Inactive:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Decides what happens when focus leaves the focused path through this node: None lets it go,
     * Cancelled refuses, and Redirected means focus moved elsewhere. The deepest non-None answer
     * on the path wins. This node's own exit step runs only when every deeper node gives None.
     */
    public static final CustomDestinationResult focusCancellation(FocusTargetNode $this$focusCancellation) {
        FocusState state = $this$focusCancellation.getFocusState();
        switch (state) {
            case Active:
            case Inactive:
                return CustomDestinationResult.None;
            // A Captured node holds focus, so leaving is cancelled.
            case Captured:
                return CustomDestinationResult.Cancelled;
            case ActiveParent: {
                FocusTargetNode focusTarget = FocusUtilsKt.findFocusableChild($this$focusCancellation);
                // An ActiveParent must have a focused child below it; when none is found, the code
                // throws IllegalArgumentException.
                if (focusTarget == null) {
                    throw new IllegalArgumentException("ActiveParent with no focused child");
                }
                CustomDestinationResult result = focusCancellation(focusTarget);
                CustomDestinationResult none = CustomDestinationResult.None;
                // A None from the child is folded into null so that one null check covers it. Any
                // other child result is returned unchanged at the end.
                if (result == none) {
                    result = null;
                }
                if (result == null) {
                    // The flag stops reentry: a nested call on the same node while its exit step
                    // runs returns None instead of running the step again. The finally block
                    // clears the flag even if the step throws.
                    if (!$this$focusCancellation.isProcessingCustomExit) {
                        $this$focusCancellation.isProcessingCustomExit = true;
                        try {
                            FocusPropertiesImpl properties = $this$focusCancellation.fetchFocusProperties();
                            FocusOwner focusOwner = DelegatableNodes.requireOwner($this$focusCancellation).getFocusOwner();
                            FocusTargetNode before = focusOwner.getActiveFocusTargetNode();
                            properties.onExit.getClass();
                            Unit unit = Unit.INSTANCE;
                            FocusTargetNode after = focusOwner.getActiveFocusTargetNode();
                            // Focus counts as moved only when the active target changed to a
                            // non-null node. A before and B after gives Redirected; A and A, or A
                            // and null, give None.
                            if (before == after || after == null) {
                                return none;
                            }
                            // Cancelled is returned only when FocusRequester.Default is the same
                            // object as FocusRequester.Cancel; otherwise the result is Redirected.
                            if (FocusRequester.Default == FocusRequester.Cancel) {
                                return CustomDestinationResult.Cancelled;
                            }
                            return CustomDestinationResult.Redirected;
                        } finally {
                            $this$focusCancellation.isProcessingCustomExit = false;
                        }
                    }
                    return none;
                }
                return result;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Same pattern as the exit branch of focusCancellation, but for the onEnter step and the
     * isProcessingCustomEnter flag. A reentrant call, an unchanged target or a null target all
     * give None.
     */
    public static final CustomDestinationResult redirectFocus(FocusTargetNode node) {
        if (!node.isProcessingCustomEnter) {
            node.isProcessingCustomEnter = true;
            try {
                FocusPropertiesImpl props = node.fetchFocusProperties();
                FocusOwner focusOwner = DelegatableNodes.requireOwner(node).getFocusOwner();
                FocusTargetNode before = focusOwner.getActiveFocusTargetNode();
                props.onEnter.getClass();
                Unit unit = Unit.INSTANCE;
                FocusTargetNode after = focusOwner.getActiveFocusTargetNode();
                if (before != after && after != null) {
                    if (FocusRequester.Default == FocusRequester.Cancel) {
                        return CustomDestinationResult.Cancelled;
                    }
                    return CustomDestinationResult.Redirected;
                }
            } finally {
                node.isProcessingCustomEnter = false;
            }
        }
        return CustomDestinationResult.None;
    }

    /**
     * Finds what moving focus here should yield, judged from this node's own state and, when it is
     * Inactive, from the nearest ancestor focus target.
     */
    public static final CustomDestinationResult ancestorFocusState(FocusTargetNode $this$ancestorFocusState) {
        FocusState state = $this$ancestorFocusState.getFocusState();
        switch (state) {
            // Active and Captured nodes already hold focus, so nothing is redirected.
            case Active:
            case Captured:
                return CustomDestinationResult.None;
            case ActiveParent: {
                FocusTargetNode focusTarget = FocusUtilsKt.findFocusableChild($this$ancestorFocusState);
                if (focusTarget == null) {
                    throw new IllegalArgumentException("ActiveParent with no focused child");
                }
                // For ActiveParent the answer is the cancellation result along the focused child's
                // path.
                return focusCancellation(focusTarget);
            }
            case Inactive: {
                // The error is only logged and the walk still runs.
                if (!$this$ancestorFocusState.b.o) {
                    DebugLog.error("visitAncestors called on an unattached node");
                }
                // The walk starts at b.f in this node's own layout node. The search label lets the
                // innermost loop leave every loop at the first match.
                Modifier.Node node = $this$ancestorFocusState.b.f;
                LayoutNode parent = DelegatableNodes.requireLayoutNode($this$ancestorFocusState);
                CustomDestinationResult result;
                Modifier.Node target;
                // Walk up the ancestors until the nearest focus target is found.
                search:
                while (true) {
                    // result is reset each round, so it is null when the loop ends with a match;
                    // it becomes non-null only in the Inactive case below.
                    result = null;
                    if (parent == null) {
                        target = null;
                        break;
                    }
                    // A layout node whose chain head lacks bit 0x400 in e is skipped without
                    // visiting its nodes.
                    if ((parent.nodeChain.head.e & 0x400) != 0) {
                        // Within a layout node the scan follows f from the current node, and each
                        // node with bit 0x400 in d is expanded.
                        for (; node != null; node = node.f) {
                            if ((node.d & 0x400) != 0) {
                                target = node;
                                MutableVector stack = null;
                                while (target != null) {
                                    if (target instanceof FocusTargetNode) {
                                        break search;
                                    }
                                    // A DelegatingNode is opened up. With exactly one matching
                                    // delegate, the loop moves to it without allocating. With two
                                    // or more, the current node and each further matching delegate
                                    // go onto a stack created with 16 slots. Example: for
                                    // delegates A, B and C where A and C match, target becomes A;
                                    // then C makes the count 2, A and C are pushed and target is
                                    // cleared, so the next node comes from pop.
                                    if ((target.d & 0x400) != 0 && target instanceof DelegatingNode) {
                                        Modifier.Node delegate = ((DelegatingNode) target).delegate;
                                        int delegateCount = 0;
                                        for (; delegate != null; delegate = delegate.g) {
                                            if ((delegate.d & 0x400) != 0) {
                                                if (++delegateCount == 1) {
                                                    target = delegate;
                                                } else {
                                                    if (stack == null) {
                                                        stack = new MutableVector<>(new Modifier.Node[16]);
                                                    }
                                                    if (target != null) {
                                                        stack.add(target);
                                                        target = null;
                                                    }
                                                    stack.add(delegate);
                                                }
                                            }
                                        }
                                        // With one delegate, that delegate is examined next. With
                                        // none or several, the next node comes from the stack, and
                                        // the loop ends when pop yields null.
                                        if (delegateCount == 1) {
                                            continue;
                                        }
                                    }
                                    target = DelegatableNodes.pop(stack);
                                }
                            }
                        }
                    }
                    // Moves up one layout node and starts again from its chain tail. Past the
                    // root, parent becomes null and the walk stops with no target.
                    parent = parent.getParent();
                    if (parent != null) {
                        NodeChain chain = parent.nodeChain;
                        if (chain != null) {
                            node = chain.tail;
                            continue;
                        }
                    }
                    node = null;
                }
                // The loop ends with either a FocusTargetNode or null, so this cast cannot fail.
                FocusTargetNode ancestor = (FocusTargetNode) target;
                if (ancestor == null) {
                    return CustomDestinationResult.None;
                }
                FocusState ancestorState = ancestor.getFocusState();
                switch (ancestorState) {
                    case Active:
                        // An Active ancestor is entered through redirectFocus.
                        return redirectFocus(ancestor);
                    case Captured:
                        // A Captured ancestor holds focus, so the move is cancelled.
                        return CustomDestinationResult.Cancelled;
                    case ActiveParent:
                        // An ActiveParent ancestor defers to its own focused path through the
                        // recursive call.
                        return ancestorFocusState(ancestor);
                    case Inactive: {
                        // An Inactive ancestor first asks its own ancestors. A non-None answer
                        // from above wins; otherwise the ancestor's onEnter step decides. Example:
                        // with the grandparent Captured and the parent Inactive, the recursive
                        // call gives Cancelled and redirectFocus is never reached.
                        CustomDestinationResult ancestorResult = ancestorFocusState(ancestor);
                        if (ancestorResult != CustomDestinationResult.None) {
                            result = ancestorResult;
                        }
                        if (result == null) {
                            return redirectFocus(ancestor);
                        }
                        return result;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Makes this node the owner's active focus target and returns true only if it is still the
     * active target after every callback. Ancestor focus targets of the old and new targets are
     * gathered first and shared ones are dropped from both lists. The old target is then cleared
     * unless it is an ancestor of this node. Callbacks run for old-only ancestors, then new-only
     * ancestors, then this node, and any callback that moves focus elsewhere makes the call return
     * false at the next check.
     */
    public static final boolean requestFocus(FocusTargetNode $this$requestFocus) {
        FocusOwner focusOwner = DelegatableNodes.requireOwner($this$requestFocus).getFocusOwner();
        FocusTargetNode previousFocusedItem = focusOwner.getActiveFocusTargetNode();
        FocusState currentState = $this$requestFocus.getFocusState();
        // When the node is already active, the callbacks run with the same old and new state, such
        // as Active to Active, and nothing else changes.
        if (previousFocusedItem == $this$requestFocus) {
            $this$requestFocus.dispatchFocusCallbacks(currentState, currentState);
            return true;
        }
        // With no current target, the owner itself must get focus first; if requestOwnerFocus
        // fails, the request returns false.
        if (previousFocusedItem != null || DelegatableNodes.requireOwner($this$requestFocus).getFocusOwner().requestOwnerFocus()) {
            // Focus targets among the ancestors of the previously focused node.
            MutableVector outputList1;
            // Filled with the same scan and delegate expansion as in ancestorFocusState, in walk
            // order. It stays null when there was no old target, so every ancestor of this node
            // counts as new below.
            if (previousFocusedItem != null) {
                outputList1 = new MutableVector<>(new FocusTargetNode[16]);
                if (!previousFocusedItem.b.o) {
                    DebugLog.error("visitAncestors called on an unattached node");
                }
                Modifier.Node node = previousFocusedItem.b.f;
                LayoutNode parent = DelegatableNodes.requireLayoutNode(previousFocusedItem);
                while (parent != null) {
                    if ((parent.nodeChain.head.e & 0x400) != 0) {
                        for (; node != null; node = node.f) {
                            if ((node.d & 0x400) != 0) {
                                Modifier.Node current = node;
                                MutableVector stack = null;
                                while (current != null) {
                                    if (current instanceof FocusTargetNode) {
                                        // Here every focus target met is kept, not just the first,
                                        // and the walk goes on up to the root.
                                        outputList1.add((FocusTargetNode) current);
                                    } else if ((current.d & 0x400) != 0 && current instanceof DelegatingNode) {
                                        Modifier.Node delegate = ((DelegatingNode) current).delegate;
                                        int delegateCount = 0;
                                        for (; delegate != null; delegate = delegate.g) {
                                            if ((delegate.d & 0x400) != 0) {
                                                if (++delegateCount == 1) {
                                                    current = delegate;
                                                } else {
                                                    if (stack == null) {
                                                        stack = new MutableVector<>(new Modifier.Node[16]);
                                                    }
                                                    if (current != null) {
                                                        stack.add(current);
                                                        current = null;
                                                    }
                                                    stack.add(delegate);
                                                }
                                            }
                                        }
                                        if (delegateCount == 1) {
                                            continue;
                                        }
                                    }
                                    current = DelegatableNodes.pop(stack);
                                }
                            }
                        }
                    }
                    parent = parent.getParent();
                    if (parent != null) {
                        NodeChain chain = parent.nodeChain;
                        if (chain != null) {
                            node = chain.tail;
                            continue;
                        }
                    }
                    node = null;
                }
            } else {
                outputList1 = null;
            }
            // Focus targets among this node's ancestors that are not shared with the previous one.
            Object[] ancestors = new FocusTargetNode[16];
            if (!$this$requestFocus.b.o) {
                DebugLog.error("visitAncestors called on an unattached node");
            }
            Modifier.Node node = $this$requestFocus.b.f;
            LayoutNode parent = DelegatableNodes.requireLayoutNode($this$requestFocus);
            // previousNotAncestor stays 1 unless the old target turns up among this node's
            // ancestors; ancestorCount is the number of filled slots in ancestors.
            int previousNotAncestor = 1;
            int ancestorCount = 0;
            while (parent != null) {
                if ((parent.nodeChain.head.e & 0x400) != 0) {
                    for (; node != null; node = node.f) {
                        if ((node.d & 0x400) != 0) {
                            Modifier.Node current = node;
                            MutableVector stack = null;
                            while (current != null) {
                                if (current instanceof FocusTargetNode) {
                                    FocusTargetNode ancestor = (FocusTargetNode) current;
                                    Boolean removed;
                                    if (outputList1 != null) {
                                        // An ancestor shared with the old target is removed from
                                        // outputList1 and not added here, so it keeps its state
                                        // and gets no callback. For example, with old-side
                                        // ancestors [P, R] and new-side ancestors [Q, R],
                                        // outputList1 ends as [P] and ancestors as [Q].
                                        removed = outputList1.remove(ancestor);
                                    } else {
                                        removed = null;
                                    }
                                    if (removed == null || !removed) {
                                        int newCount = ancestorCount + 1;
                                        // The array grows to the larger of the needed size and
                                        // twice its length, with the old entries copied over; a
                                        // 17th entry in a 16-slot array gives 32 slots.
                                        if (ancestors.length < newCount) {
                                            int length = ancestors.length;
                                            Object[] grown = new Object[Math.max(newCount, length * 2)];
                                            System.arraycopy(ancestors, 0, grown, 0, length);
                                            ancestors = grown;
                                        }
                                        ancestors[ancestorCount] = ancestor;
                                        ancestorCount = newCount;
                                    }
                                    // When the old target is one of this node's ancestors, focus
                                    // moves down to a descendant. The old target is then not
                                    // cleared and later goes from Active to ActiveParent.
                                    if (ancestor == previousFocusedItem) {
                                        previousNotAncestor = 0;
                                    }
                                } else if ((current.d & 0x400) != 0 && current instanceof DelegatingNode) {
                                    Modifier.Node delegate = ((DelegatingNode) current).delegate;
                                    int delegateCount = 0;
                                    for (; delegate != null; delegate = delegate.g) {
                                        if ((delegate.d & 0x400) != 0) {
                                            if (++delegateCount == 1) {
                                                current = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new MutableVector<>(new Modifier.Node[16]);
                                                }
                                                if (current != null) {
                                                    stack.add(current);
                                                    current = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    if (delegateCount == 1) {
                                        continue;
                                    }
                                }
                                current = DelegatableNodes.pop(stack);
                            }
                        }
                    }
                }
                parent = parent.getParent();
                if (parent != null) {
                    NodeChain chain = parent.nodeChain;
                    if (chain != null) {
                        node = chain.tail;
                        continue;
                    }
                }
                node = null;
            }
            // The old target is cleared without force. A Captured old target makes clearFocus
            // return false, so nothing changes and the request returns false.
            if (previousNotAncestor == 0 || previousFocusedItem == null || clearFocus(previousFocusedItem, false)) {
                // The FocusPropertiesObserver is registered through ObserverNodes.observeReads
                // before the owner's active target is set.
                ObserverNodes.observeReads($this$requestFocus, new FocusPropertiesObserver($this$requestFocus));
                FocusState state = $this$requestFocus.getFocusState();
                // Only an ActiveParent or Inactive node is set as the owner's active target here;
                // Active and Captured leave the owner as it is.
                switch (state) {
                    case Active:
                    case Captured:
                        break;
                    case ActiveParent:
                    case Inactive:
                        DelegatableNodes.requireOwner($this$requestFocus).getFocusOwner().setActiveFocusTargetNode($this$requestFocus);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Old-only ancestors go from ActiveParent to Inactive, from the last one collected
                // back to the first. The active target is checked before each callback, so a
                // callback that moves focus stops the rest and returns false.
                if (outputList1 != null) {
                    int index = outputList1.size - 1;
                    Object[] content = outputList1.content;
                    // With an empty list the index is -1 and the loop does not run.
                    if (index < content.length) {
                        for (; index >= 0; index--) {
                            FocusTargetNode deactivated = (FocusTargetNode) content[index];
                            if (focusOwner.getActiveFocusTargetNode() != $this$requestFocus) {
                                return false;
                            }
                            deactivated.dispatchFocusCallbacks(FocusState.ActiveParent, FocusState.Inactive);
                        }
                    }
                }
                // ancestorCount becomes the last filled index. New-only ancestors become
                // ActiveParent, from the last one collected back to the first, and the old target,
                // when it is among them, gets Active as its old state. With no new ancestors the
                // index is -1 and nothing runs.
                ancestorCount--;
                if (ancestorCount < ancestors.length) {
                    for (; ancestorCount >= 0; ancestorCount--) {
                        FocusTargetNode ancestor = (FocusTargetNode) ancestors[ancestorCount];
                        if (focusOwner.getActiveFocusTargetNode() != $this$requestFocus) {
                            return false;
                        }
                        ancestor.dispatchFocusCallbacks(ancestor == previousFocusedItem ? FocusState.Active : FocusState.Inactive, FocusState.ActiveParent);
                    }
                }
                if (focusOwner.getActiveFocusTargetNode() == $this$requestFocus) {
                    // The node's own callback uses the state read on entry, so an Inactive node
                    // reports Inactive to Active. A true result also needs the node to still be
                    // the active target after this callback.
                    $this$requestFocus.dispatchFocusCallbacks(currentState, FocusState.Active);
                    if (focusOwner.getActiveFocusTargetNode() == $this$requestFocus) {
                        return true;
                    }
                }
            }
        }
        // Reached when the owner refuses focus, when the old target cannot be cleared, or when the
        // final active-target checks fail.
        return false;
    }
}
