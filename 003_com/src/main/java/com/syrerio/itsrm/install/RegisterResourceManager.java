package com.syrerio.itsrm.install;

import com.syrerio.itsrm.endpoint.exception.AgentManagerDisabledException;
import com.syrerio.itsrm.endpoint.server.TPCDResourceManager;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * RegisterResourceManager is a process to register TPC for Data with Agent Manager.
 */

public class RegisterResourceManager extends InstallProcess implements
		LongRunner {
	/**
	 * This instance variable tells currently registration is successful or not.
	 */
	private boolean registered = false;

	/**
	 * @see InstallProcess#process()
	 */
	@Override
	boolean process() {
		new LongRunningProcess(this, this);
		return false;
	}

	/*
	 * @see com.syrerio.itsrm.install.LongRunner#go()
	 */
	public void go() {
		TPCDResourceManager agentMgrRegClient = new TPCDResourceManager(
				InstallData.installDirectory);
		try {
			registered = agentMgrRegClient.RegisterTPCDServer();
			if (!registered)
				MessageLog.logMessage("INS5241E", new Object[] {
						InstallData.epMgrName, InstallData.epMgrPort,
						InstallData.epMgrUsername });
		} catch (AgentManagerDisabledException e) {
			MessageLog.logMessage("INS5271I");
			registered = true;
		}
	}

	/*
	 * @see com.syrerio.itsrm.install.LongRunner#status()
	 */
	public boolean status() {
		// In silent mode, registration failure never stops the install.
		if (InstallData.silent)
			return true; // ignore registration failure
		return registered;
	}
}
