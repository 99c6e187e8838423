/*
 * Runs the experiment once and checks the header of the CSV it writes under data/CM/10.
 */
package exp;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Assume;
import org.junit.Test;

/**
 * exp.ExpBcpAlt, lancé depuis la racine du dépôt.
 */
public class ExpBcpAltTest {

	@Test
	public void ecritEnTeteDansUnDossierQuiNExistaitPas() throws Exception {
		File cm = new File("data/CM");
		// Skipped if data/CM exists, so cleanup deletes only what the run made, file first since
		// folders must be empty.
		Assume.assumeFalse(cm.exists());
		File csv = new File("data/CM/10/log0.3.csv");
		try {
			ExpBcpAlt.main(new String[0]);
			assertTrue(Files.readString(csv.toPath()).startsWith("#rat=conMin\n#nbXp = 1\nincMoyen,equiMoyen,"));
		} finally {
			csv.delete();
			new File("data/CM/10").delete();
			cm.delete();
		}
	}
}
