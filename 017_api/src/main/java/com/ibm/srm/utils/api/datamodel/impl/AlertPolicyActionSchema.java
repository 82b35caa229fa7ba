/*
 * Protostuff schema that reads and writes AlertPolicyAction as numbered fields: 1 for action, 2
 * for policyUUID, 4 for systemUUIDs and 5 for name. getFieldName and getFieldNumber must agree
 * with the numbers used in mergeFrom and writeTo. One shared instance is created eagerly and
 * returned by getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AlertPolicyAction;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class AlertPolicyActionSchema implements Schema<AlertPolicyAction>
{
	private static AlertPolicyActionSchema instance = new AlertPolicyActionSchema();

	private AlertPolicyActionSchema()
	{
	}

	public static AlertPolicyActionSchema getInstance()
	{
		return instance;
	}

	@Override
	public String getFieldName(int number)
	{
		switch(number)
		{
		case 1:
			return "action";
		case 2:
			return "policyUUID";
		case 4:
			return "systemUUIDs";
		case 5:
			return "name";
		// Numbers not listed, including 3, have no name; getFieldNumber likewise gives 0 for an
		// unknown name, the same value that ends the read loop in mergeFrom.
		default:
			return null;
		}
	}

	@Override
	public int getFieldNumber(String name)
	{
		switch(name)
		{
		case "action":
			return 1;
		case "policyUUID":
			return 2;
		case "systemUUIDs":
			return 4;
		case "name":
			return 5;
		default:
			return 0;
		}
	}

	@Override
	public boolean isInitialized(AlertPolicyAction message)
	{
		return true;
	}

	@Override
	public AlertPolicyAction newMessage()
	{
		return AlertPolicyAction.newBuilder().build();
	}

	@Override
	public String messageName()
	{
		return AlertPolicyAction.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return AlertPolicyAction.class.getName();
	}

	@Override
	public Class<? super AlertPolicyAction> typeClass()
	{
		return AlertPolicyAction.class;
	}

	@Override
	public void mergeFrom(Input input, AlertPolicyAction message) throws IOException
	{
		AlertPolicyAction.Builder builder = message.toBuilder();
		
		int number;
		// Reading continues until readFieldNumber returns 0. Each occurrence of field 2 or 4
		// appends one string, so repeated entries accumulate, while fields 1 and 5 keep the last
		// value read. Unlisted numbers are passed to handleUnknownField.
		while ((number = input.readFieldNumber(this)) != 0)
		{
			switch(number)
			{
			case 1:
				builder.setAction(AlertPolicyAction.AlertPolicyUpdateAction.forNumber(input.readEnum()));
				break;
			case 2:
				builder.addPolicyUUID(input.readString());
				break;
			case 4:
				builder.addSystemUUIDs(input.readString());
				break;
			case 5:
				builder.setName(input.readString());
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
		
	}

	@Override
	public void writeTo(Output output, AlertPolicyAction message) throws IOException
	{
		// Action number 0 is the value setAction(null) stores, so it is left out; a null action is
		// also left out.
		if (message.getAction() != null && message.getAction().getNumber() != 0)
		{
			output.writeEnum(1, message.getAction().getNumber(), false);
		}

		if (message.getPolicyUUID() != null  && message.getPolicyUUID().size() != 0)
		{
			for (String obj : message.getPolicyUUID())
			{
				// Null list entries are skipped, and each remaining string is written as its own
				// repeated field 2 entry, which matches the one string per read in mergeFrom.
				if (obj != null)
				{
					output.writeString(2, obj, true);
				}
			}
		}

		if (message.getSystemUUIDs() != null && message.getSystemUUIDs().size() != 0)
		{
			for (String obj : message.getSystemUUIDs())
			{
				if (obj != null)
				{
					output.writeString(4, obj, true);
				}
			}
		}

		if (message.getName() != null)
		{
			output.writeString(5, message.getName(), false);
		}

	}
}
