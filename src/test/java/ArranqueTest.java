/*
 * Opens the editor as the applet host would and checks its window, its parts and frame 1. It then
 * checks that the edicion button shows the tool panel and, pressed again, hides it and puts back
 * the canvas width, the Detecta listeners and the default activity and colour.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;

import org.junit.Test;

/** The start and the tool panel. */
public class ArranqueTest {

	@Test
	public void abreLaVentanaEnElCuadro1() throws Exception {
		edan e = Anfitrion.abre();
		assertTrue(e.fra.isShowing());
		assertEquals("Edanim", e.fra.getTitle());
		Component[] partes = e.fra.getContentPane().getComponents();
		assertTrue(java.util.Arrays.asList(partes).containsAll(
				java.util.Arrays.asList(e.control, e.edicion, e.ed)));
		assertSame(e.ed, Controles.img);
		assertEquals(10, e.control.getComponentCount());
		assertEquals(780, e.ed.getWidth());
		assertEquals(1, edan.numCuadro);
		// the frame strip marks frame 1 in green
		assertEquals(0x00ff00, Anfitrion.pixel(e, 34, 480));
	}

	@Test
	public void elBotonEditorAbreYCierraLasHerramientas() throws Exception {
		edan e = Anfitrion.abre();
		Anfitrion.pulsa(e.edicion);
		assertNotNull(e.edit);
		assertTrue(e.edit.isShowing());
		// The open panel takes 78 pixels, so the canvas drops from 780 to 702.
		assertEquals(702, e.ed.getWidth());
		assertEquals(0, e.ed.getMouseListeners().length);
		// A tool and red are chosen here so that the checks after closing show both reset.
		Anfitrion.pulsa(e.edit.Rv);
		edan.ColorActivo = Color.red;
		Anfitrion.pulsa(e.edicion);
		assertNull(e.edit);
		assertEquals(780, e.ed.getWidth());
		assertEquals(-1, edan.actividadActual);
		assertEquals(Color.black, edan.ColorActivo);
		assertTrue(e.ed.getMouseListeners()[0] instanceof Detecta);
		assertTrue(e.ed.getMouseMotionListeners()[0] instanceof Detecta);
	}
}
