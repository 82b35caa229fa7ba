/*
 * Registers named discover processes with the shared router and provides helpers that the fabric
 * performance discover processes use while running. Two kinds of process are registered.
 * Associator queries walk from a switch system to its FC ports, or from a port to its statistics.
 * Enumeration queries list every instance of one CIM or vendor class behind a CIM/OM. The helpers
 * build a TPCAsyncResult and register it as an active job, read a DeviceId from the argument map,
 * and allocate an EnumeratedResponse into that map and later end it. They also derive the final
 * return code from the result's status. createEnumeratedResponse needs the TPCAsyncResult, so
 * getReturnObject has to run before it.
 */
package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.EnumeratedResponseCollaterStep;
import com.ibm.tpc.discovery.SimpleCIMDiscoverProcess;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.interfaces.EnumeratedResponse;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.Map;

import javax.cim.CIMInstance;

/**
 * Registers the fabric performance discover processes for SMI-S (CIM) switches
 * and provides helper methods used when running them.
 */
public class PmFabricInternalApi {

    /**
     * Read once when the class loads, from the PmControl singleton, so PmControl must be able to
     * supply its logging service before this class is first touched.
     */
    private static ILoggingService LOGGING_SERVICE = PmControl.getInstance().getLoggingService();
    private static ILoggingService getLoggingService() {
        return LOGGING_SERVICE;
    }
    private static final String CLASSNAME = PmFabricInternalApi.class.getName();

    /**
     * These strings are the keys under which installIndividualQueries registers each process with
     * the router.
     */
    public static final String PM_DISCOVER_SWITCH_PORTS_QUERY = "PmDiscoverPortsForFCSwitch";
    public static final String PM_COLLECT_SWITCH_PORT_STATS_QUERY = "PmCollectFCPortStatsForSwitch";
    public static final String PM_COLLECT_BROCADE_SWITCH_PORT_STATS_QUERY = "PmCollectBrocadeFCPortStatsForSwitch";
    public static final String PM_COLLECT_SWITCH_PORT_RATE_STATS_QUERY = "PmCollectFCPortRateStatsForSwitch";

    public static final String PM_ENUMERATE_SWITCH_PORTS_FOR_CIMOM_QUERY = "PmEnumerateSwitchPortsForCimom";
    public static final String PM_ENUMERATE_BROCADE_SWITCH_PORTS_FOR_CIMOM_QUERY = "PmEnumerateBrocadeSwitchPortsForCimom";
    public static final String PM_ENUMERATE_CISCO_SWITCH_PORTS_FOR_CIMOM_QUERY = "PmEnumerateCiscoSwitchPortsForCimom";

    public static final String PM_ENUMERATE_SWITCH_PORT_STATS_FOR_CIMOM_QUERY = "PmEnumerateSwitchPortStatisticsForCimom";
    public static final String PM_ENUMERATE_BROCADE_SWITCH_PORT_STATS_FOR_CIMOM_QUERY = "PmEnumerateBrocadeSwitchPortStatisticsForCimom";
    public static final String PM_ENUMERATE_CISCO_SWITCH_PORT_STATS_FOR_CIMOM_QUERY = "PmEnumerateCiscoSwitchPortStatisticsForCimom";

    public static final String PM_ENUMERATE_SWITCH_PORT_RATE_STATS_FOR_CIMOM_QUERY = "PmEnumerateSwitchPortRateStatisticsForCimom";
    public static final String PM_ENUMERATE_SWITCH_ELEMENTSTATISTICALDATA_FOR_CIMOM_QUERY = "PmEnumerateSwitchElementStatisticalDataForCimom";

