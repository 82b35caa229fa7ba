package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.ep.elastic.ELASTICZiMonProvider;
import com.ibm.tpc.ep.elastic.common.ELASTICZiMonConstants;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.counter.DeviceOpFailedException;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpElasticFilesystemStats;
import com.ibm.tpc.perf.stats.PdSmpElasticNodeStats;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects performance data for one Elastic device from a ZiMon agent, writes it to a text file
 * and later reads that file back into stats objects. The file layout written by writeDataToFile is
 * the layout readDataFromFile expects, so the two must change together.
 */
public class StatsCollectorElasticNi implements IStatsCollector, PdcConstants {

    /**
     * Constructor for the Elastic perf data collector
     *
     * @param devId device Id for this Elastic device
     * @param logger contains methods to log messages and exceptions
     */
    public StatsCollectorElasticNi(DeviceId devId, ILoggingService logger) {
        ils = logger;
        did = devId;
        lastRes = null;
        provider = null;
    }

    /*
     * Defaults to single threading. 
     */
    @Override
    public int getMaxParallelism() {
        // Returning 1 keeps collection for this device on a single thread. The shared fields
        // lastRes and provider are overwritten by each call without synchronization.
        return 1;
    }

    @Override
    public void initializeDataCollection(IStatsContext isc) throws PdcException {
        String METHOD = "initializeDataCollection";
        
        // Agents are tried from the last array entry down to the first, and the first one that
        // initializes stops the loop. With an empty agent array the loop never runs and provider
        // stays null.
        for (int i = isc.getAgentIds().length - 1; i >= 0; i--) {
            
            // Each attempt replaces provider, so after a failure the field still refers to the
            // agent that failed last. Port 9084 is fixed for every agent.
            provider = new ELASTICZiMonProvider(isc.getAgentIds()[i], 9084, ils);
            // only pick up a positive interval length
            if (isc.getIntervalLength() > 0) {
                // A zero or negative interval keeps the previous value, which starts at 60
                // seconds.
                intLength = isc.getIntervalLength();
            }
            
            try {
                // Only a PdcNetworkException moves on to the next agent. Any other exception from
                // initialize leaves the loop and reaches the caller at once.
                provider.initialize(isc, ils);
            } catch (PdcNetworkException e) {
                // if last agent, rethrow exception
                if (i == 0) {
                    ils.traceException(CLASS, METHOD, e);
                    throw e;
                } else {
                    // otherwise try next agent

                    ils.traceMsg(CLASS, "initializeDataCollection", "Agent at " + isc.getAgentIds()[i]
                            +" failed, trying next one");
                }
                // Skips the break below so the loop goes on to the next lower index.
                continue;
            }
            // Reached only when initialize returned normally.
            break;
        }
    }
    
    /**
     * The only thing a Elastic parser needs to do during initialization is set the interval
     *
     * @throws com.ibm.srm.dc.common.exception.PdcException if anything goes wrong
     */
    public void initializeDataParsing(IStatsContext isc) throws PdcException {
        // only pick up a positive interval length
        if (isc.getIntervalLength() > 0) {
            intLength = isc.getIntervalLength();
        }
    }

    /**
     * For Elastic devices it means contacting the Elastic agent and
     * pulling stats data for all relevant components.
     *
     * @param isc
     * @return PdcResult with the data collected from the ZiMon agent
     */
    @Override
    public PdcResult collectData(IStatsContext isc) throws PdcException {
        String METHOD = "collectData";
        
        if (ils != null && did != null){
            ils.traceEntry(did, this, METHOD, isc.toString());
        }

        PdcResult pdcRet = new PdcResult();
        // Cleared first so that, if collection fails, lastRes does not keep the result of an
        // earlier poll.
        lastRes = null;

        // determine whether this is the first poll for this device
        PerfTimestamp[] lastCollTimes = isc.getLastCollectionTime();
        
        // A null or empty array marks the first poll. This only changes the trace message, not
        // what is collected.
        if (lastCollTimes == null || lastCollTimes.length <= 0)
        {   //This is the first poll.
            ils.traceMsg(did, this, METHOD, "first Poll");
        }
        else
        {
            ils.traceMsg(did, this, METHOD, "nextPoll =  " + lastCollTimes[0]);

        }

        try 
        {
        	
        	// Uses the provider selected in initializeDataCollection, so that method must run
        	// before this one.
        	pdcRet = provider.collectDataFromZimon();
        } 
        catch (Throwable t) {
            ils.traceException(did, this, METHOD, t, "Error collecting zimon data");
            // A PdcException is rethrown unchanged. Any other Throwable, including Errors, is
            // wrapped so callers only have to handle PdcException.
            if (t instanceof PdcException)
                throw (PdcException) t;
            throw new PdcException("Unable to collect statistics data.", t);
        }
        
        if (ils != null){
            ils.traceExit(did, this, METHOD, "Returning with " 
                                        + (pdcRet.getData() == null ? 0 :
                                                pdcRet.getData().length)  + " files.");
        }
        // Set only after a successful collection.
        lastRes = pdcRet;
        return pdcRet;
    }

