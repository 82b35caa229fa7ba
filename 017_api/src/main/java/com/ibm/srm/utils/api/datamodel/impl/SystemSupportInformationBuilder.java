/*
 * Gathers the nine string fields of a SystemSupportInformation by extending that class, so each
 * chained setter writes straight into an inherited field and build returns this same object, not a
 * copy. The fields can also be filled from a Gson object by mergeJsonObject, which looks up each
 * key under the field's own name and passes non-null values through the matching setter. clear
 * sets all nine fields back to null, so one builder can be reused for a new record.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.SystemSupportInformation;

import java.io.IOException;

/*
 * Builder implementation that is reponsible for constructing
 * an instance of SystemSupportInformation.
 *
 */
public final class SystemSupportInformationBuilder extends SystemSupportInformation implements SystemSupportInformation.Builder {
    @Override
    public SystemSupportInformation.Builder setCustomerNumber(String customerNumber)
    {
        // Setters store the value as given, null included, so a setter can erase an earlier value,
        // which mergeJsonObject never does.
        this.customerNumber = customerNumber;
        return this;
    }

    @Override
    public SystemSupportInformation.Builder setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
        return this;
    }

    @Override
    public SystemSupportInformation.Builder setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
        return this;
    }

    @Override
    public SystemSupportInformation.Builder setSerialNumberFix(String serialNumberFix)
    {
        this.serialNumberFix = serialNumberFix;
        return this;
    }

    @Override
    public SystemSupportInformation.Builder setMachineType(String machineType)
    {
        this.machineType = machineType;
        return this;
    }

    @Override
    public SystemSupportInformation.Builder setMachineTypeFix(String machineTypeFix)
    {
        this.machineTypeFix = machineTypeFix;
        return this;
    }

    @Override
    public SystemSupportInformation.Builder setMachineModel(String machineModel)
    {
        this.machineModel = machineModel;
        return this;
    }

    @Override
    public SystemSupportInformation.Builder setUnderWarranty(String underWarranty)
    {
        this.underWarranty = underWarranty;
        return this;
    }

    @Override
    public SystemSupportInformation.Builder setUnderContract(String underContract)
    {
        this.underContract = underContract;
        return this;
    }

    @Override
    public SystemSupportInformation build()
    {
        // Since the result is the builder itself, later setter or clear calls also change any
        // instance already handed out.
        return this;
    }

    @Override
    public SystemSupportInformation.Builder clear()
    {
        // Every field the setters write is reset here; a field left out of this list would carry
        // its value into the next record built after clear.
        this.customerNumber = null;
        this.countryCode = null;
        this.serialNumber = null;
        this.serialNumberFix = null;
        this.machineType = null;
        this.machineTypeFix = null;
        this.machineModel = null;
        this.underWarranty = null;
        this.underContract = null;
        return this;
    }

    @Override
    public SystemSupportInformation.Builder mergeJsonObject(JsonObject obj) throws IOException {
        // A null object changes nothing.
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element;
            
            element = obj.get("customerNumber");
            // Keys that are absent or hold JSON null keep the current value, so merging
            // {"countryCode":null} after setCountryCode leaves the code set; only a non-null value
            // overwrites.
            if (element != null && !element.isJsonNull()) {
                setCustomerNumber(element.getAsString());
            }
            
            element = obj.get("countryCode");
            if (element != null && !element.isJsonNull()) {
                setCountryCode(element.getAsString());
            }
            
            element = obj.get("serialNumber");
            if (element != null && !element.isJsonNull()) {
                setSerialNumber(element.getAsString());
            }
            
            element = obj.get("serialNumberFix");
            if (element != null && !element.isJsonNull()) {
                setSerialNumberFix(element.getAsString());
            }
            
            element = obj.get("machineType");
            if (element != null && !element.isJsonNull()) {
                setMachineType(element.getAsString());
            }
            
            element = obj.get("machineTypeFix");
            if (element != null && !element.isJsonNull()) {
                setMachineTypeFix(element.getAsString());
            }
            
            element = obj.get("machineModel");
            if (element != null && !element.isJsonNull()) {
                setMachineModel(element.getAsString());
            }
            
            element = obj.get("underWarranty");
            // underWarranty and underContract are read as strings too; a JSON boolean true passes
            // through getAsString and is stored as the text "true".
            if (element != null && !element.isJsonNull()) {
                setUnderWarranty(element.getAsString());
            }
            
            element = obj.get("underContract");
            if (element != null && !element.isJsonNull()) {
                setUnderContract(element.getAsString());
            }
            
            return this;
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

}
