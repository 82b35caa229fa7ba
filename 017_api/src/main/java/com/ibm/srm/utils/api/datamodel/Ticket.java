/*
 * Models a problem ticket as 36 flat fields (strings, string lists, booleans and one int) that are
 * read through getters only, while construction goes through the nested Builder interface obtained
 * from newBuilder. JSON input takes the path fromJSON, then fromJsonObject, then the builder's
 * mergeJsonObject and build, and every failure on that path reaches the caller as an IOException.
 * Protobuf input instead builds an empty ticket and lets protostuff merge encoded fields into it
 * through the shared static schema. JSON output comes from getJsonObject, which leaves out any
 * field still at its default value. equals and hashCode cover the same 36 fields in the same
 * order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.TicketBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TicketSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * <p>
 * This class represents the data model representation of a problem ticket.
 * </p>
 */
@SuppressWarnings("all")
public class Ticket extends Message {

    /**
     * Shared by both fromProtobuf overloads and by getSchema, and assigned once in the static
     * block. It is the same TicketSchema instance that is registered with RuntimeSchema, so
     * protobuf reads here and runtime lookups for Ticket use one field layout.
     */
    private static final Schema<Ticket> SCHEMA;

    static {
        // Registration makes protostuff's runtime lookups for Ticket.class return TicketSchema
        // instead of a schema built by reflection. It runs during class initialization, so it has
        // already happened before any static factory in this class can deserialize.
        RuntimeSchema.register(Ticket.class, TicketSchema.getInstance());
        SCHEMA = TicketSchema.getInstance();
    }

    /**
     * Every field starts at null, false or zero, and getJsonObject treats exactly those values as
     * absent. A field set back to its default therefore drops out of the JSON output. Protected
     * access leaves the fields writable by subclasses, while this class itself exposes only
     * getters.
     */
    protected String summary = null;
    /**
     * getMessages and getMessagesList hand back this same reference, not a copy, so whether
     * callers can alter a built ticket's messages depends on the list implementation stored here.
     */
    protected List<String> messages = null;
    protected String problemType = null;
    protected String detailDescription = null;
    protected String logType = null;
    protected String customerName = null;
    protected String customerPhone = null;
    protected String customerId = null;
    protected String customerTrackingNumber = null;
    protected String customerCountryName = null;
    protected String customerCountryCode = null;
    protected List<String> contactEmails = null;
    protected String ticketNumber = null;
    protected String ticketNumberUrl = null;
    protected String currentPriority = null;
    protected String aparUrl = null;
    protected String apar = null;
    protected String openDate = null;
    protected String timeStamp = null;
    protected String lastUpdateDate = null;
    protected String closeDate = null;
    /**
     * In getJsonObject, each of these flags is written only when it is true.
     */
    protected boolean systemDown = false;
    protected boolean internal = false;
    protected boolean critSit = false;
    protected boolean uploadLogs = false;
    protected boolean open = false;
    protected String initialSeverity = null;
    protected String currentSeverity = null;
    protected String highestSeverity = null;
    protected String deviceModel = null;
    protected String deviceSerialNumber = null;
    protected String deviceType = null;
    protected String deviceCodeLevel = null;
    protected String optionalFileName = null;
    /**
     * Zero doubles as "no optional file": getJsonObject omits the property when the size is zero,
     * but it writes negative values.
     */
    protected int optionalFileSize = 0;
    protected String logFileName = null;


    /**
     * The protected constructor keeps direct instantiation out of outside code, so callers go
     * through newBuilder or the static from-factories.
     */
    protected Ticket() {
        super();
    }


    public String getSummary() {
        return this.summary;
    }


    public List<String> getMessages() {
        return this.messages;
    }


    /**
     * Alias method for compatibility with auto-generated protobuf classes
     */
    public List<String> getMessagesList() {
        return this.getMessages();
    }


