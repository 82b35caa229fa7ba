package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.Map;
import java.util.Vector;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMValue;
import org.sblim.wbem.cim.UnsignedInt32;

/**
 * Process method for stopping data collection for SVC
 *
 */
public class PmSvcStopProcess extends PmSvcDiscoverProcess
{
    /**
     * Sends StopStatisticsCollection to the cluster's clustering service. The method takes no
     * input arguments.
     */
    public static final String CLASSNAME = PmSvcStopProcess.class.getName();
    private static final ILoggingService log_ = PmControl.getInstance().getLoggingService();

    /**
     * Default Constructor 
     */
    public PmSvcStopProcess()
    {
        super("Stops SVC data collection", true); //$NON-NLS-1$
    }

    /**
     * Stops statistics data collection on a SVC cluster.
     * @param cimClient The open CIM Client Wrapper
     * @param cluster The cluster CIMInstance to operate on
     * @param clusteringService The clustering service for the given cluster
     * @param parameters Map of additional parameters passed down from the server.
     * @return TPCAsyncResult.
     * @throws Exception
     */
    protected TPCAsyncResult processSvcRequest(CIMClientWrapper cimClient, CIMInstance cluster, CIMObjectPath clusteringService, Map parameters)
            throws Exception
    {
        final String METHODNAME = "processSvcRequest"; //$NON-NLS-1$
        log_.traceEntry(CLASSNAME, METHODNAME, new String[] {
                "CIMClient", //$NON-NLS-1$
                cluster != null ? "" + cluster.getObjectPath() : null, //$NON-NLS-1$
                clusteringService != null ? "" + clusteringService : null, //$NON-NLS-1$
                "Map(parameters)" }); //$NON-NLS-1$

        // Invoke the extrinsic method on the clustering service.
        CIMValue rcValue = cimClient.invokeMethod(clusteringService, //path of the instance
                "StopStatisticsCollection", //$NON-NLS-1$
                (Vector) null, //no input arguments
                null,
                null);
 
        // The return value must be a non-null UnsignedInt32, or this line throws.
        int rc = ((UnsignedInt32) rcValue.getValue()).intValue(); 
        
        TPCAsyncResult result = new TPCAsyncResult(rc);
        // rc 0 gives status 1, and any other code gives status 0, the same mapping as the start
        // process.
        if (rc == 0)
        {
            result.setStatus(1);
        }
        else
        {
            result.setStatus(0);
        }
        
        log_.traceExit(CLASSNAME, METHODNAME, result + ""); //$NON-NLS-1$
        return result;
    }
}
