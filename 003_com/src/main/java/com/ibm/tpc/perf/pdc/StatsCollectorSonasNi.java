/*
 * Collects SONAS performance data through a remote agent session and turns it into performance
 * statistics objects. collectData opens the session with establishConnection and lists the
 * clusters. For each cluster, collectDataForOneCluster gathers the node list, the filesystems and
 * their pools, then runs every performance graph for each retention period, and each command
 * output becomes one SONASPMCollectedData entry. writeDataToFile saves these entries as text,
 * readDataFromFile parses that text back, and both paths end in convertDataToStats. That method
 * maps node IPs to hostnames from the node-list entry and sorts the remaining records into sample,
 * hourly and daily stats, skipping intervals not newer than lastSmpTime.
 */
package com.ibm.tpc.perf.pdc;

import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.PdcAccessDeniedException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.sonas.SONASPerformaceGraph;
import com.ibm.tpc.ep.sonas.SONASPerformaceMetrics;
import com.ibm.tpc.ep.sonas.SoNASProvider;
import com.ibm.tpc.ep.sonas.common.SoNASCLIOutputParser;
import com.ibm.tpc.ep.sonas.common.SoNASCommandConstants.ResourceType;
import com.ibm.tpc.ep.sonas.data.Field;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.IMetricConstants;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpSonasClusterStats;
import com.ibm.tpc.perf.stats.PdSmpSonasFilesystemStats;
import com.ibm.tpc.perf.stats.PdSmpSonasNodeStats;
import com.ibm.tpc.perf.stats.PdSmpSonasPoolStats;
import com.ibm.tpc.perf.stats.PdSumSonasClusterStats;
import com.ibm.tpc.perf.stats.PdSumSonasFilesystemStats;
import com.ibm.tpc.perf.stats.PdSumSonasNodeStats;
import com.ibm.tpc.perf.stats.PdSumSonasPoolStats;
import com.ibm.srm.dc.common.sra.client.CommInterface;
import com.ibm.srm.dc.common.sra.client.RXAAdapter;
import com.syrerio.sanmgmt.logging.DeviceLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Collects SONAS performance statistics through an elementary provider.
 * The collected data also contains the node list of each cluster, so that
 * node related statistics can be attributed when the data is read back
 * via readDataFromFile and convertDataToStats.
 */
public class StatsCollectorSonasNi implements IStatsCollector, PdcConstants {
    /*
     * DeviceId and ILoggingService are provided at construction time.
     */
    private DeviceId did;

    /// Defines the ssh connection
    private CommInterface ssh;

    /// Defines the ILoggingService
    private ILoggingService ils;

    /**
     * Result of the latest successful collectData or readDataFromFile. Both methods set it to null
     * first, so after a failed call getLastResult returns null rather than stale data.
     */
    private PdcResult lastRes;
    
    /**
     * Built by establishConnection on the open session. collectData and collectDataForOneCluster
     * run every cluster, node, filesystem, pool and performance query through it.
     */
    private SoNASProvider provider;
    
    /**
     * Passed as the refresh argument to every provider query. Nothing in this class changes it, so
     * it stays false.
     */
    private boolean refresh = false;
    /// Default timeout specified for ssh connection
    private static final int TIMEOUT = 60000;

    /// Protocol used for the ssh connection
    private static final short PROTOCOL = 8;
    
    /**
     * Names of the fields read from parsed CLI records. Cluster and pool names share the key
     * "Name", but they are read from different command outputs.
     */
    private static final String FIELD_CLUSTER_NAME = "Name";
    private static final String FIELD_NODE_IP = "IP";
    private static final String FIELD_NODE_NAME = "Hostname";
    /**
     * The filesystem name can come under either spelling, so collectDataForOneCluster checks both
     * keys.
     */
    private static final String FIELD_FS_NAME = "Devicename";
    private static final String FIELD_FS_NAME2 = "Device name";//field name variant containing a space
    private static final String FIELD_POOL_NAME = "Name";
    
    /**
     * Column names of the interval bounds in each performance record. convertDataToStats uses them
     * to set the time and the interval length, and skips them when reading metrics.
     */
    private static final String ATTR_START_TIME = "Start Time";
    private static final String ATTR_END_TIME = "End Time";
    
    public static final String DELIM = ";";
    public static final String NEW_LINE_SEPARATOR = System.getProperty("line.separator");
    public static final String COMMENT = "#";

    /**
     * Time of the last stored interval. The first index is summary type minus one (0 sample, 1
     * hourly, 2 daily). The second is the resource slot: 2 cluster, 3 node, 4 filesystem, 5 pool.
     * A null entry accepts every interval. convertDataToStats only reads this array, and
     * setLastSmpTime replaces it as a whole.
     */
    private PerfTimestamp lastSmpTime [][] = new PerfTimestamp[5][24];

    
    /**
     * Each graph is queried once per entry, so each entry adds a full set of commands. The values,
     * spaces included, are passed unchanged to getLsPerfDataOutput.
     */
    public static final String [] retentionPeriods = {" day "," week "};

    private static final int ERR_PARSING = 4113;

    /**
     * Constructor 
     * @param devId the device's id
     */
    public StatsCollectorSonasNi(DeviceId devId, ILoggingService logger) {
        // Only the device id and the logger are kept. The session and the provider stay null until
        // collectData calls establishConnection.
        ils = logger;
        did = devId;
        ssh = null;
        lastRes = null;
        provider = null;
    }

