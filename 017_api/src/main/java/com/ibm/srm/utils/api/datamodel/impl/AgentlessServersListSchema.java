/*
 * Protostuff Schema for AgentlessServersList that encodes servers as repeated field 1. Each
 * element is one nested AgentlessServer message handled by AgentlessServerSchema. The schema is a
 * singleton reached through getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AgentlessServer;
import com.ibm.srm.utils.api.datamodel.AgentlessServersList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

public class AgentlessServersListSchema implements Schema<AgentlessServersList> {

    private static AgentlessServersListSchema instance = new AgentlessServersListSchema();

    private AgentlessServersListSchema() {
    }

    public static AgentlessServersListSchema getInstance() {
        return instance;
    }

    public String getFieldName(int number) {
        switch(number) {
            case 1: return "servers";
            default: return null;
        }
    }

    /**
     * Unknown names give 0, a number that no field uses.
     */
    public int getFieldNumber(String name) {
        switch(name) {
            case "servers": return 1;
            default: return 0;
        }
    }

    public boolean isInitialized(AgentlessServersList message) {
        return true;
    }

    public AgentlessServersList newMessage() {
        return AgentlessServersList.newBuilder().build();
    }

    public String messageName() {
        return AgentlessServersList.class.getSimpleName();
    }

    public String messageFullName() {
        return AgentlessServersList.class.getName();
    }

    public Class<? super AgentlessServersList> typeClass() {
        return AgentlessServersList.class;
    }

    public void mergeFrom(Input input, AgentlessServersList message) throws java.io.IOException {
        AgentlessServersList.Builder builder = message.toBuilder();
        // Each occurrence of field 1 is appended through addServers. A list of n servers therefore
        // arrives as n separate field-1 messages, read one by one until field number 0 ends the
        // message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                return;
                case 1:
                builder.addServers(input.mergeObject(null, AgentlessServerSchema.getInstance()));
                break;
                default:
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, AgentlessServersList message) throws java.io.IOException {
        // Null elements are skipped and an empty list writes nothing, so both a null and an empty
        // list read back as a null servers field. The true argument marks the field as repeated.
        if (message.getServers() != null && message.getServers().size() != 0) {
            for (AgentlessServer obj : message.getServers()) {
                if (obj != null) {
                    output.writeObject(1, obj, AgentlessServerSchema.getInstance(), true);
                }
            }
        }
    }

}
