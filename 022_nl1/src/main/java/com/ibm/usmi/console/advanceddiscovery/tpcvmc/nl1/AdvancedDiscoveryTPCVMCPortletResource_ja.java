/*
 * Supplies a fixed table of localized display strings and error messages for a discovery
 * configuration portlet through the standard ListResourceBundle mechanism. Each public key
 * constant holds a value spelled the same as its identifier, and callers pass that constant to the
 * bundle's getString, so a mistyped key fails at compile time rather than at lookup. getContents
 * hands back the CONTENTS array, whose rows pair those keys with Unicode-escaped text, and
 * ResourceBundle builds its key lookup from these rows. Because the class name ends in _ja,
 * ResourceBundle.getBundle picks this class for the ja locale when given the same base name
 * without that suffix. Nothing here changes after class loading.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1;

import java.util.ListResourceBundle;

/**
 * Japanese Resource bundle for Advanced discovery portlet.
 *
 */
public class AdvancedDiscoveryTPCVMCPortletResource_ja extends ListResourceBundle 
{
	/**
	 * Concatenating two string literals gives a compile-time constant, so this is folded into a
	 * single String. It has no row in CONTENTS, so getString cannot return it; it can be read only
	 * as a field.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, (C) Copyright IBM Corp. " +
			"1998, 2007. All Rights Reserved.";
	
	/**
	 * The fully qualified name of this class, held as a plain string that the compiler does not
	 * check, so renaming the class or package without editing this value leaves it naming a class
	 * that no longer exists.
	 */
	public static final String CLASS_NAME = 
				"com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource_ja";
	
	/**
	 * Keys follow one rule throughout: the value equals the identifier, and every key constant
	 * declared here has exactly one row in CONTENTS. Adding a key needs both a constant here and a
	 * row there; a constant with no row makes getString throw MissingResourceException unless a
	 * parent bundle supplies that key.
	 */
	public static final String TPC_DisplayName    = "TPC_DisplayName";

	/**
	 * Keys for the first configuration page. The rows for tpcHostIPPrompt, tpcPort and the three
	 * database keys already end their text with a colon, so callers should not append another.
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

	/**
	 * Keys for the credential and SRG steps; tpcUserId, tpcPassword and tpcSrgPrevious also map to
	 * colon-terminated text, like the prompts above.
	 */
	public static final String tpcCredentialExplain1 = "tpcCredentialExplain1";
	public static final String tpcSRGExplain1 = "tpcSRGExplain1";
	public static final String tpcSRGExplain2 = "tpcSRGExplain2";
	public static final String tpcUserId = "tpcUserId";
	public static final String tpcPassword = "tpcPassword";
	public static final String tpcSrgPrevious = "tpcSrgPrevious";
	
	/**
	 * pagename, namepagetitle and namepageheading form three parallel sets that differ only by the
	 * suffix: none, 2 or 3. A caller building the title and heading for one page must take all of
	 * its keys from the same set.
	 */
	public static final String DISCOVERY_TYPE_LABEL = "DISCOVERY_TYPE_LABEL";
	public static final String summaryStatement1 = "summaryStatement1";
	public static final String summaryStatement2 = "summaryStatement2";
	public static final String pagename = "pagename";
	public static final String namepagetitle = "namepagetitle";
	public static final String namepageheading = "namepageheading";
	public static final String pagename2 = "pagename2";
	public static final String namepagetitle2 = "namepagetitle2";
	public static final String namepageheading2 = "namepageheading2";
	public static final String pagename3 = "pagename3";
	public static final String namepagetitle3 = "namepagetitle3";
	public static final String namepageheading3 = "namepageheading3";
	
	/**
	 * protocoldesc has a row of its own, separate from the page sets above, so editing a page
	 * heading leaves this text unchanged.
	 */
	public static final String protocoldesc = "protocoldesc";

//  TPC error messages
	public static final String GENERAL_INTERNAL_ERROR = "GENERAL_INTERNAL_ERROR";
	/**
	 * Error texts begin with an ASCII message identifier, DNZSDS numbers for the four keys from
	 * GENERAL_INTERNAL_ERROR to DIRECT_IP_ADDRESS_INVALID and TPCDIS numbers for the rest,
	 * followed by the localized sentence. This key's text is the only one holding a {0}
	 * placeholder in MessageFormat syntax, so the caller must format it with one argument; shown
	 * raw, the literal {0} appears. Its text also ends with a trailing space.
	 */
	public static final String MISSING_REQUIRED_FIELDS = "MISSING_REQUIRED_FIELDS";
	public static final String PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME = "PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME";
	public static final String DIRECT_IP_ADDRESS_INVALID = "DIRECT_IP_ADDRESS_INVALID";

