/*
 * Writes the rows of a TJCTable to an HTML, CSV or formatted text file, a preview panel, or a
 * printer, following the table's sortable view. printTable gets a PrintOptions object from
 * PrintOutputChooser and fills in creator, title and file mask. For file types it asks for a name
 * through getFileName. It then takes a ReportDataAdjuster from the table's TJCTableData model and
 * the column and row maps from its SortableDataViewModel, and hands them to PrintHtmlTable,
 * WriteReports or PrintTable, with the options object carrying stream, file name and printer
 * between steps.
 */
package com.syrerio.itsrm.gui;

import com.klg.jclass.table.SortableDataViewModel;
import com.syrerio.itsrm.TStorm.common.PrintHtmlTable;
import com.syrerio.itsrm.TStorm.common.PrintTable;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.WriteReports;
import com.syrerio.itsrm.TStorm.gui.SavedReportDDI;
import com.syrerio.itsrm.common.PrintOptions;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/* ******************************************************* */
/*                                                         */
/* Methods to print the data in a JClassTable              */
/*                                                         */
/* ******************************************************* */

public class PrintTableData {

	/**
	 * Looks only at the container's direct children and prints the first TJCTable found; nested
	 * tables are not reached, and nothing happens when there is none.
	 */
	public static void print(DataDisplayInfo ddi, Container thing, String creator, String title, String fileMask) {
		Component[] stuff = thing.getComponents();
		if (stuff != null) {
			for (int i = 0; i < stuff.length; i++) {
				if (stuff[i] instanceof TJCTable) {
					TJCTable table = (TJCTable)stuff[i];
					printTable(ddi, table, creator, title, fileMask);
					return;
				}
			}
		}
	}

	/**
	 * Print the table referenced. First get the print options 
	 * from the user. Then setup the output
	 */
	public static void printTable(DataDisplayInfo ddi, TJCTable table, String creator, String title,
			String fileMask) {
		
		PrintOutputChooser chooser = new PrintOutputChooser();

		// PDF is offered unless the display info is a SavedReportDDI that reports it as not
		// allowed.
		boolean pdfAllowed = true;
		if (ddi instanceof SavedReportDDI) {
			pdfAllowed = ((SavedReportDDI)ddi).getPdfAllowed();
		}
		PrintOptions options = chooser.getOptions(true, pdfAllowed);
		// A null result means the chooser was dismissed, so nothing is produced.
		if (options == null) {
			return;
		}
		options.creator = creator;
		options.title = title;
		options.fileMask = fileMask;

		// If this is a print operation and options.outFile will be written,
		// get the file name from the user. Otherwise exit.

		if (options.outputType == 2 || options.outputType == 3 || options.outputType == 4
				|| options.outputType == 7
				|| options.outputType == 8
				|| options.outputType == 5) {
			// Types 2, 3, 4, 5, 7 and 8 produce a file; a null name from the file dialog aborts
			// before anything is opened.
			options.fileName = getFileName(options);
			if (options.fileName == null) {
				return;
			}
		}

		// HTML, CSV and text output all get done here

		if (options.outputType == 3 || options.outputType == 7
				|| options.outputType == 8) {

			options.outFile = null;
			OutputStreamWriter osw = null;
			PrintWriter writer = null;

			try {
				// On failure the error is shown and outFile stays null, which skips the writer and
				// all output below.
				options.outFile = new FileOutputStream(options.fileName);
			} catch (IOException e) {
				GuiMain.displayErrorMessage(e.getMessage());
				options.outFile = null;
			}

			try {
				if (options.outFile != null) {
					// HTML is always UTF-8; CSV and text are UTF-8 only when os.name starts with
					// "win" in any case, and use the platform default otherwise.
					if (options.outputType == 3
							|| (System.getProperty("os.name", " ")).regionMatches(true, 0, "win", 0, 3)) {
						osw = new OutputStreamWriter(options.outFile, "UTF-8");
					} else {
						osw = new OutputStreamWriter(options.outFile);
					}
				}
			} catch (Exception e) {
				GuiMain.displayErrorMessage(e.getMessage());
			}

			if (options.outFile != null) {
				writer = new PrintWriter(osw, true);
			}

			if (writer != null) {

				// The view's column map goes through the adjuster's fixColumnArray, and the
				// sortable view's row map is passed along, so output follows the view's current
				// order.
				TJCTableData model = (TJCTableData)table.getDataSource();
				ReportDataAdjuster adjuster = model.getAdjuster();
				SortableDataViewModel dataView = (SortableDataViewModel)table.getDataView();
				int[] columnArray = dataView.getColumnMap();
				columnArray = adjuster.fixColumnArray(columnArray);
				int[] rowMap = dataView.getRowMap();

				if (options.outputType == 3) {
					PrintHtmlTable print = new PrintHtmlTable();
					print.printHtml(adjuster, writer, columnArray, GuiMain.getUserName(), title, rowMap);
				} else if (options.outputType == 7) {
					WriteReports wr = new WriteReports();
					wr.writeCSV(adjuster, writer, columnArray, options.includeHeaders, options.includeTotals, rowMap);
				} else if (options.outputType == 8) {
					WriteReports wr = new WriteReports();
					wr.writeFormatted(adjuster, writer, columnArray, rowMap);
				}
				writer.close();
			}

		}
		// preview panel
		else if (options.outputType == 1) {
			new PrintPreviewPanel(ddi, title, false);
		}

		// print the report
		else {
			try {
				// Every type other than 1, 3, 7 and 8 comes here, types 2, 4 and 5 with fileName
				// already chosen; if getPrinter throws or leaves options.printer null, nothing is
				// printed.
				PrintManager.getPrinter(options);
			} catch (Exception e) {
				GuiMain.displayErrorMessage(e.getMessage());
			}
			if (options.printer != null) {
				TJCTableData model = (TJCTableData)table.getDataSource();
				ReportDataAdjuster adjuster = model.getAdjuster();

				SortableDataViewModel dataView = (SortableDataViewModel)table.getDataView();
				int[] columnArray = dataView.getColumnMap();
				columnArray = adjuster.fixColumnArray(columnArray);
				int[] rowMap = dataView.getRowMap();
				// PrintTable renders with the same options object that PrintManager.printDocument
				// then receives.
				new PrintTable().print(adjuster, options, columnArray, rowMap);
				PrintManager.printDocument(options);
			}
		}

	}

	/**
	 * Get the file name of the file to be created for PDF, HTML, PS, CSV, TEXT
	 * or PCL output
	 */
	public static String getFileName(PrintOptions options) {
		// Each type gets its suffix and any unlisted type gets .pcl. With no mask the name is
		// "report" plus suffix; otherwise the mask plus suffix goes through
		// WriteReports.adjustFileName, e.g. mask Sales with type 7 gives Sales.csv before
		// adjustment. The chooser starts in user.dir, and its result is returned unchanged.
		String name = options.fileMask;
		String suffix;
		if (options.outputType == 2) {
			suffix = ".pdf";
		} else if (options.outputType == 3) {
			suffix = ".html";
		} else if (options.outputType == 4) {
			suffix = ".ps";
		} else if (options.outputType == 7) {
			suffix = ".csv";
		} else if (options.outputType == 8) {
			suffix = ".txt";
		} else {
			suffix = ".pcl";
		}
		if (name == null) {
			name = "report" + suffix;
		} else {
			name = name + suffix;
			name = WriteReports.adjustFileName(name);
		}

		String path = System.getProperty("user.dir", " ") + File.separatorChar;
		String fileName = new PrintFileChooser().getName(path, name);
		return fileName;
	}
}
