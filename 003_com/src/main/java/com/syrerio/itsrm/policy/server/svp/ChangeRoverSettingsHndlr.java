/*
 * Serves both reading and updating change-rover settings through a single request type. deviceAPI
 * first checks the request subtype and the request data. Null request data reads the settings from
 * the database into response.responseData. A ChangeRoverSettings object is saved to the database,
 * and then the service proxy is told the settings changed. Errors are logged and reported the same
 * way as in the other handlers in this package, and the return code stays 0.
 */
package com.syrerio.itsrm.policy.server.svp;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.policy.api.ChangeRoverSettings;
import com.ibm.tpc.policy.api.IChangeRoverServiceAPI;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.policy.utils.PolicyDBHelper;
import com.syrerio.itsrm.policy.utils.PolicyUtils;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;

public class ChangeRoverSettingsHndlr extends DeviceRequestHndlr implements ThreadSafe {

	/**
	 * Takes a DeviceRequest and gets the request data out of it. It then calls
	 * the ChangeRoverService to implement the request.
	 * 
	 */
	public int deviceAPI(DeviceRequest request, Response response) {
		String methodName = "deviceAPI";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(this.getClass().getName(), methodName,
					"request, response");
		}

		int rc = 0;

		// Declare our MessageIds.
		String deviceAPIErrorID = "SRV085400E";
		String deviceAPIID = "SRV085556L";

		try {
			PolicyUtils.checkRequestSubType((short) 126,
					request.subType);
			// Null is allowed through on purpose, because null request data is how a caller asks
			// to read the settings.
			checkRequestData(request.requestData);
			// Obtain a reference to the ChangeRoever Service.
			IChangeRoverServiceAPI changeRoverServiceProxy = 
				PolicyUtils.getChangeRoverServiceProxy(request);

			ChangeRoverSettings settings = (ChangeRoverSettings) request.requestData;
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1,
						this.getClass().getName(), methodName, "Processing the request.");
			}
			// Check whether it is "get" or "set" request
			if (settings == null) {
				// Get the settings from DB
				settings = PolicyDBHelper.getCRSettings();
				response.responseData = settings; // return
			} else {
				// Persist the settings into DB
				PolicyDBHelper.saveCRSettings(settings);
				// Notify the service of changes
				changeRoverServiceProxy.crSettingsUpdated();

			}
		} catch (TPCServerException tpcse) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(this.getClass().getName(), methodName,
						tpcse);
			}
			MessageLog.logThrowableWithStackAndKeyedInserts(deviceAPIErrorID,
					tpcse, deviceAPIID);
			ResponseLibrary.error(response, tpcse);
		} catch (GeneralException ge) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(this.getClass().getName(), methodName, ge);
			}
			MessageLog.logThrowableWithStackAndKeyedInserts(deviceAPIErrorID,
					ge, deviceAPIID);
			ResponseLibrary.error(response, ge);
		} catch (Throwable t) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(this.getClass().getName(), methodName, t);
			}
			ResponseLibrary.setResponse(response, t, deviceAPIID);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(this.getClass().getName(), methodName, rc);
		}
		// rc is never changed, so callers must read the response to tell success from failure.
		return rc;
	}

	/**
	 * Accepts null or any ChangeRoverSettings instance and rejects everything else with an
	 * InvalidParameterException (GEN7001E). For example, a String argument produces the inserts
	 * "class java.lang.String" and "ChangeRoverSettings".
	 */
	public void checkRequestData(Object requestData)
			throws InvalidParameterException {
		String methodName = "checkRequestData";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(this.getClass().getName(), methodName, null);
		}
		if (requestData != null
				&& !(requestData instanceof ChangeRoverSettings)) {
			// The class's toString form, which includes the "class " prefix, is shared by the
			// trace message and the exception inserts.
			Object o = requestData.getClass().toString();
			String msg = new StringBuffer().append(
					"The request data was [").append(o).append(
					"] instead of an instance of ChangeRoverSettings.")
					.toString();
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, this.getClass()
						.getName(), methodName, msg);
			}

			throw new InvalidParameterException("GEN7001E",
					1, new Object[] { o, "ChangeRoverSettings" });
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(this.getClass().getName(), methodName);
		}
	}

}
