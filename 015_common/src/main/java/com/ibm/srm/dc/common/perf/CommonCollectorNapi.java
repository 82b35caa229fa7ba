/*
 * Runs SVC command-line queries over a TPCSecureSession and parses the delimited text output into
 * maps, nodes, volume maps, dump file names, time zones and timestamps. Each query keeps the same
 * order: executeCommand, read stdout and stderr, pass stderr to processCmdErrString, then parse.
 * getHashMapList takes its keys from the first output line, while getHashMap reads name,value
 * lines. DumpTypes ties each dump kind to its directory, file suffix and listing command. The
 * static loggerAndTracer is shared state; while it is null, parse warnings are dropped.
 */
package com.ibm.srm.dc.common.perf;

import com.ibm.srm.dc.common.connect.Node;
import com.ibm.srm.dc.common.connect.TPCSecureSession;
import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Holds common collector methods that leverage NAPI
 */
public class CommonCollectorNapi {
    /**
     * Used only by getHashMapList for corruption warnings, which are skipped while it is null.
     */
    protected static ILoggerAndITracer loggerAndTracer = null;
    /**
     * Sent as the -delim argument and then used to split the same output, so both must match;
     * getValues splits on a literal comma regardless.
     */
    public static final String DELIM = ",";
    private static String CLASS_NAME = CommonCollectorNapi.class.getName();
    private static final String IOSTAT_FILENAME = "iostat_filename";
    private static final String AUDITLOG_FILENAME = "auditlog_filename";
    /**
     * Error-log dump listings name their file column plainly filename, unlike the audit and
     * iostats listings.
     */
    private static final String ERRORLOG_FILENAME = "filename";
    /**
     * Ends with the -delim flag but no value; queryTimeZoneInfo appends DELIM to complete it.
     */
    private static final String QUERY_ZONE_CMD = "svcinfo showtimezone -delim ";
    private static final String QUERY_TIMEZONE = "timezone";
    private static final String QUERY_TIME_CMD = "svqueryclock";

    public enum DumpTypes{

        AUDIT_DUMP("/dumps/audit", "SVCAudit","lsauditlogdumps"),
        IO_STATS_DUMP("/dumps/iostats", "SVCIostats","lsiostatsdumps"),
        ERROR_LOG_DUMP("/dumps/elogs","SVCErrorLogs","lserrlogdumps");

        private String dumpDir = null;
        private String fileSuffix = null;
        private String dumpCommand = null;

         /**
          * Rejects any null argument with IllegalArgumentException; all three constants supply
          * non-null values.
          */
         DumpTypes(String dumpDir, String fileSuffix, String dumpCommand) {
             if( dumpDir != null && fileSuffix != null && dumpCommand != null) {
               this.dumpDir = dumpDir;
               this.fileSuffix = fileSuffix;
               this.dumpCommand = dumpCommand;
           }
           else
               throw new IllegalArgumentException("dumpDir or fileSuffix or dumpCommand is null");
        }

        public String getDumpDir() {
            return dumpDir;
        }

        public String getFileSufix() {
            return fileSuffix;
        }

        public String getDumpCommand() {
            return dumpCommand;
        }

    }

