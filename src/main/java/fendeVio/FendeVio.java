package fendeVio;

import environment.Environment;

/**
 * model of strategy for exchanging group GPS locations
 * 
 */
public interface FendeVio {	
	
	/**
	 * @param environment 
	 * @return true if agents should search for meeting points
	 */
	public boolean haveMeetingPointResearch(Environment environment);
}
