/*
 * Supplies the English text for an advanced-discovery wizard: page titles and headings, field
 * labels, explanatory lines, summary statements and error messages. Each public String constant is
 * a lookup key whose value equals its own name, and the private CONTENTS table pairs every such
 * key with its English value. ResourceBundle.getBundle finds this class by its _en suffix and
 * creates it through the public no-argument constructor. On the first lookup, ListResourceBundle
 * calls getContents to build its key-to-value map, and getString answers from that map afterwards.
 * Callers can pass the key constants instead of literal strings, so a misspelled key fails at
 * compile time rather than at lookup.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1;

import java.util.ListResourceBundle;

/**
 * 
 * This is the resource bundle for the TPC advanced discovery portlet in English.
 *
 * @see     	java.util.ListResourceBundle
 *
 */
public class AdvancedDiscoveryTPCVMCPortletResource_en extends ListResourceBundle {
    /** 
     * The constructor.
     */
    public AdvancedDiscoveryTPCVMCPortletResource_en() {
        // ResourceBundle.getBundle creates bundle classes reflectively through a public
        // constructor that takes no arguments, so removing this constructor or making it
        // non-public stops getBundle from loading this class.
        super();
    }
  
    /**
     * The resource bundle content.
     */
    public Object[][] getContents()
    {
        // Returns the static CONTENTS table. ListResourceBundle reads it into a hash map on the
        // first lookup. A null key or value in the table raises NullPointerException at that
        // point, and for a key listed twice the later pair replaces the earlier one.
        return CONTENTS;
    }

    /** 
	 * The String which is the copyright notice.
	 */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM "
            + "(C) Copyright IBM Corp. 1999, 2010 All Rights Reserved US Government Users "
            + "Restricted Rights - Use, duplicate or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /** 
     * The name of this class.
     */
    public static final String CLASS_NAME = "com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource_en"; 
    