 /**
  *   Get SVC Nodes
  *   intput command: svcinfo lsnode -delim ,
  * @param ssh
  * @param getDetails
  * @return
  * @throws NAPIConnectionException
  * @throws CommandFailedException
  */
    public static Node[] getSVCNodes(TPCSecureSession ssh, boolean getDetails) throws NAPIConnectionException,
                                                                      CommandFailedException {

        boolean configNode = false;
        Node.NodeStatus ns;
        Node[] nodes = null;

        String command = "svcinfo lsnode  -delim ,";
        // stderr is handed to processCmdErrString before any parsing, so error handling happens
        // before the output is used.
        ssh.executeCommand(command, null);
        String output = ssh.getStdOutString();
        String error = ssh.getStdErrString();

        ssh.processCmdErrString(command, error);
        ArrayList<HashMap<String, String>> result = getHashMapList(output, DELIM);
        nodes = new Node[result.size()];

        for (int i = 0; i < result.size(); i++) {
            HashMap<String, String> node = result.get(i);
            // A row without a config_node column makes get return null and equalsIgnoreCase throw
            // NullPointerException; any value other than yes, in any case, means not the config
            // node.
            configNode = node.get("config_node").equalsIgnoreCase("yes");
            String statusStr = node.get("status");
            ns = Node.NodeStatus.asNodeStatus(statusStr);
            // Concatenating with an empty string turns a missing id or name into the text null
            // rather than a null reference.
            nodes[i] = new Node("" + node.get("id"), "" + node.get("name"), configNode, ns);
        }

        // Detail mode runs one extra lsnode command per node, so its cost grows with the node
        // count.
        if (getDetails) {
            for (Node node : nodes) {
                String detailCmd = null;
                // Names containing a space are wrapped in double quotes so the remote shell passes
                // them as one argument.
                if (node.getNodeName().indexOf(" ") != -1) //$NON-NLS-1$
                    detailCmd = command + " \"" + node.getNodeName() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
                else
                    detailCmd = command + " " + node.getNodeName(); //$NON-NLS-1$
                ssh.executeCommand(detailCmd, null);
                output = ssh.getStdOutString();
                error = ssh.getStdErrString();
                ssh.processCmdErrString(command, error);
                // Detail output is one name,value pair per line, so it goes through getHashMap
                // rather than the header-based getHashMapList.
                HashMap<String, String> detailData = getHashMap(output, DELIM);
                // An absent or empty service address becomes null rather than an empty string.
                node.setIpv4Addr(getValueOrNull(detailData, "service_IP_address")); //$NON-NLS-1$
                node.setIpv6Addr(getValueOrNull(detailData, "service_IP_address_6")); //$NON-NLS-1$
            }
        }
        return nodes;
    }
    /**
     * SVC Volume ID list.
     * intput command: svcinfo lsvdisk -delim , -gui
     * @return Map<String, String>
     * @throws NAPIConnectionException
     * @throws CommandFailedException
    */
      public static Map<String, String> getSVCFilerListVolumes(TPCSecureSession ssh, boolean getDetails) throws NAPIConnectionException,
                                                                        CommandFailedException {
          String command = "svcinfo lsvdisk -delim ,  -gui"; //$NON-NLS-1$//
          ssh.executeCommand(command, null);
          String output = ssh.getStdOutString();
          String error = ssh.getStdErrString();
          ssh.processCmdErrString(command, error);
          ArrayList<HashMap<String, String>> result = getHashMapList(output, DELIM);
          HashMap<String, String> volumesId = new HashMap<String, String>();
          for (int i = 0; i < result.size(); i++) {
              HashMap<String, String> node = result.get(i);
              // Only rows whose owner_type is exactly filesystem are kept, mapping volume id to
              // volume_name; a repeated id keeps the last row's name.
              if ( node.get("owner_type") != null && node.get("owner_type").equals("filesystem") ) { //$NON-NLS-1$
            	  String volId = node.get("id");  //$NON-NLS-1$
            	  String volumeName = node.get("volume_name"); //$NON-NLS-1$
                  volumesId.put(volId, volumeName);
              }
          }

          return volumesId;
      }

      /**
       *   SVC VDisk Copy ID.
       *   intput command: svcinfo lsvdiskcopy -delim , -filtervalue primary=yes
       *   @return Map<String, String>
       * @param ssh
       * @param getDetails
       * @return
       * @throws NAPIConnectionException
       * @throws CommandFailedException
       */
        public static Map<String, String> getSVCVDiskCopyPrimary(TPCSecureSession ssh, boolean getDetails) throws NAPIConnectionException,
                                                                          CommandFailedException {
      	  String command = "svcinfo lsvdiskcopy -delim , -filtervalue primary=yes";
      	  ssh.executeCommand(command, null);
            String output = ssh.getStdOutString();
    		String error = ssh.getStdErrString();
    		ssh.processCmdErrString(command, error);
            ArrayList<HashMap<String, String>> result = getHashMapList(output, DELIM);
            HashMap<String, String> vDiskMap = new HashMap<String, String>();
            for (int i = 0; i < result.size(); i++) {
                HashMap<String, String> node = result.get(i);
                // Rows lacking vdisk_id or copy_id are skipped; a row with vdisk_id 12 and copy_id
                // 0 becomes the entry 12.primary mapped to 0.
                if (node.get("vdisk_id")!= null && node.get("copy_id") != null) {
                	String vDiskId = node.get("vdisk_id");
                	// The key is suffixed to mark that the copy ID is the primary copy.
                    vDiskId = vDiskId + ".primary"; //$NON-NLS-1$
                    String copyId = node.get("copy_id");
                    vDiskMap.put(vDiskId, copyId);
                }
            }    
              return vDiskMap;
        }

