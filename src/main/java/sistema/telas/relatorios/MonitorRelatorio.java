/*
 * Builds a small fixed-size dialog showing a message label, a progress bar and a clickable icon
 * beside it. Subclasses get the created widgets through protected fields and attach behaviour and
 * progress updates to them.
 */
package sistema.telas.relatorios;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

import sistema.uteis.SistemaUteis;

public abstract class MonitorRelatorio {
	protected Shell shell;
	protected Shell pai;
	protected ProgressBar progressBar;
	protected CLabel cLabel;
	protected Label label;

	public MonitorRelatorio(Shell pai) {
		this.pai = pai;
		createSShell();
	}

	/**
	 * Widgets are placed with absolute bounds on a null layout, so resizing the shell does not
	 * move them. With no parent, or a disposed one, the dialog becomes a top-level shell instead.
	 */
	private void createSShell() {
		if (this.pai == null || this.pai.isDisposed()) {
			this.shell = new Shell(SWT.DIALOG_TRIM | SWT.RESIZE);
		} else {
			this.shell = new Shell(this.pai, SWT.DIALOG_TRIM | SWT.RESIZE);
		}
		this.shell.setText("Shell");
		this.shell.setSize(new Point(328, 109));
		this.shell.setLayout(null);
		this.progressBar = new ProgressBar(this.shell, SWT.NONE);
		this.progressBar.setBounds(new Rectangle(7, 38, 270, 21));
		this.cLabel = new CLabel(this.shell, SWT.NONE);
		this.cLabel.setText("");
		InputStream icone = this.getClass().getResourceAsStream("/sistema/icones/excluir.ico");
		final Image imagem = new Image(Display.getCurrent(), icone);
		try {
			icone.close();
		} catch (IOException exe) {
			SistemaUteis.gravarLog(exe);
		}
		this.cLabel.setImage(imagem);
		this.shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				imagem.dispose();
			}
		});
		this.cLabel.setBounds(new Rectangle(282, 38, 22, 21));
		this.label = new Label(this.shell, SWT.NONE);
		this.label.setBounds(new Rectangle(7, 14, 269, 17));
		this.label.setText("Preparando relat\u00f3rio. Aguarde por favor...");
	}
}
