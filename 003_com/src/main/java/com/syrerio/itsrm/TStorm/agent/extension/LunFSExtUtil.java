package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.LunIDStorageType;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Helpers that compare the host's device list with volume group LUNs and provisioned LUN IDs,
 * build FSExtend devices from LUN paths, and wait for new LUNs to finish formatting.
 */
public class LunFSExtUtil
{

	
	/**
	 * Native status probe for one device; checkFormatStatus treats any value above zero as still
	 * formatting and zero or below as done.
	 */
	public static native int ChkLUNFormatStatus( String deviceName);
	
	/**
	 *
	 * This method generates a "snapshot" of the host LUNs visible to the host and returns a vector of the
	 * host LUNs not assigned to a VG. The Host LUN list is generated from the TStorm class Computer cmpCache,
	 * and the VG LUN list is passed into this method as the second input argument
	 * 
	 * The method returns a Vector of LunIDStorageType objects.
	 * 
	 *
	 * @return : Vector of LunIDStorageType objects
	 * 
	 * @see Computer
	 * @see VolGroup
	 * @see LunIDStorageType
	 * 
	 */

 public Vector getHostLunList( Computer cmpCache, Vector vgLunList )
	  throws GeneralException
	  {

		String aVGLunID;
		short  aVGType;
		boolean lunFound;
		
		
	  if (TraceLogger.enableTrace)
	    TraceLogger.entry(LunFSExtUtil.class.getName(), "getHostLunList", "cmpCache, vgLunList");

	  // Vector object to hold the host lun ID and type list
	  // will return this vector once we have terminated the procedure
	  
	  Vector hostLunIDAndTypeList = new Vector();
	  hostLunIDAndTypeList.clear();
	  
	  com.syrerio.itsrm.TStorm.common.Device computerDevice = cmpCache.cmpDevice;
	  while (computerDevice != null)
	    {
		
		lunFound = false;
		
		// Only devices with storage system type 12, 25 or 27 count as LUNs here; the same three
		// values are used in getVGLunList, so they must stay in step.
		switch ( computerDevice.devStorageSystemType) 
		{
		       
		case 12:
				case 25:
				case 27:
					

				if (vgLunList != null)
				  {
				    for (int i=0; i < vgLunList.size(); i++)
				      {

					LunIDStorageType lidst = (LunIDStorageType)vgLunList.get(i);
					aVGLunID  = lidst.getLunID();
					aVGType   = lidst.getStorageType();
					// A host LUN is excluded only when both the serial number (ignoring case) and
					// the storage type match a volume group entry. The same serial under another
					// type is still reported.
					if ( (computerDevice.devSerialNumber.equalsIgnoreCase(aVGLunID)) &&
		                          (aVGType == computerDevice.devStorageSystemType) )

					  {
					    lunFound = true;
					    break;
					  }
				   }
				  }

				if (lunFound == false)
				  {
				    hostLunIDAndTypeList.addElement(new LunIDStorageType( 
						computerDevice.devSerialNumber, computerDevice.devStorageSystemType ) );
				  }

				break;
				
	        default:
				//
				// devices not pertinent to LUN provisioning are ignored
				//
				break;
	      	
				} //end of switch

			computerDevice = computerDevice.devNext;
	    } // end of while

	  // An empty result is returned as null, not as an empty Vector, so callers must check for
	  // null before iterating.
	  if (hostLunIDAndTypeList.isEmpty() )
	    {
	      if (TraceLogger.enableTrace)
		TraceLogger.exit(LunFSExtUtil.class.getName(), "getHostLunList", null);

	      return null;

	    }

	  else
	    {
	      if (TraceLogger.enableTrace)
		TraceLogger.exit(LunFSExtUtil.class.getName(), "getHostLunList", hostLunIDAndTypeList);

	      return hostLunIDAndTypeList;
	    }



	  }

  /**
   *
   * This method generates a list of LUN IDs for all LUNs included in a selected DG
   * The input arguments are the VG object ( set of VGs for a Computer ) and the name
   * of the selected DG
   * The method returns a Vector object containing a list of LunIDStorageType objects.
   *
   * Also need to handle situation in which the list can be NULL
   *
   *
   * @param vg :volume group object
   * @param volGroupName : Name of volume group for which LUNs are needed
   * @return Vector of LunIDStorageType objects
   *
   *
   * @see VolGroup
   * @see LunIDStorageType
   *
   */


