package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.AlertViolationBuilder;
import com.ibm.srm.utils.api.datamodel.impl.AlertViolationSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Objects;

/**
 * Here are the alert conditions that led to the alert
 */
public class AlertViolation extends Message
{
  private static final Schema<AlertViolation> SCHEMA;

  static
  {
    // This registration must precede the SCHEMA assignment's use, so that protostuff serializes
    // nested AlertViolation values with this schema and not a reflective one.
    RuntimeSchema.register(AlertViolation.class, AlertViolationSchema.getInstance());
    SCHEMA = AlertViolationSchema.getInstance();
  }

  /**
   * UUID of the constraint that caused the violation, to track the violation back.
   */
  protected String violationUUID = null;

  /**
   * The alert condition that the alert violates against.
   */
  protected AlertConstraint condition = null;

  protected Map<String, PropertyValue> properties = null;

  /**
   * If the constraint represents a metric threshold, the value of the threshold (to facilitate evaluation at the
   * alerting/notification engine)
   */
  protected double metricValue = 0.0;

  protected AlertViolation()
  {
  }

  public String getViolationUUID()
  {
    return this.violationUUID;
  }

  public AlertConstraint getCondition()
  {
    return this.condition;
  }

  public Map<String, PropertyValue> getProperties()
  {
    return this.properties;
  }

  public Map<String, PropertyValue> getPropertiesMap()
  {
    return getProperties();
  }

  public int getPropertiesCount()
  {
    // A null map reports 0 entries, the same as an empty map.
    if(getProperties() != null) return getProperties().size();
    else return 0;
  }

  /**
   * If the constraint represents a metric threshold, the value of the threshold (to facilitate evaluation at the
   * alerting/notification engine)
   */
  public double getMetricValue()
  {
    return this.metricValue;
  }

  public Builder toBuilder()
  {
    // This works only for instances created by AlertViolationBuilder. The builder is this same
    // object, so setting values on it changes this violation.
    return (Builder)this;
  }

  public static Builder newBuilder()
  {
    return new AlertViolationBuilder();
  }

  public static AlertViolation fromJsonObject(JsonObject obj) throws IOException
  {
    // Return if the json is null
    if(obj == null) return null;

    try
    {
      // Return the instance from the json
      return newBuilder().mergeJsonObject(obj).build();
    }
    catch(Throwable t)
    {
      // Throw IOException
      throw new IOException(t);
    }
  }

