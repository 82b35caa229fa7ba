/*
 * Collects port, rank and volume performance counters from a storage subsystem over CIM and turns
 * the raw semicolon-separated records into statistics objects. The outer process runs a step chain
 * headed by base, to which an anonymous step is appended. That step calls GetStatisticsCollection
 * three times and reads the BulkFormat property of three manifest classes, leaving six string
 * arrays in the shared parameters map. process then moves those arrays into a six-slot result,
 * registers it in ServiceUtils.activeJobs and sets a status. The static parse methods take one
 * record array plus its matching order array and map each token to a counter by position. They
 * rescale byte and time counters, and return null for the whole batch when any record's timestamp
 * is unparseable or not newer than the last one seen for its cluster.
 */
package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.DiscoverRequest;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.DeviceOpFailedException;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdSmpEssVolStats;
import com.ibm.tpc.perf.stats.PdSmpPortStats;
import com.ibm.tpc.perf.stats.PdSmpRankStats;
import com.ibm.tpc.perf.stats.PdSmpVolStats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;

/**
 * PmDsESSCollectPerfStatistics is a discover process
 * that is responsible for retrieving performance data
 * for an ESS or DS system.
 */
public class PmDsESSCollectPerfStatistics extends DiscoverProcess implements PmDsConstants {
	/**
	 * Logging source name used for entry, exit and trace messages in the outer process and in the
	 * static parsers.
	 */
	private static String className = PmDsESSCollectPerfStatistics.class.getName();
	
	/**
	 * Unit to which parsed byte counters are rounded: a raw value is divided by the device's own
	 * increment (MaxKB/MaxCount), and the whole number of increments is multiplied by 128. Also
	 * the starting byte increment before any record supplies a usable MaxCount.
	 */
	private static final int DEFAULT_BYTE_INCREMENT = 128;                   // 128 Kb
	/**
	 * Time counterpart of DEFAULT_BYTE_INCREMENT: accumulated times are divided by MaxMS/MaxCount,
	 * truncated, and multiplied by 16. Also the starting time increment.
	 */
	private static final int DEFAULT_TIME_INCREMENT = 16;                    //  16 ms
	/**
	 * Fallback used by parseRankStatistics when a record's SectorSize is zero or negative.
	 */
	private static final int DEFAULT_SECTOR_SIZE    = 524;
	/**
	 * Format for timestamps written to debug messages only; it plays no part in parsing
	 * StatisticTime values.
	 */
	private static final String TIME_PATTERN = "MM/dd/yyyy HH:mm:ss:SSS zzz";
	
	/** Minimum CIM version for which HPF request counts are exposed. */
	private static final String HPF_CIMOM = "5.4.3.52";

    /**
     * Shared by the collection step and the static parsers, and assigned once at class load from
     * the PmControl singleton in the static block below, so PmControl must be usable before this
     * class is first touched.
     */
    protected static ILoggingService logger = null;
    
    static {
    	logger = PmControl.getInstance().getLoggingService();
    }

    /**
     * Set in its own static block after the logger; static initializers run in source order, so
     * the logger is already assigned when this one runs.
     */
    protected static IConfigDataService config = null;
    
    static {
    	config = PmControl.getInstance().getConfigDataService();
    }

