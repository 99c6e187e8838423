package fenleVan;

import agent.Agent;

import environment.Graph;

import jeu.Historique;

import mas.MultiAgentSystem;

import renleTix.ShortestPathSearch;

/**
 * Picks the node whose vector of agent path lengths, sorted from largest to smallest, is
 * lexicographically smallest, so the worst-off agent is favoured first.
 */
public class LeximinStrategy implements FenleVan {
	/* Multi-Agent System which represent the environemment during
	 * the performed trip
	 */
	private MultiAgentSystem multiAgentSystem;
	
	@Override
	public int findMeetingPoint(MultiAgentSystem multiAgentSystem) {
		this.multiAgentSystem = multiAgentSystem;
		int nodeRes, size = this.multiAgentSystem.getEnvironment().getEnvironmentSize();
		int[] leximin;
		// An empty environment has no node, so -1 is returned.
		if(size == 0) {
			return -1;
		}
		else {
			// A current meeting point of -1 means none is set, so node 0 gives the starting
			// vector and the starting node.
			if(multiAgentSystem.getCurrentMeetingPoint() == -1) {
				leximin = computeVectorNode(0);
			}
			else {
				leximin = computeVectorNode(multiAgentSystem.getCurrentMeetingPoint());
			}
			nodeRes = Math.max(0, multiAgentSystem.getCurrentMeetingPoint());
		}
		int[] candidate;
		for(int node = 0; node < size; node++) {
			candidate = computeVectorNode(node);
			// A candidate replaces the kept vector only when it is strictly smaller, so ties keep
			// the earlier choice.
			if(!isBetterLeximin(leximin,candidate)) {
				leximin = candidate;
				nodeRes = node;
			}
		}
		return nodeRes;
	}
	
	/**
	 * Returns if (true) or not (false) v1 sorted before or equal to v2 in lexicographical order
	 * 
	 * @param v1 - int[]
	 * 			left-hand vector to be compared
	 * @param v2 - int[]
	 * 			right-hand vector to be compared
	 * @return True if v1 <= v2 (v1 is lower than or equal to v2),
	 * 		False v1 > v2
	 */
	protected boolean isBetterLeximin(int[] v1, int[] v2) {
		// Both vectors have one entry per agent, so v2 is read at the same indexes as v1.
		for(int i = 0; i < v1.length; i++) {
			if(v1[i] != v2[i]) {
				if(v1[i] < v2[i]) {
					return true;
				}
				else {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Compute vector associated to the given node
	 * 
	 * @param node - int
	 * 			node ID for which we want the vector
	 * @return vector associated to the node
	 */
	protected int[] computeVectorNode(int node) {
		int[] leximin = new int[this.multiAgentSystem.getNbAgents()]; 
		Graph initialMemory = this.multiAgentSystem.getInitialMemory();
		ShortestPathSearch strat = initialMemory.getShortestPathSearchStrategy();
		// The search runs from this node, and the path to each agent's position is then read from
		// it.
		strat.shortestPathSearch(initialMemory, node);
		
		
		int i = 0;
		for(Agent a : this.multiAgentSystem.getEnvironment().getAgents().keySet()) {
			leximin[i] = strat.giveShortestPath(this.multiAgentSystem.getEnvironment().getAgents().get(a)).size();
			i++;
		}
        // Sorts in decreasing order, for example [2,5,3] becomes [5,3,2].
        for(i = 0; i < leximin.length; i++) {
        	for(int j = i+1; j < leximin.length; j++) {
        		if(leximin[i] < leximin[j]) {
        			int tmp = leximin[j];
        			leximin[j] = leximin[i];
        			leximin[i] = tmp; 
        		}
        	}
        }
		return leximin;
	}

	@Override
	public Historique traceMeetingPoint() {
		return null;
	}

}