    /**
     * Aborting statistics collection is not supported; this does nothing.
     *
     * @param isc provides the state of data collection.
     * @throws com.ibm.srm.dc.common.exception.PdcException if fails
     */
    @Override
    public void abortDataCollection(IStatsContext isc) throws PdcException {
    }

    /**
     * Given a <code>PdcResult</code> object containing the
     * collected data and an open <code>Writer</code>, this method saves
     * the device data in the <code>PdcResult</code> object to the
     * <code>Writer</code>.
     *
     * @param isc provides the state of data collection.
     * @param resData The <code>PdcResult</code> object containing the
     * collected data that needs to be stored in a file.
     * @param outFile <code>Writer</code> that is to be filled with the
     * data contained in resData.
     * @throws IOException exception
     */
    @Override
    public void writeDataToFile(IStatsContext isc, PdcResult resData, Writer outFile)
            throws IOException {

        String METHOD = "writeDataToFile";

        if (ils != null){
            ils.traceEntry(did, this, METHOD, isc.getDeviceId().getTraceName());
        }

        BufferedWriter bw = null;
        // An existing BufferedWriter is reused so that no second buffer sits between this method
        // and the caller's writer.
        if(outFile instanceof BufferedWriter) {
            bw = (BufferedWriter) outFile;
        } else {
            bw = new BufferedWriter(outFile);
        }

        // The header lines below must keep the word "version" followed by one space and then the
        // value. readDataFromFile takes whatever follows the last "version" on the "Device: " and
        // "TPC:    " lines. For example, "Device: ELASTIC dev1 version 5.1" yields "5.1".
        bw.write("Device: ");
        bw.write("ELASTIC");
        bw.write(" ");
        bw.write(isc.getDeviceId().getTraceName());
        bw.write(" ");
        bw.write("version");
        bw.write(" ");
        if (resData.getFirmwareVersion() != null) {
            bw.write(resData.getFirmwareVersion());
        } else {
            // "unknown" is turned back into null when the file is read.
            bw.write("unknown");
        }
        bw.newLine();
        bw.newLine();
        bw.write("TPC:    ");
        bw.write("Spectrum Control");
        bw.write(" ");
        bw.write("version");
        bw.write(" ");
        bw.write(TPCVersion.getLocalVersion());
        bw.newLine();
        // This separator must match the string readDataFromFile looks for. Every line after it is
        // treated as section data.
        bw.write("===========================================================");
        bw.newLine();
        bw.newLine();
        bw.newLine();

        if (resData != null) {
            for (int i = 0; i < resData.getData().length; i++) {
                // Each data entry is one whole section, a tag line followed by its records. It is
                // written as a single block.
                bw.write((String) resData.getData()[i]);
                bw.newLine();
            }

            bw.newLine();
            bw.newLine();
        }

        // the writer is left open for the caller
        bw.flush();

        if (ils != null){
            ils.traceExit(did, this, METHOD);
        }
    }

