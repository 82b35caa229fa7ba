package com.ibm.tpc.perf.vpa.config;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Container for links of the Advisor physical configuration graph.
 * Associates a node with a particular physical resource,
 * and keeps track of whether or not that resource has been
 * optimized out of the model.
 *
 * The actual ordering of the lists (e.g in/out neighbors) is
 * established at creation and may be adjusted at the discretion of the client.
 * The data structures holding the nodes may employ the ordering
 * imposed using a Comparator or the natural ordering(if employing
 * java.lang.Comparable).
 */
public interface ConfigNode
{
    /**
     * Obtains the parent nodes.
     */
    public abstract Collection getParents();

    /**
     * Obtains the child nodes.
     */
    public abstract Collection getChildren();
    
    /**
     * Returns an iterator over the children that are not pruned.
     */
    public abstract Iterator candidateChildIterator();

    /**
     * Sets the comparator used to order the parents List.
     */
    public abstract void setParentOrder( final Comparator cmp );

    /**
     * Sets the comparator used to order the children List.
     */
    public abstract void setChildrenOrder( final Comparator cmp );

    /**
     * Sets a unique identifer based on the position of this node in
     * an arbitrary group of physical resources.
     */
    public abstract void setUniqueId( final int i );

    /**
     * Obtains the unique identifer previously assigned, or -1 if there was none set.
     */
    public abstract int getUniqueId();
    
    /**
     * Gives the cost data of this node.
     */
    public abstract CostData getCostData();
    
    /**
     * Determines whether or not there is an associated resource.
     */
    public abstract boolean hasResource();

    /**
     * Obtains the resource object bound to the particular node.
     * Clients must take into account the possibility of that being null.
     *
     * @return The resource, or null.
     */
    public abstract Resource getResource();
    
    /**
     * Adds a child to the configuration graph.
     * Also transfers workload and updates the 
     * childs nominal costs.
     * 
     * @param res the child resource.
     */
    public abstract void addChildResource(Resource res);
    
    /**
     * Determines whether this node has been pruned.
     */
    public abstract boolean isPruneOn();
    
    /**
     * True when advisor data has been set to a non-null value.
     */
    public abstract boolean hasAdvisorData();
    
    /**
     * Returns the data as it was stored, or null.
     */
    public abstract Object getAdvisorData();
    
    /**
     * Storing null makes hasAdvisorData() return false.
     */
    public abstract void setAdvisorData( final Object data );
    
}
