package com.ibm.tpc.fabric.collection;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CimomAndDeviceStatus;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.disk.SubprofileConstants;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.FabswCapabilityData;
import com.ibm.tpc.infrastructure.database.objects.ZoneDatasource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;

/**
 * Helper for fabric and switch probes. It stores switch zoning capabilities, picks the CIMOM and
 * namespace used to read zone data for a fabric, and finds a switch's zone capability instance by
 * walking CIM element capability associations.
 */
public class FabricProbeUtility implements CIMNames {

    private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();

    /**
     * Update Fabric Switch Capability Data after probing FC Fabric
     * 
     * @param mRequest
     *            Discovery job request
     * @param mSData
     *            Fabric data
     * @param mZoneCapabilityInst
     *            ZoneCapability CIM instance
     * @exception Exception
     */

    public void updateFabSWCapabilityData(Request mRequest,
                                          FabricEntityData mSData,
                                          CIMInstance mZoneCapabilityInst) throws Exception
    {
        final String mMethod = "updateFabSWCapabilityData";
        mLTH.traceEntry(this, mMethod);
        String mSName = mSData.getName();
        CIMOMSelector.SwitchConnectionData mCIMOM = mSData.getCIMOM();
        // update fabswcapabilitydata
        CimkeySwitch mCimkeySwitch = FabricDbAccess.retrieveCimkeySwitch(mSName, mCIMOM.getCimNamespaceId(), (short) -1);
        if (mCimkeySwitch != null)
        {
            int mFabSWCapDataId = mCimkeySwitch.getFabswCapabilityDataId();
            FabswCapabilityData mFCD = new FabswCapabilityData();
            mFCD.setFabswCapabilityDataId(mFabSWCapDataId);
            String mProfile = mSData.getProfile();
            if (mProfile != null)
            {
                mFCD.setSmisProfiles(mProfile);
            }
            String mSubProfile = mSData.getSubProfile();
            if (mSubProfile != null)
            {
                mFCD.setSmisSubProfiles(mSubProfile);
                short mZoningSupport = 0, mZoneAliasSupport = 0;
                // These are substring tests on the subprofile list. Any subprofile text containing
                // "ZC" or "ZA" sets the flag to 1; otherwise it stays 0.
                if (mSubProfile.indexOf("ZC") != -1)
                    mZoningSupport = 1;
                if (mSubProfile.indexOf("ZA") != -1)
                    mZoneAliasSupport = 1;
                mFCD.setIsZoningSupported(mZoningSupport);
                mFCD.setIsZoneAliasSupported(mZoneAliasSupport);
            }
            String mSMISVersion = mSData.getSMISVersion();
            if (mSMISVersion != null)
                mFCD.setSmisVersion(mSMISVersion);
            if (mZoneCapabilityInst != null)
            {
                // Property names are looked up in lowercase, so this relies on the converter
                // lowercasing keys. Values are expected as decimal strings, and a non-numeric
                // value throws NumberFormatException out of this method.
                Hashtable mCIMProp = CIMProcessor.convertPropertiesToHashtable(mZoneCapabilityInst.getProperties(), new Hashtable());
                Object mZoneCap = mCIMProp.get("zonedbcapacity");
                if (mZoneCap != null)
                    mFCD.setZoneDbCapacity(Long.parseLong((String) mZoneCap));
                Object mZoneSize = mCIMProp.get("availablezonedbsize");
                if (mZoneSize != null)
                    mFCD.setAvailableZoneDbSize(Long.parseLong((String) mZoneSize));
                Object mZoneNmFmt = mCIMProp.get("zonenameformat");
                if (mZoneNmFmt != null)
                {
                    mFCD.setZoneNameFormat(Short.parseShort((String) mZoneNmFmt));
                }
                Object mZoneMaxLen = mCIMProp.get("zonenamemaxlen");
                if (mZoneMaxLen != null)
                {
                    mFCD.setZoneNameMaxLen(Short.parseShort((String) mZoneMaxLen));
                }
                Object mMaxZone = mCIMProp.get("maxnumzone");
                if (mMaxZone != null)
                    mFCD.setMaxNumZone(Integer.parseInt((String) mMaxZone));
                Object mMaxZoneAlias = mCIMProp.get("maxnumzonealiases");
                if (mMaxZoneAlias != null)
                    mFCD.setMaxNumZoneAlias(Integer.parseInt((String) mMaxZoneAlias));
                Object mMaxZoneMem = mCIMProp.get("maxnumzonemembers");
                if (mMaxZoneMem != null)
                    mFCD.setMaxNumZoneMembers(Integer.parseInt((String) mMaxZoneMem));
                Object mMaxZoneSet = mCIMProp.get("maxnumzonesets");
                if (mMaxZoneSet != null)
                    mFCD.setMaxNumZoneSets(Integer.parseInt((String) mMaxZoneSet));
                Object mMaxZonePerZoneSet = mCIMProp.get("maxnumzonesperzoneset");
                if (mMaxZonePerZoneSet != null)
                    mFCD.setMaxNumZonesPerZoneSet(Integer.parseInt((String) mMaxZonePerZoneSet));
                // This is stored even when absent, in which case it is set to null.
                mFCD.setSupportedConnMemTypes((String) mCIMProp.get("supportedconnectivitymembertypes"));
            }
            FabricDbAccess.setFabSwCapability(mFCD);
        }
        mLTH.traceExit(this, mMethod);
    }

