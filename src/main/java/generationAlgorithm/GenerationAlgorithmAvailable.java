package generationAlgorithm;

/**
 * This enumeration gives all available maze generation algorithms.
 */
public enum GenerationAlgorithmAvailable {

	/**
	 * Prim algorithm.
	 */
	PRIM(new PrimAlgorithm()),
	/**
	 * Recursive backtracker algorithm.
	 */
	RECURSIVE_BACKTRACKER(new RecursiveBacktrackerAlgorithm()),
	/**
	 * Merging path algorithm.
	 */
	MERGING_PATH(new MergingPathAlgorithm());

	/** The maze generation algorithm. */
	private MazeGenerationAlgorithm generationAlgorithm;

	/**
	 * Instantiates a new generation algorithm available.
	 *
	 * @param generationAlgorithm
	 *            the generation algorithm
	 */
	private GenerationAlgorithmAvailable(MazeGenerationAlgorithm generationAlgorithm) {
		this.generationAlgorithm = generationAlgorithm;
	}

	/**
	 * Gives the maze generation algorithm.
	 *
	 * @return the maze generation algorithm
	 */
	public MazeGenerationAlgorithm getGenerationAlgorithm() {
		// Every caller gets this same instance, which keeps its maze in fields, so it must not
		// build two mazes at once.
		return generationAlgorithm;
	}

	@Override
	public String toString() {
		// Gives the lower-case name with spaces, e.g. RECURSIVE_BACKTRACKER shows as "recursive
		// backtracker".
		return this.name().toLowerCase().replace('_', ' ');
	}

}
