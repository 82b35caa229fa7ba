/*
 * Describes a download task for an upgrade image, built from a SystemAction. It chooses a working
 * directory name from the process id, records the action's request id as the current upgrade
 * request in SystemActionCache, and takes the first contact point as the download URL.
 */
package com.ibm.srm.dc.runtime.request;

import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.cache.ControllerService;
import com.ibm.srm.dc.runtime.cache.SystemActionCache;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.logging.ITracer;

import java.io.File;

public class DownloadTaskRequest  extends  BaseTaskRequest
{
    protected ITracer TRACER = LoggerUtil.getTracer();	
    private static String CLASS = DownloadTaskRequest.class.getName();	
    private String url;
    private String workingDir;  
    private String requestId;
    
    public DownloadTaskRequest (SystemAction systemAction, RequestType requestType)
    {
          super(requestType);
        
          // Math.abs keeps the minus sign out of the name; a process id of -42 gives
          // upgradeImage_42.
          workingDir = "upgradeImage_" + Math.abs(this.getProcessId());
        
          // If that directory already exists under the collector directory, one new process id is
          // drawn and the name is rebuilt. The new name is not checked again.
          if (  isEPDirExist(workingDir) ) {
        	  TRACER.debug(CLASS,"DownloadTaskRequest"," Download Dir path already exist :", workingDir );          
              this.incrementProcessIds()	;
              workingDir = "upgradeImage_" + Math.abs(this.getProcessId());           
          }

          requestId = systemAction.getRequestID();
          SystemActionCache.setUpgradeRequestId(requestId );
      
          // Expects credentials with at least one contact point; only the first one is used.
          url = systemAction.getCredentials().getContactPoints().get(0); 
    }
    
    
    /**
     * Resolves relPath against the collector directory and returns true only for an existing
     * directory, so a plain file with that name does not count.
     */
    private static boolean isEPDirExist(String relPath) {
    	String absPath = ControllerService.getDCDir().concat(File.separator).concat(relPath);             
       	File ePDir = new File(absPath);
    	return  (ePDir.isDirectory() && ePDir.exists());
    }
    
    public String getUrl() {
		return url;
	}
    public void setUrl(String url) {
		this.url = url;
	}
    
	public String getWorkingDir() {
		return workingDir;
	}
	public void setWorkingDir(String workingDir) {
		this.workingDir = workingDir;
	}
	


	public String getRequestId() {
		return requestId;
	}


	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}


}
