package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/*
 * Maps ONTAP storage hardware ids. For port WWN ids without an element name,
 * the element name is filled in from the port table or the storage id.
 */
public class SMISONTAP_StorageHardwareIDToDBMapper extends SMISCIM_StorageHardwareIDToDBMapper
{
  /**
   * sNAME is the port name used in the port table lookup.
   */
  public static final String sNAME = "storageid";   //the element name - with the StorageID nomenclature.
  public static final String sPORTTYPE = "idtype";   //the port type
  public static final String sHostURLBySubsystem = "elementname";
/**
 * The id type is compared as the string "2", so a value that is not that exact string is not
 * treated as a port WWN.
 */
public static final String PORTWWN = "2";

  //Return array of RegistrationData instances; one per StorageHardwareID CIM class.
  public static RegistrationData[] getRegistrationData() {
    String mCIMClass = "ONTAP_StorageHardwareID";

    String mSMIS = null;
    String mDeviceType = null;
    String mAgentVersion = null;

    RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
    return new RegistrationData[] {mR1};
  }

  @Override
  public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID) throws SQLException
    {
	  String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
	  logEntry(myClassname, methodName, new Object[] { conn, htValues, scanID });

	  // A missing element name of a port WWN id is filled in before persisting.
	  String mElementName = (String) htValues.get(sHostURLBySubsystem);
      String mPortType = (String) htValues.get("idtype");
	  // An element name that is only blanks is treated the same as a missing one.
	  if ((mElementName==null || mElementName.trim().length()==0)
		  	&& PORTWWN.equals(mPortType))
	  	fix_elementName(conn, htValues);

	  MapperResult mReturnResult = super.persist(conn, htValues, scanID);

	  logExit(myClassname, methodName, mReturnResult);
	  return mReturnResult;
    }

  /*
     * Sets the element name to the storage id when the port table has no usable
     * host url for that port name.
     */
  private void fix_elementName(DBConnection pConn, Hashtable pParams)
  {
    logEntry(this.getClass().getName(),
        "fix_elementName(DBConnection pConn, Hashtable pParams)",
        new Object[] {pConn, pParams});

    DBPreparedStatement dbPS = null;
    DBResultSet rs = null;
    String sql = "select HOST_URL_BY_SUBSYSTEM from T_RES_PORT where " +
        "NAME = ? and (DETECTABLE = 1 or DETECTABLE is null)";
    String dName = (String) pParams.get(sNAME);  //this is the keybinding name
    // Without a storage id, the element name is left unset.
    if(dName != null)
    {
      try
      {
        String hostURL = null;
        dbPS = pConn.prepareStatement(sql);
        dbPS.setString(1, dName);
        rs = dbPS.executeQuery();
        // Only the first matching port row is used.
        if(rs.next())
        {
          hostURL = rs.getString(1);
        }
        // A host url of 16 hex digits is a WWN rather than a real host url.
        if (hostURL==null || hostURL.trim().length()==0 || hostURL.matches("[0-9a-fA-F]{16}"))
          //Use the port name as element name
          pParams.put(sHostURLBySubsystem, dName);
      }
      catch(SQLException e)
      {
        // A query failure is logged and not rethrown, so persist goes on with the element name
        // unset.
        logException(this.getClass().getName(),
            "fix_elementName(DBConnection pConn, Hashtable pParams)", e,
                "Error retrieving host url from port table, continue without fixing host url.");
      }
      finally
      {
        // Each close is done in its own try, so a failure closing the result set still lets the
        // statement be closed.
        if(rs != null) try {rs.close();} catch(Exception ignore){}
        if(dbPS != null) try {dbPS.close();} catch(Exception ignore){}
      }
    }
    logExit(this.getClass().getName(),
        "fix_elementName(DBConnection pConn, Hashtable pParams)",
        new Object[] {pConn, pParams});
  }
}