	/**
	 * The TPCDIS identifiers do not run in numeric order down the table; for example,
	 * CONTAINS_NO_DATA carries 060 but comes after MUST_HAVE_UID_PW with 071. Lookup goes by key,
	 * so row order has no effect, and rows can move without renumbering.
	 */
	public static final String IP_ADDRESS_INVALID = "IP_ADDRESS_INVALID";
	public static final String INVALID_HOSTNAME = "INVALID_HOSTNAME";
	public static final String PROFILE_NAME_REQUIRED = "PROFILE_NAME_REQUIRED";
	public static final String PROTOCOL_SELECTION_REQUIRED = "PROTOCOL_SELECTION_REQUIRED";
	public static final String CONTAINS_INVALID_IP = "CONTAINS_INVALID_IP";
	public static final String MULTICAST_IP_ADDRESS_INVALID = "MULTICAST_IP_ADDRESS_INVALID";
	public static final String CONTAINS_INVALID_IP_HOSTNAME = "CONTAINS_INVALID_IP_HOSTNAME";
	/**
	 * The text for this key is the same escaped sequence that closes the AUTHENTICATION_FAILED
	 * text, yet the two are separate keys with different identifiers, so each condition can be
	 * reported on its own.
	 */
	public static final String MUST_HAVE_UID_PW = "MUST_HAVE_UID_PW";
	public static final String CONTAINS_NO_DATA = "CONTAINS_NO_DATA";
    public static final String PROFILE_NAME_DUPLICATE = "PROFILE_NAME_DUPLICATE";
    public static final String AUTHENTICATION_FAILED = "AUTHENTICATION_FAILED";
    /**
     * CONTAINS_INVALID_PORT, CONTAINS_INVALID_IP_HOSTNAME_VALUE and BAD_IP_PORT each carry their
     * own identifier, so a caller picks whichever one matches the field that failed, and the
     * message shows that identifier.
     */
    public static final String CONTAINS_INVALID_PORT = "CONTAINS_INVALID_PORT";
    public static final String CONTAINS_INVALID_IP_HOSTNAME_VALUE = "CONTAINS_INVALID_IP_HOSTNAME_VALUE";
    public static final String MUST_SELECT_SRG_VALUE = "MUST_SELECT_SRG_VALUE";
    public static final String MUST_ENTER_DB_VALUE = "MUST_ENTER_DB_VALUE";
    public static final String BAD_IP_PORT = "BAD_IP_PORT";
    public static final String SERVER_VERSION_NOT_SUPPORTED = "SERVER_VERSION_NOT_SUPPORTED";
    public static final String BAD_DATABASE_NAME = "BAD_DATABASE_NAME";
    public static final String SQL_TABLE_ERROR = "SQL_TABLE_ERROR";

	/**
	 * The ListResourceBundle machinery calls this to get the key and value pairs. It returns the
	 * shared static array itself rather than a copy, so a caller that writes into the result
	 * changes what every later call returns.
	 */
	@Override
	public Object[][] getContents() 
	{
		// Class initialization fills CONTENTS before any instance method can run, so this never
		// returns null.
		return CONTENTS;
	}

