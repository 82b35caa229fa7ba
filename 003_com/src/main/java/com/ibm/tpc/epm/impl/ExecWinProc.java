package com.ibm.tpc.epm.impl;

import com.ibm.tpc.epm.api.EPStatus;

import java.io.File;
import java.io.IOException;

/**
 * <p>Native code external process support for the Windows platform.</p>
 */
public class ExecWinProc extends ExecProc {
	
    /**
     * Both the static loader and the traces use this name, so it must be set before the static
     * block that follows.
     */
    private static String className = ExecWinProc.class.getName();

    private static boolean libraryLoaded = false;
    /**
	 * The Windows return code for still active.
	 */
	private static final int STILL_ACTIVE = 259;
	
	static { 
		// The library is loaded only on Windows. Elsewhere libraryLoaded stays false and exec()
		// throws.
		if (ExternalProcessMgrUtils.isWindows()) {
			// load library
			try {
				System.loadLibrary("TPCExecProcess");
				libraryLoaded = true;
			} catch (Throwable t1) { 
				String libFile = "TPCExecProcess.dll";
				try {
					libFile = new File(ExternalProcessMgrUtils.getServerBinDir(), libFile).getPath();
					System.load(libFile);
					libraryLoaded = true;
				} catch (Throwable t2) {
					traceException(className, "static", t2);
					traceError(className, "static", "Error loading \"" + libFile + "\"");
				}
			}
		}
	}
			
	/**
	 * <p>Class constructor - uses the passed process information.</p>
	 * 
	 * @param processInfo
	 *            the process information
	 * @throws IOException
	 *             if the process can't be created
	 */
	protected ExecWinProc(EProcessInfo processInfo) throws IOException {
		super(processInfo);
		exec();
	}
	
	/**
	 * <p>Class constructor</p>
	 * <p>Launches child process using native code</p>
	 * 
	 * @param cmd
	 * @param args
	 * @param env
	 * @param stdoutFile
	 * @param stderrFile
	 * @param stdinFileContent
	 * @param workingDirectory
	 * @param timeOut
	 * @param killOnTimeout
	 * @param execAsync
	 * @throws IOException
	 */
	public ExecWinProc(String cmd, String[] args, String[] env, 
			String stdoutFile, String stderrFile,
			String stdinFileContent, String workingDirectory,
			int timeOut, boolean killOnTimeout,
			boolean execAsync) throws IOException {
		super(new EProcessInfo(cmd, args, env, stdoutFile, stderrFile,
				stdinFileContent, workingDirectory, timeOut, 
				killOnTimeout, execAsync));
		exec();
	}
	
	/**
	 * calls the native method to exec the process
	 * 
	 * @throws IOException 
	 */
	private void exec() throws IOException {
		if (!libraryLoaded) {
			// -1 marks a failed launch; terminateProcess and cleanup skip pids 0 and -1.
			pid = -1;
			throw new IOException("Failed to load library " + 
					"TPCExecProcess.dll" + 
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
			// adjust cmdLine if env is defined
			if (processInfo.env != null && processInfo.env.length > 0) {
				String[] envBlock = processInfo.env;
				// The native exec takes no environment, so each variable is set by a command
				// prefix, with each character of the entry escaped by '^'. For example, env
				// {"A=1","B=2"} with command X gives: cmd /C "set ^A^=^1&& set ^B^=^2&& X".
				StringBuffer sb = new StringBuffer("cmd /C \"");
				int nEnv = envBlock.length;
				for (int i=0; i<nEnv; i++){
					// Entries that are null or have no name before '=' are skipped.
					if (envBlock[i] != null && envBlock[i].indexOf('=') > 0) {
						// There is no space before "&&", so the value does not pick up a trailing
						// blank.
						sb.append("set ").append(escapeForCmd(envBlock[i])).append("&& ");
					}
				}
				sb.append(cmdLine).append('\"');
				cmdLine = sb.toString();
			}
			pid = exec(cmdLine, processInfo.stdoutFile, processInfo.stderrFile, stdinFileContentByteArray, 
					processInfo.workingDirectory);
			traceInfo(className, "exec", "PID = " + pid + "  command = " + cmdLine);	
		} catch (Throwable t) {
			pid = -1;
			traceException(className, "exec", t);
			IOException e = new IOException("Failed to launch external process " + 
					ExternalProcessMgrUtils.commandToString(processInfo.cmd, processInfo.args));
			e.initCause(t);
			throw e;
		}
		// The native exec reports a failed launch as 0 or -1.
		if (pid == 0 || pid == -1) {
			throw new IOException("Failed to launch external process " + 
					ExternalProcessMgrUtils.commandToString(processInfo.cmd, processInfo.args));
		}		
	}
	

	/**
	 * Prefixes every character with '^' so that cmd takes the text literally.
	 */
	private static String escapeForCmd(String s) {
		StringBuffer sb = new StringBuffer(s.length() * 2);
		for (int i = 0; i < s.length(); i++) {
			sb.append('^').append(s.charAt(i));
		}
		return sb.toString();
	}

	/**
	 * <p>Native code - Launches the process using Windows API calls.</p>
	 * 
	 * @param cmdLine            the complete process command line
	 * @param stdOutFile    process standard output stream redirection file
	 * @param stdErrFile    process standard error stream redirection file
	 * @param stdinFileContent 	process standard input content
	 * @param workingDirectory process working directory
	 * 
	 * @return the process ID, or 0 or -1 if failed
	 * 			
	 * @throws IOException
	 */
	private synchronized native static int exec(String cmdLine, 
			String stdOutFile, String stdErrFile,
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
	 * <p>Retrieves the exit code for the process</p>
	 * @param pid: process ID
	 * 
	 * @return the exit code if finished, STILL_ACTIVE if still running
	 */
	private static synchronized native int getExitCode(int pid);

	
	/**
	 * Does the necessary cleanup.
	 * 
	 * @param pid     : process ID
	 */
	private synchronized native static void cleanup(int pid);

	@Override
	public void terminateProcess() {
		// Kill requests are sent only for a pid that came from a successful launch.
		if (pid != 0 && pid != -1) {
			traceInfo(className, "terminateProcess", "Terminating PID=" + pid);
			status.setStatus(EPStatus.CANCELLED_BY_USER);
			terminateProcess(pid);
		}
	}

	@Override
	public boolean isRunning() {
		int exitCode = getExitCode(pid); 
		boolean isRunning = false;
		if (exitCode == STILL_ACTIVE) {
			isRunning = true;	
		} else if (exitCode != -1) {
			status.setProcessExitValue(exitCode);
			status.setStatus(EPStatus.SUCCESS);
		}	
		return isRunning;
	}

	@Override
	public void cleanup() {
		if (pid != 0 && pid != -1) {
			cleanup(pid);
		}
	}

}