    /**
     * Add zone data source for the selected fabric.
     * 
     * @param mFabricWWN
     *            WWN for the selected fabric.
     * @exception Exception
     */

    public void upateZoneDataSourceTable(String mFabricWWN) throws Exception {
        final String method = "upateZoneDataSourceTable";
        mLTH.traceEntry(this, method, mFabricWWN);

        int mCimNamespaceId = -1;
        String mRegCimomId = null;
        try {
            if (FabricDbAccess.retrieveZoneDatasource(mFabricWWN) != null) {
                mLTH.traceInfo(this, method, "Found zone data source for Fabric " + mFabricWWN);
            } else {
                CIMOMSelector.SwitchConnectionData mCimomInfo = null;

                // try the fabric WWN first, then the other switches of the fabric
                try {
                    mCimomInfo = CIMOMSelector.getSelector().getCimomForSwitch(mFabricWWN);
                } catch (CIMOMSelector.NoCimomAvailableException e) {
                    mCimomInfo = null;
                }

                if (mCimomInfo == null) {
                    String[] mSwitchWWNs = FabricDbAccess.getSwitches(mFabricWWN, null);
                    for (int i = 0; i < mSwitchWWNs.length; i++) {
                        // The fabric WWN was already tried above and is skipped here so it is not
                        // looked up twice.
                        if (mSwitchWWNs[i].equals(mFabricWWN)) continue;
                        try {
                            mCimomInfo = CIMOMSelector.getSelector().getCimomForSwitch(mSwitchWWNs[i]);
                        } catch (CIMOMSelector.NoCimomAvailableException e) {
                            mCimomInfo = null;
                        }
                        if (mCimomInfo != null) break;
                    }
                }

                // create entry for zone data source
                if (mCimomInfo != null) {
                    mRegCimomId = mCimomInfo.getCimom().getServiceId();
                    mCimNamespaceId = mCimomInfo.getCimNamespaceId();
                    mLTH.traceInfo(this, method, "The chosen zone data source for Fabric " + mFabricWWN + " is CimomId=" + mRegCimomId + ", NamespaceId=" + mCimNamespaceId);
                    // The service id is stored as an integer. A non-numeric id throws
                    // NumberFormatException after the choice has been traced.
                    if (mRegCimomId != null)
                        FabricDbAccess.addZoneDataSource(mFabricWWN, mCimNamespaceId, Integer.parseInt(mRegCimomId));
                } else {
                    mLTH.traceInfo(this, method, "No zone data source added for Fabric " + mFabricWWN + " since no zone data source available. ");
                }

            }
        } catch (Exception e) {
            throw e;
        } finally {
            mLTH.traceExit(this, method);
        }
    }

    /**
     * Get CIMOM that can be used to retrieve zoneInfo by looking up zonedatasource
     * table on the fabric.
     * 
     * @param mFData
     *            Fabric data
     * @return Hashtable :
     * mRst.put(<CIMOM>, mSwitchCimomFrmFabric); 
     * mRst.put("probe_inactive_zone", "true");
     * mRst.put("fabric2probezone", "true");
     * 
     */

