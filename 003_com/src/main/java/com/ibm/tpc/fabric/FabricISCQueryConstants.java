/*
 * Holds SQL text as string constants, all built from literals and earlier constants, so each is a
 * compile-time constant. Callers assemble trunk and ISL listings from a SELECT list plus a
 * FROM-and-WHERE block; the fabric-ID variants add one '?' parameter. The fragments share fixed
 * table aliases: T for the trunk, SW1 and SW2 for the two switches, F, F2S and F2S2 for fabrics
 * and switch-to-fabric rows, and P1, P2 and P2P for ports and their link. A select list therefore
 * works only with a join block that defines every alias it names. Most filters require each chain
 * of DETECTABLE flags to be all 1 or all 0.
 */
package com.ibm.tpc.fabric;

/**
 * Has only public static final strings and no methods or instance state, so nothing here needs
 * creating or ordering at run time.
 */
public class FabricISCQueryConstants {
    
     // Mapping between switches and fabrics, including NPV switches.
    public static final String FABRIC2SWITCH = " SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ";
    /**
     * Requires an SW1 alias already in the FROM clause. UNION removes identical rows that appear
     * in both the table and the view. Because both joins are inner, a switch with no fabric row
     * drops out of the result.
     */
    public static final String JOIN_FABRIC_ON_SWITCH = " INNER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN INNER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN ";
    /**
     * The outer-join form of the fabric join keeps switches without a fabric, with every F2S and F
     * column NULL. Conditions such as SW1_IS_NPV rely on those NULLs.
     */
    public static final String LEFT_JOIN_FABRIC_ON_SWITCH = " LEFT OUTER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN ";

    /**
     * Needs P1 and P2 in scope. The joins are outer so that a port whose BLADE_ID matches no blade
     * still yields its row, with SWBLD1.SLOT or SWBLD2.SLOT NULL.
     */
    public static final String LEFT_JOIN_BLADES_ON_PORTS = " LEFT OUTER JOIN T_RES_SWITCH_BLADE SWBLD1 ON SWBLD1.SWITCH_BLADE_ID = P1.BLADE_ID "
            + " LEFT OUTER JOIN T_RES_SWITCH_BLADE SWBLD2 ON SWBLD2.SWITCH_BLADE_ID = P2.BLADE_ID ";
    
    /**
     * SW1 matches the trunk's SWITCH1_WWN directly or through PARENT_SWITCH_WWN, so one trunk row
     * can expand to several SW1 rows. F2S2 takes switches other than SW1 that are either the
     * trunk's SWITCH2_WWN or in SW1's fabric. SW2 then has four alternatives: a mode 3 switch by
     * WWN alone; an exact WWN inside F2S2 when the fabric is NULL or physical; a child of
     * SWITCH2_WWN inside F2S2 when IS_PHYSICAL is 0; or an exact WWN with one specific
     * SWITCH_DATA_SOURCE_TYPE when IS_PHYSICAL is 0.
     */
    public static final String JOIN_SW1_LEFT_JOIN_SW2_ON_TRUNK = 
              " INNER JOIN T_RES_SWITCH AS SW1 ON (SW1.SWITCH_WWN = T.SWITCH1_WWN OR SW1.PARENT_SWITCH_WWN = T.SWITCH1_WWN) "
            + " LEFT OUTER JOIN T_RES_FABRIC2SWITCH F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN "
            + " LEFT OUTER JOIN T_RES_FABRIC2SWITCH F2S2 ON ((F2S2.SWITCH_WWN = T.SWITCH2_WWN OR F2S2.FABRIC_WWN = F.FABRIC_WWN) AND F2S2.SWITCH_WWN <> SW1.SWITCH_WWN) "
            + " LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON ( "
            + " \t(SW2.SWITCH_WWN = T.SWITCH2_WWN AND SW2.MODE = 3) OR "
            + "\t\t(SW2.SWITCH_WWN = T.SWITCH2_WWN AND SW2.SWITCH_WWN = F2S2.SWITCH_WWN AND " 
            + " \t\t(F.IS_PHYSICAL IS NULL OR F.IS_PHYSICAL = 1)) OR "
            + "\t\t(SW2.PARENT_SWITCH_WWN = T.SWITCH2_WWN AND SW2.SWITCH_WWN = F2S2.SWITCH_WWN AND " 
            + " \t\tF.IS_PHYSICAL = 0) OR "
            + "\t\t(SW2.SWITCH_WWN = T.SWITCH2_WWN AND SW2.SWITCH_DATA_SOURCE_TYPE = 'brocade_rest' AND F.IS_PHYSICAL = 0))" ;
    
    /**
     * Same text as JOIN_SW1_LEFT_JOIN_SW2_ON_TRUNK, except for one '?' that the caller binds to
     * the fabric ID. The '?' sits in the ON clause of an outer join. An SW1 mapped to another
     * fabric therefore keeps its row with F NULL, and the DETECTABLE tests in the WHERE clause
     * decide what survives.
     */
    public static final String JOIN_SW1_LEFT_JOIN_SW2_ON_TRUNK_FOR_FABRIC_ID = 
              " INNER JOIN T_RES_SWITCH AS SW1 ON (SW1.SWITCH_WWN = T.SWITCH1_WWN OR SW1.PARENT_SWITCH_WWN = T.SWITCH1_WWN) "
            + " LEFT OUTER JOIN T_RES_FABRIC2SWITCH F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN AND F.FABRIC_ID = ? "
            + " LEFT OUTER JOIN T_RES_FABRIC2SWITCH F2S2 ON ((F2S2.SWITCH_WWN = T.SWITCH2_WWN OR F2S2.FABRIC_WWN = F.FABRIC_WWN) AND F2S2.SWITCH_WWN <> SW1.SWITCH_WWN) "
            + " LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON ( "
            + " \t(SW2.SWITCH_WWN = T.SWITCH2_WWN AND SW2.MODE = 3) OR "
            + "\t\t(SW2.SWITCH_WWN = T.SWITCH2_WWN AND SW2.SWITCH_WWN = F2S2.SWITCH_WWN AND " 
            + " \t\t(F.IS_PHYSICAL IS NULL OR F.IS_PHYSICAL = 1)) OR "
            + "\t\t(SW2.PARENT_SWITCH_WWN = T.SWITCH2_WWN AND SW2.SWITCH_WWN = F2S2.SWITCH_WWN AND " 
            + " \t\tF.IS_PHYSICAL = 0) OR "
            + "\t\t(SW2.SWITCH_WWN = T.SWITCH2_WWN AND SW2.SWITCH_DATA_SOURCE_TYPE = 'brocade_rest' AND F.IS_PHYSICAL = 0))" ;
    
    
    /**
     * S2P first joins every port of SW1. P1 then keeps only the port belonging to this trunk. P2P
     * is matched through PORT_ID1 with the same DETECTABLE as P1. P2 must be P2P's other port,
     * must sit on SW2 and must carry the same TRUNK_ID. Because all joins are outer, unmatched
     * steps leave NULLs, which IS_VALID_TRUNK_SCENARIO later checks.
     */
    public static final String LEFT_JOIN_PORTS_ON_SWITCHES_FOR_TRUNK = 
              " LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P ON S2P.SWITCH_WWN = SW1.SWITCH_WWN "
            + " LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P2 ON S2P2.SWITCH_WWN = SW2.SWITCH_WWN " 
            + " LEFT OUTER JOIN T_RES_PORT AS P1 ON (P1.PORT_ID = S2P.PORT_ID AND P1.TRUNK_ID = T.TRUNK_ID) "
            + " LEFT OUTER JOIN T_VIEW_PORT2PORT AS P2P ON (P2P.PORT_ID1 = P1.PORT_ID AND P2P.DETECTABLE = P1.DETECTABLE) "
            + " LEFT OUTER JOIN T_RES_PORT AS P2 ON (P2.PORT_ID = P2P.PORT_ID2 AND P2.PORT_ID = S2P2.PORT_ID AND P2.TRUNK_ID = T.TRUNK_ID) ";
    
