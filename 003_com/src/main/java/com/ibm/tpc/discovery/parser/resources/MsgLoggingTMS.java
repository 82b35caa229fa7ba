package com.ibm.tpc.discovery.parser.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle whose keys are the constants below; each maps to one message text, and the
 * leading code in the text is the message identifier shown in logs.
 */
public class MsgLoggingTMS extends ListResourceBundle
{
    /**
     * Constructor
     */
   public MsgLoggingTMS()
    {
       super();
    }

    /**
     * retrieves the attributes of this class
     */
   public Object[][] getContents()
    {
        // Returns the shared static table itself, so callers must not alter it.
        return CONTENTS;
    }

    static final public String COPYRIGHT =
    "com.syrerio.sanmgmt.Constants.COPYRIGHT";
    static final public String CLASS_NAME =
    "com.ibm.tpc.discovery.parser.resources.MsgLoggingTMS";

    /* 
    * The TSANM Legacy parser has started
    */
    static final public String TSANMLegacy_Started = "TSANMLegacy_Started";
    
    /* 
     * The TSANM Legacy parser is shutting down
     */
     static final public String TSANMLegacy_Shutdown = "TSANMLegacy_Shutdown";
     
    /* 
     * The SLPObject parser has started
     */
     static final public String SLPObjectParser_Started = "SLPObjectParser_Started";
     
	/* 
	 * The SLPObject parser has found x number of CIM/OMs
	 */
	 static final public String SLPObjectParser_NumCIMOMsFound = "SLPObjectParser_NumCIMOMsFound";
	 
	/* 
	 * The SLPObject parser is shutting down
	 */
	 static final public String SLPObjectParser_Shutdown = "SLPObjectParser_Shutdown";

    /**
     * Placeholders such as {0} are filled by MessageFormat-style arguments, so callers must pass
     * as many arguments as the highest index used.
     */
    private static final Object[][] CONTENTS =
    {
	{ TSANMLegacy_Started,                
          "BTADS5000I Starting thread for handling jobs that parse Fabric XML."},
	
	{ TSANMLegacy_Shutdown,                
	  "BTADS5001I Shutting down thread for handling jobs that parse Fabric XML."},
	
	{ SLPObjectParser_Started,
	  "BTADS5002I Starting thread that finds CIM/OMs through Service Location Protocol."},
          
    { SLPObjectParser_NumCIMOMsFound,
	  "BTADS5003I Service Location Protocol has found {0} CIM/OMs."},
          
    { SLPObjectParser_Shutdown,
	  "BTADS5004I Shutting down thread that finds CIM/OMs through Service Location Protocol."},
	
    };
}
