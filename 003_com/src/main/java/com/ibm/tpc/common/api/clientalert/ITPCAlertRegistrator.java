package com.ibm.tpc.common.api.clientalert;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.clientalert.TPCAlertListener;

import java.io.IOException;
import java.util.Map;

public interface ITPCAlertRegistrator {

  /**
   * Use HTTP transport layer.
   */
  public static final String TRANSPORT_HTTP = "http";

  /**
   * Use HTTPS (HTTP over SSL) transport layer.
   */
  public static final String TRANSPORT_HTTPS = "https";

  /**
   * Configuration-setting that allows an application to limit the number of alert-processing threads
   * used by the TPC ClientCore.
   */
  public static final String CONFIG_MAX_ALERT_PROC_THREADS = "CONFIG_MAX_ALERT_PROC_THREADS";

  /**
   * Configuration Setting to control the maximum waiting time until alert is pushed to the alertlist
   * 
   */
  public static final String CONFIG_MAX_WAIT_FOR_ALERTS = "CONFIG_MAX_WAIT_FOR_ALERTS";

  /**
   * Ties a listener to the callback that receives its alerts.
   */
  public abstract void createAlertListener(TPCAlertListener alertListener,
          ITPCAlertListenerCallback itpcAlertListenerCallback) throws IOException;

  public abstract void deleteAlertListener(TPCAlertListener alertListener) throws IOException;

  public abstract void deleteAllAlertListeners();

  /**
   * The protocol is expected to be TRANSPORT_HTTP or TRANSPORT_HTTPS.
   */
  public abstract void registerAlertListener(String protocol, String host, String jwTPCserver,
          int port, TPCAlertListener alertListener) throws InvalidParameterException,
          TPCRemoteException, IOException;

  public abstract void deregisterAllAlertListeners(String protocol, String host, String jwTPCserver,
          int port) throws InvalidParameterException, TPCRemoteException, IOException;

  /**
   * This overload limits deregistration to the listeners for one device id.
   */
  public abstract void deregisterAllAlertListeners(String protocol, String host, String jwTPCserver,
          int port, String devID) throws InvalidParameterException, TPCRemoteException, IOException;

  public abstract void deregisterAlertListener(String protocol, String host, String jwTPCserver, int port,
          TPCAlertListener alertListener) throws InvalidParameterException, TPCRemoteException, IOException;

  /**
   * Checks if a certain alert listener object is currently registered.
   * 
   * @param protocol transport protocol
   * @param host host on which the TPC API is active
   * @param jwTPCserver TPC server string
   * @param port TPC API port
   * @param alertListener alert listener instance
   * 
   * @return alert listener registration exists
   */
  public abstract boolean checkRegistration(String protocol, String host, String jwTPCserver, int port,
          TPCAlertListener alertListener) throws InvalidParameterException, TPCRemoteException, IOException;

  public abstract TPCAlertListener[] retrieveRegistrations(String protocol, String host, String jwTPCserver,
          int port) throws InvalidParameterException, TPCRemoteException, IOException;

  /**
   * Returns the list of all currently registered alert listeners.
   * 
   * @param protocol transport protocol
   * @param host host on which the TPC API is active
   * @param user TPC server string
   * @param port TPC API port
   * @param deviceID Device-ID
   * 
   * @return array with alert listener instances registered for this type
   */
  public abstract TPCAlertListener[] retrieveRegistrations(String protocol, String host, String user,
          int port, String deviceID) throws InvalidParameterException, TPCRemoteException, IOException;

  /**
   * Sets the specific settings in the ClientCore to the given value(s).
   * 
   * 
   * @param names The Name(Key) for the configuration-setting.
   * @param values The value for the configuration-setting
   */
  public abstract void setConfigSettings(String[] names, Object[] values) throws IOException;

  /**
   * Gets the configuration settings of the ClientCore.
   * 
   * 
   * @return Map<String,Object> Map of configuration settings
   */
  public abstract Map<String, Object> getConfigSettings();

}