    /**
     * Head of the discovery step chain. The constructor appends the anonymous collection step to
     * it, and process starts every run by calling base.process with the shared parameters map.
     */
    private IStep base = null;
    
    
    /**
     * Declares three inputs to the parent (the subsystem, the CIM connection strings and a Long
     * timeout), paired by position with their expected type names, then builds the step chain.
     */
    public PmDsESSCollectPerfStatistics() {
        super("Collect Performance Statistics Data for DS or ESS using ICAT5.2",
            true,
            new String[] { 
				"ESSDS_SYSTEM",
				"CIMOM",
				"TIMEOUT" },
            new String [] { 
                StorageSubsystem.class.getName(),
				String[].class.getName(),
				Long.class.getName() });
		
	// The anonymous step reads its statistics service CIMInstance from parameters under
	// ESSDSPERFSERVICE, the same string passed here.
	base = new DiscoverStep("PmESSDsRetrievePerfStatService",
            "ESSDSPERFSERVICE", null);
			
        // The anonymous step makes all CIM calls and talks to the outer process only through the
        // parameters map. Records go under PORT_STATS, RANK_STATS and VOLUME_STATS, field orders
        // go under the three *_STATS_ORDER keys, and the latest return code goes under CIMOM_RC.
        // Any failure is stored as a DeviceOpFailedException under EXCEPTION and the step returns
        // false.
        final IStep step = new IStep() {

		// Ignores its argument, so nothing can be chained after this step.
		public void addNextStep(IStep nextStep) {
		}

		public boolean process(String discoverRequest, final Map parameters) {
            final String methodName = "process";
            // Stays true unless one of the catch blocks at the end runs; the early exit for a
            // missing service returns false directly.
            boolean success = true;
			
            String systemName = null;
            
			// A ParameterException here is only traced and leaves systemName null, so messages
			// built further down then carry null as the system name.
			try {
				StorageSubsystem system = (StorageSubsystem)DiscoverRequest.
					getParameter(parameters,
								 "ESSDS_SYSTEM", StorageSubsystem.class.getName());

				systemName = system.getName();            	
            } catch ( ParameterException pe ) {
			    // already validated by the outer process, so
				// only trace it here
				logger.traceException(this, methodName, pe);
			}

			// Retrieve the perf statistics service
			CIMInstance ciPerfService = null;
			// Any exception here, such as a null instance reaching getObjectPath, ends the step
			// with message 4151 under EXCEPTION before any CIM client is built.
			try {
				ciPerfService = (CIMInstance) DiscoverRequest.getParameter(parameters,
					"ESSDSPERFSERVICE", CIMInstance.class.getName());
				logger.traceMsg(this, methodName, systemName+": Retrieved StatisticsService = "+
								ciPerfService.getObjectPath().toString());
			} catch (Exception e) {
				logger.traceException(this, methodName,e,
					systemName+": Unable to retrieve performance statistics service");
				TPCMessage message = MsgUtil.getMsg(4151, 'E',
					systemName);
				DeviceOpFailedException deviceException = new
					DeviceOpFailedException(message, e);
				parameters.put("EXCEPTION", deviceException);
				return false;
			}

			// Declared outside the try so the finally block can close it whether the calls succeed
			// or fail.
			CIMClientWrapper cimClient = null;
			CIMObjectPath manifestOP;

			// get the manifests
			try {
				// Builds the client from the connection values in parameters. The TIMEOUT value is
				// applied only to invokeMethod. A TIMEOUT that cannot be read ends in the generic
				// catch as message 4165.
				cimClient = PmBspDiscoverProcess.buildCimClientFromParameters(parameters);
				Long timeout = (Long) DiscoverRequest.getParameter(parameters,
					"TIMEOUT", Long.class.getName());
				cimClient.setTimeout("invokeMethod",timeout.longValue());
				// Starts as a class-level path. If the enumeration below returns no names, this
				// path is passed unchanged to all three GetStatisticsCollection calls.
				manifestOP = new CIMObjectPath("IBMTSDS_BlockStatisticsManifestCollection",
					cimClient.getNamespace());
				final CloseableIterator<CIMObjectPath> manifestNames = cimClient.enumerateInstanceNames(manifestOP,null);
				try
				{
					if (manifestNames != null){
						// Each pass overwrites manifestOP, so when several collections exist, the
						// last name returned is the one used for all three statistics calls.
						while (manifestNames != null && manifestNames.hasNext()){
							manifestOP = manifestNames.next();
						}
					}
				}
				finally
				{
					// Closes the enumeration even if hasNext or next throws.
					manifestNames.close();
				}

				final int ARRAY_SIZE = 3;
				// Create arrays for invoking the method
				CIMArgument[] inParams = new CIMArgument[ARRAY_SIZE];
				// Single-slot array the client fills with the method's one output argument; only
				// outParams[0] is read afterwards.
				CIMArgument[] outParams = new CIMArgument[1];
				// arguments are:
				//     1. reference to a collection of manifests
				//     2. short integer value indicating format type. We use 2.
				//     3. array of unsigned short values describing the types of 
				//        elements of interest. We use 6 - FCPort
				CIMArgument manifestArg = new CIMArgument("ManifestCollection",
					CIMDataType.getDataType(manifestOP), manifestOP);
				inParams[0] = manifestArg;
				CIMArgument formatArg = new CIMArgument("StatisticsFormat",
					CIMDataType.UINT16_T, new UnsignedInteger16(2));
				inParams[1] = formatArg;
				UnsignedInteger16[] elementType = new UnsignedInteger16[1];
				elementType[0] = new UnsignedInteger16(6);
				CIMArgument elementTypesArg = new CIMArgument("ElementTypes",
					CIMDataType.UINT16_ARRAY_T, elementType);
				inParams[2] = elementTypesArg;
				// invoke the CIM method
				Object retCode = cimClient.invokeMethod(ciPerfService.getObjectPath(),
					"GetStatisticsCollection", inParams, outParams, null);
				int cimRC;
				// A non-null return is parsed from its string form, so a non-numeric value throws
				// NumberFormatException and is reported as message 4165. A null return becomes 2
				// and is treated like any other non-zero code.
				if (retCode != null) {
					cimRC = Integer.parseInt(retCode.toString());
				}
				else {
					cimRC = 2;
				}
				logger.traceMsg(this, methodName,
					systemName+": Completed "+"GetStatisticsCollection"+
					" for port with RC = "+cimRC);
				// return status in case anyone in the discovery chain is 
				// interested
				parameters.put("CIMOM_RC", new Integer(cimRC));
				// the return code from the method indicates success or
				// not, even though an exception is NOT thrown from the method call
				if ( cimRC == 33537 ) {
					// Return code 33537 gets message 4161 in all three calls. Any other non-zero
					// code gets a call-specific message: 4162 for ports here, 4164 for ranks and
					// 4163 for volumes.
					TPCMessage message = MsgUtil.getMsg(4161, 'E',
						systemName);
					DeviceOpFailedException deviceException = new
						DeviceOpFailedException(message, null);
					// Throwing jumps to the DeviceOpFailedException catch, so nothing is stored
					// for this call or any later one, and the order lookups are skipped.
					throw deviceException;
				}
				else if ( cimRC != 0 ) {
					TPCMessage message = MsgUtil.getMsg(4162, 'E',
						systemName);
					DeviceOpFailedException deviceException = new
						DeviceOpFailedException(message, null);
					throw deviceException;
				}

				// A missing output argument or null value leaves portStats null, which is then
				// replaced by an empty array, so PORT_STATS holds a String[] whenever this section
				// completes.
				if (outParams != null && outParams.length != 0) {
					String[] portStats = null;
					// only supporting 1 out param
					CIMArgument cimArg = outParams[0];
					if ( cimArg != null ) {
						Object cimVal = cimArg.getValue();
						if ( cimVal != null ) {
							// The cast expects a string array; any other output type throws
							// ClassCastException and is reported as message 4165.
							portStats = (String[])cimVal;
						}
					}
					// Checked only for this summary line; the per-entry loop below calls debugMax
					// without this check.
					if ( logger.isTracing(4)) {
						logger.debugMax(this, "process", systemName+": Port stats are...\n"+
							portStats);
					}
					if ( portStats == null ) {
						portStats = new String[0];
					}
					else {
						// print stats
						for (int i=0; i<portStats.length; i++){
							logger.debugMax(this, methodName, "portStats "+i+"="+portStats[i]);
						}					
					}
					// save the stats
					parameters.put("PORT_STATS", portStats);
				}
				else {
					// save empty stats
					parameters.put("PORT_STATS", new String[0]);
				}

				// obtain Rank stats
				inParams = new CIMArgument[ARRAY_SIZE];
				// Fresh argument arrays for the rank call, so nothing written by the port call can
				// be read back as rank data.
				outParams = new CIMArgument[1];
				elementType = new UnsignedInteger16[1];

				// arguments are:
				//     1. reference to a collection of manifests
				//     2. short integer value indicating format type. We use 2.
				//     3. array of unsigned short values describing the types of 
				//        elements of interest. We use 32768 which is rank.
				logger.traceMsg(this, methodName,
					systemName+": Invoking rank method ");
				// Reuses the manifest reference chosen by the enumeration at the top; only the
				// element type differs between the three calls.
				manifestArg = new CIMArgument("ManifestCollection",
					CIMDataType.getDataType(manifestOP), manifestOP);
				inParams[0] = manifestArg;
				formatArg = new CIMArgument("StatisticsFormat",
					CIMDataType.UINT16_T, new UnsignedInteger16(2));
				inParams[1] = formatArg;
				elementType[0] = new UnsignedInteger16(32768);
				elementTypesArg = new CIMArgument("ElementTypes",
					CIMDataType.UINT16_ARRAY_T, elementType);
				inParams[2] = elementTypesArg;
				// invoke the CIM method
				retCode = cimClient.invokeMethod(ciPerfService.getObjectPath(),
					"GetStatisticsCollection", inParams, outParams, null);
				// Same return-code rule as the port call. CIMOM_RC is overwritten by each call, so
				// after full success it holds the volume call's code, and after a failure it holds
				// the code of the call that failed.
				if (retCode != null) {
					cimRC = Integer.parseInt(retCode.toString());
				}
				else {
					cimRC = 2;
				}
				logger.traceMsg(this, methodName,
					systemName+": Completed "+"GetStatisticsCollection"+
					" for rank with RC = "+cimRC);
				// return status in case anyone in the discovery chain is 
				// interested
				parameters.put("CIMOM_RC", new Integer(cimRC));
				// the return code from the method indicates success or
				// not, even though an exception is NOT thrown from the method call
				if ( cimRC == 33537 ) {
					TPCMessage message = MsgUtil.getMsg(4161, 'E',
						systemName);
					DeviceOpFailedException deviceException = new
						DeviceOpFailedException(message, null);
					throw deviceException;
				}
				else if ( cimRC != 0 ) {
					TPCMessage message = MsgUtil.getMsg(4164, 'E',
						systemName);
					DeviceOpFailedException deviceException =
						new DeviceOpFailedException(message, null);
					throw deviceException;
				}

				if (outParams != null && outParams.length != 0) {
					String[] rankStats = null;
					// only supporting 1 out param
					CIMArgument cimArg = outParams[0];
					if ( cimArg != null ) {
						Object cimVal = cimArg.getValue();
						if ( cimVal != null ) {
							rankStats = (String[])cimVal;
							// print stats
							for (int i=0; i<rankStats.length; i++){
								logger.debugMax(this, methodName, "rank data "+i+"="+rankStats[i]);
							}					
						}
					}
					if ( logger.isTracing(4)) {
						logger.debugMax(this, "process", systemName+": Rank stats are...\n"+
							rankStats);
					}
					// Null rank data becomes an empty array, as in the port branch, so RANK_STATS
					// is never stored as null.
					if ( rankStats == null ) {
						rankStats = new String[0];
					}
					// save the stats
					parameters.put("RANK_STATS", rankStats);
				}
				else {
					logger.debugMax(this, methodName,
					systemName+": There were no rank statistics to collect");
					// save empty stats
					parameters.put("RANK_STATS", new String[0]);
				}

				// obtain Volume stats
				inParams = new CIMArgument[ARRAY_SIZE];
				outParams = new CIMArgument[1];
				elementType = new UnsignedInteger16[1];

				// arguments are:
				//     1. reference to a collection of manifests
				//     2. short integer value indicating format type. We use 2.
				//     3. array of unsigned short values describing the types of 
				//        elements of interest. We use 8 which is logical volume.
				logger.traceMsg(this, methodName,
					systemName+": Invoking volume method ");
				manifestArg = new CIMArgument("ManifestCollection",
					CIMDataType.getDataType(manifestOP), manifestOP);
				inParams[0] = manifestArg;
				formatArg = new CIMArgument("StatisticsFormat",
					CIMDataType.UINT16_T, new UnsignedInteger16(2));
				inParams[1] = formatArg;
				elementType[0] = new UnsignedInteger16(8);
				elementTypesArg = new CIMArgument("ElementTypes",
					CIMDataType.UINT16_ARRAY_T, elementType);
				inParams[2] = elementTypesArg;
				// invoke the CIM method
				retCode = cimClient.invokeMethod(ciPerfService.getObjectPath(),
					"GetStatisticsCollection", inParams, outParams, null);
				if (retCode != null) {
					cimRC = Integer.parseInt(retCode.toString());
				}
				else {
					cimRC = 2;
				}
				logger.traceMsg(this, methodName,
					systemName+": Completed "+"GetStatisticsCollection"+
					" for volume with RC = "+cimRC);
				// return status in case anyone in the discovery chain is 
				// interested
				parameters.put("CIMOM_RC", new Integer(cimRC));
				// the return code from the method indicates success or
				// not, even though an exception is NOT thrown from the method call
				if ( cimRC == 33537 ) {
					TPCMessage message = MsgUtil.getMsg(4161, 'E',
						systemName);
					DeviceOpFailedException deviceException = new
						DeviceOpFailedException(message, null);
					throw deviceException;
				}
				else if ( cimRC != 0 ) {
					TPCMessage message = MsgUtil.getMsg(4163, 'E',
						systemName);
					DeviceOpFailedException deviceException =
						new DeviceOpFailedException(message, null);
					throw deviceException;
				}

				if (outParams != null && outParams.length != 0) {
					String[] volumeStats = null;
					// only supporting 1 out param
					CIMArgument cimArg = outParams[0];
					if ( cimArg != null ) {
						Object cimVal = cimArg.getValue();
						if ( cimVal != null ) {
							volumeStats = (String[])cimVal;
							// print stats
							for (int i=0; i<volumeStats.length; i++){
								logger.debugMax(this, methodName, "vol data "+i+"="+volumeStats[i]);
							}					
						}
					}
					if ( logger.isTracing(4)) {
						logger.debugMax(this, "process",
							systemName+": Volume stats are...\n"+
							volumeStats);
					}
					if ( volumeStats == null ) {
						volumeStats = new String[0];
					}
					// save the stats
					parameters.put("VOLUME_STATS", volumeStats);
				}
				else {
					logger.debugMax(this, methodName,
					systemName+": There were no volume statistics to collect");
					// save empty stats
					parameters.put("VOLUME_STATS", new String[0]);
				}
				// get the stats order
				CIMInstance ciManifest = null;
				// The order lookups below run only after all three calls succeeded. Each reads
				// BulkFormat, a string array naming the fields of a record in token order, which
				// the parse methods use to map tokens to counters.
				CIMProperty cimProp = null;
				// Limits each enumerateInstances call to these two properties.
				String[] propertyList = {"InstanceId", "BulkFormat"};
				// Empty default, so a manifest with no BulkFormat yields an empty order array
				// rather than null.
				String[] propOrder = new String[0];
				CloseableIterator iterManifest = null;
				String propertyName = "";


				//OBTAIN THE ORDER OF VALUES BEING RETURNED FOR PORT STATISTICS
				manifestOP = new CIMObjectPath("IBMTSDS_FCPortManifest", cimClient.getNamespace());
				iterManifest = cimClient.enumerateInstances(manifestOP, false, true, false, propertyList, null);
				if (iterManifest != null){
					try
					{
						// Keeps the BulkFormat of the last instance enumerated, so with several
						// manifests only the final one's order is stored.
						while (iterManifest != null && iterManifest.hasNext()){
							ciManifest = (CIMInstance) iterManifest.next();
							cimProp = ciManifest.getProperty("BulkFormat");
						}
					}
					finally
					{
						iterManifest.close();
					}
				}
				if (cimProp != null){
					// The cast expects the property value to be a string array; anything else
					// throws and is reported as message 4165.
					propOrder = (String[])cimProp.getValue();
					logger.debugMax(this, methodName, "propOrder: "+propOrder);
				}
				// Copies the order into a new array of the same length; PORT_STATS_ORDER[k] names
				// the k-th semicolon token of each port record.
				String[] portStatOrder = new String[propOrder.length];
				for (int i=0; i<propOrder.length; i++){
					propertyName = propOrder[i];
					portStatOrder[i] = propertyName;

				}

				// save the ports' stats order in the parameters

				parameters.put("PORT_STATS_ORDER", portStatOrder);

				//OBTAIN THE ORDER OF VALUES BEING RETURNED FOR RANK STATISTICS
				ciManifest = null;
				ciManifest = null;
				// Reset so the rank section starts from an empty order when its manifest has no
				// BulkFormat.
				propOrder = new String[0];
				manifestOP = new CIMObjectPath("IBMTSDS_RankManifest", cimClient.getNamespace());
				iterManifest = cimClient.enumerateInstances(manifestOP, false, true, false, propertyList, null);
				if (iterManifest != null){

					try
					{
						while (iterManifest != null && iterManifest.hasNext()){
							ciManifest = (CIMInstance) iterManifest.next();
							cimProp = ciManifest.getProperty("BulkFormat");
						}
					}
					finally
					{
						iterManifest.close();
					}
				}
				if (cimProp != null){
					propOrder = (String[])cimProp.getValue();
					logger.debugMax(this, methodName, "propOrder: "+propOrder);
				}

				// RANK_STATS_ORDER[k] names the k-th token of each rank record. Unlike ports, the
				// rank parser matches every token against this array, including the first two.
				String[] rankStatOrder = new String[propOrder.length];
				for (int i=0; i<propOrder.length; i++){
					propertyName = propOrder[i];         
					rankStatOrder[i] = propertyName;
				}

				// save the rank' stats order in the parameters
				parameters.put("RANK_STATS_ORDER", rankStatOrder);

				//OBTAIN THE ORDER OF VALUES BEING RETURNED FOR VOLUME STATISTICS
				ciManifest = null;
				ciManifest = null;
				propOrder = new String[0];
				manifestOP = new CIMObjectPath("IBMTSDS_VolumeManifest", cimClient.getNamespace());
				iterManifest = cimClient.enumerateInstances(manifestOP, false, true, false, propertyList, null);
				if (iterManifest != null){
					try
					{
						while (iterManifest != null && iterManifest.hasNext()){
							ciManifest = (CIMInstance) iterManifest.next();
							cimProp = ciManifest.getProperty("BulkFormat");
						}
					}
					finally
					{
						iterManifest.close();
					}
				}
				if (cimProp != null){
					propOrder = (String[])cimProp.getValue();
					logger.debugMax(this, methodName, "propOrder: "+propOrder);
				}

				// VOLUME_STATS_ORDER[k] names the k-th token of each volume record; each name is
				// copied unchanged into the same position.
				String[] volStatOrder = new String[propOrder.length];
				for (int i=0; i<propOrder.length; i++){
					propertyName = propOrder[i];          
					// Skipped entries keep their name in volStatOrder; the volume parser does not
					// match it, so the value at that position is ignored.
					if (propertyName.equalsIgnoreCase("CacheAvailable")) { volStatOrder[i] = propertyName; continue; }   // ignore this one
					volStatOrder[i] = propertyName;
				}

				// save the volumes' stats order in the parameters
				parameters.put("VOLUME_STATS_ORDER", volStatOrder);
			} catch ( DeviceOpFailedException e1 ) {
				// Device failures thrown above already carry their message, so they are stored
				// without extra tracing.
				parameters.put("EXCEPTION", e1);
				success = false;
			} catch (Exception e1) {
				// Any other failure is traced and wrapped as message 4165. This covers CIM client
				// errors, return-code parse errors, cast errors and an unreadable timeout.
				logger.traceException(this, methodName, e1,
					systemName+": Exception occurred while enumerating statistics");
				TPCMessage message = MsgUtil.getMsg(4165, 'E', systemName);
				DeviceOpFailedException deviceException = new
					DeviceOpFailedException(message, e1);
				parameters.put("EXCEPTION", deviceException);
				success = false;
			} finally {
				// Closed on every path once built. If buildCimClientFromParameters fails,
				// cimClient stays null and there is nothing to close.
				if (cimClient != null) {
					cimClient.close();
				}
			}

            // false tells the caller a failure occurred; the EXCEPTION entry carries the detail.
            return success;
		}
	};

	// Appends the collection step to base; process only ever calls base.process, so the collection
	// step is reached only through this link.
	base.addNextStep(step);
    }

