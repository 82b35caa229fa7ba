package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.AlertResourceBuilder;
import com.ibm.srm.utils.api.datamodel.impl.AlertResourceSchema;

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
 * Class that models an alert resource
 */
public class AlertResource extends Message
{
  private static final Schema<AlertResource> SCHEMA;

  static
  {
    // Registering the custom schema before anything reads SCHEMA makes protostuff's runtime use it
    // for this class, including when AlertResource is nested inside another message.
    RuntimeSchema.register(AlertResource.class, AlertResourceSchema.getInstance());
    SCHEMA = AlertResourceSchema.getInstance();
  }

  /**
   * Resource type as defined by DMS.
   */
  protected short resourceType = 0;

  /**
   * One instance type that represents the UI resource types
   */
  protected short internalResourceType = 0;

  /**
   * The alert constraints.
   */
  protected List<AlertConstraint> constraints = null;

  protected AlertResource()
  {
  }

  public short getResourceType()
  {
    return this.resourceType;
  }

  public short getInternalResourceType()
  {
    return this.internalResourceType;
  }

  public List<AlertConstraint> getConstraints()
  {
    return this.constraints;
  }

  public List<AlertConstraint> getConstraintsList()
  {
    return getConstraints();
  }

  public int getConstraintsCount()
  {
    // A null list counts as 0, so callers can't tell null from empty by the count alone.
    if(getConstraints() != null) return getConstraints().size();
    else return 0;
  }

  public Builder toBuilder()
  {
    // The instance is cast to Builder, so this only works when the object was created by
    // AlertResourceBuilder; any other subclass throws ClassCastException. The returned builder is
    // the same object, so its setters change this instance.
    return (Builder)this;
  }

  public static Builder newBuilder()
  {
    return new AlertResourceBuilder();
  }

  public static AlertResource fromJsonObject(JsonObject obj) throws IOException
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

  public static AlertResource fromJSON(InputStream in) throws IOException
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

  public static AlertResource fromJSON(String json) throws IOException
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

  public static AlertResource fromProtobuf(InputStream in) throws IOException
  {
    // Throw IOException is the stream is null
    if(in == null) throw new IOException("InputStream is null");

    // Create an empty instance.
    AlertResource instance = newBuilder().build();
    // Merges into a freshly built empty instance, so fields absent from the stream keep their
    // defaults (0 or null).
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
    return instance;
  }

  public static AlertResource fromProtobuf(byte[] protobuf) throws IOException
  {
    // Throw IOException is the protobuf is null
    if(protobuf == null) throw new IOException("Protobuf array is null");

    // Create an empty instance.
    AlertResource instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  protected Schema<AlertResource> getSchema()
  {
    return SCHEMA;
  }

  protected JsonObject getJsonObject()
  {
    JsonObject json = new JsonObject();

    // Zero fields are left out of the JSON, so a zero and a never-set value serialize the same way
    // and both come back as 0.
    if(this.resourceType != 0) json.addProperty("resourceType", this.resourceType);
    if(this.internalResourceType != 0) json.addProperty("internalResourceType", this.internalResourceType);
    // A null list is omitted, but an empty list is written as an empty array, so null and empty
    // stay distinct in JSON.
    if(this.constraints != null)
    {
      JsonArray jsonArray = new JsonArray();
      for(AlertConstraint obj : this.constraints)
        jsonArray.add(obj.getJsonObject());

      json.add("constraints", jsonArray);
    }

    return json;
  }

  public boolean equals(Object obj)
  {
    if(!(obj instanceof AlertResource)) return false;
    if(obj == this) return true;

    boolean equal = true;
    equal = (!equal ? false : Objects.equals(this.resourceType, ((AlertResource)obj).getResourceType()));
    equal = (!equal ? false : Objects.equals(this.internalResourceType, ((AlertResource)obj).getInternalResourceType()));
    equal = (!equal ? false : Objects.equals(this.constraints, ((AlertResource)obj).getConstraints()));

    return equal;
  }

  public int hashCode()
  {
    int hash = 7;

    hash = 31 * hash + Objects.hashCode(this.resourceType);
    hash = 31 * hash + Objects.hashCode(this.internalResourceType);
    hash = 31 * hash + Objects.hashCode(this.constraints);

    return hash;
  }

  public static interface Builder
  {
    /**
     * Resource type as defined by DMS.
     */
    short getResourceType();

    /**
     * Resource type as defined by DMS.
     */
    Builder setResourceType(short resourceType);

    /**
     * One instance type that represents the UI resource types
     */
    short getInternalResourceType();

    /**
     * One instance type that represents the UI resource types
     */
    Builder setInternalResourceType(short internalResourceType);

    /**
     * The alert constraints.
     */
    List<AlertConstraint> getConstraints();

    /**
     * The alert constraints.
     */
    List<AlertConstraint> getConstraintsList();

    /**
     * The alert constraints.
     */
    int getConstraintsCount();

    /**
     * The alert constraints.
     */
    Builder setConstraints(List<AlertConstraint> constraints);

    /**
     * The alert constraints.
     */
    Builder addConstraints(AlertConstraint constraint);

    /**
     * The alert constraints.
     */
    Builder addConstraints(AlertConstraint.Builder constraintBuilder);

    /**
     * The alert constraints.
     */
    Builder addAllConstraints(Collection<AlertConstraint> constraints);

    /**
     * The alert constraints.
     */
    Builder removeConstraints(AlertConstraint constraint);

    /**
     * The alert constraints.
     */
    Builder removeConstraints(AlertConstraint.Builder constraintBuilder);

    AlertResource build();
    Builder clear();
    Builder mergeJsonObject(JsonObject json) throws IOException;
  }
}
