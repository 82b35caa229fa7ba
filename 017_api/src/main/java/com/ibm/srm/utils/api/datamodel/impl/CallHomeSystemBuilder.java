/*
 * Builder for CallHomeSystem that extends the message class itself. Each setter assigns the
 * inherited field and returns this for chaining, and build returns the same instance rather than a
 * copy. clear puts every field back to null, 0 or false, and mergeJsonObject lays values from a
 * Gson object over whatever is already set. Because builder and message are one object, later
 * setter, clear or merge calls also change any CallHomeSystem already obtained from build.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.CallHomeSystem;

import java.io.IOException;

public final class CallHomeSystemBuilder
    extends CallHomeSystem
    implements CallHomeSystem.Builder
{
    public Builder setApprovalStatus(short approvalStatus)
    {
        this.approvalStatus = approvalStatus;
        return this;
    }

    public Builder setApprovalStatusLabel(String approvalStatusLabel)
    {
        this.approvalStatusLabel = approvalStatusLabel;
        return this;
    }

    public Builder setFirmware(String firmware)
    {
        this.firmware = firmware;
        return this;
    }

    public Builder setIpAddress(String ipAddress)
    {
        this.ipAddress = ipAddress;
        return this;
    }

    public Builder setModel(String model)
    {
        this.model = model;
        return this;
    }

    public Builder setMonitoredSystem(boolean monitoredSystem)
    {
        this.monitoredSystem = monitoredSystem;
        return this;
    }

    public Builder setName(String name)
    {
        this.name = name;
        return this;
    }

    public Builder setNameIcon(short nameIcon)
    {
        this.nameIcon = nameIcon;
        return this;
    }

    public Builder setSerialNum(String serialNum)
    {
        this.serialNum = serialNum;
        return this;
    }

    public Builder setStorSysId(String storSysId)
    {
        this.storSysId = storSysId;
        return this;
    }

    public Builder setTenantId(String tenantId)
    {
        this.tenantId = tenantId;
        return this;
    }

    public Builder setType(String type)
    {
        this.type = type;
        return this;
    }

    public Builder setVendor(String vendor)
    {
        this.vendor = vendor;
        return this;
    }
    
    public Builder setLatestInvUrl(String latestInvUrl)
    {
        this.latestInvUrl = latestInvUrl;
        return this;
    }
    
    public Builder setProductName(String productName)
    {
        this.productName = productName;
        return this;
    }

    /**
     * Stored as a raw long with no unit conversion. mergeJsonObject reads it with getAsLong.
     */
    public Builder setLastCallHomeContact(long lastCallHomeContact)
    {
        this.lastCallHomeContact = lastCallHomeContact;
        return this;
    }

    public Builder setIsMigration(boolean isMigration)
    {
        this.isMigration = isMigration;
        return this;
    }


    @Override
    public Builder setLatestPerfCosKey(String latestPerfCosKey)
    {
        this.latestPerfCosKey = latestPerfCosKey;
        return this;
    }

    @Override
    public Builder setNaturalKey(String naturalKey)
    {
        this.naturalKey = naturalKey;
        return this;
    }
    
    public Builder setOsType(short osType)
    {
        this.osType = osType;
        return this;
    }

	@Override
	public Builder setIs_staas(boolean is_staas) {
        this.is_staas = is_staas;
        return this;
	}
	
    /**
     * Returns this, not a snapshot. If the result must not change, stop using the builder after
     * this call.
     */
    public CallHomeSystem build()
    {
        return this;
    }

    /**
     * Strings are set to null, not to empty text, so their getters return null after clear.
     */
    public Builder clear()
    {
        this.approvalStatus = 0;
        this.approvalStatusLabel = null;
        this.firmware = null;
        this.ipAddress = null;
        this.model = null;
        this.monitoredSystem = false;
        this.name = null;
        this.nameIcon = 0;
        this.serialNum = null;
        this.storSysId = null;
        this.tenantId = null;
        this.type = null;
        this.vendor = null;
        this.latestInvUrl = null;
        this.productName = null;
        this.lastCallHomeContact = 0;
        this.isMigration = false;
        this.latestPerfCosKey = null;
        this.naturalKey = null;
        this.osType = 0;
        this.is_staas = false;
        return this;
    }

    /**
     * Each key is optional: a missing key or JSON null keeps the current value, so merging
     * {"name":"x"} into a filled builder changes only name. Any Gson conversion error, such as a
     * JSON object where a string is expected, is rethrown as IOException, and keys handled before
     * it stay applied.
     */
    public Builder mergeJsonObject(JsonObject obj)
        throws IOException
    {
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element = obj.get("approvalStatus");
            if ((element != null) && (!element.isJsonNull())) {
                // getAsShort narrows a JSON number, so 40000 becomes -25536 (40000 minus 65536).
                // The string "40000" instead fails to parse and ends the merge with IOException.
                setApprovalStatus(element.getAsShort());
            }
            element = obj.get("approvalStatusLabel");
            if ((element != null) && (!element.isJsonNull())) {
                // getAsString also accepts JSON numbers and booleans, turning 5 into "5", but it
                // throws for a JSON object.
                setApprovalStatusLabel(element.getAsString());
            }
            element = obj.get("firmware");
            if ((element != null) && (!element.isJsonNull())) {
                setFirmware(element.getAsString());
            }
            element = obj.get("ipAddress");
            if ((element != null) && (!element.isJsonNull())) {
                setIpAddress(element.getAsString());
            }
            element = obj.get("model");
            if ((element != null) && (!element.isJsonNull())) {
                setModel(element.getAsString());
            }
            element = obj.get("monitoredSystem");
            if ((element != null) && (!element.isJsonNull())) {
                // On a string, getAsBoolean parses case-insensitively, so "TRUE" gives true. Any
                // other text, such as "yes" or "1", gives false without an error.
                setMonitoredSystem(element.getAsBoolean());
            }
            element = obj.get("name");
            if ((element != null) && (!element.isJsonNull())) {
                setName(element.getAsString());
            }
            element = obj.get("nameIcon");
            if ((element != null) && (!element.isJsonNull())) {
                setNameIcon(element.getAsShort());
            }
            element = obj.get("serialNum");
            if ((element != null) && (!element.isJsonNull())) {
                setSerialNum(element.getAsString());
            }
            element = obj.get("storSysId");
            if ((element != null) && (!element.isJsonNull())) {
                setStorSysId(element.getAsString());
            }
            element = obj.get("tenantId");
            if ((element != null) && (!element.isJsonNull())) {
                setTenantId(element.getAsString());
            }
            element = obj.get("type");
            if ((element != null) && (!element.isJsonNull())) {
                setType(element.getAsString());
            }
            element = obj.get("vendor");
            if ((element != null) && (!element.isJsonNull())) {
                setVendor(element.getAsString());
            }
            element = obj.get("latestInvUrl");
            if ((element != null) && (!element.isJsonNull())) {
                setLatestInvUrl(element.getAsString());
            }
            element = obj.get("productName");
            if ((element != null) && (!element.isJsonNull())) {
                setProductName(element.getAsString());
            }
            element = obj.get("lastCallHomeContact");
            if ((element != null) && (!element.isJsonNull())) {
                // getAsLong takes a number's long value or parses a numeric string, so "1500"
                // becomes 1500.
                setLastCallHomeContact(element.getAsLong());
            }
            element = obj.get("isMigration");
            if ((element != null) && (!element.isJsonNull())) {
                setIsMigration(element.getAsBoolean());
            }
            element = obj.get("latestPerfCosKey");
            if ((element != null) && (!element.isJsonNull())) {
                setLatestPerfCosKey(element.getAsString());
            }
            element = obj.get("naturalKey");
            if ((element != null) && (!element.isJsonNull())) {
                setNaturalKey(element.getAsString());
            }
            element =  obj.get("osType");
            if ((element != null) && !(element.isJsonNull())) { 
            	// osType is read with getAsShort, so it wraps in the same way as approvalStatus.
            	setOsType(element.getAsShort());
            }

            element = obj.get("is_staas");
            if ((element != null) && (!element.isJsonNull())) {
                // The JSON key includes the underscore, exactly as the field name does.
                setIs_staas(element.getAsBoolean());
            }
        } catch (Throwable t) {
            throw new IOException(t);
        }
        return this;
    }
}
