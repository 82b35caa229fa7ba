/*
 * Validates a node-locked license file through the License Use Management client and records the
 * result as a product bitmask in the t_res_license table. A lazily created singleton reads that
 * table once: it ORs together the masks of all licensed rows and caches them as licenseInfo, which
 * getLicenseInfo returns. registerLicense checks the file, maps the index of the first accepted
 * product to a bitmask in TPCLUMInfoChecker.bmArray, and upserts that row. Registration is
 * serialized on a shared mutex. A system property can switch on passthrough, which makes
 * getLicenseInfo report the full TPCSEBM mask.
 */
package com.syrerio.sanmgmt.middleware.data;

import com.ibm.LUMClient.LicenseConstants;
import com.ibm.LUMClient.LicenseTransaction;
import com.ibm.LUMClient.LumClient;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.objects.License;

import java.sql.SQLException;

public class TPCLUMInfo implements LicenseConstants 
{
      private static TPCLUMInfo lumInfo = null;
      
      // The License Use Management vendor ID.
      final static String vendorID = "7ff2aa10b91c.02.45.64.43.f1.00.00.00";      
      
      final static int TPCEE_PID  = 8001;
      final static int TPC_PID    =   93;
      final static int TPCAE_PID  =   92;
      final static int TCPSEL_PID =   33;      
      
      public  final static String TPCEE_NAME  = "TPCEE";
      public  final static String TPC_NAME    = "TPC";
      public  final static String TPCAE_NAME  = "TPCAE";
      public  final static String TPCSEL_NAME = "TPCSEL";
      public  final static String TPCBE_NAME  = "TPCBE";
      
      /**
       * validateLicense requests products in this row order and returns the first row index that
       * succeeds, so earlier rows take precedence when several would be accepted.
       */
      private final static Object TPCInfo [][] = 
      {
        // The first Object in each array is the LUM Product Identifier (PID), the second
        // is the name of the product, and the third Object is the version and release.
           
        // The index of an entry is used to look up its bitmask in TPCLUMInfoChecker.bmArray,
        // so the order of entries matters.
           
        //   	                PID                      Name         Version
        { new Integer (  TPC_PID  ),     TPC_NAME,    "5.1.0"  },
        { new Integer (  TPCEE_PID  ),   TPCEE_NAME,  "3.3.1"  },    	
        { new Integer (  TPCAE_PID  ),   TPCAE_NAME,  "5.1.0"  },       
        { new Integer (  TCPSEL_PID  ),  TPCSEL_NAME, "5.1.0"  },      
      };

      public static Object [][] getTpcinfoArray ()
      {
    	  return TPCInfo;  
      }
      
       /**
        * These are the column positions inside each TPCInfo row.
        */
       final static int PID_IDX  = 0;
       final static int NAME_IDX = 1;	  
       final static int VER_IDX  = 2; 
      
      /**
       * Holds the OR of the licensed masks read by readLicenseInfo. It is set only when the
       * singleton is first created.
       */
      private static int licenseInfo = 0;
      private static Object mutex = new Object();
      
      private static boolean passthrough = false;
      
      private static String UPDATE_BY_PRODUCT_INDEX = "UPDATE t_res_license SET licensed=? where product_index=?";
      private static String INSERT_BY_PRODUCT_INDEX = "INSERT into t_res_license (product_index, product_name, licensed) values (?,?,?)";
 
      static {
    	  // Passthrough turns on whenever the property is present, whatever its value, including
    	  // an empty string.
    	  if (System.getProperty("tpc.license.check.passthrough") != null)
    		  passthrough = true;
      }
  
      public static TPCLUMInfo getTPCLumInfo() throws SQLException 
      {
          // The instance is built and the table is read only on the first call. If the read
          // throws, lumInfo is reset to null, so the next call tries again rather than keeping an
          // instance with no data.
          if (lumInfo == null) 
          {
        	  try { 
        		  lumInfo = new TPCLUMInfo();
        		  licenseInfo = readLicenseInfo();
        	  } catch (SQLException ex) {
        		  lumInfo = null;
        		  throw ex;
        	  }
          }
          return lumInfo;
      }
      