  public static AlertViolation fromJSON(InputStream in) throws IOException
  {
    // Throw IOException is the stream is null
    if(in == null) throw new IOException("InputStream is null");

    try
    {
      // Parse the input stream & convert it to a json object
      JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
      // Return if the json is null.
      // Note: jsonElement always converts null declarations into JsonNull instances.
      if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) return null;

      // Return the instance from the json
      return fromJsonObject(elem.getAsJsonObject());
    }
    catch(Throwable t)
    {
      // Throw IOException
      throw new IOException(t);
    }
  }

  public static AlertViolation fromJSON(String json) throws IOException
  {
    // Return if the json is null
    if(json == null) return null;

    try
    {
      // Parse the json string & convert it to a json object
      JsonElement elem = new JsonParser().parse(json);
      // Return if the json is null.
      // Note: jsonElement always converts null declarations into JsonNull instances.
      if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) return null;

      // Return the instance from the json
      return fromJsonObject(elem.getAsJsonObject());
    }
    catch(Throwable t)
    {
      // Throw IOException
      throw new IOException(t);
    }
  }

  public static AlertViolation fromProtobuf(InputStream in) throws IOException
  {
    // Throw IOException is the stream is null
    if(in == null) throw new IOException("InputStream is null");

    // Create an empty instance.
    AlertViolation instance = newBuilder().build();
    // Fields missing from the stream keep their defaults; metricValue stays 0.0 and the references
    // stay null.
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
    return instance;
  }

  public static AlertViolation fromProtobuf(byte[] protobuf) throws IOException
  {
    // Throw IOException is the protobuf is null
    if(protobuf == null) throw new IOException("Protobuf array is null");

    // Create an empty instance.
    AlertViolation instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  @Override
  protected Schema<AlertViolation> getSchema()
  {
    return SCHEMA;
  }

  @Override
  protected JsonObject getJsonObject()
  {
    JsonObject json = new JsonObject();

    if(this.violationUUID != null) json.addProperty("violationUUID", this.violationUUID);
    if(this.condition != null) json.add("condition", this.condition.getJsonObject());
    if(this.properties != null)
    {
      JsonObject jsonObject = new JsonObject();
      // Each value's getJsonObject is called with no null check, so a map entry holding a null
      // PropertyValue throws NullPointerException here.
      for(String obj : this.properties.keySet())
        jsonObject.add(obj+"", this.properties.get(obj).getJsonObject());

      json.add("properties", jsonObject);
    }
    // Zero, NaN and the infinities are all omitted, because JSON has no literal for NaN or
    // infinity. They read back as 0.0, so such values do not survive a JSON round trip.
    if(this.metricValue != 0.0 && Double.isFinite(this.metricValue))
      json.addProperty("metricValue", this.metricValue);

    return json;
  }

  public boolean equals(Object obj)
  {
    if(obj == null) return false;
    if(obj == this) return true;
    if(!(obj instanceof AlertViolation)) return false;

    boolean equal = true;
    // An object of another class gives false before any cast is made.
    equal = (!equal ? false : Objects.equals(this.violationUUID, ((AlertViolation)obj).getViolationUUID()));
    equal = (!equal ? false : Objects.equals(this.condition, ((AlertViolation)obj).getCondition()));
    equal = (!equal ? false : Objects.equals(this.properties, ((AlertViolation)obj).getProperties()));
    // Objects.equals boxes to Double, so NaN equals NaN and 0.0 differs from -0.0. This matches
    // Double.hashCode used for the hash below.
    equal = (!equal ? false : Objects.equals(this.metricValue, ((AlertViolation)obj).getMetricValue()));

    return equal;
  }

  public int hashCode()
  {
    int hash = 7;

    hash = 31 * hash + Objects.hashCode(this.violationUUID);
    hash = 31 * hash + Objects.hashCode(this.condition);
    hash = 31 * hash + Objects.hashCode(this.properties);
    hash = 31 * hash + Objects.hashCode(this.metricValue);

    return hash;
  }

  public static interface Builder
  {
    /**
     * UUID of the constraint that caused the violation, to track the violation back.
     */
    String getViolationUUID();

    /**
     * UUID of the constraint that caused the violation, to track the violation back.
     */
    Builder setViolationUUID(String violationUUID);

    /**
     * The alert condition that the alert violates against.
     */
    AlertConstraint getCondition();

    /**
     * The alert condition that the alert violates against.
     */
    AlertConstraint.Builder getConditionBuilder();

    /**
     * The alert condition that the alert violates against.
     */
    Builder setCondition(AlertConstraint condition);

    /**
     * The alert condition that the alert violates against.
     */
    Builder setCondition(AlertConstraint.Builder conditionBuilder);

    Map<String, PropertyValue> getProperties();
    Map<String, PropertyValue> getPropertiesMap();
    int getPropertiesCount();
    Builder setProperties(Map<String, PropertyValue> properties);
    Builder putProperties(String key, PropertyValue value);
    Builder putProperties(String key, PropertyValue.Builder valueBuilder);
    Builder putAllProperties(Map<String, PropertyValue> properties);
    Builder removeProperties(String key);

    /**
     * If the constraint represents a metric threshold, the value of the threshold (to facilitate evaluation at the
     * alerting/notification engine)
     */
    double getMetricValue();

    /**
     * If the constraint represents a metric threshold, the value of the threshold (to facilitate evaluation at the
     * alerting/notification engine)
     */
    Builder setMetricValue(double metricValue);

    AlertViolation build();
    Builder clear();
    Builder mergeJsonObject(JsonObject json) throws IOException;
  }
}