    /**
     * Alias method for compatibility with auto-generated protobuf classes
     */
    public int getMessagesCount() {
        // A null list counts as 0. The count alone therefore cannot tell a missing list from an
        // empty one, although getJsonObject does tell them apart.
        if (this.getMessages() != null) {
            return this.getMessages().size();
        }

        return 0;
    }


    public String getProblemType() {
        return this.problemType;
    }


    public String getDetailDescription() {
        return this.detailDescription;
    }


    public String getLogType() {
        return this.logType;
    }


    public String getCustomerName() {
        return this.customerName;
    }


    public String getCustomerPhone() {
        return this.customerPhone;
    }


    public String getCustomerId() {
        return this.customerId;
    }


    public String getCustomerTrackingNumber() {
        return this.customerTrackingNumber;
    }


    public String getCustomerCountryName() {
        return this.customerCountryName;
    }


    public String getCustomerCountryCode() {
        return this.customerCountryCode;
    }


    public List<String> getContactEmails() {
        return this.contactEmails;
    }


    /**
     * Alias method for compatibility with auto-generated protobuf classes
     */
    public List<String> getContactEmailsList() {
        return this.getContactEmails();
    }


    /**
     * Alias method for compatibility with auto-generated protobuf classes
     */
    public int getContactEmailsCount() {
        // Same null-as-zero rule as getMessagesCount: a null contact list reports 0 instead of
        // throwing.
        if (this.getContactEmails() != null) {
            return this.getContactEmails().size();
        }

        return 0;
    }


    public String getTicketNumber() {
        return this.ticketNumber;
    }


    public String getTicketNumberUrl() {
        return this.ticketNumberUrl;
    }


    public String getCurrentPriority() {
        return this.currentPriority;
    }


    public String getAparUrl() {
        return this.aparUrl;
    }


    public String getApar() {
        return this.apar;
    }


    public String getOpenDate() {
        return this.openDate;
    }


    public String getTimeStamp() {
        return this.timeStamp;
    }


    public String getLastUpdateDate() {
        return this.lastUpdateDate;
    }


    public String getCloseDate() {
        return this.closeDate;
    }


    public boolean isSystemDown() {
        return this.systemDown;
    }


    public boolean isInternal() {
        return this.internal;
    }


    public boolean isCritSit() {
        return this.critSit;
    }


    public boolean isUploadLogs() {
        return this.uploadLogs;
    }


    public boolean isOpen() {
        return this.open;
    }


    public String getInitialSeverity() {
        return this.initialSeverity;
    }


    public String getCurrentSeverity() {
        return this.currentSeverity;
    }


    public String getHighestSeverity() {
        return this.highestSeverity;
    }


    public String getDeviceModel() {
        return this.deviceModel;
    }


    public String getDeviceSerialNumber() {
        return this.deviceSerialNumber;
    }


    public String getDeviceType() {
        return this.deviceType;
    }


    public String getDeviceCodeLevel() {
        return this.deviceCodeLevel;
    }


    public String getOptionalFileName() {
        return this.optionalFileName;
    }


    public int getOptionalFileSize() {
        return this.optionalFileSize;
    }


    public String getLogFileName() {
        return this.logFileName;
    }


    /**
     * @return this instance cast to a Builder
     */
    public Builder toBuilder() {
        // No new object is made. The cast succeeds only if the runtime class of this ticket
        // implements Builder, and otherwise throws ClassCastException. When it succeeds, setters
        // called through the result change this same instance.
        return (Builder) this;
    }


    /**
     * @return a new TicketBuilder
     */
    public static Builder newBuilder() {
        // Each call returns a fresh TicketBuilder, and every factory method below starts from one,
        // so calls never share builder state.
        return new TicketBuilder();
    }


