package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Filter;
import com.ibm.tpc.infrastructure.database.objects.Threshold;
import com.ibm.tpc.infrastructure.database.objects.ThresholdPolicy;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

public class MetaDataServiceTpc implements IMetaDataService {

    private ILoggingService ils;
    // These are only loaded on demand
    private ArrayList<MdMetric> metricCache = null;
    private ArrayList<MdCounter> counterCache = null;

    @Override
    public synchronized void resetThresholdPolicies() {
        String methodName = "resetThresholdPolicies()";
        ils.traceEntry(this, methodName);

        MdThresholdPolicy[] tpa = this.getAllThresholdPolicies(true);
        if (null == tpa) {
            ils.traceExit(this, methodName, "No Threshold Policies to reset");
            return;
        }

        // Hold the current IBM default policies before deleting
        int ibmCount = 0;
        // The array is sized to every policy, but only the first ibmCount slots are filled. Loops
        // over it must stop at ibmCount, not at the array length.
        MdThresholdPolicy[] ibmPolicies = new MdThresholdPolicy[tpa.length];

        for (int i = 0; i < tpa.length; i++) {
            // Origin 1 is an IBM default policy. These are the only ones kept as templates for
            // rebuilding the current defaults.
            if (1 == tpa[i].getOrigin()) {
                ils.traceMsg(this, methodName, "IBM default Policy:" + tpa[i]);
                ibmPolicies[ibmCount++] = tpa[i];
            }
        }

        // Delete user and current default policies, then thresholds and filters
        this.deleteAllThresholdPolicies((short) 3);
        this.deleteAllThresholdPolicies((short) 2);
        this.deleteAllThresholds((short) 3);
        this.deleteAllThresholds((short) 2);
        this.deleteAllFilters((short) 3);
        this.deleteAllFilters((short) 1);

        // Now recreate defaults from the ibm backups
        for (int i = 0; i < ibmCount; i++) {
            // Current defaults (origin 2) were already deleted above. As a result,
            // createThresholdPolicy finds no current default and clones from the kept IBM default
            // (origin 1) for the same device type. The -1 device id marks a default rather than a
            // device-specific policy.
            MdThresholdPolicy tp = this.createThresholdPolicy(-1, ibmPolicies[i].getDeviceType(), (short) 2);
            ils.traceMsg(this, methodName, "New default policy created id=" + tp.getPolicyId());
        }

        ils.traceExit(this, methodName);
    }

    private void deleteAllThresholdPolicies(short origin) {

        String methodName = "deleteAllThresholdPolicies(short)";
        ils.traceEntry(this, methodName, "origin=" + origin);

        // Remove all thresholdPolicies of the specified origin
        Hashtable htWhereClause = new Hashtable();
        // The origin is compared through its string form in the where clause.
        htWhereClause.put(ThresholdPolicy.getColumnInfo("ORIGIN"), String.valueOf(origin));

        DBConnection con = getDbConnection();
        ThresholdPolicy.ThresholdPolicyCursor tpc = null;
        try {
            tpc = ThresholdPolicy.getCursor(con, htWhereClause, null);
            while (tpc.next()) {
                ThresholdPolicy tp = tpc.getObject();
                tp.delete(con);
            }
        } catch (SQLException s) {
            throwServerException(con, 4506, methodName, "failed on threshold delete", s);
        } finally {
            try {
                tpc.close();
            } catch (SQLException s) {
                ils.traceException(this, methodName, s);
            }

            commitAndCloseDbConnection(con);
            // The references are cleared after the commit and close so the connection is not
            // reused.
            con = null;
            tpc = null;
        }

        ils.traceExit(this, methodName, "Threshold policies deleted");
        return;
    }

