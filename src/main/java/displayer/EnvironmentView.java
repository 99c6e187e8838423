package displayer;

import javax.swing.JPanel;

/** A representation of a whole environment, with each agent's memory next to a full view of the world
 */
public class EnvironmentView
{
    /** The JPanel that display the environment with agents inside and all the agents memories */
    protected JPanel environmentViewRepresentation;
    /** The graph's view of the world and each agent's memory */
    protected GraphView[] theGraphViews;

    /**
     * Slot 0 of theGraphViews is the main environment view and the remaining slots are agent
     * memories. The array is stored as given.
     */
    public EnvironmentView(JPanel environmentViewRepresentation, GraphView[] theGraphViews)
    {
        this.environmentViewRepresentation = environmentViewRepresentation;
        this.theGraphViews = theGraphViews;
    }

    public JPanel getEnvironmentViewRepresentation()
    {
        return environmentViewRepresentation;
    }

    public GraphView[] getGraphViews()
    {
        return theGraphViews;
    }
}
