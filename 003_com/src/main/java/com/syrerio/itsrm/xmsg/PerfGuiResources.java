/*
 * Supplies the English text shown by a performance-management GUI, packaged as a Java resource
 * bundle. Each public String constant is a lookup key, and the private two-column table pairs
 * those keys with the text users see: workload profiles, the volume advisor wizard, alert
 * settings, provisioning profiles and resource groups. ResourceBundle.getBundle loads the class.
 * The ListResourceBundle base class calls getContents the first time a key is needed and builds
 * its key-to-text map from the rows; after that, getString(KEY) answers from the map. Texts with
 * {0} or {1} are returned with the markers still in place, for the caller to fill in.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * The class name has no locale suffix, so this is the root bundle that ResourceBundle.getBundle
 * falls back to when it finds no locale-specific variant. Such a variant would follow the same
 * naming convention with a locale suffix, and would only need rows for the keys it translates; any
 * other key is resolved through this parent. getBundle creates the instance reflectively, so the
 * implicit public no-argument constructor has to remain available. Declaring only constructors
 * that take parameters would stop the bundle from loading.
 */
public class PerfGuiResources extends ListResourceBundle
{
	
// defines for message IDs
	
	public static final String PERF_NODE_WORKLOAD = "PERF_NODE_WORKLOAD";
	/**
	 * In most cases a constant's value is its own field name, so a key seen in a dump of the
	 * bundle matches the field. Table rows use the constants rather than repeating the strings. A
	 * key string therefore lives in one place, and renaming it needs no change to the table.
	 */
	public static final String PERF_COL_NAME = "PERF_COL_NAME";
	public static final String PERF_COL_DESCRIPTION = "PERF_COL_DESCRIPTION";
	/**
	 * Button captions for the list screen. Only the create caption carries a trailing ellipsis
	 * ('Create...'); the other three are single bare words. Each caption has a matching
	 * PERF_TOOLTIP_* key below, and the two are looked up separately, so changing one never
	 * changes the other.
	 */
	public static final String PERF_BUTTON_CREATE = "PERF_BUTTON_CREATE";
	public static final String PERF_BUTTON_DETAILS = "PERF_BUTTON_DETAILS";
	public static final String PERF_BUTTON_DELETE = "PERF_BUTTON_DELETE";
	public static final String PERF_BUTTON_RENAME = "PERF_BUTTON_RENAME";
	
	/**
	 * The tooltips speak of 'a new item' or 'the selected item' and never name workload profiles.
	 * The same four strings fit any list that offers create, details, delete and rename actions.
	 */
	public static final String PERF_TOOLTIP_CREATE = "PERF_TOOLTIP_CREATE";
	public static final String PERF_TOOLTIP_DETAILS = "PERF_TOOLTIP_DETAILS";
	/**
	 * Resolves to 'Workload Profiles', the same words as PERF_NODE_WORKLOAD. The two are separate
	 * rows, so rewording the table title leaves the node label unchanged.
	 */
	public static final String PERF_LABEL_WORKLOAD_LIST_TABLE_TITLE = "PERF_LABEL_WORKLOAD_LIST_TABLE_TITLE";
	public static final String PERF_TOOLTIP_DELETE = "PERF_TOOLTIP_DELETE";
	public static final String PERF_TOOLTIP_RENAME = "PERF_TOOLTIP_RENAME";

	/**
	 * Heading for the creation dialog, 'Create Workload Profile'. The other profile kinds below
	 * (provisioning, thin provisioning) have their own create-title keys, so editing this one
	 * touches only workload profiles.
	 */
	public static final String PERF_TITLE_CREATE_WORKLOAD = "PERF_TITLE_CREATE_WORKLOAD";
	/**
	 * Generic 'Error' heading with no subject in it. It can head any error box; error titles tied
	 * to a feature, such as PERF_PROVISIONING_PROFILE_ERROR_TITLE, are separate keys.
	 */
	public static final String PERF_TITLE_ERROR = "PERF_TITLE_ERROR";	
	/**
	 * The delete title uses the form 'Delete - Workload Profile', with a spaced hyphen.
	 * PERF_TITLE_DELETE_THIN_PROVISIONING follows the same form, while the provisioning-profile
	 * and resource-group delete titles leave the hyphen out.
	 */
	public static final String PERF_TITLE_DELETE_WORKLOAD = "PERF_TITLE_DELETE_WORKLOAD";	
	/**
	 * The text is the pattern 'Details for {0}', and the bundle returns it with the marker intact.
	 * The caller substitutes the item's name: java.text.MessageFormat with the argument 'OLTP
	 * High' gives 'Details for OLTP High'. If the pattern is shown without substitution, the
	 * braces appear literally.
	 */
	public static final String PERF_TITLE_DETAILS = "PERF_TITLE_DETAILS";	
	
	/**
	 * Resolves to a paragraph of several sentences with no line breaks in it. Any wrapping is up
	 * to the component that displays the text. A translation must keep it as one row under this
	 * key.
	 */
	public static final String PERF_LABEL_WORKLOAD_ACTIVITY_INFO = "PERF_LABEL_WORKLOAD_ACTIVITY_INFO";	
	/**
	 * Label for a choice of time base. The four choices that follow resolve to 'Device Time',
	 * 'GMT', 'Server Time' and 'Client Time'. This bundle holds only their wording; which clock
	 * each one selects is decided by the code that reads the choice.
	 */
	public static final String PERF_LABEL_TIME_REFERENCE = "PERF_LABEL_TIME_REFERENCE";	
	public static final String PERF_DEVICE_TIME = "PERF_DEVICE_TIME";	
	public static final String PERF_GMT_TIME = "PERF_GMT_TIME";	
	public static final String PERF_SERVER_TIME = "PERF_SERVER_TIME";	
	public static final String PERF_CLIENT_TIME = "PERF_CLIENT_TIME";	
	/**
	 * Resolves to 'Time Period(most recent):', with no space before the parenthesis. The count it
	 * labels is in the unit named by PERF_LABEL_DAYS_UNIT ('days'). A value the screen rejects is
	 * reported with PERF_INVALID_TIME_PERIOD, whose text names no bounds.
	 */
	public static final String PERF_LABEL_TIME_PERIOD = "PERF_LABEL_TIME_PERIOD";	
	public static final String PERF_LABEL_DAYS_UNIT = "PERF_LABEL_DAYS_UNIT";	
	/**
	 * Start and end time labels. PERF_INVALID_START_END_TIME's wording allows the end to equal the
	 * start: with a start of 08:00, an end of 08:00 fits the rule and an end of 07:59 does not.
	 */
	public static final String PERF_LABEL_START_TIME = "PERF_LABEL_START_TIME";	
	public static final String PERF_LABEL_END_TIME = "PERF_LABEL_END_TIME";	
	/**
	 * Checkbox text 'Use only a portion of each day'. The start and end time labels above describe
	 * that daily window.
	 */
	public static final String PERF_CB_PARTIAL_DAY = "PERF_CB_PARTIAL_DAY";	
	/**
	 * Labels for the workload profile's name and description fields. The empty-name and
	 * duplicate-name messages further down (PERF_EMPTYNAME, PERF_DUPLICATENAME) use their own
	 * keys.
	 */
	public static final String PERF_LABEL_NAME = "PERF_LABEL_NAME";	
	public static final String PERF_LABEL_DESCRIPTION = "PERF_LABEL_DESCRIPTION";
	
	/**
	 * Three tab titles and the three standard dialog buttons. All six are bare words with no colon
	 * or ellipsis, unlike the form labels around them.
	 */
	public static final String PERF_TAB_GENERAL = "PERF_TAB_GENERAL";	
	public static final String PERF_TAB_PERFORMANCE = "PERF_TAB_PERFORMANCE";	
	public static final String PERF_TAB_ACTIVITY = "PERF_TAB_ACTIVITY";	
	public static final String PERF_BUTTON_OK = "PERF_BUTTON_OK";	
	public static final String PERF_BUTTON_CANCEL = "PERF_BUTTON_CANCEL";	
	public static final String PERF_BUTTON_HELP = "PERF_BUTTON_HELP";
	
	/**
	 * Subtitle 'I/O Demand'. The rate label under it reads 'I/O rate per sec per GB:', so the
	 * value it labels is a rate normalised by capacity, not a raw count.
	 */
	public static final String PERF_LABEL_IO_SUBTITLE = "PERF_LABEL_IO_SUBTITLE";	
	public static final String PERF_LABEL_IO_RATE = "PERF_LABEL_IO_RATE";	
	/**
	 * The transfer-size label comes in two forms. The _FOOTNOTE variant ends in an asterisk that
	 * points to PERF_TEXT_AVG_XFER_SIZE_FOOTNOTE, whose text starts with '*'. If the footnote
	 * label is shown without that text, the asterisk is left unexplained.
	 */
	public static final String PERF_LABEL_AVG_XFER_SIZE = "PERF_LABEL_AVG_XFER_SIZE";	
	public static final String PERF_LABEL_AVG_XFER_SIZE_FOOTNOTE = "PERF_LABEL_AVG_XFER_SIZE_FOOTNOTE";	
	/**
	 * The four percentage labels that follow (sequential/random reads and writes) are summed under
	 * PERF_LABEL_READ_WRITE_TOTAL, whose text says the total must be 100. For example, 40 + 20 +
	 * 30 + 10 = 100 fits that wording, while 40 + 20 + 30 + 5 = 95 is the case
	 * PERF_INVALID_READ_WRITE_TOTAL reports.
	 */
	public static final String PERF_LABEL_READ_WRITE_SUBTITLE = "PERF_LABEL_READ_WRITE_SUBTITLE";	
	public static final String PERF_LABEL_SEQ_READ_PERC = "PERF_LABEL_SEQ_READ_PERC";	
	public static final String PERF_LABEL_SEQ_WRITE_PERC = "PERF_LABEL_SEQ_WRITE_PERC";	
	public static final String PERF_LABEL_RAN_READ_PERC = "PERF_LABEL_RAN_READ_PERC";	
	public static final String PERF_LABEL_RAN_WRITE_PERC = "PERF_LABEL_RAN_WRITE_PERC";	
	public static final String PERF_LABEL_READ_WRITE_TOTAL = "PERF_LABEL_READ_WRITE_TOTAL";	
	/**
	 * Cache subtitle with two percentage labels, 'Random read cache hits (%):' and 'Random write
	 * destage (%):'. Neither is part of the read/write total of 100 that is stated above.
	 */
	public static final String PERF_LABEL_CACHE_SUBTITLE = "PERF_LABEL_CACHE_SUBTITLE";	
	public static final String PERF_LABEL_CACHE_HIT_PERC = "PERF_LABEL_CACHE_HIT_PERC";	
	public static final String PERF_LABEL_DESTAGE_PERC = "PERF_LABEL_DESTAGE_PERC";	
	/**
	 * The footnote explains the asterisk on PERF_LABEL_AVG_XFER_SIZE_FOOTNOTE: the values are
	 * defaults and are not derived from the performance data. Rewording either side needs the '*'
	 * kept on both.
	 */
	public static final String PERF_TEXT_AVG_XFER_SIZE_FOOTNOTE = "PERF_TEXT_AVG_XFER_SIZE_FOOTNOTE";	
	/**
	 * Three rating words, each with an explanation key below. The explanations split by the share
	 * of analysed LUNs that had valid data: 0–33% for poor, 33–66% for fair, 66–100% for good.
	 * With 10 LUNs and 5 valid the share is 50%, which falls in the fair band.
	 */
	public static final String PERF_LABEL_QUALITY_POOR = "PERF_LABEL_QUALITY_POOR";	
	public static final String PERF_LABEL_QUALITY_FAIR = "PERF_LABEL_QUALITY_FAIR";	
	public static final String PERF_LABEL_QUALITY_GOOD = "PERF_LABEL_QUALITY_GOOD";	
	/**
	 * The explanations put the rating word in single quotes and contain no placeholder. If one
	 * were ever passed through MessageFormat, the quotes would be consumed as escape marks. Every
	 * row here that holds {0} or {1} is free of single quotes.
	 */
	public static final String PERF_TEXT_QUALITY_INFO_POOR = "PERF_TEXT_QUALITY_INFO_POOR";	
	public static final String PERF_TEXT_QUALITY_INFO_FAIR = "PERF_TEXT_QUALITY_INFO_FAIR";	
	public static final String PERF_TEXT_QUALITY_INFO_GOOD = "PERF_TEXT_QUALITY_INFO_GOOD";	
	
	
	/**
	 * The confirmation ends with 'the following Workload Profiles?', leaving the chosen names to
	 * be shown after it. The provisioning-profile, resource-group and thin-provisioning delete
	 * confirmations use the same wording pattern.
	 */
	public static final String PERF_WP_DELETE_CONFIRM = "PERF_WP_DELETE_CONFIRM";
	/**
	 * Names and descriptions of six built-in workload profiles, paired NAME/DESC by the digit in
	 * the key. Profile 6, 'Space Only', is described as considering no performance data. A seventh
	 * profile would need two new constants and two new rows.
	 */
	public static final String PERF_PROF1_NAME = "PERF_PROF1_NAME";	
	public static final String PERF_PROF1_DESC = "PERF_PROF1_DESC";
	public static final String PERF_PROF2_NAME = "PERF_PROF2_NAME";	
	public static final String PERF_PROF2_DESC = "PERF_PROF2_DESC";
	public static final String PERF_PROF3_NAME = "PERF_PROF3_NAME";	
	public static final String PERF_PROF3_DESC = "PERF_PROF3_DESC";
	public static final String PERF_PROF4_NAME = "PERF_PROF4_NAME";	
	public static final String PERF_PROF4_DESC = "PERF_PROF4_DESC";
	public static final String PERF_PROF5_NAME = "PERF_PROF5_NAME";	
	public static final String PERF_PROF5_DESC = "PERF_PROF5_DESC";	
	public static final String PERF_PROF6_NAME = "PERF_PROF6_NAME";	
	public static final String PERF_PROF6_DESC = "PERF_PROF6_DESC";
	
