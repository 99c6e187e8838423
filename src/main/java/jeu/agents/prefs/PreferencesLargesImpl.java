package jeu.agents.prefs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jeu.Alternative;

/**
 * Cette classe definit un relation de dominance non binaire entre alternatives par cloture transitive.
 * Une cloture est transitive s'il existe un chemin dans le graphe d'un quelconque couple d'alternatives, directement ou indirectement.
 */
public class PreferencesLargesImpl extends Preferences implements Serializable {
	
	private static final long serialVersionUID = 8635289727914249387L;
	public static boolean verbeux=false;
	
	// La relation de dominance des alternatives par CLOTURE
	private boolean[][] relation_cloture;
	// La relation de dominance des alternatives SIMPLE
	private boolean[][] relation_simple;

	/**
	 * Maps each id back to its alternative. Only the single-argument constructor fills it, and
	 * ajouterRelation and getCouplesIncomparables depend on it.
	 */
	private HashMap<Integer,Alternative> id_alt;
	
	/**
	 * Both arrays are kept as given and must be n by n, indexed by alternative id.
	 */
	public PreferencesLargesImpl(Set<Alternative> alt,boolean[][] relation, boolean[][] relation_simple) {
		super(alt);
		this.relation_cloture=relation;
		this.relation_simple=relation_simple;
	}
	
	/**
	 * Returns null after printing the stack trace if reading or class resolution fails.
	 */
	public static PreferencesLargesImpl deserialiser(String nomFichier) {
		try (FileInputStream fichier = new FileInputStream(nomFichier)) {
	         ObjectInputStream ois = new ObjectInputStream(fichier);
	         PreferencesLargesImpl pref = (PreferencesLargesImpl) ois.readObject();
	         ois.close();
	         return pref;
	      } catch (IOException e) {
	         e.printStackTrace();
	      } catch (ClassNotFoundException e) {
	         e.printStackTrace();
	      }
		return null;
	}
	
	/**
	 * Instancie les preferences de l'agent.
	 * Cree la relation de dominance pour n alternatives.
	 * @param alts : ensemble des alternatives
	 */
	public PreferencesLargesImpl(Set<Alternative> alts){
		super(alts);
		id_alt=new HashMap<Integer,Alternative>();
		
		for(Alternative alt:alts){
			// Ids index the n by n arrays, so they must be distinct and lie in 0..n-1; a repeated
			// id overwrites the earlier mapping.
			id_alt.put(alt.id, alt);
		}
		
		// Nombre d'alternatives
		int nbAlternatives=alts.size();
		relation_cloture=new boolean[nbAlternatives][nbAlternatives];
		relation_simple=new boolean[nbAlternatives][nbAlternatives];
		
		// Initialisation des donnees
		for(int i=0;i<nbAlternatives;i++){
			for(int j=0;j<nbAlternatives;j++){
				relation_simple[i][j]=false;
				if(i!=j){
					relation_cloture[i][j]=false;
				}else{
					// The closure is reflexive, so every alternative is indifferent to itself and
					// never incomparable with itself.
					relation_cloture[i][j]=true;
				}
			}
		}
	}

	/**
	 * Ajoute la relation a superieur ou egal a b, met a jour la cloture transitive
	 * et retire de la relation simple les arcs devenus redondants.
	 * @param a : alternative dominante
	 * @param b : alternative dominee
	 */
	public void ajouterRelation(Alternative a,Alternative b){
		// The closure is updated first because the redundancy tests below call
		// estSuperieurStricte, which must already take a >= b into account.
		ajouterRelationCloture(a, b);
		
		if(verbeux) System.out.println("Ajout ("+a+","+b+")");
		
		// si l'arc b->a n'existe pas, on retire les arcs rendus redondants par a->b
		if(!relation_simple[b.id][a.id]){
			Set<Couple<Alternative>> arcs=new HashSet<Couple<Alternative>>();
			for(int c=0;c<relation_simple.length;c++){
				Alternative altC=id_alt.get(c);
				// c > a >= b, so c->b already follows through a.
				if(relation_simple[c][b.id] && estSuperieurStricte(altC,a)){ // arc direct c->b avec c strictement superieur a a
					arcs.add(new Couple<Alternative>(altC,b));
				}
				// For c strictly below b, a->c follows from a->b->c, and so does d->c for any d
				// strictly above a.
				if(estSuperieurStricte(b,altC)){ // b est strictement superieur a c
					if(relation_simple[a.id][c]){	// arc direct a->c
						arcs.add(new Couple<Alternative>(a,altC));
					}
					
					// arcs directs d->c avec d strictement superieur a a
					for(int d=0;d<relation_simple.length;d++){
						Alternative altD=id_alt.get(d);
						if(estSuperieurStricte(altD,a)){
							if(relation_simple[d][c]){
								arcs.add(new Couple<Alternative>(altD,altC));
							}
						}
					}
				}
			}
			
			// Arcs are gathered first and removed afterwards, so the tests in the loop above all
			// see the direct relation as it was before this addition.
			for(Couple<Alternative> arc:arcs){
				relation_simple[arc.o1.id][arc.o2.id]=false;
				if(verbeux) System.out.println("Suppression ("+arc.o1+","+arc.o2+")");
			}
		}
		
		// The new arc is set last so that it is not removed by its own pruning step.
		relation_simple[a.id][b.id]=true;
	}
	
