/*
 * Shows the loading window and runs the startup check on a background thread. It then either
 * closes that window and opens the main window, or shows the error and closes. Every widget access
 * from the worker thread goes through the display's syncExec.
 */
package sistema.telas.comum;

import limasoftware.uteis.Interface;
import limasoftware.uteis.Saida;

import sistema.uteis.SistemaUteis;

public class InicialAction extends Inicial {
	/**
	 * Construtor da classe InicialAction
	 */
	public InicialAction() {
		super();
		Interface.centralizarShell(shellInicial);
		// The shell is opened before the worker thread starts, so the loading window is already
		// visible while the check runs.
		shellInicial.open();
		this.iniciar();
		Interface.manterJanelaModal(shellInicial);
	}

	private void iniciar() {
		// The version check runs here rather than on the UI thread, so the loading window stays
		// responsive while it works.
		Thread t = new Thread() {

			public void run() {
				try {
					SistemaUteis.analizarVersao();
					InicialAction.this.iniciarSistema();
				} catch (Exception e) {
					// Any exception from the check or from starting the system ends up here,
					// including one from the syncExec call inside iniciarSistema.
					InicialAction.this.mostrarErro(e);
				}
			}
		};
		t.start();
	}

	private void mostrarErro(final Exception e) {
		this.shellInicial.getDisplay().syncExec(new Runnable() {
			public void run() {
				// The user can close the loading window while the thread runs. Skipping a disposed
				// shell avoids touching destroyed widgets.
				if (!InicialAction.this.shellInicial.isDisposed()) {
					InicialAction.this.shellInicial.setVisible(false);
					// The shell is hidden first, so that only the message is visible, and is
					// closed after the message has been shown.
					Saida.exibirMensagem(InicialAction.this.shellInicial, "Ocorreu um erro ao inicializar o software: " + e.getMessage());
					InicialAction.this.shellInicial.close();
					e.printStackTrace();
				}
			}
		});
	}

	private void iniciarSistema() throws Exception {
		this.shellInicial.getDisplay().syncExec(new Runnable() {
			public void run() {
				if (!InicialAction.this.shellInicial.isDisposed()) {
					InicialAction.this.shellInicial.close();
					// The main window is built inside the syncExec Runnable, so it is created on
					// the UI thread.
					new PrincipalAction();
				}
			}
		});
	}

	public static void main(String[] args) {
		new InicialAction();
	}
}
