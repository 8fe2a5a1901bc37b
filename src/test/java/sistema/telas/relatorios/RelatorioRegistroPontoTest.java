/*
 * These tests run the full report path: a time-clock text file is read, sorted and grouped into
 * tuples, the report's notifications are collected, and the saved workbook is read back with POI.
 * Each test calls run() on the test thread, so every notification arrives before the assertions.
 * Each test checks one of four things: the written cells, the order and values of notifications, a
 * tuple with no type, or a thread that is already interrupted.
 */
package sistema.telas.relatorios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sistema.modelo.beans.RegistroPonto;
import sistema.modelo.beans.TuplaRelatorio;
import sistema.uteis.SistemaUteis;

public class RelatorioRegistroPontoTest {
	@TempDir
	Path pasta;

	/**
	 * The observer casts each value to Notificacao, so any other value would fail the test with
	 * ClassCastException.
	 */
	private List<Notificacao> executar(List<TuplaRelatorio> tuplas) {
		List<Notificacao> notificacoes = new ArrayList<Notificacao>();
		RelatorioRegistroPonto relatorio = new RelatorioRegistroPonto(tuplas, pasta.toString());
		relatorio.addObserver((o, dados) -> notificacoes.add((Notificacao) dados));
		relatorio.run();
		return notificacoes;
	}

	/**
	 * toString gives the shown text of a string cell. A missing row or cell throws
	 * NullPointerException and fails the test.
	 */
	private String celula(HSSFSheet sheet, int linha, int coluna) {
		return sheet.getRow(linha).getCell(coluna).toString();
	}

	@Test
	public void arquivoDePontoViraPlanilha() throws Exception {
		Path arquivo = pasta.resolve("ponto.txt");
		// Maria's 12:00 mark comes before her 08:00 mark, so the sort must reorder them. Joao has
		// only three marks, so his second exit is missing.
		Files.writeString(arquivo, "Maria Souza;UAD;22/12/2026;12:00:00\nMaria Souza;UAD;22/12/2026;08:00:00\n"
			+ "Maria Souza;UAD;22/12/2026;13:00:00\nMaria Souza;UAD;22/12/2026;17:30:00\n"
			+ "Joao Lima;PA;22/12/2026;07:58:00\nJoao Lima;PA;22/12/2026;12:01:00\nJoao Lima;PA;22/12/2026;13:02:00\n");
		List<RegistroPonto> registros = SistemaUteis.lerArquivo(arquivo.toString());
		// criarTuplaRelatorio fills entry and exit fields in the order the marks arrive, so it
		// needs the sorted list.
		Collections.sort(registros);
		List<Notificacao> notificacoes = executar(SistemaUteis.criarTuplaRelatorio(registros));
		assertEquals(Notificacao.FIM_PROCESSO, notificacoes.get(notificacoes.size() - 1).getTipo());

		HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(pasta.resolve(RelatorioUtil.NOME_ARQUIVO).toFile()));
		HSSFSheet uad = wb.getSheet("Registro de ponto - UAD");
		assertEquals("RELAT\u00d3RIO DE REGISTRO DE PONTO - UAD", celula(uad, 0, 0));
		assertEquals("22/12/2026", celula(uad, 1, 0));
		assertEquals("Entrada", celula(uad, 3, 1));
		// 08:00 to 12:00 is 240 minutes and 13:00 to 17:30 is 270 minutes. Together that is 510,
		// shown as "08:30".
		assertEquals(Arrays.asList("Maria Souza", "08:00:00", "12:00:00", "13:00:00", "17:30:00", "08:30"),
			Arrays.asList(celula(uad, 4, 0), celula(uad, 4, 1), celula(uad, 4, 2), celula(uad, 4, 3), celula(uad, 4, 4), celula(uad, 4, 5)));
		assertEquals("TOTAL REGISTROS:", celula(uad, 6, 4));
		// The total in row 6 counts the tuples on this sheet, and the UAD sheet has one.
		assertEquals(1.0, uad.getRow(6).getCell(6).getNumericCellValue());
		HSSFSheet pa = wb.getSheet("Registro de ponto - PA 00");
		assertEquals("Joao Lima", celula(pa, 4, 0));
		// Joao's missing fourth mark is expected to show "esqueceu", with a total of "00:00".
		assertEquals("esqueceu", celula(pa, 4, 4));
		assertEquals("00:00", celula(pa, 4, 5));
		assertTrue(pa.getPrintSetup().getLandscape());
		wb.close();
	}

	/**
	 * These tuples have a name, a type and a date but no marks.
	 */
	private TuplaRelatorio tupla(String nome, String tipo) {
		TuplaRelatorio t = new TuplaRelatorio();
		t.setNomeFuncionario(nome);
		t.setTipoFuncionario(tipo);
		t.setDataTuplaRelatorio("22/12/2026");
		return t;
	}

	@Test
	public void notificaMaximoIncrementosEFim() {
		List<Notificacao> notificacoes = executar(Arrays.asList(tupla("Ana", "UAD"), tupla("Bia", "UAD"), tupla("Caio", "PA")));
		List<Integer> tipos = new ArrayList<Integer>();
		List<Object> valores = new ArrayList<Object>();
		for (Notificacao n : notificacoes) {
			tipos.add(n.getTipo());
			valores.add(n.getValor());
		}
		// Two UAD tuples and one PA tuple give this sequence. First comes a maximum of 2 with one
		// increment per tuple, then a maximum of 1 with one increment, then the end with value 0.
		assertEquals(Arrays.asList(Notificacao.MAXIMO_PROCESSO, Notificacao.INCREMENTAR_PROCESSO, Notificacao.INCREMENTAR_PROCESSO,
			Notificacao.MAXIMO_PROCESSO, Notificacao.INCREMENTAR_PROCESSO, Notificacao.FIM_PROCESSO), tipos);
		assertEquals(Arrays.asList(2, 1, 1, 1, 1, 0), valores);
	}

	@Test
	public void tuplaSemTipoNotificaErro() {
		// A null type is expected to give one error notification carrying a NullPointerException,
		// with no maximum sent before it.
		List<Notificacao> notificacoes = executar(Arrays.asList(tupla("Ana", null)));
		assertEquals(1, notificacoes.size());
		assertEquals(Notificacao.ERRO_PROCESSO, notificacoes.get(0).getTipo());
		assertTrue(notificacoes.get(0).getValor() instanceof NullPointerException);
	}

	@Test
	public void interrupcaoParaSemGravarArquivo() {
		// The interrupt flag is set before run, so the report is expected to stop with an
		// InterruptedException and write no file.
		Thread.currentThread().interrupt();
		List<Notificacao> notificacoes = executar(Arrays.asList(tupla("Ana", "UAD"), tupla("Bia", "UAD")));
		// This clears the flag so it does not leak into later tests on the same thread.
		Thread.interrupted();
		assertEquals(Notificacao.ERRO_PROCESSO, notificacoes.get(notificacoes.size() - 1).getTipo());
		assertTrue(notificacoes.get(notificacoes.size() - 1).getValor() instanceof InterruptedException);
		assertFalse(Files.exists(pasta.resolve(RelatorioUtil.NOME_ARQUIVO)));
	}
}
