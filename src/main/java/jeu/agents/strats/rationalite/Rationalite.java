/*
 * Selects the filter applied: CM uses Operations.ratCM, COUT keeps non-dominated alternatives.
 */
package jeu.agents.strats.rationalite;

public enum Rationalite {
	CM, 
	COUT
}
