/*
 * Describes one storage subsystem for the topology view: vendor, model, type, serial number, three
 * capacities, code level, cache, IP address, element managers, a virtualizer flag and tier data,
 * with a V2 twin for each field. merge copies another subsystem's sixteen primary fields into this
 * object's V2 twins and leaves the primary fields alone, so two readings sit in one object.
 * clone_helper and toString_helper cover the same sixteen primary fields and skip the V2 twins.
 * The MODEL_ constants are label strings that the shown methods never read. The nested ID class
 * ties each entity's id to TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Entity Class for the TPC Topology View
 **/
public class GraphSubsystem extends GraphEntity
{
	/**
	 * Java serialization checks this value when reading a stored form of the class. If it stays
	 * fixed, forms written before a compatible change can still be read back.
	 */
	static final long serialVersionUID = 4124713465169195739L;

	/**
	 * Each ID made through the public ID constructors carries this TYPE.
	 */
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubsystem", false);

	// Entity Class Fields
	protected String Vendor;
	protected String VendorV2;

	protected String Model;
	protected String ModelV2;
	
	/**
	 * new String makes a distinct object, so == against the literal "ESS" or against another copy
	 * is false. Compare these labels with equals.
	 */
	public static final String MODEL_2105       = new String("ESS");
	public static final String MODEL_2107       = new String("DS8000");
	public static final String MODEL_1705       = new String("DS6000");
	public static final String MODEL_DS5K       = new String("DS5000");
	public static final String MODEL_DS4K       = new String("DS4000");
	public static final String MODEL_SVC        = new String("SVC");
	public static final String MODEL_STORWIZE   = new String("Storwize V7000");
	public static final String MODEL_XIV        = new String("XIV");
	public static final String MODEL_IFS        = new String("Storwize V7000U");
	public static final String MODEL_SONAS      = new String("SONAS");
	public static final String MODEL_ELASTIC    = new String("ELASTIC");

	/**
	 * A String field named Type sits beside the inherited nested class GraphEntity.Type. In an
	 * expression the simple name Type means this field, so the nested class has to be written as
	 * GraphEntity.Type.
	 */
	protected String Type;
	protected String TypeV2;

	protected String SerialNumber;
	protected String SerialNumberV2;

	/**
	 * The capacity and cache fields are Long objects, not long, so they can be null.
	 * toString_helper prints a null as "null", and clone passes it on unchanged.
	 */
	protected Long AllocatedCapacity;
	protected Long AllocatedCapacityV2;

	protected Long AvailableCapacity;
	protected Long AvailableCapacityV2;

	protected Long BackendStorageCapacity;
	protected Long BackendStorageCapacityV2;

	protected String CodeLevel;
	protected String CodeLevelV2;

	protected Long Cache;
	protected Long CacheV2;

	protected String IPAddress;
	protected String IPAddressV2;

	protected String DefaultElementManager;
	protected String DefaultElementManagerV2;

	protected String ElementManager;
	protected String ElementManagerV2;

	/**
	 * As a Boolean this flag has three states: true, false and null. Unboxing it straight into
	 * boolean throws NullPointerException when it is null.
	 */
	protected Boolean IsVirtualizer;
	protected Boolean IsVirtualizerV2;

	/**
	 * The tier data are kept as plain Strings, and no code here parses or checks them.
	 */
	protected String Tiers;
	protected String TiersV2;

	protected String TierCapacities;
	protected String TierCapacitiesV2;

	protected String TierFreeCapacities;
	protected String TierFreeCapacitiesV2;


	// Entity Class Constructors

	public GraphSubsystem()
	{
		// The cast selects the String overload over the GraphEntity.ID one. The null id then goes
		// through ID to pick up TYPE.
		this((String)null);
	}

	public GraphSubsystem(String id)
	{
		this(new ID(id));
	}

	public GraphSubsystem(GraphEntity.ID entityID)
	{
		super(entityID);
	}


	// Entity Class Methods

	protected void merge(GraphEntity entity)
	{
		// The cast comes before super.merge, so an entity of another class throws
		// ClassCastException and leaves this object unchanged.
		GraphSubsystem o = (GraphSubsystem)entity;

		super.merge(entity);

		// The sixteen copies are independent of one another, so their order does not matter. Each
		// one overwrites its V2 field even when the source value is null. Example: this Vendor
		// "A", other Vendor "B" gives getVendor() "A" and getVendorV2() "B".
		setVendorV2(o.Vendor);

		setModelV2(o.Model);

		setTypeV2(o.Type);

		setSerialNumberV2(o.SerialNumber);

		setAllocatedCapacityV2(o.AllocatedCapacity);

		setAvailableCapacityV2(o.AvailableCapacity);

		setBackendStorageCapacityV2(o.BackendStorageCapacity);

		setCodeLevelV2(o.CodeLevel);

		setCacheV2(o.Cache);

		setIPAddressV2(o.IPAddress);

		setDefaultElementManagerV2(o.DefaultElementManager);

		setElementManagerV2(o.ElementManager);

		setIsVirtualizerV2(o.IsVirtualizer);

		setTiersV2(o.Tiers);

		setTierCapacitiesV2(o.TierCapacities);

		setTierFreeCapacitiesV2(o.TierFreeCapacities);

	}

