/*
 * Holds one fabric node of a topology graph: an identifier, name, parent label, active and
 * physical flags, and counts of members and abnormal members per category. Each value is kept
 * twice. The plain fields are filled through setters or by clone_helper. merge copies another
 * fabric's plain fields into this object's V2 fields, so afterwards the object holds its own
 * values next to the other fabric's. toString_helper and clone cover only the plain fields, and
 * the nested ID ties identifiers to TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFabric extends GraphEntity {

	static final long serialVersionUID = 7507989585857821589L;
	/**
	 * TYPE is given to every ID built through ID(String), which includes the no-arg and String
	 * constructors and ID.clone. The fabric passes false as the second argument, while each
	 * association type in this document passes true.
	 */
	public static final Type TYPE = new Type("GraphFabric", false);
	
	/**
	 * Each plain field has a V2 twin declared right after it. In this class the V2 fields are
	 * written only by merge and their own setters, and neither clone_helper nor toString_helper
	 * reads them.
	 */
	protected String WWN;
	protected String WWNV2;
	protected String Name;
	protected String NameV2;
	protected String ParentLabel;
	protected String ParentLabelV2;
	/**
	 * Flags and counts use Boolean and Integer wrappers, so any of them can be null when unset.
	 * Nulls pass through merge and clone unchanged, and toString_helper prints them as null.
	 */
	protected Boolean Active;
	protected Boolean ActiveV2;
	protected Integer NumOfVirtualFabrics;
	protected Integer NumOfVirtualFabricsV2;
	protected Integer NumOfAbnormalVirtualFabrics;
	protected Integer NumOfAbnormalVirtualFabricsV2;
	protected Integer NumOfComputers;
	protected Integer NumOfComputersV2;
	protected Integer NumOfAbnormalComputers;
	protected Integer NumOfAbnormalComputersV2;
	protected Integer NumOfSwitches;
	protected Integer NumOfSwitchesV2;
	protected Integer NumOfAbnormalSwitches;
	protected Integer NumOfAbnormalSwitchesV2;
	protected Integer NumOfSubsystems;
	protected Integer NumOfSubsystemsV2;
	protected Integer NumOfAbnormalSubsystems;
	protected Integer NumOfAbnormalSubsystemsV2;
	protected Integer NumOfTapeLibraries;
	protected Integer NumOfTapeLibrariesV2;
	protected Integer NumOfAbnormalTapeLibraries;
	protected Integer NumOfAbnormalTapeLibrariesV2;
	protected Integer NumOfOthers;
	protected Integer NumOfOthersV2;
	protected Integer NumOfAbnormalOthers;
	protected Integer NumOfAbnormalOthersV2;
	protected Boolean IsPhysical;
	protected Boolean IsPhysicalV2;


	/**
	 * Casting null to String picks the String constructor. A bare null would match both
	 * GraphFabric(String) and GraphFabric(GraphEntity.ID) and would not compile.
	 */
	public GraphFabric() {
		this((String)null);
	}
	
	/**
	 * Wraps the string, which may be null, in a fabric ID, so the entity gets TYPE.
	 */
	public GraphFabric(String id) {
		this(new ID(id));
	}
	
	/**
	 * This accepts any GraphEntity.ID, but clone later casts entityID back to GraphFabric.ID. An
	 * ID of another class passed here therefore makes clone throw ClassCastException.
	 */
	public GraphFabric(GraphEntity.ID entityID) {
		super(entityID);
	}
	
	protected void merge(GraphEntity entity) {
		// The cast runs before super.merge, so an argument that is not a GraphFabric throws
		// ClassCastException before any inherited or own state changes.
		GraphFabric o = (GraphFabric)entity;
		super.merge(entity);
		// Copies o's plain values into this object's V2 fields and leaves this object's plain
		// fields alone. For example, if Name is A and o.Name is B, afterwards Name is A and NameV2
		// is B. A null in o overwrites an earlier V2 value with null.
		setWWNV2(o.WWN);
		setNameV2(o.Name);
		setParentLabelV2(o.ParentLabel);
		setActiveV2(o.Active);
		setNumOfVirtualFabricsV2(o.NumOfVirtualFabrics);
		setNumOfAbnormalVirtualFabricsV2(o.NumOfAbnormalVirtualFabrics);
		setNumOfComputersV2(o.NumOfComputers);
		setNumOfAbnormalComputersV2(o.NumOfAbnormalComputers);
		setNumOfSwitchesV2(o.NumOfSwitches);
		setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
		setNumOfSubsystemsV2(o.NumOfSubsystems);
		setNumOfAbnormalSubsystemsV2(o.NumOfAbnormalSubsystems);
		setNumOfTapeLibrariesV2(o.NumOfTapeLibraries);
		setNumOfAbnormalTapeLibrariesV2(o.NumOfAbnormalTapeLibraries);
		setNumOfOthersV2(o.NumOfOthers);
		setNumOfAbnormalOthersV2(o.NumOfAbnormalOthers);
		setIsPhysicalV2(o.IsPhysical);
	}

	protected void toString_helper(StringBuffer sb) {
		// Appends one Name=value entry per plain field after the inherited text, each ending with
		// a comma, so the last entry also has a trailing comma. String concatenation prints null
		// fields as null, e.g. WWN=null,.
		super.toString_helper(sb);
		sb.append("WWN="+WWN+",");
		sb.append("Name="+Name+",");
		sb.append("ParentLabel="+ParentLabel+",");
		sb.append("Active="+Active+",");
		sb.append("NumOfVirtualFabrics="+NumOfVirtualFabrics+",");
		sb.append("NumOfAbnormalVirtualFabrics="+NumOfAbnormalVirtualFabrics+",");
		sb.append("NumOfComputers="+NumOfComputers+",");
		sb.append("NumOfAbnormalComputers="+NumOfAbnormalComputers+",");
		sb.append("NumOfSwitches="+NumOfSwitches+",");
		sb.append("NumOfAbnormalSwitches="+NumOfAbnormalSwitches+",");
		sb.append("NumOfSubsystems="+NumOfSubsystems+",");
		sb.append("NumOfAbnormalSubsystems="+NumOfAbnormalSubsystems+",");
		sb.append("NumOfTapeLibraries="+NumOfTapeLibraries+",");
		sb.append("NumOfAbnormalTapeLibraries="+NumOfAbnormalTapeLibraries+",");
		sb.append("NumOfOthers="+NumOfOthers+",");
		sb.append("NumOfAbnormalOthers="+NumOfAbnormalOthers+",");
		sb.append("IsPhysical="+IsPhysical+",");
	}

	public Object clone() {
		// The ID is cloned so the copy does not share its identifier object with this one.
		GraphFabric o = new GraphFabric((ID)entityID.clone());
		clone_helper(o);
		return o;
	}
	
	protected void clone_helper(GraphEntity entity) {
		// The inherited copy runs first, then the plain fields are copied by reference through the
		// setters. The V2 fields are not copied here, so merged values do not reach the clone. The
		// cast needs only a GraphFabric, so a subclass can pass its own instance.
		super.clone_helper(entity);
		GraphFabric o = (GraphFabric)entity;
		o.setWWN(WWN);
		o.setName(Name);
		o.setParentLabel(ParentLabel);
		o.setActive(Active);
		o.setNumOfVirtualFabrics(NumOfVirtualFabrics);
		o.setNumOfAbnormalVirtualFabrics(NumOfAbnormalVirtualFabrics);
		o.setNumOfComputers(NumOfComputers);
		o.setNumOfAbnormalComputers(NumOfAbnormalComputers);
		o.setNumOfSwitches(NumOfSwitches);
		o.setNumOfAbnormalSwitches(NumOfAbnormalSwitches);
		o.setNumOfSubsystems(NumOfSubsystems);
		o.setNumOfAbnormalSubsystems(NumOfAbnormalSubsystems);
		o.setNumOfTapeLibraries(NumOfTapeLibraries);
		o.setNumOfAbnormalTapeLibraries(NumOfAbnormalTapeLibraries);
		o.setNumOfOthers(NumOfOthers);
		o.setNumOfAbnormalOthers(NumOfAbnormalOthers);
		o.setIsPhysical(IsPhysical);
	}

	/**
	 * This accessor and the ones below read or assign their field directly with no checks, so any
	 * value, including null, is stored as given.
	 */
	public String getWWN() {
		return WWN;
	}
	
	public String getWWNV2() {
		return WWNV2;
	}
	
	public void setWWN(String value) {
		WWN = value;
	}
	
	public void setWWNV2(String value) {
		WWNV2 = value;
	}
	
	public String getName() {
		return Name;
	}
	
	public String getNameV2() {
		return NameV2;
	}
	
	public void setName(String value) {
		Name = value;
	}
	
	public void setNameV2(String value) {
		NameV2 = value;
	}
	
	public String getParentLabel() {
		return ParentLabel;
	}
	
	public String getParentLabelV2() {
		return ParentLabelV2;
	}
	
	public void setParentLabel(String value) {
		ParentLabel = value;
	}
	
	public void setParentLabelV2(String value) {
		ParentLabelV2 = value;
	}
	
	public Boolean getActive() {
		return Active;
	}
	
	public Boolean getActiveV2() {
		return ActiveV2;
	}
	
	public void setActive(Boolean value) {
		Active = value;
	}
	
	public void setActiveV2(Boolean value) {
		ActiveV2 = value;
	}
	
	public Integer getNumOfVirtualFabrics() {
		return NumOfVirtualFabrics;
	}
	
	public Integer getNumOfVirtualFabricsV2() {
		return NumOfVirtualFabricsV2;
	}
	
	public void setNumOfVirtualFabrics(Integer value) {
		NumOfVirtualFabrics = value;
	}
	
	public void setNumOfVirtualFabricsV2(Integer value) {
		NumOfVirtualFabricsV2 = value;
	}
	
	public Integer getNumOfAbnormalVirtualFabrics() {
		return NumOfAbnormalVirtualFabrics;
	}
	
	public Integer getNumOfAbnormalVirtualFabricsV2() {
		return NumOfAbnormalVirtualFabricsV2;
	}
	
	public void setNumOfAbnormalVirtualFabrics(Integer value) {
		NumOfAbnormalVirtualFabrics = value;
	}
	
	public void setNumOfAbnormalVirtualFabricsV2(Integer value) {
		NumOfAbnormalVirtualFabricsV2 = value;
	}
	
	public Integer getNumOfComputers() {
		return NumOfComputers;
	}
	
	public Integer getNumOfComputersV2() {
		return NumOfComputersV2;
	}
	
	public void setNumOfComputers(Integer value) {
		NumOfComputers = value;
	}
	
	public void setNumOfComputersV2(Integer value) {
		NumOfComputersV2 = value;
	}
	
	public Integer getNumOfAbnormalComputers() {
		return NumOfAbnormalComputers;
	}
	
	public Integer getNumOfAbnormalComputersV2() {
		return NumOfAbnormalComputersV2;
	}
	
	public void setNumOfAbnormalComputers(Integer value) {
		NumOfAbnormalComputers = value;
	}
	
	public void setNumOfAbnormalComputersV2(Integer value) {
		NumOfAbnormalComputersV2 = value;
	}
	
	public Integer getNumOfSwitches() {
		return NumOfSwitches;
	}
	
	public Integer getNumOfSwitchesV2() {
		return NumOfSwitchesV2;
	}
	
	public void setNumOfSwitches(Integer value) {
		NumOfSwitches = value;
	}
	
	public void setNumOfSwitchesV2(Integer value) {
		NumOfSwitchesV2 = value;
	}
	
	public Integer getNumOfAbnormalSwitches() {
		return NumOfAbnormalSwitches;
	}
	
	public Integer getNumOfAbnormalSwitchesV2() {
		return NumOfAbnormalSwitchesV2;
	}
	
	public void setNumOfAbnormalSwitches(Integer value) {
		NumOfAbnormalSwitches = value;
	}
	
	public void setNumOfAbnormalSwitchesV2(Integer value) {
		NumOfAbnormalSwitchesV2 = value;
	}
	
	public Integer getNumOfSubsystems() {
		return NumOfSubsystems;
	}
	
	public Integer getNumOfSubsystemsV2() {
		return NumOfSubsystemsV2;
	}
	
	public void setNumOfSubsystems(Integer value) {
		NumOfSubsystems = value;
	}
	
	public void setNumOfSubsystemsV2(Integer value) {
		NumOfSubsystemsV2 = value;
	}
	
	public Integer getNumOfAbnormalSubsystems() {
		return NumOfAbnormalSubsystems;
	}
	
	public Integer getNumOfAbnormalSubsystemsV2() {
		return NumOfAbnormalSubsystemsV2;
	}
	
	public void setNumOfAbnormalSubsystems(Integer value) {
		NumOfAbnormalSubsystems = value;
	}
	
	public void setNumOfAbnormalSubsystemsV2(Integer value) {
		NumOfAbnormalSubsystemsV2 = value;
	}
	
	public Integer getNumOfTapeLibraries() {
		return NumOfTapeLibraries;
	}
	
	public Integer getNumOfTapeLibrariesV2() {
		return NumOfTapeLibrariesV2;
	}
	
	public void setNumOfTapeLibraries(Integer value) {
		NumOfTapeLibraries = value;
	}
	
	public void setNumOfTapeLibrariesV2(Integer value) {
		NumOfTapeLibrariesV2 = value;
	}
	
	public Integer getNumOfAbnormalTapeLibraries() {
		return NumOfAbnormalTapeLibraries;
	}
	
	public Integer getNumOfAbnormalTapeLibrariesV2() {
		return NumOfAbnormalTapeLibrariesV2;
	}
	
	public void setNumOfAbnormalTapeLibraries(Integer value) {
		NumOfAbnormalTapeLibraries = value;
	}
	
	public void setNumOfAbnormalTapeLibrariesV2(Integer value) {
		NumOfAbnormalTapeLibrariesV2 = value;
	}
	
	public Integer getNumOfOthers() {
		return NumOfOthers;
	}
	
	public Integer getNumOfOthersV2() {
		return NumOfOthersV2;
	}
	
	public void setNumOfOthers(Integer value) {
		NumOfOthers = value;
	}
	
	public void setNumOfOthersV2(Integer value) {
		NumOfOthersV2 = value;
	}
	
	public Integer getNumOfAbnormalOthers() {
		return NumOfAbnormalOthers;
	}
	
	public Integer getNumOfAbnormalOthersV2() {
		return NumOfAbnormalOthersV2;
	}
	
	public void setNumOfAbnormalOthers(Integer value) {
		NumOfAbnormalOthers = value;
	}
	
	public void setNumOfAbnormalOthersV2(Integer value) {
		NumOfAbnormalOthersV2 = value;
	}
	
	public Boolean getIsPhysical() {
		return IsPhysical;
	}
	
	public Boolean getIsPhysicalV2() {
		return IsPhysicalV2;
	}
	
	public void setIsPhysical(Boolean value) {
		IsPhysical = value;
	}
	
	public void setIsPhysicalV2(Boolean value) {
		IsPhysicalV2 = value;
	}
	
	
	/**
	 * Fabric identifier. The public constructors always stamp it with TYPE, while the protected
	 * one lets a subclass supply another type.
	 */
	public static class ID extends GraphEntity.ID {

		public ID() {
			this((String)null);
		}
		
		public ID(String id) {
			this(TYPE, id);
		}
		
		protected ID(Type entityType, String id) {
			super(entityType, id);
		}
	
		public Object clone() {
			// The copy is built through ID(String), so it always carries TYPE, even when this ID
			// was made with another type through the protected constructor.
			return new ID((String)id);
		}
		
	}

}
