/*
 * Runs one storage CLI command over a secure shell session and records its outcome as SubResult
 * entries in a list the caller owns. A subclass builds the command text in generateCliCmd. Before
 * executeCommand is called, the caller must set the session and the sub result list, and may set
 * loggers and the SVCNAPI. executeCommand runs the command and checks stdout for login failures.
 * It sends stderr through processCmdErrString, which either flags an accepted warning or throws.
 * Last, setSubResultsStatus stores status 0 on success, -1 on command failure or -100 on
 * connection failure.
 */
package com.ibm.tpc.ep.svc.commands;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.ep.base.SubResult;
import com.ibm.tpc.ep.common.command.INAPICommand;
import com.ibm.tpc.ep.svc.SVCNAPI;
import com.ibm.tpc.ep.svc.common.SVCNAPIUtilities;

import java.util.ArrayList;

/**
 * The super class of all SVC CLI command class.
 */
public abstract class SVCCliCommand implements INAPICommand {
	private static final String CLASS_NAME = SVCCliCommand.class.getName();

	protected TPCSecureSession secureSession = null;
	
	/**
	 * Passed to the session only when allowRetry is true; otherwise it has no effect.
	 */
	private boolean allowOutputStringRetry = false;
	
	/**
	 * Chooses which session executeCommand overload runs: false uses the three-argument form with
	 * retry off.
	 */
	private boolean allowRetry = false;

	/**
	 * Trace logger
	 */
	protected PDLogger traceLogger = null;
	
	/**
	 * Message logger
	 */
	protected PDLogger msgLogger = null;
	
	/**
	 * Shared with the caller and appended to by every executeCommand call, so it must be set
	 * before any command runs.
	 */
	protected ArrayList<SubResult> subResults = null;

	protected SVCNAPI svcNAPI = null;
	
	/**
	 * Set to true by processCmdErrString when an accepted warning appears, and never cleared in
	 * this class.
	 */
	protected boolean warningEncountered = false;
	
	/**
	 * returns the SVC CLI complete command string.
	 * 
	 * @return the SVC CLI complete command string.
	 */
	public abstract String generateCliCmd();

	/**
	 * Sets <code>TPCSecureSession</code> that contains the SSH/SFTP session.
	 * 
	 * @param session
	 *            TPCSecureSession
	 */
	public synchronized void setSession(TPCSecureSession session) {
		this.secureSession = session;
	}

	/**
	 * Returns <code>TPCSecureSession</code> that contains the SSH/SFTP session.
	 * 
	 * @return TPCSecureSession
	 */
	public synchronized TPCSecureSession getSession() {
		return secureSession;
	}
	
	/**
	 * Throws <code>IllegalArgumentException</code> if session is null.
	 */
	protected synchronized void isSecureSessionDefined() {
		if (secureSession == null) {
			throw new IllegalArgumentException("Session is null");
		}
	}
	
	public void setTraceLogger(PDLogger traceLogger) {
		this.traceLogger = traceLogger;
	}

	public void setMsgLogger(PDLogger msgLogger) {
		this.msgLogger = msgLogger;
	}
	
	public SVCNAPI getSvcNAPI() {
		return svcNAPI;
	}

	public void setSvcNAPI(SVCNAPI svcNAPI) {
		this.svcNAPI = svcNAPI;
	}
	
	public boolean isWarningEncountered() {
		return warningEncountered;
	}
	
	public void setWarningEncountered(boolean warningEncountered) {
		this.warningEncountered = warningEncountered;
	}

    public void setSubResultList(ArrayList<SubResult> subResultList){
    	this.subResults = subResultList;
	}
	

