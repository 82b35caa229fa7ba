/*
 * Supplies the default English display text for a configuration utility through the standard Java
 * ResourceBundle mechanism. The public constants are the lookup keys, and the private two-column
 * table pairs each key with its text. Several texts carry numbered placeholders such as {0}, which
 * a caller fills with counts or names. ResourceBundle.getBundle finds the class by its fully
 * qualified name; on the first key request ListResourceBundle calls getContents and indexes the
 * table. Passing a constant to getString instead of a literal keeps each key's spelling in one
 * place.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle asks a subclass only for getContents. On the first key request for a bundle
 * instance it copies every row into a hash map and serves all later lookups from that map. Row
 * order in the table therefore never affects a result, and a key is found only by exact,
 * case-sensitive string equality. A locale-specific variant would be a class or properties file
 * whose base name gains a locale suffix such as _fr. Any key that variant lacks falls back to the
 * value held here, and a key found nowhere makes getString throw MissingResourceException.
 */
public class ConfigGuiResources extends ListResourceBundle {
	//	Common
	public static final String CONFIG_COMMON_TITLE_TCU = "CONFIG_COMMON_TITLE_TCU";

	//	Launch
	public static final String CONFIG_TCU_LAUNCH_TITLE = "CONFIG_TCU_LAUNCH_TITLE";

	/**
	 * Each key is a compile-time constant, so the compiler copies its string into every class that
	 * uses it. Changing an existing key's string therefore also needs those callers recompiled. A
	 * caller compiled earlier keeps asking for the old string, finds no row, and getString throws
	 * MissingResourceException. The string usually repeats the field name letter for letter, so a
	 * search for the name finds both the declaration and its row in the table further down.
	 */
	public static final String CONFIG_TCU_LAUNCH_PROMPT = "CONFIG_TCU_LAUNCH_PROMPT";

	/**
	 * The three sentence keys are fetched one by one, so any translation has to provide each of
	 * them. The third holds the same closing question that ends the prompt text above; nothing
	 * ties the two rows together, so changing the wording of one leaves the other as it was. The
	 * first sentence names the Element Management button, the Select action list and the Add
	 * Element Manager entry. Their own labels live under CONFIG_LAUNCHPAD_ELEMENT_MGMT_BUTTON,
	 * CONFIG_SELECT_ACTION and CONFIG_EM_ADD_ELEMENT and are kept in step only by hand.
	 */
	public static final String CONFIG_TCU_LAUNCH_SENTENCE1 = "CONFIG_TCU_LAUNCH_SENTENCE1";
	public static final String CONFIG_TCU_LAUNCH_SENTENCE2 = "CONFIG_TCU_LAUNCH_SENTENCE2";
	public static final String CONFIG_TCU_LAUNCH_SENTENCE3 = "CONFIG_TCU_LAUNCH_SENTENCE3";

//	Common
	public static final String CONFIG_COMMON_BUTTON_REFRESH = "CONFIG_COMMON_BUTTON_REFRESH";
	public static final String CONFIG_COMMON_CIMOM_DISC_SECTION = "CONFIG_COMMON_CIMOM_DISC_SECTION";	
	/**
	 * The value is a pattern, not finished text. getString returns "{0} Probes" exactly as
	 * written, and the {0} is replaced only when a caller formats it, for example with
	 * java.text.MessageFormat. Formatting it with the single argument "Fabric" gives "Fabric
	 * Probes". If no argument is supplied, MessageFormat leaves the marker in place and the result
	 * reads "{0} Probes". A missing argument therefore shows on screen as a visible brace marker
	 * rather than raising an error.
	 */
	public static final String CONFIG_COMMON_PROBES_SECTION = "CONFIG_COMMON_PROBES_SECTION";
	/**
	 * Like the probes heading, this pattern takes one argument in front of the fixed words; with
	 * the argument "Disk" it formats to "Disk Performance Management". MessageFormat treats a
	 * single quote as the start of a quoted section. Any apostrophe added to a pattern that holds
	 * placeholders, in this text or a translation of it, has to be written twice to appear once. A
	 * lone quote would also hide the {0} that follows it, which would then print literally.
	 */
	public static final String CONFIG_COMMON_PERF_MGMT_SECTION = "CONFIG_COMMON_PERF_MGMT_SECTION";
	public static final String CONFIG_COMMON_ALERTING_SECTION = "CONFIG_COMMON_ALERTING_SECTION";
	/**
	 * The reporting and alert label texts each end in a colon followed by one space, so text set
	 * right after them is already separated from the label. A translation of these three keys
	 * should keep that trailing space. ListResourceBundle stores values exactly as given and does
	 * not trim them, so wherever the label is joined to the text after it, losing the space would
	 * run the two together.
	 */
	public static final String CONFIG_COMMON_REPORTING_LBL 	="CONFIG_COMMON_REPORTING_LBL";	
	public static final String CONFIG_COMMON_ALERT_DEF_LBL="CONFIG_COMMON_ALERT_DEF_LBL";
	public static final String CONFIG_COMMON_ALERT_VIEW_LBL="CONFIG_COMMON_ALERT_VIEW_LBL";	
	public static final String CONFIG_COMMON_CIMOM_DISC_BTN = "CONFIG_COMMON_CIMOM_DISC_BTN";
	public static final String CONFIG_COMMON_EDIT_CIMOM_DISC_BTN = "CONFIG_COMMON_EDIT_CIMOM_DISC_BTN";
	public static final String CONFIG_COMMON_CREATE_PROBE_BTN = "CONFIG_COMMON_CREATE_PROBE_BTN";
	public static final String CONFIG_PM_COLUMN = "CONFIG_PM_COLUMN";

	public static final String CONFIG_PATH_CANNOT_FOUND = "CONFIG_PATH_CANNOT_FOUND";
	
	/**
	 * The table column keys map to short header words. Some share wording with keys elsewhere:
	 * CONFIG_COMMON_TABLE_COL_IP and CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CLUSTER_IP both read "IP
	 * Address", yet each stays a separate key so a translation can word each column on its own.
	 * The text can also differ from what the field name suggests. CONFIG_COMMON_TABLE_COL_TIME
	 * reads "Start Time" and CONFIG_COMMON_TABLE_COL_AGENT_VERSION reads only "Version", so search
	 * the table values, not the field names, when tracing a header back to its key.
	 */
	public static final String CONFIG_COMMON_TABLE_COL_SERVER = "CONFIG_COMMON_TABLE_COL_SERVER";
	public static final String CONFIG_COMMON_TABLE_COL_PORT = "CONFIG_COMMON_TABLE_COL_PORT";
	public static final String CONFIG_COMMON_TABLE_COL_STATE = "CONFIG_COMMON_TABLE_COL_STATE";
	public static final String CONFIG_COMMON_TABLE_COL_TIME = "CONFIG_COMMON_TABLE_COL_TIME";
	public static final String CONFIG_COMMON_TABLE_COL_DB = "CONFIG_COMMON_TABLE_COL_DB";
	public static final String CONFIG_COMMON_TABLE_COL_AGENT = "CONFIG_COMMON_TABLE_COL_AGENT";
	public static final String CONFIG_COMMON_TABLE_COL_IP = "CONFIG_COMMON_TABLE_COL_IP";
	public static final String CONFIG_COMMON_TABLE_COL_MANUFACTURER = "CONFIG_COMMON_TABLE_COL_MANUFACTURER";
	public static final String CONFIG_COMMON_TABLE_COL_CPU = "CONFIG_COMMON_TABLE_COL_CPU";	
	public static final String CONFIG_COMMON_TABLE_COL_OS_TYPE = "CONFIG_COMMON_TABLE_COL_OS_TYPE";	
	public static final String CONFIG_COMMON_TABLE_COL_OS_VERSION = "CONFIG_COMMON_TABLE_COL_OS_VERSION";
	public static final String CONFIG_COMMON_TABLE_COL_AGENT_VERSION = "CONFIG_COMMON_TABLE_COL_AGENT_VERSION";
	public static final String CONFIG_COMMON_TABLE_COL_AGENT_TYPE = "CONFIG_COMMON_TABLE_COL_AGENT_TYPE";
	public static final String CONFIG_COMMON_TABLE_COL_LAST_COMM_TYPE = "CONFIG_COMMON_TABLE_COL_LAST_COMM_TYPE";
	public static final String CONFIG_COMMON_TABLE_COL_LAST_SCAN_TIME = "CONFIG_COMMON_TABLE_COL_LAST_SCAN_TIME";

	/**
	 * The server status keys give the same English words as the first agent status keys further
	 * down. Both up keys read "Up", both down keys read "Down", and both upgrade keys read
	 * "Upgrading agent software". The pairs are independent rows: editing one wording leaves its
	 * twin as it was, and a translation may give them different words. Any change to status text
	 * therefore has to be made in both groups.
	 */
	public static final String CONFIG_COMMON_SERVER_STATUS_UP = "CONFIG_COMMON_SERVER_STATUS_UP";
	public static final String CONFIG_COMMON_SERVER_STATUS_DOWN = "CONFIG_COMMON_SERVER_STATUS_DOWN";
	public static final String CONFIG_COMMON_SERVER_STATUS_UPGRADE = "CONFIG_COMMON_SERVER_STATUS_UPGRADE";
	/**
	 * The enabled, disabled and N/A keys give short state words, and
	 * CONFIG_COMMON_FABRIC_FUNCTIONALITY reads "Fabric Functions". More CONFIG_COMMON_STATUS_ keys
	 * are declared among the agent statuses below. Where a field is declared has no bearing on
	 * lookup, which depends only on the key string.
	 */
	public static final String CONFIG_COMMON_FABRIC_FUNCTIONALITY 	= "CONFIG_COMMON_FABRIC_FUNCTIONALITY";
	public static final String CONFIG_COMMON_STATUS_DISABLED 	= "CONFIG_COMMON_STATUS_DISABLED";
	public static final String CONFIG_COMMON_STATUS_ENABLED 	= "CONFIG_COMMON_STATUS_ENABLED";
	public static final String CONFIG_COMMON_STATUS_NA 			= "CONFIG_COMMON_STATUS_NA";
	
	/**
	 * The agent status family has five rows that read as plain states and two that read as needed
	 * actions: "Need to upgrade agent software" and "Need to migrate agent software". The
	 * CONFIG_COMMON_STATUS_ keys are mixed in among them. Defected serves as a state word here and
	 * also as the last count in the collapsed agent title, whose pattern ends with "{6} defected".
	 * Nothing links the two rows, so they are edited separately.
	 */
	public static final String CONFIG_COMMON_AGENT_STATUS_UP = "CONFIG_COMMON_AGENT_STATUS_UP";
	public static final String CONFIG_COMMON_AGENT_STATUS_DOWN = "CONFIG_COMMON_AGENT_STATUS_DOWN";
	public static final String CONFIG_COMMON_AGENT_STATUS_DEFECTED = "CONFIG_COMMON_AGENT_STATUS_DEFECTED";
	public static final String CONFIG_COMMON_AGENT_STATUS_UPGRADE = "CONFIG_COMMON_AGENT_STATUS_UPGRADE";
	public static final String CONFIG_COMMON_AGENT_STATUS_UNREACHABLE = "CONFIG_COMMON_AGENT_STATUS_UNREACHABLE";
	public static final String CONFIG_COMMON_AGENT_STATUS_UPGRADE_NEEDED 	= "CONFIG_COMMON_AGENT_STATUS_UPGRADE_NEEDED";
	public static final String CONFIG_COMMON_AGENT_STATUS_MIGRATION_NEEDED 	= "CONFIG_COMMON_AGENT_STATUS_MIGRATION_NEEDED";
	public static final String CONFIG_COMMON_STATUS_NOT_SUPPORTED	 		= "CONFIG_COMMON_STATUS_NOT_SUPPORTED";
	public static final String CONFIG_COMMON_STATUS_PREREQ_NOT_MET	 		= "CONFIG_COMMON_STATUS_PREREQ_NOT_MET";
	public static final String CONFIG_COMMON_STATUS_UNKNOWN	 				= "CONFIG_COMMON_STATUS_UNKNOWN";
	public static final String CONFIG_COMMON_STATUS_NOT_LICENSED			= "CONFIG_COMMON_STATUS_NOT_LICENSED";

	/**
	 * The shown words for the two agent types do not follow the field names:
	 * CONFIG_COMMON_AGENT_TYPE_DATA reads "Data", but CONFIG_COMMON_AGENT_TYPE_NATIVE reads
	 * "Storage Resource". The same wording appears in the data agent titles and in
	 * CONFIG_NATIVEAGENT_NOTE, which speak of Storage Resource Agents. Changing the type name on
	 * screen means editing each of those texts, while the key strings themselves can stay as they
	 * are.
	 */
	public static final String CONFIG_COMMON_AGENT_TYPE_DATA = "CONFIG_COMMON_AGENT_TYPE_DATA";
	public static final String CONFIG_COMMON_AGENT_TYPE_NATIVE = "CONFIG_COMMON_AGENT_TYPE_NATIVE";
	
