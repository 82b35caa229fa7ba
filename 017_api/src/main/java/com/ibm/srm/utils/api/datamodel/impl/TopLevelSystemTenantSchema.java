/*
 * Protostuff schema for TopLevelSystemTenant, with the system at field 1 and tenant info entries
 * at repeated field 2. Both fields are nested messages, delegated to the singleton schemas
 * TopLevelSystemSchema and TenantTopLevelSystemInfoSchema. mergeFrom goes through the message's
 * builder and loops over tags until tag 0. writeTo leaves out a null system, an empty or null
 * list, and null list entries.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.TenantTopLevelSystemInfo;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemTenant;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

// Message: TopLevelSystemTenant
public class TopLevelSystemTenantSchema implements Schema<TopLevelSystemTenant> {
    /**
     * Eager singleton, reached only through getInstance because the constructor is private.
     */
    private static TopLevelSystemTenantSchema instance = new TopLevelSystemTenantSchema();

    private TopLevelSystemTenantSchema() {
    }

    public static TopLevelSystemTenantSchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "topLevelSystem";
            case 2:
                return "tenantSystemInfo";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Unknown names return 0, the same value that ends the read loop.
        switch (name) {
            case "topLevelSystem":
                return 1;
            case "tenantSystemInfo":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(TopLevelSystemTenant message) {
        // No required-field check is made. Every message counts as initialized.
        return true;
    }

    @Override
    public TopLevelSystemTenant newMessage() {
        return TopLevelSystemTenant.newBuilder().build();
    }

    @Override
    public String messageName() {
        return TopLevelSystemTenant.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return TopLevelSystemTenant.class.getName();
    }

    @Override
    public Class<? super TopLevelSystemTenant> typeClass() {
        return TopLevelSystemTenant.class;
    }

    public void mergeFrom(Input input, TopLevelSystemTenant message) throws IOException {
        TopLevelSystemTenant.Builder b = message.toBuilder();
        // Reads tags until readFieldNumber returns 0; unrecognized tags go to handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // If field 1 appears more than once, the last system read replaces the earlier
                    // ones.
                    b.setTopLevelSystem(input.mergeObject(null, TopLevelSystemSchema.getInstance()));
                    break;
                case 2:
                    // Each field-2 occurrence appends one entry. The builder's addTenantSystemInfo
                    // ignores a null result.
                    b.addTenantSystemInfo(
                            input.mergeObject(null, TenantTopLevelSystemInfoSchema.getInstance()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }

    }

    public void writeTo(Output output, TopLevelSystemTenant message) throws IOException {
        if (message.getTopLevelSystem() != null) {
            // A non-null system is written once, with the repeated flag false.
            output.writeObject(1, message.getTopLevelSystem(), TopLevelSystemSchema.getInstance(), false);
        }
        if (message.getTenantSystemInfo() != null && message.getTenantSystemInfo().size() != 0) {
            for (TenantTopLevelSystemInfo obj : message.getTenantSystemInfo()) {
                if (obj != null) {
                    // Each non-null entry is written as its own field-2 object, with the repeated
                    // flag true.
                    output.writeObject(2, obj, TenantTopLevelSystemInfoSchema.getInstance(), true);
                }
            }
        }
    }

}
