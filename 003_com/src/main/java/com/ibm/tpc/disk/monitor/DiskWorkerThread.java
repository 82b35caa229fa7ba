/*
 * Runs a background thread that starts itself on construction and loops, taking CIM indication
 * events from a DiskEventQueue. Each event that CIMOMListener does not claim as a process
 * indication goes to a handler that DiskIndicationHandlerFactory picks from the indication class
 * name and the source object name. Every Exception or Throwable from one event is caught inside
 * the loop, so later events are still processed. shutdown sets the stop flag, interrupts the
 * blocked thread and waits up to 30 seconds for it to end.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.monitor.CIMOMListener;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class DiskWorkerThread
  extends Thread
{

  public static final String COPYRIGHT =
       "\n    Licensed Materials - Property of Northwind Ltd."
     + "\n    5608-VC4"
     + "\n    (c) Copyright Northwind Ltd. 2005  All Rights Reserved."
     + "\n    US Government Users Restricted Rights - Use, duplication or"
     + "\n    disclosure restricted by GSA ADP Schedule Contract with"
     + "\n    Northwind Ltd.\n";

  /**
   * Volatile so that the flag written by shutdown on the caller's thread is seen by the loop in
   * run.
   */
  private volatile boolean cShutdown = false;
  /**
   * Set only once run has begun; if shutdown runs before that, it is still null, and only the flag
   * stops the loop.
   */
  private Thread cThread = null;
  private DiskEventQueue cWorkerQueue = null;

  public DiskWorkerThread(DiskEventQueue pWorkerQueue)
  {
    cWorkerQueue = pWorkerQueue;
    // The queue is assigned before start, so run never sees a null queue.
    this.start();
  }

  public void run() 
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "run", (Object[]) null);
      
    try
    {
      cThread = Thread.currentThread();
      while(!cShutdown)
      {
        // An InterruptedException from the blocking remove, such as one caused by shutdown's
        // interrupt, is swallowed so that the loop re-checks cShutdown and exits.
        try
        {
          // Wait for events from the queue
          CIMIndicationEvent bIndication = cWorkerQueue.remove();
          mLTH.traceInfo("DiskWorkerThread is processing new " 
            + "indication");
            
          // EventMonitor + Service needs to process everything
          // that is not needed for CIM events processing
          if (!CIMOMListener.isProcessIndication(
            bIndication.getCIMInstance().getClassName().trim()))
          {
            //Handle the action required for this indication.
            processIndication(bIndication);
          }
          else
          {
            mLTH.traceInfo("DiskWorkerThread identified indication as " 
              + "process indication - nothing done");
          }
        }
        catch(InterruptedException e)
        {
        }
        catch(Exception e)
        {
          // A failure while logging is itself ignored, so one bad event cannot end the worker
          // loop.
          try
          {
            mLTH.traceError("Exception in DiskWorkerThread", e);
          }
          catch (Throwable thr)
          {
          }
        }
        catch(Throwable thr)
        {
          thr.printStackTrace();
        }
      }
    }
    finally
    {
      mLTH.exit((Object)null);
    }
  }

  private void processIndication
    (CIMIndicationEvent pIndication)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, 
      "processIndication", new Object[]{pIndication});
    
    try
    {
      CIMInstance mIndicationInstance = pIndication.getCIMInstance();
      String mIndicationClassname = mIndicationInstance.getClassName();
      CIMProperty mTimeProp = mIndicationInstance.getProperty(
        "IndicationTime");
      
      CIMObjectPath mSourceCop = pIndication.getSourceCop();
      // The source object name is needed to choose a handler, so without a source path only a
      // warning is logged.
      if (mSourceCop!=null)
      {
        String mSourceClassname = mSourceCop.getObjectName();
        mLTH.traceAlways("disk worker thread identified indication as " 
          + mIndicationClassname + " for "
          + mSourceCop.toString()
          + ((mTimeProp==null) ? ""
            : " issued on " + mTimeProp.getValue().toString()));
        
        ICIMIndicationHandler bHandler = DiskIndicationHandlerFactory
          .getInstance()
          .getHandler
          (
            mIndicationClassname,
            mSourceClassname,
            pIndication
          );
        bHandler.handleCIMIndication();
      }
      else
      {
        mLTH.traceWarning("disk worker thread identified indication as " 
          + mIndicationClassname
          + ((mTimeProp==null) ? ""
            : " issued on " + mTimeProp.getValue().toString())
          + "; no action taken");
      }
    }
    catch (Exception e)
    {
      // Handler failures are logged here and not rethrown, so run's loop carries on with the next
      // event.
      mLTH.traceError("Exception caught in processIndication()", e);
    }
    finally
    {
      mLTH.exit((Object) null);
    }
  }
    
  public void shutdown()
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, 
      "shutdown", (Object[]) null);
      
    try
    {
      cShutdown = true;
  
      if(cThread != null)
      {
        try
        {
          // The interrupt wakes a thread blocked in remove. join then waits at most 30000 ms, and
          // cThread is cleared even if the thread is still alive after that.
          cThread.interrupt();

          // Wait for 30 secs max for the thread to die
          cThread.join(30000);
          cThread = null;
        }
        catch(Exception pEx)
        {
          mLTH.traceError("DiskWorkerThread got a " + pEx.getMessage() 
            + " while shutting down", pEx);
        }
      }
    }
    finally
    {
      mLTH.exit((Object) null);
    }
  }

}
