package com.ibm.tpc.common.ep.svc.connect;

import com.ibm.srm.dc.common.exception.CommandFailedException;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.svc.model.SVCNode;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Static helpers for running SVC info commands over an SSH session and parsing their delimited
 * output. Tracing happens only after setLogger has supplied a logger.
 */
public class CommonCollectorSvcNapi 
{

	protected static PDLogger cTraceLogger;
	public static final String DELIM = ",";
	private static String CLASS_NAME = CommonCollectorSvcNapi.class.getName();
	private static final String IOSTAT_FILENAME = "iostat_filename";
	private static final String AUDITLOG_FILENAME = "auditlog_filename";
	private static final String ERRORLOG_FILENAME = "filename";
	
	/**
	 * Each dump type pairs its dump directory, a file suffix and the listing command whose output
	 * gives the file names.
	 */
	public enum DumpTypes {
		AUDIT_DUMP("/dumps/audit","SVCAudit","lsauditlogdumps"),
		IO_STATS_DUMP("/dumps/iostats","SVCIostats","lsiostatsdumps"),
		ERROR_LOG_DUMP("/dumps/elogs","SVCErrorLogs","lserrlogdumps");

		private String dumpDir=null;
		private String fileSuffix=null;
		private String dumpCommand=null;

		DumpTypes(String dumpDir,String fileSuffix, String dumpCommand){
			if((dumpDir==null) || (fileSuffix==null) || (dumpCommand==null))
				throw new IllegalArgumentException("dumpDir or fileSuffix or dumpCommand is null");
			this.dumpDir=dumpDir;
			this.fileSuffix=fileSuffix;
			this.dumpCommand = dumpCommand;
		}

		public String getDumpDir(){
			return this.dumpDir;
		}

		public String getFileSufix(){
			return this.fileSuffix;
		}

		public String getDumpCommand(){
			return this.dumpCommand;
		}
	}

	/**
	 * Retrive SVC Nodes in a cluster .
	 * 
	 * @param  ssh	the ssh session used to run the command
	 * @return a collection of Nodes in a cluster 
	 */
	public static SVCNode[] getSVCNodes(TPCSecureSession ssh) 
	throws NAPIConnectionException, CommandFailedException 
	{
		final String METHOD = "getSVCNodes(TPCSecureSession ssh, String user, String ipAddress, String truststoreLoc)";
		if (cTraceLogger != null)
		{
			cTraceLogger.entry(Level.INFO,
			CLASS_NAME,METHOD);
		}

		SVCNode[] nodes = null;
		// Output uses "," as the separator so getHashMapList can split it into named columns.
		String command = "svcinfo lsnode  -delim " + DELIM;
		ssh.executeCommand(command, null);
		String output = ssh.getStdOutString();
		String error = ssh.getStdErrString();
		// Error output is passed to the session's error check before any parsing starts.
		ssh.processCmdErrString(command, error);		

		ArrayList<HashMap<String,String>> result =	getHashMapList(output,DELIM);
		nodes = new SVCNode[result.size()];
		for (int i = 0; i < result.size(); i++)
		{
			HashMap node = (HashMap)result.get(i);
			// A record without a config_node column throws NullPointerException here.
			boolean configNode = ((String)node.get("config_node")).equalsIgnoreCase("yes") ? true : false;
			String statusStr = (String)node.get("status");
			SVCNode.NodeStatus ns = SVCNode.NodeStatus.asNodeStatus(statusStr);
			nodes[i] = new SVCNode(node.get("id")+"", node.get("name")+"", configNode,ns);
		}
			
		if (cTraceLogger != null)
		{
			cTraceLogger.exit(Level.INFO,
					CLASS_NAME,METHOD,"Returning "+(nodes == null ? 0 : nodes.length) + " objects.");
		}
		return nodes;
	}