	/**
	 * The seven communication keys each give a short label. Four are protocol abbreviations kept
	 * in capitals and one reads "Windows". CONFIG_COMMON_AGENT_COMMUNICATION_DAEMON reads "Running
	 * as Service", and CONFIG_COMMON_AGENT_COMMUNICATION_RXA reads "Run on Demand".
	 */
	public static final String CONFIG_COMMON_AGENT_COMMUNICATION_SSL = "CONFIG_COMMON_AGENT_COMMUNICATION_SSL";
	public static final String CONFIG_COMMON_AGENT_COMMUNICATION_DAEMON = "CONFIG_COMMON_AGENT_COMMUNICATION_DAEMON";
	public static final String CONFIG_COMMON_AGENT_COMMUNICATION_RXA = "CONFIG_COMMON_AGENT_COMMUNICATION_RXA";
	public static final String CONFIG_COMMON_AGENT_COMMUNICATION_SSH = "CONFIG_COMMON_AGENT_COMMUNICATION_SSH";
	public static final String CONFIG_COMMON_AGENT_COMMUNICATION_RSH = "CONFIG_COMMON_AGENT_COMMUNICATION_RSH";
	public static final String CONFIG_COMMON_AGENT_COMMUNICATION_REXEC = "CONFIG_COMMON_AGENT_COMMUNICATION_REXEC";
	public static final String CONFIG_COMMON_AGENT_COMMUNICATION_WINDOWS = "CONFIG_COMMON_AGENT_COMMUNICATION_WINDOWS";

//	Service
	public static final String CONFIG_SERVICE_TITLE 	= "CONFIG_SERVICE_TITLE"; 

//  Data Server
	public static final String CONFIG_DATASERVER_TITLE_EXPANDED 	= "CONFIG_DATASERVER_TITLE_EXPANDED"; 
	/**
	 * The expanded title is plain text, while the collapsed title appends one argument after a
	 * dash. Formatting "Data Server - {0}" with the argument "Up" gives "Data Server - Up". The
	 * two keys are looked up separately, so the base words have to be changed in both rows to keep
	 * the expanded and collapsed headings matching.
	 */
	public static final String CONFIG_DATASERVER_TITLE_COLLAPSED 	= "CONFIG_DATASERVER_TITLE_COLLAPSED";
	public static final String CONFIG_DATASERVER_BUTTON_DETAILS 	= "CONFIG_DATASERVER_BUTTON_DETAILS";
	public static final String CONFIG_DATASERVER_NOTE 				= "CONFIG_DATASERVER_NOTE";

//  Device Server
	public static final String CONFIG_DEVICESERVER_TITLE_EXPANDED 	= "CONFIG_DEVICESERVER_TITLE_EXPANDED";
	public static final String CONFIG_DEVICESERVER_TITLE_COLLAPSED 	= "CONFIG_DEVICESERVER_TITLE_COLLAPSED";
	public static final String CONFIG_DEVICESERVER_BUTTON_DETAILS 	= "CONFIG_DEVICESERVER_BUTTON_DETAILS";
	public static final String CONFIG_DEVICESERVER_NOTE 			= "CONFIG_DEVICESERVER_NOTE";

//  Data Agent
	public static final String CONFIG_DATAAGENT_TITLE_EXPANDED 		= "CONFIG_DATAAGENT_TITLE_EXPANDED";
	/**
	 * The collapsed agents title takes seven arguments in a fixed order: total, up, down,
	 * unreachable, upgrading, need to upgrade and defected. Formatting it with 10, 6, 1, 1, 0, 1,
	 * 1 gives "Data/Storage Resource Agents - 10 total (6 up, 1 down, 1 unreachable, 0 upgrading,
	 * 1 need to upgrade, 1 defected)". The pattern does not check that the parts add up to the
	 * total. With Integer arguments MessageFormat applies the locale's number format, so 1234
	 * prints as 1,234 in an English locale. Fewer than seven arguments leave the unfilled markers
	 * as literal text.
	 */
	public static final String CONFIG_DATAAGENT_TITLE_COLLAPSED 	= "CONFIG_DATAAGENT_TITLE_COLLAPSED";
	public static final String CONFIG_DATAAGENT_BUTTON_DETAILS 		= "CONFIG_DATAAGENT_BUTTON_DETAILS";
	public static final String CONFIG_DATAAGENT_NOTE 				= "CONFIG_DATAAGENT_NOTE";
	/**
	 * The note is built from several string literals joined with +. Because every part is a
	 * constant, the compiler joins them into one string, and the table still holds a single value.
	 * Each continuation piece starts with a space, and that space is the only thing separating one
	 * sentence from the next; removing it would run two sentences together in the displayed text.
	 * The same holds for every multi-part text in the table, some of which use two spaces between
	 * sentences.
	 */
	public static final String CONFIG_NATIVEAGENT_NOTE 				= "CONFIG_NATIVEAGENT_NOTE";

//  CIM Agent
	public static final String CONFIG_CIMAGENT_TITLE_EXPANDED 		= "CONFIG_CIMAGENT_TITLE_EXPANDED"; 
	/**
	 * The collapsed title takes four arguments: total agents, then the successful, unknown and
	 * timeout connection counts. Formatting with 5, 3, 1, 1 gives "CIM Agents - 5 total
	 * (connection status: 3 successful, 1 unknown, 1 timeout)". A translation may reorder the
	 * markers within its own wording, because MessageFormat places each argument by its number
	 * rather than by its position in the text.
	 */
	public static final String CONFIG_CIMAGENT_TITLE_COLLAPSED 		= "CONFIG_CIMAGENT_TITLE_COLLAPSED";
	public static final String CONFIG_CIMAGENT_BUTTON_DETAILS 		= "CONFIG_CIMAGENT_BUTTON_DETAILS";
	public static final String CONFIG_CIMAGENT_BUTTON_ADD 			= "CONFIG_CIMAGENT_BUTTON_ADD";
	public static final String CONFIG_CIMAGENT_BUTTON_DISCOVER 		= "CONFIG_CIMAGENT_BUTTON_DISCOVER";
	public static final String CONFIG_CIMAGENT_BUTTON_SHOW_DEVICES	= "CONFIG_CIMAGENT_BUTTON_SHOW_DEVICES";
	/**
	 * The two notes are fetched separately. The first joins five literals, some of which end in
	 * two spaces after a full stop. ListResourceBundle keeps that spacing exactly, so whatever
	 * displays the text decides whether the double spaces are visible.
	 */
	public static final String CONFIG_CIMAGENT_NOTE 				= "CONFIG_CIMAGENT_NOTE";
	public static final String CONFIG_CIMAGENT_NOTE2 				= "CONFIG_CIMAGENT_NOTE2";
	
	public static final String CONFIG_CIMAGENT_TABLE_COL_URL 		= "CONFIG_CIMAGENT_TABLE_COL_URL";
	public static final String CONFIG_CIMAGENT_TABLE_COL_STATUS 	= "CONFIG_CIMAGENT_TABLE_COL_STATUS";
	public static final String CONFIG_CIMAGENT_TABLE_COL_NS 		= "CONFIG_CIMAGENT_TABLE_COL_NS";
	public static final String CONFIG_CIMAGENT_TABLE_COL_DISPNAME 	= "CONFIG_CIMAGENT_TABLE_COL_DISPNAME";
	public static final String CONFIG_CIMAGENT_TABLE_COL_DESC 		= "CONFIG_CIMAGENT_TABLE_COL_DESC";
	/**
	 * Unlike the fields around it, this constant's string is
	 * CONFIG_CIMAGENT_TABLE_COL_USER_PROVIDED_NAME rather than the field's own name. The table row
	 * is keyed through the constant, so it stores that string. A translation must key its row by
	 * the same string; a row keyed by the field name would never be matched.
	 */
	public static final String CONFIG_CIMMGMT_TABLE_COL_USER_PROVIDED_NAME	= "CONFIG_CIMAGENT_TABLE_COL_USER_PROVIDED_NAME";

	public static final String CONFIG_CIMMGMT_NO_DIVICE = "CONFIG_CIMMGMT_NO_DIVICE";
	public static final String CONFIG_CIMMGMT_CIM_MANAGED_DEVICE = "CONFIG_CIMMGMT_CIM_MANAGED_DEVICE";

//  Inband Agent
	public static final String CONFIG_IBAGENT_TITLE_EXPANDED 		= "CONFIG_IBAGENT_TITLE_EXPANDED";
	/**
	 * This title takes three arguments: total, active and down. Formatting it with 4, 3, 1 gives
	 * "Inband Fabric Agents - 4 total (3 active, 1 down)". Its count words differ from those of
	 * the other agent titles, which speak of up or normal. Each collapsed title therefore has to
	 * be filled from its own list of counts in its own order.
	 */
	public static final String CONFIG_IBAGENT_TITLE_COLLAPSED 		= "CONFIG_IBAGENT_TITLE_COLLAPSED";
	public static final String CONFIG_IBAGENT_BUTTON_DETAILS 		= "CONFIG_IBAGENT_BUTTON_DETAILS";
	/**
	 * The inband note joins five literals. Most sentence breaks come from a trailing space or two
	 * at the end of a piece, and one comes from a leading space at the start of the next. Editing
	 * any piece means keeping that space on the same side so the joined text stays separated.
	 */
	public static final String CONFIG_IBAGENT_NOTE 					= "CONFIG_IBAGENT_NOTE";

//	Out of Band Agent
	public static final String CONFIG_OOBAGENT_TITLE_EXPANDED 		= "CONFIG_OOBAGENT_TITLE_EXPANDED";
	/**
	 * This title takes three arguments: total, normal and unknown. Formatting it with 6, 5, 1
	 * gives "Out of Band Fabric Agents - 6 total (5 normal, 1 unknown)". Extra arguments do no
	 * harm, since MessageFormat ignores any argument whose number the pattern never names.
	 */
	public static final String CONFIG_OOBAGENT_TITLE_COLLAPSED 		= "CONFIG_OOBAGENT_TITLE_COLLAPSED";
	public static final String CONFIG_OOBAGENT_BUTTON_ADD 			= "CONFIG_OOBAGENT_BUTTON_ADD";
	public static final String CONFIG_OOBAGENT_BUTTON_DISCOVER 		= "CONFIG_OOBAGENT_BUTTON_DISCOVER";
	public static final String CONFIG_OOBAGENT_BUTTON_DETAILS 		= "CONFIG_OOBAGENT_BUTTON_DETAILS";
	/**
	 * The backslash-quote pairs around Other are Java string escapes, so the stored text holds
	 * plain double quotes. Double quotes have no special meaning for MessageFormat, so this text
	 * prints the same whether or not a caller formats it. One piece begins with two spaces, which
	 * follow the preceding full stop and leave a double space between those sentences.
	 */
	public static final String CONFIG_OOBAGENT_NOTE 				= "CONFIG_OOBAGENT_NOTE";
	
	public static final String CONFIG_OOBAGENT_TABLE_COL_HOST 		= "CONFIG_OOBAGENT_TABLE_COL_HOST";
	public static final String CONFIG_OOBAGENT_TABLE_COL_SNMP_COMM_RO = "CONFIG_OOBAGENT_TABLE_COL_SNMP_COMM_RO";
	public static final String CONFIG_OOBAGENT_TABLE_COL_SNMP_COMM_RW = "CONFIG_OOBAGENT_TABLE_COL_SNMP_COMM_RW";

//	Data Manager
	public static final String CONFIG_DATA_TITLE = "CONFIG_DATA_TITLE";

	public static final String CONFIG_COMPUTER_PROBES = "CONFIG_COMPUTER_PROBES";
	public static final String CONFIG_PING_SECTION = "CONFIG_PING_SECTION";
	public static final String CONFIG_PROBE_SECTION = "CONFIG_PROBE_SECTION";
	public static final String CONFIG_SCAN_SECTION = "CONFIG_SCAN_SECTION";
	public static final String CONFIG_SHOW_PING_JOB = "CONFIG_SHOW_PING_JOB";
	public static final String CONFIG_SHOW_PROBE_JOB = "CONFIG_SHOW_PROBE_JOB";
	public static final String CONFIG_SHOW_SCAN_JOB = "CONFIG_SHOW_SCAN_JOB";
	public static final String CONFIG_PING_NOW = "CONFIG_PING_NOW";
	public static final String CONFIG_SCAN_NOW = "CONFIG_SCAN_NOW";
	public static final String CONFIG_PROBE_NOW = "CONFIG_PROBE_NOW";
	
