package com.syrerio.itsrm.gui;

import java.awt.Component;

/**
 * Represents the interface required to edit elements in a ListPanel.
 */
public interface ListElementEditor {

  /**
   * Get an object that can be added to the list's tableModel.
   * @return The object to add to the model.
   */
  public Object getObject();

  /**
   * Set an object to display/edit.
   * @param listElement The object to display/edit.
   */
  public void setObject(Object listElement);

  /**
   * The object has been removed.
   *
   * The editor may want to do stuff with the data now that the user
   * has finished editing it.
   * @param listElement The object that was removed.
   */
  public void objectRemoved(Object listElement);

  /**
   * Get the component containing the editor.
   * @return the component containing the editor.
   */
  public Component getComponent();

  /**
   * Enable or disable the component.
   * @param include true to set enable it, false to disable it.
   */
  public void setEnabled(boolean include);
}