	protected void toString_helper(StringBuffer sb)
	{
		super.toString_helper(sb);

		// Each field is written as name=value with a trailing comma, after the superclass text.
		// For example, Vendor "A" with Model unset gives "Vendor=A,Model=null,".
		sb.append("Vendor="+Vendor+",");
		sb.append("Model="+Model+",");
		sb.append("Type="+Type+",");
		sb.append("SerialNumber="+SerialNumber+",");
		sb.append("AllocatedCapacity="+AllocatedCapacity+",");
		sb.append("AvailableCapacity="+AvailableCapacity+",");
		sb.append("BackendStorageCapacity="+BackendStorageCapacity+",");
		sb.append("CodeLevel="+CodeLevel+",");
		sb.append("Cache="+Cache+",");
		sb.append("IPAddress="+IPAddress+",");
		sb.append("DefaultElementManager="+DefaultElementManager+",");
		sb.append("ElementManager="+ElementManager+",");
		sb.append("IsVirtualizer="+IsVirtualizer+",");
		sb.append("Tiers="+Tiers+",");
		sb.append("TierCapacities="+TierCapacities+",");
		sb.append("TierFreeCapacities="+TierFreeCapacities+",");

	}


	// Entity Class clone methods

	public Object clone()
	{
		// The cast needs entityID's clone to be this class's ID. An entity built with another kind
		// of GraphEntity.ID through the third constructor throws ClassCastException here.
		GraphSubsystem o = new GraphSubsystem((ID)entityID.clone());

		clone_helper(o);

		return o;
	}

	protected void clone_helper(GraphEntity entity)
	{
		super.clone_helper(entity);

		GraphSubsystem o = (GraphSubsystem)entity;

		// References are handed over as they are, and every field type used here is immutable, so
		// sharing them does no harm. The V2 twins are not copied and start null in the clone.
		o.setVendor(Vendor);
		o.setModel(Model);
		o.setType(Type);
		o.setSerialNumber(SerialNumber);
		o.setAllocatedCapacity(AllocatedCapacity);
		o.setAvailableCapacity(AvailableCapacity);
		o.setBackendStorageCapacity(BackendStorageCapacity);
		o.setCodeLevel(CodeLevel);
		o.setCache(Cache);
		o.setIPAddress(IPAddress);
		o.setDefaultElementManager(DefaultElementManager);
		o.setElementManager(ElementManager);
		o.setIsVirtualizer(IsVirtualizer);
		o.setTiers(Tiers);
		o.setTierCapacities(TierCapacities);
		o.setTierFreeCapacities(TierFreeCapacities);

	}


	// Getters

	public String getVendor()
	{
		return(Vendor);
	}

	public String getVendorV2()
	{
		return(VendorV2);
	}

	// Setters

	public void setVendor(String value)
	{
		Vendor = value;
	}

	public void setVendorV2(String value)
	{
		VendorV2 = value;
	}


	// Getters

	public String getModel()
	{
		return(Model);
	}

	public String getModelV2()
	{
		return(ModelV2);
	}

	// Setters

	public void setModel(String value)
	{
		Model = value;
	}

	public void setModelV2(String value)
	{
		ModelV2 = value;
	}


	// Getters

	public String getType()
	{
		return(Type);
	}

	public String getTypeV2()
	{
		return(TypeV2);
	}

	// Setters

	public void setType(String value)
	{
		Type = value;
	}

	public void setTypeV2(String value)
	{
		TypeV2 = value;
	}


	// Getters

	public String getSerialNumber()
	{
		return(SerialNumber);
	}

	public String getSerialNumberV2()
	{
		return(SerialNumberV2);
	}

	// Setters

	public void setSerialNumber(String value)
	{
		SerialNumber = value;
	}

	public void setSerialNumberV2(String value)
	{
		SerialNumberV2 = value;
	}


	// Getters

	public Long getAllocatedCapacity()
	{
		return(AllocatedCapacity);
	}

	public Long getAllocatedCapacityV2()
	{
		return(AllocatedCapacityV2);
	}

	// Setters

	public void setAllocatedCapacity(Long value)
	{
		AllocatedCapacity = value;
	}

	public void setAllocatedCapacityV2(Long value)
	{
		AllocatedCapacityV2 = value;
	}


