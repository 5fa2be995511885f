/*
 * Resolves a widget's vertical geometry within a dependency graph of anchor nodes. computeTargets
 * links the top (startNode), bottom (endNode) and baseline nodes and the height
 * (resolvedDimension) to other runs' nodes, based on the widget's anchors, its fixed size or
 * ratio, and its dimension behaviour. apply is then called with a visitor to compute any height
 * and positions whose inputs are resolved, and applyConstraints passes the resolved top value to
 * the widget. fixDimension and resetResolution clear these nodes so that another solving pass can
 * start.
 */
package unnamed;

public class VerticalRun extends WidgetRun {
    /**
     * Guide dimension that computeTargets replaces with a BaselineDimension for widgets that have
     * a dimension ratio; addTargetWithGuide uses it to offset the baseline and top nodes.
     */
    ResolutionDimension matchRun = null;
    /**
     * Baseline node of this run; its type is set to BASELINE in the constructor, and
     * computeTargets ties it to the top node or to a baseline anchor target.
     */
    public ResolutionAnchor baseline = new ResolutionAnchor(this);

    public VerticalRun(ConstraintWidget widget) {
        super(widget);

        // Fixes the roles of the three nodes, so the inherited start and end nodes act as top and
        // bottom for this axis.
        startNode.type = ResolutionAnchor.Type.TOP;
        endNode.type = ResolutionAnchor.Type.BOTTOM;

        baseline.type = ResolutionAnchor.Type.BASELINE;
        resolvedOffset = 1;
    }

