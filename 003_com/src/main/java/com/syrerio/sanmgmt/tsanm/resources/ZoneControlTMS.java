/*
 * Supplies the zone-control layer's message texts as a java.util.ListResourceBundle. Each public
 * String constant is a lookup key whose value is its own identifier, and the private CONTENTS
 * table pairs those keys with the English text returned for them. Callers pass a constant to a
 * ResourceBundle lookup such as getString, and the base class builds its key-to-text map from
 * whatever getContents returns, so the constants and the table must change together. Error texts
 * begin with a BTAZC message ID ending in E, and audit texts begin with one ending in I. Many
 * texts carry numbered placeholders such as {0} that the caller fills in order, for example
 * through java.text.MessageFormat. Nothing here holds mutable state; the only behaviour is handing
 * the static table to the base class.
 */
package com.syrerio.sanmgmt.tsanm.resources;

import java.util.ListResourceBundle;

/**
 * The class name has no locale suffix, so it acts as the base bundle of the ZoneControlTMS family.
 * ResourceBundle.getBundle falls back to it when it finds no variant for the requested locale,
 * such as a class with a _fr suffix in this package. Because the base bundle becomes the parent of
 * such a variant, a variant only needs the keys whose text differs, and every other lookup falls
 * through to the rows here.
 */
public class ZoneControlTMS extends ListResourceBundle
{
    /**
     * Neither this constant nor CLASS_NAME appears in CONTENTS, so getString with either one
     * throws MissingResourceException instead of returning text. The value here is a dotted name,
     * not notice text.
     */
    public static final String COPYRIGHT   = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
    /**
     * Equals the fully qualified name of this class, so it can be passed to
     * ResourceBundle.getBundle as the family's base name. If the class is moved or renamed, this
     * string must be edited by hand, because the compiler does not check it against the real name.
     */
    public static final String CLASS_NAME = "com.syrerio.sanmgmt.tsanm.resources.ZoneControlTMS";

    /**
     * Every key constant holds its own identifier as its value, and the text it maps to opens with
     * a message ID that need not match that identifier. For example, this key yields BTAZC0001E
     * and the next key yields BTAZC0002E. The keys from here down to
     * ZoneControl_ErrNonStandardZoneMembersPresent map to BTAZC0001E through BTAZC0016E in
     * declaration order. Changing a constant's value without changing its row in CONTENTS makes
     * lookups with that constant throw MissingResourceException.
     */
    public static final String ZoneControl_SAXParseException  = "ZoneControl_SAXParseException";
    /**
     * Takes two arguments: the zone set name goes into {0} and the SAN into {1}. With ("zsA",
     * "san1") the formatted text reads "BTAZC0002E Failed to create or update zone set zsA on the
     * GS3 SAN san1."
     */
    public static final String ZoneControl_ErrGS3CreateZoneSet = "ZoneControl_ErrGS3CreateZoneSet";
    public static final String ZoneControl_ErrGS3DeleteZoneSet = "ZoneControl_ErrGS3DeleteZoneSet";
    /**
     * Takes only the SAN, at {0}. The CIM start-transaction failure is a separate key,
     * ZoneControl_ErrCimStartTransaction, whose text carries BTAZC0338E instead.
     */
    public static final String ZoneControl_ErrStartTransaction = "ZoneControl_ErrStartTransaction";
    /**
     * Takes only the SAN, at {0}. Each key from the next one through the zone-set creation key
     * before ZoneControl_ErrGS3DeactivateZoneSet takes the object name at {0} and the SAN at {1}.
     */
    public static final String ZoneControl_ErrBrocadeCommitTransaction = 
        "ZoneControl_ErrBrocadeCommitTransaction";
    public static final String ZoneControl_ErrBrocadeDeactivateZoneSet = 
        "ZoneControl_ErrBrocadeDeactivateZoneSet";
    public static final String ZoneControl_ErrBrocadeActivateZoneSet = 
        "ZoneControl_ErrBrocadeActivateZoneSet";
    public static final String ZoneControl_ErrBrocadeDeleteZoneSet = 
        "ZoneControl_ErrBrocadeDeleteZoneSet";
    public static final String ZoneControl_ErrBrocadeDeleteZoneAlias = 
        "ZoneControl_ErrBrocadeDeleteZoneAlias";
    public static final String ZoneControl_ErrBrocadeCreateZoneAlias = 
        "ZoneControl_ErrBrocadeCreateZoneAlias";
    public static final String ZoneControl_ErrBrocadeDeleteZone = 
        "ZoneControl_ErrBrocadeDeleteZone";
    public static final String ZoneControl_ErrBrocadeCreateZone =
        "ZoneControl_ErrBrocadeCreateZone";
    public static final String ZoneControl_ErrBrocadeCreateZoneSet = 
        "ZoneControl_ErrBrocadeCreateZoneSet";
    /**
     * Takes the same two arguments as the deactivate key above: the zone set at {0} and the SAN at
     * {1}.
     */
    public static final String ZoneControl_ErrGS3DeactivateZoneSet = 
        "ZoneControl_ErrGS3DeactivateZoneSet";
    /**
     * Takes three arguments in the order zone, zone set, SAN. With ("z1", "zsA", "san1") it yields
     * "BTAZC0015E Failed to add the zone z1 to the zone set zsA on SAN san1."
     */
    public static final String ZoneControl_ErrGS3AddZoneToZoneSet = 
        "ZoneControl_ErrGS3AddZoneToZoneSet";
    /**
     * Takes a single argument, the SAN at {0}. Its text is joined from three string pieces, so any
     * edit must keep the trailing spaces between those pieces.
     */
    public static final String ZoneControl_ErrNonStandardZoneMembersPresent = 
        "ZoneControl_ErrNonStandardZoneMembersPresent";

