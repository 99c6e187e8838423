package environment;

import displayer.BasicGraphViewFactory;
import displayer.GraphDisplayer;
import displayer.GraphView;

import element.Edge;

import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

import renleTix.ShortestPathSearch;

/**
 * A class to show how a graph is build. This implement the {@link Edge} of a graph using
 * {@link #graph} a matrix. The size of the graph, the number of nodes, can be return
 * using {@link #getOrder()}.
 * <p>
 * In a graph, each point is named a node, and it is identify by a number, which is also its position on the matrix.
 * The weight of an {@link Edge} go from tall to head node.
 * <p>
 * A graph can be dislay using the {@link #theGraphDisplayer} of this graph, and the method
 * {@link #displayGraph()}.
 */
public class Graph {

	/**
	 * The order of the graph, the number of nodes on it
	 */
	protected int order;
	
	/**
	 * The matrix that indicate the weight of each {@link Edge} of the {@link Graph}, with
	 * graph[i][j] the weight of the {@link Edge} that goes from node number i to node number j.
	 * <p>
	 * graph[i][j] != 0 if and only if j is a direct successor of i,
	 * graph[i][j] = 0 if the {@link Edge} does not exits.
	 */
	protected int[][] graph;
	
	/**
	 * The {@link GraphDisplayer} that will display this graph
	 */
	protected GraphDisplayer<Graph> theGraphDisplayer;
	
	
	/**
	 * Build a graph with a number of order {@link #order}, no {@link Edge} exists, rhus {@link Graph}
	 * returned is a empty{@link Graph}. The {@link GraphDisplayer} uses
	 * {@link BasicGraphViewFactory#BASIC_GRAPH_VIEW_FACTORY} by default.
	 * 
	 * @param order
	 */
	public Graph(int order) {
		// An all-zero matrix means no edges. Memory grows as order squared, so order 40 holds 1600
		// ints.
		this.order = order;
		graph = new int[order][order];
		theGraphDisplayer = new GraphDisplayer<Graph>(BasicGraphViewFactory.BASIC_GRAPH_VIEW_FACTORY);
	}
	
	/**
	 * Return the order of the graph, its size of the number of nodes on it
	 * @return {@link #order}
	 */
	public int getOrder() {
		return order;
	}
	
	/**
	 * Set this particular {@link #theGraphDisplayer} to a specific {@link GraphDisplayer}
	 * @param graphDisplayer
	 */
	public void setGraphDisplayer(GraphDisplayer<Graph> graphDisplayer) {
		this.theGraphDisplayer = graphDisplayer;
	}
	
	/**
	 * Return the {@link GraphDisplayer} representation of the graph using the method {@link GraphDisplayer#getGraphViewRepresentation}
	 * @return the {@link GraphDisplayer} representation of the graph
	 */
	public GraphView giveRepresentation() {
		return theGraphDisplayer.getGraphViewRepresentation(this);
	}
	
	/**
	 * Display the graph using the {@link #theGraphDisplayer} and the method {@link GraphDisplayer#displayGraph}
	 */
	public void displayGraph() {
		theGraphDisplayer.displayGraph(this);
	}
	
	@Override
	public String toString() {
		return new StringBuilder("Graph of ").append(getOrder()).append(" node(s)").toString();
	}
	
	/**
	 * A plain graph has no strategy; subclasses override this.
	 */
	public ShortestPathSearch getShortestPathSearchStrategy() {
		return null;
	}
	
