package com.syrerio.itsrm.server.guireq;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.repository.TAlertLog;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * One alert definition (a row of T_ALERT_DEFINITION with its e-mail definition), as it travels
 * between the GUI and the server, plus the tables that describe each alert condition.
 */
public class AlertDefinition implements Serializable, Cloneable {
  static final long serialVersionUID = -2817703893504411873L;

  /** Product names, indexed by product code. */
  public static final String[] productName = Constants.productNames;

  /** SNMP trap enterprise suffix of each product, under the suite's enterprise OID. */
  public static final int[][] productOID = new int[productName.length][];

  /** Number of sub products of each product code: OS (generic, disk array) and the four RDBMS types. */
  public static final int[] SUB_PRODUCT_ARRAY = { 0, 2, 4, 0, 0, 0, 0, 0, 0, 0, 0 };

  /** Conditions of each kind, as Short values so that a short condition code can be looked up. */
  public static final Set<Short> alDiskConditions = conditions(TAlertLog.diskConditions);
  public static final Set<Short> alFilesystemConditions = conditions(TAlertLog.filesystemConditions);
  public static final Set<Short> alNASConditions = conditions(TAlertLog.nasConditions);
  public static final Set<Short> alNASQuotaConditions = conditions(TAlertLog.nasQuotaConditions);
  public static final Set<Short> alSubsystemConditions = conditions(TAlertLog.subsystemConditions);
  public static final Set<Short> alPerformanceConditions = conditions(TAlertLog.performanceConditions);
  public static final Set<Short> alReplicationConditions = conditions(TAlertLog.replicationConditions);

  /** Conditions whose log entries are accumulated (count, first and last time) rather than repeated. */
  private static final Set<Short> accumulated = conditions(TAlertLog.performanceConditions,
      TAlertLog.quotaConditions, TAlertLog.dbQuotaConditions);

  /** Number of alert conditions: one more than the highest condition code. */
  public static final int CONDITIONS = 339;

  /** Alert parameter values that are handed to a triggered script, per condition: all of them. */
  private static final short[] ALL_PARMS = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
  public static final short[][] numericScriptParms = new short[CONDITIONS][];

  /** Message IDs describing each script parameter (null: described by the dialog), per condition. */
  public static final String[][] stringScriptParms = new String[CONDITIONS][];

  /** Help ID of the script definition dialog, per condition (null: the dialog's general help). */
  public static final String[] scriptHelpID = new String[CONDITIONS];

  /** True where the alert is raised for a computer, whose agent may run the script. */
  public static final boolean[] hasSourceAgent = new boolean[CONDITIONS];

  /** Alert-specific log, e-mail subject and e-mail text message IDs per condition (null: none). */
  private static final String[] logMsgID = new String[CONDITIONS];

  static {
    // Each product gets a one-element suffix equal to its own code, so product 2 becomes {2} under
    // the enterprise OID.
    for (int i = 0; i < productOID.length; i++)
      productOID[i] = new int[] { i };
    // Every condition starts with all ten parameters and ten null message IDs. All rows of
    // numericScriptParms share the one ALL_PARMS array, so writing into one row changes every
    // condition.
    for (int i = 0; i < CONDITIONS; i++) {
      numericScriptParms[i] = ALL_PARMS;
      stringScriptParms[i] = new String[ALL_PARMS.length];
    }
    // Alerts of these kinds are raised for a computer. A condition code outside 0 to 338 in any of
    // these lists makes class loading fail with ArrayIndexOutOfBoundsException.
    short[][] agentKinds = { TAlertLog.computerConditions, TAlertLog.diskConditions,
        TAlertLog.filesystemConditions, TAlertLog.directoryConditions, TAlertLog.quotaConditions,
        TAlertLog.instanceConditions, TAlertLog.tablespaceConditions, TAlertLog.tableConditions,
        TAlertLog.dbQuotaConditions, TAlertLog.deviceConditions };
    for (short[] kind : agentKinds)
      for (short c : kind)
        hasSourceAgent[c] = true;
  }

  /**
   * Merges the lists, and a code in several lists counts once. With no lists, or only empty ones,
   * the set is empty. The set is unmodifiable because the static sets are shared by every caller.
   */
  private static Set<Short> conditions(short[]... lists) {
    Set<Short> set = new HashSet<Short>();
    for (short[] list : lists)
      for (short c : list)
        set.add(Short.valueOf(c));
    return Collections.unmodifiableSet(set);
  }

  public int aldAlertID;
  public String aldCreator;
  private String aldName;
  public String aldDescription;
  public String aldNotifyOnLogin;
  public boolean aldEnabled;
  public boolean aldExported;
  public long aldExportedTime;
  public short aldProductID;
  public short aldType;
  public short aldCondition;
  public byte aldThresholdType;
  public double aldThresholdValue;
  public double aldThresholdValue2;
  public double aldThresholdValue3;
  public double aldThresholdValue4;
  public boolean aldSnmpTrap;
  public boolean aldTecEvent;
  public boolean aldOsLog;
  public byte aldOsLogSeverity;
  public byte aldSyslogFacility;
  public boolean aldEmail;
  /** Whether the alert goes to the alert log (T_ALERT_LOG); on unless a caller turns it off. */
  public boolean aldSALog = true;
  public int aldScriptComputerID;
  public String aldScriptName;
  public byte aldDbmsType;
  public short aldIsClientAlert;
  public boolean aldUseDefaultNotification;
  public AlertEmail aldEmailDef;

