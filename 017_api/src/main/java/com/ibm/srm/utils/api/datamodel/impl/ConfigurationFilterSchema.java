/*
 * Maps a ConfigurationFilter to and from protostuff's tagged-field format. The two mutually
 * exclusive component filters use fields 1 and 2, and the other settings use fields 3 to 8; nested
 * values go to their own schema singletons. Lists are written as one field per element. The tags
 * map is written as one nested entry message per pair, encoded by the private TagsSchema over a
 * Tuple that holds key and value. Reading rebuilds the filter through its builder, so repeated
 * elements and entries append to what the message already holds.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;
import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;
import com.ibm.srm.utils.api.datamodel.ConfigurationFilter;
import com.ibm.srm.utils.api.datamodel.FilteringConditions;
import com.ibm.srm.utils.api.datamodel.PageRequest;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.SortingCondition;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ConfigurationFilterSchema implements Schema<ConfigurationFilter>
{
	private static ConfigurationFilterSchema instance = new ConfigurationFilterSchema();
	private ConfigurationFilterSchema(){}

	/**
	 * One stateless entry schema serves every tag pair, for both reading and writing.
	 */
	private static final Schema<Tuple> tagsSchema = new ConfigurationFilterSchema.TagsSchema();
	
	public static ConfigurationFilterSchema getInstance(){
		return instance;
	}
	
	@Override
	public String getFieldName(int number)
	{		
		switch(number)
		{
		case 1:
			return "typeFilter";
		case 2:
			return "idFilter";
		case 3:
			return "requestedColumns";
		case 4:
			return "filteringConditions";
		case 5:
			return "sortingConditions";
		case 6:
			return "tags";
		case 7:
			return "pageRequest";
		case 8:
			return "relationshipType";
		}
		return null;
	}

	@Override
	public int getFieldNumber(String name)
	{
		switch(name)
		{
		case "requestedColumns":
			return 3;
		case "filteringConditions":
			return 4;
		case "sortingConditions":
			return 5;
		case "tags":
			return 6;
		case "pageRequest":
			return 7;
		case "relationshipType":
			return 8;
		case "typeFilter":
			return 1;
		case "idFilter":
			return 2;
		}
		// Unknown names give 0, which is never a valid field number here.
		return 0;
	}

	@Override
	public boolean isInitialized(ConfigurationFilter message)
	{
		return true;
	}

	@Override
	public ConfigurationFilter newMessage()
	{
		return ConfigurationFilter.newBuilder().build();
	}

	@Override
	public String messageName()
	{
		return ConfigurationFilter.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return ConfigurationFilter.class.getName();
	}

	@Override
	public Class<? super ConfigurationFilter> typeClass()
	{
		return ConfigurationFilter.class;
	}

	@Override
	public void mergeFrom(Input input, ConfigurationFilter message) throws IOException
	{
		// Read the fields through the message's builder
		ConfigurationFilter.Builder builder = message.toBuilder();
		while (true)
		{
				int number = input.readFieldNumber(this);
			switch(number)
			{
				case 0:
					// End of message
					return;
				case 1:
					// Fields 1 and 2 share the one filter slot and its case marker, so whichever
					// of them comes last in the input wins.
					builder.setTypeFilter(input.mergeObject(null, ComponentTypeFilterSchema.getInstance()));
					break;
				case 2:
					builder.setIdFilter(input.mergeObject(null, ComponentIDFilterSchema.getInstance()));
					break;
				case 3:
					// Each occurrence of field 3 carries one string, which is appended; the list
					// is created on first use.
					builder.addRequestedColumns(input.readString());
					break;
				case 4:
					builder.setFilteringConditions(input.mergeObject(null, FilteringConditionsSchema.getInstance()));
					break;
				case 5:
					builder.addSortingConditions(input.mergeObject(null, SortingConditionSchema.getInstance()));
					break;
				case 6:
					// An entry that is missing its key or its value is dropped rather than stored
					// with a null.
					Tuple tagsEntry = input.mergeObject(null, tagsSchema);
					if ((tagsEntry != null) && (tagsEntry.obj1 != null) && (tagsEntry.obj2 != null))
						builder.putTags((String) (tagsEntry.obj1), (PropertyValue) (tagsEntry.obj2));
					break;
				case 7:
					builder.setPageRequest(input.mergeObject(null, PageRequestSchema.getInstance()));
					break;
				case 8:
					// The value travels as a zigzag sint32 and is narrowed back to a byte; for
					// example, -3 is sent as 5 and read back as -3.
					builder.setRelationshipType((byte) (input.readSInt32()));
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public void writeTo(Output output, ConfigurationFilter message) throws IOException
	{
		// Null list elements are skipped, and the final true marks each write as one element of a
		// repeated field.
		if ( (message.getRequestedColumns() != null) && (message.getRequestedColumns().size() != 0))
		{
			for (String obj : message.getRequestedColumns())
			{
				if (obj != null)
					output.writeString(3, obj, true);
				}
		}
		if (message.getFilteringConditions() != null)
			output.writeObject(4, message.getFilteringConditions(), FilteringConditionsSchema.getInstance(), false);

		if ( (message.getSortingConditions() != null) && (message.getSortingConditions().size() != 0))
		{
			for (SortingCondition obj : message.getSortingConditions())
			{
				if (obj != null)
					output.writeObject(5, obj, SortingConditionSchema.getInstance(), true);
				}
		}
		// Pairs whose key or value is null are skipped. Each remaining pair becomes a new Tuple,
		// written as its own field 6 message, so the map's iteration order sets the order of the
		// entries on the wire.
		if ( (message.getTags() != null) && (message.getTags().size() != 0))
		{
			for (Object key : message.getTags().keySet())
			{
				if (key == null)
					continue;
				Object value = message.getTags().get(key);
				if (value == null)
					continue;
				Tuple entry = new Tuple();
				entry.obj1 = key;
				entry.obj2 = value;
				output.writeObject(6, entry, tagsSchema, true);
			}
		}
		if (message.getPageRequest() != null)
			output.writeObject(7, message.getPageRequest(), PageRequestSchema.getInstance(), false);
		// Zero is the default and is not written, so a zero type and an absent one read back the
		// same.
		if (message.getRelationshipType() != 0)
			output.writeSInt32(8, (int) message.getRelationshipType(), false);

		// The chosen filter is written after fields 3 to 8 despite its lower number. Only the case
		// marker decides whether field 1 or field 2 is emitted, and any other case raises
		// IOException.
		if (message.getComponentIDFilterCase() != ConfigurationFilter.ComponentIDFilterCase.COMPONENTIDFILTER_NOT_SET)
		{
			switch (message.getComponentIDFilterCase())
			{
				case TYPEFILTER:
					output.writeObject(1, message.getTypeFilter(), ComponentTypeFilterSchema.getInstance(), false);
					break;
				case IDFILTER:
					output.writeObject(2, message.getIdFilter(), ComponentIDFilterSchema.getInstance(), false);
					break;
				default:
					throw new IOException("The oneof is setup incorrectly");
			}
		}
	}

	/**
	 * In each entry message, field 1 is the String key and field 2 is the PropertyValue.
	 */
	private static class TagsSchema extends TupleSchemaBase
	{
		public void mergeFrom(Input input, Tuple message) throws IOException
		{
			while (true)
			{
				int number = input.readFieldNumber(this);
				switch(number)
				{
					case 0:
						return;
					case 1:
						message.obj1 = input.readString();
						break;
					case 2:
						message.obj2 = input.mergeObject(null, PropertyValueSchema.getInstance());
						break;
					// Unlike the outer schema, this one rejects any field number other than 1 or 2
					// inside an entry as an error rather than skipping it.
					default:
						throw new IOException("The map was incorrectly serialized");
				}
			}

		}

		public void writeTo(Output output, Tuple message) throws IOException
		{
			// A pair missing either part writes an empty entry, and the outer mergeFrom discards
			// such an entry.
			if ( (message.obj1 == null) || (message.obj2 == null))
				return;
			output.writeString(1, (String) message.obj1, false);
			output.writeObject(2, (PropertyValue) message.obj2, PropertyValueSchema.getInstance(), false);
		}
	}
}
