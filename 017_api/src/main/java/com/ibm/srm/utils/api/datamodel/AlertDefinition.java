package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.AlertDefinitionBuilder;
import com.ibm.srm.utils.api.datamodel.impl.AlertDefinitionSchema;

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
 *  In-process representation of the AlertDefinition message.
 * <p>
 *  @see com.ibm.srm.utils.api.datamodel.impl.AlertDefinitionSchema
 */
public class AlertDefinition
		extends Message {

	/**
	 * Schema used to map this class to the protocol.
	 */
	private static final Schema<AlertDefinition> SCHEMA;

	static {

		// Register the schema with the runtime.
		RuntimeSchema.register(AlertDefinition.class, AlertDefinitionSchema.getInstance());

		// Kept in a static field so getSchema() and the protobuf readers share one schema
		// instance.
		SCHEMA = AlertDefinitionSchema.getInstance();

	}

	/**
	 * Protected so instances come from newBuilder() or the from* factories.
	 */
	protected AlertDefinition() {
	}

	/* --- Begin fields */

	/**
	 *  Unique identifier for alert definitions.
	 */
	protected String definitionUUID = null;

	/**
	 *  Boolean flag indicating whether this alert definition is enabled.
	 */
	protected boolean enabled = false;

	/**
	 *  Tenant identifier
	 */
	protected String tenantUUID = null;

	/**
	 *  Scope of objects to use in the alert definition.
	 */
	protected Role role = Role.forNumber(0);

	/**
	 * Null and empty are distinct states: null is left out of JSON, while an empty list is written
	 * as [].
	 */
	protected List<AlertResource> entities = null;

	/**
	 *  The ID of source of the alert definition
	 */
	protected short sourceType = (short) 0;

	/**
	 *  The unique identifier for the particular instance of the source of the alert definition
	 */
	protected String sourceUUID = null;

	/**
	 *  The user-centric name associated to the particular instance of the source of the alert definition
	 */
	protected String sourceName = null;

	/**
	 *  String representing the name of the alert definition
	 */
	protected String name = null;

	/**
	 *  Severity of triggered alerts
	 */
	protected Severity severity = Severity.forNumber(0);

	/**
	 *  The integer representation of the severity value
	 */
	protected short severityValue = (short) 0;

	/**
	 *  Category of the alert
	 */
	protected EventCategory category = EventCategory.forNumber(0);

	/**
	 *  Alert Type corresponding to the subcategory of the alert
	 */
	protected AlertSubcategory subcategory = AlertSubcategory.forNumber(0);

	/**
	 *  The username of the individual who created this alert definition.
	 */
	protected String creator = null;

	/**
	 *  Notification settings for this Alert Definition.
	 */
	protected EventNotificationSettings alertNotificationSettings = null;

	/**
	 *  Frequency of alert's notification and creation
	 */
	protected EventFrequencySettings alertFrequencySetting = null;

	/**
	 *  Boolean indicating whether this Alert Definition is archived.
	 */
	protected boolean archived = false;

	/**
	 *  Timestamp of the last modification.
	 */
	protected long modifiedTimestamp = 0L;

	/**
	 *  Bool indicating whether the alert definition is a system generated alert definition or not
	 */
	protected boolean alertSystemStatus = false;

	/* --- End fields */

	/* --- Begin getters */

	/**
	 *  Unique identifier for alert definitions.
	 */
	public String getDefinitionUUID() {

		return definitionUUID;
	}

	/**
	 *  Boolean flag indicating whether this alert definition is enabled.
	 */
	public boolean isEnabled() {

		return enabled;
	}

	/**
	 *  Tenant identifier
	 */
	public String getTenantUUID() {

		return tenantUUID;
	}

	/**
	 *  Scope of objects to use in the alert definition.
	 */
	public Role getRole() {

		// Lazily replaces null with the value numbered 0, so this getter can write the field.
		// forNumber returns null for unknown numbers, and this check also covers that case.
		if (role == null) {
			role = Role.forNumber(0);
		}

		return role;
	}

	public List<AlertResource> getEntities() {

		// Returns the stored list itself, which may be null; callers that only need the size
		// should use getEntitiesCount.
		return entities;
	}

	/**
	 *  The equivalent of getEntities().
	 */
	public List<AlertResource> getEntitiesList() {

		return getEntities();
	}

	/**
	 *  The number of elements in entities
	 */
	public int getEntitiesCount() {

		// Treats a null list as zero elements, so this never throws for an unset field.
		if (getEntities() != null) {
			return getEntities().size();
		}

		return 0;
	}

	/**
	 *  The ID of source of the alert definition
	 */
	public short getSourceType() {

		return sourceType;
	}

	/**
	 *  The unique identifier for the particular instance of the source of the alert definition
	 */
	public String getSourceUUID() {

		return sourceUUID;
	}

	/**
	 *  The user-centric name associated to the particular instance of the source of the alert definition
	 */
	public String getSourceName() {

		return sourceName;
	}

	/**
	 *  String representing the name of the alert definition
	 */
	public String getName() {

		return name;
	}

	/**
	 *  Severity of triggered alerts
	 */
	public Severity getSeverity() {

		// Like getRole, this writes the value numbered 0 into the field when it is null, so
		// reading can mutate the object.
		if (severity == null) {
			severity = Severity.forNumber(0);
		}

		return severity;
	}

	/**
	 *  The integer representation of the severity value
	 */
	public short getSeverityValue() {

		return severityValue;
	}

	/**
	 *  Category of the alert
	 */
	public EventCategory getCategory() {

		// This writes the value numbered 0 into a null field on first read.
		if (category == null) {
			category = EventCategory.forNumber(0);
		}

		return category;
	}

	/**
	 *  Alert Type corresponding to the subcategory of the alert
	 */
	public AlertSubcategory getSubcategory() {

		// This writes UNKNOWN (number 0) into a null field on first read, because forNumber(0)
		// always returns UNKNOWN.
		if (subcategory == null) {
			subcategory = AlertSubcategory.forNumber(0);
		}

		return subcategory;
	}

	/**
	 *  The username of the individual who created this alert definition.
	 */
	public String getCreator() {

		return creator;
	}

	/**
	 *  Notification settings for this Alert Definition.
	 */
	public EventNotificationSettings getAlertNotificationSettings() {

		return alertNotificationSettings;
	}

	/**
	 *  Frequency of alert's notification and creation
	 */
	public EventFrequencySettings getAlertFrequencySetting() {

		return alertFrequencySetting;
	}

	/**
	 *  Boolean indicating whether this Alert Definition is archived.
	 */
	public boolean isArchived() {

		return archived;
	}

	/**
	 *  Timestamp of the last modification.
	 */
	public long getModifiedTimestamp() {

		return modifiedTimestamp;
	}

	/**
	 *  Bool indicating whether the alert definition is a system generated alert definition or not
	 */
	public boolean isAlertSystemStatus() {

		return alertSystemStatus;
	}

	/* --- End getters */

	/**
	 * Creates a builder for AlertDefinition.
	 * <p>
	 */
	public Builder toBuilder() {

		// Returns this same object, not a copy; the cast fails with ClassCastException unless the
		// runtime object also implements Builder.
		return (Builder) this;

	}

	/**
	 * Creates a new AlertDefinition.Builder
	 * <p>
	 */
	public static Builder newBuilder() {

		return new AlertDefinitionBuilder();

	}

	/**
	 * Creates new instance and loads its data from json.
	 * <p>
	 */
	public static AlertDefinition fromJsonObject(JsonObject obj)
			throws IOException {
		// A null object yields null, and every failure during the merge or build is wrapped in an
		// IOException.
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
	 * Creates new instance and loads its data from a stream of json.
	 * <p>
	 */
	public static AlertDefinition fromJSON(InputStream in)
			throws IOException {
		// A null stream is an error here, whereas fromJSON(String) returns null for a null string.
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		try {
			final JsonParser parser = new JsonParser();
			final JsonElement elem = parser.parse(new InputStreamReader(in));
			// A JSON null literal produces a null message.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			// A non-object top-level element makes getAsJsonObject throw, which is reported below
			// as an IOException.
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Creates new instance and loads its data from a string of json.
	 * <p>
	 */
	public static AlertDefinition fromJSON(String json)
			throws IOException {
		// A null string is not an error and yields null.
		if (json == null) {
			return null;
		}
		try {
				final JsonParser parser = new JsonParser();
				final JsonElement elem = parser.parse(json);
				if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
					return null;
				}
				return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}

	}

	/**
	 * Creates new instance and loads its data from a stream of protobuf.
	 * <p>
	 */
	public static AlertDefinition fromProtobuf(InputStream in)
			throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		// Fields absent from the protobuf data keep the defaults from the freshly built instance.
		AlertDefinition instance = newBuilder().build();

		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

		return instance;
	}

	/**
	 * Creates new instance and loads its data from an array of protobuf bytes.
	 * <p>
	 */
	public static AlertDefinition fromProtobuf(byte[] protobuf)
			throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}
		// Protobuf parse errors propagate as IOException from the library without extra wrapping.
		AlertDefinition instance = newBuilder().build();

		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

		return instance;
	}

	@Override
	protected Schema<AlertDefinition> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();

		if (definitionUUID != null) {
			json.addProperty("definitionUUID", definitionUUID);
		}

		// Booleans are written only when true, so false and absent are the same to a JSON reader.
		if (enabled != false) {
			json.addProperty("enabled", enabled);
		}

		if (tenantUUID != null) {
			json.addProperty("tenantUUID", tenantUUID);
		}

		// Enums are written by name, not number. The field is read directly without the getter
		// default, so a null role is simply omitted.
		if (role != null) {
			json.addProperty("role", role.name());
		}

		if (entities != null) {
			// Each element is serialised through its own getJsonObject; a null element in the list
			// would fail here with NullPointerException.
			JsonArray jsonArray = new JsonArray();
			for (AlertResource obj : entities) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("entities", jsonArray);
		}

		// The short fields are skipped when 0, so the default is never written explicitly.
		if (sourceType != 0) {
			json.addProperty("sourceType", sourceType);
		}

		if (sourceUUID != null) {
			json.addProperty("sourceUUID", sourceUUID);
		}

		if (sourceName != null) {
			json.addProperty("sourceName", sourceName);
		}

		if (name != null) {
			json.addProperty("name", name);
		}

		if (severity != null) {
			json.addProperty("severity", severity.name());
		}

		if (severityValue != 0) {
			json.addProperty("severityValue", severityValue);
		}

		if (category != null) {
			json.addProperty("category", category.name());
		}

		if (subcategory != null) {
			json.addProperty("subcategory", subcategory.name());
		}

		if (creator != null) {
			json.addProperty("creator", creator);
		}

		if (alertNotificationSettings != null) {
			json.add("alertNotificationSettings", alertNotificationSettings.getJsonObject());
		}

		if (alertFrequencySetting != null) {
			json.add("alertFrequencySetting", alertFrequencySetting.getJsonObject());
		}

		if (archived != false) {
			json.addProperty("archived", archived);
		}

		// A timestamp of 0 is treated as unset and left out.
		if (modifiedTimestamp != 0L) {
			json.addProperty("modifiedTimestamp", modifiedTimestamp);
		}

		if (alertSystemStatus != false) {
			json.addProperty("alertSystemStatus", alertSystemStatus);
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
		if (!(obj instanceof AlertDefinition)) {
			return false;
		}

		boolean equal = true;

		equal = equal ? Objects.equals(definitionUUID ,
				((AlertDefinition) obj).getDefinitionUUID()) : false;

		equal = equal ? Objects.equals(enabled ,
				((AlertDefinition) obj).isEnabled()) : false;

		equal = equal ? Objects.equals(tenantUUID ,
				((AlertDefinition) obj).getTenantUUID()) : false;

		equal = equal ? Objects.equals(role ,
				((AlertDefinition) obj).role) : false;

		// Compares lists element by element in order, so the same entities in a different order
		// are not equal, and null does not equal an empty list.
		equal = equal ? Objects.equals(entities ,
				((AlertDefinition) obj).getEntities()) : false;

		equal = equal ? Objects.equals(sourceType ,
				((AlertDefinition) obj).getSourceType()) : false;

		equal = equal ? Objects.equals(sourceUUID ,
				((AlertDefinition) obj).getSourceUUID()) : false;

		equal = equal ? Objects.equals(sourceName ,
				((AlertDefinition) obj).getSourceName()) : false;

		equal = equal ? Objects.equals(name ,
				((AlertDefinition) obj).getName()) : false;

		equal = equal ? Objects.equals(severity ,
				((AlertDefinition) obj).severity) : false;

		equal = equal ? Objects.equals(severityValue ,
				((AlertDefinition) obj).getSeverityValue()) : false;

		equal = equal ? Objects.equals(category ,
				((AlertDefinition) obj).category) : false;

		equal = equal ? Objects.equals(subcategory ,
				((AlertDefinition) obj).subcategory) : false;

		equal = equal ? Objects.equals(creator ,
				((AlertDefinition) obj).getCreator()) : false;

		equal = equal ? Objects.equals(alertNotificationSettings ,
				((AlertDefinition) obj).getAlertNotificationSettings()) : false;

		equal = equal ? Objects.equals(alertFrequencySetting ,
				((AlertDefinition) obj).getAlertFrequencySetting()) : false;

		equal = equal ? Objects.equals(archived ,
				((AlertDefinition) obj).isArchived()) : false;

		equal = equal ? Objects.equals(modifiedTimestamp ,
				((AlertDefinition) obj).getModifiedTimestamp()) : false;

		equal = equal ? Objects.equals(alertSystemStatus ,
				((AlertDefinition) obj).isAlertSystemStatus()) : false;

		return equal;
	}

	@Override
	public int hashCode() {
		// Combines the fields in the same order equals checks them, so equal objects produce equal
		// hashes as long as their enum fields are both set or both null.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(definitionUUID);
		hash = 31 * hash + Objects.hashCode(enabled);
		hash = 31 * hash + Objects.hashCode(tenantUUID);
		hash = 31 * hash + Objects.hashCode(role);
		hash = 31 * hash + Objects.hashCode(entities);
		hash = 31 * hash + Objects.hashCode(sourceType);
		hash = 31 * hash + Objects.hashCode(sourceUUID);
		hash = 31 * hash + Objects.hashCode(sourceName);
		hash = 31 * hash + Objects.hashCode(name);
		hash = 31 * hash + Objects.hashCode(severity);
		hash = 31 * hash + Objects.hashCode(severityValue);
		hash = 31 * hash + Objects.hashCode(category);
		hash = 31 * hash + Objects.hashCode(subcategory);
		hash = 31 * hash + Objects.hashCode(creator);
		hash = 31 * hash + Objects.hashCode(alertNotificationSettings);
		hash = 31 * hash + Objects.hashCode(alertFrequencySetting);
		hash = 31 * hash + Objects.hashCode(archived);
		hash = 31 * hash + Objects.hashCode(modifiedTimestamp);
		hash = 31 * hash + Objects.hashCode(alertSystemStatus);

		return hash;
	}

	/**
	 *  Alert Type corresponding to the subcategory of the alert
	 */
	public enum AlertSubcategory {

		UNKNOWN(0),
		GENERAL(1),
		CAPACITY(2),
		PERFORMANCE(3),
		CUSTOM(4),
		SECURITY(5),
		ENVIRONMENTAL(6),
		/**
		 * UNRECOGNIZED is never returned by forNumber or forName; both return null for values they
		 * do not list.
		 */
		UNRECOGNIZED(-1);

		private int value;

		private AlertSubcategory(int value) {
			this.value = value;
		}

		public int getNumber() {
			return value;
		}

		/**
		 * Maps 0 to 6 onto the listed constants; any other number, including -1, gives null, and
		 * the getters then fall back to UNKNOWN.
		 */
		public static AlertSubcategory forNumber(int value) {

			switch (value) {
				case 0:
					return UNKNOWN;
				case 1:
					return GENERAL;
				case 2:
					return CAPACITY;
				case 3:
					return PERFORMANCE;
				case 4:
					return CUSTOM;
				case 5:
					return SECURITY;
				case 6:
					return ENVIRONMENTAL;
				default:
					return null;
			}

		}

		public static AlertSubcategory forName(String name) {

			// Matching is exact and case-sensitive. A null name throws NullPointerException
			// because switching on a null String does.
			switch (name) {
				case "UNKNOWN":
					return UNKNOWN;
				case "GENERAL":
					return GENERAL;
				case "CAPACITY":
					return CAPACITY;
				case "PERFORMANCE":
					return PERFORMANCE;
				case "CUSTOM":
					return CUSTOM;
				case "SECURITY":
					return SECURITY;
				case "ENVIRONMENTAL":
					return ENVIRONMENTAL;
				default:
					return null;
			}

		}
	}

	/**
	 * Builder interface for the AlertDefinition message.
	 * Use com.ibm.srm.utils.api.datamodel.AlertDefinition.newBuilder() to obtain a new instance, or use
	 * com.ibm.srm.utils.api.datamodel.AlertDefinition.toBuilder() to get a Builder for an already existing AlertDefinition object.
	 * Call build() on this object to obtain an instance of the AlertDefinition message.
	 * <p>
	 * @see com.ibm.srm.utils.api.datamodel.impl.AlertDefinitionBuilder
	 */
	public static interface Builder {

		/* --- Begin getters */

		/**
		 * @see  AlertDefinition#getDefinitionUUID() for related documentation
		 */
		String getDefinitionUUID();

		/**
		 * @see  AlertDefinition#isEnabled() for related documentation
		 */
		boolean isEnabled();

		/**
		 * @see  AlertDefinition#getTenantUUID() for related documentation
		 */
		String getTenantUUID();

		/**
		 * @see  AlertDefinition#getRole() for related documentation
		 */
		Role getRole();

		/**
		 * @see  AlertDefinition#getEntities() for related documentation
		 */
		List<AlertResource> getEntities();

		/**
		 * The equivalent of getEntities().
		 * @see  AlertDefinition#getEntitiesList() for related documentation
		 */
		List<AlertResource> getEntitiesList();

		/**
		 *  The number of elements in entities
		 */
		int getEntitiesCount();

		/**
		 * @see  AlertDefinition#getSourceType() for related documentation
		 */
		short getSourceType();

		/**
		 * @see  AlertDefinition#getSourceUUID() for related documentation
		 */
		String getSourceUUID();

		/**
		 * @see  AlertDefinition#getSourceName() for related documentation
		 */
		String getSourceName();

		/**
		 * @see  AlertDefinition#getName() for related documentation
		 */
		String getName();

		/**
		 * @see  AlertDefinition#getSeverity() for related documentation
		 */
		Severity getSeverity();

		/**
		 * @see  AlertDefinition#getSeverityValue() for related documentation
		 */
		short getSeverityValue();

		/**
		 * @see  AlertDefinition#getCategory() for related documentation
		 */
		EventCategory getCategory();

		/**
		 * @see  AlertDefinition#getSubcategory() for related documentation
		 */
		AlertSubcategory getSubcategory();

		/**
		 * @see  AlertDefinition#getCreator() for related documentation
		 */
		String getCreator();

		/**
		 * @see  AlertDefinition#getAlertNotificationSettings() for related documentation
		 */
		EventNotificationSettings getAlertNotificationSettings();

		/**
		 * Get the builder for EventNotificationSettings.
		 * @see  AlertDefinition#getAlertNotificationSettings() for related documentation
		 */
		EventNotificationSettings.Builder getAlertNotificationSettingsBuilder();

		/**
		 * @see  AlertDefinition#getAlertFrequencySetting() for related documentation
		 */
		EventFrequencySettings getAlertFrequencySetting();

		/**
		 * Get the builder for EventFrequencySettings.
		 * @see  AlertDefinition#getAlertFrequencySetting() for related documentation
		 */
		EventFrequencySettings.Builder getAlertFrequencySettingBuilder();

		/**
		 * @see  AlertDefinition#isArchived() for related documentation
		 */
		boolean isArchived();

		/**
		 * @see  AlertDefinition#getModifiedTimestamp() for related documentation
		 */
		long getModifiedTimestamp();

		/**
		 * @see  AlertDefinition#isAlertSystemStatus() for related documentation
		 */
		boolean isAlertSystemStatus();

		/* --- End getters */

		/* --- Begin setters */

		/**
		 * @see  AlertDefinition#getDefinitionUUID() for related documentation
		 */
		Builder setDefinitionUUID(String definitionUUID);

		/**
		 * @see  AlertDefinition#isEnabled() for related documentation
		 */
		Builder setEnabled(boolean enabled);

		/**
		 * @see  AlertDefinition#getTenantUUID() for related documentation
		 */
		Builder setTenantUUID(String tenantUUID);

		/**
		 * @see  AlertDefinition#getRole() for related documentation
		 */
		Builder setRole(Role role);

		/**
		 * @see  AlertDefinition#getEntities() for related documentation
		 */
		Builder setEntities(List<AlertResource> entities);

		/**
		 * Adds the given entities to the current list.
		 * @see  #setEntities(List) setEntities(List) for related documentation
		 */
		Builder addEntities(AlertResource entities);

		/**
		 * This method accepts a builder, which will have its build() method called when the containing
		 * message is built.
		 * <p>
		 * Adds the given entities to the current list.
		 * @see  #setEntities(List) setEntities(List) for related documentation
		 */
		Builder addEntities(AlertResource.Builder entities);

		/**
		 * Adds the given entities to the current list.
		 * @see  #setEntities(List) setEntities(List) for related documentation
		 */
		Builder addAllEntities(Collection<AlertResource> entities);

		/**
		 * Removes the given entities from the current list.
		 * @see  #setEntities(List) setEntities(List) for related documentation
		 */
		Builder removeEntities(AlertResource entities);

		/**
		 * Removes the given entities builder from the current list.
		 * @see  #setEntities(List) setEntities(List) for related documentation
		 */
		Builder removeEntities(AlertResource.Builder entities);

		/**
		 * @see  AlertDefinition#getSourceType() for related documentation
		 */
		Builder setSourceType(short sourceType);

		/**
		 * @see  AlertDefinition#getSourceUUID() for related documentation
		 */
		Builder setSourceUUID(String sourceUUID);

		/**
		 * @see  AlertDefinition#getSourceName() for related documentation
		 */
		Builder setSourceName(String sourceName);

		/**
		 * @see  AlertDefinition#getName() for related documentation
		 */
		Builder setName(String name);

		/**
		 * @see  AlertDefinition#getSeverity() for related documentation
		 */
		Builder setSeverity(Severity severity);

		/**
		 * @see  AlertDefinition#getSeverityValue() for related documentation
		 */
		Builder setSeverityValue(short severityValue);

		/**
		 * @see  AlertDefinition#getCategory() for related documentation
		 */
		Builder setCategory(EventCategory category);

		/**
		 * @see  AlertDefinition#getSubcategory() for related documentation
		 */
		Builder setSubcategory(AlertSubcategory subcategory);

		/**
		 * @see  AlertDefinition#getCreator() for related documentation
		 */
		Builder setCreator(String creator);

		/**
		 * @see  AlertDefinition#getAlertNotificationSettings() for related documentation
		 */
		Builder setAlertNotificationSettings(EventNotificationSettings alertNotificationSettings);

		/**
		 * This method accepts a builder, which will have its build() method called when the containing
		 * message is built.
		 * <p>
		 * @see  AlertDefinition#getAlertNotificationSettings() for related documentation
		 */
		Builder setAlertNotificationSettings(EventNotificationSettings.Builder alertNotificationSettings);

		/**
		 * @see  AlertDefinition#getAlertFrequencySetting() for related documentation
		 */
		Builder setAlertFrequencySetting(EventFrequencySettings alertFrequencySetting);

		/**
		 * This method accepts a builder, which will have its build() method called when the containing
		 * message is built.
		 * <p>
		 * @see  AlertDefinition#getAlertFrequencySetting() for related documentation
		 */
		Builder setAlertFrequencySetting(EventFrequencySettings.Builder alertFrequencySetting);

		/**
		 * @see  AlertDefinition#isArchived() for related documentation
		 */
		Builder setArchived(boolean archived);

		/**
		 * @see  AlertDefinition#getModifiedTimestamp() for related documentation
		 */
		Builder setModifiedTimestamp(long modifiedTimestamp);

		/**
		 * @see  AlertDefinition#isAlertSystemStatus() for related documentation
		 */
		Builder setAlertSystemStatus(boolean alertSystemStatus);

		/* --- End setters */

		/**
		 * Builds a new AlertDefinition object from the state of this builder.
		 */
		AlertDefinition build();

		/**
		 * Clears the state of this builder.
		 * <p>
		 * After this method is called all fields will have their default value.
		 */
		Builder clear();

		/**
		 * Populates the state of this builder from the contents of {@code json}.
		 * <p>
		 */
		Builder mergeJsonObject(JsonObject json)
				throws IOException;

	}

}
