/*
 * Role names, role bit flags and key names for security checks; the two bitmaps occupy separate
 * bits, so a role bitmap of 3 holds both admin and viewer.
 */
package com.syrerio.sanmgmt.middleware.interfaces;

public interface ISecurityConstants {
    public static final String ADMIN_ROLE				= "itsrmAdmin";
    public static final String VIEWER_ROLE				= "itsrmViewer";
    
    public static final String SYSTEM_USER_NAME		    = "System";
    
    public static final int ADMIN_BITMAP				= 1 << 0;
    public static final int VIEWER_BITMAP				= 1 << 1;
    
    public static final String HOST_AUTH_KEY			= "hostAuth";
    
    public static final String IS_SYSTEM_USER			= "isSystemUser";
}