    /**
     * All joins here are inner, so a row exists only when SW1 has a fabric and some switch in that
     * same fabric is either the trunk's SWITCH2_WWN or a child of it. Several such children give
     * several SW2 rows for one trunk.
     */
    public static final String JOIN_SW1_INNER_JOIN_SW2_ON_TRUNK =
              " INNER JOIN T_RES_SWITCH AS SW1 ON (SW1.SWITCH_WWN = T.SWITCH1_WWN OR SW1.PARENT_SWITCH_WWN = T.SWITCH1_WWN)"
            + " INNER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN" 
            + " INNER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN " 
            + " INNER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) AS F2S2 ON (F2S2.FABRIC_WWN = F.FABRIC_WWN AND "
            + " \t(F2S2.SWITCH_WWN = T.SWITCH2_WWN OR F2S2.SWITCH_WWN IN ( "
            + "  \t\tSELECT SWITCH_WWN FROM T_RES_SWITCH WHERE PARENT_SWITCH_WWN = T.SWITCH2_WWN)))" 
            + " INNER JOIN T_RES_SWITCH AS SW2 ON SW2.SWITCH_WWN = F2S2.SWITCH_WWN" ;

    
    /**
     * Starts from an existing P1 alias and finds its owning switch as SW1. The fabric joins are
     * outer, so a port on a switch without a fabric keeps its row with F NULL.
     */
    public static final String JOIN_FABRIC2SWITCH_ON_PORT = 
              "   INNER JOIN T_RES_SWITCH2PORT S2P1 ON S2P1.PORT_ID = P1.PORT_ID "
            + " INNER JOIN T_RES_SWITCH SW1 ON SW1.SWITCH_WWN = S2P1.SWITCH_WWN "
            + " LEFT OUTER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN"  
            + " LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN "; 
            
    /**
     * Produces the set of misconfigured trunk IDs among types 4, 5 and 7. The first branch takes
     * trunks that no port references at all, using MINUS. The second branch takes trunks with at
     * least one port of matching DETECTABLE that is listed in T_VIEW_SWITCH_PORT_NOT_IN_TRUNK, or
     * whose links all have DETECTABLE 0. A port with no links gives MAX NULL, which fails the '=
     * 0' test. The outer join leaves TRUNK_IN_MISCONFIG.TRUNK_ID NULL for every other trunk.
     */
    public static final String LEFT_JOIN_TRUNK_IN_MISCONFIG  =
              " LEFT OUTER JOIN " 
            + "     (SELECT TRUNK_ID "
            + "     FROM T_RES_FABRIC_TRUNK T "
            + "     WHERE T.TYPE IN (4,5,7) "
            + "      minus ( SELECT DISTINCT TRUNK_ID FROM T_RES_PORT WHERE TRUNK_ID IS NOT NULL) "
            + "      UNION "
            + "     SELECT T.TRUNK_ID " 
            + "     FROM T_RES_FABRIC_TRUNK T "
            + "          INNER JOIN T_RES_PORT P ON T.TRUNK_ID = P.TRUNK_ID and T.DETECTABLE = P.DETECTABLE "
            + "           INNER JOIN T_VIEW_SWITCH_PORT_NOT_IN_TRUNK PORT_NOT_IN_TRUNK ON P.PORT_ID = PORT_NOT_IN_TRUNK.PORT_ID OR "
            + "                      (SELECT MAX(DETECTABLE) FROM T_RES_PORT2PORT P2P2 WHERE (P2P2.PORT_ID1 = P.PORT_ID OR P2P2.PORT_ID2 = P.PORT_ID)) = 0 " 
            + "     WHERE  T.TYPE IN (4,5,7) " 
            + "     GROUP BY T.TRUNK_ID HAVING COUNT(P.PORT_ID)  > 0 " 
            + " ) AS TRUNK_IN_MISCONFIG ON TRUNK_IN_MISCONFIG.TRUNK_ID = T.TRUNK_ID " ; 
        
    /**
     * Needs SW1, F2S and F in scope. When they come from outer joins and the fabric is missing,
     * NULL = 1 is unknown, so the whole test fails.
     */
    public static final String SW1_TO_FABRIC_DETECTABLE = " SW1.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1";
    /**
     * The undetectable mirror of SW1_TO_FABRIC_DETECTABLE. A missing fabric fails this test as
     * well, because NULL = 0 is not true.
     */
    public static final String SW1_TO_FABRIC_UNDETECTABLE = " SW1.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0";

    /**
     * Extends the SW1-to-fabric chain with the trunk's own flag. A detectable trunk on an
     * undetectable switch fails both this form and the undetectable form.
     */
    public static final String TRUNK_TO_FABRIC_DETECTABLE = 
              " SW1.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1 AND T.DETECTABLE = 1 ";
    /**
     * All four flags must be 0. For example, SW1 0, F2S 0, F 0 and T 1 matches neither this nor
     * TRUNK_TO_FABRIC_DETECTABLE.
     */
    public static final String TRUNK_TO_FABRIC_UNDETECTABLE = 
              " SW1.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0 AND T.DETECTABLE = 0 ";

    /**
     * Can be true only after outer fabric joins find no mapping for SW1: both fabric columns must
     * be NULL and SW1.MODE must be 3. Its ANDs have no outer parentheses, which is safe only
     * because callers combine it with AND.
     */
    public static final String SW1_IS_NPV = " F2S.FABRIC_WWN IS NULL AND F.FABRIC_ID IS NULL AND SW1.MODE = 3 ";
    /**
     * Adds to SW1_IS_NPV that SW1 and the trunk share one detectability. This branch ignores
     * F.DETECTABLE because F is NULL here.
     */
    public static final String TRUNK_TO_NPV_SWITCH =
              SW1_IS_NPV + " AND (  (SW1.DETECTABLE = 0 AND T.DETECTABLE = 0) OR "
            + "(SW1.DETECTABLE = 1 AND T.DETECTABLE = 1)) ";
    
