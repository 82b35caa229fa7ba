package com.ibm.tpc.fabric.collection;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;

import java.util.ArrayList;
import java.util.Hashtable;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;

public class FabricProbeUtility implements CIMNames {
    private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();

    /**
     * Get a attribute mapper by a CIM class name
     */
    public DBAttributeMapper getMapper(Request mRequest, String mCIMClassNameToPersist, String mSMISVersion, String mDeviceModel, String mInstrumentationVersion, String mDedicated,
                                       String mOriginalCIMClassName) {
        final String method = "getMapper";
        mLTH.traceEntry(this, method, new Object[] {mCIMClassNameToPersist, mSMISVersion, mDeviceModel, mInstrumentationVersion, mDedicated, mOriginalCIMClassName});
        // Returns null when no mapper matches this class, SMI-S version, model, instrumentation
        // version and dedicated combination. Callers must handle null; here it is only logged.
        DBAttributeMapper mMapper = MapperRouter.getMapperRouter().findMapper(mCIMClassNameToPersist, mSMISVersion, mDeviceModel, mInstrumentationVersion, mDedicated, mOriginalCIMClassName);
        if (mMapper == null) {
            mLTH.traceWarning(this, method, "Cannot find mapper for " + mCIMClassNameToPersist);
            if (Configuration.debug)
                System.err.println("Cannot find mapper for " + mCIMClassNameToPersist);
        }
        mLTH.traceExit(this, method);
        return mMapper;
    }

    /**
     * Get the registered profiles from the interop namespace of the CIMOM
     *
     * @param mRequest
     * @param mCimom
     * @return list of registered profile instances
     */
    public ArrayList getFabricProfiles(Request mRequest, CIMOMSelector.SwitchConnectionData mCimom) throws Exception {
        final String method = "getFabricProfiles";
        mLTH.traceEntry(this, method);
        ArrayList<CIMInstance> mList = new ArrayList<>();
        Hashtable<String, String[]> mParam = new Hashtable<>();
        // This query runs against the CIMOM's interop namespace, while the per-switch queries
        // below use the switch's own CIM namespace.
        mParam.put("CIMOM", new String[] {mCimom.getCimom().getServiceUrl(), mCimom.getCimom().getInteropSchemaNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword()});
        setTimeout(mRequest, mParam);
        // The request id goes in as a string. The returned handle array identifies the job that
        // waitTilComplete and getJobs use next.
        String mRegProfiles[] = Router.getRouter().perform("RegisteredProfile", mParam, new Integer(mRequest.getId()).toString());
        Router.getRouter().waitTilComplete(mRegProfiles);
        // The job list is looked up by element 1 of the handle array that perform returned, and
        // only the first job is read. waitTilComplete must come first so that the job's success
        // flag and response are final.
        JobInfo mJob = (JobInfo) JobEngine.getInstance().getJobs(mRegProfiles[1]).get(0);
        if (!mJob.isSuccessful()) {
            mLTH.traceException(this, method, (Exception) mJob.getResponse().getData(), "Exception in getting Fabric Profile");
            if (Configuration.debug)
                System.err.println("Exception in getting Fabric Profile");
            throw (Exception) mJob.getResponse().getData();
        }
        Response mResponse = mJob.getResponse();
        // An instanceof test is false for null, so a null response is skipped and an empty list is
        // returned.
        if (mResponse instanceof Response) {
            CloseableIterator mRegProfEnum = (CloseableIterator) mResponse.getData();
            try {
                CIMInstance mProfInst = null;
                while (mRegProfEnum.hasNext()) {
                    mProfInst = (CIMInstance) mRegProfEnum.next();
                    mList.add(mProfInst);
                }
            } finally {
                // The enumeration is closed even when reading from it throws, so the CIMOM
                // connection is not left open.
                closeEnumeration(mRegProfEnum);
            }
        }
        mLTH.traceExit(this, method);
        return mList;
    }

