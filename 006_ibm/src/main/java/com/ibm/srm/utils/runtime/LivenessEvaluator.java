package com.ibm.srm.utils.runtime;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;

/**
 * Records OOM and other fatal errors and reports health; an OOM clears itself once free heap has
 * grown enough.
 */
public class LivenessEvaluator {
	private static final long MIN_INTERVAL_CHECK_AUTO_FIX = 1 * 60 * 1000; // 1 minute in milliseconds
	private static final long AUTO_FIX_MIN_HEAP_DIFF = 128 * 1024 * 1024; // 128 MB in bytes
	
	private static final HashSet<String> otherFatalErrorTypes = null; // class names of errors to be treated as fatal; null disables the check
	
	private static LivenessEvaluator instance = new LivenessEvaluator();
	
	private MemoryMXBean mxBean = ManagementFactory.getMemoryMXBean();
	
	private boolean otherFatalErrorEncountered = false;
	private boolean oomEncountered = false;
	private long oomTimestamp = -1;
	private long oomAvailableHeap = -1;

	private LivenessEvaluator() {}
	
	/**
	 * @return <code>true</code> if a fatal error is encountered.
	 *         Otherwise, returns <code>false</code>.
	 */
	public synchronized boolean wasFatalErrorEncountered() {
		if (!oomEncountered && !otherFatalErrorEncountered)
			return false;
		else if (otherFatalErrorEncountered)
			return true;
		
		// During the first minute after the first OOM the server is reported unhealthy.
		if (oomTimestamp > 0 && System.currentTimeMillis() - oomTimestamp < MIN_INTERVAL_CHECK_AUTO_FIX)
			return true; // Only if it has been at least 1 minute, consider conditions for auto-fix
		
		long availableHeap = getAvailableHeap();
		// Example: with 100 MB free at the OOM and 230 MB free now, the 130 MB gain reaches the
		// 128 MB threshold and the OOM flag is cleared.
		if (availableHeap >= 0 && oomAvailableHeap >= 0 && availableHeap - oomAvailableHeap >= AUTO_FIX_MIN_HEAP_DIFF) {
			resetOOMEncountered();
			return false;
		}
		
		return true;
	}
	
	private synchronized void markOtherFatalErrorEncountered() {
		this.otherFatalErrorEncountered = true;
	}
	
	/**
	 * The first OOM fixes the timestamp; later ones only lower the recorded free heap, so recovery
	 * is measured from the lowest point seen.
	 */
	private synchronized void markOOMEncountered() {
		if (!oomEncountered) {
			oomEncountered = true;
			oomTimestamp = System.currentTimeMillis();
			oomAvailableHeap = getAvailableHeap();
		}
		else {
			long availableHeap = getAvailableHeap();
			if (availableHeap >= 0 && (oomAvailableHeap < 0 || availableHeap < oomAvailableHeap))
				oomAvailableHeap = availableHeap;
		}
	}
	
	/**
	 * Callers hold the instance lock; the timestamp and heap baseline are kept and overwritten at
	 * the next first OOM.
	 */
	private void resetOOMEncountered() {
		this.oomEncountered = false;
	}
	
	/**
	 * @return the currently available heap in bytes for the JVM
	 */
	private long getAvailableHeap() {
		long availableHeap = -1;
		
		if (mxBean != null) {
			MemoryUsage memoryUsage = mxBean.getHeapMemoryUsage();
			
			if (memoryUsage != null) {
				long maxHeap = memoryUsage.getMax();
				long usedHeap = memoryUsage.getUsed();
				
				// getMax returns -1 when the maximum is undefined, and then -1 is returned to mean
				// unknown.
				if (maxHeap >= 0 && usedHeap >= 0) {
					availableHeap = maxHeap - usedHeap;
					if (availableHeap < 0)
						availableHeap = 0;
				}
			}
		}
		return availableHeap;
	}
	
	// this should be used sparingly. we want to be very cautious and only consider
	// truly fatal conditions. we also want an awareness that certain errors can
	// be ephemeral and even if we should trigger for non-oom errors, we may
	// want to allow for some knowledge of whether the system looks healthy at the time
	private static boolean isOtherFatalError(Throwable t) {
		// Callers must check otherFatalErrorTypes for null first, because it is dereferenced here.
		return (t != null && t instanceof Error && otherFatalErrorTypes.contains(t.getClass().getName()));
	}
	
	private static boolean isOOM(Throwable t) {
		return (t != null && t instanceof OutOfMemoryError);
	}

	/**
	 * Analyzes the Throwable to determine if it's a fatal error or an OOM.
	 * @param t
	 */
	public static void analyzeThrowable(Throwable t) {
		try {
			// Only the throwable and its direct cause are checked, not deeper causes.
			if (otherFatalErrorTypes != null && (isOtherFatalError(t) || isOtherFatalError(t.getCause()))) {
				t.printStackTrace();
				instance.markOtherFatalErrorEncountered();
			}
			else if (isOOM(t) || isOOM(t.getCause())) {
				instance.markOOMEncountered();
			} 
		} catch (OutOfMemoryError oom) {
			// Ran out of memory while analyzing; still record the OOM.
			t.printStackTrace();
			// Sets the flag without the lock or a timestamp, so the one-minute grace check is
			// skipped by the oomTimestamp > 0 test only if no timestamp was recorded before.
			instance.oomEncountered = true;
		}
		catch (Throwable e) {
			// we swallow these here because we want to ensure the monitoring code doesn't get in the way
		}
	}

	/**
	 * Checks whether a fatal error has been recorded.
	 * 
	 * @return true if the server is healthy
	 */
	public static boolean getServerStatus() {
		return !instance.wasFatalErrorEncountered();
	}
	
	private static String basedir = System.getProperty("tsnm.baseDir", System.getProperty("user.dir"));
	private static Path tmpDir = Paths.get(basedir);
	private static String filename = "serverHealthy";
	private static Path tempFile = tmpDir.resolve(filename);

	/**
	 * Creates the marker file only when healthy; it is never deleted here, so an existing file is
	 * left alone when unhealthy.
	 */
	public static void createServerHealthFile() {
		boolean healthy = LivenessEvaluator.getServerStatus();
		try {
			if (healthy) {
				Files.createFile(tempFile);
				System.out.println("Created file " + tempFile.toString());
			}
		} catch (Exception ex) {
			// An already existing file counts as success and is not reported.
			if (!(ex instanceof FileAlreadyExistsException))
				System.out.println("Unable to create " + tempFile.toString() + ". Exception encountered: " + ex.toString());
		}
	}
}
