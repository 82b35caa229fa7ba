/*
 * Describes one dashboard and converts it to and from JSON and protobuf. A dashboard has an id, a
 * type from CustomDashboardType, a name, the TopLevelSystems it covers, and error and warning
 * counts. New instances come from newBuilder(). The JSON factories parse text and hand the
 * resulting object to the builder's mergeJsonObject. The protobuf factories start from a default
 * message and merge encoded fields into it through the cached SCHEMA. The type defaults to BLOCK
 * and the counts to 0, and getJsonObject leaves out null objects and zero counts.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.CustomDashboardBuilder;
import com.ibm.srm.utils.api.datamodel.impl.CustomDashboardSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class CustomDashboard extends Message {


    /**
     * Assigned once in the static block below, then shared by getSchema and both fromProtobuf
     * overloads.
     */
    private static final Schema<CustomDashboard> SCHEMA;

    static {
        // Registration makes protostuff's runtime lookups for this class use
        // CustomDashboardSchema; the same instance is cached in SCHEMA.
        RuntimeSchema.register(CustomDashboard.class, CustomDashboardSchema.getInstance());
        SCHEMA = CustomDashboardSchema.getInstance();
    }

    /**
     * Each constant carries its wire number. UNRECOGNIZED holds -1, but neither forNumber nor
     * forName ever returns it.
     */
    public enum CustomDashboardType {
        BLOCK(0),
        FILE(1),
        OBJECT(2),
        FABRIC(3),
        SWITCH(4),
        UNRECOGNIZED(-1);

        private int value;

        private CustomDashboardType(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * Maps a wire number to its constant and returns null for anything outside 0 to 4,
         * including -1. For example, 3 gives FABRIC and 7 gives null.
         */
        public static CustomDashboardType forNumber(int value) {
            switch(value) {
                case 0:
                    return BLOCK;
                case 1:
                    return FILE;
                case 2:
                    return OBJECT;
                case 3:
                    return FABRIC;
                case 4:
                    return SWITCH;
                default:
                    return null;
            }
        }

        /**
         * Matches only the exact upper-case constant name. Other spellings such as "block", and
         * also "UNRECOGNIZED", give null. A null name throws NullPointerException from the String
         * switch.
         */
        public static CustomDashboardType forName(String name) {
            switch (name) {
                case "BLOCK":
                    return BLOCK;
                case "FILE":
                    return FILE;
                case "OBJECT":
                    return OBJECT;
                case "FABRIC":
                    return FABRIC;
                case "SWITCH":
                    return SWITCH;
                default:
                    return null;
            }
        }
    }

    protected String id;

    /**
     * Set to BLOCK by the constructor. If it later becomes null, getType stores and reports BLOCK
     * again.
     */
    protected CustomDashboardType type;

    protected String name;

    protected TopLevelSystems systems;

    /**
     * Plain ints, so an unset count and an explicit 0 cannot be told apart; getJsonObject omits
     * both.
     */
    protected int errorCount;

    protected int warningCount;

    /**
     * The mutating view used to fill a dashboard; mergeJsonObject is what fromJsonObject relies
     * on. setSystems accepts either a finished TopLevelSystems or its builder.
     */
    public interface Builder {

        public String getId();

        public Builder setId(String id);

        public CustomDashboardType getType();

        public Builder setType(CustomDashboardType type);

        public String getName();

        public Builder setName(String name);

        public TopLevelSystems getSystems();

        public TopLevelSystems.Builder getSystemsBuilder();

        public Builder setSystems(TopLevelSystems systems);

        public Builder setSystems(TopLevelSystems.Builder systems);

        public int getErrorCount();

        public Builder setErrorCount(int errorCount);

        public int getWarningCount();

        public Builder setWarningCount(int warningCount);

        public CustomDashboard build();

        public Builder clear();

        public Builder mergeJsonObject(JsonObject jsonObject) throws IOException;

    }

    protected CustomDashboard() {
        this.id = null;
        // forNumber(0) resolves to BLOCK, so a fresh dashboard already has a type. This includes
        // the empty message that fromProtobuf merges into.
        this.type = CustomDashboardType.forNumber(0);
        this.name = null;
        this.systems = null;
        this.errorCount = 0;
        this.warningCount = 0;
    }

    public String getId() {
        return this.id;
    }

    public CustomDashboardType getType() {
        // Replaces a null type with BLOCK and stores it, so this getter can change the object.
        // equals reads the raw field, so a dashboard holding null compares unequal to one holding
        // BLOCK until getType has been called on it.
        if (this.type == null) {
            this.type = CustomDashboardType.forNumber(0);
        }
        return this.type;
    }

    public String getName() {
        return this.name;
    }

    public TopLevelSystems getSystems() {
        return this.systems;
    }

    public int getErrorCount() {
        return this.errorCount;
    }

    public int getWarningCount() {
        return this.warningCount;
    }

    /**
     * Returns this message viewed as its CustomDashboard builder
     *
     * @return This message cast to its builder interface
     */
    public CustomDashboard.Builder toBuilder() {
        // No copy is made. The cast succeeds only when this instance's runtime class implements
        // Builder, otherwise it throws ClassCastException. Edits through the result change this
        // object.
        return (Builder) this;
    }

    /**
     * Creates a new CustomDashboard builder
     *
     * @return A new CustomDashboard builder
     */
    public static CustomDashboard.Builder newBuilder() {
        return new CustomDashboardBuilder();
    }

    /**
     * Create a(n) CustomDashboard from json object
     *
     * @param json Json containing a(n) CustomDashboard
     * @return CustomDashboard created from json object
     * @throws IOException if there is a problem with json object
     */
    public static CustomDashboard fromJsonObject(JsonObject json) throws IOException {
        // A null object gives null. Any Throwable from merging or building is rethrown wrapped in
        // an IOException.
        if (json == null) {
            return null;
        }
        try {
            return newBuilder().mergeJsonObject(json).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Create a(n) CustomDashboard from json
     *
     * @param json Json containing a(n) CustomDashboard
     * @return CustomDashboard created using json
     * @throws IOException if there is a problem with json parsing
     */
    public static CustomDashboard fromJSON(InputStream json) throws IOException {
        // A null stream throws here, whereas the String overload returns null.
        if (json == null) {
            throw new IOException("InputStream is null");
        }
        try {
            JsonParser parser = new JsonParser();
            // The stream is decoded with the platform default charset because InputStreamReader is
            // given none.
            JsonElement element = parser.parse(new InputStreamReader(json));
            // JSON text that is the literal null gives a null dashboard. A non-object such as an
            // array makes getAsJsonObject throw, and the catch below wraps that throw.
            if ((element == null) || JsonNull.class.isAssignableFrom(element.getClass())) {
                return null;
            }
            return fromJsonObject(element.getAsJsonObject());
        } catch (Throwable t) {
            // Catching Throwable also catches the IOException from fromJsonObject, so that
            // exception arrives wrapped twice.
            throw new IOException(t);
        }
    }

    /**
     * Create a(n) CustomDashboard from json
     *
     * @param json Json containing a CustomDashboard
     * @return CustomDashboard created using json
     * @throws IOException if there is a problem with JSON parsing
     */
    public static CustomDashboard fromJSON(String json) throws IOException {
        // A null string yields null rather than an error.
        if (json == null) {
            return null;
        }
        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(json);
            if ((element == null) || JsonNull.class.isAssignableFrom(element.getClass())) {
                return null;
            }
            return fromJsonObject(element.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Create a(n) CustomDashboard from protobuf
     *
     * @param protobuf InputStream containing protobuf encoding of CustomDashboard
     * @return CustomDashboard created using protobuf
     */
    public static CustomDashboard fromProtobuf(InputStream protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("InputStream is null");
        }
        // Starts from a new dashboard with BLOCK type and zero counts, then merges the encoded
        // fields in place. Any field absent from the input keeps those defaults.
        CustomDashboard obj = CustomDashboard.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, obj, CustomDashboard.SCHEMA);
        return obj;
    }

    /**
     * Create CustomDashboard from protobuf
     *
     * @param protobuf byte array with protobuf encoding of CustomDashboard
     * @return CustomDashboard created using protobuf
     */
    public static CustomDashboard fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        // Same default-then-merge path as the stream overload, reading from the array instead.
        CustomDashboard obj = CustomDashboard.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, obj, CustomDashboard.SCHEMA);
        return obj;
    }

    @Override
    protected Schema<CustomDashboard> getSchema() {
        return CustomDashboard.SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();

        if (this.id != null) {
            json.addProperty("id", this.id);
        }
        // The type is written by its constant name, for example FABRIC becomes "FABRIC", which is
        // the spelling forName accepts.
        if (this.type != null) {
            json.addProperty("type", this.type.name());
        }
        if (this.name != null) {
            json.addProperty("name", this.name);
        }
        if (this.systems != null) {
            // Nested systems are serialized through TopLevelSystems' own getJsonObject.
            json.add("systems", this.systems.getJsonObject());
        }
        // Zero counts are left out, so a dashboard whose errorCount is 0 and one whose errorCount
        // was never set give identical JSON.
        if (this.errorCount != 0) {
            json.addProperty("errorCount", Integer.valueOf(this.errorCount));
        }
        if (this.warningCount != 0) {
            json.addProperty("warningCount", Integer.valueOf(this.warningCount));
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CustomDashboard)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        boolean result = true;
        result = result ? Objects.equals(this.id, ((CustomDashboard) obj).getId()) : false;
        // Reads the other side's type field directly rather than through getType, so a null type
        // is not defaulted to BLOCK here.
        result = result ? Objects.equals(this.type, ((CustomDashboard) obj).type) : false;
        result = result ? Objects.equals(this.name, ((CustomDashboard) obj).getName()) : false;
        result = result ? Objects.equals(this.systems, ((CustomDashboard) obj).getSystems()) : false;
        // Objects.equals boxes both ints into Integer, and Integer compares by value.
        result = result ? Objects.equals(this.errorCount, ((CustomDashboard) obj).getErrorCount()) : false;
        result = result ? Objects.equals(this.warningCount, ((CustomDashboard) obj).getWarningCount()) : false;
        return result;
    }

    @Override
    public int hashCode() {
        // The field order matches equals. With every object field null, the first step gives 31 *
        // 7 = 217.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.id);
        hash = 31 * hash + Objects.hashCode(this.type);
        hash = 31 * hash + Objects.hashCode(this.name);
        hash = 31 * hash + Objects.hashCode(this.systems);
        // Objects.hashCode boxes the int, and an Integer's hash is its own value, so an errorCount
        // of 3 adds 3 at this step.
        hash = 31 * hash + Objects.hashCode(this.errorCount);
        hash = 31 * hash + Objects.hashCode(this.warningCount);
        return hash;
    }

}
