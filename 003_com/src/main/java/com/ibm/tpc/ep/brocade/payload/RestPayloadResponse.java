package com.ibm.tpc.ep.brocade.payload;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Holds the objects associated with a given Brocade SAN Switch.
 * <p>
 * This class should be able to handle any potential XML response from the Brocade
 * rest api.
 * <p>
 * JAXB is used for converting from XML to the associated POJO.
 */
@XmlRootElement(name = "Response")
public class RestPayloadResponse {
    /**
     * Class name passed to the tracer so that merge messages can be told apart from other classes.
     */
    private static final String CLASS_NAME = RestPayloadResponse.class.getName();
    private ITracer tracer = LogAndTraceManager.getProcessTracer();

    public static final String FABRIC_SWITCH = "fabric-switch";
	public static final String SWITCH = "fibrechannel-switch";

	public static final String FIBRECHANNEL = "fibrechannel";
	public static final String FIBRECHANNEL_LOGICAL_SWITCH = "fibrechannel-logical-switch";
	public static final String DEFINED_CONFIGURATION = "defined-configuration";
	public static final String EFFECTIVE_CONFIGURATION = "effective-configuration";
	public static final String BLADE = "blade";
	public static final String TRUNK = "trunk";
	public static final String F_PORT_LIST = "f-port-list";
	public static final String FIBRECHANNEL_STATS = "fibrechannel-statistics";
	public static final String PORT = "port";
	public static final String LICENSE = "license";
	public static final String DASHBOARD_RULE = "dashboard-rule";
	public static final String TIMEZONE = "time-zone";
	public static final String FIBRECHANNEL_NAME_SERVER = "fibrechannel-name-server";
	
	/**
	 * Most lists start empty rather than null. Because of this, merge never replaces them unless a
	 * setter has stored null first.
	 */
	private List<FabricSwitchPayload> switchList = new ArrayList<FabricSwitchPayload>();
	private List<FibreChannelPayload> fibreChannelList = new ArrayList<FibreChannelPayload>();
	private SwitchPayload _switch;
	private ChassisPayload chassis;
	private DefinedConfigurationPayload definedConfiguration;
	private EffectiveConfigurationPayload effectiveConfiguration;
	/**
	 * Unlike most lists here, the blade and trunk lists start as null. Merge can therefore fill
	 * them from another response when this one had no such element.
	 */
	private List<BladePayload> bladeList;
	private List<TrunkPayload> trunkList;
	private List<LogicalSwitchPayload> logicalSwitchList = new ArrayList<LogicalSwitchPayload>();
	private List<FCStatPayload> fcStatsList = new ArrayList<FCStatPayload>();
	private List<PortPayload> portList = new ArrayList<PortPayload>();
	private List<LicensePayload> licenseList = new ArrayList<LicensePayload>();
	private List<DashboardRulePayload> dashboardRuleList = new ArrayList<DashboardRulePayload>();
	private TimeZonePayload timeZone;
	private List<FibreChannelNameServerPayload> nameServer = new ArrayList<FibreChannelNameServerPayload>();

	/**
	 * No-argument constructor needed by JAXB to create the instance before it calls the setters.
	 */
	public RestPayloadResponse() {

	}
	
	/**
	 * Get the list of fibre channel paylaods
	 */
	@XmlElement(name = FIBRECHANNEL)
	public List<FibreChannelPayload> getFibreChannnelList() {
		return fibreChannelList;
	}
	
	/**
	 * Set the list of fibre channel payloads
	 */
	public void setFibreChannelList(List<FibreChannelPayload> fibreChannelList) {
		this.fibreChannelList = fibreChannelList;
	}
	
	/**
	 * Gets a list of switches
	 * @return switches
	 */
	@XmlElement(name = FABRIC_SWITCH)
	public List<FabricSwitchPayload> getSwitchList() {
		return switchList;
	}

	/**
	 * Sets a list of switches associated with 
	 * this class.
	 */
	public void setSwitchList(List<FabricSwitchPayload> switchList) {
		this.switchList = switchList;
	}

	/**
	 * Gets a {@link SwitchPayload}.
	 * @return thisSwitch
	 */
	@XmlElement(name = SWITCH)
	public SwitchPayload get_switch() {
		return _switch;
	}
	