	/**
	 * Returns the trimmed stdout only for the create, add-copy, modify and resize operations, and
	 * null for the others. It is synchronized with the session accessors, so the session cannot be
	 * swapped while a command runs.
	 */
	protected synchronized String executeCommand(ExternalProcessConstants.NapiOperation napiOp, String [] objectNames) 
		throws NAPIConnectionException, CommandFailedException {
	 	String methodName = "executeCommand(NapiOperation napiOp, String[] objectNames)";
		if (traceLogger != null) {
			traceLogger.entry(Level.INFO, CLASS_NAME, methodName);
	 	}
    	String cmd = generateCliCmd();
    	String stdOut = null;
    	try {
    		if (!allowRetry)
    			secureSession.executeCommand(cmd, null, false);
    		else secureSession.executeCommand(cmd, null, allowRetry, allowOutputStringRetry);
    	    String stdErr = secureSession.getStdErrString();
    	    String stdOutTemp = secureSession.getStdOutString();
    	    // Either marker in stdout is turned into a connection failure with code 4. The catch
    	    // below then records status -100 with stdOut still null.
    	    if (stdOutTemp != null && (stdOutTemp.indexOf("CMMVC7017E") >= 0 || stdOutTemp.indexOf("Too many logins") >= 0)) { 	    
    	    	throw new NAPIConnectionException(stdOutTemp, (short) 4);
    	    }    	    
    		
			switch (napiOp) {
				case VOL_CREATE:
				case HOST_CREATE:
				case VDISK_ADD_COPY:
				case VDISK_MODIFY:
				case VOL_RESIZE:
					stdOut = stdOutTemp;
					// Every newline is removed, not just a trailing one, so an output such as
					// "12\n" is returned as "12".
					stdOut = stdOut == null ? null : stdOut.replace("\n","");
					break;
				default:
					break;
			}
			if(napiOp == ExternalProcessConstants.NapiOperation.VOL_ASSIGN)
			{
				// For VOL_ASSIGN, a stderr whose message identifier is CMMVC5878E is cleared and
				// skips error processing, so the assignment is recorded as status 0.
				String messageIdentifier = new CommandFailedException(stdErr).getMessageIdentifier().trim();
			        if(messageIdentifier.equalsIgnoreCase("CMMVC5878E"))
				    stdErr = "";
				else
				    processCmdErrString(cmd, stdErr);
			}else{
				processCmdErrString(cmd, stdErr);
			}
			// Success status is recorded only after the stderr check has passed without throwing.
			setSubResultsStatus(napiOp, objectNames, stdOut, 0);
    	} catch (NAPIConnectionException e) {
    		setSubResultsStatus(napiOp, objectNames, stdOut, -100);
    		throw e;
    	} catch (CommandFailedException e) {
    		setSubResultsStatus(napiOp, objectNames, stdOut, -1);
    		// The object names are attached to the failure before it is rethrown, so callers can
    		// see which entities failed.
    		e.appendObjectIds(objectNames);
    		throw e;
    	} finally {
			if (traceLogger != null) {
				traceLogger.exit(Level.INFO, CLASS_NAME, methodName, stdOut);
		 	}
    	}
    	
    	cmd = null;

    	return stdOut;
	}
	
	/**
	 * Builds an entity id from objectNames based on the operation and appends or updates a
	 * SubResult with the given status. An operation not listed throws IllegalArgumentException,
	 * even after the command has already run.
	 */
	protected void setSubResultsStatus(ExternalProcessConstants.NapiOperation napiOp, String [] objectNames, String stdOut, int status) {
		StringBuffer strBuffer = null;
		switch (napiOp) {
			case VOL_CREATE:
				// The order of preference is the command's stdout, then the first object name,
				// then this placeholder. A failed create with no names still yields an entry.
				String volumeId = "failed_volume_name";  // set the value if operation is failed.
				if (stdOut != null) {
                    volumeId = stdOut;
				} else if (objectNames != null && objectNames[0] != null) {
					volumeId = objectNames[0];
				}
				subResults.add(new SubResult(volumeId, status)); 
	    		break;
			case HOST_CREATE:
			case ADD_MDISK_TO_MDISKGROUP:
				// Host and mdisk operations combine two names with "/", for example "h1" and "p1"
				// give "h1/p1", while copy removal below uses ":".
				strBuffer = new StringBuffer(objectNames[0]);
				strBuffer.append("/");
				strBuffer.append(objectNames[1]);
				subResults.add(new SubResult(strBuffer.toString(), status));
				break;
			case VDISK_ADD_COPY:
			case VDISK_MODIFY:
			case VOL_RESIZE:
			case VDISK_SYNC_PROGRESS:
			case VOL_DELETE:
				subResults.add(new SubResult(objectNames[0] == null ? stdOut : objectNames[0], status));
				break;
			case VDISK_REMOVE_COPY:
				  StringBuffer entityIDBuffer = new StringBuffer(objectNames[0]);
				  entityIDBuffer.append(":");
				  entityIDBuffer.append(objectNames[1]);
				  subResults.add(new SubResult(entityIDBuffer.toString(), status));
				break;
		            case VOL_ASSIGN:
		            case VOL_UNASSIGN:
			    	String wwpn = null;
				// With five names, the third is used as the port, and the status is taken from an
				// existing entry whose ports already contain the fifth name. That earlier result
				// overrides the status passed in.
				if(objectNames.length == 5)
				{
					wwpn = objectNames[2];

					// reuse the status of a sub result that already holds this port
					for (SubResult sr : subResults) {
						if (sr.getPorts().contains(objectNames[4])) {
							status = sr.getResult();
							break;
						}
					}
				}
				SVCCliCommand.addPortToSubResults(objectNames[0], objectNames[1], wwpn, subResults, status);
				break;
			default:
				throw new IllegalArgumentException("Unsupported SVC operation:" + napiOp);
		}
		
		strBuffer = null;
	}