		/**
	 * Parses the inputed NAPI command string and returns every record as a HashMap.
	 * The keys of the HashMap are the fields of the first line of the input string,
	 * split by the inputed delimiter.  Generally this will be used for 
	 * parsing the NAPI outputs that use the NAPI "-delim" option and therefore the
	 * first line will be the column names.  Each of these will
	 * be a key in the HashMap and the value will be from the following line and will
	 * be split by the delimiter.  Missing values are filled with empty strings.
	 * @param output The NAPI command string.
	 * @param delimiter to be used when splitting the output into a hashmap.
	 * @return a list with one HashMap per record, holding the field
	 * values for that record.
	 */
	public static ArrayList<HashMap<String,String>> getHashMapList(String output, String delimiter) {
		final String METHOD = "getHashMapList(String output)";
		ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
		if (cTraceLogger != null)
		{
			cTraceLogger.entry(Level.INFO,
			CLASS_NAME,METHOD,output);
		}
					
		// Null or empty output gives an empty list. The first line is always taken as the header,
		// so header-only output also gives an empty list.
		if(output != null && output.length() > 0){
			String[] lines = output.split("\n");
			// The header is split with plain split, which drops trailing empty names, while values
			// keep them. Extra values beyond the header count are ignored.
			String[] keys = (lines[0].split(delimiter));

			for(int i = 1 ; i < lines.length ; i++){
				List<String> values = getValues(lines[i],delimiter);
				HashMap<String, String> hValues = new HashMap<String, String>();
				if (keys.length > values.size())
				{
					// Short rows are padded with "" so every header key is present. Example: keys
					// a,b,c and line "1" give {a=1, b="", c=""}.
					while (keys.length > values.size())
					{
						values.add("");
					}
					if (cTraceLogger!= null)
					{
						cTraceLogger.text( Level.DEBUG_MIN, CLASS_NAME, METHOD,
			    				"SVC event seems to be corrupt. Less values than keys detected. "
			    						+ "KEYS: "+lines[0]+" VALUES IN LINE "+i+": "+lines[i]);
						cTraceLogger.text( Level.DEBUG_MIN, CLASS_NAME, METHOD,
			    				"SVC event seems to be corrupt. Less values than keys detected. "
			    						+ "KEYS: "+ keys.toString() +" VALUES: "+ values.toString());			
					}
				}					
						
				for(int j = 0 ; j < keys.length ; j++){
					// After the padding above, values always has at least keys.length entries, so
					// this catch is not reached.
					try {
						hValues.put(keys[j], values.get(j));
					} catch (IndexOutOfBoundsException e){
						if (cTraceLogger != null)
						{
							cTraceLogger.text( Level.DEBUG_MIN, CLASS_NAME, METHOD,
									"SVC event seems to be corrupt. Less values than keys detected. "
											+ "KEYS: "+lines[0]+" VALUES IN LINE "+i+": "+lines[i]);
						}
					}
				}
				ret.add(hValues);
			}
		}
		
		
		if (cTraceLogger != null)
		{
			cTraceLogger.exit(Level.INFO,
					CLASS_NAME,METHOD,"Returning: "+ret.size()+" objects.");
		}
		return ret;
	}

	/**
	 * Parses the inputed NAPI command string and returns a list of values.  The
	 * string will be split by the inputed delimiter, keeping empty values.
	 * This is used mainly for parsing lines of CSV
	 * output that will have specific column names for each in value.  Doing this
	 * instead of a {@link String#split(String)} avoids having to add a
	 * value to every line that might have no text in the value.  Example:
	 * <p>ADDR1,,,,,</p>
	 * <p>split(",") without any tricks = ADDR1</p>
	 * <p>getValues = ADDR1,,,,,</p>
	 * @param line the NAPI return string to be parsed.
	 * @param delimiter the delimiter to use when parsing the NAPI return string.
	 * @return an list of values that was in the NAPI return string separated by the delimiter.
	 */
	public static List<String> getValues(String line,String delimiter)
	{
		final String METHOD = "getValues(String line, String delimiter)";
		if (cTraceLogger != null)
		{
			cTraceLogger.entry(Level.INFO,
			CLASS_NAME,METHOD,line,delimiter);
		}
					
    	List<String> valueList = new ArrayList<String>();
    	// A limit of -1 keeps trailing empty strings; "ADDR1,,," gives four values. The delimiter
    	// is a regex. A null line throws NullPointerException.
    	String[] values = line.split(delimiter, -1);
		for (String value : values) 
		{
			if(value.length() == 0)
			{
				value = "";
			}
			valueList.add(value);
		}
		if (cTraceLogger != null)
		{
			cTraceLogger.exit(Level.INFO,
					CLASS_NAME,METHOD,valueList.toString());
		}
		return valueList;
    }
	
