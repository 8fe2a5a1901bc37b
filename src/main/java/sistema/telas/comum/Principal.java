/*
 * Builds the main window: a maximized shell with a menu bar holding one Arquivos menu, and a
 * bordered panel filling the window with a centered label for a background image. Subclasses
 * attach behaviour later through the protected fields. The menu items get their text here but no
 * listeners, and the label starts with empty text and no image.
 */
package sistema.telas.comum;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

/**
 * Cria a janela principal
 */
public abstract class Principal {
	protected Shell shell;
	protected Composite compositeImagemFundo;
	protected CLabel labelImagemFundo;
	protected MenuItem menuArquivosAbrir;
	protected MenuItem menuSair;

	/**
	 * Widgets are created in the constructor, so they already exist before any subclass
	 * constructor code runs.
	 */
	public Principal() {
		createContents();

	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents() {
		shell = new Shell();
		shell.setSize(1055, 601);
		shell.setText("Tela Principal");
		shell.setMaximized(true);
		// The grid has two columns of unequal width. Only the background panel is added to it, and
		// that panel spans both columns.
		shell.setLayout(new GridLayout(2, false));

		Menu menu = new Menu(shell, SWT.BAR);
		shell.setMenuBar(menu);

		MenuItem mntmArquivos = new MenuItem(menu, SWT.CASCADE);
		mntmArquivos.setText("Arquivos");

		Menu menuArquivos = new Menu(mntmArquivos);
		mntmArquivos.setMenu(menuArquivos);

		this.menuArquivosAbrir = new MenuItem(menuArquivos, SWT.NONE);
		this.menuArquivosAbrir.setText("Localizar");
		
		this.menuSair = new MenuItem(menuArquivos, SWT.NONE);
		this.menuSair.setText("Sair");

		this.compositeImagemFundo = new Composite(shell, SWT.BORDER);
		this.compositeImagemFundo.setLayout(new GridLayout(1, false));
		// Both axes fill and grab excess space, so the panel takes the whole client area of the
		// window.
		this.compositeImagemFundo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));

		this.labelImagemFundo = new CLabel(this.compositeImagemFundo, SWT.NONE);
		// The label is centered in the panel rather than filling it, so an image set later keeps
		// its own size.
		this.labelImagemFundo.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		this.labelImagemFundo.setText("");
	}
}
