package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ReportBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ReportSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * Describes a report: its definition, schedule, delivery options and default cost.
 * 
 * </p><p>
 * Details:<br/>
 * (1) <b>reportDefinition:</b> The ReportDefinition.<br/>
 * (2) <b>schedule:</b> The Schedule to assign to this report.<br/>
 * (3) <b>deliveryOptions:</b> List of ReportDeliveryOptions for this report.<br/>
 * (4) <b>defaultCost:</b> The default cost of the report.
 * </p>
 */
public class Report extends Message
{
	/**
	 * Registers ReportSchema with protostuff when the class loads, so serializing nested Reports,
	 * for example inside ReportAction, uses that schema.
	 */
	static
	{
		RuntimeSchema.register(Report.class,
				ReportSchema.getInstance());
	}
	/**
	 * The schema used by both fromProtobuf overloads and returned by getSchema.
	 */
	private static final Schema<com.ibm.srm.utils.api.datamodel.Report> SCHEMA = ReportSchema.getInstance();
	public interface Builder 
	{
		/** @return the ReportDefinition */
		com.ibm.srm.utils.api.datamodel.ReportDefinition getReportDefinition();
		/** @return a ReportDefinition Builder to build the resulting object offline */
		com.ibm.srm.utils.api.datamodel.ReportDefinition.Builder getReportDefinitionBuilder();

		/** 
		 * Sets the value of the ReportDefinition
		 * @param reportDefinition the ReportDefinition to set
		 * @return 'this' builder object
		 */
		Builder setReportDefinition(final com.ibm.srm.utils.api.datamodel.ReportDefinition reportDefinition);

		/** 
		 * Sets the value of the ReportDefinition from an embedded builder
		 * @param reportDefinitionBuilder the builder for the embedded ReportDefinition
		 * @return 'this' builder object
		 */
		Builder setReportDefinition(final com.ibm.srm.utils.api.datamodel.ReportDefinition.Builder reportDefinitionBuilder);

		/** @return the Schedule */
		com.ibm.srm.utils.api.datamodel.Schedule getSchedule();
		/** @return a Schedule Builder to build the resulting object offline */
		com.ibm.srm.utils.api.datamodel.Schedule.Builder getScheduleBuilder();

		/** 
		 * Sets the value of the Schedule
		 * @param schedule the Schedule to set
		 * @return 'this' builder object
		 */
		Builder setSchedule(final com.ibm.srm.utils.api.datamodel.Schedule schedule);

		/** 
		 * Sets the value of the Schedule from an embedded builder
		 * @param scheduleBuilder the builder for the embedded Schedule
		 * @return 'this' builder object
		 */
		Builder setSchedule(final com.ibm.srm.utils.api.datamodel.Schedule.Builder scheduleBuilder);

		/** @return the List of ReportDeliveryOptions for this report */
		List<com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions> getDeliveryOptions();
		/** @return the List of ReportDeliveryOptions for this report */
		List<com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions> getDeliveryOptionsList();
		/** @return the size of the 'deliveryOptions' List */
		int getDeliveryOptionsCount();

		/** 
		 * Sets the value of the list field
		 * @param deliveryOptions the list of ReportDeliveryOptions for this report to set 
		 * @return 'this' builder object
		 */
		Builder setDeliveryOptions(final List<com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions> deliveryOptions);

		/** 
		 * Adds one ReportDeliveryOptions for this report
		 * @param deliveryOption the ReportDeliveryOptions for this report to add
		 * @return 'this' builder object
		 */
		Builder addDeliveryOptions(final com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions deliveryOption);

		/** 
		 * Adds one ReportDeliveryOptions for this report from an embedded builder
		 * @param deliveryOptionBuilder the builder for the embedded ReportDeliveryOptions
		 * @return 'this' builder object
		 */
		Builder addDeliveryOptions(final com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions.Builder deliveryOptionBuilder);

		/** 
		 * Adds one or more ReportDeliveryOptions objects to this report
		 * @param deliveryOptions the Collection (List, Set, etc) of ReportDeliveryOptions objects to add
		 * @return 'this' builder object
		 */
		Builder addAllDeliveryOptions(final Collection<com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions> deliveryOptions);

		/** 
		 * Removes one ReportDeliveryOptions for this report if it is present
		 * @param deliveryOption the ReportDeliveryOptions for this report to remove
		 * @return 'this' builder object
		 */
		Builder removeDeliveryOptions(final com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions deliveryOption);

