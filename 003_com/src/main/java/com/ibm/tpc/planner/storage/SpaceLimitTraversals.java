package com.ibm.tpc.planner.storage;

import com.ibm.tpc.perf.vpa.config.ConfigNode;
import com.ibm.tpc.perf.vpa.config.CostData;
import com.ibm.tpc.perf.vpa.config.ExtentPool;
import com.ibm.tpc.perf.vpa.config.Rank;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Iterator;

public class SpaceLimitTraversals {

    /* Tracing and Messaging */
    private static final String className = SpaceLimitTraversals.class.getName();
    private static ILogger traceLogger = null;
    private static ILogger msgLogger = null;

    /*
     * Setup the tracing and messaging loggers.
     */
    static {
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
        msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
        msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
    }

    /**
     * A traversal for computing the space limit <b>for the node and its children</b>. Note that
     * this is different from computing the sum of the available space of all the node's children.
     * This computation takes into account the limits on the space available for each parent node,
     * and the space available on the underlying extent pool for each child node.
     * 
     */
    public static class SpaceUpdateTraversal extends ConfigGraph.CandidateTraversal {

        private final short targetPercentage;
        private final long lMin;
        private final long lMax;
        private String traceText;

        public SpaceUpdateTraversal(short targetPercentage, long lMin, long lMax) {
            this.targetPercentage = targetPercentage;
            this.lMin = lMin;
            this.lMax = lMax;
            traceText = ""; //$NON-NLS-1$
        }

