package environment;

import displayer.ClassicMazeViewFactory;
import displayer.GraphDisplayer;
import displayer.GraphView;

import element.Edge;
import element.Wall;

import generationAlgorithm.PrimAlgorithm;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import renleTix.BreadthFirstSearch;
import renleTix.ShortestPathSearch;

/**
 * Nodes are numbered line by line. Each line holds height nodes and there are width lines, so node
 * = line * height + position.
 */
public class Maze extends Graph {
	
	/**
	 * The height of the maze
	 */
	protected int height;
	
	/**
	 * The width of the maze
	 */
	protected int width;
	
	/**
	 * The {@link GraphDisplayer} for the maze
	 */
	protected GraphDisplayer<Maze> theMazeDisplayer;
	
	/**
	 * Create a maze with a width of {@link #width} and a height of {@link #height}, that mean
	 * that the order of the maze is height * width. By default the {@link #graph} is a full wall one,
	 * using the {@link Graph#Graph(int)} constructor
	 * @param height
	 * @param width
	 */
	public Maze(int height, int width) {
		// An all-zero matrix means every pair is separated by a wall. An 8 by 5 maze has 40 nodes
		// and a 1600-entry matrix.
		super(height * width); // New order is the size of the maze
		this.height = height;
		this.width = width;
		// This is separate from the inherited graph displayer. giveRepresentation and displayMaze
		// use this one, while displayGraph still uses the other.
		this.theMazeDisplayer = new GraphDisplayer<>(ClassicMazeViewFactory.CLASSIC_MAZE_VIEW_FACTORY);
	}
	
