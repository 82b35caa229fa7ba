package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.fabric.monitor.FabricPortDeletionHandler;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * Base class for all CIM indication handlers.
 *  
 */
public abstract class CIMIndicationHandler implements ICIMIndicationHandler {

    /**
     * Message used both for the warning trace and the RuntimeException when no top-level system
     * can be found for a device.
     */
    public static final String RUNTIME_TEXT = "Failed to determine TopLevelComputerSystem"; //$NON-NLS-1$

    /**
     * Pairs a CIM class with an indication class, one entry per indication a handler subscribes
     * to.
     */
    public static class RegistrationData {
        private String mCIMClassName;
        private String mIndicationClassname;

        public RegistrationData(String pCIMClassnName, String pIndicationClassname) {
            // Only the CIM class name is checked; a null indication class name is accepted, and
            // equals() then throws NullPointerException on it.
            if (pCIMClassnName == null || pCIMClassnName.trim().length() == 0) {
                throw new NullPointerException("Name must be neither null nor whitespace only."); //$NON-NLS-1$
            } 
            mCIMClassName = pCIMClassnName;
            mIndicationClassname = pIndicationClassname;

        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#equals(java.lang.Object)
         */
        public boolean equals(Object aObj) {
            // The instanceof test alone already rejects null; hashCode() is not overridden, so
            // equal instances can hash differently.
            if ((aObj == null) || !(aObj instanceof RegistrationData)) {
                return false;
            }
            RegistrationData rhs = (RegistrationData) aObj;
            return mCIMClassName.equals(rhs.mCIMClassName) && mIndicationClassname
                    .equals(rhs.mIndicationClassname);
        }

        /**
         * returns name of the CIM class associated with the callback
         */
        public String getCIMClassName() {
            return mCIMClassName;
        }

        /**
         * returns type of the callback in terms of its corresponding CIMIndication class
         */
        public String getIndicationType() {
            return mIndicationClassname;
        }
    }

    public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Corp.\n    5608-VC4\n    (c) Copyright Example Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n"; //$NON-NLS-1$

    private String cIndicationClassname = null;
    private String cCIMClassname = null;

    protected String mSMISVersion = null;

    private CIMIndicationEvent cEvent = null;

    /**
     * all handlers have to register themselves before they will be called
     * therefore, the collection of CIMIndicationHandlers know on which
     * CIMIndication class sub class they are registered
     * 
     * @param pIndicationClassname
     *            registered CIMIndication sub class
     * @param pCIMClassname
     *            CIM class the handled indication is referring to
     * @param pEvent
     *            CIMIndicationEvent
     */
    public CIMIndicationHandler(String pIndicationClassname, String pCIMClassname,
            CIMIndicationEvent pEvent) {
        cIndicationClassname = pIndicationClassname;
        cCIMClassname = pCIMClassname;
        cEvent = pEvent;
    }

    /**
     * the actual handling code (and exceptions raised by the handlers) are
     * encapsulated here
     * 
     * @return HandlingResult SUCCESS or FAILURE
     */

    public final HandlingResult handleCIMIndication() {
        // Entry and exit tracing brackets every call, so exit runs in finally whatever the
        // outcome.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleCIMIndication", null); //$NON-NLS-1$
        // Starts as FAILURE so an exception from handle() still reports FAILURE.
        HandlingResult mResult = HandlingResult.FAILURE;

        try {
            // A fresh process ID per indication, prefixed "I", lets the log, mapper and alert
            // entries of one run be correlated.
            String mProcessID = PROCESSID_PREFIX
                    + CIMOMManager.getUniqueNumberString();

            mResult = handle(mLTH, mProcessID);

        } catch (Exception e) {
            mLTH.traceError("handler failed", e); //$NON-NLS-1$
        } finally {
            // The event is closed after every attempt, successful or not, so a handler instance
            // serves only one call.
            cEvent.close();
            mLTH.exit(mResult);
        }
        return mResult;
    }
    
