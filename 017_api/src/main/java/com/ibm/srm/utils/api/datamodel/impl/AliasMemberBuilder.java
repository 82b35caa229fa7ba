/*
 * Builds AliasMember values that hold the two strings wwpn and domainPortIndex. The builder is the
 * AliasMember itself, so build returns this object. mergeJsonObject copies both strings from a
 * Gson object.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AliasMember;

public final class AliasMemberBuilder extends AliasMember implements AliasMember.Builder
{

    // constructor

    public AliasMemberBuilder()
    {
    }

    // builder methods

    public com.ibm.srm.utils.api.datamodel.AliasMember.Builder setWwpn(String val) {
        this.wwpn  = val;
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.AliasMember.Builder setDomainPortIndex(String val) {
        this.domainPortIndex  = val;
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.AliasMember build() {
        return (com.ibm.srm.utils.api.datamodel.AliasMember)this;
    }

    public com.ibm.srm.utils.api.datamodel.AliasMember.Builder clear() {
        this.wwpn = null;
        this.domainPortIndex = null;
        return this;
    }

    /**
     * Missing or JSON null keys keep the current values. A value that Gson cannot read as a string
     * raises an error, which surfaces as an IOException, and wwpn may already have been updated by
     * then.
     */
    public com.ibm.srm.utils.api.datamodel.AliasMember.Builder mergeJsonObject(com.google.gson.JsonObject json) throws java.io.IOException
    {
        if (json == null)
            return this;
        try {
            // fields

            com.google.gson.JsonElement e = json.get("wwpn");
                
            if (e != null  && ! e.isJsonNull() )
                this.setWwpn(e.getAsString());
            e = json.get("domainPortIndex");
                
            if (e != null  && ! e.isJsonNull() )
                this.setDomainPortIndex(e.getAsString());
        }
        catch (Throwable ex) {
            throw new java.io.IOException(ex);
        }
        return this;
    }
}
