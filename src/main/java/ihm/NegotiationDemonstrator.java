package ihm;

import displayer.GraphView;
import displayer.NegotiationViewFactory;

import environment.Environment;

import java.util.List;
import java.util.Set;

import javax.swing.JPanel;

import jeu.Alternative;
import jeu.Historique;

import util.AlternativeUtil;

/**
 * This class manages the negotiation demonstrator of a {@link MultiAgentSystemDemonstrator}, which represents the negotiations between agents of the
 * {@link MultiAgentSystem} associated to the multi-agent system demonstrator
 *
 */
public class NegotiationDemonstrator {
    
    /** Default waiting time value between each cadence step in milliseconds */
    public final static int DEFAULT_WAITING_TIME = 600;
    
    /** Maximum waiting time value between each cadence step in milliseconds */
    public final static int MAX_WAITING_TIME = 1000;
    
    /** Minimum waiting time value between each cadence step in milliseconds */
    public final static int MIN_WAITING_TIME = 200;
    
    /** The waiting time between each cadence step in milliseconds */
    protected int waitingTime;
    
    /** The negotiation demonstrator step by step execution mode */ 
    private boolean isStepByStepMode;

    /** The multi-agent system demonstrator associated to the negotiation demonstrator */
    protected MultiAgentSystemDemonstrator multiAgentSystemDemonstrator;
    
    /** The view factory associated to the negotiation demonstrator */
    protected NegotiationViewFactory negotiationViewFactory;
    
    /** The negotiation representation */
    protected GraphView negotiationRepresentation;

    /**
     * The number of proposition of each alternative
     */
    protected int[] propositionNumber;
    
    /**
     * Constructor of NegotiationDemonstrator.
     *
     * @param multiAgentSystemDemonstrator the multi-agent system demonstrator associated to the negotiation demonstrator
     * @param negotiationViewFactory the view factory of the negotiation demonstrator
     */
    public NegotiationDemonstrator(MultiAgentSystemDemonstrator multiAgentSystemDemonstrator, NegotiationViewFactory negotiationViewFactory) {      
        
        Environment environment = multiAgentSystemDemonstrator.getMultiAgentSystem().getEnvironment();
        waitingTime = DEFAULT_WAITING_TIME;
        this.multiAgentSystemDemonstrator = multiAgentSystemDemonstrator;
        this.negotiationViewFactory = negotiationViewFactory;
        // One counter per environment node, indexed by the node that
        // AlternativeUtil.alternativeToNode gives for an alternative.
        propositionNumber = new int[environment.getEnvironmentSize()];
        // The view is built from this same array, which keeps its reference. Counts reset to zero
        // after each replay.
        negotiationRepresentation = this.negotiationViewFactory.buildNegotiationView(environment, propositionNumber);
    }
    
    public NegotiationViewFactory getNegotiationViewFactory() {
        return negotiationViewFactory;
    }
    
    /**
     * Changes negotiation demonstrator waiting time between each cadence step
     *
     * @param waitingTime the new waiting time in milliseconds
     */
    public void setWaitingTime (int waitingTime) {
        this.waitingTime = waitingTime;
    }
    
    /**
     * Defines the step by step mode of the negotiation demonstrator
     *
     * @param isStepByStep  Indicates whether the step by step mode is active
     */
    protected void stepByStepMode(boolean isStepByStep) {
        this.isStepByStepMode = isStepByStep;
    }
    
    /**
     * Displays a negotiation representation with a cadence depending of the waitingTime
     *
     * @param history the history of the negotiation to display
     * @throws InterruptedException
     */
    public void startNegotiationDemonstrator(Historique history) throws InterruptedException {
        int numTurn = 0;
        Environment environment = multiAgentSystemDemonstrator.theMultiAgentSystem.getEnvironment();
        
        // Turns are replayed from 0 until getPropositionTour returns an empty list, meaning no
        // participant has a move at that turn.
        List<Set<Alternative>> negotiationTurn = history.getPropositionTour(numTurn);
        while(!negotiationTurn.isEmpty()) {
            
            // Enumerate the proposition of the current turn
            for (Set<Alternative> propositions : negotiationTurn) {
                for (Alternative alt : propositions) {
                    int node = AlternativeUtil.alternativeToNode(alt);
                    // Counts add up over all turns of one negotiation. For example, a node
                    // proposed by one agent in turns 0 and 1 and by another in turn 1 shows 3
                    // after turn 1.
                    propositionNumber[node]++;
                }  
            }
            
            // Refresh negotiation representation
            negotiationRepresentation = negotiationViewFactory.buildNegotiationView(environment, propositionNumber);
            // Refresh demonstrator representation
            multiAgentSystemDemonstrator.displayDemonstrator();
            
            //Switch to next turn
            numTurn++;
            // The next turn is fetched before waiting, so the wait follows every displayed turn,
            // including the last.
            negotiationTurn = history.getPropositionTour(numTurn);
            cadenceNegotiationDemonstrator();
        }
        
        // Remove all old propositions alternatives before next negotiation
        for (int node = 0; node < propositionNumber.length ; node++) {
            // Clearing here means the next negotiation starts from zero rather than adding to this
            // one.
            propositionNumber[node] = 0;
        }
        
        // Refresh next negotiation representation
        negotiationRepresentation = negotiationViewFactory.buildNegotiationView(environment, propositionNumber);
    }
    
    /**
     * Defines the waiting time (i.e. the cadence) between two turns of the negotiation demonstrator
     *
     * @throws InterruptedException
     */
    protected void cadenceNegotiationDemonstrator ( ) throws InterruptedException
    {
        if (isStepByStepMode) {
            // Uses the multi-agent demonstrator's nextStep, so one press releases one wait in
            // whichever demonstrator is waiting.
            if(multiAgentSystemDemonstrator.nextStep) {
                multiAgentSystemDemonstrator.nextStep = false;
                while(!multiAgentSystemDemonstrator.nextStep) {}
            }
        } else {
            Thread.sleep(waitingTime);
        }   
    }
    
    /**
     * Refreshes the negotiation demonstrator
     *
     */
    public void refreshNegotiationDemonstrator() {
        Environment environment = multiAgentSystemDemonstrator.theMultiAgentSystem.getEnvironment();
        // Rebuilt from the current counts, which are all zero outside a replay.
        negotiationRepresentation = negotiationViewFactory.buildNegotiationView(environment, propositionNumber);
    }
    
    /**
     * Gives the negotiation demonstrator representation
     *
     * @return the negotiation representation
     */
    public JPanel giveNegotiationDemonstratorRepresentation() {
        // Gives the panel of the current view; a caller must fetch it again after any rebuild, as
        // refreshMainPage does.
        return negotiationRepresentation.getGraphViewRepresentation();
    }
    
}
