/*
 * Runs a small bilateral negotiation experiment and prints the agreements and timings. A single
 * problem is built, then for each indifference rate (equi) and incomparability rate (incomp) two
 * random partial preference profiles are drawn. Four JeuBi games are played on the same profiles,
 * one for each pairing of conciliating and temporising strategies. The agreement sets and the
 * generation and game times are printed to the console. A CSV header is appended once per equi
 * value through sauvegardeData.
 */
package exp;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Set;

import jeu.Alternative;
import jeu.JeuBi;
import jeu.Probleme;
import jeu.agents.prefs.PreferencesLargesImpl;
import jeu.agents.strats.StrategieConciliante;
import jeu.agents.strats.StrategieTemporisatrice;
import jeu.agents.strats.rationalite.Rationalite;

import outils.FabriquePreferences;
import outils.FabriqueProbleme;


public class ExpBcpAlt {
	
	/**
	 * When true, each experiment prints its index; agreement sets and timings are printed
	 * regardless of this flag.
	 */
	public static boolean VERBEUX = true;
	

	public static void main(String[] args) {
		
		int nbAlts	= 10;
		int nbXp	= 1;
		
		double incompInf	= 0.3;
		double incompPas	= 0.1;
		double incompSup	= 0.3;
		
		double equiInf	= 0.3;
		double equiPas	= 0.05;
		double equiSup	= 0.3;
		
		Rationalite rat = Rationalite.CM;
				
		// The output directory is keyed by rationality and number of alternatives, e.g. the string
		// form of CM with 10 alternatives gives "data/" + CM + "/10/".
		String chemin   = "data/" + rat + "/" + nbAlts + "/";
		
		// The problem is built once, so every game below negotiates over the same alternatives.
		Probleme pb = FabriqueProbleme.fabriqueProbleme(nbAlts);
		new File(chemin).mkdirs();
		
		// With equiInf = equiSup = 0.3 the body runs once: 0.3 passes the test, and the next value
		// 0.35 exceeds the bound; the incomp loop behaves the same way.
		for(double equi = equiInf; equi <= equiSup; equi += equiPas) {
			
			
			System.out.println(equi);			
			// The equi value is part of the name, e.g. "log0.3.csv/", so each rate gets its own
			// output path.
			String sortie = chemin + "log" + equi + ".csv" + "/";


			String entete = "";
			if(rat == Rationalite.CM){entete += "#rat=conMin\n";}
			else if(rat == Rationalite.COUT){entete += "#rat=cout\n";}             
			entete += "#nbXp = " + nbXp + "\n";
			entete += "incMoyen,"+
  		"equiMoyen,"+
  		"gainRatio_tc_cc,gainRatio_tt_ct,gainRatio_ts_cs,gainRatio_cc_tt,gainRatio_tt_cc,"+
  		"esperanceParetoTT,esperanceParetoCT,esperanceParetoTC,"+
  		"esperanceCompTT,esperanceCompCT,esperanceCompTC,esperanceCompCC,"+
  		"cardMoyenND,cardMoyenPareto,cardMoyenAcc,cardMoyenAct,cardMoyenAtc,cardMoyenAtt\n";            
			
			
			sauvegardeData(entete,sortie);
			
			for(double incomp = incompInf; incomp <= incompSup; incomp += incompPas){
				for(int i = 1; i <= nbXp; i++){

					if(VERBEUX){System.out.println("Exp n°"+i);}
					long tDebutGen = System.currentTimeMillis();

					
					// Both agents draw independent random preferences with the same rate
					// parameters over the same alternatives.
					PreferencesLargesImpl pref1 = 
							FabriquePreferences.fabriquePreferencesLargesPartielleAlea(pb.getAlts(), incomp, equi);
					PreferencesLargesImpl pref2 = 
							FabriquePreferences.fabriquePreferencesLargesPartielleAlea(pb.getAlts(), incomp, equi);

					long tFinGen = System.currentTimeMillis();

					long tDebutJeu = System.currentTimeMillis();
					// All four games share pref1 and pref2; only the strategies change, the first
					// letter naming agent 1's strategy (C conciliating, T temporising) and the
					// second agent 2's.
					JeuBi jCC = new JeuBi(pref1,pref2,
							new StrategieConciliante(rat),new StrategieConciliante(rat),pb);
					JeuBi jCT = new JeuBi(pref1,pref2,
							new StrategieConciliante(rat),new StrategieTemporisatrice(rat),pb);
					JeuBi jTC = new JeuBi(pref1,pref2,
							new StrategieTemporisatrice(rat),new StrategieConciliante(rat),pb);
					JeuBi jTT = new JeuBi(pref1,pref2,
							new StrategieTemporisatrice(rat),new StrategieTemporisatrice(rat),pb);

					Set<Alternative> aCC = jCC.trouverAccords();
					Set<Alternative> aCT = jCT.trouverAccords();
					Set<Alternative> aTC = jTC.trouverAccords();
					Set<Alternative> aTT = jTT.trouverAccords();

					long tFinJeu = System.currentTimeMillis();

					System.out.println("aCC "+aCC);
					System.out.println("aCT "+aCT);
					System.out.println("aTC "+aTC);
					System.out.println("aTT "+aTT);

					// Both durations are wall-clock milliseconds from System.currentTimeMillis.
					System.out.println("Temps génération 2 préfs : "+(tFinGen - tDebutGen));
					System.out.println("Temps jeu : "+(tFinJeu - tDebutJeu));

				}
			}
		}
	}
	
	/**
	 * Opens the file in append mode, so reruns add to an existing file; closing the PrintWriter
	 * flushes and closes the whole writer chain, and any exception is printed and swallowed so the
	 * experiment keeps going.
	 */
	public static void sauvegardeData(String data, String nomFichier){

        try {
            OutputStream ops = new FileOutputStream(nomFichier,true);
            OutputStreamWriter opsr = new OutputStreamWriter(ops); 
            BufferedWriter bw = new BufferedWriter(opsr); 
            PrintWriter pw = new PrintWriter(bw);
            pw.print(data);
            pw.close();

        } catch (Exception e) {System.out.println(e.toString());}
    }

}
