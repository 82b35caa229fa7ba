package com.ibm.tpc.srvmon.collector;

import com.ibm.tpc.srvmon.DevSrvMonitorConstants;
import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

/**
 * This class provides the abstract for a {@link com.ibm.tpc.srvmon.collector.DataCollector} instance.<br>
 *
 * Extensions have to override the {@link #getData()} method, to return the (gathered) data when
 * wanted. If blank data shall be returned (data not equal <tt>null</tt> a data-set size larger than 1
 * has to be set via {@link #setBlankSetSize(int)}.
 *
 */
public abstract class AbstractDataCollector implements DataCollector {

   /**
    * current configuration
    */
   private int cConfigration = 0;

   /**
    * configuration indicator for this collector
    */
   protected int cCheckKey = 0;

   /**
    * flag whether this collector supports monitoring
    */
   private boolean cSmallData = true;

   /**
    * remembered configuration
    */
   private DevSrvMonitorConfig cMonConfig = null;

   /**
    * number of entries for the blank data sets
    */
   private int cBlankSetSize = 0;

   /**
    * environments this collector support
    */
   private String[] cSupportedEnvironments = null;

   /**
    * flag if environment of the collector is supported
    */
   private boolean cEnvironmentSupported = false;

   /**
    * Constructor.
    *
    * @param pIsMonitorable flag whether this collector supports monitoring or not
    * @param pCheckKey      configuration key for this check
    */
   protected AbstractDataCollector(boolean pIsMonitorable, int pCheckKey) {
      this(pIsMonitorable, pCheckKey, DevSrvMonitorConstants.SUP_ENV_ALL);

   }

   /**
    * Constructor.
    *
    * @param pIsMonitorable       flag whether this collector supports monitoring or not
    * @param pCheckKey            configuration key for this check
    * @param pSupportedEnviromens environments this collector supports (were it should work)
    */
   protected AbstractDataCollector(boolean pIsMonitorable, int pCheckKey,
         String[] pSupportedEnviromens) {
      // A null environment list is stored as given, but checkEnvironment then fails on it, so
      // subclasses must pass an array.
      super();
      cSmallData = pIsMonitorable;
      cCheckKey = pCheckKey;
      cSupportedEnvironments = pSupportedEnviromens;
   }

   /**
    * This method sets the configuration values. The values will be used as given, no check
    * on the limit (ranges) are done.
    *
    * @see DataCollector#setConfiguration(int)
    */
   public final void setConfiguration(int pConfiguration) {
      // The value is stored unchecked; a negative value switches off all monitoring in
      // isEnabledForMonitoring.
      cConfigration = pConfiguration;
   }

   /**
    * @see DataCollector#getCollectorKey()
    */
   public int getCollectorKey() {
      return cCheckKey;
   }

   /**
    * This method accepts a changed configuration value immediately, but only when the
    * changed configuration key is the key checked by this collector.
    *
    * @param pCheckKey  configuration key to handle change to
    * @param pChangeKey configuration key having changed
    * @param pValue     value to assign
    */
   protected final void configHasChanged(String pCheckKey, String pChangeKey, Object pValue) {
      if (pCheckKey.equals(pChangeKey)) {
         // pValue must be an Integer when the keys match, otherwise the cast throws
         // ClassCastException.
         setConfiguration(((Integer) pValue).intValue());
      }
   }

   /**
    * This method checks if the check for the given detail level is enabled.
    *
    * @return <tt>true</tt> for enabled, <tt>false</tt> else
    */
   protected final boolean isEnabledForMonitoring(int pKey) {
      // Checking for a negative value first matters, because a negative int has the sign bit set
      // and would otherwise pass the bit test below.
      if (cConfigration < 0) {
         return false; //whole monitor turned off
      }
      // Only collectors built as monitorable report enabled, and then only when pKey shares at
      // least one bit with the configuration, e.g. configuration 6 and key 2 give 6 & 2 = 2.
      return cSmallData && ((cConfigration & pKey) > 0);
   }

   /**
    * This method collects the data.
    *
    * @param pForce force to read the data
    * @return the collected data as declared, or a default set of objects with null values or <tt>null</tt>
    * for no data at all
    * @see DataCollector#collectData(boolean)
    */
   public Object collectData(boolean pForce) {
      Object mData = null;
      // Real data is gathered only in a supported environment; pForce skips the configuration
      // check but not the environment check.
      if (cEnvironmentSupported && (pForce || isEnabledForMonitoring(this.cCheckKey)))
      {
         mData = getData();
      }
      else
      {
         // The requested flag passed on decides whether an unsupported environment reports its
         // fixed message or just a plain blank set.
         mData = getBlankData(pForce || isEnabledForMonitoring(this.cCheckKey));
      }

      return mData;
   }

