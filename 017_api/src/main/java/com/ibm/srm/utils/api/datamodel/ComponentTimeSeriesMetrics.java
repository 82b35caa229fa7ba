package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ComponentTimeSeriesMetricsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentTimeSeriesMetricsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Objects;

/**
 * Container for time series metric values associated with a particular Component. Also contains (rather than reference) the
 * Component's properties and tags.
 */
public class ComponentTimeSeriesMetrics extends Message
{
    private static final io.protostuff.Schema<ComponentTimeSeriesMetrics> SCHEMA;

    static
    {
        // Registration comes before SCHEMA is assigned, so reflective serialization of enclosing
        // messages maps this class to the same hand-written schema.
        RuntimeSchema.register(ComponentTimeSeriesMetrics.class, ComponentTimeSeriesMetricsSchema.getInstance());
        SCHEMA = ComponentTimeSeriesMetricsSchema.getInstance();
    }

    /**
     * Unique identifier of Component whose time series metric values are represented by this instance. {@code}
     */
    protected ComponentID componentID = null;

    /**
     * Statistic values by {@link Metric} ID. The presence (or not) of MetricS may depend on the given Component's type, and
     * thus the server does not guarantee the presence (or not) of MetricS in Maps of this instance. Additionally, the client
     * application's own domain knowledge of Component types is required to determine both appropriate {@link Metric} and
     * available MetricS. {@code}
     */
    protected Map<Short, Metrics> metrics = null;

    /**
     * Whatever extra String - String key value pairs the data grid may have found useful to associate with the Component.
     * {@code}
     */
    protected Map<String, PropertyValue> propertiesAndTags = null;

    /**
     * GPB Implementation constructor;
     */
    protected ComponentTimeSeriesMetrics()
    {};

    /**
     * Returns the unique identifier of Component whose time series metric values are represented by this instance. It concrete
     * implementations may only present partial or complete copies of this data in other containers. ComponentID defines the
     * logical type Component from which statistics were obtained, but during previous discovery cycles its identifier may have
     * been a different value (e.g. it may have been reused) and subsequent discovery cycles may again invalidate (or redefine)
     * it.
     * 
     * @return componentID
     */
    public ComponentID getComponentID()
    {
        return componentID;
    }

    /**
     * Returns statistic values by {@link Metric} ID. The presence (or not) of MetricS may depend on the given Component's
     * type, and thus the server does not guarantee the presence (or not) of MetricS in Maps of this instance. Additionally, the
     * client application's own domain knowledge of Component types is required to determine both appropriate {@link Metric} and
     * available MetricS.
     * 
     * @return metrics
     */
    public Map<Short, Metrics> getMetrics()
    {
        return metrics;
    }

    /**
     * Returns statistic values by {@link Metric} ID. The presence (or not) of MetricS may depend on the given Component's
     * type, and thus the server does not guarantee the presence (or not) of MetricS in Maps of this instance. Additionally, the
     * client application's own domain knowledge of Component types is required to determine both appropriate {@link Metric} and
     * available MetricS.
     * 
     * @return metrics
     */
    public Map<Short, Metrics> getMetricsMap()
    {
        return getMetrics();
    }

    /**
     * @return int
     */
    public int getMetricsCount()
    {
        // A null map reports 0, the same as an empty one, although getMetrics() still returns
        // null.
        if (getMetrics() != null)
        {
            return getMetrics().size();
        }
        return 0;
    }

    /**
     * Returns whatever extra String - String key value pairs the data grid may have found useful to associate with the
     * Component
     * 
     * @return propertiesAndTags
     */
    public Map<String, PropertyValue> getPropertiesAndTags()
    {
        return propertiesAndTags;
    }

    /**
     * Returns whatever extra String - String key value pairs the data grid may have found useful to associate with the
     * Component
     * 
     * @return propertiesAndTags
     */
    public Map<String, PropertyValue> getPropertiesAndTagsMap()
    {
        return getPropertiesAndTags();
    }

    /**
     * @return int
     */
    public int getPropertiesAndTagsCount()
    {
        if (getPropertiesAndTags() != null)
        {
            return getPropertiesAndTags().size();
        }
        return 0;
    }

    /**
     * @return Builder for setting instance fields.
     */
    public Builder toBuilder()
    {
        // The cast works only when the runtime class implements Builder, as
        // ComponentTimeSeriesMetricsBuilder does. Mutations through the result change this
        // instance, and any other subclass throws ClassCastException.
        return (Builder) this;
    }

    /**
     * @return Builder for setting instance fields.
     */
    public static Builder newBuilder()
    {
        return new ComponentTimeSeriesMetricsBuilder();
    }

    /**
     * Builder interface for setting instance fields in ComponentTimeSeriesMetrics.
     */
    public interface Builder
    {
        /**
         * Returns unique identifier of Component whose time series metric values are represented by this instance.
         * 
         * @return componentID
         */
        public ComponentID getComponentID();

