/*
 * Holds the SaaS settings read from three sources: install values, trial and collector values from
 * SIF.properties, and notification recipients from runtime.properties. SaaSPropertiesHelper fills
 * it through the package-private load methods, and the three-argument loadProperties calls them in
 * the order install, SIF, then runtime. Writing methods change the bean and pass only the changed
 * keys to SaaSPropertiesHelper. The helper merges those keys into the existing file, or returns
 * false when no helper instance exists or the file is missing. Trial state comes from the stored
 * start and end dates compared with today's date, and isHarmony depends on it.
 */
package com.ibm.srm.utils.runtime.saas;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SaaSPropertiesBean {
	/**
	 * Used only as a tag in the error messages printed by loadSIFProperties.
	 */
	private static final String CLASS_NAME = SaaSPropertiesBean.class.getCanonicalName();

	// InstallVariable.properties values
	public static final String SAAS_SUBSCRIPTION_ID = "saas.subscriptionId";
	public static final String SAAS_BSS_SUBSCRIPTION_ID = "saas.bssSubscriptionId";
	public static final String SAAS_DASHBOARD_URL = "saas.dashboardUrl";
	public static final String SAAS_COLLECTOR_ENDPOINT_FQDN = "saas.collectorEndpointFqdn";
	public static final String SAAS_COLLECTOR_ENDPOINT_PORT = "saas.collectorEndpointPort";
	public static final String SAAS_USER_MANAGEMENT_URL = "saas.userManagementUrl";
	public static final String SAAS_SUBSCRIPTION_OWNER_EMAIL = "saas.subscriptionOwnerEmail";
	public static final String SAAS_WLP_KEYSTORE_PWD_ENCRYPTED = "saas.wlpKeystorePasswordEncrypted";
	public static final String SAAS_AUTHORIZED_BLUEGROUPS = "saas.authorizedBluegroups";
	public static final String SAAS_BLUEGROUPS_API_SETTINGS = "saas.bluegroupsApiSettings";
	public static final String SAAS_HMS_API_SETTINGS = "saas.hmsApiSettings";
	public static final String SAAS_KAFKA_SETTINGS = "saas.kafkaSettings";
	public static final String SAAS_FUNCTIONAL_ADMIN_USER = "saas.adminRoleUserName";
	public static final String SAAS_FUNCTIONAL_ADMIN_USER_PWD_ENCRYPTED = "saas.adminRoleUserPwdEnc";
	public static final String SAAS_FUNCTIONAL_MONITOR_USER = "saas.monitorRoleUserName";
	public static final String SAAS_FUNCTIONAL_MONITOR_USER_PWD_ENCRYPTED = "saas.monitorRoleUserPwdEnc";
	public static final String SAAS_FUNCTIONAL_SUPPORT_USER = "saas.supportRoleUserName";
	public static final String SAAS_FUNCTIONAL_SUPPORT_USER_PWD_ENCRYPTED = "saas.supportRoleUserPwdEnc";
	public static final String SAAS_IS_HARMONY_PROPERTY = "isHarmony";
	public static final String SAAS_DEV_SUPPORT_SCRIPT_PATH = "saas.devSupportScriptPath";
	public static final String SAAS_DEV_SUPPORT_ALERT_NAME_PREFIX = "saas.devSupportAlertNamePrefix";
	public static final String SAAS_SALESFORCE_USER = "saas.salesforceUser";
	public static final String SAAS_SALESFORCE_PWD_ENCRYPTED = "saas.salesforcePwdEnc";
	public static final String SAAS_SALESFORCE_HOST = "saas.salesforceHost";
	public static final String SAAS_SALESFORCE_PORT = "saas.salesforcePort";
	
	// SIF.properties values
	public static final String TRIAL_START_DATE = "trial_start";
	public static final String TRIAL_END_DATE = "trial_end";
	public static final String TRIAL_DURATION = "trial_duration";
	public static final String COMPANY_NAME = "company_name";

	// notification recipients in runtime.properties
	public static final String SAAS_RECIPIENTS = "RECIPIENTS";
	
	//SIF collector
	private static final String COLLECTOR_AUTO_UPGRADE = "collectorAutoUpgrade";

	// SaaS required properties
	private long saasBssSubscriptionId = 0L;
	/**
	 * Starts as "0", the same default loadInstallProperties uses when the key is absent.
	 */
	private String saasSubscriptionId = "0";
	private String saasDashboardUrl = null;
	private String saasCollectorEndpointFqdn = null;
	private int saasCollectorEndpointPort = 0;
	private String saasUserManagementUrl = null;
	private String saasSubscriptionOwnerEmail = null;
	private String saasWlpKeystorePwdEncrypted = null;
	private Set<String> saasAuthorizedBluegroups = null;
	private String saasBluegroupsApiSettings = null;
	private String saasHmsApiSettings = null;
	private String saasKafkaSettings = null;
	private String saasFuncAdminUser = null;
    private String saasFuncAdminUserPwdEncrypted = null;
    private String saasFuncMonitorUser = null;
    private String saasFuncMonitorUserPwdEncrypted = null;
    private String saasFuncSupportUser = null;
    private String saasFuncSupportUserPwdEncrypted = null;
    private String saasDevSupportScriptPath = null;
    private String saasDevSupportAlertNamePrefix = null;
    /**
     * -1 matches the default loadSIFProperties uses when collectorAutoUpgrade is missing from
     * SIF.properties.
     */
    private short collectorAutoUpgrade = -1;
    private String saasSalesforceUser = null;
    private String saasSalesforcePwdEnc = null;
    private String saasSalesforceHost = null;
    private int saasSalesforcePort = 0;
	
	// Trial related Java bean properties
    private boolean isHarmony = false;
    /**
     * Null until loadSIFProperties finds a trial_start value or startTrial succeeds. While it is
     * null and the Harmony flag is set, a trial can still be started.
     */
    private LocalDate trialStartDate = null;
    private LocalDate trialEndDate   = null;
    private String companyName = null;
    /**
     * Trial length in days used by startTrial. The default of 30 matches the default
     * loadSIFProperties uses when trial_duration is absent.
     */
    private int duration = 30;
    
    // changeable property, loaded from and saved to runtime.properties
    private Set<String> saasNotificationEmailRecipients = new TreeSet<>();

	//
	// --- Getters section ---
	//
	
	public long getSaasBssSubscriptionId() {
		return saasBssSubscriptionId;
	}

	public String getSaasSubscriptionId() {
		return saasSubscriptionId;
	}

	public String getSaasDashboardUrl() {
		return saasDashboardUrl;
	}

	public String getSaasCollectorEndpointFqdn() {
		return saasCollectorEndpointFqdn;
	}

	public int getSaasCollectorEndpointPort() {
		return saasCollectorEndpointPort;
	}

	public String getSaasUserManagementUrl() {
		return saasUserManagementUrl;
	}

	public String getSaasSubscriptionOwnerEmail() {
		return saasSubscriptionOwnerEmail;
	}

	public Set<String> getSaasNotificationEmailRecipients() {
		// Returns the live set, so changes made by a caller alter the bean but are not written to
		// runtime.properties.
		return saasNotificationEmailRecipients;
	}
	
	/**
	 * The set is reset to empty first, so a null or empty argument clears the recipients in memory
	 * but writes nothing to the file. A non-empty argument is copied into a sorted TreeSet and
	 * joined with ';'. For example, {"b@x", "a@x"} is stored as "a@x;b@x" under RECIPIENTS.
	 */
	public void saveSaasNotificationEmailRecipients(Set<String> emailList) {
		saasNotificationEmailRecipients = new TreeSet<String>();
		if(null != emailList) {
			if(emailList.size() > 0) {
				saasNotificationEmailRecipients = emailList;
			
				String emailsString = "";
				saasNotificationEmailRecipients = new TreeSet<String>(emailList);
				emailsString = saasNotificationEmailRecipients.stream().collect(Collectors.joining(";"));
				Properties tmpRuntimeProps = new Properties();
				tmpRuntimeProps.put(SAAS_RECIPIENTS, emailsString);
				// The return value is ignored, so the in-memory set changes even when the file
				// update fails.
				SaaSPropertiesHelper.updateRuntimePropsFile(tmpRuntimeProps);
			}
		}
		
	}
	
	public String getSaasWlpKeystorePwdEncrypted() {
		return saasWlpKeystorePwdEncrypted;
	}

	public Set<String> getSaasAuthorizedBlueGroups() {
		return this.saasAuthorizedBluegroups;
	}

	public String getSaasBluegroupsApiSettings() {
		return this.saasBluegroupsApiSettings;
	}
	
	public String getSaasHmsApiSettings() {
		return saasHmsApiSettings;
	}

	public String getSaasKafkaSettings() {
		return saasKafkaSettings;
	}

	public String getSaaSFuncAdminUser() {
		return saasFuncAdminUser;
	}
    
    public String getSaasFuncAdminUserPwdEncrypted() {
		return saasFuncAdminUserPwdEncrypted;
	}
    
    public String getSaaSFuncMonitorUser() {
		return saasFuncMonitorUser;
	}
    
    public String getSaasFuncMonitorUserPwdEncrypted() {
		return saasFuncMonitorUserPwdEncrypted;
	}
    
    public String getSaaSFuncSupportUser() {
		return saasFuncSupportUser;
	}
    
    public String getSaasFuncSupportUserPwdEncrypted() {
		return saasFuncSupportUserPwdEncrypted;
	}
	
	public String getSaasDevSupportScriptPath() {
		return saasDevSupportScriptPath;
	}
	
	public String getSaasdevSupportAlertNamePrefix() {
		return saasDevSupportAlertNamePrefix;
	}
	
	public String getSaasSalesforceUser() {
		return saasSalesforceUser;
	}
	
	public String getSaasSalesforcePwdEnc() {
		return saasSalesforcePwdEnc;
	}
	
	public String getSaasSalesforceHost() {
		return saasSalesforceHost;
	}
	
	public int getSaasSalesforcePort() {
		return saasSalesforcePort;
	}
	
	public boolean isHarmony() {
		// A Harmony subscription with a trial still running reports false here. getTrialDuration
		// returns -1 when no trial dates are set or the end date has passed, and only then is the
		// raw flag returned.
		if(this.isHarmony && getTrialDuration() > -1) {
			return false;
		}
		return this.isHarmony;
	}
	
	public String getCompanyName() {
		return companyName;
	}
	
	public boolean isTrialAvailable() {
		// Reads the field directly rather than isHarmony(), so it is true only for a Harmony
		// install whose trial has never been started.
		return this.isHarmony && this.trialStartDate == null;
	}
	
	public short getCollectorAutoUpgrade() {
		return collectorAutoUpgrade;
	}
	
	//
	// --- Setters section ---
	//
	
	/**
	 * Set collector auto upgrade and update 'SIF.properties' file.
	 * @param collectorAutoUpgrade
	 */
	public void setCollectorAutoUpgrade(short collectorAutoUpgrade) {
		// The field changes before the write and stays changed whatever updateSIFPropsFile
		// returns.
		this.collectorAutoUpgrade = collectorAutoUpgrade;
		Properties collectorAutoUpgradeSIFProp = new Properties();
		collectorAutoUpgradeSIFProp.put(COLLECTOR_AUTO_UPGRADE, Short.toString(collectorAutoUpgrade));
		// Only this one key is sent, and SaaSPropertiesHelper merges it into the existing
		// SIF.properties. If that file is missing, nothing is written.
		SaaSPropertiesHelper.updateSIFPropsFile(collectorAutoUpgradeSIFProp);
	}

	// default overrides
	
	/** Custom SaaS hashcode */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, which is the same
		// mixing Long.hashCode uses.
		result = prime * result + (int) (saasBssSubscriptionId ^ (saasBssSubscriptionId >>> 32));
		// Hashes the same two fields that equals compares, so equal beans always get equal hash
		// codes.
		result = prime * result + ((saasSubscriptionId == null) ? 0 : saasSubscriptionId.hashCode());
		return result;
	}

	/** Custom SaaS equals */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SaaSPropertiesBean other = (SaaSPropertiesBean) obj;
		// Identity is only the two subscription ids, so beans that differ in URLs, trial dates or
		// recipients still compare equal.
		if (saasBssSubscriptionId != other.saasBssSubscriptionId)
			return false;
		if (saasSubscriptionId == null) {
			if (other.saasSubscriptionId != null)
				return false;
		} else if (!saasSubscriptionId.equals(other.saasSubscriptionId))
			return false;
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		// Passwords, user names and API, Kafka and Salesforce settings are not included in this
		// string.
		return "SaaSPropertiesBean [saasBssSubscriptionId=" + saasBssSubscriptionId + ", saasSubscriptionId="
				+ saasSubscriptionId + ", saasDashboardUrl=" + saasDashboardUrl + ", saasCollectorEndpointFqdn="
				+ saasCollectorEndpointFqdn + ", saasCollectorEndpointPort=" + saasCollectorEndpointPort
				+ ", saasUserManagementUrl=" + saasUserManagementUrl + ", saasSubscriptionOwnerEmail="
				+ saasSubscriptionOwnerEmail + ", collectorAutoUpgrade=" + collectorAutoUpgrade + ", isHarmony=" 
				+ isHarmony + ", trialStartDate=" + trialStartDate + ", trialEndDate=" + trialEndDate
				+ ", companyName=" + companyName + ", duration=" + duration + "]";
	}

	/**
	 * To initialize the bean at class level.
	 * @param installProperties
	 * @param sifProperties
	 */
	public void loadProperties(Properties installProperties, Properties sifProperties) {
		loadInstallProperties(installProperties);
		loadSIFProperties(sifProperties);
	}

	/**
	 * To initialize the bean at class level.
	 * @param installProperties
	 * @param sifProperties
	 * @param runtimeProperties
	 */
	public void loadProperties(Properties installProperties, Properties sifProperties, Properties runtimeProperties) {
		// Install and SIF values are loaded first, then the recipients from runtime.properties.
		loadProperties(installProperties, sifProperties);
		loadRuntimeProperties(runtimeProperties);
	}
	
	/**
	 * Load the 'InstallVariable.properties' properties file data into the bean.
	 * @param properties
	 */
	void loadInstallProperties(Properties properties) {
		if (properties != null) {
			this.saasSubscriptionId = properties.getProperty(SAAS_SUBSCRIPTION_ID, "0");
			// A value that is not a number throws NumberFormatException out of this method. Fields
			// assigned before that point keep their new values.
			this.saasBssSubscriptionId = Long.valueOf(properties.getProperty(SAAS_BSS_SUBSCRIPTION_ID, "0"));
			this.saasDashboardUrl = properties.getProperty(SAAS_DASHBOARD_URL);
			this.saasCollectorEndpointFqdn = properties.getProperty(SAAS_COLLECTOR_ENDPOINT_FQDN);
			this.saasCollectorEndpointPort = Integer.valueOf(properties.getProperty(SAAS_COLLECTOR_ENDPOINT_PORT, "0"));
			this.saasUserManagementUrl = properties.getProperty(SAAS_USER_MANAGEMENT_URL);
			this.saasSubscriptionOwnerEmail = properties.getProperty(SAAS_SUBSCRIPTION_OWNER_EMAIL);
			this.saasWlpKeystorePwdEncrypted = properties.getProperty(SAAS_WLP_KEYSTORE_PWD_ENCRYPTED);
			// Splits the semicolon-separated group list. For example, "g1;g2;g1" gives the HashSet
			// {g1, g2}, with the duplicate collapsed.
			String[] bgs = properties.getProperty(SAAS_AUTHORIZED_BLUEGROUPS, "").split(";");
			if(bgs.length > 0) {
				this.saasAuthorizedBluegroups = new HashSet<>();
				for(String bg : bgs) {
					this.saasAuthorizedBluegroups.add(bg);
				}				
			} else {
				this.saasAuthorizedBluegroups = null;
			}
			this.saasBluegroupsApiSettings = properties.getProperty(SAAS_BLUEGROUPS_API_SETTINGS);
			this.saasHmsApiSettings = properties.getProperty(SAAS_HMS_API_SETTINGS);
			this.saasKafkaSettings = properties.getProperty(SAAS_KAFKA_SETTINGS);
			this.saasFuncAdminUser = properties.getProperty(SAAS_FUNCTIONAL_ADMIN_USER);
			this.saasFuncAdminUserPwdEncrypted = properties.getProperty(SAAS_FUNCTIONAL_ADMIN_USER_PWD_ENCRYPTED);
			this.saasFuncMonitorUser = properties.getProperty(SAAS_FUNCTIONAL_MONITOR_USER);
			this.saasFuncMonitorUserPwdEncrypted = properties.getProperty(SAAS_FUNCTIONAL_MONITOR_USER_PWD_ENCRYPTED);
			this.saasFuncSupportUser = properties.getProperty(SAAS_FUNCTIONAL_SUPPORT_USER);
			this.saasFuncSupportUserPwdEncrypted = properties.getProperty(SAAS_FUNCTIONAL_SUPPORT_USER_PWD_ENCRYPTED);
			// Only the exact string "true" sets the flag. "TRUE", "yes" or a missing key all give
			// false.
			this.isHarmony = "true".equals(properties.getProperty(SAAS_IS_HARMONY_PROPERTY));
			this.saasDevSupportScriptPath = properties.getProperty(SAAS_DEV_SUPPORT_SCRIPT_PATH);
			this.saasDevSupportAlertNamePrefix = properties.getProperty(SAAS_DEV_SUPPORT_ALERT_NAME_PREFIX);
			this.saasSalesforceUser = properties.getProperty(SAAS_SALESFORCE_USER);
			this.saasSalesforcePwdEnc = properties.getProperty(SAAS_SALESFORCE_PWD_ENCRYPTED);
			this.saasSalesforceHost = properties.getProperty(SAAS_SALESFORCE_HOST);
			this.saasSalesforcePort = Integer.valueOf(properties.getProperty(SAAS_SALESFORCE_PORT, "0"));		}
	}

	public boolean startTrial() {
		// A trial starts only once: after the start date is set, isTrialAvailable returns false.
		if( isTrialAvailable()) {
			LocalDate tmpTrialStart = LocalDate.now();
			// With the default duration of 30, a trial started on day D ends on day D+30.
			LocalDate tmpTrialEnd   = tmpTrialStart.plusDays(duration);

			Properties tmpSIFProps = new Properties();
			tmpSIFProps.put(TRIAL_START_DATE,tmpTrialStart.toString());
			tmpSIFProps.put(TRIAL_END_DATE,tmpTrialEnd.toString());

			// The dates are written to SIF.properties before the fields are set. If the write
			// fails, the bean stays without a trial and the method returns false.
			if(SaaSPropertiesHelper.updateSIFPropsFile(tmpSIFProps)) {
				this.trialStartDate = tmpTrialStart;
				this.trialEndDate   = tmpTrialEnd;
				return true;
			}
		}
		return false;
	}
	
	public long getTrialDuration() {
		// -1 means there is no trial or it has ended. isHarmony relies on this value.
		long duration = -1;
		if (trialStartDate != null && trialEndDate != null) {
			LocalDate currentDate = LocalDate.now();
			// The end day itself still counts. On day D+30 of a 30-day trial the result is 0, and
			// only from day D+31 does it drop to -1. On the start day it is 30.
			if (!currentDate.isAfter(trialEndDate)) {
				duration = ChronoUnit.DAYS.between(currentDate, trialEndDate);
			} 
		}
		return duration;
	}
	
	/**
	 * Load the 'SIF.properties' properties file data into the bean.
	 * @param prop
	 */
	void loadSIFProperties(Properties prop) {
		if(prop != null) {
			try {
				// A non-numeric trial_duration throws NumberFormatException, which the general
				// catch below handles, leaving every field of this load unchanged.
				this.duration = Integer.valueOf(prop.getProperty(TRIAL_DURATION, "30"));
				this.companyName = prop.getProperty(COMPANY_NAME, "");
				this.collectorAutoUpgrade = Short.valueOf(prop.getProperty(COLLECTOR_AUTO_UPGRADE, "-1"));
				// Fields are assigned in order, so a parse failure keeps values already set here.
				// For example, a bad trial_start leaves duration, companyName and
				// collectorAutoUpgrade updated while both trial dates keep their earlier values.
				String startDate = prop.getProperty(TRIAL_START_DATE);
				if(startDate != null && !startDate.trim().isEmpty()) {
					// LocalDate.parse expects ISO form yyyy-MM-dd. Any other form raises the
					// DateTimeParseException caught below.
					this.trialStartDate = LocalDate.parse(startDate);
				} else {
					this.trialStartDate = null;
				}
				String endDate  = prop.getProperty(TRIAL_END_DATE, null);
				if(endDate != null && !endDate.trim().isEmpty()) {
					this.trialEndDate = LocalDate.parse(endDate);
				} else {
					this.trialEndDate = null;
				}
			}catch (DateTimeParseException exception) {
				System.err.println("Date format exception please use pattern yyyy-MM-dd - "+ CLASS_NAME);
				exception.printStackTrace();
			}catch (Exception ex) {
				System.err.println("Failed to load SI properties - "+ CLASS_NAME);
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Load the 'runtime.properties' properties file data into the bean.
	 * @param properties
	 */
	void loadRuntimeProperties(Properties properties) {
		if (properties != null) {
			String recipients = properties.getProperty(SAAS_RECIPIENTS,"");
			if(null != recipients && !recipients.isEmpty()) {
				// Each entry is trimmed before collecting. For example, "b@x; a@x" becomes the
				// sorted set [a@x, b@x].
				Set<String> saasNotificationEmailRecipientsSet =  Stream.of(recipients.split(";")).map(elem -> elem.trim()).collect(Collectors.toSet());
				if(null != saasNotificationEmailRecipientsSet && saasNotificationEmailRecipientsSet.size() > 0) {
					// A missing or empty RECIPIENTS value leaves the current set unchanged instead
					// of clearing it.
					saasNotificationEmailRecipients = new TreeSet<String>(saasNotificationEmailRecipientsSet);
				}
			}
		}
	}
}
