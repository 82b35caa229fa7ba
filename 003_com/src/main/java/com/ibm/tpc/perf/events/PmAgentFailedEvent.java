package com.ibm.tpc.perf.events;

import com.ibm.tpc.perf.api.collector.IPerfCollectionPolicy;
import com.ibm.tpc.perf.api.collector.IPerfCollectionState;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.sql.Timestamp;

/**
 * This class represents an event that is sent when an agent fails
 */
public class PmAgentFailedEvent extends PmEvent
{

/**
 * @return String that names this event.
 */    
    public String getEventName() {
        return eventName;
    }
    
    /**
     * @return <code>String</code> that identifies the device associated with 
     * the failure.  This is the device display name, or the internal name 
     * if no display name is set.
     */    
    public String getDeviceName() {
        return deviceName;
    }
    
    /**
     * @return <code>String</code> that identifies the reason for the failure.
     */    
    public String getErrMsg() {
        return error;
    }
    
    /**
     * @return <code>java.sql.TimeStamp</code> object representing the 
     * timestamp of the last successful statistics collection.
     */    
    public Timestamp getLastCollectionTime() {
        return lastCollectionTime;
    }

    /**
     * @return <code>String</code> value of the data source (agent) that failed
     */    
    public String getAgent() {
        return agent;
    }
    
/**
 * @return the jobCreator
 */
public String getJobCreator() {
    return jobCreator;
}

/**
 * @param jobCreator the jobCreator to set
 */
public void setJobCreator(String jobCreator) {
    this.jobCreator = jobCreator;
}

/**
 * @return the jobName
 */
public String getJobName() {
    return jobName;
}

/**
 * @param jobName the jobName to set
 */
public void setJobName(String jobName) {
    this.jobName = jobName;
}

/**
 * @return the jobRunNumber
 */
public String getJobRunNumber() {
    return jobRunNumber;
}

/**
 * @param jobRunNumber the jobRunNumber to set
 */
public void setJobRunNumber(String jobRunNumber) {
    this.jobRunNumber = jobRunNumber;
}

// instance fields
    private final String eventName;
    private String deviceName;
    private String agent;
    private String error;
    private Timestamp lastCollectionTime;
    private String jobCreator;
    private String jobName;
    private String jobRunNumber;

    private static final long serialVersionUID = 3835924236119117430L;

/**
 * Constructor for the PmAgentFailedEvent class.
 * @param did the DeviceId associated with this collection failure
 * @param iSt an IPerfCollectionState object
 * @param agentName the name of the agent that failed
 */    
    public PmAgentFailedEvent(DeviceId did, IPerfCollectionState iSt, String agentName) 
    {
        // Type 7 marks this event as agent-failed.
        super((short) 7, did);
        eventName = "PERF_AGENT_FAILED_EVENT";
        agent = agentName;
        // The display name is preferred; an empty or null display name falls back to the internal
        // name.
        if(null != did.getDisplayName() &&
                !did.getDisplayName().equals(""))
        {
            deviceName = did.getDisplayName();
        }
        else
        {
            deviceName = did.getInternalName();
        }
        // The last collection time stays null when no statistics time is known; publishEvent then
        // sends an empty string.
        if(iSt.getLastStatisticsTime() != null) {
        lastCollectionTime = new Timestamp(iSt.getLastStatisticsTime().
                                           getTimeInMillis());
        }
        // Only the error's message text is kept; null means there is no error to report.
        if(iSt.getErrorMsg() != null)
        {
            error = iSt.getErrorMsg().getMessage();
        }
        else
        {
            error = null;
        }
    }
    
    public PmAgentFailedEvent(DeviceId did, String agentName, 
                           IPerfCollectionState iSt,
                           IPerfCollectionPolicy iPcp,
                           IScheduleId iSi) {

        // The job fields come only from this constructor; the three-argument constructor leaves
        // them null, so the published job string would read "null.null".
        this(did, iSt, agentName);
    
        // use the info from the IPerfCollectionPolicy and the IScheduleId objects
        this.jobCreator   = iPcp.getCreator();
        this.jobName      = iPcp.getName();
        this.jobRunNumber = iSi.getScheduleRun(); 

    }
}
