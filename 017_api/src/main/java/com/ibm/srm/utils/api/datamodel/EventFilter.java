/*
 * Describes which events to select: a role, a list of severities, a start and end timestamp,
 * filtering and sorting sub-messages, explicit event UUIDs and a page request. The class converts
 * this to and from JSON and protobuf the same way as its sibling messages. JSON input goes through
 * a fresh builder's mergeJsonObject and build. Protobuf input is merged into an empty built
 * instance using the schema registered at class load. getJsonObject writes only the fields that
 * are set, treating null objects and zero timestamps as unset. Nested messages are serialised
 * through their own getJsonObject.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.EventFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.EventFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class EventFilter extends Message {

    /**
     * Starts as whatever Role.forNumber(0) returns; the lists and sub-messages start null, meaning
     * not set.
     */
    protected Role role = Role.forNumber(0);
    protected List<Severity> severity = null;
    /**
     * Zero doubles as "not set": getJsonObject leaves a timestamp out when it is 0, so 0 and an
     * unset value look the same in JSON.
     */
    protected long startTimestamp = 0;
    protected long endTimestamp = 0;
    protected FilteringConditions filteringConditions = null;
    protected SortingCondition sortingColumn = null;
    protected List<String> eventUUIDs = null;
    protected PageRequest pageRequest = null;

    static {
        // Runs once at class initialisation, so SCHEMA is set before any fromProtobuf or getSchema
        // call.
        RuntimeSchema.register(EventFilter.class, EventFilterSchema.getInstance());
        SCHEMA = EventFilterSchema.getInstance();
    }
    private static final Schema<EventFilter> SCHEMA;

    protected EventFilter() {

    }

    /**
     * Stores Role.forNumber(0) in place of a null role on first read, so this getter never returns
     * null; equals and getJsonObject read the field directly.
     */
    public Role getRole() {
        if(role == null) {
            role = Role.forNumber(0);
        }
        return role;
    }

    public List<Severity> getSeverity() {
        return severity;
    }

    public List<Severity> getSeverityList() {
        return getSeverity();
    }

    /**
     * A null list counts as 0, the same as an empty list, so callers cannot tell the two apart
     * through this count.
     */
    public int getSeverityCount() {
        if(getSeverity() != null) {
            return getSeverity().size();
        }
        return 0;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public FilteringConditions getFilteringConditions() {
        return filteringConditions;
    }

    public SortingCondition getSortingColumn() {
        return sortingColumn;
    }

    public List<String> getEventUUIDs() {
        return eventUUIDs;
    }

    public List<String> getEventUUIDsList() {
        return getEventUUIDs();
    }

    public int getEventUUIDsCount() {
        if(getEventUUIDs() != null) {
            return getEventUUIDs().size();
        }
        return 0;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    /**
     * Returns this same object, not a copy; it throws ClassCastException unless the runtime object
     * also implements EventFilter.Builder.
     */
    public Builder toBuilder() {
        return (EventFilter.Builder) this;
    }

    public interface Builder {

        // role (enum)

        public Role getRole();
        public EventFilter.Builder setRole(Role role);

        // severity (scalar list)

        public List<Severity> getSeverity();
        public List<Severity> getSeverityList();
        public int getSeverityCount();
        public EventFilter.Builder setSeverity(List<Severity> severity);
        public EventFilter.Builder addSeverity(Severity severity);
        public EventFilter.Builder addAllSeverity(Collection<Severity> severity);
        public EventFilter.Builder removeSeverity(Severity severity);

        // startTimestamp (scalar)

        public long getStartTimestamp();
        public EventFilter.Builder setStartTimestamp(long startTimestamp);

        // endTimestamp (scalar)

        public long getEndTimestamp();
        public EventFilter.Builder setEndTimestamp(long endTimestamp);

        // filteringConditions (message)

        public FilteringConditions getFilteringConditions();
        public FilteringConditions.Builder getFilteringConditionsBuilder();
        public EventFilter.Builder setFilteringConditions(FilteringConditions filteringConditions);
        public EventFilter.Builder setFilteringConditions(FilteringConditions.Builder filteringConditionsBuilder);

        // sortingColumn (message)

        public SortingCondition getSortingColumn();
        public SortingCondition.Builder getSortingColumnBuilder();
        public EventFilter.Builder setSortingColumn(SortingCondition sortingColumn);
        public EventFilter.Builder setSortingColumn(SortingCondition.Builder sortingColumnBuilder);

        // eventUUIDs (scalar list)

        public List<String> getEventUUIDs();
        public List<String> getEventUUIDsList();
        public int getEventUUIDsCount();
        public EventFilter.Builder setEventUUIDs(List<String> eventUUIDs);
        public EventFilter.Builder addEventUUIDs(String eventUUIDs);
        public EventFilter.Builder addAllEventUUIDs(Collection<String> eventUUIDs);
        public EventFilter.Builder removeEventUUIDs(String eventUUIDs);

        // pageRequest (message)

        public PageRequest getPageRequest();
        public PageRequest.Builder getPageRequestBuilder();
        public EventFilter.Builder setPageRequest(PageRequest pageRequest);
        public EventFilter.Builder setPageRequest(PageRequest.Builder pageRequestBuilder);

        // common methods

        public EventFilter build();
        public EventFilter.Builder clear();
        public EventFilter.Builder mergeJsonObject(JsonObject obj) throws IOException;
    }

    public static EventFilter.Builder newBuilder() {
        return new EventFilterBuilder();
    }

    /**
     * A null object gives null; any Throwable from the builder, unchecked ones included, is
     * rethrown wrapped in an IOException.
     */
    public static EventFilter fromJsonObject(JsonObject obj) throws IOException {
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
     * Reads the stream with the platform default charset. A null stream is an error, a JSON null
     * literal gives null, and a non-object top level makes getAsJsonObject throw, which is wrapped
     * in an IOException.
     */
    public static EventFilter fromJSON(InputStream in) throws IOException {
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
     * Same as the stream overload, except that a null string returns null instead of throwing.
     */
    public static EventFilter fromJSON(String json) throws IOException {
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
     * Fields absent from the wire data keep the defaults of the empty instance; exceptions from
     * mergeFrom are not wrapped.
     */
    public static EventFilter fromProtobuf(InputStream in) throws IOException {
        if(in == null) {
            throw new IOException("InputStream is null");
        }
        EventFilter instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    /**
     * An empty array is a valid empty protobuf message and yields an instance with default values
     * only.
     */
    public static EventFilter fromProtobuf(byte[] protobuf) throws IOException {
        if(protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        EventFilter instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<EventFilter> getSchema() {
        return SCHEMA;
    }

    /**
     * For example, role R, severities [A, B] and startTimestamp 100 with everything else unset
     * give {"role":"R","severity":["A","B"],"startTimestamp":100}.
     */
    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        if(role != null) {
            json.addProperty("role", role.name());
        }
        // Each severity is written by enum name, so list elements must be non-null; an empty list
        // still writes "severity": [].
        if(severity != null) {
            JsonArray jsonArray = new JsonArray();
            for(Severity item : severity) {
                jsonArray.add(new JsonPrimitive(item.name()));
            }
            json.add("severity", jsonArray);
        }
        // Only exactly 0 is skipped, so negative timestamps are written as they are.
        if(startTimestamp != 0) {
            json.addProperty("startTimestamp", startTimestamp);
        }
        if(endTimestamp != 0) {
            json.addProperty("endTimestamp", endTimestamp);
        }
        if(filteringConditions != null) {
            json.add("filteringConditions", filteringConditions.getJsonObject());
        }
        if(sortingColumn != null) {
            json.add("sortingColumn", sortingColumn.getJsonObject());
        }
        // Writes the UUID strings in list order as a JSON array of string primitives.
        if(eventUUIDs != null) {
            JsonArray jsonArray = new JsonArray();
            for(String item : eventUUIDs) {
                jsonArray.add(new JsonPrimitive(item));
            }
            json.add("eventUUIDs", jsonArray);
        }
        if(pageRequest != null) {
            json.add("pageRequest", pageRequest.getJsonObject());
        }
        return json;
    }

    /**
     * instanceof also rejects null. Each later comparison runs only while the earlier ones
     * matched; the lists compare element by element in order.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof EventFilter)) {
            return false;
        }
        if(obj == this) {
            return true;
        }
        boolean equal = true;
        equal = equal ? Objects.equals(role, ((EventFilter)obj).role) : false;
        equal = equal ? Objects.equals(severity, ((EventFilter)obj).getSeverity()) : false;
        // The long values are boxed to Long for Objects.equals, which compares the values.
        equal = equal ? Objects.equals(startTimestamp, ((EventFilter)obj).getStartTimestamp()) : false;
        equal = equal ? Objects.equals(endTimestamp, ((EventFilter)obj).getEndTimestamp()) : false;
        equal = equal ? Objects.equals(filteringConditions, ((EventFilter)obj).getFilteringConditions()) : false;
        equal = equal ? Objects.equals(sortingColumn, ((EventFilter)obj).getSortingColumn()) : false;
        equal = equal ? Objects.equals(eventUUIDs, ((EventFilter)obj).getEventUUIDs()) : false;
        equal = equal ? Objects.equals(pageRequest, ((EventFilter)obj).getPageRequest()) : false;
        return equal;
    }

    /**
     * Uses the same eight fields as equals, so equal filters hash equally.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(role);
        hash = 31 * hash + Objects.hashCode(severity);
        // Boxed longs hash as (int)(v ^ (v >>> 32)), so a startTimestamp of 5 contributes 5 and 0
        // contributes 0.
        hash = 31 * hash + Objects.hashCode(startTimestamp);
        hash = 31 * hash + Objects.hashCode(endTimestamp);
        hash = 31 * hash + Objects.hashCode(filteringConditions);
        hash = 31 * hash + Objects.hashCode(sortingColumn);
        hash = 31 * hash + Objects.hashCode(eventUUIDs);
        hash = 31 * hash + Objects.hashCode(pageRequest);
        return hash;
    }
}
