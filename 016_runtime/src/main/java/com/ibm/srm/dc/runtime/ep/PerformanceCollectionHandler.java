/*
 * Runs a performance statistics collection for one device. It picks a statistics collector by
 * device type, wraps it with collector() so it fits IDataCollector, and runs it on the stats
 * context. The wrapper turns the runtime context into a PdcStatsContext through context() and
 * deviceId(), then initializes, collects and writes the results to the context's output file. For
 * switch types 6 and 18 the vendor comes from the first agent URL; for the one vendor handled, the
 * physical switch is collected first, then once more for each fabric id in the VFIDS misc
 * property. Errors thrown during dispatch or collection are caught and only reported through the
 * tracer.
 */
package com.ibm.srm.dc.runtime.ep;

import com.ibm.tpc.perf.pdc.StatsCollectorBrocadeSwitch;
import com.ibm.srm.dc.common.api.IDataCollector;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.types.IPerformanceConstants;
import com.ibm.tpc.perf.pdc.StatsCollectorDsNi;
import com.ibm.tpc.perf.pdc.StatsCollectorElasticNi;
import com.ibm.tpc.perf.pdc.StatsCollectorFlashSnmp;
import com.ibm.tpc.perf.pdc.StatsCollectorSvcNi;
import com.ibm.tpc.perf.pdc.StatsCollectorXivNi;
import com.ibm.srm.dc.runtime.api.IDataCollectionHandler;
import com.ibm.srm.dc.runtime.util.ValidateSystemAction;
import com.ibm.srm.utils.api.constants.SwitchFabricConstants;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.profiling.ProfileHelper;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.perf.pdc.IStatsCollector;
import com.ibm.tpc.perf.pdc.PdcResult;
import com.ibm.tpc.perf.pdc.PdcStatsContext;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Properties;

/**
 * Handler for the processing of a performance collection of a device + vfIds if any.
 * 
 */
public class PerformanceCollectionHandler implements IDataCollectionHandler {
    /**
     * Class name used as the source tag of every tracer message this handler writes.
     */
    private String PDCTHREAD_CLS = this.getClass().getName();

    /**
     * Constructor
     */
    public PerformanceCollectionHandler() {
    }