	/**
	 * Wizard steps come as a PERF_TITLE_*_STEP heading plus a PERF_TEXT_* body. For this step, the
	 * body says the name is required and the description optional.
	 */
	public static final String PERF_TEXT_NAME_DESCRIPTION = "PERF_TEXT_NAME_DESCRIPTION";	
	public static final String PERF_TITLE_NAME_STEP = "PERF_TITLE_NAME_STEP";	
	/**
	 * The volume-selection step is built from a heading, a body, a 'Device:' label and the
	 * 'Available volumes:' / 'Selected volumes:' list labels. The Add, Add All, Remove and Remove
	 * All button texts further down serve the same two-list layout.
	 */
	public static final String PERF_TITLE_SELECTVOL_STEP = "PERF_TITLE_SELECTVOL_STEP";	
	public static final String PERF_TEXT_SELECTVOL = "PERF_TEXT_SELECTVOL";	
	public static final String PERF_LABEL_DEVICE = "PERF_LABEL_DEVICE";	
	public static final String PERF_LABEL_AVAILABLE_VOLUMES = "PERF_LABEL_AVAILABLE_VOLUMES";	
	public static final String PERF_LABEL_SELECTED_VOLUMES = "PERF_LABEL_SELECTED_VOLUMES";	
	/**
	 * The review step has two bodies. _NEW refers to 'the volumes you selected' and _EXISTING to
	 * 'the existing profile you selected'; apart from that clause the two texts are word for word
	 * the same. A change to the shared wording has to be made in both rows.
	 */
	public static final String PERF_TITLE_REVIEW_STEP = "PERF_TITLE_REVIEW_STEP";	
	public static final String PERF_TEXT_RESULT_REVIEW_NEW = "PERF_TEXT_RESULT_REVIEW_NEW";	
	public static final String PERF_TEXT_RESULT_REVIEW_EXISTING = "PERF_TEXT_RESULT_REVIEW_EXISTING";
	/**
	 * Quality heading and label. PERF_TEXT_QUALITY_NOT_APPLY reads '(not applicable to existing
	 * profile data)', which pairs it with the existing-profile path, where no volume sample is
	 * rated.
	 */
	public static final String PERF_LABEL_QUALITY_SUBTITLE = "PERF_LABEL_QUALITY_SUBTITLE";	
	public static final String PERF_LABEL_DATA_QUALITY = "PERF_LABEL_DATA_QUALITY";	
	public static final String PERF_TEXT_QUALITY_NOT_APPLY = "PERF_TEXT_QUALITY_NOT_APPLY";	
	/**
	 * The peak-activity body states that the default range is the previous month. It also offers
	 * the all-data option worded by PERF_USE_ALL_PERF_DATA. PERF_INVALID_START_END_DATE allows the
	 * end date to equal the start date, so a one-day range fits its wording.
	 */
	public static final String PERF_TITLE_PEAK_ACTIVITY_STEP = "PERF_TITLE_PEAK_ACTIVITY_STEP";	
	public static final String PERF_TEXT_PEAK_ACTIVITY = "PERF_TEXT_PEAK_ACTIVITY";	
	/**
	 * Extra instruction about time zones. It asks the user to pick the time reference; the choices
	 * are the PERF_DEVICE_TIME, PERF_GMT_TIME, PERF_SERVER_TIME and PERF_CLIENT_TIME texts
	 * declared above.
	 */
	public static final String PERF_TEXT_TIME_OPTION = "PERF_TEXT_TIME_OPTION";	
	public static final String PERF_USE_ALL_PERF_DATA = "PERF_USE_ALL_PERF_DATA";	
	public static final String PERF_LABEL_START_DATE = "PERF_LABEL_START_DATE";	
	public static final String PERF_LABEL_END_DATE = "PERF_LABEL_END_DATE";	
	/**
	 * Dialog headings 'Warning' and 'In Progress...', plus the wait message shown while a workload
	 * profile is generated. The advisor has its own wait texts further down.
	 */
	public static final String PERF_TITLE_WARNING = "PERF_TITLE_WARNING";	
	public static final String PERF_TITLE_IN_PROGRESS = "PERF_TITLE_IN_PROGRESS";	
	public static final String PERF_TEXT_ANALYZE_IN_PROGRESS = "PERF_TEXT_ANALYZE_IN_PROGRESS";	
	/**
	 * Welcome heading and introduction for the workload profile wizard. The introduction names
	 * another feature as a consumer of profiles, so a change to that feature's name also means
	 * editing this text.
	 */
	public static final String PERF_TITLE_INSTRUCTION_STEP = "PERF_TITLE_INSTRUCTION_STEP";	
	public static final String PERF_TEXT_INSTRUCTION = "PERF_TEXT_INSTRUCTION";	
	/**
	 * The creation-method step offers two choices: build from volume performance data
	 * (_NEW_PROFILE) or start from an existing profile (_EXIST_PROFILE).
	 * PERF_TEXT_SPECIFY_PROFILE_INFO follows the first choice; it announces the volume and
	 * peak-activity steps that path leads to.
	 */
	public static final String PERF_TITLE_CREATE_METHOD_STEP = "PERF_TITLE_CREATE_METHOD_STEP";	
	public static final String PERF_TEXT_CREATE_METHOD = "PERF_TEXT_CREATE_METHOD";	
	public static final String PERF_TEXT_CREATE_NEW_PROFILE = "PERF_TEXT_CREATE_NEW_PROFILE";	
	public static final String PERF_TEXT_CREATE_EXIST_PROFILE = "PERF_TEXT_CREATE_EXIST_PROFILE";	
	public static final String PERF_TEXT_SPECIFY_PROFILE_INFO = "PERF_TEXT_SPECIFY_PROFILE_INFO";	
	/**
	 * 'Profile name:' here is lower-case after the first word, while PERF_LABEL_NAME reads
	 * 'Profile Name:'. They are separate keys, so the two spellings can coexist.
	 */
	public static final String PERF_LABEL_PROFILE_NAME = "PERF_LABEL_PROFILE_NAME";	
	/**
	 * The final step's body tells the user to click the Finish or the Cancel button. It names
	 * those captions in plain words and does not use a key. If the wizard's buttons are ever
	 * relabelled, this text must be edited to match.
	 */
	public static final String PERF_TITLE_CREATE_PROFILE_STEP = "PERF_TITLE_CREATE_PROFILE_STEP";	
	public static final String PERF_TEXT_CREATE_PROFILE = "PERF_TEXT_CREATE_PROFILE";	
	
	
	/**
	 * Column headers for the volume table. PERF_COL_SUBSYSTEM_ID resolves to plain 'Subsystem',
	 * not to an ID wording, while PERF_COL_SUBSYSTEM_NAME resolves to 'Subsystem Name'.
	 */
	public static final String PERF_COL_VOLUME_ID = "PERF_COL_VOLUME_ID";	
	public static final String PERF_COL_SUBSYSTEM_ID = "PERF_COL_SUBSYSTEM_ID";	
	public static final String PERF_COL_SUBSYSTEM_NAME = "PERF_COL_SUBSYSTEM_NAME";	
	public static final String PERF_COL_LCU = "PERF_COL_LCU";	
	public static final String PERF_COL_TYPE = "PERF_COL_TYPE";	
	public static final String PERF_COL_SIZE = "PERF_COL_SIZE";	
	public static final String PERF_COL_UNIT = "PERF_COL_UNIT";	
	public static final String PERF_COL_ASSIGNMENT = "PERF_COL_ASSIGNMENT";
	public static final String PERF_ANALYZE_ALL_PERF_INFO = "PERF_ANALYZE_ALL_PERF_INFO";
	/**
	 * Volume-format labels. The constants are declared CKD, FB, Other, but the rows list FB first.
	 * Row order plays no part in lookup, so the mismatch has no effect.
	 */
	public static final String PERF_TEXT_VOLUME_FORMAT_CKD = "PERF_TEXT_VOLUME_FORMAT_CKD";
	public static final String PERF_TEXT_VOLUME_FORMAT_FB = "PERF_TEXT_VOLUME_FORMAT_FB";
	public static final String PERF_TEXT_VOLUME_FORMAT_OTHER = "PERF_TEXT_VOLUME_FORMAT_OTHER";
	/**
	 * Texts for the four buttons that move entries between an available list and a selected list.
	 * They are shared by every two-list step rather than defined per wizard.
	 */
	public static final String PERF_TEXT_ADD_BUTTON = "PERF_TEXT_ADD_BUTTON";
	public static final String PERF_TEXT_ADD_ALL_BUTTON = "PERF_TEXT_ADD_ALL_BUTTON";
	public static final String PERF_TEXT_REMOVE_BUTTON = "PERF_TEXT_REMOVE_BUTTON";
	public static final String PERF_TEXT_REMOVE_ALL_BUTTON = "PERF_TEXT_REMOVE_ALL_BUTTON";
	/**
	 * Unit texts 'GB' and 'cyl'. The matching 'MB' text is PERF_LABEL_UNITS_MB further down, not
	 * part of this group.
	 */
	public static final String PERF_LABEL_UNITS_GB = "PERF_LABEL_UNITS_GB";
	public static final String PERF_TEXT_VOLUME_UNIT_CYL = "PERF_TEXT_VOLUME_UNIT_CYL";
	/**
	 * Validation messages shown when form input breaks a rule. Each states the rule in words (end
	 * not before start, total of 100, period in range); the checks themselves are done by the code
	 * that shows the messages.
	 */
	public static final String PERF_INVALID_START_END_TIME = "PERF_INVALID_START_END_TIME";
	public static final String PERF_INVALID_START_END_DATE = "PERF_INVALID_START_END_DATE";
	public static final String PERF_INVALID_READ_WRITE_TOTAL = "PERF_INVALID_READ_WRITE_TOTAL";
	public static final String PERF_INVALID_TIME_PERIOD = "PERF_INVALID_TIME_PERIOD";
	
	/**
	 * Period units (Hours to Months) and recurrence words (Daily, Weekly, Monthly). Both sets are
	 * capitalised nouns or adverbs, not plurals used after a number.
	 */
	public static final String PERF_HOURS = "PERF_HOURS";
	public static final String PERF_DAYS = "PERF_DAYS";
	public static final String PERF_WEEKS = "PERF_WEEKS";
	public static final String PERF_MONTHS = "PERF_MONTHS";
	public static final String PERF_DAILY = "PERF_DAILY";
    public static final String PERF_WEEKLY = "PERF_WEEKLY";
    public static final String PERF_MONTHLY = "PERF_MONTHLY";
    
    /**
     * Day names, declared and listed Sunday through Saturday. The bundle keys them by name, so
     * nothing here depends on that order.
     */
    public static final String PERF_SUNDAY = "PERF_SUNDAY";
    public static final String PERF_MONDAY = "PERF_MONDAY";
    public static final String PERF_TUESDAY = "PERF_TUESDAY";
    public static final String PERF_WEDNESDAY = "PERF_WEDNESDAY";
    public static final String PERF_THURSDAY = "PERF_THURSDAY";
    public static final String PERF_FRIDAY = "PERF_FRIDAY";
    public static final String PERF_SATURDAY = "PERF_SATURDAY";
    
    /**
     * Pattern '{0} was saved.' With MessageFormat and the argument 'Subsystem Performance Alert
     * Configuration' it yields 'Subsystem Performance Alert Configuration was saved.'
     */
    public static final String PERF_ALERT_CONFIG_SAVED = "PERF_ALERT_CONFIG_SAVED";
    
    /**
     * _ONE takes one argument and _TWO takes two, separated by a space. Formatting _TWO with
     * 'Monitor' and 'A1' gives 'Monitor A1 submitted.  Would you like to view the job status
     * now?'; the double space after the first sentence is kept exactly.
     */
    public static final String PERF_SUBMITTED_ONE = "PERF_SUBMITTED_ONE";
    public static final String PERF_SUBMITTED_TWO = "PERF_SUBMITTED_TWO";
    public static final String PERF_NOTICE = "PERF_NOTICE";

    /**
     * Singular and plural forms appear as separate keys (MONITOR/MONITORS, ALERT_CFG/ALERT_CFGS).
     * The caller chooses which one to look up; no plural rule is applied here.
     */
    public static final String PERF_STORAGE_SUBSYSTEMS = "PERF_STORAGE_SUBSYSTEMS";
    public static final String PERF_SUBSYSTEM_PERF_MONITOR = "PERF_SUBSYSTEM_PERF_MONITOR";
    public static final String PERF_SUBSYSTEM_PERF_MONITORS = "PERF_SUBSYSTEM_PERF_MONITORS";
    public static final String PERF_SUBSYSTEM_PERF_ALERT_CFG = "PERF_SUBSYSTEM_PERF_ALERT_CFG";
    public static final String PERF_SUBSYSTEM_PERF_ALERT_CFGS = "PERF_SUBSYSTEM_PERF_ALERT_CFGS";
    
    /**
     * Resolve to 'Available subsystems:' and 'Selected subsystems:'. The advisor uses
     * PERF_LABEL_AVAILABLE_SUBSYSTEM and PERF_LABEL_SELECTED_SUBSYSTEM, which have identical text
     * but are separate keys.
     */
    public static final String PERF_AVAILABLE_SUBSYSTEMS = "PERF_AVAILABLE_SUBSYSTEMS";
    public static final String PERF_SELECTED_SUBSYSTEMS = "PERF_SELECTED_SUBSYSTEMS";
    /**
     * Scheduling choices: start at once or at a set time. Each choice has a caption key and a
     * _TEXT key that explains it.
     */
    public static final String PERF_SAMPLING_AND_SCHEDULING = "PERF_SAMPLING_AND_SCHEDULING";
    public static final String PERF_SCHEDULING = "PERF_SCHEDULING";
    public static final String PERF_RUN_NOW = "PERF_RUN_NOW";
    public static final String PERF_RUN_NOW_TEXT = "PERF_RUN_NOW_TEXT";
    public static final String PERF_RUN_LATER = "PERF_RUN_LATER";
    public static final String PERF_RUN_LATER_TEXT = "PERF_RUN_LATER_TEXT";
    /**
     * PERF_RECURRING_TASK_TOOLTIP_TEXT says the recurring option is unavailable because the
     * duration is set to continue indefinitely. It depends on PERF_CONTINUE_INDEFINITELY's
     * meaning, so the two should be reworded together.
     */
    public static final String PERF_RECURRING_TASK = "PERF_RECURRING_TASK";
    public static final String PERF_RECURRING_TASK_TOOLTIP_TEXT = "PERF_RECURRING_TASK_TOOLTIP_TEXT";
    public static final String PERF_RECURRING_INTERVAL = "PERF_RECURRING_INTERVAL";
	public static final String PERF_REPEAT_ON_DAYS = "PERF_REPEAT_ON_DAYS";
    /**
     * 'Gather data every' and 'minutes' read as the two halves of a phrase around a number, e.g.
     * 'Gather data every 15 minutes'. Because they are two rows rather than one {0} pattern, the
     * word order is fixed by the screen and not by this bundle.
     */
    public static final String PERF_SAMPLING = "PERF_SAMPLING";
    public static final String PERF_FREQUENCY = "PERF_FREQUENCY";
    public static final String PERF_GATHER_DATA = "PERF_GATHER_DATA";
    public static final String PERF_MINUTES = "PERF_MINUTES";
    public static final String PERF_ADVANCED = "PERF_ADVANCED";
    /**
     * 'Continue gathering data for' likewise opens a phrase that a duration value completes. The
     * unit words come from the PERF_HOURS to PERF_MONTHS texts above.
     */
    public static final String PERF_DURATION = "PERF_DURATION";
    public static final String PERF_GATHER_DATA_TEXT = "PERF_GATHER_DATA_TEXT";
    public static final String PERF_CONTINUE_INDEFINITELY = "PERF_CONTINUE_INDEFINITELY";
    
