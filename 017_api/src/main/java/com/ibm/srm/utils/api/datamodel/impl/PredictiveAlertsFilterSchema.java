/*
 * Maps PredictiveAlertsFilter to and from the protostuff wire format using two repeated fields:
 * number 1 holds tenant UUID strings and number 2 holds OS type shorts encoded as zigzag sint32.
 * One stateless shared instance serves every caller. getFieldName and getFieldNumber hold the same
 * number-to-name table in both directions. mergeFrom reads tagged fields into a builder obtained
 * from the message, and writeTo emits one tagged value for each non-null list element.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.PredictiveAlertsFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Schema definition
 */
public class  PredictiveAlertsFilterSchema implements Schema<PredictiveAlertsFilter> {

	/**
	 * Created once at class load, and the private constructor keeps it the only instance; sharing
	 * it is fine because the schema holds no per-message state.
	 */
	private static  PredictiveAlertsFilterSchema instance = new  PredictiveAlertsFilterSchema();

	private PredictiveAlertsFilterSchema() {
	}

	public static PredictiveAlertsFilterSchema getInstance() {
		return instance;
	}


	/**
     * Gets the field name
     */
    public String getFieldName(int number) {
        switch(number) {
            case 1:
                return "tenantUUIDs";
            case 2:
                return "osTypes";
            default:
                return null;
        }
    }

    /**
     * Gets the field number
     */
    public int getFieldNumber(String name) {
        // Unknown names give 0, which means no field. The name must not be null, because a switch
        // on a null String throws NullPointerException.
        switch (name) {
            case "tenantUUIDs":
                return 1;
            case "osTypes":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Returns whether the message is initialized.
     */
    public boolean isInitialized( PredictiveAlertsFilter message) {
        return true;
    }

    /**
     * Create empty Message instance
     */
    public  PredictiveAlertsFilter newMessage() {
        return  PredictiveAlertsFilter.newBuilder().build();
    }

    /**
     * Retrive human friendly name of Message
     */
    public String messageName() {
        return  PredictiveAlertsFilter.class.getSimpleName();
    }

    /**
     * Retrive fully qualified name for this message
     */
    public String messageFullName() {
        return  PredictiveAlertsFilter.class.getName();
    }

    /**
     * Util method for getting the typeClass for this message
     */
    public Class<? super  PredictiveAlertsFilter> typeClass() {
        return  PredictiveAlertsFilter.class;
    }

    /**
     * Merges the message with the binary buffer
     */
    public void mergeFrom(Input input,  PredictiveAlertsFilter message) throws IOException {
         PredictiveAlertsFilter.Builder newmessage = message.toBuilder();
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            // Field number 0 marks the end of this message's input, so the loop exits here.
            case 0:
                return;
            case 1:
                newmessage.addTenantUUIDs(input.readString());
                break;
            case 2:
                // The sint32 value is narrowed to short, so out-of-range input wraps: 70000
                // becomes 4464.
                newmessage.addOsTypes((short) input.readSInt32());
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Writes the message to the output
     */
    public void writeTo(Output output,  PredictiveAlertsFilter message) throws IOException {
        // Null or empty lists write nothing, and null elements are skipped, so a list [a, null]
        // round-trips as [a].
        if (message.getTenantUUIDs() != null && message.getTenantUUIDs().size() != 0) {
            for (String obj : message.getTenantUUIDs()) {
                if(obj != null) {
                    output.writeString(1, obj, true);
                }
            }
        }
        if (message.getOsTypes() != null && message.getOsTypes().size() != 0) {
            for (Short obj : message.getOsTypes()) {
                if(obj != null) {
                    output.writeSInt32(2, obj.shortValue(), true);
                }
            }
        }
    }
}
