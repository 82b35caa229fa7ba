package com.ibm.tpc.disk.control.util;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

/**
 * Base class storage the common attributes for request processors and validators.
 * 
 * 
 */
public class ConfigurationParameter {
    
    /** 
     * StorageSubsystems of volumes to be formatted. Used for keeping track of connectivity.
     */
    protected StorageSubsystem[] cStorageSubsystemsForSorting;
    
    /** StorageSubsystem of specified volume ids, should be unique */
    protected StorageSubsystem cStorageSubsystem;
    /** StorageSubsystem CIMOP */
    protected CIMObjectPath cStorageSubsystemCIMOP;
    /** StorageSubsystem ID (label), used for logging */
    protected String cStorageSubsystemID;
    /** StorageSubsystem capabilities */
    protected CapabilityData cCapability;
 
    /** Storage volume IDs, is unique */
    protected String[] cVolumeIDs = new String[] {};
    /** Storage volume names, is unique */
    protected String[] cVolumeNames = new String[] {};
    /** Storage volume COPs, is unique */
    protected CIMObjectPath[] cVolumeCOPs = new CIMObjectPath[] {};
    /** The storage volumes specified for that subsystem. */
    protected StorageVolume[] cVolumes = new StorageVolume[] {};

    /**
     * This cimom is only used for specified volume ids, all objects get this connection.
     */
    protected CIMOM cCimom;

    /** CIM client. */
    protected CIMClientWrapper cCIMClientWrapper;
    
    /**Storage for the different Jobs like FormatVolumeJobs, AssignVolumeJobs, ...*/
    protected TPCAsyncResult cTPCAsyncResult;
    
    /** The name of the method to be used in the Result component*/
    protected String cAPIMethodName = "";
    
    /**JobId or in Case of Delete volume Operation the SubTaskID*/
    protected Token cToken;
    
    /** Getter for the stored association between 
     * the cStorageSubsystemCIMOP and the cStorageSubsystemID. Is mainly based on one,
     * for using a hash table, to have a strict match BETWEEN the cimop. 
     * But the ID is for user log messages nicer.
     * 
     * @return cStorageSubsystemID
     */
    public String getStorageSubsystemID() {
        return cStorageSubsystemID;
    }
    /** Setter for the private instance var cStorageSubsystemID.
     * 
     * @param pStorageSubsystemID
     */
    public void setStorageSubsystemID(String pStorageSubsystemID) {
        this.cStorageSubsystemID = pStorageSubsystemID;
    }
    
    /**
     * A zero parameter constructor is required for creating placeholder objects used
     * as keys in hash tables.
     */
    public ConfigurationParameter() {
    }

    /**
     * Constructor.
     * 
     * @param pStorageSubSystem
     * @param pStorageSubSystemCIMOP
     */
    public ConfigurationParameter(StorageSubsystem pStorageSubSystem, CIMObjectPath pStorageSubSystemCIMOP) {
        // Goes through the setter so the subsystem ID used for logging is derived along with the
        // subsystem.
        setStorageSubsystem(pStorageSubSystem);
        this.cStorageSubsystemCIMOP = pStorageSubSystemCIMOP;
    }
    
    /**
     * Constructor.
     * 
     * @param pStorageSubSystem
     */
    public ConfigurationParameter(StorageSubsystem pStorageSubSystem) {
        setStorageSubsystem(pStorageSubSystem);
    }
    
    public CapabilityData getCapability() {
      return cCapability;
    }
    
    /**
     * Returns storage subsystem for all volumes of this storage system
     * 
     * @return storage subsystem
     */
    public StorageSubsystem getStorageSubsystem() {
        return cStorageSubsystem;
    }
    
    /**
     * Returns storage subsystem COP
     * 
     * @return storage subsystem COP
     */
    public CIMObjectPath getStorageSubsystemCIMOP() {
        return cStorageSubsystemCIMOP;
    }
    