        /**
         * Returns builder for unique identifier of Component whose time series metric values are represented by this instance.
         * 
         * @return {@link ComponentID.Builder}
         */
        public ComponentID.Builder getComponentIDBuilder();

        /**
         * Sets unique identifier of Component whose time series metric values are represented by this instance.
         * 
         * @param componentID
         * @return Builder
         */
        public Builder setComponentID(final ComponentID componentID);

        /**
         * Sets unique identifier of Component whose time series metric values are represented by this instance.
         * 
         * @param componentIDBuilder
         * @return Builder
         */
        public Builder setComponentID(final ComponentID.Builder componentIDBuilder);

        /**
         * Returns statistic values by {@link Metric} ID.
         * 
         * @return metrics
         */
        public Map<Short, Metrics> getMetrics();

        /**
         * Returns statistic values by {@link Metric} ID.
         * 
         * @return metrics
         */
        public Map<Short, Metrics> getMetricsMap();


        /**
         * @return int
         */
        public int getMetricsCount();


        /**
         * Sets statistic values by {@link Metric} ID.
         * 
         * @param metrics
         * @return Builder
         */
        public Builder setMetrics(final Map<Short, Metrics> metrics);

        /**
         * Adds statistic values by {@link Metric} ID.
         * 
         * @param key
         * 
         * @param metric
         * @return Builder
         */
        public Builder putMetrics(final Short key, final Metrics metric);

        /**
         * Adds statistic values by {@link Metric} ID.
         * 
         * @param key
         * 
         * @param metricBuilder
         * @return Builder
         */
        public Builder putMetrics(final Short key, final Metrics.Builder metricBuilder);

        /**
         * Adds entries in statistic values by {@link Metric} ID.
         * 
         * @param metrics
         * 
         * @return Builder
         */
        public Builder putAllMetrics(final Map<Short, Metrics> metrics);

        /**
         * Removes extra entry in metrics
         * 
         * @param key
         * 
         * @return Builder
         */
        public Builder removeMetrics(final Short key);

        /**
         * Returns whatever extra String - String key value pairs the data grid may have found useful to associate with the
         * Component
         * 
         * @return propertiesAndTags
         */
        public Map<String, PropertyValue> getPropertiesAndTags();

        /**
         * Returns whatever extra String - String key value pairs the data grid may have found useful to associate with the
         * Component
         * 
         * @return propertiesAndTags
         */
        public Map<String, PropertyValue> getPropertiesAndTagsMap();


        /**
         * @return int
         */
        public int getPropertiesAndTagsCount();


        /**
         * Sets whatever extra String - String key value pairs the data grid may have found useful to associate with the
         * Component
         * 
         * @param propertiesAndTags
         * @return Builder
         */
        public Builder setPropertiesAndTags(final Map<String, PropertyValue> propertiesAndTags);

        /**
         * Adds extra String - String key value pair to associate with the Component
         * 
         * @param key
         * 
         * @param value
         * @return Builder
         */
        public Builder putPropertiesAndTags(final String key, final PropertyValue value);

        /**
         * Creates and adds extra String - String key value pair to associate with the Component
         * 
         * @param key
         * 
         * @param valueBuilder
         * @return Builder
         */
        public Builder putPropertiesAndTags(final String key, final PropertyValue.Builder valueBuilder);

        /**
         * Adds extra String - String key value pairs to associate with the Component
         * 
         * @param propertiesAndTags
         * 
         * @return Builder
         */
        public Builder putAllPropertiesAndTags(final Map<String, PropertyValue> propertiesAndTags);

        /**
         * Removes extra entry in propertiesAndTags
         * 
         * @param key
         * 
         * @return Builder
         */
        public Builder removePropertiesAndTags(final String key);

        /**
         * Builds the message and resets the builder for the next build.
         * 
         * @return ComponentTimeSeriesMetrics
         */
        public ComponentTimeSeriesMetrics build();

        /**
         * Resets the builder for a new message. This is called by {@link #build} automatically.
         * 
         * @return Builder
         */
        public Builder clear();

        /**
         * Merges the contents of the specified json object with this builder.
         * 
         * @param json
         * 
         * @return Builder
         */
        public Builder mergeJsonObject(final JsonObject json) throws IOException;
    }

