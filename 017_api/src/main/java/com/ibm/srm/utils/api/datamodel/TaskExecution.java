package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TaskExecutionBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TaskExecutionSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
* Tracking object for a single execution of a task.
*/
public class TaskExecution extends Message
{

    private static final Schema<TaskExecution> SCHEMA;

    /**
     * All fields are nullable except the primitive times. Those use 0 to mean unset and are left
     * out of the JSON.
     */
    protected String taskUUID = null;
    protected String executionUUID = null;
    protected Result result = null;
    protected long startTime = 0L;
    protected long completedTime = 0L;
    protected long expirationTime = 0L;
    /**
     * Defaults to the enum value numbered 0, so a new execution has a task type even when none was
     * assigned.
     */
    protected TaskType taskType = TaskType.forNumber( 0 );

    protected TaskExecution()
    {
        super();
    }

    /**
     * Gets the {@code taskUUID} property of the message.
     *
     * @return The value of the {@code taskUUID} property of the message.
     */
    public String getTaskUUID()
    {
        return taskUUID;
    }

    /**
     * Gets the {@code executionUUID} property of the message.
     *
     * @return The value of the {@code executionUUID} property of the message.
     */
    public String getExecutionUUID()
    {
        return executionUUID;
    }

    /**
     * Gets the {@code result} property of the message.
     *
     * @return The value of the {@code result} property of the message.
     */
    public Result getResult()
    {
        return result;
    }

    /**
     * Gets the {@code startTime} property of the message.
     *
     * @return The value of the {@code startTime} property of the message.
     */
    public long getStartTime()
    {
        return startTime;
    }

    /**
     * Gets the {@code completedTime} property of the message.
     *
     * @return The value of the {@code completedTime} property of the message.
     */
    public long getCompletedTime()
    {
        return completedTime;
    }

    /**
     * Gets the {@code expirationTime} property of the message.
     *
     * @return The value of the {@code expirationTime} property of the message.
     */
    public long getExpirationTime()
    {
        return expirationTime;
    }

    /**
     * Gets the {@code taskType} property of the message.
     *
     * @return The value of the {@code taskType} property of the message.
     */
    public TaskType getTaskType()
    {
        // Replaces a null taskType that came from a merge or setter with the number-0 default.
        // This getter therefore never returns null.
        if ( taskType == null )
            taskType = TaskType.forNumber( 0 );
        return taskType;
    }

    /**
     * Returns this {@link Message} instance viewed as its builder.
     *
     * @return This instance cast to {@link Builder}.
     */
    public Builder toBuilder()
    {
        // This is a cast, not a copy. The Builder it returns changes this same execution, and the
        // cast only succeeds when the runtime type implements Builder.
        return (Builder) this;
    }

    /**
     * Creates a new {@link Builder} instance.
     *
     * @return A new {@link Builder} instance.
     */
    public static Builder newBuilder()
    {
        return new TaskExecutionBuilder();
    }

    /**
     * Creates and initializes a new {@link TaskExecution} from the given JSON document source.
     *
     * @param obj A parsed JSON document.
     * @return A new {@link TaskExecution} instance.
     * @throws IOException If one or more problems occurred during the read operation.
     */
    public static TaskExecution fromJsonObject(JsonObject obj)
        throws IOException
    {
        if ( obj == null )
            return null;
        try
        {
            // Any failure while merging or building, including unchecked errors, is wrapped so
            // that callers only need to handle IOException.
            return newBuilder().mergeJsonObject( obj ).build();
        }
        catch ( Throwable t )
        {
            throw new IOException( t );
        }
    }

    /**
     * Creates and initializes a new {@link TaskExecution} from the given JSON document source.
     *
     * @param in The input stream to read the JSON data from.
     * @return A new {@link TaskExecution} instance.
     * @throws IOException If one or more problems occurred during the read operation.
     */
    public static TaskExecution fromJSON(InputStream in)
        throws IOException
    {
        if ( in == null )
            throw new IOException( "InputStream is null" );
        try
        {
            // The bytes are decoded with the platform default charset, because no charset is
            // passed to the reader.
            JsonElement elem = new JsonParser().parse( new InputStreamReader( in ) );
            // A literal JSON null gives a null result. Any top-level value that is not an object
            // fails inside getAsJsonObject and comes back as an IOException.
            if ( ( elem == null ) || JsonNull.class.isAssignableFrom( elem.getClass() ) )
                return null;
            return TaskExecution.fromJsonObject( elem.getAsJsonObject() );
        }
        catch ( Throwable t )
        {
            throw new IOException( t );
        }
    }

    /**
     * Creates and initializes a new {@link TaskExecution} from the given JSON string source.
     *
     * @param json A JSON document.
     * @return A new {@link TaskExecution} instance.
     * @throws IOException If one or more problems occurred during the read operation.
     */
    public static TaskExecution fromJSON(String json)
        throws IOException
    {
        // A null string returns null, while a null stream or a null byte array throws.
        if ( json == null )
            return null;
        try
        {
            JsonElement elem = new JsonParser().parse( json );
            if ( ( elem == null ) || JsonNull.class.isAssignableFrom( elem.getClass() ) )
                return null;
            return TaskExecution.fromJsonObject( elem.getAsJsonObject() );
        }
        catch ( Throwable t )
        {
            throw new IOException( t );
        }
    }

