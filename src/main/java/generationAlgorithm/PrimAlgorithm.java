package generationAlgorithm;

import dataStructure.FrontierNodesStructure;

import environment.Maze;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * This class implements Prim algorithm for a maze generation.
 */
public class PrimAlgorithm implements MazeGenerationAlgorithm {

	/** The random number generator. */
	private static final Random rand = new Random();

	/** The maze. */
	private Maze maze;

	/** The initial node. */
	private int initialNode;

	/** The data structure of the frontier nodes. */
	private FrontierNodesStructure frontierNodesStructure;

	@Override
	public Maze generateMaze(int height, int width) {
		maze = new Maze(height, width);
		int order = height * width;
		// The start cell is in [0, height * width).
		initialNode = rand.nextInt(order);
		frontierNodesStructure = new FrontierNodesStructure(order, initialNode);
		primAlgorithm();
		return maze;
	}

	/**
	 * Main algorithm to create the maze.
	 */
	protected void primAlgorithm() {
		frontierNodesStructure.addFontierNodes(maze.getPossibleDirectSuccessors(initialNode));
		int currentNode;
		List<Integer> frontierNodes;
		List<Integer> inNeighbors;
		int chosenNode;
		while (frontierNodesStructure.haveFrontierNodes()) {
			currentNode = frontierNodesStructure.giveRandomFrontierNodes();
			frontierNodes = maze.getPossibleDirectSuccessors(currentNode);
			frontierNodesStructure.addFontierNodes(frontierNodes);
			inNeighbors = getInNeighbors(frontierNodes);
			// nextInt throws on an empty list, so a drawn frontier cell needs an IN neighbour;
			// cells enter the frontier only as neighbours of the start cell or of a drawn cell.
			int randNumber = rand.nextInt(inNeighbors.size());
			chosenNode = inNeighbors.get(randNumber);
			// Linking each drawn cell to exactly one IN neighbour adds one passage per cell, so no
			// loops form.
			maze.setAnEdgeWeight(currentNode, chosenNode, 1);
			maze.setAnEdgeWeight(chosenNode, currentNode, 1);
		}
	}

	/**
	 * Gets the possible chosen cell which are in the maze.
	 *
	 * @param possibleSuccessors
	 *            the possible chosen cell
	 * @return the in neighbors
	 */
	protected List<Integer> getInNeighbors(List<Integer> possibleSuccessors) {
		List<Integer> inNeighbors = new LinkedList<>();
		for (int node : possibleSuccessors) {
			// Only cells already in the maze may be linked to.
			if (frontierNodesStructure.getNodeState(node) == PrimAlgorithmNodeState.IN) {
				inNeighbors.add(node);
			}
		}
		return inNeighbors;
	}

	// //////////////////////////////////
	// Demo
	// /////////////////////////////////

	/**
	 * Main used to test this maze generation algorithm.
	 *
	 * @param args
	 *            the arguments
	 */
	public static void main(String[] args) {
		Maze maze = new PrimAlgorithm().generateMaze(20, 15);
		maze.displayMaze();
	}

}
