/*
 * Holds one call-home system message of twenty-one fields, each starting at zero, false or null,
 * with a getter per field and the nested Builder interface for construction. Instances come from
 * newBuilder, which returns a CallHomeSystemBuilder typed as Builder, or from the static readers.
 * The JSON readers parse text with Gson and pass the object to Builder.mergeJsonObject and then
 * build. The protobuf readers build an empty instance and let protostuff merge fields into it
 * through SCHEMA. getJsonObject goes the other way, skipping default-valued fields, and equals and
 * hashCode walk the same twenty-one fields in one order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.CallHomeSystemBuilder;
import com.ibm.srm.utils.api.datamodel.impl.CallHomeSystemSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class CallHomeSystem extends Message
{
    /**
     * Runs at class initialisation, ahead of the SCHEMA initializer below. It registers the
     * hand-written schema with protostuff's RuntimeSchema, so runtime schema lookups for this
     * class get it instead of a reflection-derived one.
     */
    static
    {
        RuntimeSchema.register(CallHomeSystem.class, CallHomeSystemSchema.getInstance());
    }

    /**
     * The one schema both fromProtobuf readers merge with, also handed out by getSchema.
     */
    private static final Schema<CallHomeSystem> SCHEMA = CallHomeSystemSchema.getInstance();

    /**
     * Each field starts at its type default, and getJsonObject treats exactly these values (0,
     * false, null) as unset and leaves them out of the JSON. Protected access lets code in this
     * package and in subclasses assign the fields directly.
     */
    protected short approvalStatus = 0;
    protected String approvalStatusLabel = null;
    protected String firmware = null;
    protected String ipAddress = null;
    protected String model = null;
    protected boolean monitoredSystem = false;
    protected String name = null;
    protected short nameIcon = 0;
    protected String serialNum = null;
    protected String storSysId = null;
    protected String tenantId = null;
    protected String type = null;
    protected String vendor = null;
    protected String latestInvUrl = null;
    protected String productName = null;
    protected long lastCallHomeContact = 0;
    protected boolean isMigration = false;
    protected String latestPerfCosKey = null;
    protected String naturalKey = null;
    protected short osType = 0;
    protected boolean is_staas = false;

    /**
     * With a protected constructor, code outside this package and its subclasses gets instances
     * only from newBuilder or the static readers.
     */
    protected CallHomeSystem() {}

    public short getApprovalStatus()
    {
        return approvalStatus;
    }

    public String getApprovalStatusLabel()
    {
        return approvalStatusLabel;
    }

    public String getFirmware()
    {
        return firmware;
    }

    public String getIpAddress()
    {
        return ipAddress;
    }

    public String getModel()
    {
        return model;
    }

    public boolean isMonitoredSystem()
    {
        return monitoredSystem;
    }

    public String getName()
    {
        return name;
    }

    public short getNameIcon()
    {
        return nameIcon;
    }

    public String getSerialNum()
    {
        return serialNum;
    }

    public String getStorSysId()
    {
        return storSysId;
    }

    public String getTenantId()
    {
        return tenantId;
    }

    public String getType()
    {
        return type;
    }

    public String getVendor()
    {
        return vendor;
    }

    public String getLatestInvUrl()
    {
        return latestInvUrl;
    }

    public String getProductName()
    {
        return productName;
    }

    public long getLastCallHomeContact()
    {
        return lastCallHomeContact;
    }

    /**
     * The accessor keeps the field name isMigration whole after the is prefix, matching
     * Builder.isIsMigration.
     */
    public boolean isIsMigration()
    {
        return isMigration;
    }

    public String getLatestPerfCosKey()
    {
        return latestPerfCosKey;
    }

    public String getNaturalKey()
    {
        return naturalKey;
    }

    public short getOsType()
    {
        return osType;
    }

    public boolean isIs_staas()
    {
        return is_staas;
    }

    /**
     * Returns this same object cast to Builder, not a copy. The cast succeeds only when the
     * object's runtime class implements Builder; otherwise it throws ClassCastException.
     */
    public Builder toBuilder()
    {
        return (Builder) this;
    }

    /**
     * Each call returns a fresh builder; chain the setters and finish with build().
     */
    public static Builder newBuilder()
    {
        return new CallHomeSystemBuilder();
    }

    /**
     * A null object gives null rather than an exception. Any failure in mergeJsonObject or build,
     * unchecked exceptions and errors included, is caught as Throwable and rethrown wrapped in
     * IOException, so callers deal with one checked type.
     */
    public static CallHomeSystem fromJsonObject(JsonObject obj) throws IOException
    {
        if (obj == null)
        {
            return null;
        }

        try
        {
            return CallHomeSystem.newBuilder().mergeJsonObject(obj).build();
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * A null stream is an IOException here, while the String overload returns null for null input.
     * The reader wrapping the stream is not closed in this method, so the caller keeps ownership
     * of the stream. A top-level array or primitive, for example the input [1], makes
     * getAsJsonObject throw IllegalStateException, which reaches the caller wrapped in
     * IOException.
     */
    public static CallHomeSystem fromJSON(InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        try
        {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            // Gson represents the literal null as JsonNull, so this check turns the text null into
            // a null result instead of a failed getAsJsonObject.
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }

            return CallHomeSystem.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Takes the same path as the stream overload, except that a null string returns null.
     * Malformed text such as { fails inside the parser and arrives as IOException.
     */
    public static CallHomeSystem fromJSON(String json) throws IOException
    {
        if (json == null)
        {
            return null;
        }

        try
        {
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }

            return CallHomeSystem.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Builds an empty instance first, and ProtobufIOUtil.mergeFrom then writes into that instance
     * through SCHEMA. There is no try/catch, so IOExceptions from the stream or protostuff
     * propagate as thrown and unchecked exceptions are not wrapped. The stream is not closed here.
     */
    public static CallHomeSystem fromProtobuf(InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        CallHomeSystem instance = CallHomeSystem.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    /**
     * Uses the same build-then-merge order as the stream form. A null array is rejected with its
     * own message before any parsing.
     */
    public static CallHomeSystem fromProtobuf(byte protobuf[]) throws IOException
    {
        if (protobuf == null)
        {
            throw new IOException("Protobuf array is null");
        }

        CallHomeSystem instance = CallHomeSystem.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    protected Schema<CallHomeSystem> getSchema()
    {
        return SCHEMA;
    }

    /**
     * Adds one property per non-default field, so a field holding its default cannot be told apart
     * from one never set. An instance whose only non-default value is nameIcon 3 gives
     * {"nameIcon":3}, and an all-default instance gives {}. Property names are the field names,
     * is_staas included.
     */
    protected JsonObject getJsonObject()
    {
        JsonObject json = new JsonObject();
        // Properties go in field declaration order, and Gson's JsonObject keeps insertion order in
        // its output.
        if (this.approvalStatus != 0)
        {
            json.addProperty("approvalStatus", this.approvalStatus);
        }
        if (this.approvalStatusLabel != null)
        {
            json.addProperty("approvalStatusLabel", this.approvalStatusLabel);
        }
        if (this.firmware != null)
        {
            json.addProperty("firmware", this.firmware);
        }
        if (this.ipAddress != null)
        {
            json.addProperty("ipAddress", this.ipAddress);
        }
        if (this.model != null)
        {
            json.addProperty("model", this.model);
        }
        // A boolean is written only when true, so false never appears in the output.
        if (this.monitoredSystem != false)
        {
            json.addProperty("monitoredSystem", this.monitoredSystem);
        }
        if (this.name != null)
        {
            json.addProperty("name", this.name);
        }
        if (this.nameIcon != 0)
        {
            json.addProperty("nameIcon", this.nameIcon);
        }
        if (this.serialNum != null)
        {
            json.addProperty("serialNum", this.serialNum);
        }
        if (this.storSysId != null)
        {
            json.addProperty("storSysId", this.storSysId);
        }
        if (this.tenantId != null)
        {
            json.addProperty("tenantId", this.tenantId);
        }
        if (this.type != null)
        {
            json.addProperty("type", this.type);
        }
        if (this.vendor != null)
        {
            json.addProperty("vendor", this.vendor);
        }
        if (this.latestInvUrl != null)
        {
            json.addProperty("latestInvUrl", this.latestInvUrl);
        }
        if (this.productName != null)
        {
            json.addProperty("productName", this.productName);
        }
        // lastCallHomeContact is a long, and like the other numbers a value of 0 is never written.
        if (this.lastCallHomeContact != 0)
        {
            json.addProperty("lastCallHomeContact", this.lastCallHomeContact);
        }
        if (this.isMigration != false)
        {
            json.addProperty("isMigration", this.isMigration);
        }
        if (this.latestPerfCosKey != null)
        {
            json.addProperty("latestPerfCosKey", this.latestPerfCosKey);
        }
        if (this.naturalKey != null)
        {
            json.addProperty("naturalKey", this.naturalKey);
        }
        if (this.osType != 0)
        {
            json.addProperty("osType", this.osType);
        }
        if (this.is_staas != false)
        {
            json.addProperty("is_staas", this.is_staas);
        }

        return json;
    }

    /**
     * Primitives are boxed by Objects.equals, so a short is compared with a short.
     */
    public boolean equals(Object obj)
    {
        // The instanceof test comes first, so a null argument returns false with no
        // NullPointerException. The identity check after it skips the field comparisons for the
        // same object.
        if (!(obj instanceof CallHomeSystem))
        {
            return false;
        }
        if (obj == this)
        {
            return true;
        }

        // The ternary chain keeps equal false once any field differs and skips the remaining
        // Objects.equals calls. Fields are read directly on this and through getters on obj.
        boolean equal = true;
        equal = equal ? Objects.equals(this.approvalStatus, ((CallHomeSystem) obj).getApprovalStatus()) : false;
        equal = equal ? Objects.equals(this.approvalStatusLabel, ((CallHomeSystem) obj).getApprovalStatusLabel()) : false;
        equal = equal ? Objects.equals(this.firmware, ((CallHomeSystem) obj).getFirmware()) : false;
        equal = equal ? Objects.equals(this.ipAddress, ((CallHomeSystem) obj).getIpAddress()) : false;
        equal = equal ? Objects.equals(this.model, ((CallHomeSystem) obj).getModel()) : false;
        equal = equal ? Objects.equals(this.monitoredSystem, ((CallHomeSystem) obj).isMonitoredSystem()) : false;
        equal = equal ? Objects.equals(this.name, ((CallHomeSystem) obj).getName()) : false;
        equal = equal ? Objects.equals(this.nameIcon, ((CallHomeSystem) obj).getNameIcon()) : false;
        equal = equal ? Objects.equals(this.serialNum, ((CallHomeSystem) obj).getSerialNum()) : false;
        equal = equal ? Objects.equals(this.storSysId, ((CallHomeSystem) obj).getStorSysId()) : false;
        equal = equal ? Objects.equals(this.tenantId, ((CallHomeSystem) obj).getTenantId()) : false;
        equal = equal ? Objects.equals(this.type, ((CallHomeSystem) obj).getType()) : false;
        equal = equal ? Objects.equals(this.vendor, ((CallHomeSystem) obj).getVendor()) : false;
        equal = equal ? Objects.equals(this.latestInvUrl, ((CallHomeSystem) obj).getLatestInvUrl()) : false;
        equal = equal ? Objects.equals(this.productName, ((CallHomeSystem) obj).getProductName()) : false;
        equal = equal ? Objects.equals(this.lastCallHomeContact, ((CallHomeSystem) obj).getLastCallHomeContact()) : false;
        equal = equal ? Objects.equals(this.isMigration, ((CallHomeSystem) obj).isIsMigration()) : false;
        equal = equal ? Objects.equals(this.latestPerfCosKey, ((CallHomeSystem) obj).getLatestPerfCosKey()) : false;
        equal = equal ? Objects.equals(this.naturalKey, ((CallHomeSystem) obj).getNaturalKey()) : false;
        equal = equal ? Objects.equals(this.osType, ((CallHomeSystem) obj).getOsType()) : false;
        equal = equal ? Objects.equals(this.is_staas, ((CallHomeSystem) obj).isIs_staas()) : false;
        return equal;
    }

    /**
     * Starts at 7 and folds each field as hash = 31 * hash + fieldHash over the same twenty-one
     * fields as equals, so equal instances hash equally; int overflow wraps silently. The boxed
     * values supply the field hashes: a short hashes to its value, false to 1237, true to 1231,
     * and a null String to 0. For example, an approvalStatus of 2 makes the first step 31 * 7 + 2
     * = 219.
     */
    public int hashCode()
    {
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.approvalStatus);
        hash = 31 * hash + Objects.hashCode(this.approvalStatusLabel);
        hash = 31 * hash + Objects.hashCode(this.firmware);
        hash = 31 * hash + Objects.hashCode(this.ipAddress);
        hash = 31 * hash + Objects.hashCode(this.model);
        hash = 31 * hash + Objects.hashCode(this.monitoredSystem);
        hash = 31 * hash + Objects.hashCode(this.name);
        hash = 31 * hash + Objects.hashCode(this.nameIcon);
        hash = 31 * hash + Objects.hashCode(this.serialNum);
        hash = 31 * hash + Objects.hashCode(this.storSysId);
        hash = 31 * hash + Objects.hashCode(this.tenantId);
        hash = 31 * hash + Objects.hashCode(this.type);
        hash = 31 * hash + Objects.hashCode(this.vendor);
        hash = 31 * hash + Objects.hashCode(this.latestInvUrl);
        hash = 31 * hash + Objects.hashCode(this.productName);
        hash = 31 * hash + Objects.hashCode(this.lastCallHomeContact);
        hash = 31 * hash + Objects.hashCode(this.isMigration);
        hash = 31 * hash + Objects.hashCode(this.latestPerfCosKey);
        hash = 31 * hash + Objects.hashCode(this.naturalKey);
        hash = 31 * hash + Objects.hashCode(this.osType);
        hash = 31 * hash + Objects.hashCode(this.is_staas);
        return hash;
    }

    /**
     * Pairs a getter with a chained setter for every field of the message. fromJsonObject relies
     * on mergeJsonObject followed by build, and toBuilder hands an instance out as this type.
     */
    public interface Builder
    {
        public short getApprovalStatus();
        public Builder setApprovalStatus(short approvalStatus);

        public String getApprovalStatusLabel();
        public Builder setApprovalStatusLabel(String approvalStatusLabel);

        public String getFirmware();
        public Builder setFirmware(String firmware);

        public String getIpAddress();
        public Builder setIpAddress(String ipAddress);

        public String getModel();
        public Builder setModel(String model);

        public boolean isMonitoredSystem();
        public Builder setMonitoredSystem(boolean monitoredSystem);

        public String getName();
        public Builder setName(String name);

        public short getNameIcon();
        public Builder setNameIcon(short nameIcon);

        public String getSerialNum();
        public Builder setSerialNum(String serialNum);

        public String getStorSysId();
        public Builder setStorSysId(String storSysId);

        public String getTenantId();
        public Builder setTenantId(String tenantId);

        public String getType();
        public Builder setType(String type);

        public String getVendor();
        public Builder setVendor(String vendor);

        public String getLatestInvUrl();
        public Builder setLatestInvUrl(String latestInvUrl);

        public String getProductName();
        public Builder setProductName(String productName);

        public long getLastCallHomeContact();
        public Builder setLastCallHomeContact(long lastCallHomeContact);

        public boolean isIsMigration();
        public Builder setIsMigration(boolean isMigration);

        public String getLatestPerfCosKey();
        public Builder setLatestPerfCosKey(String latestPerfCosKey);

        public String getNaturalKey();
        public Builder setNaturalKey(String naturalKey);

        public short getOsType();
        public Builder setOsType(short osType);

        public boolean isIs_staas();
        public Builder setIs_staas(boolean is_staas);

        public CallHomeSystem build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject json) throws IOException;
    }
}
