package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.Map;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMValue;

/**
 * Process method for returning the data collection status for SVC.
 *
 */
public class PmSvcStatusProcess extends PmSvcDiscoverProcess
{
    /**
     * Reads the cluster's StatisticsStatus property and reports whether collection is running,
     * without invoking any method on the device.
     */
    public static final String CLASSNAME = PmSvcStatusProcess.class.getName();
    private static final ILoggingService log_ = PmControl.getInstance().getLoggingService();

    /**
     * Default Constructor
     */
    public PmSvcStatusProcess()
    {
        super("Checks SVC data collection status", false); //$NON-NLS-1$
    }

    /**
     * Returns the data collection status.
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

        // If the property is absent, getProperty returning null makes this line throw before the
        // value check below.
        CIMValue value = cluster.getProperty("StatisticsStatus").getValue(); //$NON-NLS-1$
        if (value == null)
        {
            // A property that exists but has no value is reported as an error message naming the
            // cluster path.
            TPCMessage details = MsgUtil.getMsg(4110, 'E', cluster.getObjectPath()+"");
            throw new TPCServerException(details, null);
        }
        
        TPCAsyncResult result = new TPCAsyncResult();
        // This only reads a property so rc will always be OK
        result.setRc(0);
        // The result is synchronous
        result.setStatus(1);
        // The result is a boolean true/false
        result.setResults(new Object[] {(Boolean) value.getValue()});

        log_.traceExit(CLASSNAME, METHODNAME, result + ""); //$NON-NLS-1$
        return result;
    }
}