    /**
     * Heading for the advanced sampling dialog, followed by the failure-handling texts. There are
     * three options: keep collecting, send daily alerts after N consecutive failures, or stop
     * after N failures. The last is followed by the note that stopping sends an alert.
     */
    public static final String PERF_ADVANCED_DIALOG_TITLE = "PERF_ADVANCED_DIALOG_TITLE";
    public static final String PERF_MONITOR_FAILED = "PERF_MONITOR_FAILED";
    public static final String PERF_UNABLE_TO_GATHER_DATA = "PERF_UNABLE_TO_GATHER_DATA";
    public static final String PERF_CONTINUE_AND_KEEP_GATHER_DATA = "PERF_CONTINUE_AND_KEEP_GATHER_DATA";
    public static final String PERF_SEND_ALERT_EVERYDAY = "PERF_SEND_ALERT_EVERYDAY";
    public static final String PERF_STOP_MONITOR_AND_SEND_ALERT = "PERF_STOP_MONITOR_AND_SEND_ALERT";
    public static final String PERF_SEND_ALERT_NOTIFICATION = "PERF_SEND_ALERT_NOTIFICATION";
    /**
     * Interval and frequency texts. By PERF_TEXT_FREQUENCY_DESCRIPTION's wording, the frequency is
     * at least the interval length. With a 5-minute interval and a 15-minute frequency, one sample
     * in three is saved, yet any sample with a constraint violation is saved anyway.
     */
    public static final String PERF_TITLE_SELECT_SUBSYSTEM = "PERF_TITLE_SELECT_SUBSYSTEM";
    public static final String PERF_LABEL_INTERVAL_LENGTH = "PERF_LABEL_INTERVAL_LENGTH";
    public static final String PERF_TEXT_INTERVAL_LENGTH = "PERF_TEXT_INTERVAL_LENGTH";
    public static final String PERF_TEXT_FREQUENCY_DESCRIPTION = "PERF_TEXT_FREQUENCY_DESCRIPTION";
    public static final String PERF_TEXT_FREQUENCY = "PERF_TEXT_FREQUENCY";
    /**
     * The switch texts mirror the subsystem ones (monitors, alert configurations,
     * available/selected lists), so both device kinds can share one screen layout with different
     * keys.
     */
    public static final String PERF_SWITCHES = "PERF_SWITCHES";
    public static final String PERF_SWITCH_PERF_MONITORS = "PERF_SWITCH_PERF_MONITORS";
    public static final String PERF_SWITCH_PERF_ALERT_CFG = "PERF_SWITCH_PERF_ALERT_CFG";
    public static final String PERF_SWITCH_PERF_ALERT_CFGS = "PERF_SWITCH_PERF_ALERT_CFGS";
    public static final String PERF_AVAILABLE_SWITCHES = "PERF_AVAILABLE_SWITCHES";
    public static final String PERF_SELECTED_SWITCHES = "PERF_SELECTED_SWITCHES";
    public static final String PERF_SWITCH_REPORTS = "PERF_SWITCH_REPORTS";
    public static final String MNEMONIC_NONE = "MNEMONIC_NONE";
	/**
	 * Single-letter mnemonic texts, 'A' and 'S'. Each is the first letter of the 'Available ...'
	 * and 'Selected ...' label texts. If those labels are reworded, the letters may no longer
	 * appear in them.
	 */
	public static final String PERF_MNEMONIC_AVAILABLE_DEVICES = "PERF_MNEMONIC_AVAILABLE_DEVICES";
	public static final String PERF_MNEMONIC_SELECTED_DEVICES = "PERF_MNEMONIC_SELECTED_DEVICES";
	/**
	 * Alert texts. PERF_SUPPRESS_ALERT_TEXT ends at 'exceeds', and PERF_PERCENT supplies the '%'
	 * that follows a typed value, e.g. 'Suppress alerts when Sequential I/O exceeds 80 %' when the
	 * parts are placed side by side.
	 */
	public static final String PERF_SUBSYSTEM_ALERT = "PERF_SUBSYSTEM_ALERT";
	public static final String PERF_SUBSYSTEM_ALERTS= "PERF_SUBSYSTEM_ALERTS";
	public static final String PERF_ALERT = "PERF_ALERT";
	public static final String PERF_SUPPRESS_ALERT_TEXT = "PERF_SUPPRESS_ALERT_TEXT";
	public static final String PERF_PERCENT = "PERF_PERCENT";
   	/**
   	 * The four boundary levels, two for stress and two for idle. The same words appear again as
   	 * the PERF_DESCRIPTION_* texts and the *_LABEL keys further down; each set is looked up on its
   	 * own.
   	 */
   	public static final String PERF_WARNING_STRESS= "PERF_WARNING_STRESS";
	public static final String PERF_CRITICAL_STRESS= "PERF_CRITICAL_STRESS";
	public static final String PERF_WARNING_IDLE="PERF_WARNING_IDLE";
	public static final String PERF_CRITICAL_IDLE="PERF_CRITICAL_IDLE";
   /**
    * Sixteen unit-type names. The _PER_ variants are compound units such as 'KB per Seconds'.
    * PERF_UNITTYPE_PKS resolves to 'Frames', so the key's letters and the displayed word differ.
    */
   public static final String PERF_UNITTYPE_UNKNOW= "PERF_UNITTYPE_UNKNOW";
   public static final String PERF_UNITTYPE_COUNT= "PERF_UNITTYPE_COUNT";
   public static final String PERF_UNITTYPE_OPS= "PERF_UNITTYPE_OPS";
   public static final String PERF_UNITTYPE_KB= "PERF_UNITTYPE_KB";
   public static final String PERF_UNITTYPE_PKS= "PERF_UNITTYPE_PKS";
   public static final String PERF_UNITTYPE_SEC = "PERF_UNITTYPE_SEC";
   public static final String PERF_UNITTYPE_MS = "PERF_UNITTYPE_MS";
   public static final String PERF_UNITTYPE_CNT_PER_SEC = "PERF_UNITTYPE_CNT_PER_SEC";
   public static final String PERF_UNITTYPE_OPS_PER_SEC = "PERF_UNITTYPE_OPS_PER_SEC";
   public static final String PERF_UNITTYPE_KB_PER_SEC = "PERF_UNITTYPE_KB_PER_SEC";
   public static final String PERF_UNITTYPE_MB_PER_SEC = "PERF_UNITTYPE_MB_PER_SEC";
   public static final String PERF_UNITTYPE_PKS_PER_SEC = "PERF_UNITTYPE_PKS_PER_SEC";
   public static final String PERF_UNITTYPE_MS_PER_OP = "PERF_UNITTYPE_MS_PER_OP";
   public static final String PERF_UNITTYPE_KB_PER_OP = "PERF_UNITTYPE_KB_PER_OP";
   public static final String PERF_UNITTYPE_PERCENT = "PERF_UNITTYPE_PERCENT";
   public static final String PERF_UNITTYPE_MICSEC = "PERF_UNITTYPE_MICSEC";
   /**
    * Condition captions and the names of subsystem triggering conditions. Every condition name
    * ends in 'exceeded', so each reads as the breach of an upper bound.
    */
   public static final String PERF_TRIGGERING_CONDITION = "PERF_TRIGGERING_CONDITION";
   public static final String PERF_CONDITION = "PERF_CONDITION";
   public static final String PERF_VALUE_UNITS = "PERF_VALUE_UNITS";
   public static final String PERF_DISK_UTILIZATION_PERCENTAGE = "PERF_DISK_UTILIZATION_PERCENTAGE";
   public static final String PERF_TOTAL_BACKEND_IO_RATE = "PERF_TOTAL_BACKEND_IO_RATE";
   public static final String PERF_TOTAL_BACKEND_DATA_RATE = "PERF_TOTAL_BACKEND_DATA_RATE";
   public static final String PERF_OVERALL_BACKEND_RESPONSE_TIME = "PERF_OVERALL_BACKEND_RESPONSE_TIME";
   public static final String PERF_TOTAL_IO_RATE = "PERF_TOTAL_IO_RATE";
   public static final String PERF_TOTAL_DATA_RATE = "PERF_TOTAL_DATA_RATE";
   public static final String PERF_NON_VOLATILE_STORAGE_FULL = "PERF_NON_VOLATILE_STORAGE_FULL";
   
   /**
    * Unlike the other PERF_TITLE_* rows, this one resolves to a code of letters and digits, not to
    * words.
    */
   public static final String PERF_TITLE_THRESHOLD_VALUE_NOT_SPECIFIED = "PERF_TITLE_THRESHOLD_VALUE_NOT_SPECIFIED";
   /**
    * One sentence per boundary level, each describing that level's boundary value. They are
    * ordered like the level names at PERF_WARNING_STRESS.
    */
   public static final String PERF_DESCRIPTION_WARNING_STRESS ="PERF_DESCRIPTION_WARNING_STRESS";
   public static final String PERF_DESCRIPTION_CRITICAL_STRESS ="PERF_DESCRIPTION_CRITICAL_STRESS";
   public static final String PERF_DESCRIPTION_WARNING_IDLE ="PERF_DESCRIPTION_WARNING_IDLE";
   public static final String PERF_DESCRIPTION_CRITICAL_IDLE ="PERF_DESCRIPTION_CRITICAL_IDLE";
   
   /**
    * Heading plus the front-end and switch-port metric names. PERF_TOTAL_PACKET_RATE resolves to
    * 'Total Frame Rate', the same packet-to-frame wording as the PKS unit.
    */
   public static final String PERF_TITLE_PERFORMANCE_ALERT ="PERF_TITLE_PERFORMANCE_ALERT";
   public static final String PERF_TOTAL_FRONTEND_OPS_RATE ="PERF_TOTAL_FRONTEND_OPS_RATE";
   public static final String PERF_TOTAL_FRONTEND_DATA_RATE ="PERF_TOTAL_FRONTEND_DATA_RATE";
   public static final String PERF_OVERALL_FRONTEND_RESP_TIME ="PERF_OVERALL_FRONTEND_RESP_TIME";
   public static final String PERF_ERROR_FRAME_RATE ="PERF_ERROR_FRAME_RATE";
   public static final String PERF_LINK_FAILURE_RATE ="PERF_LINK_FAILURE_RATE";
   public static final String PERF_TOTAL_PACKET_RATE ="PERF_TOTAL_PACKET_RATE";
   
   /**
    * Advisor texts. PERF_BUTTON_START_VPA and PERF_TOOLTIP_START_VPA resolve to the same words, so
    * the tooltip adds no information beyond the caption.
    */
   public static final String PERF_NODE_VOLUME_PERFORMANCE = "PERF_NODE_VOLUME_PERFORMANCE";
   public static final String PERF_TITLE_VPA_INSTRUCTION_STEP = "PERF_TITLE_VPA_INSTRUCTION_STEP";
   /**
    * The introduction is split over three rows (_1, _2, _3) rather than one long string. Each is
    * looked up separately, and the caller decides how the paragraphs are laid out.
    */
   public static final String PERF_TEXT_VPA_INSTRUCTION_1 = "PERF_TEXT_VPA_INSTRUCTION_1";
   public static final String PERF_TEXT_VPA_INSTRUCTION_2 = "PERF_TEXT_VPA_INSTRUCTION_2";
   public static final String PERF_TEXT_VPA_INSTRUCTION_3 = "PERF_TEXT_VPA_INSTRUCTION_3";
   public static final String PERF_BUTTON_START_VPA = "PERF_BUTTON_START_VPA";
   public static final String PERF_TITLE_VPA_WIZARD = "PERF_TITLE_VPA_WIZARD";
   public static final String PERF_TOOLTIP_START_VPA = "PERF_TOOLTIP_START_VPA";
   public static final String PERF_TITLE_SUBSYSTEM_STEP = "PERF_TITLE_SUBSYSTEM_STEP";
   public static final String PERF_TEXT_SUBSYSTEM = "PERF_TEXT_SUBSYSTEM";
   public static final String PERF_LABEL_AVAILABLE_SUBSYSTEM = "PERF_LABEL_AVAILABLE_SUBSYSTEM";
   public static final String PERF_LABEL_SELECTED_SUBSYSTEM = "PERF_LABEL_SELECTED_SUBSYSTEM";
   /**
    * Volume-properties step. It offers exact values or ranges, either of size or of quantity; the
    * min/max labels below carry '(GB)' only for sizes, while the counts have no unit.
    */
   public static final String PERF_TITLE_VPA_VOLUME_SIZE_STEP = "PERF_TITLE_VPA_VOLUME_SIZE_STEP";
   public static final String PERF_TEXT_VPA_VOLUME_SIZE = "PERF_TEXT_VPA_VOLUME_SIZE";
   public static final String PERF_TEXT_EXACT_VALUE = "PERF_TEXT_EXACT_VALUE";
   public static final String PERF_TEXT_RANGE_VALUE = "PERF_TEXT_RANGE_VALUE";
   public static final String PERF_TEXT_RANGE_SIZE = "PERF_TEXT_RANGE_SIZE";
   public static final String PERF_TEXT_RANGE_QUANTITY = "PERF_TEXT_RANGE_QUANTITY";
   public static final String PERF_LABEL_QUANTITY = "PERF_LABEL_QUANTITY";
   public static final String PERF_LABEL_SIZE = "PERF_LABEL_SIZE";
   public static final String PERF_LABEL_UNIT = "PERF_LABEL_UNIT";
   public static final String PERF_LABEL_TOTAL_SPACE_VOLUMES = "PERF_LABEL_TOTAL_SPACE_VOLUMES";
   public static final String PERF_LABEL_MIN_SIZE_VOLUME = "PERF_LABEL_MIN_SIZE_VOLUME";
   public static final String PERF_LABEL_MAX_SIZE_VOLUME = "PERF_LABEL_MAX_SIZE_VOLUME";
   public static final String PERF_LABEL_MIN_NUMBER_VOLUME = "PERF_LABEL_MIN_NUMBER_VOLUME";
   public static final String PERF_LABEL_MAX_NUMBER_VOLUME = "PERF_LABEL_MAX_NUMBER_VOLUME";
   /**
    * Host-attachment step. _1 says selection is optional, _2 explains what happens with no
    * selection, and _3 is a zoning note ending in a trailing space.
    */
   public static final String PERF_TITLE_HOST_ATTACH_STEP = "PERF_TITLE_HOST_ATTACH_STEP";
   public static final String PERF_TEXT_HOST_ATTACH_1 = "PERF_TEXT_HOST_ATTACH_1";
   public static final String PERF_TEXT_HOST_ATTACH_2 = "PERF_TEXT_HOST_ATTACH_2";
   public static final String PERF_TEXT_HOST_ATTACH_3 = "PERF_TEXT_HOST_ATTACH_3";
   public static final String PERF_LABEL_AVAILABLE_HOST_ATTACH = "PERF_LABEL_AVAILABLE_HOST_ATTACH";
   public static final String PERF_LABEL_SELECTED_HOST_ATTACH = "PERF_LABEL_SELECTED_HOST_ATTACH";
   /**
    * Host-port actions. The body says unchecked subsystems are left out of the analysis, which is
    * the consequence of leaving PERF_TEXT_ALLOW_DEFINE_HOST_PORT's checkbox clear.
    */
   public static final String PERF_TITLE_HOST_PORT_ACTIONS = "PERF_TITLE_HOST_PORT_ACTIONS";
   public static final String PERF_TEXT_HOST_PORT_ACTIONS_1 = "PERF_TEXT_HOST_PORT_ACTIONS_1";
   public static final String PERF_TEXT_HOST_PORT_ACTIONS_2 = "PERF_TEXT_HOST_PORT_ACTIONS_2";
   public static final String PERF_TEXT_ALLOW_DEFINE_HOST_PORT = "PERF_TEXT_ALLOW_DEFINE_HOST_PORT";
   public static final String PERF_COL_MISSING_HOST_PORTS = "PERF_COL_MISSING_HOST_PORTS";
   /**
    * The field is spelled VAP, but its key string is PERF_TITLE_VPA_PROFILE_STEP (the next field's
    * key likewise reads VPA). Rows use the fields, so lookups through these constants succeed; a
    * literal copied from the field name would not be found.
    */
   public static final String PERF_TITLE_VAP_PROFILE_STEP = "PERF_TITLE_VPA_PROFILE_STEP";
   public static final String PERF_TEXT_VAP_PROFILE = "PERF_TEXT_VPA_PROFILE";
   /**
    * Existing-volume step. PERF_TEXT_WARNING_DATA_LOSS belongs with the checkbox text
    * PERF_TEXT_INCLUDE_UNASSIGN: it warns that unassigned volumes are treated as unused and may be
    * reused.
    */
   public static final String PERF_TITLE_EXIST_VOLUME_STEP = "PERF_TITLE_EXIST_VOLUME_STEP";
   public static final String PERF_TEXT_EXIST_VOLUME = "PERF_TEXT_EXIST_VOLUME";
   public static final String PERF_TEXT_WARNING_DATA_LOSS = "PERF_TEXT_WARNING_DATA_LOSS";
   public static final String PERF_TEXT_INCLUDE_UNASSIGN = "PERF_TEXT_INCLUDE_UNASSIGN";
   /**
    * Advisor validation texts. The size rule reads 'increments of 100 MB': 1200 MB fits and 1250
    * MB does not. The maximum-size text's lower bound of 0.1G equals one such increment.
    */
   public static final String PERF_VPA_INVALID_MAX_SIZE_VOLUME = "PERF_VPA_INVALID_MAX_SIZE_VOLUME";
   public static final String PERF_VPA_INVALID_MIN_NUMBER_VOLUME = "PERF_VPA_INVALID_MIN_NUMBER_VOLUME";
   public static final String PERF_VPA_INVALID_MAX_NUMBER_VOLUME = "PERF_VPA_INVALID_MAX_NUMBER_VOLUME";
   public static final String PERF_VPA_INVALID_VOLUME_SIZE = "PERF_VPA_INVALID_VOLUME_SIZE";
   /**
    * Component-selection step. The capacity and performance labels are shown per component, and
    * storage type is worded by the RAID labels below.
    */
   public static final String PERF_TITLE_COMPONENTS_NEW_VOLUMES_STEP = "PERF_TITLE_COMPONENTS_NEW_VOLUMES_STEP";
   public static final String PERF_TEXT_COMPONENTS_NEW_VOLUMES = "PERF_TEXT_COMPONENTS_NEW_VOLUMES";
   public static final String PERF_LABEL_AVAILABLE_SUBCOMPONENTS = "PERF_LABEL_AVAILABLE_SUBCOMPONENTS";
   public static final String PERF_LABEL_SELECTED_SUBCOMPONENTS = "PERF_LABEL_SELECTED_SUBCOMPONENTS";
   public static final String PERF_LABEL_STORAGE_TYPE = "PERF_LABEL_STORAGE_TYPE";
   public static final String PERF_LABEL_AVAILABLE_CAPACITY = "PERF_LABEL_AVAILABLE_CAPACITY";
   public static final String PERF_LABEL_AVAILABLE_PERFORMANCE = "PERF_LABEL_AVAILABLE_PERFORMANCE";
   /**
    * Nine storage-type labels: seven RAID levels or JBOD, plus 'None', and PERF_LABEL_UNKNOWN
    * resolving to 'Unknown'. A caller turning a level into text can only choose among these keys.
    */
   public static final String PERF_LABEL_RAID_NONE = "PERF_LABEL_RAID_NONE";
   public static final String PERF_LABEL_RAID_JBOD = "PERF_LABEL_RAID_JBOD";
   public static final String PERF_LABEL_RAID_0 = "PERF_LABEL_RAID_0";
   public static final String PERF_LABEL_RAID_1 = "PERF_LABEL_RAID_1";
   public static final String PERF_LABEL_RAID_3 = "PERF_LABEL_RAID_3";
   public static final String PERF_LABEL_RAID_5 = "PERF_LABEL_RAID_5";
   public static final String PERF_LABEL_RAID_6 = "PERF_LABEL_RAID_6";
   public static final String PERF_LABEL_RAID_10 = "PERF_LABEL_RAID_10";
   public static final String PERF_LABEL_UNKNOWN = "PERF_LABEL_UNKNOWN";
   public static final String PERF_LABEL_UNITS_MB = "PERF_LABEL_UNITS_MB";
   /**
    * Patterns with a percent placeholder. 'High ({0}% utilized)' with the integer 85 gives 'High
    * (85% utilized)'. MessageFormat formats numbers in the locale's style, so 1234 would appear as
    * '1,234' in English.
    */
   public static final String PERF_LABEL_UTILIZED_HIGH = "PERF_LABEL_UTILIZED_HIGH";
   public static final String PERF_LABEL_UTILIZED_MODERATE = "PERF_LABEL_UTILIZED_MODERATE";
   public static final String PERF_LABEL_UTILIZED_LOW = "PERF_LABEL_UTILIZED_LOW";
   /**
    * Component names with placeholders. 'Disk Group {0} Disk {1}' with 2 and 7 gives 'Disk Group 2
    * Disk 7'; if the arguments are swapped, the numbers swap in the output too.
    */
   public static final String PERF_TEXT_ALL_SUBSYSTEMS = "PERF_TEXT_ALL_SUBSYSTEMS";
   public static final String PERF_TEXT_CLUSTER = "PERF_TEXT_CLUSTER";
   public static final String PERF_TEXT_DEVICE_ADAPTER_PAIR = "PERF_TEXT_DEVICE_ADAPTER_PAIR";
   public static final String PERF_TEXT_DISKGROUP = "PERF_TEXT_DISKGROUP";
   public static final String PERF_TEXT_DISKGROUP_DISK = "PERF_TEXT_DISKGROUP_DISK";
   public static final String PERF_TEXT_NOT_APPLICABLE = "PERF_TEXT_NOT_APPLICABLE";
   /**
    * The analysis-settings summary shows 'Yes'/'No' from PERF_TEXT_YES and PERF_TEXT_NO and
    * 'Size'/'Number' for the constraint. The body states that moving on only produces a
    * recommendation and starts no action on subsystems.
    */
   public static final String PERF_TITLE_ANALYSIS_SETTINGS_STEP = "PERF_TITLE_ANALYSIS_SETTINGS_STEP";
   public static final String PERF_LABEL_TOTAL_SPACE_REQUIRED = "PERF_LABEL_TOTAL_SPACE_REQUIRED";
   public static final String PERF_LABEL_CONSTRAIN = "PERF_LABEL_CONSTRAIN";
   public static final String PERF_LABEL_TOTAL_NUMBER_VOLUMES = "PERF_LABEL_TOTAL_NUMBER_VOLUMES";
   public static final String PERF_LABEL_VOLUME_SIZE = "PERF_LABEL_VOLUME_SIZE";
   public static final String PERF_LABEL_CONSIDER_ALLOCATED_VOL = "PERF_LABEL_CONSIDER_ALLOCATED_VOL";
   public static final String PERF_LABEL_ASSIGN_VOLUMES = "PERF_LABEL_ASSIGN_VOLUMES";
   public static final String PERF_LABEL_WORKLOAD_PROFILE = "PERF_LABEL_WORKLOAD_PROFILE";
   public static final String PERF_TEXT_HOST_ATTACHMENTS = "PERF_TEXT_HOST_ATTACHMENTS";
   public static final String PERF_LABEL_HOST_ATTACHMENTS = "PERF_LABEL_HOST_ATTACHMENTS";
   public static final String PERF_LABEL_SUBSYSTEM_COMPONENTS = "PERF_LABEL_SUBSYSTEM_COMPONENTS";
   public static final String PERF_TEXT_SUBSYSTEM_COMPONENTS = "PERF_TEXT_SUBSYSTEM_COMPONENTS";
   public static final String PERF_TEXT_ANALYSIS_SETTINGS = "PERF_TEXT_ANALYSIS_SETTINGS";
   public static final String PERF_TEXT_SIZE = "PERF_TEXT_SIZE";
   public static final String PERF_TEXT_NUMBER = "PERF_TEXT_NUMBER";
   public static final String PERF_TEXT_YES = "PERF_TEXT_YES";
   public static final String PERF_TEXT_NO = "PERF_TEXT_NO";
   public static final String PERF_LABEL_STORAGE_SUBSYSTEMS = "PERF_LABEL_STORAGE_SUBSYSTEMS";
   public static final String PERF_LABEL_AVAILABLE_SPACE_SYSTEMS = "PERF_LABEL_AVAILABLE_SPACE_SYSTEMS";
   public static final String PERF_LABEL_REQUIRED_SPACE = "PERF_LABEL_REQUIRED_SPACE";
   /**
    * Recommendations step. Accept, reject and continue are three separate texts, one per option;
    * only the accept text says volumes will be created.
    */
   public static final String PERF_TITLE_RECOMMENDATIONS_STEP = "PERF_TITLE_RECOMMENDATIONS_STEP";
   public static final String PERF_LABEL_VOLUMES_CREATED_USED = "PERF_LABEL_VOLUMES_CREATED_USED";
   public static final String PERF_LABEL_DEFINE_HOST_PORTS = "PERF_LABEL_DEFINE_HOST_PORTS";
   public static final String PERF_LABEL_ASSIGN_HOST_PORTS = "PERF_LABEL_ASSIGN_HOST_PORTS";
   public static final String PERF_TEXT_ACCEPT_RECOMMENDATIONS = "PERF_TEXT_ACCEPT_RECOMMENDATIONS";
   public static final String PERF_TEXT_REJECT_RECOMMENDATIONS = "PERF_TEXT_REJECT_RECOMMENDATIONS";
   public static final String PERF_TEXT_VPA_CONTINUE = "PERF_TEXT_VPA_CONTINUE";
   public static final String PERF_TEXT_RECOMMENDATIONS = "PERF_TEXT_RECOMMENDATIONS";
   /**
    * 'New'/'Existing' fill the column headed by PERF_COL_VOLUME_STATE ('New/Existing').
    * PERF_COL_PREDICATED_PERFORMANCE resolves to 'Predicted Performance'.
    */
   public static final String PERF_TEXT_VOLUME_NEW = "PERF_TEXT_VOLUME_NEW";
   public static final String PERF_TEXT_VOLUME_EXISTING = "PERF_TEXT_VOLUME_EXISTING";
   public static final String PERF_COL_VOLUME_STATE = "PERF_COL_VOLUME_STATE";
   public static final String PERF_COL_PREDICATED_PERFORMANCE = "PERF_COL_PREDICATED_PERFORMANCE";
   public static final String PERF_COL_COMPONENT_ID = "PERF_COL_COMPONENT_ID";
   public static final String PERF_COL_CAPACITY_GB = "PERF_COL_CAPACITY_GB";
   public static final String PERF_COL_STORAGE_TYPE = "PERF_COL_STORAGE_TYPE";
   public static final String PERF_TEXT_REQUIRED_FIELD_MISSING = "PERF_TEXT_REQUIRED_FIELD_MISSING";
   public static final String PERF_TEXT_UNITS = "PERF_TEXT_UNITS";
   /**
    * Texts naming tables and lists ('Recommended volumes table' and so on) rather than captions
    * shown above them. They describe the component as a whole.
    */
   public static final String PERF_RECOMMENDED_VOLUMES_TABLE = "PERF_RECOMMENDED_VOLUMES_TABLE";
   public static final String PERF_DEFINE_HOST_PORTS_TABLE = "PERF_DEFINE_HOST_PORTS_TABLE";
   public static final String PERF_ASSIGN_HOST_PORTS_LIST = "PERF_ASSIGN_HOST_PORTS_LIST";
   public static final String PERF_STORAGE_SUBSYSTEMS_TABLE = "PERF_STORAGE_SUBSYSTEMS_TABLE";
   /**
    * Wait and completion messages for the advisor. The finished text spells out a menu path with
    * '->' separators, so a change to that menu means editing this row too.
    */
   public static final String PERF_TEXT_MAP_CONFIG_IN_PROGRESS = "PERF_TEXT_MAP_CONFIG_IN_PROGRESS";
   public static final String PERF_TEXT_ADVISE_IN_PROGRESS = "PERF_TEXT_ADVISE_IN_PROGRESS";
   public static final String PERF_TEXT_VOLUMES_WIZARD_FINISHED = "PERF_TEXT_VOLUMES_WIZARD_FINISHED";
   public static final String PERF_TEXT_VPA_NO_PERF_DATA_WARNING = "PERF_TEXT_VPA_NO_PERF_DATA_WARNING";
   