    private void deleteThresholdPolicy(DeviceId device, short devType, short origin, boolean force) {

        String methodName = "deleteThresholdPolicy(DeviceId,boolean)";
        ils.traceEntry(this, methodName, "device=" + device + ",devType=" + devType + ",origin=" + origin + ",force=" + force);

        // Remove indicated thresholdPolicy
        DBConnection con = getDbConnection();
        ThresholdPolicy ptp = null;
        try {
            ptp = getThresholdPolicy(con, device, devType, origin);
        } catch (SQLException s) {
            throwServerException(con, 4508, methodName, "failure in submethod", s);
        }
        // If no policy matches, the connection is closed without a commit because nothing was
        // changed.
        if (null == ptp) {
            closeDbConnection(con);
            ils.traceExit(this, methodName, "Did not find Threshold Policy for DeviceId");
            return;
        } else {
            // An IBM default (origin 1) can never be deleted here. A current default (origin 2)
            // can be deleted only when force is true. User policies are always allowed.
            if ((1 == origin) || (!force && 2 == origin)) {
                throwServerException(con, 4502, methodName, "Cannot delete an IBM default policy or current default policy", null);
            }
            try {
                ptp.delete(con);
            } catch (SQLException s) {
                throwServerException(con, 4505, methodName, "failed on delete()", s);
            }
            commitAndCloseDbConnection(con);
        }

        ils.traceExit(this, methodName);
    }

    @Override
    public void deleteThresholdPolicy(DeviceId device) {

        String methodName = "deleteThresholdPolicy(DeviceId)";
        if (device == null) {
            ils.traceEntry(this, methodName, "device=null");
            ils.traceMsg(this, methodName, "Parameter is null");
            throw new IllegalArgumentException();
        } else
            ils.traceEntry(this, methodName, "device=" + device);

        // Get the threshold policy for the device
        MdThresholdPolicy tp = getThresholdPolicy(device);
        // If the device has no policy, this returns quietly instead of failing.
        if (tp == null) {
            ils.traceExit(this, methodName, "No ThresholdPolicy for device");
            return;
        }
        // Remove indicated filters from the thresholds of the thresholdPolicy
        MdThreshold[] thresholds = (MdThreshold[]) (MdThreshold[]) tp.getThresholds();
        if (null != thresholds) {
            for (int i = 0; i < thresholds.length; i++) {
                deleteFilters(thresholds[i], false);
            }
        } // end if has thresholds

        // Remove indicated thresholdPolicy
        this.deleteThresholdPolicy(device, device.getDeviceType(), tp.getOrigin(), false);

        // Remove indicated thresholds from the thresholdPolicy
        this.deleteThresholds(tp, false);

        ils.traceExit(this, methodName);
    }

    /**
     * User policies are origin 3 and are keyed by the device key. Their policy and threshold ids
     * start at 1000 or above.
     */
    @Override
    public synchronized MdThresholdPolicy createUserThresholdPolicy(DeviceId did) {

        String methodName = "createThresholdPolicy(DeviceId)";
        ils.traceEntry(this, methodName, "did=" + did);

        if (null == did) {
            ils.traceEntry(this, methodName, "A parameter is null");
            throw new IllegalArgumentException();
        }

        MdThresholdPolicy tp = this.createThresholdPolicy(did.getDeviceKey(), did.getDeviceType(), (short) 3);

        ils.traceExit(this, methodName, "tp=" + tp);
        return tp;
    }

