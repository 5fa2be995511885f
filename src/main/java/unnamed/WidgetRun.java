/*
 * Holds one widget's resolution state along one axis: a start node, an end node and a resolved
 * dimension. These are linked to other runs' nodes through targets and dependents lists.
 * Subclasses build those links in computeTargets, using addTarget and addTargetWithGuide with
 * nodes found by getTargetNode. applyDimension sizes the run by a rule chosen from type and bounds
 * it with clampDimension, and resolveCentered places start and end between two resolved targets
 * using the widget's bias. Orientation 0 means horizontal and 1 vertical throughout, selecting
 * width or height limits, percent, bias and run.
 */
package unnamed;

public abstract class WidgetRun implements WidgetVisitor {
    ConstraintWidget widget;
    RunGroup runGroup;
    /**
     * Selects the sizing rule in applyDimension: 0 clamp the given value, 1 the smaller of the
     * clamped current size and the given value, 2 percent of parent, 3 ratio to the other axis;
     * any other value leaves the size unresolved.
     */
    public int type;

    protected Alignment alignment = Alignment.NONE;
    protected ConstraintWidget.DimensionBehaviour dimensionBehaviour;
    boolean resolved = false;

    ResolutionDimension resolvedDimension =
            new ResolutionDimension(this);
    public int resolvedOffset = 0;
    public ResolutionAnchor startNode = new ResolutionAnchor(this);
    public ResolutionAnchor endNode = new ResolutionAnchor(this);

    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    @Override
    public void apply(WidgetVisitor visiter) {

    }

    private void applyDimension(int orientation, int value) {
        switch (type) {
            case 0:
                value = clampDimension(value, orientation);
                this.resolvedDimension.resolve(value);
                break;
            case 1:
                // Example: with a current value of 120, maxWidth 100 and a given value of 80,
                // clamping gives 100 and the minimum with 80 gives 80.
                int size = clampDimension(resolvedDimension.value, orientation);
                size = Math.min(size, value);
                this.resolvedDimension.resolve(size);
                break;
            case 2:
                ConstraintWidget parent = widget.getParentWidget();
                // Without a parent there is nothing to take a percentage of, so the size stays
                // unresolved.
                if (parent == null) {
                    break;
                }
                WidgetRun parentRun = (orientation == 0) ? parent.horizontalRun : parent.verticalRun;
                if (parentRun.resolvedDimension.resolved) {
                    float percent = (orientation == 0) ? widget.horizontalPercent : widget.verticalPercent;
                    // Rounds to the nearest integer: a parent of 300 at 0.25 gives 75.5, which
                    // truncates to 75.
                    value = (int) (parentRun.resolvedDimension.resolvedValue * percent + 0.5f);
                    this.resolvedDimension.resolve(clampDimension(value, orientation));
                }
                break;
            case 3:
                // Size follows the other axis through the widget's dimension ratio.
                WidgetRun ratioRun = widget.horizontalRun;
                // When both axes are match-constraint ratio runs, each would wait on the other, so
                // the size is left unresolved.
                if (ratioRun.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && ratioRun.type == 3) {
                    WidgetRun verticalRun = widget.verticalRun;
                    if (verticalRun.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && verticalRun.type == 3) {
                        return;
                    }
                }
                // For orientation 0 the size comes from the vertical run; for orientation 1
                // ratioRun stays horizontal.
                if (orientation == 0) {
                    ratioRun = widget.verticalRun;
                }
                if (ratioRun.resolvedDimension.resolved) {
                    float ratio = widget.getDimensionRatio();
                    // With ratio 2: a vertical size of 50 gives a width of 100, and a width of 200
                    // gives a height of 100.5, truncated to 100.
                    int ratioSize = orientation == 1
                            ? (int) (ratioRun.resolvedDimension.resolvedValue / ratio + 0.5F)
                            : (int) (ratio * ratioRun.resolvedDimension.resolvedValue + 0.5F);
                    this.resolvedDimension.resolve(ratioSize);
                }
                break;
        }
    }

    abstract void computeTargets();
    abstract void applyConstraints();
    abstract void fixDimension();
    abstract boolean isDependent();

    /**
     * Links both ways so the target can notify the node once it is resolved; margin is
     * overwritten, so only the last call's value remains.
     */
    protected final void addTarget(ResolutionAnchor node, ResolutionAnchor target, int value) {
        node.targets.add(target);
        node.margin = value;

        target.dependents.add(node);
    }

    protected final void addTargetWithGuide(
            ResolutionAnchor node,
            ResolutionAnchor target,
            int value,
            ResolutionDimension dimension
    ) {
        // The node lists both the target and this run's resolvedDimension as targets, and both the
        // target and the given dimension record the node as a dependent.
        node.targets.add(target);
        node.targets.add(this.resolvedDimension);
        node.guideValue = value;
        node.dimension = dimension;

        target.dependents.add(node);
        dimension.dependents.add(node);
    }

