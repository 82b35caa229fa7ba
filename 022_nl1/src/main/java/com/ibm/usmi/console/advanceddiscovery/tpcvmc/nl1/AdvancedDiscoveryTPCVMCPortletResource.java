/*
 * Supplies the English labels, page titles and error messages of a discovery configuration wizard
 * as a java.util.ListResourceBundle. The public String constants name the lookup keys. getContents
 * hands the key/value rows in CONTENTS to ListResourceBundle, which builds its lookup map from
 * them on first use. As the unsuffixed class, this is the base bundle that
 * ResourceBundle.getBundle falls back to: a locale class such as the _de one is searched first,
 * and any key it lacks is answered from here. A caller passes a constant such as tpcPort to
 * getString and gets "Port:" in this locale.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1;

import java.util.ListResourceBundle;

public class AdvancedDiscoveryTPCVMCPortletResource extends ListResourceBundle
{
	/**
	 * Kept only as a class constant: it has no row in CONTENTS, so the bundle's getString cannot
	 * return it and getKeys never lists it.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft " +
		"(C) Copyright Examplesoft Corp. 1999, 2010 All Rights Reserved " +
		"US Government Users Restricted Rights - Use, duplicate or " +
		"disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * Literal copy of this class's fully qualified name, usable as the base name for
	 * ResourceBundle.getBundle; since it is plain text, a rename or package move leaves it stale
	 * unless it is edited by hand.
	 */
	public static final String CLASS_NAME = 
		"com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource";

	/** English resource strings ***/
	public static final String TPC_DisplayName = "TPC_DisplayName";
	/**
	 * Every key constant's value is the same text as its own name, and the _de class declares the
	 * identical set, so a key read from either class matches the rows of both; changing a value in
	 * one class only would make that key miss in the other locale.
	 */
	public static final String TPCConfigPageTitle = "TPCConfigPageTitle"; 
	public static final String TPCConfigPageHeading = "TPCConfigPageHeading"; 
	public static final String TPCConfigPage = "TPCConfigPage";
	public static final String TPCColumnSelect = "TPCColumnSelect";
	public static final String TPC = "TPC";
	public static final String tpcExplain1 = "tpcExplain1";
	public static final String tpcExplain2 = "tpcExplain2";
	public static final String tpcHostIPPrompt = "tpcHostIPPrompt";
	public static final String tpcPort = "tpcPort";
	public static final String tpcdatabaseName = "tpcdatabaseName"; 
	public static final String tpcdatabaseUid = "tpcdatabaseUid";
	public static final String tpcdatabasePwd = "tpcdatabasePwd";
	public static final String tpcCredentialExplain1 = "tpcCredentialExplain1";
	public static final String tpcSRGExplain1 = "tpcSRGExplain1";
	public static final String tpcSRGExplain2 = "tpcSRGExplain2";
	public static final String tpcUserId = "tpcUserId"; 
	public static final String tpcPassword = "tpcPassword";
	public static final String tpcSrgPrevious = "tpcSrgPrevious";

	/**
	 * Lookup goes by the key text alone, so a key's name need not describe its text: this one
	 * resolves to the System Resource Group label.
	 */
	public static final String DISCOVERY_TYPE_LABEL = "DISCOVERY_TYPE_LABEL";
	public static final String summaryStatement1 = "summaryStatement1";
	public static final String summaryStatement2 = "summaryStatement2";
	/**
	 * The three pagename keys hold identifiers without spaces that are identical in the German
	 * bundle, unlike the title and heading keys beside them, so any code comparing these values
	 * sees the same result in both locales.
	 */
	public static final String pagename = "pagename";
	public static final String namepagetitle = "namepagetitle";
	public static final String namepageheading = "namepageheading";
	public static final String pagename2 = "pagename2";
	public static final String namepagetitle2 = "namepagetitle2";
	public static final String namepageheading2 = "namepageheading2";
	public static final String pagename3 = "pagename3";
	public static final String namepagetitle3 = "namepagetitle3";
	public static final String namepageheading3 = "namepageheading3";
	
	public static final String protocoldesc = "protocoldesc";
	
	// Error messages
	public static final String GENERAL_INTERNAL_ERROR = "GENERAL_INTERNAL_ERROR";
	/**
	 * Its text is the only one here with a {0} placeholder; formatted with java.text.MessageFormat
	 * and the argument Port, it reads "...has not been provided: Port.", while the other messages
	 * take no arguments.
	 */
	public static final String MISSING_REQUIRED_FIELDS = "MISSING_REQUIRED_FIELDS";
	public static final String PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME = "PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME";
	public static final String DIRECT_IP_ADDRESS_INVALID = "DIRECT_IP_ADDRESS_INVALID";
	public static final String IP_ADDRESS_INVALID = "IP_ADDRESS_INVALID";
	public static final String INVALID_HOSTNAME = "INVALID_HOSTNAME";
	public static final String PROFILE_NAME_REQUIRED = "PROFILE_NAME_REQUIRED";
	public static final String PROTOCOL_SELECTION_REQUIRED = "PROTOCOL_SELECTION_REQUIRED";
	public static final String CONTAINS_INVALID_IP = "CONTAINS_INVALID_IP";
	public static final String MULTICAST_IP_ADDRESS_INVALID = "MULTICAST_IP_ADDRESS_INVALID";
	public static final String CONTAINS_INVALID_IP_HOSTNAME = "CONTAINS_INVALID_IP_HOSTNAME";
	public static final String MUST_HAVE_UID_PW = "MUST_HAVE_UID_PW";
	public static final String CONTAINS_NO_DATA = "CONTAINS_NO_DATA";
	public static final String PROFILE_NAME_DUPLICATE = "PROFILE_NAME_DUPLICATE";
	public static final String AUTHENTICATION_FAILED = "AUTHENTICATION_FAILED";
	public static final String CONTAINS_INVALID_PORT = "CONTAINS_INVALID_PORT";
	public static final String CONTAINS_INVALID_IP_HOSTNAME_VALUE = "CONTAINS_INVALID_IP_HOSTNAME_VALUE";
	public static final String MUST_SELECT_SRG_VALUE = "MUST_SELECT_SRG_VALUE";
	public static final String MUST_ENTER_DB_VALUE = "MUST_ENTER_DB_VALUE";
	public static final String BAD_IP_PORT = "BAD_IP_PORT";
	public static final String SERVER_VERSION_NOT_SUPPORTED = "SERVER_VERSION_NOT_SUPPORTED";
	public static final String BAD_DATABASE_NAME = "BAD_DATABASE_NAME";
	public static final String SQL_TABLE_ERROR = "SQL_TABLE_ERROR";

	/**
	 * Returns the shared static table itself, not a copy. ListResourceBundle reads it once to fill
	 * its map; if a key appeared twice, the later row would win, and a null key or value would
	 * throw NullPointerException when the map is built.
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}
	
	/**
	 * Each row is a key and its text, and row order does not affect lookup. The key constants are
	 * compile-time constants, so referring to them here does not depend on where they are
	 * declared. Each error text starts with a message code that the German bundle repeats at the
	 * same key, and a key added only here shows this English text in every other locale.
	 */
	private static final Object[][] CONTENTS = {
		{ TPC_DisplayName, "TPC Discovery"},
		{ TPCConfigPageTitle, "TPC Configuration"},
		{ TPCConfigPageHeading, "Configure Setting for Total Storage Productivity Center (TPC) Discovery."},
		{ TPCConfigPage, "My TPC Page"},
		{ TPCColumnSelect, "Select"},
		{ TPC, "TPC"},
		{ tpcExplain1, "Database server of TPC is used to identify TPC Server. Enter the information for TPC Database Server."},
		{ tpcExplain2, "Disabled Fields shown below display values for TPC Server fetched from Database Server."},
		{ tpcHostIPPrompt, "IP Address or Host Name:"},
		{ tpcPort, "Port:"},
		{ tpcdatabaseName, "Database Name:"},
		{ tpcdatabaseUid, "Database UserId:"},
		{ tpcdatabasePwd, "Database Password:"},
		{ tpcCredentialExplain1, "Enter the credentials for the TPC Server below."},
		{ tpcSRGExplain1, "Configure TPC System Resource Group Setting."},
		{ tpcSRGExplain2, "Use this panel to select the system resource group to be associated with this virtual system pool."},
		{ tpcUserId, "TPC UserId:"},
		{ tpcPassword, "TPC Password:"},
		{ tpcSrgPrevious, "Previous System Resource Group Selection:"},
		{ DISCOVERY_TYPE_LABEL, "System Resource Group:"},
		{ summaryStatement1, "You have completed the Advanced Discovery wizard. A summary of your profile selections is presented below."},
		{ summaryStatement2, "Click Finish to complete profile creation or Back to return and modify some of your selections."},
		{ pagename, "TPCConfigurationPage"},
		{ namepagetitle, "TPC DB Configuration"},
		{ namepageheading, "Configure Setting for Total Storage Productivity Center (TPC) Discovery"},
		{ pagename2, "TPCConfigCredentialPage"},
		{ namepagetitle2, "TPC Server Configuration"},
		{ namepageheading2, "Configure Server Setting for Total Storage Productivity Center (TPC) Discovery"},
		{ pagename3, "TPCConfigSRGPage"},
		{ namepagetitle3, "TPC Storage Resource Group Selection"},
		{ namepageheading3, "Configure the TPC Storage Resource Group (SRG) setting"},
		{ protocoldesc, "Tivoli Storage Productivity Center (TPC) Discovery"},
	
		{ GENERAL_INTERNAL_ERROR, "DNZSDS000E An internal error was encountered while processing."},
		{ MISSING_REQUIRED_FIELDS, "DNZSDS001E The following required information has not been provided: {0}."},
		{ PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME, "DNZSDS002E The specified IP address list contains one or more highlighted entries that are invalid."},
		{ DIRECT_IP_ADDRESS_INVALID, "DNZSDS003E The Direct Connection IP address is not valid."},
		{ IP_ADDRESS_INVALID, "TPCDIS050E The provided IP address is not valid."},
		{ INVALID_HOSTNAME, "TPCDIS052E The provided host name is not valid."},
		{ PROFILE_NAME_REQUIRED, "TPCDIS053E A profile name must be entered."},
		{ PROTOCOL_SELECTION_REQUIRED, "TPCDIS054E At least one protocol name must be selected."},
		{ CONTAINS_INVALID_IP, "TPCDIS055E The highlighted entry contains either an invalid IP address or an invalid range of IP addresses."},
		{ MULTICAST_IP_ADDRESS_INVALID, "TPCDIS056E The multicast IP address is not valid."},
		{ CONTAINS_INVALID_IP_HOSTNAME, "TPCDIS058E The list contains a row with invalid IP address or host name data. The row has been highlighted."},
		{ MUST_HAVE_UID_PW, "TPCDIS071E A valid user ID and password is required."},
		{ CONTAINS_NO_DATA, "TPCDIS060E No data was entered."},
		{ PROFILE_NAME_DUPLICATE, "TPCDIS063E The provided profile name already exists."},
		{ AUTHENTICATION_FAILED, "TPCDIS072E Authentication is failed. Please verify User ID and password. A valid user ID and password is required."},
		{ CONTAINS_INVALID_PORT, "TPCDIS073E Port field contains invalid Data."},
		{ CONTAINS_INVALID_IP_HOSTNAME_VALUE, "TPCDIS074E The list contains invalid IP address or host name data."},
		{ MUST_SELECT_SRG_VALUE, "TPCDIS075E No SRG Selection Made"},
		{ MUST_ENTER_DB_VALUE, "TPCDIS076E Please enter Database Name."},
		{ BAD_IP_PORT, "TPCDIS077E Bad IP Address or Port"},
		{ SERVER_VERSION_NOT_SUPPORTED, "TPCDIS079E This function requires TPC version 4.1.0 or above."},
		{ BAD_DATABASE_NAME, "TPCDIS078E Bad Database Name"},
		{ SQL_TABLE_ERROR, "TPCDIS080E TPC database table or view does not exist."},
	};
}
