/*
 * Splits a probe request for several storage subsystems by how each subsystem is reached and hands
 * each group to the matching collector. process reads parallel arrays of subsystem ids, device ids
 * and device types. updateDeviceList groups these by the connection type that getConnectionType
 * derives from the device type. Non-CIM groups then go in one call to the process the Router finds
 * for that type, while CIM subsystems go one at a time to the front-end process handler. Each
 * dispatch yields a sub-result, and the overall result fails if any of them failed.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.AbstractDiscoverProcess;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DiskProbeDispatcher
  extends DiscoverProcess
  implements DiscoveryConstants
{
  public DiskProbeDispatcher(String description, boolean mainProcess)
  {
    // Declares the parameter names this process accepts and the type class name of each, in
    // matching order.
    super(description, mainProcess, new String[] { "SUBSYSTEMIDS_PARAM", "DEVICEIDS_PARAM", "COLLECTIONTYPE_PARAM" }, new String[] { String[].class.getName(), String[].class.getName(), Integer.class.getName() });
  }
  
  public TPCResult process(Request pProbeRequest, Map pParameters)
    throws ParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "probeDiskDispatcher", new Object[] { pParameters });
    
    String[] mResult = null;
    List<TPCResult> mReturn = new ArrayList();
    TPCResult mRC = null;
    try
    {
      Map<String, List<List<String>>> mDeviceLists = new HashMap();
      
      // The subsystem, device id and device type arrays are read by the same index, so device ids
      // and types must be at least as long as subsystem ids; a missing collection type fails on
      // the switch below.
      String[] mSubsystemIDs = (String[])pParameters.get("SUBSYSTEMIDS_PARAM");
      
      String[] mDeviceIDs = (String[])pParameters.get("DEVICEIDS_PARAM");
      
      String[] mDeviceTypes = (String[])pParameters.get("DEVICETYPE_PARAM");
      
      Integer mCollectionType = (Integer)pParameters.get("COLLECTIONTYPE_PARAM");
      
      // Collection type picks the collector used for CIM subsystems: 2 collects data, 4 collects
      // ids, anything else runs the complete collection.
      String mProbeProcessName = null;switch (mCollectionType.intValue())
      {
      case 2: 
        mProbeProcessName = "collectDataFromStorageSubsystem";
        
        break;
      case 4: 
        mProbeProcessName = "collectSHWIDsFromStorageSubsystem";
        
        break;
      default: 
        mProbeProcessName = "collectCompleteStorageSubsystem";
      }
      // Example: subsystem A of type DS8000 and subsystems B and C of types not matched by
      // getConnectionType give NAPI_PROBE_DISPATCHER_ESSNI -> [[A],[idA]] and CONN_TYPE_CIM ->
      // [[B,C],[idB,idC]]. That leads to one external call and two front-end calls, so three
      // sub-results.
      for (int mLoop = 0; mLoop < mSubsystemIDs.length; mLoop++) {
        updateDeviceList(mSubsystemIDs[mLoop], mDeviceTypes[mLoop], mDeviceIDs[mLoop], mDeviceLists);
      }
      // HashMap iteration order is unspecified, so the order in which connection types are
      // dispatched is not fixed.
      Iterator<String> mTypeIt = mDeviceLists.keySet().iterator();
      Hashtable<String, Object> mParams = null;
      while (mTypeIt.hasNext())
      {
        String mType = mTypeIt.next();
        List<List<String>> mDevList = mDeviceLists.get(mType);
        Map<String, Object> mDispParams = new HashMap();
        if (!"CONN_TYPE_CIM".equals(mType))
        {
          mParams = new Hashtable();
          // Non-CIM groups pass the whole subsystem and device id lists in one call, unlike the
          // CIM branch, which passes single ids.
          mParams.put("SUBSYSTEMID", mDevList.get(0));
          mParams.put("DEVICEID", mDevList.get(1));
          mParams.put("RESOURCE_TYPE", (short)117);
          mDispParams.put("Request", new Object[] { mType, mParams });
          mDispParams.put("DEVICEID", mDevList.get(1));
          mDispParams.put("RESOURCE_TYPE", (short)117);
          AbstractDiscoverProcess mProc = Router.getRouter().findProcess(mType, mParams);
          try
          {
            TPCResult bRes = mProc.process(pProbeRequest, mParams);
            mLTH.traceInfo("Invoking external process dispatcher for devices " + DiskMessageHelper.toMsgString(mDevList.get(0)) + ", PID: " + bRes.getResults()[0]);
            
            // -1 fills the message slot that the CIM branch fills from the values perform returns.
            bRes.setTPCMessage("HWNEP0137I", new String[] { String.valueOf(-1), DiskMessageHelper.toMsgString(mDevList.get(0)) });
            mReturn.add(bRes);
          }
          catch (Exception pEx)
          {
            mLTH.traceError("Error invoking external process for devices " + DiskMessageHelper.toMsgString(mDevList.get(0)), pEx);
            
            mLTH.logMsg("HWNEP0133E", new Object[] { DiskMessageHelper.toMsgString(mDevList.get(0)) });
            
            TPCResult bRes = new TPCResult(1);
            bRes.setTPCMessage("HWNEP0133E", new String[] { DiskMessageHelper.toMsgString(mDevList.get(0)) });
            mReturn.add(bRes);
          }
          
        }
        else
        {
          int mNoOfSS = mDevList.get(0).size();
          for (int bIndex = 0; bIndex < mNoOfSS; bIndex++)
          {
            mParams = new Hashtable();
            mParams.put("SUBSYSTEMID", mDevList.get(0).get(bIndex));
            mParams.put("DEVICEID", mDevList.get(1).get(bIndex));
            mParams.put("RESOURCE_TYPE", (short)117);
            mDispParams.put("Request", new Object[] { mProbeProcessName, mParams });
            
            mDispParams.put("DEVICEID", mDevList.get(1).get(bIndex));
            mDispParams.put("RESOURCE_TYPE", (short)117);
            
            // The probe request id is passed as a string; the first two entries of the returned
            // array are joined with a slash for the message.
            mResult = Router.getRouter().perform(Discover.frontEndProcessHandler, mDispParams, new Integer(pProbeRequest.getId()).toString());
            mLTH.traceInfo("frontEndProcessHandler called with :" + mParams);
            
            // Each CIM subsystem gets its own rc 0 sub-result; exceptions here are not caught and
            // leave the loop.
            TPCResult bRC = new TPCResult(0);
            bRC.setTPCMessage("HWNEP0137I", new String[] { mResult[0] + "/" + mResult[1], mDevList.get(0).get(bIndex) });
            
            mReturn.add(bRC);
          }
        }
      }
    }
    finally
    {
      // Also runs when dispatch throws, so the sub-results gathered so far are attached and
      // traced, though the exception still propagates. The overall rc is 1 if any sub-result has
      // rc 1, else 0.
      mRC = new TPCResult(0);
      for (TPCResult bRC : mReturn) {
        if (bRC.getRc() == 1) {
          mRC.setRc(1);
        }
      }
      mRC.setSubResults(mReturn.toArray(new TPCResult[0]));
      
      mLTH.exit(mRC);
    }
    return mRC;
  }
  
  /**
   * Appends one subsystem to the group for its connection type, creating the group on first use as
   * two lists kept in parallel: index 0 holds subsystem ids, index 1 device ids. Duplicates are
   * appended again.
   */
  private void updateDeviceList(String pSSID, String pSubSystemType, String pDeviceID, Map<String, List<List<String>>> pDeviceLists)
  {
    String mConnType = getConnectionType(pSubSystemType);
    List<List<String>> mDevList = pDeviceLists.get(mConnType);
    if (mDevList == null)
    {
      mDevList = new ArrayList();
      mDevList.add(new ArrayList());
      mDevList.add(new ArrayList());
      pDeviceLists.put(mConnType, mDevList);
    }
    mDevList.get(0).add(pSSID);
    mDevList.get(1).add(pDeviceID);
  }
  
  /**
   * Maps a device type string by exact match to a dispatcher key; any other value, including null,
   * falls back to CONN_TYPE_CIM. For example "Storwize V7000" maps to the SVC dispatcher,
   * "Storwize V7000U" to the IFS one.
   */
  private String getConnectionType(String pSubSystemType)
  {
    if ("DS8000".equals(pSubSystemType)) {
      return "NAPI_PROBE_DISPATCHER_ESSNI";
    }
    if (("SVC".equals(pSubSystemType)) || ("Storwize V7000".equals(pSubSystemType))) {
      return "NAPI_PROBE_DISPATCHER_SVC";
    }
    if ("XIV".equals(pSubSystemType)) {
      return "NAPI_PROBE_DISPATCHER_XIV";
    }
    if ("SONAS".equals(pSubSystemType)) {
      return "NAPI_PROBE_DISPATCHER_SONAS";
    }
    if ("Storwize V7000U".equals(pSubSystemType)) {
      return "NAPI_PROBE_DISPATCHER_IFS";
    }
    if ("ELASTIC".equals(pSubSystemType)) {
      return "NAPI_PROBE_DISPATCHER_ELASTIC";
    }
    return "CONN_TYPE_CIM";
  }
}
