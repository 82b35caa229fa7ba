/*
 * Extends GraphEntity with thirteen nullable disk attributes, each paired with a V2 field: three
 * Strings for vendor, model and serial number, a Long capacity, four Boolean flags, a String tier
 * and four Integer ids. merge lets the superclass merge first, then copies the other GraphDisk's
 * base values into this object's V2 fields. After a merge, the base fields hold this disk's own
 * values and the V2 fields hold the other disk's. toString_helper and clone_helper cover only the
 * thirteen base fields, and clone builds a new GraphDisk from a cloned ID before clone_helper
 * fills it through the public setters.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/***
 * Model of an Disk (Disk)
 */
public class GraphDisk extends GraphEntity {
	/**
	 * When instances are serialized, this fixed value must match the one used to write them, so
	 * changing it makes older serialized disks unreadable.
	 */
	static final long serialVersionUID = 3266649412838468358L;
	/***
	 * Field to hold Type reference
	 */
	public static final Type TYPE = new Type("GraphDisk", false);


	/***
	 * Fields to hold data members
	 */
	protected String Vendor;
	/**
	 * Within this class only merge writes the V2 fields, each from the merged disk's base field of
	 * the same name; clone leaves every V2 field null and toString_helper omits them.
	 */
	protected String VendorV2;
	protected String Model;
	protected String ModelV2;
	protected String SerialNumber;
	protected String SerialNumberV2;
	protected Long Capacity;
	protected Long CapacityV2;
	/**
	 * The Boolean flags can hold null as well as true and false, and merge and clone pass a null
	 * through unchanged.
	 */
	protected Boolean IsVirtual;
	protected Boolean IsVirtualV2;
	protected Boolean IsSolidState;
	protected Boolean IsSolidStateV2;
	protected Boolean IsEncrypted;
	protected Boolean IsEncryptedV2;
	protected Boolean IsEncryptable;
	protected Boolean IsEncryptableV2;
	protected String Tier;
	protected String TierV2;
	protected Integer AdapterID;
	protected Integer AdapterIDV2;
	protected Integer BusID;
	protected Integer BusIDV2;
	protected Integer TargetID;
	protected Integer TargetIDV2;
	protected Integer LunID;
	protected Integer LunIDV2;


	/***
	 * Default constructor
	 */
	public GraphDisk() {
		// The String cast selects the String constructor; a bare null would also match the
		// GraphEntity.ID constructor and would not compile.
		this((String) null);
	}

	/***
	 * Constructor given "id"
	 * @param id Id for the entity
	 */
	public GraphDisk(String id) {
		this(new ID(id));
	}

	/***
	 * Constructor given "entityID"
	 * @param entityID Entity ID the entity
	 */
    public GraphDisk(GraphEntity.ID entityID) {
        super(entityID);
    }

	protected void merge(GraphEntity entity) {
		// The cast comes before super.merge, so an argument that is not a GraphDisk throws
		// ClassCastException with nothing merged.
		GraphDisk o = (GraphDisk) entity;

		super.merge(entity);

		setVendorV2(o.Vendor);

		setModelV2(o.Model);

		setSerialNumberV2(o.SerialNumber);

		// Example: merging a disk with Capacity 500 into one with Capacity 400 leaves Capacity at
		// 400 and sets CapacityV2 to 500; a null Capacity on the other disk sets CapacityV2 to
		// null.
		setCapacityV2(o.Capacity);

		setIsVirtualV2(o.IsVirtual);

		setIsSolidStateV2(o.IsSolidState);

		setIsEncryptedV2(o.IsEncrypted);

		setIsEncryptableV2(o.IsEncryptable);

		setTierV2(o.Tier);

		setAdapterIDV2(o.AdapterID);

		setBusIDV2(o.BusID);

		setTargetIDV2(o.TargetID);

		setLunIDV2(o.LunID);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);

		// Every pair ends in a comma, including the last, and null values print as null.
		sb.append("Vendor=" + Vendor + ",");

		sb.append("Model=" + Model + ",");

		sb.append("SerialNumber=" + SerialNumber + ",");

		sb.append("Capacity=" + Capacity + ",");

		sb.append("IsVirtual=" + IsVirtual + ",");

		sb.append("IsSolidState=" + IsSolidState + ",");

		sb.append("IsEncrypted=" + IsEncrypted + ",");

		sb.append("IsEncryptable=" + IsEncryptable + ",");

		sb.append("Tier=" + Tier + ",");

		sb.append("AdapterID=" + AdapterID + ",");

		sb.append("BusID=" + BusID + ",");

		sb.append("TargetID=" + TargetID + ",");

