/*
 * Builds a TenantTopLevelSystemInfo by setting the inherited fields of the same object it returns.
 * So build() gives back this very instance, and later builder calls keep changing it. Scalar
 * setters overwrite their field. The properties map is created as a HashMap on first put, and puts
 * ignore null keys and values. mergeJsonObject copies onto the current state the JSON members that
 * are present and not null: strings and the metrics list replace their fields, while properties
 * merge key by key.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetricsList;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TenantTopLevelSystemInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TenantTopLevelSystemInfoBuilder extends TenantTopLevelSystemInfo implements TenantTopLevelSystemInfo.Builder
{
    @Override
    public Builder setTenantID(String tenantID){
    	this.tenantID = tenantID;
    	return this;
    }
    
    @Override
    public Builder setTenantUrl(String tenantUrl){
    	this.tenantUrl = tenantUrl;
    	return this;
    }
    
    @Override
    public Builder setDeviceUrl(String deviceUrl){
    	this.deviceUrl = deviceUrl;
    	return this;
    }
    
    @Override
    public ComponentTimeSeriesMetricsList.Builder getComponentTimeSeriesMetricsBuilder(){
    	if(this.componentTimeSeriesMetrics == null)
    		this.componentTimeSeriesMetrics = ComponentTimeSeriesMetricsList.newBuilder().build();
    	// The empty list is stored before toBuilder is called, so the field is non-null after this
    	// call even if the returned builder is never used.
    	return this.componentTimeSeriesMetrics.toBuilder();
    }
    
    @Override
    public Builder setComponentTimeSeriesMetrics(ComponentTimeSeriesMetricsList componentTimeSeriesMetrics){
    	this.componentTimeSeriesMetrics = componentTimeSeriesMetrics;
    	return this;
    }
    
    @Override
    public Builder setComponentTimeSeriesMetrics(ComponentTimeSeriesMetricsList.Builder componentTimeSeriesMetrics){
    	// A null builder clears the field instead of throwing.
    	this.componentTimeSeriesMetrics = componentTimeSeriesMetrics == null ? null : componentTimeSeriesMetrics.build();
    	return this;
    }
    
    @Override
    public Builder setProperties(Map<String, PropertyValue> properties){
    	this.properties = properties;
    	return this;
    }
    
    @Override
    public Builder putProperties(String key, PropertyValue value){
    	// Null keys and values are ignored, so this method never puts a null into the map.
    	if(key == null || value == null)
    		return this;
    	if(this.properties == null)
    		this.properties = new HashMap<String, PropertyValue>();
    	this.properties.put(key, value);
    	return this;
    }
    
    @Override
    public Builder putProperties(String key, PropertyValue.Builder value){
    	if(key == null || value == null)
    		return this;
    	if(this.properties == null)
    		this.properties = new HashMap<String, PropertyValue>();
    	this.properties.put(key, value.build());
    	return this;
    }
    
    @Override
    public Builder putAllProperties(Map<String, PropertyValue> properties){
    	if(properties == null)
    		return this;
    	if(this.properties == null)
    		this.properties = new HashMap<String, PropertyValue>();
    	// Keys already present take the incoming map's values, and all other stored keys are kept.
    	this.properties.putAll(properties);
    	return this;
    }
    
    @Override
    public Builder removeProperties(String key){
    	// Removing from a map that was never created does nothing and does not create one.
    	if(key == null || this.properties == null)
    		return this;
    	this.properties.remove(key);
    	return this;
    }
    
    @Override
    public TenantTopLevelSystemInfo build(){
        // No copy is made; the builder itself is the result.
        return this;
    }

    @Override
    public Builder clear(){
    	// Every field goes back to null, including the map, which is dropped rather than emptied.
    	this.tenantID = null;
    	this.tenantUrl = null;
    	this.deviceUrl = null;
    	this.componentTimeSeriesMetrics = null;
    	this.properties = null;
        return this;
    }
    
    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException
    {
        if (obj == null)
            return this;
        
        try{
        	JsonElement element = null;
            JsonObject jobj = null;
            
            element = obj.get("tenantID");
            // getAsString throws for arrays and objects, and the catch below turns that into an
            // IOException.
            if (element != null && !element.isJsonNull())
            	setTenantID(element.getAsString());
            
            element = obj.get("tenantUrl");
            if (element != null && !element.isJsonNull())
            	setTenantUrl(element.getAsString());
            
            element = obj.get("deviceUrl");
            if (element != null && !element.isJsonNull())
            	setDeviceUrl(element.getAsString());
            
            element = obj.get("componentTimeSeriesMetrics");
            // The whole metrics list is replaced, not merged with the current one.
            if (element != null && !element.isJsonNull()){
            	setComponentTimeSeriesMetrics(ComponentTimeSeriesMetricsList.fromJsonObject(element.getAsJsonObject()));
            }
            
            element = obj.get("properties");
            // Entries merge into the existing map: with a and b stored and JSON {"a": ..., "c":
            // ...}, a is replaced, c is added and b is kept.
            if (element != null && !element.isJsonNull()){
            	jobj = element.getAsJsonObject();
            	if(this.properties == null)
            		this.properties = new HashMap<String, PropertyValue>();
            	Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
                for(Map.Entry<String, JsonElement> entry : entries){
                	String key = entry.getKey();
                	// A property value that is not a JSON object, JSON null included, throws here.
                	// Fields already set earlier in this call stay set, because the merge is not
                	// rolled back.
                	PropertyValue value = PropertyValue.fromJsonObject(entry.getValue().getAsJsonObject());
                	this.properties.put(key, value);
                }
            }
            
            return this;
        }
        catch(Throwable t){
        	// Every failure, including runtime exceptions from Gson, surfaces as an IOException
        	// with the original as its cause.
        	throw new IOException(t);
        }
    }
}
