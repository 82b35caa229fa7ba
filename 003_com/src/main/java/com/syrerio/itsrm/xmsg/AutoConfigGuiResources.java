/*
 * Supplies the English text for a multi-page device configuration wizard as a ListResourceBundle.
 * Each public String constant is a lookup key, in most cases equal to its own name. The private
 * two-column table pairs each key with its display text, and getContents hands that table to the
 * ResourceBundle machinery, which builds its key map on first lookup. Callers load the bundle
 * under this class's fully qualified name and call getString with a constant. Texts holding {0} or
 * {1} come back with the placeholders intact, so the caller substitutes values, for example with
 * java.text.MessageFormat.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * Because the class extends ListResourceBundle, ResourceBundle.getBundle can load it by name. A
 * locale subclass named with a suffix such as _fr would be searched first, and lookups fall back
 * here for keys that subclass lacks. The class holds no instance state, and all text lives in the
 * static table near the end.
 */
public class AutoConfigGuiResources extends ListResourceBundle {

	// ==========================================================================
	// BEGIN GUI strings
	// ==========================================================================

	public static final String AUTOCONFIG_COMMON_TITLE = "AUTOCONFIG_COMMON_TITLE";
	
	// ========================================================
	// BEGIN PAGE_SEL_TYPE
	// ========================================================
	public static final String AUTOCONFIG_PAGE_SEL_TYPE_TITLE = "AUTOCONFIG_PAGE_SEL_TYPE_TITLE";
	/**
	 * A key string must match the first column of a table row exactly. A constant declared with no
	 * matching row compiles fine but makes getString throw MissingResourceException when it is
	 * looked up.
	 */
	public static final String AUTOCONFIG_PAGE_SEL_TYPE_DESC = "AUTOCONFIG_PAGE_SEL_TYPE_DESC";
	/**
	 * Its text is identical to the page TITLE text, but it is a separate key, so a translation can
	 * change one without the other.
	 */
	public static final String AUTOCONFIG_PAGE_SEL_TYPE_TOC = "AUTOCONFIG_PAGE_SEL_TYPE_TOC";
		
	// ========================================================
	// BEGIN PAGE_SEL_DEVICE
	// ========================================================
		
	public static final String AUTOCONFIG_SEL_DEVICE_TITLE = "AUTOCONFIG_SEL_DEVICE_TITLE";
	/**
	 * The SSPAGE and FABPAGE descriptions have the device noun written in.
	 * AUTOCONFIG_SELDEVICE_DESC below carries the same sentence with a {0} slot, so only that one
	 * needs a formatting step.
	 */
	public static final String AUTOCONFIG_SSPAGE_SEL_DEVICE_DESC = "AUTOCONFIG_SSPAGE_SEL_DEVICE_DESC";
	/**
	 * Same sentence as the subsystem variant, with the noun fixed to fabrics and no placeholder.
	 */
	public static final String AUTOCONFIG_FABPAGE_SEL_DEVICE_DESC = "AUTOCONFIG_FABPAGE_SEL_DEVICE_DESC";
	/**
	 * {0} appears twice, and MessageFormat fills both with the same argument. With the "tape
	 * libraries" text of AUTOCONFIG_DEV_TAPE it reads "Choose to add new tape libraries or to
	 * configure tape libraries that are already known to ...".
	 */
	public static final String AUTOCONFIG_SELDEVICE_DESC = "AUTOCONFIG_SELDEVICE_DESC";
	/**
	 * Variant for computers with no add-new clause and no placeholder, so it can be shown as
	 * returned.
	 */
	public static final String AUTOCONFIG_SELDEVICE_COMP_DESC = "AUTOCONFIG_SELDEVICE_COMP_DESC";
	/**
	 * One TOC label serves the device-selection step whatever device type was chosen.
	 */
	public static final String AUTOCONFIG_SEL_DEVICE_TOC = "AUTOCONFIG_SEL_DEVICE_TOC";		

	// ========================================================
	// BEGIN PAGE_DATA_COLLECTION
	// ========================================================
	public static final String AUTOCONFIG_PAGE_DATA_COL_TITLE = "AUTOCONFIG_PAGE_DATA_COL_TITLE";
	/**
	 * {0} takes a lowercase plural device noun such as the AUTOCONFIG_DEV_* texts. The text
	 * describes the group-or-template choice and the prefix whose label is
	 * AUTOCONFIG_DATA_LABEL_PREFIX.
	 */
	public static final String AUTOCONFIG_PAGE_DATA_COL_DESC = "AUTOCONFIG_PAGE_DATA_COL_DESC";
	/**
	 * Short step label, shorter than the page title.
	 */
	public static final String AUTOCONFIG_PAGE_DATA_COL_TOC = "AUTOCONFIG_PAGE_DATA_COL_TOC";
		
	// ========================================================
	// BEGIN PAGE_SUMMARY
	// ========================================================
	
	public static final String AUTOCONFIG_PAGE_SUMMARY_TITLE = "AUTOCONFIG_PAGE_SUMMARY_TITLE";
	/**
	 * Unlike most page descriptions, the summary title and description name one device kind and
	 * carry no placeholder, so they read the same whichever device type the wizard handled.
	 */
	public static final String AUTOCONFIG_PAGE_SUMMARY_DESC = "AUTOCONFIG_PAGE_SUMMARY_DESC";
	/**
	 * Its text "Summary" is also the text of AUTOCONFIG_PAGE_REVIEW_TOC. Equal values under
	 * different keys are allowed; only equal key strings collide in the lookup map.
	 */
	public static final String AUTOCONFIG_PAGE_SUMMARY_TOC = "AUTOCONFIG_PAGE_SUMMARY_TOC";
	
	// ========================================================
	// BEGIN PAGE_REVIEW
	// ========================================================
	
	public static final String AUTOCONFIG_PAGE_REVIEW_TITLE = "AUTOCONFIG_PAGE_REVIEW_TITLE";
	/**
	 * The \n escape puts a real newline character into the returned string, and {0} takes the
	 * device noun. Whether the break shows depends on the component that displays the text.
	 */
	public static final String AUTOCONFIG_PAGE_REVIEW_DESC = "AUTOCONFIG_PAGE_REVIEW_DESC";
	/**
	 * Shares the text "Summary" with the summary page TOC, so two steps can carry the same label.
	 */
	public static final String AUTOCONFIG_PAGE_REVIEW_TOC = "AUTOCONFIG_PAGE_REVIEW_TOC"; 
	
	// ========================================================
	// BEGIN PAGE_RESUILTS
	// ========================================================
	
	public static final String AUTOCONFIG_PAGE_RESULTS_TITLE = "AUTOCONFIG_PAGE_RESULTS_TITLE";
	/**
	 * Success wording: it tells the user that finishing also starts a background probe.
	 */
	public static final String AUTOCONFIG_PAGE_RESULTS_DESC = "AUTOCONFIG_PAGE_RESULTS_DESC";
	/**
	 * Same sentence as AUTOCONFIG_PAGE_RESULTS_DESC minus the background-probe clause. The caller
	 * chooses between the two keys according to the configuration outcome.
	 */
	public static final String AUTOCONFIG_PAGE_RESULTS_DESCFAIL = "AUTOCONFIG_PAGE_RESULTS_DESCFAIL";
	/**
	 * Step label for the results page.
	 */
	public static final String AUTOCONFIG_PAGE_RESULTS_TOC = "AUTOCONFIG_PAGE_RESULTS_TOC";
	
	// ========================================================
	// BEGIN // MISC CONSTANTS
	// ========================================================
	
	public static final String AUTOCONFIG_DEV_SUBSYSTEM = "AUTOCONFIG_DEV_SUBSYSTEM";	

	// ========================================================
	// BEGIN PAGE_SS_CONNECTIONS
	// ========================================================

	public static final String AUTOCONFIG_SSPAGE_CONNECTIONS_TITLE = "AUTOCONFIG_SSPAGE_CONNECTIONS_TITLE";
	/**
	 * Its description refers to add, next and remove actions; the button captions for those are
	 * the AUTOCONFIG_CONN_BUTTON_* keys further down.
	 */
	public static final String AUTOCONFIG_SSPAGE_CONNECTIONS_DESC = "AUTOCONFIG_SSPAGE_CONNECTIONS_DESC";
	/**
	 * TOC text equals the title text for this page.
	 */
	public static final String AUTOCONFIG_SSPAGE_CONNECTIONS_TOC = "AUTOCONFIG_SSPAGE_CONNECTIONS_TOC";
	/**
	 * Alternate description for the same page. It uses embedded \n breaks, including one before a
	 * leading space, so the second line begins with that space.
	 */
	public static final String AUTOCONFIG_SSPAGE_CONNECTIONS_UPGRADE_DESC = "AUTOCONFIG_SSPAGE_CONNECTIONS_UPGRADE_DESC";

	// ========================================================
	// BEGIN PAGE_FAB_CONNECTIONS
	// ========================================================

	public static final String AUTOCONFIG_FABPAGE_CONNECTIONS_TOC = "AUTOCONFIG_FABPAGE_CONNECTIONS_TOC";

	// ========================================================
	// BEGIN PAGE_TAPE_CONNECTIONS
	// ========================================================

	public static final String AUTOCONFIG_TLPAGE_CONNECTIONS_TOC = "AUTOCONFIG_TLPAGE_CONNECTIONS_TOC";

	// ========================================================
	// BEGIN PAGE_DISCOVER_SS
	// ========================================================

	public static final String AUTOCONFIG_SSPAGE_DISCOVER_TITLE = "AUTOCONFIG_SSPAGE_DISCOVER_TITLE";
	/**
	 * Embedded \n breaks split this text into three lines. The fabric and tape discovery
	 * descriptions that follow have no breaks and use double spaces between sentences.
	 */
	public static final String AUTOCONFIG_SSPAGE_DISCOVER_DESC = "AUTOCONFIG_SSPAGE_DISCOVER_DESC";
	/**
	 * TOC text equals the title text.
	 */
	public static final String AUTOCONFIG_SSPAGE_DISCOVER_TOC = "AUTOCONFIG_SSPAGE_DISCOVER_TOC";

	// ========================================================
	// BEGIN PAGE_DISCOVER_FAB
	// ========================================================

