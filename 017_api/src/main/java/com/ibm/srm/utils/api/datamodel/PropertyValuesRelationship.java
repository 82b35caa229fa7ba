/*
 * Maps property names to PropertyValues groups and converts that map to and from JSON and
 * protobuf. Parsing goes through Gson and then a new Builder's mergeJsonObject followed by build.
 * Protobuf input is merged by protostuff into an instance that has already been built, using the
 * schema registered in the static block. getJsonObject turns the map into a nested JSON object
 * keyed by property name, and equals and hashCode rely on nothing but the map field.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.PropertyValuesRelationshipBuilder;
import com.ibm.srm.utils.api.datamodel.impl.PropertyValuesRelationshipSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Objects;

public class PropertyValuesRelationship extends com.ibm.srm.utils.api.datamodel.Message
{
  /**
   * Shared by getSchema and both fromProtobuf overloads; the same schema is registered first, so
   * the runtime registry can resolve this class when it meets it as a nested field.
   */
  private static final Schema<PropertyValuesRelationship> SCHEMA;
  
  /**
   * Null stands for an unset map; JSON output leaves the key out for null but writes an empty
   * object for an empty map.
   */
  protected Map<String, PropertyValues> propertyNameToValuesMap = null;
  
  static
  {
    RuntimeSchema.register(PropertyValuesRelationship.class, PropertyValuesRelationshipSchema.getInstance());
    SCHEMA = PropertyValuesRelationshipSchema.getInstance();
  }
  
  protected PropertyValuesRelationship() {}
  
  public Map<String, PropertyValues> getPropertyNameToValuesMap()
  {
    return this.propertyNameToValuesMap;
  }
  
  public Map<String, PropertyValues> getPropertyNameToValuesMapMap()
  {
    // Delegates to getPropertyNameToValuesMap, so an override of that getter changes both.
    return getPropertyNameToValuesMap();
  }
  
  public int getPropertyNameToValuesMapCount()
  {
    if (getPropertyNameToValuesMap() != null) {
      return getPropertyNameToValuesMap().size();
    }
    // Returns 0 both for a null map and for an empty one, so the count cannot tell them apart.
    return 0;
  }
  
  /** The concrete instance is always a builder implementation. */
  public Builder toBuilder()
  {
    // If the runtime class does not implement Builder, this cast throws ClassCastException.
    return (Builder)this;
  }
  
  public static Builder newBuilder() {
    return new PropertyValuesRelationshipBuilder();
  }
  
  public static PropertyValuesRelationship fromJsonObject(JsonObject obj) throws IOException
  {
    if (obj == null) {
      return null;
    }
    
    try
    {
      // Any Throwable raised while merging or building comes out as an IOException with the
      // original as its cause.
      return newBuilder().mergeJsonObject(obj).build();
    }
    catch (Throwable t) {
      throw new IOException(t); }
  }
  
  public static PropertyValuesRelationship fromJSON(InputStream in) throws IOException
  {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    try {
      // Bytes are read with the platform default charset, and closing the stream is left to the
      // caller.
      JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
      // The JSON literal null produces a null return rather than an empty relationship.
      if ((elem == null) || (JsonNull.class.isAssignableFrom(elem.getClass()))) {
        return null;
      }
      // Non-object input such as an array makes getAsJsonObject throw, and the catch turns that
      // into an IOException.
      return fromJsonObject(elem.getAsJsonObject());
    }
    catch (Throwable t) {
      throw new IOException(t);
    }
  }
  
  public static PropertyValuesRelationship fromJSON(java.lang.String json) throws IOException
  {
    if (json == null) {
      // A null string gives null here, while a null stream throws.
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
  
  public static PropertyValuesRelationship fromProtobuf(InputStream in) throws IOException
  {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    // The result of build is filled in place by the merge, so the caller gets the same object that
    // was built empty.
    PropertyValuesRelationship instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
    return instance;
  }
  
  public static PropertyValuesRelationship fromProtobuf(byte[] protobuf) throws IOException
  {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }
    PropertyValuesRelationship instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }
  
  @Override
  protected Schema<PropertyValuesRelationship> getSchema()
  {
    return SCHEMA;
  }
  
  @Override
  protected JsonObject getJsonObject()
  {
    JsonObject json = new JsonObject();
    if (this.propertyNameToValuesMap != null) {
      JsonObject jsonObject = new JsonObject();
      for (String propertyName : this.propertyNameToValuesMap.keySet()) {
        // Concatenating with "" turns a null key into the text "null"; each value must be
        // non-null, since its getJsonObject is called directly. Keys are written in the map's
        // iteration order.
        jsonObject.add("" + propertyName, this.propertyNameToValuesMap.get(propertyName).getJsonObject());
      }
      json.add("propertyNameToValuesMap", jsonObject);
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
    if (!(obj instanceof PropertyValuesRelationship)) {
      return false;
    }
    
    boolean equal = true;
    // Map equality compares entries, not order, so two maps with the same pairs in a different
    // order are equal.
    equal = equal ? java.util.Objects.equals(this.propertyNameToValuesMap, ((PropertyValuesRelationship)obj)
      .getPropertyNameToValuesMap()) : false;
    
    return equal;
  }
  
  @Override
  public int hashCode()
  {
    int hash = 7;
    // For a null map this gives 31 * 7 + 0 = 217.
    hash = 31 * hash + java.util.Objects.hashCode(this.propertyNameToValuesMap);
    return hash;
  }
  
  public static abstract interface Builder
  {
    public abstract Map<String, PropertyValues> getPropertyNameToValuesMap();
    
    public abstract Map<String, PropertyValues> getPropertyNameToValuesMapMap();
    
    public abstract int getPropertyNameToValuesMapCount();
    
    public abstract Builder setPropertyNameToValuesMap(Map<String, PropertyValues> propertyNameToValuesMap);
    
    public abstract Builder putPropertyNameToValuesMap(String propertyName, PropertyValues propertyValues);
    
    /**
     * Takes a PropertyValues.Builder as the value as well as a built PropertyValues.
     */
    public abstract Builder putPropertyNameToValuesMap(String propertyName, PropertyValues.Builder propertyValuesBuilder);
    
    public abstract Builder putAllPropertyNameToValuesMap(Map<String, PropertyValues> propertyNameToValuesMap);
    
    public abstract Builder removePropertyNameToValuesMap(String propertyName);
    
    public abstract PropertyValuesRelationship build();
    
    public abstract Builder clear();
    
    public abstract Builder mergeJsonObject(JsonObject json)
      throws IOException;
  }
}
