/*
 * Writes a CIM instance to the database through the DiskCIMProcessor, then runs the followers if
 * the write worked. process fetches the instance under cInstanceName and calls persistInstance.
 * Only on rc 0 does it run processNext, whose result becomes rc 0 or 1. persistInstance converts
 * the instance's properties to a table and tags it with the original class name. It then passes
 * the table to handleEntity together with a JobInfo carrying the CIMOM URL and the request.
 */
package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.IStep;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;

public 
class PersistInstanceStep extends AbstractDiscoverStep implements IStep, CIMNames 
{

    protected String cInstanceName = null;
    protected DiskCIMProcessor cDiskCIMProcessor = null;
    
    public PersistInstanceStep(String pInstanceName, DiskCIMProcessor pDiskCIMProcessor)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "PersistInstanceStep", new Object[] {pInstanceName});
        this.cDiskCIMProcessor = pDiskCIMProcessor;
        this.cInstanceName = pInstanceName;
        mLTH.exit(null);
    }
    
    public boolean process(String pDiscoverRequest, Map pParameters) throws Exception 
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] {pDiscoverRequest});
        // Starts as failure, so the trace exit records rc 1 if an exception escapes before
        // persistInstance returns a result.
        TPCResult mReturn = new TPCResult(1);
        try
        {
            CIMInstance mCIMInstance = (CIMInstance)pParameters.get(cInstanceName);
            mReturn = persistInstance(pDiscoverRequest, mCIMInstance, cInstanceName, pParameters, mLTH);
            // Place Execution in next steps
            if (mReturn.getRc() == 0)
            {
                boolean bResult = processNext(pDiscoverRequest, pParameters);
                mReturn.setRc(bResult ? 0 : 1);
            }
        }
        finally
        {
            mLTH.exit(mReturn);
        }
        return mReturn.getRc() == 0;
    }
    
    /**
     * With a null processor it does nothing and returns rc 0. Any Throwable is caught, traced and
     * turned into rc -1001 rather than thrown, including a bad parameter or a null instance.
     * handleEntity receives the instance's own class name, while the caller's name travels in the
     * table as originalcimclassname.
     */
    protected TPCResult persistInstance(String pDiscoverRequest, CIMInstance pCIMInstance, String pOrigCIMCLassname, Map pParameters, LogTraceHelper mLTH)
    {
    		TPCResult mReturn = new TPCResult(0);
        if (cDiskCIMProcessor != null)
        {
            try
            {
                // The CIMOM parameter is a String array whose element 0 is the service URL; it is
                // used as the job's resource ID.
                String bCIMServiceURL = ((String[])pParameters.get("CIMOM"))[0];
                JobInfo bJob = new JobInfo();
                bJob.setResourceId(bCIMServiceURL);
                bJob.setDiscoverRequest(pDiscoverRequest);
                Hashtable mInstanceProperties = DiskCIMProcessor.convertPropertiesToHashtable(pCIMInstance.getProperties(), new Hashtable());
                mInstanceProperties.put("originalcimclassname", pOrigCIMCLassname);
                cDiskCIMProcessor.handleEntity(bJob, pCIMInstance.getClassName(), mInstanceProperties);
            }
            catch (Throwable bEx)
            {
                mLTH.traceError("HWN021503E", bEx);
                mReturn.setRc(-1001);
            }
        }              
        return mReturn;
    }

}
