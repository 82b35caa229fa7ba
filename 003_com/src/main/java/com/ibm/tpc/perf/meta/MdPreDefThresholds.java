/*
 * Keeps a fixed table of MdThreshold objects, built once when the class is initialized, and hands
 * out clones of them on request. The static block fills one private list in a set order, grouped
 * by the first constructor argument. The no-argument getter clones every entry. The int getter
 * scans the whole list and clones only the entries whose getPolicyId() equals the given id. The
 * MdThresholdPolicy getter reads the id from the policy and hands it to the int getter. Nothing in
 * this class changes the list after the static block runs, so each call walks the same entries in
 * the same order.
 */
package com.ibm.tpc.perf.meta;

import java.util.ArrayList;

/**
 * Every member is static, so each caller in the process reads the one shared table. Creating an
 * instance gains nothing, because no instance field exists.
 */
public class MdPreDefThresholds {

    /**
     * Returns one clone per stored entry, in the order the static block added them. The block
     * makes 264 MdThreshold objects, so the array has 264 elements. The first comes from the entry
     * built with first arguments 1, 3, 809, 1 and the last from the one built with 18, 2, 976,
     * 284. Each call builds a new list and a new array, so callers can reorder or overwrite array
     * slots without touching the shared list.
     */
    public static MdThreshold[] getPreDefThreshes(){
        // A growable list collects the clones first; its size is then used to size the returned
        // array exactly.
        ArrayList<MdThreshold> retList = new ArrayList<MdThreshold>();
        // The enhanced for loop walks the ArrayList from index 0 upward, so the output keeps the
        // order of the adds in the static block.
        for(MdThreshold t : preDefThesholds){
            // The stored entry itself never leaves the class here; the caller gets whatever
            // clone() returns for it, cast back to MdThreshold so it can go into the typed list.
            // If clone() returned an object of another type, this cast would throw
            // ClassCastException at run time.
            retList.add((MdThreshold)t.clone());
        }
        // toArray is given an array whose length equals the list size, so it fills that array and
        // returns it rather than allocating another one. If the list were empty, the result would
        // be a zero-length array, not null.
        return retList.toArray(new MdThreshold[retList.size()]);
    }
    
    /**
     * Filters by policy id in one linear pass over every stored entry, so each call costs the same
     * no matter which id is asked for. Worked example: for 9 the loop keeps the four entries whose
     * fourth constructor arguments are 9, 19, 163 and 165, in that order. For an id that no entry
     * carries, nothing is added and a zero-length array is returned, so callers need no null
     * check.
     */
    public static MdThreshold[] getPreDefThreshes(int policy_id){
        // A new list per call keeps each result independent of earlier calls and of other threads
        // making the same query.
        ArrayList<MdThreshold> retThesholds = new ArrayList<MdThreshold>();

        // The loop checks all entries and does not stop after a run of matches. Entries sharing an
        // id still match even if they are not next to each other in the block, so a new entry for
        // an existing id can be added anywhere in the static block.
        for(MdThreshold t : preDefThesholds){
            // Equality is a plain == on the value getPolicyId() returns, so there is no range
            // check. A negative or very large id simply matches nothing.
            if (t.getPolicyId()==policy_id)
                retThesholds.add((MdThreshold)t.clone());
        }
        // The array is sized to the number of matches, so its length tells the caller how many
        // thresholds belong to the id, with zero meaning none.
        return retThesholds.toArray(new MdThreshold[retThesholds.size()]);
    }
    
    
    /**
     * Convenience overload that takes the policy object. Its result is exactly the int overload's
     * result for policy.getPolicyId(). A null policy makes the getPolicyId() call throw
     * NullPointerException before any filtering starts.
     */
    public static MdThreshold[] getPreDefThreshes(MdThresholdPolicy policy){
        // Delegating keeps one copy of the matching and cloning logic, so any change to how
        // entries are selected only has to be made in the int overload.
        return getPreDefThreshes( policy.getPolicyId() );
    }

    /**
     * The single backing store for all lookups, filled by the static block below and read by the
     * three getters. It must stay declared above that block. Java runs static initializers in
     * source order, so the list has to exist before the first add. A static block that used this
     * field by simple name before its declaration would also be rejected by the compiler.
     */
    private static ArrayList<MdThreshold> preDefThesholds = 
        new ArrayList<MdThreshold>();
    
