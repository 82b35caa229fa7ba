/*
 * Protostuff schema for SWMA with a single field: tag 1 holds a nested ServiceAgreements message
 * encoded by its own schema. writeTo emits the tag only when the value is non-null. mergeFrom
 * reads tags until 0 and replaces the field with each nested message it finds.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.SWMA;
import com.ibm.srm.utils.api.datamodel.ServiceAgreements;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class SWMASchema implements Schema<SWMA> {

    /**
     * A single shared instance is reached through getInstance; the private constructor prevents
     * any others.
     */
    private static SWMASchema instance = new SWMASchema();

    private SWMASchema() {}

    public static SWMASchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        switch(number) {
            case   1: return "serviceAgreements";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch(name) {
            case "serviceAgreements": return 1;
            // Any other name yields 0, and getFieldName yields null for every number except 1.
            default: return 0;
        }
    }

    @Override
    public boolean isInitialized(SWMA message) {
        return true;
    }

    @Override
    public SWMA newMessage() {
        return SWMA.newBuilder().build();
    }

    @Override
    public String messageName() {
        return SWMA.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return SWMA.class.getName();
    }

    @Override
    public Class<? super SWMA> typeClass() {
        return SWMA.class;
    }

    @Override
    public void mergeFrom(Input input, SWMA message) throws IOException {
        SWMA.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case   0: return;
                // A repeated tag 1 replaces the earlier value, and each nested message is read
                // into a fresh object.
                case   1: builder.setServiceAgreements(input.mergeObject(null, ServiceAgreementsSchema.getInstance())); break;
                // Unknown tags are handed to protostuff's unknown-field handling instead of
                // raising an error.
                default: input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, SWMA message) throws IOException {
        if (message.getServiceAgreements() != null) {
            output.writeObject(1, message.getServiceAgreements(), ServiceAgreementsSchema.getInstance(), false);
        }
    }
}