    private MdThresholdPolicy createThresholdPolicy(int devId, short devType, short origin) {

        String methodName = "createThresholdPolicy(int,short,short)";
        ils.traceEntry(this, methodName, "devId=" + devId + ",devType=" + devType + ",origin=" + origin);

        DBConnection con = getDbConnection();

        // Calculate the next policy id
        ThresholdPolicy.ThresholdPolicyCursor tpc = null;
        try {
            tpc = ThresholdPolicy.getCursor(con, null, null);
        } catch (SQLException s) {
            throwServerException(con, 4506, methodName, "failure on getCursor()", s);
        }

        int policyId = 0;
        try {
            while (tpc.next()) {
                ThresholdPolicy ptp = tpc.getObject();
                if (ptp.getPolicyId() > policyId) {
                    policyId = ptp.getPolicyId();
                }
            }
        } catch (SQLException s) {
            throwServerException(con, 4508, methodName, "failed on getObject()", s);
        }
        try {
            tpc.close();
        } catch (SQLException s) {
            ils.traceException(this, methodName, s);
        }
        // User policies get ids above 999
        if (origin == 3) {
            if (policyId < 999)
                policyId = 999;
        }
        // The pre-increment inside the trace message is what advances policyId to max+1. Removing
        // or moving this trace line changes the id that gets used. For example, if the highest
        // existing id is 42, a user policy (origin 3) gets 1000 and any other origin gets 43. If
        // the highest is 1200, every origin gets 1201.
        ils.traceMsg(this, methodName, "Next Policy Id=" + (++policyId));

        // Threshold ids...
        Threshold.ThresholdCursor tc = null;
        try {
            tc = Threshold.getCursor(con, null, null);
        } catch (SQLException s) {
            throwServerException(con, 4506, methodName, "failure on getCursor()", s);
        }

        int threshId = 0;
        try {
            while (tc.next()) {
                Threshold pt = tc.getObject();
                if (pt.getThreshId() > threshId) {
                    threshId = pt.getThreshId();
                }
            }
        } catch (SQLException s) {
            throwServerException(con, 4508, methodName, "failed on getObject()", s);
        }
        try {
            tc.close();
        } catch (SQLException s) {
            ;
        }

        if (origin == 3) {
            if (threshId < 999)
                threshId = 999;
        }
        // As with policyId, the pre-increment here sets threshId to the first free id, so this
        // line must not be dropped. This is only the first id: cloneThresholdPolicy gives each
        // further threshold the next number.
        ils.traceMsg(this, methodName, "Next threshold id=" + (++threshId));
        closeDbConnection(con);

        // The template is the current default for the device type. If there is none, the IBM
        // default is used. If neither exists, creation fails with message 4509.
        MdThresholdPolicy mtp = getDefaultThresholdPolicy(devType);
        if (mtp == null) {
            mtp = getIBMDefaultThresholdPolicy(devType);
            if (mtp == null) {
                throwServerException(con, 4509, methodName, "No policies in database", null);
            }
        }

        // The clone is built after the connection above is closed. cloneThresholdPolicy opens and
        // commits its own connection.
        MdThresholdPolicy tp = cloneThresholdPolicy(mtp, origin, policyId, threshId, devId, devType);
        ils.traceExit(this, methodName, "tp=" + tp);
        return tp;
    }