    /**
     * For the specified device, collect, process, and store the statistics data.
     * 
     * @param isc Stats context.
     * @param tracer Trace facility for performance collection process.
     */
    @Override
    public void handle(IStatsContext isc, ITracer tracer) {
        String METHOD = "handle";
        ProfileHelper profileHelper = null;
        boolean profileEnabled = (tracer != null ? tracer.isProfileEnabled() : false);

        IDataCollector collector = null;

        DeviceId did = isc.getDeviceId();
        // Set when the switch branch has already run its own collections, so the common collection
        // call after the switch is skipped; without it the last collector built in that branch
        // would run a second time.
        boolean isBrocadeSwitch = false;
        try {
            short deviceType = isc.getDeviceId().getDeviceType();
            // 003's collectors log through its logging service, in the working directory as in its
            // PM external process (EPLauncherPm), and name the device by 003's DeviceId.
            Properties logProps = new Properties();
            // The collectors' logging service writes pm_trace.log in the context's working
            // directory.
            logProps.put("com.ibm.tpc.perf.LoggerDirName", isc.getWorkingDirectory());
            logProps.put("com.ibm.tpc.perf.LoggerTraceName", "pm_trace.log");
            ILoggingService ils = LoggingServiceFactory.getInstance(logProps);
            // Device id shared by the collectors that take one; the type 3 collector is given 0
            // instead.
            com.ibm.tpc.perf.identifier.DeviceId pdid = deviceId(did);
            switch (deviceType) {
            case 3:
                collector = collector(new StatsCollectorDsNi(0, ils));
                break;
            case 4:
                collector = collector(new StatsCollectorSvcNi(pdid, ils));
                break;
            case 6:
            case 18:
                String vendor = null;
                // Only the first agent URL decides the vendor; with no agent ids the vendor stays
                // null and is handed to the validation below.
                if (isc.getAgentIds() != null && isc.getAgentIds().length > 0)
                    vendor = SwitchFabricConstants.getVendorFromURL(isc.getAgentIds()[0]);
                // Validate for Fabric certified vendor.
                if (!ValidateSystemAction.validateSwitchVendor(vendor)) {
                    String errMsg = "The specified vendor of switch (" + vendor
                            + ") is not supported by the Data Collector.";
                    if (tracer != null) {
                        tracer.error(PDCTHREAD_CLS, METHOD, errMsg);
                    }
                    return;
                }
                if ("BROCADE".equalsIgnoreCase(vendor)) {
                    isBrocadeSwitch = true;
                    int fabricId = -1;
                    String fabricIdStr = isc.getMiscProperty("VFIDS");
                    // With no VFIDS value there is a single collection of the physical switch;
                    // break leaves the switch statement, and the flag set above stops the common
                    // call.
                    if (fabricIdStr == null || fabricIdStr.isEmpty()) {
                        collector = collector(new StatsCollectorBrocadeSwitch(pdid, (short) 1, ils));
                        collector.collectAndProcessData(isc);
                        break;
                    }
                    else {
                        if (tracer != null) {
                            tracer.info(PDCTHREAD_CLS, METHOD, "Starting statistics collection for physical switch:"
                                    + did.getSystemUUID());
                        }
                        Properties inputProperties = null;
                        // The physical switch is collected before any fabric, with the same
                        // collector setup as the case without VFIDS.
                        collector = collector(new StatsCollectorBrocadeSwitch(pdid, (short) 1, ils));
                        collector.collectAndProcessData(isc);
                        // Example: VFIDS "10,20" gives two more runs, with VFID 10 and then 20; an
                        // entry that Integer.parseInt rejects throws NumberFormatException, which
                        // ends the loop and reaches the catch below.
                        String[] fabricIdList = fabricIdStr.split(",");
                        for (String fvId : fabricIdList) {
                            fabricId = Integer.parseInt(fvId);
                            // Each fabric run marks the device as type 18 on the DeviceId taken
                            // from the context; context() reads the context's device id again at
                            // each run.
                            did.setDeviceType((short) 18);
                            if (tracer != null) {
                                tracer.info(PDCTHREAD_CLS, METHOD,
                                        "Starting statistics collection for physical switch:" + did.getSystemUUID()
                                                + " and fabric id =" + fabricId);
                            }
                            // A new collector instance is built for every fabric id.
                            collector = collector(new StatsCollectorBrocadeSwitch(pdid, (short) 1, ils));
                            // The fabric id goes into the existing misc map, or a new Properties
                            // becomes the map; context() copies the map at each run, so each
                            // collection sees the id set just before it.
                            if (isc.getMiscMap() != null) {
                                isc.getMiscMap().put("VFID", fabricId);
                            }
                            else {
                                inputProperties = new Properties();
                                inputProperties.put("VFID", fabricId);
                                isc.setMiscMap(inputProperties);
                            }

                            collector.collectAndProcessData(isc);
                        }
                    }
                }
                else if ("CISCO".equalsIgnoreCase(vendor)) {
                    // Not supported as of now
                }
                break;
            case 7:
                collector = collector(new StatsCollectorXivNi(pdid, ils));
                break;
            case 13:
                collector = collector(new StatsCollectorFlashSnmp(pdid, ils));
                break;
            case 11:
                collector = collector(new StatsCollectorElasticNi(pdid, ils));
                break;
            default:
                // Any other type is reported and the method returns without collecting.
                String errMsg = "The specified type of device (" + IPerformanceConstants.DEVTYPE_TAGS[deviceType]
                        + ") is not supported by the PM external process.";
                if (tracer != null) {
                    tracer.error(PDCTHREAD_CLS, METHOD, errMsg);
                }
                return;
            }
            if (!isBrocadeSwitch) {
                if (tracer != null) {
                    tracer.info(PDCTHREAD_CLS, METHOD, "Starting statistics collection for device.");
                }
                collector.collectAndProcessData(isc);
            }
        }
        catch (Throwable th) {
            String errMsg = null;
            // Failures thrown as PdcException, including output-file write errors wrapped by
            // collector(), get the first message; any other Throwable gets the generic one.
            if (th instanceof PdcException) {
                errMsg = "Exception occurred during statistics collection";
            }
            else {
                errMsg = "Unknown internal error occurred during statistics collection.";
            }
            if (tracer != null) {
                tracer.error(PDCTHREAD_CLS, METHOD, errMsg, th);
            }
        }
    }