    public Hashtable getCimom4ZoneProbe(FabricEntityData mFData)
    {
        final String method = "getCimom4ZoneProbe";
        mLTH.traceEntry(this, method);

        Hashtable<String, Object> mRst = new Hashtable<String, Object>();
        try {
            if (mFData != null)
            {
                String mFWwn, mNamespaceFrmFabric;
                int mNamespaceIdFrmFabric, mCimomIdFrmFabric;

                mFWwn = mFData.getName();
                CIMOMSelector.SwitchConnectionData mSwitchCimomFrmFabric = mFData.getCIMOM();
                mNamespaceIdFrmFabric = mSwitchCimomFrmFabric.getCimNamespaceId();
                // This throws NumberFormatException if the service id is not numeric. That
                // exception is not caught here.
                mCimomIdFrmFabric = Integer.parseInt(mSwitchCimomFrmFabric.getCimom().getServiceId());
                mNamespaceFrmFabric = mSwitchCimomFrmFabric.getCimNamespace();
                
                ZoneDatasource mZDataSrc = null;
                try {
                    mZDataSrc = FabricDbAccess.retrieveZoneDatasource(mFWwn);
                } catch (Exception e) {
                }
                if (mZDataSrc == null) 
                {
                    return null;
                }

                int mNamespaceIdFrmDataSrc = mZDataSrc.getNamespaceId();
                int mCimomIdFrmDataSrc = mZDataSrc.getDataSourceId();

                // The fabric's own connection already is the recorded zone data source, so no
                // connection test is needed.
                if (mNamespaceIdFrmFabric == mNamespaceIdFrmDataSrc &&
                    mCimomIdFrmFabric == mCimomIdFrmDataSrc)
                {
                    mRst.put("CIMOM", mSwitchCimomFrmFabric);
                    mRst.put("probe_inactive_zone", "true");
                    mRst.put("fabric2probezone", "true");
                    return mRst;
                }

                String namespaceFrmDataSrc = null;
                try {
                    namespaceFrmDataSrc = CimomDbAccess.getNamespaceFrmCimom2Namespace(mNamespaceIdFrmDataSrc, mCimomIdFrmDataSrc, null);                
                } catch (Exception e) {
                }
                if (namespaceFrmDataSrc == null) 
                {
                    return null;
                }

                // The namespace names match but the CIMOM or namespace id differs. In that case it
                // tries to build a connection through the data source CIMOM, using any switch of
                // this fabric known in that namespace.
                if (namespaceFrmDataSrc.equals(mNamespaceFrmFabric))
                {
                    String mSWwn = null;
                    ArrayList mSwwnList = null;
                    try {
                        mSwwnList = FabricDbAccess.getSwitchFrmCimkeyswitch(mNamespaceIdFrmDataSrc, mFWwn, (short) -1);
                    } catch (Exception e) {
                    }
                    if (mSwwnList != null && mSwwnList.size() > 0)
                    {
                        // Only the first switch returned is tried. Each list entry is a String
                        // array whose element 0 is the switch WWN.
                        String[] tmp = (String[]) mSwwnList.get(0);
                        mSWwn = tmp[0];
                    }

                    if (mSWwn != null) {                        
                        try
                        {
                            CIMOM bCimom = CIMOMSelectorDbHelper.getCimom(mCimomIdFrmDataSrc);
                            CimkeySwitch bSwitchMapping = CIMOMSelectorDbHelper.Switch.getCimNamespaceMapping(mSWwn, mNamespaceIdFrmDataSrc);
                            CIMObjectPath bPath = ExternalKeyManager.getJSR48CIMObjectPath(bSwitchMapping, namespaceFrmDataSrc);
                            CIMObjectPath bTestPath = ExternalKeyManager.getJSR48CIMObjectPath(bSwitchMapping, namespaceFrmDataSrc);

                            CimomAndDeviceStatus bStatus = CIMOMManager.getCIMOMManager().testCIMOMConnection(new CIMOM[] { bCimom }, bTestPath);

                            // The data source is used only if both the CIMOM answers and the
                            // device reports as connected. Any failure during the test falls
                            // through to the fabric's own connection with inactive zone probing
                            // off.
                            if (bStatus.getCimomStatus(0).isSuccess() && !(bStatus.getDeviceStatus(0).isDisconnected()))
                            {
                                mRst.put("CIMOM", new CIMOMSelector.SwitchConnectionData(bCimom, mSWwn, namespaceFrmDataSrc, mNamespaceIdFrmDataSrc, bPath));
                                mRst.put("probe_inactive_zone", "true");
                                mRst.put("fabric2probezone", "true");
                                return mRst;
                            }
                        }
                        catch (Exception pEx)
                        {
                        }
                    }
                    // This is the fallback: the fabric's own CIMOM still probes active zones, but
                    // inactive zones are skipped.
                    mRst.put("CIMOM", mSwitchCimomFrmFabric);
                    mRst.put("probe_inactive_zone", "false");
                    mRst.put("fabric2probezone", "true");
                    return mRst;
                }
                else
                {
                    // The zone data source is in a different namespace. The caller is told this
                    // fabric should not be probed for zones, and no CIMOM is supplied.
                    mRst.put("fabric2probezone", "false");
                    return mRst;
                }
            }
            else
            {
                return null;
            }
        }
        finally
        {
            mLTH.traceExit(this, method);
        }
    }

