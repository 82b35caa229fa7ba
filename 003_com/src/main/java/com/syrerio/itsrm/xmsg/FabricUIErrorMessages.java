/*
 * Supplies the fabric and zoning user-interface messages as a ListResourceBundle. Each public
 * String constant is a lookup key whose value equals its own name, and CONTENTS pairs that key
 * with its default English text. getContents hands the whole table to ListResourceBundle, which
 * builds its key map from it when it first needs a key. Each text begins with a message number
 * whose last letter marks an error (E, 1922 to 1954), a warning (W, 2001 to 2004) or information
 * (I, 3001). A text may hold MessageFormat-style placeholders such as {0}, which callers fill with
 * arguments in the order the text expects.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * External NLS Message Interface
 *
 */

public class FabricUIErrorMessages extends ListResourceBundle {
  /**
   * Holds a fixed product string; it has no row in CONTENTS, so it cannot be looked up as a
   * message.
   */
  public static final String COPYRIGHT = "Tivoli Storage Productivity Center"; //$NON-NLS-1$
  /**
   * Spells out this class's own fully qualified name, which is the base name a ResourceBundle
   * lookup for this bundle would use; moving or renaming the class without changing it leaves the
   * two out of step.
   */
  public static final String CLASS_NAME = "com.syrerio.itsrm.xmsg.FabricUIErrorMessages"; //$NON-NLS-1$

  /**
   * ListResourceBundle calls this to load the table, and it returns the shared static array
   * itself. Every row must hold a non-null key and non-null text, and if a key appears in two rows
   * only the later row's text is kept.
   */
  public Object[][] getContents() {
    return CONTENTS;
  }

  // numbering starts at 1922
  public static final String FMSG_DeviceServices_unexpectedNull = "FMSG_DeviceServices_unexpectedNull"; //$NON-NLS-1$
  /**
   * Text 1923E takes three arguments: {0} is the agent, {1} its current state and {2} the state it
   * must be in before it can be removed.
   */
  public static final String FMSG_InBand_RemoveInvalidState = "FMSG_InBand_RemoveInvalidState"; //$NON-NLS-1$

  /**
   * This key and the next three cover failures when zoning is saved: the zone agent cannot be
   * reached, the contact token is invalid, no capable agent is on the fabric, or zoning is already
   * in progress; none of their texts has a placeholder.
   */
  public static final String FMSG_SAVE_GENERAL_ERROR = "FMSG_SAVE_GENERAL_ERROR"; //$NON-NLS-1$
  public static final String FMSG_SAVE_INVALID_TOKEN_ERROR = "FMSG_SAVE_INVALID_TOKEN_ERROR"; //$NON-NLS-1$
  public static final String FMSG_SAVE_NOTAVAILABLE_ERROR = "FMSG_SAVE_NOTAVAILABLE_ERROR"; //$NON-NLS-1$
  public static final String FMSG_SAVE_LOCKED_ERROR = "FMSG_SAVE_LOCKED_ERROR"; //$NON-NLS-1$

  /**
   * Text 1934E has no placeholder; 1935E, on the next key, blames the failed delete on an agent
   * still installed or configured for the selected computer.
   */
  public static final String FMSG_DeleteMissing_UnableRemoveMsg = "FMSG_DeleteMissing_UnableRemoveMsg"; //$NON-NLS-1$
  public static final String FMSG_DeleteMissing_AgentStillInstalledMsg = "FMSG_DeleteMissing_AgentStillInstalledMsg"; //$NON-NLS-1$
  /**
   * The only argument, {0}, is the status value the server sent back.
   */
  public static final String FMSG_OutOfBand_UnexpectedResponse = "FMSG_OutOfBand_UnexpectedResponse"; //$NON-NLS-1$

  /**
   * The text states the zone naming rules shown to the user and contains single quotes. If it is
   * formatted through IntlMessageFormat, fixPattern doubles each lone quote (the leading '.'
   * becomes ''.'') so the quotes print literally instead of acting as MessageFormat quoting.
   */
  public static final String FMSG_FabricZoneFrame_BadCharZoneNameErrorMsg = "FMSG_FabricZoneFrame_BadCharZoneNameErrorMsg"; //$NON-NLS-1$

  /**
   * Same naming rules and single-quote handling as the zone-name text, worded for zone sets.
   */
  public static final String FMSG_FabricZoneSetFrame_BadCharZoneSetNameErrorMsg = "FMSG_FabricZoneSetFrame_BadCharZoneSetNameErrorMsg"; //$NON-NLS-1$

