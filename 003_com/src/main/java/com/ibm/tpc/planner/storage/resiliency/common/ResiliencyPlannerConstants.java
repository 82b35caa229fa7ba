/*
 * Holds the shared numeric and text codes the resiliency planner uses to describe replication
 * sessions: profile types and roles, site indexes, session type codes, target counts per source,
 * copy types, deployment states, subsystem type names, volume pair roles, and a few time and
 * message constants. Apart from one nested enum with a static text lookup for mirror write
 * priority, there is no logic here. The per-site target counts carry SITE_1 to SITE_3 suffixes
 * that line up with the three site index constants, and the count groups follow the order of the
 * session type codes.
 */
package com.ibm.tpc.planner.storage.resiliency.common;

/**
 * Every member is static, and all but the two per-minute and per-day values are final;
 * compile-time constants are copied into the classes that use them, so changing a value here
 * requires those classes to be rebuilt.
 */
public class ResiliencyPlannerConstants
{

    /**
     * The profile type and the primary profile role share the value 10, so a bare number cannot
     * tell which of the two sets it came from; the three role codes run 10, 11 and 12 in primary,
     * secondary, tertiary order.
     */
    public static final short PROFILE_TYPE_RESILIENCY = 10;
    public static final short PROFILE_ROLE_PRIMARY = 10;
    public static final short PROFILE_ROLE_SECONDARY = 11;
    public static final short PROFILE_ROLE_TERTIARY = 12;

    /**
     * Site indexes start at 1, not 0, and match the SITE_1 to SITE_3 suffixes on the per-site
     * target counts below; using one directly as an array index needs a minus one.
     */
    public static final int PRIMARY_SITE = 1;
    public static final int SECONDARY_SITE = 2;
    public static final int TERTIARY_SITE = 3;

    /*
     * The numbers given below are stored in the DB. Be careful when changing them.
     */
    public static final int SESSION_TYPE_POINT_IN_TIME_FLASH_COPY = 1;
    /**
     * Codes run from 1 to 13 with no gaps, one per session type, and the target count groups below
     * follow the same order; a new type takes the next free number rather than reusing one.
     */
    public static final int SESSION_TYPE_IBM_SVC_VDISK_MIRRORING = 2;
    public static final int SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK = 3;
    public static final int SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE = 4;
    public static final int SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_SINGLE_DIRECTION = 5;
    public static final int SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_EITHER_DIRECTION_WITH_TWO_SITE_PRACTICE = 6;
    public static final int SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK = 7;
    public static final int SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE = 8;
    public static final int SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_SINGLE_DIRECTION = 9;
    public static final int SESSION_TYPE_THREE_SITE_METRO_GLOBAL_MIRROR_WITH_PRACTICE = 10;
    public static final int SESSION_TYPE_THREE_SITE_METRO_GLOBAL_MIRROR = 11;
    public static final int SESSION_TYPE_POINT_IN_TIME_SNAPSHOT_COPY = 12;
    public static final int SESSION_TYPE_XIV_VOLUME_COPY = 13;

    /* -------------------------- Source to Targets Relationship begins here -------------------------*/

    public static final int DRIVER_RESILIENCY_TPC = 1;
    /**
     * The two driver codes, 1 and 2, share numeric ranges with the session type and site codes, so
     * they are only meaningful where a driver is expected.
     */
    public static final int DRIVER_RESILIENCY_TPC_R = 2;

