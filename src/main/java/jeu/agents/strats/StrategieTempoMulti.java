/*
 * Narrows the rational choice to a single alternative: among those of lowest Niv cost, it keeps
 * those seen least often in received proposals, then the one with lowest id. Counts build up
 * through traiter and are cleared by raz together with the played-move history.
 */
package jeu.agents.strats;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;
import jeu.agents.strats.rationalite.Rationalite;

import outils.cout.individuel.Niv;

/**
 * Strategie temporisatrice en version rationnelle, departageant les alternatives
 * de cout minimal par le nombre de fois ou elles ont ete proposees
 */
public class StrategieTempoMulti extends StrategieRationnelle {

	/**
	 * Number of received proposals containing each alternative; a missing key counts as zero.
	 */
	private Map<Alternative, Integer> compteurs;

	public StrategieTempoMulti(Rationalite rat) {
		super(rat);
		compteurs = new HashMap<Alternative, Integer>();
	}

	@Override
	public Set<Alternative> choixAlternatives(Set<Alternative> legales, Set<Alternative> alts, Preferences pref) {
		Set<Alternative> rat = super.choixAlternatives(legales, alts, pref);
		
		Set<Alternative> min = new HashSet<Alternative>();
		int cout_min = Integer.MAX_VALUE;
		// Counts are compared only between equal costs, since a cheaper alternative resets
		// cpt_min; e.g. b (cost 1, count 5) then c (cost 1, count 4) leaves only c.
		int cpt_min = Integer.MAX_VALUE;
		for(Alternative a : rat){
			int cout_a = Niv.UNIQUE_INSTANCE.eval(a, new HashSet<Alternative>(alts), pref);
			if(cout_a < cout_min) {
				cout_min = cout_a;
				min.clear();
				min.add(a);
				cpt_min = compteurs.containsKey(a) ? compteurs.get(a) : 0;
			} else if (cout_a == cout_min) {
				int cpt = 0;
				if(compteurs.containsKey(a))
					cpt = compteurs.get(a);
				if(cpt < cpt_min) {
					min.clear();
					min.add(a);
					cpt_min = cpt;
				} else if (cpt == cpt_min) {
					min.add(a);
				}
			}
		}
		Set<Alternative> res = new HashSet<Alternative>();
		// An empty rational set yields an empty move.
		if(!min.isEmpty())
			res.add(choixMin(min));
		return res;
	}

	/**
	 * A strict comparison keeps the first alternative met on equal ids; an empty collection gives
	 * null.
	 */
	private Alternative choixMin(Collection<Alternative> alts) {
		int min = Integer.MAX_VALUE;
		Alternative altMin = null;
		for(Alternative a : alts)
			if(a.id < min) {
				min = a.id;
				altMin = a;
			}
		
		return altMin;
	}

	@Override
	public void traiter(String pnom, Set<Alternative> prop) {
		// Each alternative in a proposal adds one to its counter.
		for(Alternative a : prop){
			int nb = 1;
			if(compteurs.containsKey(a))
				nb = compteurs.get(a) + 1;
			compteurs.put(a, nb);
		}
	}
	
	/**
	 * Invoked on an "accords" proposal, restarting both histories.
	 */
	public void raz() {
		super.raz();
		compteurs = new HashMap<Alternative, Integer>();
	}
	
	@Override
	public String toString(){
		return "T";
	}
}
