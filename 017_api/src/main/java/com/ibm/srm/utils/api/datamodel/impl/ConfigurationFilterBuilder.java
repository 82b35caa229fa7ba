package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;
import com.ibm.srm.utils.api.datamodel.ComponentTypeFilter;
import com.ibm.srm.utils.api.datamodel.ConfigurationFilter;
import com.ibm.srm.utils.api.datamodel.FilteringConditions;
import com.ibm.srm.utils.api.datamodel.PageRequest;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.SortingCondition;

import java.io.IOException;

/** 
  Describes filtering conditions for a configuration search. 
 */
public final class ConfigurationFilterBuilder extends ConfigurationFilter implements ConfigurationFilter.Builder
{
	/** 
	  Specify one or more properties, depending on component type, to include for each returned configuration component.
	 */
    public ConfigurationFilter.Builder setRequestedColumns(java.util.List<String> requestedColumns){
    this.requestedColumns = requestedColumns;
	return this;
	}
	
	/** 
	  Specify one or more properties, depending on component type, to include for each returned configuration component.
	 */
    public ConfigurationFilter.Builder addRequestedColumns(String value) {
    if (value == null) {
    return this;
    }
    // The list is created lazily; it stays null until a value is added.
    if (this.requestedColumns == null) {
    this.requestedColumns = new java.util.ArrayList<String>();
    }
    // Duplicates are kept, so adding a column twice requests it twice.
    this.requestedColumns.add(value);
    return this;
    }
    
	/** 
	  Specify one or more properties, depending on component type, to include for each returned configuration component.
	 */
public ConfigurationFilter.Builder addAllRequestedColumns(java.util.Collection<String> requestedColumns) {
    if (requestedColumns == null) {
    return this;
    }
    if (this.requestedColumns == null) {
    this.requestedColumns = new java.util.ArrayList<String>();
    }
    // Null elements in the collection are added as they are, unlike addRequestedColumns, which
    // skips null.
    this.requestedColumns.addAll(requestedColumns);
	return this;
    }
    
    
	/** 
	  Specify one or more properties, depending on component type, to include for each returned configuration component.
	 */
    public ConfigurationFilter.Builder removeRequestedColumns(String value) {
    if ((value == null) || (this.requestedColumns == null) || (this.requestedColumns.size() == 0)) {
    return this;
    }
    // List.remove takes out only the first matching entry.
    this.requestedColumns.remove(value);
    return this;
    }


    /** 
	  Describes predicates of a logical expression that must be true for a configuration component to be included in the response.
	 */
    public FilteringConditions.Builder getFilteringConditionsBuilder() {
    // Calling this getter stores an empty FilteringConditions when none is set.
    if (filteringConditions == null) {
    filteringConditions = FilteringConditions.newBuilder().build();
    }
    // Edits to the returned builder apply to a copy and must be passed back through
    // setFilteringConditions.
    return filteringConditions.toBuilder();
    }
    
	/** 
	  Describes predicates of a logical expression that must be true for a configuration component to be included in the response.
	 */
public ConfigurationFilter.Builder setFilteringConditions(FilteringConditions filteringConditions){
    this.filteringConditions = filteringConditions;
	return this;
	}
    
	/** 
	  Describes predicates of a logical expression that must be true for a configuration component to be included in the response.
	 */
public ConfigurationFilter.Builder setFilteringConditions(FilteringConditions.Builder filteringConditions){
    this.filteringConditions = filteringConditions == null ? null : filteringConditions.build();
	return this;
	}


	/** 
	  Specify one or more sort conditions to order components in the response.
	 */
    public ConfigurationFilter.Builder setSortingConditions(java.util.List<SortingCondition> sortingConditions){
    this.sortingConditions = sortingConditions;
	return this;
	}
	
	/** 
	  Specify one or more sort conditions to order components in the response.
	 */
    public ConfigurationFilter.Builder addSortingConditions(SortingCondition value) {
    if (value == null) {
    return this;
    }
    if (this.sortingConditions == null) {
    this.sortingConditions = new java.util.ArrayList<SortingCondition>();
    }
    this.sortingConditions.add(value);
    return this;
    }
    /** 
	  Specify one or more sort conditions to order components in the response.
	 */
    public ConfigurationFilter.Builder addSortingConditions(SortingCondition.Builder value ) { 
        if (value ==   null) { 
                return this ; 
         } 
        if   (  this .sortingConditions ==   null) { 
                this .sortingConditions =   new  java . util . ArrayList < SortingCondition> () ; 
         } 
        // The builder is built at the time of the call; later changes to it are not reflected
        // here.
        this.sortingConditions.add( value.build()); 
    return this;
    }
	/** 
	  Specify one or more sort conditions to order components in the response.
	 */
public ConfigurationFilter.Builder addAllSortingConditions(java.util.Collection<SortingCondition> sortingConditions) {
    if (sortingConditions == null) {
    return this;
    }
    if (this.sortingConditions == null) {
    this.sortingConditions = new java.util.ArrayList<SortingCondition>();
    }
    this.sortingConditions.addAll(sortingConditions);
	return this;
    }
    
    
	/** 
	  Specify one or more sort conditions to order components in the response.
	 */
    public ConfigurationFilter.Builder removeSortingConditions(SortingCondition value) {
    if ((value == null) || (this.sortingConditions == null) || (this.sortingConditions.size() == 0)) {
    return this;
    }
    this.sortingConditions.remove(value);
    return this;
    }
    
