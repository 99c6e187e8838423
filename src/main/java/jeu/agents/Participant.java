package jeu.agents;

import java.util.Set;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;
import jeu.agents.strats.StrategieLegale;

/**
 * Choosing a move and receiving moves are both handed to strat, so strat must be set before
 * jouerCoup or recevoirCoup is called.
 */
public class Participant {

	private String nom;
	protected Preferences prefs;
	private StrategieLegale strat;

	/**
	 * Cree un participant.
	 * @param nom : nom identifiant du participant, sous forme de chaine de caracteres.
	 * @param pref : preferences du participant.
	 * @param strat : correspond a la strategie employee par l'agent.
	 */
	public Participant(String nom, Preferences pref, StrategieLegale strat){
		this.nom=nom;
		this.prefs=pref;
		this.strat=strat;
	}
	
	/** 
	 * Change (en la redefinissant) la strategie du participant.
	 * @param strat : nouvelle strategie adoptee par le participant
	 */
	public void setStrategie(StrategieLegale strat) {
		this.strat=strat;
	}
	
	/**
	 * Fait jouer "automatiquement" la strategie du participant, ie
	 * le joueur effectue le coup decide en fonction de ses preferences.
	 * @param alts : ensemble d'alternatives jouables
	 * @return le coup choisi par la strategie du participant.
	 */
	public Set<Alternative> jouerCoup(Set<Alternative> alts){
		// The strategy receives this participant's own prefs on every call, so changing strategy
		// keeps the same preferences.
		Set<Alternative> coup = strat.jouerCoup(alts, prefs);
		return coup;
	}
	
	/**
	 * Notifie le participant du coup joue (par lui-meme ou un autre)
	 * @param pnom : nom de l'agent qui a effectue le coup
	 * @param prop : coup joue
	 */
	public void recevoirCoup(String pnom, Set<Alternative> prop){
		strat.recevoirCoup(pnom,prop);
	}	
	
	public String getNom() {
		return nom;
	}

	@Override
	public String toString() {
		// Name and strategy are joined with no separator.
		return nom+strat;
	}
}
