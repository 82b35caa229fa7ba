/*
 * Builds the list of space consumers tied to a quota, flags the ones with quota violations, and
 * looks up each consumer's name and domain when asked. The isUserUsage flag picks two things: the
 * accessor class for consumer rows (TResCompUser or TResUserGroup) and the consumer type code sent
 * to the alert-log query. So one instance serves one kind of consumer. Name, computer and domain
 * accessors are created and prepared on first use, then kept on the instance for reuse. Callers
 * should finish with close() to release them.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.repository.TResCompUser;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.TStorm.repository.TResUserGroup;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.repository.TResComputer;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Looks up display information and quota violations for space consumers.
 */
public class UserSpaceUsage {
    private Connection dbc;
    /**
     * Created the first time getConsumerInfo needs it and prepared once for lookups by ID; close()
     * closes it.
     */
    private TResUserGroup nameAccessor;
    private TResComputer compAccessor;
    private TResDomain domainAccessor;
    /**
     * True selects TResCompUser and alert consumer type 7; false selects TResUserGroup and type 9.
     */
    private boolean isUserUsage;

    public UserSpaceUsage(Connection dbc, boolean isUserUsage) {
        this.dbc = dbc;
        this.isUserUsage = isUserUsage;
    }

    private void retrieveDomain(UserOrGroup ug) throws GeneralException {
		if (TraceLogger.enableTrace)
		    TraceLogger.entry(
		        UserSpaceUsage.class.getName(), 
		        "retrieveDomain", "ug");

		if (domainAccessor == null) {
		    domainAccessor = new TResDomain(dbc);
		    domainAccessor.prepFetchByID();
        }
        Domain domain = new Domain();
        domain.domID = ug.ugDomainID;
        // The Domain here only carries the ID. It is attached to ug only when the fetch fills in a
        // name, so an unknown ID leaves ug.ugDomain unchanged.
        domainAccessor.fetchByID(domain, false);
        if (domain.domName != null)
            ug.ugDomain = domain;
        
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(
		        UserSpaceUsage.class.getName(), 
		        "retrieveDomain");
    }

    private void retrieveComputer(UserOrGroup ug) throws GeneralException {
		if (TraceLogger.enableTrace)
		    TraceLogger.entry(
		        UserSpaceUsage.class.getName(), 
		        "retrieveComputer", "ug");

		if (compAccessor == null) {
		    compAccessor = new TResComputer(dbc);
		    compAccessor.prepSelectName();
        }
        
        // A computer-scoped consumer reuses the Domain slot by storing the computer's name as
        // domName, so the result of getConsumerInfo carries its qualifier in ugDomain in both
        // cases.
        String computerName = compAccessor.fetchName(ug.ugComputerID, false);
        if (computerName != null) {
            ug.ugDomain = new Domain();
            ug.ugDomain.domName = computerName;
        }
        
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(
		        UserSpaceUsage.class.getName(), 
		        "retrieveComputer");
    }

    public UserOrGroup getConsumerInfo(SpaceConsumer consumer)
        throws GeneralException {
		if (TraceLogger.enableTrace)
		    TraceLogger.entry(
		        UserSpaceUsage.class.getName(), 
		        "getConsumerInfo", "consumer");

        // The result is cached on the consumer, so repeat calls for the same consumer return the
        // stored object without a query.
        UserOrGroup result = consumer.scConsumerInfo;
        if (result == null) {
            if (nameAccessor == null) {
                nameAccessor = getNewAccessor();
                nameAccessor.prepQueryByID();    
            }
            result = nameAccessor.getByID(consumer.scConsumerID);
            // A domain ID takes precedence over a computer ID. When neither is positive, the
            // consumer is returned with no qualifier attached.
            if (result.ugDomainID > 0)
                retrieveDomain(result);
            else if (result.ugComputerID > 0)
                retrieveComputer(result);
            consumer.scConsumerInfo = result;
        }
        
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(
		        UserSpaceUsage.class.getName(), 
		        "getConsumerInfo", result);
        return result;
    }
    
    private TResUserGroup getNewAccessor() {
        return (isUserUsage) ?
            (TResUserGroup) new TResCompUser(dbc) :
            new TResUserGroup(dbc);
    }