    /** Enumerate DS Element Manager manifests and conduct all of the statistics data
     * collection that we are interested in for ESS and DS in this phase of 
     * discover.
     */
    	public TPCResult process(Request discoverRequest, final Map parameters)
    			throws ParameterException {
        final String methodName = "process";
        logger.traceEntry(className,methodName);
        			
        // status mirrors the chain's boolean return and decides the returned TPCResult code, while
        // success and warning decide the status set on the asynchronous result.
        boolean status = false;
        boolean warning = false;
        boolean success = true;
        
       // The asynchronous result that callers find in ServiceUtils.activeJobs under the run
       // number; it is registered in the finally block below.
       final TPCAsyncResult result = new TPCAsyncResult(0,2);
        String systemName = null;
        
       // Unlike the step, process rethrows a missing or invalid ESSDS_SYSTEM to the caller, before
       // any CIM work or result registration.
       try {
        	StorageSubsystem system = (StorageSubsystem)DiscoverRequest.
        	getParameter(parameters, "ESSDS_SYSTEM", StorageSubsystem.class.getName());
			systemName = system.getName();            	
        } catch ( ParameterException pe ) {
			logger.traceException(this, methodName, pe);
			throw pe;
		}
        
        try {
            // Runs the chain with the request id as a string; the step reports back only through
            // parameters.
            status = base.process(String.valueOf(discoverRequest.getId()), parameters);
	    
            // The exception is copied to the result with rc -1 and then removed, so it does not
            // remain in the shared map after this run.
            if (parameters.containsKey("EXCEPTION")) {
                result.setReturnException((Exception) parameters.get("EXCEPTION"));
                result.setRc(-1);
                parameters.remove("EXCEPTION");
				success = false;
			} 
			
			// parameters will contain "EXCEPTION" key if an exception
			// occurs during processing; only collect results otherwise
			if ( success ) {
				// Fixed layout of the result: slots 0, 1 and 2 hold port, rank and volume records,
				// and slots 3, 4 and 5 hold their order arrays, so each record slot pairs with the
				// slot three higher.
				String[][] statsArray = new String[6][];
				// size 0 arrays will be okay
				if (parameters.containsKey("PORT_STATS")) {
					statsArray[0] = (String[])parameters.get("PORT_STATS");
					parameters.remove("PORT_STATS");
				} else {
					statsArray[0] = new String[0];
				}
				
				if (parameters.containsKey("RANK_STATS")) {
					statsArray[1] = (String[])parameters.get("RANK_STATS");
					parameters.remove("RANK_STATS");
				} else {
					statsArray[1] = new String[0];
				}
				
				if (parameters.containsKey("VOLUME_STATS")) {
					statsArray[2] = (String[])parameters.get("VOLUME_STATS");
					parameters.remove("VOLUME_STATS");
				} else {
					statsArray[2] = new String[0];
				}
				if (parameters.containsKey("PORT_STATS_ORDER")) {
				statsArray[3] = (String[])parameters.get("PORT_STATS_ORDER");
				parameters.remove("PORT_STATS_ORDER");
				} else {
					statsArray[3] = new String[0];
				}
				if (parameters.containsKey("RANK_STATS_ORDER")) {
					statsArray[4] = (String[])parameters.get("RANK_STATS_ORDER");
					parameters.remove("RANK_STATS_ORDER");
				} else {
					statsArray[4] = new String[0];
				}
				if (parameters.containsKey("VOLUME_STATS_ORDER")) {
					statsArray[5] = (String[])parameters.get("VOLUME_STATS_ORDER");
					parameters.remove("VOLUME_STATS_ORDER");
				} else {
					statsArray[5] = new String[0];
				}
				
				// rc 0 is set only on this path; the EXCEPTION path above sets -1 instead.
				result.setResults(statsArray);
				result.setRc(0);
				// A WARNING entry left by any step is moved onto the result and turns the final
				// status into the warning value.
				if (parameters.containsKey("WARNING")) {
					result.setTPCMessage((TPCMessage)parameters.get("WARNING"));
					parameters.remove("WARNING");
					warning = true;
				}
			} // if there were no exceptions
        } catch (Exception e) {
            // Catches failures of the chain itself or of the casts above, such as a non-array
            // value under a stats key, and reports them as message 4166.
            logger.traceException(className, methodName, e,
                systemName+": Exception occurred while attempting to retrieve "+
				"statistics collection status.");
                
            TPCMessage message = MsgUtil.getMsg(4166, 'E', systemName);
            DeviceOpFailedException deviceException =
	    		new DeviceOpFailedException(message, e);
            result.setReturnException(deviceException);
            success = false;
        } finally {
            // Registered in finally so the run number maps to this result even when an exception
            // was caught above; it is not reached when the ESSDS_SYSTEM lookup rethrew.
            ServiceUtils.activeJobs.put(discoverRequest.getDeviceServerRunNumber(), result);
        }
            
        // Final status: 1 for success without a warning, 3 when a warning was attached, 0
        // otherwise. warning can only become true on the success path, so the first two branches
        // never both apply.
        if (success && !warning) {
            result.setStatus(1);
            logger.traceMsg(className, methodName, systemName+
            	": Discover process marked successful.");
        } else if (warning) {
            result.setStatus(3);
            logger.traceMsg(className, methodName, systemName+
            	": Discover process marked warning.");
        } else {
            result.setStatus(0);
            logger.traceMsg(className, methodName, systemName+
            	": Discover process marked failed.");
        }
        logger.traceExit(className, methodName);
        // The return code follows the chain's boolean, not the final status: true gives -1000 and
        // false gives -1001.
        return new TPCResult(status ? -1000 : -1001);
    }

