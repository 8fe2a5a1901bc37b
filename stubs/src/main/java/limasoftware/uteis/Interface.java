/*
 * Stand-in for the window helpers of the limasoftware.uteis utility library, which no registry
 * serves: it holds only the members this program calls, written from those calls.
 */
package limasoftware.uteis;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class Interface {

	/**
	 * Centraliza a janela no monitor principal
	 */
	public static void centralizarShell(Shell shell) {
		Rectangle monitor = shell.getDisplay().getPrimaryMonitor().getBounds();
		Rectangle janela = shell.getBounds();
		shell.setLocation(monitor.x + (monitor.width - janela.width) / 2, monitor.y + (monitor.height - janela.height) / 2);
	}

	/**
	 * Mantém o laço de eventos até a janela ser fechada
	 */
	public static void manterJanelaModal(Shell shell) {
		Display display = shell.getDisplay();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}
}
