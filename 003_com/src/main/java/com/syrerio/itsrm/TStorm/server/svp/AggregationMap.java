/*
 * Maintains maps from integer IDs (wrapped in MutableInteger) to one Aggregation or an array of
 * them, and adds incoming additive values into the mapped aggregations. initResStatDirMap builds
 * such a map from database rows. getAggregation creates or reuses one Aggregation per resource ID,
 * and replaceMapValues can redirect map values to parent aggregations. Subclasses set hashKey and
 * then call aggregate or aggregateArrayMap; each aggregation they touch is linked onto
 * aggregateList, which callers read with getAggregateList and reset with clearAggregateList. The
 * agNext link is shared by the row chaining, the updated list and getUGAggregationList, so each of
 * these uses overwrites the links left by the others.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.TResStatDir;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AggregationMap {

  protected Connection dbc;
  /**
   * getUGAggregationList chains this map's values ahead of networkAggregation.
   */
  protected HashMap parents = new HashMap();
  protected Aggregation networkAggregation;
  /**
   * Head of the list of aggregations changed since the last clear, linked through agNext; addTo
   * prepends to it.
   */
  protected Aggregation aggregateList = null;
  /**
   * Lookup key read by aggregate. It must already hold the wanted ID before that call, because
   * aggregate takes no ID argument.
   */
  protected MutableInteger hashKey = new MutableInteger();
  /**
   * Must be assigned before getAggregation runs: it creates the new aggregations, and its
   * agResourceID is overwritten on every lookup.
   */
  protected Aggregation factory;

  protected AggregationMap(Connection dbc) {
    this.dbc = dbc;
  }

  /**
   * Build a map from each ID to the group aggregation (or array of group aggregations)
   * it belongs to. Rows sharing the same ID are chained together before being stored.
   */
  protected void initResStatDirMap(HashMap agMap, HashMap groupMap, String table, String idColumn)
      throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(AggregationMap.class.getName(), "initResStatDirMap", new String[] { "agMap",
          "groupMap", "table", "idColumn" }, new Object[] { agMap,
          groupMap, table, idColumn });
    }

    // MIN_VALUE only marks that no ID has been read yet. The first row normally takes the else
    // branch, and the addAggregationToMap call there does nothing because listSize is still 0.
    int lastID = Integer.MIN_VALUE;
    Aggregation list = null;
    int listSize = 0;
    TResStatDir dirAccessor = new TResStatDir(dbc);
    int[] idArray = dirAccessor.prepSelectGroupIDs(table, idColumn);
    // Rows that share an ID are chained only while they arrive one after another; a later run with
    // the same ID replaces the earlier entry through map.put. For rows (5,A), (5,B), (7,C), ID 5
    // ends up mapped to the array [B, A] and ID 7 to C alone.
    while (dirAccessor.selectGroupIDs(idArray)) {
      Aggregation aggregation = getAggregation(groupMap, idArray[1]);
      int id = idArray[0];
      if (lastID == id) {
        // Prepends to the chain; agNext is borrowed only until addAggregationToMap copies the
        // chain into an array.
        aggregation.agNext = list;
        list = aggregation;
        listSize++;
      } else {
        addAggregationToMap(agMap, list, listSize, lastID);
        list = aggregation;
        listSize = 1;
        lastID = id;
      }
    }
    // Stores the last run, because the loop only stores a run when a new ID appears.
    addAggregationToMap(agMap, list, listSize, lastID);
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AggregationMap.class.getName(), "initResStatDirMap");
    }
  }

  protected abstract void aggregate(Aggregation additive);

  protected void aggregateArrayMap(Aggregation additive, MutableInteger hashKey, HashMap map) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(AggregationMap.class.getName(), "aggregateArrayMap", new String[] { "additive", "hashKey",
          "map" }, new Object[] { additive, hashKey, map });
    }

    // The stored value is either a single Aggregation or an array built by addAggregationToMap. A
    // missing key means the ID is not mapped, and the additive is dropped.
    Object hashValue = map.get(hashKey);
    if (hashValue != null) {
      if ((hashValue instanceof Aggregation))
        addTo((Aggregation) hashValue, additive);
      else {
        Aggregation[] array = (Aggregation[]) hashValue;
        for (int i = 0; i < array.length; i++) {
          addTo(array[i], additive);
        }
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AggregationMap.class.getName(), "aggregateArrayMap");
    }
  }

  /**
   * Return the linked list of aggregations updated since the last clear.
   */
  public Aggregation getAggregateList() {
    return aggregateList;
  }

  public void clearAggregateList() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(AggregationMap.class.getName(), "clearAggregateList", "");
    }

    // Walks the list through agNext, calling clear() on each node, and leaves aggregateList null.
    while (aggregateList != null) {
      aggregateList.clear();
      aggregateList = aggregateList.agNext;
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AggregationMap.class.getName(), "clearAggregateList");
    }
  }

  protected Aggregation getUGAggregationList() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(AggregationMap.class.getName(), "getUGAggregationList", "");
    }

    // networkAggregation must be non-null. Cutting its agNext makes it the tail, and each parent
    // is prepended, so the result lists the parents in reverse HashMap iteration order, followed
    // by networkAggregation.
    Aggregation list = networkAggregation;
    list.agNext = null;
    for (Iterator i = parents.values().iterator(); i.hasNext();) {
      Aggregation aggregation = (Aggregation) i.next();
      aggregation.agNext = list;
      list = aggregation;
    }

    Aggregation traceResult = list;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AggregationMap.class.getName(), "getUGAggregationList", traceResult);
    }
    return traceResult;
  }

  protected void replaceMapValues(HashMap map, HashMap parentMap) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(AggregationMap.class.getName(), "replaceMapValues", new String[] { "map", "parentMap" },
          new Object[] { map, parentMap });
    }

    for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry) i.next();
      Object oldValue = entry.getValue();
      // A single value is replaced in its entry, while an array is changed in place, so the map
      // keeps the same array object. Any parent missing from parentMap is created there by
      // getAggregation.
      if (oldValue instanceof Aggregation) {
        Aggregation newValue = getAggregation(parentMap, ((Aggregation) oldValue).agResourceID);
        entry.setValue(newValue);
      } else {
        Aggregation[] array = (Aggregation[]) oldValue;
        for (int j = 0; j < array.length; j++) {
          Aggregation newValue = getAggregation(parentMap, array[j].agResourceID);
          array[j] = newValue;
        }
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AggregationMap.class.getName(), "replaceMapValues");
    }
  }

  /**
  * Add the additive's values to the aggregation stored under the current hash key, if any.
  */
  protected void aggregate(Aggregation additive, HashMap map) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(AggregationMap.class.getName(), "aggregate", new String[] { "additive", "map" },
          new Object[] { additive, map });
    }

    // The cast expects a map whose values are single aggregations; maps that may hold arrays go
    // through aggregateArrayMap instead.
    Aggregation aggregation = (Aggregation) map.get(hashKey);
    if (aggregation != null) {
      addTo(aggregation, additive);
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AggregationMap.class.getName(), "aggregate");
    }
  }

  protected void addTo(Aggregation aggregation, Aggregation additive) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(AggregationMap.class.getName(), "addTo", new String[] { "aggregation", "additive" },
          new Object[] { aggregation, additive });
    }

    aggregation.add(additive);
    // The agUpdated flag stops an aggregation from being linked twice, so aggregateList holds each
    // changed aggregation once, however many additives it absorbs.
    if (!aggregation.agUpdated) {
      aggregation.agUpdated = true;
      aggregation.agNext = aggregateList;
      aggregateList = aggregation;
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AggregationMap.class.getName(), "addTo");
    }
  }

  protected Aggregation getAggregation(HashMap map, int id) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(AggregationMap.class.getName(), "getAggregation", new String[] { "map", "id" },
          new Object[] { map, new Integer(id) });
    }

    // the factory doubles as a lookup key to avoid allocating one per call
    factory.agResourceID = id;
    // The lookup finds a stored aggregation only if the map treats the factory as equal to it when
    // their agResourceID values match. A new aggregation is stored as its own key.
    Aggregation aggregation = (Aggregation) map.get(factory);
    if (aggregation == null) {
      aggregation = factory.newAggregation(id);
      map.put(aggregation, aggregation);
    }

    Aggregation traceResult = aggregation;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AggregationMap.class.getName(), "getAggregation", traceResult);
    }
    return traceResult;
  }

  protected void addAggregationToMap(HashMap map, Aggregation list, int listSize, int id) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(AggregationMap.class.getName(), "addAggregationToMap", new String[] { "map", "list",
          "listSize", "id" }, new Object[] { map, list, new Integer(listSize),
          new Integer(id) });
    }

    // Zero means no rows were collected, which is the case for the first flush in
    // initResStatDirMap.
    if (listSize == 0) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(AggregationMap.class.getName(), "addAggregationToMap");
      }
      return;
    }
    Object hashValue = list;
    // A single aggregation is stored directly. A longer chain is copied into an array, most
    // recently read row first, so later reuse of agNext cannot lose members.
    if (listSize > 1) {
      Aggregation[] aggregation = new Aggregation[listSize];
      for (int i = 0; i < listSize; i++) {
        aggregation[i] = list;
        list = list.agNext;
      }
      hashValue = aggregation;
    }
    // A new key object is needed because hashKey is changed for lookups, and storing it would let
    // the stored key change too.
    map.put(new MutableInteger(id), hashValue);
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AggregationMap.class.getName(), "addAggregationToMap");
    }
  }
}
