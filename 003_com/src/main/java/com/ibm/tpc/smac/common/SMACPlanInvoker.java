/*
 * Holds a provisioning planner job as a schedule header. It carries the delivery unit creation
 * candidate, an operation type, an error message ID with its inserts, a related-resources map and
 * user task details. The constructor fixes the inherited job type and the label and name strings.
 * It is serializable so that SMACInputBLOB can turn it into bytes. Every object stored in its
 * fields must therefore be serializable as well.
 */
package com.ibm.tpc.smac.common;

import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.syrerio.itsrm.common.ScheduleHeader;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * Schedule header describing a provisioning planner job.
 */
public class SMACPlanInvoker extends ScheduleHeader implements Serializable, Cloneable {

    /**
     * Changing this value makes bytes serialized under the old value fail to deserialize.
     */
    static final long serialVersionUID = 3783763712256838502L;

    private ISMACRecipeDuCreationCandidate deliveryUnitPlan; //The delivery unit creation candidate handled by the planner.

    /**
     * Starts as SAVE; setType accepts any int, including values outside RETRIEVE to REJECT.
     */
    private int type = SAVE;

    private String jobTypeLabel;

    private String jobTypeName;

    private String errorMsgID;

    private String[] errorInsert;

    private Map<Short, Set<Integer>> relatedResourcesMap;
    
    private ProvisioningUserTaskDetails cProvisioningUserTaskDetails;
    
    /**
     * Indicates to list or retrieve a blob
     */
    public static final int RETRIEVE = 0;

    public static final int SAVE = 1;

    public static final int DELETE = 2;

    /**
     * Indicates that this object has been rejected
     */
    public static final int REJECT = 3;

    /**
     * Constructor
     */
    public SMACPlanInvoker() {
        // Sets the inherited jobType field, so every instance carries the same job type code.
        jobType = 261;
        jobTypeLabel = "Provisioning_planner";
        jobTypeName = "PROVISIONING_PLANNER";
    }

    public void setType(int value) {
        type = value;
    }

    public int getType() {
        return type;
    }

    public String getJobTypeLabel() {
        return jobTypeLabel;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setDeliveryUnitPlan(ISMACRecipeDuCreationCandidate deliveryUnitPlan) {
        this.deliveryUnitPlan = deliveryUnitPlan;
    }

    public ISMACRecipeDuCreationCandidate getDeliveryUnitPlan() {
        return deliveryUnitPlan;
    }

    public void setErrorMsgID(String errorMsgID) {
        this.errorMsgID = errorMsgID;
    }

    public String getErrorMsgID() {
        return errorMsgID;
    }

    public void setErrorInsert(String[] errorInsert) {
        this.errorInsert = errorInsert;
    }

    public String[] getErrorInsert() {
        return errorInsert;
    }

    public void setRelatedResourcesMap(Map<Short, Set<Integer>> relatedResoucesMap) {
        // Keeps the caller's map reference, so later changes to that map show through the getter.
        this.relatedResourcesMap = relatedResoucesMap;
    }

    public Map<Short, Set<Integer>> getRelatedResourcesMap() {
        return relatedResourcesMap;
    }

	public void setProvisioningUserTaskDetails(ProvisioningUserTaskDetails provisioningDetails) {
		this.cProvisioningUserTaskDetails  = provisioningDetails; 
		// Mutates the passed object, copying name, ID and creator from this header as they are at
		// call time. Later header changes are not propagated, and null details throws
		// NullPointerException.
		this.cProvisioningUserTaskDetails.setPlanName(getName()); 
		this.cProvisioningUserTaskDetails.setScheduleID(ID); 
	    this.cProvisioningUserTaskDetails.setOwner(creator); 
	}

	public ProvisioningUserTaskDetails getProvisioningUserTaskDetails() {
		return cProvisioningUserTaskDetails;
	}
}
