package com.syrerio.sanmgmt.middleware.interfaces;

/**
 * Role check used by console code. The server and middleware implementations differ, as the method
 * documentation describes.
 */
public interface IConsoleSecurityContext {
    /**
     * <P>
     * Implementation for the server should always return true based on the following information:
     * <ul>
     * <li>jaas security:security-role="itsrmAdmin"</il>
     * <li>jaas security:security-role="itsrmViewer"</il>
     * <li>jaas security:security-role-link role-link="itsrmAdmin" name=""</il>
     * </ul>
     * <P>
     * Implementation for the middleware should make actual roleName bit map check based on the roleMap file.
     * 
     * @see com.syrerio.sanmgmt.middleware.interfaces.IConsoleSecurityContext#isUserInRole(java.lang.String)
     */
    boolean isUserInRole(String role);
}