      public static boolean getPassthrough () { return passthrough; }

      public void registerLicense(String licFileLocation, String strLumLibPath) throws LUMInfoException, SQLException
      {
    	  synchronized (mutex) {
    		  int	 productIndex = -1;
    		  
    		  if(strLumLibPath != null && strLumLibPath.trim().length() > 0)
    		  {
    			  productIndex = validateLicense(licFileLocation, strLumLibPath);
    		  }
    		  else
    		  {
    			  productIndex = validateLicense(licFileLocation);
    		  } 
    		  // The accepted product's row index selects both the bitmask and the product name.
    		  // For example, if TPC (index 0) is refused and TPCEE (index 1) is accepted, this
    		  // saves bmArray[1] = TPCDISKBM (0x3) under the name "TPCEE". Only the table row is
    		  // written; the cached licenseInfo is left as it was.
    		  saveLicenseInfo( TPCLUMInfoChecker.bmArray[productIndex], (String)TPCInfo [productIndex] [NAME_IDX] );
    	  }
      }
      
      public void registerLicense(String licFileLocation) throws LUMInfoException, SQLException
      {
    	  registerLicense(licFileLocation, null);
      }
      
      /**
       * returns the license bitmask, or
       * TPCSEBM if the user is running with passthrough.
       * 
       * @return licenseInfo
       */
      public int getLicenseInfo()
      {
    	  // In passthrough mode this returns TPCSEBM, which is 0x1|0x3|0x5|0x9 = 0xF, regardless
    	  // of what the table holds.
    	  if (passthrough) 
    		  return TPCLUMInfoChecker.TPCSEBM;
    	  return licenseInfo;
      }
      
      private static int readLicenseInfo() throws SQLException {
          DBConnection connection = null;
          License.LicenseCursor cursor = null;
          int licInfo = 0;
          
          try {
              DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
              connection = (DBConnection)ds.getPooledConnection();
              cursor = License.getCursor(connection, null, null);
              if(cursor!=null) 
              {
                  // The product_index column is treated as a bitmask here. For example, licensed
                  // rows holding 0x3 and 0x5 give 0x7. Rows whose licensed value is anything other
                  // than 1 are skipped, and an empty table gives 0.
                  while(cursor.next()) 
                  {
                      License dbHelper = cursor.getObject();
                      int productBitmask = dbHelper.getProductIndex();
                      short isLicensed = dbHelper.getLicensed();
                      if(isLicensed==1) 
                      {
                          licInfo |= productBitmask; 
                      }
                  }
              } 
          } finally {
              try { if(cursor!=null) cursor.close(); } catch(Exception ex) { }
              try { if(connection!=null) connection.close(); } catch(Exception ex) { }
          }
          return licInfo;
      }
      
      /**
       * The productIndex parameter is the bitmask value stored in the product_index column. An
       * existing row is updated only if its product_index equals that value; otherwise a new row
       * is inserted. Either way licensed is set to 1 and the change is committed.
       */
      private void saveLicenseInfo(int productIndex, String prodName) throws SQLException {
          DBConnection connection = null;
          DBPreparedStatement insStmt = null;
          DBPreparedStatement updStmt = null;
          License.LicenseCursor cursor = null;
          boolean  update = false;

          try {
              DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
              connection = ( DBConnection ) ds.getPooledConnection();
              insStmt = connection.prepareStatement( INSERT_BY_PRODUCT_INDEX );
              updStmt = connection.prepareStatement( UPDATE_BY_PRODUCT_INDEX );
              cursor = License.getCursor(connection, null, null);
              
              if( null != cursor ) 
              {
                 // The scan stops at the first matching row, so duplicate rows for the same mask
                 // never cause a second insert.
                 while ( cursor.next() ) 
                 {
                      License dbHelper = cursor.getObject();
                      if( dbHelper.getProductIndex() == productIndex )
                      {
                    	  update = true;
                    	  break;
                      }
                  }
              } 
              
              if( update )
              {
            	  updStmt.setInt ( 1, 1 );
            	  updStmt.setInt ( 2, productIndex);            	  
            	  updStmt.executeUpdate();            	  
              }
              else
              {
            	  insStmt.setInt( 1, productIndex );
            	  insStmt.setString( 2, prodName );
            	  insStmt.setInt( 3, 1 );
            	  insStmt.executeUpdate();
              }
              connection.commit();              
          } 
          finally 
          {
              // Errors while closing are swallowed so that an exception from the try block is not
              // masked. Only a failure closing the cursor prints a stack trace.
              if ( null != insStmt )
              {
                  try
                  {
                      insStmt.close();
                  }
                  catch ( SQLException e )
                  {
                  }
                  insStmt = null;
              }

              if ( null != updStmt )
              {
                  try
                  {
                      updStmt.close();
                  }
                  catch ( SQLException e )
                  {
                  }
                  updStmt = null;
              }
              
              try 
              { 
                  if(cursor!=null) cursor.close(); 
              } 
              catch(Exception ex) 
              { 
                  ex.printStackTrace();
              }
              try { if ( connection != null ) connection.close(); } catch ( Exception ex ) { }
          }
      }

