/*
 * Protostuff schema that reads and writes GroupProperties as ten numbered fields. name,
 * description, type, subType and subscriptionStartDate are strings. icon, subscriptionTerm, tier,
 * baseCapacity and storageSystemFamilyType are signed 32-bit integers written with writeSInt32.
 * getFieldName and getFieldNumber map between the numbers 1 to 10 and these names, and mergeFrom
 * and writeTo must keep the same numbering. Reading sets values through a builder from
 * message.toBuilder(). Writing reads the getters and leaves out null strings and zero numbers.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.GroupProperties;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class GroupPropertiesSchema implements Schema<GroupProperties> { 
	
    private static GroupPropertiesSchema instance = new GroupPropertiesSchema();
    
    private GroupPropertiesSchema() {}
    
    public static GroupPropertiesSchema getInstance() {
    	return instance;
    }

    /**
     * Returns null for any number outside 1 to 10.
     */
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "name";
            case 2:
                return "description";
            case 3:
                return "type";
            case 4:
                return "subType";
            case 5:
                return "icon";
            case 6:
                return "subscriptionTerm";
            case 7:
                return "tier";
            case 8:
                return "subscriptionStartDate";
            case 9:
                return "baseCapacity";
            case 10:
                return "storageSystemFamilyType";
            default:
                return null;
        }
    }
    
    /**
     * An unknown name gives 0, which no field uses. A null name throws NullPointerException from
     * the String switch.
     */
    public int getFieldNumber(String name)
    {
        switch (name)
        {
            case "name":
                return 1;
            case "description":
                return 2;
            case "type":
                return 3;
            case "subType":
                return 4;
            case "icon":
                return 5;
            case "subscriptionTerm":
                return 6;
            case "tier":
                return 7;
            case "subscriptionStartDate":
                return 8;
            case "baseCapacity":
                return 9;
            case "storageSystemFamilyType":
                return 10;
            default:
                return 0;
        }
    }
    
    /**
     * Always true, since no field is required.
     */
    public boolean isInitialized(GroupProperties message)
    {
        return true;
    }

    public GroupProperties newMessage()
    {
    	return GroupProperties.newBuilder().build();
    }
    
    public String messageName() { return GroupProperties.class.getSimpleName(); }
    public String messageFullName() { return GroupProperties.class.getName(); }
    public Class<? super GroupProperties> typeClass() { return GroupProperties.class; }
    
    public void mergeFrom(Input input, GroupProperties message) throws IOException
    {
    	GroupProperties.Builder builder = message.toBuilder();
        // The loop ends when readFieldNumber returns 0 at the end of the message. If a field
        // appears again, the later value overwrites the earlier one.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    builder.setName(input.readString());
                    break;
                case 2:
                    builder.setDescription(input.readString());
                    break;
                case 3:
                	builder.setType(input.readString());
                    break;
                case 4:
                	builder.setSubType(input.readString());
                    break;
                case 5:
                	// The 32-bit wire value is narrowed to short, so anything outside -32768 to
                	// 32767 wraps. For example, 70000 comes back as 70000 - 65536 = 4464. The same
                	// happens for fields 6, 7 and 10.
                	builder.setIcon((short) input.readSInt32());
                    break;
                case 6:
                	builder.setSubscriptionTerm((short) input.readSInt32());
                    break;
                case 7:
                	builder.setTier((short) input.readSInt32());
                    break;
                case 8:
                	builder.setSubscriptionStartDate(input.readString());
                    break;
                case 9:
                	// baseCapacity is the only numeric field kept as a full int, so it needs no
                	// narrowing.
                	builder.setBaseCapacity(input.readSInt32());
                    break;
                case 10:
                	builder.setStorageSystemFamilyType((short) input.readSInt32());
                    break;
                default:
                	input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, GroupProperties message) throws IOException
    {
        // Only null strings are skipped; an empty string is still written.
        if (message.getName() != null)
            output.writeString(1, message.getName(), false);
        if (message.getDescription() != null)
            output.writeString(2, message.getDescription(), false);
        if (message.getType() != null)
            output.writeString(3, message.getType(), false);
        if (message.getSubType() != null)
            output.writeString(4, message.getSubType(), false);
        // Zero counts as unset here. A field equal to 0 is not written, so on reading it keeps
        // whatever value the target message already holds. A short such as -5 is widened to int
        // with its sign kept before being written.
        if (message.getIcon() != 0)
            output.writeSInt32(5, message.getIcon(), false);
        if (message.getSubscriptionTerm() != 0)
            output.writeSInt32(6, message.getSubscriptionTerm(), false);
        if (message.getTier() != 0)
            output.writeSInt32(7, message.getTier(), false);
        if (message.getSubscriptionStartDate() != null)
            output.writeString(8, message.getSubscriptionStartDate(), false);
        if (message.getBaseCapacity() != 0)
            output.writeSInt32(9, message.getBaseCapacity(), false);
        if (message.getStorageSystemFamilyType() != 0)
            output.writeSInt32(10, message.getStorageSystemFamilyType(), false);
    }

}
