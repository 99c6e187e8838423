/*
 * Chooses a move by running the configured rationality filter over the alternatives still legal;
 * subclasses call this and then narrow its result.
 */
package jeu.agents.strats;

import java.util.Set;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;
import jeu.agents.strats.rationalite.Rationalite;

import outils.Operations;

public abstract class StrategieRationnelle extends StrategieLegale {

	private Rationalite rat;
	
	public StrategieRationnelle(Rationalite rat){
		super();
		this.rat = rat;
	}

	@Override
	public Set<Alternative> choixAlternatives(Set<Alternative> legales, Set<Alternative> alts, Preferences pref) {
		// Only legales, already stripped of earlier moves, is filtered here; the full set alts is
		// not used.
		switch(rat){
		case CM:
			return Operations.ratCM(legales, pref);
		case COUT:
			return Operations.getNonDomines(legales, pref);
		default:
			return null;
		}
	}
}
