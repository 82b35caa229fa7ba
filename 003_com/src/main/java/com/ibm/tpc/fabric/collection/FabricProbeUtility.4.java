package com.ibm.tpc.fabric.collection;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;

public class FabricProbeUtility implements CIMNames {
    private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();

    /**
     * This method issues enumInstance request for one class
     * 
     * @param mCmd
     *        - CIM constant string to be passed to CIM enumerateInstances().
     *        For some old CIMOM, the string needs to be like:
     *        ROOT\\Brocade2:Brocade_SwitchModule
     * @param mCimomInfo
     *        - SwitchConnectionData object
     * @return List - CIMInstance list
     */
    public ArrayList/* CIMInstance */enumInstance(String mCimClassName,
            ArrayList<CIMInstance> mHostStorageList, String mCmd, CIMOMSelector.SwitchConnectionData mCimomInfo,
            Request mRequest) throws DiscoveryException {
        String method = "enumInstance";
        mLTH.traceEntry(this, method, mCimClassName, mCmd);
        ILogger mJobLogger = mRequest.getJobLogger();
        ArrayList<CIMInstance> mList = new ArrayList<CIMInstance>();
        CloseableIterator mEnum = null;
        try {
            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put(
                    "CIMOM",
                    new String[] { mCimomInfo.getCimom().getServiceUrl(), mCimomInfo.getCimNamespace(),
                            mCimomInfo.getCimom().getUserId(), mCimomInfo.getCimom().getEncryptedPassword() });

            setEnumTimeout(mRequest, mParam);
            try {
                // Any failure is wrapped in a DiscoveryException with code BTAFM5009E that keeps
                // the cause. A null result below raises the same code without a cause.
                mEnum = getEntityFromCIM(mRequest, mParam, mCmd);
            } catch (Exception e) {
                mLTH.traceInfo(this, method, "Failed to enumerate " + mCimClassName);
                if (Configuration.debug)
                    System.out.println("Failed to enumerate " + mCimClassName);
                if (mJobLogger != null)
                    mJobLogger.exception(IRecordType.TYPE_ERROR, this.getClass().getName(), method, e);
                throw new DiscoveryException(new TPCMessage("BTAFM5009E", new String[] { mCimClassName }).getMessage(),
                        "BTAFM5009E", e);
            }
            if (mEnum == null) {
                mLTH.traceInfo(this, method, "Failed to enumerate " + mCimClassName);
                if (Configuration.debug)
                    System.out.println("Failed to enumerate " + mCimClassName);
                if (mJobLogger != null)
                    mJobLogger.message(IRecordType.TYPE_ERROR, this.getClass().getName(), method, "BTAFM5009E",
                            mCimClassName);
                throw new DiscoveryException(new TPCMessage("BTAFM5009E", new String[] { mCimClassName }).getMessage(),
                        "BTAFM5009E");
            }
            // Also find hosts in the ComputerSystems
            if (mCimClassName.equals("CIM_ComputerSystem")) {
                while (mEnum.hasNext()) {
                    CIMInstance minst = (CIMInstance) mEnum.next();
                    List<UnsignedInteger16> mDedicated = null;
                    UnsignedInteger16[] mDedicatedArray = (UnsignedInteger16[]) CIMInstanceHelper.getCIMProperyValue(
                            minst, "Dedicated");
                    if (mDedicatedArray != null)
                        mDedicated = Arrays.asList(mDedicatedArray);
                    if (mDedicated == null || mDedicated.contains(DiscoveryConstants.DEDICATED_SWITCH)) {
                        mList.add(minst);
                    }
                    else {
                        String className = minst.getClassName();
                        if (className != null && minst.getClassName().toLowerCase().indexOf("brocade_platform") != -1) {
                            if (mHostStorageList != null)
                                mHostStorageList.add(minst);
                        }
                    }
                }
            }
            else {
                while (mEnum.hasNext()) {
                    mList.add((CIMInstance) mEnum.next());
                }
            }
            // An empty result is not an error. Only a warning is traced, and the empty list is
            // returned.
            if (mList.size() == 0) {
                mLTH.traceWarning(this, method, "Zero instances returned on enum request for " + mCimClassName);
                if (Configuration.debug)
                    System.out.println("Zero instances returned on enum request for " + mCimClassName);
            }
        }
        finally {
            // Runs on every path, including the exception paths above, so mEnum may still be null
            // when it is closed here.
            closeEnumeration(mEnum);
            mLTH.traceExit(this, method);
        }
        return mList;
    }

