package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

public abstract class WalkTheBus {
	
	/**
	 * Job name for lock
	 */
	public static final String WALK_THE_BUS_JOB = "WALK_THE_BUS_JOB";
	
	/**
	 * Run Walk The Bus for this platform 
	 * @param scheduleId used for lock name
	 * @param multipathVersion multipath driver version, or null/empty if none
	 * @return return code from the Walk The Bus process
	 */
	public abstract int walkTheBus(int scheduleId, String multipathVersion);
	
	/**
	 * 
	 * @param scheduleId
	 * @return String representing the lockname on successful lock
	 * @throws GeneralException on failed lock
	 */
	protected String lock(int scheduleId) throws GeneralException {
		final String methodName = "lock";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(this.getClass().getName(), "lock", "scheduleId = " + scheduleId);
        }

		//Need to lock so that we only run one walk the bus at a time, but
		//1 per schedule will suffice
		String scheduleLockName = String.valueOf(scheduleId);
		boolean haveLock = LockManager.lock((short)0, WALK_THE_BUS_JOB, scheduleLockName, (byte)1, false);
		if (!haveLock) {
			// Thrown when the lock is already held; callers treat this as "already running".
			throw new GeneralException("GEN7090E", null);
		}
		
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(this.getClass().getName(), "lock", scheduleLockName);
        }
		return scheduleLockName;
	}
	
	
	protected void unlock(String lockId) {
		final String methodName = "unlock";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(this.getClass().getName(), "unlock", "lockId = " + lockId);
        }

		// A null id means no lock was taken, so nothing is released.
		if(lockId != null) {
			LockManager.unLock((short)0, WALK_THE_BUS_JOB, lockId);
		}
		
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(this.getClass().getName(), "unlock");
        }
	}
	
}