	/** 
	  Specify one or more sort conditions to order components in the response.
	 */
    public ConfigurationFilter.Builder removeSortingConditions(SortingCondition.Builder value ) { 
        if   (( value ==   null ) || ( this .sortingConditions ==   null ) ||   ( this .sortingConditions.size () ==   0 )) { 
                return this ; 
         } 
        // Removal relies on the built condition being equal to a stored one; if SortingCondition
        // does not define equality, nothing is removed.
        this.sortingConditions.remove( value.build()); 
        return this; 
        }

	/** 
	  Specify key/value pairs that the components must match to be included in the response.
	 */
    public ConfigurationFilter.Builder setTags(java.util.Map<String,PropertyValue> tags){
    this.tags = tags;
	return this;
	}
	
	/** 
	  Specify key/value pairs that the components must match to be included in the response.
	 */
public ConfigurationFilter.Builder putTags(String key, PropertyValue value){
    // Null keys and null values are dropped quietly, so the map never holds nulls through this
    // method.
    if ( (key == null) || (value == null))
        return this;
    
    if (tags == null)
        tags = new java.util.HashMap<String, PropertyValue>();
    
    // An existing value for the key is replaced.
    tags.put(key, value);
    return this;
    }
    
	/** 
	  Specify key/value pairs that the components must match to be included in the response.
	 */
    public ConfigurationFilter.Builder putTags(String key, PropertyValue.Builder value){
    if ( (key == null) || (value == null))
        return this;
    if (tags == null)
        tags = new java.util.HashMap<String, PropertyValue>();
    tags.put(key, value.build());
    return this;
    }
    
	/** 
	  Specify key/value pairs that the components must match to be included in the response.
	 */
public ConfigurationFilter.Builder putAllTags(java.util.Map<String, PropertyValue> tags) {
        if (tags == null) {
        return this;
        }
        if (this.tags == null) {
        this.tags = new java.util.HashMap<String, PropertyValue>();
        }
        // Unlike putTags, null keys or values inside the given map are copied as they are.
        this.tags.putAll(tags);
	return this;
    }

/** 
	  Specify key/value pairs that the components must match to be included in the response.
	 */
public ConfigurationFilter.Builder removeTags(String key){
    if ( (key == null) || (tags == null))
        return this;   
    tags.remove(key);
    return this;
    }

	/** 
	  Specifies the maximum number of elements to return, and a list of sort fields.
	 */
    public PageRequest.Builder getPageRequestBuilder() {
    if (pageRequest == null) {
    pageRequest = PageRequest.newBuilder().build();
    }
    return pageRequest.toBuilder();
    }
    
	/** 
	  Specifies the maximum number of elements to return, and a list of sort fields.
	 */
public ConfigurationFilter.Builder setPageRequest(PageRequest pageRequest){
    this.pageRequest = pageRequest;
	return this;
	}
    
	/** 
	  Specifies the maximum number of elements to return, and a list of sort fields.
	 */
public ConfigurationFilter.Builder setPageRequest(PageRequest.Builder pageRequest){
    this.pageRequest = pageRequest == null ? null : pageRequest.build();
	return this;
	}


	/** 
	  Optionally specify an relationship type between the two components.
	 */
    public ConfigurationFilter.Builder setRelationshipType(byte relationshipType)
    {
    this.relationshipType = relationshipType;
    return this;
    }

	public ConfigurationFilter.Builder clearComponentIDFilter()
	{
		this.componentIDFilter = null;
		this.componentIDFilterCase = 0;
		return this;
	}

	/** 
  Filter based on component type, for example, Volume, Host, and so on.
 */
    public ComponentTypeFilter.Builder getTypeFilterBuilder() {
        // Reading the type filter when another oneof case is active may return null, in which case
        // it is replaced by an empty type filter.
        if (this.getTypeFilter() == null)
            this.setTypeFilter(ComponentTypeFilter.newBuilder().build());
        return this.getTypeFilter().toBuilder();
    }

    /** 
  Filter based on component type, for example, Volume, Host, and so on.
 */
    public ConfigurationFilter.Builder setTypeFilter(ComponentTypeFilter typeFilter) {
        // typeFilter and idFilter share one slot; setting one discards the other.
        this.componentIDFilter = typeFilter;
        // oneof case 1: typeFilter
        this.componentIDFilterCase = 1;
        return this;
     }
    
     /** 
  Filter based on component type, for example, Volume, Host, and so on.
 */
    
