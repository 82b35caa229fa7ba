/*
 * Holds the settings and state of one delivery unit as a plain, mutable, serializable record:
 * identity, capacities, type, health, service names, file, block and object access details,
 * progress, schedule, clone and revert sources, snapshots and compliance. Each getter and setter
 * pair reads or writes exactly one field with no checks, so callers may fill the object in any
 * order. Numeric IDs and capacities start at -1 until set, and progress starts at PLANNED with 0
 * percent. Only isInternalDU derives a value, from the service instance name, and toString renders
 * a line-per-field summary.
 */
package com.ibm.tpc.smac.api.impl;

import com.ibm.tpc.smac.api.ISMACDUBlockAccess;
import com.ibm.tpc.smac.api.ISMACDUFileAccess;
import com.ibm.tpc.smac.api.ISMACDUObjectAccess;
import com.ibm.tpc.smac.api.ISMACDUSnapshot;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.SMACHealthStatus;

import java.io.Serializable;
import java.util.List;

public class SMACDeliveryUnit implements ISMACDeliveryUnit, Serializable {
    /**
     * Pins the serialization stream version; changing it makes instances serialized under the old
     * value fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -190280493114485571L;

    /**
     * A freshly built unit reports -1 here until setDUId is called, so callers can tell an
     * unassigned ID from a real one.
     */
    private int cId = -1;
    /**
     * All three capacity fields share the -1 starting value, and toString prints that -1 unchanged
     * when a capacity was never set.
     */
    private long cUsedCapacity = -1l;
    private String cDescription;
    private String cName;
    private long cTotalCapacity = -1l;
    private long cRequestedCapacity = -1l;
    private int cCapacityPoolId = -1;
    private DUType cDeliveryUnitType;
    private SMACHealthStatus cHealthStatus;
    private String cServiceClassName;
    private String cServiceInstanceName;
    private ISMACDUFileAccess cFileAccessInfo;
    private ISMACDUBlockAccess cBlockAccessInfo;
    private ISMACDUObjectAccess cObjectAccessInfo;
    /**
     * A new unit begins as PLANNED with 0 percent complete; nothing here moves the status forward,
     * so callers must set both together.
     */
    private DUCompletionStatus cCompletionStatus = DUCompletionStatus.PLANNED;
    private short cPercentageComplete = 0;
    private String cErrorMessage;
    /**
     * Stays -1 until a schedule is attached through setScheduleId.
     */
    private int cScheduleId = -1;
    private String userTicket;
    private String owner;
    /**
     * These three source IDs start at -1 and are independent; nothing in this class stops a caller
     * from setting more than one at once.
     */
    private int    cSnapshotToCloneId = -1;
    private int    cDUToCloneId = -1;
    private int    cSnapshotToRevertToId = -1;
    /**
     * Null until setDUSnapshots is called; the list reference is stored and returned as given, so
     * callers holding it see each other's changes.
     */
    private List<ISMACDUSnapshot> cSnapshotList;
    private boolean cSuppressMpForHypervisorWarnings = false;
    /**
     * The accessor names for this field keep the c prefix because they are declared that way by
     * the interface.
     */
    private int cDUResourceID = -1;
    /**
     * A short that starts at -1 until set and is printed by toString under the "Compliant" label.
     */
    private short cDUCompliance = -1;

    @Override
    public int getDUId() {
        return cId;
    }

    @Override
    public void setDUId(int pId) {
        this.cId = pId;
    }

    @Override
    public long getDUUsedCapacity() {
        return cUsedCapacity;
    }

    @Override
    public void setDUUsedCapacity(long pUsedCapacity) {
        this.cUsedCapacity = pUsedCapacity;
    }

    @Override
    public String getDUDescription() {
        return cDescription;
    }

    @Override
    public void setDUDescription(String pDescription) {
        this.cDescription = pDescription;
    }

    @Override
    public String getDUName() {
        return cName;
    }

    @Override
    public void setDUName(String pName) {
        this.cName = pName;
    }

    @Override
    public long getDUTotalCapacity() {
        return cTotalCapacity;
    }

    @Override
    public void setDUTotalCapacity(long pTotalCapacity) {
        this.cTotalCapacity = pTotalCapacity;
    }

