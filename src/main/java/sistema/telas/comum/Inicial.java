/*
 * Builds a small fixed-size loading window holding an indeterminate progress bar and a message
 * label, and creates it as soon as the class is constructed. Subclasses get the shell and both
 * widgets through protected fields, and they must open the shell themselves.
 */
package sistema.telas.comum;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * Cria a janela de carregamento do sistema
 */
public abstract class Inicial {

	protected Shell shellInicial = null;
	protected ProgressBar progressBar = null;
	protected Label labelCarregando = null;

	public Inicial() {
		createSShell();
	}

	/**
	 * This method initializes shellInicial
	 */
	private void createSShell() {
		shellInicial = new Shell(SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE);
		shellInicial.setText("Sistema de controle");
		shellInicial.setSize(new Point(359, 106));
		// With no layout, each child is placed by the pixel bounds set on it below. Resizing the
		// window leaves those positions unchanged.
		shellInicial.setLayout(null);
		// INDETERMINATE makes the bar animate on its own, so no progress value is ever set.
		progressBar = new ProgressBar(shellInicial, SWT.INDETERMINATE);
		progressBar.setBounds(new Rectangle(13, 26, 318, 26));
		labelCarregando = new Label(shellInicial, SWT.NONE);
		labelCarregando.setBounds(new Rectangle(13, 6, 318, 16));
		labelCarregando.setText("Carregando o sistema. Por favor aguarde...");
	}
}
