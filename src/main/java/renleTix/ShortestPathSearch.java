package renleTix;

import environment.Graph;

import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Iteration yields the nodes reached by the last search, one sorted set per depth level.
 */
public interface ShortestPathSearch extends Iterable<TreeSet<Integer>>{
    /*
     * Produces the result of the search of the shortest paths from the initial node.
     * It should be implemented as a for all search from any node.
     * The result may be stored in memory for further treatments.
     */
    void shortestPathSearch(Graph graph, int initialNodeNumber);

    /*
     * Gives the shortest path after a call of search.
     * As the search is from any node, it gives as parameter
     * the final node to gather the shortest path
     */
    List<Integer> giveShortestPath(int NodeNumber);

    @Override
    Iterator<TreeSet<Integer>> iterator();
}