    /**
     * {@inheritDoc}
     * <br/>
     * Returns 1.
     */
    public int getMaxParallelism() {
        // One collection at a time, because ssh, provider and lastRes are single fields shared by
        // all calls on this instance.
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    public PdcResult collectData(IStatsContext isc) throws PdcException {
        final String METHOD = "collectData";
        // first trace at the beginning and check for null ils and did
        if(ils != null && did != null)
            ils.traceEntry(did, this, METHOD, isc.toString());

        PdcResult pdcRet = new PdcResult();

        // Cleared before anything can throw, so a failed collection leaves no earlier result
        // visible through getLastResult.
        lastRes = null;

        // Called outside the try, so its PdcException reaches the caller unwrapped and the finally
        // block below does not run for it. establishConnection closes the session itself when
        // connect returns a non-zero code.
        establishConnection(isc);
        ArrayList<Field[]> clusters = new ArrayList<Field[]>();
        try {
            // Each Field[] is one cluster record. Only its "Name" field is used, and the break
            // below stops at the first one, so each record yields at most one cluster.
            clusters = SoNASCLIOutputParser.parseFields(provider.getClusterOutput(refresh));
            
            List<Object> pdcDataList = new ArrayList<Object>();
            for(Field [] fields : clusters) {
                for(Field field : fields) {
                    if(field.getName().equals(FIELD_CLUSTER_NAME)) {
                        PdcResult res = collectDataForOneCluster(field.getValue());
                        Object [] clusterData = res.getData();
                        // Entries from all clusters go into one flat list. Each cluster adds its
                        // node-list entry first, then one entry per graph command.
                        pdcDataList.addAll(Arrays.asList(clusterData));
                        break;
                    }
                }
            }
            Object [] pdcData = new Object[pdcDataList.size()];
            pdcRet.setData(pdcDataList.toArray(pdcData));
            
        } catch (Exception e) {
        	// Any failure, including a provider error on a later cluster, is wrapped with the same
        	// message. Data already gathered for earlier clusters is dropped with it.
        	throw new PdcException(e.getLocalizedMessage(), e);
        } finally {
            // Runs on success and on failure. ssh and provider keep their references, so the next
            // collectData call replaces them.
            closeSession();
        }
        
        if(ils != null)
            ils.traceExit(
                did,
                this,
                METHOD,
                "Returning with " + ((pdcRet.getData() == null) ? 0 : pdcRet.getData().length) + " files."
            );

        // Reached only on success. readDataFromFile also overwrites this field, so the last call
        // of either method wins.
        lastRes = pdcRet;
        return pdcRet;
    }

    /**
     * {@inheritDoc}
     */
    public void abortDataCollection(IStatsContext isc) throws PdcException {
        // Only disconnects the shared session. ssh, provider and lastRes are left as they are.
        final String METHOD = "abortDataCollection";

        // first trace at the beginning and check for null ils
        if(ils != null)
            ils.traceEntry(did, this, METHOD, isc.toString());

        // try to disconnect an open session
        if(ssh != null) {
            try {
                ssh.disconnect();
            } catch(Exception e) {
                // A failed disconnect is only traced, or printed to standard error when there is
                // no logger; the method still returns normally.
                if(ils != null)
                    ils.traceException(
                        did,
                        this,
                        METHOD,
                        e,
                        "Unable to close secure session."
                    );
                else
                    e.printStackTrace();
            }
        }

        if(ils != null)
            ils.traceExit(did, this, METHOD);
    }

    /**
     * {@inheritDoc}
     */
    public void writeDataToFile(IStatsContext isc, PdcResult resData, Writer outFile)
        throws IOException
    {
        final String METHOD = "writeDataToFile";

        if(ils != null)
            ils.traceEntry(did, this, METHOD, isc.getDeviceId().getTraceName());

        BufferedWriter bw = null;
        
    	// A BufferedWriter from the caller is reused as is; any other writer is wrapped. The
    	// writer is flushed at the end but not closed, so outFile stays open for the caller.
    	if (outFile instanceof BufferedWriter )
    	  bw = (BufferedWriter)outFile;
        else
          bw = new BufferedWriter(outFile);

        // Header format read by readDataFromFile: it takes the text after "version" on the line
        // starting with "TPC:    " and ends the header at the row of equals signs. Changing these
        // strings breaks reading of written files.
        bw.newLine();
        bw.write("TPC:    ");
        bw.write("TPC");
        bw.write(" ");
        bw.write("version");
        bw.write(" ");
        bw.write(TPCVersion.getLocalVersion());
        bw.newLine();
        bw.write("===========================================================");
        bw.newLine();
        bw.newLine();
        bw.newLine();
        
        /*
         * Node list goes here
         */
        bw.write("Statistics: ");
        // Counts every entry, the node list included. readDataFromFile matches no prefix on this
        // line or the dashed line, so it skips both.
        bw.write(String.valueOf(resData.getData().length));
        bw.newLine();
        bw.write("--------------------");
        bw.newLine();
        bw.newLine();

        // Only the first node-list entry is written, ahead of all command entries. When several
        // clusters were collected, the node lists of the later clusters are not saved.
        for (int i = 0; i < resData.getData().length; i++) {
            SONASPMCollectedData pdcData = (SONASPMCollectedData)resData.getData()[i];
            if (!pdcData.isNodeOutput()) {
                continue;
            }
            bw.write("Cluster name:" + pdcData.getClusterName());
            bw.newLine();
            // Multi-line output is written after the prefix with its own line breaks. When
            // reading, each block runs until a line starting with "EFSSG1000I", and that line is
            // dropped.
            bw.write("Node list:" + pdcData.getCommandOutput());
            bw.newLine();
            break;
        }

        // Writes each command entry as a cluster-name line, an optional node-name line and the
        // output block, in collection order.
        for (int j = 0; j < resData.getData().length; j++) {
        	SONASPMCollectedData pdcCluster = (SONASPMCollectedData)resData.getData()[j];
            if (pdcCluster.isNodeOutput()) {
                continue;
            }
            bw.write("Cluster name:" + pdcCluster.getClusterName());
            bw.newLine();
            // Only entries from single-node graphs carry a node name, since only
            // addNodeResultToRetArray sets one.
            if (pdcCluster.getNodeName() != null) {
                bw.write("Node name:" + pdcCluster.getNodeName());
                bw.newLine();
            }
        	bw.write("Command output:" + pdcCluster.getCommandOutput());
            bw.newLine();
         }

        bw.newLine();
        bw.newLine();
        // Flushes the wrapper so nothing stays in its buffer, even though the wrapper itself is
        // then discarded.
        bw.flush();
        if(ils != null)
            ils.traceExit(did, this, METHOD);

    }

    /**
     * {@inheritDoc}
     */
    public PdPerfStatsData [] readDataFromFile(
        DeviceId did,
        Reader inFile,
        IConfCorrelator cc,
        String workingDirectory
    )
        throws IOException, IllegalArgumentException
    {
        final String METHOD = "readDataFromFile";

        // first trace at the beginning and check for null ils
        if(ils != null)
            ils.traceEntry(did, this, METHOD, did.getTraceName());

        PdPerfStatsData [] retVal = null;
        
        ArrayList<SONASPMCollectedData> statStrings = null;
        
        String tpcVer = null;

        String line = null;

        BufferedReader br = null;

        SimpleDateFormat sdf = null;

        Date date = null;
        
        IllegalArgumentException iae = null;

        // Cleared so that a read that throws leaves getLastResult null.
        lastRes = null;

        // Reuses a BufferedReader from the caller so that no read-ahead is lost into a second
        // buffer.
        if(inFile instanceof BufferedReader) {
            br = (BufferedReader)inFile;
        }
        else {
            br = new BufferedReader(inFile);
        }

        // Read file header
        while((line = br.readLine()) != null) {
            // Header loop: blank lines are skipped and the row of equals signs ends it. The
            // version is only used in the trace message below.
            line = line.trim();
            if(line.length() == 0)
                continue;
            if(line.startsWith("==========================================================="))
                break;

            if(line.startsWith("TPC:    ")) {
                // Takes the text after "version" and one more character, the space written by
                // writeDataToFile. For the line "TPC:    TPC version unknown" this gives
                // "unknown", which becomes null.
                tpcVer =
                    line.substring(line.lastIndexOf("version") +
                        "version".length() + 1).trim();
                if(tpcVer.equals("unknown"))
                    tpcVer = null;
            }
        }
        
        if(ils != null)
            ils.traceMsg(
                did,
                this,
                METHOD,
                "Reading EP output file: TPC version \"" + tpcVer + "\"."
            );

        // The cluster and node names persist across blocks. Each "Cluster name:" or "Node name:"
        // line sets the value used by every block that follows.
        String clusterName = "";


        // Not reset when a new "Cluster name:" line appears, so once a node name is read it is
        // attached to all later blocks of the file.
        String nodeName = null;

        StringBuilder commandOutput;

        SONASPMCollectedData obj;

        // Read header done, now collect data information
        statStrings = new ArrayList<SONASPMCollectedData>();
        // Body loop. It stops at end of file or at another row of equals signs; lines matching no
        // prefix, such as the statistics count, are ignored.
        while((line = br.readLine()) != null) {
            line = line.trim();
            if(line.length() == 0)
                continue;
            if(line.startsWith("==========================================================="))
                break;
            
            if (line.startsWith("Cluster name:")) {
                // replaceFirst takes a regular expression, but none of these prefixes contain
                // special characters, so it removes the literal prefix.
                clusterName = line.replaceFirst("Cluster name:", "");
                continue;
            }
            
            if (line.startsWith("Node name:")) {
                nodeName = line.replaceFirst("Node name:", "");
                continue;            	
            }
            
            // The block is the rest of this line plus every following raw, untrimmed line, joined
            // with line breaks. It ends before the first line starting with "EFSSG1000I" or at end
            // of file. The end line is read and dropped.
            if (line.startsWith("Command output:")){ 
              commandOutput = new StringBuilder();
              commandOutput.append(line.replaceFirst("Command output:", ""));
              
              while((line = br.readLine()) != null){
                if(line.startsWith("EFSSG1000I")) break;
                commandOutput.append("\n");
                commandOutput.append(line);
            	  
              }  	
              
            // The cluster name is the latest one read. The node name is copied only when some
            // earlier line set one.
            obj = new SONASPMCollectedData();
            obj.setClusterName(new String(clusterName));
            if (nodeName != null) {
                obj.setNodeName(new String(nodeName));            	
            }
            
            obj.setCommandOutput(commandOutput.toString());
            statStrings.add(obj);
            continue;
            }
 
            // Read the same way as a command block, but flagged as node output so that
            // convertDataToStats builds its IP-to-hostname map from it.
            if (line.startsWith("Node list:")){
	          commandOutput = new StringBuilder();
	          commandOutput.append(line.replaceFirst("Node list:", ""));
	              
	          while((line = br.readLine()) != null){
	            if(line.startsWith("EFSSG1000I")) break;
	            commandOutput.append("\n");
	            commandOutput.append(line);
	              	  
	          }  	
	                
	        obj = new SONASPMCollectedData();
	        obj.setClusterName(new String(clusterName));
	        if (nodeName != null) {
	            obj.setNodeName(new String(nodeName));
	            }
	                
	        obj.setCommandOutput(commandOutput.toString());
	        obj.setIsNodeOutput(true);
	        statStrings.add(obj);

            	
            }
            
        }
        
        // Raw entries are stored before conversion, so getLastResult returns them, not the
        // converted stats.
        lastRes = new PdcResult();
        SONASPMCollectedData [] data = new SONASPMCollectedData[statStrings.size()];
        lastRes.setData(statStrings.toArray(data));

        // check for error stage left
        if(iae == null) {
            // Uses the caller's correlator to turn raw names into component ids.
            retVal = convertDataToStats(did, lastRes, cc);

            if(ils != null)
                ils.traceExit(did, this, METHOD);

            // return if no exception
            return retVal;
        }

        // off and away, trace if necessary
        if(ils != null)
            ils.traceExit(
                did,
                this,
                METHOD,
                "Exiting with exception."
            );

        // throw the exception
        throw iae;
    }

    /**
     * {@inheritDoc}
     */
    public PdPerfStatsData [] convertDataToStats(
        DeviceId did,
        PdcResult resData,
        IConfCorrelator cc
    ) {
        final String METHOD = "convertDataToStats";
        if(ils != null)
        	ils.traceEntry(did, this, METHOD, did.getTraceName());
        
        ArrayList<PdPerfStatsData> retVal = new ArrayList<PdPerfStatsData>();
        
        // Record timestamps must match this pattern, which includes a numeric zone offset. A value
        // that doesn't match throws ParseException, which is handled per record at the end of the
        // loop.
        SimpleDateFormat dateFormatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss Z");
        // These locals hold state across records. time, intervalLen, summType and currObj keep the
        // previous record's values for any record that lacks the matching field.
        String startTime="";
        long intervalLen=0;
        int summType=0;
        PerfTimestamp time=new PerfTimestamp();
        PerfTimestamp lastSmp=null;
        ResourceType type=ResourceType.CLUSTER;
        PdPerfStatsData currObj=new PdPerfStatsData();
        PdPerfStatsData poolFsCurrObj=null;
        long value=0;
        String resourceName="";
        boolean existingObject=false;
        
        // One list per summary level. They are returned concatenated in the order sample, hourly,
        // daily.
        ArrayList<PdPerfStatsData> smpData=new ArrayList<PdPerfStatsData>();
        ArrayList<PdPerfStatsData> sumDataHourly=new ArrayList<PdPerfStatsData>();
        ArrayList<PdPerfStatsData> sumDataDaily=new ArrayList<PdPerfStatsData>();
        // Maps each node IP to its hostname. A comma-separated IP field such as "a,b" adds one
        // entry per IP, both with the same hostname. Records missing either field are skipped.
        // Only the first node-list entry is read, because of the break at the end of the loop.
        HashMap<String, String> nodes = new HashMap<String, String>();
        for (SONASPMCollectedData commandOutput : (SONASPMCollectedData[])resData.getData())
        {
            if (!commandOutput.isNodeOutput()) {
                continue;
            }
            ArrayList<Field[]> sonasData=SoNASCLIOutputParser.parseFields(commandOutput.getCommandOutput());
            for(Field [] node : sonasData) {
                String nodeIP = "";
                String nodeName = "";
                for (Field f : node) {
                    if (f.getName().equals(FIELD_NODE_IP)) {
                        nodeIP = f.getValue();
                    }
                    if (f.getName().equals(FIELD_NODE_NAME)) {
                        nodeName = f.getValue();
                    }
                }
                if (!nodeIP.isEmpty() && !nodeName.isEmpty()) {
                    String ips[] = nodeIP.split(",");
                    for (int i = 0; i < ips.length; i ++) {
                        nodes.put(ips[i], nodeName);
                    }
                }
            }
            break;
        }

        // Second pass, over the performance entries only.
        for (SONASPMCollectedData commandOutput : (SONASPMCollectedData[])resData.getData())
        {
        	
        	  if (commandOutput.isNodeOutput()) {
                 continue;
              }
        	  
           // fetch performance metrics
           String graphName= SoNASCLIOutputParser.getGraphNameFromCommand(commandOutput.getCommandOutput());
           // The graph name parsed from the command output sets one resource type for every record
           // of that output.
           type=SONASPerformaceMetrics.getTypeForGraph(graphName);
            
           // Each Field[] is one record of the output and stands for one interval.
           ArrayList<Field[]> sonasData=SoNASCLIOutputParser.parseFields(commandOutput.getCommandOutput(), 
        		   ",", ":");
           for (Field [] line : sonasData)
		    {
        	   try{          
        	       // first header fields: startTime and endTime
        	       poolFsCurrObj=null;
        		   // Header pass: the start and end fields set the interval. The first other field
        		   // chooses the target object, and the loop breaks there.
        		   for (Field f : line)
        		   {
        			   if (f.getName().equals(ATTR_START_TIME)) {        		      
        				   startTime=f.getValue();
        			       time=new PerfTimestamp(dateFormatter.parse(startTime));      	
        			       continue;
        			   }
        			   if (f.getName().equals(ATTR_END_TIME)) {
        				   String endTime=f.getValue();
        		           // Interval length in seconds, from end time minus start time. The End
        		           // Time field must come after Start Time in the record, since it uses
        		           // the time just parsed. For example, 300 s gives type 1 (sample), 900 s
        		           // gives 2 (hourly) and 3600 s gives 3 (daily).
        		           intervalLen = (dateFormatter.parse(endTime).getTime()-time.getTimeInMillis())/1000;
        		           if (intervalLen> 1800)
        		            	summType=3; //daily
        		            else if (intervalLen> 300 && intervalLen<=1800)
        		            	summType=2; //hourly
        		            else 
        		            	summType=1; //smp data
        		          continue;            	     
        			   }
        		   
        		   // the first metric field selects the target object
        		   if (type.equals(ResourceType.CLUSTER)){
        			   // A cluster record always gets a new object, Sum or Smp by summary level,
        			   // with its id resolved from the cluster name and its lastSmp read from slot
        			   // 2.
        			   resourceName=commandOutput.getClusterName();
        		            if (summType != 1)
        		                  currObj=new PdSumSonasClusterStats();
        		            	else
        		                  currObj=new PdSmpSonasClusterStats();
        		            currObj.setSummLevel((short)summType);
        		            ComponentId compId=cc.convertRawIdToCompId(did, "cluster", resourceName);
        		            currObj.setCompId(compId);   
                            lastSmp=lastSmpTime[summType-1][2];
        		            } else 
        		             if (type.equals(ResourceType.NODE)){
         			         // A node record uses the node name stored with the entry, which only
         			         // single-node graphs set, and lastSmp slot 3.
         			         resourceName=commandOutput.getNodeName();
         		            if (summType != 1)
      		                  currObj=new PdSumSonasNodeStats();
      		            	else
      		                  currObj=new PdSmpSonasNodeStats();
      		               
         		            currObj.setSummLevel((short)summType);
         		            ComponentId compId=cc.convertRawIdToCompId(did, "node", resourceName);
         		            currObj.setCompId(compId);
                            lastSmp=lastSmpTime[summType-1][3];
         		            } else 
     		                 if (type.equals(ResourceType.POOL))
     		                     lastSmp=lastSmpTime[summType-1][5];
     		                 else   if (type.equals(ResourceType.FILESYSTEM))
    		                         lastSmp=lastSmpTime[summType-1][4];
        		   // Pool and filesystem records only pick lastSmp here, from slot 5 or 4. Their
        		   // objects are built per field further down, and currObj keeps its earlier
        		   // value.
        		   break;
        		   }

        		   // The whole record is skipped unless its start is after the last stored time
        		   // for this type and level. Equal times are skipped, so data that was already
        		   // stored is not added again.
        		   if (lastSmp == null || time.compareTo(lastSmp)>0)
	                {
	        		   if (!type.equals(ResourceType.POOL) && !type.equals(ResourceType.FILESYSTEM)) {
	        		   currObj.setTime(time);
	        		   currObj.setIntervalLen((int)intervalLen);
	        		   }
               
	        		   // pool and filesystem objects are added to the results separately
	        		   existingObject=type.equals(ResourceType.POOL) || type.equals(ResourceType.FILESYSTEM);
	               
	        		   // A cluster or node record sets existingObject only if an identical object
	        		   // already exists in the target list. Pool and filesystem records always set
	        		   // it, because their objects are added below when created.
	        		   ArrayList<PdPerfStatsData> currData=null;
	         
	        		   // summType 2 goes to the hourly list and 3 to the daily list; 1 and any
	        		   // other value go to the sample list.
	        		   switch (summType)  {
	        		     case 2:
	        		    	 currData=sumDataHourly;
	        			      break;
	        		     case 3:
	        		    	 currData=sumDataDaily;     		 				
	        			     break;
	        		     default:
	        		    	 currData=smpData;
	        			     break;
	        		   }
	               
	        		   // When isIdentical reports a match, that object is reused and the new one
	        		   // is dropped, so metrics from several outputs build up in one object.
	        		   for (PdPerfStatsData obj : currData)
	        		       if (obj.isIdentical(currObj))  {
	        		    	   currObj=obj;
	        		    	   existingObject=true;
	        		    	   break;
	        		       }
	        		   
	        		   // Scoped to one record. Fields of the same record with the same pool,
	        		   // filesystem and node key share one object, while each new record creates
	        		   // new objects.
	        		   HashMap<String, PdPerfStatsData> poolObjs = new HashMap<String, PdPerfStatsData>();
	        		   
	        		   for (Field f : line)
	              	        if (!f.getName().equals(ATTR_START_TIME) && !f.getName().equals( ATTR_END_TIME)) {
	                        // The metric name and the filesystem, node and pool parts below are
	                        // all taken from the field's attribute name.
	                        String name = SoNASCLIOutputParser.getPerfMetricNameFromAttribute(f.getName(), ":");
	                        
	                   	    SONASPerformaceMetrics met = SONASPerformaceMetrics.getMetricForName(name, type);
	                   	    ComponentId fsCompId = null;
	                   	    ComponentId nodeCompId = null;

	                        // For pools and filesystems the attribute also names a filesystem and
	                        // a node IP. The IP is turned into a hostname through the nodes map;
	                        // an IP not in the map gives a null name to the correlator.
	                        if (type.equals(ResourceType.POOL) || type.equals(ResourceType.FILESYSTEM)) {
	                            String fsName = SoNASCLIOutputParser.getPerfFilesystemNameFromAttribute(f.getName(), ":");
	                            fsCompId = cc.convertRawIdToCompId(did, "filesystem", fsName);

	                            String nodeIP = SoNASCLIOutputParser.getPerfNodeNameFromAttribute(f.getName(), ":");
	                            String nodeName = nodes.get(nodeIP);
	                            nodeCompId = cc.convertRawIdToCompId(did, "node", nodeName);
	                            
	                            if (type.equals(ResourceType.POOL)) {
	                            	resourceName = SoNASCLIOutputParser.getPerfPoolNameFromAttribute(f.getName(), ":");
	                                ComponentId compId=cc.convertRawIdToCompId(did, "pool", resourceName);
	                                // All three ids must resolve. Otherwise this field is skipped
	                                // and the rest of the record goes on.
	                                if (compId != null && fsCompId != null && nodeCompId != null) {
	                                	// The key joins the component keys, for example "p_f_n"
	                                	// for pool p, filesystem f and node n.
	                                	String key = compId.getCompKey() + "_" + fsCompId.getCompKey()  + "_" + nodeCompId.getCompKey();
	                                	PdPerfStatsData existingObj = poolObjs.get(key);
	                                	if (existingObj == null) {
					                            if (summType != 1)
					                                poolFsCurrObj = new PdSumSonasPoolStats();
								            	else
					                            poolFsCurrObj = new PdSmpSonasPoolStats();
					                            poolFsCurrObj.setCompId(compId);
					                            poolFsCurrObj.setTime(time);
					        		            poolFsCurrObj.setIntervalLen((int)intervalLen);
						                        ((PdSmpSonasPoolStats)poolFsCurrObj).setFsId(fsCompId);						            
						                        ((PdSmpSonasPoolStats)poolFsCurrObj).setNodeId(nodeCompId);
					                            poolObjs.put(key, poolFsCurrObj);
					                            // A new object joins its level's list as soon as it
					                            // is created, whether or not it later receives a
					                            // value.
					                            if (summType == 3) {
					                            	sumDataDaily.add(poolFsCurrObj);
					                            } else if (summType == 2) {
					                            	sumDataHourly.add(poolFsCurrObj);
					                            } else {
					                            	smpData.add(poolFsCurrObj);
					                            }
	                                	} else {
	                                		poolFsCurrObj = existingObj;
	                                	}
	                                } else {
	                                	continue;
	                                }
	                            } else {
	                                // A filesystem object is keyed by filesystem and node only.
	                                // Its id is looked up again the same way as fsCompId.
	                                ComponentId compId=cc.convertRawIdToCompId(did, "filesystem", fsName);
	                                if (compId != null && nodeCompId != null) {
	                                	String key = compId.getCompKey()  + "_" + nodeCompId.getCompKey();
	                                	PdPerfStatsData existingObj = poolObjs.get(key);
	                                	if (existingObj == null) {
					                            if (summType != 1)
					                                poolFsCurrObj = new PdSumSonasFilesystemStats();
								            	else
					                            poolFsCurrObj = new PdSmpSonasFilesystemStats();
					                            poolFsCurrObj.setCompId(compId);
					                            poolFsCurrObj.setTime(time);
					        		            poolFsCurrObj.setIntervalLen((int)intervalLen);						                   
						                        ((PdSmpSonasFilesystemStats)poolFsCurrObj).setNodeId(nodeCompId);
					                            poolObjs.put(key, poolFsCurrObj);
					                            if (summType == 3) {
					                            	sumDataDaily.add(poolFsCurrObj);
					                            } else if (summType == 2) {
					                            	sumDataHourly.add(poolFsCurrObj);
					                            } else {
					                            	smpData.add(poolFsCurrObj);
					                            }
	                                	} else {
	                                		poolFsCurrObj = existingObj;
	                                	}
	                                } else {
	                                	continue;
	                                }
	                            }
	                        }

	        		            //assume all values are integers.
                            int decIdx = f.getValue().indexOf('.');
	        		            // Values are treated as whole numbers: for "12.7" the text before
	        		            // the point, "12", is parsed.
	        		            value = PdPerfStatsData.parseULong((decIdx == -1) ? f.getValue() : f.getValue().substring(0, decIdx));
	        		                   
	                          
                            // Routes the value by metric type and id. Cluster and node metrics go
                            // to currObj, pool and filesystem metrics to poolFsCurrObj, and ids
                            // not listed are ignored.
                            if(met.getType().equals(ResourceType.CLUSTER)) {
                          	    if(met.getId()== IMetricConstants.met_clnt_recd.shortValue())
                                    ((PdSmpSonasClusterStats)currObj).setlClntRecd(value);
                          	    else 
                          		    if(met.getId()== IMetricConstants.met_clnt_send.shortValue())
                        				((PdSmpSonasClusterStats)currObj).setlClntSend(value);
                          	         else
                          		    if(met.getId()== IMetricConstants.met_clstr_close_lat.shortValue())
									((PdSmpSonasClusterStats)currObj).setlClstrCloseLat(value);
                          	         else
                          		    if(met.getId()== IMetricConstants.met_clstr_close_oper.shortValue())
									((PdSmpSonasClusterStats)currObj).setlClstrCloseOper((value));
                          	         else
                          		    if(met.getId()== IMetricConstants.met_clstr_creat_lat.shortValue())
									((PdSmpSonasClusterStats)currObj).setlClstrCreateLat(value);
                          	         else
                          		    if(met.getId()== IMetricConstants.met_clstr_creat_oper.shortValue())
                					((PdSmpSonasClusterStats)currObj).setlClstrCreateOper(value);
                                     else
                          		    if(met.getId()== IMetricConstants.met_clstr_del_lat.shortValue())
									((PdSmpSonasClusterStats)currObj).setlClstrDelLat(value);
                          	         else
                          		    if(met.getId()== IMetricConstants.met_clstr_del_oper.shortValue())
									((PdSmpSonasClusterStats)currObj).setlClstrDelOper(value);
                                     else
                          		    if(met.getId()== IMetricConstants.met_clstr_open_lat.shortValue())
									((PdSmpSonasClusterStats)currObj).setlClstrOpenLat(value);
                          	         else
                          		    if(met.getId()== IMetricConstants.met_clstr_open_oper.shortValue())
                					((PdSmpSonasClusterStats)currObj).setlClstrOpenOper(value);
                          	         else	
                          		    if(met.getId()== IMetricConstants.met_clstr_read.shortValue())
                					((PdSmpSonasClusterStats)currObj). setlClstrRead(value);
                                     else
                          		    if(met.getId()== IMetricConstants.met_clstr_read_lat.shortValue())
                					((PdSmpSonasClusterStats)currObj).setlClstrReadLat(value);
                          	         else
                          		    if(met.getId()== IMetricConstants.met_clstr_read_oper.shortValue())
                					((PdSmpSonasClusterStats)currObj).setlClstrReadOper(value);
                          	         else
                					if(met.getId()== IMetricConstants.met_clstr_write.shortValue())
                					((PdSmpSonasClusterStats)currObj).setlClstrWrite(value);
                                     else
                          		    if(met.getId()== IMetricConstants.met_clstr_write_lat.shortValue())
                					((PdSmpSonasClusterStats)currObj).setlClstrWriteLat(value);
                          	         else
                          		    if(met.getId()== IMetricConstants.met_clstr_write_oper.shortValue())
                					((PdSmpSonasClusterStats)currObj).setlClstrWriteOper(value);             
                            } else         
                            if(met.getType().equals(ResourceType.NODE)) {
                            	  // Node metrics are set on currObj, which the header pass chose
                            	  // from the entry's node name.
                            	  if(met.getId()== IMetricConstants.met_cpu_ctxt_switches.shortValue())
                            		((PdSmpSonasNodeStats)currObj).setlCpuCtxtSwitches(value);
                            	      else
                            	  if(met.getId()== IMetricConstants.met_cpu_int.shortValue())
                            			((PdSmpSonasNodeStats)currObj).setlCpuInt(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_buf_mem.shortValue())
                            		    ((PdSmpSonasNodeStats)currObj).setlAvgBufMem(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_cache_mem.shortValue())
                            		    ((PdSmpSonasNodeStats)currObj).setlAvgCacheMem(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_cpu_hard_int.shortValue())
                            		    ((PdSmpSonasNodeStats)currObj).setlAvgCpuHardInt(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_cpu_idle.shortValue())
                            		    ((PdSmpSonasNodeStats)currObj).setlAvgCpuIdle(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_cpu_iowait.shortValue())
                            		((PdSmpSonasNodeStats)currObj).setlAvgCpuIOWait(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_cpu_nice.shortValue())
                            		((PdSmpSonasNodeStats)currObj).setlAvgCpuNice(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_cpu_soft_int.shortValue())
                            		    ((PdSmpSonasNodeStats)currObj).setlAvgCpuSoftInt(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_cpu_system.shortValue())
                            		    ((PdSmpSonasNodeStats)currObj).setlAvgCpuSystem(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_cpu_user.shortValue())
                            		    ((PdSmpSonasNodeStats)currObj).setlAvgCpuUser(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_dirty_mem.shortValue())
                            		    ((PdSmpSonasNodeStats)currObj).setlAvgDirtyMem(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_free_mem.shortValue())
                            		    ((PdSmpSonasNodeStats)currObj).setlAvgFreeMem(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_mem.shortValue())
                            		((PdSmpSonasNodeStats)currObj).setlAvgMem(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_swap_cache_mem.shortValue())
                            		    ((PdSmpSonasNodeStats)currObj).setlAvgSwapCacheMem(value);
                            	      else
                                  if(met.getId()== IMetricConstants.met_avg_swap_free_mem.shortValue())
                            		    ((PdSmpSonasNodeStats)currObj).setlAvgSwapFreeMem(value);
                            	  else
                                  if(met.getId()== IMetricConstants.met_avg_swap_mem.shortValue())
                            		    ((PdSmpSonasNodeStats)currObj).setlAvgSwapMem(value);
                            } else
                            if(met.getType().equals(ResourceType.POOL)) {
                          	    // Only bytes read and bytes written are kept for pools.
                          	    if(met.getId()== IMetricConstants.met_pool_bytes_read.shortValue())
                          		((PdSmpSonasPoolStats)poolFsCurrObj).setlBytesRead(value);
                          	       else
                          	    if(met.getId()== IMetricConstants.met_pool_bytes_write.shortValue())
                          		((PdSmpSonasPoolStats)poolFsCurrObj).setlBytesWritten(value);
                          	        
                            } else
                            if(met.getType().equals(ResourceType.FILESYSTEM)) {
                          	    // Only bytes read and bytes written are kept for filesystems.
                          	    if(met.getId()== IMetricConstants.met_fs_bytes_read.shortValue())
                          		    ((PdSmpSonasFilesystemStats)poolFsCurrObj).setlBytesRead(value);
                          	     else
                          	    if(met.getId()== IMetricConstants.met_fs_bytes_write.shortValue())
                          	    	((PdSmpSonasFilesystemStats)poolFsCurrObj).setlBytesWritten(value);		
                                     }
	        		   } 
	             
		        // Adds a new cluster or node object to the list for its level. Pool and filesystem
		        // objects were already added when created.
		        if (!existingObject)	  
		    	    if (summType == 3)
		    		sumDataDaily.add(currObj);
		    	    else  
		        if (summType == 2)
			        sumDataHourly.add(currObj);
			    else 
			        smpData.add(currObj);		                    
        	   } }      
        	   
           catch(ParseException e) {
               // The rest of this record is dropped and the loop moves on to the next record.
               // Values parsed before the error, such as time, stay in the locals.
               e.printStackTrace();
           }
        	             	
    	 
       }   
   }
        if(ils != null)
            ils.traceExit(did, this, METHOD);
        
        // Returned in the fixed order sample, hourly, daily; within each level, objects keep the
        // order they were created in.
        retVal.addAll(smpData);
        retVal.addAll(sumDataHourly);
        retVal.addAll(sumDataDaily);
    	return retVal.toArray(new PdPerfStatsData[retVal.size()]);
    }

    /**
     * Establishes a secure session with the use of an agent. Called by collectData(IStatsContext).
     *
     * @param isc the stats collection context for the data collection to execute.
     * @throws PdcException when there is a problem establishing the connection
     */
    private void establishConnection(IStatsContext isc) throws PdcException {
        final String METHOD = "establishConnection";

        if(ils != null)
            ils.traceEntry(did, this, METHOD, isc.toString());

        try {
            // Only the first agent id is used, for both host arguments. The decrypted password is
            // passed twice, along with the certificate location.
            ssh =
               new RXAAdapter(PROTOCOL,
                  isc.getAgentIds()[0], isc.getAgentIds()[0],
                  isc.getUsername(), isc.getDecryptedPassword(),
                  isc.getCertLocation(), isc.getDecryptedPassword(),
                  TIMEOUT, true, null, LogAndTraceManager.getProcessTracer());
            // A non-zero code closes the session and throws PdcAgentException. The Throwable
            // handler below catches it and rethrows it unchanged, because it is a PdcException.
            int connectionCode = ssh.connect();
            if (connectionCode != 0) {
               closeSession();
               throw new PdcAgentException("SecureSession.connect()",
                  "Unable to connect to agent "+getAgentIdText(isc)+".");
            }
            // Both logger arguments get the same device trace logger.
            provider = new SoNASProvider(ssh, isc.getAgentIds()[0], 
            		ils.getTraceLogger(did, null),
            		ils.getTraceLogger(did, null));
        } 
        //  indicates that something fatal happened when connecting or creating secure session
        catch(NAPIConnectionException nce) {
        	String strAgent = getAgentIdText(isc);
            // Exceptions thrown inside this handler are not caught by the sibling Throwable
            // handler below, so they go straight to the caller.
            switch(nce.getRc())
            {
               // These return codes are reported as an authentication failure that names the user
               // and the agent.
               case 5:
               case 7:
               case 8:
               case 31:
               case 32:
                  if(ils != null)
                      ils.traceExit(
                          did,
                          this,
                          METHOD,
                          "Returning with PdcAccessDeniedException."
                      );
                  
                  throw new PdcAccessDeniedException(isc.getUsername(), strAgent,
                     "Unable to authenticate with agent " + strAgent +
                     " using username " + isc.getUsername() + ".", nce);

            // These return codes become a network exception. When its reason code is 0, an agent
            // exception is thrown instead.
            case 0:
            case 2:
            case 4:
            case 6:
                    case 9:
                        {
                    PdcNetworkException pne = new PdcNetworkException(nce);

                    if(ils != null)
                      ils.traceExit(
                           did,
                           this,
                           METHOD,
                           "Returning with PdcNetworkException."
                           );

                    // reason code 0 is reported as an agent exception instead
                    if(pne.getReasonCode() != 0)
               throw pne;
                    throw new PdcAgentException("SecureSession.connect()",
                       "Unable to connect to agent " + strAgent + " for device  "
                       + isc.getDeviceId().getTraceName() + ".", nce);
          }

            // Any other return code becomes a plain agent exception.
            default:
          if(ils != null)
              ils.traceExit(
                  did,
                  this,
                  METHOD,
                  "Returning with PdcAgentException."
              );
                
                throw new PdcAgentException("SecureSession.connect()",
                   "Unable to connect to agent "+strAgent+".", nce);
            } // end switch statement
        }  // end catch for nce
         
        catch(Throwable th) {
            if(ils != null)
                ils.traceExit(
                    did,
                    this,
                    METHOD,
                    "Returning with Exception."
                );
            
            // A PdcException keeps its type, and any other failure is wrapped as an agent
            // exception.
            if(th instanceof PdcException)
                throw (PdcException)th;
            else {
                throw new PdcAgentException("SecureSession.connect()",
                    "Unable to connect to agent "+getAgentIdText(isc)+".", th);
            }
        }

        if(ils != null)
            ils.traceExit(
                did,
                this,
                METHOD,
                "Returning with secure session."
            );
    }

    /**
     * Creates an agent ID based on the agents 
     * 
     * @param isc the stats collection context for the data collection to execute.     
     * @return The agent string representation
     */
    private static String getAgentIdText(IStatsContext isc) {
        // Joins the first two agent ids with '/' in ascending string order, or returns only the
        // first id. For example, ids "b" and "a" give "a/b", ids "a" and "a" give "a", and a
        // single id "a" gives "a". Ids beyond the second are ignored.
        String strRetVal = isc.getAgentIds()[0];
        int iCompare = 0;
        if (isc.getAgentIds().length>1 )
        {
          iCompare = isc.getAgentIds()[1].compareTo(strRetVal);
          if(iCompare > 0) {
              strRetVal += '/' + isc.getAgentIds()[1];
          }
          else if (iCompare<0) 
          {
              strRetVal =isc.getAgentIds()[1] + '/' + isc.getAgentIds()[0];
          }
        }
        return strRetVal;

    }

    /**
     * Closes the secure session, if any.
     */
    private void closeSession() {
        // ssh is not cleared, so calling this twice disconnects the same session twice, and a
        // disconnect failure is only traced.
        if(ssh != null) {
            try {
                ssh.disconnect();
            } catch(Exception e) {
                if(ils != null)
                    ils.traceException(did, this, "closeSession", e, "Unable to close secure session.");
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public final PdcResult getLastResult() {
        // Raw SONASPMCollectedData entries from the latest collect or read, or null before one
        // succeeds.
        return lastRes;
    }
    
    public void setLastSmpTime( PerfTimestamp [][] lastSmpTimes){
   	  // Replaces the array reference. convertDataToStats reads indexes up to [2][5], so the new
   	  // array must have at least 3 rows of 6 entries, and null rows are not allowed.
   	  lastSmpTime=lastSmpTimes;
	    
     }

    /**
     * One command output with the cluster it came from, an optional node name, and a flag marking
     * the node-list output.
     */
    class SONASPMCollectedData
    {
        private String privateClusterName;
        
        private String privateNodeName;
        
        private String privateCommandOutput;
        
        private boolean isNodeOutput = false;

        
        /**
         * @return the clusterName
         */
        public String getClusterName()
        {
            return privateClusterName;
        }

        public void setClusterName(String clusterName)
        {
        	privateClusterName = clusterName;
        }
        
        public String getNodeName()
        {
            return privateNodeName;
        }

        public void setNodeName(String nodeName)
        {
        	privateNodeName = nodeName;
        }

        
        public String getCommandOutput()
        {
            return privateCommandOutput;
        }

        public void setCommandOutput(String commandOutput)
        {
        	privateCommandOutput = commandOutput;
        }
        
        public void setIsNodeOutput(boolean isNodeOutput) {
            this.isNodeOutput = isNodeOutput;
        }
        
        public boolean isNodeOutput() {
            return isNodeOutput;
        }
        
        
    }
    
    /**
     * Does nothing. All setup happens in collectData.
     */
    public void initializeDataCollection(IStatsContext isc) throws PdcException {
    	
    }

    /**
     * Gathers one cluster. It reads the node list and builds an IP-to-hostname map, then reads the
     * filesystems and, for each, its pools. The node-list entry goes first, followed by one entry
     * per graph and retention period. Provider errors propagate to collectData.
     */
    private PdcResult collectDataForOneCluster(String clusterName) throws EPHdlrRunException, Exception {
        PdcResult retVal = new PdcResult();
        ArrayList <SONASPMCollectedData> retArray = new ArrayList<SONASPMCollectedData>();
        
        //collect the node list
        String nodeOutput=provider.getNodeOutput(clusterName, refresh);
        // Each node record uses its whole IP field as the key. Only the hostnames are used later,
        // once per entry of the map.
        ArrayList<Field[]> nodeFields = SoNASCLIOutputParser.parseFields(nodeOutput);
        HashMap<String, String> nodes = new HashMap<String, String>();
        for(Field [] node : nodeFields) {
            String nodeIP = "";
            String nodeName = "";
            for (Field f : node) {
                if (f.getName().equals(FIELD_NODE_IP)) {
                    nodeIP = f.getValue();
                }
                if (f.getName().equals(FIELD_NODE_NAME)) {
                    nodeName = f.getValue();
                }
            }
            if (!nodeIP.isEmpty() && !nodeName.isEmpty()) {
                nodes.put(nodeIP, nodeName);
            }
        }
        
        if (nodes.size() == 0) {
        }

        // Each filesystem name is collected, and each of its pools is stored as "filesystem:pool",
        // such as "fs1:pool1", both parts trimmed.
        ArrayList <Field[]> fsFields = SoNASCLIOutputParser.parseFields(provider.getFileSystemOutput(clusterName, refresh, null, false, new TPCMessage("HWNEP0210I", null)));
        ArrayList <String> filesystems = new ArrayList<String>();
        ArrayList<String> pools = new ArrayList<String>();
        for (Field [] fs : fsFields) {
            for (Field f : fs) {
                if (f.getName().equals(FIELD_FS_NAME) || f.getName().equals(FIELD_FS_NAME2)) {
                    filesystems.add(f.getValue());                    
                    //collect the pools of the filesystem
                    ArrayList <Field[]> poolFields = SoNASCLIOutputParser.parseFields(provider.getStoragePoolOutput(clusterName, f.getValue(), refresh));
                    for (Field [] pool : poolFields) {
                        for (Field poolf : pool) {
                            if (poolf.getName().equals(FIELD_POOL_NAME)) {
                            	pools.add(f.getValue().trim() + ":" + poolf.getValue().trim());
                            }
                        }
                    }
                }
            }
          }          
        //add node list output first
        addResultToRetArray(nodeOutput, clusterName, retArray, true);

        //get all the graphs
        SONASPerformaceGraph [] allGraphs = SONASPerformaceGraph.getAllGraphs();
        //for all retentionPeriod required get data
        for (String retentionPer : retentionPeriods) {
            //for all graphs, get data
            for (SONASPerformaceGraph graph : allGraphs) {
                //if the graph requires single node, output can only be collected one at a time
                if (graph.needSingleNode()) {
                    // A single-node graph runs once for each node in the map, and its outputs are
                    // tagged with that hostname.
                    for(String nodeName : nodes.values()) {
                        String outGraph = provider.getLsPerfDataOutput(clusterName, graph.getName(), retentionPer, nodeName, null, null);
                        addNodeResultToRetArray(outGraph, clusterName, nodeName, retArray);
                    }
                } else {
                    //if the graph requires pools or filesystems but there is no filesystem/pool data available, skip
                    if (graph.needPoolList() && pools.size() == 0) {
                        continue;
                    }
                    // A graph that needs a pool or filesystem list is skipped when that list is
                    // empty, so it never gets an empty list.
                    if (graph.needFsList() && filesystems.size() == 0) {
                        continue;
                    }
                    //get output
                    String outGraph = provider.getLsPerfDataOutput(clusterName, graph.getName(), retentionPer, 
                            graph.needNodeList() ? " all " : null, 
                                    graph.needPoolList() ? buildAllResourceList(pools) : null,
                                            graph.needFsList() ? buildAllResourceList(filesystems) : null);
                    // One untagged entry per graph and retention period. Its node list is " all "
                    // when the graph needs nodes, and its pool or filesystem list joins every
                    // collected name.
                    addResultToRetArray(outGraph, clusterName, retArray);
                }
            }
        }
        SONASPMCollectedData [] data = new SONASPMCollectedData[retArray.size()];
        retVal.setData(retArray.toArray(data));
        return retVal;
    }
    
    private String buildAllResourceList (ArrayList<String> list) {
        // Joins the names with a comma after each one: ["a","b"] gives "a,b,", and an empty list
        // gives "".
        StringBuffer retString = new StringBuffer();
        for (String res : list) {
            retString.append(res + ",");
        }
        return retString.toString();
    }
    
    private void addResultToRetArray (String output, String clusterName, ArrayList <SONASPMCollectedData> retArray) {
        // An entry without node name or node-output flag, used for multi-resource graph outputs.
        SONASPMCollectedData oneCommand = new SONASPMCollectedData();
        oneCommand.setClusterName(clusterName);
        oneCommand.setCommandOutput(output);
        retArray.add(oneCommand);        
    }

    private void addNodeResultToRetArray (String output, String clusterName, String nodeName, ArrayList <SONASPMCollectedData> retArray) {
        // An entry tagged with the node it was collected for. readDataFromFile restores the node
        // from the "Node name:" line.
        SONASPMCollectedData oneCommand = new SONASPMCollectedData();
        oneCommand.setClusterName(clusterName);
        oneCommand.setNodeName(nodeName);
        oneCommand.setCommandOutput(output);
        retArray.add(oneCommand);        
    }

    private void addResultToRetArray (String output, String clusterName, ArrayList <SONASPMCollectedData> retArray, boolean isNodeOutput) {
        // Used with true for the node list. The flag makes writeDataToFile write it as "Node
        // list:" and makes convertDataToStats read hostnames from it.
        SONASPMCollectedData oneCommand = new SONASPMCollectedData();
        oneCommand.setClusterName(clusterName);
        oneCommand.setCommandOutput(output);
        oneCommand.setIsNodeOutput(isNodeOutput);
        retArray.add(oneCommand);        
    }
}
