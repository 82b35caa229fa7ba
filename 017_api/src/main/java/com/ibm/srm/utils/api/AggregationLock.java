package com.ibm.srm.utils.api;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import java.util.AbstractMap.SimpleEntry;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps one ReentrantLock per system ID, each with the time it was last taken. Both methods are
 * static synchronized, so all access to lockMap runs under the class monitor.
 */
public class AggregationLock {
	private static final String sourceClass = AggregationLock.class.getSimpleName();
	private static ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.TIME_SERIES_DATA);

	public static final int FIFTEEN_MINUTES = 900000;  // 15 minutes (in milliseconds) = (1000*60*15)
	/**
	 * An entry exists only while a lock is held. unlock removes it once the last hold is released, so the map holds only systems
	 * with an aggregation in progress.
	 */
	private static HashMap<UUID, SimpleEntry<ReentrantLock, Long>> lockMap = new HashMap<UUID, SimpleEntry<ReentrantLock, Long>>();

	/**
	 * Obtain a lock object for a given tenant, thread safe
	 * @param systemID - lock for this tenant will be obtained
	 * @return true if we obtain the lock for the system, false otherwise
	 */
	public static synchronized boolean getLock(UUID systemID) {
		String sourceMethod = "getLock";
		SimpleEntry<ReentrantLock, Long> lockPair = lockMap.get(systemID);
		if (lockPair == null) {
			ReentrantLock lock = new ReentrantLock();
			// A fresh lock always succeeds here. tryLock is used so the holder is recorded as the
			// calling thread.
			if (lock.tryLock()) {
				lockPair = new SimpleEntry<ReentrantLock, Long>(lock, System.currentTimeMillis());
				lockMap.put(systemID, lockPair);
				return true;
			}
		} else {
			ReentrantLock lock = lockPair.getKey();
			Long timeObtained = lockPair.getValue();

			// ReentrantLock is reentrant, so the thread that holds the lock gets true again and
			// the stored time is reset. Each extra hold needs its own unlock.
			if (lock.tryLock()) {
				lockPair = new SimpleEntry<ReentrantLock, Long>(lock, System.currentTimeMillis());
				lockMap.put(systemID, lockPair);
				return true;
			} else if ((System.currentTimeMillis() - timeObtained) > FIFTEEN_MINUTES) {
				//lock is in use for more than 15 minutes log it
				ITracer.debug(tracer, sourceClass, sourceMethod, "Lock for system: ", systemID, " in use for longer than 15 mins:", System.currentTimeMillis() - timeObtained);
			}
		}

		return false;
	}

	/**
	 * Release a lock for a given tenant, thread safe
	 * @param systemID - lock for this tenant will be released
	 * @return true if we release the lock
	 */
	public static synchronized boolean unlock(UUID systemID) {
		String sourceMethod = "unlock";
		SimpleEntry<ReentrantLock, Long> lockPair = lockMap.get(systemID);

		if (lockPair == null) {
			//lock not found, failed to release
			return false;
		} else {
			ReentrantLock lock = lockPair.getKey();
			Long timeObtained = lockPair.getValue();
			// ReentrantLock.unlock throws IllegalMonitorStateException if the calling thread does
			// not hold the lock. In that case the entry is not removed.
			lock.unlock();

			long aggregationDuration = (System.currentTimeMillis() - timeObtained);
			Map<String, Object> metaLogs = new HashMap<>();
			metaLogs.put("SystemID", systemID);
			metaLogs.put("AggregationDuration", aggregationDuration);
			// 60 * 60 * 1000 = 3,600,000 ms, one hour. Holds of an hour or more log an error,
			// holds of 15 minutes up to an hour log a warning, and shorter holds log at debug.
			if (aggregationDuration >= (60 * 60 * 1000)) {
				ITracer.error(tracer, sourceClass, sourceMethod, metaLogs, "Lock for system: ", systemID, " unlocked, aggregation duration:", aggregationDuration);
			} else if (aggregationDuration >= FIFTEEN_MINUTES) {
				ITracer.warning(tracer, sourceClass, sourceMethod, metaLogs, "Lock for system: ", systemID, " unlocked, aggregation duration:", aggregationDuration);
			} else {
				ITracer.debug(tracer, sourceClass, sourceMethod, metaLogs, "Lock for system: ", systemID, " unlocked, aggregation duration:", aggregationDuration);
			}
			//This is necessary to control the size of map collection
			if (lock.getHoldCount() == 0) {
				lockMap.remove(systemID);
			}
			return true;
		}
	}
}
