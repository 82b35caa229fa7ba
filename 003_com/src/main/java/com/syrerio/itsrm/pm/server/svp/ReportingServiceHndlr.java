package com.syrerio.itsrm.pm.server.svp;

import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.guireq.ListComponentReq;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.common.ReportingServiceReq;
import com.syrerio.itsrm.pm.utils.DataUtils;
import com.syrerio.itsrm.pm.utils.DeviceUtils;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.lang.reflect.UndeclaredThrowableException;

public class ReportingServiceHndlr extends DeviceRequestHndlr
        implements ThreadSafe {
    private static final String CLASS = ReportingServiceHndlr.class.getName();

    /**
     * Dispatches the reporting service request according to its subtype.
     *
     */
    @Override
    public int deviceAPI(DeviceRequest request, Response response) {
        if (TraceLogger.enableTrace) // trace routine entry
            TraceLogger.entry(getClass().getName(), "deviceAPI",                                  //$NON-NLS-1$
                    "request, response"); //$NON-NLS-1$

        int retval = 0;

        // retrieve a reference to the IPerfReportingService
        if (TraceLogger.enableTrace) // trace message
            TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI",  //$NON-NLS-1$
                    "Retrieving IPerfReportingService proxy.");                                   //$NON-NLS-1$

        // get device service proxy
        IPerfReportingService reportProxy = null;

        try {
            // The binding is made before the request data is validated, so a bind failure is
            // reported as GEN7056E even when the request itself is malformed.
            reportProxy = (IPerfReportingService) ServiceRegistry.bind(request.deviceServerHost,
                    request.deviceServerPort, "PerformanceManagerService", //$NON-NLS-1$
                    IPerfReportingService.class);
        } catch (RuntimeException e) {
            if (TraceLogger.enableTrace) { // trace exception
                TraceLogger.exception(getClass().getName(), "getReportData", e); //$NON-NLS-1$
            }
            // Only the error is put into the response. The method's int result stays 0 on every
            // path, so callers must read the outcome from the response status.
            ResponseLibrary.error(response, new GeneralException("GEN7056E", null));
            if (TraceLogger.enableTrace) // trace method exit
                TraceLogger.exit(getClass().getName(), "deviceAPI", retval); //$NON-NLS-1$

            return retval;
        }

        // Both request classes are accepted up front. The subtype then decides which cast is
        // applied, so the subtype must match the class of the data it carries.
        if (request.requestData != null && (request.requestData instanceof ReportingServiceReq
                || request.requestData instanceof ListComponentReq)) {
            // process the request
            switch (request.subType) {
            case 93: // metric list
                getMetricList(reportProxy, (ReportingServiceReq) request.requestData, response);
                break;

            case 103: // component IDs
                getComponentIDs(reportProxy, (ListComponentReq) request.requestData, response);
                break;

            default:
                if (TraceLogger.enableTrace) // trace exception
                    TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI",  //$NON-NLS-1$
                            "The request subType [" + request.subType + "] is invalid."); //$NON-NLS-1$ //$NON-NLS-2$
                ResponseLibrary.error(response, new InvalidParameterException("GEN7000E",  //$NON-NLS-1$
                        1, new Object[] {new Short(request.subType)}));
                break;
            } // end of switch()

            if (TraceLogger.enableTrace) // trace method exit
                TraceLogger.exit(getClass().getName(), "deviceAPI", retval); //$NON-NLS-1$

            return retval;
        }

        // failed to process the request
        Object o = (request.requestData == null) ? null : request.requestData.getClass().toString();

        if (TraceLogger.enableTrace) // trace exception
            TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI",  //$NON-NLS-1$
                    "The request data was " + o +                                                 //$NON-NLS-1$
                            " instead of an instance of ReportingServiceReq."); //$NON-NLS-1$

        // This error is sent both for null data and for data of an unexpected type.
        ResponseLibrary.error(response, new InvalidParameterException("GEN7001E",                 //$NON-NLS-1$
                1, new Object[] {o, "ReportingServiceReq"}));  //$NON-NLS-1$

        if (TraceLogger.enableTrace) // trace method exit
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval); //$NON-NLS-1$

        return retval;
    }

    /**
     * Gets the components by type and subtype.
     *
     */
    private void getComponentIDs(IPerfReportingService reportProxy, ListComponentReq serviceReq,
            Response response) {
        if (TraceLogger.enableTrace) // trace routine entry
            TraceLogger.entry(getClass().getName(), "getComponentIDs", "serviceReq, response"); //$NON-NLS-1$ //$NON-NLS-2$

        if (TraceLogger.enableTrace) // trace message
            TraceLogger.traceMessage(1, getClass().getName(), "getComponentIDs", //$NON-NLS-1$
                    "Getting the component type."); //$NON-NLS-1$

        // The component type is derived from both the report type and the report subtype, so the
        // two must be consistent for the lookup.
        short componentType = DataUtils.getComponentType(serviceReq.reportType, serviceReq.reportSubtype);

        if (TraceLogger.enableTrace) // trace message
            TraceLogger.traceMessage(1, getClass().getName(), "getComponentIDs", //$NON-NLS-1$
                    "Setting performance report data type."); //$NON-NLS-1$

        // Let the dataType depend on the type attribute (data report type)
        short dataType = -1;

        // Report types 77 and 79 map to dataType 0, and 78 and 80 map to 1. Any other report type
        // leaves dataType at -1 and passes it on unchanged.
        switch (serviceReq.reportType) {
        case 77:
        case 79:
            dataType = 0;
            break;

        case 78:
        case 80:
            dataType = 1;
            break;

        default:
            break;
        }

        if (TraceLogger.enableTrace) // trace message
            TraceLogger.traceMessage(1, getClass().getName(), "getComponentIDs", //$NON-NLS-1$
                    "Retrieving component IDs."); //$NON-NLS-1$

        // get the component IDs, handling all exceptions returned from the device server
        ComponentId[] componentIDs = null;

        try {
            // Only the data type and component type vary here. The other filter arguments are
            // fixed at zero or null for every request.
            componentIDs = DeviceUtils.getComponentIDs(reportProxy, dataType,
                    (short) 0, componentType, null,
                    (short) 0, null);
        } catch (TPCRemoteException e) {
            if (TraceLogger.enableTrace) // trace exception
                TraceLogger.exception(getClass().getName(), "getComponentIDs", e); //$NON-NLS-1$

            ResponseLibrary.error(response, e);

            if (TraceLogger.enableTrace) // trace method exit
                TraceLogger.exit(getClass().getName(), "getComponentIDs"); //$NON-NLS-1$

            return;
        } catch (com.ibm.tpc.common.api.InvalidParameterException e) {
            if (TraceLogger.enableTrace) // trace exception
                TraceLogger.exception(getClass().getName(), "getComponentIDs", e); //$NON-NLS-1$

            ResponseLibrary.error(response, e);

            if (TraceLogger.enableTrace) // trace method exit
                TraceLogger.exit(getClass().getName(), "getComponentIDs"); //$NON-NLS-1$

            return;
        } catch (MissingParameterException e) {
            if (TraceLogger.enableTrace) // trace exception
                TraceLogger.exception(getClass().getName(), "getComponentIDs", e); //$NON-NLS-1$

            ResponseLibrary.error(response, e);

            if (TraceLogger.enableTrace) // trace method exit
                TraceLogger.exit(getClass().getName(), "getComponentIDs"); //$NON-NLS-1$

            return;
        } catch (TPCServerException e) {
            if (TraceLogger.enableTrace) // trace exception
                TraceLogger.exception(getClass().getName(), "getComponentIDs", e); //$NON-NLS-1$

            ResponseLibrary.error(response, e);

            if (TraceLogger.enableTrace) // trace method exit
                TraceLogger.exit(getClass().getName(), "getComponentIDs"); //$NON-NLS-1$

            return;
        } catch (Throwable t) {
            if (TraceLogger.enableTrace) // trace exception
                TraceLogger.exception(getClass().getName(), "getComponentIDs", t); //$NON-NLS-1$

            ResponseLibrary.setResponse(response, t, "SRV085508L"); //$NON-NLS-1$

            if (TraceLogger.enableTrace) // trace method exit
                TraceLogger.exit(getClass().getName(), "getComponentIDs"); //$NON-NLS-1$

            return;
        }

        // Status and data are set only after a successful call. Every failure branch has already
        // returned with the error recorded.
        response.status = 0;
        response.responseData = componentIDs;

        if (TraceLogger.enableTrace) // trace method exit
            TraceLogger.exit(getClass().getName(), "getComponentIDs"); //$NON-NLS-1$
    }

    /**
     * Gets the metrics for the specified report type.
     *
     */
    private void getMetricList(IPerfReportingService reportProxy, ReportingServiceReq serviceReq,
            Response response) {
        if (TraceLogger.enableTrace) // trace routine entry
            TraceLogger.entry(getClass().getName(), "getMetricList", "serviceReq, response"); //$NON-NLS-1$ //$NON-NLS-2$

        // build a three dimensional array (23 component types, 4 summarization levels)
        TraceLogger.traceMessage(1, getClass().getName(), "getMetricList", //$NON-NLS-1$
                "Building return array of components."); //$NON-NLS-1$

        // This array is replaced by the result of retrieveMetrics. It only matters if that call
        // throws, and then it is never put into the response.
        IMetric[][][] components = new IMetric[23][4][];
        short[] componentTypes;
        short[] summarizationLevels;

        // define the components
        TraceLogger.traceMessage(1, getClass().getName(), "getMetricList", //$NON-NLS-1$
                "Defining component behavior."); //$NON-NLS-1$

        // A componentType of 0 expands to all 23 types. Any other value is used alone and is not
        // checked against the 1..23 range here.
        componentTypes = normalizeComponentType(serviceReq.componentType);

        // define the summarization levels
        TraceLogger.traceMessage(1, getClass().getName(), "getMetricList", //$NON-NLS-1$
                "Defining summarization behavior."); //$NON-NLS-1$

        // A summarizationLevel of 0 expands to all four levels 1..4. Any other value is used
        // alone.
        summarizationLevels = normalizeSummarizationLevel(serviceReq.summarizationLevel);

        // iterate through each component requested
        if (TraceLogger.enableTrace) // trace message
            TraceLogger.traceMessage(1, getClass().getName(), "getMetricList",  //$NON-NLS-1$
                    "Beginning retrieval of metrics for component type [" + serviceReq.componentType //$NON-NLS-1$
                            + "], summarization level [" + serviceReq.summarizationLevel + "]."); //$NON-NLS-1$ //$NON-NLS-2$

        try {
            // This path passes true, so a successful GUI request also refreshes the MetricsManager
            // cache as a side effect.
            components = retrieveMetrics(reportProxy, componentTypes, summarizationLevels, true);
            response.status = 0;
            response.responseData = components;
        } catch (TPCRemoteException e) {
            if (TraceLogger.enableTrace) // trace exception
                TraceLogger.exception(getClass().getName(), "getMetricList", e); //$NON-NLS-1$

            ResponseLibrary.error(response, e);
        } catch (TPCServerException e) {
            if (TraceLogger.enableTrace) // trace exception
                TraceLogger.exception(getClass().getName(), "getMetricList", e); //$NON-NLS-1$

            ResponseLibrary.error(response, e);
        } catch (com.ibm.tpc.common.api.InvalidParameterException e) {
            if (TraceLogger.enableTrace) // trace exception
                TraceLogger.exception(getClass().getName(), "getMetricList", e); //$NON-NLS-1$

            ResponseLibrary.error(response, e);
        } catch (MissingParameterException e) {
            if (TraceLogger.enableTrace) // trace exception
                TraceLogger.exception(getClass().getName(), "getMetricList", e); //$NON-NLS-1$

            ResponseLibrary.error(response, e);
        } catch (Throwable t) {
            if (TraceLogger.enableTrace) // trace exception
                TraceLogger.exception(getClass().getName(), "getMetricList", t); //$NON-NLS-1$

            ResponseLibrary.setResponse(response, t, "SRV085509L"); //$NON-NLS-1$
        }

        if (TraceLogger.enableTrace) // trace method exit
            TraceLogger.exit(getClass().getName(), "getMetricList"); //$NON-NLS-1$
    }

    /**
     * Gets the metrics for every component and adds it to the MetricsManager via a static call to putMetrics
     */
    public void getAllMetrics() throws GeneralException {
        String METHOD = "getAllMetrics";
        try {
            // Call getMetricList with all params = 0 (all component types and summlvls)
            IMetric[][][] metrics = getMetricList((short) 0, (short) 0);
            // The public getMetricList never returns null, so this check only guards against a
            // future change in that behaviour.
            if (metrics != null) {
                MetricsManager.putMetrics(metrics);
            }
        } catch (TPCServerException e) {
            if (TraceLogger.enableTrace) { // trace exception
                TraceLogger.exception(CLASS, METHOD, e);
            }
            if (TraceLogger.enableTrace) { // trace method exit
                TraceLogger.exit(CLASS, METHOD);
            }
            throw new GeneralException("GEN7022E", null);
        } catch (com.ibm.tpc.common.api.InvalidParameterException e) {
            if (TraceLogger.enableTrace) { // trace exception
                TraceLogger.exception(CLASS, METHOD, e);
            }
            if (TraceLogger.enableTrace) { // trace method exit
                TraceLogger.exit(CLASS, METHOD);
            }
            throw new GeneralException("GEN7023E", null);
        } catch (MissingParameterException e) {
            if (TraceLogger.enableTrace) { // trace exception
                TraceLogger.exception(CLASS, METHOD, e);
            }
            if (TraceLogger.enableTrace) { // trace method exit
                TraceLogger.exit(CLASS, METHOD);
            }
            throw new GeneralException("GEN7023E", null);
        } catch (TPCRemoteException e) {
            if (TraceLogger.enableTrace) { // trace exception
                TraceLogger.exception(CLASS, METHOD, e);
            }
            if (TraceLogger.enableTrace) { // trace method exit
                TraceLogger.exit(CLASS, METHOD);
            }
            throw new GeneralException("GEN7024E", null);
        } catch (UndeclaredThrowableException e) {
            if (TraceLogger.enableTrace) { // trace exception
                TraceLogger.exception(CLASS, METHOD, e);
            }
            if (TraceLogger.enableTrace) { // trace method exit
                TraceLogger.exit(CLASS, METHOD);
            }
            throw new GeneralException("GEN7024E", null);
        } catch (Throwable t) {
            if (TraceLogger.enableTrace) { // trace exception
                TraceLogger.exception(CLASS, METHOD, t);
            }
            MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t,
                    "SRV085526L");
            throw new TPCRuntimeException(new TPCKeyedInsertsMessage("SRV085400E",
                    "SRV085526L"));
        }
    }

    /**
     * Gets all the metrics available for the componentType and summarizationLevel. Note that if a user calls this function, the user should then call
     * putMetrics to store the metrics into the MetricsManager cache.
     */
    public IMetric[][][] getMetricList(short componentType, short summarizationLevel)
            throws GeneralException, TPCRemoteException, TPCServerException,
            MissingParameterException, com.ibm.tpc.common.api.InvalidParameterException {
        String className = getClass().getName();
        String methodName = "getMetricList(componentType, summarizationLevel)";
        if (TraceLogger.enableTrace) { // trace routine entry
            TraceLogger.entry(className, methodName,
                    "componentType: " + componentType + ", summarizationLevel: " + summarizationLevel);
        }
        if (TraceLogger.enableTrace) { // trace message
            TraceLogger.traceMessage(1, className, methodName,
                    "Retrieving IPerfReportingService proxy.");
        }
        // get device service proxy
        IPerfReportingService reportProxy = null;

        // A fresh request object is created here only to be filled with the server host and port,
        // because this entry point has no incoming GUI request.
        DeviceRequest dr = new DeviceRequest();
        DeviceRequestHndlr.initDeviceServerComm(dr);
        try {
            reportProxy = (IPerfReportingService) ServiceRegistry.bind(dr.deviceServerHost,
                    dr.deviceServerPort, "PerformanceManagerService",
                    IPerfReportingService.class);
        } catch (RuntimeException e) {
            if (TraceLogger.enableTrace) { // trace exception
                TraceLogger.exception(className, methodName, e);
            }
            // The bind failure is converted to the same code the GUI path uses, but it is thrown
            // rather than written into a response.
            throw new GeneralException("GEN7056E", null);
        }
        short[] componentTypes;
        short[] summarizationLevels;

        // define the components
        TraceLogger.traceMessage(1, className, methodName,
                "Defining component behavior.");
        componentTypes = normalizeComponentType(componentType);

        // define the summarization levels
        TraceLogger.traceMessage(1, className, methodName,
                "Defining summarization behavior.");

        summarizationLevels = normalizeSummarizationLevel(summarizationLevel);

        // iterate through each component requested
        if (TraceLogger.enableTrace) { // trace message
            TraceLogger.traceMessage(1, className, methodName,
                    "Beginning retrieval of metrics for component type [" + componentType
                            + "], summarization level [" + summarizationLevel + "].");
        }
        IMetric[][][] metricList = (IMetric[][][]) null;
        // Passing false leaves caching to the caller, as the class comment notes. Remote
        // exceptions pass straight through to the caller.
        metricList = retrieveMetrics(reportProxy, componentTypes, summarizationLevels, false);
        if (TraceLogger.enableTrace) { // trace method exit
            TraceLogger.exit(className, methodName);
        }
        return metricList;
    }

    /**
     * Defines the component type(s) used to retrieve report metrics. If the componentType parameter is 0, then use all the supported component types.
     *
     */
    private short[] normalizeComponentType(short componentType) {
        short[] componentTypes;

        // Zero is the "all types" sentinel, so 0 itself can never be requested as a single type.
        if (componentType != 0) // get a specific component type
        {
            componentTypes = new short[] {componentType};
        } // end of if ()
        else { // get all component types
            // (if no type specified, we use all, so create an array of all component types 1..23)
            componentTypes = new short[23];

            // The loop fills index n-1 with n, giving {1, 2, ..., 23}. retrieveMetrics relies on
            // this 1-based numbering when it subtracts one to index.
            for (short compType = 1; compType <= 23; compType++) {
                componentTypes[compType - 1] = compType;
            } // end of for ()
        } // end of else

        return componentTypes;
    }

    /**
     * Defines the summarization level(s) used to retrieve report metrics. If the summarizationLevel parameter is 0, then use all the available summarization
     * levels.
     *
     */
    private short[] normalizeSummarizationLevel(short summarizationLevel) {
        short[] summarizationLevels;

        // Zero is the "all levels" sentinel, so 0 itself can never be requested as a single level.
        if (summarizationLevel != 0) // get a specific summarization level
        {
            summarizationLevels = new short[] {summarizationLevel};
        } // end of if ()
        else { // get all summarization levels
            // (if no level specified, we use all, so create an array of all summarization levels 1..4)
            summarizationLevels = new short[4];

            // The loop fills {1, 2, 3, 4}, following the same 1-based convention that
            // retrieveMetrics indexes with.
            for (short summLevel = 1; summLevel <= 4; summLevel++) {
                summarizationLevels[summLevel - 1] = summLevel;
            } // end of for ()
        } // end of else

        return summarizationLevels;
    }

    /**
     * Retrieves all the metrics for each combination of component and summarization level defined, and if putMetrics is true, the metrics are stored
     * into MetricsManager
     */
    private IMetric[][][] retrieveMetrics(IPerfReportingService reportProxy, short[] componentTypes,
            short[] summarizationLevels, boolean putMetrics)
            throws TPCRemoteException, TPCServerException, MissingParameterException,
            com.ibm.tpc.common.api.InvalidParameterException {
        String className = getClass().getName();
        String methodName = "retrieveMetrics";
        /* build a three dimensional array indexed by component type and summarization level
         * (we are not using the metric type
        *  indexer because we are retrieving all the metric type, at least for the time being) */
        IMetric[][][] metricList =
                new IMetric[23][4][];

        // The loops make one remote call per pair. The "all" case (23 types by 4 levels) makes 92
        // calls, and any single failure ends the whole retrieval, so no partial array is returned.
        for (int compIndex = 0; compIndex < componentTypes.length; compIndex++) {
            short compType = componentTypes[compIndex];
            for (int summIndex = 0; summIndex < summarizationLevels.length; summIndex++) {
                short summLevel = summarizationLevels[summIndex];

                if (TraceLogger.enableTrace) { // trace message
                    TraceLogger.traceMessage(1, className, methodName,
                            "Retrieving metric list for summarization level [" + summLevel
                                    + "]; component type [" + compType + "].");
                }
                IMetric[] metrics = reportProxy.getMetricList(summLevel, compType, null);
                // Results are stored by value, not by position in the input arrays: component type
                // 23 with level 4 lands at [22][3]. Types outside 1..23 or levels outside 1..4
                // throw ArrayIndexOutOfBoundsException, which the callers' Throwable handlers
                // catch.
                metricList[compType - 1][summLevel - 1] = metrics;
            }
        }
        // Only the GUI path passes true. The public getMetricList passes false, and getAllMetrics
        // then caches the result itself, so the metrics are stored once per path.
        if (putMetrics) {
            // store metrics in MetricsManager
            MetricsManager.putMetrics(metricList);
        }
        return metricList;
    }
}
