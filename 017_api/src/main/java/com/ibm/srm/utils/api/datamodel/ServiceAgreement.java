/*
 * Carries one service entitlement (type, model, name and contract-number strings plus start and
 * end dates held as long values) and converts it between JSON and protobuf. JSON text or streams
 * are parsed to an object and handed to the ServiceAgreementBuilder from newBuilder, whose
 * mergeJsonObject fills the fields before build. Protobuf input is merged by protostuff into an
 * empty built instance through SCHEMA. getJsonObject writes the non-default fields back out, and
 * equals and hashCode compare all six fields; the static block registers the schema when the class
 * is initialised.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ServiceAgreementBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ServiceAgreementSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * ServiceAgreement
 * <p> ServiceAgreement defines the service entitlement</p>
 */
public class ServiceAgreement extends Message {

    protected String type = null;
    protected String model = null;
    protected String name = null;
    /**
     * Zero is the unset value for both dates; getJsonObject omits a date equal to 0, so in the
     * output it looks the same as an absent one.
     */
    protected long startDate = 0L;
    protected long endDate = 0L;
    protected String contractNumber = null;

    /**
     * Protected, so instances come from newBuilder or the static parse methods.
     */
    protected ServiceAgreement() {}

    /**
     *type
     *
     *@return type - Service Contract Type
     *
     */
    public String getType() {
        return type;
    }

    /**
     *model
     *
     *@return model - Hardware model, (Generic)
     *
     */
    public String getModel() {
        return model;
    }

    /**
     *name
     *
     *@return name - hardware service name
     *
     */
    public String getName() {
        return name;
    }

    /**
     *startDate
     *
     *@return startDate - Warranty start date
     *
     */
    public long getStartDate() {
        return startDate;
    }

    /**
     *endDate
     *
     *@return endDate - Warranty end date
     *
     */
    public long getEndDate() {
        return endDate;
    }

    /**
     *contractNumber
     *
     *@return contractNumber - Contract Number, if installation
     *
     */
    public String getContractNumber() {
        return contractNumber;
    }

    /**
     * Returns this same object typed as a Builder, not a copy; the cast throws ClassCastException
     * unless the runtime class implements Builder.
     */
    public Builder toBuilder() {
        return (Builder)this;
    }

    public static Builder newBuilder() {
        return new ServiceAgreementBuilder();
    }

    /**
     * A null object gives null; any failure while merging or building is wrapped in an
     * IOException.
     */
    public static ServiceAgreement fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return null;
        } else {
            try {
                return newBuilder().mergeJsonObject(obj).build();
            } catch (Throwable t) {
                throw new IOException(t);
            }
        }
    }

    public static ServiceAgreement fromJSON(InputStream in) throws IOException {
        // A null stream is an error here, whereas the String overload returns null for null input.
        if (in == null) throw new IOException("InputStream is null");
        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            // A JSON null literal yields null; a top-level array or primitive makes
            // getAsJsonObject throw, which becomes an IOException.
            if (elem != null && !JsonNull.class.isAssignableFrom(elem.getClass())) {
                return fromJsonObject(elem.getAsJsonObject());
            } else {
                return null;
            }
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static ServiceAgreement fromJSON(String json) throws IOException {
        if (json == null) {
            return null;
        } else {
            try {
                JsonElement elem = new JsonParser().parse(json);
                if (elem != null && !JsonNull.class.isAssignableFrom(elem.getClass())) {
                    return fromJsonObject(elem.getAsJsonObject());
                } else {
                    return null;
                }
            } catch (Throwable t) {
                throw new IOException(t);
            }
        }
    }

    public static ServiceAgreement fromProtobuf(InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");
        // Fields missing from the input keep the defaults of this empty instance, since mergeFrom
        // only writes the fields it reads.
        ServiceAgreement instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static ServiceAgreement fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) throw new IOException("Protobuf array is null");
        ServiceAgreement instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<ServiceAgreement> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        // Strings are written whenever non-null, even when empty, and dates only when non-zero, as
        // JSON numbers.
        if (type != null) json.addProperty("type", type);
        if (model != null) json.addProperty("model", model);
        if (name != null) json.addProperty("name", name);
        if (startDate != 0L) json.addProperty("startDate", startDate);
        if (endDate != 0L) json.addProperty("endDate", endDate);
        if (contractNumber != null) json.addProperty("contractNumber", contractNumber);
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ServiceAgreement) {
            if (obj == this) {
                return true;
            } else {
                boolean equal = true;
                // Each field is compared with Objects.equals; the long dates are boxed, so they
                // match by value, and once a field differs the rest are skipped.
                equal = equal ? Objects.equals(this.type, ((ServiceAgreement)obj).getType()) : false;
                equal = equal ? Objects.equals(this.model, ((ServiceAgreement)obj).getModel()) : false;
                equal = equal ? Objects.equals(this.name, ((ServiceAgreement)obj).getName()) : false;
                equal = equal ? Objects.equals(this.startDate, ((ServiceAgreement)obj).getStartDate()) : false;
                equal = equal ? Objects.equals(this.endDate, ((ServiceAgreement)obj).getEndDate()) : false;
                equal = equal ? Objects.equals(this.contractNumber, ((ServiceAgreement)obj).getContractNumber()) : false;
                return equal;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds all six fields in the same order as equals with a 31 multiplier, so agreements
        // that compare equal always hash alike.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.type);
        hash = 31 * hash + Objects.hashCode(this.model);
        hash = 31 * hash + Objects.hashCode(this.name);
        hash = 31 * hash + Objects.hashCode(this.startDate);
        hash = 31 * hash + Objects.hashCode(this.endDate);
        hash = 31 * hash + Objects.hashCode(this.contractNumber);
        return hash;
    }

    /**
     * Mutable counterpart used by newBuilder and the parse methods; setters return a Builder so
     * calls can be chained before build.
     */
    public interface Builder {

        String getType();
        Builder setType(String type);

        String getModel();
        Builder setModel(String model);

        String getName();
        Builder setName(String name);

        long getStartDate();
        Builder setStartDate(long startDate);

        long getEndDate();
        Builder setEndDate(long endDate);

        String getContractNumber();
        Builder setContractNumber(String contractNumber);

        ServiceAgreement build();
        Builder clear();
        Builder mergeJsonObject(JsonObject json) throws IOException;

    }

    private static final Schema<ServiceAgreement> SCHEMA;
    static {
        // Registers the ServiceAgreementSchema instance with protostuff's RuntimeSchema at class
        // initialisation, so runtime schema lookups for ServiceAgreement return it.
        RuntimeSchema.register(ServiceAgreement.class,
                ServiceAgreementSchema.getInstance());
        SCHEMA = ServiceAgreementSchema.getInstance();
    }

}
