/*
 * Looks up a HypervisorContainer in the shared parameter map under the key given at construction.
 * It copies the container's product, vendor and version into that map as PARAM_PRODUCT,
 * PARAM_VENDOR and PARAM_VERSION for later steps. The process method returns true only when the
 * container was found.
 */
package com.ibm.tpc.vmmgr.collection.step;

import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Map;

public class VMMgrUpdateVersionFromHypervisorStep
                                                  extends VMMgrDiscoverStep
{
    protected String className = VMMgrUpdateVersionFromHypervisorStep.class.getName();
    protected String cExistingInstanceName = null;

    public VMMgrUpdateVersionFromHypervisorStep (String pExistingInstanceName)
    {
        // All three base-class arguments are null, because this step only reads and writes the
        // parameter map.
        super(null, null, null);
        cExistingInstanceName = pExistingInstanceName;
    }

    public VMMgrUpdateVersionFromHypervisorStep (String pExistingInstanceName, IProgressLogger pProgressLogger)
    {
        super(null, null, null, pProgressLogger);
        cExistingInstanceName = pExistingInstanceName;
    }

    @Override
    public boolean process (String discoverRequest, Map parameters) throws Exception
    {
        String methodName = "process";
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName, new Object[] { discoverRequest, parameters });
        }
        boolean mResult = false;
        try
        {
            HypervisorContainer mCont = (HypervisorContainer) parameters.get(cExistingInstanceName);
            // If no container is stored under the key, nothing is written and the step returns
            // false.
            if (mCont != null)
            {
                parameters.put("PARAM_PRODUCT", mCont.getProduct());
                parameters.put("PARAM_VENDOR", mCont.getVendor());
                parameters.put("PARAM_VERSION", mCont.getVersion());
                mResult = true;
            }
        } catch (ClassCastException bEx)
        {
            // Unlike the persist steps, a value of the wrong type does not propagate: it is traced
            // and false is returned, and the finally block still writes the exit trace.
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Update version failed. " + TraceHelper.getStackTraceMsg(bEx));
            }
            return mResult;
        } finally
        {
            if (traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mResult);
            }
        }

        return mResult;
    }
}
