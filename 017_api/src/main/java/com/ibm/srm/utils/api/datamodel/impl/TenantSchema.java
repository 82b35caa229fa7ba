/*
 * Protostuff schema for Tenant that maps thirteen fields to numbers 1 to 13 and converts between
 * the message and the wire format. writeTo leaves out null strings, a geography whose number is 0,
 * a false local flag and dates equal to 0. mergeFrom reads fields in any order into the builder
 * from message.toBuilder() and leaves fields that are absent untouched. Licenses are the one
 * repeated field: one enum is written per entry and one is appended per read. The number-to-name
 * switches must agree with the case numbers in mergeFrom and writeTo.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.License;
import com.ibm.srm.utils.api.datamodel.Tenant;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TenantSchema implements Schema<Tenant>  
 {
     //
     // Singleton
     //

     private static TenantSchema instance = new TenantSchema();

     private TenantSchema()
     {
     }

     public static TenantSchema getInstance()
     {
         return instance;
     }

     //
     // Schema<Message> methods
     //
     @Override
     public String getFieldName(int number)
     {

         // Any number outside 1 to 13 returns null.
         switch (number)
         {
             case 1:
                 return "id";
             case 2:
                 return "name";
             case 3:
                 return "description";
             case 4:
                 return "geo";
             case 5:
                 return "iBlock";
             case 6:
                 return "local";
             case 7:
                 return "globalDomainId";
             case 8:
                 return "globalDomainLicenses";
             case 9:
                 return "trialEndDate";
             case 10:
                 return "trialStartDate";
             case 11:
                 return "creationDate";
             case 12:
                 return "bssSubscriptionID";
             case 13:
                 return "url";
             default:
                 return null;
         }
     }
     @Override
     public int getFieldNumber(String name)
     {
     	switch (name)
         {
             case "id":
                 return 1;
             case "name":
                 return 2;
             case "description":
                 return 3;
             case "geo":
                 return 4;
             case "iBlock":
                 return 5;
             case "local":
                 return 6;
             case "globalDomainId":
                 return 7;
             case "globalDomainLicenses":
                 return 8;
             case "trialEndDate":
                 return 9;
             case "trialStartDate":
                 return 10;
             case "creationDate":
                 return 11;
             case "bssSubscriptionID":
                 return 12;
             case "url":
                 return 13;
             default:
                 // 0 is not a valid field number, so unknown names map to it.
                 return 0;
         }
     }

     @Override
     public boolean isInitialized(Tenant message)
     {
     	// No field is required, so every Tenant passes.
     	return true;
     }

     @Override
     public Tenant newMessage()
     {
     	return Tenant.newBuilder().build();
     }

     @Override
     public String messageName()
     {
     	return Tenant.class.getSimpleName();
     }

     @Override
     public String messageFullName()
     {
     	return Tenant.class.getName();
     }

     @Override
     public Class<? super Tenant> typeClass()
     {
     	return Tenant.class;
     }

     @Override
     public void mergeFrom(Input input, Tenant message) throws IOException
     {
         Tenant.Builder builder = message.toBuilder();
         // The loop ends only when readFieldNumber returns 0 at the end of this nested message.
         for (int number = input.readFieldNumber(this);; number = input
                 .readFieldNumber(this))
         {
             switch (number)
             {
                 case 0:
                     return;
                 case 1:
                	 builder.setId(input.readString());
                     break;
                 case 2:
                	 builder.setName(input.readString());
                     break;
                 case 3:
                	 builder.setDescription(input.readString());
                     break;
                 case 4:
                	 // The wire holds the enum's number, and forNumber turns it back into a
                	 // Geography constant.
                	 builder.setGeo(Tenant.Geography.forNumber(input.readEnum()));
                     break;
                 case 5:
                	 builder.setIBlock(input.readString());
                     break;
                 case 6:
                	 // Any non-zero value reads as true; writeTo only ever writes 1 and omits the
                	 // field when it is false.
                	 builder.setLocal(input.readUInt32() != 0);
                     break;
                 case 7:
                	 builder.setGlobalDomainId(input.readString());
                     break;
                 case 8:
                	 // Each field-8 entry appends one License, so a list of three licenses arrives
                	 // as three separate reads.
                	 builder.addGlobalDomainLicenses(License.forNumber(input.readEnum()));
                     break;
                 case 9:
                	 // Dates use zig-zag signed varints, so small negative values stay short: -1
                	 // encodes as 1, and 1 as 2.
                	 builder.setTrialEndDate(input.readSInt64());
                     break;
                 case 10:
                	 builder.setTrialStartDate(input.readSInt64());
                     break;
                 case 11:
                	 builder.setCreationDate(input.readSInt64());
                     break;
                 case 12:
                	 builder.setBssSubscriptionID(input.readString());
                     break;
                 case 13:
                	 builder.setUrl(input.readString());
                     break;
                 default:
                     // Unknown numbers are handed back to the input, so data with extra fields
                     // still reads.
                     input.handleUnknownField(number, this);
             }
         }
     }

     @Override
     public void writeTo(Output output, Tenant message) throws IOException
     {
     	if (message.getId() != null)
             output.writeString(1, message.getId(), false);

         if (message.getName() != null)
             output.writeString(2, message.getName(), false);

         if (message.getDescription() != null)
             output.writeString(3, message.getDescription(), false);

         // Number 0 is treated as the default and is not written, so reading back never calls
         // setGeo for it and geo keeps the new message's value.
         if (message.getGeo() != null && message.getGeo().getNumber() != 0)
             output.writeEnum(4, message.getGeo().getNumber(), false);

         if (message.getIBlock() != null)
             output.writeString(5, message.getIBlock(), false);

         // Only true is written, as the value 1.
         if (message.isLocal())
             output.writeUInt32(6, 1, false);

         if (message.getGlobalDomainId() != null)
             output.writeString(7, message.getGlobalDomainId(), false);

         if (message.getGlobalDomainLicenses() != null && message.getGlobalDomainLicenses().size() != 0)
         {
             for (License obj : message.getGlobalDomainLicenses())
             {
                 // Null licenses are dropped; the true flag marks each write as one element of
                 // repeated field 8.
                 if (obj != null)
                     output.writeEnum(8, obj.getNumber(), true);
             }
         }

         // A date of 0 is not written, so after a round trip that date keeps the new message's
         // value.
         if (message.getTrialEndDate() != 0)
             output.writeSInt64(9, message.getTrialEndDate(), false);

         if (message.getTrialStartDate() != 0)
             output.writeSInt64(10, message.getTrialStartDate(), false);

         if (message.getCreationDate() != 0)
             output.writeSInt64(11, message.getCreationDate(), false);

         if (message.getBssSubscriptionID() != null)
             output.writeString(12, message.getBssSubscriptionID(), false);

         if (message.getUrl() != null)
             output.writeString(13, message.getUrl(), false);
     }
 }
