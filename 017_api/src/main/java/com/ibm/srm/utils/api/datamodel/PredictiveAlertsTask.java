/*
 * Holds the state of one task: osTypes, a Result.Status, two tenant UUID lists, a task UUID, a
 * percentDone counter and two lists of summary strings. It converts that state between Gson JSON
 * trees and protobuf bytes through protostuff. JSON input runs from fromJSON through
 * fromJsonObject into the builder's mergeJsonObject and build(). Protobuf input merges into an
 * empty built instance using SCHEMA, which the static block registers with RuntimeSchema.
 * getJsonObject writes only fields that are set, skipping a zero percentDone, and equals and
 * hashCode cover all eight fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.PredictiveAlertsTaskBuilder;
import com.ibm.srm.utils.api.datamodel.impl.PredictiveAlertsTaskSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class PredictiveAlertsTask extends Message {

    /**
     * The same schema instance is used for reads here and registered with RuntimeSchema, so
     * lookups by this class resolve to it.
     */
    private static final Schema<PredictiveAlertsTask> SCHEMA
            = PredictiveAlertsTaskSchema.getInstance();
    static {
        RuntimeSchema.register(PredictiveAlertsTask.class,
                PredictiveAlertsTaskSchema.getInstance());
    }

    /**
     * Every list field starts null to mean absent. getJsonObject omits a null list and writes an
     * empty one as [].
     */
    protected List<Short> osTypes = null;
    /**
     * Starts at the constant for number 0. getStatus puts that same default back if the field is
     * later set to null.
     */
    protected Result.Status status = Result.Status.forNumber(0);
    protected List<String> tenantUUIDsRemaining = null;
    protected List<String> tenantUUIDsDone = null;
    protected String taskUUID = null;
    /**
     * A primitive with default 0. Nothing in this class limits it to a range, and getJsonObject
     * treats 0 as not set.
     */
    protected short percentDone = 0;
    protected List<String> tenantsSummary = null;
    protected List<String> tenantsInPolicySummary = null;

    protected PredictiveAlertsTask() {}

    public List<Short> getOsTypes() {
        return osTypes;
    }

    public List<Short> getOsTypesList() {
        return getOsTypes();
    }

    public int getOsTypesCount() {
        return getOsTypes() != null ? getOsTypes().size() : 0;
    }

    /**
     * Writes the default back into the field. A getter call can therefore change what equals,
     * hashCode and getJsonObject see afterwards on this instance.
     */
    public Result.Status getStatus() {
        if (status == null) {
            status = Result.Status.forNumber(0);
        }
        return status;
    }

    public List<String> getTenantUUIDsRemaining() {
        return tenantUUIDsRemaining;
    }

    public List<String> getTenantUUIDsRemainingList() {
        return getTenantUUIDsRemaining();
    }

    /**
     * A null list and an empty list both count as 0. The same holds for every Count getter here.
     */
    public int getTenantUUIDsRemainingCount() {
        return getTenantUUIDsRemaining() != null ? getTenantUUIDsRemaining().size() : 0;
    }

    public List<String> getTenantUUIDsDone() {
        return tenantUUIDsDone;
    }

    public List<String> getTenantUUIDsDoneList() {
        return getTenantUUIDsDone();
    }

    public int getTenantUUIDsDoneCount() {
        return getTenantUUIDsDone() != null ? getTenantUUIDsDone().size() : 0;
    }

    public String getTaskUUID() {
        return taskUUID;
    }

    public short getPercentDone() {
        return percentDone;
    }

    public List<String> getTenantsSummary() {
        return tenantsSummary;
    }

    public List<String> getTenantsSummaryList() {
        return getTenantsSummary();
    }

    public int getTenantsSummaryCount() {
        return getTenantsSummary() != null ? getTenantsSummary().size() : 0;
    }

    public List<String> getTenantsInPolicySummary() {
        return tenantsInPolicySummary;
    }

    public List<String> getTenantsInPolicySummaryList() {
        return getTenantsInPolicySummary();
    }

    public int getTenantsInPolicySummaryCount() {
        return getTenantsInPolicySummary() != null ? getTenantsInPolicySummary().size() : 0;
    }

    /**
     * Casts this object itself, so it works only when the runtime class also implements Builder.
     * Changes made through the returned builder change this instance.
     */
    public Builder toBuilder() {
        return (Builder) this;
    }

    public static Builder newBuilder() {
        return new PredictiveAlertsTaskBuilder();
    }

    /**
     * A null object gives null. Anything thrown while merging or building, errors included, is
     * wrapped in an IOException.
     */
    public static PredictiveAlertsTask fromJsonObject(JsonObject obj) throws IOException {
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
     * A null stream throws here, whereas the String overload returns null. A JSON null literal
     * returns null, and a non-object top level fails in getAsJsonObject and surfaces as
     * IOException. The reader uses the platform default charset, and the stream is not closed
     * here.
     */
    public static PredictiveAlertsTask fromJSON(InputStream in) throws IOException {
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
     * Null input returns null instead of throwing. Parse errors and non-object input are rethrown
     * as IOException.
     */
    public static PredictiveAlertsTask fromJSON(String json) throws IOException {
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
     * Builds an empty message first because ProtobufIOUtil.mergeFrom fills an existing instance.
     * Failures from mergeFrom pass through without extra wrapping.
     */
    public static PredictiveAlertsTask fromProtobuf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        PredictiveAlertsTask instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static PredictiveAlertsTask fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        PredictiveAlertsTask instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<PredictiveAlertsTask> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        // Keys are added in field order, and Gson's JsonObject keeps insertion order. Each Short
        // goes in as a JSON number.
        JsonObject json = new JsonObject();
        if (osTypes != null) {
            JsonArray jsonArray = new JsonArray();
            for (Short obj : osTypes) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("osTypes", jsonArray);
        }
        // Written whenever the field is non-null, even when it holds the default, because only the
        // null check gates it. The value is the status's name() string.
        if (status != null) {
            json.addProperty("status", status.name());
        }
        if (tenantUUIDsRemaining != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : tenantUUIDsRemaining) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("tenantUUIDsRemaining", jsonArray);
        }
        if (tenantUUIDsDone != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : tenantUUIDsDone) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("tenantUUIDsDone", jsonArray);
        }
        if (taskUUID != null) {
            json.addProperty("taskUUID", taskUUID);
        }
        // Only a non-zero value produces a key, so percentDone 42 writes "percentDone":42 and 0
        // writes nothing.
        if (percentDone != 0) {
            json.addProperty("percentDone", percentDone);
        }
        if (tenantsSummary != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : tenantsSummary) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("tenantsSummary", jsonArray);
        }
        if (tenantsInPolicySummary != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : tenantsInPolicySummary) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("tenantsInPolicySummary", jsonArray);
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PredictiveAlertsTask)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Status is compared by reading the other object's field directly rather than calling
        // getStatus, so neither side's null is replaced before the comparison.
        boolean equal = true;
        equal = equal ? Objects.equals(osTypes, ((PredictiveAlertsTask) obj).getOsTypes()) : false;
        equal = equal ? Objects.equals(status, ((PredictiveAlertsTask) obj).status) : false;
        equal = equal ? Objects.equals(tenantUUIDsRemaining, ((PredictiveAlertsTask) obj).getTenantUUIDsRemaining()) : false;
        equal = equal ? Objects.equals(tenantUUIDsDone, ((PredictiveAlertsTask) obj).getTenantUUIDsDone()) : false;
        equal = equal ? Objects.equals(taskUUID, ((PredictiveAlertsTask) obj).getTaskUUID()) : false;
        // Both shorts are boxed and compared by value, so 42 and 42 are equal even when they are
        // distinct Short objects.
        equal = equal ? Objects.equals(percentDone, ((PredictiveAlertsTask) obj).getPercentDone()) : false;
        equal = equal ? Objects.equals(tenantsSummary, ((PredictiveAlertsTask) obj).getTenantsSummary()) : false;
        equal = equal ? Objects.equals(tenantsInPolicySummary, ((PredictiveAlertsTask) obj).getTenantsInPolicySummary()) : false;
        return equal;
    }

    @Override
    public int hashCode() {
        // Fields go in the same order as equals. A Short hashes to its own value, so percentDone
        // 42 contributes 42 at its step and is then multiplied by 31 twice more, for 40362.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.osTypes);
        hash = 31 * hash + Objects.hashCode(this.status);
        hash = 31 * hash + Objects.hashCode(this.tenantUUIDsRemaining);
        hash = 31 * hash + Objects.hashCode(this.tenantUUIDsDone);
        hash = 31 * hash + Objects.hashCode(this.taskUUID);
        hash = 31 * hash + Objects.hashCode(this.percentDone);
        hash = 31 * hash + Objects.hashCode(this.tenantsSummary);
        hash = 31 * hash + Objects.hashCode(this.tenantsInPolicySummary);
        return hash;
    }

    /**
     * Every list field gets get, List-alias, Count, set, add, addAll and remove methods, while
     * scalar fields get a getter and a setter. Mutators return a Builder for chaining, and build()
     * yields the message.
     */
    public interface Builder {
        public List<Short> getOsTypes();

        public List<Short> getOsTypesList();

        public int getOsTypesCount();

        public Builder setOsTypes(List<Short> osTypes);

        public Builder addOsTypes(Short osType);

        public Builder addAllOsTypes(Collection<Short> osTypes);

        public Builder removeOsTypes(Short osType);

        public Result.Status getStatus();

        public Builder setStatus(Result.Status status);

        public List<String> getTenantUUIDsRemaining();

        public List<String> getTenantUUIDsRemainingList();

        public int getTenantUUIDsRemainingCount();

        public Builder setTenantUUIDsRemaining(List<String> tenantUUIDs);

        public Builder addTenantUUIDsRemaining(String tenantUUID);

        public Builder addAllTenantUUIDsRemaining(Collection<String> tenantUUIDs);

        public Builder removeTenantUUIDsRemaining(String tenantUUID);

        public List<String> getTenantUUIDsDone();

        public List<String> getTenantUUIDsDoneList();

        public int getTenantUUIDsDoneCount();

        public Builder setTenantUUIDsDone(List<String> tenantUUIDs);

        public Builder addTenantUUIDsDone(String tenantUUID);

        public Builder addAllTenantUUIDsDone(Collection<String> tenantUUIDs);

        public Builder removeTenantUUIDsDone(String tenantUUID);

        public String getTaskUUID();

        public Builder setTaskUUID(String taskUUID);

        public short getPercentDone();

        public Builder setPercentDone(short percentDone);

        public List<String> getTenantsSummary();

        public List<String> getTenantsSummaryList();

        public int getTenantsSummaryCount();

        public Builder setTenantsSummary(List<String> tenantsSummary);

        public Builder addTenantsSummary(String tenantSummary);

        public Builder addAllTenantsSummary(Collection<String> tenantsSummary);

        public Builder removeTenantsSummary(String tenantSummary);

        public List<String> getTenantsInPolicySummary();

        public List<String> getTenantsInPolicySummaryList();

        public int getTenantsInPolicySummaryCount();

        public Builder setTenantsInPolicySummary(List<String> tenantsInPolicySummary);

        public Builder addTenantsInPolicySummary(String tenantInPolicySummary);

        public Builder addAllTenantsInPolicySummary(Collection<String> tenantsInPolicySummary);

        public Builder removeTenantsInPolicySummary(String tenantInPolicySummary);

        public PredictiveAlertsTask build();

        public Builder clear();

        public Builder mergeJsonObject(JsonObject json) throws IOException;
    }
}
