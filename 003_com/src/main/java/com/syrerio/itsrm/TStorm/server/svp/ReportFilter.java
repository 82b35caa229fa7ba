/*
 * Builds, from a report request's column filters, a chain of evaluators, and then decides record
 * by record whether each data record goes into the report. The constructor unpacks the filters and
 * resolves value IDs into values. It rewrites null-test and offset filters into plain comparisons,
 * then picks one evaluator per filter by data type and condition. Every record passes through one
 * single-slot array and one adjuster, both created at construction, so isSelected shares state
 * across calls and only works after the constructor has run. Evaluation stops early once a result
 * equals the request's OR setting.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.logging.TraceLogger;

import java.lang.reflect.Array;
import java.util.Date;

/**
 * Determines if a given data record is selected for inclusion into the report.
 */


public class ReportFilter {

	protected GuiReportReq grr;							// the report
	protected CustomReportDataAdjuster adjuster;		// the adjuster
	private ColumnFilter filterList;					// columns that are filtered on
	protected FilterEvaluator evaluatorList; 			// the list of evaluators
	private Object[] dataArray;							// one data record as an array
	private int frozenRows;								// from adjuster
	/**
	 * Set from grr.orFilters. With OR filters it is true, so evaluation stops at the first passing
	 * filter. Otherwise it is false and stops at the first failing one, which gives AND.
	 */
	protected boolean breakCondition;					// stop evaluating as soon as this value is evaluated
	
	/**
	 * Type-specific constructor.
	 */
	
