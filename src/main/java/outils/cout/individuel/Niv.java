package outils.cout.individuel;

import java.util.Set;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;

import outils.Operations;

/**
 * Cout individuel
 *
 */
public class Niv implements Cout {

	/**
	 * Instance partagée de cette classe
	 */
	public static final Cout UNIQUE_INSTANCE = new Niv();
	
	/**
	 * Evalue une alternative par rapport à un ensemble d'alternatives pour une
	 * préférence donnée.
	 * L'ensemble alts est modifié : les niveaux non dominés sont retirés
	 * successivement.
	 */
	public int eval(Alternative alt, Set<Alternative> alts, Preferences pref) {
		Set<Alternative> nds = Operations.getNonDomines(alts, pref);
		if (nds.contains(alt)) {
			return 0;
		}
		else {
			// Peeling off the non-dominated level changes the caller's set, so callers pass a
			// copy; each removed level adds one.
			alts.removeAll(nds);
			return 1+eval(alt, alts, pref);
		}
	}

	/**
	 * Affichage du nom de la méthode
	 */
	@Override
	public String toString() {
		return "Niv";
	}

}