	/**
	 * The report keys carry labels that can differ from the field names. CONFIG_SHOW_USAGE_REPORT
	 * reads "Show Access Time Summary System Report", and CONFIG_DEFINE_AVAL_REPORT reads "Define
	 * Storage Availability Report". Search by the shown label when tracing a button back to its
	 * key.
	 */
	public static final String CONFIG_DEFINE_AVAL_REPORT = "CONFIG_DEFINE_AVAL_REPORT";
	public static final String CONFIG_DEFINE_USAGE_REPORT = "CONFIG_DEFINE_USAGE_REPORT";
	public static final String CONFIG_SHOW_AVAL_REPORT = "CONFIG_SHOW_AVAL_REPORT";
	public static final String CONFIG_SHOW_USAGE_REPORT= "CONFIG_SHOW_USAGE_REPORT";	
	public static final String CONFIG_SHOW_ASSET_REPORT = "CONFIG_SHOW_ASSET_REPORT";
	public static final String CONFIG_COMPUTER_ALERT = "CONFIG_COMPUTER_ALERT";
	public static final String CONFIG_FILESYSTEM_ALERT = "CONFIG_FILESYSTEM_ALERT";
	public static final String CONFIG_DIRECTORY_ALERT = "CONFIG_DIRECTORY_ALERT";

	
	/**
	 * The four Data Manager notes are independent texts. The probe note is split across two
	 * literals, and the first ends in a space before the join, so the compiled value reads as one
	 * sentence. The ping, scan and alert notes are single literals and can be edited without
	 * regard to joins.
	 */
	public static final String CONFIG_DATA_PING_NOTE = "CONFIG_DATA_PING_NOTE";
	public static final String CONFIG_DATA_PROBE_NOTE = "CONFIG_DATA_PROBE_NOTE";
	public static final String CONFIG_DATA_SCAN_NOTE = "CONFIG_DATA_SCAN_NOTE";
	public static final String CONFIG_DATA_ALERT_NOTE 	= "CONFIG_DATA_ALERT_NOTE";
	
	/**
	 * The topology button labels are spread over the manager groups: computers here, and storage,
	 * fabrics and switches further down. Each is a separate row with its own key.
	 */
	public static final String CONFIG_CMPTOPO_BTN = "CONFIG_CMPTOPO_BTN";

//	Disk Manager
	public static final String CONFIG_DISK_TITLE = "CONFIG_DISK_TITLE";

	public static final String CONFIG_SS_PROBE_NOW = "CONFIG_SS_PROBE_NOW";
	public static final String CONFIG_SQL_DESC_PROBE_SS_GROUP="CONFIG_SQL_DESC_PROBE_SS_GROUP";	
	public static final String CONFIG_SHOW_SS_DETAILS = "CONFIG_SHOW_SS_DETAILS";
	public static final String CONFIG_SS_ASSET_REPORT = "CONFIG_SS_ASSET_REPORT";
	public static final String CONFIG_STTOPO_BTN = "CONFIG_STTOPO_BTN";
	/**
	 * The three storage subsystem notes are fetched through separate keys. The first is three
	 * sentences in three joined literals, each ending in a space. The second and third start their
	 * continuation piece with a space, so every sentence boundary relies on that leading or
	 * trailing space. The second note refers to the Storage Subsystem Probes section by name, and
	 * nothing in this table links that wording to a section heading key.
	 */
	public static final String CONFIG_SS_NOTE1 = "CONFIG_SS_NOTE1";
	public static final String CONFIG_SS_NOTE2 = "CONFIG_SS_NOTE2";
	public static final String CONFIG_SS_NOTE3 = "CONFIG_SS_NOTE3";
	public static final String CONFIG_SS_DISC_NOTE1 = "CONFIG_SS_DISC_NOTE1";
	public static final String CONFIG_SS_PROBE_NOTE1 = "CONFIG_SS_PROBE_NOTE1";
	public static final String CONFIG_SS_PROBE_NOTE2 = "CONFIG_SS_PROBE_NOTE2";
	public static final String CONFIG_SHOW_SS_PERF_REPORT = "CONFIG_SHOW_SS_PERF_REPORT";
	public static final String CONFIG_DEFINE_BY_SS_REPORT = "CONFIG_DEFINE_BY_SS_REPORT";
	public static final String CONFIG_DEFINE_CV_REPORT= "CONFIG_DEFINE_CV_REPORT";	
	public static final String CONFIG_SS_PM_NOTE1 = "CONFIG_SS_PM_NOTE1";
	public static final String CONFIG_STORAGE_SUBSYSTEM = "CONFIG_STORAGE_SUBSYSTEM";	
	public static final String CONFIG_STORAGE_SUBSYSTEMS_SECTION = "CONFIG_STORAGE_SUBSYSTEMS";	
	public static final String CONFIG_SS_ALERTING_NOTE1 	= "CONFIG_SS_ALERTING_NOTE1";
	public static final String CONFIG_SS_ALERTING_NOTE2 	= "CONFIG_SS_ALERTING_NOTE2";
	/**
	 * The quoted trigger word is written with Java escapes, so the stored text holds the word
	 * between plain double quotes. CONFIG_FMGR_ADESC3 uses the same wording and escaping, and the
	 * two texts are edited separately.
	 */
	public static final String CONFIG_SS_ALERTING_NOTE3		= "CONFIG_SS_ALERTING_NOTE3";
	public static final String CONFIG_SS_ALERTING_NOTE4 	= "CONFIG_SS_ALERTING_NOTE4";
	public static final String CONFIG_SS_PRV_ENABLED="CONFIG_SS_PRV_ENABLED";
	/**
	 * The collapsed subsystem title takes five arguments: total, then the Normal, Critical,
	 * Warning and Unreachable counts. Formatting with 8, 5, 1, 1, 1 gives "Storage Subsystems - 8
	 * total (5 Normal, 1 Critical, 1 Warning, 1 Unreachable)". The tape library title uses the
	 * same order, but the switches title puts warning before critical. The same array of counts
	 * cannot be passed to both without reordering.
	 */
	public static final String CONFIG_SS_SECTION_COLLAPSED="CONFIG_SS_SECTION_COLLAPSED";
	/**
	 * The warning names the Cancel and OK buttons and the Create Probe button. The Create Probe
	 * wording matches the text of CONFIG_COMMON_CREATE_PROBE_BTN only by hand, so changing that
	 * button label leaves this warning naming the old one. The fabric and tape library probe
	 * warnings repeat the same instructions in their own rows.
	 */
	public static final String CONFIG_SS_PROBE_WARNING="CONFIG_SS_PROBE_WARNING";	
	/**
	 * The plural and singular alert keys are separate rows whose English differs by one letter. A
	 * translation must supply both, because the plural form is not derived from the singular. The
	 * fabric manager keeps three more such pairs, for fabric, switch and endpoint device alerts.
	 */
	public static final String CONFIG_SS_ALERTS_BTN="CONFIG_SS_ALERTS_BTN";
	public static final String CONFIG_SS_ALERT_BTN="CONFIG_SS_ALERT_BTN";
	
//	Fabric Manager
	public static final String CONFIG_FABRIC_TITLE = "CONFIG_FABRIC_TITLE";
	
	public static final String CONFIG_FABRICS_SECTION = "CONFIG_FABRICS_SECTION";
	/**
	 * This title takes three arguments: total, normal and missing. Formatting with 3, 2, 1 gives
	 * "Fabrics - 3 total, (2 normal, 1 missing)". Its expanded counterpart,
	 * CONFIG_FABRICS_SECTION, is a separate row read on its own.
	 */
	public static final String CONFIG_FABRICS_SECTION_COLLAPSED = "CONFIG_FABRICS_SECTION_COLLAPSED";
	public static final String CONFIG_SWITCHES_SECTION = "CONFIG_SWITCHES_SECTION";
	/**
	 * The switches title takes five arguments in the order total, normal, warning, critical,
	 * missing. Formatting with 12, 9, 2, 1, 0 gives "Switches - 12 total (9 normal, 2 warning, 1
	 * critical, 0 missing)". The count words are lower case here, while the subsystem and tape
	 * library titles capitalise theirs.
	 */
	public static final String CONFIG_SWITCHES_SECTION_COLLAPSED = "CONFIG_SWITCHES_SECTION_COLLAPSED";
	public static final String CONFIG_OOBF_SECTION = "CONFIG_OOBF_SECTION";
	public static final String CONFIG_IBF_SECTION = "CONFIG_IBF_SECTION";
	public static final String CONFIG_FABRIC = "CONFIG_FABRIC";
	public static final String CONFIG_SWITCH = "CONFIG_SWITCH";
	public static final String CONFIG_ZONE_BTN = "CONFIG_ZONE_BTN";
	public static final String CONFIG_SAN_ASSETS_ALL_BTN = "CONFIG_SAN_ASSETS_ALL_BTN";
	public static final String CONFIG_FTOPO_BTN = "CONFIG_FTOPO_BTN";
	public static final String CONFIG_ZONE_COL = "CONFIG_ZONE_COL";
	public static final String CONFIG_SAN_ASSETS_SW_BTN = "CONFIG_SAN_ASSETS_SW_BTN";
	public static final String CONFIG_SWTOPO_BTN = "CONFIG_SWTOPO_BTN";
	public static final String CONFIG_SW_PM_BTN = "CONFIG_SW_PM_BTN";
	public static final String CONFIG_OOBF_RUN_BTN = "CONFIG_OOBF_RUN_BTN";
	public static final String CONFIG_OOBF_EDIT_BTN = "CONFIG_OOBF_EDIT_BTN";
	public static final String CONFIG_PROBE_FABRIC_GROUP = "CONFIG_PROBE_FABRIC_GROUP";
	public static final String CONFIG_BYPORT_DEFINE_BTN= "CONFIG_BYPORT_DEFINE_BTN";	
	/**
	 * This key and CONFIG_DEFINE_CV_REPORT both read "Define Constraint Violations Report" in
	 * English. They remain two rows, so a translation may word them differently, and an edit to
	 * one does not reach the other.
	 */
	public static final String CONFIG_CONSTRAINTS_DEFINE_BTN = "CONFIG_CONSTRAINTS_DEFINE_BTN";
	public static final String CONFIG_FALERT_BTN = "CONFIG_FALERT_BTN";
	public static final String CONFIG_SALERT_BTN = "CONFIG_SALERT_BTN";
	public static final String CONFIG_EALERT_BTN = "CONFIG_EALERT_BTN";
	public static final String CONFIG_FALERTS_BTN="CONFIG_FALERTS_BTN";
	public static final String CONFIG_SALERTS_BTN="CONFIG_SALERTS_BTN";
	public static final String CONFIG_EALERTS_BTN="CONFIG_EALERTS_BTN";
	/**
	 * The fabric probe warning is split into two literals. The second begins with a space, which
	 * keeps the words "use" and "the" apart after the compiler joins them. Its wording matches the
	 * subsystem and tape library warnings, each held in its own row.
	 */
	public static final String CONFIG_FABRIC_PROBE_WARNING = "CONFIG_FABRIC_PROBE_WARNING";
	
//	Tape Manager
	public static final String CONFIG_TAPE_TITLE = "CONFIG_TAPE_TITLE";

	public static final String CONFIG_TAPE_LIBRARIES_SECTION = "CONFIG_TAPE_LIBRARIES_SECTION";
	public static final String CONFIG_SHOW_TL_DETAILS = "CONFIG_SHOW_TL_DETAILS";
	public static final String CONFIG_TL_NOTE1 = "CONFIG_TL_NOTE1";
	public static final String CONFIG_TL_DISC_NOTE1 = "CONFIG_TL_DISC_NOTE1";
	public static final String CONFIG_TAPE_LIBRARY = "CONFIG_TAPE_LIBRARY";
	public static final String CONFIG_TL_PROBE_NOW = "CONFIG_TL_PROBE_NOW";
	public static final String CONFIG_TL_PROBE_NOTE1 = "CONFIG_TL_PROBE_NOTE1";
	public static final String CONFIG_TL_PROBE_NOTE2 = "CONFIG_TL_PROBE_NOTE2";
	/**
	 * The tape library title takes five arguments in the same order as the storage subsystem
	 * title: total, Normal, Critical, Warning, Unreachable. Formatting with 2, 2, 0, 0, 0 gives
	 * "Tape Libraries - 2 total (2 Normal, 0 Critical, 0 Warning, 0 Unreachable)".
	 */
	public static final String CONFIG_TL_SECTION_COLLAPSED="CONFIG_TL_SECTION_COLLAPSED";
	public static final String CONFIG_TL_PROBE_WARNING = "CONFIG_TL_PROBE_WARNING";

//	Element Manager Description
	public static final String CONFIG_CIMOM_DESC 	= "CONFIG_CIMOM_DESC"; 	
	/**
	 * This description and its CIMOM and inband neighbours send the reader to the Services tab,
	 * whose heading reads "Services" under CONFIG_SERVICE_TITLE. The link between them exists only
	 * in the wording, so renaming the tab label means editing these rows as well.
	 */
	public static final String CONFIG_OOBF_DESC 	= "CONFIG_OOBF_DESC"; 	
	public static final String CONFIG_IBF_DESC 		= "CONFIG_IBF_DESC"; 	

