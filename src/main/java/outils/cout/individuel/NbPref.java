package outils.cout.individuel;

import java.util.Set;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;

/**
 * Cout individuel : nombre d'alternatives strictement préférées
 *
 */

public class NbPref implements Cout {

	/**
	 * Instance partagée de cette classe
	 */
	public static final Cout UNIQUE_INSTANCE = new NbPref();
	
	/**
	 * Evalue une alternative par rapport à un ensemble d'alternatives pour une
	 * préférence donné
	 */
	public int eval(Alternative alt, Set<Alternative> alts, Preferences pref) {
		int nb=0;
		for (Alternative a:alts) {
			// Only strict preference counts, so alt itself and alternatives tied with it add
			// nothing; an empty set gives 0.
			if (pref.estSuperieurStricte(a, alt)) {
				nb++;
			}
		}
		
		return nb;
	}

	/**
	 * Affichage du nom de la méthode
	 */
	@Override
	public String toString() {
		return "NbPref";
	}

}
