package com.ibm.tpc.rm.client.thread;

import com.ibm.tpc.disk.common.util.InstancePool;

/**
 * Keeps a collection of RMClientThread instances for quick processing
 * 
 */
public class RMThreadPool extends InstancePool
{
  /**
   * Gets an unused thread out of the pool or create one if pool is empty
   */
  public RMClientThread getThread(RMClientThreadManager pMgr)    
  {
    RMClientThread mReturn = null;
    // A pooled thread is already running and waiting in run(), so it must not be started again.
    mReturn = (RMClientThread)this.getClearInstance();

    if (mReturn != null)
    {
      return mReturn;
    }
    else
    {
      // create a new instance
      mReturn = new RMClientThread(pMgr);
      // A new thread is started right away so that it is waiting when execute sets it up.
      mReturn.start();
      return mReturn;
    }
  }

  /**
   * Returns a thread that is done executing to the stack. If the thread has 
   * not completed execution, it is destroyed
   */
  public void returnThread(RMClientThread pThread)
  {
    // if the thread has completed execution, clean it and put it in the 
    // available threads
    if (pThread.cIsExecutionComplete())
    {
      // if there are already too many threads in the pool, release this one
      if (!this.returnInst(pThread))
        pThread.releaseThread();
          
    }
    // otherwise, can't save it - destroy and hope the JVM is nice enough to 
    // reclaim the resources
    else
    {
      // release thread causes the thread to finish naturally
      pThread.releaseThread();
      // kick it out of the wait state so it dies
      pThread.interrupt();
      // The thread is only dropped from tracking; it may keep running until its current method
      // call returns.
      this.removeInst(pThread);
    }
  }
  
}
