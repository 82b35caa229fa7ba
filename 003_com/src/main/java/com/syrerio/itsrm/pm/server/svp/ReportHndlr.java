/*
 * Fetches performance or exception report data from the performance manager web service and passes
 * it, page by page, to the report request handler's partition storage. getReportData runs
 * getReportDataFromPM on a WorkerThread and rethrows whatever that thread caught.
 * getReportDataFromPM resolves the component type, summation level and time range, and may narrow
 * the component list through retrieveCompIds and applyPreFilter. It then calls
 * handlePerformanceReport or handleExceptionReport, and both end in saveResultSet. saveResultSet
 * keeps one PartitionedReport and one BRPerformanceHelper in instance fields across calls, so the
 * parts of one report must pass through the same instance in order, and a continuation token of 0
 * marks the last part.
 */
package com.syrerio.itsrm.pm.server.svp;

import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.IExcData;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.api.report.LogicalOpFilter;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.perf.api.report.RelationalOpFilter;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.BatchReporting.BRPerformanceHelper;
import com.syrerio.itsrm.BatchReporting.BRReportHndlr;
import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.repository.PartitionedDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.AgentSvp;
import com.syrerio.itsrm.TStorm.server.svp.BatchReportHndlr;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.svp.GuiReportHndlr;
import com.syrerio.itsrm.TStorm.server.svp.PartitionHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.TStorm.server.svp.StormReportHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.pm.utils.DataUtils;
import com.syrerio.itsrm.pm.utils.DeviceUtils;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.soap.SOAPException;

/**
 * Subhandler consisting of the support for report generation.
 */
public class ReportHndlr implements PartitionedDataProvider
{
    /**
     * Class name used as the source of most trace calls. Some methods pass
     * this.getClass().getName() instead, which gives the same name unless the class is subclassed.
     */
    private static final String CLASS = ReportHndlr.class.getName();

    /**
     * Unit factors for converting between milliseconds, seconds, minutes and hours. For example 24
     * * SECONDS_PER_MINUTE * MINUTES_PER_HOUR gives 86400, the number of seconds in the daily
     * time-of-day window passed to every PerfActivityTime built here.
     */
    private static final long MILLISECONDS_PER_SECOND = 1000L;
    private static final long SECONDS_PER_MINUTE = 60L;
    private static final long MINUTES_PER_HOUR = 60L;
    private static final long HOURS_PER_DAY = 24L;
    private static final short NO_TZ_OFFSET = 0;

    /**
     * Threshold IDs that summarizeExceptionData presets to a count of zero for each device in a
     * subtype 98 summary. Every listed threshold therefore appears in the result even when it has
     * no exceptions, and an exception whose threshold ID is not listed here is traced but not
     * counted for that subtype.
     */
    private static final Integer[] STORAGE_THRESHOLD_CONSTANTS = {
      new Integer(809),  new Integer(821),  new Integer(832),  new Integer(834),
      new Integer(837),  new Integer(840),  new Integer(841),  new Integer(842),
      new Integer(843),  new Integer(844),  new Integer(845),  new Integer(850),
      new Integer(854),  new Integer(860),  new Integer(865),  new Integer(872),
      new Integer(874),  new Integer(877),  new Integer(900),  new Integer(925),
      new Integer(926),  new Integer(928),  new Integer(929),  new Integer(949),
      new Integer(951),  new Integer(972),  new Integer(973),  new Integer(975),
      new Integer(976),  new Integer(900),  new Integer(989),  new Integer(990),
      new Integer(1019), new Integer(875),  new Integer(876),  new Integer(887),
      new Integer(988),  new Integer(991),  new Integer(992),  new Integer(1024),
      new Integer(1029), new Integer(1031), new Integer(1033), new Integer(1035),
      new Integer(1036), new Integer(1037)
    };

    /**
     * Threshold IDs preset to zero in each device's accumulator when summarizeExceptionData
     * handles any subtype other than 98; only 107 reaches it otherwise. An exception whose
     * threshold ID is not in this list is traced and left out of the counts.
     */
    private static final Integer[] SWITCH_THRESHOLD_CONSTANTS = {
      new Integer(857),  new Integer(860),  new Integer(872),  new Integer(874),
      new Integer(877),  new Integer(975),  new Integer(976),  new Integer(989),
      new Integer(873),  new Integer(875),  new Integer(876),  new Integer(881),
      new Integer(884),  new Integer(885),  new Integer(886),  new Integer(887),
      new Integer(888),  new Integer(889),  new Integer(988),  new Integer(991),
      new Integer(992),  new Integer(1024), new Integer(1028), new Integer(1029)
    };

    /**
     * Map from GUI filter condition to perfmgr filter condition, indexed
     * by the GUI filter condition.
     */
    private static final short[] CONDITION_MAP = new short[] {
            0, 1,
            2, 4,
            3, 6,
            5, 0,
            0, 0,
            0, 0,
            0, 0,
            0 };

    private static final int MAX_TIME = 0;

    /**
     * getTimeRange multiplies this by MILLISECONDS_PER_SECOND in long arithmetic, giving
     * 630,720,000,000 ms, a value well beyond the int range.
     */
    private static final long FILTER_DURATION = 630720000;             // 7300 days in seconds

    /**
     * With 20 retries and a SLEEP_TIME of 6000 ms, one page can wait up to 120 seconds over 21
     * attempts before the bind failure is rethrown.
     */
    private static final int RETRY_COUNT = 20;                         // No. of times to retry
    private static final long SLEEP_TIME = 6000;                       // Millisecs of sleep before retry

    // class variables
    private PartitionedReport partition;
    /**
     * Writes the temporary file for multi-part reports. saveResultSet creates it when the first
     * part of such a report arrives and reuses it for every later part, so it only holds valid
     * state while the parts of one report are saved in order.
     */
    private BRPerformanceHelper brPMHelper;

    private static final Integer ZERO = new Integer(0);

    /**
     * Class constructor
     *
     * @param connection  Java connection object
     */
    public ReportHndlr(Connection connection)
    {
    }

    /**
     * Retrieve data for a report from the PM Web Service.  The retrieval
     * occurs on an other thread.  Any problems encountered are re-thrown
     * on this thread.
     *
     * @param grr  The report request
     * @param grh  The request handler
     *
     * @throws GeneralException  If a problem occurs
     */
    public void getReportData(
            GuiReportReq   grr,
            StormReportHndlr grh)
            throws GeneralException
    {
        // The request runs on a separate TSThread while this thread blocks in join, so callers
        // still see a synchronous call. The worker stores any Throwable instead of letting it
        // escape run.
        WorkerThread worker = new WorkerThread(grr, grh);
        worker.start();
        try
        {
            worker.join(); // wait for the worker to finish
        }
        catch(InterruptedException e)
        {
            // An interrupt while waiting becomes a GeneralException that keeps the interrupt as
            // its cause. The worker is not stopped and may still be running.
            GeneralException ge = new GeneralException(e.getMessage());
            ge.initCause(e);
            throw ge;
        }
        // join guarantees that the worker's write of the throwable is visible here.
        Throwable t = worker.getThrowable();
        // After the outcome has been read, reset drops the worker's references to the request, the
        // data and the throwable.
        worker.reset();
        if(t != null)
        {
            // A stored InvalidParameterException or GeneralException is rethrown unchanged. Any
            // other Throwable, runtime errors included, is wrapped in a new GeneralException that
            // carries the original as its cause.
            if(t instanceof InvalidParameterException)
            {
                throw (InvalidParameterException)t;
            }
            if(t instanceof GeneralException)
            {
                throw (GeneralException)t;
            }
            GeneralException ge = new GeneralException(t.getMessage());
            ge.initCause(t);
            throw ge;
        }
    }

