package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.util.Iterator;

public class WindowsScriptReaper extends ScriptReaper {

	/**
	 * Each reaper groups at most this many pending scripts in one native handle array.
	 */
	private static final int MAX_HANDLES = 63;
	private static ListOfLinks reaperList;
    
    static {
    	initIDs();
    	reaperList = new ListOfLinks();
    }

	/** Allocate arrays used by the native portion. */
	private native void allocHandleArray() throws LocalizableException;
	
    private native void freeHandleArray();
    
    private native void addHandle(long handle);

	/** Links and structures used to manage a group of up to MAX_HANDLES
	 * pending script executions. */
    private Link us;
    private ScriptContext[] managed;
    private long handleArray;
    private int pendingCount = 0;
    private int oldCount;
    
	/**
	 * The caller must hold this reaper's lock and ensure pendingCount < MAX_HANDLES. Nothing here
	 * checks the bound.
	 */
	private void addJobToThis(ScriptContext job) {
	    	if (TraceLogger.enableTrace) {
	    		TraceLogger.entry(WindowsScriptReaper.class.getName(), "addJobToThis", "context");
	    	}
	    	
		/* Adds one handle to the array in the native reaper object,
		 * and one to the managed array above. Only call this after making sure
		 * we will not go over the limit. */
		managed[pendingCount] = job;
		addHandle(job.handle);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(WindowsScriptReaper.class.getName(), "addJobToThis");
		}
	    }

	/** Constructor: for use only by addJob() */
    private WindowsScriptReaper(ScriptContext first) throws LocalizableException {
        super();
        managed = new ScriptContext[MAX_HANDLES];
        allocHandleArray();
        addJobToThis(first);
        us = reaperList.append(this);
    }
    
    /**
     * Native method to wait for one of the given process handles and
     * return the corresponding ScriptContext.
     */
    private native ScriptContext reapOne();

    
    /**
     * This reaps the script processes managed by this reaper, blocking until
     * all of the scripts have completed. For each completed script, it invokes
     * the scriptExited callback to handle any result processing that's needed.
     * Afterwards the reaper is removed from the list and its handle array freed.
     */
    private void reapAll() {

    	if (TraceLogger.enableTrace) {
    		TraceLogger.entry(WindowsScriptReaper.class.getName(), "reapAll", "");
    	}
    	
    	// The calling thread stays here until the native side reports no remaining handles through
    	// oldCount. At least one reap always happens.
    	do {
             ScriptContext context = reapOne();
             context.scriptExited(exitStatus);
        } while (oldCount > 0);
        
        // Unlink happens before the native array is freed, so addJob can no longer pick this
        // reaper once its array is gone.
        LockManager.lockJavaObject(reaperList);
        LockManager.lockJavaObject(this);
        reaperList.unlink(us);
        freeHandleArray();
        LockManager.unLockJavaObject(this);
        LockManager.unLockJavaObject(reaperList);
    	if (TraceLogger.enableTrace) {
    		TraceLogger.exit(WindowsScriptReaper.class.getName(), "reapAll");
    	}

    }

    /**
     * Static method to add a ScriptContext to the set of jobs being
     * managed by some reaper.
     * 
     * In general, this owns the job from this point on,
     * except if there's an error before putting it into a reaper, it
     * removes the temp files.
     * 
     * @param context
     * @param oldLog  The log that had been in effect before starting
     * @param currentLog  The Log that was just started; it is closed and
     *            the thread log reset to oldLog
     */
    public static void addJob(ScriptContext context, PrintWriter oldLog,
            PrintWriter currentLog) {

    	if (TraceLogger.enableTrace) {
    		TraceLogger.entry(WindowsScriptReaper.class.getName(), "addJob", "context, oldLog, currentLog");
    	}
    	
        WindowsScriptReaper reaper = null;
        boolean going = true;

        // First, get the list locked.
        LockManager.lockJavaObject(reaperList);

        // Lock order is the list first, then each reaper. Only one reaper stays locked, and only
        // after a match.
        Iterator iterator = reaperList.iterator();
        while (going && iterator.hasNext()) {
             reaper = (WindowsScriptReaper) iterator.next();
             // Lock this object as well, for later reaping operation.
             LockManager.lockJavaObject(reaper);
             // An empty reaper (pendingCount 0) is skipped as finishing; a full one has no room.
             if (reaper.pendingCount > 0 && reaper.pendingCount < MAX_HANDLES) {
                 // keep, reaper stays locked at this point
                 going = false;
             } else {
                 LockManager.unLockJavaObject(reaper);
             }
        }

        if (going) {
            // reference to a new reaper
            try {
                // The thread that creates a reaper becomes its reaping thread and blocks in
                // reapAll until every job it holds completes.
                reaper = new WindowsScriptReaper(context);
            } catch (LocalizableException e) {

            	if (TraceLogger.enableTrace) {
            		TraceLogger.exception(WindowsScriptReaper.class.getName(), "addJob", e);
            	}
            	
            	// Unlock the list before giving up on this job.
                LockManager.unLockJavaObject(reaperList);
                e.print();
                removeTempFiles(context);
                MessageLog.setThreadLog(oldLog);
                currentLog.close();
                
            	if (TraceLogger.enableTrace) {
            		TraceLogger.exit(WindowsScriptReaper.class.getName(), "addJob");
            	}
                return;
            }
            // The list is unlocked before reapAll so other threads can join this reaper while it
            // waits.
            LockManager.unLockJavaObject(reaperList);
            MessageLog.setThreadLog(oldLog);
            currentLog.close();
            reaper.reapAll();
        } else {
            // Releases the list but keeps the chosen reaper locked while the job is added.
            LockManager.unLockJavaObject(reaperList);
            reaper.addJobToThis(context);
            LockManager.unLockJavaObject(reaper);
            MessageLog.setThreadLog(oldLog);
            currentLog.close();
        }
    	if (TraceLogger.enableTrace) {
    		TraceLogger.exit(WindowsScriptReaper.class.getName(), "addJob");
    	}
    }

	private static native void initIDs();

}