    public static final String PM_ENUMERATE_BROCADE_SWITCH_FCPORT_ELEMENTSTATISTICALDATA_FOR_CIMOM_QUERY = "PmEnumerateBrocadeSwitchFcPortElementStatisticalDataForCimom";
    public static final String PM_ENUMERATE_BROCADE_SWITCH_FCPORT_RATE_ELEMENTSTATISTICALDATA_FOR_CIMOM_QUERY = "PmEnumerateBrocadeSwitchFcPortRateElementStatisticalDataForCimom";
    public static final String PM_ENUMERATE_CISCO_PROXY_SWITCH_FCPORT_ELEMENTSTATISTICALDATA_FOR_CIMOM_QUERY = "PmEnumerateCiscoProxySwitchFcPortElementStatisticalDataForCimom";
    public static final String PM_ENUMERATE_CISCO_EMBED_SWITCH_FCPORT_ELEMENTSTATISTICALDATA_FOR_CIMOM_QUERY = "PmEnumerateCiscoEmbedSwitchFcPortElementStatisticalDataForCimom";

    // parameter key for a Switch object
    public final static String SWITCH = "SYSTEM";
    // parameter key for a PortId
    public final static String PORT_ID = "PORT ID";
    // parameter key for a FCPort
    public final static String FCPORT = "FCPORT";

    public final static String ASYNC_RESULT = "ASYNC RESULT";
    /**
     * The fully qualified CIMInstance class name. The port statistics queries pass it as the
     * expected type of the FCPORT parameter.
     */
    public final static String CIM_INSTANCE = CIMInstance.class.getName();

    // Default return code of a newly built TPCAsyncResult
    public final static int TPCASYNCRESULT_DEFAULT_RC = 1;

    /**
     * Every member is static, so the class is never instantiated.
     */
    private PmFabricInternalApi() {
        // nothing
    }