  /**
   * Text 1939E takes {0} for who holds the zoning lock and {1} for since when. Text 1940E, on the
   * next key, takes the same two arguments and repeats {0} in its closing question, which
   * MessageFormat allows.
   */
  public static final String FMSG_SAVE_LOCKED_BY_ERROR = "FMSG_SAVE_LOCKED_BY_ERROR"; //$NON-NLS-1$
  public static final String FMSG_SAVE_LOCKED_BY_ERROR_RESET_QUESTION = "FMSG_SAVE_LOCKED_BY_ERROR_RESET_QUESTION"; //$NON-NLS-1$

  /**
   * Text 1941E asks a yes-or-no question about obtaining the lock again and has no placeholder.
   */
  public static final String FMSG_FabricZone_lockLost = "FMSG_FabricZone_lockLost"; //$NON-NLS-1$

  // Warning for when zoning is locked by another user
  public static final String FMSG_FabricZoneNotebook_pingLockedByWarning = "FMSG_FabricZoneNotebook_pingLockedByWarning"; //$NON-NLS-1$

  // Validation for alias names
  public static final String FMSG_ZoneControl_DuplicateAliasName = "FMSG_ZoneControl_DuplicateAliasName"; //$NON-NLS-1$
  /**
   * Texts 1944E to 1946E, on this key and the next two, report an empty alias name, disallowed
   * characters and a leading digit; the bad-character text carries single quotes just as the
   * zone-name text does.
   */
  public static final String FMSG_ZoneControl_EmptyAliasName = "FMSG_ZoneControl_EmptyAliasName"; //$NON-NLS-1$
  public static final String FMSG_ZoneControl_BadCharAliasName = "FMSG_ZoneControl_BadCharAliasName"; //$NON-NLS-1$
  public static final String FMSG_ZoneControl_NumericalAliasName = "FMSG_ZoneControl_NumericalAliasName"; //$NON-NLS-1$
  
  /**
   * Text 1947E covers a name shared by any alias, zone or zone set in the same configuration, not
   * only a clash between aliases.
   */
  public static final String FMSG_ZoneControl_AliasNotUniqueName = "FMSG_ZoneControl_AliasNotUniqueName";

  // Validation for alias members
  public static final String FMSG_ZoneControl_NoAliasMembers = "FMSG_ZoneControl_NoAliasMembers"; //$NON-NLS-1$
  /**
   * Text 1949E takes {0}, the largest member count an alias may have; 1950E, on the next key,
   * takes {0}, the largest number of aliases a configuration may have.
   */
  public static final String FMSG_ZoneControl_MaxAliasMembers = "FMSG_ZoneControl_MaxAliasMembers"; //$NON-NLS-1$
  public static final String FMSG_ZoneControl_MaxAliases = "FMSG_ZoneControl_MaxAliases"; //$NON-NLS-1$

  /**
   * Text 1951E takes three arguments: {0} is the fabric, {1} a count of zones and {2} the
   * non-standard members.
   */
  public static final String FMSG_FabricZoneNotebook_NonStandardMembers = "FMSG_FabricZoneNotebook_NonStandardMembers"; //$NON-NLS-1$
  
  /**
   * Text 1952E takes {0}, the zone set that cannot be deleted while it is active or pending
   * activation or deactivation. Text 1953E, on the next key, takes {0}, the active zone set that
   * must be deactivated before it can be renamed.
   */
  public static final String FMSG_FabricZoneControl_DeletionOfActiveZSNotSupported = "FMSG_FabricZoneControl_DeletionOfActiveZSNotSupported";
  public static final String FMSG_FabricZoneControl_RenamingOfActiveZSNotSupported = "FMSG_FabricZoneControl_RenamingOfActiveZSNotSupported";
  
  /**
   * {0} carries the reason the connection is unavailable.
   */
  public static final String FMSG_SAVE_CIMOM_CONNECTION_ERROR = "FMSG_SAVE_CIMOM_CONNECTION_ERROR"; //$NON-NLS-1$


  // Warnings
  public static final String FMSG_FabricZone_ActiveMsgZCPanel = "FMSG_FabricZone_ActiveMsgZCPanel"; //$NON-NLS-1$
  /**
   * Text 2002W has no placeholder and asks whether to keep an alias that belongs to no zone.
   */
  public static final String FMSG_ZoneControl_CreateOrphanAliasW = "FMSG_ZoneControl_CreateOrphanAliasW"; //$NON-NLS-1$
  /**
   * Text 2003W takes {0}, the fabric for which no exclusive lock is available.
   */
  public static final String FMSG_ZoneControl_NoFabricWideLockWarning = "FMSG_ZoneControl_NoFabricWideLockWarning"; //$NON-NLS-1$

