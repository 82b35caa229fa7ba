/*
 * Serializable request to apply one action to a list of alert ids. It names the top-level entity
 * the alerts belong to by id and type, and can name the user acknowledging them. Two nested enums
 * define the allowed actions and entity types; the rest of the class is plain getters and setters.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;
import java.util.List;

public class ModifyAlertRequest implements Serializable
{
    private static final long serialVersionUID = -448731408679409147L;

    /**
     * toString returns the readable description, so REMOVE_ACK prints as "Remove Ack" in string
     * concatenation rather than as the constant name.
     */
    public static enum ModifyAlertAction implements Serializable {
        REMOVE("Remove"),
        REMOVE_ACK("Remove Ack"),
        RESOLVE("Resolve"),
        RESOLVE_INFO("Resolve Info"),
        UNRESOLVE("Unresolve");

        private String description;

        private ModifyAlertAction(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return description;
        }
    }

    /**
     * DISKSYSTEM, FILER_DISKSYSTEM and OBJECT_CLUSTERS all share resource id 78, so a resource id
     * cannot be mapped back to a single constant.
     */
    public static enum AffectedTopLevelType implements Serializable{
        DISKSYSTEM((short)78), FABRIC((short)114), SWITCH((short)121), TAPELIBRARY((short)134),COMPUTER((short)1), HYPERVISOR((short)163), TPC_SERVER((short)147),
        FILER_DISKSYSTEM((short)78), OBJECT_CLUSTERS((short)78), APPLICATIONGROUP((short)303), GENERALGROUP((short)305);
        private short resourceID;

        public short getResourceID() {
            return resourceID;
        }

        /**
         * Takes a boxed Short: each (short) literal above is autoboxed to reach this constructor
         * and then unboxed into the field.
         */
        private AffectedTopLevelType(Short resourceID) {
            this.resourceID = resourceID;
        }
    }

    private List<Integer> alertIds;
    private ModifyAlertAction action;
    private String ackUser;
    private long affectedTopLevelEntityId;
    private AffectedTopLevelType affectedTopLevelType;

    /**
     * Long.MIN_VALUE marks the entity id as not yet set, and ackUser is left null.
     */
    public ModifyAlertRequest() {
        this.alertIds = null;
        this.action = null;
        this.affectedTopLevelEntityId = Long.MIN_VALUE;
        this.affectedTopLevelType = null;
    }

    /**
     * Stores the given list reference as it is, so later changes to the caller's list show through
     * this request.
     */
    public ModifyAlertRequest(List<Integer> alertIds, ModifyAlertAction action, long affectedTopLevelEntityId, AffectedTopLevelType affectedTopLevelType, String ackUser) {
        this.alertIds = alertIds;
        this.action = action;
        this.ackUser = ackUser;
        this.affectedTopLevelEntityId = affectedTopLevelEntityId;
        this.affectedTopLevelType = affectedTopLevelType;
    }

    public List<Integer> getAlertIds() {
        return alertIds;
    }

    public void setAlertIds(List<Integer> alertIds) {
        this.alertIds = alertIds;
    }

    public ModifyAlertAction getAction() {
        return action;
    }

    public void setAction(ModifyAlertAction action) {
        this.action = action;
    }

    public String getAckUser() {
        return ackUser;
    }

    public void setAckUser(String ackUser) {
        this.ackUser = ackUser;
    }

    public long getAffectedTopLevelEntityId() {
        return affectedTopLevelEntityId;
    }

    public void setAffectedTopLevelEntityId(long affectedTopLevelEntityId) {
        this.affectedTopLevelEntityId = affectedTopLevelEntityId;
    }

    public AffectedTopLevelType getAffectedTopLevelType() {
        return affectedTopLevelType;
    }

    public void setAffectedTopLevelType(AffectedTopLevelType affectedTopLevelType) {
        this.affectedTopLevelType = affectedTopLevelType;
    }
}