    // load the queries
    public static synchronized void installIndividualQueries(Router router) {
        // The method is synchronized on the class, so concurrent calls register their processes
        // one after another rather than interleaving.
        final String methodName = "installIndividualQueries";
        getLoggingService().traceEntry(CLASSNAME, methodName);

        // Associator query from a CIM_ComputerSystem through CIM_SystemDevice to its CIM_FCPort
        // instances, with the system in the GroupComponent role and the port in the PartComponent
        // role. The starting object is read from the SWITCH parameter and must be a Switch.
        Router.getRouter().addProcess(PM_DISCOVER_SWITCH_PORTS_QUERY, new PmFabricAssociatorCIMQuery(
            "Discover Ports for (Switch) Computer System",
            Query.associators(
                "CIM_ComputerSystem",
                "CIM_SystemDevice",
                "CIM_FCPort",
                "GroupComponent",
                "PartComponent"
            ),
            SWITCH,
            Switch.class.getName(),
            false)
        );
        // From a port instance taken from the FCPORT parameter, follows CIM_ElementStatisticalData
        // from ManagedElement to Stats and returns CIM_FCPortStatistics.
        Router.getRouter().addProcess(PM_COLLECT_SWITCH_PORT_STATS_QUERY, new PmFabricAssociatorCIMQuery(
            "Collect FC Port Statistics for a given Port",
            Query.associators(
                "CIM_FCPort",
                "CIM_ElementStatisticalData",
                "CIM_FCPortStatistics",
                "ManagedElement",
                "Stats"
            ),
            FCPORT,
            CIM_INSTANCE,
            false)
        );
        // Same ManagedElement-to-Stats path as the generic port statistics query, but the result
        // class is the Brocade_SwitchFCPortStats vendor class.
        Router.getRouter().addProcess(PM_COLLECT_BROCADE_SWITCH_PORT_STATS_QUERY, new PmFabricAssociatorCIMQuery(
            "Collect Brocade FC Port Statistics for a given Port",
            Query.associators(
                "CIM_FCPort",
                "CIM_ElementStatisticalData",
                "Brocade_SwitchFCPortStats",
                "ManagedElement",
                "Stats"
            ),
            FCPORT,
            CIM_INSTANCE,
            false)
        );
        // Same path again, this time returning CIM_FCPortRateStatistics instances for the port.
        Router.getRouter().addProcess(PM_COLLECT_SWITCH_PORT_RATE_STATS_QUERY, new PmFabricAssociatorCIMQuery(
            "Collect FC Port Rate Statistics for a given Port",
            Query.associators(
                "CIM_FCPort",
                "CIM_ElementStatisticalData",
                "CIM_FCPortRateStatistics",
                "ManagedElement",
                "Stats"
            ),
            FCPORT,
            CIM_INSTANCE,
            false)
        );

        // CIM/OM Enumeration Methods
        Router.getRouter().addProcess(PM_ENUMERATE_SWITCH_PORTS_FOR_CIMOM_QUERY, new SimpleCIMDiscoverProcess(
            "Discover Switch Ports behind CIM/OM using Enumeration",
            false,
            new Query[] { Query.enumerateInstancesQuery("CIM_FCPort") },
            false)
        );
        // Each enumeration process holds a single enumerateInstances query for one class. This one
        // asks for the Brocade vendor port class instead of CIM_FCPort.
        Router.getRouter().addProcess(PM_ENUMERATE_BROCADE_SWITCH_PORTS_FOR_CIMOM_QUERY, new SimpleCIMDiscoverProcess(
            "Discover Brocade Switch Ports behind CIM/OM using Enumeration",
            false,
            new Query[] { Query.enumerateInstancesQuery("Brocade_SwitchFCPort") },
            false)
        );
        Router.getRouter().addProcess(PM_ENUMERATE_CISCO_SWITCH_PORTS_FOR_CIMOM_QUERY, new SimpleCIMDiscoverProcess(
            "Discover Cisco Switch Ports behind CIM/OM using Enumeration",
            false,
            new Query[] { Query.enumerateInstancesQuery("CISCO_FCPort") },
            false)
        );

        // Enumerates every port statistics instance exposed by the CIM/OM, with no starting port,
        // unlike the associator query for a single port.
        Router.getRouter().addProcess(PM_ENUMERATE_SWITCH_PORT_STATS_FOR_CIMOM_QUERY, new SimpleCIMDiscoverProcess(
            "Collect Switch FcPortStatistics behind a CIM/OM using Enumeration",
            false,
            new Query[] { Query.enumerateInstancesQuery("CIM_FCPortStatistics") },
            false)
        );
        Router.getRouter().addProcess(PM_ENUMERATE_BROCADE_SWITCH_PORT_STATS_FOR_CIMOM_QUERY, new SimpleCIMDiscoverProcess(
            "Collect Brocade Switch FcPortStatistics behind a CIM/OM using Enumeration",
            false,
            new Query[] { Query.enumerateInstancesQuery("Brocade_SwitchFCPortStats") },
            false)
        );
        Router.getRouter().addProcess(PM_ENUMERATE_CISCO_SWITCH_PORT_STATS_FOR_CIMOM_QUERY, new SimpleCIMDiscoverProcess(
            "Collect Cisco Switch FcPortStatistics behind a CIM/OM using Enumeration",
            false,
            new Query[] { Query.enumerateInstancesQuery("CISCO_FCPortStatistics") },
            false)
        );
        // Enumerates CIM_FCPortRateStatistics, the rate counterpart of the statistics enumeration
        // above.
        Router.getRouter().addProcess(PM_ENUMERATE_SWITCH_PORT_RATE_STATS_FOR_CIMOM_QUERY, new SimpleCIMDiscoverProcess(
            "Collect Switch FcPortStatistics behind a CIM/OM using Enumeration",
            false,
            new Query[] { Query.enumerateInstancesQuery("CIM_FCPortRateStatistics") },
            false)
        );
        // Enumerates the association instances themselves, that is, the links between managed
        // elements and their statistics, rather than the statistics.
        Router.getRouter().addProcess(PM_ENUMERATE_SWITCH_ELEMENTSTATISTICALDATA_FOR_CIMOM_QUERY, new SimpleCIMDiscoverProcess(
            "Discover ElementStatisticalData behind a CIM/OM using Enumeration",
            false,
            new Query[] { Query.enumerateInstancesQuery("CIM_ElementStatisticalData") },
            false)
        );

        // Vendor association classes. These and the Cisco entries below list each vendor's
        // port-to-statistics links.
        Router.getRouter().addProcess(PM_ENUMERATE_BROCADE_SWITCH_FCPORT_ELEMENTSTATISTICALDATA_FOR_CIMOM_QUERY, new SimpleCIMDiscoverProcess(
            "Discover Brocade FCPort ElementStatisticalData behind a CIM/OM using Enumeration",
            false,
            new Query[] { Query.enumerateInstancesQuery("Brocade_PortStatsForSwitchFCPort") },
            false)
        );
        Router.getRouter().addProcess(PM_ENUMERATE_BROCADE_SWITCH_FCPORT_RATE_ELEMENTSTATISTICALDATA_FOR_CIMOM_QUERY, new SimpleCIMDiscoverProcess(
            "Discover Brocade FCPort Rate ElementStatisticalData behind a CIM/OM using Enumeration",
            false,
            new Query[] { Query.enumerateInstancesQuery("Brocade_PortRateStatsForSwitchFCPort") },
            false)
        );
        Router.getRouter().addProcess(PM_ENUMERATE_CISCO_PROXY_SWITCH_FCPORT_ELEMENTSTATISTICALDATA_FOR_CIMOM_QUERY, new SimpleCIMDiscoverProcess(
            "Discover Cisco Proxy FCPort ElementStatisticalData behind a CIM/OM using Enumeration",
            false,
            new Query[] { Query.enumerateInstancesQuery("CISCO_FCPortStatisticalData") },
            false)
        );
        Router.getRouter().addProcess(PM_ENUMERATE_CISCO_EMBED_SWITCH_FCPORT_ELEMENTSTATISTICALDATA_FOR_CIMOM_QUERY, new SimpleCIMDiscoverProcess(
            "Discover Cisco Embed FCPort ElementStatisticalData behind a CIM/OM using Enumeration",
            false,
            new Query[] { Query.enumerateInstancesQuery("CISCO_ElementStatisticalData") },
            false)
        );
        getLoggingService().traceExit(CLASSNAME, methodName);
    }

