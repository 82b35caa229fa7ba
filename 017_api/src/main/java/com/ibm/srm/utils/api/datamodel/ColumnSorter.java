/*
 * Describes one sort key made of three parts: a statistic, a direction flag, and a single column
 * slot. The slot holds either a numeric metric id, stored as a Short, or a property name, stored
 * as a String. The transient byte columnCase records which of the two the slot holds, and the
 * metric and property getters and the JSON writer all branch on it. Instances are read from JSON
 * through the builder's mergeJsonObject and from protobuf through the registered schema. When
 * written back to JSON, descending and the column appear only when set.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ColumnSorterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ColumnSorterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class ColumnSorter extends Message
{
	
	/** Helper schema */
	private final static Schema<ColumnSorter> SCHEMA;
	
	static
	{
		RuntimeSchema.register(ColumnSorter.class, ColumnSorterSchema.getInstance());
		SCHEMA = ColumnSorterSchema.getInstance();
	}


	/**
	 * Defaults to the enum entry for number 0, and getStatistic restores that default if the field
	 * has been set to null.
	 */
	protected MetricStatisticsType statistic = MetricStatisticsType.forNumber(0);
	protected boolean descending = false;
	protected Object column = null;

	/**
	 * Discriminant for column: 1 means a Short metric, 2 a String property and 0 nothing. It is
	 * transient, so Java serialization drops it, and equals and hashCode ignore it, comparing only
	 * the column value.
	 */
	protected transient byte columnCase = 0;

	
	protected ColumnSorter()
	{
	}
	
	public MetricStatisticsType getStatistic()
	{
		if(this.statistic == null)
		{
			this.statistic = MetricStatisticsType.forNumber(0);
		}
		return this.statistic;
	}

	public boolean isDescending()
	{
		return this.descending;
	}

	/**
	 * Raw access to the slot, which equals uses to compare whichever variant is held.
	 */
	protected Object getColumn()
	{
		return this.column;
	}

	/**
	 * A null column always reports COLUMN_NOT_SET, whatever columnCase holds. Otherwise the byte
	 * maps through forNumber, which gives null for any value other than 0, 1 or 2.
	 */
	public ColumnCase getColumnCase()
	{
		if(this.column == null)
		{
			return ColumnCase.COLUMN_NOT_SET;
		}
		return ColumnCase.forNumber(this.columnCase);
	}

	/**
	 * Returns 0 unless the slot holds a metric. For example, column "name" with case 2 gives 0
	 * here and "name" from getProperty.
	 */
	public short getMetric()
	{
		if(this.column != null)
		{
			if(this.columnCase == (byte) 1)
			{
				return (Short) this.column;
			}
		}
		return 0;
	}

	public String getProperty()
	{
		if(this.column != null)
		{
			if(this.columnCase == (byte) 2)
			{
				return (String) this.column;
			}
		}
		return null;
	}
	
	
	public Builder toBuilder()
	{
		return (Builder) this;
	}
	
	
	public static Builder newBuilder()
	{
		return new ColumnSorterBuilder();
	}
	
	
	public static ColumnSorter fromJsonObject(JsonObject obj) throws IOException
	{
		if(obj == null)
		{
			return null;
		}

		try
		{
			return newBuilder().mergeJsonObject(obj).build();
		}
		catch(Throwable t)
		{
			throw new IOException(t);
		}
	}
	
	
	public static ColumnSorter fromJSON(InputStream in) throws IOException
	{
		if(in == null)
		{
			throw new IOException("InputStream is null");
		}

		try
		{
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
			{
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		}
		catch(Throwable t)
		{
			throw new IOException(t);
		}
	}
	
	
	public static ColumnSorter fromJSON(String json) throws IOException
	{
		if(json == null)
		{
			return null;
		}

		try
		{
			JsonElement elem = new JsonParser().parse(json);
			if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
			{
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		}
		catch(Throwable t)
		{
			throw new IOException(t);
		}
	}
	
	
	public static ColumnSorter fromProtobuf(InputStream in) throws IOException
	{
		if(in == null)
		{
			throw new IOException("InputStream is null");
		}

		ColumnSorter instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}
	
	
	public static ColumnSorter fromProtobuf(byte[] protobuf) throws IOException
	{
		if(protobuf == null)
		{
			throw new IOException("Protobuf array is null");
		}

		ColumnSorter instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}
	
	
	@Override
	protected Schema<ColumnSorter> getSchema()
	{
		return SCHEMA;
	}

	
	@Override
	protected JsonObject getJsonObject()
	{
		JsonObject json = new JsonObject();
		
		if(this.statistic != null)
		{
			json.addProperty("statistic", this.statistic.name());
		}
		// descending is written only when true, while statistic is written by enum name whenever
		// it is non-null, even at its default.
		if(this.descending != false)
		{
			json.addProperty("descending", descending);
		}
		// Case 0, or any other byte, writes no column key, so at most one of "metric" and
		// "property" appears.
		switch(this.columnCase)
		{
			case 1:
				json.addProperty("metric", (Short) column);
				break;
				
			case 2:
				json.addProperty("property", (String) column);
				break;
		}
		
		return json;
	}


	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof ColumnSorter))
		{
			return false;
		}
		
		if(obj == this)
		{
			return true;
		}
		
		boolean equal = true;
		
		equal = equal ? Objects.equals(this.statistic, ((ColumnSorter) obj).statistic) : false;
		equal = equal ? Objects.equals(this.descending, ((ColumnSorter) obj).isDescending()) : false;
		// Comparing the raw slot means a metric and a property never match, since a Short never
		// equals a String.
		equal = equal ? Objects.equals(this.column, ((ColumnSorter) obj).getColumn()) : false;
		
		return equal;
	}
	
	
	@Override
	public int hashCode()
	{
		int hash = 7;
		
		hash = 31 * hash + Objects.hashCode(this.statistic);
		// The boxed flag contributes Boolean.hashCode, which is 1231 for true and 1237 for false.
		hash = 31 * hash + Objects.hashCode(this.descending);
		hash = 31 * hash + Objects.hashCode(this.column);
		
		return hash;
	}
	
	
	public enum ColumnCase
	{
		
		COLUMN_NOT_SET(0),
		METRIC(1),
		PROPERTY(2),
		UNRECOGNIZED(-1);
		
		private int value;
		
		private ColumnCase(int value)
		{
			this.value = value;
		}
		
		public int getNumber()
		{
			return value;
		}
		
		/**
		 * Unknown numbers, including -1, return null rather than UNRECOGNIZED.
		 */
		public static ColumnCase forNumber(int value)
		{
			switch(value)
			{
				case 0:
					return COLUMN_NOT_SET;
				case 1:
					return METRIC;
				case 2:
					return PROPERTY;
				default:
					return null;
			}
		}
		
		/**
		 * Matches the exact upper-case names only. Unknown names give null, and a null argument
		 * throws NullPointerException from the string switch.
		 */
		public static ColumnCase forName(String value)
		{
			switch(value)
			{
				case "COLUMN_NOT_SET":
					return COLUMN_NOT_SET;
				case "METRIC":
					return METRIC;
				case "PROPERTY":
					return PROPERTY;
				default:
					return null;
			}
		}
		
	}
	
	
	/**
	 * ColumnSorter builder
	 */
	public interface Builder
	{
		
		public MetricStatisticsType getStatistic();
		public Builder setStatistic(MetricStatisticsType statistic);

		public boolean isDescending();
		public Builder setDescending(boolean descending);

		/**
		 * On the built object, getMetric and getProperty read the single slot according to
		 * columnCase, so only the variant recorded there is returned.
		 */
		public Builder clearColumn();

		public short getMetric();
		public Builder setMetric(short metric);

		public String getProperty();
		public Builder setProperty(String property);
		
		public ColumnSorter build();
		public Builder clear();
		public Builder mergeJsonObject(JsonObject json) throws IOException;
	};

}
