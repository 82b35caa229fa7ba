/*
 * Builds a performance report for either a fabric or a storage subsystem and writes it through the
 * client's formatter. execute applies the generic options and then calls getInstances.
 * getInstances picks the fabric or disk service from the command parameters and loads that
 * component type's counter and metric lists into the perf (names) and precision maps. It then
 * builds a dynamic class whose columns are four fixed ones plus one per requested header, and
 * pages through report results using a continuation token. Each page goes through buildResultSet,
 * and output is flushed when the last page arrives. Both maps must be filled before
 * buildDynamicClass and buildResultSet read them, so that order of steps is required.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaDynaClass;
import com.ibm.storage.common.meta.client.MetaDynaProperty;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaOutputFormat;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.OutputSwitcher;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCSwitchPortId;
import com.ibm.tpc.disk.api.IDiskPerformanceService;
import com.ibm.tpc.fabric.api.IFabricPerformanceService;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.report.PerfReportResult;

import java.text.NumberFormat;
import java.util.TreeMap;

public class GetReport extends BasicHandler implements CustomHandler {
    
    private static final String DATE_TIME = "Timestamp";

    private static final String INTERVAL = "Interval";

    private static final String COMP = "Component";

    private static final String DEV = "Device";

    /**
     * Passed as the row-count argument on every report request in getDiskReport and
     * getFabricReport; nothing in this class checks it.
     */
    private static final int MAX_ROWS = -1;
    
    /**
     * Entry p-1 holds 10^p for p from 1 to 9, which lets a precision be turned into a divisor
     * without a loop, e.g. precision 3 reads index 2 and gets 1000. Precisions above 9 are
     * multiplied out in buildResultSet instead.
     */
    private static final int[] powersOf10 = { 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000 };
    
    /**
     * Counter or metric type id (Integer) to its display name. It is filled only when ColumnName
     * is set; otherwise it stays empty and addProperties labels every column with its numeric id.
     */
    private TreeMap perf = new TreeMap();

    /**
     * Counter or metric type id (Integer) to its decimal precision (Short). It is filled for every
     * counter and metric whether or not names are wanted, and buildResultSet reads it to format
     * each numeric cell.
     */
    private TreeMap precision = new TreeMap();
    
    /**
     * Meta Processor calls this handler with a MetaMethod instance it creates
     * after parsing the user's command line
     */

    public void execute(MetaMethod mm) throws MetaProcessException {
        // Generic options are processed before getInstances because getInstances writes output
        // itself as pages arrive. Success display is switched off only after the whole report has
        // been written.
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider()
                .getMetaClient();
        MetaClass mc = (MetaClass) mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        processGenericOptions(mm, tpcc);
        getInstances(mc, mml, mm, tpcc);
        tpcc.setShowSuccess(false);
    }

    /**
     * Calls the appropriate performance API and translates the objects
     * received to MetaInstance objects. Adds to output formatter if configured.
     */

    private void getInstances(MetaClass metaClass,
            MetaMessageListener metaMessageListener, MetaMethod metaMethod,
            TpcCliClient tpcc) throws MetaProcessException {
        MetaInstance[] resultArray = null;
        tpcc.getFormatterObject();
        // The first request is sent with token 0, and each later request reuses the token returned
        // by the previous page.
        long continuationToken = 0;
        boolean isLast = true;

        try {
            /* check which columns */
            int[] hdrs = PerfUtils.getColumns(metaMethod);

            /*
             * check if fabric or if subsys
             */
            boolean isFabricReport = PerfUtils.fabricSelected(metaMethod);
            boolean isSubsysReport = PerfUtils.subsysSelected(metaMethod);
            // Decides whether perf receives names, which in turn decides whether headers show
            // names or numeric ids.
            boolean useColName = PerfUtils.paramSet(metaMethod, "ColumnName");

            // Giving both -fabric and -subsys is rejected here; giving neither is rejected in the
            // else branch below, so exactly one kind of report runs.
            if (isFabricReport && isSubsysReport) {
                throw (createMetaProcessException(
                        "reporting.too_many_parameters",
                        7, tpcc));
            }

            /*
             * it's one or the other
             */
            ICounter[] counters = null;
            IMetric[] metrics = null;
            Object perfProxy = null;
            // The proxy is kept as Object and cast again inside the paging loop according to
            // isFabricReport, so the proxy kind and that flag must stay in step.
            if (isFabricReport) {
                /*
                 * get all the counters for this component type for this fabric
                 */
                perfProxy = PerfUtils.getFabricPerformanceProxy(metaMethod);
                // Counters and metrics are both scoped to the requested level, the component type
                // and the named fabric.
                counters = ((IFabricPerformanceService) perfProxy)
                        .getFabricCounterList(PerfUtils.getLevel(metaMethod),
                                PerfUtils.getComponentType(metaMethod),
                                metaMethod.getParamByName("fabric").getValue());
                metrics = ((IFabricPerformanceService) perfProxy)
                        .getFabricMetricList(PerfUtils.getLevel(metaMethod),
                                PerfUtils.getComponentType(metaMethod),
                                metaMethod.getParamByName("fabric").getValue());
            } else if (isSubsysReport) {
                /*
                 * get all the counters for this component type for this subsys
                 */
                perfProxy = PerfUtils.getDiskPerformanceProxy(metaMethod);
                // Same as the fabric branch, but scoped to the named subsystem through the disk
                // service.
                counters = ((IDiskPerformanceService) perfProxy)
                        .getDiskCounterList(PerfUtils.getLevel(metaMethod),
                                PerfUtils.getComponentType(metaMethod),
                                metaMethod.getParamByName("subsys").getValue());
                metrics = ((IDiskPerformanceService) perfProxy)
                        .getDiskMetricList(PerfUtils.getLevel(metaMethod),
                                PerfUtils.getComponentType(metaMethod),
                                metaMethod.getParamByName("subsys").getValue());
            } else {
                throw (new MetaProcessException(metaMethod,
                        "syntax.missingreqiredparameter",
                        new Object[] { "{ -fabric fabric|-subsys subsys }" }));
            }

            /*
             * map the counter and metric IDs to their precisions, and to their
             * names when column names are requested
             */
            
            for (int i = 0; i < counters.length; i++) {
                // Metrics are stored after counters in the same maps, so if a metric type id
                // equals a counter type id, the metric's name and precision replace the counter's.
                if (useColName) {
                    perf.put(new Integer(counters[i].getCounterType()), new String(counters[i].getName()));
                }
                precision.put(new Integer(counters[i].getCounterType()), new Short(counters[i].getPrecision()));
            }
            for (int i = 0; i < metrics.length; i++) {
                if (useColName) {
                    perf.put(new Integer(metrics[i].getMetricType()), new String(metrics[i].getName()));
                }
                precision.put(new Integer(metrics[i].getMetricType()), new Short(metrics[i].getPrecision()));
            }

            MetaDynaClass mdynaclass;

            /*
             * need to build the dynamic class
             */
            mdynaclass = buildDynamicClass(tpcc, hdrs, perf);

            /*
             * now call the perf API
             */
            PerfReportResult perfResult;
            // One page per pass. The loop runs until a result reports isLast, or stops early when
            // no result comes back at all.
            do {
                if (isFabricReport) {
                    perfResult = getFabricReport(metaMethod, hdrs,
                            (IFabricPerformanceService) perfProxy, continuationToken);
                } else {
                    perfResult = getDiskReport(metaMethod, hdrs,
                            (IDiskPerformanceService) perfProxy, continuationToken);
                }

                // A null result ends paging without the flush below, so rows already added for
                // this pass are not output here.
                if (perfResult == null) {
                    break;
                }

                // A return code of 8 is turned into the generic application-server error instead
                // of being processed as data.
                if (perfResult.getRc() == 8) {
                    throw (createMetaProcessException("generic.app_server_error",
                            14, tpcc));
                }

                continuationToken = perfResult.getContinuationToken();
                isLast = perfResult.isLast();

                IPerfData[] perfList = perfResult.getPerfData();

                /*
                 * now loop through the result set and create MetObject array
                 */
                if ((perfList != null) && (perfList.length > 0)
                        && perfList[0] != null) {
                    // Rows are added only when the page has at least one element and its first
                    // element is not null. Null entries later in the page are skipped row by row
                    // in buildResultSet.
                    buildResultSet(mdynaclass, metaMessageListener, metaMethod,
                            hdrs, perfList, tpcc);
                }

                MetaOutputFormat mof = tpcc.getCurrentOutputFormat();
                /*
                 * output what we have so far
                 */
                if ((isLast)
                        || (mof.getFormatType() == 2)) {
                    tpcc.output();
                    OutputSwitcher.setTableHeaderMode(mof, false);
                }

            } while (!isLast);

        } catch (MetaProcessException mpe) {
            // MetaProcessExceptions are rethrown as they are so they are not wrapped a second time
            // by the generic catch below.
            throw mpe;
        } catch (Exception e) {
            throw (createMetaProcessException(e, tpcc));
        }
    }

    /*
     * build the result set for output
     */
    private void buildResultSet(MetaClass metaClass,
            MetaMessageListener metaMessageListener, MetaMethod metaMethod,
            int[] hdrs, IPerfData[] perfList, TpcCliClient tpcc)
            throws MetaProcessException {
        // The quote character is applied only to the Device and Component values.
        String qsch = metaMethod.getParamByName("QuoteCharacter").getValue();
        // When Grouping is set, the formatter keeps its default grouping; otherwise grouping is
        // disabled. One formatter instance is shared by all cells, and its fraction digits are
        // reset for each numeric cell.
        boolean grp = PerfUtils.paramSet(metaMethod, "Grouping");
        NumberFormat df = NumberFormat.getNumberInstance();
        String val;
        double dRet;
        Object o;
        short prec;
        long factor;
        MetaInstance metaInstance;
        // dev and comp are declared outside the row loop and reset for each row, so a row whose
        // component id is null shows null for both.
        String dev = null;
        String comp = null;
        
        for (int row = 0; row < perfList.length; row++) {
            if (perfList[row] != null) {
                metaInstance = new MetaInstance(metaClass, null,
                        metaMessageListener);

                metaInstance.addProperty(metaClass
                        .getPropertyByName(GetReport.DATE_TIME),
                        getDateTime(perfList[row], metaMethod));
                metaInstance.addProperty(
                        metaClass.getPropertyByName(GetReport.INTERVAL),
                        String.valueOf(perfList[row].getIntervalLength()));

                dev = null;
                comp = null;
                TPCComponentId cid = perfList[row].getComponentId().getTPCComponentId();
                if (cid != null) {
                    // A blank or whitespace-only device display name falls back to the device's
                    // internal name.
                    dev = cid.getDeviceId().getDisplayName();
                    if (dev == null || dev.trim().length() == 0) {
                        dev = cid.getDeviceId().getInternalName();
                    }
                    comp = cid.getDisplayName();
                    if (comp == null || comp.trim().length() == 0) {
                        
                        // The internal name here comes from the row's component id, not from cid.
                        // A name that parses as hexadecimal is rewritten in lower case without
                        // leading zeros, e.g. "000A1F" becomes "a1f". A name that does not parse
                        // stays unchanged: this covers non-hex text, and also sixteen-digit values
                        // with the top bit set, because they overflow a signed long.
                        comp = perfList[row].getComponentId().getInternalName();
                        try {
                            // normalize hexadecimal internal names
                            long compIdVal = Long.parseLong(comp.trim(), 16);
                            comp = Long.toHexString(compIdVal);
                        } catch (NumberFormatException nfe) {
                            // not a hexadecimal name, keep it as is
                        }
                    }
                    // need to prepend the slot if present
                    if (cid instanceof TPCSwitchPortId) {
                        if (((TPCSwitchPortId)cid).getSlot() != null && ((TPCSwitchPortId)cid).getSlot().length() > 0) {
                            comp = ((TPCSwitchPortId)cid).getSlot() + "-" + comp;
                        }
                    }
                }

                
                metaInstance.addProperty(
                        metaClass.getPropertyByName(GetReport.DEV), PerfUtils.wrapString(dev, qsch));
                metaInstance.addProperty(
                        metaClass.getPropertyByName(GetReport.COMP), PerfUtils.wrapString(comp, qsch));
                for (int col = 0; col < hdrs.length; col++) {
                    // When a row has fewer values than there are headers, the missing trailing
                    // columns show "-".
                    if (col > perfList[row].getColumnValues().length - 1) {
                        metaInstance.addProperty(metaClass
                                .getPropertyByName(String.valueOf(hdrs[col])),
                                "-");
                    } else {
                        // "-" also remains for null values and for negative numbers, because
                        // formatting only runs when the value is zero or above.
                        val = "-";
                        o = perfList[row].getColumnValues()[col];
                        if (o != null) {
                            if (o instanceof String) {
                                val = (String) o;
                            } else if (o instanceof Number) {
                                // format the number
                                dRet = ((Number) o).doubleValue();
                                if (dRet >= 0) {
                                    prec = 0;
                                    // The precision is looked up by the column's header id. A
                                    // missing entry means zero decimals.
                                    Short precobj = (Short) precision.get(new Integer(hdrs[col]));
                                    if (precobj != null) {
                                        prec = precobj.shortValue();
                                    }
                                    factor = 1;
                                    df.setMinimumFractionDigits(prec);
                                    df.setMaximumFractionDigits(prec);
                                    if (!grp) {
                                        df.setGroupingUsed(false);
                                    }
                                    // Only integer types are scaled; floating values are just
                                    // rounded to prec digits. For example, Long 12345 with
                                    // precision 2 gives factor 100, so the cell shows 123.45. Zero
                                    // skips scaling and, with precision 2, prints as 0.00.
                                    if ((o instanceof Integer)
                                            || (o instanceof Short)
                                            || (o instanceof Long)) {
                                        if (dRet > 0 && prec > 0) {
                                            // check to see if an array lookup
                                            // is posible
                                            if (prec > powersOf10.length) {
                                                // have to multiple out
                                                for (short s = prec; s > 0; s--) {
                                                    factor = factor * 10;
                                                }
                                            } else {
                                                // can look up the power of 10
                                                factor = powersOf10[prec - 1];
                                            }
                                            dRet = dRet / factor;
                                        }
                                    }
                                    val = df.format(dRet);
                                }
                            } else {
                                // let's get the toString
                                val = o.toString();
                            }
                        }
                        metaInstance.addProperty(metaClass
                                .getPropertyByName(String.valueOf(hdrs[col])),
                                val);
                    }
                }
                // Each row goes straight to the client's formatter; getInstances decides when to
                // flush.
                tpcc.getFormatterObject().addItem(metaInstance);
            }
        }
    }

    /**
     * With comps set, only the listed components are reported; otherwise the request covers the
     * whole subsystem named by -subsys. Both calls pass the same headers, time range, row limit
     * and continuation token.
     */
    private PerfReportResult getDiskReport(MetaMethod metaMethod, int[] hdrs,
            IDiskPerformanceService perfProxy, long continuationToken) 
        throws TPCRemoteException, MetaProcessException {
        PerfReportResult result = null;
        if (PerfUtils.paramSet(metaMethod, "comps")) {
            result = perfProxy.getPerfDataForDiskComponents(PerfUtils
                    .getLevel(metaMethod), PerfUtils
                    .getComponentType(metaMethod), PerfUtils
                    .getComponents(metaMethod), PerfUtils
                    .getTimeRange(metaMethod), hdrs, null, null, MAX_ROWS, 0, continuationToken);
        } else {
            result = perfProxy.getPerfDataForSubsystems(PerfUtils
                    .getLevel(metaMethod), PerfUtils
                    .getComponentType(metaMethod),
                    new String[] { metaMethod.getParamByName("subsys")
                            .getValue() }, PerfUtils.getTimeRange(metaMethod),
                            hdrs, null, null, MAX_ROWS, 0, continuationToken);
        }
        return result;
    }

    /*
     * Get the fabric report data
     */
    private PerfReportResult getFabricReport(MetaMethod metaMethod, int[] hdrs,
            IFabricPerformanceService perfProxy, long continuationToken) 
        throws TPCRemoteException, MetaProcessException {
        PerfReportResult result = null;
        if (PerfUtils.paramSet(metaMethod, "comps")) {
            result = perfProxy.getPerfDataForFabricComponents(PerfUtils
                    .getLevel(metaMethod), PerfUtils
                    .getComponentType(metaMethod), PerfUtils
                    .getComponents(metaMethod), PerfUtils
                    .getTimeRange(metaMethod), hdrs, null, null, MAX_ROWS, 0, continuationToken);
        } else {
            result = perfProxy.getPerfDataForSwitches(PerfUtils
                    .getLevel(metaMethod), PerfUtils
                    .getComponentType(metaMethod),
                    new String[] { metaMethod.getParamByName("fabric")
                            .getValue() }, PerfUtils.getTimeRange(metaMethod),
                            hdrs, null, null, MAX_ROWS, 0, continuationToken);
        }
        return result;
    }

    /*
     * Method creating the dynamic class based on columns just found
     */
    private MetaDynaClass buildDynamicClass(TpcCliClient tpcc, int[] hdrs,
            TreeMap perf) {
        // The class is built fresh for each run from the headers of this request, under the name
        // "getrpt".
        MetaDynaClass mdynaclass = new MetaDynaClass("getrpt", tpcc);
        addProperties(tpcc, mdynaclass, hdrs, perf);
        return mdynaclass;
    }

    /*
     * add in the proeprties for the module and counter info - need to found the
     * display names
     */
    private void addProperties(TpcCliClient tpcc,
            MetaDynaClass mdynaclass, int[] hdrs, TreeMap perf) {
        MetaDynaProperty newProp;
        
        // Columns appear in this order: Timestamp, Interval, Device, Component, then one per
        // header. Each header property is named by its numeric id string, which is exactly the
        // name buildResultSet looks up, so the two must stay consistent.
        newProp = new MetaDynaProperty(GetReport.DATE_TIME, mdynaclass);
        newProp.setDisplayName(tpcc.getMessage(GetReport.DATE_TIME));
        newProp.setDataType(9);
        mdynaclass.addProperty(newProp);
        
        newProp = new MetaDynaProperty(GetReport.INTERVAL, mdynaclass);
        // Interval falls back to its key text if the message lookup throws. The other three fixed
        // columns call getMessage without a guard.
        String translatedInterval = GetReport.INTERVAL;
        try {
            translatedInterval = tpcc.getMessage(GetReport.INTERVAL);
        } catch (Exception e) {
            // key not found
        }
        newProp.setDisplayName(translatedInterval);
        newProp.setDataType(6);
        mdynaclass.addProperty(newProp);
        
        newProp = new MetaDynaProperty(GetReport.DEV, mdynaclass);
        newProp.setDisplayName(tpcc.getMessage(GetReport.DEV));
        newProp.setDataType(9);
        mdynaclass.addProperty(newProp);
        
        newProp = new MetaDynaProperty(GetReport.COMP, mdynaclass);
        newProp.setDisplayName(tpcc.getMessage(GetReport.COMP));
        newProp.setDataType(9);
        mdynaclass.addProperty(newProp);

        String header;
        for (int i = 0; i < hdrs.length; i++) {
            newProp = new MetaDynaProperty(String.valueOf(hdrs[i]), mdynaclass);
            // A header id with no entry in perf, or an empty perf map, is labelled with the id
            // itself, e.g. 803 shows as "803".
            if (perf != null && perf.size() != 0) {
                header = (String) perf.get(new Integer(hdrs[i]));
                if (header == null) {
                    header = String.valueOf(hdrs[i]);
                }
            } else {
                header = String.valueOf(hdrs[i]);
            }
            newProp.setDisplayName(header);
            newProp.setDataType(21);
            mdynaclass.addProperty(newProp);
        }
    }
}
