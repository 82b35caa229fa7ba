package com.ibm.tpc.rm.client.thread;

import com.ibm.tpc.disk.common.util.Reusable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * Class to handle storing of usable instances.
 *  
 */
public abstract class RMInstancePool
{
  // the number of unused instances to hold at one time
  private int cUnusedThreshold = 500;
  // the set of unused instances
  private Stack cInstanceStack = null;
  /**
   * This count is static and shared by every pool, and nothing in this class uses it.
   */
  private static int cReturnCount = 0;
  // instances that are currently out of the pool
  private List cOutOfPoolInstances = null;
  
  /**
   * Contructor.
   * Creates the stack that holds the instances
   */
  protected RMInstancePool()
  {
    cInstanceStack = new Stack();
    cOutOfPoolInstances = new LinkedList();
  }

  /**
   * Constructor
   * 
   * @param pUnusedThreshold the number of unused instances to keep in the 
   * pool (default is 500).
   */
  protected RMInstancePool(int pUnusedThreshold)
  {
    this();
    cUnusedThreshold = pUnusedThreshold;
  }
  
  /**
   * Gets an unused instance out of the pool, or null if the pool is empty.
   * If an instance is successfully retrieved from the pool, the instance's 
   * {@link Reusable#setIsInPool(boolean)} method is called and passed 
   * "false".
   */
  protected final synchronized Reusable getClearInstance()    
  {
    // if instances exist in the pool, pop the one in the top of the stack
    if (!cInstanceStack.isEmpty())
    {
      // set the return value
      Reusable mReturn = (Reusable)cInstanceStack.pop();
      // if the popped instance is null, return null
      if (mReturn == null)
        return null;
      // clear the instance of any pointers that we don't want to hold on to
      mReturn.clearInstance();
      // The instance is cleared when it is taken out, not only when it is returned, so no state
      // from a previous run leaks into the next one.
      mReturn.setIsInPool(false);
      // Tracking borrowed instances lets clear() release them too, not only the idle ones.
      cOutOfPoolInstances.add(mReturn);
      return mReturn;
    }
    return null;
  }

  /**
   * Returns a thread that is done executing to the stack
   */
  protected final synchronized boolean returnInst(Reusable pInstance)
  {
    // Removal is done by equality, which for threads means identity; an instance that was not
    // borrowed is simply not found.
    cOutOfPoolInstances.remove(pInstance);
    
    // we need to keep track of how many instances are sitting around unused.
    // if we aren't above a threshold, put the instance back in. Otherwise, 
    // let GC destroy it.
    if (cInstanceStack.size() < cUnusedThreshold)
    {     
      // Once the idle stack holds cUnusedThreshold items (500 by default), returned instances are
      // not kept and false is returned so the caller can release them.
      pInstance.clearInstance();
      pInstance.setIsInPool(true);
      cInstanceStack.push(pInstance);
      return true;
    }
    return false;
  }
  
  protected final synchronized boolean removeInst(Reusable pInstance)
  {
    return cOutOfPoolInstances.remove(pInstance);
  }

  /**
   * Clears out all instances that are referenced in the stack, so they can be 
   * garbage collected if not referenced elsewhere in the app
   *  
   */
  final public synchronized void clear()
  {
    // Idle instances are released first, then borrowed ones, so every instance this pool knows
    // about is asked to stop.
    Iterator mInstIt = cInstanceStack.iterator();
    Reusable mStackInst = null;

    while (mInstIt.hasNext())
    {
      mStackInst = (Reusable)mInstIt.next();
      mStackInst.releaseInstance();
      // use the iterator remove method so we don't get a
      // java.util.ConcurrentModificationException
      mInstIt.remove();
    } 

    mInstIt = cOutOfPoolInstances.iterator();
    while (mInstIt.hasNext())
    {
      mStackInst = (Reusable)mInstIt.next();
      mStackInst.releaseInstance();
      // use the iterator remove method so we don't get a
      // java.util.ConcurrentModificationException
      mInstIt.remove();
    } 
  }
}
