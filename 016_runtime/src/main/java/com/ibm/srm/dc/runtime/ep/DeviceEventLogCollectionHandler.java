/*
 * Runs device event log collection for the device in a stats context. Only device type 4 is
 * handled, by an SVCEventLog collector; any other type is traced as unsupported and skipped. Every
 * exception and error is caught and traced, so handle never throws. Each trace call is guarded
 * because the tracer may be null.
 */
package com.ibm.srm.dc.runtime.ep;

import com.ibm.srm.dc.common.api.IDataCollector;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.types.IPerformanceConstants;
import com.ibm.srm.dc.eventlog.svc.SVCEventLog;
import com.ibm.srm.dc.runtime.api.IDataCollectionHandler;
import com.ibm.srm.utils.logging.ITracer;

public class DeviceEventLogCollectionHandler implements IDataCollectionHandler {

    private String CLASS_NAME = DeviceEventLogCollectionHandler.class.getName();

    @Override
    public void handle(IStatsContext isc, ITracer TRACER) {
        final String METHOD = "handle";

        IDataCollector coll = null;

        try {

            // A null context or device ID throws here and is reported by the catch block as an
            // unknown internal error.
            short deviceType = isc.getDeviceId().getDeviceType();

            switch (deviceType) {
                // SVC device type
                case 4:
                    SVCEventLog log = new SVCEventLog(TRACER);
                    if (TRACER != null) {
                        TRACER.info(CLASS_NAME, "handle", "Starting device event log collection for device.", new Object[0]);
                    }

                    ((IDataCollector) log).collectAndProcessData(isc);

                    break;
                default:
                    // DEVTYPE_TAGS is indexed by the raw device type, so a type outside that
                    // array's range throws and ends up in the catch block.
                    final String errMsg = "The specified type of device (" + IPerformanceConstants.DEVTYPE_TAGS[deviceType]
                            + ") is not supported by the Device Event Collection external process.";
                    if (TRACER != null) {
                        TRACER.error(CLASS_NAME, "handle", errMsg, new Object[0]);
                    }
                    return;
            }
        } catch (Throwable th) {
            final String errMsg;

            // A PdcException gets a collection-specific message. Anything else, including runtime
            // errors, is reported as an internal error.
            if (th instanceof PdcException) {
                errMsg = "Exception occurred during device event log collection";

            } else {
                errMsg = "Unknown internal error occurred during device event log collection.";
            }

            if (TRACER != null) {
                TRACER.error(CLASS_NAME, "handle", errMsg, th);
            }

        }
    }
}