    /**
     * Setter
     * 
     * @param pCapability - the current CapabilityData
     */
    public void setCapability(CapabilityData pCapability) {
      this.cCapability = pCapability;
    }
   
    /**
     * Sets storage subsystem for all volumes of this storage system
     * 
     * @param pStorageSubsystem
     */
    public void setStorageSubsystem(StorageSubsystem pStorageSubsystem) {
        // A null subsystem leaves the earlier ID in place rather than clearing it.
        this.cStorageSubsystem = pStorageSubsystem;
        if (this.cStorageSubsystem != null) {
            cStorageSubsystemID = ExternalKeyConverter.frameKeyStorageSubsystem(
                cStorageSubsystem.getName(), cStorageSubsystem.getNameFormat());
        }
    }
    
    /**
     * Sets storage subsystem COP
     * 
     * @param pStorageSubsystemCIMOP storage subsystem COP
     */
    public void setStorageSubsystemCOP(CIMObjectPath pStorageSubsystemCIMOP) {
        this.cStorageSubsystemCIMOP = pStorageSubsystemCIMOP;
    }
    
    /**
     * Returns the TPCAsyncResult object
     *
     * @return cTPCAsyncResult
     */
    public TPCAsyncResult getTPCAsyncResult() {
        return cTPCAsyncResult;
    }

    /**
     * Sets the TPCAsync Result object
     * 
     * @param pAsyncResult
     */
    public void setTPCAsyncResult(TPCAsyncResult pAsyncResult) {
        this.cTPCAsyncResult = pAsyncResult;
    }

    /**
     * Returns CIM client wrapper.
     * 
     * @return CIM client wrapper
     */
    public CIMClientWrapper getCIMClientWrapper() {
        return cCIMClientWrapper;
    }
    
    /**
     * Sets CIM client wrapper.
     * 
     * @param pCIMClientWrapper CIM client wrapper
     */
    public void setCIMClientWrapper(CIMClientWrapper pCIMClientWrapper) {
        this.cCIMClientWrapper = pCIMClientWrapper;
    }
    
    /**
     * Get APIMethodName
     * @return APIMethod
     */
    public String getAPIMethodName() {
        return cAPIMethodName;
    }

    /**
     * @param pAPIMethodName - APIMethodName, which should be set.
     */
    public void setAPIMethodName(String pAPIMethodName) {
        this.cAPIMethodName = pAPIMethodName;
    }
    
    
    /**
     * Get the  JobId or Token, which has been created by the Control.
     * @return cToken
     */
    public Token getToken() {
        return cToken;
    }
    /**
     * Set / replace the  JobId or Token, which has been allocated by the TPC Control framework.
     * @param pJobId
     */
    public void setToken(Token pJobId) {
        this.cToken = pJobId;
    }

    /**
     * Returns cimom object.
     * 
     * @return cimom object
     */
    public CIMOM getCimom() {
        return cCimom;
    }

    /**
     * Sets cimom object.
     * 
     * @param cimom
     */
    public void setCimom(CIMOM cimom) {
        this.cCimom = cimom;
    }
    
    /**
     * Returns array of StorageSubsystems
     * 
     * @return array of StorageSubsystems
     */
    public StorageSubsystem[] getStorageSubsystemsForSorting() {
        return this.cStorageSubsystemsForSorting;
    }

    /**
     * Sets array of StorageSubsystems
     * 
     * @param pStorageSubsystemsForSorting
     */
    public void setStorageSubsystemsForSorting(StorageSubsystem[] pStorageSubsystemsForSorting) {
        this.cStorageSubsystemsForSorting = pStorageSubsystemsForSorting;
    }
    
    /**
     * Get all COPs which represent a storage volume.
     * 
     * @return array of volume COPs
     */
    public CIMObjectPath[] getVolumeCOPs() {
      return cVolumeCOPs;
    }

    /**
     * Sets all COPs which represent a storage volume.
     * 
     * @param volumes
     */
    public void setVolumeCOPs(CIMObjectPath[] volumes) {
      cVolumeCOPs = volumes;
    }

