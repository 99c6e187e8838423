/*
 * Builds random incomplete preferences over a set of alternatives, either by adding random
 * equivalences then one-way relations until target ratios are met, or from "x->y" lines of a text
 * file.
 */
package outils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import jeu.Alternative;
import jeu.agents.prefs.Couple;
import jeu.agents.prefs.PreferencesLargesImpl;

/**
 * Fabrique de préférences (incmplètes) aléatoires à partir d'un ensemble d'alternatives
 */
public class FabriquePreferences {
	public static final boolean verbeux = false;
	public static final Random r = new Random();

	public static PreferencesLargesImpl fabriquePreferencesLargesPartielleAlea(Set<Alternative> alts, double taux_incomp_max,
			double taux_equi_min) {
		PreferencesLargesImpl pref = new PreferencesLargesImpl(alts);
		// Unordered pairs, e.g. 5 alternatives give 10; both ratios below divide by it.
		double nbPaires = alts.size()*(alts.size()-1)/2;
		double tauxIncomp;
		double tauxEqui = 0;
		// Makes random incomparable couples equivalent, both directions, until the equivalent
		// share reaches taux_equi_min; each draw needs an incomparable couple left, as nextInt(0)
		// throws.
		while(tauxEqui < taux_equi_min) {
			List<Couple<Alternative>> ajoutables = pref.getCouplesIncomparables();
			int nbAjoutables = ajoutables.size();
			Couple<Alternative> a = ajoutables.get(r.nextInt(nbAjoutables));
			pref.ajouterRelation(a.o2, a.o1);
			pref.ajouterRelation(a.o1, a.o2);
			tauxEqui = pref.getNbPairesEquivalentes()/nbPaires;
		}
		tauxIncomp = pref.getNbCouplesIncomparables()/nbPaires;
		// Then orders random incomparable couples one way until the incomparable share is at most
		// taux_incomp_max.
		while(tauxIncomp > taux_incomp_max) {
			List<Couple<Alternative>> ajoutables = pref.getCouplesIncomparables();
			int nbAjoutables = ajoutables.size();
			Couple<Alternative> a = ajoutables.get(r.nextInt(nbAjoutables));
			pref.ajouterRelation(a.o1, a.o2);
			tauxIncomp = pref.getNbCouplesIncomparables()/nbPaires;
		}
		return pref;
	}

	public static PreferencesLargesImpl fabriquePreferencesFichier(Set<Alternative> alts, String fichier) {
		HashMap<String,Alternative> noms_alts = new HashMap<String,Alternative>();
		for (Alternative alt : alts) {
			noms_alts.put(alt.nom,alt);
		}
		PreferencesLargesImpl pref = new PreferencesLargesImpl(alts);
		try (InputStream ips = new FileInputStream(fichier)) {
			InputStreamReader ipsr = new InputStreamReader(ips);
			BufferedReader br = new BufferedReader(ipsr);
			String ligne;
			while((ligne = br.readLine())!=null){
				// Lines without "->" are skipped; parts after a second arrow are ignored and names
				// must match exactly, untrimmed.
				String[] res = ligne.split("->", 0);
				if ((res.length > 1)&&(res[0]!=null)&&(res[1]!=null)) {
					Alternative alt1 = noms_alts.get(res[0]);
					Alternative alt2 = noms_alts.get(res[1]);
					pref.ajouterRelation(alt1, alt2);
				}
			}
			br.close();
		}
		catch(Exception e){
			System.out.println(e.toString());
		}
		return pref;
	}

}
