package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.AliasMemberBuilder;
import com.ibm.srm.utils.api.datamodel.impl.AliasMemberSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class AliasMember extends Message
{
  private static final Schema<AliasMember> SCHEMA;

  static
  {
    // Registering the custom schema here makes protostuff use it wherever AliasMember appears,
    // including nested in other messages.
    RuntimeSchema.register(AliasMember.class, AliasMemberSchema.getInstance());
    SCHEMA = AliasMemberSchema.getInstance();
  }

  protected String wwpn = null;
  protected String domainPortIndex = null;

  protected AliasMember()
  {
  }

  /** Aliases can contain WWPN members that are no longer discovered in fabrics **/
  public String getWwpn()
  {
    return this.wwpn;
  }

  public String getDomainPortIndex()
  {
    return this.domainPortIndex;
  }

  public Builder toBuilder()
  {
    // The cast succeeds only on AliasMemberBuilder instances. The builder shares state with this
    // object, so changes through it are visible here.
    return (Builder)this;
  }

  public static Builder newBuilder()
  {
    return new AliasMemberBuilder();
  }

  public static AliasMember fromJsonObject(JsonObject obj) throws IOException
  {
    // Return if the json is null
    if(obj == null) return null;

    // Every failure, including runtime exceptions from the builder, is wrapped in IOException, so
    // callers catch a single exception type.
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

  public static AliasMember fromJSON(InputStream in) throws IOException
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

  public static AliasMember fromJSON(String json) throws IOException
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

  public static AliasMember fromProtobuf(InputStream in) throws IOException
  {
    // Throw IOException is the stream is null
    if(in == null) throw new IOException("InputStream is null");

    // Create an empty instance.
    AliasMember instance = newBuilder().build();
    // Both fields start null and stay null when the protobuf data does not carry them.
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
    return instance;
  }

  public static AliasMember fromProtobuf(byte[] protobuf) throws IOException
  {
    // Throw IOException is the protobuf is null
    if(protobuf == null) throw new IOException("Protobuf array is null");

    // Create an empty instance.
    AliasMember instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  @Override
  protected Schema<AliasMember> getSchema()
  {
    return SCHEMA;
  }

  @Override
  protected JsonObject getJsonObject()
  {
    JsonObject json = new JsonObject();

    // Null fields are omitted from the JSON. An empty string is still written, so it reads back as
    // empty rather than null.
    if(this.wwpn != null) json.addProperty("wwpn", this.wwpn);
    if(this.domainPortIndex != null) json.addProperty("domainPortIndex", this.domainPortIndex);

    return json;
  }

  public boolean equals(Object obj)
  {
    if(!(obj instanceof AliasMember)) return false;
    if(obj == this) return true;

    boolean equal = true;
    equal = (!equal ? false : Objects.equals(this.wwpn, ((AliasMember)obj).getWwpn()));
    equal = (!equal ? false : Objects.equals(this.domainPortIndex, ((AliasMember)obj).getDomainPortIndex()));

    return equal;
  }

  public int hashCode()
  {
    int hash = 7;

    hash = 31 * hash + Objects.hashCode(this.wwpn);
    hash = 31 * hash + Objects.hashCode(this.domainPortIndex);

    return hash;
  }

  public static interface Builder
  {
    /** Aliases can contain WWPN members that are no longer discovered in fabrics **/
    String getWwpn();

    /** Aliases can contain WWPN members that are no longer discovered in fabrics **/
    Builder setWwpn(String wwpn);

    String getDomainPortIndex();
    Builder setDomainPortIndex(String domainPortIndex);

    AliasMember build();
    Builder clear();
    Builder mergeJsonObject(JsonObject json) throws IOException;
  }
}