    /**
     * Get all unique names which represent a storage volume.
     * 
     * @return array of volume names
     */
    public String[] getVolumeNames() {
        return cVolumeNames;
    }
    
    /**
     * Sets all volume names.
     * 
     * @param pVolumeNames
     */
    public void setVolumeNames(String[] pVolumeNames) {
        this.cVolumeNames = pVolumeNames;
    }

    /**
     * Get all storage volumes.
     * 
     * @return array of StorageVolume domain objects
     */
    public StorageVolume[] getVolumes() {
        return this.cVolumes;
    }
    
    /**
     * Sets all StorageVolume domain objects.
     * 
     * @param pVolumes array of StorageVolume domain objects
     */
    public void setVolumes(StorageVolume[] pVolumes) {
        this.cVolumes = pVolumes;
    }
    
    /**
     * Get all unique volume ids which represent a storage volume.
     * 
     * @return array of volume ids
     */
    public String[] getVolumeIDs() {
        return cVolumeIDs;
    }

    /**
     * Sets all volume ids.
     * 
     * @param pVolumeIDs array of volume ids
     */    
    public void setVolumeIDs(String[] pVolumeIDs) {
        this.cVolumeIDs = pVolumeIDs;
    }

    /**
     * Adds all values of a volume in a parameter object to this object.
     * 
     * @param pConfigurationParameter parameter to be added
     * @param pIndex value phase index to be used
     */
    public void addParameters(ConfigurationParameter pConfigurationParameter, int pIndex) {
        // The volume, ID and name arrays are parallel; each call appends index pIndex of the
        // source to all three so they stay aligned. Volume COPs are not appended here. pIndex
        // beyond any of the source arrays throws ArrayIndexOutOfBoundsException.
        cVolumes = (StorageVolume[])addParameter(cVolumes, pConfigurationParameter.getVolumes()[pIndex]);
        cVolumeIDs = (String[])addParameter(cVolumeIDs, pConfigurationParameter.getVolumeIDs()[pIndex]);
        cVolumeNames = (String[])addParameter(cVolumeNames, pConfigurationParameter.getVolumeNames()[pIndex]);
    }
    
    /**
     * Adds a volume parameter to an array.
     * 
     * @param pParameters old paremeters
     * @param pParameter parameter to add
     * @return old paremeters plus the added parameter
     */
    public Object[] addParameter(Object[] pParameters, Object pParameter) {
        // The new array is typed after the added element so the result can be cast back to
        // String[], CIMObjectPath[] or StorageVolume[] by the caller.
        Object[] mNewParameter = null;
        
        if (pParameter instanceof String) {
            mNewParameter = new String[pParameters.length + 1];            
        }
        
        if (pParameter instanceof CIMObjectPath) {
            mNewParameter = new CIMObjectPath[pParameters.length + 1];            
        }
                
        if (pParameter instanceof StorageVolume) {
            mNewParameter = new StorageVolume[pParameters.length + 1];            
        }
        
        // Any other type, including a null element, is rejected; a null element throws
        // NullPointerException while building the message.
        if (mNewParameter == null) {
            throw new RuntimeException("Parameter is not of any expected class. Parameter: " + 
                pParameter.toString() + ", Class: " + pParameter.getClass().getName());
        }
                      
        // Grows by one each time by copying, so appending n elements costs O(n²); for example, a
        // two-element array becomes a new three-element array.
        if (pParameters.length != 0) {
            System.arraycopy(pParameters, 0, mNewParameter, 0, pParameters.length);    
        }       
        
        mNewParameter[pParameters.length] = pParameter;
        
        return mNewParameter;
    }
    
    /**
     * Returns the id for the StorageVolume with the given pVolumeID ID.
     * 
     * @return ID
     */
    public int getIDOfVolume(String pVolumeID) {
        // Relies on cVolumeIDs being at least as long as cVolumes and index-aligned with it;
        // returns -1 when no ID matches. A null pVolumeID throws NullPointerException.
        for (int j = 0; j < cVolumes.length; j++) { 
            if (pVolumeID.equals(cVolumeIDs[j])) {
                return (cVolumes[j].getSvid());
            }
        }        
        return -1;
    }
    
