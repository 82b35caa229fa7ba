/*
 * Wraps an ordered list of RelatedComponent messages and converts it to and from JSON and
 * protobuf. The JSON readers parse with Gson and pass the top-level object through a new Builder's
 * mergeJsonObject and build. The protobuf readers merge the input into an empty built instance
 * through the schema registered in the static block. Serialising to JSON calls each element's
 * getJsonObject in list order, and equality and hashing look only at the list.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.RelatedComponentsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.RelatedComponentsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class RelatedComponents extends com.ibm.srm.utils.api.datamodel.Message
{
  /**
   * Set in the static block after the same schema is registered, and then used by getSchema and
   * the protobuf readers.
   */
  private static final Schema<RelatedComponents> SCHEMA;
  
  /**
   * A null list differs from an empty one: JSON drops the key for null, and equals treats the two
   * as unequal.
   */
  protected List<RelatedComponent> relatedComponents = null;
  
  static {
    RuntimeSchema.register(RelatedComponents.class, RelatedComponentsSchema.getInstance());
    SCHEMA = RelatedComponentsSchema.getInstance();
  }
  
  protected RelatedComponents() {}
  
  public List<RelatedComponent> getRelatedComponents()
  {
    return this.relatedComponents;
  }
  
  public List<RelatedComponent> getRelatedComponentsList()
  {
    // Delegates to getRelatedComponents, so the two always agree unless that getter is overridden.
    return getRelatedComponents();
  }
  
  public int getRelatedComponentsCount()
  {
    if (getRelatedComponents() != null) {
      return getRelatedComponents().size();
    }
    // Reports 0 when no list has been set.
    return 0;
  }
  
  /** The concrete instance is always a builder implementation. */
  public Builder toBuilder()
  {
    // A ClassCastException follows if this object's class does not implement Builder.
    return (Builder)this;
  }
  
  public static Builder newBuilder() {
    return new RelatedComponentsBuilder();
  }
  
  public static RelatedComponents fromJsonObject(JsonObject obj) throws IOException
  {
    if (obj == null) {
      return null;
    }
    
    try
    {
      // Chains the merge and the build, because mergeJsonObject returns the Builder it was called
      // on.
      return newBuilder().mergeJsonObject(obj).build();
    }
    catch (Throwable t) {
      // Any failure, checked or not, reaches the caller as an IOException whose cause is the
      // original Throwable.
      throw new IOException(t); }
  }
  
  public static RelatedComponents fromJSON(InputStream in) throws IOException
  {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    try {
      // The input is decoded with the platform default charset, and the caller keeps ownership of
      // the stream.
      JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
      if ((elem == null) || (JsonNull.class.isAssignableFrom(elem.getClass()))) {
        return null;
      }
      // An IOException thrown inside fromJsonObject is caught below and wrapped a second time.
      return fromJsonObject(elem.getAsJsonObject());
    }
    catch (Throwable t) {
      throw new IOException(t);
    }
  }
  
  public static RelatedComponents fromJSON(java.lang.String json) throws IOException
  {
    if (json == null) {
      // This overload returns null for null input, where the stream overload throws.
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
  
  public static RelatedComponents fromProtobuf(InputStream in) throws IOException
  {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    // The empty built instance is the merge target, so decoded fields land directly in the
    // returned object.
    RelatedComponents instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
    return instance;
  }
  
  public static RelatedComponents fromProtobuf(byte[] protobuf) throws IOException
  {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }
    RelatedComponents instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }
  
  @Override
  protected Schema<RelatedComponents> getSchema()
  {
    return SCHEMA;
  }
  
  @Override
  protected JsonObject getJsonObject()
  {
    JsonObject json = new JsonObject();
    if (this.relatedComponents != null) {
      JsonArray jsonArray = new JsonArray();
      for (RelatedComponent relatedComponent : this.relatedComponents) {
        // Every element must be non-null, since its getJsonObject is called without a check; the
        // array keeps list order.
        jsonArray.add(relatedComponent.getJsonObject());
      }
      json.add("relatedComponents", jsonArray);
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
    if (!(obj instanceof RelatedComponents)) {
      return false;
    }
    
    boolean equal = true;
    // List equality is element by element and order-sensitive, so the same components in another
    // order are not equal.
    equal = equal ? java.util.Objects.equals(this.relatedComponents, ((RelatedComponents)obj)
      .getRelatedComponents()) : false;
    
    return equal;
  }
  
  @Override
  public int hashCode()
  {
    int hash = 7;
    // A null list hashes to 31 * 7 + 0 = 217.
    hash = 31 * hash + java.util.Objects.hashCode(this.relatedComponents);
    return hash;
  }
  
  public static abstract interface Builder
  {
    public abstract List<RelatedComponent> getRelatedComponents();
    
    public abstract List<RelatedComponent> getRelatedComponentsList();
    
    public abstract int getRelatedComponentsCount();
    
    public abstract Builder setRelatedComponents(List<RelatedComponent> relatedComponents);
    
    public abstract Builder addRelatedComponents(RelatedComponent relatedComponent);
    
    public abstract Builder addRelatedComponents(RelatedComponent.Builder relatedComponentBuilder);
    
    public abstract Builder addAllRelatedComponents(Collection<RelatedComponent> relatedComponents);
    
    public abstract Builder removeRelatedComponents(RelatedComponent relatedComponent);
    
    public abstract Builder removeRelatedComponents(RelatedComponent.Builder relatedComponentBuilder);
    
    public abstract RelatedComponents build();
    
    public abstract Builder clear();
    
    /**
     * Returns the Builder so that fromJsonObject can call build on the result directly.
     */
    public abstract Builder mergeJsonObject(JsonObject json)
      throws IOException;
  }
}
