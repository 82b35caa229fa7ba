package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.AlertConstraintBuilder;
import com.ibm.srm.utils.api.datamodel.impl.AlertConstraintSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 *  In-process representation of the AlertConstraint message.
 * <p>
 *  @see com.ibm.srm.utils.api.datamodel.impl.AlertConstraintSchema
 */
public class AlertConstraint
		extends Message {

	/**
	 * Schema used to map this class to the protocol.
	 */
	private static final Schema<AlertConstraint> SCHEMA;

	static {

		// Register the schema with the runtime.
		RuntimeSchema.register(AlertConstraint.class, AlertConstraintSchema.getInstance());

		// Kept in a static field so getSchema() and the protobuf readers reuse one schema object
		// instead of asking for it on every call.
		SCHEMA = AlertConstraintSchema.getInstance();

	}

	/**
	 * Protected so instances come from newBuilder() or the from* factories rather than direct
	 * construction.
	 */
	protected AlertConstraint() {
	}

	/* --- Begin fields */

	/**
	 *  The name of the constraint.
	 */
	protected String name = null;

	/**
	 *  The name of the operator to use in the constraint.
	 */
	protected String operator = null;

	/**
	 *  A representation of the value to apply on the right side of the operator.
	 */
	protected PropertyValue propertyValue = null;

	/**
	 *  The value used in the constraint directly, usually combined with a unit.
	 */
	protected double metricValue = 0.0;

	/**
	 *  (optional) the unit of the value used in the constraint.
	 */
	protected byte unit = (byte) 0;

	/**
	 *  (optional) The type of constraint.
	 */
	protected byte type = (byte) 0;

	/**
	 *  (optional) the unit of the value represented in the constraint, independent of the unit used in the condition
	 */
	protected byte metricUnit = (byte) 0;

	/* --- End fields */

	/* --- Begin getters */

	/**
	 *  The name of the constraint.
	 */
	public String getName() {

		return name;
	}

	/**
	 *  The name of the operator to use in the constraint.
	 */
	public String getOperator() {

		return operator;
	}

	/**
	 *  A representation of the value to apply on the right side of the operator.
	 */
	public PropertyValue getPropertyValue() {

		return propertyValue;
	}

	/**
	 *  The value used in the constraint directly, usually combined with a unit.
	 */
	public double getMetricValue() {

		return metricValue;
	}

	/**
	 *  (optional) the unit of the value used in the constraint.
	 */
	public byte getUnit() {

		return unit;
	}

	/**
	 *  (optional) The type of constraint.
	 */
	public byte getType() {

		return type;
	}

	/**
	 *  (optional) the unit of the value represented in the constraint, independent of the unit used in the condition
	 */
	public byte getMetricUnit() {

		return metricUnit;
	}

	/* --- End getters */

	/**
	 * Creates a builder for AlertConstraint.
	 * <p>
	 */
	public Builder toBuilder() {

		// Returns this same object, not a copy, so setters called through the result change this
		// instance. The cast only succeeds when the concrete object also implements Builder;
		// otherwise it throws ClassCastException.
		return (Builder) this;

	}

	/**
	 * Creates a new AlertConstraint.Builder
	 * <p>
	 */
	public static Builder newBuilder() {

		return new AlertConstraintBuilder();

	}

	/**
	 * Creates new instance and loads its data from json.
	 * <p>
	 */
	public static AlertConstraint fromJsonObject(JsonObject obj)
			throws IOException {
		// A null object yields null rather than an empty message, so callers must handle a null
		// result.
		if (obj == null) {
			return null;
		}
		try {
			// Any failure while merging or building, including runtime exceptions, is rethrown as
			// an IOException with the original as its cause.
			return newBuilder().mergeJsonObject(obj).build();
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Creates new instance and loads its data from a stream of json.
	 * <p>
	 */
	public static AlertConstraint fromJSON(InputStream in)
			throws IOException {
		// A null stream is an error here, while fromJSON(String) returns null for a null string.
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		try {
			final JsonParser parser = new JsonParser();
			final JsonElement elem = parser.parse(new InputStreamReader(in));
			// A JSON null literal produces a null message instead of a message with default
			// fields.
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			// A top-level array or primitive makes getAsJsonObject throw, and the catch below
			// reports that as an IOException.
			return fromJsonObject(elem.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/**
	 * Creates new instance and loads its data from a string of json.
	 * <p>
	 */
	public static AlertConstraint fromJSON(String json)
			throws IOException {
		// Unlike the stream variant, a null string is not an error and yields null.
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
	public static AlertConstraint fromProtobuf(InputStream in)
			throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		// Starts from a builder-made instance with default field values, so any field missing from
		// the protobuf data keeps its default.
		AlertConstraint instance = newBuilder().build();

		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

		return instance;
	}

	/**
	 * Creates new instance and loads its data from an array of protobuf bytes.
	 * <p>
	 */
	public static AlertConstraint fromProtobuf(byte[] protobuf)
			throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}
		AlertConstraint instance = newBuilder().build();

		// Parse errors from the byte array propagate as IOException from the protobuf library
		// rather than being wrapped here.
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

		return instance;
	}

	@Override
	protected Schema<AlertConstraint> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();

		if (name != null) {
			json.addProperty("name", name);
		}

		if (operator != null) {
			json.addProperty("operator", operator);
		}

		if (propertyValue != null) {
			json.add("propertyValue", propertyValue.getJsonObject());
		}

		// Only non-zero finite values are written. NaN and the infinities are dropped, and so is
		// -0.0, because -0.0 != 0.0 is false. Dropping them means a JSON round trip does not
		// preserve those values.
		if (metricValue != 0.0
				&& Double.isFinite(metricValue)) {
			json.addProperty("metricValue", metricValue);
		}

		// The byte fields are written as JSON numbers and skipped when 0, so a reader sees an
		// absent key for the default.
		if (unit != 0) {
			json.addProperty("unit", unit);
		}

		if (type != 0) {
			json.addProperty("type", type);
		}

		if (metricUnit != 0) {
			json.addProperty("metricUnit", metricUnit);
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
		if (!(obj instanceof AlertConstraint)) {
			return false;
		}

		boolean equal = true;

		equal = equal ? Objects.equals(name ,
				((AlertConstraint) obj).getName()) : false;

		equal = equal ? Objects.equals(operator ,
				((AlertConstraint) obj).getOperator()) : false;

		equal = equal ? Objects.equals(propertyValue ,
				((AlertConstraint) obj).getPropertyValue()) : false;

		// Objects.equals boxes the doubles, so Double.equals applies: NaN equals NaN, and 0.0 is
		// not equal to -0.0, unlike the == operator.
		equal = equal ? Objects.equals(metricValue ,
				((AlertConstraint) obj).getMetricValue()) : false;

		equal = equal ? Objects.equals(unit ,
				((AlertConstraint) obj).getUnit()) : false;

		equal = equal ? Objects.equals(type ,
				((AlertConstraint) obj).getType()) : false;

		equal = equal ? Objects.equals(metricUnit ,
				((AlertConstraint) obj).getMetricUnit()) : false;

		return equal;
	}

	@Override
	public int hashCode() {
		// Folds each field in the same order equals compares them, so equal messages get equal
		// hashes; for example, all-null and zero fields start from 7 and multiply by 31 at each
		// step.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(name);
		hash = 31 * hash + Objects.hashCode(operator);
		hash = 31 * hash + Objects.hashCode(propertyValue);
		// Boxes to Double, matching the equality rule used in equals, so NaN values hash alike.
		hash = 31 * hash + Objects.hashCode(metricValue);
		hash = 31 * hash + Objects.hashCode(unit);
		hash = 31 * hash + Objects.hashCode(type);
		hash = 31 * hash + Objects.hashCode(metricUnit);

		return hash;
	}

	/**
	 * Builder interface for the AlertConstraint message.
	 * Use com.ibm.srm.utils.api.datamodel.AlertConstraint.newBuilder() to obtain a new instance, or use
	 * com.ibm.srm.utils.api.datamodel.AlertConstraint.toBuilder() to get a Builder for an already existing AlertConstraint object.
	 * Call build() on this object to obtain an instance of the AlertConstraint message.
	 * <p>
	 * @see com.ibm.srm.utils.api.datamodel.impl.AlertConstraintBuilder
	 */
	public static interface Builder {

		/* --- Begin getters */

		/**
		 * @see  AlertConstraint#getName() for related documentation
		 */
		String getName();

		/**
		 * @see  AlertConstraint#getOperator() for related documentation
		 */
		String getOperator();

		/**
		 * @see  AlertConstraint#getPropertyValue() for related documentation
		 */
		PropertyValue getPropertyValue();

		/**
		 * Get the builder for PropertyValue.
		 * @see  AlertConstraint#getPropertyValue() for related documentation
		 */
		PropertyValue.Builder getPropertyValueBuilder();

		/**
		 * @see  AlertConstraint#getMetricValue() for related documentation
		 */
		double getMetricValue();

		/**
		 * @see  AlertConstraint#getUnit() for related documentation
		 */
		byte getUnit();

		/**
		 * @see  AlertConstraint#getType() for related documentation
		 */
		byte getType();

		/**
		 * @see  AlertConstraint#getMetricUnit() for related documentation
		 */
		byte getMetricUnit();

		/* --- End getters */

		/* --- Begin setters */

		/**
		 * @see  AlertConstraint#getName() for related documentation
		 */
		Builder setName(String name);

		/**
		 * @see  AlertConstraint#getOperator() for related documentation
		 */
		Builder setOperator(String operator);

		/**
		 * @see  AlertConstraint#getPropertyValue() for related documentation
		 */
		Builder setPropertyValue(PropertyValue propertyValue);

		/**
		 * This method accepts a builder, which will have its build() method called when the containing
		 * message is built.
		 * <p>
		 * @see  AlertConstraint#getPropertyValue() for related documentation
		 */
		Builder setPropertyValue(PropertyValue.Builder propertyValue);

		/**
		 * @see  AlertConstraint#getMetricValue() for related documentation
		 */
		Builder setMetricValue(double metricValue);

		/**
		 * @see  AlertConstraint#getUnit() for related documentation
		 */
		Builder setUnit(byte unit);

		/**
		 * @see  AlertConstraint#getType() for related documentation
		 */
		Builder setType(byte type);

		/**
		 * @see  AlertConstraint#getMetricUnit() for related documentation
		 */
		Builder setMetricUnit(byte metricUnit);

		/* --- End setters */

		/**
		 * Builds a new AlertConstraint object from the state of this builder.
		 */
		AlertConstraint build();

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