    /**
     * Type 4 and 7 trunks always pass. Types 0, 1, 2 and 5 pass only with a resolved SW2 whose ID
     * is above 0 and with both P1 and P2 found. Types 2 and 5 also pass when SW2 is missing and
     * SW1 has mode 3. For example, type 1 with P2 NULL fails. The ORs are not wrapped, so every
     * caller encloses this text in parentheses before ANDing it.
     */
    public static final String IS_VALID_TRUNK_SCENARIO = 
              " T.TYPE IN (4,7) "
            + " \tOR (T.TYPE IN (0,1,2,5) AND SW2.SWITCH_ID IS NOT NULL AND SW2.SWITCH_ID > 0 " 
            + "\t\t\tAND P1.PORT_ID IS NOT NULL AND P2.PORT_ID IS NOT NULL) "
            + " \tOR (T.TYPE IN (2,5) AND SW2.SWITCH_ID IS NULL AND SW1.MODE = 3) ";
    
    /**
     * Keeps trunks of types 4, 5 and 7 whose detectability matches the SW1-to-fabric chain, or
     * that meet the mode 3 case. It also requires that no port with the trunk's DETECTABLE
     * references the trunk. The TRUNK_ID IS NOT NULL filter matters: NOT IN against a set
     * containing NULL is never true, which would drop every trunk.
     */
    public static final String WHERE_EMPTY_TRUNK = 
              " ((" + SW1_TO_FABRIC_DETECTABLE + " AND T.DETECTABLE = 1 )  OR "
            + "       (" + SW1_TO_FABRIC_UNDETECTABLE + " AND T.DETECTABLE = 0 ) OR " 
            + "       (" + TRUNK_TO_NPV_SWITCH + "))"
            + "      \tAND T.TRUNK_ID NOT IN (SELECT DISTINCT P.TRUNK_ID FROM T_RES_PORT P WHERE TRUNK_ID IS NOT NULL AND P.DETECTABLE = T.DETECTABLE)"
            + "\t\t\tAND T.TYPE IN (4,5,7) ";

    // Both end points of the ISL are either detectable or undetectable.
    public static final String WHERE_ISL_NOT_IN_TRUNK = 
              "       ((" + SW1_TO_FABRIC_DETECTABLE + " AND (F2S2.DETECTABLE IS NULL OR F2S2.DETECTABLE = 1) "
            + "                AND (SW2.DETECTABLE IS NULL OR SW2.DETECTABLE = 1) AND S2P1.DETECTABLE = 1 "
            + "                AND (S2P2.DETECTABLE IS NULL OR S2P2.DETECTABLE = 1) AND P2P.DETECTABLE = 1 AND P1.DETECTABLE = 1 "
            + " \t\t\t   AND (P2.DETECTABLE IS NULL OR P2.DETECTABLE = 1)) OR "
            + " \t        (" + SW1_TO_FABRIC_UNDETECTABLE + " AND (F2S2.DETECTABLE IS NULL OR F2S2.DETECTABLE = 0) "
            + "                AND (SW2.DETECTABLE IS NULL OR SW2.DETECTABLE = 0) AND S2P1.DETECTABLE = 0 "
            + "                AND (S2P2.DETECTABLE IS NULL OR S2P2.DETECTABLE = 0) AND P2P.DETECTABLE = 0 AND P1.DETECTABLE = 0 "
            + " \t\t\t   AND (P2.DETECTABLE IS NULL OR P2.DETECTABLE = 0))) "
            
             // Somtimes the ISL is in the trunk, but the trunk is not detectable. 
             // In this case, the desired result is (PORT_NOT_IN_TRUNK.PORT_ID IS NOT NULL AND PORT_NOT_IN_TRUNK2.PORT_ID IS NOT NULL)        
            + "\t\t AND "
            + "\t    ((PORT_NOT_IN_TRUNK.PORT_ID IS NOT NULL AND PORT_NOT_IN_TRUNK2.PORT_ID IS NOT NULL) OR"
            + "\t      ((P1.TYPE = 14 OR P1.TYPE = 18001 OR " 
            + " \t\t\t(SW1.DETECTABLE IS NOT NULL AND SW2.DETECTABLE IS NOT NULL AND (P1.TYPE = 15 OR P1.TYPE = 22223))) "
            + "            AND P1.TRUNK_ID IS NULL AND"
        // this condition is to remove the ISL which are not in Trunk, but connected to a switch, where 
        // switches are in the trunk 
           	+ "\t       PORT_NOT_IN_TRUNK2.PORT_ID IS NULL AND S2P2.PORT_ID IS NULL)) "; 
    
    // SW1 and its fabric link share one detectability; SW2 may be missing or have either detectability.
    public static final String WHERE_SWITCHES_DETECTABILITY =
            "(  (" + "\t(SW2.DETECTABLE IS NULL OR SW2.DETECTABLE = 1) "
            + "      \t\t\tAND (" + SW1_TO_FABRIC_DETECTABLE + ") " + "\t\t\t )" 
            + "   OR  (" + "\t (SW2.DETECTABLE IS NULL" + " OR SW2.DETECTABLE = 0) " + "      \t\t\tAND ("
            + SW1_TO_FABRIC_UNDETECTABLE + ") " + "\t\t\t )" + "\t  OR"
            + "\t(" + "\t(SW2.DETECTABLE = 1) " + "      \t\t\tAND (" + SW1_TO_FABRIC_UNDETECTABLE + ") "
            + "\t\t\t )   OR  (" + "\t (SW2.DETECTABLE = 0) " + "      \t\t\tAND (" + SW1_TO_FABRIC_DETECTABLE + ") "
            + "\t\t   )) ";

    // Retrieve the common fields of trunks and ISLs. These common fields are
    // ISC_ID, NAME, CONSOLIDATED_STATUS, ACK_STATUS, TYPE, SPEED,
    // SWITCH_ID1, SWITCH_WWN1, SWITCH_MODE1, SWITCH_NAME1, PORT_ID1,
    // PORT_NUM1, PORT_WWN1, DISPLAY_NAME1, CONNECTED_BLADE_SLOT1, SHOW_DETAILED_STATUS,
    // SWITCH_IS_PHYSICAL1
    
    public static final String TRUNK_NAME = 
                "       CASE WHEN (T.USER_SUPPLIED_NAME IS NOT NULL AND T.USER_SUPPLIED_NAME <> '') THEN T.USER_SUPPLIED_NAME "
              + "\t      WHEN (T.DISPLAY_NAME IS NOT NULL AND T.DISPLAY_NAME <> '') THEN T.DISPLAY_NAME "
              + "\t      WHEN (T.NAME IS NOT NULL AND T.NAME <> '') THEN T.NAME "
              + "\t      ELSE '' END AS NAME, " ;