	/**
	 * Sets a {@link SwitchPayload}.
	 */
	public void set_switch(SwitchPayload _switch) {
		this._switch = _switch;
	}
	
	/**
	 * Gets a {@link ChassisPayload}.
	 * @return chassis
	 */
	public ChassisPayload getChassis() {
		return chassis;
	}
	
	/**
	 * Sets the {@link ChassisPayload}
	 */
	public void setChassis(ChassisPayload chassis) {
		this.chassis = chassis;
	}
	
	/**
	 * Gets a {@link DefinedConfigurationPayload}.
	 * @return defined configuration
	 */
	@XmlElement(name = DEFINED_CONFIGURATION)
	public DefinedConfigurationPayload getDefinedConfiguration() {
		return definedConfiguration;
	}
	
	/**
	 * Sets the {@link DefinedConfigurationPayload}.
	 */
	public void setDefinedConfiguration(DefinedConfigurationPayload definedConfiguration) {
		this.definedConfiguration = definedConfiguration;
	}
	
	/**
	 * Gets the {@link EffectiveConfigurationPayload}.
	 */
	@XmlElement(name = EFFECTIVE_CONFIGURATION)
	public EffectiveConfigurationPayload getEffectiveConfiguration() {
		return effectiveConfiguration;
	}
	
	/**
	 * Sets the {@link EffectiveConfigurationPayload}.
	 */
	public void setEffectiveConfiguration(EffectiveConfigurationPayload effectiveConfiguration) {
		this.effectiveConfiguration = effectiveConfiguration;
	}
	
	/**
	 * Gets the list of {@link BladePayload} 
	 */
	@XmlElement(name = BLADE)
	public List<BladePayload> getBladeList() {
		return bladeList;
	}
	
	/**
	 * Sets the list of {@link BladePayload}.
	 */
	public void setBladeList(List<BladePayload> bladeList) {
		this.bladeList = bladeList;
	}
	
	/**
	 * Gets a list of {@link TrunkPayload}
	 */
	@XmlElement(name = TRUNK)
	public List<TrunkPayload> getTrunkList() {
		return trunkList;
	}
	
	/**
	 * Sets the list of {@link TrunkPayload}.
	 */
	public void setTrunkList(List<TrunkPayload> trunkList) {
		this.trunkList = trunkList;
	}
	
	/**
	 * Gets the list of all logical switches associated with the switch from 
	 * the response.
	 */
	@XmlElement(name = FIBRECHANNEL_LOGICAL_SWITCH)
	public List<LogicalSwitchPayload> getLogicalSwitchList() {
		return logicalSwitchList;
	}
	
	/**
	 * Sets the list of all logical switches associated with the switch from 
	 * the response.
	 */
	public void setLogicalSwitchList(List<LogicalSwitchPayload> logicalSwitchList) {
		this.logicalSwitchList = logicalSwitchList;
	}
	
	/**
	 * Gets the list of {@link FCStatPayload}
	 */
	@XmlElement(name = FIBRECHANNEL_STATS)
	public List<FCStatPayload> getFCStatsList() {
		return this.fcStatsList;
	}
	
	/**
	 * Sets the list of {@link FCStatPayload}
	 */
	public void setFCStatsList(List<FCStatPayload> fcStatsList) {
		this.fcStatsList = fcStatsList;
	}
	
	/**
	 * Gets the list of {@link PortPayload}.
	 */
	@XmlElement(name = PORT)
	public List<PortPayload> getPortList() {
		return this.portList;
	}
	
	/**
	 * Sets the list of {@link PortPayload}.
	 */
	public void setPortList(List<PortPayload> portList) {
		this.portList = portList;
	}
	
	/**
	 * Gets a list of Licenses
	 * @return
	 */
	@XmlElement(name = LICENSE)
	public List<LicensePayload> getLicenseList() {
		return this.licenseList;
	}
	
	/**
	 * Sets the list of licenses
	 */
	public void setLicenseList(List<LicensePayload> licenseList) {
		this.licenseList = licenseList;
	}
	
	/**
	 * Gets the list of dashboard rule payloads
	 * @return
	 */
	@XmlElement(name = DASHBOARD_RULE)
	public List<DashboardRulePayload> getDasboardRuleList() {
		return this.dashboardRuleList;
	}
	
