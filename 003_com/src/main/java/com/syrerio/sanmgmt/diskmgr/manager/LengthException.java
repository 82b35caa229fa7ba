package com.syrerio.sanmgmt.diskmgr.manager;

/**
 * LengthException is thrown when a String is constructed with too many bytes.
 */
public class LengthException extends TdmInputException {
    private String _string;

    /**
     * Constructor.
     */
    public LengthException() { }

    /**
     * Constructor.
     * @param expected maximum length
     * @param actual  number of characters found
     * @param o  object trying to fit
     */
    public LengthException(int expected, int actual, Object o) {
        // The message says bytes, so callers should pass byte counts rather than character counts
        // for multibyte text.
        super("Expected no more than " + 
              expected + " bytes, found " + 
              actual + " bytes in " + o);
        // The stack trace is printed as soon as the exception is built, even if the caller later
        // catches it.
        printStackTrace();
        // o must not be null here, or building this exception throws NullPointerException.
        _string = o.toString();
    }

    /**
     * Returns oversized String object.
     * @return String - string that is too big
     */
    public String getString() {
       return _string;
    }

    /**
     * Return error code.
     * @return the bad length error code.
     */
    public int getErrorCode() {
        return 21;
    }

  static String copyright =
      "Licensed Materials - Property of Acme\n" +
      "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
      "(C)Copyright Acme Corp. 2000, 2014 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";	
}
