/*
 * Builds the control panel shown beside a running demonstration: display-filter checkboxes, a
 * slider for the negotiation waiting time, and two buttons that reopen the configuration page in
 * new or relaunch mode. Each listener reaches the displayers through multiAgentSystemSimulator
 * when its event fires, so it acts on whatever system that demonstrator holds at that moment. The
 * memory filters rely on reflection: FilterListener turns a checkbox's text into a display method
 * name on the memory view factory, so IHMFilter texts and that factory's method names must stay
 * aligned.
 */
package ihm;

import displayer.EnvironmentDisplayer;
import displayer.MemoryViewFactory;
import displayer.NegotiationViewFactory;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Panneau de contrôle : filtres d'affichage, vitesse de la négociation et boutons de relance */

public class ControlPanelFilter {
 
 	
	protected static final String FILTER_NODES_NUMBER = "nodes number";
	
	protected static final String FILTER_NEGOTIATION_DEMONSTRATOR = "negotiation demonstration";
	
	protected static final String TITLE_SPEED_FILTER = "Negotiation demonstration speed :";
	protected static final String START_DEMONSTRATION = "Start a new demonstration";
	protected static final String RELAUNCH_DEMONSTRATION ="Relaunch current demonstration";
	
	/**
	 * Demonstrator that every listener acts on; it is set once in the constructor.
	 */
	protected MultiAgentSystemDemonstrator multiAgentSystemSimulator;
	
	public ControlPanelFilter(MultiAgentSystemDemonstrator multiAgentSystemSimulator){
		this.multiAgentSystemSimulator = multiAgentSystemSimulator;
	}
 
	/**
	 * Builds a fresh panel on each call. The three parts sit in a three-row grid, so the filters,
	 * the slider and the buttons get equal heights.
	 */
	public JPanel getControlPanelRepresentation(){
		
		JPanel jpanelFilter = new JPanel();

		// Panel des filtres
		jpanelFilter.setLayout(new BoxLayout(jpanelFilter, BoxLayout.Y_AXIS));
		JCheckBox check;

		// Filtre d'affichage du nombre de noeud
		check = new JCheckBox(FILTER_NODES_NUMBER,false);
		check.addActionListener(new FilterListener());
		// This box carries both listeners: the generic one calls displayNodesNumber on the memory
		// view factory, and the dedicated one sets the same flag on the negotiation view factory
		// and the environment displayer.
		check.addActionListener(new FilterNodesNumberListener());
		jpanelFilter.add(check);
		
		// Filtre d'affichage de la mémoire de l'agent
		for(IHMFilter filter : IHMFilter.values()){
			check = new JCheckBox(filter.getText(),false);
			check.addActionListener(new FilterListener());
			jpanelFilter.add(check);
		}
		
		// Filtre d'affichage de la négociation
		check = new JCheckBox(FILTER_NEGOTIATION_DEMONSTRATOR,false);
		check.addActionListener(new FilterNegotiationDemonstratorListener());
		jpanelFilter.add(check);

		// Panel Slider
		JPanel jpanelSlider = new JPanel();
		jpanelSlider.setLayout(new BoxLayout(jpanelSlider,BoxLayout.Y_AXIS));
		JLabel jLabelSlider = new JLabel(TITLE_SPEED_FILTER);
		// Range and start value come from NegotiationDemonstrator; with snapping, a released thumb
		// lands on a tick, and the ticks are 200 apart starting at the minimum.
		JSlider speedSlider = new JSlider(NegotiationDemonstrator.MIN_WAITING_TIME,NegotiationDemonstrator.MAX_WAITING_TIME,
				NegotiationDemonstrator.DEFAULT_WAITING_TIME);
		
		speedSlider.setMinorTickSpacing(200);
		speedSlider.setMajorTickSpacing(200);
		speedSlider.setPaintTicks(true);
		speedSlider.setPaintLabels(true);
		speedSlider.setSnapToTicks(true);
		
		speedSlider.addChangeListener(new TimeWaitingListener());
		jpanelSlider.add(jLabelSlider);
		jpanelSlider.add(speedSlider);
		
		// Panel bouton
		JPanel jpanelReset = new JPanel(new GridLayout(2,1));
		JButton resetHard = new JButton(START_DEMONSTRATION);
		resetHard.addActionListener(new StartNewDemonstrationListener());
		JButton resetSoft = new JButton(RELAUNCH_DEMONSTRATION);
		resetSoft.addActionListener(new RelaunchCurrentDemonstrationListener());
		jpanelReset.add(resetHard);
		jpanelReset.add(resetSoft);
		
		JPanel globalJPanel = new JPanel(new GridLayout(3,1));
		globalJPanel.add(jpanelFilter);
		globalJPanel.add(jpanelSlider);
		globalJPanel.add(jpanelReset);
		
		return globalJPanel;
	}
	