    /**
     * Get a Return TPCAsyncResult object that is defined
     * with some values. Return code is initialized and
     * the job id is always set.
     * @return TPCAsyncResult Plus job id and ready to be set up
     */
    public static TPCAsyncResult getReturnObject(Request request) {
        // Builds the result for one discover run and registers it before returning it, so it is
        // already listed as an active job when the caller starts using it.
        final String methodName = "getReturnObject()";
        getLoggingService().traceEntry(CLASSNAME, methodName);
        // The return code starts at TPCASYNCRESULT_DEFAULT_RC (1). generateAsyncResultSettings
        // later overwrites it with 0 or 1 based on the status.
        TPCAsyncResult _asyncResult = new TPCAsyncResult(
            TPCASYNCRESULT_DEFAULT_RC,
            2
        );
        // The device server run number serves as both the job id and the activeJobs key, so the
        // job can be found by the same number it reports.
        _asyncResult.setJobId(request.getDeviceServerRunNumber());
        // register the result as an active job under its run number
        ServiceUtils.activeJobs.put(request.getDeviceServerRunNumber(), _asyncResult);
        getLoggingService().traceMsg(CLASSNAME, methodName, "Built TPCAsyncResult" + _asyncResult);
        getLoggingService().traceExit(CLASSNAME, methodName);
        return _asyncResult;
    }

