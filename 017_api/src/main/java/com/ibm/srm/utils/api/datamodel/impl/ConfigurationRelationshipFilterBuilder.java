/*
 * Builds a relationship filter by mutating the filter itself: the class extends the message type,
 * so every setter writes straight into the inherited fields and build() hands back the same
 * object. Plain fields are assigned directly, and list fields are created lazily by the add
 * methods. Each of two one-of slots holds either a type filter or an ID filter, together with a
 * case number: 0 means unset, 1–2 belong to the source slot and 3–4 to the related slot. These
 * case numbers match the field numbers the schema uses. mergeJsonObject lays a JSON object over
 * the current state through the same setters and adders, so JSON input obeys the same rules as
 * direct calls.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;
import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;
import com.ibm.srm.utils.api.datamodel.ConfigurationRelationshipFilter;
import com.ibm.srm.utils.api.datamodel.FilteringConditions;
import com.ibm.srm.utils.api.datamodel.PageRequest;
import com.ibm.srm.utils.api.datamodel.SortingCondition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ConfigurationRelationshipFilterBuilder extends ConfigurationRelationshipFilter implements ConfigurationRelationshipFilter.Builder
{

	/**
	 * If no source conditions are stored yet, an empty instance is saved into the field before its
	 * builder is returned. Calling this getter therefore makes the field non-null, and the
	 * schema's writeTo will then emit field 5.
	 */
	@Override public FilteringConditions.Builder getSourceFilteringConditionsBuilder()
	{
		if ( sourceFilteringConditions == null )
			sourceFilteringConditions = FilteringConditions.newBuilder().build();
		return sourceFilteringConditions.toBuilder();
	}

	@Override public Builder setSourceFilteringConditions( FilteringConditions sourceFilteringConditions )
	{
		this.sourceFilteringConditions = sourceFilteringConditions;
		return this;
	}

	@Override public Builder setSourceFilteringConditions( FilteringConditions.Builder sourceFilteringConditions )
	{
		// A null builder clears the field instead of being ignored, unlike the add methods, which
		// skip nulls.
		this.sourceFilteringConditions = sourceFilteringConditions == null? null: sourceFilteringConditions.build();
		return this;
	}

	/**
	 * Same lazy fill as the source getter: an empty value is stored first, so the related
	 * conditions become non-null and are written as field 6.
	 */
	@Override public FilteringConditions.Builder getRelatedFilteringConditionsBuilder()
	{
		if ( relatedFilteringConditions == null )
			relatedFilteringConditions = FilteringConditions.newBuilder().build();
		return relatedFilteringConditions.toBuilder();
	}

	@Override public Builder setRelatedFilteringConditions( FilteringConditions relatedFilteringConditions )
	{
		this.relatedFilteringConditions = relatedFilteringConditions;
		return this;
	}

	@Override public Builder setRelatedFilteringConditions( FilteringConditions.Builder relatedFilteringConditions )
	{
		this.relatedFilteringConditions = relatedFilteringConditions == null? null: relatedFilteringConditions.build();
		return this;
	}

	/**
	 * The caller's list reference is stored as is, so later add and remove calls change that same
	 * list object; an unmodifiable list makes those calls throw.
	 */
	@Override public Builder setRequestedColumns( List<String> requestedColumns )
	{
		this.requestedColumns = requestedColumns;
		return this;
	}

	@Override public Builder addRequestedColumns( String value )
	{
		// Null values are skipped, so this path never puts null into the list; the list is created
		// on the first add.
		if ( value == null ) return this;
		if ( requestedColumns == null )
			requestedColumns = new ArrayList<>();
		requestedColumns.add(value);
		return this;
	}

	@Override public Builder addAllRequestedColumns( Collection<String> requestedColumns )
	{
		if ( requestedColumns == null ) return this;
		if ( this.requestedColumns == null )
			this.requestedColumns = new ArrayList<>();
		this.requestedColumns.addAll(requestedColumns);
		return this;
	}

	@Override public Builder removeRequestedColumns( String value )
	{
		// List.remove(Object) drops only the first equal entry, so a value added twice needs two
		// calls to disappear.
		if ( value == null || requestedColumns == null || requestedColumns.size() == 0 )
			return this;
		requestedColumns.remove(value);
		return this;
	}

	@Override public Builder setSortingConditions( List<SortingCondition> sortingConditions )
	{
		this.sortingConditions = sortingConditions;
		return this;
	}

	@Override public Builder addSortingConditions( SortingCondition value )
	{
		if ( value == null ) return this;
		if ( sortingConditions == null )
			sortingConditions = new ArrayList<>();
		sortingConditions.add(value);
		return this;
	}

	@Override public Builder addSortingConditions( SortingCondition.Builder value )
	{
		if ( value == null ) return this;
		if ( sortingConditions == null )
			sortingConditions = new ArrayList<>();
		sortingConditions.add(value.build());
		return this;
	}

	@Override public Builder addAllSortingConditions( Collection<SortingCondition> sortingConditions )
	{
		if ( sortingConditions == null ) return this;
		if ( this.sortingConditions == null )
			this.sortingConditions = new ArrayList<>();
		this.sortingConditions.addAll(sortingConditions);
		return this;
	}

	@Override public Builder removeSortingConditions( SortingCondition value )
	{
		if ( value == null || sortingConditions == null || sortingConditions.size() == 0 )
			return this;
		sortingConditions.remove(value);
		return this;
	}

	@Override public Builder removeSortingConditions( SortingCondition.Builder value )
	{
		if ( value == null || sortingConditions == null || sortingConditions.size() == 0 )
			return this;
		// A value is built from the builder, and removal depends on List.remove finding an element
		// equal to it.
		sortingConditions.remove(value.build());
		return this;
	}

	@Override public PageRequest.Builder getPageRequestBuilder()
	{
		// Lazy fill as for the conditions: once this getter runs, the page request is non-null and
		// is serialized as field 9.
		if ( pageRequest == null )
			pageRequest = PageRequest.newBuilder().build();
		return pageRequest.toBuilder();
	}

	@Override public Builder setPageRequest( PageRequest pageRequest )
	{
		this.pageRequest = pageRequest;
		return this;
	}

	@Override public Builder setPageRequest( PageRequest.Builder pageRequest )
	{
		this.pageRequest = pageRequest == null? null: pageRequest.build();
		return this;
	}

	/**
	 * Zero is the value the schema treats as unset and leaves out of the output.
	 */
	@Override public Builder setRelationshipType( byte relationshipType )
	{
		this.relationshipType = relationshipType;
		return this;
	}

	/**
	 * Case 0 marks the source slot empty, and the schema then writes neither field 1 nor field 2.
	 */
	@Override public Builder clearSourceComponentIDFilter()
	{
		this.sourceComponentIDFilter = null;
		this.sourceComponentIDFilterCase = 0;
		return this;
	}

	@Override public ComponentTypeFilter.Builder getSourceTypeFilterBuilder()
	{
		// If no type filter is reported, an empty one is stored through setSourceTypeFilter. That
		// call sets case 1 and overwrites the shared slot, so an ID filter held there is replaced.
		if ( getSourceTypeFilter() == null )
			setSourceTypeFilter(ComponentTypeFilter.newBuilder().build());
		return getSourceTypeFilter().toBuilder();
	}

	@Override public Builder setSourceTypeFilter( ComponentTypeFilter sourceTypeFilter )
	{
		this.sourceComponentIDFilter = sourceTypeFilter;
		this.sourceComponentIDFilterCase = 1;
		return this;
	}

	/**
	 * Even with a null builder the case becomes 1; only the stored value is null.
	 */
	@Override public Builder setSourceTypeFilter( ComponentTypeFilter.Builder sourceTypeFilter )
	{
		if ( sourceTypeFilter != null )
			this.sourceComponentIDFilter = sourceTypeFilter.build();
		else
			this.sourceComponentIDFilter = null;
		this.sourceComponentIDFilterCase = 1;
		return this;
	}

	@Override public ComponentIDFilter.Builder getSourceIdFilterBuilder()
	{
		if ( getSourceIdFilter() == null )
			setSourceIdFilter(ComponentIDFilter.newBuilder().build());
		return getSourceIdFilter().toBuilder();
	}

	@Override public Builder setSourceIdFilter( ComponentIDFilter sourceIdFilter )
	{
		// Shares the slot with the type filter: this replaces any type filter and switches the
		// case to 2.
		this.sourceComponentIDFilter = sourceIdFilter;
		this.sourceComponentIDFilterCase = 2;
		return this;
	}

	@Override public Builder setSourceIdFilter( ComponentIDFilter.Builder sourceIdFilter )
	{
		if ( sourceIdFilter != null )
			this.sourceComponentIDFilter = sourceIdFilter.build();
		else
			this.sourceComponentIDFilter = null;
		this.sourceComponentIDFilterCase = 2;
		return this;
	}

	@Override public Builder clearRelatedComponentIDFilter()
	{
		// The related slot works like the source slot, with case 3 for a type filter and case 4
		// for an ID filter.
		this.relatedComponentIDFilter = null;
		this.relatedComponentIDFilterCase = 0;
		return this;
	}

	@Override public ComponentTypeFilter.Builder getRelatedTypeFilterBuilder()
	{
		if ( getRelatedTypeFilter() == null )
			setRelatedTypeFilter(ComponentTypeFilter.newBuilder().build());
		return getRelatedTypeFilter().toBuilder();
	}

	@Override public Builder setRelatedTypeFilter( ComponentTypeFilter relatedTypeFilter )
	{
		this.relatedComponentIDFilter = relatedTypeFilter;
		this.relatedComponentIDFilterCase = 3;
		return this;
	}

	@Override public Builder setRelatedTypeFilter( ComponentTypeFilter.Builder relatedTypeFilter )
	{
		if ( relatedTypeFilter != null )
			this.relatedComponentIDFilter = relatedTypeFilter.build();
		else
			this.relatedComponentIDFilter = null;
		this.relatedComponentIDFilterCase = 3;
		return this;
	}

	@Override public ComponentIDFilter.Builder getRelatedIdFilterBuilder()
	{
		if ( getRelatedIdFilter() == null )
			setRelatedIdFilter(ComponentIDFilter.newBuilder().build());
		return getRelatedIdFilter().toBuilder();
	}

	@Override public Builder setRelatedIdFilter( ComponentIDFilter relatedIdFilter )
	{
		this.relatedComponentIDFilter = relatedIdFilter;
		this.relatedComponentIDFilterCase = 4;
		return this;
	}

	@Override public Builder setRelatedIdFilter( ComponentIDFilter.Builder relatedIdFilter )
	{
		if ( relatedIdFilter != null )
			this.relatedComponentIDFilter = relatedIdFilter.build();
		else
			this.relatedComponentIDFilter = null;
		this.relatedComponentIDFilterCase = 4;
		return this;
	}

	@Override public ConfigurationRelationshipFilter build()
	{
		// Returns this same instance, so changes made through the builder afterwards are visible
		// in the filter already returned.
		return this;
	}

	/**
	 * Resets every value field and both filter case numbers.
	 */
	@Override public Builder clear()
	{
		// Lists are dropped, not emptied, so a list handed in through a setter keeps its elements.
		sourceFilteringConditions = null;
		relatedFilteringConditions = null;
		requestedColumns = null;
		sortingConditions = null;
		pageRequest = null;
		relationshipType = 0;
		sourceComponentIDFilter = null;
		relatedComponentIDFilter = null;
		sourceComponentIDFilterCase = 0;
		relatedComponentIDFilterCase = 0;
		return this;
	}

	@Override public Builder mergeJsonObject( JsonObject obj ) throws IOException
	{
		// This merges rather than replaces: a null object is a no-op, and keys that are absent or
		// JSON null leave the current value alone.
		if ( obj == null )
			return this;
		try
		{
			JsonElement element;
			element = obj.get("sourceFilteringConditions");
			if ( element != null && ! element.isJsonNull() )
				setSourceFilteringConditions(FilteringConditions.fromJsonObject(element.getAsJsonObject()));
			element = obj.get("relatedFilteringConditions");
			if ( element != null && ! element.isJsonNull() )
				setRelatedFilteringConditions(FilteringConditions.fromJsonObject(element.getAsJsonObject()));
			element = obj.get("requestedColumns");
			if ( element != null && ! element.isJsonNull() )
			{
				JsonArray array = element.getAsJsonArray();
				// Arrays append to any existing list, and an empty array leaves the field
				// untouched, even when it is null. For example, a list holding a merged with
				// ["b","c"] becomes a, b, c.
				if ( array.size() > 0 )
				{
					if ( requestedColumns == null )
						requestedColumns = new ArrayList<>();
					for ( JsonElement elem: array )
					{
						requestedColumns.add(elem.getAsString());
					}
				}
			}
			element = obj.get("sortingConditions");
			if ( element != null && ! element.isJsonNull() )
			{
				JsonArray array = element.getAsJsonArray();
				if ( array.size() > 0 )
				{
					if ( sortingConditions == null )
						sortingConditions = new ArrayList<>();
					for ( JsonElement elem: array )
					{
						sortingConditions.add(SortingCondition.fromJsonObject(elem.getAsJsonObject()));
					}
				}
			}
			element = obj.get("pageRequest");
			if ( element != null && ! element.isJsonNull() )
				setPageRequest(PageRequest.fromJsonObject(element.getAsJsonObject()));
			element = obj.get("relationshipType");
			if ( element != null && ! element.isJsonNull() )
				setRelationshipType(element.getAsByte());
			// The filter keys are applied in this order and each setter overwrites the shared
			// slot. If both sourceTypeFilter and sourceIdFilter are present, the ID filter wins
			// with case 2; the related pair ends the same way with case 4.
			element = obj.get("sourceTypeFilter");
			if ( element != null && ! element.isJsonNull() )
				setSourceTypeFilter((ComponentTypeFilter.fromJsonObject(element.getAsJsonObject())));
			element = obj.get("sourceIdFilter");
			if ( element != null && ! element.isJsonNull() )
				setSourceIdFilter((ComponentIDFilter.fromJsonObject(element.getAsJsonObject())));
			element = obj.get("relatedTypeFilter");
			if ( element != null && ! element.isJsonNull() )
				setRelatedTypeFilter((ComponentTypeFilter.fromJsonObject(element.getAsJsonObject())));
			element = obj.get("relatedIdFilter");
			if ( element != null && ! element.isJsonNull() )
				setRelatedIdFilter((ComponentIDFilter.fromJsonObject(element.getAsJsonObject())));
			return this;
		}
		catch ( Throwable t )
		{
			// Any failure, such as a key holding the wrong kind of JSON value, surfaces as an
			// IOException. Fields set before the failure stay set, because the builder is changed
			// in place.
			throw new IOException(t);
		}
	}

}
