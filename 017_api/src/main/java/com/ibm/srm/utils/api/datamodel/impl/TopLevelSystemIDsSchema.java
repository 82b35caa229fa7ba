/*
 * Serializes a list of top-level system IDs with protostuff, using field number 1 for every entry.
 * Reading and writing both hand each ID to the shared TopLevelSystemIDSchema singleton, so each
 * entry travels as a nested message. A read loop consumes field tags until tag 0 marks the end.
 * While writing, null entries are skipped, and an empty or null list produces no output.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemIDs;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

// Message: TopLevelSystemIDs
public class TopLevelSystemIDsSchema implements Schema<TopLevelSystemIDs> {
    /**
     * Eagerly created singleton; the constructor is private, so getInstance is the only way to
     * obtain this schema.
     */
    private static TopLevelSystemIDsSchema instance = new TopLevelSystemIDsSchema();

    private TopLevelSystemIDsSchema() {
    }

    public static TopLevelSystemIDsSchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "systemIDs";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Any name other than "systemIDs" maps to 0, which is also the tag that ends the read loop
        // in mergeFrom.
        switch (name) {
            case "systemIDs":
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(TopLevelSystemIDs message) {
        return true;
    }

    @Override
    public TopLevelSystemIDs newMessage() {
        return TopLevelSystemIDs.newBuilder().build();
    }

    @Override
    public String messageName() {
        return TopLevelSystemIDs.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return TopLevelSystemIDs.class.getName();
    }

    @Override
    public Class<? super TopLevelSystemIDs> typeClass() {
        return TopLevelSystemIDs.class;
    }

    public void mergeFrom(Input input, TopLevelSystemIDs message) throws IOException {
        TopLevelSystemIDs.Builder b = message.toBuilder();
        // Reads tags one at a time until readFieldNumber returns 0; any tag other than 1 goes to
        // handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Each occurrence of field 1 appends one ID. Passing null lets the nested
                    // schema supply a new instance rather than reuse an existing one.
                    b.addSystemIDs(input.mergeObject(null, TopLevelSystemIDSchema.getInstance()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }

    }

    public void writeTo(Output output, TopLevelSystemIDs message) throws IOException {
        if (message.getSystemIDs() != null && message.getSystemIDs().size() != 0) {
            for (TopLevelSystemID obj : message.getSystemIDs()) {
                if (obj != null) {
                    // The final true marks the field as repeated, so three IDs are written as
                    // three separate field-1 entries.
                    output.writeObject(1, obj, TopLevelSystemIDSchema.getInstance(), true);
                }
            }
        }
    }

}
