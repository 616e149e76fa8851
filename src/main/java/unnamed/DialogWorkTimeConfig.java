/*
 * Runs an AWT dialog for editing the work time ranges stored as parameters of the "http-gw"
 * service in the firewall's default services. The public constructor lays out the controls, then
 * initFields reads the "worktimecount" and "work_time" parameters into a Vector of TimeRange
 * objects, and showWorkTimes draws them as one list row each, plus one blank row. A click on a row
 * copies that range into the time fields and day checkboxes. Add, Modify and Delete validate those
 * fields and then change only the Vector, redrawing the list each time. OK writes the Vector back
 * into the service parameters through saveFields, while Cancel or closing the window drops every
 * edit.
 */
package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.MultiList;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.TabOrderHandler;

public class DialogWorkTimeConfig extends Dialog {
 /**
  * True only after a click on a row that holds an existing range. Modify and Delete act on the
  * selected row only while this is set, and checkForValidTimes uses it to choose whether those two
  * buttons are enabled.
  */
 private boolean rowSelected = false;
 /**
  * Set by initFields to the count read from "worktimecount", or to 0 when that entry is missing or
  * not a number.
  */
 private int origWorkTimeCount;

   Firewall   firewall;
   TabOrderHandler tabOrderHandler;
   /**
    * TimeRange objects in the order they are shown, so list row i always stands for element i.
    * Rows are added, replaced and removed here, and the service parameters change only when OK
    * calls saveFields.
    */
   private Vector workTimesList;

   WrappingLabel wLabelTimeRange;
   MultiList multiListWorkTimes;
   BorderPanel borderPanelWorkTimes;
   Panel panelWorkHours;
   Label labelEmptySpacer1;
   Label3D l3DStartTime;
   TextField tFieldStartTime;
   Label3D l3DEndTime;
   TextField tFieldEndTime;
   Label3D l3DTimeFormat;
   Label labelEmptySpacer2;
   Checkbox checkboxSunday;
   Checkbox checkboxMonday;
   Checkbox checkboxTuesday;
   Checkbox checkboxWednesday;
   Checkbox checkboxThursday;
   Checkbox checkboxFriday;
   Checkbox checkboxSaturday;
   Button buttonAdd;
   Button buttonModify;
   Button buttonDelete;
   HorizontalLine horizontalLine1;
   Button buttonOK;
   Button buttonCancel;
   ImageButton iButtonHelp;