    /**
     * Keys from BTAZC0017E through BTAZC0060E are named after the ID their text begins with. None
     * of these texts holds a placeholder, so when they are formatted with MessageFormat, any
     * arguments a caller supplies are ignored and do not appear in the output.
     */
    public static final String BTAZC0017E = "BTAZC0017E";
    public static final String BTAZC0018E = "BTAZC0018E";
    public static final String BTAZC0019E = "BTAZC0019E";
    public static final String BTAZC0020E = "BTAZC0020E";
    public static final String BTAZC0021E = "BTAZC0021E";
    public static final String BTAZC0022E = "BTAZC0022E";
    public static final String BTAZC0023E = "BTAZC0023E";
    public static final String BTAZC0024E = "BTAZC0024E";
    public static final String BTAZC0025E = "BTAZC0025E";
    public static final String BTAZC0026E = "BTAZC0026E";
    public static final String BTAZC0027E = "BTAZC0027E";
    public static final String BTAZC0028E = "BTAZC0028E";
    public static final String BTAZC0029E = "BTAZC0029E";
    public static final String BTAZC0030E = "BTAZC0030E";
    public static final String BTAZC0031E = "BTAZC0031E";
    public static final String BTAZC0032E = "BTAZC0032E";
    public static final String BTAZC0033E = "BTAZC0033E";
    public static final String BTAZC0034E = "BTAZC0034E";
    public static final String BTAZC0035E = "BTAZC0035E";
    public static final String BTAZC0036E = "BTAZC0036E";
    public static final String BTAZC0037E = "BTAZC0037E";
    public static final String BTAZC0038E = "BTAZC0038E";
    public static final String BTAZC0039E = "BTAZC0039E";
    public static final String BTAZC0040E = "BTAZC0040E";
    public static final String BTAZC0041E = "BTAZC0041E";
    public static final String BTAZC0042E = "BTAZC0042E";
    public static final String BTAZC0043E = "BTAZC0043E";
    public static final String BTAZC0044E = "BTAZC0044E";
    public static final String BTAZC0045E = "BTAZC0045E";
    public static final String BTAZC0046E = "BTAZC0046E";
    public static final String BTAZC0047E = "BTAZC0047E";
    public static final String BTAZC0048E = "BTAZC0048E";
    public static final String BTAZC0049E = "BTAZC0049E";
    public static final String BTAZC0050E = "BTAZC0050E";
    public static final String BTAZC0051E = "BTAZC0051E";
    public static final String BTAZC0052E = "BTAZC0052E";
    public static final String BTAZC0053E = "BTAZC0053E";
    public static final String BTAZC0054E = "BTAZC0054E";
    public static final String BTAZC0055E = "BTAZC0055E";
    public static final String BTAZC0056E = "BTAZC0056E";
    public static final String BTAZC0057E = "BTAZC0057E";
    public static final String BTAZC0058E = "BTAZC0058E";
    public static final String BTAZC0059E = "BTAZC0059E";
    public static final String BTAZC0060E = "BTAZC0060E";
    
    // HBA API errors
    public static final String BTAZC0270E = "BTAZC0270E";
    
    /**
     * The keys from BTAZC0270E through BTAZC0299E all have rows in CONTENTS, with no number
     * skipped. Each one maps to a single fixed sentence with no placeholders.
     */
    public static final String BTAZC0271E = "BTAZC0271E";
    
    public static final String BTAZC0272E = "BTAZC0272E";
    
    public static final String BTAZC0273E = "BTAZC0273E";
    public static final String BTAZC0274E = "BTAZC0274E";
    
    public static final String BTAZC0275E = "BTAZC0275E";
    
    public static final String BTAZC0276E = "BTAZC0276E";
    
    public static final String BTAZC0277E = "BTAZC0277E";
    
    /**
     * BTAZC0279E and the BTAZC0280E key below are the only HBA texts that tell the reader a retry
     * may be effective. Any code that decides whether to retry cannot read that from here; the
     * sentence is for people only.
     */
    public static final String BTAZC0278E = "BTAZC0278E";
    
    public static final String BTAZC0279E = "BTAZC0279E";
    
    public static final String BTAZC0280E = "BTAZC0280E";
    
    public static final String BTAZC0281E = "BTAZC0281E";
    
    public static final String BTAZC0282E = "BTAZC0282E";
    
    public static final String BTAZC0283E = "BTAZC0283E";
    
    public static final String BTAZC0284E = "BTAZC0284E";
    
    public static final String BTAZC0285E = "BTAZC0285E";
    
    public static final String BTAZC0286E = "BTAZC0286E";
    
    public static final String BTAZC0287E = "BTAZC0287E";
    
    public static final String BTAZC0288E = "BTAZC0288E";
    
    public static final String BTAZC0289E = "BTAZC0289E";
    
    public static final String BTAZC0290E = "BTAZC0290E";
    
    public static final String BTAZC0291E = "BTAZC0291E";
    
    public static final String BTAZC0292E = "BTAZC0292E";
    
    public static final String BTAZC0293E = "BTAZC0293E";
    
    public static final String BTAZC0294E = "BTAZC0294E";
    
    public static final String BTAZC0295E = "BTAZC0295E";
    
    public static final String BTAZC0296E = "BTAZC0296E";
    
    public static final String BTAZC0297E = "BTAZC0297E";
    
