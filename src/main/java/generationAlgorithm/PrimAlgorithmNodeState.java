package generationAlgorithm;

/**
 * This enumeration defines the state of a cell used in the Prim algorithm.
 */
public enum PrimAlgorithmNodeState {

	/**
	 * In state: the node was visited.
	 */
	IN,
	/**
	 * Frontier state: the node has a direct successor in the maze.
	 */
	FRONTIER,
	/**
	 * Out state: the node wasn't visited and doesn't have direct successor in
	 * the maze.
	 */
	OUT;

}
