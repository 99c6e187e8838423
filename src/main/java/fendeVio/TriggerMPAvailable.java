package fendeVio;

/**
 * Enumeration listing different trigger strategy for group GPS location exchange protocol
 * 
 */
public enum TriggerMPAvailable {
	//any strategy available
	EACH_STEP(new TriggerPeriodic(1)),
	/**
	 * Each constant holds one TriggerPeriodic whose countdown is shared by every use of that
	 * constant.
	 */
	EVERY_TWO_STEPS(new TriggerPeriodic(2)),
	EVERY_FOUR_STEPS(new TriggerPeriodic(4)),
	NEVER(new TriggerNope()),
	IF_REQUIRED(TriggerDetour.TRIGGER_DETOUR);
	
	/**
	 * enum specific strategy
	 */
	private FendeVio strategy;

	/**
	 * Constructor
	 */
	TriggerMPAvailable(FendeVio _s){
		this.strategy = _s;
	}
	
	/**
	 * @return strategy specific to this enum
	 */
	public FendeVio getStrategy() {
		return strategy;
	}
	
	@Override
	public String toString() {
		// Gives a display label such as "every two steps"; name() is unchanged, so valueOf still
		// expects "EVERY_TWO_STEPS".
		return name().toLowerCase().replace('_', ' ');
	}
}
