/*
 * Serializes and deserializes the relationship filter for protostuff through one shared instance
 * obtained from getInstance. Field numbers 1–4 carry the two one-of filter slots; 5–9 carry the
 * conditions, columns, sorting and paging; 10 carries the relationship type. getFieldName and
 * getFieldNumber translate between these numbers and the names used in JSON. writeTo emits only
 * non-null, non-empty or non-zero values and then the active one-of member. mergeFrom reads
 * numbered fields in any order and routes each through the builder's setters, so the builder's
 * one-of and list rules also govern decoding.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;
import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;
import com.ibm.srm.utils.api.datamodel.ConfigurationRelationshipFilter;
import com.ibm.srm.utils.api.datamodel.FilteringConditions;
import com.ibm.srm.utils.api.datamodel.PageRequest;
import com.ibm.srm.utils.api.datamodel.SortingCondition;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ConfigurationRelationshipFilterSchema implements Schema<ConfigurationRelationshipFilter>
{

	/**
	 * The constructor is private, so the static instance is the only one; it holds no state.
	 */
	private ConfigurationRelationshipFilterSchema() {}

	private static ConfigurationRelationshipFilterSchema instance = new ConfigurationRelationshipFilterSchema();

	public static ConfigurationRelationshipFilterSchema getInstance()
	{
		return instance;
	}

	@Override
	public String getFieldName( int number )
	{
		switch ( number )
		{
		case 1:
			return "sourceTypeFilter";
		case 2:
			return "sourceIdFilter";
		case 3:
			return "relatedTypeFilter";
		case 4:
			return "relatedIdFilter";
		case 5:
			return "sourceFilteringConditions";
		case 6:
			return "relatedFilteringConditions";
		case 7:
			return "requestedColumns";
		case 8:
			return "sortingConditions";
		case 9:
			return "pageRequest";
		case 10:
			return "relationshipType";
		default:
			return null;
		}
	}

	@Override
	public int getFieldNumber( String name )
	{
		// Switching on a null name throws NullPointerException. Unknown names return 0, the same
		// number mergeFrom treats as the end of input.
		switch ( name )
		{
		case "sourceFilteringConditions":
			return 5;
		case "relatedFilteringConditions":
			return 6;
		case "requestedColumns":
			return 7;
		case "sortingConditions":
			return 8;
		case "pageRequest":
			return 9;
		case "relationshipType":
			return 10;
		case "sourceTypeFilter":
			return 1;
		case "sourceIdFilter":
			return 2;
		case "relatedTypeFilter":
			return 3;
		case "relatedIdFilter":
			return 4;
		default:
			return 0;
		}
	}

	@Override
	public boolean isInitialized( ConfigurationRelationshipFilter message )
	{
		// No field is required, so every message counts as complete.
		return true;
	}

	@Override
	public ConfigurationRelationshipFilter newMessage()
	{
		return ConfigurationRelationshipFilter.newBuilder().build();
	}

	@Override
	public String messageName()
	{
		return ConfigurationRelationshipFilter.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return ConfigurationRelationshipFilter.class.getName();
	}

	@Override
	public Class<? super ConfigurationRelationshipFilter> typeClass()
	{
		return ConfigurationRelationshipFilter.class;
	}

	@Override
	public void mergeFrom( Input input, ConfigurationRelationshipFilter message ) throws IOException
	{
		ConfigurationRelationshipFilter.Builder builder = message.toBuilder();
		for (int number = input.readFieldNumber( this ); ; number = input.readFieldNumber( this ))
		{
			switch ( number )
			{
			// readFieldNumber yields 0 at the end of the message, which ends the loop.
			case 0:
				return;
			// Fields 1 and 2 share one slot through the builder, so if both appear, the later one
			// read wins; the same holds for 3 and 4.
			case 1:
				builder.setSourceTypeFilter(input.mergeObject( null, ComponentTypeFilterSchema.getInstance() ));
				break;
			case 2:
				builder.setSourceIdFilter(input.mergeObject( null, ComponentIDFilterSchema.getInstance() ));
				break;
			case 3:
				builder.setRelatedTypeFilter(input.mergeObject( null, ComponentTypeFilterSchema.getInstance() ));
				break;
			case 4:
				builder.setRelatedIdFilter(input.mergeObject( null, ComponentIDFilterSchema.getInstance() ));
				break;
			case 5:
				builder.setSourceFilteringConditions( input.mergeObject( null, FilteringConditionsSchema.getInstance() ) );
				break;
			case 6:
				builder.setRelatedFilteringConditions( input.mergeObject( null,	FilteringConditionsSchema.getInstance() ) );
				break;
			case 7:
				// Repeated fields arrive as one entry per occurrence and are appended, so decoding
				// into a message that already has columns adds to them.
				builder.addRequestedColumns(input.readString());
				break;
			case 8:
				builder.addSortingConditions(input.mergeObject( null,	SortingConditionSchema.getInstance() ) );
				break;
			case 9:
				builder.setPageRequest(input.mergeObject( null,	PageRequestSchema.getInstance() ) );
				break;
			case 10:
				// The signed varint is narrowed to a byte, which keeps only the low eight bits:
				// 300 would become 44. writeTo writes the byte value, so values it produced
				// round-trip unchanged.
				builder.setRelationshipType((byte)input.readSInt32());
				break;
			default:
				// Unknown numbers go to the input's unknown-field handling instead of ending the
				// loop.
				input.handleUnknownField( number, this );
			}
		}
	}

	@Override
	public void writeTo( Output output, ConfigurationRelationshipFilter message ) throws IOException
	{
		if ( message.getSourceFilteringConditions() != null )
			output.writeObject( 5, message.getSourceFilteringConditions(), FilteringConditionsSchema.getInstance(), false );

		if ( message.getRelatedFilteringConditions() != null )
			output.writeObject( 6, message.getRelatedFilteringConditions(), FilteringConditionsSchema.getInstance(), false );

		// The repeated flag is true and null entries are skipped, so a list containing nulls
		// decodes shorter than it was before writing.
		if ( message.getRequestedColumns() != null && message.getRequestedColumns().size() != 0 )
			for ( String obj : message.getRequestedColumns() )
				if ( obj != null )
					output.writeString( 7, obj, true );

		if ( message.getSortingConditions() != null && message.getSortingConditions().size() != 0 )
			for ( SortingCondition obj : message.getSortingConditions() )
				if ( obj != null )
					output.writeObject( 8, obj, SortingConditionSchema.getInstance(), true );

		if ( message.getPageRequest() != null )
			output.writeObject( 9, message.getPageRequest(), PageRequestSchema.getInstance(), false );

		// Zero is not written, so decoding leaves the target's relationship type as it was
		// whenever the written value was 0.
		if ( message.getRelationshipType() != 0 )
			output.writeSInt32( 10, message.getRelationshipType(), false );

		// The one-of members are written after fields 5–10, and mergeFrom accepts any order
		// because it dispatches on each number. Only the member matching the current case is
		// written.
		if ( message.getSourceComponentIDFilterCase() != ConfigurationRelationshipFilter.SourceComponentIDFilterCase.SOURCECOMPONENTIDFILTER_NOT_SET )
			switch ( message.getSourceComponentIDFilterCase() )
			{
			case SOURCETYPEFILTER:
				output.writeObject( 1, message.getSourceTypeFilter(), ComponentTypeFilterSchema.getInstance(), false );
				break;
			case SOURCEIDFILTER:
				output.writeObject( 2, message.getSourceIdFilter(), ComponentIDFilterSchema.getInstance(), false );
				break;
			default:
				throw new IOException( "The oneof is setup incorrectly" );
			}

		if ( message.getRelatedComponentIDFilterCase() != ConfigurationRelationshipFilter.RelatedComponentIDFilterCase.RELATEDCOMPONENTIDFILTER_NOT_SET )
			switch ( message.getRelatedComponentIDFilterCase() )
			{
			case RELATEDTYPEFILTER:
				output.writeObject( 3, message.getRelatedTypeFilter(), ComponentTypeFilterSchema.getInstance(), false );
				break;
			case RELATEDIDFILTER:
				output.writeObject( 4, message.getRelatedIdFilter(), ComponentIDFilterSchema.getInstance(), false );
				break;
			default:
				throw new IOException( "The oneof is setup incorrectly" );
			}
	}

}