	public static final String AUTOCONFIG_FABPAGE_DISCOVER_TITLE = "AUTOCONFIG_FABPAGE_DISCOVER_TITLE";
	/**
	 * Same wording pattern as the tape discovery text, differing only in the noun.
	 */
	public static final String AUTOCONFIG_FABPAGE_DISCOVER_DESC = "AUTOCONFIG_FABPAGE_DISCOVER_DESC";
	/**
	 * TOC text equals the title text.
	 */
	public static final String AUTOCONFIG_FABPAGE_DISCOVER_TOC = "AUTOCONFIG_FABPAGE_DISCOVER_TOC";

	// ========================================================
	// BEGIN PAGE_DISCOVER_TAPE
	// ========================================================

	public static final String AUTOCONFIG_TAPEPAGE_DISCOVER_TITLE = "AUTOCONFIG_TAPEPAGE_DISCOVER_TITLE";
	/**
	 * Tape discovery description, parallel to the fabric one, with no placeholder.
	 */
	public static final String AUTOCONFIG_TAPEPAGE_DISCOVER_DESC = "AUTOCONFIG_TAPEPAGE_DISCOVER_DESC";
	/**
	 * The tape TOC key uses the TAPEPAGE spelling here, while the tape connections TOC key above
	 * uses TLPAGE. Lookups must use the exact constant.
	 */
	public static final String AUTOCONFIG_TAPEPAGE_DISCOVER_TOC = "AUTOCONFIG_TAPEPAGE_DISCOVER_TOC";

	// ========================================================
	// BEGIN PAGE_SEL_NEW_SS_DEVICE
	// ========================================================

	public static final String AUTOCONFIG_SSPAGE_SEL_NEW_DEVICE_TITLE = "AUTOCONFIG_SSPAGE_SS_SEL_NEW_DEVICE_TITLE";
	/**
	 * The title constant just above maps to a key string with an extra SS_ segment, so it is not
	 * its own name. The table row uses the constant, so getString with the constant works, but a
	 * lookup with the constant's name typed as a literal would miss.
	 */
	public static final String AUTOCONFIG_SSPAGE_SEL_NEW_DEVICE_DESC = "AUTOCONFIG_SSPAGE_SEL_NEW_DEVICE_DESC";

	// ========================================================
	// BEGIN PAGE_SEL_NEW_FAB_DEVICE
	// ========================================================

	public static final String AUTOCONFIG_FABPAGE_SEL_NEW_DEVICE_TITLE = "AUTOCONFIG_FABPAGE_SEL_NEW_DEVICE_TITLE";
	/**
	 * Fabric counterpart of the subsystem new-device description, with the noun written in.
	 */
	public static final String AUTOCONFIG_FABPAGE_SEL_NEW_DEVICE_DESC = "AUTOCONFIG_FABPAGE_SEL_NEW_DEVICE_DESC";

	// ========================================================
	// BEGIN PAGE_SEL_NEW_DEVICE
	// ========================================================

	public static final String AUTOCONFIG_SELNEWDEVICE_TITLE = "AUTOCONFIG_SELNEWDEVICE_TITLE";
	/**
	 * {0} appears twice and both receive the same noun. With "fabrics" the text reads "...
	 * discoverd new fabrics. Select the unconfigured fabrics that you wish to configure."
	 */
	public static final String AUTOCONFIG_SELNEWDEVICE_DESC = "AUTOCONFIG_SELNEWDEVICE_DESC";
	/**
	 * One TOC label is shared by the type-specific and generic new-device pages.
	 */
	public static final String AUTOCONFIG_PAGE_SEL_NEW_DEVICE_TOC = "AUTOCONFIG_PAGE_SEL_NEW_DEVICE_TOC";

	// ========================================================
	// BEGIN RADIOBUTTON_CHOOSE_DEVTYPE
	// ========================================================
	public static final String AUTOCONFIG_TYPE_SELECT_TITLE = "AUTOCONFIG_TYPE_SELECT_TITLE";
	/**
	 * Radio labels for choosing the device type. These are capitalized display names, separate
	 * from the lowercase AUTOCONFIG_DEV_* nouns that fill {0} slots inside sentences.
	 */
	public static final String AUTOCONFIG_TYPE_BUTTON_SS = "AUTOCONFIG_TYPE_BUTTON_SS";
	/**
	 * Label for the fabric choice.
	 */
	public static final String AUTOCONFIG_TYPE_BUTTON_FABRIC = "AUTOCONFIG_TYPE_BUTTON_FABRIC";
	/**
	 * Label for the computer choice.
	 */
	public static final String AUTOCONFIG_TYPE_BUTTON_COMPUTER = "AUTOCONFIG_TYPE_BUTTON_COMPUTER";
	/**
	 * Label for the tape choice. Its text matches AUTOCONFIG_SUM_TAPE, but the two keys stay
	 * independent.
	 */
	public static final String AUTOCONFIG_TYPE_BUTTON_TAPE = "AUTOCONFIG_TYPE_BUTTON_TAPE";
		
	// ========================================================
	// BEGIN RADIOBUTTON_CHOOSE_EXISTORNEW
	// ========================================================
	
	public static final String AUTOCONFIG_DEVICE_SELECT_TITLE = "AUTOCONFIG_DEVICE_SELECT_TITLE";
	/**
	 * {0} in the three texts of this group takes a lowercase plural noun. With "fabrics" this
	 * button reads "Configure existing fabrics".
	 */
	public static final String AUTOCONFIG_DEVICE_BUTTON_EXIST = "AUTOCONFIG_DEVICE_BUTTON_EXIST";
	/**
	 * With "storage subsystems" this reads "Add and configure new storage subsystems", the wording
	 * quoted inside AUTOCONFIG_NO_SSUBSYSTEM_DATA.
	 */
	public static final String AUTOCONFIG_DEVICE_BUTTON_NEW = "AUTOCONFIG_DEVICE_BUTTON_NEW";
	
	// ========================================================
	// BEGIN NODATA
	// ========================================================
	
	public static final String AUTOCONFIG_NO_SSUBSYSTEM_DATA = "AUTOCONFIG_NO_SSUBSYSTEM_DATA";
	/**
	 * Empty-list message for subsystems with no placeholder. If a caller ever ran it through
	 * MessageFormat, the single quotes around the button wording would be taken as quoting
	 * characters and dropped from the output.
	 */
	public static final String AUTOCONFIG_NO_FABRICS_DATA = "AUTOCONFIG_NO_FABRICS_DATA";
	/**
	 * Fabric empty-list message, built the same way with quoted button wording.
	 */
	public static final String AUTOCONFIG_NO_COMPUTERS = "AUTOCONFIG_NO_COMPUTERS";
	/**
	 * Computer empty-list message. It offers no add-new route and instead explains how a computer
	 * leaves a probe schedule.
	 */
	public static final String AUTOCONFIG_NO_TAPES = "AUTOCONFIG_NO_TAPES";
	
	/**
	 * Long multi-paragraph message. Each "\n \n" pair makes a blank line with one space on it, and
	 * the quoted words carry the same MessageFormat quote caveat as the empty-list messages.
	 */
	public static final String AUTOCONFIG_NO_DEVICE_DATA_DISCOVERY = "AUTOCONFIG_NO_DEVICE_DATA_DISCOVERY";
	
	/**
	 * {0} takes the name of the device type that was found. That type differs from the one the
	 * user chose, and the text offers Back or Cancel.
	 */
	public static final String AUTOCONFIG_DEVICES_OF_WRONG_TYPE_DISCOVERED = "AUTOCONFIG_DEVICES_OF_WRONG_TYPE_DISCOVERED";
	
	// ========================================================
	// BEGIN PAGE_DATA_COLLECTION
	// ========================================================
	
	public static final String AUTOCONFIG_DATA_SELECT_TITLE = "AUTOCONFIG_DATA_SELECT_TITLE";	
	/**
	 * Lowercase plural nouns meant for {0} slots. AUTOCONFIG_DEV_SUBSYSTEM, declared with the misc
	 * constants, is the fourth of the set.
	 */
	public static final String AUTOCONFIG_DEV_FAB = "AUTOCONFIG_DEV_FAB";
	/**
	 * Noun for computers, for example filling AUTOCONFIG_DEVICE_BUTTON_NEW as "Add and configure
	 * new computers".
	 */
	public static final String AUTOCONFIG_DEV_COMP = "AUTOCONFIG_DEV_COMP";
	/**
	 * Noun for tape libraries.
	 */
	public static final String AUTOCONFIG_DEV_TAPE = "AUTOCONFIG_DEV_TAPE";
	/**
	 * Radio caption for the group option. Its text equals AUTOCONFIG_REVIEW_LABEL_GROUP, but the
	 * keys are separate.
	 */
	public static final String AUTOCONFIG_DATA_BUTTON_GROUP = "AUTOCONFIG_DATA_BUTTON_GROUP";
	/**
	 * Radio caption for the template option. Its text equals AUTOCONFIG_REVIEW_LABEL_TEMPLATE.
	 */
	public static final String AUTOCONFIG_DATA_BUTTON_TEMPLATE = "AUTOCONFIG_DATA_BUTTON_TEMPLATE";
	/**
	 * Label above the group picker.
	 */
	public static final String AUTOCONFIG_DATA_LABEL_GROUP = "AUTOCONFIG_DATA_LABEL_GROUP";
	/**
	 * Label above the template picker.
	 */
	public static final String AUTOCONFIG_DATA_LABEL_TEMPLATE = "AUTOCONFIG_DATA_LABEL_TEMPLATE";
	/**
	 * Label for the prefix field. Per the data-collection description, the prefix goes ahead of
	 * created probe and alert names so they stay unique.
	 */
	public static final String AUTOCONFIG_DATA_LABEL_PREFIX = "AUTOCONFIG_DATA_LABEL_PREFIX";	
	
	// ========================================================
	// BEGIN PAGE_REVIEW
	// ========================================================
	