    /**
     * Get Zone Capability via CIM enumeration. The chain from topEntity to element 
     * capability to zone capability. If this fails, it will return null.
     * 
     * @param mRequest
     *            Request Discovery job request
     * @param mTopEntityData
     *            Instance data
     * @param mCName
     *            name used to pick the vendor specific enumeration
     */
    public CIMInstance getZoneCapabilityFrmAdminDomainViaCIMEnum(Request mRequest,
        FabricEntityData mTopEntityData,
           String mCName) {
        final String method = "getZoneCapabilityFrmAdminDomainViaCIMEnum";
        mLTH.traceEntry(this, method);

        String mCmd = null;
        String sCName = mCName.toLowerCase();
        CIMInstance mZoneCapInst = null;
        CloseableIterator mElmtCapEnum = null;
        CloseableIterator mZoneCapEnum = null;
        
        try {
            CIMOMSelector.SwitchConnectionData mCimom = mTopEntityData.getCIMOM();
            if ( mCimom == null )
            {
                mLTH.traceWarning(this, method, "Cannot get SwitchConnectionData");
                return null;
            }

            // The vendor is chosen by substring of the lowercased name, in the order brocade,
            // mcdata, cisco, ibm. If none match, mCmd stays null and the element capability lookup
            // is called with a null command.
            if (sCName.indexOf("brocade") != -1)
                mCmd = "ENUM_ELEMENTCAPABILITIES_B"; 
            else if(sCName.indexOf("mcdata") != -1) 
                mCmd = "ENUM_ELEMENTCAPABILITIES_M"; 
            else if(sCName.indexOf("cisco") != -1) 
                mCmd = "ENUM_ELEMENTCAPABILITIES_C"; 
            else if(sCName.indexOf("ibm") != -1) 
                mCmd = "ENUM_ELEMENTCAPABILITIES_I"; 

            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            // The CIMOM parameter array holds URL, namespace, user id and encrypted password in
            // that order. setEnumTimeout may extend it to a fifth slot for the timeout.
            mParam.put("CIMOM", new String[] { mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(),
                         mCimom.getCimom().getEncryptedPassword() });
            setEnumTimeout(mRequest, mParam);

            try {

                mElmtCapEnum = getEntityFromCIM(mRequest, mParam, mCmd);
            } catch ( Exception e )
            {
                mLTH.traceWarning(this, method, "Cannot get element capablities via ENUM");
                return null;
            }
            try {
                // A failure here is only traced. The null check below then returns null. The
                // finally block still closes whichever enumeration was opened.
                mZoneCapEnum = getEntityFromCIM(mRequest, mParam, "ENUM_ZONECAPABILITIES");
            } catch ( Exception e )
            {
                mLTH.traceWarning(this, method, "Cannot get zone capabilities via ENUM");
            }

            if ( mElmtCapEnum == null || mZoneCapEnum == null )
                return null;

            mZoneCapInst = getZoneCap(mZoneCapEnum, mElmtCapEnum, mTopEntityData.getInstance(""));

            return mZoneCapInst;
        }
        finally
        {
            closeEnumeration(mElmtCapEnum);
            closeEnumeration(mZoneCapEnum);
            if (mLTH.isTracing(4))
                mLTH.traceExit(this, method, mZoneCapInst);
            else 
                mLTH.traceExit(this, method);
        }
    }

