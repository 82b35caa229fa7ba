/*
 * Serves license requests on one pooled database connection, which is stored in a field for the
 * length of the call. handle takes the connection from Server and branches on the payload type. A
 * Byte reads one product's license data, a byte array merges several database products through
 * unifyDBData, and a LicenseData saves edits through the shared license manager and then re-reads
 * the result. getLicenseData picks a repository class from a table indexed by product code, builds
 * it by reflection around the same connection, and fills in domain names through getDomains.
 * Product 1 replies carry product 4 data merged in, and product 2 saves reply with the unified
 * data of products 2, 6, 7 and 8.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.server.guireq.DbLicenseData;
import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.LicenseData;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.sql.Connection;

public class EditLicenseHndlr implements RequestHandler, ThrowAway {
    /**
     * Set at the start of each handle call and read by getLicenseData, getDomains and the
     * repository objects they build, so the private helpers only work inside a handle call;
     * handle's finally block gives it back.
     */
    private Connection dbc;
    
    //Index = LicenseMgr Product Code
    private static final String[] LICENSE_QUERYABLE_CLASSES =
        {null,
         "com.syrerio.itsrm.repository.TResComputer",
         "com.syrerio.itsrm.Db.repository.TResRdbms", 
         null, 
         "com.syrerio.itsrm.Nas.repository.TResPwd",
         "com.syrerio.itsrm.repository.TResComputer",
         "com.syrerio.itsrm.Db.repository.TResRdbms",
         "com.syrerio.itsrm.Db.repository.TResRdbms",
         "com.syrerio.itsrm.Db.repository.TResRdbms",
         "com.syrerio.itsrm.San.repository.TResDiskArray"};

    /**
     * A method for dispatching a server request.<p>
     * @param req  The request object
     * @param comm The object handling connection to the client.
     * @return The response object.
     */
    public Response handle(Request req, Transceiver comm) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(EditLicenseHndlr.class.getName(), "handle", "request, transceiver");
        // Starts as a status-0 response with no data; the branches fill responseData, except the
        // save branch, which replaces the whole object with the license manager's response.
        Response res = Response.getResponse((short) 0, null);
        dbc = Server.getConnection();
        // With no connection the handler answers with GEN0050E at once, before the try, so there
        // is no connection to give back.
        if (dbc == null) {
            Server.setResponseError(res, "GEN0050E");
            if (TraceLogger.enableTrace)
                TraceLogger.exit(EditLicenseHndlr.class.getName(), "handle", res);
            return res;
        }
        try {
            // The payload type picks the operation: Byte reads one product, byte[] reads and
            // unifies database products, and any other payload goes to
            // RequestChecker.isDesiredType together with res before it is treated as LicenseData
            // edits.
            if (req.requestData instanceof java.lang.Byte) {
                // Used as an index into LICENSE_QUERYABLE_CLASSES, so it must lie in 0 to 9, the
                // range of that table.
                byte productCode = ((Byte) req.requestData).byteValue();
                switch (productCode) {
                        //for OS, we need to merge diskless license data.
                    case 1:
                        // Product 1 is read alongside product 4; the product 4 object becomes the
                        // reply and takes product 1's key.
                        LicenseData license = getLicenseData(productCode, null);
                        LicenseData disklessLicense = getLicenseData((byte) 4, null);
                           disklessLicense.ldKey = license.ldKey;
                           // Errors are not combined: product 1 errors are used only when product
                           // 4 reports none.
                           if(disklessLicense.ldLicenseErrors == null && license.ldLicenseErrors != null)
                               disklessLicense.ldLicenseErrors = license.ldLicenseErrors;
                           try{
                               int licensesLen = license.ldLicenses.length;
                               int disklessLicensesLen = disklessLicense.ldLicenses.length;
                               // The merged array holds product 1 licenses first, then product 4
                               // ones; for example, 3 and 2 entries fill indexes 0 to 2 and 3 to
                               // 4.
                               LicensedComputer[] licenses = new LicensedComputer[licensesLen + disklessLicensesLen];
                               if(license.ldLicenses != null && licensesLen>0)
                                   System.arraycopy(license.ldLicenses,0, licenses,0,licensesLen);
                               if((disklessLicense.ldLicenses != null) && (disklessLicensesLen>0))
                                System.arraycopy( disklessLicense.ldLicenses,0, licenses,licensesLen, (disklessLicensesLen));
                               disklessLicense.ldLicenses = licenses;
                               res.responseData = disklessLicense;
                             }catch(Exception e){
                                 if (TraceLogger.enableTrace)
                                     TraceLogger.exception(EditLicenseHndlr.class.getName(), "handle", e);
                            // If the merge throws, the reply falls back to a fresh read of product
                            // 1 alone, with no product 4 data.
                            res.responseData = getLicenseData(productCode, null);
                             }
                        break;
                    default:
                        res.responseData = getLicenseData(productCode, null);
                        break;
                }
            }
            else if (req.requestData instanceof byte[]) {
                // The byte array is a list of product codes whose database data is combined into
                // one DbLicenseData.
                res.responseData = unifyDBData((byte[])req.requestData);
            }
            else if (RequestChecker.isDesiredType(LicenseData.class, req, res)) {
                LicenseData envData = (LicenseData) req.requestData;
                // For product 9 (the TResDiskArray entry of the table) the disk-array repository
                // stores the edits first, and only entries whose lcNoLicenseChange flag is clear
                // go on to the license manager.
                if (envData.ldKey.productCode == 9){
                    TResDiskArray diskArrayAccessor = new TResDiskArray(dbc);
                    diskArrayAccessor.updateLicenseData(envData);
                    // Two passes: the first counts the entries to keep so the filtered array is
                    // sized exactly; for example, 5 entries with 2 flagged give returnSize 3.
                    int returnSize = envData.ldLicenses.length;
                    for (int i = 0; i < envData.ldLicenses.length; i++) {
                        if (envData.ldLicenses[i].lcNoLicenseChange) {
                            //Subtract the arrays with no license change.
                            returnSize--;
                        }
                    }
                    int licNum = 0;
                    LicensedComputer[] filteredLicenses = new LicensedComputer[returnSize];
                    for (int i = 0; i < envData.ldLicenses.length; i++) {
                        if (!envData.ldLicenses[i].lcNoLicenseChange) {
                            filteredLicenses[licNum++] = envData.ldLicenses[i];
                        }
                    }
                    envData.ldLicenses = filteredLicenses;
                }
                LicenseManager licMgr = Server.licenseMgr;
                // save replaces res, so its status and responseData decide what the client gets
                // from here on.
                res = licMgr.save(envData.ldLicenses, envData.ldKey.productCode);
                // With status 92 or 84 the save response goes back unchanged; any other status
                // re-reads the product with the saved licenses passed as edits and attaches the
                // save's responseData as ldLicenseErrors.
                if (res.status != 92 &&
                    res.status != 84)
                {
                    envData = getLicenseData(envData.ldKey.productCode, envData.ldLicenses);
                    envData.ldLicenseErrors = (LicensedComputer[]) res.responseData;
                    switch (envData.ldKey.productCode) {
                            //for OS, we need to merge diskless license data.
                       case 1:
                           // Product 1 is answered from fresh reads of products 1 and 4, merged in
                           // the same way as in the Byte branch.
                           LicenseData license = getLicenseData(envData.ldKey.productCode, null);
                           LicenseData disklessLicense = getLicenseData((byte) 4, null);
                              disklessLicense.ldKey = license.ldKey;
                              if(disklessLicense.ldLicenseErrors == null && license.ldLicenseErrors != null)
                                  disklessLicense.ldLicenseErrors = license.ldLicenseErrors;
                              try{
                                   int licensesLen = license.ldLicenses.length;
                                   int disklessLicensesLen = disklessLicense.ldLicenses.length;
                                   LicensedComputer[] licenses = new LicensedComputer[licensesLen + disklessLicensesLen];
                                   if(license.ldLicenses != null && licensesLen>0)
                                       System.arraycopy(license.ldLicenses,0, licenses,0,licensesLen);
                                   if((disklessLicense.ldLicenses != null) && (disklessLicensesLen>0))
                                    System.arraycopy( disklessLicense.ldLicenses,0, licenses,licensesLen, (disklessLicensesLen));
                                   disklessLicense.ldLicenses = licenses;
                                   res.responseData = disklessLicense;
                                 }catch(Exception e){
                                     if (TraceLogger.enableTrace)
                                         TraceLogger.exception(EditLicenseHndlr.class.getName(), "handle", e);
                                     // Fallback when the merge throws: a plain re-read of the
                                     // saved product.
                                     res.responseData = getLicenseData(envData.ldKey.productCode, null);
                                 }
                            
                           break;
                       case 2:
						//Unify the DB data of the database products into one response.
						byte[] dbCodes = {2, 6, 7, 8};
						// The cast needs unifyDBData to return a DbLicenseData; the save's error
						// list replaces whatever errors the unified reads produced.
						DbLicenseData responseData = (DbLicenseData) unifyDBData(dbCodes);
						responseData.ldLicenseErrors = envData.ldLicenseErrors;
						res.responseData = responseData;
						break;
                    default:
                        // Every other product replies with the re-read envData, which carries the
                        // save errors.
                        res.responseData = envData;
                        break;
                }
            }
        }
        }
        catch (GeneralException ge) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(EditLicenseHndlr.class.getName(), "handle", ge);
            // A GeneralException from the helpers becomes an error status on res, which by now may
            // be the save response; other exception types are not caught here.
            Server.setResponseError(res, ge);
        }
        finally {
            // Runs after success and after a GeneralException alike, so the pooled connection is
            // always handed back once the try is entered.
            Server.returnConnection(dbc);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(EditLicenseHndlr.class.getName(), "handle", res);
        return res;
    }

    /**
     * Return the license data for a license product.
     * @param productCode A license product.
     * @param licenseEdits Optional unsaved edits to the license tables.
     * @return The license data.
     */
    private LicenseData getLicenseData(byte productCode, LicensedComputer[] licenseEdits) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(EditLicenseHndlr.class.getName(), "getLicenseData", "productCode, licenseEdits");
        LicenseQueryable licenseAccessor = null;
        // A null entry (codes 0 and 3) means there is no repository class, and the license manager
        // is asked directly.
        String className = LICENSE_QUERYABLE_CLASSES[productCode];
        //Construct a license queryable object if necessary.
        if (className != null) {
            try {
                // The named class must have a public constructor taking a Connection and must
                // implement LicenseQueryable; it is built around this call's dbc.
                Class clazz = Class.forName(className);
                Class[] argdef = {Connection.class};
                Constructor constr = clazz.getConstructor(argdef);
                Object[] args = {dbc};
                licenseAccessor = (LicenseQueryable) constr.newInstance(args);
            }
            catch (Exception e) {
                // Any reflection failure, including a failed cast, is reported as STA2009E with
                // the class name and rethrown as GeneralException.
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(EditLicenseHndlr.class.getName(), "getLicenseData", e);
                Object[] args = {className};
                String errmsg = MessageLog.getMessageWithException("STA2009E", e, args);
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(
                            EditLicenseHndlr.class.getName(), "getLicenseData");
                throw new GeneralException(errmsg);
            }
        }
        LicenseData licenseData;
        LicenseManager licMgr = Server.licenseMgr;
        // The read and the key lookup hold the license manager's monitor, so they do not
        // interleave with other code synchronized on it.
        synchronized (licMgr) {
            if (licenseAccessor != null) {
                licenseData = licenseAccessor.getLicenseData(productCode, licenseEdits);
            }
            else {
                // Without a repository the manager returns a LicensedComputer, which Packer.pack
                // turns into the array form used by LicenseData.
                LicensedComputer responseNodes = licMgr.getLicensedComputers(productCode);
                licenseData = new LicenseData();
                licenseData.ldLicenses = (LicensedComputer[]) Packer.pack(responseNodes);
            }
            // The key always comes from the license manager, overwriting any key the repository
            // set.
            licenseData.ldKey = Server.licenseMgr.getKey(productCode);
        }
        // A null list becomes an empty array so getDomains and the callers can read length.
        if (licenseData.ldLicenses == null)
            licenseData.ldLicenses = new LicensedComputer[0];
        // Product 9 skips the domain lookup; every other product gets lcDomain filled in.
        if (productCode != 9)
            getDomains(licenseData.ldLicenses);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(EditLicenseHndlr.class.getName(), "getLicenseData", licenseData);
        return licenseData;
    }

    /**
     * Fill in the domain names for all the LicensedComputer objects in compArray.
     * @param compArray
     */
    private void getDomains(LicensedComputer[] compArray) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(EditLicenseHndlr.class.getName(), "getDomains", "compArray");
        TResDomain domAccessor = new TResDomain(dbc);
        // One prepared fetch serves every computer in the loop, and closeSelect after the loop
        // releases it.
        domAccessor.prepFetchByComputerID();
        // A single Domain object is reused as both lookup key and result holder, with domID set to
        // each computer's ID in turn.
        Domain dom = new Domain();
        for (int i = 0; i < compArray.length; i++) {
            LicensedComputer computer = compArray[i];
            if (computer.lcDomain == null) {  //fetch only if not already set
                dom.domID = computer.lcComputerID;
                domAccessor.fetchByID(dom, false);
                // A missing name is stored as an empty string, so lcDomain is non-null afterwards
                // and a later call does not fetch it again.
                if (dom.domName != null)
                    computer.lcDomain = dom.domName;
                else
                    computer.lcDomain = "";
            }
        }
        domAccessor.closeSelect();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(EditLicenseHndlr.class.getName(), "getDomains");
    }
	
    /**
     * Gets the license data of each product, each of which
     * contains separate DB data, and unifies them into one object
     * to return to the client.  Client then needs to parse
     * this into the individual databases.
     * 
     * @param requestData Byte array of license product codes
     * @return LicenseData containing unified DB data
     */
    private LicenseData unifyDBData(Serializable requestData)  throws GeneralException{
        if (TraceLogger.enableTrace)
            TraceLogger.entry(EditLicenseHndlr.class.getName(), "unifyDBData", "requestData");
        DbLicenseData responseData = new DbLicenseData();
        boolean foundKey = false;
        int rdbmsLen = 0;
        int fromIndex = 0;
        int toIndex = 0;
        DbLicenseData[] ld;
        // requestData must be a byte[]; any other type makes this cast throw ClassCastException.
        int numProducts = ((byte[])requestData).length;
        if (numProducts > 0) {
        	ld = new DbLicenseData[numProducts];
	        for (int i = 0; i<numProducts; ++i) {
	        	byte prod = ((byte[])requestData)[i];
	            // Each product's result is cast to DbLicenseData, and the ldRdbms lengths are
	            // summed to size the merged array; for example, 2, 0 and 3 give 5.
	            ld[i] = (DbLicenseData)getLicenseData(prod, null);
	            if (ld[i].ldRdbms != null)
	                rdbmsLen += ld[i].ldRdbms.length;
	        }
	        for (int i = 0; i < numProducts; ++i) {
	            // The first product-2 key found becomes the response key; if no product yields
	            // one, the merge is dropped and a plain product-2 read is returned instead.
	            if (ld[i].ldKey != null && ld[i].ldKey.productCode == 2) {
	                responseData.ldKey = ld[i].ldKey;
	                foundKey = true;
	                break;
	            }
	        }
	        if (!foundKey) {
	            LicenseData returnData = getLicenseData((byte) 2, null);
	            if (TraceLogger.enableTrace)
	                TraceLogger.exit(EditLicenseHndlr.class.getName(), "unifyDBData", returnData);
	            return returnData;
	        }
	        // Errors and computers come from the first product that has them, while ldRdbms
	        // entries from every product are concatenated in request order, so toIndex ends at
	        // rdbmsLen.
	        responseData.ldRdbms = new Rdbms[rdbmsLen];
	        for (int i = 0; i < numProducts; ++i) {
	            //Populate errors
	            if (responseData.ldLicenseErrors == null && ld[i].ldLicenseErrors != null)
	                responseData.ldLicenseErrors = ld[i].ldLicenseErrors;
	            //Populate Computers
	            if (responseData.ldLicenses == null && ld[i].ldLicenses != null)
	                responseData.ldLicenses = ld[i].ldLicenses;
	            if (responseData.ldRdbms != null && ld[i].ldRdbms != null) {
	                for (int j = 0; j < ld[i].ldRdbms.length; ++j) {
	                    responseData.ldRdbms[toIndex++] = ld[i].ldRdbms[j];
	                }
	            }
	        }
        }else {
        	// An empty code list also falls back to a plain product-2 read.
        	LicenseData returnData = getLicenseData((byte) 2, null);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(EditLicenseHndlr.class.getName(), "unifyDBData", returnData);
            return returnData;
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(EditLicenseHndlr.class.getName(), "unifyDBData", responseData);
        return responseData;
    }
}