  public Vector getVGLunList( VolGroup vg, String volGroupName )
  throws GeneralException
  {


		int i;
		int len;
		com.syrerio.itsrm.TStorm.common.Device dev;

   if (TraceLogger.enableTrace)
     TraceLogger.entry(LunFSExtUtil.class.getName(), "getVGLunList", "vg, volGroupName");


   // Vector to hold list of LunIDStorageType objects
   // this will be the list of LUN IDs for the devices in the volume group

  //Read through the volume groups and collect the LUNs of the matching one
   Vector vgLunIDAndTypeList = new Vector();
   vgLunIDAndTypeList.clear();

   while (vg != null)
     {
       // Every volume group in the chain with a matching name is scanned, so duplicate names add
       // the LUNs of each one. A null vgName throws NullPointerException.
       if (vg.vgName.equals(volGroupName) == true)
	 {
	   // vgDevices must be non-null for a matching group, or this throws.
	   len = vg.vgDevices.length;

	   for (i = 0; i < len; i++)
	     {
	       dev = vg.vgDevices[i];

	       switch ( dev.devStorageSystemType ) 
		{
		
			case 12:
			case 25:
			case 27:

			  vgLunIDAndTypeList.addElement(new LunIDStorageType( dev.devSerialNumber,
								dev.devStorageSystemType ) );
				  break;

		

			default:
			  //
			  // devices not pertinent to LUN provisioning are silently ignored
			  //

			  break;

		}
	       
	     } // end of for len
	 } // end of if (vg.vgName.equals(volGroupName) == true)

       vg = vg.vgNext;
     } // end of while (vg != null)



   // As in getHostLunList, no matching LUNs gives null rather than an empty Vector.
   if (vgLunIDAndTypeList.isEmpty() )
    {
      if (TraceLogger.enableTrace)
	TraceLogger.exit(LunFSExtUtil.class.getName(), "getVGLunList", null);

      return null;

    }

  else
    {
      if (TraceLogger.enableTrace)
	TraceLogger.exit(LunFSExtUtil.class.getName(), "getVGLunList", vgLunIDAndTypeList);

      return vgLunIDAndTypeList;
    }


  } // end of getVGLunList




  /**
   *
   * This method verifies that the list of provisioned LUNs is now visible to the host.
   * In order to do this the method must iterate through the Device object list in the cmpCache
   * The input arguments are the Tstorm class Computer cmpCache object and
   * a list of the provisioned LUN IDs as identified in the snapshot taken prior to the start
   * of the LUN provisioning process.
   *
   * The input list can be NULL if this is the first provisioning request, do we need to
   * worry about this?
   *
   *
   * @param cmpCache :Tstorm Computer object
   * @param provLunList :
   * @return boolean value - true or false
   *
   * @see VolGroup
   *
   */

  public boolean verifyProvisionLuns( Computer cmpCache, Vector provLunList)
  throws GeneralException
  {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(LunFSExtUtil.class.getName(), "verifyProvisionLuns", "cmpCache, provLunList");

    // there must be a list of new luns to verify
    Vector lunIDList = new Vector();
    
    // The list is cloned so that removing found IDs never changes the caller's Vector. A null
    // provLunList throws NullPointerException here.
    lunIDList = (Vector)provLunList.clone();
      
    // Read through the device list in Computer

	  com.syrerio.itsrm.TStorm.common.Device computerDevice = cmpCache.cmpDevice;
	  
	  while (computerDevice != null)
	    {
			// With nothing left to find, the method returns early, so an empty input list returns
			// true as soon as the host has at least one device.
			if (lunIDList.size() == 0)
			  {
			  if (TraceLogger.enableTrace)
					TraceLogger.exit(LunFSExtUtil.class.getName(), "verifyProvisionLuns", true);
		
					return true;
				}
	      		
	      for (int n=0; n < lunIDList.size(); n++)
	        {

			if ( (computerDevice.devSerialNumber.equalsIgnoreCase((String)lunIDList.elementAt(n)) == true) )
				{
				  MessageLog.logMessage( "STA0309I", computerDevice.devSerialNumber );
				  // removeElement drops the first equal element, and the inner loop then stops. If
				  // the list holds the same ID twice, each host device clears only one copy, and
				  // one device cannot match more than one entry.
				  lunIDList.removeElement(lunIDList.elementAt(n));

				  if (lunIDList.size() == 0)
					{
					  if (TraceLogger.enableTrace)
							TraceLogger.exit(LunFSExtUtil.class.getName(), "verifyProvisionLuns", true);
				  	return true;
						}
					break;
				}
		
			} //end of inner for

	   computerDevice = computerDevice.devNext;
	
	 } // end of while ( computerDevice != null )

  // at this point all of the new LUNs in the list should have
  // been identified in the computer structure
  // if they have been found they should have been removed from the list
  // if the list is of size zero then all LUNs were found.
  // if not then the complete list of LUNs could not be found

  if ( lunIDList.size() == 0 )
    {
      if (TraceLogger.enableTrace)
	TraceLogger.exit(LunFSExtUtil.class.getName(), "verifyProvisionLuns", true);

      return true;
    }

  else
    {
      if (TraceLogger.enableTrace)
	TraceLogger.exit(LunFSExtUtil.class.getName(), "verifyProvisionLuns", false);

      return false;
    }


  } // end of VerifyProvisionlLuns


