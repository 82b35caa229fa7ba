/*
 * Stores rules in the rule tables and loads them back as Rule objects, with constraints grouped
 * into ConstraintEntity lists and optional sliding and suppression windows held as TimeWindow
 * objects. insertRule and deleteRule each commit, or roll back, their own statements on the shared
 * connection, and udpateRule runs one after the other. getRules runs four queries and merges the
 * constraint and window rows into the rule list by walking both in ascending rule id, so those
 * queries must keep that ordering. Smaller lookups return alert ids, metric ids for a group's comp
 * type and related subsystem types, and disableAlerts archives alert definitions.
 */
package com.ibm.tpc.common.cep.db;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.common.cep.api.ConsolidatedConstraint;
import com.ibm.tpc.common.cep.api.ConstraintEntity;
import com.ibm.tpc.common.cep.api.Rule;
import com.ibm.tpc.common.cep.api.TimeWindow;
import com.ibm.tpc.common.cep.util.AttrConstants;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for database transactions (and schema) related with rules
 */
public class RuleDBUtil {

    /**
     * Shared by every method. insertRule and deleteRule call commit and rollback on it, so any
     * other pending work on this same connection is committed or rolled back together with theirs.
     */
    private DBConnection connection;
    /**
     * May be null: every tracer call in this class is guarded by a null check, so a RuleDBUtil
     * built without a tracer simply logs nothing.
     */
    private ITracer tracer;

    /**
     * Passed as the class argument of every tracer.info and tracer.error call below.
     */
    private final static String className = RuleDBUtil.class.getName();

    /**
     * The left outer join keeps blackout windows that have no day rows, giving one row per
     * window-day pair and null day columns for windows without days. This field is public and not
     * final, so other code can replace the text at run time.
     */
    public static String BLACKOUT_WINDOW_QUERY = "select * from t_rule_blackout_window bw left outer join t_rule_blackout_day bd " +
            "  on bw.blackout_window_id = bd.blackout_window_id " +
            "  order by bw.rule_id asc";

    /**
     * The column order here fixes the order of the six setter calls in insertRule, which bind
     * positions 1 to 6 by incrementing col.
     */
    private final static String INSERT_RULE_DEFINITION =
            "insert into t_rule_definition "
                    + " (rule_id, rule_template_index, consequence_type, entity_type, entity_id, suppression_type) "
                    + " values (?,?,?,?,?,?) ";

    /**
     * Thirteen placeholders, bound in insertRule in exactly this column order. position and
     * group_id are always bound to 0 there, whatever the entity layout of the rule.
     */
    private final static String INSERT_CONSTRAINT =
            "insert into t_rule_constraint "
                    + " (constraint_id, rule_id, entity_type, property_name,  "
                    + " operator, value, value_type, position, group_id, threshold_value, unit, type, user_defined) "
                    + " values (?,?,?,?,?,?,?,?,?,?,?,?,?) ";

    /**
     * Six placeholders bound in insertRule in this order: id, interval, continuous flag,
     * occurrence count, rule id, unit.
     */
    private final static String INSERT_SLIDING_WINDOW =
            "insert into t_rule_sliding_window "
                    + " (sliding_window_id, interval, is_continuous, number_occurrence, rule_id, unit) "
                    + " values (?,?,?,?,?,?) ";

    /**
     * Same layout as the sliding window insert but with no occurrence column, so rule_id moves to
     * the fourth placeholder.
     */
    private final static String INSERT_SUPPRESSION_WINDOW =
            "insert into t_rule_suppression_window "
                    + " (suppression_window_id, interval, is_continuous, rule_id, unit) "
                    + " values (?,?,?,?,?) ";

    /**
     * All four delete statements take the rule id as their only parameter and are run by
     * deleteRule in one transaction.
     */
    private final static String DELETE_RULE_DEFINITION =
            "delete from t_rule_definition where rule_id = ?";

    private final static String DELETE_CONSTRAINT =
            "delete from t_rule_constraint where rule_id = ?";

    private final static String DELETE_SLIDING_WINDOW =
            "delete from t_rule_sliding_window where rule_id = ?";

    private final static String DELETE_SUPPRESSION_WINDOW =
            "delete from t_rule_suppression_window where rule_id = ?";

    /**
     * Ends with "in " on purpose: disableAlerts appends a parenthesized, comma-separated id list
     * to finish the clause.
     */
    private final static String DISABLE_ALERT_DEFINITIONS =
            "update t_alert_definition set enabled=0, archived=1 where alert_id in ";

    /**
     * The inner join on an enabled alert definition drops any rule whose alert is disabled or has
     * no alert definition row.
     */
    private final static String GET_RULE_DEFINITIONS =
            "select r.rule_id, r.rule_template_index, r.consequence_type, r.entity_type, r.entity_id, r.suppression_type "
                    + " from t_rule_definition r "
                    + " inner join t_alert_definition al on r.rule_id = al.alert_id and al.enabled = 1"
                    + " order by r.rule_id  ";

    /**
     * Three unioned branches: rules attached to resources whose type is not 337; rules attached to
     * type 337 resources that are default groups with at least one t_group2res row; and rules
     * attached to non-default groups. The member join can repeat a rule once per member, and the
     * union collapses those duplicates. The outer select exists only so the whole union can be
     * ordered by rule_id, which the merge steps in getRules depend on.
     */
    private final static String GET_RULE_DEFINITIONS_EXCLUDE_DEFAULT_POLICIES_WITHOUT_MEMBER =
            "select t.* from ( "
                    + " (select r.rule_id, r.rule_template_index, r.consequence_type, r.entity_type, r.entity_id, r.suppression_type "
                    + " from t_rule_definition r "
                    + " inner join t_alert_definition al on r.rule_id = al.alert_id and al.enabled = 1 "
                    + " inner join t_res_attribute att on r.rule_id = att.attribute_id and att.resource_type <> 337 ) "

                    + " union "
                    + " (select r.rule_id, r.rule_template_index, r.consequence_type, r.entity_type, r.entity_id, r.suppression_type "
                    + " from t_rule_definition r "
                    + " inner join t_alert_definition al on r.rule_id = al.alert_id and al.enabled = 1 "
                    + " inner join t_res_attribute att on r.rule_id = att.attribute_id and att.resource_type = 337 "
                    + "inner join t_group g on att.resource_id = g.group_id and g.is_default = 1 "
                    + " inner join t_group2res g2r on g2r.group_id = g.group_id) "

                    + " union "
                    + " (select r.rule_id, r.rule_template_index, r.consequence_type, r.entity_type, r.entity_id, r.suppression_type "
                    + " from t_rule_definition r "
                    + " inner join t_alert_definition al on r.rule_id = al.alert_id and al.enabled = 1 "
                    + " inner join t_res_attribute att on r.rule_id = att.attribute_id and att.resource_type = 337 "
                    + "inner join t_group g on att.resource_id = g.group_id and g.is_default = 0) "
                    + " ) as t "
                    + " order by t.rule_id ";

    /**
     * The same three-branch rule id selection as above, without the outer wrapper or ordering, so
     * the text can be placed inside an IN clause.
     */
    private final static String GET_RULE_ID_EXCLUDE_DEFAULT_POLICIES_WITHOUT_MEMBER =
            " (select r.rule_id "
                    + " from t_rule_definition r "
                    + " inner join t_alert_definition al on r.rule_id = al.alert_id and al.enabled = 1 "
                    + " inner join t_res_attribute att on r.rule_id = att.attribute_id and att.resource_type <> 337 ) "

                    + " union "
                    + " (select r.rule_id "
                    + " from t_rule_definition r "
                    + " inner join t_alert_definition al on r.rule_id = al.alert_id and al.enabled = 1 "
                    + " inner join t_res_attribute att on r.rule_id = att.attribute_id and att.resource_type = 337 "
                    + "inner join t_group g on att.resource_id = g.group_id and g.is_default = 1 "
                    + " inner join t_group2res g2r on g2r.group_id = g.group_id) "

                    + " union "
                    + " (select r.rule_id "
                    + " from t_rule_definition r "
                    + " inner join t_alert_definition al on r.rule_id = al.alert_id and al.enabled = 1 "
                    + " inner join t_res_attribute att on r.rule_id = att.attribute_id and att.resource_type = 337 "
                    + "inner join t_group g on att.resource_id = g.group_id and g.is_default = 0) ";