    /**
     * Reads perf stats data from the specified inFile and creates an
     * array of PdPerfStatsData objects.
     *
     * @param did Device id of the device from which this data was collected from.
     * @param inFile <code>Reader</code> that is to be read to fill perf stats data.
     * @param corr method to generate ComponentIds
     * @param workingDirectory working directory path
     * @return Array of perf stats data collected from this device.
     * @throws IOException exception
     * @throws IllegalArgumentException if arguments are not valid
     */
    @Override
    public PdPerfStatsData[] readDataFromFile(DeviceId did, Reader inFile, IConfCorrelator corr, String workingDirectory)
            throws IOException, IllegalArgumentException {

        String METHOD = "readDataFromFile";
        if (ils != null) {
            ils.traceEntry(did, this, METHOD, did.getTraceName());
        }

        PdPerfStatsData[] retVal = null;
        ArrayList<String> data = null;
        BufferedReader br = null;

        String devVer = null;
        String tpcVer = null;
        String line = null;
        StringBuilder nodeData = null;
        StringBuilder fsData = null;
        String sectionName = "";

        // Blank lines are skipped and every line is trimmed, both in the header and in the body.
        if (inFile instanceof BufferedReader) {
            br = (BufferedReader) inFile;
        } else {
            br = new BufferedReader(inFile);
        }

        boolean headerEndFound = false;
        while ((line = br.readLine()) != null){
            if (!headerEndFound) {
                line = line.trim();
                if (line.length() == 0) {
                    continue;
                }

                if (line.startsWith("===========================================================")) {
                    headerEndFound = true;
                } else if (line.startsWith("TPC:    ")) {
                    // The value starts one character after the last "version" on the line. The
                    // line "TPC:    Spectrum Control version 5.4" gives "5.4".
                    tpcVer = line.substring(line.lastIndexOf("version") +
                                                    "version".length() + 1).trim();
                    if(tpcVer.equals("unknown")){
                        tpcVer = null;
                    }
                } else if (line.startsWith("Device: ")) {
                    devVer = line.substring(line.lastIndexOf("version") +
                                                    "version".length() + 1).trim();
                    if(devVer.equals("unknown")){
                        devVer = null;
                    }
                }
            } else {
                line = line.trim();
                if (line.length() == 0) {
                    continue;
                }

                // Start tags indicate the beginning of a section
                if (line.startsWith(TAG_NODE)){
                    sectionName = TAG_NODE;
                    nodeData = new StringBuilder();
                    nodeData.append(line);
                } else if (line.startsWith(TAG_FILESYSTEM)){
                    sectionName = TAG_FILESYSTEM;
                    fsData = new StringBuilder();
                    fsData.append(line);
                }
                else if (sectionName.equalsIgnoreCase(TAG_NODE)){
                    // continue this section
                    nodeData.append(System.getProperty("line.separator")).append(line);
                }
                else if (sectionName.equalsIgnoreCase(TAG_FILESYSTEM)){
                    // continue this section
                    fsData.append(System.getProperty("line.separator")).append(line);
                }
            }
        }

        // Only the device version is carried into the result. The TPC version is read but not
        // stored.
        lastRes = new PdcResult(null, null, null, devVer, null);
        if(nodeData == null && fsData == null){
            // With no sections at all the data array is empty, and conversion then yields null
            // rather than an empty array.
            lastRes.setData(new String[0]);
        }
        else{
            data = new ArrayList<String>();
            // The result holds at most two entries, with the node section always before the file
            // system section.
            if(nodeData != null){
                data.add(nodeData.toString());
            }
            if(fsData != null){
                data.add(fsData.toString());
            }

            lastRes.setData(data.toArray(new String[data.size()]));
        }
        retVal = convertDataToStats(did, lastRes, corr);

        if (ils != null) {
            ils.traceExit(did, this, METHOD);
        }

        return retVal;
    }

    /**
     * Uses the passed in data to generate the list of
     * PdPerfStatsData objects.
     *
     * @param did Device id of the device from which this data was collected from.
     * @param resData the data object from which to generate stats
     * @param corr method to determine comp ids
     * @return Array of PerfStatsData collected from this
     * device.
     */
    @Override
    public PdPerfStatsData[] convertDataToStats(DeviceId did, PdcResult resData, IConfCorrelator corr) {

        ArrayList<PdPerfStatsData> retVal = null;

        String METHOD = "convertDataToStats";

        if (ils != null) {
            ils.traceEntry(did, this, METHOD, did.getTraceName());
        }
        
        // The cast assumes the data was stored as a String array, as both collectData and
        // readDataFromFile store it.
        String[] pdData = (String[])(resData.getData());

        ELASTICZiMonOutputParser parser = new ELASTICZiMonOutputParser(corr);
        // Any exception while parsing is only traced. Records parsed before the failure are
        // discarded and the method returns null.
        try {
            parser.parse(pdData);
            retVal = parser.getStatsList();
        } catch (Exception exc) {
            if (ils != null) {
                ils.traceException(did, this, METHOD, exc,
                        "Unable to parse perf data for device" + did.toString());
            }
        }

        if (ils != null) {
            ils.traceExit(did, this, METHOD);

        }
        if (retVal != null) {
            return retVal.toArray(new PdPerfStatsData[retVal.size()]);
        }
        // null covers both a parse failure and input that produced no records.
        return null;

    }


