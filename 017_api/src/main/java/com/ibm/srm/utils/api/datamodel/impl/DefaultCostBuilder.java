/*
 * Mutable builder for DefaultCost that extends the message class itself, so build returns this
 * same object and later setter calls still change what build handed out. It holds two flags and
 * thirteen float costs: block, object and file storage plus tiers 0 through 9. Each value can be
 * set by a chained setter, reset by clear, or filled from a Gson JsonObject by mergeJsonObject.
 * DefaultCostSchema decodes through the same setter names on DefaultCost.Builder.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DefaultCost;

@SuppressWarnings("all")
public final class DefaultCostBuilder extends DefaultCost implements DefaultCost.Builder {
	
	@Override
	public Builder setIncludeCosts(boolean value) {
		// Setters return this so calls chain, for example
		// setIncludeCosts(true).setCostTier0(1.5f).
		this.includeCosts = value;
		return this;
	}
	
	@Override
	public Builder setChargeCopyData(boolean value) {
		this.chargeCopyData = value;
		return this;
	}
	
	/**
	 * Any float is stored as given, including negatives and NaN; no range is checked.
	 */
	@Override
	public Builder setCostBlockStorage(float value) {
		this.costBlockStorage = value;
		return this;
	}
	
	@Override
	public Builder setCostObjectStorage(float value) {
		this.costObjectStorage = value;
		return this;
	}
	
	@Override
	public Builder setCostFileStorage(float value) {
		this.costFileStorage = value;
		return this;
	}
	
	@Override
	public Builder setCostTier0(float value) {
		this.costTier0 = value;
		return this;
	}
	
	@Override
	public Builder setCostTier1(float value) {
		this.costTier1 = value;
		return this;
	}
	
	@Override
	public Builder setCostTier2(float value) {
		this.costTier2 = value;
		return this;
	}
	
	@Override
	public Builder setCostTier3(float value) {
		this.costTier3 = value;
		return this;
	}
	
	@Override
	public Builder setCostTier4(float value) {
		this.costTier4 = value;
		return this;
	}
	
	@Override
	public Builder setCostTier5(float value) {
		this.costTier5 = value;
		return this;
	}
	
	@Override
	public Builder setCostTier6(float value) {
		this.costTier6 = value;
		return this;
	}
	
	@Override
	public Builder setCostTier7(float value) {
		this.costTier7 = value;
		return this;
	}
	
	@Override
	public Builder setCostTier8(float value) {
		this.costTier8 = value;
		return this;
	}
	
	@Override
	public Builder setCostTier9(float value) {
		this.costTier9 = value;
		return this;
	}
	
	@Override
	public DefaultCost build() {
		return this;
	}
	
	@Override
	public Builder clear() {
		this.includeCosts = false;
		this.chargeCopyData = false;
		this.costBlockStorage = 0f;
		this.costObjectStorage = 0f;
		this.costFileStorage = 0f;
		this.costTier0 = 0f;
		this.costTier1 = 0f;
		this.costTier2 = 0f;
		this.costTier3 = 0f;
		this.costTier4 = 0f;
		this.costTier5 = 0f;
		this.costTier6 = 0f;
		this.costTier7 = 0f;
		this.costTier8 = 0f;
		this.costTier9 = 0f;
		return this;
	}
	
	@Override
	public Builder mergeJsonObject(com.google.gson.JsonObject obj) throws java.io.IOException {
	
	// A null object is a no-op rather than an error.
	if (obj == null)
	{
		return this;
	}
	
	try
	{
		com.google.gson.JsonElement _tempExec = null;
		// Every key is handled the same way: a missing key or JSON null leaves the current value
		// untouched, so merging {"costTier0": 2} changes only costTier0.
		_tempExec = obj.get("includeCosts");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			// A value of the wrong JSON kind makes the getter throw, and the catch below turns
			// that into an IOException.
			setIncludeCosts(_tempExec.getAsBoolean());
		}
		
		_tempExec = obj.get("chargeCopyData");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setChargeCopyData(_tempExec.getAsBoolean());
		}
		
		_tempExec = obj.get("costBlockStorage");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			// getAsFloat narrows the JSON number to float, so 0.1 becomes the nearest float rather
			// than the exact decimal.
			setCostBlockStorage(_tempExec.getAsFloat());
		}
		
		_tempExec = obj.get("costObjectStorage");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setCostObjectStorage(_tempExec.getAsFloat());
		}
		
		_tempExec = obj.get("costFileStorage");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setCostFileStorage(_tempExec.getAsFloat());
		}
		
		_tempExec = obj.get("costTier0");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setCostTier0(_tempExec.getAsFloat());
		}
		
		_tempExec = obj.get("costTier1");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setCostTier1(_tempExec.getAsFloat());
		}
		
		_tempExec = obj.get("costTier2");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setCostTier2(_tempExec.getAsFloat());
		}
		
		_tempExec = obj.get("costTier3");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setCostTier3(_tempExec.getAsFloat());
		}
		
		_tempExec = obj.get("costTier4");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setCostTier4(_tempExec.getAsFloat());
		}
		
		_tempExec = obj.get("costTier5");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setCostTier5(_tempExec.getAsFloat());
		}
		
		_tempExec = obj.get("costTier6");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setCostTier6(_tempExec.getAsFloat());
		}
		
		_tempExec = obj.get("costTier7");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setCostTier7(_tempExec.getAsFloat());
		}
		
		_tempExec = obj.get("costTier8");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setCostTier8(_tempExec.getAsFloat());
		}
		
		_tempExec = obj.get("costTier9");
		
		if (_tempExec != null && _tempExec.isJsonNull() == false)
		{
			setCostTier9(_tempExec.getAsFloat());
		}
		
		return this;
	} catch (Throwable t) {
		throw new java.io.IOException(t);
	}
	}
}
