package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.CloseableIterator;

/*
 * Reads fabric entities over CIM enumerations and attaches the results to
 * switch data, plus small helpers for building object paths and finding instances.
 */
public class FabricProbeUtility implements CIMNames
{
    private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
    
    /**
     * Streams both enumerations instead of copying them into lists, so the software enumeration
     * can be walked only once. This holds because the outer loop stops at the first association
     * whose System matches this device.
     */
    public void getSoftwareOfDeviceViaCIMEnum(FabricEntityData mSData, Request mRequest) throws Exception
    {
        String mMethodName = "getSoftwareOfDeviceViaCIMEnum";
        mLTH.traceEntry(this,mMethodName);
        if(!this.supportsSubProfile(mSData.getSubProfile(),"S")){return;}
        CloseableIterator mInstalledSoftwareEnum = null;
        CloseableIterator mSoftwareEnum = null;
        try
        {
            // The device's own object path is the key that every association below is matched
            // against.
            CIMObjectPath mOpt = mSData.getInstance("").getObjectPath();
            if(mOpt == null)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get CIMInstance");
                throw (new Exception("Cannot get CIMInstance"));
            }
            //cimom
            CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
            if(mCimom == null)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get SwitchConnectionData");
                throw (new Exception("Cannot get SwitchConnectionData"));
            }
            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put("CIMOM",new String[]{mCimom.getCimom().getServiceUrl(),
                                            mCimom.getCimNamespace(),
                                            mCimom.getCimom().getUserId(),
                                            mCimom.getCimom().getEncryptedPassword()});
            // The timeout is set on the shared parameter table before any enumeration, so each
            // call made with this table uses it.
            this.setEnumTimeout(mRequest,mParam);
            //CIM Command
            try
            {
                mSoftwareEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_SOFTWAREIDENTITY");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get softwareidentity via ENUM");
                throw (e);
            }
            try
            {
                mInstalledSoftwareEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_INSTALLEDSOFTWAREIDENTITY");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get installedsoftwareidentity via ENUM");
                throw (e);
            }
            CIMInstance mInstalledSftwInst = null,mSftInst = null;
            CIMObjectPath mSystem = null, mInstalledSoftware = null;
            while (mInstalledSoftwareEnum.hasNext())
            {
                mInstalledSftwInst = (CIMInstance)(mInstalledSoftwareEnum.next());
                mSystem = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mInstalledSftwInst,"System"));
                // Object paths are compared through their string forms, so two paths match only
                // when their text matches exactly, key order included.
                if(mSystem.toString().equals(mOpt.toString()))
                {
                    mInstalledSoftware = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mInstalledSftwInst,"InstalledSoftware"));
                    // Walks the still open software enumeration until it finds the instance this
                    // association names. Any entries already passed cannot be revisited.
                    while (mSoftwareEnum.hasNext())
                    {
                        mSftInst = (CIMInstance)(mSoftwareEnum.next());
                        if(mSftInst.getObjectPath().toString().equals(mInstalledSoftware.toString()))
                        {
                            mSData.setDataFromInstance("SOFTWAREIDENTITY_FAB",mSftInst);
                            break;
                        }
                    }
                    // Only the first installed-software association for this device is used. Later
                    // associations for the same system are ignored.
                    break;
                }
            }
        }
        finally
        {
            // Both enumerations are closed on every exit path, including when one of them was
            // never opened and is still null.
            this.closeEnumeration(mSoftwareEnum);
            this.closeEnumeration(mInstalledSoftwareEnum);
            mLTH.traceExit(this,mMethodName);
        }
    }
    
    /**
     * Attaches a physical package and its product to every switch in the list. The CIMOM
     * connection of the first entry is used for all of them, so the list must be non-empty and all
     * entries must share one CIMOM.
     */
    public void getProductOfProxySwitchViaCIMEnum(ArrayList mSList, Request mRequest) throws Exception
    {
        String mMethodName = "getProductOfProxySwitchViaCIMEnum";
        mLTH.traceEntry(this,mMethodName);
        CloseableIterator mPhyPkgEnum = null;
        CloseableIterator mComputerSystemPkgEnum = null;
        CloseableIterator mProductPhysicalComponentEnum = null;
        try
        {
            CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData)(mSList.get(0))).getCIMOM();
            if(mCimom == null)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get SwitchConnectionData");
                throw (new Exception("Cannot get SwitchConnectionData"));
            }
            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put("CIMOM",new String[]{mCimom.getCimom().getServiceUrl(),
                                            mCimom.getCimNamespace(),
                                            mCimom.getCimom().getUserId(),
                                            mCimom.getCimom().getEncryptedPassword()});
            this.setEnumTimeout(mRequest,mParam);
            try
            {
                mPhyPkgEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_PHYSICALPACKAGE");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get PhysicalPackage via ENUM");
                throw (e);
            }
            // Each enumeration is turned into a list right after it is opened. The nested loops
            // below rescan these lists once per switch, which a single-pass enumeration could not
            // support.
            ArrayList mPhyPkgList = this.convertCIMInstEnumToCIMInstList(mPhyPkgEnum);
            try
            {
               mComputerSystemPkgEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_COMPUTERSYSTEMPACKAGE");
            }
            catch(Exception e)
            {
               mLTH.traceWarning(this,mMethodName,"Cannot get ComputerSystemPackage via ENUM");
               throw (e);
            }
            ArrayList mComputerSystemPkgList = this.convertCIMInstEnumToCIMInstList(mComputerSystemPkgEnum);
            try
            {
             mProductPhysicalComponentEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_PRODUCTPHYSICALCOMPONENT");
            }
            catch(Exception e)
            {
             mLTH.traceWarning(this,mMethodName,"Cannot get ProductPhysicalComponent via ENUM");
             throw (e);
            }
            ArrayList mProductPhysicalComponentList = this.convertCIMInstEnumToCIMInstList(mProductPhysicalComponentEnum);
            CIMInstance mCSPInst = null, mPhyPkgInst = null, mProductInst = null, mPPCInst = null;
            CIMObjectPath mDependent = null,mAntecedent = null,mGroup = null,mPart = null;
            boolean found = false;
            for(int i=0;i<mSList.size();i++)
            {
                FabricEntityData mSData = (FabricEntityData)(mSList.get(i));
                CIMObjectPath mOpt = mSData.getInstance("").getObjectPath();
                if(mOpt != null)
                {
                    // Reset for each switch. Once a package has been attached, the next pass of
                    // the outer loop ends the scan of computer-system-package associations.
                    found = false;
                    for(int j=0;j<mComputerSystemPkgList.size();j++)
                    {
                        if(found){break;}
                        mCSPInst = (CIMInstance)(mComputerSystemPkgList.get(j));
                        mDependent = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mCSPInst,"Dependent"));
                        if(mDependent.toString().equals(mOpt.toString()))
                        {
                            mAntecedent = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mCSPInst,"Antecedent"));
                            for(int k=0;k<mPhyPkgList.size();k++)
                            {
                                mPhyPkgInst = (CIMInstance)(mPhyPkgList.get(k));
                                if(mPhyPkgInst.getObjectPath().toString().equals(mAntecedent.toString()))
                                {
                                    mSData.setDataFromInstance("PHYSICALPACKAGING_FAB",mPhyPkgInst);
                                    found = true;
                                    for(int m=0;m<mProductPhysicalComponentList.size();m++)
                                    {
                                        mPPCInst = (CIMInstance)(mProductPhysicalComponentList.get(m));
                                        mPart = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mPPCInst,"PartComponent"));
                                        if(mPart.toString().equals(mPhyPkgInst.getObjectPath().toString()))
                                        {
                                            mGroup = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mPPCInst,"GroupComponent"));
                                            // A product instance is built only from the keys
                                            // inside the GroupComponent reference. No product
                                            // enumeration is made, so only its key properties are
                                            // filled.
                                            mProductInst = new CIMInstance(mGroup,mGroup.getKeys());
                                            mSData.setDataFromInstance("PRODUCT_FAB",mProductInst);
                                            break;
                                        }
                                    }
                                    // Stops at the first physical package whose path matches the
                                    // Antecedent. This happens whether or not a product link was
                                    // found for it.
                                    break;
                                }
                            }
                        }
                    }
                }
                else
                {
                    // A switch without an object path is skipped with a warning, and the rest of
                    // the list is still processed.
                    mLTH.traceWarning(this,mMethodName,"Cannot get CIMInstance of Switch");
                }
            }
        }
        finally
        {
            this.closeEnumeration(mPhyPkgEnum);
            this.closeEnumeration(mComputerSystemPkgEnum);
            this.closeEnumeration(mProductPhysicalComponentEnum);
            mLTH.traceExit(this,mMethodName);
        }
    }
    
    /**
     * Attaches a remote service access point to every switch. The subprofile check and the CIMOM
     * come only from the first entry and are applied to the whole list.
     */
    public void getSAPForProxySystemViaCIMEnum(ArrayList mSList, Request mRequest) throws Exception
    {
        String mMethodName = "getSAPForProxySystemViaCIMEnum";
        mLTH.traceEntry(this,mMethodName);
        // Returns without any CIM calls when the first entry's subprofile string does not contain
        // "AP". A null subprofile counts as not supported.
        if(!this.supportsSubProfile(((FabricEntityData)(mSList.get(0))).getSubProfile(),"AP")){return;}
        CloseableIterator mRmtAccessEnum = null;
        CloseableIterator mSapAvailElmtEnum = null;
        try
        {
            CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData)(mSList.get(0))).getCIMOM();
            if(mCimom == null)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get SwitchConnectionData");
                throw (new Exception("Cannot get SwitchConnectionData"));
            }
            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put("CIMOM",new String[]{mCimom.getCimom().getServiceUrl(),
                                            mCimom.getCimNamespace(),
                                            mCimom.getCimom().getUserId(),
                                            mCimom.getCimom().getEncryptedPassword()});
            this.setEnumTimeout(mRequest,mParam);
            try
            {
                mRmtAccessEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_REMOTESERVICEACCESSPOINT");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get remoteaccesspoint via ENUM");
                throw (e);
            }
            ArrayList mRmtAccessList = this.convertCIMInstEnumToCIMInstList(mRmtAccessEnum);
            try
            {
                mSapAvailElmtEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_SAPAVAILABLEFORELEMENT");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get sapavailableforelement via ENUM");
                throw (e);
            }
            ArrayList mSapAvailElmtList = this.convertCIMInstEnumToCIMInstList(mSapAvailElmtEnum);
            CIMInstance mSapInst = null,mRmtAccessInst = null;
            CIMObjectPath mMgtElement = null,mAvailSap = null;
            for(int i=0;i<mSList.size();i++)
            {
                FabricEntityData mSData = (FabricEntityData)(mSList.get(i));
                CIMObjectPath mOpt = mSData.getInstance("").getObjectPath();
                if(mOpt != null)
                {
                    // Only the first SAP-available-for-element association whose ManagedElement
                    // matches the switch is followed.
                    for(int j=0;j<mSapAvailElmtList.size();j++)
                    {
                        mSapInst = (CIMInstance)(mSapAvailElmtList.get(j));
                        mMgtElement = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mSapInst,"ManagedElement"));
                        if(mMgtElement.toString().equals(mOpt.toString()))
                        {
                            mAvailSap = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mSapInst,"AvailableSAP"));
                            for(int m=0;m<mRmtAccessList.size();m++)
                            {
                                mRmtAccessInst = (CIMInstance)(mRmtAccessList.get(m));
                                if(mRmtAccessInst.getObjectPath().toString().equals(mAvailSap.toString()))
                                {
                                    mSData.setDataFromInstance("REMOTESERVICE_FAB",mRmtAccessInst);
                                    break;
                                }
                            }
                            // Leaves this switch after the first matching association, even when
                            // no access point in the list had the named path.
                            break;
                        }
                    }
                }
                else
                {
                    mLTH.traceWarning(this,mMethodName,"Cannot get CIMInstance of Switch "+mSData.getName());
                }
            }
        }
        finally
        {
            this.closeEnumeration(mRmtAccessEnum);
            this.closeEnumeration(mSapAvailElmtEnum);
            mLTH.traceExit(this,mMethodName);
        }
    }
    
    /**
     * Works like the single-device software lookup, but for a list of switches. The enumerations
     * are materialised as lists so that every switch can rescan them.
     */
    public void getSoftwareOfProxyDeviceViaCIMEnum(ArrayList mSList, Request mRequest) throws Exception
    {
        String mMethodName = "getSoftwareOfProxyDeviceViaCIMEnum";
        mLTH.traceEntry(this,mMethodName);
        // Skips the whole list when the first entry's subprofile lacks "S". The rest of the list
        // is assumed to share that subprofile.
        if(!this.supportsSubProfile(((FabricEntityData)(mSList.get(0))).getSubProfile(),"S")){return;}
        CloseableIterator mSoftwareEnum = null;
        CloseableIterator mInstalledSoftwareEnum = null;
        try
        {
            CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData)(mSList.get(0))).getCIMOM();
            if(mCimom == null)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get SwitchConnectionData");
                throw (new Exception("Cannot get SwitchConnectionData"));
            }
            Hashtable<String, String[]> mParam = new Hashtable<String, String[]>();
            mParam.put("CIMOM",new String[]{mCimom.getCimom().getServiceUrl(),
                                            mCimom.getCimNamespace(),
                                            mCimom.getCimom().getUserId(),
                                            mCimom.getCimom().getEncryptedPassword()});
            this.setEnumTimeout(mRequest,mParam);
            // Already null from its declaration. The reset keeps the finally block's close call
            // well defined if this assignment position moves.
            mSoftwareEnum = null;
            try
            {
                mSoftwareEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_SOFTWAREIDENTITY");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get softwareidentity via ENUM");
                throw (e);
            }
            ArrayList mSoftwareList = this.convertCIMInstEnumToCIMInstList(mSoftwareEnum);
            try
            {
                mInstalledSoftwareEnum = this.getEntityFromCIM(mRequest,mParam,"ENUM_INSTALLEDSOFTWAREIDENTITY");
            }
            catch(Exception e)
            {
                mLTH.traceWarning(this,mMethodName,"Cannot get installedsoftwareidentity via ENUM");
                throw (e);
            }
            ArrayList mInstalledSoftwareList = this.convertCIMInstEnumToCIMInstList(mInstalledSoftwareEnum);
            CIMInstance mInstalledSftwInst = null,mSftInst = null;
            CIMObjectPath mSystem = null, mInstalledSoftware = null;
            for(int i=0;i<mSList.size();i++)
            {
                FabricEntityData mSData = (FabricEntityData)(mSList.get(i));
                CIMObjectPath mOpt = mSData.getInstance("").getObjectPath();
                if(mOpt != null)
                {
                    for(int j=0;j<mInstalledSoftwareList.size();j++)
                    {
                        mInstalledSftwInst = (CIMInstance)(mInstalledSoftwareList.get(j));
                        mSystem = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mInstalledSftwInst,"System"));
                        if(mSystem.toString().equals(mOpt.toString()))
                        {
                            mInstalledSoftware = (CIMObjectPath)(CIMInstanceHelper.getCIMProperyValue(mInstalledSftwInst,"InstalledSoftware"));
                            for(int m=0;m<mSoftwareList.size();m++)
                            {
                                mSftInst = (CIMInstance)(mSoftwareList.get(m));
                                if(mSftInst.getObjectPath().toString().equals(mInstalledSoftware.toString()))
                                {
                                    mSData.setDataFromInstance("SOFTWAREIDENTITY_FAB",mSftInst);
                                    break;
                                }
                            }
                            // Takes only the first installed-software association for each switch,
                            // as the single-device method does.
                            break;
                        }
                    }
                }
                else
                {
                    mLTH.traceWarning(this,mMethodName,"Cannot get CIMInstance of Switch "+mSData.getName());
                }
            }
        }
        finally
        {
            this.closeEnumeration(mSoftwareEnum);
            this.closeEnumeration(mInstalledSoftwareEnum);
            mLTH.traceExit(this,mMethodName);
        }
    }

    /**
     * This is a substring test, not a token match. For example, "S" is found in any subprofile
     * string that contains a capital S anywhere, such as "AP,S" or "SW". It returns false for a
     * null source.
     */
    private boolean supportsSubProfile(String pSource, String pSubProfileName)
    {
        boolean mReturn = false;
        if(pSource != null)
        {
            if(pSource.indexOf(pSubProfileName) >= 0)
            {
                mReturn = true;
            }
        }
        return mReturn;
    }
    
    /**
     * Builds a two-key path of Name and CreationClassName. The class name is used both as the
     * object class and as the CreationClassName key value.
     */
    public CIMObjectPath getFabricOrSwitchCOP(String pCreationClassName, String pNamespace, String pName)
    {
        CIMProperty[] mKeys = new CIMProperty[2];
        CIMProperty<String> mName = new CIMProperty("Name", CIMDataType.STRING_T, pName);
        mKeys[0] = mName;
        CIMProperty<String> mCreationClassName = new CIMProperty("CreationClassName", CIMDataType.STRING_T, pCreationClassName);
        mKeys[1] = mCreationClassName;
        CIMObjectPath mCop = new CIMObjectPath(pCreationClassName, pNamespace, mKeys);
        return mCop;
    }
    
    /**
     * Finds the instance whose object path text equals the given path. Compares through toString,
     * so the order and formatting of the keys must match.
     */
    public CIMInstance getInstance(CIMObjectPath mCop, ArrayList mCIMInstList)
    {
        CIMInstance minst = null;
        CIMObjectPath mcop = null;
        // A null or empty list skips the loop, and the method returns null.
        if(mCIMInstList != null && mCIMInstList.size() > 0)
        {
            for(int i=0;i<mCIMInstList.size();i++)
            {
                minst = (CIMInstance)(mCIMInstList.get(i));
                mcop = minst.getObjectPath();
                if(mcop.toString().equals(mCop.toString()))
                {
                    return minst;
                }
            }
        }
        return minst;
    }
}
