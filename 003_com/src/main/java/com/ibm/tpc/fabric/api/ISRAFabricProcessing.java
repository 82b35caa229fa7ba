package com.ibm.tpc.fabric.api;

import com.ibm.tpc.common.api.TPCAsyncResult;

/**
 * Probing of fabrics through SRA. A probe is started, SRA later reports back on completion, and
 * the Task Launcher runs probes for every fabric that has SRA probing turned on.
 */
public interface ISRAFabricProcessing
{
    /** This method is to task SRA to probe the fabrics with specified IPs */
    public TPCAsyncResult probeFabricsForSRA(String wwn, String[] ipAddress);
    
    /** This method is called by SRA to notify the Fabric Discovery that it has completed probing a 
        specific fabric */
    public void           completeSRAFabricProbeProcessing(String probeId, String wwn, String probeType, String probeError, int probeErrorCode);
    
    /** This method is called by Task Launcher to probe all the fabrics (SilkWorms) for which SRA probe is activated */
    public void           performSRAFabricDiscoveriesProbes();
}
