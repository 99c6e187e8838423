/*
 * BLUE means not yet seen, GREEN means queued, and RED means dequeued.
 */
package renleTix;

public enum CellColor{
    BLUE,GREEN,RED
}
