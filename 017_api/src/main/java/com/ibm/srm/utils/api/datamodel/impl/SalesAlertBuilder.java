/*
 * Builds a SalesAlert that holds two lists: emailId strings and SalesAlertDefinition entries. The
 * builder is itself the SalesAlert, so build returns this. Both lists are created on the first
 * add, skip null single elements, and are appended to by mergeJsonObject rather than replaced.
 * setEmailId and setSalesAlert instead store the caller's list itself. clear sets both lists back
 * to null.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.SalesAlert;
import com.ibm.srm.utils.api.datamodel.SalesAlertDefinition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SalesAlertBuilder extends SalesAlert implements SalesAlert.Builder {

    @Override
    public Builder setEmailId(
            List<String> emailId
            ) {
        // The list is stored by reference, so adds and removes made here act on the caller's list.
        this.emailId = emailId;
        return this;
    }

    @Override
    public Builder addEmailId(
            String value
            ) {
        // Null elements are ignored, and the list is created on the first non-null add, so a field
        // never added to stays null.
        if (value == null) {
            return this;
        }

        if (emailId == null) {
            emailId = new ArrayList<>();
        }
        emailId.add(value);

        return this;
    }

    @Override
    public Builder addAllEmailId(
            Collection<String> emailId
            ) {
        if (emailId == null) {
            return this;
        }

        if (this.emailId == null) {
            this.emailId = new ArrayList<>();
        }
        // A null collection is ignored, but an empty one still creates an empty list; nulls inside
        // the collection are kept.
        this.emailId.addAll(emailId);

        return this;
    }

    @Override
    public Builder removeEmailId(
            String value
            ) {
        if ((value == null) || (emailId == null) || (emailId.size() == 0)) {
            return this;
        }
        // Removes only the first equal entry: for [a, b, a], removing a gives [b, a].
        emailId.remove(value);
        return this;
    }
    @Override
    public Builder setSalesAlert(
            List<SalesAlertDefinition> salesAlert
            ) {
        this.salesAlert = salesAlert;
        return this;
    }

    @Override
    public Builder addSalesAlert(
            SalesAlertDefinition value
            ) {
        if (value == null) {
            return this;
        }

        if (salesAlert == null) {
            salesAlert = new ArrayList<>();
        }
        salesAlert.add(value);

        return this;
    }

    @Override
    public Builder addSalesAlert(
            SalesAlertDefinition.Builder value
            ) {
        if (value == null) {
            return this;
        }

        if (salesAlert == null) {
            salesAlert = new ArrayList<>();
        }
        // The definition is built before it is stored, so the list holds SalesAlertDefinition
        // values and never builders.
        salesAlert.add(value.build());

        return this;
    }

    @Override
    public Builder addAllSalesAlert(
            Collection<SalesAlertDefinition> salesAlert
            ) {
        if (salesAlert == null) {
            return this;
        }

        if (this.salesAlert == null) {
            this.salesAlert = new ArrayList<>();
        }
        this.salesAlert.addAll(salesAlert);

        return this;
    }

    @Override
    public Builder removeSalesAlert(
            SalesAlertDefinition value
            ) {
        if ((value == null) || (salesAlert == null) || (salesAlert.size() == 0)) {
            return this;
        }
        salesAlert.remove(value);
        return this;
    }

    @Override
    public Builder removeSalesAlert(
            SalesAlertDefinition.Builder value
            ) {
        if ((value == null) || (salesAlert == null) || (salesAlert.size() == 0)) {
            return this;
        }
        // The builder is built, and the first element equal to that result is removed, so whether
        // anything matches depends on SalesAlertDefinition's equals.
        salesAlert.remove(value.build());
        return this;
    }

    @Override
    public SalesAlert build() {
        return this;
    }

    @Override
    public Builder clear() {
        emailId = null;
        salesAlert = null;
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

            element = pObj.get("emailId");
            if ((element != null) && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                    // An empty array changes nothing; otherwise its strings are appended to any
                    // existing entries, so merging [x] into [a] gives [a, x].
                    if (array.size() > 0) {
                    if (this.emailId == null) {
                        this.emailId = new ArrayList<>();
                    }
                    for (JsonElement elem : array) {
                        this.emailId.add(elem.getAsString());
                    }
                }
            }

            element = pObj.get("salesAlert");
            if ((element != null) && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                    if (array.size() > 0) {
                    if (this.salesAlert == null) {
                        this.salesAlert = new ArrayList<>();
                    }
                    for (JsonElement elem : array) {
                        // Each element must be a JSON object parsed by
                        // SalesAlertDefinition.fromJsonObject; anything else throws and the merge
                        // ends in an IOException, with the earlier elements already added.
                        this.salesAlert.add(SalesAlertDefinition.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }

            return this;

        } catch (Throwable t) {
            // Every failure, including Gson type errors, reaches the caller as an IOException
            // wrapping the cause.
            throw new IOException(t);
        }
    }

}
