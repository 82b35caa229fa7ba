/*
 * Protostuff Schema for AgentlessServer that maps field 1 to name and field 2 to hostConnections.
 * hostConnections is encoded as a nested message through ComponentsSchema. The schema is a
 * singleton reached through getInstance. The name and number lookups must stay in step with the
 * numbers used in mergeFrom and writeTo.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AgentlessServer;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

public class AgentlessServerSchema implements Schema<AgentlessServer> {

    private static AgentlessServerSchema instance = new AgentlessServerSchema();

    private AgentlessServerSchema() {
    }

    public static AgentlessServerSchema getInstance() {
        return instance;
    }

    public String getFieldName(int number) {
        switch(number) {
            case 1: return "name";
            case 2: return "hostConnections";
            default: return null;
        }
    }

    /**
     * Unknown names give 0, a number that no field uses.
     */
    public int getFieldNumber(String name) {
        switch(name) {
            case "name": return 1;
            case "hostConnections": return 2;
            default: return 0;
        }
    }

    public boolean isInitialized(AgentlessServer message) {
        return true;
    }

    public AgentlessServer newMessage() {
        return AgentlessServer.newBuilder().build();
    }

    public String messageName() {
        return AgentlessServer.class.getSimpleName();
    }

    public String messageFullName() {
        return AgentlessServer.class.getName();
    }

    public Class<? super AgentlessServer> typeClass() {
        return AgentlessServer.class;
    }

    public void mergeFrom(Input input, AgentlessServer message) throws java.io.IOException {
        AgentlessServer.Builder builder = message.toBuilder();
        // Reads field numbers until readFieldNumber returns 0, which marks the end of this
        // message; unknown numbers go to handleUnknownField. If field 2 occurs twice,
        // hostConnections is replaced by the newer object rather than merged with it.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                return;
                case 1:
                builder.setName(input.readString());
                break;
                case 2:
                builder.setHostConnections(input.mergeObject(null, ComponentsSchema.getInstance()));
                break;
                default:
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, AgentlessServer message) throws java.io.IOException {
        // Null fields are not written at all, so they read back as null.
        if (message.getName() != null) {
            output.writeString(1, message.getName(), false);
        }
        if (message.getHostConnections() != null) {
            output.writeObject(2, message.getHostConnections(), ComponentsSchema.getInstance(), false);
        }
    }

}
