package jeu.agents.prefs;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import jeu.Alternative;

/**
 * Subclasses supply only the weak dominance estSuperieurLarge and the pair counts; strict
 * dominance, indifference and incomparability are all derived from it.
 */
public abstract class Preferences implements Serializable{
	
	private static final long serialVersionUID = 6246493092783655597L;
	protected Set<Alternative> alternatives;
	
	public Preferences(Set<Alternative> alternatives) {
		this.alternatives = alternatives;
	}
	
	/**
	 * Determine si alt1 est superieur au sens large a alt2.
	 * @param alt1 : premiere alternative 
	 * @param alt2 : deuxieme alternative 
	 * @return vrai si alt1>=alt2
	 */
	public abstract boolean estSuperieurLarge(Alternative alt1, Alternative alt2);
	
	/**
	 * Determine si alt1 est strictement superieur a alt2, c'est-a-dire s'il existe une dominance de alt1 sur alt2 et non reciproquement.
	 * @param alt1 : premiere alternative 
	 * @param alt2 : deuxieme alternative 
	 * @return vrai si alt1 est strictement superieure a alt2
	 */
	public boolean estSuperieurStricte(Alternative alt1, Alternative alt2){
		// Because both directions are tested, an alternative is never strictly superior to itself.
		if(estSuperieurLarge(alt1,alt2) && !estSuperieurLarge(alt2, alt1)) return true;
		else return false;

	}
	
	/**
	 * Determine si alt1 et alt2 sont indifferentes, c'est-a-dire si chacune domine l'autre.
	 * @param alt1 : premiere alternative 
	 * @param alt2 : deuxieme alternative 
	 * @return vrai si alt1 est indifferente a alt2
	 */
	public boolean estIndifferent(Alternative alt1, Alternative alt2){
			if(estSuperieurLarge(alt1,alt2) && estSuperieurLarge(alt2, alt1)) return true;
			else return false;
	}
	
	/**
	 * Determine si alt1 et alt2 sont incomparables, c'est-a-dire si ni alt1 ni alt2 ne dominent l'une des alternatives. 
	 * @param alt1 : premiere alternative 
	 * @param alt2 : deuxieme alternative 
	 * @return vrai si alt1 est incomparable a l'alternative alt2
	 */
	public boolean estIncomparable(Alternative alt1, Alternative alt2) {
		if(!estSuperieurLarge(alt1,alt2) && !estSuperieurLarge(alt2, alt1)) return true;
		else
			return false;
	}
	
	
	/**
	 * Verifie si deux alternatives distinces  sont comparables au sens binaire.
	 * S'il existe deux alternatives qui ne sont ni indifferente ni dominantes, alors la relation est incompletes ou angulaire.
	 * @return vrai si la relation de dominance des preferences est totale, faux s'il existe deux alternatives incomparables.
	 */
	public boolean estTotale() {
		// Only pairs with j < i are tested, so each unordered pair is checked once; with zero or
		// one alternative the result is true.
		Alternative[] tab_alt=new Alternative[alternatives.size()];
		tab_alt=alternatives.toArray(tab_alt);
		for(int i=0;i<tab_alt.length;i++){
			for(int j=0;j<i;j++){
				if(estIncomparable(tab_alt[i],tab_alt[j])) return false;
			}
		}
		return true;
	}
	
	
	/**
	 *  Verifie si le cloture transitive de la relation de dominance est respectee.
	 * @return vrai si la relation de dominance est transitive ; faux sinon.
	 */
	public boolean estTransitive() {
		
			for(Alternative a : alternatives){
				for(Alternative b : alternatives){
					for( Alternative c : alternatives){
						// All n^3 ordered triples are tested, including those that repeat an
						// alternative.
						if(estSuperieurLarge(a,b) && estSuperieurLarge(b,c) && !estSuperieurLarge(a,c)) return false;
					}
				}
			}		
			return true;
	}
	
	/** 
	 * Recupere les alternatives concedees par l'agent a partir d'une alternative existante (strictement superieures)
	 * @param x : alternative consideree dans l'ensemble d'alternative 
	 * @return la liste d'alternatives strictements superieures a x. 
	 */
	public Set<Alternative> getConcessions(Alternative x) {
		Set<Alternative> con=new HashSet<Alternative>();
		for(Alternative y : alternatives) {
			// x itself is never included, since strict superiority excludes equality.
			if(estSuperieurStricte(y, x)) con.add(y);
		}
		return con;
	}
	
	
	/**
	 * Fait le rapport entre le nombre de paires incomparables et le nombre total de paires (y compris celles qui sont equivalentes).
	 * @return le taux d'alternatives incomparables
	 */
	public double getTauxIncomp() {
		// With fewer than two alternatives getNbPaires is 0, and the division in double gives NaN
		// or infinity instead of throwing.
		return (double)getNbCouplesIncomparables()/getNbPaires();
	}
	
	/**
	 * Fait le rapport entre le nombre de paires equivalentes et le nombre total de paires (y compris celles qui sont incomparables).
	 * @return le taux d'alternatives equivalentes
	 */
	public double getTauxEqui() {
		return (double)getNbPairesEquivalentes()/getNbPaires();
	}
	
	/**
	 * Determine le nombre d'alternatives incomparables.
	 * @return le nombre de paires incomparables.
	 */
	public abstract int getNbCouplesIncomparables();
	
	/**
	 * Determine le nombre d'alternatives de mêms rangs (indifferentes).
	 * @return le nombre de paires equivalentes.
	 */
	public abstract int getNbPairesEquivalentes();
	
	/**
	 * Calcule le nombre total de paires
	 * @return le nombre total de paires.
	 */
	private int getNbPaires() {
		// n(n-1)/2 unordered pairs; 5 alternatives give 10.
		return alternatives.size() * (alternatives.size()-1) / 2 ;
	}

	/**
	 * a beats b only if some x in a minus b is strictly above every element of b, shared ones
	 * included, and no y in b minus a is strictly above any element of a minus b. When a minus b
	 * is empty the result is false; when b is empty, any non-empty a wins.
	 */
	public static boolean estSuperieurEnsemble(Set<Alternative> a,Set<Alternative> b,Preferences pref){
		//Initialisations
		boolean existe=false;
		Set<Alternative> a_prive_b=new HashSet<Alternative>(a);
		a_prive_b.removeAll(b);
		Set<Alternative> b_prive_a=new HashSet<Alternative>(b);
		b_prive_a.removeAll(a);
		
		//Existe x dans a prive b tq x soit superieur a tous les elements de b
		for(Alternative x:a_prive_b){
			boolean meilleur=true;
			for(Alternative y:b){
				if(!pref.estSuperieurStricte(x, y)){
					meilleur=false;
					break;
				}
			}
			if(meilleur){
				existe=true;
			}
		}
		
		// existe is true as soon as one candidate x qualifies; later candidates cannot reset it.
		if(!existe){
			//si pour tout x dans a prive b, x n'est pas superieur a tous les elements de b
			return false;
		}else{
			//Pour tout y dans b prive a, y est inferieur ou incomparable a tous les elements de a prive b
			for(Alternative y:b_prive_a){
				for(Alternative x:a_prive_b){
					if(pref.estSuperieurStricte(y, x)){
						return false;
					}
				}
			}
		}
		return true;
	}
	
}