	/**
	 * The fabric manager description keys are separate rows, each fetched on its own. No lookup
	 * gathers a group of them, so a text added under a new suffix also needs a new constant and a
	 * matching row. The first three describe zoning requirements and name agent types whose labels
	 * appear in other rows of this table.
	 */
	public static final String CONFIG_FMGR_FDESC1 	= "CONFIG_FMGR_FDESC1";
	public static final String CONFIG_FMGR_FDESC2 	= "CONFIG_FMGR_FDESC2";
	public static final String CONFIG_FMGR_FDESC3 	= "CONFIG_FMGR_FDESC3";
	public static final String CONFIG_FMGR_SDESC1 	= "CONFIG_FMGR_SDESC1";
	public static final String CONFIG_FMGR_SDESC3 	= "CONFIG_FMGR_SDESC3";
	public static final String CONFIG_FMGR_CDESC1 	= "CONFIG_FMGR_CDESC1";
	public static final String CONFIG_FMGR_CDESC2 	= "CONFIG_FMGR_CDESC2";
	public static final String CONFIG_FMGR_ODESC 	= "CONFIG_FMGR_ODESC";
	public static final String CONFIG_FMGR_IDESC 	= "CONFIG_FMGR_IDESC";
	public static final String CONFIG_FMGR_IDESC1 	= "CONFIG_FMGR_IDESC1";
	public static final String CONFIG_FMGR_PDESC1 	= "CONFIG_FMGR_PDESC1";
	public static final String CONFIG_FMGR_PDESC2 	= "CONFIG_FMGR_PDESC2";
	public static final String CONFIG_FMGR_PDESC3 	= "CONFIG_FMGR_PDESC3";
	/**
	 * The performance monitor description is one long chain of clauses held in a single value. Its
	 * semicolons are plain characters, and the text has no placeholders and no quotes, so it reads
	 * the same from getString and from MessageFormat.
	 */
	public static final String CONFIG_FMGR_PMDESC 	= "CONFIG_FMGR_PMDESC";
	public static final String CONFIG_FMGR_ADESC1 	= "CONFIG_FMGR_ADESC1";
	public static final String CONFIG_FMGR_ADESC2 	= "CONFIG_FMGR_ADESC2";
	/**
	 * Like CONFIG_SS_ALERTING_NOTE3, this text encloses the trigger word in escaped double quotes,
	 * so the stored value holds plain double quotes.
	 */
	public static final String CONFIG_FMGR_ADESC3 	= "CONFIG_FMGR_ADESC3";
	public static final String CONFIG_FMGR_ADESC4 	= "CONFIG_FMGR_ADESC4";

	/**
	 * Each empty-state key gives one message saying there is no data to display and what to add
	 * first. Related empty-state texts live under other names: CONFIG_NO_STORAGE_SUBSYSTEMS and
	 * CONFIG_NO_EM_DATA, declared with the storage subsystem and element manager keys.
	 */
	public static final String CONFIG_NO_CIM_AGENTS		= "CONFIG_NO_CIM_AGENTS";
	/**
	 * The data agent and fabric agent messages spell out a menu path with > separators, and those
	 * characters are plain text. Because the path is written out here rather than built from menu
	 * label keys, a change to any of those menu names needs this text edited by hand.
	 */
	public static final String CONFIG_NO_DATA_AGENTS	= "CONFIG_NO_DATA_AGENTS";
	public static final String CONFIG_NO_IBF_AGENTS		= "CONFIG_NO_IBF_AGENTS";
	public static final String CONFIG_NO_OOBF_AGENTS	= "CONFIG_NO_OOBF_AGENTS";
	public static final String CONFIG_NO_SSUBSYSTEM_DATA = "CONFIG_NO_SSUBSYSTEM_DATA";
	public static final String CONFIG_NO_FABRICS_DATA 	= "CONFIG_NO_FABRICS_DATA";
	public static final String CONFIG_NO_SWITCHES_DATA 	= "CONFIG_NO_SWITCHES_DATA";
	public static final String CONFIG_NO_TAPE_DATA 		= "CONFIG_NO_TAPE_DATA";


//	Element Manager
	public static final String CONFIG_EM_TITLE 	= "CONFIG_EM_TITLE";
	public static final String CONFIG_EM_DS80000_DESC 	= "CONFIG_EM_DS80000_DESC";
	public static final String CONFIG_EM_DS80000_TITLE 	= "CONFIG_EM_DS80000_TITLE";
	/**
	 * These three labels read Online, Offline and Unreachable, which are not the words of their
	 * field names. CONFIG_UNREACHABLE_LABEL repeats the text of
	 * CONFIG_COMMON_AGENT_STATUS_UNREACHABLE in a separate row.
	 */
	public static final String CONFIG_AVAILABLE_LABEL="CONFIG_AVAILABLE_LABEL";
	public static final String CONFIG_UNAVAILABLE_LABEL="CONFIG_UNAVAILABLE_LABEL";
	public static final String CONFIG_UNREACHABLE_LABEL="CONFIG_UNREACHABLE_LABEL";
	public static final String CONFIG_NO_EM_DATA = "CONFIG_NO_EM_DATA";
	public static final String CONFIG_EM_MANAGED = "CONFIG_EM_MANAGED";
	public static final String CONFIG_RM_TITLE 	= "CONFIG_RM_TITLE";
	public static final String CONFIG_RM_SECTION_TITLE 	= "CONFIG_RM_SECTION_TITLE";
	
//	EM UI Button & Menu
	public static final String CONFIG_YES		= "CONFIG_YES";
	public static final String CONFIG_NO		= "CONFIG_NO";
	/**
	 * CONFIG_SELECT_ACTION reads "Select Action", while the launch instructions refer to the
	 * "Select action list" in their own words. The add, modify and remove entries come in two
	 * sets, one for element managers and one for CIMOM connections, and each entry is its own key.
	 */
	public static final String CONFIG_SELECT_ACTION		= "CONFIG_SELECT_ACTION";
	public static final String CONFIG_EM_ADD_ELEMENT 		= "CONFIG_EM_ADD_ELEMENT";
	public static final String CONFIG_EM_MODIFY_ELEMENT 	= "CONFIG_EM_MODIFY_ELEMENT";
	public static final String CONFIG_EM_REMOVE_ELEMENT 	= "CONFIG_EM_REMOVE_ELEMENT";
	public static final String CONFIG_EM_TEST_ELEMENT_CONNECTION = "CONFIG_EM_TEST_ELEMENT_CONNECTION";
	public static final String CONFIG_EM_ADD_CIM_AGENT 		= "CONFIG_EM_ADD_CIM_AGENT";
	public static final String CONFIG_EM_MODIFY_CIM_AGENT 	= "CONFIG_EM_MODIFY_CIM_AGENT";
	public static final String CONFIG_EM_REMOVE_CIM_AGENT 	= "CONFIG_EM_REMOVE_CIM_AGENT";

//	Element Manager Table Column
	public static final String CONFIG_UID_PWD 			= "CONFIG_UID_PWD";
	public static final String CONFIG_LIC_ENABLED 			= "CONFIG_LIC_ENABLED";
	
	public static final String CONFIG_EM_OTHER_DEVICE_DESC 	= "CONFIG_EM_OTHER_DEVICE_DESC";
	public static final String CONFIG_EM_OTHER_DEVICE_TITLE = "CONFIG_EM_OTHER_DEVICE_TITLE";

	public static final String CONFIG_XTOOL_MODIFY		= "CONFIG_XTOOL_MODIFY";	
	public static final String CONFIG_XTOOL_LAUNCH_METHOD	= "CONFIG_XTOOL_LAUNCH_METHOD";
	public static final String CONFIG_XTOOL_DESC	= "CONFIG_XTOOL_DESC";

//	Indent User Define Add
	public static final String CONFIG_EM_ADD_USER_DEFINED_ELEMENT = "CONFIG_EM_ADD_USER_DEFINED_ELEMENT";
	public static final String CONFIG_EM_REMOVE_USER_DEFINED_ELEMENT = "CONFIG_EM_REMOVE_USER_DEFINED_ELEMENT";
	/**
	 * This key takes one argument after the fixed words. Formatting "Add user defined element
	 * manager for {0}" with a name such as "Tape" gives "Add user defined element manager for
	 * Tape".
	 */
	public static final String CONFIG_EM_ADD_USER_DEFINED_ELEMENT_FOR = "CONFIG_EM_ADD_USER_DEFINED_ELEMENT_FOR";

	public static final String CONFIG_EM_ERROR_OVERALL_FUNCTION = "CONFIG_EM_ERROR_OVERALL_FUNCTION";
	public static final String CONFIG_EM_LAUNCH_DEFAULT = "CONFIG_EM_LAUNCH_DEFAULT";
	public static final String CONFIG_EM_OTHER_DEVICES_NA = "CONFIG_EM_OTHER_DEVICES_NA";
	public static final String CONFIG_EM_RESET_FACTORY_CONFIG = "CONFIG_EM_RESET_FACTORY_CONFIG";
	/**
	 * This key is declared here, but its row sits in the common block of the table next to
	 * CONFIG_PM_COLUMN. The table is turned into a hash map, so the row's position has no effect
	 * and either place works.
	 */
	public static final String CONFIG_RM_COLUMN = "CONFIG_RM_COLUMN";
	/**
	 * The text contains an apostrophe and no placeholders. getString returns it intact, but
	 * MessageFormat would read the single quote as the start of a quoted section and drop it. The
	 * text should therefore be shown unformatted unless the quote is doubled. The arrow markers in
	 * the path are plain characters.
	 */
	public static final String CONFIG_SS_REPLICATION_DESC = "CONFIG_SS_REPLICATION_DESC";
   
/***************************** startpad *************************************/
	public static final String CONFIG_LAUNCHPAD_DIALOG_TITLE="CONFIG_LAUNCHPAD_DIALOG_TITLE";
	/**
	 * The launch dialog keys pair a description with a button label for each of four choices: the
	 * configuration wizard, the configuration utility, element management and the dashboard. Each
	 * pair is two rows, so a button renamed in its label row keeps its old name in its description
	 * row unless both are changed.
	 */
	public static final String CONFIG_LAUNCHPAD_INTRO="CONFIG_LAUNCHPAD_INTRO";
	public static final String CONFIG_LAUNCHPAD_INTRO2="CONFIG_LAUNCHPAD_INTRO2";
	public static final String CONFIG_LAUNCHPAD_CONFIGWIZ_DESCRIPTION="CONFIG_LAUNCHPAD_CONFIGWIZ_DESCRIPTION";	 
	public static final String CONFIG_LAUNCHPAD_CONFIGURATION_DESCRIPTION="CONFIG_LAUNCHPAD_CONFIGURATION_DESCRIPTION";
	public static final String CONFIG_LAUNCHPAD_ELEMENT_MGMT_DESCRIPTION="CONFIG_LAUNCHPAD_ELEMENT_MGMT_DESCRIPTION";
	public static final String CONFIG_LAUNCHPAD_DASHBOARD_DESCRIPTION="CONFIG_LAUNCHPAD_DASHBOARD_DESCRIPTION";
	public static final String CONFIG_LAUNCHPAD_CONFIGWIZARD_BUTTON="CONFIG_LAUNCHPAD_CONFIGWIZARD_BUTTON";	
	public static final String CONFIG_LAUNCHPAD_CONFIGURATION_BUTTON="CONFIG_LAUNCHPAD_CONFIGURATION_BUTTON";
	public static final String CONFIG_LAUNCHPAD_ELEMENT_MGMT_BUTTON="CONFIG_LAUNCHPAD_ELEMENT_MGMT_BUTTON";
	public static final String CONFIG_LAUNCHPAD_DASHBOARD_BUTTON="CONFIG_LAUNCHPAD_DASHBOARD_BUTTON";
	public static final String CONFIG_LAUNCHPAD_CHECKBOX_DESCRIPTION="CONFIG_LAUNCHPAD_CHECKBOX_DESCRIPTION";
	/**
	 * The credential update message tells the user to click "update subsystems" in lower case,
	 * while the button key below reads "Update Subsystems". The two rows are independent, so a
	 * relabelled button needs this text changed too. The message is split into two literals, and
	 * the second starts with a space to keep the sentences apart.
	 */
	public static final String CONFIG_LAUNCHPAD_NAPI_MIGRATION="CONFIG_LAUNCHPAD_NAPI_MIGRATION";
	public static final String CONFIG_LAUNCHPAD_OPEN_NAPI_MIGRATION_PANEL_BUTTON="CONFIG_LAUNCHPAD_OPEN_NAPI_MIGRATION_PANEL_BUTTON";
	public static final String CONFIG_LAUNCHPAD_NAPI_MIGRATION_DIALOG_TITLE="CONFIG_LAUNCHPAD_NAPI_MIGRATION_DIALOG_TITLE";
	/***************************** end of startpad *************************************/
	
