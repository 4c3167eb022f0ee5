import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Modal dialog on the editor window that asks for the name of an animation. The button and Enter
 * accept; closed without accepting, the name is empty. f is the named animation on the server.
 */
public class dial1 extends Dialog implements ActionListener {

	public archivoAnimacion f;

	TextField campo;

	boolean aceptado = false;

	dial1(String archivo) {
		this("Nombre de la animación", archivo);
		f = new archivoAnimacion(aceptado ? campo.getText() : "");
	}

	/**
	 * Shows texto in an editable field and returns once the dialog is closed.
	 */
	dial1(String titulo, String texto) {
		super(edan.img.fra, titulo, true);
		setLayout(new FlowLayout());
		campo = new TextField(texto, 30);
		Button aceptar = new Button("Aceptar");
		add(campo);
		add(aceptar);
		campo.addActionListener(this);
		aceptar.addActionListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		pack();
		setLocationRelativeTo(edan.img.fra);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		aceptado = true;
		dispose();
	}
}
