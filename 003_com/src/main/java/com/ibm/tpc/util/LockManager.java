package com.ibm.tpc.util;

import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Hands out one ReentrantLock per string key; the map is static, so all instances share the same
 * locks.
 */
public class LockManager {
	
	private static ConcurrentHashMap<String, ReentrantLock> lockMap = new ConcurrentHashMap<>();
	
	// Initialization to generate className dynamically
	private static final String className = LockManager.class.getName();

	/**
	 * Get the lock based on the key
	 * If the key is not present, new entry will be added and lock is return to this thread.
	 * Another thread will not get the lock for the same key
	 * @param key -- Key for which lock is needed
	 */
	public void lock(String key, LogTraceHelper tracer) {
		String methodName = "lock()";
		tracer.traceHigh( className + ":" + methodName + " Trying to lock Key = " + key );
		// createLock runs inside computeIfAbsent, so only the thread that creates the entry gets
		// it already locked; isHeldByCurrentThread then skips a second lock. Any other thread
		// blocks in lock.lock().
		ReentrantLock lock;
		while (true) {
			lock = lockMap.computeIfAbsent(key, (k) -> createLock(key, tracer));
			if(!lock.isHeldByCurrentThread()) {
				lock.lock();
			}
			if (lockMap.get(key) == lock) {
				break;
			}
			// The entry was removed while waiting; release this lock and retry with the current one.
			lock.unlock();
		}
		tracer.traceHigh( className + ":" + methodName + " Got the key = " + key );

	}
	
	/**
	 * Frees the lock for the key
	 * If this is the last thread waiting for the lock, the entry is removed for the key
	 * @param key -- Key for which lock is requested
	 */
	public void returnLock(String key, LogTraceHelper tracer) {
		// deleteLock runs inside computeIfPresent, so lookups of the same key through lockMap wait
		// while it decides whether to unlock or remove. An unknown key is ignored.
		lockMap.computeIfPresent(key, (k, v) -> deleteLock(k, v, tracer));
	}
	
	
	/**
	 * Creates and locks the key and new entry. This is executed only when the key is not present in the map 
	 * @param key
	 * @return newly created lock associated with the key
	 */
	static ReentrantLock createLock(String key, LogTraceHelper tracer) {
		String methodName = "createLock()";
		tracer.traceHigh( className + ":" + methodName + " Creating a new lock for = " + key );
		ReentrantLock lock = new ReentrantLock();
		lock.lock();
		return lock;
	}
	
	/**
	 * Unlocks the lock of the key and removes the entry when no other thread is waiting for it.
	 * @param key
	 * @param lock
	 * @return lock
	 */
	static ReentrantLock deleteLock(String key, ReentrantLock lock, LogTraceHelper tracer) {
		String methodName = "deleteLock()";
		if(lock.hasQueuedThreads() == true) {
			tracer.traceHigh( className + ":" + methodName + " Other threads waiting, unlocking the Key = " + key );
			lock.unlock();
		} else {
		 // This is needed if another thread tries to get lock between check and lock.unlock()
			lockMap.remove(key);
			// A thread that fetched this lock just before removal can still be queued on it; it
			// releases it and retries once it sees the entry is gone.
			if(lock.hasQueuedThreads() == true) {
				// This happens when some thread requests lock during lock.unlock() function
				// ( i.e., during the check to lock.unlock() return).
				// Following capabilities can be added.
				// 1. Add retry mechanism
				// 2. Use some other way to relock the lock. We also need to make sure that default locking mechanism is
				//	  not interfering with queued threads.
				//    Good way to test is run 5 threads at same time with sleep
				// 3. or live with the fact it works always in two instances and throw error if we see this happening
				Exception e = new Exception("Check Comments in LockManager.delteLock()");
				tracer.traceError( className + ":" + methodName, e);
			}
			lock.unlock();
			tracer.traceHigh( className + ":" + methodName + " No other threads waiting.  key removed. key = " + key );
		}
		// Returning the non-null lock keeps the mapping inside computeIfPresent, although the
		// entry may already have been removed above.
		return lock;
		
	}
	
}