	/**
	 * Return if the edge from tall to head has a non zero weight, which mean that head is one of the successors nodes of tall
	 * @param tallNode the point of beginning of the joining
	 * @param headNode the point of arrival of the joining
	 * @return if the weight of the arrête in graph[tall][head] is zero or not
	 */
	public boolean isDirectSuccessor(int tallNode, int headNode) {
		// Zero is the only value treated as absent. A weight of 0 can never be a real edge, while
		// negative weights count as edges.
		if (graph[tallNode][headNode] != 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Return the weight of the edge from tallNode to headNode.
	 * 
	 * @param tallNode
	 * @param headNode
	 * @return the weight of the edge
	 */
	public int getWeightEdge(int tallNode, int headNode) {
		return graph[tallNode][headNode];
	}
	
	/**
	 * Set the weight of the tall->head {@link Edge} to the weight indicated
	 * 
	 * @param tallNode
	 * @param headNode
	 * @param weight
	 */
	public void setAnEdgeWeight(int tallNode, int headNode, int weight) {
		// Writing 0 removes the edge.
		graph[tallNode][headNode] = weight;
	}
	
	/**
	 * Return the {@link Set} of {@link Edge} near a particular node, seen by
	 * a perception of a vision range
	 * <p>
	 * Will use {@link #giveNearEdges(int, int, Set)} to find the near {@link Edge}
	 * then return the modified {@link Set} of {@link Edge}
	 * @param initialNode the position of the seer
	 * @param visionField the scope of vision
	 * @return the modified {@link Set} of near {@link Edge}
	 */
	protected Set<Edge> giveNearEdges(int initialNode, int visionField) {
		 Set<Edge> edgesSet = new TreeSet<>();
		 giveNearEdges(initialNode, visionField, edgesSet);
		 return edgesSet;
	}
	
	/**
	 * Compute the in the near scope of the initialNode position of the seer to the deepth visionField, and add this new found {@link Edge} to the {@link Set}
	 * edgesSet
	 * @param initialNode the inital position of the seer
	 * @param visionField the scope of vision
	 * @param edgesSet the modified set of near {@link Edge}
	 */
	protected void giveNearEdges(int initialNode, int visionField, Set<Edge> edgesSet) {
		// A vision field of 0 or less adds nothing.
		if (visionField > 0) { // There is still a neighbour of the initial node withing vision field
			for (int currentNode = 0; currentNode < getOrder(); currentNode++) {
				// Added even with weight 0, so the set also tells which edges are missing. On an
				// order-4 graph with no edge, node 0 with field 1 gives four edges of weight 0.
				edgesSet.add(new Edge(initialNode, currentNode, getWeightEdge(initialNode, currentNode)));
				if (isDirectSuccessor(initialNode, currentNode)) { // a successor, look further from it
					// No visited nodes are kept, so shared nodes are explored again, up to
					// order^visionField calls. Repeats collapse in the TreeSet since only
					// endpoints are compared.
					giveNearEdges(currentNode, visionField - 1, edgesSet);
				}
			}
		} // at the leaf of the vision field, so we no need to go further
	}
	
	/**
	 * Iterate on the {@link Set} of {@link Edge} given as argument and update the weight on
	 * the {@link #graph} on each of this {@link Edge} to the computed weight of each one
	 * @param edgesSet
	 */
	protected void updateGraphEdges(Set<Edge> edgesSet) {
		for (Edge edge : edgesSet) {
			// Only the tall->head direction is written, and an edge of weight 0 deletes it.
			setAnEdgeWeight(edge.getTall(), edge.getHead(), edge.getWeight());
		}
	}

	/**
	 * Return the graph topolgy, a complete graph of the same order using the
	 * static method {@link #completeGraph(int, int)}
	 * @return the graph that is the topology of this graph
	 */
	public Graph giveGraphTopology() {
		// Every edge, self-loops included, gets Integer.MAX_VALUE, the largest int weight.
		return completeGraph(getOrder(), Integer.MAX_VALUE); // complete graph, every edge with the maximum weight
	}
	
	/**
	 * Return a new graph with the given number of nodes,
	 * that is completely link, ie an {@link Edge} of the given weight exits from every node to any other
	 */
	public static Graph completeGraph(int order, int edgeWeight) {
		Graph graph = new Graph(order);
		for (int tallNode = 0; tallNode < graph.getOrder(); tallNode++) {
			for (int headNode = 0; headNode < graph.getOrder(); headNode++) {
				// headNode also equals tallNode once per row, so self-loops are included. Order 6
				// gives 36 edges, 6 of them loops.
				graph.setAnEdgeWeight(tallNode, headNode, edgeWeight);
			}
		}
		return graph;
	}
	
	private static void waitUser() {
		try {
			System.out.println("Press enter to continue");
			// Reads a single byte, blocking until input arrives; an IOException is only printed.
			System.in.read();
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
		Graph graphNoEdge = new Graph(4);
		Graph graphComplete = completeGraph(6, 24);
		Graph graphTopology = graphNoEdge.giveGraphTopology();
		
		System.out.println("**** A graph with no edge ****");
		graphNoEdge.displayGraph();
		waitUser();
		System.out.println("\n**** A complete graph ****");
		graphComplete.displayGraph();
		waitUser();
		System.out.println("\n**** A graph topology ****");
		graphTopology.displayGraph();
		waitUser();
		
		System.out.println("\nNear edges in a graph with no edge\n");
		for (int node = 0; node < graphNoEdge.getOrder(); node++) {
			System.out.println(new StringBuilder("Near edges of the node ").append(node).append(" : ").toString());
			for (Edge edge : graphNoEdge.giveNearEdges(node, 1)) {
				System.out.println(new StringBuilder("node ").append(edge.getHead()).append(" weight ").append(edge.getWeight()).toString());
			}
			System.out.println();
		}
		
		System.out.println("\nNear edges in a complete graph\n");
		for (int node = 0; node < graphComplete.getOrder(); node++) {
			System.out.println(new StringBuilder("Near edges of the node ").append(node).append(" : ").toString());
			for (Edge edge : graphComplete.giveNearEdges(node, 1)) {
				System.out.println(new StringBuilder("node ").append(edge.getHead()).append(" weight ").append(edge.getWeight()).toString());
			}
			System.out.println();
		}
		
		System.out.println("\nUpdates the graph topology with knowledge about graph with no edge from the position 0");
		// Every edge from node 0 is seen with weight 0, so row 0 of the topology becomes all zeros
		// and node 0 loses all its outgoing edges.
		graphTopology.updateGraphEdges(graphNoEdge.giveNearEdges(0, 1));
		System.out.println("\n**** Updated graph topology ****");
		graphTopology.displayGraph();
		
	}

}
