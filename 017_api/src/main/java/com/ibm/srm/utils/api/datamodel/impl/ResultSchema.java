/*
 * Serializes and deserializes Result with protostuff, pairing each of its eleven fields with a
 * fixed tag from 1 to 11. writeTo emits the non-default fields in ascending tag order, with one
 * tag per list element and one nested entry message per map pair. mergeFrom reads tags back until
 * 0 and routes each value through the Result builder, so repeated tags append rather than replace.
 * Map entries travel as Tuple objects encoded by a private nested schema that puts the key in tag
 * 1 and the value in tag 2. The two name and number switches must stay in step with each other and
 * with these tags.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetricsList;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.Result;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ResultSchema implements Schema<Result> {

    /**
     * A single shared instance serves every call, since the schema holds no per-message state.
     */
    private static ResultSchema instance = new ResultSchema();

    private ResultSchema() {}

    public static ResultSchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        // Numbers outside 1 to 11 give null.
        switch(number) {
            case   1: return "status";
            case   2: return "timestamp";
            case   3: return "code";
            case   4: return "traceMessage";
            case   5: return "logMessageID";
            case   6: return "logMessageParams";
            case   7: return "taskUUID";
            case   8: return "startTimestamp";
            case   9: return "output";
            case  10: return "componentMetricList";
            case  11: return "propertiesAndTagsMap";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Unknown names map to 0, the same value that mergeFrom reads as the end of input.
        switch(name) {
            case "status": return 1;
            case "timestamp": return 2;
            case "code": return 3;
            case "traceMessage": return 4;
            case "logMessageID": return 5;
            case "logMessageParams": return 6;
            case "taskUUID": return 7;
            case "startTimestamp": return 8;
            case "output": return 9;
            case "componentMetricList": return 10;
            case "propertiesAndTagsMap": return 11;
            default: return 0;
        }
    }

    @Override
    public boolean isInitialized(Result message) {
        // No field is required, so any Result counts as complete.
        return true;
    }

    @Override
    public Result newMessage() {
        return Result.newBuilder().build();
    }

    @Override
    public String messageName() {
        return Result.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return Result.class.getName();
    }

    @Override
    public Class<? super Result> typeClass() {
        return Result.class;
    }

    @Override
    public void mergeFrom(Input input, Result message) throws IOException {
        Result.Builder builder = message.toBuilder();
        // Loops until readFieldNumber returns 0, which marks the end of this message; apart from
        // an exception, that is the loop's only exit.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case   0: return;
                // The enum is read as its number and turned back through Status.forNumber;
                // setStatus replaces a null result with the number-0 value.
                case   1: builder.setStatus(Result.Status.forNumber(input.readEnum())); break;
                // SInt fields use zigzag encoding so that small negative values stay short: -1 is
                // encoded as 1 and 1 as 2.
                case   2: builder.setTimestamp(input.readSInt64()); break;
                case   3: builder.setCode(input.readSInt32()); break;
                case   4: builder.setTraceMessage(input.readString()); break;
                case   5: builder.setLogMessageID(input.readString()); break;
                // Each tag 6 carries one string, which is appended, matching writeTo's one tag per
                // element.
                case   6: builder.addLogMessageParams(input.readString()); break;
                case   7: builder.setTaskUUID(input.readString()); break;
                case   8: builder.setStartTimestamp(input.readSInt64()); break;
                case   9: builder.addOutput(input.readString()); break;
                // The nested list is read into a fresh object because the target is null, and it
                // replaces any current value.
                case  10: builder.setComponentMetricList(input.mergeObject(null, ComponentTimeSeriesMetricsListSchema.getInstance())); break;
                case  11: {
                    // Each tag 11 is one map entry decoded as a Tuple; entries missing their key
                    // or value are dropped, as writeTo also does.
                    Tuple propertiesAndTagsMapEntry = input.mergeObject(null, propertiesAndTagsMapSchema);
                    if ((propertiesAndTagsMapEntry!=null) && (propertiesAndTagsMapEntry.obj1 != null) && (propertiesAndTagsMapEntry.obj2 != null)) {
                        builder.putPropertiesAndTagsMap(((String)propertiesAndTagsMapEntry.obj1), ((PropertyValue)propertiesAndTagsMapEntry.obj2));
                    }
                }
                break;
                // Unrecognised tags go to protostuff's unknown-field handling instead of failing,
                // unlike the map-entry schema below.
                default: input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, Result message) throws IOException {
        // Null and zero values are not written at all, and a status numbered 0 counts as unset.
        if ((message.getStatus() != null) && message.getStatus().getNumber() != 0) {
            output.writeEnum(1, message.getStatus().getNumber(), false);
        }

        if (message.getTimestamp() != 0) {
            output.writeSInt64(2, message.getTimestamp(), false);
        }

        if (message.getCode() != 0) {
            output.writeSInt32(3, message.getCode(), false);
        }

        // An empty string is still written; only null is skipped.
        if (message.getTraceMessage() != null) {
            output.writeString(4, message.getTraceMessage(), false);
        }

        if (message.getLogMessageID() != null) {
            output.writeString(5, message.getLogMessageID(), false);
        }

        // Null elements are skipped, so the list [a, null, b] is written as two tags and reads
        // back as [a, b].
        if ((message.getLogMessageParams() != null) && (message.getLogMessageParams().size() != 0)) {
            for (String obj : message.getLogMessageParams()) {
                if (obj != null) {
                    // The true flag tells protostuff that this tag repeats.
                    output.writeString(6, obj, true);
                }
            }
        }

        if (message.getTaskUUID() != null) {
            output.writeString(7, message.getTaskUUID(), false);
        }

        if (message.getStartTimestamp() != 0) {
            output.writeSInt64(8, message.getStartTimestamp(), false);
        }

        if ((message.getOutput() != null) && (message.getOutput().size() != 0)) {
            for (String obj : message.getOutput()) {
                if (obj != null) {
                    output.writeString(9, obj, true);
                }
            }
        }
        if (message.getComponentMetricList() != null) {
            output.writeObject(10, message.getComponentMetricList(), ComponentTimeSeriesMetricsListSchema.getInstance(), false);
        }

        if ((message.getPropertiesAndTagsMap() != null) && (message.getPropertiesAndTagsMap().size() != 0)) {
            // Each pair with a non-null key and value is wrapped in a new Tuple and written as its
            // own tag 11, and the map's iteration order sets the order on the wire.
            for (Object key : message.getPropertiesAndTagsMap().keySet()) {
                if (key != null) {
                    Object value = message.getPropertiesAndTagsMap().get(key);
                    if (value != null) {
                        Tuple propertiesAndTagsMapEntry = new Tuple();
                        propertiesAndTagsMapEntry.obj1 = key;
                        propertiesAndTagsMapEntry.obj2 = value;
                        output.writeObject(11, propertiesAndTagsMapEntry, propertiesAndTagsMapSchema, true);
                    }
                }
            }
        }

    }

    /**
     * Shared by mergeFrom and writeTo to encode a single map entry.
     */
    private static final Schema<Tuple> propertiesAndTagsMapSchema = new PropertiesAndTagsMapSchema();

    private static class PropertiesAndTagsMapSchema extends TupleSchemaBase {

        @Override
        public void mergeFrom(
                Input input,
                Tuple message
                ) throws IOException {
            // Reads one entry, with the key string in tag 1 and the PropertyValue in tag 2; if a
            // tag repeats, the later value wins.
            for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
                switch (number) {
                    case 0: return;
                    case 1: message.obj1 = input.readString(); break;
                    case 2: message.obj2 = input.mergeObject(null, PropertyValueSchema.getInstance()); break;
                    // Any other tag aborts the whole Result read with an IOException, which is
                    // stricter than the outer schema's handling of unknown fields.
                    default: throw new IOException("The map was incorrectly serialized");
                }
            }
        }

        @Override
        public void writeTo(
                Output output,
                Tuple message
                ) throws IOException {
            // A pair missing either part writes no fields, but the outer writeTo already filters
            // out such pairs.
            if ((message.obj1 == null) || (message.obj2 == null)) {
                return;
            }
            output.writeString(1, ((String) message.obj1), false);
            output.writeObject(2, ((PropertyValue) message.obj2), PropertyValueSchema.getInstance(), false);
        }
    }
}
