package com.syrerio.itsrm.gui;

/**
 * A class implementing this interface can be used in a HistoryPanel to get
 * a variable number of chart types for different variable types of historic
 * objects.
 */
public interface HistoryChoiceInterface {

  /**
   * Get a list of choice objects.
   *
   * @param objectType the type of object the charts relate to
   * @param objectInfo the additional info describing the object, such as it's ID's
   */
  public Object[] getChoices(int objectType, int objectInfo);

  /**
   * Get a list of chart objects.
   *
   * @param objectType the type of object the charts relate to
   * @param objectInfo the additional info describing the object, such as it's ID's
   */
  public Object[] getCharts(int objectType, int objectInfo);

} // end public interface HistoryChoiceInterface
