package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.UnsignedInteger16;

/**
 * Holds the CIM instances and derived facts collected for one storage device during discovery,
 * plus a debug text log.
 */
public class StorageDeviceData implements DiscoveryConstants, CIMNames {
    
    /**
     * Stores the CIMInstances of the storage device, keyed by path
     */
    private Map cInstance = null;
    
    private static final String ACCESS_INFO = "accessinfo";
    
    private static final String INFO_FORMAT = "infoformat";
    
    /**
     * The profile of the SMIS server
     */
    private String cProfile = null;

    /**
     * The subprofile of the SMIS server, if available
     */
    private String cSubProfile = null;
    
    private String cSMISVersion = null;

    private StringBuffer cDebugBuffer = null;

    /**
     * The capabilities of the device
     */
    private Capabilities cCapabilities = null;
    
    private String cNameSpace = null;
    
    private String cCIMOMVersion = null;

    public StorageDeviceData() {
        super();
        cInstance = new HashMap();
    }

    /**
     * Set the instance to the StorageDeviceData
     * @param pRootPath
     * @param pInstance
     */
    public void setDataFromInstance(String pRootPath, CIMInstance pInstance, LogTraceHelper pLTH) {
        setDebug(pRootPath);
        
        if (pLTH.isTraceHighEnabled()){
            setDebug(CIMInstanceHelper.changeCIMInstanceToHashtable(pInstance).toString());
        }
        // A second instance under the same path replaces the first, but both are still written to
        // the debug log.
        cInstance.put(pRootPath, pInstance);
    }

    //**********************************************************
    // Debug helper methods
    //**********************************************************
    private void setDebug(String pDebugString) {
        // The buffer is created lazily, so getDebugString returns "" before any data is set.
        getDebugBuffer().append(pDebugString + "\n");
    }

    private StringBuffer getDebugBuffer(){
        if (cDebugBuffer == null){
            cDebugBuffer = new StringBuffer();
        }
        return cDebugBuffer;
    }

    public String getDebugString(){
        return getDebugBuffer().toString();
    }

    /**
     * Getter method for the Capabilities
     * @return Capabilities for that storage device
     */
    public Capabilities getCapabilities(){
        // Never returns null unless setCapabilities(null) is called and a later get creates a
        // fresh one; the created object is kept for later calls.
        if (cCapabilities != null){
            return cCapabilities;
        }
        
        cCapabilities = new Capabilities();
        return cCapabilities;
    }
    
    /**
     * Setter
     * @param pCapabilities Capabilities 
     */
    public void setCapabilities(Capabilities pCapabilities){
        cCapabilities = pCapabilities;
    }

    /**
     * returns the instance related to the path
     * @param pParam the key of the instance
     * @return the CIMInstance
     */
    public CIMInstance getInstance(String pParam) {
        return (CIMInstance) cInstance.get(pParam);
    }

    /**
     * @return Profile of the CIM Server
     */
    public String getProfile() {
        return cProfile;
    }
    
    /**
     * Set the profile 
     * @param pProfile
     */
    public void setProfile(String pProfile) {
        this.cProfile = pProfile;
    }
    
    public String getSMISVersion(){
        return cSMISVersion;
    }
    
    public void setSMISVersion(String pVersion){
        this.cSMISVersion = pVersion;
    }

    /**
     * Get the subprofile if available
     * @return the subprofile or null
     */
    public String getSubProfile() {
        return cSubProfile;
    }
    
    /**
     * Set the subprofile of the system
     * @param pSubProfile
     */
    public void setSubProfile(String pSubProfile) {
        this.cSubProfile = pSubProfile;
    }

    /**
     * Create the Accessinfo for the device
     * @param pParam 
     */
    public void addAccessInfo(Hashtable pParam) {
        String DEFAULT_PROTOCOL = "http://";
		
		final int INFO_FORMAT_URL = 200;
        
        CIMInstance mInst = getInstance("accessPoint");
        
        if (mInst != null){
            UnsignedInteger16 mInfoFormat = (UnsignedInteger16)CIMInstanceHelper.getCIMProperyValue(mInst, "InfoFormat");
            if (mInfoFormat != null){
                pParam.put(INFO_FORMAT, "" + mInfoFormat.intValue());
            }
            
            String mAccessInfo = (String)CIMInstanceHelper.getCIMProperyValue(mInst, "AccessInfo");
            if (mAccessInfo != null) {
                // Only format 200 (URL) is checked. Other formats store AccessInfo untouched, not
                // even trimmed.
                if (mInfoFormat != null && mInfoFormat.intValue()==INFO_FORMAT_URL) {

					/*
					 * Make sure we have a proper url
					 */
					mAccessInfo = mAccessInfo.trim();
					// A blank value after trimming is stored as "".
					if (mAccessInfo.length() > 0) {
						try {
							new URL(mAccessInfo);
						} catch (MalformedURLException e1) {
							String modifiedUrl = null;
							try {
								/**
								 * Try and default the protocol.
								 */
								modifiedUrl =DEFAULT_PROTOCOL + mAccessInfo;
								new URL(modifiedUrl);
							} catch (MalformedURLException e2) {
								modifiedUrl = null;
								// A value already starting with "[" skips the bracket attempt, so
								// it is never double-wrapped.
								if (!mAccessInfo.startsWith("[")) {
									try {
										/**
										 * Try and place the IPV6 address in brackets.
										 */
										modifiedUrl = DEFAULT_PROTOCOL + '[' + mAccessInfo + ']';
										new URL(modifiedUrl);
									} catch (MalformedURLException e3) {
										modifiedUrl = null;
									}
								}
							}
							if (null != modifiedUrl) {
								mAccessInfo = modifiedUrl;
							}
						}
					}
				}
                pParam.put(ACCESS_INFO, mAccessInfo);
            }
        }
    }

    public String getNameSpace() {
        return cNameSpace;
    }
    
    public void setNameSpace(String pNameSpace){
        cNameSpace = pNameSpace;
    }
    
    public String getCIMOMVersion(){
        return cCIMOMVersion;
    }
    
    public void setCIMOMVersion(String pString){
        cCIMOMVersion = pString;
    }

    /**
     * @return all stored CIMInstances
     */
    public CIMInstance[] getNodes() {
        // Order follows the HashMap and is unspecified.
        return (CIMInstance[]) cInstance.values().toArray(new CIMInstance[cInstance.size()]);
    }
}
