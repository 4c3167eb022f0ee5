/*
 * Sets colour, line thickness, transparency and font through the tool panel's controls and checks
 * the shared values in edan that they change.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Colour, line thickness and transparency, font size and family. */
public class AtributosTest {

	/**
	 * Depth-first search for the first component of clase; when orden is given, the match must
	 * also be a JButton with that action command, which is how the chooser's OK and cancel buttons
	 * are told apart.
	 */
	static Component busca(Container c, Class<?> clase, String orden) {
		for (Component h : c.getComponents()) {
			if (clase.isInstance(h) && (orden == null || orden.equals(((JButton) h).getActionCommand())))
				return h;
			if (h instanceof Container) {
				Component r = busca((Container) h, clase, orden);
				if (r != null)
					return r;
			}
		}
		return null;
	}

	@Test
	public void elegirColor() throws Exception {
		edan e = Anfitrion.abre();
		Anfitrion.pulsa(e.edicion);
		// Sent with invokeLater since the colour dialog may block the event thread until it
		// closes; ventana then waits for it to show.
		SwingUtilities.invokeLater(() -> e.edit.color.doClick(0));
		Container d = Anfitrion.ventana(java.awt.Dialog.class);
		Anfitrion.enEdt(() -> {
			((JColorChooser) busca(d, JColorChooser.class, null)).setColor(Color.green);
			((JButton) busca(d, JButton.class, "OK")).doClick(0);
		});
		// The colour is set only once the dialog has returned, so this polls for up to five
		// seconds (50 steps of 100 ms).
		for (int i = 0; i < 50 && edan.ColorActivo != Color.green; i++)
			Anfitrion.duerme(100);
		assertEquals(Color.green, edan.ColorActivo);
		assertEquals(Color.green, e.edit.color.getBackground());

		// Cancel keeps the colour chosen before
		SwingUtilities.invokeLater(() -> e.edit.color.doClick(0));
		Container c = Anfitrion.ventana(java.awt.Dialog.class);
		Anfitrion.enEdt(() -> ((JButton) busca(c, JButton.class, "cancel")).doClick(0));
		for (int i = 0; i < 50 && c.isShowing(); i++)
			Anfitrion.duerme(100);
		Anfitrion.enEdt(() -> {});
		assertEquals(Color.green, edan.ColorActivo);
		assertEquals(Color.green, e.edit.color.getBackground());
	}

	static void clic(edan e, int y) throws Exception {
		Anfitrion.raton(e.edit.glinea, MouseEvent.MOUSE_CLICKED, 10, y, MouseEvent.BUTTON1_MASK, 1);
	}

	@Test
	public void grosorYTransparencia() throws Exception {
		edan e = Anfitrion.abre();
		Anfitrion.pulsa(e.edicion);
		clic(e, 5);
		assertEquals(2, edan.grosorLinea);
		clic(e, 19); // the line between the halves
		assertEquals(2, edan.grosorLinea);
		assertEquals(1f, edan.alfa, 0);
		// Thirteen more clicks on the upper half take thickness from 2 to 15; one click past 15
		// wraps it to 0.
		for (int i = 2; i < 15; i++)
			clic(e, 5);
		assertEquals(15, edan.grosorLinea);
		clic(e, 5);
		assertEquals(0, edan.grosorLinea);

		// Each click on the lower half takes 0.1 off alfa, so nine clicks go from 1 to 0.1.
		clic(e, 25);
		assertEquals(0.9f, edan.alfa, 1e-6);
		for (int i = 0; i < 8; i++)
			clic(e, 25);
		assertEquals(0.1f, edan.alfa, 1e-6);
		clic(e, 25); // float steps leave it just under 0.1, so it starts again
		assertEquals(1f, edan.alfa, 0);
	}

	@Test
	public void tamanoYFamiliaDeLetra() throws Exception {
		edan e = Anfitrion.abre();
		Anfitrion.pulsa(e.edicion);
		// Entry 2 of the size choice is 24; the family chosen next keeps that size in the rebuilt
		// font.
		Anfitrion.elige(e.edit.tamano, 2);
		assertEquals(24, edan.tamanoFuente);
		assertEquals(24, edan.fuente.getSize());
		Anfitrion.elige(e.edit.fuente, 1);
		String familia = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()[1];
		assertEquals(familia, edan.nombreFuente);
		assertEquals(familia, edan.fuente.getFamily());
		assertEquals(24, edan.fuente.getSize());
	}
}
