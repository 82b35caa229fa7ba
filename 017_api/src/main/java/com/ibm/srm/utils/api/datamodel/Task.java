package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.TaskBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TaskSchema;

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
* Represents a task entity and the state of a task.
*/
public class Task extends Message
{

    /**
     * Assigned once in the static block at the end of the class, after the same instance is
     * registered with RuntimeSchema, so every parse and write in this class uses the registered
     * schema.
     */
    private static final Schema<Task> SCHEMA;

    protected String tenantUUID = null;
    protected String taskUUID = null;
    protected String parentTaskUUID = null;
    protected String targetUUID = null;
    /**
     * Defaults to the enum value numbered 0, so a fresh task already has a type and writes it to
     * JSON even when none was set.
     */
    protected TaskType type = TaskType.forNumber( 0 );
    protected Result mostRecentResult = null;
    /**
     * Null and empty are different states: null leaves the key out of the JSON, while an empty
     * list writes an empty array. The count methods report 0 for both.
     */
    protected List<Byte> hiddenFromRoles = null;
    protected List<Task> subtasks = null;
    protected SystemAction payload = null;
    protected int expirationValue = 0;
    protected Schedule taskSchedule = null;
    protected String callbackServiceName = null;
    protected String callbackURI = null;
    protected List<TaskExecution> runs = null;
    protected boolean userInitiated = false;
    protected String taskTypeDescriptionID = null;
    protected List<String> taskTypeDescriptionParams = null;
    protected String cosDownloadLocation = null;

    protected Task()
    {
        super();
    }