    /**
     * The one parameter is a resource id matched against t_res_attribute.resource_id;
     * getRuleDefinitions binds topLevelId to it.
     */
    private final static String GET_RULE_DEFINITIONS_FOR_ENTITY =
            "select r.rule_id, r.rule_template_index, r.consequence_type, r.entity_type, r.entity_id, r.suppression_type "
                    + " from t_rule_definition r"
                    + " inner join t_alert_definition al on r.rule_id = al.alert_id and al.enabled = 1 "
                    + " inner join t_res_attribute attr on attr.resource_id = ? and attr.attribute_id = al.alert_id "
                    + " order by r.rule_id ";

    /**
     * Returns no row when the rule's alert definition is disabled or absent, which makes getRule
     * return null for that id.
     */
    private final static String GET_RULE_DEFINITION =
            "select rule_id, rule_template_index, consequence_type, entity_type, entity_id, suppression_type from t_rule_definition r " +
                    " inner join t_alert_definition al on r.rule_id = al.alert_id and al.enabled = 1" +
                    " where rule_id = ?";

    /*
     * This query is used to identify the
     * PM rules using default suppression
     * policies
     */
    private final static String GET_RULE_DEFINITIONS_USING_DEFAULT_SUPPRESSION =
            "select r.rule_id, r.rule_template_index, r.consequence_type, r.entity_type, r.entity_id, r.suppression_type "
                    + " from t_rule_definition r, t_res_attribute attr, t_alert_definition a "
                    + " where attr.resource_id = ? and attr.attribute_id = a.alert_id and r.rule_id = a.alert_id and a.enabled = 1 and "
                    + " a.use_default_notifications in (2,3) "
                    + " order by r.rule_id ";

    /**
     * Column layout matches populateConstraints: constraint_id first, which is skipped, then
     * thirteen columns ending with enabled. Rows are ordered only by rule id, so rows of one rule
     * may come in any entity type order.
     */
    private final static String GET_CONSTRAINTS_USING_DEFAULT_SUPPRESSION =
            "select c.constraint_id, c.rule_id, c.entity_type, c.property_name, "
                    + " c.operator, c.value, c.value_type, c.position, c.group_id, c.threshold_value, c.unit, c.type, c.user_defined, c.enabled "
                    + " from t_rule_constraint c, t_res_attribute attr, t_alert_definition a "
                    + " where attr.resource_id = ? and attr.attribute_id = a.alert_id and c.rule_id = a.alert_id and a.enabled = 1 and "
                    + " a.use_default_notifications in (2,3) "
                    + " order by c.rule_id ";

    /**
     * Ordered by rule id and then entity type, so within one rule the rows of each entity type
     * arrive together.
     */
    private final static String GET_CONSTRAINTS =
            "select pc.constraint_id, pc.rule_id, pc.entity_type, pc.property_name, "
                    + " pc.operator, pc.value, pc.value_type, pc.position, pc.group_id, "
                    + " pc.threshold_value, pc.unit, pc.type, pc.user_defined, pc.enabled "
                    + " from t_rule_constraint pc "
                    + " inner join t_alert_definition al on pc.rule_id = al.alert_id and al.enabled = 1"
                    + " order by rule_id, entity_type";

    /**
     * Restricts constraints to the same rule set chosen by the definitions query for topLevelId
     * -1, so every constraint row has a matching Rule in the list being walked by
     * populateConstraints. Ordering is rule id, then entity type.
     */
    private final static String GET_CONSTRAINTS_FOR_ALERTIDS =
            "select pc.constraint_id, pc.rule_id, pc.entity_type, pc.property_name, "
                    + " pc.operator, pc.value, pc.value_type, pc.position, pc.group_id, "
                    + " pc.threshold_value, pc.unit, pc.type, pc.user_defined, pc.enabled "
                    + " from t_rule_constraint pc "
                    + " inner join t_alert_definition al on pc.rule_id = al.alert_id and al.enabled = 1"
                    + " where al.alert_id in ( "
                    + " (select r.rule_id "
                    + " from t_rule_definition r "
                    + " inner join t_alert_definition al on r.rule_id = al.alert_id and al.enabled = 1 "
                    + " inner join t_res_attribute att on r.rule_id = att.attribute_id and att.resource_type <> 337 ) "

                    + " union "
                    + " (select r.rule_id "
                    + " from t_rule_definition r "
                    + " inner join t_alert_definition al on r.rule_id = al.alert_id and al.enabled = 1 "
                    + " inner join t_res_attribute att on r.rule_id = att.attribute_id and att.resource_type = 337 "
                    + "inner join t_group g on att.resource_id = g.group_id and g.is_default = 1 "
                    + " inner join t_group2res g2r on g2r.group_id = g.group_id) "

                    + " union "
                    + " (select r.rule_id "
                    + " from t_rule_definition r "
                    + " inner join t_alert_definition al on r.rule_id = al.alert_id and al.enabled = 1 "
                    + " inner join t_res_attribute att on r.rule_id = att.attribute_id and att.resource_type = 337 "
                    + "inner join t_group g on att.resource_id = g.group_id and g.is_default = 0) "
                    + " ) order by rule_id, entity_type";

    /**
     * Parameter and joins mirror the per-entity definitions query, so the constraint rows cover
     * the same rules that getRuleDefinitions loaded for that resource.
     */
    private final static String GET_CONSTRAINTS_FOR_ENTITY =
            "select c.constraint_id, c.rule_id, c.entity_type, c.property_name, "
                    + " c.operator, c.value, c.value_type, c.position, c.group_id, c.threshold_value, c.unit, c.type, c.user_defined, c.enabled "
                    + " from t_rule_constraint c "
                    + " inner join t_alert_definition al on c.rule_id = al.alert_id and al.enabled = 1 "
                    + " inner join t_res_attribute attr on attr.resource_id = ? and attr.attribute_id = al.alert_id "
                    + " order by c.rule_id ";

    /**
     * Loads the constraints of one rule for getRule. There is no ORDER BY, so rows arrive in
     * whatever order the database returns them.
     */
    private final static String GET_RULE_CONSTRAINTS =
            "select pc.constraint_id, pc.rule_id, pc.entity_type, pc.property_name, "
                    + " pc.operator, pc.value, pc.value_type, pc.position, pc.group_id, pc.threshold_value, pc.unit, pc.type, pc.user_defined, pc.enabled "
                    + " from t_rule_constraint pc "
                    + " inner join t_alert_definition al on pc.rule_id = al.alert_id and al.enabled = 1"
                    + " where rule_id = ?";

    /**
     * Columns: window id, interval, continuous flag, occurrence count, rule id, unit.
     * getSlidingWindows reads them from column 2 onward.
     */
    private final static String GET_SLIDING_WINDOWS =
            "select sw.sliding_window_id, sw.interval, sw.is_continuous, sw.number_occurrence, sw.rule_id, sw.unit "
                    + " from t_rule_sliding_window sw "
                    + " inner join t_alert_definition al on sw.rule_id = al.alert_id and al.enabled = 1"
                    + " order by rule_id";

    /**
     * Same columns as the query above, limited to rules attached to the resource bound as the
     * single parameter.
     */
    private final static String GET_SLIDING_WINDOWS_FOR_ENTITY =
            "select sw.sliding_window_id, sw.interval, sw.is_continuous, sw.number_occurrence, sw.rule_id, sw.unit "
                    + " from t_rule_sliding_window sw "
                    + " inner join t_alert_definition al on sw.rule_id = al.alert_id and al.enabled = 1 "
                    + " inner join t_res_attribute attr on attr.resource_id = ? and attr.attribute_id = al.alert_id "
                    + " order by rule_id";

    /**
     * Columns: window id, interval, continuous flag, rule id, unit. getSuppressionWindows reads
     * them from column 2 onward.
     */
    private final static String GET_SUPPRESSION_WINDOWS =
            "select sw.suppression_window_id, sw.interval, sw.is_continuous, sw.rule_id, sw.unit "
                    + " from t_rule_suppression_window sw"
                    + " inner join t_alert_definition al on sw.rule_id = al.alert_id and al.enabled = 1"
                    + " order by rule_id";

