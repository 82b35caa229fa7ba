package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.common.helper.IpAddressHelper;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.fabric.FabricChangeReaction;
import com.ibm.tpc.fabric.collection.FabricEntityData;
import com.ibm.tpc.fabric.collection.FabricProbeUtility;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;

/**
 * Each query helper overwrites entries of the inherited cParameters map, including the shared
 * CIMOM array, so all helpers of one instance work on that map as common mutable state.
 */
public class FabricGenericDiscoveryProcessPlugin
  extends GenericDiscoveryProcessPlugin
{
  private final String intrepidModelName = "Intrepid 10000";
  
  /**
   * Static, so one lock object is shared by every instance in the JVM; it serializes the
   * principal-switch change reaction in collectDeviceData across concurrent probes.
   */
  private static Object syncLock = new Object();
  
  /**
   * Passes everything to the superclass and then only traces the object creation; the exit trace
   * sits in finally so it runs even if the creation trace throws.
   */
  public FabricGenericDiscoveryProcessPlugin(Request pRequest, Map pParameters, DiskCIMProcessor pDiskCIMProcessor)
  {
    super(pRequest, pParameters, pDiskCIMProcessor);
    
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "FabricGenericDiscoveryProcessPlugin", new Object[] { pRequest, pParameters });
    try
    {
      mLTH.objectCreation(FabricGenericDiscoveryProcessPlugin.class.getName());
    }
    finally
    {
      mLTH.exit(null);
    }
  }
  
  /**
   * Returns null when there is no object manager ID or its job failed; otherwise the list of
   * StorageDeviceData that were saved, or, when fabricProbeExtraInfo is set and the fabric array
   * was built, a one-element list holding the ArrayList[] from getFabric2Switch. filterInfo and
   * filterType only restrict that array and the map given to the change reaction; every switch is
   * still enriched and saved. The exception for switches without a fabric is thrown only after all
   * other switches are saved.
   */
  @Override
  public List collectDeviceData(String pObjectManagerID, String pCIMOMVersion, boolean fabricProbeExtraInfo, HashSet filterInfo, String filterType)
    throws DiscoveryException
  {
    String mMethodName = "collectDeviceData";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "collectDeviceData", new Object[] { pObjectManagerID });
    
    List mDeviceList = new LinkedList();
    List mReturn = new LinkedList();
    
    List mFabricList = new LinkedList();
    ArrayList[] fabric2SwitchArray = null;
    
    String mScannID = null;
    List mSANProfileList = null;
    Iterator mSANProfileIterator = null;
    JobInfo mObjectJob = null;
    TPCServerException mTpcExcp = null;
    DBHelper dbh = null;
    try
    {
      // Cleanup of leftover switch key records is attempted on every probe; a failure is only
      // traced, so it never stops discovery.
      try {
    	  com.ibm.tpc.common.dbaccess.FabricDbAccess.cleanUpCorruptCimkeySwitches();
      }
      catch (Exception exc) {
    	   mLTH.traceWarning("Exception caught when trying to remove orphaned T_RES_CIMKEY_SWITCH records: " + exc.toString());
    	  
      }
      // Without an ID there is no job to read; nothing has been collected yet, so the finally
      // block only traces the exit and the caller gets null.
      if (pObjectManagerID == null)
      {
        mLTH.traceInfo("(ObjectManagerID) == null -> No connection to the CIMOM: " + ((String[])this.cParameters.get("CIMOM"))[0]);
        
        return null;
      }
      // The resource ID of this job is used below as the CIMOM URL for the profile lookup, the
      // registration lookup and the fabric change reaction.
      mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(pObjectManagerID).get(0);
      if (!mObjectJob.isSuccessful())
      {
        mLTH.traceInfo("ServerProfile not supported");
        return null;
      }
      // Subscription is wanted when the database holds no profiles for this CIMOM URL or when
      // isCimIndicationsResubscribeNeeded says so; each lookup failure is only traced and leaves
      // the earlier decision in place.
      boolean do_subscribe = false;
      mScannID = mObjectJob.getResourceId();
      try {
    	  do_subscribe = com.ibm.tpc.common.dbaccess.CimomDbAccess.getProfilesForCimomURL(mScannID,null).length == 0;
      }
      catch (Exception e) {
    	   mLTH.traceWarning("Exception caught when trying to get Profiles for " + mScannID  + ": " + e.toString());
      }
      try {
    	  if (!do_subscribe && isCimIndicationsResubscribeNeeded(mScannID, null))
    	    do_subscribe = true;
      }
      catch (Exception e) {
    	  mLTH.traceWarning("Exception caught when trying to determine if re-subscribe needed for " + mScannID  + ": " + e.toString());
      }
      // Only switch and fabric profiles count; others are passed over, and if none of either kind
      // appears the probe fails with HWN021529E.
      mSANProfileList = getStorageProfiles();
      mSANProfileIterator = mSANProfileList.iterator();
      
      CIMInstance mProfileInstance = null;
      
      String mSubProfile = null;
      boolean validProfile = false;
      // The agent version is resolved once, from the first system or fabric of the first profile
      // that yields one; an empty string counts as unresolved, so a later profile tries again.
      String mSMIAgentVersion = null;
      


      dbh = new DBHelper();
      
      // Profiles are only gathered in this loop; linking waits until both lists are complete so
      // that every switch from every profile is available when fabrics are matched.
      while (mSANProfileIterator.hasNext())
      {
        mProfileInstance = (CIMInstance)mSANProfileIterator.next();
        
        mSubProfile = null;
        if (isSwitchProfile(mProfileInstance))
        {
          validProfile = true;
          

          List mSystemList = getSystemsForProfile(mProfileInstance);
          // Only the first system's CreationClassName is used, because getFabricSMIAgentVersion
          // returns pCIMOMVersion unchanged unless that class name carries the vendor prefix it
          // tests.
          if ((mSMIAgentVersion == null) || (((mSMIAgentVersion != null) && (mSMIAgentVersion.equals("")))))
          {
            Iterator mSysIt = mSystemList.iterator();
            if (mSysIt.hasNext()) {
              String ccName = (String)CIMInstanceHelper.getCIMProperyValue((CIMInstance)mSysIt.next(), "CreationClassName");
              

              mSMIAgentVersion = getFabricSMIAgentVersion(pCIMOMVersion, ccName);
            }
          }
          // mSubProfile is always null here, so handleComputerSystem reads the subprofile string
          // from the profile instance itself.
          handleComputerSystem(mDeviceList, mProfileInstance, mSubProfile, mSystemList, mSMIAgentVersion);

        }
        else if (isFabricProfile(mProfileInstance))
        {
          validProfile = true;
          


          List mFabList = getFabricsForProfile(mProfileInstance);
          if ((mSMIAgentVersion == null) || (((mSMIAgentVersion != null) && (mSMIAgentVersion.equals("")))))
          {
            Iterator mFabIt = mFabList.iterator();
            if (mFabIt.hasNext()) {
              String ccName = (String)CIMInstanceHelper.getCIMProperyValue((CIMInstance)mFabIt.next(), "CreationClassName");
              

              mSMIAgentVersion = getFabricSMIAgentVersion(pCIMOMVersion, ccName);
            }
          }
          // Each fabric becomes an Object[] pair in mFabricList; its profile and subprofile are
          // later appended to the switches it is linked to.
          handleFabric(mFabricList, mProfileInstance, mFabList);
        }
      }
      // validProfile stays false only if no profile of either supported kind was seen, even when
      // profiles of other kinds were returned.
      if (!validProfile)
      {
        mLTH.traceError("No supported profile was found for the CIMOM: " + ((String[])this.cParameters.get("CIMOM"))[0], null);
        
        throw new DiscoveryException("No supported profile", "HWN021529E", new String[] { ((String[])this.cParameters.get("CIMOM"))[0] }, null);
      }
      // Must run before checkAllSwitchesInFabric and transformPSanIds: it attaches the "fabric"
      // instance to matched switches, which both of them read, and it appends partial-profile
      // switches to mDeviceList so they are saved too.
      fabric2SwitchArray = getFabric2Switch(mFabricList, mDeviceList, filterInfo, filterType, mSMIAgentVersion);
      
      // The returned exception is held, not thrown, so the remaining switches are still saved; it
      // is raised near the end of the try block.
      mTpcExcp = checkAllSwitchesInFabric(mDeviceList);
      

      // Map from fabric name to the names of its switches, built from the fabric-to-switch array;
      // an entry [fabric F, switch S1, switch S2] yields F -> [S1, S2], while fabrics with an
      // empty name or no named switch are left out.
      HashMap<String, ArrayList<String>> currFabric2SwitchMap = new HashMap();
      // Rewrites the Name of admin-domain fabrics in mFabricList only; the FabricEntityData
      // entries already in fabric2SwitchArray keep the names set when they were built.
      transformPSanIds(mFabricList, mDeviceList);
      for (int x = 0; x < fabric2SwitchArray.length; x++) {
    	  
    	  // Entry 0 of each array element is the fabric, the remaining entries are its switches,
    	  // as built by getFabric2Switch.
    	  ArrayList temp = fabric2SwitchArray[x];
    	  FabricEntityData fTmp = (FabricEntityData)temp.get(0);
    	  CIMInstance fInstance = fTmp.getInstance("");
    	  String fcName = (String)CIMInstanceHelper.getCIMProperyValue(fInstance, "CreationClassName");
    	  // For the admin-domain class the entry's name is reset from the Name property of the
    	  // instance the entry holds, and the entry is written back into the array.
    	  if(fcName.equalsIgnoreCase("CISCO_AdminDomain")) {
    		  fTmp.setName((String)CIMInstanceHelper.getCIMProperyValue(fInstance, "Name"));
    		  temp.set(0, fTmp);
    		  fabric2SwitchArray[x] = temp;
    	  }
    	  String fabName = fTmp.getName();
    	  if(fabName == null || fabName.isEmpty())
    		  continue;
    	  ArrayList<String> switchList = new ArrayList();
    	  // Switches with a null or empty name are skipped, so a fabric whose switches are all
    	  // unnamed gets no map entry.
    	  if(temp.size() > 1) {
              for(int i = 1; i < temp.size(); i++) {
            	  FabricEntityData tmp = (FabricEntityData)temp.get(i);
            	  String swName = tmp.getName();
            	  if(swName == null || swName.isEmpty())
            		  continue;
           		  switchList.add(swName);
              }
              if(switchList.size() > 0) {
            	  currFabric2SwitchMap.put(fabName, switchList);
              }
    	  }
      }
       
      // Held across instances so two probes do not run the principal-switch reaction at the same
      // time; prepForFabricUpdates returns null when the database lists no fabrics for this CIMOM
      // or the lookup fails, which skips the reaction.
      synchronized (syncLock) {
    	    FabricChangeReaction fcr = prepForFabricUpdates(mScannID);
    	    if(fcr != null) {
   	    	    fcr.reactToPrincipalSwitchChanges(currFabric2SwitchMap);
    	    }
      }
      
  
      
      // The device list can hold the same Name more than once, for example when two profiles
      // return the same system; only the first pair per Name is enriched and saved, the rest are
      // traced.
      Iterator mDeviceIt = mDeviceList.iterator();
      int mCurrentDevice = 0;
      Set mProcessedDevices = new HashSet();
      
      while (mDeviceIt.hasNext())
      {
        Object[] mArray = (Object[])mDeviceIt.next();
        StorageDeviceData mData = (StorageDeviceData)mArray[0];
        String mName = (String)CIMInstanceHelper.getCIMProperyValue((CIMInstance)mArray[1], "Name");
        if (mProcessedDevices.contains(mName))
        {
          mLTH.traceInfo("Already processed device " + mName);
        }
        else
        {
          mProcessedDevices.add(mName);
          
          // One-based count of distinct devices, passed to saveAllInformation.
          mCurrentDevice++;
          
          pCIMOMVersion = setCIMOMVersion(mSMIAgentVersion, mData, mLTH);
          


          // Each call adds instances to mData under its own key, such as "product",
          // "physicalpackage", "software" or "fcport_N", which the save helpers in
          // saveAllInformation read back.
          getProductOfSystem((CIMInstance)mArray[1], mData, true);
          getSAPForSystem((CIMInstance)mArray[1], mData);
          getSoftwareOfDevice((CIMInstance)mArray[1], mData);
          getSpecificDataForDevice((CIMInstance)mArray[1], mData);
          getSubComponent4QlgcTSwitch((CIMInstance)mArray[1], mData);
          
          // Runs after the queries and before saving, so the profile tag it may append is present
          // when saveSubSystem and saveFabSwCapabilityData read the profile.
          adjustQlgcTSwitch((CIMInstance)mArray[1], mData);
          

          mLTH.traceInfo("NameSpace :" + mData.getNameSpace());
          mLTH.traceInfo(mData.getDebugString());
          
          // The fabric is taken from the device's own "fabric" instance.
          CIMInstance i = mData.getInstance("fabric");
          String mFabricWWN = "";
          if (i != null)
            mFabricWWN = (String)i.getPropertyValue("Name");
          String mFabricCIMOM = mScannID;
          // The fabric WWN is empty when the device has no fabric instance attached.
          boolean isFirstProbe = dbh.isFirstProbeCIMOM(mFabricWWN, mFabricCIMOM);
          

          // The first-probe flag goes into the thread-local mapper cache under
          // "ref_subsystem_migrated" just before saveAllInformation, so the mappers used while
          // saving this device see it; each device overwrites the previous device's value.
          DBAttributeMapper.getThreadLocalCache().put("ref_subsystem_migrated", Boolean.valueOf(isFirstProbe));
          

          saveAllInformation(mLTH, mDeviceList, mReturn, mScannID, mCurrentDevice, mArray);
        }
      }
      // Subscription is requested once, after all devices are saved; if the registration ID lookup
      // fails, handleNewDevice still runs with the ID -1.
      if (do_subscribe)
      {
    	    int reg_cimom_id = -1;
    	    try {
    	    		reg_cimom_id = com.ibm.tpc.common.dbaccess.CimomDbAccess.getRegCimomIDForCimomURL(mScannID,null);
    	    }
      	    catch (Exception e) {
      	    	 mLTH.traceWarning("Exception caught when trying to get reg_cimom_id for " + mScannID  + ": " + e.toString());
      	    }
    	    Processor.getEventMonitorProxy().handleNewDevice(mObjectJob.getId(), RegisteredCimom.getTablename(), Integer.toString(reg_cimom_id));
    	    do_subscribe = false;
      }
      
      // Raised only now, after every switch that had a fabric was saved and the subscription step
      // ran.
      if (mTpcExcp != null)
        throw mTpcExcp;
    }
    catch (SQLException pEx)
    {
      // Only SQLExceptions are wrapped here, into a TPCServerException with code HWN021503E; other
      // exceptions leave the method unchanged.
      throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
    }
    finally
    {
      // With fabricProbeExtraInfo the caller gets the fabric-to-switch array instead of the saved
      // devices; since this runs before the final return, the replacement reaches the caller on
      // the normal path.
      if ((fabricProbeExtraInfo) && (fabric2SwitchArray != null))
      {
        mReturn = new LinkedList();
        mReturn.add(fabric2SwitchArray);
      }
      if (dbh != null)
        dbh.close();
      mLTH.exit(mReturn);
    }
    return mReturn;
  }
  


  /**
   * Saves one device and everything attached to it. Order matters: saveNameSpace yields the SLP
   * key references, saveSubSystem stores the switch and returns its key references, and the
   * remaining helpers receive both merged so their rows can point at the switch and namespace.
   * When the CIMOM version is unsupported or saveSubSystem returns an empty table, nothing further
   * is saved and the device is not added to pReturn.
   */
  @Override
  protected void saveAllInformation(LogTraceHelper pLTH, List pDeviceList, List pReturn, String pScannID, int pCurrentDevice, Object[] pArray)
    throws SQLException
  {
    // Each device starts the processor with a new, empty DB reference table.
    this.cDiskCimProcessor.setDBReferences(new Hashtable());
    Hashtable mSlpKeyReferences = saveNameSpace(pLTH, getMapperRouter(), pScannID, ((StorageDeviceData)pArray[0]).getNameSpace(), ((StorageDeviceData)pArray[0]).getCIMOMVersion());
    if (!checkCIMOMVersion(((StorageDeviceData)pArray[0]).getCIMOMVersion()))
    {
      pLTH.traceInfo("CIMOMVersion :" + ((StorageDeviceData)pArray[0]).getCIMOMVersion() + " not supported");
      return;
    }
    Hashtable mReturnValues = saveSubSystem(pArray, pLTH, getMapperRouter(), pScannID, mSlpKeyReferences);
    if ((mReturnValues != null) && (mReturnValues.size() > 0))
    {
      // The SLP keys are merged into the subsystem keys so each later helper gets both in one
      // table.
      mReturnValues.putAll(mSlpKeyReferences);
      
      saveFabric(pArray, pLTH, getMapperRouter(), pScannID, mReturnValues);
      saveFabSwCapabilityData(pArray, pLTH, getMapperRouter(), pScannID, mReturnValues, mSlpKeyReferences);
      saveProduct(pArray, pLTH, getMapperRouter(), pScannID, mReturnValues);
      saveSoftware(pArray, pLTH, getMapperRouter(), pScannID, mReturnValues);
      saveSubComponent4QlgcTSwitch(pArray, pLTH, getMapperRouter(), pScannID, mReturnValues);
      saveSpecificData((StorageDeviceData)pArray[0], pLTH, getMapperRouter(), ((StorageDeviceData)pArray[0]).getSMISVersion(), pScannID, mReturnValues);
      
      // The commit comes before the profile check, so a device whose profile lacks "Switch" is
      // already stored when the exception below is raised, but it is neither activated nor
      // returned.
      this.cDiskCimProcessor.doCommit(pLTH);
      if (((StorageDeviceData)pArray[0]).getProfile().indexOf("Switch") < 0) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E", "unsupported profile found", pLTH);
      }
      // Both values come from the table saveSubSystem returned; the namespace ID must be a decimal
      // string because it is parsed with Integer.parseInt.
      CIMOMSelector.getSelector().activateCimomForSwitch(Integer.parseInt((String)mReturnValues.get("ref_toplevelsystem_cimom2namespaceid")), (String)mReturnValues.get("ref_switch_wwn"));
      
      pReturn.add((StorageDeviceData)pArray[0]);
    }
    else
    {
      pLTH.traceInfo("No additional info returned for SaveSubsystem");
    }
  }
  
  /**
   * Removes the "Blades" entry from the subprofile list unless the device can back it. When the
   * second vendor test holds (it wins if both do), the entry stays only if
   * isLogicalModuleSupportedForDevice is true; when only the first holds, it also stays if
   * isCPBladeSupportedForDevice is true; devices matching neither always lose it. Removing
   * "Blades," before "Blades" avoids a doubled comma: "Blades,Zone Control" gives "Zone Control",
   * while "Zone Control,Blades" gives "Zone Control,". A null or Blades-free string is returned
   * unchanged.
   */
  protected String correctSubProfileString(CIMInstance mComputerSystem, String pData, String mSMIVersion)
    throws DiscoveryException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "correctSubProfileString", new Object[] { mComputerSystem });
    if ((pData != null) && (pData.indexOf("Blades") != -1))
    {


      String mCSName = (String)CIMInstanceHelper.getCIMProperyValue(mComputerSystem, "Name");
      String mCCName = (String)CIMInstanceHelper.getCIMProperyValue(mComputerSystem, "CreationClassName");
      
      // The integrated-agent result decides, inside isCPBladeSupportedForDevice, whether the
      // physical system is looked up before the chassis.
      boolean isDCFMIA = isDCFMIntegratedAgent(mSMIVersion, mCCName);
      boolean isBrocade = FabricDbAccess.isBrocadeSwitch(true, mCSName, mCCName);
      boolean isMcdata = FabricDbAccess.isCIMOMManagedMcDataSwitch(true, mCSName, mCCName);
      if ((isBrocade) || (isMcdata))
      {
        if (!isLogicalModuleSupportedForDevice(mComputerSystem)) {
          if (isMcdata)
          {

            pData = pData.replaceAll("Blades,", "");
            pData = pData.replaceAll("Blades", "");
          }
          else if (isBrocade)
          {
            if (!isCPBladeSupportedForDevice(mComputerSystem, isDCFMIA)) {
              pData = pData.replaceAll("Blades,", "");
              pData = pData.replaceAll("Blades", "");
            }
          }
        }
      } else {
        pData = pData.replaceAll("Blades,", "");
        pData = pData.replaceAll("Blades", "");
      }
    }
    mLTH.exit(null);
    return pData;
  }
  
  /**
   * Runs the COMPUTERSYSTEM query for the profile and keeps every returned system except those
   * isVirtualOrBadPhysicalCiscoSwitch rejects, in enumeration order.
   */
  @Override
  protected List getSystemsForProfile(CIMInstance pProfile)
    throws DiscoveryException
  {
    String mMethodName = "getSystemsForProfile";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "getSystemsForProfile", new Object[] { pProfile });
    
    Vector mList = new Vector();
    CloseableIterator mObjMgrEnum = null;
    FabricProbeUtility mFPU = new FabricProbeUtility();
    JobInfo mObjectJob = null;
    try
    {
      CIMInstance mInstance = null;
      // The profile instance is the query input; the entry stays in cParameters after the call and
      // is overwritten by the next profile.
      this.cParameters.put("IN_SYSTEM_COMPUTERSYSTEM", pProfile);
      
      String[] mObjectManager = Router.getRouter().perform("COMPUTERSYSTEM", this.cParameters, new Integer(this.cRequest.getId()).toString());
      
      Router.getRouter().waitTilComplete(mObjectManager);
      mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mObjectManager[1]).get(0);
      if (!mObjectJob.isSuccessful()) {
        checkJobSuccessful(mMethodName, mLTH, mObjectJob, "COMPUTERSYSTEM");
      }
      Response mResponse = mObjectJob.getResponse();
      
      mObjMgrEnum = (CloseableIterator)mResponse.getData();
      while (mObjMgrEnum.hasNext())
      {
        mInstance = (CIMInstance)mObjMgrEnum.next();
        
        if (!isVirtualOrBadPhysicalCiscoSwitch(mInstance)) {
          mList.add(mInstance);
        }
      }
    }
    finally
    {
      // The enumeration is closed and readComplete called even when the query or the filtering
      // throws; readComplete only runs once a job was found.
      mFPU.closeEnumeration(mObjMgrEnum);
      if (mObjectJob != null) {
        mObjectJob.readComplete();
      }
      mLTH.exit(mList);
    }
    return mList;
  }
  
  /**
   * Turns each system of a switch profile into a device entry: an Object[] of a new
   * StorageDeviceData and the possibly extended CIMInstance, appended to mDeviceList. The
   * subprofile string is fetched from the profile for the first system and reused unless it came
   * back empty, but correctSubProfileString runs per system because the Blades decision depends on
   * each device. When no system is given, message HWN021726I names the CIMOM.
   */
  protected void handleComputerSystem(List mDeviceList, CIMInstance mProfileInstance, String mSubProfileStr, List mSystemList, String mSMIVersion)
    throws DiscoveryException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "handleComputerSystem", new Object[] { mDeviceList, mProfileInstance, mSubProfileStr, mSystemList });
    boolean mHasDevices = false;
    try {
      Iterator mSystemIterator = mSystemList.iterator();
      
      while (mSystemIterator.hasNext())
      {
        CIMInstance mComputerSystem = (CIMInstance)mSystemIterator.next();
        
        // Virtual switches whose parent cannot be discovered get a synthetic parentwwn property
        // with the value "-"; the instance is replaced, so the pair stored below carries that
        // property.
        if (isVirtualSwitchWithUnDiscoverableParentSwitch(mComputerSystem, mSMIVersion))
        {
          CIMProperty parentProp = new CIMProperty("parentwwn", CIMDataType.STRING_T, "-");
          mComputerSystem = CIMInstanceHelper.addInstanceProperty(mComputerSystem, parentProp);
        }
        if ((mSubProfileStr == null) || (mSubProfileStr.length() <= 0)) {
          mSubProfileStr = getSubProfileString(mProfileInstance);
        }
        String mSubProfile = correctSubProfileString(mComputerSystem, mSubProfileStr, mSMIVersion);
        
        StorageDeviceData mDeviceData = new StorageDeviceData();
        mDeviceData.setDataFromInstance("", mComputerSystem, mLTH);
        // The pair is added before subprofile and namespace are set; the same StorageDeviceData
        // object is updated afterwards, so the list entry sees those values.
        mDeviceList.add(new Object[] { mDeviceData, mComputerSystem });
        mDeviceData.setSubProfile(mSubProfile);
        
        mDeviceData.setNameSpace(mComputerSystem.getObjectPath().getNamespace());
        // Without a profile instance, SMIS version and profile stay unset, and saveSubSystem later
        // skips a device whose profile is null.
        if (mProfileInstance != null)
        {
          mDeviceData.setSMISVersion((String)CIMInstanceHelper.getCIMProperyValue(mProfileInstance, "RegisteredVersion"));
          String mProfile = (String)CIMInstanceHelper.getCIMProperyValue(mProfileInstance, "RegisteredName");
          
          mDeviceData.setProfile(mProfile);
        }
        mLTH.traceInfo("New StorageDevice for :" + CIMInstanceHelper.getCIMProperyValue(mComputerSystem, "Name"));
        mHasDevices = true;
      }
    }
    finally
    {
      if (!mHasDevices) {
        mLTH.logMsg("HWN021726I", new Object[] { ((String[])this.cParameters.get("CIMOM"))[0] });
      }
      mLTH.exit(null);
    }
  }
  

  /**
   * Fills "physicalpackage" and "product" of pDeviceData from the first physical package of the
   * system. Nothing is queried when a product is already present. For most classes the first
   * product of that package is stored. For the one class compared against cName, each product is
   * followed one hop further through product2product, and every related instance found is stored
   * as both package and product; with no related instance the package and original product are
   * stored.
   */
  @Override
  protected void getProductOfSystem(CIMInstance pSystem, StorageDeviceData pDeviceData, boolean pSerialnumber)
    throws DiscoveryException
  {
    String mMethodName = "getProductOfSystem";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, mMethodName, new Object[] { pSystem, pDeviceData });
    JobInfo mObjectJob = null;
    
    try
    {
      CIMInstance mInstance = pDeviceData.getInstance("product");
      if (mInstance != null) {
        return;
      }
      this.cParameters.put("IN_SYSTEM_PHYSICALPACKAGING", pSystem);
      
      String[] mProductManager = null;
      Response mProductResponse = null;
      
      String[] mManager = Router.getRouter().perform("PHYSICALPACKAGING", this.cParameters, new Integer(this.cRequest.getId()).toString());
      
      Router.getRouter().waitTilComplete(mManager);
      mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
      if (!mObjectJob.isSuccessful()) {
        checkJobSuccessful(mMethodName, mLTH, mObjectJob, "PHYSICALPACKAGING");
      }
      Response mResponse = mObjectJob.getResponse();
      
      CloseableIterator mObjMgrEnum = (CloseableIterator)mResponse.getData();
      CloseableIterator mProductEnum = null;
      
      JobInfo mProductJob = null;
      JobInfo mSerProductJob = null;
      String cName = (String)CIMInstanceHelper.getCIMProperyValue(pSystem, "CreationClassName");
      try {
        if (mObjMgrEnum.hasNext())
        {
          mInstance = (CIMInstance)mObjMgrEnum.next();
          // The package is stored here only when none is present and pSerialnumber is set; for the
          // class compared here it comes from the product2product step instead.
          if ((pDeviceData.getInstance("physicalpackage") == null) && (pSerialnumber) && (!cName.equalsIgnoreCase("Brocade_Switch"))) {
            pDeviceData.setDataFromInstance("physicalpackage", mInstance, mLTH);
          }
          this.cParameters.put("IN_SYSTEM_product", mInstance);
          
          mProductManager = Router.getRouter().perform("product", this.cParameters, new Integer(this.cRequest.getId()).toString());
          
          Router.getRouter().waitTilComplete(mProductManager);
          mProductJob = (JobInfo)JobEngine.getInstance().getJobs(mProductManager[1]).get(0);
          if (!mProductJob.isSuccessful()) {
            checkJobSuccessful(mMethodName, mLTH, mProductJob, "product");
          }
          mProductResponse = mProductJob.getResponse();
          
          mProductEnum = (CloseableIterator)mProductResponse.getData();
          try
          {
            while (mProductEnum.hasNext())
            {
              CIMInstance mProductInstance = (CIMInstance)mProductEnum.next();
              if (!cName.equalsIgnoreCase("Brocade_Switch"))
              {
                // For other classes only the first product is kept; break leaves the loop at once.
                pDeviceData.setDataFromInstance("product", mProductInstance, mLTH); break;
              }
              
              this.cParameters.put("IN_SYSTEM_product2product", mProductInstance);
              
              mProductManager = Router.getRouter().perform("product2product", this.cParameters, new Integer(this.cRequest.getId()).toString());
              
              Router.getRouter().waitTilComplete(mProductManager);
              mSerProductJob = (JobInfo)JobEngine.getInstance().getJobs(mProductManager[1]).get(0);
              if (!mSerProductJob.isSuccessful()) {
                checkJobSuccessful(mMethodName, mLTH, mSerProductJob, "product2product");
              }
              mProductResponse = mSerProductJob.getResponse();
              CloseableIterator mSerProductEnum = (CloseableIterator)mProductResponse.getData();
              try
              {
                // Each related instance overwrites the stored package and product in turn through
                // setDataFromInstance.
                if (mSerProductEnum.hasNext())
                {
                  while (mSerProductEnum.hasNext())
                  {
                    CIMInstance mSerProductInstance = (CIMInstance)mSerProductEnum.next();
                    pDeviceData.setDataFromInstance("physicalpackage", mSerProductInstance, mLTH);
                    
                    // The related instance takes the original product's Version before being
                    // stored as the product; its Vendor property and value must be present, and
                    // every occurrence of the literal is removed, so a Vendor of "X0000CA" becomes
                    // "X".
                    CIMProperty versionProp = mProductInstance.getProperty("Version");
                    mSerProductInstance = CIMInstanceHelper.setInstanceProperty(mSerProductInstance, versionProp);
                    CIMProperty vendorProp = mSerProductInstance.getProperty("Vendor");
                    Object val = vendorProp.getValue();
                    String vendor = (String)val;
                    if (vendor.indexOf("0000CA") >= 0) {
                      vendor = vendor.replaceAll("0000CA", "");
                      vendorProp = new CIMProperty("Vendor", CIMDataType.STRING_T, vendor);
                      mSerProductInstance = CIMInstanceHelper.setInstanceProperty(mSerProductInstance, vendorProp);
                    }
                    pDeviceData.setDataFromInstance("product", mSerProductInstance, mLTH);
                  }
                }
                else {
                  // No related instance: the physical package and the original product are stored
                  // as they are.
                  pDeviceData.setDataFromInstance("physicalpackage", mInstance, mLTH);
                  pDeviceData.setDataFromInstance("product", mProductInstance, mLTH);
                }
              }
              finally
              {
                // readComplete runs here per product and the variable is cleared, so the outer
                // finally does not call it again for a job already released.
                closeEnumeration(mSerProductEnum);
                mSerProductJob.readComplete();
                mSerProductJob = null;
              }
            }
          }
          finally
          {
            closeEnumeration(mProductEnum);
            closeEnumeration(mObjMgrEnum);
          }
        }
      }
      finally {
        if (mProductJob != null) {
          mProductJob.readComplete();
        }
        if (mSerProductJob != null) {
          mSerProductJob.readComplete();
        }
        closeEnumeration(mObjMgrEnum);
      }
    }
    finally {
      if (mObjectJob != null) {
        mObjectJob.readComplete();
      }
      mLTH.exit(null);
    }
  }
  

  /**
   * Builds the parameter table for the switch row and saves it through handleEntity; the returned
   * key references feed every later save of the device. An empty table comes back when the profile
   * is null, the instance has no Dedicated value or handleEntity returns null, which makes
   * saveAllInformation stop. A DiscoveryException wrapping an SQLException is rethrown as that
   * SQLException; any other is traced and the table built so far is returned.
   */
  @Override
  protected Hashtable saveSubSystem(Object[] pArray, LogTraceHelper pLTH, MapperRouter pMapperRouter, String pScannID, Hashtable pSlpKeyReferences)
    throws SQLException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "saveSubSystem", new Object[] { pScannID, pSlpKeyReferences });
    Hashtable mReturn = null;
    try
    {
      CIMInstance mInstance = ((StorageDeviceData)pArray[0]).getInstance("");
      // Name and ElementName joined with "/" serve only the WWN checks and the messages below.
      String mName = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "Name") + "/" + (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "ElementName");
      
      mReturn = new Hashtable();
      if (mInstance != null)
      {
        Hashtable mParam = CIMInstanceHelper.changeCIMInstanceToHashtable(mInstance);
        mParam.putAll(pSlpKeyReferences);
        
        // Interop mode is always stored as "0" for switches, here and in saveFabric.
        String mode = "0";
        mParam.put("InteropMode".toLowerCase(), mode);
        
        String cName = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "CreationClassName");
        if (cName == null) {
          cName = "";
        }
        
        CIMInstance mPhyPackage = ((StorageDeviceData)pArray[0]).getInstance("physicalpackage");
        if (mPhyPackage != null)
        {
          // The serial number source depends on the class: the class compared here prefers
          // IdentifyingNumber and falls back to SerialNumber, others read SerialNumber only; a
          // null result leaves the column out.
          String mSerialNumber = null;
          if (!cName.equalsIgnoreCase("Brocade_Switch")) {
            mSerialNumber = (String)CIMInstanceHelper.getCIMProperyValue(mPhyPackage, "SerialNumber");
          }
          else {
            mSerialNumber = (String)CIMInstanceHelper.getCIMProperyValue(mPhyPackage, "IdentifyingNumber");
            
            if (mSerialNumber == null) {
              mSerialNumber = (String)CIMInstanceHelper.getCIMProperyValue(mPhyPackage, "SerialNumber");
            }
          }
          if (mSerialNumber != null) {
            mParam.put("SerialNumber", mSerialNumber);
          }
          // With a physical package, the first WWN check sets embedcimom to "1", and the second
          // sets it to "1" unless the namespace passes the proxy namespace check; a missing
          // namespace also gives "1".
          if (FabricDbAccess.isQLogicWWN(mName)) {
            mParam.put("embedcimom", "1");
          }
          if (FabricDbAccess.isCiscoWWN(mName))
          {
            String mNameSpace = (String)mParam.get("ref_namespace");
            if (mNameSpace != null) {
              if (!FabricDbAccess.checkCISCOProxyNamespace(mNameSpace)) {
                mParam.put("embedcimom", "1");
              }
            } else {
              mParam.put("embedcimom", "1");
            }
          }
          String mProfile = ((StorageDeviceData)pArray[0]).getProfile(); int mIndex;
          if (mProfile == null) {
            pLTH.traceAlways("Switch " + mName + " doesn't have profile associated. Switch is not saved to TPC.");
            
            return mReturn;
          }
          // A profile carrying the "PartialSwitchProfile" marker, added by getFabric2Switch, marks
          // the switch as not CIMOM-managed and is cut just before the comma that precedes the
          // marker: "Switch,Fabric,PartialSwitchProfile" has the marker at index 14 and becomes
          // "Switch,Fabric".
          mIndex = mProfile.indexOf("PartialSwitchProfile");
          if (mIndex != -1) {
            mParam.put("iscimommanaged".toLowerCase(), "0");
            ((StorageDeviceData)pArray[0]).setProfile(mProfile.substring(0, mIndex - 1));
          } else {
            mParam.put("iscimommanaged".toLowerCase(), "1");
          }
        }
        else {
          // Without a physical package, either WWN check sets embedcimom to "0"; the profile rule
          // that follows is the same as in the branch above.
          if ((FabricDbAccess.isQLogicWWN(mName)) || (FabricDbAccess.isCiscoWWN(mName)))
          {
            mParam.put("embedcimom", "0");
          }
          

          String mProfile = ((StorageDeviceData)pArray[0]).getProfile(); int mIndex;
          if (mProfile == null) {
            pLTH.traceAlways("Switch " + mName + " doesn't have profile associated. Switch is not saved to TPC.");
            
            return mReturn;
          }
          mIndex = mProfile.indexOf("PartialSwitchProfile");
          if (mIndex != -1) {
            mParam.put("iscimommanaged".toLowerCase(), "0");
            ((StorageDeviceData)pArray[0]).setProfile(mProfile.substring(0, mIndex - 1));

          }
          else
          {
            mParam.put("iscimommanaged".toLowerCase(), "1");
          }
          
        }
        // The sixth entry of the CIMOM parameter array is used as the instrumentation version here
        // and in the other save helpers.
        pLTH.traceInfo("SaveSubSystem Name: " + mName + " SMIS:" + ((StorageDeviceData)pArray[0]).getSMISVersion() + " CIMOM Version:" + ((String[])this.cParameters.get("CIMOM"))[5]);
        

        ((StorageDeviceData)pArray[0]).addAccessInfo(mParam);
        
        this.cDiskCimProcessor.setSMISVersion(((StorageDeviceData)pArray[0]).getSMISVersion());
        this.cDiskCimProcessor.setInstrumentationVersion(((String[])this.cParameters.get("CIMOM"))[5]);
        

        // The table is tagged with originalcimclassname "CIM_ComputerSystem", while handleEntity
        // is called with the instance's own class name.
        mParam.put("originalcimclassname", "CIM_ComputerSystem");
        Object[] mDedObj = (Object[])CIMInstanceHelper.getCIMProperyValue(mInstance, "Dedicated");
        if (mDedObj != null)
        {
          // Dedicated is rendered as a bracketed list such as "[2, 5]" and handed to the processor
          // only for this call; the finally block resets it to null.
          String mDedicated = Arrays.toString(mDedObj);
          this.cDiskCimProcessor.setDedicated(mDedicated);
          MapperResult mResult = this.cDiskCimProcessor.handleEntity("", mInstance.getClassName(), mParam, this.cRequest.getJobLogger());
          // A null result leaves the empty table, so saveAllInformation saves nothing else for the
          // device.
          if (mResult != null)
          {
            mReturn = mResult.getKeyReferences();
            pLTH.traceInfo("saveProduct");
            pLTH.logMsg("HWN021725I", new Object[] { mName, ((String[])this.cParameters.get("CIMOM"))[0] });
          }
        }
        else
        {
          pLTH.traceInfo("No dedicated field available!");
        }
      }
      else
      {
        pLTH.traceInfo("No Subsystem available!");
      }
    }
    catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx)
    {
      if ((pEx.getCause() instanceof SQLException))
      {
        throw ((SQLException)pEx.getCause());
      }
      pLTH.traceInfo("not handeled " + (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
    } finally {
      mLTH.exit(mReturn);
      this.cDiskCimProcessor.setDedicated(null);
    }
    return mReturn;
  }
  
  /**
   * Stores the device's software identities under "software". The Software subprofile is normally
   * required; a Dedicated value containing DEDICATED_SWITCH, or the physical class with Dedicated
   * containing 2, skips that check, except that the two computer-system classes tested below still
   * need it when the namespace fails the proxy namespace check. For the physical-class case the
   * query only runs when the CIMOM host and the switch IpAddress resolve to the same address.
   */
  @Override
  protected void getSoftwareOfDevice(CIMInstance pDevice, StorageDeviceData pDeviceData)
    throws DiscoveryException
  {
    String mMethodName = "getSoftwareOfDevice";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, mMethodName, new Object[] { pDevice, pDeviceData });
    CIMInstance mInstance = null;
    JobInfo mObjectJob = null;
    try
    {
      List<UnsignedInteger16> mDedicated = null;
      UnsignedInteger16[] mDedicatedObjArray = (UnsignedInteger16[])CIMInstanceHelper.getCIMProperyValue(pDevice, "Dedicated");
      
      if (mDedicatedObjArray != null) {
        mDedicated = Arrays.asList(mDedicatedObjArray);
      }
      String mCCName = (String)CIMInstanceHelper.getCIMProperyValue(pDevice, "CreationClassName");
      
      boolean isCiscoSwitch = false;
      


      // Dedicated may be absent, in which case mDedicated stays null and neither shortcut applies.
      if ((mCCName.equalsIgnoreCase("CISCO_PhysicalComputerSystem")) && (mDedicated != null) && (mDedicated.contains(new UnsignedInteger16(2)))) {
        isCiscoSwitch = true;
        mLTH.traceInfo("This CISCO switch has Dedicated attribute = 2");
      }
      String namespace = pDeviceData.getNameSpace();
      Boolean isProxyCiscoCIMAgent = FabricDbAccess.checkCISCOProxyNamespace(namespace);
      
      boolean notCheckSWSubProfile = ((mDedicated != null) && (mDedicated.size() > 0) && (mDedicated.contains(DiscoveryConstants.DEDICATED_SWITCH))) || (isCiscoSwitch);
      if ((!notCheckSWSubProfile) && (!supportsSubProfile(pDeviceData.getSubProfile(), "Software")))
      {
        mLTH.traceInfo("Device does not support software subprofile");
        return;
      }
      if (notCheckSWSubProfile)
      {
        String ccName = (String)CIMInstanceHelper.getCIMProperyValue(pDevice, "CreationClassName");
        if (((ccName.equalsIgnoreCase("CISCO_LogicalComputerSystem")) || (ccName.equalsIgnoreCase("CISCO_PhysicalComputerSystem"))) && (!isProxyCiscoCIMAgent.booleanValue()) && (!supportsSubProfile(pDeviceData.getSubProfile(), "Software")))
        {
          mLTH.traceInfo("Device (CISCO Switch) does not support software subprofile");
          return;
        }
      }
      boolean isSafeToGetFirmwareVersion = !isCiscoSwitch;
      if (!isSafeToGetFirmwareVersion)
      {
        // For CISCO switches the software is only read when the CIMOM runs on the switch itself
        String url = ((String[])this.cParameters.get("CIMOM"))[0];
        int index1 = url.indexOf("://") + 3;
        int index2 = url.indexOf(":", index1);
        String cimomIP = url.substring(index1, index2);
        String switchIP = pDevice.getProperty("IpAddress").getValue().toString();
        // Both sides are resolved with InetAddress and normalized through getBasicIPv6Address, so
        // a host name and its address compare equal; a name that does not resolve is traced and
        // compared as written.
        try {
          cimomIP = IpAddressHelper.getBasicIPv6Address(InetAddress.getByName(cimomIP).getHostAddress());
        } catch (UnknownHostException e) {
          mLTH.traceError("Unexpected error while resolving CIMOM IP: " + cimomIP, e);
        }
        
        try
        {
          switchIP = IpAddressHelper.getBasicIPv6Address(InetAddress.getByName(switchIP).getHostAddress());
        } catch (UnknownHostException e) {
          mLTH.traceError("Unexpected error while resolving Switch IP: " + switchIP, e);
        }
        
        // The comparison ignores case, so hexadecimal IPv6 digits in either case match.
        isSafeToGetFirmwareVersion = cimomIP.equalsIgnoreCase(switchIP);
      }
      if (isSafeToGetFirmwareVersion)
      {
        this.cParameters.put("IN_SYSTEM_SOFTWAREIDENTITY", pDevice);
        
        String[] mManager = Router.getRouter().perform("SOFTWAREIDENTITY", this.cParameters, new Integer(this.cRequest.getId()).toString());
        
        Router.getRouter().waitTilComplete(mManager);
        mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
        if (!mObjectJob.isSuccessful()) {
          checkJobSuccessful(mMethodName, mLTH, mObjectJob, "SOFTWAREIDENTITY");
        }
        Response mResponse = mObjectJob.getResponse();
        
        CloseableIterator mObjMgrEnum = (CloseableIterator)mResponse.getData();
        try
        {
          // Every software instance is passed to setDataFromInstance under the same key
          // "software".
          while (mObjMgrEnum.hasNext())
          {
            mInstance = (CIMInstance)mObjMgrEnum.next();
            pDeviceData.setDataFromInstance("software", mInstance, mLTH);
          }
        }
        finally
        {
          closeEnumeration(mObjMgrEnum);
        }
      }
    } finally {
      if (mObjectJob != null) {
        mObjectJob.readComplete();
      }
      mLTH.exit(null);
    }
  }
  

  /**
   * For a switch whose class contains the switch class fragment tested and whose Name passes the
   * WWN check, and that reports Dedicated containing DEDICATED_OTHER with the description "FC-T
   * Switch" (transparent mode), appends "GatewayExperimental" to the device profile, or sets it
   * when the profile is null: "Switch" becomes "Switch,GatewayExperimental".
   */
  private void adjustQlgcTSwitch(CIMInstance mDevInst, StorageDeviceData mDevData)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "adjustQlgcTSwitch", new Object[] { mDevInst.getObjectPath() });
    String mProfile;
    try
    {
      String mCCName = (String)CIMInstanceHelper.getCIMProperyValue(mDevInst, "CreationClassName");
      String mName = (String)CIMInstanceHelper.getCIMProperyValue(mDevInst, "Name");
      if ((mCCName.indexOf("QLGC_FCSwitch") > -1) && (FabricDbAccess.isQLogicWWN(mName)))
      {
        List<UnsignedInteger16> mDedicated = null;
        UnsignedInteger16[] mDedicatedArray = (UnsignedInteger16[])CIMInstanceHelper.getCIMProperyValue(mDevInst, "Dedicated");
        
        if (mDedicatedArray != null) {
          mDedicated = Arrays.asList(mDedicatedArray);
        }
        if ((mDedicated != null) && (mDedicated.contains(DiscoveryConstants.DEDICATED_OTHER)))
        {

          List<String> mOtherDedicated = null;
          String[] mOtherDedicatedArray = (String[])CIMInstanceHelper.getCIMProperyValue(mDevInst, "OtherDedicatedDescriptions");
          
          if (mOtherDedicatedArray != null) {
            mOtherDedicated = Arrays.asList(mOtherDedicatedArray);
          }
          // The same Dedicated and OtherDedicatedDescriptions test appears in
          // checkAllSwitchesInFabric and getSubComponent4QlgcTSwitch, so a change to it must be
          // made in all three.
          if ((mOtherDedicated != null) && (mOtherDedicated.contains("FC-T Switch")))
          {
            mLTH.traceAlways("QLogic Device " + mName + " is running in Transparent mode");
            
            CIMProperty<UnsignedInteger16[]> mProp = new CIMProperty("Dedicated", CIMDataType.UINT16_ARRAY_T, 
              new UnsignedInteger16[] { new UnsignedInteger16(5) });
            
            mDevInst = CIMInstanceHelper.setInstanceProperty(mDevInst, mProp);
            



            mProfile = mDevData.getProfile();
            if (mProfile == null) {
              mProfile = "GatewayExperimental";
            }
            else {
              mProfile = mProfile + ",GatewayExperimental";
            }
            mDevData.setProfile(mProfile);
          }
        }
      }
    }
    finally {
      mLTH.exit(null);
    }
    
  }
  



  /**
   * Removes from mDeviceList every switch without a "fabric" instance, except transparent-mode
   * switches whose Name passes the WWN check, and returns a TPCServerException HWN021899E listing
   * the removed WWNs, or null when none were removed.
   */
  private TPCServerException checkAllSwitchesInFabric(List mDeviceList)
  {
    String mMethodName = "checkAllSwitchesInFabric";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, mMethodName, new Object[] { mDeviceList });
    TPCServerException mTpcExcp = null;
    String mSwitchNoFabric = "";
    List mDeviceListTemp = new LinkedList();
    // Iterating a copy lets the loop remove entries from mDeviceList without a
    // ConcurrentModificationException.
    mDeviceListTemp.addAll(mDeviceList);
    
    Iterator mDeviceIt = mDeviceListTemp.iterator();
    

    boolean isSwitchInTMode = false;
    try
    {
      while (mDeviceIt.hasNext())
      {
        // Reset per device so a transparent-mode result does not carry over to the next switch.
        isSwitchInTMode = false;
        
        Object[] mDevice = (Object[])mDeviceIt.next();
        
        StorageDeviceData mSwitchData = (StorageDeviceData)mDevice[0];
        if (mSwitchData.getInstance("fabric") == null)
        {
          CIMInstance mSInstance = (CIMInstance)mDevice[1];
          String mSWWN = (String)CIMInstanceHelper.getCIMProperyValue(mSInstance, "Name");
          



          if (FabricDbAccess.isQLogicWWN(mSWWN))
          {
            List<UnsignedInteger16> mDedicated = null;
            UnsignedInteger16[] mDedicatedArray = (UnsignedInteger16[])CIMInstanceHelper.getCIMProperyValue(mSInstance, "Dedicated");
            
            if (mDedicatedArray != null) {
              mDedicated = Arrays.asList(mDedicatedArray);
            }
            if ((mDedicated != null) && (mDedicated.contains(DiscoveryConstants.DEDICATED_OTHER)))
            {
              List<String> mOtherDedicated = null;
              String[] mOtherDedicatedArray = (String[])CIMInstanceHelper.getCIMProperyValue(mSInstance, "OtherDedicatedDescriptions");
              
              if (mOtherDedicatedArray != null) {
                mOtherDedicated = Arrays.asList(mOtherDedicatedArray);
              }
              if ((mOtherDedicated != null) && (mOtherDedicated.contains("FC-T Switch")))
              {
                isSwitchInTMode = true;
              }
            }
          }
          if (!isSwitchInTMode)
          {
            mSwitchNoFabric = mSwitchNoFabric + mSWWN + ",";
            // remove(Object) drops the pair that is this very array, since Object[] compares by
            // identity.
            mDeviceList.remove(mDevice);
          }
        } }
      if (!mSwitchNoFabric.equals(""))
      {
        // Drops the trailing comma: "A,B," becomes "A,B".
        mSwitchNoFabric = mSwitchNoFabric.substring(0, mSwitchNoFabric.length() - 1);
        
        mTpcExcp = DiskMessageHelper.getTPCServerException("HWN021899E", mSwitchNoFabric, mLTH);
      }
    } finally {
      mLTH.exit(mTpcExcp);
    }
    return mTpcExcp;
  }
  
  /**
   * Links each fabric to its switches and returns one ArrayList per kept fabric: entry 0 is the
   * fabric's FabricEntityData, the rest are FabricEntityData of its switches. Switches already in
   * mDeviceList get the fabric instance and the fabric's profile and subprofile appended; other
   * switches the fabric reports are added to mDeviceList as partial-profile devices when they pass
   * the checks below. With filterType "1" a fabric is kept if its WWN is in filterInfo, with "0"
   * if one of its matched switches is; with both null every fabric is kept.
   */
  private ArrayList[] getFabric2Switch(List mFabricList, List mDeviceList, HashSet filterInfo, String filterType, String mSMIVersion)
    throws DiscoveryException
  {
    String mMethodName = "getFabric2Switch";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "getFabric2Switch", new Object[] { mFabricList, mDeviceList });
    
    Iterator mFabricIt = mFabricList.iterator();
    ArrayList fabric2SwitchArray = new ArrayList();
    try
    {
      while (mFabricIt.hasNext())
      {
        boolean fabricPassesFilter = false;
        
        ArrayList fabric2Switch = new ArrayList();
        Object[] mArray = (Object[])mFabricIt.next();
        
        StorageDeviceData mFabricData = (StorageDeviceData)mArray[0];
        CIMInstance mFabricInst = (CIMInstance)mArray[1];
        
        String mFabricWWN = (String)CIMInstanceHelper.getCIMProperyValue(mFabricInst, "Name");
        
        ArrayList mSwitchInstNotFoundByRegisterProfile = new ArrayList();
        String mProfile4SwitchNotFoundByRegisteredProfile = null;
        String mSubProfile4SwitchNotFoundByRegisteredProfile = null;
        String mSmisVersion4SwitchNotFoundByRegisteredProfile = null;
        
        if ((filterType != null) && (filterType.equalsIgnoreCase("1")) && (filterInfo != null) && (filterInfo.contains(mFabricWWN))) {
          fabricPassesFilter = true;
        }
        
        FabricEntityData fabricData = new FabricEntityData();
        fabricData.setDataFromInstance("", mFabricInst);
        
        // Entries 0 to 3 of the CIMOM parameter array are the service URL, interop namespace, user
        // and password; the resulting CIMOM is attached to the fabric entry after the switch loop.
        String[] cimomInfo = (String[])this.cParameters.get("CIMOM");
        CIMOM cimom = new CIMOM();
        
        cimom.setInteropSchemaNamespace(cimomInfo[1]);
        cimom.setPassword(cimomInfo[3]);
        cimom.setServiceUrl(cimomInfo[0]);
        cimom.setUserId(cimomInfo[2]);
        
        fabricData.setName((String)CIMInstanceHelper.getCIMProperyValue((CIMInstance)mArray[1], "Name"));
        fabric2Switch.add(fabricData);
        String dp;
        // The association query is picked by class name: a class containing the vendor fragment in
        // either spelling past its first character uses FABRIC2SWITCHBROC, else one containing the
        // other fragment tested uses FABRIC2SWITCHIBM, else FABRIC2SWITCH.
        if ((mFabricInst.getClassName().indexOf("rocade") <= 0) && (mFabricInst.getClassName().indexOf("ROCADE") <= 0))
        {
          if ((mFabricInst.getClassName().indexOf("IBM") >= 0) || (mFabricInst.getClassName().indexOf("Ibm") >= 0)) {
            dp = "FABRIC2SWITCHIBM";
          } else
            dp = "FABRIC2SWITCH";
        } else {
          dp = "FABRIC2SWITCHBROC";
        }
        this.cParameters.put("IN_SYSTEM_" + dp, mFabricInst);
        
        String[] mManager = Router.getRouter().perform(dp, this.cParameters, new Integer(this.cRequest.getId()).toString());
        





        Router.getRouter().waitTilComplete(mManager);
        JobInfo mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
        if (!mObjectJob.isSuccessful()) {
          checkJobSuccessful(mMethodName, mLTH, mObjectJob, "FABRIC2SWITCH");
        }
        Response mResponse = mObjectJob.getResponse();
        
        CloseableIterator mObjMgrEnum = (CloseableIterator)mResponse.getData();
        
        boolean found = false;
        String namespace = null;
        try
        {
          while (mObjMgrEnum.hasNext())
          {
            // Each returned switch is matched to an existing device by exact Name; the first match
            // wins and ends the inner search.
            found = false;
            CIMInstance mInstance = (CIMInstance)mObjMgrEnum.next();
            
            String mWWN = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "Name");
            
            CIMInstance mSInstance = null;
            



            Iterator mSwitchIt = mDeviceList.iterator();
            while (mSwitchIt.hasNext())
            {
              Object[] mSwitchArray = (Object[])mSwitchIt.next();
              
              StorageDeviceData mSDD = (StorageDeviceData)mSwitchArray[0];
              mSInstance = (CIMInstance)mSwitchArray[1];
              
              String mSWWN = (String)CIMInstanceHelper.getCIMProperyValue(mSInstance, "Name");
              if (mWWN.equals(mSWWN))
              {


                if ((filterType != null) && (filterType.equalsIgnoreCase("0")) && (filterInfo != null) && (filterInfo.contains(mSWWN))) {
                  fabricPassesFilter = true;
                }
                
                // Attaching the fabric here is what checkAllSwitchesInFabric and transformPSanIds
                // later look for.
                mSDD.setDataFromInstance("fabric", mFabricInst, mLTH);
                // Profiles accumulate: a switch in two fabrics gets both fabric profiles appended,
                // so "Switch" becomes "Switch,Fabric" and then "Switch,Fabric,Fabric";
                // saveFabSwCapabilityData removes such repeats through eliminateDuplicates.
                String mProfile = mSDD.getProfile() + "," + mFabricData.getProfile();
                String mSubProfile = mSDD.getSubProfile() + "," + mFabricData.getSubProfile();
                
                mSDD.setProfile(mProfile);
                mSDD.setSubProfile(mSubProfile);
                
                FabricEntityData switchData = new FabricEntityData();
                switchData.setDataFromInstance("", mInstance);
                switchData.setName(mWWN);
                switchData.setProfile(mProfile);
                switchData.setSubProfile(mSubProfile);
                

                namespace = mSDD.getNameSpace();
                


                FabricEntityData switchInF2SData = new FabricEntityData();
                switchInF2SData.setDataFromInstance("", mInstance);
                switchInF2SData.setName(mWWN);
                switchInF2SData.setProfile(mProfile);
                
                // The brief form from convertSubProfile may end in a comma, which is cut off.
                String mSMISSubProfileBrief = CIMInstanceHelper.convertSubProfile(mSubProfile, mLTH);
                if (mSMISSubProfileBrief.endsWith(",")) {
                  mSMISSubProfileBrief = mSMISSubProfileBrief.substring(0, mSMISSubProfileBrief.length() - 1);
                }
                switchInF2SData.setSubProfile(mSMISSubProfileBrief);
                
                fabric2Switch.add(switchInF2SData);
                
                // The last matched switch supplies the profile, subprofile and SMIS version given
                // to this fabric's unmatched switches; the added marker makes saveSubSystem store
                // them as not CIMOM-managed. If no switch matched, these stay null and
                // saveSubSystem skips the unmatched switches for lacking a profile.
                mProfile4SwitchNotFoundByRegisteredProfile = mProfile + "," + "PartialSwitchProfile";
                mSubProfile4SwitchNotFoundByRegisteredProfile = mSubProfile;
                mSmisVersion4SwitchNotFoundByRegisteredProfile = mSDD.getSMISVersion();
                


                found = true;
                break;
              }
            }
            if (!found)
            {
              String ccName = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "CreationClassName");
              
              // Unmatched logical systems of the class tested here are dropped; unmatched physical
              // ones of the paired class get an empty ElementName before being kept.
              if (ccName.equalsIgnoreCase("CISCO_LogicalComputerSystem")) {
                continue;
              }
              if (ccName.equalsIgnoreCase("CISCO_PhysicalComputerSystem"))
              {

                CIMProperty mProp = new CIMProperty("ElementName", CIMDataType.STRING_T, "");
                
                mInstance = CIMInstanceHelper.setInstanceProperty(mInstance, mProp);
              }
              
              mSwitchInstNotFoundByRegisterProfile.add(mInstance);
            }
          }
        }
        finally
        {
          closeEnumeration(mObjMgrEnum);
        }
        // namespace is that of the last matched switch, or null when none matched.
        fabricData.setCIMOM(new CIMOMSelector.SwitchConnectionData(cimom, null, namespace, -1, (CIMObjectPath)null));
        


        for (int i = 0; i < mSwitchInstNotFoundByRegisterProfile.size(); i++)
        {
          CIMInstance mSInst = (CIMInstance)mSwitchInstNotFoundByRegisterProfile.get(i);
          
          String mswwn = (String)CIMInstanceHelper.getCIMProperyValue(mSInst, "Name");
          

          List<UnsignedInteger16> mDedicated = null;
          UnsignedInteger16[] mDedicatedArray = (UnsignedInteger16[])CIMInstanceHelper.getCIMProperyValue(mSInst, "Dedicated");
          
          if (mDedicatedArray != null) {
            mDedicated = Arrays.asList(mDedicatedArray);
          }
          // An unmatched switch is only added when Dedicated contains DEDICATED_SWITCH and its WWN
          // passes one of the vendor WWN checks. The next test passes switches of any class other
          // than the three named ones; for those three it needs, without an integrated agent, a
          // WWN of the vendor matching the class, and with one, isBcdMcdSwitchWWN.
          if ((mDedicated != null) && (mDedicated.contains(DiscoveryConstants.DEDICATED_SWITCH)) && ((FabricDbAccess.isBrocadeWWN(mswwn)) || (FabricDbAccess.isMcDataWWN(mswwn)) || (FabricDbAccess.isCiscoWWN(mswwn)) || (FabricDbAccess.isQLogicWWN(mswwn)) || (FabricDbAccess.isIBMWWN(mswwn))))
          {
            String ccName = (String)CIMInstanceHelper.getCIMProperyValue(mSInst, "CreationClassName");
            
            boolean isDCFMIA = isDCFMIntegratedAgent(mSMIVersion, ccName);
            if (((!isDCFMIA) && (((ccName.equalsIgnoreCase("McDATA_Switch")) && (FabricDbAccess.isMcDataWWN(mswwn))) || ((ccName.equalsIgnoreCase("Brocade_Switch")) && (FabricDbAccess.isBrocadeWWN(mswwn))) || ((ccName.equalsIgnoreCase("IBM_Switch")) && (FabricDbAccess.isIBMWWN(mswwn))))) || ((isDCFMIA) && (FabricDbAccess.isBcdMcdSwitchWWN(mswwn))) || ((!ccName.equalsIgnoreCase("McDATA_Switch")) && (!ccName.equalsIgnoreCase("Brocade_Switch")) && (!ccName.equalsIgnoreCase("IBM_Switch"))))
            {

              FabricEntityData switchInF2SData = new FabricEntityData();
              switchInF2SData.setDataFromInstance("", mSInst);
              switchInF2SData.setName((String)CIMInstanceHelper.getCIMProperyValue(mSInst, "Name"));
              switchInF2SData.setProfile(mProfile4SwitchNotFoundByRegisteredProfile);
              








              // Blades is stripped from the carried subprofile before conversion; the second strip
              // repeats that removal only when the brief form has no "BLAD" entry. The stripped
              // string is also what the new StorageDeviceData receives and what later unmatched
              // switches of this fabric start from.
              if (mSubProfile4SwitchNotFoundByRegisteredProfile != null)
              {
                if (mSubProfile4SwitchNotFoundByRegisteredProfile.indexOf("Blades") != -1)
                {
                  mSubProfile4SwitchNotFoundByRegisteredProfile = mSubProfile4SwitchNotFoundByRegisteredProfile.replaceAll("Blades,", "");
                  
                  mSubProfile4SwitchNotFoundByRegisteredProfile = mSubProfile4SwitchNotFoundByRegisteredProfile.replaceAll("Blades", "");
                }
                
                String mSMISSubProfileBrief = CIMInstanceHelper.convertSubProfile(mSubProfile4SwitchNotFoundByRegisteredProfile, null);
                if (mSMISSubProfileBrief.endsWith(",")) {
                  mSMISSubProfileBrief = mSMISSubProfileBrief.substring(0, mSMISSubProfileBrief.length() - 1);
                }
                if (mSMISSubProfileBrief.indexOf("BLAD") == -1)
                {
                  mSubProfile4SwitchNotFoundByRegisteredProfile = mSubProfile4SwitchNotFoundByRegisteredProfile.replaceAll("Blades,", "");
                  
                  mSubProfile4SwitchNotFoundByRegisteredProfile = mSubProfile4SwitchNotFoundByRegisteredProfile.replaceAll("Blades", "");
                }
                
                switchInF2SData.setSubProfile(mSMISSubProfileBrief);
              }
              fabric2Switch.add(switchInF2SData);
              
              // The new device carries the unmatched instance, its own namespace, the fabric and
              // the partial profile, so collectDeviceData enriches and saves it like a
              // profile-listed switch.
              StorageDeviceData mSNotFoundByRegisterProfile = new StorageDeviceData();
              mSNotFoundByRegisterProfile.setDataFromInstance("", mSInst, mLTH);
              mSNotFoundByRegisterProfile.setNameSpace(mSInst.getObjectPath().getNamespace());
              mSNotFoundByRegisterProfile.setDataFromInstance("fabric", mFabricInst, mLTH);
              mSNotFoundByRegisterProfile.setProfile(mProfile4SwitchNotFoundByRegisteredProfile);
              mSNotFoundByRegisterProfile.setSubProfile(mSubProfile4SwitchNotFoundByRegisteredProfile);
              mSNotFoundByRegisterProfile.setSMISVersion(mSmisVersion4SwitchNotFoundByRegisteredProfile);
              
              mDeviceList.add(new Object[] { mSNotFoundByRegisterProfile, mSInst });
            }
          }
        }
        // Switches are linked and added whatever the filter says; the filter only decides whether
        // this fabric's list is returned.
        if ((fabricPassesFilter) || ((filterInfo == null) && (filterType == null)))
          fabric2SwitchArray.add(fabric2Switch);
      }
    } finally {
      mLTH.exit(null);
    }
    
    // The caller gets a plain array, empty when no fabric was kept.
    return (ArrayList[])fabric2SwitchArray.toArray(new ArrayList[0]);
  }
  
  /**
   * Returns the fabrics of a fabric profile from the ADMINDOMAIN query. A VSAN-class domain is
   * replaced by the first group domain that ADMINDOMAIN2GROUPADMINDOMAIN returns, and each such
   * parent is added once by Name. A plain domain is skipped only when an earlier VSAN already
   * yielded a parent with the same Name: VSANs V1 and V2 under P followed by P itself give [P].
   */
  private List getFabricsForProfile(CIMInstance pProfile) throws DiscoveryException
  {
    String mMethodName = "getFabricsForProfile";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, mMethodName, new Object[] { pProfile });
    
    Vector mList = new Vector();
    try
    {
      CIMInstance mInstance = null;
      this.cParameters.put("IN_SYSTEM_ADMINDOMAIN", pProfile);
      
      String[] mObjectManager = Router.getRouter().perform("ADMINDOMAIN", this.cParameters, new Integer(this.cRequest.getId()).toString());
      
      Router.getRouter().waitTilComplete(mObjectManager);
      JobInfo mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mObjectManager[1]).get(0);
      if (!mObjectJob.isSuccessful()) {
        checkJobSuccessful(mMethodName, mLTH, mObjectJob, "ADMINDOMAIN");
      }
      Response mResponse = mObjectJob.getResponse();
      
      CloseableIterator mObjMgrEnum = (CloseableIterator)mResponse.getData();
      try {
        ArrayList physFabList = new ArrayList();
        while (mObjMgrEnum.hasNext())
        {
          mInstance = (CIMInstance)mObjMgrEnum.next();
          String ccName = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "CreationClassName");
          if (ccName.equalsIgnoreCase("CISCO_Vsan"))
          {
            // A VSAN is replaced by the physical fabric that groups it
            this.cParameters.put("IN_SYSTEM_ADMINDOMAIN2GROUPADMINDOMAIN", mInstance);
            String[] mObjectManager2 = Router.getRouter().perform("ADMINDOMAIN2GROUPADMINDOMAIN", this.cParameters, new Integer(this.cRequest.getId()).toString());
            

            Router.getRouter().waitTilComplete(mObjectManager2);
            JobInfo mObjectJob2 = (JobInfo)JobEngine.getInstance().getJobs(mObjectManager2[1]).get(0);
            if (!mObjectJob2.isSuccessful()) {
              checkJobSuccessful(mMethodName, mLTH, mObjectJob2, "ADMINDOMAIN2GROUPADMINDOMAIN");
            }
            Response mResponse2 = mObjectJob2.getResponse();
            CloseableIterator mObjMgrEnum2 = (CloseableIterator)mResponse2.getData();
            try {
              // Only the first group domain is used; a VSAN with none contributes nothing.
              if (mObjMgrEnum2.hasNext()) {
                CIMInstance physFabInst = (CIMInstance)mObjMgrEnum2.next();
                String parentWwn = (String)CIMInstanceHelper.getCIMProperyValue(physFabInst, "Name");
                if (!physFabList.contains(parentWwn))
                {
                  mList.add(physFabInst);
                  physFabList.add(parentWwn);
                }
              }
            } finally {
              closeEnumeration(mObjMgrEnum2);
            }
          }
          else
          {
            String wwn = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "Name");
            
            if (!physFabList.contains(wwn))
              mList.add(mInstance);
          }
        }
      } finally {
        closeEnumeration(mObjMgrEnum);
      }
    }
    finally {
      mLTH.exit(mList);
    }
    return mList;
  }
  


  /**
   * Returns mCIMOMVersion unchanged unless ccName starts with the vendor prefix tested. Otherwise
   * it first runs the first version query against a fixed namespace literal and takes
   * ManagementServerVersion from the first instance; an empty version or any failure in that step
   * falls back to SMIAGENTVERSION in the original namespace, taking Version. If the first query
   * returns no instance, mCIMOMVersion is kept and no fallback runs.
   */
  private String getFabricSMIAgentVersion(String mCIMOMVersion, String ccName)
    throws DiscoveryException
  {
    String mMethodName = "getFabricSMIAgentVersion";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "getFabricSMIAgentVersion", new Object[0]);
    FabricProbeUtility mFPU = new FabricProbeUtility();
    
    JobInfo mObjectJob = null;
    CloseableIterator mProductEnum = null;
    

    String mSMIAgentVersion = mCIMOMVersion;
    if (!ccName.startsWith("Brocade_")) {
      return mSMIAgentVersion;
    }
    try
    {
      CIMInstance mInstance = null;
      // Query the Brocade namespace first, then fall back to the original namespace
      String[] cimom = (String[])this.cParameters.get("CIMOM");
      // The namespace is swapped inside the CIMOM array that cParameters holds, so it is restored
      // on both the success and the failure path before any other query uses that array.
      String orig = cimom[1];
      cimom[1] = "root/brocade1";
      this.cParameters.put("CIMOM", cimom);
      try
      {
        String[] mObjectManager = Router.getRouter().perform("BNASMIVERSION", this.cParameters, new Integer(this.cRequest.getId()).toString());
        






        Router.getRouter().waitTilComplete(mObjectManager);
        mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mObjectManager[1]).get(0);
        if (!mObjectJob.isSuccessful()) {
          checkJobSuccessful(mMethodName, mLTH, mObjectJob, "BNASMIVERSION");
        }
        Response mResponse = mObjectJob.getResponse();
        
        mProductEnum = (CloseableIterator)mResponse.getData();
        if ((mProductEnum != null) && (mProductEnum.hasNext()))
        {
          mInstance = (CIMInstance)mProductEnum.next();
          mSMIAgentVersion = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "ManagementServerVersion");
          if ((mSMIAgentVersion == null) || ("".equals(mSMIAgentVersion))) {
            // An empty version is turned into an exception only to reach the fallback branch.
            throw new Exception();
          }
        }
        cimom[1] = orig;
        this.cParameters.put("CIMOM", cimom);
      } catch (Exception e) {
        cimom[1] = orig;
        this.cParameters.put("CIMOM", cimom);
        String[] mObjectManager = Router.getRouter().perform("SMIAGENTVERSION", this.cParameters, new Integer(this.cRequest.getId()).toString());
        





        Router.getRouter().waitTilComplete(mObjectManager);
        mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mObjectManager[1]).get(0);
        if (!mObjectJob.isSuccessful()) {
          checkJobSuccessful(mMethodName, mLTH, mObjectJob, "SMIAGENTVERSION");
        }
        Response mResponse = mObjectJob.getResponse();
        
        mProductEnum = (CloseableIterator)mResponse.getData();
        // If the fallback returns no instance, the value from the first step, or mCIMOMVersion, is
        // returned.
        if ((mProductEnum != null) && (mProductEnum.hasNext()))
        {
          mInstance = (CIMInstance)mProductEnum.next();
          mSMIAgentVersion = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "Version");
        }
      }
      return mSMIAgentVersion;
    }
    finally {
      mFPU.closeEnumeration(mProductEnum);
      if (mObjectJob != null) {
        mObjectJob.readComplete();
      }
      mLTH.exit(mSMIAgentVersion);
    }
  }
  
  /**
   * For a transparent-mode switch (same tests as adjustQlgcTSwitch), stores every FC port from
   * FCPORTSOFSYSTEM under "fcport_1", "fcport_2" and so on; saveSubComponent4QlgcTSwitch reads
   * them back in that order until a key is missing.
   */
  private void getSubComponent4QlgcTSwitch(CIMInstance pSystem, StorageDeviceData pDeviceData)
    throws DiscoveryException
  {
    String mMethodName = "getSubComponent4QlgcTSwitch";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, mMethodName, new Object[] { pSystem });
    CIMInstance mInstance = null;
    Vector mList = new Vector();
    JobInfo mObjectJob = null;
    try
    {
      String mCCName = (String)CIMInstanceHelper.getCIMProperyValue(pSystem, "CreationClassName");
      String mName = (String)CIMInstanceHelper.getCIMProperyValue(pSystem, "Name");
      
      if ((mCCName.indexOf("QLGC_FCSwitch") > -1) && (FabricDbAccess.isQLogicWWN(mName)))
      {
        List<UnsignedInteger16> mDedicated = null;
        UnsignedInteger16[] mDedicatedArray = (UnsignedInteger16[])CIMInstanceHelper.getCIMProperyValue(pSystem, "Dedicated");
        
        if (mDedicatedArray != null) {
          mDedicated = Arrays.asList(mDedicatedArray);
        }
        if ((mDedicated != null) && (mDedicated.contains(DiscoveryConstants.DEDICATED_OTHER)))
        {

          List<String> mOtherDedicated = null;
          String[] mOtherDedicatedArray = (String[])CIMInstanceHelper.getCIMProperyValue(pSystem, "OtherDedicatedDescriptions");
          
          if (mOtherDedicatedArray != null) {
            mOtherDedicated = Arrays.asList(mOtherDedicatedArray);
          }
          if ((mOtherDedicated != null) && (mOtherDedicated.contains("FC-T Switch")))
          {
            this.cParameters.put("IN_SYSTEM_FCPORTSOFSYSTEM", pSystem);
            
            String[] mManager = Router.getRouter().perform("FCPORTSOFSYSTEM", this.cParameters, new Integer(this.cRequest.getId()).toString());
            
            Router.getRouter().waitTilComplete(mManager);
            mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
            if (!mObjectJob.isSuccessful()) {
              checkJobSuccessful(mMethodName, mLTH, mObjectJob, "FCPORTSOFSYSTEM");
            }
            Response mResponse = mObjectJob.getResponse();
            
            CloseableIterator mObjMgrEnum = (CloseableIterator)mResponse.getData();
            
            int mFCPortCounter = 0;
            try {
              while (mObjMgrEnum.hasNext()) {
                mInstance = (CIMInstance)mObjMgrEnum.next();
                // Pre-increment makes the first key "fcport_1", matching the start value in
                // saveSubComponent4QlgcTSwitch.
                pDeviceData.setDataFromInstance("fcport_" + ++mFCPortCounter, mInstance, mLTH);
              }
            }
            finally
            {
              closeEnumeration(mObjMgrEnum);
            }
          }
        }
      }
    }
    finally {
      if (mObjectJob != null)
        mObjectJob.readComplete();
      mLTH.exit(mList);
    }
  }
  


  /**
   * Appends one Object[] pair of StorageDeviceData and fabric instance per fabric to mFabricList,
   * with the profile's subprofile string and RegisteredName as profile; getFabric2Switch later
   * appends these to the switches it links.
   */
  private void handleFabric(List mFabricList, CIMInstance mProfileInstance, List mFabList)
    throws DiscoveryException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "handleFabric", new Object[] { mFabricList, mProfileInstance, mFabList });
    
    Iterator mFabricIterator = mFabList.iterator();
    try {
      while (mFabricIterator.hasNext())
      {
        CIMInstance mFabric = (CIMInstance)mFabricIterator.next();
        
        StorageDeviceData mFabricData = new StorageDeviceData();
        mFabricData.setDataFromInstance("", mFabric, mLTH);
        mFabricList.add(new Object[] { mFabricData, mFabric });
        
        String mSubProfile = getSubProfileString(mProfileInstance);
        mFabricData.setSubProfile(mSubProfile);
        if (mProfileInstance != null)
        {
          String mProfile = (String)CIMInstanceHelper.getCIMProperyValue(mProfileInstance, "RegisteredName");
          
          mFabricData.setProfile(mProfile);
        }
        mLTH.traceInfo("New StorageDevice for :" + CIMInstanceHelper.getCIMProperyValue(mFabric, "Name")); }
    } finally {
      mLTH.exit(null);
    }
  }
  
  /**
   * Saves the fabric attached to the device and, when that succeeds and the switch has a Name, a
   * FABRIC2SWITCH row linking fabric and switch by WWN. The zoning column is written only when the
   * device has a subprofile: "1" if it contains "Zone Control" in any case, so "Blades,Zone
   * Control" gives "1", otherwise "0". A device without a fabric instance saves nothing and only
   * traces.
   */
  private void saveFabric(Object[] pArray, LogTraceHelper pLTH, MapperRouter pMapperRouter, String pScannID, Hashtable pReturnValue)
    throws SQLException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "saveFabric", new Object[] { pScannID, pReturnValue });
    Hashtable mParam = null;
    MapperResult mResult = null;
    String mSubProfile = null;
    
    StorageDeviceData mSDD = (StorageDeviceData)pArray[0];
    String mZoningSupport = "0";
    String mSwitchWWN = null;
    try {
      CIMInstance mInstance = mSDD.getInstance("fabric");
      if (mInstance != null)
      {
        mParam = CIMInstanceHelper.changeCIMInstanceToHashtable(mInstance);
        mParam.putAll(pReturnValue);
        
        this.cDiskCimProcessor.setSMISVersion(((StorageDeviceData)pArray[0]).getSMISVersion());
        this.cDiskCimProcessor.setInstrumentationVersion(((String[])this.cParameters.get("CIMOM"))[5]);
        
        mParam.put("originalcimclassname", "CIM_AdminDomain");
        
        String mode = "0";
        mParam.put("InteropMode".toLowerCase(), mode);
        if (mSDD.getSubProfile() != null)
        {
          mSubProfile = mSDD.getSubProfile().toLowerCase();
          if (mSubProfile.indexOf("Zone Control".toLowerCase()) != -1)
            mZoningSupport = "1";
          mParam.put("zoning", mZoningSupport);
        }
        CIMInstance mSwitchInst = (CIMInstance)pArray[1];
        
        mSwitchWWN = (String)CIMInstanceHelper.getCIMProperyValue(mSwitchInst, "Name");
        // May replace the fabric's elementname in mParam before saving; see
        // setFakeFabricDisplayName.
        setFakeFabricDisplayName(mParam, mSwitchInst);
        
        mResult = this.cDiskCimProcessor.handleEntity("", mInstance.getClassName(), mParam, this.cRequest.getJobLogger());
        pLTH.traceInfo("saveFabric");
      }
      else {
        pLTH.traceInfo("No Fabric available!");
      }
      if ((mResult != null) && (mSwitchWWN != null))
      {
        Hashtable mF2SParam = new Hashtable();
        // The fabric WWN is read under the lowercase key "name", the same key form
        // setFakeFabricDisplayName reads.
        mF2SParam.put("ref_fabric_wwn", (String)mParam.get("name"));
        mF2SParam.put("ref_switch_wwn", mSwitchWWN);
        mF2SParam.put("originalcimclassname", "FABRIC2SWITCH");
        
        this.cDiskCimProcessor.handleEntity("", "FABRIC2SWITCH", mF2SParam, this.cRequest.getJobLogger());
      }
      else {
        pLTH.traceInfo("No Fabric2Switch available");
      }
    } catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx) {
      if ((pEx.getCause() instanceof SQLException))
      {
        throw ((SQLException)pEx.getCause());
      }
      pLTH.traceInfo("not handeled " + (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
    }
    finally {
      mLTH.exit(null);
    }
    
  }
  


  /**
   * Saves the switch's capability row only when the device has a subprofile. The subprofile
   * becomes its brief form without a trailing comma; zoning is "1" when the full subprofile
   * contains "zone control", alias support "1" when it contains "enhanced zoning and enhanced
   * zoning control", both ignoring case. Profile and brief lists lose repeated entries. Switch WWN
   * and namespace ID come from the keys saveSubSystem returned; a DiscoveryException not caused by
   * an SQLException is dropped.
   */
  private void saveFabSwCapabilityData(Object[] pArray, LogTraceHelper pLTH, MapperRouter pMapperRouter, String pScannID, Hashtable pReturnValue, Hashtable pSlpKeyReferences)
    throws SQLException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "saveFabSwCapabilityData", new Object[] { pScannID, pReturnValue, pSlpKeyReferences });
    
    Hashtable mParam = null;
    MapperResult mResult = null;
    StorageDeviceData mSDD = (StorageDeviceData)pArray[0];
    CIMInstance mSwitchInst = mSDD.getInstance("");
    String mSMISVersion = mSDD.getSMISVersion();
    String mSMISProfile = mSDD.getProfile();
    String mSMISSubProfile = mSDD.getSubProfile();
    String mSMISSubProfileBrief = "";
    
    String mZoningSupport = "0";
    String mZoneAliasSupport = "0";
    if (mSMISSubProfile != null) {
      mSMISSubProfileBrief = CIMInstanceHelper.convertSubProfile(mSMISSubProfile, pLTH);
      if (mSMISSubProfileBrief.endsWith(",")) {
        mSMISSubProfileBrief = mSMISSubProfileBrief.substring(0, mSMISSubProfileBrief.length() - 1);
      }
      String mSubProfile = mSMISSubProfile.toLowerCase();
      if (mSubProfile.indexOf("Zone Control".toLowerCase()) != -1)
        mZoningSupport = "1";
      if (mSubProfile.indexOf("Enhanced Zoning and Enhanced Zoning Control".toLowerCase()) != -1)
        mZoneAliasSupport = "1";
      // Repeats arise because getFabric2Switch appends each fabric's profile to the switch:
      // "Switch,Fabric,Fabric" is stored as "Switch,Fabric".
      mSMISProfile = eliminateDuplicates(mSMISProfile);
      mSMISSubProfileBrief = eliminateDuplicates(mSMISSubProfileBrief);
      
      mParam = new Hashtable();
      
      mParam.putAll(pSlpKeyReferences);
      
      mParam.put("originalcimclassname", "FABSWCAPABILITYDATA");
      mParam.put("Version", mSMISVersion);
      mParam.put("SMISProfiles", mSMISProfile);
      mParam.put("SMISSubProfiles", mSMISSubProfileBrief);
      mParam.put("Zone Control", mZoningSupport);
      mParam.put("Enhanced Zoning and Enhanced Zoning Control", mZoneAliasSupport);
      mParam.put("ref_switch_wwn", (String)pReturnValue.get("ref_switch_wwn"));
      mParam.put("ref_toplevelsystem_cimom2namespaceid", (String)pReturnValue.get("ref_toplevelsystem_cimom2namespaceid"));
      try
      {
        mResult = this.cDiskCimProcessor.handleEntity("", "FABSWCAPABILITYDATA", mParam, this.cRequest.getJobLogger());
        pLTH.traceInfo("save FABSW_CAPABILITY_DATA");
      } catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx) {
        if ((pEx.getCause() instanceof SQLException))
        {
          throw ((SQLException)pEx.getCause());
        }
      }
    }
    mLTH.exit(null);
  }
  




  /**
   * For each fabric of the admin-domain class, gathers its own WWN plus the Names of switches
   * whose attached fabric has that WWN, asks FabricDbAccess.getFabricName for a name from that
   * list, and writes it as the fabric's Name in mFabricList. Returns a map from new name to old.
   * The switches' attached fabric instances keep the old Name.
   */
  private Hashtable transformPSanIds(List mFabricList, List mDeviceList)
    throws DiscoveryException
  {
    String mMethodName = "transformPSanIds";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, mMethodName, new Object[] { mFabricList, mDeviceList });
    
    Iterator mFabricIt = mFabricList.iterator();
    int i = 0;
    Hashtable transformedMap = new Hashtable();
    Hashtable uTransformedMap = new Hashtable();
    try
    {
      while (mFabricIt.hasNext())
      {
        Object[] mFabric = (Object[])mFabricIt.next();
        CIMInstance mFabricInst = (CIMInstance)mFabric[1];
        
        String ccName = (String)CIMInstanceHelper.getCIMProperyValue(mFabricInst, "CreationClassName");
        
        if (ccName.equalsIgnoreCase("CISCO_AdminDomain"))
        {
          String wwn = (String)CIMInstanceHelper.getCIMProperyValue(mFabricInst, "Name");
          
          Iterator mDeviceIt = mDeviceList.iterator();
          String lowWWN = wwn;
          
          ArrayList<String> switchList = new ArrayList();
          
          // The fabric's own WWN is always the first list entry, followed by the switch Names in
          // device-list order.
          switchList.add(wwn);
          
          while (mDeviceIt.hasNext())
          {
            Object[] mDevice = (Object[])mDeviceIt.next();
            
            StorageDeviceData mSwitchData = (StorageDeviceData)mDevice[0];
            String mFabWWN = null;
            
            if (mSwitchData.getInstance("fabric") != null)
            {
              CIMInstance mSInstance = mSwitchData.getInstance("fabric");
              mFabWWN = (String)CIMInstanceHelper.getCIMProperyValue(mSInstance, "Name");
            }
            if ((mFabWWN != null) && (mFabWWN.equals(wwn)))
            {
              CIMInstance mDeviceInst = (CIMInstance)mDevice[1];
              String switchWWN = (String)CIMInstanceHelper.getCIMProperyValue(mDeviceInst, "Name");
              
              switchList.add(switchWWN);
            }
          }
          String transformedWwn = FabricDbAccess.getFabricName(switchList);
          
          CIMProperty mProp = new CIMProperty("Name", CIMDataType.STRING_T, transformedWwn);
          
          mFabricInst = CIMInstanceHelper.setInstanceProperty(mFabricInst, mProp);
          
          mFabric[1] = mFabricInst;
          // set replaces the element without a structural change, so the running iterator stays
          // valid; i tracks the iterator's position.
          mFabricList.set(i, mFabric);
          
          transformedMap.put(wwn, transformedWwn);
          uTransformedMap.put(transformedWwn, wwn);
        }
        i++;
      }
    }
    finally {
      mLTH.exit(null);
    }
    return uTransformedMap;
  }
  
  /**
   * True when a chassis of the system holds a blade whose VendorEquipmentType is "CP Blade" in any
   * case. For an integrated agent the system is first replaced by the first instance of the
   * physical-system query, and false is returned when there is none. No chassis, no such blade, or
   * any exception gives false.
   */
  private boolean isCPBladeSupportedForDevice(CIMInstance pSystem, boolean isDCFMIA)
    throws DiscoveryException
  {
    String mMethodName = "isCPBladeSupportedForDevice";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "isCPBladeSupportedForDevice", new Object[] { pSystem });
    FabricProbeUtility mFPU = new FabricProbeUtility();
    
    CIMInstance mInstance = null;
    boolean isCPBladeSupported = true;
    String name = (String)CIMInstanceHelper.getCIMProperyValue(pSystem, "Name");
    try
    {
      if (isDCFMIA)
      {
        this.cParameters.put("IN_SYSTEM_BROCADE_PHYSICAL_COMPUTER_SYSTEM_CP", pSystem);
        
        String[] mManager = Router.getRouter().perform("BROCADE_PHYSICAL_COMPUTER_SYSTEM_CP", this.cParameters, new Integer(this.cRequest.getId()).toString());
        
        Router.getRouter().waitTilComplete(mManager);
        JobInfo mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
        if (!mObjectJob.isSuccessful()) {
          checkJobSuccessful(mMethodName, mLTH, mObjectJob, "BROCADE_PHYSICAL_COMPUTER_SYSTEM_CP");
        }
        Response mResponse = mObjectJob.getResponse();
        CloseableIterator mObjMgrEnum = (CloseableIterator)mResponse.getData();
        try
        {
          if ((mObjMgrEnum != null) && (mObjMgrEnum.hasNext())) {
            pSystem = (CIMInstance)mObjMgrEnum.next();
          } else {
            isCPBladeSupported = false;
            mLTH.traceAlways("Not get physcial computersystem for switch " + name);
            
            return isCPBladeSupported;
          }
        } finally {
          mFPU.closeEnumeration(mObjMgrEnum);
        }
      }
      this.cParameters.put("IN_SYSTEM_CHASSIS_OF_SYSTEM", pSystem);
      
      String[] mCPBladeManager = null;
      Response mCPBladeResponse = null;
      
      String[] mManager = Router.getRouter().perform("CHASSIS_OF_SYSTEM", this.cParameters, new Integer(this.cRequest.getId()).toString());
      
      Router.getRouter().waitTilComplete(mManager);
      JobInfo mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
      if (!mObjectJob.isSuccessful()) {
        checkJobSuccessful(mMethodName, mLTH, mObjectJob, "CHASSIS_OF_SYSTEM");
      }
      Response mResponse = mObjectJob.getResponse();
      CloseableIterator mObjMgrEnum = (CloseableIterator)mResponse.getData();
      try
      {
        if ((mObjMgrEnum == null) || (!mObjMgrEnum.hasNext())) {
          isCPBladeSupported = false;
          mLTH.traceAlways("Not get chassis for switch " + name);
          
          return isCPBladeSupported;
        }
        
        boolean found = false;
        while (mObjMgrEnum.hasNext())
        {
          mInstance = (CIMInstance)mObjMgrEnum.next();
          this.cParameters.put("IN_SYSTEM_BROCADE_PHYSICAL_BLADE", mInstance);
          
          mCPBladeManager = Router.getRouter().perform("BROCADE_PHYSICAL_BLADE", this.cParameters, new Integer(this.cRequest.getId()).toString());
          
          Router.getRouter().waitTilComplete(mCPBladeManager);
          JobInfo mCPBladeJob = (JobInfo)JobEngine.getInstance().getJobs(mCPBladeManager[1]).get(0);
          if (!mCPBladeJob.isSuccessful()) {
            checkJobSuccessful(mMethodName, mLTH, mObjectJob, "BROCADE_PHYSICAL_BLADE");
          }
          mCPBladeResponse = mCPBladeJob.getResponse();
          CloseableIterator mBladeEnum = (CloseableIterator)mCPBladeResponse.getData();
          
          try
          {
            CIMInstance minst = null;
            while (mBladeEnum.hasNext()) {
              minst = (CIMInstance)mBladeEnum.next();
              Object mVendorEquipTypeObj = CIMInstanceHelper.getCIMProperyValue(minst, "VendorEquipmentType");
              if (mVendorEquipTypeObj == null)
              {

                // Blades without VendorEquipmentType are skipped rather than failing the check.
                continue;
              }
              

              String mVendorEquipType = (String)mVendorEquipTypeObj;
              if ((mVendorEquipType != null) && (mVendorEquipType.equalsIgnoreCase("CP Blade"))) {
                found = true;
                break;
              }
            }
            // Stops at the first chassis that has a matching blade.
            if (found) {
              break;
            }
          } finally {
            mFPU.closeEnumeration(mBladeEnum);
          }
        }
        if (!found) {
          isCPBladeSupported = false;
          mLTH.traceAlways("Not get chassis for switch " + name);
        }
      } finally {
        mFPU.closeEnumeration(mObjMgrEnum);
      }
    } catch (Exception e) { mLTH.traceError("Get Exception in checking isCPBladeSupported", e);
      isCPBladeSupported = false;
    } finally {
      mLTH.exit(null);
    }
    return isCPBladeSupported;
  }
  
  /**
   * True only when the system has at least one logical module and every module has a physical
   * package from LOGICALMODULE_PHYSICALPACKAGE; the first module without one ends the loop with
   * false. Exceptions from either query are traced and give false.
   */
  private boolean isLogicalModuleSupportedForDevice(CIMInstance pSystem)
    throws DiscoveryException
  {
    String mMethodName = "isLogicalModuleSupportedForDevice";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "isLogicalModuleSupportedForDevice", new Object[] { pSystem });
    
    CIMInstance mInstance = null;
    boolean isLogcalModuleSupported = true;
    String name = (String)CIMInstanceHelper.getCIMProperyValue(pSystem, "Name");
    try
    {
      this.cParameters.put("IN_SYSTEM_LOGICALMODULE", pSystem);
      
      String[] mPhyPkgManager = null;
      Response mPhyPkgResponse = null;
      
      String[] mManager = Router.getRouter().perform("LOGICALMODULE", this.cParameters, new Integer(this.cRequest.getId()).toString());
      
      Router.getRouter().waitTilComplete(mManager);
      JobInfo mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
      if (!mObjectJob.isSuccessful()) {
        checkJobSuccessful(mMethodName, mLTH, mObjectJob, "LOGICALMODULE");
      }
      Response mResponse = mObjectJob.getResponse();
      
      CloseableIterator mObjMgrEnum = (CloseableIterator)mResponse.getData();
      try
      {
        if ((mObjMgrEnum != null) && (mObjMgrEnum.hasNext())) {
          while (mObjMgrEnum.hasNext())
          {
            mInstance = (CIMInstance)mObjMgrEnum.next();
            String deviceid = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "DeviceID");
            this.cParameters.put("IN_SYSTEM_LOGICALMODULE_PHYSICALPACKAGE", mInstance);
            
            mPhyPkgManager = Router.getRouter().perform("LOGICALMODULE_PHYSICALPACKAGE", this.cParameters, new Integer(this.cRequest.getId()).toString());
            
            Router.getRouter().waitTilComplete(mPhyPkgManager);
            JobInfo mPhyPkgJob = (JobInfo)JobEngine.getInstance().getJobs(mPhyPkgManager[1]).get(0);
            if (!mPhyPkgJob.isSuccessful()) {
              checkJobSuccessful(mMethodName, mLTH, mPhyPkgJob, "LOGICALMODULE_PHYSICALPACKAGE");
            }
            mPhyPkgResponse = mPhyPkgJob.getResponse();
            CloseableIterator mProductEnum = (CloseableIterator)mPhyPkgResponse.getData();
            try
            {
              if ((mProductEnum == null) || (!mProductEnum.hasNext()))
              {
                isLogcalModuleSupported = false;
                mLTH.traceAlways("blade " + deviceid + " on switch " + name + " don't have physicalpackage");
                
                break;
              }
            } finally {
              closeEnumeration(mProductEnum);
            }
          }
        } else {
          isLogcalModuleSupported = false;
          mLTH.traceAlways("Not get blade for switch " + name);
          
          return isLogcalModuleSupported;
        }
      }
      catch (Exception e)
      {
        mLTH.traceError("Get exception when retrieving physicalpackage for blade on switch " + name, e);
        isLogcalModuleSupported = false;

      }
      finally {
        closeEnumeration(mObjMgrEnum);
      }
    } catch (Exception e) {
      mLTH.traceError("Get exception when retrieving logicalmodule on switch " + name, e);
      isLogcalModuleSupported = false;
    } finally {
      mLTH.exit(null);
    }
    return isLogcalModuleSupported;
  }
  
  /**
   * True for the logical computer-system class tested here and for the paired physical class when
   * the Name fails the WWN check; getSystemsForProfile drops such systems.
   */
  private boolean isVirtualOrBadPhysicalCiscoSwitch(CIMInstance mDevInst) {
    String mMethodName = "isVirtualOrBadPhysicalCiscoSwitch";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "isVirtualOrBadPhysicalCiscoSwitch", new Object[] { mDevInst });
    boolean isVirtualOrBadPhyDev = false;
    String cname = (String)CIMInstanceHelper.getCIMProperyValue(mDevInst, "Name");
    try
    {
      String ccname = (String)CIMInstanceHelper.getCIMProperyValue(mDevInst, "CreationClassName");
      if (ccname.equalsIgnoreCase("CISCO_LogicalComputerSystem")) {
        isVirtualOrBadPhyDev = true;
      }
      else if ((ccname.equalsIgnoreCase("CISCO_PhysicalComputerSystem")) && (!FabricDbAccess.isCiscoWWN(cname))) {
        isVirtualOrBadPhyDev = true;
      }
    } finally {
      mLTH.exit(new Boolean(isVirtualOrBadPhyDev));
    }
    return isVirtualOrBadPhyDev;
  }
  

  /**
   * Saves each stored FC port, starting at "fcport_1" and stopping at the first missing number, as
   * a CIM_FCPort row carrying the switch key references; stored ports 1, 2 and 4 stop after port
   * 2. Dedicated is cleared before each port and again at the end.
   */
  private void saveSubComponent4QlgcTSwitch(Object[] pArray, LogTraceHelper pLTH, MapperRouter pMapperRouter, String pScannID, Hashtable pReturnValue)
    throws SQLException
  {
    String mMethodName = "saveSubComponent4QlgcTSwitch";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, mMethodName, new Object[0]);
    Hashtable mParam = null;
    try {
      int mLoop = 1;
      CIMInstance mInstance = ((StorageDeviceData)pArray[0]).getInstance("fcport_" + mLoop);
      while (mInstance != null)
      {
        mParam = CIMInstanceHelper.changeCIMInstanceToHashtable(mInstance);
        mParam.putAll(pReturnValue);
        
        this.cDiskCimProcessor.setSMISVersion(((StorageDeviceData)pArray[0]).getSMISVersion());
        this.cDiskCimProcessor.setInstrumentationVersion(((String[])this.cParameters.get("CIMOM"))[5]);
        this.cDiskCimProcessor.setDedicated(null);
        
        mParam.put("originalcimclassname", "CIM_FCPort");
        
        this.cDiskCimProcessor.handleEntity("", mInstance.getClassName(), mParam, this.cRequest.getJobLogger());
        pLTH.traceInfo("saveFCPort " + mLoop);
        
        mLoop++;
        mInstance = ((StorageDeviceData)pArray[0]).getInstance("fcport_" + mLoop);
      }
    } catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx) {
      if ((pEx.getCause() instanceof SQLException))
      {
        throw ((SQLException)pEx.getCause());
      }
      pLTH.traceInfo("not handeled " + (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
    } finally {
      this.cDiskCimProcessor.setDedicated(null);
      mLTH.exit(null);
    }
    
  }
  






  /**
   * For an integrated agent or the second switch class tested, true when the second
   * OtherIdentifyingInfo entry is "Virtual Switch" and the first chassis has a Model equal to the
   * model literal compared; for the first switch class tested, true when the hosted-dependency
   * query returns anything. Any other class, and any exception, gives false. handleComputerSystem
   * tags such systems with parentwwn "-".
   */
  private boolean isVirtualSwitchWithUnDiscoverableParentSwitch(CIMInstance sysInst, String mSMIVersion)
  {
    String mMethodName = "isVirtualSwitchWithUnDiscoverableParentSwitch";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "isVirtualSwitchWithUnDiscoverableParentSwitch", new Object[] { sysInst });
    
    boolean ret = false;
    CloseableIterator mObjMgrEnum = null;
    try {
      String ccName = (String)CIMInstanceHelper.getCIMProperyValue(sysInst, "CreationClassName");
      boolean isDCFMIA = isDCFMIntegratedAgent(mSMIVersion, ccName);
      String SNIADetailedType;
      if (isDCFMIA) {
        Object mOtherIdentifyingInfo = CIMInstanceHelper.getCIMProperyValue(sysInst, "OtherIdentifyingInfo");
        
        if (mOtherIdentifyingInfo != null) {
          String[] mOtherIdentifyingInfoStr = (String[])mOtherIdentifyingInfo;
          // At least two entries are needed because the type is read from index 1.
          if (mOtherIdentifyingInfoStr.length >= 2) {
            SNIADetailedType = mOtherIdentifyingInfoStr[1];
            if (SNIADetailedType.equalsIgnoreCase("Virtual Switch")) {
              this.cParameters.put("IN_SYSTEM_CHASSIS_OF_SYSTEM", sysInst);
              String[] mObjectManager = Router.getRouter().perform("CHASSIS_OF_SYSTEM", this.cParameters, new Integer(this.cRequest.getId()).toString());
              
              Router.getRouter().waitTilComplete(mObjectManager);
              JobInfo mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mObjectManager[1]).get(0);
              if (!mObjectJob.isSuccessful()) {
                checkJobSuccessful(mMethodName, mLTH, mObjectJob, "CHASSIS_OF_SYSTEM");
              }
              Response mResponse = mObjectJob.getResponse();
              
              mObjMgrEnum = (CloseableIterator)mResponse.getData();
              if (mObjMgrEnum.hasNext()) {
                CIMInstance mInstance = (CIMInstance)mObjMgrEnum.next();
                Object model = CIMInstanceHelper.getCIMProperyValue(mInstance, "Model");
                if ((model != null) && (("" + model).equalsIgnoreCase("Intrepid 10000")))
                {
                  ret = true;
                }
              }
            }
          }
        }
      } else if (ccName.equalsIgnoreCase("McDATA_Switch")) {
        this.cParameters.put("IN_SYSTEM_MCDATACORESWITCHHOSTEDDEPENDENCY", sysInst);
        
        String[] mObjectManager = Router.getRouter().perform("MCDATACORESWITCHHOSTEDDEPENDENCY", this.cParameters, new Integer(this.cRequest.getId()).toString());
        
        Router.getRouter().waitTilComplete(mObjectManager);
        JobInfo mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mObjectManager[1]).get(0);
        if (!mObjectJob.isSuccessful()) {
          checkJobSuccessful(mMethodName, mLTH, mObjectJob, "MCDATACORESWITCHHOSTEDDEPENDENCY");
        }
        Response mResponse = mObjectJob.getResponse();
        
        mObjMgrEnum = (CloseableIterator)mResponse.getData();
        if (mObjMgrEnum.hasNext())
        {
          ret = true;
        }
      } else if (ccName.equalsIgnoreCase("IBM_Switch"))
      {

        Object mOtherIdentifyingInfo = CIMInstanceHelper.getCIMProperyValue(sysInst, "OtherIdentifyingInfo");
        
        if (mOtherIdentifyingInfo != null) {
          String[] mOtherIdentifyingInfoStr = (String[])mOtherIdentifyingInfo;
          if (mOtherIdentifyingInfoStr.length >= 2) {
            SNIADetailedType = mOtherIdentifyingInfoStr[1];
            if (SNIADetailedType.equalsIgnoreCase("Virtual Switch")) {
              this.cParameters.put("IN_SYSTEM_CHASSIS_OF_SYSTEM", sysInst);
              String[] mObjectManager = Router.getRouter().perform("CHASSIS_OF_SYSTEM", this.cParameters, new Integer(this.cRequest.getId()).toString());
              
              Router.getRouter().waitTilComplete(mObjectManager);
              JobInfo mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mObjectManager[1]).get(0);
              if (!mObjectJob.isSuccessful()) {
                checkJobSuccessful(mMethodName, mLTH, mObjectJob, "CHASSIS_OF_SYSTEM");
              }
              Response mResponse = mObjectJob.getResponse();
              
              mObjMgrEnum = (CloseableIterator)mResponse.getData();
              if (mObjMgrEnum.hasNext()) {
                CIMInstance mInstance = (CIMInstance)mObjMgrEnum.next();
                Object model = CIMInstanceHelper.getCIMProperyValue(mInstance, "Model");
                if ((model != null) && (("" + model).equalsIgnoreCase("Intrepid 10000")))
                {
                  ret = true;
                }
              }
            }
          }
        }
      }
    }
    catch (Exception e) {
      mLTH.traceError("Unable to determine if switch is virtual but with unknown parent switch.", e);
    }
    finally {
      // Whichever branch ran, its enumeration is closed here; the exit trace follows outside the
      // finally.
      closeEnumeration(mObjMgrEnum);
    }
    mLTH.exit(new Boolean(ret));
    return ret; }
  
  /**
   * Splits on commas, keeps the first occurrence of each token in order and rejoins with commas:
   * "Switch,Fabric,Fabric" gives "Switch,Fabric". Tokens are not trimmed, so "a, a" keeps both,
   * and StringTokenizer skips empty tokens between adjacent commas.
   */
  String eliminateDuplicates(String input) {
    Set set = new LinkedHashSet();
    StringTokenizer tok = new StringTokenizer(input, ",");
    StringBuffer output = new StringBuffer();
    




    while (tok.hasMoreTokens()) {
      set.add(tok.nextToken());
    }
    Iterator it = set.iterator();
    output.append(it.next());
    

    while (it.hasNext()) {
      output.append("," + it.next());
    }
    return output.toString();
  }
  

  /**
   * True when the class name contains the vendor prefix tested and the version's part before the
   * first dot is below 100: "11.2" gives 11 and true, "120.1.0" gives 120 and false; a null, empty
   * or dot-less version gives false.
   */
  private boolean isDCFMIntegratedAgent(String mSMISVersion, String mccName)
  {
    boolean isDCFMIntegratedAgent = false;
    if ((mccName.indexOf("Brocade_") != -1) && (mSMISVersion != null) && (!mSMISVersion.equals("")) && (mSMISVersion.indexOf(".") != -1))
    {
      String mVersionType = mSMISVersion.substring(0, mSMISVersion.indexOf("."));
      if (Integer.parseInt(mVersionType) < 100)
        isDCFMIntegratedAgent = true;
    }
    return isDCFMIntegratedAgent;
  }
  
  /**
   * Only touches fabrics whose name starts with "3" and passes the WWN check. When the database
   * has no name for the fabric, or its stored name is 16 characters starting with "3", elementname
   * is replaced unless the agent is a proxy that reports a non-blank ElementName: the new value is
   * "san_" plus the switch ElementName, e.g. "san_core1", or the fabric WWN when that is blank.
   * Any exception is traced and the table is left as it was.
   */
  private void setFakeFabricDisplayName(Hashtable fabricParams, CIMInstance switchInst) {
    String mMethodName = "setFakeFabricDisplayName";
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, mMethodName, new Object[] { fabricParams, switchInst });
    
    String fWwn = "";
    try {
      if ((fabricParams != null) && (switchInst != null))
      {
        fWwn = (String)fabricParams.get("Name".toLowerCase());
        
        if ((fWwn != null) && (fWwn.startsWith("3")) && (FabricDbAccess.isCiscoWWN(fWwn)))
        {
          String fElementNameFromCIM = (String)fabricParams.get("ElementName".toLowerCase());
          String sElementName = (String)CIMInstanceHelper.getCIMProperyValue(switchInst, "ElementName");
          
          String fElementNameFromDB = null;
          boolean isInDB = false;
          HashMap[] fabricAttrs = null;
          try
          {
            fabricAttrs = FabricDbAccess.getFabricAttributes(new String[] { fWwn }, new String[] { "NAME" });
          }
          catch (ArrayIndexOutOfBoundsException e) {}
          
          HashMap fabricAttr; if ((fabricAttrs != null) && (fabricAttrs.length > 0) && (fabricAttrs[0].get("NAME") != null))
          {
            isInDB = true;
            fabricAttr = fabricAttrs[0];
            fElementNameFromDB = (String)fabricAttr.get("NAME");
          }
          
          if ((!isInDB) || (((fElementNameFromDB != null) && (fElementNameFromDB.length() == 16)) && (fElementNameFromDB.startsWith("3"))))
          {
            String namespace = switchInst.getObjectPath().getNamespace();
            if (namespace == null)
              namespace = "";
            namespace = namespace.replace("/", "");
            namespace = namespace.replace("\\", "");
            // Slashes are removed before comparing, so "/interop" counts as proxy while
            // "root/interop" becomes "rootinterop" and does not.
            boolean isProxyCIM = "interop".equalsIgnoreCase(namespace.toLowerCase());
            




            if ((fElementNameFromCIM == null) || (fElementNameFromCIM.trim().isEmpty()) || (!isProxyCIM)) {
              if ((sElementName != null) && (!sElementName.trim().isEmpty())) {
                fabricParams.put("ElementName".toLowerCase(), "san_" + sElementName);
              }
              else {
                fabricParams.put("ElementName".toLowerCase(), fWwn);
              }
            }
          }
        }
      }
    } catch (Exception e) { mLTH.traceError("Error trying to set fake fabric display name for " + fWwn, e);
    }
    mLTH.exit(null);
  }
  
  /**
   * Marks this plugin's results as fabric-level for the superclass and its callers.
   */
  @Override
  public DiscoveryProcessPlugin.TOPLEVELTYPE getToplevelType() {
    return DiscoveryProcessPlugin.TOPLEVELTYPE.FABRIC;
  }
  
  /**
   * Builds a FabricChangeReaction from the fabrics the database lists for this CIMOM URL; returns
   * null when the lookup returns null or fails, and a failure is only traced.
   */
  private FabricChangeReaction prepForFabricUpdates (String cimomURL) {
	    String mMethodName = "prepForFabricUpdates";
	    LogTraceHelper mLTH = LogTraceHelper.entry(this, mMethodName, new Object[0]);
	    FabricChangeReaction fcr = null;
	    try { 
	    	String[] fabrics = com.ibm.tpc.common.dbaccess.FabricDbAccess.getDetectableFabricsManagedByCimom(cimomURL);
	    	if(fabrics != null) {
	    		fcr = new FabricChangeReaction(fabrics);
	    	}
	    }
	    catch (Exception e) {
	    	mLTH.traceError("Error occurred trying to get fabrics from database.", e);
	    	return fcr;
	    }
	    finally {
	    		mLTH.exit(null);
	    }
	    return fcr;
    }
  
  /**
   * Saves one CIM_Product row: from the stored product instance plus the key references, or,
   * lacking it, from the physical package's Model as name and Manufacturer as vendor, without the
   * key references. With neither, only a trace is written. A DiscoveryException wrapping an
   * SQLException is rethrown as that SQLException; others are traced.
   */
  @Override
  protected void saveProduct(Object[] pArray, LogTraceHelper pLTH, MapperRouter pMapperRouter, String pScannID, Hashtable pReturnValue)
    throws SQLException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this.cRequest, this, "saveProduct", new Object[] { pScannID, pReturnValue });
    Hashtable<String, String> mParam = null;
    MapperResult mResult = null;
    try {
      CIMInstance mProductInstance = ((StorageDeviceData)pArray[0]).getInstance("product");
      
      CIMInstance mPhyPackageInstance = ((StorageDeviceData)pArray[0]).getInstance("physicalpackage");
      if (mProductInstance != null)
      {
        mParam = CIMInstanceHelper.changeCIMInstanceToHashtable(mProductInstance);
        mParam.putAll(pReturnValue);
      }
      else if (mPhyPackageInstance != null)
      {
        mParam = new Hashtable();
        
        // Model and Manufacturer must both be present on the package, since their values are read
        // directly.
        mParam.put("name", (String)mPhyPackageInstance.getProperty("Model").getValue());
        mParam.put("vendor", (String)mPhyPackageInstance.getProperty("Manufacturer").getValue());
      }
      if ((mProductInstance == null) && (mPhyPackageInstance == null))
      {
        pLTH.traceInfo("No product available!");
      }
      else
      {
        this.cDiskCimProcessor.setSMISVersion(((StorageDeviceData)pArray[0]).getSMISVersion());
        this.cDiskCimProcessor.setInstrumentationVersion(((String[])this.cParameters.get("CIMOM"))[5]);
        


        mParam.put("originalcimclassname", "CIM_Product");
        
        this.cDiskCimProcessor.handleEntity("", "CIM_Product", mParam, this.cRequest.getJobLogger());
        pLTH.traceInfo("saveProduct");
      }
    } catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx) {
      if ((pEx.getCause() instanceof SQLException))
      {
        throw ((SQLException)pEx.getCause());
      }
      pLTH.traceInfo("not handeled " + (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
    }
    finally {
      mLTH.exit(null);
    }
  }
  

}