    /**
     * Runs one of 003's statistics collectors as its PM external process (EPLauncherPm) does: on a
     * stats context of its own generation, writing the results to the output file under the header
     * that its readers expect. Failures reach the handler as PdcException.
     */
    private static IDataCollector collector(IStatsCollector sc) {
        // The returned lambda does the whole collection when collectAndProcessData is called:
        // initialization comes before collectData, and results are written only after collection
        // returns.
        return isc -> {
            PdcStatsContext psc = context(isc);
            sc.initializeDataCollection(psc);
            PdcResult result = sc.collectData(psc);
            // FileWriter replaces any existing output file; try-with-resources closes and flushes
            // the writer even when writing fails.
            try (Writer out = new BufferedWriter(new FileWriter(isc.getOutputFile()))) {
                // Header line ahead of the collector's own data, ended with the platform line
                // separator.
                out.write("#Performance Data Collection Results" + System.getProperty("line.separator"));
                sc.writeDataToFile(psc, result, out);
            }
            catch (IOException e) {
                // Wrapping the IOException keeps the file name and cause and lets handle() report
                // it as a collection exception.
                throw new PdcException("Unable to write the statistics to " + isc.getOutputFile(), e);
            }
        };
    }

    /** 003's DeviceId of the runtime's device: its type, database key, OS type and names. */
    private static com.ibm.tpc.perf.identifier.DeviceId deviceId(DeviceId did) {
        // The first argument is fixed at 0; the other fields are copied from the runtime DeviceId
        // as they stand at call time.
        return new com.ibm.tpc.perf.identifier.DeviceId(0, did.getDeviceType(), did.getDBKey(), did.getOsType(),
                did.getInternalName(), did.getDisplayName());
    }

    /** 003's stats context of the runtime's one (its password in clear, which 003's context reads as is). */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static PdcStatsContext context(IStatsContext isc) {
        // Converts each last-collection time to a PerfTimestamp with the same millis and zone
        // offset; null entries stay null, and a null array is passed on as null.
        PerfTimestamp[] last = null;
        if (isc.getLastCollectionTime() != null) {
            last = new PerfTimestamp[isc.getLastCollectionTime().length];
            for (int i = 0; i < last.length; i++)
                if (isc.getLastCollectionTime()[i] != null)
                    last[i] = new PerfTimestamp(isc.getLastCollectionTime()[i].getTimeInMillis(),
                            isc.getLastCollectionTime()[i].getZoneOffset());
        }
        // The misc map is copied into a new HashMap, so later changes to the runtime map, such as
        // the next VFID, do not alter a context already built; the password is passed decrypted.
        return new PdcStatsContext(deviceId(isc.getDeviceId()), isc.getAgentIds(), isc.getUsername(),
                isc.getDecryptedPassword(), isc.getTimeout(), isc.getIntervalLength(), isc.getCertLocation(),
                isc.getTempDir(), last, isc.getAuthMechanism(),
                isc.getMiscMap() == null ? null : new HashMap(isc.getMiscMap()));
    }
}