		sb.append("LunID=" + LunID + ",");
	}

	public Object clone() {
		// The cast needs entityID to be a GraphDisk.ID; its clone keeps the id string and
		// GraphDisk.TYPE.
		GraphDisk o = new GraphDisk((ID) entityID.clone());

		clone_helper(o);

		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		// The superclass copies its state first; the values handed over are immutable String,
		// Long, Boolean and Integer objects, so the two disks can share them without affecting
		// each other.
		super.clone_helper(entity);

		GraphDisk o = (GraphDisk) entity;

		o.setVendor(Vendor);

		o.setModel(Model);

		o.setSerialNumber(SerialNumber);

		o.setCapacity(Capacity);

		o.setIsVirtual(IsVirtual);

		o.setIsSolidState(IsSolidState);

		o.setIsEncrypted(IsEncrypted);

		o.setIsEncryptable(IsEncryptable);

		o.setTier(Tier);

		o.setAdapterID(AdapterID);

		o.setBusID(BusID);

		o.setTargetID(TargetID);

		o.setLunID(LunID);
	}

	public String getVendor() {
		return Vendor;
	}

	public String getVendorV2() {
		return VendorV2;
	}

	public void setVendor(String value) {
		Vendor = value;
	}

	public void setVendorV2(String value) {
		VendorV2 = value;
	}

	public String getModel() {
		return Model;
	}

	public String getModelV2() {
		return ModelV2;
	}

	public void setModel(String value) {
		Model = value;
	}

	public void setModelV2(String value) {
		ModelV2 = value;
	}

	public String getSerialNumber() {
		return SerialNumber;
	}

	public String getSerialNumberV2() {
		return SerialNumberV2;
	}

	public void setSerialNumber(String value) {
		SerialNumber = value;
	}

	public void setSerialNumberV2(String value) {
		SerialNumberV2 = value;
	}

	public Long getCapacity() {
		return Capacity;
	}

	public Long getCapacityV2() {
		return CapacityV2;
	}

	public void setCapacity(Long value) {
		Capacity = value;
	}

	public void setCapacityV2(Long value) {
		CapacityV2 = value;
	}

	public Boolean getIsVirtual() {
		return IsVirtual;
	}

	public Boolean getIsVirtualV2() {
		return IsVirtualV2;
	}

	public void setIsVirtual(Boolean value) {
		IsVirtual = value;
	}

	public void setIsVirtualV2(Boolean value) {
		IsVirtualV2 = value;
	}

	public Boolean getIsSolidState() {
		return IsSolidState;
	}

	public Boolean getIsSolidStateV2() {
		return IsSolidStateV2;
	}

	public void setIsSolidState(Boolean value) {
		IsSolidState = value;
	}

	public void setIsSolidStateV2(Boolean value) {
		IsSolidStateV2 = value;
	}

	public Boolean getIsEncrypted() {
		return IsEncrypted;
	}

	public Boolean getIsEncryptedV2() {
		return IsEncryptedV2;
	}

	public void setIsEncrypted(Boolean value) {
		IsEncrypted = value;
	}

	public void setIsEncryptedV2(Boolean value) {
		IsEncryptedV2 = value;
	}

	public Boolean getIsEncryptable() {
		return IsEncryptable;
	}

	public Boolean getIsEncryptableV2() {
		return IsEncryptableV2;
	}

	public void setIsEncryptable(Boolean value) {
		IsEncryptable = value;
	}

	public void setIsEncryptableV2(Boolean value) {
		IsEncryptableV2 = value;
	}

	public String getTier() {
		return Tier;
	}

	public String getTierV2() {
		return TierV2;
	}

	public void setTier(String value) {
		Tier = value;
	}

	public void setTierV2(String value) {
		TierV2 = value;
	}

	public Integer getAdapterID() {
		return AdapterID;
	}

	public Integer getAdapterIDV2() {
		return AdapterIDV2;
	}

	public void setAdapterID(Integer value) {
		AdapterID = value;
	}

	public void setAdapterIDV2(Integer value) {
		AdapterIDV2 = value;
	}

	public Integer getBusID() {
		return BusID;
	}

	public Integer getBusIDV2() {
		return BusIDV2;
	}

	public void setBusID(Integer value) {
		BusID = value;
	}

	public void setBusIDV2(Integer value) {
		BusIDV2 = value;
	}

	public Integer getTargetID() {
		return TargetID;
	}

	public Integer getTargetIDV2() {
		return TargetIDV2;
	}

	public void setTargetID(Integer value) {
		TargetID = value;
	}

	public void setTargetIDV2(Integer value) {
		TargetIDV2 = value;
	}

	public Integer getLunID() {
		return LunID;
	}

	public Integer getLunIDV2() {
		return LunIDV2;
	}

	public void setLunID(Integer value) {
		LunID = value;
	}

	public void setLunIDV2(Integer value) {
		LunIDV2 = value;
	}

	/**
	 * The no-argument form gives a null id, and the protected constructor lets a subclass supply
	 * another type.
	 */
	public static class ID extends GraphEntity.ID {
		public ID() {
			this(null);
		}
		public ID(String id) {
			this(GraphDisk.TYPE, id);
		}
        protected ID(GraphEntity.Type entityType, String id) {
            super(entityType, id);
        }
		public Object clone() {
			// Goes through ID(String), so the copy always carries GraphDisk.TYPE even if this ID
			// was built with another type.
			return new ID((String) id);
		}
	}
}