    /**
     * Picks the first non-empty name. For example, USER_SUPPLIED_NAME '' and DISPLAY_NAME 'x' give
     * 'x', and both empty give ''. The trailing comma expects more columns after it.
     */
    public static final String ISL_NAME = 
            " \t\tCASE WHEN (P2P.USER_SUPPLIED_NAME IS NOT NULL AND P2P.USER_SUPPLIED_NAME <> '') THEN P2P.USER_SUPPLIED_NAME    "
          + "\t\tWHEN (P2P.DISPLAY_NAME IS NOT NULL AND P2P.DISPLAY_NAME <> '') THEN P2P.DISPLAY_NAME    "
          + "\t\tELSE '' END AS NAME, " ;

    /**
     * Falls back from DISPLAY_NAME to LOGICAL_NAME and then to the WWN itself, so SWITCH_NAME1 is
     * never an empty string when SW1 exists.
     */
    public static final String SW1_NAME=        
            "\t    CASE WHEN (SW1.DISPLAY_NAME IS NOT NULL AND SW1.DISPLAY_NAME <> '') THEN SW1.DISPLAY_NAME "
          + "\t         WHEN (SW1.LOGICAL_NAME IS NOT NULL AND SW1.LOGICAL_NAME <> '') THEN SW1.LOGICAL_NAME"
          + "           ELSE SW1.SWITCH_WWN END AS SWITCH_NAME1, " ;

    /**
     * Has no alias and no trailing comma because it is nested inside another CASE, which supplies
     * the END and the SWITCH_NAME2 alias.
     */
    public static final String SW2_NAME=
            "\t    CASE WHEN (SW2.DISPLAY_NAME IS NOT NULL AND SW2.DISPLAY_NAME <> '') THEN SW2.DISPLAY_NAME "
          + "\t         WHEN (SW2.LOGICAL_NAME IS NOT NULL AND SW2.LOGICAL_NAME <> '') THEN SW2.LOGICAL_NAME"
          + "           ELSE SW2.SWITCH_WWN END " ;
            
    /**
     * A correlated subquery that must be placed where T and SW1 are in scope. It counts SW1's
     * ports in trunk T when port, trunk and switch-to-port row share one DETECTABLE. For example,
     * three SW1 ports in the trunk with T at 1 and one port at 0 give 2.
     */
    public static final String SW1_PORT_IN_TRUNK_COUNT = 
            " (SELECT COUNT(PORT.PORT_ID) "
          + "  \tFROM T_RES_PORT PORT"
          + "      INNER JOIN T_RES_SWITCH2PORT SWITCH2PORT ON SWITCH2PORT.PORT_ID = PORT.PORT_ID"
          + "     WHERE PORT.TRUNK_ID = T.TRUNK_ID"
          + "       AND SWITCH2PORT.SWITCH_WWN = SW1.SWITCH_WWN"
          + "       AND ((PORT.DETECTABLE = 1 AND T.DETECTABLE = 1 AND SWITCH2PORT.DETECTABLE = 1)"
          + "         OR (PORT.DETECTABLE = 0 AND T.DETECTABLE = 0 AND SWITCH2PORT.DETECTABLE = 0)) ) ";

    /**
     * Mirrors SW1_PORT_IN_TRUNK_COUNT for SW2. When SW2 is NULL, the comparison on SWITCH_WWN
     * matches nothing and COUNT yields 0.
     */
    public static final String SW2_PORT_IN_TRUNK_COUNT = 
            " (SELECT COUNT(PORT.PORT_ID) "
          + "  \tFROM T_RES_PORT PORT"
          + "      INNER JOIN T_RES_SWITCH2PORT SWITCH2PORT ON SWITCH2PORT.PORT_ID = PORT.PORT_ID"
          + "     WHERE PORT.TRUNK_ID = T.TRUNK_ID"
          + "       AND SWITCH2PORT.SWITCH_WWN = SW2.SWITCH_WWN"
          + "       AND ((PORT.DETECTABLE = 1 AND T.DETECTABLE = 1 AND SWITCH2PORT.DETECTABLE = 1)"
          + "         OR (PORT.DETECTABLE = 0 AND T.DETECTABLE = 0 AND SWITCH2PORT.DETECTABLE = 0)) ) ";

    /**
     * Must be preceded by SELECT and followed by more columns because of the trailing comma. The
     * column order matches SELECT_TRUNK_PROPERTIES, so ISL and trunk rows share one layout. TYPE
     * becomes 8 when P1.TYPE is in the listed set and 6 otherwise. A NULL CONSOLIDATED_STATUS
     * becomes 0. SWITCH_IS_PHYSICAL1 is 1 with no fabric, 0 when IS_PHYSICAL is 0, and 1
     * otherwise. SWBLD1 comes from LEFT_JOIN_BLADES_ON_PORTS.
     */
    public static final String ISL_PROPERTIES =    
            " DISTINCT P2P.PORT2PORT_ID AS ISC_ID, "
          + " \t\tCASE WHEN (P2P.USER_SUPPLIED_NAME IS NOT NULL AND P2P.USER_SUPPLIED_NAME <> '') THEN P2P.USER_SUPPLIED_NAME    "
          + "\t\tWHEN (P2P.DISPLAY_NAME IS NOT NULL AND P2P.DISPLAY_NAME <> '') THEN P2P.DISPLAY_NAME    "
          + "\t\tELSE '' END AS NAME, "
           
          + " \t CASE WHEN P2P.CONSOLIDATED_STATUS IS NULL THEN 0 ELSE P2P.CONSOLIDATED_STATUS END AS CONSOLIDATED_STATUS,"
          + "\t     P2P.ACK_STATUS AS ACK_STATUS, "
          + "      CASE WHEN (P1.TYPE IN (10, 15, 22222, 22223, 22224)) THEN 8 ELSE 6 END AS TYPE, "
          + "\t     P1.PORT_SPEED AS SPEED, "
          + "\t     SW1.SWITCH_ID AS SWITCH_ID1, "
          + "      SW1.SWITCH_WWN AS SWITCH_WWN1,"
          + "\t     SW1.MODE AS SWITCH_MODE1, "
          + SW1_NAME
          + "\t     P1.PORT_ID AS PORT_ID1, "
          + "\t     P1.PORT_NUMBER AS PORT_NUM1, "
          + "\t     P1.NAME AS PORT_WWN1, "
          + "\t     P1.DISPLAY_NAME AS DISPLAY_NAME1, "
          + "       SWBLD1.SLOT AS CONNECTED_BLADE_SLOT1, "
          + "       1 AS SHOW_DETAILED_STATUS, "
          + "       CASE WHEN F.FABRIC_ID IS NULL THEN 1 WHEN F.IS_PHYSICAL = 0 THEN 0 ELSE 1 END AS SWITCH_IS_PHYSICAL1, ";
    
