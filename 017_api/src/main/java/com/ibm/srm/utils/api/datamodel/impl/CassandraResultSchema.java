/*
 * Maps the four fields of CassandraResult (query, success, result, error) to protostuff numbers 1
 * to 4 through one shared stateless instance. mergeFrom reads tagged values into the message's
 * builder until it meets field number 0. writeTo emits only non-default values.
 * CassandraResultsSchema uses this schema for each nested result.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.CassandraResult;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * CassandraResult data schema for protostuff serialization and deserialization.   
 */
public class CassandraResultSchema implements Schema<CassandraResult>
{	
	/**
	 * Created when the class loads. With the private constructor, getInstance is the only way to
	 * reach it.
	 */
	private static CassandraResultSchema instance = new CassandraResultSchema();
	
	/**
	 * Private Constructor.   
	 */
	private CassandraResultSchema()
	{
		
	}
	
	/**
	 * Returns a static instance of CassandraResultSchema.   
	 * 
	 * @return CassandraResultSchema   
	 */
	public static CassandraResultSchema getInstance()
	{
		return instance;
	}

	@Override
	public String getFieldName(int number)
	{
		switch (number)
		{
		case 1:
			return "query";
		case 2:
			return "success";
		case 3:
			return "result";
		case 4:
			return "error";
		default:
			return null;
		}
	}
	
	@Override
	public int getFieldNumber(String name)
	{
		// An unknown name gives 0, which is never a valid number here. A null name throws
		// NullPointerException from the string switch.
		switch (name)
        {
		case "query":
			return 1;
		case "success":
			return 2;
		case "result":
			return 3;
		case "error":
			return 4;
        default:
            return 0;
        }
	}

	@Override
	public boolean isInitialized(CassandraResult message)
	{
		return true;
	}

	@Override
	public CassandraResult newMessage()
	{
		return CassandraResult.newBuilder().build();
	}

	@Override
	public String messageName()
	{
		return CassandraResult.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return CassandraResult.class.getName();
	}

	@Override
	public Class<? super CassandraResult> typeClass()
	{
		return CassandraResult.class;
	}

	@Override
	public void mergeFrom(Input input, CassandraResult message) throws IOException
	{
	    // All values read go to this builder. A field number that repeats overwrites the earlier
	    // value.
	    CassandraResult.Builder builder = message.toBuilder();
		boolean done = false;
        while (!done)
        {
            int number = input.readFieldNumber(this);
            switch (number)
            {
                case 0:
                    return;
                
                case 1:
                    builder.setQuery(input.readString());
                    break;
                case 2:
                    // success is sent as uint32, and any nonzero value counts as true.
                    builder.setSuccess(input.readUInt32() != 0);
                    break;
                case 3:
                    builder.setResult(input.readString());
                    break;
                case 4:
                    builder.setError(input.readString());
                    break;
                default:
                    // Numbers other than 1 to 4 go to the Input's unknown-field handling. This is
                    // the last case, so control falls out of the switch and the loop reads the
                    // next number.
                    input.handleUnknownField(number, this);
            }
        }
	}

	@Override
	public void writeTo(Output output, CassandraResult message) throws IOException
	{
		// Null strings and a false success are omitted, so a cleared result writes nothing at all.
		// Empty strings are still sent.
		if(message.getQuery() != null)
		{
			output.writeString(1, message.getQuery(), false);
		}
		if(message.isSuccess())
		{
			output.writeUInt32(2, 1, false);
		}
		if(message.getResult() != null)
		{
			output.writeString(3, message.getResult(), false);
		}
		if(message.getError() != null)
		{
			output.writeString(4, message.getError(), false);
		}
	}
}
