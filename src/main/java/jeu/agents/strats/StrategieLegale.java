package jeu.agents.strats;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;

public abstract class StrategieLegale {
	
	private List<Set<Alternative>> coupsJoues;
	
	public StrategieLegale(){
		coupsJoues = new ArrayList<Set<Alternative>>();
	}

	/**
	 * @param alts
	 * @param pref 
	 * @return les alternatives choisies parmi celles en parametre
	 */
	public final Set<Alternative> jouerCoup(Set<Alternative> alts, Preferences pref) {
		// Copy, so removing already played alternatives leaves the caller's set unchanged.
		Set<Alternative> legales = new HashSet<Alternative>(alts);
		
		// retire les alternatives deja selectionnes
		for(Set<Alternative> dejaJoue : coupsJoues) legales.removeAll(dejaJoue);
		
		// Subclasses get both the still legal alternatives and the full original set.
		Set<Alternative> coup = choixAlternatives(legales, alts, pref);
		
		// Stored as returned, so every later move of this round excludes these alternatives.
		coupsJoues.add(coup);
		return coup;
	}
	
	public abstract Set<Alternative> choixAlternatives(Set<Alternative> legales, Set<Alternative> alts, Preferences pref);

	/**
	 * Recoit une proposition ; la proposition "accords" remet la strategie a zero.
	 * @param pnom le nom de la proposition
	 * @param prop les alternatives contenues dans la proposition
	 */
	public void recevoirCoup(String pnom, Set<Alternative> prop) {
		// pnom must not be null; "accords" clears the history instead of reaching traiter.
		if(pnom.equals("accords")) raz();
		else traiter(pnom, prop);
	}
	
	/**
	 * Fait les traitement que la stratégie requiert sur les propositions des agents  
	 * @param pnom le nom de la proposition
	 * @param prop les alternatives contenu dans la proposition 
	 */
	protected abstract void traiter(String pnom, Set<Alternative> prop);
	
	/**
	 * Remise à zero de la stratégie
	 */
	public void raz(){
		// A fresh list; any list handed out earlier keeps its contents.
		coupsJoues = new ArrayList<Set<Alternative>>();
	}
}
