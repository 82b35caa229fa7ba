/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.tpc.planner.host;

public class HostPlanner {
}