    @Override
    public void apply(WidgetVisitor visitor) {
        // START and END run a hook and then break out to the dimension logic below, while CENTER
        // hands the whole resolution to resolveCentered on the top and bottom anchors and returns,
        // so none of the later steps run.
        switch (alignment) {
            case START:
                onAfterApply(visitor);
                break;
            case END:
                onBeforeApply(visitor);
                break;
            case CENTER:
                ConstraintWidget widget = this.widget;
                int centering = 1;
                resolveCentered(visitor, widget.top, widget.bottom, centering);
                return;
        }
        // Computes only a MATCH_CONSTRAINT height that is still unresolved and whose dimension is
        // flagged hasTarget: match default 2 takes a share of the parent's height, and match
        // default 3 derives the height from the horizontal size and the ratio.
        if (resolvedDimension.hasTarget
                && !resolvedDimension.resolved
                && dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            ConstraintWidget widget = this.widget;
            int matchDefault = widget.verticalMatchDefault;
            switch (matchDefault) {
                case 2:
                    ConstraintWidget parent = widget.getParent();
                    if (parent != null) {
                        ResolutionDimension parentDim = parent.verticalRun.resolvedDimension;
                        // A parent whose height is not yet resolved leaves this height unresolved,
                        // so it can be computed on a later call.
                        if (parentDim.resolved) {
                            float percent = widget.verticalPercent;
                            // Rounds the percent of the parent's height to the nearest int: a
                            // parent of 300 with percent 0.25 gives (int)(0.5 + 75) = 75.
                            int size = (int) (.5f + (parentDim.value * percent));
                            this.resolvedDimension.resolve(size);
                        }
                    }
                    break;
                case 3:
                    if (widget.horizontalRun.resolvedDimension.resolved) {

                        int ratioSide = widget.getDimensionRatioSide();

                        int size;

                        // Ratio side 0 multiplies the width by the ratio value, while sides 1 and
                        // -1 divide by it; for a width of 200 and a ratio of 2, side 0 gives 400
                        // and sides 1 and -1 give 100.
                        switch (ratioSide) {
                            case 0: {
                                ConstraintWidget widget1 = this.widget;
                                float computed = widget1.horizontalRun.resolvedDimension.value * widget1.getDimensionRatioValue();
                                size = (int) (computed + .5f);
                                break;
                            }
                            case 1: {
                                ConstraintWidget widget1 = this.widget;
                                float ratio = widget1.horizontalRun.resolvedDimension.value;
                                float ratioValue = widget1.getDimensionRatioValue();
                                float computed = ratio / ratioValue;
                                size = (int) (computed + .5f);
                                break;
                            }
                            case -1:
                                ConstraintWidget widget2 = this.widget;
                                float ratio1 = widget2.horizontalRun.resolvedDimension.value;
                                float ratioValue1 = widget2.getDimensionRatioValue();
                                float computed1 = ratio1 / ratioValue1;
                                size = (int) (computed1 + .5f);
                                break;

                            default:
                                // Any other ratio side resolves the height to 0.
                                size = 0;
                                break;

                        }
                        this.resolvedDimension.resolve(size);
                    }
            }
        }


        // The remaining steps run only when both top and bottom have targets and at least one of
        // the top, bottom or height is still unresolved.
        if (startNode.hasTarget && endNode.hasTarget) {
            if (!startNode.resolved || !endNode.resolved || !resolvedDimension.resolved) {
                if (!resolvedDimension.resolved && dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    ConstraintWidget widget3 = this.widget;
                    // With match type 0 outside a chain, the height fills the gap between the two
                    // targets: a top target of 10 with offset 5 and a bottom target of 200 with
                    // offset -5 give a top of 15, a bottom of 195 and a height of 180, and the
                    // method returns early.
                    if (widget3.verticalMatchType == 0) {
                        if (!widget3.isInChain()) {
                            ResolutionAnchor top = startNode.targets.get(0);
                            ResolutionAnchor bottom = endNode.targets.get(0);
                            int topTarget = top.value + startNode.offset;
                            int bottomTarget = bottom.value + endNode.offset;
                            startNode.resolve(topTarget);
                            endNode.resolve(bottomTarget);
                            resolvedDimension.resolve(bottomTarget - topTarget);
                            return;
                        }
                    }
                }
                // For type 1 the gap is capped at resolvedDimension.limit: a distance of 250 with
                // a limit of 200 resolves to 200, while 150 resolves to 150.
                if (!resolvedDimension.resolved && dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && type == 1) {
                    if (startNode.targets.size() > 0 && endNode.targets.size() > 0) {
                        ResolutionAnchor top = startNode.targets.get(0);
                        ResolutionAnchor bottom = endNode.targets.get(0);

                        int topTarget = top.value + startNode.offset;
                        int bottomTarget = bottom.value + endNode.offset;
                        int distance = bottomTarget - topTarget;
                        if (distance < resolvedDimension.limit) {
                            resolvedDimension.resolve(distance);
                        } else {
                            resolvedDimension.resolve(resolvedDimension.limit);
                        }
                    }
                }
                // Once the height is known, the top is placed in the free space using the vertical
                // bias: targets 0 and 100, height 40 and bias 0.3 give free space 60, a top of
                // (int)(0.5 + 18) = 18 and a bottom of 58.
                if (resolvedDimension.resolved && startNode.targets.size() > 0 && endNode.targets.size() > 0) {

                    ResolutionAnchor top = startNode.targets.get(0);

                    ResolutionAnchor bottom = endNode.targets.get(0);

                    int topTarget = top.value + startNode.offset;
                    int bottomTarget = bottom.value + endNode.offset;
                    float bias = widget.getVerticalBias();
                    // When top and bottom point at the same node, the offsets are dropped and the
                    // bias is forced to 0.5, which centers the widget on that node.
                    if (top == bottom) {
                        topTarget = top.value;
                        bottomTarget = bottom.value;
                        bias = 0.5f;
                    }
                    int startSide = topTarget;
                    int endSide = bottomTarget;
                    int distance = endSide - startSide - resolvedDimension.value;
                    startNode.resolve((int) (startSide + .5f + (distance * bias)));
                    // The bottom is derived from the resolved top plus the height rather than from
                    // the bias, which keeps the two nodes exactly one height apart.
                    endNode.resolve(startNode.value + resolvedDimension.value);
                }
            }
        }
    }