  /* GUI Agent Management */
  public static final String FMSG_OutOfBand_DUP_Agent_WARNING = "FMSG_OutOfBand_DUP_Agent_WARNING"; //$NON-NLS-1$


  /* Informational Messages Constants */
  public static final String FMSG_FabricZone_ZoneSetDataSourceProbeMessage = "FMSG_FabricZone_ZoneSetDataSourceProbeMessage"; //$NON-NLS-1$

  /**
   * Each row pairs a key constant with its text, and the rows are grouped by number: errors from
   * 1922, warnings from 2001 and information at 3001. Only keys that have a row here can be looked
   * up, so a new message needs both a constant above and a row here. Text 3001I takes {0}, the
   * fabric being probed.
   */
  private static final Object[][] CONTENTS = {

          // TRANSLATORS: Leave keys intact.
          // 1922
          {FMSG_DeviceServices_unexpectedNull, "BTASD1922E An error occurred while getting the information from device services."}, //$NON-NLS-1$
          {FMSG_InBand_RemoveInvalidState, "BTASD1923E The agent {0} is currently {1}. It must be {2} in order to remove it."}, //$NON-NLS-1$

          {FMSG_SAVE_GENERAL_ERROR, "BTASD1930E Unable to contact zone agent"}, //$NON-NLS-1$
          {FMSG_SAVE_INVALID_TOKEN_ERROR, "BTASD1931E Unable to contact zoning agent. Token used for contacting zone agent is invalid."}, //$NON-NLS-1$
          {FMSG_SAVE_NOTAVAILABLE_ERROR, "BTASD1932E Agent capable of configuring zoning could not be found on this Fabric"}, //$NON-NLS-1$
          {FMSG_SAVE_LOCKED_ERROR, "BTASD1933E Zoning is already being configured on this Fabric. New zoning can not be done until agent is available again"}, //$NON-NLS-1$

          {FMSG_DeleteMissing_UnableRemoveMsg, "BTASD1934E Unable to delete the selected entities."}, //$NON-NLS-1$
          {FMSG_DeleteMissing_AgentStillInstalledMsg, "BTASD1935E The delete failed because an agent is still installed on the selected computer or configured in Data Agent or Inband Fabric Agent list."}, //$NON-NLS-1$
          {FMSG_OutOfBand_UnexpectedResponse, "BTASD1936E Unexpected server response message_status= {0}."}, //$NON-NLS-1$

          {FMSG_FabricZoneFrame_BadCharZoneNameErrorMsg,
              "BTASD1937E A zone name cannot contain the characters '.',' ','%','*' " + //$NON-NLS-1$
                  "or '!' in its name. Brocade zone names also cannot contain '$' nor " + //$NON-NLS-1$
                  "'-'. The first character for a zone name must be alphanumeric. " + //$NON-NLS-1$
                  "Enter a new name for this zone."}, //$NON-NLS-1$

          {FMSG_FabricZoneSetFrame_BadCharZoneSetNameErrorMsg,
              "BTASD1938E A zone set name cannot contain the characters '.',' ','%','*' " + //$NON-NLS-1$
                  "or '!' in its name. Brocade zone set names also cannot contain " + //$NON-NLS-1$
                  "'$' nor '-'. " + //$NON-NLS-1$
                  "The first character for a zone set name must be alphanumeric. " + //$NON-NLS-1$
                  "Enter a new name for this zone set."}, //$NON-NLS-1$

          {FMSG_SAVE_LOCKED_BY_ERROR, "BTASD1939E Zoning is already being configured by {0} on this Fabric since {1}. New zoning can not be done until agent is available again."}, //$NON-NLS-1$
          {FMSG_SAVE_LOCKED_BY_ERROR_RESET_QUESTION, "BTASD1940E Zoning is already being configured by {0} on this Fabric since {1}. New zoning can not be done until agent is available again. Do you want to release the lock from user {0}?"}, //$NON-NLS-1$

          {FMSG_FabricZone_lockLost, "BTASD1941E The lock for the zone control operations has been reset. Do you want to re-obtain the lock and continue zone operations?"}, //$NON-NLS-1$
          {FMSG_FabricZoneNotebook_pingLockedByWarning, "BTASD1942E Zoning changes cannot be made at this time. Zoning for this fabric is currently locked by {0} since {1}."}, //$NON-NLS-1$

          // Alias Validation
          {FMSG_ZoneControl_DuplicateAliasName, "BTASD1943E An alias with the same name already exists. Enter a new name for this alias."}, //$NON-NLS-1$
          {FMSG_ZoneControl_EmptyAliasName, "BTASD1944E The Alias name field must be filled in to create an alias."}, //$NON-NLS-1$
          {FMSG_ZoneControl_BadCharAliasName,
              "BTASD1945E A alias name cannot contain the characters '.',' ','%','*' " + //$NON-NLS-1$
                  "or '!' in its name. Brocade alias names also cannot contain '$' nor " + //$NON-NLS-1$
                  "'-'. The first character for an alias name must be alphanumeric. " + //$NON-NLS-1$
                  "Enter a new name for this alias."}, //$NON-NLS-1$
          {FMSG_ZoneControl_NumericalAliasName, "BTASD1946E An alias name cannot begin with a number. Enter a new name for this alias."}, //$NON-NLS-1$
          
          {FMSG_ZoneControl_AliasNotUniqueName,
           "BTASD1947E An alias, zone and/or zone set in the same " +
           "configuration can not have the same name. Enter a new name."},

          // Alias Member Validation 
          {FMSG_ZoneControl_NoAliasMembers, "BTASD1948E This alias does not contain any members. Add a member to this alias."}, //$NON-NLS-1$
          {FMSG_ZoneControl_MaxAliasMembers,
              "BTASD1949E There are too many members selected. The maximum number of members " + //$NON-NLS-1$
                  "allowed for this alias is {0}." + //$NON-NLS-1$
                  "Member(s) must be removed before you can continue."}, //$NON-NLS-1$
          {FMSG_ZoneControl_MaxAliases,
              "BTASD1950E The zone configuration has the maximum number of aliases allowed. " + //$NON-NLS-1$
                  "The maximum number of aliases is {0}. " + //$NON-NLS-1$
                  "An existing alias must be deleted before a new one can be created."}, //$NON-NLS-1$

          {FMSG_FabricZoneNotebook_NonStandardMembers, "BTASD1951E Fabric {0} has {1} zones with non-standard members: {2}. Zone and ZoneSet changes cannot be applied to zones with nonstandard members."}, //$NON-NLS-1$
          
          {FMSG_FabricZoneControl_DeletionOfActiveZSNotSupported, "BTASD1952E Zone set {0} is active or in activation or deactivation pending status. Deletion of the zone set is not supported for this fabric. After commiting the deactivation, this zone set can be deleted in the next zone control session."}, //$NON-NLS-1$
          {FMSG_FabricZoneControl_RenamingOfActiveZSNotSupported, "BTASD1953E Renaming of the active zone set is not supported for this fabric. Deactivate zone set {0} before attempting to rename it."}, //$NON-NLS-1$
          
          {FMSG_SAVE_CIMOM_CONNECTION_ERROR, "BTASD1954E Zoning cannot be done because there is no connection to the CIMOM. Reason: {0} "}, //$NON-NLS-1$
          
          
          // Warnings start at 2001
          {FMSG_FabricZone_ActiveMsgZCPanel,
              "BTASD2001W Zoning has changed on this fabric since the configuration " + //$NON-NLS-1$
                  "panel was opened. You may need to run the Fabric discovery/probe " + //$NON-NLS-1$
                  "again to get the zone information within Total Productivity Center " + //$NON-NLS-1$
                  "synchronized with the fabric. Do you still want to make zoning " + //$NON-NLS-1$
                  "changes?"}, //$NON-NLS-1$

          {FMSG_ZoneControl_CreateOrphanAliasW,
              "BTASD2002W This alias is not assigned to any zones. This could result in " + //$NON-NLS-1$
                  "an error when the zone configuration is applied later. Do you " + //$NON-NLS-1$
                  "want to continue?."}, //$NON-NLS-1$

          // Fabric Locking
          {FMSG_ZoneControl_NoFabricWideLockWarning,
              "BTASD2003W No exclusive fabric-wide lock is available on the switches " + //$NON-NLS-1$
                  "for fabric {0}. Other users might be modifying the zoning " + //$NON-NLS-1$
                  "configuration from outside of Tivoli Storage Productivity Center " + //$NON-NLS-1$
                  "during your zoning operations."}, //$NON-NLS-1$

          // GUI Agent Management
          {FMSG_OutOfBand_DUP_Agent_WARNING, "BTASD2004W This Out Of Band Agent is already defined with the same parameters. Would you like to save it anyway?"}, //$NON-NLS-1$

          {FMSG_FabricZone_ZoneSetDataSourceProbeMessage,
              "BTASD3001I A probe job for fabric {0} has been submitted. The inactive " + //$NON-NLS-1$
                  "Zone Definition for this fabric will have the old Zone Definition " + //$NON-NLS-1$
                  "until the probe job is complete. Wait a few minutes before working " + //$NON-NLS-1$
                  "with Zone Definition for this fabric."}, //$NON-NLS-1$

  }; // end of CONTENTS
}
