/*
 * Persists ONTAP_DiskDrive instances as physical volumes on top of the inherited disk-drive
 * mapping. The constructor adds attribute mappings for serial number, capacity, display name,
 * subsystem serial number and device type. persist skips drives that look like partner drives,
 * fills the derived keys in pParams, and calls fixup_deviceId before the superclass persist.
 * fixup_deviceId finds an already stored physical volume either by the reported device id or by an
 * older serial-number format, and rewrites that record's device id and owning system ids, so the
 * superclass persist runs against the corrected record.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISONTAP_DiskDriveToDBMapper extends SMISCIM_DiskDriveToDBMapper
{
    /**
     * Suffix of the older serial-number format that fixup_deviceId searches for, as in
     * "4711/0b.23:NETWORK APPLIANCE".
     */
    protected static final String NETAPP = "NETWORK APPLIANCE";
    
    public static final String CR = "(C) Copyright IBM Corp. 2009.";

    public static RegistrationData[] getRegistrationData()
    {
        String mCIMClass = "ONTAP_DiskDrive";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;
        RegistrationData registration = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new RegistrationData[] { registration };
    }

    public SMISONTAP_DiskDriveToDBMapper()
    {
        m_htAttribToMapperInfo.put("serialnumber", new MapperInfo(
                PhysicalVolume.getColumnInfo("SERIAL_NUMBER")));
        // Registers a '/' calculation with operand 512 on capacity, which is then mapped to the
        // CAPACITY column.
        m_dataConverter.addCalculationDataConversion("capacity", "/", "512");
        m_htAttribToMapperInfo.put("capacity", new MapperInfo(
                PhysicalVolume.getColumnInfo("CAPACITY")));


        // This and the next two mappings are fed by values that persist puts into pParams itself,
        // not by instance properties directly.
        m_htAttribToMapperInfo.put("displayname", new MapperInfo(
                PhysicalVolume.getColumnInfo("DISPLAY_NAME")));
        m_htAttribToMapperInfo.put("subsystemserialno", new MapperInfo(
                PhysicalVolume.getColumnInfo("SUBSYSTEM_SERIAL_NUMBER")));

        m_htAttribToMapperInfo.put("devicetype", new MapperInfo(
                PhysicalVolume.getColumnInfo("DEVICE_TYPE")));
	}

    public MapperResult persist(DBConnection pConn, Hashtable pParams,
            String pScanID) throws SQLException
    {
        logEntry(this.getClass().getName(),
                "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                new Object[] { pConn, pParams, pScanID });
		
		// Skip partner disk drives.
		
		if (isPartnerDiskDrive(pParams))
		{			
			return new MapperResult();
		}
		
        // Every persisted drive gets device type "0", overriding whatever the instance supplied.
        pParams.put("devicetype", "0");
        
    	// Use the part of the device id after the last ":" as the display name.
    	
    	String mdeviceID = (String)pParams.get("deviceid");
    	
        String dName = " ";        
        // Requires a deviceid entry; for "filer:0b.23" the index is 6 and the display name is
        // "0b.23", and an id without ':' is used whole.
        int indx = mdeviceID.lastIndexOf(":") +1; 
    	if (indx != -1)
            dName = mdeviceID.substring(indx);
        pParams.put("displayname", dName);
        
        // The subsystem serial number is the part of the top level system name after the last ":".
        
        String toplevel_sys = (String)pParams.get("ref_toplevelsystem_name");
        String subsys_serialno  = " ";
        // Starts as a single blank so the key is present even when no top-level name is supplied.
        pParams.put("subsystemserialno", subsys_serialno);

        if (toplevel_sys != null)
        {
        	indx = toplevel_sys.lastIndexOf(":") +1;
        	// For a top-level name "sys:4711" this yields "4711", replacing the blank.
        	subsys_serialno = toplevel_sys.substring(indx);
        	if(indx != -1)
        		pParams.put("subsystemserialno", subsys_serialno);
        }
        
        // Runs before super.persist, so a matching stored record already carries the new
        // DEVICE_ID, SYSTEM_NAMES_ID and SUBSYSTEM_ID when the superclass persists the drive.
        fixup_deviceId(pConn, pParams);        
        
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
        logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
        return mReturnResult;
    }
      
    // A drive without a capacity (or with capacity 0) is treated as a partner's disk drive.
    
    private boolean isPartnerDiskDrive(Hashtable pParams)
    {
    	String mCapacity = (String) pParams.get("capacity");
		// The check is an exact string comparison, so only the literal "0" counts as zero.
		if (mCapacity != null && !mCapacity.equals("0"))
		{
			return false;			// cannot be a partner's disk if it has a capacity.
		}
	    else
	    {
	    	return true;
	    }
    }
    
    // Looks up the stored disk drive by the reported device id, or else by the old
    // "<subsystem serial>/<display name>:NETWORK APPLIANCE" serial number, and if exactly
    // one record matches, updates its DEVICE_ID, SYSTEM_NAMES_ID and SUBSYSTEM_ID
    // to the reported values.

    private void fixup_deviceId(DBConnection pConn, Hashtable pParams)
    {
        logEntry(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
                 new Object[] {pConn, pParams});
        
        // Both are shared by the two lookups and the update, and are closed in finally if still
        // open.
        DBPreparedStatement dbPS = null;
        DBResultSet rs = null;        
        String dev_serialno = " ";
        
        // Fallback lookup, used only when no record has the reported device id, matching the older
        // composite serial number.
        String sqlOld = "select PHYSICAL_VOLUME_ID from T_RES_PHYSICAL_VOLUME " +
        				"where SERIAL_NUMBER = ?";
        
        String sql = "select PHYSICAL_VOLUME_ID from T_RES_PHYSICAL_VOLUME " +
					 "where DEVICE_ID = ?";
        
        String upd_sql = "update T_RES_PHYSICAL_VOLUME " +
        				 "set DEVICE_ID = ?, SYSTEM_NAMES_ID = ?, SUBSYSTEM_ID = ? " +
        				 "where PHYSICAL_VOLUME_ID = ?";
           
        String dName = (String) pParams.get("displayname");
        String SS_serialno = (String) pParams.get("subsystemserialno");
        String new_devId = (String) pParams.get("deviceid");
        String system_namesId = (String) pParams.get("ref_system_names_id");
        String subsystem_Id = (String) pParams.get("ref_toplevelsystem_id");
        
        // Each of the five inputs below must be present; any missing one is logged and the method
        // returns without touching the database.
        if(new_devId == null)
        {
            logInfo(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
                    "deviceId from SMIS is not present");
            logExit(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
                    new Object[] {pConn, pParams});
            return;
        }  
        if(SS_serialno == null)
        {
        	logInfo(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
        			"subsystem serial number from SMIS is not present");
        	logExit(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
        			new Object[] {pConn, pParams});
        	return;
        }
        if(dName == null)
        {
        	logInfo(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
        	        "device name from SMIS is not present");
        	logExit(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
        	        new Object[] {pConn, pParams});
        	return;
        }
        if(system_namesId == null)
        {
        	logInfo(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
        	        "system name from SMIS is not present");
        	logExit(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
        	        new Object[] {pConn, pParams});
        	return;
        }
       if(subsystem_Id == null)
       {
    	   logInfo(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
    	           "subsystem Id from SMIS is not present");
    	   logExit(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
    	           new Object[] {pConn, pParams});
    	   return;
       }
       if(dName != null && SS_serialno != null)
       {
    	   // With subsystem serial "4711" and display name "0b.23" this builds "4711/0b.23:NETWORK
    	   // APPLIANCE".
    	   dev_serialno = SS_serialno + "/" + dName + ":" + NETAPP;
       }
       try
        {
    	   boolean found = false;
    	   int physical_volume = -1;
    	   
    	   dbPS = pConn.prepareStatement(sql);
    	   int count = 1;
    	      	   
    	   dbPS.setString(count, new_devId);
    	   rs = dbPS.executeQuery();
    	   
    	   if (rs.next())
    	   {
    		   physical_volume = rs.getInt(1);
    		   
    		   // A second row means the device id is ambiguous, so nothing is updated; the finally
    		   // block closes the still open result set and statement.
    		   if (rs.next())
    		   {
    			   logInfo(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
    			           "More than 1 disk drive record matched");
    			   logExit(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
    			           new Object[] {pConn, pParams});
    			   return;
    		   }
    		   found = true;
           }
    	   
           // Closed and nulled here so the variables can be reused for the fallback query and the
           // finally block does not close them twice.
           if(rs != null)
           {
        	   try
        	   {
        		   rs.close();
        		   rs = null;
        	   }
        	   catch (Exception exc) 
               {
        		   // swallow exception
               }
           }
           if (dbPS != null)
           {
        	   try
        	   {
        		   dbPS.close();
        		   dbPS = null;
        	   }
        	   catch (Exception exc) 
        	   {
        		   // swallow exception
        	   }        	   
           }   
           
           if(!found)
           {
        	   // If this lookup also finds no row, found stays false and the update below is
        	   // skipped; two or more rows end the method as in the first lookup.
        	   dbPS = pConn.prepareStatement(sqlOld);
        	   count = 1;
           
        	   dbPS.setString(count, dev_serialno);           
        	   rs = dbPS.executeQuery();

        	   if (rs.next())
        	   {
        		   physical_volume = rs.getInt(1);
            
        		   if (rs.next())
        		   {
        			   logInfo(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
        					   "More than 1 disk drive record matched");
        			   logExit(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
        					   new Object[] {pConn, pParams});
        			   return;
        		   }
        		   found = true;
        	   }
           }
         
           // Releases the fallback query's resources before the update statement is prepared into
           // the same dbPS variable.
           if(rs != null)
           {
        	   try
        	   {
        		   rs.close();
        		   rs = null;
        	   }
        	   catch (Exception exc) 
        	   {
        		   // swallow exception
        	   }
           }
           if (dbPS != null)
           {
        	   try
        	   {
        		   dbPS.close();
        		   dbPS = null;
        	   }
        	   catch (Exception exc) 
        	   {
        		   // swallow exception
        	   }        	   
           }   
                  
           // Update the matched record with the reported device id and owning system.
           
           if (found)	    			   
           {
        	   count = 1;          
        	   dbPS = pConn.prepareStatement(upd_sql);
        	   dbPS.setString(count,new_devId);
        	   count++;
        	   // Short.parseShort and Integer.parseInt throw NumberFormatException for non-numeric
        	   // ids, which propagates out because only SQLException is handled here.
        	   dbPS.setShort(count, Short.parseShort(system_namesId));     
        	   count++;
        	   dbPS.setInt(count, Integer.parseInt(subsystem_Id));
        	   count++;
        	   // The WHERE parameter is the PHYSICAL_VOLUME_ID found by whichever lookup matched.
        	   dbPS.setInt(count, physical_volume);
        	   
        	   dbPS.executeUpdate();
           } 
        }            
                
        catch (SQLException sqlExc)
        {
        	// A database error is logged and swallowed, so persist still goes on to the
        	// superclass.
        	logException(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
        		         sqlExc, "Error retrieving capacity from storage extent table, continue without saving capacity.");
	    }

	    finally
	    {
	    	// Closes whatever is still open after an early return, an exception or the update
	    	// statement.
	    	if (rs != null)
	    	{
	    		try
	    		{
	    			rs.close();
	    		}
	    		catch (Exception exc) {/* Swallow exception */
	    		}
	    	} // end of cleanup

	    	if (dbPS != null)
	    	{
	    		try
	    		{
	    			dbPS.close();
	    		} catch (Exception exc)
	    		{ /* Swallow the exception */
	    		}
	    	} // end of cleanup
	     }
	    // Reached on the normal path and after a caught SQLException; the early returns above log
	    // their own exit.
	    logExit(this.getClass().getName(), "fixup_deviceId(DBConnection pConn, Hashtable pParams)",
	            new Object[] {pConn, pParams});    
	}
}
