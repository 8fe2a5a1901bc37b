/*
 * Builds a time-record workbook from a list of tuples, split into those whose type is UAD and all
 * others, with one sheet per non-empty group. run executes on the monitor's thread. It fills the
 * sheets and hands the workbook and output path to RelatorioUtil, then sends the end notification;
 * any exception is sent as an error notification instead. Each sheet announces its row count as
 * the progress maximum and sends one increment per data row. When its thread is interrupted, it
 * stops at the next row with an InterruptedException, so no file is written.
 */
package sistema.telas.relatorios;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import sistema.modelo.beans.TuplaRelatorio;

public class RelatorioRegistroPonto extends RelatorioBase {
	private List<TuplaRelatorio> listTuplaRelatorio = new ArrayList<TuplaRelatorio>();
	private SimpleDateFormat smp = new SimpleDateFormat("HH:mm:ss");
	private String caminhoSaidaArquivo;

	public RelatorioRegistroPonto(List<TuplaRelatorio> listTupla, String caminho) {
		this.listTuplaRelatorio = listTupla;
		this.caminhoSaidaArquivo = caminho;
	}

	@Override
	public void run() {
		try {
			List<TuplaRelatorio> listUAD = new ArrayList<TuplaRelatorio>();
			List<TuplaRelatorio> listPA00 = new ArrayList<TuplaRelatorio>();

			for (int i = 0; i < this.listTuplaRelatorio.size(); i++) {
				// A null type throws here and ends the run through the error notification; any
				// type other than UAD goes to the PA 00 group.
				if (this.listTuplaRelatorio.get(i).getTipoFuncionario().equals("UAD")) {
					listUAD.add(this.listTuplaRelatorio.get(i));

				} else {
					listPA00.add(this.listTuplaRelatorio.get(i));
				}
			}

			HSSFWorkbook wb = new HSSFWorkbook();

			RelatorioUtil r = new RelatorioUtil(wb);

			HSSFSheet sheetUAD;

			if (listUAD.size() > 0) {
				sheetUAD = wb.createSheet("Registro de ponto - UAD");
				criarPlanilha(r, sheetUAD, "UAD", listUAD);
			}

			HSSFSheet sheetPA00;

			// With an empty input list no sheet is created, yet the workbook is still handed on
			// below.
			if (listPA00.size() > 0) {
				sheetPA00 = wb.createSheet("Registro de ponto - PA 00");
				criarPlanilha(r, sheetPA00, "PA 00", listPA00);
			}

			r.mostrarRelatorioPaisagem(wb, this.caminhoSaidaArquivo);

			notificarFim();

		} catch (Exception e) {
			notificarErro(e);
		}
	}

	/**
	 * Only called with a non-empty list, since the date in row 1 comes from the first tuple. The
	 * rows are: 0 title, 1 date, 3 headers, and data from row 4. For example, three tuples fill
	 * rows 4 to 6, put the total on row 8, the signature line on row 10 and its caption on row 11.
	 */
	private void criarPlanilha(RelatorioUtil r, HSSFSheet sheet, String tipo, List<TuplaRelatorio> list) throws Exception {
		int linha = 0;

		r.ajustarLarguraColunas(sheet, 9500, 2000, 3500, 4000, 2000, 4500, 12700);

		HSSFRow row = r.criarLinha(sheet, linha);
		r.unirCelulas(sheet, 0, 0, 0, 6);
		r.criarCelulaTitulo(0, row, "RELAT\u00d3RIO DE REGISTRO DE PONTO - " + tipo);
		linha++;

		row = r.criarLinha(sheet, linha);
		r.unirCelulas(sheet, 1, 0, 1, 6);
		r.criarCelulaTexto(0, row, (short) 2, list.get(0).getDataTuplaRelatorio());

		linha = 3;
		row = r.criarLinha(sheet, linha);
		r.criarCelulaTituloColuna(0, row, (short) 1, "Nome funcion\u00e1rio");
		r.criarCelulaTituloColuna(1, row, (short) 2, "Entrada");
		r.criarCelulaTituloColuna(2, row, (short) 2, "Sa\u00edda Almo\u00e7o");
		r.criarCelulaTituloColuna(3, row, (short) 2, "Retorno Almo\u00e7o");
		r.criarCelulaTituloColuna(4, row, (short) 2, "Sa\u00edda");
		r.criarCelulaTituloColuna(5, row, (short) 2, "Horas trabalhadas");
		r.criarCelulaTituloColuna(6, row, (short) 2, "Visto Gerente");
		notificarMaximo(list.size());
		// Each missing clock time prints as the word esqueceu instead of a time, and a missing
		// minute total becomes 0. Times are epoch milliseconds formatted as hours, minutes and
		// seconds in the default time zone.
		for (TuplaRelatorio rp: list) {
			linha++;
			row = r.criarLinha(sheet, linha);
			r.criarCelulaTexto(0, row, (short) 1, rp.getNomeFuncionario());
			r.criarCelulaTexto(1, row, (short) 2,
				(rp.getDataEntradaPeriodoUm() != null) ? this.smp.format(new Date(rp.getDataEntradaPeriodoUm().longValue())) : "esqueceu");
			r.criarCelulaTexto(2, row, (short) 2,
				(rp.getDataSaidaPeriodoUm() != null) ? this.smp.format(new Date(rp.getDataSaidaPeriodoUm().longValue())) : "esqueceu");
			r.criarCelulaTexto(3, row, (short) 2,
				(rp.getDataEntradaPeriodoDois() != null) ? this.smp.format(new Date(rp.getDataEntradaPeriodoDois().longValue())) : "esqueceu");
			r.criarCelulaTexto(4, row, (short) 2,
				(rp.getDataSaidaPeriodoDois() != null) ? this.smp.format(new Date(rp.getDataSaidaPeriodoDois().longValue())) : "esqueceu");
			r.criarCelulaHora(5, row, (rp.getTotalMinutosTrabalhados() != null) ? rp.getTotalMinutosTrabalhados().intValue() : 0);
			r.criarCelulaTexto(6, row, (short) 2, "_________________________________________________________");
			notificarIncremento();
			if (Thread.currentThread().isInterrupted()) {
				throw new InterruptedException();
			}
		}
		linha += 2;
		row = r.criarLinha(sheet, linha);
		r.unirCelulas(sheet, linha, 4, linha, 5);
		r.criarCelulaTotalizacao(4, row, "TOTAL REGISTROS:");
		// The total counts only the tuples of this sheet, not those of the whole report.
		r.criarCelulaNumeroTotalizacao(6, row, new Double(list.size()));

		linha += 2;
		row = r.criarLinha(sheet, linha);
		r.unirCelulas(sheet, linha, 0, linha, 6);
		r.criarCelulaTexto(0, row, (short) 2, "________________________");
		linha++;
		row = r.criarLinha(sheet, linha);
		r.unirCelulas(sheet, linha, 0, linha, 6);
		r.criarCelulaTexto(0, row, (short) 2, "ASSINATURA GERENTE");
	}
}
