package com.ibm.tpc.perf.base;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Singleton registry of performance manager threads, keyed by PmThread.getKey(), with collector
 * threads held apart from the others. Once shutdown starts, it refuses new registrations.
 */
public class ThreadManager {

    //Length of state array that is saved
    public static final int COLL_STATE_RES_SIZE = 10;


    //Singleton of the controller
    private static ThreadManager tmMain = null;

    //Hashmaps of the collectors and of the other threads
    private HashMap hmColls  = new HashMap();
    private HashMap hmOthers = new HashMap();

    //Flag to tell us if the thread package is in the process of shutting down
    private volatile boolean bShutdown = false;


    //Private constructor that disables the ability to instantiate
    private ThreadManager()  {
    }  //End ThreadManager constructor


    //Instantiates a new singleton or gets the reference to the existing one
    public static synchronized ThreadManager getInstance()
    {
        if (tmMain == null)
            tmMain = new ThreadManager();
        return tmMain;
    }  //End static ThreadManager getInstance method


    //Gets the list of device IDs of the running collectors
    public static DeviceId[] getCollectorIds() {
        // The ids are copied under the manager lock, so a concurrent register or deregister
        // cannot disturb the iteration.
        ThreadManager tm = getInstance();
        synchronized (tm) {
            HashMap hmTemp = tm.hmColls;
            DeviceId[] dids = new DeviceId[hmTemp.size()];
            Iterator it = hmTemp.keySet().iterator();
            for (int i=0; it.hasNext(); i++)
                dids[i] = (DeviceId) it.next();
            return dids;
        }
    }  //End static DeviceId[] getCollectorIds method


    //Gets the collector thread for a specified device
    public static CollectorThread getCollectorThread(DeviceId did) {
        return (CollectorThread) getInstance().hmColls.get(did);
    }  //End static CollectorThread getCollectorThread method


    //Gets the summary states of all registered collectors
    public static String[][] getCollectorStates()
    {
    	  // The collectors are copied under the manager lock, so a concurrent register or
    	  // deregister cannot disturb the iteration.
    	  ThreadManager tm = getInstance();
    	  Vector        vColls;
    	  synchronized (tm) {
    	      vColls = new Vector(tm.hmColls.values());
    	  }
    	  // The array has one more row than there are collectors, so its last row always stays
    	  // null.
    	  String[][]    mReturn     = new String[vColls.size()+1][COLL_STATE_RES_SIZE];
          Iterator      mCollectors = vColls.iterator();
          int           mIndex      = 0;

          while(mCollectors.hasNext()){
              CollectorThread mCT = (CollectorThread) mCollectors.next();
              mReturn[mIndex++] = mCT.getPMSummary();
          }

          return mReturn;
    }

    //Registers a new thread and returns the thread that it may have replaced, if any
    synchronized PmThread register(PmThread ptThread)
        throws java.lang.IllegalThreadStateException
    {
        HashMap hmMap   = null;
        PmThread ptOld  = null;


        //Determine if this is a performance collector thread
        if (ptThread instanceof CollectorThread)
            hmMap = hmColls;
        else
            hmMap = hmOthers;


        //Throw an exception if PM is currently in the process of shutting down
        if (bShutdown)
            throw new java.lang.IllegalThreadStateException("Registering the new thread is not possible, "
                +                         "because the performance manager is in the process of shutting down.");


        //If another live thread is already registered with this key, throw an exception
        ptOld = (PmThread) hmMap.get(ptThread.getKey());
        // A key may be taken over only when the previous holder is the same thread or is no longer
        // alive. The replaced thread is returned to the caller.
        if (ptOld != null && ptOld != ptThread && ptOld.isAlive())
            throw new java.lang.IllegalThreadStateException("The specified thread cannot be registered because its key (" + ptThread.getKey() + ") is not unique.");


        //Set the registration entry successfully and return
        hmMap.put(ptThread.getKey(),ptThread);
        return ptOld;
    }  //End register method


