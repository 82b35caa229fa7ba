/*
 * Reads the controller instance stored under "CIM_SCSIProtocolController" and the map named by
 * cMapName from the step parameters, finds the list of volume infos kept in that map under the
 * controller's object path, and passes each entry to the processor's addVolumeToDataPathForSVC.
 * The map's lists are built beforehand by SVC12ProtocolControllerPreparationStep.
 */
package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.MappingMaskingProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

/**
 * Adds all volume infos stored in the map parameter for the current protocol controller
 * to the data path.
 */
public class SVCProtocolControllerForUnitCollectionStep extends SimpleStep {

  private String cMapName = null;
  
  private MappingMaskingProcessor cProcessor = null;

  public SVCProtocolControllerForUnitCollectionStep(DiskCIMProcessor pProcessor, String pMapName) {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, 
        "SVCProtocolControllerForUnitCollectionStep",
        new Object[]{pMapName});
    this.cMapName = pMapName;
    // The cast throws ClassCastException if the given processor is not a MappingMaskingProcessor.
    this.cProcessor = (MappingMaskingProcessor)pProcessor;
    mLTH.exit(null);
  }
  
  public boolean process(String pDiscoverRequest, Map pParameters) throws Exception {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, 
        "process",
        new Object[]{pDiscoverRequest});
    boolean mReturn = true;
    HashMap mMap = null;
    
    mMap = (HashMap) pParameters.get(cMapName);
    // The collection step sets this entry for one controller per round and removes it afterwards;
    // if it is absent, nothing is added.
    CIMInstance mControllerInst = (CIMInstance) pParameters.get("CIM_SCSIProtocolController");
    if (mControllerInst != null) {
      CIMObjectPath mControllerCOPfromInst = mControllerInst.getObjectPath();
      mLTH.traceInfo("Getting VolumeInfos for Controller "+mControllerCOPfromInst.toString());
      // The lookup finds a list only if this instance's path equals a key stored in the map, with
      // the same keys and namespace.
      List mVolumeInfo = (List) mMap.get(mControllerCOPfromInst);
      // iterating through all volume infos
      if (mVolumeInfo != null) {
        Iterator mListIt = mVolumeInfo.iterator();
        mLTH.traceInfo("Number of VolumeInfos: "+mVolumeInfo.size());
        while (mListIt.hasNext()) { // for all volumes
          // Each entry is a pair {SVID, LUN id}, passed on in that order.
          String[] mThisVolume = (String[]) mListIt.next();
          if (mThisVolume != null) {
            cProcessor.addVolumeToDataPathForSVC(mThisVolume[0], mThisVolume[1]);
          } else {
            mLTH.traceWarning("A VolumeInfo was null");
          }
        }
        mLTH.traceInfo("Finished with all VolumeInfos");
      } else {
        mLTH.traceWarning("List of VolumeInfos was null");
      }
    }
    
    
    mLTH.exit(new Boolean(mReturn));
    // Always returns true, and processNext is not called here, so no further step runs from this
    // one.
    return mReturn;
  }

}
