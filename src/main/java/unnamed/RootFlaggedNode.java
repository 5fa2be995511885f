/*
 * Defines a terminal job that works out once, at construction, whether its chain of parent jobs
 * reaches a top-level job. It then reports that stored result as its own top-level status.
 */
package unnamed;

public class RootFlaggedNode extends BaseJob implements CompletableWork {
    private final boolean rootFlag;

    public RootFlaggedNode(ParentJob parent) {
        super(true);
        initParent(parent);
        // Runs after initParent so the walk starts from the newly attached parent; the result is
        // fixed and is not recomputed if ancestors change later.
        rootFlag = isNestedInRoot();
    }

    // Walks up the chain of parent jobs until one reports itself as top level
    private final boolean isNestedInRoot() {
        BaseJob job;
        ParentHandle handle = getParentHandle();
        ChildHandle childHandle = handle instanceof ChildHandle ? (ChildHandle) handle : null;
        if (childHandle == null || (job = childHandle.getJob()) == null) {
            return false;
        }
        // For example, if the parent is not top level but the grandparent is, the loop runs once
        // and returns true. A handle that is not a ChildHandle, or that has no job, ends the walk
        // with false.
        while (!job.isTopLevel()) {
            ParentHandle nextHandle = job.getParentHandle();
            ChildHandle nextChild = nextHandle instanceof ChildHandle ? (ChildHandle) nextHandle : null;
            if (nextChild == null || (job = nextChild.getJob()) == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isTopLevel() {
        return this.rootFlag;
    }

    @Override
    public boolean isTerminal() {
        return true;
    }
}
