package com.ibm.tpc.fabric.collection;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;

public class FabricProbeUtility implements CIMNames
{
  private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();

  /**
   * Returns a two-element array. [0] is mProfileName if a matching profile was found, else null.
   * [1] is the sub-profile string, or null if none or if it could not be read. Both are null on a
   * null or empty list.
   */
  public String[] getProfileSubProfile(Request pRequest, CIMOMSelector.SwitchConnectionData mCimom, ArrayList mFabricProfileList, String mProfileName, FabricEntityData mSData)
  {
    String method = "getProfileSubProfile";
    this.mLTH.traceEntry(this, method);
    String[] mRst = new String[2];
    try {
      if ((mFabricProfileList == null) || ((mFabricProfileList != null) && (mFabricProfileList.size() == 0)))
      {
        return mRst;
      }
      for (int i = 0; i < mFabricProfileList.size(); i++) {
        CIMInstance mProfileInstance = (CIMInstance)mFabricProfileList.get(i);
        if (mProfileInstance != null) {
          String mName = (String)CIMInstanceHelper.getCIMProperyValue(mProfileInstance, "RegisteredName");
          // This is a substring match, so any registered name containing mProfileName is accepted,
          // and the first such instance in list order wins. A null RegisteredName throws
          // NullPointerException.
          if (mName.indexOf(mProfileName) != -1) {
            mRst[0] = mProfileName;
            String mSubProfiles = null;
            // Failing to read sub-profiles is only traced, so the profile name is still reported
            // without them.
            try {
              mSubProfiles = getSubProfileString(pRequest, mProfileInstance, mCimom);
            } catch (Exception e) {
              this.mLTH.traceWarning(this, method, "Cannot retrieve RegisteredSubProfile for " + mProfileName);
              if (Configuration.debug) {
                System.err.println("Cannot retrieve RegisteredSubProfile for " + mProfileName); }
            }
            if (mSubProfiles != null) {
              mRst[1] = mSubProfiles;
            }

            // The SMI-S version is taken only from the Switch profile. This is why
            // setSwitchProfileSubProfileSMISVersion passes null mSData for the Fabric lookup.
            if (mProfileName.equalsIgnoreCase("Switch")) {
              Object mSSVersion = CIMInstanceHelper.getCIMProperyValue(mProfileInstance, "RegisteredVersion");
              if ((mSSVersion != null) && (mSData != null)) {
                mSData.setSMISVersion((String)mSSVersion);
              }
            }
            return mRst;
          }
        }
      }
    } finally {
      // The array always has length 2, so the first branch is always taken and may print "null"
      // values.
      if (mRst.length > 0)
        this.mLTH.traceExit(this, method, "Profile=" + mRst[0] + ", SubProfile=" + mRst[1]);
      else {
        this.mLTH.traceExit(this, method);
      }
    }
    return mRst;
  }

  public void setSwitchProfileSubProfileSMISVersion(Request mRequest, CIMOMSelector.SwitchConnectionData mCimom, FabricEntityData mSData, ArrayList mProfileList)
  {
    String method = "setSwitchProfileSubProfileSMISVersion";
    this.mLTH.traceEntry(this, method);
    try {
      if ((mProfileList == null) || ((mProfileList != null) && (mProfileList.size() == 0))) {
        return;
      }
      String[] mFabricProfileSubProfile = getProfileSubProfile(mRequest, mCimom, mProfileList, "Fabric", null);
      String[] mSwitchProfileSubProfile = getProfileSubProfile(mRequest, mCimom, mProfileList, "Switch", mSData);
      setSwitchProfileSubProfile(mSData, mSwitchProfileSubProfile, mFabricProfileSubProfile);
    }
    finally {
      this.mLTH.traceExit(this, method);
    }
  }

