/*
 * Stand-in for the message helper of the limasoftware.uteis utility library, which no registry
 * serves: it holds only the member this program calls, written from that call.
 */
package limasoftware.uteis;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class Saida {

	/**
	 * Exibe a mensagem numa caixa modal com o botão OK
	 */
	public static void exibirMensagem(Shell shell, String mensagem) {
		MessageBox messageBox = new MessageBox(shell, SWT.OK | SWT.APPLICATION_MODAL);
		messageBox.setMessage(mensagem);
		messageBox.open();
	}
}
