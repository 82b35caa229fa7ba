/*
 * Serialises CassandraResults as repeated field 1, each element a nested CassandraResult handled
 * by CassandraResultSchema. writeTo emits one field-1 entry for each non-null result. mergeFrom
 * appends one result for each field-1 entry it reads, so element order is kept through a round
 * trip.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.CassandraResult;
import com.ibm.srm.utils.api.datamodel.CassandraResults;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * CassandraResults data schema for protostuff serialization and deserialization.   
 */
public class CassandraResultsSchema implements Schema<CassandraResults>
{	
	private static CassandraResultsSchema instance = new CassandraResultsSchema();
	
	/**
	 * Private Constructor.   
	 */
	private CassandraResultsSchema()
	{
		
	}
	
	/**
	 * Returns a static instance of CassandraResultsSchema.   
	 * 
	 * @return CassandraResultsSchema   
	 */
	public static CassandraResultsSchema getInstance()
	{
		return instance;
	}

	@Override
	public String getFieldName(int number)
	{
		switch (number)
		{
		case 1:
			return "results";
		default:
			return null;
		}
	}
	
	@Override
	public int getFieldNumber(String name)
	{
		switch (name)
		{
		case "results":
			return 1;
        default:
            return 0;
        }
	}

	@Override
	public boolean isInitialized(CassandraResults message)
	{
		return true;
	}

	@Override
	public CassandraResults newMessage()
	{
		return CassandraResults.newBuilder().build();
	}

	@Override
	public String messageName()
	{
		return CassandraResults.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return CassandraResults.class.getName();
	}

	@Override
	public Class<? super CassandraResults> typeClass()
	{
		return CassandraResults.class;
	}

	@Override
	public void mergeFrom(Input input, CassandraResults message) throws IOException
	{
		CassandraResults.Builder builder = message.toBuilder();
		boolean done = false;
		while(!done)
        {
            int number = input.readFieldNumber(this);
            switch (number)
            {
                case 0:
                    return;
                
                case 1:
                    // Passing null to mergeObject starts a fresh nested message from
                    // CassandraResultSchema. Each field-1 entry adds one element rather than
                    // replacing the list.
                    builder.addResults(input.mergeObject(null, CassandraResultSchema.getInstance()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
	}

	@Override
	public void writeTo(Output output, CassandraResults message) throws IOException
	{
		// A null or empty list writes nothing at all.
		if(message.getResults() != null && message.getResults().size() != 0)
		{
			for(CassandraResult obj : message.getResults())
			{
				// Null elements are dropped, so fewer may come back: a list of [a, null, b] reads
				// back as [a, b]. The final true marks field 1 as repeated.
				if(obj != null)
				{
					output.writeObject(1, obj, CassandraResultSchema.getInstance(), true);
				}
			}
		}
	}
}