    /**
     * Fills the port-level columns with -1 or '' because a trunk row spans several ports, and sets
     * SHOW_DETAILED_STATUS to 0 where ISL rows use 1. Here SWITCH_IS_PHYSICAL1 is derived from SW1
     * having a parent switch, not from the fabric flag.
     */
    public static final String SELECT_TRUNK_PROPERTIES = 
              " DISTINCT T.TRUNK_ID AS ISC_ID, "
            + TRUNK_NAME
            + "      T.CONSOLIDATED_STATUS AS CONSOLIDATED_STATUS,"
            + "      T.ACK_STATUS AS ACK_STATUS,"
            + "      T.TYPE AS TYPE,"
            + "      T.NOMINAL_SPEED AS SPEED,"
            + "      SW1.SWITCH_ID AS SWITCH_ID1,"
            + "      SW1.SWITCH_WWN AS SWITCH_WWN1,"
            + "      SW1.MODE AS SWITCH_MODE1,"
            + SW1_NAME
            + "      -1 AS PORT_ID1,"
            + "      '' AS PORT_NUM1,"
            + "      '' AS PORT_WWN1, "
            + "      '' AS DISPLAY_NAME1, "
            + "      '' AS CONNECTED_BLADE_SLOT1, "
            + "      0 AS SHOW_DETAILED_STATUS, "
            + "      CASE WHEN SW1.PARENT_SWITCH_WWN IS NOT NULL THEN 0 ELSE 1 END AS SWITCH_IS_PHYSICAL1, ";

    /**
     * References TRUNK_IN_MISCONFIG, so it must be paired with a join block that includes
     * LEFT_JOIN_TRUNK_IN_MISCONFIG. When SW2 is NULL, SW1.SWITCH_ID = SW2.SWITCH_ID is unknown, so
     * each CASE takes its ELSE branch. The SW2 columns then come out NULL, while
     * SWITCH_IS_PHYSICAL2 becomes 1. When both ends are the same switch, SWITCH_PORT_COUNT2
     * repeats SW1's count.
     */
    public static final String SELECT_CLAUSE_TRUNKS =                
                " SELECT " + SELECT_TRUNK_PROPERTIES
              + SW1_PORT_IN_TRUNK_COUNT + " " + "AS SWITCH_PORT_COUNT1, "
              // When both ends resolve to the same switch, the remote switch ID is set to 0,
              // which is different from -1
              + "CASE WHEN SW1.SWITCH_ID = SW2.SWITCH_ID THEN 0 ELSE SW2.SWITCH_ID END AS SWITCH_ID2, "
              + "CASE WHEN SW1.SWITCH_ID = SW2.SWITCH_ID THEN NULL ELSE SW2.SWITCH_WWN END AS SWITCH_WWN2, "
              + "CASE WHEN SW1.SWITCH_ID = SW2.SWITCH_ID THEN 0 ELSE SW2.MODE END AS SWITCH_MODE2, "
              + "CASE WHEN SW1.SWITCH_ID = SW2.SWITCH_ID THEN '' ELSE"
              + SW2_NAME + " END AS SWITCH_NAME2, " 
              + " -1 AS PORT_ID2, " + " '' AS PORT_NUM2, " 
              + " '' AS PORT_WWN2, " + " '' AS DISPLAY_NAME2, " + " '' AS CONNECTED_BLADE_SLOT2, "
              + " CASE WHEN SW2.PARENT_SWITCH_WWN IS NOT NULL THEN 0 ELSE 1 END AS SWITCH_IS_PHYSICAL2,"
              + " CASE WHEN SW1.SWITCH_ID = SW2.SWITCH_ID THEN " + SW1_PORT_IN_TRUNK_COUNT
              + " \tELSE " + SW2_PORT_IN_TRUNK_COUNT + " END AS SWITCH_PORT_COUNT2, "
              + "CASE WHEN TRUNK_IN_MISCONFIG.TRUNK_ID IS NOT NULL THEN 1 ELSE 0 END AS IS_MISCONFIG, "
              + "F.FABRIC_ID AS FABRIC_ID, F.DISPLAY_NAME AS FABRIC_NAME ";
    
    /**
     * Pairs with the JOIN_EMPTY_TRUNKS blocks, which define T, SW1 and F but no SW2, ports or
     * misconfig join. Every far-end column is therefore a constant, and IS_MISCONFIG is fixed at
     * 1.
     */
    public static final String SELECT_EMPTY_TRUNK_QUERY = 
                " SELECT " + SELECT_TRUNK_PROPERTIES 
              + "      0 AS SWITCH_PORT_COUNT1,"
              + "      0 AS SWITCH_ID2, "
              + "\t   NULL AS SWITCH_WWN2,"
              + "      0 AS SWITCH_MODE2,"
              + "      NULL AS SWITCH_NAME2,"
              + "      0 AS PORT_ID2,"
              + "      '' AS PORT_NUM2,"
              + "      '' AS PORT_WWN2,"
              + "\t   '' AS PORT_DISPLAY_NAME2,"
              + "      '' AS CONNECTED_BLADE_SLOT2,"
              + "      1 AS SWITCH_IS_PHYSICAL2,"
              + "      0 AS SWITCH_PORT_COUNT2,"
              + "      1 AS IS_MISCONFIG,"
              + "      F.FABRIC_ID AS FABRIC_ID, "
              + "      F.DISPLAY_NAME AS FABRIC_NAME ";            
    
    /**
     * Has no placeholder, so it lists trunks from every fabric. The SW1 port count above 0 removes
     * trunk rows, including parent or child SW1 matches, that hold none of this trunk's ports with
     * matching detectability.
     */
    public static final String JOIN_TRUNKS_FOR_FABRIC = 
              " FROM T_RES_FABRIC_TRUNK T"
              + JOIN_SW1_LEFT_JOIN_SW2_ON_TRUNK
              + LEFT_JOIN_PORTS_ON_SWITCHES_FOR_TRUNK 
              + LEFT_JOIN_TRUNK_IN_MISCONFIG
              + " WHERE " + WHERE_SWITCHES_DETECTABILITY
              
              // exclude trunks that don't have any ports on SW1
              + " AND (" + SW1_PORT_IN_TRUNK_COUNT + " > 0 ) " + " AND ( " + IS_VALID_TRUNK_SCENARIO + " )";
            