    /**
     * Creates a variable of this instance from its JSONObject equivalent
     * 
     * @param obj
     * 
     * @return instance populated with all fields in JSONObject
     */
    public static ComponentTimeSeriesMetrics fromJsonObject(final JsonObject obj) throws IOException
    {
        if (obj == null)
        {
            return null;
        }

        try
        {
            return ComponentTimeSeriesMetrics.newBuilder().mergeJsonObject(obj).build();
        }
        catch (final Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Creates a variable of this instance from a JSON InputStream. This is no protobuf implementation. The implementation has
     * the equivalent protobuf counterpart.
     * 
     * @param in
     *            InputStream
     * 
     * @return instance
     * 
     * @throws IOException
     */
    public static ComponentTimeSeriesMetrics fromJSON(final InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        try
        {
            // The stream is read with the default charset. A non-object top-level value throws
            // inside the try and comes back as IOException.
            final JsonElement elem = new JsonParser().parse(new InputStreamReader(in));

            if ((elem == null) || (JsonNull.class.isAssignableFrom(elem.getClass())))
            {
                return null;
            }

            return ComponentTimeSeriesMetrics.fromJsonObject(elem.getAsJsonObject());
        }
        catch (final Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Creates a variable of this instance from a JSON representation of itself stored as a String. This is no protobuf
     * implementation. The implementation has the equivalent protobuf counterpart.
     * 
     * @param json
     * 
     * @return instance
     */
    public static ComponentTimeSeriesMetrics fromJSON(final String json) throws IOException
    {
        // A null string returns null, while the InputStream overload throws IOException for null.
        if (json == null)
        {
            return null;
        }

        try
        {
            final JsonElement elem = new JsonParser().parse(json);

            if ((elem == null) || (JsonNull.class.isAssignableFrom(elem.getClass())))
            {
                return null;
            }

            return ComponentTimeSeriesMetrics.fromJsonObject(elem.getAsJsonObject());
        }
        catch (final Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Creates a variable of this instance from an InputStream of protobuf. The InputStream is not closed by this method. It
     * must be closed by the caller.
     * 
     * @param in
     * 
     * @return instance
     * 
     * @throws IOException
     */
    public static ComponentTimeSeriesMetrics fromProtobuf(final InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        // Fields missing from the protobuf input stay null on the returned instance; the getters
        // do not turn them into empty maps.
        final ComponentTimeSeriesMetrics instance = ComponentTimeSeriesMetrics.newBuilder().build();
        // The caller keeps ownership of the stream, which is left open. Decode failures surface
        // unwrapped as protostuff's IOException.
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    /**
     * Creates a variable of this instance from protobuf array.
     * 
     * @param protobuf
     * 
     * @return instance
     * 
     * @throws IOException
     */
    public static ComponentTimeSeriesMetrics fromProtobuf(final byte[] protobuf) throws IOException
    {
        if (protobuf == null)
        {
            throw new IOException("Protobuf array is null");
        }

        final ComponentTimeSeriesMetrics instance = ComponentTimeSeriesMetrics.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }


    @Override
    protected Schema<ComponentTimeSeriesMetrics> getSchema()
    {
        return SCHEMA;
    }

    /**
     * Returns this instance in JSON format.
     * 
     * @return JsonObject
     */
    @Override
    protected JsonObject getJsonObject()
    {
        final JsonObject json = new JsonObject();

        // Null fields are omitted, but empty maps are written as {}, so null and empty collections
        // produce different JSON.
        if (componentID != null)
        {
            json.add("componentID", componentID.getJsonObject());
        }

        if (metrics != null)
        {
            final JsonObject jsonObject = new JsonObject();
            for (final Short obj : metrics.keySet())
            {
                // Metric IDs are written as decimal text keys; for example, Short 12 becomes "12".
                // A null Metrics value would throw NullPointerException.
                jsonObject.add("" + obj, metrics.get(obj).getJsonObject());
            }
            json.add("metrics", jsonObject);
        }

        if (propertiesAndTags != null)
        {
            final JsonObject jsonObject = new JsonObject();
            for (final String obj : propertiesAndTags.keySet())
            {
                jsonObject.add("" + obj, propertiesAndTags.get(obj).getJsonObject());
            }
            json.add("propertiesAndTags", jsonObject);
        }

        return json;
    }

    /**
     * Returns whether specified object is equivalent to this one.
     * 
     * @param obj
     * 
     * @return boolean
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (obj == this)
        {
            return true;
        }

        if (!(obj instanceof ComponentTimeSeriesMetrics))
        {
            return false;
        }

        boolean equal = true;

        // A null field equals only a null field; an empty map on the other side makes the
        // instances unequal.
        equal = equal ? Objects.equals(componentID, ((ComponentTimeSeriesMetrics) obj).getComponentID()) : false;
        equal = equal ? Objects.equals(metrics, ((ComponentTimeSeriesMetrics) obj).getMetrics()) : false;
        equal = equal ? Objects.equals(propertiesAndTags, ((ComponentTimeSeriesMetrics) obj).getPropertiesAndTags()) : false;

        return equal;
    }

    /**
     * Returns this instance's hash code.
     * 
     * @return int
     */
    @Override
    public int hashCode()
    {
        int hash = 7;

        // The fields and their order match equals. An all-null instance hashes to 7*31^3, or
        // 208,537.
        hash = 31 * hash + Objects.hashCode(componentID);
        hash = 31 * hash + Objects.hashCode(metrics);
        hash = 31 * hash + Objects.hashCode(propertiesAndTags);

        return hash;
    }
}