    @Override
    void computeTargets() {
        // A widget with a fixed size has its height resolved up front from getHeight, which sends
        // it down the resolved-height path further on.
        if (widget.hasFixedSize) {
            resolvedDimension.resolve(widget.getHeight());
        }
        if (!resolvedDimension.resolved) {
            // Reached only while the height is unknown: records the vertical behaviour and gives
            // ratio widgets a BaselineDimension as matchRun.
            dimensionBehaviour = widget.getVerticalDimensionBehaviour();
            if (widget.hasDimensionRatio()) {
                matchRun = new BaselineDimension(this);
            }
            if (dimensionBehaviour != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
                    // Trying to solve a MATCH_PARENT.
                    ConstraintWidget parent = widget.getParent();
                    if (parent != null) {
                        // MATCH_PARENT inside a FIXED parent resolves at once: a parent of 500
                        // with margins 10 and 20 gives a height of 470, the top and bottom follow
                        // the parent's nodes inset by those margins, and the method returns.
                        if (parent.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED) {
                            int size = parent.getHeight() - widget.top.getMargin() - widget.bottom.getMargin();
                            addTarget(startNode, parent.verticalRun.startNode, widget.top.getMargin());
                            addTarget(endNode, parent.verticalRun.endNode, -widget.bottom.getMargin());
                            resolvedDimension.resolve(size);
                            return;
                        }
                    }
                }
                if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.FIXED) {
                    // A FIXED behaviour takes its height straight from the widget.
                    resolvedDimension.resolve(widget.getHeight());
                }
            }
        } else {
            // if we have a MATCH_PARENT dimension, we know what to do
            if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
                // The height is already resolved here, so a MATCH_PARENT widget inside a FIXED
                // parent only attaches its top and bottom to the parent's nodes with the margins,
                // and then returns.
                ConstraintWidget parent = widget.getParent();
                if (parent != null) {
                    if (parent.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED) {
                        addTarget(startNode, parent.verticalRun.startNode, widget.top.getMargin());
                        addTarget(endNode, parent.verticalRun.endNode, -widget.bottom.getMargin());
                        return;
                    }
                }
            }
        }
        // if our height is known
        if (resolvedDimension.resolved && widget.hasFixedSize) {
            // Resolved fixed height: anchors[2] feeds the top node and anchors[3] the bottom node;
            // with both set, a chain member only receives offsets, while any other widget links
            // each node to its anchor target.
            if (widget.anchors[2].target != null
                    && widget.anchors[3].target != null) {
                if (widget.isInChain()) {
                    startNode.offset = widget.anchors[2].getMargin();
                    endNode.offset = -widget.anchors[3].getMargin();
                } else {
                    ResolutionAnchor startTarget = getTargetNode(widget.anchors[2]);
                    if (startTarget != null) {
                        addTarget(startNode, startTarget, widget.anchors[2].getMargin());
                    }
                    ResolutionAnchor endTarget = getTargetNode(widget.anchors[3]);
                    if (endTarget != null) {
                        addTarget(endNode, endTarget, -widget.anchors[3].getMargin());
                    }
                    // Marks both nodes as dependent on their targets once they have been wired to
                    // them.
                    startNode.dependent = true;
                    endNode.dependent = true;
                }
                if (widget.hasDimensionRatio()) {
                    // A ratio widget's baseline follows the top node at the widget's ratio offset.
                    addTarget(baseline, startNode, widget.getRatioOffset());
                }
            } else if (widget.anchors[2].target != null) {
                ResolutionAnchor target = getTargetNode(widget.anchors[2]);
                if (target != null) {
                    addTarget(startNode, target, widget.anchors[2].getMargin());
                    // With only the top constrained, the bottom follows the top at a fixed offset
                    // of the known height.
                    addTarget(endNode, startNode, resolvedDimension.value);
                    if (widget.hasDimensionRatio()) {
                        addTarget(baseline, startNode, widget.getRatioOffset());
                    }
                }
            } else if (widget.anchors[3].target != null) {
                ResolutionAnchor target = getTargetNode(widget.anchors[3]);
                if (target != null) {
                    addTarget(endNode, target, -widget.anchors[3].getMargin());
                    // With only the bottom constrained, the top sits one height above it: a bottom
                    // at 300 with a height of 50 puts the top at 250.
                    addTarget(startNode, endNode, -resolvedDimension.value);
                }
                if (widget.hasDimensionRatio()) {
                    addTarget(baseline, startNode, widget.getRatioOffset());
                }
            } else if (widget.anchors[4].target != null) {
                ResolutionAnchor baseline = getTargetNode(widget.anchors[4]);
                if (baseline != null) {
                    addTarget(this.baseline, baseline, 0);
                    // Baseline-anchored: the own baseline follows the target with offset 0, the
                    // top sits getRatioOffset above the baseline, and the bottom sits one height
                    // below the top.
                    addTarget(startNode, this.baseline, -widget.getRatioOffset());
                    addTarget(endNode, startNode, resolvedDimension.value);
                }
            } else if (!(widget instanceof HelperWidget)) {
                // A non-helper widget with no vertical anchor and no center target hangs off the
                // parent's top node at getCenterOffset.
                if (widget.getParent() != null && widget.getAnchor(ConstraintAnchor2.Type.CENTER).target == null) {
                    ResolutionAnchor target = widget.getParent().verticalRun.startNode;
                    addTarget(startNode, target, widget.getCenterOffset());
                    addTarget(endNode, startNode, resolvedDimension.value);
                    if (widget.hasDimensionRatio()) {
                        addTarget(baseline, startNode, widget.getRatioOffset());
                    }
                }
            }
            // Ends the fixed, resolved height path here, so the guide-based wiring below is used
            // only when the height is unresolved or not fixed.
            return;
        } else if (resolvedDimension.resolved || dimensionBehaviour != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            // When the height is resolved, or when it is unresolved but not MATCH_CONSTRAINT, this
            // run registers itself with its dimension node.
            resolvedDimension.addDependency(this);
        } else {
            // Unresolved MATCH_CONSTRAINT: the height node takes the horizontal dimension (ratio
            // default 3, outside a chain and with match type other than 3) or the parent's height
            // (default 2) as its target, becomes dependent, and makes the top and bottom nodes its
            // dependents.
            int matchDefault = widget.verticalMatchDefault;
            switch (matchDefault) {
                case 3:
                    if (!widget.isInChain() && widget.verticalMatchType != 3) {
                        ConstraintWidget widget3 = widget;
                        ResolutionDimension dimension = widget3.horizontalRun.resolvedDimension;
                        resolvedDimension.targets.add(dimension);
                        dimension.dependents.add(resolvedDimension);
                        resolvedDimension.dependent = true;
                        resolvedDimension.dependents.add(startNode);
                        resolvedDimension.dependents.add(endNode);
                    }
                    break;
                case 2:
                    ConstraintWidget parent = widget.getParent();
                    if (parent != null) {
                        ResolutionDimension dimension2 = parent.verticalRun.resolvedDimension;
                        resolvedDimension.targets.add(dimension2);
                        dimension2.dependents.add(resolvedDimension);
                        resolvedDimension.dependent = true;
                        resolvedDimension.dependents.add(startNode);
                        resolvedDimension.dependents.add(endNode);
                    }
                    break;
            }
        }
        // Mirrors the fixed-height wiring above, but because the height is not known, nodes are
        // linked through addTargetWithGuide with a multiplier of 1 or -1 and a guide dimension
        // instead of a numeric offset.
        if (widget.anchors[2].target != null
                && widget.anchors[3].target != null) {
            if (widget.isInChain()) {
                startNode.offset = widget.anchors[2].getMargin();
                endNode.offset = -widget.anchors[3].getMargin();
            } else {
                ResolutionAnchor startTarget = getTargetNode(widget.anchors[2]);
                ResolutionAnchor endTarget = getTargetNode(widget.anchors[3]);
                if (startTarget != null) {
                    startTarget.addDependency(this);
                }
                if (endTarget != null) {
                    endTarget.addDependency(this);
                }
                // With both sides constrained outside a chain, the anchor targets register this
                // run and the alignment is set to CENTER, so apply resolves the widget through
                // resolveCentered.
                alignment = Alignment.CENTER;
            }
            if (widget.hasDimensionRatio()) {
                addTargetWithGuide(baseline, startNode, 1, matchRun);
            }
        } else if (widget.anchors[2].target != null) {
            ResolutionAnchor target = getTargetNode(widget.anchors[2]);
            if (target != null) {
                addTarget(startNode, target, widget.anchors[2].getMargin());
                addTargetWithGuide(endNode, startNode, 1, resolvedDimension);
                if (widget.hasDimensionRatio()) {
                    addTargetWithGuide(baseline, startNode, 1, matchRun);
                }
                // When both axes are MATCH_CONSTRAINT and there is a positive ratio, the height
                // node depends on the horizontal dimension node, with this run recorded as its
                // dependencyRun.
                if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && widget.getDimensionRatioValue() > 0.0F) {
                    WidgetRun widgetRun = widget.horizontalRun;
                    if (widgetRun.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                        widgetRun.resolvedDimension.dependents.add(resolvedDimension);
                        resolvedDimension.targets.add(widget.horizontalRun.resolvedDimension);
                        resolvedDimension.dependencyRun = this;
                    }
                }
            }
        } else if (widget.anchors[3].target != null) {
            ResolutionAnchor target = getTargetNode(widget.anchors[3]);
            if (target != null) {
                addTarget(endNode, target, -widget.anchors[3].getMargin());
                // The multiplier -1 places the top one guide height above the bottom node.
                addTargetWithGuide(startNode, endNode, -1, resolvedDimension);
                if (widget.hasDimensionRatio()) {
                    addTargetWithGuide(baseline, startNode, 1, matchRun);
                }
            }
        } else if (widget.anchors[4].target != null) {
            ResolutionAnchor baseline = getTargetNode(widget.anchors[4]);
            if (baseline != null) {
                addTarget(this.baseline, baseline, 0);
                // The top sits one matchRun guide above the baseline (multiplier -1), and the
                // bottom one height below the top.
                addTargetWithGuide(startNode, this.baseline, -1, matchRun);
                addTargetWithGuide(endNode, startNode, 1, resolvedDimension);
            }
        } else if (!(widget instanceof HelperWidget)) {
            if (widget.getParent() != null) {
                ResolutionAnchor target = widget.getParent().verticalRun.startNode;
                addTarget(startNode, target, widget.getCenterOffset());
                addTargetWithGuide(endNode, startNode, 1, resolvedDimension);
                if (widget.hasDimensionRatio()) {
                    addTargetWithGuide(baseline, startNode, 1, matchRun);
                }
                if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && widget.getDimensionRatioValue() > 0.0F) {
                    WidgetRun widgetRun = widget.horizontalRun;
                    if (widgetRun.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                        widgetRun.resolvedDimension.dependents.add(resolvedDimension);
                        resolvedDimension.targets.add(widget.horizontalRun.resolvedDimension);
                        resolvedDimension.dependencyRun = this;
                    }
                }
            }
        }
        // A height that still has no target dimensions after wiring is flagged hasTarget, which
        // apply requires before it computes a match-constraint size.
        if (resolvedDimension.targets.size() == 0) {
            resolvedDimension.hasTarget = true;
        }
    }

    @Override
    public void applyConstraints() {
        // Writes nothing back until the top node is resolved.
        if (startNode.resolved) {
            widget.setVerticalSize(startNode.value);
        }
    }

    @Override
    void fixDimension() {
        // Drops the run group and resets every node and the height, preparing the run for a
        // completely fresh pass.
        runGroup = null;
        startNode.reset();
        endNode.reset();
        baseline.reset();
        resolvedDimension.reset();
        resolved = false;
    }

    @Override
    boolean isDependent() {
        // Returns false only for a MATCH_CONSTRAINT height whose match default is not 0; every
        // other behaviour counts as dependent.
        if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            return widget.verticalMatchDefault == 0;
        }
        return true;
    }

    /**
     * Unlike fixDimension, keeps runGroup, sets each node's resolved flag to false explicitly
     * after its reset, and only clears the height's resolved flag instead of resetting it.
     */
    void resetResolution() {
        resolved = false;
        startNode.reset();
        startNode.resolved = false;
        endNode.reset();
        endNode.resolved = false;
        baseline.reset();
        baseline.resolved = false;
        resolvedDimension.resolved = false;
    }

    @Override
    public String toString() {
        return "VerticalRun " + widget.getDebugName();
    }
}