		/** 
		 * Removes one ReportDeliveryOptions for this report if it is present using an embedded builder
		 * @param deliveryOptionBuilder the builder for the embedded ReportDeliveryOptions
		 * @return 'this' builder object
		 */
		Builder removeDeliveryOptions(final com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions.Builder deliveryOptionBuilder);

		/** @return the default DefaultCost */
		com.ibm.srm.utils.api.datamodel.DefaultCost getDefaultCost();
		/** @return a DefaultCost Builder to build the resulting object offline */
		com.ibm.srm.utils.api.datamodel.DefaultCost.Builder getDefaultCostBuilder();

		/** 
		 * Sets the value of the DefaultCost
		 * @param defaultCost the DefaultCost to set
		 * @return 'this' builder object
		 */
		Builder setDefaultCost(final com.ibm.srm.utils.api.datamodel.DefaultCost defaultCost);

		/** 
		 * Sets the value of the DefaultCost from an embedded builder
		 * @param defaultCostBuilder the builder for the embedded DefaultCost
		 * @return 'this' builder object
		 */
		Builder setDefaultCost(final com.ibm.srm.utils.api.datamodel.DefaultCost.Builder defaultCostBuilder);

		/** @return a new immutable Report bean initialized from this builder */
		Report build();
		/** Clears out this Builder */
		Builder clear();
		/** 
		 * Merges Builder fields with fields from a JsonObject
		 * @param jobj the fields to merge
		 * @throws IOException if any protobuf or JSON conversion errors occur
		 * @return 'this' builder object
		 */
		Builder mergeJsonObject(JsonObject jobj) throws IOException;
	}

	/**
	 * Protected so that instances are made only through ReportBuilder or the factory methods.
	 */
	protected Report() {} // constructor for new builders

	//=== FIELDS ===
	protected com.ibm.srm.utils.api.datamodel.ReportDefinition reportDefinition = null;
	protected com.ibm.srm.utils.api.datamodel.Schedule schedule = null;
	/**
	 * Null means unset. An empty list is still written as "deliveryOptions": [] and compares
	 * unequal to null.
	 */
	protected List<com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions> deliveryOptions = null;
	protected com.ibm.srm.utils.api.datamodel.DefaultCost defaultCost = null;

	//=== PUBLIC METHODS ===
	/** @return reportDefinition the ReportDefinition */
	public com.ibm.srm.utils.api.datamodel.ReportDefinition getReportDefinition()
	{
		return this.reportDefinition;
	}
	
	/** @return schedule the Schedule */
	public com.ibm.srm.utils.api.datamodel.Schedule getSchedule()
	{
		return this.schedule;
	}
	
	/** @return deliveryOptions the List of ReportDeliveryOptions for this report */
	public List<com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions> getDeliveryOptions()
	{
		return this.deliveryOptions;
	}
		
	/** @return deliveryOptions the List of ReportDeliveryOptions for this report */
	public List<com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions> getDeliveryOptionsList()
	{
		// An alias that returns the same list object as getDeliveryOptions.
		return getDeliveryOptions();
	}
	
	/** @return the size of the 'deliveryOptions' List */
	public int getDeliveryOptionsCount()
	{
		// Returns 0 for an unset list instead of throwing.
		return getDeliveryOptions() != null ? getDeliveryOptions().size() : 0;
	}
	
	/** @return defaultCost the default DefaultCost */
	public com.ibm.srm.utils.api.datamodel.DefaultCost getDefaultCost()
	{
		return this.defaultCost;
	}
	
	/** @return 'this' viewed as a Builder */
	public Builder toBuilder()
	{
		// The cast succeeds only on builder instances. Changes made through the returned view
		// change this object.
		return (Builder)this;
	}

	/** @return a new <b>mutable</b> empty Report builder */
	public static Builder newBuilder()
	{
		return new ReportBuilder();
	}

