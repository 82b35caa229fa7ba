/*
 * Holds the three string values of a SystemInformation while it is being assembled, by extending
 * that class so each chained setter writes straight into an inherited field. Values come either
 * from the setters or from mergeJsonObject, which copies matching keys of a Gson object through
 * those same setters, and build then hands back this very object rather than a copy.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.SystemInformation;

import java.io.IOException;

/*
 * Builder implementation that is reponsible for constructing
 * an instance of SystemInformation.
 *
 */
public final class SystemInformationBuilder extends SystemInformation implements SystemInformation.Builder {
    @Override
    public SystemInformation.Builder setMachineType(String machineType)
    {
        this.machineType = machineType;
        return this;
    }

    @Override
    public SystemInformation.Builder setModelNumber(String modelNumber)
    {
        this.modelNumber = modelNumber;
        return this;
    }

    @Override
    public SystemInformation.Builder setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
        return this;
    }

    /**
     * Because the builder is itself the result, any setter or clear call made after build also
     * changes the instance already returned.
     */
    @Override
    public SystemInformation build()
    {
        return this;
    }

    @Override
    public SystemInformation.Builder clear()
    {
        this.machineType = null;
        this.modelNumber = null;
        this.serialNumber = null;
        return this;
    }

    @Override
    public SystemInformation.Builder mergeJsonObject(JsonObject obj) throws IOException {
        // A null object merges nothing and keeps every current value.
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element;
            
            element = obj.get("machineType");
            // Absent keys and JSON nulls keep the existing value, so
            // {"machineType":"X","modelNumber":null} changes only machineType.
            if (element != null && !element.isJsonNull()) {
                setMachineType(element.getAsString());
            }
            
            element = obj.get("modelNumber");
            if (element != null && !element.isJsonNull()) {
                setModelNumber(element.getAsString());
            }
            
            element = obj.get("serialNumber");
            if (element != null && !element.isJsonNull()) {
                setSerialNumber(element.getAsString());
            }
            
            return this;
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
}