    /*
     * Number of targets per source for each session type, for the whole session
     * and per site, split into non-virtual and virtual sessions.
     */
    /* ...................Point in time Flash Copy............................. */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_POINT_IN_TIME_FLASH_COPY = 1;
    /**
     * A point-in-time flash copy has one target per source in both the non-virtual and the virtual
     * case, and no per-site split is defined for it.
     */
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_POINT_IN_TIME_FLASH_COPY = 1;
    /* ...................IBM SVC Vdisk Copy............................. */
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_IBM_SVC_VDISK_MIRRORING = 1;
    /* ...................Metro mirror session with failover/failback....... */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK = 2;
    /**
     * The per-site counts split the session total: one target at site 1 and one at site 2 give the
     * total of 2.
     */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK_SITE_1 = 1;
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK_SITE_2 = 1;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK = 2;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK_SITE_1 = 1;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK_SITE_2 = 1;
    /* ...................Metro mirror session with failover/failback, practice H1-H3 */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE = 3;
    /**
     * With practice, one more target is added at site 2, so the split is 1 + 2 = 3, matching the
     * session total.
     */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE_SITE_1 = 1;
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE_SITE_2 = 2;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE = 3;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE_SITE_1 = 1;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE_SITE_2 = 2;
    /* ...................Metro mirror single direction */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_SINGLE_DIRECTION = 2;
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_SINGLE_DIRECTION_SITE_1 = 1;
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_SINGLE_DIRECTION_SITE_2 = 1;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_SINGLE_DIRECTION = 2;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_SINGLE_DIRECTION_SITE_1 = 1;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_SYNCHRONOUS_METRO_MIRROR_SINGLE_DIRECTION_SITE_2 = 1;
    /* ...................Async Global Mirror, Either dirn H1-H2 */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_EITHER_DIRECTION_WITH_TWO_SITE_PRACTICE = 6;
    /**
     * This group defines non-virtual counts of 6 for the whole session, 2 for site 1 and 3 for
     * site 2; read each constant on its own rather than deriving one from the others.
     */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_EITHER_DIRECTION_WITH_TWO_SITE_PRACTICE_SITE_1 = 2;
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_EITHER_DIRECTION_WITH_TWO_SITE_PRACTICE_SITE_2 = 3;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK = 2;
    /* ...................Async Global Mirror, with failover failback */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK = 3;
    /**
     * Non-virtual failover/failback places one target at site 1 and two at site 2 (1 + 2 = 3),
     * while the virtual split places one at each site.
     */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK_SITE_1 = 1;
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK_SITE_2 = 2;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK_SITE_1 = 1;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK_SITE_2 = 1;

    /* ..................Async Global Mirror, with failover failback and practice H1-H3 site*/
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE = 4;
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE_SITE_1 = 1;
    /**
     * Practice adds another target at site 2, giving 1 + 3 = 4 when non-virtual and 1 + 2 = 3 when
     * virtual.
     */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE_SITE_2 = 3;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE = 3;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE_SITE_1 = 1;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_FAILOVER_FAILBACK_WITH_PRACTICE_SITE_2 = 2;
    /* ..................Async Global Mirror, Single direction */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_SINGLE_DIRECTION = 3;
    /**
     * Single direction uses 1 + 2 = 3 targets when non-virtual and 1 + 1 = 2 when virtual.
     */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_SINGLE_DIRECTION_SITE_1 = 1;
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_SINGLE_DIRECTION_SITE_2 = 2;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_SINGLE_DIRECTION = 2;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_SINGLE_DIRECTION_SITE_1 = 1;
    public static final int NUM_TARGETS_VIRTUAL_SESSION_TYPE_ASYNCHRONOUS_GLOBAL_MIRROR_SINGLE_DIRECTION_SITE_2 = 1;

    /* ..................Three site metro/global mirror, with practice */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_THREE_SITE_METRO_GLOBAL_MIRROR_WITH_PRACTICE = 5;
    /**
     * The three-site counts are the only ones with a SITE_3 entry, which pairs with TERTIARY_SITE;
     * with practice the split is 1 + 1 + 3 = 5.
     */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_THREE_SITE_METRO_GLOBAL_MIRROR_WITH_PRACTICE_SITE_1 = 1;
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_THREE_SITE_METRO_GLOBAL_MIRROR_WITH_PRACTICE_SITE_2 = 1;
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_THREE_SITE_METRO_GLOBAL_MIRROR_WITH_PRACTICE_SITE_3 = 3;

