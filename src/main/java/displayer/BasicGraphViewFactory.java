package displayer;

import environment.Graph;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class BasicGraphViewFactory extends GraphViewFactory<Graph> {

    /**
     * Field representing an instance of BasicGraphViewFactory.
     */
    public static final BasicGraphViewFactory BASIC_GRAPH_VIEW_FACTORY = 
                                        new BasicGraphViewFactory();

    /**
     * Private constructor, as the class is a singleton.
     */
    private BasicGraphViewFactory() {
        super(BasicGraphNodeViewFactory.BASIC_GRAPH_NODE_VIEW_FACTORY);
    }

    /**
     * Transforms a graph into a JPanel, which represent it.
     * The returned JPanel is empty and does not contain
     * the graph's nodes.
     *
     * @param graph Graph to transform.
     * 
     * @return A JPanel which represent the graph.
     */
    @Override
    protected JPanel giveEmptyGraphViewRepresentation(Graph graph) {
        // One row per node stacked vertically, which together with the node rows forms the matrix.
        JPanel jpanel = new JPanel(new GridLayout(graph.getOrder(), 1));

        return jpanel;
    }

}