	// Getters

	public Long getAvailableCapacity()
	{
		return(AvailableCapacity);
	}

	public Long getAvailableCapacityV2()
	{
		return(AvailableCapacityV2);
	}

	// Setters

	public void setAvailableCapacity(Long value)
	{
		AvailableCapacity = value;
	}

	public void setAvailableCapacityV2(Long value)
	{
		AvailableCapacityV2 = value;
	}


	// Getters

	public Long getBackendStorageCapacity()
	{
		return(BackendStorageCapacity);
	}

	public Long getBackendStorageCapacityV2()
	{
		return(BackendStorageCapacityV2);
	}

	// Setters

	public void setBackendStorageCapacity(Long value)
	{
		BackendStorageCapacity = value;
	}

	public void setBackendStorageCapacityV2(Long value)
	{
		BackendStorageCapacityV2 = value;
	}


	// Getters

	public String getCodeLevel()
	{
		return(CodeLevel);
	}

	public String getCodeLevelV2()
	{
		return(CodeLevelV2);
	}

	// Setters

	public void setCodeLevel(String value)
	{
		CodeLevel = value;
	}

	public void setCodeLevelV2(String value)
	{
		CodeLevelV2 = value;
	}


	// Getters

	public Long getCache()
	{
		return(Cache);
	}

	public Long getCacheV2()
	{
		return(CacheV2);
	}

	// Setters

	public void setCache(Long value)
	{
		Cache = value;
	}

	public void setCacheV2(Long value)
	{
		CacheV2 = value;
	}


	// Getters

	public String getIPAddress()
	{
		return(IPAddress);
	}

	public String getIPAddressV2()
	{
		return(IPAddressV2);
	}

	// Setters

	public void setIPAddress(String value)
	{
		IPAddress = value;
	}

	public void setIPAddressV2(String value)
	{
		IPAddressV2 = value;
	}


	// Getters

	public String getDefaultElementManager()
	{
		return(DefaultElementManager);
	}

	public String getDefaultElementManagerV2()
	{
		return(DefaultElementManagerV2);
	}

	// Setters

	public void setDefaultElementManager(String value)
	{
		DefaultElementManager = value;
	}

	public void setDefaultElementManagerV2(String value)
	{
		DefaultElementManagerV2 = value;
	}


	// Getters

	public String getElementManager()
	{
		return(ElementManager);
	}

	public String getElementManagerV2()
	{
		return(ElementManagerV2);
	}

	// Setters

	public void setElementManager(String value)
	{
		ElementManager = value;
	}

	public void setElementManagerV2(String value)
	{
		ElementManagerV2 = value;
	}


	// Getters

	public Boolean getIsVirtualizer()
	{
		return(IsVirtualizer);
	}

	public Boolean getIsVirtualizerV2()
	{
		return(IsVirtualizerV2);
	}

	// Setters

	public void setIsVirtualizer(Boolean value)
	{
		IsVirtualizer = value;
	}

	public void setIsVirtualizerV2(Boolean value)
	{
		IsVirtualizerV2 = value;
	}


	// Getters

	public String getTiers()
	{
		return(Tiers);
	}

	public String getTiersV2()
	{
		return(TiersV2);
	}

	// Setters

	public void setTiers(String value)
	{
		Tiers = value;
	}

	public void setTiersV2(String value)
	{
		TiersV2 = value;
	}


	// Getters

	public String getTierCapacities()
	{
		return(TierCapacities);
	}

	public String getTierCapacitiesV2()
	{
		return(TierCapacitiesV2);
	}

	// Setters

	public void setTierCapacities(String value)
	{
		TierCapacities = value;
	}

	public void setTierCapacitiesV2(String value)
	{
		TierCapacitiesV2 = value;
	}


	// Getters

	public String getTierFreeCapacities()
	{
		return(TierFreeCapacities);
	}

	public String getTierFreeCapacitiesV2()
	{
		return(TierFreeCapacitiesV2);
	}

	// Setters

	public void setTierFreeCapacities(String value)
	{
		TierFreeCapacities = value;
	}

	public void setTierFreeCapacitiesV2(String value)
	{
		TierFreeCapacitiesV2 = value;
	}


	/**
	 * Inner class for this Entity's ID
	 **/
	public static class ID extends GraphEntity.ID
	{

		public ID()
		{
			this((String)null);
		}

		public ID(String id)
		{
			this(TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id)
		{
			// Subclasses can pass a different type, but clone below always rebuilds through
			// ID(String) and so with this class's TYPE.
			super(entityType, id);
		}


		public Object clone()
		{
			// The copy holds the same id value, so the cloned entity keeps its identity under
			// TYPE.
			return(new ID((String)id));
		}

	}

}
