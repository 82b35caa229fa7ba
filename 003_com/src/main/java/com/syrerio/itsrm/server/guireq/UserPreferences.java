/*
 * Holds one user's serializable display preferences; the byte constants give the values the alert,
 * tab and unit fields may take, and a nested UserPreferencesSM holds more.
 */
package com.syrerio.itsrm.server.guireq;

import java.io.Serializable;

public class UserPreferences implements Serializable {
  static final long serialVersionUID = -8126787882276948894L;

  public static final byte IGNORE_ALERTS = 0;
  public static final byte ONLY_TO_ME = 1;
  public static final byte ALL_ACTIVE = 2;

  public static final byte SELECTION_TAB = 0;
  public static final byte REPORT_TAB = 1;
  public static final byte CHART_TAB = 2;

  public static final byte FLOATING = 0;
  public static final byte KILOBYTES = 1;
  public static final byte MEGABYTES = 2;
  public static final byte GIGABYTES = 3;
  public static final byte TERABYTES = 4;
  
  public String lookAndFeel = "System";
  public int maxDDIs = 20;
  public int maxPanels = 2;
  /**
   * These bytes start at 0, so a new object ignores login alerts, opens the selection tab and
   * shows floating units.
   */
  public byte showLoginAlerts;
  public byte tabToDisplay;
  public byte spaceUnits;
  public boolean administrator = false;
  public String exportPath = " ";
  public UserPreferencesSM sm;
}
