/*
 * Keeps a process-wide table of advisory probe locks on devices, keyed by resource type and name,
 * where each device records which run ids hold it, how many times, and whether the lock is
 * exclusive. A second map from run id to device keys lets one call release everything a run holds.
 * Every read and change of both maps happens while holding syncObj, and blocked lock calls wait on
 * that same monitor and recheck each time they wake. Before each decision, getConsistentLockValue
 * releases holders whose run Router.getRouter().isJobComplete reports as finished, so locks left
 * by ended runs do not block others. Callers are expected to pair each successful lock with
 * unlock, or to use one of the completelyUnlock or unlockByDeviceServerRunId calls.
 */
package com.ibm.tpc.discovery;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.Router;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class DeviceProbeLock {
	
	/**
	 * Values for the exclusive argument of lock: true asks for an exclusive lock, false for a
	 * shared one.
	 */
	public static final boolean EXCLUSIVE = true;
	public static final boolean SHARED = false;
	/**
	 * Timeout values for lock: 0 makes a single attempt, and any negative value, not only -1,
	 * waits until the lock is granted.
	 */
	public static final long NO_WAIT = 0L;
	public static final long WAIT_INDEFINITELY = -1L;
	
	private static long WAIT_TIME_INTERVAL = 10000L;          // in milliseconds, when a thread waits, it will periodically check if it can go
	/**
	 * Upper bound on how far one measured wait may run past its requested slice before the excess
	 * stops being charged against the timeout.
	 */
	private static long WAIT_TIME_INTERVAL_ALLOWED_SLIDE = 10000L;
    /**
     * Eagerly built single instance; both getInstance overloads return it, and the resourceType
     * argument has no effect on which object is returned.
     */
    private static DeviceProbeLock instance = new DeviceProbeLock();

    public static DeviceProbeLock getInstance() { return instance; }
    public static DeviceProbeLock getInstance(short resourceType) { return instance; }
    
    /**
     * Holds an entry only while at least one holder remains; every path that brings a holder count
     * to zero removes the key.
     */
    private HashMap<String, LockValueObj> lockedDevices = new HashMap<>();       // device key -> lock state
    /**
     * Only non-empty run ids are ever added here, so holders whose run id was normalized to the
     * empty string can only be released by device-based calls.
     */
    private HashMap<String, HashSet<String>> deviceServerRunIdMapToDevices = new HashMap<>();    // deviceServerRunId -> device keys
    /**
     * Monitor for both maps and for waiting threads; private helpers such as setLock and
     * getConsistentLockValue assume the caller already holds it.
     */
    private Object syncObj = new Object();
    
    private String className = DeviceProbeLock.class.getName();
    
    private DeviceProbeLock() {
    	super();
    }
    
    /**
     * Grants the lock at once when isAllowedToObtainLock permits it, otherwise returns false,
     * waits up to timeout milliseconds, or waits indefinitely, depending on timeout. A true result
     * means the caller's count for this device went up by one and must be released by a matching
     * unlock.
     */
    public boolean lock(boolean exclusive, short resourceType, String resourceName, String deviceServerRunId, long timeout, ILogger traceLogger) {
        String methodName = "lock";
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {Boolean.valueOf(exclusive), new Short(resourceType), resourceName, deviceServerRunId, new Long(timeout), "traceLogger"});
        
        // makeKey runs before the synchronized block, so an invalid type or name throws without
        // touching any lock state.
        String deviceKey = makeKey(resourceType, resourceName);
        // After trimming, null and "-1" both become the empty string, so all such callers share
        // one holder slot and can re-enter each other's locks.
        if (deviceServerRunId == null || (deviceServerRunId = deviceServerRunId.trim()).equals("-1"))
            deviceServerRunId = "";
        boolean lockObtained;
        
        synchronized (syncObj) {
            boolean allowed = isAllowedToObtainLock(exclusive, deviceKey, deviceServerRunId, traceLogger);
            if ((traceLogger != null) && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Method isAllowedToObtainLock(" + exclusive + ", " + deviceKey + ", " + deviceServerRunId + ", traceLogger) has returned " + allowed + ((allowed) ? "" : ".  Current LockValueObj = " + lockedDevices.get(deviceKey)));
            if (allowed) {
                // The permission check and setLock happen inside the same synchronized block, so
                // no other thread can take the lock between them.
                setLock(exclusive, deviceKey, deviceServerRunId, traceLogger);
                lockObtained = true;
            }
            else if (timeout == NO_WAIT) {
                lockObtained = false;
            }
            else if (timeout > WAIT_INDEFINITELY) {
                lockObtained = false;
                long previousTime = System.currentTimeMillis();
                while (timeout > 0) {
                    // Waits in slices of at most WAIT_TIME_INTERVAL; for example, a timeout of
                    // 25000 waits 10000, then 10000, then 5000 unless the lock is granted earlier.
                    long waitTime = (timeout > WAIT_TIME_INTERVAL) ? WAIT_TIME_INTERVAL : timeout;
                    try {
                        // wait releases syncObj while sleeping, which lets unlocking threads enter
                        // and call notifyAll.
                        syncObj.wait(waitTime);
                    }
                    catch (InterruptedException e) {
                        // ignore
                    }
                    // Rechecked after every wake, whether it came from notifyAll, from the slice
                    // expiring, or from a swallowed interrupt; even without a notify, the recheck
                    // lets getConsistentLockValue release holders whose jobs have completed.
                    if (isAllowedToObtainLock(exclusive, deviceKey, deviceServerRunId, traceLogger)) {
                        setLock(exclusive, deviceKey, deviceServerRunId, traceLogger);
                        lockObtained = true;
                        break;
                    }
                    // Only wall-clock time actually spent waiting is charged against the timeout,
                    // so an early wake from notifyAll uses up less of it.
                    long currentTime = System.currentTimeMillis();
                    long realInterval = currentTime - previousTime;
                    // A backward clock change is charged as zero, and a forward jump is capped:
                    // for example, a 10000 slice that seems to last an hour is charged 20000, so a
                    // 25000 timeout still has 5000 left.
                    if (realInterval < 0)
                        realInterval = 0;
                    else if (realInterval > waitTime + WAIT_TIME_INTERVAL_ALLOWED_SLIDE)
                        realInterval = waitTime + WAIT_TIME_INTERVAL_ALLOWED_SLIDE;
                    previousTime = currentTime;
                    timeout -= realInterval;
                }
            }
            else {
                // Reached for any negative timeout; the loop ends only when the lock is granted,
                // and interrupts do not end it.
                while (true) {
                    try {
                        syncObj.wait(WAIT_TIME_INTERVAL);
                    }
                    catch (InterruptedException e) {
                        // ignore
                    }
                    if (isAllowedToObtainLock(exclusive, deviceKey, deviceServerRunId, traceLogger)) {
                        setLock(exclusive, deviceKey, deviceServerRunId, traceLogger);
                        lockObtained = true;
                        break;
                    }
                }
            }
        }
        
        if ((traceLogger != null) && traceLogger.isLogging()) {
            if (! lockObtained) {
                traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Failed to obtain device probe " + ((exclusive) ? "exclusive" : "shared") + " lock for " + getDisplayedResourceType(resourceType) + resourceName);
            }
            else {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Have obtained a device probe " + ((exclusive) ? "exclusive" : "shared") + " lock for " + getDisplayedResourceType(resourceType) + resourceName);
            }
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, lockObtained);
        }
        
        return lockObtained;
    }
    
    /**
     * Single attempt with no waiting, for either an exclusive or a shared lock.
     */
    public boolean lock(boolean exclusive, short resourceType, String resourceName, String deviceServerRunId, ILogger traceLogger) {
        return lock(exclusive, resourceType, resourceName, deviceServerRunId, NO_WAIT, traceLogger);
    }

    /**
     * Single exclusive attempt with no waiting.
     */
    public boolean lock(short resourceType, String resourceName, String deviceServerRunId, ILogger traceLogger) {
        return lock(EXCLUSIVE, resourceType, resourceName, deviceServerRunId, NO_WAIT, traceLogger);
    }
    
    /**
     * Single exclusive attempt with no waiting, for the callers holding the job's logger and
     * tracer; traced to the disk manager trace.
     */
    public boolean lock(short resourceType, String resourceName, String deviceServerRunId, ILoggerAndITracer loggerAndTracer) {
        return lock(resourceType, resourceName, deviceServerRunId, getDiskManagerTraceLogger());
    }

    /** Releases one level of the lock, for the callers holding the job's logger and tracer. */
    public boolean unlock(short resourceType, String resourceName, String deviceServerRunId, ILoggerAndITracer loggerAndTracer) {
        return unlock(resourceType, resourceName, deviceServerRunId, getDiskManagerTraceLogger());
    }

    /**
     * Releases one level of this run id's hold on the device. It returns true only when the device
     * ends up with no holders at all or was not locked; it returns false when counts or other
     * holders remain, or when this run id holds nothing there. It reads the raw entry, so holders
     * of completed jobs are not cleared first.
     */
    public boolean unlock(short resourceType, String resourceName, String deviceServerRunId, ILogger traceLogger) {
        String methodName = "unlock";
        
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {new Short(resourceType), resourceName, deviceServerRunId, "traceLogger"});
        }
        
        String deviceKey = makeKey(resourceType, resourceName);
        if (deviceServerRunId == null || (deviceServerRunId = deviceServerRunId.trim()).equals("-1"))
            deviceServerRunId = "";
        boolean successfullyUnlocked = false;
        
        synchronized (syncObj) {
            LockValueObj oldLockValue = lockedDevices.get(deviceKey);
            if (oldLockValue == null) {
                successfullyUnlocked = true;       // this means the device has been unlocked
            }
            else if (oldLockValue.decLockCount(deviceServerRunId)) {
                // The run-id map entry is dropped only once the holder is gone, which keeps that
                // map in step with the holders recorded in lockedDevices.
                removeFromDeviceServerRunIdMap(deviceKey, deviceServerRunId);
                if (oldLockValue.size == 0) {      // the device has been totally unlocked
                    successfullyUnlocked = true;
                    lockedDevices.remove(deviceKey);
                }
                syncObj.notifyAll();               // some other threads may be waiting for the device to be unlocked
            }
        }
        if ((traceLogger != null) && traceLogger.isLogging()) {
            if (successfullyUnlocked)
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "The device probe lock for " + getDisplayedResourceType(resourceType) + resourceName + " has been successfully released");
            else
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "The device probe lock for " + getDisplayedResourceType(resourceType) + resourceName + " has been decreased, but the device remains still locked");
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, successfullyUnlocked);
        }
        
        return successfullyUnlocked;
    }
    
    /**
     * Drops this run id as a holder whatever its count, in one step instead of repeated unlock
     * calls; the result has the same meaning as for unlock.
     */
    public boolean completelyUnlock(short resourceType, String resourceName, String deviceServerRunId, ILogger traceLogger) {
        String methodName = "completelyUnlock";
        
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {new Short(resourceType), resourceName, deviceServerRunId, "traceLogger"});
        }
        
        String deviceKey = makeKey(resourceType, resourceName);
        if (deviceServerRunId == null || (deviceServerRunId = deviceServerRunId.trim()).equals("-1"))
            deviceServerRunId = "";
        boolean successfullyUnlocked = false;
        
        synchronized (syncObj) {
            LockValueObj oldLockValue = lockedDevices.get(deviceKey);
            if (oldLockValue == null) {
                successfullyUnlocked = true;       // this means the device has been unlocked
            }
            else if (oldLockValue.resetLockCount(deviceServerRunId)) {
                removeFromDeviceServerRunIdMap(deviceKey, deviceServerRunId);
                if (oldLockValue.size == 0) {      // the device has been totally unlocked
                    successfullyUnlocked = true;
                    lockedDevices.remove(deviceKey);
                }
                syncObj.notifyAll();               // some other threads may be waiting for the device to be unlocked
            }
        }
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, successfullyUnlocked);
        
        return successfullyUnlocked;
    }
    
    /**
     * Removes the whole device entry, every holder and count together, and always returns true,
     * whether or not the device was locked.
     */
    public boolean completelyUnlock(short resourceType, String resourceName, ILogger traceLogger) {
        String methodName = "completelyUnlock";
        
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {new Short(resourceType), resourceName, "traceLogger"});
        }
        
        String deviceKey = makeKey(resourceType, resourceName);
        synchronized (syncObj) {
            LockValueObj oldLockValue = lockedDevices.remove(deviceKey);
            if (oldLockValue != null) {
                // The entry has already been taken out of lockedDevices, so the removed object is
                // passed on to clean the run-id map for each of its holders.
                removeFromDeviceServerRunIdMap(deviceKey, oldLockValue);
                syncObj.notifyAll();
            }
        }
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, true);
        
        return true;
    }
    
    /**
     * Lists the holders of the device in their stored order, or an empty array when it is
     * unlocked. The raw entry is read, so holders of completed jobs are still listed.
     */
    public String[] getDeviceServerRunIdOfLocked(short resourceType, String resourceName, ILogger traceLogger) {
        String methodName = "getDeviceServerRunIdOfLocked";
        
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {new Short(resourceType), resourceName, "traceLogger"});
        }
        
        String deviceKey = makeKey(resourceType, resourceName);
        String[] ret;
        synchronized (syncObj) {
            LockValueObj lockValue = lockedDevices.get(deviceKey);
            if (lockValue == null)
                ret = new String[0];
            else
                ret = Arrays.copyOf(lockValue.deviceServerRunIds, lockValue.size);
        }
        
        if ((traceLogger != null) && traceLogger.isLogging()) {
            StringBuffer retText = new StringBuffer();
            retText.append('[');
            for (int i = 0; i < ret.length; i++) {
                if (i > 0)
                    retText.append(", ");
                retText.append(ret[i]);
            }
            retText.append(']');
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retText);
        }
        
        return ret;
    }
    
    /**
     * Returns how many times this run id holds the device, or 0 when the device is unlocked or the
     * run id is not a holder; completed jobs are not cleared first.
     */
    public int getLockCount(short resourceType, String resourceName, String deviceServerRunId, ILogger traceLogger) {
        String methodName = "getLockCount";
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {new Short(resourceType), resourceName, deviceServerRunId, "traceLogger"});
        
        String deviceKey = makeKey(resourceType, resourceName);
        if (deviceServerRunId == null || (deviceServerRunId = deviceServerRunId.trim()).equals("-1"))
            deviceServerRunId = "";
        int ret;
        synchronized (syncObj) {
            LockValueObj lockValue = lockedDevices.get(deviceKey);
            ret = (lockValue == null) ? 0 : lockValue.getLockCount(deviceServerRunId);
        }
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
        
        return ret;
    }
    
    /**
     * Sums the counts of all holders after getConsistentLockValue has released holders with
     * completed jobs, except currentDeviceServerRunId; for example, holders A with 2 and B with 1
     * give 3.
     */
    public int getTotalLockCount(short resourceType, String resourceName, String currentDeviceServerRunId, ILogger traceLogger) {
        String methodName = "getTotalLockCount";
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {new Short(resourceType), resourceName, currentDeviceServerRunId, "traceLogger"});
        
        String deviceKey = makeKey(resourceType, resourceName);
        int ret;
        synchronized (syncObj) {
            LockValueObj lockValue = getConsistentLockValue(deviceKey, currentDeviceServerRunId, traceLogger);
            if (lockValue == null)
                ret = 0;
            else
                ret = (lockValue == null) ? 0 : lockValue.getTotalLockCount();
        }
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
        
        return ret;
    }
    
    public int getTotalLockCount(short resourceType, String resourceName, ILogger traceLogger) {
        String methodName = "getTotalLockCount";
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {new Short(resourceType), resourceName, "traceLogger"});
        
        String deviceKey = makeKey(resourceType, resourceName);
        int ret;
        synchronized (syncObj) {
            // Passing null exempts no holder, so every non-empty run id whose job is complete is
            // released before counting.
            LockValueObj lockValue = getConsistentLockValue(deviceKey, null, traceLogger);
            if (lockValue == null)
                ret = 0;
            else
                ret = (lockValue == null) ? 0 : lockValue.getTotalLockCount();
        }
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
        
        return ret;
    }
    
    /**
     * The device counts as locked only if a holder is left after holders with completed jobs have
     * been released, so this check can itself release locks.
     */
    public boolean isLocked(short resourceType, String resourceName, ILogger traceLogger) {
        String methodName = "isLocked";
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {new Short(resourceType), resourceName, "traceLogger"});
        
        String deviceKey = makeKey(resourceType, resourceName);
        boolean ret;
        synchronized (syncObj) {
            ret = (getConsistentLockValue(deviceKey, null, traceLogger) != null);
        }
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
        
        return ret;
    }
    
    /**
     * True when the device is unlocked after clearing completed jobs, or when this run id is the
     * only holder with a count of exactly 1, so that the next unlock would remove the entry.
     */
    public boolean willBeCompletlyUnlockedByNextUnlock(short resourceType, String resourceName, String deviceServerRunId, ILogger traceLogger) {
        String methodName = "willBeCompletlyUnlockedByNextUnlock";
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {new Short(resourceType), resourceName, deviceServerRunId, "traceLogger"});
        
        String deviceKey = makeKey(resourceType, resourceName);
        if (deviceServerRunId == null || (deviceServerRunId = deviceServerRunId.trim()).equals("-1"))
            deviceServerRunId = "";
        boolean ret;
        synchronized (syncObj) {
            LockValueObj lockValue = getConsistentLockValue(deviceKey, deviceServerRunId, traceLogger);
            ret = ((lockValue == null) || (lockValue.size == 1 && lockValue.deviceServerRunIds[0].equals(deviceServerRunId) && lockValue.lockCounts[0] == 1));
        }
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
        
        return ret;
    }
    
    /**
     * Releases every device hold recorded for this run id, whatever the counts, and returns true
     * when at least one holder was removed. getConsistentLockValue also calls it, from inside its
     * synchronized block, which works because Java monitors are reentrant.
     */
    public boolean unlockByDeviceServerRunId(String deviceServerRunId, ILogger traceLogger) {
        String methodName = "unlockByDeviceServerRunId";
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {deviceServerRunId, "traceLogger"});
        
        boolean anythingUnlocked = false;
        // Blank ids and "-1" are ignored and return false; these are the values other methods
        // normalize to the empty string, which never enters the run-id map.
        if (deviceServerRunId != null && (deviceServerRunId = deviceServerRunId.trim()).length() > 0 && ! deviceServerRunId.equals("-1")) {
            synchronized (syncObj) {
                HashSet<String> affectedDevices = deviceServerRunIdMapToDevices.get(deviceServerRunId);
                if (affectedDevices != null) {
                    for (String deviceKey : affectedDevices) {
                        LockValueObj lockValue = lockedDevices.get(deviceKey);
                        // resetLockCount reports false when the device no longer lists this run
                        // id, so stale map entries cause no change and are not counted as unlocks.
                        if (lockValue != null && lockValue.resetLockCount(deviceServerRunId)) {
                            anythingUnlocked = true;
                            if (lockValue.size == 0) 
                                lockedDevices.remove(deviceKey);
                        }
                    }
                    // The map entry for the run id is removed once, after the loop; the loop
                    // changes only lock entries, so the set being iterated stays unchanged during
                    // the loop.
                    deviceServerRunIdMapToDevices.remove(deviceServerRunId);
                }
                if (anythingUnlocked)
                    syncObj.notifyAll();
            }
        }
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, anythingUnlocked);
        
        return anythingUnlocked;
    }
    
    /**
     * Falls back to the fabric discovery trace logger when the disk manager trace logger is not
     * found; the result can still be null, which every caller in this class checks before logging.
     */
    public static ILogger getDiskManagerTraceLogger() {
        ILogger ret = LogManagerFactory.getTraceLogger("san.logger.trace.disk.DiskManagerTrace");
        if (ret == null)
            ret = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.DiscoverProcessTraceLogger");
        return ret;
    }
    
    /**
     * Builds the device key as type, dot, trimmed name; for example, type 117 with name " X1 "
     * gives "117.X1". A non-positive type, or a null or blank name, throws a RuntimeException.
     */
    private String makeKey(short resourceType, String resourceName) {
        if (resourceType <= 0) {
            throw new RuntimeException("Invalid parameter resourceType: " + resourceType);
        }
        if (resourceName == null || (resourceName = resourceName.trim()).length() == 0) {
            throw new RuntimeException("Invalid parameter resourceName: " + resourceName);
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(resourceType);
        buffer.append('.');
        buffer.append(resourceName);
        return buffer.toString();
    }
    
    /**
     * Adds one hold for the run id, creating the entry for a first holder; callers hold syncObj
     * and have already had isAllowedToObtainLock return true.
     */
    private void setLock(boolean exclusive, String deviceKey, String deviceServerRunId, ILogger traceLogger) {
        String methodName = "setLock";
        
        boolean mustAddToDeviceServerRunIdMap = true;
        LockValueObj lockValue = lockedDevices.get(deviceKey);
        if (lockValue == null)
            lockedDevices.put(deviceKey, new LockValueObj(exclusive, deviceServerRunId));
        else {
            // incLockCount returns true only for a holder that is new to this device, so a re-lock
            // does not add the run id to the map again.
            mustAddToDeviceServerRunIdMap = lockValue.incLockCount(deviceServerRunId);
            // The exclusive flag never goes back to false: once any holder locks exclusively, the
            // device stays exclusive until its entry is removed, even if that holder leaves first.
            lockValue.exclusive = lockValue.exclusive || exclusive;
        }
        if (mustAddToDeviceServerRunIdMap)
            addToDeviceServerRunIdMap(deviceKey, deviceServerRunId);
        
        if ((traceLogger != null) && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Method setLock(" + exclusive + ", " + deviceKey + ", " + deviceServerRunId + ", traceLogger) has successfully set the " + ((exclusive) ? "exclusive" : "shared") + " lock.  Resulted LockValueObj = " + lockedDevices.get(deviceKey));
    }
    
    /**
     * Returns the device's entry after releasing every holder whose run id is non-empty, differs
     * from currentDeviceServerRunId and whose job Router.getRouter().isJobComplete reports as
     * complete. The entry is fetched again afterwards because releasing its last holder removes it
     * from lockedDevices, in which case null is returned.
     */
    private LockValueObj getConsistentLockValue(String deviceKey, String currentDeviceServerRunId, ILogger traceLogger) {
        LockValueObj oldLockValue = lockedDevices.get(deviceKey);
        if (oldLockValue != null) {
            String[] oldDeviceServerRunIds = oldLockValue.deviceServerRunIds;
            boolean anythingChanged = false;
            
            if (currentDeviceServerRunId != null)
                currentDeviceServerRunId = currentDeviceServerRunId.trim();
            
            // Walks backwards because removing a holder shifts only the slots above it, which have
            // already been checked, so the lower indices still to be checked stay valid.
            for (int i = oldLockValue.size - 1; i >= 0; i--) {
                String oldDeviceServerRunId = oldDeviceServerRunIds[i];
                if (oldDeviceServerRunId.length() > 0 && !oldDeviceServerRunId.equals(currentDeviceServerRunId) && Router.getRouter().isJobComplete(oldDeviceServerRunId)) {
                    // unlock all probe jobs with this deviceServerRunId
                    unlockByDeviceServerRunId(oldDeviceServerRunId, traceLogger);
                    anythingChanged = true;
                }
            }
            if (anythingChanged)
                oldLockValue = lockedDevices.get(deviceKey);
        }
        
        return oldLockValue;
    }
    
    /**
     * An unlocked device is always allowed; a shared request is allowed on top of a shared lock;
     * otherwise the caller must already be the only holder. For example, with A as the only
     * exclusive holder, A may lock again but B may not, and with shared holders A and B, an
     * exclusive request from A is refused.
     */
    private boolean isAllowedToObtainLock(boolean exclusive, String deviceKey, String deviceServerRunId, ILogger traceLogger) {
        LockValueObj oldLockValue = getConsistentLockValue(deviceKey, deviceServerRunId, traceLogger);
        if (oldLockValue == null)
            return true;
        else if (!exclusive && !oldLockValue.exclusive)
            return true;
        else
            return (oldLockValue.size == 1 && oldLockValue.deviceServerRunIds[0].equals(deviceServerRunId));
    }
    
    /**
     * Gives a label with a trailing space to put in front of the name in trace messages; any other
     * type gives an empty label, so only the name is shown.
     */
    private String getDisplayedResourceType(short resourceType) {
        String displayedResourceType;
        switch (resourceType) {
            case 114:
                displayedResourceType = "fabric ";
                break;
            case 117:
                displayedResourceType = "storage subsystem ";
                break;
            case 134:
                displayedResourceType = "tape library ";
                break;
            default:
                displayedResourceType = "";
        }
        return displayedResourceType;
    }
    
    private void addToDeviceServerRunIdMap(String deviceKey, String deviceServerRunId) {
        // Empty run ids are never mapped, so unlockByDeviceServerRunId cannot reach them.
        if (deviceServerRunId.length() > 0) {
            HashSet<String> affectedDevices = deviceServerRunIdMapToDevices.get(deviceServerRunId);
            if (affectedDevices == null) {
                affectedDevices = new HashSet<>();
                affectedDevices.add(deviceKey);
                deviceServerRunIdMapToDevices.put(deviceServerRunId, affectedDevices);
            }
            else
                affectedDevices.add(deviceKey);
        }
    }
    
    private void removeFromDeviceServerRunIdMap(String deviceKey, String deviceServerRunId) {
        if (deviceServerRunId.length() > 0) {
            HashSet<String> affectedDevices = deviceServerRunIdMapToDevices.get(deviceServerRunId);
            if (affectedDevices != null) {
                affectedDevices.remove(deviceKey);
                // A run id whose last device has been removed is dropped from the map, so no empty
                // sets are left in it.
                if (affectedDevices.isEmpty())
                    deviceServerRunIdMapToDevices.remove(deviceServerRunId);
            }
        }
    }
    
    /**
     * Cleans the map for each of the entry's live holders, from index 0 up to size; a null entry
     * does nothing.
     */
    private void removeFromDeviceServerRunIdMap(String deviceKey, LockValueObj lockValue) {
        if (lockValue != null) {
            for (int i = 0; i < lockValue.size; i++)
                removeFromDeviceServerRunIdMap(deviceKey, lockValue.deviceServerRunIds[i]);
        }
    }
    
    /**
     * Records one device's holders as parallel arrays of run ids and counts, with their first size
     * slots in use. Holders stay in the order they were first added, and removals shift later
     * slots down.
     */
    private static class LockValueObj {
        public boolean exclusive = false;
        public int size = 0;
        public int capacity = 2;
        public String[] deviceServerRunIds = new String[capacity];
        public int[] lockCounts = new int[capacity];
        
        /* constructors */
        public LockValueObj(boolean exclusive, String deviceServerRunId) {
            super();
            this.exclusive  = exclusive;
            this.size = 1;
            this.deviceServerRunIds[0] = deviceServerRunId;
            this.lockCounts[0]         = 1;
        }
        
        // returns true if the deviceServerRunId was not registered before
        public boolean incLockCount(String deviceServerRunId) {
            // A run id that is already a holder only has its count raised, and the method returns
            // false without adding a slot.
            for (int i = 0; i < size; i++) {
                if (deviceServerRunIds[i].equals(deviceServerRunId)) {
                    lockCounts[i]++;
                    return false;
                }
            }
            // When full, both arrays double together, for example 2 to 4 to 8, copying only the
            // size slots in use.
            if (size >= capacity) {
                int capcity2 = capacity + capacity;
                String[] tempString = new String[capcity2];
                int[] tempInt = new int[capcity2];
                System.arraycopy(deviceServerRunIds, 0, tempString, 0, size);
                System.arraycopy(lockCounts, 0, tempInt, 0, size);
                deviceServerRunIds = tempString;
                lockCounts = tempInt;
                capacity = capcity2;
            }
            deviceServerRunIds[size] = deviceServerRunId;
            lockCounts[size] = 1;
            size++;
            return true;
        }
        
        /**
         * Lowers this run id's count by one and removes its slot when the count reaches zero; it
         * returns true only in that removal case, and false for a run id that is not a holder.
         */
        public boolean decLockCount(String deviceServerRunId) {
            boolean ret = false;
            for (int i = 0; i < size; i++) {
                if (deviceServerRunIds[i].equals(deviceServerRunId)) {
                    lockCounts[i]--;
                    if (lockCounts[i] <= 0) {
                        removeDeviceServerRunId(i);
                        ret = true;
                    }
                    break;
                }
            }
            return ret;
        }
        
        /**
         * Removes this run id's slot whatever its count, returning false when it is not a holder.
         */
        public boolean resetLockCount(String deviceServerRunId) {
            boolean ret = false;
            for (int i = 0; i < size; i++) {
                if (deviceServerRunIds[i].equals(deviceServerRunId)) {
                    removeDeviceServerRunId(i);
                    ret = true;
                    break;
                }
            }
            return ret;
        }
        
        public int getLockCount(String deviceServerRunId) {
            int lockCount = 0;
            for (int i = 0; i < size; i++) {
                if (deviceServerRunIds[i].equals(deviceServerRunId)) {
                    lockCount = lockCounts[i];
                    break;
                }
            }
            return lockCount;
        }
        
        public int getTotalLockCount() {
            int totalLockCount = 0;
            for (int i = 0; i < size; i++)
                totalLockCount += lockCounts[i];
            return totalLockCount;
        }
        
        @Override
        public String toString() {
            StringBuffer buff = new StringBuffer();
            buff.append('[').append(exclusive);
            for (int i = 0; i < size; i++)
                buff.append(',').append('[').append(deviceServerRunIds[i]).append(',').append(lockCounts[i]).append(']');
            buff.append(']');
            return buff.toString();
        }
        
        /**
         * Shifts later slots down by one in both arrays to keep them in order; the old last slot
         * keeps its stale value but lies beyond size, so it is never read.
         */
        private void removeDeviceServerRunId(int index) {
            int numberOfElementsToShift = size - index - 1;
            if (numberOfElementsToShift > 0) {
                System.arraycopy(deviceServerRunIds, index + 1, deviceServerRunIds, index, numberOfElementsToShift);
                System.arraycopy(lockCounts, index + 1, lockCounts, index, numberOfElementsToShift);
            }
            size--;
        }
        
    } /* class LockValueObj */
    
} /* class DeviceProbeLock */
