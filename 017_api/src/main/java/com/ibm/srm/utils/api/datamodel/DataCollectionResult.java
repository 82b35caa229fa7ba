/*
 * Carries the outcome of one data collection: its DataCollectionType, a Result, a TopLevelSystem
 * and a flag for the first collection. Instances come from newBuilder(). JSON text is parsed by
 * Gson into a JsonObject, merged by the builder and built. Protobuf input is merged by protostuff
 * into an already built empty instance using the shared SCHEMA. getJsonObject writes the fields
 * back out and passes each nested message to its own getJsonObject. The type defaults to the
 * number-0 constant FULL_PROBE, and the getter restores that default whenever the field is null.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectionResultBuilder;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectionResultSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@SuppressWarnings("serial")
public class DataCollectionResult extends Message {
  
  /**
   * Shared by getSchema and both fromProtobuf overloads; assigned once in the static block below.
   */
  private final static Schema<DataCollectionResult> SCHEMA;
  static {
    // Makes protostuff's RuntimeSchema hand out this schema for the class instead of a reflective
    // one, including when the class is nested in another message.
    RuntimeSchema.register(com.ibm.srm.utils.api.datamodel.DataCollectionResult.class, DataCollectionResultSchema.getInstance());
    SCHEMA = DataCollectionResultSchema.getInstance();
  }
  
  protected DataCollectionResult() {
  }
  
  /**
   * forNumber(0) resolves to FULL_PROBE, so a new instance reports a full probe until the type is
   * set.
   */
  protected com.ibm.srm.utils.api.datamodel.DataCollectionType dataCollectionType = com.ibm.srm.utils.api.datamodel.DataCollectionType.forNumber(0);
  
  protected com.ibm.srm.utils.api.datamodel.Result result = null;
  
  protected com.ibm.srm.utils.api.datamodel.TopLevelSystem topLevelSystem = null;
  
  /**
   * Defaults to false; getJsonObject writes the flag only when it is true.
   */
  protected boolean firstDataCollection = false;
  
  public com.ibm.srm.utils.api.datamodel.DataCollectionType getDataCollectionType() {
    // Null is replaced with FULL_PROBE on read, so this getter never returns null, but reading
    // writes the field as a side effect.
    if (this.dataCollectionType == null) {
      this.dataCollectionType = com.ibm.srm.utils.api.datamodel.DataCollectionType.forNumber(0);
    }
    
    return this.dataCollectionType;
  }
  
  public com.ibm.srm.utils.api.datamodel.Result getResult() {
    return this.result;
  }
  
  public com.ibm.srm.utils.api.datamodel.TopLevelSystem getTopLevelSystem() {
    return this.topLevelSystem;
  }
  
  public boolean isFirstDataCollection() {
    return this.firstDataCollection;
  }
  
  @SuppressWarnings("unchecked")
  public com.ibm.srm.utils.api.datamodel.DataCollectionResult.Builder toBuilder() {
    // The cast succeeds only if the runtime object also implements Builder; otherwise
    // ClassCastException. No copy is made, so builder changes alter this instance.
    return (com.ibm.srm.utils.api.datamodel.DataCollectionResult.Builder) this;
  }
  
  public static com.ibm.srm.utils.api.datamodel.DataCollectionResult.Builder newBuilder() {
    return new DataCollectionResultBuilder();
  }
  
  public static com.ibm.srm.utils.api.datamodel.DataCollectionResult fromJsonObject(JsonObject obj) throws IOException {
    if (obj == null) {
      // Null input gives null rather than an exception.
      return null;
    }
    try {
      return newBuilder().mergeJsonObject(obj).build();
    }
    catch (Throwable t) {
      // Every Throwable, including runtime failures inside mergeJsonObject, surfaces as an
      // IOException that wraps the original.
      throw new IOException(t);
    }
  }
  
  public static com.ibm.srm.utils.api.datamodel.DataCollectionResult fromJSON(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    try {
      // No charset is passed, so the platform default decodes the stream, and the stream is not
      // closed here.
      JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
      // The JSON literal null yields null. A non-object root such as an array makes
      // getAsJsonObject throw, and the catch wraps that as IOException.
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      return com.ibm.srm.utils.api.datamodel.DataCollectionResult.fromJsonObject(elem.getAsJsonObject());
    }
    catch (Throwable t) {
      throw new IOException(t);
    }
  }
  
  public static com.ibm.srm.utils.api.datamodel.DataCollectionResult fromJSON(String json) throws IOException {
    if (json == null) {
      // A null string returns null, whereas the stream overload throws for a null stream.
      return null;
    }
    try {
      JsonElement elem = new JsonParser().parse(json);
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      return com.ibm.srm.utils.api.datamodel.DataCollectionResult.fromJsonObject(elem.getAsJsonObject());
    }
    catch (Throwable t) {
      throw new IOException(t);
    }
  }
  
  public static com.ibm.srm.utils.api.datamodel.DataCollectionResult fromProtobuf(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    // build() comes first and mergeFrom then fills that built object in place.
    com.ibm.srm.utils.api.datamodel.DataCollectionResult instance = newBuilder().build();
    // Outside a try block, so protostuff's exceptions propagate unwrapped.
    ProtobufIOUtil.mergeFrom(in, instance, com.ibm.srm.utils.api.datamodel.DataCollectionResult.SCHEMA);
    return instance;
  }
  
  public static com.ibm.srm.utils.api.datamodel.DataCollectionResult fromProtobuf(byte[] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }
    com.ibm.srm.utils.api.datamodel.DataCollectionResult instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, com.ibm.srm.utils.api.datamodel.DataCollectionResult.SCHEMA);
    return instance;
  }
  
  protected Schema<com.ibm.srm.utils.api.datamodel.DataCollectionResult> getSchema() {
    return com.ibm.srm.utils.api.datamodel.DataCollectionResult.SCHEMA;
  }
  
  protected JsonObject getJsonObject() {
    JsonObject json = new JsonObject();
    
    if (this.dataCollectionType != null) {
      // Written by constant name, for example MINI_PROBE becomes "dataCollectionType":
      // "MINI_PROBE", which DataCollectionType.forName maps back. A null field is skipped here
      // even though the getter would report FULL_PROBE.
      json.addProperty("dataCollectionType", this.dataCollectionType.name());
    }

    if (this.result != null) {
      json.add("result", this.result.getJsonObject());
    }

    if (this.topLevelSystem != null) {
      json.add("topLevelSystem", this.topLevelSystem.getJsonObject());
    }

    // False is left out, so a default instance serializes as {"dataCollectionType":"FULL_PROBE"}.
    if (this.firstDataCollection) {
      json.addProperty("firstDataCollection", this.firstDataCollection);
    }
    
    return json;
  }
  
  public boolean equals(Object obj) {
    if (!(obj instanceof com.ibm.srm.utils.api.datamodel.DataCollectionResult)) {
      return false;
    }

    if (obj == this) {
      return true;
    }

    boolean equal = true;
    
    // Reads the other object's field directly rather than its getter, so a null type on one side
    // and FULL_PROBE on the other compare unequal.
    equal = equal ? java.util.Objects.equals(this.dataCollectionType, ((com.ibm.srm.utils.api.datamodel.DataCollectionResult) obj).dataCollectionType) : false;
    equal = equal ? java.util.Objects.equals(this.result, ((com.ibm.srm.utils.api.datamodel.DataCollectionResult) obj).getResult()) : false;
    equal = equal ? java.util.Objects.equals(this.topLevelSystem, ((com.ibm.srm.utils.api.datamodel.DataCollectionResult) obj).getTopLevelSystem()) : false;
    // The boolean is boxed for Objects.equals, which here acts like ==.
    equal = equal ? java.util.Objects.equals(this.firstDataCollection, ((com.ibm.srm.utils.api.datamodel.DataCollectionResult) obj).isFirstDataCollection()) : false;
    
    return equal;
  }
  
  public int hashCode() {
    int hash = 7;
    // Enum hash codes are identity-based, so this value can vary between JVM runs and only has to
    // agree with equals within one run.
    hash = 31 * hash + java.util.Objects.hashCode(this.dataCollectionType);
    hash = 31 * hash + java.util.Objects.hashCode(this.result);
    hash = 31 * hash + java.util.Objects.hashCode(this.topLevelSystem);
    // A boxed Boolean hashes to 1231 for true and 1237 for false, so the flag alone changes the
    // result.
    hash = 31 * hash + java.util.Objects.hashCode(this.firstDataCollection);
    return hash;
  }
  
  /**
   * Each nested message has a getter, a nested-builder getter and two setters, one taking the
   * message and one taking its builder. Every setter returns this builder type so calls chain.
   */
  public interface Builder {
    
    public com.ibm.srm.utils.api.datamodel.DataCollectionType getDataCollectionType();

    public com.ibm.srm.utils.api.datamodel.DataCollectionResult.Builder setDataCollectionType(com.ibm.srm.utils.api.datamodel.DataCollectionType dataCollectionType);

    public com.ibm.srm.utils.api.datamodel.Result getResult();
    
    public com.ibm.srm.utils.api.datamodel.Result.Builder getResultBuilder();

    public com.ibm.srm.utils.api.datamodel.DataCollectionResult.Builder setResult(com.ibm.srm.utils.api.datamodel.Result result);

    public com.ibm.srm.utils.api.datamodel.DataCollectionResult.Builder setResult(com.ibm.srm.utils.api.datamodel.Result.Builder result);

    public com.ibm.srm.utils.api.datamodel.TopLevelSystem getTopLevelSystem();
    
    public com.ibm.srm.utils.api.datamodel.TopLevelSystem.Builder getTopLevelSystemBuilder();

    public com.ibm.srm.utils.api.datamodel.DataCollectionResult.Builder setTopLevelSystem(com.ibm.srm.utils.api.datamodel.TopLevelSystem topLevelSystem);

    public com.ibm.srm.utils.api.datamodel.DataCollectionResult.Builder setTopLevelSystem(com.ibm.srm.utils.api.datamodel.TopLevelSystem.Builder topLevelSystem);

    public boolean isFirstDataCollection();

    public com.ibm.srm.utils.api.datamodel.DataCollectionResult.Builder setFirstDataCollection(boolean firstDataCollection);

    public com.ibm.srm.utils.api.datamodel.DataCollectionResult build();
    
    public com.ibm.srm.utils.api.datamodel.DataCollectionResult.Builder clear();
    
    /**
     * Entry point used by fromJsonObject, which rewraps any IOException thrown here inside another
     * IOException.
     */
    public com.ibm.srm.utils.api.datamodel.DataCollectionResult.Builder mergeJsonObject(JsonObject json) throws IOException;
    
  }
  
}