    /* .............Three site metro/global mirror */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_THREE_SITE_METRO_GLOBAL_MIRROR = 4;
    /**
     * Without practice, site 3 holds one fewer target: 1 + 1 + 2 = 4.
     */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_THREE_SITE_METRO_GLOBAL_MIRROR_SITE_1 = 1;
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_THREE_SITE_METRO_GLOBAL_MIRROR_SITE_2 = 1;
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_THREE_SITE_METRO_GLOBAL_MIRROR_SITE_3 = 2;

    /* ...................Snapshot copy............................. */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_POINT_IN_TIME_SNAPSHOT_COPY = 1;

    /* ...................XIV Volume copy............................. */
    public static final int NUM_TARGETS_NON_VIRTUAL_SESSION_TYPE_XIV_VOL_COPY = 1;

    // Continuous protection or small number of PIT copies
    public static final short COPY_TYPE_POINT_IN_TIME = 1;
    /**
     * Copy types are shorts, 1 for point in time and 2 for continuous; comparing them with an int
     * widens them automatically, but storing an int into a short needs a cast.
     */
    public static final short COPY_TYPE_CONTINUOUS = 2;

    // Session is planned but not deployed yet
    public static final int STATE_PLANNED_NOT_DEPLOYED = 1;
    // Session is deployed
    public static final int STATE_DEPLOYED = 2;

    /**
     * Subsystem type names are plain strings; most are single tokens, but two contain a space and
     * must be matched with it.
     */
    public static final String SUBSYSTEM_DS8000 = "DS8000";
    public static final String SUBSYSTEM_DS6000 = "DS6000";
    public static final String SUBSYSTEM_ESS = "ESS";
    public static final String SUBSYSTEM_SVC = "SVC";
    public static final String SUBSYSTEM_FLASHV840 = "FLASHV840";
    public static final String SUBSYSTEM_STORWIZE = "Storwize V7000";
    /**
     * This value extends the one above by a single character, so a prefix test such as startsWith
     * would match both; only an equality check tells them apart.
     */
    public static final String SUBSYSTEM_STORWIZEU = "Storwize V7000U";
    public static final String SUBSYSTEM_XIV = "XIV";

    // Maximum number of FlashCopy targets for a single source volume
    public static final int MAX_FC_TARGETS_FOR_A_SOURCE = 12;
    /**
     * A limit of 16 for volume name length; like the cap of 12 targets above, it is a plain int
     * with no checking here, so any enforcement lies with the code that reads it.
     */
    public static final int MAX_VOLUME_NAME_LENGTH = 16;

    /* The following constants do not represent every TPC-R LUN or TPC-P session role */
    /*================= Role starts =====================*/
    public static final short ROLE_FLASH_COPY_H1_T1 = 1;
    /**
     * Role codes are shorts numbered 1 to 18 without gaps; each has a ROLE_STR constant whose text
     * equals its own name and a ROLE_SHORTSTR constant that holds only the volume pair.
     */
    public static final short ROLE_METRO_MIRROR_H1_H2 = 2;
    public static final short ROLE_METRO_MIRROR_H1_I2 = 3;
    public static final short ROLE_METRO_MIRROR_I2_H2 = 4;
    public static final short ROLE_GLOBAL_MIRROR_H1_H2 = 5;
    public static final short ROLE_GLOBAL_MIRROR_H2_J2 = 6;
    public static final short ROLE_GLOBAL_MIRROR_H1_I2 = 7;
    public static final short ROLE_GLOBAL_MIRROR_I2_J2 = 8;

    public static final short ROLE_GLOBAL_MIRROR_I2_H2 = 9;
    public static final short ROLE_GLOBAL_MIRROR_H1_I1 = 10;
    public static final short ROLE_GLOBAL_MIRROR_I1_J1 = 11;