	/**
	 * Creates a new immutable Report instance from a JSON object
	 * @param jobj the JsonObject containing the field data
	 * @throws IOException if any Protobuf or JSON conversion errors occur
	 * @return the new Report instance built from the JSON
	 */
	public static Report fromJsonObject(final JsonObject jobj) throws IOException
	{
		if (jobj == null) return null;
		try {
			// Any failure during merge or build, including a RuntimeException, comes out as
			// IOException.
			return newBuilder().mergeJsonObject(jobj).build();
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}

	/**
	 * Creates a new immutable Report instance from a JSON document
	 * @param in the {@link InputStream} from which to read the field data
	 * @throws IOException if any Protobuf or JSON conversion errors occur
	 * @return the new Report instance built from the JSON
	 */
	public static Report fromJSON(final InputStream in) throws IOException {
		// A null stream throws, while the String overload returns null for null input.
		if (in == null) throw new IOException("InputStream is null");
		try {
			JsonElement je = new JsonParser().parse(new InputStreamReader(in));
			// A document that is just the literal null gives a null Report.
			if (je == null || JsonNull.class.isAssignableFrom(je.getClass())) { return null; }
            // Input that is not an object, such as an array, fails in getAsJsonObject and is
            // wrapped below.
            return fromJsonObject(je.getAsJsonObject());
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}

	/**
	 * Creates a new immutable Report instance from a JSON document
	 * @param json the String containing the JSON to deserialize field data from
	 * @throws IOException if any Protobuf or JSON conversion errors occur
	 * @return the new Report instance built from the JSON
	 */
	public static Report fromJSON(final String json) throws IOException {
		// A null string gives null, with no exception.
		if (json == null) return null;
		try {
			JsonElement je = new JsonParser().parse(json);
			if (je == null || JsonNull.class.isAssignableFrom(je.getClass())) { return null; }
            return fromJsonObject(je.getAsJsonObject());
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}

	/**
	 * Creates a new immutable Report instance from a Protobuf document
	 * @param in the {@link InputStream} from which to read the field data
	 * @throws IOException if any Protobuf conversion errors occur
	 * @return the new Report instance built from the Protobuf
	 */
	public static Report fromProtobuf(final InputStream in) throws IOException {
		if (in == null) throw new IOException("InputStream is null");
		// Fields missing from the protobuf input stay null on the returned instance.
		Report instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	/**
	 * Creates a new immutable Report instance from a Protobuf document
	 * @param protobuf the byte array from which to read the field data
	 * @throws IOException if any Protobuf conversion errors occur
	 * @return the new Report instance built from the Protobuf
	 */
	public static Report fromProtobuf(final byte[] protobuf) throws IOException {
		// A null array is rejected. Decoding errors from ProtobufIOUtil go straight through
		// without wrapping.
		if (protobuf == null) throw new IOException("Protobuf array is null");
		Report instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	@Override
	protected Schema<com.ibm.srm.utils.api.datamodel.Report> getSchema() { return SCHEMA; }

	/**
	 * Nested messages are serialized by recursing through their own getJsonObject, and null fields
	 * are left out entirely.
	 */
	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		if(reportDefinition != null) {
			json.add("reportDefinition", reportDefinition.getJsonObject());
		}
		if(schedule != null) {
			json.add("schedule", schedule.getJsonObject());
		}
		if(deliveryOptions != null) {
			JsonArray jsonArray = new JsonArray();
			// Every element is dereferenced, so a null entry in the list would throw
			// NullPointerException here.
			for(com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions obj: deliveryOptions) {
				jsonArray.add(obj.getJsonObject());
			}
			json.add("deliveryOptions", jsonArray);
		}
		if(defaultCost != null) {
			json.add("defaultCost", defaultCost.getJsonObject());
		}
		return json;
	}

	/**
	 * Field-by-field equality comparison. A null argument is never considered to be equal.
	 * @return true if and only if both objects are equivalent.  
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (!(obj instanceof Report)) return false;
		if (obj == this) return true;

		boolean equal = true;
		
		// A non-Report argument was rejected above, so the cast is safe. The fields
		// are compared in declaration order.
		equal = equal ? java.util.Objects.equals(this.reportDefinition, ((Report)obj).getReportDefinition()) : false;
		equal = equal ? java.util.Objects.equals(this.schedule, ((Report)obj).getSchedule()) : false;
		// List equality depends on order, so the same options in a different order are not equal.
		equal = equal ? java.util.Objects.equals(this.deliveryOptions, ((Report)obj).getDeliveryOptions()) : false;
		equal = equal ? java.util.Objects.equals(this.defaultCost, ((Report)obj).getDefaultCost()) : false;
		
		return equal;
	}

	/**
	 * Computes a hash code based on this object's inner values. If two objects are {@link #equals(Object)}, it implies that
	 * their hash codes must also be the same. However, two objects with the same hash code may or may not be equal.
	 */
	@Override
	public int hashCode()
	{
		// Folds fields in the same order as equals, keeping hashCode consistent with it.
		int hash = 7;

		hash = 31 * hash + java.util.Objects.hashCode(this.reportDefinition);
		hash = 31 * hash + java.util.Objects.hashCode(this.schedule);
		hash = 31 * hash + java.util.Objects.hashCode(this.deliveryOptions);
		hash = 31 * hash + java.util.Objects.hashCode(this.defaultCost);
	
		return hash;
	}
}