    //If sourceInst is null then we defer to handleCIMIndication()
    public HandlingResult handleCIMIndication(CIMInstance sourceInst) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleCIMIndication", //$NON-NLS-1$
                new Object[] { sourceInst });
        HandlingResult mResult = HandlingResult.FAILURE;
        if (sourceInst == null) {
            // Returns before the try, so cEvent is closed once, by the delegated call.
            return handleCIMIndication();
        }
        try {
            String mProcessID = PROCESSID_PREFIX
                    + CIMOMManager.getUniqueNumberString();
            // Only FabricPortDeletionHandler is dispatched here; any other handler returns FAILURE
            // without running, and its event is still closed.
            if (this instanceof com.ibm.tpc.fabric.monitor.FabricPortDeletionHandler) {
                mResult = ((FabricPortDeletionHandler) this).handle(mLTH, mProcessID, sourceInst);
            }
            
        } catch (Exception e) {
            mLTH.traceError("handler failed", e); //$NON-NLS-1$           
        } finally {
            cEvent.close();
            mLTH.exit(mResult);
        }
        return mResult;
    }

    /**
     * the actual handling needs to be implemented within the sub classes
     * 
     * @param pLTH
     *            for LineTracing
     * @param pProcessID
     *            processid to correlate log entries
     * @return HandlingResult SUCCESS or FAILURE
     */
    public abstract HandlingResult handle(LogTraceHelper pLTH, String pProcessID);

    /**
     * returns the CIM class name of the classes indication this callback is
     * registered for
     * 
     * @return String class name
     */
    public String getCIMClassname() {
        return cCIMClassname;
    }

    /**
     * returns the indication class name of the classes indications this
     * callback is registered for
     * 
     * @return String class name
     */
    public String getIndicationClassname() {
        return cIndicationClassname;
    }

    /**
     * returns a reference to the triggering indication
     * 
     * @return CIMIndicationEvent
     */
    public CIMIndicationEvent getEvent() {
        return cEvent;
    }

    /**
     * Finds the top-level system owning a logical device, looking at most two levels up: the
     * direct CIM_SystemDevice owner, then that owner's CIM_ComponentCS parent. Throws
     * RuntimeException if neither is top level.
     */
    protected CIMInstance getAttachedTopLevelSystem(CIMObjectPath pLogicalDevice)
            throws WBEMException, DiskManagerTimeoutException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getAttachedTopLevelSystem", //$NON-NLS-1$
                new Object[] { pLogicalDevice });
        CIMInstance mCSInstance = null;
        CloseableIterator mComputerSystemIter = null;
        // first check if this device is directly attached to the top level system

        try {
            mComputerSystemIter = getEvent().getCIMClient().associators(pLogicalDevice,
                    "CIM_SystemDevice", "CIM_ComputerSystem", "PartComponent", "GroupComponent", //$NON-NLS-1$ //$NON-NLS-2$
                    true, false, null, mLTH);

            // Only the first associated system is examined at each level; further results are
            // ignored.
            if (mComputerSystemIter.hasNext()) {
                mCSInstance = (CIMInstance) mComputerSystemIter.next();
                if (isTopLevelSystem(mCSInstance)) {
                    return mCSInstance;
                }
                try {
                    // Closed before reusing the variable for the second query; otherwise the first
                    // iterator would never be closed.
                    mComputerSystemIter.close();
                    mComputerSystemIter = null;
                } catch (Exception ignore) {
                }
                // check if device was attached to a component system that is
                // attached to the top level system
                mComputerSystemIter = getEvent().getCIMClient().associators(
                        mCSInstance.getObjectPath(), "CIM_ComponentCS", "CIM_ComputerSystem", //$NON-NLS-1$ //$NON-NLS-2$
                        "PartComponent", "GroupComponent", true, false, null, mLTH); //$NON-NLS-1$ //$NON-NLS-2$
                if (mComputerSystemIter.hasNext()) {
                    mCSInstance = (CIMInstance) mComputerSystemIter.next();
                    if (isTopLevelSystem(mCSInstance)) {
                        return mCSInstance;
                    }
                }
            }

            // Reached when the device has no owner or neither level counts as top level.
            mLTH.traceWarning(RUNTIME_TEXT);
            throw new RuntimeException(RUNTIME_TEXT);
        } finally {
            // Covers the early returns as well as the exception path.
            if (mComputerSystemIter != null) {
                try {
                    mComputerSystemIter.close();
                } catch (Exception ignore) {
                }
            }
            mLTH.exit(mCSInstance);
        }
    }

    // determine if the passed system is the top level system

    protected boolean isTopLevelSystem(CIMInstance pCSInstance) throws DiskManagerTimeoutException,
            WBEMException {
        // A system counts as top level if some CIM_RegisteredProfile claims it through
        // CIM_ElementConformsToProfile.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "isTopLevelSystem", //$NON-NLS-1$
                new Object[] { pCSInstance });
        boolean isTopLevel = false;
        // Accessed before entry tracing is balanced; a null instance throws here before exit is
        // logged.
        CIMObjectPath mTopLevelSystemPath = pCSInstance.getObjectPath();
        CloseableIterator mProfileIter = null;
        try {
            mProfileIter = getEvent().getCIMClient().associatorNames(mTopLevelSystemPath,
                    "CIM_ElementConformsToProfile", "CIM_RegisteredProfile", "ManagedElement", //$NON-NLS-1$ //$NON-NLS-2$
                    "ConformantStandard", mLTH); //$NON-NLS-1$
            // Presence of any associated profile is enough; the profiles themselves are not
            // inspected.
            isTopLevel = mProfileIter.hasNext();
        } finally {
            if (mProfileIter != null) {
                try {
                    mProfileIter.close();
                } catch (Exception ignore) {
                }
            }
        }
        if (isTopLevel) {
            mLTH.exit(Boolean.TRUE);
            return true;
        }
        // CIM_ComputerSystem is often an element of profile
        // but ManagedElement is often not set correctly

        // if false check if there is any profile for this system
        CloseableIterator mElementConformsToProfileIter = null;
        // Fallback scan of every association instance in the namespace, comparing its
        // ManagedElement key directly; this costs one pass over all profile links.
        try {
            mElementConformsToProfileIter = getEvent().getCIMClient().enumerateInstanceNames(
                    new CIMObjectPath("CIM_ElementConformsToProfile",getEvent() //$NON-NLS-1$
                            .getCIMClient().getNamespace()), mLTH);

            while (mElementConformsToProfileIter.hasNext()) {
                CIMObjectPath mManagedElement = (CIMObjectPath) ((CIMObjectPath) mElementConformsToProfileIter
                        .next()).getKey("ManagedElement").getValue(); //$NON-NLS-1$
                if (mManagedElement.equals(mTopLevelSystemPath)) {
                    // Set before returning so the finally block logs TRUE.
                    isTopLevel = true;
                    return true;
                }
            }
        } finally {
            if (mElementConformsToProfileIter != null) {
                try {
                    mElementConformsToProfileIter.close();
                } catch (Exception ignore) {
                }
            }
            mLTH.exit(isTopLevel ? Boolean.TRUE : Boolean.FALSE);
        }
        return isTopLevel;
    }

    /**
     * Determine the SMIS version with which the storage system is registered
     * 
     * @param pToplevelSystem
     *            storage system instance
     * @return String SMIS version
     * @throws WBEMException
     * @throws DiskManagerTimeoutException
     */
    protected String getSMISVersion(CIMInstance pToplevelSystem) throws WBEMException,
            DiskManagerTimeoutException {
        // Returns the RegisteredVersion of the first associated registered profile, in the order
        // the CIMOM returned them.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSMISVersion", //$NON-NLS-1$
                new Object[] { pToplevelSystem });
        String mVersion = null;
        Vector<CIMInstance> mList = new Vector<CIMInstance>();
        CIMInstance mProfInst = null;
        CloseableIterator mProfile = null;
        try {
            mProfile = getEvent().getCIMClient().associators(pToplevelSystem.getObjectPath(),
                    "CIM_ElementConformsToProfile", "CIM_RegisteredProfile", "ManagedElement", //$NON-NLS-1$ //$NON-NLS-2$
                    "ConformantStandard", false, false, null, mLTH); //$NON-NLS-1$

            while (mProfile.hasNext()) {
                mProfInst = (CIMInstance) mProfile.next();
                mList.add(mProfInst);
            }
            // Throws ArrayIndexOutOfBoundsException when the system has no associated profile.
            CIMInstance mProfilInstance = mList.get(0);
            CIMProperty mProfProperty = mProfilInstance.getProperty("RegisteredVersion"); //$NON-NLS-1$
            // A missing RegisteredVersion property throws NullPointerException here.
            mVersion = (String) mProfProperty.getValue();
        } finally {
            if (mProfile != null) {
                try {
                    mProfile.close();
                } catch (Exception ignore) {
                }
            }
            mLTH.exit(mVersion);
        }
        return mVersion;

    }

    /** 
     * A callback class should advertise whether or not it supports change detection (not topology
     * related events such as creation and deletion).
     * 
     * This default implementation returns true only for modification indications.
     * 
     */
    public boolean isChangeDetectionSupported() {
        // Case-insensitive, so "cim_instmodification" also counts.
        if (cIndicationClassname.equalsIgnoreCase("CIM_InstModification")) { //$NON-NLS-1$
            return true;
        }
        return false;
    }

    // define constants here that are of a common nature as to allow all extended classes to quickly
    // adapt
    public final String ROLLBACK_MSG = "Database update failed, calling rollback()"; //$NON-NLS-1$
    private static final String PROCESSID_PREFIX = "I"; //$NON-NLS-1$

}
