package jeu;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import jeu.agents.Participant;
import jeu.agents.prefs.Preferences;
import jeu.agents.strats.StrategieLegale;

/**
 * Représente une partie entre deux participants
 *
 */
public class JeuBi {
	/**
	 * Le tour courant
	 */
	private int tour;
	/**
	 * Le premier participant
	 */
	private Participant p1;
	/**
	 * Le second participant
	 */
	private Participant p2;
	/**
	 * Le problème à résoudre
	 */
	private Probleme pb;
	/**
	 * Historique des propositions
	 */
	private Historique h;
	/**
	 * Ensemble des accords trouvés
	 */
	private Set<Alternative> accords;
	
	/**
	 * Constructeur d'un jeu à deux participants. Initialise le tour à -1 et stocke les deux participants
	 * @param p1 le premier participant du jeu
	 * @param p2 le second participant du jeu
	 */
	public JeuBi(Participant p1, Participant p2,Probleme pb) {
		// Starts at -1 so the first increment in trouverAccords gives turn 0, matching the first
		// index of each history list.
		tour = -1;
		this.p1 = p1;
		this.p2 = p2;
		Set<Participant> agents = new HashSet<Participant>();
		agents.add(p1);
		agents.add(p2);
		h = new Historique(agents);
		this.pb = pb;
		accords = new TreeSet<Alternative>();
	}
	
	/**
	 * Constructeur d'un jeu à deux participants. Initialise le tour à -1, crée les deux participants à partir des
	 * préférences et stratégies fournies. Initialise l'historique des propositions et l'ensemble des accords.
	 * @param prefs1 les préférences du premier participant
	 * @param prefs2 les préférences de seconde participant
	 * @param strat1 la stratégie du premier participant
	 * @param strat2 la stratégie du second participant
	 */
	public JeuBi(Preferences prefs1, Preferences prefs2,StrategieLegale strat1, StrategieLegale strat2, Probleme pb) {
		tour = -1;
		p1 = new Participant("a1",prefs1,strat1);
		p2 = new Participant("a2",prefs2,strat2);
		Set<Participant> agents = new HashSet<Participant>();
		agents.add(p1);
		agents.add(p2);
		h = new Historique(agents);
		this.pb = pb;
		accords = new HashSet<Alternative>();
	}
	
	/**
	 * Joue une partie jusqu'a ce qu'un accord soit trouvé et renvoie l'ensemble des accords trouvés.
	 * Initialise l'ensemble des accords à vide. Tant qu'un des accords n'est pas vide, on continue de jouer des tours. 
	 * Fais jouer les deux participants, remplis leurs mémoires respectives et donne les historiques respectifs à leurs adversaires.
	 * Enfin, on vérifie s'il y à des accords et on s'arrête si on en trouve un.
	 * @return l'ensemble des accords trouvés
	 */
	public Set<Alternative> trouverAccords() {
		Set<Alternative> accords;
		do {
			tour++;
			// jouerTour records both moves before either participant is told the other's move for
			// this turn.
			jouerTour();
			p1.recevoirCoup(p2.getNom(), h.getProposition(p2,tour));
			p2.recevoirCoup(p1.getNom(), h.getProposition(p1,tour));
			// getAccords also adds the agreements it finds to the accords field, which getTrace
			// prints.
			accords = getAccords();
		} while(accords.isEmpty());
		return accords;
	}
	
	public boolean estFini() {
		// Ne doit être appelé qu'après au moins un tour joué, sinon l'historique du tour courant n'existe pas
		Set<Alternative> tmp = h.getAlternatives(p1);
		// Matches what p1 has ever proposed against p2's move of the current turn, then the
		// reverse below.
		tmp.retainAll(h.getProposition(p2, tour));
		if(!tmp.isEmpty()) {
			return true;
		}
		Set<Alternative> tmp2 = h.getAlternatives(p2);
		tmp2.retainAll(h.getProposition(p1, tour));
		if(!tmp2.isEmpty()) {
			return true;
		}
		return false;
	}
	
	
	
	/**
	 * Joue un tour de jeu pour ce jeu.
	 * @pre tour est différent de -1
	 * @post les deux participants on joués un coup
	 */
	private void jouerTour() {
		h.ajouterCoup(p1, p1.jouerCoup(pb.getAlts()));
		h.ajouterCoup(p2, p2.jouerCoup(pb.getAlts()));
	}
	
	/**
	 * Récupère et retourne l'ensemble des accords entre les deux participants
	 * Regarde si l'alternative choisie ce tour à déjà été choisie par l'autre participant dans le 
	 * passé. Ne retient que les accords non vides.
	 * @return l'ensemble des accords trouvés
	 */
	private Set<Alternative> getAccords() {
		Set<Alternative> a = new HashSet<Alternative>();
		// Compares each past move of one side with the other side's current move and stops at the
		// earliest turn k that gives a match. For example, if p2 now plays an alternative that p1
		// played at turns 1 and 3, turn 1 is found first.
		for(int k=0; k<=tour; k++) {
			a = new HashSet<Alternative>();
			Set<Alternative> tmp = h.getProposition(p1, k);
			tmp.retainAll(h.getProposition(p2, tour));
			Set<Alternative> tmp2 = h.getProposition(p2, k);
			tmp2.retainAll(h.getProposition(p1, tour));
			a.addAll(tmp);
			a.addAll(tmp2);
			if(!a.isEmpty()) {
				accords.addAll(a);
				return a;
			}
		}
		// An empty set means no agreement yet, so trouverAccords plays another turn.
		return a;
	}
	
	/**
	 * Retourne la trace du jeu sous forme chaine de caractères. Affiche les participants, l'historique des propositions et
	 * l'ensemble des accords.
	 * @return la trace du jeu sous forme d'une chaine de caractères
	 */
	public String getTrace() {
		String res = "";
		res+=p1+" ; "+p2+"\n";
		// With tour still at -1, only the participants and the empty agreement set are printed.
		for(int i = 0; i <= tour; i++) {
			res+=h.getProposition(p1, i)+" ; "+h.getProposition(p2, i)+"\n";
		}
		res+=accords;
		return res;
	}
	
	
	/**
	 * Retourne la chaine de caractères indiquant les participants en jeu
	 */
	public String toString() {
		return ""+p1+p2;
	}
}
