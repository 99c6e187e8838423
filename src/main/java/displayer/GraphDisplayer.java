package displayer;

import environment.Graph;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/** A template displayer for graph
 * 
 * @param <T> the type of the displayed graph
 */

public class GraphDisplayer<T extends Graph>
{
    /** The coefficient applied to reduce the size window */
    public static final double REDUCTION_COEFF_WINDOWS_SIZE = 0.5;

    /** The displayer's dedicated graph view builder */
    protected GraphViewFactory<T> graphViewFactory;
    /** The Swing Frame that displays the graph */
    protected JFrame jFrame;

    

    /**
     * One frame is created here and reused; each displayGraph call replaces its content pane.
     */
    public GraphDisplayer(GraphViewFactory<T> graphViewFactory)
    {
        this.graphViewFactory = graphViewFactory;

        jFrame = new JFrame();
    }

    

    /** Returns a JPanel containing the graph's view associated with the given graph
     * @param graph : the graph that will be displayed
     * @return the view displaying the graph
     */
    public GraphView getGraphViewRepresentation(T graph)
    {
        // Delegates to the factory, so every call builds a new view of the graph.
        return graphViewFactory.buildGraphView(graph);
    }

    /** Displays in a new Swing window the given graph
     * @param graph : the graph that will be displayed
     */
    public void displayGraph(T graph)
    {
        // The window takes half the screen in each direction. For example, a 1920x1080 screen
        // gives 960x540.
        Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
        jFrame.setTitle(graph.toString());
        jFrame.setSize((int)(screenDimension.getWidth()*GraphDisplayer.REDUCTION_COEFF_WINDOWS_SIZE), (int)(screenDimension.getHeight()*GraphDisplayer.REDUCTION_COEFF_WINDOWS_SIZE));
        jFrame.setLocationRelativeTo(null);
        jFrame.setContentPane(graphViewFactory.buildGraphView(graph).getGraphViewRepresentation());
        // Closing this window ends the whole JVM.
        jFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        jFrame.setVisible(true);
    }
}
