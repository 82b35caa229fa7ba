package com.ibm.tpc.util.pool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Evictor is a simple scheduler which manages the execution of evictIdleObjects()
 * for all pool instances contained by the evictor instance.  A single
 * scheduling thread serves all scheduled pools. <b>Do not use this
 * class</b>.  It should only be used by pool instances.
 *
 */
public class Evictor implements Runnable {

	private boolean cancelled = false;
	private HashMap scheduledTasks = new HashMap();
	private Thread scheduler = null;
	
	/**
	 * Indicates whether or not this Evictor is cancelled, which if TRUE
	 * will cause this instance to reject most calls and schedule no tasks.
	 * @return TRUE if this Evictor is cancelled.
	 */
	public boolean isCancelled() {
		return cancelled;
	}
	
	/**
	 * Indicates whether a given pool object is currently scheduled for
	 * execution.  If this returns TRUE, the pool's evictIdleObjects() 
	 * method will be executed as scheduled.  Otherwise, this pool object
	 * will not be executed by the Evictor scheduler.
	 * @param objToQuery - reference to a pool to query
	 * @return TRUE if the pool is a current entry in the scheduler,
	 *  otherwise FALSE
	 */
	public boolean isScheduled(IPool objToQuery) {
		// Reads fields without locking, so the answer may already be stale.
		return !this.cancelled && this.scheduler != null && scheduledTasks.get(objToQuery) != null;
	}
	
	/**
	 * Cancels the Evictor instance; it will no longer be functional.  Any
	 * pool objects which reference this Evictor instance must shutdown, close
	 * their pools, or reference another Evictor instance.
	 */
	public synchronized void cancel() {
		this.cancelled = true;
		// Wakes the scheduler so it sees the flag and exits instead of sleeping out its wait.
		this.notifyAll();
	}
	
	/**
	 * Removes a given pool instance from further scheduling on this Evictor
	 * instance.  If the Evictor instance is cancelled, this command will throw
	 * an exception.  No validation of scheduled items is performed here.
	 * @param objToCancel - a pool object to cancel from execution
	 * @throws IllegalStateException - if this Evictor instance is cancelled
	 */
	public synchronized void cancel(IPool objToCancel) {
		if(this.cancelled) {
			throw new IllegalStateException("The Evictor instance is no longer active.");
		}
		this.scheduledTasks.remove(objToCancel);
		this.notifyAll();
	}
	
	/**
	 * Schedules the evictIdleObjects method for the given pool object.
	 * If the pool was previously scheduled, the earlier of the two times
	 * is kept.  If the Evictor's scheduling thread is not running, this
	 * method will kick it off.
	 * @param objToSchedule - the pool to schedule
	 * @param tryAgain - delay, in milliseconds, before calling the pool's
	 *  evictIdleObjects() method
	 */
	public synchronized void schedule(IPool objToSchedule, long tryAgain) {
		if(this.cancelled) {
			throw new IllegalStateException("The Evictor instance is no longer active.");
		}
		Long prevTime = (Long)this.scheduledTasks.get(objToSchedule);
		Long newTime = new Long(System.currentTimeMillis() + tryAgain);
		// Keeps the earlier deadline, so rescheduling can only move a run earlier, never later.
		if(prevTime == null || prevTime > newTime) {
			this.scheduledTasks.put(objToSchedule,newTime);
		}
		// A thread leaves run() with scheduler cleared, so a missing or dead thread is replaced;
		// the daemon flag keeps it from holding the JVM open.
		if(this.scheduler != null && this.scheduler.isAlive()) {
			this.notifyAll();
		} else {
			this.scheduler = new Thread(this);
			this.scheduler.setName("Pool Evictor " + this.scheduler.getName());
			this.scheduler.setDaemon(true);
			this.scheduler.start();
		}
	}
	
	/**
	 * Internal run method for the scheduler instance.  This method uses a
	 * copy of the scheduledTasks map to manage any pools which are
	 * currently scheduled, so that the pools are processed outside of
	 * the synchronized block.
	 */
	public void run() {
		HashMap schedCopy = new HashMap();
		while(!this.cancelled) {
			// delay value indicates the minimum amount of time to
			// sleep before processing scheduled pool instances
			long waitTime = -1;
			long currTime = System.currentTimeMillis();
			
			synchronized(this) {
				// if there is anything scheduled, find the minimum
				// waitTime value, which will be the time when something
				// is ready for eviction calls on the pool objects.
				// if the waitTime value is less than the currTime,
				// do not wait; just process the pool eviction loop below.
				if(scheduledTasks.size() == 0) {
					// With nothing scheduled the thread exits; the next schedule() starts a fresh
					// one.
					this.scheduler = null;
					break;
				}
				
				for(Iterator iter = this.scheduledTasks.values().iterator(); iter.hasNext();) {
					long scheduledTime = ((Long)iter.next()).longValue();
					if(waitTime == -1 || scheduledTime < waitTime) {
						waitTime = scheduledTime;
					}
				}
	
				// A deadline at or before now skips the wait and processes at once.
				if(waitTime != -1 && waitTime > currTime) {
					try {
						if(!this.cancelled) {
							wait(waitTime - currTime);
						}
					} catch (InterruptedException ignore) {
						;
					}
					
					// if this pass (or return from the wait call) was not at
					// the right time to process... then restart the loop,
					// doing new waitTime processing.
					if(waitTime > System.currentTimeMillis()) {
						continue;
					}
				}
				
				// clear and copy the current set of pools to process.
				// this allows any other threads with access to this Evictor
				// instance to schedule/cancel other pools without
				// affecting this Evictor scheduling loop
				schedCopy.clear();
				schedCopy.putAll(scheduledTasks);
			}
			// process the copied set outside of the synchronized
			// block - avoids performance issues and thrown exceptions.
			for(Iterator iter = schedCopy.entrySet().iterator(); iter.hasNext();) {
				Map.Entry elem = (Map.Entry)iter.next();
				IPool pool = (IPool)elem.getKey();
				long time = ((Long)elem.getValue()).longValue();
				// Only due pools run; the rest stay in scheduledTasks for a later pass.
				if(time <= System.currentTimeMillis()) {
					try{
						// Removing the entry first means a failing evictIdleObjects leaves the
						// pool unscheduled; it is rescheduled only for a non-negative return, e.g.
						// 5000 meaning again in about 5 s. Once the evictor is cancelled, cancel
						// throws and the ignored Throwable skips the pool.
						cancel(pool);
	
						waitTime = pool.evictIdleObjects();
						if( waitTime >= 0 ) schedule(pool,waitTime);
					} catch (Throwable ignore) {
						;
					}
				}
			}
		}
		
		// if the loop is cancelled, or there are no active tasks, then
		// this thread should clear its scheduler flag. after clearing
		// the flag, this method will end, releasing this thread.
		this.scheduler = null;
	}
}
