/*
 * Runs the four two-agent negotiations you get by giving each of two agents either a conciliante
 * or a temporisatrice strategy. All four use the same alternatives and the same two preference
 * objects. The alternatives file yields a Probleme, and both preference sets are read from their
 * own files on that problem's alternatives. All games run before any trace is printed, in the
 * fixed order CC, CT, TC, TT.
 */
package test;

import jeu.JeuBi;
import jeu.Probleme;
import jeu.agents.prefs.PreferencesLargesImpl;
import jeu.agents.strats.StrategieConciliante;
import jeu.agents.strats.StrategieTemporisatrice;
import jeu.agents.strats.rationalite.Rationalite;

import outils.FabriquePreferences;
import outils.FabriqueProbleme;

public class ExempleBi {
   private final static String DOSSIER = "data/exPapier/";
   private final static String FICHIER_ALTS = DOSSIER + "ex4-alts.data";
   private final static String FICHIER_PREF1 = DOSSIER + "ex1-1.data";
   private final static String FICHIER_PREF2 = DOSSIER + "ex1-2.data";
   /**
    * Every strategy in the four games is built with this one rationality, so the games differ only
    * in which strategy type each agent uses.
    */
   private final static Rationalite RAT = Rationalite.COUT;
   
   public static void main(String[] args) {
      //-------------------------------------------
      //  Récupération des données
      //-------------------------------------------
      Probleme pb = FabriqueProbleme.fabriqueProbleme(FICHIER_ALTS);
      // Both preference sets are built on pb.getAlts(), so they refer to the same alternatives as
      // the problem the games receive.
      PreferencesLargesImpl pref1, pref2;
      pref1 = FabriquePreferences.fabriquePreferencesFichier(pb.getAlts(), FICHIER_PREF1);
      pref2 = FabriquePreferences.fabriquePreferencesFichier(pb.getAlts(), FICHIER_PREF2);
      
      //-------------------------------------------
      //                 Les jeux
      //-------------------------------------------
      JeuBi jCC = new JeuBi(pref1, pref2, new StrategieConciliante(RAT), new StrategieConciliante(RAT), pb);
      // In each game name, the first letter is the strategy of the agent holding pref1 and the
      // second is that of the agent holding pref2; here that is conciliante, then temporisatrice.
      JeuBi jCT = new JeuBi(pref1, pref2, new StrategieConciliante(RAT), new StrategieTemporisatrice(RAT), pb);
      JeuBi jTC = new JeuBi(pref1, pref2, new StrategieTemporisatrice(RAT), new StrategieConciliante(RAT), pb);
      JeuBi jTT = new JeuBi(pref1, pref2, new StrategieTemporisatrice(RAT), new StrategieTemporisatrice(RAT), pb);
      //-------------------------------------------
      //                 Exécutions
      //-------------------------------------------
      jCC.trouverAccords();
      jCT.trouverAccords();
      jTC.trouverAccords();
      jTT.trouverAccords();
      
      //-------------------------------------------
      //               Les traces
      //-------------------------------------------
      System.out.println(jCC.getTrace());
      System.out.println(jCT.getTrace());
      System.out.println(jTC.getTrace());
      System.out.println(jTT.getTrace());
   }
}