    /**
     * Same columns as the query above, limited to rules attached to the resource bound as the
     * single parameter.
     */
    private final static String GET_SUPPRESSION_WINDOWS_FOR_ENTITY =
            "select sw.suppression_window_id, sw.interval, sw.is_continuous, sw.rule_id, sw.unit "
                    + " from t_rule_suppression_window sw"
                    + " inner join t_alert_definition al on sw.rule_id = al.alert_id and al.enabled = 1 "
                    + " inner join t_res_attribute attr on attr.resource_id = ? and attr.attribute_id = al.alert_id "
                    + " order by rule_id";

    /**
     * Same text as BLACKOUT_WINDOW_QUERY apart from the explicit asc, and ascending is already the
     * default sort direction.
     */
    public static String GET_BLACKOUT_WINDOWS =
            "select * from t_rule_blackout_window bw left outer join t_rule_blackout_day bd " +
                    "  on bw.blackout_window_id = bd.blackout_window_id " +
                    "  order by bw.rule_id";


    /**
     * Two parameters, an alert name and a rule entity id. If several alerts match,
     * getAlertIdByNameAndResource uses only the first row returned.
     */
    private final static String GET_ALERT_ID_BY_NAME_AND_RESOURCE = "select a.alert_id from t_alert_definition a " +
            " inner join t_rule_definition r on r.rule_id = a.alert_id " +
            " where a.name = ? and r.entity_id = ?";

    //Query to get metric ids along with comp type, condition (when condition type (type column) = 10 or 13 metrics
    //and compType values are stored in property_name column and when condition_type = -1 metrics and compType value are stored in property_name and value column)
    private static final String GET_PM_COMPTYPE_METRIC_IDS_FOR_GROUP =
            "select distinct rc.rule_id, rc.group_id, rc.type, rc.property_name, rc.value from t_rule_constraint rc, t_res_attribute a, t_alert_definition def " +
                    " where a.resource_id = ? and rc.enabled = 1 and a.attribute_id = rc.rule_id and rc.rule_id = def.alert_id and def.enabled = 1 " +
                    " and rc.entity_type like 'PM%Entity' " +
                    " and (rc.type in (10,13) or rc.property_name = 'compType') order by rc.group_id, rc.rule_id";

    /**
     * Stores the connection and tracer without checks; a null tracer is allowed, while every
     * database method uses the connection directly.
     */
    public RuleDBUtil(DBConnection dbc, ITracer tracer)
    {
        this.connection =  dbc;
        this.tracer = tracer;
    }

    /**
     * Writes one definition row, one row per consolidated constraint of every entity, and at most
     * one sliding and one suppression window row, then commits them all together. Each constraint
     * and window row gets a fresh id from AutoIdentifier. On SQLException the whole transaction is
     * rolled back and the exception is rethrown.
     */
    public void insertRule(Rule rule) throws Exception {

        DBPreparedStatement ruleStmt = null;
        // Holds every statement prepared inside the loops and window blocks, so the finally block
        // can close all of them, including those prepared before a failure.
        List<DBPreparedStatement> constraintStmts = new ArrayList<>();

        try {
            ruleStmt = connection.prepareStatement(INSERT_RULE_DEFINITION);

            // Shared column counter; it is reset to 1 before each new statement is bound.
            int col = 1;

            ruleStmt.setInt(col++, rule.getRuleId());
            ruleStmt.setShort(col++, rule.getRulePatternIndex());
            ruleStmt.setShort(col++, rule.getConsequenceType());
            ruleStmt.setShort(col++, rule.getEntityType());
            ruleStmt.setInt(col++, rule.getEntityId());
            ruleStmt.setShort(col++, rule.getSuppression_type());

            ruleStmt.executeUpdate();

            // insert into t_rule_constraint table
            if (rule.getEntities() != null && rule.getEntities().size() > 0) {
                for (ConstraintEntity e : rule.getEntities()) {
                    // One row per consolidated constraint; the entity type column comes from the
                    // enclosing entity, so the grouping into entities is rebuilt on load from
                    // entity_type and group_id alone.
                    for (ConsolidatedConstraint c : e.getConsolidatedConstraints()) {

                        DBPreparedStatement stmt = connection.prepareStatement(INSERT_CONSTRAINT);

                        col = 1;

                        // Each row asks AutoIdentifier for its own id, so a rule with three
                        // constraints consumes three ids.
                        int constraint_id =  AutoIdentifier.getIdentifier(1, 1);
                        stmt.setInt(col++, constraint_id);
                        stmt.setInt(col++, rule.getRuleId());
                        stmt.setString(col++, e.getType());
                        // A null constraint name is stored as an empty string rather than a
                        // database null.
                        stmt.setString(col++, c.getName() ==  null? new String() : c.getName());
                        stmt.setString(col++, c.getOperator());

                        Object value =  c.getValue();

                        // The value is stored as its toString text and converted back on load by
                        // getPropertyConstraintValue using the value type, for example a Long 5
                        // with value type 3 is written as "5" and read back as Long 5.
                        stmt.setString(col++, value !=  null? value.toString() : new String());
                        stmt.setShort(col++, c.getValueType());
                        // position and group_id are both written as 0.
                        stmt.setShort(col++, (short)0);
                        stmt.setInt(col++, 0);
                        stmt.setDouble(col++, c.getThresholdValue());
                        stmt.setShort(col++, c.getUnit());
                        stmt.setShort(col++, c.getType());

                        // The boolean is stored as 1 or 0; getRule and populateConstraints read
                        // back only 1 as true.
                        if (c.isUserDefined()) {
                            stmt.setShort(col++, (short)1);
                        }
                        else {
                            stmt.setShort(col++, (short)0);
                        }

                        stmt.executeUpdate();

                        constraintStmts.add(stmt);
                    }
                }
            }

            // insert into t_rule_sliding_window
            if (rule.getSlidingWindow() != null) {
                TimeWindow tw = rule.getSlidingWindow();

                DBPreparedStatement stmt = connection.prepareStatement(INSERT_SLIDING_WINDOW);

                col = 1;

                int sliding_window_id =  AutoIdentifier.getIdentifier(1, 1);
                stmt.setInt(col++, sliding_window_id);

                // Continuous is stored as 1 or 0; on load any nonzero value counts as continuous.
                stmt.setInt(col++, tw.getInterval());

                if (tw.isContinuous()) {
                    stmt.setShort(col++, (short)1);
                }
                else {
                    stmt.setShort(col++, (short)0);
                }

                stmt.setInt(col++, tw.getNumberOccurrences());
                stmt.setInt(col++, rule.getRuleId());
                stmt.setShort(col++, tw.getUnit());

                stmt.executeUpdate();

                // Added to the same list as the constraint statements so the finally block closes
                // it.
                constraintStmts.add(stmt);
            }

            // insert into t_rule_suppression_window
            if (rule.getSuppressionWindow() != null) {
                TimeWindow tw = rule.getSuppressionWindow();

                DBPreparedStatement stmt  = connection.prepareStatement(INSERT_SUPPRESSION_WINDOW);

                col = 1;

                int suppression_window_id =  AutoIdentifier.getIdentifier(1, 1);
                stmt.setInt(col++, suppression_window_id);

                stmt.setInt(col++, tw.getInterval());

                if (tw.isContinuous()) {
                    stmt.setShort(col++, (short)1);
                }
                else {
                    stmt.setShort(col++, (short)0);
                }

                stmt.setInt(col++, rule.getRuleId());
                stmt.setShort(col++, tw.getUnit());

                stmt.executeUpdate();

                // Kept for closing in the finally block like the other statements.
                constraintStmts.add(stmt);
            }

            // One commit for definition, constraints and windows, so after a rollback none of this
            // rule's rows remain from this call.
            connection.commit();
        }
        catch (SQLException e) {
            // Undo every insert made so far in this call, then rethrow so the caller still sees
            // the failure.
            connection.rollback();
            throw e;
        }
        finally {
            // Close failures are ignored so they cannot replace the original exception or hide a
            // successful commit.
            if (ruleStmt !=  null) {
                try {
                    ruleStmt.close();
                }
                catch (SQLException e) {
                }
            }

            for (DBPreparedStatement stmt : constraintStmts) {
                try {
                    stmt.close();
                }
                catch (SQLException e) {}
            }
        }

    }

