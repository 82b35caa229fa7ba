/*
 * Builds the request that runs a Java performance-data collector for one device.
 * buildRequestObject reads the stats context from the process info and renders it as a commented
 * properties section. It passes that section, the process inputs, the credential and a device type
 * into an ExecJavaEPRequestPM. The device type comes from the constructor when one was given, else
 * from the stats context.
 */
package com.ibm.collector;

import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.perf.pdc.IStatsContext;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;
import com.ibm.tpc.saas.request.BaseRequest;
import com.ibm.tpc.saas.request.ExecJavaEPRequestPM;
import com.ibm.tpc.saas.request.ExecJavaRequest;

import java.util.Properties;

public class JavaCollectorTaskPM extends JavaCollectorTask {
    
    /** The device type of the collected device, if the caller gives it; else the stats context's. */
    private short pmDeviceType = -1;

    public JavaCollectorTaskPM(BasicExternalProcess ep) {
        super(ep);
    }

    public JavaCollectorTaskPM(PmExternalProcessInfo ep, short deviceType) {
        super(ep);
        this.pmDeviceType = deviceType;
    }
    
    @Override
    public BaseRequest buildRequestObject(String relativeWorkingDirectory, Properties jobLoggingProperties) {
        // The cast needs myEP to be a PmExternalProcessInfo, which the second constructor
        // guarantees; the first constructor accepts any BasicExternalProcess.
        IStatsContext isc = ((PmExternalProcessInfo)myEP).getStatsContext();
        ExecJavaRequest task = new ExecJavaEPRequestPM(processId, javaOptions, 
            relativeWorkingDirectory, myEP.getProcessInputFilename(), myEP.generateProcessInputProperties(),
            jobLoggingProperties, myEP.getCredential(), getIscAsString_nonXIV(isc),
            pmDeviceType >= 0 ? pmDeviceType : isc.getDeviceId().getDeviceType());
        
        return task;
    }
    
    /**
     * Renders the stats context as a properties section headed by a comment line.
     */
    private String getIscAsString_nonXIV(IStatsContext isc) {
        
        // The platform separator is used, so the section's line endings follow the JVM's operating
        // system.
        String nl = System.getProperty("line.separator");
        
        String text = isc.transformInstance();
        
        return
            nl + "#Performance Data Collection Context" + nl +
            text;
        
    }
}
