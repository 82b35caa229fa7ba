package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.NestableException;

import java.sql.Connection;

/**
 * Manages alerts from ping across StorageAgents
 */

public class PingAlerter extends StormAlerter {

	AgentManager agentMgr = Server.getAgentManager();
	/**
	 * Head of a linked list walked through next; each entry keeps its own alertExists flag across
	 * calls.
	 */
	Ping.PingStats statsList;
	int alertID;

	/**
	 * @param dbc database connection
	 * @param statsList list of ping statistics per computer
	 * @param alertID id of the alert definition
	 */
	public PingAlerter(Connection dbc, Ping.PingStats statsList, int alertID) {
		// The -1 is passed to the base constructor unchanged.
		super(dbc, -1);
		this.statsList = statsList;
		this.alertID = alertID;
	}

	public void alert() throws LocalizableException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PingAlerter.class.getName(), "alert", "");

		// get threshold definition from database
		try {
			TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
			alertAccessor.prepSelectByID(false, true);
			// alertDef is the base-class field read by the threshold check below.
			alertDef = alertAccessor.getByID(alertID);  
			alertAccessor.closeSelect();

			// must quit immediately if alert definition does not exist in database
			if (alertDef == null) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(PingAlerter.class.getName(), "alert");
				return;
			}

		} catch (GeneralException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(PingAlerter.class.getName(), "alert", e);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(PingAlerter.class.getName(), "alert");
			throw new NestableException("STS0053W", null, e);
		}

		// collect the information which is to be written out into the alerts record
		Ping.PingStats stats = statsList;

		while (stats != null) {
			// Strictly greater than the threshold: a count equal to it does not raise an alert,
			// and clears an existing one.
			if (stats.unreachableCount > alertDef.aldThresholdValue) {
				initParms();
				setHostName(stats.computerID);
				alertParms[1] = hostName;
				setParmFromMsg(11, "STS0054I"); // Ping failure
				setNumParm(2, alertDef.aldThresholdValue, null); // threshold
				setNumParm(3, stats.unreachableCount, null); // unreachable count
				setParmFromMsg(10, "ALR1077M");

				// generate an alert
				genAlert(stats.computerID, (short) 1, 16,
				        stats.unreachableCount, -1, hostName, TPCEvent.AlertTopLevelType.SERVER, stats.computerID,
				        TPCEvent.AlertCat.SERVER);
				// The flag makes a later pass clear the alert once the count drops to or below the
				// threshold.
				stats.alertExists = true;

			} else if (stats.alertExists) {
				// clear existing alert
				setComputer(stats.computerID);
				clearAlert(stats.computerID, (short) 1);
				stats.alertExists = false;
			}

			stats = stats.next;
		}

		// close runs only after a full pass; the early return and the exception path skip it.
		close();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(PingAlerter.class.getName(), "alert");
	}
}
