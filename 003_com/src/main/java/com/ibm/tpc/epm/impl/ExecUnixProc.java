package com.ibm.tpc.epm.impl;

import com.ibm.tpc.epm.api.EPStatus;

import java.io.File;
import java.io.IOException;

/**
 * <p>Native code external process support for Unix/Linux platforms.</p>
 * 
 */
public class ExecUnixProc extends ExecProc {
	
    /**
     * Both the static loader and the traces use this name, so it must be set before the static
     * block that follows.
     */
    private static String className = ExecUnixProc.class.getName();

    private static boolean libraryLoaded = false;
	/**
	 *  Return code when requesting the process exit code for a process that is still running.
	 */
	private static final int STILL_ACTIVE = 0x00010000;
	
	/**
	 *  Return code when requesting the process exit code for a process the child process does not exist.
	 */
	private static final int NO_CHILD_PROCESS = 0x00020000;
	
	/**
	 *  Return code when the process was interrupted by a signal.
	 */
	private static final int KILLED_BY_SIGNAL = 0x00030000;
	
	static {
        // The library is loaded only off Windows. On Windows libraryLoaded stays false and any
        // exec attempt throws.
        if (!ExternalProcessMgrUtils.isWindows()) {
            // load library
            try {
                // The library path is tried first; the server bin directory is the fallback. A
                // failure in both places is only traced here and shows up later as an IOException
                // from exec().
                System.loadLibrary("TPCExecProcess");
                libraryLoaded = true;
            } catch (Throwable t1) {
                String libFile = "libTPCExecProcess.so";
                try {
                    libFile = new File(ExternalProcessMgrUtils.getServerBinDir(), libFile).getPath();
                    System.load(libFile);
                    libraryLoaded = true;
                } catch (Throwable t2) {
                    traceException(className, "static", t2);
                    traceError(className, "static", "Error loading " + libFile);
                }
            }
        }
	}
	
	/**
	 * <p>Class constructor, executes a process specified by processInfo.</p>
	 * 
	 * @param processInfo
	 *            the process information
	 * @throws IOException
	 *             if the process can't be created
	 */
	protected ExecUnixProc(EProcessInfo processInfo) throws IOException {
		super(processInfo);
		exec();
	}
	
	/**
	 * <p>Class constructor</p>
	 * <p>Launches child process using native code</p>
	 * @param cmd
	 * @param args
	 * @param env
	 * @param stdoutFile
	 * @param stderrFile
	 * @param stdinFileContent
	 * @param workingDirectory
	 * @param timeOut
	 * @param killOnTimeout
	 * @throws IOException
	 * @param execAsync 
	 */
	public ExecUnixProc(String cmd, String[] args, String[] env, String stdoutFile, 
			String stderrFile, String stdinFileContent, 
			String workingDirectory, int timeOut, boolean killOnTimeout, boolean execAsync) 
		throws IOException 
	{
		super(new EProcessInfo(cmd, args, env, stdoutFile, stderrFile,
				stdinFileContent, workingDirectory, timeOut, 
				killOnTimeout, execAsync));
		exec();
    }
	