    /**
     * Creates and initializes a new {@link TaskExecution} from the given Protocol Buffer source.
     *
     * @param in The input stream to read the Protobuf data from.
     * @return A new {@link TaskExecution} instance.
     * @throws IOException If one or more problems occurred during the read operation.
     */
    public static TaskExecution fromProtobuf(InputStream in)
        throws IOException
    {
        if ( in == null )
            throw new IOException( "InputStream is null" );
        // The protobuf data is merged into an already built, empty instance, so fields missing
        // from the input keep their defaults.
        TaskExecution instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom( in, instance, SCHEMA );
        return instance;
    }

    /**
     * Creates and initializes a new {@link TaskExecution} from the given Protocol Buffer source.
     *
     * @param protobuf The byte array to parse the Protobuf data from.
     * @return A new {@link TaskExecution} instance.
     * @throws IOException If one or more problems occurred during the read operation.
     */
    public static TaskExecution fromProtobuf(byte[] protobuf)
        throws IOException
    {
        if ( protobuf == null )
            throw new IOException( "Protobuf array is null" );
        TaskExecution instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom( protobuf, instance, SCHEMA );
        return instance;
    }

    @Override
    protected Schema<TaskExecution> getSchema()
    {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject()
    {
        JsonObject json = new JsonObject();
        if ( taskUUID != null )
            json.addProperty( "taskUUID", taskUUID );
        if ( executionUUID != null )
            json.addProperty( "executionUUID", executionUUID );
        if ( result != null )
            json.add( "result", result.getJsonObject() );
        // A start time of 0 cannot be told apart from unset, so it never appears in the JSON.
        if ( startTime != 0L )
            json.addProperty( "startTime", startTime );
        if ( completedTime != 0L )
            json.addProperty( "completedTime", completedTime );
        if ( expirationTime != 0L )
            json.addProperty( "expirationTime", expirationTime );
        if ( taskType != null )
            json.addProperty( "taskType", taskType.name() );
        return json;
    }

    @Override
    public boolean equals(Object obj)
    {
        if ( obj == null )
            return false;
        if ( obj == this )
            return true;
        if ( !( obj instanceof TaskExecution ) )
            return false;
        boolean equal = true;
        equal = equal ? Objects.equals( taskUUID, ( (TaskExecution) obj ).getTaskUUID() ) : false;
        equal = equal ? Objects.equals( executionUUID, ( (TaskExecution) obj ).getExecutionUUID() ) : false;
        equal = equal ? Objects.equals( result, ( (TaskExecution) obj ).getResult() ) : false;
        // The long values are boxed before comparison. Equal primitives still compare equal,
        // because Long.equals compares values.
        equal = equal ? Objects.equals( startTime, ( (TaskExecution) obj ).getStartTime() ) : false;
        equal = equal ? Objects.equals( completedTime, ( (TaskExecution) obj ).getCompletedTime() ) : false;
        equal = equal ? Objects.equals( expirationTime, ( (TaskExecution) obj ).getExpirationTime() ) : false;
        equal = equal ? Objects.equals( taskType, ( (TaskExecution) obj ).taskType ) : false;
        return equal;
    }

    @Override
    public int hashCode()
    {
        int hash = 7;
        hash = 31 * hash + Objects.hashCode( taskUUID );
        hash = 31 * hash + Objects.hashCode( executionUUID );
        hash = 31 * hash + Objects.hashCode( result );
        hash = 31 * hash + Objects.hashCode( startTime );
        hash = 31 * hash + Objects.hashCode( completedTime );
        hash = 31 * hash + Objects.hashCode( expirationTime );
        // The raw field is hashed here, so the hash can change after getTaskType() fills in the
        // default.
        hash = 31 * hash + Objects.hashCode( taskType );
        return hash;
    }

    /**
     * Public interface of {@link TaskExecution} builders.
     */
    public interface Builder
    {

        String getTaskUUID();

        Builder setTaskUUID(String taskUUID);

        String getExecutionUUID();

        Builder setExecutionUUID(String executionUUID);

        Result getResult();

        Result.Builder getResultBuilder();

        Builder setResult(Result result);

        Builder setResult(Result.Builder result);

        long getStartTime();

        Builder setStartTime(long startTime);

        long getCompletedTime();

        Builder setCompletedTime(long completedTime);

        long getExpirationTime();

        Builder setExpirationTime(long expirationTime);

        TaskType getTaskType();

        Builder setTaskType(TaskType taskType);

        /**
         * Creates and returns a new {@link TaskExecution} instance based on the properties set on
         * this builder instance.
         *
         * @return A new {@link TaskExecution} instance based on the properties set on this builder
         * instance.
         */
        TaskExecution build();

        /**
         * Clears all the properties of this builder.
         *
         * @return This builder with all the properties cleared.
         */
        Builder clear();

        /**
         * Merges all the properties from the given JSON document source into this builder.
         *
         * @param json A parsed JSON document.
         * @return This builder with all the properties merged from the given JSON document source.
         * @throws IOException If one or more problems occurred during the read operation.
         */
        Builder mergeJsonObject(JsonObject json)
            throws IOException;

    }

    /*
     * Register the schema of this class.
     */
    static
    {
        // The schema is registered before SCHEMA is assigned, so that a Task holding runs
        // serializes them with this schema.
        RuntimeSchema.register( TaskExecution.class, TaskExecutionSchema.getInstance() );
        SCHEMA = TaskExecutionSchema.getInstance();
    }

}
