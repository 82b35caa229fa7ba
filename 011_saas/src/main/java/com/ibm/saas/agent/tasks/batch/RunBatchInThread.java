/*
 * Runs one launcher built by BatchedEPLauncher on an executor thread and turns the outcome into a
 * Result for that class's completion loop.
 */
package com.ibm.saas.agent.tasks.batch;

import com.ibm.srm.dc.runtime.api.IExternalProcessLauncher;
import com.ibm.tpc.ep.base.IEPLauncher;
import com.ibm.tpc.saas.request.Result;

import java.util.concurrent.Callable;

public class RunBatchInThread implements Callable<Result>
{
    private Object ep = null;
    int processID;
    String relativeWorkingDir = null;
    private boolean isMultiTenant;
    
    public RunBatchInThread(Object ep, int processID, String relativeWorkingDir, boolean isMultiTenant)
    {
        this.ep = ep;
        this.processID = processID;
        this.relativeWorkingDir = relativeWorkingDir;
        this.isMultiTenant = isMultiTenant;
    }

    @Override
    public Result call() throws Exception
    {
        Result result = null;

        try
        {
            // The flag must match the launcher type that was built. A mismatch throws
            // ClassCastException, which the catch below turns into a failure Result.
            if(isMultiTenant)
            {
                ((IExternalProcessLauncher)this.ep).launch();
            }
            else
            {
                ((IEPLauncher)this.ep).launch();
            }
            result = new Result(processID, relativeWorkingDir, true);
        } catch (Throwable t)
        {
            t.printStackTrace();
            // Any Throwable, errors included, becomes a failure Result, so the Future still
            // completes normally and the caller learns the process ID.
            result = new Result(processID, relativeWorkingDir, t);
        }

        return result;
    }

}
