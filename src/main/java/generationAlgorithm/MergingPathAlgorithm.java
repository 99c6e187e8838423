package generationAlgorithm;

import dataStructure.Forest;

import element.Wall;

import environment.Maze;

import java.util.List;
import java.util.Random;

/**
 * This class implements a merging path algorithm for a maze generation.
 */
public class MergingPathAlgorithm implements MazeGenerationAlgorithm {

	/** The random number generator. */
	private static final Random rand = new Random();

	/** The maze. */
	private Maze maze;

	/** The data structure of linked nodes. */
	private Forest forest;

	/** The remaining walls to test. */
	private Wall[] mazeWalls;

	/** The number of remaining walls to test. */
	private int wallsNumber;

	@Override
	public Maze generateMaze(int height, int width) {
		maze = new Maze(height, width);
		forest = new Forest(maze);
		List<Wall> wallsList = maze.giveWallsList();
		mazeWalls = wallsList.toArray(new Wall[wallsList.size()]);
		wallsNumber = mazeWalls.length;
		mergingPathAlgorithm();
		return maze;
	}

	/**
	 * Main algorithm to create the maze.
	 */
	protected void mergingPathAlgorithm() {
		// Joining order cells into one tree takes exactly order - 1 openings, and each opening
		// merges two trees.
		int nbWallToBreak = maze.getOrder() - 1;
		int idFirstNode, idSecondNode;
		int randNumber;
		Wall chooseWall;
		while (nbWallToBreak != 0) {
			randNumber = rand.nextInt(wallsNumber);
			chooseWall = mazeWalls[randNumber];
			wallsNumber--;
			// Swap-removes the drawn wall so it is never drawn twice.
			mazeWalls[randNumber] = mazeWalls[wallsNumber];

			idFirstNode = forest.findId(chooseWall.getFirstNode());
			idSecondNode = forest.findId(chooseWall.getSecondNode());
			// The same id means both cells are already connected; opening this wall would create a
			// loop, so it is dropped.
			if (idFirstNode != idSecondNode) {
				maze.setAnEdgeWeight(chooseWall.getFirstNode(), chooseWall.getSecondNode(), 1);
				maze.setAnEdgeWeight(chooseWall.getSecondNode(), chooseWall.getFirstNode(), 1);
				forest.mergeTree(idFirstNode, idSecondNode);
				nbWallToBreak--;
			}
		}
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
		// Height 20 and width 15 give 300 cells, so 299 walls are opened.
		Maze maze = new MergingPathAlgorithm().generateMaze(20, 15);
		maze.displayMaze();
	}

}