    /**
     * Metro mirror roles use 2 to 4, global mirror roles 5 to 11, and the three-site roles 12 to
     * 17.
     */
    public static final short ROLE_METRO_GLOBAL_MIRROR_H1_H2 = 12;
    public static final short ROLE_METRO_GLOBAL_MIRROR_H2_I3 = 13;
    public static final short ROLE_METRO_GLOBAL_MIRROR_I3_J3 = 14;
    public static final short ROLE_METRO_GLOBAL_MIRROR_I3_H3 = 15;
    public static final short ROLE_METRO_GLOBAL_MIRROR_H2_H3 = 16;
    public static final short ROLE_METRO_GLOBAL_MIRROR_H3_J3 = 17;

    /**
     * The snapshot role takes 18, the highest code, and its short form is H1_S1.
     */
    public static final short ROLE_SNAPSHOT_COPY_H1_S1 = 18;

    /**
     * Each long role string repeats its constant's name exactly, so the text and the identifier
     * stay in step; renaming one without the other breaks that match.
     */
    public static final String ROLE_STR_FLASH_COPY_H1_T1 = "ROLE_FLASH_COPY_H1_T1";
    public static final String ROLE_STR_METRO_MIRROR_H1_H2 = "ROLE_METRO_MIRROR_H1_H2";
    public static final String ROLE_STR_METRO_MIRROR_H1_I2 = "ROLE_METRO_MIRROR_H1_I2";
    public static final String ROLE_STR_METRO_MIRROR_I2_H2 = "ROLE_METRO_MIRROR_I2_H2";
    public static final String ROLE_STR_GLOBAL_MIRROR_H1_H2 = "ROLE_GLOBAL_MIRROR_H1_H2";
    public static final String ROLE_STR_GLOBAL_MIRROR_H2_J2 = "ROLE_GLOBAL_MIRROR_H2_J2";
    public static final String ROLE_STR_GLOBAL_MIRROR_H1_I2 = "ROLE_GLOBAL_MIRROR_H1_I2";
    public static final String ROLE_STR_GLOBAL_MIRROR_I2_J2 = "ROLE_GLOBAL_MIRROR_I2_J2";

    public static final String ROLE_STR_GLOBAL_MIRROR_I2_H2 = "ROLE_GLOBAL_MIRROR_I2_H2";
    public static final String ROLE_STR_GLOBAL_MIRROR_H1_I1 = "ROLE_GLOBAL_MIRROR_H1_I1";
    public static final String ROLE_STR_GLOBAL_MIRROR_I1_J1 = "ROLE_GLOBAL_MIRROR_I1_J1";

    public static final String ROLE_STR_METRO_GLOBAL_MIRROR_H1_H2 = "ROLE_METRO_GLOBAL_MIRROR_H1_H2";
    public static final String ROLE_STR_METRO_GLOBAL_MIRROR_H2_I3 = "ROLE_METRO_GLOBAL_MIRROR_H2_I3";
    public static final String ROLE_STR_METRO_GLOBAL_MIRROR_I3_J3 = "ROLE_METRO_GLOBAL_MIRROR_I3_J3";
    public static final String ROLE_STR_METRO_GLOBAL_MIRROR_I3_H3 = "ROLE_METRO_GLOBAL_MIRROR_I3_H3";

    public static final String ROLE_STR_METRO_GLOBAL_MIRROR_H2_H3 = "ROLE_METRO_GLOBAL_MIRROR_H2_H3";
    public static final String ROLE_STR_METRO_GLOBAL_MIRROR_H3_J3 = "ROLE_METRO_GLOBAL_MIRROR_H3_J3";

    public static final String ROLE_STR_SNAPSHOT_COPY_H1_S1 = "ROLE_SNAPSHOT_COPY_H1_S1";

