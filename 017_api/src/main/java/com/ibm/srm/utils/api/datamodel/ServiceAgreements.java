/*
 * Wraps one list of ServiceAgreement messages and converts it between JSON and protobuf. Parsing
 * follows the same route as ServiceAgreement: JSON becomes an object that a
 * ServiceAgreementsBuilder merges and builds, or protostuff merges protobuf into an empty instance
 * through SCHEMA. getJsonObject serialises the list by asking each element for its own JSON
 * object, so the output nests one object per agreement under "serviceAgreements". The static block
 * registers the schema when the class is initialised.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ServiceAgreementsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ServiceAgreementsSchema;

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
 * ServiceAgreements
 * <p> ServiceAgreements holds a list of service agreements</p>
 */
public class ServiceAgreements extends Message {

    /**
     * Null means no list; getJsonObject omits the key for null but writes [] for an empty list.
     */
    protected List<ServiceAgreement> serviceAgreements = null;

    protected ServiceAgreements() {}

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object;
     * the result may be null.
     */
    public List<ServiceAgreement> getServiceAgreements() {
        return serviceAgreements;
    }

    public List<ServiceAgreement> getServiceAgreementsList() {
        return getServiceAgreements();
    }

    /**
     * Gives 0 for a null list as well as for an empty one.
     */
    public int getServiceAgreementsCount() {
        if (getServiceAgreements() != null) {
            return getServiceAgreements().size();
        } else {
            return 0;
        }
    }

    /**
     * Returns this same object typed as a Builder; the cast throws ClassCastException unless the
     * runtime class implements Builder.
     */
    public Builder toBuilder() {
        return (Builder)this;
    }

    public static Builder newBuilder() {
        return new ServiceAgreementsBuilder();
    }

    /**
     * A null object gives null; any failure while merging or building is wrapped in an
     * IOException.
     */
    public static ServiceAgreements fromJsonObject(JsonObject obj) throws IOException {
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

    public static ServiceAgreements fromJSON(InputStream in) throws IOException {
        // A null stream is an error, unlike the String overload, which returns null.
        if (in == null) throw new IOException("InputStream is null");
        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if (elem != null && !JsonNull.class.isAssignableFrom(elem.getClass())) {
                return fromJsonObject(elem.getAsJsonObject());
            } else {
                return null;
            }
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static ServiceAgreements fromJSON(String json) throws IOException {
        if (json == null) {
            return null;
        } else {
            try {
                JsonElement elem = new JsonParser().parse(json);
                // A JSON null literal gives null; any non-object top-level value makes
                // getAsJsonObject throw, and the catch rewraps it as an IOException.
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

    public static ServiceAgreements fromProtobuf(InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");
        // Starts from an empty built instance so that mergeFrom only adds what the input holds.
        ServiceAgreements instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static ServiceAgreements fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) throw new IOException("Protobuf array is null");
        ServiceAgreements instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<ServiceAgreements> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        if (serviceAgreements != null) {
            JsonArray jsonArray = new JsonArray();
            // Order is kept and each element must be non-null; an agreement whose fields are all
            // unset becomes {}.
            for (ServiceAgreement obj : serviceAgreements) jsonArray.add(obj.getJsonObject());
            json.add("serviceAgreements", jsonArray);
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        // The list is compared in order, and null differs from empty.
        if (obj instanceof ServiceAgreements) {
            if (obj == this) {
                return true;
            } else {
                boolean equal = true;
                // Elements are matched pairwise by ServiceAgreement.equals, so two lists match
                // only when every agreement matches field by field.
                equal = equal ? Objects.equals(this.serviceAgreements, ((ServiceAgreements)obj).getServiceAgreements()) : false;
                return equal;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // An object with a null list hashes to 31 * 7 + 0 = 217, since Objects.hashCode(null) is
        // 0.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.serviceAgreements);
        return hash;
    }

    /**
     * Mutable counterpart used by newBuilder and the parse methods; add and remove accept either a
     * built ServiceAgreement or its Builder.
     */
    public interface Builder {

        List<ServiceAgreement> getServiceAgreements();
        List<ServiceAgreement> getServiceAgreementsList();
        int getServiceAgreementsCount();
        Builder setServiceAgreements(List<ServiceAgreement> serviceAgreements);
        Builder addServiceAgreements(ServiceAgreement serviceAgreements);
        Builder addServiceAgreements(ServiceAgreement.Builder serviceAgreements);
        Builder addAllServiceAgreements(Collection<ServiceAgreement> serviceAgreements);
        Builder removeServiceAgreements(ServiceAgreement serviceAgreements);
        Builder removeServiceAgreements(ServiceAgreement.Builder serviceAgreements);

        ServiceAgreements build();
        Builder clear();
        Builder mergeJsonObject(JsonObject json) throws IOException;

    }

    private static final Schema<ServiceAgreements> SCHEMA;
    static {
        // Registers the ServiceAgreementsSchema instance with protostuff's RuntimeSchema at class
        // initialisation, so runtime lookups for ServiceAgreements return it.
        RuntimeSchema.register(ServiceAgreements.class,
                ServiceAgreementsSchema.getInstance());
        SCHEMA = ServiceAgreementsSchema.getInstance();
    }

}