    public static final String BTAZC0298E = "BTAZC0298E";
    
    public static final String BTAZC0299E = "BTAZC0299E";
                                                                                       
    public static final String BTAZC0301E = "BTAZC0301E"; // Zoning cmd error .. 
    
    /**
     * Like BTAZC0301E, this key maps to a fixed sentence with no arguments.
     */
    public static final String BTAZC0302E = "BTAZC0302E";
    
    // CIM errors
    public static final String BTAZC0303E = "BTAZC0303E";
    
    /**
     * The texts for BTAZC0303E through BTAZC0318E each begin with "CIM native error:" and, unlike
     * most rows, end with no full stop. A new row in this range can follow either style, because
     * lookup does not depend on the wording.
     */
    public static final String BTAZC0304E = "BTAZC0304E";
    
    public static final String BTAZC0305E = "BTAZC0305E";
    
    public static final String BTAZC0306E = "BTAZC0306E";
    
    public static final String BTAZC0307E = "BTAZC0307E";
    
    public static final String BTAZC0308E = "BTAZC0308E";
    
    public static final String BTAZC0309E = "BTAZC0309E";
    
    public static final String BTAZC0310E = "BTAZC0310E";
    
    public static final String BTAZC0311E = "BTAZC0311E";
    
    public static final String BTAZC0312E = "BTAZC0312E";
    
    public static final String BTAZC0313E = "BTAZC0313E";
    
    public static final String BTAZC0314E = "BTAZC0314E";
    
    public static final String BTAZC0315E = "BTAZC0315E";
    
    public static final String BTAZC0316E = "BTAZC0316E";
    
    public static final String BTAZC0317E = "BTAZC0317E";
    
    public static final String BTAZC0318E = "BTAZC0318E";
    
    /**
     * The keys from here through ZoneControl_ErrCmdNotSupported map to BTAZC0319E through
     * BTAZC0342E in declaration order. Create and delete keys take the object name at {0} and the
     * SAN at {1}. Add and remove keys take three arguments, with the SAN always last. For example,
     * ZoneControl_ErrCimAddZoneMemberToZone with ("m1", "zoneA", "san1") yields "BTAZC0327E Failed
     * to add the zone member m1 to zone zoneA on SAN san1."
     */
    public static final String ZoneControl_ErrCimCreateZone = "ZoneControl_ErrCimCreateZone";
    public static final String ZoneControl_ErrCimCreateZoneAlias   = "ZoneControl_ErrCimCreateZoneAlias";
    public static final String ZoneControl_ErrCimCreateZoneSet     = "ZoneControl_ErrCimCreateZoneSet";
    public static final String ZoneControl_ErrCimDeleteZone     = "ZoneControl_ErrCimDeleteZone";
    public static final String ZoneControl_ErrCimDeleteZoneAlias   = "ZoneControl_ErrCimDeleteZoneAlias";
    public static final String ZoneControl_ErrCimDeleteZoneSet     = "ZoneControl_ErrCimDeleteZoneSet";
    public static final String ZoneControl_ErrCimDeleteZoneMember    = "ZoneControl_ErrCimDeleteZoneMember";
    public static final String ZoneControl_ErrCimAddZoneToZoneSet   = "ZoneControl_ErrCimAddZoneToZoneSet";
    public static final String ZoneControl_ErrCimAddZoneMemberToZone = "ZoneControl_ErrCimAddZoneMemberToZone";
    public static final String ZoneControl_ErrCimAddZoneMemberToZoneAlias =     "ZoneControl_ErrCimAddZoneMemberToZoneAlias";
    public static final String ZoneControl_ErrCimAddZoneAliasToZone        =     "ZoneControl_ErrCimAddZoneAliasToZone";
    public static final String ZoneControl_ErrCimRemoveZoneFromZoneSet     =     "ZoneControl_ErrCimRemoveZoneFromZoneSet";
    public static final String ZoneControl_ErrCimRemoveZoneMemberFromZone  =     "ZoneControl_ErrCimRemoveZoneMemberFromZone";
    public static final String ZoneControl_ErrCimRemoveZoneMemberFromZoneAlias =     "ZoneControl_ErrCimRemoveZoneMemberFromZoneAlias";
    public static final String ZoneControl_ErrCimRemoveZoneAliasFromZone       =     "ZoneControl_ErrCimRemoveZoneAliasFromZone";
    public static final String ZoneControl_ErrCimCreateZoneMember = "ZoneControl_ErrCimCreateZoneMember";
    public static final String ZoneControl_ErrCimActivateZoneSet   = "ZoneControl_ErrCimActivateZoneSet";
    public static final String ZoneControl_ErrCimDeactivateZoneSet = "ZoneControl_ErrCimDeactivateZoneSet";
    /**
     * The key's wording differs from its text, which reports a failure to enumerate the CIM
     * AdminDomain entity for the SAN given at {0}.
     */
    public static final String ZoneControl_ErrCimEstablishSession  = "ZoneControl_ErrCimEstablishSession";
    /**
     * This key and the commit, close-session and rollback keys below each take only the SAN, at
     * {0}.
     */
    public static final String ZoneControl_ErrCimStartTransaction  = "ZoneControl_ErrCimStartTransaction";
    
    public static final String ZoneControl_ErrCimCommitTransaction = 
        "ZoneControl_ErrCimCommitTransaction";
    
    public static final String ZoneControl_ErrCimCloseSession = "ZoneControl_ErrCimCloseSession";    
    
    public static final String ZoneControl_ErrCimRollbackTransaction = 
        "ZoneControl_ErrCimRollbackTransaction";    
   
