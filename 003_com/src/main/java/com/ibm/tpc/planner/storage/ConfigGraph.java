/*
 * Maintains a tree of configuration nodes hung under a blank root node and runs depth-first
 * traversals over it. ChildTraversal is the template that the traversals use. Its visit method
 * tests a node, calls enter, recurses into the nodes from nodeIterator while shouldContinue holds,
 * then calls leave. Subclasses change which neighbours are walked: children, candidate children or
 * parents. The pruning methods share one per-node flag, which pruneExclusively sets everywhere,
 * clears along the candidates' ancestor paths, and then uses to detach top-level nodes. Other
 * methods collect resources, apply or clear allocation costs, number the nodes and log the tree.
 */
package com.ibm.tpc.planner.storage;

import com.ibm.tpc.perf.vpa.advimpl.WorkloadPerfUtil;
import com.ibm.tpc.perf.vpa.config.BlankConfigNode;
import com.ibm.tpc.perf.vpa.config.ConfigNode;
import com.ibm.tpc.perf.vpa.config.ConfigNodePrunable;
import com.ibm.tpc.perf.vpa.config.CostDataNode;
import com.ibm.tpc.perf.vpa.config.EssCluster;
import com.ibm.tpc.perf.vpa.config.EssSystem;
import com.ibm.tpc.perf.vpa.config.ExtentPool;
import com.ibm.tpc.perf.vpa.config.LookaheadIterator;
import com.ibm.tpc.perf.vpa.config.Rank;
import com.ibm.tpc.perf.vpa.config.Resource;
import com.ibm.tpc.perf.vpa.config.Volume;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Provides a way to manipulate a 'hierarchy' tree of configuration entities, reflecting their
 * nesting parent/child relationships. Different 'traversals', may be implemented to perform
 * custom depth-first type operations, allows enter/exit hooks and may be overridable.
 */
public class ConfigGraph
{
    /** The class name */
    private final static String className = ConfigGraph.class.getName();
    /** The tracing logger. */
    private static ILogger traceLogger = null;
    /** The logger for all messages. */
    private static ILogger msgLogger = null;

    /**
     * This interface defines a "strategy" to traverse and process a ConfigNode tree hierarchy.
     */
    public static interface Traversal
    {
        /**
         * Start processing of the tree with the specified node as the root.
         * 
         * @param cn The parent or root of some sub-tree to traverse.
         */
        public void visit(ConfigNode cn);
    }

    /**
     * Provides the basic framework and template for a tree traversal. By default, accessing all
     * children.
     */
    abstract static public class ChildTraversal implements Traversal
    {
        /**
         * Default neighbour source is every child, whether or not it is a candidate.
         */
        protected Iterator nodeIterator(ConfigNode cn) { return cn.getChildren().iterator(); }

        /**
         * Checked before each next neighbour is fetched, at every nesting level, so once it
         * returns false all pending loops stop as the recursion unwinds.
         */
        protected boolean shouldContinue() { return true; }

        /**
         * Returning false skips the node and its whole subtree; neither enter nor leave runs for
         * it.
         */
        protected boolean test(ConfigNode cn) { return true; }

        protected void enter(ConfigNode cn) { }

        protected void leave(ConfigNode cn) { }

        protected void visitNodes(ConfigNode cn)
        {
            // shouldContinue is evaluated before hasNext, so no further sibling is pulled from the
            // iterator after it turns false.
            for (Iterator it = nodeIterator(cn); shouldContinue() && it.hasNext();)
            {
                final ConfigNode next = (ConfigNode)it.next();
                // Recursion goes back through visit, so test, enter and leave apply at every
                // depth.
                visit(next);
            }
        }

        public void visit(ConfigNode cn)
        {
            if (!test(cn)) return;

            // enter runs before any descendant (pre-order) and leave after all of them
            // (post-order); findAllocatedResources and updateNominalCost rely on this nesting.
            enter(cn);

            visitNodes(cn);

            leave(cn);
        }
    }

