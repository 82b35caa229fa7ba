/*
 * TicketBuilder is a mutable builder that is also the Ticket it produces: every setter and list
 * helper writes straight into the inherited ticket fields and returns the same instance for
 * chaining. Values arrive either one at a time through the fluent setters and the add/remove list
 * helpers, or in bulk through mergeJsonObject, which reads known keys from a Gson JsonObject and
 * routes them through the same setters. clear resets every field to its default so the instance
 * can be filled again. Because build hands back this very object, any setter, merge or clear
 * called after build also changes every Ticket already returned.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Ticket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds no fields of its own; the builder and the built ticket are one object, so state is shared
 * rather than copied at build time.
 */
public final class TicketBuilder extends Ticket implements Ticket.Builder {

	@Override
	public Builder setSummary(String summary) {
		this.summary = summary;
		return this;
	}

	@Override
	public Builder setMessages(List<String> messages) {
		// Stores the caller's list reference as is, so later addMessages or removeMessages calls
		// change that same list, and a list that rejects changes will make those calls throw.
		this.messages = messages;
		return this;
	}

	@Override
	public Builder addMessages(String value) {
		// A null value is ignored, so this method never puts null into the list.
		if ( value == null ) {
			return this;
		}
		// The list is created on first use, which covers a builder that was never given a list or
		// was reset by clear.
		if ( this.messages == null ) {
			this.messages = new ArrayList<String>();
		}
		// Duplicates are kept: adding "a" twice gives ["a", "a"].
		this.messages.add(value);
		return this;
	}

	@Override
	public Builder addAllMessages(Collection<String> messages) {
		// A null collection is a no-op, but the elements of a non-null collection are appended
		// unchecked, so nulls inside it do get in, unlike with addMessages.
		if ( messages == null ) {
			return this;
		}
		if ( this.messages == null ) {
			this.messages = new ArrayList<String>();
		}
		this.messages.addAll(messages);
		return this;
	}

	@Override
	public Builder removeMessages(String value) {
		// Null values, a missing list and an empty list all return early without creating a list.
		if ( value == null ) {
			return this;
		}
		if ( this.messages == null ) {
			return this;
		}
		if ( this.messages.size() == 0 ) {
			return this;
		}
		// List.remove(Object) drops only the first equal element: ["a", "b", "a"] minus "a"
		// becomes ["b", "a"].
		this.messages.remove(value);
		return this;
	}

	@Override
	public Builder setProblemType(String problemType) {
		this.problemType = problemType;
		return this;
	}

