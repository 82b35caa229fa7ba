/*
 * Mutable builder for DeviceTicketList that keeps two ticket lists, resolved and open, and returns
 * itself from every call so calls can be chained. Both lists start unset and are created lazily as
 * an ArrayList on the first add, addAll or non-empty JSON array. build returns this same object
 * rather than a copy, so the builder and the built list share state, and later changes show in
 * both. mergeJsonObject appends parsed tickets to whatever the lists already hold.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.DeviceTicketList;
import com.ibm.srm.utils.api.datamodel.Ticket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * a list of Tickets associated to a device.
 * 
 */
public final class DeviceTicketListBuilder extends DeviceTicketList implements DeviceTicketList.Builder {


	@Override
	public DeviceTicketList.Builder setResolvedDeviceTicketList(List<Ticket> resolvedDeviceTicketList) {
		// Stores the caller's list reference as is, including null; later add and remove calls
		// then modify that caller's list.
		this.resolvedDeviceTicketList = resolvedDeviceTicketList;
		return this;		
	}

	@Override
	public DeviceTicketList.Builder addResolvedDeviceTicketList(Ticket value) {
		// A null ticket is ignored rather than stored, so a single add never puts null in the
		// list.
		if (value == null) {
			return this;		
		}
		if (this.resolvedDeviceTicketList==null) {
			this.resolvedDeviceTicketList=new ArrayList<Ticket>();
		}
		this.resolvedDeviceTicketList.add(value);
		return this;
	}

	@Override
	public DeviceTicketList.Builder addResolvedDeviceTicketList(Ticket.Builder value) {
		if (value == null) {
			return this;		
		}
		if (this.resolvedDeviceTicketList==null) {
			this.resolvedDeviceTicketList=new ArrayList<Ticket>();
		}
		// The builder is built first and the result is stored, so the stored ticket reflects the
		// builder's state at the moment of this call.
		this.resolvedDeviceTicketList.add(value.build());
		return this;
	}

	@Override
	public DeviceTicketList.Builder addAllResolvedDeviceTicketList(Collection<Ticket> value) {
		if (value == null) {
			return this;
		}
		if (this.resolvedDeviceTicketList==null) {
			this.resolvedDeviceTicketList=new ArrayList<Ticket>();
		}
		// Unlike the single add, null elements inside the collection are copied in as they are; an
		// empty collection still creates the list, leaving it empty instead of null.
		this.resolvedDeviceTicketList.addAll(value);
		return this;
	}


	@Override
	public DeviceTicketList.Builder removeResolvedDeviceTicketList(Ticket value) {
		// Removes only the first element equal to value by Ticket's equals; a null value, or a
		// null or empty list, leaves the builder unchanged.
		if (value != null && this.resolvedDeviceTicketList != null && this.resolvedDeviceTicketList.size() != 0) {
			this.resolvedDeviceTicketList.remove(value);
			return this;
		}
		else {
			return this;
		}
	}

	@Override
	public DeviceTicketList.Builder removeResolvedDeviceTicketList(Ticket.Builder value) {
		if (value != null && this.resolvedDeviceTicketList != null && this.resolvedDeviceTicketList.size() != 0) {
			// The builder is built before the lookup, so removal depends on the built ticket being
			// equal to a stored one.
			this.resolvedDeviceTicketList.remove(value.build());
			return this;
		}
		else {
			return this;
		}
	}

	@Override
	public DeviceTicketList.Builder setOpenDeviceTicketList(List<Ticket> openDeviceTicketList) {
		this.openDeviceTicketList = openDeviceTicketList;
		return this;		
	}

	@Override
	public DeviceTicketList.Builder addOpenDeviceTicketList(Ticket value) {
		if (value == null) {
			return this;		
		}
		if (this.openDeviceTicketList==null) {
			this.openDeviceTicketList=new ArrayList<Ticket>();
		}
		this.openDeviceTicketList.add(value);
		return this;
	}

	@Override
	public DeviceTicketList.Builder addOpenDeviceTicketList(Ticket.Builder value) {
		if (value == null) {
			return this;		
		}
		if (this.openDeviceTicketList==null) {
			this.openDeviceTicketList=new ArrayList<Ticket>();
		}
		this.openDeviceTicketList.add(value.build());
		return this;
	}

	@Override
	public DeviceTicketList.Builder addAllOpenDeviceTicketList(Collection<Ticket> value) {
		if (value == null) {
			return this;
		}
		if (this.openDeviceTicketList==null) {
			this.openDeviceTicketList=new ArrayList<Ticket>();
		}
		this.openDeviceTicketList.addAll(value);
		return this;
	}


	@Override
	public DeviceTicketList.Builder removeOpenDeviceTicketList(Ticket value) {
		if (value != null && this.openDeviceTicketList != null && this.openDeviceTicketList.size() != 0) {
			this.openDeviceTicketList.remove(value);
			return this;
		}
		else {
			return this;
		}
	}

	@Override
	public DeviceTicketList.Builder removeOpenDeviceTicketList(Ticket.Builder value) {
		if (value != null && this.openDeviceTicketList != null && this.openDeviceTicketList.size() != 0) {
			this.openDeviceTicketList.remove(value.build());
			return this;
		}
		else {
			return this;
		}
	}



	@Override
	public DeviceTicketList build() {
		// Returns the builder itself, so the returned DeviceTicketList is not frozen: further
		// builder calls change it.
		return this;
	}


	@Override
	public DeviceTicketList.Builder clear() {
		// Resets both lists to null, the unset state, rather than emptying them, so a list handed
		// in through a setter keeps its contents.
		this.resolvedDeviceTicketList = null;
		this.openDeviceTicketList = null;
		return this;
	}

	@Override
	public DeviceTicketList.Builder mergeJsonObject(JsonObject jsonObject) throws IOException { 
		if (jsonObject == null) {
			return this; 
		}
		try {
			JsonElement element = null;
			//process the field resolvedDeviceTicketList
			element = jsonObject.get("resolvedDeviceTicketList");
			// A missing key or a JSON null leaves the field untouched, and an empty array also
			// leaves it as it was, so a null list stays null. Tickets are appended, not replaced:
			// an existing list of one ticket plus an array of two ends with three.
			if (element != null && !element.isJsonNull()) {
				JsonArray jarr = element.getAsJsonArray();
				if (jarr.size() > 0) { 
					if (this.resolvedDeviceTicketList == null) {
						this.resolvedDeviceTicketList = new ArrayList<Ticket>();
					}		
					for (JsonElement arrayElem: jarr) { 
						this.resolvedDeviceTicketList.add(Ticket.fromJsonObject(arrayElem.getAsJsonObject()));
					}
				}
			}
			//process the field openDeviceTicketList
			element = jsonObject.get("openDeviceTicketList");
			if (element != null && !element.isJsonNull()) {
				JsonArray jarr = element.getAsJsonArray();
				if (jarr.size() > 0) { 
					if (this.openDeviceTicketList == null) {
						this.openDeviceTicketList = new ArrayList<Ticket>();
					}		
					for (JsonElement arrayElem: jarr) { 
						// Each array item must be a JSON object; any other item makes
						// getAsJsonObject throw, and that failure ends up as the IOException
						// below.
						this.openDeviceTicketList.add(Ticket.fromJsonObject(arrayElem.getAsJsonObject()));
					}
				}
			}
		}
		catch(Throwable e) {
			// Any failure, including a non-array value for either key, is wrapped in an
			// IOException; tickets appended before the failure stay in the lists.
			throw new IOException(e);
		}

		return this;
	}

}
