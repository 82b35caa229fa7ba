// Stand-in for the Copyright annotation of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The copyright text of a class. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Copyright {
    String value();
}
