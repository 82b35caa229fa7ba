// Stand-in for ThreadContextService of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.utils;

import java.util.Locale;

/** The context of the request that the current thread serves; the host sets it. */
public class ThreadContextService {

    private static final InheritableThreadLocal<ThreadContextService> CURRENT = new InheritableThreadLocal<>();

    private final Locale locale;

    public ThreadContextService(Locale locale) {
        this.locale = locale;
    }

    public static ThreadContextService getCurrent() {
        return CURRENT.get();
    }

    public static void setCurrent(ThreadContextService context) {
        CURRENT.set(context);
    }

    public Locale getLocale() {
        return locale;
    }
}