    /**
     * This method issues enumInstanceNames request for one class
     * 
     * @param mCmd
     *        - CIM constant string to be passed to CIM enumerateInstanceNames().
     *        For some old CIMOM, the string needs to be like:
     *        ROOT\\Brocade2:Brocade_SwitchModule
     * @param mCimomInfo
     *        - SwitchConnectionData object
     * @return List - CIMObjectPath list
     */
    public ArrayList/* CIMObjectPath */enumInstanceNames(String mCimClassName, ArrayList mHostStorageList, String mCmd,
            CIMOMSelector.SwitchConnectionData mCimomInfo, Request mRequest) throws DiscoveryException {
        String method = "enumInstanceNames";
        mLTH.traceEntry(this, method, mCimClassName, mCmd);
        ILogger mJobLogger = mRequest.getJobLogger();
        ArrayList<CIMObjectPath> mList = new ArrayList<CIMObjectPath>();
        CloseableIterator mEnum = null;
        try {
            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put(
                    "CIMOM",
                    new String[] { mCimomInfo.getCimom().getServiceUrl(), mCimomInfo.getCimNamespace(),
                            mCimomInfo.getCimom().getUserId(), mCimomInfo.getCimom().getEncryptedPassword() });

            setEnumTimeout(mRequest, mParam);
            try {
                mEnum = getEntityFromCIM(mRequest, mParam, mCmd);
            } catch (Exception e) {
                mLTH.traceInfo(this, method, "Failed to enumerate " + mCimClassName);
                if (Configuration.debug)
                    System.out.println("Failed to enumerate " + mCimClassName);
                if (mJobLogger != null)
                    mJobLogger.exception(IRecordType.TYPE_ERROR, this.getClass().getName(), method, e);
                throw new DiscoveryException(new TPCMessage("BTAFM5009E", new String[] { mCimClassName }).getMessage(),
                        "BTAFM5009E", e);
            }
            if (mEnum == null) {
                mLTH.traceInfo(this, method, "Failed to enumerate " + mCimClassName);
                if (Configuration.debug)
                    System.out.println("Failed to enumerate " + mCimClassName);
                if (mJobLogger != null)
                    mJobLogger.message(IRecordType.TYPE_ERROR, this.getClass().getName(), method, "BTAFM5009E",
                            mCimClassName);
                throw new DiscoveryException(new TPCMessage("BTAFM5009E", new String[] { mCimClassName }).getMessage(),
                        "BTAFM5009E");
            }
            while (mEnum.hasNext()) {
                mList.add((CIMObjectPath) mEnum.next());
            }
            if (mList.size() == 0) {
                mLTH.traceWarning(this, method, "Zero instances returned on enum request for " + mCimClassName);
                if (Configuration.debug)
                    System.out.println("Zero instances returned on enum request for " + mCimClassName);
            }
        }
        finally {
            closeEnumeration(mEnum);
            mLTH.traceExit(this, method);
        }
        return mList;
    }

