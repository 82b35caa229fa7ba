/*
 * Maps the TopLevelSystem message to and from protostuff field numbers 1 through 12. Scalars,
 * nested messages, repeated lists and one string-keyed map all go through a single read loop and a
 * single write method. Nested messages are handled by the singleton schemas of their types. The
 * components map has no direct wire form, so each entry is wrapped in a Tuple and handled by the
 * private ComponentsSchema as a small message with a key at tag 1 and a value at tag 2. The writer
 * leaves out nulls, empty collections, zero timestamps and enum number 0, so those fields are
 * absent from the output.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics;
import com.ibm.srm.utils.api.datamodel.ComponentTypeResourceSummary;
import com.ibm.srm.utils.api.datamodel.MetricSummarizationLevel;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

// Message: TopLevelSystem
public class TopLevelSystemSchema implements Schema<TopLevelSystem> {
    private static TopLevelSystemSchema instance = new TopLevelSystemSchema();

    private TopLevelSystemSchema() {
    }

    public static TopLevelSystemSchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        // The names mirror the tags used in mergeFrom and writeTo. An unknown number returns null.
        switch (number) {
            case 1:
                return "systemID";
            case 2:
                return "startTimestamp";
            case 3:
                return "endTimestamp";
            case 4:
                return "timeZone";
            case 5:
                return "components";
            case 6:
                return "componentTimeSeriesMetrics";
            case 7:
                return "componentTypeResourceSummary";
            case 8:
                return "summarizationLevel";
            case 9:
                return "relatedResourcesSummary";
            case 10:
                return "warranty";
            case 11:
                return "hwma";
            case 12:
                return "swma";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // An unknown name returns 0, which is the same value the read loop treats as end of
        // message.
        switch (name) {
            case "systemID":
                return 1;
            case "startTimestamp":
                return 2;
            case "endTimestamp":
                return 3;
            case "timeZone":
                return 4;
            case "components":
                return 5;
            case "componentTimeSeriesMetrics":
                return 6;
            case "componentTypeResourceSummary":
                return 7;
            case "summarizationLevel":
                return 8;
            case "relatedResourcesSummary":
                return 9;
            case "warranty":
                return 10;
            case "hwma":
                return 11;
            case "swma":
                return 12;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(TopLevelSystem message) {
        // Always true: no field is checked for presence before the message is considered complete.
        return true;
    }

    @Override
    public TopLevelSystem newMessage() {
        return TopLevelSystem.newBuilder().build();
    }

    @Override
    public String messageName() {
        return TopLevelSystem.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return TopLevelSystem.class.getName();
    }

    @Override
    public Class<? super TopLevelSystem> typeClass() {
        return TopLevelSystem.class;
    }

    public void mergeFrom(Input input, TopLevelSystem message) throws IOException {
        TopLevelSystem.Builder b = message.toBuilder();
        // Loops until readFieldNumber returns 0. Singular fields such as 1 to 4 and 8, 10, 11 and
        // 12 are replaced by each occurrence, while repeated fields 6, 7 and 9 are appended.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    b.setSystemID(input.mergeObject(null, TopLevelSystemIDSchema.getInstance()));
                    break;
                case 2:
                    // Timestamps use signed zigzag 64-bit encoding, which must match the
                    // writeSInt64 calls in writeTo.
                    b.setStartTimestamp(input.readSInt64());
                    break;
                case 3:
                    b.setEndTimestamp(input.readSInt64());
                    break;
                case 4:
                    b.setTimeZone(input.readString());
                    break;
                case 5:
                    // Each field-5 occurrence carries one map entry, decoded by ComponentsSchema
                    // into a Tuple whose obj1 holds the key and obj2 holds the value.
                    Tuple component = input.mergeObject(null, componentsSchema);
                    if (component == null)
                        break;
                    // An entry missing its key or its value is dropped rather than stored with a
                    // null.
                    if (component.obj1 != null && component.obj2 != null) {
                        b.putComponents((String) component.obj1, (Component) component.obj2);
                    }
                    break;
                case 6:
                    b.addComponentTimeSeriesMetrics(
                            input.mergeObject(null, ComponentTimeSeriesMetricsSchema.getInstance()));
                    break;
                case 7:
                    b.addComponentTypeResourceSummary(
                            input.mergeObject(null, ComponentTypeResourceSummarySchema.getInstance()));
                    break;
                case 8:
                    // The wire carries the enum's number, which forNumber converts back to a
                    // constant.
                    b.setSummarizationLevel(MetricSummarizationLevel.forNumber(input.readEnum()));
                    break;
                case 9:
                    // Field 9 uses the same element schema as field 7, but its entries go into a
                    // separate list.
                    b.addRelatedResourcesSummary(
                            input.mergeObject(null, ComponentTypeResourceSummarySchema.getInstance()));
                    break;
                case 10:
                    b.setWarranty(input.mergeObject(null, WarrantyListSchema.getInstance()));
                    break;
                case 11:
                    b.setHwma(input.mergeObject(null, HWMASchema.getInstance()));
                    break;
                case 12:
                    b.setSwma(input.mergeObject(null, SWMASchema.getInstance()));
                    break;
                default:
                    // Other tags are passed to the input's unknown-field handling; this loop
                    // neither stores nor rejects them.
                    input.handleUnknownField(number, this);
            }
        }

    }

    public void writeTo(Output output, TopLevelSystem message) throws IOException {
        // Only a non-null system ID is written, as a single nested object (repeated flag false).
        if (message.getSystemID() != null) {
            output.writeObject(1, message.getSystemID(), TopLevelSystemIDSchema.getInstance(), false);
        }
        // A timestamp of 0 is not written. A reader then finds no field 2 and keeps the message's
        // default.
        if (message.getStartTimestamp() != 0L) {
            output.writeSInt64(2, message.getStartTimestamp(), false);
        }
        if (message.getEndTimestamp() != 0L) {
            output.writeSInt64(3, message.getEndTimestamp(), false);
        }
        if (message.getTimeZone() != null) {
            output.writeString(4, message.getTimeZone(), false);
        }
        if (message.getComponents() != null && message.getComponents().size() != 0) {
            // Each non-null key with a non-null value becomes its own field-5 nested object. For
            // example, a map {"a" -> c1, "b" -> c2} yields two field-5 entries, each holding a
            // string at tag 1 and a Component at tag 2.
            for (Object obj : message.getComponents().keySet()) {
                if (obj == null)
                    continue;
                Object val = message.getComponents().get(obj);
                if (val != null) {
                    // A new Tuple is built for every entry because writeObject serializes the
                    // wrapper through componentsSchema.
                    Tuple t = new Tuple();
                    t.obj1 = obj;
                    t.obj2 = val;
                    output.writeObject(5, t, componentsSchema, true);
                }
            }
        }
        if (message.getComponentTimeSeriesMetrics() != null && message.getComponentTimeSeriesMetrics().size() != 0) {
            for (ComponentTimeSeriesMetrics obj : message.getComponentTimeSeriesMetrics()) {
                if (obj != null) {
                    output.writeObject(6, obj, ComponentTimeSeriesMetricsSchema.getInstance(), true);
                }
            }
        }
        if (message.getComponentTypeResourceSummary() != null
                && message.getComponentTypeResourceSummary().size() != 0) {
            for (ComponentTypeResourceSummary obj : message.getComponentTypeResourceSummary()) {
                if (obj != null) {
                    output.writeObject(7, obj, ComponentTypeResourceSummarySchema.getInstance(), true);
                }
            }
        }
        // Only an enum whose number is non-zero is written, so the zero constant is never sent.
        if (message.getSummarizationLevel() != null && message.getSummarizationLevel().getNumber() != 0) {
            output.writeEnum(8, message.getSummarizationLevel().getNumber(), false);
        }
        if (message.getRelatedResourcesSummary() != null && message.getRelatedResourcesSummary().size() != 0) {
            for (ComponentTypeResourceSummary obj : message.getRelatedResourcesSummary()) {
                if (obj != null) {
                    output.writeObject(9, obj, ComponentTypeResourceSummarySchema.getInstance(), true);
                }
            }
        }
        if (message.getWarranty() != null) {
            output.writeObject(10, message.getWarranty(), WarrantyListSchema.getInstance(), false);
        }
        if (message.getHwma() != null) {
            output.writeObject(11, message.getHwma(), HWMASchema.getInstance(), false);
        }
        if (message.getSwma() != null) {
            output.writeObject(12, message.getSwma(), SWMASchema.getInstance(), false);
        }
    }

    // Schema for <string, Component> map
    private static final Schema<Tuple> componentsSchema = new ComponentsSchema();

    /**
     * Encodes one map entry as a two-field message. It is stricter than the outer schema because
     * an unexpected tag is treated as corruption.
     */
    private static class ComponentsSchema extends TupleSchemaBase {
        @Override
        public void mergeFrom(Input input, Tuple message) throws IOException {
            for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
                switch (number) {
                    case 0:
                        return;
                    case 1:
                        // A key or value that appears twice overwrites the earlier one in the same
                        // Tuple.
                        message.obj1 = input.readString();
                        break;
                    case 2:
                        message.obj2 = input.mergeObject(null, ComponentSchema.getInstance());
                        break;
                    default:
                        // Any tag other than 1 or 2 inside an entry stops the read with an
                        // IOException.
                        throw new IOException("The map was incorrectly serialized");
                }
            }
        }

        @Override
        public void writeTo(Output output, Tuple message) throws IOException {
            // An incomplete entry writes nothing, which matches the reader dropping entries
            // without both parts.
            if (message.obj1 == null || message.obj2 == null)
                return;

            output.writeString(1, (String) message.obj1, false);
            // The casts assume obj1 is a String and obj2 is a Component, as the outer writeTo puts
            // them there.
            output.writeObject(2, (Component) message.obj2, ComponentSchema.getInstance(), false);
        }
    }
}
