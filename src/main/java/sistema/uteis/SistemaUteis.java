/*
 * Helpers of the program: the start-up version check against inicial.properties, the error log,
 * reading the time-clock file into records and turning the sorted records into report rows.
 * Files are resolved against the working directory.
 */
package sistema.uteis;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import sistema.modelo.beans.RegistroPonto;
import sistema.modelo.beans.TuplaRelatorio;
import sistema.telas.comum.PrincipalAction;

public class SistemaUteis {

	/**
	 * Compara a versão de inicial.properties com a do sistema; sem o arquivo ou a chave, passa
	 */
	public static void analizarVersao() throws Exception {
		File arquivo = new File(System.getProperty("user.dir") + "/inicial.properties");
		if (!arquivo.exists()) {
			return;
		}
		Properties p = new Properties();
		FileInputStream fis = new FileInputStream(arquivo);
		p.load(fis);
		fis.close();
		String versao = p.getProperty("versao");
		if (versao != null && !versao.trim().equals(PrincipalAction.getVersao())) {
			throw new Exception("a versão " + versao.trim() + " de inicial.properties é diferente da versão "
				+ PrincipalAction.getVersao() + " do sistema");
		}
	}

	/**
	 * Acrescenta a data, a hora e o erro ao arquivo sistema.log
	 */
	public static void gravarLog(Exception e) {
		try {
			PrintWriter pw = new PrintWriter(new FileWriter(System.getProperty("user.dir") + "/sistema.log", true));
			pw.println(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
			e.printStackTrace(pw);
			pw.close();
		} catch (Exception exe) {
			exe.printStackTrace();
		}
	}

	/**
	 * Lê o arquivo do relógio de ponto, uma marcação por linha: nome;tipo;dd/MM/yyyy;HH:mm:ss
	 */
	public static List<RegistroPonto> lerArquivo(String caminho) throws Exception {
		List<RegistroPonto> list = new ArrayList<RegistroPonto>();
		SimpleDateFormat smp = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		smp.setLenient(false);
		List<String> linhas = Files.readAllLines(Paths.get(caminho), StandardCharsets.UTF_8);
		for (int i = 0; i < linhas.size(); i++) {
			if (linhas.get(i).trim().length() == 0) {
				continue;
			}
			String[] campos = linhas.get(i).split(";");
			try {
				if (campos.length != 4) {
					throw new ParseException(linhas.get(i), 0);
				}
				RegistroPonto rp = new RegistroPonto();
				rp.setNomeFuncionario(campos[0].trim());
				rp.setTipoFuncionario(campos[1].trim());
				rp.setDataRegistroPonto(campos[2].trim());
				rp.setDataHora(smp.parse(campos[2].trim() + " " + campos[3].trim()).getTime());
				list.add(rp);
			} catch (ParseException e) {
				throw new Exception("a linha " + (i + 1) + " do arquivo não está no formato nome;tipo;dd/MM/yyyy;HH:mm:ss");
			}
		}
		return list;
	}

	/**
	 * Cria uma tupla por funcionário e data, a partir da lista ordenada; a quinta marcação do dia
	 * começa outra tupla
	 */
	public static List<TuplaRelatorio> criarTuplaRelatorio(List<RegistroPonto> listRegistroPonto) {
		List<TuplaRelatorio> list = new ArrayList<TuplaRelatorio>();
		TuplaRelatorio tupla = null;
		int marcacoes = 0;
		for (RegistroPonto rp : listRegistroPonto) {
			if (tupla == null || marcacoes == 4 || !rp.getNomeFuncionario().equals(tupla.getNomeFuncionario())
					|| !rp.getDataRegistroPonto().equals(tupla.getDataTuplaRelatorio())) {
				tupla = new TuplaRelatorio();
				tupla.setNomeFuncionario(rp.getNomeFuncionario());
				tupla.setTipoFuncionario(rp.getTipoFuncionario());
				tupla.setDataTuplaRelatorio(rp.getDataRegistroPonto());
				list.add(tupla);
				marcacoes = 0;
			}
			marcacoes++;
			if (marcacoes == 1) {
				tupla.setDataEntradaPeriodoUm(rp.getDataHora());
			} else if (marcacoes == 2) {
				tupla.setDataSaidaPeriodoUm(rp.getDataHora());
			} else if (marcacoes == 3) {
				tupla.setDataEntradaPeriodoDois(rp.getDataHora());
			} else {
				tupla.setDataSaidaPeriodoDois(rp.getDataHora());
			}
		}
		return list;
	}
}
