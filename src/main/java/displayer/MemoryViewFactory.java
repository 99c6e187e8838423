package displayer;

import agent.Agent;

/** A template memory's view maker
 */
public abstract class MemoryViewFactory
{
    /** The flag indicating if the nodes number is displayed */
    protected boolean displayNodesNumber;
    /** The flag that indicates if we have to display the nodes either explored or not by the agent */
    protected boolean displayExploredNodes;
    /** The flag that indicates if we have to display the agent current shortest path */
    protected boolean displayAgentsShortestPaths;
    /** The flag that indicates if we have to display the agent old shortest path */
    protected boolean displayAgentsOldShortestPaths;
    
    
    
    /**
     * Unboxes the Boolean, so null throws a NullPointerException. All flags start false.
     */
    public void displayNodesNumber(Boolean isDisplayed)
    {
        displayNodesNumber = isDisplayed;
    }

    public void displayAgentExploredNodes(Boolean isDisplayed)
    {
        displayExploredNodes = isDisplayed;
    }

    public void displayAgentShortestPaths(Boolean isDisplayed)
    {
        displayAgentsShortestPaths = isDisplayed;
    }

    public void displayAgentOldShortestPaths(Boolean isDisplayed)
    {
        displayAgentsOldShortestPaths = isDisplayed;
    }


    /** Draws nodes number onto a graph's representation
     * @param graphRepresentation : the graph's representation onto which numbers are drawn
     */
    protected abstract void drawNodesNumber(GraphView graphRepresentation);

    /** Colors the nodes not explored by the agent
     * @param agent : the agent exploring the graph
     * @param graphRepresentation : the graph's representation to modify
     */
    protected abstract void drawUnexploredNodes(Agent agent, GraphView graphRepresentation);

    /** Replace icon to localize agents on graph representation
     * @param agent : the agent
     * @param graphRepresentation : the graph's representation to modify
     */
    protected abstract void drawAgentPosition(Agent agent, GraphView graphRepresentation);
    
    /** Replace icon to localize agent's current destination on graph representation
     * @param agent : the agent
     * @param graphRepresentation : the graph's representation to modify
     */
    protected abstract void drawAgentDestination(Agent agent, GraphView graphRepresentation);

    /** Colors with color the nodes on the agent's old shortest path
     * @param agent : the agent
     * @param graphRepresentation : the graph's representation to modify
     */
    protected abstract void drawAgentOldShortestPath(Agent agent, GraphView graphRepresentation);
    
    /** Colors with color the nodes on the agent's current shortest path
     * @param agent : the agent
     * @param graphRepresentation : the graph's representation to modify
     */
    protected abstract void drawAgentShortestPath(Agent agent, GraphView graphRepresentation);

    /** Returns a view of the given agent's memory
     * 
     * @param agent : the agent to see the memory
     * @return the graph's view of the agent's memory
     */
    public GraphView buildMemoryView(Agent agent)
    {
        // Steps run in a fixed order, each acting on the result of the previous ones. The old
        // shortest path is drawn before the current one, and the position comes last, after the
        // destination.
        GraphView memoryRepresentation = agent.getMemory().getGraph().giveRepresentation();
        if (displayNodesNumber)
        {
            drawNodesNumber(memoryRepresentation);
        }
        if (displayExploredNodes)
        {
            drawUnexploredNodes(agent, memoryRepresentation);
        }
        
        if (displayAgentsOldShortestPaths)
        {
            drawAgentOldShortestPath(agent, memoryRepresentation);
        }
        if (displayAgentsShortestPaths)
        {
            drawAgentShortestPath(agent, memoryRepresentation);
        }
        // Destination and position are drawn whatever the flags are set to.
        drawAgentDestination(agent, memoryRepresentation);
        drawAgentPosition(agent, memoryRepresentation);
        return memoryRepresentation;
    }
}