	/**
	 * Returns the configuration node from the array of nodes inputed
	 * or returns null if the cluster has multiple configruation nodes
	 * defined. 
	 * @param nodes a list of all the nodes in the cluster.
	 * @return the configuration node.
	 */
	public static SVCNode getConfigNode(SVCNode[] nodes) {
		final String METHOD = "getConfigNode(SVCNode[] nodes)";
		if (cTraceLogger != null)
		{
			cTraceLogger.entry(Level.INFO,
			CLASS_NAME,METHOD,"Nodes length: "+(nodes == null ? 0 : nodes.length));
		}
		
		SVCNode configNode = null;
		// Returns null both when there is no config node and when more than one exists. A null
		// array throws NullPointerException.
		for (int i = 0; i < nodes.length; i++) 
		{
			SVCNode node = nodes[i];
			if(node.isConfigNode()) 
			{
				if(configNode != null) 
				{
					if (cTraceLogger != null)
					{
						cTraceLogger.message(Level.DEBUG_MIN, 
	                			CLASS_NAME, METHOD, "HWNPM4114E " +
	                					"SVC cluster has more than one configuration node.");
					}
					return null;
				} 
				configNode = node;
			}
		}
		if (cTraceLogger != null)
		{
			cTraceLogger.exit(Level.INFO,
					CLASS_NAME,METHOD,"Returning node: "+ (configNode == null ? "null" : configNode.getNodeName()));
		}
		return configNode;
	}
	
	/**
	 * Returns a list of the non configuration nodes found in the inputed list of
	 * nodes.
	 * @param nodes a list of all nodes in the cluster.
	 * @return a list of all non configuration nodes in the cluster, or null if there are none.
	 */
	public static SVCNode[] getNonConfigNodes(SVCNode[] nodes) {
		final String METHOD = "getNonConfigNodes(SVCNode[] nodes)";
		if (cTraceLogger != null)
		{
			cTraceLogger.entry(Level.INFO,
			CLASS_NAME,METHOD,"Nodes length: "+(nodes == null ? 0 : nodes.length));
		}
					
		SVCNode[] nonConfigNodes = null;
		// The result is null, not an empty array, when every node is a config node or the input is
		// empty.
		Vector nonConfigVect = new Vector();
		for (int i = 0; i < nodes.length; i++) 
		{
			SVCNode node = nodes[i];
			if(!node.isConfigNode()) 
			{
				nonConfigVect.add(node);
			} 
		}
		int vectSize  = nonConfigVect.size(); 
		if(vectSize > 0) {
			nonConfigNodes = new SVCNode[vectSize];
			for (int i = 0; i < nonConfigNodes.length; i++) 
			{
				nonConfigNodes[i] = (SVCNode)nonConfigVect.elementAt(i);
			}
		}
		if (cTraceLogger != null)
		{
			cTraceLogger.exit(Level.INFO,
					CLASS_NAME,METHOD,"Returning : "+ (nonConfigNodes == null ? "null" : nonConfigNodes.length)+ " objects.");
		}
		return nonConfigNodes;
	}
	
	/**
	 * Sets the {@link PDLogger} used for tracing by this class.
	 * @param traceLogger the PDLogger that the CommonCollectorSvcNapi.cTraceLogger should be 
	 * set to.
	 */
	public static void setLogger(PDLogger traceLogger){
		cTraceLogger= traceLogger;
	}