    /**
     * Get Zone Capability via CIM enumeration. The chain from topEntity to element 
     * capability to zone capability. If this fails, it will return null.
     * 
     * @param mRequest
     *            Request Discovery job request
     * @param mSData
     *            Discovered entity data
     */
    public CIMInstance getZoneCapabilityFrmComputerSystemViaCIMEnum(Request mRequest,
        FabricEntityData mSData) {
        final String method = "getZoneCapabilityFrmComputerSystemViaCIMEnum";
        mLTH.traceEntry(this, method);

        String mCmd = "ENUM_ELEMENTCAPABILITIES_Q";
        CIMInstance mZoneCapInst = null;
        CloseableIterator mElmtCapEnum = null;
        CloseableIterator mZoneCapEnum = null;

        try {
            CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
            if ( mCimom == null )
            {
                mLTH.traceWarning(this, method, "Cannot get SwitchConnectionData");
                return null;
            }

            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put("CIMOM", new String[] { mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(),
                         mCimom.getCimom().getEncryptedPassword() });
            setEnumTimeout(mRequest, mParam);

            try {
                // Unlike the admin domain variant, a failure here does not return at once; the
                // null check below handles it.
                mElmtCapEnum = getEntityFromCIM(mRequest, mParam, mCmd);
            } catch ( Exception e )
            {
                mLTH.traceWarning(this, method, "Cannot get element capablities via ENUM");
            }
            try {
                mZoneCapEnum = getEntityFromCIM(mRequest, mParam, "ENUM_ZONECAPABILITIES");
            } catch ( Exception e )
            {
                mLTH.traceWarning(this, method, "Cannot get zone capabilities via ENUM");
            }

            if ( mElmtCapEnum == null || mZoneCapEnum == null )
                return null;

            mZoneCapInst = getZoneCap(mZoneCapEnum, mElmtCapEnum, mSData.getInstance(""));
            // The instance found is also cached on the entity data under ZONECAPABILITY.
            if ( mZoneCapInst != null )
                mSData.setDataFromInstance( "ZONECAPABILITY", mZoneCapInst );
        }
        finally	
        {
            closeEnumeration(mElmtCapEnum);
            closeEnumeration(mZoneCapEnum);
            if (mLTH.isTracing(4))
                mLTH.traceExit(this, method, mZoneCapInst);
            else 
                mLTH.traceExit(this, method);
        }

        return mZoneCapInst;
    }

