/*
 * Holds one update action (acknowledge, unacknowledge or remove acknowledged) for the events that
 * a nested EventFilter selects, with an optional user name, and converts it to and from JSON and
 * protobuf. Every parsing path starts from a fresh builder. JSON text becomes a Gson tree that
 * mergeJsonObject fills into the builder before build is called. Protobuf data is merged by
 * protostuff into an empty built instance through the schema registered when the class loads.
 * getJsonObject goes the other way and leaves out null fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.EventActionBuilder;
import com.ibm.srm.utils.api.datamodel.impl.EventActionSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class EventAction extends Message {

    /**
     * Starts as UNSPECIFIED, which is what forNumber(0) returns, rather than null; filter and
     * userName start null and mean absent.
     */
    protected UpdateAction action = UpdateAction.forNumber(0);
    protected EventFilter filter = null;
    protected String userName = null;

    static {
        // Registers the schema with protostuff's runtime registry so runtime lookups for
        // EventAction use it, then caches it in SCHEMA; both happen once, at class initialisation,
        // before any fromProtobuf call.
        RuntimeSchema.register(EventAction.class, EventActionSchema.getInstance());
        SCHEMA = EventActionSchema.getInstance();
    }
    private static final Schema<EventAction> SCHEMA;

    protected EventAction() {

    }

    /**
     * Neither lookup returns UNRECOGNIZED, so forNumber(-1), forNumber(7) and
     * forName("UNRECOGNIZED") all give null.
     */
    public enum UpdateAction {
        UNSPECIFIED (0),
        ACKNOWLEDGE (1),
        UNACKNOWLEDGE (2),
        REMOVE_ACKNOWLEDGED (3),
        UNRECOGNIZED (-1)
        ;

        private int value;

        private UpdateAction(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        public static UpdateAction forNumber(int value) {
            switch (value) {
                case 0: return UNSPECIFIED;
                case 1: return ACKNOWLEDGE;
                case 2: return UNACKNOWLEDGE;
                case 3: return REMOVE_ACKNOWLEDGED;
                default: return null;
            }
        }

        /**
         * Matching is exact and case-sensitive, so "acknowledge" gives null; a null name throws
         * NullPointerException from the String switch.
         */
        public static UpdateAction forName(String name) {
            switch (name) {
                case "UNSPECIFIED": return UNSPECIFIED;
                case "ACKNOWLEDGE": return ACKNOWLEDGE;
                case "UNACKNOWLEDGE": return UNACKNOWLEDGE;
                case "REMOVE_ACKNOWLEDGED": return REMOVE_ACKNOWLEDGED;
                default: return null;
            }
        }
    }

    /**
     * Replaces a null action with UNSPECIFIED and stores it, so this getter never returns null
     * even though the field can be null.
     */
    public UpdateAction getAction() {
        if(action == null) {
            action = UpdateAction.forNumber(0);
        }
        return action;
    }

    public EventFilter getFilter() {
        return filter;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * No copy is made; the cast succeeds only when the runtime object also implements
     * EventAction.Builder, otherwise it throws ClassCastException.
     */
    public Builder toBuilder() {
        return (EventAction.Builder) this;
    }

    public interface Builder {

        // action (enum)

        public UpdateAction getAction();
        public EventAction.Builder setAction(UpdateAction action);

        // filter (message)

        public EventFilter getFilter();
        public EventFilter.Builder getFilterBuilder();
        public EventAction.Builder setFilter(EventFilter filter);
        public EventAction.Builder setFilter(EventFilter.Builder filterBuilder);

        // userName (string)

        public String getUserName();
        public EventAction.Builder setUserName(String userName);

        // common methods

        public EventAction build();
        public EventAction.Builder clear();
        public EventAction.Builder mergeJsonObject(JsonObject obj) throws IOException;
    }

    public static EventAction.Builder newBuilder() {
        return new EventActionBuilder();
    }

    /**
     * A null object gives null; any Throwable from merging or building, unchecked ones included,
     * is rethrown inside an IOException.
     */
    public static EventAction fromJsonObject(JsonObject obj) throws IOException {
        if(obj == null) {
            return null;
        }
        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Reads with the platform default charset. A null stream is an error, a JSON null literal
     * gives null, and a top-level array or primitive makes getAsJsonObject throw, which is wrapped
     * in an IOException.
     */
    public static EventAction fromJSON(InputStream in) throws IOException {
        if(in == null) {
            throw new IOException("InputStream is null");
        }
        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Unlike the stream overload, a null string returns null instead of throwing.
     */
    public static EventAction fromJSON(String json) throws IOException {
        if(json == null) {
            return null;
        }
        try {
            JsonElement elem = new JsonParser().parse(json);
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Fields absent from the input keep the defaults of the empty instance; whatever mergeFrom
     * throws propagates unwrapped.
     */
    public static EventAction fromProtobuf(InputStream in) throws IOException {
        if(in == null) {
            throw new IOException("InputStream is null");
        }
        EventAction instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static EventAction fromProtobuf(byte[] protobuf) throws IOException {
        if(protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        EventAction instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<EventAction> getSchema() {
        return SCHEMA;
    }

    /**
     * With a null filter this yields, for example, {"action":"ACKNOWLEDGE","userName":"u"}; a
     * filter is nested as its own object.
     */
    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        if(action != null) {
            json.addProperty("action", action.name());
        }
        if(filter != null) {
            json.add("filter", filter.getJsonObject());
        }
        if(userName != null) {
            json.addProperty("userName", userName);
        }
        return json;
    }

    /**
     * Each comparison runs only while the earlier ones matched; action is read from the field, not
     * through getAction.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof EventAction)) {
            return false;
        }
        if(obj == this) {
            return true;
        }
        boolean equal = true;
        equal = equal ? Objects.equals(action, ((EventAction)obj).action) : false;
        equal = equal ? Objects.equals(filter, ((EventAction)obj).getFilter()) : false;
        equal = equal ? Objects.equals(userName, ((EventAction)obj).getUserName()) : false;
        return equal;
    }

    /**
     * Uses the same three fields as equals, so equal objects hash alike; with all three null the
     * result is ((7*31)*31)*31 = 208537.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(action);
        hash = 31 * hash + Objects.hashCode(filter);
        hash = 31 * hash + Objects.hashCode(userName);
        return hash;
    }
}