    // Resource bundle keys
	public static final String TPC_DisplayName         = "TPC_DisplayName"; //$NON-NLS-1$
    /**
     * getString matches on the value of each key constant, not on the field name. Renaming a field
     * therefore leaves lookups working. Editing the quoted string breaks every lookup that still
     * uses the old key, unless the CONTENTS pair and the Spanish bundle's key change with it.
     */
    public static final String TPCConfigPageTitle         = "TPCConfigPageTitle"; //$NON-NLS-1$
    public static final String TPCConfigPageHeading         = "TPCConfigPageHeading"; //$NON-NLS-1$
    public static final String TPCConfigPage         = "TPCConfigPage"; //$NON-NLS-1$
    public static final String TPCColumnSelect         = "TPCColumnSelect"; //$NON-NLS-1$
    public static final String TPC         = "TPC"; //$NON-NLS-1$
    /**
     * The trailing NLS markers are only comments for string-externalization tooling. Neither the
     * compiler nor ResourceBundle reads them, so they can differ in form from line to line without
     * effect.
     */
    public static final String tpcExplain1   =   "tpcExplain1"; //$NLS-tpcExplain1$    
    public static final String tpcExplain2   =   "tpcExplain2"; //$NLS-tpcExplain2$    
    public static final String tpcHostIPPrompt   =   "tpcHostIPPrompt"; //$NLS-tpcHostIPPrompt$    
    public static final String tpcPort   =   "tpcPort"; //$NLS-tpcPort$    
    public static final String tpcdatabaseName   =   "tpcdatabaseName"; //$NLS-tpcdatabaseName$    
    public static final String tpcdatabaseUid   =   "tpcdatabaseUid"; //$NLS-tpcdatabaseUid$ 
	public static final String tpcdatabasePwd   =   "tpcdatabasePwd"; //$NLS-tpcdatabasePwd$ 
    public static final String tpcCredentialExplain1   =   "tpcCredentialExplain1"; //$NLS-tpcCredentialExplain1$ 
    public static final String tpcSRGExplain1   =   "tpcSRGExplain1"; //$NLS-tpcSRGExplain1$ 
    public static final String tpcSRGExplain2   =   "tpcSRGExplain2"; //$NLS-tpcSRGExplain2$
	public static final String tpcUserId   =   "tpcUserId"; //$NLS-tpcUserId$
	public static final String tpcPassword   =   "tpcPassword"; //$NLS-tpcPassword$
	public static final String tpcSrgPrevious   =   "tpcSrgPrevious"; //$NLS-tpcSrgPrevious$
    /**
     * Going by CONTENTS, this key labels the system resource group choice, "System Resource
     * Group:", not any discovery type.
     */
    public static final String DISCOVERY_TYPE_LABEL = "DISCOVERY_TYPE_LABEL"; //$NLS-DISCOVERY_TYPE_LABEL$   
    public static final String summaryStatement1   =   "summaryStatement1"; //$NLS-summaryStatement1$
    public static final String summaryStatement2   =   "summaryStatement2"; //$NLS-summaryStatement2$
    /**
     * The values for pagename, pagename2 and pagename3 are the same untranslated strings in the
     * English and Spanish bundles, unlike the titles and headings next to them. A change to one of
     * these values has to be copied into the other bundle to keep the two languages returning the
     * same string.
     */
    public static final String pagename   =   "pagename"; //$NLS-pagename$
    public static final String namepagetitle   =   "namepagetitle"; //$NLS-namepagetitle$
    public static final String namepageheading   =   "namepageheading"; //$NLS-namepageheading$
    public static final String pagename2   =   "pagename2"; //$NLS-pagename2$
    public static final String namepagetitle2   =   "namepagetitle2"; //$NLS-namepagetitle2$
    public static final String namepageheading2   =   "namepageheading2"; //$NLS-namepageheading2$
    public static final String pagename3   =   "pagename3"; //$NLS-pagename3$
    public static final String namepagetitle3   =   "namepagetitle3"; //$NLS-namepagetitle3$
    public static final String namepageheading3   =   "namepageheading3"; //$NLS-namepageheading3$
    public static final String protocoldesc   =   "protocoldesc"; //$NLS-protocoldesc$
    /**
     * From here down the keys map to error messages whose text opens with a message code, such as
     * DNZSDS000E. The code is identical in the Spanish table, so only the wording after it changes
     * with the locale.
     */
    public static final String GENERAL_INTERNAL_ERROR = "GENERAL_INTERNAL_ERROR"; //$NLS-GENERAL_INTERNAL_ERROR$
    /**
     * The value holds a {0} placeholder, and getString returns it unformatted. To show field
     * names, the text has to go through java.text.MessageFormat. For example, formatting it with
     * the argument "Port" yields "...has not been provided: Port." Looked up alone, the braces
     * appear literally.
     */
    public static final String MISSING_REQUIRED_FIELDS = "MISSING_REQUIRED_FIELDS"; //$NLS-MISSING_REQUIRED_FIELDS$
    public static final String PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME = "PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME"; //$NLS-PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME$
	public static final String DIRECT_IP_ADDRESS_INVALID = "DIRECT_IP_ADDRESS_INVALID"; //$NLS-DIRECT_IP_ADDRESS_INVALID$
    public static final String IP_ADDRESS_INVALID = "IP_ADDRESS_INVALID"; //$NLS-IP_ADDRESS_INVALID$
    public static final String INVALID_HOSTNAME = "INVALID_HOSTNAME"; //$NLS-INVALID_HOSTNAME$
    public static final String PROFILE_NAME_REQUIRED = "PROFILE_NAME_REQUIRED"; //$NLS-PROFILE_NAME_REQUIRED$
    public static final String PROTOCOL_SELECTION_REQUIRED = "PROTOCOL_SELECTION_REQUIRED"; //$NLS-PROTOCOL_SELECTION_REQUIRED$
    public static final String CONTAINS_INVALID_IP = "CONTAINS_INVALID_IP"; //$NLS-CONTAINS_INVALID_IP$
    public static final String MULTICAST_IP_ADDRESS_INVALID = "MULTICAST_IP_ADDRESS_INVALID"; //$NLS-MULTICAST_IP_ADDRESS_INVALID$
    public static final String CONTAINS_INVALID_IP_HOSTNAME = "CONTAINS_INVALID_IP_HOSTNAME"; //$NLS-CONTAINS_INVALID_IP_HOSTNAME$
    public static final String MUST_HAVE_UID_PW = "MUST_HAVE_UID_PW"; //$NLS-MUST_HAVE_UID_PW$
    public static final String CONTAINS_NO_DATA = "CONTAINS_NO_DATA"; //$NLS-CONTAINS_NO_DATA$
    public static final String PROFILE_NAME_DUPLICATE = "PROFILE_NAME_DUPLICATE"; //$NLS-PROFILE_NAME_DUPLICATE$
    public static final String AUTHENTICATION_FAILED = "AUTHENTICATION_FAILED"; //$NLS-AUTHENTICATION_FAILED$
	public static final String CONTAINS_INVALID_PORT = "CONTAINS_INVALID_PORT"; //$NLS-CONTAINS_INVALID_PORT$
	public static final String CONTAINS_INVALID_IP_HOSTNAME_VALUE = "CONTAINS_INVALID_IP_HOSTNAME_VALUE"; //$NLS-CONTAINS_INVALID_IP_HOSTNAME_VALUE$
	public static final String MUST_SELECT_SRG_VALUE = "MUST_SELECT_SRG_VALUE"; //$NLS-MUST_SELECT_SRG_VALUE$
	public static final String MUST_ENTER_DB_VALUE = "MUST_ENTER_DB_VALUE"; //$NLS-MUST_ENTER_DB_VALUE$
	/**
	 * The codes in CONTENTS are not in numeric order; TPCDIS079E sits before TPCDIS078E. The order
	 * of pairs has no effect, because ListResourceBundle puts them all into a map.
	 */
	public static final String BAD_IP_PORT = "BAD_IP_PORT"; //$NLS-BAD_IP_PORT$
	public static final String SERVER_VERSION_NOT_SUPPORTED = "SERVER_VERSION_NOT_SUPPORTED"; //$NLS-SERVER_VERSION_NOT_SUPPORTED$
	public static final String BAD_DATABASE_NAME = "BAD_DATABASE_NAME"; //$NLS-BAD_DATABASE_NAME$
	/**
	 * A new message needs three things: a constant here, a pair in CONTENTS and a matching pair in
	 * the Spanish bundle. A constant with no pair makes getString throw MissingResourceException,
	 * unless a parent bundle in the getBundle chain supplies the key.
	 */
	public static final String SQL_TABLE_ERROR = "SQL_TABLE_ERROR"; //$NLS-SQL_TABLE_ERROR$

