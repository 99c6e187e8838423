package fendeVio;

import environment.Environment;

/**
 * Trigger strategy for group GPS location exchange protocol: no trigger
 * 
 */
public class TriggerNope implements FendeVio{
	
	@Override
	public boolean haveMeetingPointResearch(Environment environment) {
		// Meeting point research is never triggered, whatever the environment.
		return false;
	}
}
