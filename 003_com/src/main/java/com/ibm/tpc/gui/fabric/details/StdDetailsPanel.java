/*
 * Read-only details panel: reports itself as not editable and never has pending changes.
 */
package com.ibm.tpc.gui.fabric.details;

public class StdDetailsPanel extends BaseDetailsPanel {
  public StdDetailsPanel(String entityType, String entityID) {
    super(entityType,entityID);
  }

  public boolean isEditable() {
    return false;
  }

  public boolean changesPending() {
    return false;
  }
}