  public AlertDefinition() {
  }

  /** Translated display name. */
  public String getAldName() {
    return Util.getTranslatedName(aldName);
  }

  /** Raw name, as stored. */
  public String getTrueAldName() {
    return aldName;
  }

  public void setAldName(String name) {
    aldName = name;
  }

  public String getLogMsgID() {
    // A condition outside 0 to CONDITIONS - 1 gives null rather than an exception.
    return aldCondition >= 0 && aldCondition < CONDITIONS ? logMsgID[aldCondition] : null;
  }

  /**
   * The subject uses the same message ID as the log entry.
   */
  public String getEmailSubjectID() {
    return getLogMsgID();
  }

  /**
   * The e-mail text also uses the log entry's message ID.
   */
  public String getEmailMsgID() {
    return getLogMsgID();
  }

  /** Message IDs describing the parameters of the e-mail text. */
  public String[] getEmailParms() {
    // An out-of-range condition gives an empty array, never null. In range, the array returned is
    // shared by every definition with that condition, so callers must not change it.
    return aldCondition >= 0 && aldCondition < CONDITIONS ? stringScriptParms[aldCondition] : new String[0];
  }

  public boolean accumulateAlertLog() {
    return accumulateAlertLog(aldCondition);
  }

  public static boolean accumulateAlertLog(short condition) {
    // The condition is boxed as a Short to match the set's elements. An Integer with the same
    // value would never match.
    return accumulated.contains(Short.valueOf(condition));
  }

  public static boolean hasSubProducts(short productCode) {
    // Codes beyond the table have no sub products. With the table as it is, only codes 1 and 2 do.
    return productCode >= 0 && productCode < SUB_PRODUCT_ARRAY.length && SUB_PRODUCT_ARRAY[productCode] > 0;
  }

  /** A negative sub product stands for all sub products. */
  public static boolean isValidSubProduct(byte subProduct) {
    return subProduct >= 0;
  }

  /** Compares two definitions, either of which may be null. */
  public static boolean alertDefsEqual(AlertDefinition one, AlertDefinition another) {
    // Two nulls are equal. A null and a non-null are not.
    if (one == null || another == null)
      return one == another;
    return one.equals(another);
  }

  public boolean equals(Object o) {
    if (!(o instanceof AlertDefinition))
      return false;
    AlertDefinition that = (AlertDefinition) o;
    // aldExported and aldExportedTime are left out, so export state never makes two definitions
    // differ. Thresholds are compared with ==, so a NaN threshold never equals itself, and 0.0
    // equals -0.0.
    return aldAlertID == that.aldAlertID
        && Util.stringsEqual(aldCreator, that.aldCreator)
        && Util.stringsEqual(aldName, that.aldName)
        && Util.stringsEqual(aldDescription, that.aldDescription)
        && Util.stringsEqual(aldNotifyOnLogin, that.aldNotifyOnLogin)
        && aldEnabled == that.aldEnabled
        && aldProductID == that.aldProductID
        && aldType == that.aldType
        && aldCondition == that.aldCondition
        && aldThresholdType == that.aldThresholdType
        && aldThresholdValue == that.aldThresholdValue
        && aldThresholdValue2 == that.aldThresholdValue2
        && aldThresholdValue3 == that.aldThresholdValue3
        && aldThresholdValue4 == that.aldThresholdValue4
        && aldSnmpTrap == that.aldSnmpTrap
        && aldTecEvent == that.aldTecEvent
        && aldOsLog == that.aldOsLog
        && aldOsLogSeverity == that.aldOsLogSeverity
        && aldSyslogFacility == that.aldSyslogFacility
        && aldEmail == that.aldEmail
        && aldSALog == that.aldSALog
        && aldScriptComputerID == that.aldScriptComputerID
        && Util.stringsEqual(aldScriptName, that.aldScriptName)
        && aldDbmsType == that.aldDbmsType
        && aldIsClientAlert == that.aldIsClientAlert
        && aldUseDefaultNotification == that.aldUseDefaultNotification
        && (aldEmailDef == null ? that.aldEmailDef == null
            : that.aldEmailDef != null && aldEmailDef.equals(that.aldEmailDef));
  }

  public int hashCode() {
    // Uses only fields that equals compares, so equal definitions hash alike. Example: ID 5 and
    // condition 12 give 5 * 31 + 12 = 167.
    return aldAlertID * 31 + aldCondition;
  }

  /** Copy that shares nothing mutable with this one. */
  public Object clone() {
    try {
      // super.clone() copies the fields as they are. The strings are immutable, but the e-mail
      // definition is mutable and needs its own copy.
      AlertDefinition copy = (AlertDefinition) super.clone();
      if (aldEmailDef != null)
        copy.aldEmailDef = (AlertEmail) aldEmailDef.clone();
      return copy;
    } catch (CloneNotSupportedException e) {
      // This cannot be reached while the class implements Cloneable.
      throw new InternalError(e.toString());
    }
  }
}