    /**
     * Returns the CIMOP for the StorageVolume with the given pVolumeID ID.
     * 
     * @return CIMOP
     */
    public CIMObjectPath getVolumeCOPForID (String pVolumeID){
        // Walks cVolumeCOPs against cVolumeIDs by index, so both arrays must be aligned; returns
        // null when no ID matches.
        for (int j = 0; j < cVolumeCOPs.length; j++) { 
            if (pVolumeID.equals(cVolumeIDs[j])) {
                return (cVolumeCOPs[j]);
            }
        }        
        return null;
    }
      
    /**
     * Returns volume IDs for given volume COPs in the same order
     * @param pVolumeCOPs
     *          List of COPs
     * @return List of the according volume Ids to the given volume COPs
     */    
    public String[] getVolumeIDsForCOPs(CIMObjectPath [] pVolumeCOPs){

        ArrayList mVolumeIDs = new ArrayList();
        // Output follows the order of pVolumeCOPs; a COP with no match is skipped, so the result
        // can be shorter than the input, and a COP matching several entries adds several IDs.
        for (int i = 0; i < pVolumeCOPs.length; i++) {
            for (int j = 0; j < cVolumeCOPs.length; j++) {
                if (pVolumeCOPs[i].equals(cVolumeCOPs[j])) {
                    mVolumeIDs.add(cVolumeIDs[j]);
                }                              
            }
        }
        String[] mVolIDs = new String[mVolumeIDs.size()];
        for (int i = 0; i < mVolumeIDs.size(); i++) {
            mVolIDs[i] = (String)mVolumeIDs.get(i);
        }
        return mVolIDs;
    }
    
    /**
     * Returns volume names for given volume COPs in the same order
     * 
     * @param pVolumeCOPs List of COPs
     * @return List of the according volume Names to the given volume COPs
     */
    public String[] getVolumeNamesForCOPs(CIMObjectPath [] pVolumeCOPs){
        ArrayList mVolumeNames = new ArrayList();
        // Same matching as getVolumeIDsForCOPs: order follows the input, unmatched COPs are
        // skipped.
        for (int i = 0; i < pVolumeCOPs.length; i++) {
            for (int j = 0; j < cVolumeCOPs.length; j++) {
                if (pVolumeCOPs[i].equals(cVolumeCOPs[j])) {
                    mVolumeNames.add(cVolumeNames[j]);
                }                              
            }
        }
        return (String[])mVolumeNames.toArray(new String[] {});
    }
    
    /**
     * Returns String representation of this object.
     * 
     * @return String
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        // The subclass hook prepareToString supplies the body between a header and footer named
        // after the runtime class.
        sb.append(OutputHelper.toStringHeader(getClass()));
        
        sb.append(prepareToString());

        sb.append(OutputHelper.toStringFooter(getClass()));
        
        return sb.toString();
    }
    
    
    /**
     * Delivers a String representation of this object WITHOUT any Volume Info
     * @return Volume String representation.
     */
    String prepareToStringNoVolumes() {
        StringBuffer sb = new StringBuffer();
        sb.append("CIMOM: ");
        // Prefers the client wrapper; the cimom service URL is only shown when no wrapper is set.
        if (cCIMClientWrapper != null) {
          sb.append(cCIMClientWrapper.toString());
        } else if (cCimom != null) {
          sb.append(cCimom.getServiceUrl());
        } else {
          sb.append("null");
        }
        return sb.toString();
    }

    /**
     * Collect details for toString representation.
     * 
     * @return String
     */
    String prepareToString() {
        StringBuffer sb = new StringBuffer();
        sb.append(prepareToStringNoVolumes());
        sb.append("; Storage Volume IDs: {").append(OutputHelper.arrayToCS(cVolumeIDs)).append("}");
        return sb.toString();
    }
    
}
