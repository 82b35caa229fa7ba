/*
 * Base class for chained discovery steps. Each step keeps an ordered list of follower steps, and
 * its own process calls processNext to run them in the order they were added.
 */
package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.IStep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public abstract 
class AbstractDiscoverStep implements IStep
{
    
    private ArrayList cSteps = new ArrayList();

    public abstract boolean process(String pDiscoverRequest, Map pParameters) throws Exception;

    public void addNextStep(IStep pStep)
    {
        this.cSteps.add(pStep);
    }

    /**
     * Returns true when no followers are registered. Otherwise it returns the result of the last
     * follower run: a false result stops the loop, and the remaining followers are skipped.
     */
    protected boolean processNext(String pDiscoverRequest, Map pParameters) throws Exception
    {
        boolean mResult = true;
        // Place Execution in next steps
        if (this.cSteps.size() != 0) {
                Iterator stepIter = this.cSteps.iterator();
                while (stepIter.hasNext() && mResult) {
                        IStep nextStep = (IStep) stepIter.next();
                        mResult = nextStep.process(pDiscoverRequest, pParameters);
                }
        }
        return mResult;
    }

}