    /**************
     * private classes
     *****************/

    /**
     * This class handles parsing of external process output returned by ZiMon agent.
     */
    public class ELASTICZiMonOutputParser {
        ArrayList<PdPerfStatsData> statsList;

        IConfCorrelator confCorrelator;

        /**
         * statsList stays null until the first record is built, so getStatsList returns null when
         * nothing was parsed.
         */
        public ELASTICZiMonOutputParser(IConfCorrelator pCc) {
            this.confCorrelator  = pCc;
            this.statsList  = null;
        }

        /**
         * Returns the parsed stats as a list of these objects
         * @return
         */
        public ArrayList<PdPerfStatsData> getStatsList() {
            return this.statsList;
        }

        /**
         * Loops through the collected data array and parses each entry into stats objects.
         * @param resData Array of the string collected data.
         * @throws Exception
         */
        public void parse(String[] resData) throws Exception {
            //Each entry holds a section tag line, a header line and the records of that section.
            int fromIndex = 0;
            for(int idx=fromIndex; idx < resData.length; idx++) {
                convertDataRowToItsStats(resData[idx]);
            }
        }

        /**
         * Receives the output rows one by one and parses to create the PdPerfStatsData objects.
         *
         * @param output
         * @throws Exception
         */
        public void convertDataRowToItsStats(String output) throws Exception {
            // Expected layout: the first line starting with a section tag, then the first later
            // line starting with the timestamp field name, which is the header. Every line after
            // the header is a record.
            String[] lines = output.split("\n");
            String[] sectionParts = null;
            int lineIndex=0;
            for(lineIndex=0; lineIndex < lines.length; lineIndex++) {
                String outputLine = lines[lineIndex];
                if(outputLine.startsWith(TAG_NODE) || outputLine.startsWith(TAG_FILESYSTEM)) {
                    sectionParts = outputLine.split(delimiter);
                    break;
                }
            }
            // Text without a tag line adds nothing.
            if(sectionParts == null)
                return;
            //Read the metric headers
            String[] headerParts = null;
            // The header search starts on the line after the tag. If no header is found, the
            // section adds no records.
            lineIndex++;
            for(;lineIndex < lines.length; lineIndex++) {
                String outputLine = lines[lineIndex];
                if(outputLine.startsWith(TIMESTAMP) || outputLine.contentEquals(TIMESTAMP)) {
                    headerParts = outputLine.split(delimiter);
                    break;
                }
            }
            if(headerParts != null) {
                lineIndex++;
                for(;lineIndex < lines.length; lineIndex++) {
                    String outputLine = lines[lineIndex];
                    String[] bodyParts = outputLine.split(delimiter);


                    // A record with more fields than the header fails the whole parse. The
                    // exception offset is the line's index within this section.
                    if (bodyParts.length > headerParts.length) {
                        throw new ParseException("An error occured during parsing external "
                                                         + " process outputfile: More fields received as defined in the header: "
                                                         + outputLine, lineIndex);
                    }

                    Map<String, String> metricsFieldList = new HashMap<String, String>();
                    PdPerfStatsData pdStatsobj = null;
                    //Map each non-empty header field to its value; missing values become empty.
                    for(int fieldIndex=0; fieldIndex < headerParts.length; fieldIndex++) {
                        if(!headerParts[fieldIndex].trim().equalsIgnoreCase("")) {
                            String bodyString = "";
                            if(bodyParts.length > fieldIndex){
                                bodyString = bodyParts[fieldIndex].trim();
                            }
                            metricsFieldList.put(headerParts[fieldIndex].trim(), bodyString);
                        }
                    }
                    //Records of an unknown section are skipped
                    if (sectionParts[0].trim().equalsIgnoreCase(TAG_NODE)) {
                        pdStatsobj = buildNodeStats(metricsFieldList);
                    }

                    else if(sectionParts[0].trim().equalsIgnoreCase(TAG_FILESYSTEM)) {
                        pdStatsobj = buildFSStats(metricsFieldList);
                    }

                    // A null result, which comes from a missing or empty timestamp, drops that
                    // record.
                    if(pdStatsobj != null) {
                        if(statsList == null) {
                            statsList = new ArrayList<PdPerfStatsData>();
                        }
                        statsList.add(pdStatsobj);
                    }
                }
            }
        }


