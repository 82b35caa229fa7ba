/*
 * Turns a batch of SONAS cache operations (create, modify, remove, control) into one ordered
 * string property map and wraps it in a SONAS_ControlExternalProcess. getEPInfo walks every
 * operation in the request. It casts and validates each one, then hands it to convertToEPProps,
 * which picks one converter per operation kind. Each converter adds keys, tagged with the
 * operation's 1-based task number, to a single shared LinkedHashMap. The connection, device name
 * and operation given to the external process come from the first operation only, and
 * getPostProcess likewise picks its handler from the first operation's kind.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.InvalidDataException;
import com.ibm.tpc.disk.api.impl.param.CacheOperationOD;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.napi.CacheModificationOpStrategy;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SONASCacheModificationOp extends CacheModificationOpStrategy {

  /**
   * Operations this strategy accepts; getSupportedOps exposes them as a list in this order.
   */
  private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = new DiskManagerConstants.ControlOperation[] {
    DiskManagerConstants.ControlOperation.CACHE_CREATE,
    DiskManagerConstants.ControlOperation.CACHE_MODIFY,
    DiskManagerConstants.ControlOperation.CACHE_REMOVE,
    DiskManagerConstants.ControlOperation.CACHE_CONTROL
  };
  
  /**
   * SONAS is the only subsystem type served by this strategy.
   */
  private static final StorageSubsystemType[] SUPPORTED_TYPES = new StorageSubsystemType[] { 
    StorageSubsystemType.SONAS
  };
  /**
   * Chooses the post-processing handler from the first element's operation only. Create, modify
   * and remove get SONAS_ControlCacheChangePostProcess, while CACHE_CONTROL and any other value
   * fall to SONAS_ControlPostProcess. Both receive the cPostProcessDataForSubsystem field. An
   * empty list fails on get(0), and a first element that is not a CacheOperationOD throws
   * ClassCastException.
   */
  @Override
  public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
    DiskManagerConstants.ControlOperation op = ((CacheOperationOD)opData.get(0)).getOperation();
    switch(op) {
      // These three cases fall through to the same return.
      case CACHE_CREATE:
      case CACHE_MODIFY:
      case CACHE_REMOVE:
        return new SONAS_ControlCacheChangePostProcess(cPostProcessDataForSubsystem);
      default:
        return new SONAS_ControlPostProcess(cPostProcessDataForSubsystem);
    }
  }

  /**
   * Arrays.asList gives a fixed-size list over SUPPORTED_OPS, so callers cannot add or remove
   * entries.
   */
  public List<DiskManagerConstants.ControlOperation> getSupportedOps() {    
    return Arrays.asList(SUPPORTED_OPS);
  }

  /**
   * Same fixed-size view, here over SUPPORTED_TYPES.
   */
  public List<StorageSubsystemType> getSupportedTypes() {    
    return Arrays.asList(SUPPORTED_TYPES);
  }
  
  /**
   * Builds the external process for the whole batch. Each element is cast, validated and converted
   * in list order, so a failure on any element ends the call before the process object is created.
   * An empty list skips the loop and then fails at get(0).
   */
  protected BasicExternalProcess getEPInfo(Token token,  List<? extends DiskManagerOperation> pOpData ) throws TPCServerException, InvalidParameterException, MissingParameterException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEPInfo", new Object[] { token, pOpData });
    // LinkedHashMap keeps insertion order, so every key of task 1 comes before those of task 2
    // when the map reaches setOpsData.
    LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
    SONAS_ControlExternalProcess mReturn = null;
    try {
      // i is declared outside the loop because its final value, equal to pOpData.size(), is passed
      // below as the task count.
      int i = 0;
      for (i = 0; i < pOpData.size(); i++) {
        CacheOperationOD bOD = null;
        try {
          bOD = (CacheOperationOD) pOpData.get(i);
        }
        catch(ClassCastException cce){
          // The error carries the 0-based index of the bad element, whereas the property keys use
          // 1-based task numbers.
          throw new InvalidParameterException(i,new TPCMessage("HWN020003E", new String[] { "instance type" }));
        }
        // Validation runs before conversion, so no keys are written for an element that fails it.
        // Entries from earlier elements stay in the local map, but that map is dropped when the
        // exception propagates.
        bOD.validatePreExecution(bOD.getOperation());
        try {
          // Task numbers start at 1: the element at index 0 writes keys numbered 1, and index 1
          // writes keys numbered 2.
          convertToEPProps(bOD,propsMap,i + 1);
        } catch (InvalidDataException ide) {
          // Data errors from a converter are rethrown as a TPCServerException that carries the
          // whole request list.
          throw DiskMessageHelper.getTPCServerException("HWN021503E", pOpData, ide, mLTH);
        } 
      }
      // The connection comes from the first element alone, and the same connection serves every
      // task in the batch.
      NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection(); 
      // With three operations, i is 3 here, matching the highest task number written into
      // propsMap. The operation passed is the first element's, even if later elements hold
      // different ones.
      mReturn = new SONAS_ControlExternalProcess(token, mAPI,((CacheOperationOD)pOpData.get(0)).getOperation(),i);
      // The device name likewise comes from the first element's storage subsystem.
      mReturn.setDeviceName(pOpData.get(0).getStorageSubsystem().getName());
      mReturn.setOpsData(propsMap);
    }finally {
      // If an exception left mReturn unset, the exit trace records null.
      mLTH.exit(mReturn);
    } 
    return mReturn;
  }
  
  /**
   * Dispatches on the operation kind. The default branch writes nothing, so an operation not
   * listed here adds no keys for its task number.
   */
  protected void convertToEPProps(CacheOperationOD cachesourceOD, LinkedHashMap<String, String> propsMap, int taskCount) throws InvalidDataException {
    switch (cachesourceOD.getOperation()) {
    case CACHE_CREATE:
      convertToCacheCreateEPProps(cachesourceOD, propsMap, taskCount);
      break;
    case CACHE_MODIFY:
        convertToCacheModifyEPProps(cachesourceOD, propsMap, taskCount);      
      break;
    case CACHE_REMOVE:
      convertToCacheRemoveEPProps(cachesourceOD, propsMap, taskCount);      
      break;
    case CACHE_CONTROL:
      convertToCacheControlEPProps(cachesourceOD, propsMap, taskCount);
      break;
    default:
      break;
    }
  }

  /**
   * Writes a create task. Name, path, filesystem, cluster name and cluster key are always written;
   * the +"" concatenation turns a null getter result into the text "null" rather than dropping the
   * key. Every other attribute is written only when it is non-null and non-empty, so an unset
   * optional value leaves its key absent.
   */
  private void convertToCacheCreateEPProps(CacheOperationOD cacheOD, LinkedHashMap<String, String> propsMap, int taskCount) throws InvalidDataException {
    // DEVICE_TASK records which NAPI operation task number taskCount performs, and every other key
    // of this task uses the same number.
    String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK",taskCount);
    propsMap.put(taskKey,ExternalProcessConstants.NapiOperation.CACHE_CREATE.toString());
    String nameKey = ExternalProcessUtil.buildKey("task_create_cache_name",taskCount);
    propsMap.put(nameKey,cacheOD.getName()+"");
    String pathKey = ExternalProcessUtil.buildKey("task_create_cache_path",taskCount);
    propsMap.put(pathKey,cacheOD.getPath()+"");
    String filesystemKey = ExternalProcessUtil.buildKey("task_create_cache_filesystem",taskCount);
    propsMap.put(filesystemKey,cacheOD.getFilesystem()+"");

    // Optional attributes start here: a key is added only when its value has length above zero, so
    // an empty string and null are handled alike.
    String mode = cacheOD.getCacheMode();
    if (mode != null && mode.length() > 0) {
      String modeKey = ExternalProcessUtil.buildKey("task_create_cache_mode", taskCount);
      propsMap.put(modeKey, mode + "");
    }  	 
    
    String comment= cacheOD.getComent();    
    if (comment != null && comment.length() > 0) {
      String commentKey = ExternalProcessUtil.buildKey("task_create_cache_comment", taskCount);
      propsMap.put(commentKey, comment + "");
    } 
    String fileOpenRefresh = cacheOD.getFileOpenRefreshInterval();		
    if (fileOpenRefresh != null && fileOpenRefresh.length() > 0) {			
      String fileOpenRefreshKey = ExternalProcessUtil.buildKey("task_create_cache_fileopenrefresh", taskCount);			
      propsMap.put(fileOpenRefreshKey, fileOpenRefresh + "");
    }		
    String fileLookupRefresh = cacheOD.getFileLookupRefreshInterval();				
    if (fileLookupRefresh != null && fileLookupRefresh.length() > 0) {					
      String fileLookupRefreshKey = ExternalProcessUtil.buildKey("task_create_cache_filelookuprefresh", taskCount);			
      propsMap.put(fileLookupRefreshKey, fileLookupRefresh + "");
    }		
    String dirOpenRefresh = cacheOD.getDirOpenRefreshInterval();						
    if (dirOpenRefresh != null && dirOpenRefresh.length() > 0) {					
      String dirOpenRefreshKey = ExternalProcessUtil.buildKey("task_create_cache_diropenrefresh", taskCount);			
      propsMap.put(dirOpenRefreshKey, dirOpenRefresh + "");
    }		
    String dirLookupRefresh = cacheOD.getDirLookupRefreshInterval();						
    if (dirLookupRefresh != null && dirLookupRefresh.length() > 0) {					
      String dirLookupRefreshKey = ExternalProcessUtil.buildKey("task_create_cache_dirlookuprefresh", taskCount);			
      propsMap.put(dirLookupRefreshKey, dirLookupRefresh + "");
    }    
    String expiration = cacheOD.getExpirationTimeout();		    
    if (expiration != null && expiration.length() > 0) {	    
      String expirationKey = ExternalProcessUtil.buildKey("task_create_cache_expiration", taskCount);    	
      propsMap.put(expirationKey, expiration + "");
    }
    String homeip = cacheOD.getHomeIp();
    if (homeip != null && homeip.length() > 0) {
      String homeipKey = ExternalProcessUtil.buildKey("task_create_cache_homeip", taskCount);    	
      propsMap.put(homeipKey, homeip + "");
    }
    String remotepath = cacheOD.getRemotePath();
    if (remotepath != null && remotepath.length() > 0) {
      String remotepathKey = ExternalProcessUtil.buildKey("task_create_cache_remotepath", taskCount);    	
      propsMap.put(remotepathKey, remotepath + "");
    }   

    String asyncdelay = cacheOD.getAsyncDelay();
    if (asyncdelay != null && asyncdelay.length() > 0) {
    	  String asyncdelayKey = ExternalProcessUtil.buildKey("task_create_cache_asyncdelay", taskCount);    	
    	  propsMap.put(asyncdelayKey, asyncdelay + "");
    }
    
    String hspace = cacheOD.getHspace();
    if (hspace != null && hspace.length() > 0) {
      String hspaceKey = ExternalProcessUtil.buildKey("task_create_cache_hspace", taskCount);    	
      propsMap.put(hspaceKey, hspace + "");
    }
       
    String sspace = cacheOD.getSspace();
    if (sspace != null && sspace.length() > 0) {
      String sspaceKey = ExternalProcessUtil.buildKey("task_create_cache_sspace", taskCount);    	
      propsMap.put(sspaceKey, sspace + "");
    }
    
    String inode = cacheOD.getNumInodes();
    if (inode != null && inode.length() > 0) {
      String inodeKey = ExternalProcessUtil.buildKey("task_create_cache_inodes", taskCount);    	
      propsMap.put(inodeKey, inode + "");
    }
    
    // Cluster name and key are written unconditionally, after all optional attributes.
    String clusterNameKey = ExternalProcessUtil.buildKey("task_create_cache_cluster_name",taskCount);
    propsMap.put(clusterNameKey,cacheOD.getClusterName()+"");
    
    String clusterKey = ExternalProcessUtil.buildKey("task_create_cache_cluster_key",taskCount);
    propsMap.put(clusterKey,cacheOD.getClusterKey()+"");
  }	
  
  /**
   * Writes a modify task. Unlike create, the name comes from getCacheName and there is no path
   * entry. The optional attributes follow the same rule of skipping null or empty values, and a
   * newname entry is added when getNewName returns a non-empty value.
   */
  private void convertToCacheModifyEPProps(CacheOperationOD cacheOD, LinkedHashMap<String, String> propsMap, int taskCount) throws InvalidDataException {
    String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK",taskCount);
    propsMap.put(taskKey,ExternalProcessConstants.NapiOperation.CACHE_MODIFY.toString());
    String nameKey = ExternalProcessUtil.buildKey("task_modify_cache_name",taskCount);
    propsMap.put(nameKey,cacheOD.getCacheName()+"");

    String filesystemKey = ExternalProcessUtil.buildKey("task_create_cache_filesystem",taskCount);
    propsMap.put(filesystemKey,cacheOD.getFilesystem()+"");
    
	String mode = cacheOD.getCacheMode();
    if (mode != null && mode.length() > 0) {
      String modeKey = ExternalProcessUtil.buildKey("task_modify_cache_mode", taskCount);
      propsMap.put(modeKey, mode + "");
    }  	  
    String comment= cacheOD.getComent();
    if (comment != null && comment.length() > 0) {
      String commentKey = ExternalProcessUtil.buildKey("task_modify_cache_comment", taskCount);
      propsMap.put(commentKey, comment + "");
    } 
    
    String fileOpenRefresh = cacheOD.getFileOpenRefreshInterval();		
    if (fileOpenRefresh != null && fileOpenRefresh.length() > 0) {			
      String fileOpenRefreshKey = ExternalProcessUtil.buildKey("task_modify_cache_fileopenrefresh", taskCount);			
      propsMap.put(fileOpenRefreshKey, fileOpenRefresh + "");
    }		
    String fileLookupRefresh = cacheOD.getFileLookupRefreshInterval();				
    if (fileLookupRefresh != null && fileLookupRefresh.length() > 0) {					
      String fileLookupRefreshKey = ExternalProcessUtil.buildKey("task_modify_cache" + "filelookuprefresh", taskCount);			
      propsMap.put(fileLookupRefreshKey, fileLookupRefresh + "");
    }		
    String dirOpenRefresh = cacheOD.getDirOpenRefreshInterval();						
    if (dirOpenRefresh != null && dirOpenRefresh.length() > 0) {					
      String dirOpenRefreshKey = ExternalProcessUtil.buildKey("task_modify_cache_diropenrefresh", taskCount);			
      propsMap.put(dirOpenRefreshKey, dirOpenRefresh + "");
    }		
    
    String dirLookupRefresh = cacheOD.getDirLookupRefreshInterval();						
    if (dirLookupRefresh != null && dirLookupRefresh.length() > 0) {					
      String dirLookupRefreshKey = ExternalProcessUtil.buildKey("task_modify_cache_dirlookuprefresh", taskCount);			
      propsMap.put(dirLookupRefreshKey, dirLookupRefresh + "");
    }    		
    String expiration = cacheOD.getExpirationTimeout();			    
    if (expiration != null && expiration.length() > 0) {	    
      String expirationKey = ExternalProcessUtil.buildKey("task_modify_cache_expiration", taskCount);    	
      propsMap.put(expirationKey, expiration + "");
    }
    String homeip = cacheOD.getHomeIp();
    if (homeip != null && homeip.length() > 0) {
      String homeipKey = ExternalProcessUtil.buildKey("task_modify_cache_homeip", taskCount);    	
      propsMap.put(homeipKey, homeip + "");
    }
    String remotepath = cacheOD.getRemotePath();
    if (remotepath != null && remotepath.length() > 0) {
      String remotepathKey = ExternalProcessUtil.buildKey("task_modify_cache_remotepath", taskCount);    	
      propsMap.put(remotepathKey, remotepath + "");
    }  
    
    String asyncdelay = cacheOD.getAsyncDelay();
    if (asyncdelay != null && asyncdelay.length() > 0) {
    	  String asyncdelayKey = ExternalProcessUtil.buildKey("task_modify_cache_asyncdelay", taskCount);    	
    	  propsMap.put(asyncdelayKey, asyncdelay + "");
    }
    
    String hspace = cacheOD.getHspace();
    if (hspace != null && hspace.length() > 0) {
      String hspaceKey = ExternalProcessUtil.buildKey("task_modify_cache_hspace", taskCount);    	
      propsMap.put(hspaceKey, hspace + "");
    }
    
    String sspace = cacheOD.getSspace();
    if (sspace != null && sspace.length() > 0) {
      String sspaceKey = ExternalProcessUtil.buildKey("task_modify_cache_sspace", taskCount);    	
      propsMap.put(sspaceKey, sspace + "");
    }

    String inode = cacheOD.getNumInodes();
    if (inode != null && inode.length() > 0) {
      String inodeKey = ExternalProcessUtil.buildKey("task_modify_cache_inodes", taskCount);    	
      propsMap.put(inodeKey, inode + "");
    }    

    // Only the modify task carries a new name; when it is null or empty, the key is left out.
    String newname = cacheOD.getNewName();
    if (newname != null && newname.length() > 0) {
      String newnameKey = ExternalProcessUtil.buildKey("task_modify_cache_newname", taskCount);    	
      propsMap.put(newnameKey, newname + "");
    }
    
    // As in create, cluster name and key are always written, and a null value becomes "null".
    String clusterNameKey = ExternalProcessUtil.buildKey("task_modify_cache_cluster_name",taskCount);
    propsMap.put(clusterNameKey,cacheOD.getClusterName()+"");
    
    String clusterKey = ExternalProcessUtil.buildKey("task_modify_cache_cluster_key",taskCount);
    propsMap.put(clusterKey,cacheOD.getClusterKey()+"");
  }
  
  /**
   * Writes a remove task with exactly five entries: the DEVICE_TASK marker, cache name,
   * filesystem, cluster name and cluster key. None of them is optional, so null values appear as
   * "null".
   */
  private void convertToCacheRemoveEPProps(CacheOperationOD cacheOD, LinkedHashMap<String, String> propsMap, int taskCount) throws InvalidDataException {
    String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK",taskCount);
    propsMap.put(taskKey,ExternalProcessConstants.NapiOperation.CACHE_REMOVE.toString());
    String nameKey = ExternalProcessUtil.buildKey("task_remove_cache_name",taskCount);
    propsMap.put(nameKey, cacheOD.getCacheName()+"");

    String filesystemKey = ExternalProcessUtil.buildKey("task_remove_cache_filesystem",taskCount);
    propsMap.put(filesystemKey,cacheOD.getFilesystem()+"");
    
    String clusterNameKey = ExternalProcessUtil.buildKey("task_remove_cache_cluster_name",taskCount);
    propsMap.put(clusterNameKey,cacheOD.getClusterName()+"");
    
    String clusterKey = ExternalProcessUtil.buildKey("task_remove_cache_cluster_key",taskCount);
    propsMap.put(clusterKey,cacheOD.getClusterKey()+"");
  }
 
	/**
	 * Writes a control task in which every key is always present. The five boolean flags become
	 * "true" or "false", and the evict settings are added by string concatenation, so an unset
	 * object value is written as "null" instead of being skipped.
	 */
	private void convertToCacheControlEPProps(CacheOperationOD cacheOD, LinkedHashMap<String, String> propsMap, int taskCount) throws InvalidDataException {
	  String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK",taskCount);
	  propsMap.put(taskKey,ExternalProcessConstants.NapiOperation.CACHE_CONTROL.toString());
	  // For this operation the cache name is stored under a fileset key.
	  String nameKey = ExternalProcessUtil.buildKey("task_control_cache_fileset",taskCount);
	  propsMap.put(nameKey,cacheOD.getCacheName()+"");
	  	  
	  String filesystemKey = ExternalProcessUtil.buildKey("task_control_cache_filesystem",taskCount);
	  propsMap.put(filesystemKey,cacheOD.getFilesystem()+"");	  
	  
	  // Each flag key is written even when the flag is false, so every task states a value for all
	  // five flags.
	  boolean resync = cacheOD.getResync();		    
	  String resyncKey = ExternalProcessUtil.buildKey("task_control_cache_resync", taskCount);    	
	  propsMap.put(resyncKey, resync + "");	
	  
	  boolean flushqueue = cacheOD.getFlushQueue();		    
	  String flushqueueKey = ExternalProcessUtil.buildKey("task_control_cache_flushqueue", taskCount);    	
	  propsMap.put(flushqueueKey, flushqueue + "");	
	  
	  boolean expire = cacheOD.getExpire();		    
	  String expireKey = ExternalProcessUtil.buildKey("task_control_cache_expire", taskCount);    	
	  propsMap.put(expireKey, expire + "");
	  
	  boolean unexpire = cacheOD.getUnexpire();		    
	  String unexpireKey = ExternalProcessUtil.buildKey("task_control_cache_unexpire", taskCount);    	
	  propsMap.put(unexpireKey, unexpire + "");
	  
	  boolean evict = cacheOD.getEvict();		    
	  String evictKey = ExternalProcessUtil.buildKey("task_control_cache_evict", taskCount);    	
	  propsMap.put(evictKey, evict + "");
	  
	  // Evict tuning values are written whatever the evict flag holds.
	  String evictOrderKey = ExternalProcessUtil.buildKey("task_control_cache_evictorder", taskCount);    	
	  propsMap.put(evictOrderKey, cacheOD.getEvictOrder() + "");
	  
	  String evictSafeLimitKey = ExternalProcessUtil.buildKey("task_control_cache_evictsafelimit", taskCount);    	
	  propsMap.put(evictSafeLimitKey, cacheOD.getEvictSafeLimit() + "");
	  
	  String evictLogsKey = ExternalProcessUtil.buildKey("task_control_cache_evictlogs", taskCount);    	
	  propsMap.put(evictLogsKey, cacheOD.getEvictLogs() + "");
	  
	  String evictMaxFileSizeKey = ExternalProcessUtil.buildKey("task_control_cache_evictmaxfilesize", taskCount);    	
	  propsMap.put(evictMaxFileSizeKey, cacheOD.getEvictMaxFileSize() + "");		
	  
	  String evictMinFileSizeKey = ExternalProcessUtil.buildKey("task_control_cache_evictminfilesize", taskCount);    	
	  propsMap.put(evictMinFileSizeKey, cacheOD.getEvictMinFileSize() + "");
 
	  String evictFileNamePatternKey = ExternalProcessUtil.buildKey("task_control_cache_filenamepattern", taskCount);    	
	  propsMap.put(evictFileNamePatternKey, cacheOD.getEvictFileNamePattern() + "");
	  
      // Cluster name and key close the task, as in the other converters.
      String clusterNameKey = ExternalProcessUtil.buildKey("task_control_cache_cluster_name",taskCount);
      propsMap.put(clusterNameKey,cacheOD.getClusterName()+"");
	    
      String clusterKey = ExternalProcessUtil.buildKey("task_control_cache_cluster_key",taskCount);
      propsMap.put(clusterKey,cacheOD.getClusterKey()+"");
	    
	}
  
}
