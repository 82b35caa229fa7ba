/*
 * Describes one related component as its ComponentID plus a map from property name to
 * PropertyValue, with JSON and protobuf conversion. JSON input is parsed with Gson and fed to a
 * new Builder's mergeJsonObject before build. Protobuf input is merged by protostuff into an empty
 * instance that has already been built, through the schema registered when the class loads.
 * getJsonObject nests the ID's own JSON and one JSON object per property, and equals and hashCode
 * use both fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.RelatedComponentBuilder;
import com.ibm.srm.utils.api.datamodel.impl.RelatedComponentSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Objects;

public class RelatedComponent extends com.ibm.srm.utils.api.datamodel.Message
{
  /**
   * Assigned once in the static block and then handed to protostuff by both fromProtobuf overloads
   * and by getSchema.
   */
  private static final Schema<RelatedComponent> SCHEMA;
  
  /**
   * Null leaves the componentID key out of the JSON output.
   */
  protected ComponentID componentID = null;
  /**
   * Null map means properties were never set, which differs from an empty map in JSON and in
   * equals.
   */
  protected Map<String, PropertyValue> properties = null;
  
  static {
    RuntimeSchema.register(RelatedComponent.class, RelatedComponentSchema.getInstance());
    SCHEMA = RelatedComponentSchema.getInstance();
  }
  
  protected RelatedComponent() {}
  
  public ComponentID getComponentID()
  {
    return this.componentID;
  }
  
  public Map<String, PropertyValue> getProperties()
  {
    return this.properties;
  }
  
  public Map<String, PropertyValue> getPropertiesMap()
  {
    // Returns whatever getProperties returns, so an override of that getter reaches this method as
    // well.
    return getProperties();
  }
  
  public int getPropertiesCount()
  {
    if (getProperties() != null) {
      return getProperties().size();
    }
    return 0;
  }
  
  /** The concrete instance is always a builder implementation. */
  public Builder toBuilder()
  {
    // Works only when the runtime class implements Builder; otherwise a ClassCastException is
    // thrown.
    return (Builder)this;
  }
  
  public static Builder newBuilder() {
    return new RelatedComponentBuilder();
  }
  
  public static RelatedComponent fromJsonObject(JsonObject obj) throws IOException
  {
    if (obj == null) {
      return null;
    }
    
    try
    {
      // The Builder returned by mergeJsonObject is built straight away, so the merged values end
      // up in the new message.
      return newBuilder().mergeJsonObject(obj).build();
    }
    catch (Throwable t) {
      // The broad catch means Errors and unchecked exceptions from the builder also leave as an
      // IOException.
      throw new IOException(t); }
  }
  
  public static RelatedComponent fromJSON(InputStream in) throws IOException
  {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    try {
      // Uses the platform default charset, and the stream is not closed here.
      JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
      // A document holding only the JSON null literal returns null.
      if ((elem == null) || (JsonNull.class.isAssignableFrom(elem.getClass()))) {
        return null;
      }
      // If the top-level value is not a JSON object, getAsJsonObject throws, and the catch reports
      // that as an IOException.
      return fromJsonObject(elem.getAsJsonObject());
    }
    catch (Throwable t) {
      throw new IOException(t);
    }
  }
  
  public static RelatedComponent fromJSON(java.lang.String json) throws IOException
  {
    if (json == null) {
      // A null string returns null, while the stream overload throws for a null stream.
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
  
  public static RelatedComponent fromProtobuf(InputStream in) throws IOException
  {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    RelatedComponent instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
    return instance;
  }
  
  public static RelatedComponent fromProtobuf(byte[] protobuf) throws IOException
  {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }
    RelatedComponent instance = newBuilder().build();
    // Protostuff writes the decoded fields into the instance just built; its exceptions propagate
    // unwrapped.
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }
  
  @Override
  protected Schema<RelatedComponent> getSchema()
  {
    return SCHEMA;
  }
  
  @Override
  protected JsonObject getJsonObject()
  {
    JsonObject json = new JsonObject();
    if (this.componentID != null) {
      // Delegates to the ID's own getJsonObject, so its shape comes from ComponentID.
      json.add("componentID", this.componentID.getJsonObject());
    }
    if (this.properties != null) {
      JsonObject jsonObject = new JsonObject();
      for (String propertyName : this.properties.keySet()) {
        // The "" + concatenation writes a null key as the text "null", and a null value would fail
        // when its getJsonObject is called.
        jsonObject.add("" + propertyName, this.properties.get(propertyName).getJsonObject());
      }
      json.add("properties", jsonObject);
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
    if (!(obj instanceof RelatedComponent)) {
      return false;
    }
    
    boolean equal = true;
    equal = equal ? java.util.Objects.equals(this.componentID, ((RelatedComponent)obj)
      .getComponentID()) : false;
    // Once the component IDs differ, equal is already false and the properties are not compared.
    equal = equal ? java.util.Objects.equals(this.properties, ((RelatedComponent)obj)
      .getProperties()) : false;
    
    return equal;
  }
  
  @Override
  public int hashCode()
  {
    // Each field is folded in with 31 as the multiplier; with both fields null the result is 31 *
    // (31 * 7) = 6727.
    int hash = 7;
    hash = 31 * hash + java.util.Objects.hashCode(this.componentID);
    hash = 31 * hash + java.util.Objects.hashCode(this.properties);
    return hash;
  }
  
  public static abstract interface Builder
  {
    public abstract ComponentID getComponentID();
    
    /**
     * Exposes a Builder for the nested ID, alongside the setter that takes a ComponentID.Builder.
     */
    public abstract ComponentID.Builder getComponentIDBuilder();
    
    public abstract Builder setComponentID(ComponentID componentID);
    
    public abstract Builder setComponentID(ComponentID.Builder componentIDBuilder);
    
    public abstract Map<String, PropertyValue> getProperties();
    
    public abstract Map<String, PropertyValue> getPropertiesMap();
    
    public abstract int getPropertiesCount();
    
    public abstract Builder setProperties(Map<String, PropertyValue> properties);
    
    public abstract Builder putProperties(String propertyName, PropertyValue propertyValue);
    
    public abstract Builder putProperties(String propertyName, PropertyValue.Builder propertyValueBuilder);
    
    public abstract Builder putAllProperties(Map<String, PropertyValue> properties);
    
    public abstract Builder removeProperties(String propertyName);
    
    public abstract RelatedComponent build();
    
    public abstract Builder clear();
    
    public abstract Builder mergeJsonObject(JsonObject json)
      throws IOException;
  }
}
