package com.ibm.tpc.smac;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass;
import com.ibm.tpc.infrastructure.database.objects.ServiceClassAdvancedProperties;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.impl.SMACServiceClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * File service class handler - preselection of calculation recipes and
 * all knowledge related to the file service class.
 */
public class SMACFileServiceClassHndlr extends SMACServiceClassHndlr {
	
	/**
	 * Protected constructor. 
	 * @param pSCType Handled service class type.
	 */
	protected SMACFileServiceClassHndlr(ISMACDeliveryUnit.DUType pSCType)
	{
		// Recipe classes are named by their fully qualified strings; a rename of either class must
		// be mirrored here.
		super(pSCType, new String[] {
				"com.ibm.tpc.smac.serviceclass.recipe.SonasFileRecipe",
				"com.ibm.tpc.smac.serviceclass.recipe.StorwizeV7000UFileRecipe"} );	
	}
	
	/** Singleton instance. */
	private static SMACFileServiceClassHndlr stSingletonInstance = null;

	/**
	 * SMACFileServiceClassHandler singleton evaluation.
	 * @return SMACFileServiceClassHandler singleton instance.
	 */
	public static synchronized SMACServiceClassHndlr get()
	{
		// Lazy creation is guarded by the synchronized method so concurrent callers always see one
		// instance.
		if ( stSingletonInstance == null )
		{
			stSingletonInstance = new SMACFileServiceClassHndlr(ISMACDeliveryUnit.DUType.FILE);			
		}
		return stSingletonInstance;
	}
	
    /**
     * Check service class attributes.
     * @param pServiceClass Service class.
     */
    @Override
    protected void assertServiceClassAttributes( ISMACServiceClass pServiceClass )
    {
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertServiceClassAttributes", new Object[] {pServiceClass});
    	try {
	        ISMACServiceClass.ISMACSCFileAttributes fileAttributes = pServiceClass.getFileTypeAttributes();
	        // Both file attributes and their storage isolation are mandatory; the first missing
	        // one stops the check.
	        ParameterChecker.assertMandatoryParameter( 1, "fileTypeAttributes", fileAttributes, mLTH );
	        
	        ISMACServiceClass.ISMACSCFileAttributes.StorageIsolation storageIsolation = fileAttributes.getStorageIsolation();
	        ParameterChecker.assertMandatoryParameter( 1, "storageIsolation", storageIsolation, mLTH );
    	} finally {
    		mLTH.exit(null);
    	}
    }

    /**
     * Check advanced service class properties.
     * @param pServiceClass Service class.
     */
    @Override
    protected void assertAdvancedServiceClassProperties( ISMACServiceClass pServiceClass )
    {
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertAdvancedServiceClassProperties", new Object[] {pServiceClass});
    	try {
	        // No mandatory check is made on the container itself, so a null advanced properties
	        // object fails on the next call rather than with a parameter error.
	        ISMACServiceClass.ISMACSCFileAdvancedProperties fileAdvProps = pServiceClass.getFileTypeAdvancedProperties();
	
	        ISMACServiceClass.ISMACSCFileAdvancedProperties.FileSetType fst = fileAdvProps.getFileSetType();
	        ParameterChecker.assertMandatoryParameter(1, "fileSetType", fst, mLTH );
	        
	        ISMACServiceClass.ISMACSCFileAdvancedProperties.AccessPathHostReplacement aphr = fileAdvProps.getAccessPathHostReplacement();
	        ParameterChecker.assertMandatoryParameter(1, "accessPathHostReplacement", aphr, mLTH );
    	} finally {
    		mLTH.exit(null);
    	}
    }