      private int validateLicense(String nodelockFilePath) throws LUMInfoException {
      	return validateLicense(nodelockFilePath, null);
      }
      
      /**
       * Every failure path throws LUMInfoException carrying the client's nonzero status. The
       * options must be set before initSession, and the session must start before any product is
       * requested.
       */
      private int validateLicense(String nodelockFilePath, String strLumLibPath) throws LUMInfoException {
          int option = 1;
          int licenseType = 1;
      
          LicenseTransaction licInfo;
          long status = 0;
      
          byte advancedOptions [] = new byte[132];
          boolean multiUseCheck = false;
      
          LumClient client = null;
          // A blank or null library path falls back to the client's default loader.
          if(strLumLibPath != null && strLumLibPath.trim().length() > 0)
          {
        	     client = LumClient.getLumClient(strLumLibPath);
          }
          else
          {
        	     client = LumClient.getLumClient();
          }          

          //  Set options.
          //
                  
          status = client.setOption(vendorID, option, nodelockFilePath);
          if (status != 0) 
          {
              String errMsg = "Error while setting options.  Status = "+status;
              throw new LUMInfoException(status, errMsg);
          } //Init connection.  
      
          licInfo = client.initSession(vendorID);
          status = licInfo.getServerStatus();
          if (status != 0) 
          {
              String errMsg = "Error while initializing License Use Management.  Status = "+status;
              throw new LUMInfoException(status, errMsg);
          }
          
          status = 0;
          int i;
          // When the loop breaks, i is the accepted row. When every request fails, status keeps
          // the last nonzero result and the exception below is thrown, so a returned i is always a
          // valid TPCInfo index.
          for (i = 0; i < TPCInfo.length; i++)
          {        
        	  int    productID = ((Integer)TPCInfo [i] [PID_IDX]).intValue();
        	  String productVer = (String)TPCInfo [i] [VER_IDX];
        	  
              licInfo = client.requestLicense(licenseType, productID, productVer,1, 0, multiUseCheck, "","", advancedOptions, "","","");
              status = licInfo.getServerStatus();
              if (status == 0) {                  
            	  break;
              }                         
          }
      
          if (status != 0) {
              String errMsg = "The license file is not valid.  Status = "+status;
              throw new LUMInfoException(status, errMsg);          
          }
          
          return i;
      }
      
      /**
       * Runs the same validation as registerLicense and returns the accepted row index, but writes
       * nothing to the table and does not take the mutex.
       */
      public int checkLicense(String nodelockFilePath, String strLumLibPath) throws LUMInfoException
      {
      	return (validateLicense(nodelockFilePath, strLumLibPath));
      }
      
      /**
       * Writes the given mask and name directly through saveLicenseInfo, without validating a
       * license file and without taking the mutex.
       */
      public void registerLicense(int productIndex, String productName) throws SQLException 
      {
    	  System.out.println("Enter TPCLUMInfo.registerLicense" + productIndex + " " + productName);    	  
    	  saveLicenseInfo(productIndex, productName);

      }

}
