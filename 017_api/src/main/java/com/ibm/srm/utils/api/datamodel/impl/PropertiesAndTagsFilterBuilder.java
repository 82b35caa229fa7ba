/*
 * Accumulates the settings of a PropertiesAndTagsFilter: a flag and a list of property or tag
 * names. The builder object is itself the filter, so build() hands out the same object, and setter
 * calls made afterwards still change the built filter. The list stays null until an add, addAll or
 * JSON merge needs it, and clear() puts it back to null. mergeJsonObject fills the same fields
 * from a Gson object and appends names to the list rather than replacing it.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.PropertiesAndTagsFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PropertiesAndTagsFilterBuilder extends PropertiesAndTagsFilter implements PropertiesAndTagsFilter.Builder {
    @Override
    public PropertiesAndTagsFilter.Builder setAllPropertiesAndTags(boolean allPropertiesAndTags) {
        this.allPropertiesAndTags = allPropertiesAndTags;
        return this;
    }

    @Override
    public PropertiesAndTagsFilter.Builder setPropertiesAndTags(List<String> propertiesAndTags) {
        // Stores the caller's list by reference, so later add and remove calls change that list,
        // and a list that rejects add makes those calls throw.
        this.propertiesAndTags = propertiesAndTags;
        return this;
    }

    @Override
    public PropertiesAndTagsFilter.Builder addPropertiesAndTags(String value) {
        if (value == null) {
            return this;
        } else {
            if (propertiesAndTags == null) {
                // Created lazily so an unset filter keeps a null list; duplicate names are kept as
                // added.
                propertiesAndTags = new ArrayList<String>();
            }
            propertiesAndTags.add(value);
            return this;
        }
    }

    @Override
    public PropertiesAndTagsFilter.Builder addAllPropertiesAndTags(Collection<String> propertiesAndTags) {
        if (propertiesAndTags == null) {
            return this;
        } else {
            if (this.propertiesAndTags == null) {
                this.propertiesAndTags = new ArrayList<String>();
            }
            this.propertiesAndTags.addAll(propertiesAndTags);
            return this;
        }
    }

    @Override
    public PropertiesAndTagsFilter.Builder removePropertiesAndTags(String value) {
        if (value == null || propertiesAndTags == null || propertiesAndTags.size() == 0) {
            return this;
        } else {
            // List.remove drops only the first equal entry, so after adding "a" twice one "a"
            // remains.
            propertiesAndTags.remove(value);
            return this;
        }
    }

    @Override
    public PropertiesAndTagsFilter build() {
        return this;
    }

    @Override
    public PropertiesAndTagsFilter.Builder clear() {
        this.allPropertiesAndTags = false;
        this.propertiesAndTags = null;
        return this;
    }

    @Override
    public PropertiesAndTagsFilter.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element;
            element = obj.get("allPropertiesAndTags");
            if (element != null && !element.isJsonNull()) {
                setAllPropertiesAndTags(element.getAsBoolean());
            }
            element = obj.get("propertiesAndTags");
            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                // An empty array leaves the list as it was, null included; otherwise elements are
                // appended after existing names, so merging ["x"] into ["a"] gives ["a","x"].
                if (array.size() > 0) {
                    if (this.propertiesAndTags == null) {
                        this.propertiesAndTags = new ArrayList<String>();
                    }
                    for (JsonElement elem : array) {
                        this.propertiesAndTags.add(elem.getAsString());
                    }
                }
            }
            return this;
        } catch (Throwable t) {
            // Any failure, such as a non-array value or an element Gson cannot read as a string,
            // surfaces as IOException; fields set before the failure stay set.
            throw new IOException(t);
        }
    }
}
