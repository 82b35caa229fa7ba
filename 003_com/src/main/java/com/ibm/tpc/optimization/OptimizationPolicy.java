/*
 * Holds one optimization policy: its ID, policy type, tier, schedule and up to three numeric
 * settings. The shorter constructors delegate to the full one, and toString renders every field.
 */
package com.ibm.tpc.optimization;

public class OptimizationPolicy
{
  /**
   * Sentinels for "not set"; every int field starts at INVALIDINT until a constructor or setter
   * assigns it.
   */
  public static final int INVALIDINT = Integer.MIN_VALUE;
  /**
   * Double.MIN_VALUE is the smallest positive double rather than a negative number, so an unset
   * value1 is recognised only by comparing equal to INVALIDDOUBLE.
   */
  public static final double INVALIDDOUBLE = Double.MIN_VALUE;

  private int policyID = INVALIDINT;
  private OptimizationConstants.OPTIMIZATION_POLICY_TYPE policyType;
  private int tierID = INVALIDINT;
  private double value1 = INVALIDDOUBLE;
  private int value2 = INVALIDINT;
  private int value3 = INVALIDINT;
  private int scheduleID = INVALIDINT;

  /**
   * Delegates with value2 and value3 set to INVALIDINT.
   */
  public OptimizationPolicy(int policyID, OptimizationConstants.OPTIMIZATION_POLICY_TYPE type, int tier, int schedule, double value1)
  {
    this(policyID, type, tier, schedule, value1, INVALIDINT, INVALIDINT);
  }

  public OptimizationPolicy(int policyID, OptimizationConstants.OPTIMIZATION_POLICY_TYPE type, int tier, int schedule, double value1, int value2)
  {
    this(policyID, type, tier, schedule, value1, value2, INVALIDINT);
  }

  /**
   * Takes tier before schedule, so callers must pass the tier ID fourth and the schedule ID fifth.
   */
  public OptimizationPolicy(int policyID, OptimizationConstants.OPTIMIZATION_POLICY_TYPE type, int tier, int schedule, double value1, int value2, int value3)
  {
    this.policyID = policyID;
    this.policyType = type;
    this.scheduleID = schedule;
    this.tierID = tier;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
  }

  public int getPolicyID() {
    return policyID;
  }

  public void setPolicyID(int policyID) {
    this.policyID = policyID;
  }

  public OptimizationConstants.OPTIMIZATION_POLICY_TYPE getPolicyType() {
    return policyType;
  }

  public void setPolicyType(OptimizationConstants.OPTIMIZATION_POLICY_TYPE policyType) {
    this.policyType = policyType;
  }

  /**
   * scheduleID has no setter, so it is fixed once the constructor runs.
   */
  public int getScheduleID() {
    return scheduleID;
  }

  public int getTierID() {
    return tierID;
  }

  public void setTierID(int tierID) {
    this.tierID = tierID;
  }

  public double getValue1() {
    return value1;
  }

  public void setValue1(double value1) {
    this.value1 = value1;
  }

  public int getValue2() {
    return value2;
  }

  public void setValue2(int value2) {
    this.value2 = value2;
  }

  public int getValue3() {
    return value3;
  }

  public void setValue3(int value3) {
    this.value3 = value3;
  }

  @Override
  public String toString()
  {
    // Output puts each field after the first on a new tab-indented line, so an unset value3 prints
    // as "Value 3: -2147483648".
    StringBuilder sb = new StringBuilder("Policy ID: ");

    sb.append(this.policyID).append("\n\t");
    sb.append("Type: ").append(this.policyType).append("\n\t");
    sb.append("Schedule ID: ").append(this.scheduleID).append("\n\t");
    sb.append("Tier: ").append(this.tierID).append("\n\t");
    sb.append("Value 1: ").append(this.value1).append("\n\t");
    sb.append("Value 2: ").append(this.value2).append("\n\t");
    sb.append("Value 3: ").append(this.value3);

    return sb.toString();
  }
}
