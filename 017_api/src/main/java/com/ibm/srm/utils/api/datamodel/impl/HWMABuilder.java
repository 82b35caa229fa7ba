/*
 * Builder for HWMA that is also the HWMA instance, holding one nested ServiceAgreements value.
 * Setters store into the inherited field and build returns this, so no copy is made.
 * mergeJsonObject fills the field from a nested JSON object through
 * ServiceAgreements.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.HWMA;
import com.ibm.srm.utils.api.datamodel.ServiceAgreements;

import java.io.IOException;

public final class HWMABuilder extends HWMA implements HWMA.Builder {

	
    /**
     * Calling this on an empty HWMA stores a new empty ServiceAgreements in the field. The field
     * is then no longer null, so HWMASchema.writeTo will write it. The builder returned comes from
     * that stored object's toBuilder.
     */
    @Override
    public ServiceAgreements.Builder getServiceAgreementsBuilder()
    {
        if (serviceAgreements == null)
        {
            serviceAgreements = ServiceAgreements.newBuilder().build();
        }
        return serviceAgreements.toBuilder();
    }
    
    @Override
	public Builder setServiceAgreements(ServiceAgreements serviceAgreements) {
    	this.serviceAgreements = serviceAgreements;
		return this;
	}

	@Override
	public Builder setServiceAgreements(ServiceAgreements.Builder serviceAgreements) {
		this.serviceAgreements = serviceAgreements == null ? null : serviceAgreements.build();
		return this;
	}
	

	@Override
	public HWMA build() {
		return this;
	}

	@Override
	public Builder clear() {
		serviceAgreements = null;
		return this;
	}
	
	@Override
	public Builder mergeJsonObject(JsonObject json) throws IOException {
		if (json == null) return this;
		try {
			JsonElement elem = null;
			
			elem = json.get("serviceAgreements");
			if (elem != null && !elem.isJsonNull()) setServiceAgreements(ServiceAgreements.fromJsonObject(elem.getAsJsonObject()));
			
			return this;
			
		} catch (Throwable e) {
			// Any error is wrapped in an IOException, including a serviceAgreements value that is
			// not a JSON object, which makes getAsJsonObject throw.
			throw new IOException(e);
		}
	}

}
