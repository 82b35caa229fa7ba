/*
 * Produces a chart report from report data as a PDF document or as an HTML page with images,
 * through the JClass page printers. makeGraph first gets chart settings: they are passed in on the
 * server path, or fetched from the graph server otherwise. It then builds the report's Grapher
 * subclass by reflection and writes a header of title, creator and print time. It splits the data
 * rows into batches, one chart per batch, and embeds each chart in the PDF flow or floats it as an
 * image in the HTML flow. For report type 9 it then calls updateHTMLFile, which renames the image
 * files and rewrites their references; getHtmlJpgList returns the new names afterwards.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.perf.api.IPerfData;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFlow;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.JCUnit;
import com.klg.jclass.page.adobe.pdf.JCPDFPrinter;
import com.klg.jclass.page.html.JCHTMLPrinter;
import com.klg.jclass.util.swing.JCSwingUtilities;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MakeBatchGraph implements BatchGraphInterface {

	/**
	 * Message texts are loaded once, when the class initializes, and are used as prefixes for the
	 * creator and print-time header lines.
	 */
	static final String CREATED_BY = MessageLog.getMessageNoID("GEN0192L");
	static final String PRINTED = MessageLog.getMessageNoID("GEN0193L");

	public static final Color BLUE_GREEN = new Color(64, 204, 204);
	public static final Color DUSTY_ROSE = new Color(204, 102, 102);
	public final Color blueGreen = new Color(64, 204, 204);
	public final Color dustyRose = new Color(204, 102, 102);
	public final Color purple = new Color(150, 0, 150);
	public final Color brightRed = new Color(255, 0, 0);
	public final Color coral = new Color(255, 120, 60);
	public final Color dkCoral = new Color(220, 35, 35);
	public final Color ltPink = new Color(255, 210, 210);
	public final Color leafGreen = new Color(188, 255, 50);
	public final Color blueSky = new Color(150, 150, 255);
	public final Color greySky = new Color(200, 200, 255);
	public final Color swimPool = new Color(200, 255, 255);
	public final Color ltYellow = new Color(255, 255, 150);
	public final Color hotPink = new Color(255, 140, 255);
	public final Color teal = new Color(0, 100, 200);
	public final Color sage = new Color(180, 220, 180);
	public final Color bronze = new Color(200, 100, 0);
	public final Color ocre = new Color(200, 150, 0);
	public final Color peaGreen = new Color(200, 220, 0);
	public final Color moss = new Color(150, 150, 50);
	public final Color seaweed = new Color(100, 100, 0);
	public final Color violet = new Color(150, 110, 150);
	public final Color darkBlue = new Color(0, 0, 200);

	/**
	 * The palette has 31 entries and is installed as the JCStyle default colours before charts are
	 * built. It must stay declared after the instance colour fields, or those entries would still
	 * be null when the array is filled.
	 */
	public final Color[] chartColors = {
			Color.blue, darkBlue, brightRed, dkCoral, coral, Color.orange, Color.yellow, peaGreen, leafGreen, Color.green,
			blueGreen, Color.cyan, teal, purple, Color.magenta, violet, dustyRose, bronze, ocre, moss, seaweed, Color.gray,
			ltYellow, ltPink, Color.pink, hotPink, blueSky, greySky, swimPool, sage, Color.white};

	/**
	 * Holds the image names from the latest updateHTMLFile call; it is null until an HTML report
	 * of type 9 has been made.
	 */
	private ArrayList<String> htmlJpgList;

	/**
	 * Make (consumer) a graph from the supplied reply data (producer) and send
	 * to supplied stream.  The graph type is specified with the request.
	 *
	 * @return the CC code
	 */
	public int makeGraph(GuiReportReq grr, ReportDataAdjuster adjuster, Object[] dataArray,
	                     FileOutputStream stream, String fileName, byte reportType,
	                     String creator, GuiChartSettingsReq chartSettings,
	                     ArrayList<Response> graphResponses,
	                     BatchReport batchReport, boolean isReportOnServer) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(MakeBatchGraph.class.getName(), "makeGraph",
					"grr, adjuster, dataArray, stream, fileName, reportType, creator" +
							", batchReport");
		// The result stays 8 when the settings, the grapher or the printer are unavailable. It
		// becomes 0 when at least one chart was printed and 4 when none was.
		int returnCode = 8;

		GuiChartSettingsReq gcsr = new GuiChartSettingsReq();

		// On the server path the caller must supply the settings; without them the method logs
		// AGT0151E and returns 8 without touching the stream.
		if (isReportOnServer) {
			if (chartSettings == null) {
				MessageLog.logMessage("AGT0151E");
				gcsr = null;
			} else
				gcsr = chartSettings;
		} else {

			gcsr.reportId = grr.reportType;
			gcsr.reportSubtype = grr.reportSubtype;
			// A positive histSubtype selects a historic chart, so its chart ID and range come from
			// the history fields instead of chartSubtype.
			if (grr.histSubtype > 0) {
				gcsr.chartId = grr.histSubtype;
				gcsr.chartSubtype = grr.histSubtypeRange;
			} else {
				gcsr.chartId = grr.chartSubtype;
			}
			gcsr.creator = creator;
			gcsr.batchId = batchReport.reportID;

			GuiChartSettingsReq req = gcsr;
			gcsr.reqType = 4;
			gcsr.options = null;

			// invoke the graph server to get the parms
			Request request = new Request();
			request.typeCode = RequestCode.STORM_GUI;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 59;
			request.userName = creator;
			request.flags = Request.MUST_COMPLETE;
			request.requestData = gcsr;
			// Any response with status 4 or lower is accepted, and its payload replaces the
			// request object as the settings.
			Response response = Agent.reporter.sendRequest(request);

			if (response != null && response.status <= 4) {
				gcsr = (GuiChartSettingsReq) response.responseData;
			} else {
				MessageLog.logMessage("AGT0151E");
				gcsr = null;
			}
		}

		if (gcsr != null) {
			ChartOptions chartOptions = gcsr.options;

			// get the appropriate subclass of grapher
			String className = null;
			Grapher grapher = null;
			try {
				// Column 6 of the guiClasses row for the report type names the Grapher subclass,
				// which needs a public no-argument constructor. On any failure STA2009E is logged
				// and grapher stays null, so the method returns 8.
				className = GuiReportReq.guiClasses[grr.reportType][6];
				Class rClass = Class.forName(className);
				Class[] argdef = new Class[0];
				Constructor constr = rClass.getConstructor(argdef);
				Object[] args = new Object[0];
				grapher = (Grapher) constr.newInstance(args);
			} catch (Exception e) {
				Object[] parms = new Object[1];
				parms[0] = className;
				MessageLog.logMessage("STA2009E", parms);
				System.err.println(e);
				e.printStackTrace();
			}

			if (grapher != null) {
				// setDefaultColors is a static call, so the palette applies to every chart built
				// after this point, not just the charts of this report.
				JCStyle.setDefaultColors(chartColors);

				// create a jclass printer object
				JCPrinter printer = null;
				try {
					// Report type 8 gets a PDF printer. Every other type gets an HTML printer that
					// writes its images into the directory of fileName.
					if (reportType == 8) {
						printer = new JCPDFPrinter(stream);
					} else {
						String dir = new File(fileName).getParent();
						printer = new JCHTMLPrinter(stream,dir);
					}
				}
				catch (Error err) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					PrintStream pstream = new PrintStream(baos);
					err.printStackTrace(pstream);
					String st = baos.toString();

					// InternalError and NoClassDefFoundError are logged with the captured stack
					// trace text and end the method with 8; any other Error is rethrown after the
					// trace exit.
					if (err instanceof InternalError) {
						MessageLog.logMessage("STA2013E",st);
		            	if (TraceLogger.enableTrace)
		            		TraceLogger.exit(MakeBatchGraph.class.getName(), "makeGraph", returnCode);
		            	return returnCode;
					}
					else if (err instanceof NoClassDefFoundError) {
						MessageLog.logMessage("STA2013E",st);
		            	if (TraceLogger.enableTrace)
		            		TraceLogger.exit(MakeBatchGraph.class.getName(), "makeGraph", returnCode);
		            	return returnCode;
					} else {
		            	if (TraceLogger.enableTrace)
		            		TraceLogger.exit(MakeBatchGraph.class.getName(), "makeGraph", err);
		            	throw err;
					}
				}

				if (printer != null) {
					JCDocument document = new JCDocument(printer, JCDocument.BLANK_8p5X11);
					if (reportType == 8) {
						document.setFlushPolicy(2);
						document.setOutputPolicy(2);
					}
					JCFlow flow = new JCFlow(document);

					// Title precedence: the chart options title, plus the grapher suffix when one
					// exists, replaces the grapher's chart type. When the title is still null, it
					// is composed from the report type name and the subtype label.
					String title = grapher.getChartType(grr, adjuster);
					if (chartOptions != null) {
						title = chartOptions.title;
						if (grapher.suffix != null)
							title += " - " + grapher.suffix;
					}
					if (title == null) {
						title =
								MessageLog.getMessageNoID(GuiReportReq.guiClasses[grr.reportType][2]) + GuiUtil.getString("COLON") +
										MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[grr.reportSubtype][0]);
					}
					flow.print(title);
					flow.newLine();
					if (creator != null) {
						flow.print(CREATED_BY + " " + creator);
						flow.newLine();
					}
					flow.print(PRINTED + " " + Calendar.getInstance().getTime());
					flow.newLine();

					// dataLength is the number of rows to chart, and the paging below works in
					// these units.
					int dataLength = dataArray.length;

					// For subtypes 98 and 107 the rows are the keys of the first map. For example,
					// a first map with 7 keys gives dataLength 7, whatever the array length.
					if (grr.reportSubtype == 98 ||
							grr.reportSubtype == 107) {
						// data is an array of Maps
						Map m = ((Map[]) dataArray)[0];
						Set keys = m.keySet();
						dataLength = keys.size();
					}

					int noOfMetrics = 0;
					// Each fabric performance item carries one value per metric, so rows are
					// counted per metric: 5 items with 3 metrics give dataLength 15.
					if (grr.isSubsystemFabricPerformanceReport()) {
						noOfMetrics = ((IPerfData) dataArray[0]).getColumnValues().length;
						dataLength = dataArray.length * noOfMetrics;
					}

					int number;
					if (grr.chartSubtype == 0) {
						// single bar chart for all elements
						String description =
								MessageLog.getMessageNoID(GuiReportReq.guiClasses[grr.reportType][2]) + " " +
										MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[grr.reportSubtype][0]);
						flow.print(description);
						flow.newLine();
						// Here number is the count of rows in the single bar chart: the configured
						// maximum, or 10 by default.
						if (chartOptions != null && chartOptions.maximumCharts > 0)
							number = chartOptions.maximumCharts;
						else
							number = 10;
					} else {
						// number of charts that can fit on a page
						// (this may get overridden below)
						number = grapher.graphsPerPage(grr);
						// A negative graphsPerPage result falls back to 2 charts.
						if (number < 0) {
							number = 2;
						}

						boolean useOtherType = grapher.isOtherTypeReport(0);
						if (useOtherType) {
							// For other-type reports number becomes rows per chart: the configured
							// maxPerChart, or 12 by default.
							if (chartOptions != null && chartOptions.maxPerChart > 0)
								number = chartOptions.maxPerChart;
							else
								number = 12;
							useOtherType = grapher.isOtherTypeReport(number);
						} else {
							if (chartOptions != null && chartOptions.maximumCharts > 0)
								number = chartOptions.maximumCharts;
							else if (reportType == 8)
								number = 1;
						}
					}

					// number is converted from rows into whole item sets. With number 10 and 3
					// metrics it becomes 3 items per chart; with 12 metrics, more than 10, it
					// becomes 1.
					if (grr.isSubsystemFabricPerformanceReport()) {
						// if the number of data <noOfMetrics> > the number of charts, put
						// only 1 set of <noOfMetrics> data in each chart
						if (noOfMetrics > number)
							number = 1;
						else
							number /= noOfMetrics;  // number of <noOfMetrics> sets
					}

					// end is the last starting row at which a full batch still fits. With
					// dataLength 25 and number 10, end is 15, so the batches are rows 0-9 and
					// 10-19, and then row 20 passes end and gets a batch of 5.
					int end = dataLength - number;

					JPanel panel = new JPanel();
					// addNotify makes the panel displayable, so a chart added to it can be laid
					// out and rendered without a visible window.
					panel.addNotify();
					panel.setLayout(new GridLayout(1, 1));
					boolean printed = false;
					int row;
					int[] rowArray;
					// For other-type reports rowArray holds every row index. The loop below does
					// not advance row for them; it leaves only through the break when the grapher
					// returns null.
					boolean otherType = grapher.isOtherTypeReport(number);
					if (otherType) {
						rowArray = new int[dataLength];
						for (int n = 0; n < dataLength; n++)
							rowArray[n] = n;
					} else
						rowArray = new int[number];

					Iterator<Response> it = null;
					Response graphResponse = null;
					// One graph response is taken per chart pass. Once the list runs out, a
					// message is printed and null is passed on.
					if (graphResponses != null)
						it = graphResponses.iterator();

					for (row = 0; row < dataLength; ) {
						if (it != null)
							if (it.hasNext())
								graphResponse = it.next();
							else {
								System.out.println("BatchReporting Component - MakeBatchGraph: unexpected error - graphResponses array is too short");
								graphResponse = null;
							}

						if (!otherType) {
							if (grr.isSubsystemFabricPerformanceReport()) {
								// handle the number of data sets (number) and the data sets in the array of ReportDataItem (rdi)
								if (dataLength - row < noOfMetrics * number) {
									// change the number of Charts and size of rowArray[] before last batch...
									number = (dataLength - row) / noOfMetrics;
									rowArray = new int[number];
								}
								for (int i = 0; i < number; row += noOfMetrics, i++) {
									// rowArray holds item indexes (row / noOfMetrics), not row
									// indexes, while row advances by whole item sets.
									rowArray[i] = row / noOfMetrics;
								}
							} else {
								// Past end, the final batch takes only the rows left, so rowArray
								// never holds an index beyond dataLength.
								if (row > end) {
									// change the number of rows to add to next chart
									number = dataLength - row;
									rowArray = new int[number];
								}
								for (int i = 0; i < number; i++, row++) {
									rowArray[i] = row;
								}
							}
						}

						TJCStormChart chart;
						// Only the server path hands over its pre-fetched graph response along
						// with the settings.
						if (isReportOnServer)
							chart = grapher.processBatch(grr, dataArray, rowArray, adjuster, gcsr, graphResponse, true);
						else
							chart = grapher.processBatch(grr, dataArray, rowArray, adjuster, gcsr);

						if (chart != null) {
							printed = true;
							// The chart gets a fixed 800x500 size before it is embedded or
							// snapshotted.
							chart.setSize(800, 500);

							// size the description label for the printer graphics
							Component desc1 = chart.getComponent(0);
							// When the chart's first child is a JLabel, its preferred size is
							// measured against the printer graphics, so the description is sized
							// for the output rather than the screen.
							if (desc1 instanceof JLabel) {
								JLabel desc2 = (JLabel) desc1;
								Dimension dim = JCSwingUtilities.getLabelPSFromGraphics(desc2, document.getPrinterGraphics());
								desc2.setPreferredSize(dim);
							}

							panel.add(chart);

							// The PDF path embeds the live chart in a 7x7 inch box on the current
							// flow and prints the document once, after the loop. The HTML path
							// snapshots the chart, prints immediately and then starts a fresh
							// document and flow on the same printer.
							if (reportType == 8) {
								panel.remove(chart);
								flow.embedComponent(chart, new JCUnit.Dimension(JCUnit.INCHES,
										7.0, 7.0));
								flow.newLine();
							} else {  // HTML
								flow.floatImage(chart.serverSnapshot());
								flow.newLine();
								document.print();
								panel.remove(chart);

								document = new JCDocument(printer, JCDocument.BLANK_8p5X11);// necessary to get multiple images
								flow = new JCFlow(document);
							} //end else

						} else if (otherType) {
							// chart = null means add more data and try again
							// (only looks at one record)
							break;
						} else {
							// chart = null means skip this one
							flow.newLine();
							// For type 9 a skipped chart still prints the current document with
							// its blank line.
							if (reportType == 9) {
								document.print();
							}
						}
					}  //end for graphs

					if (reportType == 8) {
						// This line causes the graph to generate.
						document.print();
					}

					// The result reports whether any chart was produced, not whether every batch
					// succeeded.
					if (printed) {
						returnCode = 0;
					} else {
						returnCode = 4;
					}
				}  //end if printer != null

				try {
					// The stream is closed before updateHTMLFile rereads and rewrites the same
					// file; a close failure is ignored.
					stream.close();
				} catch (IOException e) { /*ignore*/}

				if (reportType == 9)
					updateHTMLFile(fileName);

			}  //end if graph != null
		}  //end if gcsr != null

		if (TraceLogger.enableTrace)
			TraceLogger.exit(MakeBatchGraph.class.getName(), "makeGraph", returnCode);
		return returnCode;
	}  //end makeGraph

	/**
	 * Calls the other makeGraph() method, which retrieves the chart settings from the server.
	 *
	 * @return the CC code
	 */
	public int makeGraph(GuiReportReq grr, ReportDataAdjuster adjuster, Object[] dataArray,
						 FileOutputStream stream, String fileName, byte reportType,
						 String creator, BatchReport batchReport) {

		// Passing null settings and false selects the local path, where the settings are requested
		// from the graph server.
		return makeGraph(grr, adjuster, dataArray, stream, fileName, reportType, creator, null, null, batchReport, false);

	}  //end makeGraph

	/**
	 * Reads the HTML file whole into a string using the platform default charset. For each "img
	 * src=" reference it strips the directory prefix, renames the image to <base>Img<n>.jpg beside
	 * the HTML file and rewrites the reference, then writes the file back. File errors are
	 * silently ignored.
	 */
	private void updateHTMLFile(String fileName) {
		String methodName = "updateHTMLFile";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(MakeBatchGraph.class.getName(), methodName, "fileName");

		int repIndex = 0;
		boolean done = false;
		htmlJpgList = new ArrayList<String>();

		try {
			//open, read the file
			File f = new File(fileName);
			FileInputStream fh = new FileInputStream(f);
			// The buffer is sized from the file length cast to int and filled by a single read
			// call.
			byte data[] = new byte[(int) f.length()];
			fh.read(data);
			String sdata = new String(data);
			//newImageName is used for the new image file names
			StringBuffer newImageName = new StringBuffer(f.getName());
			// The base name is the file name without its extension: "rep.html" becomes "repImg".
			newImageName.delete(newImageName.lastIndexOf("."), newImageName.length());
			newImageName.append("Img");
			int imageEndIndex = 0;  // index to end of the substring old image name
			int i = 0;
			// ilen is the index of the last separator in fileName, which is the length of its
			// directory part.
			int ilen = fileName.lastIndexOf(File.separatorChar);
			String imgsrc = "img src=";
			String imgSuffix = ".jpg";
			StringBuffer sb = new StringBuffer(sdata);
			int len = 0;
			int slength = sb.length();
			int imageIndex = 0;
			int imgSuffixIndex = 0;
			int imgSuffixLength = imgSuffix.length();
			// The host counts as Windows when os.name starts with "win", ignoring case.
			boolean winHost = System.getProperty("os.name", " ").regionMatches(true, 0, "win", 0, 3);
			//rename the file
			while (!done) {

				imageIndex = sb.indexOf(imgsrc, repIndex);

				if (imageIndex == -1)
					repIndex = slength;
				else {
					// The +1 skips the opening quote. With fileName "/out/rep.html", ilen is 4, so
					// 5 characters ("/out/") are removed; on Windows one more character is
					// removed.
					repIndex = imageIndex + imgsrc.length() + 1;
					len = repIndex + ilen + 1;  // need this +1 for directory char
					if (winHost)
						len++; // need extra to remove other directory char for windows

					sb.replace(repIndex, len, "");
					// The image name runs up to the next double quote after the stripped prefix.
					imageEndIndex = sb.indexOf("\"", repIndex);
					String oldImageName = sb.substring(repIndex, imageEndIndex);
					// i counts loop passes, so the found images are numbered Img0, Img1 and so on,
					// in document order.
					String imageIndexedName = newImageName + (new Integer(i)).toString() + imgSuffix; // needed for html line
					sb.replace(repIndex, imageEndIndex, imageIndexedName);
					htmlJpgList.add(imageIndexedName);

					//old image file is RENAMED with TS naming of .jpg
					String oldImgFileName = f.getParent() + File.separatorChar + oldImageName;
					File oldImgFile = new File(oldImgFileName);
					// A missing old image is only traced; the rename below is still attempted,
					// fails, and reverts the reference.
					if (!oldImgFile.exists() || oldImgFile.isDirectory()) {
						if (TraceLogger.enableTrace)
							TraceLogger.entry(MakeBatchGraph.class.getName(), methodName, "oldImgFileName incorrect:" + oldImgFileName);
					}

					String newImgFileName = f.getParent() + File.separatorChar + imageIndexedName;
					File newImgFile = new File(newImgFileName);
					// A target left over from an earlier run is deleted first. If the delete
					// fails, the reference goes back to the old name, but the new name stays in
					// htmlJpgList.
					if (newImgFile.exists()) {
						if (!newImgFile.delete()) {
							if (TraceLogger.enableTrace)
								TraceLogger.entry(MakeBatchGraph.class.getName(), methodName, "newImgFile exists from previous run: " + newImgFileName + " delete was not possible");
							sb.replace(repIndex, imageEndIndex, oldImageName);
						}
					}
					boolean rename = oldImgFile.renameTo(newImgFile);
					if (!rename) {
						if (TraceLogger.enableTrace)
							TraceLogger.entry(MakeBatchGraph.class.getName(), methodName, "newImgFileName incorrect:" + newImgFileName + " or rename not possible");
						sb.replace(repIndex, imageEndIndex, oldImageName);
					}
				}
				// The loop ends once no further "img src=" is found, because repIndex was then set
				// to the original length.
				if (repIndex >= slength)
					done = true;

				i++;
			}
			fh.close();
			// The rewritten content replaces the HTML file in place, encoded with the platform
			// default charset.
			FileOutputStream fo = new FileOutputStream(f);
			fo.write(sb.toString().getBytes());
			fo.close();
		} catch (FileNotFoundException fn) {
		} // ignored
		catch (java.io.IOException ioe) {
		}  // ignored

		if (TraceLogger.enableTrace)
			TraceLogger.exit(MakeBatchGraph.class.getName(), methodName);

	} //end updateHTMLFile

	/**
	 * Returns the names recorded by the latest updateHTMLFile call, including names whose rename
	 * failed; it is null before any HTML report.
	 */
	public ArrayList<String> getHtmlJpgList() {
		return this.htmlJpgList;
	}
}  //end class
