/*
 * Builds a Swing configuration window for the maze demonstrator and turns the entered values into
 * a running demonstration. Formatted fields with bounded formatters, and combo boxes filled with
 * enum constants, collect the settings. The single button is wired to the launch or the relaunch
 * listener, depending on which display method was called last. Launching generates a new maze,
 * breaks extra walls, places the agents and starts a MultiAgentSystemDemonstrator on its own
 * thread, while relaunching reuses the current demonstrator's maze. Both paths stop the previous
 * thread and wait for it to end before starting the next one.
 */
package ihm;

import agent.Agent;

import displayer.EnvironmentDisplayer;
import displayer.IconEnum;

import environment.Environment;
import environment.Maze;

import generationAlgorithm.GenerationAlgorithmAvailable;
import generationAlgorithm.MazeGenerationAlgorithm;
import generationAlgorithm.MazeWallBreaker;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.text.NumberFormatter;

import mas.MultiAgentSystem;

import fenleVan.FenleVan;
import fenleVan.FenleVanAvailable;

import fendeVio.TriggerMPAvailable;
import fendeVio.FendeVio;

public class ConfigurationPageDemonstrator {



	/**
	 * Fraction of each screen dimension used for the window; a 1920x1080 screen gives an 864x486
	 * frame.
	 */
	private static final double REDUCTION_COEFF_WINDOWS_SIZE = 0.45;
	private static final int MIN_VISION_RANGE = 1;
	private static final int MIN_MAZE_DIMENSION = 1;
	private static final int MAX_MAZE_DIMENSION = 20;
	private static final int NB_COLUMNS_FIELD = 10;
	private static final int DEFAULT_HEIGHT = 8;
	private static final int DEFAULT_WIDTH = 6;

	private static final String CONFIGURATION_TITLE = "Demonstrator configuration";
	/**
	 * Built from the same bounds the agent-number formatter enforces, so the label shows the
	 * accepted range.
	 */
	private static final String LABEL_AGENT_NUMBER = new StringBuilder("Number of agents ( ").append(EnvironmentDisplayer.NB_MIN_DISPLAY_MEMORY)
			.append(" to ").append(EnvironmentDisplayer.NB_MAX_DISPLAY_MEMORY).append(" ): ").toString();
	private static final String LABEL_AGENT_VISION_RANGE = "Agent vision range : ";
	/**
	 * The 1 to 20 in these labels repeats MIN_MAZE_DIMENSION and MAX_MAZE_DIMENSION; keep them in
	 * step if the constants change.
	 */
	private static final String LABEL_MAZE_HEIGHT = "Maze height ( 1 to 20 ) : ";
	private static final String LABEL_MAZE_WIDTH = "Maze width ( 1 to 20 ) : ";
	private static final String LABEL_ADD_BREAKING_WALL = "Additional breaking wall percentage : ";
	private static final String LABEL_MAZE_GENERATION_ALGORITHM = "Maze generation algorithm : ";
	private static final String LABEL_TRIGGER_MP_STRATEGY ="Frequency of meeting point computation : ";
	private static final String LABEL_MEETING_POINT_STRATEGY ="Meeting point fixing strategy : ";
	private static final String VALID_BUTTON_TEXT = "Launch demonstrator";

	private JFrame jFrame;

	private JFormattedTextField fieldAgentNumber;
	private JFormattedTextField fieldAgentVisionRange;
	private JFormattedTextField fieldMazeHeight;
	private JFormattedTextField fieldMazeWidth;
	private JFormattedTextField fieldWallBreakingPercentage;
	private JComboBox fieldMazeGenerationAlgorithm;
	private JComboBox fieldFendeVio;
	private JComboBox fieldFenleVan;

	private JButton validButton;

	/**
	 * Demonstrator of the current run; it is null until the first launch, and both the close
	 * handler and relaunch depend on that.
	 */
	private MultiAgentSystemDemonstrator demonstrator;
	/**
	 * Thread running the current demonstrator; launch and relaunch stop it and wait for it to end
	 * before starting a replacement.
	 */
	private Thread threadDemonstration;