	/**
	 * Populates a ServiceClass object with the data stored in the ISMACServiceClass 
	 * filetype object for the file type.
	 * @param pServiceClass Service class.
	 * @param pNewSC Pre-populated service class.
	 * @return Service class, same as pNewSC.
	 */
	@Override
	protected ServiceClass populateServiceClassAttributes( ISMACServiceClass pServiceClass,
    		ServiceClass pNewSC )
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateServiceClassAttributes", new Object[] {pServiceClass, pNewSC});
    	try {
			// Populating ServiceClass data
			ISMACServiceClass.ISMACSCFileAttributes fileAttrs = pServiceClass.getFileTypeAttributes();
			// Relies on assertServiceClassAttributes having run, since storage isolation and its
			// container are dereferenced without a null check.
			pNewSC.setStorageIsolation(fileAttrs.getStorageIsolation().getId());
			return pNewSC;
		} finally {
			mLTH.exit(pNewSC);
		}
	}

	/**
	 * Extract required Service Class Attributes for requested Service Class Delivery Unit.
	 * @param pServiceClass Service Class.
	 * @return Properties set of required SMAC Service Class Attributes.
	 */
	@Override
	protected Properties getServiceClassAttributes(final ServiceClass pServiceClass)
	{
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "getServiceClassAttributes", new Object[] {pServiceClass});
    	Properties mAttrs = new Properties();
    	try {
			// Populating ServiceClass data
			if ( pServiceClass.getStorageIsolation() != -1)
			{
				mAttrs.setProperty("STORAGE_ISOLATION", String.valueOf(pServiceClass.getStorageIsolation()));
			}
			return mAttrs;
		} finally {
			mLTH.exit(mAttrs);
		}
	}

	/**
	 * Populate SMAC_SC_ADVANCED_PROPERTIES DB object.
	 * @param pServiceClassId Service class id.
	 * @param pServiceClass Service class.
	 * @return List of ServiceClassAdvancedProperties DB objects filled with correlating information.
	 */
	@Override
	protected List< ServiceClassAdvancedProperties > populateAdvancedProperties(
			int pServiceClassId,
			ISMACServiceClass pServiceClass )
    {
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateAdvancedProperties", new Object[] { pServiceClassId, pServiceClass });
    	ArrayList<ServiceClassAdvancedProperties> lst = new ArrayList<ServiceClassAdvancedProperties>();
    	try {
	        // Get the advanced props object from Service Class
	        ISMACServiceClass.ISMACSCFileAdvancedProperties fileAdvProps = pServiceClass.getFileTypeAdvancedProperties();
	        if ( fileAdvProps == null )
	        {
	        	// A missing container yields an empty list, so no advanced property rows are
	        	// written for this service class.
	        	mLTH.traceWarning("Advanced file type service class properties exceptected, but object container is null");
	        	return lst;
	        }
	
	        // Fileset Type
	        ServiceClassAdvancedProperties fileSetType = new ServiceClassAdvancedProperties();
	        fileSetType.setScId(pServiceClassId);
	        // The property names written here must match the names retrieveAdvancedProperties
	        // compares against, apart from letter case.
	        fileSetType.setPropertyName("Fileset Type");
	        // Values are stored as the numeric id in text form and parsed back as a short when
	        // read.
	        fileSetType.setPropertyValue(String.valueOf(fileAdvProps.getFileSetType().getId()));
	        lst.add( fileSetType );
	
	        // AccessPath Host Replacement
	        ServiceClassAdvancedProperties accessPathHostRepl = new ServiceClassAdvancedProperties();
	        accessPathHostRepl.setScId(pServiceClassId);
	        accessPathHostRepl.setPropertyName("AccessPath Host Replacement");
	        accessPathHostRepl.setPropertyValue(String.valueOf(fileAdvProps.getAccessPathHostReplacement().getId()));
	        lst.add( accessPathHostRepl );
	        
	        return lst;
    	} finally {
    		mLTH.exit(lst);
    	}
    }

	/**
	 * Populates a SMACServiceClass target object with the SC and DU data 
	 * stored in the database for the file type.
	 * @param pSC service class.
	 * @param pServiceClass Prev. populated service class.
	 * @return pServiceClass same object filled up with data extracted from the database.
	 */
	@Override
	protected SMACServiceClass populateServiceClassAttributes(ServiceClass pSC,
			SMACServiceClass pServiceClass) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateServiceClassAttributes", new Object[] {pSC, pServiceClass});
    	try {
			// Populating SMAC ServiceClass data for FILE
			SMACServiceClass.SMACSCFileAttributes fileAttrs = new SMACServiceClass.SMACSCFileAttributes();
			// The stored id, which may be -1, is mapped back to the enum through
			// getStorageIsolation.
			fileAttrs.setStorageIsolation(ISMACServiceClass.ISMACSCFileAttributes.StorageIsolation.getStorageIsolation(pSC.getStorageIsolation()));
			pServiceClass.setFileTypeAttributes(fileAttrs);
			return pServiceClass;
		} finally {
			mLTH.exit(pServiceClass);
		}
	}

	/**
	 * Translates information from SMAC_SC_ADVANCED_PROPERTIES DB objects into a 
	 * SMACFileAdvancedProperties object and assigns it the appropriate SMACServiceClass object.
	 * @param pAdvProps Unprocessed advanced properties retrieved from DB.
	 * @param pServiceClass Prev. populated service class with all non-advanced properties.
	 * @return pServiceClass with the advanced properties set.
	 */
	@Override
	protected SMACServiceClass retrieveAdvancedProperties( List< ServiceClassAdvancedProperties> pAdvProps,
			SMACServiceClass pServiceClass )
	{
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "retrieveAdvancedProperties", new Object[] {pAdvProps, pServiceClass});
    	try {
	        SMACServiceClass.SMACSCFileAdvancedProperties advProps = new SMACServiceClass.SMACSCFileAdvancedProperties();
	
	        for (ServiceClassAdvancedProperties ap : pAdvProps )
	        {
	            // Names are compared without regard to case; unknown names are ignored, and a
	            // repeated name overwrites the earlier value.
	            if ( "Fileset Type".equalsIgnoreCase( ap.getPropertyName() ) )
	            {
	                // A non-numeric or out-of-range stored value makes Short.parseShort throw
	                // NumberFormatException, which is not caught here.
	                advProps.setFileSetType( ISMACServiceClass.ISMACSCFileAdvancedProperties.FileSetType.getFileSetType( Short.parseShort( ap.getPropertyValue() ) ) );
	            }
	            else if ( "AccessPath Host Replacement".equalsIgnoreCase( ap.getPropertyName() ) )
	            {
	                advProps.setAccessPathHostReplacement( ISMACServiceClass.ISMACSCFileAdvancedProperties
	                    .AccessPathHostReplacement.getAccessPathHostReplacement( Short.parseShort( ap.getPropertyValue() ) ) );
	            }
	        }
	
	        // The advanced properties object is always set, even when no rows matched, leaving its
	        // fields at their defaults.
	        pServiceClass.setFileTypeAdvancedProperties( advProps );
	
	        return pServiceClass;
    	} finally {
    		mLTH.exit(pServiceClass);
    	}
    }

	
}