    /**
     * Takes no arguments. Its text carries BTAZC0342E, which places it between the CIM operation
     * keys above and the BTAZC0343E key below.
     */
    public static final String ZoneControl_ErrCmdNotSupported = 
        "ZoneControl_ErrCmdNotSupported";
    

    /**
     * Keys from BTAZC0343E through BTAZC0353E are named after their IDs. Only BTAZC0344E has a
     * placeholder: its {0} comes after the sentence, so text passed there is shown as an addition
     * to the fixed message.
     */
    public static final String BTAZC0343E = "BTAZC0343E";
    
    public static final String BTAZC0344E = "BTAZC0344E"; 
    
    public static final String BTAZC0345E = "BTAZC0345E";
    
    public static final String BTAZC0346E = "BTAZC0346E";
    
    public static final String BTAZC0347E = "BTAZC0347E";
    
    public static final String BTAZC0348E = "BTAZC0348E";
    
    public static final String BTAZC0349E = "BTAZC0349E";
    
    public static final String BTAZC0350E = "BTAZC0350E";
    
    public static final String BTAZC0351E = "BTAZC0351E";
    
    public static final String BTAZC0352E = "BTAZC0352E";
    
    public static final String BTAZC0353E = "BTAZC0353E"; // unable to access the database to persist zoning changes
    
    
    /**
     * Audit keys map to texts with IDs from BTAZC5000I through BTAZC5027I, numbered in declaration
     * order. In every row that records a result, the result is the highest-numbered placeholder.
     * This key's text takes no arguments.
     */
    public static final String ZCAudit_ZoneControlStart = "ZCAudit_ZoneControlStart";
    /**
     * Takes four arguments, in the order SAN, Agent, Client, Token. It has no result field, unlike
     * the transaction entries that follow, which take SAN, Client, Token and result at {0} through
     * {3}.
     */
    public static final String ZCAudit_reserve = "ZCAudit_reserve";
    public static final String ZCAudit_startTransaction = "ZCAudit_startTransaction";
    public static final String ZCAudit_commitTransaction = "ZCAudit_commitTransaction";
    public static final String ZCAudit_rollbackTransaction = "ZCAudit_rollbackTransaction";
    public static final String ZCAudit_setZoneInfo = "ZCAudit_setZoneInfo";
    public static final String ZCAudit_sendCommandArray = "ZCAudit_sendCommandArray";
    public static final String ZCAudit_release = "ZCAudit_release";
    