   /**
    * Column labels for alert and violation reports. The four boundary-level labels repeat the
    * PERF_WARNING_STRESS group's words under different keys.
    */
   public static final String PERF_SUBSYSTEM_ID_LABEL = "PERF_SUBSYSTEM_ID_LABEL";
   public static final String PERF_TIME_LABEL = "PERF_TIME_LABEL";
   public static final String PERF_COMPONENT_ID_LABEL = "PERF_COMPONENT_ID_LABEL";
   public static final String PERF_METRIC_LABEL = "PERF_METRIC_LABEL";
   public static final String PERF_MEASURED_VALUE_LABEL = "PERF_MEASURED_VALUE_LABEL";
   public static final String PERF_BOUNDARY_TYPE_LABEL = "PERF_BOUNDARY_TYPE_LABEL";
   public static final String PERF_CRITICAL_STRESS_LABEL = "PERF_CRITICAL_STRESS_LABEL";
   public static final String PERF_WARNING_STRESS_LABEL = "PERF_WARNING_STRESS_LABEL";
   public static final String PERF_CRITICAL_IDLE_LABEL = "PERF_CRITICAL_IDLE_LABEL";
   public static final String PERF_WARNING_IDLE_LABEL = "PERF_WARNING_IDLE_LABEL";
   /**
    * Lookups with this key return whichever of its table rows the base class keeps, as described
    * at getContents.
    */
   public static final String PERF_VOLUME_ID_LABEL = "PERF_VOLUME_ID_LABEL";
   public static final String PERF_AFFECTED_HOSTS_LABEL = "PERF_AFFECTED_HOSTS_LABEL";
   /**
    * Metric labels named by component (controller, array, port). Each resolves to the component
    * word followed by the metric, e.g. 'Port Total Frame Rate'.
    */
   public static final String PERF_INTERVAL_LABEL = "PERF_INTERVAL_LABEL";
   public static final String PERF_CONT_TOTAL_IO_RATE_LABEL = "PERF_CONT_TOTAL_IO_RATE_LABEL";
   public static final String PERF_CONT_TOTAL_DATA_RATE_LABEL = "PERF_CONT_TOTAL_DATA_RATE_LABEL";
   public static final String PERF_CONT_NVS_FULL_PERCENT_LABEL = "PERF_CONT_NVS_FULL_PERCENT_LABEL";
   public static final String PERF_CONT_CACHE_HOLD_LABEL = "PERF_CONT_CACHE_HOLD_LABEL";
   public static final String PERF_ARRAY_TOTAL_IO_RATE_LABEL = "PERF_ARRAY_TOTAL_IO_RATE_LABEL";
   public static final String PERF_ARRAY_TOTAL_DATA_RATE_LABEL = "PERF_ARRAY_TOTAL_DATA_RATE_LABEL";
   public static final String PERF_ARRAY_TOTAL_RESPONSE_TIME_LABEL = "PERF_ARRAY_TOTAL_RESPONSE_TIME_LABEL";
   /**
    * The key string keeps the mixed-case 'Disk'. Keys are case-sensitive, so an all-capitals
    * spelling of this key would not match any row.
    */
   public static final String PERF_ARRAY_TOTAL_Disk_UTIL_LABEL = "PERF_ARRAY_TOTAL_Disk_UTIL_LABEL";
   public static final String PERF_PORT_TOTAL_IO_RATE_LABEL = "PERF_PORT_TOTAL_IO_RATE_LABEL";
   public static final String PERF_PORT_TOTAL_PKT_RATE_LABEL = "PERF_PORT_TOTAL_PKT_RATE_LABEL";
   public static final String PERF_PORT_TOTAL_DATA_RATE_LABEL = "PERF_PORT_TOTAL_DATA_RATE_LABEL";
   public static final String PERF_PORT_TOTAL_RESPONSE_TIME_LABEL = "PERF_PORT_TOTAL_RESPONSE_TIME_LABEL";
   public static final String PERF_PORT_ERROR_FRAME_RATE_LABEL = "PERF_PORT_ERROR_FRAME_RATE_LABEL";
   public static final String PERF_PORT_LINK_FAIL_LABEL = "PERF_PORT_LINK_FAIL_LABEL";
   /**
    * Component-ID labels. PERF_NODE_ID_LABEL resolves to 'Module/Node' and
    * PERF_MDISK_GROUP_ID_LABEL to 'Managed Disk Group'.
    */
   public static final String PERF_CONTROLLER_ID_LABEL = "PERF_CONTROLLER_ID_LABEL";
   public static final String PERF_IO_GROUP_ID_LABEL = "PERF_IO_GROUP_ID_LABEL";
   public static final String PERF_ARRAY_ID_LABEL = "PERF_ARRAY_ID_LABEL";
   public static final String PERF_NODE_ID_LABEL = "PERF_NODE_ID_LABEL";
   public static final String PERF_MDISK_GROUP_ID_LABEL = "PERF_MDISK_GROUP_ID_LABEL";
   public static final String PERF_MDISK_ID_LABEL = "PERF_MDISK_ID_LABEL";
   public static final String PERF_PORT_ID_LABEL = "PERF_PORT_ID_LABEL";
   public static final String PERF_SWITCH_ID_LABEL = "PERF_SWITCH_ID_LABEL";
   /**
    * Violation-detail view. Two radio texts choose between all volumes and only the most active
    * ones, and PERF_MAX_VOLUMES_LABEL caps the second choice.
    */
   public static final String PERF_VIOLATION_DETAILS_LABEL = "PERF_VIOLATION_DETAILS_LABEL"; 
   public static final String PERF_SUBSYSTEM_LABEL = "PERF_SUBSYSTEM_LABEL";  
   public static final String PERF_COMPONENT_LABEL = "PERF_COMPONENT_LABEL";  
   public static final String PERF_VOLUMES_LABEL = "PERF_VOLUMES_LABEL";
   public static final String PERF_SHOW_ALL_VOLUMES_LABEL = "PERF_SHOW_ALL_VOLUMES_LABEL";
   public static final String PERF_SHOW_ACTIVE_VOLUMES_LABEL = "PERF_SHOW_ACTIVE_VOLUMES_LABEL";
   public static final String PERF_MAX_VOLUMES_LABEL = "PERF_MAX_VOLUMES_LABEL"; 
   public static final String PERF_PERFORMANCE_DATA_LABEL  ="PERF_PERFORMANCE_DATA_LABEL";
   public static final String PERF_NO_PERFORMANCE_DATA_LABEL = "PERF_NO_PERFORMANCE_DATA_LABEL";
   public static final String PERF_HISTORIC_PERFORMANCE_DATA_LABEL ="PERF_HISTORIC_PERFORMANCE_DATA_LABEL";
   /**
    * 'Affected Volumes: ' ends with a colon and a space, so text placed straight after it is
    * already separated. PERF_COMPONENT_LABEL_LABEL resolves to 'Component', like
    * PERF_COMPONENT_LABEL.
    */
   public static final String PERF_TIMESTAMP_LABEL = "PERF_TIMESTAMP_LABEL";
   public static final String PERF_AFFECTED_VOLUMES_LABEL = "PERF_AFFECTED_VOLUMES_LABEL";
   public static final String PERF_SWITCH_LABEL = "PERF_SWITCH_LABEL";
   public static final String PERF_PORT_LABEL = "PERF_PORT_LABEL";
   public static final String PERF_LABEL_LABEL = "PERF_LABEL_LABEL";
   public static final String PERF_COMPONENT_LABEL_LABEL = "PERF_COMPONENT_LABEL_LABEL";
   /**
    * Cancel warning ending in a yes/no question, so it suits a confirmation dialog rather than a
    * plain message box.
    */
   public static final String PERF_WIZARD_CANCELED_WARNING = "PERF_WIZARD_CANCELED_WARNING";
   public static final String PERF_WWPN = "PERF_WWPN";
   public static final String PERF_SLOT = "PERF_SLOT";
   public static final String PERF_INDEX = "PERF_INDEX";
   public static final String PERF_SUMMATION_LEVEL = "PERF_SUMMATION_LEVEL";
   /**
    * Time-range choices for the display. 'days ago until now' starts in lower case and reads as
    * the tail of a phrase after a number, e.g. '7 days ago until now'.
    */
   public static final String PERF_DISPLAY_LATEST_PERF_DATA  ="PERF_DISPLAY_LATEST_PERF_DATA";
   public static final String PERF_DISPLAY_HISTORIC_PERF_DATA_ABS_TIME = "PERF_DISPLAY_HISTORIC_PERF_DATA_ABS_TIME";
   public static final String PERF_DISPLAY_HISTORIC_PERF_DATA_REL_TIME = "PERF_DISPLAY_HISTORIC_PERF_DATA_REL_TIME";
   public static final String PERF_DISPLAY_HISTORIC_PERF_DATA_DAYS_AGO = "PERF_DISPLAY_HISTORIC_PERF_DATA_DAYS_AGO";
   
   
   /**
    * Provisioning-profile texts. The welcome text and PERF_LABEL_INSTRUCTION_STEP below describe
    * the same wizard in slightly different words, and each key is looked up on its own.
    */
   public static final String PERF_PROVISIONING_PROFILES_LABEL  = "PERF_PROVISIONING_PROFILES_LABEL";
   public static final String PERF_PROVISIONING_PROFILE_CREATE_LABEL = "PERF_PROVISIONING_PROFILE_CREATE_LABEL";
   public static final String PERF_PROVISIONING_PROFILE_DELETE_TITLE = "PERF_PROVISIONING_PROFILE_DELETE_TITLE";
   public static final String PERF_PROVISIONING_PROFILE_DELETE_CONFIRM = "PERF_PROVISIONING_PROFILE_DELETE_CONFIRM";
   public static final String PERF_PROVISIONING_PROFILE_WIZARD_LABEL = "PERF_PROVISIONING_PROFILE_WIZARD_LABEL";
   public static final String PERF_PROVISIONING_PROFILE_WELCOME_LABEL = "PERF_PROVISIONING_PROFILE_WELCOME_LABEL"; 
   public static final String PERF_PROVISIONING_PROFILE_WELCOME_TEXT = "PERF_PROVISIONING_PROFILE_WELCOME_TEXT"; 
   public static final String PERF_PROVISIONING_PROFILE_CREATE_NEW_LABEL  = "PERF_PROVISIONING_PROFILE_CREATE_NEW_LABEL";                                         
   public static final String PERF_PROVISIONING_PROFILE_CREATE_NEW_TEXT  = "PERF_PROVISIONING_PROFILE_CREATE_NEW_TEXT"; 
   public static final String PERF_PROVISIONING_PROFILE_DESC = "PERF_PROVISIONING_PROFILE_DESC";
   public static final String PERF_PROVISIONING_PROFILE_VOLUME_SETTINGS_LABEL = "PERF_PROVISIONING_PROFILE_VOLUME_SETTINGS_LABEL";
   public static final String PERF_PROVISIONING_PROFILE_PATH_SETTINGS_LABEL = "PERF_PROVISIONING_PROFILE_PATH_SETTINGS_LABEL";
   public static final String PERF_PROVISIONING_PROFILE_SECURITY_SETTINGS_LABEL = "PERF_PROVISIONING_PROFILE_SECURITY_SETTINGS_LABEL";
   public static final String PERF_PROVISIONING_PROFILE_ERROR_TITLE = "PERF_PROVISIONING_PROFILE_ERROR_TITLE";
   /**
    * Name validation. PERF_DUPLICATENAME holds {0}: with 'Gold' it gives 'This profile name Gold
    * is already in use.'
    */
   public static final String PERF_EMPTYNAME = "PERF_EMPTYNAME";
   public static final String PERF_DUPLICATENAME = "PERF_DUPLICATENAME";
   
