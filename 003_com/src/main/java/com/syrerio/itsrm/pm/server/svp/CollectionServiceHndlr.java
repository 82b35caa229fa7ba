/*
 * Serves collection-service requests sent to a device server. deviceAPI checks that the request
 * data is a CollectionServiceReq, binds a proxy to the performance manager service on the
 * request's device server, and dispatches on the request subtype. Only subtype 95 is handled;
 * getPerfCollectionRules returns the collection rules for the requested devices as a Vector in the
 * response data. Each failure is recorded on the response through ResponseLibrary rather than
 * thrown, and deviceAPI returns 0 on every path.
 */
package com.syrerio.itsrm.pm.server.svp;

import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.api.collector.IPerfCollectionRules;
import com.ibm.tpc.perf.api.collector.IPerfCollectionService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.CollectionServiceReq;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.Vector;

/**
 * This handler handles CollectionServiceReq requests.
 */
public class CollectionServiceHndlr extends DeviceRequestHndlr implements ThreadSafe {

    /**
     * Routes the request to the IPerfCollectionService call selected by the request subtype.
     */	
    @Override
	public int deviceAPI(DeviceRequest request, Response response) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(getClass().getName(), "deviceAPI", "request, response");
        }
                
        // retval is never changed, so the caller always gets 0; success or failure is carried only
        // by the response.
        int retval = 0;

        // Null data, or data of any other type, skips this block and reaches the GEN7001E error at
        // the end of the method.
        if (request.requestData != null && request.requestData instanceof CollectionServiceReq) {
			// acquire CollectionService interface
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI", "Retrieving IPerfCollectionService proxy.");
            }
            IPerfCollectionService collectionProxy = null;
            try {
                // initDeviceServerComm runs before the bind, which reads request.deviceServerHost
                // and request.deviceServerPort.
                initDeviceServerComm(request);
                collectionProxy = (IPerfCollectionService) ServiceRegistry.bind(
                                                        request.deviceServerHost,
                                                        request.deviceServerPort,
                                                        "PerformanceManagerService",
                                                        IPerfCollectionService.class);
            } catch (RuntimeException e) {
                if (TraceLogger.enableTrace) { TraceLogger.exception(getClass().getName(), "deviceAPI", e); }
                // A runtime failure while setting up or binding the proxy is reported as GEN7056E,
                // and the subtype is never examined.
                ResponseLibrary.error(response, new GeneralException("GEN7056E", null));
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(getClass().getName(), "deviceAPI", retval);
                }
                return retval;
            }

			CollectionServiceReq serviceReq = (CollectionServiceReq)request.requestData;
            // Call the appropriate CollectionService API based on the request subType.
			switch(request.subType){
			    case 95:
							// getPerfCollectionRules writes both success and error results into
							// response itself, so this branch only returns.
							getPerfCollectionRules(collectionProxy, serviceReq, response);
                            if (TraceLogger.enableTrace) { TraceLogger.exit(getClass().getName(), "deviceAPI", retval); }
                            return retval;

				default:
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI", "The request subType ["
                              + request.subType + "] is invalid.");
                    }
                    // Any subtype other than 95 is rejected with GEN7000E, with the subtype as a
                    // Short message parameter. For example, subtype 96 yields GEN7000E with the
                    // parameter 96.
                    ResponseLibrary.error(response, new InvalidParameterException("GEN7000E", 1,
                            new Object[]{new Short(request.subType)}));
                    if (TraceLogger.enableTrace) { TraceLogger.exit(getClass().getName(), "deviceAPI", retval); }
            		return retval;
			}
		}

        // Holds the text of the data's class, or null when there was no data. It appears in both
        // the trace message and the error parameters.
        Object dataClass = request.requestData == null ? null : request.requestData.getClass().toString();

        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI", "The request data was " + dataClass + " instead of an instance of CollectionServiceReq.");
        }
        // GEN7001E takes two parameters: the actual class text and the expected type name.
        ResponseLibrary.error(response, new InvalidParameterException("GEN7001E", 1,
                new Object[]{dataClass, "CollectionServiceReq"}));
        if (TraceLogger.enableTrace) { TraceLogger.exit(getClass().getName(), "deviceAPI", retval); }
		return retval;
	}
    
    /**
     * Invokes the <code>CollectionService.getPerfCollectionRules()</code> method.
     * @param collectionProxy proxy for CollectionService
     * @param serviceReq the CollectionServiceReq to process.
     * @param response the response to fill based upon the status of the request.
     */
    private void getPerfCollectionRules(IPerfCollectionService collectionProxy, CollectionServiceReq serviceReq, Response response) {
        final String METHOD_NAME = "getPerfCollectionRules";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(getClass().getName(), METHOD_NAME, "serviceReq, response");
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(1, getClass().getName(), METHOD_NAME, "Retreiving performance collection rules for the provided devices.");
        }
        try {
            // If the service returns null, reading devices.length throws, and the Throwable catch
            // below reports it.
            IPerfCollectionRules[] devices = collectionProxy.getPerfCollectionRules(serviceReq.devices);
            // The Vector is sized to the array and keeps the rules in the order the service
            // returned them.
            Vector deviceVector = new Vector(devices.length);
            for (int i = 0; i < devices.length; i++) {
                deviceVector.add(devices[i]);
            }

            // The status is set to 0 explicitly, so success is stated by this method rather than
            // relying on the response's initial state.
            response.status = 0;
            response.responseData = deviceVector;
        } catch (TPCServerException e) {
            if (TraceLogger.enableTrace) { TraceLogger.exception(getClass().getName(), METHOD_NAME, e); }
            ResponseLibrary.error(response, new GeneralException("GEN7045E", new Object[] {METHOD_NAME}));
        } catch (com.ibm.tpc.common.api.InvalidParameterException e) {
            if (TraceLogger.enableTrace) { TraceLogger.exception(getClass().getName(), METHOD_NAME, e); }
            ResponseLibrary.error(response, new GeneralException("GEN7027E", new Object[] {METHOD_NAME}));
        } catch (MissingParameterException e) {
            if (TraceLogger.enableTrace) { TraceLogger.exception(getClass().getName(), METHOD_NAME, e); }
            ResponseLibrary.error(response, new GeneralException("GEN7027E", new Object[] {METHOD_NAME}));
        } catch (Throwable t) {
            if (TraceLogger.enableTrace) { TraceLogger.exception(getClass().getName(), METHOD_NAME, t); }            
            ResponseLibrary.setResponse(response, t, "SRV085506L");
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(getClass().getName(), METHOD_NAME);
        }
    }
}