    private MdThresholdPolicy cloneThresholdPolicy(MdThresholdPolicy mtp, short origin, int tPid, int tid, int devId, short devType) {

        String methodName = "cloneThresholdPolicy(MdThresholdPolicy,shortint,int,int,short)";
        ils.traceEntry(this, methodName, "mtp=" + mtp.toString() + ",origin=" + origin + ",tPid=" + tPid + ",tid=" + tid);

        DBConnection con = getDbConnection();

        // -- Make a full memory clone, modifying keys for origin
        MdThresholdPolicy tp = (MdThresholdPolicy) mtp.clone();
        tp.setOrigin(origin);
        tp.setPolicyId(tPid);
        MdThreshold[] cThresholds = (MdThreshold[]) (MdThreshold[]) tp.getThresholds();
        if (null != cThresholds) {
            for (int i = 0; i < cThresholds.length; i++) {
                cThresholds[i].setOrigin(origin);
                cThresholds[i].setThreshId(tid);
                cThresholds[i].setPolicyId(tPid);
                MdFilter[] cFilters = (MdFilter[]) (MdFilter[]) cThresholds[i].getFilters();
                if (null != cFilters) {
                    for (int j = 0; j < cFilters.length; j++) {
                        cFilters[j].setOrigin(origin);
                        cFilters[j].setThresholdId(tid);
                    }
                }
                // Thresholds get consecutive ids starting at tid. Each threshold's filters take
                // that threshold's id. For example, with tid 1000 and three thresholds, the ids
                // are 1000, 1001 and 1002. The next threshold id in the table must therefore be
                // free for the whole range.
                tid++;
            }
        }
        ils.traceMsg(this, methodName, "Threshold Policy tree cloned");

        // --- Make a DB storage clone
        ThresholdPolicy ptp = new ThresholdPolicy();
        ptp.setDevId(devId);
        ptp.setDevType(devType);
        ptp.setPolicyId(tPid);
        ptp.setOrigin(tp.getOrigin());
        // The stored name, description and creator hold the message key when one exists. Otherwise
        // they hold the plain text.
        ptp.setName((tp.getNameKey() != null ? tp.getNameKey() : (tp.getName())));
        ptp.setDesc((tp.getDescKey() != null ? tp.getDescKey() : (tp.getDesc())));
        ptp.setCreator((tp.getCreatorKey() != null ? tp.getCreatorKey() : (tp.getCreator())));
        ptp.setExcAge(tp.getExcAge());
        try {
            ptp.insert(con);
        } catch (SQLException s) {
            throwServerException(con, 4504, methodName, "failed on insert()", s);
        }
        ils.traceMsg(this, methodName, "User Threshold Policy created");
        // - threshold
        if (null != cThresholds) {
            // One Threshold object is reused for every insert. Every column must be set on each
            // pass, or values from the previous threshold would carry over.
            Threshold pt = new Threshold();
            pt.setPolicyId(tPid);
            for (int i = 0; i < cThresholds.length; i++) {
                MdThreshold t = cThresholds[i];
                pt.setThreshId(t.getThreshId());
                pt.setCompType(t.getCompType());
                pt.setThreshType(t.getThreshType());
                pt.setNameKey((t.getNameKey() != null ? t.getNameKey() : (t.getName())));
                pt.setDescKey((t.getDescKey() != null ? t.getDescKey() : (t.getDesc())));
                pt.setOrigin(t.getOrigin());
                pt.setAscending(t.getAscending());
                pt.setEnabled(t.getEnabled());
                pt.setCritStress(t.getCriticalStress());
                pt.setWarnStress(t.getWarnStress());
                pt.setWarnIdle(t.getWarnIdle());
                pt.setCritIdle(t.getCriticalIdle());
                pt.setCondition(t.getCondition());
                pt.setEventLevel(t.getEventLevel());
                pt.setSuppress(t.getSuppressionType());
                pt.setSuppressIntvl(t.getSuppressionInterval());

                try {
                    pt.insert(con);
                } catch (SQLException s) {
                    throwServerException(con, 4504, methodName, "failed on insert()", s);
                }
            }
            ils.traceMsg(this, methodName, "User Thresholds created");
        } else
            ils.traceMsg(this, methodName, "No user Thresholds to create");

        // - filter
        if (null != cThresholds) {
            for (int i = 0; i < cThresholds.length; i++) {
                MdFilter[] filters = (MdFilter[]) (MdFilter[]) cThresholds[i].getFilters();
                if (null != filters) {
                    // One Filter object is reused for all filters of a threshold. Every field is
                    // set before each insert for that reason.
                    Filter f = new Filter();
                    for (int j = 0; j < filters.length; j++) {
                        MdFilter mf = filters[j];
                        f.setThreshId(mf.getThresholdId());
                        f.setFilterType(mf.getFilterType());
                        f.setNameKey((mf.getNameKey() != null ? mf.getNameKey() : (mf.getName())));
                        f.setDescKey((mf.getDescKey() != null ? mf.getDescKey() : (mf.getDesc())));
                        f.setOrigin(mf.getOrigin());
                        f.setEnabled(mf.getEnabled());
                        f.setThreshLevel(mf.getThresholdLevel());
                        f.setFiltOpr(mf.getOperator());
                        f.setFiltValue(mf.getBoundary());
                        try {
                            f.insert(con);
                        } catch (SQLException s) {
                            throwServerException(con, 4504, methodName, "failed on insert()", s);
                        }
                    }
                    ils.traceMsg(this, methodName, "User Filters created");
                } // end if have filters
            } // end for each threshold
        } // end if have thresholds
        else
            ils.traceMsg(this, methodName, "No filters since no user Thresholds");
        // Policy, thresholds and filters are committed together only here, after all inserts have
        // run.
        commitAndCloseDbConnection(con);
        ils.traceExit(this, methodName);

        return tp;
    }

// Name, description, creator and exception age are modifiable.
    public MdThresholdPolicy modifyThresholdPolicy(MdThresholdPolicy tp, String nameKey, String creatKey, String descKey, short exeAge) {

        String methodName = "modifyThresholdPolicy(MdThresholdPolicy,String,String,short)";
        ils.traceEntry(this, methodName,
                "model tp=" + tp
                        + ",nameKey=" + (nameKey == null ? "" : nameKey)
                        + ",creatKey=" + (creatKey == null ? "" : creatKey)
                        + ",descKey=" + (descKey == null ? "" : descKey)
                        + ",exeAge=" + exeAge);

        // This operation is not allowed for IBM-default thresholds
        if (null == tp) {
            ils.traceExit(this, methodName, "MdThresholdPolicy is null");
            throw new IllegalArgumentException();
        } else if (1 == tp.getOrigin()) {
            this.throwServerException(null, 4502, methodName, "Cannot delete an IBM default threshold policy", null);
        }

        DBConnection con = getDbConnection();

        // get the thresholdPolicy for the device
        ThresholdPolicy ptp = null;
        try {
            // A user policy is looked up as origin 3 and anything else as origin 2. Device type -1
            // is passed in both cases.
            if (3 == tp.getOrigin()) { // user policy
                ptp = getThresholdPolicy(con, tp.getDeviceId(), (short) -1, (short) 3);
            } else { // otherwise the current default policy
                ptp = getThresholdPolicy(con, tp.getDeviceId(), (short) -1, (short) 2);
            }
        } catch (SQLException s) {
            throwServerException(con, 4509, methodName, "failure in submethod", s);
        }

        // If no stored policy matches, the method returns null rather than the model.
        if (ptp == null) {
            commitAndCloseDbConnection(con);
            ils.traceExit(this, methodName);
            return null;
        } else {
            // The name, description and creator come from the model tp, not from the nameKey,
            // creatKey and descKey arguments. Only exeAge is taken from the arguments.
            ptp.setName((tp.getNameKey() != null ? tp.getNameKey() : (tp.getName())));
            ptp.setDesc((tp.getDescKey() != null ? tp.getDescKey() : (tp.getDesc())));
            ptp.setCreator((tp.getCreatorKey() != null ? tp.getCreatorKey() : (tp.getCreator())));
            ptp.setExcAge(exeAge);
            try {
                ptp.update(con);
            } catch (SQLException s) {
                throwServerException(con, 4503, methodName, "failure in submethod", s);
            }
            commitAndCloseDbConnection(con);
            ils.traceExit(this, methodName);
            return tp;
        }
    }

