/*
 * Chooses which task request class to build for a request type. The system-id overload routes
 * performance, event log collection and test connection to the native or plain external-process
 * request, and probe, miniprobe and discovery to the native or probe request, depending on whether
 * the system type is native. The system-action overload builds download, extract and upgrade
 * requests. Both fall back to a BaseTaskRequest holding only the request type, so neither returns
 * null.
 */
package com.ibm.srm.dc.runtime.request;

import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.cache.SystemActionCache;
import com.ibm.srm.dc.runtime.util.TaskRequestUtil;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

public class TaskRequestFactory {
	
	public static BaseTaskRequest getTaskRequest(TopLevelSystemID systemID, RequestType requestType) {
		BaseTaskRequest taskRequest = null;
		
		switch (requestType) {
			case PERFORMANCE:
			case EVENTLOGCOLLECTION:
			case TESTCONNECTION:
				if (TaskRequestUtil.isNativeDevice(systemID.getSystemType()))
					taskRequest = new NativeEPTaskRequest(systemID, requestType);
				else
					taskRequest = new EPTaskRequest(systemID, requestType);
				break;
			case PROBE:
			case MINIPROBE:
			case DISCOVERY:
				// Based on system type create different Probe/EPTaskRequest Object
				if (TaskRequestUtil.isNativeDevice(systemID.getSystemType()))
					taskRequest = new NativeEPTaskRequest(systemID, requestType);
				else
					taskRequest = new ProbeEPTaskRequest(systemID, requestType);
				break;
			default:
				taskRequest = new BaseTaskRequest(requestType);
				break;
		}
		
		return taskRequest;
	}
	
	public static BaseTaskRequest getTaskRequest(SystemAction systemAction, RequestType requestType) {
		BaseTaskRequest taskRequest = null;
		
		switch (requestType) {
			case DOWNLOAD:
				taskRequest = new DownloadTaskRequest(systemAction, requestType);
				break;
			case EXTRACT:
				// Extract and upgrade take their directory and file path from SystemActionCache
				// when created, not from the given system action, which only the download request
				// receives.
				taskRequest = new ExtractTaskRequest(SystemActionCache.getDownloadDirectory(), 
						SystemActionCache.getDownloadFilePath(), requestType);
				break;
			case UPGRADE:
				taskRequest = new UpgradeTaskRequest(SystemActionCache.getDownloadDirectory(), requestType);				
				break;
			default:
				taskRequest = new BaseTaskRequest(requestType);
				break;
		}
		
		return taskRequest;
	}

}