    public SpaceConsumer getConsumers(int quotaID) throws GeneralException {
		if (TraceLogger.enableTrace) {
		    TraceLogger.entry(
		        UserSpaceUsage.class.getName(), 
		        "getConsumers", "quotaID");
		}
        // main consumer data
        Map consumerMap = new HashMap();
        SpaceConsumer consumerList = null;
        // This is a new accessor per call, separate from nameAccessor, because it runs a quota
        // query instead of a lookup by ID.
        TResUserGroup ugAccessor = getNewAccessor();
        ugAccessor.prepQueryByQuota(quotaID);
        NameList row = new NameList();
        while (ugAccessor.fetchQueryByQuota(row)) {
            SpaceConsumer consumer = new SpaceConsumer(row.nlID);
            // Each row is prepended, so the list comes out in reverse fetch order: rows with IDs
            // 1, 2, 3 give 3 → 2 → 1.
            consumer.scNext = consumerList;
            consumerList = consumer;
            // Each consumer is its own key, so queryTAlertLog can find the list node for an ID
            // through SpaceConsumer's equals and hashCode.
            consumerMap.put(consumer, consumer);
        }
        ugAccessor = null;
        
        // mark the consumers already in the map that have quota violations
        queryTAlertLog(quotaID, consumerMap, false);
        
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(
		        UserSpaceUsage.class.getName(), 
		        "getConsumers", consumerList);

		return consumerList;
    }
    
    /**
     *	Retrieves quota violations.
     * @param addToMap: whether to put new consumers into consumer map or not.
     * @throws GeneralException
     */
    public void queryTAlertLog(int quotaID, Map consumerMap, boolean addToMap)
        throws GeneralException {
		if (TraceLogger.enableTrace) {
		    TraceLogger.entry(
		        UserSpaceUsage.class.getName(), 
		        "queryTAlertLog", "quotaID, consumerMap, addToMap");
		}
        // One probe object is reused as the lookup key, and its ID is overwritten on each fetch.
        SpaceConsumer buffer = new SpaceConsumer(-1);
        short consumerType = (isUserUsage) ? 
            (short) 7 :
            (short) 9;
        TAlertLog alAccessor = new TAlertLog(dbc);
        alAccessor.prepGetQuotaViolators();
        alAccessor.execGetQuotaViolators(quotaID, consumerType);
        
        // fetchQuotaViolator returns -1 when no rows remain, which ends the loop.
        while ((buffer.scConsumerID =
                alAccessor.fetchQuotaViolator()) != -1) {
            SpaceConsumer consumer = (SpaceConsumer)
                consumerMap.get(buffer);
            if (consumer == null && addToMap) {
                consumer = buffer;
                consumerMap.put(consumer, consumer);
                // Once the probe is stored in the map it must not change, or the next fetch would
                // rewrite the stored key's ID. A new probe takes its place.
                buffer = new SpaceConsumer(-1);
            }
            // Consumers already in the map are flagged in place. When addToMap is false, unknown
            // IDs are skipped.
            if (consumer != null)
                consumer.scHasQuotaViolations = true;
        }
        alAccessor.closeSelect();
        
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(
        UserSpaceUsage.class.getName(), 
        "queryTAlertLog");

    }

    public void close() {
		if (TraceLogger.enableTrace)
		    TraceLogger.entry(
		        UserSpaceUsage.class.getName(), 
		        "close", "");
        
        // Each accessor is closed on its own and its errors are only traced, so a failure on one
        // does not stop the others from closing.
        if (nameAccessor != null) {
            try {
                nameAccessor.closeSelect();
            } catch (GeneralException e) {
        		if (TraceLogger.enableTrace) {
				    TraceLogger.exception(
				        UserSpaceUsage.class.getName(), 
				        "close", e);
        		}
            }
        }
        if (compAccessor != null) {
            try {
                compAccessor.closeSelect();
            } catch (GeneralException e) {
        		if (TraceLogger.enableTrace) {
				    TraceLogger.exception(
				        UserSpaceUsage.class.getName(), 
				        "close", e);
        		}
            }
        }
        if (domainAccessor != null) {
            try {
                domainAccessor.closeSelect();
            } catch (GeneralException e) {
        		if (TraceLogger.enableTrace) {
				    TraceLogger.exception(
				        UserSpaceUsage.class.getName(), 
				        "close", e);
        		}
            }
        }
        
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(
		        UserSpaceUsage.class.getName(), 
		        "close");
    }
}