    /**
     * Removes the rule's definition, constraint, sliding window and suppression window rows in one
     * transaction, committing at the end or rolling back and rethrowing on SQLException. An id
     * with no rows is not an error; the deletes affect nothing and the commit still runs. The
     * rule's t_alert_definition row is not touched.
     */
    public void deleteRule(int ruleId) throws Exception {
        DBPreparedStatement ruleStmt = null;
        DBPreparedStatement constrainStmt = null;
        DBPreparedStatement metricConstrainStmt = null;
        DBPreparedStatement slidingWindowStmt = null;
        DBPreparedStatement suppressionWindowStmt = null;


        try {
            // The definition row is deleted first; the order does not matter for the result
            // because all four deletes commit or roll back together.
            ruleStmt = connection.prepareStatement(DELETE_RULE_DEFINITION);
            ruleStmt.setInt(1, ruleId);
            ruleStmt.executeUpdate();

            constrainStmt = connection.prepareStatement(DELETE_CONSTRAINT);
            constrainStmt.setInt(1, ruleId);
            constrainStmt.executeUpdate();


            slidingWindowStmt = connection.prepareStatement(DELETE_SLIDING_WINDOW);
            slidingWindowStmt.setInt(1, ruleId);
            slidingWindowStmt.executeUpdate();


            suppressionWindowStmt = connection.prepareStatement(DELETE_SUPPRESSION_WINDOW);
            suppressionWindowStmt.setInt(1, ruleId);
            suppressionWindowStmt.executeUpdate();


            // Commits all four deletes at once.
            connection.commit();
        }
        catch (SQLException e) {
            // Rolls back every delete already run in this call before rethrowing.
            connection.rollback();
            throw e;
        }
        finally {
            // Each statement is closed in its own try so one close failure does not stop the
            // others from closing.
            try {
                if (ruleStmt !=  null) {
                    ruleStmt.close();
                }
            }
            catch (SQLException e) {
            }


            try {
                if (constrainStmt !=  null) {
                    constrainStmt.close();
                }
            }
            catch (SQLException e) {
            }

            try {
                if (metricConstrainStmt !=  null) {
                    metricConstrainStmt.close();
                }
            }
            catch (SQLException e) {
            }

            try {
                if (slidingWindowStmt !=  null) {
                    slidingWindowStmt.close();
                }
            }
            catch (SQLException e) {
            }

            try {
                if (suppressionWindowStmt !=  null) {
                    suppressionWindowStmt.close();
                }
            }
            catch (SQLException e) {
            }

        }


    }

    /**
     * Replaces a stored rule by running deleteRule and then insertRule with the same rule id. Each
     * of those calls commits on its own, and the reinserted constraint and window rows receive new
     * ids from AutoIdentifier.
     */
    public void udpateRule(Rule rule) throws Exception {
        deleteRule(rule.getRuleId());
        insertRule(rule);
    }

    /**
     * Loads one enabled rule with its constraints, or returns null when no enabled definition
     * exists. Constraints are grouped into entities the same way as in populateConstraints: non-PM
     * entity types share one entity per type, and PM entity rows start a new entity whenever
     * group_id changes. The window tables are not read here, so the returned rule never has
     * sliding or suppression windows set by this method.
     */
    public Rule getRule(int ruleId) throws Exception {
        final String methodName = "getRule";
        DBPreparedStatement ruleStmt = null;
        DBPreparedStatement constraintStmt = null ;

        DBResultSet rs = null;

        Rule rule =  null;
        // col is 1 both for binding the id and for reading the first result column; setInt does
        // not advance it.
        int col = 1;


        try {

            ruleStmt = connection.prepareStatement(GET_RULE_DEFINITION);
            ruleStmt.setInt(col, ruleId);

            rs = ruleStmt.executeQuery();

            // At most one row is expected because rule_id is the only filter; only the first row
            // is read.
            if (rs.next()) {
                rule = new Rule();

                rule.setRuleId(rs.getInt(col++));
                rule.setRulePatternIndex(rs.getShort(col++));
                rule.setConsequenceType(rs.getShort(col++));
                rule.setEntityType(rs.getShort(col++));
                rule.setEntityId(rs.getInt(col++));
                rule.setSuppression_type(rs.getShort(col++));

            }

            // Closed here because rs is reused for the constraint query; the finally block closes
            // whichever result set is current.
            rs.close();

            if (rule != null) {
                constraintStmt = connection.prepareStatement(GET_RULE_CONSTRAINTS);

                constraintStmt.setInt(1, ruleId);

                rs = constraintStmt.executeQuery();

                // isBeforeFirst is false for an empty result; the rule is still returned, with an
                // empty entity list.
                if (!rs.isBeforeFirst()) {
                    if (tracer != null) {
                        tracer.info(className, methodName, "Cannot find constraint in database for rule id: " + ruleId);
                    }
                }

                String entityType = null;
                String propertyName = null;
                String operator = null;
                String value = null;
                short valueType = -1;
                short position = -1;
                int groupId = -1;
                double thresholdValue = -1;
                short unit = -1;
                short type = -1;
                short userDefined = -1;
                ConstraintEntity e = null;
                short enabled = -1;

                // Maps each non-PM entity type to its entity, so rows of one such type merge into
                // a single entity even when other types appear between them. PM entities are never
                // put in the map.
                Map<String, ConstraintEntity> entityMap = new HashMap<>();
                // Starts at 0, so a first PM row with group_id 0 is not split from later rows of
                // group 0.
                int previousGroupId = 0;

                // Set before reading any rows, so a found rule always has a non-null entity list.
                rule.setEntities(new ArrayList<ConstraintEntity>());

                while (rs.next()) {
                    // Reads columns 2 to 14, ending with enabled; the rule id read into ruleId
                    // replaces the method parameter.
                    col = 2; //skip constraintId

                    // enclose rule constraints into an entity
                    ruleId = rs.getInt(col++);
                    entityType = rs.getString(col++);
                    propertyName = rs.getString(col++);
                    operator = rs.getString(col++);
                    value = rs.getString(col++);
                    valueType = rs.getShort(col++);
                    position = rs.getShort(col++);

                    groupId = rs.getInt(col++);
                    thresholdValue = rs.getDouble(col++);
                    unit = rs.getShort(col++);
                    type = rs.getShort(col++);

                    userDefined = rs.getShort(col++);
                    enabled = rs.getShort(col++);

                    // isPMEntity decides which grouping applies to this row: by type through
                    // entityMap, or by group id through previousGroupId.
                    boolean isPMConstraint = isPMEntity(entityType);

                    // For PM rows e is left as the entity from the previous row, which is reused
                    // only when its type matches and the group id has not changed.
                    if (!isPMConstraint) {
                        e = entityMap.get(entityType);
                    }

                    // TODO: entities could be mixed within the result table?
                    if (e == null || !e.getType().equals(entityType) || (isPMConstraint && previousGroupId != groupId)) {
                        // For example, PM rows of one type in groups 1, 1, 2 yield two entities,
                        // while non-PM rows STORAGE, NAS, STORAGE yield two entities with the
                        // third row joining the first through entityMap.
                        e = new ConstraintEntity();
                        e.setType(entityType);
                        e.setConsolidatedConstraints(new ArrayList<ConsolidatedConstraint>());

                        // Entities are added in the order their first row arrives.
                        rule.getEntities().add(e);

                        if (!isPMConstraint) {
                            entityMap.put(entityType, e);
                        }
                    }

                    // populate constraints
                    ConsolidatedConstraint c = new ConsolidatedConstraint();

                    c.setName(propertyName);
                    c.setOperator(operator);
                    // Converts the stored text back to a typed value; a bracketed digit string
                    // stays a String whatever the value type.
                    c.setValue(getPropertyConstraintValue(valueType, value));
                    c.setValueType(valueType);
                    c.setThresholdValue(thresholdValue);
                    c.setUnit(unit);
                    c.setType(type);
                    // Only 1 counts as user-defined; 0 or any other stored value is false.
                    if (userDefined == 1) {
                        c.setUserDefined(true);
                    }
                    else {
                        c.setUserDefined(false);
                    }

                    // Only 1 counts as enabled; any other stored value disables the constraint.
                    if (enabled == 1) {
                        c.setEnabled(true);
                    }
                    else {
                        c.setEnabled(false);
                    }

                    e.getConsolidatedConstraints().add(c);
                    // Updated for every row, PM or not, so the group comparison on the next PM row
                    // is against the group of the row just read.
                    previousGroupId = groupId;
                }

                rs.close();

            } else {
                // A missing or disabled rule is logged and null is returned to the caller.
                if (tracer != null) {
                    tracer.info(className, methodName, "Cannot find rule in database for rule id: " + ruleId);
                }
            }
        }
        catch (SQLException e) {
            // Rethrown unchanged; the finally block still closes the result set and both
            // statements.
            throw e;
        }
        finally {
            try {
                if (rs !=  null) {
                    rs.close();
                }
            }
            catch (SQLException e) {
            }
            try {
                if (ruleStmt !=  null) {
                    ruleStmt.close();
                }
            }
            catch (SQLException e) {
            }

            try {
                if (constraintStmt !=  null) {
                    constraintStmt.close();
                }
            }
            catch (SQLException e) {
            }

        }

        // Null when no enabled rule with this id exists.
        return rule;
    }