	@Override
	public Builder setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
		return this;
	}

	@Override
	public Builder setLogType(String logType) {
		this.logType = logType;
		return this;
	}

	@Override
	public Builder setCustomerName(String customerName) {
		this.customerName = customerName;
		return this;
	}

	@Override
	public Builder setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
		return this;
	}

	@Override
	public Builder setCustomerId(String customerId) {
		this.customerId = customerId;
		return this;
	}

	@Override
	public Builder setCustomerTrackingNumber(String customerTrackingNumber) {
		this.customerTrackingNumber = customerTrackingNumber;
		return this;
	}

	@Override
	public Builder setCustomerCountryName(String customerCountryName) {
		this.customerCountryName = customerCountryName;
		return this;
	}

	@Override
	public Builder setCustomerCountryCode(String customerCountryCode) {
		this.customerCountryCode = customerCountryCode;
		return this;
	}

	@Override
	public Builder setContactEmails(List<String> contactEmails) {
		// Keeps the caller's list reference, with the same sharing effect as setMessages.
		this.contactEmails = contactEmails;
		return this;
	}

	@Override
	public Builder addContactEmails(String value) {
		// Mirrors addMessages: nulls are skipped and the list is created lazily.
		if ( value == null ) {
			return this;
		}
		if ( this.contactEmails == null ) {
			this.contactEmails = new ArrayList<String>();
		}
		this.contactEmails.add(value);
		return this;
	}

	@Override
	public Builder addAllContactEmails(Collection<String> contactEmails) {
		// Mirrors addAllMessages: only a null collection is rejected, not null elements inside it.
		if ( contactEmails == null ) {
			return this;
		}
		if ( this.contactEmails == null ) {
			this.contactEmails = new ArrayList<String>();
		}
		this.contactEmails.addAll(contactEmails);
		return this;
	}

	@Override
	public Builder removeContactEmails(String value) {
		// Mirrors removeMessages: only the first matching address is removed, and nothing happens
		// when there is no list.
		if ( value == null ) {
			return this;
		}
		if ( this.contactEmails == null ) {
			return this;
		}
		if ( this.contactEmails.size() == 0 ) {
			return this;
		}
		this.contactEmails.remove(value);
		return this;
	}

	@Override
	public Builder setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
		return this;
	}

	@Override
	public Builder setTicketNumberUrl(String ticketNumberUrl) {
		this.ticketNumberUrl = ticketNumberUrl;
		return this;
	}

	@Override
	public Builder setCurrentPriority(String currentPriority) {
		this.currentPriority = currentPriority;
		return this;
	}

	@Override
	public Builder setAparUrl(String aparUrl) {
		this.aparUrl = aparUrl;
		return this;
	}

	@Override
	public Builder setApar(String apar) {
		this.apar = apar;
		return this;
	}

	@Override
	public Builder setOpenDate(String openDate) {
		this.openDate = openDate;
		return this;
	}

	@Override
	public Builder setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
		return this;
	}

	@Override
	public Builder setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
		return this;
	}

	@Override
	public Builder setCloseDate(String closeDate) {
		this.closeDate = closeDate;
		return this;
	}

	@Override
	public Builder setSystemDown(boolean systemDown) {
		// The boolean flags are primitives, so they have no unset state; clear and a fresh builder
		// both leave them false.
		this.systemDown = systemDown;
		return this;
	}

	@Override
	public Builder setInternal(boolean internal) {
		this.internal = internal;
		return this;
	}

	@Override
	public Builder setCritSit(boolean critSit) {
		this.critSit = critSit;
		return this;
	}

	@Override
	public Builder setUploadLogs(boolean uploadLogs) {
		this.uploadLogs = uploadLogs;
		return this;
	}

	@Override
	public Builder setOpen(boolean open) {
		this.open = open;
		return this;
	}

	@Override
	public Builder setInitialSeverity(String initialSeverity) {
		this.initialSeverity = initialSeverity;
		return this;
	}

	@Override
	public Builder setCurrentSeverity(String currentSeverity) {
		this.currentSeverity = currentSeverity;
		return this;
	}

	@Override
	public Builder setHighestSeverity(String highestSeverity) {
		this.highestSeverity = highestSeverity;
		return this;
	}

	@Override
	public Builder setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
		return this;
	}

	@Override
	public Builder setDeviceSerialNumber(String deviceSerialNumber) {
		this.deviceSerialNumber = deviceSerialNumber;
		return this;
	}

	@Override
	public Builder setDeviceType(String deviceType) {
		this.deviceType = deviceType;
		return this;
	}

	@Override
	public Builder setDeviceCodeLevel(String deviceCodeLevel) {
		this.deviceCodeLevel = deviceCodeLevel;
		return this;
	}

	@Override
	public Builder setOptionalFileName(String optionalFileName) {
		this.optionalFileName = optionalFileName;
		return this;
	}

	@Override
	public Builder setOptionalFileSize(int optionalFileSize) {
		// Primitive int, so zero is what clear restores and cannot be told apart from an explicit
		// size of zero.
		this.optionalFileSize = optionalFileSize;
		return this;
	}

	@Override
	public Builder setLogFileName(String logFileName) {
		this.logFileName = logFileName;
		return this;
	}

	@Override
	public Ticket build() {
		return this;
	}

	@Override
	public Builder clear() {
		// List fields are set to null rather than emptied, so a list handed in through setMessages
		// or setContactEmails keeps its contents after clear.
		this.summary = null;
		this.messages = null;
		this.problemType = null;
		this.detailDescription = null;
		this.logType = null;
		this.customerName = null;
		this.customerPhone = null;
		this.customerId = null;
		this.customerTrackingNumber = null;
		this.customerCountryName = null;
		this.customerCountryCode = null;
		this.contactEmails = null;
		this.ticketNumber = null;
		this.ticketNumberUrl = null;
		this.currentPriority = null;
		this.aparUrl = null;
		this.apar = null;
		this.openDate = null;
		this.timeStamp = null;
		this.lastUpdateDate = null;
		this.closeDate = null;
		// The flags and the file size are reset to false and 0 because primitives cannot hold
		// null.
		this.systemDown = false;
		this.internal = false;
		this.critSit = false;
		this.uploadLogs = false;
		this.open = false;
		this.initialSeverity = null;
		this.currentSeverity = null;
		this.highestSeverity = null;
		this.deviceModel = null;
		this.deviceSerialNumber = null;
		this.deviceType = null;
		this.deviceCodeLevel = null;
		this.optionalFileName = null;
		this.optionalFileSize = 0;
		this.logFileName = null;
		return this;
	}

	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException {
		// A null object leaves the builder untouched.
		if ( obj == null ) {
			return this;
		}
		// Any failure while converting a value is wrapped in an IOException, for example a string
		// key that holds an object or array, or a list key that holds something other than an
		// array. Keys handled before the failing one have already been written, so a failed merge
		// can leave the builder partly updated.
		try {
			JsonArray array;
			JsonElement element;
			// A key that is absent or JSON null leaves the current value alone, so merging
			// {"summary": "x"} onto a filled builder changes only summary.
			element = obj.get("summary");
			if ( element != null && !element.isJsonNull() ) {
				setSummary(element.getAsString());
			}
			element = obj.get("messages");
			if ( element != null && !element.isJsonNull() ) {
				// Array values are appended to the existing list instead of replacing it: messages
				// ["a"] merged with ["b", "c"] become ["a", "b", "c"]. An empty array changes
				// nothing and does not create a list.
				array = element.getAsJsonArray();
				if ( array.size() > 0 ) {
					if ( this.messages == null ) {
						this.messages = new ArrayList<String>();
					}
					for ( JsonElement elem : array ) {
						// Elements are added directly rather than through addMessages, so the null
						// filter in that method does not apply here.
						this.messages.add(elem.getAsString());
					}
				}
			}
			element = obj.get("problemType");
			if ( element != null && !element.isJsonNull() ) {
				setProblemType(element.getAsString());
			}
			element = obj.get("detailDescription");
			if ( element != null && !element.isJsonNull() ) {
				setDetailDescription(element.getAsString());
			}
			element = obj.get("logType");
			if ( element != null && !element.isJsonNull() ) {
				setLogType(element.getAsString());
			}
			element = obj.get("customerName");
			if ( element != null && !element.isJsonNull() ) {
				setCustomerName(element.getAsString());
			}
			element = obj.get("customerPhone");
			if ( element != null && !element.isJsonNull() ) {
				setCustomerPhone(element.getAsString());
			}
			element = obj.get("customerId");
			if ( element != null && !element.isJsonNull() ) {
				setCustomerId(element.getAsString());
			}
			element = obj.get("customerTrackingNumber");
			if ( element != null && !element.isJsonNull() ) {
				setCustomerTrackingNumber(element.getAsString());
			}
			element = obj.get("customerCountryName");
			if ( element != null && !element.isJsonNull() ) {
				setCustomerCountryName(element.getAsString());
			}
			element = obj.get("customerCountryCode");
			if ( element != null && !element.isJsonNull() ) {
				setCustomerCountryCode(element.getAsString());
			}
			element = obj.get("contactEmails");
			if ( element != null && !element.isJsonNull() ) {
				// Same append-not-replace rule as messages: existing contact emails are kept and
				// the new ones follow them in array order.
				array = element.getAsJsonArray();
				if ( array.size() > 0 ) {
					if ( this.contactEmails == null ) {
						this.contactEmails = new ArrayList<String>();
					}
					for ( JsonElement elem : array ) {
						// Each element is read as a string and added directly, bypassing
						// addContactEmails.
						this.contactEmails.add(elem.getAsString());
					}
				}
			}
			element = obj.get("ticketNumber");
			if ( element != null && !element.isJsonNull() ) {
				setTicketNumber(element.getAsString());
			}
			element = obj.get("ticketNumberUrl");
			if ( element != null && !element.isJsonNull() ) {
				setTicketNumberUrl(element.getAsString());
			}
			element = obj.get("currentPriority");
			if ( element != null && !element.isJsonNull() ) {
				setCurrentPriority(element.getAsString());
			}
			element = obj.get("aparUrl");
			if ( element != null && !element.isJsonNull() ) {
				setAparUrl(element.getAsString());
			}
			element = obj.get("apar");
			if ( element != null && !element.isJsonNull() ) {
				setApar(element.getAsString());
			}
			element = obj.get("openDate");
			if ( element != null && !element.isJsonNull() ) {
				setOpenDate(element.getAsString());
			}
			element = obj.get("timeStamp");
			if ( element != null && !element.isJsonNull() ) {
				setTimeStamp(element.getAsString());
			}
			element = obj.get("lastUpdateDate");
			if ( element != null && !element.isJsonNull() ) {
				setLastUpdateDate(element.getAsString());
			}
			element = obj.get("closeDate");
			if ( element != null && !element.isJsonNull() ) {
				setCloseDate(element.getAsString());
			}
			element = obj.get("systemDown");
			if ( element != null && !element.isJsonNull() ) {
				// Boolean keys are read with getAsBoolean; a value that cannot be read this way
				// throws and is wrapped by the catch below.
				setSystemDown(element.getAsBoolean());
			}
			element = obj.get("internal");
			if ( element != null && !element.isJsonNull() ) {
				setInternal(element.getAsBoolean());
			}
			element = obj.get("critSit");
			if ( element != null && !element.isJsonNull() ) {
				setCritSit(element.getAsBoolean());
			}
			element = obj.get("uploadLogs");
			if ( element != null && !element.isJsonNull() ) {
				setUploadLogs(element.getAsBoolean());
			}
			element = obj.get("open");
			if ( element != null && !element.isJsonNull() ) {
				setOpen(element.getAsBoolean());
			}
			element = obj.get("initialSeverity");
			if ( element != null && !element.isJsonNull() ) {
				setInitialSeverity(element.getAsString());
			}
			element = obj.get("currentSeverity");
			if ( element != null && !element.isJsonNull() ) {
				setCurrentSeverity(element.getAsString());
			}
			element = obj.get("highestSeverity");
			if ( element != null && !element.isJsonNull() ) {
				setHighestSeverity(element.getAsString());
			}
			element = obj.get("deviceModel");
			if ( element != null && !element.isJsonNull() ) {
				setDeviceModel(element.getAsString());
			}
			element = obj.get("deviceSerialNumber");
			if ( element != null && !element.isJsonNull() ) {
				setDeviceSerialNumber(element.getAsString());
			}
			element = obj.get("deviceType");
			if ( element != null && !element.isJsonNull() ) {
				setDeviceType(element.getAsString());
			}
			element = obj.get("deviceCodeLevel");
			if ( element != null && !element.isJsonNull() ) {
				setDeviceCodeLevel(element.getAsString());
			}
			element = obj.get("optionalFileName");
			if ( element != null && !element.isJsonNull() ) {
				setOptionalFileName(element.getAsString());
			}
			element = obj.get("optionalFileSize");
			if ( element != null && !element.isJsonNull() ) {
				// Read as an int, so a value that cannot be converted to an int throws inside the
				// try and surfaces as an IOException.
				setOptionalFileSize(element.getAsInt());
			}
			element = obj.get("logFileName");
			if ( element != null && !element.isJsonNull() ) {
				setLogFileName(element.getAsString());
			}
			// Returns the same instance, so callers can chain further setters or build after a
			// merge.
			return this;
		}
		catch( Throwable t) {
			// Catches Throwable, so errors as well as runtime exceptions are rethrown as an
			// IOException, with the original kept as its cause.
			throw new IOException(t);
		}
	}

}
