/*
 * Protostuff schema that streams a PropertiesAndTagsFilter as two numbered fields: 1 for the flag
 * and 2, repeated, for each name. One shared instance serves all callers through getInstance().
 * getFieldName and getFieldNumber translate between the two numbers and their names. writeTo emits
 * only fields that carry data, and mergeFrom reads fields back into the message's builder until
 * the input reports field 0.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.PropertiesAndTagsFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class PropertiesAndTagsFilterSchema implements Schema<PropertiesAndTagsFilter> {
    private static PropertiesAndTagsFilterSchema instance = new PropertiesAndTagsFilterSchema();

    private PropertiesAndTagsFilterSchema() {
    }

    public static PropertiesAndTagsFilterSchema getInstance() {
        return instance;
    }


    @Override
    public String getFieldName(final int number) {
        switch (number) {
            case 1:
                return "allPropertiesAndTags";
            case 2:
                return "propertiesAndTags";
            default:
                // Numbers other than 1 and 2 have no name; getFieldNumber likewise answers 0 for
                // an unknown name, and a null name throws from the string switch.
                return null;
        }
    }

    @Override
    public int getFieldNumber(final String name) {
        switch (name) {
            case "allPropertiesAndTags":
                return 1;
            case "propertiesAndTags":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(final PropertiesAndTagsFilter message) {
        // No field is required, so every message counts as complete.
        return true;
    }

    @Override
    public PropertiesAndTagsFilter newMessage() {
        return PropertiesAndTagsFilter.newBuilder().build();
    }

    @Override
    public String messageName() {
        return PropertiesAndTagsFilter.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PropertiesAndTagsFilter.class.getName();
    }

    @Override
    public Class<? super PropertiesAndTagsFilter> typeClass() {
        return PropertiesAndTagsFilter.class;
    }

    @Override
    public void mergeFrom(final Input input, final PropertiesAndTagsFilter message) throws IOException {
        final PropertiesAndTagsFilter.Builder builder = message.toBuilder();
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Any nonzero varint counts as true, which matches writeTo: it writes 1 for
                    // true and nothing for false.
                    builder.setAllPropertiesAndTags((input.readUInt32() != 0));
                    break;
                case 2:
                    // Each occurrence of field 2 appends one name, so three field-2 entries
                    // rebuild a three-element list.
                    builder.addPropertiesAndTags(input.readString());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(final Output output, final PropertiesAndTagsFilter message) throws IOException {
        if (message.isAllPropertiesAndTags()) {
            output.writeUInt32(1, 1, false);
        }
        if (message.getPropertiesAndTags() != null && message.getPropertiesAndTags().size() != 0) {
            for (final String obj: message.getPropertiesAndTags()) {
                // Null entries are skipped, so a list ["a", null, "b"] is read back as ["a","b"].
                if (obj == null) {
                    continue;
                }
                output.writeString(2, obj, true);
            }
        }
    }
}
