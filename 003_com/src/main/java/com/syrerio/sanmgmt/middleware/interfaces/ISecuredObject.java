package com.syrerio.sanmgmt.middleware.interfaces;

/**
 * <b>Can be used as a MARKER interface for secured objects in EJB3. For example,
 * it can be used to specify an interceptor handling security for all EJB
 * methods per class, as well as all Loader and Handler methods.</b>
 */
public interface ISecuredObject {
    /**
     * Fully qualified name of this marker interface, for code that refers to it by string.
     */
    public static final String NAME = "com.syrerio.sanmgmt.middleware.interfaces.ISecuredObject";
}