    /**
     * This method persist ZoneCapabilityInformation into TPC DB
     * 
     * @param mRequest
     *        - Request
     * @param mSData
     *        - FabricEntityData
     * @param mZoneCapabilityInst
     *        - Instance of CIM_ClassName: ZoneCapabilityInformation
     * @return int - the autoidentifier of the entity in FABRICSWITCHCAPABILITYDATA
     */
    public int persistFabSWCapabilityData(Request mRequest, FabricEntityData mSData, CIMInstance mZoneCapabilityInst)
            throws Exception { // FabswCapabilityData shares the isNew state of the switch
        String mMethod = "persistFabSWCapabilityData";
        mLTH.traceEntry(this, mMethod);
        int mFabSWCapDataId = -1;
        String mZoningSupport = "0";
        String mZoneAliasSupport = "0";
        // All capabilities are stored in the fabswcapabilitydata, so an autoidentifier is generated for it.
        // The switch entity refers to fabswcapabilitydata through this autoidentifier.
        boolean mIsNew = mSData.isNewEntity();
        if (mIsNew) {
            String mSMISVersion = mSData.getSMISVersion();
            String mProfile = mSData.getProfile();
            String mSubProfile = mSData.getSubProfile();
            // Support flags are substring tests on the sub-profile text. For example, "ZC,ZA" sets
            // both flags to "1", and a null sub-profile leaves both at "0".
            if (mSubProfile != null) {
                if (mSubProfile.indexOf("ZC") != -1) // ZoneControl
                    mZoningSupport = "1";// 1 means true, therefore support true
                if (mSubProfile.indexOf("ZA") != -1) // ZoneAlias
                    mZoneAliasSupport = "1"; // 1 means true, therefore support true
            }
            // get an autoidentifier first
            try {
                mFabSWCapDataId = AutoIdentifier.getIdentifier(1, 1);
            } catch (Exception e) {
                mLTH.traceWarning(this, mMethod, "ProbeFabricSingletonProcess:" + mMethod
                        + ":Exception in getting autoidenitifer of FabSWCapDataId");
                throw e;
            }
            // No row is written unless a real identifier was obtained.
            if (mFabSWCapDataId != -1) { // persist only if autoid is successful.
                // Persist CapabilityInformation into the database
                Hashtable<String, String> mParam = new Hashtable<String, String>();
                if (mZoneCapabilityInst != null) {
                    Hashtable<String, String> mCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(
                            mZoneCapabilityInst.getProperties(), new Hashtable());
                    // The fixed entries below are put after the CIM properties, so they overwrite
                    // any CIM property with the same key.
                    mParam.putAll(mCIMPropertiesToPersist);
                }
                mParam.put("originalcimclassname", "FABSWCAPABILITYDATA");
                mParam.put("capabilitydataid", mFabSWCapDataId + "");
                if (mSMISVersion != null)
                    mParam.put("Version", mSMISVersion);
                if (mProfile != null)
                    mParam.put("SMISProfiles", mProfile);
                if (mSubProfile != null)
                    mParam.put("SMISSubProfiles", mSubProfile);
                mParam.put("Zone Control", mZoningSupport);
                mParam.put("Enhanced Zoning and Enhanced Zoning Control", mZoneAliasSupport);

                // Get the mapper
                FabricProbeUtility mFPU = new FabricProbeUtility();
                DBAttributeMapper mMapper = mFPU.getMapper(mRequest, "FABSWCAPABILITYDATA", null, null, null, null,
                        "FABSWCAPABILITYDATA");
                if (mMapper == null) {
                    mLTH.traceWarning(this, mMethod, "ProbeFabricSingletonProcess:" + mMethod
                            + ":Cannot get SMISFabswCapabilityToDBMapper");
                    throw new Exception("No Mapper found for FabswCapabilityData");
                }
                // Get DBConnection
                DBConnection con = ServiceUtils.getConnection();
                if (con == null) {
                    mLTH.traceWarning(this, mMethod, "ProbeFabricSingletonProcess:" + mMethod
                            + ":Cannot get DBConnection");
                    throw new Exception("No DBConnection retrieved");
                }
                // Throws if the mapper or the connection is missing, or if the persist fails. In
                // those cases the caller receives the exception, not an identifier.
                try {
                    mMapper.persist(con, mParam, null);
                } catch (Exception e) {
                    mLTH.traceWarning(this, mMethod, "ProbeFabricSingletonProcess:" + mMethod
                            + ":Cannot persist FABSW_CAPABILITY_DATA for Switch" + mSData.getName());
                    throw e;
                }
            } // end if(mFabSWCapDataId != -1)
        } // end if(mIsNew)

        mLTH.traceExit(this, mMethod, mFabSWCapDataId);
        return mFabSWCapDataId;
    }

