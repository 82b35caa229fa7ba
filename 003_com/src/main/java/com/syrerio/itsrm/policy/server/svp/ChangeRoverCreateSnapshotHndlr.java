/*
 * Handles a request to create a snapshot. It reads the snapshot name from the request data, gets
 * the change-rover service proxy for the request and calls its createSnapshot method.
 * TPCServerException and GeneralException are written to the message log under the error id and
 * turned into an error response. Any other throwable is placed in the response directly. The
 * return code stays 0, so the response is the only place that shows whether the request succeeded.
 */
package com.syrerio.itsrm.policy.server.svp;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.policy.api.IChangeRoverServiceAPI;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.policy.utils.PolicyUtils;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;

public class ChangeRoverCreateSnapshotHndlr extends DeviceRequestHndlr implements ThreadSafe {


	/**
	 * Process a Set (create) SnapShot request.
	 * 
	 */
	public int deviceAPI(DeviceRequest request, Response response) {
        String methodName               = "deviceAPI";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(this.getClass().getName(), methodName, "request, response");
        }
        

		// Nothing reassigns this, so the method returns 0 whether or not the snapshot was created.
		int retval = 0;

		// Declare our MessageIds.
		String deviceAPIErrorID = "SRV085400E";
		// This id is used twice: as the keyed insert when an error is logged, and as the message
		// id set on the response for unexpected throwables.
		String deviceAPIID = "SRV085555L";

		// Get the required data from the request.
		String snapshotName = (String) request.requestData;
		
		try {
			// Obtain a reference to the ChangeRoever Service.
			IChangeRoverServiceAPI changeRoverServiceProxy = 
				PolicyUtils.getChangeRoverServiceProxy(request);

            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1, this.getClass().getName(), methodName, "Processing the request.");
            }
			changeRoverServiceProxy.createSnapshot(snapshotName);

		} catch (TPCServerException tpcse) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), methodName, tpcse);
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
			// Unlike the branches above, this records the throwable only in the response and not
			// in the message log.
			ResponseLibrary.setResponse(response, t, deviceAPIID);
		}
        if (TraceLogger.enableTrace) {
        	TraceLogger.exit(this.getClass().getName(), methodName, retval);
        }
		return retval;
	}


}