    /**
     * This method is used to fetch the list of all the active rules from database.
     */
    public List<Rule> getRules() throws SQLException {
        // -1 selects the queries that cover all rules instead of a single resource.
        return getRules(-1);
    }



    /**
     * This method is used to fetch the list of all the active rules from database for a given toplevelid
     */
    public List<Rule> getRules(int topLevelId) throws SQLException {
        // Definitions must be loaded first: the three merge steps walk this list in order, and
        // each returns at once when it is empty.
        List<Rule> rules = getRuleDefinitions(topLevelId);
        getEntityConstraints(rules, topLevelId);
        getSlidingWindows(rules, topLevelId);
        getSuppressionWindows(rules, topLevelId);

        return rules;
    }

    /**
     * Loads rules using default suppression for a resource, with their constraints but without
     * stored windows, then builds one window per rule from the arguments. When isEnabled is true,
     * isSlidingWindow wins over isSuppressionWindow; with neither flag set, no window is attached.
     * windowInterval is unboxed only when isEnabled and one of the flags is true, so it may be
     * null otherwise. The window unit is not set here.
     */
    public List<Rule> getPMRulesUsingDefaultSuppression(int topLevelId,
            boolean isEnabled, boolean isSlidingWindow,
            boolean isSuppressionWindow, Long windowInterval) throws SQLException {

        List<Rule> rules = getRuleDefinitionsUsingDefaultSuppression(topLevelId);
        getConstraintsUsingDefaultSuppression(rules, topLevelId);

        for (Rule rule : rules) {
            if (isEnabled) {
                // A new TimeWindow per rule, so rules never share one window object.
                TimeWindow tw = new TimeWindow();
                if (isSlidingWindow) {
                    // The sliding window built here is always continuous with one occurrence, and
                    // its interval comes from windowInterval.
                    tw.setContinuous(true);
                    tw.setNumberOccurrences(1);
                    tw.setInterval(windowInterval.intValue());
                    rule.setSlidingWindow(tw);
                } else {
                    if (isSuppressionWindow) {
                        tw.setInterval(windowInterval.intValue());
                        rule.setSuppressionWindow(tw);
                    }
                }
            }
        }
        return rules;
    }

    /**
     * Reads the definition rows for rules with default suppression attached to the resource, in
     * ascending rule id, and marks each one enabled.
     */
    private List<Rule> getRuleDefinitionsUsingDefaultSuppression(int topLevelId) throws SQLException {
        List<Rule> rules = new ArrayList<>();
        // get resource rule policies
        DBPreparedStatement stmt = null;

        DBResultSet rs = null;

        // Used once to bind the parameter, then reset to 1 for each row read.
        int col = 1;

        try {
            stmt = connection.prepareStatement(GET_RULE_DEFINITIONS_USING_DEFAULT_SUPPRESSION);
            stmt.setInt(col, topLevelId);

            rs = stmt.executeQuery();

            while (rs.next()) {
                col = 1;
                Rule rule = new Rule();

                rule.setRuleId(rs.getInt(col++));
                rule.setRulePatternIndex(rs.getShort(col++));
                rule.setConsequenceType(rs.getShort(col++));
                rule.setEntityType(rs.getShort(col++));
                rule.setEntityId(rs.getInt(col++));
                rule.setSuppression_type(rs.getShort(col++));
                // Every loaded rule is marked enabled, since the query already keeps only enabled
                // alerts.
                rule.setEnabled(true); //default value is true
                rules.add(rule);
            }
        }
        catch (SQLException ex) {
            throw ex;
        }
        finally {
            try {
                if (rs != null)
                    rs.close();
            }
            catch (SQLException e) {}

            try {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e) {}
        }
        return rules;
    }

    /**
     * Retrieve all metrics in a computer group that have specified comp type
     */
    public Set<Short> getMetricIdsForGroupCompType(int groupId, short inputCompType) throws SQLException {

        // Walks constraint rows for the group ordered by group_id then rule_id, collecting metric
        // ids from type 10 and 13 rows and the comp type from compType rows for each rule within
        // each constraint group. When both a comp type and at least one metric id are known and
        // the comp type equals inputCompType, those metric ids are added to the result. Example:
        // rows (10, "12"), (compType, "3"), (13, "15") for one rule and group with inputCompType 3
        // add 12 after the second row and 15 after the third, giving {12, 15}.
        final String methodName = "getMetricIdsForGroupCompType";

        // Accumulates matching metric ids over all rules and groups; a duplicate id is stored
        // once.
        Set<Short> allMetricIds = new HashSet<Short>();
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;

        try {

            //columns in result
            //1. rule id
            //2. condition_group_id
            //3. type
            //4. property_name
            //5. value (only used for metrics condition_type = -1)
            int currRuleId = -1;
            short type = -1;
            String propertyName = null;
            String value = null;
            int currConstraintGroupId = -1;
            short compType = -1;

            // Metric ids seen since the last reset within the current rule and constraint group.
            Set<Short> metricIds = new HashSet<Short>();

            stmt = connection.prepareStatement(GET_PM_COMPTYPE_METRIC_IDS_FOR_GROUP);
            // The group id is bound to t_res_attribute.resource_id, so rules attached to that
            // resource are scanned.
            stmt.setInt(1, groupId);

            rs = stmt.executeQuery();

            while(rs.next()) {

                int ruleId = rs.getInt(1);
                int constraintGroupId = rs.getInt(2);
                type = rs.getShort(3);
                propertyName = rs.getString(4);
                value = rs.getString(5);

                //check if processing constraints for a different condition from previous iteration, if so
                //clear metric id and comp type data
                if (ruleId != currRuleId) {

                    // A new rule forgets the previous rule's comp type and pending metric ids.
                    compType = -1;
                    metricIds.clear();
                    currRuleId = ruleId;
                    //do nothing otherwise
                }

                //check if processing constraints for a different constraint condition from previous iteration, if so
                //clear metric id and comp type data
                if (constraintGroupId != currConstraintGroupId) {

                    // A new constraint group likewise starts empty, because rows are sorted by
                    // group before rule and one rule's rows can fall in several groups.
                    compType = -1;
                    metricIds.clear();
                    currConstraintGroupId = constraintGroupId;
                    //do nothing otherwise
                }

                if (type == 10 || type == 13) {

                    if (propertyName != null) {
                        try {
                        // A property name that is not a number is logged and skipped; the other
                        // rows still count.
                        metricIds.add(Short.valueOf(propertyName));
                        }
                        catch(NumberFormatException numEx) { //should never happen
                            if (tracer != null) {
                                tracer.info(className, methodName, "Cannot format a metric id: " + propertyName);
                            }
                        }
                    }
                }
                else if (propertyName.equals("compType")) { //condition_type = -1, metrics and comp type value are stored in separate columns

                    if (value != null) {
                        try {
                            // A value that is not a number is logged and leaves compType at its
                            // previous value, often -1, so no match is reported for the metrics
                            // seen so far.
                            compType = Short.valueOf(value);
                        }
                        catch(NumberFormatException numEx) { //should never happen
                            if (tracer != null) {
                                tracer.info(className, methodName, "Cannot format a comp type: " + value);
                            }
                        }
                    }
                } //nothing if condition_type = -1 and metrics are stored in value column


                //note: it is possible that a condition can have more than 1 condition constraint (e.g., multiplemetrics used in same condition)
                if (compType != -1 && !metricIds.isEmpty()) {

                    //matching comp type found for a set of metrics, add metric ids
                    if (compType == inputCompType) {
                        // After each check, pending metric ids are cleared but compType is kept,
                        // so metric rows that come after the compType row in the same rule and
                        // group are matched against it one by one.
                        allMetricIds.addAll(metricIds);
                    }
                    //reset
                    metricIds.clear();

                }
            }
        }
        catch (SQLException e) {
            throw e;
        }
        finally {
            try {
                if (rs != null)
                    rs.close();
            }
            catch (SQLException e) {}
            try {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e) {}
        }

        return allMetricIds;
    }