	/**
	 * Each row is a two-element {key, text} pair whose key is one of the constants above. The
	 * texts are written as Unicode escapes, which the compiler turns into characters, so the
	 * source stays ASCII whatever the file encoding. A null key or value in any row makes
	 * ListResourceBundle throw NullPointerException when it builds its lookup, and a key repeated
	 * in two rows keeps only the later text. Declaring this field after getContents is fine,
	 * because it is read only when that method runs.
	 */
	private static final Object[][] CONTENTS = {
		{TPC_DisplayName, "TPC \u30c7\u30a3\u30b9\u30ab\u30d0\u30ea\u30fc"},
		{TPCConfigPageTitle, "TPC \u69cb\u6210"},
		{TPCConfigPageHeading,"Total Storage Productivity Center (TPC) \u30c7\u30a3\u30b9\u30ab\u30d0\u30ea\u30fc\u306e\u8a2d\u5b9a\u3092\u69cb\u6210\u3057\u307e\u3059\u3002"},
		{TPCConfigPage, "\u30de\u30a4 TPC \u30da\u30fc\u30b8"},
		{TPCColumnSelect, "\u9078\u629e"},
		{TPC, "TPC"},
		{tpcExplain1, "TPC \u306e\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30b5\u30fc\u30d0\u30fc\u306f\u3001TPC \u30b5\u30fc\u30d0\u30fc\u306e\u8b58\u5225\u306b\u4f7f\u7528\u3055\u308c\u307e\u3059\u3002TPC \u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30b5\u30fc\u30d0\u30fc\u306b\u95a2\u3059\u308b\u60c5\u5831\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{tpcExplain2, "\u4ee5\u4e0b\u306b\u793a\u3059\u7121\u52b9\u5316\u3055\u308c\u305f\u30d5\u30a3\u30fc\u30eb\u30c9\u306b\u306f\u3001\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30b5\u30fc\u30d0\u30fc\u304b\u3089\u30d5\u30a7\u30c3\u30c1\u3055\u308c\u305f TPC \u30b5\u30fc\u30d0\u30fc\u306e\u5024\u304c\u8868\u793a\u3055\u308c\u307e\u3059\u3002"},
		{tpcHostIPPrompt, "IP \u30a2\u30c9\u30ec\u30b9\u307e\u305f\u306f\u30db\u30b9\u30c8\u540d:"},
		{tpcPort, "\u30dd\u30fc\u30c8:"},
		{tpcdatabaseName, "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u540d:"},
		{tpcdatabaseUid, "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30e6\u30fc\u30b6\u30fc ID:"},
		{tpcdatabasePwd, "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30d1\u30b9\u30ef\u30fc\u30c9:"},
		{tpcCredentialExplain1, "TPC \u30b5\u30fc\u30d0\u30fc\u306e\u4fe1\u7528\u8a3c\u660e\u60c5\u5831\u3092\u4ee5\u4e0b\u306b\u5165\u529b\u3057\u307e\u3059\u3002"},
		{tpcSRGExplain1, "TPC \u30b7\u30b9\u30c6\u30e0\u30fb\u30ea\u30bd\u30fc\u30b9\u30fb\u30b0\u30eb\u30fc\u30d7\u8a2d\u5b9a\u3092\u69cb\u6210\u3057\u307e\u3059\u3002"},
		{tpcSRGExplain2, "\u3053\u306e\u30d1\u30cd\u30eb\u306f\u3001\u3053\u306e\u4eee\u60f3\u30b7\u30b9\u30c6\u30e0\u30fb\u30d7\u30fc\u30eb\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u308b\u30b7\u30b9\u30c6\u30e0\u30fb\u30ea\u30bd\u30fc\u30b9\u30fb\u30b0\u30eb\u30fc\u30d7\u3092\u9078\u629e\u3059\u308b\u5834\u5408\u306b\u4f7f\u7528\u3057\u307e\u3059\u3002"},
		{tpcUserId, "TPC \u30e6\u30fc\u30b6\u30fc ID:"},
		{tpcPassword, "TPC \u30d1\u30b9\u30ef\u30fc\u30c9:"},
		{tpcSrgPrevious, "\u4ee5\u524d\u306e\u30b7\u30b9\u30c6\u30e0\u30fb\u30ea\u30bd\u30fc\u30b9\u30fb\u30b0\u30eb\u30fc\u30d7\u9078\u629e\u5185\u5bb9:"},
		{DISCOVERY_TYPE_LABEL, "\u30b7\u30b9\u30c6\u30e0\u30fb\u30ea\u30bd\u30fc\u30b9\u30fb\u30b0\u30eb\u30fc\u30d7:"},
		{summaryStatement1, "\u62e1\u5f35\u30c7\u30a3\u30b9\u30ab\u30d0\u30ea\u30fc\u30fb\u30a6\u30a3\u30b6\u30fc\u30c9\u304c\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002\u3054\u81ea\u5206\u306e\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb\u9078\u629e\u5185\u5bb9\u306e\u30b5\u30de\u30ea\u30fc\u304c\u4ee5\u4e0b\u306b\u793a\u3055\u308c\u307e\u3059\u3002"},
		{summaryStatement2, "\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb\u306e\u4f5c\u6210\u3092\u5b8c\u4e86\u3059\u308b\u5834\u5408\u306f\u3001\u300c\u5b8c\u4e86\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u524d\u306b\u623b\u3063\u3066\u3001\u9078\u629e\u3057\u305f\u5185\u5bb9\u306e\u4e00\u90e8\u3092\u4fee\u6b63\u3059\u308b\u5834\u5408\u306f\u3001\u300c\u623b\u308b\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{pagename, "TPC \u69cb\u6210\u30da\u30fc\u30b8"},
		{namepagetitle, "TPC DB \u69cb\u6210"},
		{namepageheading, "Total Storage Productivity Center (TPC) \u30c7\u30a3\u30b9\u30ab\u30d0\u30ea\u30fc\u306e\u8a2d\u5b9a\u3092\u69cb\u6210"},
		{pagename2, "TPC \u4fe1\u7528\u8a3c\u660e\u60c5\u5831\u69cb\u6210\u30da\u30fc\u30b8"},
		{namepagetitle2, "TPC \u30b5\u30fc\u30d0\u30fc\u69cb\u6210"},
		{namepageheading2, "Total Storage Productivity Center (TPC) \u30c7\u30a3\u30b9\u30ab\u30d0\u30ea\u30fc\u306e\u30b5\u30fc\u30d0\u30fc\u8a2d\u5b9a\u3092\u69cb\u6210"},
		{pagename3, "TPC SRG \u69cb\u6210\u30da\u30fc\u30b8"},
		{namepagetitle3, "TPC \u30b9\u30c8\u30ec\u30fc\u30b8\u30fb\u30ea\u30bd\u30fc\u30b9\u30fb\u30b0\u30eb\u30fc\u30d7\u9078\u629e"},
		{namepageheading3, "TPC \u30b9\u30c8\u30ec\u30fc\u30b8\u30fb\u30ea\u30bd\u30fc\u30b9\u30fb\u30b0\u30eb\u30fc\u30d7 (SRG) \u8a2d\u5b9a\u306e\u69cb\u6210"},
		{protocoldesc, "Tivoli Storage Productivity Center (TPC) \u30c7\u30a3\u30b9\u30ab\u30d0\u30ea\u30fc"},

		{GENERAL_INTERNAL_ERROR, "DNZSDS000E \u51e6\u7406\u4e2d\u306b\u5185\u90e8\u30a8\u30e9\u30fc\u304c\u691c\u51fa\u3055\u308c\u307e\u3057\u305f\u3002"},
		{MISSING_REQUIRED_FIELDS, "DNZSDS001E \u6b21\u306e\u5fc5\u9808\u60c5\u5831\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093: {0} "},
		{PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME, "DNZSDS002E \u6307\u5b9a\u306e IP \u30a2\u30c9\u30ec\u30b9\u30fb\u30ea\u30b9\u30c8\u306b\u3001\u5f37\u8abf\u8868\u793a\u3055\u308c\u305f\u7121\u52b9\u306a\u30a8\u30f3\u30c8\u30ea\u30fc\u304c 1 \u3064\u4ee5\u4e0a\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002"},
		{DIRECT_IP_ADDRESS_INVALID, "DNZSDS003E \u76f4\u63a5\u63a5\u7d9a IP \u30a2\u30c9\u30ec\u30b9\u304c\u7121\u52b9\u3067\u3059\u3002"},
		
		{IP_ADDRESS_INVALID, "TPCDIS050E \u6307\u5b9a\u3055\u308c\u305f IP \u30a2\u30c9\u30ec\u30b9\u306f\u7121\u52b9\u3067\u3059\u3002"},
		{INVALID_HOSTNAME, "TPCDIS052E \u6307\u5b9a\u3055\u308c\u305f\u30db\u30b9\u30c8\u540d\u306f\u7121\u52b9\u3067\u3059\u3002"},
		{PROFILE_NAME_REQUIRED, "TPCDIS053E \u30d7\u30ed\u30d5\u30a1\u30a4\u30eb\u540d\u3092\u5165\u529b\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"},
		{PROTOCOL_SELECTION_REQUIRED, "TPCDIS054E \u30d7\u30ed\u30c8\u30b3\u30eb\u540d\u3092 1 \u3064\u4ee5\u4e0a\u9078\u629e\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"},
		{CONTAINS_INVALID_IP, "TPCDIS055E \u5f37\u8abf\u8868\u793a\u3055\u308c\u305f\u30a8\u30f3\u30c8\u30ea\u30fc\u306b\u306f\u3001\u7121\u52b9\u306a IP \u30a2\u30c9\u30ec\u30b9\u3001\u307e\u305f\u306f\u7121\u52b9\u306a IP \u30a2\u30c9\u30ec\u30b9\u7bc4\u56f2\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002"},
		{MULTICAST_IP_ADDRESS_INVALID, "TPCDIS056E \u30de\u30eb\u30c1\u30ad\u30e3\u30b9\u30c8 IP \u30a2\u30c9\u30ec\u30b9\u304c\u7121\u52b9\u3067\u3059\u3002"},
		{CONTAINS_INVALID_IP_HOSTNAME, "TPCDIS058E \u3053\u306e\u30ea\u30b9\u30c8\u306b\u306f\u3001\u7121\u52b9\u306a IP \u30a2\u30c9\u30ec\u30b9/\u30db\u30b9\u30c8\u540d\u30c7\u30fc\u30bf\u3092\u6301\u3064\u884c\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002\u305d\u306e\u884c\u306f\u5f37\u8abf\u8868\u793a\u3055\u308c\u3066\u3044\u307e\u3059\u3002"},
		{MUST_HAVE_UID_PW, "TPCDIS071E \u6709\u52b9\u306a\u30e6\u30fc\u30b6\u30fc ID \u3068\u30d1\u30b9\u30ef\u30fc\u30c9\u304c\u5fc5\u8981\u3067\u3059\u3002"},
		{CONTAINS_NO_DATA, "TPCDIS060E \u30c7\u30fc\u30bf\u304c\u5165\u529b\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
		{PROFILE_NAME_DUPLICATE, "TPCDIS063E \u6307\u5b9a\u3055\u308c\u305f\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb\u540d\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002"},
		{AUTHENTICATION_FAILED, "TPCDIS072E \u8a8d\u8a3c\u304c\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u30e6\u30fc\u30b6\u30fc ID \u3068\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u6709\u52b9\u306a\u30e6\u30fc\u30b6\u30fc ID \u3068\u30d1\u30b9\u30ef\u30fc\u30c9\u304c\u5fc5\u8981\u3067\u3059\u3002"},
		{CONTAINS_INVALID_PORT, "TPCDIS073E \u7121\u52b9\u306a\u30c7\u30fc\u30bf\u304c\u300c\u30dd\u30fc\u30c8\u300d\u30d5\u30a3\u30fc\u30eb\u30c9\u306b\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002"},
		{CONTAINS_INVALID_IP_HOSTNAME_VALUE, "TPCDIS074E \u3053\u306e\u30ea\u30b9\u30c8\u306b\u306f\u3001\u7121\u52b9\u306a IP \u30a2\u30c9\u30ec\u30b9/\u30db\u30b9\u30c8\u540d\u30c7\u30fc\u30bf\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002"},
		{MUST_SELECT_SRG_VALUE, "TPCDIS075E SRG \u304c\u9078\u629e\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
		{MUST_ENTER_DB_VALUE, "TPCDIS076E \u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u540d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{BAD_IP_PORT, "TPCDIS077E IP \u30a2\u30c9\u30ec\u30b9\u307e\u305f\u306f\u30dd\u30fc\u30c8\u304c\u7121\u52b9\u3067\u3059\u3002"},
		{SERVER_VERSION_NOT_SUPPORTED, "TPCDIS079E \u3053\u306e\u6a5f\u80fd\u306b\u306f\u3001TPC \u30d0\u30fc\u30b8\u30e7\u30f3 4.1.0 \u4ee5\u4e0a\u304c\u5fc5\u8981\u3067\u3059\u3002"},
		{BAD_DATABASE_NAME, "TPCDIS078E \u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u540d\u304c\u7121\u52b9\u3067\u3059\u3002"},
		{SQL_TABLE_ERROR, "TPCDIS080E TPC \u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u8868\u307e\u305f\u306f\u30d3\u30e5\u30fc\u304c\u5b58\u5728\u3057\u307e\u305b\u3093\u3002"},
	};

};
