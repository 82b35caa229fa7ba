package com.ibm.tpc.common.helper;

import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.api.IExternalProcessListener;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Used to allow loose coupling of threads that are dependent on completion of external process calls.
 */
public class ExternalProcessCoordinator implements IExternalProcessListener
{
    /**
     * Created eagerly at class load, so every static helper works on this one instance and its two
     * queues.
     */
    private static final ExternalProcessCoordinator stSingleton = new ExternalProcessCoordinator();

    /**
     * An EP is meant to sit in exactly one of the two queues: running until its sub job completes,
     * then complete until it is deregistered.
     */
    private ConcurrentLinkedQueue<BasicExternalProcess> cEPsRunning = null;
    private ConcurrentLinkedQueue<BasicExternalProcess> cEPsComplete = null;
    private Lock cEPCLock = new ReentrantLock();

    /**
     * Proxied constructor for singleton pattern.
     *
     */
    private ExternalProcessCoordinator()
    {
        cEPsRunning = new ConcurrentLinkedQueue<BasicExternalProcess>();
        cEPsComplete = new ConcurrentLinkedQueue<BasicExternalProcess>();
    }

    /**
     * @return The one, and only one.
     */
    public static ExternalProcessCoordinator get()
    {
        return stSingleton;
    }

    /**
     * Pass-through method to register an external process object that does not originate from a Request  
     * @param pEP - the external process to wait on.
     */
    public static void registerEP(BasicExternalProcess pEP)
    {
        get().registerEPForCoordination(pEP, null);
    }

    /**
     * Pass through and registers an external process object that did originate from a Request 
     * @param pEP - the external process to wait on.
     */
    public static void registerEP(BasicExternalProcess pEP, Request pRequest)
    {
        get().registerEPForCoordination(pEP, pRequest);
    }

