package com.ibm.srm.dc.runtime.api;

import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.profiling.ProfileHelper;

/**
 * Carries per-task state: request type, target system, profiler and a free-form status string.
 */
public interface ITask{
    
    /**
     * Set the current request type to the task.
     * 
     * i.e., performance, discovery, test connection...
     * 
     * @param requestType,  The request type need to put into the task.
     */
    public void setRequestType(RequestType requestType);
    
    /**
     * Get request type which has been set here.
     * 
     */
    public RequestType getRequestType();
    
    /**
     * Set top level system id, device connection information into task.
     * 
     * @param tlsID
     */
    public void setTopLevelSystemID(TopLevelSystemID tlsID);
    
    /**
     * Get the device connection information from the task.
     * 
     * @return TopLevelSystemID
     */
    public TopLevelSystemID getTopLevelSystemID();
    
    /**
     * Set a configured profiler to the task instance.
     * 
     * @param profiler
     */
    public void setProfiler(ProfileHelper profiler);
    
    /**
     * Get the profiler of the task.
     * 
     * @return ProfileHelper
     */
    public ProfileHelper getProfiler();
    
    /**
     * Set task status.
     * 
     * @param status
     */
    public void setTaskStatus(String status);
    
    /**
     * Get task status.
     * 
     */
    public String getTaskStatus();
}
