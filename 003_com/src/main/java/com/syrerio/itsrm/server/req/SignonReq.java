/*
 * Serializable sign-on request holding an id, a password, a token string and a flag, all as public
 * fields.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;

public class SignonReq implements Serializable {
  static final long serialVersionUID = 6517645339072081557L;              // SERIAL VERSION UID CONSTANT
  public String id;
  public String pwd;
  public String ltpaToken;
  public boolean deviceServerAuth;
}
