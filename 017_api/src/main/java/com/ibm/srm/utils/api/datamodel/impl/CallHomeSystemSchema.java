/*
 * Maps the 21 fields of CallHomeSystem to protostuff field numbers 1 to 21, and reads and writes
 * them through one shared schema instance. getFieldName and getFieldNumber give the two directions
 * of that mapping. mergeFrom reads tagged fields from an Input into the message's builder until
 * the stream ends. writeTo emits each field only when it differs from its default. The numbers in
 * mergeFrom and writeTo must agree with the names in the two lookup methods, so adding or
 * renumbering a field means changing all four places together.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.CallHomeSystem;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * CallHomeSystem data schema for protostuff serialization and deserialization.   
 */
public class CallHomeSystemSchema implements Schema<CallHomeSystem>
{
    
    /**
     * Built eagerly when the class loads. The private constructor makes getInstance the only way
     * to get a schema, so all callers share this one stateless object.
     */
    private static CallHomeSystemSchema instance = new CallHomeSystemSchema();
    
    /**
     * Private Constructor.   
     */
    private CallHomeSystemSchema()
    {
        
    }
    
    /**
     * Returns a static instance of CallHomeSystemSchema.   
     * 
     * @return CallHomeSystemSchema   
     */
    public static CallHomeSystemSchema getInstance()
    {
        return instance;
    }

    
    @Override
    public String getFieldName(int number)
    {
        // Any number outside 1 to 21 returns null. That includes 0, which mergeFrom treats as the
        // end of input.
        switch (number)
        {
            case 1:
                return "approvalStatus";
            case 2:
                return "approvalStatusLabel";
            case 3:
                return "firmware";
            case 4:
                return "ipAddress";
            case 5:
                return "model";
            case 6:
                return "monitoredSystem";
            case 7:
                return "name";
            case 8:
                return "nameIcon";
            case 9:
                return "serialNum";
            case 10:
                return "storSysId";
            case 11:
                return "tenantId";
            case 12:
                return "type";
            case 13:
                return "vendor";
            case 14:
                return "latestInvUrl";
            case 15:
                return "productName";
            case 16:
                return "lastCallHomeContact";
            case 17:
                return "isMigration";
            case 18:
                return "latestPerfCosKey";
            case 19:
                return "naturalKey";
            case 20:
                return "osType";
            case 21:
            	return "is_staas";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        // The inverse of getFieldName. An unknown name gives 0, which is never a valid field
        // number here. A null name throws NullPointerException, as any string switch does.
        switch (name)
        {
            case "approvalStatus":
                return 1;
            case "approvalStatusLabel":
                return 2;
            case "firmware":
                return 3;
            case "ipAddress":
                return 4;
            case "model":
                return 5;
            case "monitoredSystem":
                return 6;
            case "name":
                return 7;
            case "nameIcon":
                return 8;
            case "serialNum":
                return 9;
            case "storSysId":
                return 10;
            case "tenantId":
                return 11;
            case "type":
                return 12;
            case "vendor":
                return 13;
            case "latestInvUrl":
                return 14;
            case "productName":
                return 15;
            case "lastCallHomeContact":
                return 16;
            case "isMigration":
                return 17;
            case "latestPerfCosKey":
                return 18;
            case "naturalKey":
                return 19;
            case "osType":
                return 20;
            case "is_staas":
            	return 21;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(CallHomeSystem message)
    {
        // No field is required, so every message counts as complete.
        return true;
    }

    @Override
    public CallHomeSystem newMessage()
    {
        // Gives an empty message with builder defaults, which mergeFrom then fills.
        return CallHomeSystem.newBuilder().build();
    }

    @Override
    public String messageName()
    {
        return CallHomeSystem.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return CallHomeSystem.class.getName();
    }

    @Override
    public Class<? super CallHomeSystem> typeClass()
    {
        return CallHomeSystem.class;
    }

    @Override
    public void mergeFrom(Input input, CallHomeSystem message) throws IOException
    {
        // Every setter below goes to the builder taken from the message. If a field number appears
        // twice in the input, the later value overwrites the earlier one.
        CallHomeSystem.Builder builder = message.toBuilder();
        boolean done = false;
        // The loop exits only through the return for field number 0, which readFieldNumber gives
        // when the input has no more fields.
        while(!done)
        {
            int number = input.readFieldNumber(this);
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Short fields travel as zigzag sint32 and are narrowed with a cast on read. A
                    // stored 70000 would come back as 4464 (70000 − 65536), although writeTo only
                    // emits values that already fit in a short.
                    builder.setApprovalStatus((short) input.readSInt32());
                    break;
                case 2:
                    builder.setApprovalStatusLabel(input.readString());
                    break;
                case 3:
                    builder.setFirmware(input.readString());
                    break;
                case 4:
                    builder.setIpAddress(input.readString());
                    break;
                case 5:
                    builder.setModel(input.readString());
                    break;
                case 6:
                    // Booleans travel as uint32. Any nonzero value reads as true, which matches
                    // the literal 1 that writeTo writes.
                    builder.setMonitoredSystem((input.readUInt32() != 0));
                    break;
                case 7:
                    builder.setName(input.readString());
                    break;
                case 8:
                    builder.setNameIcon((short) input.readSInt32());
                    break;
                case 9:
                    builder.setSerialNum(input.readString());
                    break;
                case 10:
                    builder.setStorSysId(input.readString());
                    break;
                case 11:
                    builder.setTenantId(input.readString());
                    break;
                case 12:
                    builder.setType(input.readString());
                    break;
                case 13:
                    builder.setVendor(input.readString());
                    break;
                case 14:
                    builder.setLatestInvUrl(input.readString());
                    break;
                case 15:
                    builder.setProductName(input.readString());
                    break;
                case 16:
                    // lastCallHomeContact is a long, so it uses sint64 and needs no narrowing.
                    builder.setLastCallHomeContact(input.readSInt64());
                    break;
                case 17:
                    builder.setIsMigration((input.readUInt32() != 0));
                    break;
                case 18:
                    builder.setLatestPerfCosKey(input.readString());
                    break;
                case 19:
                    builder.setNaturalKey(input.readString());
                    break;
                case 20:
                    builder.setOsType((short) input.readSInt32());
                    break;
                case 21:
                    builder.setIs_staas((input.readUInt32() != 0));
                    break;
                default:
                    // Numbers outside 1 to 21 go to the Input's own unknown-field handling instead
                    // of being set on the builder.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, CallHomeSystem message) throws IOException
    {
        // Each field is written only when it differs from its default of 0, null or false, so
        // absent fields leave the reader's defaults in place. Only null is skipped, so an empty
        // string is still written. The final false marks each value as not repeated.
        if (message.getApprovalStatus() != 0)
        {
            output.writeSInt32(1, message.getApprovalStatus(), false);
        }
        if (message.getApprovalStatusLabel() != null)
        {
            output.writeString(2, message.getApprovalStatusLabel(), false);
        }
        if (message.getFirmware() != null)
        {
            output.writeString(3, message.getFirmware(), false);
        }
        if (message.getIpAddress() != null)
        {
            output.writeString(4, message.getIpAddress(), false);
        }
        if (message.getModel() != null)
        {
            output.writeString(5, message.getModel(), false);
        }
        // true is sent as the literal 1, and false is simply left out.
        if (message.isMonitoredSystem())
        {
            output.writeUInt32(6, 1, false);
        }
        if (message.getName() != null)
        {
            output.writeString(7, message.getName(), false);
        }
        if (message.getNameIcon() != 0)
        {
            output.writeSInt32(8, message.getNameIcon(), false);
        }
        if (message.getSerialNum() != null)
        {
            output.writeString(9, message.getSerialNum(), false);
        }
        if (message.getStorSysId() != null)
        {
            output.writeString(10, message.getStorSysId(), false);
        }
        if (message.getTenantId() != null)
        {
            output.writeString(11, message.getTenantId(), false);
        }
        if (message.getType() != null)
        {
            output.writeString(12, message.getType(), false);
        }
        if (message.getVendor() != null)
        {
            output.writeString(13, message.getVendor(), false);
        }
        if (message.getLatestInvUrl() != null)
        {
            output.writeString(14, message.getLatestInvUrl(), false);
        }
        if (message.getProductName() != null)
        {
            output.writeString(15, message.getProductName(), false);
        }
        // 0L is the default for this long and is left out, the same as the zero checks on the
        // short fields.
        if (message.getLastCallHomeContact() != 0L)
        {
            output.writeSInt64(16, message.getLastCallHomeContact(), false);
        }
        if (message.isIsMigration())
        {
            output.writeUInt32(17, 1, false);
        }
        if (message.getLatestPerfCosKey() != null)
        {
            output.writeString(18, message.getLatestPerfCosKey(), false);
        }
        if (message.getNaturalKey() != null)
        {
            output.writeString(19, message.getNaturalKey(), false);
        }
        if (message.getOsType() != 0)
        {
            output.writeSInt32(20, message.getOsType(), false);
        }
        if (message.isIs_staas())
        {
            output.writeUInt32(21, 1, false);
        }
    }

}
