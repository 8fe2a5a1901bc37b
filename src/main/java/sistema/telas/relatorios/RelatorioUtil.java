/*
 * Writes the cells of an HSSF report: column widths, rows, merged regions and the cell kinds the
 * reports use, then prints every sheet in landscape and saves the workbook in a folder. Each cell
 * style is made once per workbook and reused, since an HSSF workbook holds at most 4,000 styles.
 */
package sistema.telas.relatorios;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Every font and style this class makes belongs to the workbook given to the constructor. So an
 * instance writes cells for that workbook only, and each new workbook needs a new instance.
 */
public class RelatorioUtil {
	/**
	 * Nome fixo do arquivo gravado na pasta escolhida
	 */
	public static final String NOME_ARQUIVO = "RelatorioRegistroPonto.xls";

	private HSSFWorkbook wb;
	/**
	 * The bold font is shared by the column-title style and by both total styles.
	 */
	private HSSFFont fonteNegrito;
	private HSSFCellStyle estiloTitulo;
	private HSSFCellStyle estiloTotalizacao;
	private HSSFCellStyle estiloNumeroTotalizacao;
	/**
	 * The key is the old HSSF alignment code. The first call for a code creates that code's style,
	 * and later calls reuse it.
	 */
	private Map<Short, HSSFCellStyle> estilosTexto = new HashMap<Short, HSSFCellStyle>();
	/**
	 * This map is kept apart from the text styles because one alignment code needs two styles:
	 * plain here, and bold with a thin border on all sides here.
	 */
	private Map<Short, HSSFCellStyle> estilosTituloColuna = new HashMap<Short, HSSFCellStyle>();

	/**
	 * Two fonts and the three fixed styles are added to the workbook at once, even when a report
	 * never uses them.
	 */
	public RelatorioUtil(HSSFWorkbook wb) {
		this.wb = wb;
		this.fonteNegrito = wb.createFont();
		this.fonteNegrito.setBold(true);
		HSSFFont fonteTitulo = wb.createFont();
		fonteTitulo.setBold(true);
		fonteTitulo.setFontHeightInPoints((short) 14);
		this.estiloTitulo = criarEstilo(HorizontalAlignment.CENTER, fonteTitulo, false);
		this.estiloTotalizacao = criarEstilo(HorizontalAlignment.RIGHT, this.fonteNegrito, false);
		this.estiloNumeroTotalizacao = criarEstilo(HorizontalAlignment.CENTER, this.fonteNegrito, false);
	}

	/**
	 * Width i goes to column i, counting from 0. POI measures widths in 1/256 of a character, so
	 * 5120 gives 20 characters.
	 */
	public void ajustarLarguraColunas(HSSFSheet sheet, int... larguras) {
		for (int i = 0; i < larguras.length; i++) {
			sheet.setColumnWidth(i, larguras[i]);
		}
	}

	public HSSFRow criarLinha(HSSFSheet sheet, int linha) {
		return sheet.createRow(linha);
	}

	/**
	 * CellRangeAddress takes first row, last row, first column, last column. The arguments are
	 * reordered to fit, and both ends are inclusive.
	 */
	public void unirCelulas(HSSFSheet sheet, int linha1, int coluna1, int linha2, int coluna2) {
		sheet.addMergedRegion(new CellRangeAddress(linha1, linha2, coluna1, coluna2));
	}

	public void criarCelulaTitulo(int coluna, HSSFRow row, String texto) {
		criarCelula(coluna, row, this.estiloTitulo).setCellValue(texto);
	}

	/**
	 * @param alinhamento
	 *            código antigo do HSSF: 1 esquerda, 2 centro
	 */
	public void criarCelulaTexto(int coluna, HSSFRow row, short alinhamento, String texto) {
		criarCelula(coluna, row, estilo(this.estilosTexto, alinhamento, null, false)).setCellValue(texto);
	}

	public void criarCelulaTituloColuna(int coluna, HSSFRow row, short alinhamento, String texto) {
		criarCelula(coluna, row, estilo(this.estilosTituloColuna, alinhamento, this.fonteNegrito, true)).setCellValue(texto);
	}

	/**
	 * Mostra os minutos como horas e minutos: 510 é 08:30
	 */
	public void criarCelulaHora(int coluna, HSSFRow row, int minutos) {
		// Division truncates, so 6000 minutes gives "100:00". A negative total of -90 gives -1
		// hours and -30 minutes, which prints as "-1:-30". Code 2 centres the text.
		criarCelulaTexto(coluna, row, (short) 2, String.format("%02d:%02d", minutos / 60, minutos % 60));
	}

	public void criarCelulaTotalizacao(int coluna, HSSFRow row, String texto) {
		criarCelula(coluna, row, this.estiloTotalizacao).setCellValue(texto);
	}

	/**
	 * The Double is unboxed for setCellValue(double), so a null number throws
	 * NullPointerException.
	 */
	public void criarCelulaNumeroTotalizacao(int coluna, HSSFRow row, Double numero) {
		criarCelula(coluna, row, this.estiloNumeroTotalizacao).setCellValue(numero);
	}

	/**
	 * Imprime todas as planilhas em paisagem e grava o arquivo na pasta
	 */
	public void mostrarRelatorioPaisagem(HSSFWorkbook wb, String pasta) throws Exception {
		// This turns every sheet of the given workbook to landscape, not only the sheets built
		// through this class. It happens before the write, so the setting is saved in the file.
		for (int i = 0; i < wb.getNumberOfSheets(); i++) {
			wb.getSheetAt(i).getPrintSetup().setLandscape(true);
		}
		// The name is fixed, so a report already in the folder is overwritten. A folder that does
		// not exist makes the stream throw FileNotFoundException.
		FileOutputStream fos = new FileOutputStream(new File(pasta, NOME_ARQUIVO));
		try {
			wb.write(fos);
		} finally {
			// The stream closes even when the write fails, and the failure still reaches the
			// caller.
			fos.close();
		}
	}

	private HSSFCell criarCelula(int coluna, HSSFRow row, HSSFCellStyle estilo) {
		HSSFCell cell = row.createCell(coluna);
		cell.setCellStyle(estilo);
		return cell;
	}

	private HSSFCellStyle estilo(Map<Short, HSSFCellStyle> estilos, short alinhamento, HSSFFont fonte, boolean borda) {
		HSSFCellStyle estilo = estilos.get(alinhamento);
		if (estilo == null) {
			// The code is the enum position: 1 is LEFT and 2 is CENTER. The font and border of the
			// first call for a code stay with that code in this map.
			estilo = criarEstilo(HorizontalAlignment.forInt(alinhamento), fonte, borda);
			estilos.put(alinhamento, estilo);
		}
		return estilo;
	}

	private HSSFCellStyle criarEstilo(HorizontalAlignment alinhamento, HSSFFont fonte, boolean borda) {
		HSSFCellStyle estilo = this.wb.createCellStyle();
		estilo.setAlignment(alinhamento);
		// With a null font, the style keeps the workbook's default font.
		if (fonte != null) {
			estilo.setFont(fonte);
		}
		if (borda) {
			estilo.setBorderTop(BorderStyle.THIN);
			estilo.setBorderBottom(BorderStyle.THIN);
			estilo.setBorderLeft(BorderStyle.THIN);
			estilo.setBorderRight(BorderStyle.THIN);
		}
		return estilo;
	}
}
