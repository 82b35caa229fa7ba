/*
 * Only native static declarations: a boolean check and two calls taking a path string that can
 * throw LocalizableException.
 */
package com.syrerio.itsrm.identity;

import com.syrerio.itsrm.xmsg.LocalizableException;

public class SuperUser
{
//
//  Native methods
//
    public static native boolean check();

    public static native void secureDirectory(String path) throws LocalizableException;

    public static native void adminAccessOnly(String tivoliBase) throws LocalizableException;
}
