/*
 * Abstract base for errors that may wrap a lower-level exception. The two constructors without an
 * exception argument leave the cause null, and getException hands back whatever was stored.
 */
package com.syrerio.sanmgmt.diskmgr.manager;

public abstract class TdmRangeException
    extends TdmException {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n" +
                "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
                "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication \n" +
				"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public TdmRangeException() { super(); this._exception= null; }

    public TdmRangeException(String message)
        { super(message); this._exception= null; }

    /**
     * The message stays null here because super() gets no text, unlike SqlException and
     * SanManagerException, which pass the cause's toString.
     */
    public TdmRangeException(Exception e) { super(); this._exception= e; }

    public TdmRangeException(String message, Exception e)
        { super(message); this._exception= e; }

    /**
     * Returns the wrapped exception; the argument is ignored.
     */
    public Exception getException(Exception e)
        { Exception retVal= this._exception; return retVal; }

    private Exception _exception;
}
