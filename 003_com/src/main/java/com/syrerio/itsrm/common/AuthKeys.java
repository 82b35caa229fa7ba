/*
 * Serializable holder of four public int fields and one string field.
 */
package com.syrerio.itsrm.common;

import java.io.Serializable;

public class AuthKeys implements Serializable
{
   public int a;
   public int b;
   public String c;
   public int rc;
   public int encryption;
}
