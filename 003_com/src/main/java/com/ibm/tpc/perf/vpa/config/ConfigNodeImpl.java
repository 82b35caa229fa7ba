/*
 * Makes up one node of the configuration graph: an optional Resource, its CostDataImpl, parent and
 * child link lists, a prune flag, a unique id and an attached advisor-data object. The two link
 * lists are anonymous TrackingList subclasses, and each one's backLinks returns the neighbour's
 * opposite list. candidateChildIterator walks the children lazily and skips pruned ones.
 * addChildResource makes sure the resource has a node, links that node as a child and hands this
 * node's workload to it.
 */
package com.ibm.tpc.perf.vpa.config;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Default implementation for a node of the physical configuration graph.
 */
public class ConfigNodeImpl implements ConfigNode, ConfigNodePrunable
{
    // Parent links, mirrored by the children list of each parent.
    private final TrackingList vecParents = new TrackingList()
        {
            // The cast means every node linked as a parent must return a TrackingList from
            // getChildren(), as this class does; other ConfigNode implementations would throw
            // ClassCastException here.
            public TrackingList backLinks( Object n )     { return (TrackingList)((ConfigNode)n).getChildren(); }
            public Object getContainer()                  { return ConfigNodeImpl.this; }
        };

    // Same for children...
    private final TrackingList vecChildren = new TrackingList()
        {
            public TrackingList backLinks( Object n )     { return (TrackingList)((ConfigNode)n).getParents(); }
            public Object getContainer()                  { return ConfigNodeImpl.this; }
        };

    /**
     * Stays -1 until setUniqueId is called, which is the "none set" value getUniqueId promises.
     */
    private int uniqueId = -1;
    private final Resource res;
    private final CostDataImpl acd;
    private Object advisorData; 
    private boolean bPrune = false;
    
    public Collection getParents()
    {
        return vecParents;
    }
    
    public Collection getChildren()
    {
        return vecChildren;
    }
    
    public int getUniqueId()              { return uniqueId; }
    public void setUniqueId( int id )     { uniqueId = id; }
    public void setParentOrder( final Comparator cmp )    { vecParents.changeComparator( cmp ); }
    public void setChildrenOrder( final Comparator cmp )  { vecChildren.changeComparator( cmp ); }

    public Iterator candidateChildIterator()
    {
        final Iterator it = getChildren().iterator();
        // The initializer runs queueNext once, so the first unpruned child is already located when
        // the iterator is returned.
        return new LookaheadIterator()
        {
            { queueNext(); }

            // Null means no unpruned children remain.
            private ConfigNode cfgNext;

            protected void queueNext()
            {
                cfgNext = null;
                
                // Loops past pruned children. For children A (pruned) and B, one call leaves
                // cfgNext = B; if every child is pruned, it stays null.
                while (cfgNext == null && it.hasNext())
                {
                    final ConfigNode o = (ConfigNode)it.next();
                    if ( !o.isPruneOn() )
                    {
                        cfgNext = o;
                    }
                }
            }

            protected Object peekNext()
            {
                return cfgNext;
            }
        };
    }

    protected ConfigNodeImpl( Resource res )
    {
        // The cost record keeps this node as its anchor, and its measure and update traversals
        // start from here.
        acd = new CostDataImpl( this );
        this.res = res;
    }
    
    public CostData getCostData()
    {
    	return acd;
    }

    public boolean isPruneOn()
    {
        return bPrune;
    }

    public void setBase( final int sBaseCost, final int iSamples, final boolean isUtilizationSignficant )
    {
    	// Only the sample count is checked here. setBaseCost rejects values outside 0..100 after
    	// the count and flag are already stored, so a bad base cost leaves those two changed.
    	if ( iSamples < 0 )
    	{
    		throw new IllegalArgumentException("The specified number of performance samples(" +
                iSamples + ") is invalid.");
    	}
    	
    	acd.setNumberOfSamples(iSamples);
    	acd.setUtilSignificant(isUtilizationSignficant);
        acd.setBaseCost( sBaseCost );
    }
    
    public void setPruneOn( boolean bMark )
    {
        bPrune = bMark;
    }
    
    public boolean hasResource()
    {
        return res != null;
    }
    
    public Resource getResource()
    {
        return res;
    }
    
    public void addChildResource( final Resource res )
    {
        // Reuses the resource's existing node; otherwise it creates one and attaches it, then
        // reads it back via getConfigNode.
        if ( !res.hasConfigNode() )
        {
            final ConfigNode cn = new ConfigNodeImpl( res );
            res.onConfigNodeAttach( cn );
        }
        
        final ConfigNode cnChild = res.getConfigNode();
        getChildren().add( res.getConfigNode() );

        // Pass this node's workload on to a child that has none yet.
        if ( getCostData().hasWorkload() && !cnChild.getCostData().hasWorkload() )
        {
            ((CostDataNode)cnChild.getCostData()).updateNominalCost( getCostData().getWorkload() );
        }
    }
        
    public void setAdvisorData( final Object data )
    {
        advisorData = data;
    }
    
    public boolean hasAdvisorData()
    {
        return advisorData != null;
    }
    
    public Object getAdvisorData()
    {
        return advisorData;
    }
}
