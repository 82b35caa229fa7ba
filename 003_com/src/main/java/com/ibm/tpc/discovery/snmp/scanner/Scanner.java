/*
 * Detects whether a scan's output has changed by comparing it with a benchmark stored as a
 * serialized file under the bin directory, and saves the new output as the benchmark when it
 * differs. processXMLDeltaScan with a String splits the text into lines and passes them to the
 * array version. That version builds the file name from the scan id, reads the stored level and
 * lines, compares them, and on a mismatch writes the data back with the next level before building
 * a Response. readString collects process output lines and drops those that carry error text. The
 * location getters build paths from the tsnm.baseDir property and cache them on the instance.
 */
package com.ibm.tpc.discovery.snmp.scanner;

import com.ibm.tpc.discovery.snmp.scanner.interfaces.IScanner;
import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;
import com.syrerio.sanmgmt.util.InterpResolver;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public  abstract class Scanner implements IScanner {

		/**
		 * The loggers are taken from OutbandScanner when this class initializes and may be null,
		 * so every use is guarded.
		 */
		static ILogger msgLogger = OutbandScanner.msgLogger;
		static ILogger traceLogger = OutbandScanner.traceLogger;		
		
	    static final String className = Scanner.class.getName();
	    /**
	     * Both locations are computed on first request and cached per instance.
	     */
	    private String binLocation = null;
	    private String executableLocation = null;
	    
	    public String scanId = null;

	    
	    public Response processXMLDeltaScan(String scanId, String sData, int returnCode, String benchmarkLabel) {
	        String methodName =  "processXMLDeltaScan with String";
	        if (traceLogger!= null && traceLogger.isLogging())
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	        String[] saData = null;
	        // Splits on CR and LF characters. Consecutive separators yield no empty tokens, so
	        // blank lines are dropped and each kept line gets one trailing newline; for example,
	        // "a\r\n\r\nb" becomes "a\n" and "b\n".
	        StringTokenizer st = new StringTokenizer(sData, "\r\n");
	        Vector outV = new Vector();
	        while (st.hasMoreTokens())
	        {
	            String s = st.nextToken() + "\n";
	            outV.add(s);
	        }
	        saData = new String[outV.size()];
	        outV.copyInto(saData);
	        
	        if (traceLogger!= null && traceLogger.isLogging())
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        
	        return processXMLDeltaScan(scanId, saData, returnCode, benchmarkLabel);
	    }
	    
	    /**
	     * Process scan data XML and compare it with the stored benchmark
	     * @param scanId ID of scan
	     * @param sData array of strings containing XML data
	     * @return Response object containing appropriate return code and data (probably the 
	     * 		           same as it was given)
	     */
	    public Response processXMLDeltaScan(String scanId, String[] sData, int returnCode, String benchmarkLabel){
	        String methodName =  "processDeltaScan with String[]";
	        FileInputStream in = null;
	        FileOutputStream out = null;
	        if (traceLogger!= null && traceLogger.isLogging())
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	        
	        int oldLevel = -1;
	        String[] oldData = new String[0];
	        
	        boolean same = false;
	        //retrieve benchmark XML level and data
	        String fileName = benchmarkFileNameFromScanId(scanId);
	        
	        //first finding out if BM exists
	        try {
				// The benchmark file name is binLocation, then the converted scan id, then .BM_
				// and the label. The file holds an Integer level followed by the String[] data, in
				// that order.
				File BMfile = new File(getBinLocation() + fileName + ".BM_" + benchmarkLabel);
				if (BMfile.exists()) {
				    in = new FileInputStream(getBinLocation() + fileName + ".BM_" + benchmarkLabel);
		            ObjectInputStream inStream = new ObjectInputStream(in);
					oldLevel = ((Integer) inStream.readObject()).intValue();
			
				    oldData = (String[]) inStream.readObject();

					if (traceLogger!= null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className,methodName,"Comparing data to " + benchmarkLabel + " version " + oldLevel);
				
					same = compare(sData, oldData);
				}
			} catch (Exception e) {
			    if (msgLogger!= null)
			    {
					msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_readBenchmarkError", getBinLocation() +
		            fileName + ".BM_" + benchmarkLabel );
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			    }
			    if (traceLogger!= null && traceLogger.isLogging())
			    {
			        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			    }
			    // Any read or deserialization failure is treated as having no benchmark: level -1
			    // and a mismatch, so a new benchmark is written below.
			    same = false;
			    oldLevel = -1;
			}
			
			//close the file regardless
			try{
				// The input stream is closed here whether or not reading succeeded.
				if (in != null) {
					in.close();
				}
			}
			catch (Exception e2) {
				if (msgLogger!= null)
				{
					msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_readBenchmarkError", getBinLocation() +
						    fileName + ".BM_" + benchmarkLabel );
				    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e2);
				}
				if (traceLogger!= null && traceLogger.isLogging())
				{
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e2);
				}
			}	        
			
			Hashtable parameters = new Hashtable();
			//store benchmark in file if it doesn't match
			parameters.put("ScannerID", scanId);
			parameters.put("BENCHMARK", new Integer(oldLevel));
			parameters.put("BENCHMARK LABEL", benchmarkLabel);
			parameters.put("SAME AS BENCHMARK", new Boolean(same));

			if (same) {
	        	/*
	        	 *  If data matches benchmark, return the benchmark data 
	        	 */
			    if (traceLogger!= null && traceLogger.isLogging())
			    {
		   			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
			    }
				parameters.put("LEVEL", new Integer(oldLevel));

	   			// On a match, the stored level is reported as both the new and the old level.
	   			return new Response(returnCode,sData,oldLevel,oldLevel, benchmarkLabel, same);
	        } else {
	        	/*
	        	 *  If data doesn't match benchmark, return the new data 
	        	 */
				try{
				    out = new FileOutputStream(getBinLocation() +
	                        fileName + ".BM_" + benchmarkLabel);
				    ObjectOutputStream outStream = new ObjectOutputStream(out);
					// The level counts up from the old one and wraps to 0 past 1000. A missing
					// benchmark (-1) gives 0, 999 gives 1000, and 1000 gives 0.
					Integer newLevel = new Integer(oldLevel<1000?(oldLevel + 1):0);
					// Writes in the order the reader above expects: level first, then data.
					outStream.writeObject(newLevel);
				    outStream.writeObject(sData);
					outStream.flush();
					out.close();
					// Clearing out tells the error path below that the stream is already closed.
					out = null;
				    if (traceLogger!= null && traceLogger.isLogging())
				    {
				        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
				    }
					parameters.put("LEVEL", new Integer(newLevel.intValue()));
					return new Response(returnCode,sData,newLevel.intValue(),oldLevel,benchmarkLabel, same);
				} catch (Exception e) {    
				    if (msgLogger!= null)
				    {
		            msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_saveBenchmarkError");
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				    }
				    if (traceLogger!= null && traceLogger.isLogging())
				    {
				        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
				    }
			        if (out != null)
				    {
				        try{
				            out.close();
				        }
				        catch (Exception e2) {
				            msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_saveBenchmarkError");
				            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e2);
				        }
				    }
					// When the benchmark can't be saved, the response carries only the return code
					// and the data, with no levels or label.
					return new Response(returnCode,sData);
				}
	        }
	    }
	    private String benchmarkFileNameFromScanId(String scanId) {
	        String methodName = "benchmarkFileNameFromScanId";
	    // Parse the scan id
	        if (traceLogger!= null && traceLogger.isLogging())
		        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
	    	// Splits the id on colons and dots and joins the pieces with underscores; for example,
	    	// host:1.2 becomes host_1_2.
	    	StringTokenizer st = new StringTokenizer(scanId, ":.");
	    	Vector outV = new Vector();
	    	while (st.hasMoreTokens())
	    	{
	    	    String s = st.nextToken();
	    	    outV.add(s);
	    	}
	    	String[] fileNameParts = null;
	    	fileNameParts = new String[outV.size()];
	    	outV.copyInto(fileNameParts);
	    	String fileName = new String("");
	    	
	        if (fileNameParts.length > 0) {
	            for (int i = 0; i < (fileNameParts.length - 1); i++)
	               	fileName += fileNameParts[i] + "_";
	           	fileName += fileNameParts[fileNameParts.length - 1];
	        } else 
	        	fileName = scanId;
	        
	        if (traceLogger!= null && traceLogger.isLogging())
		        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        
	        return fileName;
	    }
	      
	    public String[] readString(InputStream in) {
	        String methodName = "readString";
	        if (traceLogger!= null && traceLogger.isLogging())
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		    int buffSize = 1024;
	        byte[] ch = new byte[buffSize];
	        int pos = 0;
	        Vector dataVector;
	        String data;
	        dataVector = new Vector();	
	        
	 // read the data line by line, dropping lines that carry error output
	        InputStreamReader isr = new InputStreamReader(in);
	        BufferedReader bufReader = new BufferedReader(isr);
	        
	        BufferedInputStream bi = new BufferedInputStream(in, buffSize);
	        boolean done = false;
		    String errorOutput = "TOS error";
	        
	        if (traceLogger!= null && traceLogger.isLogging())
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "readString with filter for error messages embedded in xml\n");
	        
            try {
	            while ((data = bufReader.readLine()) != null) {
			        // Any line containing TOS error anywhere is dropped and only traced.
			        pos = data.indexOf(errorOutput,0);
			        if (pos == -1) {
				        dataVector.add(data);
			       	}
			        else {
			            if (traceLogger!= null && traceLogger.isLogging())
			                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner output filtered is " + data + "\n");
			        }
	            }
		    } catch (IOException e) {
                if (msgLogger!= null)
                {
		        msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_retrieveDataError");
		        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
                if (traceLogger!= null && traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
	            
	        String[] result = new String[dataVector.size()];
	        dataVector.toArray(result);

	        if (traceLogger!= null && traceLogger.isLogging())
	    	    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	    	
	        return result;
	    }
	    
	    public boolean compare(String[] data, String[] oldData) {
	        String methodName = "compare";
	        
	        if (traceLogger!= null && traceLogger.isLogging())
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Comparing to benchmark ");
	    	
	        StringBuffer fullData = new StringBuffer("");
	        // Compares the concatenated text, so line boundaries don't matter: {"ab","c"} equals
	        // {"a","bc"}.
	        for (int i = 0; i < data.length; i++) {
	            fullData.append(data[i]);
	        }

	        StringBuffer fullOldData = new StringBuffer("");
	        for (int i = 0; i < oldData.length; i++) {
	            fullOldData.append(oldData[i]);
	        }

	        boolean same = fullData.toString().equals(fullOldData.toString());
	        if (traceLogger!= null && traceLogger.isLogging())
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, same?"Match with benchmark":"Mismatch with benchmark");
	        
	        return same;
	    }
	    private String getBinLocation() {
	        String methodName = "getBinLocation";
	        if (traceLogger!= null && traceLogger.isLogging())
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	        
	        // An empty tsnm.baseDir gives an empty prefix, so benchmark files resolve against the
	        // working directory.
	        if (binLocation == null) {
			    String baseDir = System.getProperty("tsnm.baseDir", "");
				if( (baseDir != null) && !baseDir.equalsIgnoreCase(""))
				{
				    binLocation = baseDir + File.separator+
					   "bin" + File.separator;
				}
				else
				{
	    			binLocation = "";
				}
	        }
	        if (traceLogger!= null && traceLogger.isLogging())
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        
	        return binLocation;
	        
	    }
	    public String getExecutableLocation() {
	        String methodName = "getExecutableLocation";
	        if (traceLogger!= null && traceLogger.isLogging())
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	        
	        if (executableLocation == null) {
			    String baseDir = System.getProperty("tsnm.baseDir", "");
				if( (baseDir != null) && !baseDir.equalsIgnoreCase(""))
				{
					String interp = getInterp();
					// An interpreter name of null or "unknown" leaves the location empty.
					// Otherwise it is baseDir, bin and the interpreter name, each followed by a
					// separator.
					if (interp != null && interp.equals("unknown") || interp == null) {
					    executableLocation = "";
					} else {
					    executableLocation = baseDir + File.separator+
								   "bin" + File.separator + interp + File.separator;
					}
				}
				else
				{
	    			executableLocation = "";
				}

	        }
	        if (traceLogger!= null && traceLogger.isLogging())
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        
	        return executableLocation;
	    }
	    /**
	     * Passes the JVM's os.name, os.version and os.arch properties to InterpResolver.
	     * getExecutableLocation caches the resulting path, so this runs only on its first call
	     * when baseDir is set.
	     */
	    private String getInterp() {
	        String methodName = "getInterp";
	        String osName = System.getProperty("os.name");
	        String osVersion = System.getProperty("os.version");
	        String osArch = System.getProperty("os.arch");
	        String interp = null;
	        if (traceLogger!= null && traceLogger.isLogging()) {
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Calling InterpResolver.getInterp with osName: " + osName + " osVersion: " + osVersion + " osArch: " + osArch);
	        }
	        interp = InterpResolver.getInterp(osName, osVersion, osArch);
	        if (traceLogger!= null && traceLogger.isLogging()) {
	            traceLogger.entry(IRecordType.TYPE_EXIT, className, methodName, "Interp for " + osName + " version " + osVersion +
	                     " arch " + osArch + " is " + interp);
	        }
	        return interp;
	    }
	}
