package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.Response;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityResult;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.ibm.tpc.infrastructure.mapping.AbstractDBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.ibm.tpc.rollup.RUPostProcessingManager;
import com.ibm.tpc.rollup.RUProcessingInfoSanAsset;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Base for discovery processors: owns one pooled connection, batches persists into transactions,
 * replays the batch on deadlock and turns collected new and modified entities into change
 * detection, alerts and rollup work when a discovery ends.
 */
public abstract class GenericProcessor {


	private String scannerId = null;
	
	protected DBConnection connection = null;
	protected MapperRouter mapperRouter = MapperRouter.getMapperRouter();
	protected ChangeDetection changeDetection = null;
	protected String  sourceType = null;
	
	protected static ILogger msgLogger = TSANMLegacyParser.msgLogger;
	protected static ILogger traceLogger = TSANMLegacyParser.traceLogger;
	protected static String className = Processor.class.getName();
    protected int cTopLvlID = 0;                                               
    protected AlertTopLevelType cTopLvlType = AlertTopLevelType.OTHER;         
	
	public GenericProcessor(String source) {
		
		sourceType = source;
		// Failures are only printed, so connection and changeDetection can stay null; later calls
		// such as finish or commitDetectabilityChanges then fail on them.
		try{
	        	DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
	        connection = (DBConnection)ds.getPooledConnection();
			changeDetection = new ChangeDetection(connection);
		} catch (Exception e1) {
			e1.printStackTrace();
		}			
	}

	/**
	 * Cached process-wide; zero means not yet read, so the property lookup happens until a
	 * positive value is stored.
	 */
	protected static int numOperationsPerTransaction = 0;	
	private static final int DEFAULT_NUM_OPERATIONS_PER_TRANSACTION = 1;
	private static final String PROPERTY_NUM_OPS_PER_TRANSACTION = "NumOperationsPerTransaction";
    private static final String PROPERTY_GROUP = "DiscoverService";
    
    private static final int MaxNumRetries = 20;
    
    
    /** The config Service proxy */
    private static ISANDBParmsServiceR2 configServiceProxy = null;

    /** The event monitor proxy */
    private static IEventMonitorService eventMonitor = null;

    /**
     * Get (and optionally bind) the event monitor proxy.
     * @return the proxy
     */
    public static IEventMonitorService getEventMonitorProxy()
    {
      // Lazy binding without synchronization; concurrent first calls may each bind, and the last
      // assignment wins.
      if (eventMonitor == null)
        eventMonitor =  (IEventMonitorService) ServiceRegistry.bindLocal("SANEventCorrelatorFactory", IEventMonitorService.class);
      return eventMonitor;
    }
    
    /**
     * Get (and optionally bind) the config service proxy.
     * @return the proxy
     */
    public static ISANDBParmsServiceR2 getConfigServiceProxy()
    {
      if (configServiceProxy == null)
        configServiceProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
      return configServiceProxy;
    }

    /**
     * Returns the number of database operations to perform by Processor 
     * subclasses before committing operations.
     * <p>
     * The PropertySet for the "DiscoverService" is queried for the property
     * value named "NumOperationsPerTransaction." If the value is not found,
     * cannot be parsed or is not positive, a default will be used.<br>
     * 
     * The default value is 1.
     * 
     * @return The number of operations per transaction
     */
    
    public static int getNumberOfOperationsPerTransaction(){
    	String methodName = "getNumberOfOperationsPerTransaction";	
    	
    	// Any parse failure, missing property or value of zero or less leaves the field
    	// non-positive and falls to the default of 1.
    	if (numOperationsPerTransaction <= 0){
			try {
			    numOperationsPerTransaction = Integer.parseInt(getConfigServiceProxy().getProperty(PROPERTY_NUM_OPS_PER_TRANSACTION, PROPERTY_GROUP));
			} catch (Exception e) {
			    //Set it to default
			}
			if (numOperationsPerTransaction <= 0)
			    numOperationsPerTransaction = DEFAULT_NUM_OPERATIONS_PER_TRANSACTION;
			
			if (traceLogger.isLogging())
		    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Number of Operations per Transaction is " + numOperationsPerTransaction);
		}
		return numOperationsPerTransaction;
    }    	
    
