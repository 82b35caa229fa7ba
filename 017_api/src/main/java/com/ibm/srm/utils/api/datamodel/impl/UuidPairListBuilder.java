/*
 * This builder is also the list message, since build returns this. The list starts null and is
 * created only on the first add or non-empty JSON merge. Adds and merges append, set replaces the
 * reference, and clear returns the field to null.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.UuidPair;
import com.ibm.srm.utils.api.datamodel.UuidPairList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class UuidPairListBuilder extends UuidPairList implements UuidPairList.Builder
{
    /**
     * Keeps the caller's list object rather than a copy, so later changes by either side are
     * shared.
     */
    @Override
	public Builder setUuidPairs(List<UuidPair> uuidPairs) {
		this.uuidPairs = uuidPairs;
		return this;
	}
	
	/**
	 * A null value is ignored, and duplicates are kept because the backing ArrayList accepts them.
	 */
	@Override
	public Builder addUuidPairs(UuidPair value) {
		if (value == null) {
			return this;
		}
		if (uuidPairs == null) {
			uuidPairs = new ArrayList<>();
		}
		uuidPairs.add(value);
		return this;
	}
	
	@Override
	public Builder addUuidPairs(UuidPair.Builder value) {
		if (value == null) {
			return this;
		}
		if (uuidPairs == null) {
			uuidPairs = new ArrayList<>();
		}
		uuidPairs.add(value.build());
		return this;
	}

	/**
	 * Appends in the collection's iteration order. A null collection changes nothing, but null
	 * elements inside it are added.
	 */
	@Override
	public Builder addAllUuidPairs(Collection<UuidPair> uuidPairs) {
		if (uuidPairs == null) {
			return this;
		}
		if (this.uuidPairs == null) {
			this.uuidPairs = new ArrayList<>();
		}
		this.uuidPairs.addAll(uuidPairs);
		return this;
	}

	/**
	 * Removes only the first element equal to value by its equals method.
	 */
	@Override
	public Builder removeUuidPairs(UuidPair value) {
		if (value == null || uuidPairs ==null || uuidPairs.size() ==0) {
			return this;
		}
		
		uuidPairs.remove(value);

		return this;
	}

	@Override
	public Builder removeUuidPairs(UuidPair.Builder value) {
		if (value == null || uuidPairs ==null || uuidPairs.size() ==0) {
			return this;
		}
		
		uuidPairs.remove(value.build());

		return this;
	}

	@Override
	public UuidPairList build() {
		return this;
	}

	@Override
	public Builder clear() {
		uuidPairs = null;
		return this;
	}

	/**
	 * Appends each element of the uuidPairs array after any pairs already held; a missing, null or
	 * empty array changes nothing. A non-object element makes getAsJsonObject throw, which is
	 * wrapped as IOException after the earlier elements were already appended.
	 */
	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return this;
		}
		
		try {
			JsonElement element = null;
			
			element = obj.get("uuidPairs");
			if (element != null && !element.isJsonNull() ) {
				JsonArray array = element.getAsJsonArray();
				if (array.size() > 0) {
					if (uuidPairs == null) {
						uuidPairs =  new ArrayList<>();
					}
					
					for (JsonElement elem : array) {
						uuidPairs.add(UuidPair.fromJsonObject(elem.getAsJsonObject()));
					}
					
				}
				
			}

		} catch (Throwable t) {
			throw new IOException(t);
		}
		
		return this;
	}

	
}
