/*
 * Holds one event record in mutable protected fields and converts it between Java, JSON and
 * protobuf forms. Instances come from newBuilder, which returns an EventBuilder, and toBuilder
 * hands this same object back as a Builder, so reading and writing share one set of fields rather
 * than a copy. JSON input is parsed with Gson and merged into a fresh builder through
 * mergeJsonObject, while JSON output is assembled by getJsonObject straight from the fields.
 * Protobuf input and getSchema both use the EventSchema instance, which is registered with the
 * protostuff runtime when the class loads. The enum getters replace a null field with the number-0
 * constant on first read, so calling a getter can change stored state.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.EventBuilder;
import com.ibm.srm.utils.api.datamodel.impl.EventSchema;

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
 * Event is data model.
 *
 */
public class Event extends Message {
   
    /**
     * Enum fields start at their forNumber(0) constant, which for Source is UNKNOWN; strings, the
     * system and the instance list start null, and numbers and booleans start at zero or false,
     * which getJsonObject treats as absent.
     */
    protected Source source = Source.forNumber(0);
    protected String eventUUID = null;
    protected String name = null;
    protected EventCategory category = EventCategory.forNumber(0);
    protected Severity severity = Severity.forNumber(0);
    protected short severityValue = 0;
    protected long occurTimestamp = 0L;
    protected TopLevelSystem system = null;
    protected boolean acknowledged = false;
    protected String acknowledgedUser = null;
    protected Role role = Role.forNumber(0);
    /**
     * A null list and an empty list behave differently. getEventInstancesCount gives 0 for both,
     * but getJsonObject writes [] only for an empty list and leaves the key out for null, and
     * equals treats the two as different.
     */
    protected List<EventInstance> eventInstances = null;
    protected int occurrenceCount = 0;
    protected String definitionUUID = null;
    protected String creator = null;
    protected String definitionSystemUUID = null;
    protected String definitionSystemName = null;
    protected short definitionSystemType = 0;
    protected boolean inPolicy = false;
    protected short definitionSystemIcon = 0;
    protected AlertDefinition.AlertSubcategory subcategory = AlertDefinition.AlertSubcategory.forNumber(0);
    protected String eventCode = null;
    protected String description = null;
    protected String recommendation = null;
    protected String relatedURL = null;
    protected String reportingHardware = null;
    protected String tenantUUID = null;
    protected String alertCatalogId = null;
    protected String elementManagerUrl = null;

    /**
     * Default creator.
     */
    protected Event() {
    }

    /**
     * Stores UNKNOWN when the field is null, so the first read after the field was nulled changes
     * the object and can change its hashCode; the category, severity, role and subcategory getters
     * below follow the same pattern with their own forNumber(0).
     */
    public Source getSource() {
        if (this.source == null)
            this.source = Source.forNumber(0);
        return this.source;
    }

    public String getEventUUID() {
        return this.eventUUID;
    }

    public String getName() {
        return this.name;
    }

    public EventCategory getCategory() {
        if (this.category == null)
            this.category = EventCategory.forNumber(0);
        return this.category;
    }

    public Severity getSeverity() {
        if (this.severity == null)
            this.severity = Severity.forNumber(0);
        return this.severity;
    }

    public short getSeverityValue() {
        return this.severityValue;
    }

    public long getOccurTimestamp() {
        return this.occurTimestamp;
    }

    public TopLevelSystem getSystem() {
        return this.system;
    }

    public boolean isAcknowledged() {
        return this.acknowledged;
    }

    public String getAcknowledgedUser() {
        return this.acknowledgedUser;
    }

    public Role getRole() {
        if (this.role == null)
            this.role = Role.forNumber(0);
        return this.role;
    }

    public List<EventInstance> getEventInstances() {
        return this.eventInstances;
    }

    /**
     * Same as getEventInstances().
     */
    public List<EventInstance> getEventInstancesList() {
        return getEventInstances();
    }

