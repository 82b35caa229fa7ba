/*
 * Protostuff schema for FilteringCondition with tags 1 column, 2 condition and 3 operator. writeTo
 * sends the strings when non-null and the operator only when its number is not 0. mergeFrom reads
 * tags until 0 into a builder from the given message and hands unknown tags to protostuff.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.FilteringCondition;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class FilteringConditionSchema implements Schema<FilteringCondition>
{
	private static FilteringConditionSchema instance = new FilteringConditionSchema();
	
	private FilteringConditionSchema()
	{
	}
	
	public static FilteringConditionSchema getInstance()
	{
		return instance;
	}
	
	public String getFieldName(int number)
	{
		switch(number)
		{
			case 1:
				return "column";
			case 2:
				return "condition";
			case 3:
				return "operator";
			default:
				return null;
		}
	}
	
	/**
	 * Unknown names give 0, and a null name throws NullPointerException from the string switch.
	 */
	public int getFieldNumber(String name)
	{
		switch(name)
		{
			case "column":
				return 1;
			case "condition":
				return 2;
			case "operator":
				return 3;
			default:
				return 0;
		}
	}
	
	public boolean isInitialized(FilteringCondition message)
	{
		return true;
	}
	
	public FilteringCondition newMessage()
	{
		return FilteringCondition.newBuilder().build();
	}
	
	public String messageName()
	{
		return FilteringCondition.class.getSimpleName();
	}
	
	public String messageFullName()
	{
		return FilteringCondition.class.getName();
	}
	
	public Class<? super FilteringCondition> typeClass()
	{
		return FilteringCondition.class;
	}
	
	/**
	 * A tag seen twice keeps its last value, since each case overwrites the builder field.
	 */
	public void mergeFrom(Input input, FilteringCondition message) throws IOException
	{
	    com.ibm.srm.utils.api.datamodel.FilteringCondition.Builder builder = message.toBuilder();
		while(true)
		{
			int number = input.readFieldNumber(this);
			switch(number)
			{
				case 0:
					return;
				case 1:
					builder.setColumn(input.readString());
					break;
				case 2:
					builder.setCondition(input.readString());
					break;
				case 3:
					builder.setOperator(com.ibm.srm.utils.api.datamodel.ConditionOperator.forNumber(input.readEnum()));
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}
	
	public void writeTo(Output output, FilteringCondition message) throws IOException
	{
		// An empty string still counts as set and is written; only null is skipped.
		if(message.getColumn() != null)
			output.writeString(1, message.getColumn(), false);
		
		if(message.getCondition() != null)
			output.writeString(2, message.getCondition(), false);
		
		// Operator number 0 is never sent, so a reader sees it only as the absent case.
		if(message.getOperator() != null && message.getOperator().getNumber() != 0)
			output.writeEnum(3, message.getOperator().getNumber(), false);
	}

}
