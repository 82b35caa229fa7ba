/*
 * Supplies the text of user-interface messages about fabric agents and zoning through
 * java.util.ListResourceBundle. Unlike a bundle keyed by message id, the keys here are descriptive
 * names whose values equal those names, and the id a user sees appears only at the start of the
 * text. getContents hands the ResourceBundle machinery one static table of {key, text} rows, which
 * is read into its own map at the first lookup. Many texts hold numbered placeholders that the
 * caller fills with MessageFormat-style arguments in the order the texts expect.
 */
package com.syrerio.itsrm.xmsg.messages;

import java.util.ListResourceBundle;

/**
 * Loaded by passing CLASS_NAME to ResourceBundle.getBundle. Each lookup passes one of the key
 * constants below to getString, and a key missing from the table throws MissingResourceException.
 */
public class FabricUIErrorMessages extends ListResourceBundle {

    public static final String COPYRIGHT =
            "IBM Spectrum Control";

    /**
     * Must equal this class's fully qualified name to serve as the bundle base name; variants for
     * other locales are found by appending a suffix such as _de to it.
     */
    public static final String CLASS_NAME = "com.syrerio.itsrm.xmsg.messages.FabricUIErrorMessages";

	// DeviceServices
	public static final String FMSG_DeviceServices_unexpectedNull = "FMSG_DeviceServices_unexpectedNull";

	// Invalid state of agent removing
	public static final String FMSG_InBand_RemoveInvalidState = "FMSG_InBand_RemoveInvalidState";

	// Zone server save errors
	public static final String FMSG_SAVE_GENERAL_ERROR = "FMSG_SAVE_GENERAL_ERROR";

	/**
	 * The four save-failure keys around here take no arguments, so their texts read complete as
	 * returned by getString. The caller chooses among them by the cause of the failed save.
	 */
	public static final String FMSG_SAVE_INVALID_TOKEN_ERROR = "FMSG_SAVE_INVALID_TOKEN_ERROR";

	public static final String FMSG_SAVE_NOTAVAILABLE_ERROR = "FMSG_SAVE_NOTAVAILABLE_ERROR";

	public static final String FMSG_SAVE_LOCKED_ERROR = "FMSG_SAVE_LOCKED_ERROR";

	/**
	 *  Could not delete entity
	 */
	public static final String FMSG_DeleteMissing_UnableRemoveMsg = "FMSG_DeleteMissing_UnableRemoveMsg";
	public static final String FMSG_DeleteMissing_AgentStillInstalledMsg = "FMSG_DeleteMissing_AgentStillInstalledMsg";

	/**
	 * The text puts argument 0 right after "message_status=". An Integer 1500 passed through
	 * MessageFormat prints as 1,500 in an English locale, so a raw status code keeps its digits
	 * only if passed as a string.
	 */
	public static final String FMSG_OutOfBand_UnexpectedResponse = "FMSG_OutOfBand_UnexpectedResponse";

	/**
	 * Each forbidden character is wrapped in doubled single quotes, MessageFormat's escape for one
	 * literal apostrophe, so the text reads correctly only after MessageFormat formatting. The
	 * rules are stated as text only; nothing in this class checks a name against them.
	 */
	public static final String FMSG_FabricZoneFrame_BadCharZoneNameErrorMsg = "FMSG_FabricZoneFrame_BadCharZoneNameErrorMsg";

	/**
	 * Same rules and quoting as the zone-name row, with zone set in place of zone. Together with
	 * the alias row below, these three rows state one character list, so a change to it touches
	 * all three.
	 */
	public static final String FMSG_FabricZoneSetFrame_BadCharZoneSetNameErrorMsg = "FMSG_FabricZoneSetFrame_BadCharZoneSetNameErrorMsg";
	
	/**
	 * The text fills {0} with what follows "by" and {1} with what follows "since", in that order.
	 * A Date passed as {1} is printed by MessageFormat in the locale's default date-time form.
	 */
	public static final String FMSG_SAVE_LOCKED_BY_ERROR = "FMSG_SAVE_LOCKED_BY_ERROR";

	/**
	 * This text uses {0} twice, so one argument appears both after "by" and in the closing
	 * question. Arguments ("admin", "10:05") give "...configured by admin on this Fabric since
	 * 10:05. ... release the lock from user admin?".
	 */
	public static final String FMSG_SAVE_LOCKED_BY_ERROR_RESET_QUESTION = "FMSG_SAVE_LOCKED_BY_ERROR_RESET_QUESTION";

	public static final String FMSG_FabricZone_lockLost = "FMSG_FabricZone_lockLost";
	
	/**
	 * Takes the same two arguments in the same order as the locked-by rows above: {0} after "by"
	 * and {1} after "since".
	 */
	public static final String FMSG_FabricZoneNotebook_pingLockedByWarning = "FMSG_FabricZoneNotebook_pingLockedByWarning";

	public static final String FMSG_ZoneControl_DuplicateAliasName = "FMSG_ZoneControl_DuplicateAliasName";

