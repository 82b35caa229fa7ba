package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.common.GeneralException;

import java.util.LinkedList;

/**
 * The following methods provide a means of transferring probe results to the
 * repository.
 */
public interface ProbeSaver
{
	/**
	 * Prepare to fetch existing resources.
	 */
	void prepProbeFetch() throws GeneralException;
	
	/**
	 * Fetch one existing resource.
	 * @param rdbms The RDBMS to which this resource belongs.
	 * @param key It identifies what resource is to be returned.
	 */
	LinkedResource probeFetch(Rdbms rdbms, Object key) throws GeneralException;
	
	/**
	 * Insert a list of new resources.
	 * @param insertList A list of LinkedResource objects of resources that are to
	 * be inserted.
	 */
	void probeInsert(LinkedList insertList) throws GeneralException;
	
	/**
	 * Update a list of existing resources.
	 * @param updateList A list of LinkedResource objects of resources that are to
	 * be updated.
	 */
	void probeUpdate(LinkedList updateList) throws GeneralException;
	
	/**
	 * Remove a list of resources.
	 * @param settings The settings for the probe to which these resources belong.
	 * @param removeList A list of LinkedResource objects of resources that are to
	 * be removed.
	 * @param probeTime The current UTC time.
	 */
	void probeRemove(Settings settings, LinkedList removeList, long probeTime) 
	throws GeneralException;
}