  /**
   *
   * This method retrieves the path information for all of the LUNs in the provisioned
   * LUN list.
   * The input arguments are the TStorm class Computer cmpCache object and
   * a list of the provisioned LUN IDs.
   *
   * Need to handle situation where list is NULL
   *
   * returns an ArrayList containing the FSExtend Device objects made
   * from the paths of each LUN.
   *
   *
   * @param cmpCache :Tstorm Computer object
   * @param provLunList :
   * @return ArrayList
   *
   * @see FSExtend
   *
   */

  public ArrayList getLunPaths( Computer cmpCache, Vector provLunList)
  	throws FSExtendException
  	{

    if (TraceLogger.enableTrace)
      TraceLogger.entry(LunFSExtUtil.class.getName(), "getLunPaths", "cmpCache, provLunList");

    String lunID = null;

    // This list is reused for every matching LUN and only cleared when that LUN has controllers. A
    // LUN without controllers therefore gets the paths of the previous matching LUN.
    ArrayList listOfDevicesForLUN = new ArrayList();
    ArrayList listOfFSExtDevices = new ArrayList();
    
    FSExtend aFSExtend = new FSExtend();


    // read through device list in Computer

    com.syrerio.itsrm.TStorm.common.Device computerDevice = cmpCache.cmpDevice;

    while (computerDevice != null)
      {

	// is this device in the list of new luns;
	// if it is then get the assoicated paths

	for (int k=0; k < provLunList.size(); k++)
	  {
	    // There is no break here, so the same device is processed again for every duplicate entry
	    // in provLunList and may add more than one FSExtend device.
	    if  (((String)provLunList.elementAt(k)).equalsIgnoreCase(computerDevice.devSerialNumber))
	      {
	       
	       lunID = computerDevice.devSerialNumber;

	       // need to access device controllers list to get the device names
	       // and populate the array to be returned
	       DevAccess dac = null;
	       if (computerDevice.devControllers != null)
		 {
		   // clear the array first
		   listOfDevicesForLUN.clear();
		   dac = computerDevice.devControllers;
		   while (dac != null)
		     {
		      // get the da.daName and add -- this is the path
	              
		      MessageLog.logMessage( "STA0322I", lunID, dac.daName );
		      listOfDevicesForLUN.add(dac.daName);
		      dac = dac.daNextController;
		     }
		 } //end of if (computerDevice.devControllers != null)


	       // add lunID and ArrayList to ArrayList to pass to FSExtend object
	       if (listOfDevicesForLUN != null){
		 

		String paths[] = new String[listOfDevicesForLUN.size()];

		for(int m=0; m<listOfDevicesForLUN.size(); m++){
		  paths[m] = (String)listOfDevicesForLUN.get(m);
		  MessageLog.logMessage( "STA0322I", lunID, paths[m] );
		}               
               
		 //now call FSExtend factoryMakeDevice and save the Device in an ArrayList
                
                Device fseDevice = null;
                
                try{
                      fseDevice = aFSExtend.factoryMakeDevice(lunID, paths);
                      if (fseDevice != null){
                          listOfFSExtDevices.add(fseDevice);
                      }
                }catch(FSExtendException e){
                      if(TraceLogger.enableTrace) {
                         TraceLogger.exception(LunFSExtUtil.class.getName(), "getLunPaths", e);
                      }
                      MessageLog.logException("STA0283E",e);
                }

	       } // end of if set new disk name

	  }


      } // end of outer for loop
    computerDevice = computerDevice.devNext;

  } // end of while loop

  if (TraceLogger.enableTrace)
	TraceLogger.exit(LunFSExtUtil.class.getName(), "getLunPaths", listOfFSExtDevices);
  return listOfFSExtDevices;
  }


	/**
	 *
	 * getHDiskList
	 *
	 * This method gets the current listing of the disk devices in /dev (AIX)
	 * or /dev/dsk (SunOS)
	 *
	 */

	public String[] getHDiskList()
	{

	   String dirName = null;
	   File devDir;
	   String [] devList = null;
	   String osName;

		if(TraceLogger.enableTrace) {
				TraceLogger.entry(LunFSExtUtil.class.getName(), "getHDiskList", "");
		}


		// The default of a single space matches neither OS name, so a missing property leads to
		// the null return below.
		osName = System.getProperty("os.name", " ");

		if(osName.equalsIgnoreCase("AIX"))
			dirName = "/dev";
		else if(osName.equalsIgnoreCase("SunOS"))
			dirName = "/dev/dsk";
		else 
		{
       // Any OS other than AIX or SunOS returns null, not an empty array.
       if (TraceLogger.enableTrace)
              TraceLogger.exit(LunFSExtUtil.class.getName(),"getHDiskList", devList); 

			return devList;
		}


	  devDir = new File(dirName);

    if(devDir != null)
  	{
  		//Get an array of filenames in this directory accepted by the disk filter
  		HDiskFileFilter hdiskFileFilter = new HDiskFileFilter(osName);
  		// File.list returns null if the directory cannot be read.
  		devList = devDir.list(hdiskFileFilter);
    }

   if (TraceLogger.enableTrace)
          TraceLogger.exit(LunFSExtUtil.class.getName(),"getHDiskList", devList); 


		return devList;


	}


