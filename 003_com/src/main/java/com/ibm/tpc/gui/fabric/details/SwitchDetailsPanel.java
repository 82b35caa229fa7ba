package com.ibm.tpc.gui.fabric.details;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.server.guireq.fabric.details.GuiDetailsReq;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SwitchDetailsPanel extends BaseDetailsPanel implements ChangeListener {
  /**
   * Marker inserted into the response text to end each entity block; it must not occur in the real
   * data.
   */
  final static String END_OF_ENTITY = ">EOE<";

  DetailsSubPanel detailsPanel;
  TablePanel sensorsPanel;
  TablePanel eventsPanel;
  TablePanel bladesPanel;

  JPanel sensorsPanel2;
  JPanel eventsPanel2;
  JPanel bladesPanel2;

  private static final boolean DEBUG_LAYOUT = false;



  JPanel outerPanel;
  /**
   * Keeps the sensor and event request from being sent more than once per built panel.
   */
  boolean hasBeenRun = false;  // have we done the request for this data yet.
  boolean bladesDisplayed = false;

  JTabbedPane tab;

  public SwitchDetailsPanel(String entityType, String entityID, boolean isReadOnly) {
    // The third argument is the reverse of isReadOnly.
    super(entityType, entityID, !isReadOnly);
  }

  public SwitchDetailsPanel(String entityType, String entityID) {
    this(entityType, entityID, false);
  }


  public void buildPanel() {
    setLayout(new BorderLayout());
    add(makeDetailPanel(), BorderLayout.CENTER);
  }
  

  public JPanel makeTabbedPanel(Component c) {
    JPanel p = new JPanel();
    p.setLayout(new GridBagLayout());
    GridBagConstraints panelGbc = new GridBagConstraints();

    panelGbc.anchor = GridBagConstraints.NORTHWEST;
    panelGbc.weightx = 1;
    panelGbc.weighty = 1;
    panelGbc.insets = new Insets(15, 15, 15, 15);
    panelGbc.gridwidth = GridBagConstraints.REMAINDER;
    panelGbc.fill = GridBagConstraints.BOTH;
    p.add(c, panelGbc);
    return p;
  }


  public JPanel makeDetailPanel() {
    // Rebuilding the panel allows the sensor and event data to be asked for again.
    hasBeenRun = false;

    outerPanel = new JPanel();
    outerPanel.setLayout(new BorderLayout(15, 15));
    tab = new JTabbedPane();

    detailsPanel = new DetailsSubPanel(entityType, entityID, new Insets(0, 0, 0, 0), wantButtons);

    tab.add(makeTabbedPanel(detailsPanel), FabricGuiUtil.getString("FabricDetails_DetailsTwistie"));
    outerPanel.add(tab);

    sensorsPanel = new TablePanel();
    eventsPanel = new TablePanel();
    bladesPanel = new TablePanel();
    tab.add(sensorsPanel2 = makeTabbedPanel(sensorsPanel), FabricGuiUtil.getString("FabricDetails_SensorsTwistie"));
    tab.add(eventsPanel2 = makeTabbedPanel(eventsPanel), FabricGuiUtil.getString("FabricDetails_EventsTwistie"));
    tab.add(bladesPanel2 = makeTabbedPanel(bladesPanel), FabricGuiUtil.getString("FabricDetails_BladesTwistie"));
    // Listens for tab switches so the sensor and event data is only fetched when one of those tabs
    // is opened.
    tab.addChangeListener(this);
    return outerPanel;
  }

  public JPanel makeTabelPanel(TJCTableData model) {
    JPanel panel = new MaxSizePanel();
    panel.setLayout(new BorderLayout());
    TJCTable table = new TJCTable();
    // The oversized preferred size lets the table fill the MaxSizePanel, which limits the width to
    // 600.
    table.setPreferredSize(new Dimension(2048, 2048));

    if (model!=null)
      table.setDataSource(model);
    table.setRowLabelDisplay(false);
    table.setVisibleRows(4);

    panel.add(table, BorderLayout.CENTER);
    return panel;
  }


  /**
   * Ask the server for the details data
   */
  public void queryData() {
    GuiDetailsReq gdr = new GuiDetailsReq(entityType, entityID, 0);
    Request request = GuiRequest.newRequest((short) 72, gdr);
    doRequest(this, request);
  }

  /**
   * fill in the data from the parser
   */
  void parseSensor(MyStringTokenizer st, Vector sensors) {
    try {
      // Each block has two header lines after the entity line; both are skipped.
      st.nextToken(); // skip header line
      st.nextToken(); // skip header line
      Hashtable h = new Hashtable();
      // Reads "name separator value" lines until END_OF_ENTITY; past the end, nextTokenSafe gives
      // "" and a later nextToken throws, which ends the loop and drops the row.
      for (String token = st.nextToken(); !token.trim().equals(END_OF_ENTITY); token = st.nextTokenSafe()) {

        MyStringTokenizer st3 = new MyStringTokenizer(token);
        String type = st3.nextToken().trim();
        st3.nextToken();// skip separator
        // Passing "" as the delimiter set makes the token the rest of the line.
        String value = st3.nextTokenSafe(""); // get the rest of the line
        if (type.equals("Type")) {
          h.put("FabricSensorsEvents_Type", value);
        } else if (type.equals("Status")) {
          h.put("FabricSensorsEvents_Status", value);
        } else if (type.equals("Message")) {
          h.put("FabricSensorsEvents_Message", value);
        }
      }
      sensors.add(h);
    } catch (NoSuchElementException nsee) {
    }
    ;
  }

  /**
   * fill in the data from the parser
   */
  void parseEvent(MyStringTokenizer st, Vector events) {
    try {
      st.nextToken(); // skip header line
      st.nextToken(); // skip header line
      Hashtable h = new Hashtable();
      for (String token = st.nextToken(); !token.trim().equals(END_OF_ENTITY); token = st.nextTokenSafe()) {

        MyStringTokenizer st3 = new MyStringTokenizer(token);
        String type = st3.nextToken().trim();
        st3.nextToken();// skip separator
        String value = st3.nextTokenSafe("").trim(); // get the rest of the line

        if (type.equals("Type")) {
          h.put("FabricSensorsEvents_Type", value);
        }  else if (type.equals("RealTime")) {
          // Takes characters 9 to 12 as HH:MM; a shorter value, such as the empty one of an event
          // without a time, is shown as it is.
          if (value.length() >= 13)
            value = value.substring(9, 11) + ":" + value.substring(11, 13);
          h.put("FabricSensorsEvents_Time", value);

        } else if (type.equals("Index")) {
          h.put("FabricSensorsEvents_ID", value);
        } else   if (type.equals("Description")) {
          h.put("FabricSensorsEvents_Description", value);
        }
      }
      events.add(h);
    } catch (NoSuchElementException nsee) {
      nsee.printStackTrace();
    }
    ;
  }

  /**
   * Parse out next entity and put sensor or event data in data structures
   */
  void parseEntity(MyStringTokenizer st, Vector sensors, Vector events) {
    // get entity type
    String token = st.nextToken();
    MyStringTokenizer st2 = new MyStringTokenizer(token);
    // The type is the third word of the entity header line.
    String tmp = st2.nextToken(); // skip
    tmp = st2.nextToken(); // skip
    String type = st2.nextToken(); // get type

    if (type.trim().equals("sensor")) {
      parseSensor(st, sensors);
    } else if (type.trim().equals("event")) {
      parseEvent(st, events);
    } else {
      // any other entity, skip all
      while (!st.nextToken().trim().equals(END_OF_ENTITY));
    }
  }

  /**
   * Parse sensor and event data and put data in table models
   */
  void parseSensorAndEventData(GuiDetailsReq data) {
    Vector sensors = new Vector();
    Vector events = new Vector();

    for (int i = 0; i < data.sensorsEvents.getResults().length; i++) {
      Object o = data.sensorsEvents.getResults()[i];
      String s = (String)o;
      String s2 = "";
      // insert an end-of-entity marker before each "Entity" line
      StringTokenizer stt = new StringTokenizer(s, "\n");
      while (stt.hasMoreTokens()) {
        String s3 = stt.nextToken();
        if (s3.trim().equals("Entity")) {
          s2 += END_OF_ENTITY + "\n";
        }
        s2 += s3 + "\n";
      }
      // add another EOE to ensure last event/sensor is put in the table
      s = s2 + END_OF_ENTITY + "\n";

      try {
        MyStringTokenizer st = new MyStringTokenizer(s, "\n");
        while (st.hasMoreTokens()) {
          String token = st.nextToken();
          if (token.trim().equals("Entity")) {
            parseEntity(st, sensors, events);
          }
        }
      } catch (NoSuchElementException nsee) {
        nsee.printStackTrace();
      }
    }
    sensorsPanel.setTableModel(new SensorTableModel(sensors));
    eventsPanel.setTableModel(new EventTableModel(events));

    // The empty-data message is set after the model, so it overrides the blank status set earlier.
    if (sensors.size() <=0)
      sensorsPanel.setStatus(FabricGuiUtil.getString("FabricDetails_NoDataAvailable"));
    if (events.size() <=0)
      eventsPanel.setStatus(FabricGuiUtil.getString("FabricDetails_NoDataAvailable"));

  }

  void parseBladesData(GuiDetailsReq data){
    Vector bladesData = data.blades;
    if (bladesData==null)
      bladesData = new Vector();

    if (bladesData.size()<=0)
      bladesPanel.setStatus(FabricGuiUtil.getString("FabricDetails_NoDataAvailable"));

    // Passes data.blades, which may be null; the empty Vector above is only used for the size
    // check.
    bladesPanel.setTableModel(new BladeTableModel(data.blades));
  }



  /**
   * this is a response
   */
  public void handleResponse(short status, Response response) {
    if (response != null && status == 0) {
      GuiDetailsReq data = (GuiDetailsReq)response.responseData;
      // Mode 1 responses are ignored.
      if (data.mode == 1) {
      } else if (data.mode == 0) {
        // remove the analyzing message from the sensor/event tables
        sensorsPanel.setStatus("");
        eventsPanel.setStatus("");
        // Kept so the later sensor and event request can read the switch WWN.
        dataInDb = data;
        displayDataInPanel(data);
        GuiMain.setTheTitle(getTheTitle(data));
        DetailsDDI.setDDIDescription(this, getTheTitle(data));
        parseBladesData(data); // blades data is part of the normal details query
      } else if (data.mode == 3) {
        // this is sensor and event data
        if (data.sensorsEvents != null) {
          // remove the analyzing message from the sensor/event tables
          sensorsPanel.setStatus("");
          eventsPanel.setStatus("");
          parseSensorAndEventData(data);
        } else {
          sensorsPanel.setStatus(FabricGuiUtil.getString("FabricDetails_NoDataAvailable"));
          eventsPanel.setStatus(FabricGuiUtil.getString("FabricDetails_NoDataAvailable"));
        }
      }
    } else {
      System.out.println("Something terribly wrong ! ");
    }
  }

  /**
   * Ask for the sensor and event data
   */
  void getSensorAndEventData() {
    // The flag is set only when the request goes out, so a tab switch before dataInDb is loaded
    // lets a later one retry.
    if (!hasBeenRun) {
      if (dataInDb != null && dataInDb.data!=null) {
        hasBeenRun = true;
        GuiDetailsReq gdr = new GuiDetailsReq(entityType, entityID, 3);
        String switchWWN = (String)dataInDb.data.get("FabricDetails_WWN");
        gdr.switchId = switchWWN;
        DeviceRequest request = new DeviceRequest((short) 5, (short) 107);
        request.requestData = gdr;
        sensorsPanel.setStatus(FabricGuiUtil.getString("FabricSensorsEvents_sensorAndEventInfo"));
        eventsPanel.setStatus(FabricGuiUtil.getString("FabricSensorsEvents_sensorAndEventInfo"));

        new DoDeviceRequestThread(this, request);
      }
    }
  }

  static void dumpPanel(Container c, String spaces) {
    spaces += " ";
    System.out.println(spaces + "container2 " + c.getClass().getName());
    Component[] clist = c.getComponents();
    for (int i = 0; i < clist.length; i++) {
      if (clist[i] instanceof Container) {
        dumpPanel((Container)clist[i], spaces);
      } else {
        System.out.println(spaces + "component " + clist[i].getClass().getName());
      }
    }
  }

  /**
   * Invalidates every nested container, so the next validate lays out the whole tree.
   */
  static void invalidateTree(Container c) {
    c.invalidate();
    Component[] clist = c.getComponents();
    for (int i = 0; i < clist.length; i++) {
      if (clist[i] instanceof Container) {
        clist[i].invalidate();
        invalidateTree((Container)clist[i]);
      }
    }
  }


  /**
   * This panel is editable.
   * <p>
   * @return boolean always true.
   */
  public boolean isEditable() {
    return true;
  }

  public void getDataFromPanel(GuiDetailsReq data) {
    if (detailsPanel != null) {
      detailsPanel.getDataFromPanel(data);
    }
  }

  public void displayDataInPanel(GuiDetailsReq data) {
    if (data!=null && detailsPanel != null)
      detailsPanel.displayDataInPanel(data);
  }

  /**
   * This determines if any changes are pending for the component.
   * <p>
   * @return      boolean true if pending changes exist.
   */
  public boolean changesPending() {
    boolean res = false;
    if (detailsPanel != null) {
      res = detailsPanel.changesPending();
    }
    return res;
  }

  /**
   * get sensor and event data if the user clicks on those tabs
   */
  public void stateChanged(ChangeEvent e) {
    if (tab.getSelectedComponent() == sensorsPanel2 || tab.getSelectedComponent() == eventsPanel2)
      getSensorAndEventData();
  }

}
