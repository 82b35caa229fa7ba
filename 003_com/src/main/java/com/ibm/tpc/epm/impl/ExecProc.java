package com.ibm.tpc.epm.impl;

import com.ibm.tpc.epm.api.EPStatus;

import java.io.IOException;

/**
 * <p>Abstract class for creating and managing processes for the server's platform.</p>
 * <p>Particular implementations of this class create external processes
 * using either native code ({@link ExecWinProc}, {@link ExecUnixProc}) or Java ({@link JavaExecProc}).</p> 
 * 
 */
public abstract class ExecProc {

    /**
     * The process properties.
     */
	protected final EProcessInfo processInfo;
	
	//	Values for STDXXX
	//	We are not using 0 to ensure it'll fail if it is not set properly
	static final int STDOUT = 1;
    static final int STDERR = 2;
    static final int STDIN  = 3;
    
	/**
	 * The polling interval for the subprocess.
	 */
	protected static int POOLING_INTERVAL = 500;
	
	/**
	 * The process ID.
	 */
	protected int pid = 0;
	
	/**
	 * The process status.
	 */
	protected EPStatus status = new EPStatus(EPStatus.RUNNING);
	
	/**
	 * <p>
	 * Builds the appropriate object and starts the process according to the host platform.
	 * </p>
	 * 
	 * @param processInfo
	 *            process information
	 * @return -
	 *        an object of the concrete class ({@link ExecUnixProc}, {@link ExecWinProc} or {@link JavaExecProc}
	 *        depending on the platform).
	 * @throws IOException -
	 *        if the process could not be launched.
	 */
	public static ExecProc instantiateAndExecute(
	        EProcessInfo processInfo
	) throws IOException {
		// OS types 1 and 2 both use the native Unix launcher. Any value other than 0, 1 or 2 falls
		// back to the pure Java launcher.
		switch (ExternalProcessMgrUtils.getOSType()) {
		// Every concrete subclass starts the process inside its constructor, so a returned object
		// always has a launched process, and a failed launch throws IOException.
		case 0: // Windows
			return new ExecWinProc(processInfo);
		case 1:
			return new ExecUnixProc(processInfo);
		case 2:
			return new ExecUnixProc(processInfo);
		default:
			return new JavaExecProc(processInfo);
		}
	}
 		
	/**
	 * <p>Class constructor.</p>
	 * <p>Implementations of it will start the process, using either Java, or native code.</p>  
	 * 
	 * @param processInfo
	 * @throws IOException if the process can't be created
	 */
	protected ExecProc(
			EProcessInfo processInfo
	) throws IOException {
		this.processInfo = processInfo;
	}
	 
	/**
	 * <p>Waits until the process stops running (isRunning returns false), then does a cleanup operation.</p>
	 */
	public void checkForCompletionStatus() {
		
		// poll more frequently during the first cycles, then back off to the full interval
		int k = 0;
		while (isRunning()) {
			// k is capped at 17 so it never overflows during a long run. For example, polls 1 to 8
			// sleep 125 ms, polls 9 to 16 sleep 250 ms, and later polls sleep 500 ms.
			if (k <= 16) k++;

			try {
				Thread.sleep(k <= 8 ? POOLING_INTERVAL/4 : (k <= 16? POOLING_INTERVAL/2 : POOLING_INTERVAL)); 
			} catch (InterruptedException e) {
				// Terminate the process
				traceInfo(getClass().getName(), "checkForCompletionStatus", "Main thread is interrupted");
				// After an interrupt the process is terminated but the loop keeps polling until
				// isRunning reports it gone, so cleanup still runs afterwards. The interrupt flag
				// is not restored.
				terminateProcess();
			}
		}
		// Native resources are released only after the process has stopped running.
		cleanup();
	}
	
	
	/**
	 *	<p>Checks whether the process is running.</p>
	 *  <p>Also sets the process {@link #status} : one of 
	 *  {@link EPStatus#CANCELLED_BY_USER} or {@link EPStatus#SUCCESS}.</p>
	 *  
	 *  TODO: normalize the status - is it the native code exit status?
	 *
	 *  @return True if the process is still running.
	 */
	public abstract boolean isRunning();
	
	/**
	 * <p>Terminates the running process if it is running.</p>
	 * <p>Also sets the process {@link #status} to {@link EPStatus#CANCELLED_BY_USER}.</p>
	 */
	public abstract void terminateProcess();
	
	/**
	 * <p>disposes all native resources held by the Java process object.</p>
	 */
	public abstract void cleanup();
		
	/**
	 * <p>Returns the object with the current status {@link #status}: one of the values EPStatus</p>
	 * 
	 * @return the object with the current status: one of the values EPStatus.
	 */
	public EPStatus getStatus() {
		// A copy is returned so callers cannot change this process's status object.
		return new EPStatus(status.getStatus(), status.getProcessExitValue());
	}

	/**
	 *	<p>Returns the name of the file where processed standard output, if requested, may be stored. </p>
	 *  
	 * @return the name of the file where processed standard output may be stored.
	 */
	public String getStdoutFile() {
		return processInfo.stdoutFile;
	}

	/**
	 *	<p>Returns the name of the file where processed standard error stream, if requested, may be stored. </p>
	 *  
	 * @return the name of the file where processed standard error may be stored.
	 */
	public String getStderrFile() {
		return processInfo.stderrFile;
	}
 
	/**
	 * <p>Returns the process ID, used by the process management library.</p>
	 * 
	 * @return the process ID, used by the process management library.
	 */
	public int getPID() {
		return pid;
	}
	
	/**
	 * <p>Sets up a process in a test single-jvm environment</p>
	 * @param stdAloneTest
	 */
	public static void setStandAloneTest(boolean stdAloneTest) {
		ExternalProcessMgr.setStandAloneTest(stdAloneTest);
	}

	/**
	 * <p>trace a collected exception</p>
	 * @param className
	 * @param methodName
	 * @param e
	 * @param text
	 */
	public static void traceException(String className, String methodName, Throwable e, String text) {
		ExternalProcessMgr.traceException(className, methodName, e, text);
	}
	
	/**
	 * <p>trace a collected exception</p>
	 * @param className
	 * @param methodName
	 * @param e
	 */
	public static void traceException(String className, String methodName, Throwable e) {
		traceException(className, methodName, e, null);
	}
	
	/**
	 * <p>trace an error message.</p>
	 * @param className
	 * @param methodName
	 * @param text
	 */
	public static void traceError(String className, String methodName, String text) {
		ExternalProcessMgr.traceError(className, methodName, text);
	}
	
	/**
	 * <p>trace a warning message.</p>
	 * @param className
	 * @param methodName
	 * @param text
	 */
	public static void traceWarn(String className, String methodName, String text) {
		ExternalProcessMgr.traceWarn(className, methodName, text);
	}
	
	/**
	 * <p>trace an informational message.</p>
	 * @param className
	 * @param methodName
	 * @param text
	 */
	public static void traceInfo(String className, String methodName, String text) {
		ExternalProcessMgr.traceInfo(className, methodName, text);
	}

}