	public static final String AUTOCONFIG_REVIEW_TITLE = "AUTOCONFIG_REVIEW_TITLE";
	/**
	 * Review-page labels repeat the data-collection captions under their own keys, so the two
	 * pages can be reworded apart.
	 */
	public static final String AUTOCONFIG_REVIEW_LABEL_GROUP = "AUTOCONFIG_REVIEW_LABEL_GROUP";
	/**
	 * Shown when a template rather than a group was chosen.
	 */
	public static final String AUTOCONFIG_REVIEW_LABEL_TEMPLATE = "AUTOCONFIG_REVIEW_LABEL_TEMPLATE";
	/**
	 * {0} sits inside literal double quotes, which MessageFormat leaves alone. With prefix lab1
	 * the result is: Monitoring Template using prefix: "lab1" followed by a trailing space.
	 */
	public static final String AUTOCONFIG_REVIEW_LABEL_TEMP_USING = "AUTOCONFIG_REVIEW_LABEL_TEMP_USING";
	/**
	 * Heading for the alerts part of the review.
	 */
	public static final String AUTOCONFIG_REVIEW_LABEL_ALERTS = "AUTOCONFIG_REVIEW_LABEL_ALERTS";
	/**
	 * {0} is a count. If passed as an Integer, MessageFormat applies locale number grouping, so
	 * 1234 shows as "1,234" in an English locale.
	 */
	public static final String AUTOCONFIG_REVIEW_LABEL_GRPALERT_TOTAL = "AUTOCONFIG_REVIEW_LABEL_GRPALERT_TOTAL";
	/**
	 * {0} is the number of alert definitions. With 3: "3 alert definitions will be created
	 * containing the selected devices."
	 */
	public static final String AUTOCONFIG_REVIEW_LABEL_TMPALERT_TOTAL = "AUTOCONFIG_REVIEW_LABEL_TMPALERT_TOTAL";
	
	// ========================================================
	// BEGIN PAGE_RESUILTS
	// ========================================================
	
	public static final String AUTOCONFIG_RESULTS_TITLE = "AUTOCONFIG_RESULTS_TITLE";
	/**
	 * {0} is a probe name and {1} a start time. With "p1" and "09:00" the text becomes "Probe p1
	 * is scheduled to start at: 09:00 ", keeping the trailing space.
	 */
	public static final String AUTOCONFIG_RESULTS_PROBE_SUCCESS = "AUTOCONFIG_RESULTS_PROBE_SUCCESS";	
	/**
	 * The newline after the colon puts the error detail from {0} on its own line, starting with a
	 * space.
	 */
	public static final String AUTOCONFIG_RESULTS_FAILURE = "AUTOCONFIG_RESULTS_FAILURE";
	/**
	 * The three COL keys are headings of a results table with action, result and reason columns.
	 */
	public static final String AUTOCONFIG_ACTION_COL = "AUTOCONFIG_ACTION_COL";
	/**
	 * Heading of the result column.
	 */
	public static final String AUTOCONFIG_RESULT_COL = "AUTOCONFIG_RESULT_COL";
	/**
	 * Heading of the reason column.
	 */
	public static final String AUTOCONFIG_REASON_COL = "AUTOCONFIG_REASON_COL";
	/**
	 * Action row labels follow. The set covers group membership, probe, alert, ping and background
	 * probe creation.
	 */
	public static final String AUTOCONFIG_ACTION_GROUP = "AUTOCONFIG_ACTION_GROUP";
	/**
	 * Action row label for probe creation.
	 */
	public static final String AUTOCONFIG_ACTION_PROBE = "AUTOCONFIG_ACTION_PROBE";
	/**
	 * Action row label for alert creation.
	 */
	public static final String AUTOCONFIG_ACTION_ALERT = "AUTOCONFIG_ACTION_ALERT";
	/**
	 * Action row label for ping creation.
	 */
	public static final String AUTOCONFIG_ACTION_PING = "AUTOCONFIG_ACTION_PING";
	/**
	 * Action row label for the background probe; AUTOCONFIG_REASON_BKG_PROBE or its NOTRUN variant
	 * supplies that row's reason.
	 */
	public static final String AUTOCONFIG_ACTION_BKG_PROBE = "AUTOCONFIG_ACTION_BKG_PROBE";
	/**
	 * Reason shown for an action skipped because an earlier required action failed.
	 */
	public static final String AUTOCONFIG_REASON_NOTRUN = "AUTOCONFIG_REASON_NOTRUN";
	/**
	 * Reason text for the background probe row when configuration succeeded.
	 */
	public static final String AUTOCONFIG_REASON_BKG_PROBE = "AUTOCONFIG_REASON_BKG_PROBE";
	/**
	 * Reason text for the same row when configuration failed.
	 */
	public static final String AUTOCONFIG_REASON_BKG_PROBE_NOTRUN = "AUTOCONFIG_REASON_BKG_PROBE_NOTRUN";
	/**
	 * Shown when no result rows came back.
	 */
	public static final String AUTOCONFIG_RESULTS_LABEL_NODATA = "AUTOCONFIG_RESULTS_LABEL_NODATA";
	/**
	 * {0} occurs twice and MessageFormat fills both from the same first argument. With "A1" the
	 * text reads "Creation of alert A1 failed.Please review the logs and any messages: " then a
	 * newline and " A1". There is no space after "failed.".
	 */
	public static final String AUTOCONFIG_REASON_ALERTFAIL = "AUTOCONFIG_REASON_ALERTFAIL";
	/**
	 * A yes/no question. The key only supplies the wording, so the buttons and the action on a yes
	 * answer come from the caller.
	 */
	public static final String AUTOCONFIG_PROBE_SUBMITTED = "AUTOCONFIG_PROBE_SUBMITTED";
	
	// ========================================================
	// BEGIN PAGE_TAPE_CONNECTIONS
	// ========================================================
	
	public static final String AUTOCONFIG_TAPEPAGE_CONNECTIONS_TITLE = "AUTOCONFIG_TAPEPAGE_CONNECTIONS_TITLE";
	/**
	 * Tape connection title and description use the TAPEPAGE spelling, while the tape connection
	 * TOC key declared earlier uses TLPAGE.
	 */
	public static final String AUTOCONFIG_TAPEPAGE_CONNECTIONS_DESC = "AUTOCONFIG_TAPEPAGE_CONNECTIONS_DESC";
	
	// ========================================================
	// BEGIN PAGE_FAB_CONNECTIONS
	// ========================================================
	
	public static final String AUTOCONFIG_FABPAGE_CONNECTIONS_TITLE = "AUTOCONFIG_FABPAGE_CONNECTIONS_TITLE";
	/**
	 * Fabric connection title. Its TOC key is declared in the earlier PAGE_FAB_CONNECTIONS group.
	 */
	public static final String AUTOCONFIG_FABPAGE_CONNECTIONS_DESC = "AUTOCONFIG_FABPAGE_CONNECTIONS_DESC";
	
	// ========================================================
	// BEGIN RADIOBUTTON_ADDCONNECTIONS_FAB_ISPRIMARY
	// ========================================================
	public static final String AUTOCONFIG_FABCONN_CHOICE_BROCADE = "AUTOCONFIG_FABCONN_CHOICE_BROCADE";
	/**
	 * The six CHOICE keys are vendor radio labels. Each text is the displayed vendor name, and the
	 * vendor-specific guidance texts below are separate keys.
	 */
	public static final String AUTOCONFIG_FABCONN_CHOICE_IBM = "AUTOCONFIG_FABCONN_CHOICE_IBM";
	/**
	 * One choice names two vendors joined by a slash.
	 */
	public static final String AUTOCONFIG_FABCONN_CHOICE_BROCADEMCDATA = "AUTOCONFIG_FABCONN_CHOICE_BROCADEMCDATA";
	/**
	 * Single-vendor choice.
	 */
	public static final String AUTOCONFIG_FABCONN_CHOICE_MCDATA = "AUTOCONFIG_FABCONN_CHOICE_MCDATA";
	/**
	 * Has its own guidance text, AUTOCONFIG_FABCONN_LABEL_PREFERREDAGENT_CISCO, with no
	 * placeholder.
	 */
	public static final String AUTOCONFIG_FABCONN_CHOICE_CISCO = "AUTOCONFIG_FABCONN_CHOICE_CISCO";	
	/**
	 * Also has its own guidance text, ending with the rule that out of band agent details are
	 * required.
	 */
	public static final String AUTOCONFIG_FABCONN_CHOICE_QLOGIC = "AUTOCONFIG_FABCONN_CHOICE_QLOGIC";		
	
	// ========================================================
	// BEGIN CHECKBOX_ADDCONNECTIONS_FAB_ISPRIMARY
	// ========================================================
	public static final String AUTOCONFIG_FABCONN_LABEL_PREFERREDAGENT_BROCADEMCDATA = "AUTOCONFIG_FABCONN_LABEL_PREFERREDAGENT_BROCADEMCDATA";
	/**
	 * Checkbox caption. The guidance text declared just above it has a {0} slot for the vendor
	 * name, for example the text of one of the CHOICE keys.
	 */
	public static final String AUTOCONFIG_FABCONN_LABEL_CONFIGCIMOM = "AUTOCONFIG_FABCONN_LABEL_CONFIGCIMOM";
	
	// ========================================================
	// BEGIN CHECKBOX_ADDCONNECTIONS_FAB_ISPRIMARY_OOBFAB_LABELS
	// ========================================================
	public static final String AUTOCONFIG_FABCONN_LABEL_CONFIGOOB = "AUTOCONFIG_FABCONN_LABEL_CONFIGOOB";		
	
	// ========================================================
	// BEGIN RADIOBUTTON_CISCO_FABRIC_SUBTITLE
	// ========================================================
	public static final String AUTOCONFIG_FABCONN_LABEL_PREFERREDAGENT_CISCO = "AUTOCONFIG_FABCONN_LABEL_PREFERREDAGENT_CISCO";
	
	// ========================================================
	// BEGIN CHECKBOX_ADDCONNECTIONS_FAB_ISOPTIONALPM
	// ========================================================
	public static final String AUTOCONFIG_FABCONN_LABEL_OPTIONALPM = "AUTOCONFIG_FABCONN_LABEL_OPTIONALPM";
	
	// ========================================================
	// BEGIN RADIOBUTTON_QLOGIC_FABRIC
	// ========================================================
	public static final String AUTOCONFIG_FABCONN_LABEL_PREFERREDAGENT_QLOGIC = "AUTOCONFIG_FABCONN_LABEL_PREFERREDAGENT_QLOGIC";
	
