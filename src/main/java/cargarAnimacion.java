import java.awt.event.ActionEvent;

/**
 * Window listing the animations saved in the current animation folder on the server; choosing one
 * loads it.
 */
public class cargarAnimacion extends elegirPlantilla {

	cargarAnimacion(int x, int y) throws Exception {
		super(x, y, archivoAnimacion.carpeta(), "Cargar Animación");
	}

	/**
	 * Files only: no folders and no lines of the page itself.
	 */
	boolean admite(String linea) {
		return linea.length() > 0 && !linea.endsWith("/") && linea.indexOf('<') < 0;
	}

	public void actionPerformed(ActionEvent e) {
		edan.img.control.archivo = lista.getItem(lista.getSelectedIndex());
		edan.img.control.leegraba();
		dispose();
	}
}
