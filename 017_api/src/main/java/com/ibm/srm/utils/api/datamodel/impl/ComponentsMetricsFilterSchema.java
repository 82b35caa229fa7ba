/*
 * Converts ComponentsMetricsFilter messages to and from protostuff's numbered-field wire form,
 * using the same 17 field numbers in both directions. mergeFrom starts a builder from the given
 * message, reads field numbers until it gets 0, and sends each number to a setter or adder. Nested
 * values are handled by the element types' own schemas. writeTo skips scalars at their default and
 * null list elements. Each map entry is wrapped in a Tuple and written through the nested
 * two-field PropertiesAndTagsMapSchema.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ColumnSorter;
import com.ibm.srm.utils.api.datamodel.ComponentsMetricsFilter;
import com.ibm.srm.utils.api.datamodel.MetricSummarizationLevel;
import com.ibm.srm.utils.api.datamodel.MetricValueFilter;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.PropertyValueFilter;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ComponentsMetricsFilterSchema
    implements Schema<ComponentsMetricsFilter>
{

    /**
     * The single shared instance, created when the class loads; the constructor is private, so
     * getInstance is the only way to obtain it.
     */
    private static ComponentsMetricsFilterSchema instance = new ComponentsMetricsFilterSchema();
    /**
     * One entry schema is shared by both mergeFrom and writeTo for field 17; it is built once
     * instead of per entry.
     */
    private static final Schema<Tuple> propertiesAndTagsMapSchema = new PropertiesAndTagsMapSchema();

    private ComponentsMetricsFilterSchema()
    {

    }

    public static ComponentsMetricsFilterSchema getInstance()
    {
        return instance;
    }

    /**
     * Gives the name for numbers 1 to 17 and null for any other number; this table must stay in
     * step with getFieldNumber and with the numbers used in mergeFrom and writeTo.
     */
    public String getFieldName(int number)
    {
        switch (number)
        {
            case 1:
                return "startTimestamp";
            case 2:
                return "endTimestamp";
            case 3:
                return "summarizationLevel";
            case 4:
                return "includeAllSystems";
            case 5:
                return "systemPersonality";
            case 6:
                return "systemFamily";
            case 7:
                return "componentsFilters";
            case 8:
                return "metricTypes";
            case 9:
                return "metricValueFilters";
            case 10:
                return "includePropertiesAndTags";
            case 11:
                return "propertiesAndTags";
            case 12:
                return "propertyValueFilters";
            case 13:
                return "columnSorters";
            case 14:
                return "limitRows";
            case 15:
                return "lastNMins";
            case 16:
                return "brief";
            case 17:
                return "propertiesAndTagsMap";
            default:
                return null;
        }
    }

    /**
     * Unknown names give 0, which mergeFrom treats as end of message, so 0 is never a real field
     * number; a null name throws NullPointerException from the string switch.
     */
    public int getFieldNumber(String name)
    {
        switch (name)
        {
            case "startTimestamp":
                return 1;
            case "endTimestamp":
                return 2;
            case "summarizationLevel":
                return 3;
            case "includeAllSystems":
                return 4;
            case "systemPersonality":
                return 5;
            case "systemFamily":
                return 6;
            case "componentsFilters":
                return 7;
            case "metricTypes":
                return 8;
            case "metricValueFilters":
                return 9;
            case "includePropertiesAndTags":
                return 10;
            case "propertiesAndTags":
                return 11;
            case "propertyValueFilters":
                return 12;
            case "columnSorters":
                return 13;
            case "limitRows":
                return 14;
            case "lastNMins":
                return 15;
            case "brief":
                return 16;
            case "propertiesAndTagsMap":
                return 17;
            default:
                return 0;
        }
    }

    /**
     * No field is required, so every message counts as complete.
     */
    public boolean isInitialized(ComponentsMetricsFilter message)
    {
        return true;
    }

    public ComponentsMetricsFilter newMessage()
    {
        return ComponentsMetricsFilter.newBuilder().build();
    }

    public String messageName()
    {
        return ComponentsMetricsFilter.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ComponentsMetricsFilter.class.getName();
    }

    public Class<? super ComponentsMetricsFilter> typeClass()
    {
        return ComponentsMetricsFilter.class;
    }

    public void mergeFrom(Input input, ComponentsMetricsFilter message)
        throws IOException
    {
        ComponentsMetricsFilter.Builder builder = message.toBuilder();
        // Each pass reads one field number; repeated fields may appear any number of times and in
        // any order, and each occurrence appends one element.
        for (int number = input.readFieldNumber(this);; number =
            input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    builder.setStartTimestamp(input.readSInt64());
                    break;
                case 2:
                    builder.setEndTimestamp(input.readSInt64());
                    break;
                case 3:
                    builder.setSummarizationLevel(MetricSummarizationLevel
                        .forNumber(input.readEnum()));
                    break;
                case 4:
                    // Booleans travel as uint32: any nonzero value reads as true, while writeTo
                    // only ever writes 1.
                    builder.setIncludeAllSystems(input.readUInt32() != 0);
                    break;
                case 5:
                    // The sint32 value is narrowed to short, so values outside -32768 to 32767
                    // wrap; for example 40000 becomes 40000 - 65536 = -25536.
                    builder.setSystemPersonality((short) input.readSInt32());
                    break;
                case 6:
                    builder.setSystemFamily((short) input.readSInt32());
                    break;
                case 7:
                    // mergeObject gets no existing value here, so each field 7 occurrence is
                    // decoded as a fresh TopLevelSystemComponentsFilter.
                    builder.addComponentsFilters(input.mergeObject(null,
                        TopLevelSystemComponentsFilterSchema.getInstance()));
                    break;
                case 8:
                    builder.addMetricTypes((short) input.readSInt32());
                    break;
                case 9:
                    builder.addMetricValueFilters(input.mergeObject(null,
                        MetricValueFilterSchema.getInstance()));
                    break;
                case 10:
                    builder.setIncludePropertiesAndTags(input.readUInt32() != 0);
                    break;
                case 11:
                    builder.addPropertiesAndTags(input.readString());
                    break;
                case 12:
                    builder.addPropertyValueFilters(input.mergeObject(null,
                        PropertyValueFilterSchema.getInstance()));
                    break;
                case 13:
                    builder.addColumnSorters(input.mergeObject(null,
                        ColumnSorterSchema.getInstance()));
                    break;
                case 14:
                    // limitRows and lastNMins keep the full int range, unlike fields 5, 6 and 8,
                    // which are cut to short.
                    builder.setLimitRows(input.readSInt32());
                    break;
                case 15:
                    builder.setLastNMins(input.readSInt32());
                    break;
                case 16:
                    builder.setBrief(input.readUInt32() != 0);
                    break;
                case 17:
                {
                    // Each field 17 occurrence carries a single key/value pair in a Tuple; pairs
                    // missing either part are dropped, not stored.
                    Tuple propertiesAndTagsMapEntry = input.mergeObject(null, propertiesAndTagsMapSchema);
                    if (propertiesAndTagsMapEntry != null && propertiesAndTagsMapEntry.obj1 != null && propertiesAndTagsMapEntry.obj2 != null) {
                        builder.putPropertiesAndTagsMap((String)propertiesAndTagsMapEntry.obj1, (PropertyValue)propertiesAndTagsMapEntry.obj2);
                    }
                    
                    break;
                }
                default:
                    // Numbers outside 1 to 17 are passed back to the input, so unknown fields do
                    // not stop the read.
                    input.handleUnknownField(number, this);
            }
        }

    }

    /**
     * Scalars equal to 0 or false and empty lists are not written, so a reader just gets the
     * defaults back for them.
     */
    public void writeTo(Output output, ComponentsMetricsFilter message)
        throws IOException
    {
        if (message.getStartTimestamp() != 0L)
            output.writeSInt64(1, message.getStartTimestamp(), false);
        if (message.getEndTimestamp() != 0L)
            output.writeSInt64(2, message.getEndTimestamp(), false);
        // A null level and a level whose number is 0 are both left out.
        if (message.getSummarizationLevel() != null && message
            .getSummarizationLevel().getNumber() != 0)
            output.writeEnum(3, message.getSummarizationLevel().getNumber(),
                false);
        // Only true is written, always as the value 1.
        if (message.isIncludeAllSystems())
            output.writeUInt32(4, 1, false);
        if (message.getSystemPersonality() != 0)
            output.writeSInt32(5, message.getSystemPersonality(), false);
        if (message.getSystemFamily() != 0)
            output.writeSInt32(6, message.getSystemFamily(), false);
        if (message.getComponentsFilters() != null && message
            .getComponentsFilters().size() != 0)
            for (TopLevelSystemComponentsFilter obj : message
                .getComponentsFilters())
            {
                if (obj != null)
                    output.writeObject(7, obj,
                        TopLevelSystemComponentsFilterSchema.getInstance(),
                        true);
            }
        if (message.getMetricTypes() != null && message
            .getMetricTypes().size() != 0)
            for (Short obj : message
                .getMetricTypes())
            {
                if (obj != null)
                    output.writeSInt32(8, obj.shortValue(), true);
            }
        if (message.getMetricValueFilters() != null && message
            .getMetricValueFilters().size() != 0)
            for (MetricValueFilter obj : message
                .getMetricValueFilters())
            {
                if (obj != null)
                    output.writeObject(9, obj,
                        MetricValueFilterSchema.getInstance(),
                        true);
            }
        if (message.isIncludePropertiesAndTags())
            output.writeUInt32(10, 1, false);
        if (message.getPropertiesAndTags() != null && message
            .getPropertiesAndTags().size() != 0)
            for (String obj : message.getPropertiesAndTags())
            {
                if (obj != null)
                    output.writeString(11, obj, true);
            }
        if (message.getPropertyValueFilters() != null && message
            .getPropertyValueFilters().size() != 0)
            for (PropertyValueFilter obj : message.getPropertyValueFilters())
            {
                if (obj != null)
                    output.writeObject(12, obj,
                        PropertyValueFilterSchema.getInstance(), true);
            }
        if (message.getColumnSorters() != null && message.getColumnSorters().size() != 0)
            for (ColumnSorter obj : message.getColumnSorters())
            {
                if (obj != null)
                    output.writeObject(13, obj,
                        ColumnSorterSchema.getInstance(), true);
            }

        if (message.getLimitRows() != 0)
            output.writeSInt32(14, message.getLimitRows(), false);
        if (message.getLastNMins() != 0)
            output.writeSInt32(15, message.getLastNMins(), false);
        if (message.isBrief())
            output.writeUInt32(16, 1, false);
        // Each key is looked up again with get; only pairs where both key and value are non-null
        // are written, in the map's keySet iteration order.
        if (message.getPropertiesAndTagsMap() != null && message.getPropertiesAndTagsMap().size() != 0) {
            for (Object key : message.getPropertiesAndTagsMap().keySet()) {
                if (key != null) {
                    Object value = message.getPropertiesAndTagsMap().get(key);
                    if (value != null) {
                        // A new Tuple per entry holds the key in obj1 and the value in obj2,
                        // matching the field numbers 1 and 2 of the entry schema.
                        Tuple entry = new Tuple();
                        entry.obj1 = key;
                        entry.obj2 = value;
                        output.writeObject(17, entry, propertiesAndTagsMapSchema, true);
                    }
                }
            }
        }
    }


    /**
     * Encodes one map entry as a nested message: the String key in field 1 and the PropertyValue
     * in field 2.
     */
    private static class PropertiesAndTagsMapSchema extends TupleSchemaBase {
        public void mergeFrom(Input input, Tuple message) throws IOException {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
                switch(number) {
                    case 0:
                        return;
                    case 1:
                        message.obj1 = input.readString();
                        break;
                    case 2:
                        message.obj2 = input.mergeObject(null, PropertyValueSchema.getInstance());
                        break;
                    default:
                        // Unlike the outer schema, an unknown field number inside an entry fails
                        // the whole read with an IOException.
                        throw new IOException("The map was incorrectly serialized");
                }
            }
        }

        public void writeTo(Output output, Tuple message) throws IOException {
            // If key or value is null, nothing is written, so the entry is empty; the outer
            // mergeFrom then finds obj1 or obj2 null and drops it.
            if (message.obj1 != null && message.obj2 != null) {
                (output).writeString(1, (String)message.obj1, false);
                (output).writeObject(2, (PropertyValue)message.obj2, PropertyValueSchema.getInstance(), false);
            }
        }
    }
}
