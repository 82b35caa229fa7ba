package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.IStep;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.MappingMaskingProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

/**
 * Process block to allow a map from the first process step to be put into the data of all subsequent steps
 */
public class SVCProtocolControllerCollectionStep extends SimpleStep {

  protected String cMapName = null;
  protected IStep cSingleStep = null;
  
  private MappingMaskingProcessor cProcessor = null;
  
  public SVCProtocolControllerCollectionStep(String pMapName, IStep pSingleStep, DiskCIMProcessor pProcessor) {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, 
        "SVCProtocolControllerCollectionStep",
        new Object[]{pMapName});
    cMapName = pMapName;
    cSingleStep = pSingleStep;
    cProcessor = (MappingMaskingProcessor)pProcessor;
    mLTH.exit(null);
  }

  public boolean process(String pDiscoverRequest, Map pParameters) throws Exception {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, 
        "process",
        new Object[]{pDiscoverRequest});
    boolean mReturn = true;
    HashMap mMap = null;
    
    // initializing the map for all controllers
    pParameters.put(cMapName, new HashMap());
    // collect all controllers
    // and the volumeinfos for the controllers
    cSingleStep.process(pDiscoverRequest, pParameters);
    // getting all controllers and the lists of volumeinfos for them
    mMap = (HashMap) pParameters.get(cMapName);
    // Controllers are visited in HashMap order, so the order is not defined.
    if (mMap != null) {
      Iterator mIt = mMap.keySet().iterator(); // iterating through the controllers
      mLTH.traceInfo("Number of COPs in "+cMapName+": "+mMap.size());
      while (mIt.hasNext()) {
        CIMObjectPath mControllerCOP = (CIMObjectPath) mIt.next();
        CIMInstance mControllerInst =  new CIMInstance(mControllerCOP);
        // The instance is built only from the key path, so its properties are the key values only.
        // It is published under this fixed parameter name for the following steps.
        pParameters.put("CIM_SCSIProtocolController", 
            mControllerInst);
        
        mLTH.traceInfo("Adding Protocoll Controller to MaskingInfo and DataPath");
        
        // first step: adding controller info for MaskingInfo
        Hashtable mControllerProps = DiskCIMProcessor.convertPropertiesToHashtable
          (mControllerInst.getAllProperties(),new Hashtable()); 
        // The class name is set to the generic CIM class so the processor treats this artificial
        // SVC controller like any SCSI protocol controller.
        mControllerProps.put("originalcimclassname", "CIM_SCSIProtocolController");
        cProcessor.addProtocolControllerToDatapathAndMaskingInfoForSVC(null, mControllerProps);

        mLTH.traceInfo("Passing COP "+mControllerCOP+" with its CIMInstance to" +
              " next process steps as "+"CIM_SCSIProtocolController");
        // processing elsewhere using the CIMInstance as prepared above
        this.processNext(pDiscoverRequest, pParameters);
        // removing this controller for the next round
        pParameters.remove("CIM_SCSIProtocolController");
        mLTH.traceInfo("Removing COP "+mControllerCOP+" as "+"CIM_SCSIProtocolController");
      }
    }
    
    mLTH.exit(new Boolean(mReturn));
    return mReturn;
  }
  
}
