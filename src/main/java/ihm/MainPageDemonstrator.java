package ihm;

import displayer.EnvironmentDisplayer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * This class manages the multi-agent system demonstrator main page, which groups all the demonstrator views (multi-agent system (MAS) demonstrator view,
 * negotiation demonstrator view, command panel, etc.)
 *
 */
public class MainPageDemonstrator {
    
    /** Coefficient used to resize demonstration window */
    public static final double REDUCTION_COEFF_WINDOWS_SIZE = 0.9;
    
    /** The multi-agent system demonstrator to display in the main page */
    protected MultiAgentSystemDemonstrator multiAgentSystemDemonstrator;
    
    /** The negotiation demonstrator of the multi-agent system to display in the main page */
    protected NegotiationDemonstrator negotiationDemonstrator;
    
    /** The frame in which the representation displays */
    protected JFrame jFrame;
    
    /** The main JPanel to display */
    protected JPanel mainPageRepresentation;
    
    /** The multi-agent system demonstrator view */
    protected JPanel multiAgentSystemDemonstratorRepresentation;
    
    /**
     * Constructor of MainPageDemonstrator.
     *
     * @param multiAgentSystemDemonstrator the multi-agent system demonstrator to demonstrate
     * @param negotiationDemonstrator the negotiation demonstrator to demonstrate
     */
    public MainPageDemonstrator(MultiAgentSystemDemonstrator multiAgentSystemDemonstrator, NegotiationDemonstrator negotiationDemonstrator) {
        // The frame is created first but only sized, filled and shown in displayMainPage;
        // refreshMainPage validates this same frame.
        jFrame = new JFrame();
        
        // Set the multi-agent system demonstrator
        this.multiAgentSystemDemonstrator = multiAgentSystemDemonstrator;
        // Reads the demonstrator's multi-agent system, so the demonstrator must have its system
        // set before it builds this page.
        multiAgentSystemDemonstratorRepresentation = this.multiAgentSystemDemonstrator.giveDemonstratorRepresentation().getEnvironmentViewRepresentation();
        
        // Set the negotiation demonstrator
        this.negotiationDemonstrator = negotiationDemonstrator;
        
        // Add the negotiation demonstrator view, at position 4 when the number of agents equals the display memory maximum
        if (this.multiAgentSystemDemonstrator.theMultiAgentSystem.getNbAgents() == EnvironmentDisplayer.NB_MAX_DISPLAY_MEMORY) {
            // Swing's indexed add needs the panel to already hold at least 4 components, otherwise
            // it throws IllegalArgumentException; other agent counts append the view at the end.
            multiAgentSystemDemonstratorRepresentation.add(this.negotiationDemonstrator.giveNegotiationDemonstratorRepresentation(), 4);
        } else {
            multiAgentSystemDemonstratorRepresentation.add(this.negotiationDemonstrator.giveNegotiationDemonstratorRepresentation());
        }
        
        // Set main page's representation
        mainPageRepresentation = giveMainPageRepresentation();
    }
    
    /**
     * Initializes the main page representation.
     *
     * @return the main page panel
     */
	protected JPanel giveMainPageRepresentation() {
	    // Places multiAgentSystemDemonstratorRepresentation in CENTER, so the constructor must set
	    // that field before calling this.
	    JPanel jpanel = new JPanel (new BorderLayout());
	    
	    // Create and add the control panel to the main page
	    jpanel.add( new ControlPanelFilter (multiAgentSystemDemonstrator).getControlPanelRepresentation(), BorderLayout.EAST);
	    
	    // Create and add the command panel to the main page
        jpanel. add( new CommandPanel (multiAgentSystemDemonstrator).getCommandPanelRepresentation(), BorderLayout.SOUTH);
        
        // Add the multi-agent system demonstrator
        jpanel.add(multiAgentSystemDemonstratorRepresentation, BorderLayout.CENTER);
		return jpanel;
	}
	
	/**
	 * Refreshes the main page, i.e. refresh and display multi-agent demonstrator and negotiation demonstrator views
	 *
	 */
	public void refreshMainPage() {
	    // Old multi-agent system demonstrator representation, removed on the Swing event thread below
	    JPanel oldRepresentation = multiAgentSystemDemonstratorRepresentation;
	    
	    // Refresh multi-agent system demonstrator representation
	    multiAgentSystemDemonstratorRepresentation = multiAgentSystemDemonstrator.giveDemonstratorRepresentation().getEnvironmentViewRepresentation();
	    
	    // Refresh negotiation demonstrator representation
	    negotiationDemonstrator.refreshNegotiationDemonstrator();
	    
	    // Add the negotiation demonstrator view, at position 4 when the number of agents equals the display memory maximum
	    if (multiAgentSystemDemonstrator.theMultiAgentSystem.getNbAgents() == EnvironmentDisplayer.NB_MAX_DISPLAY_MEMORY) {
	        // Same placement rule as in the constructor. The negotiation view is re-added because
	        // the environment panel may be a new object. The view was rebuilt just above, so the
	        // current one is added.
	        multiAgentSystemDemonstratorRepresentation.add(negotiationDemonstrator.giveNegotiationDemonstratorRepresentation(), 4);
        } else {
            multiAgentSystemDemonstratorRepresentation.add(negotiationDemonstrator.giveNegotiationDemonstratorRepresentation());
        }
	    
	    // The shown page changes on the Swing event thread only: BorderLayout keeps one component
	    // per region, so the old panel is removed and the fresh one takes CENTER, then validated.
	    JPanel newRepresentation = multiAgentSystemDemonstratorRepresentation;
	    SwingUtilities.invokeLater(() -> {
	        mainPageRepresentation.remove(oldRepresentation);
	        mainPageRepresentation.add(newRepresentation, BorderLayout.CENTER);
	        jFrame.validate();
	    });
	}
	
	/**
	 * Displays the multi-agent system demonstrator main page
	 *
	 */
    public void displayMainPage() {
        Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
        jFrame.setTitle(multiAgentSystemDemonstrator.toString());
        // The window takes 90% of each screen dimension. For example, a 1920x1080 screen gives a
        // 1728x972 window.
        jFrame.setSize((int) (screenDimension.getWidth() * REDUCTION_COEFF_WINDOWS_SIZE), (int) (screenDimension.getHeight() * REDUCTION_COEFF_WINDOWS_SIZE));
        // A null component centres the window on the screen.
        jFrame.setLocationRelativeTo(null);
        jFrame.setContentPane(mainPageRepresentation);
        // Closing the window by hand ends the whole JVM, including the demonstrator thread.
        jFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        jFrame.setVisible(true);
    }

}