	// ========================================================
	// BEGIN RADIOBUTTON_ADDCONNECTIONS_SS
	// ========================================================
	public static final String AUTOCONFIG_SSCONN_CHOICE_DS8K = "AUTOCONFIG_SSCONN_CHOICE_DS8K";
	/**
	 * Subsystem type radio labels, six in all including the catch-all choice.
	 */
	public static final String AUTOCONFIG_SSCONN_CHOICE_XIV = "AUTOCONFIG_SSCONN_CHOICE_XIV";
	/**
	 * Radio label for a subsystem type.
	 */
	public static final String AUTOCONFIG_SSCONN_CHOICE_SVC = "AUTOCONFIG_SSCONN_CHOICE_SVC";
	/**
	 * One label covers two product lines joined by a slash.
	 */
	public static final String AUTOCONFIG_SSCONN_CHOICE_SONAS = "AUTOCONFIG_SSCONN_CHOICE_SONAS";
	/**
	 * Radio label for a subsystem type.
	 */
	public static final String AUTOCONFIG_SSCONN_CHOICE_IFS = "AUTOCONFIG_SSCONN_CHOICE_IFS";
	/**
	 * Catch-all choice. Its text is lowercase, unlike the other five.
	 */
	public static final String AUTOCONFIG_SSCONN_CHOICE_OTHER = "AUTOCONFIG_SSCONN_CHOICE_OTHER";
	
	// ========================================================
	// BEGIN ADDCONNECTIONS BUTTONS
	// ========================================================
	
	public static final String AUTOCONFIG_CONN_BUTTON_REMOVE = "AUTOCONFIG_CONN_BUTTON_REMOVE";
	/**
	 * Captions for the four buttons beside the connection table.
	 */
	public static final String AUTOCONFIG_CONN_BUTTON_ADD = "AUTOCONFIG_CONN_BUTTON_ADD";
	/**
	 * Caption for the add button.
	 */
	public static final String AUTOCONFIG_CONN_BUTTON_UPDATE = "AUTOCONFIG_CONN_BUTTON_UPDATE";
	/**
	 * Caption for the clear button.
	 */
	public static final String AUTOCONFIG_CONN_BUTTON_CLEAR = "AUTOCONFIG_CONN_BUTTON_CLEAR";
	
	// ========================================================
	// BEGIN ADDCONNECTIONS_UPGRADE LABELS
	// ========================================================
		
	public static final String AUTOCONFIG_SSCONN_LABEL_UNKNOWN = "AUTOCONFIG_SSCONN_LABEL_UNKNOWN";
	/**
	 * Connection-table labels follow. The four SSCONN texts UNKNOWN, CIMOM, API and CLI read as
	 * connection-type values, and the rest are field or column captions.
	 */
	public static final String AUTOCONFIG_SSCONN_LABEL_CIMOM = "AUTOCONFIG_SSCONN_LABEL_CIMOM";
	/**
	 * Connection-type value text.
	 */
	public static final String AUTOCONFIG_SSCONN_LABEL_API = "AUTOCONFIG_SSCONN_LABEL_API";
	/**
	 * Connection-type value text.
	 */
	public static final String AUTOCONFIG_SSCONN_LABEL_CLI = "AUTOCONFIG_SSCONN_LABEL_CLI";
	/**
	 * Field caption for an IP address.
	 */
	public static final String AUTOCONFIG_CONN_LABEL_IPADDR = "AUTOCONFIG_CONN_LABEL_IPADDR";
	/**
	 * Field caption for a service URL.
	 */
	public static final String AUTOCONFIG_CONN_LABEL_SERVICEURL = "AUTOCONFIG_CONN_LABEL_SERVICEURL";
	/**
	 * Field caption for the device type.
	 */
	public static final String AUTOCONFIG_CONN_LABEL_DEVTYPE = "AUTOCONFIG_CONN_LABEL_DEVTYPE";
	/**
	 * Caption whose values are the UNKNOWN/CIMOM/API/CLI texts above.
	 */
	public static final String AUTOCONFIG_SSCONN_LABEL_CONNECTION_TYPE = "AUTOCONFIG_SSCONN_LABEL_CONNECTION_TYPE";
	/**
	 * Field caption for the operating system type.
	 */
	public static final String AUTOCONFIG_CONN_LABEL_OSTYPE = "AUTOCONFIG_CONN_LABEL_OSTYPE";
	/**
	 * Field caption for the computer type.
	 */
	public static final String AUTOCONFIG_CONN_LABEL_COMPTYPE = "AUTOCONFIG_CONN_LABEL_COMPTYPE";
	/**
	 * Empty-table text for the connection table.
	 */
	public static final String AUTOCONFIG_CONN_LABEL_NODATA = "AUTOCONFIG_CONN_LABEL_NODATA";
	/**
	 * Prompt shown when an update is attempted with no row selected; it sends the user to the
	 * table below or to Next.
	 */
	public static final String AUTOCONFIG_CONN_LABEL_NODEVICESELECTED = "AUTOCONFIG_CONN_LABEL_NODEVICESELECTED";
	/**
	 * Field caption for a name.
	 */
	public static final String AUTOCONFIG_CONN_LABEL_NAME = "AUTOCONFIG_CONN_LABEL_NAME";
	/**
	 * Field caption for credential status.
	 */
	public static final String AUTOCONFIG_SSCONN_LABEL_CREDENTIAL_STATUS = "AUTOCONFIG_SSCONN_LABEL_CREDENTIAL_STATUS";
	/**
	 * Field caption for the vendor.
	 */
	public static final String AUTOCONFIG_CONN_LABEL_VENDOR = "AUTOCONFIG_CONN_LABEL_VENDOR";
	/**
	 * Field caption for the model.
	 */
	public static final String AUTOCONFIG_CONN_LABEL_MODEL = "AUTOCONFIG_CONN_LABEL_MODEL";
	
	// ========================================================
	// BEGIN ADVANCED_SS_TEMPLATE
	// ========================================================
	
	public static final String AUTOCONFIG_SSTEMPLATE_ADV_TITLE = "AUTOCONFIG_SSTEMPLATE_ADV_TITLE";
	/**
	 * In the template descriptions, <user> and <prefix> are literal characters, not MessageFormat
	 * placeholders, so nothing fills them. The name they describe ends in the matching PROBE_NAME
	 * text, here ssAdvancedProbe.
	 */
	public static final String AUTOCONFIG_SSTEMPLATE_ADV_DESC = "AUTOCONFIG_SSTEMPLATE_ADV_DESC";

	// ========================================================
	// BEGIN STANDARD_SS_TEMPLATE
	// ========================================================
	
	public static final String AUTOCONFIG_SSTEMPLATE_STD_TITLE = "AUTOCONFIG_SSTEMPLATE_STD_TITLE";
	/**
	 * Standard subsystem tier: runs Monday and Wednesday, against daily for advanced.
	 */
	public static final String AUTOCONFIG_SSTEMPLATE_STD_DESC = "AUTOCONFIG_SSTEMPLATE_STD_DESC";

	// ========================================================
	// BEGIN BASIC_SS_TEMPLATE
	// ========================================================
	
	public static final String AUTOCONFIG_SSTEMPLATE_BASIC_TITLE = "AUTOCONFIG_SSTEMPLATE_BASIC_TITLE";
	/**
	 * Basic subsystem tier: runs only on Tuesday.
	 */
	public static final String AUTOCONFIG_SSTEMPLATE_BASIC_DESC = "AUTOCONFIG_SSTEMPLATE_BASIC_DESC";

	// ========================================================
	// BEGIN SS_ALERTS
	// ========================================================
		
	public static final String AUTOCONFIG_TEMPLATE_ALERTS_DESC = "AUTOCONFIG_TEMPLATE_ALERTS_DESC";

	// ========================================================
	// BEGIN ADVANCED_FAB_TEMPLATE
	// ========================================================
	
	public static final String AUTOCONFIG_FABRICTEMPLATE_ADV_TITLE = "AUTOCONFIG_FABRICTEMPLATE_ADV_TITLE";
	/**
	 * Advanced fabric tier: repeats every 12 hours, more often than the subsystem advanced tier's
	 * daily run.
	 */
	public static final String AUTOCONFIG_FABRICTEMPLATE_ADV_DESC = "AUTOCONFIG_FABRICTEMPLATE_ADV_DESC";

	// ========================================================
	// BEGIN STANDARD_FAB_TEMPLATE
	// ========================================================
	
	public static final String AUTOCONFIG_FABRICTEMPLATE_STD_TITLE = "AUTOCONFIG_FABRICTEMPLATE_STD_TITLE";
	/**
	 * Standard fabric tier: runs once a day.
	 */
	public static final String AUTOCONFIG_FABRICTEMPLATE_STD_DESC = "AUTOCONFIG_FABRICTEMPLATE_STD_DESC";

	// ========================================================
	// BEGIN BASIC_FAB_TEMPLATE
	// ========================================================
	
	public static final String AUTOCONFIG_FABRICTEMPLATE_BASIC_TITLE = "AUTOCONFIG_FABRICTEMPLATE_BASIC_TITLE";
	/**
	 * Basic fabric tier: runs Monday and Wednesday.
	 */
	public static final String AUTOCONFIG_FABRICTEMPLATE_BASIC_DESC = "AUTOCONFIG_FABRICTEMPLATE_BASIC_DESC";

	// ========================================================
	// BEGIN ADVANCED_COMP_TEMPLATE
	// ========================================================
	
	public static final String AUTOCONFIG_COMPTEMPLATE_ADV_TITLE = "AUTOCONFIG_COMPTEMPLATE_ADV_TITLE";
	/**
	 * Computer descriptions add a second block for a ping after a blank line. Across the tiers the
	 * ping interval grows from 30 minutes to 60 minutes to 3 hours.
	 */
	public static final String AUTOCONFIG_COMPTEMPLATE_ADV_DESC = "AUTOCONFIG_COMPTEMPLATE_ADV_DESC";

	// ========================================================
	// BEGIN STANDARD_COMP_TEMPLATE
	// ========================================================
	
	public static final String AUTOCONFIG_COMPTEMPLATE_STD_TITLE = "AUTOCONFIG_COMPTEMPLATE_STD_TITLE";
	/**
	 * Standard computer tier: daily probe and a ping every 60 minutes. Unlike its siblings, it has
	 * one space after "Ping".
	 */
	public static final String AUTOCONFIG_COMPTEMPLATE_STD_DESC = "AUTOCONFIG_COMPTEMPLATE_STD_DESC";
	
