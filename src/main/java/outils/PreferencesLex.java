package outils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;

import outils.cout.individuel.Cout;

/**
 * Une PreferencesLex est une préférences déduite d'un ensemble d'autres préférences :
 * x succ y ssi la suite triée des couts de x pour les préférences de pref_omega est
 * lexicographiquement inférieure ou égale à celle de y, en partant des plus grands couts.
 *
 */

public class PreferencesLex extends Preferences {
	private static final long serialVersionUID = 8313693185001788169L;
	private Map<Alternative,List<Integer>> couts_alts; // Associe à une alternative la suite de ses couts individuels

	/**
	 * Each alternative gets its costs under every preference, sorted ascending. Each eval receives
	 * a fresh copy of alts.
	 */
	public PreferencesLex(Set<Alternative> alts, Set<Preferences> pref_omega, Cout cout) {
		super(alts);
		Map<Alternative,List<Integer>> couts_alts = new HashMap<Alternative,List<Integer>>();
		for (Alternative alt : alts) {
			List<Integer> cout_alt = new ArrayList<Integer>();
			for (Preferences pref : pref_omega) {
				cout_alt.add(cout.eval(alt, new HashSet<Alternative>(alts), pref));
			}
			Collections.sort(cout_alt);
			couts_alts.put(alt, cout_alt);
		}

		this.couts_alts = couts_alts;
	}

	@Override
	public boolean estSuperieurLarge(Alternative alt1, Alternative alt2) {
		List<Integer> cout_alt1 = couts_alts.get(alt1);
		List<Integer> cout_alt2 = couts_alts.get(alt2);
		// Walks from the end, so the highest costs are compared first. For example, [1,4] against
		// [2,3] compares 4 with 3 and returns false. Both lists have one cost per preference in
		// pref_omega.
		for (int i=cout_alt1.size()-1; i >= 0 ; i--) {
			if (cout_alt1.get(i)>cout_alt2.get(i)) return false;
			else if (cout_alt1.get(i)<cout_alt2.get(i)) return true;
		}
		// Equal cost lists make the relation hold both ways, so the alternatives are equivalent.
		return true;
	}
	
	@Override
	public int getNbCouplesIncomparables() {
		return -1;
	}
	
	@Override
	public int getNbPairesEquivalentes() {
		return -1;
	}

}
