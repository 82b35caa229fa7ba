/*
 * Holds one configuration query as a protostuff message: requested columns, filtering and sorting
 * conditions, tags, a page request, a relationship type, and a oneof that holds either a component
 * type filter or a component ID filter. Callers get instances from newBuilder or from the
 * fromJSON, fromJsonObject and fromProtobuf factories, and each of these goes through a builder.
 * JSON text or a stream is parsed to an element, passed to fromJsonObject, and merged by
 * mergeJsonObject. getJsonObject writes the fields back out and skips null or zero ones. equals
 * and hashCode cover the same fields but leave out the oneof case byte.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.ConfigurationFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ConfigurationFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ConfigurationFilter extends Message {

  /**
   * getSchema and both fromProtobuf overloads share this schema. It is assigned once, during class
   * initialization.
   */
  private static final Schema<ConfigurationFilter> SCHEMA;

  static {
    // Registering first means protostuff's runtime schema lookups for this class return the same
    // hand-written schema that SCHEMA holds.
    RuntimeSchema.register(ConfigurationFilter.class, ConfigurationFilterSchema.getInstance());
    SCHEMA = ConfigurationFilterSchema.getInstance();
  }

  /**
   * The constructor is protected, so code outside the package and subclasses must use newBuilder
   * or the factory methods.
   */
  protected ConfigurationFilter() {
  }

  /**
   * Every field starts null or zero, and getJsonObject treats both as unset.
   */
  protected List<String> requestedColumns = null;
  protected FilteringConditions filteringConditions = null;
  protected List<SortingCondition> sortingConditions = null;
  protected Map<String, PropertyValue> tags = null;
  protected PageRequest pageRequest = null;
  protected byte relationshipType = 0;
  // componentIDFilter oneof
  protected Object componentIDFilter = null;
  /**
   * Tags componentIDFilter: 1 means it holds a ComponentTypeFilter and 2 a ComponentIDFilter. The
   * typed getters and getJsonObject test this byte before casting. transient keeps the byte out of
   * Java serialization.
   */
  protected transient byte componentIDFilterCase = 0;

  public List<String> getRequestedColumns() {
    return requestedColumns;
  }

  /**
   * Returns the same reference as getRequestedColumns, so the result may be null.
   */
  public List<String> getRequestedColumnsList() {
    return this.getRequestedColumns();
  }

  /**
   * An unset (null) list and an empty list both count as 0, so callers can size the list without a
   * null check.
   */
  public int getRequestedColumnsCount() {
    if (this.getRequestedColumns() != null) {
      return this.getRequestedColumns().size();
    } else {
      return 0;
    }
  }

  public FilteringConditions getFilteringConditions() {
    return filteringConditions;
  }

  public List<SortingCondition> getSortingConditions() {
    return sortingConditions;
  }

  public List<SortingCondition> getSortingConditionsList() {
    return this.getSortingConditions();
  }

  public int getSortingConditionsCount() {
    if (this.getSortingConditions() != null) {
      return this.getSortingConditions().size();
    } else {
      return 0;
    }
  }

  public Map<String, PropertyValue> getTags() {
    return tags;
  }

  public Map<String, PropertyValue> getTagsMap() {
    return this.getTags();
  }

  public int getTagsCount() {
    if (this.getTags() != null) {
      return this.getTags().size();
    } else {
      return 0;
    }
  }

  public PageRequest getPageRequest() {
    return pageRequest;
  }

  public byte getRelationshipType() {
    return relationshipType;
  }

  /**
   * Raw oneof value, whatever its case. equals uses it to compare another instance's value without
   * checking that instance's case byte.
   */
  protected Object getComponentIDFilter() {
    return this.componentIDFilter;
  }

  /**
   * A null value reports COMPONENTIDFILTER_NOT_SET whatever the case byte says. Otherwise the byte
   * goes through forNumber, so a byte other than 0, 1 or 2 yields null rather than UNRECOGNIZED.
   */
  public ComponentIDFilterCase getComponentIDFilterCase() {
    if (this.componentIDFilter == null) {
      return ComponentIDFilterCase.COMPONENTIDFILTER_NOT_SET;
    } else {
      return ComponentIDFilterCase.forNumber(componentIDFilterCase);
    }
  }

  /**
   * The value must be non-null and the case byte must be 1. For example, with case 2 this returns
   * null even though componentIDFilter is set.
   */
  public ComponentTypeFilter getTypeFilter() {
    if ((this.componentIDFilter != null) && (this.componentIDFilterCase == 1)) {
      return (ComponentTypeFilter) this.componentIDFilter;
    } else {
      return null;
    }
  }

  public ComponentIDFilter getIdFilter() {
    if ((this.componentIDFilter != null) && (this.componentIDFilterCase == 2)) {
      return (ComponentIDFilter) this.componentIDFilter;
    } else {
      return null;
    }
  }

  /**
   * Returns this same object cast to its Builder interface, not a copy, so edits through the
   * result change this instance. By the language's cast rules, this succeeds only when the runtime
   * class implements Builder.
   */
  public ConfigurationFilter.Builder toBuilder() {
    return (ConfigurationFilter.Builder) this;
  }

  public static ConfigurationFilter.Builder newBuilder() {
    return new ConfigurationFilterBuilder();
  }

  /**
   * A null object yields null. Anything thrown while merging or building, including an Error, is
   * rethrown wrapped in an IOException.
   */
  public static ConfigurationFilter fromJsonObject(JsonObject obj) throws IOException {
    if (obj == null) {
      return null;
    }

    try {
      return ConfigurationFilter.newBuilder().mergeJsonObject(obj).build();
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * A null stream throws, whereas fromJSON(String) returns null for null text. A JSON null
   * document returns null. An array or a primitive fails in getAsJsonObject and surfaces as an
   * IOException.
   */
  public static ConfigurationFilter fromJSON(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    try {
      JsonParser parser = new JsonParser();
      JsonElement elem = parser.parse(new InputStreamReader(in));
      if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      } else {
        return ConfigurationFilter.fromJsonObject(elem.getAsJsonObject());
      }
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * Same parse-then-merge flow as the stream overload, except that null text returns null instead
   * of throwing.
   */
  public static ConfigurationFilter fromJSON(String json) throws IOException {
    if (json == null) {
      return null;
    }

    try {
      JsonParser parser = new JsonParser();
      JsonElement elem = parser.parse(json);
      if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      } else {
        return ConfigurationFilter.fromJsonObject(elem.getAsJsonObject());
      }
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * Hydrates/Deserializes an object from a protocol buffer InputStream in protostuff
   */
  public static ConfigurationFilter fromProtobuf(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    // Starts from an empty built instance, which ProtobufIOUtil then fills in place through
    // SCHEMA. Unlike the JSON factories, this method wraps no exceptions.
    ConfigurationFilter instance = ConfigurationFilter.newBuilder().build();
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

    return instance;
  }

  /**
   * Hydrates/Deserializes an object from a protocol buffer byte array in protostuff
   * 
   * @param protobuf Byte array of a protostuff Protobuf
   */
  public static ConfigurationFilter fromProtobuf(byte[] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }

    ConfigurationFilter instance = ConfigurationFilter.newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

    return instance;
  }

  @Override
  protected Schema<ConfigurationFilter> getSchema() {
    return SCHEMA;
  }

  @Override
  protected JsonObject getJsonObject() {
    // Null references and a zero relationshipType are left out, so a relationshipType of 0 and an
    // absent one produce the same JSON.
    JsonObject json = new JsonObject();

    if (this.requestedColumns != null) {
      JsonArray jsonArray = new JsonArray();
      for (String obj : this.requestedColumns) {
        jsonArray.add(new JsonPrimitive(obj));
      }
      json.add("requestedColumns", jsonArray);
    }
    if (this.filteringConditions != null) {
      json.add("filteringConditions", this.filteringConditions.getJsonObject());
    }
    if (this.sortingConditions != null) {
      JsonArray jsonArray = new JsonArray();
      for (SortingCondition obj : this.sortingConditions) {
        jsonArray.add(obj.getJsonObject());
      }
      json.add("sortingConditions", jsonArray);
    }
    if (this.tags != null) {
      JsonObject jsonObject = new JsonObject();
      for (String obj : this.tags.keySet()) {
        // Each tag becomes a property of a nested object, named by its key. Concatenating with an
        // empty string turns a null key into the text null.
        jsonObject.add(obj + "", this.tags.get(obj).getJsonObject());
      }
      json.add("tags", jsonObject);
    }
    if (this.pageRequest != null) {
      json.add("pageRequest", this.pageRequest.getJsonObject());
    }
    if (this.relationshipType != 0) {
      json.addProperty("relationshipType", this.relationshipType);
    }
    // The case byte picks the JSON key: 1 writes typeFilter and 2 writes idFilter. Any other value
    // writes neither.
    switch (this.componentIDFilterCase) {
      case 1: {
        json.add("typeFilter", ((ComponentTypeFilter) this.componentIDFilter).getJsonObject());
        break;
      }

      case 2: {
        json.add("idFilter", ((ComponentIDFilter) this.componentIDFilter).getJsonObject());
        break;
      }

      default:
        break;
    }

    return json;
  }

  @Override
  public boolean equals(Object obj) {

    // The instanceof test comes first, so null and other types return false before any cast.
    if (!(obj instanceof ConfigurationFilter)) {
      return false;
    } else if (obj == this) {
      return true;
    }

    boolean equal = true;

    // Objects that are not a ConfigurationFilter return false above. componentIDFilterCase is not
    // compared; only the oneof value takes part.
    equal = equal ? Objects.equals(this.requestedColumns, ((ConfigurationFilter) obj).getRequestedColumns()) : false;
    equal = equal ? Objects.equals(this.filteringConditions, ((ConfigurationFilter) obj).getFilteringConditions()) : false;
    equal = equal ? Objects.equals(this.sortingConditions, ((ConfigurationFilter) obj).getSortingConditions()) : false;
    equal = equal ? Objects.equals(this.tags, ((ConfigurationFilter) obj).getTags()) : false;
    equal = equal ? Objects.equals(this.pageRequest, ((ConfigurationFilter) obj).getPageRequest()) : false;
    // Both sides are boxed to Byte, so the relationship types compare by value.
    equal = equal ? Objects.equals(this.relationshipType, ((ConfigurationFilter) obj).getRelationshipType()) : false;
    equal = equal ? Objects.equals(this.componentIDFilter, ((ConfigurationFilter) obj).getComponentIDFilter()) : false;

    return equal;

  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal instances hash alike. With every field null or
    // zero, each step adds 0, giving 7 times 31 to the seventh power; in int arithmetic that wraps
    // to -685229543.
    int hash = 7;

    hash = 31 * hash + Objects.hashCode(this.requestedColumns);
    hash = 31 * hash + Objects.hashCode(this.filteringConditions);
    hash = 31 * hash + Objects.hashCode(this.sortingConditions);
    hash = 31 * hash + Objects.hashCode(this.tags);
    hash = 31 * hash + Objects.hashCode(this.pageRequest);
    hash = 31 * hash + Objects.hashCode(this.relationshipType);
    hash = 31 * hash + Objects.hashCode(this.componentIDFilter);

    return hash;
  }

  /**
   * Mutable interface implemented by the class that newBuilder returns. Its mutators return the
   * builder for chaining, and mergeJsonObject is the step that fromJsonObject runs before build.
   */
  public static interface Builder {

    public List<String> getRequestedColumns();

    public List<String> getRequestedColumnsList();

    public int getRequestedColumnsCount();

    public ConfigurationFilter.Builder setRequestedColumns(List<String> requestedColumns);

    public ConfigurationFilter.Builder addRequestedColumns(String requestedColumn);

    public ConfigurationFilter.Builder addAllRequestedColumns(Collection<String> requestedColumns);

    public ConfigurationFilter.Builder removeRequestedColumns(String requestedColumn);

    public FilteringConditions getFilteringConditions();

    public FilteringConditions.Builder getFilteringConditionsBuilder();

    public ConfigurationFilter.Builder setFilteringConditions(FilteringConditions filteringConditions);

    public ConfigurationFilter.Builder setFilteringConditions(FilteringConditions.Builder filteringConditionsBuilder);

    public List<SortingCondition> getSortingConditions();

    public List<SortingCondition> getSortingConditionsList();

    public int getSortingConditionsCount();

    public ConfigurationFilter.Builder setSortingConditions(List<SortingCondition> sortingConditions);

    public ConfigurationFilter.Builder addSortingConditions(SortingCondition sortingCondition);

    public ConfigurationFilter.Builder addSortingConditions(SortingCondition.Builder sortingConditionBuilder);

    public ConfigurationFilter.Builder addAllSortingConditions(Collection<SortingCondition> sortingConditions);

    public ConfigurationFilter.Builder removeSortingConditions(SortingCondition sortingCondition);

    public ConfigurationFilter.Builder removeSortingConditions(SortingCondition.Builder sortingConditionBuilder);

    public Map<String, PropertyValue> getTags();

    public Map<String, PropertyValue> getTagsMap();

    public int getTagsCount();

    public ConfigurationFilter.Builder setTags(Map<String, PropertyValue> tags);

    public ConfigurationFilter.Builder putTags(String key, PropertyValue value);

    public ConfigurationFilter.Builder putTags(String key, PropertyValue.Builder valueBuilder);

    public ConfigurationFilter.Builder putAllTags(Map<String, PropertyValue> tags);

    public ConfigurationFilter.Builder removeTags(String key);

    public PageRequest getPageRequest();

    public PageRequest.Builder getPageRequestBuilder();

    public ConfigurationFilter.Builder setPageRequest(PageRequest pageRequest);

    public ConfigurationFilter.Builder setPageRequest(PageRequest.Builder pageRequestBuilder);

    public byte getRelationshipType();

    public ConfigurationFilter.Builder setRelationshipType(byte relationshipType);

    public ConfigurationFilter.Builder clearComponentIDFilter();

    public ComponentTypeFilter getTypeFilter();

    public ComponentTypeFilter.Builder getTypeFilterBuilder();

    public ConfigurationFilter.Builder setTypeFilter(ComponentTypeFilter typeFilter);

    public ConfigurationFilter.Builder setTypeFilter(ComponentTypeFilter.Builder typeFilterBuilder);

    public ComponentIDFilter getIdFilter();

    public ComponentIDFilter.Builder getIdFilterBuilder();

    public ConfigurationFilter.Builder setIdFilter(ComponentIDFilter idFilter);

    public ConfigurationFilter.Builder setIdFilter(ComponentIDFilter.Builder idFilterBuilder);

    public ConfigurationFilter build();

    public ConfigurationFilter.Builder clear();

    public ConfigurationFilter.Builder mergeJsonObject(JsonObject json) throws IOException;

  }

  /**
   * Public form of the case byte, where getNumber gives the stored value. UNRECOGNIZED carries -1,
   * but neither lookup below returns it.
   */
  public enum ComponentIDFilterCase {
    COMPONENTIDFILTER_NOT_SET(0),
    TYPEFILTER(1),
    IDFILTER(2),
    UNRECOGNIZED(-1);

    ComponentIDFilterCase(int value) {
      this.value = value;
    }

    public int getNumber() {
      return this.value;
    }

    /**
     * Unknown numbers, including -1, map to null rather than UNRECOGNIZED.
     */
    public static ComponentIDFilterCase forNumber(int value) {
      switch (value) {
        case 0:
          return COMPONENTIDFILTER_NOT_SET;
        case 1:
          return TYPEFILTER;
        case 2:
          return IDFILTER;
        default:
          return null;
      }
    }

    /**
     * Only the exact constant names match, and any other name gives null. A null name throws
     * NullPointerException from the string switch.
     */
    public static ComponentIDFilterCase forName(String name) {
      switch (name) {
        case "COMPONENTIDFILTER_NOT_SET":
          return COMPONENTIDFILTER_NOT_SET;
        case "TYPEFILTER":
          return TYPEFILTER;
        case "IDFILTER":
          return IDFILTER;
        default:
          return null;
      }
    }

    private int value = 0;

  }
}
