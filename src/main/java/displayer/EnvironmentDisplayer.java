package displayer;

import agent.Agent;

import environment.Environment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import util.DisplayerUtil;

/** A displayer for environment
 */

 public class EnvironmentDisplayer
{
    /** The min number of memory views to display */
    public static int NB_MIN_DISPLAY_MEMORY = 2;
    /** The max number of memory views to display */
    public static int NB_MAX_DISPLAY_MEMORY = 4;
    /** The number of memory views to display per line */
    private static int NB_DISPLAY_MEMORY_PER_LINE = 3;
    /** The coefficient applied to reduce the size window */
    public static final double REDUCTION_COEFF_WINDOWS_SIZE = 0.8;

    /** The displayer's dedicated memory view builder */
    protected MemoryViewFactory memoryViewFactory;
    /** The Swing Frame for display */
    protected JFrame jFrame;
    /** The flag indicating if the nodes number is displayed */
    protected boolean displayNodesNumber;

    

    /**
     * One frame is created here and reused by every call to displayEnvironment, which replaces its
     * content pane each time.
     */
    public EnvironmentDisplayer(MemoryViewFactory memoryViewFactory)
    {
        this.memoryViewFactory = memoryViewFactory;

        jFrame = new JFrame();
    }

    
    /**
     * Unboxes the Boolean, so passing null throws a NullPointerException.
     */
    public void displayNodesNumber(Boolean isDisplayed)
    {
        displayNodesNumber = isDisplayed;
    }

    public MemoryViewFactory getMemoryViewFactory()
    {
        return memoryViewFactory;
    }


    /** Creates the representation of the environment in a JPanel
     * @param environment : the environment to display
     * @return the view displaying the environment and the memory of the agents inside
     */
    public EnvironmentView getEnvironmentViewRepresentation(Environment environment)
    {
        // Agents are the keys of the environment's agent map. The map's value for each agent is
        // the index of the node it stands on.
        Set<Agent> theAgents = environment.getAgents().keySet();
        int nbAgents = theAgents.size();
        // At most NB_MAX_DISPLAY_MEMORY memory views are built. Which agents get one follows the
        // key set's iteration order.
        if (nbAgents > NB_MAX_DISPLAY_MEMORY)
        {
            nbAgents = NB_MAX_DISPLAY_MEMORY;
        }

        // Slot 0 holds the main environment view and slots 1 to nbAgents hold the memory views.
        GraphView[] theGraphViews = new GraphView[nbAgents + 1];    //Stocking all the graph's view to return

        //Setting up the layout;
        int nbLines = (NB_MAX_DISPLAY_MEMORY+1) / NB_DISPLAY_MEMORY_PER_LINE;
        // The grid is sized by rounding up for the maximum number of views (NB_MAX_DISPLAY_MEMORY
        // memory views plus the main one), not for the actual agent count. For example, 5 cells at
        // 3 per line give 5/3 = 1 with remainder 2, so 2 lines.
        if ((NB_MAX_DISPLAY_MEMORY+1) % NB_DISPLAY_MEMORY_PER_LINE != 0)
        {
            nbLines += 1;
        }
        // With a non-zero row count, GridLayout derives the column count from the number of
        // components added. The 3 per line is therefore not enforced when fewer views are added.
        GridLayout gridLayout = new GridLayout(nbLines, NB_DISPLAY_MEMORY_PER_LINE);
        JPanel jpanel = new JPanel(gridLayout);

        // The main view is built first so it fills slot 0 of the array. It is only added to the
        // panel after the memory views.
        theGraphViews[0] = getMainEnvironmentViewRepresentation(environment);

        Iterator<Agent> itAgent = theAgents.iterator();
        for (int numAgent=1 ; numAgent <= nbAgents ; ++numAgent)
        {   
            // Cannot run past the end of the set, because nbAgents never exceeds its size.
            Agent agent = itAgent.next();
            theGraphViews[numAgent] = memoryViewFactory.buildMemoryView(agent);
            jpanel.add(theGraphViews[numAgent].getGraphViewRepresentation());
        }

        // Inserts the main view as the second cell, or as the only one when there are no agents.
        jpanel.add(theGraphViews[0].getGraphViewRepresentation(), Math.min(1, nbAgents));

        return new EnvironmentView(jpanel, theGraphViews);
    }

