package com.ibm.tpc.control.fabric;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyAlias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZoneMember;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset2zone;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlAgent;
import java.util.HashMap;
import javax.cim.CIMObjectPath;

/**
 * Drives zoning changes through CIM by comparing a current and a desired ZoneDefinition. Names
 * present in likeMap are treated as unchanged and skipped, and every method returns 0 on success
 * or the first nonzero status it meets.
 */
public class CIMZoneControl extends ZoneControlAgent
{
	final static String className = CIMZoneControl.class.getName();//$NON-NLS-1$
	
	/**
	 * These static maps are shared by every instance and keyed by object name. They hold the
	 * object paths created during the run so that later steps can find objects that have no
	 * database key yet. Nothing in this class ever clears them.
	 */
	public static HashMap createdZoneSetCOPs = new HashMap();
	public static HashMap createdZoneCOPs = new  HashMap();
	public static HashMap createdZoneAliasCOPs = new HashMap();
	public static HashMap createdZoneMemberCOPs = new HashMap();
	
			
	/**
	 * Applies one zone set that is absent from likeMap. It creates the set if it exists only in
	 * desired, deletes it if it exists only in current, and otherwise adds the desired zones and
	 * removes the current zones that are no longer desired. It returns the first nonzero CIM
	 * status, or 1111 when a key for a removal cannot be resolved.
	 */
	private int modifyUnlikeZoneSets(ZoneSet zoneSet, ZoneDefinition current,
			  						ZoneDefinition desired, HashMap likeMap,
			  						CIMOMSelector.FabricConnectionData handle,
			  						DBConnection dbc, String SAN)
	{
		TPCResult mResult; 
		int currStatus = 0;
		String mMethodName = "modifyUnlikeZoneSets";//$NON-NLS-1$
		
		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);	
		}
		
		String mActZoneSetName = zoneSet.getName();                
    	// The zone set row is looked up by name within this fabric. The short 0 passed as the last
    	// argument is used the same way for every zone lookup in this class.
    	Zset mZS = this.getZoneSetFromDB(dbc, mActZoneSetName, 
			               				 handle.getFabricWwn(), (short)0);
    	CimkeyZset mActZoneSetKey = null;
    	CIMObjectPath mActZoneSetPath = null;
    	try
    	{
    		mActZoneSetKey = ExternalKeyManager.getZsetCIM(mZS.getZsetId(), 
			   									   		   handle.getConnData().getCimNamespaceId(), 
			   									   		   dbc);
    		mActZoneSetPath = ExternalKeyManager.getCIMObjectPath(mActZoneSetKey, 
    				                                              handle.getConnData().getCimNamespace());
    	}
		catch(Exception e)
		{
			//fall back to the path of a zone set created earlier in this run
			mActZoneSetPath = (CIMObjectPath)this.createdZoneSetCOPs.get(mActZoneSetName);
		}
        // This check runs before the delete check below, so a set missing from both current and
        // desired is created and then immediately deleted.
        if(likeMap.get(mActZoneSetName) == null && current.getZoneSet(mActZoneSetName) == null)
        {
        	//create the zone set and add it to the map of created zone sets
        	mResult = createZoneSetCIM(handle, mActZoneSetName);
        	currStatus = mResult.getRc();
        	if(currStatus != 0)
        	{
        	    return currStatus;
        	}
        	Object [] resultObj = mResult.getResults();
        	mActZoneSetPath = (CIMObjectPath)resultObj[0];
        	// The new path is recorded so that zone lookups made later in this run can reach a
        	// zone set that has no database key yet.
        	this.createdZoneSetCOPs.put(mActZoneSetName, mActZoneSetPath);
        }
        // A set present in current but not in desired is deleted as a whole, so no per-zone
        // membership changes are made for it.
        if(likeMap.get(mActZoneSetName) == null && desired.getZoneSet(mActZoneSetName) == null)
        {
        	currStatus = deleteZoneSetCIM(handle, mActZoneSetPath, 
        								  mActZoneSetName);
        	return currStatus;
        }
        if(likeMap.get(mActZoneSetName) == null)
        {
          //use getZones(ZoneSet) to get the list of current and desired zones added to the current zone set
          Zone [] mCurrentZones = current.getZones(zoneSet);
          Zone [] mDesiredZones = desired.getZones(zoneSet);
          // Desired zones are added before stale ones are removed. Matching uses Zone.equals,
          // which is O(desired*current).
          for(int d = 0; d < mDesiredZones.length; d++)
          {
        	  Zone mDesiredZone = mDesiredZones[d];
        	  boolean mDesiredZoneFound = false;
        	  for(int c = 0; c < mCurrentZones.length; c++)
        	  {
        		  if(mDesiredZone.equals(mCurrentZones[c]))
        		  {
        			  mDesiredZoneFound = true;
        			  break;
        		  }
        	  }
        	  if(!mDesiredZoneFound)
        	  {
        		  //this desired zone in the zone set must be added
        		com.ibm.tpc.infrastructure.database.objects.Zone mZone = this.getZoneFromDB(dbc, mDesiredZone.getName(),
      	       											   											    handle.getFabricWwn(), 
      	       											   											    (short)0);
      	    			CIMObjectPath mActZonePath = null;
      	    			try
      	    			{
      	    				// If the zone has no database key, its path comes from
      	    				// createdZoneCOPs. That path is null when the zone was not created in
      	    				// this run either.
      	    				CimkeyZone mActZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), 
	  		   						                                               handle.getConnData().getCimNamespaceId(), 
	  		   						                                               dbc);
      	    				mActZonePath = ExternalKeyManager.getCIMObjectPath(mActZoneKey, 
  		   						                                               handle.getConnData().getCimNamespace());
      	    			}
      	    			catch(Exception e)
      	    			{
      	    				//fall back to the path of a zone created earlier in this run
      	    				mActZonePath = (CIMObjectPath)this.createdZoneCOPs.get(mDesiredZone.getName());
      	    			}
		    			// add the zone to the zone set
		    			currStatus = addZoneToZoneSetCIM(handle, mActZoneSetPath, mActZonePath);
		    			if(currStatus != 0)
		    			{
		    			    return currStatus;
		    			}
        	  }           	  
          }                   	  
          // Stale memberships are resolved through the zone set's database key. When
          // mActZoneSetKey fell back to a path above, it is still null here, so getCimkeyZsetId
          // throws outside this try block.
          for(int c = 0; c < mCurrentZones.length; c++)
          {
        	  Zone mCurrentZone = mCurrentZones[c];
        	  boolean mCurrentZoneFound = false;
        	  for(int d = 0; d < mDesiredZones.length; d++)
        	  {
        		  if(mCurrentZone.equals(mDesiredZones[d]))
        		  {
        			  mCurrentZoneFound = true;
        			  break;
        		  }
        	  }
        	  if(!mCurrentZoneFound)
        	  {
        		//this current zone in the zone set must be removed
        		String mCurrentZoneName = mCurrentZone.getName();
        		com.ibm.tpc.infrastructure.database.objects.Zone mZone = this.getZoneFromDB(dbc, mCurrentZoneName,
        		                                                                               handle.getFabricWwn(), 
        		                                                                               (short)0);
        		CimkeyZset2zone mCurrentAssocKey;
        		CimkeyZone  mCurrentZoneKey;
        		try
        		{
        		    mCurrentZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), 
			   							                               handle.getConnData().getCimNamespaceId(), 
			   							                               dbc);
        		    mCurrentAssocKey = ExternalKeyManager.getZset2zoneCIM(mActZoneSetKey.getCimkeyZsetId(), 
														           	          mCurrentZoneKey.getCimkeyZoneId(), 
														           	          handle.getConnData().getCimNamespaceId(), 
			   							                                  dbc);
        		}
        		catch(Exception e)
        		{
        			msgLogger.exception(IRecordType.TYPE_ERR, this, mMethodName, e);		    
    				/* Trace if necessary */
    				if (traceLogger != null && traceLogger.isLogging())
    				    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);

    				/* Trace if necessary */
    				if (traceLogger != null && traceLogger.isLogging())
    				    traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);
    				// 1111 is the status this class returns whenever an external key cannot be
    				// resolved.
    				currStatus = 1111;
    				return currStatus;
        		}
      			CIMObjectPath mCurrentZonePath = ExternalKeyManager.getCIMObjectPath(mCurrentZoneKey, 
																			         handle.getConnData().getCimNamespace());
      			// The association path is built from the zone set path and the zone path, so both
      			// must be resolved first.
      			CIMObjectPath mCurrentAssocPath = ExternalKeyManager.getCIMObjectPath(mCurrentAssocKey, 
      					                                                              mActZoneSetPath, 
      					                                                              mCurrentZonePath, 
								                                         			  handle.getConnData().getCimNamespace());
      			// The membership is removed only when the zone still exists in desired. A zone
      			// that is leaving the definition entirely is left to deleteUnlikeZones.
      			if(desired.getZone(mCurrentZone.getName()) != null)
      			{
	      			currStatus = this.removeZoneFromZoneSetCIM(handle, mCurrentAssocPath, mCurrentZone.getName(), 
	      					                                   mActZoneSetName);
	      			if(currStatus != 0)
	      			{
	      			    return currStatus;
	      			}
      			}    		
        	  }
          }
        }
        return currStatus;
	}
	/**
	 * Dry-run counterpart of modifyUnlikeZoneSets. It returns {added, removed} zone memberships
	 * for one set. A set that is only being created or deleted counts as {0, 0}. For example,
	 * current {A,B} and desired {B,C} give {1, 1}.
	 */
	private int [] countUnlikeZoneSetMembers(ZoneSet zoneSet, ZoneDefinition current,
											                ZoneDefinition desired, HashMap likeMap)
	{
		String mMethodName = "countUnlikeZoneSetMembers";
		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);	
		}
		String mActZoneSetName = zoneSet.getName();                
    	int countZoneSetMembersAdded = 0;
    	int countZoneSetMembersRemoved = 0;
    	if(likeMap.get(mActZoneSetName) == null && current.getZoneSet(mActZoneSetName) == null)
    	{
    	    return new int [] {countZoneSetMembersAdded, countZoneSetMembersRemoved};
    	}
    	if(likeMap.get(mActZoneSetName) == null && desired.getZoneSet(mActZoneSetName) == null)
    	{
    		return new int [] {countZoneSetMembersAdded, countZoneSetMembersRemoved};
    	}
    	if(likeMap.get(mActZoneSetName) == null)
    	{
          //use getZones(ZoneSet) to get the list of current and desired zones added to the current zone set
          Zone [] mCurrentZones = current.getZones(zoneSet);
          Zone [] mDesiredZones = desired.getZones(zoneSet);
          for(int d = 0; d < mDesiredZones.length; d++)
          {
        	  Zone mDesiredZone = mDesiredZones[d];
        	  boolean mDesiredZoneFound = false;
        	  for(int c = 0; c < mCurrentZones.length; c++)
        	  {
        		  if(mDesiredZone.equals(mCurrentZones[c]))
        		  {
        			  mDesiredZoneFound = true;
        			  break;
        		  }
        	  }
        	  if(!mDesiredZoneFound)
        	  {
        	      countZoneSetMembersAdded++;
        	  }
	      }                   	  
	      for(int c = 0; c < mCurrentZones.length; c++)
	      {
	        	  Zone mCurrentZone = mCurrentZones[c];
	        	  boolean mCurrentZoneFound = false;
	        	  for(int d = 0; d < mDesiredZones.length; d++)
	        	  {
	        		  if(mCurrentZone.equals(mDesiredZones[d]))
	        		  {
	        			  mCurrentZoneFound = true;
	        			  break;
	        		  }
	        	  }
	        	  if(!mCurrentZoneFound)
	        	  {
	        	      countZoneSetMembersRemoved++;
	        	  }
	      }
	 }
     return new int [] {countZoneSetMembersAdded, countZoneSetMembersRemoved};                            
	}

	/**
	 * Deletes an alias that is absent from likeMap. The alias must already have a database key,
	 * otherwise the method returns 1111 without calling CIM.
	 */
	private int deleteUnlikeZoneAliases(ZoneAlias zoneAlias, ZoneDefinition current, HashMap likeMap, 
                                        CIMOMSelector.FabricConnectionData handle, String SAN, 
            							DBConnection dbc)
	{
		String mMethodName = "deleteUnlikeZoneAliases";//$NON-NLS-1$
		
		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);	
		}
		
		int currStatus = 0;
		String mActAliasName = zoneAlias.getName();
		if(likeMap.get(mActAliasName) == null)
		{
			//delete the alias
			Alias mAlias = getZoneAliasFromDB(dbc, mActAliasName, handle.getFabricWwn());
			CimkeyAlias mActAliasKey;
			try
			{
				mActAliasKey = ExternalKeyManager.getAliasCIM(mAlias.getAliasId(), 
			   									   		      handle.getConnData().getCimNamespaceId(), 
				   									   		  dbc);
			}
			catch(Exception e)
			{
				msgLogger.exception(IRecordType.TYPE_ERR, this, mMethodName, e);		    
				/* Trace if necessary */
				if (traceLogger != null && traceLogger.isLogging())
				    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);
				/* Trace if necessary */
				if (traceLogger != null && traceLogger.isLogging())
				    traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);
				currStatus = 1111;
				return currStatus;
			}
			CIMObjectPath mActAliasPath = ExternalKeyManager.getCIMObjectPath(mActAliasKey, 
				                                                              handle.getConnData().getCimNamespace());
			currStatus = deleteZoneAliasCIM(handle, mActAliasPath, 
					                        mActAliasName);
		}
		return currStatus;
	}
	/**
	 * Creates a desired alias that is absent from likeMap, attaches its members, and then adds the
	 * alias to every desired zone that lists it. Any nonzero CIM status stops the work and is
	 * returned. Objects already created in this run are not rolled back.
	 */
	private int createUnlikeZoneAliases(ZoneAlias zoneAlias, ZoneDefinition desired, HashMap likeMap, 
			                            CIMOMSelector.FabricConnectionData handle, 
			                            DBConnection dbc, String SAN)
	{
		TPCResult mResult;
		int currStatus = 0;
		short mZoneAliasMemberType = 0;
		
		final short WWN = 2;
		final short DOMAIN_PORT = 4;
		String mMethodName = "createUnlikeZoneAliases";//$NON-NLS-1$
		
		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);	
		}
		
		String mActAliasName = zoneAlias.getName();
		if(likeMap.get(mActAliasName) == null && desired.getZoneAlias(mActAliasName) != null)
		{
			//create the alias
			mResult = createZoneAliasCIM(handle, mActAliasName);
			currStatus = mResult.getRc();
			if(currStatus != 0)
			{
			    return currStatus;
			}
			Object [] resultObj = mResult.getResults();
	      	CIMObjectPath mActAliasPath = (CIMObjectPath)resultObj[0];
	      	// The path is recorded so that later steps in this run can find an alias that has no
	      	// database key yet.
	      	this.createdZoneAliasCOPs.put(mActAliasName, mActAliasPath);
			//add all its members to the alias
			ZoneMember [] mZoneAliasMembers = desired.getMembers(zoneAlias);
			for (int m = 0; m < mZoneAliasMembers.length; m++)
	    	{
					String mZoneMemberName = mZoneAliasMembers[m].getName();
					com.ibm.tpc.infrastructure.database.objects.ZoneMember mZM = this.getZoneMemberFromDB(dbc, mZoneMemberName,
			   											   													   	  mZoneAliasMembers[m].getType());
     	    		CimkeyZoneMember mZoneAliasMemberKey;
     	    		CIMObjectPath mZoneAliasMemberPath;
     	    		try
     	    		{
		     	            mZoneAliasMemberKey = ExternalKeyManager.getZoneMemberCIM(mZM.getZoneMemberId(), 
		     	                									   handle.getConnData().getCimNamespaceId(), 
		     	                									   SAN, dbc);          	        
		     	            mZoneAliasMemberPath = ExternalKeyManager.getCIMObjectPath(mZoneAliasMemberKey, 
		     	            										handle.getConnData().getCimNamespace());
     	    		}
     	    		catch(Exception e)
     	    		{
     	    			// The run-local member path is reused only for these two alias classes.
     	    			// For any other class, the member setting data is always created afresh
     	    			// below.
     	    			if (mActAliasPath.getObjectName().equalsIgnoreCase("Brocade_ZoneAlias") || mActAliasPath.getObjectName().equalsIgnoreCase("IBM_ZoneAlias")) //$NON-NLS-1$ //$NON-NLS-2$
     	    			{
     	    				//fall back to the path of a member created earlier in this run
         	    			mZoneAliasMemberPath = (CIMObjectPath)this.createdZoneMemberCOPs.get(mZoneMemberName);
     	    			}
     	    			else
     	    			{
     	    				mZoneAliasMemberPath = null;
     	    			}
     	    		}
		    						
					// Member types 11 and 14 are sent as WWN (2), and type 12 as DOMAIN_PORT (4).
					// Any other type is passed through unchanged.
					if(mZoneAliasMembers[m].getType() == 11 || mZoneAliasMembers[m].getType() == 14)
					{
					    mZoneAliasMemberType = WWN;
					}
					else if(mZoneAliasMembers[m].getType() == 12)
					{
					    mZoneAliasMemberType = DOMAIN_PORT;
					}
					else
					{
					    mZoneAliasMemberType = mZoneAliasMembers[m].getType();
					}
					if(mZoneAliasMemberPath != null)
					{
						currStatus = this.addZoneMemberToZoneAliasCIM(handle, mActAliasPath, mZoneAliasMemberPath);
					}
					// A failed add or a missing path both fall back to creating the member setting
					// data on the alias. In that case the status of the failed add is overwritten
					// by the result of the create.
					if(currStatus != 0 || mZoneAliasMemberPath == null)
					{
						// The converted type is passed in two argument positions.
						mResult = this.createZoneMemberSettingDataCIM(handle,
																	  mActAliasPath,
																	  mZoneAliasMemberType,
																	  mZoneMemberName,
																	  mZoneAliasMemberType,
																	  mActAliasName);
						currStatus = mResult.getRc();
						if(currStatus != 0)
						{
						    return currStatus;
						}
						Object [] resultObj1 = mResult.getResults();
				      	mZoneAliasMemberPath = (CIMObjectPath)resultObj1[0];
				      	// The map keeps the last path created for each member name, so a later
				      	// alias with the same member name overwrites an earlier entry.
				      	this.createdZoneMemberCOPs.put(mZoneMemberName, mZoneAliasMemberPath);
					}   
		    }
			//take care of any zones w/this as a member
			Zone [] mZones = desired.getZones();
			for(int n = 0; n < mZones.length; n++)
			{
			      ZoneAlias [] mAliasInZone = desired.getAliases(mZones[n]);
			      for(int o = 0; o < mAliasInZone.length; o++)
			      {
			    	  if(mAliasInZone[o].getName().equals(mActAliasName))
			    	  {
							//add this alias to the zone
							String mZoneName = mZones[n].getName();
							com.ibm.tpc.infrastructure.database.objects.Zone mZone = this.getZoneFromDB(dbc, mZoneName,
																										    handle.getFabricWwn(), 
																										    (short)0);
								CimkeyZone mZoneKey;
								CIMObjectPath mZonePath = null;
								try
					    		{
									mZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), 
					   						                                 handle.getConnData().getCimNamespaceId(), 
					   						                                 dbc);
									mZonePath = ExternalKeyManager.getCIMObjectPath(mZoneKey, 
					   						                                        handle.getConnData().getCimNamespace());
								}
								catch(Exception e)
								{
								    //fall back to the path of a zone created earlier in this run
									mZonePath = (CIMObjectPath)this.createdZoneCOPs.get(mZoneName);
								}
							currStatus = this.addZoneAliasToZoneCIM(handle, mActAliasPath, mZonePath);
							if(currStatus != 0)
							{
							    return currStatus;
							}	
			    	}
				}
			}
		}	
		return currStatus;
	}

	/**
	 * Deletes a zone that is absent from likeMap. The zone needs a database key, otherwise the
	 * method returns 1111. Unlike zone sets and aliases, there is no fallback to createdZoneCOPs
	 * here.
	 */
	private int deleteUnlikeZones(Zone zone, ZoneDefinition current, HashMap likeMap, 
			                      CIMOMSelector.FabricConnectionData handle, String SAN,
			                      DBConnection dbc)
	{
		String mMethodName = "deleteUnlikeZones";
		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);	
		}
		int currStatus = 0;
		String mActZoneName = zone.getName();
		if(likeMap.get(mActZoneName) == null)
		{
			//delete the zone
			com.ibm.tpc.infrastructure.database.objects.Zone mZone = this.getZoneFromDB(dbc, mActZoneName,
      	   														   								handle.getFabricWwn(), (short)0);
      		CimkeyZone mActZoneKey;
      		try
      		{
      			mActZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), 
    		   						                                handle.getConnData().getCimNamespaceId(), 
    		   						                                dbc);
      		}
      		catch(Exception e)
      		{
      			this.msgLogger.exception(IRecordType.TYPE_ERR, this, mMethodName, e); 
       				/* Trace if necessary */
       				if (this.traceLogger != null && this.traceLogger.isLogging())
    				    this.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);
    				/* Trace if necessary */
    				if (this.traceLogger != null && this.traceLogger.isLogging())
    				    this.traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);
    				currStatus = 1111;
    				return currStatus;
      		}
      		CIMObjectPath mActZonePath = ExternalKeyManager.getCIMObjectPath(mActZoneKey, 
                                                                             handle.getConnData().getCimNamespace());
      		//delete the zone
      		currStatus = this.deleteZoneCIM(handle, mActZonePath, 
      				                        mActZoneName);
		}
		return currStatus;
	}
}
