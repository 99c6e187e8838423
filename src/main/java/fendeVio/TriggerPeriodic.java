package fendeVio;

import environment.Environment;

/**
 * Eligibility of trigger strategy for group GPS location exchange protocol: periodic trigger at any needed times
 * 
 */
public class TriggerPeriodic implements FendeVio{
	
	/**
	 * chosen agreement process period
	 */
	protected int period;
	
	/**
	 * remaining steps before the next meeting point research
	 * NOTE: the default time is set to period value - 1
	 */
	protected int time;

	/**
	 * @param _period: chosen meeting point research period
	 */
	public TriggerPeriodic(int _period) {
		this.period = _period;
		// Starting at period - 1 makes the first true come on the period-th call; period 2 gives
		// false, true, false, true.
		this.time = this.period - 1;
	}
		
	@Override
	public boolean haveMeetingPointResearch(Environment environment) {
		if(this.time == 0){
			// With period 1 the counter stays at 0, so every call returns true.
			this.time = this.period - 1;
			return true;
		}
		this.time--;
		return false;
	}
}