   /**
    * This method collects the requested data. It steers the decision of what and how to collect the requested data.
    * If the data cannot be collected, the blank data set of {@link #getBlankData(boolean)} is returned.
    *
    * @param pReqData bit encoded mask for the data to return. see {@link com.ibm.tpc.srvmon.msg.DataRequest}.
    * @return data of collect or<tt>null</tt> for no data
    */
   public Object collectData(int pReqData) {
      Object mData = null;
      // Only the collector's own key bits in the mask count here; the stored configuration and the
      // monitorable flag are ignored.
      if (cEnvironmentSupported && (cCheckKey & pReqData) > 0) {
         mData = getData();
      } else {
         mData = getBlankData((cCheckKey & pReqData) > 0);
      }

      return mData;
   }

   /**
    * This method returns a data set containing the wanted data as null data, or fixed cause string.
    * If the data is requested and the environment is not supported, an object array filled with a
    * fixed message is returned (a single element for a blank set size smaller than 2). Otherwise
    * <tt>null</tt> is returned for a blank set size smaller than 2, and an object array of the blank
    * set size holding <tt>null</tt> elements else.
    *
    * @param pRequested flag whether the data is requested
    * @return a data set corresponding to the content of the data requested.
    */
   public Object getBlankData(boolean pRequested) {
      // Sizes 0 and 1 both stand for a single-value result, so no array is returned unless the
      // unsupported message has to be carried.
      if (cBlankSetSize < 2) {
         if (cEnvironmentSupported == false && pRequested) {
            return new Object[] {"Collector not supported in environment"};
         }
         return null;
      } else {
         if (cEnvironmentSupported == false && pRequested) {
            Object[] mReturn = new Object[cBlankSetSize];
            for (int bIndex = 0; bIndex < mReturn.length; bIndex++) {
               mReturn[bIndex] = "Collector not supported in environment";
            }

            return mReturn;
         } else {
            // Elements are left null, so callers can test each slot and leave out unset values.
            return new Object[cBlankSetSize];
         }
      }
   }

   /**
    * This method is invoked to get the gathered data. This method is only invoked when the data is
    * requested for the environment it is run in.
    *
    * @return the collected data
    */
   protected abstract Object getData();

   /**
    * This method sets the size of the blank dataset for this collector.
    *
    * @param pSize size of the returned blank data set. A data set
    *              of more than 1 element is interpreted as an array object.
    *              If this size is 0 or 1, <tt>null</tt> is returned unless the
    *              data is requested in an unsupported environment.
    */
   protected void setBlankSetSize(int pSize) {
      cBlankSetSize = pSize;
   }

   /**
    * @see Object#toString()
    */
   public String toString() {
      return getAreaName() + "/" + getCollectorName();
   }

   /**
    * Default nothing.
    *
    * @see DataCollector#enable()
    */
   public void enable() {
   }

   /**
    * Default nothing.
    *
    * @see DataCollector#disable()
    */
   public void disable() {
   }

   /**
    * This method is used to check if this collector is supported in the
    * given environment. The check is done by the environment name
    * of the configuration.
    *
    * @param pConf configuration
    */
   public void checkEnvironment(DevSrvMonitorConfig pConf) {
      cMonConfig = pConf;
      // The flag is reset before the loop, so a new configuration can also withdraw support.
      cEnvironmentSupported = false;
      for (int bindex = 0; bindex < cSupportedEnvironments.length; bindex++) {
         // Names are compared ignoring case, while isEnvironment compares them with case.
         if (pConf.getEnvironment().equalsIgnoreCase(cSupportedEnvironments[bindex])) {
            cEnvironmentSupported = true;
         }
      }
   }

   /**
    * This method is use to check if the environment is the same the collector works in.
    * This class keeps a reference to the last configuration received, and the comparison
    * is done against the actual value of this configuration.
    *
    * @param pEnv name of the tested environment
    * @return true for environment equals
    */
   protected boolean isEnvironment(String pEnv) {
      // This relies on checkEnvironment having run first; before that cMonConfig is null and this
      // throws NullPointerException.
      return cMonConfig.getEnvironment().equals(pEnv);
   }

   public boolean isMonitoringEnabled() {
      return cSmallData;
   }

}
