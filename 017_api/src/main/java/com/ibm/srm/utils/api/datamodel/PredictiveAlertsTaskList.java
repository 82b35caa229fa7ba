/*
 * Wraps an optional list of PredictiveAlertsTask messages and converts it between Gson JSON trees
 * and protobuf bytes through protostuff. JSON input goes from fromJSON through fromJsonObject into
 * the builder's mergeJsonObject and build(). Protobuf input merges into an empty built instance
 * using SCHEMA, which the static block registers with RuntimeSchema. Serialization to JSON
 * delegates to each task's own getJsonObject, and equality and hashing likewise depend on the task
 * class's equals and hashCode.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.PredictiveAlertsTaskListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.PredictiveAlertsTaskListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class PredictiveAlertsTaskList extends Message {

    /**
     * Shared by the protobuf readers below. The static block registers this same instance so
     * RuntimeSchema returns it for this class.
     */
    private static final Schema<PredictiveAlertsTaskList> SCHEMA
            = PredictiveAlertsTaskListSchema.getInstance();
    static {
        RuntimeSchema.register(PredictiveAlertsTaskList.class,
                PredictiveAlertsTaskListSchema.getInstance());
    }

    /**
     * Null means absent: getJsonObject then writes {}, while an empty list writes {"tasks":[]}.
     * getTasksCount reports 0 in both cases.
     */
    protected List<PredictiveAlertsTask> tasks = null;

    protected PredictiveAlertsTaskList() {}

    public List<PredictiveAlertsTask> getTasks() {
        return tasks;
    }

    public List<PredictiveAlertsTask> getTasksList() {
        return getTasks();
    }

    public int getTasksCount() {
        return getTasks() != null ? getTasks().size() : 0;
    }

    /**
     * Casts this object itself, so it succeeds only when the runtime class implements Builder. The
     * returned builder is this same list message.
     */
    public Builder toBuilder() {
        return (Builder) this;
    }

    public static Builder newBuilder() {
        return new PredictiveAlertsTaskListBuilder();
    }

    /**
     * A null object returns null. Any failure in merge or build is rethrown inside an IOException.
     */
    public static PredictiveAlertsTaskList fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return null;
        }
        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * A null stream throws, while a JSON null literal returns null. A top-level array or primitive
     * fails in getAsJsonObject and is wrapped as IOException. The platform default charset is
     * used, and the stream is left open.
     */
    public static PredictiveAlertsTaskList fromJSON(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Null input returns null rather than throwing. Parse failures come back as IOException.
     */
    public static PredictiveAlertsTaskList fromJSON(String json) throws IOException {
        if (json == null) {
            return null;
        }
        try {
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * mergeFrom fills an existing object, so an empty list message is built first and then
     * populated from the stream.
     */
    public static PredictiveAlertsTaskList fromProtobuf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        PredictiveAlertsTaskList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static PredictiveAlertsTaskList fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        PredictiveAlertsTaskList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<PredictiveAlertsTaskList> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        // Each task is serialized through its own getJsonObject, so the output nests full task
        // objects under "tasks". Every element is dereferenced, so the list must hold no null
        // entries.
        JsonObject json = new JsonObject();
        if (tasks != null) {
            JsonArray jsonArray = new JsonArray();
            for (PredictiveAlertsTask obj : tasks) {
                jsonArray.add(obj.getJsonObject());
            }
            json.add("tasks", jsonArray);
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PredictiveAlertsTaskList)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        boolean equal = true;
        // Compares the lists element by element using each task's equals.
        equal = equal ? Objects.equals(tasks, ((PredictiveAlertsTaskList) obj).getTasks()) : false;
        return equal;
    }

    @Override
    public int hashCode() {
        // A null list gives 31 * 7 = 217. Otherwise the list hash folds in each task's hashCode in
        // order, and each of those covers all eight task fields.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.tasks);
        return hash;
    }

    /**
     * addTasks and removeTasks accept either a built task or a task builder, and every mutator
     * returns a Builder so calls can be chained.
     */
    public interface Builder {
        public List<PredictiveAlertsTask> getTasks();

        public List<PredictiveAlertsTask> getTasksList();

        public int getTasksCount();

        public Builder setTasks(List<PredictiveAlertsTask> tasks);

        public Builder addTasks(PredictiveAlertsTask task);

        public Builder addTasks(PredictiveAlertsTask.Builder task);

        public Builder addAllTasks(Collection<PredictiveAlertsTask> tasks);

        public Builder removeTasks(PredictiveAlertsTask task);

        public Builder removeTasks(PredictiveAlertsTask.Builder task);

        public PredictiveAlertsTaskList build();

        public Builder clear();

        public Builder mergeJsonObject(JsonObject json) throws IOException;
    }
}
