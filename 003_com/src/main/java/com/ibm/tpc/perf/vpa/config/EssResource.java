package com.ibm.tpc.perf.vpa.config;

/**
 * A generic interface for all ESS-related resources, visitable by an
 * {@link EssVisitor}.
 */
public interface EssResource extends Resource {

    /**
     * Accepts the given visitor, dispatching to its matching visit method.
     * 
     * @param v
     *            the visitor
     */
    public void accept(EssVisitor v);
}
