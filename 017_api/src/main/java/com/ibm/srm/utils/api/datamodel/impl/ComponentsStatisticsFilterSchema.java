/*
 * Serializes and parses ComponentsStatisticsFilter with protostuff, giving its fifteen fields the
 * tag numbers 1 to 15. getFieldName and getFieldNumber are inverse lookups over the same
 * numbering. mergeFrom reads tags until it reaches 0 and passes each value through the builder
 * from toBuilder(). Repeated tags append to lists, and scalar tags overwrite. writeTo is the
 * counterpart: it skips scalars equal to zero or false, and it writes each non-null list element
 * under its own tag. Nested filters are delegated to their own schema singletons.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ColumnSorter;
import com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter;
import com.ibm.srm.utils.api.datamodel.MetricValueFilter;
import com.ibm.srm.utils.api.datamodel.PropertyValueFilter;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ComponentsStatisticsFilterSchema implements Schema<ComponentsStatisticsFilter>
{
  /**
   * The schema holds no per-message state, so one shared instance serves every call. The
   * constructor is private so that getInstance is the only way to obtain it.
   */
  private static ComponentsStatisticsFilterSchema instance = new ComponentsStatisticsFilterSchema();

  private ComponentsStatisticsFilterSchema()
  {
  };

  public static ComponentsStatisticsFilterSchema getInstance()
  {
    return instance;
  }

  /**
   * Numbers outside 1 to 15 return null.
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
        return "includeAllSystems";
      case 4:
        return "systemPersonality";
      case 5:
        return "systemFamily";
      case 6:
        return "componentsFilters";
      case 7:
        return "metricTypes";
      case 8:
        return "metricValueFilters";
      case 9:
        return "includePropertiesAndTags";
      case 10:
        return "propertiesAndTags";
      case 11:
        return "propertyValueFilters";
      case 12:
        return "includeRelationships";
      case 13:
        return "columnSorters";
      case 14:
        return "limitRows";
      case 15:
        return "lastNMins";
      default:
        return null;
    }
  }

  /**
   * An unknown name returns 0, which mergeFrom also treats as the end of the message. A null name
   * throws NullPointerException from the string switch.
   */
  public int getFieldNumber(String name)
  {
    switch (name)
    {
      case "startTimestamp":
        return 1;
      case "endTimestamp":
        return 2;
      case "includeAllSystems":
        return 3;
      case "systemPersonality":
        return 4;
      case "systemFamily":
        return 5;
      case "componentsFilters":
        return 6;
      case "metricTypes":
        return 7;
      case "metricValueFilters":
        return 8;
      case "includePropertiesAndTags":
        return 9;
      case "propertiesAndTags":
        return 10;
      case "propertyValueFilters":
        return 11;
      case "includeRelationships":
        return 12;
      case "columnSorters":
        return 13;
      case "limitRows":
        return 14;
      case "lastNMins":
        return 15;
      default:
        return 0;
    }
  }

  /**
   * No field is required, so every message counts as complete.
   */
  public boolean isInitialized(ComponentsStatisticsFilter message)
  {
    return true;
  }

  public ComponentsStatisticsFilter newMessage()
  {
    // A new message is an empty filter built through the builder, with all fields at their cleared
    // values.
    return ComponentsStatisticsFilter.newBuilder().build();
  }

  public String messageName()
  {
    return ComponentsStatisticsFilter.class.getSimpleName();
  }

  public String messageFullName()
  {
    return ComponentsStatisticsFilter.class.getName();
  }

  public Class<? super ComponentsStatisticsFilter> typeClass()
  {
    return ComponentsStatisticsFilter.class;
  }

  public void mergeFrom(Input input, ComponentsStatisticsFilter message) throws IOException
  {
    ComponentsStatisticsFilter.Builder builder = message.toBuilder();

    // readFieldNumber returns 0 at the end of the input, and the case 0 branch returns from that
    // loop.
    for (int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ))
    {
      switch (number)
      {
        case 0:
          return;

        case 1:
          // Timestamps are read as zigzag sint64, matching writeSInt64 in writeTo.
          builder.setStartTimestamp( input.readSInt64() );
          break;
        case 2:
          builder.setEndTimestamp( input.readSInt64() );
          break;
        case 3:
          // Booleans travel as uint32, and any nonzero value reads as true.
          builder.setIncludeAllSystems( input.readUInt32() != 0 );
          break;
        case 4:
          // The int is cast to short, keeping only the low 16 bits. For example, 70000 becomes
          // 4464.
          builder.setSystemPersonality( (short) input.readSInt32() );
          break;
        case 5:
          builder.setSystemFamily( (short) input.readSInt32() );
          break;
        case 6:
          // Each occurrence of a repeated tag carries one element. mergeObject with null creates a
          // fresh nested message, which is then appended.
          builder.addComponentsFilters( input.mergeObject( null, TopLevelSystemComponentsFilterSchema.getInstance() ) );
          break;
        case 7:
          builder.addMetricTypes( (short) input.readSInt32() );
          break;
        case 8:
          builder.addMetricValueFilters( input.mergeObject( null, MetricValueFilterSchema.getInstance() ) );
          break;
        case 9:
          builder.setIncludePropertiesAndTags( input.readUInt32() != 0 );
          break;
        case 10:
          builder.addPropertiesAndTags( input.readString() );
          break;
        case 11:
          builder.addPropertyValueFilters( input.mergeObject( null, PropertyValueFilterSchema.getInstance() ) );
          break;
        case 12:
          builder.setIncludeRelationships( input.readUInt32() != 0 );
          break;
        case 13:
          builder.addColumnSorters( input.mergeObject( null, ColumnSorterSchema.getInstance()) );
          break;
        case 14:
          builder.setLimitRows( input.readSInt32() );
          break;
        case 15:
          builder.setLastNMins( input.readSInt32() );
          break;

        default:
          // Tags outside 1 to 15 are handed to the input's handleUnknownField rather than stopping
          // the parse.
          input.handleUnknownField( number, this );
          break;
      }
    }
  }

  public void writeTo(Output output, ComponentsStatisticsFilter message) throws IOException
  {
    // A zero timestamp is not written, so after a round trip a zero value and a missing field look
    // the same.
    if (message.getStartTimestamp() != 0)
      output.writeSInt64( 1, message.getStartTimestamp(), false );

    if (message.getEndTimestamp() != 0)
      output.writeSInt64( 2, message.getEndTimestamp(), false );

    // Only true is written, as 1. False is left out, and the reader keeps its default.
    if (message.isIncludeAllSystems())
      output.writeUInt32( 3, 1, false );

    if (message.getSystemPersonality() != 0)
      output.writeSInt32( 4, message.getSystemPersonality(), false );

    if (message.getSystemFamily() != 0)
      output.writeSInt32( 5, message.getSystemFamily(), false );

    // Each non-null element is written under tag 6, with the flag set to mark the field as
    // repeated. Null elements are dropped without error.
    if ( message.getComponentsFilters() != null && message.getComponentsFilters().size() != 0 )
      for (TopLevelSystemComponentsFilter obj : message.getComponentsFilters())
        if (obj != null)
          output.writeObject(6, obj, TopLevelSystemComponentsFilterSchema.getInstance(), true);

    // Each Short is unboxed and widened to int before zigzag encoding, which mergeFrom reverses
    // with its short cast.
    if ( message.getMetricTypes() != null && message.getMetricTypes().size() != 0 )
      for (Short obj : message.getMetricTypes())
        if (obj != null)
          output.writeSInt32(7, obj, true);

    if ( message.getMetricValueFilters() != null && message.getMetricValueFilters().size() != 0 )
      for (MetricValueFilter obj : message.getMetricValueFilters())
        if (obj != null)
          output.writeObject(8, obj, MetricValueFilterSchema.getInstance(), true);

    if (message.isIncludePropertiesAndTags())
      output.writeUInt32( 9, 1, false );

    if ( message.getPropertiesAndTags() != null && message.getPropertiesAndTags().size() != 0 )
      for (String obj : message.getPropertiesAndTags())
        if (obj != null)
          output.writeString(10, obj, true);

    if ( message.getPropertyValueFilters() != null && message.getPropertyValueFilters().size() != 0 )
      for (PropertyValueFilter obj : message.getPropertyValueFilters())
        if (obj != null)
          output.writeObject(11, obj, PropertyValueFilterSchema.getInstance(), true);

    if (message.isIncludeRelationships())
      output.writeUInt32( 12, 1, false );

    if ( message.getColumnSorters() != null && message.getColumnSorters().size() != 0 )
      for (ColumnSorter obj : message.getColumnSorters())
        if (obj != null)
          output.writeObject(13, obj, ColumnSorterSchema.getInstance(), true);

    // A zero row limit or minute count is omitted, the same as the other scalars.
    if (message.getLimitRows() != 0)
      output.writeSInt32( 14, message.getLimitRows(), false );

    if (message.getLastNMins() != 0)
      output.writeSInt32( 15, message.getLastNMins(), false );
  }

}
