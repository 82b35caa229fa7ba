package com.ibm.tpc.infrastructure.database.migration.util;

public class Copyright {

    //-----    Class fields    -----

    public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of ExampleCo\n" + "(C)Copyright ExampleCo 2004.\n"
            + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.\n\n";

    public static final String COPYRIGHT_SHORT = "\n\n" + "(C) Copyright ExampleCo 2004."
            + "\n\n";

    //-----    Constructor    -----

    /** This class should never be instantiated. The constructor will throw an exception. */
    private Copyright() throws Exception {
        // The class only holds constants. Any attempt to instantiate it, even reflectively, fails.
        throw new Exception("Copyright should not be instantiated.");
    }

}