	public static final String CONFIG_AS_TITLE 	= "CONFIG_AS_TITLE"; 
	public static final String CONFIG_AS_DESC 	= "CONFIG_AS_DESC";
	public static final String CONFIG_AS_CONFIG_LAUNCH 	= "CONFIG_AS_CONFIG_LAUNCH";
	
//  Storage Subsystem Interface
	public static final String CONFIG_STORAGE_SUBSYSTEMS_TITLE_EXPANDED=	"CONFIG_STORAGE_SUBSYSTEMS_TITLE_EXPANDED";
	/**
	 * The collapsed interfaces title takes three arguments: total, available and unavailable.
	 * Formatting with 4, 3, 1 gives "Storage Subsystem Interfaces - 4 total (connection status: 3
	 * available, 1 unavailable)".
	 */
	public static final String CONFIG_STORAGE_SUBSYSTEMS_TITLE_COLLAPSED=	"CONFIG_STORAGE_SUBSYSTEMS_TITLE_COLLAPSED";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_BUTTON_ADD=	"CONFIG_STORAGE_SUBSYSTEMS_BUTTON_ADD";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_BUTTON_REMOVE=	"CONFIG_STORAGE_SUBSYSTEMS_BUTTON_REMOVE";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_BUTTON_MODIFY=	"CONFIG_STORAGE_SUBSYSTEMS_BUTTON_MODIFY";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_BUTTON_MIGRATE="CONFIG_STORAGE_SUBSYSTEMS_BUTTON_MIGRATE";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_BUTTON_CONFIGURE="CONFIG_STORAGE_SUBSYSTEMS_BUTTON_CONFIGURE";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_BUTTON_UPDATE="CONFIG_STORAGE_SUBSYSTEMS_BUTTON_UPDATE";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_NOTE=	"CONFIG_STORAGE_SUBSYSTEMS_NOTE";
	public static final String CONFIG_NO_STORAGE_SUBSYSTEMS  	= "CONFIG_NO_STORAGE_SUBSYSTEMS";
	public static final String CONFIG_STORAGE_SUBSYSTEM_BUTTON_DETAILS  	= "CONFIG_STORAGE_SUBSYSTEM_BUTTON_DETAILS";
	/**
	 * Each tooltip key holds a longer form of a button label above. For example, the add button
	 * reads "Add" while its tooltip reads "Add Storage Subsystem". The update button label already
	 * says "Update Credentials", and its tooltip adds the subsystem wording.
	 */
	public static final String CONFIG_STORAGE_SUBSYSTEMS_BUTTON_ADD_TIP = "CONFIG_STORAGE_SUBSYSTEMS_BUTTON_ADD_TIP";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_BUTTON_REMOVE_TIP = "CONFIG_STORAGE_SUBSYSTEMS_BUTTON_REMOVE_TIP";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_BUTTON_MODIFY_TIP = "CONFIG_STORAGE_SUBSYSTEMS_BUTTON_MODIFY_TIP";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_BUTTON_CONFIGURE_TIP = "CONFIG_STORAGE_SUBSYSTEMS_BUTTON_CONFIGURE_TIP";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_BUTTON_UPDATE_TIP = "CONFIG_STORAGE_SUBSYSTEMS_BUTTON_UPDATE_TIP";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_NAME = "CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_NAME";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_LABEL = "CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_LABEL";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_TYPE = "CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_TYPE";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CONN_TYPE = "CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CONN_TYPE";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CONN_STATUS = "CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CONN_STATUS";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CLUSTER_IP = "CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CLUSTER_IP";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_DS_IP = "CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_DS_IP";
	public static final String CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CRED_STATUS = "CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CRED_STATUS";
	
	/********** NAPI Migration **********/
	public static final String CONFIG_NAPI_MIGRATION_TABLE_COL_NAME="CONFIG_NAPI_MIGRATION_TABLE_COL_NAME";
	/**
	 * The migration panel column keys are separate from the storage subsystem table keys, even
	 * where the English matches. CONFIG_NAPI_MIGRATION_TABLE_COL_NAME and
	 * CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_NAME both read "Name".
	 */
	public static final String CONFIG_NAPI_MIGRATION_TABLE_COL_SUBSYSTEM="CONFIG_NAPI_MIGRATION_TABLE_COL_SUBSYSTEM";
	public static final String CONFIG_NAPI_MIGRATION_TABLE_COL_DEVICE_TYPE="CONFIG_NAPI_MIGRATION_TABLE_COL_DEVICE_TYPE";
	
