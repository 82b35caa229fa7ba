/*
 * Builds a new event monitor job for a numeric device type, passing both tracers through, or
 * returns null when the type is not handled.
 */
package com.ibm.srm.dc.runtime.eventmonitor;

import com.ibm.srm.dc.common.api.event.AbstractEventMonitorJob;
import com.ibm.srm.dc.em.ds.DSEventListener;
import com.ibm.srm.dc.em.svc.SVCEventListener;
import com.ibm.srm.dc.em.xiv.XIVEventMonitorJob;
import com.ibm.srm.utils.logging.ITracer;

public class EventMonitorJobFactory {
    private static final String ESSNII_CLIENT_LOG_PROP = "com.ibm.storage.ess.ni.logging";
    
    public static AbstractEventMonitorJob getDeviceSpecificEventMonitorJob(int deviceType, ITracer tracer, ITracer profileTracer){
        switch (deviceType) {
            case 3:
                // Set only when unset, so a value given at JVM startup wins; the default sits
                // under the working directory's conf folder.
                if(System.getProperty(ESSNII_CLIENT_LOG_PROP) == null){
                    System.setProperty(ESSNII_CLIENT_LOG_PROP, System.getProperty("user.dir") + "/conf/niClientLogging.properties"); 
                }
                return new DSEventListener(tracer, profileTracer);
            // Both types share one listener class.
            case 4:
            case 13:
                return new SVCEventListener(tracer, profileTracer);
            case 7:
            	return new XIVEventMonitorJob(tracer, profileTracer);
            default:
                return null;
        }
    }
}
