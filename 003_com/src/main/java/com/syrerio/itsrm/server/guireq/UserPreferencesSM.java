/*
 * Wraps a single report preferences object so it can be serialized inside UserPreferences.
 */
package com.syrerio.itsrm.server.guireq;

import com.syrerio.itsrm.TStorm.server.guireq.ReportPrefs;

import java.io.Serializable;

/**
 * Contains Storage Manager user preferences
 */
public class UserPreferencesSM implements Serializable {
  static final long serialVersionUID = -6488588345588573780L;

  public ReportPrefs reportPrefs;
}
