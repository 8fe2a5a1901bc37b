/*
 * Base for reports run on a background thread; they report progress to observers as Notificacao
 * objects: maximum, increment of 1, end, or error with its exception.
 */
package sistema.telas.relatorios;

import java.util.Observable;

public abstract class RelatorioBase extends Observable implements Runnable {

	@Override
	public abstract void run();

	public void notificarMaximo(int maximo) {
		notificar(new Notificacao(Notificacao.MAXIMO_PROCESSO, maximo));
	}

	public void notificarFim() {
		notificar(new Notificacao(Notificacao.FIM_PROCESSO, 0));
	}

	public void notificarIncremento() {
		notificar(new Notificacao(Notificacao.INCREMENTAR_PROCESSO, 1));
	}

	public void notificarErro(Exception e) {
		notificar(new Notificacao(Notificacao.ERRO_PROCESSO, e));
	}

	private void notificar(Notificacao n) {
		// Needed, since notifyObservers does nothing unless the object is marked changed.
		this.setChanged();
		this.notifyObservers(n);
	}
}
