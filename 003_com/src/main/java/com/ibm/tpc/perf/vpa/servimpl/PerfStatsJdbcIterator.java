package com.ibm.tpc.perf.vpa.servimpl;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Wraps a result set so each row becomes an object from the parent's buildObject. Rows are read
 * lazily, one at a time, and hasNext pre-reads the row it reports.
 */
public class PerfStatsJdbcIterator implements Iterator
{


  //
  // Class data
  //

  private PerfStatsJdbc psjParent; // The instance of PerfStatsJdbc which created this
  private DBResultSet rsResults; // The result set which is being iterated over
  private Statement stmntQuery; // The query statement used for this iterator
  private DBConnection connDataSrc; // The JDBC connection from which data is being read
  private String strTableType; // The type of table: VPCLUS, VPCRK, or VPCCH


  private Object objCurrent; // The current (most recently retrieved) object, or null if none

  /**
   * When true, next() reads a new row; when false, objCurrent holds either a pre-read row still to
   * be returned or null at end of data.
   */
  private boolean bFetchNext; // Indication of whether we should fetch the next row, or if we
  // have already fetched a row that has not been handled yet.
  //
  // Class construction
  //

  PerfStatsJdbcIterator(PerfStatsJdbc parent, DBConnection connection, Statement statement, DBResultSet resultset,
                        String tabletype)
  {
    // Validate input
    if (!(tabletype.equalsIgnoreCase("VPCCH") || tabletype.equalsIgnoreCase("VPCRK") || tabletype
        .equalsIgnoreCase("VPCLUS")))
    {
      throw new IllegalArgumentException("Invalid table type specified: " + tabletype);
    }

    this.psjParent = parent;
    this.connDataSrc = connection;
    this.stmntQuery = statement;
    this.rsResults = resultset;
    this.strTableType = tabletype;
    this.objCurrent = null;
    this.bFetchNext = true;
  }


  /**
   * Releases the statement and connection if the caller never closed the iterator.
   */
  @Override
  public void finalize()
  {
    if (this.rsResults != null)
    {
      try
      {
        this.close();
      }
      catch (Exception exc)
      {
        // Ignore if unable to close
      }
    }
    this.rsResults = null;
  }


  //
  // Iterator interface
  //

  public boolean hasNext()
  {
    boolean bRet = false;

    // Check for the case where we already know whether or not a next object is available
    if (bFetchNext)
    {
      try
      {
        // Pre-reading via next() sets bFetchNext back to true; it is forced to false here so the
        // following next() returns this row instead of skipping it.
        objCurrent = this.next();
        bFetchNext = false;
        bRet = true;
      }
      catch (NoSuchElementException nsee)
      {
        objCurrent = null;
        bFetchNext = false;
      }
    }
    else if (objCurrent != null)
    {
      // There is a non-null object instance, so it seems we can use it
      bRet = true;
    }

    return bRet;
  }


  public Object next()
  {
    Object objRet = null;

    // Get the next object from the result set
    if (bFetchNext)
    {
      try
      {
        // A SQLException is printed and then rethrown unchecked, so callers can tell an error
        // from exhausted data.
        if (rsResults.next())
        {
          objCurrent = psjParent.buildObject(rsResults, strTableType);
          objRet = objCurrent;
          bFetchNext = true;
        }
        else
        {
          objCurrent = null;
          bFetchNext = false;
        }
      }
      catch (SQLException se)
      {
        // Report the error and pass it on to the caller
        se.printStackTrace();
        objCurrent = null;
        bFetchNext = false;
        throw new RuntimeException("Error reading the next row of the result set.", se);
      }
    }
    else if(objCurrent != null)
    {
      objRet = objCurrent;
      // Hands over the row pre-read by hasNext and arms the next call to read a fresh row.
      bFetchNext = true;
    }

    // Once the result set is exhausted, every later next() throws, and hasNext keeps returning
    // false.
    if (!bFetchNext && objCurrent == null)
    {
      throw new NoSuchElementException("There are no more elements in the result set.");
    }

    return objRet;
  }


  public void remove()
  {
    // We do not expect performance data instances to be deleted, so this method is not supported
    throw new IllegalStateException("The PerfStatsJdbcIterator.remove() method is not implemented.");
  }


  //
  // Interface to the PerfStatsJdbcIterator
  //

  DBResultSet getResultSet()
  {
    return this.rsResults;
  }


  /**
   * Closes the statement, then the connection. The result set field is left set, so finalize will
   * call close again; repeated calls only skip parts already nulled.
   */
  public void close() throws SQLException
  {
    SQLException se = null;

    // Each of the close operations is attempted, even if an earlier one fails.
    
    // Close the query statement, if not already closed
    if (this.stmntQuery != null)
    {
      try
      {
        this.stmntQuery.close();
        this.stmntQuery = null;
      }
      catch (SQLException se2)
      {
        // We will defer throwing the exception until later
        se = se2;
      }
    }

    // Close the JDBC connection
    if (this.connDataSrc != null)
    {
      // This runs even when closing the statement failed; that failure is rethrown only after the
      // connection is released.
      this.connDataSrc.close();
      this.connDataSrc = null;
    }

    // Throw the deferred exception, if any
    if (se != null)
    {
      throw se;
    }
  } // close

} // class PerfStatsJdbcIterator