    @Override
    public long getDURequestedCapacity() {
        return cRequestedCapacity;
    }

    @Override
    public void setDURequestedCapacity(long pRequestedCapacity) {
        this.cRequestedCapacity = pRequestedCapacity;
    }

    @Override
    public int getDUCapacityPoolId() {
        return cCapacityPoolId;
    }

    @Override
    public void setDUCapacityPoolId(int pCapacityPoolId) {
        this.cCapacityPoolId = pCapacityPoolId;
    }

    @Override
    public DUType getDUType() {
        return cDeliveryUnitType;
    }

    @Override
    public void setDUType(DUType pType) {
        this.cDeliveryUnitType = pType;
    }

    @Override
    public String getDUServiceClassName() {
        return cServiceClassName;
    }

    @Override
    public void setDUServiceClassName(String pServiceClassName) {
        this.cServiceClassName = pServiceClassName;
    }

    @Override
    public String getDUServiceInstanceName() {
        return cServiceInstanceName;
    }

    @Override
    public void setDUServiceInstanceName(String pServiceInstanceName) {
        this.cServiceInstanceName = pServiceInstanceName;
    }

    @Override
    public SMACHealthStatus getDUHealthStatus() {
        return cHealthStatus;
    }

    @Override
    public void setDUHealthStatus(SMACHealthStatus pDUHealthStatus) {
        this.cHealthStatus = pDUHealthStatus;
    }

    @Override
    public ISMACDUFileAccess getDUFileAccessInfo() {
        return cFileAccessInfo;
    }

    @Override
    public void setDUFileAccessInfo(ISMACDUFileAccess pFileAccessInfo) {
        this.cFileAccessInfo = pFileAccessInfo;
    }

    @Override
    public ISMACDUBlockAccess getDUBlockAccessInfo() {
        return cBlockAccessInfo;
    }

    @Override
    public void setDUBlockAccessInfo(ISMACDUBlockAccess pBlockAccessInfo) {
        this.cBlockAccessInfo = pBlockAccessInfo;
    }

    @Override
    public ISMACDUObjectAccess getDUObjectAccessInfo() {
        return cObjectAccessInfo;
    }

    @Override
    public void setDUObjectAccessInfo(ISMACDUObjectAccess pObjectAccessInfo) {
        this.cObjectAccessInfo = pObjectAccessInfo;
    }

    @Override
    public DUCompletionStatus getDUCompletionStatus() {
        return cCompletionStatus;
    }

    @Override
    public void setDUCompletionStatus(DUCompletionStatus pCompletionStatus) {
        this.cCompletionStatus = pCompletionStatus;
    }

    @Override
    public short getPercentageComplete() {
        return cPercentageComplete;
    }

    /**
     * No range check is made, so a value outside 0 to 100, or a negative one, is stored as given.
     */
    @Override
    public void setPercentageComplete(short pCreationPercentageComplete) {
        this.cPercentageComplete = pCreationPercentageComplete;
    }

    @Override
    public String getErrorMessage() {
        return cErrorMessage;
    }

    @Override
    public void setErrorMessage(String pCreationErrorMessage) {
        // Holds whatever text the caller passes; it is kept separately from the completion status,
        // so clearing one does not clear the other.
        this.cErrorMessage = pCreationErrorMessage;
    }

    @Override
    public int getScheduleId() {
        return cScheduleId;
    }

    @Override
    public void setScheduleId(int pScheduleId) {
        this.cScheduleId = pScheduleId;
    }

