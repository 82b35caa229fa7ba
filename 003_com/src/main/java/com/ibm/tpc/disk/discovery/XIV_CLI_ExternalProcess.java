package com.ibm.tpc.disk.discovery;

import com.ibm.log.mgr.DataStoreConfig;
import com.ibm.log.mgr.PropertyFileDataStore;
import com.ibm.log.util.LogException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.NAPIXIVParserUtil;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.GenericNAPIExternalProcess;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Properties;

/**
 * External process running XIV CLI scripts; connection and trace settings are passed to the script
 * as properties.
 */
public class XIV_CLI_ExternalProcess extends GenericNAPIExternalProcess implements IExternalProcess {
    private boolean inputParamAdded = false;
    
    /**
     * @param pRequest
     * @param pXIV
     * @param pSubJob
     * @param operation
     */
    public XIV_CLI_ExternalProcess(Request pRequest, NAPI pXIV, JobInfo pSubJob, String operation) {
        super(pRequest, pXIV, pSubJob, "ep_xiv_napi", operation);
    }

    /**
     * Constructor of command line external process
     * 
     * @param napi
     * @param exename
     * @param inputParams Parameters for shell script will overwrite default set of parameters
     *         generated from NAPI  
     */
    public XIV_CLI_ExternalProcess(NAPI napi, String exename, Properties inputParams){
        super(napi, exename, inputParams);
    }
    
    @Override
    protected void fillBaseProperties(Properties props) {
    	super.fillBaseProperties(props);
           	
        // In addition to generated in parent class properties pass IP addresses
        // and user name
        if (this.inputParamAdded) {
            props.setProperty("operation", "discovery");
            // Falls back to the cluster address when no NAPI address is set.
            props.setProperty("ip1", napi.getNapiIP()==null?napi.getClusterIpAddress():napi.getNapiIP());
            props.setProperty("username", napi.getUserId());
            if (napi.getSecondaryIP() != null) {
                props.setProperty("ip2", napi.getSecondaryIP());
            }
            if (napi.getThirdIP() != null) {
                props.setProperty("ip3", napi.getThirdIP());
            }
        }
        /*
         * The following code passes datastore file to native CLI shell scripts for the sole purpose of
         * getting native API information which is located in datastore file.
         * In order to pass prior operations of Java programmer are performed: 
         * - read ep_logsettingsfile from create properties
         * - reading out values of ep_logsettingsfile.trace.level
         * - reading out values of ep_logsettingsfile.maxFileSize
         * - reading out values of ep_logsettingsfile.maxFiles
         * - reading out values of ep_logsettingsfile.logging
         * All properties described above are located in datastore file and passed to shell script    
         */
    	final String NATIVEAPI_TRACELOGGER_CLASS = "san.nativeAPI.logger.trace";
    	final String IS_LOGGING_PROP = "logging";
    	final String MAX_FILE_SIZE_PROP = "maxFileSize";
    	final String MAX_FILES_PROP = "maxFiles";
    	final String TRACE_LEVEL_PROP = "level";    	
    	String datastoreFile = props.getProperty("ep_logsettingsfile");
    	DataStoreConfig nativeAPITraceConfig = null;    	    	        	        
       	PropertyFileDataStore pdfs = null;
   		// A missing or unreadable datastore file only prints a stack trace; tracing then stays
   		// disabled.
   		try {
   			pdfs = new PropertyFileDataStore(datastoreFile);
   		} catch (IOException e) {
   			e.printStackTrace();
   		} catch (LogException e) {
   			e.printStackTrace();   			
   		}
    	String maxFileSize = null;
    	String maxFiles    = null; 
    	String traceLevel  = null; 
    	String isTraceLogging = null;
    	long maxFileSizeVal = 1;
    	// disable tracing
    	props.setProperty("traceLogging", "false");
    	if (pdfs != null) {
    	   nativeAPITraceConfig = pdfs.getConfig(NATIVEAPI_TRACELOGGER_CLASS);
    	   if (nativeAPITraceConfig != null) {
    	      isTraceLogging = nativeAPITraceConfig.getProperty(IS_LOGGING_PROP);
    	      if (isTraceLogging != null && isTraceLogging.equalsIgnoreCase("true")) {
                  // enable tracing
    		  	  props.setProperty("traceLogging", "true");
    		  	  maxFileSize = nativeAPITraceConfig.getProperty(MAX_FILE_SIZE_PROP);
                  maxFiles    = nativeAPITraceConfig.getProperty(MAX_FILES_PROP);
                  traceLevel  = nativeAPITraceConfig.getProperty(TRACE_LEVEL_PROP);
                  if (maxFileSize != null) {
                      try {
                          /* Value in bytes  convert to MB */ 
                          maxFileSizeVal = Long.parseLong(maxFileSize);
                      } catch (NumberFormatException nfe) {
                          // Default value 1 MB
                      }
                      // Bytes are converted to whole megabytes, rounding down; 5242880 gives 5,
                      // while anything below 1048576 gives 0 and is raised to 1.
                      maxFileSizeVal = maxFileSizeVal/(1024*1024);
                      maxFileSizeVal = (maxFileSizeVal == 0) ? 1 : maxFileSizeVal;
                  }
                  // Written whenever tracing is on, even without maxFileSize, in which case it is
                  // 1.
                  props.setProperty("maxLogSize", String.valueOf(maxFileSizeVal));
                  if (maxFiles != null) {
            		  props.setProperty("maxFiles", maxFiles);
                  }
                  if (traceLevel != null) {
                	  // Any level other than DEBUG_MAX or DEBUG_MID, including unknown names, maps
                	  // to MIN.
                	  if (traceLevel.equalsIgnoreCase("DEBUG_MAX")) {
                		  props.setProperty("debug","MAX");
                      } else if (traceLevel.equalsIgnoreCase("DEBUG_MID")) {
                    	  props.setProperty("debug","MID");
                      } else {
                    	  props.setProperty("debug", "MIN");
                      }
                  }
    			  props.setProperty("ep_tracelogfile", "XIV--trace.txt");
    	      }
    	   }	   
    	}  
    }