	/**
	 * Sets the list of dashboard rules
	 */
	public void setDashboardRuleList(List<DashboardRulePayload> dashboardRuleList) {
		this.dashboardRuleList = dashboardRuleList;
	}
	
	/**
	 * Gets the time zone payload
	 * @return
	 */
	@XmlElement(name = TIMEZONE)
	public TimeZonePayload getTimeZone() {
		return this.timeZone;
	}
	
	/**
	 * Sets the time zone payload
	 */
	public void setTimeZone(TimeZonePayload timeZone) {
		this.timeZone = timeZone;
	}
	
	/**
	 * Gets the name server payload
	 */
	@XmlElement(name = FIBRECHANNEL_NAME_SERVER)
	public List<FibreChannelNameServerPayload> getNameServer() {
		return this.nameServer;
	}

	/**
	 * Sets the name server payload
	 */
	public void setNameServer(List<FibreChannelNameServerPayload> nameServer) {
		this.nameServer = nameServer;
	}
	
	/**
	 * Merge any responses done for asynchronous calls because the merge
	 * knows how to put all the data as 1 swtich
	 * 
	 * @param anotherResponse
	 */
	public void merge(RestPayloadResponse anotherResponse) {
		final String methodName = "merge()";
		
		// Both checks are needed. Without the null test on this side, data already parsed for this
		// switch would be replaced by the other call's data.
		if ((anotherResponse.getSwitchList() != null) && (this.getSwitchList() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new switchList");
			this.setSwitchList(anotherResponse.getSwitchList());
		}
		if ((anotherResponse.getFibreChannnelList() != null) && (this.getFibreChannnelList() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new fibreChannelList");
			this.setFibreChannelList(anotherResponse.getFibreChannnelList());
		}
		if ((anotherResponse.get_switch() != null) && (this.get_switch() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new fiber channel switch");
			this.set_switch(anotherResponse.get_switch());
		}
		if ((anotherResponse.getChassis() != null) && (this.getChassis() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new chassis");
			this.setChassis(anotherResponse.getChassis());
		}
		if ((anotherResponse.getDefinedConfiguration() != null) && (this.getDefinedConfiguration() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new defined configuration");
			this.setDefinedConfiguration(anotherResponse.getDefinedConfiguration());
		}
		if ((anotherResponse.getEffectiveConfiguration() != null) && (this.getEffectiveConfiguration() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new effective configuration");
			this.setEffectiveConfiguration(anotherResponse.getEffectiveConfiguration());
		}
		if ((anotherResponse.getBladeList() != null) && (this.getBladeList() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new bladeList");
			this.setBladeList(anotherResponse.getBladeList());
		}
		if ((anotherResponse.getTrunkList() != null) && (this.getTrunkList() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new trunkList");
			this.setTrunkList(anotherResponse.getTrunkList());
		}
		if ((anotherResponse.getLogicalSwitchList() != null) && (this.getLogicalSwitchList() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new logicalSwitchList");
			this.setLogicalSwitchList(anotherResponse.getLogicalSwitchList());
		}
		if ((anotherResponse.getPortList() != null) && (this.getPortList() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new portList");
			this.setPortList(anotherResponse.getPortList());
		}
		if ((anotherResponse.getLicenseList() != null) && (this.getLicenseList() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new licenses");
			this.setLicenseList(anotherResponse.getLicenseList());
		}
		if ((anotherResponse.getDasboardRuleList() != null) && (this.getDasboardRuleList() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new dashboardList");
			this.setDashboardRuleList(anotherResponse.getDasboardRuleList());
		}
		// The time zone is a single object, so the first response that carries one wins. Later
		// responses cannot change it through merge.
		if ((anotherResponse.getTimeZone() != null) && (this.getTimeZone() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new timeZone");
			this.setTimeZone(anotherResponse.getTimeZone());
		}
		// The name server list starts empty, so this branch only takes effect after
		// setNameServer(null).
		if ((anotherResponse.getNameServer() != null) && (this.getNameServer() == null)) {
			tracer.info(CLASS_NAME, methodName, "Filling new nameServer");
			this.setNameServer(anotherResponse.getNameServer());
		}
	}
}
