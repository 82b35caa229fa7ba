/*
 * Holds one sales alert message: an alert type, a subscribe or unsubscribe operation, and two
 * lists of device UUID strings, one for successes and one for failures. Instances come from the
 * builder that newBuilder returns, and toBuilder casts the instance itself to Builder, so an
 * instance not created as a builder object would fail that cast with ClassCastException. JSON
 * input is parsed with Gson and passed to the builder's mergeJsonObject. Protobuf input is merged
 * into a freshly built empty instance through the schema registered in the static block.
 * getJsonObject writes enum names and string arrays and skips null fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.SalesAlertDefinitionBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SalesAlertDefinitionSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class SalesAlertDefinition extends Message {

    /**
     * forNumber and forName map only 0, 1 and the two matching names; every other input returns
     * null, including -1 and "UNRECOGNIZED", so neither lookup ever yields UNRECOGNIZED.
     */
    public enum AlertType {

        CAPACITY_ALERT(0),
        WARRANTY_ALERT(1),
        UNRECOGNIZED(-1);

        private int value;

        private AlertType(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        public static AlertType forNumber(int value) {
            switch (value) {
                case 0:
                    return CAPACITY_ALERT;
                case 1:
                    return WARRANTY_ALERT;
                default:
                    return null;
            }
        }

        /**
         * Switching on a null String throws NullPointerException, so a null name fails rather than
         * returning null.
         */
        public static AlertType forName(String name) {
            switch (name) {
                case "CAPACITY_ALERT":
                    return CAPACITY_ALERT;
                case "WARRANTY_ALERT":
                    return WARRANTY_ALERT;
                default:
                    return null;
            }
        }

    }

    /**
     * Follows the same lookup rules as AlertType: only 0, 1 and the two names map, and everything
     * else gives null.
     */
    public enum SalesOperationType {

        SUBSCRIBE(0),
        UNSUBSCRIBE(1),
        UNRECOGNIZED(-1);

        private int value;

        private SalesOperationType(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        public static SalesOperationType forNumber(int value) {
            switch (value) {
                case 0:
                    return SUBSCRIBE;
                case 1:
                    return UNSUBSCRIBE;
                default:
                    return null;
            }
        }

        public static SalesOperationType forName(String name) {
            switch (name) {
                case "SUBSCRIBE":
                    return SUBSCRIBE;
                case "UNSUBSCRIBE":
                    return UNSUBSCRIBE;
                default:
                    return null;
            }
        }

    }
    static {
        // Registers the hand-written schema with protostuff's RuntimeSchema so that runtime
        // lookups for this class get that schema; it runs before SCHEMA below is assigned.
        RuntimeSchema.register(SalesAlertDefinition.class, SalesAlertDefinitionSchema.getInstance());
    }
    private static final Schema<SalesAlertDefinition> SCHEMA = SalesAlertDefinitionSchema.getInstance();

    public interface Builder {

        public AlertType getType();

        public Builder setType(AlertType type);

        public SalesOperationType getOperation();

        public Builder setOperation(SalesOperationType operation);

        public List<String> getDeviceUuidsSuccess();

        public List<String> getDeviceUuidsSuccessList();

        public int getDeviceUuidsSuccessCount();

        public Builder setDeviceUuidsSuccess(List<String> deviceUuids);

        public Builder addDeviceUuidsSuccess(String deviceUuid);

        public Builder addAllDeviceUuidsSuccess(Collection<String> deviceUuids);

        public Builder removeDeviceUuidsSuccess(String deviceUuid);

        public List<String> getDeviceUuidsFailed();

        public List<String> getDeviceUuidsFailedList();

        public int getDeviceUuidsFailedCount();

        public Builder setDeviceUuidsFailed(List<String> deviceUuids);

        public Builder addDeviceUuidsFailed(String deviceUuid);

        public Builder addAllDeviceUuidsFailed(Collection<String> deviceUuids);

        public Builder removeDeviceUuidsFailed(String deviceUuid);

        public SalesAlertDefinition build();

        public Builder clear();

        public Builder mergeJsonObject(JsonObject json) throws IOException;

    }

    /**
     * forNumber(0) makes the defaults CAPACITY_ALERT and SUBSCRIBE; both lists start null rather
     * than empty.
     */
    protected AlertType type = AlertType.forNumber(0);
    protected SalesOperationType operation = SalesOperationType.forNumber(0);
    protected List<String> deviceUuidsSuccess = null;
    protected List<String> deviceUuidsFailed = null;

    protected SalesAlertDefinition() {
    }

    /**
     * If the field was left null by a builder or a protobuf merge, this writes CAPACITY_ALERT back
     * into it, so a later getJsonObject or equals sees the default rather than null.
     */
    public AlertType getType() {
        if (type == null) {
            type = AlertType.forNumber(0);
        }
        return type;
    }

    public SalesOperationType getOperation() {
        if (operation == null) {
            operation = SalesOperationType.forNumber(0);
        }
        return operation;
    }

    /**
     * Returns the field itself, which may be null; callers that change the list change this
     * message.
     */
    public List<String> getDeviceUuidsSuccess() {
        return this.deviceUuidsSuccess;
    }

    public List<String> getDeviceUuidsSuccessList() {
        return this.getDeviceUuidsSuccess();
    }

    /**
     * A null list counts as 0, so callers cannot tell null from empty through this method.
     */
    public int getDeviceUuidsSuccessCount() {
        if (this.getDeviceUuidsSuccess() != null) {
            return this.getDeviceUuidsSuccess().size();
        }
        return 0;
    }

    public List<String> getDeviceUuidsFailed() {
        return this.deviceUuidsFailed;
    }

    public List<String> getDeviceUuidsFailedList() {
        return this.getDeviceUuidsFailed();
    }

    public int getDeviceUuidsFailedCount() {
        if (this.getDeviceUuidsFailed() != null) {
            return this.getDeviceUuidsFailed().size();
        }
        return 0;
    }

    public Builder toBuilder() {
        return (Builder) this;
    }

    public static Builder newBuilder() {
        return new SalesAlertDefinitionBuilder();
    }

    /**
     * Any Throwable raised while merging, including runtime exceptions, reaches the caller wrapped
     * in an IOException.
     */
    public static SalesAlertDefinition fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return null;
        }
        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static SalesAlertDefinition fromJSON(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        try {
            // InputStreamReader without a charset decodes with the platform default, and the
            // stream is not closed here. A JSON null yields null. A non-object such as an array
            // makes getAsJsonObject throw, and that error is rethrown as an IOException.
            JsonElement elem = (new JsonParser()).parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * A null string returns null, whereas the stream overload throws for a null stream.
     */
    public static SalesAlertDefinition fromJSON(String json) throws IOException {
        if (json == null) {
            return null;
        }
        try {
            JsonElement elem = (new JsonParser()).parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static SalesAlertDefinition fromProtobuf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        // Fields absent from the protobuf input keep the builder's defaults. Errors from mergeFrom
        // are not wrapped, so runtime exceptions propagate as they are.
        SalesAlertDefinition instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static SalesAlertDefinition fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        SalesAlertDefinition instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<SalesAlertDefinition> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        // Reads the fields directly rather than through the getters, so a null type is omitted
        // instead of defaulted. For example, type WARRANTY_ALERT, operation SUBSCRIBE, success
        // ["a"] and failed null give
        // {"type":"WARRANTY_ALERT","operation":"SUBSCRIBE","deviceUuidsSuccess":["a"]}.
        JsonObject json = new JsonObject();
        if (this.type != null) {
            json.addProperty("type", this.type.name());
        }
        if (this.operation != null) {
            json.addProperty("operation", this.operation.name());
        }
        if (this.deviceUuidsSuccess != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : this.deviceUuidsSuccess) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("deviceUuidsSuccess", jsonArray);
        }
        if (this.deviceUuidsFailed != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : this.deviceUuidsFailed) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("deviceUuidsFailed", jsonArray);
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null before any field access.
        if (!(obj instanceof SalesAlertDefinition)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        boolean equal = true;
        // Compares raw enum fields, so a null type does not equal CAPACITY_ALERT, even though
        // getType would report both as CAPACITY_ALERT. The list getters return the same fields, so
        // the mixed field and getter access compares like with like.
        equal = equal ? Objects.equals(this.type, ((SalesAlertDefinition) obj).type) : false;
        equal = equal ? Objects.equals(this.operation, ((SalesAlertDefinition) obj).operation) : false;
        equal = equal ? Objects.equals(this.deviceUuidsSuccess, ((SalesAlertDefinition) obj).getDeviceUuidsSuccess()) : false;
        equal = equal ? Objects.equals(this.deviceUuidsFailed, ((SalesAlertDefinition) obj).getDeviceUuidsFailed()) : false;
        return equal;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping the two consistent. Enum hash
        // codes are identity based, so the value can differ between JVM runs.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.type);
        hash = 31 * hash + Objects.hashCode(this.operation);
        hash = 31 * hash + Objects.hashCode(this.deviceUuidsSuccess);
        hash = 31 * hash + Objects.hashCode(this.deviceUuidsFailed);
        return hash;
    }

}
