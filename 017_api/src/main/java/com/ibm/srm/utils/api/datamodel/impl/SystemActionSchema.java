/*
 * Serializes and deserializes SystemAction messages with protostuff, using nine numbered fields.
 * mergeFrom asks the input for field numbers until it gets 0 and passes each value to a builder
 * made from the message. Nested messages are handed to the shared UserContext, TopLevelSystem,
 * Credentials, DataCollectionSchedule and Ticket schemas. writeTo writes the same fields in
 * ascending order and leaves out null values, an empty credentials list and an action type
 * numbered 0.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Credentials;
import com.ibm.srm.utils.api.datamodel.DataCollectionSchedule;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.api.datamodel.Ticket;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.UserContext;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class SystemActionSchema implements Schema<SystemAction> {

    /**
     * Created once when the class loads, and the private constructor prevents any other instance.
     * The schema has no instance fields, so this one object serves every read and write.
     */
    private static SystemActionSchema instance = new SystemActionSchema();

    private SystemActionSchema (){

    }

    public static SystemActionSchema getInstance(){
        return instance;
    }

    /**
     * Inverse of getFieldNumber, and the two tables must stay in step: 7 maps to
     * "additional_credentials" here, and that name maps back to 7 below. Numbers outside 1 to 9
     * give null.
     */
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "requestID";
            case 2:
                return "userContext";
            case 3:
                return "actionType";
            case 4:
                return "system";
            case 5:
                return "credentials";
            case 6:
                return "dataCollectionSchedule";
            case 7:
                return "additional_credentials";
            case 8:
                return "ticket";
            case 9:
                return "thirdPartyInterfaceType";
            default:
                return null;
        }
    }

    /**
     * Unknown names give 0, which protostuff treats as no field. Matching is case-sensitive, so
     * "RequestID" also gives 0. A null name throws NullPointerException from the string switch.
     */
    public int getFieldNumber(String name) {
        switch (name) {
            case "requestID":
                return 1;
            case "userContext":
                return 2;
            case "actionType":
                return 3;
            case "system":
                return 4;
            case "credentials":
                return 5;
            case "dataCollectionSchedule":
                return 6;
            case "additional_credentials":
                return 7;
            case "ticket":
                return 8;
            case "thirdPartyInterfaceType":
                return 9;
            default:
                return 0;
        }
    }

    /**
     * No field is required, so every message counts as complete.
     */
    public boolean isInitialized(SystemAction message) {
        return true;
    }

    public SystemAction newMessage() {
        return SystemAction.newBuilder().build();
    }

    public String messageName() {
        return SystemAction.class.getSimpleName();
    }

    public String messageFullName() {
        return SystemAction.class.getName();
    }

    public Class<? super SystemAction> typeClass() {
        return SystemAction.class;
    }

    /**
     * Singular fields go through setters, so if a field appears twice in the input the last value
     * wins. Field 7 goes through addAdditional_credentials and gains one entry per occurrence.
     */
    public void mergeFrom(Input input, SystemAction message) throws IOException {
        SystemAction.Builder builder = message.toBuilder();
        // The loop has no condition of its own. It ends only at the return for field number 0,
        // which protostuff's readFieldNumber gives at the end of the message.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    builder.setRequestID(input.readString());
                    break;
                case 2:
                    // Passing null instead of the current value makes the nested schema read a new
                    // message rather than merge into the one already held.
                    builder.setUserContext(input.mergeObject(null, com.ibm.srm.utils.api.datamodel.impl.UserContextSchema.getInstance()));
                    break;
                case 3:
                    builder.setActionType(SystemActionType.forNumber(input.readEnum()));
                    break;
                case 4:
                    builder.setSystem(input.mergeObject(null, com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemSchema.getInstance()));
                    break;
                case 5:
                    builder.setCredentials(input.mergeObject(null, com.ibm.srm.utils.api.datamodel.impl.CredentialsSchema.getInstance()));
                    break;
                case 6:
                    builder.setDataCollectionSchedule(input.mergeObject(null, com.ibm.srm.utils.api.datamodel.impl.DataCollectionScheduleSchema.getInstance()));
                    break;
                case 7:
                    // Repeated field: each occurrence of 7 appends one Credentials, read with the
                    // same schema as field 5.
                    builder.addAdditional_credentials(input.mergeObject(null, com.ibm.srm.utils.api.datamodel.impl.CredentialsSchema.getInstance()));
                    break;
                case 8:
                    builder.setTicket(input.mergeObject(null, com.ibm.srm.utils.api.datamodel.impl.TicketSchema.getInstance()));
                    break;
                case 9:
                    builder.setThirdPartyInterfaceType(input.readString());
                    break;
                default:
                    // Any number not listed, such as 10, is passed to the input to handle instead
                    // of ending the read with an error.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, SystemAction message) throws IOException {
        if (message.getRequestID() != null) {
            output.writeString(1, message.getRequestID(), false);
        }
        if (message.getUserContext() != null) {
            output.writeObject(2, message.getUserContext(), com.ibm.srm.utils.api.datamodel.impl.UserContextSchema.getInstance(), false);
        }
        // An action type whose number is 0 is left out, just like a null one, so the reader sees
        // no field 3.
        if (message.getActionType() != null && message.getActionType().getNumber() != 0) {
            output.writeEnum(3, message.getActionType().getNumber(), false);
        }
        if (message.getSystem() != null) {
            output.writeObject(4, message.getSystem(), com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemSchema.getInstance(), false);
        }
        if (message.getCredentials() != null) {
            output.writeObject(5, message.getCredentials(), com.ibm.srm.utils.api.datamodel.impl.CredentialsSchema.getInstance(), false);
        }
        if (message.getDataCollectionSchedule() != null) {
            output.writeObject(6, message.getDataCollectionSchedule(), com.ibm.srm.utils.api.datamodel.impl.DataCollectionScheduleSchema.getInstance(), false);
        }
        // Each Credentials is written as its own field 7 record, with repeated set to true and
        // null entries skipped. For example, the list [a, null, b] writes two records.
        if (message.getAdditional_credentials() != null && message.getAdditional_credentials().size() != 0) {
            for (com.ibm.srm.utils.api.datamodel.Credentials obj : message.getAdditional_credentials()) {
                if(obj != null) output.writeObject(7, obj, com.ibm.srm.utils.api.datamodel.impl.CredentialsSchema.getInstance(), true);
            }
        }
        if (message.getTicket() != null) {
            output.writeObject(8, message.getTicket(), com.ibm.srm.utils.api.datamodel.impl.TicketSchema.getInstance(), false);
        }
        if (message.getThirdPartyInterfaceType() != null) {
            output.writeString(9, message.getThirdPartyInterfaceType(), false);
        }
    }
}