    /**
     * Number of event instances, 0 when there are none.
     */
    public int getEventInstancesCount() {
        // Goes through getEventInstances, so an override of that getter also decides the count; a
        // null list and an empty list both give 0.
        if (getEventInstances() != null) {
            return getEventInstances().size();
        } else {
            return 0;
        }
    }

    public int getOccurrenceCount() {
        return this.occurrenceCount;
    }

    public String getDefinitionUUID() {
        return this.definitionUUID;
    }

    public String getCreator() {
        return this.creator;
    }

    public String getDefinitionSystemUUID() {
        return this.definitionSystemUUID;
    }

    public String getDefinitionSystemName() {
        return this.definitionSystemName;
    }

    public short getDefinitionSystemType() {
        return this.definitionSystemType;
    }

    public boolean isInPolicy() {
        return this.inPolicy;
    }

    public short getDefinitionSystemIcon() {
        return this.definitionSystemIcon;
    }

    public AlertDefinition.AlertSubcategory getSubcategory() {
        if (this.subcategory == null)
            this.subcategory = AlertDefinition.AlertSubcategory.forNumber(0);
        return this.subcategory;
    }

    public String getEventCode() {
        return this.eventCode;
    }

    public String getDescription() {
        return this.description;
    }

    public String getRecommendation() {
        return this.recommendation;
    }

    public String getRelatedURL() {
        return this.relatedURL;
    }

    public String getReportingHardware() {
        return this.reportingHardware;
    }

    public String getTenantUUID() {
        return this.tenantUUID;
    }

    public String getAlertCatalogId() {
        return this.alertCatalogId;
    }

    public String getElementManagerUrl() {
        return this.elementManagerUrl;
    }

    /**
     * Returns this object viewed as its builder.
     */
    public Builder toBuilder() {
        // The cast succeeds only when the runtime class implements Builder, as the EventBuilder
        // from newBuilder does; on any other Event it throws ClassCastException. The builder
        // returned is this very object, so its setters change this Event.
        return (Builder) this;
    }

    /**
     * Builder creator.
     *
     * @return builder object.
     */
    public static Builder newBuilder() {
        // Each call creates a new empty builder; chain setters and finish with build, or call
        // mergeJsonObject first, as fromJsonObject does.
        return new EventBuilder();
    }

