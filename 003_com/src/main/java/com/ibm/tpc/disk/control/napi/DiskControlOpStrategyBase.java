package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps everything handed to the result processor in one map, cPostProcessDataForSubsystem, under
 * fixed string keys, and passes it along in prepareEPExecution.
 */
public abstract class DiskControlOpStrategyBase
implements IDiskControlOpStrategy
{
  /**
   * The keys used in this map are NAPI_DEVICETYPE, RECOMMENDATIONS, DELETED_VOLUMES,
   * SUBSYSTEM_TO_VOLINFO_MAP and VOLINFO_MAP.
   */
  protected HashMap<String, Object> cPostProcessDataForSubsystem = new HashMap<String,Object>();

  /**
   * Device type handed to the result processor through the post-process data.
   */
  protected StorageSubsystemType cDeviceType = StorageSubsystemType.UNKNOWN; 

  /**
   * Return a specialized post-process object that should be used if this 
   * OpStragegy is capable of producing such a result. Control operations
   * may decide to use this or any other POJO implementing {@link INAPIControlPostProcess}
   * based on inputs, op-data etc.
   * 
   * @param opData
   * @return
   */
  @Override
  public abstract INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData);
  
  /**
   * @return back to caller a list of operations that this operation strategy can invoke via NAPI
   */
  @Override
  public abstract List<DiskManagerConstants.ControlOperation> getSupportedOps();

  /**
   * The device type is written into the map on every call, so setStorageSubsystemType has to run
   * before this for the value to be current.
   */
  public BasicExternalProcess prepareEPExecution(Token token, Integer pSubsystemAutoId, List<? extends DiskManagerOperation> opData)
  throws TPCServerException, InvalidParameterException, MissingParameterException {

    BasicExternalProcess bep = getEPInfo(token, opData);
    cPostProcessDataForSubsystem.put("NAPI_DEVICETYPE", cDeviceType);
    // Hands over the map itself rather than a copy, so anything added to it afterwards is still
    // visible to the process.
    bep.setPostProcessData(cPostProcessDataForSubsystem);
    bep.setDeviceID(pSubsystemAutoId);
   
    return bep;
  }
  
  protected DBHelper getDBHelper() {
    return new DBHelper();
  }

  protected abstract BasicExternalProcess getEPInfo(Token token, List<? extends DiskManagerOperation> opData)
  throws TPCServerException, InvalidParameterException, MissingParameterException;

  /**
   * Created lazily and stored, so callers add to the same set that the post-processing later
   * reads.
   */
  public Set<ExecutableRecommendationData> getRecommendations(){
    Set<ExecutableRecommendationData> recommendations = 
      (Set<ExecutableRecommendationData>)cPostProcessDataForSubsystem.get("RECOMMENDATIONS");
    if(recommendations == null){
      recommendations = new HashSet<ExecutableRecommendationData>();
      cPostProcessDataForSubsystem.put("RECOMMENDATIONS", recommendations);    
    }
    return recommendations;
  }

  public List<StorageVolume> getDeletedVolumes(){

    // Created lazily in the same way, so every call returns the one shared list.
    if(this.cPostProcessDataForSubsystem.get("DELETED_VOLUMES") == null)
      cPostProcessDataForSubsystem.put("DELETED_VOLUMES", new ArrayList<StorageVolume>());
    
    return (List<StorageVolume>)this.cPostProcessDataForSubsystem.get("DELETED_VOLUMES");
  }

  public void setDeletedVolumes(List<StorageVolume> deletedVolumes){
    this.cPostProcessDataForSubsystem.put("DELETED_VOLUMES", deletedVolumes);
  }
  
  @Override
  public abstract List<StorageSubsystemType> getSupportedTypes();
  
  @Override
  public int getNumberOfSubJobs(List<? extends DiskManagerOperation> pOpData)
  throws TPCServerException, InvalidParameterException,
  MissingParameterException {
    // Defaults to one sub-job for each operation.
    return pOpData.size();
  }

  /**
   * @deprecated superceded by {@link #getVolInfoMap()}
   *  combining EP into one job only works for cases where
   *  one EP has consolidated information about the subsystem.
   *  
   * The cache of maps is retained for possible use in folding together the results from all the subsystems
   * into one combined result for domain manager  
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  public Map<Integer, Map<String, StorageVolume>> getSubsystemToVolInfoMap() {

    if(this.cPostProcessDataForSubsystem.get("SUBSYSTEM_TO_VOLINFO_MAP") == null) {
      this.cPostProcessDataForSubsystem.put("SUBSYSTEM_TO_VOLINFO_MAP", new HashMap<Integer, Map<String,StorageVolume>>());
    }
    return (Map<Integer, Map<String, StorageVolume>>) this.cPostProcessDataForSubsystem.get("SUBSYSTEM_TO_VOLINFO_MAP");
  }
  
  /**
   * Cache object used by operation strategies in pre-processing steps to cache
   * details of queried supply and demand volumes.
   * 
   * The result processor is then later able to create destination volume
   * objects based on the properties of the supply volumes.
   * 
   * The cache is keyed on volume name.
   */
  @SuppressWarnings("unchecked")
  public Map<String, StorageVolume> getVolInfoMap() {
    Map<String, StorageVolume> volInfoMap = (Map<String, StorageVolume>)this.cPostProcessDataForSubsystem.get("VOLINFO_MAP");

    if(volInfoMap == null) {
      volInfoMap = new HashMap<String,StorageVolume>();
      this.cPostProcessDataForSubsystem.put("VOLINFO_MAP",volInfoMap);
    }

    return volInfoMap;
  }

  /**
   * @deprecated replaced by {@link #getVolInfoMap()}
   * 
   * @param vol
   * @param sv
   * @param subsystemID
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  public void cacheVolumeForSubsystem(String vol, StorageVolume sv, Integer subsystemID) {
    /* 
     * look up the volume map of the subsystem
     */
    Map<Integer, Map<String, StorageVolume>> subsystemToVolInfoMap = getSubsystemToVolInfoMap();
    Map<String, StorageVolume> volMap = subsystemToVolInfoMap.get(subsystemID);

    // A subsystem with no map of its own gets the shared VOLINFO_MAP. Because of this, volumes
    // from different subsystems end up in the same map.
    if (volMap == null) 
      volMap = getVolInfoMap();

    volMap.put(vol, sv);
    subsystemToVolInfoMap.put(subsystemID, volMap);
  }

  /**
   * Invoked typically by the operation strategy before calling to 
   * {@link #prepareEPExecution(Token, Integer, List)} to get it's post-process data
   * initialized.
   * @param pType
   */
  public void setStorageSubsystemType(StorageSubsystemType pType){
    cDeviceType = pType;
  }

  /**
   * Looks up the auto id of a cached volume of the given subsystem.
   * 
   * @param subsystemID
   * @param volumeName
   * @return the volume's auto id, or 0 if the volume is not cached
   */
  @SuppressWarnings("unchecked")
  protected int getVolumeAutoID(String subsystemID, String volumeName){
    int volumeID = 0;
    // Throws NullPointerException if SUBSYSTEM_TO_VOLINFO_MAP was never created or the subsystem
    // has no entry. The subsystem id is looked up as an Integer, as cacheVolumeForSubsystem stores
    // it.
    Map<Integer, Map<String, StorageVolume>> subsystemtToVolInfoMap = 
      (Map<Integer, Map<String, StorageVolume>>)this.cPostProcessDataForSubsystem.get("SUBSYSTEM_TO_VOLINFO_MAP");
    Map<String, StorageVolume> hm = subsystemtToVolInfoMap.get(Integer.valueOf(subsystemID));
    StorageVolume sv = hm.get(volumeName);
    if(sv != null) 
      volumeID = sv.getSvid();
    return volumeID;
  }
}
