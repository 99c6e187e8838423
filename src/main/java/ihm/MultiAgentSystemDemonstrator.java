package ihm;

import displayer.DefaultNegotiationViewFactory;
import displayer.EnvironmentView;

import javax.swing.SwingUtilities;

import jeu.Historique;

import mas.MultiAgentSystem;

/**
 * A {@link MultiAgentSystemDemonstrator} allows objects to display the actions of a {@link MultiAgentSystem}.
 * The agent's perceptions and moves as well as the negotiations and the environment modifications can be display.
 *
 */
public class MultiAgentSystemDemonstrator implements Runnable {

    // Cadence values.
    public final static int DEFAULT_WAITING_TIME = 1200;
    /**
     * Bounds for the turn delay; setWaitingTime does not enforce them.
     */
    public final static int MAX_WAITING_TIME = 2000;
    public final static int MIN_WAITING_TIME = 200;

	// For the time cadence.
    protected int waitingTime;

    // The multi-agent system.
    protected MultiAgentSystem theMultiAgentSystem;
    
    // The negotiation demonstrator of this multi-agent system.
    protected NegotiationDemonstrator negotiationDemonstrator;
    
    // The configuration page demonstrator containing the page shown to configure this multi-agent system.
    protected ConfigurationPageDemonstrator configurationPage;
    
    // The main page demonstrator.
    protected MainPageDemonstrator mainPageDemonstrator;
    
    // Indicates whether the simulation is paused.
    private volatile boolean isPaused;
    
    /** Indicate if the multi-agent system demonstrator is running step by step */
    private boolean isStepByStepMode;
    
    /** Indicate if the next step button is pressed when multi-agent system demonstrator running step by step is active*/
    protected volatile boolean nextStep;
    
    /** Indicate if the demonstrator has to stop it's demonstration */
    private boolean stopDemonstration;
    
    /**
     * Starts false, so negotiation replays stay off until displayNegotiationDemonstration(true) is
     * called.
     */
    private boolean haveNegotiationDemonstration;

    /**
     * Constructor of MultiAgentSysemDemonstrator.
     *
     * @param theMultiAgentSystem the multi-agent system associated to this multi-agents system demonstrator
     * @param configurationPage the configuration page demonstrator of this multi-agent system
     */
    public MultiAgentSystemDemonstrator(ConfigurationPageDemonstrator configurationPage, MultiAgentSystem theMultiAgentSystem)
    { 
        // Gives the multi-agent system associated to the demonstrator 
        this.theMultiAgentSystem = theMultiAgentSystem;
        
        // Gives the configuration page demonstrator that contains the configuration page demonstrator of this Multi Agent System Demonstrator
        this.configurationPage = configurationPage;

        // Defines the negotiation demonstrator associated with the multi-agent system
        this.negotiationDemonstrator = new NegotiationDemonstrator(this, new DefaultNegotiationViewFactory());
        
        // Defines the main page demonstrator
        mainPageDemonstrator = new MainPageDemonstrator(this, negotiationDemonstrator);
        
        // Initialize simulation parameters
        waitingTime = DEFAULT_WAITING_TIME;
        // Starts paused: the first displayDemonstrator call holds the demonstrator thread until
        // resumeSimulation is called.
        isPaused = true;
        isStepByStepMode = false;
    }
    
    /**
     * Changes demonstrator waiting time between each cadence step
     *
     * @param waitingTime the new waiting time in milliseconds
     */
    public void setWaitingTime (int waitingTime) {
        // The value is not clamped. stopDemonstration passes 0 so Thread.sleep returns at once,
        // and a negative value would make Thread.sleep throw.
        this.waitingTime = waitingTime;
    }
    
    /**
     * Defines the step by step mode of the multi-agent system demonstrator
     *
     * @param isStepByStep  Indicates whether the step by step mode is active
     */
    public void stepByStepMode(boolean isStepByStep) {
        
        // Defines the step by step mode of the multi-agent system demonstrator
        isStepByStepMode = isStepByStep;
        
        // Defines the step by step mode of the negotiation demonstrator
        negotiationDemonstrator.stepByStepMode(isStepByStep);
        
        // Enables the next step
        nextStep = true;
    }
    
    public ConfigurationPageDemonstrator getConfigurationPage() {
        return configurationPage;
    }
    
    public NegotiationDemonstrator getNegotiationDemonstrator() {
        return negotiationDemonstrator;
    }
     
    /**
     * Read before each negotiation replay in multiAgentSystemDemonstratorTurn; turning it off only
     * affects later turns.
     */
    public void displayNegotiationDemonstration(boolean isDisplayed) {
        haveNegotiationDemonstration = isDisplayed;
    }
    
    /**
     * Gives the multi-agent system associated to the multi-agent demonstrator
     *
     * @return the multi-agent system
     */
    public MultiAgentSystem getMultiAgentSystem() {
        return theMultiAgentSystem;
    }
    
    /**
     * Stops demonstrator (stop display and terminate demonstration)
     *
     */
    public void stopDemonstration() {
        // Stop demonstrator cadence
        setWaitingTime (0);
        
        // Closes the demonstration window
        mainPageDemonstrator.jFrame.dispose();
        
        // Stops the demonstration
        stopDemonstration = true;
        
        // To be sure that simulation is not paused during demonstrator thread terminaison
        resumeSimulation();
        
        // Terminates step by step mode
        stepByStepMode(false);
    }

