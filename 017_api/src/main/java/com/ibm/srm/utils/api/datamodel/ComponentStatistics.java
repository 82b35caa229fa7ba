package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.ComponentStatisticsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentStatisticsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Container of latest available statistics and properties/tags of a given SRM Component.
 */
public class ComponentStatistics extends Message
{
    private static final io.protostuff.Schema<ComponentStatistics> SCHEMA;

    static
    {
        // Registration runs before SCHEMA is assigned, so the runtime schema registry already maps
        // this class to the hand-written schema when any nested field of this type is serialized
        // reflectively; both read the same getInstance() result.
        RuntimeSchema.register(ComponentStatistics.class, ComponentStatisticsSchema.getInstance());
        SCHEMA = ComponentStatisticsSchema.getInstance();
    }

    /**
     * Unique identifier of Component whose statistics are represented by this instance. {@code}
     */
    protected ComponentID componentID = null;

    /**
     * Statistic values by {@link Metric} ID. The presence (or not) of ComponentS may depend on the given Component's type, and
     * thus the server does not guarantee the presence (or not) of ComponentS in Maps of this instance. Additionally, the client
     * application's own domain knowledge of Component types is required to determine both appropriate and available
     * ComponentS. {@code}
     */
    protected Map<Short, MetricStatistics> statistics = null;

    /**
     * Whatever extra String - String key value pairs the data grid may have found useful to associate with the Component.
     * {@code}
     */
    protected Map<String, PropertyValue> propertiesAndTags = null;

    /**
     * {@link RelationshipType} IDs for which this Component is a parent (i.e. it is the first Component in the Relationship).
     * ComponentS of each of those RelationshipTypes are ChildComponents of this Component. {@code}
     */
    protected List<java.lang.Integer> relationshipTypes = null;

    /**
     * GPB Implementation constructor;
     */
    protected ComponentStatistics()
    {};

    /**
     * Returns the unique identifier of Component whose statistics data is represented by this instance. It concrete
     * implementations may only present partial or complete copies of this data in other containers. ComponentID defines the
     * logical type Component from which statistics were obtained, but during previous discovery cycles its identifier may have
     * been a different value (e.g. it may have been reused) and subsequent discovery cycles may again invalidate (or redefine)
     * it.
     * 
     * @return ComponentID
     */
    public ComponentID getComponentID()
    {
        return componentID;
    }

    /**
     * Returns statistic values by {@link Metric} ID. The presence (or not) of {@link MetricStatistics} may depend on the given
     * Component's type, and thus the server does not guarantee the presence (or not) of {@link MetricStatistics} in Maps of
     * this instance. Additionally, the client application's own domain knowledge of Component types is required to determine
     * both appropriate {@link Metric} and available {@link MetricStatistics}.
     * 
     * @return statistics
     */
    public Map<Short, MetricStatistics> getStatistics()
    {
        return statistics;
    }

    /**
     * Returns statistic values by {@link Metric} ID. The presence (or not) of {@link MetricStatistics} may depend on the given
     * Component's type, and thus the server does not guarantee the presence (or not) of {@link MetricStatistics} in Maps of
     * this instance. Additionally, the client application's own domain knowledge of Component types is required to determine
     * both appropriate {@link Metric} and available {@link MetricStatistics}.
     * 
     * @return statistics
     */
    public Map<Short, MetricStatistics> getStatisticsMap()
    {
        return getStatistics();
    }

