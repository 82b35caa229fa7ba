package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IThresholdConstants;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;

/**************************************************************************/
/**
 * This class contains the attributes whose combination defines uniquely
 * one metric or statistic.
 */
public class MdMetric extends MdCounter 
            implements IMetric, Cloneable, Comparable, 
                       Serializable, Distinguishable
{
  private short      counterId;
  private String  pmQuery;
  private String  pmAvgQuery;

  /**
   * Base name of the metric resource bundle, returned by getBundleName(); each locale's loaded
   * bundle is cached in metricsBundles.
   */
  private static final String bundleName =
              "com.ibm.tpc.perf.meta.MdRbMetrics";
  /**
   * One cache is shared by all instances and keyed by locale. It is created on the first getBundle
   * call, and being static it is not serialized with an instance.
   */
  private static transient Map<Locale, ResourceBundle> metricsBundles = null;

  /** For Serialization. */
  static final long serialVersionUID = -6747266836825018123L;


/**************************************************************************/
/**
 * Constructor with no initializers.
 */
public MdMetric()
{
  super();

  // For subclass primitives.
  counterId    = 0;
  pmQuery = null;
  pmAvgQuery  = null;
}


/**************************************************************************/
/**
 * Constructor. In Counter subclass, it sets the category ID for this counter.
 * In Counter, it sets the default value for the display flag.
 *
 * @param summ  TPC summarization type; predefined included being 'raw',
 *     'day', 'hour' and '15min'.
 * @param dev   TPC device type; predefined including being 'NONE', 'SUBS',
 *     'ESS', 'DS4K', 'DS6K', 'DS8K', 'DS800',  'SAN', 'SVC'.
 * @param comp  TPC component type; predefined including being 'NONE', 'SYS',
 *     'ARRAY', 'RANK', 'SSYS', 'LSS', 'EXT', 'PORT' and 'DPORT'.
 * @param metr  TPC metric type; predefined including being 'NONE', 'GAUGE',
 *     'ABS' and 'RATIO'.
 * @param name  TPC counter name ID of its display name used as
 *     primary lookup ID of this record.
 * @param abbr  TPC counter name ID of its abbreviated name.
 * @param desc  TPC counter name ID of its description
 * @param data  TPC counter data type; predefined including being 'NONE', 'xxxx'
 *     'BYTE', 'INT', 'LONG', 'DECIMAL', 'CHAR' and 'VARCHAR'.
 * @param unit  TPC counter unit type; predefined including being 'NONE', 'xxxx'
 *     'COUNT', 'RATE', 'PERCENT', 'TIME', 'BYTETIME', 'BYTE', 'MEGABYTE',
 *     'GIGABYTE' and 'TERABYTE'.
 * @param prec  Numeric intermediate display units (e.g., KB instead of Bytes).
 * @param cntr  TPC counter ID used in calculation of other statistics.
 * @param cat   TPC counter category ID to which the counter belongs.
 * @param main  Flag whether this is TPC main or laboratory counter.
 * @param table TPC table name corresponding to the device/component type.
 * @param sql   SQL extension used to retrieve the minimum, maximum
 *     and/or sum amount of the variable from PM or the TPC database.
 * @param asc   The sort order (ascending=1 or descending=0).
 * @param avg   SQL extension used to retrieve the average amount.
 */
public MdMetric (short      summ, short      dev,
                 short      comp, short      metr,
                 String  name, String  abbr,
                 String  desc, short      data,
                 short      unit, short      prec,
                 short      cntr, int        cat,
                 boolean    main, String  table,
                 String  sql,  short      asc,
                 String  avg )
{
  // The sql argument is not passed up; null goes in its place, and the SQL fragments are stored
  // here by the setters below.
  super(summ, dev, comp, metr, name, abbr, desc, data, unit, prec,
        cat, main, table, null, asc);

  // The setters are used so the 768-character limit on both SQL fragments also applies at
  // construction; a longer fragment makes the constructor throw IllegalArgumentException.
  setCounterId ( cntr );
  setPmQuery   ( sql  );
  setPmAvgQuery( avg  );
}


/**************************************************************************/
/**
 * Copy constructor.
 *
 * @param   oldObj A reference to another instance of this class.
 */
public MdMetric (MdMetric oldObj)
{
  super( oldObj );

  // For subclass primitives, objects.
  this.counterId    = oldObj.counterId;
  this.pmQuery = oldObj.pmQuery;
  this.pmAvgQuery  = oldObj.pmAvgQuery;
}


/**
 * Whether this statistic sorts ascending (ascending=1), read as MdThreshold.isAscending reads it.
 */
public boolean isAscending ()
{
  return ( getAscending() != 0 );
}

/**************************************************************************/
/**
 * Requests whether this statistic is thresholdable as implied by the
 * implementer.
 *
 * @return True if the statistic should normally be thresholdable.
 */
public boolean isThresholdable ()
{
  // Search the sorted list of thresholdable statistic types.
  return ( Arrays.binarySearch( IThresholdConstants.THRESHOLD_LIST,
                                getMetricType() ) >= 0 );
}


/**************************************************************************/
/**
 * Returns the statistic type of this statistic.
 * In this case, it returns the counter type of the counter on which this
 * metric is based.
 *
 * @return The requested statistic type.
 */
public short getMetricType ()
{
  // The metric type is the counter type, so isThresholdable searches THRESHOLD_LIST for it;
  // binarySearch only gives a defined result if that list is sorted ascending.
  return getCounterType();
}


/**************************************************************************/
/**
 * Returns the counter ID
 *
 * @return TPC Counter ID
 */
public final short getCounterId()
{
  return(counterId);
}


/**************************************************************************/
/**
 * Returns the SQL fragment
 *
 * @return The SQL fragment
 */
public final String getPmQuery ()
{
  return(pmQuery);
}


/**************************************************************************/
/**
 * Returns the average SQL fragment
 *
 * @return The SQL fragment
 */
public final String getPmAvgQuery ()
{
  return(pmAvgQuery);
}


/**************************************************************************/
/**
 * Sets the counter ID
 *
 * @param sNewId The new counterId
 */
public void setCounterId(short sNewId)
{
  this.counterId = sNewId;
}


/**************************************************************************/
/**
 * Sets the SQL fragment
 *
 * @param strNewVal The new SQL
 */
public void setPmQuery(String strNewVal)
{
  // Null is accepted and means no fragment. The limit is inclusive: 768 characters are accepted
  // and 769 throw, leaving the previous value unchanged.
  if ((strNewVal != null) && (strNewVal.length() > 768))
    throw new IllegalArgumentException("The specified SQL fragment ("
        + strNewVal + " is invalid.  "
        + "It exceeds the maximum length of 768 characters.");

  this.pmQuery = strNewVal;
}


/**************************************************************************/
/**
 * Sets the average SQL fragment
 *
 * @param strNewVal The new SQL fragment
 */
public void setPmAvgQuery(String strNewVal)
{
  // The same inclusive 768-character limit as the main fragment; null is accepted.
  if ((strNewVal != null) && (strNewVal.length() > 768))
    throw new IllegalArgumentException("The specified SQL fragment ("
        + strNewVal + " is invalid.  "
        + "It exceeds the maximum length of 768 characters.");

  this.pmAvgQuery = strNewVal;
}


//Methods inherited from Object:
/**************************************************************************/
//clone() - covered in a superclass.
//equals() - covered in a superclass.
public boolean isIdentical(Object mdmObj)
{
  // Adds the counter ID and both SQL fragments to the superclass comparison; Objects.equals treats
  // two null fragments as equal.
  return (mdmObj instanceof MdMetric) &&
         super.isIdentical(mdmObj) &&
         (this.counterId   == ((MdMetric)mdmObj).counterId)  &&
         Objects.equals(this.pmQuery, ((MdMetric)mdmObj).pmQuery)  &&
         Objects.equals(this.pmAvgQuery, ((MdMetric)mdmObj).pmAvgQuery);
}


/**************************************************************************/
//finalize() - covered in a superclass.
//getClass() - this method is final.
//hashCode() - covered in a superclass.
//notify() - this method is final.
//notifyAll() - this method is final.
public String toString()
{
  return ( "MdMetric@" + Integer.toHexString( hashCode() ) +
           "( Summ=" + getSummType() +
           ", Dev="  + getDeviceType() +
           ", Comp=" + getCompType() +
           ", Metr=" + getMetricType() +
           ", Name=" + getNameKey() +
           ", Abbr=" + getAbbrevNameKey() +
           ", Desc=" + getDescKey() +
           ", Data=" + getDataType() +
           ", Unit=" + getUnitType() +
           ", Prec=" + getPrecision() +
           ", Cntr=" + getCounterId() +
           ", Cat="  + getCategoryId() +
           ", Main=" + isMainCounter() +
           ", Tabl=" + getTableName() +
           ", Sql="  + pmQuery +
           ", Asc="  + getAscending() +
           ", AvgSql=" + pmAvgQuery +
         ")" );
}


/**************************************************************************/
//wait() - this method is final.
//wait( long millis ) - this method is final.
//wait( long millis, int nanos ) - this method is final.


//Methods inherited from MdCounter:
/**************************************************************************/
protected String getBundleName ()
{
  return bundleName;
}


/**************************************************************************/
protected ResourceBundle getBundle ( Locale locale )
{
  // Stays null, and is returned as null, when no bundle can be loaded for the locale.
  ResourceBundle retVal = null;

  // A null locale means the JVM default, which then also serves as the cache key.
  if ( locale == null )
  {
    locale = Locale.getDefault();
  }

  // Created on first use rather than at class load.
  if ( metricsBundles == null )
  {
    metricsBundles = new HashMap<Locale, ResourceBundle> ();
  }

  // Failed loads are not cached, so a locale without a bundle retries the load on every call.
  if ( ( retVal = metricsBundles.get( locale ) ) == null )
  {
    try
    {
      // ResourceBundle.getBundle throws MissingResourceException instead of returning null; the
      // catch below turns that into a null result.
      retVal = ResourceBundle.getBundle( getBundleName(), locale );
      if ( retVal != null )
      {
        metricsBundles.put( locale, retVal );
      }
    }
    catch ( Exception exc )
    {
      // A missing bundle yields null.
    }
  }

  return retVal;

}
}