	/**
	 * This static method should be used by Processor subclasses to wrap and track a 
	 * database operation on an entity (T_RES_XXX Object) that has a Mapper subclass and
	 * a unique mapper.persist() method that contains more specific parameters than 
	 * the basic persist method. This method is often used when a relationship exists
	 * between two entities.
	 * <p>
	 * The persist call is tracked in the provided 'history' collection. This maintained 
	 * history is replayed when a deadlock is encountered. When the persist history has 
	 * more operations than the value that is returned from getNumberOfOperationsPerTransaction(),
	 * a connection.commit() is issued followed by a clearing of the 'history' collection.
	 * 
	 * @param connection - The db connection to be used for the persist
	 * @param invoker - The mapper object that will execute the persist operation
	 * @param invoker_htValues - The mapper_hashtable associated with the invoker object
	 * @param entity1 - The first entity for a mapper relationship persist
	 * @param entity1_htValues - The mapper_hashtable associated with entity1
	 * @param entity2 - The second entity for this mapper relationship persist
	 * @param entity2_htValues - The mapper_hashtable associated with entity2
	 * @param scanID - The scanner_id requesting this persist
	 * @param history - The list to be used for tracking database operations
	 * @return An object generated from this persist request
	 * @exception SQLException can result from a persist that encounters a deadlock.
	 */
	public static MapperResult persist(DBConnection connection, AbstractDBAttributeMapper invoker, Hashtable invoker_htValues, AbstractDBAttributeMapper entity1,Hashtable entity1_htValues, AbstractDBAttributeMapper entity2,Hashtable entity2_htValues, String scanID, List history,String alertID, Hashtable newEntities, Hashtable modifiedEntities)throws SQLException{
		MapperResult result = null;
        boolean isFirst=false;
		try{
			// The history entry holds its own clones of the value tables so a replay after
			// deadlock uses the values as they were at call time, even if the caller or the mapper
			// changes the originals.
			history.add(new RelationshipPersistWrapper(invoker, (Hashtable)(invoker_htValues.clone()), entity1, (Hashtable)(entity1_htValues.clone()), entity2, (Hashtable)(entity2_htValues.clone()), scanID));
			// A further clone is passed to the mapper so this call cannot alter the copy kept in
			// history.
			result = invoker.persist(connection, entity1, (Hashtable)(entity1_htValues.clone()), entity2, (Hashtable)(entity2_htValues.clone()), scanID);
        	if (DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated")!=null)
        	{
        		// Thread-local flag set by mapper code; when absent, alerts are processed with
        		// isFirst false.
        		isFirst = (Boolean) DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated");
        	}
			AlertProcessor.processAlerts(alertID,result,newEntities,modifiedEntities,isFirst);
			// Commit happens once history is larger than the limit, so with the default of 1 every
			// second operation commits; history is the uncommitted work that a deadlock replay
			// must redo.
			if ((history.size()) > getNumberOfOperationsPerTransaction()){
				connection.commit();
				history.clear();
			}
		}catch (SQLException e){
			if (!SQLExceptionHelper.isDeadlock(connection, e)) {
				throw e;
			} else {
				// A deadlock undoes the whole open transaction, so every operation since the last
				// commit is replayed, not just this one; the replayed result of the last entry,
				// which is this call, becomes the result.
				result = retryPersist(connection, history);
				AlertProcessor.processAlerts(alertID,result,newEntities,modifiedEntities,isFirst);
				// After a successful replay the work is committed at once and history emptied, so
				// a later deadlock never replays it again.
				connection.commit();
				history.clear();
			}
		}
		return result;
	}
	
	
	/**
	 * This static method should be used by Processor subclasses to wrap and track a database operation on an
	 * entity (T_RES_XXX Object) that has a Mapper subclass and a unique mapper.persist() method that contains 
	 * more specific parameters than the basic persist method.
	 * <p>  
	 * The persist call is tracked in the provided 'history' collection.  This maintained history is replayed
	 * when deadlock is encountered.  When the persist history has more operations that the value returned from
	 * getNumberOfOperationsPerTransaction(), a connection.commit() is issued followed by a clearing of the 
	 * 'history' collection.
	 * 
	 * @param connection - connection that should be used for the persist
	 * @param entity - The entity that is associated with this mapper.persist 
	 * @param entity_htValues - mapper_hashtable associated with the entity
	 * @param scanID -the scanner_id requesting this persist 
	 * @param history - The list to be used for tracking database operations 
	 * @return MapperResult object generated from this persist request.
	 * @exception SQLException can result from a persist that encounters a deadlock.
	 */
	public static MapperResult persist(DBConnection connection, AbstractDBAttributeMapper entity,Hashtable entity_htValues, String scanID, List history,String alertID, Hashtable newEntities, Hashtable modifiedEntities)throws SQLException{	
		MapperResult result=null;
		boolean isFirst=false;
		try{
			// Same clone rule as the relationship overload: history keeps a private copy for
			// replay, the mapper gets another.
			history.add(new EntityPersistWrapper(entity, (Hashtable)(entity_htValues.clone()), scanID));
			result = entity.persist(connection, (Hashtable)(entity_htValues.clone()), scanID);
        	 if (DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated")!=null)
        	{
        		isFirst = (Boolean) DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated");
        	}
			AlertProcessor.processAlerts(alertID,result,newEntities,modifiedEntities,isFirst);
			// Strictly greater than the limit; with a limit of 1 the commit follows every second
			// operation.
			if ((history.size()) > getNumberOfOperationsPerTransaction()){
				connection.commit();
				history.clear();
				}
		}catch (SQLException e){
			if (!SQLExceptionHelper.isDeadlock(connection, e)){
				throw e;
			}else{
				// Replays all uncommitted operations, including this one, then commits and clears
				// history.
				result = retryPersist(connection, history);
				AlertProcessor.processAlerts(alertID,result,newEntities,modifiedEntities,isFirst);
				connection.commit();
				history.clear();
			}
		}
		return result;
	}
	
	
	/**
	 * This static method may be used by Processor subclasses to retry a list of database operations that
	 * encounter a deadlock.
	 * <p>
	 * This method has a max number of fixed retries before returning to the caller with a rollback and throw
	 * of the SQLException.  Before each retry, a small delay is employed using a random number to help break
	 * the locking mechanism employed by the DBMS.
 	 * 
	 * @param connection connection that should be used for this retry persist
	 * @param persistHistory - list containing the PersistWrapper objects to call
	 * @return The value from the last persist call in this history.
	 * @exception SQLException can result from a rollback or persist, or when the retries are exhausted.
	 */
	protected static MapperResult retryPersist(DBConnection connection, List persistHistory)throws SQLException{
		// Logged under the name "persist", which is the operation being retried.
		String methodName="persist";
		boolean toRetry = false;
		int numRetries = 0;
		MapperResult result =null;
		// Random jitter lets deadlocked transactions wake at different times.
		Random randomGenerator = new Random();
		
		if (traceLogger.isLogging())
		    traceLogger.text(IRecordType.TYPE_ERROR, 
		    		         className, 
		    		         methodName, 
		    		                 "Deadlock encountered - retrying " +
		                             persistHistory.size() + " operations.");
	
		// Each pass replays the whole history in order; a clean pass leaves through the break
		// below, a deadlock rolls back and starts again from the first entry.
		while (true){
			try{
				// Reset so an empty history returns null rather than a result from a failed pass.
				result=null;
				for (Iterator i = persistHistory.iterator(); i.hasNext();){
					Object o = i.next();
					if(o instanceof RelationshipPersistWrapper){
						RelationshipPersistWrapper w = (RelationshipPersistWrapper)o;
						// Tables are cloned again on each pass so the stored copies stay unchanged
						// across repeated retries.
						result = w.getInvoker().persist(connection, w.getEntity1(), (Hashtable)(w.getEntity1_htValues().clone()), w.getEntity2(), (Hashtable)(w.getEntity2_htValues().clone()), w.getScanID());
					}else if (o instanceof EntityPersistWrapper){
						EntityPersistWrapper w = (EntityPersistWrapper)o;
						result = w.getEntity().persist(connection, (Hashtable)(w.getEntity_htValues().clone()), w.getScanID());
					}else
						System.out.println("Unrecognized PersistWrapper type");
				}
			}catch (SQLException sqle){
				if (SQLExceptionHelper.isDeadlock(connection, sqle)){
					// rollback the work in progress - it must be re-done.
					connection.rollback();
					numRetries++;
					// Allows up to 20 retries; the 21st deadlock rethrows the exception after
					// rolling back.
					if (numRetries <= MaxNumRetries) {
		                if (traceLogger.isLogging())
		                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Deadlock within Retry of Operations - Retry " + numRetries + " after deadlock");
		                else
		                    System.out.println(className + " " + methodName + " " + "Retry " + numRetries + "after deadlock" );
				 		toRetry = true;
				 		// wait for a random period of time before re-trying the entire order of work again
						long msWaitPeriod=(long)(15000 * randomGenerator.nextDouble() * numRetries);
						// force some minimum period of delay for each iteration
						if (msWaitPeriod < 100)
							msWaitPeriod = 100;							
						try {
							Thread.sleep(msWaitPeriod);
						} catch (Exception sleepEx) {
							sleepEx.printStackTrace();
						}									
	                	// leave the loop when no retry is wanted, otherwise replay the history
	                	if (!toRetry)
	                		break;		                	
	                	continue;
					}else {
						// Maximum number of retries reached: have to throw the exception and abort the discovery
						if (traceLogger.isLogging())
	                	    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Number of Retries exceeded; aborting with SQLException");
	                	throw sqle;
	                }
				} else {	            	
	                // Non-deadlock errors propagate without rollback; the caller owns the
	                // transaction.
	                throw sqle;
	            }                
			}
			// Reached only after a pass with no exception.
			break;
		}
		return result;
	}
	
	
	protected static String discoverEventPrefix = "D";
	public void shutdown(){
		if (connection != null) {
			try{
				connection.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared even if close fails, so a later end skips its commit.
			connection = null;
		}
	}

	public boolean start(int discoverRequest) {
	    String methodName = "start";
	    
		Request request = Router.getRouter().getRequest(new Integer(discoverRequest).toString());
		if (request != null){
		    Request parentRequest = request.getParentRequest();
			
			// Detectability tracking starts only for a request with its own scanner id; a child
			// sharing its parent's scanner id is covered by the parent's discovery.
			if (request.getScannerId() != null && 
				(parentRequest == null || parentRequest.getScannerId() == null ||
				!parentRequest.getScannerId().equals(request.getScannerId()))){
			    try
			    {
			        // Event id is the prefix "D" plus the request id, such as "D42"; the same form
			        // is used when changes are completed.
			        DetectabilityService.startDiscovery(
			                request.getScannerId(), 
			                request.getAuthoritativeReferenceType(), 
			                request.getAuthoritativeReferenceId(),
			                discoverEventPrefix + request.getId());
			    } catch (Exception e)
			    {
			        // Failure to start tracking is logged but does not stop the discovery; start
			        // always returns true.
			        e.printStackTrace();
			        msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                    if (traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			    }
			}
		}
		return true;
	 }

	 
	/*	Hashtable(String topologyType, List<String> ids) */
	protected Hashtable<String, List<String>> newEntities = 
		new Hashtable<String, List<String>>();
	/* Hashtable(String topologyType, List<String> ids) */
	protected Hashtable<String, List<String>> modifiedEntities = 
		new Hashtable<String, List<String>>();
	protected List history = new ArrayList();
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" + "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	public void finish() {
		try {
			// Throws NullPointerException when the constructor failed to get a connection.
			connection.commit();
			history.clear();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ends a discovery.
	 * 
	 * @param status true when the discovery completed successfully
	 * @param discoverRequest the id of the discover request
	 */
	public void end(boolean status, int discoverRequest) {
		end(status, discoverRequest, Response.RETURN_CODE_OK);
	}
	
	public void end(int discoverRequest, boolean autodelete, boolean status) {
		end(discoverRequest, autodelete, status, Response.RETURN_CODE_OK);
	}
	
	/**
	 * Ends a discovery; orphan cleanup is requested only when the status is true.
	 * 
	 * @param status true when the discovery completed successfully
	 * @param discoverRequest the id of the discover request
	 * @param responseStatus the response status of the discovery
	 */
	public void end(boolean status, int discoverRequest, int responseStatus) {
		// Orphan cleanup (autodelete) is requested only for a successful discovery.
		if(status) {
			end(discoverRequest, true, status,responseStatus);
		}
		else {
			end(discoverRequest, false, status,responseStatus);
		}
	}
	
	/**
	 * Ends a discovery.
	 * 
	 * @param discoverRequest the id of the discover request
	 * @param autodelete true when orphan cleanup is required
	 * @param status true when the discovery completed successfully
	 * @param responseStatus the response status of the discovery
	 */
	public void end(int discoverRequest, boolean autodelete, boolean status, int responseStatus) {
		String methodName = "end";
		
		 try {
		        if (connection != null)
		        {
		            // Pending batched operations are committed before detectability ends so
		            // stopDiscovery sees them.
		            connection.commit();	        
		        }
		        history.clear();
		      } catch (SQLException e) {
		        e.printStackTrace();
		      }
		
		String scannerId = null;
	    Request request = Router.getRouter().getRequest(new Integer(discoverRequest).toString());
	    if (request != null){
	        Request parentRequest = request.getParentRequest();
	        // Same scanner rule as start, so end is paired only with a discovery that start began.
	        if (request.getScannerId() != null && 
	            (parentRequest == null || parentRequest.getScannerId() == null ||
	            !parentRequest.getScannerId().equals(request.getScannerId()))){
	            scannerId = request.getScannerId();
	        }
	    }
	    
	    endDetectability(discoverRequest, autodelete, status, responseStatus, scannerId);
	}
	/**
	 * Delegate to DetectabilityService.stopDiscovery, or cancelDiscovery when the status is false.
	 * 
	 * @param discoverRequest the id of the discover request
	 * @param autodelete the autodelete
	 * @param status the status
	 * @param responseStatus the response status of the discovery
	 * @param scannerId the scanner id; nothing is done when it is null
	 */
	protected void endDetectability(int discoverRequest, boolean autodelete, boolean status, int responseStatus, String scannerId)
	{
	    String methodName = "endDetectability";
            if (scannerId != null)
            {
	    try
        {
                // A failed discovery is cancelled; only a successful one is stopped and its
                // modified entities merged.
                if (!status) {
                	DetectabilityService.cancelDiscovery(scannerId);
                } else {
                	DetectabilityResult result = DetectabilityService.stopDiscovery(scannerId, autodelete, responseStatus);
                	if(result.modifiedEntities != null)
	    	            {
	    	                String systemType;
	    	                List<String> systemIdVec;
	    	                List<String> modIdVec;
	    	                Iterator e = result.modifiedEntities.keySet().iterator();
	    	                while (e.hasNext())
	    	                {
	    	                    systemType = (String)e.next();
	    	                    systemIdVec = result.modifiedEntities.get(systemType);
	    	                    if( systemIdVec == null){
	    	                        continue;
	    	                    }
	    	                    modIdVec = this.modifiedEntities.get(systemType);
	    	                    if (modIdVec == null) {
	    	                        // The list from the result is stored as is, so later additions
	    	                        // share that list.
	    	                        this.modifiedEntities.put(systemType, systemIdVec );
	    	                        modIdVec = systemIdVec;
	    	                    } else {
	    	                      modIdVec.addAll(systemIdVec);
	    	                    }
	    	                    // trigger rollup post-processing for the changed fabrics
	    	                    if (systemType != null && modIdVec != null && !modIdVec.isEmpty()) {                                                        
	    	                        List fabricIds = null;   
	    	                        // ids may be Fabric or port ids
	    	                        if (systemType.equals("T_RES_FABRIC")){ 
	    	                            fabricIds = modIdVec;                                    
	    	                        } else if (systemType.equals("T_RES_PORT")) { 
	    	                            // Port ids are mapped to their fabrics, so rollup always
	    	                            // runs per fabric; other types trigger none.
	    	                            String[] portIds = modIdVec.toArray(new String[0]);
	    	                            fabricIds = FabricDbAccess.getFabricIDsForPortIDs(portIds);                                    			                                        
	    	                        }                   
	    	                        // fabricIds might be null, in which case no post-processing is done
	    	                        if (fabricIds!=null && fabricIds.size()>0) {		                                
	    	                            // A rollup failure is printed and does not prevent the
	    	                            // rest of the merge.
	    	                            try {
	    	                                RUPostProcessingManager ruppm = RUPostProcessingManager.getInstance();
	    	                                RUProcessingInfoSanAsset info = new RUProcessingInfoSanAsset(fabricIds);
	    	                                ruppm.processAfterRegularProbe(info);
	    	                            } catch (Exception rue) {
	    	                                rue.printStackTrace();
	    	                            }
	    	                        }
	    	                    }
	    	                }
	    	            }
                }
        } catch (Exception e){
            e.printStackTrace();
            msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            
        }
	    
            // Runs even after a detectability error, but only when a scanner id was given.
            commitDetectabilityChanges(discoverRequest);
            }
    }

    /**
		 * Resets new/modified entities and modifies the model
		 * 
		 * @param discoverRequest the id of the discover request
		 */
        protected void commitDetectabilityChanges(int discoverRequest) 
        {            
            try {
                // Commits first so change detection reads persisted rows.
                connection.commit();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // New entities are handed over and cleared so a later discovery by this processor
            // starts empty.
            changeDetection.startNew(connection, this.newEntities);
            this.newEntities.clear();

            try
            {   
                    AlertTopLevelType toplvlType=AlertTopLevelType.OTHER;
                    int topLvlID = 0;
                    AlertCat alertCat = AlertCat.OTHER;
                            
                	// Top-level context is passed only when an id is set; a storage system maps to
                	// the STORAGESYSTEM category, switches and fabrics to FABRIC, anything else to
                	// OTHER with id 0.
                	if (getTopLvlID() != 0 && getTopLvlType() == AlertTopLevelType.STORAGESYSTEM) {
                        toplvlType = getTopLvlType();
                        alertCat = AlertCat.STORAGESYSTEM;
                        topLvlID = getTopLvlID();
                    } else if (getTopLvlID() != 0 && getTopLvlType() == AlertTopLevelType.SWITCH) {
                        toplvlType = getTopLvlType();
                        alertCat = AlertCat.FABRIC;
                        topLvlID = getTopLvlID();                             
                	} else if(getTopLvlID() != 0 && getTopLvlType() == AlertTopLevelType.FABRIC) {
                		toplvlType = getTopLvlType();
                		alertCat = AlertCat.FABRIC;
                		topLvlID = getTopLvlID();
                	}
                	                 
                	changeDetection.complete(connection, this.modifiedEntities, discoverEventPrefix + new Integer( discoverRequest).toString(), toplvlType, topLvlID, alertCat);                        
                    // Cleared only when completion succeeds; on failure the entries remain for a
                    // later call.
                    this.modifiedEntities.clear();        
            }catch(Throwable t){
            	t.printStackTrace();
            }
            
            try {
                connection.commit();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Notifies the event monitor with the same "D" plus request id as change detection.
            getEventMonitorProxy().handleModelUpdate(discoverEventPrefix + new Integer( discoverRequest).toString());
        }
    

    protected String getScanID(JobInfo job){
    	Request request = Router.getRouter().getRequest(job.getDiscoverRequest());
    	if (request != null){
    		return request.getScannerId();
    	}
    	else{
    	  return null;
    	}
    	
    }
    /**
     * Returns top level ID 
     * @return int
     */
    
    public int getTopLvlID() { 
        return cTopLvlID;
    }

    /**
     * Returns the alertTopLevelType
     * @return the alert top level type
     */
    public AlertTopLevelType getTopLvlType() {          
        return cTopLvlType;
    }

    public void setTopLvlID(int tpLvID , AlertTopLevelType tplvType){
        cTopLvlID = tpLvID;
        cTopLvlType = tplvType;
    }
}
