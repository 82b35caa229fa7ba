/*
 * Collects SystemSupportInformation elements into the SystemSupportList field inherited from
 * SystemSupportInformationList, so the builder is itself the object that build returns. The list
 * starts null; the add and merge paths create an ArrayList on first use, while
 * setSystemSupportList adopts the caller's list outright. mergeJsonObject reads the same
 * SystemSupportList key, capital S included, and appends parsed elements. clear resets the field
 * to null, not to an empty list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.SystemSupportInformation;
import com.ibm.srm.utils.api.datamodel.SystemSupportInformationList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
 * Builder implementation that is reponsible for constructing
 * an instance of SystemSupportInformationList.
 *
 */
public final class SystemSupportInformationListBuilder extends SystemSupportInformationList implements SystemSupportInformationList.Builder {

    @Override
    public SystemSupportInformationList.Builder setSystemSupportList(List<SystemSupportInformation> systemSupportList)
    {
        // The caller's list is kept by reference, not copied, so later adds and removes act on
        // that same list object.
        this.SystemSupportList = systemSupportList;
        return this;
    }

    @Override
    public SystemSupportInformationList.Builder addSystemSupportList(SystemSupportInformation value)
    {
        // Null elements are ignored rather than stored.
        if (value == null) {
            return this;
        }

        if (this.SystemSupportList == null) {
            this.SystemSupportList = new ArrayList<SystemSupportInformation>();
        }

        this.SystemSupportList.add(value);
        return this;
    }

    @Override
    public SystemSupportInformationList.Builder addSystemSupportList(SystemSupportInformation.Builder value)
    {
        if (value == null) {
            return this;
        }

        if (this.SystemSupportList == null) {
            this.SystemSupportList = new ArrayList<SystemSupportInformation>();
        }

        this.SystemSupportList.add(value.build());
        return this;
    }

    @Override
    public SystemSupportInformationList.Builder addAllSystemSupportList(Collection<SystemSupportInformation> SystemSupportList)
    {
        // The parameter shares the field's name, so this.SystemSupportList is needed to reach the
        // field; a null collection is ignored, but null entries inside one are added.
        if (SystemSupportList == null) {
            return this;
        }

        if(this.SystemSupportList == null) {
            this.SystemSupportList = new ArrayList<SystemSupportInformation>();
        }

        this.SystemSupportList.addAll(SystemSupportList);
        return this;
    }

    @Override
    public SystemSupportInformationList.Builder removeSystemSupportList(SystemSupportInformation value)
    {
        if (value == null) {
            return this;
        }

        // Removal from a null or empty list does nothing; otherwise only the first element equal
        // to value is dropped, going by that element type's equals.
        if (this.SystemSupportList == null || this.SystemSupportList.size() == 0) {
            return this;
        }

        this.SystemSupportList.remove(value);
        return this;
    }

    @Override
    public SystemSupportInformationList.Builder removeSystemSupportList(SystemSupportInformation.Builder value)
    {
        if (value == null) {
            return this;
        }

        if (this.SystemSupportList == null || this.SystemSupportList.size() == 0) {
            return this;
        }

        // The builder is built first, so the match is made against whatever object its build
        // returns.
        this.SystemSupportList.remove(value.build());
        return this;    
    }

    @Override
    public SystemSupportInformationList build()
    {
        return this;
    }

    @Override
    public SystemSupportInformationList.Builder clear()
    {
        this.SystemSupportList = null;
        return this;
    }


    @Override
    public SystemSupportInformationList.Builder mergeJsonObject(JsonObject obj) throws IOException {
        // A null object, a missing or JSON-null key, and an empty array all leave the list as it
        // was, possibly still null.
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element;
            element = obj.get("SystemSupportList");
            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                if (array.size() > 0) {
                    if (this.SystemSupportList == null) {
                        this.SystemSupportList = new ArrayList<SystemSupportInformation>();
                    }
                    // New elements are appended after existing ones, so a two-entry array merged
                    // into a one-element list gives three. A non-object entry or a non-array value
                    // throws and becomes an IOException, keeping entries already appended.
                    for (JsonElement elem : array) {
                        SystemSupportList.add(SystemSupportInformation.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }
            return this;
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

}