    /**
     * Gets the {@code tenantUUID} property of the message.
     *
     * @return The value of the {@code tenantUUID} property of the message.
     */
    public String getTenantUUID()
    {
        return tenantUUID;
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
     * Gets the {@code parentTaskUUID} property of the message.
     *
     * @return The value of the {@code parentTaskUUID} property of the message.
     */
    public String getParentTaskUUID()
    {
        return parentTaskUUID;
    }

    /**
     * Gets the {@code targetUUID} property of the message.
     *
     * @return The value of the {@code targetUUID} property of the message.
     */
    public String getTargetUUID()
    {
        return targetUUID;
    }

    /**
     * Gets the {@code type} property of the message.
     *
     * @return The value of the {@code type} property of the message.
     */
    public TaskType getType()
    {
        // Lazily restores the number-0 default when a merge or setter left the field null. The
        // result is that a null type and the default type compare equal through this getter.
        if ( type == null )
            type = TaskType.forNumber( 0 );
        return type;
    }

    /**
     * Gets the {@code mostRecentResult} property of the message.
     *
     * @return The value of the {@code mostRecentResult} property of the message.
     */
    public Result getMostRecentResult()
    {
        return mostRecentResult;
    }

    /**
     * Gets the {@code hiddenFromRoles} property of the message.
     *
     * @return The value of the {@code hiddenFromRoles} property of the message.
     */
    public List<Byte> getHiddenFromRoles()
    {
        return hiddenFromRoles;
    }

    /**
     * Gets the {@code hiddenFromRoles} property of the message.
     *
     * @return The value of the {@code hiddenFromRoles} property of the message.
     */
    public List<Byte> getHiddenFromRolesList()
    {
        return getHiddenFromRoles();
    }

    /**
     * Returns the number of elements in the {@code hiddenFromRoles} message list property.
     *
     * @return The number of elements in the {@code hiddenFromRoles} message list property.
     */
    public int getHiddenFromRolesCount()
    {
        // A null list counts as empty, so callers can loop up to the count without checking for
        // null first.
        if ( getHiddenFromRoles() != null )
            return getHiddenFromRoles().size();
        return 0;
    }

    /**
     * Gets the {@code subtasks} property of the message.
     *
     * @return The value of the {@code subtasks} property of the message.
     */
    public List<Task> getSubtasks()
    {
        return subtasks;
    }

    /**
     * Gets the {@code subtasks} property of the message.
     *
     * @return The value of the {@code subtasks} property of the message.
     */
    public List<Task> getSubtasksList()
    {
        return getSubtasks();
    }

    /**
     * Returns the number of elements in the {@code subtasks} message list property.
     *
     * @return The number of elements in the {@code subtasks} message list property.
     */
    public int getSubtasksCount()
    {
        if ( getSubtasks() != null )
            return getSubtasks().size();
        return 0;
    }

    /**
     * Gets the {@code payload} property of the message.
     *
     * @return The value of the {@code payload} property of the message.
     */
    public SystemAction getPayload()
    {
        return payload;
    }

    /**
     * Gets the {@code expirationValue} property of the message.
     *
     * @return The value of the {@code expirationValue} property of the message.
     */
    public int getExpirationValue()
    {
        return expirationValue;
    }

    /**
     * Gets the {@code taskSchedule} property of the message.
     *
     * @return The value of the {@code taskSchedule} property of the message.
     */
    public Schedule getTaskSchedule()
    {
        return taskSchedule;
    }

    /**
     * Gets the {@code callbackServiceName} property of the message.
     *
     * @return The value of the {@code callbackServiceName} property of the message.
     */
    public String getCallbackServiceName()
    {
        return callbackServiceName;
    }

    /**
     * Gets the {@code callbackURI} property of the message.
     *
     * @return The value of the {@code callbackURI} property of the message.
     */
    public String getCallbackURI()
    {
        return callbackURI;
    }

    /**
     * Gets the {@code runs} property of the message.
     *
     * @return The value of the {@code runs} property of the message.
     */
    public List<TaskExecution> getRuns()
    {
        return runs;
    }

    /**
     * Gets the {@code runs} property of the message.
     *
     * @return The value of the {@code runs} property of the message.
     */
    public List<TaskExecution> getRunsList()
    {
        return getRuns();
    }

    /**
     * Returns the number of elements in the {@code runs} message list property.
     *
     * @return The number of elements in the {@code runs} message list property.
     */
    public int getRunsCount()
    {
        if ( getRuns() != null )
            return getRuns().size();
        return 0;
    }

    /**
     * Gets the {@code userInitiated} property of the message.
     *
     * @return The value of the {@code userInitiated} property of the message.
     */
    public boolean isUserInitiated()
    {
        return userInitiated;
    }

    /**
     * Gets the {@code taskTypeDescriptionID} property of the message.
     *
     * @return The value of the {@code taskTypeDescriptionID} property of the message.
     */
    public String getTaskTypeDescriptionID()
    {
        return taskTypeDescriptionID;
    }

    /**
     * Gets the {@code taskTypeDescriptionParams} property of the message.
     *
     * @return The value of the {@code taskTypeDescriptionParams} property of the message.
     */
    public List<String> getTaskTypeDescriptionParams()
    {
        return taskTypeDescriptionParams;
    }

    /**
     * Gets the {@code taskTypeDescriptionParams} property of the message.
     *
     * @return The value of the {@code taskTypeDescriptionParams} property of the message.
     */
    public List<String> getTaskTypeDescriptionParamsList()
    {
        return getTaskTypeDescriptionParams();
    }

    /**
     * Returns the number of elements in the {@code taskTypeDescriptionParams} message list
     * property.
     *
     * @return The number of elements in the {@code taskTypeDescriptionParams} message list
     * property.
     */
    public int getTaskTypeDescriptionParamsCount()
    {
        if ( getTaskTypeDescriptionParams() != null )
            return getTaskTypeDescriptionParams().size();
        return 0;
    }

    /**
     * Gets the {@code cosDownloadLocation} property of the message.
     *
     * @return The value of the {@code cosDownloadLocation} property of the message.
     */
    public String getCosDownloadLocation()
    {
        return cosDownloadLocation;
    }

    /**
     * Returns this {@link Message} instance viewed as its builder.
     *
     * @return This instance cast to {@link Builder}.
     */
    public Builder toBuilder()
    {
        // This is a plain cast, not a copy. It only works when the runtime object also implements
        // Builder, and the instances made by newBuilder().build() are expected to. Setters on the
        // returned builder change this same Task.
        return (Builder) this;
    }

    /**
     * Creates a new {@link Builder} instance.
     *
     * @return A new {@link Builder} instance.
     */
    public static Builder newBuilder()
    {
        // Every factory method goes through here, so the concrete TaskBuilder decides what build()
        // returns.
        return new TaskBuilder();
    }

    /**
     * Creates and initializes a new {@link Task} from the given JSON document source.
     *
     * @param obj A parsed JSON document.
     * @return A new {@link Task} instance.
     * @throws IOException If one or more problems occurred during the read operation.
     */
    public static Task fromJsonObject(JsonObject obj)
        throws IOException
    {
        // A null object gives null instead of an exception. This differs from fromProtobuf, which
        // throws on null input.
        if ( obj == null )
            return null;
        try
        {
            return newBuilder().mergeJsonObject( obj ).build();
        }
        catch ( Throwable t )
        {
            throw new IOException( t );
        }
    }

    /**
     * Creates and initializes a new {@link Task} from the given JSON document source.
     *
     * @param in The input stream to read the JSON data from.
     * @return A new {@link Task} instance.
     * @throws IOException If one or more problems occurred during the read operation.
     */
    public static Task fromJSON(InputStream in)
        throws IOException
    {
        // A null stream is an error here, but a null string in fromJSON(String) returns null. Keep
        // this asymmetry in mind when switching between the two.
        if ( in == null )
            throw new IOException( "InputStream is null" );
        try
        {
            // The reader uses the platform default charset, so non-ASCII input can decode
            // differently between JVMs.
            JsonElement elem = new JsonParser().parse( new InputStreamReader( in ) );
            // A literal JSON null document gives a null Task. Any other non-object, such as an
            // array or a number, makes getAsJsonObject throw, and that surfaces as an IOException.
            if ( ( elem == null ) || JsonNull.class.isAssignableFrom( elem.getClass() ) )
                return null;
            return Task.fromJsonObject( elem.getAsJsonObject() );
        }
        catch ( Throwable t )
        {
            throw new IOException( t );
        }
    }

    /**
     * Creates and initializes a new {@link Task} from the given JSON string source.
     *
     * @param json A JSON document.
     * @return A new {@link Task} instance.
     * @throws IOException If one or more problems occurred during the read operation.
     */
    public static Task fromJSON(String json)
        throws IOException
    {
        if ( json == null )
            return null;
        try
        {
            JsonElement elem = new JsonParser().parse( json );
            if ( ( elem == null ) || JsonNull.class.isAssignableFrom( elem.getClass() ) )
                return null;
            return Task.fromJsonObject( elem.getAsJsonObject() );
        }
        catch ( Throwable t )
        {
            throw new IOException( t );
        }
    }

    /**
     * Creates and initializes a new {@link Task} from the given Protocol Buffer source.
     *
     * @param in The input stream to read the Protobuf data from.
     * @return A new {@link Task} instance.
     * @throws IOException If one or more problems occurred during the read operation.
     */
    public static Task fromProtobuf(InputStream in)
        throws IOException
    {
        if ( in == null )
            throw new IOException( "InputStream is null" );
        // The fields are filled in place on a freshly built, empty instance. The merge does not go
        // through the builder, so build() validation is not applied to the parsed values.
        Task instance = newBuilder().build();
        // Protostuff merges into the target, so repeated list fields are appended to whatever
        // build() left in the instance rather than replacing it.
        ProtobufIOUtil.mergeFrom( in, instance, SCHEMA );
        return instance;
    }

    /**
     * Creates and initializes a new {@link Task} from the given Protocol Buffer source.
     *
     * @param protobuf The byte array to parse the Protobuf data from.
     * @return A new {@link Task} instance.
     * @throws IOException If one or more problems occurred during the read operation.
     */
    public static Task fromProtobuf(byte[] protobuf)
        throws IOException
    {
        if ( protobuf == null )
            throw new IOException( "Protobuf array is null" );
        Task instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom( protobuf, instance, SCHEMA );
        return instance;
    }

    @Override
    protected Schema<Task> getSchema()
    {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject()
    {
        // Keys are written only for non-default values: null references, an expirationValue of 0
        // and a false userInitiated are all left out. A reader must treat a missing key as that
        // default.
        JsonObject json = new JsonObject();
        if ( tenantUUID != null )
            json.addProperty( "tenantUUID", tenantUUID );
        if ( taskUUID != null )
            json.addProperty( "taskUUID", taskUUID );
        if ( parentTaskUUID != null )
            json.addProperty( "parentTaskUUID", parentTaskUUID );
        if ( targetUUID != null )
            json.addProperty( "targetUUID", targetUUID );
        // The enum is written by name() rather than by number, so renaming a TaskType constant
        // breaks JSON that was already stored.
        if ( type != null )
            json.addProperty( "type", type.name() );
        if ( mostRecentResult != null )
            json.add( "mostRecentResult", mostRecentResult.getJsonObject() );
        if ( hiddenFromRoles != null )
        {
            JsonArray jsonArray = new JsonArray();
            for ( Byte obj : hiddenFromRoles )
                jsonArray.add( new JsonPrimitive( obj ) );
            json.add( "hiddenFromRoles", jsonArray );
        }
        if ( subtasks != null )
        {
            JsonArray jsonArray = new JsonArray();
            for ( Task obj : subtasks )
                jsonArray.add( obj.getJsonObject() );
            json.add( "subtasks", jsonArray );
        }
        if ( payload != null )
            json.add( "payload", payload.getJsonObject() );
        if ( expirationValue != 0 )
            json.addProperty( "expirationValue", expirationValue );
        if ( taskSchedule != null )
            json.add( "taskSchedule", taskSchedule.getJsonObject() );
        if ( callbackServiceName != null )
            json.addProperty( "callbackServiceName", callbackServiceName );
        if ( callbackURI != null )
            json.addProperty( "callbackURI", callbackURI );
        if ( runs != null )
        {
            JsonArray jsonArray = new JsonArray();
            for ( TaskExecution obj : runs )
                jsonArray.add( obj.getJsonObject() );
            json.add( "runs", jsonArray );
        }
        if ( userInitiated )
            json.addProperty( "userInitiated", userInitiated );
        if ( taskTypeDescriptionID != null )
            json.addProperty( "taskTypeDescriptionID", taskTypeDescriptionID );
        if ( taskTypeDescriptionParams != null )
        {
            JsonArray jsonArray = new JsonArray();
            for ( String obj : taskTypeDescriptionParams )
                jsonArray.add( new JsonPrimitive( obj ) );
            json.add( "taskTypeDescriptionParams", jsonArray );
        }
        if ( cosDownloadLocation != null )
            json.addProperty( "cosDownloadLocation", cosDownloadLocation );
        return json;
    }

    @Override
    public boolean equals(Object obj)
    {
        if ( obj == null )
            return false;
        if ( obj == this )
            return true;
        if ( !( obj instanceof Task ) )
            return false;
        boolean equal = true;
        equal = equal ? Objects.equals( tenantUUID, ( (Task) obj ).getTenantUUID() ) : false;
        equal = equal ? Objects.equals( taskUUID, ( (Task) obj ).getTaskUUID() ) : false;
        equal = equal ? Objects.equals( parentTaskUUID, ( (Task) obj ).getParentTaskUUID() ) : false;
        equal = equal ? Objects.equals( targetUUID, ( (Task) obj ).getTargetUUID() ) : false;
        equal = equal ? Objects.equals( type, ( (Task) obj ).type ) : false;
        equal = equal ? Objects.equals( mostRecentResult, ( (Task) obj ).getMostRecentResult() ) : false;
        // List equality depends on order, so the same elements in a different order make two tasks
        // unequal.
        equal = equal ? Objects.equals( hiddenFromRoles, ( (Task) obj ).getHiddenFromRoles() ) : false;
        equal = equal ? Objects.equals( subtasks, ( (Task) obj ).getSubtasks() ) : false;
        equal = equal ? Objects.equals( payload, ( (Task) obj ).getPayload() ) : false;
        equal = equal ? Objects.equals( expirationValue, ( (Task) obj ).getExpirationValue() ) : false;
        equal = equal ? Objects.equals( taskSchedule, ( (Task) obj ).getTaskSchedule() ) : false;
        equal = equal ? Objects.equals( callbackServiceName, ( (Task) obj ).getCallbackServiceName() ) : false;
        equal = equal ? Objects.equals( callbackURI, ( (Task) obj ).getCallbackURI() ) : false;
        equal = equal ? Objects.equals( runs, ( (Task) obj ).getRuns() ) : false;
        equal = equal ? Objects.equals( userInitiated, ( (Task) obj ).isUserInitiated() ) : false;
        equal = equal ? Objects.equals( taskTypeDescriptionID, ( (Task) obj ).getTaskTypeDescriptionID() ) : false;
        equal = equal ? Objects.equals( taskTypeDescriptionParams, ( (Task) obj ).getTaskTypeDescriptionParams() ) : false;
        equal = equal ? Objects.equals( cosDownloadLocation, ( (Task) obj ).getCosDownloadLocation() ) : false;
        return equal;
    }

    @Override
    public int hashCode()
    {
        // The hash mixes in every field that equals compares, in the same order, so equal tasks
        // give equal hashes. Any field added to one method must be added to the other.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode( tenantUUID );
        hash = 31 * hash + Objects.hashCode( taskUUID );
        hash = 31 * hash + Objects.hashCode( parentTaskUUID );
        hash = 31 * hash + Objects.hashCode( targetUUID );
        // This uses the raw field, not getType(), so the hash can change after getType() replaces
        // a null with the default.
        hash = 31 * hash + Objects.hashCode( type );
        hash = 31 * hash + Objects.hashCode( mostRecentResult );
        hash = 31 * hash + Objects.hashCode( hiddenFromRoles );
        hash = 31 * hash + Objects.hashCode( subtasks );
        hash = 31 * hash + Objects.hashCode( payload );
        hash = 31 * hash + Objects.hashCode( expirationValue );
        hash = 31 * hash + Objects.hashCode( taskSchedule );
        hash = 31 * hash + Objects.hashCode( callbackServiceName );
        hash = 31 * hash + Objects.hashCode( callbackURI );
        hash = 31 * hash + Objects.hashCode( runs );
        hash = 31 * hash + Objects.hashCode( userInitiated );
        hash = 31 * hash + Objects.hashCode( taskTypeDescriptionID );
        hash = 31 * hash + Objects.hashCode( taskTypeDescriptionParams );
        hash = 31 * hash + Objects.hashCode( cosDownloadLocation );
        return hash;
    }

    /**
     * Public interface of {@link Task} builders.
     */
    public interface Builder
    {

        String getTenantUUID();

        Builder setTenantUUID(String tenantUUID);

        String getTaskUUID();

        Builder setTaskUUID(String taskUUID);

        String getParentTaskUUID();

        Builder setParentTaskUUID(String parentTaskUUID);

        String getTargetUUID();

        Builder setTargetUUID(String targetUUID);

        TaskType getType();

        Builder setType(TaskType type);

        Result getMostRecentResult();

        Result.Builder getMostRecentResultBuilder();

        Builder setMostRecentResult(Result mostRecentResult);

        Builder setMostRecentResult(Result.Builder mostRecentResult);

        List<Byte> getHiddenFromRoles();

        List<Byte> getHiddenFromRolesList();

        int getHiddenFromRolesCount();

        Builder setHiddenFromRoles(List<Byte> hiddenFromRoles);

        Builder addHiddenFromRoles(Byte role);

        Builder addAllHiddenFromRoles(Collection<Byte> roles);

        Builder removeHiddenFromRoles(Byte role);

        List<Task> getSubtasks();

        List<Task> getSubtasksList();

        int getSubtasksCount();

        Builder setSubtasks(List<Task> subtasks);

        Builder addSubtasks(Task subtask);

        Builder addSubtasks(Task.Builder subtask);

        Builder addAllSubtasks(Collection<Task> subtasks);

        Builder removeSubtasks(Task subtask);

        Builder removeSubtasks(Task.Builder subtask);

        SystemAction getPayload();

        SystemAction.Builder getPayloadBuilder();

        Builder setPayload(SystemAction payload);

        Builder setPayload(SystemAction.Builder payload);

        int getExpirationValue();

        Builder setExpirationValue(int expirationValue);

        Schedule getTaskSchedule();

        Schedule.Builder getTaskScheduleBuilder();

        Builder setTaskSchedule(Schedule taskSchedule);

        Builder setTaskSchedule(Schedule.Builder taskSchedule);

        String getCallbackServiceName();

        Builder setCallbackServiceName(String callbackServiceName);

        String getCallbackURI();

        Builder setCallbackURI(String callbackURI);

        List<TaskExecution> getRuns();

        List<TaskExecution> getRunsList();

        int getRunsCount();

        Builder setRuns(List<TaskExecution> runs);

        Builder addRuns(TaskExecution run);

        Builder addRuns(TaskExecution.Builder run);

        Builder addAllRuns(Collection<TaskExecution> runs);

        Builder removeRuns(TaskExecution run);

        Builder removeRuns(TaskExecution.Builder run);

        boolean isUserInitiated();

        Builder setUserInitiated(boolean userInitiated);

        String getTaskTypeDescriptionID();

        Builder setTaskTypeDescriptionID(String taskTypeDescriptionID);

        List<String> getTaskTypeDescriptionParams();

        List<String> getTaskTypeDescriptionParamsList();

        int getTaskTypeDescriptionParamsCount();

        Builder setTaskTypeDescriptionParams(List<String> taskTypeDescriptionParams);

        Builder addTaskTypeDescriptionParams(String param);

        Builder addAllTaskTypeDescriptionParams(Collection<String> params);

        Builder removeTaskTypeDescriptionParams(String param);

        String getCosDownloadLocation();

        Builder setCosDownloadLocation(String cosDownloadLocation);

        /**
         * Creates and returns a new {@link Task} instance based on the properties set on this builder
         * instance.
         *
         * @return A new {@link Task} instance based on the properties set on this builder instance.
         */
        Task build();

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
        // Registration must happen before SCHEMA is read or any nested message references Task, so
        // that protostuff uses this hand-written schema instead of a reflective one.
        RuntimeSchema.register( Task.class, TaskSchema.getInstance() );
        SCHEMA = TaskSchema.getInstance();
    }

}
