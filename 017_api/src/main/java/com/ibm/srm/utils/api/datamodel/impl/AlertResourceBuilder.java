/*
 * Builds AlertResource values by changing an object that is itself the message. The builder
 * extends AlertResource and build returns this same instance, so later setter calls still change a
 * value that was already built. Setters assign fields directly, and the add and remove methods
 * create or edit the constraints list. mergeJsonObject fills the fields from a Gson object through
 * those same setters.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AlertConstraint;
import com.ibm.srm.utils.api.datamodel.AlertResource;

public final class AlertResourceBuilder extends AlertResource implements AlertResource.Builder
{

    // constructor

    public AlertResourceBuilder()
    {
    }

    // builder methods

    public com.ibm.srm.utils.api.datamodel.AlertResource.Builder setResourceType(short val) {
        this.resourceType  = val;
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.AlertResource.Builder setInternalResourceType(short val) {
        this.internalResourceType  = val;
        return this;
    }

    /**
     * The given list is stored by reference, so later add or remove calls on this builder also
     * change the caller's list.
     */
    public com.ibm.srm.utils.api.datamodel.AlertResource.Builder setConstraints(java.util.List<AlertConstraint> val) {
        this.constraints  = val;
        return this;
    }

    /**
     * A null argument is ignored. The list is created on the first add, so a builder that is never
     * given a constraint keeps constraints null.
     */
    public com.ibm.srm.utils.api.datamodel.AlertResource.Builder addConstraints(AlertConstraint val) {
        if (val == null)
            return this;
        if (this.constraints == null)
            this.constraints = new java.util.ArrayList<AlertConstraint>();
        this.constraints.add(val);
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.AlertResource.Builder addConstraints(AlertConstraint.Builder builder) {
        if (builder == null)
          return this;
        if (this.constraints == null)
            this.constraints = new java.util.ArrayList<AlertConstraint>();
        this.constraints.add(builder.build());
        return this;
    }

    /**
     * A null collection is ignored, but null elements inside a non-null collection are added as
     * they are.
     */
    public com.ibm.srm.utils.api.datamodel.AlertResource.Builder addAllConstraints(java.util.Collection<AlertConstraint> col) {
        if (col == null)
          return this;
        if (this.constraints  == null)
            this.constraints = new java.util.ArrayList<AlertConstraint>();
        this.constraints.addAll(col);
        return this;
    }

    /**
     * List.remove matches by equals and drops only the first matching element, so duplicates after
     * it stay in the list.
     */
    public com.ibm.srm.utils.api.datamodel.AlertResource.Builder removeConstraints(AlertConstraint val) {
        if (val == null  || this.constraints == null  || this.constraints.size() == 0)
            return this;
        this.constraints.remove(val);
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.AlertResource.Builder removeConstraints(AlertConstraint.Builder builder) {
        if (builder == null  || this.constraints  == null  || this.constraints .size() == 0)
            return this;
        // The builder is built first so that removal can match a stored constraint equal to the
        // built result.
        this.constraints.remove(builder.build());
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.AlertResource build() {
        return (com.ibm.srm.utils.api.datamodel.AlertResource)this;
    }

    /**
     * Resets the type codes to 0 and leaves constraints null rather than empty, the same state as
     * a newly created builder.
     */
    public com.ibm.srm.utils.api.datamodel.AlertResource.Builder clear() {
        this.resourceType = 0;
        this.internalResourceType = 0;
        this.constraints  = null;
        return this;
    }

    /**
     * Keys that are missing or JSON null leave current values unchanged. Constraints are appended
     * to any existing list rather than replacing it, and an empty array changes nothing. Any
     * failure, such as a non-numeric resourceType or an array entry that is not an object, is
     * rethrown as an IOException. Fields set before the failure keep their new values.
     */
    public com.ibm.srm.utils.api.datamodel.AlertResource.Builder mergeJsonObject(com.google.gson.JsonObject json) throws java.io.IOException
    {
        if (json == null)
            return this;
        try {
            // fields

            com.google.gson.JsonElement e = json.get("resourceType");
                
            if (e != null  && ! e.isJsonNull() )
                this.setResourceType(e.getAsShort());
            e = json.get("internalResourceType");
                
            if (e != null  && ! e.isJsonNull() )
                this.setInternalResourceType(e.getAsShort());
            e = json.get("constraints");
                
            if (e != null  && ! e.isJsonNull() )  {
                com.google.gson.JsonArray arr = e.getAsJsonArray();
                if ( arr.size() > 0 )  {
                    if ( this.constraints == null )
                        this.constraints = new java.util.ArrayList<AlertConstraint>();
                    java.util.Iterator<com.google.gson.JsonElement>  entries = arr.iterator();
                    while (entries.hasNext()) {
                        com.google.gson.JsonElement elem = entries.next();
                        AlertConstraint val = AlertConstraint.fromJsonObject(elem.getAsJsonObject() );
                        this.constraints.add(val);
                    }
                }
            }
        }
        catch (Throwable ex) {
            throw new java.io.IOException(ex);
        }
        return this;
    }
}
