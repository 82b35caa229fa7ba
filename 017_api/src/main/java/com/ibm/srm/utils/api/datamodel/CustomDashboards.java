/*
 * Holds a list of CustomDashboard messages and converts it between Java objects, JSON (through
 * Gson) and protobuf (through protostuff). Every reader goes through newBuilder(). The JSON
 * readers parse text into a JsonObject, pass it to the builder's mergeJsonObject and call build.
 * The protobuf readers build an empty instance first and let ProtobufIOUtil merge wire fields into
 * it using the shared SCHEMA. Output goes the other way through getJsonObject, which asks each
 * dashboard for its own JSON. equals and hashCode look only at the list, so two instances match
 * exactly when their lists are equal.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.CustomDashboardsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.CustomDashboardsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("serial")
public class CustomDashboards extends Message {
  
  /**
   * One schema object shared by every instance; getSchema and both fromProtobuf overloads read it,
   * and the static block assigns it exactly once.
   */
  private final static Schema<CustomDashboards> SCHEMA;
  static {
    // Registering makes protostuff's RuntimeSchema use this schema for the class instead of
    // deriving one by reflection, for example when the class appears as a field of another
    // runtime-serialized message.
    RuntimeSchema.register(com.ibm.srm.utils.api.datamodel.CustomDashboards.class, CustomDashboardsSchema.getInstance());
    SCHEMA = CustomDashboardsSchema.getInstance();
  }
  
  /**
   * Protected, so code outside the package and subclasses obtains instances from newBuilder() or
   * the from* factories.
   */
  protected CustomDashboards() {
  }
  
  /**
   * Stays null until something assigns it. Null and an empty list behave differently in
   * getJsonObject and equals, although getCustomDashboardsCount reports 0 for both.
   */
  protected List<com.ibm.srm.utils.api.datamodel.CustomDashboard> customDashboards = null;
  
  @SuppressWarnings("unchecked")
  public List<com.ibm.srm.utils.api.datamodel.CustomDashboard> getCustomDashboards() {
    return this.customDashboards;
  }
  
  @SuppressWarnings("unchecked")
  public List<com.ibm.srm.utils.api.datamodel.CustomDashboard> getCustomDashboardsList() {
    // Alias that returns the same stored list reference as getCustomDashboards.
    return getCustomDashboards();
  }
  
  public int getCustomDashboardsCount() {
    // A null list counts as 0, so a count of 0 cannot tell an unset list from an empty one.
    if (getCustomDashboards() != null) {
      return getCustomDashboards().size();
    }
    
    return 0;
  }
  
  @SuppressWarnings("unchecked")
  public com.ibm.srm.utils.api.datamodel.CustomDashboards.Builder toBuilder() {
    // No copy is made: the cast succeeds only when the runtime object also implements Builder,
    // otherwise it throws ClassCastException. Changes made through the returned builder therefore
    // change this very instance.
    return (com.ibm.srm.utils.api.datamodel.CustomDashboards.Builder) this;
  }
  
  public static com.ibm.srm.utils.api.datamodel.CustomDashboards.Builder newBuilder() {
    return new CustomDashboardsBuilder();
  }
  
  public static com.ibm.srm.utils.api.datamodel.CustomDashboards fromJsonObject(JsonObject obj) throws IOException {
    // Null input maps to a null result rather than an exception.
    if (obj == null) {
      return null;
    }
    try {
      return newBuilder().mergeJsonObject(obj).build();
    }
    catch (Throwable t) {
      throw new IOException(t);
    }
  }
  
  public static com.ibm.srm.utils.api.datamodel.CustomDashboards fromJSON(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    try {
      // InputStreamReader without a charset decodes with the platform default, and the stream is
      // left open for the caller.
      JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
      // A document that is just the JSON literal null yields null. A root that is not an object,
      // such as [1,2], makes getAsJsonObject throw IllegalStateException, which the catch turns
      // into IOException.
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      return com.ibm.srm.utils.api.datamodel.CustomDashboards.fromJsonObject(elem.getAsJsonObject());
    }
    catch (Throwable t) {
      throw new IOException(t);
    }
  }
  
  public static com.ibm.srm.utils.api.datamodel.CustomDashboards fromJSON(String json) throws IOException {
    // Unlike the stream overload, which throws on null, a null string returns null.
    if (json == null) {
      return null;
    }
    try {
      JsonElement elem = new JsonParser().parse(json);
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      return com.ibm.srm.utils.api.datamodel.CustomDashboards.fromJsonObject(elem.getAsJsonObject());
    }
    catch (Throwable t) {
      throw new IOException(t);
    }
  }
  
  public static com.ibm.srm.utils.api.datamodel.CustomDashboards fromProtobuf(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    // build() runs before the merge, so mergeFrom fills the already built message in place and
    // returns it without a second build step.
    com.ibm.srm.utils.api.datamodel.CustomDashboards instance = newBuilder().build();
    // This call is outside any try, so exceptions from protostuff reach the caller unwrapped.
    ProtobufIOUtil.mergeFrom(in, instance, com.ibm.srm.utils.api.datamodel.CustomDashboards.SCHEMA);
    return instance;
  }
  
  public static com.ibm.srm.utils.api.datamodel.CustomDashboards fromProtobuf(byte[] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }
    com.ibm.srm.utils.api.datamodel.CustomDashboards instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, com.ibm.srm.utils.api.datamodel.CustomDashboards.SCHEMA);
    return instance;
  }
  
  protected Schema<com.ibm.srm.utils.api.datamodel.CustomDashboards> getSchema() {
    return com.ibm.srm.utils.api.datamodel.CustomDashboards.SCHEMA;
  }
  
  protected JsonObject getJsonObject() {
    JsonObject json = new JsonObject();
    
    // A null list omits the key entirely, while an empty list writes "customDashboards": []. Two
    // dashboards produce a two-element array in list order.
    if (this.customDashboards != null) {
      JsonArray jsonArray = new JsonArray();
      for (com.ibm.srm.utils.api.datamodel.CustomDashboard obj : this.customDashboards) {
        jsonArray.add(obj.getJsonObject());
      }

      json.add("customDashboards", jsonArray);
    }

    return json;
  }
  
  public boolean equals(Object obj) {
    if (!(obj instanceof com.ibm.srm.utils.api.datamodel.CustomDashboards)) {
      return false;
    }

    if (obj == this) {
      return true;
    }

    boolean equal = true;
    
    // Uses the other object's getter. By the List contract, equality needs the same size and
    // pairwise-equal elements in the same order.
    equal = equal ? java.util.Objects.equals(this.customDashboards, ((com.ibm.srm.utils.api.datamodel.CustomDashboards) obj).getCustomDashboards()) : false;
    
    return equal;
  }
  
  public int hashCode() {
    // Seed 7 with multiplier 31. A null list adds Objects.hashCode(null) = 0, giving 31*7 + 0 =
    // 217.
    int hash = 7;
    hash = 31 * hash + java.util.Objects.hashCode(this.customDashboards);
    return hash;
  }
  
  /**
   * Setters, adders and removers return the builder so calls chain. mergeJsonObject is the step
   * the JSON factories call before build.
   */
  public interface Builder {
    
    public List<com.ibm.srm.utils.api.datamodel.CustomDashboard> getCustomDashboards();

    public List<com.ibm.srm.utils.api.datamodel.CustomDashboard> getCustomDashboardsList();

    public int getCustomDashboardsCount();

    public com.ibm.srm.utils.api.datamodel.CustomDashboards.Builder setCustomDashboards(List<com.ibm.srm.utils.api.datamodel.CustomDashboard> customDashboards);

    public com.ibm.srm.utils.api.datamodel.CustomDashboards.Builder addCustomDashboards(com.ibm.srm.utils.api.datamodel.CustomDashboard customDashboard);

    public com.ibm.srm.utils.api.datamodel.CustomDashboards.Builder addCustomDashboards(com.ibm.srm.utils.api.datamodel.CustomDashboard.Builder customDashboard);

    public com.ibm.srm.utils.api.datamodel.CustomDashboards.Builder addAllCustomDashboards(Collection<com.ibm.srm.utils.api.datamodel.CustomDashboard> customDashboards);

    public com.ibm.srm.utils.api.datamodel.CustomDashboards.Builder removeCustomDashboards(com.ibm.srm.utils.api.datamodel.CustomDashboard customDashboard);

    public com.ibm.srm.utils.api.datamodel.CustomDashboards.Builder removeCustomDashboards(com.ibm.srm.utils.api.datamodel.CustomDashboard.Builder customDashboard);

    public com.ibm.srm.utils.api.datamodel.CustomDashboards build();
    
    public com.ibm.srm.utils.api.datamodel.CustomDashboards.Builder clear();
    
    public com.ibm.srm.utils.api.datamodel.CustomDashboards.Builder mergeJsonObject(JsonObject json) throws IOException;
    
  }
  
}
