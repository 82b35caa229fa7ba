package com.ibm.tpc.common.api.clientalert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Class that represents an alert sent from the server to the client.
 */
public class ClientAlert implements Serializable {

  /** device-id */
  private String DevID = null;

  /** database-view-id */
  private int DBViewID = -1;

  /** database-view */
  private String DBView = null;

  /** TPC-API id */
  private int TPCApiID = -1;

  /** first triggered date */
  private long FirstTriggeredDate = 0;

  /** last triggered date */
  private long LastTriggeredDate = 0;

  /** alert-id */
  private String AlertID = null;

  /** alert-value */
  private String[] Values = null;

  /** message-text */
  private String Text = null;

  /** alert type */
  private int AlertType = -1;

  /** number of occurrence */
  private int NumOfOccurrence = -1;

  /** serial-version-UID */
  private static final long serialVersionUID = -1522009112350244276L;

  /**
   * Default Constructor
   */
  public ClientAlert() {
    // Numeric ids, the alert type and the occurrence count start at -1 and the timestamps at 0, so
    // an alert that was never filled in can be recognized.
    super();
  }

  /**
   * Constructor for an Alert Instance
   * 
   * @param pDevID The corresponding devid
   * @param pDBViewID The DBViewID
   * @param pDBView The name of the properties-view
   * @param pTPCApiID the TPC-API ID for an alert.
   * @param pFirstTriggered Date time stamp of the first triggered alert.
   * @param pLastTriggered Date time stamp of the last triggered alert.
   * @param pAlertID AlertID of the alert.
   * @param pValues One or more alert-values.
   * @param pText the text that describes the alert
   * @param pAlertType the alert type
   * @param pOccurrence how often this event was seen.
   */
  public ClientAlert(String pDevID, int pDBViewID, String pDBView, int pTPCApiID,
          long pFirstTriggered, long pLastTriggered, String pAlertID, String[] pValues,
          String pText, int pAlertType, int pOccurrence) {
    super();

    DevID = pDevID;
    DBViewID = pDBViewID;
    DBView = pDBView;
    TPCApiID = pTPCApiID;
    FirstTriggeredDate = pFirstTriggered;
    LastTriggeredDate = pLastTriggered;
    AlertID = pAlertID;
    // Keeps the caller's array as is; later changes to that array show through this alert.
    Values = pValues;
    Text = pText;
    AlertType = pAlertType;
    NumOfOccurrence = pOccurrence;
  }

  public String getFirstTriggeredDateString() {
    // The timestamp is taken as epoch milliseconds; an unset value of 0 formats as the epoch in
    // the local time zone.
    Date mD = new Date(this.FirstTriggeredDate);
    // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
    SimpleDateFormat mDf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
    return mDf.format(mD);
  }

  public String getLastTriggeredDateString() {
    Date mD = new Date(this.LastTriggeredDate);
    SimpleDateFormat mDf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
    return mDf.format(mD);
  }

  // Some Getters and Setters

  public String getDevID() {
    return DevID;
  }

  public void setDevID(String devID) {
    DevID = devID;
  }

  public int getDBViewID() {
    return DBViewID;
  }

  public void setDBViewID(int viewID) {
    DBViewID = viewID;
  }

  public String getDBView() {
    return DBView;
  }

  public void setDBView(String view) {
    DBView = view;
  }

  public int getTPCApiID() {
    return TPCApiID;
  }

  public void setTPCApiID(int apiID) {
    TPCApiID = apiID;
  }

  public long getFirstTriggeredDate() {
    return FirstTriggeredDate;
  }

  public void setFirstTriggeredDate(long date) {
    FirstTriggeredDate = date;
  }

  public long getLastTriggeredDate() {
    return LastTriggeredDate;
  }

  public void setLastTriggeredDate(long date) {
    LastTriggeredDate = date;
  }

  public int getNumOfOccurrence() {
    return NumOfOccurrence;
  }

  public void setNumOfOccurrence(int occurrence) {
    NumOfOccurrence = occurrence;
  }

  public String getAlertID() {
    return AlertID;
  }

  public void setAlertID(String alertID) {
    AlertID = alertID;
  }

  public String[] getValues() {
    return Values;
  }

  public void setValues(String[] values) {
    // Stores the caller's array as is, with no copy.
    Values = values;
  }

  public String getText() {
    return Text;
  }

  public void setText(String text) {
    Text = text;
  }

  public static long getSerialVersionUID() {
    return serialVersionUID;
  }

  public int getAlertType() {
    return AlertType;
  }

  public void setAlertType(int alertType) {
    AlertType = alertType;
  }

  @Override
  public String toString() {
    return "DEV_ID = " + DevID + " DB_VIEW_ID = " + DBViewID + " DB_VIEW = " + DBView
            + " TPC_API_ID = " + TPCApiID + " FIRST_TRIGGERED_DATE = " + getFirstTriggeredDateString()
            + " LAST_TRIGGERED_DATE = " + getLastTriggeredDateString() + " ALERT_ID = " + AlertID
            + " VALUES = " + Arrays.toString(Values) + " TEXT = " + Text + " ALERT_TYPE = "
            + AlertType + " OCCURRENCES = " + NumOfOccurrence;
  }
}
