/*
 * Collects the properties of one fabric switch and turns them into protobuf model builders. Each
 * setter stores its value in a field and also writes it into the shared Component.Builder
 * newSwitch through pvString or pvInt, so the component is built up as properties arrive.
 * toBuilder then keys that component by a switch natural key derived from the WWN and adds it to
 * the given fabric builder. When principal is nonzero, it also sets the fabric's system ID and
 * adds a fabric component derived from this switch. The setters, setWwn above all, need to run
 * before toBuilder.
 */
package com.ibm.tpc.ep.brocade.payload;

import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.api.naturalkeys.FabricNaturalKeyBuilder;
import com.ibm.srm.utils.api.naturalkeys.ISwitchNaturalKeyBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import javax.xml.bind.annotation.XmlElement;

public class FabricSwitchPayload extends ProtobufCreator
{
	private static final String CLASS_NAME = FabricSwitchPayload.class.getName();
	/**
	 * Per-instance tracer for toBuilder's debug output, tagged with CLASS_NAME.
	 */
	private ITracer tracer = LogAndTraceManager.getProcessTracer();

	public static final String NAME = "name";
	public static final String CHASSIS_WWN = "chassis-wwn";
	public static final String DOMAIN_ID = "domain-id";
	public static final String FCID = "fcid";
	public static final String SWITCH_USER_FRIENDLY_NAME = "switch-user-friendly-name";
	public static final String CHASSIS_USER_FRIENDLY_NAME = "chassis-user-friendly-name";
	public static final String FIRMWARE_VERSION = "firmware-version";
	public static final String IP_ADDRESS = "ip-address";
	public static final String IPV6_ADDRESS = "ipv6-address";
	public static final String FCIP_ADDRESS = "fcip-address";
	public static final String PRINCIPAL = "principal";
	public static final String PATH_COUNT = "path-count";


	private String wwn;
	private String chassisWWN;
	private int domainId;
	private int fcid;
	private String switchUserFriendlyName;
	private String chassisUserFriendlyName;
	private String firmwareVersion;
	private String ipAddress;
	private String fcipAddress;
	private String ipv6AddressAddress;
	private int principal;
	private int pathCount;

	/**
	 * Owned by this payload and reused: a repeated setter call overwrites the same property key,
	 * and every toBuilder call attaches and returns this same builder.
	 */
	private Component.Builder newSwitch = Component.newBuilder();

	public FabricSwitchPayload() 
	{
	}

	@XmlElement(name = NAME)
	public String getWwn()
	{
		return wwn;
	}

	public void setWwn(String wwn)
	{
		// Strips colons and upper-cases, e.g. "10:00:00:05:1e:aa:bb:cc" becomes
		// "100000051EAABBCC". A null argument is stored as "", so getWwn never returns null once
		// this has run. The normalised value is what goes into the property and later into the
		// natural keys.
		this.wwn = wwn != null ? wwn.replaceAll(":", "").toUpperCase() : "";
		newSwitch.putProperties("wwn", pvString(this.wwn));
	}

	@XmlElement(name = CHASSIS_WWN)
	public String getChassisWWN()
	{
		return chassisWWN;
	}

	public void setChassisWWN(String chassisWWN)
	{
		// Same normalisation as setWwn, stored under chassisWwn.
		this.chassisWWN = chassisWWN != null ? chassisWWN.replaceAll(":", "").toUpperCase() : "";
		newSwitch.putProperties("chassisWwn", pvString(this.chassisWWN));
	}

	@XmlElement(name = DOMAIN_ID)
	public int getDomainId()
	{
		return domainId;
	}

	public void setDomainId(int domainId)
	{
		this.domainId = domainId;
		newSwitch.putProperties("domain", pvInt(domainId));
	}

	public int getFcid() {
		return fcid;
	}

	public void setFcid(int fcid) {
		this.fcid = fcid;
		newSwitch.putProperties("fcid", pvInt(fcid));
	}

	@XmlElement(name = SWITCH_USER_FRIENDLY_NAME)
	public String getSwitchUserFriendlyName()
	{
		return switchUserFriendlyName;
	}