    public ConfigurationFilter.Builder setTypeFilter(ComponentTypeFilter.Builder typeFilter) {
        // A null builder still marks case 1 as active but leaves the slot null.
        if (typeFilter != null)
            this.componentIDFilter = typeFilter.build();
        else
            this.componentIDFilter = null;
        this.componentIDFilterCase = 1;
        return this;
    }

    /** 
Filter by one or more component IDs.
 */
 public ComponentIDFilter.Builder getIdFilterBuilder() {
        if (this.getIdFilter() == null)
            this.setIdFilter(ComponentIDFilter.newBuilder().build());
        return this.getIdFilter().toBuilder();
    }

/** 
Filter by one or more component IDs.
 */
    public ConfigurationFilter.Builder setIdFilter(ComponentIDFilter idFilter) {
        this.componentIDFilter = idFilter;
        // oneof case 2: idFilter
        this.componentIDFilterCase = 2;
        return this;
     }
    
     /** 
Filter by one or more component IDs.
 */
    
    public ConfigurationFilter.Builder setIdFilter(ComponentIDFilter.Builder idFilter) {
        // A null builder still marks case 2 as active but leaves the slot null.
        if (idFilter != null)
            this.componentIDFilter = idFilter.build();
        else
            this.componentIDFilter = null;
        this.componentIDFilterCase = 2;
        return this;
    }

		/**
		 * Returns this object itself, so the builder and the built message are the same instance.
		 */
		public ConfigurationFilter build(){
		return this;
	}

	public ConfigurationFilter.Builder clear(){
		this.requestedColumns = null;
		this.filteringConditions = null;
		this.sortingConditions = null;
		this.tags = null;
		this.pageRequest = null;
		this.relationshipType = 0;
		this.componentIDFilter = null;
		this.componentIDFilterCase = 0;
		return this;
	}

	
	/**
	 * Merge a JsonObject to this object.
	 * @param obj is the JsonObject to be merged.
	 * @return This object once the JsonObject is merged.
	 * @throws IOException in case the JsonObject cannot be parsed.
	 */
	public ConfigurationFilter.Builder mergeJsonObject(JsonObject obj) throws IOException{
		if (obj == null)
			return this;
		
		try{
		JsonElement element = null;
		
		element = obj.get("requestedColumns");
		// Array entries are appended to existing columns rather than replacing them; an empty
		// array changes nothing.
		if ((element != null) && (!element.isJsonNull())){
			JsonArray array = element.getAsJsonArray();
			if (array.size() > 0){
				if (requestedColumns == null)
					requestedColumns = new java.util.ArrayList<String>();
				for (JsonElement elem : array)
					requestedColumns.add(elem.getAsString());
			}
		}
		
		element = obj.get("filteringConditions");
		if ((element != null) && (!element.isJsonNull()))
			setFilteringConditions(FilteringConditions.fromJsonObject(element.getAsJsonObject()));
		
		element = obj.get("sortingConditions");
		if ((element != null) && (!element.isJsonNull())){
			JsonArray array = element.getAsJsonArray();
			if (array.size() > 0){
				if (sortingConditions == null)
					sortingConditions = new java.util.ArrayList<SortingCondition>();
				for (JsonElement elem : array)
					sortingConditions.add(SortingCondition.fromJsonObject(elem.getAsJsonObject()));
			}
		}
		
		element = obj.get("tags");
		if ((element != null) && (!element.isJsonNull())){
			// Tags are merged key by key, and keys already present are overwritten.
			JsonObject jobj = element.getAsJsonObject();
			if (tags == null)
				tags = new java.util.HashMap<String, PropertyValue>();
			java.util.Set<java.util.Map.Entry<String,JsonElement>> entries = jobj.entrySet();
			for (java.util.Map.Entry<String,JsonElement> entry : entries){
				String key = entry.getKey();
				PropertyValue value = PropertyValue.fromJsonObject(entry.getValue().getAsJsonObject());
				tags.put(key, value);
			}
		}
		
		element = obj.get("pageRequest");
		if ((element != null) && (!element.isJsonNull()))
			setPageRequest(PageRequest.fromJsonObject(element.getAsJsonObject()));
		
		element = obj.get("relationshipType");
		if ((element != null) && (!element.isJsonNull()))
			setRelationshipType(element.getAsByte());
		
		element = obj.get("typeFilter");
		if ((element != null) && (!element.isJsonNull()))
			setTypeFilter(ComponentTypeFilter.fromJsonObject(element.getAsJsonObject()));
		
		// idFilter is applied after typeFilter, so if both keys are present, idFilter wins the
		// shared oneof slot.
		element = obj.get("idFilter");
		if ((element != null) && (!element.isJsonNull()))
			setIdFilter(ComponentIDFilter.fromJsonObject(element.getAsJsonObject()));
					
		return this;
		} catch(Throwable t){
			throw new IOException(t);
		}
	}

}