    /**
     * A null object gives null instead of an exception. Any failure in merging or building,
     * including runtime exceptions and errors, is rethrown as an IOException with the original as
     * its cause.
     */
    public static Event fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return null;
        }
        try {
            return Event.newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Unlike the String overload, this one throws for a null input instead of returning null.
     */
    public static Event fromJSON(InputStream in) throws IOException {
        if (in == null)
            throw new IOException("InputStream is null");
        try {
            // InputStreamReader without a charset decodes the bytes with the platform default
            // charset.
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            // The JSON literal null parses to JsonNull and maps to a null Event. Any other
            // non-object, such as the array [1], makes getAsJsonObject throw
            // IllegalStateException, which the catch below wraps.
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            } else {
                JsonObject obj = elem.getAsJsonObject();
                // An IOException from fromJsonObject is also caught by the Throwable handler and
                // wrapped again, so callers may get an IOException whose cause is itself an
                // IOException.
                return Event.fromJsonObject(obj);
            }
        } catch (Throwable t) {
             throw new IOException(t);
        }
    }

    public static Event fromJSON(String json) throws IOException {
        // A null string gives null, whereas the stream overload throws for a null input.
        if (json == null) {
            return null;
        }
        try {
            // The text "null" parses to JsonNull and gives null. For malformed JSON Gson throws,
            // and the catch turns that into an IOException.
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            } else {
                JsonObject obj = elem.getAsJsonObject();
                return Event.fromJsonObject(obj);
            }
        } catch (Throwable t) {
             throw new IOException(t);
        }
    }

    /**
     * This must stay above the static block, because static initializers run in text order and
     * would otherwise register a null schema.
     */
    private static final Schema<Event> SCHEMA = EventSchema.getInstance();

    static {
        // After this registration, RuntimeSchema.getSchema(Event.class) returns EventSchema
        // instead of a schema built by reflection.
        RuntimeSchema.register(Event.class, SCHEMA);
    }

    public static Event fromProtobuf(InputStream in) throws IOException {
        if (in == null)
            throw new IOException("InputStream is null");

        // The target is built first and then filled in place. mergeFrom sets the fields found in
        // the stream and leaves the absent ones at the defaults from build.
        Event instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, Event.SCHEMA);
        return instance;
    }

    public static Event fromProtobuf(byte[] protobuf) throws IOException {
        // A null array throws. An empty array is a valid empty message and gives an Event with
        // only default values.
        if (protobuf == null)
            throw new IOException("Protobuf array is null");

        Event instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<Event> getSchema() {
        // SCHEMA is static, so every instance returns the same shared schema object.
        return this.SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        // Reads fields directly, not through getters, so producing JSON never fills in enum
        // defaults, and a null enum field is left out.
        JsonObject json = new JsonObject();

        // Enum fields are written by name whenever they are non-null, so a default still appears,
        // e.g. "source":"UNKNOWN".
        if (source != null) {
            json.addProperty("source", source.name());
        }
        if (eventUUID != null) {
            json.addProperty("eventUUID", eventUUID);
        }
        if (name != null) {
            json.addProperty("name", name);
        }
        if (category != null) {
            json.addProperty("category", category.name());
        }
        if (severity != null) {
            json.addProperty("severity", severity.name());
        }
        // Numbers and booleans are written only when non-zero or true, so severityValue 0 or
        // acknowledged false produce no key at all.
        if (severityValue != 0) {
            json.addProperty("severityValue", severityValue);
        }
        if (occurTimestamp != 0) {
            json.addProperty("occurTimestamp", occurTimestamp);
        }
        if (system != null) {
            // Nested values are written through their own getJsonObject as nested JSON objects,
            // not as strings.
            json.add("system", system.getJsonObject());
        }
        if (acknowledged) {
            json.addProperty("acknowledged", acknowledged);
        }
        if (acknowledgedUser != null) {
            json.addProperty("acknowledgedUser", acknowledgedUser);
        }
        if (role != null) {
            json.addProperty("role", role.name());
        }
        if (eventInstances != null) {
            // Elements are written in list order. An empty list still produces
            // "eventInstances":[].
            JsonArray jsonArray = new JsonArray();
            for (EventInstance obj : eventInstances) {
                jsonArray.add(obj.getJsonObject());
            }
            json.add("eventInstances", jsonArray);
        }
        if (occurrenceCount != 0) {
            json.addProperty("occurrenceCount", occurrenceCount);
        }
        if (definitionUUID != null) {
            json.addProperty("definitionUUID", definitionUUID);
        }
        if (creator != null) {
            json.addProperty("creator", creator);
        }
        if (definitionSystemUUID != null) {
            json.addProperty("definitionSystemUUID", definitionSystemUUID);
        }
        if (definitionSystemName != null) {
            json.addProperty("definitionSystemName", definitionSystemName);
        }
        if (definitionSystemType != 0) {
            json.addProperty("definitionSystemType", definitionSystemType);
        }
        if (inPolicy) {
            json.addProperty("inPolicy", inPolicy);
        }
        if (definitionSystemIcon != 0) {
            json.addProperty("definitionSystemIcon", definitionSystemIcon);
        }
        if (subcategory != null) {
            json.addProperty("subcategory", subcategory.name());
        }
        if (eventCode != null) {
            json.addProperty("eventCode", eventCode);
        }
        if (description != null) {
            json.addProperty("description", description);
        }
        if (recommendation != null) {
            json.addProperty("recommendation", recommendation);
        }
        if (relatedURL != null) {
            json.addProperty("relatedURL", relatedURL);
        }
        if (reportingHardware != null) {
            json.addProperty("reportingHardware", reportingHardware);
        }
        if (tenantUUID != null) {
            json.addProperty("tenantUUID", tenantUUID);
        }
        if (alertCatalogId != null) {
            json.addProperty("alertCatalogId", alertCatalogId);
        }
        if (elementManagerUrl != null) {
            json.addProperty("elementManagerUrl", elementManagerUrl);
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        // After the first mismatch the ternaries keep equal false without calling Objects.equals
        // again, so the result is the AND of every field check. Because the type test is
        // instanceof, a subclass instance with the same field values compares equal.
        boolean equal = true;
        // The other side is read through its getters. For enum fields the raw fields are used on
        // both sides, so a null enum differs from the number-0 value and neither object is changed.
        equal = equal ? Objects.equals(this.source, ((Event) obj).source) : false;
        equal = equal ? Objects.equals(this.eventUUID, ((Event) obj).getEventUUID()) : false;
        equal = equal ? Objects.equals(this.name, ((Event) obj).getName()) : false;
        equal = equal ? Objects.equals(this.category, ((Event) obj).category) : false;
        equal = equal ? Objects.equals(this.severity, ((Event) obj).severity) : false;
        // Objects.equals boxes both primitives to the same wrapper type, Short with Short here, so
        // equal numbers match.
        equal = equal ? Objects.equals(this.severityValue, ((Event) obj).getSeverityValue()) : false;
        equal = equal ? Objects.equals(this.occurTimestamp, ((Event) obj).getOccurTimestamp()) : false;
        equal = equal ? Objects.equals(this.system, ((Event) obj).getSystem()) : false;
        equal = equal ? Objects.equals(this.acknowledged, ((Event) obj).isAcknowledged()) : false;
        equal = equal ? Objects.equals(this.acknowledgedUser, ((Event) obj).getAcknowledgedUser()) : false;
        equal = equal ? Objects.equals(this.role, ((Event) obj).role) : false;
        // List.equals compares element by element, so order matters, and a null list differs from
        // an empty one.
        equal = equal ? Objects.equals(this.eventInstances, ((Event) obj).getEventInstances()) : false;
        equal = equal ? Objects.equals(this.occurrenceCount, ((Event) obj).getOccurrenceCount()) : false;
        equal = equal ? Objects.equals(this.definitionUUID, ((Event) obj).getDefinitionUUID()) : false;
        equal = equal ? Objects.equals(this.creator, ((Event) obj).getCreator()) : false;
        equal = equal ? Objects.equals(this.definitionSystemUUID, ((Event) obj).getDefinitionSystemUUID()) : false;
        equal = equal ? Objects.equals(this.definitionSystemName, ((Event) obj).getDefinitionSystemName()) : false;
        equal = equal ? Objects.equals(this.definitionSystemType, ((Event) obj).getDefinitionSystemType()) : false;
        equal = equal ? Objects.equals(this.inPolicy, ((Event) obj).isInPolicy()) : false;
        equal = equal ? Objects.equals(this.definitionSystemIcon, ((Event) obj).getDefinitionSystemIcon()) : false;
        equal = equal ? Objects.equals(this.subcategory, ((Event) obj).subcategory) : false;
        equal = equal ? Objects.equals(this.eventCode, ((Event) obj).getEventCode()) : false;
        equal = equal ? Objects.equals(this.description, ((Event) obj).getDescription()) : false;
        equal = equal ? Objects.equals(this.recommendation, ((Event) obj).getRecommendation()) : false;
        equal = equal ? Objects.equals(this.relatedURL, ((Event) obj).getRelatedURL()) : false;
        equal = equal ? Objects.equals(this.reportingHardware, ((Event) obj).getReportingHardware()) : false;
        equal = equal ? Objects.equals(this.tenantUUID, ((Event) obj).getTenantUUID()) : false;
        equal = equal ? Objects.equals(this.alertCatalogId, ((Event) obj).getAlertCatalogId()) : false;
        equal = equal ? Objects.equals(this.elementManagerUrl, ((Event) obj).getElementManagerUrl()) : false;
        return equal;
    }

    @Override
    public int hashCode() {
        // Folds with the multiplier 31 over the same fields that equals compares, starting at 7,
        // so the first step gives 217 plus the hash of source. Overflow simply wraps within int. A
        // null field adds 0, a Boolean adds 1231 for true or 1237 for false, and a Short adds its
        // value. The other side's non-enum getters return their fields unchanged, so equal objects
        // get equal hashes.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.source);
        hash = 31 * hash + Objects.hashCode(this.eventUUID);
        hash = 31 * hash + Objects.hashCode(this.name);
        hash = 31 * hash + Objects.hashCode(this.category);
        hash = 31 * hash + Objects.hashCode(this.severity);
        hash = 31 * hash + Objects.hashCode(this.severityValue);
        hash = 31 * hash + Objects.hashCode(this.occurTimestamp);
        hash = 31 * hash + Objects.hashCode(this.system);
        hash = 31 * hash + Objects.hashCode(this.acknowledged);
        hash = 31 * hash + Objects.hashCode(this.acknowledgedUser);
        hash = 31 * hash + Objects.hashCode(this.role);
        hash = 31 * hash + Objects.hashCode(this.eventInstances);
        hash = 31 * hash + Objects.hashCode(this.occurrenceCount);
        hash = 31 * hash + Objects.hashCode(this.definitionUUID);
        hash = 31 * hash + Objects.hashCode(this.creator);
        hash = 31 * hash + Objects.hashCode(this.definitionSystemUUID);
        hash = 31 * hash + Objects.hashCode(this.definitionSystemName);
        hash = 31 * hash + Objects.hashCode(this.definitionSystemType);
        hash = 31 * hash + Objects.hashCode(this.inPolicy);
        hash = 31 * hash + Objects.hashCode(this.definitionSystemIcon);
        hash = 31 * hash + Objects.hashCode(this.subcategory);
        hash = 31 * hash + Objects.hashCode(this.eventCode);
        hash = 31 * hash + Objects.hashCode(this.description);
        hash = 31 * hash + Objects.hashCode(this.recommendation);
        hash = 31 * hash + Objects.hashCode(this.relatedURL);
        hash = 31 * hash + Objects.hashCode(this.reportingHardware);
        hash = 31 * hash + Objects.hashCode(this.tenantUUID);
        hash = 31 * hash + Objects.hashCode(this.alertCatalogId);
        hash = 31 * hash + Objects.hashCode(this.elementManagerUrl);
        return hash;
    }

    /**
     * A mutable, chainable view of the same fields: each setter returns the builder so calls can
     * be chained, and build yields the Event. The system and the event instances can also be
     * passed as nested builders.
     */
    public interface Builder {

        Source getSource();

        Builder setSource(Source source);

        String getEventUUID();

        Builder setEventUUID(String eventUUID);

        String getName();

        Builder setName(String name);

        EventCategory getCategory();

        Builder setCategory(EventCategory category);

        Severity getSeverity();

        Builder setSeverity(Severity severity);

        short getSeverityValue();

        Builder setSeverityValue(short severityValue);

        long getOccurTimestamp();

        Builder setOccurTimestamp(long occurTimestamp);

        TopLevelSystem getSystem();

        TopLevelSystem.Builder getSystemBuilder();

        Builder setSystem(TopLevelSystem system);

        Builder setSystem(TopLevelSystem.Builder system);

        boolean isAcknowledged();

        Builder setAcknowledged(boolean acknowledged);

        String getAcknowledgedUser();

        Builder setAcknowledgedUser(String acknowledgedUser);

        Role getRole();

        Builder setRole(Role role);

        List<EventInstance> getEventInstances();

        List<EventInstance> getEventInstancesList();

        int getEventInstancesCount();

        Builder setEventInstances(List<EventInstance> eventInstances);

        Builder addEventInstances(EventInstance element);

        Builder addEventInstances(EventInstance.Builder element);

        Builder addAllEventInstances(Collection<EventInstance> elements);

        Builder removeEventInstances(EventInstance element);

        Builder removeEventInstances(EventInstance.Builder element);

        int getOccurrenceCount();

        Builder setOccurrenceCount(int occurrenceCount);

        String getDefinitionUUID();

        Builder setDefinitionUUID(String definitionUUID);

        String getCreator();

        Builder setCreator(String creator);

        String getDefinitionSystemUUID();

        Builder setDefinitionSystemUUID(String definitionSystemUUID);

        String getDefinitionSystemName();

        Builder setDefinitionSystemName(String definitionSystemName);

        short getDefinitionSystemType();

        Builder setDefinitionSystemType(short definitionSystemType);

        boolean isInPolicy();

        Builder setInPolicy(boolean inPolicy);

        short getDefinitionSystemIcon();

        Builder setDefinitionSystemIcon(short definitionSystemIcon);

        AlertDefinition.AlertSubcategory getSubcategory();

        Builder setSubcategory(AlertDefinition.AlertSubcategory subcategory);

        String getEventCode();

        Builder setEventCode(String eventCode);

        String getDescription();

        Builder setDescription(String description);

        String getRecommendation();

        Builder setRecommendation(String recommendation);

        String getRelatedURL();

        Builder setRelatedURL(String relatedURL);

        String getReportingHardware();

        Builder setReportingHardware(String reportingHardware);

        String getTenantUUID();

        Builder setTenantUUID(String tenantUUID);

        String getAlertCatalogId();

        Builder setAlertCatalogId(String alertCatalogId);

        String getElementManagerUrl();

        Builder setElementManagerUrl(String elementManagerUrl);

        Event build();

        Builder clear();

        /**
         * fromJsonObject relies on this to turn a Gson object into field values before build; its
         * failures reach callers wrapped in IOException.
         */
        Builder mergeJsonObject(JsonObject json) throws IOException;
    }

    /**
     * Each constant carries a fixed number read by getNumber and looked up by forNumber. forName
     * accepts exactly the constant names that getJsonObject writes, except UNRECOGNIZED.
     */
    public enum Source {

        UNKNOWN(0),

        CALL_HOME(1),

        HEALTH_CHECKER(2),

        ALERT(3),

        ADV_CALL_HOME(4),

        /**
         * Not returned by forNumber or forName.
         */
        UNRECOGNIZED(-1);

        private int value;

        Source(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * Any number outside 0 to 4, including the -1 of UNRECOGNIZED, gives null; forNumber(5) is
         * null, for example. A null stored in the source field is later replaced by UNKNOWN in
         * getSource.
         */
        public static Source forNumber(int number) {
            switch (number) {
            case 0:
                return UNKNOWN;

            case 1:
                return CALL_HOME;

            case 2:
                return HEALTH_CHECKER;

            case 3:
                return ALERT;

            case 4:
                return ADV_CALL_HOME;

            }
            return null;
        }

        /**
         * A switch on a null String throws NullPointerException. A name that matches no case, such
         * as "UNRECOGNIZED" or "alert" with a different case, gives null.
         */
        public static Source forName(String name) {
            switch (name) {
            case "UNKNOWN":
                return UNKNOWN;

            case "CALL_HOME":
                return CALL_HOME;

            case "HEALTH_CHECKER":
                return HEALTH_CHECKER;

            case "ALERT":
                return ALERT;

            case "ADV_CALL_HOME":
                return ADV_CALL_HOME;

            }
            return null;
        }
    }
}
