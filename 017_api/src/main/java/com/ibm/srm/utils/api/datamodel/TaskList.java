package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TaskListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TaskListSchema;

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
 * Message holding an optional list of Task. The tasks field stays null until set, and a null list
 * is left out of JSON and counts as zero elements.
 */
public class TaskList extends Message {
    private static final Schema<TaskList> SCHEMA;
    
    static {
        // Registration must run before SCHEMA is assigned so that protostuff runtime lookups of
        // TaskList resolve to the hand-written schema rather than a reflective one.
        RuntimeSchema.register(TaskList.class, TaskListSchema.getInstance());
        SCHEMA = TaskListSchema.getInstance();
    }

    /**
     * Null means "not set" and is distinct from an empty list: an empty list is written to JSON as
     * "tasks": [] while null omits the key.
     */
    protected List<Task> tasks = null;

    protected TaskList() {
    }
    
    /**
     * Returns the stored list itself, or null when unset, so callers may get either.
     */
    public List<Task> getTasks() {
        return tasks;
    }
    
    public List<Task> getTasksList() {
        return getTasks();
    }
    
    /**
     * A null list reports 0, the same count as an empty list.
     */
    public int getTasksCount() {
        if (getTasks() != null) {
            return getTasks().size();
        }
        
        return 0;
    }
    
    /**
     * The cast only succeeds when this instance is also a Builder, as instances built by
     * TaskListBuilder are expected to be; any other subclass throws ClassCastException here.
     */
    public Builder toBuilder() {
        return (Builder)this;
    }
    
    public static Builder newBuilder() {
        return new TaskListBuilder();
    }
    
    /**
     * A null object yields null, not an empty TaskList. Any failure while merging or building,
     * including runtime errors, is rethrown as IOException.
     */
    public static TaskList fromJsonObject(JsonObject obj)  throws IOException {
        if (obj == null) {
            return null;
        }
        
        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }
    
    /**
     * A null stream is an error here, unlike the String overload which returns null. A JSON null
     * literal returns null, and a non-object top level such as an array fails in getAsJsonObject
     * and surfaces as IOException.
     */
    public static TaskList fromJSON(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        
        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            
            if ((elem == null) ||
                JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
    
            return fromJsonObject(elem.getAsJsonObject());
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }
    
    /**
     * A null string returns null rather than throwing, unlike the stream overload.
     */
    public static TaskList fromJSON(String json) throws IOException {
        if (json == null) {
            return null;
        }

        try {
            JsonElement elem = new JsonParser().parse(json);
            
            if ((elem == null) ||
                JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
    
            return fromJsonObject(elem.getAsJsonObject());
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }
    
    
    /**
     * Decodes into a freshly built empty instance, so fields absent from the input stay null. The
     * stream is not closed here.
     */
    public static TaskList fromProtobuf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        
        TaskList instance = newBuilder().build();
        
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        
        return instance;
    }

    /**
     * Same as the stream overload but reads from an array. A null array throws instead of
     * returning null.
     */
    public static TaskList fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        
        TaskList instance = newBuilder().build();
        
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        
        return instance;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    protected Schema<TaskList> getSchema() {
        return SCHEMA;
    }
    
   /** 
     * {@inheritDoc}
     */
    @Override
    protected JsonObject getJsonObject() {
        // Each element is serialized by its own getJsonObject; a null element in the list would
        // throw NullPointerException here.
        JsonObject json = new JsonObject();
        
        if (tasks != null) {
            JsonArray jsonArray = new JsonArray();
            for (Task obj : tasks) {
                jsonArray.add(obj.getJsonObject());
            }
            json.add("tasks", jsonArray);
        }
        
        return json;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        
        if (obj == this) {
            return true;
        }
        
        // instanceof accepts subclasses, so a builder instance can equal a built TaskList holding
        // the same list.
        if (!(obj instanceof TaskList)) {
            return false;
        }
        
        boolean equal = true;
        
        // Lists compare by element order and content, and two null lists are equal.
        equal = equal? Objects.equals(tasks, ((TaskList)obj).getTasks()) : false;
        
        return equal;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public int hashCode() { 
        // Seed 7 and multiplier 31 keep this consistent with equals. With a null list the result
        // is 31 * 7 + 0 = 217.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(tasks);
        
        return hash;
    }
    
    /**
     * <p>
     * Builder for {@link TaskList}
     * @see TaskListSchema
     * @see Message
     */
    public static interface Builder  {
        /**
         * Get <code>tasks</code> from the {@link Message}
         * @return <code>tasks</code> or null if not available
         */
        java.util.List<Task> getTasks();

        /**
         * Get <code>tasks</code> from the {@link Message}
         * @return <code>tasks</code> or null if not available
         */
        java.util.List<Task> getTasksList();

        /**
         * Get count for the <code>tasks</code> elements in the {@link Message}
         * @return <code>tasks</code> element count
         */
        int getTasksCount();

        /**
         * Set <code>tasks</code> for the {@link Builder}
         * @param <code>tasks</code>
         * @return {@link Builder}
         */
        Builder setTasks(java.util.List<Task> tasks);

        /**
         * Add {@link Task}  to the <code>tasks</code> elements for the {@link Builder}
         * @param {@link Task} 
         * @return {@link Builder}
         */
        Builder addTasks(Task tasksElement);

        /**
         * Add  {@link Task.Builder}  to the <code>tasks</code> elements for the {@link Builder}
         * @param  {@link Task.Builder}  
         * @return {@link Builder}
         */
        Builder addTasks(Task.Builder tasksElementBuilder);

        /**
         * Add collection of {@link Task} to the <code>tasks</code> element for the {@link Builder}
         * @param {@link java.util.Collection} of {@link Task}
         * @return {@link Builder}
         */
        Builder addAllTasks(Collection<Task> tasks);

        /**
         * Remove {@link Task} from the <code>tasks</code> elements for the {@link Builder}
         * @param {@link Task} 
         * @return {@link Builder}
         */
        Builder removeTasks(Task tasksElement);

        /**
         * Remove  {@link Task.Builder}  from the <code>tasks</code> elements for the {@link Builder}
         * @param  {@link Task.Builder}  
         * @return {@link Builder}
         */
        Builder removeTasks(Task.Builder tasksElementBuilder);

        /**
         * Construct the {@link TaskList}
         * @return {@link TaskList}
         */
        TaskList build();
        
        /**
         * Clear the {@link Builder}
         * @return {@link Builder}
         */
        Builder clear();
        
        /**
         * Merge the builder with the JsonObject
         * @param JsonObject
         * @return {@link Builder}
         */
        Builder mergeJsonObject(JsonObject jsonObj) throws IOException;
    }

}
