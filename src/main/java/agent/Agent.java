package agent;

import displayer.IconEnum;

import element.Edge;

import environment.Environment;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import jeu.Probleme;
import jeu.agents.prefs.PreferencesLargesImpl;

import util.AlternativeUtil;

/**
 * Agents are identified by name alone: equals and hashCode use only agentName. Two agents with the
 * same name are the same key in the position map returned by getAgents().
 */
public class Agent {

    // Agent's name.
    protected String agentName;

    // Agent environment.
    protected Environment theEnvironment;

    // Agent know of environment.
    protected Environment memory;

    // Agent's vision range.
    protected int visionRange;

    // Agent destination to reach for its travel.
    protected int currentDestination;

    // Agent's previous shortest path to reach destination.
    protected List<Integer> oldShortestPath;

    // Agent's shortest path to reach destination.
    protected List<Integer> shortestPath;

    // Represent the icon of the agent.
    protected IconEnum icon;

    // List of node explored by the agent.
    protected boolean[] theExploredNodes;

    /**
     * Builds the agent.
     *
     * @param name Agent's name.
     * @param visionRange Agent's vision range.
     */
    public Agent(String name, int visionRange) {
        this.agentName = name;
        this.visionRange = visionRange;
        this.icon = IconEnum.AGENT;

        // destination = -1 means the destination haven't been set
        this.currentDestination = -1;
        // Both paths start empty, so moveTo and the path drawing do nothing until the first
        // searchesShortestPath call.
        this.shortestPath = new LinkedList<Integer>();
        this.oldShortestPath = new LinkedList<Integer>();
    }

    /**
     * Gives the agent's name.
     *
     * @return Agent's name.
     */
    public String getName() {
        return this.agentName;
    }

    /**
     * Gives the agent's vision range.
     *
     * @return Agent's vision range.
     */
    public int getVisionRange() {
        return this.visionRange;
    }

    /**
     * Gives the agent's current destination.
     *
     * @return -1 if the destination is not set.
     */
    public int getCurrentDestination() {
        return this.currentDestination;
    }

    /**
     * Gives the agent's environment.
     *
     * @return Agent's environment.
     */
    public Environment getEnvironment() {
        return this.theEnvironment;
    }

    /**
     * Gives the agent's memory.
     *
     * @return Agent's memory.
     */
    public Environment getMemory() {
        return this.memory;
    }

    /**
     * Gives the agent's old shortest path.
     *
     * @return Agent's old shortest path.
     */
    public List<Integer> getOldShortestPath() {
        return this.oldShortestPath;
    }

    /**
     * Gives the agent's shortest path.
     *
     * @return Agent's shortest path.
     */
    public List<Integer> getShortestPath() {
        return this.shortestPath;
    }

    /**
     * Gives the Icon Representation of the agent.
     *
     * @return The Icon Representation of the agent.
     */
    public IconEnum getIconRepresentation() {
        return this.icon;
    }

    /**
     * Change the Icon Representation.
     *
     * @param icon To set as the icon Representation.
     */
    public void setIconRepresentation(IconEnum icon) {
        this.icon = icon;
    }

    /**
     * Indicate if a node has been explored by the agent or not.
     *
     * @param node Node to check.
     *
     * @return True if the node has been explored, false if not.
     */
    public boolean isExploredNodes(int node) {
        // theExploredNodes is null until setEnvironment runs, and node must lie in
        // 0..getEnvironmentSize()-1.
        return this.theExploredNodes[node];
    }

    /**
     * Indicate if the agent is at his destination or not.
     *
     * @return True if it is at his destination, false if not.
     */
    public boolean isAtDestination() {
        // The position comes from the real environment, not from memory. An unset destination of
        // -1 never matches a node index, so this is false until a destination is set.
        if (this.getEnvironment().getAgents().get(this) == this.getCurrentDestination())
            return true;

        return false;
    }

    /**
     * Generates a hash code for this <code>Agent</code>.
     * The hash code will be generated from the hash code of the agent name.
     * 
     * @return A hash code for this <code>Agent</code>.
     */
    @Override
    public int hashCode() {
        // This must stay consistent with equals, so it also uses only the name. The name must not
        // be null.
        return this.getName().hashCode();
    }