    /**
     * SW1 must equal SWITCH1_WWN exactly, without parent matching. The fabric joins are inner, and
     * COALESCE treats a NULL IS_PHYSICAL as 1, so only physical fabrics or fabrics without the
     * flag remain.
     */
    public static final String JOIN_EMPTY_TRUNKS_FOR_FABRIC = 
              " FROM T_RES_FABRIC_TRUNK T "
              + "      INNER JOIN T_RES_SWITCH AS SW1 ON SW1.SWITCH_WWN = T.SWITCH1_WWN "
            + " INNER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN"
            + " INNER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN "
            + " WHERE  ((" + SW1_TO_FABRIC_DETECTABLE + " AND T.DETECTABLE = 1 )  OR "
            + "       (" + SW1_TO_FABRIC_UNDETECTABLE + " AND T.DETECTABLE = 0 ) OR " 
            + "       (" + TRUNK_TO_NPV_SWITCH + "))"
            + "      \tAND T.TRUNK_ID NOT IN (SELECT DISTINCT P.TRUNK_ID FROM T_RES_PORT P WHERE TRUNK_ID IS NOT NULL AND P.DETECTABLE = T.DETECTABLE)"
            + "\t\t\tAND T.TYPE IN (4,5,7) "
            + "   AND COALESCE(F.IS_PHYSICAL, 1) = 1 ";
    
    /**
     * The '?' must be bound to a fabric ID. It sits in an inner join, so trunks whose SW1 belongs
     * to any other fabric are removed.
     */
    public static final String JOIN_EMPTY_TRUNKS_FOR_FABRIC_ID = 
              " FROM T_RES_FABRIC_TRUNK T "
            + "      INNER JOIN T_RES_SWITCH AS SW1 ON SW1.SWITCH_WWN = T.SWITCH1_WWN "
            + " INNER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN"
            + " INNER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN "
            + " AND F.FABRIC_ID = ? "
            + " WHERE  ((" + SW1_TO_FABRIC_DETECTABLE + " AND T.DETECTABLE = 1 )  OR "
            + "       (" + SW1_TO_FABRIC_UNDETECTABLE + " AND T.DETECTABLE = 0 ) OR " 
            + "       (" + TRUNK_TO_NPV_SWITCH + "))"
            + "      \tAND T.TRUNK_ID NOT IN (SELECT DISTINCT P.TRUNK_ID FROM T_RES_PORT P WHERE TRUNK_ID IS NOT NULL AND P.DETECTABLE = T.DETECTABLE)"
            + "\t\t\tAND T.TYPE IN (4,5,7) "
            + "   AND COALESCE(F.IS_PHYSICAL, 1) = 1 ";
    
    /**
     * Keeps a trunk only if its far WWN is blank or SW2 was resolved. For example, SWITCH2_WWN set
     * to a WWN with no matching SW2 row drops the trunk here, although JOIN_TRUNKS_FOR_FABRIC can
     * still keep a type 4 or 7 trunk in that case.
     */
    public static final String JOIN_TRUNKS_FOR_NATIVE_SWITCH1 =
              " FROM T_RES_FABRIC_TRUNK T"
            + JOIN_SW1_LEFT_JOIN_SW2_ON_TRUNK
            + LEFT_JOIN_PORTS_ON_SWITCHES_FOR_TRUNK 
            + LEFT_JOIN_TRUNK_IN_MISCONFIG
            + " WHERE " + WHERE_SWITCHES_DETECTABILITY
            + " AND (" + SW1_PORT_IN_TRUNK_COUNT + " > 0 ) "
            + " AND (T.SWITCH2_WWN IS NULL OR T.SWITCH2_WWN = '' OR SW2.SWITCH_ID IS NOT NULL) "
            + " AND ( " + IS_VALID_TRUNK_SCENARIO + " )";
    
    /**
     * Views the trunk from its SWITCH2 end. SW1 is bound to SWITCH2_WWN or a child of it, and SW2
     * is resolved from SWITCH1_WWN. Because the shared port joins and port count use the SW1 and
     * SW2 aliases, ports are counted on this side. Mode 3 SW1 rows are excluded, and only types 0,
     * 1, 4 and 7 remain.
     */
    public static final String JOIN_TRUNKS_FOR_NATIVE_SWITCH2 =
              " FROM T_RES_FABRIC_TRUNK T"
            + " INNER JOIN T_RES_SWITCH AS SW1 ON (SW1.SWITCH_WWN = T.SWITCH2_WWN OR SW1.PARENT_SWITCH_WWN = T.SWITCH2_WWN) "
            + " LEFT OUTER JOIN T_RES_FABRIC2SWITCH F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN "
            + " LEFT OUTER JOIN T_RES_FABRIC2SWITCH F2S2 ON (F2S2.FABRIC_WWN = F.FABRIC_WWN AND F2S2.SWITCH_WWN <> SW1.SWITCH_WWN) "
            + " LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON ( "
            + "\t\t(SW2.SWITCH_WWN = T.SWITCH1_WWN AND SW2.SWITCH_WWN = F2S2.SWITCH_WWN AND " 
            + " \t\t(F.IS_PHYSICAL IS NULL OR F.IS_PHYSICAL = 1)) OR "
            + "\t\t(SW2.PARENT_SWITCH_WWN = T.SWITCH1_WWN AND SW2.SWITCH_WWN = F2S2.SWITCH_WWN AND " 
            + " \t\tF.IS_PHYSICAL = 0) OR "
            + "\t\t(SW2.SWITCH_WWN = T.SWITCH1_WWN AND SW2.SWITCH_DATA_SOURCE_TYPE = 'brocade_rest' AND F.IS_PHYSICAL = 0))"
            + LEFT_JOIN_PORTS_ON_SWITCHES_FOR_TRUNK 
            + LEFT_JOIN_TRUNK_IN_MISCONFIG
            + " WHERE " + WHERE_SWITCHES_DETECTABILITY
            + " AND (" + SW1_PORT_IN_TRUNK_COUNT + " > 0 ) "
            + " AND SW1.MODE <> 3 "
            + " AND (T.SWITCH1_WWN IS NULL OR T.SWITCH1_WWN = '' OR SW2.SWITCH_ID IS NOT NULL) "
            + " AND T.TYPE IN (0,1,4,7) "
            + " AND ( " + IS_VALID_TRUNK_SCENARIO + " )";
            
    // query string for NPV switches.
    public static final String JOIN_TRUNKS_FOR_NPV_SWITCH = 
              " FROM T_RES_FABRIC_TRUNK T"
            + " INNER JOIN T_RES_SWITCH AS SW1 ON SW1.SWITCH_WWN = T.SWITCH2_WWN "
            + " LEFT OUTER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN"
            + " LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN "
            + " LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON SW2.SWITCH_WWN = T.SWITCH1_WWN "
            + LEFT_JOIN_PORTS_ON_SWITCHES_FOR_TRUNK 
            + LEFT_JOIN_TRUNK_IN_MISCONFIG
            + " WHERE SW1.MODE = 3 "
            + " AND (" + SW1_PORT_IN_TRUNK_COUNT + " > 0 ) "
            + " AND T.TYPE IN (2,5,7) "
            + " AND ( " + IS_VALID_TRUNK_SCENARIO + " )";
    
