package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * The no-argument form leaves the device fields at their EntityEvent defaults.
 */
public class NewDeviceEvent extends EntityEvent {

  /**
   * Constructor
   */
  public NewDeviceEvent() {
    super();
    this.eventName = "TPC_NEW_DEVICE_EVENT";
  }

  /**
   * Constructor
   * 
   * @param deviceType String
   * @param deviceId String
   * @param toplvlType AlertTopLevelType
   * @param toplvlID int
   * @param alertCat AlertCat
   * @param suppressAlertsFlag boolean
   */
  public NewDeviceEvent(String deviceType, String deviceId, 
      TPCEvent.AlertTopLevelType toplvlType, int toplvlID, TPCEvent.AlertCat alertCat, boolean suppressAlertsFlag) {
    super(deviceType, deviceId, toplvlType, toplvlID, alertCat);
    this.eventName = "TPC_NEW_DEVICE_EVENT";
    // The suppression flag is set only through this constructor.
    this.suppressAlerts = suppressAlertsFlag;
  }
}