    /**
     * Both iterators are forward-only. When a matching ManagedElement is found, the zone
     * capability scan resumes where the last scan stopped and is not restarted. A capability
     * passed over for an earlier match cannot be found for a later one.
     */
    private CIMInstance getZoneCap(CloseableIterator mZoneCapEnum,
                   CloseableIterator mElmtCapEnum, 
                   CIMInstance mMgmtElement) {
        final String method = "getZoneCap";
        mLTH.traceEntry(this, method);

        CIMInstance mZoneCapInst = null;
        CIMObjectPath mElmtCapObj = null;
        CIMInstance mElmtCapInst = null;
        CIMObjectPath mMgmt = null;
        CIMObjectPath mCap = null;
        try
        {
            CIMObjectPath mMgmtElemntCop = mMgmtElement.getObjectPath();
            while(mElmtCapEnum.hasNext())
            {
                mElmtCapObj = (CIMObjectPath)mElmtCapEnum.next();
                mElmtCapInst = new CIMInstance(mElmtCapObj,
                                               mElmtCapObj.getKeys());
                // This assumes every element capability association carries a ManagedElement
                // reference. If one does not, toString on the null reference throws, and the
                // exception propagates to the caller.
                mMgmt = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mElmtCapInst,
                                                                             "ManagedElement");
                // Object paths are compared by their string form. A difference in key order or
                // host part in otherwise equal paths is therefore treated as no match.
                if(mMgmt.toString().equals(mMgmtElemntCop.toString()))
                {
                    mCap = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mElmtCapInst,
                                                                                "Capabilities"); 
                    // scan the remaining zone capabilities for the one this element points to
                    while(mZoneCapEnum.hasNext())
                    {
                        mZoneCapInst = (CIMInstance)mZoneCapEnum.next();
                        if(mZoneCapInst.getObjectPath().toString().equals(
                                                                          mCap.toString())) 
                            return mZoneCapInst;
                    }
                }
            }
        }
        finally
        {
            if (mLTH.isTracing(4))
                mLTH.traceExit(this, method, mZoneCapInst);
            else 
                mLTH.traceExit(this, method);
        }
        // On no match this returns the last zone capability read, not null, whenever the inner
        // loop ran at least once. Callers get null only when no element matched or the zone
        // capability iterator was already empty.
        return mZoneCapInst;
    }

    /**
     * Convert a comma separated list of subprofile names to a comma separated
     * list of their short keys.
     * 
     * @param pSubProfile
     *            comma separated subprofile names
     * @return String
     */
    private String convertSubProfile(String pSubProfile)
    {
        final String method = "convertSubProfile";
        mLTH.traceEntry(this, method, pSubProfile);
        StringBuffer mBuffer = new StringBuffer();
        String mKey = null;
        StringTokenizer mToken = new StringTokenizer(pSubProfile, ",");
        List mShortList = Arrays.asList(SubprofileConstants.SHORT_SUBPROFILEKEYS);
        List mKeyList = Arrays.asList(SubprofileConstants.SUBPROFILEKEYS);
        while (mToken.hasMoreElements())
        {
            mKey = mToken.nextToken();
            mKey = mKey.trim();
            if (mKeyList.contains(mKey))
            {
                // This relies on SUBPROFILEKEYS and SHORT_SUBPROFILEKEYS being parallel arrays of
                // equal order.
                mBuffer.append(mShortList.get(mKeyList.indexOf(mKey)) + ",");
                continue;
            }
            mLTH.traceWarning(this, method, "No Mapping found for :" + mKey);
        }
        mLTH.traceExit(this, method, mBuffer.toString());
        return mBuffer.toString();
    }

    /**
     * Set the probe timeout in the CIMOM target of the probe parameters.
     * 
     * @param pProbeParams
     *            parameters 
     * @param pTimeout
     *            timeout
     * @param pLTH
     *            logger
     * @return Map
     */

    private Map setProbeTimeout(Map pProbeParams, long pTimeout, FabricLogTraceHelper pLTH)
    {
        final String method = "setProbeTimeout";
        mLTH.traceEntry(this, method);
        Map mProbeParams = pProbeParams;

        try
        {
            String[] mTarget = (String[]) pProbeParams.get("CIMOM");
            if (mTarget == null)
            {
                pLTH.traceWarning(this, method, "Error setting probe timeout to " + pTimeout + ". No target.");
                return mProbeParams;
            }

            if (mTarget.length < 5)
            {
                String[] bNewTarget = new String[5]; // make room for the
                // timeout
                System.arraycopy(mTarget, 0, bNewTarget, 0, mTarget.length);
                mTarget = bNewTarget;
            }

            if (pTimeout > 0)
            {
                mTarget[4] = "" + pTimeout;
                if (mLTH.isTracing(4))
                    mLTH.traceInfo(this, method, "Set probe timeout to " + pTimeout);
            }
            else
            {
                // A zero or negative timeout clears slot 4, which means the default timeout.
                mTarget[4] = null;
                if (mLTH.isTracing(4))
                    mLTH.traceInfo(this, method, "Set probe timeout to default");
            }

            mProbeParams.put("CIMOM", mTarget);
            return mProbeParams;
        }
        catch (Exception pEx)
        {
            mLTH.traceException(this, method, pEx, "Error setting probe timeout to " + pTimeout);
            return mProbeParams;
        }
        finally
        {
            mLTH.traceExit(this, method);
        }
    }

}
