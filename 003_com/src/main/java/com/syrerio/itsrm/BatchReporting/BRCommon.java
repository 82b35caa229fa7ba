/*
 * Reads and writes serialized report data in temporary files, joins partitioned result sets into
 * one typed array, deletes the temporary files, opens writers for log and report output, and turns
 * a performance report request into a history request with legend entries. Partitioned data flows
 * from makeDataArray to getArray, which deserializes each further part through readObjectFromFile,
 * links the parts through their next field and copies them into one array. Every method is static
 * and the class holds no mutable state. Failures are mostly logged and reported by a null or false
 * result rather than thrown.
 */
package com.syrerio.itsrm.BatchReporting;

import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.SwitchPortId;
import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.common.DiskAdjuster;
import com.syrerio.itsrm.TStorm.common.LogicalVolumeAdjuster;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.SubsystemPerfHistChartProcessor;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 *  Common methods that are used by the batch reporting feature
 */
public class BRCommon {
    /**
     * Public constants holding script file names; no method in this class refers to them.
     */
    public final static String WIN_EXEC_BR = "batchreport.bat";
    public final static String UNIX_EXEC_BR = "batchreport.sh";

    /**
     * Read an object from a previously serialized data file.
     *
     * @param filePath
     * @return Object
     */
    public static Object readObjectFromFile(String filePath) {
        // Stays null unless readObject completes, and every failure path returns it after printing
        // a message to standard output, so callers must test the result for null instead of
        // catching exceptions; only OutOfMemoryError leaves the method by throwing.
        Object object = null;

        if (TraceLogger.enableTrace)
            TraceLogger.entry(BRCommon.class.getName(), "readObjectFromFile", new String[]{"filePath"}, new Object[]{filePath});

        // If the file cannot be opened nothing else has been allocated, so the method returns null
        // at once without closing anything.
        InputStream fileStream = null;
        try {
            fileStream = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "readObjectFromFile", e);

            System.out.println(MessageLog.getMessageWithException("GEN0160E", e));

            if (TraceLogger.enableTrace)
                TraceLogger.exit(BRCommon.class.getName(), "readObjectFromFile", object);
            return object;
        }
        ObjectInputStream objectStream = null;
        try {
            // The ObjectInputStream constructor reads the stream header, so an empty or corrupt
            // file fails here rather than at readObject.
            objectStream = new ObjectInputStream(fileStream);
        } catch (ObjectStreamException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "readObjectFromFile", e);
            System.out.println(MessageLog.getMessageWithException("GEN0155E", e, filePath));
        } catch (IOException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "readObjectFromFile", e);
            System.out.println(MessageLog.getMessageWithException("GEN0154E", e, filePath));
        }
        // When the header could not be read, the file stream is still open and is closed directly
        // before null is returned.
        if (objectStream == null) {
            // Close the file input stream.
            BRCommon.closeInputStream(fileStream);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(BRCommon.class.getName(), "readObjectFromFile", object);
            return object;
        }

        try {
            // The cast to Serializable turns an unexpected result type into a ClassCastException
            // handled below; ObjectStreamException and EOFException are caught before IOException
            // because they are its subclasses, which gives each its own message.
            object = (Serializable) objectStream.readObject();
        } catch (ClassNotFoundException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "readObjectFromFile", e);
            Object[] args = {e.getMessage(), filePath};
            System.out.println(MessageLog.getMessage("GEN0157E", args));
        } catch (ObjectStreamException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "readObjectFromFile", e);
            System.out.println(MessageLog.getMessageWithException("GEN0155E", e, filePath));
        } catch (EOFException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "readObjectFromFile", e);
            System.out.println(MessageLog.getMessageWithException("GEN0156E", e, filePath));
        } catch (IOException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "readObjectFromFile", e);
            System.out.println(MessageLog.getMessageWithException("GEN0154E", e, filePath));
        } catch (ClassCastException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "readObjectFromFile", e);
            System.out.println(MessageLog.getMessageWithException("GEN0158E", e, filePath, "BRConfig"));
        } catch (OutOfMemoryError outOfMem) {
            // Unlike the other failures, this one is written to the message log instead of
            // standard output before the error is rethrown.
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "readObjectFromFile", outOfMem);
            MessageLog.logMessage("STA0537E");
            throw outOfMem;//need to stop
        }
        // Close the object input stream.
        closeInputStream(objectStream);
        // Closing the ObjectInputStream also closes the FileInputStream it wraps, so the file
        // stream needs no separate close on this path.
        if (TraceLogger.enableTrace)
            TraceLogger.exit(BRCommon.class.getName(), "readObjectFromFile");
        return object;
    }

    /**
     * Close the input stream.
     *
     * @param is The input stream to be closed.
     */
    private static void closeInputStream(InputStream is) {
        // The stream must not be null; a failure to close is only traced and never reaches the
        // caller.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(BRCommon.class.getName(), "closeInputStream", "is");

        try {
            is.close();
        } catch (IOException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "closeInputStream", e);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(BRCommon.class.getName(), "closeInputStream");
    }

    /**
     * Get an array of objects from a list of partial result sets.
     *
     * @param partition
     * @return Object[]
     */
    public static Object[] getArray(PartitionedReport partition, ArrayList<String> fileNameList, GuiReportReq grr, boolean isPM) {
        // The first entry of fileNameList stands for the partition passed in, and each later entry
        // names a file holding a serialized PartitionedReport; those parts are read in list order,
        // linked through next and copied into one array. Returns null if any part is missing or
        // any exception occurs while reading or joining.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(BRCommon.class.getName(), "getArray", "partition");

        Object[] array = null;
        ArrayList<String> partitionFileNames = null;
        PartitionedReport last = null;
        Response response = null;
        String file = null;
        boolean firstTime = true;
        // A partition marked as last needs no files: its data is returned directly.
        if (partition.prLastPart) {
            if (isPM) {
                // Performance data lives inside a PerfReport, whose shape depends on the report
                // subtype; other reports keep an Object[] directly in prData.
                array = getLastPartitionPMArray((PerfReport) partition.prData, grr);
            } else
                array = (Object[]) partition.prData;
        } else {
            short part = 0;
            try {
                // any number is multi-partition
                partitionFileNames = fileNameList;
                last = partition;
                part = partition.prPartition;

                // Example: with three file names and partition P passed in, the first name is
                // skipped, the second file becomes P.next and the third becomes P.next.next.
                for (Iterator it = partitionFileNames.iterator(); it.hasNext(); ) {
                    part++;

                    file = (String) it.next();
                    // the first file holds the partition that was passed in
                    if (firstTime) {
                        firstTime = false;
                        continue;
                    }

                    // A fresh Response wraps each read, and its status is set to 0 only when the
                    // read finishes without a ClassCastException.
                    response = Response.getResponse((short) 12, null);
                    try {
                        response.responseData = (Serializable) readObjectFromFile(file);
                        response.status = 0;
                    } catch (ClassCastException cce) {
                        System.out.println("GetArray: ClassCastException!");
                        if (TraceLogger.enableTrace)
                            TraceLogger.exception(BRCommon.class.getName(), "getArray", cce);
                    }

                    // readObjectFromFile returns null for an unreadable file; that null sets
                    // partition to null and ends the loop, which skips the join and leaves array
                    // null.
                    if ((response == null) || (response.status > 4)
                            || (response.responseData == null)) {
                        partition = null;
                        break;
                    }
                    // A file holding another type fails this cast with a ClassCastException, which
                    // the outer handler turns into a null result.
                    last.next = (PartitionedReport) response.responseData;
                    last = last.next;
                }
                // concatonate arrays
                if (partition != null) {
                    // The first pass sums the length of every part so the result can be allocated
                    // once; parts of 100, 100 and 37 elements give a total of 237. For performance
                    // reports each part's data must be an IPerfData array here.
                    Object[] firstObject = null;
                    int total = 0;
                    for (last = partition; last != null; last = last.next) {
                        if (isPM)
                            total += ((IPerfData[]) ((PerfReport) last.prData).data).length;
                        else
                            total += ((Object[]) last.prData).length;
                    }
                    if (isPM)
                        firstObject = ((Object[]) ((PerfReport) partition.prData).data);
                    else
                        firstObject = ((Object[]) partition.prData);
                    if ((firstObject != null) && firstObject.length >= 1) {
                        // The element type of the result comes from the first element of the first
                        // part; a null first element, or a later element not assignable to that
                        // class, throws and makes the outer handler return null.
                        Class componentClass = firstObject[0].getClass();
                        array = (Object[]) Array.newInstance(componentClass, total);
                        // The second pass reuses total as the write offset, so parts of 100, 100
                        // and 37 elements are copied to offsets 0, 100 and 200.
                        for (last = partition, total = 0; last != null; last = last.next) {
                            if (isPM)
                                firstObject = ((Object[]) ((PerfReport) last.prData).data);
                            else
                                firstObject = ((Object[]) last.prData);
                            System.arraycopy(firstObject, 0, array, total, firstObject.length);
                            total += firstObject.length;
                        }
                    } else {
                        // A null or empty first part is returned as it stands, and the later parts
                        // are not copied.
                        array = firstObject;
                    }
                }
            } catch (Exception e) {
                // Any failure while reading or joining, including a ClassCastException from an
                // unexpected data type, is logged here and the method returns null.
                MessageLog.logMessage("STA0535E", e.getCause(), e.getStackTrace());
                array = null;
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(BRCommon.class.getName(), "getArray", array);

        return array;
    }

    /**
     * Get an array of objects from a PerfReport.
     *
     * @param perfReport
     * @return Object[]
     */
    private static Object[] getLastPartitionPMArray(PerfReport perfReport, GuiReportReq grr) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(BRExecReport.class.getName(), "getArray", "perfReport");

        // Starts as an empty array so a PerfReport without data yields zero elements instead of
        // null.
        Object[] array = new Object[0];
        Object perfData = perfReport.data;
        if (perfData != null) {
            // these subtypes carry a map instead of an array of performance data
            if (grr.reportSubtype == 98 || grr.reportSubtype == 107) {
                // The single map is wrapped in a one-element array; a null or empty map leaves the
                // empty array.
                Map opMap = (Map) perfReport.data;
                if (opMap != null && opMap.size() > 0) {
                    Map[] opMaps = {opMap};
                    array = opMaps;
                }
            } else {
                // Every other subtype must carry an IPerfData array; any other type throws
                // ClassCastException to the caller.
                IPerfData[] pmDataArray = (IPerfData[]) perfReport.data;
                array = pmDataArray;
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(BRExecReport.class.getName(), "getArray", array);
        return array;
    }

    /**
     * Get an array of objects from the temporary files.  If the data object
     * is not a partitioned report, just cast it to an array of objects.
     *
     * @param batchReport
     * @return
     */
    public static Object[] makeDataArray(BatchReport batchReport, ArrayList<String> fileNameList, GuiReportReq grr, boolean isPM) {
        // Partitioned data goes through getArray; any other data must already be an Object array
        // or the cast throws, and null data passes the cast and is returned as null.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(BRCommon.class.getName(), "makeDataArray", "batchReport, fileNamelist");

        Object[] dataArray = null;
        if (batchReport.data instanceof PartitionedReport) {
            dataArray = BRCommon.getArray((PartitionedReport) batchReport.data, fileNameList, grr, isPM);
        } else {
            dataArray = (Object[]) batchReport.data;
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(BRCommon.class.getName(), "makeDataArray", dataArray);
        return dataArray;
    }

    /**
     * Delete the temporary files.
     *
     * @param fileNameList
     * @return boolean
     */
    public static boolean deleteFileList(ArrayList fileNameList) {
        // success is overwritten on each pass, so the result reflects the last file name only; an
        // empty list returns true.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(BRCommon.class.getName(), "deleteFileList");

        String fileName = null;
        boolean success = true;

        for (Iterator it = fileNameList.iterator(); it.hasNext(); ) {
            fileName = (String) it.next();
            success = deleteFile(fileName);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(BRCommon.class.getName(), "deleteFileList", success);
        return success;
    }

    /**
     * Delete the temporary file.
     *
     * @param fileName
     * @return boolean
     */
    public static boolean deleteFile(String fileName) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(BRCommon.class.getName(), "deleteFile");

        // success turns false only when an exception is thrown; the boolean from File.delete is
        // not checked, and a file that does not exist counts as deleted.
        boolean success = true;
        try {
            File file = new File(fileName);
            if (file.exists()) {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, BRCommon.class.getName(), "deleteFile", "Deleted temporary file: " + fileName);
                file.delete();
            }
        } catch (Exception e) {
            MessageLog.logMessage("SRV0954W", fileName);
            success = false;
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(BRCommon.class.getName(), "deleteFileList", success);
        return success;
    }

    /**
     * Create a print writer that appends to the given log file.
     *
     * @param logFile
     * @return the print writer
     */
    public static PrintWriter getPrintWriter(String logFile) {
        // Opens the log file in append mode, so repeated runs add to the same file; returns null
        // after logging when the file cannot be opened.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(BRCommon.class.getName(), "getPrintWriter", "logFile");

        FileWriter fw = null;
        PrintWriter pw = null;

        try {
            fw = new FileWriter(logFile, true);
        } catch (IOException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "getPrintWriter", e);
            MessageLog.logException("GEN0029E", e);
            return null;
        }

        if (fw == null) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(BRCommon.class.getName(), "getPrintWriter");
            return null;
        }

        // Auto-flush is on, so each println is written through to the file at once.
        pw = new PrintWriter(fw, true);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(BRCommon.class.getName(), "getPrintWriter", pw);
        return pw;
    }

    /**
     * Create the output for a report file with the given name in the given
     * directory.  Chart reports get the raw file output stream, all other
     * reports get a print writer.
     *
     * @param fileMask
     * @param reportFileDirectory the directory name   
     * @return the file output stream or print writer
     */
    public static Object getReportWriter(String fileMask, String reportFileDirectory, boolean chartReport, int reportType) {
        // The result is typed Object: a FileOutputStream for chart reports, a PrintWriter for all
        // other reports, or null on failure, so callers must check its type before use.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(BRExecReport.class.getName(), "getPrintWriter", "fileMask");

        File outputDirectory = null;
        Object printWriter = null;
        String report_location = reportFileDirectory;

        // A null directory returns null at once, before any directory or file is touched.
        if (report_location == null) {
            System.out.println("Report location is null.");
            return null;
        } else {
            outputDirectory = new File(report_location);
        }
        try {
            //create directories
            if (!outputDirectory.isDirectory() && !outputDirectory.mkdirs()) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(BRExecReport.class.getName(), "getPrintWriter");
                throw new SecurityException();
            }
        } catch (SecurityException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRExecReport.class.getName(), "getPrintWriter", e);
            MessageLog.logException("AGT0124E", e, report_location);
            outputDirectory = null;
        }

        if (outputDirectory != null) {
            //create the file
            String outputFileName = report_location + File.separator + fileMask;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(outputFileName);
                if (chartReport) {
                    printWriter = (fos);
                } else {
                    OutputStreamWriter out = null;
                    // Report type 6 is written as UTF-8; every other type uses the platform
                    // default charset.
                    if (reportType == 6) {
                        out = new OutputStreamWriter(fos, "UTF-8");
                    } else {
                        out = new OutputStreamWriter(fos);
                    }
                    if (out != null) {
                        printWriter = new PrintWriter(out, true);
                    }
                }
            } catch (IOException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(BRExecReport.class.getName(), "getPrintWriter", e);
                MessageLog.logMessage("STA2010E", e.getMessage());
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(BRExecReport.class.getName(), "getPrintWriter", printWriter);
        return printWriter;
    }

    /**
     * Write the given object to a file with the given name.
     *
     * @param object       The object that is to be serialized.
     * @param fullFileName The name of the file to which the object is to be serialized.
     * @throws GeneralException
     */
    public static void writeObjectToFile(Object object, String fullFileName)
            throws GeneralException {
        // Throws GeneralException only when the file cannot be opened; a failure while serializing
        // is logged and the method returns normally.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(BRCommon.class.getName(), "writeObjectToFile", "object, fullFileName");

        File file = new File(fullFileName);

        OutputStream fileStream = null;
        try {
            fileStream = new FileOutputStream(file);
        } catch (IOException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "writeObjectToFile", e);

            MessageLog.logException("GEN0036E", e);

            if (TraceLogger.enableTrace)
                TraceLogger.exit(BRCommon.class.getName(), "writeObjectToFile");
            throw new GeneralException();
        }

        ObjectOutputStream objectStream = null;
        boolean writeSuccess = false;

        try {
            objectStream = new ObjectOutputStream(fileStream);
            // The whole object graph is written, so every reachable object must be serializable;
            // otherwise an ObjectStreamException subclass is thrown and handled below.
            objectStream.writeObject(object);
            //confirm writing object was successful
            writeSuccess = true;
        } catch (ObjectStreamException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "writeObjectToFile", e);
            MessageLog.logException("GEN0153E", e, fullFileName);
        } catch (IOException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(BRCommon.class.getName(), "writeObjectToFile", e);
            MessageLog.logException("GEN0152E", e, fullFileName);
        }

        // Close the output streams.
        if (objectStream != null) {
            try {
                // Closing flushes buffered data, so a close failure after a write that looked
                // complete is logged as a write failure; writeSuccess only decides whether that
                // message is logged.
                objectStream.close();
            } catch (IOException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(BRCommon.class.getName(), "writeObjectToFile", e);
                if (writeSuccess) {
                    MessageLog.logException("GEN0152E", e, fullFileName);
                    writeSuccess = false;
                }
            }
        } else if (fileStream != null) {
            try {
                fileStream.close();
            } catch (IOException ignored) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(BRCommon.class.getName(), "writeObjectToFile", ignored);
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(BRCommon.class.getName(), "writeObjectToFile");
    }

    @SuppressWarnings("unchecked")
    public static GuiReportReq updateGrrForHistoryCSV(GuiReportReq gr, ReportDataAdjuster dataAdjuster, Object dataObjects[], boolean isReportOnServer) {
        ComponentId compId = null;
        String key = null;
        String name = null;
        IMetric[] chartMetrics;
        GuiReportReq grr = gr;
        // On the server a DiskAdjuster gets its server-aware legend setup; every other case uses
        // the general one.
        if (isReportOnServer && dataAdjuster instanceof DiskAdjuster) {
            DiskAdjuster da = (DiskAdjuster) dataAdjuster;
            grr.selectedStatIDs = da.initHistoryLegend(isReportOnServer);
        } else
            grr.selectedStatIDs = dataAdjuster.initHistoryLegend();
        // Selected resources are filled in only when the request has none; for a
        // LogicalVolumeAdjuster on the server adjustData runs first, so the IDs come from the
        // adjusted data.
        if (grr.selectedResources == null) {
            if (isReportOnServer && dataAdjuster instanceof LogicalVolumeAdjuster) {
                LogicalVolumeAdjuster lva = (LogicalVolumeAdjuster) dataAdjuster;
                lva.adjustData();
                grr.selectedResources = lva.getSelectedIDs();
            } else
                grr.selectedResources = dataAdjuster.getSelectedIDs();
        }
        grr.selectedUsers = dataAdjuster.getSelectedUsers();
        // The original subtype is kept before being overwritten with 28 and stored in
        // reportSubtypeOrig, which the metric lookup below relies on.
        int subtype = grr.reportSubtype;
        //convert Perf GRR into Hist GRR
        //this code might need to be moved into the processor, and made generic
        grr.reportSubtype = 28;
        grr.reportSubtypeOrig = subtype;
        // Type 67 only has its report type changed; types 77 and 79 also build the chart legend,
        // and any other type keeps its report type.
        if (grr.reportType == 67) {
            grr.reportType = 30;
        } else if (grr.reportType == 77 || grr.reportType == 79) {
            // The legend is initialized on the request, then the chart metrics are resolved from
            // the selected metrics and the original subtype.
            SubsystemPerfHistChartProcessor.initLegend(grr);
            chartMetrics = MetricsManager.getMetricsForCounterTypes(grr.selectedMetrics, grr.reportSubtypeOrig);

            //update selected components
            ComponentId[] componentIds = null;
            // With no selected components, one component ID is taken from each data object, which
            // must then all be IPerfData; with components selected the data objects are not read.
            if (grr.selectedComponents == null) {
                componentIds = new ComponentId[dataObjects.length];
                for (int idx = 0; idx < dataObjects.length; idx++) {
                    IPerfData pmdata = (IPerfData) dataObjects[idx];
                    compId = pmdata.getComponentId();
                    componentIds[idx] = compId;
                }
            } else {
                componentIds = grr.selectedComponents;
            }
            grr.selectedComponents = componentIds;

            boolean isByDevicePerfReport = GuiReportReq.isByDevicePerfSubtype(subtype);

            //add a legend entry for every component and metric
            for (int idx = 0; idx < grr.selectedComponents.length; idx++) {
                compId = grr.selectedComponents[idx];

                for (int idy = 0; idy < chartMetrics.length; idy++) {
                    // The key joins the metric name with the component's unique ID, so it differs
                    // for each pair.
                    key = chartMetrics[idy].getName() + PmUtilities.getUniqueComponentId(compId);
                    //create a string for the legend that's the same as the one from the report data adjuster
                    StringBuffer nameBuffer = new StringBuffer(70);
                    nameBuffer.append(chartMetrics[idy].getName());
                    nameBuffer.append("/-");
                    // By-device reports leave out the device name prefix and the switch port slot
                    // and index; otherwise a name reads as metric, then "/-", device name, " : "
                    // and component name.
                    if (!isByDevicePerfReport) {
                        nameBuffer.append(compId.getDeviceId().generateName());
                        nameBuffer.append(" : ");
                    }
                    nameBuffer.append(compId.generateName());
                    if (!isByDevicePerfReport && compId instanceof SwitchPortId) {
                        String slot = ((SwitchPortId) compId).getSlot();
                        String index = ((SwitchPortId) compId).getIndex();
                        // The slot and index suffix is added only when both values are non-empty.
                        if (!Util.isEmpty(slot) && !Util.isEmpty(index)) {
                            nameBuffer.append(" (" + GuiUtil.getString("FabricBladeTable_Slot") + " " + slot + ", " + GuiUtil.getString("FabricSwitchPort_Index") + " " + index + ") ");
                        }
                    }
                    name = nameBuffer.toString();
                    //add this to the legend
                    SubsystemPerfHistChartProcessor.addLegend(grr, name, key);
                }
            }
        }
        return grr;
    }
}