	/**
	 * The first line of output from the svcinfo is the column headers and
	 * therefore is used as the keys in the hash map. The remaining lines will
	 * be read and populated into the value field for each hash map.
	 * 
	 * @param output
	 *            Returned output from NAPI
	 * @return a list of HashMap
	 */
	public static ArrayList<HashMap<String, String>> getHashMapList(String output, String delimiter){
		final String METHOD = "getHashMapList(String output)";
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();

        // Null or empty output gives an empty list, as does output holding only the header line.
        if( output != null && output.length() > 0 ){
            String[] lines = output.split("\n");
            // Keys come from String.split, which treats the delimiter as a regular expression and
            // drops trailing empty headers; values come from getValues, which splits on a literal
            // comma and keeps empty fields.
            String[] keys = lines[0].split(delimiter);
            // Every later line yields one map, an interior blank line included, whose keys then
            // all map to empty strings; splitting on newline drops trailing empty lines, so a
            // final newline adds no row.
            for(int i=1; i<lines.length; i++){
                List<String> values = getValues(lines[i], delimiter);
                HashMap<String, String> hValues = new HashMap<String, String>();
                
                if(keys.length > values.size()) {
                    while(keys.length > values.size()) {
                        values.add("");
                    }
                    
                    if (loggerAndTracer != null) {
                        loggerAndTracer.info(CLASS_NAME, METHOD, "SVC event seems to be corrupt. Less values than keys detected. KEYS: " + lines[0] + " VALUES IN LINE " + i + ": " + lines[i]); //$NON-NLS-1$
                        loggerAndTracer.info(CLASS_NAME, METHOD, "SVC event seems to be corrupt. Less values than keys detected. KEYS: " + keys.toString() + " VALUES: " + values.toString()); //$NON-NLS-1$
                    }
                }
                
                for(int j = 0; j<keys.length; j++){
                	try {
                		hValues.put(keys[j], values.get(j));
                	} catch (IndexOutOfBoundsException e) {
                        if (loggerAndTracer != null) {
                            loggerAndTracer.info(CLASS_NAME, METHOD, "SVC event seems to be corrupt. Less values than keys detected. KEYS: " + lines[0] + " VALUES IN LINE " + i + ": " + lines[i]); //$NON-NLS-1$
                        }                		
                	}
                }
                ret.add(hValues);
            }
        }
        
        return ret;		
	}
    /**
     * Parses name,value lines into a map: a bare name, or a name followed by the delimiter, maps
     * to an empty string, fields after the second are ignored, and a repeated name keeps its last
     * value. For example, the lines service_IP_address, and name,node1 give an empty
     * service_IP_address and name node1.
     */
    public static HashMap<String, String> getHashMap(String output, String delimiter){
        HashMap<String, String> ret = new HashMap<String, String>();
        if (output != null && !output.isEmpty()) {
            String[] nameValues = output.split("\n");
            for (String nv : nameValues) {
                String[] pair = nv.split(delimiter);
                // A line made only of delimiters splits to an empty array and is skipped; a blank
                // line splits to one empty field and is stored under the empty key.
                if (pair.length != 0) {
                    if (pair.length == 1) {
                        ret.put(pair[0], "");
                    } else {
                        ret.put(pair[0], pair[1]);
                    }
                }
            }
        }
        return ret;
    }

	/**
	 * Generate a list of values by separating the passed string at each
	 * comma, keeping empty values.
	 * 
	 * @param line
	 *            The string that the list will be generated from
	 * @param delimiter
	 *            Not used; values are always separated by commas
	 * @return A list of values
	 */
	public static List<String> getValues(String line, String delimiter){
		List<String> valueList = new ArrayList<String>();

		// The limit of -1 keeps trailing empty fields, so a,,b, gives a, an empty field, b and
		// another empty field.
		String[] values = line.split("," , -1);
		for(String value : values)
        {
            if(value.length() == 0)
            {
                value = "";
            }
            valueList.add(value);
        }
		return valueList;
	}
	/** Gets a property value that is set to a string of zero length
	 *  corresponding to the given name contained in the given hashmap
	 *  and returns null instead.
	 * @param nameToValueMap
	 * @param name
	 * @return
	 */
	private static String getValueOrNull(HashMap<String, String> nameToValueMap, String name) {
		// Returns null both for a missing name and for one mapped to an empty string; any other
		// value comes back unchanged.
		String ret = nameToValueMap.get(name);
        if (ret != null && ret.length() == 0) {
            ret = null;
        }	
        return ret;
	}

