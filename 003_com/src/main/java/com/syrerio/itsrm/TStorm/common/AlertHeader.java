/*
 * Holds the selections behind one alert definition: name lists of elements, groups and clusters,
 * flags for selecting all objects of a type, performance-alert settings and the alert definition
 * itself. equals first defers to the superclass and then compares each of these fields, using the
 * NameList and AlertDefinition helpers for the reference fields. clone starts from the superclass
 * copy and then replaces the name lists, the threshold filter and the alert definition with copies
 * from their own clone helpers.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.perf.api.threshold.IThresholdFilter;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * This class contains information on an alert definition.
 */
public class AlertHeader extends CreateHeader
{
  static final long serialVersionUID = 4376730105291922262L;

  public NameList alertElements;
  public NameList alertGroups;
  public NameList alertElements2;
  public NameList alertGroups2;
  public NameList alertElements3;
  public NameList alertGroups3;
  public NameList alertGroups4;
  public NameList alertClusters;
  public AlertDefinition alert;
  //The resource attribute of the alert: its kind (e.g. DISKSYSTEM) and name.
  public String attrDescription;
  public String attrName;

  //Booleans indicating whether all objects of the relevant types for the alert
  //should be alerted on.
  public boolean allObjects;

  public boolean allElements1;
  public boolean allElements2;
  public boolean allElements3;
  public boolean allElements4;
  public boolean allElements5;

  //Used for performance alerts.
  public NameList paDevicesInAlertDef;               //performance devices in the alert definition
  public short perfDevType;                          //the type of performance device
  public IThresholdFilter paFilter;                  //threshold filter
  public short paEventLevel;                         //event logging level
  public short paSuppressionType;                    //alert supression type
  public int paSuppressionInterval;                  //supression interval

  /**
   * Indicates whether two alerts are equivalent.
   */
  @Override
  public boolean equals(Object o)
  {
    // The cast below is only reached after the superclass comparison passes, so it relies on that
    // check having accepted o as an AlertHeader.
    if(!super.equals(o)) return false;

    AlertHeader a = (AlertHeader)o;
    // Name lists and alert definitions go through their static helpers, and booleans and shorts
    // are compared by value. For the filter, two non-null filters are compared with isIdentical,
    // so two distinct filter objects with the same settings can still match. When either filter is
    // null, the alerts match only if both are null.
    return (NameList.nameListsEqual(alertElements, a.alertElements) &&
            NameList.nameListsEqual(alertGroups, a.alertGroups) &&
            NameList.nameListsEqual(alertElements2, a.alertElements2) &&
            NameList.nameListsEqual(alertGroups2, a.alertGroups2) &&
            NameList.nameListsEqual(alertElements3, a.alertElements3) &&
            NameList.nameListsEqual(alertGroups3, a.alertGroups3) &&
            NameList.nameListsEqual(alertGroups4, a.alertGroups4) &&
            NameList.nameListsEqual(alertClusters, a.alertClusters) &&
            allObjects == a.allObjects &&
            allElements1 == a.allElements1 &&
            allElements2 == a.allElements2 &&
            allElements3 == a.allElements3 &&
            allElements4 == a.allElements4 &&
            allElements5 == a.allElements5 &&
            NameList.nameListsEqual(paDevicesInAlertDef, a.paDevicesInAlertDef) &&
            perfDevType == a.perfDevType &&
           (((paFilter != null) && (a.paFilter != null)) ? paFilter.isIdentical(a.paFilter) : (paFilter == a.paFilter)) &&
            paEventLevel == a.paEventLevel &&
            paSuppressionType == a.paSuppressionType &&
            paSuppressionInterval == a.paSuppressionInterval &&
            AlertDefinition.alertDefsEqual(alert, a.alert));
  }

  /**
   * Returns a clone of this object.
   */
  @Override
  public Object clone()
  {
    // The result of super.clone is then given its own name lists, filter and alert definition, so
    // later edits to those fields on the clone are not seen through this object.
    AlertHeader result = (AlertHeader) super.clone();
    result.alertElements = NameList.cloneNameList(alertElements);
    result.alertGroups = NameList.cloneNameList(alertGroups);
    result.alertElements2 = NameList.cloneNameList(alertElements2);
    result.alertGroups2 = NameList.cloneNameList(alertGroups2);
    result.alertElements3 = NameList.cloneNameList(alertElements3);
    result.alertGroups3 = NameList.cloneNameList(alertGroups3);
    result.alertGroups4 = NameList.cloneNameList(alertGroups4);
    result.alertClusters = NameList.cloneNameList(alertClusters);
    result.allElements1 = allElements1;
    result.allElements2 = allElements2;
    result.allElements3 = allElements3;
    result.paDevicesInAlertDef = NameList.cloneNameList(paDevicesInAlertDef);
    
    // This step also changes this object, not just the result. For example, with
    // paDevicesInAlertDef holding two devices and alertElements null, both this object and the
    // clone end up with alertElements built from those two devices.
    if (paDevicesInAlertDef!=null && alertElements==null){
    	//When alertElements is not set, fill it from paDevicesInAlertDef.
    	alertElements = NameList.cloneNameList(paDevicesInAlertDef);
    	result.alertElements = NameList.cloneNameList(alertElements);
    }
    result.perfDevType = perfDevType;

    // A null filter stays null; otherwise the copy comes from the filter's own clone method.
    result.paFilter = (paFilter==null) ? null : (IThresholdFilter) paFilter.clone();

    result.paEventLevel = paEventLevel;
    result.paSuppressionType = paSuppressionType;
    result.paSuppressionInterval = paSuppressionInterval;
    result.alert = (alert != null) ? ((AlertDefinition) alert.clone()) : null;

    return result;
  }
}
