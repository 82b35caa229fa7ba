/*
 * Builder that is the FilteringCondition itself: column and condition strings are stored as given,
 * the operator enum maps null to number 0, and build returns this object.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.FilteringCondition;

public final class FilteringConditionBuilder extends com.ibm.srm.utils.api.datamodel.FilteringCondition implements FilteringCondition.Builder
{
	public FilteringCondition.Builder setColumn(String column)
	{
		this.column = column;
		return this;
	}
	public FilteringCondition.Builder setCondition(String condition)
	{
		this.condition = condition;
		return this;
	}
	public FilteringCondition.Builder setOperator(com.ibm.srm.utils.api.datamodel.ConditionOperator operator)
	{
		if(operator == null)
			this.operator = com.ibm.srm.utils.api.datamodel.ConditionOperator.forNumber(0);
		else
			this.operator = operator;
		return this;
	}
	public FilteringCondition build()
	{
		return this;
	}
	
	/**
	 * Sets operator to null rather than to the number-0 constant that setOperator would store.
	 */
	public FilteringCondition.Builder clear()
	{
		this.column = null;
		this.condition = null;
		this.operator = null;
		return this;
	}
	
	/**
	 * Reads column, condition and operator by key; keys that are missing or JSON null keep the
	 * current value, and the operator string becomes a constant through forName. Any exception is
	 * rethrown as IOException, and fields set before it stay set.
	 */
	public FilteringCondition.Builder mergeJsonObject(com.google.gson.JsonObject obj) throws java.io.IOException
	{
		if(obj == null)
			return this;
		
		try
		{
			com.google.gson.JsonElement element = obj.get("column");
			if(element != null && !element.isJsonNull())
				this.setColumn(element.getAsString());
			
			element = obj.get("condition");
			if(element != null && !element.isJsonNull())
				this.setCondition(element.getAsString());
			
			element = obj.get("operator");
			if(element != null && !element.isJsonNull())
				this.setOperator(com.ibm.srm.utils.api.datamodel.ConditionOperator.forName(element.getAsString()));
			
			return this;
		}
		catch (java.lang.Throwable t)
		{
			throw new java.io.IOException(t);
		}
	}

}
