/*
 * Runs a batch report's script as a child process and appends what it prints to a log file. The
 * constructor opens the log writer through BRCommon; runWindowsScript and runUnixScript each
 * resolve scrArgv[0] to a script under the data server's scripts directory, build the command
 * line, log it as SRV0946I and pass it to processRunScript. processRunScript writes a header line,
 * the standard output, the collected standard error and a footer line, then closes the writer and
 * returns the process exit code. A return of 8 means the script could not be resolved or run.
 * Because the writer is closed after one run, later runs on the same instance add nothing to the
 * log.
 */
package com.syrerio.itsrm.BatchReporting;

import com.syrerio.itsrm.agent.req.RunScriptReq;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.backend.WindowsScript;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Vector;

public class BRScriptRunner {

	private PrintWriter out;
	private RunScriptReq requestData;
	/**
	 * Built once at class load from the data server directory and the scripts directory name.
	 */
	private static final String fullPathScriptsDir = NativeAgentUtility.getDataServerDirectory() + File.separator + JobUtil.scriptsDir;
	public static final String HEADER_LINE = "--------------------- BEGIN OUTPUT ---------------------";
	public static final String FOOTER_LINE = "---------------------- END OUTPUT ----------------------";


	public BRScriptRunner(RunScriptReq requestData, String logFile) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BRScriptRunner.class.getName(), "BRScriptRunner", "requestData");
		}
		this.requestData = requestData;
		this.out = BRCommon.getPrintWriter(logFile);
		// A null writer is allowed: every write below checks for it, and the script still runs.
		if(this.out == null) {
			MessageLog.logMessage("SRV0033I", "Could not get a print writer - script output won't be appended to this log.");
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BRScriptRunner.class.getName(), "BRScriptRunner");
		}

	}

	public int runWindowsScript() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BRScriptRunner.class.getName(), "runWindowsScript");
		}
		int returnCode = 8;
		String arg0 = requestData.scrArgv[0];
		WindowsScript ws = JobUtil.resolveWindowsScript(arg0);

		if (ws == null) {
			MessageLog.logMessage("AGT0132E", arg0);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(BRScriptRunner.class.getName(), "runWindowsScript");
			}
			return 8;
		}

		String fqScriptName = fullPathScriptsDir + File.separator + ws.wsResolvedName;

		Vector<String> paramList = new Vector<String>();
		int numLeadingParams = 0;
		// Interpreter 0 runs arg0 as given, 1 runs the resolved script by full path, and 2 runs it
		// through CSCRIPT with numLeadingParams set so the logged command leaves out CSCRIPT.
		switch (ws.wsInterpreter) {
		case 0:
			paramList.add(arg0);
			break;
		case 1:
			paramList.add(fqScriptName);
			break;
		case 2:
			numLeadingParams = 1;
			paramList.add("CSCRIPT");
			paramList.add(fqScriptName);
			break;
		}

		// Arguments after the script name are passed on in order; here, unlike the Unix path, null
		// entries are not skipped.
		for (int i = 1; i < requestData.scrArgv.length; i++) {
			paramList.add(requestData.scrArgv[i]);
		}
		String commandArgs[] = new String[paramList.size()];
		paramList.toArray(commandArgs);


		// Put the message in the log file.
		StringBuffer verboseCommandLine = new StringBuffer();
		for (int i=numLeadingParams; i<commandArgs.length; i++)  {
			verboseCommandLine.append(commandArgs[i]).append(" ");
		}
		MessageLog.logMessage("SRV0946I", MessageLog.getMessageNoID("GUI8360L"), verboseCommandLine.toString().trim());

		returnCode = processRunScript(commandArgs);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BRScriptRunner.class.getName(), "runWindowsScript");
		}

		return returnCode;
	}

	public int runUnixScript() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BRScriptRunner.class.getName(), "runUnixScript");
		}
		int returnCode = 8;
		String arg0 = requestData.scrArgv[0];
		String programName = JobUtil.resolveUnixScript(arg0);
		if (programName == null) {
			MessageLog.logMessage("AGT0132E", arg0);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(BRScriptRunner.class.getName(), "runUnixScript");
			}
			return 8;
		}

		// Sets mode 750 on the script before running it; a non-zero chmod exit, an exception, or,
		// when there is a log writer, any non-blank first stderr line logs SRV1008W, but the
		// script is run anyway.
		String mode = "750";
		int returnCodeChmode = 0;
		try {
			String chmod = "chmod " + mode + " " + fullPathScriptsDir + File.separator + programName;
			Runtime runTime= Runtime.getRuntime();
			Process proc = runTime.exec(chmod, null);
			returnCodeChmode = proc.waitFor();
			BufferedReader stdErrReader = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
			//Echo for append to log file
			if (out != null) {
				String errorLine = stdErrReader.readLine();
				if (errorLine != null && !"".equals(errorLine.trim())) {
					out.println(errorLine);
					while ((errorLine = stdErrReader.readLine()) != null) {
						out.println(errorLine);
					}
					returnCodeChmode = -1;
				}
			}
		} catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(BRScriptRunner.class.getName(), "processRunScript", e);
			}
			returnCodeChmode = -1;
		}
		if (returnCodeChmode != 0) {
			MessageLog.logMessage("SRV1008W", mode, programName);
		}
		Vector<String> paramList = new Vector<String>();
		paramList.add("/bin/sh"); //$NON-NLS-1$
		paramList.add("-c"); //$NON-NLS-1$
		// With sh -c, the script path and the arguments after it become the shell's $0, $1, and
		// so on, and the command string runs the script with them.
		paramList.add("exec \"$0\" \"$@\""); //$NON-NLS-1$
		// This path becomes $0 for the exec command string.
		paramList.add(fullPathScriptsDir + File.separator + programName);

		// Null arguments are dropped so none is passed to exec as an entry.
		for (int i = 1; i < requestData.scrArgv.length; i++) {
			if (requestData.scrArgv[i] != null)
				paramList.add(requestData.scrArgv[i]);
		}
		// Now place the parameters into a String array to pass to Runtime Exec.
		String commandArgs[] = new String[paramList.size()];
		paramList.toArray(commandArgs);

		// Put the message in the log file.
		StringBuffer verboseCommandLine = new StringBuffer();
		// The logged command includes the /bin/sh -c wrapper, unlike the Windows path, which can
		// skip leading parameters.
		for (int i=0; i<commandArgs.length; i++)  {
			verboseCommandLine.append(commandArgs[i]).append(" ");
		}
		MessageLog.logMessage("SRV0946I", MessageLog.getMessageNoID("GUI8360L"), verboseCommandLine.toString().trim());

		returnCode = processRunScript(commandArgs);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BRScriptRunner.class.getName(), "runUnixScript");
		}
		return returnCode;
	}


	/**
	 * Helper method for running a script associated with a batch report.  
	 * 
	 * @param commandArgs
	 * @return
	 */
	private int processRunScript(String[] commandArgs) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BRScriptRunner.class.getName(), "processRunScript");
		}
		int returnCode = 8;
		BufferedReader stdOutReader = null;
    	BufferedReader stdErrReader = null;
        try {
        	if (out != null) out.println(HEADER_LINE);
        	Runtime runTime= Runtime.getRuntime();
            // exec with an array passes each element as one argument, without splitting on spaces.
            Process proc = runTime.exec(commandArgs);
            // Standard error is read on a separate thread while standard output is read here.
            stdOutReader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        	stdErrReader = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
        	final BufferedReader errReader = stdErrReader;
        	final Vector<String> errLines = new Vector<String>();
        	// Collecting stderr on its own thread keeps either pipe from filling up and stalling
        	// the child while the other is read.
        	Thread errThread = new Thread() {
        		public void run() {
        			try {
        				String errLine;
        				while ((errLine = errReader.readLine()) != null) {
        					errLines.add(errLine);
        				}
        			} catch (IOException ignore) {
        			}
        		}
        	};
        	errThread.start();
        	String line;
        	while ((line = stdOutReader.readLine()) != null) {
        		if (out != null) out.println(line);
        	}
        	// Joining before waitFor ensures every stderr line is in errLines before it is written
        	// out.
        	errThread.join();
            returnCode = proc.waitFor();
        	if (out != null) {
        		// Stderr lines are written only when the first one is non-blank; the footer is
        		// written in both cases.
        		String errorLine = errLines.isEmpty() ? null : errLines.get(0);
        		if (errorLine != null && !"".equals(errorLine.trim())) {
        			for (int i = 0; i < errLines.size(); i++) {
        				out.println(errLines.get(i));
        			}
        			out.println(FOOTER_LINE);
        		} else {
        			out.println(FOOTER_LINE);
        		}
        		out.close();
        	}
    	} catch (Exception e) {
    		// Any failure to start or read the process gives return code 8, and the header may
    		// already be in the log without a footer.
    		MessageLog.logException("NAD0082E", e);	//The running of script failed
    		if (TraceLogger.enableTrace) {
    			TraceLogger.exception(BRScriptRunner.class.getName(), "processRunScript", e);
    		}
    		returnCode = 8;
    	} finally {
           // Each reader is closed in its own try so a failure closing one does not stop the
           // other.
           try {
        	   if (stdOutReader != null) stdOutReader.close();
           } catch (IOException ignore) {
           }
           try {
        	   if (stdErrReader != null) stdErrReader.close();
           } catch (IOException ignore) {
           }
        }
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BRScriptRunner.class.getName(), "processRunScript", returnCode);
		}
       return returnCode;
	}


}
