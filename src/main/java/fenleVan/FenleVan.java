package fenleVan;

import jeu.Historique;

import mas.MultiAgentSystem;

/**
 * A meeting point strategy. Each implementation returns a node ID or a special value, and may keep
 * a trace of its last search.
 */
public interface FenleVan {
	/**
	 * Find a new meeting point with elements of environment
	 * 
	 * @param multiAgentSystem - MultiAgentSystem 
	 * 			MultiAgentSystem of environment reflected in the trip
	 * @return Node-ID Or Special-Value(also int)
	 */
	public int findMeetingPoint(MultiAgentSystem multiAgentSystem);
	
	/**
	 * Give a stored trace, which explain some decisions made
	 * during the meeting point finding, if this strategy allow this.
	 * If not, return null.
	 * 
	 * @return Historique
	 * 		A trace of phase of the meeting point finding
	 */
	public Historique traceMeetingPoint();
}
