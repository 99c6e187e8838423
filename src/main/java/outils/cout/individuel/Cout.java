package outils.cout.individuel;

import java.util.Set;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;

/**
 * Interface générique pour la création de coût individuel.
 *
 */
public interface Cout {

	/**
	 * Retourne le coût d'une alternative pour une préférence par rapport à
	 * un ensemble d'alternative donné
	 *
	 * @param alt alternative à laquelle calculer le cout
	 * @param alts ensemble d'alternatives
	 * @param pref préférence
	 * @return le coût de l'alternative alt par rapport à alts pour pref
	 */
	int eval(Alternative alt, Set<Alternative> alts, Preferences pref);

}
