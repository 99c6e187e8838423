/*
 * Names agent-memory display filters; each text drops "_FILTER", is lowercased and spaced, e.g.
 * "agent shortest paths".
 */
package ihm;

public enum IHMFilter {


	// Memory Views
	AGENT_EXPLORED_NODES_FILTER, AGENT_SHORTEST_PATHS_FILTER, AGENT_OLD_SHORTEST_PATHS_FILTER;


	protected String text;

	private IHMFilter(){
		text = name().replace("_FILTER", "").toLowerCase().replace('_', ' ');
	}

	private IHMFilter(String text){
		this.text = text;
	}

	public String getText() {
		return text;
	}	



}
