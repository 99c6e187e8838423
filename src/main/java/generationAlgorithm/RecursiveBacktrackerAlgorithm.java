package generationAlgorithm;

import dataStructure.UnvisitedNodesStructure;

import environment.Maze;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Stack;

/**
 * This class implements a recursive backtracker algorithm for a maze
 * generation.
 */
public class RecursiveBacktrackerAlgorithm implements MazeGenerationAlgorithm {

	/** The random number generator. */
	private static final Random rand = new Random();

	/** The maze. */
	private Maze maze;

	/** The data structure of unvisited nodes. */
	private UnvisitedNodesStructure unvisitedNodes;

	/** The visited nodes stack. */
	private Stack<Integer> visitedNodesStack;

	@Override
	public Maze generateMaze(int height, int width) {
		maze = new Maze(height, width);
		unvisitedNodes = new UnvisitedNodesStructure(height * width);
		visitedNodesStack = new Stack<>();
		recursiveBacktrackerAlgorithm();
		return maze;
	}

	/**
	 * Main algorithm to create the maze.
	 */
	protected void recursiveBacktrackerAlgorithm() {
		int currentNode = unvisitedNodes.giveRandomUnvisitedNodes();
		List<Integer> unvisitedNeighbors;
		int chosenNode;
		// The loop ends once every cell is visited; the stack may still hold cells, which need no
		// further work.
		while (unvisitedNodes.haveUnvisitedNodes()) {
			unvisitedNeighbors = getUnvisitedNeighbors(currentNode);
			if (unvisitedNeighbors.isEmpty()) {
				if (visitedNodesStack.isEmpty()) {
					// The stack is empty but cells are left, so the walk restarts from a random
					// unvisited cell; no passage is opened to it here.
					currentNode = unvisitedNodes.giveRandomUnvisitedNodes();
				} else {
					currentNode = visitedNodesStack.pop();
				}
			} else {
				int randNumber = rand.nextInt(unvisitedNeighbors.size());
				chosenNode = unvisitedNeighbors.get(randNumber);
				// Pushed before moving so the walk can come back to it when stuck.
				visitedNodesStack.push(currentNode);
				maze.setAnEdgeWeight(currentNode, chosenNode, 1);
				maze.setAnEdgeWeight(chosenNode, currentNode, 1);
				currentNode = chosenNode;
				// Marked only after moving, so later neighbour lists skip it.
				unvisitedNodes.markAsVisited(currentNode);
			}
		}
	}

	/**
	 * Gets the unvisited neighbors of a node.
	 *
	 * @param currentNode
	 *            the current node
	 * @return the unvisited neighbors
	 */
	protected List<Integer> getUnvisitedNeighbors(int currentNode) {
		List<Integer> unvisitedNeighbor = maze.getPossibleDirectSuccessors(currentNode);
		for (Iterator<Integer> itPossibleSuccessors = unvisitedNeighbor.iterator(); itPossibleSuccessors.hasNext();) {
			int node = itPossibleSuccessors.next();
			if (unvisitedNodes.isAVisitedNode(node)) {
				// Filters the list from getPossibleDirectSuccessors in place through the iterator,
				// so that list must support removal.
				itPossibleSuccessors.remove();
			}
		}
		return unvisitedNeighbor;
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
		Maze maze = new RecursiveBacktrackerAlgorithm().generateMaze(20, 15);
		maze.displayMaze();
	}

}
