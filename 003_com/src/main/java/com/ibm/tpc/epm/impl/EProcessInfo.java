package com.ibm.tpc.epm.impl;

/**
 * <p>External process properties.</p>
 */
class EProcessInfo {

	final String cmd;
	/**
	 * Both redirect file names have backslashes turned into forward slashes by checkFile, and null
	 * stays null.
	 */
	final String stdoutFile;
	final String stderrFile;
	final String stdinFileContent;

	final String workingDirectory;
	final String[] args;
	final String[] env;

	/**
	 * timeOut and killOnTimeout are only stored here; no shown ExecProc code reads them.
	 */
	final int timeOut;
	final boolean killOnTimeout;

	/**
	 * <p>Constructs an information object for a process.</p>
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
	 */
	public EProcessInfo(String cmd, String[] args, String[] env, 
					String stdoutFile, String stderrFile, String stdinFileContent,
					String workingDirectory, int timeOut, boolean killOnTimeout,
					boolean execAsync) { 
		// Arrays are kept by reference, so changes the caller makes later to args or env are seen
		// by the native launch.
		this.cmd 			= cmd;
		this.args         	= args;
		this.env          	= env;
		this.stdoutFile 	= checkFile(stdoutFile, ExecProc.STDOUT); 
		this.stderrFile 	= checkFile(stderrFile, ExecProc.STDERR); 
		this.stdinFileContent = stdinFileContent;
		this.workingDirectory 	= workingDirectory; 
		this.timeOut 			= timeOut; 
		this.killOnTimeout 		= killOnTimeout;
	}
	
	/**
	 * <p>ensure input file name is properly formatted.</p>
	 * @param ioFile
	 * @param in_handle
	 * @return the ioFile modified if necessary
	 */
	private String checkFile(String ioFile, int in_handle) {
		if (ioFile != null) {
			ioFile = ioFile.replace('\\', '/'); 
		}
		return ioFile;
	}
}
