package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * Represents a TPC new link event. This event contains: - the resource type of the
 * relationship; - the unique ID of the relationship; - the object ID of the "from"
 * device in the relationship; - the object ID of the "to" device in the relationship.
 * 
 * Note: the "from" and "to" device IDs are null until they are set.
 * 
 */
public class NewRelationshipEvent extends EntityEvent {

  // Object ID of the devices in the relationship.
  String fromDeviceId = null; // "From" device ID.
  String toDeviceId = null; // "To" device ID.

  /**
   * Constructor
   * 
   * @param linkType String
   * @param deviceId String
   * @param toplvlType AlertTopLevelType
   * @param toplvlID int
   * @param alertCat AlertCat
   */
  public NewRelationshipEvent(String linkType, String deviceId,
                              TPCEvent.AlertTopLevelType toplvlType, int toplvlID, TPCEvent.AlertCat alertCat) {
    super(linkType, deviceId, toplvlType, toplvlID, alertCat);
    // Resets to null, the same value the field initializers already gave.
    fromDeviceId = null;
    toDeviceId = null;
    this.eventName = "TPC_NEW_RELATIONSHIP_EVENT";
  }

  /**
   * Get the object ID of the "From" device.
   * 
   * @return String the object ID of the "From" device.
   */
  public String getFromObjectId() {
    return fromDeviceId;
  }

  /**
   * Get the object ID of the "To" device.
   * 
   * @return String the object ID of the "To" device.
   */
  public String getToObjectId() {
    return toDeviceId;
  }

  /**
   * Set the "From" device ID.
   * 
   * @param deviceId String
   */
  public void setFromDeviceId(String deviceId) {
    this.fromDeviceId = deviceId;
  }

  /**
   * Set the "To" device ID.
   * 
   * @param deviceId String
   */
  public void setToDeviceId(String deviceId) {
    this.toDeviceId = deviceId;
  }
}