    public static final String ROLE_SHORTSTR_FLASH_COPY_H1_T1 = "H1_T1";
    /**
     * Short strings are not unique: H1_H2 is shared by the metro, global and metro/global roles,
     * and H1_I2 and I2_H2 by the metro and global roles, so a short string identifies a role only
     * together with its session type.
     */
    public static final String ROLE_SHORTSTR_METRO_MIRROR_H1_H2 = "H1_H2";
    public static final String ROLE_SHORTSTR_METRO_MIRROR_H1_I2 = "H1_I2";
    public static final String ROLE_SHORTSTR_METRO_MIRROR_I2_H2 = "I2_H2";
    public static final String ROLE_SHORTSTR_GLOBAL_MIRROR_H1_H2 = "H1_H2";
    public static final String ROLE_SHORTSTR_GLOBAL_MIRROR_H2_J2 = "H2_J2";
    public static final String ROLE_SHORTSTR_GLOBAL_MIRROR_H1_I2 = "H1_I2";
    public static final String ROLE_SHORTSTR_GLOBAL_MIRROR_I2_J2 = "I2_J2";
    public static final String ROLE_SHORTSTR_GLOBAL_MIRROR_I2_H2 = "I2_H2";
    public static final String ROLE_SHORTSTR_GLOBAL_MIRROR_H1_I1 = "H1_I1";
    public static final String ROLE_SHORTSTR_GLOBAL_MIRROR_I1_J1 = "I1_J1";

    public static final String ROLE_SHORTSTR_METRO_GLOBAL_MIRROR_H1_H2 = "H1_H2";
    public static final String ROLE_SHORTSTR_METRO_GLOBAL_MIRROR_H2_I3 = "H2_I3";
    public static final String ROLE_SHORTSTR_METRO_GLOBAL_MIRROR_I3_J3 = "I3_J3";
    public static final String ROLE_SHORTSTR_METRO_GLOBAL_MIRROR_I3_H3 = "I3_H3";

    public static final String ROLE_SHORTSTR_METRO_GLOBAL_MIRROR_H2_H3 = "H2_H3";
    public static final String ROLE_SHORTSTR_METRO_GLOBAL_MIRROR_H3_J3 = "H3_J3";

    public static final String ROLE_SHORTSTR_SNAPSHOT_COPY_H1_S1 = "H1_S1";

    /**
     * Write priority for virtual disk mirroring; the constant names are lower case, and toString
     * returns them as the text that getFromString compares against.
     */
    public enum VDiskMirrorWritePriority
    {
        latency, redundancy;

        /**
         * Matches the given text against each constant's name, ignoring case and checking latency
         * before redundancy; for example, REDUNDANCY returns redundancy, while null or any other
         * text such as fast returns null, so callers must handle a null result.
         */
        public static VDiskMirrorWritePriority getFromString(String pMirrorWritePrioString)
        {
            if (pMirrorWritePrioString != null)
            {
                if (latency.toString().equalsIgnoreCase(pMirrorWritePrioString))
                {
                    return latency;
                }
                else if (redundancy.toString().equalsIgnoreCase(pMirrorWritePrioString))
                {
                    return redundancy;
                }
            }

            // Reached for null input and for text that matches neither name; no exception is
            // thrown in either case.
            return null;
        }
    }
    /* ================= Role ends ===================== */

    public static final String PERF_PROF6_NAME = "PERF_PROF6_NAME";

    /**
     * The product is computed in int arithmetic as 604,800,000 and then widened to long; it fits
     * below the int limit of 2,147,483,647, but four weeks (2,419,200,000) would overflow before
     * the widening unless one operand were made long.
     */
    public final static long weekMilliseconds = 7 * 24 * 60 * 60 * 1000;

    /**
     * This gives 60,000 milliseconds per minute; multiplied by MINUTES_PER_DAY (1,440), it yields
     * 86,400,000 milliseconds per day, still inside the int range.
     */
    public static int MILLISECONDS_PER_MINUTE = (1000 * 60);
    public static int MINUTES_PER_DAY = (24 * 60);

    // SVC warning code for a copy pair with mismatched thin provisioning.
    public static final String IWNR1314W_SVC_THIN_PROV_COPY_PAIR_WARNING = "IWNR1314W";
    // SVC error code: a copy set cannot be added while the session is in the prepared state.
    public static final String IWNR1009E_COPYSET_ADDITION_UNSUCCESSFUL_SINCE_SESSION_IN_PREPARED_STATE = "IWNR1009E";
}