    /**
     * Specialized subclass which only accesses candidate (i.e. hierarchy restricted) children.
     */
    abstract static public class CandidateTraversal extends ChildTraversal implements Traversal
    {
        /**
         * Restricts the walk to candidate children, so non-candidate subtrees are never entered.
         */
        protected Iterator nodeIterator(ConfigNode cn) { return cn.candidateChildIterator(); }
    }

    /**
     * Specialized subclass which only accesses parents (nodes are potentially visisted twice).
     */
    abstract static public class ParentTraversal extends ChildTraversal implements Traversal
    {
        /**
         * Walks upward; a node shared by several paths can be reached more than once, so
         * subclasses use test to skip repeats.
         */
        protected Iterator nodeIterator(ConfigNode cn) { return cn.getParents().iterator(); }
    }

    static 
    {
        // Loggers are created once when the class loads and are shared by every instance.
        traceLogger = LogManagerFactory.getTraceLogger
        ("san.logger.trace.analytics.AdvPlannerTraceLogger");

        msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
        msgLogger.setMessageFile
        ("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
    }

    /** The faked-out root of the hierarchy tree. */
    private final ConfigNode root;

    /** Constructor */
    public ConfigGraph()
    {
        super();

        // The blank root only anchors the top-level resources added through addRootResource.
        root = new BlankConfigNode();
    }

    public void clear()
    {
        // Only the root's child list is emptied, which detaches the whole tree from this graph.
        root.getChildren().clear();
    }

    public boolean isRootNode(ConfigNode cn) { return cn.equals(root); }

    public void addRootResource(Resource res) { root.addChildResource(res); }

    public void traverseGraph(Traversal t) { t.visit(root); }

    /**
     * Releases all parent nodes above and including this one from pruning.
     */
    public void releaseFromPruning(ConfigNode cn)
    {
        new ParentTraversal()
        {
            // Stops the upward walk at any ancestor already released, so shared ancestors are not
            // cleared twice. Each node reached must be a ConfigNodePrunable for the cast in enter.
            protected boolean test(ConfigNode cn) { return cn.isPruneOn(); }
            protected void enter(ConfigNode cn) { ((ConfigNodePrunable)cn).setPruneOn(false); }
        }.visit(cn);
    }

    /**
     * Marks any ConfigNode, along with all childrens, for pruning.
     */
    public void markForPruning(ConfigNode cn)
    {
        new ChildTraversal()
        {
            // Nodes already marked are skipped, which stops the walk from bouncing between a child
            // and the parent it just came from.
            protected boolean test(ConfigNode cn) { return !cn.isPruneOn(); }
            protected void enter(ConfigNode cn) { ((ConfigNodePrunable)cn).setPruneOn(true); }

            // Yields the node's candidate children first and, once they are exhausted, any parent
            // that is not yet marked and whose candidate child iterator is empty at that moment,
            // so marking can spread upward.
            protected Iterator nodeIterator(final ConfigNode cn)
            {
                final Iterator itChildren = cn.candidateChildIterator();
                final Iterator itParents = cn.getParents().iterator();

                return new LookaheadIterator()
                {
                    // Holds the element queued for the next call, or null once both sources are
                    // exhausted.
                    ConfigNode cfgNext;

                    { queueNext(); }

                    /** @see com.ibm.tpc.perf.vpa.config.LookaheadIterator#queueNext() */
                    protected void queueNext()
                    {
                        // Parents are only considered after every candidate child has been queued.
                        if (itChildren.hasNext()) cfgNext = (ConfigNode)itChildren.next();
                        else
                        {
                            while (itParents.hasNext())
                            {
                                ConfigNode cnParent = (ConfigNode)itParents.next();

                                // The parent's own candidate children are checked lazily, when
                                // this parent is reached, so it sees flags set earlier in the same
                                // walk.
                                if (!cnParent.isPruneOn() 
                                    && !cnParent.candidateChildIterator().hasNext())
                                {
                                    cfgNext = cnParent;
                                    return;
                                }
                            }
                            cfgNext = null;
                        }
                    }

                    /** @see com.ibm.tpc.perf.vpa.config.LookaheadIterator#peekNext() */
                    protected Object peekNext() { return cfgNext; }
                };
            }
        }.visit(cn);
    }

    public Resource findResourceInTree(final AdvisorNode aneObj)
    {
        // A local class is used so the match can be read back after the traversal ends.
        class ResourceFindingTraversal extends ChildTraversal
        {
            Resource rc = null;

            protected void enter(ConfigNode cn)
            {
                if (cn.hasResource())
                {
                    Resource res = cn.getResource();

                    // The first match in pre-order wins: once rc is set, shouldContinue stops the
                    // walk before this node's own children are visited.
                    if (res.toAdvisorNode().hasSameIds(aneObj)) rc = res;
                }
            }

            protected boolean shouldContinue() { return rc == null; }

            public Resource getResult() { return rc; }
        }

        ResourceFindingTraversal t = new ResourceFindingTraversal();
        traverseGraph(t);

        return t.getResult();
    }

    /**
     * Sets the flag on every node, root included, whatever its current value, because the default
     * test always passes.
     */
    public void markDownForPruning(final boolean bMark)
    {
        traverseGraph(new ChildTraversal()
            { protected void enter(ConfigNode cn) { ((ConfigNodePrunable)cn).setPruneOn(bMark); } });
    }

    /**
     * The order matters. Everything is marked first, then each candidate's node and its ancestors
     * are unmarked, then top-level nodes still marked are removed. For example, with systems A and
     * B and a candidate volume under A, A's path is released and B is removed. Entries that are
     * not AdvisorNode or are not found are ignored.
     */
    public void pruneExclusively(Collection colCandidates)
    {
        markDownForPruning(true);

        for (Iterator itr = colCandidates.iterator(); itr.hasNext();)
        {
            final Object objTmp = itr.next();

            if (objTmp instanceof AdvisorNode)
            {
                final AdvisorNode ane = (AdvisorNode)objTmp;

                Resource ir = findResourceInTree(ane);

                if (ir != null)
                {
                    // Release starts at the candidate's own node and goes upward, so its
                    // descendants stay marked.
                    releaseFromPruning(ir.getConfigNode());
                }
            }
        }

        // Only the root's direct children are removed; marked nodes deeper in kept subtrees stay
        // attached with their flag set.
        for (Iterator it = root.getChildren().iterator(); it.hasNext();)
        {
            if (((ConfigNode)it.next()).isPruneOn()) it.remove();
        }
    }

    //
    // Cost Manipulation
    //
    private void applyCurrAllocCosts()
    {
        // Every node's cost data, the root's included, must be a CostDataNode for this cast.
        traverseGraph(new ChildTraversal()
        {
            protected void enter(ConfigNode cn)
            {
                final CostDataNode acd = (CostDataNode)cn.getCostData();
                acd.applyCurrentAllocationCosts();
            }
        });
    }

    private void clearCurrAllocCosts()
    {
        traverseGraph(new ChildTraversal()
        {
            protected void enter(ConfigNode cn)
            {
                final CostDataNode acd = (CostDataNode)cn.getCostData();
                acd.clearCurrentAllocationCosts();
            }
        });
    }

    //
    // Conversions/Transformations
    //
    public void toAdvisorNodes(final Collection c)
    {
        // Only candidate subtrees are walked, and advisor nodes are added in pre-order.
        traverseGraph(new CandidateTraversal()
        {
            protected void enter(ConfigNode cn)
            {
                if (cn.hasResource()) c.add(cn.getResource().toAdvisorNode());
            }
        });
    }

    public Resource[] findAllocatedResources()
    {
        // A linked list is used because ancestors are inserted in front of descendants already
        // added.
        final List l = new LinkedList();

        traverseGraph(new CandidateTraversal()
        {
            private final List indices = new ArrayList();

            protected void enter(ConfigNode cn)
            {
                // Records the list size on entry, which is the slot this node would take before
                // anything its subtree adds.
                indices.add(new Integer(l.size()));
            }

            protected void leave(ConfigNode cn)
            {
                // enter and leave nest strictly, so the last index pushed belongs to this node.
                final int i = ((Integer)indices.remove(indices.size() - 1)).intValue();

                if (cn.hasResource())
                {
                    Resource res = cn.getResource();

                    // A resource is kept if it is a planned allocation or if its subtree added
                    // something. Example: a pool entered at size 0 whose planned volume is added
                    // at 0 finds size 1 on leave, so it is inserted at 0, giving [pool, volume].
                    if (res.isPlannedAlloc() || l.size() > i) l.add(i, res);
                }
            }
        });

        return (Resource[])l.toArray(new Resource[0]);
    }

    //
    // Planning Interface
    //
    public void processAdvice(final boolean bAccept)
    {
        // Costs are applied or cleared across the tree before each resource processes the advice.
        if (bAccept) applyCurrAllocCosts();
        else         clearCurrAllocCosts();

        traverseGraph(new ChildTraversal()
        {
            protected void enter(ConfigNode cn)
            {
                if (cn.hasResource()) cn.getResource().processAdvice(bAccept);
            }
        });
    }

    public void updateNominalCost(final WorkloadPerfUtil wpuLoad)
    {
        traverseGraph(new ChildTraversal()
        {
            protected void enter(ConfigNode cn)
            {
                // Extent pools are skipped on entry and updated in leave, so a pool's nominal cost
                // is updated after its descendants' costs.
                if (cn.hasResource() && cn.getResource() instanceof ExtentPool) return;

                CostDataNode cd = (CostDataNode)cn.getCostData();

                // Nodes without cost data are skipped.
                if (cd != null) cd.updateNominalCost(wpuLoad);
            }

            protected void leave(ConfigNode cn)
            {
                if (cn.hasResource() && cn.getResource() instanceof ExtentPool)
                {
                    CostDataNode cd = (CostDataNode)cn.getCostData();

                    if (cd != null) cd.updateNominalCost(wpuLoad);
                }
            }
        });
    }

    public void setUniqueIds()
    {
        traverseGraph(new ChildTraversal()
        {
            // One counter for the whole walk, so ids follow pre-order. The root, visited first,
            // gets 0, and nodes without a resource keep their previous id.
            int id = 0;

            protected void enter(ConfigNode cn)
            {
                if (cn.hasResource() || isRootNode(cn)) cn.setUniqueId(id++);
            }
        });
    }
    /**
     * Writes one trace line per node of the tree, for debugging.
     */
    public void logTreeInformation(final long lMin, final long lMax, final boolean perfData)
    {
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, "ConfigGraph", "---- Logging Tree Information----");
        }