	/**
	 * Ajoute une nouvelle relation entre deux alternatives a et b,
	 * et cloture la transitivite de toutes les relations de predecesseurs vers a 
	 * et de tous les successeurs depuis b de maniere recursive (provoquant evidemment la cloture transitive de l'ensemble).
	 * @param a
	 * @param b
	 */
	private void ajouterRelationCloture(Alternative a,Alternative b){
		// Each recursive call is guarded by a cell that is still false and sets one cell to true,
		// so there are at most n^2 calls before the recursion stops.
		relation_cloture[a.id][b.id]=true;
		// ajoute les relations induites
		for(int i=0;i<relation_cloture[b.id].length;i++){
			// si b<c et pas a<c, alors a<c
			if(relation_cloture[b.id][i]){
				if(!relation_cloture[a.id][i]){
					Alternative altI=id_alt.get(i);
					ajouterRelationCloture(a,altI);
				}
			}
		}
		// The matrix is square, so the row length also bounds the column index.
		for(int i=0;i<relation_cloture[a.id].length;i++){
			if(relation_cloture[i][a.id]){
				if(!relation_cloture[i][b.id]) {
					Alternative altI=id_alt.get(i);
					ajouterRelationCloture(altI,b);
				}
			}
		}
	}
	
	/**
	 * Retourne l'ensemble des relations de dominance entre les alternatives par cloture transitive.
	 * @return une liste de couples d'alternatives (les couples sont formes avec des id de 0 a nbAlternatives-1).
	 */
	public List<Couple<Integer>> getRelations(){
		// Diagonal pairs (i,i) are included because the closure is reflexive.
		List<Couple<Integer>> couples=new ArrayList<Couple<Integer>>();
		for(int i=0;i<relation_cloture.length;i++){
			for(int j=0;j<relation_cloture[i].length;j++){
				if(relation_cloture[i][j]){
					couples.add(new Couple<Integer>(i,j));
				}
			}
		}
		return couples;
	}
	
	/**
	 * Retourne l'ensemble des relations de dominance entre les alternatives
	 * @return une liste de couples d'alternatives (les couples sont formes avec des id de 0 a nbAlternatives-1).
	 */
	public List<Couple<Integer>> getArcsStrictes(){
		List<Couple<Integer>> couples=new ArrayList<Couple<Integer>>();
		for(int i=0;i<relation_simple.length;i++){
			// Each unordered pair is visited once, so each strict arc is listed once.
			for(int j=0;j<i;j++){
				// A direct arc is kept only if the reverse weak dominance does not hold in the
				// closure.
				if(relation_simple[i][j] && !relation_cloture[j][i]){
					couples.add(new Couple<Integer>(i,j));
				}else{
					if(relation_simple[j][i]){
						if(!relation_cloture[i][j]){
							couples.add(new Couple<Integer>(j,i));
						}
					}
				}
			}
		}
		return couples;
	}
	
	
	/**
	 * Retourne l'ensemble des couples d'alternatives incomparables.
	 * @return une liste de couples d'alternatives incomparables (chaque paire apparait dans les deux sens).
	 */
	public List<Couple<Alternative>> getCouplesIncomparables(){
		List<Couple<Alternative>> couples=new ArrayList<Couple<Alternative>>();
		
		for(int i=0;i<relation_cloture.length;i++){
			// Each unordered pair is visited once and added in both orders.
			for(int j=0;j<i;j++){
				if(!relation_cloture[i][j]){
					if(!relation_cloture[j][i]){
						Alternative altI=id_alt.get(i);
						Alternative altJ=id_alt.get(j);
						couples.add(new Couple<Alternative>(altI,altJ));
						couples.add(new Couple<Alternative>(altJ,altI));
					}
				}
			}
		}
		return couples;
	}
		
	/* (non-Javadoc)
	 * @see jeu.agents.prefs.Preferences#getNbCouplesIncomparables()
	 */
	@Override
	public int getNbCouplesIncomparables(){
		int nbIncomp=0;
		// Each unordered pair is counted once, which matches the getNbPaires denominator in
		// getTauxIncomp.
		for(int i=0;i<relation_cloture.length;i++){
			for(int j=0;j<i;j++){
				if(!relation_cloture[i][j]){
					if(!relation_cloture[j][i]){
						nbIncomp++;
					}
				}
			}
		}
		return nbIncomp;
	}
	
	/* (non-Javadoc)
	 * @see jeu.agents.prefs.Preferences#getNbPairesEquivalentes()
	 */
	@Override
	public int getNbPairesEquivalentes(){
		int nbEqui=0;
		for(int i=0;i<relation_cloture.length;i++){
			for(int j=0;j<i;j++){
				if(relation_cloture[i][j]){
					if(relation_cloture[j][i]){
						nbEqui++;
					}
				}
			}
		}
		return nbEqui;
	}
	
	/* (non-Javadoc)
	 * @see jeu.agents.prefs.Preferences#estSuperieurLarge(jeu.Alternative, jeu.Alternative)
	 */
	@Override
	public boolean estSuperieurLarge(Alternative alt1, Alternative alt2){
		// Ids index the array directly; an id outside 0..n-1 throws
		// ArrayIndexOutOfBoundsException.
		return relation_cloture[alt1.id][alt2.id];
	}
	
	@Override
	public String toString(){
		// Produces Graphviz DOT for the direct arcs only. Mutual arcs are written once, for
		// example 0<->1 becomes 1->0[dir="both"], and the diagonal is skipped.
		String res="digraph G {";	
		for(int i=0;i<relation_simple.length;i++){
			for(int j=0;j<i;j++){
				if(relation_simple[i][j]){
					if(relation_simple[j][i]){
						res+=i+"->"+j+"[dir=\"both\"]"+";\n";
					}else{
						res+=i+"->"+j+";\n";
					}
				}else{
					if(relation_simple[j][i]){
						res+=j+"->"+i+";\n";
					}
 
				}
			}
		}
		res+="}";
		return res;
	}

}
