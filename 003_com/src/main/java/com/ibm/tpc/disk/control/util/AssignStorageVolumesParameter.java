/*
 * Holds the inputs for assigning storage volumes to hosts: host names, IO group IDs with their CIM
 * object paths, a client setting data path, per-volume device numbers and a flag for whether all
 * target ports are used. setIOGroups stores the parallel ID and path arrays, then appends each ID
 * not seen before, with its path, to two lists that stay index-aligned. addParameters extends the
 * inherited per-volume merge by appending the device number at the same index, so device numbers
 * keep pace with the volume arrays.
 */
package com.ibm.tpc.disk.control.util;

import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

public class AssignStorageVolumesParameter extends AssignmentParameter {
    /** Specified host names. */
    private String[] cHostNames = null;

    /** Specified IO group IDs, not unique */
    private Integer[] cIOGroupIDs = null;

    /** Specified IOGroup COPs. */
    private CIMObjectPath[] cIOGroupCOPs = null;

    /** Specified ClientSettingData. */
    private CIMObjectPath cClientSettingDataCOP = null;

    /** Different IO groups for specified initiator/client ports, different host names */
    private ArrayList cDifferentIOGroupIDs = new ArrayList();
    /**
     * Entry i is the path of the IO group whose ID is entry i of cDifferentIOGroupIDs.
     */
    private ArrayList cDifferentIOGroupCOPs = new ArrayList();

    /** Represents a device Number set by the user. */
    protected ArrayList cDeviceNumbers = new ArrayList();

    /** Wether all target Ports of this storage subsystem are used or not. */
    private boolean allTargetPortsAreUsed = false;
    
    
    /* ****************** Constructors ***************** */
    public AssignStorageVolumesParameter() {
        super();
    }

    public AssignStorageVolumesParameter(StorageSubsystem pStorageSubsystem, CIMObjectPath pStorageSystemCIMOP) {
        super(pStorageSubsystem, pStorageSystemCIMOP);
    }

    public String[] getHostNames() {
        return cHostNames;
    }

    public void setHostNames(String[] hostNames) {
        cHostNames = hostNames;
    }

    public Integer[] getIOGroupIDs() {
        return cIOGroupIDs;
    }

    /**
     * pIOGroupCOPs must be at least as long as pIOGroupIDs. Example: IDs {0,1,0} with paths
     * {A,B,C} give distinct IDs [0,1] and paths [A,B]; C is skipped because its ID repeats. The
     * distinct lists are not cleared, so repeated calls add to them.
     */
    public void setIOGroups(Integer[] pIOGroupIDs, CIMObjectPath[] pIOGroupCOPs) {
        cIOGroupIDs = pIOGroupIDs;
        cIOGroupCOPs = pIOGroupCOPs;

        // set cDifferentIOGroups
        for (int i = 0; i < pIOGroupIDs.length; i++) {
            // contains compares with equals, so Integer IDs match by value, not by identity.
            if (!cDifferentIOGroupIDs.contains(pIOGroupIDs[i])) {
                cDifferentIOGroupIDs.add(pIOGroupIDs[i]);
                cDifferentIOGroupCOPs.add(pIOGroupCOPs[i]);
            }
        }
    }

    public ArrayList getDifferentIOGroupIDs() {
        return cDifferentIOGroupIDs;
    }

    /**
     * Replaces only the ID list; cDifferentIOGroupCOPs keeps its current entries.
     */
    public void setDifferentIOGroupIDs(ArrayList pDifferentIOGroupIDs) {
        this.cDifferentIOGroupIDs = pDifferentIOGroupIDs;
    }

    public ArrayList getDifferentIOGroupCOPs() {
        return cDifferentIOGroupCOPs;
    }

    public String[] getDeviceNumbers() {
        // Always builds a new array, so an empty list yields an empty array and never null.
        return (String[])cDeviceNumbers.toArray(new String[] {});
    }

    public void setDeviceNumbers(String[] deviceNumbers) {
        // A null argument leaves the list empty, since addDeviceNumbers ignores null.
        cDeviceNumbers = new ArrayList();
        addDeviceNumbers(deviceNumbers);
    }

    public void addDeviceNumbers(String[] deviceNumbers) {
        if (deviceNumbers != null) {
            for (int i = 0; i < deviceNumbers.length; i++) {
                addDeviceNumber(deviceNumbers[i]);
            }
        }
    }

    public void addDeviceNumber(String deviceNumber) {
        cDeviceNumbers.add(deviceNumber);
    }

    public void addParameters(ConfigurationParameter pConfigurationParameter, int pIndex) {
        super.addParameters(pConfigurationParameter, pIndex);

        AssignStorageVolumesParameter mAssignmentParameter = (AssignStorageVolumesParameter)pConfigurationParameter;
        // getDeviceNumbers never returns null, so the length check decides. When the source has no
        // device numbers, a null placeholder is appended so this list stays aligned with the
        // volume arrays grown by super.addParameters.
        if (mAssignmentParameter.getDeviceNumbers() == null
            || mAssignmentParameter.getDeviceNumbers().length == 0) {
            addDeviceNumber(null);
        } else {
            // pIndex must be within the source's device numbers, or this throws.
            addDeviceNumber(mAssignmentParameter.getDeviceNumbers()[pIndex]);
        }
    }

    public CIMObjectPath getClientSettingDataCOP() {
        return cClientSettingDataCOP;
    }

    public void setClientSettingDataCOP(CIMObjectPath pClientSettingDataCOP) {
        this.cClientSettingDataCOP = pClientSettingDataCOP;
    }

    public boolean isAllTargetPortsAreUsed() {
        return allTargetPortsAreUsed;
    }

    public void setAllTargetPortsAreUsed(boolean allTargetPortsAreUsed) {
        this.allTargetPortsAreUsed = allTargetPortsAreUsed;
    }
}
