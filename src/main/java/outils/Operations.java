/*
 * Set operations for collective choice over alternatives: keeping the alternatives no other beats
 * under one preference, a breadth-first search that removes alternatives until every preference
 * shares a non-dominated one, and a filter on concession sets.
 */
package outils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeSet;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;

public class Operations {

	/**
	 * Works on a copy so removals don't disturb the iteration; e.g. with a strictly over b and c
	 * incomparable to both, {a, b, c} gives {a, c}.
	 */
	public static Set<Alternative> getNonDomines(Set<Alternative> alts, Preferences pref) {
		Set<Alternative> nonDomines = new HashSet<Alternative>(alts);
		for (Alternative alt : alts) {
			for (Alternative alt2 : alts) {
				if (pref.estSuperieurStricte(alt2, alt)) {
					nonDomines.remove(alt);
					break;
				}
			}
		}
		return nonDomines;
	}

	/**
	 * Algorithme de détermination des solutions gloutonnes le long de L_I.
	 * Le résultat est l'ensemble des alternatives non dominées des éléments de L_I.
	 */
	public static Set<Alternative> getCompromisCM(Set<Alternative> alts, Set<Preferences> prefs) {
		// Candidates are sets of removed alternatives, explored breadth-first from the empty set;
		// the TreeSets need Alternative to be comparable.
		Set<Set<Alternative>> sol = new HashSet<Set<Alternative>>();
		Set<Alternative> res = new HashSet<Alternative>();

		LinkedList<Set<Alternative>> candidats = new LinkedList<Set<Alternative>>();

		Set<Alternative> c_init = new TreeSet<Alternative>();
		candidats.add(c_init);
		while (!candidats.isEmpty()) {
			Set<Alternative> c = candidats.removeFirst();
			Set<Alternative> altPrime = new TreeSet<Alternative>(alts);
			altPrime.removeAll(c);
			Set<Alternative> interNonDomines = new TreeSet<Alternative>(alts);
			for (Preferences pref : prefs) {
				interNonDomines.retainAll(getNonDomines(altPrime, pref));
			}
			// A candidate whose remainder has a common non-dominated alternative is a solution;
			// those alternatives join the result and queued supersets of it are dropped.
			if (!interNonDomines.isEmpty()) {
				sol.add(c);
				res.addAll(interNonDomines);
				Set<Set<Alternative>> coupes = new HashSet<Set<Alternative>>();
				for (Set<Alternative> s : candidats) {
					if (s.containsAll(c)) {
						coupes.add(s);
					}
				}
				candidats.removeAll(coupes);
			} else {
				Set<Alternative> unionNonDomines = new TreeSet<Alternative>();
				for (Preferences pref : prefs) {
					unionNonDomines.addAll(getNonDomines(altPrime, pref));
				}
				// Otherwise it branches on each alternative non-dominated for some preference,
				// skipping sets already queued or containing a solution, so only minimal removals
				// are kept.
				for (Alternative a : unionNonDomines) {
					Set<Alternative> nouv = new TreeSet<Alternative>(c);
					nouv.add(a);
					if (!candidats.contains(nouv)) {
						boolean minimal = true;
						for (Set<Alternative> s : sol) {
							if (nouv.containsAll(s)) {
								minimal = false;
								break;
							}
						}
						if (minimal) {
							candidats.addLast(nouv);
						}
					}
				}
			}
		}
		return res;
	}

	/**
	 * Algorithme de TRA sous obstination coordonnée.
	 * Le résultat est l'ensemble des alternatives non dominées cardinalement
	 * de l'ensemble d'alternatives par rapport à la préférence en entrée.
	 */
	public static Set<Alternative> ratCM(Set<Alternative> legales, Preferences pref) {
		Set<Alternative> res = new HashSet<Alternative>();
		for (Alternative x : legales) {
			Set<Alternative> con_x = pref.getConcessions(x);
			boolean domine = false;
			for (Alternative y : legales) {
				if (y != x) {
					Set<Alternative> con_y = pref.getConcessions(y);
					// x is dropped when another legal alternative's concession set is a strict
					// subset of x's, e.g. {a} against {a, b}.
					if (con_y.size()<con_x.size() && con_x.containsAll(con_y)) {
						domine = true;
						break;
					}
				}
			}
			if (!domine) {
				res.add(x);
			}
		}
		return res;
	}

}
