package com.ibm.tpc.monitor.eventcorrelator.data;

import com.syrerio.sanmgmt.MIBConstants;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.List;

/**
 * <p>This class is a helper class for the populator classes.
 * 
 */
public class PopulatorHelper {
  
  /**
   * An empty list gives an empty array; a null element fails on intValue, and a non-Integer
   * element fails in toArray.
   */
  public static int[] getIntArrayFromListOfInteger(List pIntegerList) { 
    Integer[] bInt = new Integer[pIntegerList.size()];
    pIntegerList.toArray(bInt);
    int[] mResult = new int[bInt.length];
    for(int bI = 0; bI<bInt.length; bI++) {
      //We trust that all elements of var bInt are Integers, otherwise an exception will be raised
      mResult[bI] = (bInt[bI]).intValue();
    }
    return mResult;
  }
  
  /**
   * The local host address is resolved back to a name, so hostname may differ from the configured
   * local name; origin holds the numeric address.
   */
  public static void addCommonTecAttributes (Hashtable pTecTable, String pSeverity) throws UnknownHostException{
    String mIpAddress = "";
    String mHostName = "";
    // A lookup failure is rethrown as is, so the table may stay empty; no key is added before both
    // lookups succeed.
    try {
      InetAddress lAddress = InetAddress.getLocalHost();
      mIpAddress = lAddress.getHostAddress();
    
      lAddress = InetAddress.getByName(mIpAddress);
      mHostName = lAddress.getHostName();
      pTecTable.put("hostname", mHostName);
      pTecTable.put("origin", mIpAddress);
      pTecTable.put("severity", pSeverity);
    } catch (UnknownHostException pE) {
      throw pE;
    }
  }
  
  //this method is called if we have Attribute Data that has changed in an object
  public static void addAttributeData(Hashtable snmpTable, Hashtable tecTable, String attName,
      String oldValue, String newValue)
  {
    //add definitions of attribute Name, oldValue and newValue to both SNMP and TEC attributes table
    snmpTable.put(MIBConstants.BTAAttributeName, attName);
    // The same attribute name and values go into both tables, under MIBConstants keys for SNMP and
    // plain string keys for TEC.
    snmpTable.put(MIBConstants.BTAOldAttributeValue, oldValue);
    snmpTable.put(MIBConstants.BTANewAttributeValue, newValue);
    tecTable.put("attributeName", attName);
    tecTable.put("oldValue", oldValue);
    tecTable.put("newValue", newValue);
  }
    
  //this method is called if we notify an operational status change in an object
  public static void addOperationalStatusData(Hashtable snmpTable, Hashtable tecTable, 
      int oldStatus, int newStatus)
  {
    //add definitions of old and new status to both SNMP and TEC attributes table
    snmpTable.put(MIBConstants.BTAOldStatus, oldStatus + "");
    // Status codes are stored as decimal strings, so a status of 3 is stored as "3".
    snmpTable.put(MIBConstants.BTANewStatus, newStatus + "");
    tecTable.put("oldStatus", oldStatus + "");
    tecTable.put("newStatus", newStatus + "");
  }
}