	/**
	 * Returns a {@link Vector} of SVC dump filenames of the inputed dumpType.
	 * @param ssh the ssh session used to run the command
	 * @param node the node whose dumps are listed
	 * @param dumpType the type of dump to list
	 * @return the dump filenames
	 * @throws NAPIConnectionException 
	 */
	public static Vector getDumpFilenames(TPCSecureSession ssh,	SVCNode node, DumpTypes dumpType) throws NAPIConnectionException,CommandFailedException
	{
		final String METHOD = "getDumpFilenames(TPCSecureSession ssh, SVCNode node, short dumpType)";
		if (cTraceLogger != null)
		{
			cTraceLogger.entry(Level.INFO,
			CLASS_NAME,METHOD,"Node: "+(node == null ? 0 : node.getNodeName()));
		}
		
		// The NAPI command is different for iostats vs auditlogs vs error log so we need this. 
		String dumpCommand=dumpType.getDumpCommand();

		// The node name is quoted so a name containing spaces stays one argument. The name of the
		// filename column depends on the dump type.
		String command = " svcinfo "+dumpCommand+" -delim "+DELIM+" \""+node.getNodeName()+"\"";
        ssh.executeCommand(command, null);      
        String output = ssh.getStdOutString();

        String error = ssh.getStdErrString();
        ssh.processCmdErrString(command, error);          
        ArrayList<HashMap<String,String>> result = getHashMapList(output, DELIM);

        Vector dumpFilenames = new Vector();
        for (HashMap hashMap : result) 
        {
        	if (dumpType==DumpTypes.AUDIT_DUMP)
        	{
        		// A missing column gives the string "null" through String.valueOf rather than a
        		// null entry.
        		dumpFilenames.add(String.valueOf(hashMap.get(CommonCollectorSvcNapi.AUDITLOG_FILENAME)));
        	}
        	else if (dumpType==DumpTypes.ERROR_LOG_DUMP)
        	{
        		dumpFilenames.add(String.valueOf(hashMap.get(CommonCollectorSvcNapi.ERRORLOG_FILENAME)));
        	}
        	else
        	{
        		dumpFilenames.add(String.valueOf(hashMap.get(CommonCollectorSvcNapi.IOSTAT_FILENAME)));
        	}
		}
		if (cTraceLogger != null)
		{
			cTraceLogger.exit(Level.INFO,
					CLASS_NAME,METHOD,"Returning "+(dumpFilenames == null ? 0 : dumpFilenames.size() +" objects."));
		}

		return dumpFilenames;
	}
	
	
	/**
	 * Zips the files specified in the input array into the specified
	 * zip output file.  Throws an exception if there is an error.
	 * 
	 * @param  fileList - array of names of the files to be zipped
	 * @param  zipFile - name the created zip archive
	 * @throws IOException 
	 */ 
	public static void zipFiles(String[] fileList, String zipFile) 
	    throws IOException
	{   
		BufferedReader br = null;
		ZipOutputStream zos = null;    
		boolean succ = false;
		// Each line is written followed by this platform line separator, so the zipped content
		// uses the platform's line endings whatever the original file used. Encoding uses the
		// platform default charset.
		byte[] sep = System.getProperty("line.separator").getBytes();
		final String METHOD = "zipFiles";
		if (cTraceLogger != null)
		{
			cTraceLogger.entry(Level.INFO,
					CLASS_NAME,METHOD,"Generating zip file "+zipFile);
		}

		try 
		{
			zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));

			for (int i = 0; i < fileList.length; i++) 
			{
				br = new BufferedReader(new FileReader(fileList[i]));
				// The entry name is the path exactly as given, directories included.
				ZipEntry ze = new ZipEntry(fileList[i]);
				zos.putNextEntry(ze);     
				String line;

				while ((line = br.readLine()) != null) 
				{

					zos.write(line.getBytes());
					zos.write(sep);                
				}

				zos.closeEntry();
				try 
				{
					br.close();
				} 
				catch (Exception ignore) { }
				br = null;
			}                       
			zos.close();
			succ = true;
		} 
		finally 
		{
			if (br != null) 
			{
				try 
				{
					br.close();
				} catch (Exception ignore) { }
			}
			if (zos != null) 
			{
				try 
				{
					zos.close();
				} 
				catch (Exception ignore) { }
			}
			// When any step fails, the partly written archive is deleted, and the exception still
			// reaches the caller.
			if (!succ && new File(zipFile).exists())
			{
				new File(zipFile).delete();	    	
			}
			if (cTraceLogger != null)
			{
				cTraceLogger.exit(Level.INFO,
						CLASS_NAME,METHOD,"Zip file creation "+(succ ? "" : "not")+" successful.");
	        }
		}
	}
}
