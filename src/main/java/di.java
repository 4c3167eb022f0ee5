/**
 * Modal dialog that edits the text of a text figure; closing it leaves the figure as it was.
 */
public class di extends dial1 {

	di(String texto, TextoEdit t) {
		super("Texto", texto);
		if (aceptado)
			t.str_actual = campo.getText();
	}
}