   /**
    * Eight key strings in this group end with a space: PERF_ERROR_LABEL, PERF_GENERAL_ERROR,
    * PERF_CREATEZONE_ERROR, PERF_SETCAPACITYEND_ERROR, PERF_SETCAPACITYSTART_ERROR,
    * PERF_TOTALCAPACITY_ERROR, PERF_NUMBERPATH_ERROR and PERF_MAXZONEMEM_ERROR. Lookups through
    * the constants succeed; a literal without the space would not match.
    */
   public static final String PERF_ERROR_LABEL  = "PERF_ERROR_LABEL ";
   public static final String PERF_CAPACITYEND_ERROR = "PERF_CAPACITYEND_ERROR";
   public static final String PERF_GENERAL_ERROR = "PERF_GENERAL_ERROR ";
   public static final String PERF_CREATEZONE_ERROR  = "PERF_CREATEZONE_ERROR ";
   public static final String PERF_SETCAPACITYEND_ERROR = "PERF_SETCAPACITYEND_ERROR ";
   public static final String PERF_SETCAPACITYSTART_ERROR = "PERF_SETCAPACITYSTART_ERROR ";
   public static final String PERF_TOTALCAPACITY_ERROR = "PERF_TOTALCAPACITY_ERROR ";
   /**
    * The bounds are stated only in the text: 2 to 32767 paths here, 2 to 9999 zone members next,
    * and 1 to 9999 zones after that. A value of 1 therefore fits the zone-count wording but not
    * the path or member wording.
    */
   public static final String PERF_NUMBERPATH_ERROR = "PERF_NUMBERPATH_ERROR ";
   public static final String PERF_MAXZONEMEM_ERROR = "PERF_MAXZONEMEM_ERROR ";
   public static final String PERF_MAXNUM_ERROR = "PERF_MAXNUM_ERROR";
   /**
    * Range-order rule: the ending capacity must be at least the starting one, so start 10 with end
    * 10 fits and start 10 with end 5 does not.
    */
   public static final String PERF_LOWTOHIGH_ERROR = "PERF_LOWTOHIGH_ERROR";
   
   public static final String PERF_LABEL_TITLE_INSTRUCTION_STEP = "PERF_LABEL_TITLE_INSTRUCTION_STEP"; 
   /**
    * The row's text is built from two literals joined with '+', which the compiler folds into one
    * constant. The first part ends with a space, so the join reads 'are used by the SAN Planner';
    * dropping that space would run the words together.
    */
   public static final String PERF_LABEL_INSTRUCTION_STEP = "PERF_LABEL_INSTRUCTION_STEP"; 
   
   /**
    * Storage resource group texts: node, singular and plural names, create/edit/delete titles and
    * a confirmation in the same wording pattern as the other delete confirmations.
    */
   public static final String PERF_NODE_SRG_MANAGEMENT = "PERF_NODE_SRG_MANAGEMENT";
   public static final String PERF_LABEL_STORAGE_RESOURCE_GROUP = "PERF_LABEL_STORAGE_RESOURCE_GROUP";
   public static final String PERF_LABEL_STORAGE_RESOURCE_GROUPS = "PERF_LABEL_STORAGE_RESOURCE_GROUPS";   
   public static final String PERF_LABEL_CREATE_STORAGE_RESOURCE_GROUP = "PERF_LABEL_CREATE_STORAGE_RESOURCE_GROUP";
   public static final String PERF_COL_SRG_NAME = "PERF_COL_SRG_NAME";
   public static final String PERF_COL_STATE = "PERF_COL_STATE";
   public static final String PERF_LABEL_EDIT_SRG = "PERF_LABEL_EDIT_SRG";
   public static final String PERF_TITLE_DELETE_SRG = "PERF_TITLE_DELETE_SRG";
   public static final String PERF_TEXT_DELETE_SRG_CONFIRM = "PERF_TEXT_DELETE_SRG_CONFIRM";
   /**
    * Keys spelled ZOZESET resolve to texts reading 'Zonesets'. Callers must use the key spelling
    * exactly as declared.
    */
   public static final String PERF_TITLE_FABRIC_OR_ZOZESET_ERROR = "PERF_TITLE_FABRIC_OR_ZOZESET_ERROR";
   public static final String PERF_MSG_NO_FABRIC_OR_ZOZESET_FOUND = "PERF_MSG_NO_FABRIC_OR_ZOZESET_FOUND";
   /**
    * Suppression texts ending at 'exceeds'. PERF_OPS_PER_SEC supplies 'ops/s' for the rate
    * thresholds, just as PERF_PERCENT does for the percentage one.
    */
   public static final String PERF_SUPPRESS_IO_RATE_ALERT_TEXT = "PERF_SUPPRESS_IO_RATE_ALERT_TEXT";
   public static final String PERF_SUPPRESS_WRITE_CACHE_DELAY_IO_RATE_ALERT_TEXT = "PERF_SUPPRESS_WRITE_CACHE_DELAY_IO_RATE_ALERT_TEXT";
   public static final String PERF_OPS_PER_SEC = "PERF_OPS_PER_SEC";
    /**
     * Filter texts. The sequential one ignores the condition above a threshold ('exceeds'), while
     * the rate ones ignore it below a threshold ('is less than'). With a 50 ops/s filter, a
     * measured 30 ops/s is ignored under that wording and 70 ops/s is not.
     */
    public static final String PERF_LABEL_SEQUENTIAL_IO_FILTER = "PERF_LABEL_SEQUENTIAL_IO_FILTER";
    public static final String PERF_LABEL_BACKEND_READ_IO_RATE_FILTER = "PERF_LABEL_BACKEND_READ_IO_RATE_FILTER";
    public static final String PERF_LABEL_BACKEND_WRITE_IO_RATE_FILTER = "PERF_LABEL_BACKEND_WRITE_IO_RATE_FILTER";
    public static final String PERF_LABEL_TOTAL_BACKEND_IO_RATE_FILTER = "PERF_LABEL_TOTAL_BACKEND_IO_RATE_FILTER";
    public static final String PERF_LABEL_TOTAL_IO_RATE_FILTER = "PERF_LABEL_TOTAL_IO_RATE_FILTER";
    public static final String PERF_LABEL_WRITE_CACHE_DELAY_IO_RATE_FILTER = "PERF_LABEL_WRITE_CACHE_DELAY_IO_RATE_FILTER";
    /**
     * Explanations for the alert-suppression section. They state that suppressed alerts still
     * appear in the constraint-violation reports; PERF_LABEL_UA_FILTER says ignored conditions
     * produce no entries at all.
     */
    public static final String PERF_LABEL_UA_ALERT_SUPPRESSION_EVENT = "PERF_LABEL_UA_ALERT_SUPPRESSION_EVENT";
    public static final String PERF_LABEL_UA_ALERT_SUPPRESSION_TYPE = "PERF_LABEL_UA_ALERT_SUPPRESSION_TYPE";
    /**
     * Three radio texts for which alerts to raise, then three for how repeats are suppressed. _PRE
     * waits for a continuous violation before alerting; _POST drops repeats within a window after
     * the first violation.
     */
    public static final String PERF_BUTTON_CRIT_WARN_CONDITION = "PERF_BUTTON_CRIT_WARN_CONDITION";
    public static final String PERF_BUTTON_CRIT_CONDITION = "PERF_BUTTON_CRIT_CONDITION";
    public static final String PERF_BUTTON_TRIGGER_NO_ALERTS = "PERF_BUTTON_TRIGGER_NO_ALERTS";
    public static final String PERF_BUTTON_NO_SUPPRESS = "PERF_BUTTON_NO_SUPPRESS";
    public static final String PERF_BUTTON_SUPPRESS_PRE = "PERF_BUTTON_SUPPRESS_PRE";
    public static final String PERF_BUTTON_SUPPRESS_POST = "PERF_BUTTON_SUPPRESS_POST";
    public static final String PERF_LABEL_ALERT_SUPPRESSION = "PERF_LABEL_ALERT_SUPPRESSION";
    public static final String PERF_LABEL_LENGTH_OF_TIME = "PERF_LABEL_LENGTH_OF_TIME";
    public static final String PERF_LABEL_UA_FILTER = "PERF_LABEL_UA_FILTER";
    /**
     * Collection-failure options. They are worded as continuations of PERF_LABEL_UA_COLL_FAILURE's
     * opening clause, hence their lower-case first letters. PERF_LABEL_CONSEC_FAILURES ends with a
     * space before the number.
     */
    public static final String PERF_LABEL_UA_COLL_FAILURE = "PERF_LABEL_UA_COLL_FAILURE";
    public static final String PERF_LABEL_CONTINUE_MON = "PERF_LABEL_CONTINUE_MON";
    public static final String PERF_LABEL_SEND_ALERT = "PERF_LABEL_SEND_ALERT";
    public static final String PERF_LABEL_STOP_MON = "PERF_LABEL_STOP_MON";
    public static final String PERF_LABEL_CONSEC_FAILURES = "PERF_LABEL_CONSEC_FAILURES";
    
    /**
     * Thin-provisioning profile texts. The overallocation label is a percentage, and 'Apply' is a
     * separate caption from the OK/Cancel/Help texts above.
     */
    public static final String PERF_THIN_PROVISIONING_PROFILES_LABEL = "PERF_THIN_PROVISIONING_PROFILES_LABEL";
    public static final String PERF_TITLE_CREATE_THIN_PROVISIONING = "PERF_TITLE_CREATE_THIN_PROVISIONING";
    public static final String PERF_LABEL_OVERALLOCATION_LIMIT_PERC = "PERF_LABEL_OVERALLOCATION_LIMIT_PERC";
    public static final String PERF_LABEL_SPECIFY_SUBSYSTEM_SETTINGS = "PERF_LABEL_SPECIFY_SUBSYSTEM_SETTINGS";
    public static final String PERF_BUTTON_APPLY = "PERF_BUTTON_APPLY";
            
    /**
     * Per-family settings labels. Three keys name subsystem families as section headings, and the
     * space-efficiency type offers track- or extent-based choices. 'Locking Behavior :' keeps a
     * space before its colon.
     */
    public static final String PERF_LABEL_REAL_SIZE_PERC = "PERF_LABEL_REAL_SIZE_PERC";
    public static final String PERF_AUTO_EXPAND_LABEL = "PERF_AUTO_EXPAND_LABEL";
    public static final String PERF_GRAIN_SIZE_LABEL = "PERF_GRAIN_SIZE_LABEL";
    public static final String PERF_LABEL_WARNING_LEVEL_PERC = "PERF_LABEL_WARNING_LEVEL_PERC";
    public static final String PERF_LOCKING_BEHAVIOR_LABEL = "PERF_LOCKING_BEHAVIOR_LABEL";
    public static final String PERF_SPECIFY_DS8K_LABEL = "PERF_SPECIFY_DS8K_LABEL";
    public static final String PERF_SPECIFY_SVC_LABEL = "PERF_SPECIFY_SVC_LABEL";
    public static final String PERF_SPECIFY_XIV_LABEL = "PERF_SPECIFY_XIV_LABEL";
    public static final String PERF_SPACE_TYPE_LABEL = "PERF_SPACE_TYPE_LABEL";
    public static final String PERF_TRACK_SPACE_LABEL = "PERF_TRACK_SPACE_LABEL";
    public static final String PERF_EXTENT_SPACE_LABEL = "PERF_EXTENT_SPACE_LABEL";
    public static final String PERF_READ_ONLY_LABEL = "PERF_READ_ONLY_LABEL";
    public static final String PERF_NO_IO_LABEL = "PERF_NO_IO_LABEL";
    
    /**
     * Delete confirmation and title for thin-provisioning profiles, following the same wording as
     * the workload-profile pair at PERF_WP_DELETE_CONFIRM.
     */
    public static final String PERF_TPP_DELETE_CONFIRM =  "PERF_TPP_DELETE_CONFIRM";
    public static final String PERF_TITLE_DELETE_THIN_PROVISIONING = "PERF_TITLE_DELETE_THIN_PROVISIONING";
    