        @Override
        public void visit(ConfigNode cn) {
            // Nodes rejected by the traversal's filter are skipped entirely, so no advisor data is
            // attached to them here.
            if (!this.test(cn)) {
                return;
            }
            // Ranks lie below extent pools, and this traversal never descends past a pool, so
            // reaching one means the graph or the filter is inconsistent.
            if (cn.hasResource() && cn.getResource() instanceof Rank) {
                throw new IllegalStateException("This should never be invoked for a Rank."); //$NON-NLS-1$
            }
            /* First compute the space we can get from this particular node */
            long lLimit = -1L;
            if (cn.hasResource() && cn.getResource() instanceof ExtentPool) {
                /*
                 * For an extent pool node the available space below the target is obtained from
                 * the resource itself.
                 */
                lLimit = ((ExtentPool) cn.getResource()).findAvailSpaceBelowTarget(this.lMin,
                                                                                   this.lMax,
                                                                                   this.targetPercentage);
            } else if (this.targetPercentage != -1) {
                /*
                 * For a non-pool node we know each node's contribution towards the current
                 * target, so we can compute the space needed for the node and its children to
                 * reach the target percentage.
                 */
                CostData acd = cn.getCostData();
                // The differential is clamped at zero, so a node already at or above the target
                // gets no space. Cost values are narrowed to short here.
                short targetDifferential = (short) Math.max(0, (this.targetPercentage
                        - acd.getCurrentCost() - acd.getBaseCost()));
                // Both operands are integral, so the division truncates before scaling. For
                // example, a differential of 5 and a nominal cost of 2 give 2 * 1000 = 2000, not
                // 2500. A nominal cost of zero leaves the limit undefined rather than dividing by
                // it.
                lLimit = (acd.getNominalCost() != 0) ? (long) ((targetDifferential / acd.getNominalCost()) * 1000)
                                                    : -1L;
                /*
                 * The value may still be lowered by the node's children; the blocks below
                 * verify this.
                 */
            }

            /*
             * Now factor in any space limit from the parents: the sum of the parents' limits
             * is used when every parent already has a limit.
             */
            LunAdvisorData lad = new LunAdvisorData();
            // A fresh data object replaces whatever was attached earlier, so each visit starts
            // without a limit.
            LunAdvisor.setAdvisorData(cn, lad);
            if (lLimit != -1L) {
                // The own limit is stored early so the same value is visible while the parents and
                // children are examined.
                lad.setSpaceLimit(lLimit);
            }
            if (cn.getParents().isEmpty() == false) {
                long lSum = 0L;
                // The parents' limits are read, not computed, so parents must have been visited
                // before this node for the sum to exist.
                for (Iterator it = cn.getParents().iterator(); it.hasNext();) {
                    ConfigNode cnParent = (ConfigNode) it.next();
                    LunAdvisorData ladParent = LunAdvisor.getAdvisorData(cnParent);
                    if (ladParent.hasSpaceLimit() == false || ladParent.getSpaceLimit() == -1L) {
                        /*
                         * Until a SpaceLimit has been computed for each parent we
                         * cannot compute a total space limit based on the parents.
                         */
                        lSum = -1L;
                        // A single parent without a limit makes the whole parent sum undefined; a
                        // partial sum is never used.
                        break;
                    }
                    lSum += ladParent.getSpaceLimit();
                }
                if (lSum != -1L) {
                    // Only ever lowers the limit. An undefined limit (-1) is replaced outright.
                    if ((lLimit == -1L) || (lLimit > lSum)) {
                        /*
                         * If no limit was computed so far, or if the limit based on the parent
                         * nodes is smaller than the previously computed value, then make this
                         * the new limit of the node. Otherwise leave it be.
                         */
                        lLimit = lSum;
                    }
                }
            }
            if (lLimit != -1L) {
                lad.setSpaceLimit(lLimit);
            }

            /*
             * For nodes other than extent pools, visit the children and limit the node to the
             * sum of the children's limits.
             */
            if (!cn.hasResource() || !(cn.getResource() instanceof ExtentPool)) {
                long lSum = 0L;

                // Children are visited recursively before their limits are read, so a node's limit
                // always reflects its children's limits from this same pass.
                Iterator it = this.nodeIterator(cn);
                while (it.hasNext()) {
                    ConfigNode cnChild = (ConfigNode) it.next();
                    this.visit(cnChild);
                    LunAdvisorData ladChild = LunAdvisor.getAdvisorData(cnChild);
                    if (ladChild.hasSpaceLimit() == false || ladChild.getSpaceLimit() == -1L) {
                        lSum = -1L;
                        // As with parents, one child without a limit discards the child sum, and
                        // the node keeps its earlier value.
                        break;
                    }

                    lSum += ladChild.getSpaceLimit();
                }
                if (lSum != -1L) {
                    if ((lLimit == -1L) || (lLimit > lSum)) {
                        lLimit = lSum;
                    }
                }
            }
            // If the Space Limit is still undefined, set to "no limit".
            lad.setSpaceLimit(lLimit);

            // Optional:
            if (lLimit != -1L) {

                CostData acd = cn.getCostData();
                double alloc = acd.getCurrentAlloc();
                traceText += "[Id:" + cn.getUniqueId() + "  SL:" + lLimit + "  A:" + alloc + "]  "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                // The accumulated trace is written only when the node with id 0 finishes. The text
                // keeps growing across calls and is never cleared.
                if (cn.getUniqueId() == 0) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO,
                                         className,
                                         "SpaceLimitTraversals", //$NON-NLS-1$
                                         traceText);
                    }
                }
            }

        } // end of visit

    } // end of class SpaceUpdateTraversal


    /**
     * A traversal for computing the sum of the space limits.
     * 
     */
    public static class SumSpaceLimits extends ConfigGraph.CandidateTraversal {

        /**
         * Depth counts the nested nodes entered. Only nodes seen at depth 0 pass the filter, so
         * just the top-level nodes add to the sum.
         */
        private int depth = 0;
        private long cumulativeLimit = 0;

        public SumSpaceLimits() {
            /* Default constructor (do nothing) */
        }


        protected boolean test(ConfigNode cn) {
            return this.depth == 0;
        }


        protected void enter(ConfigNode cn) {
            ++this.depth;
        }


        protected void leave(ConfigNode cn) {
            --this.depth;
            LunAdvisorData lad = LunAdvisor.getAdvisorData(cn);
            // Nodes without a limit add zero. A limit of -1 set by SpaceUpdateTraversal counts as
            // a limit, so it can subtract one.
            this.cumulativeLimit += (lad.hasSpaceLimit()) ? lad.getSpaceLimit() : 0L;
        }

        public long getCumulativeLimit() {
            return this.cumulativeLimit;
        }


    } // end of class SumSpaceLimits

}