   /**
    * Builds the controls with absolute positions. Only the panel holding the time labels and
    * fields uses a GridBagLayout. It ends with clearFields, so the dialog opens with empty fields
    * and with Modify and Delete disabled. Must run before initFields, which fills the list built
    * here.
    */
   private DialogWorkTimeConfig(Frame frame, boolean flag)
   {
      super(frame, flag);
      setLayout(null);
      // Creates the peer before insets() is read, so the offsets used in the resize and reshape
      // calls below come from the real window border and not from zeros.
      addNotify();
      resize(insets().left + insets().right + 550, insets().top + insets().bottom + 438);
      setFont(new Font("Dialog", Font.PLAIN, 10));
      setBackground(new Color(-8531));
      wLabelTimeRange = new WrappingLabel();
      wLabelTimeRange.reshape(insets().left + 15, insets().top + 12, 399, 40);
      add(wLabelTimeRange);
      wLabelTimeRange.setText("All times listed below are considred work time.  Any time outside this set of times is considered leisure time.  Enter new or modify existing work time range entries below.");
      multiListWorkTimes = new MultiList();
      multiListWorkTimes.reshape(insets().left + 15, insets().top + 57, 520, 150);
      multiListWorkTimes.setBackground(new Color(0xffffff));
      add(multiListWorkTimes);
      String as[] = new String[3];
      as[0] = new String("Days Of The Week");
      as[1] = new String("Start Time");
      as[2] = new String("Stop Time");
      multiListWorkTimes.setHeadings(as);
      as = new String[3];
      // MultiList takes the column widths as strings. These three widths add up to the list's 520
      // pixel width.
      as[0] = new String("280");
      as[1] = new String("120");
      as[2] = new String("120");
      multiListWorkTimes.setColumnSizes(as);
      borderPanelWorkTimes = new BorderPanel();
      borderPanelWorkTimes.setLayout(null);
      borderPanelWorkTimes.reshape(insets().left + 15, insets().top + 210, 520, 175);
      add(borderPanelWorkTimes);
      borderPanelWorkTimes.setLabel("Currently selected or new work time range information");
      borderPanelWorkTimes.setAlignStyle(0);
      panelWorkHours = new Panel();
      GridBagLayout gridbaglayout = new GridBagLayout();
      panelWorkHours.setLayout(gridbaglayout);
      panelWorkHours.reshape(9, 3, 175, 131);
      borderPanelWorkTimes.add(panelWorkHours);
      labelEmptySpacer1 = new Label("");
      labelEmptySpacer1.reshape(80, 4, 14, 21);
      // The panel's rows, from top to bottom, are a spacer, Start Time with its field, End Time
      // with its field, the format hint, and a second spacer. Both spacers have weighty 5 against
      // 1 for the other rows, so they take most of the spare height and keep the fields near the
      // middle.
      GridBagConstraints gridbagconstraints = new GridBagConstraints();
      // REMAINDER makes this component end its grid row. The label and field
      // pairs below rely on that to sit one pair per row.
      gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridbagconstraints.weightx = 1.0D;
      gridbagconstraints.weighty = 5D;
      gridbagconstraints.fill = GridBagConstraints.NONE;
      gridbagconstraints.insets = new Insets(0, 0, 0, 0);
      gridbaglayout.setConstraints(labelEmptySpacer1, gridbagconstraints);
      panelWorkHours.add(labelEmptySpacer1);
      l3DStartTime = new Label3D();
      l3DStartTime.reshape(0, 29, 66, 23);
      gridbagconstraints = new GridBagConstraints();
      gridbagconstraints.weightx = 1.0D;
      gridbagconstraints.weighty = 1.0D;
      // WEST aligns these labels and fields to the left edge.
      gridbagconstraints.anchor = GridBagConstraints.WEST;
      gridbagconstraints.fill = GridBagConstraints.NONE;
      gridbagconstraints.insets = new Insets(0, 0, 0, 0);
      gridbaglayout.setConstraints(l3DStartTime, gridbagconstraints);
      panelWorkHours.add(l3DStartTime);
      l3DStartTime.setAlignStyle(0);
      l3DStartTime.setBevelStyle(3);
      l3DStartTime.setText("Start Time");
      tFieldStartTime = new TextField(10);
      tFieldStartTime.reshape(73, 30, 20, 21);
      gridbagconstraints = new GridBagConstraints();
      gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridbagconstraints.weightx = 10D;
      gridbagconstraints.weighty = 1.0D;
      gridbagconstraints.anchor = GridBagConstraints.WEST;
      gridbagconstraints.fill = GridBagConstraints.NONE;
      gridbagconstraints.insets = new Insets(0, 0, 0, 0);
      gridbaglayout.setConstraints(tFieldStartTime, gridbagconstraints);
      panelWorkHours.add(tFieldStartTime);
      l3DEndTime = new Label3D();
      l3DEndTime.reshape(0, 53, 63, 23);
      gridbagconstraints = new GridBagConstraints();
      gridbagconstraints.weightx = 1.0D;
      gridbagconstraints.weighty = 1.0D;
      gridbagconstraints.anchor = GridBagConstraints.WEST;
      gridbagconstraints.fill = GridBagConstraints.NONE;
      gridbagconstraints.insets = new Insets(0, 0, 0, 0);
      gridbaglayout.setConstraints(l3DEndTime, gridbagconstraints);
      panelWorkHours.add(l3DEndTime);
      l3DEndTime.setAlignStyle(0);
      l3DEndTime.setBevelStyle(3);
      l3DEndTime.setText("End Time");
      tFieldEndTime = new TextField(10);
      tFieldEndTime.reshape(73, 54, 20, 21);
      gridbagconstraints = new GridBagConstraints();
      gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridbagconstraints.weightx = 1.0D;
      gridbagconstraints.weighty = 1.0D;
      gridbagconstraints.anchor = GridBagConstraints.WEST;
      gridbagconstraints.fill = GridBagConstraints.NONE;
      gridbagconstraints.insets = new Insets(0, 0, 0, 0);
      gridbaglayout.setConstraints(tFieldEndTime, gridbagconstraints);
      panelWorkHours.add(tFieldEndTime);
      l3DTimeFormat = new Label3D();
      l3DTimeFormat.reshape(6, 77, 162, 23);
      gridbagconstraints = new GridBagConstraints();
      gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridbagconstraints.weightx = 1.0D;
      gridbagconstraints.weighty = 1.0D;
      gridbagconstraints.fill = GridBagConstraints.NONE;
      gridbagconstraints.insets = new Insets(0, 0, 0, 0);
      gridbaglayout.setConstraints(l3DTimeFormat, gridbagconstraints);
      panelWorkHours.add(l3DTimeFormat);
      l3DTimeFormat.setBevelStyle(3);
      l3DTimeFormat.setText("Enter Time in form HH:MM PM");
      labelEmptySpacer2 = new Label("");
      labelEmptySpacer2.reshape(80, 104, 14, 21);
      gridbagconstraints = new GridBagConstraints();
      gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridbagconstraints.weightx = 1.0D;
      gridbagconstraints.weighty = 5D;
      gridbagconstraints.fill = GridBagConstraints.NONE;
      gridbagconstraints.insets = new Insets(0, 0, 0, 0);
      gridbaglayout.setConstraints(labelEmptySpacer2, gridbagconstraints);
      panelWorkHours.add(labelEmptySpacer2);
      // The checkboxes sit in absolute positions inside the border panel, in two columns: Sunday
      // to Wednesday in the first, Thursday to Saturday in the second.
      checkboxSunday = new Checkbox("Sunday");
      checkboxSunday.reshape(210, 9, 62, 24);
      borderPanelWorkTimes.add(checkboxSunday);
      checkboxMonday = new Checkbox("Monday");
      checkboxMonday.reshape(210, 39, 65, 24);
      borderPanelWorkTimes.add(checkboxMonday);
      checkboxTuesday = new Checkbox("Tuesday");
      checkboxTuesday.reshape(210, 69, 68, 24);
      borderPanelWorkTimes.add(checkboxTuesday);
      checkboxWednesday = new Checkbox("Wednesday");
      checkboxWednesday.reshape(210, 99, 80, 24);
      borderPanelWorkTimes.add(checkboxWednesday);
      checkboxThursday = new Checkbox("Thursday");
      checkboxThursday.reshape(312, 9, 68, 24);
      borderPanelWorkTimes.add(checkboxThursday);
      checkboxFriday = new Checkbox("Friday");
      checkboxFriday.reshape(312, 39, 56, 24);
      borderPanelWorkTimes.add(checkboxFriday);
      checkboxSaturday = new Checkbox("Saturday");
      checkboxSaturday.reshape(312, 69, 68, 24);
      borderPanelWorkTimes.add(checkboxSaturday);
      buttonAdd = new Button("Add");
      buttonAdd.reshape(411, 18, 80, 22);
      borderPanelWorkTimes.add(buttonAdd);
      buttonModify = new Button("Modify");
      buttonModify.reshape(411, 60, 80, 22);
      borderPanelWorkTimes.add(buttonModify);
      buttonDelete = new Button("Delete");
      buttonDelete.reshape(411, 102, 80, 22);
      borderPanelWorkTimes.add(buttonDelete);
      horizontalLine1 = new HorizontalLine();
      horizontalLine1.reshape(insets().left + 15, insets().top + 396, 520, 2);
      add(horizontalLine1);
      buttonOK = new Button("OK");
      buttonOK.reshape(insets().left + 339, insets().top + 402, 80, 22);
      add(buttonOK);
      buttonCancel = new Button("Cancel");
      buttonCancel.reshape(insets().left + 426, insets().top + 402, 80, 22);
      add(buttonCancel);
      iButtonHelp = new ImageButton();
      iButtonHelp.reshape(insets().left + 513, insets().top + 402, 22, 22);
      add(iButtonHelp);
      // If the image URL can't be built, the exception is ignored and the help button stays
      // without an image.
      try {
         iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
      }
      catch (MalformedURLException malformedurlexception) { }
      setTitle("Work Time Range Configuration");
      multiListWorkTimes.redraw();
      clearFields();
   }