  /**
   * Joins the Switch and Fabric values with a comma, Switch first. For example, profiles "Switch"
   * and "Fabric" become "Switch,Fabric". Empty results leave mSData untouched, so earlier values
   * survive. Both arrays must have at least two elements.
   */
  public void setSwitchProfileSubProfile(FabricEntityData mSData, String[] mSwitchProfileSubProfile, String[] mFabricProfileSubProfile)
  {
    String method = "setSwitchProfileSubProfile";
    this.mLTH.traceEntry(this, method);
    String mProfile = "";
    String mSubProfile = "";
    if (mSwitchProfileSubProfile[0] != null) {
      mProfile = mProfile + mSwitchProfileSubProfile[0];
    }
    if (mFabricProfileSubProfile[0] != null) {
      if (!mProfile.equals(""))
        mProfile = mProfile + "," + mFabricProfileSubProfile[0];
      else {
        mProfile = mProfile + mFabricProfileSubProfile[0];
      }
    }
    if (mSwitchProfileSubProfile[1] != null) {
      mSubProfile = mSubProfile + mSwitchProfileSubProfile[1];
    }
    if (mFabricProfileSubProfile[1] != null) {
      if (!mSubProfile.equals(""))
        mSubProfile = mSubProfile + "," + mFabricProfileSubProfile[1];
      else {
        mSubProfile = mSubProfile + mFabricProfileSubProfile[1];
      }
    }
    if (!mProfile.equals("")) {
      mSData.setProfile(mProfile);
    }
    if (!mSubProfile.equals("")) {
      mSData.setSubProfile(mSubProfile);
    }
    this.mLTH.traceExit(this, method);
  }