    /**
     * Does one turn for the multi-agent system:
     * 1) agents perceive their environment, 2) agents negotiate, 3) agents search their shortest path, 4) agents move
     *
     * @throws InterruptedException
     */
    protected void multiAgentSystemDemonstratorTurn( ) throws InterruptedException
    {   
        // Agents perceive their environment
        theMultiAgentSystem.agentsPerceive();
        
        // Demonstrator refresh and cadence
        displayDemonstrator();       
        // The first pause of a turn comes after perception is shown and before negotiation starts.
        cadenceMultiAgentSystemDemonstrator ( );
        
        // Agent negotiate and display
        Historique history = theMultiAgentSystem.agentsNegotiate();
        // agentsNegotiate may return null. The replay runs only when a history exists and
        // negotiation display is enabled.
        if (history != null && haveNegotiationDemonstration) {
            // Runs on this same thread, so the turn goes on only after the whole replay, including
            // its own waits, is over.
            negotiationDemonstrator.startNegotiationDemonstrator(history); 
        }
        
        // Agents search their shortest path
        theMultiAgentSystem.agentsSearchShortestPath();
        
        // Demonstrator refresh and cadence
        displayDemonstrator();
        // The second pause comes after paths are computed and shown, before agents move.
        cadenceMultiAgentSystemDemonstrator ( );
        
        // Agents move
        theMultiAgentSystem.agentsMove();
        
        // refresh negotiation demonstrator after turn over
        negotiationDemonstrator.refreshNegotiationDemonstrator();
    }

    /**
     * Waits between two turns of the multi-agent system.
     *
     * @throws InterruptedException
     */
    protected void cadenceMultiAgentSystemDemonstrator ( ) throws InterruptedException
    {
        if (isStepByStepMode) {
            // Blocks only if nextStep is true on entry. It clears the flag and spins until
            // nextStep() sets it again, so each press releases exactly one wait.
            // NegotiationDemonstrator shares this flag. If nextStep is false on entry, no wait
            // happens.
            if(nextStep) {
                nextStep = false;
                while(!nextStep) {}
            }
        } else {
            // Continuous mode waits waitingTime milliseconds, which defaults to 1200.
            Thread.sleep(waitingTime);
        }   
    }
       
    /**
     * Makes the next step of the step by step mode of multi-agent system demonstrator possible 
     *
     */
    public void nextStep() {
        // Written by the UI thread and read by the spinning demonstrator thread; the field is
        // volatile so the spin sees the write.
        nextStep = true;
    }

    /**
     * Manages the execution of the multi-agent system.
     *
     * @throws InterruptedException
     */
    public void startMultiAgentSystemDemonstrator() throws InterruptedException
    {   
        // The window is shown on the Swing event thread before the first turn, and the first turn
        // blocks while the system is paused.
        SwingUtilities.invokeLater(mainPageDemonstrator::displayMainPage);
        
        // While the multi-agent system isn't final
        while(!theMultiAgentSystem.isMultiAgentSystemTerminated()) {    
            
            // The stop flag is only checked between turns, so a turn already running completes.
            // stopDemonstration releases its pause and step waits so it can get here.
            if (stopDemonstration) {
                return;
            } else {
                // Does a turn
                multiAgentSystemDemonstratorTurn();
            }
              
        }
        
        // Ended? Displays the last state of the view   
        displayDemonstrator();
    }

    /**
     * Method run of the thread of the multi-agent system.
     *
     */
    @Override
    public void run() {

        try {
            // Interruption ends the thread after an error message; the window stays as it was.
            startMultiAgentSystemDemonstrator();
        }
        catch (InterruptedException e)
        {
            System.err.println("Illegal program interruption");
        }
    }
   
    /**
     * Gives to the demonstrator the representation of the environment, which is the environment itself.
     *
     * @return the representation of this environment, i.e. the environment.
     */
    public EnvironmentView giveDemonstratorRepresentation()
    {
        return theMultiAgentSystem.getEnvironment().giveRepresentation();
    }

    /**
     * Orders the representation of the demonstrator.
     *
     */
    protected void displayDemonstrator() {   
        // Spins until resumeSimulation clears isPaused. The field is volatile so the UI thread's
        // write is seen here.
        while (isPaused) {
            
        }
        mainPageDemonstrator.refreshMainPage();
    }
    
    /**
     * Refreshes demonstrator representation
     *
     */
    protected void refreshDemonstrator() {   
        // Same refresh as displayDemonstrator but never waits on the pause flag.
        mainPageDemonstrator.refreshMainPage();
    }
    
    /**
     * Pauses the simulation of the multi-agent system demonstrator
     *
     */
    public void pauseSimulation() {
        isPaused = true;
    }
    
    /**
     * Resumes the simulation of the multi-agent system demonstrator
     *
     */
    public void resumeSimulation() {
        // stopDemonstration also calls this, so a thread held in displayDemonstrator can leave the
        // loop and reach the stop check.
        isPaused = false;
    }
    
    /**
     * Gives the string representation of this multi-agent system demonstrator.
     *
     * @return "Multi-agent system demonstrator"
     */
    public String toString() {
        return "Multi-agent system demonstrator";
    }


}