	private class FilterListener implements ActionListener{
		// Listener générique. Appel automatiquement la bonne méthode sur la vue
		// Cela suppose que la denomination des filtres est cohérente !
		@Override
		public void actionPerformed(ActionEvent e) {
			MemoryViewFactory observer = multiAgentSystemSimulator.getMultiAgentSystem().getEnvironment().getEnvironmentDisplayer().getMemoryViewFactory();
			String methodName = "";
			// Capitalises each space-separated word and joins them: "agent explored nodes" becomes
			// "AgentExploredNodes", then "displayAgentExploredNodes".
			for(String word : ((JCheckBox)e.getSource()).getText().split(" ")){
				methodName = new StringBuilder(methodName).append(word.substring(0,1).toUpperCase()).append(word.substring(1,word.length())).toString();
			}
			methodName = new StringBuilder("display").append(methodName).toString();
			try {
				
				// getMethod finds only public methods whose single parameter is declared Boolean,
				// not primitive boolean; invoke boxes the isSelected result. A missing method or a
				// failing call is printed, and the refresh below still runs.
				Method method = observer.getClass().getMethod(methodName,Boolean.class);
				method.invoke(observer,((JCheckBox) e.getSource()).isSelected());
				
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			multiAgentSystemSimulator.refreshDemonstrator();
		}		
	}
	
	
	
	private class FilterNegotiationDemonstratorListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			// Display filter 
			boolean isDisplayed = ((JCheckBox)e.getSource()).isSelected();
			multiAgentSystemSimulator.displayNegotiationDemonstration(isDisplayed);
		}
		
	}
	
	private class FilterNodesNumberListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {		
			NegotiationViewFactory negotiationViewFactory = multiAgentSystemSimulator.getNegotiationDemonstrator().getNegotiationViewFactory();
			negotiationViewFactory.displayNodesNumber(((JCheckBox)e.getSource()).isSelected());
			EnvironmentDisplayer environmentDisplayer = multiAgentSystemSimulator.getMultiAgentSystem().getEnvironment().getEnvironmentDisplayer();
			environmentDisplayer.displayNodesNumber(((JCheckBox)e.getSource()).isSelected());
			multiAgentSystemSimulator.refreshDemonstrator();
		}
		
	}
	
	private class TimeWaitingListener implements ChangeListener{
		@Override
		public void stateChanged(ChangeEvent e) {
			// Fires on every value change, including while dragging, and writes the slider value
			// straight into the negotiation demonstrator's waiting time.
			multiAgentSystemSimulator.negotiationDemonstrator.setWaitingTime(((JSlider) e.getSource()).getValue());
		}		
	}
	
	private class StartNewDemonstrationListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {	
			// Opens the configuration page with all fields editable and the launch listener
			// attached.
			multiAgentSystemSimulator.getConfigurationPage().displayConfigurationNewDemonstration();
		}
	}
	
	private class RelaunchCurrentDemonstrationListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {	
			// Opens the same page with the maze settings locked, so confirming reruns on the
			// current maze.
			multiAgentSystemSimulator.getConfigurationPage().displayConfigurationRelaunchDemonstration();
		}
	}
}
