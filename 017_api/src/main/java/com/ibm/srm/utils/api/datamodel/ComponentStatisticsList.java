package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ComponentStatisticsListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentStatisticsListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * List of {@link ComponentStatistics} instances
 */
public class ComponentStatisticsList extends Message
{
    private static final io.protostuff.Schema<ComponentStatisticsList> SCHEMA;

    static
    {
        // The class is registered with the runtime schema registry before SCHEMA is set, so
        // reflective serialization of outer messages that hold this type uses the same
        // hand-written schema.
        RuntimeSchema.register(ComponentStatisticsList.class, ComponentStatisticsListSchema.getInstance());
        SCHEMA = ComponentStatisticsListSchema.getInstance();
    }

    /**
     * {@link ComponentStatistics} instances. {@code}
     */
    protected List<ComponentStatistics> componentStatistics = null;

    /**
     * GPB Implementation constructor;
     */
    protected ComponentStatisticsList()
    {};

    /**
     * Returns {@link ComponentStatistics} instances.
     * 
     * @return componentStatistics
     */
    public List<ComponentStatistics> getComponentStatistics()
    {
        return componentStatistics;
    }

    /**
     * Returns {@link ComponentStatistics} instances.
     * 
     * @return componentStatistics
     */
    public List<ComponentStatistics> getComponentStatisticsList()
    {
        return getComponentStatistics();
    }

    /**
     * @return int
     */
    public int getComponentStatisticsCount()
    {
        if (getComponentStatistics() != null)
        {
            return getComponentStatistics().size();
        }
        return 0;
    }

    /**
     * @return Builder for setting instance fields.
     */
    public Builder toBuilder()
    {
        // This cast succeeds only when the runtime class implements Builder, which
        // ComponentStatisticsListBuilder from newBuilder() does. The returned builder is this same
        // object, not a copy.
        return (Builder) this;
    }

    /**
     * @return Builder for setting instance fields.
     */
    public static Builder newBuilder()
    {
        return new ComponentStatisticsListBuilder();
    }

    /**
     * Builder interface for setting instance fields in ComponentStatisticsList.
     */
    public interface Builder
    {
        /**
         * Returns {@link ComponentStatistics} instances.
         * 
         * @return componentStatistics
         */
        public List<ComponentStatistics> getComponentStatistics();

        /**
         * Returns {@link ComponentStatistics} instances.
         * 
         * @return componentStatistics
         */
        public List<ComponentStatistics> getComponentStatisticsList();


        /**
         * @return int
         */
        public int getComponentStatisticsCount();


        /**
         * Sets {@link ComponentStatistics} instances.
         * 
         * @param componentStatistics
         * @return Builder
         */
        public Builder setComponentStatistics(final List<ComponentStatistics> componentStatistics);

        /**
         * Adds a {@link ComponentStatistics} instance.
         * 
         * @param componentStatistic
         * 
         * @return Builder
         */
        public Builder addComponentStatistics(final ComponentStatistics componentStatistic);


        /**
         * Creates and adds a {@link ComponentStatistics} instance.
         * 
         * @param componentStatisticBuilder
         * 
         * @return Builder
         */
        public Builder addComponentStatistics(final ComponentStatistics.Builder componentStatisticBuilder);

        /**
         * Adds {@link ComponentStatistics} instances.
         * 
         * @param componentStatistics
         * 
         * @return Builder
         */
        public Builder addAllComponentStatistics(final Collection<ComponentStatistics> componentStatistics);

        /**
         * Removes a {@link ComponentStatistics} instance if found.
         * 
         * @param componentStatistic
         * 
         * @return Builder
         */
        public Builder removeComponentStatistics(final ComponentStatistics componentStatistic);

        /**
         * Creates and removes a {@link ComponentStatistics} instance if found.
         * 
         * @param componentStatisticBuilder
         * 
         * @return Builder
         */
        public Builder removeComponentStatistics(final ComponentStatistics.Builder componentStatisticBuilder);

        /**
         * Builds the message and resets the builder for the next build.
         * 
         * @return ComponentStatisticsList
         */
        public ComponentStatisticsList build();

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
    public static ComponentStatisticsList fromJsonObject(final JsonObject obj) throws IOException
    {
        if (obj == null)
        {
            return null;
        }

        try
        {
            return ComponentStatisticsList.newBuilder().mergeJsonObject(obj).build();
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
    public static ComponentStatisticsList fromJSON(final InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        try
        {
            // Bytes are decoded with the platform default charset. A top-level value that is not
            // an object fails in getAsJsonObject and is rethrown as IOException.
            final JsonElement elem = new JsonParser().parse(new InputStreamReader(in));

            if ((elem == null) || (JsonNull.class.isAssignableFrom(elem.getClass())))
            {
                return null;
            }

            return ComponentStatisticsList.fromJsonObject(elem.getAsJsonObject());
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
    public static ComponentStatisticsList fromJSON(final String json) throws IOException
    {
        // A null string gives null, but a null stream in the overload above throws IOException.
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

            return ComponentStatisticsList.fromJsonObject(elem.getAsJsonObject());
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
    public static ComponentStatisticsList fromProtobuf(final InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        // Decoding starts from an empty built instance; if the input holds no elements, the list
        // stays null rather than empty.
        final ComponentStatisticsList instance = ComponentStatisticsList.newBuilder().build();
        // The stream is neither closed nor wrapped; protostuff's IOException passes straight
        // through.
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
    public static ComponentStatisticsList fromProtobuf(final byte[] protobuf) throws IOException
    {
        if (protobuf == null)
        {
            throw new IOException("Protobuf array is null");
        }

        final ComponentStatisticsList instance = ComponentStatisticsList.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }


    @Override
    protected Schema<ComponentStatisticsList> getSchema()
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

        if (componentStatistics != null)
        {
            final JsonArray jsonArray = new JsonArray();
            for (final ComponentStatistics obj : componentStatistics)
            {
                // A null element in the list would throw NullPointerException here. Element order
                // is kept in the JSON array.
                jsonArray.add(obj.getJsonObject());
            }
            json.add("componentStatistics", jsonArray);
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

        if (!(obj instanceof ComponentStatisticsList))
        {
            return false;
        }

        boolean equal = true;

        // Lists compare element by element in order, so the same components in another order are
        // not equal.
        equal = equal ? Objects.equals(componentStatistics, ((ComponentStatisticsList) obj).getComponentStatistics()) : false;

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

        // For a null list the hash is 31*7, or 217, the same contribution an empty instance makes.
        hash = 31 * hash + Objects.hashCode(componentStatistics);

        return hash;
    }
}
