package fenleVan;

/**
 * Collection of meeting point finding strategy available
 * for the meeting point search at the finest of the algorithm
 *
 */
public enum FenleVanAvailable {
	/**
	 * Each entry holds one instance created once. Every user shares it, including any state it
	 * stores between calls.
	 */
	NEGOTIATION(new NegotiationStrategy()),
	LEXIMIN(new LeximinStrategy()),
	RANDOM(new RandomStrategy());
	
	private FenleVan strategy;
	
	private FenleVanAvailable(FenleVan strategy) {
		this.strategy = strategy;
	}

	/**
	 * Give the strategy associated to the enumerator entry
	 * 
	 * @return FenleVan which is represented by this enumerator entry
	 */
	public FenleVan getStrategy() {
		return strategy;
	}
	
	@Override
	public String toString() {
		// Gives the lower-case name with underscores turned into spaces, for example LEXIMIN gives
		// "leximin".
		return name().toLowerCase().replace('_', ' ');
	}
}
