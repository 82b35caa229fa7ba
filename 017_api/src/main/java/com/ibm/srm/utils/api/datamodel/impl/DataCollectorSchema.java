/*
 * Serializes DataCollector messages to and from protostuff Input and Output, using fixed field
 * numbers 1 to 22. getFieldName and getFieldNumber translate between those numbers and field
 * names. mergeFrom reads tagged fields into a builder taken from the message until it reads field
 * number 0. writeTo emits only the fields that differ from their defaults. Field 22 is repeated,
 * and each element is handled by SystemFamilySupportInformationSchema. getInstance hands out one
 * shared instance, and the class keeps no other state.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.SystemFamilySupportInformation;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class DataCollectorSchema implements Schema<DataCollector>
{
    /**
     * The only instance; the private constructor forces callers through getInstance, and the
     * object has no fields that change after construction.
     */
    private static DataCollectorSchema instance = new DataCollectorSchema();

    private DataCollectorSchema() { }

    public static DataCollectorSchema getInstance() { return instance; }

    /**
     * Inverse of getFieldNumber; a number outside 1..22, such as 23 or 0, returns null rather than
     * throwing.
     */
    public String getFieldName(int number)
    {
        switch (number)
        {
        case 1:
            return "tenantUUID";
        case 2:
            return "dcUUID";
        case 3:
            return "displayName";
        case 4:
            return "state";
        case 5:
            return "dcVersion";
        case 6:
            return "hostName";
        case 7:
            return "ipAddress";
        case 8:
            return "installationDirectory";
        case 9:
            return "lastContact";
        case 10:
            return "lastStartTime";
        case 11:
            return "lastUpgradeTime";
        case 12:
            return "lastUpgradeStatus";
        case 13:
            return "timezone";
        case 14:
            return "osArch";
        case 15:
            return "osType";
        case 16:
            return "osVersion";
        case 17:
            return "autoUpgradeEnabled";
        case 18:
            return "monitoredSystemCount";
        case 19:
            return "candidateSystemCount";
        case 20:
            return "unreachableSystemCount";
        case 21:
            return "status";
        case 22:
            return "systemSupportInfo";
        default:
            return null;
        }
    }

    /**
     * Names must match exactly, case included, so "TenantUUID" returns 0; unknown names return 0,
     * the same value mergeFrom treats as end of message, and a null name makes the String switch
     * throw NullPointerException.
     */
    public int getFieldNumber(String name)
    {
        switch (name)
        {
        case "tenantUUID":
            return 1;
        case "dcUUID":
            return 2;
        case "displayName":
            return 3;
        case "state":
            return 4;
        case "dcVersion":
            return 5;
        case "hostName":
            return 6;
        case "ipAddress":
            return 7;
        case "installationDirectory":
            return 8;
        case "lastContact":
            return 9;
        case "lastStartTime":
            return 10;
        case "lastUpgradeTime":
            return 11;
        case "lastUpgradeStatus":
            return 12;
        case "timezone":
            return 13;
        case "osArch":
            return 14;
        case "osType":
            return 15;
        case "osVersion":
            return 16;
        case "autoUpgradeEnabled":
            return 17;
        case "monitoredSystemCount":
            return 18;
        case "candidateSystemCount":
            return 19;
        case "unreachableSystemCount":
            return 20;
        case "status":
            return 21;
        case "systemSupportInfo":
            return 22;
        default:
            return 0;
        }
    }

    /**
     * No field is required, so every message, even one left entirely at defaults, counts as
     * complete.
     */
    public boolean isInitialized(DataCollector message)
    {
        return true;
    }

    public DataCollector newMessage()
    {
        return DataCollector.newBuilder().build();
    }

    public String messageName()
    {
        return DataCollector.class.getSimpleName();
    }

    public String messageFullName()
    {
        return DataCollector.class.getName();
    }

    public Class<? super DataCollector> typeClass()
    {
        return DataCollector.class;
    }

    /**
     * Loops until the input reports field number 0, which returns at once; each recognized number
     * overwrites the builder's value, so a field that appears twice keeps its last value, except
     * field 22, which appends; values go into the builder from message.toBuilder() and nothing is
     * returned.
     */
    public void mergeFrom(Input input, DataCollector message) throws IOException
    {
        DataCollector.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
            case 0:
                return;
            case 1:
            {
                builder.setTenantUUID(input.readString());
                break;
            }
            case 2:
            {
                builder.setDcUUID(input.readString());
                break;
            }
            case 3:
            {
                builder.setDisplayName(input.readString());
                break;
            }
            case 4:
            {
                // The wire carries the enum's number and forNumber turns it back into a constant;
                // writeTo never sends number 0, so when field 4 is absent the builder keeps
                // whatever state it already had.
                builder.setState(DataCollector.State.forNumber(input.readEnum()));
                break;
            }
            case 5:
            {
                builder.setDcVersion(input.readString());
                break;
            }
            case 6:
            {
                builder.setHostName(input.readString());
                break;
            }
            case 7:
            {
                builder.setIpAddress(input.readString());
                break;
            }
            case 8:
            {
                builder.setInstallationDirectory(input.readString());
                break;
            }
            case 9:
            {
                // Fields 9 to 11 are zigzag-encoded signed 64-bit varints, matching writeSInt64 in
                // writeTo; reading them as another type would misdecode them, since for example -1
                // goes on the wire as 1.
                builder.setLastContact(input.readSInt64());
                break;
            }
            case 10:
            {
                builder.setLastStartTime(input.readSInt64());
                break;
            }
            case 11:
            {
                builder.setLastUpgradeTime(input.readSInt64());
                break;
            }
            case 12:
            {
                builder.setLastUpgradeStatus(input.readString());
                break;
            }
            case 13:
            {
                builder.setTimezone(input.readString());
                break;
            }
            case 14:
            {
                builder.setOsArch(input.readString());
                break;
            }
            case 15:
            {
                builder.setOsType(input.readString());
                break;
            }
            case 16:
            {
                builder.setOsVersion(input.readString());
                break;
            }
            case 17:
            {
                // The boolean travels as an unsigned int: writeTo sends 1 for true, and any
                // nonzero value read here becomes true.
                builder.setAutoUpgradeEnabled(input.readUInt32() != 0);
                break;
            }
            case 18:
            {
                // Fields 18 to 21 use zigzag sint32, the same type writeTo uses for them, so
                // negative values stay short on the wire.
                builder.setMonitoredSystemCount(input.readSInt32());
                break;
            }
            case 19:
            {
                builder.setCandidateSystemCount(input.readSInt32());
                break;
            }
            case 20:
            {
                builder.setUnreachableSystemCount(input.readSInt32());
                break;
            }
            case 21:
            {
                builder.setStatus(input.readSInt32());
                break;
            }
            case 22:
            {
                // Each occurrence of field 22 decodes one nested message into a new instance (the
                // null target) and appends it, so the list grows in stream order.
                builder.addSystemSupportInfo(input.mergeObject(null, SystemFamilySupportInformationSchema.getInstance()));
                break;
            }
            default:
            {
                // Numbers outside 1..22 are passed to protostuff to skip or retain, so a sender
                // with more fields does not break this reader.
                input.handleUnknownField(number, this);
            }
            }
        }
    }

    /**
     * Writes fields in ascending number order and skips defaults: strings only when non-null
     * (empty strings are still written), numbers only when nonzero, and the enum only when its
     * number is not 0, so a message left at every default writes nothing.
     */
    public void writeTo(Output output, DataCollector message) throws IOException
    {
        if (message.getTenantUUID() != null)
            output.writeString(1, message.getTenantUUID(), false);

        if (message.getDcUUID() != null)
            output.writeString(2, message.getDcUUID(), false);

        if (message.getDisplayName() != null)
            output.writeString(3, message.getDisplayName(), false);

        // Number 0 is the enum default and is omitted; mergeFrom then leaves the state as the
        // builder had it.
        if (message.getState() != null && message.getState().getNumber() != 0)
            output.writeEnum(4, message.getState().getNumber(), false);

        if (message.getDcVersion() != null)
            output.writeString(5, message.getDcVersion(), false);

        if (message.getHostName() != null)
            output.writeString(6, message.getHostName(), false);

        if (message.getIpAddress() != null)
            output.writeString(7, message.getIpAddress(), false);

        if (message.getInstallationDirectory() != null)
            output.writeString(8, message.getInstallationDirectory(), false);

        if (message.getLastContact() != 0)
            output.writeSInt64(9, message.getLastContact(), false);

        if (message.getLastStartTime() != 0)
            output.writeSInt64(10, message.getLastStartTime(), false);

        if (message.getLastUpgradeTime() != 0)
            output.writeSInt64(11, message.getLastUpgradeTime(), false);

        if (message.getLastUpgradeStatus() != null)
            output.writeString(12, message.getLastUpgradeStatus(), false);

        if (message.getTimezone() != null)
            output.writeString(13, message.getTimezone(), false);

        if (message.getOsArch() != null)
            output.writeString(14, message.getOsArch(), false);

        if (message.getOsType() != null)
            output.writeString(15, message.getOsType(), false);

        if (message.getOsVersion() != null)
            output.writeString(16, message.getOsVersion(), false);

        // Only true is written, as 1; false is the default and is left out.
        if (message.isAutoUpgradeEnabled())
            output.writeUInt32(17, 1, false);

        if (message.getMonitoredSystemCount() != 0)
            output.writeSInt32(18, message.getMonitoredSystemCount(), false);

        if (message.getCandidateSystemCount() != 0)
            output.writeSInt32(19, message.getCandidateSystemCount(), false);

        if (message.getUnreachableSystemCount() != 0)
            output.writeSInt32(20, message.getUnreachableSystemCount(), false);

        if (message.getStatus() != 0)
            output.writeSInt32(21, message.getStatus(), false);

        // A null or empty list writes nothing, and null elements are skipped, so [a, null, b] is
        // sent as two field-22 entries; the true flag marks the field as repeated.
        if (message.getSystemSupportInfo() != null && message.getSystemSupportInfo().size() != 0)
        {
            for (SystemFamilySupportInformation obj : message.getSystemSupportInfo())
            {
                if (obj != null)
                    output.writeObject(22, obj, SystemFamilySupportInformationSchema.getInstance(), true);
            }
        }
    }
}
