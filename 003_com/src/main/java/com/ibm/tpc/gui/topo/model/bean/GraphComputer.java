/*
 * A graph entity describing one computer through ten properties: OS type and version, host name,
 * IP address, GUID, installed agents, parent label, computer type, and two flags for hypervisor
 * and virtual. Each property has a primary field and a V2 field. merge calls the superclass first,
 * then copies every primary value of the incoming computer into this object's matching V2 field
 * and leaves its own primary values untouched. clone and toString_helper work on the primary
 * fields only, so V2 values are neither copied into a clone nor printed.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphComputer extends GraphEntity {
	/**
	 * If instances are serialized, Java checks this value when reading them back; changing it
	 * makes earlier stored forms unreadable.
	 */
	static final long serialVersionUID=3255528576294830762L;
	/**
	 * Entities here pass false as the second Type argument, and the association classes pass true.
	 */
	public static final GraphEntity.Type TYPE = new Type("GraphComputer",false);
	/**
	 * Each primary field has a V2 partner named with that suffix; merge fills the V2 partner, and
	 * callers and clone_helper fill the primary one.
	 */
	protected String OSType;
	protected String OSTypeV2;
	protected String OSVersion;
	protected String OSVersionV2;
	protected String Hostname;
	protected String HostnameV2;
	protected String IPAddress;
	protected String IPAddressV2;
	protected String GUID;
	protected String GUIDV2;
	protected String AgentsInstalled;
	protected String AgentsInstalledV2;
	protected String ParentLabel;
	protected String ParentLabelV2;
	protected String ComputerType;
	protected String ComputerTypeV2;
	/**
	 * Boxed Booleans give three states: true, false, or null when unknown.
	 */
	protected Boolean IsHypervisor;
	protected Boolean IsHypervisorV2;
	protected Boolean IsVirtual;
	protected Boolean IsVirtualV2;

	public GraphComputer() {
		this((String)null);
	}
	public GraphComputer(String id) {
		this(new GraphComputer.ID(id));
	}
	public GraphComputer(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		GraphComputer o = (GraphComputer)entity;
		// The superclass merge runs first, so its state is in place before the V2 fields change.
		super.merge(entity);
		// Example: merging a computer whose OSType is "AIX" into one whose OSType is "Linux" keeps
		// OSType "Linux" and sets OSTypeV2 to "AIX"; a null incoming value clears the V2 field.
		setOSTypeV2(o.OSType);
		setOSVersionV2(o.OSVersion);
		setHostnameV2(o.Hostname);
		setIPAddressV2(o.IPAddress);
		setGUIDV2(o.GUID);
		setAgentsInstalledV2(o.AgentsInstalled);
		setParentLabelV2(o.ParentLabel);
		setComputerTypeV2(o.ComputerType);
		setIsHypervisorV2(o.IsHypervisor);
		setIsVirtualV2(o.IsVirtual);
	}
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("OSType="+OSType+",");
		sb.append("OSVersion="+OSVersion+",");
		sb.append("Hostname="+Hostname+",");
		sb.append("IPAddress="+IPAddress+",");
		sb.append("GUID="+GUID+",");
		sb.append("AgentsInstalled="+AgentsInstalled+",");
		sb.append("ParentLabel="+ParentLabel+",");
		sb.append("ComputerType="+ComputerType+",");
		// Null flags print as "null", so unknown and false stay distinct in the text.
		sb.append("IsHypervisor="+IsHypervisor+",");
		sb.append("IsVirtual="+IsVirtual+",");
	}
	public Object clone() {
		GraphComputer o = new GraphComputer((GraphComputer.ID)entityID.clone());
		clone_helper(o);
		return o;
	}
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphComputer o = (GraphComputer)entity;
		// Strings are immutable and Booleans are boxed values, so sharing these references between
		// original and copy is harmless.
		o.setOSType(OSType);
		o.setOSVersion(OSVersion);
		o.setHostname(Hostname);
		o.setIPAddress(IPAddress);
		o.setGUID(GUID);
		o.setAgentsInstalled(AgentsInstalled);
		o.setParentLabel(ParentLabel);
		o.setComputerType(ComputerType);
		o.setIsHypervisor(IsHypervisor);
		o.setIsVirtual(IsVirtual);
	}

	public String getOSType() {
		return OSType;
	}
	public String getOSTypeV2() {
		return OSTypeV2;
	}
	public void setOSType(String value) {
		OSType = value;
	}
	public void setOSTypeV2(String value) {
		OSTypeV2 = value;
	}
	public String getOSVersion() {
		return OSVersion;
	}
	public String getOSVersionV2() {
		return OSVersionV2;
	}
	public void setOSVersion(String value) {
		OSVersion = value;
	}
	public void setOSVersionV2(String value) {
		OSVersionV2 = value;
	}
	public String getHostname() {
		return Hostname;
	}
	public String getHostnameV2() {
		return HostnameV2;
	}
	public void setHostname(String value) {
		Hostname = value;
	}
	public void setHostnameV2(String value) {
		HostnameV2 = value;
	}
	public String getIPAddress() {
		return IPAddress;
	}
	public String getIPAddressV2() {
		return IPAddressV2;
	}
	public void setIPAddress(String value) {
		IPAddress = value;
	}
	public void setIPAddressV2(String value) {
		IPAddressV2 = value;
	}
	public String getGUID() {
		return GUID;
	}
	public String getGUIDV2() {
		return GUIDV2;
	}
	public void setGUID(String value) {
		GUID = value;
	}
	public void setGUIDV2(String value) {
		GUIDV2 = value;
	}
	public String getAgentsInstalled() {
		return AgentsInstalled;
	}
	public String getAgentsInstalledV2() {
		return AgentsInstalledV2;
	}
	public void setAgentsInstalled(String value) {
		AgentsInstalled = value;
	}
	public void setAgentsInstalledV2(String value) {
		AgentsInstalledV2 = value;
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
	public String getComputerType() {
		return ComputerType;
	}
	public String getComputerTypeV2() {
		return ComputerTypeV2;
	}
	public void setComputerType(String value) {
		ComputerType = value;
	}
	public void setComputerTypeV2(String value) {
		ComputerTypeV2 = value;
	}
	public Boolean getIsHypervisor() {
		return IsHypervisor;
	}
	public Boolean getIsHypervisorV2() {
		return IsHypervisorV2;
	}
	public void setIsHypervisor(Boolean value) {
		IsHypervisor = value;
	}
	public void setIsHypervisorV2(Boolean value) {
		IsHypervisorV2 = value;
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

	public static class ID extends GraphEntity.ID {
		public ID() {
			this((String) null);
		}
		public ID(String id) {
			this(GraphComputer.TYPE,id);
		}
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType,id);
		}
		/**
		 * Built from the string id alone, so the clone always carries GraphComputer.TYPE.
		 */
		public Object clone() {
			return new GraphComputer.ID((String) id);
		}
	}

}
