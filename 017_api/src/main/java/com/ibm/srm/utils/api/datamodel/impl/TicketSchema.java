/*
 * Converts Ticket objects to and from protostuff's numbered-field encoding, using field numbers 1
 * to 36. getFieldName and getFieldNumber map between those numbers and the field names, while
 * mergeFrom and writeTo use the same numbers to read and write values. Most fields are strings.
 * Fields 2 and 12 are repeated strings, fields 22 to 26 are booleans carried as unsigned ints, and
 * field 35 is a signed int. The one shared instance comes from getInstance. Changing a number here
 * in only some of the four methods, or renumbering a field at all, would make data written before
 * the change read back into the wrong fields.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Ticket;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TicketSchema implements Schema<Ticket>
{
    /**
     * The single shared instance. The class has no mutable state of its own, so one object can
     * serve every caller.
     */
    private static TicketSchema instance = new TicketSchema(); 
    
    private TicketSchema()
    {}
    
    public static TicketSchema getInstance() { return instance; }
    
    /**
     * Maps a wire field number to its name and returns null for any number outside 1 to 36. It has
     * to match getFieldNumber and the cases in mergeFrom and writeTo.
     */
    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1 : return "summary";
            case 2 : return "messages";
            case 3 : return "problemType";
            case 4 : return "detailDescription";
            case 5 : return "logType";
            case 6 : return "customerName";
            case 7 : return "customerPhone";
            case 8 : return "customerId";
            case 9 : return "customerTrackingNumber";
            case 10 : return "customerCountryName";
            case 11 : return "customerCountryCode";
            case 12 : return "contactEmails";
            case 13 : return "ticketNumber";
            case 14 : return "ticketNumberUrl";
            case 15 : return "currentPriority";
            case 16 : return "aparUrl";
            case 17 : return "apar";
            case 18 : return "openDate";
            case 19 : return "timeStamp";
            case 20 : return "lastUpdateDate";
            case 21 : return "closeDate";
            case 22 : return "systemDown";
            case 23 : return "internal";
            case 24 : return "critSit";
            case 25 : return "uploadLogs";
            case 26 : return "open";
            case 27 : return "initialSeverity";
            case 28 : return "currentSeverity";
            case 29 : return "highestSeverity";
            case 30 : return "deviceModel";
            case 31 : return "deviceSerialNumber";
            case 32 : return "deviceType";
            case 33 : return "deviceCodeLevel";
            case 34 : return "optionalFileName";
            case 35 : return "optionalFileSize";
            case 36 : return "logFileName";
            default: return null;
        }
    }

    /**
     * Reverse of getFieldName. An unknown name yields 0, a number no field uses here and the same
     * value mergeFrom treats as the end of the message.
     */
    @Override    
    public int getFieldNumber(String fieldName)
    {
        // A switch on a String throws NullPointerException when fieldName is null, so callers must
        // pass a name.
        switch(fieldName)
        {
            case "summary": return 1;
            case "messages": return 2;
            case "problemType": return 3;
            case "detailDescription": return 4;
            case "logType": return 5;
            case "customerName": return 6;
            case "customerPhone": return 7;
            case "customerId": return 8;
            case "customerTrackingNumber": return 9;
            case "customerCountryName": return 10;
            case "customerCountryCode": return 11;
            case "contactEmails": return 12;
            case "ticketNumber": return 13;
            case "ticketNumberUrl": return 14;
            case "currentPriority": return 15;
            case "aparUrl": return 16;
            case "apar": return 17;
            case "openDate": return 18;
            case "timeStamp": return 19;
            case "lastUpdateDate": return 20;
            case "closeDate": return 21;
            case "systemDown": return 22;
            case "internal": return 23;
            case "critSit": return 24;
            case "uploadLogs": return 25;
            case "open": return 26;
            case "initialSeverity": return 27;
            case "currentSeverity": return 28;
            case "highestSeverity": return 29;
            case "deviceModel": return 30;
            case "deviceSerialNumber": return 31;
            case "deviceType": return 32;
            case "deviceCodeLevel": return 33;
            case "optionalFileName": return 34;
            case "optionalFileSize": return 35;
            case "logFileName": return 36;
            default: return 0;
        }
    }

    /**
     * Ticket has no required fields, so every message counts as initialized, including an empty
     * one.
     */
    @Override
    public boolean isInitialized(Ticket message)
    {
        return true;
    }

    /**
     * Supplies the empty Ticket that a deserializer fills through mergeFrom.
     */
    @Override
    public Ticket newMessage()
    {
        return Ticket.newBuilder().build();
    }

    @Override
    public String messageName()
    {
        return Ticket.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return Ticket.class.getName();
    }

    @Override
    public Class<? super Ticket> typeClass()
    {
        return Ticket.class;
    }

    /**
     * Reads field numbers one after another, decodes each value with the reader that matches how
     * writeTo wrote it, and stops at field number 0. Fields may come in any order, and a field
     * that is absent is not touched.
     */
    @Override
    public void mergeFrom(Input input, Ticket message) throws IOException
    {
        // Starts from the message's current values, so a scalar read here overwrites the old value
        // and a repeated value is appended to the old list.
        Ticket.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {   
                // protostuff reports 0 once there are no more fields, and this is the only way the
                // loop ends.
                case 0:
                    return;
                case 1:
                    builder.setSummary(input.readString());
                    break;
                case 2:
                    // Each occurrence of field 2 appends one string, so messages written as a, b,
                    // c read back in that order. The same holds for contactEmails in field 12.
                    builder.addMessages(input.readString());
                    break;
                case 3:
                    builder.setProblemType(input.readString());
                    break;
                case 4:
                    builder.setDetailDescription(input.readString());
                    break;
                case 5:
                    builder.setLogType(input.readString());
                    break;
                case 6:
                    builder.setCustomerName(input.readString());
                    break;
                case 7:
                    builder.setCustomerPhone(input.readString());
                    break;
                case 8:
                    builder.setCustomerId(input.readString());
                    break;
                case 9:
                    builder.setCustomerTrackingNumber(input.readString());
                    break;
                case 10:
                    builder.setCustomerCountryName(input.readString());
                    break;
                case 11:
                    builder.setCustomerCountryCode(input.readString());
                    break;
                case 12:
                    builder.addContactEmails(input.readString());
                    break;
                case 13:
                    builder.setTicketNumber(input.readString());
                    break;
                case 14:
                    builder.setTicketNumberUrl(input.readString());
                    break;
                case 15:
                    builder.setCurrentPriority(input.readString());
                    break;
                case 16:
                    builder.setAparUrl(input.readString());
                    break;
                case 17:
                    builder.setApar(input.readString());
                    break;
                case 18:
                    builder.setOpenDate(input.readString());
                    break;
                case 19:
                    builder.setTimeStamp(input.readString());
                    break;
                case 20:
                    builder.setLastUpdateDate(input.readString());
                    break;
                case 21:
                    builder.setCloseDate(input.readString());
                    break;
                case 22:
                    // Booleans are carried as unsigned ints, and any non-zero value means true.
                    // For example, 1 gives true and 0 gives false.
                    builder.setSystemDown(input.readUInt32() != 0);
                    break;
                case 23:
                    builder.setInternal(input.readUInt32() != 0);
                    break;
                case 24:
                    builder.setCritSit(input.readUInt32() != 0);
                    break;
                case 25:
                    builder.setUploadLogs(input.readUInt32() != 0);
                    break;
                case 26:
                    builder.setOpen(input.readUInt32() != 0);
                    break;
                case 27:
                    builder.setInitialSeverity(input.readString());
                    break;
                case 28:
                    builder.setCurrentSeverity(input.readString());
                    break;
                case 29:
                    builder.setHighestSeverity(input.readString());
                    break;
                case 30:
                    builder.setDeviceModel(input.readString());
                    break;
                case 31:
                    builder.setDeviceSerialNumber(input.readString());
                    break;
                case 32:
                    builder.setDeviceType(input.readString());
                    break;
                case 33:
                    builder.setDeviceCodeLevel(input.readString());
                    break;
                case 34:
                    builder.setOptionalFileName(input.readString());
                    break;
                case 35:
                    // Must be read as a signed zigzag int because writeTo uses writeSInt32. A
                    // plain int read would misdecode the value, for example turning -1, which is
                    // sent as 1, into 1.
                    builder.setOptionalFileSize(input.readSInt32());
                    break;
                case 36:
                    builder.setLogFileName(input.readString());
                    break;
                default:
                    // Numbers this schema does not know, such as fields from a newer writer, go to
                    // the Input to handle instead of stopping the read.
                    input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Writes fields in ascending number order. Each null string is left out, so on read that field
     * keeps whatever the target message already held.
     */
    @Override
    public void writeTo(Output output, Ticket message) throws IOException
    {
        if(message.getSummary() != null)
            output.writeString(1, message.getSummary(), false);
        
        // Each list element is written as its own field-2 entry with the repeated flag set. Null
        // elements are dropped, so the list a, null, b reads back as a, b.
        if(message.getMessages() != null && message.getMessages().size() != 0)
        {
            for(String obj : message.getMessages())
            {
                if(obj != null)
                    output.writeString(2, obj, true);
            }
        }
        
        if(message.getProblemType() != null)
            output.writeString(3, message.getProblemType(), false);

        if(message.getDetailDescription() != null)
            output.writeString(4, message.getDetailDescription(), false);
        
        if(message.getLogType() != null)
            output.writeString(5, message.getLogType(), false);
        
        if(message.getCustomerName() != null)
            output.writeString(6, message.getCustomerName(), false);
        
        if(message.getCustomerPhone() != null)
            output.writeString(7, message.getCustomerPhone(), false);
        
        if(message.getCustomerId() != null)
            output.writeString(8, message.getCustomerId(), false);
        
        if(message.getCustomerTrackingNumber() != null)
            output.writeString(9, message.getCustomerTrackingNumber(), false);
        
        if(message.getCustomerCountryName() != null)
            output.writeString(10, message.getCustomerCountryName(), false);
        
        if(message.getCustomerCountryCode() != null)
            output.writeString(11, message.getCustomerCountryCode(), false);
        
        if(message.getContactEmails() != null && message.getContactEmails().size() != 0)
        {
            for(String obj : message.getContactEmails())
            {
                if(obj != null)
                    output.writeString(12, obj, true);
            }
        }
        
        if(message.getTicketNumber() != null)
            output.writeString(13, message.getTicketNumber(), false);
        
        if(message.getTicketNumberUrl() != null)
            output.writeString(14, message.getTicketNumberUrl(), false);
        
        if(message.getCurrentPriority() != null)
            output.writeString(15, message.getCurrentPriority(), false);
        
        if(message.getAparUrl() != null)
            output.writeString(16, message.getAparUrl(), false);
        
        if(message.getApar() != null)
            output.writeString(17, message.getApar(), false);
        
        if(message.getOpenDate() != null)
            output.writeString(18, message.getOpenDate(), false);
        
        if(message.getTimeStamp() != null)
            output.writeString(19, message.getTimeStamp(), false);
        
        if(message.getLastUpdateDate() != null)
            output.writeString(20, message.getLastUpdateDate(), false);
        
        if(message.getCloseDate() != null)
            output.writeString(21, message.getCloseDate(), false);
        
        // Only true is written, as 1. False is never written, so on read the field keeps the
        // target message's existing value.
        if(message.isSystemDown())
            output.writeUInt32(22, 1, false);
        
        if(message.isInternal())
            output.writeUInt32(23, 1, false);
        
        if(message.isCritSit())
            output.writeUInt32(24, 1, false);
        
        if(message.isUploadLogs())
            output.writeUInt32(25, 1, false);
        
        if(message.isOpen())
            output.writeUInt32(26, 1, false);
        
        if(message.getInitialSeverity() != null)
            output.writeString(27, message.getInitialSeverity(), false);
        
        if(message.getCurrentSeverity() != null)
            output.writeString(28, message.getCurrentSeverity(), false);
        
        if(message.getHighestSeverity() != null)
            output.writeString(29, message.getHighestSeverity(), false);
        
        if(message.getDeviceModel() != null)
            output.writeString(30, message.getDeviceModel(), false);
        
        if(message.getDeviceSerialNumber() != null)
            output.writeString(31, message.getDeviceSerialNumber(), false);
        
        if(message.getDeviceType() != null)
            output.writeString(32, message.getDeviceType(), false);
        
        if(message.getDeviceCodeLevel() != null)
            output.writeString(33, message.getDeviceCodeLevel(), false);
        
        if(message.getOptionalFileName() != null)
            output.writeString(34, message.getOptionalFileName(), false);
        
        // Zero is left out, like false booleans. Other values use zigzag encoding, which keeps
        // small negative sizes short: -1 is encoded as 1.
        if(message.getOptionalFileSize() != 0)
            output.writeSInt32(35, message.getOptionalFileSize(), false);
        
        if(message.getLogFileName() != null)
            output.writeString(36, message.getLogFileName(), false);
    }
}
