/*
 * Runs a sliding-block simulation on two inclines joined by a floor, either as an applet or
 * standalone through AppletFrame. init connects to an optional session, builds the planes, the
 * block, the controls and the canvas, and can seed the run count from a database. The Run, Pause
 * and Reset buttons notify session participants and then drive a SimulationThread locally.
 * addRecord turns sampled positions into distance, velocity and acceleration and writes them to
 * the text area, to an optional database buffer and to a per-run SensorTable. Each SensorTable is
 * published to listeners through the TableView methods at the bottom.
 */
package vt.cs.virtSchool.labapplets.BlockAndPlane;

import SharedData.Session;
import SharedData.SessionFactory;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.Hashtable;
import java.util.Vector;

import sieve.nuggets.LineGraph.SensorTable;
import sieve.sluice.AppendEvent;
import sieve.sluice.FieldDescriptor;
import sieve.sluice.InterchangeException;
import sieve.sluice.NoSourceException;
import sieve.sluice.TableDescriptor;
import sieve.sluice.TableView;
import sieve.sluice.TableViewEvent;
import sieve.sluice.TableViewEventListener;
import sieve.sluice.TableViewEventSupport;
import sieve.sluice.TooManySourcesException;

import vt.cs.db.Database;
import vt.cs.db.DatabaseSet;
import vt.cs.db.Manager;
import vt.cs.db.Table;
import vt.cs.shareablePrimitive.ShareableFloat;
import vt.cs.util.Attribute;
import vt.cs.util.Buffer;
import vt.cs.util.TableWriter;
import vt.cs.util.VectorBuffer;
import vt.cs.widgets.AppletFrame;

/**
 *  BlockAndPlane
 *
 *@see	 Block
 *@see	 Plane
 *@see	 SimulationThread
 *@see	 PlaneDialog
 *@see	 Applet
 */


public class BlockAndPlane extends Applet implements TableView {
        /**
         * Cleared only by main, when the class runs standalone through AppletFrame instead of
         * inside a browser.
         */
        private static boolean inAnApplet = true;
	public SimCanvas simCanvas;
        /**
         * Time step held as a ShareableFloat named BlockAndPlaneTimeStep, built with the session
         * and parameter control; getTimeStep and setTimeStep go through it, and runSimulation
         * passes its value to each new SimulationThread.
         */
        protected ShareableFloat t_incr;	// time increment
	/**
	 * Number of runs so far. init seeds it from the database's table count, runSimulation
	 * increments it for each new thread, and it appears in output headings and table names.
	 */
	public int RunCount;
	/**
	 * Null whenever no run is in progress: runSimulation creates a thread when null and resumes it
	 * otherwise, and resetSimulation sets it back to null.
	 */
	SimulationThread thread;
	/**
	 * Set true by runSimulation and false by resetSimulation.
	 */
	boolean Started=false;

	public ButtonCanvas BC;
	public Plane plane1, plane2, floor;
	public MovingBody MB;
	public PlaneDialog Plane1Dialog, Plane2Dialog;
	public FloorDialog floorDialog;
	public MovingBodyDialog MBDialog;
	public ConstantDialog CDialog;
	public DataCollectDialog DataCDialog;
       
	Button Button_plane1, Button_plane2, Button_floor, Button_config;
	Button Button_Data_collect, Button_const;
	Button Button_run, Button_pause, Button_reset;
	TextField RunCounter;
	TextArea OutputArea1, OutputArea2;
	
	/**
	 * db is non-null only when both the DatabaseSet and Database parameters resolve in init;
	 * without it no run is recorded to a table.
	 */
	private DatabaseSet dbSet;
	private Database db;
	private Table table;
	/**
	 * Non-null only during a run started with record true while a database is open; headers and
	 * data rows collect here until reset writes them out.
	 */
	private Buffer tableBuffer;
	/**
	 * Column order matches the rows addRecord puts into tableBuffer: distance, velocity,
	 * acceleration, time, each scaled by 1000 into a Long.
	 */
	private static final String[] columnNames = new String[] {
    		"Distance", "Velocity",
    		"Acceleration", "Time" };
	private static final String[] columnTypes = new String[] {
    		"java.lang.Long", "java.lang.Long",
    		"java.lang.Long", "java.lang.Long" };
	private static final String[] columnDescs = new String[] {
    		"meters", "meters/millisec", "meters/millisec/millisec",
    		"millisec" };
        /**
         * Stays null when no SessionURL is given or creation fails; both controls below then stay
         * null too, and action skips its notifications.
         */
        private Session session;
	private SimulationControl simulationControl;
	private ParameterControl  parameterControl;