    /**
     * SW1 matches SWITCH1_WWN, or SWITCH2_WWN when SWITCH1_WWN is NULL or empty. The fabric joins
     * are outer, so a switch with no fabric can still qualify through TRUNK_TO_NPV_SWITCH. No
     * physical-fabric filter applies.
     */
    public static final String JOIN_EMPTY_TRUNKS_FOR_SWITCH = 
              " FROM T_RES_FABRIC_TRUNK T "
              + "      INNER JOIN T_RES_SWITCH AS SW1 ON (SW1.SWITCH_WWN = T.SWITCH1_WWN OR" 
              + "\t\t\t((T.SWITCH1_WWN IS NULL OR T.SWITCH1_WWN = '') AND SW1.SWITCH_WWN = T.SWITCH2_WWN)) "
            + " LEFT OUTER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN"
            + " LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN "
            + " WHERE  ((" + SW1_TO_FABRIC_DETECTABLE + " AND T.DETECTABLE = 1 )  OR "
            + "       (" + SW1_TO_FABRIC_UNDETECTABLE + " AND T.DETECTABLE = 0 ) OR " 
            + "       (" + TRUNK_TO_NPV_SWITCH + "))"
            + "      \tAND T.TRUNK_ID NOT IN (SELECT DISTINCT P.TRUNK_ID FROM T_RES_PORT P WHERE TRUNK_ID IS NOT NULL AND P.DETECTABLE = T.DETECTABLE)"
            + "\t\t\tAND T.TYPE IN (4,5,7) ";

    /**
     * Walks from each fabric to its switches, their ports, and every link touching each port in
     * either column. P2 is the link's other port. A link with both ports on switches of the fabric
     * is reached once from each end, with P1 and P2 swapped. The final clause keeps a link when P1
     * has no trunk, when P2 has no trunk and SW2 exists, or when P1's trunk is undetectable while
     * SW1 is detectable.
     */
    public static final String JOIN_ISLS_FOR_FABRIC = 
              " FROM T_RES_FABRIC F"
             + " INNER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.FABRIC_WWN = F.FABRIC_WWN"
             + " INNER JOIN T_RES_SWITCH AS SW1 ON SW1.SWITCH_WWN = F2S.SWITCH_WWN"
             
             + "\tINNER JOIN T_RES_SWITCH2PORT AS S2P1 ON S2P1.SWITCH_WWN = SW1.SWITCH_WWN "
             + " INNER JOIN T_RES_PORT AS P1 ON P1.PORT_ID = S2P1.PORT_ID"

             + " INNER JOIN T_RES_PORT2PORT P2P ON (P2P.PORT_ID1 = P1.PORT_ID OR P2P.PORT_ID2 = P1.PORT_ID)"
             + " INNER JOIN T_RES_PORT AS P2 ON ((P2.PORT_ID = P2P.PORT_ID2 OR P2.PORT_ID = P2P.PORT_ID1) AND P2.PORT_ID <> P1.PORT_ID)"
             + " LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P2 ON S2P2.PORT_ID = P2.PORT_ID"
             + " LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON SW2.SWITCH_WWN = S2P2.SWITCH_WWN"
             + " LEFT OUTER JOIN T_RES_FABRIC2SWITCH AS F2S2 ON F2S2.SWITCH_WWN = SW2.SWITCH_WWN" 
             + LEFT_JOIN_BLADES_ON_PORTS
             + " LEFT OUTER JOIN T_RES_FABRIC_TRUNK AS T1 ON T1.TRUNK_ID = P1.TRUNK_ID"
             + " LEFT OUTER JOIN T_RES_FABRIC_TRUNK AS T2 ON T2.TRUNK_ID = P2.TRUNK_ID"

			+ " WHERE ((SW1.DETECTABLE = 1 AND S2P1.DETECTABLE = 1 AND P1.DETECTABLE = 1 "
			
			// P2P here has already been true to overall fabric detectability
			+ "              AND P2P.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1) OR"
			+ "\t       (SW1.DETECTABLE = 0 AND S2P1.DETECTABLE = 0 AND P1.DETECTABLE = 0 "
			
			//P2P here has already been true to overall fabric undetectability
			+ "              AND P2P.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0)) " 
            // Ensure both ends are in the same fabric detectability, and the isl is "actually" detectable
            // if either fabric or isl is undetectable.
            + "   AND ((F2S2.FABRIC_WWN IS NOT NULL AND F2S2.FABRIC_WWN = F2S.FABRIC_WWN AND F2S2.DETECTABLE = F2S.DETECTABLE)"
            
            //if the second end point switch is null and port type is 14 or 18001 then according to new detection rule it is a virtual ISL 
            + "        OR (SW2.SWITCH_ID IS NULL AND (P1.TYPE = 14 OR P1.TYPE = 18001))) "
            + "\t  AND ((P1.TYPE IN (1, 14, 18001) AND P2.TYPE IN (1, 14, 18001)) "
			+ " \tOR \t\t(SW1.MODE=3 AND P1.TYPE IN (10,22222,22224) AND P2.TYPE IN (15,22223)) "
	        + "\tOR \t\t(SW2.MODE=3 AND P1.TYPE IN (15,22223) AND P2.TYPE IN (10,22222,22224)))"
            + "     AND (T1.TRUNK_ID IS NULL "
            + " \tOR (T2.TRUNK_ID IS NULL and SW2.SWITCH_ID IS NOT NULL)" 
			+ "     OR (T1.TRUNK_ID IS NOT NULL AND T1.DETECTABLE = 0 AND SW1.DETECTABLE = 1)) ";

    /**
     * Identical to JOIN_ISLS_FOR_FABRIC except for the single '?', bound to the fabric ID. It sits
     * in an inner join, so only switches of that fabric serve as SW1.
     */
    public static final String JOIN_ISLS_FOR_FABRIC_ID = 
              " FROM T_RES_FABRIC F"
            + " INNER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.FABRIC_WWN = F.FABRIC_WWN AND F.FABRIC_ID = ? "
            + " INNER JOIN T_RES_SWITCH AS SW1 ON SW1.SWITCH_WWN = F2S.SWITCH_WWN"
            