   /**
    * Chained constructor that only replaces the default title with the caller's title.
    */
   private DialogWorkTimeConfig(Frame frame, String s, boolean flag)
   {
      this(frame, flag);
      setTitle(s);
   }

   /**
    * The one public constructor. The firewall must be assigned before initFields, because
    * initFields reads the http-gw service through it. Tab order follows the order of the
    * addComponent calls: the list, both time fields, the checkboxes from Sunday to Saturday, the
    * three edit buttons, then OK, Cancel and Help.
    */
   public DialogWorkTimeConfig(Frame frame, String s, boolean flag, Firewall f)
   {
      this(frame, s, flag);
      firewall = f;
      initFields();
      tabOrderHandler = new TabOrderHandler();
      tabOrderHandler.addComponent(multiListWorkTimes);
      tabOrderHandler.addComponent(tFieldStartTime);
      tabOrderHandler.addComponent(tFieldEndTime);
      tabOrderHandler.addComponent(checkboxSunday);
      tabOrderHandler.addComponent(checkboxMonday);
      tabOrderHandler.addComponent(checkboxTuesday);
      tabOrderHandler.addComponent(checkboxWednesday);
      tabOrderHandler.addComponent(checkboxThursday);
      tabOrderHandler.addComponent(checkboxFriday);
      tabOrderHandler.addComponent(checkboxSaturday);
      tabOrderHandler.addComponent(buttonAdd);
      tabOrderHandler.addComponent(buttonModify);
      tabOrderHandler.addComponent(buttonDelete);
      tabOrderHandler.addComponent(buttonOK);
      tabOrderHandler.addComponent(buttonCancel);
      tabOrderHandler.addComponent(iButtonHelp);
   }

