package com.ibm.tpc.perf.vpa.servimpl;

import com.ibm.tpc.perf.vpa.advisor.DeviceCredentials;
import com.ibm.tpc.perf.vpa.client.DevCredService;
import com.ibm.tpc.perf.vpa.data.DevCredData;

import java.util.Collection;
import java.util.Properties;

/**
 * This class is a local wrapper to the
 * <code>DeviceCredentials</code> class.  It can be used as-is to access the
 * device credentials stored in database.
 */

public class DevCredSea implements DevCredService
{
  /**
   * Kept for parity with the remote implementations; the constructor takes the same arguments so
   * the service can be created the same way whatever the transport.
   */
  private Properties propEnv;
  private DeviceCredentials dcObj;

  /**
   * Constructs a new <code>DevCredSea</code> object.
   */
  public DevCredSea(Properties props, String strUsername, String strPassword)
    throws java.io.IOException
  {
    this.propEnv = props;
    // All calls go straight to an in-process DeviceCredentials object. No session, retry or remote
    // exceptions are involved, so only the business exceptions are declared.
    dcObj = new DeviceCredentials();
  }


  /**
   * Stores the <code>DevCredData</code> object in the database.  The devId can
   * be accessed as <code>dcdNew.getDevId()</code> and must not be
   * <code>null</code>.  If the object is already in the database the
   * <code>DevCredData</code> object will be overwritten, otherwise the
   * <code>DevCredData</code> object is added to the database.
   */
  public void createCredentials(DevCredData dcdNew)
    throws javax.ejb.CreateException
  { dcObj.createCredentials(dcdNew); }


  /**
   * Modifies the device credentials for the specified device.  The devId can
   * be accessed with <code>dcdNew.getDevId()</code> and must not be null.
   */
  public void modifyCredentials(DevCredData dcdNew)
    throws javax.ejb.FinderException
  { dcObj.modifyCredentials(dcdNew); }


  /**
   * Deletes the device credentials associated with the input Device ID.
   */
  public void deleteCredentials(String strDevId)
    throws javax.ejb.FinderException, javax.ejb.RemoveException
  { dcObj.deleteCredentials(strDevId); }


  /**
   * Returns a <code>DevCredData</code> object corresponding to the input
   * Device ID.
   */
  public DevCredData getCredentials(String strDevId)
    throws javax.ejb.FinderException
  { return dcObj.getCredentials(strDevId); }


  /**
   * Returns a Collection of DevCredData objects, one per device stored in the
   * database.
   */
  public Collection getAllCredentials()
    throws javax.ejb.FinderException
  { return dcObj.getAllCredentials(); }


  /**
   * Validates the input list of Device IDs and returns the associated
   * <code>DevCredData</code> objects.
   * @param astrDevIds  the Device IDs to validate
   * @return            a <code>DevCredData</code> object per Device IDs having
   *                    valid credentials
   */
  public DevCredData[] validateCredentials(String[] astrDevIds)
    throws com.ibm.tpc.planner.storage.InvalidParameterException,
    javax.ejb.FinderException
  { return dcObj.validateCredentials(astrDevIds); }

}