    /**
     * This method collects switch level information persists it into DB
     * 
     * @param mRequest
     *        - Request
     * @param mSData
     *        - FabricEntityData
     * @param mFabricWWN
     *        - Fabric wwn; if null, no fabric reference is persisted
     * @param mFabswCapId
     *        - swcapabilitydata id
     * @param mScanId
     *        - scan id
     * @return MapperResult describing the persisted entity
     * @throws Exception
     *         - if persisting one of the entities fails
     */
    public MapperResult persistSwitch(Request mRequest, FabricEntityData mSData, String mFabricWWN, int mFabswCapId,
            String mScanId, FabricCIMProcessor mProcessor) throws Exception {
        String mMethod = "persistSwitch";
        mLTH.traceEntry(this, mMethod);
        MapperResult mMapperRst = null;
        // Get the instances required to persist
        CIMInstance mSwitchInst = mSData.getInstance("");
        if (mSwitchInst == null) {
            mLTH.traceWarning(this, mMethod, "No switch Inst");
            return mMapperRst;
        }
        CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
        if (mCimom == null) {
            mLTH.traceWarning(this, mMethod, "Cannot get SwitchConnectionData");
            return mMapperRst;
        }
        Hashtable<String, String> pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(
                mSwitchInst.getProperties(), new Hashtable());
        // Get Switch related instances
        // PhysicalPackaging
        CIMInstance mPPInst = mSData.getInstance("PHYSICALPACKAGING_FAB");
        if (mPPInst != null) {
            Object mSerialNum = CIMInstanceHelper.getCIMProperyValue(mPPInst, "SerialNumber");
            if (mSerialNum != null)
                pCIMPropertiesToPersist.put("SerialNumber".toLowerCase(), (String) mSerialNum);
        }
        // RemoteServiceAccessPoint
        CIMInstance mRAInst = mSData.getInstance("REMOTESERVICE_FAB");
        if (mRAInst != null) {
            Object mAccessInfo = CIMInstanceHelper.getCIMProperyValue(mRAInst, "AccessInfo");
            Object mInfoFormat = CIMInstanceHelper.getCIMProperyValue(mRAInst, "InfoFormat");
            // Access info is stored only when both values are present, so a format is never saved
            // without its data. InfoFormat is stored as the decimal text of the unsigned value.
            if (mAccessInfo != null && mInfoFormat != null) {
                pCIMPropertiesToPersist.put("AccessInfo".toLowerCase(), (String) mAccessInfo);
                pCIMPropertiesToPersist.put("InfoFormat".toLowerCase(), "" + (UnsignedInteger16) mInfoFormat);
            }
        }
        // Also put the fabswcap autoid
        if (mFabswCapId != -1)
            pCIMPropertiesToPersist.put("ref_fabsw_capability_data", "" + mFabswCapId);
        // Also put the cimom information
        pCIMPropertiesToPersist.put("ref_serviceurl", mCimom.getCimom().getServiceUrl());
        pCIMPropertiesToPersist.put("ref_namespace", mCimom.getCimNamespace());

        pCIMPropertiesToPersist.put("originalcimclassname", "CIM_ComputerSystem");
        pCIMPropertiesToPersist.put("dedicated", DiscoveryConstants.DEDICATED_SWITCH.toString());
        // Persist the switch
        try {
            mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId,
                    mSwitchInst.getClassName(), pCIMPropertiesToPersist, mRequest.getJobLogger());
        } catch (Exception e) {
            mLTH.traceWarning(this, mMethod, "Exception in persist Switch");
            throw e;
        }
        if (mMapperRst != null) {
            // The key references returned for the switch are merged into the shared property
            // table, so the SoftwareIdentity and Product rows below point at this switch. Because
            // of this, those rows must be persisted after the switch row.
            pCIMPropertiesToPersist.putAll(mMapperRst.getKeyReferences());
            // SoftwareIdentity
            CIMInstance mSIInst = mSData.getInstance("SOFTWAREIDENTITY_FAB");
            if (mSIInst != null) {
                Object mVersionStr = CIMInstanceHelper.getCIMProperyValue(mSIInst, "VersionString");
                if (mVersionStr != null) {
                    // The same property table is reused for the SoftwareIdentity row, so that row
                    // also carries every switch property collected above.
                    pCIMPropertiesToPersist.put("VersionString".toLowerCase(), (String) mVersionStr);
                    MapperResult mMrst = null;
                    try {
                        mMrst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId,
                                "CIM_SoftwareIdentity", pCIMPropertiesToPersist, mRequest.getJobLogger());
                    } catch (Exception e) {
                        mLTH.traceWarning(this, mMethod, "Exception in persist Switch softwareIdentity");
                        throw e;
                    }
                    if (mMrst != null) {
                        mMapperRst.addMapperResult(mMrst);
                    }
                }
            }
            // The "dedicated" value was added only for the switch and SoftwareIdentity rows. It is
            // removed here so the Product row, which reuses the same table, does not carry it.
            // Moving this line would change which rows get it.
            pCIMPropertiesToPersist.remove("dedicated");
            // Product
            CIMInstance mPInst = mSData.getInstance("PRODUCT_FAB");
            if (mPInst != null) {
                Object mModel = CIMInstanceHelper.getCIMProperyValue(mPInst, "Name");
                Object mVendor = CIMInstanceHelper.getCIMProperyValue(mPInst, "Vendor");
                if (mModel != null)
                    pCIMPropertiesToPersist.put("Name".toLowerCase(), (String) mModel);
                if (mVendor != null)
                    pCIMPropertiesToPersist.put("Vendor".toLowerCase(), (String) mVendor);
                if (mVendor != null || mModel != null) {
                    MapperResult mMrst = null;
                    try {
                        mMrst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId,
                                "CIM_Product", pCIMPropertiesToPersist, mRequest.getJobLogger());
                    } catch (Exception e) {
                        mLTH.traceWarning(this, mMethod, "Exception in persist Switch Product");
                        throw e;
                    }
                    if (mMrst != null) {
                        mMapperRst.addMapperResult(mMrst);
                    }
                }
            }
            // Fabric2Switch
            if (mFabricWWN != null) {
                // Fabric2Switch uses its own small table and does not reuse the switch properties.
                // Each row pairs the fabric WWN with the switch name.
                Hashtable<String, String> mParm = new Hashtable<String, String>();
                mParm.put("ref_fabric_wwn", mFabricWWN);
                mParm.put("ref_switch_wwn", mSData.getName());
                mParm.put("originalcimclassname", "FABRIC2SWITCH");
                MapperResult mMrst = null;
                try {
                    mMrst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId,
                            "FABRIC2SWITCH", mParm, mRequest.getJobLogger());
                } catch (Exception e) {
                    mLTH.traceWarning(this, mMethod, "Exception in persist Fabric2Switch");
                    throw e;
                }
                if (mMrst != null)
                    mMapperRst.addMapperResult(mMrst);
            }
            else {
                mLTH.traceWarning(this, mMethod, "No FabricWWN passed in. No Fabric/Switch pair persisted into TPC DB.");
            }
        }

        mLTH.traceExit(this, mMethod);
        return mMapperRst;
    }

    /**
     * Returns a list of FabricEntityData entities for all blades that belong to the specified Switch.
     * Matches are found by looking at the list of SystemDevice and LogModule entities, which are related by
     * Group- and PartComponent attributes.
     *
     * @param mRequest
     * @param mSwitchWWN
     * @param mSwitchInst
     * @param mLogModuleList
     * @param mSystemDeviceList
     * @param mCPBladeHash
     * @param isDCFMIA
     * @return A list of entities that contain all required information for each switch blades belonging to this Switch
     */
    public ArrayList/* FabricEntityData */getSwitchBlade(Request mRequest, String mSwitchWWN, CIMInstance mSwitchInst,
            ArrayList/* Instance */mLogModuleList, ArrayList/* Instance */mSystemDeviceList, HashMap mCPBladeHash,
            boolean isDCFMIA) {
        String mMethodName = "getSwitchBlade";
        mLTH.traceEntry(this, mMethodName, mSwitchWWN);
        ILogger mJobLogger = mRequest.getJobLogger();
        ArrayList<FabricEntityData> mBladeRst = new ArrayList<FabricEntityData>();
        CIMInstance mSystemDeviceInst = null;
        CIMInstance mLogModuleInst = null;
        CIMObjectPath mGroup = null;
        CIMObjectPath mPart = null;
        // For DCFM IA, if a blade contains control path card, need to get tag to persist the blade information
        ArrayList mCPBladeList = null;
        ArrayList mCPTag = new ArrayList();
        // For DCFM IA, the tags of this switch's control path cards are gathered. Blades whose tag
        // is in this list are left out of the result.
        if (isDCFMIA && mCPBladeHash != null && mCPBladeHash.containsKey(mSwitchWWN)) {
            mCPBladeList = (ArrayList) mCPBladeHash.get(mSwitchWWN);
            Iterator cpit = mCPBladeList.iterator();
            while (cpit.hasNext()) {
                mCPTag.add((String) CIMInstanceHelper.getCIMProperyValue((CIMInstance) cpit.next(), "Tag"));
            }
        }
        boolean persist = false;
        try {
            for (int j = 0; j < mSystemDeviceList.size(); j++) {
                mSystemDeviceInst = (CIMInstance) mSystemDeviceList.get(j);
                mGroup = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mSystemDeviceInst, "GroupComponent");
                if (mGroup.toString().equals(mSwitchInst.getObjectPath().toString())) {
                    mPart = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mSystemDeviceInst, "PartComponent");
                    String mPartStr = mPart.toString();
                    for (int k = 0; k < mLogModuleList.size(); k++) {
                        mLogModuleInst = (CIMInstance) mLogModuleList.get(k);
                        if (mLogModuleInst.getObjectPath().toString().equals(mPartStr)) {
                            // The flag is reset for each candidate so that an earlier match does
                            // not carry over.
                            persist = false;
                            if (!isDCFMIA) {
                                persist = true;
                            }
                            else {
                                // For DCFM IA, need check whether the blade has control path card
                                if (mCPTag != null && mCPTag.size() > 0) {
                                    // A tag is built as NAME=<SystemName>;SLOT=<DeviceID>. For
                                    // example, a module with SystemName sw1 and DeviceID 3 gives
                                    // "NAME=sw1;SLOT=3". It must match the Tag format of the
                                    // control path card instances exactly.
                                    String tag = "NAME="
                                            + CIMInstanceHelper.getCIMProperyValue(mLogModuleInst, "SystemName") + ";"
                                            + "SLOT=" + CIMInstanceHelper.getCIMProperyValue(mLogModuleInst, "DeviceID");
                                    if (!mCPTag.contains(tag))
                                        persist = true;
                                }
                                else {
                                    // No tag, maybe an exception, ignore it
                                    persist = true;
                                }
                            }
                            if (persist) {
                                FabricEntityData mBladeData = new FabricEntityData();
                                mBladeData.setDataFromInstance("", mLogModuleInst);
                                mBladeData.setDataFromInstance("SWITCH", mSwitchInst);
                                mBladeRst.add(mBladeData);
                                // Once a module is accepted, the search stops for this
                                // SystemDevice entry, so at most one blade is added per
                                // association.
                                break;
                            }
                        }
                    }
                }
            }
            if (mBladeRst.size() == 0) {
                // Didn't retrieve blades for this switch
                mLTH.traceWarning(this, mMethodName, "Didn't get blade for switch " + mSwitchWWN);
                if (Configuration.debug)
                    System.out.println("Didn't get blade for switch " + mSwitchWWN);
                if (mJobLogger != null)
                    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, "BTAFM5011E",
                            mSwitchWWN);
            }
        }
        finally {
            mLTH.traceExit(this, mMethodName);
        }
        return mBladeRst;
    }

}
