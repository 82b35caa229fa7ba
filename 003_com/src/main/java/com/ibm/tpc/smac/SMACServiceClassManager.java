package com.ibm.tpc.smac;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.VdiskCopy;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit.DUType;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.ISMACServiceClassService;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACCPResource.CPResourceType;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACServiceClassCandidateResource;
import com.ibm.tpc.smac.api.SMACValidationException;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.serviceclass.SMACBlockServiceClassBase;
import com.ibm.tpc.smac.serviceclass.SMACFileServiceClassBase;
import com.ibm.tpc.smac.serviceclass.SMACObjectServiceClassBase;
import com.ibm.tpc.smac.serviceclass.SMACServiceClassBase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manager for Service Class Instances
 * 
 */
public class SMACServiceClassManager implements ISMACServiceClassService{

	private static List<SMACFileServiceClassBase> fileServiceClasses = new ArrayList<SMACFileServiceClassBase>();
	private static List<SMACBlockServiceClassBase> blockServiceClasses = new ArrayList<SMACBlockServiceClassBase>();
	private static List<SMACObjectServiceClassBase> objectServiceClasses = new ArrayList<SMACObjectServiceClassBase>();
	
	/**
	 * Set once, under the lock of getSMACServiceClassManager. The constructor fills the static
	 * lists, so they hold data before any caller can reach the instance.
	 */
	private static volatile SMACServiceClassManager singletonInstance = null;
	
	String dataServerName_ = null;
	int dataServerPort_  = -1;
	private SMACServiceClassManager()
	{
		// The static service class lists stay empty until this first load. Every lookup, validity
		// check and supported-type query below reads them.
		reloadServiceClasses();
		
		
	}
	
	/**
	 * Synchronized lazy creation, so only one instance is ever built and the constructor's load
	 * runs once.
	 */
	public static synchronized SMACServiceClassManager getSMACServiceClassManager()
	{
		if (singletonInstance == null)
		{
			singletonInstance = new SMACServiceClassManager();
		}
		return singletonInstance;
	}
	
	/**
	 * Returns null when no class of that type has the name, unlike getServiceClassById, which
	 * throws.
	 */
	public SMACServiceClassBase getServiceClassByTypeAndName(DUType pType, String pServiceClassName)
	{
		switch (pType)
		{
		case FILE:  
			return getFileServiceClassByName(pServiceClassName);
		case BLOCK:
			return getBlockServiceClassByName(pServiceClassName);
		case OBJECT:
			return getObjectServiceClassByName(pServiceClassName);
		default:
			// Only reached if DUType gains a value that has no branch here.
			throw new InvalidParameterException(1,
							new TPCMessage("HWNCA0002E",new String[]{pType.toString()}));
		}
		
		
	}
	
	public SMACServiceClassBase getServiceClassByTypeAndId(DUType pType, int pServiceClassId)
	{
		switch (pType)
		{
		case FILE:  
			return getFileServiceClassById(pServiceClassId);
		case BLOCK:
			return getBlockServiceClassById(pServiceClassId);
		case OBJECT:
			return getObjectServiceClassById(pServiceClassId);
		default:
			throw new InvalidParameterException(1,
							new TPCMessage("HWNCA0002E",new String[]{pType.toString()}));
		}
		
		
	}
	
	//Delivery unit type is not known
	public SMACServiceClassBase getServiceClassById(int pServiceClassId)
	{
		SMACServiceClassBase sc=null;
		sc=getBlockServiceClassById(pServiceClassId);
		if(sc!=null)
			return sc;
		sc=getFileServiceClassById(pServiceClassId);
		if(sc!=null)
			return sc;
		sc=getObjectServiceClassById(pServiceClassId);
		if(sc!=null)
			return sc;
		throw new InvalidParameterException(1,
							new TPCMessage("HWN020003E",new String[]{"serviceClassId:"+pServiceClassId}));
	}
	
	/**
	 * Returns the cached list itself, not a copy. Changes made through it affect every caller
	 * until the next reload.
	 */
	public List<SMACFileServiceClassBase> getFileServiceClassList()
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getFileServiceClassList",new Object[]{});
				