    static {
    // predefined thresholds, grouped by policy id
        MdThreshold preDef = new MdThreshold(1, (short)3, (short)809,  1, "THRESH_IO_RATE_NAME",        "THRESH_IO_RATE_DESC",        (short)1, 82, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        // One local variable is reused for every entry. Each add stores the reference to the
        // object just built, and the next line points the variable at a new object. Earlier
        // entries in the list are therefore unaffected by the reassignments that follow.
        preDefThesholds.add( preDef );
        // In this group every entry passes 1 as its seventh argument; its partner group, the next
        // one down, passes 2 in the same slot.
        preDef = new MdThreshold(1, (short)3, (short)821, 11, "THRESH_DATA_RATE_NAME",      "THRESH_DATA_RATE_DESC",      (short)1, 83, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // One of the entries in this group with positive first and second doubles, 10 and 3,
        // rather than all four set to -1. It also passes 1 as its tenth argument where the rate
        // entries above pass 0.
        preDef = new MdThreshold(1, (short)3, (short)832, 21, "THRESH_NVS_FULL_PERC_NAME", "THRESH_NVS_FULL_PERC_DESC", (short)1, 84, (short)0, (short)1, (double)10, (double)3, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Stands out from the rest of the table: its ninth argument is 1 where almost every other
        // entry has 0, and its first double, 30, is smaller than its second, 60. Most entries with
        // two positive doubles list the larger value first. Keep this ordering when copying the
        // entry into a new group.
        preDef = new MdThreshold(1, (short)3, (short)834, 27, "THRESH_CACHE_HOLD_TIME_NAME", "THRESH_CACHE_HOLD_TIME_DESC", (short)1, 85, (short)1, (short)1, (double)30, (double)60, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // The second argument here is 10, not the 3 of the four entries above, so the second
        // argument can change from entry to entry within one group.
        preDef = new MdThreshold(1, (short)10, (short)850, 39, "THRESH_DISK_UTIL_PERC_NAME", "THRESH_DISK_UTIL_PERC_DESC", (short)1, 78, (short)0, (short)1, (double)80, (double)50, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Second argument 2, shared with the other entries whose name strings start with
        // THRESH_PORT in this group.
        preDef = new MdThreshold(1, (short)2, (short)854, 45, "THRESH_PORT_IO_RATE_NAME",     "THRESH_PORT_IO_RATE_DESC",     (short)1, 86, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(1, (short)2, (short)860, 55, "THRESH_PORT_DATA_RATE_NAME",   "THRESH_PORT_DATA_RATE_DESC",   (short)1, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(1, (short)2, (short)865, 65, "THRESH_PORT_RESP_TIME_NAME",  "THRESH_PORT_RESP_TIME_DESC",   (short)1, 88, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Each name string in this table keeps the same third and eighth arguments wherever it
        // appears: this one always pairs 837 with 79. New entries for an existing name should
        // follow that pairing to stay consistent with the rest.
        preDef = new MdThreshold(1, (short)10, (short)837, 81, "THRESH_BACK_IO_RATE_NAME",  "THRESH_BACK_IO_RATE_DESC",  (short)1, 79, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(1, (short)10, (short)840, 89, "THRESH_BACK_DATA_RATE_NAME", "THRESH_BACK_DATA_RATE_DESC", (short)1, 80, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Doubles 35 and 25: the first is larger than the second, as in most entries with two
        // positive doubles.
        preDef = new MdThreshold(1, (short)10, (short)841, 97, "THRESH_BACK_READ_RT_NAME",  "THRESH_BACK_READ_RT_DESC",  (short)1, 203, (short)0, (short)0, (double)35, (double) 25, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(1, (short)10, (short)842, 105, "THRESH_BACK_WRITE_RT_NAME", "THRESH_BACK_WRITE_RT_DESC", (short)1, 204, (short)0, (short)0, (double)120, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Sends and receives are two separate entries, 972 and 973, each with all four doubles set
        // to -1.
        preDef = new MdThreshold(1, (short)2, (short)972, 139, "THRESH_PORT_UTIL_SEND_NAME",  "THRESH_PORT_UTIL_SEND_DESC",  (short)1, 213, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(1, (short)2, (short)973, 145, "THRESH_PORT_UTIL_RECV_NAME",  "THRESH_PORT_UTIL_RECV_DESC",  (short)1, 214, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // The two THRESH_PORT_BNDW entries close this group; groups 3 and 4 build the same
        // fourteen entries before these but leave these two out.
        preDef = new MdThreshold(1, (short)2, (short)975, 151, "THRESH_PORT_BNDW_SEND_NAME",  "THRESH_PORT_BNDW_SEND_DESC",  (short)1, 215, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(1, (short)2, (short)976, 167, "THRESH_PORT_BNDW_RECV_NAME",  "THRESH_PORT_BNDW_RECV_DESC",  (short)1, 216, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Starts the partner of the group above: the same sixteen name strings in the same order,
        // with the same second, third, eighth, ninth, tenth and double arguments. The first
        // argument changes from 1 to 2, the seventh from 1 to 2, and each fourth argument is one
        // higher. For example, 1 becomes 2 and 167 becomes 168. The groups from 3 through 14
        // follow the same pairing.
        preDef = new MdThreshold(2, (short)3, (short)809,  2, "THRESH_IO_RATE_NAME",        "THRESH_IO_RATE_DESC",        (short)2, 82, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(2, (short)3, (short)821, 12, "THRESH_DATA_RATE_NAME",      "THRESH_DATA_RATE_DESC",      (short)2, 83, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Same values as its partner in group 1 apart from the first, fourth and seventh
        // arguments; here the fourth argument is 22, against 21 there.
        preDef = new MdThreshold(2, (short)3, (short)832, 22, "THRESH_NVS_FULL_PERC_NAME", "THRESH_NVS_FULL_PERC_DESC", (short)2, 84, (short)0, (short)1, (double)10, (double)3, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(2, (short)3, (short)834, 28, "THRESH_CACHE_HOLD_TIME_NAME", "THRESH_CACHE_HOLD_TIME_DESC", (short)2, 85, (short)1, (short)1, (double)30, (double)60, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(2, (short)10, (short)850, 40, "THRESH_DISK_UTIL_PERC_NAME", "THRESH_DISK_UTIL_PERC_DESC", (short)2, 78, (short)0, (short)1, (double)80, (double)50, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(2, (short)2, (short)854, 46, "THRESH_PORT_IO_RATE_NAME",     "THRESH_PORT_IO_RATE_DESC",     (short)2, 86, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(2, (short)2, (short)860, 56, "THRESH_PORT_DATA_RATE_NAME",   "THRESH_PORT_DATA_RATE_DESC",   (short)2, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(2, (short)2, (short)865, 66, "THRESH_PORT_RESP_TIME_NAME",  "THRESH_PORT_RESP_TIME_DESC",   (short)2, 88, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(2, (short)10, (short)837, 82, "THRESH_BACK_IO_RATE_NAME",  "THRESH_BACK_IO_RATE_DESC",  (short)2, 79, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(2, (short)10, (short)840, 90, "THRESH_BACK_DATA_RATE_NAME", "THRESH_BACK_DATA_RATE_DESC", (short)2, 80, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Matches the group 1 entry built with fourth argument 97; here it is 98, one higher, as
        // the pairing requires.
        preDef = new MdThreshold(2, (short)10, (short)841, 98, "THRESH_BACK_READ_RT_NAME",  "THRESH_BACK_READ_RT_DESC",  (short)2, 203, (short)0, (short)0, (double)35, (double) 25, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(2, (short)10, (short)842, 106, "THRESH_BACK_WRITE_RT_NAME", "THRESH_BACK_WRITE_RT_DESC", (short)2, 204, (short)0, (short)0, (double)120, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(2, (short)2, (short)972, 140, "THRESH_PORT_UTIL_SEND_NAME",  "THRESH_PORT_UTIL_SEND_DESC",  (short)2, 213, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(2, (short)2, (short)973, 146, "THRESH_PORT_UTIL_RECV_NAME",  "THRESH_PORT_UTIL_RECV_DESC",  (short)2, 214, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(2, (short)2, (short)975, 152, "THRESH_PORT_BNDW_SEND_NAME",  "THRESH_PORT_BNDW_SEND_DESC",  (short)2, 215, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Last entry of this group, fourth argument 168, so a query for this group's id returns
        // sixteen elements ending with it.
        preDef = new MdThreshold(2, (short)2, (short)976, 168, "THRESH_PORT_BNDW_RECV_NAME",  "THRESH_PORT_BNDW_RECV_DESC",  (short)2, 216, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Fourteen entries: the first fourteen name strings of group 1 in the same order, with
        // fourth arguments counting up from 3. There are no THRESH_PORT_BNDW entries, so a query
        // for this group's id returns two fewer elements than the first two groups.
        preDef = new MdThreshold(3, (short)3, (short)809,  3, "THRESH_IO_RATE_NAME",        "THRESH_IO_RATE_DESC",        (short)1, 82, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(3, (short)3, (short)821, 13, "THRESH_DATA_RATE_NAME",      "THRESH_DATA_RATE_DESC",      (short)1, 83, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Carries the same doubles, 10 and 3, as the matching entry in groups 1 and 2. The doubles
        // of a repeated name string match across these early groups, though not everywhere in the
        // table.
        preDef = new MdThreshold(3, (short)3, (short)832, 23, "THRESH_NVS_FULL_PERC_NAME", "THRESH_NVS_FULL_PERC_DESC", (short)1, 84, (short)0, (short)1, (double)10, (double)3, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(3, (short)3, (short)834, 29, "THRESH_CACHE_HOLD_TIME_NAME", "THRESH_CACHE_HOLD_TIME_DESC", (short)1, 85, (short)1, (short)1, (double)30, (double)60, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(3, (short)10, (short)850, 41, "THRESH_DISK_UTIL_PERC_NAME", "THRESH_DISK_UTIL_PERC_DESC", (short)1, 78, (short)0, (short)1, (double)80, (double)50, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(3, (short)2, (short)854, 47, "THRESH_PORT_IO_RATE_NAME",     "THRESH_PORT_IO_RATE_DESC",     (short)1, 86, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(3, (short)2, (short)860, 57, "THRESH_PORT_DATA_RATE_NAME",   "THRESH_PORT_DATA_RATE_DESC",   (short)1, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(3, (short)2, (short)865, 67, "THRESH_PORT_RESP_TIME_NAME",  "THRESH_PORT_RESP_TIME_DESC",   (short)1, 88, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Fourth arguments in this group run 3, 13, 23, 29, 41, 47, 57, 67, 83, 91, 99, 107, 141
        // and 147, each two above the group 1 value for the same name string.
        preDef = new MdThreshold(3, (short)10, (short)837, 83, "THRESH_BACK_IO_RATE_NAME",  "THRESH_BACK_IO_RATE_DESC",  (short)1, 79, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(3, (short)10, (short)840, 91, "THRESH_BACK_DATA_RATE_NAME", "THRESH_BACK_DATA_RATE_DESC", (short)1, 80, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(3, (short)10, (short)841, 99, "THRESH_BACK_READ_RT_NAME",  "THRESH_BACK_READ_RT_DESC",  (short)1, 203, (short)0, (short)0, (double)35, (double) 25, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(3, (short)10, (short)842, 107, "THRESH_BACK_WRITE_RT_NAME", "THRESH_BACK_WRITE_RT_DESC", (short)1, 204, (short)0, (short)0, (double)120, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(3, (short)2, (short)972, 141, "THRESH_PORT_UTIL_SEND_NAME",  "THRESH_PORT_UTIL_SEND_DESC",  (short)1, 213, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Last entry of this group; the next add starts group 4, its partner.
        preDef = new MdThreshold(3, (short)2, (short)973, 147, "THRESH_PORT_UTIL_RECV_NAME",  "THRESH_PORT_UTIL_RECV_DESC",  (short)1, 214, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Partner of group 3: fourteen entries, seventh argument 2, each fourth argument one above
        // its group 3 match, so this one is 4.
        preDef = new MdThreshold(4, (short)3, (short)809,  4, "THRESH_IO_RATE_NAME",        "THRESH_IO_RATE_DESC",        (short)2, 82, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(4, (short)3, (short)821, 14, "THRESH_DATA_RATE_NAME",      "THRESH_DATA_RATE_DESC",      (short)2, 83, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(4, (short)3, (short)832, 24, "THRESH_NVS_FULL_PERC_NAME", "THRESH_NVS_FULL_PERC_DESC", (short)2, 84, (short)0, (short)1, (double)10, (double)3, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(4, (short)3, (short)834, 30, "THRESH_CACHE_HOLD_TIME_NAME", "THRESH_CACHE_HOLD_TIME_DESC", (short)2, 85, (short)1, (short)1, (double)30, (double)60, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(4, (short)10, (short)850, 42, "THRESH_DISK_UTIL_PERC_NAME", "THRESH_DISK_UTIL_PERC_DESC", (short)2, 78, (short)0, (short)1, (double)80, (double)50, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(4, (short)2, (short)854, 48, "THRESH_PORT_IO_RATE_NAME",     "THRESH_PORT_IO_RATE_DESC",     (short)2, 86, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(4, (short)2, (short)860, 58, "THRESH_PORT_DATA_RATE_NAME",   "THRESH_PORT_DATA_RATE_DESC",   (short)2, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(4, (short)2, (short)865, 68, "THRESH_PORT_RESP_TIME_NAME",  "THRESH_PORT_RESP_TIME_DESC",   (short)2, 88, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(4, (short)10, (short)837, 84, "THRESH_BACK_IO_RATE_NAME",  "THRESH_BACK_IO_RATE_DESC",  (short)2, 79, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(4, (short)10, (short)840, 92, "THRESH_BACK_DATA_RATE_NAME", "THRESH_BACK_DATA_RATE_DESC", (short)2, 80, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(4, (short)10, (short)841, 100, "THRESH_BACK_READ_RT_NAME",  "THRESH_BACK_READ_RT_DESC",  (short)2, 203, (short)0, (short)0, (double)35, (double) 25, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(4, (short)10, (short)842, 108, "THRESH_BACK_WRITE_RT_NAME", "THRESH_BACK_WRITE_RT_DESC", (short)2, 204, (short)0, (short)0, (double)120, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(4, (short)2, (short)972, 142, "THRESH_PORT_UTIL_SEND_NAME",  "THRESH_PORT_UTIL_SEND_DESC",  (short)2, 213, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Closes group 4 at fourteen entries, with fourth argument 148, one above group 3's last.
        preDef = new MdThreshold(4, (short)2, (short)973, 148, "THRESH_PORT_UTIL_RECV_NAME",  "THRESH_PORT_UTIL_RECV_DESC",  (short)2, 214, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Longest family of groups so far: thirty-three entries. The first sixteen repeat group
        // 1's name strings in the same order, with fourth arguments 5, 15, 25 and so on. Seventeen
        // further entries for other name strings follow from here.
        preDef = new MdThreshold(5, (short)3, (short)809,  5, "THRESH_IO_RATE_NAME",        "THRESH_IO_RATE_DESC",        (short)1, 82, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)3, (short)821, 15, "THRESH_DATA_RATE_NAME",      "THRESH_DATA_RATE_DESC",      (short)1, 83, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)3, (short)832, 25, "THRESH_NVS_FULL_PERC_NAME", "THRESH_NVS_FULL_PERC_DESC", (short)1, 84, (short)0, (short)1, (double)10, (double)3, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)3, (short)834, 31, "THRESH_CACHE_HOLD_TIME_NAME", "THRESH_CACHE_HOLD_TIME_DESC", (short)1, 85, (short)1, (short)1, (double)30, (double)60, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)10, (short)850, 43, "THRESH_DISK_UTIL_PERC_NAME", "THRESH_DISK_UTIL_PERC_DESC", (short)1, 78, (short)0, (short)1, (double)80, (double)50, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)2, (short)854, 49, "THRESH_PORT_IO_RATE_NAME",     "THRESH_PORT_IO_RATE_DESC",     (short)1, 86, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)2, (short)860, 59, "THRESH_PORT_DATA_RATE_NAME",   "THRESH_PORT_DATA_RATE_DESC",   (short)1, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)2, (short)865, 69, "THRESH_PORT_RESP_TIME_NAME",  "THRESH_PORT_RESP_TIME_DESC",   (short)1, 88, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)10, (short)837, 85, "THRESH_BACK_IO_RATE_NAME",  "THRESH_BACK_IO_RATE_DESC",  (short)1, 79, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)10, (short)840, 93, "THRESH_BACK_DATA_RATE_NAME", "THRESH_BACK_DATA_RATE_DESC", (short)1, 80, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)10, (short)841, 101, "THRESH_BACK_READ_RT_NAME",  "THRESH_BACK_READ_RT_DESC",  (short)1, 203, (short)0, (short)0, (double)35, (double) 25, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)10, (short)842, 109, "THRESH_BACK_WRITE_RT_NAME", "THRESH_BACK_WRITE_RT_DESC", (short)1, 204, (short)0, (short)0, (double)120, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)2, (short)972, 143, "THRESH_PORT_UTIL_SEND_NAME",  "THRESH_PORT_UTIL_SEND_DESC",  (short)1, 213, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)2, (short)973, 149, "THRESH_PORT_UTIL_RECV_NAME",  "THRESH_PORT_UTIL_RECV_DESC",  (short)1, 214, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // The THRESH_PORT_BNDW pair appears here with fourth arguments 155 and 171, keeping 85 and
        // 75 as their doubles, as in groups 1 and 2.
        preDef = new MdThreshold(5, (short)2, (short)975, 155, "THRESH_PORT_BNDW_SEND_NAME",  "THRESH_PORT_BNDW_SEND_DESC",  (short)1, 215, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)2, (short)976, 171, "THRESH_PORT_BNDW_RECV_NAME",  "THRESH_PORT_BNDW_RECV_DESC",  (short)1, 216, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // First of the seventeen extra entries in this group. Its doubles, 0.033 and 0.01, differ
        // from those of the same name string in group 11, where all four doubles are -1. Entries
        // that share a name string do not always share doubles, so copy values from the group
        // being extended.
        preDef = new MdThreshold(5, (short)2,    (short)872, 183, "THRESH_ERR_FRAME_RATE_NAME",      "THRESH_ERR_FRAME_RATE_DESC",  (short)1, 89, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Only the first double is positive here; the second stays -1. The matching entries in
        // groups 6, 7 and 8 follow the same pattern.
        preDef = new MdThreshold(5, (short)2,    (short)874, 185, "THRESH_LNK_FAIL_RATE_NAME",      "THRESH_LNK_FAIL_RATE_DESC", (short)1, 90, (short)0, (short)0, (double)0.003, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Shares its doubles, 0.033 and 0.01, with the THRESH_ITW_RATE and THRESH_PRT_ERR_LINK_ITW
        // entries in this group.
        preDef = new MdThreshold(5, (short)2,    (short)877, 189, "THRESH_CRC_RATE_NAME",      "THRESH_CRC_RATE_DESC",  (short)1, 218, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)2,    (short)989, 195, "THRESH_ITW_RATE_NAME",      "THRESH_ITW_RATE_DESC",  (short)1, 219, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // All four doubles are -1, like most entries from here to the end of this group.
        preDef = new MdThreshold(5, (short)2,    (short)875, 215, "THRESH_LOSS_SYNC_NAME",      "THRESH_LOSS_SYNC_DESC",  (short)1, 316, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)2,    (short)876, 221, "THRESH_LOSS_SIG_NAME",      "THRESH_LOSS_SIG_DESC",  (short)1, 317, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Doubles 0.04 and 0.02 with tenth argument 1. The same name string keeps these values in
        // groups 6, 11 and 12.
        preDef = new MdThreshold(5, (short)2,    (short)887, 235, "THRESH_PORT_CR_RECOV_NAME",      "THRESH_PORT_CR_RECOV_DESC",  (short)1, 322, (short)0, (short)1, (double)0.04, (double)0.02, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Third argument 988 with eighth argument 325: the pairing every THRESH_PSP_ERROR entry in
        // the table uses.
        preDef = new MdThreshold(5, (short)2,    (short)988, 243, "THRESH_PSP_ERROR_NAME",      "THRESH_PSP_ERROR_DESC",  (short)1, 325, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)2,    (short)991, 249, "THRESH_LR_SENT_ERROR_NAME",      "THRESH_LR_SENT_ERROR_DESC",  (short)1, 326, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)2,    (short)992, 253, "THRESH_LR_RECV_ERROR_NAME",      "THRESH_LR_RECV_ERROR_DESC",  (short)1, 327, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Third argument 1029 comes after 992 in the source order even though 1024 is the next
        // entry's. Entries are neither sorted nor unique by the third argument, and lookups never
        // rely on such an order.
        preDef = new MdThreshold(5, (short)2,    (short)1029, 265, "THRESH_PRT_ERR_LINK_ITW_NAME",      "THRESH_PRT_ERR_LINK_ITW_DESC",  (short)1, 330, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Tenth argument 0 here. The THRESH_PORT_CONG entries in groups 11 and 12 pass 1, with the
        // same doubles 100 and 80.
        preDef = new MdThreshold(5, (short)2, (short)1024, 269, "THRESH_PORT_CONG_NAME",      "THRESH_PORT_CONG_DESC",     (short)1, 328, (short)0, (short)0, (double)100, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Starts a run of five entries, ending with fourth argument 279, whose doubles are all -1;
        // each has a distinct third argument from 1031 to 1037.
        preDef = new MdThreshold(5, (short)2, (short)1031, 271, "THRESH_PRT_ERR_EX_HI_PERC_NAME",      "THRESH_PRT_ERR_EX_HI_PERC_DESC",     (short)1, 331, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)2, (short)1033, 273, "THRESH_PRT_ERR_BUSY_PERC_NAME",      "THRESH_PRT_ERR_BUSY_PERC_DESC",     (short)1, 332, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)2, (short)1035, 275, "THRESH_PRT_ERR_OVRRN_PERC_NAME",      "THRESH_PRT_ERR_OVRRN_PERC_DESC",     (short)1, 333, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(5, (short)2, (short)1036, 277, "THRESH_PRT_ERR_SEND_ZBC_NAME",      "THRESH_PRT_ERR_SEND_ZBC_DESC",     (short)1, 334, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Last of the thirty-three entries in group 5, with fourth argument 279.
        preDef = new MdThreshold(5, (short)2, (short)1037, 279, "THRESH_PRT_ERR_RECV_ZBC_NAME",      "THRESH_PRT_ERR_RECV_ZBC_DESC",     (short)1, 335, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Partner of group 5 with thirty-three entries: the same name strings and values, seventh
        // argument 2, and each fourth argument one higher, so 5 becomes 6 and 279 becomes 280.
        preDef = new MdThreshold(6, (short)3, (short)809,  6, "THRESH_IO_RATE_NAME",        "THRESH_IO_RATE_DESC",        (short)2, 82, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)3, (short)821, 16, "THRESH_DATA_RATE_NAME",      "THRESH_DATA_RATE_DESC",      (short)2, 83, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)3, (short)832, 26, "THRESH_NVS_FULL_PERC_NAME", "THRESH_NVS_FULL_PERC_DESC", (short)2, 84, (short)0, (short)1, (double)10, (double)3, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)3, (short)834, 32, "THRESH_CACHE_HOLD_TIME_NAME", "THRESH_CACHE_HOLD_TIME_DESC", (short)2, 85, (short)1, (short)1, (double)30, (double)60, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)10, (short)850, 44, "THRESH_DISK_UTIL_PERC_NAME", "THRESH_DISK_UTIL_PERC_DESC", (short)2, 78, (short)0, (short)1, (double)80, (double)50, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2, (short)854, 50, "THRESH_PORT_IO_RATE_NAME",     "THRESH_PORT_IO_RATE_DESC",     (short)2, 86, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2, (short)860, 60, "THRESH_PORT_DATA_RATE_NAME",   "THRESH_PORT_DATA_RATE_DESC",   (short)2, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2, (short)865, 70, "THRESH_PORT_RESP_TIME_NAME",  "THRESH_PORT_RESP_TIME_DESC",   (short)2, 88, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)10, (short)837, 86, "THRESH_BACK_IO_RATE_NAME",  "THRESH_BACK_IO_RATE_DESC",  (short)2, 79, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)10, (short)840, 94, "THRESH_BACK_DATA_RATE_NAME", "THRESH_BACK_DATA_RATE_DESC", (short)2, 80, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)10, (short)841, 102, "THRESH_BACK_READ_RT_NAME",  "THRESH_BACK_READ_RT_DESC",  (short)2, 203, (short)0, (short)0, (double)35, (double) 25, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)10, (short)842, 110, "THRESH_BACK_WRITE_RT_NAME", "THRESH_BACK_WRITE_RT_DESC", (short)2, 204, (short)0, (short)0, (double)120, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2, (short)972, 144, "THRESH_PORT_UTIL_SEND_NAME",  "THRESH_PORT_UTIL_SEND_DESC",  (short)2, 213, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2, (short)973, 150, "THRESH_PORT_UTIL_RECV_NAME",  "THRESH_PORT_UTIL_RECV_DESC",  (short)2, 214, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2, (short)975, 156, "THRESH_PORT_BNDW_SEND_NAME",  "THRESH_PORT_BNDW_SEND_DESC",  (short)2, 215, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2, (short)976, 172, "THRESH_PORT_BNDW_RECV_NAME",  "THRESH_PORT_BNDW_RECV_DESC",  (short)2, 216, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Matches the group 5 entry with fourth argument 183; this one carries 184.
        preDef = new MdThreshold(6, (short)2,    (short)872, 184, "THRESH_ERR_FRAME_RATE_NAME",      "THRESH_ERR_FRAME_RATE_DESC",  (short)2, 89, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)874, 186, "THRESH_LNK_FAIL_RATE_NAME",      "THRESH_LNK_FAIL_RATE_DESC", (short)2, 90, (short)0, (short)0, (double)0.003, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)877, 190, "THRESH_CRC_RATE_NAME",      "THRESH_CRC_RATE_DESC",  (short)2, 218, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)989, 196, "THRESH_ITW_RATE_NAME",      "THRESH_ITW_RATE_DESC",  (short)2, 219, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)875, 216, "THRESH_LOSS_SYNC_NAME",      "THRESH_LOSS_SYNC_DESC",  (short)2, 316, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)876, 222, "THRESH_LOSS_SIG_NAME",      "THRESH_LOSS_SIG_DESC",  (short)2, 317, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)887, 236, "THRESH_PORT_CR_RECOV_NAME",      "THRESH_PORT_CR_RECOV_DESC",  (short)2, 322, (short)0, (short)1, (double)0.04, (double)0.02, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)988, 244, "THRESH_PSP_ERROR_NAME",      "THRESH_PSP_ERROR_DESC",  (short)2, 325, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)991, 250, "THRESH_LR_SENT_ERROR_NAME",      "THRESH_LR_SENT_ERROR_DESC",  (short)2, 326, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)992, 254, "THRESH_LR_RECV_ERROR_NAME",      "THRESH_LR_RECV_ERROR_DESC",  (short)2, 327, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)1029, 266, "THRESH_PRT_ERR_LINK_ITW_NAME",      "THRESH_PRT_ERR_LINK_ITW_DESC",  (short)2, 330, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Tenth argument 0, copied from group 5, not the 1 that groups 11 and 12 use for this name
        // string.
        preDef = new MdThreshold(6, (short)2, (short)1024, 270, "THRESH_PORT_CONG_NAME",      "THRESH_PORT_CONG_DESC",     (short)2, 328, (short)0, (short)0, (double)100, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)1031, 272, "THRESH_PRT_ERR_EX_HI_PERC_NAME",      "THRESH_PRT_ERR_EX_HI_PERC_DESC",  (short)2, 331, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)1033, 274, "THRESH_PRT_ERR_BUSY_PERC_NAME",      "THRESH_PRT_ERR_BUSY_PERC_DESC",  (short)2, 332, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)1035, 276, "THRESH_PRT_ERR_OVRRN_PERC_NAME",      "THRESH_PRT_ERR_OVRRN_PERC_DESC",  (short)2, 333, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(6, (short)2,    (short)1036, 278, "THRESH_PRT_ERR_SEND_ZBC_NAME",      "THRESH_PRT_ERR_SEND_ZBC_DESC",  (short)2, 334, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Closes group 6; its fourth argument 280 is the highest in groups 5 and 6.
        preDef = new MdThreshold(6, (short)2,    (short)1037, 280, "THRESH_PRT_ERR_RECV_ZBC_NAME",      "THRESH_PRT_ERR_RECV_ZBC_DESC",  (short)2, 335, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Thirty-three entries with a different set of name strings from group 5. The second
        // argument varies across 5, 7, 11, 15 and 2. The same name string can appear twice in this
        // group with different second and fourth arguments.
        preDef = new MdThreshold(7, (short)5, (short)809,  7, "THRESH_IO_RATE_NAME",        "THRESH_IO_RATE_DESC",        (short)1, 82, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)5, (short)821, 17, "THRESH_DATA_RATE_NAME",      "THRESH_DATA_RATE_DESC",      (short)1, 83, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // First of two THRESH_BACK_IO_RATE entries in this group. This one has second argument 7
        // and fourth argument 33; the other, further down, has 11 and 87. A lookup by id returns
        // both, so code that expects one entry per name string per group would not hold here.
        preDef = new MdThreshold(7,  (short)7, (short)837, 33, "THRESH_BACK_IO_RATE_NAME",      "THRESH_BACK_IO_RATE_DESC",      (short)1, 79, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7,  (short)7, (short)840, 35, "THRESH_BACK_DATA_RATE_NAME",      "THRESH_BACK_DATA_RATE_DESC",      (short)1, 80, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // The only name string with third argument 843, and it appears only in groups 7 and 8.
        preDef = new MdThreshold(7, (short)11, (short)843, 37, "THRESH_BACK_RESP_TIME_NAME",      "THRESH_BACK_RESP_TIME_DESC",      (short)1, 81, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7,  (short)2, (short)854, 51, "THRESH_PORT_IO_RATE_NAME",     "THRESH_PORT_IO_RATE_DESC",     (short)1, 86, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7,  (short)2, (short)860, 61, "THRESH_PORT_DATA_RATE_NAME",   "THRESH_PORT_DATA_RATE_DESC",   (short)1, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Second argument 15 here; groups 1 to 6 use 3 for this name string. The third and eighth
        // arguments, 832 and 84, are unchanged.
        preDef = new MdThreshold(7, (short)15, (short)832, 75, "THRESH_NVS_FULL_PERC_NAME", "THRESH_NVS_FULL_PERC_DESC", (short)1, 84, (short)0, (short)1, (double)10, (double)3, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Doubles 90 and 75 with tenth argument 1; the only THRESH_CPU_UTIL_PERC entries are this
        // one and its partner in group 8.
        preDef = new MdThreshold(7, (short)15, (short)900, 77, "THRESH_CPU_UTIL_PERC_NAME", "THRESH_CPU_UTIL_PERC_DESC", (short)1, 179, (short)0, (short)1, (double)90, (double)75, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)5,  (short)949, 79, "THRESH_NPREF_NODE_PERC_NAME", "THRESH_NPREF_NODE_PERC_DESC", (short)1, 211, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // The second THRESH_BACK_IO_RATE entry of this group, second argument 11. Its fourth
        // argument 87 continues the sequence 81, 83, 85 from groups 1, 3 and 5, while the earlier
        // entry's 33 does not.
        preDef = new MdThreshold(7, (short)11,  (short)837, 87, "THRESH_BACK_IO_RATE_NAME",      "THRESH_BACK_IO_RATE_DESC",  (short)1, 79, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // The second THRESH_BACK_DATA_RATE entry of this group, paired with the one built with
        // fourth argument 35 in the same way as the THRESH_BACK_IO_RATE pair.
        preDef = new MdThreshold(7, (short)11,  (short)840, 95, "THRESH_BACK_DATA_RATE_NAME",     "THRESH_BACK_DATA_RATE_DESC",  (short)1, 80, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)11, (short)841, 103, "THRESH_BACK_READ_RT_NAME",    "THRESH_BACK_READ_RT_DESC",  (short)1, 203, (short)0, (short)0, (double)35, (double) 25, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)11, (short)842, 111, "THRESH_BACK_WRITE_RT_NAME",  "THRESH_BACK_WRITE_RT_DESC", (short)1, 204, (short)0, (short)0, (double)120, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Doubles 5 and 3; the write entry below repeats them.
        preDef = new MdThreshold(7, (short)11,  (short)844, 119, "THRESH_BACK_READ_QT_NAME",    "THRESH_BACK_READ_QT_DESC",  (short)1, 205, (short)0, (short)0, (double) 5, (double)  3, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)11,  (short)845, 127, "THRESH_BACK_WRITE_QT_NAME",   "THRESH_BACK_WRITE_QT_DESC", (short)1, 206, (short)0, (short)0, (double) 5, (double)  3, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // The four THRESH_PORT_P2LN entries use consecutive eighth arguments 207 to 210 but third
        // arguments 925, 926, 928 and 929.
        preDef = new MdThreshold(7, (short)15, (short)925, 129, "THRESH_PORT_P2LN_RT_SEND_NAME", "THRESH_PORT_P2LN_RT_SEND_DESC", (short)1, 207, (short)0, (short)0, (double)3, (double)1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Only the first double is positive here, 1, with the second at -1, unlike the send entry
        // just above, which has 3 and 1.
        preDef = new MdThreshold(7, (short)15, (short)926, 131, "THRESH_PORT_P2LN_RT_RECV_NAME", "THRESH_PORT_P2LN_RT_RECV_DESC", (short)1, 208, (short)0, (short)0, (double)1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)15, (short)928, 133, "THRESH_PORT_P2LN_QT_SEND_NAME", "THRESH_PORT_P2LN_QT_SEND_DESC", (short)1, 209, (short)0, (short)0, (double)2, (double)1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)15, (short)929, 135, "THRESH_PORT_P2LN_QT_RECV_NAME", "THRESH_PORT_P2LN_QT_RECV_DESC", (short)1, 210, (short)0, (short)0, (double)2, (double)1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Doubles 30000 and 10000, far larger than most values in the table. They are stored as
        // doubles, so no overflow arises at this size.
        preDef = new MdThreshold(7, (short)15, (short)951, 137, "THRESH_DISK_PEAK_RT_WR_NAME", "THRESH_DISK_PEAK_RT_WR_DESC", (short)1, 212, (short)0, (short)1, (double)30000, (double)10000, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)2, (short)975, 157, "THRESH_PORT_BNDW_SEND_NAME",  "THRESH_PORT_BNDW_SEND_DESC",  (short)1, 215, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)2, (short)976, 173, "THRESH_PORT_BNDW_RECV_NAME",  "THRESH_PORT_BNDW_RECV_DESC",  (short)1, 216, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)2, (short)874, 187, "THRESH_LNK_FAIL_RATE_NAME",      "THRESH_LNK_FAIL_RATE_DESC", (short)1, 90, (short)0, (short)0, (double)0.003, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)2,    (short)877, 191, "THRESH_CRC_RATE_NAME",      "THRESH_CRC_RATE_DESC",  (short)1, 218, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)2,    (short)989, 197, "THRESH_ITW_RATE_NAME",      "THRESH_ITW_RATE_DESC",  (short)1, 219, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Doubles 198000000 and 75000000, the largest in the table. The (double) casts on the
        // integer literals keep them as doubles, and both values also fit in an int.
        preDef = new MdThreshold(7, (short)2, (short)990, 201, "THRESH_ZBBC_TIMER_NAME",      "THRESH_ZBBC_TIMER_DESC",  (short)1, 220, (short)0, (short)0, (double)198000000, (double) 75000000, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Third argument 1019 pairs with eighth argument 292, the only eighth argument in the 290s
        // anywhere in the table.
        preDef = new MdThreshold(7, (short)2, (short)1019, 211, "THRESH_ZBBC_PERC_NAME",      "THRESH_ZBBC_PERC_DESC",  (short)1, 292, (short)0, (short)0, (double)66, (double) 25, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)2,    (short)875, 217, "THRESH_LOSS_SYNC_NAME",      "THRESH_LOSS_SYNC_DESC",  (short)1, 316, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)2,    (short)876, 223, "THRESH_LOSS_SIG_NAME",      "THRESH_LOSS_SIG_DESC",  (short)1, 317, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(7, (short)2,    (short)988, 245, "THRESH_PSP_ERROR_NAME",      "THRESH_PSP_ERROR_DESC",  (short)1, 325, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Fourth argument 257 sits between the 245 above and the 267 below, so fourth arguments
        // rise down this group but skip values used by other groups.
        preDef = new MdThreshold(7, (short)2, (short)1024, 257, "THRESH_PORT_CONG_NAME",      "THRESH_PORT_CONG_DESC",     (short)1, 328, (short)0, (short)0, (double)100, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Closes group 7 at thirty-three entries.
        preDef = new MdThreshold(7, (short)2, (short)1029, 267, "THRESH_PRT_ERR_LINK_ITW_NAME",      "THRESH_PRT_ERR_LINK_ITW_DESC",  (short)1, 330, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Partner of group 7: the same thirty-three name strings in the same order, including the
        // doubled THRESH_BACK_IO_RATE and THRESH_BACK_DATA_RATE entries. The seventh argument is 2
        // and each fourth argument is one higher, so 7 becomes 8.
        preDef = new MdThreshold(8,  (short)5, (short)809,  8, "THRESH_IO_RATE_NAME",        "THRESH_IO_RATE_DESC",        (short)2, 82, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8,  (short)5, (short)821, 18, "THRESH_DATA_RATE_NAME",      "THRESH_DATA_RATE_DESC",      (short)2, 83, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8,  (short)7, (short)837, 34, "THRESH_BACK_IO_RATE_NAME",      "THRESH_BACK_IO_RATE_DESC",      (short)2, 79, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8,  (short)7, (short)840, 36, "THRESH_BACK_DATA_RATE_NAME",      "THRESH_BACK_DATA_RATE_DESC",      (short)2, 80, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)11, (short)843, 38, "THRESH_BACK_RESP_TIME_NAME",      "THRESH_BACK_RESP_TIME_DESC",      (short)2, 81, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8,  (short)2, (short)854, 52, "THRESH_PORT_IO_RATE_NAME",     "THRESH_PORT_IO_RATE_DESC",     (short)2, 86, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8,  (short)2, (short)860, 62, "THRESH_PORT_DATA_RATE_NAME",   "THRESH_PORT_DATA_RATE_DESC",   (short)2, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)15, (short)832, 76, "THRESH_NVS_FULL_PERC_NAME", "THRESH_NVS_FULL_PERC_DESC", (short)2, 84, (short)0, (short)1, (double)10, (double)3, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)15, (short)900, 78, "THRESH_CPU_UTIL_PERC_NAME", "THRESH_CPU_UTIL_PERC_DESC", (short)2, 179, (short)0, (short)1, (double)90, (double)75, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)5,  (short)949, 80, "THRESH_NPREF_NODE_PERC_NAME", "THRESH_NPREF_NODE_PERC_DESC", (short)2, 211, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // The second THRESH_BACK_IO_RATE of this group, fourth argument 88, one above its group 7
        // partner's 87.
        preDef = new MdThreshold(8, (short)11,  (short)837, 88, "THRESH_BACK_IO_RATE_NAME",      "THRESH_BACK_IO_RATE_DESC",  (short)2, 79, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)11,  (short)840, 96, "THRESH_BACK_DATA_RATE_NAME",     "THRESH_BACK_DATA_RATE_DESC",  (short)2, 80, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)11, (short)841, 104, "THRESH_BACK_READ_RT_NAME",    "THRESH_BACK_READ_RT_DESC",  (short)2, 203, (short)0, (short)0, (double)35, (double) 25, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)11, (short)842, 112, "THRESH_BACK_WRITE_RT_NAME",  "THRESH_BACK_WRITE_RT_DESC", (short)2, 204, (short)0, (short)0, (double)120, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)11,  (short)844, 120, "THRESH_BACK_READ_QT_NAME",    "THRESH_BACK_READ_QT_DESC",  (short)2, 205, (short)0, (short)0, (double) 5, (double)  3, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)11,  (short)845, 128, "THRESH_BACK_WRITE_QT_NAME",   "THRESH_BACK_WRITE_QT_DESC", (short)2, 206, (short)0, (short)0, (double) 5, (double)  3, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)15, (short)925, 130, "THRESH_PORT_P2LN_RT_SEND_NAME", "THRESH_PORT_P2LN_RT_SEND_DESC", (short)2, 207, (short)0, (short)0, (double)3, (double)1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)15, (short)926, 132, "THRESH_PORT_P2LN_RT_RECV_NAME", "THRESH_PORT_P2LN_RT_RECV_DESC", (short)2, 208, (short)0, (short)0, (double)1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)15, (short)928, 134, "THRESH_PORT_P2LN_QT_SEND_NAME", "THRESH_PORT_P2LN_QT_SEND_DESC", (short)2, 209, (short)0, (short)0, (double)2, (double)1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)15, (short)929, 136, "THRESH_PORT_P2LN_QT_RECV_NAME", "THRESH_PORT_P2LN_QT_RECV_DESC", (short)2, 210, (short)0, (short)0, (double)2, (double)1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)15, (short)951, 138, "THRESH_DISK_PEAK_RT_WR_NAME", "THRESH_DISK_PEAK_RT_WR_DESC", (short)2, 212, (short)0, (short)1, (double)30000, (double)10000, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)2, (short)975, 158, "THRESH_PORT_BNDW_SEND_NAME",  "THRESH_PORT_BNDW_SEND_DESC",  (short)2, 215, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)2, (short)976, 174, "THRESH_PORT_BNDW_RECV_NAME",  "THRESH_PORT_BNDW_RECV_DESC",  (short)2, 216, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)2, (short)874, 188, "THRESH_LNK_FAIL_RATE_NAME",      "THRESH_LNK_FAIL_RATE_DESC", (short)2, 90, (short)0, (short)0, (double)0.003, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)2,    (short)877, 192, "THRESH_CRC_RATE_NAME",      "THRESH_CRC_RATE_DESC",  (short)2, 218, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)2,    (short)989, 198, "THRESH_ITW_RATE_NAME",      "THRESH_ITW_RATE_DESC",  (short)2, 219, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Repeats the large doubles of group 7's entry 201; only the first, fourth and seventh
        // arguments differ.
        preDef = new MdThreshold(8, (short)2, (short)990, 202, "THRESH_ZBBC_TIMER_NAME",      "THRESH_ZBBC_TIMER_DESC",  (short)2, 220, (short)0, (short)0, (double)198000000, (double) 75000000, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)2, (short)1019, 212, "THRESH_ZBBC_PERC_NAME",      "THRESH_ZBBC_PERC_DESC",  (short)2, 292, (short)0, (short)0, (double)66, (double) 25, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)2,    (short)875, 218, "THRESH_LOSS_SYNC_NAME",      "THRESH_LOSS_SYNC_DESC",  (short)2, 316, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)2,    (short)876, 224, "THRESH_LOSS_SIG_NAME",      "THRESH_LOSS_SIG_DESC",  (short)2, 317, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)2,    (short)988, 246, "THRESH_PSP_ERROR_NAME",      "THRESH_PSP_ERROR_DESC",  (short)2, 325, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold(8, (short)2, (short)1024, 258, "THRESH_PORT_CONG_NAME",      "THRESH_PORT_CONG_DESC",     (short)2, 328, (short)0, (short)0, (double)100, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Closes group 8 at thirty-three entries, with fourth argument 268.
        preDef = new MdThreshold(8, (short)2, (short)1029, 268, "THRESH_PRT_ERR_LINK_ITW_NAME",      "THRESH_PRT_ERR_LINK_ITW_DESC",  (short)2, 330, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Smallest pair of groups so far: four entries each. Worked example: getPreDefThreshes(9)
        // scans all 264 entries and returns clones of these four, with fourth arguments 9, 19, 163
        // and 165, in source order. Second argument 1 appears only in groups 9, 10, 13 and 14.
        preDef = new MdThreshold(9,  (short)1, (short)809,  9, "THRESH_IO_RATE_NAME",     "THRESH_IO_RATE_DESC",     (short)1, 82, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 9, (short)1, (short)821, 19, "THRESH_DATA_RATE_NAME",   "THRESH_DATA_RATE_DESC",   (short)1, 83, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // The fourth argument jumps from 19 to 163. Fourth arguments within a group need not be
        // close together, only distinct.
        preDef = new MdThreshold( 9, (short)2, (short)854, 163, "THRESH_PORT_IO_RATE_NAME",     "THRESH_PORT_IO_RATE_DESC",     (short)1, 86, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 9, (short)2, (short)860, 165, "THRESH_PORT_DATA_RATE_NAME",   "THRESH_PORT_DATA_RATE_DESC",   (short)1, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Partner of group 9: the same four entries, seventh argument 2, and fourth arguments 10,
        // 20, 164 and 166.
        preDef = new MdThreshold(10,  (short)1, (short)809, 10, "THRESH_IO_RATE_NAME",     "THRESH_IO_RATE_DESC",     (short)2, 82, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 10, (short)1, (short)821, 20, "THRESH_DATA_RATE_NAME",   "THRESH_DATA_RATE_DESC",   (short)2, 83, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 10, (short)2, (short)854, 164, "THRESH_PORT_IO_RATE_NAME",     "THRESH_PORT_IO_RATE_DESC",     (short)2, 86, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 10, (short)2, (short)860, 166, "THRESH_PORT_DATA_RATE_NAME",   "THRESH_PORT_DATA_RATE_DESC",   (short)2, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Twenty-four entries, all with second argument 2 replaced by 14. Many name strings here
        // are shared with group 5. Where a name string is shared, some doubles and tenth arguments
        // differ from group 5, so the two groups cannot be treated as copies of each other.
        preDef = new MdThreshold( 11, (short)14, (short)857,  53, "THRESH_PORT_PKT_RATE_NAME",                 "THRESH_PORT_PKT_RATE_DESC",                  (short)1, 110, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)860,  63, "THRESH_PORT_DATA_RATE_NAME",               "THRESH_PORT_DATA_RATE_DESC",                 (short)1, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // All four doubles are -1 here, whereas group 5's entry for this name string has 0.033 and
        // 0.01.
        preDef = new MdThreshold( 11, (short)14, (short)872,  71, "THRESH_ERR_FRAME_RATE_NAME",                 "THRESH_ERR_FRAME_RATE_DESC",                 (short)1, 89, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Also -1 throughout, unlike group 5's 0.003 for the same name string.
        preDef = new MdThreshold( 11, (short)14, (short)874,  73, "THRESH_LNK_FAIL_RATE_NAME",                 "THRESH_LNK_FAIL_RATE_DESC",                  (short)1, 90, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)975, 161, "THRESH_PORT_BNDW_SEND_NAME",               "THRESH_PORT_BNDW_SEND_DESC",                 (short)1, 215, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)976, 177, "THRESH_PORT_BNDW_RECV_NAME",               "THRESH_PORT_BNDW_RECV_DESC",                 (short)1, 216, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)877,  193, "THRESH_CRC_RATE_NAME",                      "THRESH_CRC_RATE_DESC",                       (short)1, 218, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)989,  199, "THRESH_ITW_RATE_NAME",                      "THRESH_ITW_RATE_DESC",                       (short)1, 219, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Third argument 873 and eighth argument 315 appear only in groups 11 and 12.
        preDef = new MdThreshold( 11, (short)14, (short)873,  213, "THRESH_DMP_FRAME_RATE_NAME",           "THRESH_DMP_FRAME_RATE_DESC",           (short)1, 315, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)875,  219, "THRESH_LOSS_SYNC_NAME",                      "THRESH_LOSS_SYNC_DESC",  (short)1, 316, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)876,  225, "THRESH_LOSS_SIG_NAME",      "THRESH_LOSS_SIG_DESC",  (short)1, 317, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // The run from here to fourth argument 241 uses third arguments 881 to 889 and eighth
        // arguments 318 to 324, found only in this pair of groups apart from 887.
        preDef = new MdThreshold( 11, (short)14, (short)881,  227, "THRESH_DISC_C3_FRAME_NAME",       "THRESH_DISC_C3_FRAME_DESC",  (short)1, 318, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)884,  229, "THRESH_PORT_ZBBC_NAME",      "THRESH_PORT_ZBBC_DESC",  (short)1, 319, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)885,  231, "THRESH_PORT_C3_SEND_TO_NAME",   "THRESH_PORT_C3_SEND_TO_DESC",  (short)1, 320, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)886,  233, "THRESH_PORT_C3_RECV_TO_NAME",   "THRESH_PORT_C3_RECV_TO_DESC",  (short)1, 321, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // The one entry in that run with positive doubles, 0.04 and 0.02, and tenth argument 1,
        // the same values as in groups 5 and 6.
        preDef = new MdThreshold( 11, (short)14, (short)887,  237, "THRESH_PORT_CR_RECOV_NAME",      "THRESH_PORT_CR_RECOV_DESC",      (short)1, 322, (short)0, (short)1, (double)0.04, (double)0.02, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)888,  239, "THRESH_PORT_RDY_PRI_NAME",      "THRESH_PORT_RDY_PRI_DESC",      (short)1, 323, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)889,  241, "THRESH_PORT_FLAPPING_NAME",      "THRESH_PORT_FLAPPING_DESC",      (short)1, 324, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)988,  247, "THRESH_PSP_ERROR_NAME",      "THRESH_PSP_ERROR_DESC",  (short)1, 325, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)991,  251, "THRESH_LR_SENT_ERROR_NAME",      "THRESH_LR_SENT_ERROR_DESC",  (short)1, 326, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 11, (short)14, (short)992,  255, "THRESH_LR_RECV_ERROR_NAME",      "THRESH_LR_RECV_ERROR_DESC",  (short)1, 327, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Tenth argument 1 here, against 0 for the same name string in groups 5 to 8; the doubles
        // 100 and 80 match.
        preDef = new MdThreshold( 11, (short)14, (short)1024, 259, "THRESH_PORT_CONG_NAME",      "THRESH_PORT_CONG_DESC",      (short)1, 328, (short)0, (short)1, (double)100, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Ninth argument 1 and tenth argument 0, with only the first double, 75, positive. The
        // ninth argument is 1 only here, in its group 12 partner and in the THRESH_CACHE_HOLD_TIME
        // entries.
        preDef = new MdThreshold( 11, (short)14, (short)1028, 261, "THRESH_PRT_LINK_QUAL_PERC_NAME",      "THRESH_PRT_LINK_QUAL_PERC_DESC",      (short)1, 329, (short)1, (short)0, (double)75, (double)-1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Closes group 11 at twenty-four entries, with fourth argument 263.
        preDef = new MdThreshold( 11, (short)14, (short)1029, 263, "THRESH_PRT_ERR_LINK_ITW_NAME",      "THRESH_PRT_ERR_LINK_ITW_DESC",  (short)1, 330, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Partner of group 11: the same twenty-four entries with seventh argument 2 and each
        // fourth argument one higher, from 54 up to 264.
        preDef = new MdThreshold( 12, (short)14, (short)857,  54, "THRESH_PORT_PKT_RATE_NAME",                 "THRESH_PORT_PKT_RATE_DESC",                  (short)2, 110, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)860,  64, "THRESH_PORT_DATA_RATE_NAME",               "THRESH_PORT_DATA_RATE_DESC",                 (short)2, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)872,  72, "THRESH_ERR_FRAME_RATE_NAME",                 "THRESH_ERR_FRAME_RATE_DESC",                 (short)2, 89, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)874,  74, "THRESH_LNK_FAIL_RATE_NAME",                 "THRESH_LNK_FAIL_RATE_DESC",                  (short)2, 90, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)975, 162, "THRESH_PORT_BNDW_SEND_NAME",               "THRESH_PORT_BNDW_SEND_DESC",                 (short)2, 215, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)976, 178, "THRESH_PORT_BNDW_RECV_NAME",               "THRESH_PORT_BNDW_RECV_DESC",                 (short)2, 216, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)877,  194, "THRESH_CRC_RATE_NAME",                      "THRESH_CRC_RATE_DESC",                       (short)2, 218, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)989,  200, "THRESH_ITW_RATE_NAME",                      "THRESH_ITW_RATE_DESC",                       (short)2, 219, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)873,  214, "THRESH_DMP_FRAME_RATE_NAME",           "THRESH_DMP_FRAME_RATE_DESC",           (short)2, 315, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)875,  220, "THRESH_LOSS_SYNC_NAME",                      "THRESH_LOSS_SYNC_DESC",  (short)2, 316, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)876,  226, "THRESH_LOSS_SIG_NAME",      "THRESH_LOSS_SIG_DESC",  (short)2, 317, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)881,  228, "THRESH_DISC_C3_FRAME_NAME",       "THRESH_DISC_C3_FRAME_DESC",  (short)2, 318, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)884,  230, "THRESH_PORT_ZBBC_NAME",      "THRESH_PORT_ZBBC_DESC",  (short)2, 319, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)885,  232, "THRESH_PORT_C3_SEND_TO_NAME",   "THRESH_PORT_C3_SEND_TO_DESC",  (short)2, 320, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)886,  234, "THRESH_PORT_C3_RECV_TO_NAME",   "THRESH_PORT_C3_RECV_TO_DESC",  (short)2, 321, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)887,  238, "THRESH_PORT_CR_RECOV_NAME",      "THRESH_PORT_CR_RECOV_DESC",      (short)2, 322, (short)0, (short)1, (double)0.04, (double)0.02, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)888,  240, "THRESH_PORT_RDY_PRI_NAME",      "THRESH_PORT_RDY_PRI_DESC",      (short)2, 323, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)889,  242, "THRESH_PORT_FLAPPING_NAME",      "THRESH_PORT_FLAPPING_DESC",      (short)2, 324, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)988,  248, "THRESH_PSP_ERROR_NAME",      "THRESH_PSP_ERROR_DESC",  (short)2, 325, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)991,  252, "THRESH_LR_SENT_ERROR_NAME",      "THRESH_LR_SENT_ERROR_DESC",  (short)2, 326, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)992,  256, "THRESH_LR_RECV_ERROR_NAME",      "THRESH_LR_RECV_ERROR_DESC",  (short)2, 327, (short)0, (short)0, (double)-1, (double)-1, (double)-1, (double)-1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Keeps tenth argument 1 like its group 11 partner, so the two groups agree with each
        // other but not with groups 5 to 8.
        preDef = new MdThreshold( 12, (short)14, (short)1024, 260, "THRESH_PORT_CONG_NAME",      "THRESH_PORT_CONG_DESC",      (short)2, 328, (short)0, (short)1, (double)100, (double) 80, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // Mirrors group 11's entry 261: ninth argument 1 and a single positive double, 75.
        preDef = new MdThreshold( 12, (short)14, (short)1028, 262, "THRESH_PRT_LINK_QUAL_PERC_NAME",      "THRESH_PRT_LINK_QUAL_PERC_DESC",      (short)2, 329, (short)1, (short)0, (double)75, (double)-1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 12, (short)14, (short)1029, 264, "THRESH_PRT_ERR_LINK_ITW_NAME",      "THRESH_PRT_ERR_LINK_ITW_DESC",  (short)2, 330, (short)0, (short)0, (double)0.033, (double) 0.01  , (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Six entries: two with second argument 1, then four with second argument 2. The fourth
        // arguments 179, 181, 203, 205, 207 and 209 fall inside the range groups 5, 7 and 11 use,
        // but none repeats a value already used.
        preDef = new MdThreshold( 13, (short)1,  (short)809, 179, "THRESH_IO_RATE_NAME",     "THRESH_IO_RATE_DESC",     (short)1, 82, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 13, (short)1, (short)821, 181, "THRESH_DATA_RATE_NAME",   "THRESH_DATA_RATE_DESC",   (short)1, 83, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 13, (short)2,  (short)854, 203, "THRESH_PORT_IO_RATE_NAME",     "THRESH_PORT_IO_RATE_DESC",     (short)1, 86, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 13, (short)2,  (short)860, 205, "THRESH_PORT_DATA_RATE_NAME",   "THRESH_PORT_DATA_RATE_DESC",   (short)1, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        // The THRESH_PORT_BNDW pair again, with doubles 85 and 75 and tenth argument 1, as
        // everywhere else in the table.
        preDef = new MdThreshold( 13, (short)2, (short)975, 207, "THRESH_PORT_BNDW_SEND_NAME",               "THRESH_PORT_BNDW_SEND_DESC",                 (short)1, 215, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 13, (short)2, (short)976, 209, "THRESH_PORT_BNDW_RECV_NAME",               "THRESH_PORT_BNDW_RECV_DESC",                 (short)1, 216, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Partner of group 13: six entries, seventh argument 2, and fourth arguments 180 up to
        // 210, each one higher than in group 13.
        preDef = new MdThreshold( 14, (short)1, (short)809, 180, "THRESH_IO_RATE_NAME",     "THRESH_IO_RATE_DESC",     (short)2, 82, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 14, (short)1, (short)821, 182, "THRESH_DATA_RATE_NAME",   "THRESH_DATA_RATE_DESC",   (short)2, 83, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 14, (short)2, (short)854, 204, "THRESH_PORT_IO_RATE_NAME",     "THRESH_PORT_IO_RATE_DESC",     (short)2, 86, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 14, (short)2, (short)860, 206, "THRESH_PORT_DATA_RATE_NAME",   "THRESH_PORT_DATA_RATE_DESC",   (short)2, 87, (short)0, (short)0, (double)-1, (double) -1, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 14, (short)2, (short)975, 208, "THRESH_PORT_BNDW_SEND_NAME",               "THRESH_PORT_BNDW_SEND_DESC",                 (short)2, 215, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 14, (short)2, (short)976, 210, "THRESH_PORT_BNDW_RECV_NAME",               "THRESH_PORT_BNDW_RECV_DESC",                 (short)2, 216, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // The block builds no group between 14 and 17, so for those ids the int getter returns
        // zero-length arrays. This group holds only the THRESH_PORT_BNDW pair, with fourth
        // arguments 281 and 282.
        preDef = new MdThreshold( 17, (short)2, (short)975, 281, "THRESH_PORT_BNDW_SEND_NAME",               "THRESH_PORT_BNDW_SEND_DESC",                 (short)1, 215, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 17, (short)2, (short)976, 282, "THRESH_PORT_BNDW_RECV_NAME",               "THRESH_PORT_BNDW_RECV_DESC",                 (short)1, 216, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );

        // Partner of group 17 with seventh argument 2. Its fourth arguments, 283 and 284, are two
        // above group 17's, not one, so the one-apart pairing of the earlier groups does not hold
        // here.
        preDef = new MdThreshold( 18, (short)2, (short)975, 283, "THRESH_PORT_BNDW_SEND_NAME",               "THRESH_PORT_BNDW_SEND_DESC",                 (short)2, 215, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        preDefThesholds.add( preDef );
        preDef = new MdThreshold( 18, (short)2, (short)976, 284, "THRESH_PORT_BNDW_RECV_NAME",               "THRESH_PORT_BNDW_RECV_DESC",                 (short)2, 216, (short)0, (short)1, (double)85, (double) 75, (double) -1, (double) -1, (short)3, (short)1, 1800);
        // Last add of the block, which leaves 264 entries in the list. Every entry passes the same
        // final three arguments, 3, 1 and 1800. After class initialization ends, only the getters
        // above read the list.
        preDefThesholds.add( preDef );
    }
}