    /**
     * Retrieve data for a report from the PM Web Service.  This involves
     * calling various public methods of the PM Web Service to retrieve
     * all of the data for the report and then saving this data into the
     * Storm repository.
     *
     * @param grr  The report request
     * @param grh  The request handler
     *
     * @throws InvalidParameterException  If an invalid parameter is encountered
     * @throws GeneralException  If a problem occurs
     */
    private void getReportDataFromPM(
            GuiReportReq grr,
            StormReportHndlr grh)
            throws InvalidParameterException, GeneralException
    {
        String METHOD = "getReportDataFromPM";
        if(TraceLogger.enableTrace) TraceLogger.entry(
                CLASS,
                METHOD,
                "major/sub-types=" + grr.reportType + "/" + grr.reportSubtype);

        IPerfReportingService pmProxy = null;
        // Subtype 28 is replaced by the request's reportSubtypeOrig for the type lookup and the
        // dispatch below. grr.reportSubtype itself still holds 28, and the time-range test and
        // applyPreFilter depend on that.
        short reportSubtype = grr.reportSubtype == 28 ? (short)grr.reportSubtypeOrig : (short)grr.reportSubtype;
        // DataUtils returns -1 for a type and subtype pair it does not map to a component type.
        // This rejects the request before any proxy is created.
        short compType = DataUtils.getComponentType((short)grr.reportType, reportSubtype);
        if(compType == -1)
        {
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(
                    1,
                    CLASS,
                    METHOD,
                    "The report request type [" + grr.reportType + "] and sub-type [" + reportSubtype + "] are invalid.");
            if(TraceLogger.enableTrace) TraceLogger.exit(
                    CLASS,
                    METHOD);
            throw new InvalidParameterException(
                    "GEN7015E", 
                    1,
                    new Object[] {new Integer(grr.reportType), new Integer(reportSubtype)});
        }

        // get the summation level
        short summationLevel;
        // histType values 1 to 4 become the summation level directly. Any other value, such as 0
        // or 9, falls back to level 1.
        if((grr.histType >= 1) && (grr.histType <= 4))
        {
            summationLevel = (short)grr.histType;
        }
        else
        {
            summationLevel = 1;
        }

        // get the time range
        PerfActivityTime timeRange = null;
        // A time range is built only when there is a start time, a positive relative time or
        // subtype 28. Otherwise timeRange stays null and the service calls receive null.
        if((grr.startTime != 0) ||
           (grr.relativeTime > 0) ||
           (grr.reportSubtype == 28))
        {
            Calendar startTime = new GregorianCalendar();
            if(grr.relativeTime > 0)
            {
                // A relative time is an age in milliseconds counted back from now. For example,
                // relativeTime 3,600,000 starts the range one hour ago, and the duration below
                // becomes 3600 seconds.
                startTime.setTimeInMillis(startTime.getTimeInMillis() - grr.relativeTime);
            }
            else
            {
                startTime.setTimeInMillis(grr.startTime);
            }
            // The duration starts at -1 and is replaced below when it can be computed. The
            // time-of-day window starts at offset 0 and spans 86400 seconds, which is the whole
            // day.
            timeRange = new PerfActivityTime(
                    startTime,
                    -1, // duration in seconds
                    0,  // time of day start offset
                    (int)(24 * SECONDS_PER_MINUTE * MINUTES_PER_HOUR), // time of day duration (seconds)
                    (short)2);
            if(grr.relativeTime > 0)
            {
                timeRange.setDuration((int)(grr.relativeTime / MILLISECONDS_PER_SECOND ));
            }
            else if (grr.endTime > 0 &&
                     grr.endTime >= grr.startTime)
            {
                // Reached only for a positive end time that is not earlier than the start. A start
                // of 1,000,000 ms and an end of 4,600,000 ms give 3600 seconds, while an end time
                // of 0 leaves the duration at -1.
                timeRange.setDuration((int)((grr.endTime - grr.startTime) / MILLISECONDS_PER_SECOND));
            }
        }

        // get parameters for summarization and sorting
        ComponentId[] components = grr.selectedComponents;
        int[]         metrics    = grr.selectedMetrics;
        int[]         sortOrder  = grr.pmSortOrder;
        // A rowsToReturn of zero or less means no row limit and is passed on as Integer.MAX_VALUE.
        int           maxRows    = grr.rowsToReturn > 0 ? grr.rowsToReturn : Integer.MAX_VALUE;

        // log (trace) the inputs
        if(TraceLogger.enableTrace)
        {
            // The trace line lists at most the first ten component, metric and sort IDs and
            // appends ", ..." when there are more, so its length stays bounded for large requests.
            StringBuffer sb = new StringBuffer(4000);
            sb.append("Input: compType=").append(compType)
              .append(", summLevel=").append(summationLevel)
              .append(", maxRows=").append(maxRows);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            sb.append(", timeRange=");
            if(timeRange == null)
            {
                sb.append("null");
            }
            else
            {
                sb.append('(')
                  .append(sdf.format(timeRange.getStart().getTimeAsDate()))
                  .append(", ")
                  .append(timeRange.getDuration())
                  .append(", ")
                  .append(timeRange.getTimeOfDayStartOffset())
                  .append(", ")
                  .append(timeRange.getTimeOfDayDuration())
                  .append(')');
            }
            sb.append(", compIds=");
            if(components == null)
            {
                sb.append("null");
            }
            else
            {
                sb.append('(');
                for(int i=0; i<Math.min(10, components.length); i++)
                {
                    if(i != 0)
                    {
                        sb.append(", ");
                    }
                    sb.append(components[i].generateName());
                }
                if(components.length > 10) sb.append(", ...");
                sb.append(')');
            }
            sb.append(", metricIds=");
            if(metrics == null)
            {
                sb.append("null");
            }
            else
            {
                sb.append('(');
                for(int i=0; i<Math.min(10, metrics.length); i++)
                {
                    if(i != 0)
                    {
                        sb.append(", ");
                    }
                    sb.append(metrics[i]);
                }
                if(metrics.length > 10) sb.append(", ...");
                sb.append(')');
            }
            sb.append(", sortIds=");
            if(sortOrder == null)
            {
                sb.append("null");
            }
            else
            {
                sb.append('(');
                for(int i=0; i<Math.min(10, sortOrder.length); i++)
                {
                    if(i != 0)
                    {
                        sb.append(", ");
                    }
                    sb.append(sortOrder[i]);
                }
                if(sortOrder.length > 10) sb.append(", ...");
                sb.append(')');
            }
            TraceLogger.traceMessage(2, CLASS, METHOD, sb.toString());
        }

        // are there specific components selected?
        if(components == null &&
           grr.grrPmID1 != null)
        {
            // With no explicit components but a drill-down ID in grrPmID1, the component list
            // comes from the service. The proxy is created once and reused by every later call in
            // this method.
            if(pmProxy == null)
            {
                pmProxy = createPmProxy();
            }
            components = retrieveCompIds(grr, summationLevel, compType, timeRange, pmProxy);
        }

        // convert filters
        ColumnFilter[] acfIdFilters = null;
        // stripFilters removes metric filters and most time filters. It keeps filters on other
        // columns and time filters with conditions 2 or 12, and returns null when nothing remains
        // to pre-filter on.
        if(grr.columnFilters != null)
        {
            acfIdFilters = stripFilters(grr.columnFilters);
        }

        // get pre-filtered components
        if(acfIdFilters != null &&
           components == null &&
           grr.startTime <= grr.endTime)
        {
            // When pre-filters exist but no components were given, all components for the type are
            // fetched so the filters have something to test. This is skipped when the start time
            // is after the end time, a case that leads to the empty report below.
            if(pmProxy == null)
            {
                pmProxy = createPmProxy();
            }
            components = retrieveCompIds(grr, summationLevel, compType, timeRange, pmProxy);
        }

        // apply pre-filters if necessary
        if(acfIdFilters != null &&
           components != null)
        {
            // We know that performance and exception data has a component id.  This allows
            // us to spoof its existence so that the filter mechanism can get the name
            // e.g. Device.Name for filtering.
            components = applyPreFilter(grr, reportSubtype, components, acfIdFilters);
        }

        // An inverted time range produces an empty report without calling the performance service,
        // and so does a pre-filter or drill-down that left no components. The empty data has the
        // shape the handlers produce: a HashMap for exception subtypes 98 and 107, an empty
        // IExcData array for other exception reports, and an empty IPerfData array for performance
        // reports.
        if(grr.startTime > grr.endTime ||
           ((acfIdFilters != null || grr.grrPmID1 != null) &&
            (components == null || components.length == 0)))
        {
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(
                    1,
                    CLASS,
                    METHOD,
                    "No components with performance or exception data.");
            PerfReport pr = new PerfReport();
            pr.status = 0;
            if(grr.reportType == 78 ||
               grr.reportType == 80)
            {
                if(grr.reportSubtype == 98 ||
                   grr.reportSubtype == 107)
                {
                    pr.data = new HashMap();
                }
                else
                {
                    pr.data = new IExcData[0];
                }
            }
            else
            {
                pr.data = new IPerfData[0];
            }
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD, "report");
            // A token of 0 marks this single part as the last one, so consumers see a completed
            // report.
            saveResultSet(pr,  0, grh, grr);
            return;
        }

