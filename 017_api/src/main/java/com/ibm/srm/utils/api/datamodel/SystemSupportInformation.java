/*
 * Holds nine optional string fields about a system's support details and converts them to and from
 * JSON (via Gson) and protobuf (via protostuff). Instances come from newBuilder or from the static
 * parsers. The JSON parsers go through the builder's mergeJsonObject and build. The protobuf
 * parsers build an empty instance and let the shared SCHEMA merge the input into its fields.
 * getJsonObject writes only non-null fields, and equals and hashCode cover the same nine fields in
 * the same order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.SystemSupportInformationBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SystemSupportInformationSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class SystemSupportInformation extends Message {

    /**
     * Set once during class initialization; getSchema returns it and both fromProtobuf variants
     * use it to fill a fresh instance.
     */
    private static final Schema<SystemSupportInformation> SCHEMA;

    static {
        // Registering the custom schema with RuntimeSchema makes protostuff's runtime lookups for
        // this class use it instead of a reflection-derived schema, which matters when this type
        // is reached through another message's schema; the next line caches the same singleton for
        // direct use.
        RuntimeSchema.register(SystemSupportInformation.class, SystemSupportInformationSchema.getInstance());
        SCHEMA = SystemSupportInformationSchema.getInstance();
    }
    /**
     * Setters return the builder so calls can be chained; mergeJsonObject may throw IOException,
     * which fromJsonObject wraps in a further IOException.
     */
    public interface Builder {

        String getCustomerNumber();

        Builder setCustomerNumber(String value);

        String getCountryCode();

        Builder setCountryCode(String value);

        String getSerialNumber();

        Builder setSerialNumber(String value);

        String getSerialNumberFix();

        Builder setSerialNumberFix(String value);

        String getMachineType();

        Builder setMachineType(String value);

        String getMachineTypeFix();

        Builder setMachineTypeFix(String value);

        String getMachineModel();

        Builder setMachineModel(String value);

        String getUnderWarranty();

        Builder setUnderWarranty(String value);

        String getUnderContract();

        Builder setUnderContract(String value);

        SystemSupportInformation build();

        Builder clear();

        Builder mergeJsonObject(JsonObject json) throws IOException;
}

    /**
     * Null means unset; every field starts null, and getJsonObject leaves null fields out of the
     * JSON.
     */
    protected String customerNumber = null;

    public String getCustomerNumber() {
        return customerNumber;
    }

    protected String countryCode = null;

    public String getCountryCode() {
        return countryCode;
    }

    protected String serialNumber = null;

    public String getSerialNumber() {
        return serialNumber;
    }

    protected String serialNumberFix = null;

    public String getSerialNumberFix() {
        return serialNumberFix;
    }

    protected String machineType = null;

    public String getMachineType() {
        return machineType;
    }

    protected String machineTypeFix = null;

    public String getMachineTypeFix() {
        return machineTypeFix;
    }

    protected String machineModel = null;

    public String getMachineModel() {
        return machineModel;
    }

    protected String underWarranty = null;

    public String getUnderWarranty() {
        return underWarranty;
    }

    protected String underContract = null;

    public String getUnderContract() {
        return underContract;
    }

    /**
     * Not public, so outside code obtains instances through newBuilder or the static parsers.
     */
    protected SystemSupportInformation() {
    }

    /**
     * Casts this object to Builder rather than copying its fields, so the cast succeeds only when
     * the runtime instance also implements Builder, otherwise a ClassCastException is thrown;
     * changes made through the returned builder act on this same object.
     */
    public SystemSupportInformation.Builder toBuilder() {
        return (SystemSupportInformation.Builder)this;
    }

    public static Builder newBuilder() {
        return new SystemSupportInformationBuilder();
    }

    /**
     * Returns null for a null object; any failure inside merge or build, including unchecked
     * exceptions, is rethrown as an IOException wrapping the cause.
     */
    public static SystemSupportInformation fromJsonObject(final JsonObject obj) throws IOException {
        if (obj == null) { return null; }
        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * A null stream is an error here, while fromJSON(String) returns null for null input. A JSON
     * null literal yields null; a top-level array or primitive makes getAsJsonObject throw, which
     * surfaces as an IOException. The reader uses the platform default charset, and the stream is
     * not closed here.
     */
    public static SystemSupportInformation fromJSON(final InputStream in) throws IOException {
        if (in == null) { throw new IOException("InputStream is null"); }
        try {
            final JsonElement elem = (new JsonParser()).parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) { return null; }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Same parsing as the stream variant, but null input returns null instead of throwing; for
     * example the text null returns null, while [1] fails with an IOException.
     */
    public static SystemSupportInformation fromJSON(final String json) throws IOException {
        if (json == null) { return null; }
        try {
            final JsonElement elem = (new JsonParser()).parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) { return null; }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Starts from an empty built instance and merges the protobuf stream into it through SCHEMA.
     * Errors from mergeFrom propagate unchanged, without the wrapping the JSON parsers apply.
     */
    public static SystemSupportInformation fromProtobuf(final InputStream in) throws IOException {
        if (in == null) { throw new IOException("InputStream is null"); }
        final SystemSupportInformation instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    /**
     * Byte-array counterpart of the stream variant; a zero-length array reads no fields, so the
     * instance comes back as build returned it.
     */
    public static SystemSupportInformation fromProtobuf(final byte[] protobuf) throws IOException {
        if (protobuf == null) { throw new IOException("Protobuf array is null"); }
        final SystemSupportInformation instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<SystemSupportInformation> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        // Null fields are left out rather than written as JSON null, so an object with nothing set
        // serializes as {}.
        final JsonObject json = new JsonObject();
        if (this.customerNumber != null) { json.addProperty("customerNumber", this.customerNumber); }
        if (this.countryCode != null) { json.addProperty("countryCode", this.countryCode); }
        if (this.serialNumber != null) { json.addProperty("serialNumber", this.serialNumber); }
        if (this.serialNumberFix != null) { json.addProperty("serialNumberFix", this.serialNumberFix); }
        if (this.machineType != null) { json.addProperty("machineType", this.machineType); }
        if (this.machineTypeFix != null) { json.addProperty("machineTypeFix", this.machineTypeFix); }
        if (this.machineModel != null) { json.addProperty("machineModel", this.machineModel); }
        if (this.underWarranty != null) { json.addProperty("underWarranty", this.underWarranty); }
        if (this.underContract != null) { json.addProperty("underContract", this.underContract); }
        return json;
    }

    @Override
    public boolean equals(final Object obj) {
        // The instanceof check also rejects null. The other object's fields are read through its
        // getters, so a subclass instance holding the same values compares equal.
        if (!(obj instanceof SystemSupportInformation)) { return false; }
        if (obj == this) { return true; }
        // Each step keeps false once any field differs; Objects.equals treats two nulls as equal.
        boolean equal = true;
        equal = equal ? Objects.equals(this.customerNumber, ((SystemSupportInformation)obj).getCustomerNumber()) : false;
        equal = equal ? Objects.equals(this.countryCode, ((SystemSupportInformation)obj).getCountryCode()) : false;
        equal = equal ? Objects.equals(this.serialNumber, ((SystemSupportInformation)obj).getSerialNumber()) : false;
        equal = equal ? Objects.equals(this.serialNumberFix, ((SystemSupportInformation)obj).getSerialNumberFix()) : false;
        equal = equal ? Objects.equals(this.machineType, ((SystemSupportInformation)obj).getMachineType()) : false;
        equal = equal ? Objects.equals(this.machineTypeFix, ((SystemSupportInformation)obj).getMachineTypeFix()) : false;
        equal = equal ? Objects.equals(this.machineModel, ((SystemSupportInformation)obj).getMachineModel()) : false;
        equal = equal ? Objects.equals(this.underWarranty, ((SystemSupportInformation)obj).getUnderWarranty()) : false;
        equal = equal ? Objects.equals(this.underContract, ((SystemSupportInformation)obj).getUnderContract()) : false;
        return equal;
    }

    @Override
    public int hashCode() {
        // Mixes the same nine fields as equals, in the same order, so equal objects get equal
        // hashes; int overflow simply wraps around.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.customerNumber);
        hash = 31 * hash + Objects.hashCode(this.countryCode);
        hash = 31 * hash + Objects.hashCode(this.serialNumber);
        hash = 31 * hash + Objects.hashCode(this.serialNumberFix);
        hash = 31 * hash + Objects.hashCode(this.machineType);
        hash = 31 * hash + Objects.hashCode(this.machineTypeFix);
        hash = 31 * hash + Objects.hashCode(this.machineModel);
        hash = 31 * hash + Objects.hashCode(this.underWarranty);
        hash = 31 * hash + Objects.hashCode(this.underContract);
        return hash;
    }
}