    /** Draws nodes number onto a graph's representation
     * @param graphView : the graph's representation onto which numbers are drawn
     */
    protected void drawNodesNumber(GraphView graphView)
    {
        NodeView[] theNodeViews = graphView.getNodeViews();
        for (int node=0 ; node<theNodeViews.length ; ++node)
         {
            // Each node view must have at least one component; the label copies its border.
            JComponent jcomp = theNodeViews[node].getNodeViewComponents()[0];
            JLabel jlabel = new JLabel(Integer.valueOf(node).toString(), JLabel.CENTER);
            jlabel.setBorder(jcomp.getBorder());
            // The font shrinks 2 points per full hundred nodes. For example, 150 nodes give 13 -
            // 2*(149/100) = 11 pt, and 100 nodes keep 13 pt.
            Font font = new Font("Arial", Font.BOLD, 13-(2*((theNodeViews.length-1)/ClassicMazeNodeViewFactory.ORDER_RATIO)));
            jlabel.setFont(font);
            JPanel jpanel = theNodeViews[node].getNodeViewRepresentation();
            // Whatever the node panel held is discarded and only the number label remains.
            jpanel.removeAll();
            jpanel.add(jlabel);
        }
    }

    /** Returns a view containing all of the known environment, with agents and destinations on it
     * @param environment : the environment to display
     * @return the graph's view of the main environment
     */
    private GraphView getMainEnvironmentViewRepresentation(Environment environment)
    {
        Set<Agent> theAgents = environment.getAgents().keySet();
        GraphView mainEnvironmentRepresentation = environment.getGraph().giveRepresentation();
        NodeView[] theMainNodeViews = mainEnvironmentRepresentation.getNodeViews();

        // Numbering runs before coloring and icon placement, which then act on the numbered node
        // panels.
        if (displayNodesNumber)
        {
            drawNodesNumber(mainEnvironmentRepresentation);
        }

        //Coloring explored nodes by agents
        for (int node=0 ; node<environment.getEnvironmentSize() ; ++node)
        {
            // Counts how many agents have explored this node. No agents leaves the default color,
            // then 1 gives white, 2 yellow, 3 orange and 4 or more magenta.
            int nbExplored = 0;
            for (Agent agent : theAgents)
            {
                if (agent.isExploredNodes(node))
                {
                    ++ nbExplored;
                }
            }

            switch (nbExplored)
            {
                case 0 :
                    break;
                case 1 :
                    theMainNodeViews[node].getNodeViewRepresentation().setBackground(Color.WHITE);
                    break;
                case 2 :
                    theMainNodeViews[node].getNodeViewRepresentation().setBackground(Color.YELLOW);
                    break;
                case 3 :
                    theMainNodeViews[node].getNodeViewRepresentation().setBackground(Color.ORANGE);
                    break;
                default :
                    theMainNodeViews[node].getNodeViewRepresentation().setBackground(Color.MAGENTA);
                    break;
            }
        }

        for (Agent agent : theAgents)
        {
            // The map value is used directly as a node index, so it must lie within the main
            // graph's node views.
            DisplayerUtil.replaceByIcon(
                theMainNodeViews[environment.getAgents().get(agent)], 
                agent.getIconRepresentation(), 
                theMainNodeViews.length
                );
        }

        //Setting up the destination for all agents, if any as reached the destination, setting up the agents at destination
        if (!theAgents.isEmpty())
        {
            // Stops at the first agent found at its destination.
            Iterator<Agent> it = theAgents.iterator();
            boolean destinationReach = false;
            while(it.hasNext() && !destinationReach)
            {
                destinationReach = it.next().isAtDestination();
            }
            // The destination is read from the first agent in iteration order only. In the branch
            // below, -1 means no destination, so no icon is drawn.
            int currentDestination = theAgents.iterator().next().getCurrentDestination();
            if (destinationReach)
            {
                DisplayerUtil.replaceByIcon(
                    theMainNodeViews[currentDestination],
                    IconEnum.AGENT_DESTINATION,
                    theMainNodeViews.length
                );
            }
            else if (currentDestination != -1)
            {
                DisplayerUtil.replaceByIcon(
                    theMainNodeViews[currentDestination],
                    IconEnum.DESTINATION,
                    theMainNodeViews.length
                );
            }
        }

        return mainEnvironmentRepresentation;
    }

    /** Displays in a window the environnement and for each agent inside a window with the agent's memory
     * @param environment : the environment to display
     */
    public void displayEnvironment(Environment environment)
    {
        // The window takes 80% of the screen in each direction. For example, a 1920x1080 screen
        // gives 1536x864.
        Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
        jFrame.setTitle(environment.toString());
        jFrame.setSize((int)(screenDimension.getWidth()*REDUCTION_COEFF_WINDOWS_SIZE), (int)(screenDimension.getHeight()*REDUCTION_COEFF_WINDOWS_SIZE));
        // Centers the window on the screen. This is called after setSize so the final size is used
        // for centering.
        jFrame.setLocationRelativeTo(null);
        jFrame.setContentPane(getEnvironmentViewRepresentation(environment).getEnvironmentViewRepresentation());
        // Closing this window ends the whole JVM.
        jFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        jFrame.setVisible(true);
    }
}
