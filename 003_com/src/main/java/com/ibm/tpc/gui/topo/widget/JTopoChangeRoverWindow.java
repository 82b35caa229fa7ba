package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphSnapshotMeta;
import com.ibm.tpc.gui.topo.widget.slider.MThumbSlider;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The window of the configuration history (change rover): a time range
 * slider over the days from the first snapshot to today, and a slider over
 * the snapshots taken in that range. The two snapshots chosen are compared in
 * the topology views, when the choice is applied.
 * <p>
 * The snapshots come from the GraphSnapshotMeta entries of the data model;
 * the one without a time is the current environment.
 */
public class JTopoChangeRoverWindow extends AbstractJTopoBase implements ActionListener {

	/** The most units that the time range slider has; longer histories share days per unit. */
	private static final int MAX_DATE_UNITS = 100;

	/** Set when the topology was refreshed, so that the next data model is read again. */
	private static boolean refreshFlag = true;

	MThumbSlider dateSlider;
	MThumbSlider snapshotSlider;
	JButton applyButton;

	int oldDateSelection1;
	int oldDateSelection2;
	int oldSnapshotSelection1;
	int oldSnapshotSelection2;
	Integer oldSnapshot1;
	Integer oldSnapshot2;
	boolean noSnapshotAvailable = true;

	/** The day of the first snapshot, where the time range slider starts. */
	Date firstSnapshot = new Date();
	/**
	 * 1 unless the history is longer than MAX_DATE_UNITS days. A history of 250 days gives 2.5.
	 */
	double daysPerUnit = 1;
	Timestamp timestampStartInterval;
	Timestamp timestampEndInterval;

	private JLabel fromDateLabel = new JLabel();
	private JLabel toDateLabel = new JLabel();
	private JLabel rangeLabel = new JLabel();
	private JLabel fromSnapshotLabel = new JLabel();
	private JLabel toSnapshotLabel = new JLabel();
	private JLabel displayingLabel = new JLabel();
	private JPanel contents;
	private JLabel noDataLabel = new JLabel(GuiUtil.getString("TOPO_LABEL_NO_HISTORICAL_DATA"));

	/** The snapshots of the model, oldest first; the current environment is last. */
	private ArrayList<GraphSnapshotMeta> snapshots = new ArrayList<GraphSnapshotMeta>();
	/** The snapshots in the chosen time range, as indexes into snapshots. */
	private int[] available = new int[0];

	private JTopoApp topoApp;
	private SliderListener sliderListener;

	public JTopoChangeRoverWindow() {
		super();
		setLayout(new BorderLayout());

		// Two thumbs over 0..MAX_DATE_UNITS until setDataModel sets the real range.
		dateSlider = new MThumbSlider(2, 0, MAX_DATE_UNITS);
		dateSlider.getAccessibleContext().setAccessibleName(GuiUtil.getString("TOPO_ACCESSIBLE_LABE_SLIDEBAR"));
		dateSlider.addMouseMotionListener(new JTopoChangeRoverWindowClosure(this));
		// The range 0..1 is a placeholder that updateSnapshotSlider replaces.
		snapshotSlider = new MThumbSlider(2, 0, 1);
		snapshotSlider.getAccessibleContext().setAccessibleName(GuiUtil.getString("TOPO_ACCESSIBLE_LABE_SLIDEBAR"));
		snapshotSlider.addMouseMotionListener(new JTopoChangeRoverWindowClosure2(this));
		sliderListener = new SliderListener(snapshotSlider, this);
		snapshotSlider.addChangeListener(sliderListener);
		applyButton = new JButton(GuiUtil.getString("LABEL_APPLY"));
		applyButton.addActionListener(this);
		applyButton.setVisible(false);

		JPanel timeRange = new JPanel(new BorderLayout());
		timeRange.setBorder(BorderFactory.createTitledBorder(GuiUtil.getString("TOPO_LABEL_TIME_RANGE")));
		timeRange.add(dateSlider, BorderLayout.NORTH);
		JPanel dates = new JPanel(new GridLayout(2, 1));
		dates.add(fromDateLabel);
		dates.add(toDateLabel);
		timeRange.add(dates, BorderLayout.CENTER);

		JPanel inRange = new JPanel(new BorderLayout());
		inRange.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		inRange.add(rangeLabel, BorderLayout.NORTH);
		inRange.add(snapshotSlider, BorderLayout.CENTER);
		JPanel chosen = new JPanel(new GridLayout(3, 1));
		chosen.add(fromSnapshotLabel);
		chosen.add(toSnapshotLabel);
		chosen.add(displayingLabel);
		inRange.add(chosen, BorderLayout.SOUTH);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(applyButton);

		contents = new JPanel(new BorderLayout());
		contents.add(timeRange, BorderLayout.NORTH);
		contents.add(inRange, BorderLayout.CENTER);
		contents.add(buttons, BorderLayout.SOUTH);
		// Until snapshots are found, only the no-data label shows.
		add(noDataLabel, BorderLayout.NORTH);
	}

