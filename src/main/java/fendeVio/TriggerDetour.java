package fendeVio;

import agent.Agent;

import environment.Environment;

import java.util.Iterator;

/**
 * Eligibility of trigger strategy for group GPS location exchange protocol: trigger meeting point research if agents' preferred alternative diverge 
 * 
 */
public class TriggerDetour implements FendeVio{
	
	/**
	 * Instance for singleton pattern
	 */
	public static final TriggerDetour TRIGGER_DETOUR = new TriggerDetour();
	
	/**
	 * private constructor to assert singleton pattern
	 */	
	private TriggerDetour() {}

	@Override
	public boolean haveMeetingPointResearch(Environment environment) {
		// The loop returns at the first detour, so agents after it do not run searchesShortestPath
		// during this call.
		for(Agent agent : environment.getAgents().keySet()) {
			int currentLength = agent.getShortestPath().size();
			agent.searchesShortestPath();		
			// A previous path of size 1 never counts as a detour, even if the new path is not
			// shorter.
			if(currentLength!=1 && agent.getShortestPath().size()>=currentLength) {
				//the new shortest path of the agent is not shorter than its previous one: a detour occurs
				//open an agreement research
				return true;
			} 
		}
		return false;
	}
}
