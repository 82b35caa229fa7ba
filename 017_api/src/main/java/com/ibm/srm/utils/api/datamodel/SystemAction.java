package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.SystemActionBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SystemActionSchema;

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
 * A value object class. Java bean pattern. Objects can be instantiated by the outer class
 * {@link com.ibm.srm.utils.api.datamodel.SystemAction} or the internal {@link com.ibm.srm.utils.api.datamodel.SystemAction.Builder} class.
 */
public class SystemAction extends Message {

	/**
	 * Register Schema immediately.
	 */
	static {
		// Static registration binds SystemActionSchema to this class before any serialization.
		RuntimeSchema.register(SystemAction.class, SystemActionSchema.getInstance());
	}
	private static final Schema<SystemAction> SCHEMA = SystemActionSchema.getInstance();

    protected String requestID = null;
    protected UserContext userContext = null;
    /**
     * Defaults to whatever constant maps to number 0, so an unset action type is never reported as
     * null by the getter.
     */
    protected SystemActionType actionType = SystemActionType.forNumber(0);
    protected TopLevelSystem system = null;
    protected Credentials credentials = null;
    protected DataCollectionSchedule dataCollectionSchedule = null;
    protected List<Credentials> additional_credentials = null;
    protected Ticket ticket = null;
    protected String thirdPartyInterfaceType = null;
    /** Whether the system's legacy (device server) schedule stays in place beside this action's. */
    protected boolean legacy = false;


    protected SystemAction() {
        // Nothing here
    }


    /**
     * {@link SystemAction#requestID}<br/>
     * The system action request identifier.
     */
    public String getRequestID() {
        return requestID;
    }


    /**
     * {@link SystemAction#userContext}<br/>
     * Optional descriptor of the customer or user requesting the action<br/>
     * <br/>
     * Possible values: N/A
     */
    public UserContext getUserContext() {
        return userContext;
    }


    /**
     * {@link SystemAction#actionType}<br/>
     * Possible values: See details in {@link SystemActionType}
     */
    public SystemActionType getActionType() {
		// The field can be nulled by a setter or merge, so the getter lazily restores the number-0
		// default, writing to the field itself.
		if (actionType == null) {
			actionType = SystemActionType.forNumber(0);
		}
        return actionType;
    }


    /**
     * {@link SystemAction#system}<br/>
     * Possible values: N/A
     */
    public TopLevelSystem getSystem() {
        return system;
    }


    /**
     * {@link SystemAction#credentials}<br/>
     * Possible values: N/A
     */
    public Credentials getCredentials() {
        return credentials;
    }


    /**
     * {@link SystemAction#dataCollectionSchedule}<br/>
     * Possible values: N/A
     */
    public DataCollectionSchedule getDataCollectionSchedule() {
        return dataCollectionSchedule;
    }


    /**
     * {@link SystemAction#additional_credentials}<br/>
     * A set of additional credentials that will be used for the system action.<br/>
     * <br/>
     * Possible values: N/A<br/>
     */
    public List<Credentials> getAdditional_credentials() {
        // The live list is returned, not a copy; it is null when never set.
        return additional_credentials;
    }
    /**
     * A set of additional credentials that will be used for the system action.<br/>
     * <br/>
     * Possible values: N/A<br/>
     */
    public List<Credentials> getAdditional_credentialsList() {
        return getAdditional_credentials();
    }
    /**
     * Number of additional credentials, 0 if none are set.
     */
    public int getAdditional_credentialsCount() {
    	// A null list counts as zero, so callers need not null-check for a count.
    	if (getAdditional_credentials() != null) {
     		return getAdditional_credentials().size();
    	}
        return 0;
    }


    /**
     * {@link SystemAction#ticket}<br/>
     * Used to optionally identify a ticket.<br/>
     * <br/>
     * Possible values: N/A
     */
    public Ticket getTicket() {
        return ticket;
    }


    /**
     * {@link SystemAction#thirdPartyInterfaceType}
     */
    public String getThirdPartyInterfaceType() {
        return thirdPartyInterfaceType;
    }

    public boolean isLegacy() {
        return legacy;
    }

