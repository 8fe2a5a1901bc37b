/*
 * These tests use files in a temporary folder to check three things. The first is the version
 * check against inicial.properties. The second is the line number given when a time-clock line has
 * the wrong form. The third is how sorted marks split into tuples.
 */
package sistema.uteis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sistema.modelo.beans.RegistroPonto;
import sistema.modelo.beans.TuplaRelatorio;

public class SistemaUteisTest {
	@TempDir
	Path pasta;

	@Test
	public void versaoIgualPassaEDiferenteFalha() throws Exception {
		String dir = System.getProperty("user.dir");
		// analizarVersao resolves the file from user.dir, so the test points that at the temporary
		// folder. The finally block restores it for other tests.
		System.setProperty("user.dir", pasta.toString());
		try {
			// With no inicial.properties, the check returns at once.
			SistemaUteis.analizarVersao();
			Files.writeString(pasta.resolve("inicial.properties"), "versao=1.0.45\n");
			// This passes only while PrincipalAction.getVersao() returns 1.0.45, so changing the
			// system version means changing this line.
			SistemaUteis.analizarVersao();
			Files.writeString(pasta.resolve("inicial.properties"), "versao=2.0\n");
			Exception e = assertThrows(Exception.class, SistemaUteis::analizarVersao);
			assertTrue(e.getMessage().contains("2.0") && e.getMessage().contains("1.0.45"), e.getMessage());
		} finally {
			System.setProperty("user.dir", dir);
		}
	}

	@Test
	public void linhaForaDoFormatoNomeiaALinha() throws Exception {
		Path arquivo = pasta.resolve("ponto.txt");
		Files.writeString(arquivo, "Ana;UAD;22/12/2026;08:00:00\n\nAna;UAD;22/12/2026\n");
		Exception e = assertThrows(Exception.class, () -> SistemaUteis.lerArquivo(arquivo.toString()));
		assertTrue(e.getMessage().contains("linha 3"), e.getMessage());
	}

	@Test
	public void quintaMarcacaoEOutraDataComecamOutraTupla() throws Exception {
		Path arquivo = pasta.resolve("ponto.txt");
		Files.writeString(arquivo, "Ana;UAD;22/12/2026;08:00:00\nAna;UAD;22/12/2026;12:00:00\nAna;UAD;22/12/2026;13:00:00\n"
			+ "Ana;UAD;22/12/2026;17:00:00\nAna;UAD;22/12/2026;19:00:00\nAna;UAD;23/12/2026;08:00:00\n");
		List<RegistroPonto> registros = SistemaUteis.lerArquivo(arquivo.toString());
		Collections.sort(registros);
		List<TuplaRelatorio> tuplas = SistemaUteis.criarTuplaRelatorio(registros);
		// Marks one to four fill the first tuple. The fifth mark on 22/12 opens a second tuple,
		// and the change of date opens a third.
		assertEquals(3, tuplas.size());
		// 08:00 to 12:00 plus 13:00 to 17:00 is 240 + 240 = 480 minutes.
		assertEquals(480, tuplas.get(0).getTotalMinutosTrabalhados());
		assertEquals("22/12/2026", tuplas.get(1).getDataTuplaRelatorio());
		// The second tuple holds only the 19:00 entry, so its first exit stays null.
		assertNull(tuplas.get(1).getDataSaidaPeriodoUm());
		assertEquals("23/12/2026", tuplas.get(2).getDataTuplaRelatorio());
	}
}