    /**
     * Reads enabled rule definitions in ascending rule id, either for all rules or for rules
     * attached to one resource, and marks each one enabled.
     */
    private List<Rule> getRuleDefinitions(int topLevelId) throws SQLException {
        List<Rule> rules = new ArrayList<Rule>();

        DBPreparedStatement stmt = null;
        DBResultSet rs = null;

        try {

            String sql = null;

            // -1 is the sentinel for all rules; any other value is treated as a resource id and
            // bound as the query parameter.
            if (topLevelId == -1) { //get all rules
                sql = GET_RULE_DEFINITIONS_EXCLUDE_DEFAULT_POLICIES_WITHOUT_MEMBER;
            }
            else { //get rules for a given resource and its ancestors
                sql = GET_RULE_DEFINITIONS_FOR_ENTITY;
            }

            stmt = connection.prepareStatement(sql);

            // Only the per-entity query has a placeholder, so the all-rules query is run without
            // any binding.
            if (topLevelId != -1) {
                stmt.setInt(1, topLevelId);
            }

            rs = stmt.executeQuery();

            while (rs.next()) {
                int col = 1;
                Rule rule = new Rule();

                rule.setRuleId(rs.getInt(col++));
                rule.setRulePatternIndex(rs.getShort(col++));
                rule.setConsequenceType(rs.getShort(col++));
                rule.setEntityType(rs.getShort(col++));
                rule.setEntityId(rs.getInt(col++));
                rule.setSuppression_type(rs.getShort(col++));
                // Every loaded rule is marked enabled, since the query already keeps only enabled
                // alerts.
                rule.setEnabled(true); //default value is true
                rules.add(rule);
            }
        }
        catch (SQLException e) {
            throw e;
        }
        finally {
            try {
                if (rs != null)
                    rs.close();
            }
            catch (SQLException e) {}

            try {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e) {}
        }
        return rules;
    }


    /**
     * Chooses the constraint query whose rule set matches the one getRuleDefinitions used for the
     * same topLevelId, then hands the rows to populateConstraints.
     */
    private void getEntityConstraints(List<Rule> rules, int topLevelId) throws SQLException {
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;

        // Returning before the query saves a database round trip and also protects
        // populateConstraints, which reads the first rule from the iterator.
        if (rules.isEmpty()) {
            return;
        }

        try {
            String sql = null;

            if (topLevelId == -1) {
                sql = GET_CONSTRAINTS_FOR_ALERTIDS;
            }
            else {
                sql = GET_CONSTRAINTS_FOR_ENTITY;
            }

            stmt = connection.prepareStatement(sql);

            if (topLevelId != -1) {
                stmt.setInt(1, topLevelId);
            }

            rs = stmt.executeQuery();

            populateConstraints(rules, rs);
        }
        catch (SQLException ex) {
            throw ex;
        }
        finally {
            try {
                if (rs != null)
                    rs.close();
            }
            catch (SQLException e) {}

            try {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e) {}
        }
    }

    /**
     * Merges constraint rows into rules by walking the rule list and the result set together, both
     * in ascending rule id. When a row's rule id differs from the current rule, the iterator moves
     * to the next rule and the same row is tried again through usePrevious. For example, with
     * rules 10 and 20 and rows 10, 10, 20, the third row first misses rule 10, moves to rule 20,
     * and is then added there. setEntities is called only when a matching row arrives.
     */
    private void populateConstraints(List<Rule> rules, DBResultSet rs) throws SQLException {
        boolean usePrevious = false;

        int ruleId = -1;
        String entityType =  null;
        String propertyName =  null;
        String operator =  null;
        String value =  null;
        short valueType =  -1;
        short position =  -1;
        int groupId = -1;
        double thresholdValue = -1;
        short unit = -1;
        short type = -1;
        short userDefined = -1;
        short enabled = -1;

        ConstraintEntity e = null;
        int previousGroupId = 0;

        Map<String, ConstraintEntity> entityMap = new HashMap<String, ConstraintEntity>();

        // Checked after the locals are declared but before the iterator is used; a null or empty
        // list or a null result set leaves every rule unchanged.
        if (rules == null || rules.isEmpty() || rs == null) {
            return;
        }

        // the code below assumes that one rule can only have one entity type per group, that is
        // one can't do
        // select * from t_rule_constraint where rule_id = 10
        // +-------------+---------+--------------+------------------------+----------+---------+------------+----------+----------+-----------------+------+------+--------------+
        // | CONSTRAINT_ID | RULE_ID | ENTITY_TYPE | PROPERTY_NAME | OPERATOR | VALUE | VALUE_TYPE | POSITION | GROUP_ID | THRESHOLD_VALUE | UNIT | TYPE | USER_DEFINED |
        // +-------------+---------+--------------+------------------------+----------+---------+------------+----------+----------+-----------------+------+------+--------------+
        // | 10 | 10 | STORAGE | totalCapacity | > | 0 | 3 | 0 | 0 | 90.0 | 2 | -1 | 0 |
        // | 11 | 10 | STORAGE | availCapacity | < | 0 | 3 | 0 | 0 | 75.0 | 2 | -1 | 0 |
        // | 12 | 10 | NAS | totalCapacity | > | 0 | 3 | 0 | 0 | 90.0 | 2 | -1 | 0 |
        // | 13 | 10 | NAS | availCapacity | < | 0 | 3 | 0 | 0 | 75.0 | 2 | -1 | 0 |
        // +-------------+---------+--------------+------------------------+----------+---------+------------+----------+----------+-----------------+------+------+--------------+
        //
        // ALT: We could change this code because PM allows multiple entity types within one group.
        // Include previousGroupId in checking logic if one condition can have different entity type rows within one group

        Iterator<Rule> ruleIter = rules.iterator();

        // Safe to call once because the list was just checked to be non-empty.
        Rule r = ruleIter.next();

        // When usePrevious is true the current row is examined again without calling next, so a
        // row that ended the previous rule is not lost.
        while (usePrevious || rs.next()) {

            // Columns are read only for a fresh row; a reused row keeps the values already in the
            // locals.
            if (!usePrevious) {
                int col = 2; //skip constraintId

                // enclose rule constraints into an entity
                ruleId = rs.getInt(col++);
                entityType = rs.getString(col++);
                propertyName = rs.getString(col++);
                operator = rs.getString(col++);
                value = rs.getString(col++);
                valueType = rs.getShort(col++);
                position = rs.getShort(col++);

                groupId = rs.getInt(col++);
                thresholdValue = rs.getDouble(col++);
                unit = rs.getShort(col++);
                type = rs.getShort(col++);

                userDefined = rs.getShort(col++);
                enabled = rs.getShort(col++);
            }

            // locate the first rule that matches this constraint
            // this process is optimized based on the assumption that both the rules and the entity rows are sorted by rule id
            // Supports both the grouping logic of PM Entities and the multiple types within same group from PM
            if (ruleId == r.getRuleId()) {

                // The first matching row of each rule creates its entity list and clears
                // entityMap, so type lookups never return an entity of an earlier rule.
                if (r.getEntities() == null) {
                    r.setEntities(new ArrayList<ConstraintEntity>());
                    entityMap.clear();
                }

                // isPMEntity decides which grouping applies: by type through entityMap for non-PM
                // rows, by group id through previousGroupId for PM rows.
                boolean isPMConstraint = isPMEntity(entityType);

                // PM rows skip the map and reuse the entity from the previous row only when its
                // type and group id both match.
                if (!isPMConstraint) {

                    // TODO: if rules are guaranteed to be in the same order, we could just use
                    // an index to pick the rule up
                    e = entityMap.get(entityType);
                }

                // A new entity is started when there is none yet, when the type changes, or when a
                // PM row's group id differs from the previous row's.
                if (e == null || !e.getType().equals(entityType) || (isPMConstraint && previousGroupId != groupId)) {
                    e = new ConstraintEntity();
                    e.setType(entityType);
                    e.setConsolidatedConstraints(new ArrayList<ConsolidatedConstraint>());

                    // Entities are appended in the order their first row arrives.
                    r.getEntities().add(e);

                    if (!isPMConstraint) {
                        entityMap.put(entityType, e);
                    }
                }

                // populate constraints for a given rule
                ConsolidatedConstraint c = new ConsolidatedConstraint();

                c.setName(propertyName);
                c.setOperator(operator);
                // Converts the stored text back to a typed value; a bracketed digit string stays a
                // String whatever the value type.
                c.setValue(getPropertyConstraintValue(valueType, value));
                c.setValueType(valueType);
                c.setThresholdValue(thresholdValue);
                c.setUnit(unit);
                c.setType(type);
                // Only 1 counts as user-defined; 0 or any other stored value is false.
                if (userDefined == 1) {
                    c.setUserDefined(true);
                }
                else {
                    c.setUserDefined(false);
                }

                // Only 1 counts as enabled; any other stored value disables the constraint.
                if (enabled == 1) {
                    c.setEnabled(true);
                }
                else {
                    c.setEnabled(false);
                }

                e.getConsolidatedConstraints().add(c);
                // Set after each matched row so the next PM row is compared with this row's group.
                previousGroupId = groupId;

                // This row has been consumed, so the next pass reads a new row.
                usePrevious =  false;
            }
            else {
                // In the case of PM entities, this could allow multiple constraints in one condition to end up in different groups
                previousGroupId = 0;

                // keep the current row for the next rule
                usePrevious = true;

                // move on to the next rule if we are not at the end of the rules
                if (!ruleIter.hasNext()) {
                    // Leaving the loop here skips the remaining rows, since no rule is left to
                    // attach them to.
                    break;
                }
                else {
                    // e is reset so a PM row of the new rule cannot join an entity of the previous
                    // rule.
                    r = ruleIter.next();
                    e = null;
                }
            }
        }
    }

