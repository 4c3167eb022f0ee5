/*
 * Reads real screen pixels to check hover help: entering a control-bar button tints the canvas
 * corner, bAyuda shows layer 1 over layer 2, and entering a tool marks its row at the canvas's
 * right edge. In viewing mode a figure under the pointer is outlined, and a press opens its note.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import org.junit.Test;

/** Hover help on the buttons, and the figures' help notes in viewing mode. */
public class AyudaTest {

	/** The colour on screen at (x, y) of the canvas. */
	static int pantalla(edan e, int x, int y) throws Exception {
		// Robot reads the screen, not the buffer that Anfitrion.pixel copies; sync first flushes
		// drawing already sent.
		Anfitrion.enEdt(() -> Toolkit.getDefaultToolkit().sync());
		Point p = e.ed.getLocationOnScreen();
		return new Robot().getPixelColor(p.x + x, p.y + y).getRGB() & 0xffffff;
	}

	static void entra(Component c) throws Exception {
		Anfitrion.raton(c, MouseEvent.MOUSE_ENTERED, 1, 1, 0, 0);
	}

	@Test
	public void ayudaDeLaBarra() throws Exception {
		edan e = Anfitrion.abre();
		// Lets the window finish showing before the screen is read.
		Anfitrion.duerme(500);
		assertEquals(0xffffff, pantalla(e, 3, 3));
		entra(e.control.tema);
		assertEquals(0xffffcc, pantalla(e, 3, 3));
		Anfitrion.raton(e.control.tema, MouseEvent.MOUSE_EXITED, 1, 1, 0, 0);
		assertEquals(0xffffff, pantalla(e, 3, 3));

		// the help button shows layer 1 over layer 2
		e.ed.anim.Cuadro[1][1].add(new RectanguloEdit(100, 100, 40, 40, null, Color.red, 1, 0));
		e.ed.anim.Cuadro[1][2].add(new RectanguloEdit(100, 100, 40, 40, null, Color.blue, 1, 0));
		Anfitrion.pinta(e);
		// Without help, layer 2's blue rectangle covers layer 1's red one.
		assertEquals(0x0000ff, pantalla(e, 120, 120));
		entra(e.control.bAyuda);
		assertEquals(0xff0000, pantalla(e, 120, 120));
	}

	@Test
	public void ayudaDelEditor() throws Exception {
		edan e = Anfitrion.abre();
		Anfitrion.pulsa(e.edicion);
		Anfitrion.duerme(500);
		int y = e.edit.Rl.getY();
		// x 699 is near the right edge of the 702-wide canvas; entering Rl should mark only the
		// row level with it, not the one 30 pixels lower.
		assertEquals(0xffffff, pantalla(e, 699, y + 3));
		entra(e.edit.Rl);
		assertNotEquals(0xffffff, pantalla(e, 699, y + 3));
		assertEquals(0xffffff, pantalla(e, 699, y + 33));
		entra(e.edit.glinea);
		assertEquals(0xffffff, pantalla(e, 699, y + 3));
		assertNotEquals(0xffffff, pantalla(e, 699, e.edit.glinea.getY() + 3));
	}

	@Test
	public void notasDeLasFigurasAlVerLaAnimacion() throws Exception {
		edan e = Anfitrion.abre();
		RectanguloEdit r = new RectanguloEdit(100, 100, 40, 40, null, Color.red, 1, 0);
		e.ed.anim.Cuadro[1][0].add(r);
		// With the panel closed, Detecta handles the move and makes the figure under the pointer
		// notoria.
		Anfitrion.raton(e.ed, MouseEvent.MOUSE_MOVED, 120, 120, 0, 0);
		assertSame(r, e.ed.notoria);
		assertEquals(0x0000ff, Anfitrion.pixel(e, 101, 100)); // the dashed outline
		Anfitrion.raton(e.ed, MouseEvent.MOUSE_PRESSED, 120, 120, MouseEvent.BUTTON1_MASK, 1);
		assertTrue(e.ayuda.isVisible());
		assertEquals("Sin ayuda", e.ayuda.getText());
		Anfitrion.enEdt(() -> e.ayuda.setText("una nota"));
		Anfitrion.raton(e.ed, MouseEvent.MOUSE_MOVED, 125, 125, 0, 0);
		assertTrue(e.ayuda.isVisible());
		Anfitrion.raton(e.ed, MouseEvent.MOUSE_MOVED, 300, 300, 0, 0);
		assertFalse(e.ayuda.isVisible());
		assertNull(e.ed.notoria);
		assertEquals("una nota", r.dameAyuda());
		assertEquals(0xff0000, Anfitrion.pixel(e, 101, 100));
	}
}
