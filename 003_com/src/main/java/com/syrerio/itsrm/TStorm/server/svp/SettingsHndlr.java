/*
 * Reads or saves server settings for one request. With no request data, handle returns the stored
 * settings. With a Settings object it saves the part chosen by the request subtype, and inserts a
 * row when the update touched none. For subtype 24 it also pushes the performance history
 * retention days to every collection policy held by a remote collection service. subType,
 * accessor, settings and the collection proxy are instance state that handle sets before save
 * runs.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.perf.api.collector.IPerfCollectionPolicy;
import com.ibm.tpc.perf.api.collector.IPerfCollectionService;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.Serializable;
import java.sql.Connection;

public class SettingsHndlr implements RequestHandler, ThrowAway {

	/**
	 * Copied from the request in handle and read by the switch in save, so save relies on handle
	 * setting it first.
	 */
	private short subType;
	private TStormSettings accessor;
	private Settings settings;
	
	/***********************************************************************************/
	/** BEGIN Performance Monitor Related                                             **/
	/***********************************************************************************/
	// User ID to make audit logging easier
	private String USER;
	
	// Collection Service Proxy
	private IPerfCollectionService collectionProxy;
	
	// Method for saving performance collection settings
	private void updateCollectionPolicies(int taskDays, int hourlyDays, int dailyDays) {
		// Binds the collection service proxy on first use and keeps it on the instance, then
		// rewrites retention on every policy: period types 1, 2 and 3 get the task, hourly and
		// daily days. Any exception is traced and swallowed, so save goes on to update the
		// repository even when this step fails.
		if ( TraceLogger.enableTrace )
			TraceLogger.entry(getClass().getName(),"updateCollectionPolicies", "taskDays, hourDays, dailyDays");

		boolean result = true;
		
		try {
			// Check for initialized stub
			if ( collectionProxy == null ) {
				if ( TraceLogger.enableTrace )
					TraceLogger.traceMessage(1, getClass().getName(), "updateCollectionPolicies", "Retrieving IPerfCollectionService proxy.");
				
				DeviceRequest dr = new DeviceRequest();
				// bind reads the device server host and port from dr after this call.
				DeviceRequestHndlr.initDeviceServerComm(dr);
				collectionProxy = (IPerfCollectionService)ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "PerformanceManagerService", IPerfCollectionService.class);
			}
			
			if ( TraceLogger.enableTrace )
				TraceLogger.traceMessage(1, getClass().getName(), "updateCollectionPolicies", "Retrieving all user-defined collection policies.");
			
			// Get all policies
			IPerfCollectionPolicy[] policies = collectionProxy.getAllPerfCollectionPolicies();
			
			// Only save the collection policies if they exist
			if (policies.length > 0) {
				if ( TraceLogger.enableTrace )
					TraceLogger.traceMessage(1, getClass().getName(), "updateCollectionPolicies", "Setting policy retention settings.");
				
				DeviceId[] deviceIDs = new DeviceId[policies.length];
				
				for (int i = 0; i < policies.length; i++) {
					// The casts to short keep only the low 16 bits, so 40000 days would become a
					// negative value.
					policies[i].setRetentionPeriod((short) 1, (short)taskDays);
					policies[i].setRetentionPeriod((short) 2, (short)hourlyDays);
					policies[i].setRetentionPeriod((short) 3, (short)dailyDays);
					deviceIDs[i] = policies[i].getDeviceId(); 
				}
				
				if ( TraceLogger.enableTrace )
					TraceLogger.traceMessage(1, getClass().getName(), "updateCollectionPolicies", "Saving updated collection policies.");
				
				// Save the collection policies
				collectionProxy.setPerfCollectionPolicies(policies);
			} else {
				if ( TraceLogger.enableTrace )
					TraceLogger.traceMessage(1, getClass().getName(), "updateCollectionPolicies", "No user defined collection policies exist.");
			}
		} catch (Exception e) {
			if ( TraceLogger.enableTrace )
				TraceLogger.exception(getClass().getName(), "updateCollectionPolicies", e);
			
			return;
		} finally {
			if ( TraceLogger.enableTrace )
				TraceLogger.exit(getClass().getName(), "updateCollectionPolicies", result);
		}
	}
	
	/***********************************************************************************/
	/** END Performance Monitor Related                                               **/
	/***********************************************************************************/
	
	
	private void save() throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SettingsHndlr.class.getName(), "save", "response");
		
		if (TraceLogger.enableAudit)
			TraceLogger.entry(SettingsHndlr.class.getName(), "save", USER);
		
		// Stays -1 for a subtype without a case, so an unknown subtype neither updates nor inserts
		// but still commits.
		int rowsUpdated = -1;
		switch (subType) {
			case 23: {
				rowsUpdated = accessor.updateEmailRules(settings);
				break;
			}
			case 24: {
				// Runs first, and its failures are swallowed, so the history updates below still
				// run.
				updateCollectionPolicies(settings.sePerfTaskHist, settings.sePerfHourHist, settings.sePerfDailyHist);
			
				// Only the count from updateHist decides the insert below; the result of
				// updatePerfHist is not used.
				rowsUpdated = accessor.updateHist(settings, 0);
				accessor.updatePerfHist(settings);
				break;
			}
			case 25: {
				rowsUpdated = accessor.updateRemoved(settings, 0);
				break;
			}
			case 43: {
				// Subtypes 43 and 44 call the same methods as 24 and 25, with 1 in place of 0 and
				// without the policy or performance history steps.
				rowsUpdated = accessor.updateHist(settings, 1);
				break;
			}
			case 44: {
				rowsUpdated = accessor.updateRemoved(settings, 1);
				break;
			}
			default:
				break;
		}
		// When zero rows were updated, the whole Settings object is inserted instead.
		if (rowsUpdated == 0){
			accessor.insert(settings);
		}
		accessor.commit();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SettingsHndlr.class.getName(), "save");
	}

	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SettingsHndlr.class.getName(), "handle", "request, transceiver");
		
		// Kept for the audit trace in save.
		USER = request.userName;
		
		Response traceResult;
		Response response = Response.getResponse((short) 0, null);
		Serializable requestData = request.requestData;
		// Cleared so that a request without data reads the settings instead of saving ones left
		// from an earlier request on this instance.
		settings = null;
		if (requestData != null) {
			// A wrong type returns at once, with whatever status RequestChecker set in the
			// response.
			if (!RequestChecker.isDesiredType(Settings.class, request, response)) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(SettingsHndlr.class.getName(), "handle", response);
				return response;
			}
			settings = (Settings) requestData;
		}
		// Must be set before save, which switches on it.
		subType = request.subType;
		Connection dbc = Server.getConnection();
		accessor = new TStormSettings(dbc);
		try {
			// Null settings means a read, where getSettings(false) fills responseData; otherwise
			// save writes and commits.
			if (settings == null)
				response.responseData = accessor.getSettings(false);
			else
				save();
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(SettingsHndlr.class.getName(), "handle", e);
			Server.setResponseError(response, e);
		} finally {
			// The connection goes back to the pool after a read, a save or an error.
			Server.returnConnection(dbc);
		}
		traceResult = response;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(SettingsHndlr.class.getName(), "handle", traceResult);
		return traceResult;
	}
}