    /**
     * True only when AttrConstants.pmDevtypeLookup maps the name to a non-null value; a name
     * missing from the lookup is treated as non-PM.
     */
    public static boolean isPMEntity(String entityName) {
        if (AttrConstants.pmDevtypeLookup.get(entityName) != null ) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Loads constraints for rules with default suppression attached to the resource and merges
     * them into the list through populateConstraints. An empty list returns before any query is
     * run.
     */
    private void getConstraintsUsingDefaultSuppression(List<Rule> rules, int topLevelId) throws SQLException {

        DBPreparedStatement stmt = null;
        DBResultSet rs = null;

        int col = 1;

        if (rules.isEmpty()) {
            return;
        }

        try {
            stmt = connection.prepareStatement(GET_CONSTRAINTS_USING_DEFAULT_SUPPRESSION);
            stmt.setInt(col, topLevelId);

            rs = stmt.executeQuery();
            populateConstraints(rules, rs);
        }
        catch (SQLException ex) {
            throw ex;
        }
        finally {


            try {
                if (rs != null)
                    rs.close();
            }
            catch (SQLException e) {}

            try {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e) {}
        }
    }


    /**
     * Attaches at most one sliding window per rule by walking the rule list and the window rows
     * together in ascending rule id. A row with a smaller id than the current rule is skipped, a
     * larger one advances the rule and is tried again, and a matching one is attached. For
     * example, with rules 10, 20, 30 and rows 5, 20, 30: row 5 is skipped, row 20 advances past 10
     * and then matches, and row 30 advances and matches. If a rule has several rows, the last one
     * is kept.
     */
    private void getSlidingWindows(List<Rule> rules, int topLevelId) throws SQLException {
        DBPreparedStatement stmt =  null;
        DBResultSet rs = null;
        // True when the current row must be checked again against the next rule without reading a
        // new row.
        boolean usePrevious =  false;

        int interval =  -1;
        short isContinuous = -1;
        int numberOccurrance = -1;
        int ruleId =  -1;
        short unit = -1;


        // An empty list returns before any query and before ruleIter.next would fail.
        if (rules.isEmpty()) {
            return;
        }

        Iterator<Rule> ruleIter = rules.iterator();

        // Safe because the list was just checked to be non-empty.
        Rule r = ruleIter.next();

        // Assumed that WS sorted by rule id (rule.getRuleId())
        try {

            String sql = null;

            // -1 selects all enabled windows; any other value is bound as the resource id.
            if (topLevelId == -1) {
                sql = GET_SLIDING_WINDOWS;
            }
            else {
                sql = GET_SLIDING_WINDOWS_FOR_ENTITY;
            }

            stmt = connection.prepareStatement(sql);

            if (topLevelId != -1) {
                stmt.setInt(1, topLevelId);
            }

            rs = stmt.executeQuery();

            // A reused row is not read again, so the locals keep the values from the earlier pass.
            while (usePrevious || rs.next()) {

                if (!usePrevious) {
                    // Column 1 holds the window id; the remaining five columns are read in query
                    // order.
                    int col =  2; //skip slidingWindowId
                    interval =  rs.getInt(col++);
                    isContinuous = rs.getShort(col++);
                    numberOccurrance = rs.getInt(col++);
                    ruleId = rs.getInt(col++);
                    unit = rs.getShort(col++);
                }

                // locate the first rule that matches this constraint
                if (ruleId == r.getRuleId()) {
                    // A new TimeWindow is built per matching row, so rules never share a window
                    // object.
                    TimeWindow sl =  new TimeWindow();
                    // Any nonzero stored flag counts as continuous.
                    sl.setContinuous(isContinuous != 0);
                    sl.setInterval(interval);
                    sl.setUnit(unit);
                    sl.setNumberOccurrences(numberOccurrance);

                    r.setSlidingWindow(sl);
                    usePrevious =  false;
                }
                else if (ruleId < r.getRuleId()) {
                    // this row belongs to a rule that is not in the list, so it is skipped
                    usePrevious =  false;
                }
                else {
                    // The row belongs to a later rule, so it is kept for the next pass instead of
                    // being dropped.
                    usePrevious =  true;

                    // go to next rule
                    if (ruleIter.hasNext()) {
                        r = ruleIter.next();
                    }
                    else {
                        // No rules remain for this or any later row; returning from inside try
                        // still runs the finally block, which closes rs and stmt.
                        return;
                    }
                }
            }

        }
        catch (SQLException e) {
            throw e;
        }
        finally {
            try {
                if (rs !=  null) {
                    rs.close();
                }
            }
            catch (SQLException e) {
            }

            try {
                if (stmt !=  null) {
                    stmt.close();
                }
            }
            catch (SQLException e) {
            }
        }
    }

    /**
     * Attaches at most one suppression window per rule using the same ordered walk as
     * getSlidingWindows: rows with smaller ids are skipped, larger ids advance the rule and are
     * tried again, and the last matching row wins. Suppression rows have no occurrence count, so
     * the window's occurrence count is not set here.
     */
    private void getSuppressionWindows(List<Rule> rules, int topLevelId) throws SQLException {
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        // True when the current row must be checked again against the next rule without reading a
        // new row.
        boolean usePrevious =  false;

        int interval =  -1;
        short isContinuous =  -1;
        int ruleId =  -1;
        short unit = -1;

        // An empty list returns before any query and before ruleIter.next would fail.
        if (rules.isEmpty()) {
            return;
        }

        Iterator<Rule> ruleIter = rules.iterator();

        Rule r = ruleIter.next();

        // Assumed that WS sorted by rule id (rule.getRuleId())
        try {

            String sql = null;

            // -1 selects all enabled windows; any other value is bound as the resource id.
            if (topLevelId == -1) {
                sql = GET_SUPPRESSION_WINDOWS;
            }
            else {
                sql = GET_SUPPRESSION_WINDOWS_FOR_ENTITY;
            }

            stmt = connection.prepareStatement(sql);

            if (topLevelId != -1) {
                stmt.setInt(1, topLevelId);
            }

            rs = stmt.executeQuery();

            while (usePrevious || rs.next()) {

                if (!usePrevious) {
                    // Column 1 holds the window id; the remaining four columns are read in query
                    // order.
                    int col =  2; //skip suppressionWindowId
                    interval =  rs.getInt(col++);
                    isContinuous =  rs.getShort(col++);
                    ruleId = rs.getInt(col++);
                    unit = rs.getShort(col++);
                }

                // locate the first rule that matches this constraint
                if (ruleId == r.getRuleId()) {
                    // A new window object is built per matching row.
                    TimeWindow w = new TimeWindow();
                    w.setContinuous(isContinuous != 0);
                    w.setInterval(interval);
                    w.setUnit(unit);
                    r.setSuppressionWindow(w);

                    usePrevious =  false;
                }
                else if (ruleId < r.getRuleId()) {
                    // this row belongs to a rule that is not in the list, so it is skipped
                    usePrevious =  false;
                }
                else {
                    // The row belongs to a later rule, so it is kept for the next pass instead of
                    // being dropped.
                    usePrevious =  true;

                    // go to next rule
                    if (ruleIter.hasNext()) {
                        r = ruleIter.next();
                    }
                    else {
                        // Returning inside try still runs the finally block, which closes rs and
                        // stmt.
                        return;
                    }
                }
            }

        }
        catch (SQLException e) {
            throw e;
        }
        finally {
            try {
                if (rs !=  null) {
                    rs.close();
                }
            }
            catch (SQLException e) {
            }

            try {
                if (stmt !=  null) {
                    stmt.close();
                }
            }
            catch (SQLException e) {
            }
        }
    }

    /**
     * Converts the stored text of a constraint value into a typed object chosen by valueType. Null
     * or empty text gives null. For types 0 to 5, text that does not parse throws
     * NumberFormatException, which is unchecked and so passes through getRule and
     * populateConstraints to their callers. Any type not listed falls to the default and is
     * returned as a String.
     */
    private Object getPropertyConstraintValue(int valueType, String value) {
        Object obj =  null;

        final String methodName =  "getPropertyConstraintValue";

        if (value == null || value.isEmpty()) {
            return null;
        }

        // HACK: Metrics values would be stored along with property constraint values
        if (value.matches("\\[\\d+\\]")) {
            valueType =  7;
        }

        switch (valueType) {
        case 0: // byte
            obj =  Byte.valueOf(value);
            break;

        case 1: // short
            obj =  Short.valueOf(value);
            break;

        case 2: // integer
            obj =  Integer.valueOf(value);
            break;

        case 3: // long
            obj =  Long.valueOf(value);
            break;

        case 4: // float
            obj =  Float.valueOf(value);
            break;

        case 5: // double
            obj =  Double.valueOf(value);
            break;

        case 6: // boolean stored as a number
            try {
                // Parsed as a short first: "0" gives false and any other number gives true, for
                // example "7" gives true.
                obj =  Short.valueOf(value);

                if ((Short) obj == 0) {
                    obj =  Boolean.FALSE;
                }
                else {
                    obj =  Boolean.TRUE;
                }
            }
            catch (NumberFormatException nfe) {
                if (tracer != null) {
                    tracer.info(className, "getPropertyConstraintValue", "*** Error: value type boolean exception, setting constraint value to false");
                }
                // Text that is not a number, such as "yes", is logged and becomes false instead of
                // failing the whole load.
                obj =  Boolean.FALSE;
            }
            break;

        case 7:
            // Returns the text unchanged as a String.
            obj =  value.isEmpty()?  null : String.valueOf(value);
            break;

        default:
            obj =  String.valueOf(value);
            break;
        }

        return obj;
    }


    /**
     * Returns the alert id of the first alert with this name whose rule has this entity id, or -1
     * when none matches. SQLException is not caught here, so it reaches the caller after the
     * finally block closes the result set and statement.
     */
    public int getAlertIdByNameAndResource(String name, long entityId) throws Exception {
        DBPreparedStatement stmt =  null;
        DBResultSet rs = null;
        int alertId = -1;

        try {
            stmt = connection.prepareStatement(GET_ALERT_ID_BY_NAME_AND_RESOURCE);
            stmt.setString(1, name);
            // Bound as a long, while insertRule writes entity_id with setInt.
            stmt.setLong(2, entityId);

            rs = stmt.executeQuery();


            if (rs.next()) {
                alertId = rs.getInt(1);
            }

        }
        finally {
            try {
                if (rs !=  null) {
                    rs.close();
                }
            }
            catch (SQLException e) {
            }

            try {
                if (stmt !=  null) {
                    stmt.close();
                }
            }
            catch (SQLException e) {
            }
        }

        return alertId;
    }

    /**
     * Returns the subsystem type of each row found for the group in the relationship table mapped
     * to elementType. An element type with no mapped table gives an empty list. Any exception is
     * logged, if a tracer is set, and swallowed, so the caller receives whatever rows were read
     * before the failure, possibly none, and cannot tell that case from a normal empty result.
     */
    public ArrayList<Short> getRelatedSubsystemTypes(int groupId, short elementType) {
        final String methodName =  "getRelatedSubsystemTypes";

        ArrayList<Short> ssTypes = new ArrayList<Short>();

        // The table name comes only from the GroupManagerUtil map, never from the caller, and is
        // joined into the SQL text below.
        String tableName = GroupManagerUtil.pmElementTypeToRelationshipTable.get(elementType);

        if (tableName == null) {

            if (tracer != null) {
                tracer.info(className, methodName, "Relationship table not found for elementType  "
                        + elementType);
            }

            return ssTypes;
        }

        // The statement is assembled from GroupManagerUtil's prefix and join text around the table
        // name; the code binds a single parameter, groupId.
        String sql = GroupManagerUtil.SELECT_SS_TYPE + tableName + GroupManagerUtil.RELATIONSHIP_JOIN_ON;

        DBPreparedStatement ps = null;
        DBResultSet rs = null;

        try {
            ps = connection.prepareStatement(sql);
            ps.setInt(1, groupId);

            rs = ps.executeQuery();

            while (rs.next()) {
                // Each value is read from column 1 as a short; duplicates are kept, in the order
                // the database returns them.
                ssTypes.add(rs.getShort(1));
            }
        }
        catch (Exception e) {

            if (tracer != null) {
                // A new formatter is created on each failure and used only to timestamp the log
                // message.
                SimpleDateFormat sDateFormat = new SimpleDateFormat("dd-M-yyyy hh:mm:ss", Locale.ENGLISH);
                String text = "Exception in thread " + Thread.currentThread().getName() + " at timestamp: " + sDateFormat.format(Long.valueOf(System.currentTimeMillis()));
                tracer.error(className, methodName, text, e);
            }
        }
        finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            }
            catch (SQLException e1) {
            }
            try {
                if (ps != null) {
                    ps.close();
                }
            }
            catch (SQLException e1) {
            }
        }
        return ssTypes;
    }

    /**
     * Sets enabled to 0 and archived to 1 on the alert definitions with the given ids. A null or
     * empty list returns before any SQL is built. This method does not call commit, so the change
     * is committed only by the connection's own commit settings or a later commit on the same
     * connection.
     */
    public void disableAlerts(List<Integer> invalidAlertIds) throws Exception {
        if (invalidAlertIds ==  null || invalidAlertIds.isEmpty())
            return;

        StringBuilder ids = new StringBuilder();

        // Builds the id list with ", " between entries, for example ids 4, 9 and 12 become "4, 9,
        // 12".
        for (Integer id : invalidAlertIds) {
            if (ids.length() != 0) {
                ids.append(", ").append(id);
            }
            else {
                ids.append(id);
            }
        }

        // Produces "update t_alert_definition set enabled=0, archived=1 where alert_id in (4, 9,
        // 12)" for the example above.
        StringBuilder sql = new StringBuilder(DISABLE_ALERT_DEFINITIONS)
        .append("(").append(ids.toString()).append(")");


        DBPreparedStatement stmt = null;

        try {
            stmt = connection.prepareStatement(sql.toString());

            // Runs once with no bound parameters, since the ids are already part of the statement
            // text.
            stmt.executeUpdate();

        }
        finally {
            // A close failure is ignored, so it cannot replace an exception thrown by
            // executeUpdate.
            if (stmt !=  null) {
                try {
                    stmt.close();
                }
                catch (SQLException e) {
                }
            }
        }
    }
}
