/*
 * Describes a performance monitor job as a scheduled item. The constructor ties the device type to
 * the inherited jobType, and the public fields hold the device lists, the alert and the timing
 * settings. equals and clone extend the superclass versions. equals compares only part of these
 * fields, and clone gives the copy its own device arrays and alert. isEmpty reports whether any
 * device is being monitored.
 */
package com.syrerio.itsrm.pm.common;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.util.Arrays;
import java.util.HashMap;

public class PerfMonitor extends ScheduleHeader
{
   //
   // Always remember to explicitly declare a serialVersionUID
   //
   static final long serialVersionUID = -8258545526899443435L;

   // Execution modes
   public static final short MODE_CREATE                = 0;
   public static final short MODE_EDIT                  = 1;
   public static final short MODE_SAVE                  = 2;
   public static final short MODE_GET_SMIS_SUPPORTED    = 3;

   // Data fields for creating and editing monitor jobs
   public short      executionMode;   // one of the above
   public DeviceId[] pmMonitoredDevices;
   public DeviceId[] pmDevicesAvailable;
   public DeviceId[] pmDevicesUnknown;
   public DeviceId[] pmDevicesPreReqNotMet;
   public DeviceId[] devicesNotPmSupported;
   public HashMap pmDeviceUnsuppReasons;
   public short      perfDevType;
   public AlertDefinition pmAlert;                  // alert definition; can be null
   public int        iIntervalLen;    // number of minutes
   public int        iFrequency;      // number of minutes
   public int        iDuration;       // number of minutes or samples
   public int        iDurationType;   // performance monitor duration type
   public short      sMaxConsecWarn;  // maximum consecutive warnings
   public short      sWarnAct;

	public boolean saveAlertDefinitionOnly = false;

   /**
    * perfDevType is stored before the switch, but an unsupported type still ends construction with
    * an exception, so no object is returned. For example, type 2 sets jobType to 116, while type 3
    * throws.
    */
   public PerfMonitor(short _perfDevType) throws InvalidParameterException
   {
      this.perfDevType = _perfDevType;
      // map the device type to its schedule job type
      switch (perfDevType)
      {
	  // this.jobType and jobType name the same inherited field.
	  case 1:
		 this.jobType = 112;
		 break;
      case 2:
         jobType = 116;
         break;
      default:
         // The parameter number 1 marks _perfDevType, the only argument, as the bad one, and the
         // type is boxed as the message insert.
         throw new InvalidParameterException("GEN7014E", 1,
            new Object[] {new Short(_perfDevType)});
      }
   }

   /**
    * The cast below assumes super.equals returned true only for a PerfMonitor. executionMode,
    * pmDevicesPreReqNotMet, devicesNotPmSupported, pmDeviceUnsuppReasons, iDurationType and
    * saveAlertDefinitionOnly do not affect the result.
    */
   public boolean equals(Object pOther)
   {
      if (!super.equals(pOther))
         return false;
      PerfMonitor other = (PerfMonitor)pOther;
      // Arrays.equals treats two null arrays as equal and compares elements in order, so the same
      // devices in a different order are not equal.
      return (Arrays.equals(pmMonitoredDevices, other.pmMonitoredDevices)) &&
				   (Arrays.equals(pmDevicesAvailable, other.pmDevicesAvailable)) &&
               AlertDefinition.alertDefsEqual(pmAlert, other.pmAlert) &&
               perfDevType == other.perfDevType &&
               iIntervalLen == other.iIntervalLen &&
               iFrequency == other.iFrequency &&
               iDuration == other.iDuration &&
               sMaxConsecWarn == other.sMaxConsecWarn &&
               sWarnAct == other.sWarnAct &&
               (Arrays.equals(pmDevicesUnknown, other.pmDevicesUnknown));
   }

   /**
    * Each non-null device array is rebuilt with cloned elements, so changing the copy's devices
    * leaves the original untouched. This requires every element of such an array to be non-null.
    */
   public Object clone()
   {
      PerfMonitor result = (PerfMonitor)super.clone();

      // perform a deep copy
      if (this.pmMonitoredDevices != null)
      {
         result.pmMonitoredDevices = new DeviceId[this.pmMonitoredDevices.length];
         for (int i = 0; i < this.pmMonitoredDevices.length; i++)
            result.pmMonitoredDevices[i] = (DeviceId)this.pmMonitoredDevices[i].clone();
      }
      if (this.pmDevicesAvailable != null)
      {
         result.pmDevicesAvailable = new DeviceId[this.pmDevicesAvailable.length];
         for (int i = 0; i < this.pmDevicesAvailable.length; i++)
            result.pmDevicesAvailable[i] = (DeviceId)this.pmDevicesAvailable[i].clone();
      }
      if (this.pmDevicesUnknown != null)
      {
         result.pmDevicesUnknown = new DeviceId[this.pmDevicesUnknown.length];
         for (int i = 0; i < this.pmDevicesUnknown.length; i++)
            result.pmDevicesUnknown[i] = (DeviceId)this.pmDevicesUnknown[i].clone();
      }
      if (this.pmDevicesPreReqNotMet != null)
      {
         result.pmDevicesPreReqNotMet = new DeviceId[this.pmDevicesPreReqNotMet.length];
         for (int i = 0; i < this.pmDevicesPreReqNotMet.length; i++)
            result.pmDevicesPreReqNotMet[i] = (DeviceId)this.pmDevicesPreReqNotMet[i].clone();
      }
      if (this.devicesNotPmSupported != null)
      {
         result.devicesNotPmSupported = new DeviceId[this.devicesNotPmSupported.length];
         for (int i = 0; i < this.devicesNotPmSupported.length; i++)
            result.devicesNotPmSupported[i] = (DeviceId)this.devicesNotPmSupported[i].clone();
      }
      // A null alert stays as super.clone left it. Otherwise the copy gets its own
      // AlertDefinition.
      if (this.pmAlert != null)
         result.pmAlert = (AlertDefinition)this.pmAlert.clone();
      // The numeric settings are assigned explicitly after the arrays, whatever super.clone
      // copied. iDurationType and executionMode are not among them.
      result.perfDevType = this.perfDevType;
      result.iIntervalLen = this.iIntervalLen;
      result.iFrequency = this.iFrequency;
      result.iDuration = this.iDuration;
      result.sMaxConsecWarn = this.sMaxConsecWarn;
      result.sWarnAct = this.sWarnAct;

      return result;
   }
   
   /**
    * This method is true for a null array and for a zero-length array alike. Available, unknown
    * and other device lists are ignored.
    */
   public boolean isEmpty(){
   	return (this.pmMonitoredDevices==null || this.pmMonitoredDevices.length==0 );
   }
}