	/**
	 * Keeps one entry per volume id: the first entry for which SubResult.equals(volumeId) is true
	 * gets the new status and one more port. A null wwpn is stored as an empty port string.
	 */
	public static void addPortToSubResults(String volumeId, String host, String wwpn, ArrayList<SubResult> subResults, int status ) {
	        boolean added = false;
		for ( SubResult subResult : subResults) {
		   if (subResult.equals(volumeId)) {
	                   subResult.setResult(status);
				if (wwpn != null)
			        subResult.addPort(wwpn);
			    else subResult.addPort("");
			   added = true;
			   break;
		   }
		}
		
		// No matching entry exists, so a new one is created with this single port.
		if (!added) {
		    SubResult subResult = new SubResult(volumeId, status);
			if (wwpn != null)
			   subResult.addPort(wwpn);
			else subResult.addPort("");
		    subResults.add(subResult);
		}
	}

	public boolean isAllowOutputStringRetry() {
		return allowOutputStringRetry;
	}

	public void setAllowOutputStringRetry(boolean allowOutputStringRetry) {
		this.allowOutputStringRetry = allowOutputStringRetry;
	}

	public boolean isAllowRetry() {
		return allowRetry;
	}

	public void setAllowRetry(boolean allowRetry) {
		this.allowRetry = allowRetry;
	}
	
	/**
	 * Checks the standard error output of a command. An acceptable warning is logged
	 * and flagged; anything else is handed to SVCNAPIUtilities for error processing.
	 * @param completeCmd - SVC command string that was executed
	 * @param stdErrString - the entire output from standard error when executing the command
	 * @throws CommandFailedException
	 */
	protected void processCmdErrString( String completeCmd, String stdErrString ) throws CommandFailedException, NAPIConnectionException {
		String methodName = "processCmdErrString(String completeCmd, String error)";
		if (traceLogger != null)
			traceLogger.entry(Level.INFO, this, methodName, new Object[] {completeCmd, stdErrString} );
		
		// A non-null result means stderr holds only an accepted warning. The command is then
		// treated as successful and is not passed on for error processing.
		String warningMsg = SVCNAPIUtilities.getAcceptableWarningFromCmdErrString(completeCmd, stdErrString);
		if (warningMsg != null) {			
			setWarningEncountered(true);
			// The warning is also propagated to the owning SVCNAPI so that it can report it.
			if (svcNAPI != null)
			    svcNAPI.setWarningEncountered(true);
			if (msgLogger != null)
				msgLogger.message(Level.WARN, this, methodName,
						"HWNEP0252W",
						new Object[] {
								warningMsg
						});
			
			if (traceLogger != null)
				traceLogger.text(Level.WARN, this, methodName, warningMsg);
		} else {
			try {
				// Any other stderr content is judged here. A CommandFailedException or
				// NAPIConnectionException thrown by it leaves this method without the trace exit
				// being logged.
				SVCNAPIUtilities.processCmdErrString(completeCmd, stdErrString);
			} catch (NAPIConnectionException e) {
				// A lost connection is passed on to the caller as a connection failure.
				throw e;
			}
		}
		
		if (traceLogger != null)
			traceLogger.exit(Level.INFO, this, methodName);
    }
}
