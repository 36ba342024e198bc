package vt.cs.virtSchool.labapplets.BlockAndPlane;

 /**
  * Class:   SimulationThread
  * Package: vt.cs.virtSchool.labapplets.BlockAndPlane
  *
  * Description: This class runs the simulation, keeping track of time and
  *              advancing it by timeStep on each step.
  *
  * Members: MovingBody MB;
  *          SimCanvas      simCanvas;
  *          BlockAndPlane  bnp;
  *          float          timeStep;
  */

class SimulationThread extends Thread {

  private SimCanvas simCanvas;
  private MovingBody   MB;
  private BlockAndPlane    bnp;
  private float timeStep;

 /** 
  * SimulationThread(): Constructor method.  Tells the class where all it has to look for
  * information about the simulation.
  */

  SimulationThread(SimCanvas sC, MovingBody movingBody, 
		   BlockAndPlane Bnp, float inTimeStep ) {

    simCanvas = sC;
    MB    = movingBody;
    bnp   = Bnp;
    timeStep = inTimeStep;
  }

 /**
  * run(): Method that steps through the simulation. Adjusts all values wrt 
  * time and object motion.
  */
  public void run () {
    float t = 0.0f;


    // Move the thing in the simulation canvas as long as it is in view 
    // or until the user resets the simulation, which drops this thread even if Run follows at once.

    while (100 * MB.getX_CM() < simCanvas.size().width && bnp.Started && bnp.thread == this) {
      // Pause suspends the thread only outside this block, never inside the output area's insert.
      synchronized (this) {
      MB.move(t);
      // The record is added before time advances, so the first record is at t = 0.
      bnp.addRecord(MB.getX_CM(), MB.getY_CM(), t);
      simCanvas.repaint();
      }
      try { 
	// Each step sleeps about one time step of real time. For example, 0.05 s sleeps 50 ms.
	Thread.sleep( Math.round(timeStep*1000) );}
      catch (InterruptedException e){
	// An interrupt is only printed; the loop continues.
	System.out.println(e);
      }
      t += timeStep;
    }
  }

  

}