	public static final String FMSG_ZoneControl_EmptyAliasName = "FMSG_ZoneControl_EmptyAliasName";

	public static final String FMSG_ZoneControl_BadCharAliasName = "FMSG_ZoneControl_BadCharAliasName";

	public static final String FMSG_ZoneControl_NumericalAliasName = "FMSG_ZoneControl_NumericalAliasName";
	public static final String FMSG_ZoneControl_AliasNotUniqueName = "FMSG_ZoneControl_AliasNotUniqueName";

	public static final String FMSG_ZoneControl_NoAliasMembers = "FMSG_ZoneControl_NoAliasMembers";

	/**
	 * {0} is the member limit. MessageFormat groups a number of 1000 or more, so 1024 would print
	 * as 1,024.
	 */
	public static final String FMSG_ZoneControl_MaxAliasMembers = "FMSG_ZoneControl_MaxAliasMembers";

	public static final String FMSG_ZoneControl_MaxAliases = "FMSG_ZoneControl_MaxAliases";

	/**
	 * Takes three ordered arguments: ("F1", 2, "z1, z2") gives "Fabric F1 has 2 zones with
	 * non-standard members: z1, z2.", while a List passed as the third would print with its
	 * brackets, as [z1, z2].
	 */
	public static final String FMSG_FabricZoneNotebook_NonStandardMembers = "FMSG_FabricZoneNotebook_NonStandardMembers";
	
	/**
	 * {0} is the zone set name in both this row and the renaming row below; neither row takes a
	 * second argument.
	 */
	public static final String FMSG_FabricZoneControl_DeletionOfActiveZSNotSupported = "FMSG_FabricZoneControl_DeletionOfActiveZSNotSupported";
	
	public static final String FMSG_FabricZoneControl_RenamingOfActiveZSNotSupported = "FMSG_FabricZoneControl_RenamingOfActiveZSNotSupported";

	public static final String FMSG_SAVE_CIMOM_CONNECTION_ERROR = "FMSG_SAVE_CIMOM_CONNECTION_ERROR";

	
	
	public static final String FMSG_FabricZone_ActiveMsgZCPanel = "FMSG_FabricZone_ActiveMsgZCPanel";

	public static final String FMSG_ZoneControl_CreateOrphanAliasW = "FMSG_ZoneControl_CreateOrphanAliasW";
	
	public static final String FMSG_ZoneControl_NoFabricWideLockWarning = "FMSG_ZoneControl_NoFabricWideLockWarning";
	
	public static final String FMSG_OutOfBand_DUP_Agent_WARNING = "FMSG_OutOfBand_DUP_Agent_WARNING";
	
	/**
	 * {0} is the fabric whose probe was submitted. The text is three literals joined at compile
	 * time, and the spaces between sentences sit at the end of one piece or the start of the next.
	 */
	public static final String FMSG_FabricZone_ZoneSetDataSourceProbeMessage = "FMSG_FabricZone_ZoneSetDataSourceProbeMessage";
	
	
	
	
	
    /**
     * Returns the static table itself. ListResourceBundle copies its rows into a private map on
     * first use, so later changes to the array would not reach a bundle already loaded.
     */
    @Override
    public Object[][] getContents()
    {
        return CONTENTS;
    }