    //Deregisters a thread when it no longer needs to be managed
    //Note that this method depends on the PmThread operating properly to remove
    //  itself.  If the thread dies unexpectedly, then it should still remove
    //  itself.
    synchronized void deregister(PmThread ptThread)
    {
        //Determine if this is a performance collector thread
        HashMap hmMap;
        if (ptThread instanceof CollectorThread)
            hmMap = hmColls;
        else
            hmMap = hmOthers;

        // The thread is removed by key without checking identity, so a dead thread deregistering
        // late could remove a newer thread registered under the same key.
        hmMap.remove(ptThread.getKey());

        //Recover the thread if not shutting down and it has failed with an exception
        if(bShutdown == false && ptThread.getException() != null && !ptThread.isShutdownInProgress())
          ptThread.recoverThread();
    }  //End deregister method


    //Handles a thread failure
    synchronized void handleThreadFailure(PmThread ptFailed)
                {
        //If we have a Throwable object from why the thread failed, then trace it
        if (ptFailed.getException() != null)
            PmControl.getInstance().getLoggingService().traceException(this,"handleThreadFailure()",ptFailed.getException(),"Thread " + ptFailed.getName() + " failed unexpectedly.");
                }  //End handleThreadFailure method


    //Shuts down all of the threads
    public synchronized void shutdown() {
        // The flag is set before signalling the threads, so a thread that restarts itself during
        // shutdown is rejected by register.
        bShutdown = true;
        shutdownRegisteredThreads(hmColls);
        shutdownRegisteredThreads(hmOthers);
    }  //End shutdown method


    //Shuts down all of the threads and waits for the threads to complete, up to the
    //  number of milliseconds specified
    //Note that once this method is called, the ThreadManager cannot be reset to start over
    public void waitForShutdown(int iMaxWait) {
        Vector vec = null;

        //Initiate the shutdown
        synchronized(this) {
            if (!bShutdown)
                shutdown();
            // The threads are copied under the lock, so the waiting below runs unlocked and
            // deregistering threads can still take the monitor.
            vec = new Vector(hmColls.size() + hmOthers.size());
            vec.addAll(hmColls.values());
            vec.addAll(hmOthers.values());
        }

        //Loop through remaining threads waiting for the shutdown to occur
        long lStartWait = System.currentTimeMillis();
        while (vec.size() > 0 &&
               System.currentTimeMillis() < lStartWait + iMaxWait) {
            for (int i=vec.size() - 1; i >= 0; i--) {
                PmThread thr = null;
                thr = (PmThread) vec.elementAt(i);
                if (thr != null && thr.isAlive())
                    try {
                        // The join is capped at 1 second per thread so the overall deadline
                        // iMaxWait is checked regularly. An interrupt just moves on to the next
                        // check.
                        thr.join(1000);
                    }
                    catch (InterruptedException ie) {
                        //Continue waiting
                    }  //End try-catch block

                // Iterating backwards keeps removeElementAt from shifting the elements not yet
                // visited.
                if (thr != null && !thr.isAlive())
                    vec.removeElementAt(i);
            }  //End for-count loop for all remaining registered threads
        }  //End while thread still unable to be shutdown and not time out occurred


        //For all remaining threads that weren't shutdown, report an error
        for (int i=vec.size() - 1; i >= 0; i--)  {
            PmThread thr = (PmThread) vec.elementAt(i);
            // Threads still alive after the deadline are only traced, not stopped.
            String msg = "Unable to shut down ";
            if (thr instanceof CollectorThread)
                msg += "collector thread";
            msg += " for collector " + thr.getKey() + ".";
            PmControl.getInstance().getLoggingService().traceMsg(this,"waitForShutdown()",msg);
        }  //End for-count loop for all remaining registered threads
    }  //End waitForShutdown method



    //**********************************************************************
    //                          Helper Methods
    //**********************************************************************

    //Shuts down all of the registered threads
    private void shutdownRegisteredThreads(HashMap hmList) {
        Iterator itr = hmList.values().iterator();
        while (itr.hasNext())
            ((PmThread) itr.next()).shutdown();
    }  //End shutdownRegisteredThreads method



}  //End ThreadManager class
