package environment;

import agent.Agent;

import displayer.DefaultMemoryViewFactory;
import displayer.EnvironmentDisplayer;
import displayer.EnvironmentView;

import element.Edge;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import renleTix.ShortestPathSearch;

/**
 * A class to represent a environment in which an agent can go. An environment take a graph of the environment
 * and a {@link Map} of agents to keep in it.
 * <p>
 * This class have also a {@link ShortestPathSearch} instance, given by {@link #theGraph}, to compute
 * shortest paths in {@link #theGraph}.
 */
public class Environment {

	/**
	 * The graph that represent the environment of the agent
	 */
	protected Graph theGraph;
	
	/**
	 * A {@link Map} of agents that goes in the environment
	 */
	protected Map<Agent, Integer> theAgents;
	
	/**
	 * The {@link ShortestPathSearch} used to search shortest paths in {@link #theGraph}
	 */
	protected ShortestPathSearch shortestPathSearchStrategy;
	
	/**
	 * The {@link EnvironmentDisplayer} used to display this environment
	 */
	protected EnvironmentDisplayer theEnvironmentDisplayer;
	
	public Environment(Graph graph, Map<Agent, Integer> theAgents) {
		this.theGraph = graph;
		this.theAgents = theAgents;
		// A plain Graph returns null here. Only a graph subclass that supplies a strategy, such as
		// Maze, lets the three search methods below run.
		this.shortestPathSearchStrategy = theGraph.getShortestPathSearchStrategy();
		this.theEnvironmentDisplayer = new EnvironmentDisplayer(new DefaultMemoryViewFactory());
		for (Agent agent : this.theAgents.keySet()) {
			agent.setEnvironment(this);
		}
	}
	
	public Environment(Graph graph, Environment initialEnvironment) {
		this.theGraph = graph;
		// Shares the agent map and displayer of initialEnvironment by reference. Unlike the other
		// constructor, it does not point the agents at this environment.
		this.theAgents = initialEnvironment.getAgents();
		// For a Maze this is a new BreadthFirstSearch, so searches run on initialEnvironment are
		// not carried over.
		this.shortestPathSearchStrategy = graph.getShortestPathSearchStrategy();
		this.theEnvironmentDisplayer = initialEnvironment.getEnvironmentDisplayer();
	}
	
	/**
	 * Return the graph of this environment
	 * @return {@link #theGraph}
	 */
	public Graph getGraph() {
		return theGraph;
	}
	
	/**
	 * Return the environment size, the order of {@link #theGraph}
	 * @return the order of {@link #theGraph}
	 */
	public int getEnvironmentSize() {
		return theGraph.getOrder();
	}
	
	/**
	 * Return the {@link Map} of agents that goes in this environment
	 * @return {@link #theAgents}
	 */
	public Map<Agent, Integer> getAgents() {
		return theAgents;
	}
	
	/**
	 * Return the {@link EnvironmentDisplayer} of this Environment, set using
	 * {@link #setEnvironmentDisplayer(EnvironmentDisplayer)}, by default one using a {@link DefaultMemoryViewFactory}
	 * @return {@link #theEnvironmentDisplayer}
	 */
	public EnvironmentDisplayer getEnvironmentDisplayer() {
		return theEnvironmentDisplayer;
	}
	
	/**
	 * Set the {@link EnvironmentDisplayer} to a specific {@link EnvironmentDisplayer} for
	 * the Environment an all the agent
	 * @param environmentDisplayer
	 */
	public void setEntireEnvironmentDisplayer(EnvironmentDisplayer environmentDisplayer) {
		setEnvironmentDisplayer(environmentDisplayer);
		for (Agent agent : theAgents.keySet()) {
			// Goes through each agent's own environment, which after the copying constructor can
			// be a different object from this one.
			agent.getEnvironment().setEnvironmentDisplayer(environmentDisplayer);
		}
	}
	
	/**
	 * Set the theEnvironmentDisplayer to a specific {@link EnvironmentDisplayer}
	 * @param environmentDisplayer
	 */
	public void setEnvironmentDisplayer(EnvironmentDisplayer environmentDisplayer) {
		this.theEnvironmentDisplayer = environmentDisplayer;

	}
	
	/**
	 * Provide the initial memory, the topology of {@link #theGraph}
	 * @return the topology of {@link #theGraph}
	 */
	public Graph giveInitialMemory() {
		// Returns a new graph with every possible edge present, not this graph. A Graph gives a
		// complete graph of maximum weights; a Maze gives a wall-free maze.
		return theGraph.giveGraphTopology();
	}
	
	/**
	 * Return the {@link EnvironmentDisplayer} representation of this environment using the method
	 * {@link EnvironmentDisplayer#getEnvironmentViewRepresentation(Environment)}
	 * @return the {@link EnvironmentDisplayer} representation of this environment
	 */
	public EnvironmentView giveRepresentation() {
		return theEnvironmentDisplayer.getEnvironmentViewRepresentation(this);
	}
	
	/**
	 * Display the Environment using the {@link #theEnvironmentDisplayer} and the
	 * {@link EnvironmentDisplayer#displayEnvironment(Environment)} method
	 */
	public void displayEnvironment() {
		theEnvironmentDisplayer.displayEnvironment(this);
	}
	
	@Override
	public String toString() {
		return new StringBuilder("Environment : ").append(getGraph().toString()).append(" with ")
				.append(getAgents().size()).append(" agents").toString();
	}
	
	/**
	 * Return the set of edges of the environment graph near a specified position, in a defined vision range,
	 * using the {@link #theGraph} method giveNearEdges
	 * @param initialNode
	 * @param visionField
	 * @return the set of {@link Edge} in the range
	 */
	public Set<Edge> givePerceivedEdges(int initialNode, int visionField) {
		// The Graph and Maze versions differ: a Maze reports only the walls around the position.
		return theGraph.giveNearEdges(initialNode, visionField);
	}
	
	/**
	 * Update the {@link #theGraph} using the {@link Graph#updateGraphEdges(Set)} method
	 * @param edgesSet
	 */
	public void updateGraphEdges(Set<Edge> edgesSet) {
		// Overwrites only the given edges; a Maze also writes each edge's reverse direction.
		theGraph.updateGraphEdges(edgesSet);
	}
	
	/**
	 * Run the {@link #shortestPathSearchStrategy} on {@link #theGraph} from an inital position
	 * @param initialNodeNumber
	 */
	public void shortestPathSearch(int initialNodeNumber) {
		// Results are read back from this same strategy instance through giveShortestPath and
		// iteratorSearchPreference.
		shortestPathSearchStrategy.shortestPathSearch(theGraph, initialNodeNumber);
	}
	
	/**
	 * Return the {@link #shortestPathSearchStrategy} iterator of preference
	 * @return the {@link #shortestPathSearchStrategy} iterator
	 */
	public Iterator<TreeSet<Integer>> iteratorSearchPreference() {
		return shortestPathSearchStrategy.iterator();
	}
	
	/**
	 * Return the the shortest path of the {@link #shortestPathSearchStrategy}
	 * @param nodeNumber
	 * @return the shortest path to the given node
	 */
	public List<Integer> giveShortestPath(int nodeNumber) {
		return shortestPathSearchStrategy.giveShortestPath(nodeNumber);
	}
	
}
