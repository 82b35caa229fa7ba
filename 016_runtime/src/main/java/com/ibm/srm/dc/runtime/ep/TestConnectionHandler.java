/*
 * Tests the connection to one device: it picks a connection-test collector by device type and runs
 * it once on the stats context. For switch types 6 and 18 the vendor is read from the first agent
 * URL and checked by ValidateSystemAction before a collector is chosen. Several types reuse probe
 * or discovery classes for the test. Errors thrown while the collector is chosen or run are caught
 * and reported through the tracer, never rethrown.
 */
package com.ibm.srm.dc.runtime.ep;

import com.ibm.srm.dc.brocade.testconn.BrocadeSwitchTestConnection;
import com.ibm.srm.dc.common.api.IDataCollector;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.types.IPerformanceConstants;
import com.ibm.srm.dc.runtime.api.IDataCollectionHandler;
import com.ibm.srm.dc.runtime.util.ValidateSystemAction;
import com.ibm.srm.dc.testconn.elastic.ElasticTestConnection;
import com.ibm.srm.dc.testconn.thirdparty.ThirdPartyTestConnection;
import com.ibm.srm.dc.testconn.xiv.XIVTestConnection;
import com.ibm.srm.utils.api.constants.SwitchFabricConstants;
import com.ibm.tpc.ep.cleversafe.CleversafeNAPIDiscovery;
import com.ibm.tpc.ep.ds.EP_DS_Test_Connection;
import com.ibm.tpc.ep.flash.FlashSystemNAPIProbe;
import com.ibm.tpc.ep.svc.SVCNAPIProbe;
import com.ibm.srm.utils.logging.ITracer;

/**
 * Handler for the processing of a test connection request.
 * 
 */
public class TestConnectionHandler implements IDataCollectionHandler {
    /**
     * Class name used as the source tag of the tracer messages.
     */
    private final String PDCTHREAD_CLS = this.getClass().getName();

    /**
     * Constructor
     */
    public TestConnectionHandler() {
    }

    /**
     * Process the test connection request for the device described by the stats context.
     * 
     * @param isc Stats context.
     * @param tracer Trace facility for test connection process.
     */
    @Override
    @SuppressWarnings("unused")
    public void handle(IStatsContext isc, ITracer tracer) {
        // Method tag placed on every tracer message from this handler.
        String METHOD = "processDevice";
        IDataCollector collector = null;

        try {
            short deviceType = isc.getDeviceId().getDeviceType();
            switch (deviceType) {
            case 3:
                collector = new EP_DS_Test_Connection();
                break;
            case 4:
                // Type 4 reuses the probe class for the connection test.
                collector = new SVCNAPIProbe();
                break;
            case 6:
            case 18:
                String vendor = null;
                // Only the first agent URL decides the vendor; with no agent ids the vendor stays
                // null and goes to the validation below.
                if (isc.getAgentIds() != null && isc.getAgentIds().length > 0)
                    vendor = SwitchFabricConstants.getVendorFromURL(isc.getAgentIds()[0]);

                // Validate for Fabric certified vendor.
                if (!ValidateSystemAction.validateSwitchVendor(vendor)) {
                    // An unsupported vendor is reported, and break then leaves the switch
                    // statement rather than returning.
                    String errMsg = "The specified vendor of switch (" + vendor
                            + ") is not supported by the Data Collector.";
                    if (tracer != null) {
                        tracer.error(PDCTHREAD_CLS, METHOD, errMsg);
                    }
                    break;
                }
                else if ("BROCADE".equalsIgnoreCase(vendor)) {
                    collector = new BrocadeSwitchTestConnection(tracer);
                }
                else if ("CISCO".equalsIgnoreCase(vendor)) {
                    // Not supported as of now
                    break;
                }
                break;
            case 7:
                collector = new XIVTestConnection(tracer);
                break;
            case 13:
                // Types 13 and 16 use a probe class and a discovery class for the test.
                collector = new FlashSystemNAPIProbe();
                break;
            case 11:
                collector = new ElasticTestConnection(tracer);
                break;
            case 16:
                collector = new CleversafeNAPIDiscovery();
                break;
            case 20:
                // Types 20, 21 and 22 share one test class, each instance built with the tracer.
                collector = new ThirdPartyTestConnection(tracer);
                break;
            case 21:
                collector = new ThirdPartyTestConnection(tracer);
                break;
            case 22:
                collector = new ThirdPartyTestConnection(tracer);
                break;
            default:
                // Any other type is reported and the method returns without running a test.
                String errMsg = "The specified type of device (" + IPerformanceConstants.DEVTYPE_TAGS[deviceType]
                        + ") is not supported by the PM external process.";
                if (tracer != null) {
                    tracer.error(PDCTHREAD_CLS, METHOD, errMsg);
                }
                return;
            }
            if (tracer != null) {
                tracer.info(PDCTHREAD_CLS, METHOD, "Starting test connection for device.");
            }
            collector.collectAndProcessData(isc);
        }
        catch (Throwable th) {
            String errMsg = null;
            // PdcException gets the specific message, anything else the generic one; both are
            // traced with the Throwable.
            if (th instanceof PdcException) {
                errMsg = "Exception occurred during test connection";
            }
            else {
                errMsg = "Unknown internal error occurred during test connection.";
            }
            if (tracer != null) {
                tracer.error(PDCTHREAD_CLS, METHOD, errMsg, th);
            }
        }
    }
}