    /**
     * Row order has no effect on lookup. A repeated key keeps only the later row's text in the
     * bundle's map, and a null in any row makes the first lookup throw NullPointerException.
     * Adding a message means adding a key constant above and a row here.
     */
    private static final Object[][] CONTENTS = {
		{ FMSG_DeviceServices_unexpectedNull, "BTASD1922E An error occurred while getting the information from device services." },
		{ FMSG_InBand_RemoveInvalidState, "BTASD1923E The agent {0} is currently {1}. It must be {2} in order to remove it." },
		{ FMSG_SAVE_GENERAL_ERROR, "BTASD1930E Unable to contact zone agent" },
		{ FMSG_SAVE_INVALID_TOKEN_ERROR, "BTASD1931E Unable to contact zoning agent. Token used for contacting zone agent is invalid." },
		{ FMSG_SAVE_NOTAVAILABLE_ERROR, "BTASD1932E Agent capable of configuring zoning could not be found on this Fabric" },
		{ FMSG_SAVE_LOCKED_ERROR, "BTASD1933E Zoning is already being configured on this Fabric. New zoning can not be done until agent is available again" },
		{ FMSG_DeleteMissing_UnableRemoveMsg, "BTASD1934E Unable to delete the selected entities." },
		{ FMSG_DeleteMissing_AgentStillInstalledMsg, "BTASD1935E The delete failed because an agent is still installed on the selected computer or configured in Data Agent or Inband Fabric Agent list." },
		{ FMSG_OutOfBand_UnexpectedResponse, "BTASD1936E Unexpected server response message_status= {0}." },
		{ FMSG_FabricZoneFrame_BadCharZoneNameErrorMsg,
			"BTASD1937E A zone name cannot contain the characters ''.'','' '',''%'',''*'' or ''!'' " +
			"in its name. Brocade zone names also cannot contain ''$'' nor ''-''. " +
			"The first character for a zone name must be alphanumeric. " +
			"Enter a new name for this zone." },
		{ FMSG_FabricZoneSetFrame_BadCharZoneSetNameErrorMsg,
			"BTASD1938E A zone set name cannot contain the characters ''.'','' '',''%'',''*'' or ''!'' " +
			"in its name. Brocade zone set names also cannot contain ''$'' nor ''-''. " +
			"The first character for a zone set name must be alphanumeric. " +
			"Enter a new name for this zone set." },

		{ FMSG_SAVE_LOCKED_BY_ERROR, "BTASD1939E Zoning is already being configured by {0} on this Fabric since {1}. " +
			"New zoning can not be done until agent is available again." },
		
		{ FMSG_SAVE_LOCKED_BY_ERROR_RESET_QUESTION, "BTASD1940E Zoning is already being configured by {0} on this Fabric since {1}." +
			" New zoning can not be done until agent is available again." + " Do you want to release the lock from user {0}?" },
		{ FMSG_FabricZone_lockLost, "BTASD1941E The lock for the zone control operations has been reset. Do you want to re-obtain the lock and continue zone operations?" },
		{ FMSG_FabricZoneNotebook_pingLockedByWarning, "BTASD1942E Zoning changes cannot be made at this time. Zoning for this fabric is currently locked by {0} since {1}." },
		{ FMSG_ZoneControl_DuplicateAliasName, "BTASD1943E An alias with the same name already exists. Enter a new name for this alias." },
		{ FMSG_ZoneControl_EmptyAliasName, "BTASD1944E The Alias name field must be filled in to create an alias." },
		
		{ FMSG_ZoneControl_BadCharAliasName,
			"BTASD1945E A alias name cannot contain the characters ''.'','' '',''%'',''*'' or ''!'' " +
			"in its name. Brocade alias names also cannot contain ''$'' nor ''-''. " +
			"The first character for an alias name must be alphanumeric. " +
			"Enter a new name for this alias." },
		
		{ FMSG_ZoneControl_NumericalAliasName, "BTASD1946E An alias name cannot begin with a number. Enter a new name for this alias." },
		{ FMSG_ZoneControl_AliasNotUniqueName, "BTASD1947E An alias, zone and/or zone set in the same configuration can not have the same name. Enter a new name." },
		{ FMSG_ZoneControl_NoAliasMembers, "BTASD1948E This alias does not contain any members. Add a member to this alias." },
		{ FMSG_ZoneControl_MaxAliasMembers, "BTASD1949E There are too many members selected. The maximum number of members allowed for this alias is {0}.Member(s) must be removed before you can continue." },
		{ FMSG_ZoneControl_MaxAliases, "BTASD1950E The zone configuration has the maximum number of aliases allowed. The maximum number of aliases is {0}. An existing alias must be deleted before a new one can be created." },
		{ FMSG_FabricZoneNotebook_NonStandardMembers, "BTASD1951E Fabric {0} has {1} zones with non-standard members: {2}. Zone and ZoneSet changes cannot be applied to zones with nonstandard members." },
		{ FMSG_FabricZoneControl_DeletionOfActiveZSNotSupported, "BTASD1952E Zone set {0} is active or in activation or deactivation pending status. Deletion of the zone set is not supported for this fabric. After commiting the deactivation, this zone set can be deleted in the next zone control session." },
		{ FMSG_FabricZoneControl_RenamingOfActiveZSNotSupported, "BTASD1953E Renaming of the active zone set is not supported for this fabric. Deactivate zone set {0} before attempting to rename it." },
		{ FMSG_SAVE_CIMOM_CONNECTION_ERROR, "BTASD1954E Zoning cannot be done because there is no connection to the SMI-S provider. Reason: {0} " },
		
		{ FMSG_FabricZone_ActiveMsgZCPanel, "BTASD2001W Zoning has changed on this fabric since the configuration panel was opened. You may need to run the Fabric discovery/probe again to get the zone information within IBM Spectrum Control synchronized with the fabric. Do you still want to make zoning changes?" },
		{ FMSG_ZoneControl_CreateOrphanAliasW, "BTASD2002W This alias is not assigned to any zones. This could result in an error when the zone configuration is applied later. Do you want to continue?." },
		{ FMSG_ZoneControl_NoFabricWideLockWarning, "BTASD2003W No exclusive fabric-wide lock is available on the switches for fabric {0}. Other users might be modifying the zoning configuration from outside of IBM Spectrum Control during your zoning operations." },
		{ FMSG_OutOfBand_DUP_Agent_WARNING, "BTASD2004W This Out Of Band Agent is already defined " +
			"with the same parameters. Would you like to save it anyway?" },
		{ FMSG_FabricZone_ZoneSetDataSourceProbeMessage, "BTASD3001I A probe job for fabric {0} has been submitted. " +
				"The inactive Zone Definition for this fabric will have the old Zone Definition until the probe job is complete." +
				" Wait a few minutes before working with Zone Definition for this fabric."},
		};
}