    /**
     * Get product information of switch via cim association
     *
     * @param mSData
     * @param mRequest
     * @throws Exception
     */
    public void getProductOfSwitchViaCIMAssoc(FabricEntityData mSData, Request mRequest) throws Exception {
        final String mMethodName = "getProductOfSwitchViaCIMAssoc";
        mLTH.traceEntry(this, mMethodName);
        CIMInstance mInstance = mSData.getInstance("");// get
        // CIMInstance
        // of
        // switch
        if (mInstance == null) {
            mLTH.traceWarning(this, mMethodName, "Cannot get CIMInstance of Switch");
            throw new Exception("Cannot get CIMInstance of Switch");
        }
        CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
        if (mCimom == null) {
            mLTH.traceWarning(this, mMethodName, "Cannot get SwitchConnectionData");
            throw new Exception("Cannot get SwitchConnectionData");
        }
        Hashtable<String, Object> mParam = new Hashtable<>();
        mParam.put("CIMOM", new String[] {mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword()});
        setTimeout(mRequest, mParam);
        // Add switch CIMInstance into the pass-in hashtable
        mParam.put("IN_SYSTEM_COMPUTERSYSTEM", mInstance);
        String[] mProductManager = null;
        Response mProductResponse = null;
        // Get PhysicalPackage
        String mManager[] = Router.getRouter().perform("PHYSICALPACKAGING_FAB", mParam, new Integer(mRequest.getId()).toString());
        Router.getRouter().waitTilComplete(mManager);
        JobInfo mObjectJob = (JobInfo) JobEngine.getInstance().getJobs(mManager[1]).get(0);
        if (!mObjectJob.isSuccessful()) {
            mLTH.traceException(this, mMethodName, (Exception) mObjectJob.getResponse().getData(), "Exception in getting PhysicalPackage");
            if (Configuration.debug)
                System.err.println("Exception in getting PhysicalPackage");
            // When the job fails, its response data holds the exception, and that exception is
            // rethrown to the caller unchanged.
            throw (Exception) mObjectJob.getResponse().getData();
        }
        Response mResponse = mObjectJob.getResponse();
        CloseableIterator mObjMgrEnum = (CloseableIterator) mResponse.getData();
        try {
            // Only the first PhysicalPackage returned is stored and used to look up the product.
            // If none is returned, no product query is made and the method ends normally.
            if (mObjMgrEnum.hasNext()) {
                mInstance = (CIMInstance) mObjMgrEnum.next();
                mSData.setDataFromInstance("PHYSICALPACKAGING_FAB", mInstance);
                // The product query reads IN_SYSTEM_PHYSICALPACKAGING_FAB from the same parameter
                // table, so this put must come before the PRODUCT_FAB perform.
                mParam.put("IN_SYSTEM_PHYSICALPACKAGING_FAB", mInstance);
                // Get Product list
                mProductManager = Router.getRouter().perform("PRODUCT_FAB", mParam, new Integer(mRequest.getId()).toString());
                Router.getRouter().waitTilComplete(mProductManager);
                JobInfo mProductJob = (JobInfo) JobEngine.getInstance().getJobs(mProductManager[1]).get(0);
                if (!mProductJob.isSuccessful()) {
                    mLTH.traceException(this, mMethodName, (Exception) mProductJob.getResponse().getData(), "Exception in getting Product");
                    if (Configuration.debug)
                        System.err.println("Exception in getting Product");
                    throw (Exception) mProductJob.getResponse().getData();
                }
                mProductResponse = mProductJob.getResponse();
                CloseableIterator mProductEnum = (CloseableIterator) mProductResponse.getData();
                try {
                    // Only the first product instance is stored. Any further ones are ignored.
                    if (mProductEnum.hasNext()) {
                        CIMInstance mProductInstance = (CIMInstance) mProductEnum.next();
                        mSData.setDataFromInstance("PRODUCT_FAB", mProductInstance);
                    }
                } finally {
                    closeEnumeration(mProductEnum);
                }
            }
        } finally {
            closeEnumeration(mObjMgrEnum);
        }
        mLTH.traceExit(this, mMethodName);
    }

