/*
 * Exercises graphs, mazes, maze generation and the breadth-first search through their public calls
 * and the text their main methods print. runMain swaps the console streams around a main and
 * returns what it printed, and passagesNumber turns successor lists into a count of undirected
 * passages. Each test builds a small maze, closes single walls by setting weight 0 in both
 * directions, and compares successor lists, near edges or search depths with values traced by
 * hand.
 */
package environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import element.Edge;
import generationAlgorithm.MazeGenerationAlgorithm;
import generationAlgorithm.MazeWallBreaker;
import generationAlgorithm.MergingPathAlgorithm;
import generationAlgorithm.PrimAlgorithm;
import generationAlgorithm.RecursiveBacktrackerAlgorithm;
import renleTix.BreadthFirstSearch;

/**
 * Graphs, mazes, their generation and the breadth-first search (Swing frames: run under Xvfb).
 */
public class MazeTest {

	/**
	 * Each open passage appears in the successor lists of both its ends, so the sum is halved: one
	 * passage between 0 and 1 gives 1 + 1 = 2, counted as 1.
	 */
	private static int passagesNumber(Maze maze) {
		int passages = 0;
		for (int node = 0; node < maze.getOrder(); node++) {
			passages += maze.getDirectSuccessors(node).size();
		}
		return passages / 2;
	}

	/**
	 * Stdin and stdout are restored in finally, so a main that throws still leaves the console as
	 * it was for the next test.
	 */
	private static String runMain(Runnable main) {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Eight empty lines are fed as console input, so any line read by a main returns at once
		// instead of waiting.
		System.setIn(new ByteArrayInputStream("\n\n\n\n\n\n\n\n".getBytes()));
		System.setOut(new PrintStream(printed));
		try {
			main.run();
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void graphAndMazeProgramsPrintNearEdges() {
		String graph = runMain(() -> Graph.main(new String[0]));
		assertTrue(graph.contains("Near edges of the node 3 : \nnode 0 weight 0"));
		assertTrue(graph.contains("node 5 weight 24"));
		String maze = runMain(() -> Maze.main(new String[0]));
		assertTrue(maze.contains("Near edges of the node 0 : \nnode 1 weight 0\nnode 4 weight 0\n"));
		assertTrue(maze.contains("Updated maze topology"));
		String search = runMain(() -> BreadthFirstSearch.main(new String[0]));
		assertTrue(search.contains("depth 0 : 0 \n"));
		assertTrue(search.contains("Shortest path to 23 : 23 \n"));
	}

	@Test
	public void nearEdgesOfGraphsAndMazes() {
		Graph noEdge = new Graph(4);
		// With four nodes and no edge, distance 1 from node 0 yields four edges, all of weight 0,
		// and distance 0 yields none.
		Set<Edge> edges = noEdge.giveNearEdges(0, 1);
		assertEquals(4, edges.size());
		for (Edge edge : edges) {
			assertEquals(0, edge.getWeight());
		}
		assertEquals(0, new Graph(4).giveNearEdges(0, 0).size());

		// A maze reports the walls only, further away along the open passages
		Maze maze = Maze.noWallMaze(4, 5);
		assertTrue(maze.giveNearEdges(5, 2).isEmpty());
		// Nodes go four per row, so 5 and 6 are side by side; node 1 is one step from both, so the
		// wall between them shows only at distance 2 from it.
		maze.setAnEdgeWeight(5, 6, 0);
		maze.setAnEdgeWeight(6, 5, 0);
		assertEquals(1, maze.giveNearEdges(5, 1).size());
		assertEquals(1, maze.giveNearEdges(1, 2).size());
		assertEquals(0, maze.giveNearEdges(1, 1).size());

		// Updating a maze writes both directions
		Maze topology = (Maze) maze.giveGraphTopology();
		// Feeding the topology the wall seen from 5 removes 6 from the successors of 5, leaving 1,
		// 4, 9, and 5 from those of 6, leaving 2, 7, 10.
		topology.updateGraphEdges(maze.giveNearEdges(5, 1));
		assertEquals(List.of(1, 4, 9), topology.getDirectSuccessors(5));
		assertEquals(List.of(2, 7, 10), topology.getDirectSuccessors(6));
	}

	@Test
	public void anEnvironmentWithoutAgentsIsDrawn() {
		Environment environment = new Environment(Maze.noWallMaze(2, 3), new HashMap<>());
		assertEquals(1, environment.giveRepresentation().getEnvironmentViewRepresentation().getComponentCount());
	}

	@Test
	public void wallsListAndWallBreaking() {
		Maze fullWall = new Maze(4, 5);
		// (height - 1) * width walls inside the lines, height * (width - 1) between them
		assertEquals(3 * 5 + 4 * 4, fullWall.giveWallsList().size());
		assertEquals(List.of(1, 4), fullWall.getPossibleDirectSuccessors(0));
		assertEquals(List.of(2, 5, 7, 10), fullWall.getPossibleDirectSuccessors(6));
		assertTrue(fullWall.getDirectSuccessors(6).isEmpty());
		assertTrue(Maze.noWallMaze(4, 5).giveWallsList().isEmpty());

		MazeWallBreaker.breaksWallPercentage(fullWall, 50);
		// Half of 31 walls, in integer division, is 15 broken, leaving 16.
		assertEquals(31 - 31 / 2, fullWall.giveWallsList().size());
		try {
			MazeWallBreaker.breaksWallPercentage(fullWall, 101);
			throw new AssertionError("a percentage over 100 is refused");
		} catch (IllegalArgumentException e) {
			// expected
		}
	}

	@Test
	public void everyGeneratorMakesAPerfectMazeThatTheSearchCrosses() {
		for (MazeGenerationAlgorithm algorithm : List.of(new PrimAlgorithm(), new RecursiveBacktrackerAlgorithm(),
				new MergingPathAlgorithm())) {
			Maze maze = algorithm.generateMaze(20, 15);
			// Order - 1 passages with every node reached from 0 make a spanning tree, one path
			// between any two nodes; 20 by 15 gives 300 nodes and 299 passages.
			assertEquals(maze.getOrder() - 1, passagesNumber(maze));
			BreadthFirstSearch search = new BreadthFirstSearch(maze.getOrder());
			search.breadFirstSearch(maze, 0);
			Set<Integer> reached = new HashSet<>();
			for (TreeSet<Integer> depth : search) {
				reached.addAll(depth);
			}
			assertEquals(maze.getOrder(), reached.size());
		}
	}

	@Test
	public void breadthFirstSearchDepthsAndPaths() {
		Maze maze = Maze.noWallMaze(3, 2);
		// With three nodes per row, closing 1–4 forces 4 to be reached through 3: depths {0},
		// {1,3}, {2,4}, {5} and path 0, 3, 4.
		maze.setAnEdgeWeight(1, 4, 0);
		maze.setAnEdgeWeight(4, 1, 0);
		BreadthFirstSearch search = new BreadthFirstSearch(6);
		search.shortestPathSearch(maze, 0);
		List<TreeSet<Integer>> depths = new java.util.ArrayList<>();
		search.forEach(depths::add);
		assertEquals(Arrays.asList(Set.of(0), Set.of(1, 3), Set.of(2, 4), Set.of(5)), depths);
		assertEquals(List.of(0, 3, 4), search.giveShortestPath(4));
		assertEquals(List.of(0), search.giveShortestPath(0));
		// From a walled-in node, the others are out of reach
		search.shortestPathSearch(new Maze(3, 2), 2);
		assertTrue(search.giveShortestPath(5).isEmpty());
		assertEquals(List.of(2), search.giveShortestPath(2));
	}
}
