/*
 * Holds an ordered list of PropertyValue messages and converts it to and from JSON and protobuf.
 * The JSON readers parse text with Gson, then pass the object to a fresh Builder through
 * mergeJsonObject and call build. The protobuf readers build an empty instance first and let
 * protostuff merge the bytes into it through the shared SCHEMA. equals and hashCode depend only on
 * the list field, so they stay consistent with each other.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.PropertyValuesBuilder;
import com.ibm.srm.utils.api.datamodel.impl.PropertyValuesSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class PropertyValues extends com.ibm.srm.utils.api.datamodel.Message
{
  /**
   * Registered with the protostuff runtime registry in the static block, then used by both
   * fromProtobuf overloads and returned by getSchema.
   */
  private static final Schema<PropertyValues> SCHEMA;
  
  /**
   * Null means no list was set, which getJsonObject and equals treat differently from an empty
   * list.
   */
  protected List<PropertyValue> propertyValues = null;
  
  static {
    RuntimeSchema.register(PropertyValues.class, PropertyValuesSchema.getInstance());
    SCHEMA = PropertyValuesSchema.getInstance();
  }
  
  protected PropertyValues() {}
  
  public List<PropertyValue> getPropertyValues()
  {
    return this.propertyValues;
  }
  
  public List<PropertyValue> getPropertyValuesList()
  {
    return getPropertyValues();
  }
  
  public int getPropertyValuesCount()
  {
    if (getPropertyValues() != null) {
      return getPropertyValues().size();
    }
    // A null list counts as 0, the same as an empty one.
    return 0;
  }
  
  /** The concrete instance is always a builder implementation. */
  public Builder toBuilder()
  {
    // Throws ClassCastException if called on an instance whose class does not implement Builder.
    return (Builder)this;
  }
  
  public static Builder newBuilder() {
    return new PropertyValuesBuilder();
  }
  
  public static PropertyValues fromJsonObject(JsonObject obj) throws IOException
  {
    if (obj == null) {
      return null;
    }
    
    try
    {
      // mergeJsonObject returns the Builder, which lets the parse and the build run as one chain.
      return newBuilder().mergeJsonObject(obj).build();
    }
    catch (Throwable t) {
      // Every Throwable, including Errors and runtime exceptions from the builder, is rethrown as
      // an IOException with the original as its cause.
      throw new IOException(t); }
  }
  
  public static PropertyValues fromJSON(InputStream in) throws IOException
  {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    try {
      // The reader decodes with the platform default charset, and the stream is left open for the
      // caller to close.
      JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
      // JSON text that is just the null literal gives a null result, not an empty message.
      if ((elem == null) || (JsonNull.class.isAssignableFrom(elem.getClass()))) {
        return null;
      }
      // A top-level array or primitive makes getAsJsonObject throw IllegalStateException, which
      // the catch wraps; an IOException from fromJsonObject gets wrapped a second time.
      return fromJsonObject(elem.getAsJsonObject());
    }
    catch (Throwable t) {
      throw new IOException(t);
    }
  }
  
  public static PropertyValues fromJSON(java.lang.String json) throws IOException
  {
    // Unlike the stream overload, a null string returns null instead of throwing.
    if (json == null) {
      return null;
    }
    try {
      JsonElement elem = new JsonParser().parse(json);
      if ((elem == null) || (JsonNull.class.isAssignableFrom(elem.getClass()))) {
        return null;
      }
      return fromJsonObject(elem.getAsJsonObject());
    }
    catch (Throwable t) {
      throw new IOException(t);
    }
  }
  
  public static PropertyValues fromProtobuf(InputStream in) throws IOException
  {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    PropertyValues instance = newBuilder().build();
    // The bytes are merged into the fields of the already built instance, and exceptions here are
    // not wrapped as they are in the JSON readers.
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
    return instance;
  }
  
  public static PropertyValues fromProtobuf(byte[] protobuf) throws IOException
  {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }
    PropertyValues instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }
  
  @Override
  protected Schema<PropertyValues> getSchema()
  {
    return SCHEMA;
  }
  
  @Override
  protected JsonObject getJsonObject()
  {
    JsonObject json = new JsonObject();
    // A null list leaves the propertyValues key out, while an empty list writes an empty array.
    if (this.propertyValues != null) {
      JsonArray jsonArray = new JsonArray();
      for (PropertyValue propertyValue : this.propertyValues) {
        // Each element must be non-null, because its getJsonObject is called directly.
        jsonArray.add(propertyValue.getJsonObject());
      }
      json.add("propertyValues", jsonArray);
    }
    return json;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    // Uses instanceof, so an instance of any subclass can equal a plain one that holds an equal
    // list.
    if (!(obj instanceof PropertyValues)) {
      return false;
    }
    
    boolean equal = true;
    equal = equal ? java.util.Objects.equals(this.propertyValues, ((PropertyValues)obj)
      .getPropertyValues()) : false;
    
    return equal;
  }
  
  @Override
  public int hashCode()
  {
    // With a null list the result is 31 * 7 + 0 = 217.
    int hash = 7;
    hash = 31 * hash + java.util.Objects.hashCode(this.propertyValues);
    return hash;
  }
  
  public static abstract interface Builder
  {
    public abstract List<PropertyValue> getPropertyValues();
    
    public abstract List<PropertyValue> getPropertyValuesList();
    
    public abstract int getPropertyValuesCount();
    
    public abstract Builder setPropertyValues(List<PropertyValue> propertyValues);
    
    public abstract Builder addPropertyValues(PropertyValue propertyValue);
    
    public abstract Builder addPropertyValues(PropertyValue.Builder propertyValueBuilder);
    
    public abstract Builder addAllPropertyValues(Collection<PropertyValue> propertyValues);
    
    public abstract Builder removePropertyValues(PropertyValue propertyValue);
    
    public abstract Builder removePropertyValues(PropertyValue.Builder propertyValueBuilder);
    
    public abstract PropertyValues build();
    
    public abstract Builder clear();
    
    public abstract Builder mergeJsonObject(JsonObject json)
      throws IOException;
  }
}
