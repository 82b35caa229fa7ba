/*
 * Supplies the message texts for element manager management as a Java resource bundle. Each public
 * constant is a lookup key whose value is its own name, and the private CONTENTS table pairs each
 * key with a text that begins with that same ID. ListResourceBundle calls getContents to build its
 * key-to-text map, and ResourceBundle.getString then returns the text for a key. Texts with
 * numbered placeholders such as {0} use java.text.MessageFormat pattern syntax, so a caller
 * formats them with arguments given in placeholder order.
 */
package com.ibm.tpc.dmc.api.resources;

import java.util.ListResourceBundle;

/**
 * Lookups go through the inherited ResourceBundle methods. On the first getString or getObject
 * call, ListResourceBundle turns the getContents array into a map, so later lookups are map reads.
 * A key that is not in the table, in this bundle or any parent, ends in MissingResourceException
 * rather than null.
 */
public class ElementManagerMgmtMsgs extends ListResourceBundle
{
    /**
     * No row in CONTENTS uses this value as a key, so a getString call with it finds nothing in
     * this bundle.
     */
    public static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";

    /** The class name */
    public static final String CLASS_NAME =
        "com.ibm.tpc.dmc.api.resources.ElementManagerMgmtMsgs";

    /**
     * Each key constant holds a string equal to its own name. Callers that pass the constant
     * rather than a literal get a compile error on a misspelled key, where a literal would only
     * fail at lookup time.
     */
    public static final String HWNEM0001E = "HWNEM0001E";
    public static final String HWNEM0002E = "HWNEM0002E";
    public static final String HWNEM0003E = "HWNEM0003E";
    public static final String HWNEM0004E = "HWNEM0004E";
    public static final String HWNEM0005E = "HWNEM0005E";
    public static final String HWNEM0006E = "HWNEM0006E";
    public static final String HWNEM0007E = "HWNEM0007E";
    public static final String HWNEM0008E = "HWNEM0008E";
    public static final String HWNEM0009E = "HWNEM0009E";
    public static final String HWNEM0010E = "HWNEM0010E";
    public static final String HWNEM0011E = "HWNEM0011E";
    public static final String HWNEM0012E = "HWNEM0012E";
    /**
     * The matching text has one placeholder. For example, formatting it with the argument
     * "bad-host:x" gives "HWNEM0013E Encountered element manager with malformed URL (bad-host:x)."
     */
    public static final String HWNEM0013E = "HWNEM0013E";
    public static final String HWNEM0014E = "HWNEM0014E";
    public static final String HWNEM0015E = "HWNEM0015E";
    public static final String HWNEM0016E = "HWNEM0016E";
    public static final String HWNEM0017E = "HWNEM0017E";
    /**
     * The matching text has one placeholder, {0}, which takes the detail of the failed send. It
     * goes inside the parentheses at the end of the sentence.
     */
    public static final String HWNEM0018E = "HWNEM0018E";
    /**
     * The text takes two arguments: {0} is the count and {1} the list shown in parentheses. For
     * example, the arguments 3 and "a, b, c" give "...for 3 CIMOM(s) (a, b, c)...". MessageFormat
     * writes a number argument with the locale's grouping, so 1200 prints as "1,200" in an English
     * locale.
     */
    public static final String HWNEM0019I = "HWNEM0019I";
    public static final String HWNEM0020I = "HWNEM0020I";
    public static final String HWNEM0021I = "HWNEM0021I";
    /**
     * Two placeholders: {0} is the element manager location and {1} the user ID tried. Swapping
     * the two arguments gives a readable but misleading message.
     */
    public static final String HWNEM0022E = "HWNEM0022E";
    public static final String HWNEM0023E = "HWNEM0023E";
    public static final String HWNEM0026E = "HWNEM0026E";

    public static final String HWNEM0029E = "HWNEM0029E";