    /**
     * The cast holds because instances are created as SystemActionBuilder, which is also the
     * Builder; no copy is made.
     */
    public Builder toBuilder() { return (Builder)this; }
    public static Builder newBuilder() { return new SystemActionBuilder(); }
    public static SystemAction fromJsonObject(JsonObject obj) throws IOException{
    	if (obj != null) {
			try {
				// Any Throwable from merging or building is rethrown as IOException.
				return newBuilder().mergeJsonObject(obj).build();
			} catch (Throwable t) {
				throw new IOException(t);
			}
		} else {
			return null;
		}
    }
    public static SystemAction fromJSON(InputStream in) throws IOException {
    	if (in != null) {
			try {
				JsonParser parser = new JsonParser();
				JsonElement elem = parser.parse(new InputStreamReader(in));

				// A JSON null top level gives null; arrays or primitives fail in getAsJsonObject
				// and become IOException.
				if (elem != null && !(JsonNull.class.isAssignableFrom(elem.getClass()))) {
					SystemAction instance = fromJsonObject(elem.getAsJsonObject());
					return instance;
				} else {
					return null;
				}
			} catch (Throwable t) {
				throw new IOException(t);
			}
		} else {
			// Unlike fromJSON(String), a null stream throws.
			throw new IOException("InputStream is null");
		}
    }
	public static SystemAction fromJSON(String json) throws IOException {
		if (json != null) {
			try {
				JsonParser parser = new JsonParser();
				JsonElement elem = parser.parse(json);

				if (elem != null && !(JsonNull.class.isAssignableFrom(elem.getClass()))) {
					SystemAction instance = fromJsonObject(elem.getAsJsonObject());
					return instance;
				} else {
					return null;
				}
			} catch (Throwable t) {
				throw new IOException(t);
			}
		} else {
			return null;
		}
	}
	public static SystemAction fromProtobuf(InputStream in) throws IOException {
		if (in != null) {
			// Fields absent from the protobuf input keep the defaults of a fresh instance,
			// including the number-0 actionType.
			SystemAction instance = SystemAction.newBuilder().build();
			ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
			return instance;
		} else {
			throw new IOException("InputStream is null");
		}
	}
	public static SystemAction fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf != null) {
			SystemAction instance = SystemAction.newBuilder().build();
			ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
			return instance;
		} else {
			throw new IOException("Protobuf array is null");
		}
	}

	@Override
	protected Schema<SystemAction> getSchema() {
		return SCHEMA;
	}
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();

        if (requestID != null) {
            json.addProperty("requestID", requestID);
        }
        if (userContext != null) {
            json.add("userContext", userContext.getJsonObject());
        }
        if (actionType != null) {
            // The action type is written by constant name, not by number; it is read here from the
            // raw field, so a nulled field is omitted.
            json.addProperty("actionType", actionType.name());
        }
        if (system != null) {
            json.add("system", system.getJsonObject());
        }
        if (credentials != null) {
            json.add("credentials", credentials.getJsonObject());
        }
        if (dataCollectionSchedule != null) {
            json.add("dataCollectionSchedule", dataCollectionSchedule.getJsonObject());
        }
        // An empty but non-null list still emits an empty array, unlike a null list, which emits
        // nothing.
        if (additional_credentials != null) {
            JsonArray jsonArray = new JsonArray();
            for(Credentials obj : additional_credentials) {
            	// A null element in the list would throw NullPointerException here.
            	jsonArray.add(obj.getJsonObject());
            }
            json.add("additional_credentials", jsonArray);
        }
        if (ticket != null) {
            json.add("ticket", ticket.getJsonObject());
        }
        if (thirdPartyInterfaceType != null) {
            json.addProperty("thirdPartyInterfaceType", thirdPartyInterfaceType);
        }

		return json;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SystemAction)) {
			return false;
		} else if (obj == this) {
			return true;
		} else {
			boolean equal = true;
			equal = equal ? Objects.equals(requestID, ((SystemAction) obj).getRequestID()) : false;
			equal = equal ? Objects.equals(userContext, ((SystemAction) obj).getUserContext()) : false;
			equal = equal ? Objects.equals(actionType, ((SystemAction) obj).actionType) : false;
			equal = equal ? Objects.equals(system, ((SystemAction) obj).getSystem()) : false;
			equal = equal ? Objects.equals(credentials, ((SystemAction) obj).getCredentials()) : false;
			equal = equal ? Objects.equals(dataCollectionSchedule, ((SystemAction) obj).getDataCollectionSchedule()) : false;
			// List equality depends on order, so the same credentials in a different order are not
			// equal.
			equal = equal ? Objects.equals(additional_credentials, ((SystemAction) obj).getAdditional_credentials()) : false;
			equal = equal ? Objects.equals(ticket, ((SystemAction) obj).getTicket()) : false;
			equal = equal ? Objects.equals(thirdPartyInterfaceType, ((SystemAction) obj).getThirdPartyInterfaceType()) : false;
			return equal;
		}
	}
	@Override
	public int hashCode() {
		int hash = 7;
		// Each field adds 0 when null, otherwise its hashCode, in the same order as in equals.
		hash = (31 * hash) + (null == requestID? 0: Objects.hashCode(requestID));
		hash = (31 * hash) + (null == userContext? 0: Objects.hashCode(userContext));
		hash = (31 * hash) + (null == actionType? 0: Objects.hashCode(actionType));
		hash = (31 * hash) + (null == system? 0: Objects.hashCode(system));
		hash = (31 * hash) + (null == credentials? 0: Objects.hashCode(credentials));
		hash = (31 * hash) + (null == dataCollectionSchedule? 0: Objects.hashCode(dataCollectionSchedule));
		hash = (31 * hash) + (null == additional_credentials? 0: Objects.hashCode(additional_credentials));
		hash = (31 * hash) + (null == ticket? 0: Objects.hashCode(ticket));
		hash = (31 * hash) + (null == thirdPartyInterfaceType? 0: Objects.hashCode(thirdPartyInterfaceType));
		return hash;
	}


    /**
     * An axis for fluency. Java bean pattern. Objects can be instantiated by the outer class
     * {@link com.ibm.srm.utils.api.datamodel.SystemAction} or the internal {@link com.ibm.srm.utils.api.datamodel.SystemAction.Builder} class.
     */
    public interface Builder {


        /**
         * {@link SystemAction#requestID}<br/>
         * The system action request identifier.
         */
        String getRequestID();

        /**
         * {@link SystemAction#requestID}<br/>
         * The system action request identifier.
         */
        Builder setRequestID(String requestID);


        /**
         * {@link SystemAction#userContext}<br/>
         * Optional descriptor of the customer or user requesting the action<br/>
         * <br/>
         * Possible values: N/A
         */
        UserContext getUserContext();
        /**
         * {@link SystemAction#userContext}<br/>
         * Optional descriptor of the customer or user requesting the action<br/>
         * <br/>
         * Possible values: N/A
         */
        UserContext.Builder getUserContextBuilder();

        /**
         * {@link SystemAction#userContext}<br/>
         * Optional descriptor of the customer or user requesting the action<br/>
         * <br/>
         * Possible values: N/A
         */
        Builder setUserContext(UserContext userContext);

        /**
         * {@link SystemAction#userContext}<br/>
         * Optional descriptor of the customer or user requesting the action<br/>
         * <br/>
         * Possible values: N/A
         */
        Builder setUserContext(UserContext.Builder userContext);


        /**
         * {@link SystemAction#actionType}<br/>
         * Possible values: See details in {@link SystemActionType}
         */
        SystemActionType getActionType();

        /**
         * {@link SystemAction#actionType}<br/>
         * Possible values: See details in {@link SystemActionType}
         */
        Builder setActionType(SystemActionType actionType);


        /**
         * {@link SystemAction#system}<br/>
         * Possible values: N/A
         */
        TopLevelSystem getSystem();
        /**
         * {@link SystemAction#system}<br/>
         * Possible values: N/A
         */
        TopLevelSystem.Builder getSystemBuilder();

        /**
         * {@link SystemAction#system}<br/>
         * Possible values: N/A
         */
        Builder setSystem(TopLevelSystem system);

        /**
         * {@link SystemAction#system}<br/>
         * Possible values: N/A
         */
        Builder setSystem(TopLevelSystem.Builder system);


        /**
         * {@link SystemAction#credentials}<br/>
         * Possible values: N/A
         */
        Credentials getCredentials();
        /**
         * {@link SystemAction#credentials}<br/>
         * Possible values: N/A
         */
        Credentials.Builder getCredentialsBuilder();

        /**
         * {@link SystemAction#credentials}<br/>
         * Possible values: N/A
         */
        Builder setCredentials(Credentials credentials);

        /**
         * {@link SystemAction#credentials}<br/>
         * Possible values: N/A
         */
        Builder setCredentials(Credentials.Builder credentials);


        /**
         * {@link SystemAction#dataCollectionSchedule}<br/>
         * Possible values: N/A
         */
        DataCollectionSchedule getDataCollectionSchedule();
        /**
         * {@link SystemAction#dataCollectionSchedule}<br/>
         * Possible values: N/A
         */
        DataCollectionSchedule.Builder getDataCollectionScheduleBuilder();

        /**
         * {@link SystemAction#dataCollectionSchedule}<br/>
         * Possible values: N/A
         */
        Builder setDataCollectionSchedule(DataCollectionSchedule dataCollectionSchedule);

        /**
         * {@link SystemAction#dataCollectionSchedule}<br/>
         * Possible values: N/A
         */
        Builder setDataCollectionSchedule(DataCollectionSchedule.Builder dataCollectionSchedule);


        /**
         * {@link SystemAction#additional_credentials}<br/>
         * A set of additional credentials that will be used for the system action.<br/>
         * <br/>
         * Possible values: N/A<br/>
         */
        List<Credentials> getAdditional_credentials();
        /**
         * A set of additional credentials that will be used for the system action.<br/>
         * <br/>
         * Possible values: N/A<br/>
         */
        List<Credentials> getAdditional_credentialsList();
        /**
         * Number of additional credentials, 0 if none are set.
         */
        int getAdditional_credentialsCount();

        /**
         * {@link SystemAction#additional_credentials}<br/>
         * A set of additional credentials that will be used for the system action.<br/>
         * <br/>
         * Possible values: N/A
         */
        Builder setAdditional_credentials(List<Credentials> additional_credentials);

        /**
         * {@link SystemAction#additional_credentials}<br/>
         * A set of additional credentials that will be used for the system action.<br/>
         * <br/>
         * Possible values: N/A
         */
        Builder addAdditional_credentials(Credentials credentials);

        /**
         * {@link SystemAction#additional_credentials}<br/>
         * A set of additional credentials that will be used for the system action.<br/>
         * <br/>
         * Possible values: N/A
         */
        Builder addAdditional_credentials(Credentials.Builder credentials);

        /**
         * {@link SystemAction#additional_credentials}<br/>
         * A set of additional credentials that will be used for the system action.<br/>
         * <br/>
         * Possible values: N/A
         */
        Builder addAllAdditional_credentials(Collection<Credentials> credentials);

        /**
         * {@link SystemAction#additional_credentials}<br/>
         * A set of additional credentials that will be used for the system action.<br/>
         * <br/>
         * Possible values: N/A
         */
        Builder removeAdditional_credentials(Credentials credentials);

        /**
         * {@link SystemAction#additional_credentials}<br/>
         * A set of additional credentials that will be used for the system action.<br/>
         * <br/>
         * Possible values: N/A
         */
        Builder removeAdditional_credentials(Credentials.Builder credentials);


        /**
         * {@link SystemAction#ticket}<br/>
         * Used to optionally identify a ticket.<br/>
         * <br/>
         * Possible values: N/A
         */
        Ticket getTicket();
        /**
         * {@link SystemAction#ticket}<br/>
         * Used to optionally identify a ticket.<br/>
         * <br/>
         * Possible values: N/A
         */
        Ticket.Builder getTicketBuilder();

        /**
         * {@link SystemAction#ticket}<br/>
         * Used to optionally identify a ticket.<br/>
         * <br/>
         * Possible values: N/A
         */
        Builder setTicket(Ticket ticket);

        /**
         * {@link SystemAction#ticket}<br/>
         * Used to optionally identify a ticket.<br/>
         * <br/>
         * Possible values: N/A
         */
        Builder setTicket(Ticket.Builder ticket);


        /**
         * {@link SystemAction#thirdPartyInterfaceType}
         */
        String getThirdPartyInterfaceType();

        /**
         * {@link SystemAction#thirdPartyInterfaceType}
         */
        Builder setThirdPartyInterfaceType(String thirdPartyInterfaceType);

        Builder setLegacy(boolean legacy);


        SystemAction build();
        Builder clear();
		/**
		 * Merging JSON changes this builder in place and returns it for chaining.
		 */
		Builder mergeJsonObject(JsonObject obj) throws IOException;
    }

}
