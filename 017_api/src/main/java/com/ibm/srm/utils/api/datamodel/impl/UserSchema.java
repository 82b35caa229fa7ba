/*
 * Converts the user message to and from protostuff's numbered-field stream through one shared
 * instance. getFieldName and getFieldNumber translate between field numbers 1 to 19 and their
 * names. writeTo emits each set field under its number. mergeFrom reads numbers back until the
 * stream yields 0 and routes each value into the builder from message.toBuilder(). Strings are
 * written only when non-null and numbers only when non-zero, so an unset value leaves nothing on
 * the wire. Roles are the one repeated field and travel as enum numbers.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Role;
import com.ibm.srm.utils.api.datamodel.User;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class UserSchema implements Schema<User>
{
    /**
     * The sole instance is created when the class loads, and the private constructor below leaves
     * getInstance as the only way to reach it.
     */
    private static UserSchema __instance = new UserSchema();

    private UserSchema() {}

    public static UserSchema getInstance(){
    	return __instance;
    }

    /**
     * Returns null for any number outside 1 to 19, e.g. 0 or 20.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "userId";
            case 2: return "emailAddress";
            case 3: return "userName";
            case 4: return "fullName";
            case 5: return "displayName";
            case 6: return "roles";
            case 7: return "tenantId";
            case 8: return "domainId";
            case 9: return "country";
            case 10: return "daysSinceFirstLogin";
            case 11: return "tenantName";
            case 12: return "firstName";
            case 13: return "lastName";
            case 14: return "apiKey";
            case 15: return "apiKeyCreationTime";
            case 16: return "apiKeyExpirationTime";
            case 17: return "apiKeyExpired";
            case 18: return "duration";
            case 19: return "apiKeyLastAccessTime";
            default: return null;
        }
    }

    /**
     * This is the inverse of getFieldName. An unknown name gives 0, the same value mergeFrom
     * treats as end of message, and a null name throws NullPointerException because a switch on a
     * String dereferences it.
     */
    public int getFieldNumber(String name)
    {
    	switch(name) {
            case "userId": return 1;
            case "emailAddress": return 2;
            case "userName": return 3;
            case "fullName": return 4;
            case "displayName": return 5;
            case "roles": return 6;
            case "tenantId": return 7;
            case "domainId": return 8;
            case "country": return 9;
            case "daysSinceFirstLogin": return 10;
            case "tenantName": return 11;
            case "firstName": return 12;
            case "lastName": return 13;
            case "apiKey": return 14;
            case "apiKeyCreationTime": return 15;
            case "apiKeyExpirationTime": return 16;
            case "apiKeyExpired": return 17;
            case "duration": return 18;
            case "apiKeyLastAccessTime": return 19;
            default: return 0;
    	}
    }

    /**
     * No field is required, so every user counts as complete.
     */
    @Override
    public boolean isInitialized(User message)
    {
        return true;
    }

    /**
     * Serves as the starting point for deserializing: a freshly built user with nothing set.
     */
    @Override
    public User newMessage()
    {
        return User.newBuilder().build();
    }

    public String messageName()
    {
        return User.class.getSimpleName();
    }

    public String messageFullName()
    {
        return User.class.getName();
    }

    public Class<? super User> typeClass () {
        return User.class;
    }

    /**
     * Loops until readFieldNumber returns 0. A single-valued field seen twice is overwritten, so
     * the last occurrence wins, while each occurrence of 6 adds another role. Numbers without a
     * case go to handleUnknownField.
     */
    @Override
    public void mergeFrom(Input input, User message) throws IOException
    {
    	User.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number) {
                case 0:
                    return;

                case 1:
                	builder.setUserId(input.readString());
                    break;
                case 2:
                	builder.setEmailAddress(input.readString());
                    break;
                case 3:
                	builder.setUserName(input.readString());
                    break;
                case 4:
                	builder.setFullName(input.readString());
                    break;
                case 5:
                	builder.setDisplayName(input.readString());
                    break;
                // Adds one role per occurrence: the enum number is turned back into a Role and
                // appended, matching writeTo, which writes each role as its own field-6 entry.
                case 6:
                	builder.addRoles(Role.forNumber(input.readEnum()));
                    break;
                case 7:
                	builder.setTenantId(input.readString());
                    break;
                case 8:
                	builder.setDomainId(input.readString());
                    break;
                case 9:
                	builder.setCountry(input.readString());
                    break;
                // Reads a zigzag-decoded signed 32-bit value, the counterpart of writeSInt32 in
                // writeTo.
                case 10:
                	builder.setDaysSinceFirstLogin(input.readSInt32());
                    break;
                case 11:
                	builder.setTenantName(input.readString());
                    break;
                case 12:
                	builder.setFirstName(input.readString());
                    break;
                case 13:
                	builder.setLastName(input.readString());
                    break;
                case 14:
                	builder.setApiKey(input.readString());
                    break;
                // Fields 15, 16 and 19 are zigzag signed 64-bit values, so -1 travels as 1 and 1
                // as 2, and small negatives stay short.
                case 15:
                	builder.setApiKeyCreationTime(input.readSInt64());
                    break;
                case 16:
                	builder.setApiKeyExpirationTime(input.readSInt64());
                    break;
                // Field 17 is text, not a boolean, on both the read and the write side.
                case 17:
                	builder.setApiKeyExpired(input.readString());
                    break;
                case 18:
                	builder.setDuration(input.readString());
                    break;
                case 19:
                	builder.setApiKeyLastAccessTime(input.readSInt64());
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    /**
     * Writes fields in ascending number order. The false flag marks every field except roles as
     * non-repeated.
     */
    @Override
    public void writeTo(Output output, User message) throws IOException
    {
        if(message.getUserId() != null)
            output.writeString(1, message.getUserId(), false);

        if(message.getEmailAddress() != null)
            output.writeString(2, message.getEmailAddress(), false);

        if(message.getUserName() != null)
            output.writeString(3, message.getUserName(), false);

        if(message.getFullName() != null)
            output.writeString(4, message.getFullName(), false);

        if(message.getDisplayName() != null)
            output.writeString(5, message.getDisplayName(), false);

        // A null or empty role list writes nothing, and null entries are skipped, so [A, null, B]
        // yields two field-6 entries.
        if(message.getRoles() != null && message.getRoles().size() != 0){
            for(Role obj : message.getRoles())
            {
                if(obj != null) {
                	// Each role is written as its enum number.
                    output.writeEnum(6, obj.getNumber(), true);
                }
            }
        }

        if(message.getTenantId() != null)
            output.writeString(7, message.getTenantId(), false);

        if(message.getDomainId() != null)
            output.writeString(8, message.getDomainId(), false);

        if(message.getCountry() != null)
            output.writeString(9, message.getCountry(), false);

        // Zero counts as unset: a user with 0 days is written without field 10, so reading it back
        // never calls setDaysSinceFirstLogin.
        if(message.getDaysSinceFirstLogin() != 0)
            output.writeSInt32(10, message.getDaysSinceFirstLogin(), false);

        if(message.getTenantName() != null)
            output.writeString(11, message.getTenantName(), false);

        if(message.getFirstName() != null)
            output.writeString(12, message.getFirstName(), false);

        if(message.getLastName() != null)
            output.writeString(13, message.getLastName(), false);

        if(message.getApiKey() != null)
            output.writeString(14, message.getApiKey(), false);

        // The same zero-means-absent rule holds for times 15, 16 and 19. A stored 0 is not sent,
        // so the reader keeps whatever value its message already had.
        if(message.getApiKeyCreationTime() != 0){
            output.writeSInt64(15, message.getApiKeyCreationTime(), false);
        }
        if(message.getApiKeyExpirationTime() != 0){
            output.writeSInt64(16, message.getApiKeyExpirationTime(), false);
        }

        if(message.getApiKeyExpired() != null)
            output.writeString(17, message.getApiKeyExpired(), false);

        if(message.getDuration() != null)
            output.writeString(18, message.getDuration(), false);

        if(message.getApiKeyLastAccessTime() != 0){
            output.writeSInt64(19, message.getApiKeyLastAccessTime(), false);
        }
    }
}
