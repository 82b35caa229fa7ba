/*
 * Registers a mapper for "site" data from the NAPI_SVC driver; on persist it stores the incoming
 * site name in the thread-local cache under one of two location keys chosen by the id parameter,
 * then hands the superclass's persist an empty parameter table.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;

public class CLISVC_SiteMapper extends DBAttributeMapper
{
    public CLISVC_SiteMapper()
    {
        super();
        mapperVersion = 2;
        myClassname = this.getClass().getName();

    }

    public static RegistrationData [] getRegistrationData()
    {
        String version = null;
        String driverID = "NAPI_SVC";
        RegistrationData mR1 =  new RegistrationData("site", version, driverID, null);
        RegistrationData[]  regArray  = { mR1 };
        return regArray;

    }

    @Override
    public MapperResult persist(DBConnection pConn, Hashtable<Object, Object> pParams, String pScanID)
            throws SQLException {


        String strId = (String)pParams.get("id");
        String siteName = (String)pParams.get("site_name");

        // Nothing is mapped to the database; the site names are kept in the thread cache.
        Hashtable<Object, Object> myParams = new Hashtable<Object, Object>();

        // An id of "1" caches under USER_PROVIDED_LOCATION1 and "2" under USER_PROVIDED_LOCATION2;
        // a null or any other id caches nothing.
        if ((null != strId) && "1".equals(strId))
        {

            getThreadLocalCache().put("USER_PROVIDED_LOCATION1", siteName);

        }
        else if ((null != strId) && "2".equals(strId))
        {
            getThreadLocalCache().put("USER_PROVIDED_LOCATION2", siteName);
        }
        // Passes the new empty table rather than pParams, so the superclass receives none of the
        // incoming attributes.
        return super.persist(pConn, myParams, pScanID);
    }


}
