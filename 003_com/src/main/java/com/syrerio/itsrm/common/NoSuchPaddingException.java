/*
 * Checked security exception that can be created with or without a detail message for its
 * GeneralSecurityException parent.
 */
package com.syrerio.itsrm.common;

import java.security.GeneralSecurityException;

public class NoSuchPaddingException extends GeneralSecurityException
{

    public NoSuchPaddingException()
    {
    }

    public NoSuchPaddingException(String s)
    {
        super(s);
    }
}