	public ReportFilter(GuiReportReq grr,
					Object dataRecord)
								throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReportFilter.class.getName(), "ReportFilter", "grr, dataRecord");
		}

		this.grr = grr;
		// The filters arrive packed in grr.columnFilters; unpack yields a list linked through
		// clfNext, which the loop below walks.
		filterList = ColumnFilter.unpack(grr.columnFilters);
		breakCondition = grr.orFilters;
		
		// The array's component type is the record's runtime class. Every record later passed to
		// isSelected must therefore be an instance of that class or a subclass, or storing it in
		// slot 0 throws ArrayStoreException.
		dataArray = (Object[])Array.newInstance(dataRecord.getClass(), 1);
		dataArray[0] = dataRecord;
		
		String className = ""; 
		// makeAdjuster reads grr, so grr must be assigned first. A subclass override also runs
		// here, before that subclass's own field initializers.
		adjuster = makeAdjuster();
		adjuster.adjustInit(dataArray, true);
		// Read only after adjustInit, and passed unchanged to every evaluator in isSelected.
		frozenRows = adjuster.getNumberFrozenRows();
		
		for (ColumnFilter filter=filterList; filter!=null; filter=filter.clfNext) {

			// remap the ID's to values
			convertValueIDs(filter);

			// each type of filter handles a different data type (sort of)
			// (it's convenient to add this new evaluator to the beginning of the list)

			FilterEvaluator evaluator = makeEvaluator(filter,
															adjuster);
			// Prepending means evaluators run in the reverse of the unpacked filter order. A null
			// evaluator is skipped.
			if (evaluator != null) {
				evaluator.nextEvaluator = evaluatorList;
				evaluatorList = evaluator;
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReportFilter.class.getName(), "ReportFilter");
		}
	}

	/**
	 * Replaces value IDs with values.
	 */

	private void convertValueIDs(ColumnFilter filter)
								throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReportFilter.class.getName(), "convertValueIDs", "filter");
		}

		for (ColumnFilterValue value=filter.clfValueList; value!=null; value=value.fvNext) {
			// Only non-negative IDs are looked up, by value ID, column ID and report type. A
			// negative ID leaves fvValue as supplied.
			if (value.fvValueID >= 0) {
				value.fvValue = ColumnDescriptor.getValue(value.fvValueID, filter.clfColumnID, grr.reportType);
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReportFilter.class.getName(), "convertValueIDs");
		}
	}
	
	/**
	 * Returns an evaluator for the given filter.
	 */
	
	private FilterEvaluator makeEvaluator(ColumnFilter filter,
											CustomReportDataAdjuster adjuster)
									throws GeneralException {
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReportFilter.class.getName(), "makeEvaluator", "filter, adjuster");
		}

		// Conditions 13 and 14 are checked before the data type. Even a type-1 column takes this
		// path and gets a default evaluator rather than a StringEvaluator, once its condition is
		// rewritten.
		if (   filter.clfCondition == 13 
			|| filter.clfCondition == 14) {

			convertNullFilter(filter);
			FilterEvaluator traceResult = makeDefaultEvaluator(grr, filter, adjuster);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReportFilter.class.getName(), "makeEvaluator", traceResult);
			}
			return traceResult;
		}

		switch (filter.clfDataType) {
		case 1:
			FilterEvaluator traceResult = StringEvaluator.makeEvaluator(grr, filter, adjuster);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReportFilter.class.getName(), "makeEvaluator", traceResult);
			}
			return traceResult;
		case 2:
		case 3:
		case 4:
		case 5:
		case 7:
			traceResult = makeDefaultEvaluator(grr, filter, adjuster);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReportFilter.class.getName(), "makeEvaluator", traceResult);
			}
			return traceResult;
		case 6:
			// The rewrite changes clfCondition before makeDefaultEvaluator reads it, so the
			// evaluator follows the swapped condition: condition 3 becomes 5 and yields an
			// LtEvaluator.
			convertOffsetFilter(filter);
			traceResult = makeDefaultEvaluator(grr, filter, adjuster);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReportFilter.class.getName(), "makeEvaluator", traceResult);
			}
			return traceResult;
		// Any other data type fails with STS0307E, carrying report type, column ID and data type
		// as strings.
		default:
			Object args[] = new Object[3];
			args[0] = Integer.toString(grr.reportType);
			args[1] = Integer.toString(filter.clfColumnID);
			args[2] = Integer.toString(filter.clfDataType);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReportFilter.class.getName(), "makeEvaluator");
			}
			throw new GeneralException("STS0307E", args);
		}
	}
	
	/**
	 * Converts a NULL filter into a zero, null date or empty string filter.
	 */
	
	private void convertNullFilter(ColumnFilter filter)
									throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReportFilter.class.getName(), "convertNullFilter", "filter");
		}

		ColumnFilterValue value = new ColumnFilterValue();
		// Values already on the filter are discarded. The new list holds one comparison value, or
		// two in the default branch.
		filter.clfValueList = value;
		
		switch (filter.clfDataType) {
			case 2:
			case 4:
			case 5:
				if (filter.clfCondition == 13) {
					filter.clfCondition = 4;
				} else {
					filter.clfCondition = 5;
				}
				value.fvValue = new MutableLong(0L);
				break;
			// Example: a type-3 column with condition 14 becomes condition 6 against
			// NULL_DATE_DATE, which makeDefaultEvaluator turns into a GtEvaluator. With 13 it
			// becomes condition 3, also a GtEvaluator.
			case 3:
				if (filter.clfCondition == 13) {
					filter.clfCondition = 3;
				} else {
					filter.clfCondition = 6;
				}
				value.fvValue = Constants.NULL_DATE_DATE;
				break;
			// Other data types, type 1 included, compare against two values, the empty string and
			// a single space, under condition 1 or 2; both conditions map to EqEvaluator.
			default:
				if (filter.clfCondition == 13) {
					filter.clfCondition = 1;
				} else {
					filter.clfCondition = 2;
				}
				value.fvValue = "";
				value.fvNext = new ColumnFilterValue();
				value.fvNext.fvValue = " ";
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReportFilter.class.getName(), "convertNullFilter");
		}
	}
	
	/**
	 * Returns an evaluator for the given filter condition.
	 * Assumes that the value list has at least one value in it.
	 */
	
	public static FilterEvaluator makeDefaultEvaluator(GuiReportReq grr,
								ColumnFilter filter,
								CustomReportDataAdjuster adjuster)
						throws GeneralException {
	
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReportFilter.class.getName(), "makeDefaultEvaluator", "grr, filter, adjuster");
		}

		// Conditions map to evaluators in groups: 1, 2, 7 and 8 to EqEvaluator, 3 and 6 to
		// GtEvaluator, 4 and 5 to LtEvaluator, 11 and 12 to BetweenEvaluator. Anything else throws
		// STS0308E.
		switch (filter.clfCondition) {
		case 1:
		case 2:
		case 7:
		case 8:
			FilterEvaluator traceResult = new EqEvaluator(filter, adjuster);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReportFilter.class.getName(), "makeDefaultEvaluator", traceResult);
			}
			return traceResult;
		case 3:
		case 6:
			traceResult = new GtEvaluator(filter, adjuster);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReportFilter.class.getName(), "makeDefaultEvaluator", traceResult);
			}
			return traceResult;
		case 4:
		case 5:
			traceResult = new LtEvaluator(filter, adjuster);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReportFilter.class.getName(), "makeDefaultEvaluator", traceResult);
			}
			return traceResult;
		case 11:
		case 12:
			traceResult = new BetweenEvaluator(filter, adjuster);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReportFilter.class.getName(), "makeDefaultEvaluator", traceResult);
			}
			return traceResult;
		default: 
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReportFilter.class.getName(), "makeDefaultEvaluator");
			}
			throw badFilterCondition(grr, filter);
		}
	}
	
	/**
	 * Converts a filter on an offset type into one comparing the data against a time.
	 */
	
	private void convertOffsetFilter(ColumnFilter filter)
								throws GeneralException {
	
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReportFilter.class.getName(), "convertOffsetFilter", "filter");
		}

		// A larger offset gives an earlier time, so ordering conditions are swapped in pairs, 3
		// with 5 and 4 with 6, to keep their sense after conversion. Conditions 1 and 2 need no
		// change.
		switch (filter.clfCondition) {
			case 1:
			case 2:
				break;
			case 3:
				filter.clfCondition = 5;
				break;
			case 4:
				filter.clfCondition = 6;
				break;
			case 5:
				filter.clfCondition = 3;
				break;
			case 6:
				filter.clfCondition = 4;
				break;
			case 11:
			case 12:
				// For 11 and 12 the first two values are swapped for the same reason. The list
				// needs at least two values, and anything after the second is unlinked.
				ColumnFilterValue first = filter.clfValueList;
				ColumnFilterValue second = first.fvNext;
				second.fvNext = first;
				first.fvNext = null;
				filter.clfValueList = second;
				break;
			default:
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(ReportFilter.class.getName(), "convertOffsetFilter");
				}
				throw badFilterCondition(grr, filter);
		}
		
		// change the offsets to the corresponding comparison times
		
		long currentTime = System.currentTimeMillis();
		// Every value must hold a MutableLong offset in milliseconds, and one currentTime reading
		// serves all values. Example: at time 1,000,000, offsets 100 and 500 become dates 999,900
		// and 999,500, which is why the pair order was swapped above.
		for (ColumnFilterValue value=filter.clfValueList; value!=null; value=value.fvNext) {
			MutableLong offset = (MutableLong)value.fvValue;
			value.fvValue = new Date(currentTime - offset.value);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReportFilter.class.getName(), "convertOffsetFilter");
		}
	}
	
	/**
	 * Returns a new GeneralException for the given bad filter.
	 */
	
    public static GeneralException badFilterCondition(GuiReportReq grr,
    											ColumnFilter filter) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReportFilter.class.getName(), "badFilterCondition", "grr, filter");
		}

    	// Only builds the exception; callers throw it after closing their own trace.
    	Object args[] = new Object[3];
    	args[0] = Integer.toString(grr.reportType);
    	args[1] = Integer.toString(filter.clfColumnID);
    	args[2] = Integer.toString(filter.clfCondition);

		GeneralException traceResult = new GeneralException("STS0308E", args);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReportFilter.class.getName(), "badFilterCondition", traceResult);
		}
		return traceResult;
    }

    /**
     * Returns true if the given data record satisfies the filters.
     */
    
    public boolean isSelected(Object dataRecord) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReportFilter.class.getName(), "isSelected", "dataRecord");
		}

		// Reuses the array handed to adjustInit, replacing only its single slot before adjustData
		// runs.
		dataArray[0] = dataRecord;
		adjuster.adjustData();
		
		// Starts true, so with no evaluators every record is selected.
		boolean selected = true;					

		for (FilterEvaluator evaluator=evaluatorList; evaluator!=null; evaluator=evaluator.nextEvaluator) {
			
			selected = evaluator.isSelected(frozenRows);
			
			// With OR filters the first evaluator returning true ends the loop; with AND the first
			// false does. The last evaluated result is returned.
			if (selected == breakCondition) {
				break;			// result is decided => no need to continue
			}
		}
		
		// undo changes made by adjustments if the record should be included
		
		if (selected) {
			// undo is called only for selected records; a rejected record skips it.
			adjuster.undo();
		}
		
		boolean traceResult = selected;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReportFilter.class.getName(), "isSelected", traceResult);
		}
		return traceResult;
    }

    /**
     * Returns the adjuster to be used with this report request.
     */
    
    protected  CustomReportDataAdjuster makeAdjuster()
    								throws GeneralException {
    	// Subclasses can override this to supply another adjuster. It is invoked once, from the
    	// constructor.
    	return ReportDataAdjuster.makeCustomAdjuster(grr);
    }
}