	/** The next data model is read again, for its snapshots may have changed. */
	public static synchronized void setRefreshFlag() {
		refreshFlag = true;
	}

	private static synchronized boolean takeRefreshFlag() {
		// Reading and clearing happen in one synchronized step, so a setRefreshFlag call from
		// another thread cannot fall between them.
		boolean flag = refreshFlag;
		refreshFlag = false;
		return flag;
	}

	/** Mode 2 is the window of the application, whose Apply sets the snapshots of all views. */
	public void setMode(int mode) {
		// Any mode other than 2 hides Apply.
		applyButton.setVisible(mode == 2);
	}

	public void setTopoApp(JTopoApp topoApp) {
		this.topoApp = topoApp;
		sliderListener.setControllerApp(topoApp == null ? null : topoApp.getControllerApp());
	}

	/**
	 * Takes the snapshots of a data model; the whole history is chosen.
	 */
	public void setDataModel(GraphModel model) {
		// The flag is taken only when snapshots are already held. While none are held, every model
		// is read and the flag stays set.
		if (model == null || (!snapshots.isEmpty() && !takeRefreshFlag()))
			return;
		ArrayList<GraphSnapshotMeta> found = new ArrayList<GraphSnapshotMeta>();
		for (Enumeration e = model.enumerate(GraphSnapshotMeta.TYPE); e.hasMoreElements();)
			found.add((GraphSnapshotMeta) e.nextElement());
		// When the flag was just taken, a model without snapshots keeps the old snapshots and
		// clears the flag.
		if (found.isEmpty())
			return;
		Collections.sort(found, new Comparator<GraphSnapshotMeta>() {
			public int compare(GraphSnapshotMeta a, GraphSnapshotMeta b) {
				// The current environment takes the time now, so it sorts last unless some
				// snapshot has a later time.
				return Long.compare(timeOf(a), timeOf(b));
			}
		});
		snapshots = found;

		GregorianCalendar first = new GregorianCalendar();
		first.setTimeInMillis(timeOf(snapshots.get(0)));
		initCalendarForDayStart(first);
		firstSnapshot = first.getTime();
		// Whole days from midnight of the first snapshot's day, counting today. A first snapshot
		// three and a half days ago gives 3 + 1 = 4.
		long days = (System.currentTimeMillis() - first.getTimeInMillis()) / (24L * 3600 * 1000) + 1;
		int units = (int) Math.min(days, MAX_DATE_UNITS);
		// 250 days gives 100 units of 2.5 days each.
		daysPerUnit = days <= MAX_DATE_UNITS ? 1 : (double) days / MAX_DATE_UNITS;
		dateSlider.setRange(0, units);
		dateSlider.setValueAt(0, 0);
		// Both thumbs at the ends choose the whole history.
		dateSlider.setValueAt(units, 1);

		removeAll();
		add(contents, BorderLayout.CENTER);
		chooseDates(0, units);
		updateContainer();
	}

	/** The time of a snapshot; the current environment is now. */
	private static long timeOf(GraphSnapshotMeta meta) {
		return meta.getTimestamp() == null ? System.currentTimeMillis() : meta.getTimestamp().getTime();
	}

	/** Chooses the days between two positions of the time range slider. */
	private void chooseDates(int value1, int value2) {
		GregorianCalendar start = new GregorianCalendar();
		start.setTime(firstSnapshot);
		GregorianCalendar end = (GregorianCalendar) start.clone();
		// The thumbs may be in either order. With 2.5 days per unit, position 3 is round(7.5) = 8
		// days after the first snapshot's day.
		start.add(Calendar.DATE, (int) Math.round(Math.min(value1, value2) * daysPerUnit));
		end.add(Calendar.DATE, (int) Math.round(Math.max(value1, value2) * daysPerUnit));
		// The range runs from 00:00:00.000 of the start day to 23:59:59.999 of the end day, so
		// snapshots on the end day are included.
		initCalendarForDayStart(start);
		initCalendarForDayEnd(end);
		oldDateSelection1 = value1;
		oldDateSelection2 = value2;
		timestampStartInterval = new Timestamp(start.getTimeInMillis());
		timestampEndInterval = new Timestamp(end.getTimeInMillis());
		updateDateSliderLabels(value1, value2, start.getTime(), end.getTime());
		try {
			updateSnapshotSlider(getAvailableSnapshots(timestampStartInterval, timestampEndInterval));
			noSnapshotAvailable = false;
			applyButton.setEnabled(true);
		} catch (NoAvailableSnapshotsInRange e) {
			updateSnapshotForNoSelection();
			noSnapshotAvailable = true;
			applyButton.setEnabled(false);
		}
	}

	static void initCalendarForDayStart(GregorianCalendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	static void initCalendarForDayEnd(GregorianCalendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);
	}

	void updateDateSliderLabels(int value1, int value2, Date date1, Date date2) {
		DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
		Date from = date1.before(date2) ? date1 : date2;
		Date to = date1.before(date2) ? date2 : date1;
		fromDateLabel.setText(GuiUtil.getString("TOPO_LABEL_FROM") + " " + format.format(from));
		toDateLabel.setText(GuiUtil.getString("TOPO_LABEL_TO") + " " + format.format(to));
	}

