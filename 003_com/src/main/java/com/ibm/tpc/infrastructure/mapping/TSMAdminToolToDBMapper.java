package com.ibm.tpc.infrastructure.mapping;

/**
 * Mapper for values obtained from the TSM administrative
 * tool instrumentation.
 */
public class TSMAdminToolToDBMapper extends TSMDBAttributeMapper {
}
