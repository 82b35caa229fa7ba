/*
 * This builder is also the warranty list, since build returns this. The list starts null and is
 * created lazily on the first add, addAll or non-empty JSON array. Adds append, set swaps in the
 * caller's own list, and clear resets the field to null.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Warranty;
import com.ibm.srm.utils.api.datamodel.WarrantyList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WarrantyListBuilder extends WarrantyList implements WarrantyList.Builder
{
    @Override
	public Builder setWarrantyList(List<Warranty> warrantyList) {
		this.warrantyList = warrantyList;
		return this;
	}
	
	/**
	 * Null warranties are skipped, and duplicates are allowed.
	 */
	@Override
	public Builder addWarrantyList(Warranty value) {
		if (value == null) {
			return this;
		}
		if (warrantyList == null) {
			warrantyList = new ArrayList<>();
		}
		warrantyList.add(value);
		return this;
	}
	
	@Override
	public Builder addWarrantyList(Warranty.Builder value) {
		if (value == null) {
			return this;
		}
		if (warrantyList == null) {
			warrantyList = new ArrayList<>();
		}
		warrantyList.add(value.build());
		return this;
	}

	/**
	 * The parameter shadows the field, hence this. on the target. A null collection does nothing,
	 * while null elements are copied in.
	 */
	@Override
	public Builder addAllWarrantyList(Collection<Warranty> warrantyList) {
		if (warrantyList == null) {
			return this;
		}
		if (this.warrantyList == null) {
			this.warrantyList = new ArrayList<>();
		}
		this.warrantyList.addAll(warrantyList);
		return this;
	}

	@Override
	public Builder removeWarrantyList(Warranty value) {
		if (value == null || warrantyList ==null || warrantyList.size() ==0) {
			return this;
		}
		
		warrantyList.remove(value);

		return this;
	}

	/**
	 * Removes the first element equal to the built value. When the list is null or empty, the
	 * method returns before build is called.
	 */
	@Override
	public Builder removeWarrantyList(Warranty.Builder value) {
		if (value == null || warrantyList ==null || warrantyList.size() ==0) {
			return this;
		}
		
		warrantyList.remove(value.build());

		return this;
	}

	@Override
	public WarrantyList build() {
		return this;
	}

	@Override
	public Builder clear() {
		warrantyList = null;
		return this;
	}

	/**
	 * Elements are converted with Warranty.fromJsonObject and appended after any existing ones; an
	 * empty array leaves a null list null. A non-object element raises an exception that is
	 * wrapped as IOException, with the earlier elements already added.
	 */
	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return this;
		}
		
		try {
			JsonElement element = null;
			
			element = obj.get("warrantyList");
			if (element != null && !element.isJsonNull() ) {
				JsonArray array = element.getAsJsonArray();
				if (array.size() > 0) {
					if (warrantyList == null) {
						warrantyList =  new ArrayList<>();
					}
					
					for (JsonElement elem : array) {
						warrantyList.add(Warranty.fromJsonObject(elem.getAsJsonObject()));
					}
					
				}
				
			}

		} catch (Throwable t) {
			throw new IOException(t);
		}
		
		return this;
	}

}