    /**
     * @return int
     */
    public int getStatisticsCount()
    {
        // A null map counts as 0, the same as an empty one, although getStatistics() still returns
        // null.
        if (getStatistics() != null)
        {
            return getStatistics().size();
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
     * Returns {@link RelationshipType} IDs for which this Component is a parent (i.e. it is the first Component in the
     * Relationship). ComponentS of each of those RelationshipTypes are ChildComponents of this Component.
     * 
     * @return relationshipTypes
     */
    public List<java.lang.Integer> getRelationshipTypes()
    {
        return relationshipTypes;
    }

    /**
     * Returns {@link RelationshipType} IDs for which this Component is a parent (i.e. it is the first Component in the
     * Relationship). ComponentS of each of those RelationshipTypes are ChildComponents of this Component.
     * 
     * @return relationshipTypes
     */
    public List<java.lang.Integer> getRelationshipTypesList()
    {
        return getRelationshipTypes();
    }

    /**
     * @return int
     */
    public int getRelationshipTypesCount()
    {
        if (getRelationshipTypes() != null)
        {
            return getRelationshipTypes().size();
        }
        return 0;
    }

    /**
     * @return Builder for setting instance fields.
     */
    public Builder toBuilder()
    {
        // toBuilder() casts this object rather than copying it, so it works only when the
        // instance's runtime class also implements Builder, as the ComponentStatisticsBuilder that
        // newBuilder() returns does; on any other subclass the cast throws ClassCastException, and
        // setters called on the result change this same instance.
        return (Builder) this;
    }

    /**
     * @return Builder for setting instance fields.
     */
    public static Builder newBuilder()
    {
        return new ComponentStatisticsBuilder();
    }

    /**
     * Builder interface for setting instance fields in ComponentStatistics.
     */
    public interface Builder
    {
        /**
         * Returns unique identifier of Component whose statistics are represented by this instance.
         * 
         * @return ComponentID
         */
        public ComponentID getComponentID();

        /**
         * Returns builder for unique identifier of Component whose statistics are represented by this instance.
         * 
         * @return {@link ComponentID.Builder}
         */
        public ComponentID.Builder getComponentIDBuilder();

        /**
         * Sets unique identifier of Component whose statistics are represented by this instance.
         * 
         * @param componentID
         * @return Builder
         */
        public Builder setComponentID(final ComponentID componentID);

        /**
         * Sets unique identifier of Component whose statistics are represented by this instance.
         * 
         * @param componentIDBuilder
         * @return Builder
         */
        public Builder setComponentID(final ComponentID.Builder componentIDBuilder);

        /**
         * Returns statistic values by {@link Metric} ID.
         * 
         * @return statistics
         */
        public Map<Short, MetricStatistics> getStatistics();

        /**
         * Returns statistic values by {@link Metric} ID.
         * 
         * @return statistics
         */
        public Map<Short, MetricStatistics> getStatisticsMap();


        /**
         * @return int
         */
        public int getStatisticsCount();


        /**
         * Sets statistic values by {@link Metric} ID.
         * 
         * @param statistics
         * @return Builder
         */
        public Builder setStatistics(final Map<Short, MetricStatistics> statistics);

        /**
         * Adds an entry in statistic values by {@link Metric} ID.
         * 
         * @param key
         * 
         * @param statistic
         * @return Builder
         */
        public Builder putStatistics(final Short key, final MetricStatistics statistic);
        
        /**
         * Creates and adds an entry in statistic values by {@link Metric} ID.
         * 
         * @param key
         * 
         * @param statisticBuilder
         * @return Builder
         */
        public Builder putStatistics(final Short key, final MetricStatistics.Builder statisticBuilder);

        /**
         * Adds entries in statistic values by {@link Metric} ID.
         * 
         * @param statistics
         * 
         * @return Builder
         */
        public Builder putAllStatistics(final Map<Short, MetricStatistics> statistics);

        /**
         * Removes entry in statistic values by {@link Metric} ID.
         * 
         * @param key
         * 
         * @return Builder
         */
        public Builder removeStatistics(final Short key);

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
         * Returns {@link RelationshipType} IDs for which this Component is a parent (i.e. it is the first Component in the
         * Relationship).
         * 
         * @return relationshipTypes
         */
        public List<java.lang.Integer> getRelationshipTypes();

        /**
         * Returns {@link RelationshipType} IDs for which this Component is a parent (i.e. it is the first Component in the
         * Relationship).
         * 
         * @return relationshipTypes
         */
        public List<java.lang.Integer> getRelationshipTypesList();


        /**
         * @return int
         */
        public int getRelationshipTypesCount();


        /**
         * Sets {@link RelationshipType} IDs for which this Component is a parent (i.e. it is the first Component in the
         * Relationship).
         * 
         * @param relationshipTypes
         * @return Builder
         */
        public Builder setRelationshipTypes(final List<java.lang.Integer> relationshipTypes);

        /**
         * Adds {@link RelationshipType} ID for which this Component is a parent (i.e. it is the first Component in the
         * Relationship).
         * 
         * @param relationshipType
         * @return Builder
         */
        public Builder addRelationshipTypes(final java.lang.Integer relationshipType);

        /**
         * Adds {@link RelationshipType} IDs for which this Component is a parent (i.e. it is the first Component in the
         * Relationship).
         * 
         * @param relationshipTypes
         * 
         * @return Builder
         */
        public Builder addAllRelationshipTypes(final Collection<java.lang.Integer> relationshipTypes);

        /**
         * Removes a {@link RelationshipType} ID from relationshipTypes if found.
         * 
         * @param relationshipType
         * 
         * @return Builder
         */
        public Builder removeRelationshipTypes(final java.lang.Integer relationshipType);

        /**
         * Builds the message and resets the builder for the next build.
         * 
         * @return ComponentStatistics
         */
        public ComponentStatistics build();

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
    public static ComponentStatistics fromJsonObject(final JsonObject obj) throws IOException
    {
        if (obj == null)
        {
            return null;
        }

        // Every failure, including runtime exceptions and errors thrown while merging or building,
        // is wrapped in IOException, so callers catch a single checked type.
        try
        {
            return ComponentStatistics.newBuilder().mergeJsonObject(obj).build();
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
    public static ComponentStatistics fromJSON(final InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        try
        {
            // The reader uses the platform default charset, so a non-ASCII stream in any other
            // encoding may decode wrongly. The stream is not closed here.
            final JsonElement elem = new JsonParser().parse(new InputStreamReader(in));

            // A literal JSON null, or empty input that the parser returns as JsonNull, gives a
            // null result instead of an exception.
            if ((elem == null) || (JsonNull.class.isAssignableFrom(elem.getClass())))
            {
                return null;
            }

            // getAsJsonObject throws IllegalStateException for an array or primitive; the catch
            // below turns that into IOException.
            return ComponentStatistics.fromJsonObject(elem.getAsJsonObject());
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
    public static ComponentStatistics fromJSON(final String json) throws IOException
    {
        // A null string returns null, while a null InputStream throws; callers of the two
        // overloads must handle each case.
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

            return ComponentStatistics.fromJsonObject(elem.getAsJsonObject());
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
    public static ComponentStatistics fromProtobuf(final InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        // build() on a fresh builder gives an empty instance with all fields null; mergeFrom then
        // fills it in place, so fields missing from the stream stay null rather than becoming
        // empty collections.
        final ComponentStatistics instance = ComponentStatistics.newBuilder().build();
        // The stream is read to its end but not closed; the caller keeps ownership. Decoding
        // errors reach the caller as IOException straight from protostuff, with no wrapping,
        // unlike the JSON readers.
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
    public static ComponentStatistics fromProtobuf(final byte[] protobuf) throws IOException
    {
        if (protobuf == null)
        {
            throw new IOException("Protobuf array is null");
        }

        // An empty array is valid protobuf and yields an instance whose fields are all null; only
        // a null array is rejected.
        final ComponentStatistics instance = ComponentStatistics.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }


    @Override
    protected Schema<ComponentStatistics> getSchema()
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

        // Null fields are left out of the JSON entirely, while an empty map or list still writes
        // an empty object or array; the two forms produce different JSON.
        if (componentID != null)
        {
            json.add("componentID", componentID.getJsonObject());
        }

        if (statistics != null)
        {
            final JsonObject jsonObject = new JsonObject();
            // Short keys become their decimal text, for example key 5 becomes "5". A null value in
            // the map would throw NullPointerException here.
            for (final Short obj : statistics.keySet())
            {
                // Map iteration order decides the order of JSON members, so two equal instances
                // can produce JSON with members in different orders.
                jsonObject.add("" + obj, statistics.get(obj).getJsonObject());
            }
            json.add("statistics", jsonObject);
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

        if (relationshipTypes != null)
        {
            final JsonArray jsonArray = new JsonArray();
            for (final java.lang.Integer obj : relationshipTypes)
            {
                // A null element in the list becomes a JSON null through JsonPrimitive rather than
                // being skipped.
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("relationshipTypes", jsonArray);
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

        if (!(obj instanceof ComponentStatistics))
        {
            return false;
        }

        boolean equal = true;

        // Comparison uses the other object's getters, so a subclass that overrides them is
        // compared through its overrides. A null field equals only a null field, never an empty
        // collection.
        equal = equal ? Objects.equals(componentID, ((ComponentStatistics) obj).getComponentID()) : false;
        equal = equal ? Objects.equals(statistics, ((ComponentStatistics) obj).getStatistics()) : false;
        equal = equal ? Objects.equals(propertiesAndTags, ((ComponentStatistics) obj).getPropertiesAndTags()) : false;
        equal = equal ? Objects.equals(relationshipTypes, ((ComponentStatistics) obj).getRelationshipTypes()) : false;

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

        // Hashing covers the same four fields, in the same order, as equals, so equal instances
        // share a hash. An empty instance gives 7*31^4, or 6,724,503, because each null field adds
        // 0.
        hash = 31 * hash + Objects.hashCode(componentID);
        hash = 31 * hash + Objects.hashCode(statistics);
        hash = 31 * hash + Objects.hashCode(propertiesAndTags);
        hash = 31 * hash + Objects.hashCode(relationshipTypes);

        return hash;
    }
}
