package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.smac.api.ISMACDUSnapshot;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACJobHelper;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACCPResource.CPResourceType;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACDUResource.DUResourceType;
import com.ibm.tpc.smac.api.SMACServiceClassCandidateResource;
import com.ibm.tpc.smac.api.SMACValidationException;
import com.ibm.tpc.smac.api.impl.SMACServiceClass;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;
import com.ibm.tpc.smac.util.SMACUtil;
import com.ibm.tpc.smac.util.SMACWANCachingConfig;
import com.ibm.tpc.smac.util.SmacFilerModel;
import com.ibm.tpc.smac.util.SmacModel;

import java.sql.SQLException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class BaseSmacRecipe implements ISMACServiceClassRecipe {
    protected String cOptionalParameters = null;

    private Set<String> cSubsystemTypes = new HashSet<String>();
    protected String cSubsystemTypeList = "";    
    private EnumMap<CPResourceType, String> cSupportedCPResourceTypes = new EnumMap<CPResourceType, String>(CPResourceType.class);
    
    /**
     * Method that creates an SMACCPResource object that identifies the storage system
     * the given delivery unit resource belongs to.
     * 
     * @param pDUResource fileset or filesystem resource
     * @return the storage system resource, or null if none was found
     */
    protected SMACCPResource getSubsystem(SMACDUResource pDUResource){
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSubsystem", new Object[]{pDUResource});
    	
    	DBConnection mDBCon = null;
    	NasFileset.NasFilesetCursor mNFSC = null;
		NasFileset mNFS = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;
		
		SMACCPResource mSmacCPResource = null;
		
		try {
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
    	
			//get subsystem id for filesets
			if(pDUResource.getResourceType()== DUResourceType.FILESET){
		    	Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
		    	where.put(NasFileset.getColumnInfo("NAS_FILESET_ID"), pDUResource.getResourceId());
				mNFSC = NasFileset.getCursor(mDBCon, where, null);
				// Only the first matching row is used; no row leaves the result null.
				if (mNFSC.next()) mNFS = mNFSC.getObject();
				mNFSC.close();
				
				if(mNFS!=null)
					mSmacCPResource = new SMACCPResource(mNFS.getSubsystemId(), CPResourceType.STORAGE_SYSTEM);
			}
			//get subsystem id for filesystems
			else if(pDUResource.getResourceType()== DUResourceType.FILESYSTEM){
				
				String sql = new StringBuilder().append("SELECT dp.SUBSYSTEM_ID FROM ")
					.append(Filesystem.getTablename()).append(" AS fs, ")
					.append(DevicePersonality.getTablename()).append(" AS dp WHERE fs." )
					.append("COMPUTER_ID").append(" = dp.")
					.append("COMPUTER_ID").append(" AND fs.")
					.append("FILESYSTEM_ID").append(" = ?")
					.toString();
				
				mStmt = mDBCon.prepareStatement(sql);
				mStmt.setInt(1, pDUResource.getResourceId());
				
				mRes = mStmt.executeQuery();
				
				if(mRes.next()){
					mSmacCPResource = new SMACCPResource(mRes.getInt("SUBSYSTEM_ID"), CPResourceType.STORAGE_SYSTEM);
				}
				
				mRes.close();
				mStmt.close();
			}
			else {
				mLTH.traceError("Unable to get subsystem due to wrong resource type", null);
				// Any delivery unit type other than fileset or filesystem is rejected.
				throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
			}
		} catch (SQLException e) {
			mLTH.traceError("Unable to query subsystem id for resource id "
					+ pDUResource.getResourceId() + " of resource type "
					+ pDUResource.getResourceType() + ".", e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			// Everything is closed again in finally because an exception can skip the closes
			// above; closing errors are only traced so they cannot hide the original exception.
			try { if (mNFSC != null) mNFSC.close();} catch (SQLException e){mLTH.traceWarning("Unable to close cursor properly: "+e.getMessage());}
			try { if(mRes!=null) mRes.close();} catch (SQLException e){mLTH.traceWarning("Unable to close result set properly: "+e.getMessage());}
			try { if(mStmt!=null) mStmt.close();} catch (SQLException e){mLTH.traceWarning("Unable to close prepared statement properly: "+e.getMessage());}
			try { if (mDBCon != null) mDBCon.close();} catch (SQLException e) {mLTH.traceWarning("Unable to close connection properly: "+e.getMessage());}
			mLTH.exit(mSmacCPResource);
		}
		
		return mSmacCPResource;
    }
	
    
    /**
     * get the object that stores the list of the subsystem type names
     * @return set of subsys type names
     */
    protected Set<String> getSubsystemTypes(){
    	return cSubsystemTypes;
    }
    
    /**
     * add an element to the list of subsystem type names that are used to filter the query
     * @param pSubsysType
     */
    protected void addSubsystemType(String pSubsysType){
    	this.cSubsystemTypes.add(pSubsysType);
    }
    
    /**
     * function that returns a string representation of the subsystem type list
     * @return formated subsys type list: 'type1', 'type2', 'type3'
     */
    protected String getSubsystemTypeList(){
    	Set<String> mElementList = getSubsystemTypes();
    	String mReturnString = SMACUtil.createSqlInClauseWithTextFromList(mElementList);
    	return mReturnString;
    }
    
    /**
     * Registers a resource type as supported together with the validation query used by
     * isCPResourceValid; registering the same type again replaces its query.
     */
    protected void addSupportedResourceTypesWithValidationSQLString(CPResourceType pResType, String pValidationSqlQuery){
    	this.getSupportedCPResourceTypeMap().put(pResType, pValidationSqlQuery);
    }
    
    /** 
     * returns a Set with all resource types the RECIPE implements
     */
	public Set<CPResourceType> getSupportedCPResourceTypes() {
		return getSupportedCPResourceTypeMap().keySet();
	}
    
    /**
     * validates whether a cp resource has a valid resource type that is supported by the current recipe
     * and validates whether the current pool id can be found in the database for the resource type
     * 
     * @return true, if valid, false otherwise
     */
	public boolean isCPResourceValid(SMACCPResource pCPResource){
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isCPResourceValid", new Object[]{pCPResource});
		
		DBConnection mDBCon = null;
		
		boolean mIsValid = false;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;
		
		try{
			// Types the recipe has not registered are invalid without a database round trip.
			if(!this.getSupportedCPResourceTypeMap().containsKey(pCPResource.getResourceType()))
				return mIsValid = false;
			
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
		
			// The registered SQL for the type must take the resource id as its only parameter and
			// return a count in its first column; a count above zero means the pool exists.
			mStmt = mDBCon.prepareStatement(this.getSupportedCPResourceTypeMap().get(pCPResource.getResourceType()));
			mStmt.setInt(1, pCPResource.getResourceId());
			mRes = mStmt.executeQuery();
			
			int count=0;
			if(mRes.next()){
				count = mRes.getInt(1);
				if(count>0)
					mIsValid=true;
			}
			
	    	return mIsValid;
			
		} catch (java.sql.SQLException e) {
			mLTH.traceError("Unable to validate capacity pool resource.", e);
			try {
				if (mDBCon != null)
					mDBCon.rollback();
			} catch (java.sql.SQLException e1) {
				mLTH.traceError("Unable to perform rollback for previous SQL transaction.", e1);
			}

			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			try { if(mRes!=null) mRes.close();} catch (java.sql.SQLException e){mLTH.traceWarning("Unable to close result set properly: "+e.getMessage());}
			try { if(mStmt!=null) mStmt.close();} catch (java.sql.SQLException e){mLTH.traceWarning("Unable to close prepared statement properly: "+e.getMessage());}
			try { if (mDBCon != null) mDBCon.close();} catch (java.sql.SQLException e) {mLTH.traceWarning("Unable to close connection properly: "+e.getMessage());}
			mLTH.exit(mIsValid);
		}
	}
    
    /**
     * queries the database, to get all informations for the getCapacityValuesForResources method.
     * @param pResourceList
     * @param defaultServiceClass 
     * @param exclusionMap 
     * @param inclusionMap 
     * 
     * @return map of all data that has to be identified and uniquely associated to a FILER
     */
    protected Map<Integer, SmacFilerModel> getFilerModel(List<SMACCPResource> pResourceList, 
    										Map<Integer, List<Integer>> inclusionMap, 
    										Map<Integer, List<Integer>> exclusionMap,
    										boolean defaultServiceClass){
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "getFilerModel", new Object[]{pResourceList, inclusionMap, exclusionMap, defaultServiceClass});
		
		DBConnection mDBCon = null;
		Map<Integer, SmacFilerModel> mFilerMap = new HashMap<Integer, SmacFilerModel>();
    	 
		try{
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			
			fillFilerModel(mFilerMap, pResourceList, inclusionMap, exclusionMap, defaultServiceClass, mDBCon);
	    	
	    	return mFilerMap;
			
		} catch (java.sql.SQLException e) {
			mLTH.traceError("Unable to get data for Recipe.", e);

			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			try { if (mDBCon != null) mDBCon.close();} catch (java.sql.SQLException e) {mLTH.traceWarning("Unable to close connection properly: "+e.getMessage());}
			mLTH.exit(mFilerMap);
		}
    }
    
    protected abstract void fillFilerModel(Map<Integer, SmacFilerModel> pFilerMap, List<SMACCPResource> pResourceList,
			Map<Integer, List<Integer>> inclusionMap,
			Map<Integer, List<Integer>> exclusionMap, 
			boolean defaultServiceClass, DBConnection pDBCon) throws SQLException;

    /**
     * get the capacity values (free, total, unavailable and max DU size) for the given resources
     * @param pResourceList
     * @param exclusionMap 
     * @param inclusionMap 
     * @param defaultServiceClass 
     * @return service class holding the summed up capacity values
     */
	public ISMACServiceClass getCapacityValuesForResources(
			List<SMACCPResource> pResourceList,
			Map<Integer, List<Integer>> inclusionMap, 
			Map<Integer, List<Integer>> exclusionMap,
			boolean defaultServiceClass) {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCapacityValuesForResources", null);
		
		SMACServiceClass mRecipeCapacity = new SMACServiceClass(getSupportedDUType());
		
		try{
			Map<Integer, SmacFilerModel> mFilerMap = getFilerModel(pResourceList, inclusionMap, exclusionMap, defaultServiceClass);
			
			// loop through all filer and calculate the outstanding space
			for(Integer pFilerAutoId : mFilerMap.keySet()){
				SmacFilerModel bFiler = mFilerMap.get(pFilerAutoId);
				
				// free capacities of the filer, that can be consumed by the new resource
				long bFilerLogicalDiskFree = bFiler.getFreeLogicalDiskCapacity();
				long bFilerLogicalDiskTotal = bFiler.getLogicalDiskCapacity();
				long bFilerFilesystemMaxfree = bFiler.getMaxFreeFilesystemCapacity();
				long bFilerFilesystemTotalFree = bFiler.getFreeSharedFilesystemCapacity();
				long bFilerFileSystemTotal = bFiler.getFilesystemCapacity();
				long bUnavailableLogicalDiskTotal = bFiler.getUnavailableLogicalDiskCapacity();
				long bUnavailableFileSystemTotal = bFiler.getUnavailableSharedFilesystemCapacity();
				
				
				// determine the next MaxDuSize
				// we have to increase this value, if
				// - the filer includes a DU creation candidate OR has filesystems
				// - the current maxDuSize is less than the sum
				
				long bMaxDUSizeForFiler = bFilerFilesystemMaxfree+bFilerLogicalDiskFree;
				
				// Max DU size is the largest single-filer sum of biggest free filesystem and free
				// logical disk, counted only for filers that hold a DU creation candidate or have
				// filesystems. Example: 40 + 60 gives 100, which replaces a smaller earlier
				// maximum.
				if(	bMaxDUSizeForFiler > mRecipeCapacity.getMaxDuSize() &&
					( bFiler.includesDuCreationCandidate() || bFiler.getSMACFilesystem().size()>0)) {
					mRecipeCapacity.setMaxDUSize(bMaxDUSizeForFiler);
				}

				// Free, total and unavailable capacities are summed over all filers, unlike max DU
				// size, which is a maximum.
				mRecipeCapacity.setFreeCapacity(mRecipeCapacity.getFreeCapacity() + bFilerFilesystemTotalFree + bFilerLogicalDiskFree);
				mRecipeCapacity.setTotalCapacity(mRecipeCapacity.getTotalSpace() + bFilerFileSystemTotal + bFilerLogicalDiskTotal);
				mRecipeCapacity.setUnavailableCapacity(mRecipeCapacity.getUnavailableCapacity() + bUnavailableFileSystemTotal + bUnavailableLogicalDiskTotal);
			}
			
			return mRecipeCapacity;
			
		} finally {
			mLTH.exit(mRecipeCapacity);
		}
		
	}

	public abstract Set<SMACServiceClassCandidateResource> getCandidateResourceDetails(Set<SMACCPResource> pCPResources, Map<Integer, List<Integer>> inclusionMap, 
    		Map<Integer, List<Integer>> exclusionMap, boolean defaultServiceClass);
	
	protected abstract SMACDUResource createDU(SmacModel pSmacModel, ISMACDeliveryUnit pDeliveryUnit, ISMACJobHelper pJobHelper);
	
	protected abstract void modifyDU(ISMACDeliveryUnit pDeliveryUnit, ISMACDeliveryUnit pModifiedDeliveryUnit, SMACDUResource pDUResource, SmacModel pSmacModel, ISMACJobHelper pJobHelper);

	public abstract ISMACRecipeDuCreationCandidate planDeliveryUnitDeletion(ISMACDeliveryUnit pDeliveryUnit, SMACDUResource pDUResource, SMACCPResource pCPResource);
	
	protected abstract Map<Integer, List<Integer>> deleteDU(ISMACDeliveryUnit pDeliveryUnit, SMACDUResource pDUResource, SmacModel pSmacModel, ISMACJobHelper pJobHelper);

	protected abstract void deleteDUSnapshot(ISMACDeliveryUnit pDeliveryUnit, ISMACDUSnapshot pSnapshot, SMACDUResource pDUResource, SmacModel pSmacModel, ISMACJobHelper pJobHelper);
	
    protected EnumMap<CPResourceType, String> getSupportedCPResourceTypeMap(){
    	return cSupportedCPResourceTypes;
    }
	
    /** Generate an entity name on basis of a given name and a list of forbidden names.
     *
     * Leading invalid (defined by regular expressions) characters will be cut, invalid chars within
     * the name will be replaced by '_'. If the result is an existing name, then the fallback suffix will be appended;
     * if that name exists as well, a number will be appended and incremented as long as no unique name has been generated.
     * Is the result of the generation an empty string, then the given backup suffix will be used as base name and
     * processed by the algorithm explained above.
     * 
     * @param pName given name to determine entity name
     * @param pFallBackSuffix base name, which will be added, when the generated name is already in use
     * @param pForbiddenNames list of existing names, which are not allowed to generate again
     * @param pForbiddenPrefixes list of existing prefixes, if the generated name starts with one of these, then an "x"
     * will be prepended
     * @param pMaxLength max length of the name
     * @return the generated entity name
     */
    protected String generateEntityName(String pName, String pFallBackSuffix, HashSet<String> pForbiddenNames, List<String> pForbiddenPrefixes, int pMaxLength) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(String.class, "generateEntityName", new Object[]{pName, pFallBackSuffix, pForbiddenNames, pForbiddenPrefixes, pMaxLength});
    	String SEPARATOR_CHAR = "_";
    	
    	String mEntityName=null;
    	
    	try{
			StringBuffer bBuffer = new StringBuffer(ensureAlphaNumericString(pName));
			String bCheckedSuffix = ensureAlphaNumericString(pFallBackSuffix);

			mLTH.traceInfo("Filtering of the name is completed. Intermediate result: "+((bBuffer.toString().isEmpty())?"null":bBuffer.toString()));
			
			// in the case the filtered name is empty
			if(bBuffer.length()==0){
				bBuffer = new StringBuffer(bCheckedSuffix);
				mLTH.traceInfo("The intermediate result was empty. Using (filtered) fallback suffix instead: "+bCheckedSuffix);
			}
			
			// checking, that the name does not start with a forbidden (coincides with other names) prefix
			if(pForbiddenPrefixes!=null){
				// Restarting the scan with i=-1 after each prepended "x" makes sure the new name
				// is checked against every prefix again, including ones earlier in the list. An
				// empty prefix is skipped because every name starts with it and the loop would
				// never end.
				for(int i=0; i<pForbiddenPrefixes.size(); i++){
					if(bBuffer.indexOf(pForbiddenPrefixes.get(i))==0 && pForbiddenPrefixes.get(i).length()>0){
						bBuffer.insert(0, "x");
						mLTH.traceInfo("Collision detected with forbidden entity prefix "+pForbiddenPrefixes.get(i)+". Added leading 'x'. Intermediate result: "+bBuffer.toString());
						i=-1;
					}
				}
			}
			
			// cutting the (proposed) name
			if(bBuffer.length()>pMaxLength)
				bBuffer.delete(pMaxLength, bBuffer.length());
			
			mEntityName = bBuffer.toString();
			
			// Once the entity name exists, the fallback suffix is appended. In the case of another collision, a counter
			// is appended and incremented, up so a free name could be determined
			if (pForbiddenNames!=null && pForbiddenNames.contains(mEntityName)){
				
				// appending fallback name
				if(!mEntityName.equals(bCheckedSuffix)){
					// cut the name to provide enough place for the fallback name
					if(bBuffer.length()+bCheckedSuffix.length()+SEPARATOR_CHAR.length()>pMaxLength)
						bBuffer.delete(pMaxLength-bCheckedSuffix.length()-SEPARATOR_CHAR.length(), bBuffer.length());
					bBuffer.append(SEPARATOR_CHAR).append(bCheckedSuffix);
					mEntityName = bBuffer.toString();
					mLTH.traceInfo("Collision detected with forbidden entity name. Appended fallback suffix. Intermediate result: "+mEntityName);
				}
				
				// The counter starts at 1 and grows until a free name is found; each attempt
				// starts from bBuffer, so only one number is appended. Example: "vol_fs" taken
				// twice gives "vol_fs_1", then "vol_fs_2".
				int count=1;
				if(pForbiddenNames.contains(mEntityName)){
					do{
						StringBuffer bTempBuffer = new StringBuffer(bBuffer);
						//check length requirements & provide enough room for the number
						if(bTempBuffer.length()+(Integer.valueOf(count).toString()).length()+SEPARATOR_CHAR.length()>pMaxLength)
							bTempBuffer.delete(pMaxLength-(Integer.valueOf(count).toString()).length()-SEPARATOR_CHAR.length(), bTempBuffer.length());
						mEntityName = bTempBuffer.toString()+SEPARATOR_CHAR+count++;
						mLTH.traceInfo("Collision detected with forbidden entity name. Appended fallback suffix. Intermediate result: "+mEntityName);
					}
					while(pForbiddenNames.contains(mEntityName));
				}
			}
			
			mLTH.traceInfo("Requested entity name: "+pName+", generated entity name: "+mEntityName);
			
			return mEntityName;
    	} finally {
    		mLTH.exit(mEntityName);
    	}
	}
    
	/**
	 * Returns a alphanumeric representation of the name for internal usage within the scope of SMAC
	 * Allowed characters are:
	 *  -alphanumeric [a-zA-Z0-9]
	 *  -underscore [_], but not as first character
	 *  
	 *  Invalid leading characters are removed (the last character is always kept); every continuous section of
	 *  invalid characters within the name is replaced by a single underscore
	 * 
	 * @param pName - a string to be checked for invalid characters
	 * @return String - a name that is valid
	 */
	protected String ensureAlphaNumericString(String pName){
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "ensureAlphaNumericString", new Object[]{pName});
    	String FORBIDDEN_FIRST_ENTITY_CHAR_REGEXP = "[^a-zA-Z0-9]";
    	String FORBIDDEN_ENTITY_CHAR_REGEXP = "[^a-zA-Z_0-9]";
    	
    	String mCheckedName=null;
    	
    	try{
			StringBuffer bBuffer = new StringBuffer(pName);
			
			// checking and removing invalid start characters
			for(int pos=0; pos<bBuffer.length(); pos++){
				// The last-position check keeps the result from becoming empty when every
				// character is invalid as a first character; an empty input skips the loop
				// entirely.
				if(!Pattern.matches(FORBIDDEN_FIRST_ENTITY_CHAR_REGEXP, bBuffer.subSequence(pos, pos+1)) || pos==(bBuffer.length()-1)){
					if(pos!=0){
						bBuffer.delete(0, pos);
						// The traced count is pos-1, one less than the pos characters actually
						// deleted.
						mLTH.traceInfo("Filtered out "+(pos-1)+" illegal characters at the beginning. Intermediate result: "+bBuffer.toString());
					}
					break;
				}
			}
			
    		boolean bInvalidCharFound = false;
    		int pos=0;
			// A run of invalid characters collapses to one underscore: the first is replaced and
			// the rest are removed. Example: "a..b" gives "a_b", and "a_.b" gives "a_b" too,
			// because '_' is valid and resets nothing while the '.' after it becomes a second
			// '_'... giving "a__b".
			for(pos=0; pos<bBuffer.length(); pos++){
				// is the char at pos invalid?
				if(Pattern.matches(FORBIDDEN_ENTITY_CHAR_REGEXP, bBuffer.subSequence(pos, pos+1))){
					// and is the previous char valid?
					if(!bInvalidCharFound){
						// just replace
						bBuffer.replace(pos, pos+1, "_");
						bInvalidCharFound = true;
					} else{
						// we have to delete, since char is in the middle of an invalid section 
						bBuffer.replace(pos, pos+1, "");
						// Stepping back after a deletion makes the loop look at the character that
						// moved into this position.
						pos--;
					}
				} else {
					// A valid character ends the current invalid run, so the next invalid
					// character is replaced again instead of deleted.
					bInvalidCharFound=false;
				}
			}
			
			return mCheckedName = bBuffer.toString();
    	} finally {
    		mLTH.exit(mCheckedName);
    	}
	}
	
  
	/// parses a comma separated line: writer cluster IP, home cluster IP, followed by remote copy cluster IPs
	protected SMACWANCachingConfig processLine(String aLine) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "processLine", new Object[]{aLine});
		
		SMACWANCachingConfig aWANCachingConfig = new SMACWANCachingConfig();
		
	    //split the line into the cluster IPs
	    String clusterDelims = "[,]+";
	    String[] clusters = aLine.split(clusterDelims);
	    // Lines with fewer than two fields yield an empty config; repeated commas count as one
	    // separator, so empty fields are dropped.
	    if ( clusters.length >= 2 ) {
	    	aWANCachingConfig.setWriterClusterIP(clusters[0]);
	    	aWANCachingConfig.setHomeClusterIP(clusters[1]);
	    	for (int i = 2; i < clusters.length; i++) {
	    		aWANCachingConfig.addRemoteCopyClusterIP(clusters[i]);
	    	}
	    }
	    
	    mLTH.exit(aWANCachingConfig);
	    return aWANCachingConfig;
	  }
	

	
	/**
	 * Parameters are applied in a fixed order: optional parameters, then attributes, then advanced
	 * properties, so subclasses can read earlier values in later setters. The method is final to
	 * keep that order.
	 */
	public final void initializeRecipe(final String pRecipeParameters, final Properties pServiceClassAttributes, final Properties pServiceClassAdvancedProperties) throws SMACValidationException {
		setOptionalParameters(pRecipeParameters);
		setServiceClassAttributes(pServiceClassAttributes);		
		setServiceClassAdvancedProperties(pServiceClassAdvancedProperties);
	}
	
	/**
	 * stores the optional parameters string
	 * 
	 * @param pParameters
	 */
	protected void setOptionalParameters(String pParameters){
		this.cOptionalParameters=pParameters;
	}
	
	
	/**
	 * sets the service class attributes
	 * 
	 * @param pServiceClassAttributes
	 * @throws SMACValidationException
	 */
	protected abstract void setServiceClassAttributes(Properties pServiceClassAttributes) throws SMACValidationException;
	
	/**
	 * sets the service class advanced properties
	 * 
	 * @param pServiceClassAdvancedProperties
	 * @throws SMACValidationException
	 */
	protected abstract void setServiceClassAdvancedProperties(Properties pServiceClassAdvancedProperties) throws SMACValidationException;

	
    public void executeDeliveryUnitPlan(ISMACRecipeDuCreationCandidate pDeliveryUnitPlan, ISMACJobHelper pJobStatus){
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "executeDeliveryUnitPlan", new Object[]{pDeliveryUnitPlan, pJobStatus});
    	
    	// Only plans built by this recipe family carry the model and resource that createDU,
    	// modifyDU and deleteDU need; other plan types are rejected with an
    	// InvalidParameterException.
    	if(pDeliveryUnitPlan instanceof BaseSMACRecipeDuCreationCandidate){
    		try{
	    		BaseSMACRecipeDuCreationCandidate baseDuPlan = (BaseSMACRecipeDuCreationCandidate) pDeliveryUnitPlan;
	    		
	    		switch(pDeliveryUnitPlan.getAction()){
	    			case CREATE:{
	    				createDU(baseDuPlan.getSmacModel(), baseDuPlan.getDeliveryUnitDetails(), pJobStatus);
	    				break;
	    			}
	    			case MODIFY:{
	    				modifyDU(baseDuPlan.getDeliveryUnitDetails(), baseDuPlan.getModifiedDeliveryUnitDetails(), baseDuPlan.getDuResource(), baseDuPlan.getSmacModel(), pJobStatus);
	    				break;
	    			}
	    			case DELETE:{
	    				deleteDU(baseDuPlan.getDeliveryUnitDetails(), baseDuPlan.getDuResource(), baseDuPlan.getSmacModel(), pJobStatus);
	    				break;
	    			}
	    			case DELETE_SNAPSHOT:{
	    				// the snapshot to delete is the first one in the list
	    				ISMACDUSnapshot snapShot = baseDuPlan.getDeliveryUnitDetails().getDUSnapshots().get(0);
	    				deleteDUSnapshot(baseDuPlan.getDeliveryUnitDetails(),snapShot, baseDuPlan.getDuResource(), baseDuPlan.getSmacModel(), pJobStatus);
	    				break;
	    			}
	    		}
    		} catch (TPCServerException e){
    			mLTH.traceError("Invocation of method executeDeliveryUnitPlan(...) caused an exception.", e);
    			// re-throw unchanged
    			throw e;
    		}
    	} else {
    		String strExceptionMsg = "Unable to cast input parameter 'pDeliveryUnitPlan' to BaseSMACRecipeDuCreationCandidate. "
                    + "Method executeDeliveryUnitPlan(...) will fail.";
            InvalidParameterException e = new InvalidParameterException(
                    1,
                    new TPCMessage("HWN020003E", new String[]{"pDeliveryUnitPlan:" + (pDeliveryUnitPlan != null ? pDeliveryUnitPlan.getClass().getName() : "null")}));
            mLTH.traceError(strExceptionMsg, e);
            throw e;
    	}
    }
	
	/**
	 * Returns a SMACServiceClassCandidateResource object with resource's information filled.
	 * A resource is available if the parent resource is detectable and both consolidated status ids are
	 * normal (0) or warning (1)
	 * @Param resourceId id of resource
	 * @Param resourceType type of resource (cpResourceTypeId)
	 * @Param resourceName name of resource
	 * @Param resoureFreeCapacity free capacity associated with resource
	 * @Param resourceConsolidatedStatus consolidated status id associated with resource
	 * @Param parentResoureceId id of parent resource
	 * @Param parentResourceOsType OS type of parent resource
	 * @Param parentResourceName name of parent resource
	 * @Param parentResourceDetectability detectability of parent resource
	 * @Param parentResourceConsolidatedStatus consolidated status id of parent resource
	 * @return SMACServiceClassCandidateResource
	 */
	protected SMACServiceClassCandidateResource createSCCandidateResourceBean(int resourceId,CPResourceType resourceType,String resourceName,long resoureFreeCapacity,short resourceConsolidatedStatus,
			int parentResoureceId,String parentResourceOsType,String parentResourceName,boolean parentResourceDetectability,short parentResourceConsolidatedStatus){
		
		// A resource is available only if its parent is detectable and both the parent and the
		// resource status are 0 or 1.
		short cs_warning = Short.parseShort("1");
		short cs_normal = Short.parseShort("0");

		SMACCPResource cpResource = new SMACCPResource(resourceId, resourceType, null,parentResoureceId);
		SMACServiceClassCandidateResource scCandidate = new SMACServiceClassCandidateResource(cpResource);
		scCandidate.setCapacity(resoureFreeCapacity);
		scCandidate.setIsAvailable(parentResourceDetectability && 
				(parentResourceConsolidatedStatus== cs_normal || parentResourceConsolidatedStatus== cs_warning )
				&& (resourceConsolidatedStatus== cs_normal || resourceConsolidatedStatus== cs_warning ));
		scCandidate.setIsParentResourceDetectable(parentResourceDetectability);
		scCandidate.setParentResourceConsolidatedStatusId(parentResourceConsolidatedStatus);
		scCandidate.setParentResourceName(parentResourceName);
		scCandidate.setParentResourceType(parentResourceOsType);
		scCandidate.setResourceConsolidatedStatusId(resourceConsolidatedStatus);
		scCandidate.setResourceName(resourceName);

		return scCandidate;
	}
}
