package displayer;

import environment.Environment;

/** A template negotiation's view maker
 */
public abstract class NegotiationViewFactory
{
    /** The flag indicating if the nodes number is displayed */
    protected boolean displayNodesNumber;



    /**
     * Unboxes the Boolean, so null throws a NullPointerException. The flag starts false, so
     * numbers are hidden by default.
     */
    public void displayNodesNumber(Boolean isDisplayed)
    {
        displayNodesNumber = isDisplayed;
    }
    
    
    /** Draws nodes number onto a graph's representation
     * @param graphView : the graph's representation onto which numbers are drawn
     */
    protected abstract void drawNodesNumber(GraphView graphView);
    
    /** Colors with color the negotiating places where agents are gonna meet
     * @param environment : the environment where agents are located
     * @param propositionNumber : the int array containing for each agent its position in the list of the proposition of the agent
     * @param graphView : the graph's representation to modify
     */
    protected abstract void drawNegotiationTurn(Environment environment, int[] propositionNumber, GraphView graphView);

    /** Replace icon to localize agents on graph representation
     * @param environment : the environment where agent are located
     * @param graphView : the graph's representation to modify
     */
    protected abstract void drawAgentPosition(Environment environment, GraphView graphView);

    /** Returns a view of the environment's graph showing the agents and the current negotiation turn
     * 
     * @param environment : the environment where agents are located
     * @param propositionNumber : the int array containing for each agent its position in the list of the proposition of the agent
     * @return the graph's view of the negotiation
     */
    public GraphView buildNegotiationView(Environment environment, int[] propositionNumber)
    {
        // Numbers are drawn first and agent positions next. The negotiation turn comes last, so it
        // acts on a view that already shows the agents.
        GraphView graphRepresentation = environment.getGraph().giveRepresentation();
        if (displayNodesNumber)
            drawNodesNumber(graphRepresentation);
        drawAgentPosition(environment, graphRepresentation);
        // propositionNumber holds, for each agent, its position in that agent's own proposition
        // list.
        drawNegotiationTurn(environment, propositionNumber, graphRepresentation);
        return graphRepresentation;
    }
}
