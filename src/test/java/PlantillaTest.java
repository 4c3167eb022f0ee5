/*
 * Tests templates. The tema button opens elegirPlantilla, which lists the gifs found in a server
 * folder's index.html. Choosing one loads it into ed.images[1], empties the frames and goes back
 * to frame 1. The Plantilla button shows or hides the template, and prof sets whether new figures
 * are placed in front of it.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** Choosing a template from the server, showing or hiding it, drawing before it. */
public class PlantillaTest {

	@Test
	public void elegirPlantillaDelServidor() throws Exception {
		edan e = Anfitrion.abre();
		e.ed.anim.Cuadro[3][0].add(new RectanguloEdit(10, 10, 20, 20, null, Color.red, 1, 0));
		edan.numCuadro = 3;
		Anfitrion.pulsa(e.control.tema);
		elegirPlantilla v = Anfitrion.ventana(elegirPlantilla.class);
		// The server's template folder holds only blanco.gif.
		assertEquals(Arrays.asList("blanco.gif"), Arrays.asList(v.lista.getItems()));
		Anfitrion.elige(v, "blanco.gif");
		// An empty task on the event thread, so that the work queued by the choice runs before the
		// checks.
		Anfitrion.enEdt(() -> {});
		// dirANI gets the name without .gif. The template loaded is 780 pixels wide.
		assertEquals("blanco", edan.dirANI);
		assertEquals(780, e.ed.images[1].getWidth(null));
		// Choosing a template cleared frame 3 and set the frame back to 1.
		assertTrue(e.ed.anim.Cuadro[3][0].isEmpty());
		assertEquals(1, edan.numCuadro);
		assertFalse(v.isDisplayable());
	}

	/** The listing's rules: first link of a line, either case, folder path cut, bare gif lines. */
	@Test
	public void lecturaDelListado() throws Exception {
		edan e = Anfitrion.abre();
		File carpeta = new File(Anfitrion.WEB, "listado");
		carpeta.mkdir();
		File indice = new File(carpeta, "index.html");
		// Expected result: the parent link, the sub/ folder and paseo (no .gif) are dropped. The
		// upper-case link with a folder path gives Fondo.gif, dos.gif is dropped as a second link
		// on its line, and the bare suelto.gif is kept, in file order.
		Files.writeString(indice.toPath(), String.join("\n",
				"<pre><a href=\"../\">../</a>",
				"<A HREF=\"/listado/Fondo.gif\">Fondo.gif</A>",
				"<a href=\"uno.gif\">uno.gif</a> <a href=\"dos.gif\">dos.gif</a>",
				"suelto.gif",
				"<a href=\"paseo\">paseo</a>",
				"<a href=\"sub/\">sub/</a>", ""));
		try {
			elegirPlantilla v = new elegirPlantilla(0, 0, "listado", "t");
			assertEquals(Arrays.asList("Fondo.gif", "uno.gif", "suelto.gif"), Arrays.asList(v.lista.getItems()));
			v.dispose();
		} finally {
			indice.delete();
			carpeta.delete();
		}
		// a folder that isn't there: the window isn't made
		try {
			new elegirPlantilla(0, 0, "no-existe", "t");
			fail();
		} catch (java.io.FileNotFoundException esperado) {
		}
	}

	@Test
	public void mostrarOcultarYDelanteDeLaPlantilla() throws Exception {
		edan e = Anfitrion.abre();
		// An all-red template, so the pixel at (300,300) shows whether the template is painted.
		BufferedImage roja = new BufferedImage(780, 500, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = roja.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 780, 500);
		e.ed.images[1] = roja;
		Anfitrion.pulsa(e.edicion);
		assertEquals(0xff0000, Anfitrion.pixel(e, 300, 300));
		Anfitrion.pulsa(e.edit.Plantilla);
		assertFalse(e.ed.plantilla);
		// With the template hidden, the background there is white.
		assertEquals(0xffffff, Anfitrion.pixel(e, 300, 300));
		Anfitrion.pulsa(e.edit.Plantilla);
		assertEquals(0xff0000, Anfitrion.pixel(e, 300, 300));

		// prof sets relPlant and changes the button icon to delpl. Pressing it again clears
		// relPlant and restores detpl.
		Anfitrion.pulsa(e.edit.prof);
		assertTrue(edan.relPlant);
		assertSame(e.edit.delpl, e.edit.prof.getIcon());
		Anfitrion.pulsa(e.edit.Li);
		Anfitrion.clic(e.ed, 10, 10, MouseEvent.BUTTON1_MASK);
		Anfitrion.clic(e.ed, 50, 50, MouseEvent.BUTTON2_MASK);
		// The figure that the two clicks make on frame 1, layer 0 must be marked as being in front
		// of the template.
		assertTrue(((Figuras) e.ed.anim.Cuadro[1][0].get(0)).delantePlantilla());
		Anfitrion.pulsa(e.edit.prof);
		assertFalse(edan.relPlant);
		assertSame(e.edit.detpl, e.edit.prof.getIcon());
	}
}
