package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.AlertComponentViolationsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.AlertComponentViolationsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Message holding a component id, a map of named properties, and a list of violations. Each of the
 * three may be null; a null is different from empty.
 */
public class AlertComponentViolations extends Message {

	public interface Builder {

		ComponentID getId();
		ComponentID.Builder getIdBuilder();
		Builder setId(ComponentID componentID);
		Builder setId(ComponentID.Builder componentIDBuilder);

		/**
		 * Property keys are Strings, and they are written unchanged as JSON object member names.
		 */
		Map<String, PropertyValue> getProperties();
		Map<String, PropertyValue> getPropertiesMap();
		int getPropertiesCount();
		Builder setProperties(Map<String, PropertyValue> mapProperties);
		Builder putProperties(String key, PropertyValue value);
		Builder putProperties(String key, PropertyValue.Builder valueBuilder);
		Builder putAllProperties(Map<String, PropertyValue> mapProperties);
		Builder removeProperties(String key);

		List<AlertViolation> getViolations();
		List<AlertViolation> getViolationsList();
		int getViolationsCount();
		Builder setViolations(List<AlertViolation> alertViolations);
		Builder addViolations(AlertViolation alertViolation);
		Builder addViolations(AlertViolation.Builder alertViolationBuilder);
		Builder addAllViolations(Collection<AlertViolation> alertViolation);
		Builder removeViolations(AlertViolation element);
		Builder removeViolations(AlertViolation.Builder element);

		// Builds an AlertComponentViolations from this Builder's state.
		AlertComponentViolations build();
		
		// Resets Builder to its default state.
		Builder clear();
		
		// Merge JSON content into this Builder.
		Builder mergeJsonObject(JsonObject json) throws IOException;
	}

	/**
	 * Instantiates a new AlertComponentViolations 
	 */
	protected AlertComponentViolations() {}
	/**
	 * Gets this component's id
	 */
	public ComponentID getId() {
		return id;
	}
	/**
	 * Gets map of String key to PropertyValue value.
	 * @return properties map 
	 */
	public Map<String, PropertyValue> getProperties() {
		return properties;
	}
	public Map<String, PropertyValue> getPropertiesMap() { return getProperties(); }
	/**
	 * A null map counts as 0, so callers cannot tell null from empty by this number.
	 */
	public int getPropertiesCount() {
		if (getProperties() != null) {
			return getProperties().size();
		}
		return 0;
	}
	/**
	 * Gets the list of alert violations of this component.
	 * @return violations list 
	 */
	public List<AlertViolation> getViolations() {
		return violations;
	}
	public List<AlertViolation> getViolationsList() { return getViolations(); }
	public int getViolationsCount() {
		if (getViolations() != null) {
			return getViolations().size();
		}
		return 0;
	}

	/**
	 * Returns this instance as a modifiable Builder. The
	 * state of thie Builder is not required to produce a legal Message or any definition like.
	 * setting all required fields is optional until the build method is called.
	 * 
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * AlertComponentViolations.Builder builder = message.toBuilder();
	 * AlertComponentViolations message2 = builder.setSomeField("this is a new value").build(); 
	 * }
	 * </pre>
	 * 
	 */
	public Builder toBuilder() {
		// The object returns itself cast to Builder. Changes made through the builder therefore
		// change this message too.
		return (Builder) this; // only implemented objects are allowed.
	}

	/**
	 * Returns a new modifiable Builder instance.
	 * 
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * AlertComponentViolations.Builder builder = AlertComponentViolations.newBuilder();
	 * AlertComponentViolations message = builder.set....build();
	 * }
	 * </pre>
	 * 
	 * @return a new AlertComponentViolations.Builder instance
	 */
	public static Builder newBuilder() { return new AlertComponentViolationsBuilder(); }

