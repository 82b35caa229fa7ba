/*
 * Builds an SWMA whose only content is one ServiceAgreements value. The builder object is itself
 * the SWMA, so build returns this, and later setter calls still change it. mergeJsonObject reads
 * the serviceAgreements key and replaces the field when that key is present and not JSON null.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.SWMA;
import com.ibm.srm.utils.api.datamodel.ServiceAgreements;

import java.io.IOException;

public final class SWMABuilder extends SWMA implements SWMA.Builder {

    @Override
    public ServiceAgreements.Builder getServiceAgreementsBuilder() {
        // Stores an empty ServiceAgreements first when none is set, so calling this getter leaves
        // the field non-null.
        if (serviceAgreements == null) {
            serviceAgreements = ServiceAgreements.newBuilder().build();
        }
        return serviceAgreements.toBuilder();
    }

    @Override
    public Builder setServiceAgreements(
            ServiceAgreements serviceAgreements
            ) {
        this.serviceAgreements = serviceAgreements;
        return this;
    }

    @Override
    public Builder setServiceAgreements(
            ServiceAgreements.Builder serviceAgreements
            ) {
        // A null builder clears the field instead of failing; otherwise the result of its build()
        // is stored.
        this.serviceAgreements = (serviceAgreements==null) ? null : serviceAgreements.build();
        return this;
    }

    @Override
    public SWMA build() {
        return this;
    }

    @Override
    public Builder clear() {
        serviceAgreements = null;
        return this;
    }

    @Override
    public Builder mergeJsonObject(
            JsonObject pObj
            ) throws IOException {
        if (pObj == null) {
            return this;
        }
        try {
            JsonElement element;

            element = pObj.get("serviceAgreements");
            if ((element != null) && !element.isJsonNull()) {
                setServiceAgreements(ServiceAgreements.fromJsonObject(element.getAsJsonObject()));
            }

            return this;

        } catch (Throwable t) {
            // Any failure in the nested parse, such as a value that is not a JSON object, reaches
            // the caller as an IOException wrapping the cause.
            throw new IOException(t);
        }
    }

}