    @Override
    public boolean isInternalDU() {
        // A null service instance name yields false instead of throwing; otherwise the match is a
        // case-sensitive prefix test, so "_TPC_internal_x" gives true and "_tpc_internal_x" gives
        // false.
        return cServiceInstanceName != null ? cServiceInstanceName.startsWith("_TPC_internal_") : false;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACDeliveryUnit#getUserTicket()
     */
    @Override
    public String getUserTicket() {
        return userTicket;
    }

    @Override
    public void setUserTicket(String userTicket) {
        this.userTicket = userTicket;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public void setOwner(String owner) {
        this.owner = owner;
    }
    
    @Override
    public int getDUSnapshotToCloneId() {
    	return cSnapshotToCloneId;
    }
    
    @Override
    public void setDUSnapshotToCloneId(int pSnapshotId) {
    	cSnapshotToCloneId = pSnapshotId; 
    }
    
    @Override
    public void setDUSnapshotToRevertToId(int pSnapshotId) {
    	cSnapshotToRevertToId = pSnapshotId; 
    }
    
    @Override
    public int getDUSnapshotToRevertToId() {
    	return cSnapshotToRevertToId;
    }
    
    @Override
    public List<ISMACDUSnapshot> getDUSnapshots() {
    	// Returns the stored reference itself, which is null if setDUSnapshots was never called.
    	return cSnapshotList;
    }
    
    @Override
    public void setDUSnapshots(List<ISMACDUSnapshot> pSnapshotList) {
    	// Stores the list by reference rather than copying it, so later changes to the caller's
    	// list show up here.
    	cSnapshotList = pSnapshotList;
    }

    @Override
    public int getDUToCloneId() {
      return cDUToCloneId;
    }

    @Override
    public void setDUToCloneId(int pdeliveryUnitId) {
      this.cDUToCloneId = pdeliveryUnitId;
    }   

    @Override
    public boolean isSuppressMpForHypervisorWarnings()
    {
      return cSuppressMpForHypervisorWarnings;
    }

    @Override
    public void setSuppressMpForHypervisorWarnings(boolean suppressMpForHypervisorWarnings)
    {
      // Defaults to false, so a unit reports no suppression unless a caller turns it on.
      cSuppressMpForHypervisorWarnings = suppressMpForHypervisorWarnings;
    }

    @Override
    public int getcDUResourceID() {
		return cDUResourceID;
	}

    @Override
	public void setcDUResourceID(int cDUResourceID) {
		this.cDUResourceID = cDUResourceID;
	}

    @Override
    public short getDUCompliance() {
        return cDUCompliance;
    }

    @Override
    public void setDUCompliance(short cDUCompliance) {
        this.cDUCompliance = cDUCompliance;
    }

    @Override
    public String toString() {
        // Builds one "Label: value" line per field; string concatenation turns null fields into
        // the text "null", and unset numbers appear as -1, so a fresh unit's first line reads
        // "Delivery Unit ID: -1".
        StringBuffer sb = new StringBuffer();
        sb.append("Delivery Unit ID: " + cId + "\n");
        sb.append("Name: " + cName + "\n");
        sb.append("Description: " + cDescription + "\n");
        sb.append("Requested Capacity: " + cRequestedCapacity + "\n");
        sb.append("Total Capacity: " + cTotalCapacity + "\n");
        sb.append("Used Capacity: " + cUsedCapacity + "\n");
        sb.append("Health Status: " + cHealthStatus + "\n");
        sb.append("Type: " + cDeliveryUnitType + "\n");
        sb.append("Service Class Name: " + cServiceClassName + "\n");
        sb.append("Service Instance Name: " + cServiceInstanceName + "\n");
        sb.append("Capacity Pool ID: " + cCapacityPoolId + "\n");
        // The access info objects are printed through their own toString, so the output format of
        // these lines depends on the implementations passed to the setters.
        sb.append("File Access Info: " + cFileAccessInfo + "\n");
        sb.append("Block Access Info: " + cBlockAccessInfo + "\n");
        sb.append("Object Access Info: " + cObjectAccessInfo + "\n");
        sb.append("Schedule ID: " + cScheduleId + "\n");        
        // The Owner and Compliant labels carry two spaces after the colon, unlike the other lines,
        // which anything parsing this text has to allow for.
        sb.append("Owner:  " + owner + "\n");
        sb.append("Snapshot Clone ID: " + cSnapshotToCloneId + "\n");
        sb.append("DeliveryUnit Clone ID: "+ cDUToCloneId + "\n");
        sb.append("Snapshot RevertTo ID: " + cSnapshotToRevertToId + "\n");
        sb.append("Suppress Multipath For Hypervisor Warnings: " + cSuppressMpForHypervisorWarnings + "\n");
        // The completion status, percentage, error message, user ticket, snapshot list and
        // resource ID are not written by this method, so it cannot be used to inspect them.
        sb.append("Compliant:  " + cDUCompliance + "\n");
        return sb.toString();
    }

}
