package com.ibm.tpc.saas.request;

import com.ibm.tpc.ep.base.EPLauncherPm;

import java.util.Properties;

/**
 * Request to execute a Java EP with the PM launcher.
 *  
 */
public class ExecJavaEPRequestPM extends ExecJavaEPRequest {

    private static final long serialVersionUID = 2600888280918315512L;
    
    private String iscParms = null;
    private short deviceType = 0;
    /**
     * Constructor.
     * 
     * @param processID          unique id to associate this request with its result.
     * @param javaOptions        array of Java options.
     * @param directory          directory of task, relative to EP root.
     * @param inputFileName      name of input file.
     * @param inputProperties    properties.
     * @param loggingProperties  logging properties.
     * @param password           password.
     * @param iscParms           opaque isc parms
     */
    public ExecJavaEPRequestPM(int processID, String[] javaOptions,
            String directory, String inputFileName, Properties inputProperties, Properties loggingProperties, 
            String password, String iscParms) {
            // The PM flag is added before the superclass constructor runs, because options are
            // copied there.
            super(processID, getUpdatedJavaOptions(javaOptions), directory, inputFileName, inputProperties, loggingProperties, 
            password, EPLauncherPm.class.getName(),
            RequestType.EXEC_JAVA_EP_PM);
            this.iscParms = iscParms;
    }

    /**
     * Constructor of a request for a device of the given type (the PM tasks are batched by it).
     */
    public ExecJavaEPRequestPM(int processID, String[] javaOptions,
            String directory, String inputFileName, Properties inputProperties, Properties loggingProperties, 
            String password, String iscParms, short deviceType) {
            this(processID, javaOptions, directory, inputFileName, inputProperties, loggingProperties, password, iscParms);
            this.deviceType = deviceType;
    }

    public String getIscParms() {
        return iscParms;
    }

    public short getDeviceType() {
        return deviceType;
    }
    
    /**
     * Returns a copy of the Java options with the PM system property prepended.
     */
    private static String[] getUpdatedJavaOptions(String[] javaOptions) 
    {
    	String[] updatedJavaOps = null;
    	if (javaOptions == null)
    	{
    		// A null option list still yields a one-element array holding only the PM flag.
    		updatedJavaOps = new String[1];
    		updatedJavaOps[0] = "-Dsaas_collector_svc_pm=true";
    	}
    	else
    	{
    		int currentSize = javaOptions.length;
    		// Prepending keeps the flag first; for example two options become three, with the
    		// originals at indexes 1 and 2.
    		updatedJavaOps = new String[currentSize + 1];
    		updatedJavaOps[0] = "-Dsaas_collector_svc_pm=true";
    		System.arraycopy(javaOptions, 0,  updatedJavaOps, 1, currentSize);
    	}
    	return updatedJavaOps;
    }
    
}