        traverseGraph(new ChildTraversal()
        {
            protected void enter(ConfigNode cn)
            {
                // Each node builds its own line, starting with its unique id.
                String S = cn.getUniqueId() + "  ";
                if (cn.hasResource())
                {
                    int type = cn.getResource().toAdvisorNode().getType();
                    // Each case casts the resource to the class whose id it prints, so the type
                    // code must match the resource class.
                    switch (type)
                    {
                    case 1:
                        S = S + "EssId:" +((EssSystem)cn.getResource()).getEssId()+ "  ";
                        break;

                    case 5:
                        S = S + "ClusterId:" + ((EssCluster)cn.getResource()).getClusterId() + "  ";
                        break;

                    case 7:
                        S = S + "PoolId:" + ((ExtentPool)cn.getResource()).getPoolId() + "  ";
                        // Free capacity is converted from sectors to MB only when the advisor node
                        // is an AdvisorNodeEss; otherwise the raw value is printed.
                        if (cn.getResource().toAdvisorNode() instanceof AdvisorNodeEss)
                            S = S + "FreeCap:" + ConfigHelper.convertSectorsToMb(((ExtentPool)cn.getResource()).getFreeCapacity()) + " ";
                        else
                            S = S + "FreeCap:" + ((ExtentPool)cn.getResource()).getFreeCapacity() + " ";
                        S = S + "AvailSpace:" + ((ExtentPool)cn.getResource()).findAvailSpace(lMin, lMax, -1L) + " ";

                        break;

                    case 6:
                        S = S + "RankId:" + ((Rank)cn.getResource()).getLongRankId() + "  ";
                        if (cn.getResource().toAdvisorNode() instanceof AdvisorNodeEss)
                            S = S + "FreeCap:" + ConfigHelper.convertSectorsToMb(((Rank)cn.getResource()).getFreeCapacity()) + " ";
                        else
                            S = S + "FreeCap:" + ((Rank)cn.getResource()).getFreeCapacity() + " ";
                        S = S + "AvailSpace:" + ((Rank)cn.getResource()).findAvailSpace(lMin, lMax, -1L) + " ";
                        break;

                    case 3:
                        S = S + "DaId: -  ";
                        break;

                    case 2:
                        S = S + "EssHa: -  ";
                        break;

                    case 4:
                        S = S + "VolId:" + ((Volume)cn.getResource()).getLabel() + "  ";
                        S = S + "Size:" + ((Volume)cn.getResource()).getVolumeSizeMb() + " ";
                        // A state of 2 prints Allocated, 1 prints Assigned, and any other value
                        // prints Unassigned.
                        S = S + (((Volume)cn.getResource()).getState() == 2 ? "Allocated" : ((Volume)cn.getResource()).getState() == 1 ? "Assigned": "Unassigned");
                        break;

                    default:
                        S = S + "Other(?)  ";
                        break;
                    }
                }
                Collection C = cn.getParents();
                if (!C.isEmpty())
                {
                    // Only the first parent in the collection's array order is printed, even when
                    // a node has several.
                    int pid = ((ConfigNode)C.toArray()[0]).getUniqueId();
                    S = S + "ParentId:" + pid + "  ";
                }
                else
                    S = S + "ParentId:- ";

                // Base and nominal costs are appended only when perfData is set and the node has a
                // resource.
                if (perfData && cn.hasResource()) S = S + "BC:" + cn.getCostData().getBaseCost() + "  "+ "NC:" + cn.getCostData().getNominalCost() + "  ";

                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, className, "ConfigGraph", S);
                }
            }
        });
    }

    /**
     * Find all the nodes in the hierarchy and if they have a resource, see if the passed in class matches.
     * If it does then it's added to a list which is then converted to an array.
     * @param x
     * @return Array of resources that match the passed in class
     */
    public Resource[] findAll(final Class x)
    {
        Collection c = new ArrayList();
        // A marked root yields an empty array without walking the tree.
        if (!root.isPruneOn())
        {
            traverseGraph(new CandidateTraversal()
            {
                protected void enter(ConfigNode cn)
                {
                    if (cn.hasResource() && x.isAssignableFrom(cn.getResource().getClass())) c.add(cn.getResource());
                }
            });
        }

        // Array.newInstance gives the result the runtime component type x, which lets
        // getTargetRanks and getTargetPools cast it to Rank[] or ExtentPool[].
        Resource[] rc = (Resource[])c.toArray((Object[])Array.newInstance(x, 0));

        return rc;
    }

    public Rank[] getTargetRanks() { return (Rank[])findAll(Rank.class); }

    public ExtentPool[] getTargetPools() { return (ExtentPool[])findAll(ExtentPool.class); }
}
