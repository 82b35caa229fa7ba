/*
 * Serializable request that pairs an id string with a UserPreferences object, as public fields.
 */
package com.syrerio.itsrm.server.req;

import com.syrerio.itsrm.server.guireq.UserPreferences;

import java.io.Serializable;

public class UserPrefUpdReq implements Serializable {
  static final long serialVersionUID = -8501294818396853452L; //SERIAL VERSION UID CONSTANT
  public String id;
  public UserPreferences prefs;
}
