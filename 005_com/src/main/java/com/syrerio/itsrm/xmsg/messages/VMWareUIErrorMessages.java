package com.syrerio.itsrm.xmsg.messages;

/**
 * Bundle of VMware data source messages. Unlike the other bundles, not every text here starts with
 * its key: the BTVMW2013E text has no ID prefix.
 */
public class VMWareUIErrorMessages extends java.util.ListResourceBundle
{
  public static final String COPYRIGHT =
    "Tivoli Storage Productivity Center";

  public static final String CLASS_NAME =
    "com.syrerio.itsrm.xmsg.messages.VMWareUIErrorMessages";

  /**
   * Connection test to VMware VI Data Source {0} failed due to {1}.
   */
  public static final String BTVMW4001I = "BTVMW4001I";

  /**
   * The addition of the data source {0} failed.
   */
  public static final String BTVMW2013E = "BTVMW2013E";

  /**
   * This VMWare VI Data Source is already defined with the
   *  same parameters. Would you like to save it anyway?
   *
   */
  public static final String BTVMW2014W = "BTVMW2014W";

  /**
   * Returns the shared static array that ListResourceBundle indexes on first lookup.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * BTVMW4001I takes two arguments, the data source as {0} and the cause as {1}, in that order.
   */
  private static final Object[][] contents = {
    { BTVMW4001I, "BTVMW4001I Connection test to VMware VI Data Source {0}"
    		+ " FAILED due to {1}" },
    { BTVMW2013E,"The addition of the data source {0} failed." },
    { BTVMW2014W,"BTVMW2014W This VMWare VI Data Source is already defined with the"
    		+ " same parameters. Would you like to save it anyway?"}
  };

}
