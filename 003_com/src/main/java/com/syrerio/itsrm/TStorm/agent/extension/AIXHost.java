/*
 * Supplies the AIX versions of the host's storage objects and rescans devices with cfgmgr. config
 * lists adapters twice from the same lsdev command, keeping lines that name a fibre channel
 * adapter or a SCSI controller. It then runs cfgmgr once per adapter found, or once for the whole
 * system when both lists are null. When SDD is installed, its server is active and its dpo driver
 * is available, the dpo device is configured last. That SDD verdict is computed once into a static
 * field shared by every instance and read back by getSDDStatus.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class AIXHost extends Host implements IAIXConstants, IFSExtendExceptions{	

	/**
	 * Both listing commands are identical; the two callers differ only in the substring they look
	 * for, FC_ADAPTER or SCSI_ADAPTER.
	 */
	private static final String CMD_LIST_FC_ADAPTERS = "/usr/sbin/lsdev -Cc adapter";
	private static final String CMD_LIST_SCSI_ADAPTERS = "/usr/sbin/lsdev -Cc adapter";
	private static final String CMD_CFGMGR = "/usr/sbin/cfgmgr";
	private static final String CMD_SDD_133X_INSTALLED = "lslpp -l *Sdd*rte";
	private static final String CMD_SDD_1400_INSTALLED = "lslpp -l *sdd*rte";
	private static final String CMD_DPO_AVAILABLE = "/usr/sbin/lsdev -Cc driver -l dpo";
	private static final String CMD_SDD_ACTIVE = "/usr/bin/lssrc -s sddsrv";

	private String[] envVar = {"ODMDIR=/etc/objrepos"};

	private static final String AVAILABLE = "Available";
	private static final String SCSI_ADAPTER = "SCSI I/O Controller";
	private static final String FC_ADAPTER = "FC Adapter";
	private static final String DPO = "dpo";
	private static final String SDD_ACTIVE = "active";

	// Result of the SDD check, computed once and shared by all instances
	private static String sddStatus = null;

	/**
	 * Static and overwritten by each constructor with the runtime class name; used only as a log
	 * argument.
	 */
	private static String className = null;

	AIXHost() {
		super();	
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXHost.class.getName(), "AIXHost", "");
		this.className = this.getClass().getName();
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "AIXHost");
	}

	/**
	 * Each factory call builds a new AIX-specific object; nothing is cached between calls.
	 */
	@Override
	FileSystem getFileSystem(String mp) {
	    FileSystem fileSystem = new JFS(mp);
  	 	return fileSystem;	
	}

	@Override
	LogicalVolume getLogicalVolume(String lv) {
	    LogicalVolume logicalVolume = new AIXLogicalVolume(lv);
 	 	return logicalVolume;	
	}

	@Override
	VolumeGroup getVolumeGroup(String vg) {
	    VolumeGroup volumeGroup = new AIXVolumeGroup(vg);
 	 	return volumeGroup;	
	}

	/**
	 * Building an AIXDevice runs mkdev on each of its paths, so this call can throw when an
	 * activation returns -1.
	 */
	@Override
	Device getDevice(String lunId, String[] paths) throws FSExtendException {
	    Device device = new AIXDevice(lunId, paths);
 	 	return device;	
	}	

	@Override
	void config() throws FSExtendException {
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXHost.class.getName(), "config", "");
		String methodName = "config()";
		String [] logMsg = {"Configuring Devices"};
		String [] fcAdapters = null;
		String [] scsiAdapters = null;
		String cmd = null;
		fcAdapters = getFCAdapters();
		scsiAdapters = getSCSIAdapters();

		String dbgMsg = "Configuring adapters...";
		MessageLog.logMessage("STA1133I", dbgMsg);

		// The getters return null rather than an empty array both when nothing matched and when
		// listing failed, so this branch covers both cases with a full-system scan.
		if ((fcAdapters == null) && (scsiAdapters == null)) {
			dbgMsg = "Configuring System...";
			MessageLog.logMessage("STA1133I", dbgMsg);

			cmd = CMD_CFGMGR;
			runConfig(cmd);

		} else {
			cmd = CMD_CFGMGR;

			if (fcAdapters != null) {
				for (int i = 0; i < fcAdapters.length; i++) {

					dbgMsg = "Detecting devices on fibre channel adapter " +fcAdapters[i];
			   	    MessageLog.logMessage("STA1133I", dbgMsg);

					// E.g. adapter fcs0 produces "/usr/sbin/cfgmgr -l fcs0".
					cmd = CMD_CFGMGR + " -l " + fcAdapters[i];
					runConfig(cmd);
				}
			}

			if(scsiAdapters != null) {
				for (int i = 0; i < scsiAdapters.length; i++) {

					dbgMsg = "Detecting devices on SCSI adapter " +scsiAdapters[i];
			   	    MessageLog.logMessage("STA1133I", dbgMsg);

					cmd = CMD_CFGMGR + " -l " + scsiAdapters[i];
					runConfig(cmd);
				}
			}
			// SDD is only checked when at least one adapter was found, and dpo is configured once,
			// after every adapter scan.
			if (isSDDAvailable()) {

				dbgMsg = "Detecting SDD devices";
		   	    MessageLog.logMessage("STA1133I", dbgMsg);

				cmd = CMD_CFGMGR + " -l " + DPO;
				runConfig(cmd);
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "config");
	}	

	/**
	 * The return code is only logged; a nonzero result does not throw, so config carries on with
	 * the next adapter.
	 */
	private void runConfig(String cmd) throws FSExtendException {
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXHost.class.getName(), "runConfig", "cmd");
		String methodName = "runConfig( String )";
		int rc = -1;
		try {
			String [] message = {"Running cfgmgr..."};
			CmdProcessor p = new CmdProcessor(cmd);
			rc = p.execCmd();
			String configOut = p.getStdOut();
			// Empty or null output is skipped so no blank message is logged.
			if (configOut != null && configOut.length() > 0) {
				MessageLog.logMessage("STA1133I", configOut);
			}
		} finally {
			MessageLog.logMessage("STA1130I", className, methodName, String.valueOf(rc));
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "runConfig");
	}

	private String[] getFCAdapters() throws FSExtendException {
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXHost.class.getName(), "getFCAdapters", "");
		String methodName = "getFCAdapters()";
		String [] fcAdapters = null;
		String fcOut = null;
		String fcErr = null;
		try {

			String dbgMsg = "Searching for FC Adapters...";
	   	    MessageLog.logMessage("STA1133I", dbgMsg);

			int rc = -1;
			String [] message = {"Finding FC Adapters..."};
			CmdProcessor p = new CmdProcessor(CMD_LIST_FC_ADAPTERS);
			rc = p.execCmd();
			if (rc == 0) {
				fcOut = p.getStdOut();
				if (fcOut != null && fcOut.length() > 0) {
					StringTokenizer st = new StringTokenizer(fcOut, "\n\r\f");
					String adapter = null;
					ArrayList fcAdapterList = new ArrayList();
					while (st.hasMoreTokens()) {
						adapter = st.nextToken();
						if (adapter.indexOf(FC_ADAPTER) != -1) {
							// The adapter name is the first word of the line
							adapter = adapter.substring(0, adapter.indexOf(" "));
							adapter = adapter.trim();
							fcAdapterList.add(adapter);

							dbgMsg = "Found FC Adapter: " + adapter;
					   	    MessageLog.logMessage("STA1133I", dbgMsg);

						}
					}

					// Returns null, not an empty array, when no line matched; config tests for
					// null.
					if (fcAdapterList.size() > 0) {
						fcAdapters = new String[fcAdapterList.size()];
						fcAdapters = (String[]) fcAdapterList.toArray(fcAdapters);
					}
				}
			} else {
				fcErr = p.getStdErr();
				// fcOut is still null on this branch, so only non-empty stderr leads to the
				// exception, and its message then begins with "null".
				if ((fcOut != null && fcOut.length() > 0) || (fcErr != null && fcErr.length() > 0)) {
					String osErr = fcOut + "  " + fcErr;
					String [] parameters = {osErr};
					FSExtendException fse = new FSExtendException("STA1126E", parameters);
					fse.setSeverity(3);
					if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "getFCAdapters");
					throw fse;
				}
			}
		} catch (Throwable e) {
			if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "getFCAdapters", fcAdapters);
			return fcAdapters;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "getFCAdapters", fcAdapters);
		return fcAdapters;
	}

	private String[] getSCSIAdapters() throws FSExtendException {
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXHost.class.getName(), "getSCSIAdapters", "");
		String methodName = "getSCSIAdapters()";
		String [] scsiAdapters = null;
		String scsiOut = null;
		String scsiErr = null;
		try {

			String dbgMsg = "Searching for SCSI Adapters...";
	   	    MessageLog.logMessage("STA1133I", dbgMsg);

			int rc = -1;
			String [] message = {"Finding SCSI Adapters..."};
			CmdProcessor p = new CmdProcessor(CMD_LIST_SCSI_ADAPTERS);
			rc = p.execCmd();
			if (rc == 0) {
				scsiOut = p.getStdOut();
				if (scsiOut != null && scsiOut.length() > 0) {
					StringTokenizer st = new StringTokenizer(scsiOut, "\n\r\f");
					String adapter = null;
					ArrayList scsiAdapterList = new ArrayList();
					while (st.hasMoreTokens()) {
						adapter = st.nextToken();
						// Same parsing and error handling as getFCAdapters, matching SCSI_ADAPTER
						// instead.
						if (adapter.indexOf(SCSI_ADAPTER) != -1) {
							// The adapter name is the first word of the line
							adapter = adapter.substring(0, adapter.indexOf(" "));
							adapter = adapter.trim();
							scsiAdapterList.add(adapter);

							dbgMsg = "Found SCSI Adapter: " + adapter;
					   	    MessageLog.logMessage("STA1133I", dbgMsg);

						}
					}

					if (scsiAdapterList.size() > 0) {
						scsiAdapters = new String[scsiAdapterList.size()];
						scsiAdapters = (String[]) scsiAdapterList.toArray(scsiAdapters);
					}
				}
			} else {
				scsiErr = p.getStdErr();
				if ((scsiOut != null && scsiOut.length() > 0) || (scsiErr != null && scsiErr.length() > 0)) {
					String osErr = scsiOut + "  " + scsiErr;
					String [] parameters = {osErr};
					FSExtendException fse = new FSExtendException("STA1126E", parameters);
					fse.setSeverity(3);
					if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "getSCSIAdapters");
					throw fse;
				}
			}
		} catch (Throwable e) {
			if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "getSCSIAdapters", scsiAdapters);
			return scsiAdapters;	
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "getSCSIAdapters", scsiAdapters);
		return scsiAdapters;
	}

	/**
	 * Returns true only when the cached status is AVAILABLE; logs YES or NO on every call, cached
	 * or not.
	 */
	boolean isSDDAvailable() {
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXHost.class.getName(), "isSDDAvailable", "");
		String methodName = "isSDDAvailable()";
		try {
			// The checks run only while the status is null; later calls reuse the result even if
			// the SDD state changes.
			if (sddStatus == null) {
				// Order is installed, then active, then dpo; the first check that fails decides
				// which message id is stored.
				if (isSDDInstalled()) {
					if (isSDDActive()) {
						if (isDPOAvailable()) {
							sddStatus = AVAILABLE;
						} else {
							sddStatus = "STA1208E";
						}
					} else {
						sddStatus = "STA1209E";
					}
				} else {
					sddStatus = "STA1206E";
				}
			}
		} catch (Throwable e) {
			// A failed check leaves the status as it is
		}
		boolean sddAvailable;
		// Reference comparison works because sddStatus can only equal AVAILABLE by being assigned
		// that same constant.
		if (sddStatus == AVAILABLE) {
			sddAvailable = true;
	  		MessageLog.logMessage("STA1133I", "SDD Available: YES"); 
		} else {
			sddAvailable = false;
	  		MessageLog.logMessage("STA1133I", "SDD Available: NO"); 
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "isSDDAvailable", sddAvailable);
		return sddAvailable;
	}

	private boolean isSDDInstalled() {
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXHost.class.getName(), "isSDDInstalled", "");
		String methodName = "isSDDInstalled()";
		int rc = -1;
		boolean sddInstalled = false;
		try {
			String [] message = {"Checking for SDD installation..."};
			CmdProcessor p = new CmdProcessor(CMD_SDD_133X_INSTALLED);
			rc = p.execCmd();
			// A zero return code with empty output gives false without trying the lower-case name
			// and without logging NO.
			if (rc == 0) {
				if (p.getStdOut().length() > 0) {
					sddInstalled = true;
			  		MessageLog.logMessage("STA1133I", "SDD Installed: YES"); 
				}
			} else {
				// Newer SDD releases use a lower-case fileset name
				p = new CmdProcessor(CMD_SDD_1400_INSTALLED);
				rc = p.execCmd();
				if (rc == 0) {
					if (p.getStdOut().length() > 0) {
						sddInstalled = true;
			  			MessageLog.logMessage("STA1133I", "SDD Installed: YES"); 
					}
				} else {
					// Both fileset names failed, so SDD counts as not installed.
					sddInstalled = false;
			  		MessageLog.logMessage("STA1133I", "SDD Installed: NO"); 
				}
			}
		} catch (Throwable e) {
			if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "isSDDInstalled", sddInstalled);
			return sddInstalled;	
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "isSDDInstalled", sddInstalled);
		return sddInstalled;	
	}

	private boolean isSDDActive() {
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXHost.class.getName(), "isSDDActive", "");
		String methodName = "isSDDActive()";
		int rc = -1;
		boolean sddActive = false;
		try {
			String [] message = {"Checking if SDD server is active..."};
			CmdProcessor p = new CmdProcessor(CMD_SDD_ACTIVE);
			rc = p.execCmd();
			if (rc == 0) {
				String stdout = p.getStdOut();
				// Matches "active" anywhere in the lssrc output for sddsrv.
				if ((stdout != null) && (stdout.indexOf(SDD_ACTIVE) != -1)) {
					sddActive = true;
			  		MessageLog.logMessage("STA1133I", "SDD Active: YES"); 
				}
			} else {
				sddActive = false;
		  		MessageLog.logMessage("STA1133I", "SDD Active: NO"); 
			}
		} catch (Throwable e) {
			if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "isSDDActive", sddActive);
			return sddActive;	
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "isSDDActive", sddActive);
		return sddActive;	
	}

	/**
	 * Looks for "Available" in the lsdev output for the dpo driver; any error or nonzero code
	 * gives false.
	 */
	private boolean isDPOAvailable() {
		if (TraceLogger.enableTrace) TraceLogger.entry(AIXHost.class.getName(), "isDPOAvailable", "");
		String methodName = "isDPOAvailable()";
		int rc = -1;
		boolean dpoAvailable = false;
		try {
			String [] message = {"Checking if the DPO driver is available..."};
			CmdProcessor p = new CmdProcessor(CMD_DPO_AVAILABLE);
			rc = p.execCmd();
			if (rc == 0) {
				String stdout = p.getStdOut();
				if ((stdout != null) && (stdout.indexOf(AVAILABLE) != -1)) {
					dpoAvailable = true;
			  		MessageLog.logMessage("STA1133I", "DPO Available: YES"); 
				}
			} else {
				dpoAvailable = false;
		  		MessageLog.logMessage("STA1133I", "DPO Available: NO"); 
			}
		} catch (Throwable e) {
			if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "isDPOAvailable", dpoAvailable);
			return dpoAvailable;	
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(AIXHost.class.getName(), "isDPOAvailable", dpoAvailable);
		return dpoAvailable;	
	}

	/**
	 * Null until isSDDAvailable has run its checks, then AVAILABLE or the message id of the first
	 * failing check.
	 */
	String getSDDStatus() {
		return sddStatus;
	}
}
