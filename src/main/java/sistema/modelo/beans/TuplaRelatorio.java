/*
 * Holds one report row for an employee on a given date, with the entry and exit timestamps of two
 * periods and the total minutes worked across them. The total is not kept up to date by the
 * setters. It is recomputed from the four timestamps each time the getter is called, and the
 * result is stored back in the field.
 */
package sistema.modelo.beans;

import java.util.concurrent.TimeUnit;

public class TuplaRelatorio {
	private String nomeFuncionario;
	private String tipoFuncionario;
	private String dataTuplaRelatorio;

	/**
	 * The four period timestamps are Long values that getTotalMinutosTrabalhados treats as
	 * milliseconds.
	 */
	private Long dataEntradaPeriodoUm;
	private Long dataSaidaPeriodoUm;
	private Long dataEntradaPeriodoDois;
	private Long dataSaidaPeriodoDois;

	/**
	 * This field is overwritten by every call to getTotalMinutosTrabalhados, so a value given to
	 * the setter lasts only until the next get.
	 */
	private Integer totalMinutosTrabalhados;

	/**
	 * @return the nomeFuncionario
	 */
	public String getNomeFuncionario() {
		return nomeFuncionario;
	}

	/**
	 * @param nomeFuncionario
	 *            the nomeFuncionario to set
	 */
	public void setNomeFuncionario(String nomeFuncionario) {
		this.nomeFuncionario = nomeFuncionario;
	}

	/**
	 * @return the tipoFuncionario
	 */
	public String getTipoFuncionario() {
		return tipoFuncionario;
	}

	/**
	 * @param tipoFuncionario
	 *            the tipoFuncionario to set
	 */
	public void setTipoFuncionario(String tipoFuncionario) {
		this.tipoFuncionario = tipoFuncionario;
	}

	/**
	 * @return the dataEntradaPeriodoUm
	 */
	public Long getDataEntradaPeriodoUm() {
		return dataEntradaPeriodoUm;
	}

	/**
	 * @param dataEntradaPeriodoUm
	 *            the dataEntradaPeriodoUm to set
	 */
	public void setDataEntradaPeriodoUm(Long dataEntradaPeriodoUm) {
		this.dataEntradaPeriodoUm = dataEntradaPeriodoUm;
	}

	/**
	 * @return the dataSaidaPeriodoUm
	 */
	public Long getDataSaidaPeriodoUm() {
		return dataSaidaPeriodoUm;
	}

	/**
	 * @param dataSaidaPeriodoUm
	 *            the dataSaidaPeriodoUm to set
	 */
	public void setDataSaidaPeriodoUm(Long dataSaidaPeriodoUm) {
		this.dataSaidaPeriodoUm = dataSaidaPeriodoUm;
	}

	/**
	 * @return the dataEntradaPeriodoDois
	 */
	public Long getDataEntradaPeriodoDois() {
		return dataEntradaPeriodoDois;
	}

	/**
	 * @param dataEntradaPeriodoDois
	 *            the dataEntradaPeriodoDois to set
	 */
	public void setDataEntradaPeriodoDois(Long dataEntradaPeriodoDois) {
		this.dataEntradaPeriodoDois = dataEntradaPeriodoDois;
	}

	/**
	 * @return the dataSaidaPeriodoDois
	 */
	public Long getDataSaidaPeriodoDois() {
		return dataSaidaPeriodoDois;
	}

	/**
	 * @param dataSaidaPeriodoDois
	 *            the dataSaidaPeriodoDois to set
	 */
	public void setDataSaidaPeriodoDois(Long dataSaidaPeriodoDois) {
		this.dataSaidaPeriodoDois = dataSaidaPeriodoDois;
	}

	/**
	 * @return the dataTuplaRelatorio
	 */
	public String getDataTuplaRelatorio() {
		return dataTuplaRelatorio;
	}

	/**
	 * @param dataTuplaRelatorio
	 *            the dataTuplaRelatorio to set
	 */
	public void setDataTuplaRelatorio(String dataTuplaRelatorio) {
		this.dataTuplaRelatorio = dataTuplaRelatorio;
	}

	/**
	 * @return the totalMinutosTrabalhados
	 */
	public Integer getTotalMinutosTrabalhados() {
		Integer result = null;
		// A total is produced only when all four timestamps are present. If any one is null, the
		// result is null.
		if (this.dataEntradaPeriodoUm != null && this.dataSaidaPeriodoUm != null &&
				this.dataEntradaPeriodoDois != null && this.dataSaidaPeriodoDois != null) {
			Long periodoUm = this.dataSaidaPeriodoUm - this.dataEntradaPeriodoUm;
			Long periodoDois = this.dataSaidaPeriodoDois - this.dataEntradaPeriodoDois;
			// Time outside the two periods is left out: only exit minus entry for each period is
			// added.
			Long total = periodoUm + periodoDois;
			// Whole hours are converted to minutes. For example, 8h30m is 30,600,000 ms, toHours
			// gives 8, and hora is 480.
			int hora = (int) (TimeUnit.MILLISECONDS.toHours(total) * 60);
			// The leftover minutes are added to the whole hours. In the same example, toMinutes
			// gives 510, subtracting HOURS.toMinutes(8) = 480 leaves 30, and adding hora gives
			// 510.
			result = (int) (TimeUnit.MILLISECONDS.toMinutes(total) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(total)) + hora);
		}
		// The computed value, or null, replaces whatever the setter stored earlier.
		totalMinutosTrabalhados = result;
		return result;
	}

	/**
	 * @param totalMinutosTrabalhados
	 *            the totalMinutosTrabalhados to set
	 */
	public void setTotalMinutosTrabalhados(Integer totalMinutosTrabalhados) {
		this.totalMinutosTrabalhados = totalMinutosTrabalhados;
	}
}
