/*
 * Holds a query filter over configuration relationships: conditions on the source and related
 * sides, requested columns, sort order, paging, a relationship type byte, and two either-or slots
 * that each carry a type filter or an ID filter. The value object in each slot is tagged by a case
 * byte, and every typed getter, the case enums and getJsonObject read that byte to decide what the
 * slot holds. Instances come from the Builder contract, which newBuilder supplies through
 * ConfigurationRelationshipFilterBuilder. The static factories feed parsed Gson JSON into
 * mergeJsonObject, or merge protobuf bytes into a freshly built instance through the protostuff
 * schema. getJsonObject writes back only fields that differ from their defaults.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.ConfigurationRelationshipFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ConfigurationRelationshipFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class ConfigurationRelationshipFilter extends Message {
    /**
     * Protected, so outside this package and its subclasses, instances are obtained through
     * newBuilder or the static factories rather than constructed directly.
     */
    protected ConfigurationRelationshipFilter() {}

    /**
     * Registering the custom schema in the static block means that once this class is initialised,
     * protostuff's runtime lookup for the class gets ConfigurationRelationshipFilterSchema. The
     * same instance is also kept here for the direct merge calls.
     */
    private static final Schema<ConfigurationRelationshipFilter> SCHEMA;
    static {
        RuntimeSchema.register(
                ConfigurationRelationshipFilter.class,
                ConfigurationRelationshipFilterSchema.getInstance());
        SCHEMA = ConfigurationRelationshipFilterSchema.getInstance();
    }

    /**
     * In the object-valued fields below, null means "not given", and getJsonObject leaves those
     * keys out.
     */
    protected FilteringConditions sourceFilteringConditions = null;
    protected FilteringConditions relatedFilteringConditions = null;
    protected List<String> requestedColumns = null;
    protected List<SortingCondition> sortingConditions = null;
    protected PageRequest pageRequest = null;
    /**
     * Zero counts as unset: getJsonObject omits the property when it is zero.
     */
    protected byte relationshipType = 0;
    /**
     * One-of slot. It holds a ComponentTypeFilter when the case byte is 1 and a ComponentIDFilter
     * when it is 2. The getters trust the byte and cast accordingly.
     */
    protected Object sourceComponentIDFilter = null;
    /**
     * Marked transient, so Java's default serialization does not write it. Only the shown getters
     * and getJsonObject interpret it.
     */
    protected transient byte sourceComponentIDFilterCase = 0;
    /**
     * Second one-of slot. Its case numbers are 3 (type filter) and 4 (ID filter), continuing after
     * the source pair so each number belongs to exactly one slot.
     */
    protected Object relatedComponentIDFilter = null;
    protected transient byte relatedComponentIDFilterCase = 0;

    public FilteringConditions getSourceFilteringConditions() {
        return sourceFilteringConditions;
    }

    public FilteringConditions getRelatedFilteringConditions() {
        return relatedFilteringConditions;
    }

    public List<String> getRequestedColumns() {
        return requestedColumns;
    }

    /**
     * Alias that returns the very same list as getRequestedColumns, including null when unset.
     */
    public List<String> getRequestedColumnsList() {
        return getRequestedColumns();
    }

    /**
     * An unset list counts as zero, so callers can loop on the count without a null check.
     */
    public int getRequestedColumnsCount() {
        return (getRequestedColumns() != null ? getRequestedColumns().size() : 0);
    }

    public List<SortingCondition> getSortingConditions() {
        return sortingConditions;
    }

    public List<SortingCondition> getSortingConditionsList() {
        return getSortingConditions();
    }

    public int getSortingConditionsCount() {
        return (getSortingConditions() != null ? getSortingConditions().size() : 0);
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public byte getRelationshipType() {
        return relationshipType;
    }

    protected Object getSourceComponentIDFilter() {
        return sourceComponentIDFilter;
    }

    /**
     * A null slot reports NOT_SET whatever the byte says. Otherwise forNumber maps the byte: for
     * example, 2 gives SOURCEIDFILTER, while a byte outside 0 to 2 yields null rather than
     * UNRECOGNIZED.
     */
    public SourceComponentIDFilterCase getSourceComponentIDFilterCase() {
        return (sourceComponentIDFilter == null
                ? SourceComponentIDFilterCase.SOURCECOMPONENTIDFILTER_NOT_SET
                : SourceComponentIDFilterCase.forNumber(sourceComponentIDFilterCase));
    }

    /**
     * Returns the slot value only when the case byte is 1. With case 2, the slot holds an ID
     * filter and this returns null instead of casting.
     */
    public ComponentTypeFilter getSourceTypeFilter() {
        ComponentTypeFilter value = null;
        if(sourceComponentIDFilter != null && sourceComponentIDFilterCase == 1) {
            value = ((ComponentTypeFilter)(sourceComponentIDFilter));
        }
        return value;
    }

    /**
     * Counterpart for case 2. A type filter stored under case 1 gives null here.
     */
    public ComponentIDFilter getSourceIdFilter() {
        ComponentIDFilter value = null;
        if(sourceComponentIDFilter != null && sourceComponentIDFilterCase == 2) {
            value = ((ComponentIDFilter)(sourceComponentIDFilter));
        }
        return value;
    }

    protected Object getRelatedComponentIDFilter() {
        return relatedComponentIDFilter;
    }

    /**
     * Same rule as the source case: null slot means NOT_SET, and any byte other than 0, 3 or 4
     * gives null.
     */
    public RelatedComponentIDFilterCase getRelatedComponentIDFilterCase() {
        return (relatedComponentIDFilter == null
                ? RelatedComponentIDFilterCase.RELATEDCOMPONENTIDFILTER_NOT_SET
                : RelatedComponentIDFilterCase.forNumber(relatedComponentIDFilterCase));
    }

    /**
     * Uses case number 3, not 1, because the related slot's numbering starts after the source
     * slot's.
     */
    public ComponentTypeFilter getRelatedTypeFilter() {
        ComponentTypeFilter value = null;
        if(relatedComponentIDFilter != null && relatedComponentIDFilterCase == 3) {
            value = ((ComponentTypeFilter)(relatedComponentIDFilter));
        }
        return value;
    }

    /**
     * Returns the related slot only under case 4.
     */
    public ComponentIDFilter getRelatedIdFilter() {
        ComponentIDFilter value = null;
        if(relatedComponentIDFilter != null && relatedComponentIDFilterCase == 4) {
            value = ((ComponentIDFilter)(relatedComponentIDFilter));
        }
        return value;
    }

    /**
     * UNRECOGNIZED carries -1, but neither forNumber nor forName ever returns it. Unknown inputs
     * map to null.
     */
    public enum SourceComponentIDFilterCase {
        SOURCECOMPONENTIDFILTER_NOT_SET(0),
        SOURCETYPEFILTER(1),
        SOURCEIDFILTER(2),
        UNRECOGNIZED(-1);
        private int value;
        SourceComponentIDFilterCase(int value) {
            this.value = value;
        }
        public int getNumber() {
            return value;
        }
        public static SourceComponentIDFilterCase forNumber(int value) {
            switch(value) {
                case 0:
                    return SOURCECOMPONENTIDFILTER_NOT_SET;
                case 1:
                    return SOURCETYPEFILTER;
                case 2:
                    return SOURCEIDFILTER;
                default:
                    return null;
            }
        }
        /**
         * Matches exact upper-case constant names only, so "sourceTypeFilter" gives null. A null
         * name makes the string switch throw NullPointerException.
         */
        public static SourceComponentIDFilterCase forName(String name) {
            switch(name) {
                case "SOURCECOMPONENTIDFILTER_NOT_SET":
                    return SOURCECOMPONENTIDFILTER_NOT_SET;
                case "SOURCETYPEFILTER":
                    return SOURCETYPEFILTER;
                case "SOURCEIDFILTER":
                    return SOURCEIDFILTER;
                default:
                    return null;
            }
        }
    }

    /**
     * Numbers 3 and 4 line up with the case bytes tested in getRelatedTypeFilter,
     * getRelatedIdFilter and getJsonObject.
     */
    public enum RelatedComponentIDFilterCase {
        RELATEDCOMPONENTIDFILTER_NOT_SET(0),
        RELATEDTYPEFILTER(3),
        RELATEDIDFILTER(4),
        UNRECOGNIZED(-1);
        private int value;
        RelatedComponentIDFilterCase(int value) {
            this.value = value;
        }
        public int getNumber() {
            return value;
        }
        public static RelatedComponentIDFilterCase forNumber(int value) {
            switch(value) {
                case 0:
                    return RELATEDCOMPONENTIDFILTER_NOT_SET;
                case 3:
                    return RELATEDTYPEFILTER;
                case 4:
                    return RELATEDIDFILTER;
                default:
                    return null;
            }
        }
        public static RelatedComponentIDFilterCase forName(String name) {
            switch(name) {
                case "RELATEDCOMPONENTIDFILTER_NOT_SET":
                    return RELATEDCOMPONENTIDFILTER_NOT_SET;
                case "RELATEDTYPEFILTER":
                    return RELATEDTYPEFILTER;
                case "RELATEDIDFILTER":
                    return RELATEDIDFILTER;
                default:
                    return null;
            }
        }
    }

    /**
     * No copy is made; the cast succeeds only when this object's runtime class also implements
     * Builder, and otherwise throws ClassCastException.
     */
    public Builder toBuilder() {
        return ((Builder)(this));
    }

    /**
     * Each call returns a new builder, so the protobuf factories start from an independent empty
     * instance.
     */
    public static Builder newBuilder() {
        return new ConfigurationRelationshipFilterBuilder();
    }

    /**
     * Null in gives null out. Any Throwable from merging or building, including runtime errors, is
     * rethrown as IOException, so callers handle one checked type.
     */
    public static ConfigurationRelationshipFilter fromJsonObject(JsonObject obj) throws IOException {
        if(obj == null) {
            return null;
        }
        try {
            return newBuilder().mergeJsonObject(obj).build();
        }
        catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * A null stream is an error, but a JSON literal null yields null. A non-object root such as an
     * array makes getAsJsonObject throw, which the catch turns into IOException. The reader uses
     * the platform default charset.
     */
    public static ConfigurationRelationshipFilter fromJSON(InputStream in) throws IOException {
        if(in == null) {
            throw new IOException("InputStream is null");
        }
        try {
            // The catch below also wraps the IOException that fromJsonObject may throw, so such
            // errors arrive nested one level deeper.
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        }
        catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Unlike the stream overload, a null string returns null instead of throwing.
     */
    public static ConfigurationRelationshipFilter fromJSON(String json) throws IOException {
        if(json == null) {
            return null;
        }
        try {
            JsonElement elem = new JsonParser().parse(json);
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        }
        catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Builds an empty instance first, then lets protostuff merge the encoded fields into it via
     * SCHEMA. Fields absent from the input keep their defaults, for example a relationshipType of
     * 0.
     */
    public static ConfigurationRelationshipFilter fromProtobuf(InputStream in) throws IOException {
        if(in == null) {
            throw new IOException("InputStream is null");
        }
        ConfigurationRelationshipFilter instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    /**
     * Same merge path as the stream overload, but over an in-memory byte array.
     */
    public static ConfigurationRelationshipFilter fromProtobuf(byte[] protobuf) throws IOException {
        if(protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        ConfigurationRelationshipFilter instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<ConfigurationRelationshipFilter> getSchema() {
        // Returns the same schema instance that fromProtobuf merges with.
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        // Empty lists are still written, as [], because only null is skipped. Nested messages are
        // serialised through their own getJsonObject.
        JsonObject json = new JsonObject();
        if(sourceFilteringConditions != null) {
            json.add("sourceFilteringConditions", sourceFilteringConditions.getJsonObject());
        }
        if(relatedFilteringConditions != null) {
            json.add("relatedFilteringConditions", relatedFilteringConditions.getJsonObject());
        }
        if(requestedColumns != null) {
            JsonArray jsonArray = new JsonArray();
            for(String obj : requestedColumns) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("requestedColumns", jsonArray);
        }
        if(sortingConditions != null) {
            JsonArray jsonArray = new JsonArray();
            for(SortingCondition obj : sortingConditions) {
                jsonArray.add(obj.getJsonObject());
            }
            json.add("sortingConditions", jsonArray);
        }
        if(pageRequest != null) {
            json.add("pageRequest", pageRequest.getJsonObject());
        }
        if(relationshipType != 0) {
            json.addProperty("relationshipType", relationshipType);
        }
        // The key name is chosen by the case byte, so a reader can tell the variants apart. Case
        // 0, or any other value, writes nothing for this slot.
        switch(sourceComponentIDFilterCase) {
            case 1:
                json.add("sourceTypeFilter", ((ComponentTypeFilter)(sourceComponentIDFilter)).getJsonObject());
                break;
            case 2:
                json.add("sourceIdFilter", ((ComponentIDFilter)(sourceComponentIDFilter)).getJsonObject());
                break;
        }
        // The related slot uses its own keys under cases 3 and 4, so both slots can appear in one
        // JSON object without clashing.
        switch(relatedComponentIDFilterCase) {
            case 3:
                json.add("relatedTypeFilter", ((ComponentTypeFilter)(relatedComponentIDFilter)).getJsonObject());
                break;
            case 4:
                json.add("relatedIdFilter", ((ComponentIDFilter)(relatedComponentIDFilter)).getJsonObject());
                break;
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also returns false for null, before any field is touched.
        if(!(obj instanceof ConfigurationRelationshipFilter)) {
            return false;
        }
        if(obj == this) {
            return true;
        }
        boolean equal = true;
        // Objects of another type were rejected above, so the cast is safe. The case bytes are not compared, so two
        // objects holding equal filter values under different case numbers compare equal.
        equal = (equal == false ? false : Objects.equals(sourceFilteringConditions, ((ConfigurationRelationshipFilter)(obj)).getSourceFilteringConditions()));
        equal = (equal == false ? false : Objects.equals(relatedFilteringConditions, ((ConfigurationRelationshipFilter)(obj)).getRelatedFilteringConditions()));
        equal = (equal == false ? false : Objects.equals(requestedColumns, ((ConfigurationRelationshipFilter)(obj)).getRequestedColumns()));
        equal = (equal == false ? false : Objects.equals(sortingConditions, ((ConfigurationRelationshipFilter)(obj)).getSortingConditions()));
        equal = (equal == false ? false : Objects.equals(pageRequest, ((ConfigurationRelationshipFilter)(obj)).getPageRequest()));
        // Both bytes are boxed; Byte.equals compares their values, so for example 5 equals 5.
        equal = (equal == false ? false : Objects.equals(relationshipType, ((ConfigurationRelationshipFilter)(obj)).getRelationshipType()));
        equal = (equal == false ? false : Objects.equals(sourceComponentIDFilter, ((ConfigurationRelationshipFilter)(obj)).getSourceComponentIDFilter()));
        equal = (equal == false ? false : Objects.equals(relatedComponentIDFilter, ((ConfigurationRelationshipFilter)(obj)).getRelatedComponentIDFilter()));
        return equal;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal objects hash alike. A filter
        // with every field unset hashes to 7 multiplied by 31 eight times, wrapped to int, because
        // null and the byte 0 each contribute 0.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(sourceFilteringConditions);
        hash = 31 * hash + Objects.hashCode(relatedFilteringConditions);
        hash = 31 * hash + Objects.hashCode(requestedColumns);
        hash = 31 * hash + Objects.hashCode(sortingConditions);
        hash = 31 * hash + Objects.hashCode(pageRequest);
        hash = 31 * hash + Objects.hashCode(relationshipType);
        hash = 31 * hash + Objects.hashCode(sourceComponentIDFilter);
        hash = 31 * hash + Objects.hashCode(relatedComponentIDFilter);
        return hash;
    }

    /**
     * Contract that fromJsonObject drives through mergeJsonObject and then build. Setters return
     * the Builder so calls can be chained. Most fields are given a value overload and a
     * nested-builder overload.
     */
    public interface Builder {
        ConfigurationRelationshipFilter build();
        Builder clear();
        Builder mergeJsonObject(JsonObject json) throws IOException;

        FilteringConditions getSourceFilteringConditions();
        FilteringConditions.Builder getSourceFilteringConditionsBuilder();
        Builder setSourceFilteringConditions(FilteringConditions filteringConditions);
        Builder setSourceFilteringConditions(FilteringConditions.Builder filteringConditionsBuilder);

        FilteringConditions getRelatedFilteringConditions();
        FilteringConditions.Builder getRelatedFilteringConditionsBuilder();
        Builder setRelatedFilteringConditions(FilteringConditions filteringConditions);
        Builder setRelatedFilteringConditions(FilteringConditions.Builder filteringConditionsBuilder);

        List<String> getRequestedColumns();
        List<String> getRequestedColumnsList();
        int getRequestedColumnsCount();
        Builder setRequestedColumns(List<String> requestedColumns);
        Builder addRequestedColumns(String requestedColumns);
        Builder addAllRequestedColumns(Collection<String> requestedColumns);
        Builder removeRequestedColumns(String requestedColumns);

        List<SortingCondition> getSortingConditions();
        List<SortingCondition> getSortingConditionsList();
        int getSortingConditionsCount();
        Builder setSortingConditions(List<SortingCondition> sortingConditions);
        Builder addSortingConditions(SortingCondition sortingConditions);
        Builder addSortingConditions(SortingCondition.Builder sortingConditionsBuilder);
        Builder addAllSortingConditions(Collection<SortingCondition> sortingConditions);
        Builder removeSortingConditions(SortingCondition sortingConditions);
        Builder removeSortingConditions(SortingCondition.Builder sortingConditionsBuilder);

        PageRequest getPageRequest();
        PageRequest.Builder getPageRequestBuilder();
        Builder setPageRequest(PageRequest pageRequest);
        Builder setPageRequest(PageRequest.Builder pageRequestBuilder);

        byte getRelationshipType();
        Builder setRelationshipType(byte relationshipType);

        /**
         * Paired with the source type and ID filter members below, which address the slot whose
         * tag getSourceComponentIDFilterCase reports.
         */
        Builder clearSourceComponentIDFilter();

        ComponentTypeFilter getSourceTypeFilter();
        ComponentTypeFilter.Builder getSourceTypeFilterBuilder();
        Builder setSourceTypeFilter(ComponentTypeFilter typeFilter);
        Builder setSourceTypeFilter(ComponentTypeFilter.Builder typeFilterBuilder);

        ComponentIDFilter getSourceIdFilter();
        ComponentIDFilter.Builder getSourceIdFilterBuilder();
        Builder setSourceIdFilter(ComponentIDFilter idFilter);
        Builder setSourceIdFilter(ComponentIDFilter.Builder idFilterBuilder);

        /**
         * Paired with the related type and ID filter members below, the builder-side view of the
         * slot tagged with cases 3 and 4.
         */
        Builder clearRelatedComponentIDFilter();

        ComponentTypeFilter getRelatedTypeFilter();
        ComponentTypeFilter.Builder getRelatedTypeFilterBuilder();
        Builder setRelatedTypeFilter(ComponentTypeFilter typeFilter);
        Builder setRelatedTypeFilter(ComponentTypeFilter.Builder typeFilterBuilder);

        ComponentIDFilter getRelatedIdFilter();
        ComponentIDFilter.Builder getRelatedIdFilterBuilder();
        Builder setRelatedIdFilter(ComponentIDFilter idFilter);
        Builder setRelatedIdFilter(ComponentIDFilter.Builder idFilterBuilder);

    }
}