    private ArrayList<MdCounter> getAllCounters() throws TPCServerException {
        final String METHOD = "getAllCounters";

        ils.traceEntry(this, METHOD);
        ArrayList<MdCounter> retVal = null;
        DBConnection con = null;
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        String sql = null;

        try {
            con = this.getDbConnection();
        } catch (TPCServerException tse) {
            ils.traceExit(this, METHOD, "Exiting with TPCServerException.");
            throw tse;
        }

        try {
            retVal = new ArrayList<MdCounter>();
            sql = MetaDataServiceTpc.QUERY_ALL_COUNTERS;
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            while (rs.next()) {
                // Columns are not read in order. Columns 14 and 15 feed the 11th and 12th
                // constructor arguments, 12 and 13 follow them, and 11 comes last. The
                // constructor's parameter order must match this mapping if the query changes.
                retVal.add(new MdCounter(rs.getShort(1),
                        rs.getShort(2),
                        rs.getShort(3),
                        rs.getShort(4),
                        rs.getString(5),
                        rs.getString(6),
                        rs.getString(7),
                        rs.getShort(8),
                        rs.getShort(9),
                        rs.getShort(10),
                        rs.getInt(14),
                        rs.getBoolean(15),
                        rs.getString(12),
                        rs.getString(13),
                        rs.getShort(11)));
            }
        } catch (Exception exc) {
            // Any failure, including a failure while reading a row, is reported as message 4508.
            // Nothing partly built is returned.
            ils.traceException(this, METHOD,
                    exc, "Error in querying counters.  (" + sql + ")");
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
            throw new TPCServerException(MsgUtil.getMsg(4508, 'E'), exc);
        } finally {
            closeDbResultSet(rs);
            closeDbStatement(stmt);
            closeDbConnection(con, true);
        }
        ils.traceExit(this, METHOD, "Returning " + retVal.size() + " counters.");
        return retVal;
    }

    public MdCounter getCounter(short sSumType, short sDevType,
            short sCompType, short sCtrType) {
        // The counters are loaded once on first use and then served from memory. Later changes to
        // the table are not seen by this instance.
        if (null == this.counterCache)
            this.counterCache = this.getAllCounters();
        MdCounter retVal = null;
        // The first counter matching all four keys is returned. If none matches, the result is
        // null. Here -1 is compared literally and is not a wildcard.
        for (MdCounter curr : this.counterCache) {
            if ((curr.getSummType() == sSumType) && (curr.getDeviceType() == sDevType)
                    && (curr.getCompType() == sCompType) && (curr.getCounterType() == sCtrType)) {
                retVal = curr;
                break;
            } // end if key of current matches query
        } // end for all counters

        return retVal;
    }

