/*
 * Runs one background thread that takes CIM query jobs from a named job queue, opens a CIM client
 * for each job's target, runs the requested enumeration, association or reference call and stores
 * the result or the failure on the job. The constructor registers the queue and starts the thread.
 * run then loops on the queue until shutdown clears the loop flag. That volatile flag is the only
 * state shared between the worker thread and callers of shutdown.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.discovery.interfaces.CIMEnumerationResponse;
import com.ibm.tpc.discovery.interfaces.CIMExceptionResponse;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.util.queue.DefaultJobQueue;
import com.ibm.tpc.util.queue.QueueController;
import com.syrerio.srm.util.SRMCrypto;

import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;

public class DiskCIMScanner
  extends Thread
{
  /**
   * Name under which the job queue is registered with QueueController; other classes use it to
   * address this scanner's queue.
   */
  public static String stQueueName = "DiskManager CIM/OM";
  
  private String cBaseThreadName = "DiskCIMScanner (" + stQueueName + ") ";
  /**
   * Loop flag read by the worker thread and cleared by shutdown from another thread, hence
   * volatile.
   */
  private volatile boolean cContinue = true;
  
  public DiskCIMScanner()
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "DiskCIMScanner", null);
    try
    {
      mLTH.objectCreation(getClass().getName());
      setName(this.cBaseThreadName);
      // The queue is registered before start() so it exists when run first asks for a job.
      QueueController.getInstance().addQueue(stQueueName, new DefaultJobQueue());
      start();
    }
    finally
    {
      mLTH.exit(mLTH);
    }
  }
  
  public void run()
  {
    LogTraceHelper mOLTH = LogTraceHelper.entry(this, "run", null);
    try
    {
      while (this.cContinue)
      {
        mOLTH.traceHigh("Waiting for a job on queue: " + stQueueName);
        // The thread name is changed at each phase so the current activity shows in thread dumps.
        setName(this.cBaseThreadName + "- waiting");
        JobInfo mJob = QueueController.getInstance().getNextJob(stQueueName);
        // The flag is checked again after the wait so a job handed out after shutdown began is not
        // executed; a null job just loops back to wait.
        if ((this.cContinue) && 
          (mJob != null))
        {
          mOLTH.traceHigh("starting execution of job " + mJob.getId());
          Query mQuery = (Query)mJob.getRequest().getData();
          LogTraceHelper mLTH = LogTraceHelper.entry(mJob.getId(), this, "run", new Object[] { mQuery });
          
          CIMClientWrapper mCCW = null;
          try
          {
            // Target entries 2 and 3 hold user id and password and are optional; a short array or
            // a null entry yields an empty string. Entries 0 and 1 are always read, so every
            // target needs at least two entries, and entry 1 also serves as the namespace.
            String bUID = "";
            if (mJob.getTarget().length > 2) {
              bUID = mJob.getTarget()[2] != null ? mJob.getTarget()[2] : "";
            }
            String bPW = "";
            if (mJob.getTarget().length > 3) {
              bPW = mJob.getTarget()[3] != null ? mJob.getTarget()[3] : "";
            }
            String decrypedPwd = null;
            try
            {
              // If decryption throws, the stored value is used as the password as it is.
              decrypedPwd = SRMCrypto.decrypt(bPW);
            }
            catch (Exception pEx)
            {
              mOLTH.traceWarning("Exception while descrypting CIMOM password");
              decrypedPwd = bPW;
            }
            mCCW = new CIMClientWrapper(bUID, decrypedPwd, mJob.getTarget()[0], mJob.getTarget()[1]);
            String mNameSpace = mJob.getTarget()[1];
            
            CloseableIterator<?> bCimCallResult = null;
            // Command codes 0 to 7 select the CIM operation; the class-based calls build a path
            // from the query's class name and the namespace, while the association and reference
            // calls use the query's object path.
            switch (mQuery.getCmd())
            {
            case 0: 
              setName(this.cBaseThreadName + "- executing enumInstances call");
              bCimCallResult = mCCW.enumerateInstances(new CIMObjectPath(mQuery.getClassName(), mNameSpace), true, false, false, null, mLTH);
              break;
            case 1: 
              setName(this.cBaseThreadName + "- executing enumInstanceNames call");
              
              bCimCallResult = mCCW.enumerateInstanceNames(new CIMObjectPath(mQuery.getClassName(), mNameSpace), mLTH);
              break;
            case 2: 
              setName(this.cBaseThreadName + "- executing associators call");
              
              bCimCallResult = mCCW.associators(mQuery.getCOP(), mQuery.getAssocClassName(), mQuery.getResultClassName(), mQuery.getRole(), mQuery.getResultRole(), false, false, null, mLTH);
              break;
            case 3: 
              setName(this.cBaseThreadName + "- executing associatorNames call");
              
              bCimCallResult = mCCW.associatorNames(mQuery.getCOP(), mQuery.getAssocClassName(), mQuery.getResultClassName(), mQuery.getRole(), mQuery.getResultRole(), mLTH);
              break;
            case 4: 
              setName(this.cBaseThreadName + "- executing enumClasses call");
              
              bCimCallResult = mCCW.enumerateClasses(new CIMObjectPath(mQuery.getClassName(), mNameSpace), true, false, false, false, mLTH);
              break;
            case 5: 
              setName(this.cBaseThreadName + "- executing enumClassNames call");
              
              bCimCallResult = mCCW.enumerateClassNames(new CIMObjectPath(mQuery.getClassName(), mNameSpace), false, mLTH);
              break;
            case 6: 
              setName(this.cBaseThreadName + "- executing references call");
              
              bCimCallResult = mCCW.references(mQuery.getCOP(), mQuery.getResultClassName(), mQuery.getRole(), true, true, null, mLTH);
              break;
            case 7: 
              setName(this.cBaseThreadName + "- executing referenceNames call");
              
              bCimCallResult = mCCW.referenceNames(mQuery.getCOP(), null, null, mLTH);
              break;
            default: 
              mLTH.traceWarning("Unsuported command: " + mQuery.getCmd());
            }
            // On success the iterator is wrapped in the response and the job gets return code 2
            // and queryComplete(true); a failure instead stores the exception, return code 99 and
            // complete(false).
            mJob.setResponse(new CIMEnumerationResponse(bCimCallResult, mJob));
            mJob.setReturnCode(2);
            mJob.queryComplete(true);
          }
          catch (Exception pEx)
          {
            mLTH.traceError("Unexpected error during CIM call", pEx);
            mJob.setResponse(new CIMExceptionResponse(pEx, mJob));
            mJob.setReturnCode(99);
            mJob.complete(false);
          }
          catch (Throwable pEx)
          {
            mLTH.traceError("Unexpected error during CIM call", pEx);
            mJob.setResponse(new CIMExceptionResponse(pEx, mJob));
            mJob.setReturnCode(99);
            mJob.complete(false);
          }
          finally
          {
            // mCCW stays null if building the client failed, so it is closed only when it was
            // created.
            if (mCCW != null) {
              mCCW.close();
            }
            mLTH.exit("Job RC: " + mJob.getReturnCode());
          }
        }
      }
    }
    finally
    {
      mOLTH.exit("void");
    }
  }
  
  /**
   * Clears the flag, interrupts the thread in case it is waiting for a job, then waits at most 30
   * seconds for it to end; a thread still running after that is left as it is.
   */
  public void shutdown()
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "shutdown", null);
    try
    {
      this.cContinue = false;
      if (isAlive()) {
        try
        {
          mLTH.traceInfo("Sutting down scanner thread");
          interrupt();
          join(30000L);
        }
        catch (Exception pEx)
        {
          mLTH.traceError("Error shutting down scanner thread", pEx);
        }
      }
    }
    finally
    {
      mLTH.exit("void");
    }
  }
}
