/*
 * Routes a CIM instance to one of two step lists according to its Primordial property, then runs
 * the shared followers. process reads the instance under cInstanceName. If the instance is
 * present, it runs either the primordial list or the non-primordial list. Only if that branch
 * returned true does processNext run the general followers. If the instance is absent, both branch
 * lists are skipped and only the general followers run.
 */
package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.IStep;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.cim.CIMInstance;

public class FilterPrimordialStep extends SimpleStep implements IStep
{
        
    /**
     * The key under which process looks up the CIMInstance in the parameter map.
     */
    protected String cInstanceName = null;
    private ArrayList cPrimordialSteps = new ArrayList();
    private ArrayList cNonPrimordialSteps = new ArrayList();
    
    /**
     * Constructor: initializes CIM Instancename (Parameter ID in pamater map)
     * @param pInstanceName
     */
    public FilterPrimordialStep(String pInstanceName)
    {
    	    LogTraceHelper mLTH = LogTraceHelper.entry(this, "FilterPrimordialStep", new Object[] {pInstanceName});
            this.cInstanceName = pInstanceName;
    	    mLTH.exit(null);
    }
    
    public boolean process(String pDiscoverRequest, Map pParameters) throws Exception
    {
    	    boolean mReturn = true;
            CIMInstance mCIMInstance = (CIMInstance)pParameters.get(cInstanceName);
            // A missing instance is not an error: mReturn stays true and the general followers
            // still run. A false result from the chosen branch list, however, skips the general
            // followers.
            if (mCIMInstance != null)
            {
                boolean bIsPrimordial = checkPrimoridal(mCIMInstance);
                if (bIsPrimordial)
                    mReturn = processNextPrimordial(pDiscoverRequest, pParameters);
                else
                    mReturn = processNextNonPrimordial(pDiscoverRequest, pParameters);
            }
            // Place Execution in next steps
            if (mReturn)
                mReturn = processNext(pDiscoverRequest, pParameters);
            return mReturn;
    }
    
    protected boolean checkPrimoridal(CIMInstance mCIMPool)
    {
        // The converted table is looked up with the lower-cased name "primordial". The value is
        // compared as a String, ignoring case. For example, "TRUE" or "true" counts as primordial,
        // while "false" or a missing property counts as non-primordial.
        Hashtable mPoolProperties = DiskCIMProcessor.convertPropertiesToHashtable(mCIMPool.getProperties(), new Hashtable());
        String bPrimordial = (String) mPoolProperties.get("Primordial".toLowerCase());
        boolean bIsPrimordial = (bPrimordial != null && bPrimordial.equalsIgnoreCase("true"));
        return bIsPrimordial;
    }

    
    public void addNextPrimordialStep(IStep pStep) 
    {
        this.cPrimordialSteps.add(pStep);
    }
    
    public void addNextNonPrimordialStep(IStep pStep) 
    {
        this.cNonPrimordialSteps.add(pStep);
    }

    /**
     * Uses the same loop as processNext, applied to the primordial list. An empty list gives true,
     * and the first false result stops the loop.
     */
    protected boolean processNextPrimordial(String pDiscoverRequest, Map pParameters) throws Exception
    {
        boolean mResult = true;
        // Place Execution in next steps
        if (this.cPrimordialSteps.size() != 0) {
                Iterator stepIter = this.cPrimordialSteps.iterator();
                while (stepIter.hasNext() && mResult) {
                        IStep nextStep = (IStep) stepIter.next();
                        mResult = nextStep.process(pDiscoverRequest, pParameters);
                }
        }
        return mResult;
    }

    /**
     * Uses the same loop as processNext, applied to the non-primordial list. An empty list gives
     * true, and the first false result stops the loop.
     */
    protected boolean processNextNonPrimordial(String pDiscoverRequest, Map pParameters) throws Exception
    {
        boolean mResult = true;
        // Place Execution in next steps
        if (this.cNonPrimordialSteps.size() != 0) {
                Iterator stepIter = this.cNonPrimordialSteps.iterator();
                while (stepIter.hasNext() && mResult) {
                        IStep nextStep = (IStep) stepIter.next();
                        mResult = nextStep.process(pDiscoverRequest, pParameters);
                }
        }
        return mResult;
    }
        
}
