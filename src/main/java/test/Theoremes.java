/*
 * Generates or reloads pairs of random partial preferences. For each pair it runs the four
 * two-agent games that combine conciliante and temporisatrice strategies, saves their traces and
 * checks stated properties of the agreements. Command-line flags set the number of alternatives,
 * the incomparability and equivalence rates, the trial count and the output root. Other flags
 * switch on serialization, dot export, verbose output, or reloading one saved trial. Each check
 * prints only when its property fails, so a run with no check messages means every check passed.
 */
package test;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jeu.Alternative;
import jeu.JeuBi;
import jeu.Probleme;
import jeu.agents.prefs.Preferences;
import jeu.agents.prefs.PreferencesLargesImpl;
import jeu.agents.strats.StrategieConciliante;
import jeu.agents.strats.StrategieTemporisatrice;
import jeu.agents.strats.rationalite.Rationalite;

import outils.FabriquePreferences;
import outils.FabriqueProbleme;
import outils.Operations;
import outils.ParetoDominance;
import outils.cout.individuel.Cout;
import outils.cout.individuel.Niv;
import outils.cout.social.CoutEgalitaire;

public class Theoremes {
   
   /**
    * Set by -v in main and read by every test method to announce which check is running; failures
    * are printed whether or not it is set.
    */
   public static boolean VERBEUX = false;

   public static void main(String[] args) {
      //--------------------------------------------------------
      // Récupération des arguments
      //--------------------------------------------------------
      boolean sauvegarde = false, dot = false;
      
      // Paramètres
      int nbAlts = 10;
      double incompMax = 0, equiMin = 0;
      
      int nbXp = 1;
      String chemin = "data/";
      Rationalite rat = Rationalite.COUT;
      
      boolean existant = false;
      int id = 0;
      
      // Flags that take a value read args[i + 1] and then skip it with i++; unknown arguments are
      // ignored. For example, "-alts 5 -nbxp 20 -s" gives 5 alternatives, 20 trials and
      // serialization on.
      for(int i = 0; i < args.length; i++) {
         if(args[i].equals("-alts")) {
            nbAlts = Integer.parseInt(args[i + 1]);
            i++;
         }
         else if(args[i].equals("-inc")) {
            incompMax = Double.parseDouble(args[i + 1]);
            i++;
         }
         else if(args[i].equals("-equi")) {
            equiMin = Double.parseDouble(args[i + 1]);
            i++;
         }
         else if(args[i].equals("-nbxp")) {
            nbXp = Integer.parseInt(args[i + 1]);
            i++;
         }
         else if(args[i].equals("-o")) {
            chemin = args[i + 1] + "/";
            i++;
         }
         else if(args[i].equals("-s")) {
            sauvegarde = true;
         }
         else if(args[i].equals("-v")) {
            VERBEUX = true;
         }
         else if(args[i].equals("-l")) {
            existant = true;
            // -l switches to reloading trial number id from saved files instead of generating new
            // preferences.
            id = Integer.parseInt(args[i + 1]);
            i++;
         }
         else if(args[i].equals("-dot")) {
            dot = true;
         }
      }
      // Dossier de sortie propre aux paramètres
      String sortie = chemin + nbAlts + "-" + incompMax + "-" + equiMin + "/";
      // The folder name includes nbAlts, so -l must be given the same -alts value the saved trial
      // was generated with, or it looks in another folder.
      Probleme pb = FabriqueProbleme.fabriqueProbleme(nbAlts);
      //--------------------------------------------------------
      // Génération des préférences ou récupération
      //--------------------------------------------------------
      if(!existant) {
         File rep = new File(sortie);
         // mkdir creates only the last directory level, so the root given by -o must already
         // exist.
         rep.mkdir();
         
         for(int i = 1; i <= nbXp; i++) {
            if(VERBEUX)
               System.out.println("Exp n°" + i);
            PreferencesLargesImpl pref1, pref2;
            pref1 = FabriquePreferences.fabriquePreferencesLargesPartielleAlea(pb.getAlts(), incompMax, equiMin);
            pref2 = FabriquePreferences.fabriquePreferencesLargesPartielleAlea(pb.getAlts(), incompMax, equiMin);
            
            if(sauvegarde) {
               // Files are named by trial number; for example, trial 3 gives "3-prefs1.ser" and
               // "3-prefs2.ser", which is the naming the -l branch reads back with its id.
               serialiserPrefs(pref1, sortie + i + "-prefs1.ser");
               serialiserPrefs(pref2, sortie + i + "-prefs2.ser");
            }
            if(dot) {
               sauvegardeData(pref1.toString(), sortie + i + "-prefs1.dot");
               // Each .dot file is written to disk before traceGraphe is called on it, because the
               // external converter reads it from there.
               traceGraphe(sortie + i + "-prefs1.dot");
               sauvegardeData(pref2.toString(), sortie + i + "-prefs2.dot");
               traceGraphe(sortie + i + "-prefs2.dot");
            }
   
            //--------------------------------------------------------
            // Création des jeux
            //--------------------------------------------------------
            testerConfigs(i, pb, pref1, pref2, rat, sortie + i);
         }
      }
      else {
         PreferencesLargesImpl pref1, pref2;
         pref1 = PreferencesLargesImpl.deserialiser(sortie + id + "-prefs1.ser");
         pref2 = PreferencesLargesImpl.deserialiser(sortie + id + "-prefs2.ser");
         // A reloaded trial reports id -1, and its traces get the prefix chemin + "test/", for
         // example "data/test/-jCC.txt".
         new File(chemin + "test/").mkdir();
         testerConfigs(-1, pb, pref1, pref2, rat, chemin + "test/");
      }
      
   }
   
