/*
 * Runs one negotiation among four agents, all using a conciliante strategy with the same
 * rationality, and prints its trace. The alternatives file yields a Probleme, and three preference
 * sets are read on its alternatives. The agents are gathered into a set, which is handed to
 * JeuMulti together with the problem. Agents a2 and a4 share the same pref2 object, so two of the
 * four agents hold identical preferences.
 */
package test;

import java.util.HashSet;
import java.util.Set;

import jeu.JeuMulti;
import jeu.Probleme;
import jeu.agents.Participant;
import jeu.agents.prefs.PreferencesLargesImpl;
import jeu.agents.strats.StrategieConciliante;
import jeu.agents.strats.rationalite.Rationalite;

import outils.FabriquePreferences;
import outils.FabriqueProbleme;

public class ExempleMulti {
   
   private final static String DOSSIER = "data/exPapier/";
   private final static String FICHIER_ALTS = DOSSIER + "ex4-alts.data";
   private final static String FICHIER_PREF1 = DOSSIER + "ex4-1.data";
   private final static String FICHIER_PREF2 = DOSSIER + "ex4-2.data";
   private final static String FICHIER_PREF3 = DOSSIER + "ex4-3.data";
   private final static Rationalite RAT = Rationalite.COUT;
   
   public static void main(String[] args) {
      //---------------------------------------------
      //             Récupération des données
      //---------------------------------------------
      Probleme pb = FabriqueProbleme.fabriqueProbleme(FICHIER_ALTS);
      PreferencesLargesImpl pref1, pref2, pref3;
      pref1 = FabriquePreferences.fabriquePreferencesFichier(pb.getAlts(), FICHIER_PREF1);
      pref2 = FabriquePreferences.fabriquePreferencesFichier(pb.getAlts(), FICHIER_PREF2);
      pref3 = FabriquePreferences.fabriquePreferencesFichier(pb.getAlts(), FICHIER_PREF3);
      
      //---------------------------------------------
      //      Création des agents et du jeu multi
      //---------------------------------------------
      Set<Participant> agents = new HashSet<Participant>();
      agents.add(new Participant("a1", pref1, new StrategieConciliante(RAT)));
      agents.add(new Participant("a2", pref2, new StrategieConciliante(RAT)));
      agents.add(new Participant("a3", pref3, new StrategieConciliante(RAT)));
      agents.add(new Participant("a4", pref2, new StrategieConciliante(RAT)));
      
      // The game also gets the problem, so it works on the same alternatives the preferences were
      // built from.
      JeuMulti jCC = new JeuMulti(agents, pb);
      
      //---------------------------------------------
      //              Exécution 
      //---------------------------------------------
      jCC.trouverAccords();
      System.out.println(jCC.getTrace());
   }
}
