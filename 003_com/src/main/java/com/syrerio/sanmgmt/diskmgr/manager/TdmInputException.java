/*
 * Abstract base for input errors that record which parameters were bad. markBadParameter adds a
 * parameter index to a per-instance set and returns the same exception, so marks can be chained
 * before the throw; parameterIsBad then queries that set.
 */
package com.syrerio.sanmgmt.diskmgr.manager;

import java.util.HashSet;

public abstract class TdmInputException
    extends TdmException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n" +
                "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
                "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication \n" +
				"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public TdmInputException() { super(); this._badParameter= new HashSet(); }

    public TdmInputException(String message) {
	super(message); this._badParameter= new HashSet(); }

    /**
     * The set collapses duplicates, so marking index 2 twice still leaves a single entry.
     */
    public TdmInputException markBadParameter(int which) {
	this._badParameter.add(new Integer(which));
	return this; }

    public boolean parameterIsBad(int which) {
	return this._badParameter.contains(new Integer(which)); }

    private HashSet _badParameter;
}
