/*
 * Exposes a default SecurityContext that callers read with getDefaultContext and replace with
 * setDefaultContext.
 */
package com.syrerio.sanmgmt.middleware.interfaces;

import com.syrerio.sanmgmt.middleware.data.SecurityContext;

public interface ISecurityContext {
    SecurityContext getDefaultContext();
    void setDefaultContext(SecurityContext context);
}
