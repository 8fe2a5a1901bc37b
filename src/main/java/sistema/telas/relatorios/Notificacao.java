/*
 * One notification a report sends to its observers: the kind (maximum, increment, end or error)
 * and its value, the number for the first three and the exception for an error.
 */
package sistema.telas.relatorios;

public class Notificacao {
	public static final Integer MAXIMO_PROCESSO = 1;
	public static final Integer INCREMENTAR_PROCESSO = 2;
	public static final Integer FIM_PROCESSO = 3;
	public static final Integer ERRO_PROCESSO = 4;

	private Integer tipo;
	private Object valor;

	public Notificacao(Integer tipo, Object valor) {
		this.tipo = tipo;
		this.valor = valor;
	}

	/**
	 * @return the tipo
	 */
	public Integer getTipo() {
		return tipo;
	}

	/**
	 * @return the valor
	 */
	public Object getValor() {
		return valor;
	}
}
