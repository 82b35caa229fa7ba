/*
 * Runs a scheduled job that upgrades the agents of every computer in the job's computer list. run
 * reads the force flag and the optional component string from the parameters, turns parameter and
 * lookup exceptions into completion code 8, and calls upgrade. upgrade holds an upgrade lock while
 * it sorts each computer into skipped, failed or queued. It then hands the queued agents to
 * AgentUpgrader and waits for them. The forceUpgrades field is state shared by both methods: run
 * resets it and upgrade may raise it.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.AgentUpgrader;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

public class ScheduledUpgrader implements ServerJob {
	private Connection dbc;
	private VMJobResults jobResults;
	/**
	 * Set from the first parameter on each run, possibly raised to true in upgrade when a
	 * component flag after the first position is set, and read by the per-agent check in the loop.
	 */
	private boolean forceUpgrades;

	public ScheduledUpgrader(Connection dbc) {
		this.dbc = dbc;
	}

	public int run(VMJobResults job, String[] parms) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ScheduledUpgrader.class.getName(), "run", "job, parms");
		jobResults = job;
		JobRun jobRun = job.getJobRun();
		// Stays 8 when a caught exception ends the run before upgrade returns, so a bad parameter
		// list reports as a failed job.
		int completionCode = 8;
		try {
			int scheduleID = jobRun.schedID;

			// Only the exact string "1" forces upgrades; any other value, including "0", clears
			// the flag left by an earlier run.
			if (parms[0].equals("1"))
				forceUpgrades = true;
			else
				forceUpgrades = false;
			
			if (parms[2] == null)
				completionCode = upgrade(jobRun, null);				
			else {				
				completionCode = upgrade(jobRun, parms[1]);	
			}

		} catch (IndexOutOfBoundsException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ScheduledUpgrader.class.getName(), "run", e);
			// A parameter array with fewer than three entries lands here; the schedule's creator
			// and name identify the failing schedule in the logged message.
			MessageLog.logMessage("STS0174E", jobRun.schedCreator, jobRun.getSchedName());
		} catch (NumberFormatException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ScheduledUpgrader.class.getName(), "run", e);
			MessageLog.logMessage("STS0174E", jobRun.schedCreator, jobRun.getSchedName());
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ScheduledUpgrader.class.getName(), "run", e);
			MessageLog.logException("STS0175E", e, jobRun.schedCreator, jobRun.getSchedName());
		}
		int traceResult = completionCode;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ScheduledUpgrader.class.getName(), "run", traceResult);
		return traceResult;
	}
	
	/**
	 * Returns true when any character after the first is '1', because index 0 is skipped. For
	 * "01000" the loop finds '1' at index 1 and returns true, while "10000" returns false. An
	 * empty or one-character string also returns false.
	 */
	private boolean checkIfForceNeeded(String upgradeComponents) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ScheduledUpgrader.class.getName(), "checkIfForceNeeded", "upgradeComponents");
		
		boolean traceResult;
		int length = upgradeComponents.length();
		for (int i = 1; i < length; i++) {
			if (upgradeComponents.charAt(i) == '1') {
				traceResult = true;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(ScheduledUpgrader.class.getName(), "checkIfForceNeeded", traceResult);
				return traceResult;
			}
		}
		
		traceResult = false;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ScheduledUpgrader.class.getName(), "checkIfForceNeeded", traceResult);
		return traceResult;		
	}

	private int upgrade(JobRun jobRun, String upgradeComponents) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ScheduledUpgrader.class.getName(), "upgrade", "jobRun, upgradeComponents");
		boolean error = false;
		int failures = 0;
		int returnCode = 0;
		TStatComputer tStatAccessor = null;
		Connection dbc = null;
		try {
			// All scheduled upgrades lock the same resource name, and the finally block releases
			// it even when an exception escapes.
			LockManager.lock((short) 0, "Upgrade", "upgrade", (byte) 1, true);
			AgentManager.AgentAddress lastAddedAgent = null;
			boolean upgrades = false;
			LinkedInteger computer = jobRun.computerList;
			
			//the original force upgrades value which was set by the user
			boolean mustUpgrade = forceUpgrades;
			
			//forceUpgrades will get set to true in checkIfForceNeeded() if it is necessary
			if (forceUpgrades == false && upgradeComponents != null)
				forceUpgrades = checkIfForceNeeded(upgradeComponents);
			
			// This local connection, not the one passed to the constructor, feeds the repository
			// lookups; without it, computers with no running agent are skipped without counting a
			// failure.
			dbc = Server.getConnection();
			if (dbc != null) {
				tStatAccessor = new TStatComputer(dbc);
			}
			// An empty computer list counts as one failure, so the job returns 8.
			if (computer == null) {
				MessageLog.logMessage("STS0194E");
				failures++;
			} else {				
				while (computer != null) {
					AgentManager.AgentAddress agent = Server.agentMgr.getAgent(computer.value);
					
					if (agent == null) {
						// The agent is not running; it could be an agentless
						// computer.
						if (tStatAccessor != null) {
							// Cluster resource groups and ESX servers with no running agent are
							// passed over without a failure; any other computer without an agent
							// counts as one.
							boolean isCRG = tStatAccessor.isClusterResourceGroup(computer.value);
							// Checks if the computer is an ESX server.
							boolean isESX = tStatAccessor.isESXServer(computer.value);
							if (!isCRG && !isESX) {
								MessageLog.logMessage("STS0176E", new Integer(computer.value).toString());
								failures++;
							}
						}
					} else if ((agent.getUpgradeRequired() == 0) && (forceUpgrades == false)) {
						// The agent is running and is already at the current
						// level.
						MessageLog.logMessage("STS0177I", agent.getTsName());
					} else if (agent.getState() != 1 && agent.getsCommType() < 2) {
						// Reached for an agent that needs, or is forced into, an upgrade but whose
						// state is not 1 and whose comm type is below 2; it counts as a failure
						// instead of being queued.
						MessageLog.logMessage("STS0178E", agent.getTsName());
						failures++;
					} else {
						// Agents are only queued inside the loop and distribution starts after it;
						// lastAddedAgent keeps the last one queued for distributeUpgrades.
						MessageLog.logMessage("STS0179I", agent.getTsName());
						upgrades = true;
						lastAddedAgent = agent;						
						AgentUpgrader.queueUpgrade(agent);
					}
					
					computer = computer.next;
				}
			}
			// The connection goes back before the upgrades are distributed and awaited, so it is
			// not held during the wait.
			if (dbc != null)
				Server.returnConnection(dbc);
			if (upgrades) {
				// AgentUpgrader gets the user's original force choice, not the value possibly
				// raised by the component check.
				AgentUpgrader.isScheduledForcedUpgrade = mustUpgrade;
				//component and subcomponent checkbox options
				AgentUpgrader.distributeUpgrades(upgradeComponents, lastAddedAgent);				
				// After waitForUpgrades returns, each entry of failedAgents is added to failures.
				AgentUpgrader.waitForUpgrades();
				if (AgentUpgrader.missingLangPacks)
					error = true;
				if (AgentUpgrader.failedAgents != null)
					for (int i = 0; i < AgentUpgrader.failedAgents.length; i++)
						failures += AgentUpgrader.failedAgents[i];
			}
		} finally {
			// Clearing failedAgents keeps this run's counts out of the next one.
			AgentUpgrader.failedAgents = null;
			LockManager.unLock((short) 0, "Upgrade", "upgrade");
		}
		// Failures outrank a missing language pack: the error alone gives 4, but any failure gives
		// 8, even when error is also set.
		if (error)
			returnCode = 4;
		if (failures > 0)
			returnCode = 8;
		int traceResult = returnCode;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ScheduledUpgrader.class.getName(), "upgrade", traceResult);
		return traceResult;
	}
}