    /**
     * The object-level audit keys put the names or identifiers of the affected objects first, then
     * SAN, Client, Token and result. For example, createZoneSet takes five arguments, with
     * zoneSetName at {0} and result at {4}. createZone takes seven arguments, because zoneType and
     * zoneSubType come before the SAN.
     */
    public static final String ZCAudit_createZoneSet = "ZCAudit_createZoneSet";
    public static final String ZCAudit_createZone = "ZCAudit_createZone";
    public static final String ZCAudit_createZoneAlias = "ZCAudit_createZoneAlias";
    /**
     * Has the most arguments of any row, eight in total. The member ID, member type, target type
     * and target name fill {0} through {3}, and SAN, Client, Token and result fill {4} through
     * {7}. A caller that passes fewer arguments leaves the unfilled placeholders as literal text
     * under MessageFormat.
     */
    public static final String ZCAudit_createZoneMemberSettingData = 
                                                     "ZCAudit_createZoneMemberSettingData";
    public static final String ZCAudit_addZoneToZoneSet = "ZCAudit_addZoneToZoneSet";
    public static final String ZCAudit_addZoneMemberToZone = "ZCAudit_addZoneMemberToZone";
    public static final String ZCAudit_addZoneAliasToZone = "ZCAudit_addZoneAliasToZone";
    public static final String ZCAudit_addZoneMemberToZoneAlias = "ZCAudit_addZoneMemberToZoneAlias";
    public static final String ZCAudit_removeZoneFromZoneSet = "ZCAudit_removeZoneFromZoneSet";
    public static final String ZCAudit_removeZoneAliasFromZone = "ZCAudit_removeZoneAliasFromZone";
    public static final String ZCAudit_removeZoneMemberFromZone = "ZCAudit_removeZoneMemberFromZone";
    public static final String ZCAudit_removeZoneMemberFromZoneAlias = "ZCAudit_removeZoneMemberFromZoneAlias";
    public static final String ZCAudit_deleteZoneMember = "ZCAudit_deleteZoneMember";
    public static final String ZCAudit_deleteZone = "ZCAudit_deleteZone";
    public static final String ZCAudit_deleteZoneSet = "ZCAudit_deleteZoneSet";
    public static final String ZCAudit_deleteZoneAlias = "ZCAudit_deleteZoneAlias";
    /**
     * This key and the deactivate key below each take five arguments: the zone set name, SAN,
     * Client, Token and result.
     */
    public static final String ZCAudit_activateZoneSet = "ZCAudit_activateZoneSet";
    public static final String ZCAudit_deactivateZoneSet = "ZCAudit_deactivateZoneSet";
    /**
     * Takes only two arguments, the SAN at {0} and the Agent at {1}. It records no client, token
     * or result.
     */
    public static final String ZCAudit_ping = "ZCAudit_ping";
    /**
     * The last audit key. It takes SAN, Client, Token and result at {0} through {3}.
     */
    public static final String ZCAudit_readCurrentZoneDefinition = "ZCAudit_readCurrentZoneDefinition";    
    
    
    /**
     * Each row is a two-element pair, with the key first and the text second, which is the shape
     * ListResourceBundle expects. The base class reads this table into its lookup map, so row
     * order does not affect lookup. A key repeated in a later row would replace the earlier text,
     * and a null key or text makes the load fail with NullPointerException. If the texts are
     * formatted with java.text.MessageFormat, any single quote added to one must be doubled,
     * because MessageFormat treats a single quote as a quoting character. None of the current
     * texts contains one.
     */
    private static final Object[][] CONTENTS =
    {
            // GS3
        {ZoneControl_SAXParseException, 
            "BTAZC0001E An error occurred while parsing the Zoning Configuration XML for SAN {0}."},
        {ZoneControl_ErrGS3CreateZoneSet, 
            "BTAZC0002E Failed to create or update zone set {0} on the "
                + "GS3 SAN {1}."},
        {ZoneControl_ErrGS3DeleteZoneSet, 
            "BTAZC0003E Failed to delete zone set {0} on the GS3 SAN {1}."},
        {ZoneControl_ErrStartTransaction, 
            "BTAZC0004E Unable to start transaction on the SAN {0}."},
            
            // Brocade
        {ZoneControl_ErrBrocadeCommitTransaction,
                        "BTAZC0005E Unable to commit a transaction on the Brocade SAN {0}."},
        {ZoneControl_ErrBrocadeDeactivateZoneSet,
                        "BTAZC0006E Failed to deactivate the zone set {0} on SAN {1}."},
        {ZoneControl_ErrBrocadeActivateZoneSet,
                        "BTAZC0007E Failed to activate the zone set {0} on SAN {1}."},
        {ZoneControl_ErrBrocadeDeleteZoneSet,
                        "BTAZC0008E Failed to delete the zone set {0} on SAN {1}."},
        {ZoneControl_ErrBrocadeDeleteZoneAlias,
                        "BTAZC0009E Failed to delete the zone alias {0} on SAN {1}."},
        {ZoneControl_ErrBrocadeCreateZoneAlias,
                        "BTAZC0010E Failed to create the zone alias {0} on SAN {1}."},
        {ZoneControl_ErrBrocadeDeleteZone,
                        "BTAZC0011E Failed to delete the zone {0} on SAN {1}."},
        {ZoneControl_ErrBrocadeCreateZone,
                        "BTAZC0012E Failed to create the zone {0} on SAN {1}."},
        {ZoneControl_ErrBrocadeCreateZoneSet,
                        "BTAZC0013E Failed to create the zone set {0} on SAN {1}."},
            
            //GS3
        {ZoneControl_ErrGS3DeactivateZoneSet, 
            "BTAZC0014E Failed to deactivate the zone set {0} on SAN {1}."},
        {ZoneControl_ErrGS3AddZoneToZoneSet, 
            "BTAZC0015E Failed to add the zone {0} to the zone set {1} "
                + "on SAN {2}."},	
            
            // Other
         {ZoneControl_ErrNonStandardZoneMembersPresent, 
               "BTAZC0016E One or more nonstandard zone members present in current zoning configuration " +
                 "for SAN {0}. Due to that, the Zone Control Agent will not attempt to " +
                 "modify the zoning configuration for the SAN."},
            
        {BTAZC0017E, "BTAZC0017E Start transaction for Zone Control failed."},
        {BTAZC0018E, "BTAZC0018E Rollback error."},
        {BTAZC0019E, "BTAZC0019E An error occurred while releasing a resource."},
        {BTAZC0020E, "BTAZC0020E An error occurred while creating a zone set."},
        {BTAZC0021E, "BTAZC0021E An error occurred while creating a zone."},
        {BTAZC0022E, "BTAZC0022E An error occurred while creating an alias."},
        {BTAZC0023E, "BTAZC0023E An error occurred while creating a member."},
        {BTAZC0024E, "BTAZC0024E An error occurred while adding a zone to a "
            + "zone set."},
        {BTAZC0025E, "BTAZC0025E An error occurred while adding a member "
            + "to a zone."},
        {BTAZC0026E, "BTAZC0026E An error occurred while adding an alias "
            + "to a zone."},
        {BTAZC0027E, "BTAZC0027E An error occurred while adding a member "
            + "to an alias."},
        {BTAZC0028E, "BTAZC0028E An error occurred while removing a zone "
            + "from zone set."},
        {BTAZC0029E, "BTAZC0029E An error occurred while removing an alias "
            + "from a zone."},
        {BTAZC0030E, "BTAZC0030E An error occurred while removing a member "
            + "from a zone."},
        {BTAZC0031E, "BTAZC0031E An error occurred while removing a member "
            + "from an alias."},
        {BTAZC0032E, "BTAZC0032E An error occurred while deleting a zone member"},
        {BTAZC0033E, "BTAZC0033E An error occurred while deleting a zone."},
        {BTAZC0034E, "BTAZC0034E An error occurred while deleting a zone set."},
        {BTAZC0035E, "BTAZC0035E An error occurred while deleting an alias."},
        {BTAZC0036E, "BTAZC0036E An error occurred while activating a zone set."},
        {BTAZC0037E, "BTAZC0037E An error occurred while deactivating a zone set."},
        {BTAZC0038E, "BTAZC0038E An error occurred while pinging the Zoning Agent."},
        
        {BTAZC0039E, "BTAZC0039E An error occurred during transaction commit action."},
        {BTAZC0040E, "BTAZC0040E An error occurred while closing a session."},
        {BTAZC0041E, "BTAZC0041E An error occurred while saving the zone information."},
        {BTAZC0042E, "BTAZC0042E An error occurred during the Get Capabilities command"},
        {BTAZC0043E, "BTAZC0043E An error occurred sending the zone control command array."},
        
        {BTAZC0044E, "BTAZC0044E An error occurred while sending commands to Switch."},
        {BTAZC0045E, "BTAZC0045E An error occurred: n unsupported zone database."},
        {BTAZC0046E, "BTAZC0046E A native error occurred: invalid field length."},
        {BTAZC0047E, "BTAZC0047E A native error occurred: invalid number of members."},
        {BTAZC0048E, "BTAZC0048E A native error occurred: invalid arguments."},
        {BTAZC0049E, "BTAZC0049E A native error occurred: null fabric handle."},
        {BTAZC0050E, "BTAZC0050E An unknown error occurred during Zone control."},
        {BTAZC0051E, "BTAZC0051E An XML parse error occurred during Zone Control operations."},
        {BTAZC0052E, "BTAZC0052E Unable to create logical zone definition."},
        {BTAZC0053E, "BTAZC0053E An error occurred during Zone Control: library not opened."},
        {BTAZC0054E, "BTAZC0054E Non standard members in the current zone definition."},
        {BTAZC0055E, "BTAZC0055E A native error occurred: function not supported."},
        {BTAZC0056E, "BTAZC0056E An error occurred: not connected to the SAN."},
        {BTAZC0057E, "BTAZC0057E A native error occurred: invalid buffer index."},
        {BTAZC0058E, "BTAZC0058E A native error occurred during an HBA API call."},
        {BTAZC0059E, "BTAZC0059E A native error occurred: no memory available."},
        {BTAZC0060E, "BTAZC0060E A native error occurred: error loading the HBA API."},
        
                        {BTAZC0270E, "BTAZC0270E An error occurred during an HBA API call."},
        {BTAZC0271E, "BTAZC0271E An error occurred during an HBA API call: not supported."},
        {BTAZC0272E, "BTAZC0272E An error occurred during an HBA API call: invalid handle."},
        {BTAZC0273E, "BTAZC0273E Bad argument with the HBA API."},
        {BTAZC0274E, "BTAZC0274E An error occurred during an HBA API call: illegal WWN."},
        {BTAZC0275E, "BTAZC0275E An error occurred during an HBA API call: illegal index."},
        {BTAZC0276E, "BTAZC0276E Larger buffer required with the HBA API."},
        {BTAZC0277E, "BTAZC0277E Information has changed since the last call to HBA_RefreshInformation."},
        {BTAZC0278E, "BTAZC0278E SCSI check condition reported with the HBA API."},
        {BTAZC0279E, "BTAZC0279E HBA error: adapter may be busy or reserved. Retry may be effective."},
        {BTAZC0280E, "BTAZC0280E HBA API request timed out. Retry may be effective."},
        {BTAZC0281E, "BTAZC0281E Referenced HBA has been removed or deactivated."},
        {BTAZC0282E, "BTAZC0282E Extended Link Service reject with the HBA API."},
        {BTAZC0283E, "BTAZC0283E An error occurred during an HBA API call: invalid LUN."},
        {BTAZC0284E, "BTAZC0284E An error occurred during an HBA API call: incompatible."},
        {BTAZC0285E, "BTAZC0285E Ambiguous WWN with HBA API call."},
        {BTAZC0286E, "BTAZC0286E Local bus error with the HBA API."},
        {BTAZC0287E, "BTAZC0287E Local target error with the HBA API."},
        {BTAZC0288E, "BTAZC0288E Local LUN error with the HBA API."},
        {BTAZC0289E, "BTAZC0289E HBA API error: local SCSI bound."},
        {BTAZC0290E, "BTAZC0290E HBA API error on FCID target."},
        {BTAZC0291E, "BTAZC0291E Target node WWN error with the HBA API."},
        {BTAZC0292E, "BTAZC0292E Target port WWN error with the HBA API."},
        {BTAZC0293E, "BTAZC0293E Target LUN error with the HBA API."},
        {BTAZC0294E, "BTAZC0294E Target LUN ID error with the HBA API."},
        {BTAZC0295E, "BTAZC0295E An HBA API error occurred: no such binding."},
        {BTAZC0296E, "BTAZC0296E An HBA API error occurred: not a target."},
        {BTAZC0297E, "BTAZC0297E Unsupported FC4 with HBA API."},
        {BTAZC0298E, "BTAZC0298E Incapable error with the HBA API."},
        {BTAZC0299E, "BTAZC0299E An HBA API error occurred: target busy."},
        {BTAZC0301E, "BTAZC0301E An error occurred during a zoning command."},
        {BTAZC0302E, "BTAZC0302E An error occurred during zone control operation."},        
        {BTAZC0303E, "BTAZC0303E CIM native error: Not Supported"},
        {BTAZC0304E, "BTAZC0304E CIM native error: Unspecified Error"},
        {BTAZC0305E, "BTAZC0305E CIM native error: Time Out"},
        {BTAZC0306E, "BTAZC0306E CIM native error: Failed"},
        {BTAZC0307E, "BTAZC0307E CIM native error: Invalid Parameter"},
        {BTAZC0308E, "BTAZC0308E CIM native error: Access Denied"},
        {BTAZC0309E, "BTAZC0309E CIM native error: Not Found"},
        {BTAZC0310E, "BTAZC0310E CIM native error: Already Exist"},
        {BTAZC0311E, "BTAZC0311E CIM native error: Insufficient Resources"},
        {BTAZC0312E, "BTAZC0312E CIM native error: Empty Object Invalid"},
        {BTAZC0313E, "BTAZC0313E CIM native error: No Transaction"},
        {BTAZC0314E, "BTAZC0314E CIM native error: Transaction already on"},
        {BTAZC0315E, "BTAZC0315E CIM native error: Cannot Commit Empty Objects"},
        {BTAZC0316E, "BTAZC0316E CIM native error: Zone Database Full"},
        {BTAZC0317E, "BTAZC0317E CIM native error: Too Many Members"},
        {BTAZC0318E, "BTAZC0318E CIM native error: Fabric is busy"},
        {ZoneControl_ErrCimCreateZone, "BTAZC0319E Failed to create the zone {0} on SAN {1}."},
        {ZoneControl_ErrCimCreateZoneAlias, "BTAZC0320E Failed to create the zone alias {0} on SAN {1}."},
        {ZoneControl_ErrCimCreateZoneSet, "BTAZC0321E Failed to create the zone set {0} on SAN {1}."},
        {ZoneControl_ErrCimDeleteZone, "BTAZC0322E Failed to delete the zone {0} on SAN {1}."},
        {ZoneControl_ErrCimDeleteZoneAlias, "BTAZC0323E Failed to delete the zone alias {0} on SAN {1}."},
        {ZoneControl_ErrCimDeleteZoneSet, "BTAZC0324E Failed to delete the zone set {0} on SAN {1}."},        
        {ZoneControl_ErrCimDeleteZoneMember, "BTAZC0325E Failed to delete the zone member {0} on SAN {1}."},
        {ZoneControl_ErrCimAddZoneToZoneSet, "BTAZC0326E Failed to add the zone {0} to zone set {1} on SAN {2}."},
        {ZoneControl_ErrCimAddZoneMemberToZone, "BTAZC0327E Failed to add the zone member {0} to zone {1} on SAN {2}."},
        {ZoneControl_ErrCimAddZoneMemberToZoneAlias, "BTAZC0328E Failed to add the zone member {0} to zone alias {1} on SAN {2}."},
        {ZoneControl_ErrCimAddZoneAliasToZone, "BTAZC0329E Failed to add the zone alias {0} to zone {1} on SAN {2}."},
        {ZoneControl_ErrCimRemoveZoneFromZoneSet, "BTAZC0330E Failed to remove the zone {0} from zone set {1} on SAN {2}."},
        {ZoneControl_ErrCimRemoveZoneMemberFromZone, "BTAZC0331E Failed to remove the zone member {0} from zone {1} on SAN {2}."},
        {ZoneControl_ErrCimRemoveZoneMemberFromZoneAlias, "BTAZC0332E Failed to remove the zone member {0} from zone alias {1} on SAN {2}."},
        {ZoneControl_ErrCimRemoveZoneAliasFromZone, "BTAZC0333E Failed to remove the zone alias {0} from zone {1} on SAN {2}."},        
        {ZoneControl_ErrCimCreateZoneMember, "BTAZC0334E Failed to create the zone member {0} on SAN {1}."},
        {ZoneControl_ErrCimActivateZoneSet, "BTAZC0335E Failed to activate Zone Set {0} on SAN {1}."},
        {ZoneControl_ErrCimDeactivateZoneSet, "BTAZC0336E Failed to deactivate Zone Set {0} on SAN {1}."},
        {ZoneControl_ErrCimEstablishSession, "BTAZC0337E Failed to enumerate the CIM entity AdminDomain for SAN {0}."},
        {ZoneControl_ErrCimStartTransaction, "BTAZC0338E Failed to start a Transaction for SAN {0}."},
        {ZoneControl_ErrCimCommitTransaction, "BTAZC0339E Failed to commit a Transaction for SAN {0}."},
        {ZoneControl_ErrCimCloseSession, "BTAZC0340E Failed to close the Session for SAN {0}."},        
        {ZoneControl_ErrCimRollbackTransaction, "BTAZC0341E Failed to rollback a Transaction for SAN {0}."},
        {ZoneControl_ErrCmdNotSupported, "BTAZC0342E This command is not supported for the Fabric Agent."},
        {BTAZC0343E, "BTAZC0343E CIM native error: Transaction not available"},
        {BTAZC0344E, "BTAZC0344E Zone must be included in ZoneSet. {0}."},
        {BTAZC0345E, "BTAZC0345E CIM error: Save ZoneDB To Switch Failed."},
        {BTAZC0346E, "BTAZC0346E CIM error: Save ZoneDBInfo Failed."},
        {BTAZC0347E, "BTAZC0347E CIM error: Zone Database Error."},
        {BTAZC0348E, "BTAZC0348E CIM error: Transaction Start Failed."},
        {BTAZC0349E, "BTAZC0349E CIM error: Transaction End Failed."},
        {BTAZC0350E, "BTAZC0350E CIM error: Transaction Terminate Failed."},
        {BTAZC0351E, "BTAZC0351E CIM error: Activate ZoneSet Failed."},
        {BTAZC0352E, "BTAZC0352E CIM error: Deactivate ZoneSet Failed."},
        {BTAZC0353E, "BTAZC0353E Unable to access the database to persist zoning changes."},
        
        {ZCAudit_ZoneControlStart,  "BTAZC5000I Started Zone Control layer."},
        {ZCAudit_reserve,  "BTAZC5001I reserve: SAN={0}, Agent={1}, Client={2}, Token={3}."},
        {ZCAudit_startTransaction,  "BTAZC5002I startTransaction: SAN={0}, Client={1}, Token={2}, "    
                         + "result={3}."},
        {ZCAudit_commitTransaction,  "BTAZC5003I commitTransaction: SAN={0}, Client={1}, Token={2}. "
                         + "result={3}."},
        {ZCAudit_rollbackTransaction, "BTAZC5004I rollbackTransaction: SAN={0}, Client={1}, Token={2}. "
                         + "result={3}."},
        {ZCAudit_setZoneInfo,  "BTAZC5005I setZoneInfo: SAN={0}, Client={1}, Token={2}. "
                         + "result={3}."},
        {ZCAudit_sendCommandArray,  "BTAZC5006I sendCommandArray: SAN={0}, Client={1}, Token={2}. "
                         + "result={3}."},
        {ZCAudit_release,  "BTAZC5007I release: SAN={0}, Client={1}, Token={2}. "
                         + "result={3}."},
        {ZCAudit_createZoneSet, "BTAZC5008I createZoneSet: zoneSetName={0}, SAN={1}, Client={2}, "
                         + "Token={3}. result={4}."},
        {ZCAudit_createZone, "BTAZC5009I createZone: zoneName={0}, zoneType={1}, zoneSubType={2}, "
                         + "SAN={3}, Client={4}, Token={5}. result={6}."},
        {ZCAudit_createZoneAlias, "BTAZC5010I createZoneAlias: zoneAliasName={0}, SAN={1}, Client={2}, "
                         + "Token={3}. result={4}."},
        {ZCAudit_createZoneMemberSettingData, "BTAZC5011I createZoneMemberSettingData: zoneMemberID={0}, zoneMemberType={1}, "
                         + "targetType={2}, targetName={3}, SAN={4}, Client={5}, Token={6}. result={7}."},
        {ZCAudit_addZoneToZoneSet, "BTAZC5012I addZoneToZoneSet: zoneSetName={0}, zoneName={1}, SAN={2}, "
                         + "Client={3}, Token={4}. result={5}."},
        {ZCAudit_addZoneMemberToZone, "BTAZC5013I addZoneMemberToZone: zoneName={0}, zoneMemberID={1}, zoneMemberType={2}, "
                         + "SAN={3}, Client={4}, Token={5}. result={6}."},
        {ZCAudit_addZoneAliasToZone, "BTAZC5014I addZoneAliasToZone: zoneName={0}, zoneAliasName={1}, "
                         + "SAN={2}, Client={3}, Token={4}. result={5}."},
        {ZCAudit_addZoneMemberToZoneAlias, "BTAZC5015I addZoneMemberToZoneAlias: zoneAliasName={0}, "
                         + "zoneMemberID={1}, zoneMemberType={2}, SAN={3}, Client={4}, Token={5}. "
                         + "result={6}."},
        {ZCAudit_removeZoneFromZoneSet, "BTAZC5016I removeZoneFromZoneSet: zoneSetName={0}, zoneName={1}, "
                         + "SAN={2}, Client={3}, Token={4}. result={5}."},
        {ZCAudit_removeZoneAliasFromZone, "BTAZC5017I removeZoneAliasFromZone: zoneName={0}, "
                         + "zoneAliasName={1}, SAN={2}, Client={3}, Token={4}. result={5}."},
        {ZCAudit_removeZoneMemberFromZone, "BTAZC5018I removeZoneMemberFromZone: zoneName={0}, "
                         + "zoneMemberID={1}, zoneMemberType={2}, SAN={3}, Client={4}, Token={5}. "
                         + "result={6}."},
        {ZCAudit_removeZoneMemberFromZoneAlias, "BTAZC5019I removeZoneMemberFromZoneAlias: zoneAliasName={0}, "
                         + "zoneMemberID={1}, zoneMemberType={2}, SAN={3}, Client={4}, Token={5}. "
                         + "result={6}."},
        {ZCAudit_deleteZoneMember, "BTAZC5020I deleteZoneMember: zoneMemberID={0}, zoneMemberType={1}, "
                         + "SAN={2}, Client={3}, Token={4}. result={5}."},
        {ZCAudit_deleteZone, "BTAZC5021I deleteZone: zoneName={0}, SAN={1}, Client={2}, Token={3}. "
                         + "result={4}."},
        {ZCAudit_deleteZoneSet, "BTAZC5022I deleteZoneSet: zoneSetName={0}, SAN={1}, Client={2}, "
                         + "Token={3}. result={4}."},
        {ZCAudit_deleteZoneAlias, "BTAZC5023I deleteZoneAlias: zoneAliasName={0}, SAN={1}, Client={2}, "
                         + "Token={3}. result={4}."},
        {ZCAudit_activateZoneSet, "BTAZC5024I activateZoneSet: zoneSetName={0}, SAN={1}, Client={2}, "
                         + "Token={3}. result={4}."},
        {ZCAudit_deactivateZoneSet, "BTAZC5025I deactivateZoneSet: zoneSetName={0}, SAN={1}, Client={2}, "
                         + "Token={3}. result={4}."},       
        {ZCAudit_ping,  "BTAZC5026I ping: SAN={0}, Agent={1},"},
        {ZCAudit_readCurrentZoneDefinition,  "BTAZC5027I readCurrentZoneDefinition: SAN={0}, "
                         + "Client={1}, Token={2} result={3}."}   
 
      
    };


    /**
     * ListResourceBundle calls this when it first needs its lookup map and keeps the map it
     * builds. After that, each getString or getObject call on the same bundle instance is served
     * from the map without calling this again.
     */
    @Override
    public Object[][] getContents() {
    	// Returns the one static array rather than building a new table on each call, so every
    	// instance of this bundle reads the same rows.
    	return CONTENTS;
    }
}
