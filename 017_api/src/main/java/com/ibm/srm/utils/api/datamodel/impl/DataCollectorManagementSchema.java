/*
 * protostuff schema that encodes DataCollectorManagement as seven numbered fields. It delegates
 * the nested collector list to DataCollectorListSchema and both PropertyValue fields to
 * PropertyValueSchema. writeTo and mergeFrom use the same number and wire type for each field, and
 * getFieldName and getFieldNumber repeat that mapping, so changing a number in one place breaks
 * reading of data written by the other. A single instance is shared through getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DataCollectorList;
import com.ibm.srm.utils.api.datamodel.DataCollectorManagement;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class DataCollectorManagementSchema implements Schema<DataCollectorManagement> {
    
    private static DataCollectorManagementSchema instance = new DataCollectorManagementSchema();
    private DataCollectorManagementSchema() {
    }
    public static DataCollectorManagementSchema getInstance() {
        return instance;
    }
    
    
    @Override
    public String getFieldName(int number) {
        switch(number)
        {
            case 1: return "tenantUUID";
            case 2: return "collectors";
            case 3: return "autoUpgradeEnabled";
            case 4: return "affinityEnabled";
            case 5: return "upgradeAvailable";
            case 6: return "dcConnectionURL";
            case 7: return "dcConnectionPort";
            default: return null;
        }
    }
    
    @Override
    public int getFieldNumber(String name) {
        switch (name) {
            case "tenantUUID": return 1;
            case "collectors": return 2;
            case "autoUpgradeEnabled": return 3;
            case "affinityEnabled": return 4;
            case "upgradeAvailable": return 5;
            case "dcConnectionURL": return 6;
            case "dcConnectionPort": return 7;
            default: return 0;
        }
    }
    
    /**
     * No field is required, so every message counts as initialized.
     */
    @Override
    public boolean isInitialized(DataCollectorManagement message) {
        return true;
    }
    
    @Override
    public DataCollectorManagement newMessage() {
        return DataCollectorManagement.newBuilder().build();
    }
    
    @Override
    public String messageName() {
        return DataCollectorManagement.class.getSimpleName();
    }
    
    @Override
    public String messageFullName() {
        return DataCollectorManagement.class.getName();
    }
    
    @Override
    public Class<? super DataCollectorManagement> typeClass() {
        return DataCollectorManagement.class;
    }
    
    @Override
    public void mergeFrom(final Input input, final DataCollectorManagement message) throws IOException {
        DataCollectorManagement.Builder builder = message.toBuilder();
        // Reads field numbers until readFieldNumber returns 0 at the end of the message, and
        // passes unknown numbers to handleUnknownField. Each field sets its builder value again,
        // so if a number appears twice the last occurrence wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
            case 0:
                return;
            case 1:
                builder.setTenantUUID(input.readString());
                break;
            case 2:
                builder.setCollectors(input.mergeObject(null, DataCollectorListSchema.getInstance()));
                break;
            case 3:
                builder.setAutoUpgradeEnabled(input.mergeObject(null, PropertyValueSchema.getInstance()));
                break;
            case 4:
                builder.setAffinityEnabled(input.mergeObject(null, PropertyValueSchema.getInstance()));
                break;
            case 5:
                // The flag travels as an unsigned int: any nonzero value reads as true, matching
                // writeTo, which emits 1 only for true.
                builder.setUpgradeAvailable(input.readUInt32()!=0);
                break;
            case 6:
                builder.setDcConnectionURL(input.readString());
                break;
            case 7:
                // The port uses signed zigzag encoding, matching writeSInt32 in writeTo, so a
                // negative port encodes compactly and decodes back to the same value.
                builder.setDcConnectionPort(input.readSInt32());
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }
    
    /**
     * Null references, a false upgradeAvailable and a port of 0 are not written. A reader sees
     * those fields as absent and leaves them as they were; for example, a message with port 0 and
     * no URL encodes only its other fields.
     */
    public void writeTo(final Output output, final DataCollectorManagement message) throws IOException {
        if(message.getTenantUUID() != null) {
            output.writeString(1, message.getTenantUUID(), false);
        }
        if(message.getCollectors() != null) {
            // The nested list is written as one embedded message through DataCollectorListSchema,
            // with repeated set to false since only one list is stored.
            output.writeObject(2, message.getCollectors(), DataCollectorListSchema.getInstance(), false);
        }
        if(message.getAutoUpgradeEnabled() != null) {
            output.writeObject(3, message.getAutoUpgradeEnabled(), PropertyValueSchema.getInstance(), false);
        }
        if(message.getAffinityEnabled() != null) {
            output.writeObject(4, message.getAffinityEnabled(), PropertyValueSchema.getInstance(), false);
        }
        if(message.isUpgradeAvailable())
            output.writeUInt32(5, 1, false);
        if(message.getDcConnectionURL() != null) {
            output.writeString(6, message.getDcConnectionURL(), false);
        }
        if( message.getDcConnectionPort() != 0 ) {
            output.writeSInt32(7, message.getDcConnectionPort(), false);
        }
    }
    
}