	public int getHeight() {
		return height;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setMazeDisplayer(GraphDisplayer<Maze> mazeDisplayer) {
		this.theMazeDisplayer = mazeDisplayer;
	}
	
	@Override
	public GraphView giveRepresentation() {
		return theMazeDisplayer.getGraphViewRepresentation(this);
	}
	
	public void displayMaze() {
		theMazeDisplayer.displayGraph(this);
	}
	
	@Override
	public String toString() {
		return new StringBuilder("Maze ").append(getHeight()).append(" * ").append(getWidth()).toString();
	}
	
	@Override
	public ShortestPathSearch getShortestPathSearchStrategy() {
		// Returns a new search object on every call, sized to the node count.
		return new BreadthFirstSearch(getOrder());
	}
	
	
	/**
	 * give the list of the direct successor of the currentNode. Keeps the possible direct successors
	 * that are directly reachable from currentNode
	 * @param currentNode
	 */
	public List<Integer> getDirectSuccessors(int currentNode) {
		List<Integer> directSuccessors = getPossibleDirectSuccessors(currentNode);
		Iterator<Integer> itPossibleSuccessors = directSuccessors.iterator();
		while (itPossibleSuccessors.hasNext()) {
			int node = itPossibleSuccessors.next();
			if (!isDirectSuccessor(currentNode, node)) { // a wall separates the nodes
				// Removing through the iterator avoids ConcurrentModificationException. The list
				// is freshly built, so changing it affects nothing else.
				itPossibleSuccessors.remove();
			}
		}
		return directSuccessors;
	}
	
	/**
	 * return the list of the possible direct successors, the neighbour nodes in the maze
	 */
	public List<Integer> getPossibleDirectSuccessors(int currentNode) {
		List<Integer> possibleSuccessors = new LinkedList<>();
		// With height 4 and width 5, node 6 is on line 1 at position 2, so its candidates are 2,
		// 5, 7 and 10.
		int modHeight = currentNode % getHeight(); // position of currentNode on its line
		int divHeight = currentNode / getHeight(); // number of the line of currentNode
		if (divHeight != 0) { // not first line
			possibleSuccessors.add(currentNode - getHeight());
		}
		if (modHeight != 0) { // not first node on its line
			possibleSuccessors.add(currentNode - 1);
		}
		if (modHeight != getHeight() - 1) { // not last node on its line
			possibleSuccessors.add(currentNode + 1);
		}
		if (divHeight != getWidth() - 1) { // not last line
			possibleSuccessors.add(currentNode + getHeight());
		}
		return possibleSuccessors;
	}
	
	@Override
	protected void giveNearEdges(int initialNode, int visionField, Set<Edge> edgesSet) {
		if (visionField > 0) {
			List<Integer> directPossibleSuccessors = getPossibleDirectSuccessors(initialNode);
			for (int currentNode : directPossibleSuccessors) { 
				// Unlike Graph, open passages are walked through but never recorded. Only walls
				// (weight 0) around reachable nodes reach the set, so with field 1 that is the
				// walls of initialNode alone.
				if (isDirectSuccessor(initialNode, currentNode)) { // We found a successor, ie not a wall
					giveNearEdges(currentNode, visionField - 1, edgesSet);
				} else {
					edgesSet.add(new Edge(initialNode, currentNode, getWeightEdge(initialNode, currentNode)));
				}
			}
		}
	}
	
	public List<Wall> giveWallsList() {
		List<Wall> wallsList = new LinkedList<>();
		
		int secondNode = 0;
		for (int numLine = 0; numLine < getWidth(); numLine++) {
			// Skips over the line boundary so secondNode stays firstNode + 1. With height 4, line
			// 0 checks 0-1, 1-2 and 2-3, and line 1 starts at 4-5.
			secondNode++;
			for (int firstNode = numLine * getHeight(); firstNode < (numLine + 1) * getHeight() - 1; firstNode++) { // compare all the
				// nodes of the numLine
				if (!isDirectSuccessor(firstNode, secondNode))
					wallsList.add(new Wall(firstNode, secondNode));
				secondNode++;
			}
		}
		
		// walls between adjacent lines
		secondNode = getHeight();
		// Pairs each node with the node one line further on. With height 4 and width 5 that is 0-4
		// through 15-19, testing only the tall->head direction.
		for (int firstNode = 0; firstNode < getOrder() - getHeight(); firstNode++) {
			if (!isDirectSuccessor(firstNode, secondNode))
				wallsList.add(new Wall(firstNode, secondNode));
			secondNode++;
		}
		return wallsList;
	}
	
	@Override
	protected void updateGraphEdges(Set<Edge> edgesSet) {
		for (Edge edge : edgesSet) {
			setAnEdgeWeight(edge.getTall(), edge.getHead(), edge.getWeight());
			// Mirrored so each passage or wall stays symmetric in the matrix.
			setAnEdgeWeight(edge.getHead(), edge.getTall(), edge.getWeight());
		}
	}
	
	@Override
	public Graph giveGraphTopology() {
		return noWallMaze(getHeight(), getWidth());
	}
	
	/**
	 * Generate a maze complete, ie no have no wall but only paths
	 * 
	 * @param height
	 * @param width
	 * @return a no wall maze with a height and width indicate, full links
	 */
	public static Maze noWallMaze(int height, int width) {
		Maze maze = new Maze(height, width);
		for (int currentNode = 0; currentNode < maze.getOrder(); currentNode++) { // for each node
			for (int node : maze.getPossibleDirectSuccessors(currentNode)) {
				// Each adjacent pair is set twice, once from each side, while the diagonal stays
				// 0.
				maze.setAnEdgeWeight(currentNode, node, 1); // a direct successor has a weight of 1
			}
		}
		return maze;
	}
	
	private static void waitUser() {
		try {
			System.out.println("Press enter to continue");
			System.in.read();
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public static void main(String[] args) {
		Maze mazeFullWall = new Maze(4, 5);
		Maze randomMaze = new PrimAlgorithm().generateMaze(8, 5);
		// The cast holds because giveGraphTopology of a Maze returns noWallMaze.
		Maze mazeNoWall = (Maze)(randomMaze.giveGraphTopology());
		
		System.out.println("--- A full wall maze ---");
		mazeFullWall.displayMaze();
		System.out.println("Near edges in a full wall maze \n");
		for (int node = 0; node < mazeFullWall.getOrder(); node++) {
			System.out.println(new StringBuilder("Near edges of the node ").append(node).append(" : ").toString());
			for (Edge edge : mazeFullWall.giveNearEdges(node, 1)) {
				System.out.println(new StringBuilder("node ").append(edge.getHead()).append(" weight ").append(edge.getWeight()).toString());
			}
			System.out.println();
		}
		
		waitUser();
		
		System.out.println("--- A random maze ---");
		randomMaze.displayMaze();
		System.out.println("Near edges in a random wall maze \n");
		for (int node = 0; node < randomMaze.getOrder(); node++) {
			System.out.println(new StringBuilder("Near edges of the node ").append(node).append(" : ").toString());
			for (Edge edge : randomMaze.giveNearEdges(node, 1)) {
				System.out.println(new StringBuilder("node ").append(edge.getHead()).append(" weight ").append(edge.getWeight()).toString());
			}
			System.out.println();
		}
		
		waitUser();
		
		System.out.println("--- A no wall maze ---");
		mazeNoWall.displayMaze();
		System.out.println("\nNear edges in a no wall maze \n");
		for (int node = 0; node < mazeNoWall.getOrder(); node++) {
			System.out.println(new StringBuilder("Near edges of the node ").append(node).append(" : ").toString());
			for (Edge edge : mazeNoWall.giveNearEdges(node, 1)) {
				System.out.println(new StringBuilder("node ").append(edge.getHead()).append(" weight ").append(edge.getWeight()).toString());
			}
			System.out.println();
		}
		
		waitUser();

		// This is the same object, not a copy, so the updates below change mazeNoWall.
		Maze mazeTopology = mazeNoWall;
		
		System.out.println("Updates the maze topology with knowledge about the random maze from the position 0");
		mazeTopology.updateGraphEdges(randomMaze.giveNearEdges(0, 1));
		System.out.println("--- Updated maze topology ---");
		mazeTopology.displayMaze();
		
		waitUser();
		
		System.out.println("Updates the maze topology with knowledge about the random maze from the position 20");
		mazeTopology.updateGraphEdges(randomMaze.giveNearEdges(20, 1));
		System.out.println("--- Updated maze topology ---");
		mazeTopology.displayMaze();
		
		waitUser();
		
		System.out.println("Updates the maze topology with knowledge about the random maze from the position 34, vision range 2");
		// Range 2 also adds walls around node 34's open neighbours, and node 34's own walls again
		// through them.
		mazeTopology.updateGraphEdges(randomMaze.giveNearEdges(34, 2));
		System.out.println("--- Updated maze topology ---");
		mazeTopology.displayMaze();
	}
}