	private String getLastSystemTimeStamp(String IPAddress) {
		NAPIXIVParserUtil parserUtil = new NAPIXIVParserUtil();		
		// "0" is returned when reading the stored system time fails.
		String retVal = "0";
		try {
			retVal = parserUtil.processEPInputSystemTime(IPAddress);
		} catch (com.ibm.tpc.disk.discovery.DiscoveryException e) {
			e.printStackTrace();
		}
		return retVal;
	}
	
    @Override
    protected void storeSubJobProperties(OutputStream outStream) throws IOException {
        // Parameters must be generated before the store, or the input file lacks the connection
        // values.
        generateSubJobProperties(null);
        // Store input parameters for this subjob after they have been generated - write them to "input file"
        inputParams.store(outStream, "Subjob parameters"); //$NON-NLS-1$  
    }
    
    
    @Override
    protected void generateSubJobProperties(Properties inputProperties) {
        // In addition to generated in parent class properties pass IP address
        inputParams.setProperty("ip1", napi.getNapiIP()==null?napi.getClusterIpAddress():napi.getNapiIP());
        if (napi.getSecondaryIP() != null) {
            inputParams.setProperty("ip2", napi.getSecondaryIP());
        }
        if (napi.getThirdIP() != null) {
            inputParams.setProperty("ip3", napi.getThirdIP());
        }
        inputParams.setProperty("username", napi.getUserId());
        inputParams.setProperty("operation", operation);
		// Only event collection needs the last system timestamp, so the read is skipped for other
		// operations.
		if (operation.equalsIgnoreCase("collectEvents")) {
		 inputParams.setProperty("system_timestamp", getLastSystemTimeStamp(napi.getNapiIP()));
		}
    }
    
    
    @Override
    public String getCredential(){
    	return this.napi.getPassword();
    }

    /**
     * 
     * For test only <br/>
     * 
     * @param args
     * @throws Exception
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("tpc.environment", "Device_Server");
        System.setProperty("tsnm.baseDir", "c:\\ibm\\TPC\\device");
        LogManagerFactory.getLogManagerFactory();      
          
        Request r = new Request(999, "10", null, null, false, false, true, "scanID", -1, -1, "P");
        NAPI xiv = new NAPI();
        xiv.setNapiIP("203.0.113.10");
        xiv.setUserId("demo_user");
        JobInfo subj = new JobInfo();
        
        
        XIV_CLI_ExternalProcess ep = new XIV_CLI_ExternalProcess(r, xiv, subj, "CP1");
    	
        File input = new File("test\\input.txt");
        ep.writeProcessInputFile(new FileOutputStream(input));
        System.out.println("wrote input arguments to: " + input.getAbsolutePath());
        Runtime runtime = Runtime.getRuntime();
        String workingDir = input.getParentFile().getAbsolutePath();
                
        // The script reads the credential from standard input as a line of the form subjob id,
        // equals sign, password.
        String password = subj.getId() +"="+ "<password>" +"\n";
                                
        String[] scriptArgs = {ep.getExecFilePath(),  workingDir, input.getName()};
        for (int i=0; i< scriptArgs.length; i++) {
             System.out.println("\tscriptArgs[" + i +"] = " + scriptArgs[i]);
        }
        Process process = runtime.exec(scriptArgs,
                                 null, new File("c:\\ibm\\TPC\\device\\bin\\w32-ix86"));
        OutputStream os = process.getOutputStream();
        os.write(password.getBytes());
        os.flush();
        BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
        BufferedReader bre = new BufferedReader(new InputStreamReader(process.getErrorStream()));
        // Only standard output is drained; the error stream is opened but never read.
        String line = br.readLine();
        while (line != null) {
           System.out.println("EP output: " + line);
           line = br.readLine();
        }
        
     }
    
	public boolean isInputParamAdded() {
		return inputParamAdded;
	}

	public void setInputParamAdded(boolean inputParamAdded) {
		this.inputParamAdded = inputParamAdded;
	}  
    
}
