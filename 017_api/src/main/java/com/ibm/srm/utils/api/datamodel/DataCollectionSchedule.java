/*
 * Groups five optional Schedule messages (probe, performance, connectivity check, mini probe and
 * snap file collection) with a list of BlackoutPeriod entries. Every field starts as null and
 * stays null until set or merged. Instances come from newBuilder(), either through the builder's
 * mergeJsonObject for JSON or through protostuff merging protobuf bytes into a freshly built
 * instance with the shared SCHEMA. getJsonObject emits each present schedule and each blackout
 * period through their own getJsonObject, using the field names as JSON keys. equals and hashCode
 * cover all six fields in declaration order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectionScheduleBuilder;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectionScheduleSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("serial")
public class DataCollectionSchedule extends Message {
  
  /**
   * One schema for all instances, read by getSchema and both fromProtobuf overloads.
   */
  private final static Schema<DataCollectionSchedule> SCHEMA;
  static {
    // Registration makes protostuff's RuntimeSchema use this schema for the class instead of a
    // reflective one.
    RuntimeSchema.register(com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.class, DataCollectionScheduleSchema.getInstance());
    SCHEMA = DataCollectionScheduleSchema.getInstance();
  }
  
  /**
   * Protected, so outside callers obtain instances from newBuilder() or the from* factories.
   */
  protected DataCollectionSchedule() {
  }
  
  /**
   * The five Schedule fields share one rule: null means unset, and getJsonObject omits the key.
   */
  protected com.ibm.srm.utils.api.datamodel.Schedule probeSchedule = null;
  
  protected com.ibm.srm.utils.api.datamodel.Schedule performanceSchedule = null;
  
  protected com.ibm.srm.utils.api.datamodel.Schedule connectivityCheckSchedule = null;
  
  protected com.ibm.srm.utils.api.datamodel.Schedule miniProbeSchedule = null;
  
  protected com.ibm.srm.utils.api.datamodel.Schedule snapFileCollectionSchedule = null;
  
  /**
   * Null and empty differ. Null omits blackoutPeriods from JSON and an empty list writes [].
   * Objects.equals(null, emptyList) is false, so such instances are unequal even though both
   * counts are 0.
   */
  protected List<com.ibm.srm.utils.api.datamodel.BlackoutPeriod> blackoutPeriods = null;
  
  /**
   * Returns null when no probe schedule was set; unlike DataCollectionResult's type getter, no
   * default is substituted.
   */
  public com.ibm.srm.utils.api.datamodel.Schedule getProbeSchedule() {
    return this.probeSchedule;
  }
  
  public com.ibm.srm.utils.api.datamodel.Schedule getPerformanceSchedule() {
    return this.performanceSchedule;
  }
  
  public com.ibm.srm.utils.api.datamodel.Schedule getConnectivityCheckSchedule() {
    return this.connectivityCheckSchedule;
  }
  
  public com.ibm.srm.utils.api.datamodel.Schedule getMiniProbeSchedule() {
    return this.miniProbeSchedule;
  }
  
  public com.ibm.srm.utils.api.datamodel.Schedule getSnapFileCollectionSchedule() {
    return this.snapFileCollectionSchedule;
  }
  
  @SuppressWarnings("unchecked")
  public List<com.ibm.srm.utils.api.datamodel.BlackoutPeriod> getBlackoutPeriods() {
    // Returns the stored list itself. If that list allows changes, modifying it alters this
    // message, its JSON and its hash code.
    return this.blackoutPeriods;
  }
  
  @SuppressWarnings("unchecked")
  public List<com.ibm.srm.utils.api.datamodel.BlackoutPeriod> getBlackoutPeriodsList() {
    // Alias of getBlackoutPeriods that returns the same reference.
    return getBlackoutPeriods();
  }
  
  public int getBlackoutPeriodsCount() {
    // A null list reports 0, the same as an empty list.
    if (getBlackoutPeriods() != null) {
      return getBlackoutPeriods().size();
    }
    
    return 0;
  }
  
  @SuppressWarnings("unchecked")
  public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder toBuilder() {
    // The cast succeeds only when the runtime object also implements Builder; otherwise it throws
    // ClassCastException. No copy is made.
    return (com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder) this;
  }
  
  public static com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder newBuilder() {
    return new DataCollectionScheduleBuilder();
  }
  
  public static com.ibm.srm.utils.api.datamodel.DataCollectionSchedule fromJsonObject(JsonObject obj) throws IOException {
    if (obj == null) {
      // Null input returns null instead of throwing.
      return null;
    }
    try {
      return newBuilder().mergeJsonObject(obj).build();
    }
    catch (Throwable t) {
      // Any Throwable from merging or building is rethrown as an IOException that wraps it.
      throw new IOException(t);
    }
  }
  
  public static com.ibm.srm.utils.api.datamodel.DataCollectionSchedule fromJSON(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    try {
      // The reader uses the platform default charset, and the stream remains open afterwards.
      JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
      // A JSON null document gives null. A non-object root fails in getAsJsonObject, and the catch
      // converts that to IOException.
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      return com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.fromJsonObject(elem.getAsJsonObject());
    }
    catch (Throwable t) {
      throw new IOException(t);
    }
  }
  
  public static com.ibm.srm.utils.api.datamodel.DataCollectionSchedule fromJSON(String json) throws IOException {
    if (json == null) {
      // A null string returns null, while the stream overload throws on a null stream.
      return null;
    }
    try {
      JsonElement elem = new JsonParser().parse(json);
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      return com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.fromJsonObject(elem.getAsJsonObject());
    }
    catch (Throwable t) {
      throw new IOException(t);
    }
  }
  
  public static com.ibm.srm.utils.api.datamodel.DataCollectionSchedule fromProtobuf(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    // The instance is built empty before merging, so mergeFrom mutates the object that is
    // returned.
    com.ibm.srm.utils.api.datamodel.DataCollectionSchedule instance = newBuilder().build();
    // Not guarded by a try, so protostuff exceptions reach the caller as thrown.
    ProtobufIOUtil.mergeFrom(in, instance, com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.SCHEMA);
    return instance;
  }
  
  public static com.ibm.srm.utils.api.datamodel.DataCollectionSchedule fromProtobuf(byte[] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }
    com.ibm.srm.utils.api.datamodel.DataCollectionSchedule instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.SCHEMA);
    return instance;
  }
  
  protected Schema<com.ibm.srm.utils.api.datamodel.DataCollectionSchedule> getSchema() {
    return com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.SCHEMA;
  }
  
  protected JsonObject getJsonObject() {
    JsonObject json = new JsonObject();
    
    // Keys follow field order. A schedule holding only a performance schedule and an empty
    // blackout list serializes as {"performanceSchedule":{...},"blackoutPeriods":[]}.
    if (this.probeSchedule != null) {
      json.add("probeSchedule", this.probeSchedule.getJsonObject());
    }

    if (this.performanceSchedule != null) {
      json.add("performanceSchedule", this.performanceSchedule.getJsonObject());
    }

    if (this.connectivityCheckSchedule != null) {
      json.add("connectivityCheckSchedule", this.connectivityCheckSchedule.getJsonObject());
    }

    if (this.miniProbeSchedule != null) {
      json.add("miniProbeSchedule", this.miniProbeSchedule.getJsonObject());
    }

    if (this.snapFileCollectionSchedule != null) {
      json.add("snapFileCollectionSchedule", this.snapFileCollectionSchedule.getJsonObject());
    }

    if (this.blackoutPeriods != null) {
      JsonArray jsonArray = new JsonArray();
      // Elements are written in list order; a null element would make obj.getJsonObject() throw
      // NullPointerException.
      for (com.ibm.srm.utils.api.datamodel.BlackoutPeriod obj : this.blackoutPeriods) {
        jsonArray.add(obj.getJsonObject());
      }

      json.add("blackoutPeriods", jsonArray);
    }

    return json;
  }
  
  public boolean equals(Object obj) {
    if (!(obj instanceof com.ibm.srm.utils.api.datamodel.DataCollectionSchedule)) {
      return false;
    }

    if (obj == this) {
      return true;
    }

    boolean equal = true;
    
    // Fields are compared in declaration order and stop at the first mismatch.
    equal = equal ? java.util.Objects.equals(this.probeSchedule, ((com.ibm.srm.utils.api.datamodel.DataCollectionSchedule) obj).getProbeSchedule()) : false;
    equal = equal ? java.util.Objects.equals(this.performanceSchedule, ((com.ibm.srm.utils.api.datamodel.DataCollectionSchedule) obj).getPerformanceSchedule()) : false;
    equal = equal ? java.util.Objects.equals(this.connectivityCheckSchedule, ((com.ibm.srm.utils.api.datamodel.DataCollectionSchedule) obj).getConnectivityCheckSchedule()) : false;
    equal = equal ? java.util.Objects.equals(this.miniProbeSchedule, ((com.ibm.srm.utils.api.datamodel.DataCollectionSchedule) obj).getMiniProbeSchedule()) : false;
    equal = equal ? java.util.Objects.equals(this.snapFileCollectionSchedule, ((com.ibm.srm.utils.api.datamodel.DataCollectionSchedule) obj).getSnapFileCollectionSchedule()) : false;
    // List comparison is order-sensitive, so the same blackout periods in another order make two
    // schedules unequal.
    equal = equal ? java.util.Objects.equals(this.blackoutPeriods, ((com.ibm.srm.utils.api.datamodel.DataCollectionSchedule) obj).getBlackoutPeriods()) : false;
    
    return equal;
  }
  
  public int hashCode() {
    int hash = 7;
    // With every field null each step adds 0: 7 becomes 217, then 6727, 208537, 6464647,
    // 200404057, and the last step's 6212525767 wraps in int arithmetic to 1917558471.
    hash = 31 * hash + java.util.Objects.hashCode(this.probeSchedule);
    hash = 31 * hash + java.util.Objects.hashCode(this.performanceSchedule);
    hash = 31 * hash + java.util.Objects.hashCode(this.connectivityCheckSchedule);
    hash = 31 * hash + java.util.Objects.hashCode(this.miniProbeSchedule);
    hash = 31 * hash + java.util.Objects.hashCode(this.snapFileCollectionSchedule);
    hash = 31 * hash + java.util.Objects.hashCode(this.blackoutPeriods);
    return hash;
  }
  
  /**
   * Each of the five schedules gets four methods: a getter, a nested-builder getter and setters
   * for a Schedule or a Schedule.Builder. The blackout list has get, count, set, add, addAll and
   * remove variants, and every mutator returns this builder for chaining.
   */
  public interface Builder {
    
    public com.ibm.srm.utils.api.datamodel.Schedule getProbeSchedule();
    
    public com.ibm.srm.utils.api.datamodel.Schedule.Builder getProbeScheduleBuilder();

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder setProbeSchedule(com.ibm.srm.utils.api.datamodel.Schedule probeSchedule);

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder setProbeSchedule(com.ibm.srm.utils.api.datamodel.Schedule.Builder probeSchedule);

    public com.ibm.srm.utils.api.datamodel.Schedule getPerformanceSchedule();
    
    public com.ibm.srm.utils.api.datamodel.Schedule.Builder getPerformanceScheduleBuilder();

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder setPerformanceSchedule(com.ibm.srm.utils.api.datamodel.Schedule performanceSchedule);

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder setPerformanceSchedule(com.ibm.srm.utils.api.datamodel.Schedule.Builder performanceSchedule);

    public com.ibm.srm.utils.api.datamodel.Schedule getConnectivityCheckSchedule();
    
    public com.ibm.srm.utils.api.datamodel.Schedule.Builder getConnectivityCheckScheduleBuilder();

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder setConnectivityCheckSchedule(com.ibm.srm.utils.api.datamodel.Schedule connectivityCheckSchedule);

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder setConnectivityCheckSchedule(com.ibm.srm.utils.api.datamodel.Schedule.Builder connectivityCheckSchedule);

    public com.ibm.srm.utils.api.datamodel.Schedule getMiniProbeSchedule();
    
    public com.ibm.srm.utils.api.datamodel.Schedule.Builder getMiniProbeScheduleBuilder();

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder setMiniProbeSchedule(com.ibm.srm.utils.api.datamodel.Schedule miniProbeSchedule);

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder setMiniProbeSchedule(com.ibm.srm.utils.api.datamodel.Schedule.Builder miniProbeSchedule);

    public com.ibm.srm.utils.api.datamodel.Schedule getSnapFileCollectionSchedule();
    
    public com.ibm.srm.utils.api.datamodel.Schedule.Builder getSnapFileCollectionScheduleBuilder();

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder setSnapFileCollectionSchedule(com.ibm.srm.utils.api.datamodel.Schedule snapFileCollectionSchedule);

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder setSnapFileCollectionSchedule(com.ibm.srm.utils.api.datamodel.Schedule.Builder snapFileCollectionSchedule);

    public List<BlackoutPeriod> getBlackoutPeriods();

    public List<BlackoutPeriod> getBlackoutPeriodsList();

    public int getBlackoutPeriodsCount();

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder setBlackoutPeriods(List<BlackoutPeriod> blackoutPeriods);

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder addBlackoutPeriods(BlackoutPeriod blackoutPeriod);

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder addBlackoutPeriods(BlackoutPeriod.Builder blackoutPeriod);

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder addAllBlackoutPeriods(Collection<BlackoutPeriod> blackoutPeriods);

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder removeBlackoutPeriods(BlackoutPeriod blackoutPeriod);

    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder removeBlackoutPeriods(BlackoutPeriod.Builder blackoutPeriod);

    /**
     * Also called on an empty builder by both fromProtobuf overloads before protostuff merges data
     * in.
     */
    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule build();
    
    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder clear();
    
    /**
     * The JSON step used by fromJsonObject; an IOException thrown here reaches callers wrapped in
     * a second IOException.
     */
    public com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder mergeJsonObject(JsonObject json) throws IOException;
    
  }
  
}