    public MdCounter[] getCounterList(short sSumType, short sDevType, short sCompType) {
        if (null == this.counterCache)
            this.counterCache = this.getAllCounters();
        ArrayList<MdCounter> list = new ArrayList<MdCounter>();

        // -1 matches any value
        for (MdCounter curr : this.counterCache) {
            // A key of -1 matches any value. For example, (-1, 5, -1) returns every counter of
            // device type 5, and (-1, -1, -1) returns the whole cache.
            if (!((sSumType != -1) && (curr.getSummType() != sSumType))
                    && !((sDevType != -1) && (curr.getDeviceType() != sDevType))
                    && !((sCompType != -1) && (curr.getCompType() != sCompType)))
                list.add(curr);
        }

        // The result is never null. It is an empty array when nothing matches.
        MdCounter[] retVal = list.toArray(new MdCounter[list.size()]);
        return retVal;
    }

    private ArrayList<MdMetric> getAllMetrics() throws TPCServerException {
        final String METHOD = "getAllMetrics";

        ils.traceEntry(this, METHOD);
        ArrayList<MdMetric> retVal = null;
        DBConnection con = null;
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        String sql = null;

        try {
            con = this.getDbConnection();
        } catch (TPCServerException tse) {
            ils.traceExit(this, METHOD, "Exiting with TPCServerException.");
            throw tse;
        }

        try {
            retVal = new ArrayList<MdMetric>();
            sql = MetaDataServiceTpc.QUERY_ALL_METRICS;
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            while (rs.next()) {
                // As for counters, columns 12, 15, 16, 13, 14 and 11 are read out of order, and
                // column 17 is the last argument.
                retVal.add(new MdMetric(rs.getShort(1),
                        rs.getShort(2),
                        rs.getShort(3),
                        rs.getShort(4),
                        rs.getString(5),
                        rs.getString(6),
                        rs.getString(7),
                        rs.getShort(8),
                        rs.getShort(9),
                        rs.getShort(10),
                        rs.getShort(12),
                        rs.getInt(15),
                        rs.getBoolean(16),
                        rs.getString(13),
                        rs.getString(14),
                        rs.getShort(11),
                        rs.getString(17)));
            }
        } catch (Exception exc) {
            ils.traceException(this, METHOD,
                    exc, "Error in querying metrics.  (" + sql + ")");
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
            throw new TPCServerException(MsgUtil.getMsg(4508, 'E'), exc);
        } finally {
            closeDbResultSet(rs);
            closeDbStatement(stmt);
            closeDbConnection(con, true);
        }
        ils.traceExit(this, METHOD, "Returning " + retVal.size() + " metrics.");
        return retVal;
    }

    public MdMetric getMetric(short sSumType, short sDevType, short sCompType, short sMetType) {
        // Metrics are cached on first use in the same way as counters and are never reloaded in
        // this class.
        if (null == this.metricCache)
            this.metricCache = this.getAllMetrics();
        MdMetric retVal = null;
        for (MdMetric curr : this.metricCache) {
            if ((curr.getSummType() == sSumType) && (curr.getDeviceType() == sDevType)
                    && (curr.getCompType() == sCompType) && (curr.getMetricType() == sMetType)) {
                retVal = curr;
                break;
            } // end if key of current matches query
        } // end for all metrics

        return retVal;
    }

    public MdMetric[] getMetricList(short sSumType, short sDevType, short sCompType) {
        if (null == this.metricCache)
            this.metricCache = this.getAllMetrics();
        ArrayList<MdMetric> list = new ArrayList<MdMetric>();

        // -1 matches any value
        for (MdMetric curr : this.metricCache) {
            // A key of -1 matches any value, as in getCounterList.
            if (!((sSumType != -1) && (curr.getSummType() != sSumType))
                    && !((sDevType != -1) && (curr.getDeviceType() != sDevType))
                    && !((sCompType != -1) && (curr.getCompType() != sCompType)))
                list.add(curr);
        }

        MdMetric[] retVal = list.toArray(new MdMetric[list.size()]);
        return retVal;
    }
}
