/*
 * Runs agents in small mazes: a full meeting in a generated maze, one agent's perception,
 * preferences and single steps, the triggers that start a meeting-point search, and the strategies
 * that choose that point. Mazes are numbered row by row, and a wall is added by setting weight 0
 * in both directions.
 */
package mas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import agent.Agent;
import environment.Environment;
import environment.Maze;
import fendeVio.TriggerDetour;
import fendeVio.TriggerNope;
import fendeVio.TriggerPeriodic;
import fenleVan.LeximinStrategy;
import fenleVan.NegotiationStrategy;
import fenleVan.RandomStrategy;
import generationAlgorithm.PrimAlgorithm;
import jeu.Probleme;
import jeu.agents.prefs.PreferencesLargesImpl;

/**
 * Agents, triggers and meeting-point strategies of the multi-agent system (Swing frames: run under Xvfb).
 */
public class MultiAgentSystemTest {

	/**
	 * bob may be null for single-agent tests; its position is then ignored.
	 */
	private static Map<Agent, Integer> agents(Agent alice, int alicePosition, Agent bob, int bobPosition) {
		Map<Agent, Integer> theAgents = new HashMap<>();
		theAgents.put(alice, alicePosition);
		if (bob != null) {
			theAgents.put(bob, bobPosition);
		}
		return theAgents;
	}

	@Test
	public void twoAgentsMeetInAPrimMaze() {
		Agent alice = new Agent("Alice", 1);
		Agent bob = new Agent("Bob", 2);
		Environment environment = new Environment(new PrimAlgorithm().generateMaze(8, 6), agents(alice, 0, bob, 47));
		MultiAgentSystem mas = new MultiAgentSystem(environment, new TriggerPeriodic(1), new NegotiationStrategy());
		// Launching runs the system to its end, after which both agents stand on the meeting
		// point.
		mas.launchMultiAgentSystem();
		assertTrue(mas.getNbTurns() > 0);
		assertEquals(mas.getCurrentMeetingPoint(), (int) environment.getAgents().get(alice));
		assertEquals(mas.getCurrentMeetingPoint(), (int) environment.getAgents().get(bob));
	}

	@Test
	public void agentPerceivesPrefersNearNodesAndMoves() {
		Maze maze = Maze.noWallMaze(2, 2);
		maze.setAnEdgeWeight(0, 1, 0);
		maze.setAnEdgeWeight(1, 0, 0);
		Agent alice = new Agent("Alice", 1);
		Environment environment = new Environment(maze, agents(alice, 0, null, 0));
		// Before perceiving, the memory has 0 and 1 joined; perceiving at node 0 records the wall,
		// and 0 is then no longer a successor of 1.
		assertTrue(alice.getMemory().getGraph().isDirectSuccessor(0, 1));
		alice.perceives();
		assertFalse(alice.getMemory().getGraph().isDirectSuccessor(1, 0));

		MultiAgentSystem mas = new MultiAgentSystem(environment, new TriggerNope(), new RandomStrategy());
		Probleme pb = new Probleme(mas.getAlternatives());
		PreferencesLargesImpl pref = alice.givePreferenceGraph(pb);
		// Distances from 0 through the wall: 0, then 2, then 3, then 1
		assertTrue(pref.estSuperieurStricte(pb.getAlt("node 2"), pb.getAlt("node 1")));
		assertTrue(pref.estSuperieurStricte(pb.getAlt("node 0"), pb.getAlt("node 3")));

		alice.setCurrentDestination(1);
		alice.searchesShortestPath();
		// Going round the wall gives path 0, 2, 3, 1; one move takes a single step, to 2, which
		// becomes explored while 3 does not.
		assertEquals(List.of(0, 2, 3, 1), alice.getShortestPath());
		alice.moveTo();
		assertEquals(2, (int) environment.getAgents().get(alice));
		assertTrue(alice.isExploredNodes(2));
		assertFalse(alice.isExploredNodes(3));
		assertFalse(alice.isAtDestination());
	}

	@Test
	public void triggersOfTheMeetingPointResearch() {
		TriggerPeriodic everyTwoSteps = new TriggerPeriodic(2);
		// A period of 2 answers false then true on alternate calls, starting with false; no
		// environment is read here, so null is passed.
		assertFalse(everyTwoSteps.haveMeetingPointResearch(null));
		assertTrue(everyTwoSteps.haveMeetingPointResearch(null));
		assertFalse(everyTwoSteps.haveMeetingPointResearch(null));
		assertTrue(everyTwoSteps.haveMeetingPointResearch(null));
		assertFalse(new TriggerNope().haveMeetingPointResearch(null));

		// The agent plans toward 2, takes one step and perceives again; only in the walled case
		// does the new view lengthen its path.
		for (boolean wall : new boolean[] { false, true }) {
			Maze maze = Maze.noWallMaze(3, 2);
			if (wall) {
				maze.setAnEdgeWeight(1, 2, 0);
				maze.setAnEdgeWeight(2, 1, 0);
			}
			Agent alice = new Agent("Alice", 1);
			Environment environment = new Environment(maze, agents(alice, 0, null, 0));
			alice.perceives();
			alice.setCurrentDestination(2);
			alice.searchesShortestPath();
			alice.moveTo();
			alice.perceives();
			// The wall seen from node 1 makes the path to 2 longer: a detour
			assertEquals(wall, TriggerDetour.TRIGGER_DETOUR.haveMeetingPointResearch(environment));
		}
	}

	@Test
	public void meetingPointStrategies() {
		Agent alice = new Agent("Alice", 1);
		Agent bob = new Agent("Bob", 1);
		Environment environment = new Environment(Maze.noWallMaze(5, 1), agents(alice, 0, bob, 4));
		MultiAgentSystem mas = new MultiAgentSystem(environment, new TriggerNope(), new NegotiationStrategy());
		// With Alice at 0 and Bob at 4 on a line of five nodes, both negotiation and leximin
		// choose the middle node 2, the negotiation taking three turns.
		mas.agentsPerceive();

		NegotiationStrategy negotiation = new NegotiationStrategy();
		assertEquals(2, negotiation.findMeetingPoint(mas));
		assertEquals(3, negotiation.traceMeetingPoint().nbTours());
		assertEquals(2, new LeximinStrategy().findMeetingPoint(mas));
		// With no meeting point yet, node 0 is kept when it is the best one
		Environment corner = new Environment(Maze.noWallMaze(3, 1), agents(new Agent("Alice", 1), 0, new Agent("Bob", 1), 0));
		assertEquals(0, new LeximinStrategy().findMeetingPoint(new MultiAgentSystem(corner, new TriggerNope(), new LeximinStrategy())));
		// A random point only has to be a node of the five-node line.
		int randomNode = new RandomStrategy().findMeetingPoint(mas);
		assertTrue(randomNode >= 0 && randomNode < 5);
	}
}
