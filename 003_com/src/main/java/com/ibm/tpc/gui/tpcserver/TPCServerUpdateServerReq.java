package com.ibm.tpc.gui.tpcserver;

import java.io.Serializable;

/**
 * This class is to communicate between the GUI and server. This class is used to package the TPC Server object 
 * that is in focus by the GUI.
 */
public class TPCServerUpdateServerReq implements Serializable{
 private TPCServer server;
 private boolean testBeforeUpdate;
 /**
  * Keeps the serialized form compatible between GUI and server, so change it only when the fields
  * change in an incompatible way.
  */
 static final long serialVersionUID = 8761354479635838849L;

  /**
   * Constructor that requires the slave server resource to update and flag to determine
   * the type of update: testBeforeUpdate( true=testBeforeUpdate, false=updateWithoutTesting).
   * @param server  The server.
   * @param testBeforeUpdate True if test is required before applying the update.
   */
   public TPCServerUpdateServerReq(TPCServer server, boolean testBeforeUpdate) {
    this.server = server;
    // True makes the receiver test the connection before applying the update; false applies it
    // without testing.
    this.testBeforeUpdate = testBeforeUpdate;
  }
  
 /**
   * Get the server resource that is to be updated
   *
   * @return The-slave-server.
   */
  public TPCServer getServer() {
    return server;
  }

 /**
   * Test before update flag
   * @return true a test is required before applying the update, false do not test before update
   */
  public boolean testBeforeUpdate(){
    return testBeforeUpdate;
  }
}
