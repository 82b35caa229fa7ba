package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.common.GeneralException;

/**
 * Interface for deleting a resource by its ID.
 */

public interface Deleter
{
    /**
    * @param nlID ID of the resource to delete
    * @throws GeneralException if unable to delete.
    */

    public void delete(int nlID) throws GeneralException;
}