   /**
    * Centers the dialog over its parent before it is shown. For example, a parent at x 100 with
    * width 800 and a dialog 560 wide gives x = 100 + (800 - 560) / 2 = 220. The y coordinate is
    * worked out the same way.
    */
   public synchronized void show()
   {
      Rectangle rectangle = getParent().bounds();
      Rectangle rectangle1 = bounds();
      move(rectangle.x + (rectangle.width - rectangle1.width) / 2, rectangle.y + (rectangle.height - rectangle1.height) / 2);
      super.show();
   }

   /**
    * Checks are made in order and the first match consumes the event. Closing the window acts like
    * Cancel. Any key press the TabOrderHandler handles stops here, so the Enter check for the help
    * button is reached only when the handler returns false. Events that match nothing go to
    * Dialog.
    */
   public boolean handleEvent(Event event)
   {
      if (event.id == Event.WINDOW_DESTROY) {
         hide();
         dispose();
         return true;
      }
      if (event.id == Event.KEY_PRESS && tabOrderHandler.keyPressed(event)) {
          return true;
      }
      if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
         buttonCancel_Clicked(event);
         return true;
      }
      if (event.target == buttonOK && event.id == Event.ACTION_EVENT) {
         buttonOK_Clicked(event);
         return true;
      }
      if (event.target == multiListWorkTimes && event.id == Event.MOUSE_DOWN) {
         multiListWorkTimes_MouseDown(event);
         return true;
      }
      if (event.target == buttonAdd && event.id == Event.ACTION_EVENT) {
         buttonAdd_Clicked(event);
         return true;
      }
      if (event.target == buttonModify && event.id == Event.ACTION_EVENT) {
         buttonModify_Clicked(event);
         return true;
      }
      if (event.target == buttonDelete && event.id == Event.ACTION_EVENT) {
         buttonDelete_Clicked(event);
         return true;
      }
      if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT)
      {
        firewall.upperApplet.showHelp("services/cybertimes.html");
        return true;
      }
      if (event.target == iButtonHelp && event.id == Event.KEY_PRESS && event.key == '\n')
      {
        firewall.upperApplet.showHelp("services/cybertimes.html");
        return true;
      }
      return super.handleEvent(event);
   }

   /**
    * Resets rowSelected on every click. With an empty list it returns early and leaves the fields
    * as they were. A click on the trailing blank row, whose index equals the list size, clears the
    * fields for a new entry. Any other row copies its days and times into the controls.
    */
   void multiListWorkTimes_MouseDown(Event event)
   {
      rowSelected = false;
      if (workTimesList.size() == 0) {
          return;
      }
      int i = multiListWorkTimes.getSelectedRow();
      // the trailing empty row is for entering a new range
      if (i == workTimesList.size()) {
          clearFields();
         return;
      }

      rowSelected = true;
      try {
         TimeRange timerange = (TimeRange)workTimesList.elementAt(i);
         checkboxMonday.setState(timerange.monday);
         checkboxTuesday.setState(timerange.tuesday);
         checkboxWednesday.setState(timerange.wednesday);
         checkboxThursday.setState(timerange.thursday);
         checkboxFriday.setState(timerange.friday);
         checkboxSaturday.setState(timerange.saturday);
         checkboxSunday.setState(timerange.sunday);
         tFieldStartTime.setText(timerange.startTime);
         tFieldEndTime.setText(timerange.endTime);
      }
      catch (Exception exception) {
         ErrorMessage errormessage = new ErrorMessage("Invalid Time Range", "An error occurred interpreting the selected time range.  Delete and re-enter this time range.", 0);
         new ErrorDialog((Frame)getParent(), errormessage);
         System.err.println(exception.getClass().getName() + ":  " + exception.getMessage());
         exception.printStackTrace();
         buttonDelete.enable();
      }
      // Runs the usual validation on the values just loaded. Because rowSelected is now true, its
      // first step enables Modify and Delete. A stored range that fails a check brings up the
      // matching error dialog.
      checkForValidTimes();
   }

   /**
    * Checks the limit of 100 entries before validating the fields. After validation, a new
    * TimeRange built from the checkboxes and text fields is appended to the end of the Vector. If
    * building the range throws, the Vector is left unchanged, but the list is still redrawn and
    * the fields cleared.
    */
   void buttonAdd_Clicked(Event event)
   {
      if (workTimesList.size() == 100) {
         ErrorMessage errormessage = new ErrorMessage("Entry Limit Reached", "You may not enter more than 100 work time ranges.", 0);
         new ErrorDialog((Frame)getParent(), errormessage);
         return;
      }
      if (!checkForValidTimes())
         return;
      try {
         TimeRange timerange = new TimeRange(checkboxMonday.getState(), checkboxTuesday.getState(), checkboxWednesday.getState(), checkboxThursday.getState(), checkboxFriday.getState(), checkboxSaturday.getState(), checkboxSunday.getState(), tFieldStartTime.getText(), tFieldEndTime.getText());
         workTimesList.addElement(timerange);
      }
      catch (Exception exception) {
         ErrorMessage errormessage1 = new ErrorMessage("Invalid Time Range", "An error occurred interpreting the data into a valid time range.  Please re-enter this time range.", 0);
         new ErrorDialog((Frame)getParent(), errormessage1);
         System.err.println(exception.getClass().getName() + ":  " + exception.getMessage());
         exception.printStackTrace();
      }
      showWorkTimes();
      clearFields();
   }

   /**
    * Validation runs before the rowSelected check, so clicking Modify with no row selected still
    * shows any field error. A valid range replaces the Vector element at the list's selected row.
    * It doesn't move, so the row keeps its position in the list.
    */
   void buttonModify_Clicked(Event event)
   {
      if (!checkForValidTimes())
         return;
      if (!rowSelected)
         return;
      int i = multiListWorkTimes.getSelectedRow();
      try {
         TimeRange timerange = new TimeRange(checkboxMonday.getState(), checkboxTuesday.getState(), checkboxWednesday.getState(), checkboxThursday.getState(), checkboxFriday.getState(), checkboxSaturday.getState(), checkboxSunday.getState(), tFieldStartTime.getText(), tFieldEndTime.getText());
         workTimesList.setElementAt(timerange, i);
      }
      catch (Exception exception) {
         ErrorMessage errormessage = new ErrorMessage("Invalid Time Range", "An error occurred interpreting the data into a valid time range.  Please re-enter this time range.", 0);
         new ErrorDialog((Frame)getParent(), errormessage);
         System.err.println(exception.getClass().getName() + ":  " + exception.getMessage());
         exception.printStackTrace();
      }
      showWorkTimes();
      clearFields();
   }

   /**
    * Removes the Vector element at the selected row. It then clears rowSelected, because the row
    * indexes after it have shifted down by one and the old selection no longer matches an entry.
    */
   void buttonDelete_Clicked(Event event)
   {
      if (!rowSelected)
         return;
      int i = multiListWorkTimes.getSelectedRow();
      workTimesList.removeElementAt(i);
      rowSelected = false;
      showWorkTimes();
      clearFields();
   }

   /**
    * saveFields must finish before the dialog is disposed, because it reads workTimesList, which
    * is only ever written to the firewall's service parameters at this point.
    */
   void buttonOK_Clicked(Event event)
   {
      saveFields();
      hide();
      dispose();
   }

   /**
    * Closes without writing anything, so every add, modify and delete made in this dialog is lost.
    */
   void buttonCancel_Clicked(Event event)
   {
      hide();
      dispose();
   }

   /**
    * Loads the stored ranges into a new Vector. The expected count comes from "worktimecount": a
    * missing entry counts as 0, and a value that isn't a number shows an error and also counts as
    * 0. When the count is 0 the loop body never runs, so no "work_time" entry is read and no count
    * mismatch can be reported. Otherwise every parameter is scanned, and j counts each "work_time"
    * entry whether or not it parses.
    */
   private void initFields()
   {
      workTimesList = new Vector();
      Service service = firewall.defServices.getService("http-gw");
      int i;
      if (service.parameters.getIndexOf("worktimecount") == -1) {
         i = 0;
      } else {
         String s5 = service.parameters.getValue("worktimecount");
         try {
            i = Integer.parseInt(s5);
         }
         catch (NumberFormatException numberformatexception) {
            ErrorMessage errormessage = new ErrorMessage("Invalid Value", "An error occurred reading from the configuration file.  Existing time ranges can not be shown.  Pressing OK on this dialog will cause existing time ranges to be discarded.", 0);
            new ErrorDialog((Frame)getParent(), errormessage);
            System.err.println("Invalid numeric value for 'worktimecount' entry: " + s5);
            numberformatexception.printStackTrace();
            i = 0;
         }
      }
      origWorkTimeCount = i;
      Vector vector = service.parameters.list;
      int j = 0;
      boolean flag = false;
      // The test i > 0 is checked on every pass, but i doesn't change inside the loop. So the loop
      // either scans the whole parameter list or, when the count is 0, doesn't run at all.
      for (int k = 0; k < vector.size() && i > 0; k++) {
         Parameter parameter = (Parameter)vector.elementAt(k);
         if (parameter.name.equals("work_time")) {
            j++;
            // entry format: "<hex day mask> HHMM HHMM"
            String s = parameter.value;
            String s1 = null;
            String s2 = null;
            String s3 = null;
            StringTokenizer stringtokenizer = new StringTokenizer(s);
            if (stringtokenizer.hasMoreTokens()) {
                s1 = stringtokenizer.nextToken();
            }
            if (stringtokenizer.hasMoreTokens()) {
                s2 = stringtokenizer.nextToken();
            }
            if (stringtokenizer.hasMoreTokens()) {
                s3 = stringtokenizer.nextToken();
            }
            // An entry is accepted only if it has a 2 character day token and two 4 character time
            // tokens. For "05 0905 1730", s4 is "09", s6 is "05", s8 is "17" and s10 is "30". An
            // entry with a wrong shape is skipped, and flag is set so one warning is shown after
            // the loop.
            if (s1 != null && s1.length() == 2 && s2 != null && s2.length() == 4 && s3 != null && s3.length() == 4) {
               String s4 = s2.substring(0, 2);
               String s6 = s2.substring(2);
               String s8 = s3.substring(0, 2);
               String s10 = s3.substring(2);
               try {
                  TimeRange timerange = new TimeRange(s1, s4, s6, s8, s10);
                  workTimesList.addElement(timerange);
               }
               catch (Exception exception) {
                  ErrorMessage errormessage1 = new ErrorMessage("Invalid Time Range", "An error occurred reading from the configuration file.  An invalid time range was encountered and will be discarded.", 0);
                  new ErrorDialog((Frame)getParent(), errormessage1);
                  System.err.println(exception.getClass().getName() + ":  " + exception.getMessage());
                  exception.printStackTrace();
               }
            } else {
               flag = true;
            }
         }
      }

      if (flag) {
         ErrorMessage errormessage2 = new ErrorMessage("Error Reading Work Time Ranges", "An error occurred reading from the configuration file.  Some or all of the existing time ranges can not be shown.  Pressing OK on this dialog will cause existing time ranges to be replaced with shown values.", 0);
         new ErrorDialog((Frame)getParent(), errormessage2);
      }
      // Compares the stored count with the number of "work_time" entries seen, valid or not. The
      // dialog still shows every range that was parsed.
      if (i != j) {
         ErrorMessage errormessage3 = new ErrorMessage("Error Reading Work Time Ranges", "An error occurred reading from the configuration file.  The correct number of work time ranges were not read.  All work time ranges found will be displayed", 0);
         new ErrorDialog((Frame)getParent(), errormessage3);
         System.err.println("WorkTimeCount entry: " + i);
         System.err.println("Work Time Ranges Found: " + j);
      }
      showWorkTimes();
   }

   /**
    * Rewrites the http-gw parameters from workTimesList. It first removes "worktimecount" and
    * every "work_time" entry, then adds the new count followed by one "work_time" entry per range,
    * in list order. initFields later reads them back in that same order.
    */
   private void saveFields()
   {
      Service service = firewall.defServices.getService("http-gw");
      if (service.parameters.getIndexOf("worktimecount") != -1) {
         service.parameters.delParam("worktimecount");
      }
      // Each pass looks up work_time again and deletes the match it finds. The loop is bounded by
      // the list's starting size so that every match is reached while the list shrinks.
      for (int j = 1, n = service.parameters.list.size(); j <= n; j++) {
         if (service.parameters.getIndexOf("work_time") != -1) {
            service.parameters.delParam("work_time");
         }
      }

      // The count written here is the list size, so it matches the number of "work_time" entries
      // added by the loop below.
      service.parameters.addParam(new Parameter("worktimecount", String.valueOf(workTimesList.size())));
      for (int k = 0; k < workTimesList.size(); k++) {
         TimeRange timerange = (TimeRange)workTimesList.elementAt(k);
         // Writes the day mask as lowercase hex and each hour and minute as decimal. Any value
         // shorter than two characters gets a single leading zero, and a longer value is written
         // unpadded. For example, dayMask 5, a start of 9:05 and an end of 17:30 give "05 0905
         // 1730", the shape initFields accepts when it reads the entry back.
         String s = Integer.toHexString(timerange.dayMask);
         String s1 = String.valueOf(timerange.startHour);
         String s2 = String.valueOf(timerange.startMinute);
         String s3 = String.valueOf(timerange.endHour);
         String s4 = String.valueOf(timerange.endMinute);
         String s5 = "";
         if (s.length() < 2)
            s5 = s5 + "0";
         s5 = s5 + s + " ";
         if (s1.length() < 2)
            s5 = s5 + "0";
         s5 = s5 + s1;
         if (s2.length() < 2)
            s5 = s5 + "0";
         s5 = s5 + s2 + " ";
         if (s3.length() < 2)
            s5 = s5 + "0";
         s5 = s5 + s3;
         if (s4.length() < 2)
            s5 = s5 + "0";
         s5 = s5 + s4;
         service.parameters.addParam(new Parameter("work_time", s5));
      }

   }

   /**
    * Rebuilds every list cell from the Vector, so the list never shows edits that aren't in the
    * Vector. The extra blank row at index size() is the row a click uses to start a new entry, and
    * multiListWorkTimes_MouseDown detects it by that index.
    */
   void showWorkTimes()
   {
      multiListWorkTimes.clear();
      for (int i = 0; i < workTimesList.size(); i++) {
         TimeRange timerange = (TimeRange)workTimesList.elementAt(i);
         multiListWorkTimes.addTextCell(i, 0, timerange.daysOfWeek);
         multiListWorkTimes.addTextCell(i, 1, timerange.startTime);
         multiListWorkTimes.addTextCell(i, 2, timerange.endTime);
      }

      int j = workTimesList.size();
      multiListWorkTimes.addTextCell(j, 0, "");
      multiListWorkTimes.addTextCell(j, 1, "");
      multiListWorkTimes.addTextCell(j, 2, "");
      multiListWorkTimes.redraw();
   }

   /**
    * Empties the time fields and clears every day checkbox. Modify and Delete are disabled, but
    * rowSelected is left unchanged.
    */
   void clearFields()
   {
      tFieldStartTime.setText("");
      tFieldEndTime.setText("");
      checkboxMonday.setState(false);
      checkboxTuesday.setState(false);
      checkboxWednesday.setState(false);
      checkboxThursday.setState(false);
      checkboxFriday.setState(false);
      checkboxSaturday.setState(false);
      checkboxSunday.setState(false);
      buttonModify.disable();
      buttonDelete.disable();
   }

   /**
    * Before validating anything, it enables or disables Modify and Delete to match rowSelected.
    * The checks then run in order: start time format, end time format, start strictly before end
    * after conversion to 24 hour values, and at least one day selected. The first check that fails
    * shows its own error dialog and returns false. Equal times also fail, so for example a start
    * of "09:00 AM" with an end of "09:00 AM" is rejected.
    */
   boolean checkForValidTimes()
   {
      if (rowSelected) {
         buttonModify.enable();
         buttonDelete.enable();
      } else {
         buttonModify.disable();
         buttonDelete.disable();
      }
      if (!TimeRange.isValid12HourTime(tFieldStartTime.getText())) {
         ErrorMessage errormessage = new ErrorMessage("Invalid Time", "The Start Time is not a valid time.  The time must be in the format 'HH:MM PM'.", 0);
         new ErrorDialog((Frame)getParent(), errormessage);
         return false;
      }
      if (!TimeRange.isValid12HourTime(tFieldEndTime.getText())) {
         ErrorMessage errormessage1 = new ErrorMessage("Invalid Time", "The End Time is not a valid time.  The time must be in the format 'HH:MM PM'.", 0);
         new ErrorDialog((Frame)getParent(), errormessage1);
         return false;
      }
      if (TimeRange.create24HourTime(tFieldStartTime.getText()) >= TimeRange.create24HourTime(tFieldEndTime.getText())) {
         ErrorMessage errormessage2 = new ErrorMessage("Invalid Time Range", "The time range entered is not valid.  The Start Time must be before the End Time.", 0);
         new ErrorDialog((Frame)getParent(), errormessage2);
         return false;
      }
      if (!hasCheckboxSelected()) {
         ErrorMessage errormessage3 = new ErrorMessage("No day(s) selected", "There are no days selected for the given time range.  At least one day must be selected.", 0);
         new ErrorDialog((Frame)getParent(), errormessage3);
         return false;
      } else {
         return true;
      }
   }

   /**
    * True if at least one of the seven day checkboxes is ticked.
    */
   boolean hasCheckboxSelected()
   {
      if (checkboxMonday.getState() || checkboxTuesday.getState() || checkboxWednesday.getState() || checkboxThursday.getState() || checkboxFriday.getState() || checkboxSaturday.getState() || checkboxSunday.getState()) {
         return true;
      } else {
         return false;
      }
   }
}
