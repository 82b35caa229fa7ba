/*
 * Serialises ColumnSorter, whose column is a oneof: either a short metric (field 1) or a string
 * property (field 2). It also carries a statistic enum (field 3) and a descending flag (field 4).
 * mergeFrom accepts fields in any order. writeTo emits statistic and descending first, then the
 * single column value that the oneof case selects. One schema instance is shared through
 * getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ColumnSorter;
import com.ibm.srm.utils.api.datamodel.MetricStatisticsType;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * ColumnSorter data schema for protostuff serialization and deserialization.   
 */
public class ColumnSorterSchema implements Schema<ColumnSorter>
{
    /**
     * A single instance created eagerly. The private constructor keeps it the only one.
     */
    private static ColumnSorterSchema instance = new ColumnSorterSchema();
    
    /**
     * Private Constructor.   
     */
    private ColumnSorterSchema()
    {
        
    }
    
    /**
     * Returns a static instance of ColumnSorterSchema.   
     * 
     * @return ColumnSorterSchema   
     */
    public static ColumnSorterSchema getInstance()
    {
        return instance;   
    }

    
    @Override
    public String getFieldName(int number)
    {
        switch (number)
        {
            case 1:
                return "metric";
            case 2:
                return "property";
            case 3:
                return "statistic";
            case 4:
                return "descending";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        // The cases are not in numeric order, but the mapping matches getFieldName.
        switch (name)
        {
            case "statistic":
                return 3;
            case "descending":
                return 4;
            case "metric":
                return 1;
            case "property":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(ColumnSorter message)
    {
        return true;
    }

    @Override
    public ColumnSorter newMessage()
    {
        return ColumnSorter.newBuilder().build();
    }

    @Override
    public String messageName()
    {
        return ColumnSorter.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return ColumnSorter.class.getName();
    }

    @Override
    public Class<? super ColumnSorter> typeClass()
    {
        return ColumnSorter.class;
    }

    @Override
    public void mergeFrom(Input input, ColumnSorter message) throws IOException
    {
        ColumnSorter.Builder builder = message.toBuilder();
        boolean done = false;
        while(!done)
        {
            int number = input.readFieldNumber(this);
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // metric is sent as zigzag sint32 and narrowed to short on read.
                    builder.setMetric((short)input.readSInt32());
                    break;
                case 2:
                    builder.setProperty(input.readString());
                    break;
                case 3:
                    // The enum is read by its number and converted with
                    // MetricStatisticsType.forNumber.
                    builder.setStatistic(MetricStatisticsType.forNumber(input.readEnum()));
                    break;
                case 4:
                    builder.setDescending((input.readUInt32() != 0));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, ColumnSorter message) throws IOException
    {
        // The statistic is skipped when it is unset or its number is 0, so number 0 never appears
        // on the wire for field 3.
        if(message.getStatistic() != null && message.getStatistic().getNumber() != 0)
        {
            output.writeEnum(3, message.getStatistic().getNumber(), false);
        }
        if(message.isDescending())
        {
            output.writeUInt32(4, 1, false);
        }
        // When neither column choice is set, nothing is written for the column. Otherwise only the
        // field for the current case goes out: a sorter on property "name" writes field 2 and
        // never field 1.
        if(message.getColumnCase() != ColumnSorter.ColumnCase.COLUMN_NOT_SET)
        {
            switch(message.getColumnCase())
            {
                case METRIC:
                    output.writeSInt32(1, message.getMetric(), false);
                    break;
                case PROPERTY:
                    output.writeString(2, message.getProperty(), false);
                    break;
                default:
                    // Any case other than METRIC or PROPERTY raises an IOException. By then
                    // statistic and descending may already have been written to the output.
                    throw new IOException("The oneof is setup incorrectly");
            }
        }
    }

}
