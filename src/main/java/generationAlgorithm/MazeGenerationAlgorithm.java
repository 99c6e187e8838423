package generationAlgorithm;

import environment.Maze;

/**
 * This interface defines the behavior of a maze generation algorithm.
 */
public interface MazeGenerationAlgorithm {

	/**
	 * Generates a maze
	 *
	 * @param height
	 *            the height
	 * @param width
	 *            the width
	 * @return the maze
	 */
	public Maze generateMaze(int height, int width);

}