    public static Vector<String> getDumpFilenames(TPCSecureSession ssh, Node node, DumpTypes dumpType)
            throws NAPIConnectionException, CommandFailedException {

        // For AUDIT_DUMP on node node1 the command is svcinfo lsauditlogdumps -delim , "node1"
        // with a leading space; the node name is always quoted.
        String dumpCommand = dumpType.getDumpCommand();
        //lsiostatsdumps -delim , nodeName
        final String command = " svcinfo " + dumpCommand + " -delim , \"" + node.getNodeName() +"\"";
        ssh.executeCommand(command, null);
        String output = ssh.getStdOutString();
        String error = ssh.getStdErrString();
        ssh.processCmdErrString(command, error);
        ArrayList<HashMap<String, String>> result = getHashMapList(output, DELIM);
        Vector<String> dumpFilenames = new Vector<String>();

        // The filename column depends on the dump type: audit uses auditlog_filename, error log
        // uses filename, and every other type, here only iostats, uses iostat_filename.
        for (HashMap<String,String> hashMap : result) {
            if (dumpType == DumpTypes.AUDIT_DUMP) {
                // String.valueOf turns a missing column into the text null rather than a null
                // entry, so there is one entry per listed row.
                dumpFilenames.add(String.valueOf(hashMap.get(AUDITLOG_FILENAME)));
            }
            else if (dumpType == DumpTypes.ERROR_LOG_DUMP) {
                dumpFilenames.add(String.valueOf(hashMap.get(ERRORLOG_FILENAME)));
            }
            else
                dumpFilenames.add(String.valueOf(hashMap.get(IOSTAT_FILENAME)));
        }

        return dumpFilenames;
    }

    public static TimeZone queryTimeZoneInfo(TPCSecureSession sess, TimezoneMatcher tzmInfo, DeviceId did, ITracer tracer)
            throws PdcException {
        final String METHOD = "queryTimeZoneInfo"; //$NON-NLS-1$
        if (tracer != null) {
            tracer.info(CLASS_NAME, METHOD, "Entry"); //$NON-NLS-1$
        }

        TimeZone tzRet = null;
        String  zoneId = null;
        String command = null;
        String output = null;
        String error = null;
        HashMap<String, String> tzInfo = null;

        try {
            // Completes the command as svcinfo showtimezone -delim , so the output parses with
            // DELIM.
            command = QUERY_ZONE_CMD + DELIM;
            sess.executeCommand(command, null);
            output = sess.getStdOutString();
            error = sess.getStdErrString();
            sess.processCmdErrString(command, error);
            // Only the first data row is used; with no data row, get(0) throws
            // IndexOutOfBoundsException, which the catch below wraps.
            tzInfo = getHashMapList(output, DELIM).get(0);
        }
        catch (Throwable th) {
            if( th instanceof PdcException ) {
                throw (PdcException)th;
            }
            else {
                throw new PdcAgentException(command, "SVC API call \"" + command + "\" failed for cluster " + did.getTraceName() + ".  (Error Msg: \"" + error + "\")", th);
            }
        }

        zoneId = tzInfo.get(QUERY_TIMEZONE);

        // Without a timezone column, tzmInfo keeps whatever zone ID it already held, so the result
        // may come from earlier state.
        if (zoneId != null) {
            tzmInfo.setTimezoneId(zoneId);
        }

        tzRet = tzmInfo.getTimezone();

        // A zone ID that tzmInfo cannot resolve ends the query with PdcAgentException quoting the
        // raw output.
        if (tzRet == null) {
            throw new PdcAgentException(command, "The time zone returned by the SVC is not recognized: \"" + output + "\".");
        }

        if (tracer != null) {
            tracer.info(CLASS_NAME, METHOD, tzRet.getID());
        }

        return tzRet;
    }

    public static PerfTimestamp queryDateTimeInfo(TPCSecureSession sess, TimezoneMatcher tzmInfo, DeviceId did, ITracer tracer)
            throws PdcException {
        final String METHOD = "queryDateTimeInfo"; //$NON-NLS-1$
        if (tracer != null) {
            tracer.info(CLASS_NAME, METHOD, "Entry"); //$NON-NLS-1$
        }

        PerfTimestamp ptsRet = null;
        String command = null;
        String output = null;
        String error = null;

        try {
            command = QUERY_TIME_CMD;
            sess.executeCommand(command, null);
            output = sess.getStdOutString();
            error = sess.getStdErrString();
            sess.processCmdErrString(command, error);
        }
        catch (Throwable th) {
            if( th instanceof PdcException ) {
                throw (PdcException)th;
            }
            else {
                throw new PdcAgentException(command, "SVC API call \"" + command + "\" failed for cluster " + did.getTraceName() + ".  (Error Msg: \"" + error + "\")", th);
            }
        }

        // The whole stdout, trimmed, becomes the timestamp text; null output leaves tzmInfo's
        // previous timestamp in place.
        if (output != null) {
            output = output.trim();
            tzmInfo.setTimestampId(output);
        }

        ptsRet = tzmInfo.getTimestamp();

        // A clock value tzmInfo cannot interpret yields PdcAgentException quoting the trimmed
        // output.
        if (ptsRet == null) {
            throw new PdcAgentException(command, "The SVC clock setting is in an unrecognized format: \"" + output + "\".");
        }

        if (tracer != null) {
            tracer.info(CLASS_NAME, METHOD, ptsRet.toString());
        }

        return ptsRet;
    }
}