	public void setSwitchUserFriendlyName(String switchUserFriendlyName)
	{
		this.switchUserFriendlyName = switchUserFriendlyName;
		// Written under the "name" property key, while the XML name element carries the WWN from
		// getWwn.
		newSwitch.putProperties("name", pvString(switchUserFriendlyName));
	}

	@XmlElement(name = CHASSIS_USER_FRIENDLY_NAME)
	public String getChassisUserFriendlyName() {
		return chassisUserFriendlyName;
	}

	public void setChassisUserFriendlyName(String chassisUserFriendlyName) {
		this.chassisUserFriendlyName = chassisUserFriendlyName;
		newSwitch.putProperties("chassisUserFriendlyName", pvString(chassisUserFriendlyName));
	}

	@XmlElement(name = FIRMWARE_VERSION)
	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
		newSwitch.putProperties("firmware", pvString(firmwareVersion));
	}

	@XmlElement(name = IP_ADDRESS)
	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
		newSwitch.putProperties("ipAddress", pvString(ipAddress));
	}

	@XmlElement(name = FCIP_ADDRESS)
	public String getFcipAddress() {
		return fcipAddress;
	}

	public void setFcipAddress(String fcipAddress) {
		this.fcipAddress = fcipAddress;
		newSwitch.putProperties("fcipAddress", pvString(fcipAddress));
	}

	@XmlElement(name = IPV6_ADDRESS)
	public String getIpv6AddressAddress() {
		return ipv6AddressAddress;
	}

	public void setIpv6AddressAddress(String ipv6AddressAddress) {
		this.ipv6AddressAddress = ipv6AddressAddress;
		newSwitch.putProperties("ipv6Address", pvString(ipv6AddressAddress));
	}

	public int getPrincipal() {
		return principal;
	}

	public void setPrincipal(int principal) 
	{
		this.principal = principal;
		newSwitch.putProperties("principal", pvInt(principal));
	}

	public boolean isPrincipalSwitch()
	{
		// Any nonzero value counts, so 1 and -1 both mark the principal switch and only 0 does
		// not.
		return principal != 0;
	}

	@XmlElement(name = PATH_COUNT)
	public int getPathCount() 
	{
		return pathCount;
	}

	public void setPathCount(int pathCount)
	{
		this.pathCount = pathCount;
		newSwitch.putProperties("pathCount", pvInt(pathCount));
	}

	public Component.Builder toBuilder(TopLevelSystem.Builder theFabric, boolean isVirtual) {
		String methodName = "toBuilder()";
		tracer.debug(CLASS_NAME, methodName, "Builder for switch ", new Object [] {getWwn()}); 
		// Uses wwn as left by setWwn; if setWwn was never called, null reaches the key builders.
		ISwitchNaturalKeyBuilder naturalKeyBuilder = ProtobufCreator.getSwitchNaturalKeyBuilder(false);
		String naturalKey = naturalKeyBuilder.getTopLevelSystemNaturalKey(wwn);
		// The same natural key serves as the component ID and as the map key in theFabric, so a
		// second switch with the same WWN replaces the first entry.
		newSwitch.setComponentID(newSwitchID(naturalKey, false));
		theFabric.putComponents(naturalKey, newSwitch);				

		// if this is the principal switch create the fabric and add it to the components

		if (isPrincipalSwitch()) {
			tracer.debug(CLASS_NAME, methodName, "Current switch is principal", new Object[0]);
			// The fabric's key is derived from the principal switch's WWN, and the resulting ID is
			// both set on theFabric and passed into the fabric component.
			FabricNaturalKeyBuilder fabricNaturalKeyBuilder = new FabricNaturalKeyBuilder();
			String fabricNaturalKey = fabricNaturalKeyBuilder.getTopLevelSystemNaturalKey(wwn);
			TopLevelSystemID.Builder topLevelSystemID = newTopLevelSystemID(fabricNaturalKey, (short) 17);
			theFabric.setSystemID(topLevelSystemID);

			theFabric.putComponents(
				   fabricNaturalKey, 
				   fabricFromSwitchProperties(
						   fabricNaturalKey, 
						   topLevelSystemID, 
						   getSwitchUserFriendlyName(), 
						   wwn, 
						   true,
						   isVirtual));
		}

		// Returns the same builder that was just put into theFabric.
		return newSwitch;
	}

}
