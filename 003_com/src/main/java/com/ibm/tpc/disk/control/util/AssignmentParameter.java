package com.ibm.tpc.disk.control.util;

import com.ibm.tpc.disk.discovery.Capabilities;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.cim.CIMObjectPath;

/**
 * Extended class ConfigurationParameter by specific atributes for assignment task.
 *
 */
public class AssignmentParameter extends ConfigurationParameter {
    /** 
     * "MASK" means to assigned the mapping to the specified targetports and visualy unassigne 
     *        it to all non specified targetports.
     */
    public static int MASK = 2;
    
    /** "MAP" means to map it to the specified ports.*/
    public static int MAP = 1;
    
    /**"MASK_AND_MAP" means you want to do both, mask and map the assignments.*/
    public static int MASK_AND_MAP = 3;

    protected ArrayList<Port> cInitiatorPorts;
    protected ArrayList<String> cInitiatorPortWWPNs = new ArrayList<String>();    
    protected Port[] cTargetPorts;
    protected CIMObjectPath[] cTargetPortCOPs;    
    protected String[] cTargetPortWWPNs;  
    protected String[] cTargetPortIDs;
    protected Capabilities cPCCaps;
    
    /** Flag if the operation is force or not */
    protected boolean cForce;
    
    /** Decides if the operation should also map the volume into the specified targetports */
    protected int cMappingMode;
    
    /**List of VolumeAssignmentModifyParams which should be modified*/
    protected ArrayList<VolumeAssignmentModifyParams> cMappingsToModify = new ArrayList<VolumeAssignmentModifyParams>();
    
    /** Contains newly intern created Hosts in Storage subsystems. */
    private Set<StorageHardwareID> createdStorageHardwareID = new HashSet<StorageHardwareID>();
    
    /**
     * Choices for cleaning up host aliases when the last volume is removed from a port set; the
     * default is tpconly.
     */
    public static enum CONFIG_SSHOST_ALIAS_CLEANUP {
        all, none, tpconly
    }
    
    /** Decides what the tpc should do with alias et al. when the last volume is removed from
     * any portset.*/
    private CONFIG_SSHOST_ALIAS_CLEANUP hostCleanupSetting = CONFIG_SSHOST_ALIAS_CLEANUP.tpconly;

    public AssignmentParameter() {
        super();
    }

    public AssignmentParameter(StorageSubsystem pStorageSubsystem, CIMObjectPath pStorageSystemCIMOP) {
        super(pStorageSubsystem, pStorageSystemCIMOP);
    }

    public ArrayList<String> getInitiatorWWPNs() {
        return cInitiatorPortWWPNs;
    }
    
    /**
     * Returns a new array copy, so changes to it do not reach the stored list, unlike
     * getInitiatorWWPNs.
     */
    public String[] getInitiatorWWPNsArray() {
        return cInitiatorPortWWPNs.toArray(new String[cInitiatorPortWWPNs.size()]);
    }   

    /**
     * Keeps the caller's list itself; later changes by the caller show up here.
     */
    public void setInitiatorWWPNs(ArrayList<String> pWWPNs) {
        this.cInitiatorPortWWPNs = pWWPNs;
    }
    
    /**
     * Copies into a new ArrayList so entries can be added; Arrays.asList alone gives a fixed-size
     * list. A null array throws NullPointerException.
     */
    public void setInitiatorWWPNs(String[] pWWPNs) {
        this.cInitiatorPortWWPNs =  new ArrayList<String>(Arrays.asList(pWWPNs));
    }

    public CIMObjectPath[] getTargetPortCOPs() {
      return cTargetPortCOPs;
    }
    
    public void setTargetPortCOPs(CIMObjectPath[] pPorts) {
      cTargetPortCOPs = pPorts;  
    }   

    public void setPCCaps(Capabilities pCaps) {
        cPCCaps = pCaps;
    }
    
    public String[] getTargetPortWWPNs() {
        return cTargetPortWWPNs;
    }

    public void setTargetPortWWPNs(String[] pPortWWPNs) { 
        this.cTargetPortWWPNs = pPortWWPNs;
    }
    
    public boolean isForce() {
        return cForce;
    }

    public void setForce(boolean pForce) {
        this.cForce = pForce;
    }
    
    /**
     * Getter to check which mode was set
     * 
     * @return - int bitwise_and AssignmentParameter.MAP, AssignmentParameter.MASK
     */
    public int getMappingMode() {
      return cMappingMode;
    }
    
    public void setMappingMode(int pMappingMode) {
      cMappingMode = pMappingMode;
    }

    /**
     * Returns null, not an empty array, when no initiator ports were set.
     */
    public Port[] getInitiatorPorts() {
        return cInitiatorPorts != null ? cInitiatorPorts.toArray(new Port[cInitiatorPorts.size()]) : null;
    }

    public ArrayList<Port> getInitiatorPortList() {
        return cInitiatorPorts;
    }

    public Port[] getTargetPorts() {
        return cTargetPorts;
    }

    public void setInitiatorPorts(ArrayList<Port> list) {
        cInitiatorPorts = list;
    }

    public void setTargetPorts(Port[] pPorts) {
        cTargetPorts = pPorts;
    }
    
    public String[] getTargetPortIDs() {
        return cTargetPortIDs;
    }

    public void setTargetPortIDs(String[] pTargetPortIDs) {
        this.cTargetPortIDs = pTargetPortIDs;
    }
    
    /**
     * Extends the base text with the initiator WWPNs; called by the inherited toString.
     */
    String prepareToString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.prepareToString());
        sb.append("Initiator Port WWPNs: {").append(OutputHelper.listToCS(cInitiatorPortWWPNs)).append("}");      
        return sb.toString();
    }
  
    public ArrayList<VolumeAssignmentModifyParams> getMappingsToModify() {
      return cMappingsToModify;
    }
  
    public void addMappingsToModify(VolumeAssignmentModifyParams pMapping) {
      cMappingsToModify.add(pMapping);
    }

    /**
     * Returns the live set, so callers can add hosts created during the operation.
     */
    public Set<StorageHardwareID> getCreatedStorageHardwareID() {
        return createdStorageHardwareID;
    }

    public CONFIG_SSHOST_ALIAS_CLEANUP getHostCleanupSetting() {
        return hostCleanupSetting;
    }

    public void setHostCleanupSetting(CONFIG_SSHOST_ALIAS_CLEANUP hostCleanupSetting) {
        this.hostCleanupSetting = hostCleanupSetting;
    }

    public void setCreatedStorageHardwareID(Set<StorageHardwareID> createdStorageHardwareID) {
        this.createdStorageHardwareID = createdStorageHardwareID;
    }

}