    /**
     * Port filters, worded like the other 'Ignore triggering condition when ... is less than'
     * texts. The threshold value the user enters completes each sentence.
     */
    public static final String PERF_LABEL_PORT_CONG_SEND_BNDW_FILTER = "PERF_LABEL_PORT_CONG_SEND_BNDW_FILTER";
    public static final String PERF_LABEL_PORT_TOT_IO_RATE_FILTER = "PERF_LABEL_PORT_TOT_IO_RATE_FILTER";
 	
// defines for text that is displayed to the user.
    
    private static final Object [][] messageList = 
    {
    	{PERF_NODE_WORKLOAD, "Workload Profiles"},
    	{PERF_COL_NAME, "Name"},
    	{PERF_COL_DESCRIPTION, "Description"},
    	
    	{PERF_BUTTON_CREATE, "Create..."},
    	{PERF_BUTTON_DETAILS, "Details"},
    	{PERF_BUTTON_DELETE, "Delete"},
    	{PERF_BUTTON_RENAME, "Rename"},
    	
    	{PERF_TOOLTIP_CREATE, "Click to create a new item"},
    	{PERF_TOOLTIP_DETAILS, "Click to open details of the selected item"},
    	
    	{PERF_LABEL_WORKLOAD_LIST_TABLE_TITLE, "Workload Profiles"},
    	{PERF_TITLE_CREATE_WORKLOAD, "Create Workload Profile"},
    
    	{PERF_TOOLTIP_DELETE, "Click to delete the selected item"},
    	{PERF_TOOLTIP_RENAME, "Click to rename the selected item"},
    	
        {PERF_TITLE_ERROR, "Error"}, 
       
        {PERF_TITLE_DELETE_WORKLOAD, "Delete - Workload Profile"},
       
        {PERF_TITLE_DETAILS, "Details for {0}"},
       
        {PERF_LABEL_WORKLOAD_ACTIVITY_INFO, "The peak activity settings indicate the relative time period in your environment for which volume performance data is representative of this profile. Making the time period relative in this way ensures that only recent data is included. The time period is not required to be the same as the time period used to create the profile."},
        {PERF_LABEL_TIME_REFERENCE, "Time Reference:"},
        {PERF_DEVICE_TIME, "Device Time"},
        {PERF_GMT_TIME, "GMT"},
        {PERF_SERVER_TIME, "Server Time"},
        {PERF_CLIENT_TIME, "Client Time"},
        {PERF_LABEL_TIME_PERIOD, "Time Period(most recent):"},
        {PERF_LABEL_DAYS_UNIT, "days"},
        {PERF_LABEL_START_TIME, "Start time:"},
        {PERF_LABEL_END_TIME, "End time:"},
        {PERF_CB_PARTIAL_DAY, "Use only a portion of each day"},
        {PERF_LABEL_NAME, "Profile Name:"},
        {PERF_LABEL_DESCRIPTION, "Profile Description:"},
        
        {PERF_TAB_GENERAL, "General"}, 
        {PERF_TAB_PERFORMANCE, "Performance"}, 
        {PERF_TAB_ACTIVITY, "Activity"}, 
        {PERF_BUTTON_OK, "OK"}, 
        {PERF_BUTTON_CANCEL, "Cancel"}, 
        {PERF_BUTTON_HELP, "Help"},
        
        {PERF_LABEL_IO_SUBTITLE, "I/O Demand"},
        {PERF_LABEL_IO_RATE, "I/O rate per sec per GB:"},
        {PERF_LABEL_AVG_XFER_SIZE, "Avg. transfer size (KB):"},
        {PERF_LABEL_AVG_XFER_SIZE_FOOTNOTE, "Avg. transfer size (KB):*"},
        
        {PERF_LABEL_READ_WRITE_SUBTITLE, "Read/Write"},
        {PERF_LABEL_SEQ_READ_PERC, "Sequential reads (%):"},
        {PERF_LABEL_SEQ_WRITE_PERC, "Sequential writes (%):"},
        {PERF_LABEL_RAN_READ_PERC, "Random reads (%):"},
        {PERF_LABEL_RAN_WRITE_PERC, "Random writes (%):"},
        {PERF_LABEL_READ_WRITE_TOTAL, "Total (%, must be 100):"},
        
        {PERF_LABEL_CACHE_SUBTITLE, "Cache"},
        {PERF_LABEL_CACHE_HIT_PERC, "Random read cache hits (%):"},        
        {PERF_LABEL_DESTAGE_PERC, "Random write destage (%):"},
        
        {PERF_TEXT_AVG_XFER_SIZE_FOOTNOTE, "*not directly derived from the performance data. These values are defaults that you may wish to change if you know more accurate values."},
        
        {PERF_LABEL_QUALITY_POOR, "Poor"},
        {PERF_LABEL_QUALITY_FAIR, "Fair"},
        {PERF_LABEL_QUALITY_GOOD, "Good"},
        
        {PERF_TEXT_QUALITY_INFO_POOR, "A quality rating of 'poor' means that between 0% and 33% of the LUNS analyzed had valid data."},
        {PERF_TEXT_QUALITY_INFO_FAIR, "A quality rating of 'fair' means that between 33% and 66% of the LUNS analyzed had valid data."},
        {PERF_TEXT_QUALITY_INFO_GOOD, "A quality rating of 'good' means that between 66% and 100% of the LUNS analyzed had valid data."},
        
        {PERF_PROF1_NAME, "OLTP Standard"},
        {PERF_PROF1_DESC, "For typical online transaction processing."},
        {PERF_PROF2_NAME, "OLTP High"},
        {PERF_PROF2_DESC, "For very active online transaction processing."},
        {PERF_PROF3_NAME, "Data Warehouse"},
        {PERF_PROF3_DESC, "For applications with inquiries into large data warehouses."},
        {PERF_PROF4_NAME, "Batch Sequential"},
        {PERF_PROF4_DESC, "For batch applications involving large volumes of data."},
        {PERF_PROF5_NAME, "Document Archival"},
        {PERF_PROF5_DESC, "For document archival applications."},
        {PERF_PROF6_NAME, "Space Only"},
        {PERF_PROF6_DESC, "No Performance Data is Considered"},
        
        
        {PERF_TEXT_NAME_DESCRIPTION, "Enter a name for the new profile. A description is optional."},
        {PERF_TITLE_NAME_STEP, "Name and Description"},
        {PERF_TITLE_SELECTVOL_STEP, "Select Volumes"},
        {PERF_TEXT_SELECTVOL, "Select one or more volumes whose performance data will be used as the basis for the workload profile."},
        {PERF_LABEL_DEVICE, "Device:"},
        {PERF_LABEL_AVAILABLE_VOLUMES, "Available volumes:"},
        {PERF_LABEL_SELECTED_VOLUMES, "Selected volumes:"},
        {PERF_TITLE_REVIEW_STEP, "Review Profile Results"},
        {PERF_TEXT_RESULT_REVIEW_NEW, "Below are the performance results from the volumes you selected. These values constitute the workload profile. You can edit any of these values here if you wish. The quality rating shows an overall indication of the quality of the data sample used to generate the profile"},
        {PERF_TEXT_RESULT_REVIEW_EXISTING, "Below are the performance results from the existing profile you selected. These values constitute the workload profile. You can edit any of these values here if you wish. The quality rating shows an overall indication of the quality of the data sample used to generate the profile"},
        {PERF_LABEL_QUALITY_SUBTITLE, "Quality Rating"},
        {PERF_LABEL_DATA_QUALITY, "Data quality:"},
        {PERF_TEXT_QUALITY_NOT_APPLY, "(not applicable to existing profile data)"},
        {PERF_TITLE_PEAK_ACTIVITY_STEP, "Peak Activity Periods"},
        {PERF_TEXT_PEAK_ACTIVITY, "Specify the dates and optionally the time range to use for each day. The default is set to use the previous months's data. You can also choose to use all of the existing performance data. The volume data from these dates will be used as the model for creating the workload profile"},
        {PERF_TEXT_TIME_OPTION, "Due to potential time zone differences, you must also select the desired time reference of the dates and times you are entering."},
        {PERF_USE_ALL_PERF_DATA, "Use all available performance data"},
        {PERF_LABEL_START_DATE, "Start date:"},
        {PERF_LABEL_END_DATE, "End date:"},
        {PERF_TITLE_WARNING, "Warning"}, 
        {PERF_TITLE_IN_PROGRESS, "In Progress..."}, 
        {PERF_TEXT_ANALYZE_IN_PROGRESS, "Please wait while the workload profile is generated."},
        {PERF_TITLE_INSTRUCTION_STEP, "Welcome to the Workload Profile Wizard"},
        {PERF_TEXT_INSTRUCTION, "The wizard will guide you through the creation of a workload profile. Workload profiles are used by features that require a model for performance data. For example, the SAN Planner utilizes a workload profile as part of its analysis."},
        {PERF_TITLE_CREATE_METHOD_STEP, "Creation Method"},
        {PERF_TEXT_CREATE_METHOD, "Choose how you would like to create the new profile."},
        {PERF_TEXT_CREATE_NEW_PROFILE, "Create profile from volume performance data."},
        {PERF_TEXT_CREATE_EXIST_PROFILE, "Create the profile using an existing profile"},
        {PERF_TEXT_SPECIFY_PROFILE_INFO, "You will be asked to specify volumes and peak activity periods from which to extract the profile data."},
        {PERF_LABEL_PROFILE_NAME, "Profile name:"},
        {PERF_TITLE_CREATE_PROFILE_STEP, "Ready to create profile"},
        {PERF_TEXT_CREATE_PROFILE, "That is all of the information needed to create the workload profile. Click the Finish button to create the profile or click the Cancel button if you do not wish to create the suggested profile."},
        
        
        {PERF_COL_VOLUME_ID, "Volume ID"},
        {PERF_COL_SUBSYSTEM_ID, "Subsystem"},
        {PERF_COL_SUBSYSTEM_NAME, "Subsystem Name"},
        {PERF_COL_LCU, "LCU"},
        {PERF_COL_TYPE, "Type"},
        {PERF_COL_SIZE, "Size"},
        {PERF_COL_UNIT, "Unit"},
        {PERF_COL_ASSIGNMENT, "Assignment"},
        
        {PERF_WP_DELETE_CONFIRM, "Are you sure you want to delete the following Workload Profiles?"},
        
        {PERF_TEXT_VOLUME_FORMAT_FB, "FB"},
        {PERF_TEXT_VOLUME_FORMAT_CKD, "CKD"},
        {PERF_TEXT_VOLUME_FORMAT_OTHER, "Other"},
        {PERF_TEXT_ADD_BUTTON, "Add"},
        {PERF_TEXT_ADD_ALL_BUTTON, "Add All"},
        {PERF_TEXT_REMOVE_BUTTON, "Remove"},
        {PERF_TEXT_REMOVE_ALL_BUTTON, "Remove All"},
        {PERF_LABEL_UNITS_GB, "GB"},
        {PERF_TEXT_VOLUME_UNIT_CYL, "cyl"},
        
        
        {PERF_INVALID_START_END_TIME, "End time must be equal or later then start time."},
        {PERF_INVALID_START_END_DATE, "End date must be equal or later than start date."},
        {PERF_INVALID_TIME_PERIOD, "Time period value out of range."},
        {PERF_INVALID_READ_WRITE_TOTAL, "Total of the Read/Write performance attributes must be 100."},
        
        {PERF_HOURS, "Hours"},
        {PERF_DAYS, "Days"},
        {PERF_WEEKS, "Weeks"},
        {PERF_MONTHS, "Months"},
       	{PERF_DAILY, "Daily"},
        {PERF_WEEKLY, "Weekly"},
        {PERF_MONTHLY, "Monthly"},
        
        {PERF_SUNDAY, "Sunday"},
        {PERF_MONDAY, "Monday"},
        {PERF_TUESDAY, "Tuesday"},
        {PERF_WEDNESDAY, "Wednesday"},
        {PERF_THURSDAY, "Thursday"},
        {PERF_FRIDAY, "Friday"},
        {PERF_SATURDAY, "Saturday"},
        
        {PERF_ALERT_CONFIG_SAVED, "{0} was saved."},
        
       	{PERF_SUBMITTED_ONE, "{0} submitted.  Would you like to view the job status now?"},
       	{PERF_SUBMITTED_TWO, "{0} {1} submitted.  Would you like to view the job status now?"},
       	{PERF_NOTICE, "Notice"},
       	
       	{PERF_STORAGE_SUBSYSTEMS, "Storage Subsystems"},
       	{PERF_SUBSYSTEM_PERF_MONITOR, "Subsystem Performance Monitor"},
       	{PERF_SUBSYSTEM_PERF_MONITORS, "Subsystem Performance Monitors"},
       	{PERF_SUBSYSTEM_PERF_ALERT_CFG, "Subsystem Performance Alert Configuration"},
       	{PERF_SUBSYSTEM_PERF_ALERT_CFGS, "Subsystem Performance Alert Configurations"},
       	
       	{PERF_AVAILABLE_SUBSYSTEMS, "Available subsystems:"},
        {PERF_SELECTED_SUBSYSTEMS, "Selected subsystems:"},
        
        {PERF_SAMPLING_AND_SCHEDULING, "Sampling and Scheduling"},
        {PERF_SCHEDULING, "Scheduling"},
        {PERF_RUN_NOW, "Begin immediately"},
        {PERF_RUN_NOW_TEXT, "Data Collection will begin as soon as you save this monitoring profile."},
        {PERF_RUN_LATER, "Schedule to begin later"},
        {PERF_RUN_LATER_TEXT, "Specify exactly when data collection should start."},
        {PERF_RECURRING_TASK, "This is a recurring task"},
        {PERF_RECURRING_TASK_TOOLTIP_TEXT, "This option is unavailable because the data collection duration is set to continue indefinitely."},
		{PERF_RECURRING_INTERVAL, "Recurrence interval:"},
		{PERF_REPEAT_ON_DAYS, "Include only certain days of the week"},
		{PERF_SAMPLING, "Sampling"},
		{PERF_FREQUENCY, "Frequency:"},
        {PERF_GATHER_DATA, "Gather data every"},
        {PERF_MINUTES, "minutes"},
        {PERF_ADVANCED, "Advanced..."},
        {PERF_DURATION, "Duration:"},
        {PERF_GATHER_DATA_TEXT, "Continue gathering data for"},
        {PERF_CONTINUE_INDEFINITELY, "Continue indefinitely"},

        {PERF_ADVANCED_DIALOG_TITLE, "Sampling and Scheduling - Advanced..."},
        {PERF_MONITOR_FAILED, "Monitor Failed"},
        {PERF_UNABLE_TO_GATHER_DATA, "If the performance monitor was unable to collect data, select one of the following options:"},
        {PERF_CONTINUE_AND_KEEP_GATHER_DATA, "Continue running the performance monitor to collect data for subsequent intervals"},
        {PERF_SEND_ALERT_EVERYDAY, "Send daily alerts after the following number of consecutive failures to collect data:"},
        {PERF_STOP_MONITOR_AND_SEND_ALERT, "Stop the performance monitor after the following number of consecutive failures to collect data:"},
        {PERF_SEND_ALERT_NOTIFICATION, "An alert notification is sent when the performance monitor is stopped."},        
        {PERF_TITLE_SELECT_SUBSYSTEM, "Select Storage Subsystem"},
        {PERF_LABEL_INTERVAL_LENGTH, "Interval length:"},
        {PERF_TEXT_INTERVAL_LENGTH, "Gathered performance data will represent averages over this interval."},
        {PERF_TEXT_FREQUENCY_DESCRIPTION, "The frequency may be set greater than or equal to the interval length.  If the frequency is larger than the interval length, not every sample gathered will be saved in the TPC database, saving disk space.  However, every sample that contains a constraint violation will be saved regardless."},
        {PERF_TEXT_FREQUENCY, "Sample data will be saved every"},
  
        {PERF_SWITCHES,"Switches"},
        {PERF_SWITCH_PERF_MONITORS,"Switch Performance Monitors"},
        {PERF_SWITCH_PERF_ALERT_CFG,"Switch Performance Alert Configuration"},
        {PERF_SWITCH_PERF_ALERT_CFGS,"Switch Performance Alert Configurations"},
        {PERF_AVAILABLE_SWITCHES,"Available switches:"},
        {PERF_SELECTED_SWITCHES,"Selected switches:"},        
        {PERF_SWITCH_REPORTS,"Switch Performance"},
        {MNEMONIC_NONE,""},
        {PERF_MNEMONIC_AVAILABLE_DEVICES,"A"}, 
        {PERF_MNEMONIC_SELECTED_DEVICES,"S"},
        {PERF_SUBSYSTEM_ALERT,"Storage Subsystem Alert"},
        {PERF_SUBSYSTEM_ALERTS,"Storage Subsystem Alerts"},
        {PERF_ALERT, "Alert"},
        {PERF_SUPPRESS_ALERT_TEXT, "Suppress alerts when Sequential I/O exceeds"},
        {PERF_PERCENT, "%"},
        {PERF_WARNING_STRESS,"Warning Stress"},
        {PERF_CRITICAL_STRESS,"Critical Stress"},
        {PERF_WARNING_IDLE,"Warning Idle"},
        {PERF_CRITICAL_IDLE,"Critical Idle"},
        {PERF_UNITTYPE_UNKNOW,"Unknown unit"},
        {PERF_UNITTYPE_COUNT,"Counts"},
        {PERF_UNITTYPE_OPS,"Operations"},
        {PERF_UNITTYPE_KB,"KB"},
        {PERF_UNITTYPE_PKS,"Frames"},
        {PERF_UNITTYPE_SEC,"Seconds"},
        {PERF_UNITTYPE_MS,"Milliseconds"},
        {PERF_UNITTYPE_CNT_PER_SEC,"Counts per Seconds"},
        {PERF_UNITTYPE_OPS_PER_SEC,"Operations per Seconds"},
        {PERF_UNITTYPE_KB_PER_SEC,"KB per Seconds"},
        {PERF_UNITTYPE_MB_PER_SEC,"MB per Seconds"},
        {PERF_UNITTYPE_PKS_PER_SEC,"Frames per Seconds"},
        {PERF_UNITTYPE_MS_PER_OP,"Milliseconds per Operations"},
        {PERF_UNITTYPE_KB_PER_OP,"KB per Operations"},
        {PERF_UNITTYPE_PERCENT,"Percent"},
        {PERF_UNITTYPE_MICSEC,"Microseconds"}, 
        {PERF_TRIGGERING_CONDITION,"Triggering-Conditon"},
        {PERF_CONDITION,"Condition:"},
        {PERF_VALUE_UNITS,"Value Units:"},
        {PERF_DISK_UTILIZATION_PERCENTAGE,"Disk utilization percentage exceeded"},
        {PERF_TOTAL_BACKEND_IO_RATE,"Total back-end I/O rate exceeded"}, 
        {PERF_TOTAL_BACKEND_DATA_RATE,"Total back-end data rate exceeded"},
        {PERF_OVERALL_BACKEND_RESPONSE_TIME,"Overall back-end response time exceeded"},
        {PERF_TOTAL_IO_RATE,"Total I/O rate exceeded"},
        {PERF_TOTAL_DATA_RATE,"Total data rate exceeded"},
        {PERF_NON_VOLATILE_STORAGE_FULL,"Non volatile storage full exceeded"},
        
        
        {PERF_TITLE_THRESHOLD_VALUE_NOT_SPECIFIED,"GPC00401E"},
        {PERF_DESCRIPTION_WARNING_STRESS,"The boundary value for the warning stress level."},
        {PERF_DESCRIPTION_CRITICAL_STRESS,"The boundary value for the critical stress level."},
        {PERF_DESCRIPTION_WARNING_IDLE,"The boundary value for the warning idle level."},
        {PERF_DESCRIPTION_CRITICAL_IDLE,"The boundary value for the critical idle level."},
                
        {PERF_TITLE_PERFORMANCE_ALERT,"Performance Alert"},
        {PERF_TOTAL_FRONTEND_OPS_RATE,"Total Frontend Ops Rate"},
        {PERF_TOTAL_FRONTEND_DATA_RATE,"Total Frontend Data Rate"},
        {PERF_OVERALL_FRONTEND_RESP_TIME,"Overall Frontend Response Time"},
        {PERF_ERROR_FRAME_RATE,"Error Frame Rate"},
        {PERF_LINK_FAILURE_RATE,"Link Failure Rate"},
        {PERF_TOTAL_PACKET_RATE,"Total Frame Rate"},
        {PERF_NODE_VOLUME_PERFORMANCE,"Volume Performance Advisor"},
    	{PERF_TITLE_VPA_INSTRUCTION_STEP, "Welcome to the Volume Performance Advisor"},
    	{PERF_TEXT_VPA_INSTRUCTION_1, "The Volume Performance Advisor (VPA) is a tool which allows storage administrators to perform intelligent data placement for ESS subsystems based on the performance characteristics of their storage environment."},
    	{PERF_TEXT_VPA_INSTRUCTION_2, "The VPA advises you on the location and size of new volumes to be created, and helps to balance the I/O workload across different storage subsystems and the various components within them, to avoid creating performance bottlenecks for both the existing and the new storage allocated to the subsystems.  It does this by using both the estimated performance characteristics of new volumes to be allocated, called workload profiles, as well as the historical performance information of existing volumes that is gathered from the storage systems by the performance data collectors."},
    	{PERF_TEXT_VPA_INSTRUCTION_3, "At the end of this wizard, the VPA will recommend volumes to allocate. You can then either accept or reject the recommendations."},
    	{PERF_BUTTON_START_VPA, "Start Volume Performance Advisor"},
    	{PERF_TITLE_VPA_WIZARD, "Volume Performance Advisor Wizard"},
    	{PERF_TOOLTIP_START_VPA, "Start Volume Performance Advisor"},
    	{PERF_TITLE_SUBSYSTEM_STEP, "Storage Subsystems"},
    	{PERF_TEXT_SUBSYSTEM, "Select the subsystems that you wish to include in the analysis and recommendation."},
    	{PERF_LABEL_AVAILABLE_SUBSYSTEM, "Available subsystems:"},
    	{PERF_LABEL_SELECTED_SUBSYSTEM, "Selected subsystems:"},
    	{PERF_TITLE_VPA_VOLUME_SIZE_STEP, "Volume Properties"},
    	{PERF_TEXT_VPA_VOLUME_SIZE, "Indicate the desired constraints for the new volume(s). You can enter exact volume sizes and quantity. However, allowing the advisor to use a range of values may yield to better analysis results."},
    	{PERF_TEXT_EXACT_VALUE, "Use exact values"},
    	{PERF_TEXT_RANGE_VALUE, "Use a range of values"},
    	{PERF_TEXT_RANGE_SIZE, "Use a range of volume sizes"},
    	{PERF_TEXT_RANGE_QUANTITY, "Use a range of the quantity of volumes created"},
    	{PERF_LABEL_QUANTITY, "Quantity:"},
    	{PERF_LABEL_SIZE, "Size:"},
    	{PERF_LABEL_UNIT, "Units:"},
    	{PERF_LABEL_TOTAL_SPACE_VOLUMES, "Total space required for all volumes (GB):"},
    	{PERF_LABEL_MIN_SIZE_VOLUME, "Minimum size (GB):"}, 
    	{PERF_LABEL_MAX_SIZE_VOLUME, "Maximum size (GB):"},
    	{PERF_LABEL_MIN_NUMBER_VOLUME, "Minimum number:"},
    	{PERF_LABEL_MAX_NUMBER_VOLUME, "Maximum number:"},
    	{PERF_TITLE_HOST_ATTACH_STEP, "Select Host Attachments"},
    	{PERF_TEXT_HOST_ATTACH_1, "Selecting host attachments is optional.  The host attachments you select here will be used to ensure that the recommended volumes can actually be assigned to the selected host(s)."},
    	{PERF_TEXT_HOST_ATTACH_2, "If you do not select host attachments, any volumes created will be allocated but not assigned to a host."},
    	{PERF_TEXT_HOST_ATTACH_3, "Note: you may need to update the zoning configuration for your SAN so that the selected host(s) and volume(s) can communicate. "},
    	{PERF_LABEL_AVAILABLE_HOST_ATTACH, "Available host attachments:"},
    	{PERF_LABEL_SELECTED_HOST_ATTACH, "Selected host attachments:"},
    	{PERF_TITLE_HOST_PORT_ACTIONS, "Host Port Actions"},
    	{PERF_TEXT_HOST_PORT_ACTIONS_1, "Some of the host ports that you have selected, shown in the table below, are not defined on all of the selected ESS subsystems. You can allow these host ports to be defined on necessary ESS subsystems.  Your actions here will not modify any zoning definitions."},
    	{PERF_TEXT_HOST_PORT_ACTIONS_2, "If you leave the checkbox unselected, these ESS subsystems will be excluded from the analysis."},
    	{PERF_TEXT_ALLOW_DEFINE_HOST_PORT, "Allow the Advisor to define these host ports on the necessary ESS subsystems."},
    	{PERF_COL_MISSING_HOST_PORTS, "Missing Host Ports"},
    	{PERF_TITLE_VAP_PROFILE_STEP, "Select Workload Profile"},
    	{PERF_TEXT_VAP_PROFILE, "Choose a workload profile that is representative of how the new volumes will be used."},
    	{PERF_TITLE_EXIST_VOLUME_STEP, "Existing Volume Usage"},
    	{PERF_TEXT_EXIST_VOLUME, "The Volume Performance Advisor can consider existing volumes that have been allocated but not assigned to a host."},
    	{PERF_TEXT_WARNING_DATA_LOSS, "Warning: When selecting this option, the Advisor will assume that all currently unassigned volumes are not in use, and may recommend the reuse of these volumes.  This means that potential data loss could result (e.g., for unassigned volumes that are in use as replication targets)."},
    	{PERF_TEXT_INCLUDE_UNASSIGN, "Include unassigned volumes in the recommendation"},
    	{PERF_VPA_INVALID_MAX_SIZE_VOLUME, "Maximum size can't less than 0.1G or larger than Total Space."},
    	{PERF_VPA_INVALID_MIN_NUMBER_VOLUME, "Minimum number can't be zero."},
    	{PERF_VPA_INVALID_MAX_NUMBER_VOLUME, "Maximum number can't be zero."},
    	{PERF_VPA_INVALID_VOLUME_SIZE, "You have selected an invalid volume size. Size values must be in increments of 100 MB."},
    	{PERF_TITLE_COMPONENTS_NEW_VOLUMES_STEP, "Subsystem Components for New Volumes"},
    	{PERF_TEXT_COMPONENTS_NEW_VOLUMES, "You may manually remove any subsystem components that you do not wish to consider in the analysis."},
    	{PERF_LABEL_AVAILABLE_SUBCOMPONENTS, "Available subcomponents:"},
    	{PERF_LABEL_SELECTED_SUBCOMPONENTS, "Selected subcomponents:"},
    	{PERF_LABEL_STORAGE_TYPE, "Storage type:"},
    	{PERF_LABEL_AVAILABLE_CAPACITY, "Available capacity:"},
    	{PERF_LABEL_AVAILABLE_PERFORMANCE, "Available performance:"},
    	{PERF_LABEL_RAID_NONE, "None"},
    	{PERF_LABEL_RAID_JBOD, "JBOD"},
    	{PERF_LABEL_RAID_0, "RAID 0"},
    	{PERF_LABEL_RAID_1, "RAID 1"},
    	{PERF_LABEL_RAID_3, "RAID 3"},
    	{PERF_LABEL_RAID_5, "RAID 5"},
    	{PERF_LABEL_RAID_6, "RAID 6"},
    	{PERF_LABEL_RAID_10, "RAID 10"},
    	{PERF_LABEL_UNKNOWN, "Unknown"},
    	{PERF_LABEL_UNITS_MB, "MB"},
    	{PERF_LABEL_UTILIZED_HIGH, "High ({0}% utilized)"},
    	{PERF_LABEL_UTILIZED_MODERATE, "Moderate ({0}% utilized)"},
    	{PERF_LABEL_UTILIZED_LOW, "Low ({0}% utilized)"},
    	{PERF_TEXT_ALL_SUBSYSTEMS, "All Subsystems"},
    	{PERF_TEXT_CLUSTER, "Cluster {0}"},
    	{PERF_TEXT_DEVICE_ADAPTER_PAIR, "Device Adapter Pair {0}"},
    	{PERF_TEXT_DISKGROUP, "Disk Group {0}"},
    	{PERF_TEXT_DISKGROUP_DISK, "Disk Group {0} Disk {1}"},
    	{PERF_TEXT_NOT_APPLICABLE, "n/a"},
    	{PERF_TITLE_ANALYSIS_SETTINGS_STEP, "Analysis Settings"},
    	{PERF_LABEL_TOTAL_SPACE_REQUIRED, "Total space required (GB):"},
    	{PERF_LABEL_CONSTRAIN, "Constrain:"},
    	{PERF_LABEL_TOTAL_NUMBER_VOLUMES, "Total number of volumes:"},
    	{PERF_LABEL_VOLUME_SIZE, "Volume Size(GB):"},
    	{PERF_LABEL_CONSIDER_ALLOCATED_VOL, "Consider allocated volumes:"},
    	{PERF_LABEL_ASSIGN_VOLUMES, "Assign volumes:"},
    	{PERF_LABEL_WORKLOAD_PROFILE, "Workload profile:"},
    	{PERF_LABEL_HOST_ATTACHMENTS, "Host attachments:"},
    	{PERF_TEXT_HOST_ATTACHMENTS, "Host attachments"},
    	{PERF_LABEL_SUBSYSTEM_COMPONENTS, "Subsystem components:"},
    	{PERF_TEXT_SUBSYSTEM_COMPONENTS, "Subsystem components"},
    	{PERF_TEXT_ANALYSIS_SETTINGS, "A summary of your choices is shown below. The volume recommendations will be shown on the next step based on these. Clicking Next here will only generate a recommendation, and will not initiate any actions on storage subsystems."},
    	{PERF_TEXT_SIZE, "Size"},
    	{PERF_TEXT_NUMBER, "Number"},
    	{PERF_TEXT_YES, "Yes"},
    	{PERF_TEXT_NO, "No"},
    	{PERF_LABEL_STORAGE_SUBSYSTEMS, "Storage subsystems:"},
    	{PERF_LABEL_AVAILABLE_SPACE_SYSTEMS, "Total space available in subsystem(s):"},
    	{PERF_LABEL_REQUIRED_SPACE, "Total space required by your selections:"},
    	{PERF_TITLE_RECOMMENDATIONS_STEP, "Volume Recommendations"},
    	{PERF_TEXT_RECOMMENDATIONS, "These recommendations are shown below."},
    	{PERF_LABEL_VOLUMES_CREATED_USED, "These volumes will be created/used:"},
    	{PERF_LABEL_DEFINE_HOST_PORTS, "These host ports will be defined:"},
    	{PERF_LABEL_ASSIGN_HOST_PORTS, "These host ports will be assigned:"},
    	{PERF_TEXT_ACCEPT_RECOMMENDATIONS, "Accept recommendations. The Volumes will be created."},
    	{PERF_TEXT_REJECT_RECOMMENDATIONS, "Reject recommendations. The recommendations will be discarded."},
    	{PERF_TEXT_VPA_CONTINUE, "Continue this wizard to generate an additional set of recommendations."},
    	{PERF_TEXT_VOLUME_NEW, "New"},
    	{PERF_TEXT_VOLUME_EXISTING, "Existing"},
    	{PERF_COL_VOLUME_STATE, "New/Existing"},
    	{PERF_COL_PREDICATED_PERFORMANCE, "Predicted Performance"},
    	{PERF_COL_COMPONENT_ID, "Component ID"},
    	{PERF_COL_CAPACITY_GB, "Capacity(GB)"},
    	{PERF_COL_STORAGE_TYPE, "Storage type"},
    	{PERF_TEXT_REQUIRED_FIELD_MISSING, "Required field(s) missing."},
    	{PERF_TEXT_UNITS, "Units"},
    	{PERF_RECOMMENDED_VOLUMES_TABLE, "Recommended volumes table"},
    	{PERF_DEFINE_HOST_PORTS_TABLE, "Define host ports table"},
    	{PERF_ASSIGN_HOST_PORTS_LIST, "Assign host ports list"},
    	{PERF_STORAGE_SUBSYSTEMS_TABLE, "Storage Subsystems table"},
        {PERF_TEXT_MAP_CONFIG_IN_PROGRESS, "Please wait while the new configuration map is generated."},
        {PERF_TEXT_ADVISE_IN_PROGRESS, "Please wait while the LUN Advisor analysis is generated."},
        {PERF_TEXT_VOLUMES_WIZARD_FINISHED, "The Volume Performance Advisor Wizard is finished. The Job for creating Volumes can be viewed under Disk Manager->Monitor->Jobs."},
        {PERF_TEXT_VPA_NO_PERF_DATA_WARNING, "Following subsystems have no performance data, if selected, the resulting advise may not accurate."},
        
        {PERF_SUBSYSTEM_ID_LABEL, "Subsystem"},
        {PERF_TIME_LABEL, "Time"},
        {PERF_COMPONENT_ID_LABEL, "Component"},
        {PERF_METRIC_LABEL, "Metric"},
        {PERF_MEASURED_VALUE_LABEL, "Measured Value"},
        {PERF_BOUNDARY_TYPE_LABEL, "Type"},
        {PERF_CRITICAL_STRESS_LABEL, "Critical Stress"},
        {PERF_WARNING_STRESS_LABEL, "Warning Stress"},
        {PERF_CRITICAL_IDLE_LABEL, "Critical Idle"},
        {PERF_WARNING_IDLE_LABEL, "Warning Idle"},
        {PERF_VOLUME_ID_LABEL, "Volume ID"},
        {PERF_AFFECTED_HOSTS_LABEL, "Affected Hosts"},
        
        {PERF_INTERVAL_LABEL, "Interval"},
        {PERF_CONT_TOTAL_IO_RATE_LABEL, "Controller Total I/O Rate"},
        {PERF_CONT_TOTAL_DATA_RATE_LABEL, "Controller Total Data Rate"},
        {PERF_CONT_NVS_FULL_PERCENT_LABEL, "Controller NVS Full Percentage"},
        {PERF_CONT_CACHE_HOLD_LABEL, "Controller Cache Holding Time"},
        {PERF_ARRAY_TOTAL_IO_RATE_LABEL, "Array Total I/O Rate"},
        {PERF_ARRAY_TOTAL_DATA_RATE_LABEL, "Array Total Data Rate"},
        {PERF_ARRAY_TOTAL_RESPONSE_TIME_LABEL, "Array Total Response Time"},
        {PERF_ARRAY_TOTAL_Disk_UTIL_LABEL, "Array Total Disk Utilization"},
        {PERF_PORT_TOTAL_IO_RATE_LABEL, "Port Total I/O Rate"},
        {PERF_PORT_TOTAL_PKT_RATE_LABEL, "Port Total Frame Rate"},
        {PERF_PORT_TOTAL_DATA_RATE_LABEL, "Port Total Data Rate"},
        {PERF_PORT_TOTAL_RESPONSE_TIME_LABEL, "Port Total Response Time"},
        {PERF_PORT_ERROR_FRAME_RATE_LABEL, "Port Error Frame Rate"},
        {PERF_PORT_LINK_FAIL_LABEL, "Port Link Fail Rate"},
        {PERF_CONTROLLER_ID_LABEL, "Controller"},
        {PERF_IO_GROUP_ID_LABEL, "I/O Group"},
        {PERF_ARRAY_ID_LABEL, "Array"},
        {PERF_NODE_ID_LABEL, "Module/Node"},
        {PERF_MDISK_GROUP_ID_LABEL, "Managed Disk Group"},
        {PERF_VOLUME_ID_LABEL, "Volume"},
        {PERF_MDISK_ID_LABEL, "Managed Disk"},
        {PERF_PORT_ID_LABEL, "Port"},
        {PERF_SWITCH_ID_LABEL, "Switch"},
        {PERF_VIOLATION_DETAILS_LABEL, "Violation Details"},
        {PERF_SUBSYSTEM_LABEL, "Subsystem"},
        {PERF_COMPONENT_LABEL, "Component"},
        {PERF_VOLUMES_LABEL, "Volumes"},
        {PERF_SHOW_ALL_VOLUMES_LABEL, "Show all volumes associated with target subsystem and component"},
        {PERF_SHOW_ACTIVE_VOLUMES_LABEL, "Show only the most active volumes associated with target subsystem and component, as determined by the target metric"},
        {PERF_MAX_VOLUMES_LABEL, "Maximum number of volumes to show"},
        {PERF_PERFORMANCE_DATA_LABEL, "Performance Data"},
        {PERF_NO_PERFORMANCE_DATA_LABEL, "Do not show any performance data"},
        {PERF_HISTORIC_PERFORMANCE_DATA_LABEL, "Show historic performance data for volumes"},
        {PERF_TIMESTAMP_LABEL, "Timestamp"},
        {PERF_AFFECTED_VOLUMES_LABEL, "Affected Volumes: "},
        {PERF_SWITCH_LABEL, "Switch"},
        {PERF_PORT_LABEL, "Port"},
        {PERF_LABEL_LABEL, "Label"},
        {PERF_COMPONENT_LABEL_LABEL, "Component"},
        {PERF_WIZARD_CANCELED_WARNING, "If you cancel out of this wizard, all of the data will be lost. Do you want to continue?"},
        {PERF_WWPN, "WWPN"},
        {PERF_SLOT, "Slot"},
        {PERF_INDEX, "Index"},
        {PERF_SUMMATION_LEVEL, "Summation Level"},
        {PERF_DISPLAY_LATEST_PERF_DATA, "Display latest performance data"},
        {PERF_DISPLAY_HISTORIC_PERF_DATA_ABS_TIME, "Display historic performance data using absolute time"},
        {PERF_DISPLAY_HISTORIC_PERF_DATA_REL_TIME, "Display historic performance data using relative time"},
        {PERF_DISPLAY_HISTORIC_PERF_DATA_DAYS_AGO, "days ago until now"},
        
        		
        {PERF_PROVISIONING_PROFILES_LABEL, "Provisioning Profiles"},
        {PERF_PROVISIONING_PROFILE_CREATE_LABEL, "Create Provisioning Profile"},
        {PERF_PROVISIONING_PROFILE_DELETE_TITLE, "Delete Provisioning Profile"},
        {PERF_PROVISIONING_PROFILE_DELETE_CONFIRM, "Are you sure you want to delete the following Provisioning Profiles?"},
        {PERF_PROVISIONING_PROFILE_WIZARD_LABEL, "Provisioning Profile Wizard"}, 
        {PERF_PROVISIONING_PROFILE_WELCOME_LABEL, "Welcome to the Provisioning Profile Wizard"},
        {PERF_PROVISIONING_PROFILE_WELCOME_TEXT, "The wizard will guide you through the creation of a Provisioning Profile. Provisioning Profiles are used by features that require a model for volume, multipathing, and zoning requirements. For example, the SAN Planner utilizes a replication profile as part of its analysis."},   
        {PERF_PROVISIONING_PROFILE_CREATE_NEW_LABEL, "Create the profile without using an existing profile"},
        {PERF_PROVISIONING_PROFILE_CREATE_NEW_TEXT, "You will be asked to specify the volume size and redundancy, multipathing and zoning requirements."}, 
        
        {PERF_NODE_SRG_MANAGEMENT, "Storage Resource Group Management"},
        {PERF_LABEL_STORAGE_RESOURCE_GROUP,"Storage Resource Group"},
        {PERF_LABEL_STORAGE_RESOURCE_GROUPS,"Storage Resource Groups"},
        {PERF_LABEL_CREATE_STORAGE_RESOURCE_GROUP,"Create Storage Resource Group"},
        {PERF_COL_SRG_NAME,"Storage Resource Group Name"},
        {PERF_COL_STATE,"State"},
        {PERF_LABEL_EDIT_SRG, "Edit Storage Resource Group"},
        {PERF_TITLE_DELETE_SRG,"Delete Storage Resource Group"},
        {PERF_TEXT_DELETE_SRG_CONFIRM, "Are you sure you want to delete the following Storage Resource Groups?"},
        
        {PERF_EMPTYNAME, "Profile name is a required field."},
        {PERF_DUPLICATENAME, "This profile name {0} is already in use."},
        {PERF_PROVISIONING_PROFILE_DESC, "A provisioning profile is used to model a common set of inputs for volume, multipath and zone provisioning that can be reused."}, 
        {PERF_PROVISIONING_PROFILE_VOLUME_SETTINGS_LABEL, "Volume Settings"},
        {PERF_PROVISIONING_PROFILE_PATH_SETTINGS_LABEL, "Path Settings"},
        {PERF_PROVISIONING_PROFILE_SECURITY_SETTINGS_LABEL, "Security Settings"},
        {PERF_PROVISIONING_PROFILE_ERROR_TITLE, "Provisioning Profile Error"},
        
        {PERF_ERROR_LABEL, "Submission failed"},
        {PERF_CAPACITYEND_ERROR, "The capacity division end value can not be greater then the total capacity value."},
        {PERF_GENERAL_ERROR, "The submission had illformed input data."},
        {PERF_CREATEZONE_ERROR, "The data provided for the zone creation policy is invalid."},
        {PERF_SETCAPACITYEND_ERROR, "The data provided for the volume capacity division end is invalid. Please provide a positive value greater than 0."},
        {PERF_SETCAPACITYSTART_ERROR, "The data provided for the volume capacity division start is invalid. Please provide a positive value greater than 0."},
        {PERF_TOTALCAPACITY_ERROR, "The data provided for the total capacity is invalid. Please provide a value greater than or equal to 1."},
        {PERF_NUMBERPATH_ERROR, "The data provided for the number of paths is invalid. Please provide a value between 2 and 32767"},
        {PERF_MAXZONEMEM_ERROR, "The data provided for the maximum number of zone members per zone is invalid. Please provide a integer value between 2 and 9999."},
        {PERF_MAXNUM_ERROR, "The data provided for the maximum number of zones is invalid. Please provide a integer value between 1 and 9999."},
        {PERF_LOWTOHIGH_ERROR, "The ending capacity must be greater than or equal to the starting capacity division number."},
        
        {PERF_LABEL_TITLE_INSTRUCTION_STEP, "Welcome to the Provisioning Profile Wizard"},
        {PERF_LABEL_INSTRUCTION_STEP, 
            "The wizard will guide you through the creation of a Provisioning Profile. Provisioning Profiles are used "
          + "by the SAN Planner by features that require a model for volume, multipathing and zoning requirements."},
        {PERF_MSG_NO_FABRIC_OR_ZOZESET_FOUND, "No Fabrics/Zonesets Found"},
        {PERF_TITLE_FABRIC_OR_ZOZESET_ERROR, "Fabrics/Zonesets Error"},
        {PERF_SUPPRESS_IO_RATE_ALERT_TEXT, "Suppress alerts when I/O Rate exceeds"},
        {PERF_SUPPRESS_WRITE_CACHE_DELAY_IO_RATE_ALERT_TEXT, "Suppress alerts when Write-Cache Delay I/O Rate exceeds"},
        {PERF_OPS_PER_SEC, "ops/s"},
        {PERF_LABEL_SEQUENTIAL_IO_FILTER, "Ignore triggering condition when the Sequential I/O Percentage exceeds"},
        {PERF_LABEL_BACKEND_READ_IO_RATE_FILTER, "Ignore triggering condition when the Back-end Read I/O Rate is less than"},
        {PERF_LABEL_BACKEND_WRITE_IO_RATE_FILTER, "Ignore triggering condition when the Back-end Write I/O Rate is less than"},
        {PERF_LABEL_TOTAL_BACKEND_IO_RATE_FILTER, "Ignore triggering condition when the Total Back-end I/O Rate is less than"},
        {PERF_LABEL_TOTAL_IO_RATE_FILTER, "Ignore triggering condition when the Total I/O Rate is less than"},
        {PERF_LABEL_WRITE_CACHE_DELAY_IO_RATE_FILTER, "Ignore triggering condition when the Write-cache Delay I/O Rate is less than"},
        {PERF_LABEL_UA_ALERT_SUPPRESSION_EVENT, "The alert can be suppressed to avoid generating too many alert log entries or too many actions, when the triggering condition is violated often. Suppressed alerts will still be visible in the constraint violation reports. "},        
        {PERF_LABEL_UA_ALERT_SUPPRESSION_TYPE, "To suppress the alert if the triggering condition is violated repeatedly in short succession for the same underlying cause, specify the length of time for which to suppress the alert."},        
        {PERF_BUTTON_CRIT_WARN_CONDITION, "Trigger alerts for both critical and warning conditions"},
        {PERF_BUTTON_CRIT_CONDITION, "Trigger alerts for critical conditions only"},
        {PERF_BUTTON_TRIGGER_NO_ALERTS, "Trigger no alerts"},
        {PERF_BUTTON_NO_SUPPRESS, "Do not suppress repeating alerts"},
        {PERF_BUTTON_SUPPRESS_PRE, "Suppress alerts unless the triggering condition has been violated continuously for a specified length of time"},
        {PERF_BUTTON_SUPPRESS_POST, "Suppress alerts if a repeat violation has occurred within a specified length of time after the initial violation of the triggering condition"},
        {PERF_LABEL_ALERT_SUPPRESSION, "Alert Suppression"},
        {PERF_LABEL_LENGTH_OF_TIME, "Length of time"},
        {PERF_LABEL_UA_FILTER, "When the triggering condition is ignored, no entries in the constraint violation report or the alert log will be generated and no actions will be triggered."},
        {PERF_LABEL_UA_COLL_FAILURE, "If the monitor did not fail, but was unable to gather new performance data"},
        {PERF_LABEL_CONTINUE_MON, "continue the monitor and keep trying to gather new performance data for subsequent intervals"},
        {PERF_LABEL_SEND_ALERT, "send an alert every day after the specified number of consecutive failures"},
        {PERF_LABEL_STOP_MON, "stop the monitor and send an alert after the specified number of failures"},
        {PERF_LABEL_CONSEC_FAILURES, "Number of consecutive failures: "},
        {PERF_THIN_PROVISIONING_PROFILES_LABEL, "Thin Provisioning Profiles"},
        {PERF_TITLE_CREATE_THIN_PROVISIONING, "Create Thin Provisioning Profile"},
        {PERF_LABEL_OVERALLOCATION_LIMIT_PERC, "Overallocation Limit (%):"},
        {PERF_LABEL_SPECIFY_SUBSYSTEM_SETTINGS, "Specify storage subsystem settings:"},
        {PERF_BUTTON_APPLY, "Apply"},
                        
        {PERF_LABEL_REAL_SIZE_PERC, "Real Size (%):"},
        {PERF_AUTO_EXPAND_LABEL, "Auto Expand:"},
        {PERF_GRAIN_SIZE_LABEL, "Grain Size (KB):"},
        {PERF_LABEL_WARNING_LEVEL_PERC, "Warning Level (%):"},
        {PERF_LOCKING_BEHAVIOR_LABEL, "Locking Behavior :"},
        {PERF_SPECIFY_DS8K_LABEL, "DS8000 series"},
        {PERF_SPECIFY_SVC_LABEL, "SAN Volume Controller, Storwize V7000, Storwize V7000U"},
        {PERF_SPECIFY_XIV_LABEL, "XIV system"},
        {PERF_SPACE_TYPE_LABEL, "Space-Efficiency Type"},
        {PERF_TRACK_SPACE_LABEL, "Track Space Efficient (TSE)"},
        {PERF_EXTENT_SPACE_LABEL, "Extent Space Efficient (ESE)"},
        {PERF_READ_ONLY_LABEL, "Read Only"},
        {PERF_NO_IO_LABEL, "No IO"},
        
        {PERF_TPP_DELETE_CONFIRM, "Are you sure you want to delete the following Thin Provisioning Profiles?"},
        {PERF_TITLE_DELETE_THIN_PROVISIONING, "Delete - Thin Provisioning Profile"},
        
        {PERF_LABEL_PORT_CONG_SEND_BNDW_FILTER, "Ignore triggering condition when Port Send Bandwidth Percentage is less than"},
        {PERF_LABEL_PORT_TOT_IO_RATE_FILTER, "Ignore triggering condition when Total Port I/O Rate is less then"}
    };
    
	/**
	 * Overrides the protected ListResourceBundle hook and widens it to public. The base class
	 * calls it the first time it needs its map, puts each row's key and value into that map, and
	 * afterwards answers lookups without calling it again. A null key or value in any row makes
	 * that load throw NullPointerException. When two rows share a key, the later row's value is
	 * kept. Otherwise row order does not matter, so rows need not follow the constants'
	 * declaration order.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy, so every bundle instance and any
		// direct caller see the same rows. A caller writing into it would change what bundles
		// built later load, so the result must be treated as read-only.
		return messageList;
	}

}
