package generationAlgorithm;

import element.Wall;

import environment.Maze;

import java.util.List;
import java.util.Random;

/**
 * This class provides some wall breaking strategies.
 */
public class MazeWallBreaker {

	/** The random number generator. */
	private static final Random rand = new Random();

	/**
	 * Breaks randomly a wall percentage.
	 *
	 * @param maze
	 *            the maze
	 * @param percentage
	 *            the percentage
	 */
	public static void breaksWallPercentage(Maze maze, int percentage) {
		if (percentage > 0 && percentage <= 100) {
			List<Wall> wallsList = maze.giveWallsList();
			Wall[] mazeWalls = wallsList.toArray(new Wall[wallsList.size()]);
			int wallsNumber = mazeWalls.length;
			// This rounds down, e.g. 57 walls at 10 percent break 5 walls.
			int nbWallBreak = (wallsNumber * percentage) / 100;
			int randNumber;
			Wall choseWall;
			while (nbWallBreak != 0) {
				randNumber = rand.nextInt(wallsNumber);
				choseWall = mazeWalls[randNumber];
				wallsNumber--;
				// The picked wall is overwritten by the last live entry, so each wall is broken at
				// most once.
				mazeWalls[randNumber] = mazeWalls[wallsNumber];

				// Weight 1 in both directions opens the passage both ways.
				maze.setAnEdgeWeight(choseWall.getFirstNode(), choseWall.getSecondNode(), 1);
				maze.setAnEdgeWeight(choseWall.getSecondNode(), choseWall.getFirstNode(), 1);

				nbWallBreak--;
			}
		} else if (percentage == 0) {
			// Do nothing.
		} else {
			throw new IllegalArgumentException("a percentage is between 0 and 100 inclusive");
		}
	}

}
