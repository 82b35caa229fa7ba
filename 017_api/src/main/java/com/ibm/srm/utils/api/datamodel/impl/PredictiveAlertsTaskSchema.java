/*
 * Protostuff schema for PredictiveAlertsTask with eight numbered fields: repeated OS types, a
 * status enum, four repeated string lists of tenant data, a task UUID and a percent-done short.
 * getFieldName and getFieldNumber hold the same table in both directions and must be changed
 * together with the cases in mergeFrom and writeTo. mergeFrom applies each tagged value through
 * the task builder. writeTo omits a zero status, a zero percentDone, a null task UUID and null or
 * empty lists.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.PredictiveAlertsTask;
import com.ibm.srm.utils.api.datamodel.Result;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Schema definition
 */
public class  PredictiveAlertsTaskSchema implements Schema<PredictiveAlertsTask> {

	/**
	 * Shared singleton; the schema holds no per-message state, so one instance serves all callers,
	 * including the task list schema.
	 */
	private static  PredictiveAlertsTaskSchema instance = new  PredictiveAlertsTaskSchema();

	private PredictiveAlertsTaskSchema() {
	}

	public static PredictiveAlertsTaskSchema getInstance() {
		return instance;
	}


	/**
     * Gets the field name
     */
    public String getFieldName(int number) {
        switch(number) {
            case 1:
                return "osTypes";
            case 2:
                return "status";
            case 3:
                return "tenantUUIDsRemaining";
            case 4:
                return "tenantUUIDsDone";
            case 5:
                return "taskUUID";
            case 6:
                return "percentDone";
            case 7:
                return "tenantsSummary";
            case 8:
                return "tenantsInPolicySummary";
            default:
                return null;
        }
    }

    /**
     * Gets the field number
     */
    public int getFieldNumber(String name) {
        // Unknown names map to 0, which means no field. A null name throws NullPointerException.
        switch (name) {
            case "osTypes":
                return 1;
            case "status":
                return 2;
            case "tenantUUIDsRemaining":
                return 3;
            case "tenantUUIDsDone":
                return 4;
            case "taskUUID":
                return 5;
            case "percentDone":
                return 6;
            case "tenantsSummary":
                return 7;
            case "tenantsInPolicySummary":
                return 8;
            default:
                return 0;
        }
    }

    /**
     * Returns whether the message is initialized.
     */
    public boolean isInitialized( PredictiveAlertsTask message) {
        return true;
    }

    /**
     * Create empty Message instance
     */
    public  PredictiveAlertsTask newMessage() {
        return  PredictiveAlertsTask.newBuilder().build();
    }

    /**
     * Retrive human friendly name of Message
     */
    public String messageName() {
        return  PredictiveAlertsTask.class.getSimpleName();
    }

    /**
     * Retrive fully qualified name for this message
     */
    public String messageFullName() {
        return  PredictiveAlertsTask.class.getName();
    }

    /**
     * Util method for getting the typeClass for this message
     */
    public Class<? super  PredictiveAlertsTask> typeClass() {
        return  PredictiveAlertsTask.class;
    }

    /**
     * Merges the message with the binary buffer
     */
    public void mergeFrom(Input input,  PredictiveAlertsTask message) throws IOException {
         PredictiveAlertsTask.Builder newmessage = message.toBuilder();
        // Loops over tagged fields until readFieldNumber returns 0 at the end of this message.
        // Repeated fields may arrive interleaved, since each tag is handled on its own.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // Narrowing to short wraps values outside -32768..32767; for example, 40000
                // becomes -25536.
                newmessage.addOsTypes((short) input.readSInt32());
                break;
            case 2:
                // The enum number is mapped back through Result.Status.forNumber and then
                // setStatus, which stores the number-0 status if forNumber returns null.
                newmessage.setStatus(Result.Status.forNumber(input.readEnum()));
                break;
            case 3:
                newmessage.addTenantUUIDsRemaining(input.readString());
                break;
            case 4:
                newmessage.addTenantUUIDsDone(input.readString());
                break;
            case 5:
                newmessage.setTaskUUID(input.readString());
                break;
            case 6:
                // A later tag 6 overwrites an earlier one, as happens with the other single-valued
                // fields 2 and 5, while repeated fields append.
                newmessage.setPercentDone((short) input.readSInt32());
                break;
            case 7:
                newmessage.addTenantsSummary(input.readString());
                break;
            case 8:
                newmessage.addTenantsInPolicySummary(input.readString());
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Writes the message to the output
     */
    public void writeTo(Output output,  PredictiveAlertsTask message) throws IOException {
        if (message.getOsTypes() != null && message.getOsTypes().size() != 0) {
            for (Short obj : message.getOsTypes()) {
                if(obj != null) {
                    output.writeSInt32(1, obj.shortValue(), true);
                }
            }
        }
        // A status with number 0 is treated as unset and is not written; singular fields are
        // written with repeated set to false.
        if (message.getStatus() != null && message.getStatus().getNumber() != 0) {
            output.writeEnum(2, message.getStatus().getNumber(), false);
        }
        if (message.getTenantUUIDsRemaining() != null && message.getTenantUUIDsRemaining().size() != 0) {
            for (String obj : message.getTenantUUIDsRemaining()) {
                if(obj != null) {
                    output.writeString(3, obj, true);
                }
            }
        }
        if (message.getTenantUUIDsDone() != null && message.getTenantUUIDsDone().size() != 0) {
            for (String obj : message.getTenantUUIDsDone()) {
                if(obj != null) {
                    output.writeString(4, obj, true);
                }
            }
        }
        // Only a null task UUID is skipped; there is no check for an empty string.
        if (message.getTaskUUID() != null) {
            output.writeString(5,message.getTaskUUID(), false);
        }
        // A zero percentDone is not written. A negative short is still encoded compactly, because
        // sint32 uses zigzag encoding: -1 becomes 1 on the wire.
        if (message.getPercentDone() != 0) {
            output.writeSInt32(6, message.getPercentDone(), false);
        }
        // Null or empty string lists write nothing, and null elements are skipped. Each string
        // gets its own tag 7 entry, just as fields 3, 4 and 8 do.
        if (message.getTenantsSummary() != null && message.getTenantsSummary().size() != 0) {
            for (String obj : message.getTenantsSummary()) {
                if(obj != null) {
                    output.writeString(7, obj, true);
                }
            }
        }
        if (message.getTenantsInPolicySummary() != null && message.getTenantsInPolicySummary().size() != 0) {
            for (String obj : message.getTenantsInPolicySummary()) {
                if(obj != null) {
                    output.writeString(8, obj, true);
                }
            }
        }
    }
}