    public static final String HWNEM0100E = "HWNEM0100E";
    public static final String HWNEM0101E = "HWNEM0101E";
    public static final String HWNEM0102E = "HWNEM0102E";
    public static final String HWNEM0103E = "HWNEM0103E";
    public static final String HWNEM0104E = "HWNEM0104E";
    public static final String HWNEM0105E = "HWNEM0105E";
    public static final String HWNEM0106E = "HWNEM0106E";
    public static final String HWNEM0107E = "HWNEM0107E";
    public static final String HWNEM0108E = "HWNEM0108E";
    public static final String HWNEM0109E = "HWNEM0109E";
    public static final String HWNEM0111E = "HWNEM0111E";
    public static final String HWNEM0112E = "HWNEM0112E";
    public static final String HWNEM0113E = "HWNEM0113E";
    public static final String HWNEM0114E = "HWNEM0114E";
    public static final String HWNEM0115E = "HWNEM0115E";
    public static final String HWNEM0116E = "HWNEM0116E";
    public static final String HWNEM0117E = "HWNEM0117E";
    public static final String HWNEM0118I = "HWNEM0118I";
    /**
     * The text takes one argument, the element manager identifier, in slot {0}. It pairs in
     * wording with the "passed" text under the key just above it.
     */
    public static final String HWNEM0119E = "HWNEM0119E";
    public static final String HWNEM0120E = "HWNEM0120E";
    public static final String HWNEM0121I = "HWNEM0121I";
    public static final String HWNEM0122I = "HWNEM0122I";
    public static final String HWNEM0123E = "HWNEM0123E";
    public static final String HWNEM0124E = "HWNEM0124E";
    /**
     * This key and the next one map to texts that are the same word for word. A caller may use
     * either key and the user sees the same prompt.
     */
    public static final String HWNEM0125I = "HWNEM0125I";
    public static final String HWNEM0126I = "HWNEM0126I";
    public static final String HWNEM0127E = "HWNEM0127E";
    public static final String HWNEM0128E = "HWNEM0128E";
    public static final String HWNEM0129E = "HWNEM0129E";
    public static final String HWNEM0130E = "HWNEM0130E";
    /**
     * Unlike most entries with an ID ending in I, this text and HWNEM0138I are full sentences with
     * no placeholders. Callers can show them with getString alone and no formatting step.
     */
    public static final String HWNEM0131I = "HWNEM0131I";
    public static final String HWNEM0132I = "HWNEM0132I";
    public static final String HWNEM0133E = "HWNEM0133E";
    public static final String HWNEM0134E = "HWNEM0134E";
    /**
     * The text has four placeholders, {0} to {3}, used in that order in the sentence. The user
     * name goes in {1}, the element manager in {2} and the alias in {3}. An argument array shorter
     * than four leaves the unfilled placeholders as literal "{n}" text.
     */
    public static final String HWNEM0135E = "HWNEM0135E";
    public static final String HWNEM0136I = "HWNEM0136I";
    public static final String HWNEM0137I = "HWNEM0137I";
    public static final String HWNEM0138I = "HWNEM0138I";

    public static final String HWNEM0139I = "HWNEM0139I";

    public static final String HWNEM0140W = "HWNEM0140W";

    /**
     * The 255-character limit appears only in the message text. Nothing in this class checks a
     * description's length, so whatever code raises this message must apply the limit itself.
     */
    public static final String HWNEM0141E = "HWNEM0141E";

    /**
     * The text takes one argument, the duplicate name. For example, formatting with "em1" gives
     * "HWNEM0142E An element manager named em1 already exists."
     */
    public static final String HWNEM0142E = "HWNEM0142E";

    public static final String HWNEM0143E = "HWNEM0143E";

    /**
     * Returns the static array itself, not a copy, so every instance shares one table. A caller
     * that changed a row could alter texts for later lookups, though ListResourceBundle reads the
     * array only once, when it builds its map. Each row must be a two-element {String key, value}
     * pair. A null key or value makes that first map build fail with NullPointerException. If two
     * rows shared a key, the later row's text would replace the earlier one in the map.
     */
    @Override
    public Object[][] getContents()
    {
        // CONTENTS is declared below this method, but static initialization runs when the class
        // loads, before any instance exists. So the field is never null by the time getContents is
        // called.
        return CONTENTS;
    }