	// for recording data
	float  oldX, oldY;
	float  oldTime, deltaTime; 
	double deltaDistance, distance, oldDistance, velocity, deltaVelocity;
	double oldVelocity, acceleration;
	int timeCounter;
	// for the sensor table view
	TableViewEventSupport eventHandler;
	
	//----------------------------

	/**
	 *  Initialization function.
	 *
	 */
	public void init()
	{
                // Must come first, because the planes, block and time step below all receive
                // session and parameterControl, which may be null.
                createSession( getParameter("SessionURL"));
		plane1 = new Plane(.5F, 1, 0, 0, .02F, 0, true, session, parameterControl, "Plane1");
		plane2 = new Plane(1, 2, 0, 0, .02F,  500, false, session, parameterControl, "Plane2");
		floor = new Plane(0, 2, 0, 0, 0, 100, true, session, parameterControl, "Floor");
		MB = new Block(.15F, (float).15, this, session, parameterControl, "Block");
		t_incr= new ShareableFloat( "BlockAndPlaneTimeStep", session, parameterControl, 0.1F);

		// The canvas is built only after all four bodies exist, because it is handed them.
		simCanvas = new SimCanvas(plane1, plane2, floor, MB);
		
		// Layout: configuration buttons, data output and parameter output side by side at the top,
		// the simulation canvas in the centre, and the run controls at the bottom.
		setLayout(new BorderLayout());
                BC = new ButtonCanvas();
                Container dummy1 = new Panel();
                dummy1.setLayout(new FlowLayout(FlowLayout.LEFT));
                dummy1.add(BC);		        //button canvas

		Container dummy2_0 = new Panel();
                dummy2_0.setLayout(new FlowLayout(FlowLayout.LEFT));
                Button_plane1 = new Button("Plane 1");
                dummy2_0.add(Button_plane1);
                Button_floor = new Button("Floor");
                dummy2_0.add(Button_floor);
                Button_plane2 = new Button("Plane 2");
                dummy2_0.add(Button_plane2);

                Container dummy2 = new Panel();
                dummy2.setLayout(new FlowLayout(FlowLayout.LEFT));
                Button_config = new Button("Block");
                dummy2.add(Button_config);
                
                Container dummy2_1 = new Panel();
                dummy2_1.setLayout(new FlowLayout(FlowLayout.LEFT));
                Button_Data_collect = new Button("Data Collection");
                dummy2_1.add(Button_Data_collect);
               
                Container dummy2_2 = new Panel();
                dummy2_2.setLayout(new FlowLayout(FlowLayout.LEFT));
                Button_const = new Button("Constants");
                dummy2_2.add(Button_const);
		
		
		Container dummy3 = new Panel();
                dummy3.setLayout(new GridLayout(0,1));
                dummy3.add(new Label("Configure:", Label.LEFT));
                dummy3.add(dummy1);
                dummy3.add(dummy2_0);
                dummy3.add(dummy2);
                dummy3.add(dummy2_2);
		dummy3.add(dummy2_1);
                
		// Setup the output text areas.
		Container dummyt = new Panel();
		dummyt.setLayout(new BorderLayout());
		OutputArea1 = new TextArea(5,20);
                OutputArea1.setEditable(false);
		dummyt.add("North", new Label("Data"));
		dummyt.add("Center",OutputArea1);

                Container dummypt = new Panel();
                dummypt.setLayout(new BorderLayout());
                OutputArea2 = new TextArea(5,20);
                OutputArea2.setEditable(false);
                dummypt.add("North", new Label("Parameters"));
                dummypt.add("Center",OutputArea2);
		
		
		Container dummy4 = new Panel();
		dummy4.setLayout(new GridLayout(1,3));
		dummy4.add(dummy3);
		dummy4.add(dummyt);
		dummy4.add(dummypt);
		add("North", dummy4);
	        simCanvas.setBackground(java.awt.Color.black);
		add("Center", simCanvas);
		Container dummy5 = new Panel();
		dummy5.setLayout(new FlowLayout(FlowLayout.CENTER ));
		// Shows 0 at this point; the database lookup below may overwrite it.
		RunCounter = new TextField((new Integer(RunCount)).toString(), 3); 
		RunCounter.setEditable(false);
		dummy5.add(RunCounter);
		Button_run = new Button("Run");
		dummy5.add(Button_run);
		Button_pause = new Button("Pause");
		dummy5.add(Button_pause);
		Button_reset = new Button("Reset");
		dummy5.add(Button_reset);
		add("South", dummy5);
		// Called only after BC and simCanvas exist, since refresh repaints both.
		refresh();
		
		// Any failure opening the database is printed and leaves db null, which turns off table
		// recording but not the simulation.
		String dbSetLocation = getParameter("DatabaseSet");
		debug("dbSetLocation=" + dbSetLocation);
		if (dbSetLocation != null) {
			try {
				dbSet = Manager.getDatabaseSet(dbSetLocation);
				db = dbSet.getDatabase(getParameter("Database"));
				if (db != null) {
					// Runs continue numbering after existing tables; with 3 tables the counter
					// shows 3 and the next run becomes "Run 4".
					RunCount = db.getTables().length;
					RunCounter.setText((new Integer(RunCount)).toString());
                                        debug("RunCount=" + RunCount);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Last step of init, and required before any run, because it creates the eventHandler that
		// appendRecord fires through.
		setupTable();
	}
        
        
        
	/**
	 *  Create the Session object and open the two channels to Control
	 *  applications.
	 */
	private void createSession(String sessionURL)
	{
		// Without a URL nothing is created, so session and both controls stay null.
		if( sessionURL != null ) {
			debug("sessionURL " + sessionURL);
		    	//connect to Session object and open the channels

			try {
				session = SessionFactory.createSession(sessionURL);
				debug("session created: " + sessionURL);
			}
			catch( Exception e ) {
				System.out.println( "Error creating session: " + e );
				e.printStackTrace();
			}
			debug("after createSession");
			if( session != null ) {
				debug("Session successfully created, opening channels...");
				simulationControl = new SimulationControl( session, this);
				debug("SimulationControl channel successfully joined");
				parameterControl = new ParameterControl( session, this);
				debug("ParameterControl channel successfully joined");
			}
		  
		}
	}
	
	/**
	 * Climbs the container chain from the applet to the enclosing Frame, which every dialog in
	 * action takes as its owner.
	 */
	private Frame getParentFrame() {
		Component aComponent = this;
		while (!(aComponent instanceof Frame)) {
			aComponent = aComponent.getParent();
		}
		return (Frame) aComponent;
	}

	/**
	 *  Refresh the simCanvas, and reset variables.
	 */
        public void refresh() {
		debug("refresh()");
		// Puts the block back to its start before the layout is recomputed.
		MB.reset();
		// Setup floors
           	debug("refresh() setfloors and planes");
		// Places the pieces end to end: the floor starts where plane1 ends and plane2 where the
		// floor ends. Plane2 is set second because it reads the floor's new left end. Example:
		// plane1 at 0 with length 1 puts the floor at 1; a floor of length 2 then puts plane2 at
		// 3.
		floor.setLeftEnd(plane1.getLength() + plane1.getLeftEnd());
		plane2.setLeftEnd(floor.getLength() + floor.getLeftEnd());

		BC.repaint();
		simCanvas.repaint();
        }

	public float getTimeStep() {
    		return t_incr.floatValue();
	}
	
	public void setTimeStep(float t_incr1) {
		t_incr.setValue(t_incr1);
	}
	
	public Plane getPlane1() {
		return plane1;
	}
	
	public Plane getPlane2() {
		return plane2;
	}
	
	public Plane getFloor() {
		return floor;
	}
	/**
	 *  Perform actions made on the buttons.
	 *
	 *@param  evt Event about to be performed
	 *@param  arg Additional information about the event
	 *@return		True if valid button was pressed.
	 */
	public boolean action(Event evt, Object arg) {
		// Buttons are matched by identity. Returning false for any other target lets AWT handle
		// the event elsewhere.
		Object target = evt.target;
	
		if (target == Button_run) {
        		debug("run pre notifyParticipants");
        		// Run, Pause and Reset first tell the other session participants, then perform the
        		// same action locally.
        		if( simulationControl != null )
            			simulationControl.notifyParticipants(BnPMessage.RUN, null);

        		debug("run post notifyParticipants");
        		runSimulation(true);
         		debug("run post pauseSimulation");
			return true;
       	 	}
		else if (target == Button_plane1) {
			// A fresh dialog is built on each press, replacing the reference to any earlier one.
			Plane1Dialog = new PlaneDialog(plane1, getParentFrame(), this);
			Plane1Dialog.show();
			return true;
		}
		else if (target == Button_plane2) {
			Plane2Dialog = new PlaneDialog(plane2, getParentFrame(), this);
			Plane2Dialog.show();
			return true;
		}
		else if (target == Button_config) { 
			// The cast holds because init builds MB as a Block.
			MBDialog = new MovingBodyDialog((Block) MB, getParentFrame(), this);
			MBDialog.show();
			return true;
		}
		else if (target == Button_Data_collect) {
			DataCDialog = new DataCollectDialog(getParentFrame(), this);
			DataCDialog.show();
			return true;
		}
		else if (target == Button_const) {
			CDialog = new ConstantDialog(MB, getParentFrame(), this);
			CDialog.show();
			return true;
		}
		else if (target == Button_floor) {
			floorDialog = new FloorDialog(floor, getParentFrame(), this);
			floorDialog.show();
			return true;
		}
		else if (target == Button_pause) {
			debug("pause pre notifyParticipants");
			if( simulationControl != null )
				simulationControl.notifyParticipants(BnPMessage.PAUSE, null);

			debug("pause post notifyParticipants");
			pauseSimulation();
			debug("pause post pauseSimulation");
			return true;
		}
		else if (target == Button_reset) {
			debug("reset pre notifyParticipants (resetSimulation)");
			if( simulationControl != null )
				simulationControl.notifyParticipants(BnPMessage.RESET, null);
	debug("reset post notifyParticipants(resetSimulation)");
			resetSimulation();
			debug("reset post resetSimulation");
			return true;
		}
		else
			return false;
	}
   
	/**
	 *  Run the program.  If the simulation thread is null, then create new
	 *  SimulationThread.  Otherwise, resume the simulation.  Disables the
	 *  run button, and prints out header of data and parameters.
	 */
	public void runSimulation(boolean record){
		// The record flag matters only for a new run: a buffer is created only when it is true and
		// a database is open.
		debug("runSimulation begin");
		Started=true;
		
		// Disabled so Run cannot start a second run; pauseSimulation and resetSimulation enable it
		// again.
		Button_run.disable();
         	if (thread == null) {
			// The sensor table is named before RunCount is incremented, so it uses RunCount+1 to
			// match the new run number.
			startNewTable();
			resetSimVars();
	           	RunCount++;
			RunCounter.setText((new Integer(RunCount)).toString());
			if (db != null && record) {
				// Created before RecordUserSettings so the parameter headers land in the buffer
				// ahead of the data rows.
				tableBuffer = new VectorBuffer();
			}
			RecordUserSettings();
			thread = new SimulationThread(simCanvas,MB, this, getTimeStep()); 
			thread.start();
			// Publishes the new run's SensorTable to table view listeners once the thread is
			// running.
			appendNewTable();
		} else {
			// An existing thread means the run was paused, so it continues rather than starting a
			// new run.
			thread.resume();
		}
		debug("runSimulation end");
	}
	 
	/**
	 *  Stop the simulation, and change the run label to resume.
	 */
	public void pauseSimulation() {
		debug("pauseSimulation begin");
		if (thread != null) {
         		// Suspends while holding the thread's monitor. The button then reads Resume and is
         		// resized and revalidated, because the new label changes its preferred width.
         		synchronized (thread) { thread.suspend(); }
			Button_run.setLabel("Resume");
			Button_run.enable();
			Button_run.resize(Button_run.preferredSize());
			validate();
		}
		debug("pauseSimulation end");
	}
    
    
    
	/**
	 *  Reset the simulation, basically stop the simulation, and reset the
	 *  positions in the MovingBody information.  Enables the run button.
	 */
	public void resetSimulation() {
		debug("resetSimulation begin");
		// Does nothing unless a run was started; otherwise it restores the Run button and ends the
		// run.
		if (thread != null) {
                	Button_run.enable();
			Button_run.setLabel("Run");
			Button_run.resize(Button_run.preferredSize());
			validate();

			Started=false;
			// Clearing the thread makes the next Run start a fresh run with a new table, buffer
			// and run number.
			thread = null;
			// write the buffered run into a new database table
			if (tableBuffer != null) {
				if (table == null) {
					debug("Opening table number " + RunCounter.getText());
					// The table takes the counter's text, so the fourth run becomes "Run 4".
					// TableWriter copies the buffered headers and rows into it, after which table
					// and buffer are cleared for the next run.
					table = db.newTable("Run " + RunCounter.getText(), columnNames, columnTypes, columnDescs, "Block and Plane Applet");
					new TableWriter(table, tableBuffer);
				}
			}
			table = null;
			tableBuffer = null;
			MB.reset();
			simCanvas.repaint();
		}
		debug("resetSimulation end");
	}

	/**
	 *  Output settings to output textarea.
	 */
	public void RecordUserSettings() {
		// Writes the run heading to both text areas, then sends each plane, floor, block and
		// constant value through addHeader so the buffer records the same values.
		OutputArea1.appendText("\n");
		OutputArea1.appendText("RUN "+ RunCount +"\n");
		OutputArea1.appendText("----------\n");
		OutputArea2.appendText("RUN "+ RunCount +"\n");
                OutputArea2.appendText("----------\n");
		addHeader("Plane1 Length", new Float(plane1.getLength()).toString());
		addHeader("Plane1 Height", new Float(plane1.getHeight()).toString());
		addHeader("Plane1 Angle", new Float(plane1.getAngle()).toString());
		addHeader("Plane1 MuS", new Float(plane1.getMuS()).toString());
		addHeader("Plane1 MuK", new Float(plane1.getMuK()).toString());

		addHeader("Plane2 Length", new Float(plane2.getLength()).toString());
		addHeader("Plane2 Height", new Float(plane2.getHeight()).toString());
		addHeader("Plane2 Angle", new Float(plane2.getAngle()).toString());
		addHeader("Plane2 MuS", new Float(plane2.getMuS()).toString());
		addHeader("Plane2 MuK", new Float(plane2.getMuK()).toString());

		addHeader("Floor Length", new Float(floor.getLength()).toString());
		addHeader("Floor MuS  ", new Float(floor.getMuS()).toString());
		addHeader("Floor MuK", new Float(floor.getMuK()).toString());

		addHeader("Block Length", new Float(((Block) MB).getLength()).toString());
		addHeader("Block Height", new Float(((Block) MB).getHeight()).toString());

		addHeader("Time Step    ", new Float(getTimeStep()).toString());
		addHeader("Gravity      ", new Float(MB.getGravity()).toString());
		OutputArea2.appendText("\n");
	}
	
	public void addHeader(String header, String data) {
		// One tab-separated line per setting. The same pair is stored as an Attribute only while a
		// run is being recorded.
		OutputArea2.appendText(header + "\t" + data + "\n");
		if (tableBuffer != null)
			tableBuffer.put(new Attribute(header, data));
	}

	/**
	 *  Reset variables.
	 */
	private void resetSimVars() {
		oldX = 0.F;
		oldY= 0.F;
		oldTime=0.F;
		deltaTime=0.F;
		deltaDistance=0.0;
		distance=0.0;
		velocity=0.0;
		deltaVelocity=0.0;
		oldVelocity=0.0;
		acceleration=0.0;
		timeCounter=0;
		
	}
	
	/**
	 * Add collected data into output table.
	 * @param x current x position of the body
	 * @param y current y position of the body
	 * @param time simulation time of the sample
	 */
	public void addRecord(float x, float y, float time) {
		debug("addRecord");
		// Gating on the sample count keeps distance and velocity at 0 for the first sample, which
		// has no previous position. Acceleration needs two velocities, so it only starts from the third
		// sample.
		timeCounter += 1; 
		
		// Straight-line distance between consecutive samples; moving from (0,0) to (3,4) gives 5.
		deltaDistance=Math.sqrt((x - oldX)*(x - oldX)+(y - oldY)*(y - oldY));
		oldX=x;
		oldY=y;
		if (timeCounter > 1)
		  distance += Math.abs(deltaDistance);
		// Velocity and acceleration divide by the configured time step, not by the gap between
		// sample times.
		deltaTime = getTimeStep();
		
		if (timeCounter > 1)
		  velocity = deltaDistance/ deltaTime;

		// Computed on every sample. On the second sample it is the full velocity minus 0, but
		// acceleration is only assigned from the third sample, where it is v3 minus v2 over the
		// step.
		deltaVelocity = velocity - oldVelocity;
		oldVelocity = velocity;
		
		if (timeCounter > 2)
		  acceleration = deltaVelocity/ deltaTime ;
		
		// The column heading is printed only on a sample whose time is exactly 0.
		if (time==0)
		  OutputArea1.appendText("Time\t Dist\t \tTime\tVel\t \tTime\tAcc" + "\n");

		OutputArea1.appendText(
				Fmt.fmt(time,3,3) + "\t" + Fmt.fmt(distance,3,3) + "\t \t" +
				Fmt.fmt(time,3,3) + "\t" + Fmt.fmt(velocity,3,3) + "\t \t" + 
				Fmt.fmt(time,3,3) + "\t" + Fmt.fmt(acceleration,3,3) + "\n");
		if (tableBuffer != null) {
			Object[] row = new Object[4];
			// Values are scaled by 1000 and truncated toward zero; a distance of 1.2345 is stored
			// as 1234.
			row[0] = new Long((long)(distance*1e3));
			row[1] = new Long((long)(velocity*1e3));
			row[2] = new Long((long)(acceleration*1e3));
			row[3] = new Long((long)(time*1e3F));
			tableBuffer.put(row);
		}
		//--------------------------------
		debug("checking sensorTable != null");
		if (sensorTable != null) {
			debug("fact: sensorTable != null");
			// The sensor row puts time first, unlike the database row, which puts it last.
			Object rowToAppend[]  = new Object[4]; 
			rowToAppend[0] = new Long((long)(time * 1e3F ));
			rowToAppend[1] = new Long((long)( distance * 1e3 ));
			rowToAppend[2] = new Long((long)( velocity * 1e3));
			rowToAppend[3] = new Long((long) (acceleration * 1e3 ));

			sensorTable.appendRecord( rowToAppend );

		}
		//---------------------------------
	}

	/**
	 *  Start the applet.
	 */
	public void start() {

		super.start();
	}

	/**
	 *  Stop the applet.
	 */
	public void stop() {
		super.stop();
	}

	/**
	 *  Destroys the applet.
	 */
	public void destroy() {	
		// Shuts down the simulation control channel when one was opened.
		disconnect();
	}

	private void disconnect()
	{
		if( simulationControl != null )
			simulationControl.shutdown();
	}

	/**
	 *  Specify the minimum size of the applet.
	 *
	 *@return		Dimension specifying minimum size of applet.
	 */
	public Dimension minimumSize() {
		// The applet asks for 450 by 400 pixels.
		return new Dimension(450, 400);
	}
	
	/**
	 *  Specify the preferred size of the applet, the same
	 *  as the minimum size.
	 *
	 *@return		Dimension specifying preferred size of applet.
	 */
	public Dimension preferredSize() {
		return(minimumSize());
	}

        protected void finalize() throws Throwable
        {
                // Runs destroy on garbage collection as well, so the channel is shut down even
                // without an explicit destroy.
                destroy();
                super.finalize();
        }
	
	public static void main(String args[]) {
                inAnApplet = false;
		
	        // Loads the class by name inside a frame and forwards the command-line arguments.
	        AppletFrame.startApplet( "vt.cs.virtSchool.labapplets.BlockAndPlane.BlockAndPlane", "Block and Plane Simulator Frame",  args );
	}


	//---------------------------------------------------------------------------------------------------
	// Table view publishing one sensor table per run

	private static int numFields = 1; 
	/**
	 * TableView state. Each entry in records is a one-element row holding one run's SensorTable
	 * under the single field TableViews.
	 */
	TableDescriptor tableDescriptor;
        String[] fieldNames = new String[numFields];
	Hashtable fieldDescriptors = new Hashtable();
        Vector records = new Vector();
        SensorTable sensorTable;
	
        void setupTable() {
                // Creates the event support and the descriptor for the one TableViews field that
                // get and getFieldDescriptor answer for.
                eventHandler = new TableViewEventSupport();
                tableDescriptor = new TableDescriptor();
                tableDescriptor.setLabelField("Simulated Sensor");
                fieldNames[0] = "TableViews";
                fieldDescriptors.put( "TableViews" , new FieldDescriptor("TableViews") );
        }

		/**
		 * Stores the record and notifies the table view listeners.
		 */
        public void appendRecord(Object[] newRecord) {
	        // The record is stored, then wrapped as the only row of a one-row array and announced
	        // to listeners in an AppendEvent.
	        records.addElement(newRecord);
			debug("Appended Record: " + newRecord[0]);
			Object[][] w = new Object[1][];
			w[0] = newRecord;
	        eventHandler.fireTableViewEvent(new AppendEvent(this,w));
        }
		
		/**
		 * Creates the sensor table for the next run.
		 */
		void startNewTable() {
			sensorTable = new SensorTable("Run " + (RunCount+1));
      }

	  void appendNewTable() {
			// Called after startNewTable, so the row carries the table just created for this run.
			Object[] rowToAppend = new Object[1];
			rowToAppend[0] = sensorTable;
		appendRecord( rowToAppend );
	  }
	
	/**
	 * Get a reference to the table view, which is this applet.
	 * @return A reference to the TableView.
	 */
	public TableView table() throws NoSourceException{
		// This applet acts as its own table.
		return this;
	}

	public TableDescriptor getTableDescriptor() throws NoSourceException{
		return tableDescriptor;
	}

	public String[] fieldNames() throws NoSourceException{
		return fieldNames;
	}

	public FieldDescriptor getFieldDescriptor(String name) throws InterchangeException{
		// Returns null for any name other than TableViews.
		return (FieldDescriptor) fieldDescriptors.get(name);
	}

	public int recordCount() throws NoSourceException{
		return records.size();
	}

	public Object[][] get(String[] names, int startingAt, int numberOfRecords)  throws InterchangeException{ 
		debug("get: startingAt=" + startingAt + " numberOfRecords=" + numberOfRecords + " numFields=" + names.length);
		// Each requested name is mapped to its column index. An unmatched name keeps the default
		// index 0.
		Object[][] data = new Object[numberOfRecords][names.length];
		int[] index = new int[names.length];

		for (int i=0; i < names.length; i++) {
			for (int j = 0; j < fieldNames.length; j++) {
				debug("i = " + i + " j = " + j + " fieldNames[j] = " + fieldNames[j]);
				if (fieldNames[j].equals(names[i])) {
					index[i] = j;
					break;
				}
			}
		}
		// Rejects a range past the end: with 3 records, get(names, 1, 2) returns records 1 and 2,
		// while get(names, 2, 2) throws.
		if (records.size() < (startingAt + numberOfRecords)) {
			throw new InterchangeException();
		}
		for (int i = 0; i < numberOfRecords; i++) {
			Object[] record = (Object[]) records.elementAt(startingAt + i);
			for (int j = 0; j < index.length; j++) {
				data[i][j] = record[index[j]];
			}
		}
		return data;
	}

	public Object[][] get(String[] names, int startingAt) throws InterchangeException{ 
		// Returns everything from startingAt to the end; with 3 records and startingAt 1, that is
		// 2 records.
		return get( names, startingAt, records.size() - startingAt );
	}

	public void addTableViewEventListener(TableViewEventListener listener) {
		eventHandler.addTableViewEventListener(listener); 
	}

	public void removeTableViewEventListener(TableViewEventListener listener) {
		eventHandler.removeTableViewEventListener(listener);
	}

	public void tableViewChanged(TableViewEvent e) {
		debug("Got tableViewChanged in : " + this);
                // Events received from elsewhere are passed on unchanged to this view's own
                // listeners.
                eventHandler.fireTableViewEvent( e );
	}

	public void addSourceView(TableView view) throws TooManySourcesException {
		// This view takes no source views, so every attempt to add one throws.
		throw new TooManySourcesException();
	}

	public void removeSourceView(TableView view) {
	}
	
	private void debug(String s) {
		// Output happens only when the debug constant below is true, and it is false here.
		if (debug) 
			System.out.println(s);
	}

	private static final boolean debug = false;
}
