package mas;

import agent.Agent;

import environment.Environment;
import environment.Graph;
import environment.Maze;

import generationAlgorithm.PrimAlgorithm;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jeu.Historique;

import fenleVan.FenleVan;
import fenleVan.NegotiationStrategy;

import fendeVio.FendeVio;
import fendeVio.TriggerPeriodic;

import util.AlternativeUtil;

/**
 * Runs turns of perceive, negotiate, path search and move until every agent is at its destination.
 */
public class MultiAgentSystem {

	/**
	 * The environment.
	 */
	protected Environment theEnvironment;

	/**
	 * The theoretical memory of agents.
	 */
	protected Graph theInitialMemory;

	/**
	 * The meetingPointTrigger of the multi-agent system.
	 */
	protected FendeVio fendeVio;

	/**
	 * The meeting point strategy of the multi-agent system.
	 */
	protected FenleVan fenleVan;

	/**
	 * The alternatives name of the multi-agent system.
	 */
	protected Set<String> theAlternatives;

	/**
	 * Indicating if the meeting point has been changed
	 */
	protected boolean meetingPointChanged;

	/**
	 * The meeting point of the agent system.
	 */
	protected int meetingPoint; // if meetingPoint == -1 means that it isn't decided yet

	/**
	 * The number of turn done.
	 */
	protected int nbTurns;

	/**
	 * The number of agents.
	 */
	protected int nbAgents;

	/**
	 * Constructor of the MultiAgentSystem with the environment.
	 * 
	 * @param environment the environment
	 * @param fendeVio the meeting point trigger strategy
	 * @param fenleVan the meeting point strategy
	 */
	public MultiAgentSystem(Environment environment, FendeVio fendeVio,
			FenleVan fenleVan) {
		theEnvironment = environment;
		theInitialMemory = theEnvironment.giveInitialMemory();
		this.fendeVio = fendeVio;
		this.fenleVan = fenleVan;
		theAlternatives = new HashSet<String>();
		// One alternative name per graph node, for indices 0 to order - 1.
		for (int node = 0; node < environment.getGraph().getOrder(); node++) {
			theAlternatives.add(AlternativeUtil.nodeToAlternativeName(node));
		}
		// -1 matches no node index, so any node the first negotiation picks sets
		// meetingPointChanged.
		meetingPoint = -1;
		nbTurns = 0;
		// Fixed at construction; agents added to the environment later are not counted.
		nbAgents = this.getEnvironment().getAgents().size();
	}

	/**
	 * Get the number of turn done.
	 * 
	 * @return the number of turn done
	 */
	public int getNbTurns() {
		return nbTurns;
	}

	/**
	 * Get the number of agents.
	 * 
	 * @return the number of agents
	 */
	public int getNbAgents() {
		return nbAgents;
	}

	/**
	 * Get the current environment of the multi-agent system.
	 * 
	 * @return the current environment of the multi-agent system
	 */
	public Environment getEnvironment() {
		return theEnvironment;
	}

	/**
	 * Get the initial memory of the multi-agent system.
	 * 
	 * @return the initial memory of the multi-agent system
	 */
	public Graph getInitialMemory() {
		return theInitialMemory;
	}

	/**
	 * Get the alternatives of the multi-agent system.
	 * 
	 * @return the alternatives of the multi-agent system
	 */
	public Set<String> getAlternatives() {
		return theAlternatives;
	}
	
	/**
	 * Get the current meeting point.
	 * 
	 * @return the meetingPoint; -1 if it isn't defined yet
	 */
	public int getCurrentMeetingPoint() {
		return meetingPoint;
	}

	/**
	 * Make all agents perceive their environment.
	 */
	public void agentsPerceive() {
		for (Agent agent : theEnvironment.getAgents().keySet()) {
			agent.perceives();
		}
	}

	/**
	 * Make the agents to find a meeting point; Called only if it's time to do.
	 * 
	 * @return trace the negotiation process
	 */
	public Historique agentsNegotiate() {
		// The first turn always negotiates whatever the trigger says; null means no negotiation
		// happened this turn.
		if ((nbTurns == 0) || (fendeVio.haveMeetingPointResearch(theEnvironment))) {
			int newMeetingPoint = fenleVan.findMeetingPoint(this);
			// meetingPointChanged is only updated here, so it keeps its value over turns without
			// negotiation.
			meetingPointChanged = (newMeetingPoint != meetingPoint);
			meetingPoint = newMeetingPoint;
			return fenleVan.traceMeetingPoint();
		} else {
			return null;
		}
	}

	/**
	 * Make all agents find a shortest path to their current destination.
	 */
	public void agentsSearchShortestPath() {
		// After a change, every following turn resets destinations to the same point until the
		// next negotiation.
		if (meetingPointChanged) {
			for (Agent agent : theEnvironment.getAgents().keySet()) {
				agent.setCurrentDestination(meetingPoint);
			}
		}
		for (Agent agent : theEnvironment.getAgents().keySet()) {
			agent.searchesShortestPath();
		}
	}

	/**
	 * Make all agents moves to their next position.
	 */
	public void agentsMove() {
		for (Agent agent : theEnvironment.getAgents().keySet()) {
			agent.moveTo();
		}
		// Counted after moving, so nbTurns == 0 in agentsNegotiate means no full turn has run yet.
		nbTurns++;
	}

	/**
	 * The multi-agent system turn, with all the agents actions.
	 */
	protected void multiAgentSystemTurn() {
		// Negotiation must come before path search so new destinations are set before paths are
		// computed.
		agentsPerceive();
		// The negotiation trace is discarded here.
		agentsNegotiate();
		agentsSearchShortestPath();
		agentsMove();
	}

	/**
	 * Indicates if the multi-agent system is terminated.
	 * 
	 * @return true if all agents are on the destination positions
	 */
	public boolean isMultiAgentSystemTerminated() {
		// With no agents this is true at once, and the launch runs zero turns.
		for (Agent agent : theEnvironment.getAgents().keySet()) {
			if (!agent.isAtDestination()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Launch the multi-agent system, until all agents are on the destination positions.
	 */
	public void launchMultiAgentSystem() {
		// No turn limit; the loop ends only once all agents report being at their destination.
		while (!isMultiAgentSystemTerminated()) {
			multiAgentSystemTurn();
		}
	}

	//method to test

	public static void main(String args[]) {
		System.out.println("Initialization");
		int mazeHeight = 8;
		int mazeWidth = 6;
		Agent agent1 = new Agent("Alice", 1);
		Agent agent2 = new Agent("Bob", 2);
		System.out.println("Agents created");

		Map<Agent, Integer> theAgents = new HashMap<Agent, Integer>();
		theAgents.put(agent1, 0);
		// The second agent starts at the last node index, 8 * 6 - 1 = 47.
		theAgents.put(agent2, mazeHeight * mazeWidth - 1);
		System.out.println("Agents position set");

		Maze randomMaze = new PrimAlgorithm().generateMaze(mazeHeight, mazeWidth);
		Environment environment = new Environment(randomMaze, theAgents);
		System.out.println("Environment created");

		MultiAgentSystem multiAgentSystem = new MultiAgentSystem(environment, new TriggerPeriodic(1), new NegotiationStrategy());
		System.out.println("Multi-agent system launch");
		multiAgentSystem.launchMultiAgentSystem();
		System.out.println("Multi-agent system terminated in " + multiAgentSystem.getNbTurns() + " turns");
	}
}