   /**
    * Runs the four strategy combinations on the same two preference objects and writes each trace
    * to sortie plus a game suffix such as "-jCC.txt". It then checks the CC agreements for Pareto
    * optimality, the compromise property and egalitarian optimality under Niv, and compares
    * agreement sets pairwise for theorem 2.
    */
   public static void testerConfigs(int id, Probleme pb, Preferences pref1, Preferences pref2, Rationalite rat, String sortie) {
      JeuBi jCC = new JeuBi(pref1, pref2, new StrategieConciliante(rat), new StrategieConciliante(rat), pb);
      JeuBi jCT = new JeuBi(pref1, pref2, new StrategieConciliante(rat), new StrategieTemporisatrice(rat), pb);
      JeuBi jTC = new JeuBi(pref1, pref2, new StrategieTemporisatrice(rat), new StrategieConciliante(rat), pb);
      JeuBi jTT = new JeuBi(pref1, pref2, new StrategieTemporisatrice(rat), new StrategieTemporisatrice(rat), pb);
      Set<Alternative> aCC = jCC.trouverAccords();
      Set<Alternative> aCT = jCT.trouverAccords();
      Set<Alternative> aTC = jTC.trouverAccords();
      Set<Alternative> aTT = jTT.trouverAccords();
      
      sauvegardeData(jCC.getTrace(), sortie + "-jCC.txt");
      sauvegardeData(jCT.getTrace(), sortie + "-jCT.txt");
      sauvegardeData(jTC.getTrace(), sortie + "-jTC.txt");
      sauvegardeData(jTT.getTrace(), sortie + "-jTT.txt");
      
      //--------------------------------------------------------
      // Test théorèmes
      //--------------------------------------------------------

      // Théorème 1-1
      testParetoOptimal(pb.getAlts(), pref1, pref2, aCC, id);
      // Théorème 1-2
      testCompromis(pb.getAlts(), pref1, pref2, aCC, id);
      // Théorème 1-3
      testOptimumEgalitaire(pb.getAlts(), pref1, pref2, aCC, Niv.UNIQUE_INSTANCE, id);
      
      // Théorème 2
      testTheoreme2(aCC, aTC, pref1, id, "aCC > aTC");
      // Each theorem 2 comparison changes one agent's strategy from conciliante to temporisatrice
      // while the other stays fixed. It is judged with the preferences of the agent that changed:
      // pref1 when the first letter changes, pref2 when the second does.
      testTheoreme2(aCT, aTT, pref1, id, "aCT > aTT");
      testTheoreme2(aCC, aCT, pref2, id, "aCC > aCT");
      testTheoreme2(aTC, aTT, pref2, id, "aTC > aTT");
   }
   