    //@formatter:off
    private static final Object[][] CONTENTS =
    {
        {HWNEM0001E, "HWNEM0001E The element manager management service failed to obtain a database connection."},
        {HWNEM0002E, "HWNEM0002E An error occurred while attempting to add element manager information to the database."},
        {HWNEM0003E, "HWNEM0003E An error occurred while attempting to update element manager information in the database."},
        {HWNEM0004E, "HWNEM0004E An error occurred while attempting to remove element manager information from the database."},
        {HWNEM0005E, "HWNEM0005E An error occurred while attempting to obtain element manager information from the database."},
        {HWNEM0006E, "HWNEM0006E Failed to transmit request to Data Server to initiate CIMOM discovery job."},
        {HWNEM0007E, "HWNEM0007E An error occurred while attempting to obtain Data Server information from the database."},
        {HWNEM0008E, "HWNEM0008E Data Server information was not found in the database. CIMOM discovery could not be scheduled."},
        {HWNEM0009E, "HWNEM0009E An error occurred while attempting to obtain the CIMOM URL associated with an element manager from the database."},
        {HWNEM0010E, "HWNEM0010E An error occurred while attempting to obtain element manager credentials from the database."},
        {HWNEM0011E, "HWNEM0011E An error occurred while attempting to remove element manager credentials from the database."},
        {HWNEM0012E, "HWNEM0012E An error occurred while attempting to store element manager credentials in the database."},
        {HWNEM0013E, "HWNEM0013E Encountered element manager with malformed URL ({0})."},
        {HWNEM0014E, "HWNEM0014E Encountered element manager with URL containing hostname that could not be resolved by DNS ({0})."},
        {HWNEM0015E, "HWNEM0015E Failed to clone element manager."},
        {HWNEM0016E, "HWNEM0016E Failed to encrypt element manager password."},
        {HWNEM0017E, "HWNEM0017E Failed to decrypt element manager password."},
        {HWNEM0018E, "HWNEM0018E Failed to send request to Data Server ({0})."},
        {HWNEM0019I, "HWNEM0019I Attempting to schedule discovery on Data Server for {0} CIMOM(s) ({1})..."},
        {HWNEM0020I, "HWNEM0020I Successfully scheduled discovery on Data Server for {0} CIMOM(s)."},
        {HWNEM0021I, "HWNEM0021I CIMOM discovery was not scheduled on Data Server. No CIMOMs are associated with the specified set of element managers."},
        {HWNEM0022E, "HWNEM0022E Failed to authenticate with ESSNI server associated with element manager at {0} using ESSNI user ID {1}."},
        {HWNEM0023E, "HWNEM0023E The ESSNI server associated with the element manager at {0} is not available."},
        {HWNEM0026E, "HWNEM0026E An error occurred while attempting to retrieve version information from the ESSNI server associated with the element manager at {0}."},
        {HWNEM0029E, "HWNEM0029E Failed to set element manager credentials. Specified Element manager does not exist."},

        {HWNEM0100E, "HWNEM0100E The element manager's URL is not in the correct format."},
        {HWNEM0101E, "HWNEM0101E Change the default administrator password now to avoid security conflicts."},
        {HWNEM0102E, "HWNEM0102E The element manager already exists."},
        {HWNEM0103E, "HWNEM0103E A problem occurred adding the element manager to TPC."},
        {HWNEM0104E, "HWNEM0104E Login to the element manager failed. Check the user credentials."},
        {HWNEM0105E, "HWNEM0105E The request contained data in an unexpected format"},
        {HWNEM0106E, "HWNEM0106E The request did not contain the expected information."},
        {HWNEM0107E, "HWNEM0107E The request contained an unsupported action."},
        {HWNEM0108E, "HWNEM0108E Connection test to CIMOM {0} FAILED due to {1}."},
        {HWNEM0109E, "HWNEM0109E Connection test to Element Manager failed."},
        {HWNEM0111E, "HWNEM0111E A problem occurred locating the element manager in TPC."},
        {HWNEM0112E, "HWNEM0112E A problem occurred updating the element manager to TPC."},
        {HWNEM0113E, "HWNEM0113E A problem occurred removing the CIMOM from the element manager."},
        {HWNEM0114E, "HWNEM0114E A problem occurred locating the CIMOM associated with the element manager."},
        {HWNEM0115E, "HWNEM0115E Unable to establish an https connection to the element manager."},
        {HWNEM0116E, "HWNEM0116E A problem occurred removing the element manager from TPC."},
        {HWNEM0117E, "HWNEM0117E A problem occurred testing the connection to the element manager."},
        {HWNEM0118I, "HWNEM0118I Connection test to the element manager {0} passed."},
        {HWNEM0119E, "HWNEM0119E Connection test to the element manager {0} failed."},
        {HWNEM0120E, "HWNEM0120E TPC is unable to communicate with the element manager, the problem could be the element manager is not running, a network communication error or user credentials stored in TPC are incorrect."},
        {HWNEM0121I, "HWNEM0121I Connection test to the CIM Agent {0} passed."},
        {HWNEM0122I, "HWNEM0122I Connection test to the CIM Agent {0} failed."},
        {HWNEM0123E, "HWNEM0123E Before executing the action the user must select an element manager from the table."},
        {HWNEM0124E, "HWNEM0124E There is no CIM Agent associated with the selected element manager."},
        {HWNEM0125I, "HWNEM0125I The element manager is about to be removed. Once removed the element manager will not be accessible from TPC. Do you wish to continue."},
        {HWNEM0126I, "HWNEM0126I The element manager is about to be removed. Once removed the element manager will not be accessible from TPC. Do you wish to continue."},
        {HWNEM0127E, "HWNEM0127E An internal processing error occurred while servicing the last request."},
        {HWNEM0128E, "HWNEM0128E The element manager is not available. Ensure that the element manager's credentials are defined and up to date."},
        {HWNEM0129E, "HWNEM0129E An unexpected error occurred changing the element manager's default password."},
        {HWNEM0130E, "HWNEM0130E CIM connection was added to the element manager, however the CIM discovery job failed to launch."},
        {HWNEM0131I, "HWNEM0131I The DS8000 CIM Agent has been added successfully. Tivoli Storage Productivity Center has started the discovery job for the DS8000 storage subsystem managed by this CIM Agent. To check the status of the jobs, go to the Tivoli Storage Productivity Center perspective and check the following navigation tree nodes: Administrative Services -> Discovery -> CIMOM"},
        {HWNEM0132I, "HWNEM0132I CIMOM connection was removed from element manager."},
        {HWNEM0133E, "HWNEM0133E Internal error occurred, the element manager info for launching the element manager could not be located in the TPC DB."},
        {HWNEM0134E, "HWNEM0134E The user session data is no longer available. To continue restart the TPC GUI."},
        {HWNEM0135E, "HWNEM0135E Unable to contact the device server. It appears to be down."},
        {HWNEM0136I, "HWNEM0136I The DS8000 Element Manager at {0} has been added successfully."},
        {HWNEM0137I, "HWNEM0137I {0} TPC User {1} launched DS8000 Element Manager {2} under the alias of {3}."},
        {HWNEM0138I, "HWNEM0138I The DS8000 CIM Agent has been modified successfully. Tivoli Storage Productivity Center has started the discovery job for the DS8000 storage subsystem managed by this CIM Agent. To check the status of the jobs, go to the Tivoli Storage Productivity Center perspective and check the following navigation tree nodes: Administrative Services -> Data Sources -> Discovery -> CIMOM"},

        {HWNEM0139I, "HWNEM0139I The DS8000 CIM Agent has been modified successfully."},
        {HWNEM0140W, "HWNEM0140W The element manager GUI cannot be accessed because no username and password have been specified by the currently logged-in TPC user. Element manager credentials are managed on a per-TPC user basis. The element manager GUI will appear after you provide the correct username and password information."},
        {HWNEM0141E, "HWNEM0141E The length of the CIMOM's text description is too long. The description should be 255 characters or less."},
        {HWNEM0142E, "HWNEM0142E An element manager named {0} already exists."},
        {HWNEM0143E, "HWNEM0143E The DS8000 Element Manager Console is only accessible from the IBM Tivoli Storage Productivity Center. To access it, open Tivoli Storage Productivity Center and switch to the DS8000 Element Manager perspective."}
    };

}