		try
		{
			return fileServiceClasses;
		}
		finally
		{
			mLTH.exit(fileServiceClasses);
		}
	}
	
	/**
	 * The name match is exact and case sensitive. A class with a null name would throw here.
	 */
	private SMACFileServiceClassBase getFileServiceClassByName(String pServiceClassName)
	{
		SMACFileServiceClassBase mResult = null;
		for (SMACFileServiceClassBase aServiceClass : fileServiceClasses)
		{
			if (aServiceClass.getServiceClassName().equals(pServiceClassName))
			{
				mResult = aServiceClass;
				break;
			}
		}
		return mResult;
	}
	
	public List<SMACBlockServiceClassBase> getBlockServiceClassList()
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getBlockServiceClassList",new Object[]{});
				
		try
		{
			return blockServiceClasses;
		}
		finally
		{
			mLTH.exit(blockServiceClasses);
		}
		
	}
	
	private SMACBlockServiceClassBase getBlockServiceClassByName(String pServiceClassName)
	{
		SMACBlockServiceClassBase mResult = null;
		for (SMACBlockServiceClassBase aServiceClass : blockServiceClasses)
		{
			if (aServiceClass.getServiceClassName().equals(pServiceClassName))
			{
				mResult = aServiceClass;
				break;
			}
		}
		return mResult;
	}
	
	public List<SMACObjectServiceClassBase> getObjectServiceClassList()
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getObjectServiceClassList",new Object[]{});
				
		try
		{
			return objectServiceClasses;
		}
		finally
		{
			mLTH.exit(objectServiceClasses);
		}
	}
	
	private SMACObjectServiceClassBase getObjectServiceClassByName(String pServiceClassName)
	{
		SMACObjectServiceClassBase mResult = null;
		for (SMACObjectServiceClassBase aServiceClass : objectServiceClasses)
		{
			if (aServiceClass.getServiceClassName().equals(pServiceClassName))
			{
				mResult = aServiceClass;
				break;
			}
		}
		return mResult;
	}
	
	private SMACFileServiceClassBase getFileServiceClassById(int pServiceClassId)
	{
		SMACFileServiceClassBase mResult = null;
		for (SMACFileServiceClassBase aServiceClass : fileServiceClasses)
		{
			if (aServiceClass.getServiceClassID() == pServiceClassId)
			{
				mResult = aServiceClass;
				break;
			}
		}
		return mResult;
	}
	
	
	private SMACBlockServiceClassBase getBlockServiceClassById(int pServiceClassId)
	{
		SMACBlockServiceClassBase mResult = null;
		for (SMACBlockServiceClassBase aServiceClass : blockServiceClasses)
		{
			if (aServiceClass.getServiceClassID() == pServiceClassId)
			{
				mResult = aServiceClass;
				break;
			}
		}
		return mResult;
	}
	
	private SMACObjectServiceClassBase getObjectServiceClassById(int pServiceClassId)
	{
		SMACObjectServiceClassBase mResult = null;
		for (SMACObjectServiceClassBase aServiceClass : objectServiceClasses)
		{
			if (aServiceClass.getServiceClassID() == pServiceClassId)
			{
				mResult = aServiceClass;
				break;
			}
		}
		return mResult;
	}
	
	
	/**
	 * Replaces the cached file, block and object service class lists with freshly fetched ones.
	 */
	public synchronized void reloadServiceClasses()
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "reloadServiceClasses", new Object[]{});
		try
		{
			// If a fetch throws, the lists assigned before it keep their new contents and the
			// later ones keep their old contents.
			fileServiceClasses 		= SMACServiceClassHndlr.get(DUType.FILE).fetchServiceClasses();
			blockServiceClasses 	= SMACServiceClassHndlr.get(DUType.BLOCK).fetchServiceClasses();
			objectServiceClasses 		= SMACServiceClassHndlr.get(DUType.OBJECT).fetchServiceClasses();
		}
		finally
		{
			mLTH.exit(null);
		}
	}
	
	
	
	
	/**
	 * Returns a set of the supported CPResource types that can be addressed from file service classes
	 * 
	 * @return
	 *         Set of CPResourcetypes that are supported by file SCs
	 */
	public Set<CPResourceType> getSupportedFileRessourceTypes()
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSupportedFileRessourceTypes", new Object[]{});			
		// The per-class sets are merged into one EnumSet, so types shared by several classes
		// appear once. With no file classes loaded the result is empty.
		Set<CPResourceType> cResTypes=EnumSet.noneOf(CPResourceType.class);
		try
		{
			
			for(SMACFileServiceClassBase bFileSC: fileServiceClasses){
				Set<CPResourceType> bSCResTypes=bFileSC.getSupportedRessourceTypes();
				cResTypes.addAll(bSCResTypes);
			}
		}
		finally
		{
			mLTH.exit(cResTypes);
		}
		
		return cResTypes;
	}
	
	
	/**
	 * Returns a set of the supported CPResource types that can be addressed from block service classes
	 * 
	 * @return
	 *         Set of CPResourcetypes that are supported by block SCs
	 */
	public Set<CPResourceType> getSupportedBlockRessourceTypes()
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSupportedBlockRessourceTypes", new Object[]{});			
		Set<CPResourceType> cResTypes=EnumSet.noneOf(CPResourceType.class);
		try
		{
			
			for(SMACBlockServiceClassBase bBlockSC: blockServiceClasses){
				Set<CPResourceType> bSCResTypes=bBlockSC.getSupportedRessourceTypes();
				cResTypes.addAll(bSCResTypes);
			}
		}
		finally
		{
			mLTH.exit(cResTypes);
		}
		
		return cResTypes;
	}
	
	
	/**
	 * Returns a set of the supported CPResource types that can be addressed from object service classes
	 * 
	 * @return
	 *         Set of CPResourcetypes that are supported by object SCs
	 */
	public Set<CPResourceType> getSupportedObjectRessourceTypes()
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSupportedObjectRessourceTypes", new Object[]{});			
		Set<CPResourceType> cResTypes=EnumSet.noneOf(CPResourceType.class);
		try
		{
			
			for(SMACObjectServiceClassBase bObjectSC: objectServiceClasses){
				Set<CPResourceType> bSCResTypes=bObjectSC.getSupportedRessourceTypes();
				cResTypes.addAll(bSCResTypes);
			}
		}
		finally
		{
			mLTH.exit(cResTypes);
		}
		
		return cResTypes;
	}
	
	
	/**
	 * Returns a set of all supported CP resource types (from all service class types: file, block, object)
	 * 
	 * @return
	 *         Set of CPResourcetypes that are supported by all types of  SCs
	 */
	public Set<CPResourceType> getSupportedRessourceTypes()
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSupportedRessourceTypes", new Object[]{});			
		Set<CPResourceType> bResTypes=EnumSet.noneOf(CPResourceType.class);
		try
		{
			
			
			bResTypes.addAll(getSupportedFileRessourceTypes());
			bResTypes.addAll(getSupportedBlockRessourceTypes());
			bResTypes.addAll(getSupportedObjectRessourceTypes());
			
			
		}
		finally
		{
			mLTH.exit(bResTypes);
		}
		
		return bResTypes;
	}
	
	
	
	/**
	 * Indicates based on general checks for a CPResource that are type independent (e.g. general CPResource validation, performance requirements (NYI ),...) if
	 * there is at least one file SC that is able to accept the resource 
	 * @param pCPResource
	 *        CPResource to verify
	 * @return
	 *         true  - DU of this type can be assigned to this CP
	 *         false - DU of this type can not be assigned to this CP
	 */
	public boolean isFileCPResourceValid(SMACCPResource pCPResource)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isFileCPResourceValid", new Object[]{pCPResource});			
		boolean bResult = false;
		try
		{
			
			
			for(SMACFileServiceClassBase bFileSC: fileServiceClasses){
				if(bFileSC.isCPResourceValid(pCPResource)){
					bResult=true;
					break;
				}
			}
			
			
		}
		finally
		{
			mLTH.exit(bResult);
		}
		
		return bResult;
		
	}
	
	
	/**
	 * Indicates based on general checks for a CPResource that are type independent (e.g. general CPResource validation, performance requirements (NYI ),...) if
	 * there is at least one block SC that is able to accept the resource 
	 * @param pCPResource
	 *        CPResource to verify
	 * @return
	 *         true  - DU of this type can be assigned to this CP
	 *         false - DU of this type can not be assigned to this CP
	 */
	public boolean isBlockCPResourceValid(SMACCPResource pCPResource)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isBlockCPResourceValid", new Object[]{pCPResource});			
		boolean bResult = false;
		try
		{
			
			
			for(SMACBlockServiceClassBase bBlockSC: blockServiceClasses){
				if(bBlockSC.isCPResourceValid(pCPResource)){
					bResult=true;
					break;
				}
			}
			
			
		}
		finally
		{
			mLTH.exit(bResult);
		}
		
		return bResult;
		
	}
	
	/**
	 * Indicates based on general checks for a CPResource that are type independent (e.g. general CPResource validation, performance requirements (NYI ),...) if
	 * there is at least one object SC that is able to accept the resource 
	 * @param pCPResource
	 *        CPResource to verify
	 * @return
	 *         true  - DU of this type can be assigned to this CP
	 *         false - DU of this type can not be assigned to this CP
	 */
	public boolean isObjectCPResourceValid(SMACCPResource pCPResource)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isObjectCPResourceValid", new Object[]{pCPResource});			
		boolean bResult = false;
		try
		{
			
			
			for(SMACObjectServiceClassBase bObjectSC: objectServiceClasses){
				if(bObjectSC.isCPResourceValid(pCPResource)){
					bResult=true;
					break;
				}
			}
			
			
		}
		finally
		{
			mLTH.exit(bResult);
		}
		
		return bResult;
		
	}
	
	/**
	 * Indicates based on general checks for a CPResource that are type independent (e.g. general CPResource validation, performance requirements (NYI ),...) if
	 * there is at least one SC (file, block or object) that is able to accept the resource 
	 * @param pCPResource
	 *        CPResource to verify
	 * @return
	 *         true  - DU of this type can be assigned to this CP
	 *         false - DU of this type can not be assigned to this CP
	 */
	public boolean isCPResourceValid(SMACCPResource pCPResource)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isCPResourceValid", new Object[]{pCPResource});			
		boolean bResult = false;
		try
		{
			
			
			// Short-circuit evaluation: block and object classes are checked only when no file
			// class accepts the resource.
			if(isFileCPResourceValid(pCPResource)||
					isBlockCPResourceValid(pCPResource)||
					isObjectCPResourceValid(pCPResource)){
				bResult=true;
					
			}
			
			
			
		}
		finally
		{
			mLTH.exit(bResult);
		}
		
		return bResult;
		
	}
	
	
	/**
	 * Indicates based on service class type independent checks for a CPResource (e.g.Replication Type of the  resource,Resource size &  free SpaceLimit NYI,...) if
	 * there is at least one file SC that is capable of supporting the resource 
	 * 
	 * @param pCPResource
	 *        CPResource to verify, if it is supported
	 * @return
	 *         true  - DU of this type can be assigned to this CP
	 *         false - DU of this type can not be assigned to this CP
	 */
	public boolean isFileCPResourceSupported(SMACCPResource pCPResource)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isFileCPResourceSupported", new Object[]{pCPResource});			
		boolean bResult = false;
		try
		{
			
			
			
			for(SMACFileServiceClassBase bFileSC: fileServiceClasses){
				if(bFileSC.isCPResourceSupported(pCPResource)){
					bResult=true;
					break;
				}
			}
			
			
		}
		finally
		{
			mLTH.exit(bResult);
		}
		
		return bResult;
		
	}
	
	/**
	 * Indicates based on service class type independent checks for a CPResource (e.g.Replication Type of the  resource,Resource size &  free SpaceLimit,...) if
	 * there is at least one block SC that is capable of supporting the resource 
	 * 
	 * @param pCPResource
	 *        CPResource to verify, if it is supported
	 * @return
	 *         true  - DU of this type can be assigned to this CP
	 *         false - DU of this type can not be assigned to this CP
	 */
	public boolean isBlockCPResourceSupported(SMACCPResource pCPResource)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isBlockCPResourceSupported", new Object[]{pCPResource});			
		boolean bResult = false;
		try
		{
			
			
			
			for(SMACBlockServiceClassBase bBlockSC: blockServiceClasses){
				if(bBlockSC.isCPResourceSupported(pCPResource)){
					bResult=true;
					break;
				}
			}
			
			
		}
		finally
		{
			mLTH.exit(bResult);
		}
		
		return bResult;
		
	}
	
	
	/**
	 * Indicates based on service class type independent checks for a CPResource (e.g.Replication Type of the  resource,Resource size &  free SpaceLimit,...) if
	 * there is at least one object SC that is capable of supporting the resource 
	 * 
	 * @param pCPResource
	 *        CPResource to verify, if it is supported
	 * @return
	 *         true  - DU of this type can be assigned to this CP
	 *         false - DU of this type can not be assigned to this CP
	 */
	public boolean isObjectCPResourceSupported(SMACCPResource pCPResource)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isObjectCPResourceSupported", new Object[]{pCPResource});			
		boolean bResult = false;
		try
		{
			
			
			
			for(SMACObjectServiceClassBase bObjectSC: objectServiceClasses){
				if(bObjectSC.isCPResourceSupported(pCPResource)){
					bResult=true;
					break;
				}
			}
			
			
		}
		finally
		{
			mLTH.exit(bResult);
		}
		
		return bResult;
		
	}
	
	
	/**
	 * Indicates based on service class type independent checks for a CPResource (e.g.Replication Type of the  resource,Resource size &  free SpaceLimit,...) if
	 * there is at least one SC (file, block or object) that is capable of supporting the resource 
	 * 
	 * @param pCPResource
	 *        CPResource to verify, if it is supported
	 * @return
	 *         true  - DU of this type can be assigned to this CP
	 *         false - DU of this type can not be assigned to this CP
	 */
	public boolean isCPResourceSupported(SMACCPResource pCPResource)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isCPResourceSupported", new Object[]{pCPResource});			
		boolean bResult = false;
		try
		{
			
			
			
			// Short-circuit evaluation as in isCPResourceValid: later types are asked only while
			// earlier ones reject.
			if(isFileCPResourceSupported(pCPResource)||
					isBlockCPResourceSupported(pCPResource)||
					isObjectCPResourceSupported(pCPResource)){
				bResult=true;
					
			}
			
			
		}
		finally
		{
			mLTH.exit(bResult);
		}
		
		return bResult;
		
	}
	
	/**
	 * Returns a set of all file SCs that will be valid for the given CPResource set 
	 * 
	 * @param pCPResources
	 *        Set of resources to validate
	 * @return
	 *         Set of SCs that are capable of maintaining the CP Resources
	 */
	public Set<SMACFileServiceClassBase> getServiceClassesforFileCPResources(Set<SMACCPResource> pCPResources)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getServiceClassesforFileCPResources", new Object[]{pCPResources});			
		Set<SMACFileServiceClassBase> mSCSet = new HashSet<SMACFileServiceClassBase>();
		try
		{

		
			// A class is added when it is valid for at least one resource, not for all of them.
			// The contains check skips classes already added, so each class is tested against
			// later resources only until it first matches. An empty resource set gives an empty
			// result.
			for(SMACCPResource bSmaccpResource : pCPResources){
				
				for(SMACFileServiceClassBase bFileSC: fileServiceClasses){
					if(!mSCSet.contains(bFileSC))
						if(bFileSC.isCPResourceValid(bSmaccpResource)){
							mSCSet.add(bFileSC);
						}
				}
			}
		}
		finally
		{
			mLTH.exit(mSCSet);
		}
		
		return mSCSet;
		
		
	}
	
	/**
	 * Returns a set of all block SCs that will be valid for the given CPResource set 
	 * 
	 * @param pCPResources
	 *        Set of resources to validate
	 * @return
	 *         Set of SCs that are capable of maintaining the CP Resources
	 */
	public Set<SMACBlockServiceClassBase> getServiceClassesforBlockCPResources(Set<SMACCPResource> pCPResources)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getServiceClassesforBlockCPResources", new Object[]{pCPResources});			
		Set<SMACBlockServiceClassBase> mSCSet = new HashSet<SMACBlockServiceClassBase>();
		try
		{

		
			for(SMACCPResource bSmaccpResource : pCPResources){
				
				for(SMACBlockServiceClassBase bBlockSC: blockServiceClasses){
					if(!mSCSet.contains(bBlockSC))
						if(bBlockSC.isCPResourceValid(bSmaccpResource)){
							mSCSet.add(bBlockSC);
						}
				}
			}
		}
		finally
		{
			mLTH.exit(mSCSet);
		}
		
		return mSCSet;
		
		
	}
	
	/**
	 * Returns a set of all object SCs that will be valid for the given CPResource set 
	 * 
	 * @param pCPResources
	 *        Set of resources to validate
	 * @return
	 *         Set of SCs that are capable of maintaining the CP Resources
	 */
	public Set<SMACObjectServiceClassBase> getServiceClassesforObjectCPResources(Set<SMACCPResource> pCPResources)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getServiceClassesforObjectCPResources", new Object[]{pCPResources});			
		Set<SMACObjectServiceClassBase> mSCSet = new HashSet<SMACObjectServiceClassBase>();
		try
		{

		
			for(SMACCPResource bSmaccpResource : pCPResources){
				
				for(SMACObjectServiceClassBase bObjectSC: objectServiceClasses){
					if(!mSCSet.contains(bObjectSC))
						if(bObjectSC.isCPResourceValid(bSmaccpResource)){
							mSCSet.add(bObjectSC);
						}
				}
			}
		}
		finally
		{
			mLTH.exit(mSCSet);
		}
		
		return mSCSet;
		
		
	}
	
	/**
	 * Returns a set of all SC (file, block, object)  that will be valid for the given CPResource set 
	 * 
	 * @param pCPResources
	 *        Set of resources to validate
	 * @param scTypes
	 *        Service class types to include
	 * @return
	 *         Set of SCs that are capable of maintaining the CP Resources
	 */
	public Set<SMACServiceClassBase> getServiceClassesforCPResources(Set<SMACCPResource> pCPResources, List<DUType> scTypes) 
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getServiceClassesforCPResources", new Object[]{pCPResources});			
		Set<SMACServiceClassBase> mSCSet = new HashSet<SMACServiceClassBase>();
		try
		{

			// A type missing from scTypes adds nothing, so an empty list yields an empty set. The
			// result is a HashSet and has no order.
			if (scTypes.contains(DUType.FILE)) 
			{
				mSCSet.addAll(getServiceClassesforFileCPResources(pCPResources) );
			}
			if (scTypes.contains(DUType.BLOCK)) 
			{
				mSCSet.addAll(getServiceClassesforBlockCPResources(pCPResources) );
			}
			if (scTypes.contains(DUType.OBJECT)) 
			{
				mSCSet.addAll(getServiceClassesforObjectCPResources(pCPResources) );
			}			
			
		}
		finally
		{
			mLTH.exit(mSCSet);
		}
		
		return mSCSet;
		
		
	}
	
	
	@Override
	public ISMACServiceClass createServiceClass(ISMACServiceClass pServiceClass)
			throws MissingParameterException, InvalidParameterException,
			SMACValidationException, TPCRuntimeException, TPCServerException {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "createServiceClass", new Object[]{pServiceClass});			
		ISMACServiceClass mServiceClass=null;
		try
		{
			// Base attributes are checked before a handler is chosen, because getType selects the
			// handler.
			SMACServiceClassHndlr.assertServiceClassBaseAttributes(pServiceClass);
			
			
			SMACServiceClassHndlr hndlr=SMACServiceClassHndlr.get(pServiceClass.getType());
			mServiceClass=hndlr.createServiceClass(pServiceClass);
		
			// After the handler stores the class, the cache is reloaded so lookups by id or name
			// see it.
			reloadServiceClasses();
			
			return mServiceClass;
		}
		finally
		{
			mLTH.exit(mServiceClass);
		}
	}

	@Override
	public ISMACServiceClass modifyServiceClass(int pServiceClassId,
			ISMACServiceClass pServiceClass) throws MissingParameterException,
			InvalidParameterException, TPCRuntimeException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyServiceClass", new Object[]{pServiceClass});			
		ISMACServiceClass mServiceClass=null;
		try
		{
			SMACServiceClassHndlr.assertServiceClassBaseAttributes(pServiceClass);
			
			SMACServiceClassHndlr hndlr=SMACServiceClassHndlr.get(pServiceClass.getType());
			mServiceClass=hndlr.modifyServiceClass(pServiceClassId, pServiceClass);
		
			// The reload must come before the compliance update, because getServiceClassById reads
			// the cached lists and would otherwise use the old definition or not find the class.
			reloadServiceClasses();
			
			updateComplianceStatusForAssociatedResources(mServiceClass.getId());
			
			return mServiceClass;
			
		}
		finally
		{
			mLTH.exit(mServiceClass);
		}
	}

	@Override
	public void deleteServiceClass(int pServiceClassId)
			throws MissingParameterException, InvalidParameterException,
			TPCRuntimeException, TPCServerException {		
			
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteServiceClass", new Object[]{pServiceClassId});					
		
			try
			{
				// The cache is reloaded only after a successful delete; if the delete throws, the
				// cached lists are left as they were.
				SMACServiceClassHndlr.deleteServiceClass(pServiceClassId);				
				reloadServiceClasses();
				
			}
			finally
			{
				mLTH.exit(null);
			}
		
	}

	
	@Override
	public Set<SMACServiceClassCandidateResource> getServiceClassCandidateResources(
			int pServiceClassId) throws MissingParameterException,
			InvalidParameterException, TPCRuntimeException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getServiceClassCandidateResources", new Object[]{pServiceClassId});					
		Set<SMACServiceClassCandidateResource> mResources=null;
		try
		{
			SMACServiceClassBase scb = getServiceClassById(pServiceClassId);
			Set<SMACCPResource>resSet=new HashSet<SMACCPResource>();
			
			// An unrestricted class draws candidates from capacity pool 0 with the flag set to
			// true. A restricted one draws from each of its listed pools, merged into one set so a
			// resource shared by pools is counted once. An unknown id has already thrown in
			// getServiceClassById.
			if (!scb.isRestrictedToCapacityPools())
			{
				resSet.addAll(SMACCapacityPoolFactory.get().getSMACCapacityPool(0,true).getResourceList());
			}
			else
			{
				Set<Integer> restrictedCPs = scb.getRestrictedCapacityPools(); 
				for (Integer cpId : restrictedCPs)
				{
					resSet.addAll(SMACCapacityPoolFactory.get().getSMACCapacityPool(cpId,false).getResourceList()); 
				}
			}
			mResources = scb.getCandidateResources(resSet);
						
		}
		finally
		{
			mLTH.exit(mResources);
		}
				
		return mResources;
	}
	

	
	@Override
	public void associateServiceClassToEntities(int pServiceClassId,
			List<ISMACDeliveryUnit> pDUList) throws MissingParameterException,
			InvalidParameterException, TPCRuntimeException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "associateServiceClassToEntities", new Object[]{pServiceClassId,pDUList});					
		
		try
		{
			SMACServiceClassHndlr.associateServiceClass(pServiceClassId, pDUList);
		}
		finally
		{
			mLTH.exit(null);
		}
	}

	@Override
	public void dissociateServiceClassFromEntities(List<Integer> pEntitiesIdList)
			throws MissingParameterException, InvalidParameterException,
			TPCRuntimeException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "dissociateServiceClassToEntities", new Object[]{pEntitiesIdList});					
		
		try
		{
			SMACServiceClassHndlr.dissociateServiceClass(pEntitiesIdList);
		}
		finally
		{
			mLTH.exit(null);
		}
		
	}

	@Override
	public void updateComplianceStatusForAssociatedResources(
			int serviceClassId) throws TPCRuntimeException,
			TPCServerException 
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateComplianceStatusForAssociatedResources", new Object[]{serviceClassId});					
		
		try
		{
			// While the compliance toggle is off, none of the compliance updates do anything,
			// including the one modifyServiceClass calls.
			if (!Toggles.SERVICE_CLASS_COMPLIANCE.isToggleOn())
			{
				return;
			}
			SMACServiceClassBase serviceClass = getServiceClassById(serviceClassId);
			serviceClass.updateComplianceStatusForAllAssociatedResources();
		}
		finally
		{
			mLTH.exit(null);
		}
	}
	@Override
	public void updateComplianceStatusForDeliveryUnits(
			List<Integer> deliveryUnitIds) throws TPCRuntimeException,
			TPCServerException 
	{
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateComplianceStatusForDeliveryUnits", new Object[]{deliveryUnitIds});					
		
		try
		{

			if (!Toggles.SERVICE_CLASS_COMPLIANCE.isToggleOn())
			{
				return;
			}
			List<DeliveryUnit> mDeliveryUnitList=SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitsDBbyIds(deliveryUnitIds);
			Map<Integer, List<DeliveryUnit>> serviceClassToDeliveryUnitIds = groupDeliveryUnitsByServiceClassId(mDeliveryUnitList);
			// Every grouped id must match a loaded service class; a stale id makes
			// getServiceClassById throw and stops the loop, so later groups are not updated.
			for (Integer serviceClass : serviceClassToDeliveryUnitIds.keySet())
			{
				SMACServiceClassBase currentServiceClass = getServiceClassById(serviceClass);
				currentServiceClass.updateComplianceStatusForResources(serviceClassToDeliveryUnitIds.get(serviceClass));
			}
			
		}
		finally
		{
			mLTH.exit(null);
		}
	}
	
	@Override
	public void updateComplianceStatusForVolumesFromStoragePools(List<Integer> storagePoolIds) 
	{
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateComplianceStatusForVolumesFromStoragePools", new Object[]{storagePoolIds});					
		
		// A volume matches when its own pool or a copy's pool is in the list. The copy join keeps
		// only rows with IS_PRIMARY = 0, and the inner join keeps only volumes that back a
		// storage-volume delivery unit. distinct stops a volume from being listed twice when
		// several copies match.
		String SELECT_VOLUMES_FOR_LIST_OF_POOLS =
				"select distinct vol." + "SVID" + " from "                                       +
				StorageVolume.getTablename() + " vol " +
				" left outer join " + VdiskCopy.getTablename() + " copy " +
				" on vol." + "SVID" + " = copy." + "SVID" +
				" and copy." + "IS_PRIMARY" + " = 0 " +
				" inner join " + DeliveryUnit.getTablename() + " du " +
				" on vol." + "SVID" + " = du." + "RESOURCE_ID" +
				" and du." + "RESOURCE_TYPE" + " = " + SMACDUResource.DUResourceType.STORAGE_VOLUME.getTypeId() +
				" where vol." + "POOL_ID" + " in (#POOL_ID_LIST#) " +
				" or copy." + "POOL_ID" + " in (#POOL_ID_LIST#) ";
		
		try
		{

			if (!Toggles.SERVICE_CLASS_COMPLIANCE.isToggleOn())
			{
				return;
			}
			
			// without pools there are no volumes to look up
			if (storagePoolIds.isEmpty())
			{
				return;
			}
			
			StringBuffer inClause = new StringBuffer();
			
			// create in clause to find all storage volumes associated to one of the pools in poolIds
			for (int poolId : storagePoolIds) 
			{
				inClause.append(poolId+",");
			}

			// query for all storage volumes on the given pools
			DBConnection mDBCon 			= null;
			DBPreparedStatement mStmt 		= null;
			DBResultSet 		mResult		= null;
			List<Integer> volIdList = new ArrayList<Integer>();
			try 
			{
				mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
				// The trailing comma is cut from the list before it replaces both #POOL_ID_LIST#
				// markers. For pools 3 and 8 the buffer holds "3,8," and the query uses "in
				// (3,8)". The empty-list return above is what keeps substring from being called
				// with -1.
				mStmt = mDBCon.prepareStatement(SELECT_VOLUMES_FOR_LIST_OF_POOLS.replace("#POOL_ID_LIST#", inClause.substring(0, inClause.length()-1))); // remove last comma
				mResult = mStmt.executeQuery();

				// collect the ids of all matching volumes
				while (mResult.next())
				{
					volIdList.add(mResult.getInt("SVID"));
				}
			} 
			catch (SQLException e)
			{
				mLTH.traceError("Unable to query related storage volumes.", e);
				throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
			}
			finally
			{
				// Each close is wrapped in its own try so that a failure closing the result set
				// still lets the statement and the connection be closed. These failures are only
				// logged as warnings.
				try
				{
					if (mResult != null)
					{
						mResult.close();
					}
				}
				catch (SQLException e)
				{
					mLTH.traceWarning("Unable to close result set properly: "+ e.getMessage());
				}
				try
				{
					if (mStmt != null)
					{
						mStmt.close();
					}
				}
				catch (SQLException e)
				{
					mLTH.traceWarning("Unable to close prepared statement properly: "+ e.getMessage());
				}
				try
				{
					if (mDBCon != null)
					{
						mDBCon.close();
					}
				}
				catch (SQLException e)
				{
					mLTH.traceWarning("Unable to close connection properly: "+ e.getMessage());
				}
			}
			
			// get all delivery units which are: storage volume type and part of volume list
			List<DeliveryUnit> mDeliveryUnitList=SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitsDBbyResourceIdsandType(SMACDUResource.DUResourceType.STORAGE_VOLUME, volIdList);
			Map<Integer, List<DeliveryUnit>> serviceClassToDeliveryUnitIds = groupDeliveryUnitsByServiceClassId(mDeliveryUnitList);
			for (Integer serviceClass : serviceClassToDeliveryUnitIds.keySet())
			{
				SMACServiceClassBase currentServiceClass = getServiceClassById(serviceClass);
				currentServiceClass.updateComplianceStatusForResources(serviceClassToDeliveryUnitIds.get(serviceClass));
			}
			
		}
		finally
		{
			mLTH.exit(null);
		}
	}
	
	/**
	 * loads all delivery units with no compliance status set and calls compliance update for them
	 */
	public void updateComplianceStatusForAllDeliveryUnitsWithoutOne()
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateComplianceStatusForAllDeliveryUnitsWithoutOne", new Object[]{});					
		
		try
		{
			if (!Toggles.SERVICE_CLASS_COMPLIANCE.isToggleOn())
			{
				return;
			}
			// Only units that have no compliance status yet are loaded. Units without a service
			// class are dropped while grouping.
			List<DeliveryUnit> mDeliveryUnitList=SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitsDBWithNoComplianceStatus();
			Map<Integer, List<DeliveryUnit>> serviceClassToDeliveryUnitIds = groupDeliveryUnitsByServiceClassId(mDeliveryUnitList);
			for (Integer serviceClass : serviceClassToDeliveryUnitIds.keySet())
			{
				SMACServiceClassBase currentServiceClass = getServiceClassById(serviceClass);
				currentServiceClass.updateComplianceStatusForResources(serviceClassToDeliveryUnitIds.get(serviceClass));
			}
			
		}
		finally
		{
			mLTH.exit(null);
		}
	}
	
	/**
	 * Groups delivery units by service class id and consumes the input list: every element is
	 * removed, so callers must not reuse the list afterwards. Units whose service class id is
	 * Integer.MIN_VALUE have no service class; they are only logged and left out of the map.
	 */
	private Map<Integer,List<DeliveryUnit>> groupDeliveryUnitsByServiceClassId(List<DeliveryUnit> deliveryUnitList)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "groupDeliveryUnitsByServiceClassId", new Object[]{deliveryUnitList});					

		StringBuffer noSCDeliveryUnits = new StringBuffer();
		Map<Integer,List<DeliveryUnit>> serviceClassToDeliveryUnitIds = new HashMap<Integer,List<DeliveryUnit>>();
		// Each pass takes the head unit and removes every unit with the same service class id, so
		// each id is visited once. For units with ids 5, 7, 5 the first pass yields 5 -> [u1, u3],
		// the second 7 -> [u2], and the list is then empty.
		while (deliveryUnitList.size() > 0)
		{
			List<DeliveryUnit> sameServiceClassDeliveryUnits = new ArrayList<DeliveryUnit>();
			DeliveryUnit currentDeliveryUnitInList = deliveryUnitList.remove(0);
			// Integer.MIN_VALUE marks a unit without a service class; such a unit is not grouped
			// and is not passed to getServiceClassById, which would throw for it.
			if (currentDeliveryUnitInList.getScId() == Integer.MIN_VALUE)
			{
				noSCDeliveryUnits.append(currentDeliveryUnitInList.getDuId()+",");
				continue;
			}
			 
			sameServiceClassDeliveryUnits.add(currentDeliveryUnitInList);
			for (DeliveryUnit aDeliveryUnit : deliveryUnitList)
			{
				if (currentDeliveryUnitInList.getScId() == aDeliveryUnit.getScId())
				{
					sameServiceClassDeliveryUnits.add(aDeliveryUnit);
				}	
			}
			serviceClassToDeliveryUnitIds.put(currentDeliveryUnitInList.getScId(), sameServiceClassDeliveryUnits);
			// removeAll drops every element that equals one of the grouped units, so units matched
			// here are not picked up again as a head in a later pass.
			deliveryUnitList.removeAll(sameServiceClassDeliveryUnits);
		}
		if (noSCDeliveryUnits.length() > 0)
		{
			mLTH.traceInfo("No service class associated with the following delivery unit ids : "+noSCDeliveryUnits+". Skipping compliance update for them.");
		}
		mLTH.exit(null);

		return serviceClassToDeliveryUnitIds;
	}
}