	/**
	 * Each row must hold exactly a String key first and its value second. When ListResourceBundle
	 * loads the table, it casts the first element to String, so a non-string key throws
	 * ClassCastException, and a null key or value throws NullPointerException. Both errors surface
	 * on the first lookup, not when the class loads. If a key appears in two rows, the later row
	 * silently replaces the earlier one. The table is built once when the class initialises and is
	 * shared by every bundle instance.
	 */
	static private final Object[][] messageList = {
  //  Common	    	
   {CONFIG_COMMON_TITLE_TCU, "Configuration Utility"},
    
    //    Launch
   {CONFIG_TCU_LAUNCH_TITLE, "Launch Configuration Utility"},
   
   {CONFIG_TCU_LAUNCH_PROMPT, 
    "The Configuration Utility can help you set up your IBM Tivoli Storage Productivity Center environment. Do you want to run the Configuration Utility now?"},
    
   {CONFIG_TCU_LAUNCH_SENTENCE1, 
    "To add an IBM DS8000 Storage Manager click the Element Management button on the toolbar, then from the Select action list select Add Element Manager. After successfully adding an element manager, launch it to access the corresponding IBM DS8000 Storage Manager."},
    
   {CONFIG_TCU_LAUNCH_SENTENCE2,
    "The Configuration Utility is a tool that you can use to help set up your IBM Tivoli Storage Productivity Center environment. One of the tasks that you can perform with the Configuration Utility is to add element managers. Element managers enable you to access the user interfaces for configuring and administering storage subsystems."},
    
   {CONFIG_TCU_LAUNCH_SENTENCE3, "Do you want to run the Configuration Utility now?"},

    //    Common
   {CONFIG_COMMON_BUTTON_REFRESH, "Refresh"},	    
   {CONFIG_COMMON_CIMOM_DISC_SECTION, 	"CIMOM Discovery"},
   {CONFIG_COMMON_PROBES_SECTION, 	"{0} Probes"},
   {CONFIG_COMMON_PERF_MGMT_SECTION, 	"{0} Performance Management"},
   {CONFIG_COMMON_ALERTING_SECTION, 		"Alerting"},
   {CONFIG_COMMON_REPORTING_LBL, "Reporting: "},   
   {CONFIG_COMMON_ALERT_DEF_LBL, 	"Create Alert Defintions: "},
   {CONFIG_COMMON_ALERT_VIEW_LBL,		 "View Alert Logs: "},
   {CONFIG_COMMON_CIMOM_DISC_BTN, 	"Run CIMOM Discovery Now"},
   {CONFIG_COMMON_EDIT_CIMOM_DISC_BTN, 	"Edit CIMOM Discovery"},
   {CONFIG_COMMON_CREATE_PROBE_BTN, "Create Probe"},	    
   {CONFIG_PM_COLUMN, 			"Enabled for Performance"},	    
   {CONFIG_RM_COLUMN, 			"Enabled for Replication"},	    
   {CONFIG_COMMON_TABLE_COL_SERVER, "Server"},
   {CONFIG_COMMON_TABLE_COL_PORT, "Port"},	    
   {CONFIG_COMMON_TABLE_COL_STATE, "State"},	    
   {CONFIG_COMMON_TABLE_COL_TIME, "Start Time"},	    
   {CONFIG_COMMON_TABLE_COL_DB, "Database"},	    
   {CONFIG_COMMON_TABLE_COL_AGENT, "Agent"},	    
   {CONFIG_COMMON_TABLE_COL_IP, "IP Address"},	    
   {CONFIG_COMMON_TABLE_COL_MANUFACTURER, "Manufacturer"}, 	    
   {CONFIG_COMMON_TABLE_COL_CPU, "CPU Architecture"},    
   {CONFIG_COMMON_TABLE_COL_OS_TYPE, "OS Type"},	    
   {CONFIG_COMMON_TABLE_COL_OS_VERSION, "OS and Version"},
   {CONFIG_COMMON_TABLE_COL_AGENT_VERSION, "Version"},
   {CONFIG_COMMON_TABLE_COL_AGENT_TYPE, "Agent Type"},
   {CONFIG_COMMON_TABLE_COL_LAST_COMM_TYPE, "Last Communication Type"},
   {CONFIG_COMMON_TABLE_COL_LAST_SCAN_TIME, "Last Scan Time"},
   {CONFIG_COMMON_SERVER_STATUS_UP, "Up"},
   {CONFIG_COMMON_SERVER_STATUS_DOWN, "Down"},
   {CONFIG_COMMON_SERVER_STATUS_UPGRADE, "Upgrading agent software"},
   {CONFIG_COMMON_FABRIC_FUNCTIONALITY, "Fabric Functions"},	    
   {CONFIG_COMMON_STATUS_DISABLED, "Disabled"},	    		
   {CONFIG_COMMON_STATUS_ENABLED, "Enabled"},	    				    
   {CONFIG_COMMON_STATUS_NA, "N/A"},   
   
   {CONFIG_COMMON_AGENT_STATUS_UP, "Up"},
   {CONFIG_COMMON_AGENT_STATUS_DOWN, "Down"},
   {CONFIG_COMMON_AGENT_STATUS_DEFECTED, "Defected"},
   {CONFIG_COMMON_AGENT_STATUS_UPGRADE, "Upgrading agent software"},
   {CONFIG_COMMON_AGENT_STATUS_UNREACHABLE, "Unreachable"},
   {CONFIG_COMMON_AGENT_STATUS_UPGRADE_NEEDED, "Need to upgrade agent software"},
   {CONFIG_COMMON_AGENT_STATUS_MIGRATION_NEEDED, "Need to migrate agent software"},
   {CONFIG_COMMON_STATUS_NOT_SUPPORTED, "Not Supported"},
   {CONFIG_COMMON_STATUS_PREREQ_NOT_MET, "Prerequisites Not Met"},
   {CONFIG_COMMON_STATUS_UNKNOWN, "Unknown"},
   {CONFIG_COMMON_STATUS_NOT_LICENSED, "Not Licensed"},
   
   {CONFIG_COMMON_AGENT_TYPE_DATA, "Data"},
   {CONFIG_COMMON_AGENT_TYPE_NATIVE, "Storage Resource"},
   
   {CONFIG_COMMON_AGENT_COMMUNICATION_SSL, "SSL"},
   {CONFIG_COMMON_AGENT_COMMUNICATION_DAEMON, "Running as Service"},
   {CONFIG_COMMON_AGENT_COMMUNICATION_RXA, "Run on Demand"},
   {CONFIG_COMMON_AGENT_COMMUNICATION_SSH, "SSH"},
   {CONFIG_COMMON_AGENT_COMMUNICATION_RSH, "RSH"},
   {CONFIG_COMMON_AGENT_COMMUNICATION_REXEC, "REXEC"},
   {CONFIG_COMMON_AGENT_COMMUNICATION_WINDOWS, "Windows"},
   
   
    //    Service
   {CONFIG_SERVICE_TITLE, 	"Services"},	    

//  Data Server
   {CONFIG_DATASERVER_TITLE_EXPANDED, 	"Data Server"},
   {CONFIG_DATASERVER_TITLE_COLLAPSED, 	"Data Server - {0}"},	    
   {CONFIG_DATASERVER_BUTTON_DETAILS, 	"Show Data Server Details"},	    
   {CONFIG_DATASERVER_NOTE, 	"The Data Server is the control point for scheduling functions, configuration, event management, reporting, and GUI support. It coordinates communication with, and collects data from Storage Resource Agents, Data Agents and the Device server."},

//  Device Server
   {CONFIG_DEVICESERVER_TITLE_EXPANDED, 	"Device Server"},
   {CONFIG_DEVICESERVER_TITLE_COLLAPSED, 	"Device Server - {0}"},		    
   {CONFIG_DEVICESERVER_BUTTON_DETAILS, 	"Show Device Server Details"},	    
   {CONFIG_DEVICESERVER_NOTE, 				"The Device Server discovers elements, gathers information from, analyzes performance of switches or devices, and controls storage subsystems and SAN fabrics. It coordinates communication with and collects data from CIM Agents, Fabric Agents and Storage Resource Agents."},

//  Data Agent
   {CONFIG_DATAAGENT_TITLE_EXPANDED, 	"Data/Storage Resource Agents"},
   {CONFIG_DATAAGENT_TITLE_COLLAPSED, 	"Data/Storage Resource Agents - {0} total ({1} up, {2} down, {3} unreachable, {4} upgrading, {5} need to upgrade, {6} defected)"},	    
   {CONFIG_DATAAGENT_BUTTON_DETAILS, 	"Show Data/Storage Resource Agents Details"},	    
   {CONFIG_DATAAGENT_NOTE, 				"Data Agents enable data gathering (based on probe, scan, DB monitoring, batch reporting and NAS/NetWare probe and scan functionality) from the hosts that will be managed and monitored. They collect host and application information and send this information to the Data server."},
   {CONFIG_NATIVEAGENT_NOTE, 			"Storage Resource Agents enable data gathering from the hosts that will be managed and monitored." +
   										" They collect host and application information and send this information to the Data server." +
   										" They collect information about fabrics and send this information to the Data and Device servers." +
   										" They gather topology information (the switches and interconnections between switches) for the entire fabric." +
   										" They collect zoning information for non-Brocade fabrics." +
   										" They collect detailed HBA information from hosts on which they are installed."},

//  CIM Agent
   {CONFIG_CIMAGENT_TITLE_EXPANDED, 		"CIM Agents"},
   {CONFIG_CIMAGENT_TITLE_COLLAPSED, 		"CIM Agents - {0} total (connection status: {1} successful, {2} unknown, {3} timeout)"},	    	    
   {CONFIG_CIMAGENT_BUTTON_DETAILS, 		"Edit CIMOM Details"},	    
   {CONFIG_CIMAGENT_BUTTON_ADD,     		"Add"},	    
   {CONFIG_CIMAGENT_BUTTON_SHOW_DEVICES,	"Show Managed Devices"},
   {CONFIG_CIMAGENT_NOTE,			 		"CIM (Common Information Model) agents provide a standard interface to storage devices for storage management applications.  "
	   										+ "The storage devices managed by CIM Agents include IBM TotalStorage Enterprise Storage Servers (ESS), "
	   										+ "DS4000s, DS6000s, fibre channel switches, and tape libraries.  "
	   										+ "SNIA (Storage Networking Industry Association) CTP (Conformance Testing Program) Certified CIM Agents"
	   										+ " are supported in most cases for storage hardware from other vendors."},
   {CONFIG_CIMAGENT_NOTE2,	 			 "A CIMOM discovery job finds CIM Agents and the devices managed by the CIM Agents where credentials are set or security is disabled."},
   {CONFIG_CIMAGENT_TABLE_COL_URL, 		"Service URL"},	    
   {CONFIG_CIMAGENT_TABLE_COL_STATUS, 	"Connection Status"},	    
   {CONFIG_CIMAGENT_TABLE_COL_NS, 		"Interoperability Namespace"},	    
   {CONFIG_CIMAGENT_TABLE_COL_DISPNAME, "Display Name"},	    
   {CONFIG_CIMAGENT_TABLE_COL_DESC, 	"Description"},  
   {CONFIG_CIMMGMT_TABLE_COL_USER_PROVIDED_NAME, "User Provided Name"},
   {CONFIG_CIMMGMT_NO_DIVICE, "No managed devices were found for this CIM Agent. Please verify that CIMOM discovery has been run on this agent."},
   {CONFIG_CIMMGMT_CIM_MANAGED_DEVICE, "CIMOM Managed Devices"},
//  Inband Agent
   {CONFIG_IBAGENT_TITLE_EXPANDED, 		"Inband Fabric Agents"},
   {CONFIG_IBAGENT_TITLE_COLLAPSED, 	"Inband Fabric Agents - {0} total ({1} active, {2} down)"},	    	    
   {CONFIG_IBAGENT_BUTTON_DETAILS, 		"Show Inband Fabric Agent Details"},	    
   {CONFIG_IBAGENT_NOTE,				"Inband Fabric Agents collect information about the fabric and send this information to the Device server.  " +
		   								"They gather topology information (the switches and interconnections between switches) for" +
		   								" the entire fabric as well as zoning information.  " +
		   								"To gather host-level and detailed HBA information from all the hosts on the fabric, " +
		   								"an agent must reside on each of the hosts connected to the fabric."},

//  Out of Band Agent
   {CONFIG_OOBAGENT_TITLE_EXPANDED,		"Out of Band Fabric Agents"},
   {CONFIG_OOBAGENT_TITLE_COLLAPSED, 	"Out of Band Fabric Agents - {0} total ({1} normal, {2} unknown)"},
   {CONFIG_OOBAGENT_BUTTON_ADD, 		"Add"},	    
   {CONFIG_OOBAGENT_BUTTON_DETAILS, 	"Edit Out of Band Fabric Agent Details"},	    
   {CONFIG_OOBAGENT_NOTE,				"Out of Band Fabric Agents collect Management Information Base (MIB) information from switches and send" +
		   								" this information to the Device Server through SNMP queries. To gather the complete topology for a fabric, " +
		   								"each switch in the fabric should be added as an Out of Band Fabric Agent.  Out of Band Fabric Agents are limited " +
		   								"in their ability to identify endpoint devices." +
		                                "  When using only Out-of-Band Agents, the endpoint devices will be shown as an \"Other\" type within" +
		   								" IBM Tivoli Storage Productivity Center."},
   
   {CONFIG_OOBAGENT_TABLE_COL_HOST, 	"Host Name"},	    
   {CONFIG_OOBAGENT_TABLE_COL_SNMP_COMM_RO, 	"SNMP Community RO"},	    
   {CONFIG_OOBAGENT_TABLE_COL_SNMP_COMM_RW, 	"SNMP Community RW"},
   
//	Data Manager
   {CONFIG_DATA_TITLE, "Data Manager"},	    
   {CONFIG_COMPUTER_PROBES, 	"Computer Probes"},
   {CONFIG_SHOW_PING_JOB, "Show Ping Job Details"},	    
   {CONFIG_SHOW_PROBE_JOB, "Show Probe Job Details"},
   {CONFIG_SHOW_SCAN_JOB, "Show Scan Job Details"},	    
   {CONFIG_PING_NOW, "Run Default Ping Now"},	    
   {CONFIG_SCAN_NOW, "Run Default Scan Now"},	    
   {CONFIG_PROBE_NOW, "Probe Default Computer Group Now"},
   {CONFIG_DEFINE_AVAL_REPORT, "Define Storage Availability Report"},	    
   {CONFIG_DEFINE_USAGE_REPORT, "Define Storage Usage Report"},	    
   {CONFIG_SHOW_AVAL_REPORT, "Show Storage Availability System Report"},	    
   {CONFIG_SHOW_USAGE_REPORT, "Show Access Time Summary System Report"},	    
   {CONFIG_SHOW_ASSET_REPORT, "Show Computer Asset Report"},	    
   {CONFIG_COMPUTER_ALERT, "Computer Alert"},	    
   {CONFIG_FILESYSTEM_ALERT, "Filesystem Alert"},	    
   {CONFIG_DIRECTORY_ALERT, "Directory Alert"},	    
   {CONFIG_CMPTOPO_BTN, "Computers Topology"},	    
   {CONFIG_DATA_PING_NOTE, "Ping jobs are used to collect information about the availability of the hosts managed by Data Agents in your enterprise. The results of ping jobs are stored in the repository and are used to supply the data necessary for the availability reports."},	    
   {CONFIG_DATA_PROBE_NOTE, "Probe jobs are used to collect statistics on the storage assets in your enterprise. The results of probe jobs are stored in the repository and are used to supply " +
   		"the data necessary for generating a number of reports."},	    
   {CONFIG_DATA_SCAN_NOTE, "Scan jobs are used to collect statistics on the files on the hosts where Data Agents are installed. The results of scan jobs are stored in the repository and are used to supply the data necessary for the capacity, usage, usage violations, and backup reporting facilities."},  
   {CONFIG_DATA_ALERT_NOTE, "Alert definitions can be created so that you will receive notification of a condition and can take the appropriate action when a certain condition occurs on a computer resource. Alerts can be defined by using the alerting feature of Data Manager."},
   
//  Disk Manager
   {CONFIG_DISK_TITLE, 	"Disk Manager"},
   //Disk Manager->Monitoring->Probes tab   
   {CONFIG_SS_PROBE_NOW, "Probe Default Storage Subsystem Group Now"},
   {CONFIG_SHOW_SS_DETAILS, "Show Storage Subsystem Details"},
   //Disk Manager->Reporting->Storage Subsystem tab
   {CONFIG_SS_ASSET_REPORT, "Show Storage Subsystem Asset Report"},	    
   //Disk Manager->Topology
   {CONFIG_STTOPO_BTN, "Storage Topology"},	    
   {CONFIG_SS_NOTE1, "Storage subsystems like DS8000 Storage Area Network(SAN) Volume Controllers and XIV are managed via their own native interface. " +
   						"Other storage subsystems are managed by CIM Agents. CIM Agents managing those other storage subsystems need to be added and " +
   						"a CIMOM discovery job needs to be run. For all types of subssytems the Configure Devices wizard can be run to add and configure the devices."},	    
   {CONFIG_SS_NOTE2, "The prerequisite to enabling a storage subsystem for provisioning and performance monitoring is a probe job of the storage subsystem." +
   		"  Detailed information on probe jobs can be found on the Disk Manager tab in the Storage Subsystem Probes section."},	    
   {CONFIG_SS_NOTE3, "Storage subsystem performance function is only available with certain IBM Tivoli Storage Productivity Center packages." +
   		" See the User Guide for details."},
   //Disk Manager->Monitoring->Discoveries
   {CONFIG_SS_DISC_NOTE1, "A CIMOM discovery job finds all the devices managed by the known CIM Agents and gathers basic information about these devices. " +
   		 " A CIMOM discovery job is required to discover storage subsystems managed by CIMOM in the environment."},	    
   //Disk Manager->Monitoring->Probes
   {CONFIG_SS_PROBE_NOTE1, "A probe job collects detailed information about the configuration of the storage subsystem. Some of the elements on which information is collected" +
   		" are storage pools, storage volumes, FC ports, disks, and host-to-volume assignments. A probe job needs to be run before volumes can be created on a storage subsystem or" +
   		" a storage subsystem can be monitored for performance management."},	    
   {CONFIG_SS_PROBE_NOTE2, "Once a storage subsystem probe has completed successfully, all the reports under the following tree node are available: Disk Manager->Reporting->Storage Subsystem."},
   //Disk Manager->Monitoring->Performance Monitors
   {CONFIG_SHOW_SS_PERF_REPORT, "Show Subsystem Performance System Report"},
   //Disk Manager->Reporting->Storage Subsystem tab
   {CONFIG_DEFINE_BY_SS_REPORT, "Define By Storage Subsystem Report"},
   {CONFIG_DEFINE_CV_REPORT, "Define Constraint Violations Report"},
   //Disk Manager->Monitoring->Performance Monitors
   {CONFIG_SS_PM_NOTE1, "The performance statistics of a storage subsystem are collected by a performance monitor job. " +
   		"Only a storage subsystem which has been successfully probed can have a performance monitor job run against it."},
   {CONFIG_STORAGE_SUBSYSTEM, "Storage Subsystem"},
   {CONFIG_STORAGE_SUBSYSTEMS_SECTION, "Storage Subsystems"},
   //Disk Manager->Alerting   
   {CONFIG_SS_ALERTING_NOTE1, "Alert definitions can be created so that you will receive notification of a condition and can take the appropriate action " +
   		"when a certain condition occurs on a storage subsystem. Alerts can be defined by using the alerting feature of Disk Manager."},	    
   {CONFIG_SS_ALERTING_NOTE2, "There are two categories of alerts: device alerts and performance alerts.  Device alerts use trigger conditions that are " +
   		"actions on the device itself, such as discovery or state changes.  Performance alerts use trigger conditions that are thresholds on measured metrics."},
   {CONFIG_SS_ALERTING_NOTE3, "Performance thresholds are only available with alert definitions when the IBM Tivoli Storage Productivity Center package " +
   		"contains the performance capability. Disk Manager performance alerts can be found on the Disk Manager" +
   		" tab in the Alerting section. The name for each of these trigger conditions ends with \"threshold\"."},
   {CONFIG_SS_ALERTING_NOTE4, "Performance alerts must be defined before the performance monitor job is run." +
   		" Because these alerts are based on thresholds violated from measured metrics, they can only be triggered when defined in an alert and when those metrics are being collected by a monitoring job."},
   {CONFIG_SS_PRV_ENABLED, "Enabled for Provisioning"},
   {CONFIG_SS_SECTION_COLLAPSED, "Storage Subsystems - {0} total ({1} Normal, {2} Critical, {3} Warning, {4} Unreachable)"},
   {CONFIG_SS_PROBE_WARNING, "Warning: Probe Default Storage Subsystem Group may cause system performance issues. Press Cancel to stop this job and use" +
   		" the Create Probe button to define a more restrictive probe. Otherwise, enter a probe job name and press OK."},
   {CONFIG_SS_ALERTS_BTN, "Storage Subsystem Alerts"},
   {CONFIG_SS_ALERT_BTN, "Storage Subsystem Alert"},
   {CONFIG_SS_REPLICATION_DESC, "A storage subsystem can be enabled for replication from the subsystem's details panel found under " +
   		"Disk Manager->Storage Subsystems->Subsystem Details"},
   
//    Fabric Manager
   {CONFIG_FABRIC_TITLE, 	"Fabric Manager"},
   {CONFIG_FABRICS_SECTION, 	"Fabrics"},
   {CONFIG_FABRICS_SECTION_COLLAPSED, "Fabrics - {0} total, ({1} normal, {2} missing)"},
   {CONFIG_SWITCHES_SECTION, "Switches"},	    
   {CONFIG_SWITCHES_SECTION_COLLAPSED, "Switches - {0} total ({1} normal, {2} warning, {3} critical, {4} missing)"},	    
   {CONFIG_OOBF_SECTION, "Out of Band Fabric Discovery"},
   {CONFIG_IBF_SECTION, "Inband Fabric Discovery"},
   {CONFIG_FABRIC, 		"Fabric"},	    
   {CONFIG_SWITCH, 		"Switch"},	    
   {CONFIG_ZONE_BTN, 		"Zoning Configuration"},	    
   {CONFIG_SAN_ASSETS_ALL_BTN, 	"Show SAN Assets (All) System Report"},	    
   {CONFIG_FTOPO_BTN, 	"Fabrics Topology"},	    
   {CONFIG_SWTOPO_BTN, 	"Switches Topology"},	    
   {CONFIG_ZONE_COL, 	"Enabled for Zoning"},	    
   {CONFIG_SAN_ASSETS_SW_BTN, 	"Show SAN Assets (Switches) System Report"},	    
   {CONFIG_SW_PM_BTN, 			  "Show Switch Performance System Report"},	    
   {CONFIG_OOBF_RUN_BTN, 		  "Run Out of Band Discovery Now"},	    
   {CONFIG_OOBF_EDIT_BTN, 		  "Edit Out of Band Fabric Discovery"},	    
   {CONFIG_PROBE_FABRIC_GROUP, 	"Probe Default Fabric Group Now"},	    
   {CONFIG_BYPORT_DEFINE_BTN, 	"Define By Port Report"},	    
   {CONFIG_CONSTRAINTS_DEFINE_BTN, 	"Define Constraint Violations Report"},	    
   {CONFIG_FALERT_BTN, 	"Fabric Alert"},	    
   {CONFIG_SALERT_BTN, 	"Switch Alert"},	    
   {CONFIG_EALERT_BTN, 	 "Endpoint Device Alert"},
   {CONFIG_FALERTS_BTN,	"Fabric Alerts"},
   {CONFIG_SALERTS_BTN,	"Switch Alerts"},
   {CONFIG_EALERTS_BTN,	 "Endpoint Device Alerts"},
   {CONFIG_FABRIC_PROBE_WARNING, "Warning: Probe Default Fabric Group may cause system performance issues. Press Cancel to stop this job and use" +
   " the Create Probe button to define a more restrictive probe. Otherwise, enter a probe job name and press OK."}, 
    //    Tape Manager
   {CONFIG_TAPE_TITLE, 	"Tape Manager"},
   {CONFIG_TAPE_LIBRARIES_SECTION, 	"Tape Libraries"},
   {CONFIG_SHOW_TL_DETAILS, "Show Tape Library Details"},
   {CONFIG_TL_NOTE1, "Tape Libraries are discovered through a CIMOM discovery job. A CIM Agent managing the tape library needs to be added" +
   		" and a CIMOM discovery job needs to be run to discover tape libraries.  Information about running a CIMOM discovery job can be found in the CIMOM Discovery section."},
   {CONFIG_TL_DISC_NOTE1, "A CIMOM discovery job finds all the devices managed by the known CIM Agents and gathers basic information about these devices. " +
	   " A CIM Agent managing the tape library and a CIMOM discovery job are required to discover tape libraries in the environment."},
   {CONFIG_TAPE_LIBRARY, "Tape Library"},
   {CONFIG_TL_PROBE_NOW, "Probe Default Tape Library Group Now"},
   {CONFIG_TL_PROBE_NOTE1, "A probe job collects detailed information about the configuration of the tape library." +
		   " Some of the elements on which information is collected are drives, changers, cartridges, slots, and I/O ports." +
		   " A probe job needs to be run before a tape library can be monitored."},
   {CONFIG_TL_PROBE_NOTE2, "Once a tape library probe has completed successfully, the following report is available:" +
   		" Tape Manager->Reporting->Tape Libraries->By TapeLibrary."},
   {CONFIG_TL_SECTION_COLLAPSED, "Tape Libraries - {0} total ({1} Normal, {2} Critical, {3} Warning, {4} Unreachable)"},
   {CONFIG_TL_PROBE_WARNING, "Warning: Probe Default Tape Library Group may cause system performance issues. Press Cancel to stop this job and use the Create Probe button to define a more restrictive probe." +
		   " Otherwise, enter a probe job name and press OK."},

   //Element Manager / All Devices 
    //Overview
   {CONFIG_CIMOM_DESC, "Detailed information about CIM Agents is found on the Services tab."},	    
   {CONFIG_OOBF_DESC, "Detailed information about Out of Band Fabric Agents is found on the Services tab."},	    
   {CONFIG_IBF_DESC, "Detailed information about Inband Fabric Agents is found on the Services tab."},	    
   // Fabric Mgr
    //Description
   {CONFIG_FMGR_FDESC1, "The fabric zoning function requires a Storage Resource Agent or an Inband Fabric agent for Cisco and QLogic fabrics." +
   		"  For Brocade fabrics a CIM Agent is required. For McDATA fabrics a CIM Agent is preferred. However, for McDATA fabrics use of Storage Resource Agent or Inband Fabric agent is still supported."},	    
   {CONFIG_FMGR_FDESC2, "The fabric zoning function uses a fabric CIM Agent for Brocade and McDATA fabrics." +
		   " The prerequisites for the fabric zoning functionality are that CIMOM discovery is run on that agent and then after successful completion of the CIMOM discovery a fabric probe is run." +
		   " If the fabric is a heterogeneous McDATA and Brocade fabric, and if more than one CIM Agent is configured for the fabric then inactive zoning is only collected from the selected zoneset data source." +
		   " A default zoneset data source is chosen at the time of the Fabric Probe if none has been selected. " + 
		   " The user may select the zoneset data source from the Fabric Mgr->Fabrics panel" +
		   " by selecting the fabric from the table and then pressing the Select Inactive Zone Sets Data Source button."},	    
   {CONFIG_FMGR_FDESC3, "For Cisco and QLogic fabrics (or if a CIM Agent is not configured for a McDATA fabric), the fabric zoning function will use available" +
   		" Storage Resource Aagents or Inband Fabric agents if they exist in the TotalStorate Productivity Center system." +
   		" The requirements in this case are that one of the switches in the fabric have a host with a Storage Resurce Agent or an Inband Agent connected to it." +
   		" For Storage Resource Agents or Inband Fabric Agents, a discovery will take place when the agent is installed on the host." +
   		" If a Storage Resource Agent is used for zoning functions, then a fabric probe needs to be performed prior to using it for zoning functions."},	    
   {CONFIG_FMGR_SDESC1, "The switch performance function is only available with certain IBM Tivoli Storage Productivity Center packages." +
   		" See the User Guide for details."},
   //Discoveries 
   {CONFIG_FMGR_CDESC1, "A CIMOM discovery job finds all the devices managed by the known CIM Agents and gathers basic information about these devices.  " +
   		"For Brocade and McDATA CIMOMs it also discovers the existance of the entire fabric and the relationships between the switches and the fabrics they are contained in."},
   {CONFIG_FMGR_CDESC2, "A CIM Agent managing the switch,a CIMOM discovery job and a subsequent fabric probe are required for switch performance functions(for SMIS v1.1 " + 
	"CIMOMs supporting the switch profile) and fabric zoning functions for Brocade and McDATA fabrics."	},
   //OOBF
   {CONFIG_FMGR_ODESC,  "An Out of Band discovery job uses Out of Band Fabric Agents to gather" +
   		" the topology information for the fabric as well as Cisco VSAN information. " +
   		"For topology information, the Out of Band Fabric Agent can only gather the topology for the switch specified" +
   		" and will be able to identify other switches connected to it, but will not be able to gather the topology information for those other switches. " +
   		" To gather the complete topology, if no CIM Agents for the fabric are configured, all switches in a fabric should " +
   		"be added as Out of Band Fabric Agents."},	    
   //IBF
   {CONFIG_FMGR_IDESC,  "Discovery of Inband Fabric Agents is not performed manually by the user. " +
	"This discovery runs automatically when an Inband Fabric Agent associated" +
	" with your IBM Tivoli Storage Productivity Center is installed or started. Storage Resource Agents " +
	"perform fabric discovery during a computer probe and also perform automatic " +
	"fabric discovery in response to events. The information gathered during a " +
	"fabric discovery performed by Storage Resource Agent includes fabric and " +
	"fabric to switch relationship information."},	    
   {CONFIG_FMGR_IDESC1,  "Inband Fabric discovery uses Inband Fabric Agents " +
   		"to gather the topology, zoning and device identification information. " +
   		" For topology information, the Inband Fabric Agent will discover the topology for the entire fabric." +
   		" For zone information, the Inband Fabric Agent will discover zone data for non-Brocade networks. " +
   		" For McDATA networks, an Inband Fabric Agent is used only if the switch does not have a CIM Agent configured," +
   		" to enable the zone configuration capabilities.  For device identification, the host containing the Inband Fabric" +
   		" Agent should be in the same zone as the endpoint devices." +
   		" Fabric Agents also collect HBA information from the host where the Inband Fabric Agent is installed," +
   		" whereas HBA information is not collected by CIM Agents nor Out of Band Fabric Agents."},	    
   //Probe
   {CONFIG_FMGR_PDESC1, "A probe job gets the fabrics topology and zoning information and basic identification information about the devices attached to the fabric.  " +
		   			"Portions of this information are also collected when fabric collection operations are automatically performed because of events received from the fabric. " +
		   			"Performing a probe recollects this information in case events were missed. " +
		   			"However, if any of the agents configurations change then the agents discovery should be run again.  "+ 
		   			"Reporting of events requires switch confguration for SNMP traps to be sent to the server and the configuration of CIMOM agents for CIM indications to be sent to the server. "+ 
		   			"If the fabric is a heterogeneous McDATA and Brocade fabric, and if more than one CIM Agent is configured for the fabric then " +
		   			"inactive zoning is only collected from the selected zoneset data source. For Brocade & McDATA a default zoneset data source is chosen at the time of the Fabric Probe if none has been selected."},	    
   {CONFIG_FMGR_PDESC2, "Fabric probes are required for switch performance functions after completion of the CIMOM Discovery job " +
	"and for fabric zoning functions after completion of the appropriate agent discovery job."},	    
   {CONFIG_FMGR_PDESC3, "Once a fabric probe has completed successfully, the following reports are available under the IBM Tivoli StorageProductivity Center->My Reports->System Reports->Fabric tree node: " +
		"Port Connections, SAN Assets(ALL), SAN Assets (connected devices), and SAN Assets(Switches)."},	    
   //Perf Monitor
   {CONFIG_FMGR_PMDESC, "To run a performance monitor job for a switch, the following prerequisites must be met in the specified order: " +
	" the switch must be managed by a CIM Agent that is SMI-S v1.1 certified and that supports the switch profile; " +
	"this CIM Agent must be added to IBM Tivoli Storage Productivity Center either manually or automatically through a CIMOM Discovery job; if required by the CIM Agent, the username and password should be added in the CIM Agent Details panel; " +
	"and then a CIMOM discovery job must be run and must complete successfully for that CIMOM. " +
	"After the CIMOM discovery completes a Fabric Probe must be run on that fabric and must complete successfully for that fabric."},	    
   //Alerting
   {CONFIG_FMGR_ADESC1, "Alert definitions can be created to notify you of an alert condition so that you can take the" +
   		" appropriate action when a certain condition occurs on fabrics, switches, or endpoint devices. Alerts are defined by using the alerting feature of Fabric Manager."},	    
   {CONFIG_FMGR_ADESC2, "There are two categories of alerts. One is a device alert and the other is a performance alert." +
   		" Device alerts use trigger conditions that are actions on the device itself. " +
   		"Examples are discovery, state change, and so forth. " +
   		"Performance alerts use trigger conditions that are thresholds on measured metrics. " +
   		"Device alerts are comprised of three categories: Fabric alerts, Switch alerts, and Endpoint alerts. " +
   		"A recommended best practice would be to define more than the three default alerts that are present." +
   		" In addition, the three default alerts should be modified to include a \"Triggered Action\"."},	    
   {CONFIG_FMGR_ADESC3, "Performance thresholds are only available for alert definitions when the IBM Tivoli Storage Productivity Center package contains" +
   		" the performance capability. For Fabric Manager, the only performance alerts are switch. " +
   		"The Fabric Manager performance trigger conditions can only be found on the Fabric Manager" +
   		" tab in the Alerting section. The name for each of these trigger conditions end with \"threshold\"."},	    
   {CONFIG_FMGR_ADESC4, "Performance alerts must be defined before or during a performance monitor job is run." +
   		" Because these alerts are based on thresholds violated from measured metrics," +
   		" they can only be triggered when they are defined in an alert and when those metrics are being collected in a monitoring job."},
    //Program Devices Table
   {CONFIG_NO_CIM_AGENTS, "No CIM Agent data to display. Please make sure a CIM Agent is added."},	    
   {CONFIG_NO_DATA_AGENTS, "No Data Agent data is displayed because there is no Data Agent installed. " +
   		"Before installing the Data Agent," +
   		"  make sure that the server is registered with the Agent Manager, then install the Data Agent. " +
   		"To register the server with the Agent Manager, navigate to Administrative Services > " +
   		"Configuration > Agent Manager Registration."},	    
   {CONFIG_NO_IBF_AGENTS, "No Fabric Agent data is displayed because there is no Fabric Agent installed. "+
   		"Before installing the Fabric Agent," +
   		"  make sure that the server is registered with the Agent Manager, then install the Fabric Agent. " +
   		"To register the server with the Agent Manager, navigate to Administrative Services > " +
   		"Configuration > Agent Manager Registration."},	    
   {CONFIG_NO_OOBF_AGENTS, "No Out of Band Fabric Agent data to display. Please make sure an Out of Band Fabric agent is added."},	    
    //Subsystem TablePanel
   {CONFIG_NO_SSUBSYSTEM_DATA, "No Storage Subsystem Data To Display. Please make sure a Storage Subsystem CIM Agent is added and discovery run."},	    
    //Fabric TablePanel
   {CONFIG_NO_FABRICS_DATA, "No Fabric Data To Display. Please make sure a Fabric agent is added and discovery run."},	    
    //Switches TablePanel
   {CONFIG_NO_SWITCHES_DATA, "No Switches data to display. Please make sure a Switch CIM Agent and/or Fabric Agent is added and discovery run."},	    
    //Tape Library TablePanel
   {CONFIG_NO_TAPE_DATA, "No Tape Library data to display. Please make sure a Tape Library CIM Agent is added and discovery run."},	    

   {CONFIG_NO_EM_DATA,			"No element manager data to display. Please add element managers using Element Managers Console."},

   //Element Manager
   {CONFIG_EM_TITLE, 	"Element Manager"},

   {CONFIG_EM_DS80000_DESC, 	"The DS8000 Element Managers section allows you to configure multiple DS8000 element managers and launch them from within one section."},
   {CONFIG_EM_DS80000_TITLE, 	"DS8000 Element Manager"},

   {CONFIG_AVAILABLE_LABEL, 	"Online"},
   {CONFIG_UNAVAILABLE_LABEL, 	"Offline"},
   {CONFIG_UNREACHABLE_LABEL, 	"Unreachable"},
   {CONFIG_EM_MANAGED, 	"Managed"},
   {CONFIG_RM_TITLE, 	"Replication Manager"},
   {CONFIG_RM_SECTION_TITLE, 	"Replication Manager Launch Points"},

   //EM UI Button & Menu
   {CONFIG_YES, "Yes"},
   {CONFIG_NO, "No"},	    
   {CONFIG_SELECT_ACTION, "Select Action"},	    
   {CONFIG_EM_ADD_ELEMENT, "Add Element Manager"},	    
   {CONFIG_EM_MODIFY_ELEMENT, "Modify Element Manager"},	    
   {CONFIG_EM_REMOVE_ELEMENT, "Remove Element Manager"},	    
   {CONFIG_EM_TEST_ELEMENT_CONNECTION, "Test Element Manager Connection"},	    
   {CONFIG_EM_ADD_CIM_AGENT, "Add CIMOM Connection"},	    
   {CONFIG_EM_MODIFY_CIM_AGENT, "Modify CIMOM Connection"},	    
   {CONFIG_EM_REMOVE_CIM_AGENT, "Remove CIMOM Connection"},	    
   
   {CONFIG_UID_PWD, "UID/PWD"},
   {CONFIG_LIC_ENABLED, "LIC Enabled"},   
   {CONFIG_EM_OTHER_DEVICE_DESC, "The Other Device Element Managers section allows you to configure multiple " +
		   "non-DS8000 element managers and launch them from within one section."},
   {CONFIG_EM_OTHER_DEVICE_TITLE, "Other Device Element Manager"},
   {CONFIG_XTOOL_MODIFY, "Modify Tool"},
   {CONFIG_XTOOL_LAUNCH_METHOD, "Launch Method"},
   {CONFIG_XTOOL_DESC, "" +
   		"The External Tools section enables you to configure and launch multiple external " +
   		"tools from within one section."},
   {CONFIG_EM_ADD_USER_DEFINED_ELEMENT, "Add User Defined Element Manager"},
   {CONFIG_EM_REMOVE_USER_DEFINED_ELEMENT, "Remove User Defined Element Manager"},
   {CONFIG_EM_ADD_USER_DEFINED_ELEMENT_FOR, "Add user defined element manager for {0}"},
   {CONFIG_EM_ERROR_OVERALL_FUNCTION, "Performing Element Manager functionality"},
   {CONFIG_EM_LAUNCH_DEFAULT, "Launch Default Element Manager"},
   {CONFIG_EM_OTHER_DEVICES_NA, "Not Available"},
   {CONFIG_EM_RESET_FACTORY_CONFIG, "Reset Factory Default Settings"},

/***************************** startpad *************************************/
   {CONFIG_LAUNCHPAD_DIALOG_TITLE,"Welcome to IBM Tivoli Storage Productivity Center"},
   {CONFIG_LAUNCHPAD_INTRO,"The IBM Tivoli Storage Productivity Center provides the ability to administer complex and heterogeneous storage environments. To proceed select one of the options below."},
   {CONFIG_LAUNCHPAD_INTRO2,"Use IBM Tivoli Storage Productivity Center to monitor and manage complex and heterogeneous storage environments. To view a summary of your monitored storage, open the dashboard."},
   {CONFIG_LAUNCHPAD_CONFIGWIZ_DESCRIPTION ,"Opens the Configure Devices wizard to be stepped through the process of adding subsystems, fabrics and tape libraries to the Productivity Center."},	 
   {CONFIG_LAUNCHPAD_CONFIGURATION_DESCRIPTION,"Opens the Services Tab of the Configuration Utility. Select this option when configuring the Productivity Center to manage storage subsystems, fabric components or computers."},
   {CONFIG_LAUNCHPAD_ELEMENT_MGMT_DESCRIPTION,"Opens the Element Manager Tab of the Configuration Utility. Select this option when configuring the Productivity Center for the IBM DS8000 Storage Manager or other device element managers."},
   {CONFIG_LAUNCHPAD_DASHBOARD_DESCRIPTION,"Opens the main dashboard. Select this option if you do not wish to work with the Configuration Utility immediately."},
   {CONFIG_LAUNCHPAD_CONFIGWIZARD_BUTTON ,"Add Devices"},	 
   {CONFIG_LAUNCHPAD_CONFIGURATION_BUTTON,"Configuration"},
   {CONFIG_LAUNCHPAD_ELEMENT_MGMT_BUTTON,"Element Management"},
   {CONFIG_LAUNCHPAD_DASHBOARD_BUTTON,"Dashboard"},
   {CONFIG_LAUNCHPAD_CHECKBOX_DESCRIPTION,"Do not display this dialog again."},
   {CONFIG_LAUNCHPAD_NAPI_MIGRATION,"There are storage subsystems that require their credentials updated."
   + " Click update subsystems to open the panel for changing the credentials."},
   {CONFIG_LAUNCHPAD_OPEN_NAPI_MIGRATION_PANEL_BUTTON ,"Update Subsystems"},
   {CONFIG_LAUNCHPAD_NAPI_MIGRATION_DIALOG_TITLE,"Credentials Update"},
   /***************************** end of startpad *************************************/
   
   {CONFIG_AS_TITLE, "Advanced Settings"},	    
   {CONFIG_AS_DESC, 	"The Advanced Settings section enables you to configure settings such as the default web browser."},	    
   {CONFIG_AS_CONFIG_LAUNCH, "Configure Launch"},

   //  Storage Subsystem
   {CONFIG_STORAGE_SUBSYSTEMS_TITLE_EXPANDED, 	"Storage Subsystem Interfaces"},
   {CONFIG_STORAGE_SUBSYSTEMS_TITLE_COLLAPSED, "Storage Subsystem Interfaces - {0} total (connection status: {1} available, {2} unavailable)"},	    	    
   {CONFIG_STORAGE_SUBSYSTEMS_BUTTON_ADD, "Add"},	    
   {CONFIG_STORAGE_SUBSYSTEMS_BUTTON_REMOVE, "Remove"},	    
   {CONFIG_STORAGE_SUBSYSTEMS_BUTTON_MODIFY, "Modify"},	    
   {CONFIG_STORAGE_SUBSYSTEMS_BUTTON_MIGRATE, "Migrate"},	    
   {CONFIG_STORAGE_SUBSYSTEMS_BUTTON_CONFIGURE, "Configure"},	    
   {CONFIG_STORAGE_SUBSYSTEMS_BUTTON_UPDATE, "Update Credentials"},	    
   {CONFIG_STORAGE_SUBSYSTEMS_NOTE,			"An interface is required to connect to a storage subsystem. Depending on the " +
   										"storage subsystem, the connection interface is either the native interface for " +
   										"the subsystem or a CIM agent." },
   {CONFIG_NO_STORAGE_SUBSYSTEMS,	"No Subsystem data to display. Please make sure a Subsystem is added."},	    
   {CONFIG_STORAGE_SUBSYSTEM_BUTTON_DETAILS, 		"Edit Storage Subsystem Details"},	    
   // Tooltip   
   {CONFIG_STORAGE_SUBSYSTEMS_BUTTON_ADD_TIP, "Add Storage Subsystem"},
   {CONFIG_STORAGE_SUBSYSTEMS_BUTTON_REMOVE_TIP, "Remove Storage Subsystem"},
   {CONFIG_STORAGE_SUBSYSTEMS_BUTTON_MODIFY_TIP, "Modify Storage Subsystem"},
   {CONFIG_STORAGE_SUBSYSTEMS_BUTTON_CONFIGURE_TIP, "Configure Storage Subsystem"},
   {CONFIG_STORAGE_SUBSYSTEMS_BUTTON_UPDATE_TIP, "Update Storage Subsystem Credentials"},    

   //Table Column
   {CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_NAME, "Name"},	    
   {CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_LABEL, "Label"},
   {CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_TYPE, "Type"},
   {CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CONN_TYPE, "Connection Type"},
   {CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CONN_STATUS, "Connection Status"},
   {CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CLUSTER_IP, "IP Address"},	    
   {CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_DS_IP, "Data Source IP Address"},	    
   {CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CRED_STATUS, "Credential Status"},	 
   
   /********* NAPI Migration Panel ********/
   {CONFIG_NAPI_MIGRATION_TABLE_COL_NAME,"Name"},
   {CONFIG_NAPI_MIGRATION_TABLE_COL_SUBSYSTEM, "Subsystem"},
   {CONFIG_NAPI_MIGRATION_TABLE_COL_DEVICE_TYPE,"Device Type"}
   };     
   /**
    * The method hands back the shared static table itself, not a copy. ListResourceBundle calls it
    * once per bundle instance while building its lookup map, and from then on reads only that map.
    * getContents is therefore not consulted again for later keys of the same instance.
    */
   @Override
   public Object[][] getContents() {
      return messageList;
   }
}
