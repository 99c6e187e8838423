package outils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import jeu.Probleme;

/**
 * Fabrique de problèmes, à partir d'un nombre d'alternatives ou d'un fichier de noms
 */
public class FabriqueProbleme {

	/**
	 * Crée un problème de nbAlts alternatives nommées "0" à "nbAlts-1", d'ids 0 à nbAlts-1.
	 */
	public static Probleme fabriqueProbleme(int nbAlts) {
		List<String> noms = new ArrayList<String>();
		for (int i = 0; i < nbAlts; i++) {
			noms.add(i + "");
		}
		return new Probleme(noms);
	}

	/**
	 * Lit un nom d'alternative par ligne. Toute exception est affichée, et le problème est créé
	 * avec les noms lus jusque-là.
	 */
	public static Probleme fabriqueProbleme(String fichier) {
		List<String> noms = new ArrayList<String>();
		try (InputStream ips = new FileInputStream(fichier)) {
			InputStreamReader ipsr = new InputStreamReader(ips);
			BufferedReader br = new BufferedReader(ipsr);
			String ligne;
			while((ligne = br.readLine())!=null){
				noms.add(ligne);
			}
			br.close();
		}
		catch(Exception e){
			System.out.println(e.toString());
		}
		return new Probleme(noms);
	}

}