	/**
	 * The snapshots taken between two times, as indexes into the snapshots.
	 */
	int[] getAvailableSnapshots(Timestamp start, Timestamp end) throws NoAvailableSnapshotsInRange {
		ArrayList<Integer> inRange = new ArrayList<Integer>();
		for (int i = 0; i < snapshots.size(); i++) {
			long time = timeOf(snapshots.get(i));
			// Both ends are inclusive. The current environment's time is taken again now, so it
			// falls in range only when the range reaches today.
			if (time >= start.getTime() && time <= end.getTime())
				inRange.add(i);
		}
		if (inRange.isEmpty())
			throw new NoAvailableSnapshotsInRange();
		int[] result = new int[inRange.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = inRange.get(i);
		return result;
	}

	/** Offers the snapshots of the range; the first and the last are chosen. */
	void updateSnapshotSlider(int[] snapshotIndex) {
		available = snapshotIndex;
		int last = snapshotIndex.length - 1;
		snapshotSlider.setEnabled(true);
		// The range is at least 0..1, so a single snapshot still gives a usable slider. Both
		// thumbs then sit at 0.
		snapshotSlider.setRange(0, Math.max(last, 1));
		snapshotSlider.setValueAt(0, 0);
		snapshotSlider.setValueAt(last, 1);
		rangeLabel.setText(GuiUtil.getString("TOPO_SNAPSHOTS_IN_RANGE") + snapshotIndex.length);
		oldSnapshotSelection1 = 0;
		oldSnapshotSelection2 = last;
		oldSnapshot1 = getSnapshotIDFromSliderPos(0);
		oldSnapshot2 = getSnapshotIDFromSliderPos(last);
		refreshSnapshotLabels(0, last);
	}

	void updateSnapshotForNoSelection() {
		available = new int[0];
		snapshotSlider.setEnabled(false);
		rangeLabel.setText(GuiUtil.getString("TOPO_LABEL_NO_AVAILABLE_SNAPSHOTS"));
		fromSnapshotLabel.setText("");
		toSnapshotLabel.setText("");
		oldSnapshot1 = null;
		oldSnapshot2 = null;
	}

	/** The id of the snapshot at a position of the snapshot slider. */
	Integer getSnapshotIDFromSliderPos(int position) {
		if (available.length == 0)
			return null;
		// The position is clamped into the available snapshots. With one snapshot, position 1
		// still maps to it.
		int index = available[Math.max(0, Math.min(position, available.length - 1))];
		return snapshots.get(index).getSnapshotId();
	}

	void refreshSnapshotLabels(int value1, int value2) {
		fromSnapshotLabel.setText(GuiUtil.getString("TOPO_LABEL_FROM") + " " + describe(Math.min(value1, value2)));
		toSnapshotLabel.setText(GuiUtil.getString("TOPO_LABEL_TO") + " " + describe(Math.max(value1, value2)));
	}

	private String describe(int position) {
		if (available.length == 0)
			return "";
		GraphSnapshotMeta meta = snapshots.get(available[Math.max(0, Math.min(position, available.length - 1))]);
		if (meta.getTimestamp() == null)
			return GuiUtil.getString("TOPO_LABEL_CURRENT_ENV");
		String when = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(meta.getTimestamp());
		// A snapshot without a name shows its time alone.
		return meta.getName() == null ? when : meta.getName() + " (" + when + ")";
	}

	/** Apply: the views compare the two snapshots chosen. */
	public void actionPerformed(ActionEvent e) {
		// Apply does nothing when the range holds no snapshots or no controller is set.
		if (noSnapshotAvailable || topoApp == null || topoApp.getControllerApp() == null)
			return;
		// Uses the last recorded positions, whichever thumb is lower. The lower one gives the
		// initial version.
		Integer initialVersion = getSnapshotIDFromSliderPos(Math.min(oldSnapshotSelection1, oldSnapshotSelection2));
		Integer finalVersion = getSnapshotIDFromSliderPos(Math.max(oldSnapshotSelection1, oldSnapshotSelection2));
		CRSnapshotSettings.getInstance().setVersion(new CRVersion(initialVersion, finalVersion));
		topoApp.getControllerApp().updateCRViewModels(initialVersion, finalVersion);
		topoApp.getControllerApp().refreshAllViews();
		displayingLabel.setText(GuiUtil.getString("TOPO_LABEL_DISPLAYING_NOW") + " " + fromSnapshotLabel.getText()
			+ " " + toSnapshotLabel.getText());
	}

	public void resetState() {
		// With snapshots emptied, the next setDataModel reads its model whatever the refresh flag
		// says.
		snapshots = new ArrayList<GraphSnapshotMeta>();
		available = new int[0];
		noSnapshotAvailable = true;
		oldSnapshot1 = null;
		oldSnapshot2 = null;
		displayingLabel.setText("");
		removeAll();
		add(noDataLabel, BorderLayout.NORTH);
	}

	protected void reattach() {
	}
}