    /**
     * Add the external process to the monitored list.
     * @param pEP - the external process to wait on.
     */
    private void registerEPForCoordination(BasicExternalProcess pEP, Request pRequest)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "registerEPForCoordination", new Object[] { pEP, pRequest });

        // Taking the same lock as subJobCompleted makes the check and the add atomic. An EP that
        // finishes while it is being registered therefore cannot land in the running queue after
        // its completion callback has already run.
        cEPCLock.lock();

        try
        {
            if (pEP.isCompleted())
            {
                cEPsComplete.add(pEP);
            }
            else
            {
                cEPsRunning.add(pEP);
            }
        }
        finally
        {
            cEPCLock.unlock();
            mLTH.exit(null);
        }
    }

    /**
     * Remove the external process object from the coordinator
     * @param pEP - the external process to stop monitoring.
     */
    public static void deregisterEP(BasicExternalProcess pEP)
    {
        get().deregisterEPForCoordination(pEP);
    }

    /**
     * Remove the external process object from the coordinator
     * @param pEP - the external process to stop monitoring.
     */
    private void deregisterEPForCoordination(BasicExternalProcess pEP)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deregisterEPForCoordination", new Object[] { pEP });

        cEPCLock.lock();

        try
        {
            // Only completed EPs may be deregistered. A running EP causes an IllegalStateException
            // and stays registered.
            if (!pEP.isCompleted())
            {
                throw new IllegalStateException("EP " + pEP.getJobId() + "/" + pEP.getSubJobId() + " not completed");
            }

            // Only completed EPs can be deregistered
            cEPsComplete.remove(pEP);
        }
        finally
        {
            cEPCLock.unlock();
            mLTH.exit(null);
        }
    }

    /**
     * Pass-through method to wait on an EP to become completed. Will block indefinitely.  
     * @param pEP - the external process to wait on.
     */
    /**
     * Ends the running external processes of a job's run (their job ids are the job log's
     * "&lt;prefix&gt;.&lt;run number&gt;"), as the job's cancel asks: their manager terminates them, and
     * those who wait on them see them cancelled by the user.
     */
    public static void terminateEPs(String pDeviceServerRunNumber)
    {
        for (BasicExternalProcess bEP : get().cEPsRunning)
        {
            if (bEP.getJobId() != null && bEP.getJobId().endsWith("." + pDeviceServerRunNumber))
            {
                ExternalProcessMgr.getInstance().terminateProcess(bEP);
            }
        }
    }

    public static boolean waitOnEP(BasicExternalProcess pEP)
    {
        // A timeout of 0 means wait without limit.
        return get().waitForEPCompletion(pEP, 0);
    }

    /**
     * Pass-through method to wait on an EP to become completed, up to the given timeout.  
     * @param pEP - the external process to wait on.
     * @param pTimeout - timeout value of the external process wait. A value of 0 means never time out.
     */
    public static boolean waitOnEP(BasicExternalProcess pEP, long pTimeout)
    {
        return get().waitForEPCompletion(pEP, pTimeout);
    }

    /**
     * Keep this method private because EPs should be added through the register(...) method only.
     * 
     * @param pEP
     * @param pTimeout
     */
    private boolean waitForEPCompletion(BasicExternalProcess pEP, long pTimeout)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "waitForEPCompletion", new Object[] { pEP, pTimeout });

        // Represents result of the calling wait on the EP object. If
        // true, the lock has been taken and must be released. If false,
        // we are essentially within a timeout ... and a future call to
        // the EP wait would still be possible.
        boolean mReturn = false;

        // The lock taken after a successful wait is released in the finally block,
        // keyed on mReturn.
        try
        {
            // Only EPs still running are waited on. Any other EP must already be in the complete
            // queue, or it is reported as not registered.
            if (cEPsRunning.contains(pEP))
            {
                // Blocks until the EP completes or the wait times out
                mLTH.traceHigh("Calling EP wait...");
                mReturn = pEP.waitSubJobComplete(pTimeout);
                mLTH.traceHigh("EP wait returned " + mReturn);

                if (mReturn)
                {
                    mLTH.traceHigh("EP completed: " + pEP.getJobId() + "/" + pEP.getSubJobId());
                    // The lock is held across the remove and the add so that subJobCompleted never
                    // sees the EP in both queues or in neither.
                    cEPCLock.lock();
                    if (cEPsRunning.remove(pEP))
                    {
                        cEPsComplete.add(pEP);
                    }
                }

                // False means the wait timed out. The EP stays in the running queue and may be
                // waited on again.
                return mReturn;
            }
            else
            {
                // Must be in completed ... and we must NO LONGER waiting
                // on this entry.
                cEPCLock.lock();
                try
                {
                    if (!cEPsComplete.contains(pEP))
                    {
                        throw new IllegalStateException("EP " + pEP.getJobId() + "/" + pEP.getSubJobId()
                                + " not registered");
                    }
                }
                finally
                {
                    cEPCLock.unlock();
                }
            }

            // The EP had already completed, so the call returns true at once without waiting.
            return true;
        }
        finally
        {
            // Release the lock taken after a successful wait.
            if (mReturn)
            {
                cEPCLock.unlock();
            }

            mLTH.exit(mReturn);
        }
    }

    // Intentionally empty; completion is tracked per subjob
    public void processCompleted(IExternalProcess[] pExtProcessSubjobs)
    {
    }

    /**
     * Completion callback from the external process. It moves the EP only if it is still in the
     * running queue. A repeated callback, or one for an EP that was never registered, changes
     * nothing.
     */
    public void subJobCompleted(IExternalProcess pExtProcess)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "subJobCompleted", new Object[] { pExtProcess });

        cEPCLock.lock();

        try
        {
            mLTH.traceHigh("Checking running EP list");
            
            if (cEPsRunning.contains(pExtProcess))
            {
            	cEPsRunning.remove(pExtProcess);

                // The cast holds because contains matched an entry of the running queue, and that
                // queue only holds BasicExternalProcess objects.
                cEPsComplete.add((BasicExternalProcess) pExtProcess);
                
                mLTH.traceHigh("Moved EP from running to complete");
            }
        }
        finally
        {
            cEPCLock.unlock();
            mLTH.exit(null);
        }
    }
}