    /**
     * Compares this Agent to an object.
     * Two agent are considerate to be equals if they have the same agentName. 
     * 
     * @param obj The object to be compared.
     * 
     * @return true if agent name are the same, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Agent)
            return this.getName().equals(((Agent)obj).getName());

        return false;
    }

    /**
     * Sets the agent's environment.
     *
     * @param environment Agent's environment.
     */
    public void setEnvironment(Environment environment) {
        this.theEnvironment = environment;
        // The agent must already be in the environment's agent map before this call, because the
        // last line unboxes its position from that map. Memory is a separate Environment built
        // from the initial memory, so what the agent learns never changes the real one.
        this.memory = new Environment(
                this.theEnvironment.giveInitialMemory(), this.theEnvironment);
        this.theExploredNodes = new boolean[this.theEnvironment.getEnvironmentSize()];
        this.theExploredNodes[this.theEnvironment.getAgents().get(this)] = true;
    }

    /**
     * Sets the agent's destination.
     *
     * @param meetingPoint Agent's destination.
     */
    public void setCurrentDestination(int meetingPoint) {
        this.currentDestination = meetingPoint;
    }

    /**
     * Allows the agent to perceive the environment.
     * Also, allows it to calculate the shorter path to reach his destination.
     */
    public void perceives() {
        // Edges within visionRange of the current position are merged into memory. Shortest paths
        // are then recomputed from that position, so call this before searchesShortestPath to plan
        // on fresh knowledge.
        Set<Edge> edgesSet = this.theEnvironment.givePerceivedEdges(
                this.theEnvironment.getAgents().get(this), this.getVisionRange());
        this.memory.updateGraphEdges(edgesSet);
        this.memory.shortestPathSearch(this.theEnvironment.getAgents().get(this));
    }

    /**
     * Gives the agent's preference graph.
     * 
     * @param pb Negotiation problem.
     * 
     * @return The preference graph.
     */
    public PreferencesLargesImpl givePreferenceGraph(Probleme pb) {
        // Each distance group is preferred only over the next group. With groups {3}, {1,4}, {2}
        // this adds 3>1, 3>4, 1>2 and 4>2, but no direct 3>2. With fewer than two groups the
        // relation stays empty.
        PreferencesLargesImpl pref = new PreferencesLargesImpl(pb.getAlts());

        // Iterate over node distances.
        Iterator<TreeSet<Integer>> iteratorPrefered = this.getMemory().iteratorSearchPreference();
        // This is a second, independent iterator over the same groups. It is advanced once so it
        // always runs one group ahead.
        Iterator<TreeSet<Integer>> iteratorDominated = this.getMemory().iteratorSearchPreference();

        // The dominated iterator stays one distance ahead of the prefered one.
        if (iteratorDominated.hasNext())
            iteratorDominated.next();
        else
            return pref;

        // For all nodes distance...
        while (iteratorDominated.hasNext()) {
            // Get the dominated nodes
            TreeSet<Integer> dominatedNodes = iteratorDominated.next();

            // Nodes of the previous distance are prefered to the dominated ones.
            for (Integer nodePrefered : iteratorPrefered.next()) 
                // Add the preference relation
                for (Integer nodeDominated : dominatedNodes)
                    pref.ajouterRelation(
                            pb.getAlt(AlternativeUtil.nodeToAlternativeName(nodePrefered)), 
                            pb.getAlt(AlternativeUtil.nodeToAlternativeName(nodeDominated)));
        }

        return pref;
    }

    /**
     * Searches the agent's shortest path.
     */
    public void searchesShortestPath() {
        // keeps the remaining previous path as the old one.
        if (!this.shortestPath.isEmpty())
            this.shortestPath.remove(0);

        // The old path is the same list object as the remaining previous path, not a copy. Its
        // first node was dropped just before this line.
        this.oldShortestPath = this.shortestPath;
        // The destination must be set first; otherwise -1 is passed as the target.
        this.shortestPath = this.memory.giveShortestPath(this.getCurrentDestination());
    }

    /**
     * Moves the agent to the next node on the shortest path.
     */
    public void moveTo() {
        // Gets the next node.
        Iterator<Integer> it = this.shortestPath.iterator();

        // Skipping the current node.
        if (it.hasNext()) {
            // The path starts with the current node, so the step goes to the second element. A
            // path with fewer than two nodes leaves the agent where it is.
            it.next();

            if (it.hasNext()) {
                int move = it.next();

                // Moves forward.
                this.theEnvironment.getAgents().put(this, move);

                // Set the visited node to explored.
                this.theExploredNodes[move] = true;
            }
        }
    }

}
