/*
 * Carries a filter made of a summarization level plus an optional list of short metric type codes,
 * built the same ways as the other messages: newBuilder, Gson JSON routed through
 * Builder.mergeJsonObject, and protobuf bytes merged into a built instance via SCHEMA. The level
 * defaults to forNumber(0), which is SAMPLE, and its getter restores that default whenever the
 * field is null. The list stays null until set, and getJsonObject keeps that distinction by
 * omitting the key for null but writing an empty array for an empty list.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.MetricTypeFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.MetricTypeFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class MetricTypeFilter extends Message
{
    private static final Schema<MetricTypeFilter> SCHEMA;
    /**
     * Class initialization registers the hand-written schema with RuntimeSchema, then SCHEMA is
     * set to the same instance for getSchema and fromProtobuf.
     */
    static
    {
        RuntimeSchema.register(MetricTypeFilter.class,
                MetricTypeFilterSchema.getInstance());
        SCHEMA = MetricTypeFilterSchema.getInstance();
    }
    
    protected MetricSummarizationLevel summarizationLevel = MetricSummarizationLevel.forNumber(0);
    /**
     * Null means no list was set; getMetricTypesCount reports 0 for it, the same as for an empty
     * list.
     */
    protected List<Short> metricTypes = null;
       
    protected MetricTypeFilter()
    {
    }

    /**
     * Writes SAMPLE back into the field when it is null, so this getter can change state. equals
     * and hashCode read the field directly and therefore still see null until this getter has run.
     */
    public MetricSummarizationLevel getSummarizationLevel()
    {
    	if (summarizationLevel == null) {
    		summarizationLevel = MetricSummarizationLevel.forNumber(0);
    	}
        return summarizationLevel;
    }
    
    /**
     * Returns the stored list as it is, without copying, or null when none was set.
     */
    public List<Short> getMetricTypes()
    {
        return metricTypes;
    }

    public List<Short> getMetricTypesList()
    {
        return getMetricTypes();
    }

    public int getMetricTypesCount()
    {
        if (getMetricTypes() != null)
            return getMetricTypes().size();
        return 0;
    }



    public interface Builder
    {
    	MetricSummarizationLevel getSummarizationLevel();
    	
    	Builder setSummarizationLevel(MetricSummarizationLevel summarizationLevel);
    	
        List<Short> getMetricTypes();

        List<Short> getMetricTypesList();

        int getMetricTypesCount();

        Builder setMetricTypes(List<Short> metricTypes);

        Builder addMetricTypes(Short metricType);

        Builder addAllMetricTypes(Collection<Short> metricTypes);

        Builder removeMetricTypes(Short metricType);

        MetricTypeFilter build();

        Builder clear();

        Builder mergeJsonObject(JsonObject jsonObj)
                throws IOException;

    }

    /**
     * The cast succeeds only if this object's runtime class also implements Builder; otherwise it
     * throws ClassCastException.
     */
    public Builder toBuilder()
    {
        return (Builder) this;
    }

    public static Builder newBuilder()
    {
        return new MetricTypeFilterBuilder();
    }

    /**
     * Null input returns null; every Throwable raised by the builder is wrapped in IOException.
     */
    public static MetricTypeFilter fromJsonObject(JsonObject jsonObj)
            throws IOException
    {
        if (jsonObj == null)
            return null;
        
        try
        {
            return MetricTypeFilter.newBuilder().mergeJsonObject(jsonObj).build();
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Follows the same parsing rules as the String overload, except that a null stream throws
     * IOException instead of returning null. The stream is read with the platform default charset
     * and is not closed.
     */
    public static MetricTypeFilter fromJSON(InputStream inputStream)
            throws IOException
    {
        if (inputStream == null)
            throw new IOException("InputStream is null");
        try
        {
            JsonElement jsonEl = new JsonParser()
                    .parse(new InputStreamReader(inputStream));
            if (jsonEl == null || JsonNull.class.isAssignableFrom(jsonEl.getClass()))
                return null;
            return MetricTypeFilter.fromJsonObject(jsonEl.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    public static MetricTypeFilter fromJSON(String json)
            throws IOException
    {
        if (json == null)
            return null;
        try
        {
            JsonElement jsonEl = new JsonParser()
                    .parse(json);
            if (jsonEl == null || JsonNull.class.isAssignableFrom(jsonEl.getClass()))
                return null;
            return MetricTypeFilter.fromJsonObject(jsonEl.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Decoding merges into a freshly built filter, so anything the input lacks keeps that
     * instance's value; merge errors propagate without wrapping.
     */
    public static MetricTypeFilter fromProtobuf(InputStream inputStream)
            throws IOException
    {
        if (inputStream == null)
            throw new IOException("InputStream is null");
        MetricTypeFilter ret = MetricTypeFilter.newBuilder().build();
        ProtobufIOUtil.mergeFrom(inputStream, ret, SCHEMA);
        return ret;
    }

    public static MetricTypeFilter fromProtobuf(byte[] protobuf)
            throws IOException
    {
        if (protobuf == null)
            throw new IOException("Protobuf array is null");
        MetricTypeFilter ret = MetricTypeFilter.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, ret, SCHEMA);
        return ret;
    }

    @Override
    protected Schema<MetricTypeFilter> getSchema()
    {
        return SCHEMA;
    }

    /**
     * The level is written by constant name, for example "SAMPLE", not by its number, and each
     * code is added as a JSON number in list order.
     */
    @Override
    protected JsonObject getJsonObject()
    {
        JsonObject jsonObj = new JsonObject();
        if (summarizationLevel != null) {
        	jsonObj.addProperty("summarizationLevel", summarizationLevel.name());
        }
		if (metricTypes != null) {
	        JsonArray jsonArray = new JsonArray();
			for (Short obj : metricTypes) {
				jsonArray.add(new JsonPrimitive(obj));
			}
	        jsonObj.add("metricTypes", jsonArray);
		}
        return jsonObj;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof MetricTypeFilter)) 
            return false;
        
        if (obj == this) 
            return true;

        boolean result = true;
        
        // Compares the raw summarizationLevel field rather than the getter, so a null level
        // differs from SAMPLE here. List equality follows List.equals: the same codes in the same
        // order.
        result = result ? Objects.equals(summarizationLevel, ((MetricTypeFilter) obj).summarizationLevel) : false;
        result = result ? Objects.equals(metricTypes, ((MetricTypeFilter) obj).getMetricTypes()) : false;

        return result;
    }

    @Override
    public int hashCode()
    {
        int hc = 7;
        int mult = 31;

        hc = mult * hc + Objects.hashCode(summarizationLevel);
        hc = mult * hc + Objects.hashCode(metricTypes);

        return hc;
    }

}