    /**
     * Pull the DeviceId from a Map of 'arguments'.
     * @param args  Arguments for the process.
     * @return The DeviceId or null if not found.
     */
    public static DeviceId extractDeviceId(Map args) {
        final String methodName = "extractDeviceId()";
        getLoggingService().traceEntry(CLASSNAME, methodName);
    	// Stays null unless the lookup below succeeds.
    	DeviceId deviceId = null;
	    try {
	        // Looks up the "DeviceId" key with DeviceId as the expected type. Any
	        // ParameterException leaves deviceId null, so callers must handle a null return.
	        deviceId = (DeviceId)DiscoverProcess.getParameter(args, "DeviceId", DeviceId.class.getName());
	    } catch (ParameterException e) {
	    	// ignored
        }
        // The returned value is traced even when it is null.
        getLoggingService().traceExit(
            CLASSNAME,
            methodName, 
            new StringBuffer(512).append("Returning DeviceId= ").append(deviceId).toString()
        );
        return deviceId;
    }

    /**
     * Create an EnumeratedResponse object via
     * EnumeratedResponseCollaterStep.allocateReturnArea and store it in the arguments.
     * @param _asyncResult TPCAsyncResult
     * @return EnumeratedResponse
     */
    public static EnumeratedResponse createEnumeratedResponse(TPCAsyncResult _asyncResult, Map args) {
        // The response is allocated against the given async result, so getReturnObject must have
        // produced that result first.
        EnumeratedResponse enumResponse = EnumeratedResponseCollaterStep.allocateReturnArea(_asyncResult);
        // Stored under "ENUMERATE RESPONSE" so later steps reading the same argument map can reach
        // it. As with any Map.put, an earlier response under that key is replaced.
        args.put("ENUMERATE RESPONSE", enumResponse);
        return enumResponse;
    }

    /**
     * End the given EnumeratedResponse.
     * @param enumResponse EnumeratedResponse
     */
    public static void releaseEnumResponse(EnumeratedResponse enumResponse) {
        final String methodName = "releaseEnumResponse()";
        getLoggingService().traceEntry(CLASSNAME, methodName);
        // A null argument fails here with a NullPointerException.
        enumResponse.end();
        // Only the local parameter is cleared. The caller's variable and the argument map entry
        // still refer to the ended response.
        enumResponse = null;
        getLoggingService().traceExit(CLASSNAME, methodName);
    }

    /**
     * Generate status string that can be printed and set the return code
     * of the TPCAsyncResult from its status.
     * @param _asyncResult The TPCAsyncResult object that is completing the discover process.
     * @return StringBuffer that can be printed to display the status. It
     * is in a simple format and is computed each time it is called.
     */
    public static StringBuffer generateAsyncResultSettings(TPCAsyncResult _asyncResult, String methodName, long start) {
        // Elapsed time is end minus start. If start came from System.currentTimeMillis, for
        // example start 1000 and end 3500, the trace shows 2500 ms.
        long end = System.currentTimeMillis();
        getLoggingService().traceMsg(CLASSNAME, methodName, "\n\nDONE - total runtime " + (end - start));
        StringBuffer sb = new StringBuffer(512);
        // A status of 1 or 2 counts as success and sets rc to 0. Any other value, for example 3,
        // appends "Failure. asyncResult.status= 3" and sets rc to 1.
        if ((_asyncResult.getStatus() == 1) || (_asyncResult.getStatus() == 2)) {
            sb.append("Success. ");
            _asyncResult.setRc(0);
        }
        else {
            sb.append("Failure. ")
            .append("asyncResult.status= ")
            .append(_asyncResult.getStatus());
            _asyncResult.setRc(1);
        }
        // Reads back the rc just written, so retStatus is true exactly when the success branch
        // ran.
        boolean retStatus = (_asyncResult.getRc() == 0);
        sb.append("asyncResult= ")
        .append(_asyncResult.toString())
        .append("\n Returning status: ")
        .append(retStatus);
        // The buffer is only returned and not logged here. Setting rc on the result is a side
        // effect the caller gets even if it ignores the text.
        return sb;
    }
}
