/*
 * Picks a configuration-probe collector by device type and runs it on the stats context. For type
 * 4 the choice depends on the subsystem type and firmware version misc properties; for type 6 it
 * depends on the vendor misc property, which is validated first. On failure the handler reads the
 * collector's error status, when a collector was built, and passes it to ProbeUtil.updateJobStatus
 * with the status file named by the ep_statusfile property. Any failure of that update is
 * swallowed, so the original error is still traced.
 */
package com.ibm.srm.dc.runtime.ep;

import com.ibm.srm.dc.common.api.IDataCollector;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.api.probe.AbstractProbeCollector;
import com.ibm.srm.dc.common.api.probe.napi.SVCNAPIProbe;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.types.IPerformanceConstants;
import com.ibm.srm.dc.common.types.StorageSubsystemType;
import com.ibm.srm.dc.common.util.ProbeUtil;
import com.ibm.srm.ep.thirdparty.ThirdPartyProbe;
import com.ibm.srm.dc.probe.xiv.XIVProbeCollector;
import com.ibm.tpc.ep.brocade.EP_Brocade_Switch_Probe;
import com.ibm.tpc.ep.cleversafe.CleversafeNAPIDiscovery;
import com.ibm.tpc.ep.ds.EP_DS_CLI_Probe;
import com.ibm.tpc.ep.elastic.ELASTICNAPIDiscovery;
import com.ibm.tpc.ep.flash.FlashSystemNAPIProbe;
import com.ibm.tpc.ep.svc.SVC4NAPIProbe;
import com.ibm.tpc.ep.svc.SVC64NAPIProbe;
import com.ibm.tpc.ep.svc.SVC6NAPIProbe;
import com.ibm.srm.dc.runtime.api.IDataCollectionHandler;
import com.ibm.srm.dc.runtime.util.ValidateSystemAction;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;

/**
 * Handler for the processing of a probe collection of a device
 * 
 *
 */
public class ProbeHandler implements IDataCollectionHandler {

    /**
     * Class name used as the source tag of the tracer messages.
     */
    private String CLASS_NAME = ProbeHandler.class.getName();

    /**
     * Constructor
     */
    public ProbeHandler() {
    }

    /**
     * For the specified device, collect, process, and store the configuration data.
     * 
     * @param isc Stats context.
     * @param TRACER Trace facility for probe collection process.
     */
    @Override
    public void handle(IStatsContext isc, ITracer TRACER) {
        String METHOD = "handle";

        IDataCollector collector = null;
        String storageType = null;
        ILoggerAndITracer loggerTracer = null;
        // Status recorded in the job status file when a failure happens before any collector is
        // built.
        int errorStatus = -1;
        // The same tracer is used through the wider ILoggerAndITracer interface for ProbeUtil and
        // the collectors that take one, so the supplied tracer must implement it; a null tracer
        // stays null.
        loggerTracer = (ILoggerAndITracer) TRACER;

        try {
            short deviceType = isc.getDeviceId().getDeviceType();
            switch (deviceType) {
            case 3:
                collector = new EP_DS_CLI_Probe();
                break;
            case 4:
                storageType = isc.getMiscProperty("svc_storage_subsystem_type");
                String svcCodeLevel = isc.getMiscProperty("FIRMWARE_VERSION");
                // Subsystem type is checked first and firmware level second; for example, a
                // SVC6_SVC7_1 system whose FIRMWARE_VERSION passes isSVCVersionGreaterThan64 gets
                // SVC64NAPIProbe, otherwise SVC6NAPIProbe.
                if (storageType != null && StorageSubsystemType.getType(storageType) == StorageSubsystemType.SVC6_SVC7_1) {
                    // for SVC subsystems [For SVC6 and SVC7]
                    if (ProbeUtil.isSVCVersionGreaterThan64(svcCodeLevel, loggerTracer))
                        collector = new SVC64NAPIProbe();
                    else
                        collector = new SVC6NAPIProbe();
                }
                else if (storageType != null && StorageSubsystemType.getType(storageType) == StorageSubsystemType.SVC4) {
                    // The SVC4 subsystem type gets its own probe whatever the firmware level.
                    collector = new SVC4NAPIProbe();
                }
                else {
                    // distinguish between versions
                    if (ProbeUtil.isSVCVersionGreaterThan64(svcCodeLevel, loggerTracer))
                        collector = new SVC64NAPIProbe();
                    else
                        collector = new SVCNAPIProbe(loggerTracer);
                }
                break;
            case 6:
                // Unlike the performance and test-connection handlers, this handler reads the
                // vendor from the vendor misc property rather than from the first agent URL.
                String vendor = isc.getMiscProperty("vendor");
                // Validate for Fabric certified vendor.
                if (!ValidateSystemAction.validateSwitchVendor(vendor)) {
                    String errMsg = "The specified vendor of switch (" + vendor
                            + ") is not supported by the Data Collector.";
                    if (loggerTracer != null) {
                        loggerTracer.error(CLASS_NAME, METHOD, errMsg);
                    }
                    // An unsupported vendor ends the request once the error is traced, without
                    // updating the job status.
                    return;
                }
                else if ("BROCADE".equalsIgnoreCase(vendor)) {
                    collector = new EP_Brocade_Switch_Probe();
                }
                else if ("CISCO".equalsIgnoreCase(vendor)) {
                    // Not supported as of now
                    break;
                }
                break;
            case 7:
                collector = new XIVProbeCollector(loggerTracer);
                break;
            case 13:
                collector = new FlashSystemNAPIProbe();
                break;
            case 11:
                collector = new ELASTICNAPIDiscovery();
                break;
            case 16:
                collector = new CleversafeNAPIDiscovery();
                break;
            case 20:
                // Types 20, 21 and 22 all use the same probe class.
                collector = new ThirdPartyProbe();
                break;
            case 21:
                collector = new ThirdPartyProbe();
                break;
            case 22:
                collector = new ThirdPartyProbe();
                break;
            default:
                String errMsg = "The specified type of device (" + IPerformanceConstants.DEVTYPE_TAGS[deviceType]
                        + ") is not supported by the Probe external process.";
                if (TRACER != null) {
                    TRACER.error(CLASS_NAME, METHOD, errMsg);
                }
                return;
            }
            if (TRACER != null) {
                TRACER.info(CLASS_NAME, METHOD, "Starting probe collection for device.");
            }
            collector.collectAndProcessData(isc);
        }

        catch (Throwable th) {
            String errMsg = null;
            try {
                // The error status is read from the collector as an AbstractProbeCollector; if the
                // cast or the status update fails, the inner catch drops that failure so the
                // original error is still traced below.
                if (collector != null)
                    errorStatus = ((AbstractProbeCollector) collector).getErrorStatus();

                // Writes the status to the file named by the ep_statusfile misc property, passed
                // together with the working directory.
                ProbeUtil.updateJobStatus(isc.getWorkingDirectory(), isc.getMiscProperty("ep_statusfile"), errorStatus,
                        -1, loggerTracer);
            }
            catch (Exception e) {
                // ignore failures while updating the job status
            }
            // PdcException gets the specific message, any other Throwable the generic one; both
            // are traced with the Throwable.
            if (th instanceof PdcException) {
                errMsg = "Exception occurred during probe collection";
            }
            else {
                errMsg = "Unknown internal error occurred during probe collection.";
            }
            if (TRACER != null) {
                TRACER.error(CLASS_NAME, METHOD, errMsg, th);
            }
        }
    }

}
