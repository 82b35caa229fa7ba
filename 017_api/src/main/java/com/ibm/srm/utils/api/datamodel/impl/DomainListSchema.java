/*
 * Serializes and deserializes a DomainList with protostuff, exposing its list as repeated field 1,
 * named domains. The elements are nested Domain messages handled by DomainSchema. writeTo emits
 * one field-1 entry per non-null domain, and mergeFrom adds one domain per field-1 entry it reads,
 * so list order survives a round trip. Callers share a single stateless instance from getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Domain;
import com.ibm.srm.utils.api.datamodel.DomainList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Protostuff Schema for {@link com.ibm.srm.utils.api.datamodel.DomainList }.
 * <p>
 */
public class DomainListSchema implements Schema<DomainList> {

    /**
     * Built once at class load; the private constructor prevents any other instance.
     */
    private static DomainListSchema instance = new DomainListSchema();


    private DomainListSchema() {}

    public static DomainListSchema getInstance() {
        return instance;
    }


     // Schema methods


    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "domains";
            default:
            return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Only the exact name domains maps to 1; anything else returns 0, meaning unknown.
        switch (name) {
            case "domains":
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(DomainList message) {
        return true;
    }

    @Override
    public DomainList newMessage() {
        return DomainList.newBuilder().build();
    }

    @Override
    public String messageName() {
        return DomainList.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return DomainList.class.getName();
    }

    @Override
    public Class<? super DomainList> typeClass() {
        return DomainList.class;
    }



    @Override
    public void mergeFrom(Input input, DomainList message) throws IOException {
        DomainList.Builder b = message.toBuilder();
        
        // Stops when readFieldNumber returns 0, the end of the message; three field-1 entries
        // append three domains in the order read.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // With null as the first argument, DomainSchema supplies the new Domain to be
                    // filled.
                    b.addDomains(input.mergeObject(null, DomainSchema.getInstance()));
                    break;
                default:
                    // Unknown numbers are passed back to the input to be skipped.
                    input.handleUnknownField(number, this);
            }
        }
    }


    @Override
    public void writeTo(Output output, DomainList message) throws IOException {
        // A null or empty list writes no bytes for this field, and null domains are skipped; true
        // flags the field as repeated.
        if (message.getDomains() != null && !message.getDomains().isEmpty()) {
            for (Domain m : message.getDomains()) {
                if (m != null) {
                    output.writeObject(1, m, DomainSchema.getInstance(), true);
                }
            }            
        }

    }
}