    /** Port stats values are returned in the order specified by the report element
     *  manifest for the specific system, which is passed in as statsOrder.*/
    public static PdSmpPortStats[] parsePortStatistics(DeviceId did,
		    PerfTimestamp[] aptsLastData, IConfCorrelator cc, String[] vPortStats, String[] statsOrder) {
        final String methodName =
			"parsePortStatistics";
        // Reset to -1 for each record and stays -1 until an AbbreviatedID resolves; the ordering
        // check after the token loop is skipped while it is negative.
        short cluster = -1;
        logger.traceEntry(className, methodName,
            did.getInternalName());
        
        // Declared outside the record loop, so an increment computed for one record stays in force
        // for later records that supply no positive MaxCount.
        double byteInc = DEFAULT_BYTE_INCREMENT;
        double timeInc = DEFAULT_TIME_INCREMENT;
        SimpleDateFormat debugFormat = new SimpleDateFormat(TIME_PATTERN);

        
        // Also carried across records, starting at 1. A first record with no MaxKB, MaxMS or
        // MaxCount therefore gets increments of 1.0, so a raw 1000 bytes becomes 1000 * 128 =
        // 128000.
        long maxKB = 1;
        long maxMS = 1;
        long maxCount = 1;
        
        // The initial size only sets capacity; the list ends with one entry per record that
        // finished with failed == 0.
        ArrayList portStats = 
		new ArrayList(vPortStats.length);
        
        // Both log lookups read slots 0 and 1, so aptsLastData must have at least two entries when
        // non-null; individual entries may be null.
        if ( aptsLastData != null ) {
            logger.debugMid(className, methodName,
				"Cluster/CeC 1 time = "+(aptsLastData[0] == null ? "null" :
					debugFormat.format(aptsLastData[0].getTimeAsDate()))+
				", Cluster/CeC 2 time = "+(aptsLastData[1] == null ? "null" :
					debugFormat.format(aptsLastData[1].getTimeAsDate())));
        } else {
        	logger.debugMid(className, methodName,
                "aptsLastData is null");
        }

        // Each record is parsed in its own try. A bad number or a token beyond the end of
        // statsOrder drops only that record, which is then counted in the shortfall warning after
        // the loop.
        for (int i = 0; i < vPortStats.length; i++) {
            try {
                final String strStats = vPortStats[i];

                // Null entries are skipped but still count in vPortStats.length, so they show up
                // in the shortfall warning.
                if ( strStats == null ) {
                    continue;
                }

				final PdSmpPortStats portStat =
				    new PdSmpPortStats();
				String strPort = null;
				
				long scsiReadOperations = 0;
				long scsiWriteOperations = 0;
				long pprcReceivedOperations = 0;
				long pprcSendOperations = 0;
				long eckdReadOperations = 0;
				long eckdWriteOperations = 0;
				
				long scsiBytesRead = 0;
				long scsiBytesWritten = 0;
				long pprcBytesReceived = 0;
				long pprcBytesSend = 0;
				long eckdBytesRead = 0;
				long eckdBytesWritten = 0;
				
				long eckdAccumulatedReadTime = 0;
				long eckdAccumulatedWriteTime = 0;
				long pprcReceivedTimeAccumulated = 0;
				long pprcAccumulatedWriteTime = 0;
				long scsiReadTimeAccumulated = 0;
				long scsiWriteTimeAccumulated = 0;

				PerfTimestamp time = null;
				cluster = -1;
				// 0 keeps the record, 1 drops only this record, and 2 or more discards the whole
				// batch so the method returns null.
				short failed = 0; // tooLate = 2
				// Index into statsOrder for the current token; token k of a record is matched
				// against statsOrder[k].
				int valueCnt = 0;

                // Tokens are split on semicolons after trimming. StringTokenizer returns no empty
                // tokens, so an empty field between two semicolons shifts every later value one
                // position against statsOrder.
                final StringTokenizer tkStats =
		        	new StringTokenizer(strStats.trim(), ";");

				while ( tkStats.hasMoreTokens() ) {
                    final String strStatValue = tkStats.nextToken().trim();

			        // the first two values are skipped
			        if ( 0 == valueCnt || 1 == valueCnt ) {
				        // For ports only, the first two tokens are skipped without consulting
				        // statsOrder, but valueCnt still advances, so the third token is matched
				        // against statsOrder[2].
				        valueCnt ++;
				        continue;
			        }
			        
					// A record with more tokens than statsOrder has entries throws
					// ArrayIndexOutOfBoundsException, which the record-level catch traces before
					// moving on to the next record.
					String statName = statsOrder[valueCnt];
					
					// The ID is upper-cased before lookup. An ID the correlator cannot resolve
					// sets failed = 1 and stops reading this record's tokens.
					if ( statName.equalsIgnoreCase("AbbreviatedID") ){
						strPort = strStatValue;
						logger.debugMax(className, methodName,
								"Parsing port "+strPort);
						final ComponentId component = 
						    cc.convertRawIdToCompId(did,
						    "port",strStatValue.toUpperCase());
					
						if (component != null) {
							if ( component != null ) {
								// The component's cluster id indexes aptsLastData in the ordering
								// check, so it must be a valid index into that array.
								cluster = component.getClusterId();
							}
							portStat.setCompId(component);
							portStat.setLastTimeIndex(cluster);
					
							// The ID and time branches advance valueCnt themselves and continue,
							// because continue bypasses the shared increment at the bottom of the
							// loop.
							valueCnt ++;
							continue;					
						}
						else {
							failed = 1;
							logger.debugMin(className, methodName,
								"Could not create ComponentId for port: "+strStatValue);
							break;
						}
					} else if( statName.equalsIgnoreCase("StatisticTime") ){
						// An unparseable time sets failed = 2, so one bad timestamp discards every
						// port in this call, not just this record.
						time = getStatisticTime(strStatValue);
						 if (time != null) {
							portStat.setTime(time);			
							valueCnt ++;
							continue;
						} else {
							failed = 2; // tooLate = 2
							// Logged only when the ID came earlier in the record, since cluster is
							// the index into aptsLastData.
							if ( cluster >= 0 )
								logger.debugMin(className, methodName,
								    "aCalLastData="+debugFormat.format(aptsLastData[cluster].getTimeAsDate())+", time=null");
							break;
						}			
					} else if( statName.equalsIgnoreCase("SCSIReadOperations") ){						
						// SCSI reads go to the FB send counter and SCSI writes to FB receive. The
						// ECKD pair below maps the same way onto the CKD send and receive
						// counters.
						scsiReadOperations = Long.parseLong(strStatValue);	
						portStat.setFBSendIos(scsiReadOperations);
					}else if( statName.equalsIgnoreCase("SCSIWriteOperations") ){
						scsiWriteOperations = Long.parseLong(strStatValue);	
						portStat.setFBRecvIos(scsiWriteOperations);
					}else if( statName.equalsIgnoreCase("PPRCReceivedOperations") ) {	
						pprcReceivedOperations = Long.parseLong(strStatValue);	
						portStat.setPprcRecvIos(pprcReceivedOperations);		
					}else if( statName.equalsIgnoreCase("PPRCSendOperations") ){
						pprcSendOperations = Long.parseLong(strStatValue);	
						portStat.setPprcSendIos(pprcSendOperations);		
					}else if( statName.equalsIgnoreCase("ECKDReadOperations") ){	
						eckdReadOperations = Long.parseLong(strStatValue);	
						portStat.setCKDSendIos(eckdReadOperations);						
					}else if( statName.equalsIgnoreCase("ECKDWriteOperations") ){
						eckdWriteOperations = Long.parseLong(strStatValue);	
						portStat.setCKDRecvIos(eckdWriteOperations);							
					}else if( statName.equalsIgnoreCase("SCSIBytesRead") ){	
						scsiBytesRead = Long.parseLong(strStatValue);	
					}else if( statName.equalsIgnoreCase("SCSIBytesWritten") ){	
						scsiBytesWritten = Long.parseLong(strStatValue);						
					}else if( statName.equalsIgnoreCase("PPRCBytesReceived") ){	
						pprcBytesReceived = Long.parseLong(strStatValue);						
					}else if( statName.equalsIgnoreCase("PPRCBytesSend") ){	
						pprcBytesSend = Long.parseLong(strStatValue);						
					}else if( statName.equalsIgnoreCase("ECKDBytesRead") ){	
						eckdBytesRead = Long.parseLong(strStatValue);					
					}else if( statName.equalsIgnoreCase("ECKDBytesWritten") ){	
						eckdBytesWritten = Long.parseLong(strStatValue);						
					}else if( statName.equalsIgnoreCase("ECKDAccumulatedReadTime") ){	
						eckdAccumulatedReadTime = Long.parseLong(strStatValue);						
					}else if( statName.equalsIgnoreCase("ECKDAccumulatedWriteTime") ) {	
						eckdAccumulatedWriteTime = Long.parseLong(strStatValue);						
					}else if( statName.equalsIgnoreCase("PPRCReceivedTimeAccumulated") ){	
						pprcReceivedTimeAccumulated = Long.parseLong(strStatValue);					
					}else if ( statName.equalsIgnoreCase("PPRCSendTimeAccumulated") ) {	
						// PPRCSendTimeAccumulated is held in pprcAccumulatedWriteTime and later
						// stored as the PPRC send time.
						pprcAccumulatedWriteTime = Long.parseLong(strStatValue);						
					}else if( statName.equalsIgnoreCase("SCSIReadTimeOnChannel") ) {	
						scsiReadTimeAccumulated = Long.parseLong(strStatValue);							
					}else if( statName.equalsIgnoreCase("SCSIWriteTimeOnChannel") ) {	
						scsiWriteTimeAccumulated = Long.parseLong(strStatValue);						
					}else if( statName.equalsIgnoreCase("MaxKB") ) {	
						maxKB = Long.parseLong(strStatValue);						
					}else if( statName.equalsIgnoreCase("MaxMS") ) {	
						maxMS = Long.parseLong(strStatValue);						
					}else if( statName.equalsIgnoreCase("MaxCount") ) {	
						maxCount = Long.parseLong(strStatValue);
					}	else {
						// Names not handled above are logged only while parsing the first record,
						// so each is reported once per call rather than once per record.
						// InstanceID, ElementType and TotalIOs produce no message.
						if ( i == 0 ) {
							if( statName.equalsIgnoreCase("InstanceID") ||
					 			statName.equalsIgnoreCase("ElementType") || 
								statName.equalsIgnoreCase("TotalIOs")){
					 
					 			if( statName == null ) {
					 				logger.debugMin(className, methodName,
										"Unknown port statistic: stat order"+valueCnt);		
					 			}	 
							}
							else {
								logger.debugMin(className, methodName,
									"Port: Unused or new statistic: stats order "+statName);
							}
						}
					}
					
					valueCnt ++;
				}

				// If the record's time is not later than the last stored time for its cluster,
				// failed becomes 2 and the whole batch is discarded; a stored 10:00:00 and a
				// record time of 10:00:00 fails. This check needs a parsed StatisticTime whenever
				// the ID resolved.
				if (aptsLastData != null && cluster >= 0 && aptsLastData[cluster] != null 
				      &&  time.getTimeInMillis() <= aptsLastData[cluster].getTimeInMillis()) {
				    failed = 2; //  tooLate = 2
				    logger.debugMin(className, methodName,
				   	"Current statistic time may preceed or is the same as previous time for port: "+strStats);
				    logger.debugMin(className, methodName,
				      "aptsLastData="+debugFormat.format(aptsLastData[cluster].getTimeAsDate())+", time="+debugFormat.format(portStat.getDevTime().getTimeAsDate()));
				}

               // Increments are recomputed only when MaxCount is positive. MaxKB 256 with MaxCount
               // 2 gives byteInc 128.0, and MaxMS 32 with MaxCount 2 gives timeInc 16.0.
               if (0 == failed) {
               	if (maxCount > 0) {
					byteInc = ((double)maxKB)/maxCount;
					timeInc = ((double)maxMS)/maxCount;
               	}
               	
				   // Counts whole increments and re-expresses them in 128-unit steps. With byteInc
				   // 256.0, a raw 1000 gives (long)3.906 = 3, then 3 * 128 = 384. With byteInc
				   // 128.0, the same raw 1000 gives 7 * 128 = 896.
				   scsiBytesRead = ((long)(scsiBytesRead/byteInc))* DEFAULT_BYTE_INCREMENT;
				   portStat.setFBSendKb(scsiBytesRead);
				   
				   scsiBytesWritten = ((long)(scsiBytesWritten/byteInc))* DEFAULT_BYTE_INCREMENT;
				   portStat.setFBRecvKb(scsiBytesWritten);
				   
				   pprcBytesReceived = ((long)(pprcBytesReceived/byteInc))* DEFAULT_BYTE_INCREMENT;
				   portStat.setPprcRecvKb(pprcBytesReceived);
				   
				   pprcBytesSend = ((long)(pprcBytesSend/byteInc))* DEFAULT_BYTE_INCREMENT;
				   portStat.setPprcSendKb(pprcBytesSend);
				   
				   eckdBytesRead = ((long)(eckdBytesRead/byteInc))* DEFAULT_BYTE_INCREMENT;
				   portStat.setCKDSendKb(eckdBytesRead);
				   
				   eckdBytesWritten = ((long)(eckdBytesWritten/byteInc))* DEFAULT_BYTE_INCREMENT;
				   portStat.setCKDRecvKb(eckdBytesWritten);
				   
				   // Times are rounded the same way. With timeInc 16.0, a raw 100 gives (long)6.25
				   // = 6, then 6 * 16 = 96. With timeInc 32.0, the same raw value gives 3 * 16 =
				   // 48.
				   eckdAccumulatedReadTime = ((long)(eckdAccumulatedReadTime/timeInc))* DEFAULT_TIME_INCREMENT;
				   portStat.setCKDSendTime(eckdAccumulatedReadTime);
				   
				   eckdAccumulatedWriteTime = ((long)(eckdAccumulatedWriteTime/timeInc))* DEFAULT_TIME_INCREMENT;
				   portStat.setCKDRecvTime(eckdAccumulatedWriteTime);			   
				   
				   pprcReceivedTimeAccumulated = ((long)(pprcReceivedTimeAccumulated/timeInc))* DEFAULT_TIME_INCREMENT;
				   portStat.setPprcRecvTime(pprcReceivedTimeAccumulated);
				   
				   pprcAccumulatedWriteTime = ((long)(pprcAccumulatedWriteTime/timeInc))* DEFAULT_TIME_INCREMENT;
				   portStat.setPprcSendTime(pprcAccumulatedWriteTime);
				   
				   scsiReadTimeAccumulated = ((long)(scsiReadTimeAccumulated/timeInc))* DEFAULT_TIME_INCREMENT;
				   portStat.setFBSendTime(scsiReadTimeAccumulated);
				   
				   scsiWriteTimeAccumulated = ((long)(scsiWriteTimeAccumulated/timeInc))* DEFAULT_TIME_INCREMENT;
				   portStat.setFBRecvTime(scsiWriteTimeAccumulated);
				   logger.debugMax(className, methodName,
								portStat.toString());
				   portStats.add(portStat);
               }
			   else if (failed > 1) {
				   // Discarding the list makes the method return null and suppresses the shortfall
				   // warning; records after this one are not parsed.
				   portStats = null;
			       break;
			   }
            } catch (Exception e) {
                logger.traceException(className, methodName, e);
            }
        } // for each port

        // Warns with the number of input strings that did not become statistics: 10 strings and 8
        // parsed objects give 2. Null entries, failed = 1 records and records that threw all
        // count.
        if ( portStats != null && vPortStats.length != portStats.size() ) {
            TPCMessage message = MsgUtil.getMsg(4181, 'W', 
                String.valueOf(vPortStats.length - portStats.size()));
            logger.logCollectorMsg(message, did);
        }
        
        if ( portStats != null ) {
            logger.debugMid(className, methodName,
                portStats.size()+" ports parsed.");
        }
        	
        logger.traceExit(className, methodName,
            did.getInternalName());
            	
        // Returns the kept records in input order, or null when any record set failed to 2 or
        // higher.
        if ( portStats != null ) {
           return (PdSmpPortStats[])portStats.toArray(new PdSmpPortStats[portStats.size()]);
        }
        return null;
    }

