/*
 * Protostuff schema for CreationResult, numbering componentID 1, result 2 and createdObjectID 3 in
 * the name lookups, the reader and the writer alike. The two nested objects are delegated to the
 * singleton ComponentIDSchema and ResultSchema, so their wire form is whatever those schemas
 * define, while the string is written directly. Reading stops at field number 0, and writing skips
 * any field that is null.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.CreationResult;
import com.ibm.srm.utils.api.datamodel.Result;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Schema for CreationResult POJOs. 
 */
public class CreationResultSchema implements Schema<CreationResult> {

    private static CreationResultSchema instance = new CreationResultSchema();
    
    private CreationResultSchema() {
    }
    
    public static CreationResultSchema getInstance() {
        return instance;
    }
    
    /**
     * Numbers other than 1 to 3 return null, and unknown names below return 0.
     */
    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "componentID";
            case 2:
                return "result";
            case 3:
                return "createdObjectID";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch (name) {
            case "componentID":
                return 1;
            case "result":
                return 2;
            case "createdObjectID":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(CreationResult message) {
        return true;
    }

    @Override
    public CreationResult newMessage() {
        return CreationResult.newBuilder().build();
    }

    @Override
    public String messageName() {
        return CreationResult.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return CreationResult.class.getName();
    }

    @Override
    public Class<? super CreationResult> typeClass() {
        return CreationResult.class;
    }

    @Override
    public void mergeFrom(Input input, CreationResult message) throws IOException {
        CreationResult.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    // Passing null has the Input start a fresh nested message from the given
                    // schema, so a second field 1 in the stream replaces the first instead of
                    // merging with it.
                    builder.setComponentID(input.mergeObject(null, ComponentIDSchema.getInstance()));
                    break;
                case 2:
                    builder.setResult(input.mergeObject(null, ResultSchema.getInstance()));
                    break;
                case 3:
                    builder.setCreatedObjectID(input.readString());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, CreationResult message) throws IOException {
        // Only null is tested, so an empty createdObjectID string is still written, and a nested
        // object with no set fields is written as an empty message.
        if (message.getComponentID() != null) {
            output.writeObject(1, message.getComponentID(), ComponentIDSchema.getInstance(), false);
        }
        if (message.getResult() != null) {
            output.writeObject(2, message.getResult(), ResultSchema.getInstance(), false);
        }
        if (message.getCreatedObjectID() != null) {
            output.writeString(3, message.getCreatedObjectID(), false);
        }
    }
}