	// ========================================================
	// BEGIN BASIC_COMP_TEMPLATE
	// ========================================================
	
	public static final String AUTOCONFIG_COMPTEMPLATE_BASIC_TITLE = "AUTOCONFIG_COMPTEMPLATE_BASIC_TITLE";
	/**
	 * Basic computer tier: probe Monday and Wednesday, ping every 3 hours.
	 */
	public static final String AUTOCONFIG_COMPTEMPLATE_BASIC_DESC = "AUTOCONFIG_COMPTEMPLATE_BASIC_DESC";

	// ========================================================
	// BEGIN ADVANCED_TL_TEMPLATE
	// ========================================================
	
	public static final String AUTOCONFIG_TLTEMPLATE_ADV_TITLE = "AUTOCONFIG_TLTEMPLATE_ADV_TITLE";
	/**
	 * Advanced tape tier: runs once a day.
	 */
	public static final String AUTOCONFIG_TLTEMPLATE_ADV_DESC = "AUTOCONFIG_TLTEMPLATE_ADV_DESC";

	// ========================================================
	// BEGIN STANDARD_TL_TEMPLATE
	// ========================================================
	
	public static final String AUTOCONFIG_TLTEMPLATE_STD_TITLE = "AUTOCONFIG_TLTEMPLATE_STD_TITLE";
	/**
	 * Standard and basic tape texts use a lowercase "probe" and "created" instead of "Probe ...
	 * will be created". They are still plain literals, so no formatting is involved.
	 */
	public static final String AUTOCONFIG_TLTEMPLATE_STD_DESC = "AUTOCONFIG_TLTEMPLATE_STD_DESC";

	// ========================================================
	// BEGIN BASIC_TL_TEMPLATE
	// ========================================================
	
	public static final String AUTOCONFIG_TLTEMPLATE_BASIC_TITLE = "AUTOCONFIG_TLTEMPLATE_BASIC_TITLE";
	/**
	 * Basic tape tier: runs only on Sunday.
	 */
	public static final String AUTOCONFIG_TLTEMPLATE_BASIC_DESC = "AUTOCONFIG_TLTEMPLATE_BASIC_DESC";

	// ========================================================
	// BEGIN SS_PROBE_NAMES
	// ========================================================
	
	public static final String AUTOCONFIG_SSADV_PROBE_NAME = "AUTOCONFIG_SSADV_PROBE_NAME";
	/**
	 * The PROBE_NAME texts are bare name suffixes with no user or prefix. The template
	 * descriptions show them after "<user>.<prefix>", for example admin.lab1ssStandardProbe for
	 * user admin and prefix lab1.
	 */
	public static final String AUTOCONFIG_SSSTD_PROBE_NAME = "AUTOCONFIG_SSSTD_PROBE_NAME";
	/**
	 * Basic subsystem suffix, matching the name shown in AUTOCONFIG_SSTEMPLATE_BASIC_DESC.
	 */
	public static final String AUTOCONFIG_SSBASIC_PROBE_NAME = "AUTOCONFIG_SSBASIC_PROBE_NAME";	

	// ========================================================
	// BEGIN FAB_PROBE_NAMES
	// ========================================================

	public static final String AUTOCONFIG_FABADV_PROBE_NAME = "AUTOCONFIG_FABADV_PROBE_NAME";
	/**
	 * Fabric suffix, matching the name shown in the standard fabric template text.
	 */
	public static final String AUTOCONFIG_FABSTD_PROBE_NAME = "AUTOCONFIG_FABSTD_PROBE_NAME";
	/**
	 * Basic fabric suffix.
	 */
	public static final String AUTOCONFIG_FABBASIC_PROBE_NAME = "AUTOCONFIG_FABBASIC_PROBE_NAME";
		
	// ========================================================
	// BEGIN COMP_PROBE_NAMES
	// ========================================================

	public static final String AUTOCONFIG_COMPADV_PROBE_NAME = "AUTOCONFIG_COMPADV_PROBE_NAME";
	/**
	 * Computer probe suffix. Ping names come from the separate PING_NAME keys.
	 */
	public static final String AUTOCONFIG_COMPSTD_PROBE_NAME = "AUTOCONFIG_COMPSTD_PROBE_NAME";
	/**
	 * Basic computer probe suffix.
	 */
	public static final String AUTOCONFIG_COMPBASIC_PROBE_NAME = "AUTOCONFIG_COMPBASIC_PROBE_NAME";
	
	// ========================================================
	// BEGIN TAPELIB_PROBE_NAMES
	// ========================================================

	public static final String AUTOCONFIG_TAPEADV_PROBE_NAME = "AUTOCONFIG_TAPEADV_PROBE_NAME";
	/**
	 * Tape suffix, matching the name shown in the standard tape template text.
	 */
	public static final String AUTOCONFIG_TAPESTD_PROBE_NAME = "AUTOCONFIG_TAPESTD_PROBE_NAME";
	/**
	 * Basic tape suffix.
	 */
	public static final String AUTOCONFIG_TAPEBASIC_PROBE_NAME = "AUTOCONFIG_TAPEBASIC_PROBE_NAME";

	// ========================================================
	// BEGIN COMPUTER_PING_NAMES
	// ========================================================

	public static final String AUTOCONFIG_COMPADV_PING_NAME = "AUTOCONFIG_COMPADV_PING_NAME";
	/**
	 * Ping name suffixes exist only for computers, matching the ping names in the computer
	 * template texts.
	 */
	public static final String AUTOCONFIG_COMPSTD_PING_NAME = "AUTOCONFIG_COMPSTD_PING_NAME";
	/**
	 * Basic computer ping suffix, shown in the template text as <user>.<prefix>compBasicPing.
	 */
	public static final String AUTOCONFIG_COMPBASIC_PING_NAME = "AUTOCONFIG_COMPBASIC_PING_NAME";
	
	// ========================================================
	// BEGIN PAGE_DISCOVER_SS
	// ========================================================
	
	public static final String AUTOCONFIG_LABEL_PROGRESS = "AUTOCONFIG_LABEL_PROGRESS";
	/**
	 * Captions for a discovery job status view: status, start and end times, log file name and
	 * viewer.
	 */
	public static final String AUTOCONFIG_SSDISC_LABEL_STATUS = "AUTOCONFIG_SSDISC_LABEL_STATUS";
	/**
	 * Caption for the job start time.
	 */
	public static final String AUTOCONFIG_SSDISC_LABEL_START_TIME = "AUTOCONFIG_SSDISC_LABEL_START_TIME";
	/**
	 * Caption for the job end time.
	 */
	public static final String AUTOCONFIG_SSDISC_LABEL_END_TIME = "AUTOCONFIG_SSDISC_LABEL_END_TIME";
	/**
	 * The text is "Log FileName", with no space inside "FileName".
	 */
	public static final String AUTOCONFIG_SSDISC_LABEL_LOG_FILE_NAME = "AUTOCONFIG_SSDISC_LABEL_LOG_FILE_NAME";
	/**
	 * Caption for the log viewer.
	 */
	public static final String AUTOCONFIG_SSDISC_LABEL_LOG_FILE_VIEWER = "AUTOCONFIG_SSDISC_LABEL_LOG_FILE_VIEWER";
	/**
	 * Empty-list text for the job view.
	 */
	public static final String AUTOCONFIG_SSDISC_LABEL_NODATA = "AUTOCONFIG_SSDISC_LABEL_NODATA";
	/**
	 * Shown when job status could not be fetched. It points the user elsewhere for status rather
	 * than offering a retry.
	 */
	public static final String AUTOCONFIG_DISC_FAILURE = "AUTOCONFIG_DISC_FAILURE";

	
	// ========================================================
	// BEGIN // MISC LABELS
	// ========================================================
	
	public static final String AUTOCONFIG_LABEL_SWITCHCOUNT = "AUTOCONFIG_LABEL_SWITCHCOUNT";
	
	
	// ========================================================
	// BEGIN // MISC MESSAGES
	// ========================================================
		
	public static final String AUTOCONFIG_CANCEL_MESSAGE = "AUTOCONFIG_CANCEL_MESSAGE";
	/**
	 * Three cancel confirmations follow, each ending in a question. The caller picks the one that
	 * fits how far the wizard has got: configuration data, new connection data, or devices already
	 * discovered.
	 */
	public static final String AUTOCONFIG_CANCEL_CONNECTIONS_MESSAGE = "AUTOCONFIG_CANCEL_CONNECTIONS_MESSAGE";
	/**
	 * Warns that discovered devices may stay partly configured. Unlike the other two, it names the
	 * product by abbreviation.
	 */
	public static final String AUTOCONFIG_CANCEL_DISCOVERED_MESSAGE = "AUTOCONFIG_CANCEL_DISCOVERED_MESSAGE";
	
	// ========================================================
	// BEGIN // ADD CONNECTION EDIT CHECK
	// ========================================================
	
	public static final String AUTOCONFIG_EDIT_CHECK_ERROR = "AUTOCONFIG_EDIT_CHECK_ERROR";
	/**
	 * Text for a duplicate connection in the pending table, shown under the
	 * AUTOCONFIG_EDIT_CHECK_ERROR caption.
	 */
	public static final String AUTOCONFIG_EDIT_CHECK_DUP_IP = "AUTOCONFIG_EDIT_CHECK_DUP_IP";
	/**
	 * Tells the user to use the configure-existing route, naming subsystems in its wording.
	 */
	public static final String AUTOCONFIG_EDIT_CHECK_UNCONFIG_IP = "AUTOCONFIG_EDIT_CHECK_UNCONFIG_IP";
	
	// ========================================================
	// BEGIN // SUMMARY LABELS
	// ========================================================
	
	public static final String AUTOCONFIG_SUM_SUBSYSTEM = "AUTOCONFIG_SUM_SUBSYSTEM";
	/**
	 * Capitalized summary headings, one per device type, parallel to the lowercase
	 * AUTOCONFIG_DEV_* nouns.
	 */
	public static final String AUTOCONFIG_SUM_FAB = "AUTOCONFIG_SUM_FAB";
	/**
	 * Summary heading for computers.
	 */
	public static final String AUTOCONFIG_SUM_COMP = "AUTOCONFIG_SUM_COMP";
	/**
	 * Summary heading for tape libraries.
	 */
	public static final String AUTOCONFIG_SUM_TAPE = "AUTOCONFIG_SUM_TAPE";
	
