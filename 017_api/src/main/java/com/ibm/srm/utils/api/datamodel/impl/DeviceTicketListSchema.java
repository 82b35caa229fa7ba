/*
 * Serializes and deserializes a DeviceTicketList with protostuff, using field 1 for resolved
 * tickets and field 2 for open tickets. Each field is a repeated nested Ticket encoded by
 * TicketSchema. writeTo emits all resolved tickets first and then the open ones. mergeFrom routes
 * each incoming field by its number to the matching add call on the builder, so the two lists can
 * arrive interleaved and still end up in the right list. The schema keeps no state of its own and
 * is shared as one instance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DeviceTicketList;
import com.ibm.srm.utils.api.datamodel.Ticket;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Protostuff Schema for {@link com.ibm.srm.utils.api.datamodel.DeviceTicketList }.
 * <p>
 */
public class DeviceTicketListSchema implements Schema<DeviceTicketList> {

    /**
     * Single eager instance; the private constructor makes getInstance the only source.
     */
    private static DeviceTicketListSchema instance = new DeviceTicketListSchema();


    private DeviceTicketListSchema() {}

    public static DeviceTicketListSchema getInstance() {
        return instance;
    }


     // Schema methods


    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "resolvedDeviceTicketList";
            case 2:
                return "openDeviceTicketList";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Any other name, including one that differs only in case, returns 0, meaning no such
        // field.
        switch (name) {
            case "resolvedDeviceTicketList":
                return 1;
            case "openDeviceTicketList":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(DeviceTicketList message) {
        // Neither list is required, so every message passes.
        return true;
    }

    @Override
    public DeviceTicketList newMessage() {
        return DeviceTicketList.newBuilder().build();
    }

    @Override
    public String messageName() {
        return DeviceTicketList.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return DeviceTicketList.class.getName();
    }

    @Override
    public Class<? super DeviceTicketList> typeClass() {
        return DeviceTicketList.class;
    }



    @Override
    public void mergeFrom(Input input, DeviceTicketList message) throws IOException {
        DeviceTicketList.Builder b = message.toBuilder();
        
        // Each read returns one field number, and 0 marks the end; fields append in the order
        // read, so wire order 1, 2, 1 gives two resolved tickets and one open ticket.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // A null first argument lets TicketSchema supply the new Ticket that is filled
                    // from the input.
                    b.addResolvedDeviceTicketList(input.mergeObject(null, TicketSchema.getInstance()));
                    break;
                case 2:
                    b.addOpenDeviceTicketList(input.mergeObject(null, TicketSchema.getInstance()));
                    break;
                default:
                    // Unknown numbers are handed back to the input to be skipped.
                    input.handleUnknownField(number, this);
            }
        }
    }


    @Override
    public void writeTo(Output output, DeviceTicketList message) throws IOException {
        // A null or empty list is written as nothing at all, and null tickets inside a list are
        // skipped; the true flag marks the field as repeated.
        if (message.getResolvedDeviceTicketList() != null && !message.getResolvedDeviceTicketList().isEmpty()) {
            for (Ticket m : message.getResolvedDeviceTicketList()) {
                if (m != null) {
                    output.writeObject(1, m, TicketSchema.getInstance(), true);
                }
            }            
        }

        // Open tickets are written after every resolved ticket, so in this output all field-1
        // entries precede the field-2 entries.
        if (message.getOpenDeviceTicketList() != null && !message.getOpenDeviceTicketList().isEmpty()) {
            for (Ticket m : message.getOpenDeviceTicketList()) {
                if (m != null) {
                    output.writeObject(2, m, TicketSchema.getInstance(), true);
                }
            }            
        }

    }
}