            + "\tINNER JOIN T_RES_SWITCH2PORT AS S2P1 ON S2P1.SWITCH_WWN = SW1.SWITCH_WWN "
            + " INNER JOIN T_RES_PORT AS P1 ON P1.PORT_ID = S2P1.PORT_ID"
            + " INNER JOIN T_RES_PORT2PORT P2P ON (P2P.PORT_ID1 = P1.PORT_ID OR P2P.PORT_ID2 = P1.PORT_ID)"
            + " INNER JOIN T_RES_PORT AS P2 ON ((P2.PORT_ID = P2P.PORT_ID2 OR P2.PORT_ID = P2P.PORT_ID1) AND P2.PORT_ID <> P1.PORT_ID)"
            + " LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P2 ON S2P2.PORT_ID = P2.PORT_ID"
            + " LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON SW2.SWITCH_WWN = S2P2.SWITCH_WWN"
            + " LEFT OUTER JOIN T_RES_FABRIC2SWITCH AS F2S2 ON F2S2.SWITCH_WWN = SW2.SWITCH_WWN" 
            + LEFT_JOIN_BLADES_ON_PORTS
            + " LEFT OUTER JOIN T_RES_FABRIC_TRUNK AS T1 ON T1.TRUNK_ID = P1.TRUNK_ID"
            + " LEFT OUTER JOIN T_RES_FABRIC_TRUNK AS T2 ON T2.TRUNK_ID = P2.TRUNK_ID"

			+ " WHERE ((SW1.DETECTABLE = 1 AND S2P1.DETECTABLE = 1 AND P1.DETECTABLE = 1 "
			
			// P2P here has already been true to overall fabric detectability
			+ "              AND P2P.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1) OR"
			+ "\t       (SW1.DETECTABLE = 0 AND S2P1.DETECTABLE = 0 AND P1.DETECTABLE = 0 "
			
			//P2P here has already been true to overall fabric undetectability
			+ "              AND P2P.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0)) " 
            // Ensure both ends are in the same fabric detectability, and the isl is "actually" detectable
            // if either fabric or isl is undetectable.
            + "   AND ((F2S2.FABRIC_WWN IS NOT NULL AND F2S2.FABRIC_WWN = F2S.FABRIC_WWN AND F2S2.DETECTABLE = F2S.DETECTABLE)"
            
            //if the second end point switch is null and port type is 14 or 18001 then according to new detection rule it is a virtual ISL 
            + "        OR (SW2.SWITCH_ID IS NULL AND (P1.TYPE = 14 OR P1.TYPE = 18001))) "
         	+ "\t  AND ((P1.TYPE IN (1, 14, 18001) AND P2.TYPE IN (1, 14, 18001)) "
			+ " \tOR \t\t(SW1.MODE=3 AND P1.TYPE IN (10,22222,22224) AND P2.TYPE IN (15,22223)) "
	        + "\tOR \t\t(SW2.MODE=3 AND P1.TYPE IN (15,22223) AND P2.TYPE IN (10,22222,22224)))"
            + "     AND (T1.TRUNK_ID IS NULL "
            + " \tOR (T2.TRUNK_ID IS NULL and SW2.SWITCH_ID IS NOT NULL)" 
			+ "     OR (T1.TRUNK_ID IS NOT NULL AND T1.DETECTABLE = 0 AND SW1.DETECTABLE = 1)) ";
    
    /**
     * Starts from every switch and holds no placeholder or switch filter, so SW1 covers all
     * switches unless more conditions are appended. The fabric joins are outer, so the
     * detectability test covers only SW1, S2P1, P1 and P2P. The fabric-match clause also accepts
     * links to port type 14, and links where either switch has mode 3.
     */
    public static final String JOIN_ISLS_FOR_SWITCH = 
              " FROM T_RES_SWITCH SW1"
             + "\tINNER JOIN T_RES_SWITCH2PORT AS S2P1 ON S2P1.SWITCH_WWN = SW1.SWITCH_WWN "
             + " INNER JOIN T_RES_PORT AS P1 ON P1.PORT_ID = S2P1.PORT_ID"

             + " INNER JOIN T_RES_PORT2PORT P2P ON (P2P.PORT_ID1 = P1.PORT_ID OR P2P.PORT_ID2 = P1.PORT_ID)"
             + " INNER JOIN T_RES_PORT AS P2 ON ((P2.PORT_ID = P2P.PORT_ID2 OR P2.PORT_ID = P2P.PORT_ID1) AND P2.PORT_ID <> P1.PORT_ID)"
             + " LEFT OUTER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN"
             + " LEFT OUTER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN "
             + " LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P2 ON S2P2.PORT_ID = P2.PORT_ID"
             + " LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON SW2.SWITCH_WWN = S2P2.SWITCH_WWN"
             + " LEFT OUTER JOIN ( SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH UNION SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH ) F2S2 ON F2S2.SWITCH_WWN = SW2.SWITCH_WWN" 
             + LEFT_JOIN_BLADES_ON_PORTS
             + " LEFT OUTER JOIN T_RES_FABRIC_TRUNK AS T1 ON T1.TRUNK_ID = P1.TRUNK_ID"
             + " LEFT OUTER JOIN T_RES_FABRIC_TRUNK AS T2 ON T2.TRUNK_ID = P2.TRUNK_ID"
 
			+ " WHERE ((SW1.DETECTABLE = 1 AND S2P1.DETECTABLE = 1 AND P1.DETECTABLE = 1 "
			// P2P here has already been true to overall fabric detectability
			+ "              AND P2P.DETECTABLE = 1) OR"
			+ "\t       (SW1.DETECTABLE = 0 AND S2P1.DETECTABLE = 0 AND P1.DETECTABLE = 0 "
			//P2P here has already been true to overall fabric undetectability
			+ "              AND P2P.DETECTABLE = 0)) " 
            // Ensure both ends are in the same fabric detectability, and the isl is "actually" detectable
            // if either fabric or isl is undetectable.
            + "   AND (((F2S2.FABRIC_WWN IS NOT NULL AND F2S2.FABRIC_WWN = F2S.FABRIC_WWN AND F2S2.DETECTABLE = F2S.DETECTABLE "
            + " AND P2.TYPE = 18001) " 
            // if the second end point switch is null and port type is 14 or 18001 then 
	        // according to new detection rule it is a virtual ISL		   
            + "         OR (SW2.SWITCH_ID IS NULL AND P1.TYPE = 14 OR P1.TYPE = 18001) "
            + "\t\t   OR (P2.TYPE = 14) "
            + "\t\t   OR (SW1.MODE = 3 AND SW2.SWITCH_ID IS NOT NULL) OR (SW2.MODE = 3))) "
        	+ "\t  AND ((P1.TYPE IN (1, 14, 18001) AND P2.TYPE IN (1, 14, 18001)) "
			+ " \tOR \t\t(SW1.MODE=3 AND P1.TYPE IN (10,22222,22224) AND P2.TYPE IN (15,22223)) "
	        + "\tOR \t\t(SW2.MODE=3 AND P1.TYPE IN (15,22223) AND P2.TYPE IN (10,22222,22224)))"
            + "     AND (T1.TRUNK_ID IS NULL "
            + " \tOR (T2.TRUNK_ID IS NULL and SW2.SWITCH_ID IS NOT NULL)" 
			+ "     OR (T1.TRUNK_ID IS NOT NULL AND T1.DETECTABLE = 0 AND SW1.DETECTABLE = 1)) ";
}