	// ========================================================
	private static final Object[][] messageList =

	// Begin GUI strings
		{
				{ AUTOCONFIG_COMMON_TITLE, "Configure Devices" },
				{ AUTOCONFIG_PAGE_SEL_TYPE_TITLE, "Select Device Type" },
				{ AUTOCONFIG_PAGE_SEL_TYPE_DESC, "The wizard adds and configures devices that can be administered and monitored by Tivoli Storage Productivity Center." },
				{ AUTOCONFIG_PAGE_SEL_TYPE_TOC, "Select Device Type" },
				{ AUTOCONFIG_SEL_DEVICE_TITLE, "Select devices" },
				{ AUTOCONFIG_SSPAGE_SEL_DEVICE_DESC, "Choose to add new subsystems or to configure subsystems that are already known to Tivoli Storage Productivity Center and that are not currently being probed." },
				{ AUTOCONFIG_FABPAGE_SEL_DEVICE_DESC, "Choose to add new fabrics or to configure fabrics that are already known to Tivoli Storage Productivity Center and that are not currently being probed." },
				{ AUTOCONFIG_SELDEVICE_DESC, "Choose to add new {0} or to configure {0} that are already known to Tivoli Storage Productivity Center and that are not currently being probed." },
				{ AUTOCONFIG_SELDEVICE_COMP_DESC, "Select the computers to configure that are not currently being probed."},
				{ AUTOCONFIG_SEL_DEVICE_TOC, "Select Device" },
				{ AUTOCONFIG_PAGE_DATA_COL_TITLE, "Specify data collection" },
				{ AUTOCONFIG_PAGE_DATA_COL_DESC, "Specify how the data will be collected from the {0}.  If managing a collection of devices in the same manner, a monitoring group should be applied.  If the device should be monitored in a unique way, choose a monitoring template.  If a monitoring template is chosen, provide a prefix that will be applied to the created probes and alerts in order to ensure their names are unique." },
				{ AUTOCONFIG_PAGE_DATA_COL_TOC, "Data Collection" },
				{ AUTOCONFIG_PAGE_SUMMARY_TITLE,  "One or more storage systems were configured."},
				{ AUTOCONFIG_PAGE_SUMMARY_DESC,  "To monitor the storage systems in Tivoli Storage Productivity Center, you must schedule data collection. To schedule data collection, open the web-based GUI and go to the File Storage tab on the Storage Systems page. Right-click the storage systems and select Data Collection."},
				{ AUTOCONFIG_PAGE_SUMMARY_TOC, "Summary" },
				{ AUTOCONFIG_PAGE_REVIEW_TITLE, "Review user selections" },
				{ AUTOCONFIG_PAGE_REVIEW_DESC, "The listed {0} will be configured and monitored as follows.\n Clicking next will commit the configuration changes."},
				{ AUTOCONFIG_PAGE_REVIEW_TOC, "Summary" },
				{ AUTOCONFIG_PAGE_RESULTS_TITLE, "View results" },
				{ AUTOCONFIG_PAGE_RESULTS_DESC,  "The configuration process is now complete and the results of the configuration are displayed below. Click finish to exit the wizard and start a background probe of the device(s)."},
				{ AUTOCONFIG_PAGE_RESULTS_DESCFAIL,  "The configuration process is now complete and the results of the configuration are displayed below. Click finish to exit the wizard."},
				{ AUTOCONFIG_PAGE_RESULTS_TOC, "Results" },
				{ AUTOCONFIG_DEV_SUBSYSTEM, "storage subsystems" },
				
				//PAGE_SS_CONNECTIONS
				{ AUTOCONFIG_SSPAGE_CONNECTIONS_TITLE, "Configure storage subsystem connections" },
				{ AUTOCONFIG_SSPAGE_CONNECTIONS_DESC, "Add new storage subsystems or CIMOMs by providing the connection properties. Once the connection properties have been added click next to continue. If you wish to remove one of the connections , select it from the table and click remove." },
				{ AUTOCONFIG_SSPAGE_CONNECTIONS_TOC, "Configure storage subsystem connections" },
				{ AUTOCONFIG_SSPAGE_CONNECTIONS_UPGRADE_DESC, "The selected subsystems may require their connection information updated.\nProvide the necessary connection information, once all subsystems are correctly \n configured, click next to proceed." },
				
				//PAGE_FAB_CONNECTIONS
				{ AUTOCONFIG_FABPAGE_CONNECTIONS_TOC, "Configure fabric connections" },
				
				//PAGE_TAPE_CONNECTIONS
				{ AUTOCONFIG_TLPAGE_CONNECTIONS_TOC, "Configure tape library connections" },
				
				//PAGE_DISCOVER_SS
				{ AUTOCONFIG_SSPAGE_DISCOVER_TITLE, "Discover storage subsystems"},
				{ AUTOCONFIG_SSPAGE_DISCOVER_DESC, "Initial configuration data from the storage subsystems/CIMOMs is being collected. \nThe status of the discovery will be periodically updated. Once the discovery is \ncompleted, click next to continue." },
				{ AUTOCONFIG_SSPAGE_DISCOVER_TOC, "Discover storage subsystems" },
				
				//PAGE_DISCOVER_FAB
				{ AUTOCONFIG_FABPAGE_DISCOVER_TITLE, "Discover fabrics"},
				{ AUTOCONFIG_FABPAGE_DISCOVER_DESC, "Initial configuration data from the fabrics is being collected.  The status of the discovery will be periodically updated.  Once discovery is completed, click next to continue." },
				{ AUTOCONFIG_FABPAGE_DISCOVER_TOC, "Discover fabrics" },
				
				//PAGE_DISCOVER_TAPE
				{ AUTOCONFIG_TAPEPAGE_DISCOVER_TITLE, "Discover tape libraries"},
				{ AUTOCONFIG_TAPEPAGE_DISCOVER_DESC, "Initial configuration data from the tape libraries is being collected.  The status of the discovery will be periodically updated.  Once discovery is completed, click next to continue." },
				{ AUTOCONFIG_TAPEPAGE_DISCOVER_TOC, "Discover tape libraries" },
				
				//PAGE_SEL_NEW_SS_DEVICE				
				{ AUTOCONFIG_SSPAGE_SEL_NEW_DEVICE_TITLE, "Select Storage Subsystems"},
				{ AUTOCONFIG_SSPAGE_SEL_NEW_DEVICE_DESC, "Tivoli Storage Productivity Center discovered new storage subsystems. Select the unconfigured storage subsystems that you wish to configure."},
				
				//PAGE_SEL_NEW_FAB_DEVICE				
				{ AUTOCONFIG_FABPAGE_SEL_NEW_DEVICE_TITLE, "Select Fabrics"},
				{ AUTOCONFIG_FABPAGE_SEL_NEW_DEVICE_DESC, "Tivoli Storage Productivity Center discovered new fabrics. Select the unconfigured fabrics that you wish to configure."},
				
				//PAGE_SEL_NEW_DEVICE		
				{ AUTOCONFIG_SELNEWDEVICE_TITLE, "Select {0}"},
				{ AUTOCONFIG_SELNEWDEVICE_DESC, "Tivoli Storage Productivity Center discoverd new {0}. Select the unconfigured {0} that you wish to configure."},
				{ AUTOCONFIG_PAGE_SEL_NEW_DEVICE_TOC, "Select New Device" },
				
				// RADIOBUTTON_CHOOSE_DEVTYPE
				{ AUTOCONFIG_TYPE_SELECT_TITLE, "Select the type of devices to be added" },
				{ AUTOCONFIG_TYPE_BUTTON_SS, "Storage Subsystem"},
				{ AUTOCONFIG_TYPE_BUTTON_FABRIC, "Fabrics/Switches"},
				{ AUTOCONFIG_TYPE_BUTTON_COMPUTER, "Computers"},
				{ AUTOCONFIG_TYPE_BUTTON_TAPE, "Tape Libraries"},
				
				// RADIOBUTTON_CHOOSE_EXISTORNEW
				{ AUTOCONFIG_DEVICE_SELECT_TITLE, "Choose to work with existing or new {0}"},
				{ AUTOCONFIG_DEVICE_BUTTON_EXIST, "Configure existing {0}"},
				{ AUTOCONFIG_DEVICE_BUTTON_NEW, "Add and configure new {0}"},
				
				// NODATA	
				{ AUTOCONFIG_NO_SSUBSYSTEM_DATA, "There are no unconfigured storage subsystems to display. Please select 'Add and configure new storage subsystems' or remove any existing storage subsystem from its probe schedule in order to work with it in this wizard."},
				{ AUTOCONFIG_NO_FABRICS_DATA, "There are no unconfigured fabrics to display. Please select 'Add and configure new fabrics' or remove any existing fabric from its probe schedule in order to work with it in this wizard."},
				{ AUTOCONFIG_NO_COMPUTERS, "There are no unconfigured computers to display. Please deploy Storage Resource Agent(s) to the computer(s) you want to configure. Once an agent is deployed remove the computer from any probe schedule in order to work with it in this wizard. Please note that, by default, computers are in the Default Computer Group which is a member of the Default Probe. You can create a new computer group (that will not be added to a probe) and move your computer(s) into that group to remove it from the Default Computer Group or change the Default Probe definition to not contain the Default Computer Group." },
				{ AUTOCONFIG_NO_TAPES, "There are no unconfigured tape libraries to display. Please select 'Add and configure new tape libraries' or remove any existing tape library from its probe schedule in order to work with it in this wizard." },
				{ AUTOCONFIG_NO_DEVICE_DATA_DISCOVERY, "There were no unconfigured devices found with the connections you defined.  There may have been devices discovered that are already members of a probe or members of a group in a probe within Tivoli Storage Productivity Center. \n \nIf you have a default monitoring group in a probe any device of that type, not in another group, is a member of the default group and is, therefore, configured.  Newly discovered devices are added to the default group as soon as they are added to Tivoli Storage Productivity Center. \n \nTo add further device connections please click 'Back' twice to return to the Configure Device Connections step, otherwise click 'Cancel' to discontinue the wizard and possibly make changes to current probe definitions."},
				{ AUTOCONFIG_DEVICES_OF_WRONG_TYPE_DISCOVERED, "Devices of type {0} were discovered on the connections you defined.  This type of device does not match the current device type you have chosen to add.  Please click Back to define new connections, or Cancel to discontinue the wizard." },
				
				// PAGE_DATA_COLLECTION
				{ AUTOCONFIG_DATA_SELECT_TITLE, "Use a monitoring group or template" },
				{ AUTOCONFIG_DEV_FAB, "fabrics"},
				{ AUTOCONFIG_DEV_COMP, "computers"},
				{ AUTOCONFIG_DEV_TAPE, "tape libraries"},
				{ AUTOCONFIG_DATA_BUTTON_GROUP, "Monitoring Group"},
				{ AUTOCONFIG_DATA_BUTTON_TEMPLATE, "Monitoring Template"},
				{ AUTOCONFIG_DATA_LABEL_GROUP, "Select monitoring group"},
				{ AUTOCONFIG_DATA_LABEL_TEMPLATE, "Select a template"},
				{ AUTOCONFIG_DATA_LABEL_PREFIX, "Collection Job / Alert Prefix"},
				
				// PAGE_REVIEW
				{ AUTOCONFIG_REVIEW_TITLE, "Summary of user selections"},
				{ AUTOCONFIG_REVIEW_LABEL_GROUP, "Monitoring Group"},
				{ AUTOCONFIG_REVIEW_LABEL_TEMPLATE, "Monitoring Template"},
				{ AUTOCONFIG_REVIEW_LABEL_TEMP_USING, "Monitoring Template using prefix: \"{0}\" "},
				{ AUTOCONFIG_REVIEW_LABEL_ALERTS, "Alerts"},
				{ AUTOCONFIG_REVIEW_LABEL_GRPALERT_TOTAL, "The selected group partakes in {0} alert definitions."},
				{ AUTOCONFIG_REVIEW_LABEL_TMPALERT_TOTAL, "{0} alert definitions will be created containing the selected devices."},
				
				// PAGE_RESULTS
				{ AUTOCONFIG_RESULTS_TITLE, "Summary of {0} configuration results:"},
				{ AUTOCONFIG_RESULTS_PROBE_SUCCESS, "Probe {0} is scheduled to start at: {1} "},
				{ AUTOCONFIG_RESULTS_FAILURE, "Errors occurred, please review the logs and any messages: \n {0}"},
				{ AUTOCONFIG_ACTION_COL,  "Action"},
				{ AUTOCONFIG_RESULT_COL, "Result"},
				{ AUTOCONFIG_REASON_COL,  "Reason"},
				{ AUTOCONFIG_ACTION_GROUP, "Add device(s) to monitoring group"},
				{ AUTOCONFIG_ACTION_PROBE, "Create Probe"},
				{ AUTOCONFIG_ACTION_ALERT, "Create Alert(s)" }, 
				{ AUTOCONFIG_ACTION_PING, "Create Ping" },
				{ AUTOCONFIG_ACTION_BKG_PROBE, "Run background probe" },
				{ AUTOCONFIG_REASON_NOTRUN,  "This action was not attempted because previous required actions failed." },
				{ AUTOCONFIG_REASON_BKG_PROBE,  "A background probe on the selected devices will be started when you finish the wizard." },
				{ AUTOCONFIG_REASON_BKG_PROBE_NOTRUN,  "A background probe will not be started due to the configuration failure." },
				{ AUTOCONFIG_RESULTS_LABEL_NODATA, "No results data was returned. Please check the logs for errors." }, 
				{ AUTOCONFIG_REASON_ALERTFAIL, "Creation of alert {0} failed.Please review the logs and any messages: \n {0}"},
				{ AUTOCONFIG_PROBE_SUBMITTED, "A probe of your selected devices has just been submitted.  Would you like to view the job status now?" },
				
				//PAGE_TAPE_CONNECTIONS
				{ AUTOCONFIG_TAPEPAGE_CONNECTIONS_TITLE, "Configure Tape Library Connections" },
				{ AUTOCONFIG_TAPEPAGE_CONNECTIONS_DESC, "Add new tape libraries by providing the agent properties. Once the agent properties have been added click next to continue. If you wish to remove an agent you added, select the agent from the table and click remove." },
				
				//PAGE_FAB_CONNECTIONS
				{ AUTOCONFIG_FABPAGE_CONNECTIONS_TITLE, "Configure Fabric Connections" },
				{ AUTOCONFIG_FABPAGE_CONNECTIONS_DESC, "Add new fabrics by providing the agent properties. Once the agents have been added click next to continue. If you wish to remove an agent you added, select the agent from the table and click remove." },
				
				//RADIOBUTTON_ADDCONNECTIONS_FAB_ISPRIMARY
				{ AUTOCONFIG_FABCONN_CHOICE_BROCADE, "Brocade" },
				{ AUTOCONFIG_FABCONN_CHOICE_IBM, "IBM" },	
				{ AUTOCONFIG_FABCONN_CHOICE_BROCADEMCDATA, "Brocade/McData" },
				{ AUTOCONFIG_FABCONN_CHOICE_MCDATA, "McData" },	
				{ AUTOCONFIG_FABCONN_CHOICE_CISCO, "Cisco" },
				{ AUTOCONFIG_FABCONN_CHOICE_QLOGIC, "QLogic" },
				
				// CHECKBOX_ADDCONNECTIONS_FAB_ISPRIMARY
				{ AUTOCONFIG_FABCONN_LABEL_PREFERREDAGENT_BROCADEMCDATA, "The recommended way to administer a {0} fabric is with a CIMOM agent. If a CIMOM is not available, specify the out of band fabric agent properties. An out of band fabric agent is unable to perform zone control tasks or monitor switch performance data." },
				{ AUTOCONFIG_FABCONN_LABEL_CONFIGCIMOM, "Configure a CIMOM agent for monitoring the fabric"},							
				
				//CHECKBOX_ADDCONNECTIONS_FAB_ISPRIMARY_OOBFAB_LABELS
				{ AUTOCONFIG_FABCONN_LABEL_CONFIGOOB, "Configure an out of band fabric agent to monitor each switch in the fabric"},		
				
				//RADIOBUTTON_CISCO_FABRIC_SUBTITLE
				{ AUTOCONFIG_FABCONN_LABEL_PREFERREDAGENT_CISCO, "The recommended way to fully administer a Cisco fabric is with a combination of agents.  To view the physical and virtual SAN topologies, specify the out of band agent properties for each switch on the fabric.  To enable zone control in a Cisco fabric, an inband Fabric Agent or Storage Resource Agent is required and needs to be deployed after the wizard has configured the fabric.  If you intend to monitor the switch performance data in the future, the CIMOM properties can be optionally specified as well.  Out of band agent details are required." },
				
				//CHECKBOX_ADDCONNECTIONS_FAB_ISOPTIONALPM
				{ AUTOCONFIG_FABCONN_LABEL_OPTIONALPM, "Select if  you wish to monitor performance data after the wizard has configured the fabric"},
				
				//RADIOBUTTON_QLOGIC_FABRIC
				{ AUTOCONFIG_FABCONN_LABEL_PREFERREDAGENT_QLOGIC, "The recommended way to administer a QLogic fabric is with a combination of agents.  To view the fabric topology, specify the out of band agent properties for each switch on the fabric.  To enable zone control in a QLogic fabric, an inband Fabric Agent or Storage Resource Agent is required and needs to be deployed after the wizard has configured the fabric. If the QLogic fabric supports switch performance monitoring and you intend to monitor the switch performance data in the future, the CIMOM properties can be optionally specified as well. Out of band agent details are required." },		
				
				//RADIOBUTTON_ADDCONNECTIONS_SS
				{ AUTOCONFIG_SSCONN_CHOICE_DS8K, "IBM DS8000" },
				{ AUTOCONFIG_SSCONN_CHOICE_XIV, "IBM XIV" },
				{ AUTOCONFIG_SSCONN_CHOICE_SVC, "IBM SAN Volume Controller / IBM Storwize V7000" },
				{ AUTOCONFIG_SSCONN_CHOICE_SONAS, "IBM SONAS" },
				{ AUTOCONFIG_SSCONN_CHOICE_IFS, "IBM Storwize V7000 Unified" },
				{ AUTOCONFIG_SSCONN_CHOICE_OTHER, "other" },
				
				// ADD_CONNECTIONS BUTTONS
				{ AUTOCONFIG_CONN_BUTTON_REMOVE, "Remove"},
				{ AUTOCONFIG_CONN_BUTTON_ADD, "Add"},
				{ AUTOCONFIG_CONN_BUTTON_UPDATE, "Update"},
				{ AUTOCONFIG_CONN_BUTTON_CLEAR, "Clear"},
				
				//ADDCONNECTIONS_UPGRADE LABELS 
				{ AUTOCONFIG_SSCONN_LABEL_UNKNOWN, "Unknown" },
				{ AUTOCONFIG_SSCONN_LABEL_CIMOM, "CIMOM"},
				{ AUTOCONFIG_SSCONN_LABEL_API, "API"},
				{ AUTOCONFIG_SSCONN_LABEL_CLI, "CLI"},
				{ AUTOCONFIG_CONN_LABEL_IPADDR, "IP Address" },
				{ AUTOCONFIG_CONN_LABEL_SERVICEURL, "Service URL" },
				{ AUTOCONFIG_CONN_LABEL_DEVTYPE, "Device Type" },
				{ AUTOCONFIG_SSCONN_LABEL_CONNECTION_TYPE, "Connection Type" },
				{ AUTOCONFIG_CONN_LABEL_OSTYPE, "OS Type" },
				{ AUTOCONFIG_CONN_LABEL_COMPTYPE, "Computer Type" },
				{ AUTOCONFIG_CONN_LABEL_NODATA, "No Connections have been defined."},
				{ AUTOCONFIG_CONN_LABEL_NODEVICESELECTED, "No device has been selected.  Please select a device to update from the table below or click next if all devices are updated."},
				{ AUTOCONFIG_CONN_LABEL_NAME, "Name"},
				{ AUTOCONFIG_SSCONN_LABEL_CREDENTIAL_STATUS, "Credential Status" },
				{ AUTOCONFIG_CONN_LABEL_VENDOR, "Vendor" },
				{ AUTOCONFIG_CONN_LABEL_MODEL, "Model" },
				
				//ADVANCED_SS_TEMPLATE
				{ AUTOCONFIG_SSTEMPLATE_ADV_TITLE, "Advanced Subsystem Monitoring"},
				{ AUTOCONFIG_SSTEMPLATE_ADV_DESC, "Probe  <user>.<prefix>ssAdvancedProbe will be created: \n - Run repeatedly beginning: this week at a time determined by this wizard \n - Run once a day"},
				
				//STANDARD_SS_TEMPLATE
				{ AUTOCONFIG_SSTEMPLATE_STD_TITLE, "Standard Subsystem Monitoring"},
				{ AUTOCONFIG_SSTEMPLATE_STD_DESC, "Probe  <user>.<prefix>ssStandardProbe will be created: \n - Run repeatedly beginning: this week at a time determined by this wizard \n - Run on these days: Monday, Wednesday"},
				
				//BASIC_SS_TEMPLATE
				{ AUTOCONFIG_SSTEMPLATE_BASIC_TITLE, "Basic Subsystem Monitoring"},
				{ AUTOCONFIG_SSTEMPLATE_BASIC_DESC, "Probe  <user>.<prefix>ssBasicProbe will be created: \n - Run repeatedly beginning: this week at a time determined by this wizard \n - Run on this day: Tuesday"},
				
				//SS_ALERTS
				{ AUTOCONFIG_TEMPLATE_ALERTS_DESC, "Alerts: {0} alerts will be created"},
				
				//ADVANCED_FAB_TEMPLATE
				{ AUTOCONFIG_FABRICTEMPLATE_ADV_TITLE, "Advanced Fabric Monitoring" },
				{ AUTOCONFIG_FABRICTEMPLATE_ADV_DESC, "Probe  <user>.<prefix>fabAdvancedProbe will be created: \n - Run repeatedly beginning: this week at a time determined by this wizard \n - Repeat every 12 hours" },
				
				//STANDARD_FAB_TEMPLATE
				{ AUTOCONFIG_FABRICTEMPLATE_STD_TITLE, "Standard Fabric Monitoring" },
				{ AUTOCONFIG_FABRICTEMPLATE_STD_DESC, "Probe  <user>.<prefix>fabStandardProbe will be created: \n - Run repeatedly beginning: this week at a time determined by this wizard \n - Run once a day" },
				
				//BASIC_FAB_TEMPLATE
				{ AUTOCONFIG_FABRICTEMPLATE_BASIC_TITLE, "Basic Fabric Monitoring" },
				{ AUTOCONFIG_FABRICTEMPLATE_BASIC_DESC, "Probe  <user>.<prefix>fabBasicProbe will be created: \n - Run repeatedly beginning: this week at a time determined by this wizard \n - Run on these days: Monday, Wednesday" },
				
				//ADVANCED_COMP_TEMPLATE
				{ AUTOCONFIG_COMPTEMPLATE_ADV_TITLE, "Advanced Computer Monitoring" },
				{ AUTOCONFIG_COMPTEMPLATE_ADV_DESC, "Probe  <user>.<prefix>compAdvancedProbe will be created: \n - Run repeatedly beginning: this week at a time determined by this wizard \n - Repeat every 12 hours \n \nPing  <user>.<prefix>compAdvancedPing will be created: \n - Run repeatedly beginning today \n - Repeat every 30 minutes" },
				
				//STANDARD_COMP_TEMPLATE
				{ AUTOCONFIG_COMPTEMPLATE_STD_TITLE, "Standard Computer Monitoring" },
				{ AUTOCONFIG_COMPTEMPLATE_STD_DESC, "Probe  <user>.<prefix>compStandardProbe will be created: \n - Run repeatedly beginning: this week at a time determined by this wizard \n - Run once a day \n \nPing <user>.<prefix>compStandardPing will be created: \n - Run repeatedly beginning today \n - Repeat every 60 minutes" },
				
				//BASIC_COMP_TEMPLATE
				{ AUTOCONFIG_COMPTEMPLATE_BASIC_TITLE, "Basic Computer Monitoring" },
				{ AUTOCONFIG_COMPTEMPLATE_BASIC_DESC, "Probe  <user>.<prefix>compBasicProbe will be created: \n - Run repeatedly beginning: this week at a time determined by this wizard \n - Run on these days: Monday, Wednesday \n \nPing  <user>.<prefix>compBasicPing will be created: \n - Run repeatedly beginning today \n - Repeat every 3 hours" },
				
				//ADVANCED_TL_TEMPLATE
				{ AUTOCONFIG_TLTEMPLATE_ADV_TITLE, "Advanced Tape Library Monitoring" },
				{ AUTOCONFIG_TLTEMPLATE_ADV_DESC, "Probe  <user>.<prefix>tapeAdvancedProbe will be created: \n - Run repeatedly beginning: this week at a time determined by this wizard \n - Run once a day" },
				
				//STANDARD_TL_TEMPLATE
				{ AUTOCONFIG_TLTEMPLATE_STD_TITLE, "Standard Tape Library Monitoring" },
				{ AUTOCONFIG_TLTEMPLATE_STD_DESC, "probe <user>.<prefix>tapeStandardProbe created: \n - Run repeatedly beginning: this week at a time determined by this wizard \n - Run on these days: Sunday, Wednesday" },
				
				//BASIC_TL_TEMPLATE
				{ AUTOCONFIG_TLTEMPLATE_BASIC_TITLE, "Basic Tape Library Monitoring" },
				{ AUTOCONFIG_TLTEMPLATE_BASIC_DESC, "probe <user>.<prefix>tapeBasicProbe created: \n - Run repeatedly beginning: this week at a time determined by this wizard \n - Run on this day: Sunday" },
				
				//SS_PROBE_NAMES
				{ AUTOCONFIG_SSADV_PROBE_NAME, "ssAdvancedProbe" },
				{ AUTOCONFIG_SSSTD_PROBE_NAME, "ssStandardProbe" },
				{ AUTOCONFIG_SSBASIC_PROBE_NAME, "ssBasicProbe" },
								
				//FAB_PROBE_NAMES
				{ AUTOCONFIG_FABADV_PROBE_NAME, "fabAdvancedProbe"},
				{ AUTOCONFIG_FABSTD_PROBE_NAME, "fabStandardProbe"},
				{ AUTOCONFIG_FABBASIC_PROBE_NAME, "fabBasicProbe"},
				
				//COMP_PROBE_NAMES
				{ AUTOCONFIG_COMPADV_PROBE_NAME, "compAdvancedProbe"},
				{ AUTOCONFIG_COMPSTD_PROBE_NAME, "compStandardProbe"},
				{ AUTOCONFIG_COMPBASIC_PROBE_NAME, "compBasicProbe"},
				
				//TAPELIB_PROBE_NAMES
				{ AUTOCONFIG_TAPEADV_PROBE_NAME, "tapeAdvancedProbe"},
				{ AUTOCONFIG_TAPESTD_PROBE_NAME, "tapeStandardProbe"},
				{ AUTOCONFIG_TAPEBASIC_PROBE_NAME, "tapeBasicProbe"},
				
				//COMPUTER_PING_NAMES
				{ AUTOCONFIG_COMPADV_PING_NAME, "compAdvancedPing"},
				{ AUTOCONFIG_COMPSTD_PING_NAME, "compStandardPing"},
				{ AUTOCONFIG_COMPBASIC_PING_NAME, "compBasicPing"},
				
				//PAGE_DISCOVER_SS
				{ AUTOCONFIG_LABEL_PROGRESS, "Running" },
				{ AUTOCONFIG_SSDISC_LABEL_STATUS, "Status" },
				{ AUTOCONFIG_SSDISC_LABEL_START_TIME, "Start Time" },
				{ AUTOCONFIG_SSDISC_LABEL_END_TIME, "End Time" },
				{ AUTOCONFIG_SSDISC_LABEL_LOG_FILE_NAME, "Log FileName" },
				{ AUTOCONFIG_SSDISC_LABEL_LOG_FILE_VIEWER, "Log Viewer" },
				{ AUTOCONFIG_SSDISC_LABEL_NODATA, "No jobs have been found." },
				{ AUTOCONFIG_DISC_FAILURE, "Job status could not be retrieved. Please check the Job Management panel and device server logs for status on the most recently run discovery jobs." },
				
				//MISC LABELS
			    { AUTOCONFIG_LABEL_SWITCHCOUNT, "Switch Count" },

				//MESSAGES
				{ AUTOCONFIG_CANCEL_MESSAGE, "If you cancel the Configure Devices Wizard, all device configuration data will be lost. Do you want to cancel?" },
				{ AUTOCONFIG_CANCEL_CONNECTIONS_MESSAGE, "If you cancel the Configure Devices Wizard, all new device connection data will be lost. Do you want to cancel?" },
				{ AUTOCONFIG_CANCEL_DISCOVERED_MESSAGE, "Devices may have been discovered and added to TPC. These devices will not be fully configured if you cancel. Do you want to cancel?" },
				
				//ADD CONNECTION EDIT CHECK
				{ AUTOCONFIG_EDIT_CHECK_ERROR, "Configure Devices Error" },
				{ AUTOCONFIG_EDIT_CHECK_DUP_IP, "The connection is already in the table to be added." },
				{ AUTOCONFIG_EDIT_CHECK_UNCONFIG_IP, "The connection is already defined but is unconfigured.  Please use Configure existing storage subsystems." },
				
				//SUMMARY
				{ AUTOCONFIG_SUM_SUBSYSTEM, "Storage Subsystems"},
				{ AUTOCONFIG_SUM_FAB, "Fabrics"},
				{ AUTOCONFIG_SUM_COMP, "Computers" },
				{ AUTOCONFIG_SUM_TAPE, "Tape Libraries" }
		
		};

		// End GUI strings

		// Override getContents() method of superclass
		@Override
		public Object[][] getContents() {
			// Returns the one static table itself, not a copy. ListResourceBundle reads it once to
			// build its lookup map. A null key or value there makes that build throw
			// NullPointerException, and a later row reusing an existing key string replaces the
			// earlier row's text.
			return messageList;
		}
}
