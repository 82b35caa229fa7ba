package com.ibm.tpc.rm.client.thread;

import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.Reusable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class provides a way of having threads without a constant run 
 * method body. A RMClientThread object looks up the method to call at runtime, 
 * and it also stores the execution result or error, if any.
 * 
 */
public class RMClientThread extends Thread implements Reusable
{
  // Flag used to decide whether or not the thread should continue to wait 
  // until someone tells it to execute
  private boolean cContinue = true; 
  // The instance the method is being executed on
  private Object cExecInstance = null; 
  // The method being executed
  private Method cMethod = null; 
  // The parameters to execute the method with
  private Object[] cParams = null; 
  // The return value of the method execution (if any)
  private Object cResult = null; 
  // Any error that was thrown by the thread
  private Throwable cThrowable = null; 
  // Flag to let the thread know that one run has been started, so it doesn't execute again
  private boolean cIsSetUp = false;
  // Flag to let caller know that one run has been done
  private boolean cIsExecutionComplete = false;
  // Observer for callback info
  private RMThreadObserver cObserver = null;

  /**
   * Shared by all instances and incremented without a lock, so two threads constructed at the same
   * time could get the same name suffix.
   */
  private static long stThreadCount = 0;
  
  private RMClientThreadManager cThreadMgr = null;
  
  /**
   * Constructor for RMClientThread. Names the thread starting with RMClientThread-, 
   * and sets the daemon status to true
   * 
   * @param pMgr RMClientThreadMgr the thread links back to
   *
   */
  public RMClientThread(RMClientThreadManager pMgr)
  {
    // The counter is pre-incremented, so the first thread is named "RMClientThread-1".
    super ("RMClientThread-" + ++stThreadCount);
    // Daemon status lets the JVM exit while pooled threads are still waiting for work.
    setDaemon(true);
    cThreadMgr = pMgr;
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.disk.common.util.Reusable#clearInstance()
   */
  public void clearInstance()
  {
    cExecInstance = null;
    cMethod = null;
    cParams = null;
    cResult = null;
    cThrowable = null;
    cIsSetUp = false;
    cIsExecutionComplete = false;
    cObserver = null;
  }

  /* 
   * @see com.ibm.tpc.disk.common.util.Reusable#isInPool()
   */
  public boolean isInPool()
  {
    // Always reports true, whatever was passed to setIsInPool, which ignores its argument.
    return true;
  }
  
  public void setIsInPool(boolean pInPool)
  {
  }
  /**
   * Releases the thread, allowing it to end execution.
   */
  public void releaseThread()
  {
    cContinue = false;
  }
  
  /**
   * Clearing the flag alone would let the thread wait up to one more second; the interrupt wakes
   * it at once so it can see the flag and exit.
   */
  public void releaseInstance()
  {
    releaseThread();
    interrupt();
  }
  
  public boolean cIsExecutionComplete()
  {
    return cIsExecutionComplete;
  }
  
  /* (non-Javadoc)
   * @see java.lang.Thread.run()
   */
  public void run()
  {
    // The outer loop keeps the thread alive across executions; each pass runs exactly one setup
    // made by execute.
    while(cContinue)
    {
      synchronized(this)
      {
        while(!cIsSetUp)
        {
          try
          {
            // The timed wait makes the thread recheck cContinue about once a second, even if no
            // notify or interrupt arrives.
            this.wait(1000);
          }
          catch (InterruptedException pEx)
          {
          }
          
          // if we've been told to exit, then exit
          if (!cContinue)
          {
            // This check only runs while no execution is set up; a release during a running method
            // takes effect after that method ends.
            System.out.println("Thread has been released. Exiting.");
            return;
          }
        }        
      }
    
      // save the name of the thread, in case methods that get called replace 
      // the name
      String bName = getName();
      // The thread is renamed for the duration of the call so thread dumps show the method and its
      // parameters.
      try
      {
        // use standard RM message format to set the name of the thread
        StringBuffer bMName = new StringBuffer();
        bMName.append (bName);
        bMName.append (" - ");
        bMName.append (cMethod.getName());
        bMName.append ("(");
        bMName.append (DiskMessageHelper.toMsgString(cParams));
        bMName.append (")");
        setName (bMName.toString());
        System.out.println (bMName.toString());
        
        // invoke the method on the given instance
        cResult = cMethod.invoke(cExecInstance, cParams);
      }
      catch (Throwable pEx)
      {
        // Only assigned and never read; the caught error is kept in cThrowable for the caller
        // instead.
        String bExMsg = null;
        // if the error is an InvocationTargetException, use its get cause so 
        // we can see what the target error is. If no target is set, then the 
        // error is what was thrown
        if(pEx instanceof InvocationTargetException)
        {
          // Method.invoke wraps anything the target throws, so the cause is what the caller
          // actually needs to see.
          Throwable bCause = ((InvocationTargetException)pEx).getCause();
          bExMsg = (bCause != null) ? bCause.toString() : pEx.toString();
          cThrowable = (bCause != null) ? bCause : pEx;
        }
        // for any other error, just set the error message
        else
        {
          bExMsg = pEx.toString();
          cThrowable = pEx;
        }
      }
      finally
      {
        // set the name back to its original value
        setName(bName);
        // raise the flag that things have already been run
        cIsExecutionComplete = true;
        // Clearing this before notifying lets the same thread wait for its next setup once the
        // pool reuses it.
        cIsSetUp = false;
        
        // notify observer that the execution is complete
        try 
        {
          // Throws NullPointerException if execute was given a null observer; the empty catch
          // swallows it, along with any other failure from the observer.
          cObserver.notifyExecutionComplete();
        } 
        // catch any exceptions from the observer, to be safe
        catch (Exception pEx)
        {
        }
      }
    }
  }

  /** 
   * This method sets up the execution to be done.
   * @param pInvoker RMThreadObserver object to let know that execution 
   * has completed
   * @param pInstance instance of a class to operate on
   * @param pMethod the method to execute
   * @param pParamTypes the types of parameters for the method
   * @param pParams the parameters to call the method with
   * 
   * @throws NoSuchMethodException if the method cannot be found
   */
  public synchronized void execute(RMThreadObserver pInvoker,
                                   Object pInstance, 
                                   String pMethod,
                                   Class[] pParamTypes, 
                                   Object[] pParams) throws NoSuchMethodException
  {
    // set the observer
    cObserver = pInvoker;
    // set the instance to execute on
    cExecInstance = pInstance;
    // find the method, based on the instance class and method name
    cMethod = cExecInstance.getClass().getMethod(pMethod, pParamTypes);
    // set the parameters
    cParams = pParams;
    
    // we set this in order to wake up any "wait"ing threads
    synchronized(this)
    {
      // let the thread know that there's an execution ready to start
      cIsSetUp = true;
      // release any waiting threads. Only one should actually get through 
      // so there won't be multiple executions running at any one time
      notifyAll();
    }
  }
  
  /**
   * Returns the result of the method execution
   * @return Object the result of the method execution
   */
  public Object getResult()
  {
    // Stays null for void methods and when the invocation failed; check getThrowable to tell these
    // cases apart.
    return cResult;
  }

  /**
   * Returns any error thrown by the method
   * @return Throwable tthe error thrown by the method
   */
  public Throwable getThrowable()
  {
    return cThrowable;
  }
}
