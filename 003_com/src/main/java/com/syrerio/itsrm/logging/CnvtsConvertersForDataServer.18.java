package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.Db.server.guireq.RespDbQuotaViolation;
import com.syrerio.itsrm.Db.server.guireq.RespDbSummary;
import com.syrerio.itsrm.Db.server.guireq.RespDbUserSpace;
import com.syrerio.itsrm.Db.server.guireq.RespSegment;
import com.syrerio.itsrm.Db.server.guireq.RespTable;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.jobs.StartedJob;

import java.util.List;

/**
* Converter nested classes that render data server objects (quota violations,
* summaries, user space, segments, tables), hardware identity and started jobs
* as text.
*/
public class CnvtsConvertersForDataServer
				{
				/**
				 * Renders a RespDbQuotaViolation field by field. Fields are emitted in call order,
				 * so moving a line reorders the text output.
				 */
				public static class CnvtsComTivoliItsrmDbServerGuireqRespDbQuotaViolation extends Cnvts.CnvtsBase
								{
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// The instanceof test alone already rejects null.
												// Any object that is not a RespDbQuotaViolation
												// falls through to the class-name-only branch
												// instead of throwing.
												if (obj != null && obj instanceof RespDbQuotaViolation)
																{
																// Created once per call. Every memberToStr below
																// writes into this same state, and
																// finalizeObjectProcessing consumes it, so it must
																// exist before the first member is rendered.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																RespDbQuotaViolation castObj = (RespDbQuotaViolation)obj;
																// The first integer differs between members (2 for
																// the leading identifier, 4 or 8 for most, 12 for
																// nested objects). Keep each member's value when
																// reordering lines, because the value travels with
																// the member, not with the position.
																memberToStr(2,                          stat, "computerID"                       , castObj.computerID                      );
																memberToStr(4,                          stat, "resourceID"                       , castObj.resourceID                      );
																memberToStr(8,                          stat, "groupCreator"                     , castObj.groupCreator                    );
																memberToStr(4,                          stat, "computerName"                     , castObj.computerName                    );
																memberToStr(4,                          stat, "instanceName"                     , castObj.instanceName                    );
																memberToStr(4,                          stat, "databaseName"                     , castObj.databaseName                    );
																memberToStr(4,                          stat, "tablespaceName"                   , castObj.tablespaceName                  );
																memberToStr(8,                          stat, "quotaCreator"                     , castObj.quotaCreator                    );
																memberToStr(4,                          stat, "quotaName"                        , castObj.quotaName                       );
																memberToStr(8,                          stat, "quotaType"                        , castObj.quotaType                       );
																memberToStr(8,                          stat, "dbmsType"                         , castObj.dbmsType                        );
																memberToStr(8,                          stat, "userQuota"                        , castObj.userQuota                       );
																memberToStr(4,                          stat, "quotaID"                          , castObj.quotaID                         );
																memberToStr(4,                          stat, "statisticID"                      , castObj.statisticID                     );
																memberToStr(8,                          stat, "user"                             , castObj.user                            );
																memberToStr(4,                          stat, "userID"                           , castObj.userID                          );
																memberToStr(4,                          stat, "userCID"                          , castObj.userCID                         );
																memberToStr(8,                          stat, "spaceUsed"                        , castObj.spaceUsed                       );
																memberToStr(8,                          stat, "threshold"                        , castObj.threshold                       );
																memberToStr(8,                          stat, "percentage"                       , castObj.percentage                      );
																memberToStr(8,                          stat, "numberTimes"                      , castObj.numberTimes                     );
																memberToStr(8,                          stat, "tableCount"                       , castObj.tableCount                      );
																memberToStr(8,                          stat, "indexCount"                       , castObj.indexCount                      );
																memberToStr(8,                          stat, "otherCount"                       , castObj.otherCount                      );
																memberToStr(8,                          stat, "totalSize"                        , castObj.totalSize                       );
																memberToStr(8,                          stat, "unusedSize"                       , castObj.unusedSize                      );
																memberToStr(8,                          stat, "largest"                          , castObj.largest                         );
																memberToStr(8,                          stat, "secondLargest"                    , castObj.secondLargest                   );
																memberToStr(8,                          stat, "firstAlertTime"                   , castObj.firstAlertTime                  );
																memberToStr(8,                          stat, "lastAlertTime"                    , castObj.lastAlertTime                   );
																memberToStr(8,                          stat, "notifyUser"                       , castObj.notifyUser                      );
																memberToStr(8,                          stat, "range1Count"                      , castObj.range1Count                     );
																memberToStr(8,                          stat, "range1Size"                       , castObj.range1Size                      );
																memberToStr(8,                          stat, "range2Count"                      , castObj.range2Count                     );
																memberToStr(8,                          stat, "range2Size"                       , castObj.range2Size                      );
																memberToStr(8,                          stat, "range3Count"                      , castObj.range3Count                     );
																memberToStr(8,                          stat, "range3Size"                       , castObj.range3Size                      );
																memberToStr(8,                          stat, "range4Count"                      , castObj.range4Count                     );
																memberToStr(8,                          stat, "range4Size"                       , castObj.range4Size                      );
																memberToStr(8,                          stat, "range5Count"                      , castObj.range5Count                     );
																memberToStr(8,                          stat, "range5Size"                       , castObj.range5Size                      );
																memberToStr(8,                          stat, "range6Count"                      , castObj.range6Count                     );
																memberToStr(8,                          stat, "range6Size"                       , castObj.range6Size                      );
																memberToStr(8,                          stat, "range7Count"                      , castObj.range7Count                     );
																memberToStr(8,                          stat, "range7Size"                       , castObj.range7Size                      );
																memberToStr(8,                          stat, "range8Count"                      , castObj.range8Count                     );
																memberToStr(8,                          stat, "range8Size"                       , castObj.range8Size                      );
																// The link to the following element is rendered only
																// when it exists, so the last element of a chain
																// prints no "next" entry at all. The two extra
																// arguments are passed only on this chained member.
																if (castObj.next != null)
																				{
																				memberToStr(12,                         stat, "next"                             , castObj.next, 0, 1                      );
																				}
																// Closes the object with the "[]" bracket pair. This
																// must stay the last step because it turns the
																// accumulated state into the returned buffer.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Fallback for null or a foreign type: only the
																// class name is produced, never the field contents.
																return tsOnlyClassName(obj);
																}
												}
								}
				/**
				 * Converter for RespDbSummary, which is a singly linked chain through its next
				 * field.
				 */
				public static class CnvtsComTivoliItsrmDbServerGuireqRespDbSummary extends Cnvts.CnvtsBase
								{
								@Override
								public String [] getAssociatedObjectTypes()
												{
												// Matched by its fully qualified name as a string.
												// Renaming or moving RespDbSummary does not cause a
												// compile error here, but the association stops
												// matching until this literal is updated.
												return new String[] { "com.syrerio.itsrm.Db.server.guireq.RespDbSummary" };
												}
								@Override
								public boolean allowsChaining(Object currentObj)
												{
												// Always true, so every RespDbSummary is treated as
												// a possible chain head, even when its next is null.
												return true;
												}
								@Override
								public Object nextObjectInChain(Object currentObj)
												{
												// The cast assumes the caller passes a
												// RespDbSummary. Any other type throws
												// ClassCastException. A null return marks the end of
												// the chain.
												return ((RespDbSummary)currentObj).next;
												}
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// Null and foreign types skip field rendering and go
												// to the class-name branch below.
												if (obj != null && obj instanceof RespDbSummary)
																{
																// State shared by all member calls of this object.
																// It is consumed by finalizeObjectProcessing at the
																// end.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																RespDbSummary castObj = (RespDbSummary)obj;
																// The members are printed in exactly this order,
																// starting with the identifier.
																memberToStr(2,                          stat, "ID"                               , castObj.ID                              );
																memberToStr(8,                          stat, "groupCreator"                     , castObj.groupCreator                    );
																memberToStr(4,                          stat, "computerID"                       , castObj.computerID                      );
																memberToStr(4,                          stat, "childID"                          , castObj.childID                         );
																memberToStr(8,                          stat, "rdbmsType"                        , castObj.rdbmsType                       );
																memberToStr(8,                          stat, "computer"                         , castObj.computer                        );
																memberToStr(8,                          stat, "instance"                         , castObj.instance                        );
																memberToStr(8,                          stat, "database"                         , castObj.database                        );
																memberToStr(8,                          stat, "tablespace"                       , castObj.tablespace                      );
																memberToStr(8,                          stat, "totalSize"                        , castObj.totalSize                       );
																memberToStr(8,                          stat, "usedSpace"                        , castObj.usedSpace                       );
																memberToStr(8,                          stat, "unusedSpace"                      , castObj.unusedSpace                     );
																memberToStr(8,                          stat, "freelistBlocks"                   , castObj.freelistBlocks                  );
																memberToStr(8,                          stat, "tableCount"                       , castObj.tableCount                      );
																memberToStr(8,                          stat, "indexCount"                       , castObj.indexCount                      );
																memberToStr(8,                          stat, "otherCount"                       , castObj.otherCount                      );
																// "next" is emitted only for a non-null link, so a
																// chain's tail shows no next entry.
																if (castObj.next != null)
																				{
																				memberToStr(12,                         stat, "next"                             , castObj.next, 0, 1                      );
																				}
																// Must follow all member calls; it produces the
																// returned text from the collected state.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Reached for null or non-RespDbSummary input, and
																// prints the class name only.
																return tsOnlyClassName(obj);
																}
												}
								}
				/**
				 * Converter for RespDbUserSpace, another chain linked through next. Unlike the
				 * other converters, it also renders two trailing members after the link.
				 */
				public static class CnvtsComTivoliItsrmDbServerGuireqRespDbUserSpace extends Cnvts.CnvtsBase
								{
								@Override
								public String [] getAssociatedObjectTypes()
												{
												// The string must equal the class's fully qualified
												// name; a rename is not caught at compile time.
												return new String[] { "com.syrerio.itsrm.Db.server.guireq.RespDbUserSpace" };
												}
								@Override
								public boolean allowsChaining(Object currentObj)
												{
												// Always true, whether or not next is set.
												return true;
												}
								@Override
								public Object nextObjectInChain(Object currentObj)
												{
												// Unchecked cast: this is only valid for
												// RespDbUserSpace input. A null result ends the
												// chain.
												return ((RespDbUserSpace)currentObj).next;
												}
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// Null and other types fall through to the
												// class-name-only output.
												if (obj != null && obj instanceof RespDbUserSpace)
																{
																// One state per rendered object, shared by every
																// member call below.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																RespDbUserSpace castObj = (RespDbUserSpace)obj;
																memberToStr(2,                          stat, "ID"                               , castObj.ID                              );
																memberToStr(4,                          stat, "userID"                           , castObj.userID                          );
																memberToStr(4,                          stat, "userName"                         , castObj.userName                        );
																memberToStr(8,                          stat, "groupCreator"                     , castObj.groupCreator                    );
																memberToStr(4,                          stat, "computerName"                     , castObj.computerName                    );
																memberToStr(4,                          stat, "instanceName"                     , castObj.instanceName                    );
																memberToStr(4,                          stat, "databaseName"                     , castObj.databaseName                    );
																memberToStr(4,                          stat, "tablespaceName"                   , castObj.tablespaceName                  );
																memberToStr(8,                          stat, "dbmsType"                         , castObj.dbmsType                        );
																memberToStr(8,                          stat, "totalSize"                        , castObj.totalSize                       );
																memberToStr(8,                          stat, "unusedSize"                       , castObj.unusedSize                      );
																memberToStr(8,                          stat, "tableCount"                       , castObj.tableCount                      );
																memberToStr(8,                          stat, "indexCount"                       , castObj.indexCount                      );
																memberToStr(8,                          stat, "otherCount"                       , castObj.otherCount                      );
																memberToStr(8,                          stat, "largestSize"                      , castObj.largestSize                     );
																memberToStr(8,                          stat, "secondLargestSize"                , castObj.secondLargestSize               );
																memberToStr(8,                          stat, "timeStamp"                        , castObj.timeStamp                       );
																memberToStr(8,                          stat, "histType"                         , castObj.histType                        );
																memberToStr(8,                          stat, "accumCount"                       , castObj.accumCount                      );
																memberToStr(4,                          stat, "quotaID"                          , castObj.quotaID                         );
																memberToStr(8,                          stat, "quotaCreator"                     , castObj.quotaCreator                    );
																memberToStr(4,                          stat, "quotaName"                        , castObj.quotaName                       );
																memberToStr(8,                          stat, "quotaType"                        , castObj.quotaType                       );
																memberToStr(8,                          stat, "quotaThreshold"                   , castObj.quotaThreshold                  );
																memberToStr(4,                          stat, "quotaStatisticID"                 , castObj.quotaStatisticID                );
																// Link emitted only when present. It comes before
																// counts and sizes, so those two appear after the
																// chained member in the output.
																if (castObj.next != null)
																				{
																				memberToStr(12,                         stat, "next"                             , castObj.next, 0, 1                      );
																				}
																// counts and sizes are rendered unconditionally,
																// even when null, unlike next.
																memberToStr(12,                         stat, "counts"                           , castObj.counts                          );
																memberToStr(12,                         stat, "sizes"                            , castObj.sizes                           );
																// Finishes the object; it has to run after counts
																// and sizes or they would be left out.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Null or foreign input yields just the class name.
																return tsOnlyClassName(obj);
																}
												}
								}
				/**
				 * Converter for RespSegment, chained through next. Its leading member is tableID
				 * rather than an ID of its own.
				 */
				public static class CnvtsComTivoliItsrmDbServerGuireqRespSegment extends Cnvts.CnvtsBase
								{
								@Override
								public String [] getAssociatedObjectTypes()
												{
												// Exact fully qualified name of RespSegment. This
												// has to be kept in step with the class by hand.
												return new String[] { "com.syrerio.itsrm.Db.server.guireq.RespSegment" };
												}
								@Override
								public boolean allowsChaining(Object currentObj)
												{
												// Always true, whether or not a next element exists.
												return true;
												}
								@Override
								public Object nextObjectInChain(Object currentObj)
												{
												// The cast requires a RespSegment argument. A null
												// return terminates the chain walk.
												return ((RespSegment)currentObj).next;
												}
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// Null and unrelated types skip to the class-name
												// fallback.
												if (obj != null && obj instanceof RespSegment)
																{
																// Holds the partial output for this object until
																// finalizeObjectProcessing.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																RespSegment castObj = (RespSegment)obj;
																memberToStr(2,                          stat, "tableID"                          , castObj.tableID                         );
																memberToStr(8,                          stat, "groupCreator"                     , castObj.groupCreator                    );
																memberToStr(8,                          stat, "creator"                          , castObj.creator                         );
																memberToStr(8,                          stat, "computer"                         , castObj.computer                        );
																memberToStr(8,                          stat, "instance"                         , castObj.instance                        );
																memberToStr(8,                          stat, "database"                         , castObj.database                        );
																memberToStr(8,                          stat, "tablespace"                       , castObj.tablespace                      );
																memberToStr(8,                          stat, "partition"                        , castObj.partition                       );
																memberToStr(8,                          stat, "segmentType"                      , castObj.segmentType                     );
																memberToStr(8,                          stat, "parentType"                       , castObj.parentType                      );
																memberToStr(8,                          stat, "parentCreator"                    , castObj.parentCreator                   );
																memberToStr(4,                          stat, "parentName"                       , castObj.parentName                      );
																memberToStr(8,                          stat, "totalSize"                        , castObj.totalSize                       );
																memberToStr(8,                          stat, "unusedSpace"                      , castObj.unusedSpace                     );
																memberToStr(8,                          stat, "extents"                          , castObj.extents                         );
																memberToStr(8,                          stat, "freelistBlocks"                   , castObj.freelistBlocks                  );
																memberToStr(8,                          stat, "freelistGroups"                   , castObj.freelistGroups                  );
																memberToStr(4,                          stat, "OID"                              , castObj.OID                             );
																memberToStr(8,                          stat, "initialExtent"                    , castObj.initialExtent                   );
																memberToStr(8,                          stat, "nextExtent"                       , castObj.nextExtent                      );
																memberToStr(8,                          stat, "minExtents"                       , castObj.minExtents                      );
																memberToStr(8,                          stat, "maxExtents"                       , castObj.maxExtents                      );
																memberToStr(8,                          stat, "pctIncrease"                      , castObj.pctIncrease                     );
																// "next" is printed only for a non-null link.
																if (castObj.next != null)
																				{
																				memberToStr(12,                         stat, "next"                             , castObj.next, 0, 1                      );
																				}
																// Last step; it converts the collected members into
																// the returned buffer.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Only the class name is printed for null or a
																// non-RespSegment object.
																return tsOnlyClassName(obj);
																}
												}
								}
				/**
				 * Converter for RespTable, chained through next, with the longest member list in
				 * this file.
				 */
				public static class CnvtsComTivoliItsrmDbServerGuireqRespTable extends Cnvts.CnvtsBase
								{
								@Override
								public String [] getAssociatedObjectTypes()
												{
												// String match on RespTable's fully qualified name.
												// A rename breaks the association silently.
												return new String[] { "com.syrerio.itsrm.Db.server.guireq.RespTable" };
												}
								@Override
								public boolean allowsChaining(Object currentObj)
												{
												// Always true; a lone RespTable is handled as a
												// chain of one.
												return true;
												}
								@Override
								public Object nextObjectInChain(Object currentObj)
												{
												// Unchecked cast to RespTable. Null means there is
												// no further element.
												return ((RespTable)currentObj).next;
												}
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// Null and foreign types fall to the class-name
												// branch.
												if (obj != null && obj instanceof RespTable)
																{
																// State accumulated across all member calls below.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																RespTable castObj = (RespTable)obj;
																memberToStr(2,                          stat, "ID"                               , castObj.ID                              );
																memberToStr(8,                          stat, "groupCreator"                     , castObj.groupCreator                    );
																memberToStr(8,                          stat, "computer"                         , castObj.computer                        );
																memberToStr(8,                          stat, "instance"                         , castObj.instance                        );
																memberToStr(8,                          stat, "database"                         , castObj.database                        );
																memberToStr(8,                          stat, "tablespace"                       , castObj.tablespace                      );
																memberToStr(8,                          stat, "creator"                          , castObj.creator                         );
																memberToStr(8,                          stat, "table"                            , castObj.table                           );
																memberToStr(8,                          stat, "partition"                        , castObj.partition                       );
																memberToStr(8,                          stat, "dbmsType"                         , castObj.dbmsType                        );
																memberToStr(8,                          stat, "tableType"                        , castObj.tableType                       );
																memberToStr(8,                          stat, "partitions"                       , castObj.partitions                      );
																memberToStr(8,                          stat, "indexes"                          , castObj.indexes                         );
																memberToStr(8,                          stat, "segments"                         , castObj.segments                        );
																memberToStr(8,                          stat, "extents"                          , castObj.extents                         );
																memberToStr(8,                          stat, "pctFree"                          , castObj.pctFree                         );
																memberToStr(8,                          stat, "pctUsed"                          , castObj.pctUsed                         );
																memberToStr(8,                          stat, "iniTransactions"                  , castObj.iniTransactions                 );
																memberToStr(8,                          stat, "maxTransactions"                  , castObj.maxTransactions                 );
																memberToStr(8,                          stat, "initialExtent"                    , castObj.initialExtent                   );
																memberToStr(8,                          stat, "nextExtent"                       , castObj.nextExtent                      );
																memberToStr(8,                          stat, "minExtents"                       , castObj.minExtents                      );
																memberToStr(8,                          stat, "maxExtents"                       , castObj.maxExtents                      );
																memberToStr(8,                          stat, "pctIncrease"                      , castObj.pctIncrease                     );
																memberToStr(8,                          stat, "totalSize"                        , castObj.totalSize                       );
																memberToStr(8,                          stat, "unusedSpace"                      , castObj.unusedSpace                     );
																memberToStr(8,                          stat, "indexSize"                        , castObj.indexSize                       );
																memberToStr(8,                          stat, "freelistBlocks"                   , castObj.freelistBlocks                  );
																memberToStr(8,                          stat, "analyzeTime"                      , castObj.analyzeTime                     );
																memberToStr(8,                          stat, "numberAnalyzed"                   , castObj.numberAnalyzed                  );
																memberToStr(8,                          stat, "userStats"                        , castObj.userStats                       );
																memberToStr(8,                          stat, "avgRowLength"                     , castObj.avgRowLength                    );
																memberToStr(8,                          stat, "rowCount"                         , castObj.rowCount                        );
																memberToStr(8,                          stat, "chainedRowCount"                  , castObj.chainedRowCount                 );
																memberToStr(8,                          stat, "avgFreeSpace"                     , castObj.avgFreeSpace                    );
																memberToStr(8,                          stat, "avgFreelistSp"                    , castObj.avgFreelistSp                   );
																memberToStr(8,                          stat, "discoveredTime"                   , castObj.discoveredTime                  );
																memberToStr(8,                          stat, "removedTime"                      , castObj.removedTime                     );
																// "next" is emitted only when a following table
																// exists.
																if (castObj.next != null)
																				{
																				memberToStr(12,                         stat, "next"                             , castObj.next, 0, 1                      );
																				}
																// Must stay after every member call.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Class name only, for null or non-RespTable input.
																return tsOnlyClassName(obj);
																}
												}
								}
				/**
				 * Converter for HardwareID. This type is never chained, so only the single object
				 * is rendered.
				 */
				public static class CnvtsComTivoliItsrmIdentityHardwareID extends Cnvts.CnvtsBase
								{
								@Override
								public String [] getAssociatedObjectTypes()
												{
												// Must match HardwareID's fully qualified name
												// exactly.
												return new String[] { "com.syrerio.itsrm.identity.HardwareID" };
												}
								@Override
								public boolean allowsChaining(Object currentObj)
												{
												// Always false; HardwareID has no chain link to
												// follow.
												return false;
												}
								@Override
								public Object nextObjectInChain(Object currentObj)
												{
												// Always null, consistent with chaining being
												// disabled.
												return null;
												}
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// Null or other types produce only the class name.
												if (obj != null && obj instanceof HardwareID)
																{
																// Shared state for all members of this HardwareID.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																HardwareID castObj = (HardwareID)obj;
																memberToStr(8,                          stat, "manufacturer"                     , castObj.manufacturer                    );
																memberToStr(4,                          stat, "hostName"                         , castObj.hostName                        );
																memberToStr(8,                          stat, "osType"                           , castObj.osType                          );
																memberToStr(8,                          stat, "cpuArchitecture"                  , castObj.cpuArchitecture                 );
																// model and serialNumber are read through the class
																// rather than castObj. They are class-level fields,
																// so every HardwareID renders the same values for
																// them.
																memberToStr(8,                          stat, "model"                            , HardwareID.model                        );
																memberToStr(8,                          stat, "serialNumber"                     , HardwareID.serialNumber                 );
																// The nested hardwareID member is rendered last,
																// just before finalizing.
																memberToStr(12,                         stat, "hardwareID"                       , castObj.hardwareID                      );
																// Produces the output from the collected members.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Fallback text is the class name only.
																return tsOnlyClassName(obj);
																}
												}
								}
				/**
				 * Converter for StartedJob, which is not chained.
				 */
				public static class CnvtsComTivoliItsrmJobsStartedJob extends Cnvts.CnvtsBase
								{
								@Override
								public String [] getAssociatedObjectTypes()
												{
												// Fully qualified name of StartedJob; it has to be
												// kept in step with the class by hand.
												return new String[] { "com.syrerio.itsrm.jobs.StartedJob" };
												}
								@Override
								public boolean allowsChaining(Object currentObj)
												{
												// Always false; there is no next element to follow.
												return false;
												}
								@Override
								public Object nextObjectInChain(Object currentObj)
												{
												// Always null because chaining is off.
												return null;
												}
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// Null and non-StartedJob objects get the class-name
												// fallback.
												if (obj != null && obj instanceof StartedJob)
																{
																// Shared state for the members rendered below.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																StartedJob castObj = (StartedJob)obj;
																// clusterRGNodeID leads the output and is the only
																// member given the leading value 2.
																memberToStr(2,                          stat, "clusterRGNodeID"                  , castObj.clusterRGNodeID                 );
																memberToStr(8,                          stat, "runNumber"                        , castObj.runNumber                       );
																memberToStr(8,                          stat, "started"                          , castObj.started                         );
																memberToStr(8,                          stat, "finished"                         , castObj.finished                        );
																memberToStr(8,                          stat, "cpuTime"                          , castObj.cpuTime                         );
																memberToStr(8,                          stat, "pid"                              , castObj.pid                             );
																memberToStr(8,                          stat, "exitCode"                         , castObj.exitCode                        );
																memberToStr(8,                          stat, "osType"                           , castObj.osType                          );
																memberToStr(8,                          stat, "jobStatus"                        , castObj.jobStatus                       );
																memberToStr(4,                          stat, "logFileName"                      , castObj.logFileName                     );
																// jobRun and context are nested objects. They come
																// last, after the scalar job fields.
																memberToStr(12,                         stat, "jobRun"                           , castObj.jobRun                          );
																memberToStr(12,                         stat, "context"                          , castObj.context                         );
																// Runs after all members to build the returned
																// buffer.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Only the class name is printed for null or foreign
																// input.
																return tsOnlyClassName(obj);
																}
												}
								}
				}
