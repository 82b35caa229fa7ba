package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.advanceddiscovery.IDefineDynamicPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.widgets.navigator.utils.NavSessionScopedManagedBean;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.discovery.BasicDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.DiscoveryProtocol;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * First page of the TPC advanced discovery wizard: the TPC database server (host, port, database,
 * user and password). Validating the page connects to the database and reads the Device server's
 * address and port, which the credential page (DynamicPage2) shows; the page then builds the
 * profile's module settings from all three pages.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class DynamicPage extends NavSessionScopedManagedBean implements IDefineDynamicPage {

	public BasicDiscoveryModuleAttributes dmAttribute = null;

	public static String PAGE_NAME = "TPCConfigurationPage";

	private static final String CLASSNAME = "DynamicPage";

	private static final String NLS = TPCAdvDiscoveryUIConstants.TPCADV_NLS;

	public static final String[] PROFILE_TYPES = { "Farm" };

	private static final String[] COMPONENT_TYPES = { "TPCFarm" };

	private static final String MODULE_CLASS = "com.ibm.director.services.discovery.tpc.TPCDiscoveryModule";

	private static final String ALL_SRG = "*ALL";

	public static Logger logger = Logger.getLogger(TPCAdvDiscoveryUIConstants.TPCADV_DISCOVERY_LOG_FILE_NAME);

	public boolean hidden = false;

	private String hostoripAddress;
	private String port;
	private String databaseName;
	private String databaseUid;
	private String databasePwd;
	private String errorMsg;

	public DynamicPage() {
		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "ctor", "enter");
		// reset runs the same defaults, so a new wizard run starts from port 50000 and database
		// TPCDB.
		initBackingBeanDefaults();
	}

	private void initBackingBeanDefaults() {
		hostoripAddress = null;
		port = "50000";
		databaseName = "TPCDB";
		databaseUid = null;
		databasePwd = null;
		errorMsg = null;
	}

	public String getHostoripAddress() {
		return hostoripAddress;
	}

	public void setHostoripAddress(String hostoripAddress) {
		this.hostoripAddress = hostoripAddress;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public String getDatabaseUid() {
		return databaseUid;
	}

	public void setDatabaseUid(String databaseUid) {
		this.databaseUid = databaseUid;
	}

	public String getDatabasePwd() {
		return databasePwd;
	}

	public void setDatabasePwd(String databasePwd) {
		this.databasePwd = databasePwd;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getWizardDescription() {
		return getString("namepageheading");
	}

	public String getWizardTOCTitle() {
		return getString("namepagetitle");
	}

	public String getWizardTitle() {
		return getString("namepagetitle");
	}

	public String getPageName() {
		return PAGE_NAME;
	}

	public String getBackingBeanName() {
		return TPCAdvDiscoveryUIConstants.TPCADV_BACKING_BEAN_NAME;
	}

	public String getBackingBeanAlias() {
		return TPCAdvDiscoveryUIConstants.TPCADV_BACKING_BEAN_NAME;
	}

	public void reset() {
		initBackingBeanDefaults();
	}

	public void performPreProcessing() {
	}

	/**
	 * Checks the fields, then connects to the database and reads the Device server from it. Any
	 * problem keeps the wizard on this page (ERROR) with its messages shown.
	 */
	public PageStatus validate(boolean isLast) {
		StringBuffer sbErrors = new StringBuffer("");

		// The host is checked trimmed, and readTpcServer trims it again to connect; the other
		// fields are used as typed.
		if (isEmpty(hostoripAddress) || !ValidatorUtils.isValidHostnameOrIPTPC(hostoripAddress.trim(), 1, 255))
			sbErrors.append(getString("CONTAINS_INVALID_IP_HOSTNAME_VALUE")).append(' ');
		if (!ValidatorUtils.isValidPort(port))
			sbErrors.append(getString("CONTAINS_INVALID_PORT")).append(' ');
		if (isEmpty(databaseName))
			sbErrors.append(getString("MUST_ENTER_DB_VALUE")).append(' ');
		// setData never restores the password, so it must be typed again when a stored profile is
		// edited.
		if (isEmpty(databaseUid) || isEmpty(databasePwd))
			sbErrors.append(getString("MUST_HAVE_UID_PW")).append(' ');

		// The database is contacted only when every field passed, so a bad field never causes a
		// connection attempt.
		if (sbErrors.length() == 0 && !readTpcServer())
			sbErrors.append(getString(getErrorKey(errorMsg)));

		PageStatus pageStatus = PageStatus.VALID;
		if (sbErrors.length() > 0) {
			pageStatus = PageStatus.ERROR;
			// Messages go to the credential page's message area. Earlier ones are cleared so only
			// this check's remain.
			DynamicPage2.clearDisplayMessages();
			DynamicPage2.displayMessage(sbErrors.toString().trim());
		}
		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, CLASSNAME, "validate", "returning " + DynamicPage2.getPageStatusAsString(pageStatus));
		return pageStatus;
	}

	/** The bundle key of a message that DBConnection or readTpcServer left in errorMsg. */
	private static String getErrorKey(String msg) {
		// Any other text, including null, maps to the general error.
		if ("Bad IP or Port".equals(msg))
			return "BAD_IP_PORT";
		if ("Bad Database Name".equals(msg))
			return "BAD_DATABASE_NAME";
		if ("Bad Userid or Password".equals(msg))
			return "AUTHENTICATION_FAILED";
		if ("SQL_TABLE_ERROR".equals(msg))
			return "SQL_TABLE_ERROR";
		return "GENERAL_INTERNAL_ERROR";
	}

	/**
	 * Reads the Device server's name and port from the database into the credential page. With
	 * several rows the last one wins; with none the page keeps what it had.
	 */
	private boolean readTpcServer() {
		final String methodName = "readTpcServer";
		// Cleared so a message from an earlier attempt is not reported for this one.
		errorMsg = null;
		Connection connection = null;
		try {
			connection = new DBConnection().getConnection(hostoripAddress.trim(), port, databaseName,
					databaseUid, databasePwd, "com.ibm.db2.jcc.DB2Driver");
			// A null connection is a failure; errorMsg keeps whatever text it holds now.
			if (connection == null)
				return false;
			Statement statement = connection.createStatement();
			ResultSet resultSet = statement.executeQuery(
					"SELECT SERVER_NAME, PORT_NUMBER FROM TPCREPORT.TPC_SERVER WHERE SERVER_TYPE = 'Device Server'");
			DynamicPage2 page2 = DynamicPage2.getInstance();
			// Each row overwrites the last, so the last Device Server row wins. With no rows the
			// credential page keeps its values and validation still passes.
			while (resultSet.next()) {
				page2.setTpcServerInfo(resultSet.getString("SERVER_NAME"));
				page2.setTpcPortInfo(resultSet.getString("PORT_NUMBER"));
			}
			// The statement is closed only on success. The finally block always closes the
			// connection, which under JDBC also closes its statements.
			statement.close();
			return true;
		} catch (SQLException e) {
			logger.throwing(CLASSNAME, methodName, e);
			// Every SQL failure, such as a missing table or a rejected query, shows
			// SQL_TABLE_ERROR.
			errorMsg = "SQL_TABLE_ERROR";
		} catch (Exception e) {
			// Other failures leave errorMsg null, which shows the general error.
			logger.throwing(CLASSNAME, methodName, e);
		} finally {
			try {
				if (connection != null)
					connection.close();
			} catch (SQLException e) {
				logger.throwing(CLASSNAME, methodName, e);
			}
		}
		return false;
	}

	public void performPostProcessing() {
		DynamicPage2.clearDisplayMessages();
	}

	/**
	 * The TPC discovery module's settings for the profile: the database of this page, the server
	 * and credentials of the second page and the group of the third (none for all groups).
	 */
	public BasicDiscoveryModuleAttributes getData() {
		DynamicPage2 page2 = DynamicPage2.getInstance();
		DynamicPage3 page3 = DynamicPage3.getInstance();

		BasicDiscoveryModuleAttributes result = new BasicDiscoveryModuleAttributes(MODULE_CLASS);
		result.setSelectedManageableComponentTypes(COMPONENT_TYPES);
		result.setSelectedResourceTypes(PROFILE_TYPES);
		DiscoveryProtocol protocol = new TPCDiscoveryProtocol();
		result.addSelectedProtocol(protocol);

		protocol.addProperty(new Property("TPCDBADDRESS", hostoripAddress, 1));
		protocol.addProperty(new Property("TPCDBNAME", databaseName, 1));
		protocol.addProperty(new Property("TPCDBPORT", port, 1));
		protocol.addProperty(new Property("TPCDBUID", databaseUid, 1));
		// The credential page's server goes both here and into IPv4Address below. The discovery
		// module uses the latter when discover gets no addresses.
		protocol.addProperty(new Property("TPCSERVERADDRESS", page2.getTpcServerInfo(), 1));
		protocol.addProperty(new Property("TPCSERVERPORT", page2.getTpcPortInfo(), 1));
		protocol.addProperty(new Property("TPCSERVERUSERID", page2.getTpcUserId(), 1));
		// The password goes into the profile as typed on the credential page.
		protocol.addProperty(new Property("TPCSERVERUSERPASSWORD", page2.getTpcPassword(), 1));
		String group = page3.getGroupSelection();
		// "*ALL" or no choice means all groups, so no TPCSRGNAME is set and the module puts none
		// on the farm.
		if (!isEmpty(group) && !ALL_SRG.equals(group))
			protocol.addProperty(new Property("TPCSRGNAME", group, 1));
		// An array, because TPCDiscoveryModule casts this value to String[].
		protocol.addProperty(new Property("IPv4Address", new String[] { page2.getTpcServerInfo() }, 20));
		return result;
	}

	/** Takes the database settings back from a stored profile. */
	public void setData(BasicDiscoveryModuleAttributes[] dmaArray) {
		for (int i = 0; i < dmaArray.length; i++) {
			// Only this module's entry is read. Server, credentials and group are not restored
			// here, nor the database password.
			if (dmaArray[i].getModuleIdentifier().equals(MODULE_CLASS)) {
				DiscoveryProtocol protocol = dmaArray[i].getSelectedProtocol(TPCDiscoveryProtocol.class.getName());
				hostoripAddress = getValue(protocol, "TPCDBADDRESS", hostoripAddress);
				databaseName = getValue(protocol, "TPCDBNAME", databaseName);
				port = getValue(protocol, "TPCDBPORT", port);
				databaseUid = getValue(protocol, "TPCDBUID", databaseUid);
			}
		}
	}

	private static String getValue(DiscoveryProtocol protocol, String name, String defaultValue) {
		// An absent protocol or property keeps the current value.
		Property property = protocol == null ? null : protocol.getProperty(name);
		return property == null ? defaultValue : property.getValue();
	}

	private static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	/**
	 * This method is used to access strings in the ResourceBundle; a missing bundle or key gives
	 * the key itself.
	 */
	public static String getString(String key) {
		try {
			// Uses the view root's locale, so this needs a current faces request.
			return ResourceBundle.getBundle(NLS, FacesContext.getCurrentInstance().getViewRoot().getLocale()).getString(key);
		} catch (MissingResourceException e) {
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, "getString", "MissingResourceException for key: " + key);
			return key;
		}
	}

	/**
	 * @return instance of <code>DynamicPage</code> for current session
	 */
	public static DynamicPage getInstance() {
		FacesContext context = FacesContext.getCurrentInstance();
		// Looked up through the session-scoped binding, so each session gets its own page bean.
		return (DynamicPage) context.getApplication()
				.createValueBinding("#{advdisckey.DynamicPage.advdiscinstancekey}").getValue(context);
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean value) {
		hidden = value;
	}

	public UIComponent getPage() {
		return new TaskLaunchPanel("/com/ibm/usmi/console/dynamic/tpcvmc/TPCAdvDynamicPage.jsp");
	}
}