    /** Parse readable rank stats text using the order given by statsOrder. */
    public static PdSmpRankStats[] parseRankStatistics(DeviceId did,
		    PerfTimestamp[] aptsLastData, IConfCorrelator cc, String[] vRankStats, String[] statsOrder) {
		final String methodName =
			"parseRankStatistics";
		short cluster = -1;
		logger.traceEntry(className, methodName,
            did.getInternalName());
		// Starts at the default and is replaced by any record's SectorSize; like the increments,
		// it persists from one record to the next.
		int sectorSize = DEFAULT_SECTOR_SIZE;
		double byteInc = DEFAULT_BYTE_INCREMENT;
		double timeInc = DEFAULT_TIME_INCREMENT;
		
		long maxKB = 1;
		long maxMS = 1;
		long maxCount = 1;

		ArrayList rankStats = 
			new ArrayList(vRankStats.length);

		SimpleDateFormat debugFormat = new SimpleDateFormat(TIME_PATTERN);
		
		if ( aptsLastData != null ) {
           logger.debugMid(className, methodName,
			   "Cluster/CeC 1 time = "+(aptsLastData[0] == null ? "null" :
				   debugFormat.format(aptsLastData[0].getTimeAsDate()))+
			   ", Cluster/CeC 2 time = "+(aptsLastData[1] == null ? "null" :
				   debugFormat.format(aptsLastData[1].getTimeAsDate())));
        } else {
        	logger.debugMid(className, methodName,
                "aCalLastData is null");
        }

		// time and the six counters below are declared outside the record loop, so their values
		// persist from one rank record to the next.
		PerfTimestamp time = null;

		long bytesRead = 0;
		long bytesWritten = 0;
		long readTime = 0;
		long writeTime = 0;
		long readIOOperations = 0;
		long writeIOOperations = 0;

		// As with ports, each record has its own try, so an exception drops only that record and
		// it is counted in the shortfall warning.
		for (int i = 0; i < vRankStats.length; i++) {
        try {
            final String strStats = vRankStats[i];

            if ( strStats == null ) {
                continue;
            }

            final PdSmpRankStats rankStat =
                new PdSmpRankStats();
				cluster = -1;
				String strRank = null;
				short failed = 0;
				int valueCnt = 0;

            final StringTokenizer tkStats =
		        new StringTokenizer(strStats.trim(), ";");

			while ( tkStats.hasMoreTokens() ) {
                final String strStatValue = tkStats.nextToken().trim();

				// Unlike ports, every token including the first is matched against statsOrder, so
				// statsOrder[0] names the first token of a rank record.
				String strStatName = statsOrder[valueCnt];
				
				if ( strStatName.equalsIgnoreCase("AbbreviatedID") ){
					// A leading R is stripped before lookup, so R12 is looked up as 12; an ID
					// without one is used as is, upper-cased.
					strRank = strStatValue;
					
					//  Strip the leading "R" from the rank id.
					if ((strRank.substring(0,1)).equalsIgnoreCase("R"))
						strRank = strRank.substring(1);
					logger.debugMax(className, methodName,
								"Parsing rank "+strRank);
					final ComponentId component = 
						cc.convertRawIdToCompId(did,
						"rank",strRank.toUpperCase());
					
					if (component != null) {
						if ( component != null ) {
							cluster = component.getClusterId();
						}
						
						// For device types 2 and 3, the cluster index is forced to 0, so every
						// rank of those devices is checked against aptsLastData[0] whatever
						// cluster the component reports.
						if (did.getDeviceType()==2 || 
			            		did.getDeviceType()==3) {
							 cluster = 0;
						}
						
						rankStat.setCompId(component);       
						rankStat.setLastTimeIndex(cluster);
					} else {
						failed = 1;
						logger.debugMin(className, methodName,
							"Could not create ComponentId for rank: "+strRank);
						break;
					}
				} else if( strStatName.equalsIgnoreCase("StatisticTime") ){
					time = getStatisticTime(strStatValue);
					if (time != null) {
						rankStat.setTime(time);			
					} else {
						failed = 2; // tooLate = 2
						if ( cluster >= 0 )
							logger.debugMin(className, methodName,
							    "aCalLastData="+debugFormat.format(aptsLastData[cluster].getTimeAsDate())+", time=null");
						break;
					}			
				}  else if( strStatName.equalsIgnoreCase("SectorSize") ){
					// A zero or negative SectorSize falls back to 524; a non-numeric one throws
					// and drops the record.
					sectorSize = Integer.parseInt(strStatValue);	
					if (sectorSize <= 0) sectorSize = DEFAULT_SECTOR_SIZE;
				} else if( strStatName.equalsIgnoreCase("ReadOperations") ){
					readIOOperations = Long.parseLong(strStatValue);	
					rankStat.setReadIos(readIOOperations);	
				} else if( strStatName.equalsIgnoreCase("WriteOperations") ){
					writeIOOperations = Long.parseLong(strStatValue);	
					rankStat.setWriteIos(writeIOOperations);	
				}else if( strStatName.equalsIgnoreCase("BytesRead") ) {	
					bytesRead = Long.parseLong(strStatValue);								
				} else if( strStatName.equalsIgnoreCase("BytesWritten") ) {	
					bytesWritten = Long.parseLong(strStatValue);						
				} else if( strStatName.equalsIgnoreCase("ReadResponseTime") ) {	
					readTime = Long.parseLong(strStatValue);						
				} else if( strStatName.equalsIgnoreCase("WriteResponseTime") ) {	
					writeTime = Long.parseLong(strStatValue);						
				} else if( strStatName.equalsIgnoreCase("MaxKB") ) {	
					maxKB = Long.parseLong(strStatValue);						
				} else if( strStatName.equalsIgnoreCase("MaxMS") ) {	
					maxMS = Long.parseLong(strStatValue);						
				} else if( strStatName.equalsIgnoreCase("MaxCount") ) {	
					maxCount = Long.parseLong(strStatValue);						
				} else {
					// Unhandled names are logged only for the first record. InstanceID,
					// ElementType, TotalIOs, RankType and NumberOfDDMs produce no message.
					if ( i == 0 ) {
						if( strStatName.equalsIgnoreCase("InstanceID") ||
				 			strStatName.equalsIgnoreCase("ElementType") || 
							strStatName.equalsIgnoreCase("TotalIOs") ||
							strStatName.equalsIgnoreCase("RankType") ||
							strStatName.equalsIgnoreCase("NumberOfDDMs") ) {
				 
				 			if( strStatName == null ) {
				 				logger.debugMin(className, methodName,
									"Unknown rank statistic: stat order"+valueCnt);		
				 			}	 
						}
						else {
							logger.debugMin(className, methodName,
								"Rank: Unused or new statistic: stats order "+strStatName);
						}
					}
				}
				
				// Every rank branch that does not break reaches this increment, which keeps token
				// k aligned with statsOrder[k].
				valueCnt ++;
			}

			// Same ordering rule as for ports, using the cluster chosen above. For device types 2
			// and 3, that is slot 0.
			if (aptsLastData != null && cluster >= 0 && aptsLastData[cluster] != null 
			      &&  time.getTimeInMillis() <= aptsLastData[cluster].getTimeInMillis()) {
			    failed = 2;  //tooLate = 2
			    logger.debugMin(className, methodName,
			   	"Current statistic time may preceed or is the same as previous time for rank: "+strStats);
			    logger.debugMin(className, methodName,
			      "aptsLastData="+debugFormat.format(aptsLastData[cluster].getTimeAsDate())+", time="+debugFormat.format(rankStat.getDevTime().getTimeAsDate()));
			}

            if (0 == failed) {

				if (maxCount > 0) {
					byteInc = ((double)maxKB)/maxCount;
					timeInc = ((double)maxMS)/maxCount;
				}
				
				// Device type 1 keeps raw byte and time values, while other types are rounded.
				// With byteInc 64.0, a raw 1000 becomes 15 * 128 = 1920 for them and stays 1000
				// for type 1.
				if (did.getDeviceType()!=1) {
					bytesRead = ((long)(bytesRead/byteInc))*DEFAULT_BYTE_INCREMENT;	
				}
				rankStat.setReadKb(bytesRead);
				
				if (did.getDeviceType()!=1) {
					bytesWritten = ((long)(bytesWritten/byteInc))*DEFAULT_BYTE_INCREMENT;  
				}
				rankStat.setWriteKb(bytesWritten);
				
				if (did.getDeviceType()!=1) {
					readTime = ((long)(readTime/timeInc))*DEFAULT_TIME_INCREMENT;  
				}
				rankStat.setReadTime(readTime);

				if (did.getDeviceType()!=1) {
					writeTime = ((long)(writeTime/timeInc))*DEFAULT_TIME_INCREMENT;  
				}
				rankStat.setWriteTime(writeTime);
				
				logger.debugMax(className, methodName,
								rankStat.toString());
				rankStats.add(rankStat);
               }
			   else if (failed > 1) {
				   // One late or unparseable rank discards the whole batch; the method returns
				   // null and no shortfall warning is logged.
				   rankStats = null;
			       break;
			   }
            } catch (Exception e) {
                logger.traceException(className, methodName, e);
            }
		} // for each statistics

		// Shortfall warning for ranks uses message 4183 with the count of records not kept.
		if ( rankStats != null && vRankStats.length != rankStats.size() ) {
            TPCMessage message = MsgUtil.getMsg(4183, 'W', 
                String.valueOf(vRankStats.length - rankStats.size()));
            logger.logCollectorMsg(message, did);
        }

        if ( rankStats != null ) {
            logger.debugMid(className, methodName,
                rankStats.size()+" ranks parsed.");
        }
        	
        logger.traceExit(className, methodName,
            did.getInternalName());
        	
        if ( rankStats != null ) {
        	return (PdSmpRankStats[])rankStats.toArray(new PdSmpRankStats[rankStats.size()]);
        }
        return null;
    }

    
    /** Parse readable volume stats text using the order given by statsOrder. */
    public static PdSmpEssVolStats[] parseVolumeStatistics(DeviceId did,
    		PerfTimestamp[] aptsLastData, IConfCorrelator cc, String[] vVolumeStats, 
    		String[] statsOrder, String sCimVersion) {
    	final String methodName =
    		"parseVolumeStatistics";
    	short cluster = -1;
        // Decides whether each kept record is wrapped in PdSmpEssVolStats before being added to
        // the list.
        boolean isEss = did.getDeviceType() == 1;
    	logger.traceEntry(className, methodName,
            did.getInternalName());

    	ArrayList volStats = new ArrayList(vVolumeStats.length);
    	final SimpleDateFormat debugFormat = new SimpleDateFormat(TIME_PATTERN);

    	// Declared outside the record loop, so the increments and Max values persist across volume
    	// records.
    	double byteInc = DEFAULT_BYTE_INCREMENT;
    	double timeInc = DEFAULT_TIME_INCREMENT;
    	long maxKB = 1;
    	long maxMS = 1;
    	long maxCount = 1;

		if ( aptsLastData != null ) {
           logger.debugMid(className, methodName,
			   "Cluster/CeC 1 time = "+(aptsLastData[0] == null ? "null" :
				   debugFormat.format(aptsLastData[0].getTimeAsDate()))+
			   ", Cluster/CeC 2 time = "+(aptsLastData[1] == null ? "null" :
				   debugFormat.format(aptsLastData[1].getTimeAsDate())));
        } else {
        	logger.debugMid(className, methodName,
                "aptsLastData is null");
        }
		
		/* HPF request counts are only exposed when the CIM version is
		 * at least HPF_CIMOM. */
		if (sCimVersion == null || 
				TPCVersion.compareVersionStrings(HPF_CIMOM, sCimVersion) > 0) { 
			// Only logs here. The HPF token branches below repeat the same version test, so with a
			// null or older version those tokens are stepped over without being parsed.
			logger.debugMin(className, methodName,
				"HPFReadRequests and HPFWriteRequests are not supported " +
				"for this CIM version: " + sCimVersion);			
		}
		
    	for (int i = 0; i < vVolumeStats.length; i++) {
		try {
			final String strStats = vVolumeStats[i];
			if ( strStats == null ) {
				continue;
			}
			// A fresh object per record; every counter and flag below is also reset per record,
			// unlike the rank counters.
			PdSmpVolStats volStat =
				new PdSmpVolStats();
			long seqReadIOOperations = 0;
			long directReadIOOperations = 0;
			long seqWriteIOOperations = 0;
			long directWriteIOOperations = 0;
			long bytesRead = 0;
			long bytesWritten = 0;
			long seqDASDCacheTransfers = 0;
			long dasdCacheTransfers = 0;
			long cacheDASDTransfers = 0;
			long seqReadHits = 0;
			long seqWriteHits = 0;
			long normalReadHits = 0;
			long normalWriteHits = 0;
			long dasdFastWriteIOs = 0;
			long dasdFastWriteSeq = 0;
			long dasdFastWriteDel = 0;
			long recCacheReadMisses = 0;
			long recModeReads = 0;
			long nvsAllocations = 0;
			long ccxrcReadOps = 0;
			long ccxrcWriteOps = 0;
			long pprcTransfers = 0;
			long cscDelayedOps = 0;
			long cfwReadHits = 0;
			long cfwWriteHits = 0;
			long cfwReadIoRequests = 0;
			long cfwWriteIoRequests = 0;
			long quickWritePromotes = 0;
			long irregularTrackAccess = 0;
			long irregularTrackAccessHits = 0;
			long bypassCacheIOOperations = 0;
			long inhibitCacheLoadingIOOperations = 0;
			long lowerInterfaceIOActivity = 0;
			
			long physicalStorageBytesRead = 0;
			long physicalStorageBytesWritten = 0;
			long physicalStorageReadOperations = 0;
			long physicalStorageWriteOperations = 0;
			long physicalStorageReadTime = 0;
			long physicalStorageWriteTime = 0;
			
			long accumulatedReadTime = 0;
			long accumulatedWriteTime = 0;
			
			long hpfReadIoRequests = 0;
			long hpfWriteIoRequests = 0;
			
			// Physical storage bytes and times are scaled and stored only when the record contains
			// them; these flags record their presence.
			boolean isPhyStorBytesReadAvail = false;
			boolean isPhyStorBytesWriteAvail = false;
			boolean isPhyStorReadTimeAvail = false;
			boolean isPhyStorWriteTimeAvail = false;
			
			PerfTimestamp time = null;
			cluster = -1;
			String strVolume = null;
			short failed = 0;
			int valueCnt = 0;

			final StringTokenizer tkStats =
				new StringTokenizer(strStats.trim(), ";");

			while ( tkStats.hasMoreTokens() ) {
			    final String strStatValue = tkStats.nextToken().trim();			   
			    // valueCnt is advanced as each name is read, so token k always matches
			    // statsOrder[k] and no branch needs to advance it.
			    final String strStatName = statsOrder[valueCnt++];
			    
			    // Time may come before the ID in a volume record; cluster is then still -1 and the
			    // null-time message is skipped.
			    if( strStatName.equalsIgnoreCase("StatisticTime") ){
				    time = getStatisticTime(strStatValue);
				    if (time != null) {
					    volStat.setTime(time);			
				    } else {
					    failed = 2; // tooLate = 2
					    if ( cluster >= 0 )
						    logger.debugMin(className, methodName,
						        "aptsLastData="+debugFormat.format(aptsLastData[cluster].getTimeAsDate())+", time=null");
					    break;
				    }		
			    } else if ( strStatName.equalsIgnoreCase("AbbreviatedID") ){
			    	strVolume = strStatValue;
			    	logger.debugMax(className, methodName,
			    			"Parsing volume "+strVolume);
			    	final ComponentId component = 
			    		cc.convertRawIdToCompId(did,
			    				"volume",strVolume.toUpperCase());
				
			    	if (component != null) {
			    		if ( component != null ) {
			    			cluster = component.getClusterId();
			    		}
			    		volStat.setCompId(component);       
						volStat.setLastTimeIndex(cluster);

						} else {
							failed = 1;
							logger.debugMin(className, methodName,
									"Could not create ComponentId for lss+volume: "+strVolume);
							break;
						}
					} else if( strStatName.equalsIgnoreCase("LSS") ) {
						//  LSS is not used
					} else if( strStatName.equalsIgnoreCase("SequentialReadRequests") ) {	
						seqReadIOOperations = Long.parseLong(strStatValue);	
						volStat.setSeqReadIos(seqReadIOOperations);		
					}else if( strStatName.equalsIgnoreCase("NormalReadRequests") ){
						directReadIOOperations = Long.parseLong(strStatValue);	
						volStat.setReadIos(directReadIOOperations);		
					}else if( strStatName.equalsIgnoreCase("SequentialWriteRequests") ) {	
						seqWriteIOOperations = Long.parseLong(strStatValue);	
						volStat.setSeqWriteIos(seqWriteIOOperations);						
					}else if( strStatName.equalsIgnoreCase("NormalWriteRequests") ){
						directWriteIOOperations = Long.parseLong(strStatValue);	
						volStat.setWriteIos(directWriteIOOperations);						
					}else if( strStatName.equalsIgnoreCase("BytesRead") ){	
						// BytesRead and BytesWritten mark their availability on the object at
						// once, while the values themselves are scaled and stored after the record
						// is read.
						bytesRead = Long.parseLong(strStatValue);	
						volStat.setReadKbAvail(true);
					}else if( strStatName.equalsIgnoreCase("BytesWritten") ){	
						bytesWritten = Long.parseLong(strStatValue);		
						volStat.setWriteKbAvail(true);
					}else if( strStatName.equalsIgnoreCase("SequentialDASDCacheTransfers") ){	
						seqDASDCacheTransfers = Long.parseLong(strStatValue);						
						volStat.setSeqD2C(seqDASDCacheTransfers);
					}else if( strStatName.equalsIgnoreCase("DASDCacheTransfers") ){	
						dasdCacheTransfers = Long.parseLong(strStatValue);						
						volStat.setRanD2C(dasdCacheTransfers);
					}else if( strStatName.equalsIgnoreCase("CacheDASDTransfers") ) {	
						cacheDASDTransfers = Long.parseLong(strStatValue);						
						volStat.setC2D(cacheDASDTransfers);								
					}else if( strStatName.equalsIgnoreCase("SequentialReadHits") ) {	
						seqReadHits = Long.parseLong(strStatValue);						
						volStat.setSeqReadHits(seqReadHits);							
					}else if( strStatName.equalsIgnoreCase("DFWSequentialHits") ) {	
						// DFWSequentialHits feeds the sequential write hit count and DFWHits the
						// normal write hit count.
						seqWriteHits = Long.parseLong(strStatValue);						
						volStat.setSeqWriteHits(seqWriteHits);						
					}else if( strStatName.equalsIgnoreCase("NormalReadHits") ) {	
						normalReadHits = Long.parseLong(strStatValue);						
						volStat.setReadHits(normalReadHits);						
					}else if( strStatName.equalsIgnoreCase("DFWHits") ){	
						normalWriteHits = Long.parseLong(strStatValue);	
						volStat.setWriteHits(normalWriteHits);						
					}else if( strStatName.equalsIgnoreCase("NormalDFWOperations") ){	
						dasdFastWriteIOs = Long.parseLong(strStatValue);						
						volStat.setRanDfwIos(dasdFastWriteIOs);							
					}else if( strStatName.equalsIgnoreCase("SequentialAccessDFWOperations") ){	
						dasdFastWriteSeq = Long.parseLong(strStatValue);						
						volStat.setSeqDfwIos(dasdFastWriteSeq);								
					}else if( strStatName.equalsIgnoreCase("NVSSpaceDelayingDFW") ){	
						dasdFastWriteDel = Long.parseLong(strStatValue);						
						volStat.setDelNvsIos(dasdFastWriteDel);							
					}else if( strStatName.equalsIgnoreCase("RecordCacheMisses") ){	
						recCacheReadMisses = Long.parseLong(strStatValue);						
						volStat.setRecModMisses(recCacheReadMisses);								
					}else if( strStatName.equalsIgnoreCase("RecordModeReads") ){	
						recModeReads = Long.parseLong(strStatValue);						
						volStat.setRecModReads(recModeReads);								
					}else if( strStatName.equalsIgnoreCase("NVSSpaceAllocations") ){	
						nvsAllocations = Long.parseLong(strStatValue);						
						volStat.setNvsAllocs(nvsAllocations);
					}else if( strStatName.equalsIgnoreCase("SideFileTrackReads") ){	
						ccxrcReadOps = Long.parseLong(strStatValue);						
						volStat.setXrcReadIos(ccxrcReadOps);
					}else if( strStatName.equalsIgnoreCase("ContaminatingWrites") ){	
						ccxrcWriteOps = Long.parseLong(strStatValue);						
						volStat.setXrcWriteIos(ccxrcWriteOps);
					}else if( strStatName.equalsIgnoreCase("PPRCTracks") ){	
						pprcTransfers = Long.parseLong(strStatValue);						
						volStat.setPprcIos(pprcTransfers);
					}else if( strStatName.equalsIgnoreCase("CacheSpaceDelay") ){	
						cscDelayedOps = Long.parseLong(strStatValue);						
						volStat.setDelCscIos(cscDelayedOps);						
					}else if( strStatName.equalsIgnoreCase("CacheFastWriteReadHits") ){	
						cfwReadHits = Long.parseLong(strStatValue);
						volStat.setCfwReadHits(cfwReadHits);
					}else if( strStatName.equalsIgnoreCase("CacheFastWriteHits") ){	
						cfwWriteHits = Long.parseLong(strStatValue);
						volStat.setCfwWriteHits(cfwWriteHits);
					}else if( strStatName.equalsIgnoreCase("CacheFastWriteReadRequests") ){	
						cfwReadIoRequests = Long.parseLong(strStatValue);
						volStat.setCfwReadIos(cfwReadIoRequests);
					}else if( strStatName.equalsIgnoreCase("CacheFastWriteRequests") ){	
						cfwWriteIoRequests = Long.parseLong(strStatValue);
						volStat.setCfwWriteIos(cfwWriteIoRequests);
					}else if( strStatName.equalsIgnoreCase("QuickWritePromotes") ) {	
						quickWritePromotes = Long.parseLong(strStatValue);
						volStat.setQuickProm(quickWritePromotes);
					}else if( strStatName.equalsIgnoreCase("IrregularTrackAccesses") ){	
						irregularTrackAccess = Long.parseLong(strStatValue);
						volStat.setItaIos(irregularTrackAccess);
					}else if( strStatName.equalsIgnoreCase("IrregularTrackHits") ){	
						irregularTrackAccessHits = Long.parseLong(strStatValue);
						volStat.setItaHits(irregularTrackAccessHits);
					}else if( strStatName.equalsIgnoreCase("BypassCacheRequests") ){	
						bypassCacheIOOperations = Long.parseLong(strStatValue);
						volStat.setBcWriteIos(bypassCacheIOOperations);
					}else if( strStatName.equalsIgnoreCase("InhibitCacheLoadingRequests") ){	
						inhibitCacheLoadingIOOperations = Long.parseLong(strStatValue);
						volStat.setIclReadIos(inhibitCacheLoadingIOOperations);
					}else if( strStatName.equalsIgnoreCase("LowerInterfaceActivity") ) {
						lowerInterfaceIOActivity = Long.parseLong(strStatValue);
						// LowerInterfaceActivity is stored raw in the rank transfer time field and
						// is not rescaled with the other times.
						volStat.setRkXfrTime(lowerInterfaceIOActivity);
					}else if( strStatName.equalsIgnoreCase("PhysicalStorageBytesRead") ){	
						physicalStorageBytesRead = Long.parseLong(strStatValue);
						isPhyStorBytesReadAvail = true;
					}else if( strStatName.equalsIgnoreCase("PhysicalStorageBytesWritten") ){	
						physicalStorageBytesWritten = Long.parseLong(strStatValue);
						isPhyStorBytesWriteAvail = true;
					}else if( strStatName.equalsIgnoreCase("PhysicalStorageReadOperations") ) {	
						physicalStorageReadOperations = Long.parseLong(strStatValue);
						// Physical storage operation counts are stored at once; the physical byte
						// and time values wait for scaling.
						volStat.setRkReadIos(physicalStorageReadOperations);
					}else if( strStatName.equalsIgnoreCase("PhysicalStorageWriteOperations") ){	
						physicalStorageWriteOperations = Long.parseLong(strStatValue);
						volStat.setRkWriteIos(physicalStorageWriteOperations);
					}else if( strStatName.equalsIgnoreCase("PhysicalStorageReadTime") ){	
						physicalStorageReadTime = Long.parseLong(strStatValue);
						isPhyStorReadTimeAvail = true;
					}else if( strStatName.equalsIgnoreCase("PhysicalStorageWriteTime") ){	
						physicalStorageWriteTime = Long.parseLong(strStatValue);
						isPhyStorWriteTimeAvail = true;
					}else if( strStatName.equalsIgnoreCase("AccumulatedReadTime") ){
						// The availability flag set here later decides whether the accumulated
						// read time is scaled and stored at all.
						volStat.setReadTimeAvail(true);
						accumulatedReadTime = Long.parseLong(strStatValue);
					}else if( strStatName.equalsIgnoreCase("AccumulatedWriteTime") ){
						volStat.setWriteTimeAvail(true);
						accumulatedWriteTime = Long.parseLong(strStatValue);
					}else if( strStatName.equalsIgnoreCase("MaxKB") ) {	
						maxKB = Long.parseLong(strStatValue);						
					}else if( strStatName.equalsIgnoreCase("MaxMS") ) {	
						maxMS = Long.parseLong(strStatValue);						
					}else if( strStatName.equalsIgnoreCase("MaxCount") ) {	
						maxCount = Long.parseLong(strStatValue);		
						
					// HPF request counts, only for supported CIM versions
					} else if( (strStatName.equalsIgnoreCase("HPFReadRequests")) ) {
						// Stored only when sCimVersion is non-null and
						// compareVersionStrings(HPF_CIMOM, sCimVersion) is zero or less; otherwise
						// the token is consumed without being parsed.
						if (sCimVersion != null && 
								TPCVersion.compareVersionStrings(
										HPF_CIMOM, sCimVersion) <= 0) { 
							hpfReadIoRequests = Long.parseLong(strStatValue);
							volStat.setHpfReadIos(hpfReadIoRequests);
						}
						
					} else if( (strStatName.equalsIgnoreCase("HPFWriteRequests")) ) {
						if (sCimVersion != null && 
								TPCVersion.compareVersionStrings(
										HPF_CIMOM, sCimVersion) <= 0) { 
							hpfWriteIoRequests = Long.parseLong(strStatValue);
							volStat.setHpfWriteIos(hpfWriteIoRequests);
						}
						
					} else {
						// Unhandled names are logged only for the first record. InstanceID,
						// ElementType, TotalIOs and ExtentPoolInstanceID produce no message.
						if ( i == 0 ) {
							if( strStatName.equalsIgnoreCase("InstanceID") ||
								strStatName.equalsIgnoreCase("ElementType") || 
								strStatName.equalsIgnoreCase("TotalIOs") ||
								strStatName.equalsIgnoreCase("ExtentPoolInstanceID")){
				 
								if( strStatName == null ) {
									logger.debugMin(className, methodName,
										"Unknown volume statistic: stat order"+valueCnt);		
								}	 
							}
							else {
								logger.debugMin(className, methodName,
									"Volume: Unused or new statistic: stats order "+strStatName);
							}
						}
					}
				}

				// Same ordering rule as ports and ranks. A late volume sets failed = 2 and the
				// whole batch is discarded.
				if (aptsLastData != null && cluster >= 0 && aptsLastData[cluster] != null 
					&&  time.getTimeInMillis() <= aptsLastData[cluster].getTimeInMillis()) {
					failed = 2; //  tooLate = 2
					logger.debugMin(className, methodName,
						"Current statistic time may preceed or is the same as previous time for volume: "+strStats);
					logger.debugMin(className, methodName,
					"aptsLastData="+debugFormat.format(aptsLastData[cluster].getTimeAsDate())+", time="+debugFormat.format(volStat.getDevTime().getTimeAsDate()));
				}
				    
				if (0 == failed) {
					// A non-positive MaxCount keeps both previous increments and only logs.
					if (maxCount > 0)
					{
						// Each increment is updated only when its own Max value is positive. MaxKB
						// 0 with MaxCount 4 keeps the previous byteInc, while MaxMS 64 with the
						// same count gives timeInc 16.0.
						if (maxKB > 0)
							byteInc = ((double)maxKB)/maxCount;
						else
							logger.debugMid(className, methodName,
							"maxKB = 0 for volume: "+strVolume+". Reuse previous byteInc : "+byteInc);

						if (maxMS > 0)
							timeInc = ((double)maxMS)/maxCount;
						else
							logger.debugMid(className, methodName,
							"MaxMS = 0 for volume: "+strVolume+". Reuse previous timeInc : "+timeInc);
					}
					else
						logger.debugMid(className, methodName,
							"maxCount = "+maxCount+" for volume: "+strVolume);

					// Read and write kilobytes are always scaled and stored. A record without
					// BytesRead stores 0, since the local starts at 0 and 0 divided by any
					// increment is 0.
					bytesRead = ((long)(bytesRead/byteInc))*DEFAULT_BYTE_INCREMENT;	
					volStat.setReadKb(bytesRead);
					bytesWritten = ((long)(bytesWritten/byteInc))* DEFAULT_BYTE_INCREMENT;  
					volStat.setWriteKb(bytesWritten);
					// Accumulated times are scaled only when the record supplied them, so an
					// absent time is never written as 0.
					if (volStat.isReadTimeAvail()) {
						accumulatedReadTime = ((long)(accumulatedReadTime/timeInc))* DEFAULT_TIME_INCREMENT;
						volStat.setReadTime(accumulatedReadTime);
					}
					if (volStat.isWriteTimeAvail()) {
						accumulatedWriteTime = ((long)(accumulatedWriteTime/timeInc))* DEFAULT_TIME_INCREMENT;
						volStat.setWriteTime(accumulatedWriteTime);
					}
					
					// Each physical storage value is rescaled with the same byte or time increment
					// as the host-side counters, and only when present.
					if (isPhyStorBytesReadAvail) {
						physicalStorageBytesRead = ((long)(physicalStorageBytesRead/byteInc))* DEFAULT_BYTE_INCREMENT;
						volStat.setRkReadKb(physicalStorageBytesRead);
					}
					if (isPhyStorBytesWriteAvail) {
						physicalStorageBytesWritten = ((long)(physicalStorageBytesWritten/byteInc))* DEFAULT_BYTE_INCREMENT;
						volStat.setRkWriteKb(physicalStorageBytesWritten);
					}
					if (isPhyStorReadTimeAvail) {
						physicalStorageReadTime = ((long)(physicalStorageReadTime/timeInc))* DEFAULT_TIME_INCREMENT;
						volStat.setRkReadTime(physicalStorageReadTime);
					}
					if (isPhyStorWriteTimeAvail) {
						physicalStorageWriteTime = ((long)(physicalStorageWriteTime/timeInc))* DEFAULT_TIME_INCREMENT;
						volStat.setRkWriteTime(physicalStorageWriteTime);
					}				    
					
					logger.debugMax(className, methodName,
						volStat.toString());
                    
                    // ESS volumes are wrapped in ESS-specific stats
                    if(isEss) {
                        // Device type 1 records are wrapped in PdSmpEssVolStats; other types are
                        // added as plain PdSmpVolStats.
                        volStats.add(new PdSmpEssVolStats(volStat));
                        volStat = null;
                    } else {
                        volStats.add(volStat);
                    }
				} else if (failed > 1) {
				    // One late or unparseable volume discards every volume in the call; the method
				    // returns null and skips the shortfall warning.
				    volStats = null;
				    break;
				}
			} catch (Exception e) {
			    logger.traceException(className, methodName, e);
			}
		} // for each volume

		// Shortfall warning for volumes uses message 4182 with the count of input strings not
		// kept.
		if ( volStats != null && vVolumeStats.length != volStats.size() ) {
		    TPCMessage message = MsgUtil.getMsg(4182, 'W', 
			    String.valueOf(vVolumeStats.length - volStats.size()));
		    logger.logCollectorMsg(message, did);
		    
		}

		if ( volStats != null ) {
		    logger.debugMid(className, methodName,
		       volStats.size()+" volumes parsed.");
		}
		
		logger.traceExit(className, methodName,
		       did.getInternalName());
		        
		if ( volStats != null ) {
			return (PdSmpEssVolStats[])volStats.toArray(new PdSmpEssVolStats[volStats.size()]);
		}
		    
		return null;
    }
    
    
    
    
    /**
     * Thin wrapper over PerfTimestamp.convertCimDateTimeToTimestamp; each parser treats a null
     * result as failed = 2, which discards its whole batch.
     */
    private static PerfTimestamp getStatisticTime(String strDateTime) {
		return PerfTimestamp.convertCimDateTimeToTimestamp(strDateTime);
    }

}
