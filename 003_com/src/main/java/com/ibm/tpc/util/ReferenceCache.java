package com.ibm.tpc.util;

import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This is the abstract base class for a Reference Cache.
 * 
 */
public abstract class ReferenceCache implements IReferenceCache
{
    private IReferenceHirarchy mReferenceHirarchy;
    private IReferenceKeyColums mReferenceKeyColums;
    private Hashtable mCache;

    /**
     * constructor for Reference Cache. <code>pReferenceHirarchy</code> defines the hirarchical this cache is used for. <code>pReferenceKeyColums</code> defines the hirarchical key colums for this cache.
     * @param pReferenceHirarchy
     * @param pReferenceKeyColums
     */
    public ReferenceCache( IReferenceHirarchy pReferenceHirarchy, IReferenceKeyColums pReferenceKeyColums )
    {
	mReferenceHirarchy = null;
	mReferenceKeyColums = null;
	mCache = new Hashtable();
	mReferenceHirarchy = pReferenceHirarchy;
	mReferenceKeyColums = pReferenceKeyColums;
    }

    /**
     * gets a Hashtable with all references to the parent Entities regarding this cache. The Hashtable returned contains IUniversalIDs which reference to the parent Entities.
     * @param pEntityName name of the stored entity
     * @param pEntityAttributes primarkeys for the stored entity
     * @return Hashtable with the references to the parent Entities.
     */
    public Hashtable lookup( String pEntityName, Hashtable pEntityAttributes )
    {
	Hashtable retHashtable = new Hashtable();
	ArrayList parents = mReferenceHirarchy.getParentEntityNames( pEntityName );
	for( int i = 0; i < parents.size(); i++ )
	{
	    String key = mReferenceKeyColums.generateCacheKey( (String) parents.get( i ), pEntityAttributes );
	    // A parent key with no cached entry contributes no references.
	    if( mCache.get( key ) != null )
		retHashtable.putAll( (Hashtable) mCache.get( key ) );
	}
	return retHashtable;
    }

    /**
     * adds references to the Cache. The references in <code>pMapperResult.getKeyReferences()</code> are stored for the entity.
     * @param pEntityName name of stored entity
     * @param pEntityAttributes primary keys of entity
     * @param pMapperResult the result of the last mapped entity with the given entity attributes
     */
    public void add( String pEntityName, Hashtable pEntityAttributes, MapperResult pMapperResult )
    {
	// A later add for the same entity and attributes replaces the earlier references.
	mCache.put( mReferenceKeyColums.generateCacheKey( pEntityName, pEntityAttributes ), pMapperResult.getKeyReferences() );
    }

}