        /**
         * Builds one file system record. The value "-1" or an absent metric leaves that counter
         * unset.
         */
        private PdPerfStatsData buildFSStats(Map<String, String> metrics) throws DeviceOpFailedException {

            PerfTimestamp pdTimestamp = null;
            ComponentId compId = null;
            PdSmpElasticFilesystemStats pd = new PdSmpElasticFilesystemStats();

            String extValue;


            try {

                // The raw id is the entity name from the record.
                compId = confCorrelator.convertRawIdToCompId(did, "filesystem", metrics.get(COMP_NAME));


                if (compId == null) {
                    // if we can't correlate, we still don't want to lose the data
                    // so set an unknown component id for it
                    compId = new ComponentId(did, (short) 29, -1, metrics.get(COMP_NAME), null);
                }
                pd.setCompId(compId);

                extValue = metrics.get(TIMESTAMP);
                // The timestamp is checked only after the component has been resolved, so
                // correlation runs even for records that are then dropped.
                if (extValue == null || extValue.length()==0) {
                	return null;
                }	
                else {
                    // The timestamp is read as epoch seconds and converted to milliseconds, so
                    // 1500000000 becomes 1500000000000. A non-numeric timestamp raises
                    // NumberFormatException and fails the record.
                    long lTimeDate = Long.parseLong(extValue);
                    pdTimestamp = new PerfTimestamp(lTimeDate * 1000L, 0);
                }
                pd.setTime(pdTimestamp);
                // Every record gets the configured interval, not a length derived from the data.
                pd.setIntervalLen(intLength);
                
                
                extValue = metrics.get(ELASTICZiMonConstants.FSMetric.METRIC_GPFS_FS_READ_OPS.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    pd.setReadIo(Long.parseLong(extValue));
                }
                
                extValue = metrics.get(ELASTICZiMonConstants.FSMetric.METRIC_GPFS_FS_WRITE_OPS.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    pd.setWriteIo(Long.parseLong(extValue));
                }
                
               
                extValue = metrics.get(ELASTICZiMonConstants.FSMetric.METRIC_GPFS_FS_BYTES_READ.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    pd.setlBytesRead(Long.parseLong(extValue));
                }
                
                extValue = metrics.get(ELASTICZiMonConstants.FSMetric.METRIC_GPFS_FS_BYTES_WRITTEN.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    pd.setlBytesWrite(Long.parseLong(extValue));
                }
               
               
                extValue = metrics.get(ELASTICZiMonConstants.FSMetric.METRIC_GPFS_FS_TOT_QUEUE_WAIT_RD.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    pd.setlWaitRdTimeSec(Long.parseLong(extValue));
                }
                
                extValue = metrics.get(ELASTICZiMonConstants.FSMetric.METRIC_GPFS_FS_TOT_QUEUE_WAIT_WR.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    pd.setlWaitWrTimeSec(Long.parseLong(extValue));
                }

            }
            catch(Exception e) {
                // A NumberFormatException is logged with its message and rethrown as
                // DeviceOpFailedException, which ends the whole parse. Any other exception is not
                // rethrown, and the partly filled object is returned.
                if (e instanceof NumberFormatException) {
                    TPCMessage msg = MsgUtil.getMsg(REC_UNFORMAT, 'E', e.getLocalizedMessage());
                    ils.logCollectorMsg(msg, did);
                    throw new DeviceOpFailedException(msg, null);
                }
                else if (e instanceof ParseException) {
                    TPCMessage msg = MsgUtil.getMsg(REC_NOT_PARSED, 'E', e.getLocalizedMessage());
                    ils.logCollectorMsg(msg, did);
                    throw new DeviceOpFailedException(msg, null);
                }
            }

            return pd;


        }