  /**
   * Returns the first fabric associated with the switch, or null. Failures are logged rather than
   * thrown. The finally block reports a missing fabric, whether it was simply absent or a call
   * failed.
   */
  public CIMInstance getFabricFrmSwitch(Request pRequest, CIMInstance mSwitchInst, CIMOMSelector.SwitchConnectionData mCimom)
  {
    String method = "getFabricFrmSwitch";
    this.mLTH.traceEntry(this, method);
    ILogger mJobLogger = pRequest.getJobLogger();
    CIMInstance mFabric = null;
    try {
      Hashtable mParams = new Hashtable();
      mParams.put("CIMOM", new String[] { mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword() });
      mParams.put("IN_SYSTEM_COMPUTERSYSTEM", mSwitchInst);
      CloseableIterator mFabrics = getEntityFromCIM(pRequest, mParams, "collectFabricFrmSwitch");
      if ((mFabrics != null) && (mFabrics.hasNext())) {
        mFabric = (CIMInstance)mFabrics.next();
      }
      // This runs only on success. If an exception is thrown after the enumeration opens, it is
      // not closed here.
      closeEnumeration(mFabrics);
    } catch (Exception e) {
      if (mJobLogger != null) {
        mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), method, e);
      }
      this.mLTH.traceException(this, method, e, "Cannot retrieve Fabric for Switch " + CIMInstanceHelper.getCIMProperyValue(mSwitchInst, "Name"));
    }
    finally
    {
      if (mFabric == null) {
        if (mJobLogger != null) {
          mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5017E", (String)CIMInstanceHelper.getCIMProperyValue(mSwitchInst, "Name"));
        }

        this.mLTH.traceWarning(this, method, "No fabric retrieved via CIM associator call for Switch " + CIMInstanceHelper.getCIMProperyValue(mSwitchInst, "Name"));
      }

      this.mLTH.traceExit(this, method);
    }
    return mFabric;
  }

  /**
   * Maps each instance's object path string to the instance. Duplicate paths keep the last
   * instance seen. An empty map is returned, with a warning, rather than treated as a failure.
   * Failure to enumerate at all throws DiscoveryException.
   */
  public HashMap enumZoneInstance(String mCimClassName, String mCmd, CIMOMSelector.SwitchConnectionData mCimomInfo, Request mRequest) throws DiscoveryException {
    String method = "enumZoneInstance";
    this.mLTH.traceEntry(this, method, mCimClassName, mCmd);
    ILogger mJobLogger = mRequest.getJobLogger();
    HashMap mMap = new HashMap();
    CloseableIterator mEnum = null;
    try {
      Hashtable mParam = new Hashtable();
      mParam.put("CIMOM", new String[] { mCimomInfo.getCimom().getServiceUrl(), mCimomInfo.getCimNamespace(), mCimomInfo.getCimom().getUserId(), mCimomInfo.getCimom().getEncryptedPassword() });
      setEnumTimeout(mRequest, mParam);
      try {
        mEnum = getEntityFromCIM(mRequest, mParam, mCmd);
      } catch (Exception e) {
        this.mLTH.traceInfo(this, method, "Failed to enumerate " + mCimClassName);
        if (Configuration.debug) {
          System.out.println("Failed to enumerate " + mCimClassName);
        }
        if (mJobLogger != null) {
          mJobLogger.exception(IRecordType.TYPE_INFO, getClass().getName(), method, e);
        }

        throw new DiscoveryException(new TPCMessage("BTAFM5009E", new String[] { mCimClassName }).getMessage(), "BTAFM5009E", e);
      }
      if (mEnum == null) {
        this.mLTH.traceInfo(this, method, "Failed to enumerate " + mCimClassName);
        if (Configuration.debug) {
          System.out.println("Failed to enumerate " + mCimClassName);
        }
        if (mJobLogger != null) {
          mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5009E", mCimClassName);
        }

        throw new DiscoveryException(new TPCMessage("BTAFM5009E", new String[] { mCimClassName }).getMessage(), "BTAFM5009E");
      }
      while (mEnum.hasNext()) {
        CIMInstance mInst = (CIMInstance)mEnum.next();
        mMap.put(mInst.getObjectPath().toString(), mInst);
      }
      if (mMap.size() == 0) {
        this.mLTH.traceWarning(this, method, "Zero instances returned on enum request for " + mCimClassName);
        if (Configuration.debug)
        {
          System.out.println("Zero instances returned on enum request for " + mCimClassName);
        }
      }
    }
    finally {
      // This closes the enumeration even when iteration throws. A null mEnum is tolerated by
      // closeEnumeration.
      closeEnumeration(mEnum);
      this.mLTH.traceExit(this, method);
    }
    return mMap;
  }

  /**
   * Accepts null so callers can close unconditionally from finally blocks.
   */
  public void closeEnumeration(CloseableIterator e)
  {
    String method = "closeEnumeration";
    this.mLTH.traceEntry(this, method);
    if (e != null) {
      e.close();
    }
    this.mLTH.traceExit(this, method);
  }

  /**
   * Returns one FabricEntityData per blade package that can be linked, through an association in
   * mPCSOnBladeList, to a computer system in mPhyscialCSList. Blades with no such link are
   * dropped. All three lists must be non-null.
   */
  public ArrayList populateCPBlade(Request mRequest, ArrayList mBladePhyPkgList, ArrayList mPCSOnBladeList, ArrayList mPhyscialCSList)
  {
    String mMethodName = "getCPBlade";
    this.mLTH.traceEntry(this, mMethodName);
    ArrayList mCPBladeRst = new ArrayList();
    CIMInstance mPhyPkgInst = null;
    CIMInstance mPCSOnBladeInst = null;
    CIMInstance mPhyCSInst = null;
    CIMObjectPath mAntecedentPhy = null;
    CIMObjectPath mDependentPhy = null;
    CIMObjectPath mAntecedentPCS = null;
    CIMObjectPath mDependentPCS = null;
    try {
      for (int j = 0; j < mBladePhyPkgList.size(); j++) {
        mPhyPkgInst = (CIMInstance)mBladePhyPkgList.get(j);
        FabricEntityData mCPBladeData = new FabricEntityData();

        mCPBladeData.setDataFromInstance("", mPhyPkgInst);
        // foundBlade is reset for every association, while the Phy/PCS paths are cleared so that a
        // stale value from an earlier iteration cannot produce a false match.
        for (int i = 0; i < mPCSOnBladeList.size(); i++) {
          boolean foundBlade = false;
          mAntecedentPCS = null;
          mDependentPCS = null;
          mPCSOnBladeInst = (CIMInstance)mPCSOnBladeList.get(i);
          // The blade package may sit on either end of the association
          mAntecedentPhy = (CIMObjectPath)CIMInstanceHelper.getCIMProperyValue(mPCSOnBladeInst, "Antecedent");
          // A null Antecedent or Dependent path here throws NullPointerException, and
          // populateCPBlade has no catch, so the exception reaches the caller.
          if (mPhyPkgInst.getObjectPath().toString().equals(mAntecedentPhy.toString())) {
            mDependentPCS = (CIMObjectPath)CIMInstanceHelper.getCIMProperyValue(mPCSOnBladeInst, "Dependent");
            foundBlade = true;
          }
          else {
            mDependentPhy = (CIMObjectPath)CIMInstanceHelper.getCIMProperyValue(mPCSOnBladeInst, "Dependent");
            if (mPhyPkgInst.getObjectPath().toString().equals(mDependentPhy.toString())) {
              mAntecedentPCS = (CIMObjectPath)CIMInstanceHelper.getCIMProperyValue(mPCSOnBladeInst, "Antecedent");
              foundBlade = true;
            }
          }
          if (foundBlade) {
            boolean found = false;
            for (int m = 0; m < mPhyscialCSList.size(); m++) {
              mPhyCSInst = (CIMInstance)mPhyscialCSList.get(m);
              // Only the side not taken by the blade is non-null, so the match is against the
              // physical computer system at the other end of the association.
              if (((mAntecedentPCS != null) && (mPhyCSInst.getObjectPath().toString().equals(mAntecedentPCS.toString()))) || ((mDependentPCS != null) && (mPhyCSInst.getObjectPath().toString().equals(mDependentPCS.toString()))))
              {
                mCPBladeData.setDataFromInstance("PHYSICAL_CS", mPhyCSInst);
                mCPBladeRst.add(mCPBladeData);
                found = true;
                break;
              }
            }
            // Each blade package yields at most one result entry. The first matching association
            // and computer system win, and later matches are ignored.
            if (found) {
              break;
            }
          }
        }
      }
    }
    finally {
      this.mLTH.traceExit(this, mMethodName);
    }
    return mCPBladeRst;
  }

  /**
   * Returns 0 on success or 1 if the processor rejected the entity. Exceptions while building the
   * properties propagate to the caller.
   */
  public int persistCPBlade(Request mRequest, FabricCIMProcessor mProcessor, String mScanId, String mSwitchWWN, FabricEntityData mCPBladeData, boolean isDCFMIA) throws Exception
  {
    String mMethodName = "persistCPBlade";
    this.mLTH.traceEntry(this, mMethodName);
    ILogger mJobLogger = mRequest.getJobLogger();
    int rc = 0;
    try {
      CIMInstance mBladeInst = mCPBladeData.getInstance("");

      Hashtable pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(mBladeInst.getProperties(), new Hashtable());
      // The blade is persisted under the CIM_LogicalModule class name regardless of its own class.
      pCIMPropertiesToPersist.put("originalcimclassname", "CIM_LogicalModule");

      CIMInstance mPhysicalCSInst = mCPBladeData.getInstance("PHYSICAL_CS");
      Object mOperationalStatus = null;
      if (mPhysicalCSInst != null) {
        mOperationalStatus = CIMInstanceHelper.getCIMProperyValue(mPhysicalCSInst, "OperationalStatus");
      }
      if (mOperationalStatus == null) {
        this.mLTH.traceWarning(this, mMethodName, "OperationalStatus from PhysicalComputerSystem is null");
        if (Configuration.debug)
          System.err.println("OperationalStatus from PhysicalComputerSystem is null");
      }
      else {
        UnsignedInteger16[] mOpVec = (UnsignedInteger16[])mOperationalStatus;
        Vector newV = new Vector();
        for (int i = 0; i < mOpVec.length; i++)
          newV.add(mOpVec[i] + "");
        // This stores the Vector's toString form. For example, statuses 2 and 3 become "[2, 3]".
        pCIMPropertiesToPersist.put("operationalstatus", newV.toString());
      }

      if (!isDCFMIA) {
        // slotnumber may be absent, in which case the concatenation stores the text "null" rather
        // than leaving modulenumber unset.
        pCIMPropertiesToPersist.put("modulenumber", pCIMPropertiesToPersist.get("slotnumber") + "");
      } else {
        // Slot number is the value after '=' in the part of the tag following ';'
        String tag = (String)pCIMPropertiesToPersist.get("Tag".toLowerCase());
        // The tag is expected to hold ';' then '=' before the slot number. A missing ';' or '='
        // gives index -1, so substring starts at 0 and keeps the whole remaining text. For
        // example, "x;slot=4" yields "4".
        String slotnumber = tag.substring(tag.indexOf(";") + 1);
        slotnumber = slotnumber.substring(slotnumber.indexOf("=") + 1);
        pCIMPropertiesToPersist.put("modulenumber", slotnumber);
      }

      pCIMPropertiesToPersist.put("ref_switch_wwn", mSwitchWWN);

      pCIMPropertiesToPersist.put("ref_vendor_id", pCIMPropertiesToPersist.get("manufacturer") + "");

      Object mModel = pCIMPropertiesToPersist.get("model");
      // A model of "undefined" is treated as no model, so ref_model_id stays unset.
      if ((mModel != null) && (!((String)mModel).equalsIgnoreCase("undefined"))) {
        pCIMPropertiesToPersist.put("ref_model_id", (String)mModel);
      }
      try
      {
        mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, mBladeInst.getClassName(), pCIMPropertiesToPersist, mRequest.getJobLogger());
      }
      catch (Exception e) {
        this.mLTH.traceWarning(this, mMethodName, "Exception in persist Switch2Blade");
        if (Configuration.debug) {
          System.err.println("Exception in persist Switch2Blade");
        }
        if (mJobLogger != null) {
          mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), mMethodName, e);
        }
        rc = 1;
      }
    }
    finally {
      this.mLTH.traceExit(this, mMethodName);
    }
    return rc;
  }

  /**
   * Persists each blade port and then the target ports under it. Any failure sets rc to 1 but
   * processing continues with the next port or target, so one bad entry does not stop the rest.
   */
  public int persistTopologyBlade2(Request mRequest, FabricCIMProcessor mProcessor, String mScanId, String mSwitchWWN, FabricEntityData mBladeData, HashMap<String, Integer> mPortWWNToTrunkIdMap)
    throws Exception
  {
    String mMethodName = "persistTopologyBlade2";
    this.mLTH.traceEntry(this, mMethodName);
    ILogger mJobLogger = mRequest.getJobLogger();
    int rc = 0;
    MapperResult mMapperRst = null;
    try {
      CIMOMSelector.SwitchConnectionData mCimom = mBladeData.getCIMOM();

      ArrayList mBladePortList = mBladeData.getSubEntities();
      FabricEntityData mPortData = null;
      String mPortId = null;
      for (int i = 0; i < mBladePortList.size(); i++) {
        mPortId = null;
        mPortData = (FabricEntityData)mBladePortList.get(i);
        String mPortName = (String)CIMInstanceHelper.getCIMProperyValue(mPortData.getInstance(""), "PermanentAddress");
        try {
          mMapperRst = null;
          mMapperRst = persistBladePort(mRequest, mPortData, mSwitchWWN, null, mCimom, -1, null, mProcessor, mScanId, mPortWWNToTrunkIdMap);
        }
        catch (Exception e)
        {
          // If the port itself cannot be persisted, its targets are skipped, because they need the
          // port id.
          rc = 1;
          continue;
        }

        if (mMapperRst != null) {
          mPortId = (String)mMapperRst.getKeyReferences().get("ref_port_id");
        }

        if (mPortId == null) {
          this.mLTH.traceWarning(this, mMethodName, "REF_PORT_ID is null from persisting T_RES_PORT for port " + mPortName);
          if (Configuration.debug) {
            System.err.println("REF_PORT_ID is null from persisting T_RES_PORT for port " + mPortName);
          }
          rc = 1;
        }
        else {
          ArrayList<FabricEntityData> mTgtPortList = mPortData.getSubEntities();
          if ((mTgtPortList == null) || ((mTgtPortList != null) && (mTgtPortList.size() == 0))) {
            continue;
          }
          for (FabricEntityData mTgtPortData : mTgtPortList) {
            CIMInstance mStgPortInst = mTgtPortData.getInstance("");
            try {
              persistTgtPort(mRequest, mStgPortInst, mPortId, mPortName, null, mProcessor, mScanId, mPortWWNToTrunkIdMap);
            } catch (Exception e) {
              this.mLTH.traceWarning(this, mMethodName, "Exception in Persist target port of " + CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
              if (Configuration.debug) {
                System.err.println("Exception in Persist target port of " + CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
              }

              if (mJobLogger != null) {
                mJobLogger.exception(IRecordType.TYPE_INFO, getClass().getName(), mMethodName, e);
              }

              rc = 1;
            }
          }

          // The parent port link is saved only after all targets have been attempted, whether or
          // not they succeeded.
          String parentPortWWN = handleParentPhysicalPortWWN(mTgtPortList);

          if (parentPortWWN != null) {
            try {
              FabricDbAccess.setParentPort2PortID(parentPortWWN, mPortId);
            } catch (Exception e) {
              this.mLTH.traceWarning(this, mMethodName, "Exception in saving parent_por2port_id " + parentPortWWN);

              if (mJobLogger != null) {
                mJobLogger.exception(IRecordType.TYPE_INFO, getClass().getName(), mMethodName, e);
              }

              rc = 1;
            }
          }
        }
      }
    }
    finally {
      this.mLTH.traceExit(this, mMethodName, rc);
    }
    return rc;
  }
}