   /**
    * Reports a failure when some alternative agreed in a1 but not in a2 is strictly preferred,
    * under pref, to some alternative agreed in a2. Only the first such pair is printed, then the
    * method returns. If a1 is contained in a2, or a2 is empty, nothing is reported.
    */
   public static void testTheoreme2(Set<Alternative> a1, Set<Alternative> a2, Preferences pref, int id, String chaine) {
      if(VERBEUX)
         System.out.println("Test Théorème 2");
      // For each alt in a1 and not in a2
      Set<Alternative> res = new HashSet<>(a1);
      res.removeAll(a2);
      for(Alternative alt1 : res) {
         // look for an alt in a2 strictly worse than alt1
         for(Alternative alt2 : a2) {
            if(pref.estSuperieurStricte(alt1, alt2)) {
               System.out.println("EXP n°" + id + ": théorème 2 faux");
               System.out.println(chaine + " avec " + alt1 + " > " + alt2);
               return;
            }
         }
      }
   }
   
   public static void testOptimumEgalitaire(Set<Alternative> alts, Preferences pref1, Preferences pref2, Set<Alternative> accord, Cout cout, int id) {
      if(VERBEUX)
         System.out.println("Test Optimum égalitaire");
      Set<Preferences> pref_omega = new HashSet<>();
      pref_omega.add(pref1);
      pref_omega.add(pref2);
      for(Alternative alt : accord) {
         // Every agreement must be minimal under the egalitarian cost; the first one that is not
         // ends the check with a single message that appends the cost object's text.
         if(!CoutEgalitaire.UNIQUE_INSTANCE.estMinimum(alt, alts, pref_omega, cout)) {
            System.out.println("EXP n°" + id);
            System.out.println("théorème 1-3 : faux" + cout);
            return;
         }
      }
   }
   
   public static void testCompromis(Set<Alternative> alts, Preferences pref1, Preferences pref2, Set<Alternative> accord, int id) {
      if(VERBEUX)
         System.out.println("Test Théorème compromis");
      Set<Preferences> prefs = new HashSet<>();
      prefs.add(pref1);
      prefs.add(pref2);
      // Holds as soon as one agreement is a compromise
      for(Alternative alt : accord) {
         if(Operations.getCompromisCM(alts, prefs).contains(alt)) {
            return;
         }
      }
      // Reached only when no agreement is a compromise, which includes an empty accord.
      System.out.println("EXP n°" + id);
      System.out.println("théorème 1-2 faux");
   }
   
   public static void testParetoOptimal(Set<Alternative> alts, Preferences pref1, Preferences pref2, Set<Alternative> accord, int id) {
      if(VERBEUX)
         System.out.println("Test Pareto Optimal");
      Set<Preferences> pref_omega = new HashSet<>();
      pref_omega.add(pref1);
      pref_omega.add(pref2);
      Preferences paretoDom = new ParetoDominance(alts, pref_omega);
      // The Pareto-optimal set is computed once as the alternatives not dominated under a
      // ParetoDominance built from both preferences; with an empty accord nothing is printed.
      Set<Alternative> paretoOpt = Operations.getNonDomines(alts, paretoDom);
      for(Alternative alt : accord) {
         if(!paretoOpt.contains(alt)) {
            System.out.println("EXP n°" + id);
            System.out.println("théorème 1-1 : faux " + alt + " pas pareto optimal");
            return;
         }
      }
   }
   
   public static void serialiserPrefs(PreferencesLargesImpl pref, String nomFichier) {
      try {
         FileOutputStream fichier = new FileOutputStream(nomFichier);
         ObjectOutputStream oos = new ObjectOutputStream(fichier);
         oos.writeObject(pref);
         oos.flush();
         oos.close();
      }
      catch(IOException e) {
         // The exception is only printed and the method returns normally, so a failed save does
         // not stop the remaining trials.
         e.printStackTrace();
      }
   }
   
   public static void sauvegardeData(String data, String nomFichier) {
      try {
         final OutputStream ops = new FileOutputStream(nomFichier);
         final OutputStreamWriter opsr = new OutputStreamWriter(ops);
         final BufferedWriter bw = new BufferedWriter(opsr);
         final PrintWriter pw = new PrintWriter(bw);
         pw.print(data);
         pw.close();
      }
      catch(Exception e) {
         // Any exception is only printed, so a missing output folder leaves the trial running
         // without its trace file.
         System.out.println(e.toString());
      }
   }
   
   public static void traceGraphe(String nomFichier) {
      try {
         // The last three characters of the name are replaced by "png", so "data/x/3-prefs1.dot"
         // yields "data/x/3-prefs1.png"; the dot program must be on the system path.
         Runtime.getRuntime().exec("dot -Tpng " + nomFichier + " -o " + nomFichier.substring(0, nomFichier.length() - 3) + "png");
      }
      catch(IOException e) {
         e.printStackTrace();
      }
   }
}
