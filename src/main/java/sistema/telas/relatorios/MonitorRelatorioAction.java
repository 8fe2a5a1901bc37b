/*
 * Shows a progress dialog for a report that runs on its own thread, and turns the report's
 * notifications into widget changes. The constructor registers as observer, opens the shell and
 * then starts the thread. Notifications arrive on that thread, and each one is passed to the UI
 * thread with syncExec. Closing the dialog, by the icon or by the window, interrupts the report
 * thread, which then stops before writing the file.
 */
package sistema.telas.relatorios;

import java.util.Observable;
import java.util.Observer;

import limasoftware.uteis.Interface;
import limasoftware.uteis.Saida;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Shell;

import sistema.uteis.SistemaUteis;

public class MonitorRelatorioAction extends MonitorRelatorio implements Observer {

	/**
	 * Runs the report's run method; it is created in the constructor and interrupted by the
	 * shell-close listener.
	 */
	private Thread threadRelatorio = null;

	public MonitorRelatorioAction(Shell pai, RelatorioBase relatorioBase, String titulo) {
		super(pai);

		relatorioBase.addObserver(this);

		adicionarEventosLabel();
		adicionarEventosShell();
		threadRelatorio = new Thread(relatorioBase);
		Interface.centralizarShell(this.shell);
		this.shell.setText(titulo);
		this.shell.open();
		threadRelatorio.start();
		Interface.manterJanelaModal(this.shell);
	}

	private void adicionarEventosLabel() {
		this.cLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				MonitorRelatorioAction.this.shell.close();
			}
		});
	}

	private void adicionarEventosShell() {
		this.shell.addShellListener(new ShellAdapter() {
			@Override
			public void shellClosed(ShellEvent e) {
				threadRelatorio.interrupt();
			}
		});
	}

	@Override
	public void update(Observable observavel, final Object dados) {
		try {
			if (dados instanceof Notificacao) {
				if (this.shell.isDisposed()) {
					return;
				}
				final Notificacao rn = (Notificacao) dados;
				// Example: a maximum of 3 followed by three increments of 1 takes the bar from
				// empty to full, since each maximum starts the bar again; both values are cast to
				// Integer.
				if (rn.getTipo().equals(Notificacao.MAXIMO_PROCESSO)) {
					this.shell.getDisplay().syncExec(new Runnable() {
						public void run() {
							if (MonitorRelatorioAction.this.progressBar.isDisposed() || MonitorRelatorioAction.this.label.isDisposed()) {
								return;
							}
							MonitorRelatorioAction.this.progressBar.setMaximum((Integer) rn.getValor());
							MonitorRelatorioAction.this.progressBar.setSelection(0);
							MonitorRelatorioAction.this.label.setText("Processando o relat\u00f3rio...");
						}
					});
				} else if (rn.getTipo().equals(Notificacao.INCREMENTAR_PROCESSO)) {
					this.shell.getDisplay().syncExec(new Runnable() {
						public void run() {
							if (MonitorRelatorioAction.this.progressBar.isDisposed()) {
								return;
							}
							MonitorRelatorioAction.this.progressBar.setSelection(MonitorRelatorioAction.this.progressBar.getSelection()
								+ (Integer) rn.getValor());
						}
					});
				} else if (rn.getTipo().equals(Notificacao.FIM_PROCESSO)) {
					this.shell.getDisplay().syncExec(new Runnable() {
						public void run() {
							if (MonitorRelatorioAction.this.progressBar.isDisposed() || MonitorRelatorioAction.this.label.isDisposed()) {
								return;
							}
							MonitorRelatorioAction.this.label.setText("Relat\u00f3rio conclu\u00eddo...");
							// Closing here fires the shell-close listener, which interrupts the
							// report thread.
							MonitorRelatorioAction.this.shell.close();
						}
					});
				} else if (rn.getTipo().equals(Notificacao.ERRO_PROCESSO)) {
					this.shell.getDisplay().syncExec(new Runnable() {
						public void run() {
							if (MonitorRelatorioAction.this.shell.isDisposed()) {
								return;
							}
							// Hidden before closing so the dialog disappears at once; the
							// exception carried by the notification is then shown and logged.
							MonitorRelatorioAction.this.shell.setVisible(false);
							MonitorRelatorioAction.this.shell.close();
							Saida.exibirMensagem(MonitorRelatorioAction.this.pai, "Ocorreu um erro: " + ((Exception) rn.getValor()).getMessage());
							SistemaUteis.gravarLog((Exception) rn.getValor());
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
