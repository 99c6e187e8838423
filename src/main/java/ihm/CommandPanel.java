package ihm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class will represent a simple panel in order to control a simulation.
 */
public class CommandPanel {

	/** The multi agent system simulator. */
	protected MultiAgentSystemDemonstrator multiAgentSystemSimulator;

	/** The play pause button. */
	protected JButton playPauseButton;

	/** The step by step button. */
	protected JButton stepByStepButton;

	/** The waiting time slider. */
	protected JSlider speedSlider;

	/**
	 * Creates a panel linked to a simulation.
	 * 
	 * @param multiAgentSystemSimulator
	 *            the multi agent system simulator
	 */
	public CommandPanel(MultiAgentSystemDemonstrator multiAgentSystemSimulator) {
		this.multiAgentSystemSimulator = multiAgentSystemSimulator;
	}

	/**
	 * Gets the command panel representation.
	 *
	 * @return the command panel representation
	 */
	public JPanel getCommandPanelRepresentation() {
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.X_AXIS));

		try {
			playPauseButton = new JButton(
					new ImageIcon(ImageIO.read(getClass().getClassLoader().getResource("button_play.png"))));
			stepByStepButton = new JButton(
					new ImageIcon(ImageIO.read(getClass().getClassLoader().getResource("button_step.png"))));
		} catch (IOException e) {
			// NOT POSSIBLE
		}
		// One listener serves both buttons, so isPause and isStepByStep are the shared panel
		// state; it tells the buttons apart by identity.
		ActionListener action = new PlayPauseStepListener();
		playPauseButton.addActionListener(action);
		stepByStepButton.addActionListener(action);

		// The range is 200 to 2000, starting at 1200; with snapping, every value is a multiple of
		// 200.
		speedSlider = new JSlider(MultiAgentSystemDemonstrator.MIN_WAITING_TIME, MultiAgentSystemDemonstrator.MAX_WAITING_TIME,
				MultiAgentSystemDemonstrator.DEFAULT_WAITING_TIME);
		speedSlider.setMinorTickSpacing(200);
		speedSlider.setMajorTickSpacing(200);
		speedSlider.setPaintTicks(true);
		speedSlider.setPaintLabels(true);
		speedSlider.setSnapToTicks(true);
		speedSlider.addChangeListener(new TimeWaitingListener());

		jpanel.add(playPauseButton);
		jpanel.add(stepByStepButton);
		jpanel.add(speedSlider);
		return jpanel;
	}

	// //////////////////////////////////
	// Inner class
	// /////////////////////////////////

	/**
	 * This class is the action listener that handles the pause and the step by
	 * step buttons.
	 */
	private class PlayPauseStepListener implements ActionListener {

		/** Is the game in pause mode? */
		protected boolean isPause = true;

		/** Is the game in step by step mode? */
		protected boolean isStepByStep = false;

		/**
		 * Instantiates a new listener.
		 */
		public PlayPauseStepListener() {
			// NOTHING
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Only the two buttons register this listener, so the source is a JButton.
			JButton source = (JButton) e.getSource();
			if (source == playPauseButton) {
				if (isPause) {
					// Play leaves step mode before resuming, so the run is continuous.
					if (isStepByStep) {
						isStepByStep = false;
						multiAgentSystemSimulator.stepByStepMode(false);
					}
					isPause = false;
					try {
						// The icon shows what the next click does: pause while running, play while
						// paused.
						source.setIcon(new ImageIcon(
								ImageIO.read(getClass().getClassLoader().getResource("button_pause.png"))));
					} catch (IOException e1) {
						// NOT POSSIBLE
					}
					multiAgentSystemSimulator.resumeSimulation();
				} else {
					isPause = true;
					try {
						source.setIcon(new ImageIcon(
								ImageIO.read(getClass().getClassLoader().getResource("button_play.png"))));
					} catch (IOException e1) {
						// NOT POSSIBLE
					}

					multiAgentSystemSimulator.pauseSimulation();
				}
			} else {
				// Pas par pas
				if (!isStepByStep) {
					// The first step click enters step mode. From pause it resumes so steps can
					// run; while running it leaves the simulation resumed and only shows play and
					// sets isPause.
					isStepByStep = true;
					multiAgentSystemSimulator.stepByStepMode(true);
					if (isPause) {
						multiAgentSystemSimulator.resumeSimulation();
					} else {
						try {
							playPauseButton.setIcon(new ImageIcon(
									ImageIO.read(getClass().getClassLoader().getResource("button_play.png"))));
						} catch (IOException e1) {
							// NOT POSSIBLE
						}
						isPause = true;
					}
				} else {
					// Once in step mode, each further click advances one step.
					multiAgentSystemSimulator.nextStep();
				}
			}
		}

	}

	/**
	 * This class is the listener for a change of value for the waiting time.
	 */
	private class TimeWaitingListener implements ChangeListener {

		@Override
		public void stateChanged(ChangeEvent e) {
			// This is called on every change, including while dragging.
			multiAgentSystemSimulator.setWaitingTime(((JSlider) e.getSource()).getValue());
		}

	}

}
