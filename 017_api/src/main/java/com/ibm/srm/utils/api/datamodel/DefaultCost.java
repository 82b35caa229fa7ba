/*
 * Holds the default cost settings: two flags plus fifteen float rates, covering block, object and
 * file storage and tiers 0 to 9. It converts them to and from JSON and protobuf. JSON is parsed by
 * Gson and merged into a new builder. Protobuf is merged by protostuff into an empty built
 * instance through the shared SCHEMA. JSON output writes only values that differ from their
 * defaults, so the output stays small, while equals and hashCode compare every field.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DefaultCostBuilder;
import com.ibm.srm.utils.api.datamodel.impl.DefaultCostSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class DefaultCost extends Message
{
	private static final Schema<DefaultCost> SCHEMA;
	static
	{
		RuntimeSchema.register(DefaultCost.class, DefaultCostSchema.getInstance());
		SCHEMA = DefaultCostSchema.getInstance();
	}
	
	/**
	 * Every field starts at false or 0.0f, the same values getJsonObject leaves out, so a default
	 * instance serializes to an empty JSON object.
	 */
	protected boolean includeCosts = false;
	protected boolean chargeCopyData = false;
	protected float costBlockStorage = 0.0f;
	protected float costObjectStorage = 0.0f;
	protected float costFileStorage = 0.0f;
	protected float costTier0 = 0.0f;
	protected float costTier1 = 0.0f;
	protected float costTier2 = 0.0f;
	protected float costTier3 = 0.0f;
	protected float costTier4 = 0.0f;
	protected float costTier5 = 0.0f;
	protected float costTier6 = 0.0f;
	protected float costTier7 = 0.0f;
	protected float costTier8 = 0.0f;
	protected float costTier9 = 0.0f;
	
	protected DefaultCost() { }
	
	public boolean isIncludeCosts() { return this.includeCosts; }
	public boolean isChargeCopyData() { return this.chargeCopyData; }
	public float getCostBlockStorage() { return this.costBlockStorage; }
	public float getCostObjectStorage() { return this.costObjectStorage; }
	public float getCostFileStorage() { return this.costFileStorage; }
	public float getCostTier0() { return this.costTier0; }
	public float getCostTier1() { return this.costTier1; }
	public float getCostTier2() { return this.costTier2; }
	public float getCostTier3() { return this.costTier3; }
	public float getCostTier4() { return this.costTier4; }
	public float getCostTier5() { return this.costTier5; }
	public float getCostTier6() { return this.costTier6; }
	public float getCostTier7() { return this.costTier7; }
	public float getCostTier8() { return this.costTier8; }
	public float getCostTier9() { return this.costTier9; }

	/**
	 * Each property has a getter and a setter that returns the builder for chaining; clear and
	 * mergeJsonObject act on the whole builder before build() produces the instance.
	 */
	public interface Builder
	{
		boolean isIncludeCosts();
		Builder setIncludeCosts(boolean includeCosts);

		boolean isChargeCopyData();
		Builder setChargeCopyData(boolean chargeCopyData);

		float getCostBlockStorage();
		Builder setCostBlockStorage(float costBlockStorage);
		
		float getCostObjectStorage();
		Builder setCostObjectStorage(float costObjectStorage);
		
		float getCostFileStorage();
		Builder setCostFileStorage(float costFileStorage);
		
		float getCostTier0();
		Builder setCostTier0(float costTier0);

		float getCostTier1();
		Builder setCostTier1(float costTier1);

		float getCostTier2();
		Builder setCostTier2(float costTier2);

		float getCostTier3();
		Builder setCostTier3(float costTier3);

		float getCostTier4();
		Builder setCostTier4(float costTier4);

		float getCostTier5();
		Builder setCostTier5(float costTier5);

		float getCostTier6();
		Builder setCostTier6(float costTier6);

		float getCostTier7();
		Builder setCostTier7(float costTier7);

		float getCostTier8();
		Builder setCostTier8(float costTier8);

		float getCostTier9();
		Builder setCostTier9(float costTier9);

		DefaultCost build();
		Builder clear();
		Builder mergeJsonObject(JsonObject json) throws IOException;
	}

	/**
	 * The returned builder is this same object, not a copy; the cast throws ClassCastException
	 * unless the runtime class implements Builder.
	 */
	public Builder toBuilder() { return (Builder) this; }

	public static Builder newBuilder() { return new DefaultCostBuilder(); }

	/**
	 * A null object gives null. Any failure, Errors included, becomes an IOException, so one
	 * thrown by mergeJsonObject ends up wrapped twice.
	 */
	public static DefaultCost fromJsonObject(JsonObject obj) throws IOException
	{
		if (obj == null) return null;
		
		try
		{ return DefaultCost.newBuilder().mergeJsonObject(obj).build(); }
		catch (Throwable t)
		{ throw new IOException(t); }
	}

	/**
	 * A null stream throws while a null String returns null in the other overload. The stream is
	 * read with the platform default charset and left open. A JSON null literal yields null, and
	 * non-object JSON fails in getAsJsonObject and is wrapped as IOException.
	 */
	public static DefaultCost fromJSON(InputStream in) throws IOException
	{
		if (in == null) throw new IOException("InputStream is null");
		
		try
		{
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
			else return DefaultCost.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t)
		{ throw new IOException(t); }
	}

	public static DefaultCost fromJSON(String json) throws IOException
	{
		if (json == null) return null;
		
		try
		{
			JsonElement elem = new JsonParser().parse(json);
			if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
			else return DefaultCost.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t)
		{ throw new IOException(t); }
	}

	/**
	 * Fields missing from the protobuf input keep the defaults of the empty instance built first.
	 */
	public static DefaultCost fromProtobuf(InputStream in) throws IOException
	{
		if (in == null) throw new IOException("InputStream is null");

		DefaultCost instance = DefaultCost.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

        return instance;
	}

	public static DefaultCost fromProtobuf(byte[] protobuf) throws IOException
	{
		if (protobuf == null) throw new IOException("Protobuf array is null");
		
		DefaultCost instance = DefaultCost.newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

        return instance;
	}

	@Override
	protected Schema<DefaultCost> getSchema() { return SCHEMA; }

	/**
	 * A flag is written only when true, and a rate only when it is nonzero and finite. For
	 * example, costTier3 = 1.5f gives "costTier3": 1.5, while NaN, infinities, 0.0f and -0.0f
	 * leave the key out; -0.0f is omitted because -0.0f != 0.0f is false.
	 */
	@Override
	protected JsonObject getJsonObject()
	{
		JsonObject json = new JsonObject();
		if (this.includeCosts) json.addProperty("includeCosts", this.includeCosts);
		if (this.chargeCopyData) json.addProperty("chargeCopyData", this.chargeCopyData);
		if ((this.costBlockStorage != 0.0f) && Float.isFinite(this.costBlockStorage)) json.addProperty("costBlockStorage", this.costBlockStorage);
		if ((this.costObjectStorage != 0.0f) && Float.isFinite(this.costObjectStorage)) json.addProperty("costObjectStorage", this.costObjectStorage);
		if ((this.costFileStorage != 0.0f) && Float.isFinite(this.costFileStorage)) json.addProperty("costFileStorage", this.costFileStorage);
		if ((this.costTier0 != 0.0f) && Float.isFinite(this.costTier0)) json.addProperty("costTier0", this.costTier0);
		if ((this.costTier1 != 0.0f) && Float.isFinite(this.costTier1)) json.addProperty("costTier1", this.costTier1);
		if ((this.costTier2 != 0.0f) && Float.isFinite(this.costTier2)) json.addProperty("costTier2", this.costTier2);
		if ((this.costTier3 != 0.0f) && Float.isFinite(this.costTier3)) json.addProperty("costTier3", this.costTier3);
		if ((this.costTier4 != 0.0f) && Float.isFinite(this.costTier4)) json.addProperty("costTier4", this.costTier4);
		if ((this.costTier5 != 0.0f) && Float.isFinite(this.costTier5)) json.addProperty("costTier5", this.costTier5);
		if ((this.costTier6 != 0.0f) && Float.isFinite(this.costTier6)) json.addProperty("costTier6", this.costTier6);
		if ((this.costTier7 != 0.0f) && Float.isFinite(this.costTier7)) json.addProperty("costTier7", this.costTier7);
		if ((this.costTier8 != 0.0f) && Float.isFinite(this.costTier8)) json.addProperty("costTier8", this.costTier8);
		if ((this.costTier9 != 0.0f) && Float.isFinite(this.costTier9)) json.addProperty("costTier9", this.costTier9);
		return json;
	}

	/**
	 * Objects.equals boxes each value, and Float.equals compares bit patterns, so two NaN rates
	 * count as equal while 0.0f and -0.0f do not, even though JSON omits both zeros. The other
	 * object is read through its getters while this one uses fields directly.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof DefaultCost)) return false;
		if (obj == this) return true;
		
		boolean equal = true;
		
		equal = equal && Objects.equals(this.includeCosts, ((DefaultCost) obj).isIncludeCosts());
		equal = equal && Objects.equals(this.chargeCopyData, ((DefaultCost) obj).isChargeCopyData());
		equal = equal && Objects.equals(this.costBlockStorage, ((DefaultCost) obj).getCostBlockStorage());
		equal = equal && Objects.equals(this.costObjectStorage, ((DefaultCost) obj).getCostObjectStorage());
		equal = equal && Objects.equals(this.costFileStorage, ((DefaultCost) obj).getCostFileStorage());
		equal = equal && Objects.equals(this.costTier0, ((DefaultCost) obj).getCostTier0());
		equal = equal && Objects.equals(this.costTier1, ((DefaultCost) obj).getCostTier1());
		equal = equal && Objects.equals(this.costTier2, ((DefaultCost) obj).getCostTier2());
		equal = equal && Objects.equals(this.costTier3, ((DefaultCost) obj).getCostTier3());
		equal = equal && Objects.equals(this.costTier4, ((DefaultCost) obj).getCostTier4());
		equal = equal && Objects.equals(this.costTier5, ((DefaultCost) obj).getCostTier5());
		equal = equal && Objects.equals(this.costTier6, ((DefaultCost) obj).getCostTier6());
		equal = equal && Objects.equals(this.costTier7, ((DefaultCost) obj).getCostTier7());
		equal = equal && Objects.equals(this.costTier8, ((DefaultCost) obj).getCostTier8());
		equal = equal && Objects.equals(this.costTier9, ((DefaultCost) obj).getCostTier9());

		return equal;
	}

	/**
	 * Each step boxes the value, so a flag adds Boolean.hashCode (1231 for true, 1237 for false)
	 * and a rate adds Float.hashCode of its bits. This matches the bitwise equality in equals, so
	 * equal objects always hash alike.
	 */
	@Override
	public int hashCode() 
	{
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(this.includeCosts);
		hash = 31 * hash + Objects.hashCode(this.chargeCopyData);
		hash = 31 * hash + Objects.hashCode(this.costBlockStorage);
		hash = 31 * hash + Objects.hashCode(this.costObjectStorage);
		hash = 31 * hash + Objects.hashCode(this.costFileStorage);
		hash = 31 * hash + Objects.hashCode(this.costTier0);
		hash = 31 * hash + Objects.hashCode(this.costTier1);
		hash = 31 * hash + Objects.hashCode(this.costTier2);
		hash = 31 * hash + Objects.hashCode(this.costTier3);
		hash = 31 * hash + Objects.hashCode(this.costTier4);
		hash = 31 * hash + Objects.hashCode(this.costTier5);
		hash = 31 * hash + Objects.hashCode(this.costTier6);
		hash = 31 * hash + Objects.hashCode(this.costTier7);
		hash = 31 * hash + Objects.hashCode(this.costTier8);
		hash = 31 * hash + Objects.hashCode(this.costTier9);
		return hash;
	}
}
