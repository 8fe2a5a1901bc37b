/*
 * Drives the main window. It sets the title with the version, colours the background from
 * inicial.properties, loads inicial.jpg as the background image, and wires the Localizar and Sair
 * menu items. When Localizar is chosen, a text file is read into records, which are sorted and
 * turned into report rows. The user then picks an output folder, and a report is built for that
 * folder and handed to MonitorRelatorioAction. Failures while loading the background image or
 * colours are logged and do not stop the window from opening.
 */
package sistema.telas.comum;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import limasoftware.uteis.Interface;
import limasoftware.uteis.Saida;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

import sistema.modelo.beans.RegistroPonto;
import sistema.modelo.beans.TuplaRelatorio;
import sistema.telas.relatorios.MonitorRelatorioAction;
import sistema.telas.relatorios.RelatorioRegistroPonto;
import sistema.uteis.SistemaUteis;

public class PrincipalAction extends Principal {
	/**
	 * The version string is shown in the window title and returned by getVersao.
	 */
	private static String versao = "1.0.45";

	/**
	 * Construtor da classe PrincipalAction
	 */
	public PrincipalAction() {
		// super() creates every widget first, because each of the steps below writes to fields set
		// there.
		super();
		this.mostrarDadosTelaInicial();
		this.configurarCorFundo();
		this.carregarImagemFundo();
		this.adicionarEventosMenuArquivo();
		shell.open();
		Interface.manterJanelaModal(shell);
	}

	private void mostrarDadosTelaInicial() {
		this.shell.setText("Gerador da planilha do controle de ponto - versão " + PrincipalAction.versao);
	}

	private void carregarImagemFundo() {
		try {
			// The file is resolved against the working directory. If it is missing or cannot be
			// read, the error is logged and the label stays without an image.
			FileInputStream fis = new FileInputStream(System.getProperty("user.dir") + "/inicial.jpg");
			this.labelImagemFundo.setImage(new Image(Display.getCurrent(), fis));
			fis.close();
		} catch (Exception exe) {
			SistemaUteis.gravarLog(exe);
		}
	}

	private void configurarCorFundo() {
		try {
			FileInputStream fis = new FileInputStream(System.getProperty("user.dir") + "/inicial.properties");
			Properties p = new Properties();
			p.load(fis);
			fis.close();
			// The keys red, blue and green must all be present as integers. A missing key makes
			// parseInt throw, so the error is logged and the default colours stay.
			int red = Integer.parseInt(p.getProperty("red"));
			int blue = Integer.parseInt(p.getProperty("blue"));
			int green = Integer.parseInt(p.getProperty("green"));
			// The Color constructor takes its components in red, green, blue order, which is why
			// the variables are passed in a different order from how they were read.
			Color color = new Color(Display.getCurrent(), red, green, blue);
			// The label and the panel both get the colour, so the area around a smaller image
			// matches the label.
			this.labelImagemFundo.setBackground(color);
			this.compositeImagemFundo.setBackground(color);
		} catch (Exception e) {
			SistemaUteis.gravarLog(e);
		}
	}

	public static String getVersao() {
		return versao;
	}

	private void adicionarEventosMenuArquivo() {
		this.menuArquivosAbrir.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				PrincipalAction.this.chamarAbrirArquivo();
			}
		});
		this.menuSair.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				System.exit(0);
			}
		});
	}

	private void chamarAbrirArquivo() {
		try {
			FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
			String[] filterNames = { "Arquivos de TXT" };
			String[] filterExtensions = { "*.txt" };
			fileDialog.setFilterNames(filterNames);
			fileDialog.setFilterExtensions(filterExtensions);
			fileDialog.setText("Selecione o arquivo do registro de ponto...");
			String caminhoArquivo = fileDialog.open();
			// open() returns null when the dialog is cancelled, and then nothing is processed.
			if (caminhoArquivo != null && caminhoArquivo.trim().length() > 0) {
				this.processarArquivo(caminhoArquivo);
			}
		} catch (Exception e) {
			// Exceptions from reading or processing the file are both shown to the user and
			// written to the log.
			Saida.exibirMensagem(this.shell, "Ocorreu um erro: " + e.getMessage());
			SistemaUteis.gravarLog(e);
		}
	}

	private void processarArquivo(String caminhoArquivo) throws Exception {
		// ler o arquivo, transformar em registro de ponto e ordenar
		List<RegistroPonto> listRegistroPonto = SistemaUteis.lerArquivo(caminhoArquivo);
		// The sort uses RegistroPonto.compareTo, so the list passed on is grouped by employee name
		// and ordered by timestamp within each name.
		Collections.sort(listRegistroPonto);

		// criar a tupla relatório
		List<TuplaRelatorio> listTuplaRelatorio = SistemaUteis.criarTuplaRelatorio(listRegistroPonto);
		this.chamarRelatorio(listTuplaRelatorio, caminhoArquivo);
	}

	private void chamarRelatorio(List<TuplaRelatorio> listTuplaRelatorio, String caminhoArquivoTXT) {
		DirectoryDialog directoryDialog = new DirectoryDialog(this.shell);
		directoryDialog.setText("Selecione o local para salvar o relatório...");
		// The folder dialog starts in the directory of the chosen text file.
		directoryDialog.setFilterPath(new File(caminhoArquivoTXT).getParentFile().getAbsolutePath());
		String caminhoArquivo = directoryDialog.open();
		// If the user cancels the folder dialog, no report is created, and the rows built from the
		// file are discarded.
		if (caminhoArquivo != null && caminhoArquivo.trim().length() > 0) {
			RelatorioRegistroPonto r = new RelatorioRegistroPonto(listTuplaRelatorio, caminhoArquivo);
			new MonitorRelatorioAction(this.shell, r, "Relatório de registro de ponto");
		}
	}
}
