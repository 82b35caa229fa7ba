package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;

/**
 * Dummy objects to use as the base for resources to attach.
 */
public class BlankConfigNode extends ConfigNodeImpl
{
    /**
     * Creates a resource with no corresponding physical device.
     */
    public BlankConfigNode()
    {
        // A null resource makes hasResource() false, so cost traversals count no resource cost for
        // this node.
        super( null );
    }

    /**
     * Every blank node is turned into a new, empty AdvisorNodeEss.
     */
    protected AdvisorNode toAdvisorNode2()
    {
        return new AdvisorNodeEss();
    }
}