	/**
	 * Kept as single instances so the display methods can remove them by identity before adding
	 * one back.
	 */
	private ActionListener launchDemonstrationListener = new LaunchDemonstrationListener();
	private ActionListener relaunchDemonstrationListener = new RelaunchDemonstrationListener();


	/**
	 * All fields and the button must exist before giveConfigurationPageRepresentation places them,
	 * which is why the init calls come first. The frame is built but not shown; callers must use a
	 * display method, and that method also attaches the button's listener.
	 */
	public ConfigurationPageDemonstrator(){
		initAgentFields();
		initMazeDimensionField();
		initAddtionalBreakingWallPercentageField();
		initMazeGenerationAlgorithmField();	
		initFendeVioFields();
		initFenleVanFields();
		validButton = new JButton(VALID_BUTTON_TEXT);

		// Creating window
		jFrame = new JFrame();

		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		jFrame.setTitle(CONFIGURATION_TITLE);
		jFrame.setSize((int)(screenDimension.getWidth()*REDUCTION_COEFF_WINDOWS_SIZE),(int)( screenDimension.getHeight()*REDUCTION_COEFF_WINDOWS_SIZE));	

		// Passing null centres the frame on the screen; this call follows setSize so the centring
		// uses the final size.
		jFrame.setLocationRelativeTo(null);
		jFrame.setContentPane(giveConfigurationPageRepresentation());
		// Closing is handled entirely by CancelAdapter, which hides or disposes the frame
		// depending on whether a demonstration exists.
		jFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		jFrame.addWindowListener(new CancelAdapter());
	}



	/**
	 * The agent count is bounded by the displayer's memory range and defaults to its maximum;
	 * vision range has only a lower bound of 1 and defaults to it. The Integer value class makes
	 * getValue return Integer, and the casts in launchDemonstration and createMultiAgentSystem
	 * depend on that.
	 */
	private void initAgentFields() {
		NumberFormat format = NumberFormat.getInstance();
		NumberFormatter formatter = new NumberFormatter(format);
		formatter.setValueClass(Integer.class);
		formatter.setMinimum(EnvironmentDisplayer.NB_MIN_DISPLAY_MEMORY);
		formatter.setMaximum(EnvironmentDisplayer.NB_MAX_DISPLAY_MEMORY);
		fieldAgentNumber = new JFormattedTextField(formatter);
		fieldAgentNumber.setColumns(NB_COLUMNS_FIELD);
		fieldAgentNumber.setValue(EnvironmentDisplayer.NB_MAX_DISPLAY_MEMORY);

		NumberFormatter formatter2 = new NumberFormatter(format);
		formatter2.setValueClass(Integer.class);
		formatter2.setMinimum(MIN_VISION_RANGE);
		fieldAgentVisionRange = new JFormattedTextField(formatter2);
		fieldAgentVisionRange.setColumns(NB_COLUMNS_FIELD);
		fieldAgentVisionRange.setValue(MIN_VISION_RANGE);
	}
	private void initMazeDimensionField() {
		NumberFormat format = NumberFormat.getInstance();
		NumberFormatter formatter = new NumberFormatter(format);
		formatter.setValueClass(Integer.class);
		formatter.setMinimum(MIN_MAZE_DIMENSION);
		formatter.setMaximum(MAX_MAZE_DIMENSION);
		fieldMazeHeight = new JFormattedTextField(formatter);
		fieldMazeHeight.setColumns(NB_COLUMNS_FIELD);
		fieldMazeHeight.setValue(DEFAULT_HEIGHT);

		// Width reuses the height formatter, so both dimensions share the 1 to 20 bounds.
		fieldMazeWidth = new JFormattedTextField(formatter);
		fieldMazeWidth.setColumns(NB_COLUMNS_FIELD);
		fieldMazeWidth.setValue(DEFAULT_WIDTH);
	}