    // A positive maximum is applied to the original value, replacing the minimum.
    protected final int clampDimension(int value, int orientation) {
        int maxSize;
        int minSize;
        // Orientation 0 uses width limits; any other value uses height limits.
        if (orientation == 0) {
            minSize = widget.minWidth;
            maxSize = widget.maxWidth;

            int limited = Math.max(minSize, value);
            // Example: with minWidth 50 and maxWidth 0, a value of 30 becomes 50; with maxWidth
            // 200, the same 30 stays 30.
            if(maxSize > 0) {
                limited = Math.min(maxSize, value);
            }

            if (limited != value) {
                return limited;
            }
        } else {
            minSize = widget.minHeight;
            maxSize = widget.maxHeight;

            int limited = Math.max(minSize, value);
            if(maxSize > 0) {
                limited = Math.min(maxSize, value);
            }

            if (limited != value) {
                return limited;
            }
        }
        return value;
    }

    protected final ResolutionAnchor getTargetNode(ConstraintAnchor anchor) {
        // Only the anchor's connected target is used; an unconnected anchor yields null.
        ConstraintAnchor am = anchor.target;
        if (am == null) {
            return null;
        }
        ConstraintWidget widget = am.owner;
        WidgetRun run = null;
        ConstraintAnchor.Side type = am.type;
        switch (type) {
            case LEFT:
                run = widget.horizontalRun;
                return run.startNode;
            case RIGHT:
                run = widget.horizontalRun;
                return run.endNode;
            case TOP:
                run = widget.verticalRun;
                return run.startNode;
            // A baseline maps to the vertical run's baseline node rather than to a start or end
            // node.
            case BASELINE:
                return widget.verticalRun.baseline;
            case BOTTOM:
                run = widget.verticalRun;
                return run.endNode;
            default:
                return null;
        }
    }

    protected final ResolutionAnchor getTargetNodeForOrientation(ConstraintAnchor anchor, int orientation) {
        ConstraintAnchor am = anchor.target;
        if (am == null) {
            return null;
        }
        ConstraintWidget widget = am.owner;
        // The run is chosen by orientation, not by side, and BASELINE falls to the default, giving
        // null.
        WidgetRun run = (orientation == 0) ? widget.horizontalRun : widget.verticalRun;
        ConstraintAnchor.Side amType = am.type;
        switch (amType) {
            case LEFT:
            case TOP:
                return run.startNode;
            case RIGHT:
            case BOTTOM:
                return run.endNode;
            default:
                return null;
        }
    }

    /**
     * An unresolved size reads as 0, which callers cannot tell apart from a resolved size of 0.
     */
    public long getResolvedValue() {
        if (resolvedDimension.resolved) {
            return resolvedDimension.resolvedValue;
        }
        return 0;
    }

    public boolean isResolved() {
        return this.resolved;
    }

    protected void resolveCentered(WidgetVisitor visiter, ConstraintAnchor begin, ConstraintAnchor end, int orientation) {
        final ResolutionAnchor startTarget = getTargetNode(begin);
        final ResolutionAnchor endTarget = getTargetNode(end);
        // Nothing is placed until both target nodes are resolved.
        if (startTarget.resolved && endTarget.resolved) {
            int startPosition = startTarget.resolvedValue + begin.getMargin();
            int endPosition = endTarget.resolvedValue - end.getMargin();
            int distance = endPosition - startPosition;
            // A match-constraint size is first derived from the space between the margins.
            if (!this.resolvedDimension.resolved && this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                applyDimension(orientation, distance);
            }
            if (this.resolvedDimension.resolved) {
                // When the size fills that space exactly, the nodes sit on the margins and bias
                // plays no part.
                if (this.resolvedDimension.resolvedValue == distance) {
                    startNode.resolve(startPosition);
                    endNode.resolve(endPosition);
                    return;
                }
                float biasPercent;
                if (orientation == 0) {
                    biasPercent = widget.getHorizontalBias();
                } else {
                    biasPercent = widget.getVerticalBias();
                }

                int startValue;
                int endValue;
                // When both anchors point at the same node, margins are ignored and the bias is
                // forced to the center.
                if (startTarget == endTarget) {
                    startValue = startTarget.resolvedValue;
                    endValue = endTarget.resolvedValue;
                    biasPercent = 0.5f;
                } else {
                    startValue = startTarget.resolvedValue + begin.getMargin();
                    endValue = endTarget.resolvedValue - end.getMargin();
                }

                int freeSpace = endValue - startValue - this.resolvedDimension.resolvedValue;

                // Example: a start of 0, an end of 200, a size of 100 and a bias of 0.3 give free
                // space 100, a start of 30 and an end of 130.
                startNode.resolve((int) (startValue + 0.5F + freeSpace * biasPercent));
                // The end is derived from the rounded start plus the size, so the span always
                // equals the resolved size.
                endNode.resolve(startNode.resolvedValue + resolvedDimension.resolvedValue);
            }
        }
    }

    /**
     * Empty by default; subclasses may override it.
     */
    protected void onBeforeApply(WidgetVisitor visiter) {

    }

    protected void onAfterApply(WidgetVisitor visiter) {

    }

    enum Alignment {
        NONE,
        START,
        END,
        CENTER
    }
}
