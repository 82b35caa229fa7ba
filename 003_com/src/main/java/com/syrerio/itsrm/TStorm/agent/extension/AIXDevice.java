/*
 * Wraps one AIX storage device and sets it up by running shell commands through CmdProcessor.
 * Construction activates the device with mkdev on each path of the inherited path list.
 * Afterwards, createPV turns the current path into a physical volume with chdev, and isPV looks
 * for that path in lspv output. Both act on whatever path the inherited cursor points at. Return
 * codes are logged in finally blocks, and command failures surface as FSExtendException with a
 * severity.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.StringTokenizer;

class AIXDevice extends Device implements IAIXConstants{

	/**
	 * The device path is appended to the first three commands, hence their trailing space;
	 * CMD_IS_PV is run as it stands and its whole listing is searched.
	 */
	private static final String CMD_ACTIVATE_DEVICE = "/usr/sbin/mkdev -l ";
	private static final String CMD_CREATE_PV = "/usr/sbin/chdev -a pv=yes -l ";
	private static final String CMD_PV_STATE = "/usr/sbin/lsdev -Cc disk -l ";
	private static final String CMD_IS_PV = "/usr/sbin/lspv ";

	private String name = null;
	private String[] envVar = {"ODMDIR=/etc/objrepos"};
	/**
	 * Static, so it is shared by every instance and overwritten by each constructor with the
	 * runtime class name; it is only passed to the log.
	 */
	private static String className = null;

	AIXDevice(String id, String[] paths) throws FSExtendException {
		super(id, paths);
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXDevice.class.getName(), "AIXDevice", "id, paths");
		this.className = this.getClass().getName();
		paths = getRawDeviceNames();
		this.sort();
		// Cursor walk: firstPath positions it, activateDevice reads currentPath, nextPath
		// advances. An exception from activateDevice aborts construction, so later paths are not
		// activated.
		this.firstPath();
		// Activate the device on every path
		while (!this.endOfPath()) {
			activateDevice();
			this.nextPath();
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXDevice.class.getName(), "AIXDevice");
	}

	private void activateDevice() throws FSExtendException {
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXDevice.class.getName(), "activateDevice", "");
		String methodName = "activateDevice()";
		int rc = -1;
		try {
			String dbgMsg = "Activating Device " +this.currentPath();
       	    MessageLog.logMessage("STA1133I", dbgMsg); 
			String cmd = CMD_ACTIVATE_DEVICE + this.currentPath();
			String [] logMsg = new String[2];
			logMsg[0] = "Activating Device " + this.currentPath();
			CmdProcessor p = new CmdProcessor(cmd);
			rc = p.execCmd();
			// Only -1 counts as a failure here; any other return code lets construction go on to
			// the next path.
			if (rc == -1) {
				String [] parameters = {name};
				FSExtendException fse = new FSExtendException("STA1201E", parameters);
				fse.setSeverity(3);
				if (TraceLogger.enableTrace) TraceLogger.exit(AIXDevice.class.getName(), "activateDevice");
				throw fse;
			}
		} finally {
			// Runs on the throwing path too, so a failed activation still logs its code, and -1 is
			// logged if execCmd itself throws.
			MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXDevice.class.getName(), "activateDevice");
	}

	void createPV() throws FSExtendException {
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXDevice.class.getName(), "createPV", "");
		String methodName = "createPV()";
		int rc = -1;
		try {
            String dbgMsg = "Converting " + this.currentPath() + " into a physical volume";
       	    MessageLog.logMessage("STA1133I", dbgMsg); 
			String cmd = CMD_CREATE_PV + this.currentPath();
			CmdProcessor p = new CmdProcessor(cmd);
			rc = p.execCmd();
			// Unlike activation, any nonzero return code fails here, with severity 2 instead of 3.
			if (rc != 0) {
				String [] parameters = {name};
				FSExtendException fse = new FSExtendException("STA1210E", parameters);
				fse.setSeverity(2);
				if (TraceLogger.enableTrace) TraceLogger.exit(AIXDevice.class.getName(), "createPV");
				throw fse;
			}
		} finally {
			MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXDevice.class.getName(), "createPV");
	}

	/**
	 * Returns the second whitespace token of the lsdev output, e.g. "hdisk4 Available ..." yields
	 * "Available". The result is null when rc is nonzero, when there are fewer than two tokens, or
	 * when anything throws.
	 */
	private String getPVState() {
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXDevice.class.getName(), "getPVState", "");
		String methodName = "getPVState()";
		int rc = -1;
		String dev = null;
		String pvState = null;
		try {
			String [] dbgMsg = {"Getting the state of the physical volume " + this.currentPath()};
       	    MessageLog.logMessage("STA1133I", dbgMsg); 
			String cmd = CMD_PV_STATE + this.currentPath();
			CmdProcessor p = new CmdProcessor(cmd);
			rc = p.execCmd();
			if (rc == 0) {
				// Output starts with the device name followed by its state
				StringTokenizer parser = new StringTokenizer(p.getStdOut());
				if (parser.hasMoreTokens()) {
					dev = parser.nextToken();
				}
				if (parser.hasMoreTokens()) {
					pvState = parser.nextToken();
				}
			} 
		} catch (Throwable e) {
			MessageLog.logMessage("STA1131I", className, methodName, pvState);
			if (TraceLogger.enableTrace) TraceLogger.exit(AIXDevice.class.getName(), "getPVState", pvState);
			return pvState;
		}
		MessageLog.logMessage("STA1131I", className, methodName, pvState);
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXDevice.class.getName(), "getPVState", pvState);
		return pvState;
	}

	boolean isPV() {
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXDevice.class.getName(), "isPV", "");
		String methodName = "isPV()";
		int rc = -1;
		String dev = null;
		boolean pv = false;
		try {
            String msg = "Determining if " + this.currentPath() + " is a physical volume";
			String str[] = {msg};
       	    MessageLog.logMessage("STA1133I", str); 
			// lspv runs without an argument, so the full listing is scanned for a token equal to
			// the current path.
			String cmd = CMD_IS_PV;
			CmdProcessor p = new CmdProcessor(cmd);
			rc = p.execCmd();
			if (rc == 0) {
				// The token after the device name is its PVID, "none" if it is not a physical volume
				StringTokenizer parser = new StringTokenizer(p.getStdOut());
				String token = null;
				while (parser.hasMoreTokens()) {
					token = parser.nextToken();
					if (token.equals(this.currentPath())) {
						// If the path is the last token, nextToken throws NoSuchElementException,
						// which the catch below turns into false.
						if (!parser.nextToken().equals("none")) {
							pv = true;
						}
						break;
					}
				}
			}
		} catch (Throwable e) {
			MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
			if (TraceLogger.enableTrace) TraceLogger.exit(AIXDevice.class.getName(), "isPV", pv);
			return pv;
		}
		MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXDevice.class.getName(), "isPV", pv);
		return pv;
	}

}