	/**
	 * Percentage passed to MazeWallBreaker after generation, bounded 0 to 100.
	 */
	public void initAddtionalBreakingWallPercentageField(){
		NumberFormat format = NumberFormat.getInstance();
		NumberFormatter formatter = new NumberFormatter(format);
		formatter.setValueClass(Integer.class);
		formatter.setMinimum(0);
		formatter.setMaximum(100);
		fieldWallBreakingPercentage = new JFormattedTextField(formatter);
		fieldWallBreakingPercentage.setColumns(NB_COLUMNS_FIELD);
		// default value
		fieldWallBreakingPercentage.setValue(0);
	}

	/**
	 * The items are the enum constants themselves, so getSelectedItem can be cast back to
	 * GenerationAlgorithmAvailable; the first constant starts selected.
	 */
	private void initMazeGenerationAlgorithmField() {
		fieldMazeGenerationAlgorithm = new JComboBox();		
		for(GenerationAlgorithmAvailable availableGenerationAlgorithm: GenerationAlgorithmAvailable.values()){
			fieldMazeGenerationAlgorithm.addItem(availableGenerationAlgorithm);
		}
	}

	/**
	 * Same pattern as the algorithm box: the enum constants are the items and are cast back when
	 * the system is built.
	 */
	private void initFendeVioFields() {
		fieldFendeVio = new JComboBox();	
		for(TriggerMPAvailable availableStrategy : TriggerMPAvailable.values()){
			fieldFendeVio.addItem(availableStrategy);
		}
	}
	private void initFenleVanFields() {
		fieldFenleVan = new JComboBox();	
		for(FenleVanAvailable availableStrategy : FenleVanAvailable.values()){
			fieldFenleVan.addItem(availableStrategy);
		}
	}