	/**
	 * Initialized and returns instance of this message with fields initialized from a Gson JsonObject.
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * JsonElement elem = new JsonParser().parse(new InputStreamReader(inputStream));
	 * AlertComponentViolations message = AlertComponentViolations.fromJsonObject(elem.getAsJsonObject());
	 * }
	 * </pre>
	 * 
	 * @return an initialized message instance, or null if json is null
	 */
	public static AlertComponentViolations fromJsonObject(JsonObject json) throws IOException {
		if (json == null) {
			return null;
		}
		try {
			// All merge and build errors, Errors included, are turned into IOException.
			return newBuilder().mergeJsonObject(json).build();
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Initialized and returns instance of this message with fields initialized from a JSON encoded InputStream.
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * AlertComponentViolations message = AlertComponentViolations.fromJSON(inputStream);
	 * }
	 * </pre>
	 * 
	 * @return	an initialized message instance
	 * @throws 	IOException	if there was an error obtaining data from input stream, or if inputStream is null
	 */
	public static AlertComponentViolations fromJSON(InputStream is) throws IOException {
		if (is == null) {
			throw new IOException("InputStream is null");
		}
		try {
			JsonElement elem = new JsonParser().parse(new InputStreamReader(is));
			// A JSON null document returns null. A non-object document fails in getAsJsonObject,
			// and that failure is rethrown wrapped.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Initialized and returns instance of this message with fields initialized from a JSON encoded string.
	 * <p>
	 * example:
	 * <pre>
	 * {@code
	 * AlertComponentViolations message = AlertComponentViolations.fromJSON(jsonString);
	 * }
	 * </pre>
	 * 
	 * @return	an initialized message instance, or null if jsonString is null
	 * @throws 	IOException	if jsonString cannot be parsed into JsonElement
	 */
	public static AlertComponentViolations fromJSON(String str) throws IOException {
		if (str == null) {
			return null;
		}
		try {
			JsonElement elem = new JsonParser().parse(str);
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	public static AlertComponentViolations fromProtobuf(InputStream is) throws IOException {
		if (is == null) {
			throw new IOException("InputStream is null");
		}
		// Fields that are not present in the protobuf input stay null on the returned instance.
		AlertComponentViolations instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(is, instance, SCHEMA);
		return instance;
	}

	public static AlertComponentViolations fromProtobuf(byte[] data) throws IOException {
		if (data == null) {
			throw new IOException("Protobuf array is null");
		}
		AlertComponentViolations instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(data, instance, SCHEMA);
		return instance;
	}

	protected Schema<AlertComponentViolations> getSchema() { return SCHEMA; }

	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		if (id != null) {
			json.add("id", id.getJsonObject());
		}
		if (properties != null) {
			// Properties are written as a nested JSON object. Members follow the key order of the
			// map, so output order varies with the map implementation.
			JsonObject jsonObject = new JsonObject();
			for (String key : properties.keySet()) {
				// A key mapped to a null PropertyValue would throw a NullPointerException here.
				// The "" + key turns a null key into the member name "null".
				jsonObject.add("" + key, properties.get(key).getJsonObject());
			}
			json.add("properties", jsonObject);
		}
		if (violations != null) {
			JsonArray jsonArray = new JsonArray();
			for (AlertViolation obj : violations) {
				// A null violation in the list would throw a NullPointerException.
				jsonArray.add(obj.getJsonObject());
			}
			json.add("violations", jsonArray);
		}
		return json;
	}

	/**
	 * Compares id, properties and violations. Violation order matters.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof AlertComponentViolations)) return false;
		if (o == this) return true;

		boolean result = true;
		result = result && Objects.equals(id, ((AlertComponentViolations)o).getId());
		result = result && Objects.equals(properties, ((AlertComponentViolations)o).getProperties());
		result = result && Objects.equals(violations, ((AlertComponentViolations)o).getViolations());
		return result;
	}

	public int hashCode() {
		// Example with all fields null: 31 * (31 * (31 * 7)) = 208537.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(id);
		hash = 31 * hash + Objects.hashCode(properties);
		hash = 31 * hash + Objects.hashCode(violations);
		return hash;
	}

	protected ComponentID id = null;
	protected Map<String, PropertyValue> properties = null;
	protected List<AlertViolation> violations = null;
	private static final Schema<AlertComponentViolations> SCHEMA;

	static {
		RuntimeSchema.register(AlertComponentViolations.class, AlertComponentViolationsSchema.getInstance());
		SCHEMA = AlertComponentViolationsSchema.getInstance();
	}
}