           /**
            * Builds one node record. It follows the same rules as buildFSStats: a missing
            * timestamp drops the record, and "-1" or an absent metric leaves that field unset.
            */
           private PdPerfStatsData buildNodeStats(Map<String, String> metrics) throws DeviceOpFailedException {

            PerfTimestamp pdTimestamp = null;
            ComponentId compId = null;
            PdSmpElasticNodeStats pd = new PdSmpElasticNodeStats();

            String extValue;

            try {

                compId = confCorrelator.convertRawIdToCompId(did, "node", metrics.get(COMP_NAME));

                if (compId == null) {
                    // if we can't correlate, we still don't want to lose the data
                    // so set an unknown component id for it
                    compId = new ComponentId(did, (short) 28, -1, metrics.get(COMP_NAME), null);
                }
                pd.setCompId(compId);

                extValue = metrics.get(TIMESTAMP);
                if (extValue == null || extValue.length()==0) {
                	return null;
                }	

                else {
                    long lTimeDate = Long.parseLong(extValue);
                    //Assuming that this is an epoch timestamp. The metric name is timestamp
                    pdTimestamp = new PerfTimestamp(lTimeDate * 1000L, 0);
                }
                pd.setTime(pdTimestamp);
                pd.setIntervalLen(intLength);


                
                extValue = metrics.get(ELASTICZiMonConstants.NodeMetric.METRIC_GPFS_NS_READ_OPS.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    pd.setReadIo(Long.parseLong(extValue));
                }
                
                extValue = metrics.get(ELASTICZiMonConstants.NodeMetric.METRIC_GPFS_NS_WRITE_OPS.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    pd.setWriteIo(Long.parseLong(extValue));
                }
               
                extValue = metrics.get(ELASTICZiMonConstants.NodeMetric.METRIC_CPU_SYSTEM.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    // CPU values are parsed as short. A fractional value such as "12.5", or
                    // anything outside -32768 to 32767, raises NumberFormatException and fails the
                    // parse.
                    pd.setCpuSystem(Short.parseShort(extValue));
                }
                
                extValue = metrics.get(ELASTICZiMonConstants.NodeMetric.METRIC_CPU_USER.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    pd.setCpuUser(Short.parseShort(extValue));
                }
               
                
                extValue = metrics.get(ELASTICZiMonConstants.NodeMetric.METRIC_MEM_BUFFERS.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    // Memory values are stored as-is in the kilobyte fields, with no unit
                    // conversion.
                    pd.setBufMemKb(Long.parseLong(extValue));
                }
                
                extValue = metrics.get(ELASTICZiMonConstants.NodeMetric.METRIC_MEM_CACHED.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    pd.setCacheMemKb(Long.parseLong(extValue));
                }
                
                extValue = metrics.get(ELASTICZiMonConstants.NodeMetric.METRIC_MEM_MEMFREE.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    pd.setFreeMemKb(Long.parseLong(extValue));
                }
                
                extValue = metrics.get(ELASTICZiMonConstants.NodeMetric.METRIC_MEM_MEMTOTAL.getMetric());
                if (extValue != null && extValue!="" && extValue.length()>0 && !extValue.equals("-1")) {
                    pd.setTotalMemKb(Long.parseLong(extValue));
                }

            }

            catch(Exception e) {
                if (e instanceof NumberFormatException) {
                    TPCMessage msg = MsgUtil.getMsg(REC_UNFORMAT, 'E', e.getLocalizedMessage());
                    ils.logCollectorMsg(msg, did);
                    throw new DeviceOpFailedException(msg, null);
                }
                else if (e instanceof ParseException) {
                    TPCMessage msg = MsgUtil.getMsg(REC_NOT_PARSED, 'E', e.getLocalizedMessage());
                    ils.logCollectorMsg(msg, did);
                    throw new DeviceOpFailedException(msg, null);
                }
            }

            return pd;


        }


    }

    /**************
     * private data
     *****************/

    private DeviceId did;

    private ILoggingService ils;

    private PdcResult lastRes;

    private ELASTICZiMonProvider provider;



    private boolean refresh = false;

    /**
     * Default interval used until a context supplies a positive interval length.
     */
    private int intLength = 60; // in seconds

    private static final int TIMEOUT = 60000; // in milliseconds

    private static final String CLASS = StatsCollectorElasticNi.class.getName();
    
    
    private static String TAG_FILESYSTEM = ELASTICZiMonConstants.TAG_FILESYSTEM;
    private static String TAG_NODE = ELASTICZiMonConstants.TAG_NODE;
    
    
    /**
     * Field separator used to split the tag line, the header and every record.
     */
    private static String delimiter = ELASTICZiMonConstants.SEPARATOR;

    /**
     * Name of the header field that holds the epoch-seconds timestamp. It also identifies the
     * header line.
     */
    private static String TIMESTAMP = ELASTICZiMonConstants.TIMESTAMP;

    /**
     * Header field whose value is used as the raw id for component correlation.
     */
    private static String COMP_NAME = ELASTICZiMonConstants.ENTITY_NAME;

    private final static int ERR_PARSING_GPFS = -1;

    private static final int REC_UNFORMAT = 4268;
    private static final int REC_NOT_PARSED = 4269;


}