	/**
	 * Stacks one row per setting vertically; each row is a two-cell grid pairing a label with its
	 * field, and the last row holds only the button.
	 */
	protected JPanel giveConfigurationPageRepresentation(){

		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));

		JLabel labelAgentNumber = new JLabel(LABEL_AGENT_NUMBER);
		JLabel labelAgentVisionRange = new JLabel(LABEL_AGENT_VISION_RANGE);
		JLabel labelHeightMaze = new JLabel(LABEL_MAZE_HEIGHT);
		JLabel labelWidthMaze = new JLabel(LABEL_MAZE_WIDTH);
		JLabel labelAddBreakingWallPercentage = new JLabel(LABEL_ADD_BREAKING_WALL);
		JLabel labelGenerationAlgorithm = new JLabel(LABEL_MAZE_GENERATION_ALGORITHM);
		JLabel labelFendeVio = new JLabel(LABEL_TRIGGER_MP_STRATEGY);
		JLabel labelFenleVan = new JLabel(LABEL_MEETING_POINT_STRATEGY);
		

		JPanel fieldPane = new JPanel(new GridLayout(1,2));
		fieldPane.add(labelAgentNumber); fieldPane.add(fieldAgentNumber);
		jPanel.add(fieldPane);
		fieldPane = new JPanel(new GridLayout(1,2));
		fieldPane.add(labelAgentVisionRange); fieldPane.add(fieldAgentVisionRange);
		jPanel.add(fieldPane);
		fieldPane = new JPanel(new GridLayout(1,2));
		fieldPane.add(labelHeightMaze); fieldPane.add(fieldMazeHeight);
		jPanel.add(fieldPane);
		fieldPane = new JPanel(new GridLayout(1,2));
		fieldPane.add(labelWidthMaze); fieldPane.add(fieldMazeWidth);
		jPanel.add(fieldPane);
		fieldPane = new JPanel(new GridLayout(1,2));
		fieldPane.add(labelAddBreakingWallPercentage); fieldPane.add(fieldWallBreakingPercentage);
		jPanel.add(fieldPane);
		fieldPane = new JPanel(new GridLayout(1,2));
		fieldPane.add(labelGenerationAlgorithm); fieldPane.add(fieldMazeGenerationAlgorithm);
		jPanel.add(fieldPane);
		fieldPane = new JPanel(new GridLayout(1,2));
		fieldPane.add(labelFendeVio); fieldPane.add(fieldFendeVio);
		jPanel.add(fieldPane);
		fieldPane = new JPanel(new GridLayout(1,2));
		fieldPane.add(labelFenleVan); fieldPane.add(fieldFenleVan);
		jPanel.add(fieldPane);
		fieldPane = new JPanel(new GridLayout(1,1));
		fieldPane.add(validButton);
		jPanel.add(fieldPane);



		return jPanel;
	}

	/**
	 * Re-enables everything the relaunch view disables. It then removes both listeners before
	 * adding launchDemonstrationListener, so exactly one listener is attached; without the
	 * removals, repeated calls would stack listeners and one click would launch several times.
	 */
	public void displayConfigurationNewDemonstration(){
		fieldAgentNumber.setEnabled(true);
		fieldMazeHeight.setEnabled(true);
		fieldMazeWidth.setEnabled(true);
		fieldWallBreakingPercentage.setEnabled(true);
		fieldMazeGenerationAlgorithm.setEnabled(true);

		validButton.removeActionListener(relaunchDemonstrationListener);
		validButton.removeActionListener(launchDemonstrationListener);
		validButton.addActionListener(launchDemonstrationListener);

		jFrame.setVisible(true);
	}

	/**
	 * Vision range and both strategy combos stay editable, because relaunch reads them again while
	 * keeping the maze.
	 */
	public void displayConfigurationRelaunchDemonstration(){
		// Disable fields that cannot change for the current maze
		fieldAgentNumber.setEnabled(false);
		fieldMazeHeight.setEnabled(false);
		fieldMazeWidth.setEnabled(false);
		fieldWallBreakingPercentage.setEnabled(false);
		fieldMazeGenerationAlgorithm.setEnabled(false);

		// Set relaunch listener
		validButton.removeActionListener(launchDemonstrationListener);
		// Removing the relaunch listener as well keeps a single copy when this view is shown
		// several times in a row.
		validButton.removeActionListener(relaunchDemonstrationListener);
		validButton.addActionListener(relaunchDemonstrationListener);

		// Show the window
		jFrame.setVisible(true);
	}



	/**
	 * Precondition: a launch has already run, because the maze is read from the current
	 * demonstrator's environment and demonstrator would otherwise be null. The same Maze object is
	 * reused, so walls broken earlier remain; only the agents, vision range and strategies are
	 * rebuilt from the fields.
	 */
	public void relaunchDemonstration() throws InterruptedException{
		Maze maze = (Maze)demonstrator.getMultiAgentSystem().getEnvironment().getGraph();
		MultiAgentSystem multiAgentSystem = createMultiAgentSystem(maze);
		// This local shadows the field; this.demonstrator below still names the old run until it
		// is reassigned after the old thread ends.
		MultiAgentSystemDemonstrator demonstrator = new MultiAgentSystemDemonstrator(this, multiAgentSystem);
		if(threadDemonstration != null){
			// Asks the old run to stop, then spins until its thread has ended, so two
			// demonstrations never run at once.
			this.demonstrator.stopDemonstration();
			// waiting for the full end of the thread local to the system demonstrator
			while(threadDemonstration.isAlive());
		}
		jFrame.setVisible(false);

		// The field is assigned only after the old thread is gone, so a close event or a later
		// relaunch sees the new run.
		threadDemonstration = new Thread(demonstrator);
		this.demonstrator = demonstrator;
		threadDemonstration.start();


		jFrame.setVisible(false);
	}

	/**
	 * Reads the dimensions and algorithm, generates a fresh maze, breaks the extra percentage of
	 * walls, builds the agents, then swaps the running demonstrator. The (Integer) casts rely on
	 * the Integer value class set on each formatter.
	 */
	public void launchDemonstration(){
		int mazeHeight = (Integer)fieldMazeHeight.getValue();
		int mazeWidth = (Integer)fieldMazeWidth.getValue();
		MazeGenerationAlgorithm mazeGenerationAlgorithm = ((GenerationAlgorithmAvailable)fieldMazeGenerationAlgorithm.getSelectedItem()).getGenerationAlgorithm();
		
		Maze maze = mazeGenerationAlgorithm.generateMaze(mazeHeight, mazeWidth);
		// The int cast unboxes the field's Integer value; walls are broken before any agent is
		// placed.
		MazeWallBreaker.breaksWallPercentage(maze, (int)fieldWallBreakingPercentage.getValue());
		
		MultiAgentSystem mas = createMultiAgentSystem(maze);
		
		MultiAgentSystemDemonstrator demonstrator = new MultiAgentSystemDemonstrator(this, mas);
		// Same stop-then-wait sequence as relaunch. The new system is fully built first, so an
		// exception thrown above leaves the previous run untouched.
		if(threadDemonstration != null){
			this.demonstrator.stopDemonstration();
			// waiting for the full end of the thread local to the system demonstrator
			while(threadDemonstration.isAlive());
		}
		jFrame.setVisible(false);

		threadDemonstration = new Thread(demonstrator);
		this.demonstrator = demonstrator;
		threadDemonstration.start();

	}

	/**
	 * Reads the agent count, vision range and both strategy combos, and pairs each agent with an
	 * integer derived from the maze size. With the default 8x6 maze and 4 agents, Eve gets
	 * 8*(6-1)=40, Charles 8-1=7, Bob 8*6-1=47 and Alice 0. A count outside 1 to 4 reaches only
	 * default and yields an empty map.
	 */
	public MultiAgentSystem createMultiAgentSystem(Maze maze){
		int nbAgents = (int)fieldAgentNumber.getValue();
		FendeVio fendeVio = ((TriggerMPAvailable)fieldFendeVio.getSelectedItem()).getStrategy();
		FenleVan fenleVan = ((FenleVanAvailable)fieldFenleVan.getSelectedItem()).getStrategy();
		
		Map<Agent, Integer> theAgents = new HashMap<>();
		
		// Cases fall through: each agent count also adds all agents of the lower counts
		switch(nbAgents){
		case 4 : 
			Agent a = new Agent("Eve", (int)fieldAgentVisionRange.getValue());
			a.setIconRepresentation(IconEnum.AGENT_EVE);
			// When the width is 1 this evaluates to 0, as does Charles's value when the height is
			// 1, the same value Alice gets.
			theAgents.put(a,maze.getHeight()*(maze.getWidth() - 1));
		case 3 : 
			a = new Agent("Charles", (int)fieldAgentVisionRange.getValue());
			a.setIconRepresentation(IconEnum.AGENT_CHARLES);
			theAgents.put(a,(maze.getHeight() - 1));
		case 2 :
			a = new Agent("Bob", (int)fieldAgentVisionRange.getValue());
			a.setIconRepresentation(IconEnum.AGENT_BOB);
			theAgents.put(a,(maze.getHeight()*maze.getWidth() - 1));
		case 1 : 
			a = new Agent("Alice", (int)fieldAgentVisionRange.getValue());
			a.setIconRepresentation(IconEnum.AGENT_ALICE);
			theAgents.put(a, 0);
		default : break;
		}
		// The agents and their integers go to the environment together; the two strategies go to
		// the MultiAgentSystem instead.
		Environment environment = new Environment(maze,theAgents);
		return new MultiAgentSystem(environment, fendeVio, fenleVan);
	}

	// listeners
	private class LaunchDemonstrationListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			launchDemonstration();	
		}	
	}

	private class RelaunchDemonstrationListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			// relaunchDemonstration declares InterruptedException; this handler prints it without
			// rethrowing.
			try {
				relaunchDemonstration();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}	
		}	
	}

	private class CancelAdapter extends WindowAdapter {


		/**
		 * Once any demonstration has started, closing only hides the window so a display method
		 * can show it again; before that, closing disposes it.
		 */
		@Override
		public void windowClosing(WindowEvent e) {
			// If we come back from the simulator
			if ( demonstrator != null){

				jFrame.setVisible(false);
			}
			else {
				jFrame.dispose();
			}
		}		
	}


	/**
	 * Builds the page and shows it in new-demonstration mode, which also attaches the launch
	 * listener.
	 */
	public static void main(String[] args) {
		ConfigurationPageDemonstrator confPage = new ConfigurationPageDemonstrator();
		confPage.displayConfigurationNewDemonstration();
	}

}
