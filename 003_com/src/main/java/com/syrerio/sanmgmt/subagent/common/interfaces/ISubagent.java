package com.syrerio.sanmgmt.subagent.common.interfaces;

/**
 * The ISubagent declares the execute method through which a subagent is invoked.
 */
public interface ISubagent {
    /**
     * Fields in an interface are implicitly static and final, so every implementing class inherits
     * this constant.
     */
    public static final String copyright =
        "(c) Copyright IBM Corporation 1999";
    /**
     * Runs the subagent with the given invocation parameter.
     *
     * @param s The invocation parameter.
     * @return The result produced by the subagent.
     */
    public Object execute (Object s);
}
