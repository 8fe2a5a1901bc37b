/*
 * Holds one record with an employee name, an employee type, a date string and a Long timestamp,
 * and orders records by name and then by timestamp.
 */
package sistema.modelo.beans;

public class RegistroPonto implements Comparable<RegistroPonto>{
	private String nomeFuncionario;
	private String tipoFuncionario;
	private String dataRegistroPonto;
	private Long dataHora;
	
	/**
	 * @return the nomeFuncionario
	 */
	public String getNomeFuncionario() {
		return nomeFuncionario;
	}
	
	/**
	 * @param nomeFuncionario the nomeFuncionario to set
	 */
	public void setNomeFuncionario(String nomeFuncionario) {
		this.nomeFuncionario = nomeFuncionario;
	}
	
	/**
	 * @return the dataHora
	 */
	public Long getDataHora() {
		return dataHora;
	}
	
	/**
	 * @param dataHora the dataHora to set
	 */
	public void setDataHora(Long dataHora) {
		this.dataHora = dataHora;
	}

	/**
	 * @return the tipoFuncionario
	 */
	public String getTipoFuncionario() {
		return tipoFuncionario;
	}

	/**
	 * @param tipoFuncionario the tipoFuncionario to set
	 */
	public void setTipoFuncionario(String tipoFuncionario) {
		this.tipoFuncionario = tipoFuncionario;
	}

	/**
	 * @return the dataRegistroPonto
	 */
	public String getDataRegistroPonto() {
		return dataRegistroPonto;
	}

	/**
	 * @param dataRegistroPonto the dataRegistroPonto to set
	 */
	public void setDataRegistroPonto(String dataRegistroPonto) {
		this.dataRegistroPonto = dataRegistroPonto;
	}

	@Override
	public int compareTo(RegistroPonto o) {
		int a = this.nomeFuncionario.compareTo(o.getNomeFuncionario());
		if (a == 0){
			a = this.dataHora.compareTo(o.getDataHora());
		}
		return a;
	}
}
