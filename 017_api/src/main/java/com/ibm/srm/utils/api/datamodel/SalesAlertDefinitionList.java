/*
 * Wraps an ordered list of SalesAlertDefinition messages and offers the same construction paths as
 * the element type. The builder comes from newBuilder, JSON goes through mergeJsonObject, and
 * protobuf is merged into an empty built instance through the schema registered in the static
 * block. getJsonObject nests each element's own JSON under "salesAlert". The list field starts
 * null and the count treats null as zero.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.SalesAlertDefinitionListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SalesAlertDefinitionListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class SalesAlertDefinitionList extends Message {

    static {
        // Registers the list's hand-written schema with RuntimeSchema before SCHEMA is assigned,
        // so runtime lookups for this class return it.
        RuntimeSchema.register(SalesAlertDefinitionList.class, SalesAlertDefinitionListSchema.getInstance());
    }
    private static final Schema<SalesAlertDefinitionList> SCHEMA = SalesAlertDefinitionListSchema.getInstance();

    /**
     * The add and remove overloads that take a SalesAlertDefinition.Builder let callers pass a
     * builder where a message is expected.
     */
    public interface Builder {

        public List<SalesAlertDefinition> getSalesAlert();

        public List<SalesAlertDefinition> getSalesAlertList();

        public int getSalesAlertCount();

        public Builder setSalesAlert(List<SalesAlertDefinition> salesAlerts);

        public Builder addSalesAlert(SalesAlertDefinition salesAlert);

        public Builder addSalesAlert(SalesAlertDefinition.Builder salesAlertBuilder);

        public Builder addAllSalesAlert(Collection<SalesAlertDefinition> salesAlerts);

        public Builder removeSalesAlert(SalesAlertDefinition salesAlert);

        public Builder removeSalesAlert(SalesAlertDefinition.Builder salesAlertBuilder);

        public SalesAlertDefinitionList build();

        public Builder clear();

        public Builder mergeJsonObject(JsonObject json) throws IOException;

    }

    /**
     * Stays null until a builder or merge sets it, so "no list" and "empty list" remain distinct.
     */
    protected List<SalesAlertDefinition> salesAlert = null;

    protected SalesAlertDefinitionList() {
    }

    /**
     * Returns the live field, which may be null, not a copy.
     */
    public List<SalesAlertDefinition> getSalesAlert() {
        return this.salesAlert;
    }

    public List<SalesAlertDefinition> getSalesAlertList() {
        return this.getSalesAlert();
    }

    public int getSalesAlertCount() {
        if (this.getSalesAlert() != null) {
            return this.getSalesAlert().size();
        }
        return 0;
    }

    /**
     * Only works when this instance is itself a Builder, as the objects newBuilder creates are;
     * any other instance throws ClassCastException here.
     */
    public Builder toBuilder() {
        return (Builder) this;
    }

    public static Builder newBuilder() {
        return new SalesAlertDefinitionListBuilder();
    }

    /**
     * Wraps every Throwable from the merge, including runtime exceptions, as an IOException.
     */
    public static SalesAlertDefinitionList fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return null;
        }
        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static SalesAlertDefinitionList fromJSON(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        try {
            // Decodes with the platform default charset and leaves the stream open. JSON null
            // returns null, while a non-object top level makes getAsJsonObject throw, and that is
            // rethrown as an IOException.
            JsonElement elem = (new JsonParser()).parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Unlike the stream overload, a null string returns null instead of throwing.
     */
    public static SalesAlertDefinitionList fromJSON(String json) throws IOException {
        if (json == null) {
            return null;
        }
        try {
            JsonElement elem = (new JsonParser()).parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static SalesAlertDefinitionList fromProtobuf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        // Protobuf errors are not wrapped here, and a list absent from the input keeps the
        // builder's default.
        SalesAlertDefinitionList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static SalesAlertDefinitionList fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        SalesAlertDefinitionList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<SalesAlertDefinitionList> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        // A null list gives {} and an empty list gives {"salesAlert":[]}. Two alerts give
        // {"salesAlert":[{...},{...}]}, each element built by that element's getJsonObject.
        if (this.salesAlert != null) {
            JsonArray jsonArray = new JsonArray();
            for (SalesAlertDefinition obj : this.salesAlert) {
                jsonArray.add(obj.getJsonObject());
            }
            json.add("salesAlert", jsonArray);
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SalesAlertDefinitionList)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        boolean equal = true;
        // List equality is ordered and element-wise through SalesAlertDefinition.equals. A null list
        // is not equal to an empty one.
        equal = equal ? Objects.equals(this.salesAlert, ((SalesAlertDefinitionList) obj).getSalesAlert()) : false;
        return equal;
    }

    @Override
    public int hashCode() {
        // Hashing matches the single field compared in equals; for a null list the result is
        // 31*7+0 = 217.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.salesAlert);
        return hash;
    }

}
