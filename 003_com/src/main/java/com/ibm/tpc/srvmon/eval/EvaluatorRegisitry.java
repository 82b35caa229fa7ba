/*
 * Pairs each evaluator class with the data area it reads, as one constant table. One area may
 * appear in several rows, as ".istr" does for eight evaluators.
 */
package com.ibm.tpc.srvmon.eval;

/**
 * Central registry of the evaluator classes and the areas they evaluate
 *
 */
public interface EvaluatorRegisitry {

  /**
   * Each row is {Class, area string}. The area must be the one the evaluator accepts;
   * CIMRateEvaluator, for example, throws IllegalArgumentException for any area other than ".cim".
   */
  public static final Object[][] EVALUATOR_CLASSES = new Object[][]{
    {HeapUsageEvaluator.class, ".jvm"},
    {DBStatusEvaluator.class, ".db"},
    {ProcessesQLEvaluator.class, ".istr"},
    {CIMOMQLEvaluator.class, ".istr"},
    {CIMParserQLEvaluator.class, ".istr"},
    {TSANMLegacyParserQLEvaluator.class, ".istr"},
    {InbandScannerQLEvaluator.class, ".istr"},
    {SNMPScannerQLEvaluator.class, ".istr"},
    {FabricSMISScannerQLEvaluator.class, ".istr"},
    {VIScannerQLEvaluator.class, ".istr"},
    {SNMPReceiveRateEvaluator.class, ".istr"},
    {SNMPRateEvaluator.class, ".istr"},
    {CIMReceiveRateEvaluator.class, ".cim"},
    {CIMRateEvaluator.class, ".cim"}
  };


}
