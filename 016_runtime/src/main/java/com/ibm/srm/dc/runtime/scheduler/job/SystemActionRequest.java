/*
 * Carries what a scheduled action needs: the target system, the request type, and a task request
 * built by TaskRequestFactory during construction. Which fields are filled depends on the
 * constructor. The system-ID form sets all three, the SystemAction form leaves the system ID null,
 * and the type-only form leaves both the system ID and the task request null. The profiler starts
 * null and is set only through its setter.
 */
package com.ibm.srm.dc.runtime.scheduler.job;

import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.request.BaseTaskRequest;
import com.ibm.srm.dc.runtime.request.TaskRequestFactory;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.profiling.ProfileHelper;

public class SystemActionRequest
{

  private TopLevelSystemID topLevelSystemID;
  private BaseTaskRequest taskRequest;
  private RequestType requestType;
  private ProfileHelper profiler;

  public SystemActionRequest(TopLevelSystemID topLevelSystemID, RequestType requestType)
  {
    this.topLevelSystemID = topLevelSystemID;
    this.requestType = requestType;
        
    taskRequest = TaskRequestFactory.getTaskRequest( topLevelSystemID, requestType );
  }
  
  public SystemActionRequest( SystemAction systemAction, RequestType requestType )
  {
    this.requestType = requestType;
    
    taskRequest = TaskRequestFactory.getTaskRequest( systemAction, requestType );
  }  

  public SystemActionRequest( RequestType requestType )
  {
    this.requestType = requestType;
  }

  public TopLevelSystemID getTopLevelSystemID()
  {
    return topLevelSystemID;
  }

  public BaseTaskRequest getTaskRequest()
  {
    return taskRequest;
  }
  
  public RequestType getRequestType()
  {
    return requestType;
  }
  
  public ProfileHelper getProfiler()
  {
    return profiler;
  }

  public void setProfiler( ProfileHelper profiler )
  {
    this.profiler = profiler;
  }
}