   /**
	* The array of static UI text strings.
	*/
    private static final Object[][] CONTENTS = {
        {TPC_DisplayName,"TPC Discovery"},//$NLS-1$	
        {TPCConfigPageTitle,"TPC Configuration"},//$NLS-1$	
        {TPCConfigPageHeading, "Configure Setting for Total Storage Productivity Center (TPC) Discovery."},
        {TPCConfigPage, "My TPC Page"},
        {TPCColumnSelect, "Select"},
        {TPC, "TPC"},
        {tpcExplain1, "Database server of TPC is used to identify TPC Server. Enter the information for TPC Database Server."},//$NLS-1$
        {tpcExplain2, "Disabled Fields shown below display values for TPC Server fetched from Database Server."},//$NLS-1$
        {tpcHostIPPrompt, "IP Address or Host Name:"},
        {tpcPort, "Port:"},
        {tpcdatabaseName, "Database Name:"},//$NLS-1$
        {tpcdatabaseUid, "Database UserId:"},//$NLS-1$
        {tpcdatabasePwd, "Database Password:"},//$NLS-1$
        {tpcCredentialExplain1, "Enter the credentials for the TPC Server below."},//$NLS-1$
        {tpcSRGExplain1, "Configure TPC System Resource Group Setting."},//$NLS-1$
        {tpcSRGExplain2, "Use this panel to select the system resource group to be associated with this virtual system pool."},//$NLS-1$
        {tpcUserId, "TPC UserId:"},//$NLS-1$
        {tpcPassword, "TPC Password:"},//$NLS-1$
        {tpcSrgPrevious, "Previous System Resource Group Selection:"},//$NLS-1$
        {DISCOVERY_TYPE_LABEL, "System Resource Group:"},//$NLS-1$
        {summaryStatement1, "You have completed the Advanced Discovery wizard. A summary of your profile selections is presented below."},//$NLS-1$
        {summaryStatement2, "Click Finish to complete profile creation or Back to return and modify some of your selections."},//$NLS-1$   
        {pagename, "TPCConfigurationPage"},
        {namepagetitle, "TPC DB Configuration"},
        {namepageheading, "Configure Setting for Total Storage Productivity Center (TPC) Discovery"},
        {pagename2, "TPCConfigCredentialPage"},
        {namepagetitle2, "TPC Server Configuration"},
        {namepageheading2, "Configure Server Setting for Total Storage Productivity Center (TPC) Discovery"},
        {pagename3, "TPCConfigSRGPage"},
        {namepagetitle3, "TPC Storage Resource Group Selection"},
        {namepageheading3, "Configure the TPC Storage Resource Group (SRG) setting"},
        {protocoldesc, "Tivoli Storage Productivity Center (TPC) Discovery"},
        {GENERAL_INTERNAL_ERROR,"DNZSDS000E An internal error was encountered while processing."}, //$NLS-DNZSDS000E$
        {MISSING_REQUIRED_FIELDS,"DNZSDS001E The following required information has not been provided: {0}."}, //$NLS-DNZSDS001E$
        {PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME,"DNZSDS002E The specified IP address list contains one or more highlighted entries that are invalid."}, //$NLS-DNZSDS002E$
        {DIRECT_IP_ADDRESS_INVALID,"DNZSDS003E The Direct Connection IP address is not valid."}, //$NLS-DNZSDS003E$
        {IP_ADDRESS_INVALID,"TPCDIS050E The provided IP address is not valid."}, //$NLS-TPCDIS050E$
        {INVALID_HOSTNAME,"TPCDIS052E The provided host name is not valid."}, //$NLS-TPCDIS052E$
        {PROFILE_NAME_REQUIRED,"TPCDIS053E A profile name must be entered."}, //$NLS-TPCDIS053E$
        {PROTOCOL_SELECTION_REQUIRED,"TPCDIS054E At least one protocol name must be selected."}, //$NLS-TPCDIS054E$
        {CONTAINS_INVALID_IP,"TPCDIS055E The highlighted entry contains either an invalid IP address or an invalid range of IP addresses."}, //$NLS-TPCDIS055E$
        {MULTICAST_IP_ADDRESS_INVALID,"TPCDIS056E The multicast IP address is not valid."}, //$NLS-TPCDIS056E$
        {CONTAINS_INVALID_IP_HOSTNAME,"TPCDIS058E The list contains a row with invalid IP address or host name data. The row has been highlighted."}, //$NLS-TPCDIS058E$
        {MUST_HAVE_UID_PW,"TPCDIS071E A valid user ID and password is required."}, //$NLS-TPCDIS071E$
        {CONTAINS_NO_DATA,"TPCDIS060E No data was entered."}, //$NLS-TPCDIS060E$
        {PROFILE_NAME_DUPLICATE,"TPCDIS063E The provided profile name already exists."}, //$NLS-TPCDIS063E$
        {AUTHENTICATION_FAILED,"TPCDIS072E Authentication is failed. Please verify User ID and password. A valid user ID and password is required."}, //$NLS-TPCDIS072E$
        {CONTAINS_INVALID_PORT,"TPCDIS073E Port field contains invalid Data."}, //$NLS-TPCDIS073E$
        {CONTAINS_INVALID_IP_HOSTNAME_VALUE,"TPCDIS074E The list contains invalid IP address or host name data."}, //$NLS-TPCDIS074E$
        {MUST_SELECT_SRG_VALUE,"TPCDIS075E No SRG Selection Made"}, //$NLS-TPCDIS075E$
        {MUST_ENTER_DB_VALUE,"TPCDIS076E Please enter Database Name."}, //$NLS-TPCDIS076E$
        {BAD_IP_PORT,"TPCDIS077E Bad IP Address or Port"}, //$NLS-TPCDIS077E$
        {SERVER_VERSION_NOT_SUPPORTED,"TPCDIS079E This function requires TPC version 4.1.0 or above."}, //$NLS-TPCDIS079E$
        {BAD_DATABASE_NAME,"TPCDIS078E Bad Database Name"}, //$NLS-TPCDIS078E$
        {SQL_TABLE_ERROR,"TPCDIS080E TPC database table or view does not exist."}, //$NLS-TPCDIS080E$


    };

}