    /**
     * @param obj Root JSON object that defines the ticket
     * @return a new Ticket instance deserialized from the passed JSON object
     */
    public static Ticket fromJsonObject(JsonObject obj) throws IOException {
        // A null object yields null rather than an exception, unlike the InputStream overload of
        // fromJSON, which throws for a null stream.
        if (obj == null) {
            return null;
        }

        // Any Throwable, including runtime exceptions and Errors raised by mergeJsonObject or
        // build, is wrapped as the cause of an IOException. Callers therefore handle one checked
        // type for every failure.
        try {
            return newBuilder().mergeJsonObject(obj).build();

        } catch (Throwable t) {
            throw new IOException(t);
        }
    }


    /**
     * @param in Input stream which contains a JSON string that defines the ticket
     * @return a new Ticket instance deserialized from the input stream
     */
    public static Ticket fromJSON(InputStream in) throws IOException {
        // A null stream is treated as a failure here, whereas a null String passed to the other
        // fromJSON overload returns null.
        if (in == null) {
            throw new IOException("InputStream is null");
        }

        try {
            // The parser reads the whole reader. A JSON null literal parses to JsonNull and gives
            // a null result. For example, input "null" returns null, while input "[1]" parses but
            // makes getAsJsonObject throw IllegalStateException, which the catch wraps into an
            // IOException.
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }

            // fromJsonObject does its own wrapping, so an IOException thrown there is wrapped a
            // second time by the catch below.
            return fromJsonObject(elem.getAsJsonObject());

        } catch (Throwable t) {
            throw new IOException(t);
        }
    }


    /**
     * @param json JSON string that defines the ticket
     * @return a new Ticket instance deserialized from the passed JSON string
     */
    public static Ticket fromJSON(String json) throws IOException {
        if (json == null) {
            return null;
        }

        try {
            // Same flow as the stream overload. For example, input "{}" reaches mergeJsonObject
            // with no properties and builds a ticket whose fields all hold their defaults.
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }

            return fromJsonObject(elem.getAsJsonObject());

        } catch (Throwable t) {
            throw new IOException(t);
        }
    }


    /**
     * @param in Input stream which contains a protobuf version of the instance
     * @return a new Ticket instance deserialized from the input stream
     */
    public static Ticket fromProtobuf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }

        // An empty ticket is built first, and mergeFrom then fills in each field it reads from the
        // stream through SCHEMA. Fields absent from the input keep their defaults. Read errors are
        // not wrapped here; they propagate exactly as mergeFrom throws them.
        Ticket instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }


    /**
     * @param protobuf Protobuf encoded bytes that contains a protobuf version of the instance
     * @return a new Ticket instance deserialized from the protobuf bytes
     */
    public static Ticket fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }

        // Same as the stream overload, except the whole array is decoded as one message into the
        // freshly built empty ticket.
        Ticket instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }


    /**
     * {@inheritDoc}
     */
    protected Schema<Ticket> getSchema() {
        // Returns the same static schema instance that the fromProtobuf factories merge with.
        return SCHEMA;
    }


    /**
     * {@inheritDoc}
     */
    protected JsonObject getJsonObject() {
        // A new JsonObject is built on each call, and properties are added in field declaration
        // order. A ticket with every field at its default serializes to an empty object.
        JsonObject json = new JsonObject();

        if (this.summary != null) {
            json.addProperty("summary", this.summary);
        }

        // A null list is omitted, but an empty list is written as an empty array, so the
        // difference between null and empty survives in JSON output. Elements keep their list
        // order.
        if (this.messages != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : this.messages) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("messages", jsonArray);
        }

        if (this.problemType != null) {
            json.addProperty("problemType", this.problemType);
        }

        if (this.detailDescription != null) {
            json.addProperty("detailDescription", this.detailDescription);
        }

        if (this.logType != null) {
            json.addProperty("logType", this.logType);
        }

        if (this.customerName != null) {
            json.addProperty("customerName", this.customerName);
        }

        if (this.customerPhone != null) {
            json.addProperty("customerPhone", this.customerPhone);
        }

        if (this.customerId != null) {
            json.addProperty("customerId", this.customerId);
        }

        if (this.customerTrackingNumber != null) {
            json.addProperty("customerTrackingNumber", this.customerTrackingNumber);
        }

        if (this.customerCountryName != null) {
            json.addProperty("customerCountryName", this.customerCountryName);
        }

        if (this.customerCountryCode != null) {
            json.addProperty("customerCountryCode", this.customerCountryCode);
        }

        if (this.contactEmails != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : this.contactEmails) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("contactEmails", jsonArray);
        }

        if (this.ticketNumber != null) {
            json.addProperty("ticketNumber", this.ticketNumber);
        }

        if (this.ticketNumberUrl != null) {
            json.addProperty("ticketNumberUrl", this.ticketNumberUrl);
        }

        if (this.currentPriority != null) {
            json.addProperty("currentPriority", this.currentPriority);
        }

        if (this.aparUrl != null) {
            json.addProperty("aparUrl", this.aparUrl);
        }

        if (this.apar != null) {
            json.addProperty("apar", this.apar);
        }

        if (this.openDate != null) {
            json.addProperty("openDate", this.openDate);
        }

        if (this.timeStamp != null) {
            json.addProperty("timeStamp", this.timeStamp);
        }

        if (this.lastUpdateDate != null) {
            json.addProperty("lastUpdateDate", this.lastUpdateDate);
        }

        if (this.closeDate != null) {
            json.addProperty("closeDate", this.closeDate);
        }

        // Only true values are written. For example, a ticket with open false has no "open" key,
        // so any reader of this JSON must treat a missing flag as false.
        if (this.systemDown) {
            json.addProperty("systemDown", this.systemDown);
        }

        if (this.internal) {
            json.addProperty("internal", this.internal);
        }

        if (this.critSit) {
            json.addProperty("critSit", this.critSit);
        }

        if (this.uploadLogs) {
            json.addProperty("uploadLogs", this.uploadLogs);
        }

        if (this.open) {
            json.addProperty("open", this.open);
        }

        if (this.initialSeverity != null) {
            json.addProperty("initialSeverity", this.initialSeverity);
        }

        if (this.currentSeverity != null) {
            json.addProperty("currentSeverity", this.currentSeverity);
        }

        if (this.highestSeverity != null) {
            json.addProperty("highestSeverity", this.highestSeverity);
        }

        if (this.deviceModel != null) {
            json.addProperty("deviceModel", this.deviceModel);
        }

        if (this.deviceSerialNumber != null) {
            json.addProperty("deviceSerialNumber", this.deviceSerialNumber);
        }

        if (this.deviceType != null) {
            json.addProperty("deviceType", this.deviceType);
        }

        if (this.deviceCodeLevel != null) {
            json.addProperty("deviceCodeLevel", this.deviceCodeLevel);
        }

        if (this.optionalFileName != null) {
            json.addProperty("optionalFileName", this.optionalFileName);
        }

        // Unlike the string fields, this int is tested against zero, so a size of 0 is
        // indistinguishable from no size in the JSON.
        if (this.optionalFileSize != 0) {
            json.addProperty("optionalFileSize", this.optionalFileSize);
        }

        if (this.logFileName != null) {
            json.addProperty("logFileName", this.logFileName);
        }

        return json;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj == this) return true;
        if (!(obj instanceof Ticket)) return false;
        // equal stays true until the first mismatch. After that, each ternary returns false
        // without calling Objects.equals, so the remaining comparisons are skipped. The other
        // ticket's values are read through its getters, while this ticket's are read from fields.
        boolean equal = true;

        equal = equal ? Objects.equals(this.summary, ((Ticket) obj).getSummary()) : false;
        // List comparison follows List.equals: element by element and order sensitive, and a null
        // list never equals an empty one.
        equal = equal ? Objects.equals(this.messages, ((Ticket) obj).getMessages()) : false;
        equal = equal ? Objects.equals(this.problemType, ((Ticket) obj).getProblemType()) : false;
        equal = equal ? Objects.equals(this.detailDescription, ((Ticket) obj).getDetailDescription()) : false;
        equal = equal ? Objects.equals(this.logType, ((Ticket) obj).getLogType()) : false;
        equal = equal ? Objects.equals(this.customerName, ((Ticket) obj).getCustomerName()) : false;
        equal = equal ? Objects.equals(this.customerPhone, ((Ticket) obj).getCustomerPhone()) : false;
        equal = equal ? Objects.equals(this.customerId, ((Ticket) obj).getCustomerId()) : false;
        equal = equal ? Objects.equals(this.customerTrackingNumber, ((Ticket) obj).getCustomerTrackingNumber()) : false;
        equal = equal ? Objects.equals(this.customerCountryName, ((Ticket) obj).getCustomerCountryName()) : false;
        equal = equal ? Objects.equals(this.customerCountryCode, ((Ticket) obj).getCustomerCountryCode()) : false;
        equal = equal ? Objects.equals(this.contactEmails, ((Ticket) obj).getContactEmails()) : false;
        equal = equal ? Objects.equals(this.ticketNumber, ((Ticket) obj).getTicketNumber()) : false;
        equal = equal ? Objects.equals(this.ticketNumberUrl, ((Ticket) obj).getTicketNumberUrl()) : false;
        equal = equal ? Objects.equals(this.currentPriority, ((Ticket) obj).getCurrentPriority()) : false;
        equal = equal ? Objects.equals(this.aparUrl, ((Ticket) obj).getAparUrl()) : false;
        equal = equal ? Objects.equals(this.apar, ((Ticket) obj).getApar()) : false;
        equal = equal ? Objects.equals(this.openDate, ((Ticket) obj).getOpenDate()) : false;
        equal = equal ? Objects.equals(this.timeStamp, ((Ticket) obj).getTimeStamp()) : false;
        equal = equal ? Objects.equals(this.lastUpdateDate, ((Ticket) obj).getLastUpdateDate()) : false;
        equal = equal ? Objects.equals(this.closeDate, ((Ticket) obj).getCloseDate()) : false;
        // The boolean fields and the int size are autoboxed here, so Objects.equals compares
        // Boolean and Integer values rather than references.
        equal = equal ? Objects.equals(this.systemDown, ((Ticket) obj).isSystemDown()) : false;
        equal = equal ? Objects.equals(this.internal, ((Ticket) obj).isInternal()) : false;
        equal = equal ? Objects.equals(this.critSit, ((Ticket) obj).isCritSit()) : false;
        equal = equal ? Objects.equals(this.uploadLogs, ((Ticket) obj).isUploadLogs()) : false;
        equal = equal ? Objects.equals(this.open, ((Ticket) obj).isOpen()) : false;
        equal = equal ? Objects.equals(this.initialSeverity, ((Ticket) obj).getInitialSeverity()) : false;
        equal = equal ? Objects.equals(this.currentSeverity, ((Ticket) obj).getCurrentSeverity()) : false;
        equal = equal ? Objects.equals(this.highestSeverity, ((Ticket) obj).getHighestSeverity()) : false;
        equal = equal ? Objects.equals(this.deviceModel, ((Ticket) obj).getDeviceModel()) : false;
        equal = equal ? Objects.equals(this.deviceSerialNumber, ((Ticket) obj).getDeviceSerialNumber()) : false;
        equal = equal ? Objects.equals(this.deviceType, ((Ticket) obj).getDeviceType()) : false;
        equal = equal ? Objects.equals(this.deviceCodeLevel, ((Ticket) obj).getDeviceCodeLevel()) : false;
        equal = equal ? Objects.equals(this.optionalFileName, ((Ticket) obj).getOptionalFileName()) : false;
        equal = equal ? Objects.equals(this.optionalFileSize, ((Ticket) obj).getOptionalFileSize()) : false;
        equal = equal ? Objects.equals(this.logFileName, ((Ticket) obj).getLogFileName()) : false;

        return equal;
    }


    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the same fields and order as equals, so equal tickets
        // hash alike. Int overflow wraps silently. Worked start: hash begins at 7, a null summary
        // gives 31 * 7 + 0 = 217, and a null messages list then gives 31 * 217 + 0 = 6727.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.summary);
        hash = 31 * hash + Objects.hashCode(this.messages);
        hash = 31 * hash + Objects.hashCode(this.problemType);
        hash = 31 * hash + Objects.hashCode(this.detailDescription);
        hash = 31 * hash + Objects.hashCode(this.logType);
        hash = 31 * hash + Objects.hashCode(this.customerName);
        hash = 31 * hash + Objects.hashCode(this.customerPhone);
        hash = 31 * hash + Objects.hashCode(this.customerId);
        hash = 31 * hash + Objects.hashCode(this.customerTrackingNumber);
        hash = 31 * hash + Objects.hashCode(this.customerCountryName);
        hash = 31 * hash + Objects.hashCode(this.customerCountryCode);
        hash = 31 * hash + Objects.hashCode(this.contactEmails);
        hash = 31 * hash + Objects.hashCode(this.ticketNumber);
        hash = 31 * hash + Objects.hashCode(this.ticketNumberUrl);
        hash = 31 * hash + Objects.hashCode(this.currentPriority);
        hash = 31 * hash + Objects.hashCode(this.aparUrl);
        hash = 31 * hash + Objects.hashCode(this.apar);
        hash = 31 * hash + Objects.hashCode(this.openDate);
        hash = 31 * hash + Objects.hashCode(this.timeStamp);
        hash = 31 * hash + Objects.hashCode(this.lastUpdateDate);
        hash = 31 * hash + Objects.hashCode(this.closeDate);
        // For a boxed Boolean, Objects.hashCode yields 1231 for true and 1237 for false, so each
        // flag changes the hash even when it is false.
        hash = 31 * hash + Objects.hashCode(this.systemDown);
        hash = 31 * hash + Objects.hashCode(this.internal);
        hash = 31 * hash + Objects.hashCode(this.critSit);
        hash = 31 * hash + Objects.hashCode(this.uploadLogs);
        hash = 31 * hash + Objects.hashCode(this.open);
        hash = 31 * hash + Objects.hashCode(this.initialSeverity);
        hash = 31 * hash + Objects.hashCode(this.currentSeverity);
        hash = 31 * hash + Objects.hashCode(this.highestSeverity);
        hash = 31 * hash + Objects.hashCode(this.deviceModel);
        hash = 31 * hash + Objects.hashCode(this.deviceSerialNumber);
        hash = 31 * hash + Objects.hashCode(this.deviceType);
        hash = 31 * hash + Objects.hashCode(this.deviceCodeLevel);
        hash = 31 * hash + Objects.hashCode(this.optionalFileName);
        // For the boxed int, Objects.hashCode yields the value itself, so a size of 0 contributes
        // nothing beyond the multiplication by 31.
        hash = 31 * hash + Objects.hashCode(this.optionalFileSize);
        hash = 31 * hash + Objects.hashCode(this.logFileName);

        return hash;
    }


    /**
     * Mutable counterpart of Ticket. Each setter and list mutator returns a Builder so calls can
     * be chained, and build turns the accumulated state into a Ticket. newBuilder supplies the
     * implementation, and fromJsonObject drives it through mergeJsonObject and then build.
     */
    public interface Builder {

        String getSummary();

        Builder setSummary(String summary);


        List<String> getMessages();


        /**
         * Alias method for compatibility with auto-generated protobuf classes
         */
        List<String> getMessagesList();


        /**
         * Alias method for compatibility with auto-generated protobuf classes
         */
        int getMessagesCount();


        /**
         * Replaces the whole list, whereas the add, addAll and remove methods below work on
         * individual entries.
         */
        Builder setMessages(List<String> messages);


        Builder addMessages(String messages);


        Builder addAllMessages(Collection<String> messages);


        Builder removeMessages(String messages);


        String getProblemType();


        Builder setProblemType(String problemType);


        String getDetailDescription();


        Builder setDetailDescription(String detailDescription);


        String getLogType();


        Builder setLogType(String logType);


        String getCustomerName();


        Builder setCustomerName(String customerName);


        String getCustomerPhone();


        Builder setCustomerPhone(String customerPhone);


        String getCustomerId();


        Builder setCustomerId(String customerId);


        String getCustomerTrackingNumber();


        Builder setCustomerTrackingNumber(String customerTrackingNumber);


        String getCustomerCountryName();


        Builder setCustomerCountryName(String customerCountryName);


        String getCustomerCountryCode();


        Builder setCustomerCountryCode(String customerCountryCode);


        List<String> getContactEmails();


        /**
         * Alias method for compatibility with auto-generated protobuf classes
         */
        List<String> getContactEmailsList();


        /**
         * Alias method for compatibility with auto-generated protobuf classes
         */
        int getContactEmailsCount();


        /**
         * Replaces the whole contact list, whereas the add, addAll and remove methods below work
         * on individual entries.
         */
        Builder setContactEmails(List<String> contactEmails);


        Builder addContactEmails(String contactEmails);


        Builder addAllContactEmails(Collection<String> contactEmails);


        Builder removeContactEmails(String contactEmails);


        String getTicketNumber();


        Builder setTicketNumber(String ticketNumber);


        String getTicketNumberUrl();


        Builder setTicketNumberUrl(String ticketNumberUrl);


        String getCurrentPriority();


        Builder setCurrentPriority(String currentPriority);


        String getAparUrl();


        Builder setAparUrl(String aparUrl);


        String getApar();


        Builder setApar(String apar);


        String getOpenDate();


        Builder setOpenDate(String openDate);


        String getTimeStamp();


        Builder setTimeStamp(String timeStamp);


        String getLastUpdateDate();


        Builder setLastUpdateDate(String lastUpdateDate);


        String getCloseDate();


        Builder setCloseDate(String closeDate);


        boolean isSystemDown();


        Builder setSystemDown(boolean systemDown);


        boolean isInternal();


        Builder setInternal(boolean internal);


        boolean isCritSit();


        Builder setCritSit(boolean critSit);


        boolean isUploadLogs();


        Builder setUploadLogs(boolean uploadLogs);


        boolean isOpen();


        Builder setOpen(boolean open);


        String getInitialSeverity();


        Builder setInitialSeverity(String initialSeverity);


        String getCurrentSeverity();


        Builder setCurrentSeverity(String currentSeverity);


        String getHighestSeverity();


        Builder setHighestSeverity(String highestSeverity);


        String getDeviceModel();


        Builder setDeviceModel(String deviceModel);


        String getDeviceSerialNumber();


        Builder setDeviceSerialNumber(String deviceSerialNumber);


        String getDeviceType();


        Builder setDeviceType(String deviceType);


        String getDeviceCodeLevel();


        Builder setDeviceCodeLevel(String deviceCodeLevel);


        String getOptionalFileName();


        Builder setOptionalFileName(String optionalFileName);


        int getOptionalFileSize();


        Builder setOptionalFileSize(int optionalFileSize);


        String getLogFileName();


        Builder setLogFileName(String logFileName);


        /**
         * Both fromJsonObject and fromProtobuf end in or start from this call. fromProtobuf then
         * fills the returned ticket through SCHEMA, so the built result must remain writable by
         * that schema.
         */
        Ticket build();


        /**
         * Returns the builder so further setters can be chained after clearing.
         */
        Builder clear();


        /**
         * Declared to throw IOException. fromJsonObject still catches every Throwable from this
         * call and rewraps it, so callers of the factories never see these exceptions directly.
         */
        Builder mergeJsonObject(JsonObject obj) throws IOException;

    }

}
