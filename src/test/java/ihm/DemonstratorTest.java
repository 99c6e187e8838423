/*
 * Drives the demonstrator's Swing pages from the test thread: private fields are read by
 * reflection, buttons and checkboxes are found by walking the component tree and clicked by their
 * text, and agent positions are keyed by name. Tests build a multi-agent system on an 8 by 6 Prim
 * maze, then check start nodes, a full threaded run, that refresh waits for the event thread, the
 * memory-view filters, and relaunching versus starting afresh.
 */
package ihm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.Test;

import agent.Agent;
import displayer.MemoryViewFactory;
import displayer.NodeView;
import environment.Maze;
import generationAlgorithm.PrimAlgorithm;
import mas.MultiAgentSystem;

/**
 * The demonstrator as ConfigurationPageDemonstrator joins it (Swing frames: run under Xvfb).
 */
public class DemonstratorTest {

	/**
	 * Reads a field declared on the object's own class, not a superclass, bypassing private
	 * access; a wrong name throws NoSuchFieldException.
	 */
	private static Object field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	/**
	 * Depth-first walk that adds matches to found in tree order and recurses into every container,
	 * matches included, so a button inside a matching panel is also reached.
	 */
	private static <T extends Component> List<T> find(Container container, Class<T> type, List<T> found) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				find((Container) component, type, found);
			}
		}
		return found;
	}

	/**
	 * Clicks the first button in tree order whose text equals text; a missing button fails the
	 * test rather than passing silently.
	 */
	private static void click(Container container, String text) {
		for (AbstractButton button : find(container, AbstractButton.class, new ArrayList<>())) {
			if (text.equals(button.getText())) {
				button.doClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * Keying by name lets the expected maps be written as literals.
	 */
	private static Map<String, Integer> positions(MultiAgentSystem mas) {
		Map<String, Integer> positions = new HashMap<>();
		for (Map.Entry<Agent, Integer> entry : mas.getEnvironment().getAgents().entrySet()) {
			positions.put(entry.getKey().getName(), entry.getValue());
		}
		return positions;
	}

	/** The backgrounds and texts of a memory view, node by node */
	private static String drawing(MemoryViewFactory factory, Agent agent) {
		// Concatenating each node's background colour and label texts makes any visible change
		// from a filter show up as a different string.
		StringBuilder drawing = new StringBuilder();
		for (NodeView node : factory.buildMemoryView(agent).getNodeViews()) {
			drawing.append(node.getNodeViewRepresentation().getBackground());
			for (JLabel label : find(node.getNodeViewRepresentation(), JLabel.class, new ArrayList<>())) {
				drawing.append(label.getText());
			}
		}
		return drawing.toString();
	}

	@Test
	public void configurationPutsTheAgentsOnTheirStartNodes() throws Exception {
		ConfigurationPageDemonstrator page = new ConfigurationPageDemonstrator();
		Maze maze = new PrimAlgorithm().generateMaze(8, 6);
		// Four agents start in the corners of the 48-node maze with rows of eight: 0 and 7 on the
		// top row, 40 and 47 on the bottom; with the agent number set to 2, only Alice and Bob are
		// placed.
		assertEquals(Map.of("Alice", 0, "Bob", 47, "Charles", 7, "Eve", 40), positions(page.createMultiAgentSystem(maze)));
		((JFormattedTextField) field(page, "fieldAgentNumber")).setValue(2);
		MultiAgentSystem mas = page.createMultiAgentSystem(maze);
		assertEquals(Map.of("Alice", 0, "Bob", 47), positions(mas));
		assertSame(maze, mas.getEnvironment().getGraph());
	}

	@Test
	public void demonstrationRunsUntilEveryAgentIsOnTheMeetingPoint() throws Exception {
		ConfigurationPageDemonstrator page = new ConfigurationPageDemonstrator();
		MultiAgentSystem mas = page.createMultiAgentSystem(new PrimAlgorithm().generateMaze(8, 6));
		MultiAgentSystemDemonstrator demonstrator = new MultiAgentSystemDemonstrator(page, mas);
		CommandPanel commands = new CommandPanel(demonstrator);
		commands.getCommandPanelRepresentation();
		JPanel controls = new ControlPanelFilter(demonstrator).getControlPanelRepresentation();
		click(controls, ControlPanelFilter.FILTER_NEGOTIATION_DEMONSTRATOR);
		// Moving the negotiation slider to its minimum sets the negotiation demonstrator's waiting
		// time, which is then dropped to 1 to keep the run short.
		find(controls, JSlider.class, new ArrayList<>()).get(0).setValue(NegotiationDemonstrator.MIN_WAITING_TIME);
		assertEquals(NegotiationDemonstrator.MIN_WAITING_TIME, demonstrator.getNegotiationDemonstrator().waitingTime);
		demonstrator.getNegotiationDemonstrator().setWaitingTime(1);
		Thread thread = new Thread(demonstrator);
		thread.start();
		// Step by step from the pause, one more step, then play
		commands.stepByStepButton.doClick();
		commands.stepByStepButton.doClick();
		commands.speedSlider.setValue(MultiAgentSystemDemonstrator.MIN_WAITING_TIME);
		assertEquals(MultiAgentSystemDemonstrator.MIN_WAITING_TIME, demonstrator.waitingTime);
		demonstrator.setWaitingTime(1);
		commands.playPauseButton.doClick();
		// The join is capped at two minutes, so a run that never ends fails on isAlive instead of
		// hanging the build.
		thread.join(120000);
		assertFalse(thread.isAlive());
		assertTrue(mas.isMultiAgentSystemTerminated());
		for (int position : positions(mas).values()) {
			// Termination means every agent stands on the current meeting point.
			assertEquals(mas.getCurrentMeetingPoint(), position);
		}
		demonstrator.stopDemonstration();
	}

	@Test
	public void theMainPageIsRefreshedOnTheEventThread() throws Exception {
		ConfigurationPageDemonstrator page = new ConfigurationPageDemonstrator();
		MultiAgentSystemDemonstrator demonstrator = new MultiAgentSystemDemonstrator(page,
				page.createMultiAgentSystem(new PrimAlgorithm().generateMaze(8, 6)));
		MainPageDemonstrator mainPage = demonstrator.mainPageDemonstrator;
		JPanel shown = mainPage.multiAgentSystemDemonstratorRepresentation;
		// While the event thread is busy, the demonstrator thread changes nothing on screen
		CountDownLatch busy = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		// busy shows the event thread has entered this task, and release keeps it blocked there,
		// so anything refresh posts to the event queue must wait behind it.
		SwingUtilities.invokeLater(() -> {
			busy.countDown();
			try {
				release.await();
			} catch (InterruptedException e) {
				// ends the wait
			}
		});
		busy.await();
		demonstrator.refreshDemonstrator();
		// The old panel is still at index 2 while the event thread is blocked, so
		// refreshDemonstrator did not swap it on the calling thread.
		assertSame(shown, mainPage.mainPageRepresentation.getComponent(2));
		release.countDown();
		// invokeAndWait with an empty task returns only after every event queued before it has
		// run, including the refresh.
		SwingUtilities.invokeAndWait(() -> { });
		assertSame(mainPage.multiAgentSystemDemonstratorRepresentation, mainPage.mainPageRepresentation.getComponent(2));
	}

	@Test
	public void everyFilterChangesTheMemoryView() throws Exception {
		ConfigurationPageDemonstrator page = new ConfigurationPageDemonstrator();
		MultiAgentSystem mas = page.createMultiAgentSystem(new PrimAlgorithm().generateMaze(8, 6));
		MultiAgentSystemDemonstrator demonstrator = new MultiAgentSystemDemonstrator(page, mas);
		// One full cycle followed by a second perception and path search gives the memory view
		// content for the filters to act on.
		mas.agentsPerceive();
		mas.agentsNegotiate();
		mas.agentsSearchShortestPath();
		mas.agentsMove();
		mas.agentsPerceive();
		mas.agentsSearchShortestPath();
		MemoryViewFactory factory = mas.getEnvironment().getEnvironmentDisplayer().getMemoryViewFactory();
		Agent agent = mas.getEnvironment().getAgents().keySet().iterator().next();
		JPanel panel = new ControlPanelFilter(demonstrator).getControlPanelRepresentation();
		List<JCheckBox> filters = find(panel, JCheckBox.class, new ArrayList<>());
		assertEquals(5, filters.size());
		// Only the first four of the five checkboxes are toggled; each must change the drawing,
		// and a second click must restore it exactly.
		for (JCheckBox filter : filters.subList(0, 4)) {
			String plain = drawing(factory, agent);
			filter.doClick();
			assertNotEquals(filter.getText(), plain, drawing(factory, agent));
			filter.doClick();
			assertEquals(filter.getText(), plain, drawing(factory, agent));
		}
	}

	@Test
	public void newAndRelaunchedDemonstrations() throws Exception {
		ConfigurationPageDemonstrator page = new ConfigurationPageDemonstrator();
		page.displayConfigurationNewDemonstration();
		JComponent validButton = (JComponent) field(page, "validButton");
		((AbstractButton) validButton).doClick();
		MultiAgentSystemDemonstrator first = (MultiAgentSystemDemonstrator) field(page, "demonstrator");
		Maze maze = (Maze) first.getMultiAgentSystem().getEnvironment().getGraph();

		JPanel controls = new ControlPanelFilter(first).getControlPanelRepresentation();
		click(controls, ControlPanelFilter.RELAUNCH_DEMONSTRATION);
		// Relaunching locks the agent number and, once validated, builds a new demonstrator on the
		// same maze with the same start nodes.
		assertFalse(((JFormattedTextField) field(page, "fieldAgentNumber")).isEnabled());
		((AbstractButton) validButton).doClick();
		MultiAgentSystemDemonstrator relaunched = (MultiAgentSystemDemonstrator) field(page, "demonstrator");
		assertNotSame(first, relaunched);
		assertSame(maze, relaunched.getMultiAgentSystem().getEnvironment().getGraph());
		assertEquals(Map.of("Alice", 0, "Bob", 47, "Charles", 7, "Eve", 40), positions(relaunched.getMultiAgentSystem()));

		click(controls, ControlPanelFilter.START_DEMONSTRATION);
		// Starting anew unlocks the agent number, and validating builds a different maze.
		assertTrue(((JFormattedTextField) field(page, "fieldAgentNumber")).isEnabled());
		((AbstractButton) validButton).doClick();
		MultiAgentSystemDemonstrator second = (MultiAgentSystemDemonstrator) field(page, "demonstrator");
		assertNotSame(maze, second.getMultiAgentSystem().getEnvironment().getGraph());
		second.stopDemonstration();
	}
}
