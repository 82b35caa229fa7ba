package com.ibm.tpc.infrastructure.mapping;

/**
 * Mapper for values obtained from the TSM database volumes instrumentation.
 */
public class TSMDbvolumesToDBMapper extends TSMDBAttributeMapper {
}
