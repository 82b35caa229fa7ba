package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.Map;
import java.util.Vector;

import org.sblim.wbem.cim.CIMArgument;
import org.sblim.wbem.cim.CIMDataType;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMValue;
import org.sblim.wbem.cim.UnsignedInt32;

/**
 * Process method for starting data collection for SVC.
 *
 */
public class PmSvcStartProcess extends PmSvcDiscoverProcess
{
    /**
     * Sends StartStatisticsCollection to the cluster's clustering service, using the interval
     * taken from the parameters.
     */
    public static final String CLASSNAME = PmSvcStartProcess.class.getName();
    private static final ILoggingService log_ = PmControl.getInstance().getLoggingService();

    /**
     * Default Constructor
     */
    public PmSvcStartProcess()
    {
        super("Starts SVC data collection", true); //$NON-NLS-1$
    }

    /**
     * Starts statistics data collection on a SVC cluster.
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

        // Extract data collection frequency parameter
        Integer frequencyMin = (Integer) getParameter(parameters, "EXTENSION", Integer.class.getName()); //$NON-NLS-1$
        
        // Build the input arguments for the call
        Vector in = new Vector();
        
        // Add a new argument to the vector holding the single input argument to
        // the invoked method.
        in.add(new CIMArgument("Interval", //$NON-NLS-1$
               new CIMValue(new UnsignedInt32(frequencyMin.longValue()), CIMDataType.getPredefinedType(4))));
        
        // Invoke the extrinsic method on the clustering service.
        CIMValue rcValue = cimClient.invokeMethod(clusteringService, //path of the instance
                "StartStatisticsCollection", //$NON-NLS-1$
                in, //vector of input arguments
                null,
                null);

        // Assumes the method returns a non-null UnsignedInt32. Any other return type fails the
        // cast here.
        int rc = ((UnsignedInt32) rcValue.getValue()).intValue(); 
        
        TPCAsyncResult result = new TPCAsyncResult(rc);
        // Only rc 0 is marked as done (status 1). Any nonzero code gives status 0, and the code
        // itself is kept in the result.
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
