/*
 * Registers the fabric performance processes with the shared Router. installAll first lets
 * PmFabricInternalApi install its individual queries, then adds four processes under the public
 * process-name constants. A static flag guarded by the class lock limits this to one successful
 * run per class load. The class also holds the message ids, parameter-map keys, collect flag
 * values and return codes that callers of those processes share, and it has only a private
 * constructor.
 */
package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;

public class PmFabricApi {

    private static ILoggingService LOGGING_SERVICE =
        PmControl.getInstance().getLoggingService();

    private static ILoggingService getLoggingService() {
        return LOGGING_SERVICE;
    }

    private static final String CLASSNAME = PmFabricApi.class.getName();

    /**
     * Records whether installAll has completed; it is read and written only inside the
     * synchronized installAll.
     */
    private static boolean fabricDiscoverServiceInitialized_ = false;

    public static final int MSGID_ERR_PROC_FAILED = 4091;
    public static final int MSGID_ERR_PROC_FAILED_WITH_EXCEPTION = 4092;
    public static final int MSGID_ERR_CIM_CONVERSION_FAILED = 4093;

    /* Process Names defined in the router */
    public static final String GET_SWITCH_PORTS_N_STATS_PROC_EXT_NAME =
        "PmFabricGetSwitchPortsAndStatistics";
    public static final String GET_A_SWITCH_PORT_N_STATS_PROC_EXT_NAME =
        "PmFabricGetASwitchPortAndItsStatistics";
    public static final String GET_SWITCH_STATS_GIVEN_PORTS_PROC_EXT_NAME =
        "PmFabricCollectSwitchStatisticsGivenItsPorts";

    public static final String GET_SWITCH_STATS_FOR_CIMOM_PROC_EXT_NAME =
        "PmFabricCollectSwitchStatisticsForCimomProcess";

    /* KEYS used in common parameter tables */

    public static final String INKEY_SWITCH = "SYSTEM";
    /**
     * The input key constants name entries in the parameters maps passed to these processes.
     * INKEY_SWITCH reuses the SYSTEM key that other discover processes also read.
     */
    public static final String INKEY_PORT_ID = "PORT ID";
    public static final String INKEY_PORT_IDS = "PORT IDS";
    public static final String INKEY_DEVICE_ID = "DEVICE ID";
    public static final String INKEY_PORT_RATE_STATS_COLLECTION =
        "FcPortRateStatistics COLLECTION";
    public static final String INKEY_SWITCH_TYPE = "Switch Type";

    public static final String OUTKEY_FCPORT = "FCPORT";
    public static final String OUTKEY_FCPORT_STATS =
        "FCPORT STATISTICS";
    public static final String OUTKEY_FCPORT_RATE_STATS =
        "FCPORT RATE STATISTICS";

    public static final int VAL_DONT_COLLECT = 0;
    public static final int VAL_COLLECT = 1;

    /** error return code */
    public static final int RC_ERROR = 1;

    /** return codes */
    public static final int RC_SUCCESS = 0;

    // constructors
    private PmFabricApi() {
    }

    // methods
    public synchronized static void installAll() {
        getLoggingService().traceEntry(CLASSNAME, "installAll");
        // Because the method is synchronized on the class, two concurrent callers cannot both see
        // false and register everything twice.
        if (!fabricDiscoverServiceInitialized_) {
            Router router = Router.getRouter();
            // The individual queries are installed before the four composite processes added
            // below.
            PmFabricInternalApi.installIndividualQueries(router);

            router.addProcess(GET_SWITCH_PORTS_N_STATS_PROC_EXT_NAME,
                new PmFabricGetSwitchPortsAndStatisticsProcess());
            router.addProcess(GET_A_SWITCH_PORT_N_STATS_PROC_EXT_NAME,
                new PmFabricGetASwitchPortAndItsStatisticsProcess());
            router.addProcess(GET_SWITCH_STATS_GIVEN_PORTS_PROC_EXT_NAME,
                new PmFabricCollectSwitchStatisticsGivenItsPorts());
            router.addProcess(GET_SWITCH_STATS_FOR_CIMOM_PROC_EXT_NAME,
                new PmFabricCollectSwitchStatisticsForCimomProcess());

            // Set only after every registration has returned, so if one of them throws, the flag
            // stays false and a later call repeats all registrations.
            fabricDiscoverServiceInitialized_ = true;
        }
        getLoggingService().traceExit(CLASSNAME, "installAll");
    }

}
