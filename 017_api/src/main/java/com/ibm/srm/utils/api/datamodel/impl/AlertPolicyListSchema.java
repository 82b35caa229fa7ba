/*
 * Protostuff schema for AlertPolicyList. Its only field, number 1, is a repeated nested
 * AlertPolicy encoded with AlertPolicySchema. Reading appends one policy for each occurrence of
 * field 1, and writing emits one nested message for each non-null policy.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AlertPolicy;
import com.ibm.srm.utils.api.datamodel.AlertPolicyList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class AlertPolicyListSchema implements Schema<AlertPolicyList>
{
	private static AlertPolicyListSchema instance = new AlertPolicyListSchema();

	private AlertPolicyListSchema()
	{
	}

	public static AlertPolicyListSchema getInstance()
	{
		return instance;
	}

	@Override
	public String getFieldName(int number)
	{
		switch(number)
		{
		case 1:
			return "alertpolicies";
		default:
			return null;
		}
	}

	@Override
	public int getFieldNumber(String name)
	{
		switch(name)
		{
		case "alertpolicies":
			return 1;
		default:
			return 0;
		}
	}

	@Override
	public boolean isInitialized(AlertPolicyList message)
	{
		return true;
	}

	@Override
	public AlertPolicyList newMessage()
	{
		return AlertPolicyList.newBuilder().build();
	}

	@Override
	public String messageName()
	{
		return AlertPolicyList.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return AlertPolicyList.class.getName();
	}

	@Override
	public Class<? super AlertPolicyList> typeClass()
	{
		return AlertPolicyList.class;
	}

	@Override
	public void mergeFrom(Input input, AlertPolicyList message) throws IOException
	{
		AlertPolicyList.Builder builder = message.toBuilder();
		
		int number;
		while ((number = input.readFieldNumber(this)) != 0)
		{
			switch(number)
			{
			case 1:
				// Passing null lets Protostuff start from a fresh message from AlertPolicySchema
				// for each occurrence, and that message is then appended to the list.
				builder.addAlertpolicies(input.mergeObject(null, AlertPolicySchema.getInstance()));
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
		
	}

	@Override
	public void writeTo(Output output, AlertPolicyList message) throws IOException
	{
		// A null or empty list writes no field 1 at all. Null entries are skipped, and repeated is
		// true because field 1 may occur many times.
		if (message.getAlertpolicies() != null  && message.getAlertpolicies().size() != 0)
		{
			for (AlertPolicy obj : message.getAlertpolicies())
			{
				if (obj != null)
				{
					output.writeObject(1, obj, AlertPolicySchema.getInstance(), true);
				}
			}
		}

	}
}
