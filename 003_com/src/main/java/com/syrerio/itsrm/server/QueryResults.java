package com.syrerio.itsrm.server;

/**
 * Implemented by receivers of repository query results, called once per data object.
 */
public interface QueryResults
{
  /**
   * This method will be called by the classes that query the repository for data
   * @param hostName - host name
   * @param cmpType - part of ID
   * @param cmpID - ID number
   * @param messageType - message type
   * @param message - message
   * @param objectList - object list
   */
  public void addDataObject(String hostName, String cmpType, int cmpID, int messageType, String message, byte[] objectList);

}