	/*
	 *
	 *
	 * getNewLuns
	 *
	 * This method returns the members of newLunList that are not
	 * members of oldLunList.
	 *
	 */

	public Vector getNewLuns( String oldLunList[], String newLunList[])
	{

	Vector newLunVect = null;
	int arraySize;
	String value;
	HashMap lunHM;


 	if(TraceLogger.enableTrace) {
		 TraceLogger.entry(LunFSExtUtil.class.getName(), "getNewLuns", "oldLunList, newLunList");
			}


  // A null on either side returns null, as does a result with no new entries; a non-null Vector
  // always has at least one element.
  if( (oldLunList == null) || (newLunList == null) )
  {
     	if(TraceLogger.enableTrace) {
		 		TraceLogger.exit(LunFSExtUtil.class.getName(), "getNewLuns", null);
		}
  	return newLunVect;
		}

  lunHM = new HashMap();

	arraySize = oldLunList.length;

  for(int i = 0; i < oldLunList.length; i++)
  {
  		// Only the keys matter; the value just gives a non-null marker so that get() can test
  		// membership. A null element is also accepted as a key.
  		lunHM.put(oldLunList[i], "not used");
	}


	for( int i = 0; i < newLunList.length; i++ )
	{
		 value = (String)lunHM.get(newLunList[i]);
		 if(value == null)
		 {
		 	if(newLunVect == null)
				 newLunVect = new Vector();

			newLunVect.add(newLunList[i]);
			}
	}

     	if(TraceLogger.enableTrace) {
		 		TraceLogger.exit(LunFSExtUtil.class.getName(), "getNewLuns", newLunVect);
		}

	return newLunVect;
  	} // end of getNewLuns(............)



	/*
	 *
	 * checkFormatStatus
	 *
	 * This method calls the native method ChkLUNFormatStatus()
	 * to retrieve the current format status of a given newly
	 * configured device.  The method makes multiple calls
	 * to ChkLUNFormatStatus until a value of zero is returned.
	 *
	 */

	public void checkFormatStatus(Vector newLunVect)
	{

			int delayCount;
			int rc, vectSize;
			String rcString;


    	if(TraceLogger.enableTrace) {
		 		TraceLogger.entry(LunFSExtUtil.class.getName(), "checkFormatStatus", "newLunVect");
		}

		if(newLunVect == null)
		{
     	if(TraceLogger.enableTrace) {
		 		TraceLogger.exit(LunFSExtUtil.class.getName(), "checkFormatStatus");
				}
			return;
		}

		vectSize = newLunVect.size();
		delayCount = 0;

			// LUNs are handled one at a time. The loop only moves on once the current LUN reports
			// zero or below, and there is no timeout, so a LUN that never finishes blocks here
			// forever.
			for(int i = 0; i < vectSize; i++)
			{
				rc = 1;
				while( rc > 0)
				{
					rc = ChkLUNFormatStatus( (String)newLunVect.elementAt(i));
					if(rc > 0)
					{
						// The counter is shared across all LUNs and stops at 99, so the logged
						// progress stays below the final 100. For example, after 3 polls it
						// reports 3, and after 150 polls it still reports 99.
						if(delayCount != 99)
							++delayCount;

						rcString = Integer.toString( delayCount );
						MessageLog.logMessage( "STA0324I", (String)newLunVect.elementAt(i), rcString);
						try{
							 // Polls every 10 seconds. An interrupt only cuts this wait short;
							 // polling goes on and the interrupt status is not restored.
							 Thread.sleep(10000);
							}
							catch (InterruptedException e)
							{
                if(TraceLogger.enableTrace) {
              		TraceLogger.exception(LunFSExtUtil.class.getName(), "checkFormatStatus", e);
              		}
							}
						}
					}

					// Logs 100 when each LUN is done, to mark it complete.
					rcString = Integer.toString( 100 );
					MessageLog.logMessage( "STA0324I", (String)newLunVect.elementAt(i), rcString);

				} // end of for loop

     	if(TraceLogger.enableTrace) {
		 		TraceLogger.exit(LunFSExtUtil.class.getName(), "checkFormatStatus");
		}

		} // end of checkFormatStatus(..........)
  } // end of LunFSExtUtil class definition