    /**
     * Get product information of switch via cim Enum
     *
     * @param mSData
     * @param mRequest
     * @throws Exception
     */
    public void getProductOfSwitchViaCIMEnum(FabricEntityData mSData, Request mRequest) throws Exception {
        final String mMethodName = "getProductOfSwitchViaCIMEnum";
        mLTH.traceEntry(this, mMethodName);

        CloseableIterator mPhyPkgEnum = null;
        CloseableIterator mComputerSystemPkgEnum = null;
        CloseableIterator mProductPhysicalComponentEnum = null;
        try {
            CIMObjectPath mOpt = mSData.getInstance("").getObjectPath();// get
            // CIMInstance
            // of
            // switch
            if (mOpt == null) {
                mLTH.traceWarning(this, mMethodName, "Cannot get CIMInstance of Switch");
                throw new Exception("Cannot get CIMInstance of Switch");
            }
            CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
            if (mCimom == null) {
                mLTH.traceWarning(this, mMethodName, "Cannot get SwitchConnectionData");
                throw new Exception("Cannot get SwitchConnectionData");
            }
            Hashtable<String, String[]> mParam = new Hashtable<>();
            mParam.put("CIMOM", new String[] {mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword()});
            // The enumeration variants use setEnumTimeout instead of setTimeout, because they list
            // whole classes instead of following associations from one instance.
            setEnumTimeout(mRequest, mParam);
            // Get PhysicalPackage
            try {
                mPhyPkgEnum = getEntityFromCIM(mRequest, mParam, "ENUM_PHYSICALPACKAGE");
            } catch (Exception e) {
                mLTH.traceWarning(this, mMethodName, "Cannot get PhysicalPackage via ENUM");
                throw e;
            }
            // Get ComputerSystemPackage
            try {
                mComputerSystemPkgEnum = getEntityFromCIM(mRequest, mParam, "ENUM_COMPUTERSYSTEMPACKAGE");
            } catch (Exception e) {
                mLTH.traceWarning(this, mMethodName, "Cannot get ComputerSystemPackage via ENUM");
                throw e;
            }
            // Get ProductPhysicalComponent
            try {
                mProductPhysicalComponentEnum = getEntityFromCIM(mRequest, mParam, "ENUM_PRODUCTPHYSICALCOMPONENT");
            } catch (Exception e) {
                mLTH.traceWarning(this, mMethodName, "Cannot get ProductPhysicalComponent via ENUM");
                throw e;
            }
            CIMInstance mCSPInst = null;
            CIMInstance mPhyPkgInst = null;
            CIMInstance mPPCInst = null;
            CIMObjectPath mDependent = null;
            CIMObjectPath mAntecedent = null;
            CIMObjectPath mGroup = null;
            CIMObjectPath mPart = null;
            boolean found = false;
            // These three enumerations are forward-only and are never restarted. Each inner loop
            // carries on from where an earlier pass stopped, so every package and component
            // instance is looked at no more than once across all outer iterations.
            while (mComputerSystemPkgEnum.hasNext()) {
                // Once a ComputerSystemPackage whose Dependent is this switch has a matching
                // PhysicalPackage, found is set and the remaining associations are skipped.
                if (!found) {
                    mCSPInst = (CIMInstance) mComputerSystemPkgEnum.next();
                    mDependent = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mCSPInst, "Dependent");
                    // Instances are matched by comparing the string forms of their object paths,
                    // so both sides must render keys and namespace the same way to be treated as
                    // equal.
                    if (mDependent.toString().equals(mOpt.toString())) {
                        mAntecedent = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mCSPInst, "Antecedent");
                        while (mPhyPkgEnum.hasNext()) {
                            mPhyPkgInst = (CIMInstance) mPhyPkgEnum.next();
                            if (mPhyPkgInst.getObjectPath().toString().equals(mAntecedent.toString())) {
                                mSData.setDataFromInstance("PHYSICALPACKAGING_FAB", mPhyPkgInst);
                                while (mProductPhysicalComponentEnum.hasNext()) {
                                    mPPCInst = (CIMInstance) mProductPhysicalComponentEnum.next();
                                    mPart = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mPPCInst, "PartComponent");
                                    if (mPart.toString().equals(mPhyPkgInst.getObjectPath().toString())) {
                                        mGroup = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mPPCInst, "GroupComponent");
                                        // The product instance is built only from the
                                        // GroupComponent path and its keys, with no extra CIMOM
                                        // call. Only key properties reach setDataFromInstance.
                                        CIMInstance mProductInst = new CIMInstance(mGroup, mGroup.getKeys());
                                        mSData.setDataFromInstance("PRODUCT_FAB", mProductInst);
                                        // Only the first ProductPhysicalComponent whose
                                        // PartComponent is the matched package is used. If none
                                        // matches, the package data is still stored and no product
                                        // is set.
                                        break;
                                    }
                                }
                                found = true;
                                break;
                            }
                        }
                    }
                } else
                    break;
            }
        } finally {
            // Any of these enumerations can still be null here if an earlier step threw before it
            // was assigned.
            closeEnumeration(mPhyPkgEnum);
            closeEnumeration(mComputerSystemPkgEnum);
            closeEnumeration(mProductPhysicalComponentEnum);
            mLTH.traceExit(this, mMethodName);
        }
    }

    /**
     * Get Service Access Point of switch via cim association
     *
     * @param mSData
     * @param mRequest
     * @throws Exception
     */
    public void getSAPForSystemViaCIMAssoc(FabricEntityData mSData, Request mRequest) throws Exception {
        final String mMethodName = "getSAPForSystemViaCIMAssoc";
        mLTH.traceEntry(this, mMethodName);
        // When the subprofile does not list "AP", the method returns before any CIMOM query and
        // leaves the entity data as it was.
        if (!supportsSubProfile(mSData.getSubProfile(), "AP"))
            return;
        CIMInstance mInstance = mSData.getInstance("");// get
        // CIMInstance
        // of
        // switch
        if (mInstance == null) {
            mLTH.traceWarning(this, mMethodName, "Cannot get CIMInstance of Switch");
            throw new Exception("Cannot get CIMInstance of Switch");
        }
        CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
        if (mCimom == null) {
            mLTH.traceWarning(this, mMethodName, "Cannot get SwitchConnectionData");
            throw new Exception("Cannot get SwitchConnectionData");
        }
        Hashtable<String, Object> mParam = new Hashtable<>();
        mParam.put("CIMOM", new String[] {mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword()});
        mParam.put("IN_SYSTEM_COMPUTERSYSTEM", mInstance);
        setTimeout(mRequest, mParam);
        // Get ServiceAccessPoint
        String mManager[] = Router.getRouter().perform("REMOTESERVICE_FAB", mParam, new Integer(mRequest.getId()).toString());
        Router.getRouter().waitTilComplete(mManager);
        JobInfo mObjectJob = (JobInfo) JobEngine.getInstance().getJobs(mManager[1]).get(0);
        if (!mObjectJob.isSuccessful()) {
            mLTH.traceException(this, mMethodName, (Exception) mObjectJob.getResponse().getData(), "Exception in getting RemoteAccessInfo");
            if (Configuration.debug)
                System.err.println("Exception in getting RemoteAccessInfo");
            throw (Exception) mObjectJob.getResponse().getData();
        }
        Response mResponse = mObjectJob.getResponse();
        CloseableIterator mObjMgrEnum = (CloseableIterator) mResponse.getData();
        try {
            // Only the first ServiceAccessPoint returned is stored.
            if (mObjMgrEnum.hasNext()) {
                mInstance = (CIMInstance) mObjMgrEnum.next();
                mSData.setDataFromInstance("REMOTESERVICE_FAB", mInstance);
            }
        } finally {
            closeEnumeration(mObjMgrEnum);
        }
        mLTH.traceExit(this, mMethodName);

    }

    /**
     * Get Service Access Point of switch via Enumeration
     *
     * @param mSData
     * @param mRequest
     * @throws Exception
     */
    public void getSAPForSystemViaCIMEnum(FabricEntityData mSData, Request mRequest) throws Exception {
        final String mMethodName = "getSAPForSystemViaCIMEnum";
        mLTH.traceEntry(this, mMethodName);
        if (!supportsSubProfile(mSData.getSubProfile(), "AP"))
            return;

        CloseableIterator mRmtAccessEnum = null;
        CloseableIterator mSapAvailElmtEnum = null;
        try {
            CIMObjectPath mOpt = mSData.getInstance("").getObjectPath();// get
            // CIMInstance
            // of
            // switch
            if (mOpt == null) {
                mLTH.traceWarning(this, mMethodName, "Cannot get CIMInstance of Switch");
                throw new Exception("Cannot get CIMInstance of Switch");
            }
            CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
            if (mCimom == null) {
                mLTH.traceWarning(this, mMethodName, "Cannot get SwitchConnectionData");
                throw new Exception("Cannot get SwitchConnectionData");
            }
            Hashtable<String, String[]> mParam = new Hashtable<>();
            mParam.put("CIMOM", new String[] {mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword()});
            setEnumTimeout(mRequest, mParam);
            // Get RemoteServiceAccessPoint
            try {
                mRmtAccessEnum = getEntityFromCIM(mRequest, mParam, "ENUM_REMOTESERVICEACCESSPOINT");
            } catch (Exception e) {
                mLTH.traceWarning(this, mMethodName, "Cannot get remoteaccesspoint via ENUM");
                throw e;
            }
            // Get SAPAvailableForElement
            try {
                mSapAvailElmtEnum = getEntityFromCIM(mRequest, mParam, "ENUM_SAPAVAILABLEFORELEMENT");
            } catch (Exception e) {
                mLTH.traceWarning(this, mMethodName, "Cannot get sapavailableforelement via ENUM");
                throw e;
            }
            CIMInstance mSapInst = null;
            CIMInstance mRmtAccessInst = null;
            CIMObjectPath mMgtElement = null;
            CIMObjectPath mAvailSap = null;
            while (mSapAvailElmtEnum.hasNext()) {
                mSapInst = (CIMInstance) mSapAvailElmtEnum.next();
                mMgtElement = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mSapInst, "ManagedElement");
                // Only the first SAPAvailableForElement that names this switch is used. The outer
                // loop ends after it even when no RemoteServiceAccessPoint path matched
                // AvailableSAP.
                if (mMgtElement.toString().equals(mOpt.toString())) {
                    mAvailSap = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(mSapInst, "AvailableSAP");
                    while (mRmtAccessEnum.hasNext()) {
                        mRmtAccessInst = (CIMInstance) mRmtAccessEnum.next();
                        if (mRmtAccessInst.getObjectPath().toString().equals(mAvailSap.toString())) {
                            mSData.setDataFromInstance("REMOTESERVICE_FAB", mRmtAccessInst);
                            break;
                        }
                    }
                    break;
                }
            }
        } finally {
            closeEnumeration(mRmtAccessEnum);
            closeEnumeration(mSapAvailElmtEnum);
            mLTH.traceExit(this, mMethodName);
        }

    }

    /**
     * Get Software of device via cim association.
     *
     * @param mSData
     * @param mRequest
     */
    public void getSoftwareOfDeviceViaCIMAssoc(FabricEntityData mSData, Request mRequest) throws Exception {
        final String mMethodName = "getSoftwareOfDeviceViaCIMAssoc";
        mLTH.traceEntry(this, mMethodName);
        // When the subprofile does not list "S", no software lookup is made.
        if (!supportsSubProfile(mSData.getSubProfile(), "S"))
            return;
        CIMInstance mInstance = mSData.getInstance("");// get
        // CIMInstance
        // of
        // device
        if (mInstance == null) {
            mLTH.traceWarning(this, mMethodName, "Cannot get CIMInstance");
            throw new Exception("Cannot get CIMInstance");
        }
        CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
        if (mCimom == null) {
            mLTH.traceWarning(this, mMethodName, "Cannot get SwitchConnectionData");
            throw new Exception("Cannot get SwitchConnectionData");
        }
        Hashtable<String, Object> mParam = new Hashtable<>();
        mParam.put("CIMOM", new String[] {mCimom.getCimom().getServiceUrl(), mCimom.getCimNamespace(), mCimom.getCimom().getUserId(), mCimom.getCimom().getEncryptedPassword()});
        mParam.put("IN_SYSTEM_COMPUTERSYSTEM", mInstance);
        setTimeout(mRequest, mParam);
        // Get SoftwareIdentity
        String mManager[] = Router.getRouter().perform("SOFTWAREIDENTITY_FAB", mParam, new Integer(mRequest.getId()).toString());
        Router.getRouter().waitTilComplete(mManager);
        JobInfo mObjectJob = (JobInfo) JobEngine.getInstance().getJobs(mManager[1]).get(0);
        if (!mObjectJob.isSuccessful()) {
            mLTH.traceException(this, mMethodName, (Exception) mObjectJob.getResponse().getData());
            if (Configuration.debug)
                System.err.println("Exception in getting RemoteAccessInfo");
            throw (Exception) mObjectJob.getResponse().getData();
        }
        Response mResponse = mObjectJob.getResponse();
        CloseableIterator mObjMgrEnum = (CloseableIterator) mResponse.getData();
        try {
            // Every returned SoftwareIdentity instance is passed in order under the same key, so
            // what is kept for several of them depends on setDataFromInstance.
            while (mObjMgrEnum.hasNext()) {
                mInstance = (CIMInstance) mObjMgrEnum.next();
                mSData.setDataFromInstance("SOFTWAREIDENTITY_FAB", mInstance);
            }
        } finally {
            closeEnumeration(mObjMgrEnum);
        }
        mLTH.traceExit(this, mMethodName);
    }
}