        // The proxy may already exist from retrieveCompIds. Otherwise it is created here, and a
        // bind failure surfaces as GEN7056E.
        if(pmProxy == null)
        {
            pmProxy = createPmProxy();
        }
        // get the data for the report
        if(grr.reportType == 80 ||
           grr.reportType == 78)
        {
            // Report types 80 and 78 take the exception path, which uses no summation level,
            // metric list or sort order. Selected metrics are read there from the request as
            // threshold IDs.
            handleExceptionReport(
                    grr,
                    grh,
                    compType,
                    components,
                    timeRange,
                    maxRows,
                    pmProxy);
        }
        else if(grr.reportType == 79 ||
                grr.reportType == 77)
        {
            // performance data
            switch(reportSubtype)
            {
            // Performance reports accept only the subtypes listed here. Any other resolved subtype
            // of type 79 or 77 is rejected with GEN7021E before the service is called.
            case 77:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 105:
            case 106:
            case 110:
                handlePerformanceReport(grr, grh, summationLevel, compType, components, timeRange, metrics,
                                        sortOrder, maxRows, pmProxy);
                break;
            default:
                if(TraceLogger.enableTrace) TraceLogger.traceMessage(
                        1,
                        CLASS,
                        METHOD,
                        "The report request sub-type [" + reportSubtype + "] is invalid.");
                if(TraceLogger.enableTrace) TraceLogger.exit(
                        CLASS,
                        METHOD);
                throw new GeneralException(
                        "GEN7021E",
                        new Object[] {Integer.toString(reportSubtype)});
            }
        }
        else
        {
            // error
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(
                    1,
                    CLASS,
                    METHOD,
                    "The report request type [" + grr.reportType + "] is invalid.");
            if(TraceLogger.enableTrace) TraceLogger.exit(
                    CLASS,
                    METHOD);
            // Any report type other than 77, 78, 79 or 80 ends here with GEN7020E.
            throw new GeneralException(
                    "GEN7020E",
                    new Object[] {Integer.toString(grr.reportType)});
        }
        if(TraceLogger.enableTrace) TraceLogger.exit(
                CLASS,
                METHOD);
    }

    /**
     * Retrieve performance data for a report from the PM Web Service
     *
     * @param grr          The report request
     * @param grh          The request handler
     * @param summLevel    The data summarization level
     * @param compType     The component type
     * @param compIds      The list of component IDs
     * @param timeRange    The time range
     * @param metricIds    The list of metric IDs
     * @param sortIds      The list of sort IDs
     * @param maxRows      The maximum number of rows to return
     * @param pmProxy      The PM delegate
     *
     * @throws GeneralException  If a problem occurs
     */
    private void handlePerformanceReport(
            GuiReportReq grr,
            StormReportHndlr grh,
            short summLevel,
            short compType,
            ComponentId[] compIds,
            PerfActivityTime timeRange,
            int[] metricIds,
            int[] sortIds,
            int maxRows,
            IPerfReportingService pmProxy)
            throws GeneralException
    {
        // pr is created on the first page and reused for every later page, so the catch blocks
        // below can tell whether any part has been saved yet. recCnt counts rows across all pages
        // and drives the row limits.
        PerfReport pr = null;
        long continuation = 0;
        boolean firstPass = true;
        int recCnt = 0;
        
        String METHOD = "handlePerformanceReport";
        if(TraceLogger.enableTrace) TraceLogger.entry(
                CLASS,
                METHOD,
                "Retrieving performance data.");
        try
        {
            IFilter[] pmfilters = null;

            // If there are filters, do the filtering on the server
            //
            if((grr.columnFilters != null) &&
               (grr.columnFilters.length > 0))
            {
                // Metric filters from the request are translated into service filters so that the
                // server applies them. A null result means no filter is sent.
                pmfilters = getPmFilters(
                        grr,
                        compType,
                        summLevel);
            } // end if(filters)

            // Each iteration fetches one page with the current continuation token and saves it as
            // a partition. The loop ends when the service returns a token of 0, when a row limit
            // forces the token to 0, or when a page array comes back null.
            do
            {
                Vector vdata = new Vector();

                try {
                	// Each page waits one second before its request, so a ten-page report spends
                	// at least ten seconds sleeping. Any exception from the sleep, including an
                	// interrupt, is ignored.
                	Thread.sleep(1000);
                } catch (Exception e) {}

                // Only one thread at a time retrieves performance data
                synchronized(IPerfData.class) {
                  
                  // tCnt counts bind-failure retries for the current page only and starts again at
                  // 0 for every page.
                  PerfReportResult pResult = null;
                  int     tCnt = 0;
  
                  boolean bRetry;
                  do {
                     bRetry = false;
                     try 
                     {
                  	    // The offset argument is always 0. Paging depends only on the continuation
                  	    // token returned by the previous call, which is 0 for the first page.
                  	    pResult = pmProxy.getPerfData(
                              summLevel,
                              compType,
                              compIds,
                              timeRange,
                              metricIds,
                              pmfilters,
                              sortIds,
                              maxRows,
                              0,
                              continuation,
                              true);
                     } 
                     catch (UndeclaredThrowableException utEx) 
                     {
                        if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, utEx);
  
                        // A retry happens only when the proxy wrapped a SOAPException whose target
                        // is an IllegalArgumentException and whose message mentions
                        // java.net.BindException. Every other wrapped failure is rethrown at once
                        // and handled by the outer catch blocks.
                        Throwable target = utEx.getCause();
                        Throwable target2 = null;
                        if (target != null && target instanceof SOAPException) 
                        {
                        	target2 = ((SOAPException)target).getTargetException();
                        }
                        
                        // retry only when the SOAP call failed to bind its socket
                        if ((target2 != null && target2 instanceof java.lang.IllegalArgumentException) &&
                            target.getMessage().indexOf("java.net.BindException") >= 0)
                        {
                          // After RETRY_COUNT retries the original exception is rethrown, so one
                          // page is attempted at most 21 times.
                          if (tCnt >= RETRY_COUNT) throw utEx;
                          else
                          {
                             try {
                                Thread.sleep(SLEEP_TIME);
                             } catch (Exception e) {}
                             if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, 
                                    CLASS, METHOD, "Repeating proxy.getPerfData after 6 seconds");
                             bRetry = true;
                             tCnt++;
                          }
                        }
                        else
                        {
                           throw(utEx);
                        }
                     }
                  } while (bRetry);
  
                  // A null page array ends paging. The break leaves the outer do-while, so nothing
                  // is saved for that page, and if it was the first page no part is saved at all.
                  IPerfData[] ipd = pResult.getPerfData();
  
                  if (ipd == null)
                  {
                    break;
                  }
                  
                  // Rows are copied up to the first null entry, so a partly filled array yields
                  // only its leading rows.
                  for (int ix=0; ix < ipd.length; ix++) {
                    if (ipd[ix] == null) break;
                    vdata.add(ipd[ix]);
                  }
                  
                  if (pr == null) 
                  {
                    pr = new PerfReport();
                  }
                    
                  // The token is read before saving because saveResultSet treats 0 as the last
                  // part.
                  continuation = pResult.getContinuationToken();
                  
                  int numSelected =  vdata.size();

                  IPerfData rData[] = new IPerfData[numSelected];
  
                  rData = (IPerfData[]) vdata.toArray(rData);
                    
                  // After the first non-empty page, a batch chart report keeps all pages in one
                  // array so the chart gets every row; pages of 500 and 300 rows give an 800-row
                  // array. Other reports keep only the current page, since each page is saved as
                  // its own partition.
                  if (recCnt == 0) {
                      pr.data = rData;
                  } else {
                      if(grr.isBatchReport &&
                         grh instanceof GuiReportHndlr &&
                         ((GuiReportHndlr)grh).isChartReport) {
                          IPerfData newPerfData[] = new IPerfData[recCnt + numSelected];                            
                          System.arraycopy(pr.data, 0, newPerfData, 0, recCnt);
                          System.arraycopy(rData, 0, newPerfData, recCnt, numSelected);
                          pr.data = newPerfData;
                      } else {
                          pr.data = rData;
                      }                        
                  }
                  // Status is set back to 0 for each page and raised to 4 only on the first page,
                  // when histSubtype is 9.
                  pr.status = 0;
                  recCnt     += vdata.size();
                  if (firstPass) {
                    if (grr.histSubtype == 9) {
                      pr.status = 4;
                    }
                  }
                  firstPass  = false;

                  // Interactive reports stop once recCnt reaches AgentSvp.pmReportRowLimit. The
                  // rows so far are saved as the last part with status 4 and a limit message, and
                  // clearing the token ends the loop. The check runs after a page is added, so the
                  // total can pass the limit by up to one page.
                  if ((!grr.isBatchReport) && recCnt >= AgentSvp.pmReportRowLimit) {
                    pr.status  = 4;
                    pr.message = new GeneralException("PMSG_PmReportMaxRowLimit", 
                    		new Object[] {Integer.toString(recCnt)});
                    saveResultSet(pr, 0, grh, grr); 
                    continuation = 0;
                  } else if (grr.isBatchReport && 
                             (((grh instanceof BatchReportHndlr) && ((BatchReportHndlr)grh).isPMBatchChartReport(grr)) || 
                             ((grh instanceof BRReportHndlr) && ((BRReportHndlr)grh).isPMBatchChartReport(grr))) && 
                             recCnt >= AgentSvp.pmBatchChartReportRowLimit) {
                    // Batch chart reports have their own limit,
                    // AgentSvp.pmBatchChartReportRowLimit. They also log STA0526W with the row
                    // count before saving the final part.
                    pr.status  = 4;
                    pr.message = new GeneralException("STA0526W", new Object[] {Integer.toString(recCnt)});
                    MessageLog.logMessage("STA0526W", Integer.valueOf(recCnt));
                    saveResultSet(pr, 0, grh, grr); 
                    continuation = 0;
                  } else {
                    // A nonzero token marks an intermediate part; 0 marks the last.
                    saveResultSet(pr, continuation, grh, grr); 
                  }
                                  
                } // end synchronized IPerfData

            } while(continuation != 0);
        }
        catch(TPCServerException e)
        {
            // Each failure branch follows one pattern. If a part has already been saved, a final
            // part with no data, status 12 and the error text is saved so the consumer sees the
            // report end. Then a GeneralException with a code for that kind of failure is thrown.
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            if(pr != null) {
            	pr.data = null;
                pr.status = 12;
                pr.message = new GeneralException("GEN1034I", new Object[]{e.getMessage()});
                saveResultSet(pr,  0, grh, grr);
            }
            throw new GeneralException("GEN7022E", null);
        }
        catch(com.ibm.tpc.common.api.InvalidParameterException e)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            if(pr != null) {
            	pr.data = null;
                pr.status = 12;
                pr.message = new GeneralException("GEN1034I", new Object[]{e.getMessage()});
                saveResultSet(pr,  0, grh, grr);
            }
            throw new GeneralException("GEN7023E", null);
        }
        catch(MissingParameterException e)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            if(pr != null) {
            	pr.data = null;
                pr.status = 12;
                pr.message = new GeneralException("GEN1034I", new Object[]{e.getMessage()});
                saveResultSet(pr,  0, grh, grr);
            }
            throw new GeneralException("GEN7023E", null);
        }
        catch(TPCRemoteException e)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            if(pr != null) {
            	pr.data = null;
                pr.status = 12;
                pr.message = new GeneralException("GEN1034I", new Object[]{e.getMessage()});
                saveResultSet(pr,  0, grh, grr);
            }
            throw new GeneralException("GEN7024E", null);
        }
        catch(UndeclaredThrowableException e)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            if(pr != null) {
            	pr.data = null;
                pr.status = 12;
                pr.message = new GeneralException("GEN1034I", new Object[]{e.getMessage()});
                saveResultSet(pr, 0, grh, grr);
            }
            throw new GeneralException("GEN7024E", null);
        }
        catch(Throwable t)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, t);
            // Unexpected failures are logged with their stack trace. They surface as an unchecked
            // TPCRuntimeException rather than a GeneralException.
            MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E",
            		t, "SRV085523L");
            if(pr != null) {
            	pr.data = null;
                pr.status = 12;
                pr.message = new GeneralException("GEN1034I", new Object[]{t.getMessage()});
                saveResultSet(pr, 0, grh, grr);
            }
            throw new TPCRuntimeException(
                    new TPCKeyedInsertsMessage("SRV085400E",
                            "SRV085523L"));
        }
        if(TraceLogger.enableTrace) TraceLogger.exit(
                CLASS,
                METHOD,
                "Retrieved " + recCnt + " rows.");
    }

    /**
     * Retrieve exception data for a report from the PM Web Service
     *
     * @param grr          The report request
     * @param grh          The request handler
     * @param compType     The component type
     * @param compIds      The list of component IDs
     * @param timeRange    The time range
     * @param maxRows      The maximum number of rows to return
     * @param pmProxy      The PM delegate
     *
     * @throws GeneralException  If a problem occurs
     */
    private void handleExceptionReport(
            GuiReportReq grr,
            StormReportHndlr grh,
            short compType,
            ComponentId[] compIds,
            PerfActivityTime timeRange,
            int maxRows,
            IPerfReportingService pmProxy)
            throws GeneralException
    {
        // Exception rows from every component type are collected in execData and saved once at the
        // end as a single last part. recCnt counts the rows fetched and retCnt counts the rows or
        // devices returned.
        PerfReport pr  = null;
        ArrayList  execData = null;
        long continuation = 0;
        int recCnt = 0;
        int retCnt = 0;
        short sDevCat = 0;
        DeviceId[] devIds = null;
        
        String METHOD = "handleExceptionReport";
        if(TraceLogger.enableTrace) TraceLogger.entry(
                CLASS,
                METHOD,
                "Retrieving exception data.");
        
        // sDevCat indexes ApiConstants.DEV_CAT_TYPE_MAP: 1 for report type 78, 2 for type 80 and 0
        // otherwise.
        if (grr.reportType == 78) {
          sDevCat = 1;
        } 
        else if (grr.reportType == 80) {
          sDevCat = 2;
        } 
        else {
          sDevCat = 0;
        }
            
        // one flag per PM component type
        boolean[] compTypeFlags = new boolean[24];
        // One flag per component type. The fetch loop below reads indexes 1 to 23, so index 0 is
        // never queried.
        for (int ix = 0; ix < compTypeFlags.length; ix++) {
          compTypeFlags[ix] = false;
        }
        
        // if 0 components have been input by the user, select all devices in the specified device category.
        if (compIds == null || compIds.length == 0) {
          // get all device types for the selected device category
          short[] asDevTypeList = ApiConstants.DEV_CAT_TYPE_MAP[sDevCat];
          // With no selected components, every device type in the category adds its component
          // types. devIds stays null for the service calls.
          for (int idx1 = 0; idx1 < asDevTypeList.length; idx1++) {
            // for each device, get the list of valid component types
            short[] asCompTypeList = ApiConstants.TYP_DEV_COMP_MAP[asDevTypeList[idx1]];
            for (int idx2 = 0; idx2 < asCompTypeList.length; idx2++) {
                compTypeFlags[asCompTypeList[idx2]] = true;
            }
          }
        } 
        else {
          // With selected components, the HashSet keeps one entry per distinct device ID. Only the
          // component types valid for those devices' types are flagged.
          HashSet hsDevices = new HashSet(compIds.length);
            for (int ix=0; ix<compIds.length; ix++)
            {
                hsDevices.add(compIds[ix].getDeviceId());
            }
            devIds = (DeviceId[]) hsDevices.toArray(new DeviceId[hsDevices.size()]);
            
            for (int ix=0; ix<devIds.length; ix++) {
                short devtype = devIds[ix].getDeviceType();
                short[] list = ApiConstants.TYP_DEV_COMP_MAP[devtype]; 
                for (int iy=0; iy<list.length; iy++)
                {
                    compTypeFlags[list[iy]] = true;
                }
            }
         }

        try
        {
          TreeSet tsThreshIds = null;
          
          // apply any specific threshold selections. if none selected, we'll bypass the selection
          // process later to gain performance over iterating an unnecessarily large recordset.
          if ((grr.selectedMetrics != null && grr.selectedMetrics.length > 0)) {
            // Selected metrics act as threshold IDs here. When none are selected, tsThreshIds
            // stays null and every fetched row is kept, which skips the lookup for each row.
            tsThreshIds = new TreeSet();            
            for (int ix=0; ix<grr.selectedMetrics.length; ix++)
            {
                tsThreshIds.add(new Integer(grr.selectedMetrics[ix]));
            }
          }

          // build collection and fetched exception data.
          execData = new ArrayList();
          
          // repeat for each comp type in the SAN. we want to ensure we incorporate any
          // device within the selected device categories.
          for (short comptype=1; comptype<=23; comptype++) {
            // Only flagged component types are queried, each with its own paging sequence, so the
            // continuation token is reset before each type.
            if (!compTypeFlags[comptype]) {
              continue;
            }

            continuation = 0;                
            
            while(true)
            {
                            
                // Each call returns one page for the current type, limited to devIds when
                // components were selected. The offset is always 0, and paging depends only on the
                // continuation token.
                PerfReportResult pResult = 
                  pmProxy.getExcData(
                        comptype,
                        devIds,
                        timeRange,
                        maxRows,
                        0,
                        continuation);
                IExcData[] eda = pResult.getExcData();
                if (eda == null) {
                  break;
                }
                // recCnt counts every non-null row fetched, including rows that the threshold
                // filter drops.
                for (int ix = 0; ix < eda.length; ix++) {
                  if (eda[ix] == null) break;
                  recCnt++;
    		
                  Integer intTmp = Integer.valueOf(eda[ix].getThresholdId());
                  if (tsThreshIds == null || tsThreshIds.contains(intTmp)) {
                    execData.add(eda[ix]);
                  }
                }
                // A null in the last slot means the page was not full. This ends paging for the
                // current type without asking for another token.
                if (eda[eda.length-1] == null) {
                  break;
                }
                continuation = pResult.getContinuationToken();
                if (continuation == 0) {
                  break;
                }
            }
          } // end for(comptype)
        }
        catch(TPCServerException e)
        {
            // Service failures map to GEN7017E through GEN7019E. When any of them occurs, nothing
            // is saved for the report.
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            throw new GeneralException("GEN7017E", null);
        }
        catch(com.ibm.tpc.common.api.InvalidParameterException e)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            throw new GeneralException("GEN7018E", null);
        }
        catch(MissingParameterException e)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            throw new GeneralException("GEN7018E", null);
        }
        catch(TPCRemoteException e)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            throw new GeneralException("GEN7019E", null);
        }
        catch(UndeclaredThrowableException e)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            throw new GeneralException("GEN7019E", null);
        }
        catch(Throwable t)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, t);
            MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E",
            		t, "SRV085524L");
            throw new TPCRuntimeException(
                    new TPCKeyedInsertsMessage("SRV085400E",
                    		"SRV085524L"));
        }

        // Subtypes 107 and 98 get a HashMap of threshold counts per device, so retCnt is the
        // number of devices. Other subtypes return the kept rows as an IExcData array in fetch
        // order.
        if(grr.reportSubtype == 107 ||
           grr.reportSubtype == 98)
        {
            pr = new PerfReport();
            pr.data = summarizeExceptionData(grr, execData);
            pr.status = 0;
            retCnt = ((HashMap)pr.data).size();
        }
        else
        {
            retCnt = execData.size();
            pr = new PerfReport();
            IExcData ieda[] = new IExcData[retCnt];
            pr.data = (IExcData[]) execData.toArray(ieda);
            pr.status = 0;
        }
        // The whole result is saved as one part with token 0.
        saveResultSet(pr, 0, grh, grr);
        if(TraceLogger.enableTrace) TraceLogger.exit(
                CLASS,
                METHOD,
                "Retrieved " + recCnt + "rows, returned " + retCnt + " rows.");
    }

    /**
     * Summarize the list of exception rows into a HashMap object.
     * The keys are DeviceId objects and the value is another HashMap.
     * The keys of this HashMap are threshold IDs and the
     * values are Integer objects containing the number of that exception
     * reported for the key device.
     *
     * @param grr         The report request
     * @param excData     The list of exception data rows
     *
     * @return a HashMap object
     */
    private HashMap summarizeExceptionData(
            GuiReportReq grr,
            ArrayList excData)
    {
        // local vars
        HashMap summaries = null;
        IExcData data = null;
        DeviceId devId = null;
        int   threshId = 0;
        HashMap devAccum = null;
        Integer threshKey = null;
        Integer threshCnt = null;

        // tracing/logging
        String METHOD = "summarizeExceptionData";
        if(TraceLogger.enableTrace) TraceLogger.entry(
                CLASS,
                METHOD,
                "Input: " + (excData == null ? "null" : "" + excData.size() + " objs"));

        // Each row adds one to a count in a two-level map, from DeviceId to threshold ID to an
        // Integer count. A null excData yields an empty map.
        summaries = new HashMap();
        for(int ix=0; excData!=null && ix < excData.size(); ix++)
        {
            data = (IExcData)excData.get(ix);
            devId = data.getComponentId().getDeviceId();
            threshId = data.getThresholdId();

            // Get the data accumulator for the current device
            devAccum = (HashMap)summaries.get(devId);

            // Subtype 107 counts only devices of type 6, and subtype 98 counts only devices of any
            // other type. Rows for other subtypes pass both tests. A device whose rows are all
            // excluded gets no entry.
            if((grr.reportSubtype != 107 ||
                devId.getDeviceType() == 6) &&
                (grr.reportSubtype != 98 ||
                devId.getDeviceType() != 6))
            {
                if(devAccum == null)
                {
                  // A new device starts with every threshold in its subtype's list set to 0, so
                  // the summary shows zero counts as well as observed ones.
                  devAccum = new HashMap();
                  summaries.put(devId, devAccum);
                  if (grr.reportSubtype == 98) {
                    for(int iy=0; iy<STORAGE_THRESHOLD_CONSTANTS.length; iy++) {
                        devAccum.put(STORAGE_THRESHOLD_CONSTANTS[iy], new Integer(0));
                    }
                  } else {
                    for(int iy=0; iy<SWITCH_THRESHOLD_CONSTANTS.length; iy++) {
                      devAccum.put(SWITCH_THRESHOLD_CONSTANTS[iy], new Integer(0));
                    }
                  }
                }

                threshKey = new Integer(threshId);
                threshCnt = (Integer)devAccum.get(threshKey);
                // Only preset thresholds are counted. Two rows with a listed ID and one with an
                // unlisted ID give the listed ID a count of 2 and produce one trace message.
                if(threshCnt != null)
                {
                  devAccum.put(threshKey, new Integer(threshCnt.intValue() + 1));
                }
                else
                {
                    if(TraceLogger.enableTrace) TraceLogger.traceMessage(
                            1,
                            CLASS,
                            METHOD,
                            "Invalid threshold type detected = " + threshId);
                }
            }
        }
        if(TraceLogger.enableTrace) TraceLogger.exit(
                CLASS,
                METHOD,
                "Returning " + summaries.size() + " rows");
        return(summaries);
    }

    /**
     * Save the PerfReport retrieved from PM.
     *
     * @param report      The PerfReport from PM
     * @param token       The continuation token
     * @param grh         The request handler
     * @param grr         The report request
     *
     * @throws GeneralException
     */
    private void saveResultSet(
            PerfReport report,
            long token,
            StormReportHndlr grh,
            GuiReportReq grr)
            throws GeneralException
    {
        String METHOD = "saveResultSet";
        if(TraceLogger.enableTrace) TraceLogger.entry(
                this.getClass().getName(),
                METHOD,
                "");
        // One PartitionedReport is kept per handler and reused for every part of a report,
        // carrying its ID and partition number from call to call. prLastPart is set once a token
        // of 0 arrives and is never cleared here.
        if(partition == null)
        {
            partition = new PartitionedReport();
        }
        partition.prData = report;
        if(token == 0)
        {
            partition.prLastPart = true;
        }
        // There are three routes: batch reports through BRReportHndlr, server-side GUI reports
        // through GuiReportHndlr, and every other handler, which saves the partition directly.
        if(grh instanceof BRReportHndlr)
        {
            BRReportHndlr brrh = (BRReportHndlr)grh;
            // The helper route is taken only for a batch report that is neither a chart nor a
            // history report and that has more than one part. It has more than one part when more
            // parts follow or when an earlier part already set an ID. A single-part report is
            // saved directly below.
            if(!brrh.isChartReport() &&
               !brrh.isHistoryReport() &&
                    (!partition.prLastPart || partition.prID != 0))
            {
                // multi partition report that is neither a chart nor a history report -
                // write the partitions through the BRPerformanceHelper
                boolean firstPart = false;
                // prID 0 marks the first part of a multi-part report on this route.
                if(partition.prID == 0)
                {
                    // cache the partition to obtain the ID
                    PartitionHndlr.savePartition(partition, grh);
                    // first part - create the BRPerformanceHelper
                    brPMHelper = new BRPerformanceHelper(
                            grr,
                            brrh.getReportType());
                    firstPart = true;
                }
                // Every part, the first included, is appended to the helper's temporary file.
                brPMHelper.writePMArray(partition);
                if(partition.prLastPart)
                {
                    // last part - transmit the temp file attributes
                    brrh.transmitTmpFileAttributes(brPMHelper.getTmpFileAttributes());
                }
                else if(!firstPart)
                {
                    // update the partition
                    partition.prPartition++;
                    // Each later intermediate part advances the partition number and takes a fresh
                    // ID from Server.getUniqueTimestamp for the next write.
                    partition.prID = Server.getUniqueTimestamp();
                }
            }
            else
            {
                // A partition that already has an ID is logged with its partition number through
                // STA0529I before it is saved.
                if(partition.prID > 0)
                {
                    MessageLog.logMessage("STA0529I",
                    		Short.valueOf(partition.prPartition));
                }
                PartitionHndlr.savePartition(partition, grh);
            }
        }
        else if(grh instanceof GuiReportHndlr &&
                ((GuiReportHndlr)grh).isReportOnServer)
        {
            // results need to be stored in database
            // as part of the report form
            GuiReportHndlr grh1 = (GuiReportHndlr)grh;

            // A server-side GUI report that is complete in one part and has no ID yet is saved
            // directly. Multi-part reports go through the helper.
            if(partition.prLastPart &&
               partition.prID == 0)
            {
                PartitionHndlr.savePartition(partition, grh);
            }
            else
            {
                // The original subtype is put back in the request while the helper is created and
                // written to. Afterwards the subtype is set to 7, not to the value it had before
                // this call.
                grr.reportSubtype = grr.reportSubtypeOrig;
                if(partition.prID == 0)
                {
                    // The first part is sent to the GUI handler once, and then a helper of report
                    // type 7 is created for the writes of this and later parts.
                    grh1.transmitReportData(partition);
                    brPMHelper = new BRPerformanceHelper(
                            grr,
                            7);
                }
                // Every part on this route receives a new unique timestamp ID before it is
                // written, so prID is nonzero from the first part onward.
                partition.prID = Server.getUniqueTimestamp();
                brPMHelper.writePMArray(partition);
                if(partition.prLastPart)
                {
                    // last part - transmit the temp file attributes to GUI
                    grh1.transmitTmpFileAttributes(brPMHelper.getTmpFileAttributes());
                }
                else
                {
                    // update the partition
                    partition.prPartition++;
                }
                grr.reportSubtype = 7;
            }
        }
        else
        {
            PartitionHndlr.savePartition(partition, grh);
        }
        if(TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), METHOD);
    }

    /**
     * Get the list of performance manager filter objects to be used to
     * filter the report result set.
     *
     * @param grr          The report request
     * @param compType     The PM component type
     * @param summLevel    The data summarization level
     *
     * @return an array of IFilter object or null
     *
     * @throws TPCRemoteException  If problem with PM Web Service
     * @throws GeneralException    If problem with filter
     */
    private IFilter[] getPmFilters(
            GuiReportReq grr,
            short compType,
            short summLevel)
            throws TPCRemoteException, GeneralException
    {
        String METHOD = "getPmFilters";
        if(TraceLogger.enableTrace) TraceLogger.entry(
                this.getClass().getName(),
                METHOD,
                "");
        ColumnFilter[] guiFilters = grr.columnFilters;
        ArrayList      pmFilters  = new ArrayList();
        int            idx2       = 0;
        // The metric list for this component type and summation level is fetched on every call,
        // and getMetric searches it for each metric filter.
        IMetric[][][]  mlst       =
             new ReportingServiceHndlr().getMetricList(compType, summLevel);

        // When orFilters is set, all filters are combined pairwise with logical code 8 into one
        // filter instead of being passed as separate list entries.
        boolean undistributedFilter = grr.orFilters;
        IFilter distributedOperand1 = null;
        IFilter distributedOperand2 = null;

        for(int idx1=0; idx1 < guiFilters.length; idx1++)
        {
            ColumnFilter guiFilter = guiFilters[idx1];
            IFilter      pmFilter  = null;
            // Only metric filters, column type 4, become service filters. Filters on other column
            // types are skipped here.
            if(guiFilter.filteredColumnType == 4)
            {
                IMetric   metric = null;
                // Check that the filter is not extraneous.  There are times when a filter is based
                // on an object not in the selected metrics list.
                
                if(isExtraneousFilter(guiFilter, grr.selectedMetrics))
                {
                    // A filter on a metric that is not selected is skipped; later filters are
                    // still processed.
                    continue;
                }

                // Conditions 0 to 6 are translated through CONDITION_MAP; for example GUI
                // condition 3 becomes 4 and condition 5 becomes 6. Conditions 11 and 12 become a
                // pair of relational filters joined by a logical filter.
                short condition = guiFilter.clfCondition;
                // simple relational conditions
                if(condition <= 6)
                {
                    // Find the metric which matches the input comp type,
                    // summation level and counter type
                    metric = getMetric(mlst, guiFilter.filteredPMObject, compType, summLevel);
                    if(metric != null)
                    {
                        // The first filter value holds a MetricValue whose numeric value is the
                        // comparison operand.
                        Number value =
                                (Number)((MetricValue)guiFilter.clfValue[0].fvValue).getValue();
                        short pmFilterCondition = CONDITION_MAP[condition];
                        pmFilter = new RelationalOpFilter(
                                metric,
                                pmFilterCondition,
                                value);
                    }
                }
                // range conditions are built from two relational filters
                else if (condition == 11    ||
                         condition == 12)
                {
                    // Find the metric which matches the input comp type,
                    // summation level and counter type
                    metric = getMetric(mlst, guiFilter.filteredPMObject, compType, summLevel);

                    if(metric != null)
                    {
                        Number lim1 =
                                (Number)((MetricValue)guiFilter.clfValue[0].fvValue).getValue();
                        Number lim2 =
                                (Number)((MetricValue)guiFilter.clfValue[1].fvValue).getValue();
                        IFilter subPmFilter1;
                        IFilter subPmFilter2;
                        // Condition 11 joins relational code 6 on the first limit and code 4 on
                        // the second with logical code 7. Condition 12 joins codes 3 and 5 with
                        // logical code 8.
                        if (condition == 11)
                        {
                            subPmFilter1 = new RelationalOpFilter(
                                    metric,
                                    (short)6,
                                    lim1);
                            subPmFilter2 = new RelationalOpFilter(
                                    metric,
                                    (short)4,
                                    lim2);
                             pmFilter = new LogicalOpFilter(
                                    subPmFilter1,
                                    (short)7,
                                    subPmFilter2);
                        }
                        else
                        {
                            subPmFilter1 = new RelationalOpFilter(
                                    metric,
                                    (short)3,
                                    lim1);
                            subPmFilter2 = new RelationalOpFilter(
                                    metric,
                                    (short)5,
                                    lim2);
                             pmFilter = new LogicalOpFilter(
                                    subPmFilter1,
                                    (short)8,
                                    subPmFilter2);
                        }
                    }
                }
                else
                {
                    if(TraceLogger.enableTrace) TraceLogger.exit(
                            this.getClass().getName(),
                            METHOD);
                    // Any condition above 6 other than 11 or 12 is rejected with GEN7021E.
                    throw new GeneralException(
                            "GEN7021E",
                            new Object[] {METHOD + " : Unsupported filter condition"});
                }
                if(!undistributedFilter)
                {
                    pmFilters.add(pmFilter);
                }
                else
                {
                    /*
                     * When the filters are to be OR'ed, they are combined two at a time;
                     * the combination becomes the first operand for the next filter.
                     */
                    if (distributedOperand1 == null)
                      {
                        distributedOperand1 = pmFilter;
                    }
                    else if (distributedOperand2 == null)
                    {
                        distributedOperand2 = pmFilter;                    
                    }
                    // For filters A, B and C the result is ((A 8 B) 8 C). It is held in
                    // distributedOperand1, and distributedOperand2 is cleared after each
                    // combination.
                    if(distributedOperand1 != null &&
                       distributedOperand2 != null)
                    {
                       distributedOperand1 = new LogicalOpFilter(
                                                     distributedOperand1,
                                                     (short)8,
                                                     distributedOperand2);                        
                       distributedOperand2 = null;
                    }
                }
            } // end if
        } // end for

        // In OR mode the single combined filter is the only list entry.
        if (undistributedFilter)
        {
          pmFilters.add(distributedOperand1);
        }

        // An empty list becomes null, so the service call receives no filters.
        if(pmFilters.size() == 0)
        {
            if(TraceLogger.enableTrace) TraceLogger.exit(
                    this.getClass().getName(),
                    METHOD);
            return(null);
        }
        if(TraceLogger.enableTrace) TraceLogger.exit(
                this.getClass().getName(),
                METHOD);
        IFilter ifa[] = new IFilter[pmFilters.size()];
        return((IFilter[]) pmFilters.toArray(ifa));
    }

    /**
     * Remove the filters that are strippable (see isStripable) from the
     * array of filters given as a parameter.
     *
     * @param cfArray  An array of ColumnFilter objects
     *
     * @return an array of the remaining ColumnFilter objects, or null if none remain
     */
    private ColumnFilter[] stripFilters(ColumnFilter[] cfArray)
    {
        String METHOD = "stripFilters";
        if(TraceLogger.enableTrace) TraceLogger.entry(
                this.getClass().getName(),
                METHOD,
                "");

        // Filters for which isStripable returns false are kept in their original order. An empty
        // result is returned as null, so callers test for no pre-filters with a null check.
        ArrayList cfList = new ArrayList();

        for(int idx=0; idx<cfArray.length; idx++)
        {
            if(!isStripable(cfArray[idx]))
            {
                cfList.add(cfArray[idx]);
            }
        }
        if(cfList.size() == 0)
        {
            if(TraceLogger.enableTrace) TraceLogger.exit(
                    this.getClass().getName(),
                    METHOD);
            return(null);
        }
        if(TraceLogger.enableTrace) TraceLogger.exit(
                this.getClass().getName(),
                METHOD);
        ColumnFilter cfa[] = new ColumnFilter[cfList.size()];
        return((ColumnFilter[]) cfList.toArray(cfa));
    }

    /**
     * Get the performance metric for the given objects and type
     *
     * @param metrics   The array of performance metrics
     * @param counterId The desired counter ID
     * @param compType  The desired component type
     * @param summLevel The desired summarization level
     *
     * @return an IMetric object
     */
    private IMetric getMetric(
            IMetric[][][] metrics,
            short counterId,
            short compType,
            short summLevel)
    {
        String METHOD = "getMetric";
        if(TraceLogger.enableTrace) TraceLogger.entry(
                this.getClass().getName(),
                METHOD,
                "");

        IMetric result = null;

        // Scans the three-level array for a metric with the given summation type, component type
        // and counter type, skipping null subarrays and entries. The break leaves only the
        // innermost loop, so the scan goes on through the remaining arrays and a later match
        // replaces an earlier one. Null means no match.
        for(int metIdx1 = 0; metIdx1 < metrics.length; metIdx1++)
        {
            IMetric[][] array1 = metrics[metIdx1];
            if(array1 != null)
            {
                for(int metIdx2 = 0; metIdx2 < array1.length; metIdx2++)
                {
                    IMetric[] array2 = array1[metIdx2];
                    if(array2 != null)
                    {
                        for(int metIdx3 = 0; metIdx3 < array2.length; metIdx3++)
                        {
                            IMetric tempMetric = array2[metIdx3];
                            if(tempMetric != null)
                            {
                                if(tempMetric.getSummType() == summLevel &&
                                   tempMetric.getCompType() == compType &&
                                   tempMetric.getCounterType() == counterId)
                                {
                                    result = tempMetric;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        if(TraceLogger.enableTrace) TraceLogger.exit(
                this.getClass().getName(),
                METHOD);
        return(result);
    }

    /**
     * Get the PM specific PerfActivityTime object for the given input
     * object.  It is intended that the input time range be a GUI ColumnFilter
     * Array which can contain a maximum of two ColumnFilters.
     *
     *
     * @param guiFilters  The UI time range filter
     *
     * @return  A PerfActvityTime object
     *
     * @throws GeneralException If the filter was used incorrectly
     */
    private PerfActivityTime getTimeRange(ColumnFilter[] guiFilters)
            throws GeneralException
    {
        String METHOD = "getTimeRange";
        if(TraceLogger.enableTrace) TraceLogger.entry(
                this.getClass().getName(),
                METHOD,
                "");

        // Each time filter, column type 2, yields a start and a duration in seconds. When several
        // are present, the last one builds the returned range, and null is returned when there are
        // none.
        PerfActivityTime timeRange = null;
        long timeInMillis;
        int duration = -1;

        for(int idx=0; idx < guiFilters.length; idx++)
        {
            ColumnFilter guiFilter = guiFilters[idx];
            timeInMillis = 0;
            if(guiFilter.filteredColumnType == 2)
            {
                short condition = guiFilter.clfCondition;
                long filterTime = ((Date)guiFilter.clfValue[0].fvValue).
                		getTime();
                switch(condition)
                {
                    // Condition 1 gives a range of zero length starting at the filter time.
                    case 1:
                        timeInMillis = filterTime;
                        duration = 0;
                        break;
                    // Conditions 2 and 12 start at the epoch and use Integer.MAX_VALUE - 1 seconds
                    // as the duration.
                    case 2:
                        timeInMillis = 0;
                        duration = Integer.MAX_VALUE - 1;
                        break;
                    // Condition 3 starts FILTER_DURATION seconds before the filter time and lasts
                    // one second longer, ending one second after it. Condition 4 starts at the
                    // same point and ends 30 seconds before the filter time.
                    case 3:
                        timeInMillis = filterTime - FILTER_DURATION * MILLISECONDS_PER_SECOND;
                        duration = (int)FILTER_DURATION + 1;
                        break;
                    case 4:
                        timeInMillis = filterTime - 
                            (FILTER_DURATION * MILLISECONDS_PER_SECOND);
                        duration = 630719970;
                        break;
                    // Condition 5 starts at the filter time and condition 6 one minute after it.
                    // Both run for Integer.MAX_VALUE seconds.
                    case 5:
                        timeInMillis = filterTime;
                        duration = Integer.MAX_VALUE;
                        break;
                    case 6:
                        timeInMillis = filterTime + MILLISECONDS_PER_SECOND *
                                SECONDS_PER_MINUTE;
                        duration = Integer.MAX_VALUE;
                        break;
                    // Condition 11 spans the two filter dates inclusively; 0 ms to 10,000 ms gives
                    // 11 seconds.
                    case 11:
                        timeInMillis = filterTime;
                        long endTimeInMillis =
                                ((Date)guiFilter.clfValue[1].fvValue).
                                		getTime();
                        duration = (int)(
                                (endTimeInMillis - timeInMillis) /
                                        MILLISECONDS_PER_SECOND) + 1;
                        break;
                    case 12:
                        timeInMillis = 0;
                        duration = Integer.MAX_VALUE - 1;
                        break;
                    default:
                        if(TraceLogger.enableTrace) TraceLogger.exit(
                                this.getClass().getName(),
                                METHOD);
                        throw new GeneralException(
                                "GEN7021E",
                                new Object[] {METHOD + ": Unsupported filter condition"});
                }
                // Every case above sets duration to at least 0, so a range is built for each time
                // filter handled.
                if(duration > -1)
                {
                    Calendar startTime = new GregorianCalendar();
                    startTime.setTimeInMillis(timeInMillis);
                    timeRange = new PerfActivityTime(
                            startTime,
                            duration,
                            0,
                            (int)(24 * SECONDS_PER_MINUTE * MINUTES_PER_HOUR),
                            (short)2);
                }
            }
        }
        if(TraceLogger.enableTrace) TraceLogger.exit(
                this.getClass().getName(),
                METHOD);
        return(timeRange);
    }

    /**
     * Is the given filter strippable.
     *
     * @param cf The filter in question.
     *
     * @return a boolean
     */
    private boolean isStripable(ColumnFilter cf)
    {
        String METHOD = "isStripable";
        if(TraceLogger.enableTrace) TraceLogger.entry(
                this.getClass().getName(),
                METHOD,
                "");

        // Metric filters are always stripped because getPmFilters sends them to the server. Time
        // filters are stripped unless their condition is 2 or 12, and filters on any other column
        // type are kept for pre-filtering.
        if(cf.filteredColumnType == 4)
        {
            return(true);
        }
        else if(cf.filteredColumnType == 2)
        {
        	
            if ((cf.clfCondition != 2) && 
                (cf.clfCondition != 12))
            {
            	if(TraceLogger.enableTrace) TraceLogger.exit(
            			this.getClass().getName(),
            			METHOD);
            	return(true);
            }
            
            if(TraceLogger.enableTrace) TraceLogger.exit(
            		this.getClass().getName(),
            		METHOD);
            return(false);
        }
        else
        {
            if(TraceLogger.enableTrace) TraceLogger.exit(
                    this.getClass().getName(),
                    METHOD);
            return(false);
        }
    }

    /**
     * Does the given filter refer to a metric which is not in the list.
     *
     * @param guiFilter The filter.
     * @param metrics   The list of metrics returned to the query.
     *
     * @return True if the filter is extraneous.
     */
    private boolean isExtraneousFilter(ColumnFilter guiFilter, int[] metrics)
    {
        String METHOD = "isExtraneousFilter";
        if(TraceLogger.enableTrace) TraceLogger.entry(
                this.getClass().getName(),
                METHOD,
                "");

        // A filter is extraneous only when metrics are selected and its PM object matches none of
        // them. With no selected metrics every filter counts as relevant. For example, metrics {5,
        // 7} make a filter on 6 extraneous and a filter on 7 relevant.
        boolean result = true;

        if(metrics != null &&
           metrics.length != 0)
        {
            for(int idx = 0; idx<metrics.length; idx++)
            {
                if(guiFilter.filteredPMObject == metrics[idx])
                {
                    return(false);
                }
            }
            if(TraceLogger.enableTrace) TraceLogger.exit(
                    this.getClass().getName(),
                    METHOD);
            return(result);
        }
        return(false);
    }

    /**
     * Create the PM Web Service proxy.
     *
     * @return a IPerfReportingService proxy
     * @throws GeneralException If the proxy cannot be created
     *
     */
    private IPerfReportingService createPmProxy() throws GeneralException
    {
        IPerfReportingService reportProxy = null;
        // initDeviceServerComm fills the request with the device server host and port, which are
        // then used to bind the PerformanceManagerService.
        DeviceRequest dr = new DeviceRequest();
        DeviceRequestHndlr.initDeviceServerComm(dr);        

        try 
        {
            reportProxy = (IPerfReportingService)ServiceRegistry.bind(
                      dr.deviceServerHost,
                      dr.deviceServerPort,
                      "PerformanceManagerService",
                      IPerfReportingService.class);
        } catch (RuntimeException e) 
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, "createPmProxy", e);
            // Only runtime failures from the bind are converted to GEN7056E.
            throw new GeneralException("GEN7056E", null);
        }     
        return(reportProxy);
    }


    /**
     * Calls PM method to get a list of component IDs.
     *
     * @param grr          The report request; we use the device filters and sort orders
     * @param summaryLevel The data summarization level
     * @param compType     The component type
     * @param timeRange    The time range
     * @param pmProxy      The PM delegate
     *
     * @return an array of ComponentIds
     *
     * @throws GeneralException
     */
    private ComponentId[] retrieveCompIds(
            GuiReportReq        grr,
            short               summaryLevel,
            short               compType,
            PerfActivityTime    timeRange,
            IPerfReportingService pmProxy)
            throws GeneralException
    {
        String METHOD = "retrieveCompIds";
        if(TraceLogger.enableTrace) TraceLogger.entry(
                CLASS,
                METHOD,
                "summtype=" + summaryLevel + ", comptype=" + compType);

        ComponentId[] components = null;
        // dataType is 1 for report types 78 and 80 and 0 for all others. It is passed to
        // DeviceUtils together with the drill direction and grrPmID1.
        short dataType = 0; 
        
        if (grr.reportType == 78 ||
            grr.reportType == 80) {
          dataType = 1;
        }
        try
        {
            components = DeviceUtils.getComponentIDs(
                   pmProxy,
                   dataType,
                   summaryLevel,
                   compType,
                   timeRange,
                   grr.pmReportDrillDirection,
                   grr.grrPmID1);
        }
        catch(TPCServerException e)
        {
            // Service failures map to GEN7064E through GEN7066E. Anything else is logged with its
            // stack and rethrown as a TPCRuntimeException.
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            throw new GeneralException("GEN7064E", null);
        }
        catch(com.ibm.tpc.common.api.InvalidParameterException e)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            throw new GeneralException("GEN7065E", null);
        }
        catch(MissingParameterException e)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            throw new GeneralException("GEN7065E", null);
        }
        catch(TPCRemoteException e)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            throw new GeneralException("GEN7066E", null);
        }
        catch(UndeclaredThrowableException e)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, e);
            if(TraceLogger.enableTrace) TraceLogger.exit(CLASS, METHOD);
            throw new GeneralException("GEN7066E", null);
        }
        catch(Throwable t)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(CLASS, METHOD, t);
            MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E",
                    t, "SRV085525L");
            throw new TPCRuntimeException(
                    new TPCKeyedInsertsMessage("SRV085400E",
                            "SRV085525L"));
        }
        // A null result is traced as zero IDs and returned as null.
        int componentsLen = components == null ? 0 : components.length;
        if(TraceLogger.enableTrace) TraceLogger.exit(
                CLASS,
                METHOD,
                "returning " + componentsLen + "IDs");

        return(components);
    }

    /**
     * Invoke the TStorm method to retrieve all metrics.
     *
     * @throws GeneralException If a problem occurs.
     */
    private void retrieveAllMetrics() throws GeneralException
    {
        // Loads all metrics through ReportingServiceHndlr. applyPreFilter calls this when
        // MetricsManager is not yet initialized, before it builds a ReportFilter.
        new ReportingServiceHndlr().getAllMetrics();
    }

    /**
     * Uses the given filters to filter out the component array, using a
     * spoof object so that any filter will work for the given type,
     * rather than hardcoding the filter strip.
     *
     * @param grr          The report request: may include selected devices and sort info
     * @param subtype      The report's sub-type
     *
     * @param compIds      An array of ComponentId objects
     * @param cfFilters    An array of ColumnFilter objects
     *
     * @return an array of ComponentIds
     *
     * @throws GeneralException
     */
    private ComponentId[] applyPreFilter(
            GuiReportReq grr,
            short        subtype,
            ComponentId[] compIds,
            ColumnFilter[] cfFilters)
            throws GeneralException
    {
        String METHOD = "applyPreFilter";
        if(TraceLogger.enableTrace) TraceLogger.entry(
                CLASS,
                METHOD,
                "components: " + compIds.length);

        ReportFilter  nameFilter = null;
        ColumnFilter[] tempFilters = null;
        int tempSubtype = 0;

        // For subtype 28 the request temporarily carries the resolved subtype, so the ReportFilter
        // is built for the actual report kind. It is set back to 28 before returning.
        if(grr.reportSubtype == 28)
        {
            tempSubtype = grr.reportSubtype;
            grr.reportSubtype = subtype;
        }
        ArrayList filteredComps = new ArrayList();

        // The metric catalog must be loaded before the filter is built.
        if(!MetricsManager.isInitialized())
        {
            retrieveAllMetrics();
        }

        // An empty compIds array skips the loop and returns an empty array, which the caller turns
        // into an empty report.
        for(int compIdx = 0; compIdx<compIds.length; compIdx++)
        {
            // Each component is wrapped in a SpoofPerfData whose only non-null answer is its
            // component ID.
            IPerfData spoof = new SpoofPerfData(compIds[compIdx]);
            if(nameFilter == null)
            {
                // The filter is built once, from the first spoof, with the request's column
                // filters swapped for the stripped pre-filters and then restored. The same
                // ReportFilter then tests every component.
                tempFilters = grr.columnFilters;
                grr.columnFilters = cfFilters;
                nameFilter = new ReportFilter(grr, spoof);
                grr.columnFilters = tempFilters;
            }
            if(nameFilter.isSelected(spoof))
            {
                filteredComps.add(compIds[compIdx]);
            }
        }
        if(tempSubtype == 28)
        {
            grr.reportSubtype = tempSubtype;
        }
        if(TraceLogger.enableTrace) TraceLogger.exit(
                CLASS,
                METHOD,
                "components: " + filteredComps.size());
        // Kept components stay in their input order.
        return((ComponentId[])
                filteredComps.toArray(new ComponentId[filteredComps.size()]));
    }

    /**
     * Runs the report request on a separate thread.
     */
    private class WorkerThread extends TSThread
    {
        /**
         * The constructor and run write these fields, and the caller reads them after join.
         */
        private GuiReportReq grr = null;
        private StormReportHndlr grh = null;
        private Serializable data = null;
        private Throwable throwable = null;

        public WorkerThread(GuiReportReq req, StormReportHndlr grh)
        {
            super();
            this.grr = req;
            this.grh = grh;
            this.setName("ReportHndlr worker thread");
        }
        public Throwable getThrowable()
        {
            return(throwable);
        }
        /**
         * Clears the request, data and throwable so a finished worker holds no report state; grh
         * is kept.
         */
        public void reset()
        {
            grr = null;
            data = null;
            throwable = null;
        }
        public void run()
        {
            // Any Throwable from getReportDataFromPM, errors included, is stored for getReportData
            // to rethrow instead of ending the thread as uncaught.
            try
            {
                getReportDataFromPM(grr, grh);
            }
            catch(Throwable t)
            {
                throwable = t;
            }
        }
    }

    /**
     * Bogus IPerfData class which is used to do filtering on data from
     * components in the current component pre-filter collection.
     */
    public class SpoofPerfData implements IPerfData
    {
        /**
         * The wrapped component ID is the only real value; every other accessor returns null, 0 or
         * false.
         */
        ComponentId id = null;

        public SpoofPerfData(ComponentId compId)
        {
            id = compId;
        }
        public PerfTimestamp getTimestamp()
        {
            return null;
        }
        public ComponentId getComponentId()
        {
            return(id);
        }
        public int getIntervalLength()
        {
            return 0;
        }
        public Object[] getColumnValues()
        {
            return null;
        }
        public Object clone()
        {
            return null;
        }
        /**
         * Every spoof compares equal to any other object.
         */
        public int compareTo(Object o)
        {
            return 0;
        }
        public boolean isIdentical(Object obj)
        {
            return false;
        }
        public PerfTimestamp getDeviceTimestamp()
        {
            // The device timestamp comes from getTimestamp, which returns null.
            return(getTimestamp());
        }
        public PerfTimestamp getServerTimestamp()
        {
            return null;
        }
        public ComponentId getAlternateCompId()
        {
            return null;
        }
    }
}