	/**
	 * calls the native method to exec the process
	 * @throws IOException 
	 */
	private void exec() throws IOException {
		if (!libraryLoaded) {
			// -1 marks a failed launch so terminateProcess and cleanup, which act only on pid > 0,
			// skip the native calls.
			pid = -1;
			throw new IOException("Failed to load library " + 
					"libTPCExecProcess.so" + 
					", so cannot launch external process " + 
					ExternalProcessMgrUtils.commandToString(processInfo.cmd, processInfo.args));
		}
		byte[] stdinFileContentByteArray = null;
		if (processInfo.stdinFileContent != null) {
			// The stdin text is encoded with the platform default charset.
			stdinFileContentByteArray = processInfo.stdinFileContent.getBytes();
		}
		try {
			String cmdLine = ExternalProcessMgrUtils.commandToString(processInfo.cmd, processInfo.args);
		    // build the array out of cmd & argv
		    int alen = (processInfo.cmd !=null) && (processInfo.cmd.trim().length()>0)? 1 : 0; // a place for a non-empty name cmd
		    if (processInfo.args != null) {
		        alen += processInfo.args.length;
		    }
		    String[] cmdArray = new String[alen];
		    int k = 0;
		    if ((processInfo.cmd !=null) && (processInfo.cmd.trim().length()>0)) {
		        cmdArray[k++] = processInfo.cmd;
		    }
			if (processInfo.args != null) {
				for (int i = 0; i < processInfo.args.length; i++) {
					// Null arguments are passed as empty strings so the native side never gets a
					// null element.
					cmdArray[k++] = processInfo.args[i] != null ? processInfo.args[i] : "";
				}
			}
			pid = exec(cmdArray, processInfo.env, processInfo.stdoutFile, processInfo.stderrFile, stdinFileContentByteArray, 
					processInfo.workingDirectory);
			traceInfo(className, "exec", "PID = " + pid + "  command = " + cmdLine);	
		} catch (Throwable t) {
			// Any Throwable from the native call, including a link error, is rethrown as an
			// IOException with the original as its cause.
			pid = -1;
			traceException(className, "exec", t);
			IOException e = new IOException("Failed to launch external process " + 
					ExternalProcessMgrUtils.commandToString(processInfo.cmd, processInfo.args));
			e.initCause(t);
			throw e;
		}
		// A pid of zero or below from the native call counts as a failed launch even when no
		// exception was thrown.
		if (pid <= 0) {
			throw new IOException("Failed to launch external process " + 
					ExternalProcessMgrUtils.commandToString(processInfo.cmd, processInfo.args));
		}		
	}
	

	/** 
	 *  Launches the process using native code.
	 * 
	 * @param cmdArray         the command followed by its arguments
	 * @param env              the environment entries
	 * @param stdoutFile       the path of the file to store process standard output stream
	 * @param stderrFile       the path of the file to store process standard error stream
	 * @param stdinFileContent       the standard input file content
	 * @param workingDirectory       the working directory to change to
	 * @return the process ID
	 * @throws IOException
	 */
	private synchronized native static int exec(String[] cmdArray, String[] env, 
			String stdoutFile, String stderrFile,
			byte[] stdinFileContent, 
			String workingDirectory) throws IOException;

		
	/**
	 * <p>Terminates the process identified by its ID.</p>
	 * 
	 * @param pid
	 *            process ID
	 */
	private synchronized native static void terminateProcess(int pid);

	
	/**
	 * <p>Retrieves the exit code for the process.</p> 
	 * 
	 * @param pid
	 *            process ID
	 * @return the exit code if finished, STILL_ACTIVE if still running, 
	 * 				NO_CHILD_PROCESS if the process does not exist
	 */
	private static synchronized native int getExitCode(int pid);

	
	/**
	 * <p>Does the necessary cleanup.</p>
	 * 
	 * @param pid
	 *            process ID
	 */
	private synchronized native static void cleanup(int pid);

	@Override
	public void terminateProcess() {
		if (pid > 0) {
			traceInfo(className, "terminateProcess", "Terminating PID=" + pid);
			// The status is set before the kill request, so a later isRunning that sees the exit
			// overwrites it according to the exit code.
			status.setStatus(EPStatus.CANCELLED_BY_USER);
			terminateProcess(pid);
		}
	}

	@Override
	public boolean isRunning() {
		// Only this call decides whether the process is still running; every other result ends the
		// polling loop in checkForCompletionStatus.
		int exitCode = getExitCode(pid); 
		boolean isRunning = false;
		if (exitCode == STILL_ACTIVE) {
			isRunning = true;	
		} else if (exitCode != NO_CHILD_PROCESS) { 
			// The top 16 bits carry the kind of result and the low bits carry the detail, so
			// KILLED_BY_SIGNAL is matched on the high half only.
			if ((exitCode & 0xFFFF0000) == KILLED_BY_SIGNAL) {
				status.setProcessExitValue(exitCode);
				status.setStatus(EPStatus.CANCELLED_BY_USER);
			} else {
				status.setProcessExitValue(exitCode);
				status.setStatus(EPStatus.SUCCESS);
			}
		} 	
		return isRunning;
	}

	@Override
	public void cleanup() {
		// The native cleanup runs only for a pid that was actually launched.
		if (pid > 0) {
			cleanup(pid);
		}
	}

}
