package com.ibm.tpc.srvmon.collector;

import com.ibm.tpc.srvmon.api.impl.ConfigurationChangeListener;
import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

/**
 * This interface must be implemented by a class to collect data for the service monitor.
 *
 */
public interface DataCollector extends ConfigurationChangeListener {

   /**
    * This method returns the name of the administration area this collector
    * is invoked in.
    *
    * @return administration area name
    */
   public String getAreaName();

   /**
    * This method returns a (short) name of this data collector, so this collector
    * is uniquely identified.
    *
    * @return unique collector name
    */
   public String getCollectorName();

   /**
    * This method returns a description of the data collected by this collector.
    *
    * @return descriptive text on the data returned. <tt>null</tt> or empty string
    *         for no description
    */
   public String getCollectorDescription();

   /**
    * This method gets the key to control the monitoring level.
    *
    * @return key of this collector
    */
   public int getCollectorKey();

   /**
    * This method is the generic monitoring data request. Depending on the boolean parameter
    * conditional or full monitoring data is returned. However this does not guarantee that the full
    * monitoring data is collected, this depends how the collector is set up. If the data is not requested
    * <tt>null</tt> shall be returned. If the data shall not be full but null-array data objects shall contains
    * a corresponding object of the null data object must be implemented to return an object array holding in each
    * element of the object array a null-object.
    *
    * @param pForce force to gather the data
    * @return monitoring data object or<tt>null</tt> for not requested
    */
   public Object collectData(boolean pForce);

   /**
    * This method is used to collect the monitoring data. This data is the data sent with
    * the monitoring requests, see {@link com.ibm.tpc.srvmon.msg.DataRequest}.
    * If not requested the collector should return a null valued data object. Getting a null-array data object is
    * not ensured and so must be set up in collector implementation.
    *
    * @param pReqData composition of the requested data. See {@link com.ibm.tpc.srvmon.msg.DataRequest}.
    * @return requested monitoring data object or<tt>null</tt> for no data
    */
   public Object collectData(int pReqData);

   /**
    * This method sets the configuration values to use.
    */
   public void setConfiguration(int pConfiguration);

   /**
    * This method is to enable a data collector. This method is only be called, when the collector
    * is at least one time disabled.
    */
   public void enable();

   /**
    * This method disables the collector. All resource allocated must be freed!
    */
   public void disable();

   /**
    * This method is called when the environment is set. Via this call the environment
    * on which the collector is dedicated to can be checked.
    *
    * @param pConf the current configuration
    */
   public void checkEnvironment(DevSrvMonitorConfig pConf);

   /**
    * This method returns the monitoring state of this collector. <tt>true</tt> if the
    * collector runs as a full monitor or <tt>false</tt> if the collector does not support
    * any monitoring.
    *
    * @return if this collector is a monitor
    */
   public boolean isMonitoringEnabled();

   /**
    * This method returns a data-object conform to the full-scale
    * monitoring object returned by the collector when the monitoring
    * is either turned off or the environment does not support
    * this collector.
    *
    * @param pForce flag whether the data is requested
    * @return blank data object or <tt>null</tt>
    */
   public Object getBlankData(boolean pForce);
}
