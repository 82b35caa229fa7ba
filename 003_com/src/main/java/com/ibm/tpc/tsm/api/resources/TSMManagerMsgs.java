/*
 * A ListResourceBundle that maps message IDs to their message texts. Each key constant holds the
 * same string as its own name, and each text begins with that ID. Callers look a key up through
 * ResourceBundle and fill the {0} and {1} placeholders with MessageFormat-style arguments.
 */
package com.ibm.tpc.tsm.api.resources;

import java.util.ListResourceBundle;

public class TSMManagerMsgs extends ListResourceBundle
{
    public static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
    public static final String CLASS_NAME = "com.ibm.tpc.tsm.api.resources.TSMManagerMsgs";

    /**
     * Each constant is a lookup key into CONTENTS. Its value equals its name, so a key can be
     * passed as a literal or through the constant.
     */
    public static final String TSMMS0001I = "TSMMS0001I";

    public static final String TSMMS0002E = "TSMMS0002E";

    public static final String TSMMS0003E = "TSMMS0003E";

    public static final String TSMMS1503E = "TSMMS1503E";

    public static final String TSMMS1504E = "TSMMS1504E";

    public static final String TSMMS1517E = "TSMMS1517E";

    public static final String TSMMS1519E = "TSMMS1519E";

    public static final String TSMMS1520E = "TSMMS1520E";

    public static final String TSMMS1529E = "TSMMS1529E";

    public static final String TSMMS1537E = "TSMMS1537E";

    public static final String TSMMS1538E = "TSMMS1538E";

    public static final String TSMMS1600W = "TSMMS1600W";

    public static final String TSMMS1601E = "TSMMS1601E";




    /**
     * Returns the shared static array itself, not a copy. ResourceBundle reads it once to build
     * its key-to-text lookup.
     */
    @Override
    public Object[][] getContents()
    {
        return CONTENTS;
    }

    /**
     * Pairs of {key, text}. Most texts take one argument in {0}. TSMMS1537E and TSMMS1538E take
     * two, so callers must supply two arguments for them. TSMMS1504E takes none.
     */
    private static final Object[][] CONTENTS = {
            { TSMMS0001I, "TSMMS0001I Operation {0} processed successfully." },
            { TSMMS0002E, "TSMMS0002E Mandatory parameter {0} missing" },
            { TSMMS0003E, "TSMMS0003E Invalid parameter {0}" },
            { TSMMS1503E, "TSMMS1503E An internal error occurred: {0}. Check the errorTrace.log file." },
            { TSMMS1504E, "TSMMS1504E Entity corresponding to any of the TSMServerIDs not found" },
            { TSMMS1517E, "TSMMS1517E The connection to the TSM server {0} could not be made." },
            { TSMMS1519E, "TSMMS1519E Primary key {0} does not exist." },
            { TSMMS1520E, "TSMMS1520E Attribute {0} cannot be found." },
            { TSMMS1529E, "TSMMS1529E Received unexpected values from the TSM server {0}. Check the errorTrace.log file." },
            { TSMMS1537E, "TSMMS1537E Could not create connection to TSM server {0}. Reason: {1}" },
            { TSMMS1538E, "TSMMS1538E The username {0} or password is wrong on the TSM server {1} " },
            { TSMMS1600W, "TSMMS1600W Operation {0} partially processed." },
            { TSMMS1601E, "TSMMS1601E Operation {0}failed." }

    };
}
