package com.ibm.tpc.common.api;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Replaces numeric vendor and model IDs in a caller's map with their names, looked up through
 * Normalizer. The map passed in is changed in place and is also the return value.
 */
public class IdDenormalizer
{
  private static String VENDOR_ID = "VENDOR_ID";
  private static String MODEL_ID = "MODEL_ID";
  
  static final String className = IdDenormalizer.class.getName();
  private static ILogger traceLogger = null;
  
  
  /**
   * This routine denormalizes IDs to names in the provided HashMap for a fabric.
   * 
   * @return HashMap  contains fabric table columns mapping to the values
   */
  public static HashMap denormalizeIDsForFabric (HashMap htinput )
  throws Exception {
    
    // Each call takes its own connection from ServiceUtils and closes it in the finally block, so
    // no connection is held across calls.
    String methodName = "denormalizeIDsForFabric";
  	// get our connection to the database
    DBConnection con = ServiceUtils.getConnection();
   	//did we get one?
   	try{
   		// A null connection or null map is reported as an SQLException. The catch below then calls
   		// rollback on the connection, which may itself be null here.
   		if((con == null) || (htinput == null))
   			throw (new SQLException("ERROR invalid input"));

   		// In this method the IDs are expected as Integer and narrowed with shortValue(). The two
   		// methods below cast straight to Short, so passing an Integer to them throws
   		// ClassCastException.
   		if (htinput.get(VENDOR_ID) != null)
        htinput.put(VENDOR_ID, Normalizer.VendorGetName(con, ((Integer) htinput.get(VENDOR_ID)).shortValue()));

   		if (htinput.get(MODEL_ID) != null)
        htinput.put(MODEL_ID,  Normalizer.ModelGetName (con, ((Integer)htinput.get(MODEL_ID)).shortValue()));

   		// Commit runs only after both lookups succeed. Any failure is rolled back, traced if
   		// tracing is on, and rethrown unchanged.
   		con.commit();
    }//try
	catch (Exception e) 
	{
		con.rollback();
	  if(traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className,
                            methodName,e);
    }
	  throw e;
	}
	finally {
		
	  // A failure while closing is traced and swallowed so it cannot hide the result or the
	  // original exception.
	  try {
		if (con != null)
       	  con.close ();
		
		} catch (Exception e) {
	    if(traceLogger != null && traceLogger.isLogging()) {
  	  	  traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
  	  	                        className,
  	  	                        methodName + " Error closing connection : ", e);
	    }
		}
	}
	return htinput;
  }
  
  /**
	 * This routine denormalizes IDs to names in the provided HashMap for a
	 * storage subsystem.
	 * 
	 * @param htinput
	 * @return HashMap - contains table columns mapping to the values
	 * @throws TPCServerException
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public static HashMap denormalizeIDsForStorageSubsystem(HashMap htinput) throws TPCServerException, SQLException {
		DBConnection con = ServiceUtils.getConnection();
		LogTraceHelper mLTH = LogTraceHelper.entry(className, "denormalizeIDsForStorageSubsystem",
				new Object[] { con });
		try {
			if ((con == null) || (htinput == null))
				throw (new SQLException("ERROR invalid input"));
			if (htinput.get(VENDOR_ID) != null)
				htinput.put(VENDOR_ID, Normalizer.VendorGetName(con, (Short) htinput.get(VENDOR_ID)));
			if (htinput.get(MODEL_ID) != null)
				htinput.put(MODEL_ID, Normalizer.ModelGetName(con, (Short) htinput.get(MODEL_ID)));
			con.commit();
		} catch (Exception e) {
			con.rollback();
			// Any failure, including the null-input SQLException, is wrapped as a
			// TPCServerException with message key HWN021503E.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", e.getMessage(), e, mLTH);
		} finally {
			try {
				if (con != null)
					con.close();
			} catch (SQLException e) {
				mLTH.traceError("Error closing connection :", e);
			}
			// The exit trace runs on both success and failure. This method traces null at exit,
			// while the physical-volume variant traces the map.
			mLTH.exit(null);
		}
		return htinput;
	}
	
	/**
	 * This routine denormalizes IDs to names in the provided HashMap for a
	 * physical volume.
	 * @param htinput
	 * @return HashMap - contains table columns mapping to the values
	 * @throws TPCServerException
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public static HashMap denormalizeIDsForPhysicalVolume(HashMap htinput) throws TPCServerException, SQLException {
		DBConnection con = ServiceUtils.getConnection();
		LogTraceHelper mLTH = LogTraceHelper.entry(className, "denormalizeIDsForPhysicalVolume",
				new Object[] { con });
		try {
			if ((con == null) || (htinput == null))
				throw (new SQLException("ERROR invalid input"));
			if (htinput.get(VENDOR_ID) != null)
				htinput.put(VENDOR_ID, Normalizer.VendorGetName(con, (Short) htinput.get(VENDOR_ID)));
			if (htinput.get(MODEL_ID) != null)
				htinput.put(MODEL_ID, Normalizer.ModelGetName(con, (Short) htinput.get(MODEL_ID)));
			con.commit();
		} catch (Exception e) {
			con.rollback();
			throw DiskMessageHelper.getTPCServerException("HWN021503E", e.getMessage(), e, mLTH);
		} finally {
			try {
				if (con != null)
					con.close();
			} catch (SQLException e) {
				mLTH.traceError("Error closing connection :", e);
			}
			mLTH.exit(htinput);
		}
		return htinput;
	}
}
